// Stand-in for the Amazon GameCircle SDK, not the SDK itself: a game service kept in memory, with
// one local player who is signed in once the client is ready.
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
