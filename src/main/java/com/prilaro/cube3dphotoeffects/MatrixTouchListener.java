/*
 * Handles each raw touch on a MatrixImageView: events go to the view's gesture and scale
 * detectors, then, unless a zoom or zoom animation is running, a one-finger drag pans the image
 * through the shared matrix. After every event the matrix is pushed to the view, the user and
 * matrix-changed listeners are notified, and the event is reported as consumed.
 */
package com.prilaro.cube3dphotoeffects;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class MatrixTouchListener implements View.OnTouchListener {
	MatrixTouchListener(MatrixImageView view) {
    	this.view = view;
    	this.lastTouch = new PointF(); 
    }

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.view.gestureDetector.onTouchEvent(event);
		this.view.scaleDetector.onTouchEvent(event);
		PointF touch = new PointF(event.getX(), event.getY());
        // The detectors run first, so a pinch that has just begun has already switched the state
        // to ZOOM and this branch is skipped.
        if (this.view.state == TouchState.NONE 	  || this.view.state == TouchState.DRAG
        || this.view.state == TouchState.FLING) {
			float dy;
			float dx;
			switch (event.getAction()) {
			    case MotionEvent.ACTION_DOWN: {
			        this.lastTouch.set(touch);
			        // A new touch stops any fling in progress so the finger takes over the image.
			        if (this.view.flinger != null) { this.view.flinger.cancel(); }
			        this.view.setState(TouchState.DRAG);
			        break;
			    }
		        case MotionEvent.ACTION_MOVE: {
		            if (this.view.state == TouchState.DRAG) {
			            dx = touch.x - this.lastTouch.x;
			            dy = touch.y - this.lastTouch.y;
			            dx = this.view.clampTranslation(dx, this.view.viewWidth, this.view.getImageWidth());
			            dy = this.view.clampTranslation(dy, this.view.viewHeight, this.view.getImageHeight());
			            this.view.matrix.postTranslate(dx, dy);
			            this.view.fixTranslation();
			            // The raw finger position is kept, not the clamped step, so the next delta
			            // is measured from where the finger actually was.
			            this.lastTouch.set(touch.x, touch.y);
		            }
		            break;
                }
		    	case MotionEvent.ACTION_UP:
		    	case MotionEvent.ACTION_POINTER_UP: 
		    		this.view.setState(TouchState.NONE);
		    		break;
			}
		}
		this.view.setImageMatrix(this.view.matrix);
		if (this.view.userTouchListener != null) { this.view.userTouchListener.onTouch(v, event); }
		if (this.view.matrixChangedListener != null) { this.view.matrixChangedListener.onMatrixChanged(); }
		return true;
	}
	
    private PointF lastTouch;
	final MatrixImageView view;
}
