/*
 * Shows and removes a single AdMob banner in a Unity Android activity. Initialize stores the
 * activity and ad unit key and queues creation of a full-screen LinearLayout on top of the
 * content. Show and hide post runnables to the UI thread, and all of them work on the shared
 * static fields. Because these runnables run on the UI thread in the order they were posted, a
 * show queued after Initialize finds the layout already added. Show replaces any current banner,
 * sizes it from the screen width in dp, and can mark the request as coming from a test device.
 */
package com.soltebex.unityadmob;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UnityAdMobPlugin {

	private static AdView _adView;
	private static LinearLayout _baseLayout;
	private static boolean _testing;
	private static String _key;
	private static Activity _activity;

	public static void Initialize(String key, Activity a) {
		_activity = a;
		_key = key;
		_adView = null;
		_activity.runOnUiThread(new GenerateUIRunnable());

		// This reset comes after the runnable is queued, so SetTesting only takes effect when
		// called after Initialize.
		_testing = false;
	}

	public static void SetTesting(boolean testing) {
		_testing = testing;
	}

	/**
	 * The anchor goes straight to LinearLayout.setGravity, so callers pass Android Gravity flag
	 * values.
	 */
	public static void ShowBannerAd(int anchor) {
		_activity.runOnUiThread(new ShowBannerRunnable(anchor));
	}

	public static void HideAd() {
		_activity.runOnUiThread(new HideAdRunnable());
	}

	private static class GenerateUIRunnable implements Runnable {
		@Override
		public void run() {
			_baseLayout = new LinearLayout(_activity);
			LinearLayout.LayoutParams baseLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			_activity.addContentView(_baseLayout, baseLayoutParams);
		}
	}

	private static class HideAdRunnable implements Runnable {
		@Override
		public void run() {
			// Hiding when no banner is shown does nothing.
			if (_adView != null) {
				_baseLayout.removeView(_adView);
				_adView.destroy();
				_adView = null;
			}
		}
	}

	private static class ShowBannerRunnable implements Runnable {

		private int _gravity;

		public ShowBannerRunnable(int gravity) {
			_gravity = gravity;
		}

		@Override
		public void run() {
			int adWidth;
			AdSize adSize;

			// Removing and destroying the old banner first keeps at most one AdView in the layout.
			if (_adView != null) {
				_baseLayout.removeView(_adView);
				_adView.destroy();
				_adView = null;
			}

			_baseLayout.setGravity(_gravity);

			adSize = AdSize.IAB_BANNER;
			float density = _activity.getResources().getDisplayMetrics().density;
			// Display.getSize only exists from API 13, so older devices use getWidth instead.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
				adWidth = _activity.getWindowManager().getDefaultDisplay()
						.getWidth();
			} else {
				Point point = new Point();
				_activity.getWindowManager().getDefaultDisplay().getSize(point);
				adWidth = point.x;
			}
			// This converts pixels to dp: 1080 px at density 3.0 gives 360 dp and a BANNER, while
			// 1536 px at 2.0 gives 768 dp and an IAB_BANNER.
			int deviceDPWidth = Math.round(adWidth / density);

			if (deviceDPWidth >= 468) {
				adSize = AdSize.IAB_BANNER;
			} else {
				adSize = AdSize.BANNER;
			}

			_adView = new AdView(_activity, adSize, _key);
			AdRequest adRequest = new AdRequest();
			if (_testing) {
				adRequest.addTestDevice(AdRequest.TEST_EMULATOR);

				// The test device ID is the upper-case MD5 hash of the
				// Android ID
				String androidId = Settings.Secure.getString(
						_activity.getContentResolver(),
						Settings.Secure.ANDROID_ID);
				String deviceId;
				try {
					MessageDigest digest = MessageDigest.getInstance("MD5");
					// Uses androidId.length() as the byte count, which matches only while the ID is
					// single-byte text.
					digest.update(androidId.getBytes(), 0, androidId.length());
					// BigInteger(1, ...) reads the digest as a positive number, and %032X pads it
					// to 32 hex digits, so a hash that starts with zero bytes keeps its full
					// width.
					deviceId = String.format("%032X", new BigInteger(1,
							digest.digest()));
				} catch (NoSuchAlgorithmException e) {
					deviceId = androidId.substring(0, 32);
				}
				adRequest.addTestDevice(deviceId);
			}
			_adView.loadAd(adRequest);

			_baseLayout.addView(_adView);
		}
	}
}
