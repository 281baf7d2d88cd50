/*
 * Defines the PRINT_TRANS_RSP message pair, whose request names the receipt to print again. The
 * receipt number goes to the Bundle under "request_receipt_no" and is read back in the Bundle
 * constructor after the base fields; Response only reports the type.
 */
package ru.galtatra.opensdk;

import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public class PrintTransMsg {
    private PrintTransMsg() {
    }

    public static class Request extends BaseRequest {
        /**
         * Six digits at most; 0 is the value toLog treats as the last receipt, and the field
         * starts at 0 until set.
         */
        @IntRange(from = 0x0, to = 999999)
        private int receiptNo;

        public Request() {
        }

        Request(Bundle bundle) {
            fromBundle(bundle);
            // Replaces the default with the Bundle's number once fromBundle has read the base
            // fields.
            receiptNo = IntentUtil.getIntExtra(bundle, "request_receipt_no");
        }

        @Override
        protected int getType() {
            return Constants.PRINT_TRANS_RSP;
        }

        @Override
        public boolean checkArgs() {
            return true;
        }

        /**
         * Получить номер чека
         *
         * @return номер чека
         */
        public int getReceiptNo() {
            return receiptNo;
        }

        /**
         * Задать номер чека
         * <p>
         * Если номер чека не задан, будет напечатан чек последней операции
         *
         * @param receiptNo number from 0 to 999999
         */
        public void setReceiptNo(@IntRange(from = 0x0, to = 999999) int receiptNo) {
            this.receiptNo = receiptNo;
        }

        @NonNull
        @Override
        public Bundle toBundle(@NonNull Bundle bundle) {
            super.toBundle(bundle);
            // Written even when it is 0, so the receiver gets the last-receipt case explicitly.
            bundle.putInt("request_receipt_no", receiptNo);
            return bundle;
        }

        @Override
        public String toLog() {
            return "Receipt Copy Type: "
                    + getReceiptCopyTypeDescription()
                    + "\n"
                    + super.toLog();
        }

        private String getReceiptCopyTypeDescription() {
            // Any non-zero number, e.g. 42, logs as a copy by number; only 0 logs as the last
            // receipt.
            if (receiptNo != 0) {
                return "ПЕЧАТЬ КОПИИ ЧЕКА ПО НОМЕРУ";
            } else {
                return "ПЕЧАТЬ ПОСЛЕДНЕГО ЧЕКА";
            }
        }

    }

    public static class Response extends TransResponse {
        public Response() {
        }

        Response(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        protected int getType() {
            return Constants.PRINT_TRANS_RSP;
        }

        @Override
        protected boolean checkArgs() {
            return true;
        }
    }
}
