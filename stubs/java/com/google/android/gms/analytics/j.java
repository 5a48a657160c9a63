/* Stand-in for Google Analytics' screen view hit builder, obfuscated as j (name kept as the project calls it): builds a screen hit field map (plain local behaviour, nothing is sent). */
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class j {
	/** Builds the screen hit; the tracker adds its screen name when sending it. */
	public Map<String, String> a() {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put(HitBuilders.HIT_TYPE, HitBuilders.SCREEN_VIEW);
		return fields;
	}
}
