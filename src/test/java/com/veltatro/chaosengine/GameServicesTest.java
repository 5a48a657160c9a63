/*
 * Tests cJNIGameService, which routes scores, leaderboards and achievements to Play Games when the
 * package com.google.android.gms is installed, to Amazon's games client when the installer is
 * com.amazon.venezia, and to no service otherwise. Each test releases the static Amazon client,
 * clears the logs and turns gameServicesEnabled on before the activity starts. Effects are read
 * from the shadow logs, from activities started for a result and from the private Play Games
 * client's connection state, which follows the activity's start, stop and result callbacks.
 */
package com.veltatro.chaosengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.amazon.ags.api.AmazonGamesClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.veltatro.chaosengine.gameservices.cJNIGameService;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

public class GameServicesTest extends GameTest {

	/**
	 * AmazonGamesClient is static, so it is released to keep a client from an earlier test out of
	 * this one.
	 */
	@Before
	public void gameServicesOn() {
		AmazonGamesClient.release();
		ShadowLog.clear();
		activity.gameServicesEnabled = true;
	}

	/**
	 * Registering this package is what makes the activity find Play Services and build its Play
	 * Games service.
	 */
	private void installPlayServices() {
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(activity.getPackageManager()).installPackage(playServices);
	}

	private void installFromAmazon() {
		// the activity asks getInstallerPackageName, which Robolectric answers from setInstallerPackageName
		activity.getPackageManager().setInstallerPackageName(activity.getPackageName(), "com.amazon.venezia");
	}

	/** The Play games client of the activity's game service. */
	private GoogleApiClient client() {
		// Read by reflection from the game service's private field.
		return ReflectionHelpers.getField(activity.getGameService(), "client");
	}

	@Test
	public void startSignsInToPlayGames() {
		installPlayServices();
		// Creating the activity builds the client without connecting it; only start connects.
		controller.create();
		assertFalse(client().isConnected());

		controller.start();

		assertTrue(client().isConnected());
	}

	@Test
	public void scoreIsSubmittedWhileConnected() {
		installPlayServices();
		start();

		cJNIGameService.submitScore("board", 1200);
		idle();

		assertEquals(Arrays.asList("submit score board 1200"), logs("PlayGames", "submit score"));
	}

	@Test
	public void leaderboardScreenIsStartedForResult55() {
		installPlayServices();
		start();

		cJNIGameService.showLeaderboard("board");
		idle();

		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// The leaderboard screen is started with request code 55, and the achievements screen
		// below with 63.
		assertEquals(55, started.requestCode);
		assertEquals("com.google.android.gms.games.SHOW_LEADERBOARD", started.intent.getAction());
		assertEquals("board", started.intent.getStringExtra("com.google.android.gms.games.LEADERBOARD_ID"));
	}

	@Test
	public void achievementsAreUnlockedIncrementedAndShownForResult63() {
		installPlayServices();
		start();

		cJNIGameService.unlockAchievment("first_win");
		cJNIGameService.incrementAchievment("ten_wins");
		cJNIGameService.displayAchievments();
		idle();

		assertEquals(Arrays.asList("unlock achievement first_win"), logs("PlayGames", "unlock achievement"));
		// A single increment of one step takes the achievement from zero to 1.
		assertEquals(Arrays.asList("increment achievement ten_wins by 1 -> 1"), logs("PlayGames", "increment achievement"));
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(63, started.requestCode);
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", started.intent.getAction());
	}

	@Test
	public void afterSignOutScoresAreDroppedAndTheLeaderboardConnectsInstead() {
		installPlayServices();
		start();
		// Stopping the activity disconnects the client, so the score is dropped and asking for the
		// leaderboard reconnects instead of opening a screen.
		controller.pause().stop();
		assertFalse(client().isConnected());

		cJNIGameService.submitScore("board", 1200);
		cJNIGameService.showLeaderboard("board");
		idle();

		assertTrue(logs("PlayGames", "submit score").isEmpty());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertTrue(client().isConnected());
	}

	@Test
	public void withoutPlayServicesThereIsNoGameService() {
		start();

		// With neither Play Services nor the Amazon installer there is no service, and every call
		// is a no-op.
		assertNull(activity.getGameService());
		assertFalse(cJNIGameService.isGameServicesAvailable());
		cJNIGameService.showLeaderboard("board");
		cJNIGameService.submitScore("board", 1200);
		idle();
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void reconnectRequiredFromAPlayGamesScreenSignsOut() {
		installPlayServices();
		start();
		cJNIGameService.showLeaderboard("board");
		idle();
		IntentForResult leaderboard = shadowOf(activity).getNextStartedActivityForResult();

		// A cancelled result keeps the client connected, while returning 10001 from the same
		// screen signs it out.
		shadowOf(activity).receiveResult(leaderboard.intent, Activity.RESULT_CANCELED, null);
		assertTrue(client().isConnected());
		cJNIGameService.showLeaderboard("board");
		idle();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 10001, null);

		assertFalse(client().isConnected());
	}

	@Test
	public void signInResultConnectsWhenOkAndShowsTheErrorOtherwise() {
		installPlayServices();
		start();
		controller.pause().stop();

		// Result 9001 with RESULT_OK reconnects the client; any other result code shows the
		// sign_in_failed message in a dialog once the main looper has run.
		activity.onActivityResult(9001, Activity.RESULT_OK, null);
		assertTrue(client().isConnected());

		activity.onActivityResult(9001, Activity.RESULT_CANCELED, new Intent());
		idle();
		assertEquals(activity.getString(R.string.sign_in_failed),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void amazonResumeConnectsAndOnlyThenScoresReachTheLeaderboards() {
		installFromAmazon();
		// Created and started but not resumed, the Amazon client is not yet initialized, so the
		// score of 1000 and the leaderboard request are both dropped.
		controller.create().start();
		assertTrue(logs("AmazonGames", "initialize").isEmpty());
		// before the service is ready, both are dropped
		cJNIGameService.submitScore("board", 1000);
		cJNIGameService.showLeaderboard("board");
		assertTrue(logs("AmazonLeaderboards", "").isEmpty());
		// Resuming initializes the client with the Leaderboards feature only, after which the
		// score of 1200 goes through and reports OK.
		controller.resume();

		cJNIGameService.submitScore("board", 1200);

		assertEquals(Arrays.asList("initialize with features [Leaderboards]"), logs("AmazonGames", "initialize"));
		assertEquals(Arrays.asList("submit score board 1200"), logs("AmazonLeaderboards", "submit score"));
		assertEquals(Arrays.asList("Submit Score Amazon OK"), logs("CHAOS_ENGINE", "Submit Score Amazon "));
	}

	@Test
	public void amazonLeaderboardOpensTheOverlay() {
		installFromAmazon();
		start();

		// The overlay request is logged without idling the main looper.
		cJNIGameService.showLeaderboard("board");

		assertEquals(Arrays.asList("show leaderboards overlay"), logs("AmazonLeaderboards", "show leaderboards overlay"));
	}
}
