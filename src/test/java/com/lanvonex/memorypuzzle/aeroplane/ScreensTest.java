/*
 * Tests the scores, options and text screens reached from the main menu, under Robolectric through
 * Host. Scores are seeded straight into the PrefScores file before the activity starts. The sound
 * setting is read back from the default shared preferences after taps.
 */
package com.lanvonex.memorypuzzle.aeroplane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvonex.memorypuzzle.aeroplane.utils.IPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest implements IPreferences {

	/**
	 * The scores screen's five rows, best first.
	 */
	private static final int[] ROWS = { R.id.txt_view_one, R.id.txt_view_two, R.id.txt_view_three,
			R.id.txt_view_four, R.id.txt_view_five };

	@After
	public void tearDown() {
		Host.destroyAll();
	}

	@Test
	public void scoresCycleLevelsBothWays() {
		SharedPreferences.Editor scores = RuntimeEnvironment.getApplication()
				.getSharedPreferences(PrefScores, Context.MODE_PRIVATE).edit();
		String[][] levels = { { EASY_0, EASY_1, EASY_2, EASY_3, EASY_4 },
				{ NORMAL_0, NORMAL_1, NORMAL_2, NORMAL_3, NORMAL_4 }, { HARD_0, HARD_1, HARD_2, HARD_3, HARD_4 } };
		for (int level = 0; level < 3; level++)
			for (int row = 0; row < 5; row++)
				scores.putInt(levels[level][row], (level + 1) * 100 - row);
		scores.commit();
		AeroplaneMainActivity main = Host.startMain();
		main.findViewById(R.id.image_btn_score).performClick();
		Host.idle(0);

		int[] images = { R.drawable.easy_level, R.drawable.medium_level, R.drawable.hard_level };
		// Next goes easy, medium, hard and wraps to easy; back goes the other way: easy, hard,
		// medium, easy. The back pass starts without a click because the next pass ended on easy.
		int[] nextOrder = { 0, 1, 2, 0 }, backOrder = { 0, 2, 1, 0 };
		for (int[] order : new int[][] { nextOrder, backOrder }) {
			for (int step = 0; step < order.length; step++) {
				if (step > 0)
					main.findViewById(order == nextOrder ? R.id.image_btn_next : R.id.image_btn_back).performClick();
				ImageView mode = (ImageView) main.findViewById(R.id.image_view_mode);
				assertEquals(images[order[step]], shadowOf(mode.getDrawable()).getCreatedFromResId());
				for (int row = 0; row < 5; row++)
					assertEquals("" + ((order[step] + 1) * 100 - row), text(main, ROWS[row]));
			}
		}
	}

	@Test
	public void soundSwitchIsKeptAndStopsOrStartsMelody() throws Exception {
		AeroplaneMainActivity main = Host.startMain();
		main.findViewById(R.id.image_btn_option).performClick();
		Host.idle(0);
		ImageView sound = (ImageView) main.findViewById(R.id.image_btn_sound);
		assertEquals(R.drawable.soundplay, shadowOf(sound.getDrawable()).getCreatedFromResId());

		// Muting swaps the icon, stores false under SOUND_MUSIC and stops the melody; a second tap
		// restores both the icon and the melody.
		sound.performClick();
		assertEquals(R.drawable.smute, shadowOf(sound.getDrawable()).getCreatedFromResId());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean(SOUND_MUSIC, true));
		assertFalse(Host.melodyPlays(main));
		sound.performClick();
		assertEquals(R.drawable.soundplay, shadowOf(sound.getDrawable()).getCreatedFromResId());
		assertTrue(Host.melodyPlays(main));

		// Muted again and then relaunched: the stored false keeps the melody off and the icon on
		// mute.
		sound.performClick();
		Host.destroyAll();
		main = Host.startMain();
		assertFalse(Host.melodyPlays(main));
		main.findViewById(R.id.image_btn_option).performClick();
		Host.idle(0);
		sound = (ImageView) main.findViewById(R.id.image_btn_sound);
		assertEquals(R.drawable.smute, shadowOf(sound.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void textViewsDrawInCarterOne() {
		AeroplaneMainActivity main = Host.startMain();
		main.findViewById(R.id.image_btn_score).performClick();
		Host.idle(0);
		TextView row = (TextView) main.findViewById(R.id.txt_view_one);
		// Score rows use CustomTextViewBOLD, whose typeface must come from the bundled font file.
		assertTrue(row instanceof CustomTextViewBOLD);
		assertEquals("CarterOne.ttf", ((ShadowTypeface) Shadow.extract(row.getTypeface())).getFontDescription().getFamilyName());
	}

	private static String text(AeroplaneMainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}
}
