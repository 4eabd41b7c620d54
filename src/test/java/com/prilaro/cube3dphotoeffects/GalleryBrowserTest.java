/*
 * Tests GalleryBrowser against the fake media store from TestSupport. Rows that share a bucket
 * name form one album, one album is preselected, zero-length files drop out of the photo list, and
 * every cursor the browser queries ends up closed. Each test fills the store with media(...)
 * before open() builds a browser over a freshly inflated picker layout.
 */
package com.prilaro.cube3dphotoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** How the gallery groups albums, picks the first one shown, and leaves out empty files. */
@RunWith(RobolectricTestRunner.class)
public class GalleryBrowserTest {

	/**
	 * Kept so tests can check views outside the gallery layout, such as the empty-album text.
	 */
	private LinearLayout root;

	private GalleryBrowser open() {
		root = (LinearLayout) LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_wallpaper_preview, null);
		return new GalleryBrowser(root.getContext(), (LinearLayout) root.findViewById(R.id.galleryLayout), null);
	}

	private static String selected(GalleryBrowser gallery) {
		// Returns the name of the first album marked as selected, or null if none is.
		for (Object album : gallery.albums) {
			if (((AlbumItem) album).isSelected()) {
				return ((AlbumItem) album).getName();
			}
		}
		return null;
	}

	@Test
	public void bucketsOfOneNameMergeIntoTheFirstOne() throws Exception {
		String a = TestSupport.writePicture("a.jpg");
		String b = TestSupport.writePicture("b.jpg");
		TestSupport.media(a, "Trips", "7", b, "Trips", "8");
		GalleryBrowser gallery = open();
		// Buckets 7 and 8 share the name Trips and become one album that keeps the first row's
		// bucket id.
		assertEquals(1, gallery.albums.size());
		assertEquals("7", ((AlbumItem) gallery.albums.get(0)).bucketId);
	}

	@Test
	public void cameraInAnyCaseIsChosenOverALargerAlbum() throws Exception {
		String a = TestSupport.writePicture("a.jpg");
		TestSupport.media(a, "Big", "1", a, "Big", "1", a, "CAMERA", "2");
		// Big has two rows and CAMERA has one, yet CAMERA still wins even though it is written in
		// capitals.
		assertEquals("CAMERA", selected(open()));
	}

	@Test
	public void withoutCameraTheLargestAlbumIsChosenAndATieKeepsTheEarlier() throws Exception {
		String a = TestSupport.writePicture("a.jpg");
		TestSupport.media(a, "Zoo", "1", a, "Zoo", "1", a, "Beach", "2", a, "Alps", "3");
		// Zoo has two rows against one each for the others, so size decides.
		assertEquals("Zoo", selected(open()));
		// With one row each, Beach wins even though its row comes after Zoo's. The tie follows the
		// album list's order, which the picker test shows sorted by name.
		TestSupport.media(a, "Zoo", "1", a, "Beach", "2");
		assertEquals("Beach", selected(open()));
	}

	@Test
	public void emptyFilesAreLeftOutAndAnAlbumOfNoneSaysSo() throws Exception {
		String a = TestSupport.writePicture("a.jpg");
		File empty = new File(new File(a).getParentFile(), "empty.jpg");
		empty.createNewFile();
		TestSupport.media(a, "Camera", "1", empty.getPath(), "Camera", "1", empty.getPath(), "Blank", "2");
		GalleryBrowser gallery = open();
		// Camera holds the real picture and the empty file, and only the picture is listed. Blank
		// holds only the empty file, so it lists nothing and shows the item-name text instead.
		assertEquals(1, gallery.photoPaths.size());
		gallery.loadPhotos("2");
		assertEquals(0, gallery.photoPaths.size());
		assertEquals(View.VISIBLE, root.findViewById(R.id.textViewItemName).getVisibility());
	}

	@Test
	public void everyMediaCursorIsClosedAfterAlbumsAreCountedAndOneIsOpened() throws Exception {
		String a = TestSupport.writePicture("a.jpg");
		TestSupport.media(a, "Trips", "7", a, "Home", "8");
		// Opening the browser counts the albums, and loadPhotos opens bucket 8, each through
		// media-store queries whose cursors TestSupport records.
		open().loadPhotos("8");
		assertFalse(TestSupport.mediaCursors.isEmpty());
		for (Cursor cursor : TestSupport.mediaCursors) {
			assertTrue(cursor.isClosed());
		}
	}
}
