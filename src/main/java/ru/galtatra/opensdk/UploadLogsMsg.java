/*
 * Defines the request and response for the operation tagged Constants.UPLOAD_LOGS. Neither adds
 * fields: each Bundle constructor restores only inherited state through fromBundle. The response
 * builds on TransResponse rather than BaseResponse.
 */
package ru.galtatra.opensdk;

import android.os.Bundle;

/**
 * Операция выгрузки логов
 */
public class UploadLogsMsg {

    /**
     * The outer class cannot be instantiated; only its nested classes are used.
     */
    private UploadLogsMsg() {
    }

    public static class Request extends BaseRequest {

        public Request() {
        }

        Request(Bundle data) {
            fromBundle(data);
        }

        @Override
        protected int getType() {
            return Constants.UPLOAD_LOGS;
        }

        @Override
        public boolean checkArgs() {
            return true;
        }
    }

    public static class Response extends TransResponse {

        public Response() {
        }

        Response(Bundle data) {
            fromBundle(data);
        }

        @Override
        protected int getType() {
            return Constants.UPLOAD_LOGS;
        }

        @Override
        protected boolean checkArgs() {
            return true;
        }
    }
}
