/* Stand-in for the Amazon Mobile Ads SDK's AdRegistration: logs the app key (no ad network). */
package com.amazon.device.ads;

import android.util.Log;

public final class AdRegistration {
	private AdRegistration() {
	}

	public static void setAppKey(String key) {
		Log.d("AmazonAds", "setAppKey " + key);
	}
}
