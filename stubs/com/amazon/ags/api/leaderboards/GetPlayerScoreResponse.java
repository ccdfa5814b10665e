// Stand-in for Amazon GameCircle, not the SDK: an in-memory game service with one local player.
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
