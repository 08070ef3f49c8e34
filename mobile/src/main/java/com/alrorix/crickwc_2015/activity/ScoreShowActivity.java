/*
 * Shows the live score of one match. onCreate builds the title and two flags from the shared "Team
 * Vs Team" string in CricketWebServices. It then starts a RequestTask, which posts the match id to
 * a score service on a background thread. The task fills four static buffers with comma-joined
 * values, and onPostExecute either splits them back into the score, batsman and bowler views or
 * shows the server's message in the title. The share menu reads the score buffer, and leaving the
 * screen cancels the task.
 */
package com.alrorix.crickwc_2015.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.alrorix.crickwc_2015.R;
import com.alrorix.crickwc_2015.services.CricketWebServices;
import com.alrorix.crickwc_2015.services.JSONParser;
import com.alrorix.crickwc_2015.utils.Constant;
import com.alrorix.crickwc_2015.utils.Utill;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ScoreShowActivity extends ActionBarActivity {

	TextView team_name_tv,team1score,team2score,bat1name_tv,bat2name_tv,ballerTv;
	ImageView team1_flag,team2_flag;
	private LinearLayout score_layout;
    private ProgressBar pb;
    /**
     * Result code from the last response: 1 means data, 2 means a server message, and any other
     * value means the service is unavailable.
     */
    private int serverCode;
    /**
     * One parser shared by every instance of this activity.
     */
    private static JSONParser jsonParser = new JSONParser();
    
    /**
     * These buffers are static, so they outlive the activity. Text appended by a request stays
     * until the next request starts, so Share can still read the score.
     */
    public static StringBuilder countrySb=new StringBuilder();
	public static StringBuilder scoreSb=new StringBuilder();
	public static StringBuilder onstrikeSb=new StringBuilder();
	public static StringBuilder ballSb=new StringBuilder();
	private RequestTask requestTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		setContentView(R.layout.activity_show_score);
		
		try {
			Utill.setNewActionBar(getSupportActionBar(), getApplicationContext(),"Live Score");
			
			pb=(ProgressBar) findViewById(R.id.progressBar3);
			
			team_name_tv=(TextView) findViewById(R.id.teamNameTv);
			team1score=(TextView) findViewById(R.id.team1Score);
			team2score=(TextView) findViewById(R.id.team2Score);
			bat1name_tv=(TextView) findViewById(R.id.bat1name);
			bat2name_tv=(TextView) findViewById(R.id.bat2name);
			ballerTv=(TextView) findViewById(R.id.ball1name);
			team1_flag=(ImageView) findViewById(R.id.team1FlagIv);
			team2_flag=(ImageView) findViewById(R.id.team2FlagIv);
			score_layout=(LinearLayout) findViewById(R.id.scoreLayout);
			
			team_name_tv.setTypeface(Utill.getRobotoThin(getApplicationContext()));
			team1score.setTypeface(Utill.getRobotoLight(getApplicationContext()));
			team2score.setTypeface(Utill.getRobotoLight(getApplicationContext()));
			bat1name_tv.setTypeface(Utill.getRobotoLight(getApplicationContext()));
			bat2name_tv.setTypeface(Utill.getRobotoLight(getApplicationContext()));
			ballerTv.setTypeface(Utill.getRobotoLight(getApplicationContext()));
			
			// For example, "IND Vs PAK" splits into IND and PAK. Without " Vs " the split gives
			// one element, so lower-case " vs " is tried next. A title with neither separator
			// leaves one element, countryAry[1] throws, and the catch below hides both flags.
			String[] countryAry=CricketWebServices.TAG_TEAMVS.split(" Vs ");
			if(countryAry.length==1)
			{
				countryAry=CricketWebServices.TAG_TEAMVS.split(" vs ");
			}
			// The scores stay hidden until a request succeeds.
			score_layout.setVisibility(View.GONE);
			team_name_tv.setText(CricketWebServices.TAG_TEAMVS.replace("Vs", "vs"));
			// Each abbreviation is upper-cased and then mapped to an index into Utill.teamFlags.
			team1_flag.setImageResource(Utill.teamFlags[getTeamCountry(countryAry[0].trim().toUpperCase())]);
			team2_flag.setImageResource(Utill.teamFlags[getTeamCountry(countryAry[1].trim().toUpperCase())]);
			
			
		} catch (Exception e) {
			// Any failure above, such as a title with no second team, hides both flags, and the
			// request below still starts.
			team1_flag.setVisibility(View.GONE);
			team2_flag.setVisibility(View.GONE);
			Log.d("SHOW SCORE", "Error 1 : "+e.toString());
		}	
		
		requestTask = new RequestTask();
		requestTask.execute();

	}

	
	
	/**
	 * Maps a team abbreviation to its index in the flag array, from NZ at 0 to UAE at 13. Matching
	 * is exact and case-sensitive, so callers upper-case the name first. An unknown name returns
	 * 0, the same index as NZ.
	 */
	private int getTeamCountry(String name)
	{
		int id=0;
		
		if(name.equals("NZ"))
		{
			id=0;
		}
		else if(name.equals("SL"))
		{
			id=1;
		}
		else if(name.equals("BAN"))
		{
			id=2;
		}
		else if(name.equals("AUS"))
		{
			id=3;
		}
		else if(name.equals("AFG"))
		{
			id=4;
		}
		else if(name.equals("UK"))
		{
			id=5;
		}
		else if(name.equals("SCO"))
		{
			id=6;		
		}
		else if(name.equals("IND"))
		{
			id=7;
		}
		else if(name.equals("SA"))
		{
			id=8;		
		}
		else if(name.equals("WI"))
		{
			id=9;
		}
		else if(name.equals("IRE"))
		{
			id=10;
		}
		else if(name.equals("ZIM"))
		{
			id=11;		
		}
		else if(name.equals("PAK"))
		{
			id=12;
		}
		else if(name.equals("UAE"))
		{
			id=13;		
		}
		
		
		
		return id;
	}
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.message, menu);
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		if (id == R.id.action_message_share) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TITLE, "CrickWC 2015 - Live Score Android Wear App");
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "CrickWC - 2015 Live Score Android Wear App");
			// scoreSb holds the two scores joined by a comma, for example "245/6,198/9". It is
			// empty if no request has succeeded since the last one began.
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, CricketWebServices.TAG_TEAMVS+" "+scoreSb+" from CrickWC - 2015 App (Android Wear App) | "+Constant.appGooglePlayUrl+"\n\n#cwc15 #cricket #android #androidwear #googleplay");
			startActivity(Intent.createChooser(sharingIntent, "Share"));					
			return true;
		}
		else if (id == android.R.id.home) {

			onBackPressed();
			return true;
		}


		return super.onOptionsItemSelected(item);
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
	
	@Override
	protected void onPause() {
		super.onPause();
		// Cancels only when the activity is really closing, so a pause such as the screen turning
		// off lets the request finish.
		if (isFinishing()) requestTask.cancel(true);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// Cancel and finish follow super.onBackPressed, and cancel(true) may interrupt the
		// background thread in the middle of a request.
		requestTask.cancel(true);
		ScoreShowActivity.this.finish();
		
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

	}

	/////////////////////////////////////////////REQUEST TASK/////////////////////////////////////////////////
	
	private class RequestTask extends AsyncTask<String, Void, String> {
		/**
		 * The endpoint is chosen in doInBackground, and SERVER_MESSAGE is what the task returns to
		 * onPostExecute.
		 */
		String URL="";
		String SERVER_MESSAGE="";
		 @Override
		 protected void onPreExecute() {
		        super.onPreExecute();
		        // The spinner shows for the whole request, and onPostExecute hides it on every
		        // outcome.
		        pb.setVisibility(View.VISIBLE);

		        // Buffers are emptied and shrunk as each request starts, so it never reads the
		        // text of an earlier one.
		        countrySb.setLength(0);countrySb.trimToSize();
		        scoreSb.setLength(0);scoreSb.trimToSize();
		        onstrikeSb.setLength(0);onstrikeSb.trimToSize();
		        ballSb.setLength(0);ballSb.trimToSize();
		 }
		
      @Override
      protected String doInBackground(String... uri) {
	       
	       List<NameValuePair> params = new ArrayList<NameValuePair>();
	       params.add(new BasicNameValuePair("match_id", CricketWebServices.TAG_MATCH_ID));
	       // The first request after a MAIN view goes to the main results endpoint. The flag is
	       // then switched to GCM, so every later request, from any instance, uses the other
	       // endpoint.
	       if(CricketWebServices.TAG_LIVE_SCORE_VIEW.equals("MAIN"))
	       {
	    	   URL="http://scores.example/livescore/results_match_main.php";
	    	   CricketWebServices.TAG_LIVE_SCORE_VIEW="GCM";
	       }
	       else
	       {
	    	   URL="http://scores.example/livescore/results_match.php";
	       }
	       
	       // Runs on the worker thread, and the match id is sent as a POST parameter.
	       JSONObject json = jsonParser.makeHttpRequest(URL, "POST", params);
	       
	       try 
			{
				// Any exception while reading the response, such as a missing field, returns
				// "Server busy. Try again." instead.
				serverCode=json.getInt("success");
				if(serverCode==1)
				{						
					 
					JSONArray dataRes= json.getJSONArray("scheduleData");
                     // Each array element appends its pair of values to the buffers, and
                     // onPostExecute reads only the first two fields of each buffer.
                     for (int i = 0; i < dataRes.length(); i++) 
                     {
                        JSONObject match = dataRes.getJSONObject(i);                       
                        
                        String teamName1= match.getString("team1name");
                        String teamName2= match.getString("team2name");
                        
                        String teamScore1= match.getString("team1Score");
                        String teamScore2= match.getString("team2Score");
                        
                        String playerScore1;
                        // A JSON null read through getString comes back as the text "null", so
                        // that text marks a score that is not known yet.
                        if(match.getString("player1Score").equals("null"))
                        	playerScore1="Pending...";
                        else
                        	playerScore1= match.getString("player1Score");
                        
                        String playerScore2;
                        if(match.getString("player2Score").equals("null"))
                        	playerScore2="Pending...";
                        else
                        	playerScore2= match.getString("player2Score");
                       
                        String ballerStatics= match.getString("ballerStatics");
                        
                        // This exact text is treated as empty bowler figures.
                        if(ballerStatics.equals(" - - (0)"))
                        {
                        	ballerStatics="Pending...";
                        }
                        
                        countrySb.append(teamName1+","+teamName2);
                        scoreSb.append(teamScore1+","+teamScore2);
                        onstrikeSb.append(playerScore1+","+playerScore2);
                        // The trailing comma is dropped again by split, which discards trailing
                        // empty strings, so "x," gives a single element.
                        ballSb.append(ballerStatics+",");
                        
                        // Set inside the loop, so an empty scheduleData array leaves
                        // SERVER_MESSAGE empty and onPostExecute writes an empty title.
                        SERVER_MESSAGE="SUCCESS";
                     }
                    				   				   						
				}
				else if(serverCode==2)
				{
					SERVER_MESSAGE=json.getString("message");
				}
				else
				{
					SERVER_MESSAGE="Services not available now!";
					Log.i("Score Show Code", " "+serverCode+"");
				}
					
				
				
			} 
			catch (Exception e) 
			{
				SERVER_MESSAGE="Server busy. Try again.";
				Log.e("Score Show Error ", e.toString());
			}
         
		 return SERVER_MESSAGE;
		}
     
     
      @Override
      protected void onPostExecute(String result) {
           super.onPostExecute(result);
           
           
           // Runs on the UI thread, and any result other than SUCCESS replaces the match title
           // with the message text.
           if(result.equals("SUCCESS"))
           {
        	   score_layout.setVisibility(View.VISIBLE);
        	   
        	   // For example, "245/6,198/9" splits into the two team scores. The batsman figures
        	   // split the same way, and the bowler buffer gives its first entry.
        	   String scoreAry[]=scoreSb.toString().split(",");
        	   String batAry[]=onstrikeSb.toString().split(",");
        	   String ballAry[]=ballSb.toString().split(",");
        	   
        	   team1score.setText(scoreAry[0]);
        	   team2score.setText(scoreAry[1]);
        	   
        	   bat1name_tv.setText(batAry[0]);
        	   bat2name_tv.setText(batAry[1]);        	   
        	   
        	   ballerTv.setText(ballAry[0]);
           }
           else
           {
        	   team_name_tv.setText(result);
           }
           
           // The spinner is hidden on both branches.
           pb.setVisibility(View.GONE);      
           
           this.onCancelled(); 
      }
      
      
 }
	
}
