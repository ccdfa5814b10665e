// Stand-in for the Amazon GameCircle SDK, not the SDK itself: a game service kept in memory, with
// one local player who is signed in once the client is ready.
package com.amazon.ags.api;

/** Holds a response that is ready, and hands it to the callback when that is set. */
public class AGResponseHandle<T> {

    private final T response;

    public AGResponseHandle(T response) {
        this.response = response;
    }

    public void setCallback(AGResponseCallback<T> callback) {
        callback.onComplete(response);
    }
}
