/*
 * Caches the three child views of an album row so that AlbumAdapter.getView looks them up once per
 * inflated row, not on every bind.
 */
package com.prilaro.cube3dphotoeffects;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class AlbumViewHolder {
	
	public LinearLayout container;
	public TextView label;
	public ImageView thumbnail;
	
	final AlbumAdapter adapter;
	
	AlbumViewHolder(AlbumAdapter adapter) {
		this.adapter = adapter;
	}
}
