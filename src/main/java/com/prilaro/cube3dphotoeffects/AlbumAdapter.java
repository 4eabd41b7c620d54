/*
 * Supplies the rows of the album list, each showing an album's thumbnail, its name and a border
 * when it is the selected album. It reads AlbumItem objects from the same list that GalleryBrowser
 * owns and sorts, so that sort order shows up here. Row views are recycled, with an
 * AlbumViewHolder kept as the view's tag. Thumbnails are requested from the gallery's shared image
 * loader only while the gallery's autoScroll flag is set.
 */
package com.prilaro.cube3dphotoeffects;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class AlbumAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	ArrayList albums;

	final GalleryBrowser gallery;
	
	public AlbumAdapter(GalleryBrowser gallery, Context context,
			ArrayList albums) {
		super();
		this.gallery = gallery;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.albums = albums;
		notifyDataSetChanged();
	}

	public AlbumItem getAlbum(int position) {
		// Throws ClassCastException if the list holds anything other than AlbumItem, and
		// IndexOutOfBoundsException for a bad position.
		return (AlbumItem) albums.get(position);
	}

	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public Object getItem(int position) {
		return getAlbum(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change whenever the album list is re-sorted.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_album, null);
		}
		// A freshly inflated view has no tag yet, because the holder is only attached at the end
		// of this method.
		AlbumViewHolder holder = (AlbumViewHolder) convertView.getTag();

		if (holder == null) {
			holder = new AlbumViewHolder(this);
			holder.container = (LinearLayout) convertView.findViewById(R.id.linearLayoutAlbum);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.imageViewAlbum);
			holder.label = (TextView) convertView.findViewById(R.id.textViewAlbum);
			
			// A newly built holder turns thumbnail loading back on, so a row bound for the first
			// time gets its image.
			gallery.autoScroll = true;
		}

		if (((AlbumItem) this.albums.get(position)).isSelected()) {
			holder.container.setBackgroundResource(R.drawable.button_border);
		} else {
			holder.container.setBackgroundColor(Color.TRANSPARENT);
		}
		
		// While the flag is false, a recycled row keeps the bitmap it already shows and only its
		// border and label are updated.
		if (gallery.autoScroll) {			

			gallery.imageLoader.displayImage("file://"+ ((AlbumItem) this.albums.get(position)).path, holder.thumbnail, gallery.displayOptions, 		
					new AlbumImageListener(this));
		}
		holder.label.setText(((AlbumItem) this.albums.get(position)).name);
		convertView.setTag(holder);
		return convertView;
	}

}
