/*
 * Looks up the wearable nodes reachable through a given GoogleApiClient on a background thread and
 * hands them to a callback. The callback is told of the start on the UI thread before the work
 * begins. When the work ends, it receives the list of found devices, or null if the lookup threw.
 */
package com.alrorix.crickwc_2015.apihelper;

import android.os.AsyncTask;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ConnectedDeviceFinder extends AsyncTask<Void, Integer, ArrayList<ConnectedDevice>> {

    public interface Callback {

        void onDeviceFinderStarted(ConnectedDeviceFinder connectedDeviceFinder);

        void onDeviceFinderFinished(ConnectedDeviceFinder connectedDeviceFinder, ArrayList<ConnectedDevice> devicesConnected);
    }

    private Callback mCallback;
    private GoogleApiClient mGoogleApiClient;
    private static final int CONNECTION_TIMEOUT_IN_MILLISECONDS = 1000;


    public ConnectedDeviceFinder(GoogleApiClient mGoogleApiClient, Callback callback){
        this.mGoogleApiClient = mGoogleApiClient;
        this.mCallback = callback;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mCallback.onDeviceFinderStarted(this);

    }

    @Override
    protected ArrayList<ConnectedDevice> doInBackground(Void... params) {

        ArrayList<ConnectedDevice> devices = null;
        List<Node> result;
        try {
            // Blocks this background thread for up to one second while the client connects, which
            // is why the lookup must run off the UI thread.
            mGoogleApiClient.blockingConnect(CONNECTION_TIMEOUT_IN_MILLISECONDS, TimeUnit.MILLISECONDS);
            // await() blocks until the node query has completed.
            NodeApi.GetConnectedNodesResult nodesResult = Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).await();
            result = nodesResult.getNodes();
            devices = new ArrayList<ConnectedDevice>();

            for (Node node : result) {
                devices.add(new ConnectedDevice(node.getId(), node.getDisplayName()));
            }

        } catch (Exception e) {
            // yields null if the lookup failed, otherwise the devices collected so far
        }
        return devices;
    }

    @Override
    protected void onPostExecute(ArrayList<ConnectedDevice> devices) {
        super.onPostExecute(devices);

        // Runs on the UI thread; devices may be null, so a callback must check it before
        // iterating.
        mCallback.onDeviceFinderFinished(this, devices);
    }

}
