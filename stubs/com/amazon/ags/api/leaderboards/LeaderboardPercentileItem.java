// Stand-in for Amazon GameCircle, not the SDK: an in-memory game service with one local player.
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
