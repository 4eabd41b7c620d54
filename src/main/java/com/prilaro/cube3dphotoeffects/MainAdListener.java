package com.prilaro.cube3dphotoeffects;

import com.facebook.ads.a_2;
import com.facebook.ads.ao;
import com.facebook.ads.h;

/**
 * Callbacks for the ad held in MainActivity.nativeAd.
 */
class MainAdListener implements ao {
	
	final MainActivity activity;
	
	MainAdListener (MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(a_2 ad) {
		if (activity.nativeAd == null || activity.nativeAd != ad) {
            // Ignore callbacks for an ad that is not the current one
            return;
        }
        activity.populateNativeAd(activity.nativeAd);
	}

	/**
	 * The remaining callbacks, including the error one, take no action.
	 */
	@Override
	public void a(a_2 ad, h error) {
		
	}

	@Override
	public void b(a_2 ad) {
	}

	@Override
	public void c(a_2 ad) {
	}

	@Override
	public void d(a_2 ad) {
	}

}
