package com.prilaro.cube3dphotoeffects;

import android.widget.ImageView;

class ImageState {

	/**
	 * The zoom and focus point are stored as given, along with the scale type.
	 */
	public ImageState(MatrixImageView view, float zoom, float focusX, float focusY, ImageView.ScaleType scaleType) {
		this.view = view;
		this.zoom = zoom;
		this.focusX = focusX;
		this.focusY = focusY;
		this.scaleType = scaleType;
	}

	public float zoom;
	public float focusX;
	public float focusY;
	public ImageView.ScaleType scaleType;
	final MatrixImageView view;
}
