/*
 * Provides the watch menu tile that requests live scores: onCreateView inflates
 * fragment_live_score, sets the gamepad icon and "Live Score" label, and listens for taps on the
 * whole root view. onStart passes the activity to SyncMessage.MessageApiService before
 * startServices, and onStop calls stopServices, so these calls follow the fragment's started
 * state. A tap shows a toast, sends "LIVE" through sendActiveMessage and only then calls
 * Utill.doExit, so the request goes out before the exit call.
 */
package com.alrorix.crickwc_2015.fragments;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.support.wearable.view.CircledImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alrorix.crickwc_2015.R;
import com.alrorix.crickwc_2015.Utill.SyncMessage;
import com.alrorix.crickwc_2015.Utill.Utill;
import com.alrorix.crickwc_2015.activity.MainActivity;

/**
 * Android recreates a fragment through its public no-argument constructor; the menu uses the
 * MainActivity one, which lint's fragment check would flag.
 */
@SuppressLint("ValidFragment")
public class LiveScoreFragment extends Fragment implements View.OnClickListener{
    private CircledImageView vIcon;
    private TextView vLabel;

    private MainActivity mMainActivity;
    private Button mButton;
    public LiveScoreFragment() {
    }
    public LiveScoreFragment(MainActivity mainActivity) {
        this.mMainActivity=mainActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_live_score,container,false);
        vIcon=(CircledImageView)view.findViewById(R.id.icon);
        vLabel=(TextView)view.findViewById(R.id.label);
        vIcon.setImageResource(R.drawable.ic_action_gamepad);
        vLabel.setText("Live Score");
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        SyncMessage.MessageApiService(getActivity());
        SyncMessage.startServices();
    }
    @Override
    public void onStop() {
        super.onStop();
        SyncMessage.stopServices();
    }
    @Override
    public void onClick(View v) {
        Toast.makeText(getActivity(),"Live Score Searching...",Toast.LENGTH_SHORT).show();
        // This key is the only difference between this tile's request and the other tiles'
        // requests ("POINT", "CURRENT_RANKS", "SCHEDULE"), so changing it changes what is sent.
        SyncMessage.sendActiveMessage("LIVE");
        Utill.doExit(getActivity());
    }
}
