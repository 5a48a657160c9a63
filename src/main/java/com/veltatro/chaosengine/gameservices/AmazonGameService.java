/*
 * Implements the game service on the Amazon games API, with only the leaderboards feature
 * requested. createClient must run before connect, because connect passes the AmazonCallback built
 * there to AmazonGamesClient.initialize. That callback later fills in client, and showLeaderboard,
 * submitScore and disconnect check that field before acting. Sign-in, achievements and activity
 * results have no behaviour here.
 */
package com.veltatro.chaosengine.gameservices;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesFeature;
import com.amazon.ags.api.leaderboards.SubmitScoreResponse;

import java.util.EnumSet;

public class AmazonGameService extends GameService {

	/**
	 * Stays null until AmazonCallback.onServiceReady sets it; while null, no call reaches the
	 * Amazon client.
	 */
	AmazonGamesClient client = null;
	AmazonGamesCallback callback;
	
	public AmazonGameService(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		
	}
	
	@Override
	public void createClient() {
		callback = new AmazonCallback(this);
		
	}
	
	@Override
	public void connect (){
		
		EnumSet<AmazonGamesFeature> myGameFeatures = EnumSet.of(AmazonGamesFeature.Leaderboards);
		AmazonGamesClient.initialize(activity, callback, myGameFeatures);
		
	}

	@Override
	public void disconnect() {
		if(client!= null){
			// Release goes through the static API, and only after the callback has handed over a
			// client.
			AmazonGamesClient.release();
		}
	}

	@Override
	public void signIn() {
		
	}

	@Override
	public void signOut() {
		
	}

	@Override
	public void showLeaderboard(String leaderboardID) {
		// The ID is ignored; the general leaderboards overlay opens. Nothing opens before the
		// service is ready.
		if(client == null){
			return;
		}
		client.getLeaderboardsClient().showLeaderboardsOverlay();
		Log.d("CHAOS_ENGINE", "Show Score Amazon");
		
	}

	@Override
	public void submitScore(String leaderboardID, int score) {
		// The outcome arrives later in SubmitScoreCallback, which only logs it. A score submitted
		// before the service is ready is dropped.
		if(client == null){
			return;
		}
		// The handle comes back at once; the score itself is sent as an int to the leaderboard
		// with this ID.
		AGResponseHandle<SubmitScoreResponse> response = client.getLeaderboardsClient().submitScore(leaderboardID, score);
		Log.d("CHAOS_ENGINE", "Submit Score Amazon");
		
		response.setCallback(new SubmitScoreCallback(this));
	}

	@Override
	public void unlockAchievement(String achievementID) {

		
	}

	@Override
	public void incrementAchievement(String achievementID) {
		
		
	}

	@Override
	public void displayAchievements() {
		
		
	}
	


}
