/*
 * Runs both plug-ins against the stubs in one Robolectric test that asserts nothing, so its only
 * output is the log it prints. Callback names are set before login, and Initialize comes before
 * the other ad calls, as in the unit tests.
 */
package com.soltebex;

import android.app.Activity;
import android.provider.Settings;
import android.view.Gravity;

import com.soltebex.GameCircleUnityPlugin.GameCircleUnityPluginActivity;
import com.soltebex.unityadmob.UnityAdMobPlugin;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Does Unity's part: calls each plug-in method once, as a Unity script would. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() {
		// Sends Robolectric's log to standard output, so each line the stubs log appears while the
		// test runs.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
		// Gives the device a fixed ANDROID_ID, so SetTesting has an ID to hash into its test
		// device list.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");

		GameCircleUnityPluginActivity.setCallbackGameObjectName("GameCircle");
		GameCircleUnityPluginActivity.setLoginSucceededCallback("OnLoginSucceeded");
		GameCircleUnityPluginActivity.setCannotBindCallback("OnCannotBind");
		GameCircleUnityPluginActivity.setCannotAuthorizeCallback("OnCannotAuthorize");
		GameCircleUnityPluginActivity.setNotAuthorizedCallback("OnNotAuthorized");
		GameCircleUnityPluginActivity.setNotAuthenticatedCallback("OnNotAuthenticated");
		GameCircleUnityPluginActivity.setOnLoginFailedCallback("OnLoginFailed");
		// Must come after the callback setters, because the stub client answers inside this call
		// and sends the callbacks at once.
		GameCircleUnityPluginActivity.login();
		GameCircleUnityPluginActivity.submitScore("highscores", 1200);
		GameCircleUnityPluginActivity.submitAchievement("first_win", 50f);
		GameCircleUnityPluginActivity.showAchievementOverlay();
		GameCircleUnityPluginActivity.showLeaderBoardOverlay();
		GameCircleUnityPluginActivity.setPopUpLocation(1);

		UnityAdMobPlugin.Initialize("ad-unit", activity);
		UnityAdMobPlugin.SetTesting(true);
		// Gravity.BOTTOM becomes the gravity of the full-screen layout that Initialize added,
		// which places the banner along its bottom edge.
		UnityAdMobPlugin.ShowBannerAd(Gravity.BOTTOM);
		UnityAdMobPlugin.HideAd();
	}
}
