/*
 * Sets the bitmap on the view directly, with no animation or scaling of its own.
 */
package com.lantemex.lib.core.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows a loaded bitmap in its ImageView as it is.
 */
public class BitmapDisplayer
{
  public void display(Bitmap bitmap, ImageView imageView)
  {
    imageView.setImageBitmap(bitmap);
  }
}
