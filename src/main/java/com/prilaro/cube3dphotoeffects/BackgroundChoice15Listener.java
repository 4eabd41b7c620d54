/*
 * Records background "15" under the wallpaper_backgrounds preference when clicked, shows a
 * confirmation toast and closes the picker activity.
 */
package com.prilaro.cube3dphotoeffects;

import android.view.View;
import android.widget.Toast;

class BackgroundChoice15Listener implements View.OnClickListener {

	BackgroundChoice15Listener(BackgroundPickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The value is written as text; the other choice listeners use "2" to "16" under this key.
		activity.prefsEditor.putString("wallpaper_backgrounds", "15");
		activity.prefsEditor.commit();
		Toast.makeText(activity.getApplicationContext(), "Set Background Successfully ! ! !", Toast.LENGTH_SHORT).show();
		activity.finish();
	}
	
	final BackgroundPickerActivity activity;
}
