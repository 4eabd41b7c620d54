/*
 * Supplies the photo grid cells, each showing one image file from the gallery's photoPaths. The
 * gallery's shared image loader fetches the images asynchronously using the gallery's display
 * options. Cells are recycled through convertView, and checkedStates is the map that
 * PhotoCheckListener writes checkbox states into.
 */
package com.prilaro.cube3dphotoeffects;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;

import java.util.ArrayList;

public class PhotoAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	SparseBooleanArray checkedStates;
	ArrayList photoPaths;

	CompoundButton.OnCheckedChangeListener checkListener = new PhotoCheckListener(this);
	
	final GalleryBrowser gallery;
	
	public PhotoAdapter(GalleryBrowser gallery, Context context,
			ArrayList paths) {
		super();
		this.gallery = gallery;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.checkedStates = new SparseBooleanArray();
		this.photoPaths = paths;
	}

	@Override
	public int getCount() {
		// The count comes from gallery.photoPaths rather than the list passed in. loadPhotos
		// builds this adapter right after replacing that list, so both refer to the same list.
		return gallery.photoPaths.size();
	}

	@Override
	public Object getItem(int position) {
		// No item object is provided; PhotoItemClickListener indexes photoPaths by position
		// instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_photo, null);
		}
		// A load is requested on every bind, so a recycled cell is given the image for its new
		// position.
		gallery.imageLoader.displayImage("file://"+ gallery.photoPaths.get(position), 
				(ImageView) convertView.findViewById(R.id.imageViewAlbum),
				gallery.displayOptions, 				
				new PhotoImageListener(this));
		return convertView;
	}

}
