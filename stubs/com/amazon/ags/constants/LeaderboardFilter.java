// Stand-in for Amazon GameCircle, not the SDK: an in-memory game service with one local player.
package com.amazon.ags.constants;

public enum LeaderboardFilter { GLOBAL_ALL_TIME, GLOBAL_WEEK, GLOBAL_DAY, FRIENDS_ALL_TIME }
