/*
 * Asks the start activity to load a new interstitial each time the current one is closed.
 */
package com.prilaro.cube3dphotoeffects;

import com.google.android.gms.ads.AdListener;

class InterstitialCloseListener extends AdListener {
	final StartActivity activity;
	
	InterstitialCloseListener (StartActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onAdClosed() {
		activity.loadInterstitial();
    }

}
