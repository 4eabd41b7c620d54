/*
 * Shows a non-cancelable, untitled, translucent dialog holding a frame animation from the
 * dialog_loading layout plus an optional message. The constructor builds the whole dialog, after
 * which show(), setMessage() and dismiss() act on it.
 */
package com.prilaro.cube3dphotoeffects;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class LoadingDialog {
	public LoadingDialog(Context context) {
		this.context = context;
		initView();
	}

	@SuppressLint("InflateParams")
	private void initView() {
		this.dialog = new Dialog(this.context, android.R.style.Theme_Translucent);
		this.dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		// It has to be requested before setContentView.
		this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The context must be an Activity, since its layout inflater is reached through a cast;
		// any other Context throws ClassCastException here.
		this.dialog.setContentView(((Activity) this.context).getLayoutInflater().inflate(R.layout.dialog_loading, null));
		this.dialog.setCancelable(false);
		
		this.imageView = (ImageView) this.dialog.findViewById(R.id.progressBarImageView);
		this.textView = (TextView) this.dialog.findViewById(R.id.progressBarTextView);
		// The progress ImageView's drawable must be an AnimationDrawable; making the ImageView its
		// callback lets each frame change redraw the view.
		this.animation = (AnimationDrawable) this.imageView.getDrawable();
		this.animation.setCallback(this.imageView);
		this.animation.setVisible(true, true);
	}

	public void show() {
		// Checking isShowing keeps repeated calls from restarting the animation or showing the
		// dialog twice.
		if (this.animation != null && !this.dialog.isShowing()) {
			this.animation.start();
			this.dialog.show();
		}
	}

	public void setMessage(String message) {
		if (this.textView != null) { 
			this.textView.setVisibility(View.VISIBLE); 
			this.textView.setText(message);
		}
	}

	public void dismiss() {
		if (this.animation != null) { this.animation.stop(); }
		this.dialog.dismiss();
	}

	private AnimationDrawable animation;
	private Context context;
	private Dialog dialog;
	private ImageView imageView;
	private TextView textView;
}
