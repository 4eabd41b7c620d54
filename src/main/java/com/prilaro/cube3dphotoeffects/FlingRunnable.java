/*
 * Animates a fling of the image in a MatrixImageView. The constructor sets the FLING state and
 * starts a scroller from the matrix's current translation, bounded so no image edge moves inside
 * the view. Each run() steps the scroller and applies only the movement since the previous frame,
 * reposting itself until the scroller stops; cancel() resets the state to NONE and halts the
 * scroller.
 */
package com.prilaro.cube3dphotoeffects;

import android.graphics.Matrix;

class FlingRunnable implements Runnable {

	FlingRunnable(MatrixImageView matrixImageView, int velocityX, int velocityY) {
        this.view = matrixImageView;
        view.setState(TouchState.FLING);
        this.flinger = new ScrollerWrapper(view, view.context);
        view.matrix.getValues(view.matrixValues);
        int tranX = (int) view.matrixValues[Matrix.MTRANS_X], 	tranY = (int) view.matrixValues[Matrix.MTRANS_Y],
        maxX, maxY, minX, minY;
        
        // Images smaller than the view are locked in place on that axis
        if (view.getImageWidth() > view.viewWidth) {
            // Example: an image 1500 wide in a 1000-wide view gives minX -500 and maxX 0, so at
            // most 500 px can scroll off the left.
            minX = view.viewWidth - (int) view.getImageWidth();
            maxX = 0;
        } 
        else { maxX = minX = tranX; }
        
        if (view.getImageHeight() > view.viewHeight) {
            minY = view.viewHeight - (int) view.getImageHeight();
            maxY = 0;
        } 
        else { maxY = minY = tranY; }
        
        flinger.fling(tranX, tranY, velocityX, velocityY, minX, maxX, minY, maxY);
        this.lastX = tranX;
        this.lastY = tranY;
	}

	public void cancel() {
        if (this.flinger != null) {
        	view.setState(TouchState.NONE);
        	this.flinger.stop(true);
        }
    }

    @Override
    public void run() {
    	if (view.matrixChangedListener != null) { view.matrixChangedListener.onMatrixChanged(); }
    	if (this.flinger.isFinished()) { this.flinger = null; return; }

        if (this.flinger.computeScrollOffset()) {
        	int newX = this.flinger.currX(), 	newY = this.flinger.currY();
        	// postTranslate is relative, so only the change since the last frame is applied; lastX
        	// and lastY track the scroller's previous position, not the matrix.
        	int deltaX = newX - this.lastX, 	deltaY = newY - this.lastY;
        	this.lastX = newX;
        	this.lastY = newY;
        	view.matrix.postTranslate(deltaX, deltaY);
        	view.fixTranslation();
            view.setImageMatrix(view.matrix);
            MatrixImageView.postOnAnimation(view, this);
        }
    }

	ScrollerWrapper flinger;
	int lastX;
	int lastY;
	final MatrixImageView view;
}
