// Stand-in for Amazon GameCircle, not the SDK: an in-memory game service with one local player.
package com.amazon.ags.api.leaderboards;

import com.amazon.ags.api.ErrorCode;
import com.amazon.ags.api.RequestResponse;

import java.util.List;

public class GetScoresResponse extends RequestResponse {

    private final List<Score> scores;

    GetScoresResponse(ErrorCode error, List<Score> scores) {
        super(error);
        this.scores = scores;
    }

    public List<Score> getScores() {
        return scores;
    }
}
