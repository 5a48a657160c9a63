/*
 * Drives sound effects and music through cSoundInterface, then inspects what happened by reaching
 * into the activity's MusicPlayer with ReflectionHelpers. Effects are looked at through its
 * effects object's SoundPool and streams map, and music through its MediaPlayer's shadow. Effects
 * are loaded by asset path under a numeric id and played at a percent volume. The pool is rebuilt
 * on pause and resume, and a play held while the pool is released happens once the pool reports
 * the sample loaded. Music is loaded by path, and the checks cover the player's states through
 * play, volume, pause, stop, track changes and focus loss.
 */
package com.veltatro.chaosengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import com.veltatro.chaosengine.sound.MusicPlayer;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

public class SoundTest extends GameTest {

	@Before
	public void giveEveryTrackMediaInfo() {
		// ShadowMediaPlayer needs MediaInfo for each data source; this gives every source a 1000
		// ms length and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	private MusicPlayer sounds() {
		return ReflectionHelpers.getField(activity, "audioManager");
	}

	private MediaPlayer player() {
		return sounds().player;
	}

	private Object effects() {
		return ReflectionHelpers.getField(sounds(), "effects");
	}

	private SoundPool pool() {
		return ReflectionHelpers.getField(effects(), "pool");
	}

	private Map<Integer, Integer> streams() {
		return ReflectionHelpers.getField(effects(), "streams");
	}

	/**
	 * Looks up a raw resource id by bare name; the tests pass "jump" for "sounds/jump.ogg", so the
	 * folder and extension are dropped.
	 */
	private int raw(String name) {
		return activity.getResources().getIdentifier(name, "raw", activity.getPackageName());
	}

	@Test
	public void loadedSoundPlaysAtTheGivenVolume() {
		start();
		cSoundInterface.LoadSound("sounds/jump.ogg", 3);
		cSoundInterface.PlaySound(3, 50, false);

		assertTrue(shadowOf(pool()).wasResourcePlayed(raw("jump")));
		// A volume of 50 arrives as 0.5, so the percent is divided by 100.
		assertEquals(0.5f, shadowOf(pool()).getResourcePlaybacks(raw("jump")).get(0).leftVolume, 0f);
	}

	@Test
	public void stopSoundEndsTheStreamsOfThatSoundOnly() {
		start();
		cSoundInterface.LoadSound("sounds/jump.ogg", 3);
		cSoundInterface.LoadSound("music/theme.ogg", 4);
		cSoundInterface.PlaySound(3, 50, false);

		// Stopping id 4, which was loaded but never played, leaves the stream of id 3 in the map.
		cSoundInterface.StopSound(4);
		assertEquals(1, streams().size());
		cSoundInterface.StopSound(3);
		assertTrue(streams().isEmpty());
	}

	@Test
	public void soundStillPlaysAfterThePauseAndResumeOfTheActivity() {
		start();
		cSoundInterface.LoadSound("sounds/jump.ogg", 3);
		SoundPool before = pool();

		controller.pause().resume();
		cSoundInterface.PlaySound(3, 50, false);

		// Pause and resume replace the SoundPool, yet id 3 still maps to a playable sample in the
		// new pool.
		assertNotSame(before, pool());
		assertTrue(shadowOf(pool()).wasResourcePlayed(raw("jump")));
	}

	@Test
	public void soundPlayedWhileReleasedIsPlayedOnceLoadedAgain() {
		start();
		cSoundInterface.LoadSound("sounds/jump.ogg", 3);
		controller.pause();

		cSoundInterface.PlaySound(3, 50, false);
		// While the activity is paused the play is held rather than sent to the pool.
		assertFalse(shadowOf(pool()).wasResourcePlayed(raw("jump")));
		// Reporting the sample as loaded triggers the held play at 0.5 volume and records its
		// stream, which StopSound then clears.
		shadowOf(pool()).notifyResourceLoaded(raw("jump"), true);

		assertEquals(0.5f, shadowOf(pool()).getResourcePlaybacks(raw("jump")).get(0).leftVolume, 0f);
		assertEquals(1, streams().size());
		cSoundInterface.StopSound(3);
		assertTrue(streams().isEmpty());
	}

