/*
 * Home screen that sets up the action bar, starts push registration and binds four notification
 * switches to stored preferences. It pages through matches taken from lists held by Utill, and
 * setIndicator keeps three dot indicators in step with the pager. The options menu either shares
 * the app's store link or opens an email chooser. A button opens the wear showcase screen, and
 * onResume hides that button whenever Utill reports the in-app status as set.
 */
package com.alrorix.crickwc_2015.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.alrorix.crickwc_2015.R;
import com.alrorix.crickwc_2015.adepter.MatchPagerAdapter;
import com.alrorix.crickwc_2015.animation.ZoomOutPageTransformer;
import com.alrorix.crickwc_2015.services.GcmServices;
import com.alrorix.crickwc_2015.utils.Constant;
import com.alrorix.crickwc_2015.utils.Utill;

public class MainActivity extends ActionBarActivity {

	/**
	 * Page dots for pages 0, 1 and 2; setIndicator fills one dot and empties the other two.
	 */
	private ImageView m1Indicator,m2Indicator,m3Indicator;
	/**
	 * Kept as a field rather than a local because onResume toggles its visibility each time the
	 * screen returns.
	 */
	private Button showWearAppBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		setContentView(R.layout.activity_main);

		Utill.setNewActionBar(getSupportActionBar(),getApplicationContext(),"Cricket World Cup | 2015");
		// Registration runs on every onCreate, and the activity is passed in alongside the
		// application context.
		GcmServices.regGcm(getApplicationContext(),MainActivity.this);

		LinearLayout bubbleView=(LinearLayout) findViewById(R.id.pagerBubbleView);
		ViewPager vPager=(ViewPager) findViewById(R.id.matchPager);
		TextView nodataView=(TextView) findViewById(R.id.nodataTv);
		Switch liveSwitch=(Switch) findViewById(R.id.switchLiveScore);
		Switch newsSwitch=(Switch) findViewById(R.id.switchNews);
		Switch altSoundsSwitch=(Switch) findViewById(R.id.switchAlertSounds);
		Switch altVibrateSwitch=(Switch) findViewById(R.id.switchAlertVibrate);
		showWearAppBtn=(Button) findViewById(R.id.wearAppBtn);
		
		// Saved states are applied before the listeners below are attached, so restoring a switch
		// does not write the same value back to storage. A failure here is only logged, which
		// leaves the switches at their layout defaults.
		try {
			liveSwitch.setChecked(Utill.getNotificationLiveScore(getApplicationContext()));
			newsSwitch.setChecked(Utill.getNotificationHotNews(getApplicationContext()));
			altSoundsSwitch.setChecked(Utill.getNotificationAlertSounds(getApplicationContext()));
			altVibrateSwitch.setChecked(Utill.getNotificationAlertVibrate(getApplicationContext()));
		} catch (Exception e) {
			System.out.println("MAIN Set Notification Error "+e.toString());
		}


