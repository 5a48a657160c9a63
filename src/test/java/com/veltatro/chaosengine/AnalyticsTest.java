package com.veltatro.chaosengine;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AnalyticsTest extends GameTest {

	/** What the stand-in tracker logged, starting with that prefix. */
	private static List<String> trackerLogs(String prefix) {
		List<String> found = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalytics")) {
			if (item.msg.startsWith(prefix)) {
				found.add(item.msg);
			}
		}
		return found;
	}

	@Test
	public void eventDataIsSentThroughTheSingleAppTracker() {
		start();
		cJNILib.sendEventData("inapp", "error_purchase", "7", 0);
		assertEquals(Arrays.asList("hit UA-XXXXXXXX-X {&t=event, &ec=inapp, &ea=error_purchase, &el=7, &ev=0}"),
				trackerLogs("hit "));

		cJNILib.sendEventData("inapp", "error_consuming", "8", 2);
		assertEquals(2, trackerLogs("hit ").size());
		assertEquals(Arrays.asList("newTracker UA-XXXXXXXX-X"), trackerLogs("newTracker"));
		assertEquals(Collections.singleton(TrackerType.APP_TRACKER), ((cApplication) activity.getApplication()).trackers.keySet());
	}

	@Test
	public void navigationDataSendsAScreenHitWithItsName() {
		start();
		cJNILib.sendNavigationData("menu");

		assertEquals(Arrays.asList("hit UA-XXXXXXXX-X {&t=screenview, &cd=menu}"), trackerLogs("hit "));
	}
}
