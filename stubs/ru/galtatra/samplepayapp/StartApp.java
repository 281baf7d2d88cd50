/*
 * START OF THE APP, not a test: Robolectric is this project's Android host. This launches
 * MainActivity from the manifest, with the payment-app stand-in (PaymentApp) installed, and prints
 * its first screen: the toolbar title, the drawer items and the texts and fields on the screen.
 * Run it with the README's start command (mvn -B test -Dtest=StartApp).
 */
package ru.galtatra.samplepayapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ru.galtatra.basefinancialapp.PaymentApp;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        PaymentApp.install(true);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        StringBuilder screen = new StringBuilder("\n=== " + activity.getSupportActionBar().getTitle() + " ===\n");
        Menu drawer = activity.navigationView.getMenu();
        for (int i = 0; i < drawer.size(); i++) {
            screen.append("[drawer] ").append(drawer.getItem(i).getTitle())
                    .append(drawer.getItem(i).isEnabled() ? "" : " (disabled)").append('\n');
        }
        describe(activity.findViewById(R.id.main_content), screen);
        System.out.println(screen);
    }

    private static void describe(View view, StringBuilder screen) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            screen.append('[').append(view.getClass().getSimpleName()).append("] ").append(text.getText());
            if (text.getHint() != null) {
                screen.append(" (").append(text.getHint()).append(')');
            }
            screen.append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
