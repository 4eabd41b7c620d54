/*
 * Passes the file path of the tapped grid cell, taken from the gallery's current photoPaths, to
 * the PhotoPickListener given to GalleryBrowser.
 */
package com.prilaro.cube3dphotoeffects;

import android.view.View;
import android.widget.AdapterView;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	
	final GalleryBrowser gallery;
	
	PhotoItemClickListener(GalleryBrowser gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {		
		// The grid position is the photoPaths index, because PhotoAdapter maps its cells one to
		// one onto that list.
		gallery.listener.onPhotoPicked((String) gallery.photoPaths.get(position));
	}

}
