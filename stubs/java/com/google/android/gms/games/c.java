/* Stand-in for Google Play games' entry class (obfuscated name c): API and scope names, the pop-up view, and in-memory achievements (g) and leaderboards (j) with logging (no Play games service). */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.gms.common.api.n;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class c {

	static final String TAG = "PlayGames";

	/** The games scope. */
	public static final String b = "games.scope";
	/** The games API. */
	public static final String c = "games.api";

	public static final Achievements g = new Achievements();
	public static final Leaderboards j = new Leaderboards();

	static View popupView;

	/** Sets the view that pop-ups are shown over. */
	public static void a(n client, View view) {
		popupView = view;
		Log.d(TAG, "set popup view " + view);
	}

	static void checkConnected(n client) {
		if (!client.d()) {
			throw new IllegalStateException("client is not connected");
		}
	}

	public static class Achievements {

		private final Set<String> unlocked = new HashSet<String>();
		private final Map<String, Integer> steps = new HashMap<String, Integer>();

		/** Unlocks an achievement. */
		public void a(n client, String id) {
			checkConnected(client);
			unlocked.add(id);
			Log.d(TAG, "unlock achievement " + id);
		}

		/** Increments an achievement by the given steps. */
		public void a(n client, String id, int numSteps) {
			checkConnected(client);
			Integer current = steps.get(id);
			int total = (current == null ? 0 : current) + numSteps;
			steps.put(id, total);
			Log.d(TAG, "increment achievement " + id + " by " + numSteps + " -> " + total);
		}

		/** The intent of the achievements screen. */
		public Intent a(n client) {
			checkConnected(client);
			Log.d(TAG, "show achievements");
			return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
		}
	}

	public static class Leaderboards {

		private final Map<String, Long> scores = new HashMap<String, Long>();

		/** The intent of one leaderboard's screen. */
		public Intent a(n client, String id) {
			checkConnected(client);
			Log.d(TAG, "show leaderboard " + id);
			Intent intent = new Intent("com.google.android.gms.games.SHOW_LEADERBOARD");
			intent.putExtra("com.google.android.gms.games.LEADERBOARD_ID", id);
			return intent;
		}

		/** Submits a score; the last submitted score is kept per leaderboard. */
		public void a(n client, String id, long score) {
			checkConnected(client);
			scores.put(id, score);
			Log.d(TAG, "submit score " + id + " " + score);
		}
	}
}
