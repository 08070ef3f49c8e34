/*
 * Shows one tappable "Exit" tile in the watch menu: onCreateView inflates fragment_exit, sets the
 * cancel icon and label, and makes the whole root view the click target. While the fragment is
 * started, it calls SyncMessage.MessageApiService with the hosting activity, then startServices in
 * onStart, and stopServices in onStop. A tap shows a short toast and passes the activity to
 * Utill.doExit, with no sendActiveMessage call first.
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

public class ExitFragment extends Fragment implements View.OnClickListener{
    private CircledImageView vIcon;
    private TextView vLabel;

    private MainActivity mMainActivity;
    private Button mButton;
    public ExitFragment() {
    }
    public ExitFragment(MainActivity mainActivity) {
        this.mMainActivity=mainActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_exit,container,false);
        vIcon=(CircledImageView)view.findViewById(R.id.icon);
        vLabel=(TextView)view.findViewById(R.id.label);
        vIcon.setImageResource(R.drawable.ic_action_cancel);
        vLabel.setText("Exit");
        // The listener sits on the root view rather than on the icon, so a tap anywhere in the
        // inflated layout reaches onClick.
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
        Toast.makeText(getActivity(),"Exiting...",Toast.LENGTH_SHORT).show();
        Utill.doExit(getActivity());
    }
}
