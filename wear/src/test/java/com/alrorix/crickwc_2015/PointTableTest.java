/*
 * Opens PointTableActivity with the same string-array extras the points notification carries, and
 * checks where each team lands. Teams are placed by type and place: pools fill two blocks of
 * slots, the second starting at slot 9, while SUPER 8 and SUPER 4 fill one block and hide the
 * rest.
 */
package com.alrorix.crickwc_2015;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alrorix.crickwc_2015.activity.PointTableActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The points table fills each team's slot and hides the rows that a format does not use. */
@RunWith(RobolectricTestRunner.class)
public class PointTableTest {

    /** Opens the table for teams given as "name:type:place". */
    private static ActivityController<PointTableActivity> open(String... teams) {
        int n = teams.length;
        // Every number column gets the team's input index, so a cell's value shows which team
        // filled that row.
        String[] names = new String[n], types = new String[n], places = new String[n], numbers = new String[n];
        for (int i = 0; i < n; i++) {
            // A team string without two colons throws here.
            String[] team = teams[i].split(":");
            names[i] = team[0];
            types[i] = team[1];
            places[i] = team[2];
            numbers[i] = String.valueOf(i);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointTableActivity.class)
                .putExtra("CNTRY", names).putExtra("MATCH", numbers).putExtra("WONS", numbers)
                .putExtra("LOSTS", numbers).putExtra("TIEDS", numbers).putExtra("POINTS", numbers)
                .putExtra("RR", numbers).putExtra("TYPE", types).putExtra("PLACE", places);
        // setup() takes the activity through create, start and resume, so the views are filled
        // before the test reads them.
        return Robolectric.buildActivity(PointTableActivity.class, intent).setup();
    }

    private static PointTableActivity table(String... teams) {
        return open(teams).get();
    }

    private static String text(PointTableActivity table, int id) {
        return ((TextView) table.findViewById(id)).getText().toString();
    }

    private static int visibility(PointTableActivity table, int id) {
        return table.findViewById(id).getVisibility();
    }

    @Test
    public void poolsFillTheirSlotsAndHideTheEighthRow() {
        // AUS has a space before its place and is still expected in slot 7.
        PointTableActivity pools = table("NZ:POOL A:1", "AUS:POOL A: 7", "IND:POOL B:1", "UAE:POOL B:7");

        assertEquals("POOL A", text(pools, R.id.titleTv1));
        assertEquals("POOL B", text(pools, R.id.titleTv2));
        assertEquals("NZ", text(pools, R.id.data1tv1));
        assertEquals("AUS", text(pools, R.id.data1tv7));
        // 1 is the AUS input index, confirming that row 7 was filled from AUS.
        assertEquals("1", text(pools, R.id.data2tv7));
        // Pool B places start at slot 9, so IND's place 1 lands in slot 9 and UAE's place 7 in
        // slot 15.
        assertEquals("IND", text(pools, R.id.data1tv9));
        assertEquals("UAE", text(pools, R.id.data1tv15));
        assertEquals("3", text(pools, R.id.data7tv15));
        // With pools, row 8 is hidden and row 9 begins pool B.
        assertEquals(View.GONE, visibility(pools, R.id.dataTr8));
        assertEquals(View.VISIBLE, visibility(pools, R.id.dataTr9));
    }

    @Test
    public void tablesCanBeClosedInTurn() {
        ActivityController<PointTableActivity> first = open("NZ:POOL A:1");
        ActivityController<PointTableActivity> second = open("IND:POOL B:1");
        // Destroys both tables in creation order while both are alive, then opens and closes a
        // table with no teams; the test passes as long as nothing throws.
        first.destroy();
        second.destroy();
        open().destroy();
    }

    @Test
    public void superEightAndSuperFourHideTheUnusedRows() {
        PointTableActivity eight = table("NZ:SUPER 8:1", "IND:SUPER 8:8");
        assertEquals("SUPER 8", text(eight, R.id.titleTv1));
        assertEquals("IND", text(eight, R.id.data1tv8));
        assertEquals(View.VISIBLE, visibility(eight, R.id.dataTr8));
        // SUPER 8 uses rows 1 to 8; rows 9 and 15 stay hidden.
        assertEquals(View.GONE, visibility(eight, R.id.dataTr9));
        assertEquals(View.GONE, visibility(eight, R.id.dataTr15));

        PointTableActivity four = table("NZ:SUPER 4:1", "IND:SUPER 4:4");
        assertEquals("IND", text(four, R.id.data1tv4));
        assertEquals(View.VISIBLE, visibility(four, R.id.data1tv4));
        // SUPER 4 shows rows 1 to 4 and hides rows 5 and 8.
        assertEquals(View.GONE, visibility(four, R.id.dataTr5));
        assertEquals(View.GONE, visibility(four, R.id.dataTr8));
    }
}
