/*
 * Taps each tile of a freshly built menu and checks both that the activity finishes and which path
 * reaches the phone: LIVE, POINT, CURRENT_RANKS and SCHEDULE for tiles 0 to 3, and nothing for the
 * exit tile.
 */
package com.alrorix.crickwc_2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.alrorix.crickwc_2015.activity.MainActivity;
import com.google.android.gms.wearable.PairedDevice;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tile menu; each tile sends its request to the phone and closes the menu. */
@RunWith(RobolectricTestRunner.class)
public class TileMenuTest {

    @Before
    public void setUp() {
        // Clears the recorded paths so that earlier sends cannot satisfy Phone.received.
        PairedDevice.forget();
    }

    /** Taps tile i of a new menu, which closes it. */
    private static void tap(int i) {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the pending fragment commit so that the five tiles exist before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tiles = (ViewGroup) menu.findViewById(R.id.tiles);
        assertEquals(5, tiles.getChildCount());
        tiles.getChildAt(i).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void eachTileSendsItsRequestAndCloses() throws Exception {
        tap(0);
        // Each send runs on a background thread, so Phone.received waits up to five seconds and
        // then clears the record for the next tap.
        assertEquals("LIVE", Phone.received());
        tap(1);
        assertEquals("POINT", Phone.received());
        tap(2);
        assertEquals("CURRENT_RANKS", Phone.received());
        tap(3);
        assertEquals("SCHEDULE", Phone.received());
    }

    @Test
    public void theMenuComesBackAfterTheSystemRecreatesIt() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        assertEquals(5, ((ViewGroup) menu.findViewById(R.id.tiles)).getChildCount());
    }

    @Test
    public void exitClosesWithoutARequest() throws Exception {
        tap(4);
        // Gives any stray background send time to arrive before checking that none did.
        Thread.sleep(200);
        assertEquals(Collections.emptyList(), PairedDevice.sentPaths());
    }
}
