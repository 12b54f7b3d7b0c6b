/*
 * Shows a swipeable pager of photos bundled as app assets, one fragment per entry in a
 * string-array resource, and lets the user toggle captions, share the current photo or set it as
 * wallpaper. onCreate wires a PhotoPagerAdapter into the pager, optionally jumps to the position
 * passed in the intent extras, and registers a receiver for wallpaper-change broadcasts that
 * toasts success only while wallpaperPending is set. Sharing copies the asset into the app's files
 * directory and hands it out through a file-provider URI. Wallpaper requests first pass a
 * storage-permission check, then either stream the asset to WallpaperManager or copy it to public
 * Pictures storage, register it with MediaStore and launch an attach-data chooser. captionState is
 * shared by the menu handler, page listener, adapter and saved state so pages agree on caption
 * visibility.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery208747_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
    int lastPosition = -1;
    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;
    private int permissionRequestCode;
    /**
     * Static, so every instance of this activity shares one checker; it is only consulted by
     * isParentReachable.
     */
    private static ParentChecker themeHelper = new ParentChecker();

    @Override
    protected boolean isParentReachable() { return themeHelper.isReachable(this, "material"); }

    @Override
    protected int getDetailOverridesResId() {
        int detailOverridesResId = super.getDetailOverridesResId();
        // Maps each unpinned detail style to its pinned counterpart, e.g.
        // DetailOverrides_UnpinnedNoImage becomes DetailOverrides_PinnedNoImage; any other style
        // id from the base class is returned unchanged.
        return (detailOverridesResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) ? R.style.DetailOverrides_PinnedWithBackgroundImage :
                ((detailOverridesResId == R.style.DetailOverrides_UnpinnedNoImage) ? R.style.DetailOverrides_PinnedNoImage : detailOverridesResId);
    }

    @Override
    public String[] getParentClassNamesArray() { return getResources().getStringArray(R.array.activity_000_classes); }

    /**
     * When true, onCreate honours the index_position extra of the launching intent.
     */
    private boolean useIntentPosition = true;
    /**
     * Evaluated once when the activity object is constructed; it gates the wallpaper menu item,
     * the context menu entry and both wallpaper paths.
     */
    private boolean wallpaperEnabled = !IntentUtils.isWallpaperDisabled();
    private boolean shareEnabled = true;
    /**
     * Because this is false, the captions item is removed from the options menu, and a fresh
     * launch starts with captions hidden.
     */
    private boolean captionsEnabled = false;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Set to true just before a direct WallpaperManager write and cleared by the receiver or on
     * failure, so only wallpaper changes this screen started produce the success toast.
     */
    private boolean wallpaperPending = false;
    private boolean captionState = captionsEnabled;
    private ImageCache adManager = null;


    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected String getActivityTitleForAnalytics() { return getString(R.string.Gallery208747_activity_title); }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getActivityTypeForAnalytics() { return "Photo"; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Gallery208747_activity_title);

        // A restored bundle without the key yields true, while a fresh launch falls back to
        // captionsEnabled, so the two defaults differ.
        if(savedInstanceState != null) {
            captionState = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            captionState = captionsEnabled;
        }

        // Obtained before the adapter is created because getItem passes it into every fragment it
        // builds.
        adManager = ImageCache.getInstance(this);

        final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy; the two calls must stay paired, or
        // unregisterReceiver throws for a receiver that was never registered.
        registerReceiver(wallpaperReceiver, filter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager = (PhotoViewPager) findViewById(R.id.pager);
        // Converts 16dp to pixels for the gap between pages; at a display density of 2.0 this
        // gives 32 pixels.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        pager.setPageMargin(margin);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        if(useIntentPosition) {
            final Bundle intentExtras = getIntent().getExtras();
            // -1 is the sentinel for no position; it is used when there are no extras or the key
            // is absent, and it leaves the pager on its first page.
            final int intentPosition = intentExtras != null ? intentExtras.getInt("index_position", -1) : -1;
            if(intentPosition != -1) {
                // Passing false jumps straight to the page without a smooth-scroll animation.
                pager.setCurrentItem(intentPosition, false);
            }
        }

        LinearLayout al = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, al, AdPosition.UP);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        LinearLayout al = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, al, AdPosition.UP);
    }

    /**
     * Returns null when sharing is off, the position has no asset, or the copy fails; otherwise an
     * ACTION_SEND intent whose stream extra points to a fresh private copy of the asset.
     */
    private Intent buildShareIntent(final int selector) {
        if(!shareEnabled) {
            return null;
        }
        final Intent result = new Intent(Intent.ACTION_SEND);
        result.setType("image/*");
        final String assetPath = getPhotoPath(selector);

        if(assetPath != "") {
            // Expects the asset name to contain a dot; the extension keeps it, so an asset named
            // a.png gives .png and the copy is named after the current millisecond time, such as
            // 1234567.png.
            final int extensionOffset = assetPath.lastIndexOf(".");
            final String extension = assetPath.substring(extensionOffset);
            final String fileName = String.valueOf(System.currentTimeMillis()) + extension;
            // Each share writes a new file under getFilesDir, because the time-based name differs
            // on every call.
            final File file = new File(getFilesDir(), fileName);

            // Any exception from opening, copying or resolving the URI makes the method return
            // null, so the caller starts no activity.
            try {
                final InputStream fileStream = getAssets().open(assetPath);
                final byte[] buffer = new byte[1024];

                FileOutputStream outputStream = new FileOutputStream(file);
                // Copies in 1024-byte chunks until read returns -1 at end of stream (a 0 count
                // also stops the loop).
                while (true) {
                    int count = fileStream.read(buffer, 0, buffer.length);
                    if (count <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, count);
                }
                outputStream.close();
                fileStream.close();

                // The authority is the package name plus .provider. The read-grant flag lets the
                // receiving app open the content URI without its own file access.
                final Uri fileUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
                result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                result.putExtra(android.content.Intent.EXTRA_STREAM, fileUri);
            } catch (Exception e) {
                return null;
            }

            return result;
        }
        return null;
    }

    private Intent createShareChooser(final int selector) {
        if(!shareEnabled) {
            return null;
        }
        final Intent result = buildShareIntent(selector);
        // Wraps the send intent in a chooser titled share_using; a null from buildShareIntent is
        // passed through.
        return result != null ? Intent.createChooser(result, getString(R.string.share_using)) : null;
    }

    private String getPhotoPath(final int position) {
        final String[] photoPaths = getResources().getStringArray(R.array.Gallery208747_photo_files);
        // Returns the empty string for out-of-range positions and blank array entries, which every
        // caller checks before using the path.
        if(position < 0 || position >= photoPaths.length || "".equals(photoPaths[position])) {
            return "";
        }
        // E.g. an entry a.jpg at position 0 gives Gallery208747/gallery_9/a.jpg, the same prefix
        // getItem uses, so shared and displayed files match.
        final String assetPath = "Gallery208747/gallery_9/" + photoPaths[position];
        return assetPath;
    }

    @Override
    public final void onPageScrolled(int i, float v, int positionOffsetPixels) {
        // While dragging, both page i and page i+1 can be on screen, so both get the caption
        // state; updateFragmentCaption ignores i+1 past the last page.
        updateFragmentCaption(i, captionState, false);
        updateFragmentCaption(i + 1, captionState, false);
    }

    @Override
    public final void onPageSelected(int i) {
        // Clears the pager's currentView reference when a new page becomes selected.
        pager.currentView = null;
        updateFragmentCaption(i, captionState, false);
    }
    @Override
    public final void onPageScrollStateChanged(int i) {}

    /**
     * Bounds-checks the position, then asks the adapter for the fragment; instantiateItem returns
     * the existing fragment for that position or creates one.
     */
    private void updateFragmentCaption(int position, final boolean captionState, final boolean animate) {
        if(position < 0 || position >= pagerAdapter.getCount()) {
            return;
        }
        final PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
        if(fragment != null) {
            fragment.setCaptionsVisible(captionState, animate);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Items are removed after inflation according to the feature flags, and the share item is
        // added in code with its action always shown in the toolbar.
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if(menu != null) {
            if(!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if(!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if(shareEnabled) {
            MenuItem shareMenuItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);

            if(shareMenuItem != null) {
                shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }

            if(shareMenuItem != null) {
                shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareMenuItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch(item.getItemId()) {
            case R.id.captions:
                // The current page changes with animation; every other page still held by a weak
                // reference changes without it. Pages not alive now get the new state from getItem
                // when created.
                captionState = !captionState;
                final int currentItem = pager.getCurrentItem();
                updateFragmentCaption(currentItem, captionState, true);
                for(int i = 0; i < pagerAdapter.getCount(); ++i) {
                    Fragment cached = null;
                    final WeakReference<Fragment> ref = pagerAdapter.fragments.get(i);
                    // Entries remain in the map after destroyItem clears their reference, so get
                    // may return null, which the null check skips.
                    if(ref != null) {
                        cached = ref.get();
                    }
                    final PhotoViewerFragment fragment = (PhotoViewerFragment) cached;
                    if(i != currentItem && fragment != null) {
                        fragment.setCaptionsVisible(captionState, false);
                    }
                }
                return true;
            case R.id.set_as_wallpaper:
                // The permission check applies the wallpaper at once when storage access is
                // already granted.
                ensureStoragePermission();
                return true;
            case R.id.share:
                final Intent result = createShareChooser(pager.getCurrentItem());
                if(result != null) {
                    startActivity(result);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void ensureStoragePermission() {
        // Both request paths use code 2, which onRequestPermissionsResult handles in its case 2.
        permissionRequestCode = 2;
        final int permissionCheck =
                android.support.v4.content.ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(permissionCheck == PackageManager.PERMISSION_GRANTED) {
            applyWallpaper(pager.getCurrentItem());
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.

                showPermissionRationale(getString(R.string.file_save_permission_request),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                // The same listener serves both dialog buttons, so only the
                                // positive button leads to the permission request; cancel just
                                // closes the dialog.
                                if(which == DialogInterface.BUTTON_POSITIVE) {
                                    //Prompt the user once explanation has been shown
                                    ActivityCompat.requestPermissions(Gallery208747_Content.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                            permissionRequestCode);
                                }

                            }
                        }
                );
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }
        }
    }

    /**
     * Both buttons share one listener, which tells them apart by the which argument.
     */
    private void showPermissionRationale(String rationale, DialogInterface.OnClickListener listener) {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .create()
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Only the first result is checked because exactly one permission is requested; a
            // granted result sets the wallpaper for the page shown at that moment.
            case 2:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    applyWallpaper(pager.getCurrentItem());
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        // Context items are told apart by group id, with every item id 0: group 1 is wallpaper and
        // group 3 is share.
        final int wallpaperGroup = 1;
        if(wallpaperEnabled) {
            menu.add(wallpaperGroup, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if(shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        final int selector = pager.getCurrentItem();
        // A pager position of -1 hands the item to the base class.
        if(selector == -1) {
            return super.onContextItemSelected(item);
        }
        // Group 2 is accepted and consumed without action.
        switch(item.getGroupId()) {
            case 1:
                if(wallpaperEnabled) {
                    ensureStoragePermission();
                }
                return true;
            case 2:
                return true;
            case 3:
                if(shareEnabled) {
                    final Intent result = createShareChooser(selector);
                    if(result != null) {
                        startActivity(result);
                    }
                }
                return true;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Below Gingerbread, unless WallpaperHelper prefers the chooser, the asset is streamed
     * straight into WallpaperManager; every other case goes through setWallpaperViaIntent.
     */
    private void applyWallpaper(int position) {
        if (!wallpaperEnabled) {
            return;
        }
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.isChooserPreferred()) {
            final String assetPath = getPhotoPath(position);
            if(assetPath != "") {
                try {
                    // Set before setStream so the wallpaper-changed broadcast that follows finds
                    // it true and shows the success toast.
                    wallpaperPending = true;

                    final InputStream fileStream = getResources().getAssets().open(assetPath);
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                    wallpaperManager.setStream(fileStream);

                    getActivityTitleForAnalytics();
                } catch (IOException e) {
                    // On a read or write failure the flag is reset so a later unrelated broadcast
                    // does not toast success, and the user sees a failure toast.
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            setWallpaperViaIntent(position);
        }
    }

    /**
     * Copies the asset into public storage, resolves a MediaStore content URI for it and offers it
     * through an ACTION_ATTACH_DATA chooser with read and write grants.
     */
    private void setWallpaperViaIntent(int position) {
        if (!wallpaperEnabled) {
            return;
        }
        String assetPath = getPhotoPath(position);
        if (assetPath != "") {
            Uri content = copyPhotoToGallery(position, wallpaperEnabled);
            File file = new File(content.getPath());
            // Other apps receive the MediaStore URI rather than the plain file path.
            Uri uri = getMediaStoreUri(this, file);
            if (uri != null) {
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("mimeType", "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                // NEW_TASK starts the chooser in its own task.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivityTitleForAnalytics();
                try {
                    startActivity(chooserIntent);
                } catch (ActivityNotFoundException e) {
                    // When no activity handles the chooser, WallpaperHelper takes over if it can;
                    // otherwise the asset is streamed into WallpaperManager as on the direct path.
                    if (WallpaperHelper.canHandleMissingChooser()) {
                        WallpaperHelper.handleMissingChooser(this);
                    } else {
                        try {
                            if (assetPath != "") {
                                try {
                                    wallpaperPending = true;
                                    InputStream fileStream = getResources().getAssets().open(assetPath);
                                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                    wallpaperManager.setStream(fileStream);
                                    getActivityTitleForAnalytics();
                                } catch (IOException ex) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException ex) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the image row whose DATA column equals the file's absolute path. A match gives
     * EXTERNAL_CONTENT_URI with the id appended, e.g. id 42 gives .../images/media/42.
     */
    private static Uri getMediaStoreUri(Context context, File file) {
        String path = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { BaseColumns._ID }, MediaStore.Images.ImageColumns.DATA + "=? ", new String[] { path }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATA, path);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return null;
        }
    }

    /**
     * Copies the asset into a folder under public Pictures, named wallpaper plus the extension
     * when wallpaper is true, or after the asset's own name otherwise, and returns a file URI for
     * the copy.
     */
    private Uri copyPhotoToGallery(int position, boolean wallpaper) {
        String assetPath = getPhotoPath(position);
        final String PHOTOS_FOLDER = "NCT Lyrics";

        if (assetPath != "") {
            // Parsing the relative asset path as a URI makes its last path segment the file name,
            // e.g. a.jpg.
            Uri uri = Uri.parse(assetPath);
            if (uri != null) {
                String fileName = uri.getLastPathSegment();
                String extension = fileName.substring(fileName.lastIndexOf("."));

                String filename;
                // In wallpaper mode the extension comes from the asset name, with .jpg when the
                // name is empty.
                if (wallpaper) {
                    filename = "wallpaper";
                    if (fileName == null || "".equals(fileName)) {
                        extension = ".jpg";
                    } else {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                    }
                }
                else {
                    filename = fileName;
                    if (fileName == null || "".equals(fileName)) {
                        filename = "image";
                        extension = ".jpg";
                    }
                }

                File externalDir;
                File copiedFile = null;
                // API level 8 and above use the platform's public Pictures directory; older levels
                // build the same Pictures path under external storage by hand.
                if (Build.VERSION.SDK_INT >= 8) {
                    externalDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + PHOTOS_FOLDER);
                } else {
                    externalDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + PHOTOS_FOLDER);
                }
                // mkdirs creates any missing parent folders as well.
                if (!externalDir.exists()) {
                    externalDir.mkdirs();
                }
                String uniqueUri = externalDir.getAbsolutePath();
                if (uniqueUri != null) {
                    // Picks a name no existing file in the folder uses, so earlier copies are
                    // never overwritten.
                    uniqueUri = uniqueFileUri(uniqueUri, filename, extension);
                }
                Uri uriToReturn = null;
                if (uniqueUri != null) {
                    uriToReturn = Uri.parse(uniqueUri);
                    if (uriToReturn != null) {
                        copiedFile = new File(uriToReturn.getPath());
                    }
                }
                if (copiedFile != null) {
                    try {
                        AssetFileDescriptor fd = getResources().getAssets().openFd(assetPath);
                        copyAssetToFile(fd, copiedFile);
                        // The scan broadcast is asynchronous, so getMediaStoreUri may not find the
                        // row yet and then inserts one itself.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uriToReturn);
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                return uriToReturn;
            }
        }

        return null;
    }

    private static String uniqueFileUri(String parent, String name, String extension) {
        String uri = name + extension;
        File file = new File(parent, uri);
        int counter = 0;

        while(file.exists()) {
            uri = name + ++counter + extension;
            file = new File(parent, uri);
        }

        return "file://" + parent + File.separator + uri;
    }

    /**
     * Streams the asset through buffered streams in 8192-byte chunks until read returns -1; a read
     * or write IOException is logged and rethrown.
     */
    private static void copyAssetToFile(AssetFileDescriptor asset, File file) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(asset.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(file));

            while(true) {
                int count = inputStream.read(buffer);
                if(count == -1) {
                    break;
                }

                outputStream.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Both streams are closed in finally. An IOException thrown here replaces any
            // exception already propagating from the try block.
            try {
                if(inputStream != null) {
                    inputStream.close();
                }

                if(outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(outState != null) {
            // Written under the same key that onCreate and onRestoreInstanceState read back.
            outState.putBoolean("CaptionState", captionState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        // captionState is set before super restores the view hierarchy; a bundle without the key
        // gives true.
        if(savedState != null) {
            captionState = savedState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedState);
    }


    // *****************************************************************************************
    // ---------------------------------------------------------------------------------------------
    // Below this line is boilerplate definitions and helper classes
    // ---------------------------------------------------------------------------------------------
    // *****************************************************************************************

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * An inner class, so it reads and clears the activity's wallpaperPending; wallpaper changes
     * this activity did not start are ignored, and clearing the flag limits it to one toast per
     * request.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {
        private WallpaperSetReceiver() {
        }

        @Override
        public final void onReceive(final Context context, final Intent intent) {
            if(wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Builds one PhotoViewerFragment per entry of the photo-files array and records each live
     * fragment in fragments by position through weak references, so the captions toggle can reach
     * pages that already exist.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragments = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            // The count is re-read from resources on each call.
            return getResources().getStringArray(R.array.Gallery208747_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            Resources r = getResources();
            if(r == null) {
                return null;
            }

            // Files, titles and captions are matched by index, so the titles and captions arrays
            // must be at least as long as the files array.
            final String[] files = r.getStringArray(R.array.Gallery208747_photo_files);
            final String[] titles = r.getStringArray(R.array.Gallery208747_photo_titles);
            final String[] captions = r.getStringArray(R.array.Gallery208747_photo_captions);

            // Null resources or arrays make getItem return null instead of a fragment.
            if(files == null || titles == null || captions == null) {
                return null;
            }

            final String assetPath = "Gallery208747/gallery_9/" + files[position];
            final String title = titles[position];
            final String caption = captions[position];

            // New fragments take the current captionState, so pages created after a toggle already
            // match it.
            return PhotoViewerFragment.newInstance(assetPath, title, caption, captionState, adManager);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Only the weak reference is cleared; the map entry stays, and instantiateItem
            // replaces it when the page returns.
            super.destroyItem(container, position, object);

            WeakReference<Fragment> ref;
            ref = fragments.get(position);
            if(ref != null) {
                ref.clear();
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The base class returns the existing fragment for this position or one created
            // through getItem; the cast relies on getItem producing only PhotoViewerFragment
            // instances.
            Object obj = super.instantiateItem(container, position);

            if(obj != null) {
                final PhotoViewerFragment pvf = (PhotoViewerFragment) obj;
                WeakReference<Fragment> ref;
                ref = fragments.get(position);
                if (ref != null) {
                    // Any earlier reference for this position is cleared and replaced, so the map
                    // tracks the fragment most recently returned for each page.
                    ref.clear();
                }
                ref = new WeakReference<Fragment>(pvf);
                fragments.put(position, ref);
            }

            return obj;
        }
    }
}
