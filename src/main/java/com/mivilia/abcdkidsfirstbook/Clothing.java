/*
 * Reuses all of Colorss's paging, speech and ads, and swaps in clothing names and a drawable
 * resource per page in place of colour swatches.
 */
package com.mivilia.abcdkidsfirstbook;

import android.graphics.drawable.Drawable;

/**
 * Picture book of clothes, paged like Colorss, with a picture for each page.
 */
public class Clothing extends Colorss {
	private static final String[] NAMES = { "Shirt", "T-Shirt", "Trousers", "Shorts", "Dress",
			"Skirt", "Jacket", "Sweater", "Hat", "Socks", "Shoes", "Gloves" };
	/**
	 * Parallel to NAMES: index i is the picture of NAMES[i], so both arrays must keep the same
	 * order and length.
	 */
	private static final int[] PICTURES = { R.drawable.shirt, R.drawable.tshirt,
			R.drawable.trousers, R.drawable.shorts, R.drawable.dress, R.drawable.skirt,
			R.drawable.jacket, R.drawable.sweater, R.drawable.hat, R.drawable.socks,
			R.drawable.shoes, R.drawable.gloves };

	@Override
	String[] names() {
		return NAMES;
	}

	@Override
	Drawable picture(int page) {
		// Pages run 1..12, so page 1 reads PICTURES[0], the shirt.
		return getResources().getDrawable(PICTURES[page - 1]);
	}
}
