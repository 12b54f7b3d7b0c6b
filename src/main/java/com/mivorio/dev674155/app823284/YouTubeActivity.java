/*
 * Fills in the hooks of YouTubeActivityBase for one feed screen. The feed address and the title
 * come from string resources, and the parent screens come from a string array. The toolbar is
 * switched on, while custom window colour and detail mode are off.
 */
package com.mivorio.dev674155.app823284;

import android.os.Bundle;

/**
 * The app's channel feed screen: lists the entries of the channel named by
 * R.string.YouTubeActivity_feed_url.
 */
public class YouTubeActivity extends YouTubeActivityBase {
    /**
     * Static, so one checker is shared by every instance of this screen.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.YouTubeActivity_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "YouTube";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {return true;}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.YouTubeActivity_activity_title);
    }

    @Override
    protected String getFeedUrl() {
        return getString(R.string.YouTubeActivity_feed_url);
    }

    /**
     * Nothing happens here when a refresh starts or finishes; both hooks are left empty.
     */
    @Override
    protected void onRefreshStarted() {
    }

    @Override
    protected void onRefreshFinished() {
    }
}
