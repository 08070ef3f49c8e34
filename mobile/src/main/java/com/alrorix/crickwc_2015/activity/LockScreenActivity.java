/*
 * Shows a single score event over the lock screen and wakes the display for it. onCreate sets
 * window flags, disables the keyguard and briefly takes a wake lock. It then fills four text views
 * from the launching intent's TEAM_NAME, TEAM_SCORE, PLAYER and TYPE extras. onResume schedules
 * the activity to close itself after ten seconds. onDestroy re-enables the keyguard lock that
 * onCreate disabled, so those two calls stay paired across the lifecycle.
 */
package com.alrorix.crickwc_2015.activity;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.alrorix.crickwc_2015.R;
import com.alrorix.crickwc_2015.utils.Utill;

public class LockScreenActivity extends ActionBarActivity {

	public boolean done = false; 

	/**
	 * Created and disabled in onCreate and re-enabled in onDestroy, which relies on onCreate
	 * having set it.
	 */
	private KeyguardManager.KeyguardLock kl;

	BroadcastReceiver unlockdone = new BroadcastReceiver() {

		public static final String present = "android.intent.action.USER_PRESENT";

		@Override
		public void onReceive(Context ctx, Intent i) {

			if(i.getAction().equals(present)) {

				if(done) { return; } 

			}

		}

	};

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// to make the Activity show over the lock screen and turn the screen on

		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		final Window window = getWindow();

		window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				|  WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON 
				|  WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
		);

		Log.v("dismiss","creating Lock window");
		// The content view must be set here, before the findViewById calls below, or they find no
		// views.
		updateLayout();

		// The keyguard is also disabled directly, on top of the window flags, until onDestroy
		// re-enables it.
		KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		kl = km.newKeyguardLock("livescoreKeyguardLock");
		kl.disableKeyguard();


		final PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		WakeLock wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.ON_AFTER_RELEASE, "livescoreWakeLock");
		// ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire, and ON_AFTER_RELEASE lets the
		// screen stay lit for the usual timeout after the immediate release instead of going dark
		// at once.
		wakeLock.acquire();
		wakeLock.release();


		Intent myInt=getIntent();

		TextView teamNameTv=(TextView) findViewById(R.id.teamNameTv);
		TextView runTv=(TextView) findViewById(R.id.runTypeTv);
		TextView totalTv=(TextView) findViewById(R.id.teamScoreTv);
		TextView byTv=(TextView) findViewById(R.id.scoredByTv);

		teamNameTv.setText(myInt.getStringExtra("TEAM_NAME"));
		totalTv.setText(myInt.getStringExtra("TEAM_SCORE"));
		byTv.setText(myInt.getStringExtra("PLAYER"));

		// A missing TYPE shows as an empty event.
		String scType=myInt.getStringExtra("TYPE");
		if(scType == null) scType = "";
		// Worked cases: "4 Runs" shows "4" at 170sp, "OUT-Caught" shows "OUT Caught" at 70sp, and
		// "RUNS_3" shows "3" at 100sp. Any other text, including an empty one, shows as is at
		// 85sp.
		if(scType.equals("4 Runs") || scType.equals("6 Runs"))
		{
			runTv.setText(scType.replace(" Runs", "").trim());
			runTv.setTextSize(170.0f);
		}
		else if(scType.startsWith("OUT-"))
		{
			runTv.setText(scType.replace("-", " "));
			runTv.setTextSize(70.0f);
		}
		else if(scType.startsWith("RUNS_"))
		{
			runTv.setText(scType.replace("RUNS_", ""));
			runTv.setTextSize(100.0f);
		}
		else
		{
			runTv.setText(scType);
			runTv.setTextSize(85.0f);
		}


		teamNameTv.setTypeface(Utill.getRobotoThin(getApplicationContext()));
		runTv.setTypeface(Utill.getRobotoLight(getApplicationContext()));
		totalTv.setTypeface(Utill.getRobotoThin(getApplicationContext()));

	}




	/**
	 * Inflates the lock-screen layout with no parent, and updateLayout hands the result to
	 * setContentView.
	 */
	protected View inflateView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.activity_lock_screen, null);
	}

	private void updateLayout() {
		LayoutInflater inflater = LayoutInflater.from(this);
		setContentView(inflateView(inflater));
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
	public void onDestroy()
	{
		super.onDestroy();
		kl.reenableKeyguard();
		Log.v("destroy_dismiss","Destroying");
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Each onResume posts another close after 10000 ms, and the first one to fire finishes the
		// activity with a fade instead of the slide used on entry.
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

			}
		}, 10000);
	}

}
