/*
 * Binds a late image to its ImageView only if the view's tag still equals the path the callback
 * was created for.
 */
package com.mivorio.dev674155.app823284;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Hands an image that ImageCache loaded in the background to its view, unless the view has been
 * given to another path since (its tag no longer equals the path).
 */
public class ImageCallback {
    private final ImageView view;
    private final String path;

    public ImageCallback(ImageView view, String path) {
        this.view = view;
        this.path = path;
    }

    public void onImageLoaded(BitmapDrawable image) {
        if (image != null && path.equals(view.getTag())) {
            view.setImageDrawable(image);
            // Clearing the tag marks the view as filled, so a second callback for the same path
            // leaves it alone.
            view.setTag(null);
        }
    }
}
