/*
 * Saves background "1", sets CubeApplication.actionType to 1 and opens the wallpaper preview,
 * closing the picker.
 */
package com.prilaro.cube3dphotoeffects;

import android.content.Intent;
import android.view.View;

class SetBackgroundAndPreviewListener implements View.OnClickListener {

	SetBackgroundAndPreviewListener(BackgroundPickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.prefsEditor.putString("wallpaper_backgrounds", "1");
		activity.prefsEditor.commit();
		Intent intent = new Intent(activity, WallpaperPreviewActivity.class);
		// The static field is set before startActivity, so it already holds 1 when the preview
		// screen is created.
		CubeApplication.actionType = 1;
		activity.startActivity(intent);
		activity.finish();
	}
	
	final BackgroundPickerActivity activity;
}