		// Each toggle is stored immediately through Utill, and nothing else on this screen reads
		// the value back.
		liveSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				Utill.setNotificationLiveScore(getApplicationContext(),isChecked);
			}


		});


		newsSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				Utill.setNotificationHotNews(getApplicationContext(),isChecked);
			}


		});
		altSoundsSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				Utill.setNotificationAlertSounds(getApplicationContext(),isChecked);
			}


		});
		altVibrateSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				Utill.setNotificationAlertVibrate(getApplicationContext(),isChecked);
			}


		});


		vPager.setPageTransformer(true, new ZoomOutPageTransformer());

		m1Indicator=(ImageView) findViewById(R.id.indicator_1);
		m2Indicator=(ImageView) findViewById(R.id.indicator_2);
		m3Indicator=(ImageView) findViewById(R.id.indicator_3);

		// The dots are hidden to match the number of matches. One match leaves only the first dot,
		// two matches hide the third, and three or more show all three. With no matches, the pager
		// and dots are hidden and the no-data text is shown instead.
		if(Utill.getTeam_names().size()==1)
		{
			m2Indicator.setVisibility(View.GONE);
			m3Indicator.setVisibility(View.GONE);
		}
		else if(Utill.getTeam_names().size()==2)
		{
			m3Indicator.setVisibility(View.GONE);
		}	
		else if(Utill.getTeam_names().size()==0)
		{
			vPager.setVisibility(View.GONE);
			bubbleView.setVisibility(View.GONE);
			nodataView.setVisibility(View.VISIBLE);
		}

		// The adapter receives the team, match, stadium and time lists that Utill holds, passed as
		// they stand.
		MatchPagerAdapter adapter=new MatchPagerAdapter(getApplicationContext(),Utill.getTeam_names(),Utill.getMatch_name(),Utill.getStadium_name(),Utill.getMatch_time());
		vPager.setAdapter(adapter);

		vPager.setOnPageChangeListener(new OnPageChangeListener() {


			@Override
			public void onPageSelected(int position) {
				setIndicator(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

		});
		// onPageSelected does not fire for the starting page, so the first dot is filled here by
		// hand.
		setIndicator(0);
		
		showWearAppBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), WearShowCaseActivity.class));		
			}
		});


	}
	
	
	@Override
	protected void onResume() {
	
		super.onResume();
		
		// Checked on every resume, not only in onCreate, so the button's visibility follows any
		// change made while another screen was in front.
		if(Utill.getInAppStatus(getApplicationContext()))
		{
			showWearAppBtn.setVisibility(View.GONE);
		}
		else
		{
			showWearAppBtn.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Only positions 0 to 2 change the dots. Any other value leaves them as they were, so the
	 * previously filled dot would stay filled.
	 */
	private void setIndicator(int i)
	{
		switch(i)
		{
		case 0:
			m1Indicator.setImageResource(R.drawable.full_10);
			m2Indicator.setImageResource(R.drawable.empty_10);
			m3Indicator.setImageResource(R.drawable.empty_10);
			break;
		case 1:
			m1Indicator.setImageResource(R.drawable.empty_10);
			m2Indicator.setImageResource(R.drawable.full_10);
			m3Indicator.setImageResource(R.drawable.empty_10);
			break;
		case 2:
			m1Indicator.setImageResource(R.drawable.empty_10);
			m2Indicator.setImageResource(R.drawable.empty_10);
			m3Indicator.setImageResource(R.drawable.full_10);
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int id = item.getItemId();


		//respond to menu item selection
		if (id==R.id.action_share) {
			// Plain-text share through a chooser; the body joins a fixed message with the store
			// link from Constant and some hashtags.
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TITLE, "crickWC 2015 - Live Score Android Wear App");
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Live Score crickWC 2015 - Android Wear App");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Cricket World Cup 2015 - Get Live Score, OnTime & RealTime with Android Wear App | "+Constant.appGooglePlayUrl+"\n\n#cwc15 #cricket #android #androidwear #googleplay");
			startActivity(Intent.createChooser(sharingIntent, "Share App"));					
			return true;
		}
		else if(id==R.id.action_contacts)
		{
			String[] TO = {"contact@mail.example"};
			// ACTION_SENDTO with a mailto URI targets mail apps. An ActivityNotFoundException from
			// the start call is caught and reported with a toast.
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
			emailIntent.setData(Uri.parse("mailto:"+TO[0]));
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Live Score CrickWC - 2015");
			emailIntent.putExtra(Intent.EXTRA_TEXT, "Put your message ,\n\nvia crickWC - 2015");
			try {
				startActivity(Intent.createChooser(emailIntent, "Send email using..."));    
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(MainActivity.this, 
						"No email clients installed.", Toast.LENGTH_SHORT).show();
			} 
			return true;
		}


		// Items other than share and contact, such as home, fall through to the default handling.
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Called after super so that the slide animation applies to the closing transition.
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Analytics start and stop calls are paired with onStart and onStop.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}


}
