/*
 * Reads the crop from activity.cropView at tap time and passes it on only through CubeApplication
 * statics and a saved file, since the Intent carries no extras.
 */
package com.prilaro.cube3dphotoeffects;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * With actionType 1 it saves the crop as the background and closes. Otherwise it passes the crop
 * to CubeEditorActivity through CubeApplication.
 */
class SetWallpaperClickListener implements View.OnClickListener{

final WallpaperPreviewActivity activity;
	
	SetWallpaperClickListener(WallpaperPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (CubeApplication.actionType == 1) {
			CubeApplication.backgroundBitmap = WallpaperPreviewActivity.captureBitmap(activity.cropView);
			// Reset to 0 so the next confirm takes the editor path unless actionType is set to 1
			// again.
			CubeApplication.actionType = 0;
			activity.saveBitmap(CubeApplication.backgroundBitmap, "wallBack.jpg");
			activity.finish();
			// The toast uses the application context, which outlives the activity that was just
			// finished.
			Toast.makeText(activity.getApplicationContext(),
					"Set Background Successfully ! ! !", Toast.LENGTH_SHORT)
					.show();
		} else {
			CubeApplication.wallpaperBitmap = WallpaperPreviewActivity.captureBitmap(activity.cropView);
			Intent applyWallpaperIntent = new Intent(activity, CubeEditorActivity.class);
			if (CubeApplication.wallpaperBitmap != null) {
				activity.cropDialog.dismiss();
				// sourceType 1 and wallpaperChanged are set before CubeEditorActivity starts.
				CubeApplication.sourceType = 1;
				CubeApplication.wallpaperChanged = true;
				activity.startActivity(applyWallpaperIntent);
				activity.finish();
			} else {
				// When the capture is null, the dialog is not dismissed and the screen stays open
				// for another try.
				Toast.makeText(activity.getApplicationContext(),"Please try again!!!", Toast.LENGTH_LONG).show();
			}
		}
	}
	
}
