/* Stand-in for Google Play services' connection failure listener interface (obfuscated name r, as the project uses it). */
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface r {

	void onConnectionFailed(ConnectionResult result);
}
