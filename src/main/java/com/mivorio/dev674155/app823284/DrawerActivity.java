/*
 * Builds the start screen's list from two parallel resource arrays: the titles shown and the class
 * names opened. A tap first goes through InterstitialHelper, whose action opens the entry by class
 * name. An Activity is started; any other class is created and asked to run its intent. A failure
 * of either kind ends in a toast that names the class.
 */
package com.mivorio.dev674155.app823284;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

/**
 * The app's start, activity 000: lists the top-level screens and store links by title and opens
 * the one tapped, once its interstitial is closed or at once when none can show.
 * R.array.drawer_classes and R.array.drawer_titles keep the same order.
 */
public class DrawerActivity extends MivorioActivity {
    /**
     * Shared by all instances. It answers from getParentClassNamesArray, so the start screen gets
     * an Up button only when that array names another existing class.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    private InterstitialHelper interstitial;

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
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
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.app_name);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Drawer";
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.drawer_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.app_name);
        // Created in onCreate, so its first ad load starts before any tap.
        interstitial = new InterstitialHelper(this);

        // A tap at list position p opens classes[p], so this array must hold an entry for every
        // title, in the same order.
        final String[] classes = getResources().getStringArray(R.array.drawer_classes);
        ListView entries = (ListView) findViewById(R.id.entries);
        entries.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.drawer_titles)));
        entries.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The entry opens from inside the interstitial's action, so it waits until the ad
                // is closed or could not show.
                interstitial.show(DrawerActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        openEntry(classes[position]);
                    }
                });
            }
        });
    }

    // Screens are started; store links (plain classes) run their runIntent(Context).
    private void openEntry(String className) {
        try {
            // The class must be on the app's classpath; a missing one throws
            // ClassNotFoundException and ends in the toast.
            Class<?> entry = Class.forName(className);
            if (Activity.class.isAssignableFrom(entry)) {
                // An explicit intent, so the screen must also be declared in the manifest or
                // startActivity throws.
                startActivity(new Intent(this, entry));
            } else {
                // Needs a public no-argument constructor and a public runIntent(Context). An
                // exception thrown inside runIntent arrives wrapped in InvocationTargetException
                // and is caught below.
                entry.getMethod("runIntent", Context.class).invoke(entry.newInstance(), this);
            }
        } catch (Exception e) {
            // Every failure above, reflective or from starting the screen, shows the same short
            // toast with the class name.
            Toast.makeText(this, getString(R.string.failed_to_open_url, className), Toast.LENGTH_SHORT).show();
        }
    }
}
