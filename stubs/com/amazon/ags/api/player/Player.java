// Stand-in for the Amazon GameCircle SDK, not the SDK itself: a game service kept in memory, with
// one local player who is signed in once the client is ready.
package com.amazon.ags.api.player;

public class Player {

    private final String playerId;
    private final String alias;

    public Player(String playerId, String alias) {
        this.playerId = playerId;
        this.alias = alias;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getAlias() {
        return alias;
    }
}
