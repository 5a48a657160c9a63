/* Stand-in for Google Analytics' HitBuilders: builds hit field maps with plain keys (plain local behaviour, nothing is sent). */
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilders {
	static final String HIT_TYPE = "&t";
	static final String EVENT = "event";
	static final String SCREEN_VIEW = "screenview";
	static final String CATEGORY = "&ec";
	static final String ACTION = "&ea";
	static final String LABEL = "&el";
	static final String VALUE = "&ev";
	static final String SCREEN_NAME = "&cd";

	public static class EventBuilder {
		private final Map<String, String> fields = new LinkedHashMap<String, String>();

		public EventBuilder() {
			fields.put(HIT_TYPE, EVENT);
		}

		public EventBuilder setCategory(String category) {
			fields.put(CATEGORY, category);
			return this;
		}

		public EventBuilder setAction(String action) {
			fields.put(ACTION, action);
			return this;
		}

		public EventBuilder setLabel(String label) {
			fields.put(LABEL, label);
			return this;
		}

		public EventBuilder setValue(long value) {
			fields.put(VALUE, Long.toString(value));
			return this;
		}

		public Map<String, String> build() {
			return new LinkedHashMap<String, String>(fields);
		}
	}

	public static class ScreenViewBuilder {
		/** Builds the screen hit; the tracker adds its screen name when sending it. */
		public Map<String, String> build() {
			Map<String, String> fields = new LinkedHashMap<String, String>();
			fields.put(HIT_TYPE, SCREEN_VIEW);
			return fields;
		}
	}
}
