package com.prilaro.cube3dphotoeffects;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateAppListener implements View.OnClickListener {
	
	final StartActivity activity;
	
	RateAppListener (StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The URI is built at click time from the running package's name, so it always points at
		// the installed build's own listing.
		Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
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
