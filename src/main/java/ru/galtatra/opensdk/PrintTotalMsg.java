/*
 * Defines the PRINT_TOTAL_RSP message pair, whose request picks between a summary and a full
 * report. The report type is an int restricted at compile time by the Type annotation and defaults
 * to SUMMARY. It is written to the Bundle under "request_print_type" and read back in the Bundle
 * constructor; Response only reports the type.
 */
package ru.galtatra.opensdk;

import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PrintTotalMsg {
    private PrintTotalMsg() {
    }

    public static class Request extends BaseRequest {
        public static final int SUMMARY = 0x01;
        public static final int FULL = 0x02;

        /**
         * Source retention means lint checks that callers pass SUMMARY or FULL, but at runtime any
         * int is accepted, and toLog labels other values as unknown.
         */
        @IntDef({SUMMARY, FULL})

        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
        }

        /**
         * Краткий или полный отчет
         **/
        private @Type
        int reprintType = SUMMARY;

        public Request() {
        }

        public @Type
        int getReprintType() {
            return reprintType;
        }

        public void setReprintType(@Type int reprintType) {
            this.reprintType = reprintType;
        }

        Request(Bundle bundle) {
            fromBundle(bundle);
            // Read after fromBundle has filled the base fields, replacing the SUMMARY default with
            // the Bundle's value.
            reprintType = IntentUtil.getIntExtra(bundle, "request_print_type");
        }

        @Override
        protected int getType() {
            return Constants.PRINT_TOTAL_RSP;
        }

        @Override
        public boolean checkArgs() {
            return true;
        }

        @NonNull
        @Override
        public Bundle toBundle(@NonNull Bundle bundle) {
            super.toBundle(bundle);
            bundle.putInt("request_print_type", reprintType);
            return bundle;
        }

        @Override
        public String toString() {
            return super.toString() + " " + reprintType;
        }

        @Override
        public String toLog() {
            // For example, FULL gives "Report Type: ПОЛНЫЙ ОТЧЕТ" followed by a newline and the
            // base log.
            return "Report Type: "
                    + getReportTypeDescription(reprintType)
                    + "\n"
                    + super.toLog();
        }

        private String getReportTypeDescription(int reportType) {
            // 1 maps to the summary label and 2 to the full one; anything else, e.g. 0, maps to
            // the unknown-report label.
            switch (reportType) {
                case SUMMARY:
                    return "КРАТКИЙ ОТЧЕТ";
                case FULL:
                    return "ПОЛНЫЙ ОТЧЕТ";
            }
            return "НЕИЗВЕСТНЫЙ ОТЧЕТ";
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
            return Constants.PRINT_TOTAL_RSP;
        }

        @Override
        protected boolean checkArgs() {
            return true;
        }
    }
}
