// Stand-in for the Amazon GameCircle SDK, not the SDK itself: a game service kept in memory, with
// one local player who is signed in once the client is ready.
package com.amazon.ags.api.leaderboards;

import com.amazon.ags.api.ErrorCode;
import com.amazon.ags.api.RequestResponse;

public class GetPlayerScoreResponse extends RequestResponse {

    private final int rank;
    private final long scoreValue;

    GetPlayerScoreResponse(ErrorCode error, int rank, long scoreValue) {
        super(error);
        this.rank = rank;
        this.scoreValue = scoreValue;
    }

    public int getRank() {
        return rank;
    }

    public long getScoreValue() {
        return scoreValue;
    }
}
