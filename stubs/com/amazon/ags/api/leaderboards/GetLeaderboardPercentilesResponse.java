// Stand-in for the Amazon GameCircle SDK, not the SDK itself: a game service kept in memory, with
// one local player who is signed in once the client is ready.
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
