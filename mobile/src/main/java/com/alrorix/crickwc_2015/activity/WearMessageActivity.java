/*
 * Builds one text message for a connected wearable from the action named in the DO_ACTION extra,
 * sends it, and closes. apiCall checks the network and the in-app flag, then either starts
 * RequestTask or goes straight to prepareMessage with an error or notification message.
 * RequestTask fetches JSON and appends each row to comma-terminated StringBuilder buffers.
 * prepareMessage joins the group of buffers for the action into "PREFIX_field~field~…".
 * sendMessage targets the first connected node. If no node is known yet, it starts the device
 * finder, whose callback calls prepareMessage again. prepareMessage is therefore reached twice:
 * once from the data side and once when a device turns up.
 */
package com.alrorix.crickwc_2015.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Wearable;
import com.alrorix.crickwc_2015.R;
import com.alrorix.crickwc_2015.apihelper.ConnectedDevice;
import com.alrorix.crickwc_2015.apihelper.ConnectedDeviceFinder;
import com.alrorix.crickwc_2015.apihelper.GoogleApiHelper;
import com.alrorix.crickwc_2015.services.CricketWebServices;
import com.alrorix.crickwc_2015.services.JSONParser;
import com.alrorix.crickwc_2015.utils.DetectConnection;
import com.alrorix.crickwc_2015.utils.Utill;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class WearMessageActivity extends ActionBarActivity
		implements
			GoogleApiHelper.Callback,
			View.OnClickListener {

	private ViewFlipper mViewFlipper;

	/**
	 * Child indices in the ViewFlipper from activity_wear_message. Index 0 is the screen shown
	 * while searching and when no device is found.
	 */
	private static final int VIEW_POSITION_NO_CONNECTED_DEVICE = 0;
	private static final int VIEW_POSITION_SEND_MESSAGE = 1;

	private GoogleApiHelper mGoogleApiHelper;

	private TextView mConnectedDeviceTextView;
	private EditText mMessageEditText;
	private Button mSendButton;

	private ConnectedDeviceFinder mConnectedDeviceFinder;
	private ConnectedDevice mConnectedDevice;

	//	Wear
	private String actionType;

	//%%%%%%%%%%%%%%%%%%% Web Service Params %%%%%%%%%%%%%%%%%%%
	private static JSONParser jsonParser = new JSONParser();
	private int serverCode;
	private ProgressBar pb;

	//	Wear struts
	StringBuilder batAryLst = new StringBuilder();
	StringBuilder batScoreAryLst = new StringBuilder();
	StringBuilder ballAryLst = new StringBuilder();
	StringBuilder ballScoreAryLst = new StringBuilder();

	/**
	 * Each buffer holds one list of a single field, with every entry ending in a comma. Position k
	 * across the buffers of a group describes the same JSON row.
	 */
	StringBuilder aryLstScheduleMatchNo = new StringBuilder();
	StringBuilder aryLstScheduleTeam = new StringBuilder();
	StringBuilder aryLstScheduleDate = new StringBuilder();
	StringBuilder aryLstScheduleVenue = new StringBuilder();

	StringBuilder aryLstTodayTeam = new StringBuilder();
	StringBuilder aryLstTodayStatus = new StringBuilder();

	StringBuilder aryLstPointCountry = new StringBuilder();
	StringBuilder aryLstPointMatches = new StringBuilder();
	StringBuilder aryLstPointWon = new StringBuilder();
	StringBuilder aryLstPointLost = new StringBuilder();
	StringBuilder aryLstPointTied = new StringBuilder();
	StringBuilder aryLstPointRr = new StringBuilder();
	StringBuilder aryLstPointPoints = new StringBuilder();
	StringBuilder aryLstPointType = new StringBuilder();
	StringBuilder aryLstPointPlace = new StringBuilder();
	
	StringBuilder countrySb = new StringBuilder();
	StringBuilder scoreSb = new StringBuilder();
	StringBuilder onstrikeSb = new StringBuilder();
	StringBuilder ballSb = new StringBuilder();

	/**
	 * Read only when actionType is "OTHER", to form the error message body.
	 */
	private String ERROR_TITLE,ERROR_MESSAGE;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wear_message);

		Utill.setNewActionBar(getSupportActionBar(), getApplicationContext(), "Wear Notification Sync");



		mViewFlipper = (ViewFlipper)findViewById(R.id.view_flipper);

		// This activity is the helper's callback. onStart activates the helper, and its readiness
		// calls onGoogleApiClientReady.
		mGoogleApiHelper = new GoogleApiHelper(this, this, Wearable.API);

		// Selects which service is called and which message format prepareMessage builds.
		actionType = getIntent().getStringExtra("DO_ACTION");
		apiCall();
	}

	private void apiCall(){
		if (DetectConnection.isNetworkAvailable(this)) {
			// Empties every buffer so that entries left from earlier appends are not sent again.
			batAryLst.delete(0, batAryLst.length());
			batScoreAryLst.delete(0, batScoreAryLst.length());
			ballAryLst.delete(0, ballAryLst.length());
			ballScoreAryLst.delete(0, ballScoreAryLst.length());

			aryLstScheduleMatchNo.delete(0, aryLstScheduleMatchNo.length());
			aryLstScheduleTeam.delete(0, aryLstScheduleTeam.length());
			aryLstScheduleDate.delete(0, aryLstScheduleDate.length());
			aryLstScheduleVenue.delete(0, aryLstScheduleVenue.length());

			aryLstTodayTeam.delete(0, aryLstTodayTeam.length());
			aryLstTodayStatus.delete(0, aryLstTodayStatus.length());

			aryLstPointCountry.delete(0, aryLstPointCountry.length());
			aryLstPointMatches .delete(0, aryLstPointMatches.length());
			aryLstPointWon.delete(0, aryLstPointWon.length());
			aryLstPointLost.delete(0, aryLstPointLost.length());
			aryLstPointTied.delete(0, aryLstPointTied.length());
			aryLstPointRr.delete(0, aryLstPointRr.length());
			aryLstPointPoints.delete(0, aryLstPointPoints.length());
			aryLstPointType.delete(0, aryLstPointType.length());
			aryLstPointPlace.delete(0, aryLstPointPlace.length());
			
			countrySb.delete(0, countrySb.length());
			scoreSb.delete(0, scoreSb.length());
			onstrikeSb.delete(0, onstrikeSb.length());
			ballSb.delete(0, ballSb.length());

			// The in-app flag that SplashActivity stores from the server's isPaid field. When it
			// is false, the activity sends an error message instead of data.
			if(Utill.getInAppStatus(getApplicationContext())){

				// The second argument is only a tag. doInBackground branches on the actionType
				// field, not on it, so "TODAY" still takes the LIVE branch. An action value
				// matching none of these branches starts nothing.
				if(actionType.equals("LIVE")){
					new RequestTask().execute("http://scores.example/livescore/today_match.php","TODAY");
				}else if(actionType.equals("POINT")){
					new RequestTask().execute("http://scores.example/livescore/point.php","POINT");
				}else if(actionType.equals("CURRENT_RANKS")){
					new RequestTask().execute("http://scores.example/livescore/ranks.php","CURRENT_RANKS");
				}else if(actionType.equals("SCHEDULE")){
					new RequestTask().execute("http://scores.example/livescore/match_schedule.php","SCHEDULE");
				}else if(actionType.equals("MATCH 1") || actionType.equals("MATCH 2") || actionType.equals("MATCH 3")){
					new RequestTask().execute("http://scores.example/livescore/results.php",actionType);
				}else if(actionType.equals("NOTIFICATION")){
					// No fetch is needed here: the message is built from the static fields in
					// CricketWebServices.
					prepareMessage();
				}
			}else{
				// Turns the action into "OTHER" so prepareMessage sends the title and text below.
				actionType = "OTHER";
				ERROR_TITLE = "Sorry";
				ERROR_MESSAGE = "Your CrickWC wear app not active yet.";

				prepareMessage();
			}
		} else {
			actionType = "OTHER";
			ERROR_TITLE = "Error";
			ERROR_MESSAGE = "No internet connection in your mobile device";

			prepareMessage();
		}
	}	

	private class RequestTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		String URL = "";

		@Override
		protected String doInBackground(String... args) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// Only match requests add a query. For example, "MATCH 2" gives
			// "results.php?matchType=MATCH%202", with the space encoded by replaceAll.
			if(!args[1].equals("MATCH 1") && !args[1].equals("MATCH 2") && !args[1].equals("MATCH 3"))
				this.URL = args[0];
			else{
				this.URL = args[0]+"?matchType="+args[1];
				this.URL=URL.replaceAll(" ", "%20");
			}

			// params stays empty, so the POST carries no form fields.
			JSONObject json = jsonParser.makeHttpRequest(this.URL, "POST", params);
			try {
				serverCode = json.getInt("success");
				if (serverCode == 1) {
					JSONArray DataRes = json.getJSONArray("scheduleData");
					for (int i = 0; i < DataRes.length(); i++) {
						JSONObject c = DataRes.getJSONObject(i);

						if(actionType.equals("CURRENT_RANKS")){
							String type = c.getString("type");
							String place= c.getString("place");
							String player= c.getString("player_name");
							String country= c.getString("venues");
							String max_recorde= c.getString("max_recorde");

							// Rows whose type is neither BAT nor BALL are skipped.
							if(type.equals("BAT")){
								batAryLst.append((place+". "+country+" - "+player)+",");
								batScoreAryLst.append(max_recorde+",");
							}else if(type.equals("BALL")){
								ballAryLst.append((place+". "+country+" - "+player)+",");
								ballScoreAryLst.append(max_recorde+",");
							}
						}else if(actionType.equals("SCHEDULE")){
							String id = c.getString("id_match");
							String teams = c.getString("teams");
							String dates = c.getString("dates");
							String venues = c.getString("venues");

							aryLstScheduleMatchNo.append(id+",");
							aryLstScheduleTeam.append(teams+",");
							aryLstScheduleDate.append(dates+",");
							aryLstScheduleVenue.append(venues+",");
						}else if(actionType.equals("LIVE")){
							String no = c.getString("id_match");
							String teams = c.getString("teams");
							String status = c.getString("status");

							aryLstTodayTeam.append(teams+",");
							// For example, id 5 with status "Live" appends "Match 5 - Live,".
							aryLstTodayStatus.append("Match "+no+" - "+status+",");
						}else if(actionType.equals("POINT")){

							String country = c.getString("country");
							String matches = c.getString("matches");
							String won = c.getString("won");
							String lost = c.getString("lost");
							String tied = c.getString("tied");
							String run_rate = c.getString("run_rate");
							String points = c.getString("points");
							String type = c.getString("type");
							String place = c.getString("place");

							aryLstPointCountry.append(country+",");
							aryLstPointMatches.append(matches+",");
							aryLstPointWon.append(won+",");
							aryLstPointLost.append(lost+",");
							aryLstPointTied.append(tied+",");
							aryLstPointRr.append(run_rate+",");
							aryLstPointPoints.append(points+",");
							aryLstPointType.append(type+",");
							aryLstPointPlace.append(place+",");
							
						}else if(actionType.equals("MATCH 1") || actionType.equals("MATCH 2") || actionType.equals("MATCH 3")){
							String teamName1 = c.getString("team1name");
							String teamName2 = c.getString("team2name");
							String teamScore1= c.getString("team1Score");
							String teamScore2= c.getString("team2Score");
							String playerScore1= c.getString("player1Score");
							String playerScore2= c.getString("player2Score");
							String ballerStatics = c.getString("ballerStatics");
							
							// Each row adds "team1,team2" with no trailing comma. Only ballSb ends
							// every row with a comma.
							countrySb.append(teamName1+","+teamName2);
							scoreSb.append(teamScore1+","+teamScore2);
							onstrikeSb.append(playerScore1+","+playerScore2);
							ballSb.append(ballerStatics+",");
						}
					}
				} else {
					// Any success code other than 1 becomes an error message. The code is logged
					// for diagnosis.
					actionType = "OTHER";
					ERROR_TITLE = "Sorry";
					ERROR_MESSAGE = "Not available now!";
					Log.i("SPORT_SERVICES Code", " "+serverCode);
				}
			} catch (Exception e) {
				// Any failure, such as a missing key, also becomes an error message. Buffers may
				// already hold rows appended before the failure.
				actionType = "OTHER";
				ERROR_TITLE = "Sorry";
				ERROR_MESSAGE = "Services Problem. Try again.";
				Log.e("SPORT_SERVICES Error ", e.toString());
			}
			return null;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			onCancelled();

			// Runs on the UI thread once the fetch ends. It sends data or the error set above,
			// depending on actionType.
			prepareMessage();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		mGoogleApiHelper.activate();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		mGoogleApiHelper.deactivate();
		EasyTracker.getInstance(this).activityStop(this);
		super.onStop();
	}

	@Override
	public void onGoogleApiClientReady() {
		// Only the first call creates and runs a finder. Later calls, including the retry from
		// sendMessage, do nothing.
		if(mConnectedDeviceFinder == null){
			mConnectedDeviceFinder =
					new ConnectedDeviceFinder(mGoogleApiHelper.getGoogleApiClient(),
							new ConnectedDeviceFinder.Callback() {
						@Override
						public void onDeviceFinderStarted(ConnectedDeviceFinder finder) {
							mViewFlipper.setDisplayedChild(VIEW_POSITION_NO_CONNECTED_DEVICE);
						}

						@Override
						public void onDeviceFinderFinished(ConnectedDeviceFinder finder,
								ArrayList<ConnectedDevice> connectedDevices) {
							// With no device, the no-device screen stays and no message is sent.
							if(connectedDevices.size() == 0){
								mViewFlipper.setDisplayedChild(VIEW_POSITION_NO_CONNECTED_DEVICE);
							} else {
								// Only the first node is targeted. The message is rebuilt from
								// whatever the buffers hold at this moment.
								mConnectedDevice = connectedDevices.get(0);
								prepareMessage();
							}
						}
					});
			mConnectedDeviceFinder.execute();
		}

	}

	@Override
	public void onGoogleApiClientNotReady() {
	}

	@Override
	public void onClick(View v) {

	}


	/**
	 * Layout is PREFIX_list~list~…, with each list comma-terminated. For example, two LIVE rows
	 * give "LIVE_A v B,C v D,~Match 5 - Live,Match 6 - Upcoming,".
	 */
	private void prepareMessage(){
		String message = "";

		if(actionType.equals("LIVE")){
			message = actionType+"_"+aryLstTodayTeam.toString()+"~"+aryLstTodayStatus.toString();
		}else if(actionType.equals("POINT")){
			message = actionType+"_"+aryLstPointCountry.toString()+"~"+aryLstPointMatches.toString()+
					"~"+aryLstPointWon.toString()+"~"+aryLstPointLost.toString()+"~"+aryLstPointTied.toString()+
					"~"+aryLstPointRr.toString()+"~"+aryLstPointPoints.toString()+"~"+aryLstPointType.toString()
					+"~"+aryLstPointPlace.toString();
		}else if(actionType.equals("CURRENT_RANKS")){
			// The prefix sent is "RANKS", not the action name.
			message = "RANKS"+"_"+batAryLst.toString()+"~"+batScoreAryLst.toString()+
					"~"+ballAryLst.toString()+"~"+ballScoreAryLst.toString();
		}else if(actionType.equals("SCHEDULE")){
			message = actionType+"_"+aryLstScheduleTeam.toString()+"~"+aryLstScheduleDate.toString()+
					"~"+aryLstScheduleVenue.toString()+"~"+aryLstScheduleMatchNo.toString();
		}else if(actionType.equals("MATCH 1") || actionType.equals("MATCH 2") || actionType.equals("MATCH 3")){
			message = "SCORE"+"_"+countrySb.toString()+"~"+scoreSb.toString()+
					"~"+onstrikeSb.toString()+"~"+ballSb.toString();
		}else if(actionType.equals("OTHER")){
			// For example: "OTHER_Error,No internet connection in your mobile device".
			message = actionType+"_"+ERROR_TITLE+","+ERROR_MESSAGE;
		}else if(actionType.equals("NOTIFICATION")){
			// Built from the static fields CricketWebServices holds, such as TAG_TEAMVS, which
			// SplashActivity sets from the last match row.
			message = actionType+"_"+CricketWebServices.TAG_TEAMVS+"~"+CricketWebServices.TAG_TYPE+
					"~"+CricketWebServices.TAG_TEAM+"~"+CricketWebServices.TAG_TEAM_SCORE+
					"~"+CricketWebServices.TAG_PLAYER+"~"+CricketWebServices.TAG_PLAYER_SCORE+"~"+CricketWebServices.TAG_STATICS;
		}

		sendMessage(message,0);
	}

	private void sendMessage(String message,int backAction) {

		/*
		 * Use the mConnectedDevice's nodeId to target (only) it.
		 * Instead of sending to all nodeIds (equivalent to a broadcast)
		 */
		try{
			String nodeId = mConnectedDevice.nodeId;
			// The whole text travels as the message path, and the data bytes are left null.
			byte[] payload = null;

			PendingResult<MessageApi.SendMessageResult> pendingResult =
					Wearable.MessageApi.sendMessage(
							mGoogleApiHelper.getGoogleApiClient(), nodeId, message, payload);


			pendingResult.setResultCallback(
					new ResultCallback<MessageApi.SendMessageResult>(){
						@Override
						public void onResult(MessageApi.SendMessageResult sendMessageResult) {
							// Closes the activity once a result arrives, whatever its status.
							finish();
						}
			});
		}catch(Exception e){
			// No connected device yet: look for one, the message is sent once it is found
			onGoogleApiClientReady();
		}
	}



}
