/*
 * Robolectric tests of MainActivity, each on a fresh activity built in setUp: presses and lifts on
 * the box view drive the scan, and the tests check the heading, the thumb view, which sound the
 * shared static MySoundAct player holds and which activity is started next. The scan's Timer runs
 * on real time and posts to the main looper, so the tests sleep and then idle the looper to run
 * those posts. Other tests cover stopping sound, the back dialog's Rate and quit buttons, and
 * where the banner sits.
 */
package com.talvonia.fingerprint.bp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Rebuilt before every test, so state left by one test's scan does not reach the next.
	 */
	private MainActivity activity;
	private TextView heading;

	@Before
	public void setUp() {
		// Host set-up, as a device's codecs would be: every sound resource can be played.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// setup() takes the activity through create, start and resume, so its views exist and
		// accept touches.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		heading = activity.findViewById(R.id.textView1);
	}

	private void touch(int action) {
		// Press and lift use the same point (10, 10) and zero timestamps; only the action differs.
		activity.findViewById(R.id.box).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
	}

	/**
	 * The Timer ticks in real time and posts to the main looper; idling the looper then runs those ticks
	 * and every animation frame to its end.
	 */
	private void holdFor(long millis) throws InterruptedException {
		// Without the idle that follows, the Timer's posted ticks would stay queued and the
		// heading would never change.
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int playing() {
		// Reads the sound resource loaded in the shared static player, so it reflects the most
		// recent playAudio from anywhere in the app.
		return shadowOf(MySoundAct.mediaPlayer).getSourceResId();
	}

	@Test
	public void heldScanCompletesAndLiftShowsReading() throws Exception {
		touch(MotionEvent.ACTION_DOWN);
		assertEquals("Scanning in Progress", heading.getText().toString());
		assertEquals(Color.GREEN, heading.getCurrentTextColor());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.thumb).getVisibility());
		assertEquals(R.raw.scanning, playing());
		// By this test's assertions, 3600 ms of held press is long enough for the scan to finish.
		holdFor(3600);
		assertEquals("Scanning Completed", heading.getText().toString());
		assertEquals(Color.BLUE, heading.getCurrentTextColor());
		assertEquals(R.raw.okay, playing());
		// The completion tone is heard to its end, not stopped as it starts.
		assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(MySoundAct.mediaPlayer).getState());
		touch(MotionEvent.ACTION_UP);
		// A lift after completion finishes the scanner and starts BpAct.
		assertTrue(activity.isFinishing());
		Intent result = shadowOf(activity).getNextStartedActivity();
		assertEquals(BpAct.class.getName(), result.getComponent().getClassName());
		int left = result.getIntExtra("Left", 0);
		int right = result.getIntExtra("Right", 0);
		// Both bounds are inclusive: Left lies in 100 to 169 and Right in 75 to 109.
		assertTrue(left >= 100 && left <= 169 && right >= 75 && right <= 109);
		// Passing the same intent to BpAct checks the round trip, e.g. Left 120 and Right 80 must
		// show "120/80".
		BpAct reading = Robolectric.buildActivity(BpAct.class, result).setup().get();
		assertEquals(left + "/" + right, ((TextView) reading.findViewById(R.id.reading)).getText().toString());
	}

	@Test
	public void earlyLiftAsksAgainAndCancelsTheScan() throws Exception {
		touch(MotionEvent.ACTION_DOWN);
		// The looper is not idled, so the ticks posted in that second stay unrun and the scan
		// counts as unfinished when the finger lifts.
		Thread.sleep(1000); // no frame has run: the scan line is still moving
		touch(MotionEvent.ACTION_UP);
		assertEquals("Place Finger Again", heading.getText().toString());
		assertEquals(Color.RED, heading.getCurrentTextColor());
		assertEquals(R.raw.again, playing());
		assertEquals(View.GONE, activity.findViewById(R.id.thumb).getVisibility());
		// Even once 3000 ms of ticks have run, no result appears and nothing starts, so the early
		// lift cancelled the scan rather than pausing it.
		holdFor(3000);
		assertEquals("Place Finger Again", heading.getText().toString());
		assertNull(shadowOf(activity).getNextStartedActivity());
		touch(MotionEvent.ACTION_DOWN);
		assertEquals("Scanning in Progress", heading.getText().toString());
	}

	@Test
	public void soundPlaysUntilTheNextStepStopsIt() {
		MySoundAct.playAudio(activity, R.raw.okay);
		assertTrue(MySoundAct.IsAudioPlaying());
		// idleFor advances the looper's clock, and the shadow player's position follows it, so 300
		// ms of idling gives position 300.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(300, MySoundAct.CurrentPosition());
		// CheckAudio stops the sound and clears the static player to null.
		activity.CheckAudio();
		assertFalse(MySoundAct.IsAudioPlaying());
		assertNull(MySoundAct.mediaPlayer);
	}

	private AlertDialog back() {
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to ?", shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	private void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling runs whatever the button click posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backOffersRateAndQuit() {
		click(back(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("market://details?id=com.talvonia.fingerprint.bp",
				shadowOf(activity).getNextStartedActivity().getDataString());
		// Where nothing handles market://, Rate opens the store's web page.
		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=com.talvonia.fingerprint.bp"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Main";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		// With this check on, starting an intent that no activity resolves throws, so the market
		// intent fails and only the registered web intent can start.
		shadowOf(activity.getApplication()).checkActivities(true);
		click(back(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
		// Rate leaves the scanner running; only the positive button finishes it.
		assertFalse(activity.isFinishing());
		click(back(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bannerSitsAtTheBottom() {
		RelativeLayout main = activity.findViewById(R.id.relativemain);
		// The banner is expected to be the last child added to the main layout.
		View banner = main.getChildAt(main.getChildCount() - 1);
		assertTrue(banner instanceof AdView);
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams())
				.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
	}
}
