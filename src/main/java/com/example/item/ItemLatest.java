/*
 * Category name and image file name, set once by the constructor; LatestGridAdapter takes lists of
 * it and Pojo extends it.
 */
package com.example.item;

public class ItemLatest {

	private String categoryName;
	private String imageurl;

	public ItemLatest(String categoryName, String imageurl) {
		this.categoryName = categoryName;
		this.imageurl = imageurl;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getImageurl() {
		return imageurl;
	}
}
