/*
 * Shows a QR code with a caption and message for a timeout, and reports why the display ended. The
 * request sends four fields under fixed Bundle keys and restores them from the same keys; the
 * response stores its Completion reason in the bundle as the constant's name and parses it back
 * with valueOf. Both types report Constants.SHOW_QR_CODE, which TransAPIImpl matches to pick this
 * response; the request's data and timeout keys are the same strings SBPShowQRCodeMsg uses, so
 * only the command type separates the two.
 */
package ru.galtatra.opensdk;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class ShowQrCodeMsg {

    private ShowQrCodeMsg() {
    }

    public static class Request extends BaseRequest {

        private String qrCodeData;
        private int timeout;
        private String caption;
        private String message;

        public Request() {
        }

        Request(Bundle b) {
            fromBundle(b);
        }

        @NonNull
        @Override
        public Bundle toBundle(@NonNull Bundle bundle) {
            // Continues on the bundle returned by the base class, so shared and QR-specific keys
            // end up together.
            Bundle res = super.toBundle(bundle);
            res.putString("request_qr_code_data", qrCodeData);
            res.putInt("request_qr_code_timeout", timeout);
            res.putString("request_caption", caption);
            res.putString("request_message", message);
            return res;
        }

        @Override
        protected void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            // Keys must match those in toBundle one for one.
            qrCodeData = IntentUtil.getStringExtra(bundle, "request_qr_code_data");
            timeout = IntentUtil.getIntExtra(bundle, "request_qr_code_timeout");
            caption = IntentUtil.getStringExtra(bundle, "request_caption");
            message = IntentUtil.getStringExtra(bundle, "request_message");
        }

        @Override
        public int getType() {
            return Constants.SHOW_QR_CODE;
        }

        @Override
        public boolean checkArgs() {
            // Accepts any values, including a null caption, message or QR data.
            return true;
        }

        //region getters, setters

        public String getQrCodeData() {
            return qrCodeData;
        }

        public void setQrCodeData(String qrCodeData) {
            this.qrCodeData = qrCodeData;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public int getTimeout() {
            return timeout;
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        //endregion getters, setters

        //region log functions

        @Override
        public String toString() {
            return super.toString() + " " + qrCodeData + " " + timeout + " " + caption + " " + message;
        }

        @Override
        public String toLog() {
            // Base-class details come first, then each field on its own line, with nulls printed
            // as "null".
            return super.toLog()
                    + "\n" + "QR Code data: " + qrCodeData
                    + "\n" + "Timeout: " + timeout
                    + "\n" + "Caption: " + caption
                    + "\n" + "Message: " + message
                    ;
        }

        //endregion log functions
    }

    public static class Response extends TransResponse {

        /**
         * The constant names are what travels in the bundle: toBundle writes toString, which for
         * these constants is the declared name, and fromBundle uses valueOf, so renaming a
         * constant stops older bundles from parsing.
         */
        public enum Completion {
            EnterCloseButton,
            Timeout
        }

        /**
         * Stays null when no reason can be read, so callers must allow a null completion.
         */
        private Completion completion;

        public Response() {
        }

        /**
         * TransAPIImpl calls this when the returned command type equals SHOW_QR_CODE; fromBundle
         * already parses the reason, and the parse below reads the same key again.
         */
        Response(Bundle b) {
            fromBundle(b);
            try {
                this.completion = ShowQrCodeMsg.Response.Completion.valueOf(IntentUtil.getStringExtra(b, "response_completion_reason"));
            } catch (Exception e) {
                //ошибка парсинга, причина завершения не задана
            }
        }

        //region getters, setters

        public Completion getCompletion() {
            return completion;
        }

        public void setCompletion(Completion val) {
            completion = val;
        }

        //endregion getters, setters

        //region service functions

        @Override
        protected void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            try {
                // Enum.valueOf throws NullPointerException for a null name and
                // IllegalArgumentException for one that matches no constant (the match is
                // case-sensitive, so "timeout" fails); the catch absorbs both and leaves
                // completion as it was.
                this.completion = ShowQrCodeMsg.Response.Completion.valueOf(IntentUtil.getStringExtra(bundle, "response_completion_reason"));
            } catch (Exception e) {
                //ошибка парсинга, причина завершения не задана
            }

        }

        @NonNull
        @Override
        protected Bundle toBundle(@NonNull Bundle bundle) {
            super.toBundle(bundle);
            // With no reason set, the key is left out instead of storing the text "null".
            if(null != completion) {
                // Example: Completion.Timeout is written as "Timeout", and valueOf("Timeout")
                // restores Completion.Timeout.
                bundle.putString("response_completion_reason", completion.toString());
            }
            return bundle;
        }

        @Override
        protected int getType() {
            return Constants.SHOW_QR_CODE;
        }

        @Override
        protected boolean checkArgs() {
            return true;
        }

        //endregion service functions

        //region log functions

        @Override
        public String toString() {
            return super.toString() + " " + this.completion;
        }

        @Override
        public String toLog() {
            return super.toLog()
                    + "\n" + "Completion: " + this.completion;
        }
        //endregion log functions

    }

}
