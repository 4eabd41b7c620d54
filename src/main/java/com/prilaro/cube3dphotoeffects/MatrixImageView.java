/*
 * Keeps one Matrix that maps photo pixels to view pixels and uses it as the ImageView's image
 * matrix. The gesture handlers built in the constructor change it through the package-level fields
 * and the helpers here. fitImage runs on every new bitmap and every size change, and resets the
 * matrix to a centred fit once both are known. A scale change goes through
 * applyScaleAndTranslation, which clamps currentScale and then has fitImageBounds centre axes
 * smaller than the view and pull larger ones back to its edges. getImageWidth and getImageHeight
 * refill the shared matrixValues, so the bounds helpers read translations only after calling them.
 */
package com.prilaro.cube3dphotoeffects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * An ImageView that fits its photo into the view, centred, at minScale, and lets the user pan,
 * pinch, double tap and fling it. The parts that handle each gesture work on the fields here.
 */
public class MatrixImageView extends ImageView {

	Context context;
	/**
	 * Only fitImage passes this to setImageMatrix here. applyScaleAndTranslation, fitImageBounds
	 * and fixTranslation change it without calling setImageMatrix themselves.
	 */
	Matrix matrix = new Matrix();
	/**
	 * A scratch copy of the matrix's nine entries. Each call to getImageWidth or getImageHeight
	 * overwrites it, and fitImageBounds edits it and writes it back.
	 */
	float[] matrixValues = new float[9];
	int viewWidth;
	int viewHeight;
	TouchState state = TouchState.NONE;
	/**
	 * Relative to fitImage's fit, not to the photo's pixels. With minScale 1, a currentScale of 2
	 * means twice the fitted size, whatever the fit scale in the matrix is.
	 */
	float currentScale = 1;
	float minScale = 1;
	float maxScale = 3;
	FlingRunnable flinger;
	OnMatrixChangedListener matrixChangedListener;
	GestureDetector.OnDoubleTapListener doubleTapListener;
	View.OnTouchListener userTouchListener;
	GestureDetector gestureDetector;
	ScaleGestureDetector scaleDetector;

	public MatrixImageView(Context context) {
		this(context, null);
	}

