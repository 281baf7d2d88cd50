/*
 * Defines the PRE_AUTH message pair exchanged through Bundles. Request carries an amount, a
 * currency code, a phone number and a mail address. Its fromBundle reads them under fixed keys
 * after the base class reads its own, and toBundle writes them back under the same keys in the
 * same order, so the two methods must stay in step. Response adds nothing to TransResponse beyond
 * reporting the PRE_AUTH type and accepting any arguments.
 */
package ru.galtatra.opensdk;

import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public class PreAuthMsg {
    /**
     * Private: the outer class only groups Request and Response.
     */
    private PreAuthMsg() {
    }

    public static class Request extends BaseRequest {
        /**
         * The upper bound needs ten digits, which is beyond int range, hence long; the annotation
         * is a lint hint, and checkArgs here does not test it.
         */
        @IntRange(from = 0, to = 9999999999L)
        private long amount;

        private String currencyCode;

        private String phoneNumber;

        private String mailAddress;

        public Request() {
        }

        /**
         * Package-private, so only same-package code such as MessageUtils.generateRequest builds
         * requests from a Bundle; it runs this class's fromBundle override.
         */
        Request(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        protected int getType() {
            return Constants.PRE_AUTH;
        }

        @Override
        protected void fromBundle(Bundle bundle) {
            // Base fields first, then this class's keys; toBundle keeps the same order.
            super.fromBundle(bundle);
            amount = IntentUtil.getLongExtra(bundle, "request_amount");
            currencyCode = IntentUtil.getStringExtra(bundle, "currency_code");
            phoneNumber = IntentUtil.getStringExtra(bundle, "phone_number");
            mailAddress = IntentUtil.getStringExtra(bundle, "mail_address");
        }

        @NonNull
        @Override
        public Bundle toBundle(@NonNull Bundle bundle) {
            super.toBundle(bundle);
            // Keys must equal those in fromBundle, or a round trip through a Bundle loses the
            // value.
            bundle.putLong("request_amount", amount);
            bundle.putString("currency_code", currencyCode);
            bundle.putString("phone_number", phoneNumber);
            bundle.putString("mail_address", mailAddress);
            // Returns the caller's Bundle so the call can be chained or its result passed on.
            return bundle;
        }

        @Override
        public boolean checkArgs() {
            // Accepts every request, including an amount of 0 and null strings.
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

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setMailAddress(String mailAddress) {
            this.mailAddress = mailAddress;
        }

        public String getMailAddress() {
            return mailAddress;
        }

        @Override
        public String toString() {
            // String concatenation prints unset strings as "null", e.g. an amount of 1500 with
            // nothing else set ends in "1500 null null null".
            return super.toString() + " " + amount + " " + currencyCode + " " + phoneNumber + " " + mailAddress;
        }

        @Override
        public String toLog() {
            StringBuilder stringBuilder = new StringBuilder();
            // The amount is always logged, even when it is 0. The three strings are logged only
            // when isAvailable accepts them, each on its own line, and the base log comes last.
            stringBuilder.append(String.format("Amount: %d", amount));
            if (isAvailable(currencyCode)) {
                stringBuilder.append(String.format("\nCurrency Code: %s", currencyCode));
            }
            if (isAvailable(phoneNumber)) {
                stringBuilder.append(String.format("\nPhone Number: %s", phoneNumber));
            }
            if (isAvailable(mailAddress)) {
                stringBuilder.append(String.format("\nMail Address: %s", mailAddress));
            }
            stringBuilder.append("\n" + super.toLog());

            return stringBuilder.toString();
        }
    }

    public static class Response extends TransResponse {
        public Response() {
        }

        /**
         * Same-package Bundle constructor; the inherited fromBundle fills the TransResponse
         * fields.
         */
        Response(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        protected int getType() {
            return Constants.PRE_AUTH;
        }

        @Override
        protected boolean checkArgs() {
            return true;
        }
    }
}
