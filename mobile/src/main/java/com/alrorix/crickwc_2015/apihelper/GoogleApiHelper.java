/*
 * Builds a GoogleApiClient with the given APIs and turns its connection events into a two-method
 * callback. activate and deactivate connect and disconnect the client. onGoogleApiClientReady
 * fires once the client is connected and onGoogleApiClientNotReady fires when the connection is
 * suspended, while a failed connection reports nothing.
 */
package com.alrorix.crickwc_2015.apihelper;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleApiHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private GoogleApiClient mGoogleApiClient;
    private Callback mCallback;

    public interface Callback{
        void onGoogleApiClientReady();
        void onGoogleApiClientNotReady();
    }

    public GoogleApiHelper(Context context, Callback callback, Api... apis){


        this.mCallback = callback;

        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);


        builder.addConnectionCallbacks(this);

        // add in the OnConnectionFailedListener callback:
        builder.addOnConnectionFailedListener(this);


        for(Api api : apis)
            builder.addApi(api);


        mGoogleApiClient = builder.build();

    }

    /**
     * Connecting is asynchronous, so callers should wait for onGoogleApiClientReady before using
     * getGoogleApiClient for calls that need a live connection.
     */
    public void activate(){
        mGoogleApiClient.connect();
    }

    public void deactivate(){
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        this.mCallback.onGoogleApiClientReady();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // The suspension cause in the int argument is not passed on to the callback.
        this.mCallback.onGoogleApiClientNotReady();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    public GoogleApiClient getGoogleApiClient(){
        return mGoogleApiClient;
    }


}
