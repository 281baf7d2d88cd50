/*
 * Defines the request and response messages for a refund that refers back to an earlier
 * transaction. Each side is a nested class built on a shared base type. toBundle writes the
 * class's fields into an Android Bundle under fixed string keys, after the base class has written
 * its own. The package-private Bundle constructor rebuilds an object by reading the same keys back
 * through fromBundle. Both sides return Constants.REFUND from getType, which ties a response to
 * its request type. The key strings in toBundle and fromBundle must stay identical, or a field
 * will not survive the round trip.
 */
package ru.galtatra.opensdk;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * Msg to Refund some amount to customer.
 */
public class RefundMsg {
    /**
     * Private, so the outer class serves only as a namespace for Request and Response and is never
     * instantiated.
     */
    private RefundMsg() {
    }

    public static class Request extends BaseRequest {
        /**
         * Amount is in minor units. The upper bound 9999999999 is ten nines, which is
         * 99,999,999.99 in major units. The annotation is a lint hint, and nothing in this class
         * checks the range at runtime.
         */
        @IntRange(from = 0, to = 9999999999L)
        private long amount;
        private String orgRefNo;
        @IntRange(from = 0, to = 9999999999L)
        private long orgAmount;
        private String authCode;
        private String currency;
        private String phoneNumber;
        private String mailAddress;
        private String transactionId;
        private String originalTransTime;

        public Request() {
        }

        /**
         * Rebuilds a request from a Bundle produced by toBundle; every field, the inherited ones
         * included, is filled by fromBundle.
         */
        Request(@NonNull Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        protected int getType() {
            return Constants.REFUND;
        }

        @Override
        protected void fromBundle(@NonNull Bundle data) {
            // Base fields are read first; without this call the inherited part of the request
            // would stay unset.
            super.fromBundle(data);

            // The two amounts are read as longs because toBundle stores them with putLong; every
            // string field below uses the same key that toBundle writes.
            amount = IntentUtil.getLongExtra(data, "request_amount");
            orgAmount = IntentUtil.getLongExtra(data, "request_original_amount");
            orgRefNo = IntentUtil.getStringExtra(data, "request_org_ref_no");
            authCode = IntentUtil.getStringExtra(data, "request_auth_code");
            currency = IntentUtil.getStringExtra(data, "currency_code");
            phoneNumber = IntentUtil.getStringExtra(data, "phone_number");
            mailAddress = IntentUtil.getStringExtra(data, "mail_address");
            transactionId = IntentUtil.getStringExtra(data, "transaction_id");
            originalTransTime = IntentUtil.getStringExtra(data, "request_original_trans_time");
        }

        @NonNull
        @Override
        public Bundle toBundle(@NonNull Bundle bundle) {
            // Lets the base class add its keys to the same bundle before the refund fields, so one
            // Bundle carries the whole request.
            super.toBundle(bundle);

            // Amounts go in as longs, so a reader must use a long getter for these keys.
            bundle.putLong("request_amount", amount);
            bundle.putLong("request_original_amount", orgAmount);
            bundle.putString("request_org_ref_no", orgRefNo);
            bundle.putString("request_auth_code", authCode);
            bundle.putString("currency_code", currency);
            bundle.putString("phone_number", phoneNumber);
            bundle.putString("mail_address", mailAddress);
            bundle.putString("transaction_id", transactionId);
            bundle.putString("request_original_trans_time", originalTransTime);

            return bundle;
        }

        @Override
        public String toString() {
            // Space-separated dump of every field, in an order that differs from the declaration
            // order; a null string field appears as the text null.
            return super.toString() + " " + amount + " " + orgAmount + " " + currency + " " + orgRefNo + " " + authCode + " " + phoneNumber + " " + mailAddress + " " + transactionId + " " + originalTransTime;
        }

        @Override
        public boolean checkArgs() {
            // Accepts any combination of fields, so a zero amount or a null reference number
            // passes this check.
            return true;
        }

        /**
         * String.format uses the device default locale for %d; the lint warning about that is
         * suppressed rather than a locale being passed.
         */
        @SuppressLint("DefaultLocale")
        @NonNull
        @Override
        public String toLog() {
            StringBuilder sb = new StringBuilder();
            // Both amounts are always written, even when zero, and each optional field below
            // appears only when isAvailable accepts it. Example: amount 10010, orgAmount 10010 and
            // currency RUB, with nothing else set, give the lines Amount: 10010, Original Amount:
            // 10010 and Currency Code: RUB, followed by the base log.
            sb.append(String.format("Amount: %d", amount));
            sb.append(String.format("\nOriginal Amount: %d", orgAmount));
            if (isAvailable(currency)) {
                sb.append(String.format("\nCurrency Code: %s", currency));
            }
            if (isAvailable(orgRefNo)) {
                sb.append(String.format("\nRRN: %s", orgRefNo));
            }
            if (isAvailable(authCode)) {
                sb.append(String.format("\nAuth Code: %s", authCode));
            }
            if (isAvailable(phoneNumber)) {
                sb.append(String.format("\nPhone Number: %s", phoneNumber));
            }
            if (isAvailable(mailAddress)) {
                sb.append(String.format("\nMail Address: %s", mailAddress));
            }
            if (isAvailable(transactionId)) {
                sb.append("\nTransaction ID: ").append(transactionId);
            }
            // The time is tested inline rather than through isAvailable; a null or empty time is
            // left out of the log.
            if ((originalTransTime != null) && (!originalTransTime.isEmpty())) {
                sb.append("\nOriginal Trans Time: ").append(originalTransTime);
            }
            // The base-class log text comes last, after a newline, so the refund-specific lines
            // lead.
            sb.append("\n").append(super.toLog());
            return sb.toString();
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

        public long getOrgAmount() {
            return orgAmount;
        }

        /**
         * Set amount of original transaction which this
         * refund is referring to.
         */
        public void setOrgAmount(long orgAmount) {
            this.orgAmount = orgAmount;
        }

        public String getAuthCode() {
            return authCode;
        }

        /**
         * Optional parameter, Auth Code of original transaction
         */
        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        public String getCurrency() {
            return currency;
        }

        /**
         * Transaction currency letter code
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

        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public String getOriginalTransTime() {
            return originalTransTime;
        }

        public void setOriginalTransTime(String originalTransTime) {
            this.originalTransTime = originalTransTime;
        }
    }

    /**
     * Adds no fields of its own; it only sets the type and the argument check, and inherits
     * everything it carries from TransResponse.
     */
    public static class Response extends TransResponse {
        public Response() {
        }

        /**
         * Rebuilds the response from a Bundle through the inherited fromBundle.
         */
        Response(@NonNull Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        protected int getType() {
            return Constants.REFUND;
        }

        @Override
        protected boolean checkArgs() {
            return true;
        }
    }

}
