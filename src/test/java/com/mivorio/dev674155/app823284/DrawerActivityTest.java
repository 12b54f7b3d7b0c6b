/*
 * Drives the launcher screen under Robolectric. It checks that the list mirrors the drawer_classes
 * array and that a tap goes through the interstitial before the entry's class starts. It also
 * checks that Up leads from a screen back to the launcher. The tap helper is shared with other
 * test classes so they can open launcher entries past the interstitial.
 */
package com.mivorio.dev674155.app823284;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawerActivityTest {

    @Test
    public void launcherListsEntriesAndOpensTheOneTapped() {
        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        ListView entries = (ListView) activity.findViewById(R.id.entries);
        String[] classes = activity.getResources().getStringArray(R.array.drawer_classes);
        // There is one list row per class name, so a row index equals its drawer_classes index,
        // which the tap helper relies on.
        assertEquals(classes.length, entries.getAdapter().getCount());
        assertEquals("Website 636958", entries.getAdapter().getItem(0));

        // the interstitial comes first; its Close opens the entry
        shadowOf(entries).performItemClick(0);
        // Nothing starts while the interstitial is up; the entry's class starts only after its
        // Close button is clicked.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.findViewById(android.R.id.closeButton).performClick();
        assertFalse(ad.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(classes[0], started.getComponent().getClassName());

        // with no ad loaded the entry opens at once
        shadowOf(entries).performItemClick(1);
        assertEquals(classes[1], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps a launcher row and closes the interstitial when one shows. */
    static void tap(DrawerActivity root, int position) {
        shadowOf((ListView) root.findViewById(R.id.entries)).performItemClick(position);
        // getLatestDialog may return null or a dialog that was already dismissed, so Close is
        // clicked only when a dialog is actually showing.
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null && ad.isShowing()) {
            ad.findViewById(android.R.id.closeButton).performClick();
        }
    }

    @Test
    public void upFromAScreenLeadsBackToTheRoot() {
        Website636958 screen = Robolectric.buildActivity(Website636958.class).setup().get();
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        Intent up = shadowOf(screen).getNextStartedActivity();
        assertEquals(DrawerActivity.class.getName(), up.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // the root is its own parent list's only entry, so it has no Up
        DrawerActivity root = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        assertFalse(root.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
    }
}
