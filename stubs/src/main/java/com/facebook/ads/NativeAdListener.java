// Stand-in for the ad service's NativeAdListener: onAdLoaded(Ad) is told that an ad loaded.
package com.facebook.ads;

public interface NativeAdListener {
	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);

	void onLoggingImpression(Ad ad);

	void onMediaDownloaded(Ad ad);

	void onError(Ad ad, AdError error);
}
