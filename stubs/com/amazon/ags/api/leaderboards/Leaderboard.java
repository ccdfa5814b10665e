// Stand-in for the Amazon GameCircle SDK, not the SDK itself: a game service kept in memory, with
// one local player who is signed in once the client is ready.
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
