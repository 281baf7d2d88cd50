package ru.galtatra.opensdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Sends a request as an activity intent to the first available protocol and turns the result
 * intent back into a typed response.
 */
class TransAPIImpl implements ITransAPI {
    private final Activity mActivity;

    TransAPIImpl(Activity activity) {
        mActivity = activity;
    }

    @Override
    public boolean doTrans(BaseRequest message) {

        List<Protocol> availableProtocols = Protocol.getAvailableProtocols0(mActivity);

        // With no protocol, nothing is launched and false is returned before the arguments are
        // even checked.
        if (availableProtocols.isEmpty()) {
            Log.e("EDC API", "doTrans: no protocols found");
            return false;
        }

        if (!message.checkArgs()) {
            Log.e("EDC API", "checkArgs fail");
            return false;
        }

        // Only the first protocol is used, so list order decides which handler receives the
        // request.
        Uri dataUri = availableProtocols.get(0).getURI();

        Intent intent = new Intent(availableProtocols.get(0).getAction(), dataUri);
        intent.setData(dataUri);
        intent.putExtras(message.toBundle(new Bundle()));
        // Set after putExtras, so these two keys overwrite any same-named keys that came from the
        // message bundle.
        intent.putExtra("sdk_version", 1); // SDK version
        intent.putExtra("app_package", mActivity.getPackageName());

        // 100 must stay equal to the request code that onResult accepts.
        mActivity.startActivityForResult(intent, 100);

        // True means the activity was started, not that the operation succeeded. The outcome
        // arrives later through onResult.
        return true;
    }

    @Override
    public BaseResponse onResult(int requestCode, int resultCode, Intent data) {
        // Results for any other request code, or without a data intent, yield null.
        if (requestCode != 100 || data == null)
            return null;

        return handleResponse(data);
    }

    private BaseResponse handleResponse(@NonNull Intent intent) {
        // The response class is chosen by "command_type" in the result, not by the request that
        // was sent. A missing key gives 0, which falls to default and returns null.
        int intentType = intent.getIntExtra("command_type", 0);

        // Each case number must equal that Response class's getType value. Unlisted numbers, such
        // as 10, return null. Reaching any case means the result intent carried extras.
        switch (intentType) {
            case 1:
                return new PreAuthMsg.Response(intent.getExtras());
            case 2:
                return new SaleMsg.Response(intent.getExtras());
            case 3:
                return new CancelMsg.Response(intent.getExtras());
            case 4:
                return new RefundMsg.Response(intent.getExtras());
            case 5:
                return new SettleMsg.Response(intent.getExtras());
            case 6:
                return new CloseDayMsg.Response(intent.getExtras());
            case 7:
                return new CancelLastTransactionMsg.Response(intent.getExtras());
            case 8:
                return new BalinqMsg.Response(intent.getExtras());
            case 9:
                return new CreditMsg.Response(intent.getExtras());
            case 11:
                return new SBPSaleMsg.Response(intent.getExtras());
            case 12:
                return new SBPRefundMsg.Response(intent.getExtras());
            case 13:
                return new SBPRequestQRCodeMsg.Response(intent.getExtras());
            case 14:
                return new SBPShowQRCodeMsg.Response(intent.getExtras());
            case 15:
                return new IncAuthMsg.Response(intent.getExtras());
            case 16:
                return new CompletionMsg.Response(intent.getExtras());
            case 99:
                return new ReadCardMsg.Response(intent.getExtras());
            case 60:
                return new PrintTransMsg.Response(intent.getExtras());
            case 61:
                return new PrintTotalMsg.Response(intent.getExtras());
            case 62:
                return new CheckConnectMsg.Response(intent.getExtras());
            case 63:
                return new LoadKeyMsg.Response(intent.getExtras());
            case 64:
                return new ServiceMsg.Response(intent.getExtras());
            case 65:
                return new LogOn.Response(intent.getExtras());
            case 66:
                return new LogOff.Response(intent.getExtras());
            case 67:
                return new KeyBindingMsg.Response(intent.getExtras());
            case 68:
                return new UploadLogsMsg.Response(intent.getExtras());
            case 69:
                return new SaUpdateMsg.Response(intent.getExtras());
            case 70:
                return new KeysInfoMsg.Response(intent.getExtras());
            case 71:
                return new PrintMsg.Response(intent.getExtras());
            case 72:
                return new RequestTransactionStatusMsg.Response(intent.getExtras());
            case 73:
                return new SaleCashBackMsg.Response(intent.getExtras());
            case 19:
                return new ShowQrCodeMsg.Response(intent.getExtras());
            case 76:
                return new SoftwareInfoMsg.Response(intent.getExtras());
            case 77:
                return new UnlockingDbMsg.Response(intent.getExtras());
            default:
                return null;
        }
    }
}
