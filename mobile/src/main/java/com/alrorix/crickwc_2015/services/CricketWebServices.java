/*
 * Holds the fields of the latest pushed score message in static strings and shows them as a
 * vibration, a lock-screen popup and a notification. The static tags are shared state that the GCM
 * message handler sets before liveScoreNotificationsWear reads them.
 */
package com.alrorix.crickwc_2015.services;

import android.content.Context;
import android.util.Log;

import com.alrorix.crickwc_2015.utils.Utill;

public class CricketWebServices {

	public static String	TAG_MATCH_ID		= "";
	public static String	TAG_TYPE			= "";
	public static String	TAG_TEAMVS			= "";
	public static String	TAG_TEAM			= "";
	public static String	TAG_PLAYER			= "";
	public static String	TAG_PLAYER_SCORE	= "";
	public static String	TAG_STATICS			= "";
	public static String	TAG_TEAM_SCORE		= "";
	public static String	TAG_SHOW_BOTH		= "";

	public static String	TAG_LIVE_SCORE_VIEW	= "GCM";
	private static final String LOG_TAG = "LIVE_SCORE_WEB";

	public static void liveScoreNotificationsWear (Context context)
	{
		// An exception from any of the three steps is logged, and the steps after it are skipped.
		try {
			Utill.doVibrate(context);
			Utill.lockScreenPopupCricket(context, TAG_TYPE, TAG_TEAM, TAG_TEAM_SCORE, TAG_PLAYER, TAG_PLAYER_SCORE, TAG_STATICS);
			Utill.generateNotification (TAG_TYPE, TAG_TEAM_SCORE, TAG_TEAM, context);
		} catch (Exception ex) {
			Log.d(LOG_TAG, "ERROR : Live Wear Notification " + ex);
		}
	}
}
