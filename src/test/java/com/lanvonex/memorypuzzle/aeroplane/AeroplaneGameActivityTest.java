/*
 * Drives AeroplaneGameActivity under Robolectric. Each test builds the game through Host, plays it
 * by clicking cards whose tags match, and checks the saved result and top five. Host.idle moves
 * the main looper's clock, which sets both the turn-back delay and the seconds the score counts.
 * pairs groups the grid by tag, and matchAll clicks every remaining pair. gameResult and scores
 * read the two preference files the activity writes.
 */
package com.lanvonex.memorypuzzle.aeroplane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvonex.memorypuzzle.aeroplane.fragments.FragmentGameOverScene;
import com.lanvonex.memorypuzzle.aeroplane.fragments.FragmentMenuSceen;
import com.lanvonex.memorypuzzle.aeroplane.utils.IPreferences;
import com.lanvonex.memorypuzzle.aeroplane.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AeroplaneGameActivityTest implements IPreferences {

	@After
	public void tearDown() {
		Host.destroyAll();
	}

	@Test
	public void hardGameFromDifficultyScreenIsPlayedHandedBackAndSaved() {
		// The game starts from the intent the difficulty screen passes to startActivityForResult,
		// so the level's type and mode come from the main activity.
		AeroplaneMainActivity main = Host.startMain();
		AeroplaneGameActivity game = Host.start(AeroplaneGameActivity.class,
				Host.chooseLevel(main, R.id.image_btn_hard).intent).get();
		assertEquals(4, ((GridLayout) game.findViewById(R.id.grid_cards)).getColumnCount());
		assertEquals(10, pairs(game).size());

		// With 30 s on the clock the time reads 00:30 and the bonus is 5 * (10 * 10 - 30) = 350,
		// on top of 1000 for ten pairs with no misses.
		Host.idle(30000);
		matchAll(game);
		assertTrue(game.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
		SharedPreferences result = gameResult();
		assertTrue(result.getBoolean(Utils.IS_GAME_COMPLETED, false));
		assertEquals("00:30", result.getString(Utils.SCORE_TIME, ""));
		assertEquals("Hard", result.getString(Utils.SCORE_MODE, ""));
		assertEquals(1000, result.getInt(Utils.SCORE_SCORE, -1));
		assertEquals(350, result.getInt(Utils.SCORE_BONUS, -1));
		assertEquals(1350, result.getInt(Utils.TOTAL_SCORE, -1));
		assertEquals(1350, scores().getInt(HARD_0, 0));
	}

	@Test
	public void completedGameShowsScoreCardOnceThenHomeAndScores() {
		ActivityController<AeroplaneMainActivity> controller = Host.start(AeroplaneMainActivity.class, null);
		AeroplaneMainActivity main = controller.get();
		ShadowActivity.IntentForResult started = Host.chooseLevel(main, R.id.image_btn_easy);
		// The main activity is stopped while the game runs and restarted after the result, the
		// same order a device uses when one activity covers another.
		controller.pause().stop();
		AeroplaneGameActivity game = Host.start(AeroplaneGameActivity.class, started.intent).get();
		matchAll(game);
		// Robolectric does not route results by itself, so this hands the game's result code and
		// intent to the main activity.
		shadowOf(main).receiveResult(started.intent, shadowOf(game).getResultCode(), shadowOf(game).getResultIntent());
		controller.restart().start().resume();
		Host.idle(0);

		// A finished game must not bring up the interstitial.
		assertFalse(Host.adCalls().contains("showAdds"));
		assertTrue(Host.shown(main) instanceof FragmentGameOverScene);
		// Easy at 0 s: 600 for six pairs plus a bonus of 5 * 60 = 300.
		String[] card = { "00:00", "Easy", "600", "300", "900" };
		int[] views = { R.id.txt_view_time, R.id.txt_view_difficulty, R.id.txt_view_score, R.id.txt_view_bonus,
				R.id.txt_view_total };
		for (int i = 0; i < views.length; i++)
			assertEquals(card[i], ((TextView) main.findViewById(views[i])).getText().toString());
		// A second resume must not push the score screen again, so the back stack stays at one
		// entry.
		controller.pause().resume();
		Host.idle(0);
		assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());

		// Home goes back to the menu, and the scores screen then shows the new 900 in its top row.
		main.findViewById(R.id.image_btn_home).performClick();
		assertTrue(Host.shown(main) instanceof FragmentMenuSceen);
		main.findViewById(R.id.image_btn_score).performClick();
		Host.idle(0);
		assertEquals("900", ((TextView) main.findViewById(R.id.txt_view_one)).getText().toString());
	}

	@Test
	public void mismatchTurnsBackAfterDelayAndTapsOnOpenCardsOrMeanwhileDoNothing() {
		AeroplaneGameActivity game = startGame(1);
		List<List<ImageView>> pairs = pairs(game);
		ImageView first = pairs.get(0).get(0), partner = pairs.get(0).get(1), other = pairs.get(1).get(0);
		// The second tap on first is ignored because its listener is gone. other then becomes the
		// second card of a mismatch, and the tap on partner falls inside the turn-back wait.
		first.performClick();
		first.performClick();
		other.performClick();
		partner.performClick();
		assertEquals(face(first), shows(first));
		assertEquals(face(other), shows(other));
		assertEquals(R.drawable.card_back, shows(partner));
		// The runnable is posted for 500 ms, so the cards are still up at 499 ms and down at 500
		// ms.
		Host.idle(499);
		assertEquals(face(other), shows(other));
		Host.idle(1);
		assertEquals(R.drawable.card_back, shows(first));
		assertEquals(R.drawable.card_back, shows(other));

		matchAll(game);
		// One missed turn: 600 - 10 = 590.
		assertEquals(590, gameResult().getInt(Utils.SCORE_SCORE, -1));
	}

	@Test
	public void scoreAndBonusStopAtZeroAndZeroIsNotSaved() {
		AeroplaneGameActivity game = startGame(1);
		List<List<ImageView>> pairs = pairs(game);
		// 61 misses cost 610, more than the 600 for six pairs. Each miss waits out the 500 ms
		// turn-back, 30.5 s in all.
		for (int miss = 0; miss < 61; miss++) {
			pairs.get(0).get(0).performClick();
			pairs.get(1).get(0).performClick();
			Host.idle(500);
		}
		// 30.5 s + 60 s = 90.5 s, shown as 01:30. That is beyond the 60 s par, so the bonus is 0
		// as well.
		Host.idle(60000);
		matchAll(game);
		SharedPreferences result = gameResult();
		assertEquals("01:30", result.getString(Utils.SCORE_TIME, ""));
		assertEquals(0, result.getInt(Utils.SCORE_SCORE, -1));
		assertEquals(0, result.getInt(Utils.SCORE_BONUS, -1));
		assertEquals(0, result.getInt(Utils.TOTAL_SCORE, -1));
		// A total of 0 never beats an empty slot, so nothing is written.
		assertFalse(scores().contains(EASY_0));
	}

	@Test
	public void totalGoesIntoTheMiddleOfFullTopFiveOfDefaultLevel() {
		String[] slots = { EASY_0, EASY_1, EASY_2, EASY_3, EASY_4 };
		int[] before = { 1000, 950, 850, 800, 700 }, after = { 1000, 950, 900, 850, 800 };
		SharedPreferences.Editor editor = scores().edit();
		for (int i = 0; i < 5; i++)
			editor.putInt(slots[i], before[i]);
		editor.commit();
		// No level given: the easy one, 6 pairs, for a total of 600 + 300.
		AeroplaneGameActivity game = startGame(0);
		assertEquals(6, pairs(game).size());
		matchAll(game);
		for (int i = 0; i < 5; i++)
			assertEquals(after[i], scores().getInt(slots[i], 0));
	}

	@Test
	public void backFinishesWithNoResult() {
		AeroplaneGameActivity game = startGame(2);
		assertEquals(8, pairs(game).size());
		// Back uses the activity's default handling: it finishes with RESULT_CANCELED and never
		// sets the completed flag.
		game.onBackPressed();
		assertTrue(game.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(game).getResultCode());
		assertFalse(gameResult().getBoolean(Utils.IS_GAME_COMPLETED, false));
	}

	/**
	 * For type 0 the extra is left out, so the activity falls back to its default of 1.
	 */
	private static AeroplaneGameActivity startGame(int type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AeroplaneGameActivity.class);
		if (type > 0)
			intent.putExtra(Utils.Type, type);
		return Host.start(AeroplaneGameActivity.class, intent).get();
	}

	/** The cards grouped by the face in their tags, in the grid's order. */
	private static List<List<ImageView>> pairs(AeroplaneGameActivity game) {
		// LinkedHashMap keeps first-seen order, so the pairs come out in grid order. Every card
		// must show its back and every face must appear exactly twice.
		Map<Object, List<ImageView>> faces = new LinkedHashMap<>();
		ViewGroup grid = (ViewGroup) game.findViewById(R.id.grid_cards);
		for (int i = 0; i < grid.getChildCount(); i++) {
			ImageView card = (ImageView) grid.getChildAt(i);
			assertEquals(R.drawable.card_back, shows(card));
			faces.computeIfAbsent(card.getTag(), face -> new ArrayList<>()).add(card);
		}
		for (List<ImageView> pair : faces.values())
			assertEquals(2, pair.size());
		return new ArrayList<>(faces.values());
	}

	private static void matchAll(AeroplaneGameActivity game) {
		ViewGroup grid = (ViewGroup) game.findViewById(R.id.grid_cards);
		for (int i = 0; i < grid.getChildCount(); i++) {
			ImageView card = (ImageView) grid.getChildAt(i);
			// The inner loop stops once card is face up, so matched cards and cards already used
			// as partners are skipped. Only true pairs are clicked, so no turn-back ever starts.
			for (int j = i + 1; j < grid.getChildCount() && shows(card) == R.drawable.card_back; j++)
				if (grid.getChildAt(j).getTag().equals(card.getTag())) {
					card.performClick();
					grid.getChildAt(j).performClick();
				}
		}
	}

	private static int face(ImageView card) {
		return (Integer) card.getTag();
	}

	private static int shows(ImageView card) {
		// Reads, through Robolectric's shadow, the resource id the shown drawable was made from.
		return shadowOf(card.getDrawable()).getCreatedFromResId();
	}

	private static SharedPreferences gameResult() {
		// The same file and mode the activity uses to write its result.
		return RuntimeEnvironment.getApplication().getSharedPreferences(Utils.GAME_UTILS, Context.MODE_WORLD_READABLE);
	}

	private static SharedPreferences scores() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(PrefScores, Context.MODE_PRIVATE);
	}
}
