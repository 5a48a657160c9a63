/* Stand-in for the Amazon Mobile Ads SDK's AdRegistration: keeps the app key in memory and logs it (no ad network). */
package com.amazon.device.ads;

import android.util.Log;

public final class AdRegistration {
	private static String appKey;

	private AdRegistration() {
	}

	public static void setAppKey(String key) {
		appKey = key;
		Log.d("AmazonAds", "setAppKey " + key);
	}
}
