/*
 * Describes a sale with cash back: the request carries a purchase amount, a cash amount, a
 * currency code and payer contact data, while the response adds nothing to the shared transaction
 * response. toBundle and fromBundle write and read the same five keys after the base-class fields,
 * so a request rebuilt from its own bundle gets the same values back. Both types report
 * Constants.SALE_CASH_BACK, the value TransAPIImpl uses to pick this response class for a returned
 * Intent.
 */
package ru.galtatra.opensdk;

import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public class SaleCashBackMsg {
    private SaleCashBackMsg(){}

    //region request

    public static class Request extends BaseRequest{

        /** В диапазоне 0 - 9999999999L */
        @IntRange(from = 0, to = 9999999999L)
        private long amount;

        /** Сумма наличных */
        @IntRange(from = 0, to = 9999999999L)
        private long cashAmount;

        /** Код валюты */
        private String currencyCode;

        /** Номер телефона плательщика/получателя */
        private String phoneNumber;

        /** Email плательщика/получателя */
        private String mailAddress;

        public Request(){
        }

        Request(Bundle b){
            fromBundle(b);
        }

        @Override
        protected int getType() {
            return Constants.SALE_CASH_BACK;
        }

        @Override
        protected void fromBundle(Bundle in) {
            super.fromBundle(in);
            // Each key must match the one written in toBundle; the amount, currency and contact
            // keys are the same strings SaleMsg uses, with only "request_cash_amount" added.
            this.amount = IntentUtil.getLongExtra(in, "request_amount");
            this.cashAmount = IntentUtil.getLongExtra(in, "request_cash_amount");
            this.currencyCode = IntentUtil.getStringExtra(in, "currency_code");
            this.phoneNumber = IntentUtil.getStringExtra(in, "phone_number");
            this.mailAddress = IntentUtil.getStringExtra(in, "mail_address");
        }

        @NonNull
        @Override
        public Bundle toBundle(@NonNull Bundle out) {
            super.toBundle(out);
            // Amounts travel as longs because the allowed maximum, 9999999999, exceeds the int
            // range of 2147483647.
            out.putLong("request_amount", this.amount);
            out.putLong("request_cash_amount", this.cashAmount);
            out.putString("currency_code", this.currencyCode);
            out.putString("phone_number", this.phoneNumber);
            out.putString("mail_address", this.mailAddress);

            return out;
        }

        @Override
        public boolean checkArgs() {
            // IntRange is checked by lint only and this method accepts everything, so a negative
            // or oversized amount set at runtime is sent unchanged.
            return true;
        }

        //region getters, setters

        public long getAmount() {
            return amount;
        }

        public void setAmount(@IntRange(from = 0, to = 9999999999L) long amount) {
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

        public long getCashAmount() {
            return cashAmount;
        }

        public void setCashAmount(@IntRange(from = 0, to = 9999999999L) long cashAmount) {
            this.cashAmount = cashAmount;
        }

        //endregion getters, setters

        //region log functions

        @Override
        public String toString() {
            // Every field is printed, and null strings appear as "null", unlike toLog, which omits
            // them.
            return super.toString() + " " + amount + " " + cashAmount + " " + currencyCode + " " + phoneNumber + " " + mailAddress;
        }

        @Override
        public String toLog() {
            StringBuilder sbLog = new StringBuilder();

            // Both amounts are always written; a request with no amount set logs "Amount: 0" and
            // "Cash Amount: 0".
            sbLog.append(String.format("Amount: %d", this.amount));

            sbLog.append(String.format("\nCash Amount: %d", this.cashAmount));

            // The three optional strings are added, each on its own line, only when isAvailable
            // accepts them.
            if(isAvailable(currencyCode))
                sbLog.append(String.format("\nCurrency Code: %s", this.currencyCode));

            if (isAvailable(phoneNumber))
                sbLog.append(String.format("\nPhone Number: %s", this.phoneNumber));

            if (isAvailable(mailAddress))
                sbLog.append(String.format("\nMail Address: %s", this.mailAddress));

            // The base-class log follows the message-specific lines, the reverse of the order used
            // by SBPShowQRCodeMsg and ShowQrCodeMsg.
            sbLog.append("\n" + super.toLog());

            return sbLog.toString();
        }

        //endregion log functions

    }

    //endregion request

    //region response
    public static class Response extends TransResponse {

        public Response(){
        }

        Response(Bundle b){
            fromBundle(b);
        }

        @Override
        protected int getType() {
            // TransAPIImpl creates this response when the returned command type equals
            // SALE_CASH_BACK.
            return Constants.SALE_CASH_BACK;
        }

        @Override
        protected boolean checkArgs() {
            return true;
        }

    }
    //endregion response

}
