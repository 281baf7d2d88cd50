/*
 * Encodes a settlement request with one boolean flag and a response with no extra fields. The flag
 * is sent as a long under "request_flag_without_close_day" and restored as true only when the
 * stored number is 1. Both types report Constants.SETTLE, which TransAPIImpl uses to choose this
 * response.
 */
package ru.galtatra.opensdk;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class SettleMsg {
    private SettleMsg(){}

    public static class Request extends BaseRequest {
        private boolean withoutCloseDay = false;

        public Request() {
        }

        Request(Bundle b) {
            fromBundle(b);
        }

        @Override
        protected int getType() {
            return Constants.SETTLE;
        }

        @Override
        public boolean checkArgs() {
            return true;
        }

        @Override
        @NonNull
        public Bundle toBundle(@NonNull Bundle out) {
            super.toBundle(out);
            // Stored as a long 1 or 0, not as a boolean; fromBundle reads it with getLongExtra, so
            // both sides must keep the long type.
            out.putLong("request_flag_without_close_day", this.withoutCloseDay ? 1 : 0);
            return out;
        }

        @Override
        @NonNull
        public void fromBundle(@NonNull Bundle in) {
            super.fromBundle(in);
            // Only exactly 1 yields true; 0 or any other number yields false.
            this.withoutCloseDay = 1 == IntentUtil.getLongExtra(in, "request_flag_without_close_day");
        }

        //region getters, setters

        public boolean getWithoutCloseDay() {
            return withoutCloseDay;
        }

        public void setWithoutCloseDay(boolean val) {
            this.withoutCloseDay = val;
        }

        //endregion getters, setters

    }

    public static class Response extends TransResponse {

        public Response() {
        }

        Response(Bundle b) {
            fromBundle(b);
        }

        @Override
        protected int getType() {
            return Constants.SETTLE;
        }

        @Override
        protected boolean checkArgs() {
            return true;
        }
    }
}
