/*
 * Fills a fixed-slot points table from parallel string arrays passed in the starting Intent.
 * onCreate first zips the arrays into one map per team. It then reads each map back and writes its
 * seven values into the views of the slot that the team's type and place select, and titles the
 * table with the group name. Place 1 of a POOL B, SUPER 8 or SUPER 4 team sets a marker, and
 * hideMe runs once after every team is placed, so the last such team seen decides which rows
 * collapse. onDestroy empties the team list and the last row map.
 */
package com.alrorix.crickwc_2015.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.alrorix.crickwc_2015.R;

import java.util.ArrayList;
import java.util.HashMap;

public class PointTableActivity extends Activity {


    /**
     * Each instance holds its own reference. It is reassigned to each row's map in the display
     * loop, so after that loop it points at the last row's map, which is also an element of
     * arraylist.
     */
    HashMap<String, String> resultsHmap = new HashMap<String, String>();
    /**
     * One map per incoming team, in the order of the Intent arrays. It is filled by the first loop
     * of onCreate, read by the second, and emptied in onDestroy.
     */
    private ArrayList<HashMap<String, String>> arraylist;
    /**
     * Kept as fields, unlike the text views, because hideMe changes their visibility after
     * onCreate has placed every team.
     */
    private TableRow tr5, tr6, tr7, tr8, tr9, tr10, tr11, tr12, tr13, tr14, tr15;


