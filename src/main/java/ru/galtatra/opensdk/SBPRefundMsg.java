/*
 * Defines the request and response for a refund made through SBP, identified by the original
 * reference number and a request id. The Request stores its amount, currency, contact fields and
 * identifiers in a Bundle after the base class's fields. fromBundle restores them through the
 * setters from the same keys. The Response adds a request id and a trx id on top of TransResponse
 * in the same way. Both return Constants.SBP_REFUND from getType.
 */
package ru.galtatra.opensdk;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * Msg to SBP Refund some amount to customer.
 */
public class SBPRefundMsg {
    private SBPRefundMsg() {
    }

    public static class Request extends BaseRequest {
        /**
         * Minor units. The bound 9999999999 equals 99,999,999.99 in major units and serves only as
         * a lint hint; checkArgs does not enforce it.
         */
        @IntRange(from = 0, to = 9999999999L)
        private long amount;
        private String currency;
        private String orgRefNo;
        private String requestId;
        private String phoneNumber;
        private String mailAddress;

        public Request() {
        }

        /**
         * Package-private constructor that fills every field, base ones included, from a bundle
         * written by toBundle.
         */
        Request(@NonNull Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        protected int getType() {
            return Constants.SBP_REFUND;
        }

        @Override
        protected void fromBundle(@NonNull Bundle data) {
            super.fromBundle(data);
            // Reads through the setters rather than assigning the fields, so anything added to a
            // setter also applies to values that arrive in a bundle.
            setAmount(IntentUtil.getLongExtra(data, "request_amount"));
            setCurrency(IntentUtil.getStringExtra(data, "currency_code"));
            setOrgRefNo(IntentUtil.getStringExtra(data, "request_org_ref_no"));
            setRequestId(IntentUtil.getStringExtra(data, "request_request_id"));
            setPhoneNumber(IntentUtil.getStringExtra(data, "phone_number"));
            setMailAddress(IntentUtil.getStringExtra(data, "mail_address"));
        }

        @NonNull
        @Override
        public Bundle toBundle(@NonNull Bundle bundle) {
            // The base call adds its keys to the same bundle. Its return value is not needed,
            // because the caller's bundle is filled and returned.
            super.toBundle(bundle);

            // These keys match the ones RefundMsg uses for the same fields, such as
            // request_amount, currency_code and request_org_ref_no; request_request_id carries the
            // request id.
            bundle.putLong("request_amount", getAmount());
            bundle.putString("currency_code", getCurrency());
            bundle.putString("request_org_ref_no", getOrgRefNo());
            bundle.putString("request_request_id", getRequestId());
            bundle.putString("phone_number", getPhoneNumber());
            bundle.putString("mail_address", getMailAddress());

            return bundle;
        }

        @Override
        public boolean checkArgs() {
            // No validation, so a zero amount or null identifiers are accepted.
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

        public String getOrgRefNo() {
            return orgRefNo;
        }

        /**
         * Set original transaction RRN.
         * Reference No of original transaction which this refund is referring to.
         */
        public void setOrgRefNo(String orgRefNo) {
            this.orgRefNo = orgRefNo;
        }

        public String getCurrency() {
            return currency;
        }

        /**
         * Set transaction currency as ISO4217 letter code.
         */
        public void setCurrency(String currency) {
            this.currency = currency;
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

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getRequestId() {
            return requestId;
        }

        @Override
        public String toString() {
            // Space-separated dump of every field after the base text; null strings appear as
            // null.
            return super.toString() + " " + amount + " " + currency + " " + orgRefNo + " " + requestId + " " + phoneNumber + " " + mailAddress;
        }

        @SuppressLint("DefaultLocale")
        @NonNull
        @Override
        public String toLog() {
            StringBuilder sb = new StringBuilder();
            // Amount is always logged. Each other field is logged only when isAvailable accepts
            // it, in the order currency, RRN, request id, phone, mail. Example: amount 5000 with
            // currency RUB and a request id set gives the lines Amount: 5000, Currency Code: RUB
            // and Request ID: followed by the id, then the base log.
            sb.append(String.format("Amount: %d", amount));

            if (isAvailable(currency)) {
                sb.append(String.format("\nCurrency Code: %s", currency));
            }
            if (isAvailable(orgRefNo)) {
                sb.append(String.format("\nRRN: %s", orgRefNo));
            }
            if (isAvailable(requestId)) {
                sb.append(("\nRequest ID: ")).append(requestId);
            }

            if (isAvailable(phoneNumber)) {
                sb.append(String.format("\nPhone Number: %s", phoneNumber));
            }

            if (isAvailable(mailAddress)) {
                sb.append(String.format("\nMail Address: %s", mailAddress));
            }

            // The base log is appended last, after a newline.
            sb.append("\n").append(super.toLog());
            return sb.toString();
        }
    }

    public static class Response extends TransResponse {
        /**
         * Identifiers returned for the refund, carried under response_request_id and
         * response_trx_id.
         */
        private String requestId;
        private String trxId;

        public Response() {
        }

        Response(@NonNull Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        protected void fromBundle(@NonNull Bundle bundle) {
            // Base fields first, then the two identifiers from the keys toBundle writes.
            super.fromBundle(bundle);
            setRequestId(IntentUtil.getStringExtra(bundle, "response_request_id"));
            setTrxId(IntentUtil.getStringExtra(bundle, "response_trx_id"));
        }

        @NonNull
        @Override
        protected Bundle toBundle(@NonNull Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("response_request_id", getRequestId());
            bundle.putString("response_trx_id", getTrxId());
            return bundle;
        }

        @Override
        public int getType() {
            return Constants.SBP_REFUND;
        }

        @Override
        public boolean checkArgs() {
            return true;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getTrxId() {
            return trxId;
        }

        public void setTrxId(String trxId) {
            this.trxId = trxId;
        }

        @Override
        public String toString() {
            return super.toString() + " " + requestId + " " + trxId;
        }

        @NonNull
        @Override
        public String toLog() {
            // Appends both identifiers unconditionally after the base log, so an unset one shows
            // as null.
            return super.toLog()
                    + "\nRequest id: " + requestId
                    + "\nTrx id: " + trxId
                    ;
        }
    }

}
