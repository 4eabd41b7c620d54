/*
 * Leaves the splash screen for MainActivity and finishes the splash activity.
 */
package com.prilaro.cube3dphotoeffects;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

class OpenMainActivityListener implements View.OnClickListener {

	OpenMainActivityListener(SplashActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		// setFlags replaces any earlier flags, so CLEAR_TOP has to be added afterwards with
		// addFlags rather than set.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
	
	final SplashActivity activity;
}
