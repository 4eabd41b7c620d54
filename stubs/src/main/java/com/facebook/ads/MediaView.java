// Stand-in for the ad service's MediaView: a plain View, so layouts inflate it.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
	public MediaView(Context context) {
		super(context);
	}

	public MediaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
