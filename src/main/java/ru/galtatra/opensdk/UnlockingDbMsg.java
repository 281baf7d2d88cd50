/*
 * Defines the request and response for the operation tagged Constants.UNLOCKING_DB, both converted
 * to and from an Android Bundle. The request adds a report type to the base fields, read and
 * written under the key "request_report_type". The response adds nothing to BaseResponse. Both
 * checkArgs overrides return true, so no field is ever rejected.
 */
package ru.galtatra.opensdk;

import android.os.Bundle;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UnlockingDbMsg {

    public static class Request extends BaseRequest {

        /** Краткий отчет */
        public final static int SHORT_REPORT = 1;
        /** Полный отчет */
        public final static int FULL_REPORT = 2;
        @IntDef({SHORT_REPORT, FULL_REPORT})
        @Retention(RetentionPolicy.SOURCE)
        public @interface ReportType{}

        /**
         * 0 is neither SHORT_REPORT nor FULL_REPORT, so a new request logs as an undefined report
         * type until a type is set.
         */
        private int reportType = 0;

        public Request() {
        }

        Request(Bundle data) {
            fromBundle(data);
            // Base fields are read first. If the key is absent, the value comes from
            // IntentUtil.getIntExtra's own default.
            reportType = IntentUtil.getIntExtra(data, "request_report_type");
        }

        public int getReportType() {
            return reportType;
        }

        /**
         * The value is not checked against ReportType, so any int is stored and passed on.
         */
        public void setReportType(int reportType) {
            this.reportType = reportType;
        }

        @Override
        protected int getType() {
            return Constants.UNLOCKING_DB;
        }

        @Override
        public boolean checkArgs() {
            return true;
        }
        @NonNull
        @Override
        public Bundle toBundle(@NonNull Bundle bundle) {
            // The base class writes its fields into the same bundle first, and the report type is
            // added after them.
            super.toBundle(bundle);
            bundle.putInt("request_report_type", reportType);
            return bundle;
        }

        @NonNull
        @Override
        public String toString() {
            return super.toString() + "\nreportType: " + reportType;
        }

        @Override
        public String toLog() {
            return "Report type: " + getReportTypeDescription(reportType) + "\n" + super.toLog();
        }

        /**
         * Returns a label for the log: 1 gives the short-report text, 2 the full-report text, and
         * 0 or any other value falls to the default.
         */
        private String getReportTypeDescription(int reportType) {
            switch (reportType) {
                case SHORT_REPORT:
                    return "КРАТКИЙ ОТЧЁТ";
                case FULL_REPORT:
                    return "ПОЛНЫЙ ОТЧЁТ";
                default:
                    return "ТИП ОТЧЁТА НЕОПРЕДЕЛЁН";
            }
        }
    }

    public static class Response extends BaseResponse {

        public Response() {
        }

        Response(Bundle data) {
            fromBundle(data);
        }

        @Override
        protected int getType() {
            return Constants.UNLOCKING_DB;
        }

        @Override
        protected boolean checkArgs() {
            return true;
        }
    }
}
