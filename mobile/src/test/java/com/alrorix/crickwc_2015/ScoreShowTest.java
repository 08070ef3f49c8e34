/*
 * Runs ScoreShowActivity against the local scores server set up by WithScoresServer, one launch
 * per case through show(). show() writes the match id, title and view into CricketWebServices'
 * static fields before the activity is built. It then waits until progressBar3 is gone, which the
 * tests take as the end of the score request. Each test then reads the views the answer filled:
 * scores, player lines, flags, or a notice in place of the title. Those fields are static, so a
 * value left by one launch, such as the view switched to "GCM", carries into the next.
 */
package com.alrorix.crickwc_2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrorix.crickwc_2015.activity.ScoreShowActivity;
import com.alrorix.crickwc_2015.services.CricketWebServices;
import com.alrorix.crickwc_2015.utils.Utill;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** The live score screen, opened from home ("MAIN") or from a score notification ("GCM"). */
@RunWith(RobolectricTestRunner.class)
public class ScoreShowTest extends WithScoresServer {

    /**
     * The fields are set before setup(), which runs onCreate through onResume, because the screen
     * is filled from them during that lifecycle.
     */
    private static ScoreShowActivity show(String matchId, String teams, String view) throws Exception {
        CricketWebServices.TAG_MATCH_ID = matchId;
        CricketWebServices.TAG_TEAMVS = teams;
        CricketWebServices.TAG_LIVE_SCORE_VIEW = view;
        final ScoreShowActivity score = Robolectric.buildActivity(ScoreShowActivity.class).setup().get();
        Host.runUntil(() -> score.findViewById(R.id.progressBar3).getVisibility() == View.GONE);
        return score;
    }

    private static String text(ScoreShowActivity score, int id) {
        return ((TextView) score.findViewById(id)).getText().toString();
    }

    @Test
    public void fromHomeShowsTheMatchScoreAndFlags() throws Exception {
        ScoreShowActivity score = show("40", "NZ Vs BAN", "MAIN");

        // The title passed as "NZ Vs BAN" is shown with a lower-case "vs".
        assertEquals("NZ vs BAN", text(score, R.id.teamNameTv));
        assertEquals(View.VISIBLE, score.findViewById(R.id.scoreLayout).getVisibility());
        assertEquals("212/4 (38.2 ov)", text(score, R.id.team1Score));
        assertEquals("288/7 (50 ov)", text(score, R.id.team2Score));
        assertEquals("T. Warden 84 (71)", text(score, R.id.bat1name));
        assertEquals("S. Rahim 7.2-0-38-2", text(score, R.id.ball1name));
        ImageView flag2 = (ImageView) score.findViewById(R.id.team2FlagIv);
        // Flags are compared by the resource id that Robolectric recorded when the drawable was
        // created, against entries of Utill.teamFlags.
        assertEquals(Utill.teamFlags[2], shadowOf(flag2.getDrawable()).getCreatedFromResId());
        // MAIN is used once; later requests take the notification's endpoint.
        assertEquals("GCM", CricketWebServices.TAG_LIVE_SCORE_VIEW);
    }

    @Test
    public void fromANotificationShowsPendingForEmptyPlayerAndBowler() throws Exception {
        ScoreShowActivity score = show("41", "ind vs zim", "GCM");

        assertEquals("14/0 (2.1 ov)", text(score, R.id.team1Score));
        // Match 41 is the row that WearBridgeTest receives as "R. Mehra 9 (7),null~ - - (0),",
        // with a null second batsman and an empty bowler; this screen shows both as "Pending...".
        assertEquals("Pending...", text(score, R.id.bat2name));
        assertEquals("Pending...", text(score, R.id.ball1name));
        ImageView flag1 = (ImageView) score.findViewById(R.id.team1FlagIv);
        // The lower-case title "ind vs zim" still leads to a flag for team1.
        assertEquals(Utill.teamFlags[7], shadowOf(flag1.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aMatchNotStartedShowsTheServersMessage() throws Exception {
        ScoreShowActivity score = show("42", "AUS Vs SCO", "MAIN");

        // For a match with no score row, the server answers success 2 with this message, built
        // from the teams in its own data. The message replaces the title, and the score block is
        // hidden.
        assertEquals("AUS Vs SCO has not started yet.", text(score, R.id.teamNameTv));
        assertEquals(View.GONE, score.findViewById(R.id.scoreLayout).getVisibility());
    }

    @Test
    public void unknownMatchAndFailedRequestGiveNotices() throws Exception {
        // Match 99 is not among today's matches, so the server answers success 0.
        assertEquals("Services not available now!", text(show("99", "NZ Vs BAN", "GCM"), R.id.teamNameTv));

        // Stopping the server leaves the JVM proxy pointing at the closed port, so the request
        // fails instead of getting an answer.
        server.stop();
        ScoreShowActivity score = show("40", "NZ", "GCM");
        assertEquals("Server busy. Try again.", text(score, R.id.teamNameTv));
        // A title without "Vs" hides the flags.
        assertEquals(View.GONE, score.findViewById(R.id.team1FlagIv).getVisibility());
    }

    @Test
    public void shareSendsTheMatchAndItsScore() throws Exception {
        ScoreShowActivity loaded = show("40", "NZ Vs BAN", "GCM");
        loaded.onOptionsItemSelected(new RoboMenuItem(R.id.action_message_share));
        // The started activity is a chooser, and the send intent it wraps is read from
        // EXTRA_INTENT.
        Intent shared = shadowOf(loaded).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The text starts with the title, then both scores joined by a comma, then a space before
        // the rest.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("NZ Vs BAN 212/4 (38.2 ov),288/7 (50 ov) "));

        ScoreShowActivity score = show("42", "AUS Vs SCO", "GCM");
        score.onOptionsItemSelected(new RoboMenuItem(R.id.action_message_share));

        Intent share = shadowOf(score).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // With no score row, the text carries only the title before the rest.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("AUS Vs SCO "));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.alrorix.crickwc_2015"));
    }
}
