// Stand-in for Amazon GameCircle, not the SDK: an in-memory game service with one local player.
package com.amazon.ags.api.leaderboards;

import com.amazon.ags.api.ErrorCode;
import com.amazon.ags.api.RequestResponse;

import java.util.List;

public class GetLeaderboardPercentilesResponse extends RequestResponse {

    private final Leaderboard leaderboard;
    private final List<LeaderboardPercentileItem> percentiles;
    private final int userIndex;

    GetLeaderboardPercentilesResponse(ErrorCode error, Leaderboard leaderboard,
            List<LeaderboardPercentileItem> percentiles, int userIndex) {
        super(error);
        this.leaderboard = leaderboard;
        this.percentiles = percentiles;
        this.userIndex = userIndex;
    }

    public Leaderboard getLeaderboard() {
        return leaderboard;
    }

    public List<LeaderboardPercentileItem> getPercentileList() {
        return percentiles;
    }

    public int getUserIndex() {
        return userIndex;
    }
}
