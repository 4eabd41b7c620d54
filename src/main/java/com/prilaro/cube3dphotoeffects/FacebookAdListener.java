package com.prilaro.cube3dphotoeffects;

import com.facebook.ads.a_2;
import com.facebook.ads.ao;
import com.facebook.ads.h;

class FacebookAdListener implements ao {

	FacebookAdListener(BackgroundPickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(a_2 ad) {
		// Fills the layout only for the activity's current nativeAd. A callback for any other ad
		// object is ignored.
		if (activity.nativeAd == null || activity.nativeAd != ad) { return; }
		activity.populateNativeAd(activity.nativeAd);
	}

	@Override
	public void a(a_2 ad, h error) { }

	@Override
	public void b(a_2 ad) { }

	@Override
	public void c(a_2 ad) { }

	@Override
	public void d(a_2 ad) { }

	final BackgroundPickerActivity activity;
}
