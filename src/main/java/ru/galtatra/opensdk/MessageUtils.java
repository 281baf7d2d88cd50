package ru.galtatra.opensdk;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Static helpers that build a request from an incoming Intent and let other packages reach the
 * protected members of requests and responses.
 */
public class MessageUtils {
    private MessageUtils() {
    }

    /**
     * @param intent Intent
     * @return instance BaseRequest or one of subclasses
     */
    public static BaseRequest generateRequest(Intent intent) {
        // A missing "command_type" extra reads as 0, which matches no case, so the method returns
        // null.
        final int commandType = intent.getIntExtra("command_type", 0);
        // The current operation is recorded before the type is checked, so it is set even when no
        // request is built.
        TransUtils.Companion.setCurrentOperation(commandType);
        // Each case must equal the getType() value of the class it builds. For example, case 71
        // builds PrintMsg.Request, whose getType() returns 71. The order of the cases has no
        // effect.
        switch (commandType) {
            case 1:
                return new PreAuthMsg.Request(intent.getExtras());
            case 2:
                return new SaleMsg.Request(intent.getExtras());
            case 3:
                return new CancelMsg.Request(intent.getExtras());
            case 4:
                return new RefundMsg.Request(intent.getExtras());
            case 5:
                return new SettleMsg.Request(intent.getExtras());
            case 6:
                return new CloseDayMsg.Request(intent.getExtras());
            case 7:
                return new CancelLastTransactionMsg.Request(intent.getExtras());
            case 8:
                return new BalinqMsg.Request(intent.getExtras());
            case 9:
                return new CreditMsg.Request(intent.getExtras());
            case 13:
                return new SBPRequestQRCodeMsg.Request(intent.getExtras());
            case 11:
                return new SBPSaleMsg.Request(intent.getExtras());
            case 12:
                return new SBPRefundMsg.Request(intent.getExtras());
            case 15:
                return new IncAuthMsg.Request(intent.getExtras());
            case 16:
                return new CompletionMsg.Request(intent.getExtras());
            case 14:
                return new SBPShowQRCodeMsg.Request(intent.getExtras());
            case 99:
                return new ReadCardMsg.Request(intent.getExtras());
            case 60:
                return new PrintTransMsg.Request(intent.getExtras());
            case 61:
                return new PrintTotalMsg.Request(intent.getExtras());
            case 62:
                return new CheckConnectMsg.Request(intent.getExtras());
            case 63:
                return new LoadKeyMsg.Request(intent.getExtras());
            case 64:
                return new ServiceMsg.Request(intent.getExtras());
            case 65:
                return new LogOn.Request(intent.getExtras());
            case 66:
                return new LogOff.Request(intent.getExtras());
            case 67:
                return new KeyBindingMsg.Request(intent.getExtras());
            case 68:
                return new UploadLogsMsg.Request(intent.getExtras());
            case 69:
                return new SaUpdateMsg.Request(intent.getExtras());
            case 70:
                return new KeysInfoMsg.Request(intent.getExtras());
            case 71:
                return new PrintMsg.Request(intent.getExtras());
            case 72:
                return new RequestTransactionStatusMsg.Request(intent.getExtras());
            case 73:
                return new SaleCashBackMsg.Request(intent.getExtras());
            case 77:
                return new UnlockingDbMsg.Request(intent.getExtras());
            case 76:
                return new SoftwareInfoMsg.Request(intent.getExtras());
            case 19:
                return new ShowQrCodeMsg.Request(intent.getExtras());
        }
        // Unknown command types yield null, so callers must check the result.
        return null;
    }

    /**
     * The request classes declare getType protected, and this wrapper in the same package exposes
     * it to other packages.
     */
    public static int getType(@NonNull BaseRequest request) {
        return request.getType();
    }

    @NonNull
    public static Bundle toBundle(@NonNull BaseRequest request, @NonNull Bundle bundle) {
        return request.toBundle(bundle);
    }

    /**
     * fromBundle is protected in the request classes. This wrapper lets other packages refill an
     * existing request from a bundle.
     */
    public static void fromBundle(@NonNull BaseRequest request, Bundle bundle) {
        request.fromBundle(bundle);
    }

    public static boolean checkArgs(@NonNull BaseRequest request) {
        return request.checkArgs();
    }

    /**
     * These are the response counterparts of the wrappers above. The response classes also declare
     * checkArgs and toBundle protected.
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
