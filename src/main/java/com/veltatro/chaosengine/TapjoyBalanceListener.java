/*
 * Answers a currency balance request with log lines only: the amount and currency name at debug
 * level on success, the error text at error level on failure. Nothing is passed on to the activity
 * or the engine.
 */
package com.veltatro.chaosengine;

import android.util.Log;

import com.tapjoy.TJGetCurrencyBalanceListener;

/**
 * Logs the currency balance, or the failure to get it.
 */
class TapjoyBalanceListener implements TJGetCurrencyBalanceListener {
	final cMyActivity activity;

	TapjoyBalanceListener(cMyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
		Log.d("CHAOS_ENGINE", "Tapjoy balance: " + balance + " " + currencyName);
	}

	@Override
	public void onGetCurrencyBalanceResponseFailure(String error) {
		Log.e("CHAOS_ENGINE", "Tapjoy balance failure: " + error);
	}
}
