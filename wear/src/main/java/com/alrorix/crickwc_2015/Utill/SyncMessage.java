package com.alrorix.crickwc_2015.Utill;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import java.util.concurrent.TimeUnit;

/**
 * The watch's link to the phone, shared by the tiles: each request goes to the connected phone
 * as a message path.
 */
public final class SyncMessage {

    private static final String TAG = "SyncMessage";
    private static final int CONNECTION_TIMEOUT_IN_SECONDS = 5;
    private static GoogleApiClient mGoogleApiClient;

    private SyncMessage() {
    }

    public static void MessageApiService(Context context) {
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addApi(Wearable.API)
                .build();
    }

    public static void startServices() {
        mGoogleApiClient.connect();
    }

    public static void stopServices() {
        mGoogleApiClient.disconnect();
    }

    /** Sends the message to the connected phone off the main thread. */
    public static void sendActiveMessage(final String message) {
        final GoogleApiClient client = mGoogleApiClient;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The tile closes the menu right after asking, which disconnects the client.
                client.blockingConnect(CONNECTION_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS);
                for (Node node : Wearable.NodeApi.getConnectedNodes(client).await().getNodes()) {
                    Wearable.MessageApi.sendMessage(client, node.getId(), message, null).await();
                    Log.d(TAG, "sent " + message + " to " + node.getDisplayName());
                }
            }
        }).start();
    }
}
