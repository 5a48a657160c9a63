/*
 * Holds one lazily created analytics tracker per TrackerType for the app process.
 */
package com.veltatro.chaosengine;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class  cApplication extends Application {
    public static int refCount=0;
	protected String trackingId= "UA-XXXXXXXX-X";
	HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();
	/**
	 * Synchronized so two threads asking for the same type cannot both create one; the first
	 * APP_TRACKER call builds and caches it, later calls return that instance. Every type uses the
	 * same trackingId.
	 */
	synchronized public Tracker getTracker(TrackerType trackerId){ 
		if (!trackers.containsKey(trackerId)){ 
		   GoogleAnalytics analytics =GoogleAnalytics.getInstance(this);
		   Tracker t=analytics.newTracker(trackingId);
		   t.enableExceptionReporting(true);
		   trackers.put(trackerId, t);
		} 
		return trackers.get(trackerId);
    }
}
