/*
 * Holds one wearable node's id and display name, as collected by the device finder.
 */
package com.alrorix.crickwc_2015.apihelper;

public class ConnectedDevice {

    public String nodeId;
    public String displayName;


    public ConnectedDevice(String nodeId, String displayName) {

        this.nodeId = nodeId;
        this.displayName = displayName;

    }

}
