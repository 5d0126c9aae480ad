/*
 * Shows five stored integer scores for one difficulty at a time and lets the user cycle the
 * difficulty with back and next buttons. onCreateView binds the five text views, the two buttons
 * and a mode image, then fills the texts from the easy keys of the "scores" preferences file. The
 * Integer tag on image_view_mode is the only record of which difficulty is shown. Both click
 * handlers read that tag, choose the following difficulty, then rewrite the image, the tag and all
 * five texts. Any score key not yet stored shows as 0.
 */
package com.lanvonex.memorypuzzle.aeroplane.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvonex.memorypuzzle.aeroplane.R;
import com.lanvonex.memorypuzzle.aeroplane.utils.IPreferences;

@SuppressLint("InflateParams")
public class FragmentScores extends Fragment implements IPreferences {

	private TextView txt_view_one;
	private TextView txt_view_two;
	private TextView txt_view_three;
	private TextView txt_view_four;
	private TextView txt_view_five;

	/**
	 * Assigned in onCreateView before either listener is attached, so the click handlers always
	 * find it set.
	 */
	SharedPreferences shared_prefs;

	private ImageButton image_btn_back;
	private ImageButton image_btn_next;
	private ImageView image_view_mode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null parent, which the class-level SuppressLint permits, means the XML
		// root's layout parameters are not resolved against container.
		View rootView = inflater.inflate(R.layout.fragment_scores_sceen, null);

		txt_view_one = (TextView) rootView.findViewById(R.id.txt_view_one);
		txt_view_two = (TextView) rootView.findViewById(R.id.txt_view_two);
		txt_view_three = (TextView) rootView.findViewById(R.id.txt_view_three);
		txt_view_four = (TextView) rootView.findViewById(R.id.txt_view_four);
		txt_view_five = (TextView) rootView.findViewById(R.id.txt_view_five);

		image_btn_back = (ImageButton) rootView.findViewById(R.id.image_btn_back);
		image_btn_next = (ImageButton) rootView.findViewById(R.id.image_btn_next);
		image_view_mode = (ImageView) rootView.findViewById(R.id.image_view_mode);

		shared_prefs = getActivity().getSharedPreferences(PrefScores, Context.MODE_PRIVATE);

		// Each getInt falls back to 0, so a fresh install shows five zeros rather than failing.
		txt_view_one.setText("" + shared_prefs.getInt(EASY_0, 0));
		txt_view_two.setText("" + shared_prefs.getInt(EASY_1, 0));
		txt_view_three.setText("" + shared_prefs.getInt(EASY_2, 0));
		txt_view_four.setText("" + shared_prefs.getInt(EASY_3, 0));
		txt_view_five.setText("" + shared_prefs.getInt(EASY_4, 0));

		// Only the tag is set here, not the image, so the picture shown at first comes from the
		// layout. Without this tag both handlers would parse -1, match no drawable id, and do
		// nothing.
		image_view_mode.setTag(R.drawable.easy_level);

