package com.lanvonex.memorypuzzle.aeroplane;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's part for the tests: Robolectric's media info, its main looper, and the activities built. */
final class Host {

	/**
	 * Static, so destroyAll reaches every activity any test built.
	 */
	private static final List<ActivityController<?>> built = new ArrayList<>();

	static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
		// An hour of melody: Robolectric's looping player spins at the end of its media.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		// setup carries the activity through create, start and resume.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		built.add(controller);
		// Runs what the activity posted, such as fragment commits, before the test looks.
		idle(0);
		return controller;
	}

	static AeroplaneMainActivity startMain() {
		return start(AeroplaneMainActivity.class, null).get();
	}

	/** The menu's play button, then a level on the difficulty screen: the game that the main activity starts. */
	static ShadowActivity.IntentForResult chooseLevel(AeroplaneMainActivity main, int level) {
		main.findViewById(R.id.image_btn_play).performClick();
		idle(0);
		main.findViewById(level).performClick();
		// Null when the tap started no activity for a result.
		return shadowOf(main).getNextStartedActivityForResult();
	}

	/** AeroplaneGame holds the activity in static fields, which outlive a test. */
	static void destroyAll() {
		for (ActivityController<?> controller : built)
			controller.destroy();
		built.clear();
	}

	static void idle(long millis) {
		// Moves the looper's clock and runs what falls due; SystemClock moves with it, which is
		// how tests set the game's time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static Fragment shown(AeroplaneMainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.frame_parrent);
	}

	static boolean melodyPlays(AeroplaneMainActivity activity) throws Exception {
		// Reads the private field "mp" by name; renaming it breaks this.
		Field player = AeroplaneMainActivity.class.getDeclaredField("mp");
		player.setAccessible(true);
		return ((MediaPlayer) player.get(activity)).isPlaying();
	}

	static List<String> adCalls() {
		List<String> calls = new ArrayList<>();
		// The ad stub only logs, so its calls are read back from ShadowLog in order.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AddManagerOffline"))
			calls.add(item.msg);
		return calls;
	}
}
