// Stand-in for Amazon GameCircle, not the SDK: an in-memory game service with one local player.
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
