/*
 * Carries a request to display QR code data for a given timeout, and a response that adds an
 * integer response code to the shared transaction response. The request writes its two fields into
 * a Bundle under fixed keys in toBundle and reads them back from the same keys in fromBundle, so
 * the two key lists must stay in step or a rebuilt request loses values. Both nested types report
 * Constants.SBP_SHOW_QR_CODE, which TransAPIImpl matches against the returned command type to
 * rebuild this response from a result Intent.
 */
package ru.galtatra.opensdk;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class SBPShowQRCodeMsg {
    private SBPShowQRCodeMsg(){}

    public static class Request extends BaseRequest {

        private String QRCodeData;
        private int    Timeout;

        public Request() {
        }

        Request(Bundle b) {
            fromBundle(b);
        }

        @Override
        @NonNull
        public Bundle toBundle(@NonNull Bundle out) {
            // The base class fills its shared fields first, and the QR keys are added to the
            // bundle it returns, so message-specific and common values travel together.
            Bundle res = super.toBundle(out);
            res.putString("request_qr_code_data", QRCodeData);
            res.putInt("request_qr_code_timeout", Timeout);
            return res;
        }

        @Override
        protected void fromBundle(Bundle in) {
            super.fromBundle(in);
            // Keys here must match toBundle exactly; they are also the same strings ShowQrCodeMsg
            // uses for its data and timeout, and only the command type tells the two messages
            // apart.
            QRCodeData = IntentUtil.getStringExtra(in, "request_qr_code_data");
            Timeout = IntentUtil.getIntExtra(in, "request_qr_code_timeout");
        }

        @Override
        public int getType() {
            return Constants.SBP_SHOW_QR_CODE;
        }

        @Override
        public boolean checkArgs() {
            // Accepts any field values, so doTrans never refuses this request on argument grounds,
            // even with null QR data.
            return true;
        }

        //region getters, setters

        public String getQRCodeData() {
            return QRCodeData;
        }

        public void setQRCodeData(String QRCodeData) {
            this.QRCodeData = QRCodeData;
        }

        public void setTimeout(int timeout) {
            Timeout = timeout;
        }

        public int getTimeout() {
            return Timeout;
        }

        //endregion getters, setters

        //region log functions

        @Override
        public String toString() {
            // Concatenation prints a null QRCodeData as "null".
            return super.toString() + " " + QRCodeData + " " + Timeout;
        }

        @Override
        public String toLog() {
            return super.toLog()
                    + "\n" + "QR Code data: " + QRCodeData
                    + "\n" + "Timeout: " + Timeout
                    ;
        }

        //endregion log functions

    }

    public static class Response extends TransResponse {
        private int rspCode;

        public Response() {
        }

        Response(Bundle b) {
            fromBundle(b);
            // The code is read under "response_code" after the base fields are restored, and
            // getRspCode returns this value rather than anything the base class holds.
            rspCode = IntentUtil.getIntExtra(b, "response_code");
        }

        @Override
        protected int getType() {
            return Constants.SBP_SHOW_QR_CODE;
        }

        //region getters, setters

        @Override
        public int getRspCode() {
            return rspCode;
        }

        //endregion getters, setters

        //region service functions
        @Override
        protected boolean checkArgs() {
            return true;
        }
        //endregion service functions

        //region log functions

        @Override
        public String toString() {
            return super.toString() + " " + rspCode;
        }

        @Override
        public String toLog() {
            return super.toLog()
                    + "\n" + "Rsp Code: " + rspCode;
        }
        //endregion log functions

    }
}
