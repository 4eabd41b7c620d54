/*
 * Opens a system screen for setting the app's live wallpaper, trying one option after another when
 * the device lacks the activity for the previous one.
 */
package com.prilaro.cube3dphotoeffects;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import livewallpaper.cube.effects1.CubeWallpaperService;

class LiveWallpaperPickerListener implements View.OnClickListener {

	final MainActivity activity;
	
	LiveWallpaperPickerListener (MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		try {
		    // First choice: the live-wallpaper preview for CubeWallpaperService itself, launched
		    // with request code 1.
		    ComponentName componentName = new ComponentName(activity, CubeWallpaperService.class);
		    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName);
		    activity.startActivityForResult(intent, 1);
		    
		} catch (ActivityNotFoundException ex1) {
		    try {
		        activity.startActivityForResult(
		            new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), 1
		        );
		    } catch (ActivityNotFoundException ex2) {
		        try {
		            // Last choice: a custom intent action. If nothing handles it either, the click
		            // has no effect.
		            Intent launchIntent = new Intent();
		            launchIntent.setAction("com.example.mydemo.Wallpaper_Activity");
		            activity.startActivity(launchIntent);
		        } catch (ActivityNotFoundException ex3) {
		        }
		    }
		}
	}

}
