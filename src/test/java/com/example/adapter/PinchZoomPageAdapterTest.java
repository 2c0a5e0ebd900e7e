package com.example.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.devimrane.imagesbjbs.R;
import com.example.TestImages;
import com.example.util.Constant;
import com.example.util.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class PinchZoomPageAdapterTest {

	@Test
	public void pagerShowsOneZoomablePageAFileAndCloseFinishes() throws Exception {
		TestImages.install();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ViewPager pager = new ViewPager(activity);
		activity.setContentView(pager);
		PinchZoomPageAdapter adapter = new PinchZoomPageAdapter(activity,
				new String[] { "a b.jpg", "moon.jpg" }, new String[] { "Sea Life", "Sky" });
		pager.setAdapter(adapter);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(2, pager.getChildCount());
		View page = pager.getChildAt(0);
		assertEquals(40, TestImages.await((TouchImageView) page.findViewById(R.id.imgDisplay)).getWidth());
		assertEquals(new HashSet<>(Arrays.asList(Constant.SERVER_IMAGE_UPFOLDER_CATEGORY + "Sea%20Life/a%20b.jpg",
				Constant.SERVER_IMAGE_UPFOLDER_CATEGORY + "Sky/moon.jpg")), new HashSet<>(TestImages.requested));

		adapter.destroyItem(pager, 1, pager.getChildAt(1));
		assertEquals(1, pager.getChildCount());

		page.findViewById(R.id.btnClose).performClick();
		assertTrue(activity.isFinishing());
	}
}
