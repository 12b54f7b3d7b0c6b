/*
 * Checks where the two market entries send the user, depending on which store installed the app.
 * By default they open the market details link, and the web address when no app takes market
 * links. One installer gets the store's own scheme or a toast, and any other installer gets only
 * what resolves. The helpers run an entry's intent against the application and register viewer
 * activities in the package manager.
 */
package com.mivorio.dev674155.app823284;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Casts to whichever of the two classes was passed. Returns the started intent's data, or null
     * when nothing was started.
     */
    private String open(Object market) {
        if (market instanceof Market274887) {
            ((Market274887) market).runIntent(app);
        } else {
            ((Market275175) market).runIntent(app);
        }
        Intent started = shadowOf(app).getNextStartedActivity();
        return started == null ? null : started.getDataString();
    }

    // an app of the given package that views links of the scheme
    private void addViewer(String pkg, String scheme) throws Exception {
        ComponentName viewer = new ComponentName(pkg, pkg + ".Viewer");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // CATEGORY_DEFAULT is needed for the filter to match an implicit startActivity.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void rootEntryOpensTheStorePage() {
        DrawerActivity root = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        String[] classes = root.getResources().getStringArray(R.array.drawer_classes);
        int entry = Arrays.asList(classes).indexOf(Market274887.class.getName());
        DrawerActivityTest.tap(root, entry);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.mivorio.dev674155.app823284", started.getDataString());
    }

    @Test
    public void withoutAStoreAppTheWebAddressOpens() throws Exception {
        // Only activities that resolve may start, and the http viewer registered next is the only
        // one. Both entries must therefore fall back to their web addresses.
        shadowOf(app).checkActivities(true);
        addViewer("browser", "http");
        assertEquals("http://play.google.com/store/apps/details?id=com.mivorio.dev674155.app823284", open(new Market274887()));
        assertEquals("http://play.google.com/store/search?q=mivorio", open(new Market275175()));
    }

    @Test
    public void amazonsStoreGetsItsOwnAddressOrAToast() {
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.amazon.venezia");
        assertEquals("amzn://apps/android?p=com.mivorio.dev674155.app823284", open(new Market274887()));
        // Market275175 starts nothing for this installer; the unable-to-open toast shows instead.
        assertNull(open(new Market275175()));
        assertEquals(app.getString(R.string.unable_to_open_market_link), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherStoreOpensWhatItResolvesAndNothingElse() throws Exception {
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "org.example.store");
        shadowOf(app).checkActivities(true);
        // With strict checking and no market viewer from that package, the details link is not
        // started at all.
        assertNull(open(new Market274887()));

        addViewer("org.example.store", "market");
        assertEquals("market://details?id=com.mivorio.dev674155.app823284", open(new Market274887()));
    }
}
