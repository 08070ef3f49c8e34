/*
 * Shows the watch menu tile for the match schedule: onCreateView inflates fragment_schedule, sets
 * the go-to-today icon and "Schedule" label, and makes the whole root view the click target.
 * onStart passes the activity to SyncMessage.MessageApiService before startServices, and onStop
 * calls stopServices. A tap shows a toast, sends "SCHEDULE" through sendActiveMessage, then calls
 * Utill.doExit.
 */
package com.alrorix.crickwc_2015.fragments;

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

public class ScheduleFragment extends Fragment implements View.OnClickListener{
    private CircledImageView vIcon;
    private TextView vLabel;

    private MainActivity mMainActivity;
    private Button mButton;
    public ScheduleFragment( ) {
    }
    public ScheduleFragment(MainActivity mainActivity) {
        this.mMainActivity=mainActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_schedule,container,false);
        vIcon=(CircledImageView)view.findViewById(R.id.icon);
        vLabel=(TextView)view.findViewById(R.id.label);
        vIcon.setImageResource(R.drawable.ic_action_go_to_today);
        vLabel.setText("Schedule");
        view.setOnClickListener(this);
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        // getActivity() is passed here in onStart, when the fragment is attached to its activity.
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
        Toast.makeText(getActivity(),"Schedule Searching...",Toast.LENGTH_SHORT).show();
        // The key "SCHEDULE" must be sent before Utill.doExit on the next line; that order keeps
        // the request ahead of the exit call.
        SyncMessage.sendActiveMessage("SCHEDULE");
        Utill.doExit(getActivity());
    }
}
