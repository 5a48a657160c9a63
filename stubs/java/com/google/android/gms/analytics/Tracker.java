/* Stand-in for Google Analytics' Tracker: keeps the screen name and logs each hit (plain local behaviour, nothing is sent). */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {
	static final String TAG = "GoogleAnalytics";

	private final String trackingId;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	/** Turns exception reporting on or off. */
	public void enableExceptionReporting(boolean enabled) {
		Log.d(TAG, "exception reporting " + enabled + " for " + trackingId);
	}

	/** Sets the screen name sent with screen hits. */
	public void setScreenName(String screenName) {
		this.screenName = screenName;
		Log.d(TAG, "screen name " + screenName);
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new LinkedHashMap<String, String>(params);
		if (HitBuilders.SCREEN_VIEW.equals(hit.get(HitBuilders.HIT_TYPE))) {
			hit.put(HitBuilders.SCREEN_NAME, screenName);
		}
		Log.d(TAG, "hit " + trackingId + " " + hit);
	}
}
