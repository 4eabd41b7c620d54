/*
 * Animates the image to a target zoom over 500 ms with accelerate-decelerate easing. The
 * constructor records the start scale, converts the touch point to bitmap coordinates and notes
 * where that point sits on screen. Each run() rescales around that bitmap point, slides it
 * linearly toward the view centre, fits the bounds and reposts itself until progress reaches 1,
 * when the state returns to NONE.
 */
package com.prilaro.cube3dphotoeffects;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

class ZoomAnimator implements Runnable {	
	/**
	 * touchX, touchY is the touch point in view coordinates. stretch is handed to every scale step.
	 */
	ZoomAnimator(MatrixImageView matrixImageView, float targetZoom, float touchX, float touchY, boolean stretch) {
		this.view = matrixImageView;
		this.interpolator = new AccelerateDecelerateInterpolator();
		
		this.view.setState(TouchState.ANIMATE_ZOOM);
		this.startTime = System.currentTimeMillis();
		this.startZoom = this.view.currentScale;
		this.targetZoom = targetZoom;
		
		this.clampAfter = stretch;
		PointF focus = MatrixImageView.transformCoordTouchToBitmap(this.view, touchX, touchY, false);
		this.focusX = focus.x;
		this.focusY = focus.y;
		
		this.startPoint = this.view.transformPoint(this.focusX, this.focusY);
		this.endPoint = new PointF(this.view.viewWidth / 2, this.view.viewHeight / 2);
	}

	private float progress() {
		// Example: 250 ms after the start gives elapsed 0.5, which this interpolator maps to 0.5;
		// past 500 ms it stays at 1, ending the animation.
		float elapsed = Math.min(1, (System.currentTimeMillis() - this.startTime) / 500f);
		return this.interpolator.getInterpolation(elapsed);
	}

	private void moveTowardCenter(float progress) {
		float x = this.startPoint.x + (this.endPoint.x - this.startPoint.x) * progress;
		float y = this.startPoint.y + (this.endPoint.y - this.startPoint.y) * progress;
		
		PointF focus = this.view.transformPoint(this.focusX, this.focusY);
		this.view.matrix.postTranslate(x - focus.x, y - focus.y);
	}

	private double scaleAt(float progress) {
		// Returns a factor relative to the current scale, not an absolute scale: going from 1 to 3
		// at progress 0.5 with currentScale 1.5, the goal is 2, giving 2 / 1.5 ≈ 1.33.
		return (double) (this.startZoom + (this.targetZoom - this.startZoom) * progress) / this.view.currentScale;
	}

	@Override
	public void run() {
		float progress = progress();
		double deltaScale = scaleAt(progress);
		MatrixImageView.applyScaleAndTranslation(this.view, deltaScale, this.focusX, this.focusY, this.clampAfter);
		moveTowardCenter(progress);
		
		this.view.fitImageBounds();
		this.view.setImageMatrix(this.view.matrix);
		if (this.view.matrixChangedListener != null) { this.view.matrixChangedListener.onMatrixChanged(); }
		if (progress < 1.0f) { MatrixImageView.postOnAnimation(this.view, this); } 
		else { this.view.setState(TouchState.NONE); }
	}

	private boolean clampAfter;
	private PointF endPoint;
	private float focusX;
	private float focusY;
	private AccelerateDecelerateInterpolator interpolator;
	private long startTime;
	private float startZoom;
	private PointF startPoint;
	private float targetZoom;

	final MatrixImageView view;
}
