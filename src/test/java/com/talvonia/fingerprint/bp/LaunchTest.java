package com.talvonia.fingerprint.bp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its launcher entry, as a phone's launcher does, and follows the splash to the scanner. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launcherEntrySplashHandsOverToScanner() throws Exception {
		// The launcher activity is resolved from the manifest rather than named, so the test
		// follows whatever the manifest declares.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.talvonia.fingerprint.bp");
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// The splash's own thread fills the bar for about 5 s, then starts the scanner.
		for (int wait = 0; wait < 200 && !splash.isFinishing(); wait++) {
			// This polls at most 200 × 50 ms = 10 s, twice the splash's expected time, and stops
			// once it finishes.
			Thread.sleep(50);
		}
		// This runs anything queued on the main looper before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		assertEquals(100, ((ProgressBar) splash.findViewById(R.id.mpgbar)).getProgress());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		Activity scanner = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertTrue(scanner.findViewById(R.id.box).isShown());
	}
}
