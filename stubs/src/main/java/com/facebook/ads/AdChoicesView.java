// Stand-in for the ad service's AdChoicesView: a plain View.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
	public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
		super(context);
	}
}
