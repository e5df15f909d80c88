// Stand-in for the ad service's banner: an empty view that logs the requests it is given.
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private final AdSize size;
	private final String adUnitId;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.size = size;
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("AdMob", "loadAd " + adUnitId + " " + size + " test devices " + request.testDevices);
	}

	public void destroy() {
		Log.i("AdMob", "destroy " + adUnitId);
	}
}
