/*
 * Static width and height shared across the app; a reader sees 0 until something records them.
 */
package com.mivorio.dev674155.app823284;

/**
 * The largest bitmap the hardware canvas draws, recorded by MaxTextureSizeLinearLayout; 0 until
 * then.
 */
public class TextureLimits {
    public static int maxBitmapWidth;
    public static int maxBitmapHeight;
}
