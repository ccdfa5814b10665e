// Stand-in for Amazon GameCircle, not the SDK: an in-memory game service with one local player.
package com.amazon.ags.api.achievements;

import com.amazon.ags.api.ErrorCode;
import com.amazon.ags.api.RequestResponse;

public class GetAchievementResponse extends RequestResponse {

    private final Achievement achievement;

    GetAchievementResponse(ErrorCode error, Achievement achievement) {
        super(error);
        this.achievement = achievement;
    }

    public Achievement getAchievement() {
        return achievement;
    }
}
