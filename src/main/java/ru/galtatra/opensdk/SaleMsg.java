/*
 * Models a card sale: the request carries an amount, a currency code and payer contact data, and
 * the response keeps only what the shared transaction response reads. The request writes its four
 * fields under fixed keys in toBundle and restores them from the same keys in fromBundle, so the
 * key strings must stay identical on both sides. Both types report Constants.SALE, which
 * TransAPIImpl matches to rebuild the response from a result Intent.
 */
package ru.galtatra.opensdk;

import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * Operation with payment card.
 * Subclasses request and response prepare Intent for sending
 * and check args, set and return result and error message for complete operation
 */

public class SaleMsg {
    private SaleMsg(){}

    /**
     * Subclass fill Intent for sending
     */
    public static class Request extends BaseRequest{

        /** В диапазоне 0 - 9999999999L */
        @IntRange(from = 0, to = 9999999999L)
        private long amount;

        /** Код валюты */
        private String currencyCode;

        /** Номер телефона плательщика/получателя */
        private String phoneNumber;

        /** Email плательщика/получателя */
        private String mailAddress;

        public Request(){
        }

        Request(Bundle b){
            // Restores the base fields and then the four sale fields through the overridden
            // fromBundle.
            fromBundle(b);
        }

        @Override
        protected int getType() {
            return Constants.SALE;
        }

        @Override
        protected void fromBundle(Bundle in) {
            super.fromBundle(in);
            // Same keys as in toBundle; SaleCashBackMsg reads the same strings for the shared
            // fields.
            this.amount = IntentUtil.getLongExtra(in, "request_amount");
            this.currencyCode = IntentUtil.getStringExtra(in, "currency_code");
            this.phoneNumber = IntentUtil.getStringExtra(in, "phone_number");
            this.mailAddress = IntentUtil.getStringExtra(in, "mail_address");
        }

        @NonNull
        @Override
        public Bundle toBundle(@NonNull Bundle out) {
            super.toBundle(out);
            // The base class writes its shared keys into the same bundle first, and this method
            // then returns that bundle.
            out.putLong("request_amount", this.amount);
            out.putString("currency_code", this.currencyCode);
            out.putString("phone_number", this.phoneNumber);
            out.putString("mail_address", this.mailAddress);

            return out;
        }

        /**
         * Check for allowed values
         * @return true when good
         */
        @Override
        public boolean checkArgs() {
            // No field is inspected, so amount, currency and contacts are all sent as they are.
            return true;
        }

        //region getters, setters

        public long getAmount() {
            return amount;
        }

        public void setAmount(@IntRange(from = 0, to = 9999999999L) long amount) {
            // The IntRange bounds are a lint hint; the setter stores any long it receives.
            this.amount = amount;
        }

        public void setCurrencyCode(String currencyCode){
            this.currencyCode = currencyCode;
        }

        public String getCurrencyCode(){ return this.currencyCode; }

        public void setPhoneNumber(String phoneNumber){
            this.phoneNumber = phoneNumber;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setMailAddress(String mailAddress) { this.mailAddress = mailAddress; }

        public String getMailAddress() { return mailAddress; }

        //endregion getters, setters

        //region log functions

        @Override
        public String toString() {
            // Nulls print as "null" here, while toLog skips unavailable strings.
            return super.toString() + " " + amount + " " + currencyCode + " " + phoneNumber + " " + mailAddress;
        }

        @Override
        public String toLog() {
            StringBuilder sbLog = new StringBuilder();

            // The amount line is always present; optional fields follow only when isAvailable
            // accepts them, each preceded by a newline.
            sbLog.append(String.format("Amount: %d", this.amount));
            if(isAvailable(currencyCode))
                sbLog.append(String.format("\nCurrency Code: %s", this.currencyCode));

            if (isAvailable(phoneNumber))
                sbLog.append(String.format("\nPhone Number: %s", this.phoneNumber));

            if (isAvailable(mailAddress))
                sbLog.append(String.format("\nMail Address: %s", this.mailAddress));

            // Base-class details come last, after the sale-specific lines.
            sbLog.append("\n" + super.toLog());

            return sbLog.toString();
        }

        //endregion log functions

    }

    /**
     * Subclass get results from Intent, no result check
     */
    public static class Response extends TransResponse {

        public Response(){
        }

        Response(Bundle b){
            // Only base-class fields are restored; this response declares none of its own.
            fromBundle(b);
        }

        @Override
        protected int getType() {
            return Constants.SALE;
        }

        @Override
        protected boolean checkArgs() {
            return true;
        }

    }

}
