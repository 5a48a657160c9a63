/* Stand-in for Google Play games' leaderboards: the last score kept per leaderboard, with logging (no Play games service). */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.util.HashMap;
import java.util.Map;

public class Leaderboards {

	private final Map<String, Long> scores = new HashMap<String, Long>();

	/** The intent of one leaderboard's screen. */
	public Intent getLeaderboardIntent(GoogleApiClient client, String id) {
		Games.checkConnected(client);
		Log.d(Games.TAG, "show leaderboard " + id);
		Intent intent = new Intent("com.google.android.gms.games.SHOW_LEADERBOARD");
		intent.putExtra("com.google.android.gms.games.LEADERBOARD_ID", id);
		return intent;
	}

	public void submitScore(GoogleApiClient client, String id, long score) {
		Games.checkConnected(client);
		scores.put(id, score);
		Log.d(Games.TAG, "submit score " + id + " " + score);
	}
}
