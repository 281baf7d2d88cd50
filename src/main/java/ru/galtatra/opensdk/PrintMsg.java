/*
 * Defines the PRINT_RECEIPTS message pair. Request holds three lists of receipts (text strings,
 * path strings and Bitmaps) and moves each between its field and a Bundle under its own key, base
 * fields first; Response only reports the type. Any list may be left null, and checkArgs accepts
 * every combination, including all three unset.
 */
package ru.galtatra.opensdk;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class PrintMsg {
    private PrintMsg() {
    }

    public static class Request extends BaseRequest {
        /**
         * Setters and getters share the list object itself, so changes a caller makes after
         * setting a list show up in the request.
         */
        private ArrayList<String> textReceipts;

        private ArrayList<String> pathReceipts;

        /**
         * Bitmap implements Parcelable, which is why this list goes through the parcelable-array
         * calls. The pixels travel inside the Bundle, so large images count toward Binder's
         * transaction size limit when sent in an Intent.
         */
        private ArrayList<Bitmap> bitmapReceipts;

        public Request() {
        }

        Request(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        protected int getType() {
            return Constants.PRINT_RECEIPTS;
        }

        @Override
        protected void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            // Each key must match the one toBundle uses for the same list, or that list is lost on
            // a round trip.
            textReceipts = IntentUtil.getStringArrayListExtra(bundle, "request_text_receipts");
            pathReceipts = IntentUtil.getStringArrayListExtra(bundle, "request_path_receipts");
            bitmapReceipts = IntentUtil.getParcelableArrayListExtra(bundle, "request_bitmap_receipts");
        }

        @NonNull
        @Override
        public Bundle toBundle(@NonNull Bundle bundle) {
            super.toBundle(bundle);
            bundle.putStringArrayList("request_text_receipts", textReceipts);
            bundle.putStringArrayList("request_path_receipts", pathReceipts);
            bundle.putParcelableArrayList("request_bitmap_receipts", bitmapReceipts);
            return bundle;
        }

        @Override
        public boolean checkArgs() {
            return true;
        }

        public ArrayList<String> getTextReceipts() {
            return textReceipts;
        }

        public void setTextReceipts(ArrayList<String> textReceipts) {
            this.textReceipts = textReceipts;
        }

        public ArrayList<String> getPathReceipts() {
            return pathReceipts;
        }

        public void setPathReceipts(ArrayList<String> pathReceipts) {
            this.pathReceipts = pathReceipts;
        }

        public ArrayList<Bitmap> getBitmapReceipts() {
            return bitmapReceipts;
        }

        public void setBitmapReceipts(ArrayList<Bitmap> bitmapReceipts) {
            this.bitmapReceipts = bitmapReceipts;
        }

        @Override
        public String toString() {
            // Lists print through their toString, so a null list appears as "null".
            return super.toString() + " " + textReceipts + " " + pathReceipts + " " + bitmapReceipts;
        }

        @Override
        public String toLog() {
            StringBuilder stringBuilder = new StringBuilder();
            // Each list that is present is logged on its own line with a leading newline, so when
            // none is available the result is just a newline followed by the base log.
            if (isAvailable(textReceipts)) {
                stringBuilder.append(String.format("\ntextReceipts: %s", textReceipts));
            }
            if (isAvailable(pathReceipts)) {
                stringBuilder.append(String.format("\npathReceipts: %s", pathReceipts));
            }
            if (isAvailable(bitmapReceipts)) {
                stringBuilder.append(String.format("\nbitmapReceipts: %s", bitmapReceipts));
            }
            stringBuilder.append("\n");
            stringBuilder.append(super.toLog());

            return stringBuilder.toString();
        }
    }

    public static class Response extends TransResponse {
        public Response() {
        }

        Response(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        protected int getType() {
            return Constants.PRINT_RECEIPTS;
        }

        @Override
        protected boolean checkArgs() {
            return true;
        }
    }
}
