/* Stand-in for Google Play games' achievements: kept in memory, with logging (no Play games service). */
package com.google.android.gms.games.achievement;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Achievements {

	private final Set<String> unlocked = new HashSet<String>();
	private final Map<String, Integer> steps = new HashMap<String, Integer>();

	public void unlock(GoogleApiClient client, String id) {
		Games.checkConnected(client);
		unlocked.add(id);
		Log.d(Games.TAG, "unlock achievement " + id);
	}

	/**
	 * Steps add up with no cap and never unlock the achievement, unlike Play games, where reaching
	 * its total unlocks it.
	 */
	public void increment(GoogleApiClient client, String id, int numSteps) {
		Games.checkConnected(client);
		Integer current = steps.get(id);
		int total = (current == null ? 0 : current) + numSteps;
		steps.put(id, total);
		Log.d(Games.TAG, "increment achievement " + id + " by " + numSteps + " -> " + total);
	}

	/** The intent of the achievements screen. */
	public Intent getAchievementsIntent(GoogleApiClient client) {
		Games.checkConnected(client);
		Log.d(Games.TAG, "show achievements");
		return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
	}
}
