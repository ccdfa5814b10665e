/*
 * Checks the three GameCircle shims against the in-memory GameCircle stub, reading callbacks from
 * NativeSide and service actions from the AmazonGamesClient log tag. setUp initializes the service
 * with both features, so every test starts signed in and ready. tearDown shuts the service down,
 * because the stub holds its client in a static field that would otherwise carry over. Replies
 * arrive inside each call, so assertions read NativeSide right after a call without idling.
 */
package com.drarovex.gamecircle;

import android.app.Activity;

import com.amazon.ags.api.ErrorCode;
import com.amazon.ags.api.achievements.Achievement;
import com.amazon.ags.api.leaderboards.Leaderboard;
import com.amazon.ags.api.leaderboards.Score;
import com.amazon.ags.api.player.Player;
import com.drarovex.NativeSide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameCircleShimsTest {

    /**
     * Unknown achievement or leaderboard IDs are reported with this ordinal as their int error
     * code.
     */
    private static final int UNKNOWN = ErrorCode.DATA_VALIDATION_ERROR.ordinal();

    /**
     * get() without setup() is enough here, since initialize only needs a non-null activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final AmazonGamesShim games = new AmazonGamesShim();
    private final AmazonAchievementsShim achievements = new AmazonAchievementsShim();
    private final AmazonLeaderboardsShim leaderboards = new AmazonLeaderboardsShim();

    @Before
    public void setUp() {
        games.initialize(activity, "init", Arrays.asList("Achievements", "Leaderboards"));
    }

    @After
    public void tearDown() {
        // shutdown clears the stub's static instance, and take() drops any calls the test left
        // unread.
        games.agsShutdown();
        NativeSide.take();
    }

    /**
     * Returns only the newest call, for checks where only the final callback matters. It throws if
     * nothing was recorded.
     */
    private static NativeSide.Call last() {
        List<NativeSide.Call> calls = NativeSide.take();
        return calls.get(calls.size() - 1);
    }

    @Test
    public void initializeReportsSignInThenReady() {
        // These are the two calls made by initialize in setUp: sign-in state true first, then the
        // ready report with a null error code.
        List<NativeSide.Call> calls = NativeSide.take();
        assertEquals("nativePlayerStateChanged", calls.get(0).name);
        assertEquals(true, calls.get(0).arg(0));
        assertEquals("nativeInitialized", calls.get(1).name);
        assertEquals(Arrays.asList("init", null), calls.get(1).args);
        assertTrue(AmazonGamesShim.isInitialized());
    }

    @Test
    public void initializeErrors() {
        games.agsShutdown();
        // With a null activity the stub answers onServiceNotReady, which reaches native code as
        // the status name CANNOT_INITIALIZE.
        games.initialize(null, "none", Arrays.asList("Achievements"));
        assertEquals(Arrays.asList("none", "CANNOT_INITIALIZE"), last().args);
        assertThrows(IllegalArgumentException.class,
                () -> games.initialize(activity, "bad", Arrays.asList("Achievements", "Bogus")));
    }

    @Test
    public void localPlayerBothWays() {
        games.getLocalPlayer("who");
        NativeSide.Call call = last();
        Player player = (Player) call.arg(0);
        assertNotNull(player);
        // An error code of 0 marks success on every callback that carries one.
        assertEquals(Arrays.asList(player, "who", 0), call.args);
        assertSame(player, games.getLocalPlayerBlocking());
    }

    @Test
    public void achievementUnlocksAtOneHundred() {
        achievements.updateProgress("win", 100.0f, "up");
        // Progress of exactly 100 unlocks the achievement and reports it as newly unlocked; the
        // half-done case below reports false at 50.
        assertEquals(Arrays.asList(true, "up", 0), last().args);
        achievements.getAchievement("win", "one");
        assertTrue(((Achievement) last().arg(0)).isUnlocked());
        achievements.getAllAchievements("all");
        assertTrue(((Achievement) ((List<?>) last().arg(0)).get(0)).isUnlocked());
    }

    @Test
    public void achievementPartialProgressAndUnknownID() {
        achievements.updateProgress("half", 50.0f, "up");
        assertEquals(Arrays.asList(false, "up", 0), last().args);
        achievements.getAchievement("missing", "one");
        // An unknown ID yields a null achievement with the UNKNOWN code, not an exception.
        assertEquals(Arrays.asList(null, "one", UNKNOWN), last().args);
    }

    @Test
    public void leaderboardJobs() {
        leaderboards.submitScore(1500, "board", "submit");
        NativeSide.Call call = last();
        // After 1500 is submitted to an empty board, the local player ranks 1 on GLOBAL_ALL_TIME,
        // and GLOBAL_WEEK reports the rank as improved.
        assertEquals(1, ((Map<?, ?>) call.arg(0)).get("GLOBAL_ALL_TIME"));
        assertEquals(true, ((Map<?, ?>) call.arg(1)).get("GLOBAL_WEEK"));

        leaderboards.getScores("board", "GLOBAL_ALL_TIME", "scores");
        call = last();
        assertEquals(1500, ((Score) ((List<?>) call.arg(0)).get(0)).getScoreValue());
        assertEquals("board", ((Leaderboard) call.arg(1)).getId());

        leaderboards.getLocalPlayerScore("board", "GLOBAL_DAY", "local");
        call = last();
        assertEquals("1500", ((Score) call.arg(0)).getScoreString());
        assertEquals(0, call.arg(2));

        leaderboards.getPercentileRanks("board", "GLOBAL_ALL_TIME", "ranks");
        call = last();
        assertEquals(1, ((List<?>) call.arg(0)).size());
        // The list holds just the local player's entry, so playerIndex is 0.
        assertEquals(0, call.arg(1));

        leaderboards.getAllLeaderboards("all");
        assertEquals("board", ((Leaderboard) ((List<?>) last().arg(0)).get(0)).getId());
    }

    @Test
    public void unknownLeaderboardAndFilter() {
        leaderboards.getScores("missing", "GLOBAL_ALL_TIME", "scores");
        assertEquals(Arrays.asList(null, null, "scores", UNKNOWN), last().args);
        leaderboards.getLocalPlayerScore("missing", "GLOBAL_ALL_TIME", "local");
        assertEquals(Arrays.asList(null, "local", UNKNOWN), last().args);
        leaderboards.getPercentileRanks("missing", "GLOBAL_ALL_TIME", "ranks");
        assertEquals(Arrays.asList(null, -1, null, "ranks", UNKNOWN), last().args);

        NativeSide.take();
        // An unrecognized filter name throws before any callback, so nothing is left for take() to
        // return.
        assertThrows(IllegalArgumentException.class, () -> leaderboards.getScores("board", "WEEKLY", "scores"));
        assertTrue(NativeSide.take().isEmpty());
    }

    @Test
    public void overlaysAndToastLocationReachTheService() {
        games.showGameCircle();
        games.showLoginOverlay();
        games.setToastLocation(2);
        achievements.showAchievementsOverlay();
        leaderboards.showLeaderboardsOverlay();
        leaderboards.showLeaderboardOverlay("board");
        // The log keeps call order, and setToastLocation(2) arrives at the service as TOP_RIGHT.
        assertEquals(Arrays.asList("showGameCircle", "showSignInPage", "setPopUpLocation TOP_RIGHT",
                "showAchievementsOverlay", "showLeaderboardsOverlay", "showLeaderboardOverlay board"), serviceLog());
    }

    @Test
    public void afterShutdownCallsReportUninitialized() {
        games.agsShutdown();
        NativeSide.take();
        ShadowLog.reset();
        achievements.getAchievement("win", "a");
        achievements.getAllAchievements("a");
        achievements.updateProgress("win", 10.0f, "a");
        leaderboards.getAllLeaderboards("l");
        leaderboards.getScores("board", "GLOBAL_ALL_TIME", "l");
        leaderboards.getLocalPlayerScore("board", "GLOBAL_ALL_TIME", "l");
        leaderboards.getPercentileRanks("board", "GLOBAL_ALL_TIME", "l");
        leaderboards.submitScore(1, "board", "l");
        List<Object> codes = new ArrayList<Object>();
        for (NativeSide.Call call : NativeSide.take()) {
            codes.add(call.args.get(call.args.size() - 1));
        }
        // Once the service is gone, the three achievement calls report -31336 and the five
        // leaderboard calls report -31338, each as the callback's last argument.
        assertEquals(Arrays.asList(-31336, -31336, -31336, -31338, -31338, -31338, -31338, -31338), codes);

        achievements.showAchievementsOverlay();
        leaderboards.showLeaderboardsOverlay();
        leaderboards.showLeaderboardOverlay("board");
        // The overlay calls log nothing, because the shims do not reach the service after
        // shutdown.
        assertTrue(serviceLog().isEmpty());
        assertFalse(AmazonGamesShim.isInitialized());
    }

    private static List<String> serviceLog() {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AmazonGamesClient")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
