/*
 * Drives pinch zoom on a MatrixImageView: the start of a pinch sets the ZOOM state, each step
 * applies the detector's factor around the pinch focus, and the end returns to NONE and, if the
 * scale left the allowed range, animates it back to the nearer limit.
 */
package com.prilaro.cube3dphotoeffects;

import android.view.ScaleGestureDetector;

class ScaleHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        MatrixImageView.applyScaleAndTranslation(view, scaleFactor, detector.getFocusX(), detector.getFocusY(), true);
        if (view.matrixChangedListener != null) { view.matrixChangedListener.onMatrixChanged(); }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
    	view.setState(TouchState.ZOOM);
    	return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        view.setState(TouchState.NONE);
        float animateToZoom = view.currentScale;
        boolean animateFromCenter = false;
        // Example: with maxScale 3, a pinch ending at 3.4 animates back to 3 around the view
        // centre; a scale within range is left as is.
        if (view.currentScale > view.maxScale) {
            animateToZoom = view.maxScale;
            animateFromCenter = true;
        } 
        else if (view.currentScale < view.minScale) {
            animateToZoom = view.minScale;
            animateFromCenter = true;
        }
        if (animateFromCenter) {
            ZoomAnimator anim = new ZoomAnimator(view, animateToZoom, view.viewWidth / 2, view.viewHeight / 2, true);
            MatrixImageView.postOnAnimation(view, anim);
        }
    }

    ScaleHandler(MatrixImageView view) {
        this.view = view; 
    }
    
    final MatrixImageView view;
}
