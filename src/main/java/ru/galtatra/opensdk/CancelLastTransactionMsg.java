package ru.galtatra.opensdk;

import android.os.Bundle;

/**
 * Holds the request and response for CANCEL_LAST_TRANSACTION (отмена последней операции). Neither class adds fields, so only what
 * BaseRequest and TransResponse write is carried.
 */
public class CancelLastTransactionMsg {

    private CancelLastTransactionMsg() {}

    public static class Request extends BaseRequest {

        public Request() {}

        Request(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        protected int getType() {
            return Constants.CANCEL_LAST_TRANSACTION;
        }

        @Override
        public boolean checkArgs() {
            // all args are optionals
            return true;
        }
    }

    public static class Response extends TransResponse {

        public Response() {}

        Response(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        protected boolean checkArgs() {
            // all args are optionals
            return true;
        }

        @Override
        protected int getType() {
            return Constants.CANCEL_LAST_TRANSACTION;
        }
    }
}
