/*
 * Score card screen. It reads time, mode, score, bonus and total from its arguments bundle, which
 * the main activity fills in onResume from the finished game's saved values, and shows them in
 * five text views. Its home button sends the user through the activity's back handling rather than
 * closing the fragment itself.
 */
package com.lanvonex.memorypuzzle.aeroplane.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanvonex.memorypuzzle.aeroplane.R;
import com.lanvonex.memorypuzzle.aeroplane.utils.Utils;

@SuppressLint("InflateParams")
public class FragmentGameOverScene extends Fragment{

	int score_card_total_score_with_bonus;
	int score_card_score;
	String score_card_time_elapsed;
	String score_card_difficulty;
	int score_card_bonus;
	private TextView txt_view_time,txt_view_score,txt_view_bonus,txt_view_difficulty,txt_view_total; 
	private ImageButton image_btn_home;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Inflated without a parent, so layout parameters on the layout's root view are not
		// applied; the lint warning is suppressed at class level.
		View rootView = inflater.inflate(R.layout.fragment_game_over_sceen, null);
		txt_view_time = (TextView) rootView.findViewById(R.id.txt_view_time);
		txt_view_score= (TextView) rootView.findViewById(R.id.txt_view_score);
		txt_view_bonus= (TextView) rootView.findViewById(R.id.txt_view_bonus);
		txt_view_difficulty= (TextView) rootView.findViewById(R.id.txt_view_difficulty);
		txt_view_total= (TextView) rootView.findViewById(R.id.txt_view_total);
		image_btn_home=(ImageButton)rootView.findViewById(R.id.image_btn_home);
		
		image_btn_home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Going through onBackPressed gives the same result as the hardware back key: at
				// the root this means the rate dialog, otherwise an ad and a pop.
				getActivity().onBackPressed();
			}
		});
		Bundle bundle=getArguments();
		// With no arguments the fields keep their defaults, null strings and zeros, and the text
		// views show empty text and 0.
		if(bundle!=null){
			score_card_time_elapsed=bundle.getString(Utils.SCORE_TIME);
			score_card_difficulty=bundle.getString(Utils.SCORE_MODE);
			score_card_score=bundle.getInt(Utils.SCORE_SCORE);
			score_card_bonus=bundle.getInt(Utils.SCORE_BONUS);
			score_card_total_score_with_bonus=bundle.getInt(Utils.TOTAL_SCORE);
		}
		txt_view_time.setText(score_card_time_elapsed);
		txt_view_difficulty.setText(score_card_difficulty);
		// The empty-string concatenation turns the int into text; passing an int straight to
		// setText would be read as a string resource id.
		txt_view_score.setText(""+score_card_score);
		txt_view_bonus.setText(""+score_card_bonus);
		txt_view_total.setText(""+ score_card_total_score_with_bonus);
		return rootView;
	}
}
