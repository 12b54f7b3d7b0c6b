/*
 * A ViewPager that also carries a public reference to a page view for the photo screens.
 */
package com.mivorio.dev674155.app823284;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The photo screens' pager. currentView is the page view the pager last worked with; the screens
 * clear it when another page is selected.
 */
public class PhotoViewPager extends ViewPager {
    public View currentView;

    /**
     * The two-argument constructor is the one used when the pager is inflated from XML.
     */
    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
