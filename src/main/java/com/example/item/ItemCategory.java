/*
 * Holds a category name and an image file name, set only by the constructor, with no setters;
 * CategoryItemGridAdapter takes lists of it.
 */
package com.example.item;

public class ItemCategory {

	private String itemCategoryName;
	private String itemImageurl;

	public ItemCategory(String itemCategoryName, String itemImageurl) {
		this.itemCategoryName = itemCategoryName;
		this.itemImageurl = itemImageurl;
	}

	public String getItemCategoryName() {
		return itemCategoryName;
	}

	public String getItemImageurl() {
		return itemImageurl;
	}
}
