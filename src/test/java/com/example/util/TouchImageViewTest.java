package com.example.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchImageViewTest {

	private final TouchImageView view = new TouchImageView(Robolectric.buildActivity(Activity.class).setup().get(), null);

	/** A touch event with one pointer for each x, y pair. */
	private void touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		view.onTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** Moves two fingers apart from a 200 pixel span on a horizontal line, through the given spans. */
	private void pinch(float... spans) {
		touch(MotionEvent.ACTION_DOWN, 400, 500);
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400, 500, 600, 500);
		for (float span : spans)
			touch(MotionEvent.ACTION_MOVE, 500 - span / 2, 500, 500 + span / 2, 500);
		touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400, 500, 600, 500);
		touch(MotionEvent.ACTION_UP, 400, 500);
	}

	private void drag(float dx, float dy) {
		touch(MotionEvent.ACTION_DOWN, 500, 500);
		touch(MotionEvent.ACTION_MOVE, 500 + dx, 500 + dy);
		touch(MotionEvent.ACTION_UP, 500 + dx, 500 + dy);
	}

	private float value(int index) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values[index];
	}

	@Test
	public void pinchZoomsWithinLimitsAndDragMovesOnlyAZoomedImage() {
		view.setImageBitmap(Bitmap.createBitmap(500, 250, Bitmap.Config.ARGB_8888));
		view.layout(0, 0, 1000, 1000);
		assertEquals(2, value(Matrix.MSCALE_X), 0.001);
		assertEquals(250, value(Matrix.MTRANS_Y), 0.001);

		drag(100, 100);
		assertEquals(0, value(Matrix.MTRANS_X), 0.001);
		assertEquals(250, value(Matrix.MTRANS_Y), 0.001);

		pinch(240, 480);
		assertEquals(4, value(Matrix.MSCALE_X), 0.001);
		pinch(240, 4000);
		assertEquals(8, value(Matrix.MSCALE_X), 0.001);

		float left = value(Matrix.MTRANS_X);
		drag(100, 0);
		assertEquals(left + 100, value(Matrix.MTRANS_X), 0.001);
		drag(5000, 0);
		assertEquals(0, value(Matrix.MTRANS_X), 0.001);
		drag(-50000, 0);
		assertEquals(1000 - 4000, value(Matrix.MTRANS_X), 0.001);

		pinch(240, 180);
		assertNotEquals(8, value(Matrix.MSCALE_X), 0.001);
		pinch(2000, 200);
		assertEquals(2, value(Matrix.MSCALE_X), 0.001);
		assertEquals(0, value(Matrix.MTRANS_X), 0.001);
		assertEquals(250, value(Matrix.MTRANS_Y), 0.001);
	}
}
