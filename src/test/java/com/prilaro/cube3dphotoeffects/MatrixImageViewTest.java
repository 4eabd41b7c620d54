/*
 * Drives MatrixImageView with synthetic touch events to check its fit, double-tap zoom,
 * edge-clamped drag and pinch settle, reading scale and translation straight off its matrix.
 * Animated steps are awaited by running frames until the view's state returns to TouchState.NONE.
 * All events of one gesture share downTime, and each helper stamps its event at an offset from it.
 */
package com.prilaro.cube3dphotoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The crop view's pan, double tap and pinch, through its touch listener. */
@RunWith(RobolectricTestRunner.class)
public class MatrixImageViewTest {

	private MatrixImageView view;
	/**
	 * Start time of the current gesture. Every event that touch and pinch build is stamped
	 * relative to it.
	 */
	private long downTime;

	/** A 200 x 200 view showing a 400 x 200 photo: fitted at 200 x 100, centred. */
	@Before
	public void showAPhoto() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new MatrixImageView(activity);
		activity.setContentView(view, new ViewGroup.LayoutParams(200, 200));
		// The bitmap is set only once the view reports a width, so the fit is computed against the
		// real 200 px size.
		TestSupport.waitFor(() -> view.viewWidth > 0);
		view.setImageBitmap(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
		downTime = SystemClock.uptimeMillis();
	}

	private void touch(int action, float x, float y, long after) {
		// A single-pointer event at (x, y), stamped the given number of milliseconds after the
		// gesture start.
		view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + after, action, x, y, 0));
	}

	private void pinch(int action, float spread, long after) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			// Pointer 0 sits at 100 - spread and pointer 1 at 100 + spread on the row y = 100, so
			// the finger distance is twice the spread. A spread of 90 puts pointer 0 at x 10,
			// where the first finger went down.
			coords[i].x = 100 + (i == 0 ? -spread : spread);
			coords[i].y = 100;
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		// The arguments after the coords are meta state, button state, x and y precision of 1,
		// device id, edge flags, source and flags, all zero.
		view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + after, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private void doubleTapAndSettle() throws Exception {
		// A fresh start time, then two taps whose downs are 150 ms apart, which count as a double
		// tap. The wait covers the zoom animation.
		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, 100, 100, 0);
		touch(MotionEvent.ACTION_UP, 100, 100, 50);
		touch(MotionEvent.ACTION_DOWN, 100, 100, 150);
		touch(MotionEvent.ACTION_UP, 100, 100, 200);
		TestSupport.waitFor(() -> view.state == TouchState.NONE);
	}

	private float translation(int index) {
		// Copies the matrix into the view's own values array, so the index is one of the Matrix.M
		// constants.
		view.matrix.getValues(view.matrixValues);
		return view.matrixValues[index];
	}

	@Test
	public void doubleTapZoomsToMaxScaleAndBack() throws Exception {
		// The fitted width is 200 from the 400 px photo, and after a double tap it is 600, so
		// maxScale shows the photo at three times its fitted size.
		assertEquals(200, view.getImageWidth(), 0.01);
		doubleTapAndSettle();
		assertEquals(view.maxScale, view.currentScale, 0.01);
		assertEquals(600, view.getImageWidth(), 0.01);
		doubleTapAndSettle();
		assertEquals(view.minScale, view.currentScale, 0.01);
		// Back at minScale, the 100 px tall photo is centred again: (200 - 100) / 2 = 50.
		assertEquals(50, translation(Matrix.MTRANS_Y), 0.01);
	}

	@Test
	public void aDragMovesAZoomedPhotoButNeverPastAnEdge() throws Exception {
		doubleTapAndSettle();
		float startX = translation(Matrix.MTRANS_X);
		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, 100, 100, 0);
		touch(MotionEvent.ACTION_MOVE, 130, 100, 100);
		// A 30 px move shifts the zoomed photo by 30 px.
		assertEquals(startX + 30, translation(Matrix.MTRANS_X), 0.01);
		touch(MotionEvent.ACTION_MOVE, 2000, 2000, 200);
		// Dragging far right and down stops with the photo's left and top edges at the view's
		// edges.
		assertEquals(0, translation(Matrix.MTRANS_X), 0.01);
		assertEquals(0, translation(Matrix.MTRANS_Y), 0.01);
		touch(MotionEvent.ACTION_MOVE, -2000, -2000, 300);
		// Dragging far the other way stops with the right and bottom edges at the view's edges.
		// The 600 x 300 photo then sits at 200 - 600 = -400 and 200 - 300 = -100.
		assertEquals(200 - 600, translation(Matrix.MTRANS_X), 0.01);
		assertEquals(200 - 300, translation(Matrix.MTRANS_Y), 0.01);
		touch(MotionEvent.ACTION_UP, -2000, -2000, 1300);
	}

	@Test
	public void aPinchBeyondMaxScaleSettlesAtMaxScale() throws Exception {
		touch(MotionEvent.ACTION_DOWN, 10, 100, 0);
		// Second finger down, with pointer index 1 encoded in the action.
		int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		pinch(second, 90, 10);
		float biggest = 0;
		for (int step = 1; step <= 10; step++) {
			// The spread grows from 130 to 490, so the finger distance goes from 180 at the start
			// to 980. The scale is read after each move to catch its peak before release.
			pinch(MotionEvent.ACTION_MOVE, 90 + 40 * step, 10 + 20 * step);
			biggest = Math.max(biggest, view.currentScale);
		}
		assertTrue(biggest > view.maxScale);
		pinch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 490, 300);
		// Lifting both fingers lets the view animate back, and waiting for NONE means that
		// animation is over, leaving the scale at maxScale.
		touch(MotionEvent.ACTION_UP, 10, 100, 1300);
		TestSupport.waitFor(() -> view.state == TouchState.NONE);
		assertEquals(view.maxScale, view.currentScale, 0.01);
	}
}
