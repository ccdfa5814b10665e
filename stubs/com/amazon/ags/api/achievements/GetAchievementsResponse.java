// Stand-in for Amazon GameCircle, not the SDK: an in-memory game service with one local player.
package com.amazon.ags.api.achievements;

import com.amazon.ags.api.ErrorCode;
import com.amazon.ags.api.RequestResponse;

import java.util.List;

public class GetAchievementsResponse extends RequestResponse {

    private final List<Achievement> achievements;

    GetAchievementsResponse(ErrorCode error, List<Achievement> achievements) {
        super(error);
        this.achievements = achievements;
    }

    public List<Achievement> getAchievementsList() {
        return achievements;
    }
}
