// Stand-in for the Amazon GameCircle SDK, not the SDK itself: a game service kept in memory, with
// one local player who is signed in once the client is ready.
package com.amazon.ags.api.player;

import com.amazon.ags.api.ErrorCode;
import com.amazon.ags.api.RequestResponse;

public class RequestPlayerResponse extends RequestResponse {

    private final Player player;

    public RequestPlayerResponse(ErrorCode error, Player player) {
        super(error);
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
