/*
 * Receives the result of an Amazon leaderboard score submission started in
 * AmazonGameService.submitScore and only logs success or failure, passing nothing back to the
 * service or the engine.
 */
package com.veltatro.chaosengine.gameservices;

import android.util.Log;

import com.amazon.ags.api.AGResponseCallback;
import com.amazon.ags.api.RequestResponse;
import com.amazon.ags.api.leaderboards.SubmitScoreResponse;

class SubmitScoreCallback implements AGResponseCallback {

	final AmazonGameService service;
	
	SubmitScoreCallback(AmazonGameService service) {
		this.service = service;		
	}
	
	@Override
	public void onComplete(RequestResponse response) {
		
		// The cast holds because AmazonGameService attaches this callback only to submitScore
		// handles.
		handleSubmitResult((SubmitScoreResponse)response);
		
	}

	public void handleSubmitResult(SubmitScoreResponse result){
		if( result.isError()){
			
			Log.d("CHAOS_ENGINE", "Submit Score Amazon Failed");
		}	else{
				Log.d("CHAOS_ENGINE", "Submit Score Amazon OK");
		
			}
	}

}
