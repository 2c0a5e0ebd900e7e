/*
 * Holds a category name and an image file name, set only by the constructor and read through two
 * getters; AllPhotosListAdapter takes lists of it.
 */
package com.example.item;

public class ItemAllPhotos {

	private String categoryName;
	private String categoryImage;

	public ItemAllPhotos(String categoryName, String categoryImage) {
		this.categoryName = categoryName;
		this.categoryImage = categoryImage;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getCategoryImage() {
		return categoryImage;
	}
}