		image_btn_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setOnBackBtnPressed();
			}
		});

		image_btn_next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setOnNextBtnPressed();
			}
		});

		return rootView;
	}

	/**
	 * Steps the difficulty backwards through easy → hard → medium → easy; medium scores live under
	 * the NORMAL keys.
	 */
	private void setOnBackBtnPressed() {
		// The tag is an Integer, so appending "" gives its decimal text and parseInt turns it back
		// into the same id; a null tag becomes -1.
		int mode = Integer.parseInt(image_view_mode.getTag() == null ? "-1" : image_view_mode.getTag() + "");

		// Example: if the easy scores are showing, pressing back switches the image and tag to
		// hard and loads HARD_0 to HARD_4.
		if (R.drawable.easy_level == mode) {
			image_view_mode.setImageResource(R.drawable.hard_level);
			image_view_mode.setTag(R.drawable.hard_level);

			// Image, tag and texts change together, so the next press reads a tag that matches the
			// scores now on screen.
			txt_view_one.setText(shared_prefs.getInt(HARD_0, 0) + "");
			txt_view_two.setText(shared_prefs.getInt(HARD_1, 0) + "");
			txt_view_three.setText(shared_prefs.getInt(HARD_2, 0) + "");
			txt_view_four.setText(shared_prefs.getInt(HARD_3, 0) + "");
			txt_view_five.setText(shared_prefs.getInt(HARD_4, 0) + "");
		} else if (mode == R.drawable.hard_level) {
			image_view_mode.setImageResource(R.drawable.medium_level);
			image_view_mode.setTag(R.drawable.medium_level);

			txt_view_one.setText(shared_prefs.getInt(NORMAL_0, 0) + "");
			txt_view_two.setText(shared_prefs.getInt(NORMAL_1, 0) + "");
			txt_view_three.setText(shared_prefs.getInt(NORMAL_2, 0) + "");
			txt_view_four.setText(shared_prefs.getInt(NORMAL_3, 0) + "");
			txt_view_five.setText(shared_prefs.getInt(NORMAL_4, 0) + "");
		} else if (mode == R.drawable.medium_level) {
			image_view_mode.setImageResource(R.drawable.easy_level);
			image_view_mode.setTag(R.drawable.easy_level);

			txt_view_one.setText(shared_prefs.getInt(EASY_0, 0) + "");
			txt_view_two.setText(shared_prefs.getInt(EASY_1, 0) + "");
			txt_view_three.setText(shared_prefs.getInt(EASY_2, 0) + "");
			txt_view_four.setText(shared_prefs.getInt(EASY_3, 0) + "");
			txt_view_five.setText(shared_prefs.getInt(EASY_4, 0) + "");
		}
	}

	/**
	 * Steps forwards through easy → medium → hard → easy, the reverse of the back button.
	 */
	private void setOnNextBtnPressed() {
		int mode = Integer.parseInt(image_view_mode.getTag() == null ? "-1" : image_view_mode.getTag() + "");

		// Example: if hard is showing, the third branch wraps around to easy and reloads EASY_0 to
		// EASY_4.
		if (R.drawable.easy_level == mode) {
			image_view_mode.setImageResource(R.drawable.medium_level);
			image_view_mode.setTag(R.drawable.medium_level);

			txt_view_one.setText(shared_prefs.getInt(NORMAL_0, 0) + "");
			txt_view_two.setText(shared_prefs.getInt(NORMAL_1, 0) + "");
			txt_view_three.setText(shared_prefs.getInt(NORMAL_2, 0) + "");
			txt_view_four.setText(shared_prefs.getInt(NORMAL_3, 0) + "");
			txt_view_five.setText(shared_prefs.getInt(NORMAL_4, 0) + "");
		} else if (R.drawable.medium_level == mode) {
			image_view_mode.setImageResource(R.drawable.hard_level);
			image_view_mode.setTag(R.drawable.hard_level);

			txt_view_one.setText(shared_prefs.getInt(HARD_0, 0) + "");
			txt_view_two.setText(shared_prefs.getInt(HARD_1, 0) + "");
			txt_view_three.setText(shared_prefs.getInt(HARD_2, 0) + "");
			txt_view_four.setText(shared_prefs.getInt(HARD_3, 0) + "");
			txt_view_five.setText(shared_prefs.getInt(HARD_4, 0) + "");
		} else if (R.drawable.hard_level == mode) {
			image_view_mode.setImageResource(R.drawable.easy_level);
			image_view_mode.setTag(R.drawable.easy_level);

			txt_view_one.setText(shared_prefs.getInt(EASY_0, 0) + "");
			txt_view_two.setText(shared_prefs.getInt(EASY_1, 0) + "");
			txt_view_three.setText(shared_prefs.getInt(EASY_2, 0) + "");
			txt_view_four.setText(shared_prefs.getInt(EASY_3, 0) + "");
			txt_view_five.setText(shared_prefs.getInt(EASY_4, 0) + "");
		}
	}
}
