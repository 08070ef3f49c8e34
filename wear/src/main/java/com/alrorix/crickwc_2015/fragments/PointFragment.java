/*
 * Shows the watch menu tile for points: onCreateView inflates fragment_point, sets the "good" icon
 * and "Points" label, and makes the whole root view clickable. onStart hands the activity to
 * SyncMessage.MessageApiService and then calls startServices, and onStop calls stopServices. A tap
 * shows a toast, sends "POINT" through sendActiveMessage, then calls Utill.doExit.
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

public class PointFragment extends Fragment implements View.OnClickListener{
    private CircledImageView vIcon;
    private TextView vLabel;

    private MainActivity mMainActivity;
    private Button mButton;
    public PointFragment() {
    }
    public PointFragment(MainActivity mainActivity) {
        this.mMainActivity=mainActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_point,container,false);
        vIcon=(CircledImageView)view.findViewById(R.id.icon);
        vLabel=(TextView)view.findViewById(R.id.label);
        vIcon.setImageResource(R.drawable.ic_action_good);
        vLabel.setText("Points");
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
        Toast.makeText(getActivity(),"Point Searching...",Toast.LENGTH_SHORT).show();
        // The message key is "POINT", singular, even though the label reads "Points"; this string
        // is what goes out, not the label text.
        SyncMessage.sendActiveMessage("POINT");
        // Runs after sendActiveMessage, so the request is issued before the exit call takes the
        // activity.
        Utill.doExit(getActivity());
    }
}
