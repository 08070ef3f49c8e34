package com.alrorix.crickwc_2015.utils;

public class Constant {

	/** The app's store page, put into every share text. */
	public static final String appGooglePlayUrl = "https://play.google.com/store/apps/details?id=com.alrorix.crickwc_2015";

	/** Where GcmServices registers this device's push id. */
	public static final String GCM_URL = "http://scores.example/livescore/gcm_register.php";
}
