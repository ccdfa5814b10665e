// Stand-in for Amazon GameCircle, not the SDK: an in-memory game service with one local player.
package com.amazon.ags.api;

/** NONE comes first: callers send ordinals, and 0 means success. */
public enum ErrorCode { NONE, DATA_VALIDATION_ERROR }
