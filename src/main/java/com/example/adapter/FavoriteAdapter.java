/*
 * Shows favorite images as square grid cells, counting and indexing straight from the given list,
 * with the position doubling as the item id. getView ignores convertView and inflates a fresh
 * latest_grid_item layout on every call, so no state carries over between cells. Each image URL is
 * the category folder, then the category name, then the file name, with spaces as %20. URLs
 * containing ".gif" load through Ion, and all others through Picasso.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.devimrane.imagesbjbs.R;
import com.example.favorite.Pojo;
import com.example.util.Constant;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FavoriteAdapter extends BaseAdapter {

	Activity activity;
	/**
	 * getCount reads this list's size directly, so it must be set before the grid asks for a
	 * count.
	 */
	private List<Pojo> data;
	private int imageWidth;
	LayoutInflater inflate;
	
	public  FavoriteAdapter(List<Pojo> data, Activity act, int width){
		this.activity= act;
		this.data = data;
		inflate = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageWidth = width;
	}

	@Override
	public int getCount() {
		
		return data.size();
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupItem gh = new GroupItem();
		// Because the view is always new, no earlier Picasso request is attached to its ImageView,
		// which is why the GIF branch below cancels nothing.
		convertView = inflate.inflate(R.layout.latest_grid_item, null);
		
		gh.img_fav = convertView.findViewById(R.id.item);
		gh.img_fav.setScaleType(ScaleType.CENTER_CROP);
		// Both sides are imageWidth, so each cell is square.
		gh.img_fav.setLayoutParams(new AbsListView.LayoutParams(imageWidth, imageWidth));
		
		// For example, category "My Cat" and file "x y.png" give the categories folder plus
		// "My%20Cat/x%20y.png".
		String url = Constant.SERVER_IMAGE_UPFOLDER_CATEGORY +data.get(position).getCategoryName().replace(" ", "%20")
				+"/" + data.get(position).getImageurl().toString().replace(" ", "%20");
       
        if (url.contains(".gif")){
          Ion.with(gh.img_fav)
          .placeholder(R.drawable.ic_picture)
          .load(url);
        }
        else{
        	Picasso.with(activity)
            .load(url).placeholder(R.drawable.ic_picture).resize(1000, 1000).centerCrop()
            .into(gh.img_fav);
        }
		
		return convertView;
	}

	class GroupItem {
		public ImageView img_fav;
	}

}
