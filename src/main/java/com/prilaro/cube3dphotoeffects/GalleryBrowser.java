/*
 * Builds a two-pane photo picker from the device media store: a list of albums with one row per
 * bucket name, and a grid of the selected album's photos. The constructor loads the albums and
 * sets up the shared image loader and display options. It then wires the list and grid to their
 * adapters and listeners, sorts the albums by name and picks a default album. Adapters and
 * listeners read albums, photoPaths, imageLoader, displayOptions and autoScroll directly. A tap on
 * a photo passes its path to the PhotoPickListener.
 */
package com.prilaro.cube3dphotoeffects;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lantemex.lib.core.DisplayOptions;
import com.lantemex.lib.core.DisplayOptionsBuilder;
import com.lantemex.lib.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class GalleryBrowser {

	ArrayList albums;
	/**
	 * Set at the start of loadAlbums; AlbumItemClickListener ignores taps while it is false.
	 */
	boolean albumsLoaded;
	/**
	 * Each call to loadPhotos replaces this list, and PhotoAdapter and PhotoItemClickListener read
	 * it through this field.
	 */
	ArrayList photoPaths;
	
	private AlbumAdapter albumAdapter;
	private PhotoAdapter photoAdapter;
	private LinearLayout rootLayout;
	ListView albumList;
	private GridView photoGrid;
	private TextView emptyView;
	
	private ArrayList tempList = new ArrayList();
	
	PhotoPickListener listener;
	protected ImageLoader imageLoader;
	DisplayOptions displayOptions;
	/**
	 * Tells AlbumAdapter whether to request thumbnails when binding a row. New row holders and
	 * scroll-state changes set it, and an album tap clears it.
	 */
	boolean autoScroll = true;
	
	 

	public GalleryBrowser(Context context, LinearLayout rootLayout, PhotoPickListener listener) {
		
		this.rootLayout = rootLayout;
		this.listener = listener;

		// Must run after rootLayout is set, since it queries through rootLayout's context, and
		// before the adapter and the sort, which both use the list it creates.
		loadAlbums();

		imageLoader = ImageLoader.getInstance();
		DisplayOptionsBuilder displayBuilder = new DisplayOptionsBuilder()
				.setStubImageResource(android.R.drawable.ic_menu_gallery)
				.setLoadingImageResource(android.R.drawable.ic_menu_gallery);
		displayBuilder.setResetViewBeforeLoading(true);
		displayOptions = displayBuilder.build();
		
		albumAdapter = new AlbumAdapter(this, this.rootLayout.getContext(),
				albums);
		
		albumList = (ListView) this.rootLayout.findViewById(R.id.listViewMainItem);
		
		photoGrid = (GridView) this.rootLayout.findViewById(R.id.gridViewSubItem);
		emptyView = (TextView) this.rootLayout.findViewById(R.id.textViewItemName);			
		
		albumList.setAdapter(albumAdapter);
		albumList.setOnScrollListener(new AlbumScrollListener(this));
		
		albumList.setOnItemClickListener(new AlbumItemClickListener(this));
		photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));
		
		if (albums.size() > 0) {
			// Sorts in place the same list the adapter already holds, so the adapter shows the new
			// order without being rebuilt.
			Collections.sort(albums, new AlbumNameComparator(this));
		}
		
		// Runs last, so the views are wired and the indices it picks are positions in the sorted
		// list.
		selectDefaultAlbum();
	}

	private void loadAlbums() {

		albumsLoaded = true;
		albums = new ArrayList();		
		// Newest-first ordering means the first row seen for each bucket name, which becomes that
		// album's thumbnail path, is its most recently taken image.
		Cursor imagecursor = rootLayout.getContext().getContentResolver()
					.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							new String[] { MediaStore.Images.Media.DATA,
									MediaStore.Images.Media._ID,
									MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
									MediaStore.Images.ImageColumns.BUCKET_ID }, null,
									null, "datetaken DESC");
		
		// Albums are told apart by display name, not bucket id, so two folders with the same name
		// merge into one row that keeps the bucket id of the first folder seen.
		Set unique = new HashSet();
		for (int i = 0; i < imagecursor.getCount(); i++) {
			AlbumItem album = new AlbumItem(this);
			imagecursor.moveToPosition(i);

			int dataColumn = imagecursor
					.getColumnIndex(MediaStore.Images.Media.DATA);
			int displayNameColumn = imagecursor
					.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
			int bucketIdColumn = imagecursor
					.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
			int imageIdColumn = imagecursor
					.getColumnIndex(MediaStore.Images.Media._ID);

			String name = imagecursor.getString(displayNameColumn);
			album.setName(name);
			album.setPath(imagecursor.getString(dataColumn));
			album.bucketId = imagecursor.getString(bucketIdColumn);

			// Keep only the first image of each album
			if (unique.add(name)) {
				albums.add(album);
			}
		}
		imagecursor.close();
	}

	void selectAlbum(int index) {
		
		// A null or empty album list leaves everything unchanged; an index out of range throws.
		if (albums == null || albums.size() <= 0) {
			return;
		}
		// Clearing every flag before setting one leaves exactly one album selected.
		for (int i = 0; i < albums.size(); i++) {
			((AlbumItem) albums.get(i)).setSelected(false);
		}
		((AlbumItem) albums.get(index)).setSelected(true);
		// Redraws the rows so the border moves, then scrolls the chosen row into view after
		// pending layout.
		if (albumAdapter != null && albumList != null) {
			albumAdapter.notifyDataSetChanged();
			albumList.post(new AlbumScrollRunnable(this, index));
		}
	}

	private void addPhotoPath(Cursor imagecursor, int dataColumn) {
		File file = new File(imagecursor.getString(dataColumn));
		// File.length returns 0 for a missing or empty file, so such entries never reach the grid.
		if (file.length() != 0)
			photoPaths.add(imagecursor.getString(dataColumn));
	}

	/**
	 * Queries only images in the given bucket, newest first, and rebuilds photoPaths before
	 * installing a fresh PhotoAdapter over it.
	 */
	void loadPhotos(String bucketId) {
		Cursor imagecursor = rootLayout.getContext().getContentResolver()
				.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID }, "bucket_id=?",
						new String[] {bucketId }, "datetaken DESC");

		photoPaths = new ArrayList();
		for (int i = 0; i < imagecursor.getCount(); i++) {
			imagecursor.moveToPosition(i);
			int dataColumn = imagecursor
					.getColumnIndex(MediaStore.Images.Media.DATA);
			addPhotoPath(imagecursor, dataColumn);
		}
		imagecursor.close();

		// The grid is shown first and then swapped back for the empty-state text below when no
		// path passed the length check.
		emptyView.setVisibility(View.GONE);
		photoGrid.setVisibility(View.VISIBLE);
		photoAdapter = new PhotoAdapter(this, rootLayout.getContext(), photoPaths);
		photoGrid.setAdapter(photoAdapter);

		if (photoPaths == null || photoPaths.size() <= 0) {
			emptyView.setVisibility(View.VISIBLE);
			photoGrid.setVisibility(View.INVISIBLE);
		}
	}
	
	private int countPhotos(String bucketId) {
		Cursor imagecursor = rootLayout.getContext().getContentResolver()
				.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID }, "bucket_id=?",
						new String[] {bucketId }, "datetaken DESC");

		if (imagecursor != null) {
			int count = imagecursor.getCount();
			imagecursor.close();
			return count;
		}
		// A null cursor gives -1, which can never beat the running maximum that starts at 0.
		return -1;
	}

	// Prefers the "camera" album, otherwise the album with the most photos seen so far
	private void selectDefaultAlbum() {
		// Stays -1 when there are no albums or none has any photos, and then nothing is selected.
		int index = -1;

		if (albums != null) {
			int max = 0;
			for (int i = 0; i < albums.size(); i++) {
				if (((AlbumItem) albums.get(i)).getName().equalsIgnoreCase("camera")) {
					index = i;
					break;
				}
				// Example: counts 3, 7, 5 with no "camera" album move index to 0, then 1, and
				// leave it at 1. A "camera" album found later still replaces that choice.
				if (countPhotos(((AlbumItem) albums.get(i)).bucketId) > max) {
					max = countPhotos(((AlbumItem) albums.get(i)).bucketId);
					index = i;
				}
			}
		}
		if (index != -1 && albumList != null) {
			// selectAlbum already posts a scroll; the InitialScrollRunnable posted after loading
			// the photos scrolls to the same index again.
			selectAlbum(index);
			loadPhotos(((AlbumItem) albums.get(index)).bucketId);
			albumList.post(new InitialScrollRunnable(this, index));
		}
	}

}
