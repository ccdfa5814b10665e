// Stand-in for the Amazon GameCircle SDK, not the SDK itself: a game service kept in memory, with
// one local player who is signed in once the client is ready.
package com.amazon.ags.api.leaderboards;

import com.amazon.ags.api.player.Player;

public class LeaderboardPercentileItem {

    private final Player player;
    private final long playerScore;
    private final int percentile;

    LeaderboardPercentileItem(Player player, long playerScore, int percentile) {
        this.player = player;
        this.playerScore = playerScore;
        this.percentile = percentile;
    }

    public Player getPlayer() {
        return player;
    }

    public long getPlayerScore() {
        return playerScore;
    }

    public int getPercentile() {
        return percentile;
    }
}
