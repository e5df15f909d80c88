/*
 * Connects Unity script calls to the Amazon GameCircle client: static methods submit scores and
 * achievement progress, open the achievements and leaderboards overlays, and place pop-ups, while
 * login initializes the client. Unity code first stores a target GameObject name and one method
 * name per login outcome in static fields. The initialization callback later reads those fields
 * and sends a message naming the matching method to that object. Score, achievement, overlay and
 * pop-up calls all go through AmazonGamesClient.getInstance(), the client that login initializes.
 */
package com.soltebex.GameCircleUnityPlugin;

import android.util.Log;

import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesFeature;
import com.amazon.ags.api.AmazonGamesStatus;
import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.overlay.PopUpLocation;
import com.unity3d.player.UnityPlayer;

import java.util.EnumSet;

public class GameCircleUnityPluginActivity {

	/**
	 * Every name here starts empty, and callback() sends nothing while either the object name or
	 * the method name is empty.
	 */
	static String callbackGameObjectName = "";
	static String onLoginSucceededCallback = "";
	static String onCannotBindCallback = "";
	static String onCannotAuthorizeCallback = "";
	static String onNotAuthorizedCallback = "";
	static String onNotAuthenticatedCallback = "";
	static String onLoginFailedCallback = "";
	static String tag = "GameCircle Unity Plugin";

	public static void login() {
		// The initialize call runs inside LoginRunnable on the activity's UI thread, not on the
		// thread Unity called from.
		UnityPlayer.currentActivity.runOnUiThread(new LoginRunnable());
	}

	public static void submitScore(String leaderboardId, long score) {
		LeaderboardsClient lbClient = AmazonGamesClient.getInstance()
				.getLeaderboardsClient();
		lbClient.submitScore(leaderboardId, score);
	}

	public static void submitAchievement(String achievementId,
			float percentComplete) {
		AchievementsClient acClient = AmazonGamesClient.getInstance()
				.getAchievementsClient();
		acClient.updateProgress(achievementId, percentComplete);
	}

	public static void showAchievementOverlay() {
		AchievementsClient acClient = AmazonGamesClient.getInstance()
				.getAchievementsClient();
		acClient.showAchievementsOverlay();
	}

	public static void showLeaderBoardOverlay() {
		LeaderboardsClient lbClient = AmazonGamesClient.getInstance()
				.getLeaderboardsClient();
		lbClient.showLeaderboardsOverlay();
	}

	/**
	 * The values map as 0 bottom-left, 1 bottom-center, 2 bottom-right, 3 top-left and 4
	 * top-center; 5 and any other value, including negatives, fall to top-right, so alignment 7
	 * gives TOP_RIGHT.
	 */
	public static void setPopUpLocation(int alignment) {
		PopUpLocation loc;

		switch (alignment) {
		case 0:
			loc = PopUpLocation.BOTTOM_LEFT;
			break;
		case 1:
			loc = PopUpLocation.BOTTOM_CENTER;
			break;
		case 2:
			loc = PopUpLocation.BOTTOM_RIGHT;
			break;
		case 3:
			loc = PopUpLocation.TOP_LEFT;
			break;
		case 4:
			loc = PopUpLocation.TOP_CENTER;
			break;
		default:
			loc = PopUpLocation.TOP_RIGHT;
		}

		AmazonGamesClient.getInstance().setPopUpLocation(loc);
	}

	/**
	 * These setters only store strings, and the callbacks read the fields when they fire, so a
	 * name set while a login is pending is still used.
	 */
	public static void setCallbackGameObjectName(String n) {
		callbackGameObjectName = n;
	}

	public static void setLoginSucceededCallback(String n) {
		onLoginSucceededCallback = n;
	}

	public static void setCannotBindCallback(String n) {
		onCannotBindCallback = n;
	}

	public static void setCannotAuthorizeCallback(String n) {
		onCannotAuthorizeCallback = n;
	}

	public static void setNotAuthorizedCallback(String n) {
		onNotAuthorizedCallback = n;
	}

	public static void setNotAuthenticatedCallback(String n) {
		onNotAuthenticatedCallback = n;
	}

	public static void setOnLoginFailedCallback(String n) {
		onLoginFailedCallback = n;
	}

	static void callback(String c) {
		// An outcome whose method name was never set is dropped without notice, and each message
		// carries an empty string as its argument.
		if (callbackGameObjectName.length() <= 0 || c.length() <= 0)
			return;

		UnityPlayer.UnitySendMessage(callbackGameObjectName, c, "");
	}

	static class LoginRunnable implements Runnable {
		public void run() {
			// Only achievements and leaderboards are requested, matching the two clients used by
			// the static methods.
			EnumSet<AmazonGamesFeature> gameFeatures = EnumSet.of(
					AmazonGamesFeature.Achievements,
					AmazonGamesFeature.Leaderboards);

			AmazonGamesClient.initialize(
					UnityPlayer.currentActivity.getApplication(),
					new AmazonGamesCallback() {

						@Override
						public void onServiceNotReady(AmazonGamesStatus reason) {
							// With no object name set, this returns before logging, so the warning
							// below is also skipped.
							if (callbackGameObjectName.length() <= 0)
								return;

							String explanation = "Unknown";
							// Statuses outside these four cases keep the text "Unknown" and fire
							// no specific callback.
							switch (reason) {
							case CANNOT_BIND:
								explanation = "Cannot bind";
								callback(onCannotBindCallback);
								break;
							case CANNOT_AUTHORIZE:
								explanation = "Cannot authorize";
								callback(onCannotAuthorizeCallback);
								break;
							case NOT_AUTHORIZED:
								explanation = "Not authorized";
								callback(onNotAuthorizedCallback);
								break;
							case NOT_AUTHENTICATED:
								explanation = "Not Authenticated";
								callback(onNotAuthenticatedCallback);
								break;
							}
							Log.w(tag, "GameCircle login failed: " + explanation);
							// Every failure that gets past the name check reaches this line, so
							// CANNOT_BIND sends onCannotBindCallback and then
							// onLoginFailedCallback.
							callback(onLoginFailedCallback);
						}

						@Override
						public void onServiceReady() {
							callback(onLoginSucceededCallback);
						}
					}, gameFeatures);
		}
	}
}
