/* Stand-in for Google Play services' API client: connecting succeeds at once and calls onConnected on the callbacks; disconnecting clears the connected state (plain local, no Play services). */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

	static final String TAG = "GoogleApiClient";

	public interface ConnectionCallbacks {

		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {

		void onConnectionFailed(ConnectionResult result);
	}

	/** Collects callbacks and API/scope names, then builds the client. */
	public static class Builder {

		private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
		private final List<String> apis = new ArrayList<String>();

		/** The context is not needed by this stand-in. */
		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
			callbacks.add(callback);
			return this;
		}

		/** Connecting never fails here, so the listener is never called. */
		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			return this;
		}

		public Builder addApi(String api) {
			Log.d(TAG, "add api " + api);
			apis.add(api);
			return this;
		}

		public Builder addScope(String scope) {
			Log.d(TAG, "add scope " + scope);
			apis.add(scope);
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(callbacks, apis);
		}
	}

	private final List<ConnectionCallbacks> callbacks;
	private final List<String> apis;
	private boolean connected = false;

	GoogleApiClient(List<ConnectionCallbacks> callbacks, List<String> apis) {
		this.callbacks = new ArrayList<ConnectionCallbacks>(callbacks);
		this.apis = new ArrayList<String>(apis);
		Log.d(TAG, "built client with apis " + this.apis);
	}

	/** Calls onConnected on every callback. Does nothing when already connected. */
	public void connect() {
		if (connected) {
			Log.d(TAG, "connect: already connected");
			return;
		}
		connected = true;
		Log.d(TAG, "connected");
		for (ConnectionCallbacks callback : new ArrayList<ConnectionCallbacks>(callbacks)) {
			callback.onConnected(null);
		}
	}

	public void disconnect() {
		connected = false;
		Log.d(TAG, "disconnected");
	}

	public boolean isConnected() {
		return connected;
	}

	/** A connection finishes at once, so it is never in progress. */
	public boolean isConnecting() {
		return false;
	}
}
