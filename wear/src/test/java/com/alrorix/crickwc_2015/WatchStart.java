/*
 * Builds the tile menu under Robolectric and prints each tile's label, numbered from 1, to
 * standard output.
 */
package com.alrorix.crickwc_2015;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrorix.crickwc_2015.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The watch app's start (see README): launches MainActivity, the tile menu, and prints its
 * tiles' labels.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchStart {

    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the queued fragment transaction; without it the tiles container would still be
        // empty.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tiles = (ViewGroup) main.findViewById(R.id.tiles);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            // Each tile must contain a TextView with id label; a tile without one throws here.
            System.out.println("Tile " + (i + 1) + ": "
                    + ((TextView) tiles.getChildAt(i).findViewById(R.id.label)).getText());
        }
    }
}
