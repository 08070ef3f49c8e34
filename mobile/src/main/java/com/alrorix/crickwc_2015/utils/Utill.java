/*
 * Keeps app-wide state in two places. The notification and wear settings, plus the latest news
 * push, go in the default SharedPreferences and survive restarts. Today's match lists live in
 * static fields for the process's lifetime only. Setters keep the list they are given and getters
 * return that same list, so the four lists stay parallel only when callers set all four together.
 * The alert helpers read the sound and vibrate settings on every call, so a changed setting
 * applies to the next push.
 */
package com.alrorix.crickwc_2015.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.ActionBar;

import com.alrorix.crickwc_2015.R;
import com.alrorix.crickwc_2015.activity.LockScreenActivity;
import com.alrorix.crickwc_2015.activity.ScoreShowActivity;

import java.util.ArrayList;

/**
 * Shared helpers of the phone app: the saved settings, today's matches as SplashActivity hands
 * them to MainActivity, fonts, flags and the score alerts.
 */
public class Utill {

	/**
	 * Preference keys; renaming one leaves the value saved under the old key behind, and the
	 * getter falls back to its default.
	 */
	private static final String KEY_LIVE_SCORE = "notificationLiveScore";
	private static final String KEY_HOT_NEWS = "notificationHotNews";
	private static final String KEY_ALERT_SOUNDS = "notificationAlertSounds";
	private static final String KEY_ALERT_VIBRATE = "notificationAlertVibrate";
	private static final String KEY_IN_APP = "inAppStatus";

	/**
	 * The news keys are shared only by saveNotificationMessage and getNotificationMessage, which
	 * must keep the same key for each field.
	 */
	private static final String KEY_NEWS_TITLE = "newsTitle";
	private static final String KEY_NEWS_TEXT = "newsText";
	private static final String KEY_NEWS_PLAYER = "newsPlayer";
	private static final String KEY_NEWS_PLAYER_SCORE = "newsPlayerScore";

	/** The score alert's id; news pushes use GcmIntentService.NOTIFICATION_ID. */
	public static final int SCORE_NOTIFICATION_ID = 2;

	/** Flags in the order of ScoreShowActivity.getTeamCountry. */
	public static final int[] teamFlags = { R.drawable.flag_nz, R.drawable.flag_sl, R.drawable.flag_ban,
			R.drawable.flag_aus, R.drawable.flag_afg, R.drawable.flag_uk, R.drawable.flag_sco, R.drawable.flag_ind,
			R.drawable.flag_sa, R.drawable.flag_wi, R.drawable.flag_ire, R.drawable.flag_zim, R.drawable.flag_pak,
			R.drawable.flag_uae };

	/**
	 * Initialised empty so a getter called before any set returns an empty list rather than null.
	 */
	private static ArrayList<String> team_names = new ArrayList<String>();
	private static ArrayList<String> match_name = new ArrayList<String>();
	private static ArrayList<String> stadium_name = new ArrayList<String>();
	private static ArrayList<String> match_time = new ArrayList<String>();

	public static void setNewActionBar(ActionBar actionBar, Context context, String title) {
		actionBar.setTitle(title);
	}

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	private static void putBoolean(Context context, String key, boolean value) {
		// commit writes to disk before returning, and a read straight after sees the new value in
		// memory either way.
		prefs(context).edit().putBoolean(key, value).commit();
	}

	// The four notification settings are on until the user turns them off.
	public static boolean getNotificationLiveScore(Context context) {
		return prefs(context).getBoolean(KEY_LIVE_SCORE, true);
	}

	public static void setNotificationLiveScore(Context context, boolean on) {
		putBoolean(context, KEY_LIVE_SCORE, on);
	}

	public static boolean getNotificationHotNews(Context context) {
		return prefs(context).getBoolean(KEY_HOT_NEWS, true);
	}

	public static void setNotificationHotNews(Context context, boolean on) {
		putBoolean(context, KEY_HOT_NEWS, on);
	}

	public static boolean getNotificationAlertSounds(Context context) {
		return prefs(context).getBoolean(KEY_ALERT_SOUNDS, true);
	}

	public static void setNotificationAlertSounds(Context context, boolean on) {
		putBoolean(context, KEY_ALERT_SOUNDS, on);
	}

	public static boolean getNotificationAlertVibrate(Context context) {
		return prefs(context).getBoolean(KEY_ALERT_VIBRATE, true);
	}

