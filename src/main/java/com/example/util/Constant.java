/*
 * Holds the shared settings: grid sizing numbers, the server endpoints, and the image folders that
 * the adapters prefix to file names. It also holds the JSON keys used to read each API response.
 * Two non-final static fields hold the currently chosen category's title and id as global mutable
 * state. That state is visible to any code in the app.
 */
package com.example.util;

import java.io.Serializable;

public class Constant implements Serializable {

	public static final int NUM_OF_COLUMNS = 3;
	public static final int GRID_PADDING = 4;
	
	//Latest
	public static final String LATEST_URL = "http://wallpapers.example/imagesbjbs/api.php?latest=1500";
	public static final String LATEST_ARRAY_NAME = "HDwallpaper";
	public static final String LATEST_IMAGE_CATEGORY_NAME = "category_name";
	public static final String LATEST_IMAGE_URL = "image";
	/**
	 * AllPhotosListAdapter appends a category image name to the thumbs folder. The grid and zoom
	 * adapters append "category/file" to the categories folder.
	 */
	public static final String SERVER_IMAGE_UPFOLDER_THUMB = "http://wallpapers.example/imagesbjbs/images/thumbs/";
	public static final String SERVER_IMAGE_UPFOLDER_CATEGORY = "http://wallpapers.example/imagesbjbs/categories/";
	
	// Category data products JSON information START
    public static final String CATEGORY_URL             = "http://wallpapers.example/imagesbjbs/api.php";
    /**
     * The latest, category and category-item responses all use this same value as the key of their
     * record array.
     */
    public static final String CATEGORY_ARRAY_NAME      = "HDwallpaper";
    public static final String CATEGORY_NAME            = "category_name";
    public static final String CATEGORY_IMAGE_URL       = "category_image";
    public static final String CATEGORY_CID             = "cid";
    
    /**
     * Ends with "cat_id=" so a category id can be appended directly to form the query.
     */
    public static final String CATEGORY_ITEM_URL        = "http://wallpapers.example/imagesbjbs/api.php?cat_id=";
    public static final String CATEGORY_ITEM_ARRAY      = "HDwallpaper";
    public static final String CATEGORY_ITEM_CATNAME    = "cat_name";
    public static final String CATEGORY_ITEM_IMAGEURL   = "images";
    // Category data products JSON information END
	
    public static String CATEGORY_TITLE;
    /**
     * CATEGORY_TITLE and CATEGORY_ID start as null and are not final, so they keep whatever value
     * was last assigned for as long as the process lives.
     */
    public static String CATEGORY_ID;
	
	private static final long serialVersionUID = 1L;
	
    
}
