/*
 * Pairs a request and response for the Constants.SA_UPDATE command that add no fields of their
 * own: all bundle content comes from the base classes, and checkArgs returns true in both, so any
 * instance passes the doTrans check.
 */
package ru.galtatra.opensdk;

import android.os.Bundle;

public class SaUpdateMsg {
    private SaUpdateMsg(){}

    public static class Response extends TransResponse {

        public Response() {
        }

        Response(Bundle b) {
            fromBundle(b);
        }

        @Override
        protected int getType() {
            return Constants.SA_UPDATE;
        }

        @Override
        protected boolean checkArgs() {
            return true;
        }
    }

    public static class Request extends BaseRequest {

        public Request() {
        }

        Request(Bundle b) {
            fromBundle(b);
        }

        @Override
        protected int getType() {
            return Constants.SA_UPDATE;
        }

        @Override
        public boolean checkArgs() {
            return true;
        }
    }
}
