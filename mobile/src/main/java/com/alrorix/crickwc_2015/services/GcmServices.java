/*
 * Registers the device for GCM push and reports the registration id, together with a device id, to
 * the server. regGcm must be called first, because it sets the shared preferences and editor that
 * checkGcm and the background task use. A preference flag, saved only after the server answers,
 * stops later launches from registering again.
 */
package com.alrorix.crickwc_2015.services;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.alrorix.crickwc_2015.utils.Constant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GcmServices {
	private static Activity activity;
	private static SharedPreferences sharedPrefs;
	private static GoogleCloudMessaging gcm;
	private static String regid;

	private static final String TAG_PROJECT_NO = "YOUR_GCM_SENDER_ID";
	private static SharedPreferences.Editor spEditor;

	public static String IS_GCM_REG = "isDeveiceRegLiveScore";

	private static AsyncTask<Void, Void, Void> mRegisterTask;
	private static JSONParser jsonParser = new JSONParser();

	public static void regGcm(Context myContext, Activity myActivity) {
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(myContext);
		activity = myActivity;
		spEditor = sharedPrefs.edit();
		checkGcm(myContext);
	}

	public static void checkGcm(Context context) {
		gcm = GoogleCloudMessaging.getInstance(context);
		// A missing flag reads as false, so a fresh install always starts registration.
		boolean isReg = sharedPrefs.getBoolean(IS_GCM_REG, false);
		System.out.println("GCM " + isReg);
		if (!isReg)
		{
			registerInBackground(context);
		}

	}

	private static void registerInBackground(final Context context) {
		mRegisterTask = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... arg) {
				try {
					// gcm is normally set by checkGcm; this covers the case where it is still
					// null.
					if (gcm == null) {
						gcm = GoogleCloudMessaging.getInstance(context);
					}
					// register blocks on the network, which is why it runs inside doInBackground;
					// an IOException here skips the server post and leaves the flag false.
					regid = gcm.register(TAG_PROJECT_NO);
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					params.add(new BasicNameValuePair("DEV_ID", getDeviceId(context)));
					params.add(new BasicNameValuePair("GCM_ID", regid));

					// send the registration to the server; the flag is saved only once the server
					// has answered, so a failed post is retried on a later launch.
					if (jsonParser.makeHttpRequest(Constant.GCM_URL, "POST", params) != null) {
						spEditor.putBoolean(IS_GCM_REG, true);
						spEditor.commit();
					}
				} catch (IOException ex) {
					System.out.println("GCM Error 1 " + ex.toString());
				} catch (Exception ex) {
					System.out.println("GCM Error 2 " + ex.toString());
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				mRegisterTask = null;
			}
		};
		// Each call starts a new task; doInBackground ignores the three null arguments.
		mRegisterTask.execute(null, null, null);
	}

	/**
	 * Prefers the telephony device id, and falls back to the ANDROID_ID secure setting when there
	 * is no telephony service or the id is null or empty.
	 */
	public static String getDeviceId(Context context) {
		String identifier = null;
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null)
			identifier = tm.getDeviceId();
		if (identifier == null || identifier.length() == 0)
			identifier = Settings.Secure.getString(context
					.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		return identifier;
	}

}
