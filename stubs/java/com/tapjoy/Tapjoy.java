/* Stand-in for the Tapjoy SDK's Tapjoy class: connect succeeds once the main looper runs (as the real one answers
   later) and a currency balance is kept in memory. Each showing of a placement's content earns VIDEO_REWARD, as the
   ad network's server would credit it; a balance check, when connected, answers the balance and tells the kept
   earned-currency listener what was earned since the balance last reported (plain local behaviour, no server). */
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
	private static final int VIDEO_REWARD = 10;

	private static boolean connected;
	private static int balance;
	private static int reportedBalance;
	private static TJEarnedCurrencyListener earnedCurrencyListener;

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
		earnedCurrencyListener = listener;
	}

	/** Credits one showing of a placement's content. */
	static void reward() {
		balance += VIDEO_REWARD;
		Log.d(TAG, "reward " + VIDEO_REWARD + ", balance " + balance);
	}

	public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
		if (!connected) {
			Log.d(TAG, "getCurrencyBalance: not connected");
			listener.onGetCurrencyBalanceResponseFailure("not connected");
			return;
		}
		Log.d(TAG, "getCurrencyBalance " + CURRENCY_NAME + " " + balance);
		listener.onGetCurrencyBalanceResponse(CURRENCY_NAME, balance);
		if (balance > reportedBalance && earnedCurrencyListener != null) {
			earnedCurrencyListener.onEarnedCurrency(CURRENCY_NAME, balance - reportedBalance);
		}
		reportedBalance = balance;
	}

	public static void onActivityStart(Activity activity) {
		Log.d(TAG, "onActivityStart");
	}

	public static void onActivityStop(Activity activity) {
		Log.d(TAG, "onActivityStop");
	}
}
