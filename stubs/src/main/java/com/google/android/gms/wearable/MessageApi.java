/*
 * Stand-in for Play services' Wearable MessageApi: sends a message to one device.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface MessageApi {

    interface SendMessageResult {
    }

    PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId, String path,
            byte[] data);
}
