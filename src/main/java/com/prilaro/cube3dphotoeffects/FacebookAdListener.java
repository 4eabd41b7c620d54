/*
 * Displays the background picker's native ad once it loads; errors, clicks, impressions and media
 * downloads are ignored.
 */
package com.prilaro.cube3dphotoeffects;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class FacebookAdListener implements NativeAdListener {

	FacebookAdListener(BackgroundPickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Only the exact instance still held in activity.nativeAd is populated, so an ad that was
		// replaced or cleared is dropped.
		if (activity.nativeAd == null || activity.nativeAd != ad) { return; }
		activity.populateNativeAd(activity.nativeAd);
	}

	@Override
	public void onError(Ad ad, AdError error) { }

	@Override
	public void onAdClicked(Ad ad) { }

	@Override
	public void onLoggingImpression(Ad ad) { }

	@Override
	public void onMediaDownloaded(Ad ad) { }

	final BackgroundPickerActivity activity;
}
