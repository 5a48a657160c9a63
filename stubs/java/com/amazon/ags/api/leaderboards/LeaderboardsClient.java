/* Stand-in for Amazon GameCircle's LeaderboardsClient: keeps submitted scores in memory and logs the overlay request (no Amazon service). */
package com.amazon.ags.api.leaderboards;

import android.util.Log;

import com.amazon.ags.api.AGResponseHandle;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {

	static final String TAG = "AmazonLeaderboards";

	private final Map<String, Long> scores = new HashMap<String, Long>();

	public void showLeaderboardsOverlay() {
		Log.d(TAG, "show leaderboards overlay");
	}

	/** Keeps the score (the last one per leaderboard); the handle answers without error. */
	public AGResponseHandle<SubmitScoreResponse> submitScore(String leaderboardId, long score) {
		scores.put(leaderboardId, score);
		Log.d(TAG, "submit score " + leaderboardId + " " + score);
		return new AGResponseHandle<SubmitScoreResponse>(new SubmitScoreResponse());
	}
}
