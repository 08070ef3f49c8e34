/*
 * Runs at launch: posts the device id to the today-match service, stores the paid flag the reply
 * carries, and collects each match row into four parallel lists. The finishing step hands those
 * lists to Utill, closes this screen and opens MainActivity. Without a network it shows a toast
 * and goes straight to that finishing step, so empty lists are stored.
 */
package com.alrorix.crickwc_2015.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.alrorix.crickwc_2015.R;
import com.alrorix.crickwc_2015.services.CricketWebServices;
import com.alrorix.crickwc_2015.services.GcmServices;
import com.alrorix.crickwc_2015.services.JSONParser;
import com.alrorix.crickwc_2015.utils.DetectConnection;
import com.alrorix.crickwc_2015.utils.Utill;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends ActionBarActivity {

	// %%%%%%%%%%%%%%%%%%% Web Service Params %%%%%%%%%%%%%%%%%%%
	private static JSONParser jsonParser = new JSONParser();
	private int serverCode;
	private ProgressBar progressBar;
	
	/**
	 * Parallel lists: index i in each one describes the same scheduleData row. They are filled off
	 * the UI thread and read only in onPostExecute.
	 */
	ArrayList<String> matchNameSb = new ArrayList<String>();
	ArrayList<String> teamNameSb = new ArrayList<String>();
	ArrayList<String> groundNameSb = new ArrayList<String>();
	ArrayList<String> matchStatusSb = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_splash);
		
		progressBar = (ProgressBar) findViewById(R.id.progressBar2);

		if (DetectConnection.isNetworkAvailable(this)) {
			// args[0] is the URL and args[1] the device id, which doInBackground posts as the
			// DEV_ID field.
			new RequestTask().execute("http://scores.example/livescore/today_match.php",GcmServices.getDeviceId(getApplicationContext()));
		} else {
			Toast.makeText(getApplicationContext(), "No Internet Connection!",
					Toast.LENGTH_LONG).show();
			// Called directly on the UI thread. onPreExecute and doInBackground never run, so the
			// lists stay empty.
			new RequestTask().onPostExecute("end");
		}
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	    EasyTracker.getInstance(this).activityStart(this);  
	}

	@Override
	public void onStop() {
	    super.onStop(); 
	    EasyTracker.getInstance(this).activityStop(this); 
	}

	private class RequestTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... args) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("DEV_ID", args[1]));

			JSONObject json = jsonParser.makeHttpRequest(args[0], "POST", params);

			try {
				serverCode = json.getInt("success");
				boolean is_paid;
				// The check is exact and case-sensitive, so any other value, "yes" included,
				// stores false. It runs before the success check, so the flag is saved even when
				// success is not 1.
				if(json.getString("isPaid").equals("Yes"))
					is_paid = true;
				else
					is_paid = false;
				
				Utill.setInAppStatus(getApplicationContext(), is_paid);
				
				if (serverCode == 1) {
					JSONArray DataRes = json.getJSONArray("scheduleData");
					for (int i = 0; i < DataRes.length(); i++) {
						JSONObject c = DataRes.getJSONObject(i);

						// For example, an id_match of "12" becomes "Match 12".
						String matchName="Match "+c.getString("id_match");
						String teamName=c.getString("teams");
						String groundName=c.getString("venues");
						String matchStatus=c.getString("status");
						
						// These static fields are overwritten on every row, so after the loop they
						// hold the last row. WearMessageActivity's NOTIFICATION message reads
						// TAG_TEAMVS.
						CricketWebServices.TAG_MATCH_ID = c.getString("id_match");
						CricketWebServices.TAG_TEAMVS = teamName;
						
						matchNameSb.add(matchName);
						teamNameSb.add(teamName);
						groundNameSb.add(groundName);
						matchStatusSb.add(matchStatus);
					}
				}
			} catch (Exception e) {
				Log.e("SPORT_SERVICES Error ", e.toString());
			}
			return null;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressBar.setVisibility(View.GONE);

			Utill.setMatch_name(matchNameSb);
			Utill.setStadium_name(groundNameSb);
			Utill.setTeam_names(teamNameSb);
			Utill.setMatch_time(matchStatusSb);

			// finish comes first so that Back from MainActivity does not return here.
			// overridePendingTransition must follow startActivity to apply the slide.
			finish();
			startActivity(new Intent(getApplicationContext(), MainActivity.class));
			overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
		}
	}
}
