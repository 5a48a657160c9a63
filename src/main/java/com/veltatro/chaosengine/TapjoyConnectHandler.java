/*
 * Reacts to the Tapjoy connection result: failure is only logged, while success creates the two
 * placements stored on the activity and requests their content.
 */
package com.veltatro.chaosengine;

import android.util.Log;

import com.tapjoy.TJConnectListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

class TapjoyConnectHandler implements TJConnectListener {
	final cMyActivity activity;

	TapjoyConnectHandler(cMyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnectFailure() {
		Log.e("CHAOS_ENGINE", "Tapjoy not connected");
	}

	@Override
	public void onConnectSuccess() {
		Log.e("CHAOS_ENGINE", "Tapjoy connected");
		TapjoyPlacementListener placementListener 	= new TapjoyPlacementListener (activity);
		activity.tapjoyPlacement1 					= new TJPlacement(activity.getApplicationContext(), "WatchVideoForReward", placementListener);
		// Content and the currency balance are requested only while the SDK reports a connection;
		// otherwise the placement exists but stays unrequested.
		if(Tapjoy.isConnected()){
			activity.tapjoyPlacement1.requestContent();
			Tapjoy.getCurrencyBalance(activity.tapjoyBalanceListener);
		} else {
			Log.d("MyApp", "Tapjoy SDK must finish connecting before requesting content.");
		}
		// Each placement gets its own listener instance, though both report to the same activity.
		placementListener 							    = new TapjoyPlacementListener (activity);
		activity.tapjoyPlacement4 						= new TJPlacement(activity.getApplicationContext(), "Stage Complete", placementListener);
		if(Tapjoy.isConnected()){
			activity.tapjoyPlacement4.requestContent();
		} else {
			Log.d("MyApp", "Tapjoy SDK must finish connecting before requesting content.");
		}
	}
}
