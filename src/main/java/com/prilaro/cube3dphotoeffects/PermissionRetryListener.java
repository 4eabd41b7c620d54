/*
 * Click handler for the permission dialog's retry button. It closes the dialog first, then has
 * StartActivity ask again, and the answer comes back through onRequestPermissionsResult.
 */
package com.prilaro.cube3dphotoeffects;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the permission dialog and asks for the storage permission again.
 */
class PermissionRetryListener implements View.OnClickListener {
	
	private final Dialog dialog;
	final StartActivity activity;
	
	PermissionRetryListener (StartActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.checkStoragePermission();
	}

}
