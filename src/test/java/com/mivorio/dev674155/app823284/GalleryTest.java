/*
 * Exercises the photo gallery screens under Robolectric. It opens each gallery from the launcher
 * and its viewer at the tapped photo, shares a photo through the content providers and sets it as
 * wallpaper after the permission answer. It also toggles captions, records texture limits and
 * loads thumbnails through ImageCache. Several tests pump the main looper with idle, so posted
 * work such as fades and image callbacks has run before the asserts.
 */
package com.mivorio.dev674155.app823284;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.FileNotFoundException;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    private static void idle() {
        // Runs every task already due on the main looper, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachGalleryOpensFromTheRootAndATapOpensItsViewerAtThatPhoto() throws Exception {
        DrawerActivity root = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        String[] classes = root.getResources().getStringArray(R.array.drawer_classes);
        int galleries = 0;
        for (int i = 0; i < classes.length; i++) {
            // Only drawer entries whose class name contains .Gallery count; every other entry is
            // skipped without a tap.
            if (!classes[i].contains(".Gallery")) {
                continue;
            }
            galleries++;
            // The shared helper closes the interstitial if one shows, so the gallery's intent is
            // the next started activity.
            DrawerActivityTest.tap(root, i);
            Intent open = shadowOf(root).getNextStartedActivity();
            Activity gallery = Robolectric.buildActivity(
                    Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup().get();
            RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.recycler);
            // An explicit measure and a layout at 480 by 800 make the RecyclerView bind children.
            // Without them, findViewHolderForAdapterPosition below returns null.
            grid.measure(0, 0);
            grid.layout(0, 0, 480, 800);
            // Every gallery is expected to hold three photos, so position 1 below always exists.
            assertEquals(3, grid.getAdapter().getItemCount());
            assertTrue(grid.getChildCount() > 0);

            grid.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent detail = shadowOf(gallery).getNextStartedActivity();
            // The viewer class is the gallery's class name with _Content appended, and the tapped
            // position travels as index_position.
            assertEquals(classes[i] + "_Content", detail.getComponent().getClassName());
            assertEquals(1, detail.getIntExtra("index_position", -1));

            Activity viewer = Robolectric.buildActivity(
                    Class.forName(classes[i] + "_Content").asSubclass(Activity.class), detail).setup().get();
            PhotoViewPager pager = (PhotoViewPager) viewer.findViewById(R.id.pager);
            assertEquals(1, pager.getCurrentItem());
        }
        // The drawer must list exactly five gallery classes; adding or removing one changes this
        // count.
        assertEquals(5, galleries);
    }

    @Test
    public void sharedPhotoIsAStreamThatFileAssetProviderOpens() throws Exception {
        Gallery208746 gallery = Robolectric.buildActivity(Gallery208746.class).setup().get();
        // The id and group id of this menu item select the photo to share; the URI asserted below
        // fixes which file that must be.
        assertTrue(gallery.onContextItemSelected(new RoboMenuItem(2) {
            @Override
            public int getGroupId() {
                return 3;
            }
        }));
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        // The started activity is a chooser, and the SEND intent it offers travels in
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.mivorio.dev674155.app823284.provider.FileAssetProvider/Gallery208746/gallery_8/photo_3.jpg",
                stream.toString());

        // The provider answers a query on the stream URI with DISPLAY_NAME and SIZE, and SIZE must
        // equal the opened descriptor's length.
        Cursor row = gallery.getContentResolver().query(stream, null, null, null, null);
        assertTrue(row.moveToFirst());
        assertEquals("photo_3.jpg", row.getString(row.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
        AssetFileDescriptor file = gallery.getContentResolver().openAssetFileDescriptor(stream, "r");
        assertEquals(row.getLong(row.getColumnIndex(MediaStore.MediaColumns.SIZE)), file.getLength());
        file.close();
        row.close();

        // A path with no asset behind it must fail with FileNotFoundException, whose message is
        // the fixed prefix followed by the URI.
        Uri missing = Uri.parse("content://com.mivorio.dev674155.app823284.provider.FileAssetProvider/none.jpg");
        try {
            gallery.getContentResolver().openAssetFileDescriptor(missing, "r");
            fail();
        } catch (FileNotFoundException e) {
            assertEquals("Unable to open " + missing, e.getMessage());
        }
    }

    @Test
    public void viewerSharesThePhotoThroughTheFileProvider() {
        Gallery208749_Content viewer = Robolectric.buildActivity(Gallery208749_Content.class).setup().get();
        assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(R.id.share)));
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The viewer shares through the app's own provider authority and grants the receiving app
        // read access.
        assertEquals("com.mivorio.dev674155.app823284.provider", stream.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** The media store as Android 9 and older keep it, where an app may insert a file by its path. */
    public static class LegacyMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Insert returns the table URI with a row segment appended, so an insert by path yields a
         * row URI. Query returns null, and the other writes report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void setAsWallpaperOffersTheChooserOnlyOnceStorageIsGranted() {
        // Registered under MediaStore.AUTHORITY, so the viewer's writes to the media store reach
        // this provider.
        Robolectric.buildContentProvider(LegacyMediaStore.class).create(MediaStore.AUTHORITY);
        Gallery208749_Content viewer = Robolectric.buildActivity(Gallery208749_Content.class).setup().get();
        assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper)));
        // The first selection only requests a permission, with request code 2. The next line
        // consumes the prompt's intent, so later checks see only what the answers start.
        assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
        shadowOf(viewer).getNextStartedActivity(); // the system's permission prompt

        viewer.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(viewer).getNextStartedActivity());

        viewer.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());

        // with no app for the chooser, the system's wallpaper picker opens instead
        ComponentName picker = new ComponentName("com.example.picker", "Picker");
        IntentFilter setWallpaper = new IntentFilter(Intent.ACTION_SET_WALLPAPER);
        setWallpaper.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(viewer.getPackageManager()).addActivityIfNotPresent(picker);
        shadowOf(viewer.getPackageManager()).addIntentFilterForActivity(picker, setWallpaper);
        // With checkActivities on, starting an intent that no registered activity resolves throws.
        // The chooser therefore fails, and the viewer falls back to the picker registered just
        // above.
        shadowOf(viewer.getApplication()).checkActivities(true);
        // The same grant is replayed so the set-wallpaper path runs again under the stricter
        // check.
        viewer.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(viewer).getNextStartedActivity().getAction());
    }

    @Test
    public void captionsItemShowsAndHidesTheCaptions() {
        Gallery208749_Content viewer = Robolectric.buildActivity(Gallery208749_Content.class).setup().get();
        idle();
        // The caption is found by its text anywhere under the pager, and it starts hidden.
        View title = findText(viewer.findViewById(R.id.pager), "Gallery 208749 photo 1");
        assertFalse(title.isShown());
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        assertTrue(title.isShown());
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        assertFalse(title.isShown());

        // hidden with its fade, then shown while another page is current: it shows opaque again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        pager.setCurrentItem(0);
        idle();
        assertTrue(title.isShown());
        // The alpha is read from the title's parent and must be fully opaque, not left at the
        // faded value.
        assertEquals(1f, ((View) title.getParent()).getAlpha(), 0f);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null when none matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void photoLayoutRecordsTheMaximumBitmapSizeOnItsFirstHardwareDraw() {
        MaxTextureSizeLinearLayout layout = new MaxTextureSizeLinearLayout(RuntimeEnvironment.getApplication(), null);
        // An anonymous Canvas that claims hardware acceleration and reports 4096 by 2048 as its
        // limits. The values in TextureLimits can therefore only have come from this draw.
        layout.onDraw(new Canvas() {
            @Override public boolean isHardwareAccelerated() { return true; }
            @Override public int getMaximumBitmapWidth() { return 4096; }
            @Override public int getMaximumBitmapHeight() { return 2048; }
        });
        assertEquals(4096, TextureLimits.maxBitmapWidth);
        assertEquals(2048, TextureLimits.maxBitmapHeight);
        // After recording, the layout turns off its own drawing, so onDraw is skipped on later
        // passes.
        assertTrue(layout.willNotDraw());
    }

    @Test
    public void imageCacheLoadsAMissInTheBackgroundAndAnswersAHitAtOnce() throws Exception {
        ImageCache cache = ImageCache.getInstance(RuntimeEnvironment.getApplication());
        String path = "Gallery208747/gallery_9/photo_2.jpg";
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setTag(path);
        // A null return marks a miss; the load then runs in the background and reports through the
        // callback.
        assertNull(cache.getDrawable(path, new ImageCallback(view, path)));
        // Polls up to 100 times at 20 ms, about two seconds, and idles the main looper each time
        // so the callback posted by the background load can run.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        BitmapDrawable loaded = (BitmapDrawable) view.getDrawable();
        assertNotNull(loaded);
        assertEquals(160, loaded.getBitmap().getWidth());
        // A hit returns the very same drawable at once, so no callback is needed and null is
        // passed.
        assertSame(loaded, cache.getDrawable(path, null));

        // a view that moved on to another photo keeps it
        String other = "Gallery208747/gallery_9/photo_3.jpg";
        ImageView reused = new ImageView(RuntimeEnvironment.getApplication());
        reused.setTag("Gallery208747/gallery_9/photo_1.jpg");
        // ImageCallback compares the view's tag with the path it was made for. Here the tag names
        // a different photo, so the drawable is not set.
        new ImageCallback(reused, other).onImageLoaded(loaded);
        assertNull(reused.getDrawable());
    }
}
