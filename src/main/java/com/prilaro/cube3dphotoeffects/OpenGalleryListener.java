/*
 * Launches CubeEditorActivity from the main screen, then triggers the main activity's interstitial
 * ad.
 */
package com.prilaro.cube3dphotoeffects;

import android.content.Intent;
import android.view.View;

class OpenGalleryListener implements View.OnClickListener {

	OpenGalleryListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, CubeEditorActivity.class));
		activity.showInterstitial();
	}
	
	final MainActivity activity;
}
