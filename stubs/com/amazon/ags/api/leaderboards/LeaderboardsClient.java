// Stand-in for the game service's leaderboards: logs what it is handed.
package com.amazon.ags.api.leaderboards;

import android.util.Log;

public class LeaderboardsClient {
	public void submitScore(String leaderboardId, long score) {
		Log.i("GameCircle", "submitScore " + leaderboardId + " " + score);
	}

	public void showLeaderboardsOverlay() {
		Log.i("GameCircle", "showLeaderboardsOverlay");
	}
}
