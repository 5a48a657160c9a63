/*
 * Tapjoy placement callbacks that mostly log; the dismiss, purchase and reward callbacks do
 * nothing.
 */
package com.veltatro.chaosengine;

import android.util.Log;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

class TapjoyPlacementListener implements TJPlacementListener {
	final cMyActivity activity;

	TapjoyPlacementListener(cMyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onContentDismiss(TJPlacement placement) {
	}

	@Override
	public void onContentReady(TJPlacement placement) {
		Log.d("CHAOS_ENGINE", "Tapjoy content ready");
	}

	@Override
	public void onContentShow(TJPlacement placement) {
		 Log.d("CHAOS_ENGINE", "Tapjoy content show");
		 // Once content shows, a new placement is built from this placement's GUID with this same
		 // listener and requested when connected, so each show queues the next request; it lives
		 // only in this local variable, not on the activity.
		 TJPlacement tapjoyPlacement=new TJPlacement(activity.getApplicationContext(), placement.getGUID(), this);
		 if(Tapjoy.isConnected()){
			 tapjoyPlacement.requestContent();
		 } else {
			 Log.d("MyApp", "Tapjoy SDK must finish connecting before requesting content.");
		 }
	}

	@Override
	public void onPurchaseRequest(TJPlacement placement, TJActionRequest request,
			String productId) {
	}

	@Override
	public void onRequestFailure(TJPlacement placement, TJError error) {
		 // The TJError details are not logged, and nothing is retried.
		 Log.d("CHAOS_ENGINE", "Tapjoy content request failure");
	}

	@Override
	public void onRequestSuccess(TJPlacement placement) {
		 Log.d("CHAOS_ENGINE", "Tapjoy content request success");
	}

	@Override
	public void onRewardRequest(TJPlacement placement, TJActionRequest request,
			String itemId, int quantity) {
	}
}
