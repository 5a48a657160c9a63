package com.veltatro.chaosengine;

import android.util.Log;

import com.tapjoy.TJEarnedCurrencyListener;

/**
 * Adds earned currency to the activity's pending amount; the next frame hands it to the engine.
 */
class TapjoyCurrencyListener implements TJEarnedCurrencyListener {
	final cMyActivity activity;

	TapjoyCurrencyListener(cMyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEarnedCurrency(String currencyName, int amount) {
		Log.d("CHAOS_ENGINE", "Tapjoy earned " + amount + " " + currencyName);
		activity.pendingCurrencyAmount += amount;
		activity.currencyPending = true;
	}
}
