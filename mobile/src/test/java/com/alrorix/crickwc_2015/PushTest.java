/*
 * Robolectric tests of push handling. push broadcasts a GCM-shaped intent with fixed match, team,
 * score and player extras and checks it reached GcmIntentService. It then runs the service
 * synchronously and idles the main looper, so any started activity or posted notification is
 * recorded. Each test reads the outcome from the shadow NotificationManager, the application's
 * started-activity queue, the vibrator or the saved news. The lock-screen tests build
 * LockScreenActivity straight from an intent to check how each event type is drawn and that it
 * closes itself after ten seconds.
 */
package com.alrorix.crickwc_2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.alrorix.crickwc_2015.activity.LockScreenActivity;
import com.alrorix.crickwc_2015.activity.MainActivity;
import com.alrorix.crickwc_2015.activity.MessageActivity;
import com.alrorix.crickwc_2015.activity.ScoreShowActivity;
import com.alrorix.crickwc_2015.activity.WearMessageActivity;
import com.alrorix.crickwc_2015.services.GcmIntentService;
import com.alrorix.crickwc_2015.services.GcmServices;
import com.alrorix.crickwc_2015.utils.Utill;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

/** Push registration, push handling, the lock-screen popup and the news screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends WithScoresServer {

    /** A push as GCM delivers it: through the manifest's receiver to GcmIntentService. */
    private void push(String type, String showBoth) {
        // Only TYPE and IS_SHOW_BOTH vary between tests, and either may be null to cover a push
        // without that extra.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("MATCH_ID", "40").putExtra("TEAM_VS", "NZ Vs BAN").putExtra("TYPE", type)
                .putExtra("TEAM", "NZ").putExtra("TEAM_SCORE", "216/4").putExtra("PLAYER", "T. Warden")
                .putExtra("PLAYER_SCORE", "88 (73)").putExtra("PLAYER_STATICS", "8 fours")
                .putExtra("IS_SHOW_BOTH", showBoth);
        // The broadcast is delivered on the main looper, where GcmBroadcastReceiver starts the
        // service under a wake lock.
        app.sendBroadcast(push);
        ShadowLooper.idleMainLooper();
        // Robolectric records the started service instead of running it, so the next lines create
        // it and run its work by hand.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        // handleIntent runs the service's work on this thread, so everything it does has happened
        // before the assertions.
        Robolectric.buildIntentService(GcmIntentService.class, started).create().handleIntent();
        ShadowLooper.idleMainLooper();
    }

    private Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getNotification(id);
    }

    private Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void homeRegistersThisInstallWithTheServer() throws Exception {
        // A post that fails leaves the install unregistered, so the next launch tries again.
        server.stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        // execute uses AsyncTask's serial executor, so once this empty task finishes, any task
        // home queued before it has finished too.
        AsyncTask<Void, Void, Void> queuedAfter = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... none) {
                return null;
            }
        }.execute();
        Host.runUntil(() -> queuedAfter.getStatus() == AsyncTask.Status.FINISHED);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(GcmServices.IS_GCM_REG, false));

        server = Host.startServer();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Fetches the registration id to compare against what the server stored under
        // Host.DEVICE_ID.
        String id = GoogleCloudMessaging.getInstance(app).register("YOUR_GCM_SENDER_ID");
        // Waits until the server holds that id for this device; only then is the registered flag
        // checked.
        Host.runUntil(() -> id.equals(server.registrationOf(Host.DEVICE_ID)));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(GcmServices.IS_GCM_REG, false));
    }

    @Test
    public void newsPushIsSavedAndNotifiedAndOpensTheNewsScreen() {
        // A news push is notified and saved even with show-both off.
        push("NEWS", "NO");

        // News uses GcmIntentService's own notification id, separate from the score alert's, so
        // the two never replace each other.
        Notification news = notification(GcmIntentService.NOTIFICATION_ID);
        assertEquals("NZ", news.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("216/4", news.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MessageActivity.class.getName(),
                shadowOf(news.contentIntent).getSavedIntent().getComponent().getClassName());

        // Built without an intent, because the screen shows only what the push saved.
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals("NZ", ((TextView) screen.findViewById(R.id.newsTitleTv)).getText().toString());
        assertEquals("216/4", ((TextView) screen.findViewById(R.id.newsTextTv)).getText().toString());
        assertEquals("T. Warden", ((TextView) screen.findViewById(R.id.newsPlayerTv)).getText().toString());
        assertEquals("88 (73)", ((TextView) screen.findViewById(R.id.newsPlayerScoreTv)).getText().toString());
    }

    @Test
    public void newsPushWithHotNewsOffIsDropped() {
        // With hot news off, the push is dropped before anything is saved, even with show-both on.
        Utill.setNotificationHotNews(app, false);
        push("NEWS", "YES");
        assertNull(notification(GcmIntentService.NOTIFICATION_ID));
        // The title still reads as getNotificationMessage's default, so nothing was stored.
        assertEquals("", Utill.getNotificationMessage(app)[0]);
    }

    @Test
    public void scorePushGoesToTheWatchOnlyWhenPaid() {
        // Without the in-app status, a show-both NO score push starts no activity.
        push("4 Runs", "NO");
        assertNull(nextActivity());

        // Once active, the same push starts WearMessageActivity with the NOTIFICATION action and
        // posts no phone score alert.
        Utill.setInAppStatus(app, true);
        push("4 Runs", "NO");
        Intent wear = nextActivity();
        assertEquals(WearMessageActivity.class.getName(), wear.getComponent().getClassName());
        assertEquals("NOTIFICATION", wear.getStringExtra("DO_ACTION"));
        assertNull(notification(Utill.SCORE_NOTIFICATION_ID));
    }

    @Test
    public void scorePushShownBothVibratesPopsUpAndNotifies() {
        // With every setting at its default of on, show-both YES vibrates, starts the lock-screen
        // popup and posts a score alert.
        push("6 Runs", "YES");

        assertTrue(shadowOf((Vibrator) app.getSystemService(Vibrator.class)).isVibrating());
        Intent popup = nextActivity();
        assertEquals(LockScreenActivity.class.getName(), popup.getComponent().getClassName());
        assertEquals("6 Runs", popup.getStringExtra("TYPE"));
        assertEquals("NZ", popup.getStringExtra("TEAM_NAME"));
        assertEquals("216/4", popup.getStringExtra("TEAM_SCORE"));
        assertEquals("T. Warden", popup.getStringExtra("PLAYER"));

        Notification score = notification(Utill.SCORE_NOTIFICATION_ID);
        assertEquals("216/4", score.extras.getString(Notification.EXTRA_TEXT));
        // Both flags are ORed in because the sound and vibrate settings default to on.
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, score.defaults);
        assertEquals(ScoreShowActivity.class.getName(),
                shadowOf(score.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pushWithoutTypeOrShowBothIsHandledAndReleasesItsWakeLock() {
        // A null show-both posts no score alert, yet the service still lets go of the receiver's
        // wake lock.
        push("4 Runs", null);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertNull(notification(Utill.SCORE_NOTIFICATION_ID));

        // With no type, a push counts as a live score.
        push(null, "YES");
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        Intent popup = nextActivity();
        assertEquals(LockScreenActivity.class.getName(), popup.getComponent().getClassName());
        TextView run = (TextView) Robolectric.buildActivity(LockScreenActivity.class, popup).setup().get()
                .findViewById(R.id.runTypeTv);
        // The popup shows no event text for the missing type.
        assertEquals("", run.getText().toString());
    }

    @Test
    public void scoreAlertsFollowTheSettings() {
        // With both alert settings off, nothing vibrates and the score alert's defaults are 0.
        Utill.setNotificationAlertVibrate(app, false);
        Utill.setNotificationAlertSounds(app, false);
        push("6 Runs", "YES");
        assertFalse(shadowOf((Vibrator) app.getSystemService(Vibrator.class)).isVibrating());
        assertEquals(0, notification(Utill.SCORE_NOTIFICATION_ID).defaults);

        // With live score off, not even the paid watch route starts an activity for a score push.
        Utill.setNotificationLiveScore(app, false);
        Utill.setInAppStatus(app, true);
        // Drains the popup the previous push started, so the next check sees only what the new
        // push starts.
        nextActivity();
        push("OUT-LBW", "YES");
        assertNull(nextActivity());
    }

    /**
     * Builds the popup directly, with the same extra names lockScreenPopupCricket sets.
     */
    private ActivityController<LockScreenActivity> popup(String type) {
        Intent intent = new Intent(app, LockScreenActivity.class).putExtra("TYPE", type)
                .putExtra("TEAM_NAME", "NZ").putExtra("TEAM_SCORE", "216/4").putExtra("PLAYER", "T. Warden");
        return Robolectric.buildActivity(LockScreenActivity.class, intent).setup();
    }

    /** The event as the popup shows it, with its text size in sp. */
    private String event(String type) {
        TextView run = (TextView) popup(type).get().findViewById(R.id.runTypeTv);
        // Text size in pixels divided by scaledDensity gives sp, truncated to an int; at a
        // scaledDensity of 1.0, 170 px gives "6@170".
        return run.getText() + "@" + (int) (run.getTextSize() / app.getResources().getDisplayMetrics().scaledDensity);
    }

    @Test
    public void lockScreenShowsEachKindOfScoreEvent() {
        // 6 Runs shows 6 at 170 sp, OUT-LBW shows OUT LBW at 70 sp, RUNS_2 shows 2 at 100 sp and
        // WIDE stays WIDE at 85 sp, so both run-type spellings are covered.
        assertEquals("6@170", event("6 Runs"));
        assertEquals("OUT LBW@70", event("OUT-LBW"));
        assertEquals("2@100", event("RUNS_2"));
        assertEquals("WIDE@85", event("WIDE"));
    }

    @Test
    public void lockScreenShowsTheEventAndClosesAfterTenSeconds() {
        // The keyguard lock exposes the shared keyguard state, letting the test see the popup
        // disable it while shown and restore it on destroy.
        KeyguardManager.KeyguardLock keyguard = app.getSystemService(KeyguardManager.class).newKeyguardLock("test");
        ActivityController<LockScreenActivity> shown = popup("4 Runs");
        LockScreenActivity popup = shown.get();
        assertFalse(shadowOf(keyguard).isEnabled());
        assertEquals("NZ", ((TextView) popup.findViewById(R.id.teamNameTv)).getText().toString());
        assertEquals("216/4", ((TextView) popup.findViewById(R.id.teamScoreTv)).getText().toString());
        assertEquals("T. Warden", ((TextView) popup.findViewById(R.id.scoredByTv)).getText().toString());

        // Nine seconds of looper time is not enough; two more pass the ten-second mark and the
        // popup finishes itself.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertFalse(popup.isFinishing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(popup.isFinishing());
        // Destroying the activity must enable the keyguard again.
        shown.destroy();
        assertTrue(shadowOf(keyguard).isEnabled());
    }
}
