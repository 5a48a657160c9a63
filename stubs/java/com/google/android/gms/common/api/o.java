/* Stand-in for Google Play services' API client builder (obfuscated name o): collects callbacks and API/scope names, then builds the client n (plain local, no Play services). */
package com.google.android.gms.common.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class o {

	private final List<q> callbacks = new ArrayList<q>();
	private final List<String> apis = new ArrayList<String>();

	/** The context is not needed by this stand-in. */
	public o(Context context) {
	}

	/** Adds connection callbacks. */
	public o a(q callback) {
		callbacks.add(callback);
		return this;
	}

	/** Adds a connection failure listener: connecting never fails here, so it is never called. */
	public o a(r listener) {
		return this;
	}

	/** Adds an API or a scope, by name. */
	public o a(String api) {
		Log.d(n.TAG, "add api " + api);
		apis.add(api);
		return this;
	}

	/** Builds the client. */
	public n b() {
		return new n(callbacks, apis);
	}
}
