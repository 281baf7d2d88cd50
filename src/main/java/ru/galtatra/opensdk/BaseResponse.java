/*
 * Carries the parts every response shares: toBundle writes the command type, response code and
 * message, and fromBundle reads back only the code and message. The type needs no reading, because
 * each subclass returns a fixed one from getType. Subclasses supply getType and checkArgs. toLog
 * and toString give the shared part for logs.
 */
package ru.galtatra.opensdk;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Base of every response: the command type, which TransAPIImpl.handleResponse picks the response
 * class by, and the response code and message.
 */
public abstract class BaseResponse {
    private int rspCode;
    private String rspMsg;

    protected abstract int getType();

    protected abstract boolean checkArgs();

    @NonNull
    protected Bundle toBundle(@NonNull Bundle bundle) {
        // The receiver picks the response class from this type, so the class it builds already
        // returns the same value from getType.
        bundle.putInt(Constants.COMMAND_TYPE, getType());
        bundle.putInt(Constants.Resp.RSP_CODE, rspCode);
        bundle.putString(Constants.Resp.RSP_MSG, rspMsg);
        return bundle;
    }

    protected void fromBundle(Bundle bundle) {
        // Missing keys come back as 0 and null from IntentUtil, so a response that never set its
        // code travels and arrives as 0.
        rspCode = IntentUtil.getIntExtra(bundle, Constants.Resp.RSP_CODE);
        rspMsg = IntentUtil.getStringExtra(bundle, Constants.Resp.RSP_MSG);
    }

    /**
     * Код ответа, один из кодов TransResult
     */
    public int getRspCode() {
        return rspCode;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    /**
     * Текст ответа
     */
    public String getRspMsg() {
        return rspMsg;
    }

    public void setRspMsg(String rspMsg) {
        this.rspMsg = rspMsg;
    }

    public String toLog() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(String.format("Response Code: %d", getRspCode()));
        // A null or empty message leaves out the second line, so the log is just "Response Code:
        // 0".
        if (isAvailable(rspMsg)) {
            stringBuilder.append(String.format("\nResponse Message: %s", rspMsg));
        }
        return stringBuilder.toString();
    }

    @Override
    public String toString() {
        // A null message prints as "null" here.
        return getClass().getSimpleName() + " " + getType() + " " + rspCode + " " + rspMsg;
    }

    protected static boolean isAvailable(String value) {
        return value != null && !value.isEmpty();
    }

    protected static boolean isAvailable(List<?> value) {
        return value != null && !value.isEmpty();
    }
}
