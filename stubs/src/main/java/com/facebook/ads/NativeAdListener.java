// Stand-in for the ad service's NativeAdListener: a(Ad) is told that an ad loaded.
package com.facebook.ads;

public interface NativeAdListener {
	void a(Ad ad);

	void b(Ad ad);

	void c(Ad ad);

	void d(Ad ad);

	void onError(Ad ad, AdError error);
}
