/* Stand-in for Google Play services' GooglePlayServicesUtil: checks whether the package manager knows the Play services package and builds a plain update dialog (no Play Store). */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class GooglePlayServicesUtil {

	static final String TAG = "GooglePlayServicesUtil";
	static final String PACKAGE_NAME = "com.google.android.gms";

	public static int isGooglePlayServicesAvailable(Context context) {
		int result;
		try {
			context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
			result = ConnectionResult.SUCCESS;
		} catch (PackageManager.NameNotFoundException e) {
			result = ConnectionResult.SERVICE_MISSING;
		}
		Log.d(TAG, "isGooglePlayServicesAvailable -> " + result);
		return result;
	}

	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		Log.d(TAG, "getErrorDialog errorCode " + errorCode + " requestCode " + requestCode);
		return new AlertDialog.Builder(activity)
				.setMessage("Please update Google Play services to use this app.")
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
