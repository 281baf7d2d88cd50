/*
 * Request and response pair for the LOG_ON operation (type 65). Only the type number is defined
 * here, and all contents come from BaseRequest and TransResponse.
 */
package ru.galtatra.opensdk;

import android.os.Bundle;

public class LogOn {

    private LogOn() {}

    public static class Request extends BaseRequest {

        public Request() {}

        Request(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        protected int getType() {
            return Constants.LOG_ON;
        }

        @Override
        public boolean checkArgs() {
            // all args are optionals
            return true;
        }
    }

    public static class Response extends TransResponse{

        public Response() {}

        /**
         * Restores a response from a received Bundle through the inherited fromBundle.
         */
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
            return Constants.LOG_ON;
        }
    }
}
