// Stand-in for the ad service's NativeAd: no ad server, so a load reports an ad with no content.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
	private NativeAdListener listener;

	public NativeAd(Context context, String placementId) {
	}

	public void setAdListener(NativeAdListener listener) {
		this.listener = listener;
	}

	/** Loads the ad: with nothing to fetch, it is loaded at once. */
	public void i() {
		if (listener != null) {
			listener.a(this);
		}
	}

	/** Unregisters the views of an earlier registerViewForInteraction. */
	public void v() {
	}

	public String m() {
		return "";
	}

	public String n() {
		return "";
	}

	public String p() {
		return "";
	}

	public String o() {
		return "";
	}

	public String q() {
		return "";
	}

	public boolean k() {
		return false;
	}

	public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
	}
}
