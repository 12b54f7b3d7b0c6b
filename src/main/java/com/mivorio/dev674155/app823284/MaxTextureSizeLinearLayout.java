/*
 * A LinearLayout that draws once to record the canvas's maximum bitmap width and height in the
 * static TextureLimits fields, then switches its own drawing off.
 */
package com.mivorio.dev674155.app823284;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layouts skip onDraw by default, so the flag is cleared to make sure the first draw
        // happens.
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);

        // Only a hardware-accelerated canvas is read. A software canvas leaves the stored limits
        // untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                && c.isHardwareAccelerated()) {
            TextureLimits.maxBitmapWidth = c.getMaximumBitmapWidth();
            TextureLimits.maxBitmapHeight = c.getMaximumBitmapHeight();
        }
        // Drawing is switched off after the first pass even when nothing was recorded, so a
        // software first draw is never retried.
        setWillNotDraw(true);
    }
}
