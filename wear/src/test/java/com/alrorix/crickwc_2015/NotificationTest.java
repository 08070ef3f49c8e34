/*
 * Drives MessageListenerService directly with raw message strings and reads back the notifications
 * it posts through Robolectric's shadow NotificationManager. Each message starts with a type
 * prefix such as LIVE_, POINT_ or SCORE_, and the tests check the titles, text lines, Wear pages
 * and actions built from its fields. The match-action test also fires a notification action and
 * waits, through Phone, for the request sent to the paired device.
 */
package com.alrorix.crickwc_2015;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.alrorix.crickwc_2015.Utill.Constants;
import com.alrorix.crickwc_2015.Utill.MessageListenerService;
import com.alrorix.crickwc_2015.activity.PointTableActivity;
import com.google.android.gms.wearable.PairedDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The phone's answers become notifications; the LIVE match actions ask for a score. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private Application app;
    private MessageListenerService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(MessageListenerService.class);
        // Clears the paths recorded as sent, so one test's requests cannot show up in another's.
        PairedDevice.forget();
    }

    private Notification receive(String message, int id) {
        // The message event is a lambda that returns the raw text. The lookup then gives the
        // notification posted under id, or null if none was posted.
        service.onMessageReceived(() -> message);
        return shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getNotification(id);
    }

    private static String title(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private static String lines(Notification notification) {
        StringBuilder text = new StringBuilder();
        // Every line is followed by a bar, so lines a and b give a|b|. A notification with no line
        // array throws here.
        for (CharSequence line : notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)) {
            text.append(line).append('|');
        }
        return text.toString();
    }

    @Test
    public void liveShowsOnePagePerMatchWithItsAction() {
        // Match titles come before the tilde and statuses after it, each as a comma list; one
        // match gives one action.
        Notification one = receive("LIVE_NZ Vs BAN,~Match 40 - Live,", Constants.WATCH_ONLY_ID);
        assertEquals("NZ Vs BAN", title(one));
        assertEquals(1, new NotificationCompat.WearableExtender(one).getActions().size());

        NotificationCompat.WearableExtender two = new NotificationCompat.WearableExtender(
                receive("LIVE_NZ Vs BAN,IND Vs ZIM,~Match 40 - Live,Match 41 - Live,", Constants.WATCH_ONLY_ID));
        assertEquals(2, two.getActions().size());
        // With two matches, the first extra page is titled with the second match.
        assertEquals("IND Vs ZIM", title(two.getPages().get(0)));

        NotificationCompat.WearableExtender three = new NotificationCompat.WearableExtender(receive(
                "LIVE_NZ Vs BAN,IND Vs ZIM,AUS Vs SCO,~Match 40 - Live,Match 41 - Live,Match 42 - Soon,",
                Constants.WATCH_ONLY_ID));
        assertEquals(3, three.getActions().size());
        // Three matches give three actions but only two pages; page 1's content action is index 2,
        // the third match's action.
        assertEquals(2, three.getPages().size());
        assertEquals("AUS Vs SCO", title(three.getPages().get(1)));
        assertEquals(2, new NotificationCompat.WearableExtender(three.getPages().get(1)).getContentAction());
    }

    @Test
    public void aMatchActionAsksThePhoneForThatScore() throws Exception {
        Notification live = receive("LIVE_NZ Vs BAN,IND Vs ZIM,~Match 40 - Live,Match 41 - Live,",
                Constants.WATCH_ONLY_ID);
        // Action index 1 belongs to the second match, so the phone should receive MATCH 2.
        new NotificationCompat.WearableExtender(live).getActions().get(1).actionIntent.send();
        // Lets the broadcast reach MatchActionReceiver. The send then runs on its own thread,
        // which Phone.received polls for.
        ShadowLooper.idleMainLooper();
        assertEquals("MATCH 2", Phone.received());
    }

    @Test
    public void pointsOpenTheTableWithTheNineColumns() {
        // Nine tilde groups, each a comma list with one entry per team, in the same order as the
        // column keys below.
        Notification points = receive("POINT_NZ,AUS,~5,5,~5,3,~0,1,~0,0,~+2.35,+2.26,~10,7,~POOL A,POOL A,~1,2,",
                Constants.WATCH_ONLY_ID);
        assertEquals("STANDINGS", title(points));
        Intent table = shadowOf(points.contentIntent).getSavedIntent();
        assertEquals(PointTableActivity.class.getName(), table.getComponent().getClassName());
        String[][] columns = {{"CNTRY", "NZ", "AUS"}, {"MATCH", "5", "5"}, {"WONS", "5", "3"}, {"LOSTS", "0", "1"},
                {"TIEDS", "0", "0"}, {"RR", "+2.35", "+2.26"}, {"POINTS", "10", "7"},
                {"TYPE", "POOL A", "POOL A"}, {"PLACE", "1", "2"}};
        for (String[] column : columns) {
            // Each column key names a string-array extra that holds both teams' values in input
            // order.
            assertArrayEquals(column[0], new String[] {column[1], column[2]}, table.getStringArrayExtra(column[0]));
        }
    }

    @Test
    public void ranksScheduleAndScoreFillTheirPages() {
        NotificationCompat.WearableExtender ranks = new NotificationCompat.WearableExtender(receive(
                "RANKS_1. NZ - T. Warden,~412 runs,~1. AUS - M. Carver,~15 wickets,", Constants.WATCH_ONLY_ID));
        // Each ranking page takes two groups: a name line and its figure.
        assertEquals("1. NZ - T. Warden|412 runs|", lines(ranks.getPages().get(0)));
        assertEquals("1. AUS - M. Carver|15 wickets|", lines(ranks.getPages().get(1)));

        Notification schedule = receive("SCHEDULE_SA Vs UAE,BAN Vs UK,~Mar 12 (50 ovs) 14:00,Mar 13 (50 ovs) 11:00,"
                + "~Wellington,Adelaide,~43,44,", Constants.WATCH_ONLY_ID);
        NotificationCompat.WearableExtender next = new NotificationCompat.WearableExtender(schedule);
        assertEquals("SCHEDULE", title(schedule));
        assertEquals(2, next.getPages().size());
        assertEquals("SA vs UAE", title(next.getPages().get(0)));
        // The page drops the bracketed overs from the date, adds the venue and prefixes the number
        // with Match; Vs becomes vs in the title.
        assertEquals("Mar 12, 14:00|Wellington|Match 43|", lines(next.getPages().get(0)));

        Notification score = receive("SCORE_IND,ZIM~14/0,Yet to bat~R. Mehra 9 (7),null~ - - (0),",
                Constants.WATCH_ONLY_ID);
        assertEquals("IND vs ZIM", title(score));
        NotificationCompat.WearableExtender pages = new NotificationCompat.WearableExtender(score);
        // Team names pair with scores line by line, and the literal null in the input passes
        // through as text.
        assertEquals("IND - 14/0|ZIM - Yet to bat|", lines(pages.getPages().get(0)));
        assertEquals("R. Mehra 9 (7)|null|", lines(pages.getPages().get(1)));
    }

    @Test
    public void scorePushAndMessagesBecomeNotifications() {
        Notification push = receive("NOTIFICATION_NZ Vs BAN~4 Runs~NZ~216/4~T. Warden~88 (73)~8 fours",
                Constants.WATCH_ONLY_ID);
        assertEquals("NZ Vs BAN", title(push));
        // The main lines are the app name and the team with its event; the batsman, runs and fours
        // go to page 1.
        assertEquals("CrickWC - 2015|NZ - 4 Runs|", lines(push));
        assertEquals("T. Warden|88 (73)|8 fours|",
                lines(new NotificationCompat.WearableExtender(push).getPages().get(1)));

        // OTHER messages post under id 1, split at the comma into title and text.
        Notification other = receive("OTHER_Sorry,Your CrickWC wear app not active yet.", 1);
        assertEquals("Sorry", title(other));
        assertEquals("Your CrickWC wear app not active yet.",
                other.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // An unknown type still posts under id 1, with a fixed title and a retry prompt.
        Notification unknown = receive("HELLO", 1);
        assertEquals("CrickWC 2015", title(unknown));
        assertEquals("Try again", unknown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
