package com.prilaro.cube3dphotoeffects;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Banner ad callbacks for WallpaperPreviewActivity. Only onAdLoaded acts; the others, including onError, do nothing.
 */
class BannerAdListener implements NativeAdListener {

	final WallpaperPreviewActivity activity;
	
	BannerAdListener(WallpaperPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMediaDownloaded(Ad ad) {
		
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		
	}

	@Override
	public void onAdClicked(Ad ad) {
		
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Ignore callbacks for any ad other than the current one
		if (activity.bannerAd == null || activity.bannerAd != ad) {
			return;
		}
		// Inflate Banner Ad into Container
		activity.populateBannerAd(activity.bannerAd);
	}

	@Override
	public void onError(Ad ad, AdError error) {
		
	}
	
}
