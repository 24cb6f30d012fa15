/*
 * Starts GameFinished and GameOver through Robolectric with the extras Headquarters also reads,
 * then checks their music, Continue button, back dialog and lifecycle. Each screen exposes its
 * MediaPlayer as sGameover, which the tests read directly: it is null when SONIDO is false and
 * again after the screen is destroyed. The Continue path is followed into a real Headquarters to
 * check that the name arrives.
 */
package com.ixsazo.runners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The victory (GameFinished) and defeat (GameOver) screens, started as Android starts them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Before
	public void theDevicePlaysTheTracks() {
		// ShadowMediaPlayer needs media info for a data source before it can prepare it. Every
		// track gets 60 seconds and no preparation delay, so playback can start during setup.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	private static Intent extras(Class<? extends Activity> screen, boolean sonido) {
		// VIBRACION is always true here, while SONIDO varies per call so both the playing and
		// silent paths can be driven.
		Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.ixsazo.runners", screen.getName());
		intent.putExtra("PLAYERNAME", "ripley");
		intent.putExtra("SONIDO", sonido);
		intent.putExtra("VIBRACION", true);
		return intent;
	}

	private static <T extends Activity> ActivityController<T> start(Class<T> screen, boolean sonido) {
		// setup() runs create, start, postCreate, resume and visible, so a track is already
		// playing when the controller returns.
		return Robolectric.buildActivity(screen, extras(screen, sonido)).setup();
	}

	/** Plays the track, then Continue stops it and hands the player to Headquarters. */
	private static void continuesToHeadquarters(Activity screen, MediaPlayer track, int button) {
		assertTrue(track.isPlaying());
		// One click must stop the track, finish the screen and start Headquarters with all three
		// extras passed through unchanged.
		screen.findViewById(button).performClick();
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(track).getState());
		assertTrue(screen.isFinishing());

		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(Headquarters.class.getName(), next.getComponent().getClassName());
		assertEquals("ripley", next.getStringExtra("PLAYERNAME"));
		assertTrue(next.getBooleanExtra("SONIDO", false));
		assertTrue(next.getBooleanExtra("VIBRACION", false));

		// Headquarters is built from the captured intent itself, so the check covers exactly what
		// the next screen receives.
		Headquarters hq = Robolectric.buildActivity(Headquarters.class, next).setup().get();
		assertEquals("ripley", ((TextView) hq.findViewById(R.id.tlogged)).getText().toString());
	}

	private static void assertTrack(MediaPlayer track, int raw) {
		// The expected source is the android.resource URI made from the package and the raw
		// resource id, so the screen must load its track by that exact URI.
		DataSource expected = DataSource.toDataSource(
				"android.resource://com.ixsazo.runners/" + raw);
		assertEquals(expected, shadowOf(track).getDataSource());
	}

	@Test
	public void victoryPlaysTheHymnAndContinuesToHeadquarters() {
		GameFinished screen = start(GameFinished.class, true).get();
		assertTrack(screen.sGameover, R.raw.pilotshymn);
		continuesToHeadquarters(screen, screen.sGameover, R.id.backhead);

		// With SONIDO false no player is created, yet Continue still finishes the screen.
		GameFinished silent = start(GameFinished.class, false).get();
		assertNull(silent.sGameover);
		silent.findViewById(R.id.backhead).performClick();
		assertTrue(silent.isFinishing());
	}

	@Test
	public void defeatPlaysTheMarchAndContinuesToHeadquarters() {
		GameOver screen = start(GameOver.class, true).get();
		assertTrack(screen.sGameover, R.raw.militarystatealt);
		continuesToHeadquarters(screen, screen.sGameover, R.id.bgameover);

		GameOver silent = start(GameOver.class, false).get();
		assertNull(silent.sGameover);
		silent.findViewById(R.id.bgameover).performClick();
		assertTrue(silent.isFinishing());
	}

	/** Back asks before leaving: No keeps the screen, Yes finishes it. */
	private static void backAsksBeforeLeaving(Activity screen) {
		screen.onBackPressed();
		// The dialog's title and message must come from the exitgame and areyousure strings.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(screen.getString(R.string.exitgame), shadowOf(dialog).getTitle().toString());
		assertEquals(screen.getString(R.string.areyousure), shadowOf(dialog).getMessage().toString());

		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// A dialog button click reaches its listener through a message on the main looper, so the
		// looper is idled before isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(screen.isFinishing());

		screen.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void backOnEitherScreenAsksBeforeLeaving() {
		backAsksBeforeLeaving(start(GameFinished.class, true).get());
		backAsksBeforeLeaving(start(GameOver.class, true).get());
	}

	/** Paused with the screen, playing again on resume, released when the screen goes. */
	private static void musicFollows(ActivityController<? extends Activity> controller, MediaPlayer track) {
		ShadowMediaPlayer shadow = shadowOf(track);
		assertTrue(track.isPlaying());
		// Pausing the screen must pause the track, not stop it, so that resume can play the same
		// player again.
		controller.pause();
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadow.getState());
		controller.resume();
		assertTrue(track.isPlaying());
		// Destroy must release the player, and END is ShadowMediaPlayer's released state.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
	}

	@Test
	public void musicFollowsTheScreen() {
		ActivityController<GameFinished> victory = start(GameFinished.class, true);
		musicFollows(victory, victory.get().sGameover);
		// After destroy the field is cleared as well as released.
		assertNull(victory.get().sGameover);

		ActivityController<GameOver> defeat = start(GameOver.class, true);
		musicFollows(defeat, defeat.get().sGameover);
		assertNull(defeat.get().sGameover);
	}
}
