/*
 * Wraps a Google Analytics tracker for an Android activity. setTrackerId must be called first, and
 * until then every send method silently does nothing.
 */
package com.jalvenex.drarovex;

import android.app.Activity;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class DAGoogleAnalytics {
	
	private GoogleAnalytics sharedGA;
	private Tracker tracker;
	
	public DAGoogleAnalytics(Activity activity) {
		sharedGA = GoogleAnalytics.getInstance(activity);
	}
	
	public void setTrackerId(String trackerId) {
		// Calling this again replaces the tracker, so later hits go to the new ID.
		tracker = sharedGA.getTracker(trackerId);
	}
	
	public void sendAppView(String screenName) {
		if (tracker != null) {
			// "&cd" is the screen name parameter
			tracker.send(MapBuilder.createAppView().set("&cd", screenName).build());
		}
	}
	
	public void sendEvent(String category, String action, String label) {
		if (tracker != null) {
			// The event value is sent as null here; the overload below sends the value it is
			// given.
			tracker.send(MapBuilder.createEvent(category, action, label, null).build());
		}
	}
	
	public void sendEvent(String category, String action, String label, long value) {
		if (tracker != null) {
			tracker.send(MapBuilder.createEvent(category, action, label, value).build());
		}
	}
}
