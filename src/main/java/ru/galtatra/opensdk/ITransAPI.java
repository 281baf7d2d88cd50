package ru.galtatra.opensdk;

import android.content.Intent;

/**
 * Sends requests to the payment app and turns its answers into responses.
 */
public interface ITransAPI {
    /**
     * @return true when the payment app was started; the answer comes through onResult
     */
    boolean doTrans(BaseRequest request);

    /**
     * @return the typed response, or null for a result that is not a transaction's
     */
    BaseResponse onResult(int requestCode, int resultCode, Intent data);
}
