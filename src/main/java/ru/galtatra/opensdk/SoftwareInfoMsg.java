/*
 * Request and response for Constants.SOFTWARE_INFO that define no fields, so their bundles hold
 * only base-class content; checkArgs returns true in both, and TransAPIImpl rebuilds the response
 * when the returned command type equals SOFTWARE_INFO.
 */
package ru.galtatra.opensdk;

import android.os.Bundle;

public class SoftwareInfoMsg {
    private SoftwareInfoMsg() {
    }

    public static class Response extends TransResponse {
        public Response() {
        }

        Response(Bundle b) {
            fromBundle(b);
        }

        @Override
        protected int getType() {
            return Constants.SOFTWARE_INFO;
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
            return Constants.SOFTWARE_INFO;
        }

        @Override
        public boolean checkArgs() {
            return true;
        }
    }
}
