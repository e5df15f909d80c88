// Stand-in for the game service's features.
package com.amazon.ags.api;

public enum AmazonGamesFeature {
	Achievements, Leaderboards
}
