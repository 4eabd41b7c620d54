/*
 * Exercises the shared ImageLoader singleton with a placeholder, a view reset before each load,
 * and a listener that records every URI whose load completes. Loads finish asynchronously, so each
 * test polls with TestSupport.waitFor, which also idles the main looper where completions arrive.
 * The second test checks that a view asked for two URIs ends up with only the later one.
 */
package com.prilaro.cube3dphotoeffects;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lantemex.lib.core.DisplayOptions;
import com.lantemex.lib.core.DisplayOptionsBuilder;
import com.lantemex.lib.core.ImageLoader;
import com.lantemex.lib.core.listener.ImageLoadingListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The thumbnails' image loader, as the gallery's adapters call it. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	private final DisplayOptions options = new DisplayOptionsBuilder()
			.setLoadingImageResource(android.R.drawable.ic_menu_gallery).setResetViewBeforeLoading(true).build();
	/**
	 * Holds completed URIs in order, one entry for each load that reached onLoadingComplete.
	 */
	private final List<String> shownUris = new ArrayList<String>();
	private final ImageLoadingListener listener = new ImageLoadingListener() {
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			shownUris.add(imageUri);
		}
	};

	/**
	 * The view is never attached to a window, so its 100 x 100 layout size is the target the
	 * loader samples against.
	 */
	private static ImageView smallView() {
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		view.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
		return view;
	}

	private static int shownWidth(ImageView view) {
		// Reads as 0 when there is no drawable or the drawable is not a BitmapDrawable.
		return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : 0;
	}

	@Test
	public void aPictureReachesItsViewSampledDownForItsSize() throws Exception {
		String path = TestSupport.writePicture(new File(TestSupport.storage(), "DCIM/big.jpg"), 400, 400, Color.GREEN);
		ImageView view = smallView();
		ImageLoader.getInstance().displayImage("file://" + path, view, options, listener);
		TestSupport.waitFor(() -> !shownUris.isEmpty());
		// A 400 x 400 picture in a 100 x 100 view arrives 100 wide, a quarter of its original
		// width.
		assertEquals(100, shownWidth(view));
		assertEquals("file://" + path, shownUris.get(0));
	}

	@Test
	public void aRecycledViewKeepsTheBitmapOfItsLatestUri() throws Exception {
		String first = TestSupport.writePicture(new File(TestSupport.storage(), "DCIM/first.jpg"), 400, 400, Color.GREEN);
		String latest = TestSupport.writePicture(new File(TestSupport.storage(), "DCIM/latest.jpg"), 60, 40, Color.BLUE);
		ImageView view = smallView();
		// The same view is asked for two URIs back to back, as a recycled list cell would be. Only
		// the later 60 x 40 picture may end up shown and reported.
		ImageLoader.getInstance().displayImage("file://" + first, view, options, listener);
		ImageLoader.getInstance().displayImage("file://" + latest, view, options, listener);
		TestSupport.waitFor(() -> !shownUris.isEmpty());
		// Gives the larger, earlier picture time to finish decoding too.
		Thread.sleep(300);
		// Idling the main looper delivers anything the slower first load still posts, so a stale
		// result would show up in the checks below.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(60, shownWidth(view));
		assertEquals(1, shownUris.size());
	}
}
