// Stands in for the engine's native code: Robolectric shadows that take each bridge's `native`
// calls and record the method's name and arguments, in order, for the example and the tests.
package com.drarovex;

import com.amazon.ags.api.achievements.Achievement;
import com.amazon.ags.api.leaderboards.Leaderboard;
import com.amazon.ags.api.leaderboards.LeaderboardPercentileItem;
import com.amazon.ags.api.leaderboards.Score;
import com.amazon.ags.api.player.Player;
import com.drarovex.amazoniap.AmazonIAPProduct;
import com.drarovex.amazoniap.AmazonIAPPurchaseResponse;
import com.drarovex.amazoniap.AmazonIAPPurchaseUpdatesResponse;
import com.drarovex.amazoniap.AmazonIAPPurchasingObserver;
import com.drarovex.gamecircle.AmazonAchievementsShim;
import com.drarovex.gamecircle.AmazonGamesShim;
import com.drarovex.gamecircle.AmazonLeaderboardsShim;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class NativeSide {

    /** One native call: the method's name and its arguments. */
    public static final class Call {
        /**
         * The names are the shadowed native method names, so tests can compare them directly, for
         * example "nativeUserInfoCallback".
         */
        public final String name;
        public final List<Object> args;

        Call(String name, Object[] args) {
            this.name = name;
            // Arrays.asList wraps the varargs array in a fixed-size list. Its equals compares
            // elements, so a test can assert Arrays.asList(3, "user-1") against args.
            this.args = Arrays.asList(args);
        }

        /**
         * Indexes follow the native method's parameter order; for nativeProductsListCallback,
         * index 1 is the product set and index 3 is the token.
         */
        public Object arg(int index) {
            return args.get(index);
        }
    }

    /**
     * A single list shared by every shadow, in the order the calls were made. It stays filled
     * until someone calls take(), which is why tests call take() in setUp or tearDown.
     */
    private static final List<Call> calls = new ArrayList<Call>();

    private NativeSide() {
    }

    /** Returns the calls recorded since the last take, and forgets them. */
    public static List<Call> take() {
        // The calls are copied before the clear, so the returned list survives both the clear and
        // later records.
        List<Call> taken = new ArrayList<Call>(calls);
        calls.clear();
        return taken;
    }

    /**
     * Varargs boxing turns int and boolean arguments into Integer and Boolean. Tests therefore
     * compare them against boxed values such as 0 or true.
     */
    static void record(String name, Object... args) {
        calls.add(new Call(name, args));
    }

    /**
     * Robolectric runs these bodies in place of the observer's native methods. The purchasing ones
     * are static in the observer, so these shadows are static too, while the GameCircle shadows
     * below are instance methods.
     */
    @Implements(AmazonIAPPurchasingObserver.class)
    public static class PurchasingShadow {
        @Implementation
        protected static void nativeUserInfoCallback(int nativeReference, String userID) {
            record("nativeUserInfoCallback", nativeReference, userID);
        }

        @Implementation
        protected static void nativeUserInfoFailedCallback(int nativeReference) {
            record("nativeUserInfoFailedCallback", nativeReference);
        }

        @Implementation
        protected static void nativeProductsListCallback(int nativeReference, Set<AmazonIAPProduct> products,
                Set<String> unavailableSKUs, String nativeToken) {
            record("nativeProductsListCallback", nativeReference, products, unavailableSKUs, nativeToken);
        }

        @Implementation
        protected static void nativeProductsPurchaseResponseCallback(int nativeReference,
                AmazonIAPPurchaseResponse response, String nativeToken) {
            record("nativeProductsPurchaseResponseCallback", nativeReference, response, nativeToken);
        }

        @Implementation
        protected static void nativeRestoreTransactionsFinished(int nativeReference,
                AmazonIAPPurchaseUpdatesResponse response, String nativeToken, boolean more) {
            // The more flag is true on every page except the last; the restore test sees true and
            // then false across two pages.
            record("nativeRestoreTransactionsFinished", nativeReference, response, nativeToken, more);
        }

        @Implementation
        protected static void nativeRestoreTransactionsFailedWithError(int nativeReference,
                AmazonIAPPurchaseUpdatesResponse response, String nativeToken) {
            record("nativeRestoreTransactionsFailedWithError", nativeReference, response, nativeToken);
        }
    }

    @Implements(AmazonGamesShim.class)
    public static class GamesShadow {
        @Implementation
        protected void nativePlayerStateChanged(boolean isSignedIn) {
            record("nativePlayerStateChanged", isSignedIn);
        }

        @Implementation
        protected void nativeInitialized(String userData, String errorCode) {
            record("nativeInitialized", userData, errorCode);
        }

        @Implementation
        protected void nativeResolvedLocalPlayer(Player localPlayer, String userData, int errorCode) {
            // The error code is 0 on success; on failure the Player argument is absent.
            record("nativeResolvedLocalPlayer", localPlayer, userData, errorCode);
        }
    }

    @Implements(AmazonAchievementsShim.class)
    public static class AchievementsShadow {
        @Implementation
        protected void nativeReceivedAchievement(Achievement achievement, String userData, int errorCode) {
            record("nativeReceivedAchievement", achievement, userData, errorCode);
        }

        @Implementation
        protected void nativeReceivedAllAchievements(List<Achievement> list, String userData, int errorCode) {
            record("nativeReceivedAllAchievements", list, userData, errorCode);
        }

        @Implementation
        protected void nativeReceivedProgressUpdate(boolean isNewlyUnlocked, String userData, int errorCode) {
            record("nativeReceivedProgressUpdate", isNewlyUnlocked, userData, errorCode);
        }
    }

    @Implements(AmazonLeaderboardsShim.class)
    public static class LeaderboardsShadow {
        @Implementation
        protected void nativeReceivedAllLeaderboards(List<Leaderboard> list, String userData, int errorCode) {
            record("nativeReceivedAllLeaderboards", list, userData, errorCode);
        }

        @Implementation
        protected void nativeReceivedScores(List<Score> list, Leaderboard leaderboard, String userData,
                int errorCode) {
            record("nativeReceivedScores", list, leaderboard, userData, errorCode);
        }

        @Implementation
        protected void nativeReceivedLocalScore(Score score, String userData, int errorCode) {
            record("nativeReceivedLocalScore", score, userData, errorCode);
        }

        @Implementation
        protected void nativeReceivedPercentileRanks(List<LeaderboardPercentileItem> list, int playerIndex,
                Leaderboard leaderboard, String userData, int errorCode) {
            // playerIndex is the local player's position in the list. The shims test sees 0 for a
            // known board and -1, with a null list, for an unknown one.
            record("nativeReceivedPercentileRanks", list, playerIndex, leaderboard, userData, errorCode);
        }

        @Implementation
        protected void nativeSubmittedScores(HashMap<String, Integer> newRank, HashMap<String, Boolean> rankImproved,
                String userData, int errorCode) {
            // Both maps are keyed by filter name, for example GLOBAL_ALL_TIME to the new rank and
            // GLOBAL_WEEK to whether the rank improved.
            record("nativeSubmittedScores", newRank, rankImproved, userData, errorCode);
        }
    }
}
