/*
 * Checks InterstitialHelperBase's timing rules with a subclass that is always ready and records
 * what happens. Also checks that finishing an interstitial makes the screen in front load its
 * content ad. Finally checks that Glide picks up GlideConfiguration from the manifest and decodes
 * as ARGB_8888.
 */
package com.mivorio.dev674155.app823284;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAndGlideTest {

    /** An interstitial of the test's own, for every timing: it records what happens, in order. */
    static class Interstitial extends InterstitialHelperBase {
        final List<String> events = new ArrayList<String>();
        final ShowTiming timing;
        final boolean shows;

        Interstitial(ShowTiming timing, boolean shows) {
            this.timing = timing;
            this.shows = shows;
        }

        void show() {
            // No activity is passed, which canShow and showAd here ignore.
            show(null, new Runnable() {
                @Override
                public void run() {
                    events.add("action");
                }
            });
        }

        @Override protected boolean isReady() { return true; }
        @Override protected boolean canShow(Activity activity) { return true; }
        @Override protected ShowTiming getShowTiming() { return timing; }
        /**
         * Records the show and returns the constructor's flag, so a failed showAd can be played
         * out.
         */
        @Override protected boolean showAd(Activity activity) { events.add("shown"); return shows; }
        @Override protected boolean isLoaded() { return true; }
        @Override protected void loadAd() {}
    }

    private static String run(ShowTiming timing, boolean shows, boolean failsAfterShowing) {
        Interstitial ad = new Interstitial(timing, shows);
        ad.show();
        // The bar separates what happened during show from what the later callbacks cause.
        ad.events.add("|");
        if (failsAfterShowing) {
            ad.onFailed();
        } else {
            ad.onClosed();
        }
        // A second onClosed after either callback checks that the action never runs twice.
        ad.onClosed();
        return String.join(" ", ad.events);
    }

    @Test
    public void actionRunsOnceAtThePointItsTimingNames() {
        assertEquals("action shown |", run(ShowTiming.RUN_BEFORE_SHOWING, true, false));
        assertEquals("shown action |", run(ShowTiming.RUN_AFTER_SHOWING, true, false));
        assertEquals("shown | action", run(ShowTiming.RUN_ON_CLOSED, true, false));
        // With RUN_ON_CLOSED the failure alone does not run the action; the extra onClosed in run
        // does.
        assertEquals("shown | action", run(ShowTiming.RUN_ON_CLOSED, true, true)); // not on the failure
        // Here the failure runs the action, and the extra onClosed adds nothing.
        assertEquals("shown | action", run(ShowTiming.RUN_ON_CLOSED_OR_FAILED, true, true));
        // When showAd returns false, the action runs at once instead of waiting for a close.
        assertEquals("shown action |", run(ShowTiming.RUN_ON_CLOSED, false, false)); // showAd failed
    }

    @Test
    public void interstitialDoneLetsTheScreenInFrontLoadItsDelayedAd() {
        Gallery208746 gallery = Robolectric.buildActivity(Gallery208746.class).setup().get();
        LinearLayout ads = (LinearLayout) gallery.findViewById(R.id.contentAdLayout);
        // Emptied first, so a single child afterwards can only come from the ad loaded once the
        // interstitial is done.
        ads.removeAllViews();
        new Interstitial(ShowTiming.RUN_AFTER_SHOWING, true).show();
        assertEquals(1, ads.getChildCount());
    }

    @Test
    public void glideFindsTheModuleInTheManifestAndDecodesArgb8888() throws Exception {
        List<GlideModule> modules = new ManifestParser(RuntimeEnvironment.getApplication()).parse();
        assertEquals(1, modules.size());
        assertTrue(modules.get(0) instanceof GlideConfiguration);

        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        // decodeFormat is private in Glide, so it is read by reflection.
        Field format = Glide.class.getDeclaredField("decodeFormat");
        format.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, format.get(glide));
    }
}
