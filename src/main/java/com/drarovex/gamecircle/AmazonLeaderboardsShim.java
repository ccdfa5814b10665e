/*
 * Bridges Amazon GameCircle leaderboard requests to native code. Each public method checks that a
 * leaderboards client exists, starts an asynchronous request, and in its completion callback hands
 * the results, the caller's userData string and an integer error code to one of the native
 * receiver methods. Without a client, the data-returning methods report UNINITIALIZED_ERR at once
 * and the overlay methods do nothing. Scores and the local player's score each need two chained
 * requests, the second started inside the first's callback; the local score merges both into an
 * AGScoreHack. userData is sent to the service and is also captured by the callbacks, so it is
 * echoed to native code with every reply.
 */
package com.drarovex.gamecircle;

import android.util.Log;

import com.amazon.ags.api.AGResponseCallback;
import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.api.AmazonGames;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.ErrorCode;
import com.amazon.ags.api.RequestResponse;
import com.amazon.ags.api.leaderboards.GetLeaderboardPercentilesResponse;
import com.amazon.ags.api.leaderboards.GetLeaderboardsResponse;
import com.amazon.ags.api.leaderboards.GetPlayerScoreResponse;
import com.amazon.ags.api.leaderboards.GetScoresResponse;
import com.amazon.ags.api.leaderboards.Leaderboard;
import com.amazon.ags.api.leaderboards.LeaderboardPercentileItem;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.leaderboards.Score;
import com.amazon.ags.api.leaderboards.SubmitScoreResponse;
import com.amazon.ags.api.player.Player;
import com.amazon.ags.api.player.RequestPlayerResponse;
import com.amazon.ags.constants.LeaderboardFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AmazonLeaderboardsShim {

    /**
     * Error code sent to native code when no leaderboards client exists. It is negative, so it
     * cannot collide with an ErrorCode ordinal, which is always zero or more.
     */
    public static final int UNINITIALIZED_ERR = -31338;

    private static final String TAG = "AmazonLeaderboardsShim";

    // MARK: Lifecycle

    AmazonLeaderboardsShim() { }

    // MARK: Client Access

    private LeaderboardsClient leaderboards() {
        // Looks up the singleton on every call instead of caching it, so each request sees whether
        // a client exists now. A null instance gives a null client, which callers treat as
        // uninitialized.
        final AmazonGames games = AmazonGamesClient.getInstance();
        return (games != null) ? games.getLeaderboardsClient() : null;
    }

    // MARK: Leaderboards Shim

    public void getAllLeaderboards(final String userData) {
        // With no client, failure is reported synchronously with a null list, so the native side
        // still gets a reply.
        if (leaderboards() == null) {
            nativeReceivedAllLeaderboards(null, userData, UNINITIALIZED_ERR);
            return;
        }

        final AGResponseCallback<GetLeaderboardsResponse> callback =
                new AGResponseCallback<GetLeaderboardsResponse>() {
            @Override
            public void onComplete(GetLeaderboardsResponse response) {
                final ErrorCode error = response.getError();
                final List<Leaderboard> list = response.getLeaderboards();
                if (!error.equals(ErrorCode.NONE)) {
                    Log.d(TAG, "OOPS, getAllLeaderboards(" + userData + ") error code : " + error);
                }
                // Runs on success and on failure alike. On failure the list is whatever the
                // response holds, so native code must check the error code, which is the ErrorCode
                // ordinal.
                nativeReceivedAllLeaderboards(list, userData, error.ordinal());
            }
        };

        final AGResponseHandle<GetLeaderboardsResponse> result =
                leaderboards().getLeaderboards(userData);
        // The callback is attached after the request has started, and results reach native code
        // only through it.
        result.setCallback(callback);
    }

    public void getScores(final String leaderboardID, final String filter,
                          final String userData) {
        if (leaderboards() == null) {
            nativeReceivedScores(null, null, userData, UNINITIALIZED_ERR);
            return;
        }

        // filter must be the exact name of a LeaderboardFilter constant. Any other string makes
        // valueOf throw IllegalArgumentException before any request is made, and null throws
        // NullPointerException.
        final LeaderboardFilter filterEnum = LeaderboardFilter.valueOf(filter);

        final AGResponseCallback<GetScoresResponse> callback =
        new AGResponseCallback<GetScoresResponse>() {
            @Override
            public void onComplete(GetScoresResponse response) {
                final ErrorCode error = response.getError();
                if (!error.equals(ErrorCode.NONE)) {
                    Log.d(TAG, "OOPS, #1 getScores(" +
                        leaderboardID + ", " + filter + ", " + userData + ") error code : " + error);
                    nativeReceivedScores(null, null, userData, error.ordinal());
                    return;
                }

                // Kept for the nested callback below. Native code is called only once the second
                // request completes, so the scores are delivered together with their Leaderboard.
                final List<Score> scoresList = response.getScores();

                // Fetch the leaderboard itself via a percentile request to pass along with the scores
                leaderboards().getPercentileRanks(leaderboardID, LeaderboardFilter.GLOBAL_ALL_TIME, userData)
                        .setCallback(new AGResponseCallback<GetLeaderboardPercentilesResponse>() {
                    @Override
                    public void onComplete(GetLeaderboardPercentilesResponse response) {
                        final ErrorCode error = response.getError();
                        // The percentile request always uses GLOBAL_ALL_TIME, whatever filter the
                        // scores used, because only its Leaderboard is kept. If it fails, the
                        // scores are still forwarded, with whatever leaderboard the failed
                        // response holds and this second request's error code.
                        if (!error.equals(ErrorCode.NONE)) {
                            Log.d(TAG, "OOPS, #2 getScores(" +
                                    leaderboardID + ", " + filter + ", " + userData + ") error code : " + error);
                        }
                        // Native code gets a new ArrayList holding the same Score elements, not
                        // the response's own list.
                        final List<Score> dupe = new ArrayList<Score>(scoresList);
                        final Leaderboard board = response.getLeaderboard();
                        nativeReceivedScores(dupe, board, userData, error.ordinal());
                    }
                });
            }
        };

        final AGResponseHandle<GetScoresResponse> result =
                leaderboards().getScores(leaderboardID, filterEnum, userData);
        result.setCallback(callback);
    }

    public void getLocalPlayerScore(final String leaderboardID,
                                    final String filter,
                                    final String userData) {
        if (leaderboards() == null) {
            nativeReceivedLocalScore(null, userData, UNINITIALIZED_ERR);
            return;
        }
        final LeaderboardFilter filterEnum = LeaderboardFilter.valueOf(filter);

        final AGResponseCallback<GetPlayerScoreResponse> callback =
                new AGResponseCallback<GetPlayerScoreResponse>() {
            @Override
            public void onComplete(GetPlayerScoreResponse response) {
                final ErrorCode error = response.getError();
                if (!error.equals(ErrorCode.NONE)) {
                    Log.d(TAG, "OOPS, #1 getLocalPlayerScore(" +
                            leaderboardID + ", " + filter + ", " + userData + ") error code : " + error);
                    nativeReceivedLocalScore(null, userData, error.ordinal());
                    return;
                }

                // Rank and value are captured from the first response. The player comes from a
                // second, local-player request started here, and the three are combined below.
                final int rank = response.getRank();
                final long score = response.getScoreValue();

                AmazonGamesClient.getInstance().getPlayerClient()
                        .getLocalPlayer(userData).setCallback(new AGResponseCallback<RequestPlayerResponse>() {
                    @Override
                    public void onComplete(RequestPlayerResponse response) {
                        final ErrorCode error = response.getError();
                        if (!error.equals(ErrorCode.NONE)) {
                            Log.d(TAG, "OOPS, #2 getLocalPlayerScore(" +
                                    leaderboardID + ", " + filter + ", " + userData + ") error code : " + error);
                            nativeReceivedLocalScore(null, userData, error.ordinal());
                            return;
                        }

                        final Player player = response.getPlayer();
                        final Score scoreHack = new AGScoreHack(leaderboardID, player, rank, score);
                        // Success passes the literal 0 instead of error.ordinal(). A failure in
                        // either request reports a null score with that request's ordinal.
                        nativeReceivedLocalScore(scoreHack, userData, 0);
                    }
                });
            }
        };

        final AGResponseHandle<GetPlayerScoreResponse> result =
                leaderboards().getLocalPlayerScore(leaderboardID, filterEnum, userData);
        result.setCallback(callback);
    }

    public void getPercentileRanks(final String leaderboardID, final String filter,
                                   final String userData) {
        if (leaderboards() == null) {
            // playerIndex is -1 on every failure path of this method.
            nativeReceivedPercentileRanks(null, -1, null, userData, UNINITIALIZED_ERR);
            return;
        }

        final LeaderboardFilter filterEnum = LeaderboardFilter.valueOf(filter);

        final AGResponseCallback<GetLeaderboardPercentilesResponse> callback =
                new AGResponseCallback<GetLeaderboardPercentilesResponse>() {
            @Override
            public void onComplete(GetLeaderboardPercentilesResponse response) {
                final ErrorCode error = response.getError();
                if (!error.equals(ErrorCode.NONE)) {
                    Log.d(TAG, "OOPS, #1 getPercentileRanks(" +
                            leaderboardID + ", " + filter + ", " + userData + ") error code : " + error);
                    nativeReceivedPercentileRanks(null, -1, null, userData, error.ordinal());
                    return;
                }

                final List<LeaderboardPercentileItem> items = response.getPercentileList();
                final Leaderboard leaderboard = response.getLeaderboard();
                // Passed to native code as playerIndex; failures send -1 in its place.
                final int index = response.getUserIndex();

                nativeReceivedPercentileRanks(items, index, leaderboard, userData, 0);
            }
        };

        final AGResponseHandle<GetLeaderboardPercentilesResponse> result =
                leaderboards().getPercentileRanks(leaderboardID, filterEnum, userData);
        result.setCallback(callback);
    }

    public void submitScore(final long score, String leaderboardID, final String userData) {
        if (leaderboards() == null) {
            // Sends null maps here. The callback always sends non-null maps, which are empty when
            // the response has none.
            nativeSubmittedScores(null, null, userData, UNINITIALIZED_ERR);
            return;
        }

        final AGResponseCallback<SubmitScoreResponse> callback = new AGResponseCallback<SubmitScoreResponse>() {
            @Override
            public void onComplete(SubmitScoreResponse response) {
                final ErrorCode error = response.getError();
                if (!error.equals(ErrorCode.NONE)) {
                    Log.d(TAG, "OOPS, submitScore(" + userData + ") error code : " + error);
                }

                // Backflip the new rank into a Map<String, Integer> ...
                final Map<LeaderboardFilter, Integer> leaderboardRanks = response.getNewRank();
                // Native code receives string keys, so each filter becomes its toString() text. A
                // null map from the response leaves this map empty rather than null.
                final HashMap<String, Integer> newRank = new HashMap<String, Integer>();
                if (leaderboardRanks != null) {
                    for (LeaderboardFilter key : leaderboardRanks.keySet()) {
                        Integer rank = leaderboardRanks.get(key);
                        newRank.put(key.toString(), rank);
                    }
                }

                // Backflip the rank-improved flags into a Map<String, Boolean> ...
                final Map<LeaderboardFilter, Boolean> rankImprovedMap = response.getRankImproved();
                final HashMap<String, Boolean> rankImproved = new HashMap<String, Boolean>();
                if (rankImprovedMap != null) {
                    for (LeaderboardFilter key : rankImprovedMap.keySet()) {
                        Boolean improved = rankImprovedMap.get(key);
                        rankImproved.put(key.toString(), improved);
                    }
                }

                // Also called on failure, with whatever the response held converted; the error
                // code is the ErrorCode ordinal.
                nativeSubmittedScores(newRank, rankImproved, userData, error.ordinal());
            }
        };

        final AGResponseHandle<SubmitScoreResponse> result =
                leaderboards().submitScore(leaderboardID, score, userData);
        result.setCallback(callback);
    }

    /**
     * The overlay methods send no native reply. With no client they return silently, and a request
     * failure is only logged.
     */
    public void showLeaderboardsOverlay() {
        if (leaderboards() == null) {
            return;
        }

        final AGResponseCallback<RequestResponse> callback =
                new AGResponseCallback<RequestResponse>() {
            @Override
            public void onComplete(RequestResponse response) {
                final ErrorCode error = response.getError();
                if (!error.equals(ErrorCode.NONE)) {
                    Log.d(TAG, "OOPS, showLeaderboardsOverlay() : " + error);
                }
            }
        };

        // The fixed "dummyData" string is sent as the userData argument, since this method takes
        // none from its caller.
        final AGResponseHandle<RequestResponse> result =
                leaderboards().showLeaderboardsOverlay("dummyData");
        result.setCallback(callback);
    }

    /**
     * leaderboardName is passed to the service as the board to show. Client checks and error
     * handling match showLeaderboardsOverlay.
     */
    public void showLeaderboardOverlay(String leaderboardName) {
        if (leaderboards() == null) {
            return;
        }

        final AGResponseCallback<RequestResponse> callback =
                new AGResponseCallback<RequestResponse>() {
            @Override
            public void onComplete(RequestResponse response) {
                final ErrorCode error = response.getError();
                if (!error.equals(ErrorCode.NONE)) {
                    Log.d(TAG, "OOPS, showLeaderboardOverlay() : " + error);
                }
            }
        };

        final AGResponseHandle<RequestResponse> result =
                leaderboards().showLeaderboardOverlay(leaderboardName, "dummyData");
        result.setCallback(callback);
    }

    /**
     * These are implemented in native code and bound through JNI. Each reply carries the caller's
     * userData and one of three error codes: an ErrorCode ordinal, a literal 0 on success, or
     * UNINITIALIZED_ERR.
     */
    private native void nativeReceivedAllLeaderboards(List<Leaderboard> list, String userData, int errorCode);
    private native void nativeReceivedScores(List<Score> list, Leaderboard leaderboard, String userData, int errorCode);
    private native void nativeReceivedLocalScore(Score score, String userData, int errorCode);
    private native void nativeReceivedPercentileRanks(List<LeaderboardPercentileItem> list, int playerIndex, Leaderboard leaderboard, String userData, int errorCode);
    private native void nativeSubmittedScores(HashMap<String, Integer> newRank, HashMap<String, Boolean> rankImproved, String userData, int errorCode);

    /**
     * Builds a Score by hand from values gathered from two separate responses. As a non-static
     * inner class, each instance also refers to its enclosing shim.
     */
    private class AGScoreHack implements Score {
        private String mLeaderboardID;
        private Player mPlayer;
        private int mRank;
        private long mScoreValue;

        public AGScoreHack(String leaderboardID, Player player, int rank, long score) {
            mLeaderboardID = leaderboardID;
            mPlayer = player;
            mRank = rank;
            mScoreValue = score;
        }

        @Override
        public String getLeaderboard() {
            return mLeaderboardID;
        }

        @Override
        public Player getPlayer() {
            return mPlayer;
        }

        @Override
        public int getRank() {
            return mRank;
        }

        @Override
        public String getScoreString() {
            // Returns the decimal text of the raw value; for example, a value of 1500 gives
            // "1500".
            return "" + getScoreValue();
        }

        @Override
        public long getScoreValue() {
            return mScoreValue;
        }
    }
}
