/*
 * Shows the latest-images grid filling itself from real image loads. It builds a GridView with
 * LatestGridAdapter on a Robolectric activity, then pumps the main looper and redraws the grid
 * until no cell shows the placeholder or 200 rounds pass. Finally it prints each file's state. It
 * asserts nothing, so it reports rather than fails.
 */
package com.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.devimrane.imagesbjbs.R;
import com.example.adapter.LatestGridAdapter;
import com.example.item.ItemLatest;
import com.example.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The README's example: a screen's grid of the latest images, loaded from the stand-in image
 * server in stubs/, which must be serving. Run with: mvn -B -ntp test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void latestGrid() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<ItemLatest> items = Arrays.asList(new ItemLatest("Sea Life", "blue wave.png"),
				new ItemLatest("Sea Life", "coral.png"), new ItemLatest("Animals", "cat.gif"));
		GridView grid = new GridView(activity);
		grid.setNumColumns(Constant.NUM_OF_COLUMNS);
		activity.setContentView(grid);
		// 100 is the cell side, as assertSquare in AdaptersTest checks for this adapter.
		grid.setAdapter(new LatestGridAdapter(activity, R.layout.latest_grid_item, items, 100));

		// A cell still on the placeholder shows its size; none of the stand-in's images has that size.
		Drawable placeholder = activity.getDrawable(R.drawable.ic_picture);
		// At most 200 rounds of 50 ms looper time and 20 ms real sleep, so about 4 s of real
		// waiting; stops early once every item's cell has left the placeholder.
		for (int i = 0; i < 200 && loaded(grid, placeholder) < items.size(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			// Ion starts loading an image when its view is first drawn.
			grid.draw(new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));
			// Real time for loads running off the main looper, whose own clock moves only through
			// idleFor.
			Thread.sleep(20);
		}
		for (int i = 0; i < items.size(); i++) {
			// Assumes each item has a child by now; a cell from this adapter is itself the
			// ImageView.
			Drawable shown = ((ImageView) grid.getChildAt(i)).getDrawable();
			System.out.println(items.get(i).getImageurl() + ": " + (isPlaceholder(shown, placeholder) ? "placeholder"
					: "loaded, " + shown.getIntrinsicWidth() + "x" + shown.getIntrinsicHeight()));
		}
	}

	/**
	 * Compares only intrinsic sizes, so a loaded image of exactly the placeholder's size would
	 * count as the placeholder.
	 */
	private static boolean isPlaceholder(Drawable shown, Drawable placeholder) {
		return shown.getIntrinsicWidth() == placeholder.getIntrinsicWidth()
				&& shown.getIntrinsicHeight() == placeholder.getIntrinsicHeight();
	}

	private static int loaded(GridView grid, Drawable placeholder) {
		int loaded = 0;
		// Counts only the children the grid has laid out.
		for (int i = 0; i < grid.getChildCount(); i++)
			if (!isPlaceholder(((ImageView) grid.getChildAt(i)).getDrawable(), placeholder))
				loaded++;
		return loaded;
	}
}