	@Test
	public void missingSamplesAreReportedAndPlayNothing() {
		start();
		cSoundInterface.LoadSound("sounds/none.ogg", 5);
		cSoundInterface.PlaySound(6, 50, false);

		// A path with no raw resource is logged as an error at load time, and playing an id that
		// was never loaded only logs a warning.
		assertTrue(ShadowLog.getLogsForTag("CHAOS_ENGINE").stream().anyMatch(
				log -> log.type == Log.ERROR && log.msg.startsWith("Cannot load sound sounds/none.ogg")));
		assertTrue(ShadowLog.getLogsForTag("CHAOS_ENGINE").stream().anyMatch(
				log -> log.type == Log.WARN && log.msg.equals("Sound 6 was never loaded")));
		assertTrue(streams().isEmpty());
	}

	@Test
	public void musicIsLoadedPlayedTurnedDownPausedAndStopped() {
		start();
		cSoundInterface.LoadMusic("music/theme.ogg");
		cSoundInterface.PlayMusic(50, true);
		assertTrue(player().isPlaying());
		assertTrue(player().isLooping());
		assertEquals(0.5f, shadowOf(player()).getLeftVolume(), 0f);

		cSoundInterface.SetMusicVolume(20);
		// SetMusicVolume uses the same percent scale: 20 gives 0.2.
		assertEquals(0.2f, shadowOf(player()).getLeftVolume(), 0f);
		cSoundInterface.PauseMusic();
		assertEquals(State.PAUSED, shadowOf(player()).getState());
		cSoundInterface.StopMusic();
		assertEquals(State.STOPPED, shadowOf(player()).getState());
		cSoundInterface.PlayMusic(50, true);
		// After StopMusic, PlayMusic does not restart the player.
		assertFalse(player().isPlaying());
	}

	@Test
	public void musicWithoutRawResourceLeavesNothingToPlay() {
		start();
		cSoundInterface.LoadMusic("music/none.ogg");
		cSoundInterface.PlayMusic(50, true);
		// A missing track leaves the player IDLE.
		assertEquals(State.IDLE, shadowOf(player()).getState());

		cSoundInterface.LoadMusic("music/theme.ogg");
		cSoundInterface.PlayMusic(50, true);
		cSoundInterface.LoadMusic("music/none.ogg");
		cSoundInterface.PlayMusic(50, true);
		// Loading a missing track after one that played also leaves the current player IDLE, so
		// nothing of the old track remains to play.
		assertEquals(State.IDLE, shadowOf(player()).getState());
	}

	@Test
	public void newTrackReleasesTheLastAndWaitsForPlayMusicEvenWhenTheAudioIsUnpaused() {
		start();
		cSoundInterface.LoadMusic("music/theme.ogg");
		cSoundInterface.PlayMusic(50, true);
		MediaPlayer last = player();
		cSoundInterface.LoadMusic("sounds/jump.ogg");

		cSoundInterface.PauseAllAudio();
		cSoundInterface.UnPauseAllAudio();

		assertFalse(player().isPlaying());
		// Loading a new track releases the old player, which reaches END; pausing and unpausing
		// all audio does not start the new one.
		assertEquals(State.END, shadowOf(last).getState());
	}

	@Test
	public void losingTheWindowFocusPausesTheMusic() {
		start();
		cSoundInterface.LoadMusic("music/theme.ogg");
		cSoundInterface.PlayMusic(50, true);

		// Losing the window focus alone is enough to pause the music.
		controller.windowFocusChanged(false);

		assertEquals(State.PAUSED, shadowOf(player()).getState());
	}
}
