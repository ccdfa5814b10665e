/*
 * Checks DAGoogleAnalytics by reading the hits it writes under the GAV3 log tag. The order and
 * content of those hits show which parameters each send adds, and the second test shows nothing is
 * sent until a tracker ID is set.
 */
package com.jalvenex.drarovex;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DAGoogleAnalyticsTest {

    private final DAGoogleAnalytics analytics =
            new DAGoogleAnalytics(Robolectric.buildActivity(Activity.class).get());

    private static List<String> hits() {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAV3")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void appViewAndEventsAreSent() {
        analytics.setTrackerId("UA-1");
        analytics.sendAppView("Menu");
        analytics.sendEvent("ui", "tap", "play");
        analytics.sendEvent("shop", "buy", "gold", 5);
        // Each hit names the tracker; only the four-argument sendEvent adds &ev, here 5.
        assertEquals(Arrays.asList("hit for UA-1: {&t=appview, &cd=Menu}",
                "hit for UA-1: {&t=event, &ec=ui, &ea=tap, &el=play}",
                "hit for UA-1: {&t=event, &ec=shop, &ea=buy, &el=gold, &ev=5}"), hits());
    }

    @Test
    public void nothingIsSentBeforeSetTrackerId() {
        analytics.sendAppView("Menu");
        analytics.sendEvent("ui", "tap", "play");
        analytics.sendEvent("shop", "buy", "gold", 5);
        // All three sends are dropped because no tracker ID was set, rather than being queued for
        // later.
        assertTrue(hits().isEmpty());
    }
}
