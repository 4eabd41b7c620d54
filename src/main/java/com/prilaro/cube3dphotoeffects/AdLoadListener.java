package com.prilaro.cube3dphotoeffects;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Native ad callbacks for CubeEditorActivity. Only onAdLoaded acts; the others, including onError, do nothing.
 */
class AdLoadListener implements NativeAdListener {

		final CubeEditorActivity activity;
		
		AdLoadListener(CubeEditorActivity activity) {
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
			if (activity.nativeAd == null || activity.nativeAd != ad) {
				return;
			}
			// Inflate Native Ad into Container
			activity.populateNativeAd(activity.nativeAd);
		}

		@Override
		public void onError(Ad ad, AdError error) {
			
		}
		
	}
