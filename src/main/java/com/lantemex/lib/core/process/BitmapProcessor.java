package com.lantemex.lib.core.process;

/**
 * A step that may change a bitmap before or after it is cached.
 */
public interface BitmapProcessor
{
}