    /**
     * Runs in two passes. The first builds arraylist from the extras. The second dispatches each
     * map to a slot by type and place, so a later team with the same type group and place
     * overwrites an earlier one's text.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must come before any findViewById call, since the row and text view lookups below search
        // this layout.
        setContentView(R.layout.activity_point_table);

        // Marker handed to hideMe. "Non" matches none of its branches, so a table with only POOL A
        // teams, or with none at all, keeps every row as the layout declares it.
        String typeIs = "Non";


        arraylist = new ArrayList<HashMap<String, String>>();

        Intent pointIntent = getIntent();
        // All nine arrays are read by the same index i in the first loop. Each one must be present
        // and at least as long as the CNTRY array, which alone sets the loop count.
        String[] aryLstCountry = pointIntent.getStringArrayExtra("CNTRY");
        String[] aryLstMatch = pointIntent.getStringArrayExtra("MATCH");
        String[] aryLstWon = pointIntent.getStringArrayExtra("WONS");
        String[] aryLstLost = pointIntent.getStringArrayExtra("LOSTS");
        String[] aryLstTieds = pointIntent.getStringArrayExtra("TIEDS");
        String[] aryLstPoint = pointIntent.getStringArrayExtra("POINTS");
        String[] aryLstRr = pointIntent.getStringArrayExtra("RR");
        String[] aryLstType = pointIntent.getStringArrayExtra("TYPE");
        String[] aryLstPlace = pointIntent.getStringArrayExtra("PLACE");

        // Only rows dataTr5 to dataTr15 are looked up; rows before them are never hidden by
        // hideMe.
        tr5 = (TableRow) findViewById(R.id.dataTr5);
        tr6 = (TableRow) findViewById(R.id.dataTr6);
        tr7 = (TableRow) findViewById(R.id.dataTr7);
        tr8 = (TableRow) findViewById(R.id.dataTr8);
        tr9 = (TableRow) findViewById(R.id.dataTr9);
        tr10 = (TableRow) findViewById(R.id.dataTr10);
        tr11 = (TableRow) findViewById(R.id.dataTr11);
        tr12 = (TableRow) findViewById(R.id.dataTr12);
        tr13 = (TableRow) findViewById(R.id.dataTr13);
        tr14 = (TableRow) findViewById(R.id.dataTr14);
        tr15 = (TableRow) findViewById(R.id.dataTr15);

        // Views are named by column and slot. The data1 ids hold names, data2 run rate, data3
        // matches, data4 wins, data5 losses, data6 ties and data7 points, and the number after tv
        // is the slot. Slot 8 of every column goes to the tvAdd views instead.
        TextView tv1, tv2, tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5, tvTitle6, tvTitle7,
                tvTitle9, tvTitle10, tvTitle11, tvTitle12, tvTitle13, tvTitle14, tvTitle15,
                tvrr1, tvrr2, tvrr3, tvrr4, tvrr5, tvrr6, tvrr7, tvrr9, tvrr10, tvrr11, tvrr12, tvrr13, tvrr14, tvrr15,
                tvmtch1, tvmtch2, tvmtch3, tvmtch4, tvmtch5, tvmtch6, tvmtch7, tvmtch9, tvmtch10, tvmtch11, tvmtch12, tvmtch13, tvmtch14, tvmtch15,
                tvwin1, tvwin2, tvwin3, tvwin4, tvwin5, tvwin6, tvwin7, tvwin9, tvwin10, tvwin11, tvwin12, tvwin13, tvwin14, tvwin15,
                tvLost1, tvLost2, tvLost3, tvLost4, tvLost5, tvLost6, tvLost7, tvLost9, tvLost10, tvLost11, tvLost12, tvLost13, tvLost14, tvLost15,
                tvTied1, tvTied2, tvTied3, tvTied4, tvTied5, tvTied6, tvTied7, tvTied9, tvTied10, tvTied11, tvTied12, tvTied13, tvTied14, tvTied15,
                tvPoint1, tvPoint2, tvPoint3, tvPoint4, tvPoint5, tvPoint6, tvPoint7, tvPoint9, tvPoint10, tvPoint11, tvPoint12, tvPoint13, tvPoint14, tvPoint15,
                tvAdd1, tvAdd2, tvAdd3, tvAdd4, tvAdd5, tvAdd6, tvAdd7;

        // Two group headers: tv1 is shared by POOL A, SUPER 8 and SUPER 4, while tv2 is set only
        // by POOL B.
        tv1 = (TextView) this.findViewById(R.id.titleTv1);
        tv2 = (TextView) this.findViewById(R.id.titleTv2);

        tvTitle1 = (TextView) this.findViewById(R.id.data1tv1);
        tvTitle2 = (TextView) this.findViewById(R.id.data1tv2);
        tvTitle3 = (TextView) this.findViewById(R.id.data1tv3);
        tvTitle4 = (TextView) this.findViewById(R.id.data1tv4);
        tvTitle5 = (TextView) this.findViewById(R.id.data1tv5);
        tvTitle6 = (TextView) this.findViewById(R.id.data1tv6);
        tvTitle7 = (TextView) this.findViewById(R.id.data1tv7);
        tvTitle9 = (TextView) this.findViewById(R.id.data1tv9);
        tvTitle10 = (TextView) this.findViewById(R.id.data1tv10);
        tvTitle11 = (TextView) this.findViewById(R.id.data1tv11);
        tvTitle12 = (TextView) this.findViewById(R.id.data1tv12);
        tvTitle13 = (TextView) this.findViewById(R.id.data1tv13);
        tvTitle14 = (TextView) this.findViewById(R.id.data1tv14);
        // Slot 8 is skipped here and in the next six columns, so slots 1 to 7 serve the first
        // group and 9 to 15 serve POOL B.
        tvTitle15 = (TextView) this.findViewById(R.id.data1tv15);

        tvrr1 = (TextView) this.findViewById(R.id.data2tv1);
        tvrr2 = (TextView) this.findViewById(R.id.data2tv2);
        tvrr3 = (TextView) this.findViewById(R.id.data2tv3);
        tvrr4 = (TextView) this.findViewById(R.id.data2tv4);
        tvrr5 = (TextView) this.findViewById(R.id.data2tv5);
        tvrr6 = (TextView) this.findViewById(R.id.data2tv6);
        tvrr7 = (TextView) this.findViewById(R.id.data2tv7);
        tvrr9 = (TextView) this.findViewById(R.id.data2tv9);
        tvrr10 = (TextView) this.findViewById(R.id.data2tv10);
        tvrr11 = (TextView) this.findViewById(R.id.data2tv11);
        tvrr12 = (TextView) this.findViewById(R.id.data2tv12);
        tvrr13 = (TextView) this.findViewById(R.id.data2tv13);
        tvrr14 = (TextView) this.findViewById(R.id.data2tv14);
        tvrr15 = (TextView) this.findViewById(R.id.data2tv15);

        tvmtch1 = (TextView) this.findViewById(R.id.data3tv1);
        tvmtch2 = (TextView) this.findViewById(R.id.data3tv2);
        tvmtch3 = (TextView) this.findViewById(R.id.data3tv3);
        tvmtch4 = (TextView) this.findViewById(R.id.data3tv4);
        tvmtch5 = (TextView) this.findViewById(R.id.data3tv5);
        tvmtch6 = (TextView) this.findViewById(R.id.data3tv6);
        tvmtch7 = (TextView) this.findViewById(R.id.data3tv7);
        tvmtch9 = (TextView) this.findViewById(R.id.data3tv9);
        tvmtch10 = (TextView) this.findViewById(R.id.data3tv10);
        tvmtch11 = (TextView) this.findViewById(R.id.data3tv11);
        tvmtch12 = (TextView) this.findViewById(R.id.data3tv12);
        tvmtch13 = (TextView) this.findViewById(R.id.data3tv13);
        tvmtch14 = (TextView) this.findViewById(R.id.data3tv14);
        tvmtch15 = (TextView) this.findViewById(R.id.data3tv15);

        tvwin1 = (TextView) this.findViewById(R.id.data4tv1);
        tvwin2 = (TextView) this.findViewById(R.id.data4tv2);
        tvwin3 = (TextView) this.findViewById(R.id.data4tv3);
        tvwin4 = (TextView) this.findViewById(R.id.data4tv4);
        tvwin5 = (TextView) this.findViewById(R.id.data4tv5);
        tvwin6 = (TextView) this.findViewById(R.id.data4tv6);
        tvwin7 = (TextView) this.findViewById(R.id.data4tv7);
        tvwin9 = (TextView) this.findViewById(R.id.data4tv9);
        tvwin10 = (TextView) this.findViewById(R.id.data4tv10);
        tvwin11 = (TextView) this.findViewById(R.id.data4tv11);
        tvwin12 = (TextView) this.findViewById(R.id.data4tv12);
        tvwin13 = (TextView) this.findViewById(R.id.data4tv13);
        tvwin14 = (TextView) this.findViewById(R.id.data4tv14);
        tvwin15 = (TextView) this.findViewById(R.id.data4tv15);

        tvLost1 = (TextView) this.findViewById(R.id.data5tv1);
        tvLost2 = (TextView) this.findViewById(R.id.data5tv2);
        tvLost3 = (TextView) this.findViewById(R.id.data5tv3);
        tvLost4 = (TextView) this.findViewById(R.id.data5tv4);
        tvLost5 = (TextView) this.findViewById(R.id.data5tv5);
        tvLost6 = (TextView) this.findViewById(R.id.data5tv6);
        tvLost7 = (TextView) this.findViewById(R.id.data5tv7);
        tvLost9 = (TextView) this.findViewById(R.id.data5tv9);
        tvLost10 = (TextView) this.findViewById(R.id.data5tv10);
        tvLost11 = (TextView) this.findViewById(R.id.data5tv11);
        tvLost12 = (TextView) this.findViewById(R.id.data5tv12);
        tvLost13 = (TextView) this.findViewById(R.id.data5tv13);
        tvLost14 = (TextView) this.findViewById(R.id.data5tv14);
        tvLost15 = (TextView) this.findViewById(R.id.data5tv15);


        tvTied1 = (TextView) this.findViewById(R.id.data6tv1);
        tvTied2 = (TextView) this.findViewById(R.id.data6tv2);
        tvTied3 = (TextView) this.findViewById(R.id.data6tv3);
        tvTied4 = (TextView) this.findViewById(R.id.data6tv4);
        tvTied5 = (TextView) this.findViewById(R.id.data6tv5);
        tvTied6 = (TextView) this.findViewById(R.id.data6tv6);
        tvTied7 = (TextView) this.findViewById(R.id.data6tv7);
        tvTied9 = (TextView) this.findViewById(R.id.data6tv9);
        tvTied10 = (TextView) this.findViewById(R.id.data6tv10);
        tvTied11 = (TextView) this.findViewById(R.id.data6tv11);
        tvTied12 = (TextView) this.findViewById(R.id.data6tv12);
        tvTied13 = (TextView) this.findViewById(R.id.data6tv13);
        tvTied14 = (TextView) this.findViewById(R.id.data6tv14);
        tvTied15 = (TextView) this.findViewById(R.id.data6tv15);

        tvPoint1 = (TextView) this.findViewById(R.id.data7tv1);
        tvPoint2 = (TextView) this.findViewById(R.id.data7tv2);
        tvPoint3 = (TextView) this.findViewById(R.id.data7tv3);
        tvPoint4 = (TextView) this.findViewById(R.id.data7tv4);
        tvPoint5 = (TextView) this.findViewById(R.id.data7tv5);
        tvPoint6 = (TextView) this.findViewById(R.id.data7tv6);
        tvPoint7 = (TextView) this.findViewById(R.id.data7tv7);
        tvPoint9 = (TextView) this.findViewById(R.id.data7tv9);
        tvPoint10 = (TextView) this.findViewById(R.id.data7tv10);
        tvPoint11 = (TextView) this.findViewById(R.id.data7tv11);
        tvPoint12 = (TextView) this.findViewById(R.id.data7tv12);
        tvPoint13 = (TextView) this.findViewById(R.id.data7tv13);
        tvPoint14 = (TextView) this.findViewById(R.id.data7tv14);
        tvPoint15 = (TextView) this.findViewById(R.id.data7tv15);

        // The slot-8 view of each column, in column order name, run rate, matches, won, lost,
        // tied, points. Only the eighth SUPER 8 place writes to them.
        tvAdd1 = (TextView) this.findViewById(R.id.data1tv8);
        tvAdd2 = (TextView) this.findViewById(R.id.data2tv8);
        tvAdd3 = (TextView) this.findViewById(R.id.data3tv8);
        tvAdd4 = (TextView) this.findViewById(R.id.data4tv8);
        tvAdd5 = (TextView) this.findViewById(R.id.data5tv8);
        tvAdd6 = (TextView) this.findViewById(R.id.data6tv8);
        tvAdd7 = (TextView) this.findViewById(R.id.data7tv8);


        // A zero-length CNTRY array adds no maps, so nothing is written and hideMe gets "Non".
        for (int i = 0; i < aryLstCountry.length; i++) {

            String name = aryLstCountry[i];
            String rr = aryLstRr[i];
            String match = aryLstMatch[i];
            String won = aryLstWon[i];
            String lost = aryLstLost[i];
            String tied = aryLstTieds[i];
            String point = aryLstPoint[i];
            String type = aryLstType[i];
            String place = aryLstPlace[i];

            // The place is stored under the key "id". It stays a string here and is only trimmed
            // and parsed in the display loop.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("id", place);
            map.put("name", name);
            map.put("rr", rr);
            map.put("match", match);
            map.put("won", won);
            map.put("lost", lost);
            map.put("tied", tied);
            map.put("point", point);
            map.put("type", type);

            arraylist.add(map);
        }


        for (int i = 0; i < arraylist.size(); i++) {
            // Reassigns the field rather than a local, so the field still points at the last map
            // when onDestroy runs.
            resultsHmap = arraylist.get(i);

            String name = resultsHmap.get("name");
            String rr = resultsHmap.get("rr");
            String match = resultsHmap.get("match");
            String won = resultsHmap.get("won");
            String lost = resultsHmap.get("lost");
            String tied = resultsHmap.get("tied");
            String point = resultsHmap.get("point");
            // Trimming lets padded input parse. For example, " 3 " becomes "3" and then 3, which
            // selects case 3. Text that is not a whole number still makes Integer.parseInt throw
            // NumberFormatException, ending onCreate. A missing "id" value makes trim throw.
            String place = resultsHmap.get("id").trim();
            String type = resultsHmap.get("type");


            // Type matching is exact and case-sensitive. A type outside the four handled names
            // skips the row with no effect, and a null type throws. POOL A never sets typeIs.
            if (type.equals("POOL A")) {
                tv1.setText(type);


                // No default case exists. Places 8 and above, zero or negatives match no case and
                // the team is not shown.
                switch (Integer.parseInt(place)) {


                    case 1:

                        tvTitle1.setText(name);
                        tvrr1.setText(rr);
                        tvmtch1.setText(match);
                        tvwin1.setText(won);
                        tvLost1.setText(lost);
                        tvTied1.setText(tied);
                        tvPoint1.setText(point);

                        break;
                    case 2:

                        tvTitle2.setText(name);
                        tvrr2.setText(rr);
                        tvmtch2.setText(match);
                        tvwin2.setText(won);
                        tvLost2.setText(lost);
                        tvTied2.setText(tied);
                        tvPoint2.setText(point);
                        break;
                    case 3:

                        tvTitle3.setText(name);
                        tvrr3.setText(rr);
                        tvmtch3.setText(match);
                        tvwin3.setText(won);
                        tvLost3.setText(lost);
                        tvTied3.setText(tied);
                        tvPoint3.setText(point);
                        break;

                    case 4:

                        tvTitle4.setText(name);
                        tvrr4.setText(rr);
                        tvmtch4.setText(match);
                        tvwin4.setText(won);
                        tvLost4.setText(lost);
                        tvTied4.setText(tied);
                        tvPoint4.setText(point);
                        break;
                    case 5:
                        tvTitle5.setText(name);
                        tvrr5.setText(rr);
                        tvmtch5.setText(match);
                        tvwin5.setText(won);
                        tvLost5.setText(lost);
                        tvTied5.setText(tied);
                        tvPoint5.setText(point);
                        break;
                    case 6:
                        tvTitle6.setText(name);
                        tvrr6.setText(rr);
                        tvmtch6.setText(match);
                        tvwin6.setText(won);
                        tvLost6.setText(lost);
                        tvTied6.setText(tied);
                        tvPoint6.setText(point);
                        break;
                    case 7:
                        tvTitle7.setText(name);
                        tvrr7.setText(rr);
                        tvmtch7.setText(match);
                        tvwin7.setText(won);
                        tvLost7.setText(lost);
                        tvTied7.setText(tied);
                        tvPoint7.setText(point);
                        break;

                }
            } else if (type.equals("POOL B")) {
                // Only POOL B writes the second header, so tv2 keeps its layout text when no POOL
                // B team arrives.
                tv2.setText(type);

                // POOL B places 1 to 7 map to slots 9 to 15, so slot = place + 8; for example,
                // place 3 fills the tvTitle11 row.
                switch (Integer.parseInt(place)) {


                    case 1:
                        // The marker is set only when place 1 is present. A POOL B list whose
                        // place 1 is missing leaves the previous marker, and row dataTr8 is then
                        // not hidden for it.
                        typeIs = "pool_b";
                        tvTitle9.setText(name);
                        tvrr9.setText(rr);
                        tvmtch9.setText(match);
                        tvwin9.setText(won);
                        tvLost9.setText(lost);
                        tvTied9.setText(tied);
                        tvPoint9.setText(point);

                        break;
                    case 2:

                        tvTitle10.setText(name);
                        tvrr10.setText(rr);
                        tvmtch10.setText(match);
                        tvwin10.setText(won);
                        tvLost10.setText(lost);
                        tvTied10.setText(tied);
                        tvPoint10.setText(point);
                        break;
                    case 3:

                        tvTitle11.setText(name);
                        tvrr11.setText(rr);
                        tvmtch11.setText(match);
                        tvwin11.setText(won);
                        tvLost11.setText(lost);
                        tvTied11.setText(tied);
                        tvPoint11.setText(point);
                        break;

                    case 4:

                        tvTitle12.setText(name);
                        tvrr12.setText(rr);
                        tvmtch12.setText(match);
                        tvwin12.setText(won);
                        tvLost12.setText(lost);
                        tvTied12.setText(tied);
                        tvPoint12.setText(point);
                        break;
                    case 5:
                        tvTitle13.setText(name);
                        tvrr13.setText(rr);
                        tvmtch13.setText(match);
                        tvwin13.setText(won);
                        tvLost13.setText(lost);
                        tvTied13.setText(tied);
                        tvPoint13.setText(point);
                        break;
                    case 6:
                        tvTitle14.setText(name);
                        tvrr14.setText(rr);
                        tvmtch14.setText(match);
                        tvwin14.setText(won);
                        tvLost14.setText(lost);
                        tvTied14.setText(tied);
                        tvPoint14.setText(point);
                        break;
                    case 7:
                        tvTitle15.setText(name);
                        tvrr15.setText(rr);
                        tvmtch15.setText(match);
                        tvwin15.setText(won);
                        tvLost15.setText(lost);
                        tvTied15.setText(tied);
                        tvPoint15.setText(point);
                        break;

                }

            } else if (type.equals("SUPER 8")) {
                // SUPER 8 shares slots 1 to 7 and header tv1 with POOL A. If both types arrive,
                // whichever team comes later in the arrays for a given place keeps its values on
                // screen.
                tv1.setText("SUPER 8");
                switch (Integer.parseInt(place)) {
                    case 1:
                        // Overrides any earlier marker. For example, a POOL B place-1 row followed
                        // by a SUPER 8 place-1 row leaves "super_8", so hideMe hides rows dataTr9
                        // to dataTr15.
                        typeIs = "super_8";
                        tvTitle1.setText(name);
                        tvrr1.setText(rr);
                        tvmtch1.setText(match);
                        tvwin1.setText(won);
                        tvLost1.setText(lost);
                        tvTied1.setText(tied);
                        tvPoint1.setText(point);
                        break;
                    case 2:
                        tvTitle2.setText(name);
                        tvrr2.setText(rr);
                        tvmtch2.setText(match);
                        tvwin2.setText(won);
                        tvLost2.setText(lost);
                        tvTied2.setText(tied);
                        tvPoint2.setText(point);
                        break;
                    case 3:
                        tvTitle3.setText(name);
                        tvrr3.setText(rr);
                        tvmtch3.setText(match);
                        tvwin3.setText(won);
                        tvLost3.setText(lost);
                        tvTied3.setText(tied);
                        tvPoint3.setText(point);
                        break;
                    case 4:
                        tvTitle4.setText(name);
                        tvrr4.setText(rr);
                        tvmtch4.setText(match);
                        tvwin4.setText(won);
                        tvLost4.setText(lost);
                        tvTied4.setText(tied);
                        tvPoint4.setText(point);
                        break;
                    case 5:
                        tvTitle5.setText(name);
                        tvrr5.setText(rr);
                        tvmtch5.setText(match);
                        tvwin5.setText(won);
                        tvLost5.setText(lost);
                        tvTied5.setText(tied);
                        tvPoint5.setText(point);
                        break;
                    case 6:
                        tvTitle6.setText(name);
                        tvrr6.setText(rr);
                        tvmtch6.setText(match);
                        tvwin6.setText(won);
                        tvLost6.setText(lost);
                        tvTied6.setText(tied);
                        tvPoint6.setText(point);
                        break;
                    case 7:
                        tvTitle7.setText(name);
                        tvrr7.setText(rr);
                        tvmtch7.setText(match);
                        tvwin7.setText(won);
                        tvLost7.setText(lost);
                        tvTied7.setText(tied);
                        tvPoint7.setText(point);
                        break;
                    // The eighth place has no numbered slot of its own, so it fills the tvAdd
                    // views; this is the only case 8 in the method.
                    case 8:
                        tvAdd1.setText(name);
                        tvAdd2.setText(rr);
                        tvAdd3.setText(match);
                        tvAdd4.setText(won);
                        tvAdd5.setText(lost);
                        tvAdd6.setText(tied);
                        tvAdd7.setText(point);
                        break;
                }

            } else if (type.equals("SUPER 4")) {
                // Only places 1 to 4 are handled for SUPER 4, and places 5 and above are skipped.
                tv1.setText("SUPER 4");
                switch (Integer.parseInt(place)) {
                    case 1:
                        // Selects the hideMe branch that hides rows dataTr5 to dataTr15.
                        typeIs = "super_4";
                        tvTitle1.setText(name);
                        tvrr1.setText(rr);
                        tvmtch1.setText(match);
                        tvwin1.setText(won);
                        tvLost1.setText(lost);
                        tvTied1.setText(tied);
                        tvPoint1.setText(point);
                        break;
                    case 2:
                        tvTitle2.setText(name);
                        tvrr2.setText(rr);
                        tvmtch2.setText(match);
                        tvwin2.setText(won);
                        tvLost2.setText(lost);
                        tvTied2.setText(tied);
                        tvPoint2.setText(point);
                        break;
                    case 3:
                        tvTitle3.setText(name);
                        tvrr3.setText(rr);
                        tvmtch3.setText(match);
                        tvwin3.setText(won);
                        tvLost3.setText(lost);
                        tvTied3.setText(tied);
                        tvPoint3.setText(point);
                        break;
                    case 4:
                        tvTitle4.setText(name);
                        tvrr4.setText(rr);
                        tvmtch4.setText(match);
                        tvwin4.setText(won);
                        tvLost4.setText(lost);
                        tvTied4.setText(tied);
                        tvPoint4.setText(point);
                        break;
                }
            }
        }

        // Called once, after every team is placed, so the marker reflects the last place-1 team of
        // a marked type in array order.
        hideMe(typeIs);
    }

    /**
     * Changes only row visibility. The three branches exclude each other and a null type throws. A
     * second call with another marker does not bring back rows hidden before, except dataTr8,
     * which the super_8 branch makes visible again.
     */
    public void hideMe(String type) {

        if (type.equals("pool_b")) {

            // POOL B hides only row dataTr8. In the POOL B branch of onCreate, data is written to
            // slots 9 to 15 and not to slot 8.
            tr8.setVisibility(View.GONE);

        } else if (type.equals("super_8")) {
            // Set to VISIBLE explicitly because the SUPER 8 eighth place is written into the
            // slot-8 views.
            tr8.setVisibility(View.VISIBLE);

            tr9.setVisibility(View.GONE);
            tr10.setVisibility(View.GONE);
            tr11.setVisibility(View.GONE);
            tr12.setVisibility(View.GONE);
            tr13.setVisibility(View.GONE);
            tr14.setVisibility(View.GONE);
            tr15.setVisibility(View.GONE);
        } else if (type.equals("super_4")) {

            // With SUPER 4 only places 1 to 4 get data, so every looked-up row from dataTr5 onward
            // is collapsed.
            tr5.setVisibility(View.GONE);
            tr6.setVisibility(View.GONE);
            tr7.setVisibility(View.GONE);
            tr8.setVisibility(View.GONE);
            tr9.setVisibility(View.GONE);
            tr10.setVisibility(View.GONE);
            tr11.setVisibility(View.GONE);
            tr12.setVisibility(View.GONE);
            tr13.setVisibility(View.GONE);
            tr14.setVisibility(View.GONE);
            tr15.setVisibility(View.GONE);
        }
    }

    /**
     * Empties and drops the team data. resultsHmap is cleared before it is set to null. At that
     * point it still refers to the last row's map, so clear() empties that map. The field is left
     * null, as this instance is done with it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // arraylist is only assigned in onCreate; it is null here if onCreate stopped before that
        // assignment.
        arraylist.clear();
        // If no teams came in, the loop never reassigned the field, so this clears the empty map
        // made when the instance was built.
        resultsHmap.clear();
        arraylist = null;
        resultsHmap = null;
        // Only requests a collection, and the runtime may ignore it. The instance's references are
        // already cleared above.
        System.gc();
    }
}
