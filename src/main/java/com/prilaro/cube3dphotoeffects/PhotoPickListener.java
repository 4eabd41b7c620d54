/*
 * Callback through which GalleryBrowser reports the file path of a tapped photo.
 */
package com.prilaro.cube3dphotoeffects;

public interface PhotoPickListener {
	public void onPhotoPicked(String path);
}
