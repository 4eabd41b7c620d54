/*
 * Drives the cube editor through Robolectric once the main screen has copied the six face images.
 * The editor shows the faces, hands one face over to the photo picker, and takes the cropped
 * result back through the picker's intent. A second path passes a photo path in the starting
 * intent and holds the AsyncTask back, so the loading dialog can be seen before and after the
 * background work. Both tests rely on static fields of CubeApplication, which they set by hand.
 */
package com.prilaro.cube3dphotoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** The cube editor: the six faces, and a face changed through the crop screen. */
@RunWith(RobolectricTestRunner.class)
public class CubeEditorActivityTest {

	/**
	 * Face views are found by resource name, imageViewSI1 to imageViewSI6. An id that no longer
	 * exists resolves to 0 and gives a null view.
	 */
	private static ImageView face(CubeEditorActivity editor, int n) {
		return (ImageView) editor.findViewById(editor.getResources().getIdentifier("imageViewSI" + n, "id", editor.getPackageName()));
	}

	@Before
	public void noPhotoPending() {
		// The field is static and outlives a test, and the second test sets it to true. Resetting
		// it here keeps one test's photo state from reaching another test.
		CubeApplication.wallpaperChanged = false;
	}

	@Test
	public void showsTheCopiedFacesAndSavesACropHandedBackForFaceThree() throws Exception {
		MainActivityTest.startWithFaces();
		CubeEditorActivity editor = Robolectric.buildActivity(CubeEditorActivity.class).setup().get();
		for (int n = 1; n <= 6; n++) {
			assertNotNull(face(editor, n).getDrawable());
		}

		// Tapping face 3's change button records the face in CubeApplication.cubeType, starts the
		// picker and finishes the editor. The crop therefore comes back in a fresh editor rather
		// than as an activity result.
		editor.findViewById(R.id.imageViewChangeImage3).performClick();
		assertEquals(3, CubeApplication.cubeType);
		assertEquals(WallpaperPreviewActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		assertTrue(editor.isFinishing());

		WallpaperPreviewActivity preview = TestSupport.pickPhoto(TestSupport.writePicture("photo.jpg"));
		preview.cropDialog.findViewById(R.id.setButton).performClick();
		Intent back = shadowOf(preview).getNextStartedActivity();
		assertEquals(CubeEditorActivity.class.getName(), back.getComponent().getClassName());

		// The picker's intent is replayed into a new editor. That editor writes the crop to face
		// 3's file at the crop view's width, shows the shared wallpaperBitmap, and leaves
		// wallpaperChanged false.
		editor = Robolectric.buildActivity(CubeEditorActivity.class, back).setup().get();
		File saved = new File(Environment.getExternalStorageDirectory(), "Acme_CubeLiveWP/Image/acme_cube3.jpg");
		assertEquals(preview.cropView.getWidth(), BitmapFactory.decodeFile(saved.getPath()).getWidth());
		assertEquals(CubeApplication.wallpaperBitmap, ((BitmapDrawable) face(editor, 3).getDrawable()).getBitmap());
		assertFalse(CubeApplication.wallpaperChanged);
	}

	@Test
	public void loadingDialogShowsWhileAPhotoLoadsIntoAFace() throws Exception {
		MainActivityTest.startWithFaces();
		// Collecting the runnables instead of running them keeps the task's background work
		// pending, so the dialog can be seen while it waits. This must come after startWithFaces,
		// whose storage setup installs an executor that runs work at once.
		final List<Runnable> background = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				background.add(command);
			}
		});
		String photo = TestSupport.writePicture(new File(Environment.getExternalStorageDirectory(), "DCIM/blue.jpg"), 20, 10, Color.BLUE);
		// These statics, together with the frame and path extras, are the setup under which the
		// editor loads the given photo into face 2 on start.
		CubeApplication.wallpaperChanged = true;
		CubeApplication.sourceType = 2;
		CubeApplication.cubeType = 2;
		Intent intent = new Intent().putExtra("frame", true).putExtra("path", photo);
		CubeEditorActivity editor = Robolectric.buildActivity(CubeEditorActivity.class, intent).setup().get();

		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertEquals("Please Wait...", ((TextView) loading.findViewById(R.id.progressBarTextView)).getText().toString());
		// Only the first queued runnable is run by hand. Idling the main looper then delivers the
		// task's completion, which closes the dialog and saves the 20 x 10 photo at its full
		// width.
		background.get(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(loading.isShowing());
		File saved = new File(Environment.getExternalStorageDirectory(), "Acme_CubeLiveWP/Image/acme_cube2.jpg");
		assertEquals(20, BitmapFactory.decodeFile(saved.getPath()).getWidth());
		assertEquals(editor.selectedBitmap, ((BitmapDrawable) face(editor, 2).getDrawable()).getBitmap());
	}
}
