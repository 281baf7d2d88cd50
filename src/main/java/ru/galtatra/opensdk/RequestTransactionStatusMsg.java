/*
 * Defines the request and response for asking the status of an earlier transaction, which can be
 * identified by several optional string identifiers. Request and Response each copy their fields
 * into a Bundle after the base class does. They read the fields back under the same keys in
 * fromBundle, which the package-private Bundle constructors call. Request keys carry a request_
 * prefix and response keys a response_ prefix. The exceptions are phone_number and mail_address,
 * which other message types use too. Both sides return Constants.REQ_TRANSACTION_STATUS from
 * getType.
 */
package ru.galtatra.opensdk;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Msg to RequestTransactionStatus from customer.
 */
public class RequestTransactionStatusMsg {
    private RequestTransactionStatusMsg() {
    }

    public static class Request extends BaseRequest {
        /**
         * None of these identifiers is required; checkArgs accepts the request even when all six
         * are null.
         */
        private String requestId;
        private String orgRefNo;
        private String qrcId;
        private String trxId;
        private String phoneNumber;
        private String mailAddress;

        public Request() {
        }

        Request(@NonNull Bundle bundle) {
            fromBundle(bundle);
        }

        @NonNull
        @Override
        public Bundle toBundle(@NonNull Bundle bundle) {
            // Keeps the bundle returned by the base class and adds the fields to it, so the method
            // returns whatever bundle the base call produced.
            bundle = super.toBundle(bundle);

            bundle.putString("request_request_id", getRequestId());
            bundle.putString("request_org_ref_no", getOrgRefNo());
            bundle.putString("request_qrc_id", getQrcId());
            bundle.putString("request_trx_id", getTrxId());
            bundle.putString("phone_number", getPhoneNumber());
            bundle.putString("mail_address", getMailAddress());

            return bundle;
        }

        @Override
        protected void fromBundle(@NonNull Bundle data) {
            // Base fields come first. The setters then fill each identifier from the key toBundle
            // wrote it under.
            super.fromBundle(data);

            setRequestId(IntentUtil.getStringExtra(data, "request_request_id"));
            setOrgRefNo(IntentUtil.getStringExtra(data, "request_org_ref_no"));
            setQrcId(IntentUtil.getStringExtra(data, "request_qrc_id"));
            setTrxId(IntentUtil.getStringExtra(data, "request_trx_id"));
            setPhoneNumber(IntentUtil.getStringExtra(data, "phone_number"));
            setMailAddress(IntentUtil.getStringExtra(data, "mail_address"));
        }

        @Override
        protected int getType() {
            return Constants.REQ_TRANSACTION_STATUS;
        }

        @Override
        public boolean checkArgs() {
            // Performs no validation, so a query with no identifier at all is accepted.
            return true;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getOrgRefNo() {
            return orgRefNo;
        }

        public void setOrgRefNo(String orgRefNo) {
            this.orgRefNo = orgRefNo;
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

        /**
         * Transaction phone number
         */
        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        /**
         * Transaction mail address
         */
        public void setMailAddress(String mailAddress) {
            this.mailAddress = mailAddress;
        }

        public String getMailAddress() {
            return mailAddress;
        }

        @Override
        public String toString() {
            // Space-separated dump of all six identifiers after the base text; null ones appear as
            // the text null.
            return super.toString() + " " + requestId + " " + orgRefNo + " " + qrcId + " " + trxId + " " + phoneNumber + " " + mailAddress;
        }

        @NonNull
        @Override
        public String toLog() {
            // Every line is appended whether or not the field is set, so an unset identifier shows
            // as null in the log instead of being left out.
            return super.toLog()
                    + "\nRequest id: " + requestId
                    + "\nOrginal transaction id: " + orgRefNo
                    + "\nQRC id: " + qrcId
                    + "\nTrx id: " + trxId
                    + "\nPhone number: " + phoneNumber
                    + "\nMail address: " + mailAddress
                    ;
        }

    }

    public static class Response extends TransResponse {
        /**
         * The response's identifiers are read from the response_ keys. currencyCode exists only on
         * the response side and has no request counterpart.
         */
        private String requestId;
        private String currencyCode;
        private String qrcId;
        private String trxId;

        public Response() {
        }

        Response(@NonNull Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        protected void fromBundle(@NonNull Bundle bundle) {
            // Reads the base fields, then the four response_ keys that toBundle below writes.
            super.fromBundle(bundle);
            setRequestId(IntentUtil.getStringExtra(bundle, "response_request_id"));
            setCurrencyCode(IntentUtil.getStringExtra(bundle, "response_currency_code"));
            setQrcId(IntentUtil.getStringExtra(bundle, "response_qrc_id"));
            setTrxId(IntentUtil.getStringExtra(bundle, "response_trx_id"));
        }

        @NonNull
        @Override
        protected Bundle toBundle(@NonNull Bundle bundle) {
            // The return value of the base call is ignored; the fields are added to the caller's
            // bundle, which is then returned.
            super.toBundle(bundle);

            bundle.putString("response_request_id", getRequestId());
            bundle.putString("response_currency_code", getCurrencyCode());
            bundle.putString("response_qrc_id", getQrcId());
            bundle.putString("response_trx_id", getTrxId());

            return bundle;
        }

        @Override
        protected int getType() {
            return Constants.REQ_TRANSACTION_STATUS;
        }

        @Override
        protected boolean checkArgs() {
            return true;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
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
