package com.a.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Image loading listener. a(...) is called on the main thread once the image is shown; it does
 * nothing unless overridden.
 */
public class c
{
  public void a(String imageUri, View view, Bitmap loadedImage)
  {
  }
}
