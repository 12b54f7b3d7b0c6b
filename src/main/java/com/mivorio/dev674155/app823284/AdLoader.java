/*
 * Puts a banner into a screen's ad layout. When an interstitial ends, it tells the screen in the
 * foreground to load the ad it held back. loadContentAd always places the banner at UP.
 */
package com.mivorio.dev674155.app823284;

import android.app.Activity;
import android.widget.LinearLayout;

import adnetwork.BannerView;

/**
 * Places the ad network's banner in a screen's contentAdLayout. A reload replaces the banner
 * already there.
 */
public class AdLoader {

    public static void loadContentAd(Activity activity, LinearLayout layout) {
        loadAd(activity, layout, AdPosition.UP);
    }

    public static void loadAd(Activity activity, LinearLayout layout, AdPosition position) {
        if (layout == null) {
            return;
        }
        // Clearing first keeps a single banner in the layout across reloads; with NONE the layout
        // is left empty.
        layout.removeAllViews();
        if (position == AdPosition.UP) {
            layout.addView(new BannerView(activity), 0);
        }
    }

    /** An interstitial has ended: the screen in front loads its delayed ad now. */
    public static void onInterstitialDone() {
        if (MivorioActivity.resumedActivity != null) {
            MivorioActivity.resumedActivity.onDelayedAdLoad();
        }
    }
}
