// Stand-in for Amazon GameCircle, not the SDK: an in-memory game service with one local player.
package com.amazon.ags.api.achievements;

import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.ErrorCode;
import com.amazon.ags.api.RequestResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Knows the achievements whose progress was updated; each keeps its highest progress. */
public class AchievementsClient {

    private final Map<String, Achievement> achievements = new LinkedHashMap<String, Achievement>();

    public AGResponseHandle<UpdateProgressResponse> updateProgress(String achievementId, float percentComplete,
            String userData) {
        final Achievement kept = achievements.get(achievementId);
        final boolean wasUnlocked = kept != null && kept.isUnlocked();
        if (kept == null || percentComplete > kept.getProgress()) {
            // Progress only ever rises here; a lower value leaves the kept achievement as it was.
            achievements.put(achievementId, new Achievement(achievementId, percentComplete));
        }
        final boolean newlyUnlocked = !wasUnlocked && achievements.get(achievementId).isUnlocked();
        return new AGResponseHandle<UpdateProgressResponse>(new UpdateProgressResponse(ErrorCode.NONE, newlyUnlocked));
    }

    /**
     * An achievement whose progress was never updated gives DATA_VALIDATION_ERROR and a null
     * achievement here, unlike the real service, which knows every achievement defined for the
     * game.
     */
    public AGResponseHandle<GetAchievementResponse> getAchievement(String achievementId, String userData) {
        final Achievement achievement = achievements.get(achievementId);
        return new AGResponseHandle<GetAchievementResponse>(new GetAchievementResponse(
                achievement == null ? ErrorCode.DATA_VALIDATION_ERROR : ErrorCode.NONE, achievement));
    }

    public AGResponseHandle<GetAchievementsResponse> getAchievements(String userData) {
        final List<Achievement> list = new ArrayList<Achievement>(achievements.values());
        return new AGResponseHandle<GetAchievementsResponse>(new GetAchievementsResponse(ErrorCode.NONE, list));
    }

    public AGResponseHandle<RequestResponse> showAchievementsOverlay(String userData) {
        return AmazonGamesClient.showOverlay("showAchievementsOverlay");
    }
}
