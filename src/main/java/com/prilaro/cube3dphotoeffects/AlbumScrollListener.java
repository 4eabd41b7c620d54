/*
 * Turns thumbnail loading in AlbumAdapter back on whenever the album list's scroll state changes,
 * so rows scrolled into view load their images.
 */
package com.prilaro.cube3dphotoeffects;

import android.widget.AbsListView;

class AlbumScrollListener implements AbsListView.OnScrollListener {

	final GalleryBrowser gallery;
	
	AlbumScrollListener (GalleryBrowser gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		gallery.autoScroll = true;
	}

}
