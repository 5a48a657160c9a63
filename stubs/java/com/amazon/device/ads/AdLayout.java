/* Stand-in for the Amazon Mobile Ads SDK's AdLayout: a plain empty View that logs loads and destroy (no ad network, nothing is drawn). */
package com.amazon.device.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class AdLayout extends View {
	private static final String TAG = "AmazonAds";

	public AdLayout(Activity activity) {
		super(activity);
	}

	public void loadAd() {
		Log.d(TAG, "loadAd");
	}

	public void destroy() {
		Log.d(TAG, "destroy");
	}
}
