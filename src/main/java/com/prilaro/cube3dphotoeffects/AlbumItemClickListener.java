/*
 * Handles a tap on an album row by marking that album selected and filling the photo grid with its
 * photos. It then clears the gallery's autoScroll flag so the rows redrawn after the selection
 * keep their thumbnails.
 */
package com.prilaro.cube3dphotoeffects;

import android.view.View;
import android.widget.AdapterView;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	
	final GalleryBrowser gallery;
	
	AlbumItemClickListener(GalleryBrowser gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The flag is set at the start of GalleryBrowser.loadAlbums, so taps count once the album
		// list has been built.
		if (gallery.albumsLoaded) {
			gallery.selectAlbum(position);
			gallery.loadPhotos(((AlbumItem)gallery.albums.get(position)).bucketId);
			gallery.autoScroll = false;
		}

	}

}
