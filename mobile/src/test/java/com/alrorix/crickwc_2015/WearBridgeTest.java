/*
 * Plays the watch's side of the wearable link. ask() hands a message path to WearListenerService
 * and checks that the service started WearMessageActivity. It then runs that activity until it
 * finishes and returns the one message path the activity sent to PairedDevice. Answers are a kind
 * prefix such as "LIVE_" or "OTHER_", then groups split by "~", with each item followed by a
 * comma. PairedDevice keeps sent paths in a static list, so the list is cleared before each test
 * and after each answer.
 */
package com.alrorix.crickwc_2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.alrorix.crickwc_2015.activity.WearMessageActivity;
import com.alrorix.crickwc_2015.services.CricketWebServices;
import com.alrorix.crickwc_2015.services.WearListenerService;
import com.alrorix.crickwc_2015.utils.Utill;
import com.google.android.gms.wearable.PairedDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A watch request, through WearListenerService and WearMessageActivity, answered to the watch. */
@RunWith(RobolectricTestRunner.class)
public class WearBridgeTest extends WithScoresServer {

    @Before
    public void setUp() {
        // The in-app status must be true for requests to be served; the last test shows that false
        // gives the not-active answer instead.
        Utill.setInAppStatus(app, true);
        PairedDevice.forget();
    }

    /** The watch asks; returns what the phone sends back to it. */
    private String ask(String request) throws Exception {
        // The lambda serves as the MessageEvent, whose only method is getPath.
        Robolectric.setupService(WearListenerService.class).onMessageReceived(() -> request);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WearMessageActivity.class.getName(), intent.getComponent().getClassName());
        WearMessageActivity bridge = Robolectric.buildActivity(WearMessageActivity.class, intent).setup().get();
        Host.runUntil(bridge::isFinishing);
        // Each request must give exactly one message; a second send, or none, fails here.
        assertEquals(1, PairedDevice.sentPaths().size());
        String answer = PairedDevice.sentPaths().get(0);
        // Cleared so that a later ask() in the same test reads only its own answer.
        PairedDevice.forget();
        return answer;
    }

    @Test
    public void liveRequestSendsTodaysMatchesToTheWatch() throws Exception {
        // Two groups: today's titles in the server's order, then each match's status in the same
        // order.
        assertEquals("LIVE_NZ Vs BAN,IND Vs ZIM,AUS Vs SCO,~Match 40 - Live,Match 41 - Live,"
                + "Match 42 - Starts 14:00 local,", ask("LIVE"));
    }

    @Test
    public void eachRequestIsAnsweredFromItsEndpoint() throws Exception {
        String[] point = ask("POINT").split("~");
        assertEquals(9, point.length);
        assertTrue(point[0].startsWith("POINT_NZ,AUS,SL,"));
        assertTrue(point[7].startsWith("POOL A,"));

        // Four groups: the top batsmen, their runs, the top bowlers, their wickets.
        assertEquals("RANKS_1. NZ - T. Warden,2. IND - R. Mehra,3. SA - J. Pieterse,"
                + "~412 runs,377 runs,351 runs,~1. AUS - M. Carver,2. BAN - S. Rahim,3. WI - D. Lamont,"
                + "~15 wickets,13 wickets,12 wickets,", ask("CURRENT_RANKS"));

        String[] schedule = ask("SCHEDULE").split("~");
        assertTrue(schedule[0].startsWith("SCHEDULE_SA Vs UAE,BAN Vs UK,"));
        assertTrue(schedule[1].startsWith("Mar 12 (50 ovs) 14:00 local,"));
        assertEquals("43,44,45,46,", schedule[3]);

        // "MATCH 2" selects the second of today's matches, match 41. Its second batsman arrives as
        // null and its bowler line is empty.
        assertEquals("SCORE_IND,ZIM~14/0 (2.1 ov),Yet to bat~R. Mehra 9 (7),null~ - - (0),", ask("MATCH 2"));
        // "MATCH 3" is match 42, which has no score row, so the server answers success 2 and the
        // phone sends the not-available notice.
        assertEquals("OTHER_Sorry,Not available now!", ask("MATCH 3"));
    }

    @Test
    public void scorePushIsForwardedAsANotification() throws Exception {
        // These static fields hold the pushed score event, and the message joins all seven with
        // "~" in the order they are set here.
        CricketWebServices.TAG_TEAMVS = "NZ Vs BAN";
        CricketWebServices.TAG_TYPE = "4 Runs";
        CricketWebServices.TAG_TEAM = "NZ";
        CricketWebServices.TAG_TEAM_SCORE = "216/4";
        CricketWebServices.TAG_PLAYER = "T. Warden";
        CricketWebServices.TAG_PLAYER_SCORE = "88 (73)";
        CricketWebServices.TAG_STATICS = "8 fours";
        Intent intent = new Intent(app, WearMessageActivity.class).putExtra("DO_ACTION", "NOTIFICATION");
        WearMessageActivity bridge = Robolectric.buildActivity(WearMessageActivity.class, intent).setup().get();
        Host.runUntil(bridge::isFinishing);
        assertEquals("NOTIFICATION_NZ Vs BAN~4 Runs~NZ~216/4~T. Warden~88 (73)~8 fours",
                PairedDevice.sentPaths().get(0));
    }

    @Test
    public void unpaidOfflineAndFailedRequestsAnswerWithAnError() throws Exception {
        // Stacking the failures shows the order of the checks. With the server down, the request
        // fails. With in-app status also false, the not-active answer wins, so that check comes
        // before the request. With no network as well, the internet error wins, so connectivity is
        // checked first.
        server.stop();
        assertEquals("OTHER_Sorry,Services Problem. Try again.", ask("LIVE"));

        Utill.setInAppStatus(app, false);
        assertEquals("OTHER_Sorry,Your CrickWC wear app not active yet.", ask("POINT"));

        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("OTHER_Error,No internet connection in your mobile device", ask("SCHEDULE"));
    }
}
