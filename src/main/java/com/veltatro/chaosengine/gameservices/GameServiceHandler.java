/*
 * Runs the Google Play Games calls that GooglePlayGameService posts as messages, choosing the
 * action by msg.what and reading the leaderboard or achievement ID from msg.obj and the score from
 * msg.arg1. The leaderboard and achievements screens start with request codes 55 and 63, which
 * GooglePlayGameService.onActivityResult checks. Errors are caught and logged, not thrown; the two
 * leaderboard cases catch only IllegalStateException. A message whose what matches no case is
 * ignored.
 */
package com.veltatro.chaosengine.gameservices;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.games.Games;

class GameServiceHandler extends Handler {
	
	final GooglePlayGameService service;
	
	GameServiceHandler(GooglePlayGameService service) {
		this.service = service;
	}
	
	@Override
    public void handleMessage(Message msg){
		
		switch(msg.what){
		case 50:
			Log.d(service.logTag,"open leaderboard");
			try{	
				service.activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(service.client, (String)msg.obj),55);
			}catch(IllegalStateException e){
				Log.d(service.logTag,"Error " + e.getMessage() );
			}
			break;
		case 51:
			Log.d(service.logTag,"submit score " + msg.obj);
			try{
				// arg1 holds an int that widens to the long the API takes, e.g. 1200 becomes
				// 1200L.
				long score = Long.valueOf(msg.arg1);
				Games.Leaderboards.submitScore(service.client, (String)msg.obj, score);
			}catch(IllegalStateException e){
				Log.e(service.logTag,"Error: " + e.getMessage() );
			}
			break;
		case 60:
			try{
				String id = msg.obj.toString();
				Games.Achievements.unlock(service.client, id );
			}catch(Exception e){
				Log.e(service.logTag,"Error: " + e.getMessage());
			}
			break;
		case 61:
			try{
				String id = msg.obj.toString();
				Games.Achievements.increment(service.client, id , 1);
			}catch(Exception e){
				Log.e(service.logTag,"Error: " + e.getMessage());
			}
			
			break;
		case 62:
			try{
			service.activity.startActivityForResult(Games.Achievements.getAchievementsIntent(service.client), 63);
			}catch(Exception e){
				Log.e(service.logTag,"Error: " + e.getMessage() );
			}
			break;
		}
	}

}
