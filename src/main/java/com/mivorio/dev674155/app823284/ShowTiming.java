/*
 * InterstitialHelperBase subclasses return one of these from getShowTiming; InterstitialHelper
 * returns RUN_ON_CLOSED_OR_FAILED.
 */
package com.mivorio.dev674155.app823284;

/**
 * When an interstitial runs the caller's action: before showing the ad, after showing it, when
 * it is closed, or when it is closed or fails.
 */
public enum ShowTiming {
    RUN_BEFORE_SHOWING,
    RUN_AFTER_SHOWING,
    RUN_ON_CLOSED,
    RUN_ON_CLOSED_OR_FAILED
}
