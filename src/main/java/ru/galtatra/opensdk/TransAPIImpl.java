/*
 * Sends a request message to another app through an Intent and turns the Intent that comes back
 * into the matching response object. doTrans takes the first available protocol, packs the message
 * bundle plus the SDK version and the caller's package name into the Intent, and starts it for a
 * result under Constants.REQUEST_CODE. onResult later accepts only that request code with a
 * non-null Intent, and handleResponse chooses the response class from the "command_type" extra.
 * The Activity given to the constructor is kept and used both to look up protocols and to launch
 * the request.
 */
package ru.galtatra.opensdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.List;

class TransAPIImpl implements ITransAPI {
    /**
     * The result is delivered to this activity, and onResult takes the request code, result code
     * and Intent of that activity result.
     */
    private final Activity mActivity;

    TransAPIImpl(Activity activity) {
        mActivity = activity;
    }

    @Override
    public boolean doTrans(BaseRequest message) {

        // Only the first list entry is used below, so the order of this list decides which target
        // receives the request.
        List<Protocol> availableProtocols = Protocol.getAvailableProtocols0(mActivity);

        // No Intent is built or launched when no protocol exists; this is checked before the
        // message's own arguments.
        if (availableProtocols.isEmpty()) {
            Log.e("EDC API", "doTrans: no protocols found");
            return false;
        }

        // Every message class in these files returns true here, so this branch fails only for a
        // class whose checkArgs rejects its fields.
        if (!message.checkArgs()) {
            Log.e("EDC API", "checkArgs fail");
            return false;
        }

        Uri dataUri = availableProtocols.get(0).getURI();

        // The protocol's action and URI together address the target that handles the request.
        Intent intent = new Intent(availableProtocols.get(0).getAction(), dataUri);
        intent.setData(dataUri);
        // The message writes its fields into a fresh Bundle; sdk_version and app_package are put
        // afterwards, so they replace any message keys with the same names.
        intent.putExtras(message.toBundle(new Bundle()));
        intent.putExtra("sdk_version", Constants.SDK_VERSION_VALUE);
        intent.putExtra("app_package", mActivity.getPackageName());

        // onResult accepts only results under this same request code.
        mActivity.startActivityForResult(intent, Constants.REQUEST_CODE);

        // True only means the activity was started; the operation's outcome arrives later through
        // onResult.
        return true;
    }

    @Override
    public BaseResponse onResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes belong to the host's own activities and are ignored, and
        // a missing Intent gives null as well.
        if (requestCode != Constants.REQUEST_CODE || data == null)
            return null;

        return handleResponse(data);
    }

    private BaseResponse handleResponse(@NonNull Intent intent) {
        // The responding app sets this extra; when it is absent the type reads as 0.
        int intentType = intent.getIntExtra("command_type", 0);

        switch (intentType) {
            case Constants.PRE_AUTH:
                // Each case hands the full extras to the response's Bundle constructor, which
                // restores the base fields and any fields the response adds.
                return new PreAuthMsg.Response(intent.getExtras());
            case Constants.SALE:
                return new SaleMsg.Response(intent.getExtras());
            case Constants.CANCEL:
                return new CancelMsg.Response(intent.getExtras());
            case Constants.REFUND:
                return new RefundMsg.Response(intent.getExtras());
            case Constants.SETTLE:
                return new SettleMsg.Response(intent.getExtras());
            case Constants.CLOSE_DAY:
                return new CloseDayMsg.Response(intent.getExtras());
            case Constants.CANCEL_LAST_TRANSACTION:
                return new CancelLastTransactionMsg.Response(intent.getExtras());
            case Constants.BALINQ:
                return new BalinqMsg.Response(intent.getExtras());
            case Constants.CREDIT:
                return new CreditMsg.Response(intent.getExtras());
            case Constants.SBP_SALE:
                return new SBPSaleMsg.Response(intent.getExtras());
            case Constants.SBP_REFUND:
                return new SBPRefundMsg.Response(intent.getExtras());
            case Constants.SBP_REQ_QR_CODE:
                return new SBPRequestQRCodeMsg.Response(intent.getExtras());
            case Constants.SBP_SHOW_QR_CODE:
                return new SBPShowQRCodeMsg.Response(intent.getExtras());
            case Constants.INC_AUTH:
                return new IncAuthMsg.Response(intent.getExtras());
            case Constants.COMPLETION:
                return new CompletionMsg.Response(intent.getExtras());
            case Constants.READ_CARD:
                return new ReadCardMsg.Response(intent.getExtras());
            case Constants.PRINT_TRANS_RSP:
                return new PrintTransMsg.Response(intent.getExtras());
            case Constants.PRINT_TOTAL_RSP:
                return new PrintTotalMsg.Response(intent.getExtras());
            case Constants.CHECK_CONNECT:
                return new CheckConnectMsg.Response(intent.getExtras());
            case Constants.LOAD_KEYS:
                return new LoadKeyMsg.Response(intent.getExtras());
            case Constants.SERVICE:
                return new ServiceMsg.Response(intent.getExtras());
            case Constants.LOG_ON:
                return new LogOn.Response(intent.getExtras());
            case Constants.LOG_OFF:
                return new LogOff.Response(intent.getExtras());
            case Constants.KEY_BINDING:
                return new KeyBindingMsg.Response(intent.getExtras());
            case Constants.UPLOAD_LOGS:
                return new UploadLogsMsg.Response(intent.getExtras());
            case Constants.SA_UPDATE:
                return new SaUpdateMsg.Response(intent.getExtras());
            case Constants.INFO_KEYS:
                return new KeysInfoMsg.Response(intent.getExtras());
            case Constants.PRINT_RECEIPTS:
                return new PrintMsg.Response(intent.getExtras());
            case Constants.REQ_TRANSACTION_STATUS:
                return new RequestTransactionStatusMsg.Response(intent.getExtras());
            case Constants.SALE_CASH_BACK:
                return new SaleCashBackMsg.Response(intent.getExtras());
            case Constants.SHOW_QR_CODE:
                return new ShowQrCodeMsg.Response(intent.getExtras());
            case Constants.SOFTWARE_INFO:
                return new SoftwareInfoMsg.Response(intent.getExtras());
            case Constants.UNLOCKING_DB:
                return new UnlockingDbMsg.Response(intent.getExtras());
            // Any type not listed gives null, so callers must handle null both from here and from
            // the early return in onResult.
            default:
                return null;
        }
    }
}
