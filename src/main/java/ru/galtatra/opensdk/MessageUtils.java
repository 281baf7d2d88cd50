/*
 * Turns an incoming Intent into the matching request object, and gives callers outside the package
 * public static access to the per-message Bundle methods. generateRequest reads the integer under
 * "command_type" and records it as the current operation through TransUtils. It then picks the
 * Request nested in one of the message classes and lets that request's Bundle constructor fill it
 * from the Intent extras. The remaining methods only forward to the request or response they are
 * handed and hold no state of their own.
 */
package ru.galtatra.opensdk;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class MessageUtils {
    /**
     * Private so this holder of static helpers cannot be instantiated.
     */
    private MessageUtils() {
    }

    /**
     * @param intent Intent
     * @return instance BaseRequest or one of subclasses
     */
    public static BaseRequest generateRequest(Intent intent) {
        // An Intent without this extra yields the default 0, which then goes through the same
        // switch as any other value.
        final int commandType = intent.getIntExtra("command_type", 0);
        // The operation is recorded before the switch, so it is set even for a type that no case
        // matches and the method returns null.
        TransUtils.Companion.setCurrentOperation(commandType);
        // Case labels must be distinct compile-time constants, so two Constants entries with the
        // same value would stop this class from compiling. Each case hands the whole extras Bundle
        // to the request's package-private Bundle constructor, which in the message classes shown
        // calls that request's fromBundle.
        switch (commandType) {
            case Constants.PRE_AUTH:
                return new PreAuthMsg.Request(intent.getExtras());
            case Constants.SALE:
                return new SaleMsg.Request(intent.getExtras());
            case Constants.CANCEL:
                return new CancelMsg.Request(intent.getExtras());
            case Constants.REFUND:
                return new RefundMsg.Request(intent.getExtras());
            case Constants.SETTLE:
                return new SettleMsg.Request(intent.getExtras());
            case Constants.CLOSE_DAY:
                return new CloseDayMsg.Request(intent.getExtras());
            case Constants.CANCEL_LAST_TRANSACTION:
                return new CancelLastTransactionMsg.Request(intent.getExtras());
            case Constants.BALINQ:
                return new BalinqMsg.Request(intent.getExtras());
            case Constants.CREDIT:
                return new CreditMsg.Request(intent.getExtras());
            case Constants.SBP_REQ_QR_CODE:
                return new SBPRequestQRCodeMsg.Request(intent.getExtras());
            case Constants.SBP_SALE:
                return new SBPSaleMsg.Request(intent.getExtras());
            case Constants.SBP_REFUND:
                return new SBPRefundMsg.Request(intent.getExtras());
            case Constants.INC_AUTH:
                return new IncAuthMsg.Request(intent.getExtras());
            case Constants.COMPLETION:
                return new CompletionMsg.Request(intent.getExtras());
            case Constants.SBP_SHOW_QR_CODE:
                return new SBPShowQRCodeMsg.Request(intent.getExtras());
            case Constants.READ_CARD:
                return new ReadCardMsg.Request(intent.getExtras());
            // PrintTransMsg.Request and PrintTotalMsg.Request report these same two constants from
            // getType, so the type read here matches what they write back.
            case Constants.PRINT_TRANS_RSP:
                return new PrintTransMsg.Request(intent.getExtras());
            case Constants.PRINT_TOTAL_RSP:
                return new PrintTotalMsg.Request(intent.getExtras());
            case Constants.CHECK_CONNECT:
                return new CheckConnectMsg.Request(intent.getExtras());
            case Constants.LOAD_KEYS:
                return new LoadKeyMsg.Request(intent.getExtras());
            case Constants.SERVICE:
                return new ServiceMsg.Request(intent.getExtras());
            case Constants.LOG_ON:
                return new LogOn.Request(intent.getExtras());
            case Constants.LOG_OFF:
                return new LogOff.Request(intent.getExtras());
            case Constants.KEY_BINDING:
                return new KeyBindingMsg.Request(intent.getExtras());
            case Constants.UPLOAD_LOGS:
                return new UploadLogsMsg.Request(intent.getExtras());
            case Constants.SA_UPDATE:
                return new SaUpdateMsg.Request(intent.getExtras());
            case Constants.INFO_KEYS:
                return new KeysInfoMsg.Request(intent.getExtras());
            case Constants.PRINT_RECEIPTS:
                return new PrintMsg.Request(intent.getExtras());
            case Constants.REQ_TRANSACTION_STATUS:
                return new RequestTransactionStatusMsg.Request(intent.getExtras());
            case Constants.SALE_CASH_BACK:
                return new SaleCashBackMsg.Request(intent.getExtras());
            case Constants.UNLOCKING_DB:
                return new UnlockingDbMsg.Request(intent.getExtras());
            case Constants.SOFTWARE_INFO:
                return new SoftwareInfoMsg.Request(intent.getExtras());
            case Constants.SHOW_QR_CODE:
                return new ShowQrCodeMsg.Request(intent.getExtras());
        }
        // Reached for any command type without a case, so callers get null rather than an
        // exception and must check for it.
        return null;
    }

    /**
     * The request classes shown declare getType and fromBundle protected, so these public statics
     * let code outside the package call them; toBundle and checkArgs are forwarded as well.
     */
    public static int getType(@NonNull BaseRequest request) {
        return request.getType();
    }

    @NonNull
    public static Bundle toBundle(@NonNull BaseRequest request, @NonNull Bundle bundle) {
        // Returns whatever the request returns; in the classes shown that is the same Bundle
        // passed in, with the request's keys added.
        return request.toBundle(bundle);
    }

    public static void fromBundle(@NonNull BaseRequest request, Bundle bundle) {
        // The bundle is not marked @NonNull here, so what a null does depends on the request's own
        // fromBundle.
        request.fromBundle(bundle);
    }

    public static boolean checkArgs(@NonNull BaseRequest request) {
        return request.checkArgs();
    }

    /**
     * The response classes shown declare getType and checkArgs protected, and ReadCardMsg.Response
     * also declares toBundle protected, so outside the package these forwarders are the way to
     * reach them.
     */
    public static int getType(@NonNull BaseResponse response) {
        return response.getType();
    }

    @NonNull
    public static Bundle toBundle(@NonNull BaseResponse response, @NonNull Bundle bundle) {
        return response.toBundle(bundle);
    }

    public static void fromBundle(@NonNull BaseResponse response, Bundle bundle) {
        response.fromBundle(bundle);
    }

    public static boolean checkArgs(@NonNull BaseResponse response) {
        return response.checkArgs();
    }
}
