// Stand-in for Amazon GameCircle, not the SDK: an in-memory game service with one local player.
package com.amazon.ags.api.player;

import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.api.ErrorCode;

public class PlayerClient {

    private final Player localPlayer;

    public PlayerClient(Player localPlayer) {
        this.localPlayer = localPlayer;
    }

    /** The local player is signed in while the client exists, and the listener is told so. */
    public void setSignedInListener(AGSignedInListener listener) {
        listener.onSignedInStateChange(true);
    }

    public AGResponseHandle<RequestPlayerResponse> getLocalPlayer(String userData) {
        return new AGResponseHandle<RequestPlayerResponse>(new RequestPlayerResponse(ErrorCode.NONE, localPlayer));
    }
}
