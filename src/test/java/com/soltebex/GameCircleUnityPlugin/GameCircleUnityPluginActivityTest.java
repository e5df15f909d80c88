/*
 * Checks the GameCircle plug-in's static Unity bridge against the stub client under Robolectric.
 * Login outcomes are steered through the stub's static notReadyStatus and read back from the
 * "Unity" tag, where the stub UnityPlayer logs each message as Object.Method(message). The other
 * calls are read from the "GameCircle" tag that the stub clients log to. Because the plug-in's
 * settings and the stub's status are static, setUp resets them before every test.
 */
package com.soltebex.GameCircleUnityPlugin;

import static com.amazon.ags.api.AmazonGamesStatus.*;
import static com.soltebex.GameCircleUnityPlugin.GameCircleUnityPluginActivity.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesStatus;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameCircleUnityPluginActivityTest {

	@Before
	public void setUp() {
		// Gives the static UnityPlayer.currentActivity a live activity before any plug-in call,
		// since no Unity player exists in these tests.
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		setCallbackGameObjectName("Game");
		setLoginSucceededCallback("OnReady");
		setCannotBindCallback("OnCannotBind");
		setCannotAuthorizeCallback("OnCannotAuthorize");
		setNotAuthorizedCallback("OnNotAuthorized");
		setNotAuthenticatedCallback("OnNotAuthenticated");
		setOnLoginFailedCallback("OnFailed");
		// Runs one ready login and then clears the log, so a status left by an earlier test goes
		// back to null and no old entries leak into the next assertions.
		sentAfterLogin(null);
	}

	private static List<String> logged(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		// Clearing after each read means the next call sees only what happened since;
		// ShadowLog.clear drops the entries of every tag, not just this one.
		ShadowLog.clear();
		return messages;
	}

	private static List<String> sentAfterLogin(AmazonGamesStatus status) {
		// With null the stub client answers ready; with any status it answers not ready with that
		// status, before login returns.
		AmazonGamesClient.notReadyStatus = status;
		login();
		return logged("Unity");
	}

	@Test
	public void loginSendsTheCallbacksForTheServiceAnswer() {
		assertEquals(asList("Game.OnReady()"), sentAfterLogin(null));
		// Each named failure is expected to send its own callback first and then the general
		// failure one, while UNKNOWN gets only the general one.
		assertEquals(asList("Game.OnCannotBind()", "Game.OnFailed()"), sentAfterLogin(CANNOT_BIND));
		assertEquals(asList("Game.OnCannotAuthorize()", "Game.OnFailed()"), sentAfterLogin(CANNOT_AUTHORIZE));
		assertEquals(asList("Game.OnNotAuthorized()", "Game.OnFailed()"), sentAfterLogin(NOT_AUTHORIZED));
		assertEquals(asList("Game.OnNotAuthenticated()", "Game.OnFailed()"), sentAfterLogin(NOT_AUTHENTICATED));
		assertEquals(asList("Game.OnFailed()"), sentAfterLogin(UNKNOWN));
	}

	@Test
	public void loginSkipsUnsetCallbacksAndSendsNothingWithoutAGameObject() {
		// An empty callback name is expected to skip just that message, while an empty GameObject
		// name silences every callback.
		setCannotBindCallback("");
		assertEquals(asList("Game.OnFailed()"), sentAfterLogin(CANNOT_BIND));
		setCallbackGameObjectName("");
		assertEquals(asList(), sentAfterLogin(null));
		assertEquals(asList(), sentAfterLogin(CANNOT_AUTHORIZE));
	}

	@Test
	public void submitScoreReachesTheLeaderboard() {
		submitScore("board", 1200L);
		assertEquals(asList("submitScore board 1200"), logged("GameCircle"));
	}

	@Test
	public void submitAchievementReachesTheAchievement() {
		submitAchievement("first", 50f);
		assertEquals(asList("updateProgress first 50.0"), logged("GameCircle"));
	}

	@Test
	public void eachOverlayOpensItsOwn() {
		showAchievementOverlay();
		assertEquals(asList("showAchievementsOverlay"), logged("GameCircle"));
		showLeaderBoardOverlay();
		assertEquals(asList("showLeaderboardsOverlay"), logged("GameCircle"));
	}

	@Test
	public void setPopUpLocationMapsZeroToFourAndElseTopRight() {
		// Alignments -1 through 5 give seven calls: 0 to 4 are expected as BOTTOM_LEFT,
		// BOTTOM_CENTER, BOTTOM_RIGHT, TOP_LEFT and TOP_CENTER, and both -1 and 5 fall back to
		// TOP_RIGHT.
		for (int alignment = -1; alignment <= 5; alignment++)
			setPopUpLocation(alignment);
		assertEquals(asList("setPopUpLocation TOP_RIGHT", "setPopUpLocation BOTTOM_LEFT",
				"setPopUpLocation BOTTOM_CENTER", "setPopUpLocation BOTTOM_RIGHT", "setPopUpLocation TOP_LEFT",
				"setPopUpLocation TOP_CENTER", "setPopUpLocation TOP_RIGHT"), logged("GameCircle"));
	}
}
