/*
 * Opens CubeApplication.marketUrl with ACTION_VIEW. If no installed app handles that URI, a long
 * toast is shown instead of a crash.
 */
package com.prilaro.cube3dphotoeffects;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class MoreAppsListener implements View.OnClickListener {
	
	final StartActivity activity;
	
	MoreAppsListener (StartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse(CubeApplication.marketUrl);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

		try {
			activity.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity,
					"You don't have Google Play installed", Toast.LENGTH_LONG)
					.show();
		}
	}

}
