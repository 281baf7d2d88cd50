/*
 * Defines the messages for an SBP sale. The request carries the amount, currency, request id and
 * optional contact details. The response returns a request id, a QRC id and a trx id. Each class
 * writes its own fields into a Bundle after the base class's and restores them under the same keys
 * in fromBundle, which the package-private Bundle constructors call. Both sides report
 * Constants.SBP_SALE from getType.
 */
package ru.galtatra.opensdk;

import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * Msg to Sale from customer.
 */
public class SBPSaleMsg {
    private SBPSaleMsg() {
    }

    public static class Request extends BaseRequest {
        /**
         * Minor units, 0 by default. The upper bound 9999999999 equals 99,999,999.99 in major
         * units and is not checked at runtime; checkArgs accepts any value.
         */
        @IntRange(from = 0, to = 9999999999L)
        private long amount = 0;
        private String currencyCode;
        private String requestId;
        private String phoneNumber;
        private String mailAddress;

        public Request() {
        }

        /**
         * The amount = 0 initializer runs before this constructor body, so it does not overwrite
         * the value that fromBundle reads.
         */
        Request(@NonNull Bundle bundle) {
            fromBundle(bundle);
        }

        @NonNull
        @Override
        public Bundle toBundle(@NonNull Bundle bundle) {
            super.toBundle(bundle);

            // request_request_id is the same key SBPRefundMsg and RequestTransactionStatusMsg use
            // for their request id.
            bundle.putLong("request_amount", amount);
            bundle.putString("currency_code", currencyCode);
            bundle.putString("request_request_id", requestId);
            bundle.putString("phone_number", phoneNumber);
            bundle.putString("mail_address", mailAddress);

            return bundle;
        }

        @Override
        protected void fromBundle(@NonNull Bundle data) {
            super.fromBundle(data);
            // Direct field assignment, each value read from the key toBundle wrote it under.
            amount = IntentUtil.getLongExtra(data, "request_amount");
            currencyCode = IntentUtil.getStringExtra(data, "currency_code");
            requestId = IntentUtil.getStringExtra(data, "request_request_id");
            phoneNumber = IntentUtil.getStringExtra(data, "phone_number");
            mailAddress = IntentUtil.getStringExtra(data, "mail_address");
        }

        @Override
        public int getType() {
            return Constants.SBP_SALE;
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

        /**
         * Sale transaction phone number
         */
        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        /**
         * Sale transaction mail address
         */
        public void setMailAddress(String mailAddress) {
            this.mailAddress = mailAddress;
        }

        public String getMailAddress() {
            return mailAddress;
        }

        public void setRequestID(String id) {
            requestId = id;
        }

        public String getRequestID() {
            return requestId;
        }

        @Override
        public String toString() {
            return super.toString()
                    + " " + amount
                    + " " + currencyCode
                    + " " + requestId
                    + " " + phoneNumber
                    + " " + mailAddress
            ;
        }

        @NonNull
        @Override
        public String toLog() {
            StringBuilder sb = new StringBuilder();
            // Amount is always logged. Each other field is logged only when isAvailable accepts
            // it, in the order currency, phone, mail, request id. Example: amount 10010 with only
            // a request id set gives the lines Amount: 10010 and Request Id: followed by the id,
            // then the base log.
            sb.append(String.format("Amount: %d", amount));
            if (isAvailable(currencyCode)) {
                sb.append(String.format("\nCurrency Code: %s", currencyCode));
            }
            if (isAvailable(phoneNumber)) {
                sb.append(String.format("\nPhone Number: %s", phoneNumber));
            }
            if (isAvailable(mailAddress)) {
                sb.append(String.format("\nMail Address: %s", mailAddress));
            }
            if (isAvailable(requestId)) {
                sb.append(String.format("\nRequest Id: %s", requestId));
            }
            // The base log text is appended last, after a newline.
            sb.append("\n" + super.toLog());

            return sb.toString();
        }
    }

    public static class Response extends TransResponse {
        /**
         * Identifiers sent back for the sale under response_request_id, response_qrc_id and
         * response_trx_id.
         */
        private String requestId;
        private String qrcId;
        private String trxId;

        public Response() {
        }

        Response(@NonNull Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        protected void fromBundle(@NonNull Bundle bundle) {
            // Base fields first, then the three identifiers through their setters.
            super.fromBundle(bundle);
            setRequestId(IntentUtil.getStringExtra(bundle, "response_request_id"));
            setQrcId(IntentUtil.getStringExtra(bundle, "response_qrc_id"));
            setTrxId(IntentUtil.getStringExtra(bundle, "response_trx_id"));
        }

        @NonNull
        @Override
        protected Bundle toBundle(@NonNull Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("response_request_id", getRequestId());
            bundle.putString("response_qrc_id", getQrcId());
            bundle.putString("response_trx_id", getTrxId());
            return bundle;
        }

        @Override
        public int getType() {
            return Constants.SBP_SALE;
        }

        @Override
        public boolean checkArgs() {
            return true;
        }

        @Override
        public String toString() {
            return super.toString() + " " + requestId + " " + qrcId + " " + trxId;
        }

        @NonNull
        @Override
        public String toLog() {
            // All three identifiers are logged unconditionally after the base log, so unset ones
            // show as null.
            return super.toLog()
                    + "\nRequest id: " + requestId
                    + "\nQRC id: " + qrcId
                    + "\nTrx id: " + trxId
                    ;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getQrcId() {
            return qrcId;
        }

        public void setQrcId(String qrcId) {
            this.qrcId = qrcId;
        }

        public String getTrxId() {
            return trxId;
        }

        public void setTrxId(String trxId) {
            this.trxId = trxId;
        }

    }
}
