/*
 * Builds the void request and its response. The sender fills the request with setters and
 * serializes it with toBundle. The receiving side rebuilds it through the bundle constructor,
 * whose fromBundle reads the same keys back one by one. The response adds nothing to
 * TransResponse, so it carries only the shared response fields.
 */
package ru.galtatra.opensdk;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * Msg to void (cancel) an earlier operation, found by its receipt number.
 */
public class CancelMsg {
    private CancelMsg() {
    }

    public static class Request extends BaseRequest {
        /**
         * Receipt number of the operation to void
         */
        private int voucherNo;
        /**
         * Amounts are minor units of up to ten digits. The annotation only guides lint and nothing
         * here checks the range; for example, 10.00 typed on the void screen arrives as 1000.
         */
        @IntRange(from = 0, to = 9999999999L)
        private long amount;
        @IntRange(from = 0, to = 9999999999L)
        private long originalAmount;
        /**
         * Numeric currency code kept as text, such as "978" in the tests.
         */
        private String currency;
        /**
         * Type of the operation to void
         */
        private int operType;
        /**
         * Reference number of the original operation, logged under "RRN".
         */
        private String orgRefNo;
        private String authCode;
        private String phoneNumber;
        private String mailAddress;

        /**
         * Used by the sender. Every field starts at 0 or null until a setter runs.
         */
        public Request() {
        }

        /**
         * Used on the receiving side, where every field comes from the bundle.
         */
        Request(@NonNull Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        protected int getType() {
            return Constants.CANCEL;
        }

        @Override
        protected void fromBundle(@NonNull Bundle data) {
            // Each missing key reads as 0 or null, so even a bundle holding only the command type
            // still builds a request.
            super.fromBundle(data);
            voucherNo = IntentUtil.getIntExtra(data, Constants.Req.REQ_RECEIPT_NO);
            amount = IntentUtil.getLongExtra(data, Constants.Req.REQ_AMOUNT);
            originalAmount = IntentUtil.getLongExtra(data, Constants.Req.REQ_ORIGINAL_AMOUNT);
            currency = IntentUtil.getStringExtra(data, Constants.Req.REQ_CURRENCY_CODE);
            operType = IntentUtil.getIntExtra(data, Constants.Req.REQ_OPER_TYPE);
            orgRefNo = IntentUtil.getStringExtra(data, Constants.Req.REQ_ORG_REF_NO);
            authCode = IntentUtil.getStringExtra(data, Constants.Req.REQ_AUTH_CODE);
            phoneNumber = IntentUtil.getStringExtra(data, Constants.Req.REQ_PHONE_NUMBER);
            mailAddress = IntentUtil.getStringExtra(data, Constants.Req.REQ_MAIL_ADDRESS);
        }

        @NonNull
        @Override
        public Bundle toBundle(@NonNull Bundle bundle) {
            // Writes COMMAND_TYPE first. Each key written below must match a key fromBundle reads,
            // or that field is lost in the round trip, and RequestRoundTripTest checks every one.
            super.toBundle(bundle);
            bundle.putInt(Constants.Req.REQ_RECEIPT_NO, voucherNo);
            bundle.putLong(Constants.Req.REQ_AMOUNT, amount);
            bundle.putLong(Constants.Req.REQ_ORIGINAL_AMOUNT, originalAmount);
            bundle.putString(Constants.Req.REQ_CURRENCY_CODE, currency);
            bundle.putInt(Constants.Req.REQ_OPER_TYPE, operType);
            bundle.putString(Constants.Req.REQ_ORG_REF_NO, orgRefNo);
            bundle.putString(Constants.Req.REQ_AUTH_CODE, authCode);
            bundle.putString(Constants.Req.REQ_PHONE_NUMBER, phoneNumber);
            bundle.putString(Constants.Req.REQ_MAIL_ADDRESS, mailAddress);
            // Returns the bundle it was given, so the caller can hand it straight to an intent.
            return bundle;
        }

        @Override
        public boolean checkArgs() {
            // Nothing is required: a voucher number of 0 and null strings still pass.
            return true;
        }

        @Override
        public String toString() {
            // Null strings print as "null" in this form.
            return super.toString() + " " + voucherNo + " " + amount + " " + originalAmount + " " + currency + " " + operType + " " + orgRefNo + " " + authCode + " " + phoneNumber + " " + mailAddress;
        }

        @SuppressLint("DefaultLocale")
        @NonNull
        @Override
        public String toLog() {
            StringBuilder sb = new StringBuilder();
            // Numeric fields are always logged, even at 0. String fields appear only when non-null
            // and non-empty.
            sb.append(String.format("Receipt No: %d", voucherNo));
            sb.append(String.format("\nAmount: %d", amount));
            sb.append(String.format("\nOriginal Amount: %d", originalAmount));
            if (isAvailable(currency)) {
                sb.append(String.format("\nCurrency Code: %s", currency));
            }
            sb.append(String.format("\nOperation Type: %d", operType));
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
            // The base part (the command type) goes last, after its own newline.
            sb.append("\n").append(super.toLog());
            return sb.toString();
        }

        public int getVoucherNo() {
            return voucherNo;
        }

        public void setVoucherNo(int voucherNo) {
            this.voucherNo = voucherNo;
        }

        public long getAmount() {
            return amount;
        }

        /**
         * The range is not checked; the annotation only documents it.
         */
        public void setAmount(@IntRange(from = 0, to = 9999999999L) long amount) {
            this.amount = amount;
        }

        public long getOriginalAmount() {
            return originalAmount;
        }

        public void setOriginalAmount(@IntRange(from = 0, to = 9999999999L) long originalAmount) {
            this.originalAmount = originalAmount;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public int getOperType() {
            return operType;
        }

        public void setOperType(int operType) {
            this.operType = operType;
        }

        public String getOrgRefNo() {
            return orgRefNo;
        }

        public void setOrgRefNo(String orgRefNo) {
            this.orgRefNo = orgRefNo;
        }

        public String getAuthCode() {
            return authCode;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getMailAddress() {
            return mailAddress;
        }

        public void setMailAddress(String mailAddress) {
            this.mailAddress = mailAddress;
        }
    }

    public static class Response extends TransResponse {
        public Response() {
        }

        Response(@NonNull Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        protected int getType() {
            return Constants.CANCEL;
        }

        @Override
        protected boolean checkArgs() {
            return true;
        }
    }
}
