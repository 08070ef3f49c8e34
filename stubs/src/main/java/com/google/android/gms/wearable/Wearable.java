/*
 * Stand-in for Play services' Wearable entry point: its API and the node and message APIs, all
 * served by the stand-in paired device.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

public final class Wearable {

    public static final Api API = new Api("Wearable.API");
    public static final NodeApi NodeApi = PairedDevice.INSTANCE;
    public static final MessageApi MessageApi = PairedDevice.INSTANCE;

    private Wearable() {
    }
}
