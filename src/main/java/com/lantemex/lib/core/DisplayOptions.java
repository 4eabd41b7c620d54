/*
 * Holds one request's display settings as final fields, copied from a DisplayOptionsBuilder in the
 * constructor, so they cannot change after creation. The fields are package-private and read
 * directly by ImageLoader. It uses resetViewBeforeLoading, the loading and stub resources,
 * decodingOptions and displayer.
 */
package com.lantemex.lib.core;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.lantemex.lib.core.display.BitmapDisplayer;
import com.lantemex.lib.core.process.BitmapProcessor;
import com.lantemex.lib.core.types.ImageScaleType;

/**
 * Immutable display settings for one image request, taken from a DisplayOptionsBuilder.
 */
public class DisplayOptions
{
  final int stubImageResource;
  final int loadingImageResource;
  final int errorImageResource;
  final Drawable stubDrawable;
  final Drawable loadingDrawable;
  final Drawable errorDrawable;
  final boolean memoryCacheEnabled;
  final boolean diskCacheEnabled;
  final boolean exifEnabled;
  final ImageScaleType imageScaleType;
  /**
   * The field holds the same BitmapFactory.Options instance the builder held, not a copy, so
   * changing that object afterwards also changes what this sees; ImageLoader.decode reads only its
   * inPreferredConfig.
   */
  final BitmapFactory.Options decodingOptions;
  final int loadDelay;
  final boolean resetViewBeforeLoading;
  final Object extraData;
  final BitmapProcessor preProcessor;
  final BitmapProcessor postProcessor;
  final BitmapDisplayer displayer;
  final Handler handler;
  final boolean synchronous;

  /**
   * Package-private, so instances come only from code in this package; each field takes the
   * builder field of the same name, one to one.
   */
  DisplayOptions(DisplayOptionsBuilder builder)
  {
    this.stubImageResource = builder.stubImageResource;
    this.loadingImageResource = builder.loadingImageResource;
    this.errorImageResource = builder.errorImageResource;
    this.stubDrawable = builder.stubDrawable;
    this.loadingDrawable = builder.loadingDrawable;
    this.errorDrawable = builder.errorDrawable;
    this.memoryCacheEnabled = builder.memoryCacheEnabled;
    this.diskCacheEnabled = builder.diskCacheEnabled;
    this.exifEnabled = builder.exifEnabled;
    this.imageScaleType = builder.imageScaleType;
    this.decodingOptions = builder.decodingOptions;
    this.loadDelay = builder.loadDelay;
    this.resetViewBeforeLoading = builder.resetViewBeforeLoading;
    this.extraData = builder.extraData;
    this.preProcessor = builder.preProcessor;
    this.postProcessor = builder.postProcessor;
    this.displayer = builder.displayer;
    this.handler = builder.handler;
    this.synchronous = builder.synchronous;
  }
}
