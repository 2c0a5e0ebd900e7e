/*
 * Keeps the image matrix in step with touch, and every change goes through show, which pushes the
 * image back into place before setting the matrix. A new drawable or view size resets to the
 * fitted matrix and zoom 1. A pinch multiplies zoom within 1 to MAX_ZOOM and scales the current
 * matrix about the fingers. A one-pointer move shifts the matrix by the distance from lastX and
 * lastY, and the touch handler reads zoom to keep the parent out of a drag.
 */
package com.example.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows its whole image fitted in the view. A two-finger pinch zooms the image around the fingers,
 * from the fitted size up to MAX_ZOOM times it; a one-finger drag moves a zoomed image, never
 * taking its edges inside the view.
 */
public class TouchImageView extends ImageView {

	private static final float MAX_ZOOM = 4f;

	private final ScaleGestureDetector scaleDetector;
	/** The image's scale against its fitted size. */
	private float zoom = 1;
	/**
	 * Position of the tracked pointer in the previous touch event.
	 */
	private float lastX, lastY;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without the MATRIX scale type the view would not draw through setImageMatrix.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamps the total zoom: at zoom 2 a factor of 3 asks for 6, which becomes 4.
				float wanted = Math.max(1, Math.min(zoom * detector.getScaleFactor(), MAX_ZOOM));
				// The matrix already carries the old zoom, so only the ratio is applied: 4 / 2 =
				// 2.
				float factor = wanted / zoom;
				zoom = wanted;
				Matrix matrix = new Matrix(getImageMatrix());
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				show(matrix);
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		show(null);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		show(null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Fed every event first, so isInProgress below reflects this event too.
		scaleDetector.onTouchEvent(event);
		// A pinch, and a drag on a zoomed image, are this view's: the pager must not take them.
		if (getParent() != null)
			getParent().requestDisallowInterceptTouchEvent(event.getPointerCount() > 1 || zoom > 1);
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
			Matrix matrix = new Matrix(getImageMatrix());
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			show(matrix);
		}
		// When the first finger lifts, the other one goes on the drag.
		int index = (action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0) ? 1 : 0;
		// Read on every event, DOWN included, so the next MOVE measures from where the finger last
		// was.
		lastX = event.getX(index);
		lastY = event.getY(index);
		return true;
	}

	/**
	 * Shows the image through the matrix, or fitted when it is null, moved so that an image smaller
	 * than the view stands centred in it and a larger one leaves no gap at its edges.
	 */
	private void show(Matrix matrix) {
		Drawable drawable = getDrawable();
		// Before layout the width is 0; onSizeChanged calls this again once the view has a size.
		if (drawable == null || getWidth() == 0)
			return;
		RectF shown = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		if (matrix == null) {
			matrix = new Matrix();
			// Fits the whole image centred: 40x30 in 320x414 scales by 8 to 320x240, 87 pixels
			// from the top.
			matrix.setRectToRect(shown, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
			zoom = 1;
		}
		matrix.mapRect(shown);
		// Shifts each axis on its own, using the image's on-screen bounds from mapRect.
		matrix.postTranslate(shift(shown.left, shown.right, getWidth()), shift(shown.top, shown.bottom, getHeight()));
		setImageMatrix(matrix);
	}

	private static float shift(float start, float end, int size) {
		if (end - start <= size)
			return (size - end - start) / 2;
		// Larger image: a gap at the start, such as left at 50, moves by -50; otherwise a gap at
		// the end is closed.
		if (start > 0)
			return -start;
		return end < size ? size - end : 0;
	}
}
