// Stand-in for the Amazon GameCircle SDK, not the SDK itself: a game service kept in memory, with
// one local player who is signed in once the client is ready.
package com.amazon.ags.api.achievements;

public class Achievement {

    private final String id;
    private final float progress;

    Achievement(String id, float progress) {
        this.id = id;
        this.progress = progress;
    }

    public String getId() {
        return id;
    }

    public float getProgress() {
        return progress;
    }

    public boolean isUnlocked() {
        return progress >= 100.0f;
    }
}
