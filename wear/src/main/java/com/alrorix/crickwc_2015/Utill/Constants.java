/*
 * Holds the notification id shared by the watch's message handlers; it cannot be instantiated.
 */
package com.alrorix.crickwc_2015.Utill;

public final class Constants {

    private Constants(){}
    public static final int WATCH_ONLY_ID = 2;


}
