// Stand-in for the ad service's AdListener: there is no ad server here.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
