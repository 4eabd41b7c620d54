/*
 * Loads the chosen photo for one cube face of CubeEditorActivity. onPreExecute shows a
 * LoadingDialog, and doInBackground calls the activity's setImage off the UI thread. onPostExecute
 * saves activity.selectedBitmap under that face's file name, shows it on the matching image view
 * and flags the change in SharedPreferences.
 */
package com.prilaro.cube3dphotoeffects;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;

class WallpaperLoadTask extends AsyncTask <String, Void, Bitmap> {
	
	final CubeEditorActivity activity;
	
	LoadingDialog progressDialog;

	WallpaperLoadTask(CubeEditorActivity activity) {
		this.activity = activity;
	}

	protected Bitmap prepareImage(String... wallPath) {
		activity.setImage(true, activity.imagePath);
		return null;
	}

	/**
	 * The argument is always null, and the bitmap comes from activity.selectedBitmap. A cubeType
	 * of 3, for example, writes acme_cube3.jpg and updates cubeImageView3, while values outside 1
	 * to 6 skip both.
	 */
	protected void applyBitmap(Bitmap wallpaperBitmap) {

		switch (CubeApplication.cubeType) {
		case 1:
			activity.saveBitmap(activity.selectedBitmap,"acme_cube1.jpg");
			activity.cubeImageView1.setImageBitmap(activity.selectedBitmap);
			break;
		case 2:
			activity.saveBitmap(activity.selectedBitmap,"acme_cube2.jpg");
			activity.cubeImageView2.setImageBitmap(activity.selectedBitmap);
			break;
		case 3:
			activity.saveBitmap(activity.selectedBitmap,"acme_cube3.jpg");
			activity.cubeImageView3.setImageBitmap(activity.selectedBitmap);
			break;
		case 4:
			activity.saveBitmap(activity.selectedBitmap,"acme_cube4.jpg");
			activity.cubeImageView4.setImageBitmap(activity.selectedBitmap);
			break;
		case 5:
			activity.saveBitmap(activity.selectedBitmap,"acme_cube5.jpg");
			activity.cubeImageView5.setImageBitmap(activity.selectedBitmap);
			break;
		case 6:
			activity.saveBitmap(activity.selectedBitmap,"acme_cube6.jpg");
			activity.cubeImageView6.setImageBitmap(activity.selectedBitmap);
			break;
		default:
			break;
		}
		

		// The flag is written even when no face matched, and commit stores it synchronously before
		// the dialog closes.
		SharedPreferences.Editor sharedPrefEditor = activity.prefs.edit();
		sharedPrefEditor.putString("changecubeimage", "true");
		sharedPrefEditor.commit();

		if (progressDialog != null)
			progressDialog.dismiss();
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		return prepareImage(params);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		applyBitmap(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new LoadingDialog(activity);
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
	}
}
