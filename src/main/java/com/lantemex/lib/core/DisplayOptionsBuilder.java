/*
 * Collects image-display settings through chained setters that each return the builder, then
 * passes the builder itself to the DisplayOptions constructor in build(). Fields are
 * package-private so DisplayOptions can read them directly. copyOptions works the other way,
 * loading all nineteen fields from an existing DisplayOptions so a caller can derive a variant and
 * then override single settings.
 */
package com.lantemex.lib.core;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.lantemex.lib.core.display.BitmapDisplayer;
import com.lantemex.lib.core.process.BitmapProcessor;
import com.lantemex.lib.core.types.ImageScaleType;

public class DisplayOptionsBuilder
{
  int stubImageResource = 0;
  int loadingImageResource = 0;
  int errorImageResource = 0;
  Drawable stubDrawable = null;
  Drawable loadingDrawable = null;
  Drawable errorDrawable = null;
  boolean memoryCacheEnabled = false;
  boolean diskCacheEnabled = false;
  boolean exifEnabled = false;
  ImageScaleType imageScaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
  /**
   * Each builder starts with its own Options instance, which the constructor then flags.
   */
  BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
  int loadDelay = 0;
  boolean resetViewBeforeLoading = false;
  Object extraData = null;
  BitmapProcessor preProcessor = null;
  BitmapProcessor postProcessor = null;
  BitmapDisplayer displayer = DisplayDefaults.createDisplayer();
  Handler handler = null;
  boolean synchronous = false;

  public DisplayOptionsBuilder()
  {
    // These purgeable and input-shareable flags hold only for the instance created here;
    // copyOptions replaces it with the source's object.
    this.decodingOptions.inPurgeable = true;
    this.decodingOptions.inInputShareable = true;
  }

  public DisplayOptions build()
  {
    return new DisplayOptions(this);
  }

  /**
   * Returns this, so a call such as copyOptions(base).setImageScaleType(type).build() yields
   * base's settings with one change.
   */
  public DisplayOptionsBuilder copyOptions(DisplayOptions options)
  {
    this.stubImageResource = options.stubImageResource;
    this.loadingImageResource = options.loadingImageResource;
    this.errorImageResource = options.errorImageResource;
    this.stubDrawable = options.stubDrawable;
    this.loadingDrawable = options.loadingDrawable;
    this.errorDrawable = options.errorDrawable;
    this.memoryCacheEnabled = options.memoryCacheEnabled;
    this.diskCacheEnabled = options.diskCacheEnabled;
    this.exifEnabled = options.exifEnabled;
    this.imageScaleType = options.imageScaleType;
    // The reference is assigned, not cloned, so the builder and the source options then point at
    // one Options object and changes through either show in both.
    this.decodingOptions = options.decodingOptions;
    this.loadDelay = options.loadDelay;
    this.resetViewBeforeLoading = options.resetViewBeforeLoading;
    this.extraData = options.extraData;
    this.preProcessor = options.preProcessor;
    this.postProcessor = options.postProcessor;
    this.displayer = options.displayer;
    this.handler = options.handler;
    this.synchronous = options.synchronous;
    return this;
  }

  public DisplayOptionsBuilder setImageScaleType(ImageScaleType scaleType)
  {
    this.imageScaleType = scaleType;
    return this;
  }

  public DisplayOptionsBuilder setLoadingImageResource(int resourceId)
  {
    this.loadingImageResource = resourceId;
    return this;
  }

  public DisplayOptionsBuilder setResetViewBeforeLoading(boolean reset)
  {
    this.resetViewBeforeLoading = reset;
    return this;
  }

  @Deprecated
  public DisplayOptionsBuilder setStubImageResource(int resourceId)
  {
    this.stubImageResource = resourceId;
    return this;
  }
}
