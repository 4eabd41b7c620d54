/*
 * Returns a new BitmapDisplayer on every call, so no two callers share one instance.
 */
package com.lantemex.lib.core;

import com.lantemex.lib.core.display.BitmapDisplayer;

/**
 * Defaults that a new DisplayOptionsBuilder starts with.
 */
public class DisplayDefaults
{
  public static BitmapDisplayer createDisplayer()
  {
    return new BitmapDisplayer();
  }
}
