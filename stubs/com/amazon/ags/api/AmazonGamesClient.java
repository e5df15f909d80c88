// Stand-in for the game service's client: ready at once, or not ready for notReadyStatus when it is set.
package com.amazon.ags.api;

import android.app.Application;
import android.util.Log;

import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.overlay.PopUpLocation;

import java.util.EnumSet;

public class AmazonGamesClient {
	public static AmazonGamesStatus notReadyStatus;
	private static AmazonGamesClient instance;

	public static void initialize(Application application, AmazonGamesCallback callback,
			EnumSet<AmazonGamesFeature> features) {
		instance = new AmazonGamesClient();
		// Answers the callback before initialize returns; the real client binds to a service and
		// answers later.
		if (notReadyStatus == null)
			callback.onServiceReady();
		else
			callback.onServiceNotReady(notReadyStatus);
	}

	public static AmazonGamesClient getInstance() {
		return instance;
	}

	public LeaderboardsClient getLeaderboardsClient() {
		return new LeaderboardsClient();
	}

	public AchievementsClient getAchievementsClient() {
		return new AchievementsClient();
	}

	public void setPopUpLocation(PopUpLocation location) {
		Log.i("GameCircle", "setPopUpLocation " + location);
	}
}
