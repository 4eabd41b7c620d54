/*
 * Image-loading callback passed with each album thumbnail request from AlbumAdapter.getView,
 * holding a reference back to the adapter that issued it.
 */
package com.prilaro.cube3dphotoeffects;

import android.graphics.Bitmap;
import android.view.View;

import com.lantemex.lib.core.listener.ImageLoadingListener;

/**
 * Overrides onLoadingComplete only to call the superclass version unchanged.
 */
class AlbumImageListener extends ImageLoadingListener {
	final AlbumAdapter albumAdapter;
	
	AlbumImageListener (AlbumAdapter albumAdapter) {
		this.albumAdapter = albumAdapter;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {				
		// All three arguments go through unchanged, so completion behaves exactly as in the base
		// listener.
		super.onLoadingComplete(imageUri, view, loadedImage);
	}

}
