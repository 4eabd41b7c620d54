package com.prilaro.cube3dphotoeffects;

import android.widget.ImageView;

class ImageState {

	/**
	 * x is the zoom and y, z the focus point. They are stored as given, along with the scale type.
	 */
	public ImageState(MatrixImageView mview, float x, float y, float z, ImageView.ScaleType scaleType) {
		this.view = mview;
		this.zoom = x;
		this.focusX = y;
		this.focusY = z;
		this.scaleType = scaleType;
	}

	public float zoom;
	public float focusX;
	public float focusY;
	public ImageView.ScaleType scaleType;
	final MatrixImageView view;
}
