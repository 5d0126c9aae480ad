/*
 * Launches the app the way the launcher does and moves the main looper past the splash delay. It
 * then launches the intent the splash recorded and prints the main screen's view tree. Robolectric
 * does not start activities by itself, so each step is built from a recorded intent.
 */
package com.lanvonex.memorypuzzle.aeroplane;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app in its host, Robolectric, as a person launches it, and prints the main screen.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The host's part: Robolectric's MediaPlayer knows no media until told.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = launch(launcher);
		System.out.println("Launched " + splash.getClass().getSimpleName());
		// Two seconds is the splash delay; after it, the splash has recorded its start of the main
		// activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Activity main = launch(shadowOf(splash).getNextStartedActivity());
		// Runs what the main activity posted, such as its first fragment transaction, before the
		// shown fragment is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Splash finished: " + splash.isFinishing() + "; now showing "
				+ main.getClass().getSimpleName() + " with " + ((FragmentActivity) main)
				.getSupportFragmentManager().findFragmentById(R.id.frame_parrent).getClass().getSimpleName() + ":");
		print(main.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
	}

	private static Activity launch(Intent intent) throws Exception {
		// The class comes from the intent's component name, so any intent that names an activity
		// can be launched; setup takes it through create, start and resume.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void print(View view, String indent) {
		// Views without an id print only their class; views with one add their resource entry
		// name.
		String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
		System.out.println(indent + view.getClass().getSimpleName() + id
				+ (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
		// Children print depth first, two more spaces per level.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
