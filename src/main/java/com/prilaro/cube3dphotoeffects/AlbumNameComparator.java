/*
 * Orders albums by display name, ignoring case, for the sort done in the GalleryBrowser
 * constructor.
 */
package com.prilaro.cube3dphotoeffects;

import java.util.Comparator;

class AlbumNameComparator implements Comparator {
	
	final GalleryBrowser gallery;
	
	AlbumNameComparator(GalleryBrowser gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareNames((AlbumItem) lhs, (AlbumItem) rhs);
	}
	
	public int compareNames(AlbumItem object1, AlbumItem object2) {
        // A null album name throws NullPointerException here.
        return object1.getName().compareToIgnoreCase(object2.getName());
    }

}
