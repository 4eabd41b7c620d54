/*
 * Checks the launcher screen and its exit screen, SplashActivity. It covers the web page each
 * screen loads from a base taken from CubeApplication, and hiding that page when offline. It also
 * covers the storage permission asked for before the main screen opens, the store links for rate
 * and more apps, and Back. Online, Back opens the exit screen; offline, it asks before closing.
 * Started intents are read back in order through Robolectric's shadow, and being offline is faked
 * by clearing the active network.
 */
package com.prilaro.cube3dphotoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start screen, the launcher: its page, start, rate, more apps and Back. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Before
	public void pointKeysHere() {
		// Both key fields take the same base, so the expected page URLs hold whichever one an
		// activity builds from. The page path then adds Start/ or Exit/, the package name and
		// .html.
		CubeApplication.licenseKeyA = "http://127.0.0.1:9/";
		CubeApplication.licenseKeyB = "http://127.0.0.1:9/";
	}

	/**
	 * With no active network, the start screen hides its page and Back asks before exiting.
	 */
	static void goOffline() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	private static StartActivity start() {
		return Robolectric.buildActivity(StartActivity.class).setup().get();
	}

	@Test
	public void launchesWithItsPageAndThreeButtons() {
		StartActivity activity = start();
		WebView page = (WebView) activity.findViewById(R.id.webAds);
		assertEquals("http://127.0.0.1:9/Start/com.prilaro.cube3dphotoeffects.html", shadowOf(page).getLastLoadedUrl());
		assertEquals(View.VISIBLE, page.getVisibility());
		assertNotNull(activity.findViewById(R.id.wallpaper_start));
		assertNotNull(activity.findViewById(R.id.wallpaper_rate));
		assertNotNull(activity.findViewById(R.id.wallpaper_more));
	}

	@Test
	public void offlineThePageIsGone() {
		goOffline();
		StartActivity activity = start();
		assertEquals(View.GONE, activity.findViewById(R.id.webAds).getVisibility());
	}

	@Test
	public void startAsksForStorageAndADenialOffersToAskAgain() {
		StartActivity activity = start();
		activity.findViewById(R.id.wallpaper_start).performClick();
		// Without the permission, the start button requests storage write access. Robolectric
		// records that request as a started activity with the platform's request action, and
		// nothing follows it, so the main screen is not opened.
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Request code 1 with a result of -1, the platform's value for a denied permission, brings
		// up a dialog offering to ask again.
		activity.onRequestPermissionsResult(1, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, new int[] { -1 });
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The request recorded before the dialog's button is pressed, kept to show that the button
		// makes a new request.
		Object firstRequest = shadowOf(activity).getLastRequestedPermission();
		dialog.findViewById(R.id.buttonpermition2).performClick();
		assertFalse(dialog.isShowing());
		assertNotSame(firstRequest, shadowOf(activity).getLastRequestedPermission());
	}

	@Test
	public void startWithPermissionOpensTheMainScreen() {
		// Granted up front, so the start button skips the request and opens the main screen
		// directly.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		StartActivity activity = start();
		activity.findViewById(R.id.wallpaper_start).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rateAndMoreAppsOpenTheStoreOrSayThereIsNone() {
		StartActivity activity = start();
		activity.findViewById(R.id.wallpaper_rate).performClick();
		// Rate opens the store page for this package, and more apps opens
		// CubeApplication.marketUrl.
		assertEquals("market://details?id=com.prilaro.cube3dphotoeffects", shadowOf(activity).getNextStartedActivity().getDataString());
		activity.findViewById(R.id.wallpaper_more).performClick();
		assertEquals(CubeApplication.marketUrl, shadowOf(activity).getNextStartedActivity().getDataString());

		// checkActivities(true) makes starting an intent that no installed activity handles throw,
		// as on a device without the store app. The screen then shows a toast instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.findViewById(R.id.wallpaper_rate).performClick();
		assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backOnlineOpensTheExitScreen() {
		StartActivity activity = start();
		// Online, Back starts the exit screen and finishes this one.
		activity.onBackPressed();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backOfflineAsksBeforeExiting() {
		goOffline();
		StartActivity activity = start();
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Are you sure want to Exit ?", shadowOf(dialog).getMessage().toString());
		// Confirms with the positive button. Idling the looper lets the dialog's click handling
		// run before the finish is checked.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitScreenShowsItsPageClosesOrReturnsToTheMainScreen() {
		// The exit screen loads the Exit page from the same base.
		SplashActivity exit = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals("http://127.0.0.1:9/Exit/com.prilaro.cube3dphotoeffects.html",
				shadowOf((WebView) exit.findViewById(R.id.webAds)).getLastLoadedUrl());
		exit.findViewById(R.id.closebtn).performClick();
		assertTrue(exit.isFinishing());

		// A second instance, since the first one is finishing. Its return button opens the main
		// screen and finishes it as well.
		exit = Robolectric.buildActivity(SplashActivity.class).setup().get();
		exit.findViewById(R.id.appreturns).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
		assertTrue(exit.isFinishing());
	}
}
