/*
 * Checks that engine events and screen names go out as analytics hits carrying their fields, all
 * through one app tracker. Two events give two hits but a single newTracker log, and the
 * application's tracker map keeps only APP_TRACKER.
 */
package com.veltatro.chaosengine;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class AnalyticsTest extends GameTest {

	@Test
	public void eventDataIsSentThroughTheSingleAppTracker() {
		start();
		cJNILib.sendEventData("inapp", "error_purchase", "7", 0);
		assertEquals(Arrays.asList("hit UA-XXXXXXXX-X {&t=event, &ec=inapp, &ea=error_purchase, &el=7, &ev=0}"),
				logs("GoogleAnalytics", "hit "));

		cJNILib.sendEventData("inapp", "error_consuming", "8", 2);
		assertEquals(2, logs("GoogleAnalytics", "hit ").size());
		assertEquals(Arrays.asList("newTracker UA-XXXXXXXX-X"), logs("GoogleAnalytics", "newTracker"));
		assertEquals(Collections.singleton(TrackerType.APP_TRACKER), ((cApplication) activity.getApplication()).trackers.keySet());
	}

	@Test
	public void navigationDataSendsAScreenHitWithItsName() {
		start();
		// A screen name becomes a screenview hit with the name as its &cd field.
		cJNILib.sendNavigationData("menu");

		assertEquals(Arrays.asList("hit UA-XXXXXXXX-X {&t=screenview, &cd=menu}"), logs("GoogleAnalytics", "hit "));
	}
}
