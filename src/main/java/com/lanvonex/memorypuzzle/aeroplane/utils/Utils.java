/*
 * Groups string constants: keys for score details and game completion, a mode key, and three
 * difficulty names. None of the fields is final, so any code can reassign them and change the keys
 * for everyone.
 */
package com.lanvonex.memorypuzzle.aeroplane.utils;

public class Utils {

	public static String SCORE_TIME = "time";
	public static String SCORE_MODE = "difficulty";
	public static String SCORE_SCORE = "score";
	public static String SCORE_BONUS = "bonus";
	public static String TOTAL_SCORE = "total_score";
	public static String IS_GAME_COMPLETED = "is_game_completed";

	public static String Type_Mode = "type_mode";
	public static String Type = "type";
	public static String Type_EASY = "Easy";
	public static String TYPE_MEDIUM = "Medium";
	public static String TYPE_HARD = "Hard";

	public static String GAME_UTILS = "game_utils";
}
