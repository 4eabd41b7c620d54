package com.prilaro.cube3dphotoeffects;

import android.view.View;

/**
 * Finishes the Map00112 activity it was given.
 */
class CloseClickListener implements View.OnClickListener {
	
	final Map00112 activity;
	
	CloseClickListener(Map00112 activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View view) {
		activity.finish();
	}
	
}
