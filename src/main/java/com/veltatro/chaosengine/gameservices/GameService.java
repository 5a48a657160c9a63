/*
 * Defines the common operations the engine calls on whichever game service backs it, Google Play
 * Games or Amazon; subclasses set activity in their constructors and use it to start screens or
 * initialize clients.
 */
package com.veltatro.chaosengine.gameservices;

import android.app.Activity;
import android.content.Intent;

/**
 * Game Service Class for Google Play or Amazon Game Service.
 */
public abstract class GameService  {
	
	Activity activity;
	/**
	 * GameServiceHandler logs under this tag for Google Play messages.
	 */
	protected String logTag = "CHAOS GAME SERVICE"; 
	
	public abstract void createClient();
	public abstract void connect();
	public abstract void disconnect();
	public abstract void signIn();
	public abstract void signOut();
	public abstract void showLeaderboard(String leaderboardID);
	public abstract void submitScore(String leaderboardID, int score);
	public abstract void unlockAchievement(String achievementID);
	public abstract void incrementAchievement(String achievementID);
	public abstract void displayAchievements();
	public abstract void onActivityResult(int requestCode, int resultCode, Intent data) ;
	
}
