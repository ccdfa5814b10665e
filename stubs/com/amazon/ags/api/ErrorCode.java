// Stand-in for the Amazon GameCircle SDK, not the SDK itself: a game service kept in memory, with
// one local player who is signed in once the client is ready.
package com.amazon.ags.api;

/** NONE comes first: callers send ordinals, and 0 means success. */
public enum ErrorCode { NONE, DATA_VALIDATION_ERROR }
