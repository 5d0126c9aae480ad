/*
 * Main menu with four image buttons that share one click handler, switching on the view id. Play,
 * scores and options each push a screen through the shared FlowOrganizer with replace and the true
 * flag. The fourth button opens the ad manager's list of other apps, taking its context from the
 * activity that AeroplaneGame stores.
 */
package com.lanvonex.memorypuzzle.aeroplane.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.lanvonex.memorypuzzle.aeroplane.AeroplaneGame;
import com.lanvonex.memorypuzzle.aeroplane.R;
import com.alnerio.AddManagerOffline;

public class FragmentMenuSceen extends Fragment implements View.OnClickListener{

	ImageButton image_btn_play,image_btn_option,image_btn_score,image_btn_more;
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A null parent drops root layout parameters, hence the suppressed lint warning.
		View rootView = inflater.inflate(R.layout.fragment_menu_sceen, null);
		image_btn_play=(ImageButton)rootView.findViewById(R.id.image_btn_play);
		image_btn_score=(ImageButton)rootView.findViewById(R.id.image_btn_score);
		image_btn_option=(ImageButton)rootView.findViewById(R.id.image_btn_option);
		image_btn_more=(ImageButton)rootView.findViewById(R.id.image_btn_more);
		image_btn_play.setOnClickListener(this);
		image_btn_score.setOnClickListener(this);
		image_btn_option.setOnClickListener(this);
		image_btn_more.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.image_btn_play:
			// The check gets its own new instance and the replace gets a second one; the screen is
			// pushed only when isToAdd returns true.
			if (AeroplaneGame.getFlowInstanse().isToAdd(new FragmentModeSceen()))
				AeroplaneGame.getFlowInstanse().replace(new FragmentModeSceen(), true);
			break;
		case R.id.image_btn_score:
			if (AeroplaneGame.getFlowInstanse().isToAdd(new FragmentScores()))
				AeroplaneGame.getFlowInstanse().replace(new FragmentScores(), true);
			break;
		case R.id.image_btn_option:
			if (AeroplaneGame.getFlowInstanse().isToAdd(new FragmentSound()))
				AeroplaneGame.getFlowInstanse().replace(new FragmentSound(), true);
			break;
		case R.id.image_btn_more:
			// Uses the activity stored by AeroplaneGame.initActivity, not getActivity(), so it
			// depends on the main activity having registered itself.
			AddManagerOffline.getInstance(AeroplaneGame.getActivityIsntanse()).showMoreApps();
			break;
		default:
			break;
		}
	}
}
