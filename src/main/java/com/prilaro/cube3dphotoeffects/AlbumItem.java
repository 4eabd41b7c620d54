/*
 * Holds one album row: the bucket display name, the path of the image used as its thumbnail, the
 * bucket id used to query its photos, and the selection flag.
 */
package com.prilaro.cube3dphotoeffects;

public class AlbumItem {

	String name;
	String path;
	public String bucketId;
	/**
	 * GalleryBrowser.selectAlbum clears this flag on every item and then sets it on one.
	 */
	private boolean selected;

	final GalleryBrowser gallery;
	
	public AlbumItem (GalleryBrowser gallery) {
		this.gallery = gallery;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isSelected() {
		return selected;
	}

}
