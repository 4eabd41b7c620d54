/*
 * Loads a photo for WallpaperPreviewActivity. onPreExecute builds a full-screen transparent crop
 * dialog and makes its layout visible, and doInBackground calls the activity's setImage off the UI
 * thread. onPostExecute then publishes activity.selectedBitmap to CubeApplication.wallpaperBitmap
 * and the preview, and hides the layout.
 */
package com.prilaro.cube3dphotoeffects;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

class CropDialogTask extends AsyncTask <String, Void, Bitmap> {
	
	/**
	 * Set in onPreExecute and used in applyBitmap, which AsyncTask runs in that order.
	 */
	LinearLayout cropDialogLayout;
	
	final WallpaperPreviewActivity activity;
	
	CropDialogTask(WallpaperPreviewActivity activity) {
		this.activity = activity;
	}

	protected Bitmap prepareImage(String... params) {
		activity.setImage(true, activity.imagePath);
		return null;
	}

	/**
	 * The result argument is always null, so the bitmap is read from activity.selectedBitmap
	 * instead.
	 */
	protected void applyBitmap(Bitmap result) {
		CubeApplication.wallpaperBitmap = activity.selectedBitmap;
		activity.previewImageView.setImageBitmap(activity.selectedBitmap);
		cropDialogLayout.setVisibility(View.GONE);
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		return prepareImage(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		applyBitmap(result);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.cropDialog = new Dialog(activity,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		activity.cropDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		activity.cropDialog.setContentView(R.layout.dialog_crop);

		cropDialogLayout = (LinearLayout) activity.cropDialog.findViewById(R.id.linearCropDialog);
		cropDialogLayout.setVisibility(View.VISIBLE);
		
	}
}
