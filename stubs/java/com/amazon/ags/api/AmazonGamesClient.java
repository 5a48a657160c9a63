/* Stand-in for Amazon GameCircle's AmazonGamesClient: initialize hands a ready client to the callback at once; the client gives a local leaderboards client (no Amazon service). */
package com.amazon.ags.api;

import android.app.Activity;
import android.util.Log;

import com.amazon.ags.api.leaderboards.LeaderboardsClient;

import java.util.EnumSet;

public class AmazonGamesClient {

	static final String TAG = "AmazonGames";

	private static AmazonGamesClient instance;

	private final LeaderboardsClient leaderboardsClient = new LeaderboardsClient();

	private AmazonGamesClient() {
	}

	public static void initialize(Activity activity, AmazonGamesCallback callback, EnumSet<AmazonGamesFeature> features) {
		if (instance == null) {
			instance = new AmazonGamesClient();
		}
		Log.d(TAG, "initialize with features " + features);
		callback.onServiceReady(instance);
	}

	public static void release() {
		instance = null;
		Log.d(TAG, "release");
	}

	public LeaderboardsClient getLeaderboardsClient() {
		return leaderboardsClient;
	}
}
