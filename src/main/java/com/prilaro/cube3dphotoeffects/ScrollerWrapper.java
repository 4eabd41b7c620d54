/*
 * Gives the fling code one interface over Scroller below Gingerbread and OverScroller from
 * Gingerbread on. The choice is made once in the constructor, and each method forwards to
 * whichever of the two was created.
 */
package com.prilaro.cube3dphotoeffects;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
class ScrollerWrapper {
	public ScrollerWrapper(MatrixImageView matrixImageView, Context context) {
		this.view = matrixImageView;
		// legacyScroller fixes the path for every later call, and only one of scroller and
		// overScroller is created here.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			legacyScroller = true;
			scroller = new Scroller(context);
		} else {
			legacyScroller = false;
			overScroller = new OverScroller(context);
		}
	}

	public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
		if (legacyScroller) { scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY); }
		else { overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY); }
	}

	public void stop(boolean abortAnimation) {
		if (legacyScroller) { scroller.forceFinished(abortAnimation); }
		else { overScroller.forceFinished(abortAnimation); }
	}

	public boolean isFinished() {
		return legacyScroller ? scroller.isFinished() : overScroller.isFinished();
	}

	/**
	 * Must be called each frame before currX and currY, since it advances the position; it returns
	 * false once the animation has ended.
	 */
	public boolean computeScrollOffset() {
		if (legacyScroller) { return scroller.computeScrollOffset(); }
		else { return overScroller.computeScrollOffset(); }
	}

	public int currX() {
		return legacyScroller ? scroller.getCurrX() : overScroller.getCurrX();
	}

	public int currY() {
		return legacyScroller ? scroller.getCurrY() : overScroller.getCurrY();
	}

	final MatrixImageView view;
	boolean legacyScroller;
	Scroller scroller;
	OverScroller overScroller;
}
