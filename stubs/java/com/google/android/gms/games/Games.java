/* Stand-in for Google Play games' entry class: API and scope names, the pop-up view, and in-memory achievements and leaderboards with logging (no Play games service). */
package com.google.android.gms.games;

import android.util.Log;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public class Games {

	public static final String TAG = "PlayGames";

	public static final String SCOPE_GAMES = "games.scope";
	public static final String API = "games.api";

	public static final Achievements Achievements = new Achievements();
	public static final Leaderboards Leaderboards = new Leaderboards();

	static View popupView;

	/** Sets the view that pop-ups are shown over. */
	public static void setViewForPopups(GoogleApiClient client, View view) {
		popupView = view;
		Log.d(TAG, "set popup view " + view);
	}

	public static void checkConnected(GoogleApiClient client) {
		if (!client.isConnected()) {
			throw new IllegalStateException("client is not connected");
		}
	}
}
