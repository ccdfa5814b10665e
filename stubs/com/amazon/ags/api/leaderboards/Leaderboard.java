// Stand-in for Amazon GameCircle, not the SDK: an in-memory game service with one local player.
package com.amazon.ags.api.leaderboards;

public class Leaderboard {

    private final String id;

    Leaderboard(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
