/*
 * Robolectric tests of the launch flow and the home screen. launch runs SplashActivity against the
 * scores server the base class keeps, pumping the main looper until the splash finishes, and
 * returns the intent the splash started. home instead fills Utill's static match lists directly
 * and builds MainActivity, so layout checks need no server round trip. Utill's lists and the
 * preferences hold shared state, so each test sets what it relies on before building an activity.
 */
package com.alrorix.crickwc_2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;

import com.alrorix.crickwc_2015.activity.MainActivity;
import com.alrorix.crickwc_2015.activity.ScoreShowActivity;
import com.alrorix.crickwc_2015.activity.SplashActivity;
import com.alrorix.crickwc_2015.activity.WearShowCaseActivity;
import com.alrorix.crickwc_2015.services.CricketWebServices;
import com.alrorix.crickwc_2015.utils.Utill;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** The launch, the home screen and the watch-app showcase. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends WithScoresServer {

    /**
     * The splash finishes only after its background loading answers; runUntil idles the main
     * looper meanwhile and fails after ten seconds.
     */
    private Intent launch() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.runUntil(splash::isFinishing);
        // Reads the intent the splash started from its shadow, for the caller to check or to build
        // MainActivity with.
        return shadowOf(splash).getNextStartedActivity();
    }

    private static ArrayList<String> list(String... items) {
        return new ArrayList<String>(Arrays.asList(items));
    }

    /**
     * Team names double as stadium and time text, since only page counts and teams are checked.
     * Match names count up from 40, so the second page is "Match 41".
     */
    private static MainActivity home(String... teams) {
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < teams.length; i++) {
            names.add("Match " + (40 + i));
        }
        Utill.setTeam_names(list(teams));
        Utill.setMatch_name(names);
        Utill.setStadium_name(list(teams));
        Utill.setMatch_time(list(teams));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The in-app flag is set true first, so the final assertion proves the launch replaced it with
     * the server's false rather than keeping an earlier value.
     */
    @Test
    public void launchLoadsTodaysMatchesAndUnpaidStatusThenOpensHome() throws Exception {
        Utill.setInAppStatus(app, true);
        Intent next = launch();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList("NZ Vs BAN", "IND Vs ZIM", "AUS Vs SCO"), Utill.getTeam_names());
        assertEquals(Arrays.asList("Match 40", "Match 41", "Match 42"), Utill.getMatch_name());
        assertEquals("Starts 14:00 local", Utill.getMatch_time().get(2));
        assertFalse(Utill.getInAppStatus(app));
    }

    /**
     * With no active network, the launch must still open MainActivity and leave the team list
     * empty.
     */
    @Test
    public void launchWithoutNetworkOpensHomeWithNoMatches() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Intent next = launch();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Utill.getTeam_names().isEmpty());
    }

    /**
     * Builds home from the real launch, so it shows the server's three matches, the saved switch
     * states and the watch button.
     */
    @Test
    public void homeShowsTodaysPagesDotsSettingsAndWatchButton() throws Exception {
        // Turning hot news off beforehand shows the switches read the saved settings rather than
        // the default of on.
        Utill.setNotificationHotNews(app, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();

        assertEquals("Cricket World Cup | 2015", main.getSupportActionBar().getTitle());
        ViewPager pager = (ViewPager) main.findViewById(R.id.matchPager);
        assertEquals(3, pager.getAdapter().getCount());
        ImageView dot1 = (ImageView) main.findViewById(R.id.indicator_1);
        // The first dot starts full; each drawable is identified by the resource it was created
        // from.
        assertEquals(R.drawable.full_10, shadowOf(dot1.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.indicator_3).getVisibility());

        // Turning to page 2 moves the full dot.
        pager.setCurrentItem(1);
        ImageView dot2 = (ImageView) main.findViewById(R.id.indicator_2);
        assertEquals(R.drawable.full_10, shadowOf(dot2.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.empty_10, shadowOf(dot1.getDrawable()).getCreatedFromResId());

        Switch news = (Switch) main.findViewById(R.id.switchNews);
        Switch live = (Switch) main.findViewById(R.id.switchLiveScore);
        assertFalse(news.isChecked());
        assertTrue(live.isChecked());
        // Toggling the switch must write the setting straight away, so the getter reads false at
        // once.
        live.setChecked(false);
        assertFalse(Utill.getNotificationLiveScore(app));

        View wearButton = main.findViewById(R.id.wearAppBtn);
        // The button shows because the launch loaded an in-app status of false, and tapping it
        // opens the showcase.
        assertEquals(View.VISIBLE, wearButton.getVisibility());
        wearButton.performClick();
        assertEquals(WearShowCaseActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * One match hides the second and third dots and two hides only the third; none hides the pager
     * and dots and shows the no-data text.
     */
    @Test
    public void dotsFollowTheNumberOfMatches() {
        MainActivity one = home("NZ Vs BAN");
        assertEquals(View.GONE, one.findViewById(R.id.indicator_2).getVisibility());
        assertEquals(View.GONE, one.findViewById(R.id.indicator_3).getVisibility());

        MainActivity two = home("NZ Vs BAN", "IND Vs ZIM");
        assertEquals(View.VISIBLE, two.findViewById(R.id.indicator_2).getVisibility());
        assertEquals(View.GONE, two.findViewById(R.id.indicator_3).getVisibility());

        MainActivity none = home();
        assertEquals(View.GONE, none.findViewById(R.id.matchPager).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.pagerBubbleView).getVisibility());
        assertEquals(View.VISIBLE, none.findViewById(R.id.nodataTv).getVisibility());
    }

    @Test
    public void watchButtonHidesOncePaid() {
        // Set before home is built, so the screen starts from the paid state.
        Utill.setInAppStatus(app, true);
        MainActivity main = home("NZ Vs BAN");
        assertEquals(View.GONE, main.findViewById(R.id.wearAppBtn).getVisibility());
    }

    @Test
    public void tappingAPageOpensItsLiveScore() {
        MainActivity main = home("NZ Vs BAN", "IND Vs ZIM");
        ViewPager pager = (ViewPager) main.findViewById(R.id.matchPager);
        // Calls instantiateItem directly with a throwaway container, so the page's click listener
        // can fire without a laid-out pager.
        View page = (View) pager.getAdapter().instantiateItem(new FrameLayout(app), 1);
        page.performClick();

        // "Match 41" loses the word "Match" and its space, leaving the id "41".
        assertEquals("41", CricketWebServices.TAG_MATCH_ID);
        assertEquals("IND Vs ZIM", CricketWebServices.TAG_TEAMVS);
        assertEquals("MAIN", CricketWebServices.TAG_LIVE_SCORE_VIEW);
        assertEquals(ScoreShowActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuSharesTheAppAndWritesToContact() {
        MainActivity main = home("NZ Vs BAN");
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        // The menu starts a chooser, so the actual share intent is held in its EXTRA_INTENT extra.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("play.google.com/store/apps/details?id=com.alrorix.crickwc_2015"));

        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_contacts));
        // Contact also goes through a chooser; its wrapped intent must be SENDTO with a mailto
        // address.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@mail.example", mail.getDataString());
    }

    @Test
    public void showcaseSaysWhatTheWatchAppOffers() {
        WearShowCaseActivity showcase = Robolectric.buildActivity(WearShowCaseActivity.class).setup().get();
        // Collects every TextView's text, so the check does not depend on which view holds each
        // phrase.
        String text = Host.allText(showcase.getWindow().getDecorView());
        assertTrue(text.contains("Live Score, Points, Ranking and Schedule"));
        assertTrue(text.contains("not active on this phone"));
    }
}
