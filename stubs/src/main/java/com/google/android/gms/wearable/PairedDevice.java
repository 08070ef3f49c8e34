/*
 * Stand-in only (no such class in Play services): plays the paired device at the other end of the
 * Wearable link. A connected client sees it as the one connected node; a message sent to it by
 * a connected client succeeds, is logged, and its path is kept in order for sentPaths().
 */
package com.google.android.gms.wearable;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PairedDevice implements NodeApi, MessageApi {

    public static final String NODE_ID = "paired-node";
    static final PairedDevice INSTANCE = new PairedDevice();
    private static final String TAG = "PairedDevice";

    private static final Node NODE = new Node() {
        @Override
        public String getId() {
            return NODE_ID;
        }

        @Override
        public String getDisplayName() {
            return "Paired device";
        }
    };

    private final List<String> sent = new ArrayList<String>();

    private PairedDevice() {
    }

    /** The paths of the messages that reached the paired device, oldest first. */
    public static List<String> sentPaths() {
        synchronized (INSTANCE.sent) {
            return new ArrayList<String>(INSTANCE.sent);
        }
    }

    public static void forget() {
        synchronized (INSTANCE.sent) {
            INSTANCE.sent.clear();
        }
    }

    @Override
    public PendingResult<GetConnectedNodesResult> getConnectedNodes(final GoogleApiClient client) {
        final List<Node> nodes = client.isConnected()
                ? Collections.singletonList(NODE) : Collections.<Node>emptyList();
        return new PendingResult<GetConnectedNodesResult>(new GetConnectedNodesResult() {
            @Override
            public List<Node> getNodes() {
                return nodes;
            }
        });
    }

    @Override
    public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId,
            String path, byte[] data) {
        if (client.isConnected() && NODE_ID.equals(nodeId)) {
            synchronized (sent) {
                sent.add(path);
            }
            Log.i(TAG, "message sent: " + path);
            System.out.println("[paired device] received: " + path);
        } else {
            Log.w(TAG, "message not delivered (not connected, or no such node): " + path);
        }
        return new PendingResult<SendMessageResult>(new SendMessageResult() {
        });
    }
}
