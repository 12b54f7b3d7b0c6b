/*
 * Tells callers which ad type to show; the answer is always BANNER, whatever the context.
 */
package com.mivorio.dev674155.app823284;

import android.content.Context;

public class AdConfig {
    /** A banner in the screen's contentAdLayout, the only type AdLoader shows. */
    public static final int BANNER = 0;

    public static int getAdType(Context context) {
        return BANNER;
    }
}
