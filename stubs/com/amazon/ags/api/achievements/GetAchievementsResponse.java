// Stand-in for the Amazon GameCircle SDK, not the SDK itself: a game service kept in memory, with
// one local player who is signed in once the client is ready.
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
