/*
 * Checks that the launcher entry is SplashScreen and that it shows full screen in portrait over
 * its splash image. It also checks that the splash opens the main activity after two seconds and
 * then finishes.
 */
package com.lanvonex.memorypuzzle.aeroplane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@After
	public void tearDown() {
		Host.destroyAll();
	}

	@Test
	public void launcherOpensSplashThenMainAfterTwoSeconds() {
		String launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
				.getComponent().getClassName();
		assertEquals(SplashScreen.class.getName(), launcher);
		SplashScreen splash = Host.start(SplashScreen.class, null).get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, splash.getRequestedOrientation());
		assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// The first child of the content view holds the splash background.
		View image = ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.splash, shadowOf(image.getBackground()).getCreatedFromResId());

		// The move to the main activity comes from a delayed post: nothing has started at 1900 ms,
		// and the main activity has started at 2000 ms.
		Host.idle(1900);
		assertNull(shadowOf(splash).getNextStartedActivity());
		Host.idle(100);
		assertEquals(AeroplaneMainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
