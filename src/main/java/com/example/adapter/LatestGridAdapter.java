/*
 * Binds the newest images to square grid cells. Each URL is built from the item's category name
 * and image name under the categories folder. getView reuses a recycled view when given one, but
 * keeps no holder, so it looks up the ImageView by id on every bind. URLs containing ".gif" load
 * through Ion after any Picasso request on that view is cancelled. All others load through
 * Picasso, decoded to a 1000 by 1000 center-cropped square.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.devimrane.imagesbjbs.R;
import com.example.item.ItemLatest;
import com.example.util.Constant;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LatestGridAdapter extends ArrayAdapter<ItemLatest>{
	
	private Activity activity;
    private List<ItemLatest> itemsLatest;
    private ItemLatest objLatestBean;
    /**
     * row is the layout inflated for new cells; imageWidth is each cell's side in pixels.
     */
    private int row,imageWidth;

    public LatestGridAdapter(Activity act, int row, List<ItemLatest> items,int width) {
        super(act, row, items);
        this.activity = act;
        this.row = row;
        this.itemsLatest = items;
        this.imageWidth = width;
        
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        if ((convertView == null)) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(row, null);
        }

        // Positions past the end return the view unbound; with 2 items, position 2 gives 3 > 2.
        if ((itemsLatest == null) || ((position + 1) > itemsLatest.size()))
            return view;

        objLatestBean = itemsLatest.get(position);

        ImageView imageView = view.findViewById(R.id.item);
        imageView.setScaleType(ScaleType.CENTER_CROP);
        // Square cell: both dimensions are imageWidth.
        imageView.setLayoutParams(new AbsListView.LayoutParams(imageWidth, imageWidth));
        
        String url = Constant.SERVER_IMAGE_UPFOLDER_CATEGORY + objLatestBean.getCategoryName().replace(" ", "%20") + 
				"/" + objLatestBean.getImageurl().toString().replace(" ", "%20");

        if (url.contains(".gif")){
            // Cancels any Picasso load still tied to this reused view, so it cannot overwrite the
            // GIF that Ion shows.
            Picasso.with(activity).cancelRequest(imageView);
            Ion.with(imageView)
                    .placeholder(R.drawable.ic_picture)
                    .load(url);
        }
        else{
        	 Picasso.with(activity)
             .load(url).placeholder(R.drawable.ic_picture).resize(1000, 1000).centerCrop()
             .into(imageView);
        }
       

        return view;
    }
}
