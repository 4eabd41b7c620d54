/*
 * Dialog button handler that cancels whichever dialog raised the click, which also runs any cancel
 * listener set on that dialog.
 */
package com.prilaro.cube3dphotoeffects;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	
	final StartActivity activity;
	
	DialogCancelListener (StartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
