/*
 * Turns the shared wallpaper bitmap a quarter turn on each tap and shows it in the preview.
 */
package com.prilaro.cube3dphotoeffects;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

class RotateImageClickListener implements View.OnClickListener{

final WallpaperPreviewActivity activity;
	
	RotateImageClickListener(WallpaperPreviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		try {
			Matrix matrix = new Matrix();
			matrix.postRotate(90);
			// Width and height swap, so 800x600 becomes 600x800; any failure, such as a null
			// bitmap, is swallowed and leaves the image unchanged.
			CubeApplication.wallpaperBitmap = Bitmap.createBitmap(CubeApplication.wallpaperBitmap, 0, 0, CubeApplication.wallpaperBitmap.getWidth(), CubeApplication.wallpaperBitmap.getHeight(), matrix, true);
			activity.previewImageView.setImageBitmap(CubeApplication.wallpaperBitmap);
		} catch (Exception e) {
			;
		}
	}

}
