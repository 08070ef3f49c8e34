/*
 * Static helper with no instances; doExit finishes whatever activity it is given.
 */
package com.alrorix.crickwc_2015.Utill;

import android.app.Activity;

public final class Utill {

    private Utill() {
    }

    /** Closes the tile menu. */
    public static void doExit(Activity activity) {
        activity.finish();
    }
}
