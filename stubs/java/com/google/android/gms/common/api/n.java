/* Stand-in for Google Play services' API client (obfuscated name n): connecting succeeds at once and calls onConnected on the callbacks; disconnecting clears the connected state (plain local, no Play services). */
package com.google.android.gms.common.api;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class n {

	static final String TAG = "GoogleApiClient";

	private final List<q> callbacks;
	private final List<String> apis;
	private boolean connected = false;

	n(List<q> callbacks, List<String> apis) {
		this.callbacks = new ArrayList<q>(callbacks);
		this.apis = new ArrayList<String>(apis);
		Log.d(TAG, "built client with apis " + this.apis);
	}

	/** Connects; calls onConnected on every callback. Does nothing when already connected. */
	public void b() {
		if (connected) {
			Log.d(TAG, "connect: already connected");
			return;
		}
		connected = true;
		Log.d(TAG, "connected");
		for (q callback : new ArrayList<q>(callbacks)) {
			callback.onConnected(null);
		}
	}

	/** Disconnects. */
	public void c() {
		connected = false;
		Log.d(TAG, "disconnected");
	}

	/** Is connected. */
	public boolean d() {
		return connected;
	}

	/** Is connecting: a connection finishes at once, so it is never in progress. */
	public boolean e() {
		return false;
	}
}
