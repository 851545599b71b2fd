/*
 * Checks the splash screen: opening it prunes old recordings, shows the app name with a turning
 * image and a running shimmer, and shows progress text sent by local broadcasts. It finishes
 * itself three seconds after opening, whether or not Back was pressed. Time moves only when the
 * test idles the main looper, so delays are checked to the millisecond.
 */
package ma.call.recorder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import android.animation.Animator;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/** Frames advance the clock only when the test does, not while the screen opens. */
	@Before
	public void pauseFrames() {
		ShadowChoreographer.setPaused(true);
	}

	/**
	 * The controller is a field so stopEndsBroadcastsAndShimmer can drive later lifecycle steps on
	 * the same activity.
	 */
	ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);

	SplashActivity open() {
		return controller.setup().get();
	}

	void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	String send(SplashActivity a, Intent intent) {
		LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(intent);
		// sendBroadcast only posts delivery to the main looper, so this short idle runs the
		// receiver before the text is read.
		idleFor(100);
		return a.tvProgress.getText().toString();
	}

	@Test
	public void openingKeepsTheNewestRecordings() throws Exception {
		File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "recordings");
		dir.mkdirs();
		for (int i = 0; i < 7; i++) {
			File f = new File(dir, "r" + i);
			f.createNewFile();
			// r0 gets 9,000,000 ms and r1 to r6 get 1 to 6 million, so with the default inbox size
			// of 5 the kept files are r0, r6, r5, r4 and r3, and r1 and r2 are deleted.
			f.setLastModified(1000000L * (i == 0 ? 9 : i));
		}
		open();
		String[] left = dir.list();
		Arrays.sort(left);
		assertArrayEquals(new String[] { "r0", "r3", "r4", "r5", "r6" }, left);
	}

	@Test
	public void showsNameAndTurnsDisc() {
		SplashActivity a = open();
		assertEquals(a.getString(R.string.app_name), a.tv.getText().toString());
		assertEquals(6000, a.findViewById(R.id.imageView1).getAnimation().getDuration());
		assertTrue(a.shimmerAnimator.isRunning());
	}

	@Test
	public void broadcastsShowProgress() {
		SplashActivity a = open();
		assertEquals("42%", send(a, new Intent("progress").putExtra("progress", "42%")));
		// A progress broadcast without an extra falls back to "Loading...", and an app_update
		// broadcast shows "Almost done..".
		assertEquals("Loading...", send(a, new Intent("progress")));
		assertEquals("Almost done..", send(a, new Intent("app_update")));
	}

	@Test
	public void closesAfterThreeSecondsAndIgnoresBack() {
		SplashActivity a = open();
		// Back is pressed first to show that it neither closes the screen early nor stops the
		// timer.
		a.onBackPressed();
		idleFor(2999);
		assertFalse(a.isFinishing());
		// The last millisecond reaches exactly 3000 ms, the moment the screen must finish.
		idleFor(1);
		assertTrue(a.isFinishing());
	}

	@Test
	public void stopEndsBroadcastsAndShimmer() {
		SplashActivity a = open();
		Animator shimmer = a.shimmerAnimator;
		controller.pause().stop();
		// After stop, a broadcast leaves the text empty, as it was before any broadcast, and the
		// shimmer animator is no longer running.
		assertEquals("", send(a, new Intent("app_update")));
		assertFalse(shimmer.isRunning());
	}
}
