/*
 * Fills each row of a list with one photo category, showing its name and a thumbnail from the
 * server's thumbs folder. getView reuses a row view when the list passes one back, and keeps a
 * ViewHolder in that view's tag. It then binds the item at the given position. URLs containing
 * ".gif" are loaded with Ion, so the GIF is handled by that library. All other images are loaded
 * with Picasso, which resizes and crops them.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.devimrane.imagesbjbs.R;
import com.example.item.ItemAllPhotos;
import com.example.util.Constant;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AllPhotosListAdapter extends ArrayAdapter<ItemAllPhotos>{
	
	private Activity activity;
    private List<ItemAllPhotos> itemsAllphotos;
    /**
     * Holds the item most recently bound; every getView call overwrites it, so it carries no
     * meaning between calls.
     */
    private ItemAllPhotos objAllBean;
    /**
     * Layout resource id inflated for each new row.
     */
    private int row;
    
    public AllPhotosListAdapter(Activity act, int row, List<ItemAllPhotos> items) {
        super(act, row, items);
        this.activity = act;
        this.row = row;
        this.itemsAllphotos = items;
        
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        ViewHolder holder;

        // A fresh row is inflated only when nothing is recycled; a recycled view already carries
        // its holder in its tag, set a few lines below.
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

        // Positions past the end return the view unbound. For example, with 3 items, position 3
        // gives 3 + 1 = 4 > 3.
        if ((itemsAllphotos == null) || ((position + 1) > itemsAllphotos.size()))
            return view;

        objAllBean = itemsAllphotos.get(position);

        
        holder.txt = view.findViewById(R.id.txt_allphotos_categty);
        holder.img_cat = view.findViewById(R.id.image_category);
        // The image view's tag is set to the same thumbnail URL that is built again two lines
        // below.
        holder.img_cat.setTag(Constant.SERVER_IMAGE_UPFOLDER_THUMB +objAllBean.getCategoryImage().replace(" ", "%20"));

        holder.txt.setText(objAllBean.getCategoryName().toString());

        // Spaces in the stored file name become %20 so the URL stays valid; "my pic.jpg" becomes
        // "my%20pic.jpg" after the thumbs folder. The ".gif" test matches anywhere in the URL.
        String url = Constant.SERVER_IMAGE_UPFOLDER_THUMB+ objAllBean.getCategoryImage().replace(" ", "%20");
        if (url.contains(".gif")){
            // Cancelling any Picasso request still pending on this recycled view keeps it from
            // later overwriting what Ion loads.
            Picasso.with(activity).cancelRequest(holder.img_cat);
            Ion.with(holder.img_cat)
                    .placeholder(R.drawable.ic_picture)
                    .load(url);
        }
        else{
        	 // The image is decoded to fill a 1000 by 1000 square, and centerCrop trims the longer
        	 // side to fit.
        	 Picasso.with(activity)
        	 .load(url).placeholder(R.drawable.ic_picture).resize(1000, 1000).centerCrop()
             .into(holder.img_cat);
        }

        return view;
    }

    public class ViewHolder {
        public ImageView img_cat;
        public TextView txt;
    }
}
