// Stand-in for the game service's achievements: logs what it is handed.
package com.amazon.ags.api.achievements;

import android.util.Log;

public class AchievementsClient {
	public void updateProgress(String achievementId, float percentComplete) {
		Log.i("GameCircle", "updateProgress " + achievementId + " " + percentComplete);
	}

	public void showAchievementsOverlay() {
		Log.i("GameCircle", "showAchievementsOverlay");
	}
}
