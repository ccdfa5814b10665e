// Stand-in for Amazon GameCircle, not the SDK: an in-memory game service with one local player.
package com.amazon.ags.api;

/** Holds a response that is ready, and hands it to the callback when that is set. */
public class AGResponseHandle<T> {

    private final T response;

    public AGResponseHandle(T response) {
        this.response = response;
    }

    /**
     * This calls back at once, while the real SDK calls back when the request completes.
     */
    public void setCallback(AGResponseCallback<T> callback) {
        callback.onComplete(response);
    }
}
