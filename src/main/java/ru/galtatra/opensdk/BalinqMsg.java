package ru.galtatra.opensdk;

import android.os.Bundle;

/**
 * Holds the request and response for BALINQ (справка об остатке средств). Neither class adds fields, so only what
 * BaseRequest and TransResponse write is carried.
 */
public class BalinqMsg {

    private BalinqMsg() {}

    public static class Request extends BaseRequest {

        Request(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        protected int getType() {
            return Constants.BALINQ;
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
            return Constants.BALINQ;
        }
    }
}
