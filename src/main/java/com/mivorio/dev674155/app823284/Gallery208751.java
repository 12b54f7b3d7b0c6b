/*
 * Shows a grid of photos bundled as assets and lets the user open one in a detail screen, or
 * long-press it to set it as wallpaper or share it. onCreate sizes square thumbnails from the
 * display and attaches PhotoAdapter, whose view holders send taps to onItemClick and build the
 * context menu that onContextItemSelected dispatches on by group id. Setting a wallpaper first
 * needs write-storage permission, so selectedId and pendingAction carry the chosen position across
 * the request into onRequestPermissionsResult. The wallpaper is then either streamed straight to
 * WallpaperManager, or copied to the public Pictures folder, registered in MediaStore and handed
 * to the system "set as" chooser. WallpaperReceiver reads the shared wallpaperPending flag to
 * report success when the system announces a changed wallpaper.
 */
package com.mivorio.dev674155.app823284;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery208751 extends MivorioActivity implements ItemClickListener {

    /**
     * Static, so computed once when the class loads and shared by every instance and by the static
     * nested view holder, which reads both flags when building its context menu.
     */
    static private boolean wallpaperAllowed = !IntentUtils.isWallpaperDisabled();
    static private boolean shareAllowed = true;
    /**
     * Static, so one checker serves every instance of this activity.
     */
    private static ParentChecker parentChecker = new ParentChecker();

    protected RecyclerView recycler;
    PhotoAdapter photoAdapter;
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Set to 2 just before a wallpaper permission request and passed as the request code from the
     * rationale dialog; it must equal the case 2 handled in onRequestPermissionsResult.
     */
    int pendingAction;
    /**
     * Adapter position picked from the context menu, kept so the permission callback can set the
     * same photo after the user answers.
     */
    private int selectedId;

    int lastIndex = -1;
    private int lastSize = -1;

    /**
     * True only while a direct WallpaperManager.setStream call waits for the wallpaper-changed
     * broadcast; cleared on IOException or after WallpaperReceiver shows its toast.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    /**
     * thumbSize and spanCount are filled in onCreate; layoutMode is 1 here and not reassigned in
     * this file, so the grid branch below is the one taken.
     */
    private int thumbSize = 0;
    private int spanCount = 0;
    private int layoutMode = 1;

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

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
        return getString(R.string.Gallery208751_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Register the wall paper receiver
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with unregisterReceiver in onDestroy; Android throws IllegalArgumentException
        // when unregistering a receiver that was not registered, so the two calls must stay
        // matched.
        registerReceiver(wallpaperReceiver, intentFilter);

        setToolbarTitle(R.string.Gallery208751_activity_title);

        recycler = (RecyclerView) findViewById(R.id.recycler);
        if (recycler != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            // Calculate the right size for the thumbnails
            thumbSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            // Use the spanCount as necessary to fill the available space
            spanCount = (display.getWidth() / thumbSize);
            // Rounds spanCount up when integer division dropped a remainder. Example for
            // 1080x1920: thumbSize = min(360, 640) = 360, spanCount = 3, 3 < 3.0 is false, final
            // thumbSize 360. For 1080x1000: thumbSize = min(360, 333) = 333, spanCount = 3, 3 <
            // 3.24 is true so 4, final thumbSize = 1080 / 4 = 270.
            if (spanCount < ((double)display.getWidth() / (double)thumbSize)) {
                spanCount = spanCount + 1;
            }
            // Recalculate thumbSize to use all the available space
            thumbSize = display.getWidth() / spanCount;

            recycler.setHasFixedSize(true);

            final int MODE_LIST = 0;
            final int MODE_GRID = 1;

            // MODE_LIST and the default both fall back to a single-column LinearLayoutManager;
            // only MODE_GRID uses spanCount.
            switch (layoutMode) {
                case MODE_LIST:
                    // use a linear layout manager
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case MODE_GRID:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
                    // use a linear layout manager
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recycler.setLayoutManager(layoutManager);

            // Passing this as the ItemClickListener routes every thumbnail tap to onItemClick;
            // thumbSize makes each cell a square of that many pixels.
            photoAdapter = new PhotoAdapter(this, thumbSize, this);
            if (layoutMode == MODE_GRID) {
                // Spacing is added only for the grid; the list layout gets no decoration.
                recycler.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            recycler.setAdapter(photoAdapter);
        }

        // Load the content ad
        AdLoader.loadContentAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregister the wall paper receiver
        unregisterReceiver(wallpaperReceiver);
    }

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

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Reloads the ad into the same layout that onCreate filled, after the base class signals a
        // delayed load.
        AdLoader.loadContentAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onContextItemSelected(MenuItem aItem) {
        boolean result;

        // If there is no data to work with, just return.
        int index_position = aItem.getItemId();
        // The item id is the adapter position set in onCreateContextMenu; getAdapterPosition
        // returns -1 (RecyclerView.NO_POSITION) when the holder is not bound, so such items go to
        // the base class.
        if (index_position == -1) {
            result = super.onContextItemSelected(aItem);
        } else {
            // Group ids come from onCreateContextMenu: 1 is wallpaper and 3 is share. Group 2 is
            // consumed without doing anything.
            switch (aItem.getGroupId()) {
                case 1:
                    if (wallpaperAllowed) {
                        pendingAction = 2;
                        selectedId = index_position;

                        // Check for permission to save to external storage
                        if (ContextCompat.checkSelfPermission(this,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // True when the user has denied the permission before without choosing
                            // not to be asked again, so a rationale dialog runs first; only its
                            // positive button goes on to request the permission, cancel just
                            // closes it.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // Permission still has not been granted by the user, prompt again
                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            ActivityCompat.requestPermissions(Gallery208751.this,
                                                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    pendingAction);
                                        }
                                    }
                                };
                                new android.support.v7.app.AlertDialog.Builder(this)
                                        .setMessage(message)
                                        .setPositiveButton(android.R.string.ok, buttonListener)
                                        .setNegativeButton(android.R.string.cancel, buttonListener)
                                        .create()
                                        .show();
                            } else {
                                // Request the permission
                                ActivityCompat.requestPermissions(this,
                                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        2);
                            }
                        } else {
                            // Permission already granted, so the wallpaper is set at once without
                            // a callback.
                            setWallpaper(selectedId);
                        }
                    }
                    // The item counts as handled even when wallpaper is not allowed and nothing
                    // happened.
                    result = true;
                    break;
                case 2:
                    result = true;
                    break;
                case 3:
                    if (shareAllowed) {
                        shareData(index_position);
                    }
                    result = true;
                    break;
                default:
                    result = super.onContextItemSelected(aItem);
            }
        }

        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Request code 2 comes from both request sites in onContextItemSelected; a denial or
            // an empty result leaves the wallpaper unchanged with no message.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaper(selectedId);
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds an asset-relative path from the photo_files array, or returns "" for an empty entry,
     * which callers check to skip the photo. Example: entry "a.jpg" gives
     * "Gallery208751/gallery_12/a.jpg". Grid positions index this array while the adapter counts
     * photo_index_files, so the two arrays must stay in the same order and length; an index past
     * the end throws ArrayIndexOutOfBoundsException.
     */
    private String getPhotoPath(int index) {
        String photoPath = "";
        String[] photoFiles = getResources().getStringArray(R.array.Gallery208751_photo_files);
        if (!"".equals(photoFiles[index])) {
            photoPath = "Gallery" + "208751" + "/" + "gallery_" + "12" + "/" + photoFiles[index];
        }

        return photoPath;
    }

    @SuppressWarnings("deprecation")
    private void setWallpaper(int index) {
        if (!wallpaperAllowed) {
            return;
        }

        // Check if we should use the old, direct method.
        if ((Build.VERSION.SDK_INT < 9) && !WallpaperHelper.isChooserPreferred()) {
            String assetPath = getPhotoPath(index);
            if (assetPath != "") {
                try {
                    // Set before setStream so the wallpaper-changed broadcast that follows
                    // triggers the success toast in WallpaperReceiver.
                    wallpaperPending = true;
                    InputStream inputStream = getResources().getAssets().open(assetPath);
                    WallpaperManager.getInstance(this)
                            .setStream(inputStream);
                    getActivityTitleForAnalytics();
                    return;
                } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
                            .show();
                    return;
                }
            } else {
                return;
            }
        }

        showSetAsChooser(index);
    }

    /**
     * Show the Android built-in, 'Set wallpaper as' chooser
     *
     * @param index
     */
    private void showSetAsChooser(int index) {
        if (!wallpaperAllowed) {
            return;
        }

        String assetPath = getPhotoPath(index);
        if (assetPath != "") {
            // Copy the image to the Pictures folder so that the destination intent can access it.
            Uri uri = copyPhotoToPictures(index, true);

            // Turns the file path into a MediaStore content uri; null means the file does not
            // exist, and then no chooser is shown.
            Uri fileUri = findOrInsertMediaUri(this, new File(uri.getPath()));
            if (fileUri != null) {
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(fileUri, "image/*");
                intent.putExtra("mimeType", "image/*");
                // Lets the chosen app read and write the content uri without holding storage
                // permission itself.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                // Prepare intent with a chooser title for the destination picker
                Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                // Needed if this intent is later started from a non-activity context; from an
                // activity it only sets the task flag.
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Open the 'Set as' dialog sending the user off to a destination screen.
                getActivityTitleForAnalytics();
                // When no activity handles the chooser, WallpaperHelper's fallback is tried first,
                // and only without one is the asset streamed straight to WallpaperManager, the
                // same way as the direct path.
                try {
                    startActivity(chooserIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    // No Set Wallpaper activity found, use the fallback if there is one
                    if (WallpaperHelper.canHandleMissingChooser()) {
                        WallpaperHelper.handleMissingChooser(this);
                        return;
                    }

                    try {
                        // No fallback available either, apply as wallpaper!
                        if (assetPath != "") {
                            try {
                                wallpaperPending = true;
                                InputStream inputStream = getResources().getAssets().open(assetPath);
                                WallpaperManager.getInstance(this)
                                        .setStream(inputStream);
                                getActivityTitleForAnalytics();
                                return;
                            } catch (IOException e2) {
                                wallpaperPending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
                                        .show();
                                return;
                            }
                        } else {
                            return;
                        }
                    } catch (NullPointerException e3) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Find or insert the given file in the MediaStore
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        // Looks the file up by its absolute path in the DATA column; a match yields
        // EXTERNAL_CONTENT_URI with the row _ID appended (id 42 gives ".../images/media/42"),
        // otherwise a new row holding only that path is inserted and its uri returned.
        String filePath = file.getAbsolutePath();
        ContentResolver cr = context.getContentResolver();
        String str = MediaStore.Images.ImageColumns.DATA + "=? ";

        // First try to look up the image file to find the correct uri.
        Cursor cursor = cr.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns._ID},
                str, new String[]{"" + filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            // File image uri found, return it
            int id = cursor.getInt(
                    cursor.getColumnIndex(MediaStore.Images.Media._ID));
            return Uri.withAppendedPath(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    String.valueOf(id));
        } else {
            // File image uri not found, add the image file to the media store

            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.ImageColumns.DATA, filePath);

                // insert may return null if the provider rejects the row, and the caller then
                // skips the chooser.
                Uri contentUri = context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                return contentUri;
            } else {
                // File doesn't exist
                return null;
            }
        }
    }

    /**
     * Copy a photo to the pictures directory
     *
     * @param index          index of the photo in the assets folder.
     * @param asWallpaper set to true if you want to expose it as a wallpaper
     */
    private Uri copyPhotoToPictures(int index, boolean asWallpaper) {
        String imgPath = getPhotoPath(index);
        if (imgPath != "") {
            Uri imgUri = Uri.parse(imgPath);

            if (imgUri != null) {
                String imageName = imgUri.getLastPathSegment();

                // The asset name must contain a dot; without one lastIndexOf returns -1 and
                // substring throws StringIndexOutOfBoundsException.
                String extension = imageName.substring(imageName.lastIndexOf("."));
                String fileName = imageName;

                // In wallpaper mode the base name is always replaced by "wallpaper" and only the
                // original extension is kept.
                if (asWallpaper) {
                    if (imageName != null && !"".equals(imageName)) {
                        extension = imageName.substring(imageName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    }
                } else {
                    if (imageName == null || "".equals(imageName)) {
                        fileName = "image";
                        extension = ".jpg";
                    }
                }

                File directory;
                // Below API 8 the Pictures path is built by hand from the external storage root;
                // both branches point at the same subfolder.
                if (Build.VERSION.SDK_INT >= 8) {
                    directory = new File(Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "NCT Lyrics");
                } else {
                    directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "NCT Lyrics");
                }

                if (!directory.exists()) {
                    // mkdirs creates missing parent folders too; its result is not checked, so a
                    // failed create shows up later when opening the output stream.
                    directory.mkdirs();
                }

                String imageUri = null;
                if (directory != null) {
                    imageUri = uniqueFileUri(directory.getAbsolutePath(), fileName, extension);
                }

                File fileToWrite = null;
                Uri uri = null;

                if (imageUri != null) {
                    uri = Uri.parse(imageUri);
                    if (uri != null) {
                        fileToWrite = new File(uri.getPath());
                    }
                }
                // After copying, a media-scanner broadcast asks the system to index the new file
                // so galleries and the MediaStore lookup can see it. On IOException the uri is
                // still returned.
                if (fileToWrite != null) {
                    try {
                        copyStream(getResources().getAssets().openFd(imgPath), fileToWrite);
                        Intent notifyScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        sendBroadcast(notifyScan);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                return uri;
            }
        }
        return null;
    }

    private static String uniqueFileUri(String directory, String fileName, String extension) {
        int counter = 0;
        String fullfilename = fileName + extension;
        File file = new File(directory, fullfilename);
        while (file.exists()) {
            counter++;
            fullfilename = fileName + counter + extension;
            file = new File(directory, fullfilename);
        }
        return "file://" + directory + File.separator + fullfilename;
    }

    /**
     * Copies the asset to the file in 8 KB chunks; read returns -1 at end of stream. IOExceptions
     * are logged and rethrown, and both streams are closed in the finally block whether or not the
     * copy succeeded.
     */
    private static void copyStream(AssetFileDescriptor aInput, File aOutput)
            throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(aInput.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(aOutput));

            byte[] buffer = new byte[8192];
            int bytesRead = 0;
            while ((bytesRead = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Shares the photo through a content uri under this app's asset provider authority followed by
     * the asset path, so no copy to storage is needed. The MIME type is always image/jpeg, and an
     * empty path starts nothing.
     */
    private void shareData(int index) {
        Intent chooserIntent = null;

        if (shareAllowed) {
            // Share using the asset URI
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");

            String photoPath = getPhotoPath(index);
            if (photoPath != "") {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev674155.app823284.provider.FileAssetProvider/".concat(String.valueOf(photoPath))));
                chooserIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }

        if (chooserIntent != null) {
            startActivity(chooserIntent);
        }
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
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
    public final void onItemClick(int position) {
        try {
            final Class<?> cls = Class.forName("com.mivorio.dev674155.app823284.Gallery208751_Content");
            Intent intent = new Intent(Gallery208751.this, cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            DetailNavigator.startDetail(this, intent);
        } catch (ClassNotFoundException e) {
            return;
        }
    }

    /**
     * Binds one square thumbnail per entry of photo_index_files, loading each bitmap through
     * ImageCache.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {

        private ImageCache imageCache = null;
        int arrayResId = R.array.Gallery208751_photo_index_files;
        private final LayoutInflater inflater;
        Resources resources;
        String[] photoFiles;
        private int thumbSize;
        private ItemClickListener clickListener;

        public PhotoAdapter(Context aContext, int thumbSize, ItemClickListener clickListener) {

            inflater = LayoutInflater.from(aContext);
            imageCache = ImageCache.getInstance(aContext);
            resources = aContext.getResources();
            photoFiles = resources.getStringArray(arrayResId);
            this.thumbSize = thumbSize;
            this.clickListener = clickListener;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup aParent, int aViewType) {
            final LayoutInflater layoutInflater = LayoutInflater.from(aParent.getContext());
            final View photoView = layoutInflater.inflate(R.layout.index_grid_entry, aParent, false);

            return new PhotoViewHolder(photoView, thumbSize, clickListener);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder aHolder, int aPosition) {

            PhotoViewHolder itemController = (PhotoViewHolder) aHolder;

            // Nothing to bind to
            if (itemController == null || itemController.thumbnail == null) {
                return;
            }

            // Load the image
            String photoPath = "Gallery" + "208751" + "/" + "gallery_" + "12" + "/" + photoFiles[aPosition];

            // If it can't be cached (either from memory or from disk) an async task is
            // started to load the bitmap and it is cached once it has been loaded.
            final ImageCallback imageCallback = new ImageCallback(itemController.thumbnail, photoPath);
            // The path is set as the tag before the cache lookup and cleared only when a cached
            // drawable is shown at once; otherwise it stays while ImageCallback waits for the
            // loaded bitmap.
            itemController.thumbnail.setTag(photoPath);
            final BitmapDrawable cachedDrawable = imageCache.getDrawable(photoPath, imageCallback);

            if (cachedDrawable != null) {
                itemController.thumbnail.setImageDrawable(cachedDrawable);
                itemController.thumbnail.setTag(null);
            }
        }

        @Override
        public final int getItemCount() {
            // The item count comes from photo_index_files alone, so any position passed back to
            // the activity must also be valid in photo_files.
            return photoFiles.length;
        }

        /**
         * Forwards taps to the ItemClickListener and builds the long-press menu whose group and
         * item ids onContextItemSelected reads.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public PhotoViewHolder(View aView, int thumbSize, ItemClickListener clickListener) {
                super(aView);
                this.clickListener = clickListener;

                aView.setOnClickListener(this);
                // No context menu is attached when both wallpaper and share are turned off, so a
                // long press does nothing.
                if (wallpaperAllowed || shareAllowed) {
                    aView.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) aView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Forces a thumbSize by thumbSize square; LinearLayout.LayoutParams assumes
                    // the thumbnail's parent in index_grid_entry is a LinearLayout.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbSize, thumbSize);
                    thumbnail.setLayoutParams(params);
                }
            }

            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    int index_position = getAdapterPosition();
                    clickListener.onItemClick(index_position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu contextMenu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                int index_position = getAdapterPosition();

                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperAllowed) {
                    // Group id 1 selects wallpaper and 3 selects share in onContextItemSelected;
                    // the item id carries the position, which may be -1 and is then handed to the
                    // base class there.
                    contextMenu.add(1, index_position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareAllowed) {
                    contextMenu.add(3, index_position, 0, R.string.photo_context_menu_share);
                }

            }
        }
    }

    /**
     * Inner, not static, so it can read and clear the activity's wallpaperPending. Only changes
     * started by the direct setStream paths set that flag, so wallpaper changes made through the
     * chooser or by other apps produce no toast.
     */
    final class WallpaperReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

}
