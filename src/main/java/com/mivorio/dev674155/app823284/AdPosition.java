/*
 * Chosen per screen and read by AdLoader.loadAd.
 */
package com.mivorio.dev674155.app823284;

/**
 * Where a screen shows its content ad: UP at the top of its contentAdLayout, NONE not at all.
 */
public enum AdPosition {
    NONE,
    UP
}
