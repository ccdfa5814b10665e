// Stand-in for Amazon GameCircle, not the SDK: an in-memory game service with one local player.
package com.amazon.ags.api.leaderboards;

import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.ErrorCode;
import com.amazon.ags.api.RequestResponse;
import com.amazon.ags.api.player.Player;
import com.amazon.ags.constants.LeaderboardFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the local player's best score per leaderboard. With one player, every kept score ranks
 * first under every filter, and a rank improves only when a leaderboard gets its first score.
 */
public class LeaderboardsClient {

    private final Player localPlayer;
    private final Map<String, Long> bestScores = new LinkedHashMap<String, Long>();

    public LeaderboardsClient(Player localPlayer) {
        this.localPlayer = localPlayer;
    }

    public AGResponseHandle<SubmitScoreResponse> submitScore(String leaderboardId, long score, String userData) {
        final Long best = bestScores.get(leaderboardId);
        if (best == null || score > best) {
            bestScores.put(leaderboardId, score);
        }
        final Map<LeaderboardFilter, Integer> newRank = new EnumMap<LeaderboardFilter, Integer>(LeaderboardFilter.class);
        final Map<LeaderboardFilter, Boolean> rankImproved = new EnumMap<LeaderboardFilter, Boolean>(LeaderboardFilter.class);
        for (LeaderboardFilter filter : LeaderboardFilter.values()) {
            newRank.put(filter, 1);
            rankImproved.put(filter, best == null);
        }
        return handle(new SubmitScoreResponse(ErrorCode.NONE, newRank, rankImproved));
    }

    /**
     * Only leaderboards that have received a score are listed, unlike the real service, which
     * lists every leaderboard defined for the game.
     */
    public AGResponseHandle<GetLeaderboardsResponse> getLeaderboards(String userData) {
        final List<Leaderboard> list = new ArrayList<Leaderboard>();
        for (String id : bestScores.keySet()) {
            list.add(new Leaderboard(id));
        }
        return handle(new GetLeaderboardsResponse(ErrorCode.NONE, list));
    }

    public AGResponseHandle<GetScoresResponse> getScores(final String leaderboardId, LeaderboardFilter filter,
            String userData) {
        final Long best = bestScores.get(leaderboardId);
        if (best == null) {
            return handle(new GetScoresResponse(ErrorCode.DATA_VALIDATION_ERROR, null));
        }
        final Score score = new Score() {
            public String getLeaderboard() { return leaderboardId; }
            public Player getPlayer() { return localPlayer; }
            public int getRank() { return 1; }
            public String getScoreString() { return String.valueOf(best); }
            public long getScoreValue() { return best; }
        };
        return handle(new GetScoresResponse(ErrorCode.NONE, Collections.singletonList(score)));
    }

    public AGResponseHandle<GetPlayerScoreResponse> getLocalPlayerScore(String leaderboardId,
            LeaderboardFilter filter, String userData) {
        final Long best = bestScores.get(leaderboardId);
        if (best == null) {
            return handle(new GetPlayerScoreResponse(ErrorCode.DATA_VALIDATION_ERROR, -1, 0));
        }
        return handle(new GetPlayerScoreResponse(ErrorCode.NONE, 1, best));
    }

    public AGResponseHandle<GetLeaderboardPercentilesResponse> getPercentileRanks(String leaderboardId,
            LeaderboardFilter filter, String userData) {
        final Long best = bestScores.get(leaderboardId);
        if (best == null) {
            return handle(new GetLeaderboardPercentilesResponse(ErrorCode.DATA_VALIDATION_ERROR, null, null, -1));
        }
        // The percentile is fixed at 100 and the user index at 0, whatever the filter, rather than
        // worked out from other players' scores as the real service does.
        final List<LeaderboardPercentileItem> items =
                Collections.singletonList(new LeaderboardPercentileItem(localPlayer, best, 100));
        return handle(new GetLeaderboardPercentilesResponse(ErrorCode.NONE, new Leaderboard(leaderboardId), items, 0));
    }

    public AGResponseHandle<RequestResponse> showLeaderboardsOverlay(String userData) {
        return AmazonGamesClient.showOverlay("showLeaderboardsOverlay");
    }

    public AGResponseHandle<RequestResponse> showLeaderboardOverlay(String leaderboardId, String userData) {
        return AmazonGamesClient.showOverlay("showLeaderboardOverlay " + leaderboardId);
    }

    private static <T> AGResponseHandle<T> handle(T response) {
        return new AGResponseHandle<T>(response);
    }
}
