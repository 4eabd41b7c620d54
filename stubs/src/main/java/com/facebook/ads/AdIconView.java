// Stand-in for the ad service's AdIconView: a plain View, so layouts inflate it.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
	public AdIconView(Context context) {
		super(context);
	}

	public AdIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
