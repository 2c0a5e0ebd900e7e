/*
 * Passes both values unchanged to ItemLatest, so a favorite is read through the same getters.
 */
package com.example.favorite;

import com.example.item.ItemLatest;

/** A favorite image: like a latest item, a category name and an image file. */
public class Pojo extends ItemLatest {

	public Pojo(String categoryName, String imageurl) {
		super(categoryName, imageurl);
	}
}
