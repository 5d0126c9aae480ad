/*
 * Runs one round of the matching game. onCreate lays out a shuffled grid with two cards per face
 * and tags each card with its face id. onClick turns cards up two at a time. On a mismatch,
 * isTurningBack blocks taps until a delayed runnable turns both cards back down; a match leaves
 * both cards up with no listener. When pairs_left reaches zero, onGameCompleted scores the round
 * from elapsed time and missed turns, writes the result and the level's top five, and finishes
 * with RESULT_OK.
 */
package com.lanvonex.memorypuzzle.aeroplane;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.lanvonex.memorypuzzle.aeroplane.utils.IPreferences;
import com.lanvonex.memorypuzzle.aeroplane.utils.PlayCard;
import com.lanvonex.memorypuzzle.aeroplane.utils.Utils;

/**
 * The memory puzzle: pairs of face-down cards to match. When all are matched the result goes into
 * the Utils.GAME_UTILS preferences for AeroplaneMainActivity, the total into the level's top five,
 * and the activity finishes.
 */
public class AeroplaneGameActivity extends Activity implements View.OnClickListener, IPreferences {

	/**
	 * Ten faces, enough for the largest level of 10 pairs; pair i uses face i.
	 */
	private static final int[] CARD_FACES = { R.drawable.card_face_0, R.drawable.card_face_1,
			R.drawable.card_face_2, R.drawable.card_face_3, R.drawable.card_face_4, R.drawable.card_face_5,
			R.drawable.card_face_6, R.drawable.card_face_7, R.drawable.card_face_8, R.drawable.card_face_9 };
	private static final int TURN_BACK_DELAY = 500;
	private static final int POINTS_PAIR = 100, POINTS_MISS = 10, PAR_SECONDS_PAIR = 10, BONUS_SECOND = 5;

	/**
	 * type is the level from the intent; pairs_left counts down with each match and missed_turns
	 * counts up with each mismatch.
	 */
	private int type, pairs, pairs_left, missed_turns;
	private long start_time;
	/**
	 * The first card opened in the current turn, or null until one is opened.
	 */
	private PlayCard play_card;
	private boolean isTurningBack = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		type = getIntent().getIntExtra(Utils.Type, 1);
		// Any type other than 2 or 3 gets 6 pairs, but only type 1 gets 3 columns.
		pairs = pairs_left = type == 3 ? 10 : type == 2 ? 8 : 6;

		List<Integer> faces = new ArrayList<Integer>();
		for (int i = 0; i < pairs; i++) {
			faces.add(CARD_FACES[i]);
			faces.add(CARD_FACES[i]);
		}
		Collections.shuffle(faces);
		GridLayout grid = (GridLayout) findViewById(R.id.grid_cards);
		grid.setColumnCount(type == 1 ? 3 : 4);
		for (int face : faces) {
			ImageView card = new ImageView(this);
			// The tag holds the face's drawable id, the same for both cards of a pair.
			card.setTag(face);
			turnFaceDown(card);
			grid.addView(card);
		}
		start_time = SystemClock.elapsedRealtime();
	}

	@Override
	public void onClick(View view) {
		// Taps are ignored while a mismatched pair waits to turn back, so a third card can never
		// open.
		if (isTurningBack)
			return;
		final ImageView card = (ImageView) view;
		card.setImageResource((Integer) card.getTag());
		// An open card takes no taps.
		card.setOnClickListener(null);
		if (play_card == null) {
			play_card = new PlayCard(card);
			return;
		}
		final ImageView first = play_card.clicked_image_button;
		// Clearing this before the comparison starts the next turn whichever way the comparison
		// goes.
		play_card = null;
		if (first.getTag().equals(card.getTag())) {
			if (--pairs_left == 0)
				onGameCompleted();
		} else {
			missed_turns++;
			isTurningBack = true;
			new Handler().postDelayed(new Runnable() {
				public void run() {
					turnFaceDown(first);
					turnFaceDown(card);
					isTurningBack = false;
				}
			}, TURN_BACK_DELAY);
		}
	}

	private void turnFaceDown(ImageView card) {
		card.setImageResource(R.drawable.card_back);
		card.setOnClickListener(this);
	}

	private void onGameCompleted() {
		// Whole seconds, truncated.
		int seconds = (int) ((SystemClock.elapsedRealtime() - start_time) / 1000);
		// Example: easy has 6 pairs, so 3 misses give 600 - 30 = 570; 61 misses would give -10,
		// which is clamped to 0.
		int score = Math.max(0, POINTS_PAIR * pairs - POINTS_MISS * missed_turns);
		// Par is 10 s per pair, and each second under par is worth 5. Hard in 30 s gives 5 * (100
		// - 30) = 350; past par the bonus stays 0.
		int bonus = Math.max(0, BONUS_SECOND * (PAR_SECONDS_PAIR * pairs - seconds));
		int total = score + bonus;
		// commit writes synchronously, so the values are stored before the activity finishes.
		getSharedPreferences(Utils.GAME_UTILS, Context.MODE_WORLD_READABLE).edit()
				.putBoolean(Utils.IS_GAME_COMPLETED, true)
				.putString(Utils.SCORE_TIME, String.format("%02d:%02d", seconds / 60, seconds % 60))
				.putString(Utils.SCORE_MODE, getIntent().getStringExtra(Utils.Type_Mode))
				.putInt(Utils.SCORE_SCORE, score)
				.putInt(Utils.SCORE_BONUS, bonus)
				.putInt(Utils.TOTAL_SCORE, total)
				.commit();
		saveTopFive(total);
		setResult(RESULT_OK);
		finish();
	}

	/** Slot 0 holds the best; a total pushes the lower ones down and the sixth drops off. 0 is empty. */
	private void saveTopFive(int total) {
		String[] slots = type == 3 ? new String[] { HARD_0, HARD_1, HARD_2, HARD_3, HARD_4 }
				: type == 2 ? new String[] { NORMAL_0, NORMAL_1, NORMAL_2, NORMAL_3, NORMAL_4 }
						: new String[] { EASY_0, EASY_1, EASY_2, EASY_3, EASY_4 };
		SharedPreferences scores = getSharedPreferences(PrefScores, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = scores.edit();
		for (String slot : slots) {
			int saved = scores.getInt(slot, 0);
			// Strict >: a tie stays below the stored score, and a total of 0 is never written
			// because empty slots read 0. Each displaced value is carried down to the next slot.
			// Example: 900 into 1000, 950, 850, 800, 700 gives 1000, 950, 900, 850, 800, and 700
			// drops off.
			if (total > saved) {
				editor.putInt(slot, total);
				total = saved;
			}
		}
		editor.commit();
	}
}
