/*
 * Stand-in for Google Play services' ConnectionResult: the outcome of connecting a
 * GoogleApiClient to the stand-in paired device.
 */
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult " + errorCode;
    }
}
