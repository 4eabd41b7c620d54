/*
 * Checks the main screen. On start it copies the bundled cube faces into a folder on external
 * storage, or refuses with a toast when storage is not mounted. Its three entries start the
 * live-wallpaper chooser, the cube editor and the background picker. startWithFaces is also used
 * by the editor test to reach a state where the six face files exist.
 */
package com.prilaro.cube3dphotoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import livewallpaper.cube.effects1.CubeWallpaperService;

/** The main screen: the copy of the bundled faces, and its three entries. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Mounts storage and makes AsyncTasks run inline through TestSupport.storage, then grants both
	 * storage permissions. It idles the main looper so anything the activity posted while starting
	 * has run before the caller looks at the files.
	 */
	static MainActivity startWithFaces() {
		TestSupport.storage();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void copiesTheBundledFacesWhenMissing() {
		startWithFaces();
		File images = new File(Environment.getExternalStorageDirectory(), "Acme_CubeLiveWP/Image");
		for (int i = 1; i <= 6; i++) {
			// length() is 0 for a missing file as well, so this checks both that each face exists
			// and that it has content.
			assertTrue(new File(images, "acme_cube" + i + ".jpg").length() > 0);
		}
		// The .nomedia marker keeps the copied faces out of media scans, and the back folder is
		// created alongside.
		assertTrue(new File(images, ".nomedia").exists());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Acme_CubeLiveWP/back").isDirectory());
	}

	@Test
	public void unmountedStorageIsToldAndNothingCopied() {
		// Storage is unmounted before the activity starts, so it shows the toast and does not
		// create even the top folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("Please, Insert External Storage To Install This App.. \n Relaunch The App..", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Acme_CubeLiveWP").exists());
	}

	@Test
	public void entriesOpenTheLiveWallpaperPreviewTheEditorAndTheBackgrounds() {
		MainActivity activity = startWithFaces();
		// getNextStartedActivity takes intents off in start order, so each click is checked right
		// after it is made.
		activity.findViewById(R.id.textViewSI1).performClick();
		Intent preview = shadowOf(activity).getNextStartedActivity();
		// The first entry opens the system live-wallpaper change screen, with CubeWallpaperService
		// preselected through the component extra.
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", preview.getAction());
		assertEquals(CubeWallpaperService.class.getName(), ((ComponentName) preview
				.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT")).getClassName());

		activity.findViewById(R.id.textViewSI2).performClick();
		assertEquals(CubeEditorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.textViewSI3).performClick();
		assertEquals(BackgroundPickerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
