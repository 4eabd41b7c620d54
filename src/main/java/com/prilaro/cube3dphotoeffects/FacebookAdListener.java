package com.prilaro.cube3dphotoeffects;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class FacebookAdListener implements NativeAdListener {

	FacebookAdListener(BackgroundPickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Ad ad) {
		// Fills the layout only for the activity's current nativeAd. A callback for any other ad
		// object is ignored.
		if (activity.nativeAd == null || activity.nativeAd != ad) { return; }
		activity.populateNativeAd(activity.nativeAd);
	}

	@Override
	public void onError(Ad ad, AdError error) { }

	@Override
	public void b(Ad ad) { }

	@Override
	public void c(Ad ad) { }

	@Override
	public void d(Ad ad) { }

	final BackgroundPickerActivity activity;
}
