package com.alrorix.crickwc_2015.Utill;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NotificationUtil {

    private static final String EXTRA_MESSAGE = "MESSAGE";

    private NotificationUtil() {
    }

    /** Fired from a notification action, sends the text of messageResId to the phone. */
    public static PendingIntent getMatchActionPendingIntent(Context context, int messageResId) {
        Intent intent = new Intent(context, MatchActionReceiver.class)
                .putExtra(EXTRA_MESSAGE, context.getString(messageResId));
        // One request code per message, so each action keeps its own text.
        return PendingIntent.getBroadcast(context, messageResId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static class MatchActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            SyncMessage.MessageApiService(context);
            SyncMessage.sendActiveMessage(intent.getStringExtra(EXTRA_MESSAGE));
        }
    }
}
