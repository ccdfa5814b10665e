// Stand-in for Amazon GameCircle, not the SDK: an in-memory game service with one local player.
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
