// Stand-in for the Amazon GameCircle SDK, not the SDK itself: a game service kept in memory, with
// one local player who is signed in once the client is ready.
package com.amazon.ags.constants;

public enum LeaderboardFilter { GLOBAL_ALL_TIME, GLOBAL_WEEK, GLOBAL_DAY, FRIENDS_ALL_TIME }
