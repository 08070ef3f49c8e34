/*
 * Stand-in for Play services' Wearable MessageEvent: a message from the paired device, whose
 * path is all that the apps read.
 */
package com.google.android.gms.wearable;

public interface MessageEvent {

    String getPath();
}
