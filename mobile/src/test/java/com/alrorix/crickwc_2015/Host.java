package com.alrorix.crickwc_2015;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import stubs.scores.ScoresServer;

/**
 * The host's part in the phone's tests and start: the scores server, the device's ANDROID_ID,
 * and running the main looper until the app's background work has answered.
 */
public final class Host {

    public static final String DEVICE_ID = "host-device-1";

    private Host() {
    }

    public static ScoresServer startServer() throws Exception {
        return ScoresServer.start(0);
    }

    public static void giveDeviceId(Context context) {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }

    /** The texts of every TextView under the view, one a line. */
    public static String allText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
