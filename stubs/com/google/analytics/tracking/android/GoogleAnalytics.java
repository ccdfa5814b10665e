// Stand-in for Google Analytics v3, not the SDK: trackers log each hit instead of sending it.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Map<String, Tracker> trackers = new HashMap<String, Tracker>();

    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** One tracker per tracking ID. */
    public Tracker getTracker(String trackingId) {
        return trackers.computeIfAbsent(trackingId, Tracker::new);
    }
}
