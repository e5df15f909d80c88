/*
 * Checks the AdMob plug-in's banner handling under Robolectric. Initialize puts one full-screen
 * LinearLayout over the activity's content view. ShowBannerAd places a stub AdView in it with the
 * given gravity, HideAd takes the banner out again, and SetTesting adds test devices to the
 * request. Results are read from the view tree and from the "AdMob" tag the stub AdView logs to,
 * with the newest entry taken as the answer.
 */
package com.soltebex.unityadmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityAdMobPluginTest {
	private Activity activity;
	private ViewGroup content;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The activity sets no layout of its own, so the plug-in's layout is the only child this
		// frame holds.
		content = activity.findViewById(android.R.id.content);
		UnityAdMobPlugin.Initialize("unit", activity);
	}

	private LinearLayout base() {
		return (LinearLayout) content.getChildAt(0);
	}

	private static String lastAdLog() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdMob");
		// Throws if nothing has been logged under AdMob yet; only the newest entry is compared.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void initializeLaysOneFullScreenLayoutOverTheContent() {
		assertEquals(1, content.getChildCount());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, base().getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, base().getLayoutParams().height);
	}

	@Test
	public void showBannerAdPlacesOneBannerAndReplacesIt() {
		UnityAdMobPlugin.ShowBannerAd(Gravity.CENTER);
		View first = base().getChildAt(0);
		assertTrue(first instanceof AdView);
		assertEquals(Gravity.CENTER, base().getGravity());
		assertEquals("loadAd unit BANNER test devices []", lastAdLog());
		// A second show is expected to swap in a new AdView, not add one beside the first, and to
		// take the new gravity.
		UnityAdMobPlugin.ShowBannerAd(Gravity.TOP | Gravity.LEFT);
		assertEquals(1, base().getChildCount());
		assertNotSame(first, base().getChildAt(0));
		assertEquals(Gravity.TOP | Gravity.LEFT, base().getGravity());
	}

	/**
	 * At 480dp wide the plug-in is expected to ask for IAB_BANNER instead of BANNER.
	 */
	@Test
	@Config(qualifiers = "w480dp")
	public void showBannerAdTakesTheIabBannerOnWideScreens() {
		UnityAdMobPlugin.ShowBannerAd(Gravity.CENTER);
		assertEquals("loadAd unit IAB_BANNER test devices []", lastAdLog());
	}

	@Test
	public void hideAdRemovesAndDestroysTheBanner() {
		UnityAdMobPlugin.ShowBannerAd(Gravity.CENTER);
		UnityAdMobPlugin.HideAd();
		assertEquals(0, base().getChildCount());
		assertEquals("destroy unit", lastAdLog());
		// A second HideAd with no banner must log nothing more, so the only two AdMob entries are
		// the loadAd and the one destroy.
		UnityAdMobPlugin.HideAd();
		assertEquals(2, ShadowLog.getLogsForTag("AdMob").size());
	}

	@Test
	public void setTestingAddsTheEmulatorAndTheHashedAndroidId() {
		// Setting ANDROID_ID before SetTesting fixes which hashed ID the assertion expects after
		// TEST_EMULATOR.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
		UnityAdMobPlugin.SetTesting(true);
		UnityAdMobPlugin.ShowBannerAd(Gravity.CENTER);
		assertEquals("loadAd unit BANNER test devices [TEST_EMULATOR, 900150983CD24FB0D6963F7D28E17F72]", lastAdLog());
	}
}
