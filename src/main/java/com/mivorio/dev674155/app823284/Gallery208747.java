/*
 * Shows a grid of photo thumbnails loaded from the app's assets and offers a long-press menu to
 * set a photo as wallpaper or share it. onCreate sizes the thumbnails from the display, builds the
 * adapter, and registers a receiver for wallpaper-change broadcasts. The view holders put the
 * adapter position into each menu item's id and the action into its group id, which
 * onContextItemSelected reads back. Setting a wallpaper may first ask for storage permission;
 * pendingPosition carries the chosen photo until onRequestPermissionsResult. The photo is then
 * copied into the public Pictures folder, registered with MediaStore and handed to a "set as"
 * chooser, with direct WallpaperManager writes as a fallback.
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

public class Gallery208747 extends MivorioActivity implements ItemClickListener {
    /**
     * Evaluated once when the class loads; it decides whether the wallpaper menu entry is added
     * and whether the wallpaper paths run at all.
     */
    private static boolean wallpaperEnabled = !IntentUtils.isWallpaperDisabled();
    /**
     * Controls the share menu entry and the share action; together with wallpaperEnabled it
     * decides whether a context menu is attached at all.
     */
    private static boolean shareEnabled = true;
    int lastPosition = -1;
    private int unusedPosition = -1;
    /**
     * Request code used for the storage permission request; onRequestPermissionsResult only acts
     * on the value 2 stored here.
     */
    int pendingRequestCode;
    /**
     * Photo position remembered across the asynchronous permission request, so the wallpaper can
     * be set once permission is granted.
     */
    private int pendingPosition;
    /**
     * True only while this activity is setting the wallpaper itself, so the receiver shows its
     * success toast for this activity's own changes only.
     */
    private boolean wallpaperPending = false;
    /**
     * Registered in onCreate and unregistered in onDestroy; it needs the outer instance to read
     * and clear wallpaperPending.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    protected RecyclerView recyclerView;
    private int thumbnailSize = 0;
    private int columnCount = 0;
    private int layoutType = 1;
    protected RecyclerView.LayoutManager layoutManager;
    Gallery208747.PhotoGridAdapter adapter;

    private static MivorioActivity.ParentChecker activityHelper = new MivorioActivity.ParentChecker();

    @Override
    protected boolean isParentReachable() {
        return activityHelper.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery208747_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any wallpaper can be set from this screen, so a wallpaper-changed
        // broadcast cannot arrive while no receiver is listening.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);
        setToolbarTitle(R.string.Gallery208747_activity_title);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (this.recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Starts from a third of the shorter side. For a 1000x1920 display this gives min(333,
            // 640) = 333, and 1000 / 333 = 3 columns with a remainder.
            this.thumbnailSize = Math.min(display.getWidth()/3, display.getHeight()/3);
            this.columnCount = display.getWidth() / this.thumbnailSize;
            // Rounds the column count up when the width doesn't divide evenly: 3 < 1000 / 333.0 =
            // 3.003, so there are 4 columns. For 1080 wide, 1080 / 360 = 3 exactly and no column
            // is added.
            if (this.columnCount < (double)display.getWidth()/this.thumbnailSize) {
                this.columnCount++;
            }
            // Recomputes the size so the columns fill the width exactly, for example 1000 / 4 =
            // 250 pixels per thumbnail.
            this.thumbnailSize = display.getWidth() / this.columnCount;
            this.recyclerView.setHasFixedSize(true);
            // layoutType is fixed at 1 in the field, so a grid with columnCount columns is used;
            // any other value falls back to a vertical list.
            switch (this.layoutType) {
                case 0:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    this.layoutManager = new GridLayoutManager(this, this.columnCount);
                    break;
                default:
                    this.layoutManager = new LinearLayoutManager(this);
            }
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.adapter = new Gallery208747.PhotoGridAdapter(this, this.thumbnailSize, this);
            if (this.layoutType == 1) {
                // Spacing is only added in grid mode, where cells sit next to each other.
                this.recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            this.recyclerView.setAdapter(this.adapter);
        }
        // The content ad is loaded here and again in onDelayedAdLoad, always into the same
        // container view.
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadContentAd(this, adLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate; the receiver holds a reference to this
        // activity.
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
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadContentAd(this, adLayout);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id is the adapter position set in onCreateContextMenu; -1 matches
        // RecyclerView.NO_POSITION and is passed to the superclass.
        int position = item.getItemId();
        if (position == -1) {
            return super.onContextItemSelected(item);
        }
        // Group 1 is the wallpaper action and group 3 is share, as added by PhotoViewHolder; group
        // 2 is consumed without any action.
        switch (item.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    // Stored before the permission request because the result arrives later in
                    // onRequestPermissionsResult, which needs both the code and the position.
                    this.pendingRequestCode = 2;
                    this.pendingPosition = position;
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // When the system says an explanation is due, a dialog asks first, and the
                        // request is only made if the user presses OK.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String message = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener requestRunner = new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // Uses the stored code so the later callback reaches the case 2 branch.
                ActivityCompat.requestPermissions(Gallery208747.this,
                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                        Gallery208747.this.pendingRequestCode);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                // Do nothing
                break;
            default:
                break;
        }
    }
                            };
                            new android.support.v7.app.AlertDialog.Builder(this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, requestRunner)
                                .setNegativeButton(android.R.string.cancel, requestRunner).create().show();
                        } else {
                            ActivityCompat.requestPermissions(this,
                                    new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                    this.pendingRequestCode);
                        }
                    } else {
                        // Permission is already held, so the wallpaper is set at once without
                        // going through the callback.
                        this.setAsWallpaper(position);
                    }
                }
                break;
            case 2:
                break;
            case 3:
                if (shareEnabled) {
                    // The share intent targets the photo through the app's content provider, with
                    // the asset path appended to the provider URI.
                    Intent shareIntent = (shareEnabled) ? new Intent(Intent.ACTION_SEND) : null;
                    if (shareIntent != null) {
                        shareIntent.setType("image/jpeg");
                        String photoPath = this.getPhotoPath(position);
                        if (photoPath != "") {
                            // An empty path, from an empty array entry, leaves shareIntent null,
                            // so no chooser is started.
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev674155.app823284.provider.FileAssetProvider/" + photoPath));
                            shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        } else {
                            shareIntent = null;
                        }
                    }
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
                break;
            default:
                return super.onContextItemSelected(item);
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // Only a granted first result continues with the stored position; a denial or an
                // empty result, as on a cancelled request, does nothing.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    this.setAsWallpaper(pendingPosition);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
     * Looks the position up in the full-size photo array, which must line up index by index with
     * the thumbnail array used by the adapter.
     */
    private String getPhotoPath(int position) {
        String[] photoFiles =
                this.getResources()
                        .getStringArray(
                                R.array.Gallery208747_photo_files
                        );
        // An empty entry yields "", which every caller treats as "no photo"; otherwise the asset
        // folder is prefixed, e.g. entry "a.jpg" becomes "Gallery208747/gallery_9/a.jpg".
        String photoPath = (!"".equals(photoFiles[position]))
                ? "Gallery208747/gallery_9/" + photoFiles[position]
                : "";
        return photoPath;
    }

    /**
     * Chooses between the chooser path in setAsImage and writing the asset stream straight to
     * WallpaperManager.
     */
    private void setAsWallpaper(int position) {
        if (wallpaperEnabled) {
            // On SDK 9 or later, or when the helper prefers a chooser, the copy-and-chooser path
            // is used; only otherwise is the wallpaper written directly.
            if ((Build.VERSION.SDK_INT >= 9) || (WallpaperHelper.isChooserPreferred())) {
                this.setAsImage(position);
            } else {
                String photoPath = this.getPhotoPath(position);
                if (photoPath != "") {
                    try {
                        // Set before setStream so that the wallpaper-changed broadcast shows the
                        // success toast, and cleared on failure so a later change by another app
                        // does not.
                        this.wallpaperPending = true;
                        InputStream stream = getResources().getAssets().open(photoPath);
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                        wallpaperManager.setStream(stream);
                        String track = getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Copies the photo to shared storage, gets a MediaStore URI for it and offers an
     * ACTION_ATTACH_DATA chooser so another app can set it as wallpaper or contact photo.
     */
    private void setAsImage(int position) {
        if (wallpaperEnabled) {
            String photoPath = this.getPhotoPath(position);
            if (photoPath != "") {
                // Passing wallpaperEnabled, which is true here, makes the copy's file name start
                // with "wallpaper".
                Uri destinationUri = copyPhotoToPictures(position, wallpaperEnabled);
                Uri mediaUri = findOrInsertMediaUri(this, new File(destinationUri.getPath()));
                if (mediaUri != null) {
                    // ACTION_ATTACH_DATA with an image type is what "set as" handlers respond to;
                    // the extra repeats the MIME type for handlers that read it from there.
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // Lets the chosen app read and write the MediaStore item without holding
                    // storage permission itself.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // Started as a new task so the chosen handler runs in its own task.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    String track = getActivityTitleForAnalytics();
                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException e) {
                        if (WallpaperHelper.canHandleMissingChooser()) {
                            WallpaperHelper.handleMissingChooser(this);
                        } else {
                            try {
                                if (photoPath != "") {
                                    try {
                                        this.wallpaperPending = true;
                                        InputStream stream = getResources().getAssets().open(photoPath);
                                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                        wallpaperManager.setStream(stream);
                                        String track1 = getActivityTitleForAnalytics();
                                    } catch (IOException e1) {
                                        this.wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException e0) {
                                // Do nothing
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the MediaStore content URI for a file, reusing an existing row with the same
     * absolute path, or inserting a new row only when the file is on disk; otherwise it returns
     * null.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        // A matching row is turned into a URI by appending its _ID to the images collection URI.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri uri = Uri.withAppendedPath(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            return uri;
        } else if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return null;
        }
    }

    /**
     * Copies one asset photo into a subfolder of the public Pictures directory under a name not
     * yet taken, then asks the media scanner to index it.
     */
    private Uri copyPhotoToPictures(int position, boolean wallpaper) {
        String photoPath = this.getPhotoPath(position);
        if (photoPath != "") {
            Uri photoPathUri = Uri.parse(photoPath);
            if (photoPathUri != null) {
                // The name comes from the last path segment, e.g. ".../a.jpg" gives base "a.jpg"
                // and extension ".jpg".
                String base = photoPathUri.getLastPathSegment();
                String ext = base.substring(base.lastIndexOf("."));
                // For wallpaper copies only the extension is kept and the base becomes
                // "wallpaper", so "a.jpg" is saved as "wallpaper.jpg" or "wallpaper1.jpg".
                if (wallpaper) {
                    if ((base != null) && (!"".equals(base))) {
                        ext = base.substring(base.lastIndexOf("."));
                        base = "wallpaper";
                    } else {
                        base = "wallpaper";
                        ext = ".jpg";
                    }
                } else {
                    if ((base != null) && (!"".equals(base))) {
                        // Do nothing
                    } else {
                        base = "image";
                        ext = ".jpg";
                    }
                }
                // On SDK 8 and later the public Pictures directory comes from Environment; on
                // older versions the same folder is built from the storage root.
                File destinationDirectory = null;
                if (Build.VERSION.SDK_INT >= 8) {
                    destinationDirectory = new File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "NCT Lyrics");
                } else {
                    destinationDirectory = new File(
                            Environment.getExternalStorageDirectory() + File.separator + "Pictures"
                                    + File.separator + "NCT Lyrics");
                }
                // mkdirs also creates missing parent folders; its result isn't checked, so a
                // failure surfaces later as an IOException when the file is written.
                if (!destinationDirectory.exists()) {
                    destinationDirectory.mkdirs();
                }
                String destinationPath = destinationDirectory.getAbsolutePath();
                if (destinationPath != null) {
                    destinationPath = uniqueFilePath(destinationPath, base, ext);
                }
                Uri destinationUri = null;
                if (destinationPath != null) {
                    destinationUri = Uri.parse(destinationPath);
                }
                File destinationFile = null;
                if (destinationUri != null) {
                    destinationFile = new File(destinationUri.getPath());
                }
                if (destinationFile != null) {
                    try {
                        // openFd only works for assets stored uncompressed in the package;
                        // otherwise it throws an IOException, which is logged here.
                        copyStream(getResources().getAssets().openFd(photoPath), destinationFile);
                        // The scan request lets other apps and MediaStore see the new file.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destinationUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The URI is returned even if the copy failed, so the MediaStore lookup that
                // follows may find no file and return null.
                return destinationUri;
            }
        }
        return null;
    }

    // Appends 1, 2, ... to the base name until no file of that name exists
    private static String uniqueFilePath(String path, String base, String ext) {
        String filename = base + ext;
        File file = new File(path, filename);
        for (int i = 1; file.exists(); i++) {
            filename = base + i + ext;
            file = new File(path, filename);
        }
        return "file://" + path + File.separator + filename;
    }

    /**
     * Copies the asset in 8 KB chunks and closes both streams in finally; any IOException is
     * printed and rethrown to the caller.
     */
    private static void copyStream(AssetFileDescriptor source, File destination) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(source.createInputStream());
            outputStream =
                    new BufferedOutputStream(new FileOutputStream(destination));

            int n = 0;
            // read returns -1 only at the end of the asset; a read of 0 bytes just writes nothing
            // and loops again.
            while ((n = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Closing the buffered output stream flushes its remaining bytes, so the file is only
            // complete after this step.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Turns the system's wallpaper-changed broadcast into a success message, but only for a change
     * this activity started.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Clearing the flag means only the first broadcast after a request shows the toast.
            if (Gallery208747.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery208747.this.wallpaperPending = false;
            }
        }
    }


    /**
     * Opens the detail screen for the tapped photo and passes its position as "index_position".
     */
    @Override
    public final void onItemClick(int position) {
        try {
            // The detail class is looked up by name; if it can't be found the exception is
            // swallowed and the tap has no effect.
            Class content = Class.forName("com.mivorio.dev674155.app823284.Gallery208747_Content");
            Intent intent = new Intent(this, content);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            DetailNavigator.startDetail(this, intent);
        } catch (ClassNotFoundException e) {
        }
    }

    /**
     * Binds one thumbnail per entry of the index array, loading the images through the shared
     * ImageCache and sizing each cell to thumbnailSize.
     */
    public static final class PhotoGridAdapter
            extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        Resources resources;
        private ImageCache thumbnailCache = null;
        String[] photoFiles;
        /**
         * The thumbnail list; its length sets the item count, and its positions are used as
         * indexes into the full-size photo array.
         */
        int photoArrayResId = R.array.Gallery208747_photo_index_files;
        private int thumbnailSize;
        private ItemClickListener clickListener;

        public PhotoGridAdapter(Context context, int thumbnailSize, ItemClickListener clickListener) {
            this.inflater = LayoutInflater.from(context);
            this.thumbnailCache = ImageCache.getInstance(context);
            this.resources = context.getResources();
            this.photoFiles = this.resources.getStringArray(this.photoArrayResId);
            this.thumbnailSize = thumbnailSize;
            this.clickListener = clickListener;
        }

        @Override
        public final int getItemCount() {
            return this.photoFiles.length;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // Inflated with the parent but not attached, as RecyclerView requires for it to add
            // the view itself.
            View v = LayoutInflater.from(context).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(v, this.thumbnailSize, this.clickListener);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
            if (holder != null) {
                if (holder.thumbnail != null) {
                    String path =
                            "Gallery208747/gallery_9/" + photoFiles[i];
                    ImageCallback callback =
                            new ImageCallback(holder.thumbnail, path);
                    // The tag records which asset path the view is waiting for; the callback gets
                    // the same view and path in case the cache loads the image later.
                    holder.thumbnail.setTag(path);
                    BitmapDrawable drawable = this.thumbnailCache.getDrawable(path, callback);
                    // A non-null result means the image was ready in the cache, so it is shown at
                    // once and the tag is cleared.
                    if (drawable != null) {
                        holder.thumbnail.setImageDrawable(drawable);
                        holder.thumbnail.setTag(null);
                    }
                }
            }
        }

        /**
         * Holds the thumbnail view of one cell and routes taps to the click listener and long
         * presses to the context menu.
         */
        public static final class PhotoViewHolder
                extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public PhotoViewHolder(View itemView, int thumbnailSize, ItemClickListener clickListener) {
                super(itemView);
                this.clickListener = clickListener;
                itemView.setOnClickListener(this);
                // The context menu is only attached when at least one action is enabled, so long
                // presses on a plain grid open nothing.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                this.thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (this.thumbnail != null) {
                    // Forces a square cell of the computed size, for example 250x250 pixels on a
                    // 1000-pixel-wide display.
                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
                    this.thumbnail.setLayoutParams(layoutParams);
                }
            }

            @Override
            public final void onClick(View v) {
                if (this.clickListener != null) {
                    // This can be NO_POSITION (-1) if the item is being removed, and that value is
                    // passed on unchanged.
                    int position = getAdapterPosition();
                    this.clickListener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position goes into each item's id so onContextItemSelected can find the
                // photo without keeping any other state.
                int position = this.getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }
}
