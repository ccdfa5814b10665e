// Stand-in for the Amazon GameCircle SDK, not the SDK itself: a game service kept in memory, with
// one local player who is signed in once the client is ready.
package com.amazon.ags.api.leaderboards;

import com.amazon.ags.api.ErrorCode;
import com.amazon.ags.api.RequestResponse;
import com.amazon.ags.constants.LeaderboardFilter;

import java.util.Map;

public class SubmitScoreResponse extends RequestResponse {

    private final Map<LeaderboardFilter, Integer> newRank;
    private final Map<LeaderboardFilter, Boolean> rankImproved;

    SubmitScoreResponse(ErrorCode error, Map<LeaderboardFilter, Integer> newRank,
            Map<LeaderboardFilter, Boolean> rankImproved) {
        super(error);
        this.newRank = newRank;
        this.rankImproved = rankImproved;
    }

    public Map<LeaderboardFilter, Integer> getNewRank() {
        return newRank;
    }

    public Map<LeaderboardFilter, Boolean> getRankImproved() {
        return rankImproved;
    }
}
