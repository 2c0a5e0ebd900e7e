/*
 * Fills a grid with square image cells for the items of one category, each loaded from that
 * category's folder on the server. getView reuses a recycled cell when given one, keeping a
 * ViewHolder in its tag. It then sizes the image view to imageWidth on both sides and builds the
 * URL from the category name and the image name. URLs containing ".gif" are loaded with Ion, and
 * all others with Picasso, at a fixed decode size.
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
import com.example.item.ItemCategory;
import com.example.util.Constant;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryItemGridAdapter extends ArrayAdapter<ItemCategory>{
	
	private Activity activity;
    private List<ItemCategory> itemsCategory;
    private ItemCategory objCategoryBean;
    /**
     * imageWidth is the side in pixels of each square cell, supplied by the caller.
     */
    private int row,imageWidth;

    public CategoryItemGridAdapter(Activity act, int row, List<ItemCategory> items, int width) {
        super(act, row, items);
        this.activity = act;
        this.row = row;
        this.itemsCategory = items;
        this.imageWidth = width;
        
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        ViewHolder holder;

        // Only a missing view is inflated; a recycled one has its holder returned from the tag.
        if ((convertView == null)) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(row, null);
            // well set up the ViewHolder
            holder = new ViewHolder();

            // store the holder with the view.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Positions at or past the list size return the view unbound; with 5 items, position 5
        // gives 6 > 5.
        if ((itemsCategory == null) || ((position + 1) > itemsCategory.size()))
            return view;

        objCategoryBean = itemsCategory.get(position);

        holder.imgv_item = view.findViewById(R.id.item);
        holder.imgv_item.setScaleType(ScaleType.CENTER_CROP);
        // AbsListView.LayoutParams is the type a list or grid child takes; both dimensions are
        // imageWidth, so every cell is square.
        holder.imgv_item.setLayoutParams(new AbsListView.LayoutParams(imageWidth, imageWidth));

        // With category "Sea Side" and image "a b.jpg", the result is the categories folder
        // followed by "Sea%20Side/a%20b.jpg".
        String url = Constant.SERVER_IMAGE_UPFOLDER_CATEGORY +objCategoryBean.getItemCategoryName().replace(" ", "%20") +
        		"/" + objCategoryBean.getItemImageurl().toString().replace(" ", "%20");
        if (url.contains(".gif")){
          // Stops any pending Picasso load on this reused view so it cannot replace the Ion result
          // later.
          Picasso.with(activity).cancelRequest(holder.imgv_item);
          Ion.with(holder.imgv_item)
          .placeholder(R.drawable.ic_picture)
          .load(url);
        }
        else{
        	Picasso.with(activity)
            .load(url).placeholder(R.drawable.ic_picture).resize(1000, 1000).centerCrop()
            .into(holder.imgv_item);
        }
             
        return view;
    }

    public class ViewHolder {
        public ImageView imgv_item;
    }
}
