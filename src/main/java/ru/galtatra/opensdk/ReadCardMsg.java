/*
 * Defines the READ_CARD message pair. Request carries an amount and a currency code through a
 * Bundle, base fields first. Response extends TransResponse with a raw byte array that it reads
 * from and writes to the Bundle under its own key after the inherited fields. Neither side
 * validates anything, since both checkArgs methods return true.
 */
package ru.galtatra.opensdk;

import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public class ReadCardMsg {
    private ReadCardMsg() {
    }

    public static class Request extends BaseRequest {
        /**
         * The ten-digit ceiling needs a long; the annotation is only a lint hint.
         */
        @IntRange(from = 0, to = 9999999999L)
        private long amount;

        private String currencyCode;

        public Request() {
        }

        Request(Bundle bundle) {
            // Reached from MessageUtils.generateRequest for the READ_CARD command type.
            fromBundle(bundle);
        }

        @Override
        protected int getType() {
            return Constants.READ_CARD;
        }

        @Override
        protected void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            amount = IntentUtil.getLongExtra(bundle, "request_amount");
            currencyCode = IntentUtil.getStringExtra(bundle, "currency_code");
        }

        @NonNull
        @Override
        public Bundle toBundle(@NonNull Bundle bundle) {
            super.toBundle(bundle);
            bundle.putLong("request_amount", amount);
            bundle.putString("currency_code", currencyCode);
            return bundle;
        }

        @Override
        public boolean checkArgs() {
            return true;
        }

        public long getAmount() {
            return amount;
        }

        public void setAmount(@IntRange(from = 0, to = 9999999999L) long amount) {
            this.amount = amount;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        @Override
        public String toString() {
            return super.toString() + " " + amount + " " + currencyCode;
        }

        @Override
        public String toLog() {
            StringBuilder stringBuilder = new StringBuilder();
            // The amount is always logged, the currency only when isAvailable accepts it; e.g. an
            // amount of 500 with no currency gives "Amount: 500", then a newline and the base log.
            stringBuilder.append(String.format("Amount: %d", amount));
            if (isAvailable(currencyCode)) {
                stringBuilder.append(String.format("\nCurrency Code: %s", currencyCode));
            }

            stringBuilder.append("\n" + super.toLog());

            return stringBuilder.toString();
        }
    }

    public static class Response extends TransResponse {
        /**
         * Kept as given, with no parsing or copying, so the caller's array and this field are the
         * same object.
         */
        private byte[] tlvData;

        public Response() {
        }

        /**
         * Same-package Bundle constructor; it runs the fromBundle override below, so tlvData is
         * filled as well.
         */
        Response(Bundle bundle) {
            fromBundle(bundle);
        }

        public void setTlvData(byte[] tlvData) {
            this.tlvData = tlvData;
        }

        public byte[] getTlvData() {
            return tlvData;
        }

        @Override
        protected void fromBundle(Bundle bundle) {
            // Inherited fields first, matching the order in toBundle.
            super.fromBundle(bundle);
            tlvData = IntentUtil.getByteArrayExtra(bundle, "response_extra_tlv_data");
        }

        @NonNull
        @Override
        protected Bundle toBundle(@NonNull Bundle bundle) {
            super.toBundle(bundle);
            bundle.putByteArray("response_extra_tlv_data", tlvData);
            return bundle;
        }

        @Override
        protected int getType() {
            return Constants.READ_CARD;
        }

        @Override
        protected boolean checkArgs() {
            return true;
        }
    }
}
