/*
 * Message pair for the INC_AUTH operation (type 15). Request has the same amount, currency, phone
 * and mail fields as a credit request, plus authCode, transactionId and cryptogram. fromBundle and
 * toBundle each run the base class first and then handle these seven keys. Response only fixes its
 * type and inherits everything else from TransResponse.
 */
package ru.galtatra.opensdk;

import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public class IncAuthMsg {

    private IncAuthMsg() {}

    public static class Request extends BaseRequest {

        /**
         * Bound from 0 to 9,999,999,999, checked by lint only. setAmount stores any long,
         * negatives included.
         */
        @IntRange(from = 0, to = 9999999999L)
        private long amount;
        private String currencyCode;
        private String phoneNumber;
        private String mailAddress;

        /**
         * Fields not present in CreditMsg.Request. They start null, and checkArgs does not require
         * them.
         */
        private String authCode;
        private String transactionId;
        private String cryptogram;

        public Request() {}

        /**
         * Package-private constructor that restores a request from a received Bundle through
         * fromBundle.
         */
        Request(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        protected int getType() {
            return Constants.INC_AUTH;
        }

        @Override
        protected void fromBundle(Bundle bundle) {
            // super runs first so base-class keys are restored before the seven request keys.
            // transactionId is read from the unprefixed key "transaction_id".
            super.fromBundle(bundle);
            amount = IntentUtil.getLongExtra(bundle, Constants.Req.REQ_AMOUNT);
            currencyCode = IntentUtil.getStringExtra(bundle, Constants.Req.REQ_CURRENCY_CODE);
            phoneNumber = IntentUtil.getStringExtra(bundle, Constants.Req.REQ_PHONE_NUMBER);
            mailAddress = IntentUtil.getStringExtra(bundle, Constants.Req.REQ_MAIL_ADDRESS);
            authCode = IntentUtil.getStringExtra(bundle, Constants.Req.REQ_AUTH_CODE);
            transactionId = IntentUtil.getStringExtra(bundle, Constants.Req.REQ_TRANSACTION_ID);
            cryptogram = IntentUtil.getStringExtra(bundle, Constants.Req.REQ_CRYPTOGRAM);
        }

        @NonNull
        @Override
        public Bundle toBundle(@NonNull Bundle bundle) {
            // Uses exactly the keys that fromBundle reads, so adding a field means editing both
            // methods to keep them symmetric. The caller's Bundle is filled and returned.
            super.toBundle(bundle);
            bundle.putLong(Constants.Req.REQ_AMOUNT, amount);
            bundle.putString(Constants.Req.REQ_CURRENCY_CODE, currencyCode);
            bundle.putString(Constants.Req.REQ_PHONE_NUMBER, phoneNumber);
            bundle.putString(Constants.Req.REQ_MAIL_ADDRESS, mailAddress);
            bundle.putString(Constants.Req.REQ_AUTH_CODE, authCode);
            bundle.putString(Constants.Req.REQ_TRANSACTION_ID, transactionId);
            bundle.putString(Constants.Req.REQ_CRYPTOGRAM, cryptogram);
            return bundle;
        }

        /**
         * Nothing is required, so even a request with amount 0 and all strings null passes.
         */
        @Override
        public boolean checkArgs() {
            // all args are optionals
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

        public String getAuthCode() {
            return authCode;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public String getCryptogram() {
            return cryptogram;
        }

        public void setCryptogram(String cryptogram) {
            this.cryptogram = cryptogram;
        }

        @Override
        public String toString() {
            // Fields are joined with spaces and nulls print as "null". For example, amount 1500
            // with only authCode "A1" set ends with "1500 null null null A1 null null".
            return super.toString()
                    + " " + amount
                    + " " + currencyCode
                    + " " + phoneNumber
                    + " " + mailAddress
                    + " " + authCode
                    + " " + transactionId
                    + " " + cryptogram;
        }

        @Override
        public String toLog() {
            // Example: amount 1500 and authCode "A1", with every other string rejected by
            // isAvailable, gives "Amount: 1500\nAuth Code: A1\n" followed by the base log.
            StringBuilder sb = new StringBuilder();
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
            if (isAvailable(authCode)) {
                sb.append(String.format("\nAuth Code: %s", authCode));
            }
            if (isAvailable(transactionId)) {
                sb.append(String.format("\nTransaction ID: %s", transactionId));
            }
            if (isAvailable(cryptogram)) {
                sb.append(String.format("\nCryptogram: %s", cryptogram));
            }
            sb.append("\n" + super.toLog());
            return sb.toString();
        }
    }

    /**
     * Response fixes the type to INC_AUTH and inherits every response field from TransResponse.
     */
    public static class Response extends TransResponse{

        public Response() {}

        Response(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        protected int getType() {
            return Constants.INC_AUTH;
        }

        @Override
        protected boolean checkArgs() {
            // all args are optionals
            return true;
        }
    }
}
