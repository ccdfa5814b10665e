// Stand-in for the Amazon GameCircle SDK, not the SDK itself: a game service kept in memory, with
// one local player who is signed in once the client is ready.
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
