/*
 * Supplies the pages of a full-screen, pinch-zoomable image viewer from two parallel arrays
 * indexed by page position. instantiateItem inflates a page, starts the Picasso load into its
 * TouchImageView, adds the page to the container and returns its root view. That root view also
 * serves as the page key, which isViewFromObject compares against. destroyItem removes the page
 * again. The close button on any page finishes the hosting activity.
 */
package com.example.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.devimrane.imagesbjbs.R;
import com.example.util.Constant;
import com.example.util.TouchImageView;
import com.squareup.picasso.Picasso;

public class PinchZoomPageAdapter extends PagerAdapter {

	private Activity _activity;
	
	
	/**
	 * mZoomImages[i] is the file name and mZoomCatName[i] its category folder; getCount uses only
	 * mZoomImages, so mZoomCatName must be at least as long.
	 */
	String[] mZoomImages, mZoomCatName;
	
	private LayoutInflater inflater;

	// constructor
	public PinchZoomPageAdapter(Activity activity, String[] zoom, String[] zoomName) {
		this._activity = activity;
		this.mZoomImages = zoom;
		this.mZoomCatName = zoomName;
	}

	@Override
	public int getCount() {
		return this.mZoomImages.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key is the inflated root cast to RelativeLayout, so the pich_zoom_item root must be
		// a RelativeLayout or the cast throws.
		return view == ((RelativeLayout) object);
	}

	@SuppressLint("WrongConstant")
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		inflater = (LayoutInflater) _activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing false leaves attaching to the explicit addView below, after the page is set up.
		View viewLayout = inflater.inflate(R.layout.pich_zoom_item, container,
				false);

		Button btnClose = viewLayout.findViewById(R.id.btnClose);

		TouchImageView imgDisplay = viewLayout.findViewById(R.id.imgDisplay);

		// Spaces in the names become %20, as in the grids; the image is not resized.
		Picasso
		 .with(_activity)
		 .load(Constant.SERVER_IMAGE_UPFOLDER_CATEGORY+mZoomCatName[position].replace(" ", "%20")+"/"+mZoomImages[position].replace(" ", "%20"))
		 .into(imgDisplay);

		// Close button click event
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishes the whole hosting activity, not only the current page.
				_activity.finish();
			}
		});

		container.addView(viewLayout);

		return viewLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same root view that instantiateItem added and returned.
		container.removeView((RelativeLayout) object);

	}

}
