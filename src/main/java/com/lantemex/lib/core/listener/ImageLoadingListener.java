/*
 * Base class with an empty callback, so a subclass overrides only what it needs.
 */
package com.lantemex.lib.core.listener;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Image loading listener. onLoadingComplete is called on the main thread once the image is shown; it does
 * nothing unless overridden.
 */
public class ImageLoadingListener
{
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
  {
  }
}
