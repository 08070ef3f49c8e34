package com.alrorix.crickwc_2015.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.alrorix.crickwc_2015.R;
import com.alrorix.crickwc_2015.utils.Utill;

/**
 * Says what the wear app offers, opened from home while it is not active on this phone.
 */
public class WearShowCaseActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wear_show_case);
		Utill.setNewActionBar(getSupportActionBar(), getApplicationContext(), "Android Wear App");
	}
}
