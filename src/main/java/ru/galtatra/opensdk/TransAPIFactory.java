package ru.galtatra.opensdk;

import android.app.Activity;

public class TransAPIFactory {
    private TransAPIFactory() {
    }

    /**
     * @param activity the activity that starts the payment app and receives its results
     */
    public static ITransAPI createTransAPI(Activity activity) {
        return new TransAPIImpl(activity);
    }
}
