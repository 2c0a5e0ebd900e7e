/*
 * Tests PinchZoomPageAdapter on a ViewPager holding two pages, built from parallel arrays of file
 * names and category names. setUp waits for the first page's image through TestImages. One test
 * checks that both pages exist and request their addresses, that destroyItem removes a page, and
 * that the close button finishes the activity. The other builds raw multi-touch events and
 * dispatches them to the pager. They drive the first page's TouchImageView through pinches and
 * drags, and the test reads its matrix to check zoom limits and edge clamping.
 */
package com.example.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.devimrane.imagesbjbs.R;
import com.example.TestImages;
import com.example.util.Constant;
import com.example.util.TouchImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class PinchZoomPageAdapterTest {

	private Activity activity;
	private ViewPager pager;
	private PinchZoomPageAdapter adapter;
	private TouchImageView image;

	@Before
	public void setUp() throws Exception {
		TestImages.install();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		pager = new ViewPager(activity);
		activity.setContentView(pager);
		adapter = new PinchZoomPageAdapter(activity, new String[] { "a b.jpg", "moon.jpg" }, new String[] { "Sea Life", "Sky" });
		pager.setAdapter(adapter);
		shadowOf(Looper.getMainLooper()).idle();
		// The first page's image view, which the zoom test reads.
		image = pager.getChildAt(0).findViewById(R.id.imgDisplay);
		TestImages.await(image);
	}

	@Test
	public void pagerShowsOnePageAFileAndCloseFinishes() {
		// Both pages are built, not only the one on screen.
		assertEquals(2, pager.getChildCount());
		assertEquals(new HashSet<>(Arrays.asList(Constant.SERVER_IMAGE_UPFOLDER_CATEGORY + "Sea%20Life/a%20b.jpg",
				Constant.SERVER_IMAGE_UPFOLDER_CATEGORY + "Sky/moon.jpg")), new HashSet<>(TestImages.requested));

		View page = pager.getChildAt(0);
		// Removing page 1 must take its view out of the pager.
		adapter.destroyItem(pager, 1, pager.getChildAt(1));
		assertEquals(1, pager.getChildCount());

		page.findViewById(R.id.btnClose).performClick();
		assertTrue(activity.isFinishing());
	}

	/** A touch on the pager with one pointer for each x, y pair. */
	private void touch(int action, float... xy) {
		// Pointer ids run 0 to count - 1, matching their index, in pairs taken from xy.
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
		// Only the action, pointer count, properties and coordinates vary; each event is
		// dispatched to the pager, not to the image, so the pager's interception is exercised too.
		pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** Two fingers on a line across the page, from a 200 pixel span through the given spans. */
	private void pinch(float... spans) {
		// Puts pointer index 1 into the action, marking which pointer goes down or up.
		int secondFinger = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		touch(MotionEvent.ACTION_DOWN, 60, 200);
		// Fingers at 60 and 260 start a 200 pixel span centred on x 160.
		touch(MotionEvent.ACTION_POINTER_DOWN | secondFinger, 60, 200, 260, 200);
		for (float span : spans)
			touch(MotionEvent.ACTION_MOVE, 160 - span / 2, 200, 160 + span / 2, 200);
		// Lifts the second finger, leaving the first to end the gesture.
		touch(MotionEvent.ACTION_POINTER_UP | secondFinger, 60, 200, 260, 200);
		touch(MotionEvent.ACTION_UP, 60, 200);
	}

	private void drag(float dx) {
		touch(MotionEvent.ACTION_DOWN, 160, 200);
		touch(MotionEvent.ACTION_MOVE, 160 + dx, 200);
		touch(MotionEvent.ACTION_UP, 160 + dx, 200);
	}

	/**
	 * Index into the 3x3 matrix values, in the order Matrix's MSCALE_X and MTRANS_X constants
	 * name.
	 */
	private float value(int index) {
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		return values[index];
	}

	@Test
	public void pinchZoomsWithinLimitsAndDragMovesOnlyAZoomedImage() {
		// The 40x30 image fitted in the 320x414 page, centred.
		assertEquals(8, value(Matrix.MSCALE_X), 0.001);
		// (414 - 30 * 8) / 2 = 87.
		assertEquals(87, value(Matrix.MTRANS_Y), 0.001);

		// The first span starts the gesture and the next scales by its ratio: 480 / 240 doubles 8
		// to 16.
		pinch(240, 480);
		assertEquals(16, value(Matrix.MSCALE_X), 0.001);
		// 4000 / 240 asks for zoom about 33, clamped to 4, so the scale is 4 * 8 = 32.
		pinch(240, 4000);
		assertEquals(32, value(Matrix.MSCALE_X), 0.001);

		float left = value(Matrix.MTRANS_X);
		// At scale 32 the image is 1280 wide and overlaps both edges, so a 100 pixel drag moves it
		// fully.
		drag(100);
		assertEquals(left + 100, value(Matrix.MTRANS_X), 0.001);
		drag(5000);
		// The left edge cannot come past 0.
		assertEquals(0, value(Matrix.MTRANS_X), 0.001);
		drag(-50000);
		// The right edge stops at 320, so the left edge is at 320 - 1280.
		assertEquals(320 - 1280, value(Matrix.MTRANS_X), 0.001);
		// The pager did not take the drags as page swipes.
		assertEquals(0, pager.getCurrentItem());

		// 200 / 2000 asks for zoom 0.4, clamped back to 1.
		pinch(2000, 200);
		assertEquals(8, value(Matrix.MSCALE_X), 0.001);
		// 320 wide in 320 fits, so it is centred at 0.
		assertEquals(0, value(Matrix.MTRANS_X), 0.001);
		drag(-100);
		// A fitted image is re-centred, so the drag has no effect.
		assertEquals(0, value(Matrix.MTRANS_X), 0.001);
		assertEquals(87, value(Matrix.MTRANS_Y), 0.001);
	}
}
