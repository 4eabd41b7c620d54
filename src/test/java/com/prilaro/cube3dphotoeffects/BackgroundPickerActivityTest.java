/*
 * Robolectric tests of the background picker. They read the choice back from the same shared
 * preferences the activity writes. Thumbnails 2 to 16 store their number, toast and finish.
 * Thumbnail 1 stores "1", sets actionType 1 and opens WallpaperPreviewActivity, whose Set button
 * must save a JPEG as wide as the crop view.
 */
package com.prilaro.cube3dphotoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The sixteen backgrounds; the first one is a photo that the crop screen saves. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundPickerActivityTest {

	/**
	 * The same file and key the activity writes, so the value read back is the stored choice.
	 */
	private static String storedChoice() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Acme_Shared_Pref_Cube", Context.MODE_PRIVATE)
				.getString("wallpaper_backgrounds", null);
	}

	@Test
	public void eachThumbnailFromTwoOnStoresItsNumberAndCloses() {
		// Starts at 2 because thumbnail 1 opens the photo picker instead of finishing.
		for (int n = 2; n <= 16; n++) {
			// A new activity for each n, since every click finishes the one before.
			BackgroundPickerActivity activity = Robolectric.buildActivity(BackgroundPickerActivity.class).setup().get();
			// Ids are looked up by name, so a thumbnail missing from the layout gives id 0, and
			// findViewById returns null.
			int id = activity.getResources().getIdentifier("imgWall_" + n, "id", activity.getPackageName());
			activity.findViewById(id).performClick();
			assertEquals(String.valueOf(n), storedChoice());
			assertEquals("Set Background Successfully ! ! !", ShadowToast.getTextOfLatestToast());
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void thumbnailSixteenScrollsOntoTheScreenBelowTheAd() {
		BackgroundPickerActivity activity = Robolectric.buildActivity(BackgroundPickerActivity.class).setup().get();
		// Running the main looper lets the pending layout pass happen, so the views have sizes
		// before they are measured.
		shadowOf(Looper.getMainLooper()).idle();
		View last = activity.findViewById(R.id.imgWall_16);
		// Asks the view's parents to scroll the whole thumbnail into view.
		last.requestRectangleOnScreen(new Rect(0, 0, last.getWidth(), last.getHeight()));
		shadowOf(Looper.getMainLooper()).idle();
		Rect screen = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(screen);
		int[] at = new int[2];
		last.getLocationOnScreen(at);
		// Both the top and the bottom edge must fall within the visible window frame, so the
		// thumbnail is wholly shown, not hidden under the ad.
		assertTrue(at[1] >= screen.top && at[1] + last.getHeight() <= screen.bottom);
		last.performClick();
		assertEquals("16", storedChoice());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void thumbnailOneOpensThePickerWhoseSetSavesTheBackground() throws Exception {
		BackgroundPickerActivity activity = Robolectric.buildActivity(BackgroundPickerActivity.class).setup().get();
		activity.findViewById(R.id.imgWall_1).performClick();
		assertEquals("1", storedChoice());
		// actionType 1 tells the crop screen's Set to save a background instead of opening the
		// editor.
		assertEquals(1, CubeApplication.actionType);
		assertEquals(WallpaperPreviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// saveBitmap doesn't create the folder, so the test makes it first.
		new File(TestSupport.storage(), "Acme_CubeLiveWP/back").mkdirs();
		WallpaperPreviewActivity preview = TestSupport.pickPhoto(TestSupport.writePicture("photo.jpg"));
		preview.cropDialog.findViewById(R.id.setButton).performClick();
		File saved = new File(Environment.getExternalStorageDirectory(), "Acme_CubeLiveWP/back/wallBack.jpg");
		// The width check ties the saved file to a capture of cropView, not to the original photo.
		assertEquals(preview.cropView.getWidth(), BitmapFactory.decodeFile(saved.getPath()).getWidth());
		assertTrue(preview.isFinishing());
	}
}
