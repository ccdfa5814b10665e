// Stand-in for Amazon GameCircle, not the SDK: an in-memory game service with one local player.
package com.amazon.ags.api.achievements;

import com.amazon.ags.api.ErrorCode;
import com.amazon.ags.api.RequestResponse;

public class UpdateProgressResponse extends RequestResponse {

    private final boolean newlyUnlocked;

    UpdateProgressResponse(ErrorCode error, boolean newlyUnlocked) {
        super(error);
        this.newlyUnlocked = newlyUnlocked;
    }

    public boolean isNewlyUnlocked() {
        return newlyUnlocked;
    }
}
