/* Stand-in for the Vungle Publisher SDK's VunglePub: one local video that is playable after init and used up by playing it, told to the listeners (plain local behaviour, no ad network). */
package com.vungle.publisher;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {
	private static final String TAG = "Vungle";
	/** Length of the stand-in video, watched in full on each play. */
	private static final int VIDEO_LENGTH_MILLIS = 30000;

	private static final VunglePub instance = new VunglePub();

	private final AdConfig globalAdConfig = new AdConfig();
	private final List<EventListener> listeners = new ArrayList<EventListener>();
	private boolean playable;

	private VunglePub() {
	}

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context context, String appId) {
		Log.d(TAG, "init " + appId);
		if (!playable) {
			playable = true;
			notifyPlayable();
		}
	}

	public AdConfig getGlobalAdConfig() {
		return globalAdConfig;
	}

	public void setEventListeners(EventListener... eventListeners) {
		listeners.clear();
		listeners.addAll(Arrays.asList(eventListeners));
		Log.d(TAG, "setEventListeners " + listeners.size());
	}

	public void clearEventListeners() {
		listeners.clear();
		Log.d(TAG, "clearEventListeners");
	}

	public void onPause() {
		Log.d(TAG, "onPause");
	}

	public void onResume() {
		Log.d(TAG, "onResume");
	}

	public boolean isAdPlayable() {
		return playable;
	}

	/**
	 * Plays at once on the calling thread and reports a full view with no click, unlike Vungle,
	 * which opens a full-screen ad and reports later; only another init makes an ad playable
	 * again.
	 */
	public void playAd() {
		if (!playable) {
			String reason = "no ad playable";
			Log.d(TAG, "playAd: " + reason);
			for (EventListener listener : new ArrayList<EventListener>(listeners)) {
				listener.onAdUnavailable(reason);
			}
			return;
		}
		playable = false;
		Log.d(TAG, "playAd: played " + VIDEO_LENGTH_MILLIS + " of " + VIDEO_LENGTH_MILLIS + " ms");
		List<EventListener> current = new ArrayList<EventListener>(listeners);
		for (EventListener listener : current) {
			listener.onAdStart();
		}
		for (EventListener listener : current) {
			listener.onVideoView(true, VIDEO_LENGTH_MILLIS, VIDEO_LENGTH_MILLIS);
		}
		for (EventListener listener : current) {
			listener.onAdEnd(false);
		}
		notifyPlayable();
	}

	private void notifyPlayable() {
		Log.d(TAG, "ad playable " + playable);
		for (EventListener listener : new ArrayList<EventListener>(listeners)) {
			listener.onAdPlayableChanged(playable);
		}
	}
}
