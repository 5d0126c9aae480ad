/*
 * Checks the main activity's screens and the ad and rating calls it makes, under Robolectric
 * through Host. Screen changes go through fragment transactions, so tests idle the main looper
 * before reading the shown fragment. Ad calls are read back from the log lines the ad manager
 * writes. Rating tests start a fresh activity after Host.destroyAll to see what the stored answer
 * does on the next launch.
 */
package com.lanvonex.memorypuzzle.aeroplane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonex.memorypuzzle.aeroplane.fragments.FragmentMenuSceen;
import com.lanvonex.memorypuzzle.aeroplane.fragments.FragmentModeSceen;
import com.lanvonex.memorypuzzle.aeroplane.fragments.FragmentScores;
import com.lanvonex.memorypuzzle.aeroplane.utils.Utils;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AeroplaneMainActivityTest {

	@After
	public void tearDown() {
		Host.destroyAll();
	}

	@Test
	public void showsMenuWithBannersAndPlaysMelody() throws Exception {
		AeroplaneMainActivity main = Host.startMain();
		assertTrue(Host.shown(main) instanceof FragmentMenuSceen);
		assertEquals(View.VISIBLE, main.findViewById(R.id.banner_top).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.banner_bottom).getVisibility());
		// Host.melodyPlays reads the activity's private player field by reflection.
		assertTrue(Host.melodyPlays(main));
	}

	@Test
	public void playOpensModeScreenOnlyOnce() {
		AeroplaneMainActivity main = Host.startMain();
		View play = main.findViewById(R.id.image_btn_play);
		play.performClick();
		Host.idle(0);
		assertTrue(Host.shown(main) instanceof FragmentModeSceen);
		// A second tap on play while the difficulty screen is shown must not add that screen
		// again.
		play.performClick();
		Host.idle(0);
		assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
	}

	@Test
	public void difficultyStartsGameWithTypeAndMode() {
		AeroplaneMainActivity main = Host.startMain();
		int[] buttons = { R.id.image_btn_easy, R.id.image_btn_medium, R.id.image_btn_hard };
		String[] modes = { "Easy", "Medium", "Hard" };
		for (int i = 0; i < 3; i++) {
			Intent game = Host.chooseLevel(main, buttons[i]).intent;
			assertEquals(AeroplaneGameActivity.class.getName(), game.getComponent().getClassName());
			// Type is the button's position, 1 to 3, and the mode is its label.
			assertEquals(i + 1, game.getIntExtra(Utils.Type, 0));
			assertEquals(modes[i], game.getStringExtra(Utils.Type_Mode));
			main.onBackPressed();
		}
	}

	@Test
	public void unfinishedGameAsksForInterstitial() {
		AeroplaneMainActivity main = Host.startMain();
		ShadowActivity.IntentForResult game = Host.chooseLevel(main, R.id.image_btn_easy);
		assertFalse(Host.adCalls().contains("showAdds"));
		// A cancelled result, as from backing out of a game, triggers showAdds.
		shadowOf(main).receiveResult(game.intent, Activity.RESULT_CANCELED, null);
		assertTrue(Host.adCalls().contains("showAdds"));
	}

	@Test
	public void moreAsksForMoreApps() {
		AeroplaneMainActivity main = Host.startMain();
		main.findViewById(R.id.image_btn_more).performClick();
		assertTrue(Host.adCalls().contains("showMoreApps"));
	}

	@Test
	public void backFromScreenShowsAdPopsAndShowsBanners() {
		AeroplaneMainActivity main = Host.startMain();
		main.findViewById(R.id.image_btn_score).performClick();
		Host.idle(0);
		assertTrue(Host.shown(main) instanceof FragmentScores);
		// Banners are hidden first so the test can see that back shows them again.
		main.hideBannerAdds();
		main.onBackPressed();
		assertTrue(Host.adCalls().contains("showAdds"));
		assertTrue(Host.shown(main) instanceof FragmentMenuSceen);
		assertEquals(View.VISIBLE, main.findViewById(R.id.banner_top).getVisibility());
		assertFalse(main.isFinishing());
	}

	@Test
	public void rateFiveStarOpensMarketAndNeverAsksAgain() {
		AeroplaneMainActivity main = Host.startMain();
		// Back on the root menu opens the rating dialog instead of finishing.
		main.onBackPressed();
		rateButton(1).performClick();
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.lanvonex.memorypuzzle.aeroplane", market.getDataString());
		assertTrue(main.isFinishing());
		// The answer is kept in the apprater preferences, so it survives the activity.
		assertTrue(main.getSharedPreferences("apprater", Context.MODE_PRIVATE).getBoolean("dontshowagain", false));

		Dialog rated = ShadowDialog.getLatestDialog();
		Host.destroyAll();
		AeroplaneMainActivity again = Host.startMain();
		again.onBackPressed();
		assertTrue(again.isFinishing());
		// No new dialog was built: the latest dialog is still the one from the first run, and back
		// finishes at once.
		assertEquals(rated, ShadowDialog.getLatestDialog());
	}

	@Test
	public void remindMeLaterClosesAndAsksNextTime() {
		AeroplaneMainActivity main = Host.startMain();
		main.onBackPressed();
		// Index 2 is the remind-later button. It finishes without starting anything and stores no
		// refusal, so the next launch asks again.
		rateButton(2).performClick();
		assertTrue(main.isFinishing());
		assertNull(shadowOf(main).getNextStartedActivity());

		Host.destroyAll();
		AeroplaneMainActivity again = Host.startMain();
		again.onBackPressed();
		assertFalse(again.isFinishing());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/** The rating dialog's column: its text, then "Rate Five Star", then "Remind me later". */
	private static View rateButton(int index) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
	}
}
