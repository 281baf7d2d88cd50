/*
 * Encodes a request for one of three service operations and a response with no extra fields. The
 * request stores the chosen operation under "request_service_type" in toBundle, but reads it back
 * only in its Bundle constructor, not in fromBundle, so calling fromBundle alone leaves
 * serviceType unchanged. toLog turns the operation number into a text label, with a fallback label
 * for numbers outside the three constants.
 */
package ru.galtatra.opensdk;

import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Перечень служебных функций
 *
 * Запрошенная операция с данными EDC
 */
public class ServiceMsg {

    public static class Request extends BaseRequest {
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({
                //Удаление автоотмены
                DELETE_AUTOCANCEL,
                //Очистка журнала транзакций
                DELETE_BATCH,
                //Очистка базы ключей
                DELETE_WKEYS,
        })
        public @interface Type {
        }

        // Номер операции
        private int serviceType = 0;

        //Удаление автоотмены
        public static final int DELETE_AUTOCANCEL = 0x01;
        //Очистка журнала транзакций
        public static final int DELETE_BATCH = 0x02;
        //Очистка базы ключей
        public static final int DELETE_WKEYS = 0x03;

        public Request() {
        }

        Request(Bundle b) {
            fromBundle(b);
            // serviceType is read here after fromBundle; the field starts at 0, which matches none
            // of the three constants.
            serviceType = IntentUtil.getIntExtra(b, "request_service_type");
        }

        public int getServiceType() {
            return this.serviceType;
        }

        public void setServiceType(@Type int serviceType) {
            this.serviceType = serviceType;
        }

        @Override
        protected int getType() {
            return Constants.SERVICE;
        }

        @Override
        public boolean checkArgs() {
            return true;
        }

        @NonNull
        @Override
        public Bundle toBundle(@NonNull Bundle out) {
            super.toBundle(out);
            // The operation goes as an int after the base-class keys.
            out.putInt("request_service_type", this.serviceType);
            return out;
        }

        //region log functions

        @Override
        public String toString() {
            // Adds nothing to the base text, so the operation number appears only in toLog.
            return super.toString();
        }

        @Override
        public String toLog() {
            StringBuilder sbLog = new StringBuilder();
            sbLog.append("Service Operation: " + getServiceOperationDescription(this.serviceType));

            sbLog.append("\n" + super.toLog());

            return sbLog.toString();
        }

        /**
         * Example: DELETE_BATCH (0x02) gives the transaction-journal clearing label, while an
         * unset request (0) or an unknown value such as 4 falls through the switch to the
         * unknown-operation label.
         */
        private String getServiceOperationDescription(@Type int srvOperationType) {
            switch (srvOperationType) {
                case DELETE_AUTOCANCEL:
                    return "УДАЛЕНИЕ АВТООТМЕНЫ";
                case DELETE_BATCH:
                    return "ОЧИСТКА ЖУРНАЛА ТРАНЗАКЦИЙ";
                case DELETE_WKEYS:
                    return "ОЧИСТКА БАЗЫ КЛЮЧЕЙ";
            }

            return "НЕИЗВЕСТНАЯ ОПЕРАЦИЯ";
        }

        //endregion log functions
    }

    /**
     * Unlike the other responses in these files, this one extends BaseResponse rather than
     * TransResponse.
     */
    public static class Response extends BaseResponse {

        public Response() {
        }

        Response(Bundle b) {
            fromBundle(b);
        }

        @Override
        protected int getType() {
            return Constants.SERVICE;
        }

        @Override
        protected boolean checkArgs() {
            return true;
        }
    }
}
