package com.prilaro.cube3dphotoeffects;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
	AdClosedListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAdClosed() { activity.loadInterstitial(); }
	
	final HomeActivity activity;
}