	public MatrixImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// With MATRIX, ImageView draws through the matrix given to setImageMatrix instead of
		// fitting the drawable itself.
		setScaleType(ScaleType.MATRIX);
		gestureDetector = new GestureDetector(context, new GestureHandler(this));
		scaleDetector = new ScaleGestureDetector(context, new ScaleHandler(this));
		setOnTouchListener(new MatrixTouchListener(this));
	}

	void setState(TouchState state) {
		this.state = state;
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		// When the view has no size yet, fitImage returns at once, and onSizeChanged fits the
		// photo later.
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		fitImage();
	}

	/** Scales the photo to fit inside the view, centres it and resets the zoom to minScale. */
	private void fitImage() {
		Drawable drawable = getDrawable();
		if (drawable == null || viewWidth == 0 || viewHeight == 0) {
			return;
		}
		// Example: a 1080x1920 view and a 2000x1000 photo give min(0.54, 1.92) = 0.54, so the
		// photo shows at 1080x540 and is moved down (1920 - 540) / 2 = 690.
		float scale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(), (float) viewHeight / drawable.getIntrinsicHeight());
		matrix.setScale(scale, scale);
		matrix.postTranslate((viewWidth - drawable.getIntrinsicWidth() * scale) / 2, (viewHeight - drawable.getIntrinsicHeight() * scale) / 2);
		currentScale = minScale;
		setImageMatrix(matrix);
	}

	/** The photo's shown width; it also fills matrixValues. */
	float getImageWidth() {
		matrix.getValues(matrixValues);
		// Uses only the x scale entry, so the result is right only while the matrix holds no
		// rotation or skew.
		return getDrawable() == null ? 0 : getDrawable().getIntrinsicWidth() * matrixValues[Matrix.MSCALE_X];
	}

	float getImageHeight() {
		matrix.getValues(matrixValues);
		return getDrawable() == null ? 0 : getDrawable().getIntrinsicHeight() * matrixValues[Matrix.MSCALE_Y];
	}

	/** A drag moves the photo only along an axis where it is larger than the view. */
	float clampTranslation(float delta, float viewSize, float contentSize) {
		// Example: with a 1080 wide view, a 900 wide photo gets 0 for any drag, while a 1500 wide
		// one moves by the full delta.
		return contentSize <= viewSize ? 0 : delta;
	}

	/** Moves the photo back so that no edge of a photo larger than the view comes inside it. */
	void fixTranslation() {
		float width = getImageWidth();
		float height = getImageHeight();
		float fixX = translationFix(matrixValues[Matrix.MTRANS_X], viewWidth, width);
		float fixY = translationFix(matrixValues[Matrix.MTRANS_Y], viewHeight, height);
		if (fixX != 0 || fixY != 0) {
			matrix.postTranslate(fixX, fixY);
		}
	}

	private static float translationFix(float translation, float viewSize, float contentSize) {
		// For a photo larger than the view (1080 view, 1500 photo), the translation must lie in
		// -420..0, so -500 gives a fix of 80. For a smaller one, the range is 0..view - photo.
		float min = Math.min(0, viewSize - contentSize);
		float max = Math.max(0, viewSize - contentSize);
		if (translation < min) {
			return min - translation;
		}
		return translation > max ? max - translation : 0;
	}

	/** fixTranslation, and a photo smaller than the view on an axis is centred on it. */
	void fitImageBounds() {
		float width = getImageWidth();
		float height = getImageHeight();
		// Centring overrides the current translation on that axis, so a smaller photo can't be
		// dragged off centre.
		if (width < viewWidth) {
			matrixValues[Matrix.MTRANS_X] = (viewWidth - width) / 2;
		}
		if (height < viewHeight) {
			matrixValues[Matrix.MTRANS_Y] = (viewHeight - height) / 2;
		}
		// The edited translations go back into the matrix before fixTranslation reads them again
		// through getImageWidth and getImageHeight.
		matrix.setValues(matrixValues);
		fixTranslation();
	}

	/** A point of the photo, in its own pixels, where it shows in the view. */
	PointF transformPoint(float bx, float by) {
		float[] point = { bx, by };
		matrix.mapPoints(point);
		return new PointF(point[0], point[1]);
	}

	static void postOnAnimation(View view, Runnable runnable) {
		view.postOnAnimation(runnable);
	}

	/**
	 * Scales by deltaScale around the focus. currentScale stays within minScale..maxScale, or a
	 * quarter beyond them when stretch is true.
	 */
	static void applyScaleAndTranslation(MatrixImageView view, double deltaScale, float focusX, float focusY, boolean stretch) {
		float lower = stretch ? view.minScale * 0.75f : view.minScale;
		float upper = stretch ? view.maxScale * 1.25f : view.maxScale;
		float previous = view.currentScale;
		// Example: previous 2.8 and deltaScale 1.2 give 3.36. That clamps to 3, or stays at 3.36
		// when stretch allows up to 3.75.
		view.currentScale = (float) Math.max(lower, Math.min(upper, previous * deltaScale));
		// The matrix is scaled by the ratio, not by deltaScale, so its scale keeps following the
		// clamped currentScale. Scaling around the focus keeps the point under the fingers still.
		float factor = view.currentScale / previous;
		view.matrix.postScale(factor, factor, focusX, focusY);
		view.fitImageBounds();
	}

	/** A view point in the photo's own pixels, clipped to the photo when clip is true. */
	static PointF transformCoordTouchToBitmap(MatrixImageView view, float x, float y, boolean clip) {
		Matrix inverse = new Matrix();
		// The inverse maps view pixels back to photo pixels, the reverse of transformPoint.
		view.matrix.invert(inverse);
		float[] point = { x, y };
		inverse.mapPoints(point);
		Drawable drawable = view.getDrawable();
		if (clip && drawable != null) {
			// Clipping keeps each coordinate within 0..the photo's intrinsic size, so a touch
			// beside the photo maps to its nearest edge.
			point[0] = Math.min(Math.max(point[0], 0), drawable.getIntrinsicWidth());
			point[1] = Math.min(Math.max(point[1], 0), drawable.getIntrinsicHeight());
		}
		return new PointF(point[0], point[1]);
	}
}
