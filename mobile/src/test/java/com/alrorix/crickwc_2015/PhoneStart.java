/*
 * Runs the whole phone start inside Robolectric and prints what the user would see. It starts a
 * scores server, sets the device's ANDROID_ID and launches SplashActivity, then waits for it to
 * finish. MainActivity is built from the intent the splash started. The test prints the title,
 * each match page, the four switch states and whether the watch-app button shows. It asserts
 * nothing; the printed lines are its result.
 */
package com.alrorix.crickwc_2015;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alrorix.crickwc_2015.activity.MainActivity;
import com.alrorix.crickwc_2015.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.scores.ScoresServer;

/**
 * The phone app's start (see README): launches SplashActivity against the stand-in scores server
 * as the launcher does, and prints what MainActivity then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneStart {

    @Test
    public void start() throws Exception {
        ScoresServer server = Host.startServer();
        // The server is stopped in finally, so a failure anywhere below still shuts it down.
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Set before anything launches, so any read of ANDROID_ID during the start sees
            // Host.DEVICE_ID.
            Host.giveDeviceId(app);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Idles the main looper until the splash finishes, failing after ten seconds if its
            // loading never answers.
            Host.runUntil(splash::isFinishing);
            Intent next = shadowOf(splash).getNextStartedActivity();
            // Passing the splash's own intent gives MainActivity exactly what the launch handed
            // over.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

            System.out.println("== " + main.getSupportActionBar().getTitle() + " ==");
            ViewPager pager = (ViewPager) main.findViewById(R.id.matchPager);
            PagerAdapter adapter = pager.getAdapter();
            // When the pager is hidden, the no-data text is printed first and the page loop still
            // runs over the adapter's count.
            if (pager.getVisibility() != View.VISIBLE) {
                System.out.println(((TextView) main.findViewById(R.id.nodataTv)).getText());
            }
            for (int i = 0; i < adapter.getCount(); i++) {
                // Each page is built straight into a throwaway container, so its texts can be read
                // without scrolling the pager.
                View page = (View) adapter.instantiateItem(new FrameLayout(app), i);
                System.out.println("Page " + (i + 1) + ": " + text(page, R.id.matchNameTv) + " | "
                        + text(page, R.id.matchTeamsTv) + " | " + text(page, R.id.matchStadiumTv) + " | "
                        + text(page, R.id.matchStatusTv));
            }
            // The four switches are printed in this fixed order, each as its label followed by on
            // or off.
            for (int id : new int[] {R.id.switchLiveScore, R.id.switchNews, R.id.switchAlertSounds,
                    R.id.switchAlertVibrate}) {
                Switch toggle = (Switch) main.findViewById(id);
                System.out.println(toggle.getText() + ": " + (toggle.isChecked() ? "on" : "off"));
            }
            View wearButton = main.findViewById(R.id.wearAppBtn);
            System.out.println("Watch-app button: "
                    + (wearButton.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        } finally {
            server.stop();
        }
    }

    /**
     * Reads one text view of a built page by its id; the id must exist in the page layout or this
     * throws.
     */
    private static CharSequence text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText();
    }
}
