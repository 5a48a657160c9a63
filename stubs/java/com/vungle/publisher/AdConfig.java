/* Stand-in for the Vungle Publisher SDK's AdConfig: logs the play options (no ad network). */
package com.vungle.publisher;

import android.util.Log;

public class AdConfig {
	private static final String TAG = "Vungle";

	public void setSoundEnabled(boolean soundEnabled) {
		Log.d(TAG, "setSoundEnabled " + soundEnabled);
	}

	public void setOrientation(Orientation orientation) {
		Log.d(TAG, "setOrientation " + orientation);
	}
}
