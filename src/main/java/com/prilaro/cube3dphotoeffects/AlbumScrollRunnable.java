/*
 * GalleryBrowser.selectAlbum posts this to the album list to smoothly scroll the chosen album into
 * view on a later pass of the UI thread.
 */
package com.prilaro.cube3dphotoeffects;

class AlbumScrollRunnable implements Runnable {
	
	private final int position;
	final GalleryBrowser gallery;
	
	AlbumScrollRunnable (GalleryBrowser gallery, int position) {
		this.gallery = gallery;
		this.position = position;
	}
	
	@Override
	public void run() {
		gallery.albumList.smoothScrollToPosition(position);
	}

}
