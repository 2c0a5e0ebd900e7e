/*
 * Runs the four image adapters on a Robolectric activity, with TestImages installed fresh before
 * each test so requested holds only that test's addresses. It checks the text, image address,
 * square cell size and Picasso loads of each adapter. It also checks that .gif names go to Ion
 * even on a recycled cell, that a recycled view keeps its holder, and that a null list or a
 * position past the end leaves the image empty.
 */
package com.example.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.devimrane.imagesbjbs.R;
import com.example.TestImages;
import com.example.favorite.Pojo;
import com.example.item.ItemAllPhotos;
import com.example.item.ItemCategory;
import com.example.item.ItemLatest;
import com.example.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

	/**
	 * Category folder, then category name and file name with spaces as %20: "Sea Life" and "blue
	 * wave.jpg" give Sea%20Life/blue%20wave.jpg.
	 */
	private static final String CELL_URL = Constant.SERVER_IMAGE_UPFOLDER_CATEGORY + "Sea%20Life/blue%20wave.jpg";

	private Activity activity;

	@Before
	public void setUp() throws Exception {
		// Installed before the activity exists, so every load in the test reaches TestImages.
		TestImages.install();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Shows the adapter in the list on the activity's screen and returns its first row. */
	private View firstRow(AbsListView list, ListAdapter adapter) {
		activity.setContentView(list);
		list.setAdapter(adapter);
		// Runs the layout pass, without which the list has no children and getChildAt(0) would be
		// null.
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(0);
	}

	/** Checks that the image view shows the placeholder, then Picasso's 1000x1000 image from url. */
	private static void assertLoads(String url, ImageView image) throws InterruptedException {
		// Checked before await, so it sees the placeholder set while the load is still pending.
		assertEquals(R.drawable.ic_picture, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(1000, TestImages.await(image).getWidth());
		// As sets: each row must request url and nothing else, however many times.
		assertEquals(Collections.singleton(url), new HashSet<>(TestImages.requested));
	}

	/**
	 * Both layout params must equal the side given to the adapter's constructor.
	 */
	private static void assertSquare(int width, View cell) {
		assertEquals(width, cell.getLayoutParams().width);
		assertEquals(width, cell.getLayoutParams().height);
	}

	@Test
	public void categoryListShowsNameAndThumbnail() throws Exception {
		List<ItemAllPhotos> items = Arrays.asList(new ItemAllPhotos("Sea Life", "sea life.jpg"));
		View row = firstRow(new ListView(activity), new AllPhotosListAdapter(activity, R.layout.allphotos_list_item, items));

		assertEquals("Sea Life", ((TextView) row.findViewById(R.id.txt_allphotos_categty)).getText().toString());
		ImageView thumb = row.findViewById(R.id.image_category);
		// The list row uses the thumbnail folder and the file name alone, without the category.
		String url = Constant.SERVER_IMAGE_UPFOLDER_THUMB + "sea%20life.jpg";
		// The image view's tag must hold the address it loads.
		assertEquals(url, thumb.getTag());
		assertLoads(url, thumb);
	}

	@Test
	public void categoryGridShowsSquareCells() throws Exception {
		List<ItemCategory> items = Arrays.asList(new ItemCategory("Sea Life", "blue wave.jpg"));
		// 120 is the side each cell must get.
		View cell = firstRow(new GridView(activity), new CategoryItemGridAdapter(activity, R.layout.latest_grid_item, items, 120));

		assertSquare(120, cell);
		assertLoads(CELL_URL, cell.findViewById(R.id.item));
	}

	@Test
	public void latestGridShowsSquareCells() throws Exception {
		List<ItemLatest> items = Arrays.asList(new ItemLatest("Sea Life", "blue wave.jpg"));
		View cell = firstRow(new GridView(activity), new LatestGridAdapter(activity, R.layout.latest_grid_item, items, 110));

		assertSquare(110, cell);
		assertLoads(CELL_URL, cell.findViewById(R.id.item));
	}

	@Test
	public void favoritesGridShowsOneCellAFavorite() throws Exception {
		List<Pojo> favorites = Arrays.asList(new Pojo("Sea Life", "blue wave.jpg"), new Pojo("Sky", "moon.jpg"));
		FavoriteAdapter adapter = new FavoriteAdapter(favorites, activity, 100);
		View cell = firstRow(new GridView(activity), adapter);

		assertEquals(2, adapter.getCount());
		// The item id is the position itself.
		assertEquals(1, adapter.getItemId(1));
		assertSquare(100, cell);
		// Waits on the first cell only, yet both addresses must be requested by then, so the
		// second cell loads too.
		TestImages.await(cell.findViewById(R.id.item));
		assertEquals(new HashSet<>(Arrays.asList(CELL_URL, Constant.SERVER_IMAGE_UPFOLDER_CATEGORY + "Sky/moon.jpg")),
				new HashSet<>(TestImages.requested));
	}

	@Test
	public void gifLoadsThroughIon() {
		// Each adapter gets one .gif item; getView runs with no parent and no layout.
		Adapter[] adapters = {
				new AllPhotosListAdapter(activity, R.layout.allphotos_list_item, Arrays.asList(new ItemAllPhotos("Cats", "cat.gif"))),
				new CategoryItemGridAdapter(activity, R.layout.latest_grid_item, Arrays.asList(new ItemCategory("Cats", "cat.gif")), 100),
				new LatestGridAdapter(activity, R.layout.latest_grid_item, Arrays.asList(new ItemLatest("Cats", "cat.gif")), 100),
				new FavoriteAdapter(Arrays.asList(new Pojo("Cats", "cat.gif")), activity, 100) };
		// Ion's drawable must be in place as soon as getView returns.
		for (Adapter adapter : adapters)
			assertEquals("IonDrawable", imageOf(adapter.getView(0, null, null)).getDrawable().getClass().getSimpleName());
	}

	@Test
	public void cellRecycledForAGifDropsItsPendingPicassoImage() throws Exception {
		Adapter[] adapters = {
				new AllPhotosListAdapter(activity, R.layout.allphotos_list_item,
						Arrays.asList(new ItemAllPhotos("Sea", "a.jpg"), new ItemAllPhotos("Cats", "cat.gif"))),
				new CategoryItemGridAdapter(activity, R.layout.latest_grid_item,
						Arrays.asList(new ItemCategory("Sea", "b.jpg"), new ItemCategory("Cats", "cat.gif")), 100),
				new LatestGridAdapter(activity, R.layout.latest_grid_item,
						Arrays.asList(new ItemLatest("Sea", "c.jpg"), new ItemLatest("Cats", "cat.gif")), 100) };
		for (Adapter adapter : adapters) {
			// Position 0's cell, which started a Picasso load for a jpg, is reused for the gif at
			// position 1.
			View cell = adapter.getView(1, adapter.getView(0, null, null), null);
			// 20 rounds of 250 ms looper time, 5 s in all, give the jpg load time to finish.
			for (int i = 0; i < 20; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
			}
			// A late Picasso result must not replace the gif on the reused cell.
			assertEquals("IonDrawable", imageOf(cell).getDrawable().getClass().getSimpleName());
		}
	}

	private static ImageView imageOf(View cell) {
		// Grid cells are themselves ImageViews; list rows hold theirs as image_category.
		return cell instanceof ImageView ? (ImageView) cell : (ImageView) cell.findViewById(R.id.image_category);
	}

	@Test
	public void recycledRowKeepsItsViewHolderAndTakesTheNewItem() {
		AllPhotosListAdapter list = new AllPhotosListAdapter(activity, R.layout.allphotos_list_item,
				Arrays.asList(new ItemAllPhotos("Sea", "a.jpg"), new ItemAllPhotos("Sky", "b.jpg")));
		View row = list.getView(0, null, null);
		Object holder = row.getTag();
		// The convert view is reused, not inflated anew.
		assertSame(row, list.getView(1, row, null));
		// The holder stays the same object across the rebind.
		assertSame(holder, row.getTag());
		// The reused row now shows the second item's name.
		assertEquals("Sky", ((TextView) row.findViewById(R.id.txt_allphotos_categty)).getText().toString());

		CategoryItemGridAdapter grid = new CategoryItemGridAdapter(activity, R.layout.latest_grid_item,
				Arrays.asList(new ItemCategory("Sea", "a.jpg"), new ItemCategory("Sky", "b.jpg")), 100);
		View cell = grid.getView(0, null, null);
		holder = cell.getTag();
		assertSame(cell, grid.getView(1, cell, null));
		assertSame(holder, cell.getTag());
	}

	@Test
	public void nullListOrPositionPastTheEndGivesTheRowUnbound() {
		List<ItemAllPhotos> photos = Arrays.asList(new ItemAllPhotos("Sea", "a.jpg"));
		List<ItemCategory> categories = Arrays.asList(new ItemCategory("Sea", "a.jpg"));
		List<ItemLatest> latest = Arrays.asList(new ItemLatest("Sea", "a.jpg"));
		// Each adapter is built once with a null list and once with one item, so position 1 is out
		// of range for both.
		Adapter[] adapters = {
				new AllPhotosListAdapter(activity, R.layout.allphotos_list_item, null),
				new AllPhotosListAdapter(activity, R.layout.allphotos_list_item, photos),
				new CategoryItemGridAdapter(activity, R.layout.latest_grid_item, null, 100),
				new CategoryItemGridAdapter(activity, R.layout.latest_grid_item, categories, 100),
				new LatestGridAdapter(activity, R.layout.latest_grid_item, null, 100),
				new LatestGridAdapter(activity, R.layout.latest_grid_item, latest, 100) };
		// Such a row comes back with no image rather than throwing.
		for (Adapter adapter : adapters)
			assertNull(imageOf(adapter.getView(1, null, null)).getDrawable());
	}
}
