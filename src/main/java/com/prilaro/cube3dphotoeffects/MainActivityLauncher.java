/*
 * Opens MainActivity from the start screen only when the storage permission check passes, then
 * shows an interstitial. Any exception is swallowed, so the tap never crashes.
 */
package com.prilaro.cube3dphotoeffects;

import android.content.Intent;
import android.view.View;

class MainActivityLauncher implements View.OnClickListener {
	
	final StartActivity activity;
	
	MainActivityLauncher (StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			if (activity.checkStoragePermission()) {
				// CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity on the back
				// stack instead of stacking a second copy.
				activity.startActivity(new Intent(activity,
						MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP));
				activity.showInterstitial();
			}
			
		} catch(Exception ex){
			
		}
	}

}
