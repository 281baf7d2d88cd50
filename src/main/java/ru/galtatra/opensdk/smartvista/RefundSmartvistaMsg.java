/*
 * Extends the refund request so that it carries a transaction id in its own field. The getter and
 * setter overrides read and write that field. The id travels in a Bundle under
 * "transaction_id_cft", added after the inherited refund fields are read or written. The log text
 * gets the id appended after the base refund log.
 */
package ru.galtatra.opensdk.smartvista;

import android.os.Bundle;

import androidx.annotation.NonNull;

import ru.galtatra.opensdk.IntentUtil;
import ru.galtatra.opensdk.RefundMsg;

/**
 * Операция возврата с указанием в запросе transactionId
 */

public class RefundSmartvistaMsg {

    public static class Request extends RefundMsg.Request {

        /**
         * Идентификатор транзакции для возврата
         */
        private String transactionId;

        public Request() {
        }

        public Request(Bundle data) {
            // Delegates to the overridden fromBundle below, so the inherited refund fields and the
            // transaction id are all restored.
            fromBundle(data);
        }

        @Override
        public String getTransactionId() {
            return transactionId;
        }

        @Override
        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        @Override
        protected void fromBundle(Bundle data) {
            // Inherited refund fields are restored before the id is read, and the id key is read
            // separately from them.
            super.fromBundle(data);
            transactionId = IntentUtil.getStringExtra(data, "transaction_id_cft");

        }

        @NonNull
        @Override
        public Bundle toBundle(@NonNull Bundle bundle) {
            // Writes the base refund fields, then puts the id into the returned bundle; a null id
            // is stored as a null string.
            Bundle data = super.toBundle(bundle);
            data.putString("transaction_id_cft", transactionId);
            return data;
        }

        @Override
        public String toLog() {
            return super.toLog() + "\nTransaction Id = " + transactionId;
        }
    }
}
