/*
 * Gives every screen the same creation order: the optional detail theme, the layout hook, the
 * toolbar, then an Up button when a parent class exists. It tracks the resumed screen in a static
 * field so AdLoader can reach it. It answers Up by restarting the parent with CLEAR_TOP and
 * finishing itself. The parent is looked up by reflection on the names each subclass supplies.
 */
package com.mivorio.dev674155.app823284;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * Base of every screen. Subclasses set their layout in the setContentView() hook, which runs in
 * onCreate before they look up their views. The parent of every screen is the first class in
 * getParentClassNamesArray() that exists and is not the screen itself.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /** The screen in the foreground, if any; AdLoader hands delayed ad loads to it. */
    static MivorioActivity resumedActivity;

    /**
     * Answers from the parent lookup, so a screen with no existing parent class other than itself
     * shows no Up button.
     */
    public static class ParentChecker {
        public boolean isReachable(MivorioActivity activity, String flavour) {
            return activity.getParentClass() != null;
        }
    }

    protected abstract boolean isParentReachable();
    public abstract String[] getParentClassNamesArray();
    protected abstract boolean getHandleCustomWindowColor();
    protected abstract boolean isDetailActivity();
    protected abstract String getActivityTitleForAnalytics();
    protected abstract String getActivityTypeForAnalytics();
    protected abstract boolean isToolbarEnabled();
    protected abstract void setContentView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (isDetailActivity()) {
            // Applied before super.onCreate, so the style overrides are in the theme before any
            // view is inflated.
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        // Subclasses may look up their views only after this call returns.
        setContentView();

        if (isToolbarEnabled()) {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            // A layout without R.id.toolbar simply gets no support action bar from here.
            if (toolbar != null) {
                setSupportActionBar(toolbar);
            }
        }
        // The action bar may still be null when the toolbar is disabled and the theme supplies
        // none.
        if (getSupportActionBar() != null && isParentReachable()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Overwritten by every screen that resumes, so the field holds the latest one.
        resumedActivity = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared only if no other screen has taken the slot, so a screen pausing late can't erase
        // the one now in front.
        if (resumedActivity == this) {
            resumedActivity = null;
        }
    }

    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    protected void setToolbarTitle(int titleResId) {
        setTitle(titleResId);
    }

    /**
     * This method is used when the ad is loaded on a delay after this activity launches.
     */
    public void onDelayedAdLoad() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // isParentReachable is checked again, so a Home press with no parent goes to the default
        // handling.
        if (item.getItemId() == android.R.id.home && isParentReachable()) {
            Intent up = new Intent(this, getParentClass());
            // CLEAR_TOP removes the screens above the parent in the task, so repeated Up presses
            // do not stack screens.
            up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(up);
            // This screen finishes too, so it is not left behind the parent.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private Class<?> getParentClass() {
        // Names are tried in array order. For a screen whose array lists itself first, the next
        // existing class becomes its parent.
        for (String name : getParentClassNamesArray()) {
            try {
                Class<?> parent = Class.forName(name);
                if (parent != getClass()) {
                    return parent;
                }
            } catch (ClassNotFoundException e) {
                // not in this build; try the next one
            }
        }
        // Null when every name is missing or is the screen itself.
        return null;
    }
}
