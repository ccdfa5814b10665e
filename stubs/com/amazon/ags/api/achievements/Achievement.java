// Stand-in for Amazon GameCircle, not the SDK: an in-memory game service with one local player.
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
