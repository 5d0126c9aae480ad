/*
 * Holds the shared preference keys and file name: a sound flag key, the "scores" file name, a
 * game-play sound key, and five numbered score slots for each difficulty.
 */
package com.lanvonex.memorypuzzle.aeroplane.utils;

public interface IPreferences {

	public static final String SOUND_MUSIC = "music";

	public static final String PrefScores = "scores";

	public static final String GAME_PLAY_SOUND = "is_in_game";
	

	/**
	 * FragmentScores shows slots 0 to 4 in txt_view_one through txt_view_five.
	 */
	public static final String EASY_0 = "easy_0";
	public static final String EASY_1 = "easy_1";
	public static final String EASY_2 = "easy_2";
	public static final String EASY_3 = "easy_3";
	public static final String EASY_4 = "easy_4";
	
	/**
	 * FragmentScores pairs these NORMAL keys with its medium difficulty image.
	 */
	public static final String NORMAL_0 = "normal_0";
	public static final String NORMAL_1 = "normal_1";
	public static final String NORMAL_2 = "normal_2";
	public static final String NORMAL_3 = "normal_3";
	public static final String NORMAL_4 = "normal_4";
	
	public static final String HARD_0 = "hard_0";
	public static final String HARD_1 = "hard_1";
	public static final String HARD_2 = "hard_2";
	public static final String HARD_3 = "hard_3";
	public static final String HARD_4 = "hard_4";
}
