/*
 * Receives the readiness callback from AmazonGamesClient.initialize and stores the ready client on
 * the owning AmazonGameService, whose calls do nothing until that field is set.
 */
package com.veltatro.chaosengine.gameservices;

import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesStatus;

class AmazonCallback implements AmazonGamesCallback {

	final AmazonGameService service;
	
	AmazonCallback(AmazonGameService service) {
		this.service = service;
	
	}
	
	@Override
	public void onServiceNotReady(AmazonGamesStatus status) {
		
		
	}

	@Override
	public void onServiceReady(AmazonGamesClient client) {
		service.client = client;
	}

}
