package ru.galtatra.opensdk;

import android.os.Bundle;

/**
 * Holds the request and response for COMPLETION (завершение расчета). Neither class adds fields, so only what
 * BaseRequest and TransResponse write is carried.
 */
public class CompletionMsg {

    private CompletionMsg() {}

    public static class Request extends BaseRequest {

        Request(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        protected int getType() {
            return Constants.COMPLETION;
        }

        @Override
        public boolean checkArgs() {
            // all args are optionals
            return true;
        }
    }

    public static class Response extends TransResponse {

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
            return Constants.COMPLETION;
        }
    }
}
