// Stand-in for Google Analytics v3, not the SDK: trackers log each hit instead of sending it.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;

public class Tracker {

    static final String TAG = "GAV3";

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * Logs the map as given; the SDK also merges in the tracker's set fields.
     */
    public void send(Map<String, String> hit) {
        Log.i(TAG, "hit for " + trackingId + ": " + hit);
    }
}
