// Stand-in for the ad service's InterstitialAd: a load succeeds at once; show has nothing to show and closes.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public void show() {
		loaded = false;
		if (listener != null) {
			// Runs at once; the library waits until the ad closes.
			listener.onAdClosed();
		}
	}
}
