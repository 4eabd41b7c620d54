/*
 * Dialog button handler that finishes the start activity. Any exception thrown by finish is caught
 * and discarded, so the click handler itself never throws.
 */
package com.prilaro.cube3dphotoeffects;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	
	final StartActivity activity;
	
	ExitConfirmListener (StartActivity activity) {
		this.activity = activity;
	}
	
	@SuppressLint("InlinedApi")
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			activity.finish();			
		} catch(Exception ex){
			
		}
	}

}
