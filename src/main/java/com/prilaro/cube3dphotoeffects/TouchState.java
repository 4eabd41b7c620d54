/*
 * Interaction modes shared by the image's touch, scale, fling and zoom handlers.
 */
package com.prilaro.cube3dphotoeffects;

enum TouchState {
	NONE,
	DRAG,
	ZOOM,
	FLING,
	ANIMATE_ZOOM
}
