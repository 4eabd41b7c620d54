package com.prilaro.cube3dphotoeffects;

import android.view.View;

/**
 * Finishes the SplashActivity activity it was given.
 */
class CloseClickListener implements View.OnClickListener {
	
	final SplashActivity activity;
	
	CloseClickListener(SplashActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View view) {
		activity.finish();
	}
	
}
