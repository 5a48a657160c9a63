package com.veltatro.chaosengine;

/**
 * Enum used to identify the tracker that needs to be used for tracking.
 *
 * The trackers are stored in the Application object so that they are created only once per
 * application instance.
 */
public enum TrackerType { APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER}
