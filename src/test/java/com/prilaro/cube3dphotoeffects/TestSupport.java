/*
 * Helpers the other tests share. storage() mounts external storage and makes AsyncTasks run
 * inline, and writePicture puts solid JPEGs on it. waitFor pumps the main looper until a condition
 * holds, and media(...) with MediaProvider stands in for the media store's images table. pickPhoto
 * strings these together to take the photo picker from opening to a loaded crop dialog. The media
 * rows and handed-out cursors live in static lists, so each media(...) call replaces what came
 * before.
 */
package com.prilaro.cube3dphotoeffects;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** Shared test helpers: storage, picture files, a media store, and running tasks to their end. */
final class TestSupport {

	/** Mounts external storage and runs AsyncTasks' background work at once on the caller's thread. */
	static File storage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Running each command on the calling thread makes background work finish inside the call
		// that started it. A test that needs the work held back installs its own executor after
		// this.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
		return Environment.getExternalStorageDirectory();
	}

	/** Writes a solid JPEG of the given size. */
	static String writePicture(File file, int width, int height, int color) throws Exception {
		// Parent folders are created so a picture can go anywhere under storage, such as DCIM.
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file.getAbsolutePath();
	}

	static String writePicture(String name) throws Exception {
		// Each call also runs storage(), so writing a picture is enough setup for a test that
		// needs mounted storage. The default is a 40 x 30 red picture under DCIM.
		return writePicture(new File(storage(), "DCIM/" + name), 40, 30, Color.RED);
	}

	/** Runs the main looper, also 16 ms frames, until the condition holds or 5 s have passed. */
	static void waitFor(Condition condition) throws Exception {
		long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
		// Returns after 5 s even if the condition never held, which leaves the caller's assertions
		// to fail.
		while (!condition.holds() && System.nanoTime() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
			// The short sleep lets work on other threads move forward between frames.
			Thread.sleep(2);
		}
	}

	/**
	 * A one-method interface, so tests can pass lambdas.
	 */
	interface Condition {
		boolean holds();
	}

	/** Opens the photo picker over one Camera album holding the picture, and taps it. */
	static WallpaperPreviewActivity pickPhoto(String path) throws Exception {
		media(path, "Camera", "1");
		final WallpaperPreviewActivity activity = Robolectric.buildActivity(WallpaperPreviewActivity.class).setup().get();
		GridView photos = (GridView) activity.findViewById(R.id.gridViewSubItem);
		// Clicking grid position 0 with no view picks the first photo of the selected album.
		photos.performItemClick(null, 0, 0);
		// Ready once the crop view has been laid out and the crop dialog's linearCropDialog part
		// is hidden.
		waitFor(() -> activity.cropView.getWidth() > 0
				&& activity.cropDialog.findViewById(R.id.linearCropDialog).getVisibility() == View.GONE);
		return activity;
	}

	/** Media store rows: data path, id, bucket name, bucket id; query order is the order added. */
	static final List<String[]> mediaRows = new ArrayList<String[]>();

	/** Every cursor the media store handed out since the last media(...) call. */
	static final List<Cursor> mediaCursors = new ArrayList<Cursor>();

	static void media(String... rows) {
		mediaRows.clear();
		mediaCursors.clear();
		for (int i = 0; i < rows.length; i += 3) {
			// Input comes in triples of path, bucket name and bucket id. The id is the triple's
			// start offset (0, 3, 6 and so on), so ids stay distinct even when a path repeats. An
			// argument count that is not a multiple of 3 runs past the array's end.
			mediaRows.add(new String[] { rows[i], String.valueOf(i), rows[i + 1], rows[i + 2] });
		}
		// Registers the provider under the media authority, so the gallery's queries of the images
		// table reach these rows.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
	}

	/** Answers the gallery's queries of the images table, filtering on bucket_id=? when asked. */
	public static class MediaProvider extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (String[] row : mediaRows) {
				// Any non-null selection is taken as a bucket id filter on its first argument, so
				// only rows of that bucket are kept.
				if (selection != null && !row[3].equals(selectionArgs[0])) {
					continue;
				}
				Object[] values = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					// Each requested column is filled from the row by name, in the order the
					// projection asks.
					values[i] = row[column(projection[i])];
				}
				cursor.addRow(values);
			}
			// Every cursor is kept so a test can check afterwards that it was closed.
			mediaCursors.add(cursor);
			return cursor;
		}

		private static int column(String name) {
			// _data, _id and bucket_display_name map to their own slots, and every other name,
			// bucket_id included, reads the bucket id.
			return name.equals("_data") ? 0 : name.equals("_id") ? 1 : name.equals("bucket_display_name") ? 2 : 3;
		}

		@Override
		public boolean onCreate() {
			// true tells the framework the provider started. The type and write methods below
			// answer with null or 0 and change nothing.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}
}
