package com.prilaro.cube3dphotoeffects;

import android.graphics.Bitmap;
import android.view.View;

import com.a.a.b.f.c;

/**
 * Overrides a(...) only to call the superclass version unchanged.
 */
class AlbumImageListener extends c {
	final AlbumAdapter albumAdapter;
	
	AlbumImageListener (AlbumAdapter albumAdapter) {
		this.albumAdapter = albumAdapter;
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {				
		super.a(imageUri, view, loadedImage);
	}

}
