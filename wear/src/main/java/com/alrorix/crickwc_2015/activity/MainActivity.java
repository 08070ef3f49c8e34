/*
 * Builds the tile menu by adding five fragments, each given this activity, to the tiles container
 * in one transaction, so the tile order follows the order of the add calls.
 */
package com.alrorix.crickwc_2015.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alrorix.crickwc_2015.R;
import com.alrorix.crickwc_2015.fragments.ExitFragment;
import com.alrorix.crickwc_2015.fragments.LiveScoreFragment;
import com.alrorix.crickwc_2015.fragments.PointFragment;
import com.alrorix.crickwc_2015.fragments.RankingFragment;
import com.alrorix.crickwc_2015.fragments.ScheduleFragment;

/**
 * The watch's launcher: the tile menu, one tile for each request and one to exit.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a first start: after recreation the fragment manager restores the tiles itself,
        // and adding them again would double them.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.tiles, new LiveScoreFragment(this))
                    .add(R.id.tiles, new PointFragment(this))
                    .add(R.id.tiles, new RankingFragment(this))
                    .add(R.id.tiles, new ScheduleFragment(this))
                    .add(R.id.tiles, new ExitFragment(this))
                    .commit();
        }
    }
}
