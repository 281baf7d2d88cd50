/*
 * Message pair for the CREDIT operation (type 9). Request carries an amount, a currency code, a
 * phone number and a mail address. It moves them to and from a Bundle under the Req keys after the
 * base class handles its own part. Response adds nothing beyond its type and inherits every field
 * from TransResponse, and both classes treat all fields as optional.
 */
package ru.galtatra.opensdk;

import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public class CreditMsg {

    private CreditMsg() {}

    public static class Request extends BaseRequest {

        /**
         * The range is enforced by lint annotations only, and neither the field nor setAmount
         * checks it. The upper bound exceeds int range, which is why the field is a long.
         */
        @IntRange(from = 0, to = 9999999999L)
        private long amount;
        private String currencyCode;
        private String phoneNumber;
        private String mailAddress;

        public Request() {}

        /**
         * Package-private constructor that rebuilds a request received as a Bundle. The fields are
         * filled by fromBundle before the constructor returns.
         */
        Request(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        protected int getType() {
            return Constants.CREDIT;
        }

        @Override
        protected void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            amount = IntentUtil.getLongExtra(bundle, Constants.Req.REQ_AMOUNT);
            currencyCode = IntentUtil.getStringExtra(bundle, Constants.Req.REQ_CURRENCY_CODE);
            phoneNumber = IntentUtil.getStringExtra(bundle, Constants.Req.REQ_PHONE_NUMBER);
            mailAddress = IntentUtil.getStringExtra(bundle, Constants.Req.REQ_MAIL_ADDRESS);
        }

        @NonNull
        @Override
        public Bundle toBundle(@NonNull Bundle bundle) {
            super.toBundle(bundle);
            bundle.putLong(Constants.Req.REQ_AMOUNT, amount);
            bundle.putString(Constants.Req.REQ_CURRENCY_CODE, currencyCode);
            bundle.putString(Constants.Req.REQ_PHONE_NUMBER, phoneNumber);
            bundle.putString(Constants.Req.REQ_MAIL_ADDRESS, mailAddress);
            return bundle;
        }

        /**
         * No field is required, so an amount of 0 with every string null is accepted.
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

        @Override
        public String toString() {
            return super.toString()
                    + " " + amount
                    + " " + currencyCode
                    + " " + phoneNumber
                    + " " + mailAddress;
        }

        /**
         * Amount is always printed. Each string line is added only when isAvailable accepts that
         * value, and the base log follows after a newline.
         */
        @Override
        public String toLog() {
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
            sb.append( "\n" + super.toLog());
            return sb.toString();
        }
    }

    public static class Response extends TransResponse{

        public Response() {}

        Response(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        protected int getType() {
            return Constants.CREDIT;
        }

        @Override
        protected boolean checkArgs() {
            // all args are optionals
            return true;
        }
    }
}
