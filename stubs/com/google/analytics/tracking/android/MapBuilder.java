// Stand-in for Google Analytics v3, not the SDK: trackers log each hit instead of sending it.
package com.google.analytics.tracking.android;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds a hit as a map of parameters: "&t" is its type, "&ec" .. "&ev" an event's fields. */
public class MapBuilder {

    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public static MapBuilder createAppView() {
        return new MapBuilder().set("&t", "appview");
    }

    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        MapBuilder builder = new MapBuilder().set("&t", "event").set("&ec", category).set("&ea", action)
                .set("&el", label);
        return value == null ? builder : builder.set("&ev", value.toString());
    }

    public MapBuilder set(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        return new LinkedHashMap<String, String>(params);
    }
}
