/*
 * GalleryBrowser.selectDefaultAlbum posts this to smoothly scroll the album list to the default
 * album on a later UI-thread pass.
 */
package com.prilaro.cube3dphotoeffects;

class InitialScrollRunnable implements Runnable {
	
	private final int position;
	final GalleryBrowser gallery;
	
	InitialScrollRunnable (GalleryBrowser gallery, int position) {
		
		this.gallery = gallery;
		this.position = position;
	}

	@Override
	public void run() {
		gallery.albumList.smoothScrollToPosition(position);
	}

}
