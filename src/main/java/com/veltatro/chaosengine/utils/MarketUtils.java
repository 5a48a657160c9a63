package com.veltatro.chaosengine.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network and store helpers for the activity and the native bridge.
 */
public class MarketUtils {

	/**
	 * True when the active network is connected and not roaming.
	 */
	public static boolean isConnectedNotRoaming(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected() && !info.isRoaming();
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * The store page of this app's own package: Amazon's app-store address, the market:// link, or
	 * the Google Play web address.
	 */
	public static String buildStoreUrl(Context context, boolean forAmazon, boolean preferGooglePlay) {
		String packageName = context.getPackageName();
		if (forAmazon) {
			return "http://www.amazon.com/gp/mas/dl/android?p=" + packageName;
		}
		if (preferGooglePlay) {
			return "market://details?id=" + packageName;
		}
		return "https://play.google.com/store/apps/details?id=" + packageName;
	}
}