	public static void setNotificationAlertVibrate(Context context, boolean on) {
		putBoolean(context, KEY_ALERT_VIBRATE, on);
	}

	/** Whether the wear app is active on this phone, as the server last said; off until then. */
	public static boolean getInAppStatus(Context context) {
		// Defaults to false, so the paid features stay off until setInAppStatus records a value.
		return prefs(context).getBoolean(KEY_IN_APP, false);
	}

	public static void setInAppStatus(Context context, boolean paid) {
		putBoolean(context, KEY_IN_APP, paid);
	}

	public static ArrayList<String> getTeam_names() {
		return team_names;
	}

	public static void setTeam_names(ArrayList<String> names) {
		team_names = names;
	}

	public static ArrayList<String> getMatch_name() {
		return match_name;
	}

	public static void setMatch_name(ArrayList<String> names) {
		match_name = names;
	}

	public static ArrayList<String> getStadium_name() {
		return stadium_name;
	}

	public static void setStadium_name(ArrayList<String> names) {
		stadium_name = names;
	}

	public static ArrayList<String> getMatch_time() {
		return match_time;
	}

	public static void setMatch_time(ArrayList<String> times) {
		match_time = times;
	}

	public static Typeface getRobotoThin(Context context) {
		return Typeface.create("sans-serif-thin", Typeface.NORMAL);
	}

	public static Typeface getRobotoLight(Context context) {
		return Typeface.create("sans-serif-light", Typeface.NORMAL);
	}

	public static void doVibrate(Context context) {
		// Checks the vibrate setting itself, so callers can invoke it unconditionally; when the
		// setting is on it buzzes for 500 ms.
		if (getNotificationAlertVibrate(context)) {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(500);
		}
	}

	/** Shows the score event over the lock screen. */
	public static void lockScreenPopupCricket(Context context, String type, String team, String teamScore,
			String player, String playerScore, String statics) {
		Intent popup = new Intent(context, LockScreenActivity.class);
		// Lets the popup start from a non-activity context, such as a service's.
		popup.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		popup.putExtra("TYPE", type);
		popup.putExtra("TEAM_NAME", team);
		popup.putExtra("TEAM_SCORE", teamScore);
		popup.putExtra("PLAYER", player);
		context.startActivity(popup);
	}

	/** A status-bar alert of the score event that opens the live score screen. */
	public static void generateNotification(String type, String teamScore, String team, Context context) {
		Intent scoreIntent = new Intent(context, ScoreShowActivity.class);
		scoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 0 with FLAG_UPDATE_CURRENT makes every score alert reuse one PendingIntent
		// that opens ScoreShowActivity.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, scoreIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// Example: sounds on and vibrate off gives DEFAULT_SOUND alone, and both off gives 0, a
		// silent alert.
		int defaults = 0;
		if (getNotificationAlertSounds(context))
			defaults |= Notification.DEFAULT_SOUND;
		if (getNotificationAlertVibrate(context))
			defaults |= Notification.DEFAULT_VIBRATE;

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true)
				.setTicker(team + " " + type)
				.setContentTitle(team + " - " + type)
				.setContentText(teamScore)
				.setDefaults(defaults)
				.setContentIntent(contentIntent);

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Because the id is fixed, each new score alert replaces the previous one instead of
		// stacking.
		manager.notify(SCORE_NOTIFICATION_ID, builder.build());
	}

	/** Keeps the latest news push for MessageActivity. */
	public static void saveNotificationMessage(Context context, String team, String teamScore, String player,
			String playerScore) {
		// All four fields go in one edit, so a later read never mixes fields from two different
		// pushes.
		prefs(context).edit().putString(KEY_NEWS_TITLE, team).putString(KEY_NEWS_TEXT, teamScore)
				.putString(KEY_NEWS_PLAYER, player).putString(KEY_NEWS_PLAYER_SCORE, playerScore).commit();
	}

	/** The saved news: title, text, and its two other fields; empty before any is saved. */
	public static String[] getNotificationMessage(Context context) {
		SharedPreferences sp = prefs(context);
		// Always four entries in save order; any field never saved reads as the default given
		// here.
		return new String[] { sp.getString(KEY_NEWS_TITLE, ""), sp.getString(KEY_NEWS_TEXT, ""),
				sp.getString(KEY_NEWS_PLAYER, ""), sp.getString(KEY_NEWS_PLAYER_SCORE, "") };
	}
}
