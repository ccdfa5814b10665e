// Stand-in for the Amazon GameCircle SDK, not the SDK itself: a game service kept in memory, with
// one local player who is signed in once the client is ready.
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
