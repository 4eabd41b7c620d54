/*
 * Opens the photo picker over a fake media store of three albums and follows one photo from the
 * grid into the crop dialog and through a rotate. Along the way it checks the album list, the
 * preselected album, and the bitmap that the preview and CubeApplication share.
 */
package com.prilaro.cube3dphotoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The photo picker and crop screen: albums, photos, the crop dialog and rotate. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperPreviewActivityTest {

	@Test
	public void listsAlbumsShowsTheCameraPhotosAndCropsATappedOne() throws Exception {
		String shot1 = TestSupport.writePicture("shot1.jpg");
		String shot2 = TestSupport.writePicture("shot2.jpg");
		String camera = TestSupport.writePicture("camera.jpg");
		// Four rows make three albums, since both Screenshots rows share bucket 2. The Camera
		// album holds only camera.jpg.
		TestSupport.media(shot1, "Screenshots", "2", camera, "Camera", "1", shot2, "Screenshots", "2", shot1, "apps", "3");
		WallpaperPreviewActivity activity = Robolectric.buildActivity(WallpaperPreviewActivity.class).setup().get();

		ListView albums = (ListView) activity.findViewById(R.id.listViewMainItem);
		// The list reads apps, Camera, Screenshots, which is alphabetical without regard to case,
		// and Camera at position 1 is the one preselected.
		assertEquals(3, albums.getCount());
		assertEquals("apps", ((AlbumItem) albums.getItemAtPosition(0)).getName());
		assertTrue(((AlbumItem) albums.getItemAtPosition(1)).isSelected());
		assertEquals("Screenshots", ((AlbumItem) albums.getItemAtPosition(2)).getName());
		GridView photos = (GridView) activity.findViewById(R.id.gridViewSubItem);
		// The grid shows the selected album's single photo.
		assertEquals(1, photos.getCount());

		photos.performItemClick(null, 0, 0);
		assertTrue(activity.cropDialog.isShowing());
		TestSupport.waitFor(() -> activity.previewImageView.getDrawable() instanceof BitmapDrawable);
		Bitmap shown = ((BitmapDrawable) activity.previewImageView.getDrawable()).getBitmap();
		// The 40 x 30 picture is shown at full size.
		assertEquals(40, shown.getWidth());
		assertEquals(30, shown.getHeight());

		activity.cropDialog.findViewById(R.id.rotateButton).performClick();
		Bitmap turned = ((BitmapDrawable) activity.previewImageView.getDrawable()).getBitmap();
		// Rotating replaces the preview with a bitmap that is also
		// CubeApplication.wallpaperBitmap, with its sides swapped to 30 x 40.
		assertSame(CubeApplication.wallpaperBitmap, turned);
		assertEquals(30, turned.getWidth());
		assertEquals(40, turned.getHeight());
	}
}
