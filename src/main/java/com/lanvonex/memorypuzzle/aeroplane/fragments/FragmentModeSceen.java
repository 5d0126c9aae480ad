/*
 * Difficulty picker. Each of its three buttons launches AeroplaneGameActivity with a numeric level
 * and a mode label in the intent extras. The launch is for a result, so when the game returns the
 * main activity's onActivityResult runs first, then its onResume. There the main activity decides
 * whether to show an ad or the score screen.
 */
package com.lanvonex.memorypuzzle.aeroplane.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.lanvonex.memorypuzzle.aeroplane.AeroplaneGameActivity;
import com.lanvonex.memorypuzzle.aeroplane.R;
import com.lanvonex.memorypuzzle.aeroplane.utils.Utils;

public class FragmentModeSceen extends Fragment implements View.OnClickListener{

	ImageButton image_btn_easy,image_btn_medium,image_btn_hard;
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_mode_sceen, null);
		image_btn_easy= (ImageButton) rootView.findViewById(R.id.image_btn_easy);
		image_btn_medium= (ImageButton) rootView.findViewById(R.id.image_btn_medium);
		image_btn_hard= (ImageButton) rootView.findViewById(R.id.image_btn_hard);
		image_btn_easy.setOnClickListener(this);
		image_btn_medium.setOnClickListener(this);
		image_btn_hard.setOnClickListener(this);
		return rootView;
	}
	
	@Override
	public void onClick(View view) {
		// The intent is built before the switch, and only the three buttons are registered with
		// this handler here; each case sets two extras.
		Intent intent=new Intent(getActivity(),AeroplaneGameActivity.class);
		switch (view.getId()) {
		case R.id.image_btn_easy:
			// Levels map in order: easy 1, medium 2, hard 3.
			intent.putExtra(Utils.Type,1);
			intent.putExtra(Utils.Type_Mode,Utils.Type_EASY);
			break;
		case R.id.image_btn_medium:
			intent.putExtra(Utils.Type,2);
			intent.putExtra(Utils.Type_Mode,Utils.TYPE_MEDIUM);
			break;
		case R.id.image_btn_hard:
			intent.putExtra(Utils.Type,3);
			intent.putExtra(Utils.Type_Mode,Utils.TYPE_HARD);
			break;
		default:
			break;
		}
		// The main activity's onActivityResult does not check request code 7; any return triggers
		// its completed-game check.
		startActivityForResult(intent,7);
	}
}
