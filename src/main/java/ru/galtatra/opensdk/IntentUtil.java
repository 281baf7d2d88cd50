package ru.galtatra.opensdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads values from a bundle (null or 0 when the key is missing) and tells which payment app is
 * installed.
 */
public class IntentUtil {
    private IntentUtil() {
    }

    public static String getStringExtra(Bundle bundle, String key) {
        return bundle.getString(key);
    }

    public static int getIntExtra(Bundle bundle, String key) {
        return bundle.getInt(key);
    }

    public static long getLongExtra(Bundle bundle, String key) {
        return bundle.getLong(key);
    }

    public static byte[] getByteArrayExtra(Bundle bundle, String key) {
        return bundle.getByteArray(key);
    }

    public static ArrayList<String> getStringArrayListExtra(Bundle bundle, String key) {
        return bundle.getStringArrayList(key);
    }

    public static <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(Bundle bundle, String key) {
        return bundle.getParcelableArrayList(key);
    }

    /**
     * Whether a payment app of Protocol's list is installed.
     */
    public static boolean isBaseAppInstalled(Context context) {
        return getBaseAppInstalledName(context) != null;
    }

    /**
     * Package of the first payment app found, the one TransAPIImpl.doTrans sends to; null when
     * none is installed.
     */
    public static String getBaseAppInstalledName(Context context) {
        List<Protocol> protocols = Protocol.getAvailableProtocols0(context);
        return protocols.isEmpty() ? null : protocols.get(0).getPackageName();
    }
}
