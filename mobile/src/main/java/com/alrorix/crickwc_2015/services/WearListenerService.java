/*
 * Turns each message from a connected wearable into a start of WearMessageActivity, passing the
 * message path as the DO_ACTION extra.
 */
package com.alrorix.crickwc_2015.services;

import android.content.Intent;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.alrorix.crickwc_2015.activity.WearMessageActivity;

public class WearListenerService extends WearableListenerService {

    @Override
    public void onMessageReceived(MessageEvent messageEvent)
    {
        super.onMessageReceived(messageEvent);

        String MSG_ACTION = messageEvent.getPath();
        String ACTION = "";
        // Only the seven known paths are passed on; any other path gives an empty action, and the
        // activity is still started.
        if (MSG_ACTION.equals("LIVE")) {
            ACTION = "LIVE";
        } else if (MSG_ACTION.equals("POINT")) {
            ACTION = "POINT";
        } else if (MSG_ACTION.equals("CURRENT_RANKS")) {
            ACTION = "CURRENT_RANKS";
        } else if (MSG_ACTION.equals("SCHEDULE")) {
            ACTION = "SCHEDULE";
        } else if (MSG_ACTION.equals("MATCH 1")) {
            ACTION = "MATCH 1";
        } else if (MSG_ACTION.equals("MATCH 2")) {
            ACTION = "MATCH 2";
        } else if (MSG_ACTION.equals("MATCH 3")) {
            ACTION = "MATCH 3";
        }

        Intent msgPop = new Intent(this, WearMessageActivity.class);
        msgPop.putExtra("DO_ACTION", ACTION);
        // NEW_TASK is needed because the activity is started from a service rather than from an
        // activity context.
        msgPop.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(msgPop);
    }
}
