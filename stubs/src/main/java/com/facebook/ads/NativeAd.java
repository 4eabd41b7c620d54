// Stand-in for the ad service's NativeAd: no ad server, so a load reports an ad with no content.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
	private NativeAdListener listener;

	public NativeAd(Context context, String placementId) {
	}

	public void setAdListener(NativeAdListener listener) {
		this.listener = listener;
	}

	/** Loads the ad: with nothing to fetch, it is loaded at once. */
	public void loadAd() {
		if (listener != null) {
			// Synchronous here; the library fetches over the network and calls back later, or
			// calls onError.
			listener.onAdLoaded(this);
		}
	}

	/** Unregisters the views of an earlier registerViewForInteraction. */
	public void unregisterView() {
	}

	public String getAdvertiserName() {
		return "";
	}

	public String getAdBodyText() {
		return "";
	}

	public String getAdSocialContext() {
		return "";
	}

	public String getAdCallToAction() {
		return "";
	}

	public String getSponsoredTranslation() {
		return "";
	}

	public boolean hasCallToAction() {
		return false;
	}

	public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
	}
}
