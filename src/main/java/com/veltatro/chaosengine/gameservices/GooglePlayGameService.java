/*
 * Implements the game service on Google Play Games through a GoogleApiClient with the Plus and
 * Games APIs. createClient must run before signIn and the posting methods, which call client
 * directly. signIn starts the connection; a failure reaches onConnectionFailed, which may start a
 * resolution screen under signInRequestCode, and onActivityResult reconnects if that screen
 * returns RESULT_OK. Score, leaderboard and achievement calls are posted to a GameServiceHandler
 * only while connected.
 */
package com.veltatro.chaosengine.gameservices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.veltatro.chaosengine.ResourceIds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.BaseGameUtils;

/**
 * Client for Googleplay Game Service.
 */
public class GooglePlayGameService extends GameService implements GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener {
	
	/** Google games client */
	GoogleApiClient client;
	
	/** The sign in request code */
	private static int signInRequestCode = 9001;
	
	/** Flag if a SignIn is in progress */
	private boolean signInInProgress = false;	
	
	/** Resolve issues with Google Play Game Services. */
	private boolean shouldResolve = true;
	private boolean resolveRequested = false;
	
	/**
	 * Messages posted here run in GameServiceHandler.handleMessage on the looper of the thread
	 * that constructed this object.
	 */
	private Handler handler;
	private View popupView ;
	
	public GooglePlayGameService(Activity activity, View popupView){	
	
		handler = new GameServiceHandler(this);
		this.activity = activity;
		this.popupView = popupView;
	}
	
	@Override
	public void createClient() {
		
		this.client =  new GoogleApiClient.Builder(activity)
		.addConnectionCallbacks(this)
		.addOnConnectionFailedListener(this)
		.addApi( Plus.API )
		.addScope( Plus.SCOPE_PLUS_LOGIN )
		.addApi( Games.API)
		.addScope( Games.SCOPE_GAMES )		
		.build();
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
		// The sign-in resolution has finished, so both flags clear; only RESULT_OK retries the
		// connection, and any other result shows the sign-in failed message.
		if(requestCode == signInRequestCode){
			
			resolveRequested = false;
			signInInProgress = false;
			if(resultCode  == Activity.RESULT_OK)
				this.client.connect(); 
			else{
				BaseGameUtils.showActivityResultError(activity, requestCode, resultCode, ResourceIds.signInFailedMessage);
			}
		}
		else if(resultCode  == 10001){
			if(requestCode == 55 ||
			   requestCode == 63 ||         
			   requestCode == 62 ||
			   requestCode == 51 ||
			   requestCode == 60 ||
			   requestCode == 54 ||
			   requestCode == 61){
				this.client.disconnect();}
		}
	}

	@Override
	public void onConnectionSuspended(int i) {
		// A suspended connection is reopened at once if a client exists.
		if(this.client != null)
		this.client.connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		/* Attempt to resolve the issue. */
		if(!signInInProgress && (resolveRequested || shouldResolve) ){
			shouldResolve = false;
			resolveRequested = false;
			signInInProgress = true;
			
			// If the helper could not start a resolution, the in-progress flag clears; otherwise
			// it stays set until onActivityResult sees signInRequestCode.
			if(!BaseGameUtils.resolveConnectionFailure(this.activity, this.client, result, signInRequestCode, this.activity.getString(ResourceIds.connectionErrorMessage))){
				signInInProgress = false;
			}
		} 		
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// On each connection, Games is told to show its popups in the view given at construction.
		Games.setViewForPopups(client, this.popupView);
	}
	
	@Override
	public void showLeaderboard(String leaderboardID) {

		
		// When not connected nothing is queued, and at most connect() is called, so the caller must ask
		// again to show the board.
		if(!this.client.isConnected()){
			if(!this.client.isConnecting()){
				this.client.connect();
			}			
		}else{			
			Message msg = new Message();	
			msg.obj = leaderboardID;
			msg.what = 50; // show leaderboard			
			this.handler.sendMessage(msg);
		}
		
	}
	
	@Override
	public void submitScore(String leaderboardId, int score) {	
		
		// When not connected the score is dropped silently and not queued for later.
		if(client.isConnected()){		
			Message msg = new Message();	
			msg.arg1 = score;
			msg.obj = leaderboardId;
			msg.what = 51; // submit score			
			this.handler.sendMessage(msg);
		}
	}	

	@Override
	public void connect() {
		
	}

	@Override
	public void disconnect() {
		
		
	}

	@Override
	public void signIn() {
		this.client.connect();
		
	}

	@Override
	public void signOut() {
		if(this.client.isConnected()){	
			this.client.disconnect();
		}
		
	}
	

	@Override
	public void unlockAchievement(String achievementID) {
		// Achievement calls need a live connection; when not connected, the call is dropped and
		// not retried.
		if(this.client.isConnected()){
			Message msg = new Message();
			msg.what = 60;
			msg.obj = achievementID;
			this.handler.sendMessage(msg);
		}
		
	}

	@Override
	public void incrementAchievement(String achievementID) {
		if(this.client.isConnected()){
			Message msg = new Message();
			msg.what = 61;
			msg.obj = achievementID;
			this.handler.sendMessage(msg);
		}
		
	}

	@Override
	public void displayAchievements() {
		if(this.client.isConnected()){
			Message msg = new Message();
			msg.what = 62;
			this.handler.sendMessage(msg);
		}
					
	}
	
}
