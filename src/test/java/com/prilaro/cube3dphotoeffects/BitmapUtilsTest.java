/*
 * Checks how BitmapUtils chooses a decode sample size from a photo's bounds, the size asked for
 * and its EXIF orientation. It also checks that decoding a path returns null for a missing file
 * and lets go of the file it reads. The sample helper fills in only the outWidth and outHeight
 * that a bounds-only decode would set, so calculateInSampleSize runs without any real image.
 */
package com.prilaro.cube3dphotoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.ExifInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The sample size rules and the decode that the crop screen and the editor rest on. */
@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

	private static int sample(int width, int height, int reqWidth, int reqHeight, int orientation) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = width;
		options.outHeight = height;
		return BitmapUtils.calculateInSampleSize(options, reqWidth, reqHeight, orientation);
	}

	@Test
	public void aTurnedPhotoComparesItsSidesSwapped() {
		// Unturned, 2000 x 1000 against 500 x 1000 gives ratios of 4 and 1, and the answer is 1,
		// so the smaller ratio rules. Turned 90 or 270 degrees, the sides compare as 1000 x 2000,
		// and both ratios are 2.
		assertEquals(1, sample(2000, 1000, 500, 1000, ExifInterface.ORIENTATION_NORMAL));
		assertEquals(2, sample(2000, 1000, 500, 1000, ExifInterface.ORIENTATION_ROTATE_90));
		assertEquals(2, sample(2000, 1000, 500, 1000, ExifInterface.ORIENTATION_ROTATE_270));
	}

	@Test
	public void theRatioRoundsDownToAPowerOfTwoUpToSixteen() {
		// Ratios below 1 stay at 1. Ratios of 3, 6 and 12 round down to 2, 4 and 8, and a ratio of
		// 40 stops at 16.
		assertEquals(1, sample(100, 100, 200, 200, ExifInterface.ORIENTATION_NORMAL));
		assertEquals(2, sample(300, 300, 100, 100, ExifInterface.ORIENTATION_NORMAL));
		assertEquals(4, sample(600, 600, 100, 100, ExifInterface.ORIENTATION_NORMAL));
		assertEquals(8, sample(1200, 1200, 100, 100, ExifInterface.ORIENTATION_NORMAL));
		assertEquals(16, sample(4000, 4000, 100, 100, ExifInterface.ORIENTATION_NORMAL));
	}

	@Test
	public void aMissingFileDecodesToNull() {
		assertNull(BitmapUtils.decodeSampledBitmap("/no/such/photo.jpg", new Point(100, 100)));
	}

	@Test
	public void decodingClosesThePhotoItOpens() throws Exception {
		String path = TestSupport.writePicture("a.jpg");
		for (int i = 0; i < 3; i++) {
			BitmapUtils.decodeSampledBitmap(path, new Point(10, 10));
		}
		// Each entry under /proc/self/fd links to a file the process holds open. After three
		// decodes, a handle left open would show up as a link that resolves to the photo's path.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			assertFalse(path.equals(fd.getCanonicalPath()));
		}
	}
}
