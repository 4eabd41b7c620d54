/*
 * Holds the single scale mode the options can name.
 */
package com.lantemex.lib.core.types;

/**
 * How a decoded image is scaled toward its view: IN_SAMPLE_POWER_OF_2 samples by a power of two.
 */
public enum ImageScaleType
{
  IN_SAMPLE_POWER_OF_2
}
