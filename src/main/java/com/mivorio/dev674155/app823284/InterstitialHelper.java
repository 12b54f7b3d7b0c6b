/*
 * Wraps one InterstitialAd per helper and plugs it into InterstitialHelperBase's show flow. The
 * first helper made also registers a process-wide AudioServiceReceiver with the local broadcast
 * manager, using the application context; later helpers reuse it. Each helper starts loading an ad
 * as soon as it is built, and loads again whenever a show is refused.
 */
package com.mivorio.dev674155.app823284;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import adnetwork.InterstitialAd;

/**
 * The app's interstitial over the ad network's InterstitialAd. The caller's action runs when the
 * ad is closed, or at once when none can show.
 */
public class InterstitialHelper extends InterstitialHelperBase {
    private final InterstitialAd ad = new InterstitialAd();

    public InterstitialHelper(Context context) {
        // The receiver is static, so this block runs only for the first helper in the process.
        if (audioReceiver == null) {
            // The application context outlives the screen that built this helper, so keeping it in
            // a static field holds no screen.
            InterstitialHelperBase.context = context.getApplicationContext();
            loader = LocalBroadcastManager.getInstance(InterstitialHelperBase.context);
            audioReceiver = new AudioServiceReceiver();
            loader.registerReceiver(audioReceiver, new IntentFilter(""));
        }
        loadAd();
    }

    @Override
    protected boolean isReady() {
        return enabled && isLoaded();
    }

    @Override
    protected boolean canShow(Activity activity) {
        // The ad is never shown over a screen that is missing or already finishing.
        return activity != null && !activity.isFinishing();
    }

    @Override
    protected ShowTiming getShowTiming() {
        return ShowTiming.RUN_ON_CLOSED_OR_FAILED;
    }

    /** False when no ad is loaded or it can't show; one is then loaded for next time. */
    @Override
    protected boolean showAd(Activity activity) {
        if (!isReady() || !canShow(activity)) {
            loadAd();
            return false;
        }
        // The ad's own result is returned, and onClosed is passed to it as the close action.
        return ad.show(activity, new Runnable() {
            @Override
            public void run() {
                onClosed();
            }
        });
    }

    @Override
    protected boolean isLoaded() {
        return ad.isLoaded();
    }

    @Override
    protected void loadAd() {
        ad.load();
    }
}
