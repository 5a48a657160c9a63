/* Stand-in for the Tapjoy SDK's Tapjoy class: connect succeeds once the main looper runs (as the real one answers later) and a currency balance is kept in memory (0, nothing is earned without a server) (plain local behaviour, no server). */
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Hashtable;

public final class Tapjoy {
	private static final String TAG = "Tapjoy";
	private static final String CURRENCY_NAME = "currency";

	private static boolean connected;
	private static int balance;

	private Tapjoy() {
	}

	public static void connect(Context context, String sdkKey, Hashtable<String, String> connectFlags,
			final TJConnectListener listener) {
		Log.d(TAG, "connect " + connectFlags);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				connected = true;
				listener.onConnectSuccess();
			}
		});
	}

	public static boolean isConnected() {
		return connected;
	}

	public static void setDebugEnabled(boolean enabled) {
		Log.d(TAG, "setDebugEnabled " + enabled);
	}

	public static void setGcmSender(String senderId) {
		Log.d(TAG, "setGcmSender " + senderId);
	}

	public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
		Log.d(TAG, "setEarnedCurrencyListener");
	}

	public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
		if (!connected) {
			Log.d(TAG, "getCurrencyBalance: not connected");
			listener.onGetCurrencyBalanceResponseFailure("not connected");
			return;
		}
		Log.d(TAG, "getCurrencyBalance " + CURRENCY_NAME + " " + balance);
		listener.onGetCurrencyBalanceResponse(CURRENCY_NAME, balance);
	}

	public static void onActivityStart(Activity activity) {
		Log.d(TAG, "onActivityStart");
	}

	public static void onActivityStop(Activity activity) {
		Log.d(TAG, "onActivityStop");
	}
}
