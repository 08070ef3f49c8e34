/*
 * Fills the news screen's four text views from the latest news push that Utill saved, under a "Hot
 * News" action bar title.
 */
package com.alrorix.crickwc_2015.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

import com.alrorix.crickwc_2015.R;
import com.alrorix.crickwc_2015.utils.Utill;

/**
 * Shows the latest news push, which the news notification opens.
 */
public class MessageActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		Utill.setNewActionBar(getSupportActionBar(), getApplicationContext(), "Hot News");

		// getNotificationMessage always returns four entries in the order saveNotificationMessage
		// stored them (title, text, player, player score), so indexes 0 to 3 cannot overrun.
		String[] news = Utill.getNotificationMessage(getApplicationContext());
		((TextView) findViewById(R.id.newsTitleTv)).setText(news[0]);
		((TextView) findViewById(R.id.newsTextTv)).setText(news[1]);
		((TextView) findViewById(R.id.newsPlayerTv)).setText(news[2]);
		((TextView) findViewById(R.id.newsPlayerScoreTv)).setText(news[3]);
	}
}
