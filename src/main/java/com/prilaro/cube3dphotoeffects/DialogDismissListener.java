/*
 * View click handler that dismisses the dialog it was given, so a button inside a custom dialog
 * layout can close that dialog.
 */
package com.prilaro.cube3dphotoeffects;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	
	
	private final Dialog dialog;
	final StartActivity activity;
	
	DialogDismissListener (StartActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
