/*
 * Asks the main activity to load a fresh interstitial each time the shown one is closed.
 */
package com.prilaro.cube3dphotoeffects;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
	AdClosedListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAdClosed() { activity.loadInterstitial(); }
	
	final MainActivity activity;
}
