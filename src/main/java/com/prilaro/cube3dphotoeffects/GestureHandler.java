/*
 * Turns gestures on a MatrixImageView into image actions: a double tap toggles between minimum and
 * maximum zoom through a ZoomAnimator, a fling starts a FlingRunnable stored on the view, and long
 * presses and confirmed single taps become click events. A doubleTapListener on the view, when
 * set, is consulted for taps.
 */
package com.prilaro.cube3dphotoeffects;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureHandler extends GestureDetector.SimpleOnGestureListener {
	@Override
	public boolean onDoubleTap(MotionEvent e) {
        boolean consumed = view.doubleTapListener != null ? view.doubleTapListener.onDoubleTap(e) : false;
        
        if (view.state == TouchState.NONE) {
            // Any scale other than exactly minScale zooms out to minScale; only at minScale does
            // it zoom in to maxScale around the tapped point.
            float targetZoom = (view.currentScale == view.minScale) ? view.maxScale : view.minScale;
            ZoomAnimator anim = new ZoomAnimator(view, targetZoom, e.getX(), e.getY(), false);
            MatrixImageView.postOnAnimation(view, anim);
            consumed = true;
        }
        return consumed;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
    	return view.doubleTapListener != null ? view.doubleTapListener.onDoubleTapEvent(e) : false;
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Cancelling first leaves a single fling running; cancel resets the state to NONE before
        // the new runnable sets FLING.
        if (view.flinger != null) { view.flinger.cancel(); }
        view.flinger = new FlingRunnable(view, (int) velocityX, (int) velocityY);
        MatrixImageView.postOnAnimation(view, view.flinger);
        return super.onFling(e1, e2, velocityX, velocityY);
    }
    
    @Override
    public void onLongPress(MotionEvent e) { view.performLongClick(); }
    
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
    	return view.doubleTapListener != null ? view.doubleTapListener.onSingleTapConfirmed(e) : view.performClick();
    }

    GestureHandler(MatrixImageView view) {
        this.view = view; 
    }
    
    final MatrixImageView view;
}
