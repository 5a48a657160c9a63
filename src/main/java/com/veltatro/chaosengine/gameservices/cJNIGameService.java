/*
 * Exposes game-service actions as static methods, along with two native declarations, for the
 * native engine layer. setActivity must run first: the forwarding methods read the static activity
 * without a null check and pass each call to whichever GameService it currently returns. When that
 * service is null, the call does nothing.
 */
package com.veltatro.chaosengine.gameservices;

import android.util.Log;

import com.veltatro.chaosengine.cMyActivity;

/**
 * JNI Bridge for Game Services
 */
public class cJNIGameService
{
    /** holds the main activity */
    static cMyActivity activity;

    /**
     * Held statically, so one activity serves every bridge call until a later call replaces it.
     */
    public static void setActivity(cMyActivity activity)
    {
        cJNIGameService.activity = activity;
    }
    
    /**
     * Displays the leaderboards
     */
    public static void showLeaderboard(String leaderboardId)
    {
    	
    	Log.d("CHAOS_ENGINE", "call enter leaderboard" + leaderboardId);
    	if(activity.getGameService()!=null)
    		activity.getGameService().showLeaderboard(leaderboardId);
    }
    
    public static void openProfil(){
    	
    	
        
    }
    
    public static void submitScore(String leaderboardID, int score){
    	if(activity.getGameService()!=null)
    		activity.getGameService().submitScore(leaderboardID,score);
    }
    
    public static void synchronizeScore(){
    	
    }
    
    /**
     * Declared native, so the body lives in the engine's native library.
     */
    public static native boolean nativeSynchronizedScore();
    
    public static native void nativeNotifyScoreSubmit(boolean value);
       
    /**
     * Displays the achievements.
     */
    public static void displayAchievments()
    {
    	if(activity.getGameService()!=null)
    	activity.getGameService().displayAchievements();
    }

    /**
     * Unlocks the specified achievement
     */
    public static void unlockAchievment(String achievementId)
    {
    	if(activity.getGameService()!=null)
    		activity.getGameService().unlockAchievement(achievementId);
    }

    /**
     * Increments the specified achievement.
     */
    public static void incrementAchievment(String achievementId)
    {
        if(activity.getGameService()!=null)
        	activity.getGameService().incrementAchievement(achievementId);
    }
    
    /**
     * Checks if Game Service exists and can be used.
     */
    public static boolean isGameServicesAvailable()
    {
        // True only when a service object exists; it does not check that the service is connected
        // or signed in.
        return activity.getGameService() != null;
    }
    
}
