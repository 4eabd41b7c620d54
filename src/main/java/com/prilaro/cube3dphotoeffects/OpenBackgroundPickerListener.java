/*
 * Opens the background picker from the main screen and then asks the main activity to show its
 * interstitial ad.
 */
package com.prilaro.cube3dphotoeffects;

import android.content.Intent;
import android.view.View;

class OpenBackgroundPickerListener implements View.OnClickListener {

	OpenBackgroundPickerListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BackgroundPickerActivity.class);
		activity.startActivity(intent);
		activity.showInterstitial();
	}
	
	final MainActivity activity;
}
