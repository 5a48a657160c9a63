/* Stand-in for the Play games samples' BaseGameUtils: shows plain AlertDialogs with the error messages (no resolution is started). */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils {

	static final String TAG = "BaseGameUtils";

	public static void showActivityResultError(Activity activity, int requestCode, int actResp, int errorDescriptionResId) {
		Log.d(TAG, "activity result error requestCode " + requestCode + " response " + actResp);
		new AlertDialog.Builder(activity)
				.setMessage(errorDescriptionResId)
				.setNeutralButton(android.R.string.ok, null)
				.show();
	}

	/** Shows the fallback message and answers false: no resolution can be started here. */
	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result, int requestCode, String fallbackErrorMessage) {
		Log.d(TAG, "connection failure " + result + " requestCode " + requestCode + ": " + fallbackErrorMessage);
		new AlertDialog.Builder(activity)
				.setMessage(fallbackErrorMessage)
				.setNeutralButton(android.R.string.ok, null)
				.show();
		return false;
	}
}
