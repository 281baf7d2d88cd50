/*
 * Defines the messages for requesting an SBP QR code. The request carries an amount, a currency
 * code and a request id, and the response returns the QR code in two string forms. Each class
 * writes its fields into a Bundle after the base class does and reads them back under the same
 * keys in fromBundle. The package-private Bundle constructors call fromBundle. Both sides return
 * Constants.SBP_REQ_QR_CODE from getType.
 */
package ru.galtatra.opensdk;

import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * Msg to request SBP QR code.
 */
public class SBPRequestQRCodeMsg {
    private SBPRequestQRCodeMsg() {
    }

    public static class Request extends BaseRequest {
        /**
         * Minor units, bounded at 9999999999, which is 99,999,999.99 in major units; the bound is
         * not checked at runtime.
         */
        @IntRange(from = 0, to = 9999999999L)
        private long amount;
        private String currencyCode;
        private String requestId;

        public Request() {
        }

        Request(@NonNull Bundle bundle) {
            fromBundle(bundle);
        }

        @NonNull
        @Override
        public Bundle toBundle(@NonNull Bundle bundle) {
            super.toBundle(bundle);
            bundle.putLong("request_amount", amount);
            bundle.putString("currency_code", currencyCode);
            // The request id is stored under the transaction_id key, and fromBundle reads it from
            // that same key, so the two methods must change together.
            bundle.putString("transaction_id", requestId);
            return bundle;
        }

        @Override
        protected void fromBundle(@NonNull Bundle data) {
            super.fromBundle(data);
            // Mirrors toBundle key for key, including transaction_id for the request id.
            amount = IntentUtil.getLongExtra(data, "request_amount");
            currencyCode = IntentUtil.getStringExtra(data, "currency_code");
            requestId = IntentUtil.getStringExtra(data, "transaction_id");
        }

        @Override
        public int getType() {
            return Constants.SBP_REQ_QR_CODE;
        }

        @Override
        public boolean checkArgs() {
            return true;
        }

        public long getAmount() {
            return amount;
        }

        /**
         * Set transaction amount
         *
         * @param amount Transaction amount in minor units (kopecks) of account currency.
         *               E.g. 10010 is 100 rub. and 10 kopecks.
         */
        public void setAmount(@IntRange(from = 0, to = 9999999999L) long amount) {
            this.amount = amount;
        }

        /**
         * Set transaction currency as ISO4217 letter code.
         */
        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getRequestId() { return requestId; }

        /**
         * Set Request id
         * */
        public void setRequestId(String id) { requestId = id; }

        @Override
        public String toString() {
            return super.toString() + " " + amount + " " + currencyCode + " " + requestId;
        }

        @NonNull
        @Override
        public String toLog() {
            // Base log first, then every field unconditionally; a null currency or request id
            // prints as null.
            return super.toLog()
                    + "\nAmount: " + amount
                    + "\nCurrency Code: " + currencyCode
                    + "\nRequest id: " + requestId;
        }
    }

    public static class Response extends TransResponse {
        /**
         * Both forms of the code as received. They are read and written independently, so either
         * may be null while the other is set.
         */
        private String QRCode;
        private String QRCodeBase64;

        public Response() {
        }

        Response(@NonNull Bundle bundle) {
            fromBundle(bundle);
        }

        /**
         * Sets the QRCode field, the value stored under response_qr_code_data.
         */
        public void setQRCodeData(String data) {
            QRCode = data;
        }

        public String getQRCode() {
            return QRCode;
        }

        public void setQRCodeBase64(String data) {
            QRCodeBase64 = data;
        }

        public String getQRCodeBase64() {
            return QRCodeBase64;
        }

        @Override
        protected void fromBundle(@NonNull Bundle bundle) {
            super.fromBundle(bundle);
            // Reads the two forms from separate keys that mirror toBundle.
            QRCode = IntentUtil.getStringExtra(bundle, "response_qr_code_data");
            QRCodeBase64 = IntentUtil.getStringExtra(bundle, "response_qr_code_data_base64");
        }

        @NonNull
        @Override
        protected Bundle toBundle(@NonNull Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("response_qr_code_data", getQRCode());
            bundle.putString("response_qr_code_data_base64", getQRCodeBase64());
            return bundle;
        }

        @Override
        public int getType() {
            return Constants.SBP_REQ_QR_CODE;
        }

        @Override
        public boolean checkArgs() {
            return true;
        }

        @Override
        public String toString() {
            return super.toString() + " " + QRCode + " " + QRCodeBase64;
        }

        @NonNull
        @Override
        public String toLog() {
            // Both forms are logged unconditionally after the base text, each shown as null when
            // missing.
            return super.toLog()
                    + "\nQR-Code: " + QRCode
                    + "\nQR-Code Base64: " + QRCodeBase64
            ;
        }

    }
}
