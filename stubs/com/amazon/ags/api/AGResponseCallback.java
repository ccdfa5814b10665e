// Stand-in for the Amazon GameCircle SDK, not the SDK itself: a game service kept in memory, with
// one local player who is signed in once the client is ready.
package com.amazon.ags.api;

public interface AGResponseCallback<T> {

    void onComplete(T response);
}
