/*
 * Shows one button that toggles a sound flag stored under SOUND_MUSIC in the app's default shared
 * preferences. onCreateView reads the flag into isSoundEnable and picks the matching icon. Each
 * click flips the icon, stores the opposite value and inverts the field, so field, icon and stored
 * value stay in step.
 */
package com.lanvonex.memorypuzzle.aeroplane.fragments;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.lanvonex.memorypuzzle.aeroplane.R;
import com.lanvonex.memorypuzzle.aeroplane.utils.IPreferences;

public class FragmentSound extends Fragment {

	private SharedPreferences preferences;
	/**
	 * The initial false is always replaced in onCreateView before any click can read it.
	 */
	private boolean isSoundEnable = false;
	private ImageButton image_btn_sound;

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_sound, null);

		preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		image_btn_sound = (ImageButton) rootView.findViewById(R.id.image_btn_sound);
		// A missing key counts as enabled, so sound starts on until the user turns it off.
		isSoundEnable = preferences.getBoolean(IPreferences.SOUND_MUSIC, true);

		if (isSoundEnable) {
			image_btn_sound.setImageResource(R.drawable.soundplay);
		} else {
			image_btn_sound.setImageResource(R.drawable.smute);
		}

		image_btn_sound.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				changeSound();
			}
		});

		return rootView;
	}

	private void changeSound() {
		if (isSoundEnable) {
			image_btn_sound.setImageResource(R.drawable.smute);
			// commit writes synchronously, so the new value is saved before the field flips.
			preferences.edit().putBoolean(IPreferences.SOUND_MUSIC, false).commit();
			isSoundEnable = !isSoundEnable;
		} else {
			image_btn_sound.setImageResource(R.drawable.soundplay);
			preferences.edit().putBoolean(IPreferences.SOUND_MUSIC, true).commit();
			isSoundEnable = !isSoundEnable;
		}
	}
}
