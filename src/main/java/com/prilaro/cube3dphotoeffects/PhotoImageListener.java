package com.prilaro.cube3dphotoeffects;

import android.graphics.Bitmap;
import android.view.View;

import com.a.a.b.f.c;

/**
 * Overrides a(...) only to call the superclass version unchanged, keeping a reference to the
 * adapter.
 */
class PhotoImageListener extends c {
	
	final PhotoAdapter photoAdapter;
			
	PhotoImageListener (PhotoAdapter photoAdapter) {
		this.photoAdapter = photoAdapter;
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {				
		super.a(imageUri, view, loadedImage);
	}	

}
