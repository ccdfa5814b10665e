// Stand-in for the Amazon GameCircle SDK, not the SDK itself: a game service kept in memory, with
// one local player who is signed in once the client is ready.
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
