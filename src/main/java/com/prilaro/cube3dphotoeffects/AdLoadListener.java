package com.prilaro.cube3dphotoeffects;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Native ad callbacks for CubeEditorActivity. Only a(...) acts; the others, including onError, do nothing.
 */
class AdLoadListener implements NativeAdListener {

		final CubeEditorActivity activity;
		
		AdLoadListener(CubeEditorActivity activity) {
			this.activity = activity;
		}

		@Override
		public void d(Ad ad) {
			
		}

		@Override
		public void c(Ad ad) {
			
		}

		@Override
		public void b(Ad ad) {
			
		}

		@Override
		public void a(Ad ad) {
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
