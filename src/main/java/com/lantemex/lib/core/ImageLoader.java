/*
 * Loads local image files into ImageViews. displayImage records the view's latest uri and picks a
 * target size on the calling thread, then decodes on a worker thread and posts the bitmap to the
 * main looper. The shared viewUris map ties these steps together: a result is shown only while its
 * uri is still the view's latest, and its weak keys let discarded views be collected.
 */
package com.lantemex.lib.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.lantemex.lib.core.listener.ImageLoadingListener;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The image loader. Files are decoded off the main thread, sampled by a power of two toward the
 * view's size, and shown on the main thread only if the view still wants that uri.
 */
public class ImageLoader
{
  private static ImageLoader instance;

  /**
   * Two worker threads, so at most two decodes run at once and further tasks wait in the queue.
   */
  private final ExecutorService executor = Executors.newFixedThreadPool(2);
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  /** The latest uri each view was handed; recycled rows change it. */
  private final Map<ImageView, String> viewUris = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

  /**
   * Creates the single shared instance on first use; synchronized so two first callers cannot each
   * build one.
   */
  public static synchronized ImageLoader getInstance()
  {
    if (instance == null)
      instance = new ImageLoader();
    return instance;
  }

  public void displayImage(final String uri, final ImageView view, final DisplayOptions options, final ImageLoadingListener listener)
  {
    // Recorded before the task is queued, so a later call for the same view with another uri
    // replaces it, and the earlier task's bitmap is dropped at the uri check on the main thread.
    this.viewUris.put(view, uri);
    if (options.resetViewBeforeLoading)
      view.setImageResource(options.loadingImageResource != 0 ? options.loadingImageResource : options.stubImageResource);
    DisplayMetrics metrics = view.getResources().getDisplayMetrics();
    // An unmeasured view whose layout width is MATCH_PARENT (-1) is not above zero, so it falls
    // back to the screen width.
    final int width = targetSize(view.getWidth(), view.getLayoutParams() == null ? 0 : view.getLayoutParams().width, metrics.widthPixels);
    final int height = targetSize(view.getHeight(), view.getLayoutParams() == null ? 0 : view.getLayoutParams().height, metrics.heightPixels);
    this.executor.execute(new Runnable()
    {
      public void run()
      {
        final Bitmap bitmap = decode(uri.substring("file://".length()), width, height, options);
        if (bitmap == null)
          return;
        mainHandler.post(new Runnable()
        {
          public void run()
          {
            if (!uri.equals(viewUris.get(view)))
              return;
            options.displayer.display(bitmap, view);
            listener.onLoadingComplete(uri, view, bitmap);
          }
        });
      }
    });
  }

  /** The view's laid out size, else its fixed layout size, else the screen's. */
  private static int targetSize(int measured, int layoutSize, int screenSize)
  {
    if (measured > 0)
      return measured;
    return layoutSize > 0 ? layoutSize : screenSize;
  }

  private static Bitmap decode(String path, int width, int height, DisplayOptions options)
  {
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, bounds);
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0)
      return null;
    BitmapFactory.Options decoding = new BitmapFactory.Options();
    decoding.inPreferredConfig = options.decodingOptions.inPreferredConfig;
    // For a 4000x3000 file and a 1000x800 target, 2 gives 2000x1500, which covers both sides, so
    // the loop checks 4; that gives 1000x750, and 750 is under 800, so 2 is used.
    decoding.inSampleSize = 1;
    // Halves while both sides stay at least the target size.
    while (bounds.outWidth / (decoding.inSampleSize * 2) >= width && bounds.outHeight / (decoding.inSampleSize * 2) >= height)
      decoding.inSampleSize *= 2;
    return BitmapFactory.decodeFile(path, decoding);
  }
}
