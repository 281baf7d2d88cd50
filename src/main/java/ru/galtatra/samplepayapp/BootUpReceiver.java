/*
 * Starts MainActivity in a new task on every broadcast this receiver gets, logging a warning
 * first; it does not look at the intent's action.
 */
package ru.galtatra.samplepayapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BootUpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("POS", "START");
        Intent i = new Intent(context, MainActivity.class);
        // The receiver's context is not an activity, so the new-task flag is needed to start one
        // from it.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
