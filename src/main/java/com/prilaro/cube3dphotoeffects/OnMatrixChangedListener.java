/*
 * Called by touch, scale, fling and zoom-animation code after they update the image matrix.
 */
package com.prilaro.cube3dphotoeffects;

public interface OnMatrixChangedListener {
	void onMatrixChanged();
}
