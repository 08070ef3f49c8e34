/*
 * Builds one inflated page per match from four parallel lists that share one position index. On a
 * tap it writes that match's id, teams and view mode into CricketWebServices' static fields, then
 * starts ScoreShowActivity. getCount looks only at the team list, so the other three must be at
 * least as long or instantiateItem throws.
 */
package com.alrorix.crickwc_2015.adepter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrorix.crickwc_2015.R;
import com.alrorix.crickwc_2015.activity.ScoreShowActivity;
import com.alrorix.crickwc_2015.services.CricketWebServices;

import java.util.ArrayList;

/**
 * One page per match of today. Tapping a page opens its live score.
 */
public class MatchPagerAdapter extends PagerAdapter {

	private final Context context;
	/**
	 * Kept by reference, so each page build and tap reads whatever the caller's lists hold at that
	 * moment.
	 */
	private final ArrayList<String> teams, matchNames, stadiums, statuses;

	public MatchPagerAdapter(Context context, ArrayList<String> teams, ArrayList<String> matchNames,
			ArrayList<String> stadiums, ArrayList<String> statuses) {
		this.context = context;
		this.teams = teams;
		this.matchNames = matchNames;
		this.stadiums = stadiums;
		this.statuses = statuses;
	}

	@Override
	public int getCount() {
		return teams.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so a view matches its key only
		// when both are the same object.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View page = LayoutInflater.from(context).inflate(R.layout.match_page, container, false);
		((TextView) page.findViewById(R.id.matchTeamsTv)).setText(teams.get(position));
		((TextView) page.findViewById(R.id.matchNameTv)).setText(matchNames.get(position));
		((TextView) page.findViewById(R.id.matchStadiumTv)).setText(stadiums.get(position));
		((TextView) page.findViewById(R.id.matchStatusTv)).setText(statuses.get(position));

		page.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// "Match 40" gives the id 40; MAIN makes ScoreShowActivity ask the main results.
				CricketWebServices.TAG_MATCH_ID = matchNames.get(position).replace("Match", "").trim();
				// Teams are stored alongside the id, keyed by the same position as the tapped
				// page.
				CricketWebServices.TAG_TEAMVS = teams.get(position);
				CricketWebServices.TAG_LIVE_SCORE_VIEW = "MAIN";
				Intent score = new Intent(context, ScoreShowActivity.class);
				// FLAG_ACTIVITY_NEW_TASK lets the start succeed when the given context is not an
				// activity.
				score.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(score);
			}
		});
		// The page has to be added here, because destroyItem later removes this same view from the
		// container.
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
