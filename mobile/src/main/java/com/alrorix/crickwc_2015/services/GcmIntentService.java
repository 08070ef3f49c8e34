package com.alrorix.crickwc_2015.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.alrorix.crickwc_2015.R;
import com.alrorix.crickwc_2015.activity.MessageActivity;
import com.alrorix.crickwc_2015.activity.WearMessageActivity;
import com.alrorix.crickwc_2015.utils.Utill;

/**
 * Handles GCM pushes one at a time on a worker thread; only MESSAGE_TYPE_MESSAGE intents with
 * extras are acted on.
 */
public class GcmIntentService extends IntentService
{

	public static final int	NOTIFICATION_ID	= 1;
	NotificationCompat.Builder builder;

	private NotificationManager mNotificationManager;

	public GcmIntentService()
	{
		super("GcmIntentServiceNew");
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging
				.getInstance(this);

		// The getMessageType() intent parameter must be the intent you received
		// in your BroadcastReceiver.
		String messageType = gcm.getMessageType(intent);


		if (!extras.isEmpty())
			{
				// has effect of unparcelling Bundle
				/*
				 * Filter messages based on message type. Since it is likely
				 * that GCM will be extended in the future with new message
				 * types, just ignore any message types you're not interested in, or
				 * that you don't recognize.
				 */
				if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
						.equals(messageType))
					{
						// send errors are ignored
					}
				else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
						.equals(messageType))
					{
						// deleted-messages notices are ignored
					}
				else
					if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
							.equals(messageType))
						{
							// breaking push notification

							CricketWebServices.TAG_MATCH_ID = intent
									.getStringExtra("MATCH_ID");
							// Every field is overwritten on each push, and an absent extra becomes
							// null.
							CricketWebServices.TAG_TEAMVS = intent
									.getStringExtra("TEAM_VS");

							CricketWebServices.TAG_TYPE = intent
									.getStringExtra("TYPE");
							CricketWebServices.TAG_TEAM = intent
									.getStringExtra("TEAM");
							CricketWebServices.TAG_TEAM_SCORE = intent
									.getStringExtra("TEAM_SCORE");
							CricketWebServices.TAG_PLAYER = intent
									.getStringExtra("PLAYER");
							CricketWebServices.TAG_PLAYER_SCORE = intent
									.getStringExtra("PLAYER_SCORE");
							CricketWebServices.TAG_STATICS = intent
									.getStringExtra("PLAYER_STATICS");
							CricketWebServices.TAG_SHOW_BOTH = intent.getStringExtra("IS_SHOW_BOTH");

							// NEWS pushes are stored and posted as a status-bar notification when
							// hot news is enabled; every other type, or none, is treated as a live score.
							if ("NEWS".equals(CricketWebServices.TAG_TYPE)) {
								if (Utill.getNotificationHotNews(getApplicationContext())) {

									Utill.saveNotificationMessage(getApplicationContext(),
											CricketWebServices.TAG_TEAM,
											CricketWebServices.TAG_TEAM_SCORE,
											CricketWebServices.TAG_PLAYER,
											CricketWebServices.TAG_PLAYER_SCORE);

									sendNotification(CricketWebServices.TAG_TEAM,
											CricketWebServices.TAG_TEAM_SCORE);
								}
							} else {
								if (Utill.getNotificationLiveScore(getApplicationContext()))
								{
									if (Utill.getInAppStatus(getApplicationContext()))
										{

											// A service has no task of its own, so
											// FLAG_ACTIVITY_NEW_TASK is needed to open the wear
											// message screen.
											Intent msgPop = new Intent(this, WearMessageActivity.class);
											msgPop.putExtra("DO_ACTION", "NOTIFICATION");
											msgPop.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											startActivity(msgPop);
										}

									// Only the exact value YES also vibrates, shows the
									// lock-screen popup and posts a notification; none is taken as no.
									if ("YES".equals(CricketWebServices.TAG_SHOW_BOTH))
										{
											CricketWebServices.liveScoreNotificationsWear(getApplicationContext());
										}

								}
							}
						}
			}
		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

	// Put the message into a notification and post it.
	private void sendNotification (String TAG_TITLE, String msg)
	{
		// Always posts under NOTIFICATION_ID 1, so each news push replaces the previous
		// notification instead of stacking.
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, MessageActivity.class), 0);


		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this).setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true)
				.setTicker("What's new...")
				.setContentText(msg)
				.setContentTitle(TAG_TITLE)
				.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);

		mBuilder.setContentIntent(contentIntent);
		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());

	}
}
