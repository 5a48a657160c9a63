/* Stand-in for the Google Mobile Ads SDK's AdView: a plain empty View that logs what is asked of it (no ad network, nothing is drawn). */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private static final String TAG = "AdMob";

	private String adUnitId;
	private AdSize adSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
		Log.d(TAG, "setAdUnitId " + adUnitId);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
		Log.d(TAG, "setAdSize " + adSize);
	}

	public void loadAd(AdRequest request) {
		Log.d(TAG, "loadAd unit=" + adUnitId + " size=" + adSize + " testDevices=" + request.testDevices());
	}

	public void pause() {
		Log.d(TAG, "pause");
	}

	public void resume() {
		Log.d(TAG, "resume");
	}

	public void destroy() {
		Log.d(TAG, "destroy");
	}
}
