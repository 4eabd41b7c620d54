package com.prilaro.cube3dphotoeffects;

import android.graphics.Bitmap;
import android.view.View;

import com.lantemex.lib.core.listener.ImageLoadingListener;

/**
 * Overrides onLoadingComplete only to call the superclass version unchanged, keeping a reference to the
 * adapter.
 */
class PhotoImageListener extends ImageLoadingListener {
	
	final PhotoAdapter photoAdapter;
			
	PhotoImageListener (PhotoAdapter photoAdapter) {
		this.photoAdapter = photoAdapter;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {				
		super.onLoadingComplete(imageUri, view, loadedImage);
	}	

}
