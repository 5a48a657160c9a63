/* Stand-in for the Vungle Publisher SDK's AdConfig: keeps the play options in memory and logs them (no ad network). */
package com.vungle.publisher;

import android.util.Log;

public class AdConfig {
	private static final String TAG = "Vungle";

	private boolean soundEnabled;
	private Orientation orientation;

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
		Log.d(TAG, "setSoundEnabled " + soundEnabled);
	}

	public void setOrientation(Orientation orientation) {
		this.orientation = orientation;
		Log.d(TAG, "setOrientation " + orientation);
	}
}
