/* Stand-in for the Chartboost SDK's Chartboost class: interstitials cached per location in memory, each shown once (plain local behaviour, no ad network). */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
	private static final String TAG = "Chartboost";

	private static final Set<String> cachedInterstitials = new HashSet<String>();

	private Chartboost() {
	}

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Log.d(TAG, "startWithAppId " + appId);
	}

	public static void onCreate(Activity activity) {
		Log.d(TAG, "onCreate");
	}

	public static void onStart(Activity activity) {
		Log.d(TAG, "onStart");
	}

	public static void onResume(Activity activity) {
		Log.d(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.d(TAG, "onPause");
	}

	public static void onStop(Activity activity) {
		Log.d(TAG, "onStop");
	}

	public static void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
	}

	/** No ad is ever on screen, so there is nothing to close. */
	public static boolean onBackPressed() {
		Log.d(TAG, "onBackPressed: no ad to close");
		return false;
	}

	public static void cacheInterstitial(String location) {
		cachedInterstitials.add(location);
		Log.d(TAG, "cacheInterstitial " + location);
	}

	public static boolean hasInterstitial(String location) {
		return cachedInterstitials.contains(location);
	}

	public static void showInterstitial(String location) {
		if (cachedInterstitials.remove(location)) {
			Log.d(TAG, "showInterstitial " + location);
		} else {
			Log.d(TAG, "showInterstitial " + location + ": none cached");
		}
	}
}
