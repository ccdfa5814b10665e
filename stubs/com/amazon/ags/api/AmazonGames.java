// Stand-in for the Amazon GameCircle SDK, not the SDK itself: a game service kept in memory, with
// one local player who is signed in once the client is ready.
package com.amazon.ags.api;

import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;

public interface AmazonGames {

    AchievementsClient getAchievementsClient();

    LeaderboardsClient getLeaderboardsClient();
}
