/*
 * Central table of constants shared by the SDK's message classes: intent actions and URIs for the
 * payment apps, protocol names and per-app package names, Bundle keys for requests and responses,
 * and numeric operation types. Message classes write and read Bundles under the Req and Resp keys,
 * and report their operation through getType(), which returns one of the int constants at the end
 * of the class. Nothing here holds state. Every member is a compile-time constant, so changing a
 * value changes what both ends of the exchange must agree on.
 */
package ru.galtatra.opensdk;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constants {

    /**
     * Action для нативного IPC
     */
    public static final String ACTION = "ru.galtatra.basefinancialapp.payment.entry";

    /**
     * Действие для SmRPOS
     */
    public static final String SMRPOS_ACTION = "ru.galtatra.smrpos.payment.entry";

    /**
     * Действие для SoftPOS
     */
    public static final String SOFTPOS_ACTION = "ru.galtatra.softposapp.payment.entry";

    /**
     * Each URI is the same custom scheme prefix followed by the matching action string, so URI,
     * SMRPOS_URI and SOFTPOS_URI change whenever their action changes.
     */
    public static final String URI = "ru_galtatra://" + ACTION;
    public static final String SMRPOS_URI = "ru_galtatra://" + SMRPOS_ACTION;
    public static final String SOFTPOS_URI = "ru_galtatra://" + SOFTPOS_ACTION;

    /**
     * Lint-only whitelist for parameters typed as Protocol. With SOURCE retention the annotation
     * is dropped at compile time, so any other String still passes at runtime. Listing constants
     * declared further down works because they are compile-time constants.
     */
    @StringDef({
            SMARTVISTA,
            COMPASS,
            CFT,
            PSP,
            OPENWAY,
            HYPERCOM,
            TIETO,
            GOLOMT,
            SMRPOS_COMPASS,
            SOFTPOS,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Protocol {
    }

    /**
     * Название процессинга SmartVista
     */
    public static final String SMARTVISTA = "SMARTVISTA";

    /**
     * Название процессинга OpenWay
     */
    public static final String OPENWAY = "OPENWAY";

    /**
     * Название процессинга Compass
     */
    public static final String COMPASS = "COMPASS";

    /**
     * Название процессинга CFT
     */
    public static final String CFT = "CFT";

    /**
     * Название процессинга PSP
     */
    public static final String PSP = "PSP";

    /**
     * Протокол Hypercom
     */
    public static final String HYPERCOM = "HYPERCOM";

    /**
     * Протокол Tieto
     */
    public static final String TIETO = "TIETO";

    /**
     * Протокол Golomt
     */
    public static final String GOLOMT = "GOLOMT";

    /**
     * Протокол SmRPOS Compass
     */
    public static final String SMRPOS_COMPASS = "SMRPOS_COMPASS";

    /**
     * Протокол softpos
     */
    public static final String SOFTPOS = "SOFTPOS";


    /**
     * Base package
     */
    public static final String PACKAGE_NAME = "ru.galtatra.basefinancialapp";

    /**
     * Package for Open Way
     */
    public static final String PACKAGE_NAME_OW = "ru.galtatra.basefinancialapp.ow";

    /**
     * Package for CFT
     */
    public static final String PACKAGE_NAME_CFT = "ru.galtatra.basefinancialapp.cft";

    /**
     * Package for SmartVista
     */
    public static final String PACKAGE_NAME_SMARTVISTA = "ru.galtatra.basefinancialapp.smartvista";

    /**
     * Package for Hypercom
     */
    public static final String PACKAGE_NAME_HYPERCOM = "ru.galtatra.basefinancialapp.hypercom";

    /**
     * Package for TPTP
     */
    public static final String PACKAGE_NAME_TPTP = "ru.galtatra.basefinancialapp.tptp";

    /**
     * Package for Tieto
     */
    public static final String PACKAGE_NAME_TIETO = "ru.galtatra.basefinancialapp.tieto";

    /**
     * Package for Golomt
     */
    public static final String PACKAGE_NAME_GOLOMT = "ru.galtatra.basefinancialapp.golomt";

    /**
     * Package for SmRPOS TPTP
     */
    public static final String PACKAGE_NAME_SMRPOS_TPTP = "ru.galtatra.smrpos.tptp";

    /**
     * Package for SoftPOS
     */
    public static final String PACKAGE_NAME_SOFTPOS = "ru.galtatra.softposapp";


    /**
     * Версия SDK
     */
    public static final int SDK_VERSION_VALUE = 1;

    /**
     * Ключи параметров ответа
     */
    public static class Resp {
        /**
         * Bundle keys for response fields, all with values starting with "response_". The other
         * side matches on the string value, not on the constant name, so renaming a constant is
         * harmless but editing its text breaks lookups.
         */
        public static final String RSP_CODE = "response_code";
        public static final String RSP_MSG = "response_message";
        public static final String RSP_REF_NO = "response_ref_no";
        public static final String RSP_TRANSACTION_ID = "response_transaction_id";
        public static final String RSP_CARD_NO = "response_card_no";
        public static final String RSP_CARD_TYPE = "response_card_type";
        public static final String RSP_REPORT_TEXT_DATA = "response_report_text_data";
        public static final String RSP_REPORT_IMG_FILE_PATH = "response_report_img_path";
        public static final String RSP_EXP_DATE = "response_exp_date";
        public static final String RSP_AMOUNT = "response_amount";
        public static final String RSP_ADD_AMOUNT = "response_additional_amount";
        public static final String RSP_AUTH_CODE = "response_auth_code";
        public static final String RSP_MERCHANT_NAME = "response_merchant_name";
        public static final String RSP_BATCH_NO = "response_batch_no";
        public static final String RSP_VOUCHER_NO = "response_voucher_no";
        public static final String RSP_HOST_CODE = "response_host_code";
        public static final String RSP_TERMINAL_ID = "response_terminal_id";
        public static final String RSP_MERCHANT_ID = "response_merchant_id";
        public static final String RSP_CARDHOLDER_NAME = "response_card_holder_name";
        public static final String RSP_ISSUER_NAME = "response_issuer_name";
        public static final String RSP_ACQUIRER_NAME = "response_acquirer_name";
        public static final String RSP_TRANS_TIME = "response_trans_time";
        public static final String RSP_TRANS_HOST_TIME = "response_trans_host_time";
        public static final String RSP_QRC_ID = "response_qrc_id";
        public static final String RSP_TRX_ID = "response_trx_id";
        public static final String RSP_TSI = "response_tsi";
        public static final String RSP_TVR = "response_tvr";
        public static final String RSP_APP_LABEL = "response_app_label";

        /**
         * Card-verification keys. Constant names are short, while the key texts can be much
         * longer, as with RSP_CD_CVM_FLAG.
         */
        public static final String RSP_CRYPTOGRAM = "response_cryptogram";
        public static final String RSP_NO_CVM_FLAG = "response_no_cvm_flag";
        public static final String RSP_SIGNATURE_FLAG = "response_signature_flag";
        public static final String RSP_ENTER_PIN_FLAG = "response_enter_pin_flag";
        public static final String RSP_CD_CVM_FLAG = "response_customer_device_cvm_performed_flag";
        public static final String RSP_CH_SIGNATURE = "response_cardholder_signature";
        public static final String RSP_CH_SIGNATURE_PATH = "response_cardholder_signature_path";
        public static final String RSP_OPER_TYPE = "response_oper_type";

        /**
         * Some of these keys hold list data, such as balances and report lists. The value type
         * stored under each key is set by whoever fills the Bundle, not by this class.
         */
        public static final String RSP_REQUEST_ID = "response_request_id";
        public static final String RSP_PAYMENT_SYSTEM_NAME = "response_payment_system_name";
        public static final String RSP_AVAILABLE_BALANCE = "response_available_balance";
        public static final String RSP_BALANCES_LIST_DATA = "response_balances_list_data";
        public static final String RSP_REPORT_LIST_DATA = "response_report_list_data";
        public static final String RSP_COMPLETION_REASON = "response_completion_reason";

        // userSpecificData (tlv data)
        public static final String RSP_EXTRA_TLV_DATA = "response_extra_tlv_data";

        /**
         * RSP_EXTRA_QR_CODE_DATA and its _BASE64 twin are separate keys, so a response may carry
         * either form of the QR payload, both, or neither.
         */
        public static final String RSP_EXTRA_BANK_TRANSACTION_ID = "response_bank_transaction_id";
        public static final String RSP_EXTRA_QR_CODE_DATA = "response_qr_code_data";
        public static final String RSP_EXTRA_QR_CODE_DATA_BASE64 = "response_qr_code_data_base64";

        /**
         * Private constructor keeps Resp a pure key namespace.
         */
        private Resp() {
        }
    }

    /**
     * Bundle keys for request fields. Most values start with "request_", but REQ_CURRENCY_CODE,
     * REQ_PHONE_NUMBER, REQ_MAIL_ADDRESS and REQ_TRANSACTION_ID use unprefixed text, so a prefix
     * check on "request_" would miss them.
     */
    public static class Req {
        public static final String REQ_AMOUNT = "request_amount";
        public static final String REQ_AUTH_CODE = "request_auth_code";
        public static final String REQ_MESSAGE = "request_message";
        public static final String REQ_CASH_AMOUNT = "request_cash_amount";
        public static final String REQ_REPORT_TYPE = "request_report_type";
        public static final String REQ_PRINT_TYPE = "request_print_type";
        public static final String REQ_TEXT_RECEIPTS = "request_text_receipts";
        public static final String REQ_BITMAP_RECEIPTS = "request_bitmap_receipts";
        public static final String REQ_PATH_RECEIPTS = "request_path_receipts";
        public static final String REQ_CURRENCY_CODE = "currency_code";
        public static final String REQ_CAPTION = "request_caption";
        public static final String REQ_PHONE_NUMBER = "phone_number";
        public static final String REQ_MAIL_ADDRESS = "mail_address";
        public static final String REQ_CRYPTOGRAM = "request_cryptogram";
        public static final String REQ_RECEIPT_NO = "request_receipt_no";
        public static final String REQ_TRANSACTION_ID = "transaction_id";
        /**
         * REQ_ORIGINAL_REF_NO and REQ_ORG_REF_NO, declared further down, hold the same text
         * "request_org_ref_no". Putting one into a Bundle overwrites whatever was stored under the
         * other.
         */
        public static final String REQ_ORIGINAL_REF_NO = "request_org_ref_no";
        public static final String REQ_ORIGINAL_TRANSACTION_ID = "request_original_transaction_id";
        public static final String REQ_ORIGINAL_TRANS_TIME = "request_original_trans_time";
        public static final String REQ_ORIGINAL_AMOUNT = "request_original_amount";
        public static final String REQ_QR_CODE_TIMEOUT = "request_qr_code_timeout";

        public static final String REQ_SERVICE_TYPE = "request_service_type";
        public static final String REQ_OPER_TYPE = "request_oper_type";
        public static final String REQ_SALE_REF_ID = "request_sale_ref_id";
        public static final String REQ_ORG_REF_NO = "request_org_ref_no";
        public static final String REQ_QR_CODE_DATA = "request_qr_code_data";
        public static final String REQ_QRC_ID = "request_qrc_id";
        public static final String REQ_TRX_ID = "request_trx_id";
        public static final String REQ_REQUEST_ID = "request_request_id";
        public static final String REQ_FLAG_WITHOUT_CLOSE_DAY = "request_flag_without_close_day";

        /**
         * Private constructor keeps Req a pure key namespace.
         */
        private Req() {
        }
    }

    /**
     * Top-level Bundle keys outside Req and Resp, with no "request_" or "response_" prefix.
     * SDK_VERSION is a key name and is separate from the int SDK_VERSION_VALUE above.
     */
    public final static String COMMAND_TYPE = "command_type";
    public final static String SDK_VERSION = "sdk_version";
    public final static String APP_ID = "app_id";
    public final static String APP_PACKAGE = "app_package";
    public final static String KIOSK_MODE = "kiosk_mode";

    /**
     * SALE and CANCEL take 2 and 3, the two numbers the service-type list below skips. Across
     * SALE, CANCEL and the service types, every number from 0 to 19 is used exactly once.
     */
    public final static int SALE = 2;
    public final static int CANCEL = 3;

    /**
     * Lint-only restriction for parameters typed as CommandType. Ints other than SALE or CANCEL
     * are only flagged by lint and still pass at runtime, because the annotation is
     * source-retained.
     */
    @IntDef({
            SALE,
            CANCEL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommandType {
    }

    /**
     * Request Code
     */
    public static final int REQUEST_CODE = 100;

    /**
     * типы сервиса
     */
    public static final int DEFAULT = 0;
    /**
     * Service-type numbers that message classes return from getType(). For example, CreditMsg
     * reports CREDIT (9) and IncAuthMsg reports INC_AUTH (15).
     */
    public static final int PRE_AUTH = 1;
    public static final int REFUND = 4;
    public static final int SETTLE = 5;
    public static final int CLOSE_DAY = 6;
    public static final int CANCEL_LAST_TRANSACTION = 7;
    public static final int BALINQ = 8;
    public static final int CREDIT = 9;
    public static final int EMV_ADVICE = 10;
    /**
     * The SBP values are not contiguous: 11 to 14 here and SBP_CANCEL at 17, with INC_AUTH and
     * COMPLETION in between.
     */
    public static final int SBP_SALE = 11;
    public static final int SBP_REFUND = 12;
    public static final int SBP_REQ_QR_CODE = 13;
    public static final int SBP_SHOW_QR_CODE = 14;
    public static final int INC_AUTH = 15;
    public static final int COMPLETION = 16;
    public static final int SBP_CANCEL = 17;
    public static final int TIP_TO_CARD = 18;
    public static final int SHOW_QR_CODE = 19;

    /**
     * READ_CARD stands alone at 99, outside both the 0–19 and 60–77 ranges.
     */
    public static final int READ_CARD = 99;

    /**
     * Second block, running from 60 to 77 with no gaps. LOAD_KEYS (63), LOG_ON (65), LOG_OFF (66),
     * KEY_BINDING (67) and INFO_KEYS (70) are the values reported by the key and session message
     * classes. A new value must avoid every existing one if a type number is to identify a single
     * message.
     */
    public static final int PRINT_TRANS_RSP = 60;
    public static final int PRINT_TOTAL_RSP = 61;
    public static final int CHECK_CONNECT = 62;
    public static final int LOAD_KEYS = 63;
    public static final int SERVICE = 64;
    public static final int LOG_ON = 65;
    public static final int LOG_OFF = 66;
    public static final int KEY_BINDING = 67;
    public static final int UPLOAD_LOGS = 68;
    public static final int SA_UPDATE = 69;
    public static final int INFO_KEYS = 70;
    public static final int PRINT_RECEIPTS = 71;
    /**
     * REQ_TRANSACTION_STATUS is an operation number and is unrelated to the Req.REQ_* string keys
     * despite its prefix.
     */
    public static final int REQ_TRANSACTION_STATUS = 72;
    public static final int SALE_CASH_BACK = 73;
    public static final int SALE_WITH_BIOMETRICS = 74;
    public static final int REFUND_WITH_BIOMETRICS = 75;
    public static final int SOFTWARE_INFO = 76;
    public static final int UNLOCKING_DB = 77;
}
