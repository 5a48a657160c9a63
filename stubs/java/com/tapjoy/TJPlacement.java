/* Stand-in for the Tapjoy SDK's TJPlacement: named content that becomes ready on request and is used up by showing it (each showing earns Tapjoy's reward), told to the listener (plain local behaviour, no server). */
package com.tapjoy;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class TJPlacement {
	private static final String TAG = "Tapjoy";

	private final String name;
	private final TJPlacementListener listener;
	private final String guid = UUID.randomUUID().toString();
	private boolean contentReady;

	public TJPlacement(Context context, String name, TJPlacementListener listener) {
		this.name = name;
		this.listener = listener;
		Log.d(TAG, "placement created " + name);
	}

	/** Content is ready at once when connected; showing it is what consumes it, so no recursion here. */
	public void requestContent() {
		if (!Tapjoy.isConnected()) {
			Log.d(TAG, "requestContent " + name + ": not connected");
			listener.onRequestFailure(this, new TJError("not connected"));
			return;
		}
		contentReady = true;
		Log.d(TAG, "requestContent " + name + ": content ready");
		listener.onRequestSuccess(this);
		listener.onContentReady(this);
	}

	public boolean isContentReady() {
		return contentReady;
	}

	public void showContent() {
		if (!contentReady) {
			Log.d(TAG, "showContent " + name + ": no content ready");
			return;
		}
		contentReady = false;
		Log.d(TAG, "showContent " + name);
		listener.onContentShow(this);
		Tapjoy.reward();
		listener.onContentDismiss(this);
	}

	public String getGUID() {
		return guid;
	}
}
