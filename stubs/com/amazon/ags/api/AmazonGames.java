// Stand-in for Amazon GameCircle, not the SDK: an in-memory game service with one local player.
package com.amazon.ags.api;

import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;

public interface AmazonGames {

    AchievementsClient getAchievementsClient();

    LeaderboardsClient getLeaderboardsClient();
}
