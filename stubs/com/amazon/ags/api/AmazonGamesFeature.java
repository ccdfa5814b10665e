// Stand-in for Amazon GameCircle, not the SDK: an in-memory game service with one local player.
package com.amazon.ags.api;

public enum AmazonGamesFeature { Achievements, Leaderboards }
