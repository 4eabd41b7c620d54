/*
 * Native ad callback for MainActivity that passes the ad it is waiting for to populateNativeAd
 * once that ad has loaded. Errors, clicks, impressions and media downloads are ignored.
 */
package com.prilaro.cube3dphotoeffects;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class MainAdListener implements NativeAdListener {
	
	final MainActivity activity;
	
	MainAdListener (MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded(Ad ad) {
		if (activity.nativeAd == null || activity.nativeAd != ad) {
            // Ignore callbacks for an ad that is not the current one
            return;
        }
        activity.populateNativeAd(activity.nativeAd);
	}

	@Override
	public void onError(Ad ad, AdError error) {
		
	}

	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onLoggingImpression(Ad ad) {
	}

	@Override
	public void onMediaDownloaded(Ad ad) {
	}

}
