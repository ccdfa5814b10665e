// Stand-in for Amazon GameCircle, not the SDK: an in-memory game service with one local player.
package com.amazon.ags.api.leaderboards;

import com.amazon.ags.api.ErrorCode;
import com.amazon.ags.api.RequestResponse;

import java.util.List;

public class GetLeaderboardsResponse extends RequestResponse {

    private final List<Leaderboard> leaderboards;

    GetLeaderboardsResponse(ErrorCode error, List<Leaderboard> leaderboards) {
        super(error);
        this.leaderboards = leaderboards;
    }

    public List<Leaderboard> getLeaderboards() {
        return leaderboards;
    }
}
