/*
 * Shows a scrolling grid of square photo thumbnails drawn from files in the app's assets, and
 * opens a detail activity when one is tapped. A long press opens a context menu that can set the
 * photo as wallpaper or share it. For wallpaper, it first asks for external-storage write
 * permission. It then copies the asset into a public pictures folder, resolves a MediaStore
 * content URI for the copy and offers it through an ACTION_ATTACH_DATA chooser, falling back to
 * WallpaperManager.setStream. The chosen position is kept in pendingPosition across the permission
 * round trip. The wallpaperPending flag is set before a direct wallpaper write and cleared by the
 * WALLPAPER_CHANGED receiver, which is registered in onCreate and unregistered in onDestroy.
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

/**
 * Photo Index Activity
 */
public class Gallery208748 extends MivorioActivity implements ItemClickListener {

    int firstIndex = -1;

    private int lastIndex = -1;
    /**
     * Flag to indicate whether wallpaper has been set.
     */
    private boolean wallpaperPending = false;
    /**
     * Broadcast receiver to listen for changes to wallpaper.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * User feature enablement preferences.
     */
    private static boolean wallpaperEnabled = !IntentUtils.isWallpaperDisabled();
    /**
     * Read by ThumbnailHolder together with wallpaperEnabled to decide whether a long press builds
     * a context menu at all, and by onContextItemSelected to decide whether the share action does
     * anything.
     */
    private static boolean shareEnabled = true;

    /**
     * Parent activity lookup data.
     */
    private static ParentChecker parentChecker = new ParentChecker();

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
        return getString(R.string.Gallery208748_activity_title);
    }

    /**
     * Created in onCreate only when the layout contains R.id.recycler; otherwise it and the
     * adapter stay null.
     */
    RecyclerView recyclerView;
    ThumbnailAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Final thumbnail edge length in pixels after the column fitting in onCreate; it is passed to
     * the adapter as the square size of every thumbnail.
     */
    private int columnWidth = 0;
    private int spanCount = 0;
    // 0 = list, 1 = grid
    private int layoutMode = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        setToolbarTitle(R.string.Gallery208748_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        // A layout without the recycler view still gets its toolbar title and ad, just no grid.
        if (recyclerView != null) {

            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            // Starts from a third of the shorter screen side. For example, 1080x1920 gives
            // min(360, 640) = 360, so spanCount = 3; 3 is not less than 3.0, so columnWidth stays
            // 1080 / 3 = 360. For 1000x1500 it gives 333, so spanCount = 3, but 3 < 3.003, so
            // spanCount becomes 4 and columnWidth = 250.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = (display.getWidth() / columnWidth);

            // Rounds the column count up whenever the screen width is not an exact multiple, so
            // the columns fill the full width instead of leaving a strip on the right.
            if (((double) spanCount) < ((double) display.getWidth() / (double) columnWidth)) {
                spanCount++;
            }

            // Shrinks each column so that spanCount columns fit the width, losing at most the
            // integer-division remainder in pixels.
            columnWidth = (display.getWidth() / spanCount);

            recyclerView.setHasFixedSize(true);

            // layoutMode is set to 1 in the field initializer and nothing shown changes it, so the
            // grid branch is taken; any other value falls back to a single-column list.
            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);

            adapter = new ThumbnailAdapter(this, columnWidth, this);

            if (layoutMode == 1) {
                // Spacing is only added in grid mode, matching the switch above.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }

            recyclerView.setAdapter(adapter);

        }

        AdLoader.loadContentAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in onCreate; each activity instance registers its
        // receiver once and unregisters it once.
        super.onDestroy();
        // Don't need to listen for wallpaper changes anymore.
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
        // Retries the content ad when the base class signals a delayed load, using the same
        // container as onCreate.
        AdLoader.loadContentAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
    }

    @Override
    public final void onItemClick(int position) {
        try {
            // The detail activity is looked up by name at run time; if the class cannot be loaded,
            // the tap is silently ignored.
            Class<?> cls = Class.forName("com.mivorio.dev674155.app823284.Gallery208748_Content");
            final Intent intent = new Intent(this, cls);
            // CLEAR_TOP reuses an existing detail instance on the back stack and drops whatever
            // sits above it, instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The adapter position is passed unchanged, so the detail screen must index the same
            // photo list order as the grid.
            intent.putExtra("index_position", position);
            DetailNavigator.startDetail(this, intent);

        } catch (ClassNotFoundException e) {
            // Can't safely launch activity.
        }
    }

    /**
     * Holder for pending permission request activity while asking for
     * permission.
     */
    int pendingPermissionCode;
    /**
     * Stored because onRequestPermissionsResult receives only the request code, not the photo that
     * was long-pressed.
     */
    private int pendingPosition;

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id carries the adapter position and the group id carries the action, as set up
        // in ThumbnailHolder.onCreateContextMenu. An id of -1 is RecyclerView.NO_POSITION, meaning
        // the row no longer maps to an item, so it is passed to the superclass untouched.
        int position = item.getItemId();
        if (position == -1) {
            return super.onContextItemSelected(item);
        }
        switch (item.getGroupId()) {
            case Menu.FIRST:
                if (wallpaperEnabled) {
                    // Request code 2 must match the case in onRequestPermissionsResult, and the
                    // literal 2 in the direct request below uses the same value.
                    pendingPermissionCode = 2;
                    pendingPosition = position;
                    // Check whether we can write to external storage.
                    int permissionCheck = ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // When permission is already held, the wallpaper is set straight away using
                    // the position just stored.
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

                        // If the user has explicitly denied permission we can
                        // use this method to give them a reason as to why.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // After an earlier denial, an explanation dialog is shown first; only
                            // the OK button issues the permission request, and Cancel leaves the
                            // wallpaper unchanged.
                            String msg = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {

                                        // Request permission to write to external storage.
                                        ActivityCompat.requestPermissions(Gallery208748.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                pendingPermissionCode);
                                    }
                                }
                            };
                            new android.support.v7.app.AlertDialog.Builder(this).
                                    setMessage(msg).
                                    setPositiveButton(android.R.string.ok, listener).
                                    setNegativeButton(android.R.string.cancel, listener).
                                    create().
                                    show();
                        } else {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    2);
                        }
                    } else {
                        setWallpaper(pendingPosition);
                    }
                }
                return true;
            // Consumed without any action; onCreateContextMenu adds no item in this group.
            case Menu.FIRST + 1:
                // content item menu
                return true;
            // Share builds an image/jpeg ACTION_SEND wrapped in a chooser; if the photo entry is
            // empty, nothing is launched but the item still counts as handled.
            case Menu.FIRST + 2:
                if (shareEnabled) {
                    Intent shareIntent = null;
                    if (shareEnabled) {
                        shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        String assetPath = getPhotoPath(position);
                        if (assetPath != "") {
                            Uri imageUri = Uri.parse("content://com.mivorio.dev674155.app823284.provider.FileAssetProvider/" + assetPath);
                            shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
                            shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        } else {
                            shareIntent = null;
                        }
                    }
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
                return true;
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * The user has responded to permission request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // An empty result array happens when the request is interrupted; in that case, or
                // on denial, nothing is set and no message is shown.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission was granted, set the wallpaper.
                    setWallpaper(pendingPosition);
                }
                break;
            }
            default: {
                // Codes other than 2 belong to the base activity, so they are handed back to it.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
     * Indexes the Gallery208748_photo_files array with the grid position, so the position must be
     * within that array's length or an ArrayIndexOutOfBoundsException is thrown. An empty entry
     * yields "", which every caller treats as "no photo"; otherwise the result is the
     * asset-relative path under Gallery208748/gallery_10/.
     */
    private String getPhotoPath(int position) {
        String[] paths = getResources().getStringArray(R.array.Gallery208748_photo_files);
        String filename = "";
        if (!"".equals(paths[position])) {
            filename = "Gallery208748/" + "gallery_10" + "/" + paths[position];
        }
        return filename;
    }

    private void setWallpaper(int position) {
        if (wallpaperEnabled) {
            // Will only be used if the intent-based method is unavailable.
            boolean oldMethod = (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && !WallpaperHelper.isChooserPreferred();
            if (!oldMethod) {
                setAsWallpaper(position);
            } else {
                String path = getPhotoPath(position);
                if (path != "") {
                    InputStream is;
                    try {
                        // Set a flag indicating that we have requested
                        // the wallpaper to be set, then set the wallpaper.
                        wallpaperPending = true;
                        is = getResources().getAssets().open(path);
                        final WallpaperManager wpm = WallpaperManager.getInstance(this);
                        wpm.setStream(is);

                        getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        // If the image failed to load, reset the flag to
                        // indicate wallpaper hasn't been set, and show a
                        // toast.
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Exports the asset to shared storage, turns the copy into a MediaStore URI and offers it to
     * any app that accepts ACTION_ATTACH_DATA, such as a wallpaper setter. It falls back to a
     * helper or to WallpaperManager when no activity can take the chooser.
     */
    private void setAsWallpaper(int position) {
        if (wallpaperEnabled) {
            String path = getPhotoPath(position);
            if (path != "") {
                // Export the photo to the pictures folder so other apps can reach it.
                Uri contentUri = exportPhoto(position, wallpaperEnabled);
                File file = new File(contentUri.getPath());

                // Create a content:// Uri from the file
                Uri fileUri = findOrInsertMediaUri(this, file);

                // Null means the copy was not written and the path has no MediaStore row, so
                // nothing is offered to the user.
                if (fileUri != null) {

                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

                    intent.setDataAndType(fileUri, "image/*");
                    intent.putExtra("mimeType", "image/*");

                    // The grant flags let whichever app the user picks open the MediaStore URI
                    // without holding storage permission itself.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    Intent chooserIntent = Intent.createChooser(intent,
                            getString(R.string.set_as_chooser_title));
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    getActivityTitleForAnalytics();

                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException e) {
                        // Reached only when no activity can handle the chooser intent; the helper
                        // gets the first chance, and otherwise the asset stream is written
                        // straight into WallpaperManager.
                        if (WallpaperHelper.canHandleMissingChooser()) {
                            WallpaperHelper.handleMissingChooser(this);
                        } else {
                            try {
                                if (path != "") {
                                    InputStream is;
                                    try {
                                        // Set a flag indicating that we have requested
                                        // the wallpaper to be set, then set the wallpaper.
                                        wallpaperPending = true;
                                        is = getResources().getAssets().open(path);
                                        final WallpaperManager wpm = WallpaperManager.getInstance(this);
                                        wpm.setStream(is);

                                        getActivityTitleForAnalytics();
                                    } catch (IOException ioe) {
                                        // If the image failed to load, reset the flag to
                                        // indicate wallpaper hasn't been set, and show a
                                        // toast.
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException npe) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A file:// Uri has to be translated into a content:// Uri to attach via an intent.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        // Looks up the MediaStore image row whose DATA column equals the file's absolute path, and
        // builds its URI from the row id; for example, id 42 gives EXTERNAL_CONTENT_URI/42.
        String path = file.getAbsolutePath();

        Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.Images.ImageColumns.DATA + "=? ",
                new String[]{path}, null);

        if (c != null && c.moveToFirst()) {
            int id = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return Uri.withAppendedPath(baseUri, String.valueOf(id));
        } else if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, path);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            return null;
        }
    }

    private Uri exportPhoto(int position, boolean wallpaper) {
        String path = getPhotoPath(position);
        Uri uri;
        String filepath = "";
        File exportFile = null;
        if (path != "") {
            uri = Uri.parse(path);
        } else {
            uri = null;
        }
        if (uri != null) {
            // Parsing the relative asset path as a Uri gives the bare file name as its last
            // segment, for example "a.jpg", and the suffix taken from the last dot is ".jpg".
            String fileName = uri.getLastPathSegment();
            String fileSuffix = fileName.substring(fileName.lastIndexOf("."));

            if (wallpaper) {
                if (fileName != null && !"".equals(fileName)) {
                    fileSuffix = fileName.substring(fileName.lastIndexOf("."));
                    // Wallpaper exports keep only the suffix, so "a.jpg" is written as
                    // "wallpaper.jpg", or as a numbered variant if that name already exists.
                    fileName = "wallpaper";
                } else {
                    fileName = "wallpaper";
                    fileSuffix = ".jpg";
                }
            } else {
                if (fileName == null || "".equals(fileName)) {
                    fileName = "image";
                    fileSuffix = ".jpg";
                }
            }

            File picDir;
            // From Froyo onward the public Pictures directory comes from the platform API; older
            // versions build the same Pictures path by hand under external storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                picDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "NCT Lyrics");
            } else {
                picDir = new File(Environment
                        .getExternalStorageDirectory()
                        + File.separator
                        + "Pictures"
                        + File.separator
                        + "NCT Lyrics");
            }
            // mkdirs creates any missing parent folders; its result is not checked, so a failed
            // creation only shows up when the copy fails.
            if (!picDir.exists()) {
                picDir.mkdirs();
            }
            filepath = picDir.getAbsolutePath();
            if (filepath != null) {
                filepath = uniqueFilePath(filepath, fileName, fileSuffix);
            }
            if (filepath != null) {
                uri = Uri.parse(filepath);
                if (uri != null) {
                    exportFile = new File(uri.getPath());
                }
            } else {
                uri = null;
            }

            if (exportFile != null) {
                // Copy file from source to destination
                try {
                    // openFd works only for assets stored uncompressed in the package. Any
                    // IOException from opening or copying is logged, and the method still returns
                    // the destination URI even though no file was written.
                    AssetFileDescriptor afd = getResources().getAssets().openFd(path);
                    copyAssetToFile(afd, exportFile);
                    // Let the media scanner pick up the new file.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    sendBroadcast(mediaScanIntent);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return uri;
    }

    private static String uniqueFilePath(String path, String baseName, String suffix) {
        String filename = baseName + suffix;
        File f = new File(path, filename);
        int i = 0;
        while (f.exists()) {
            i++;
            filename = baseName + i + suffix;
            f = new File(path, filename);
        }
        return "file://" + path + File.separator + filename;
    }


    /**
     * Streams the asset into the file in 8 KB chunks, so large photos never sit whole in memory.
     * Read and write errors are logged and rethrown to the caller, and both streams are closed in
     * the finally block, input first.
     */
    private static void copyAssetToFile(AssetFileDescriptor afd, File f) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buf = new byte[8192];
            in = new BufferedInputStream(afd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(f));
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
            throw ioe;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                throw e2;
            }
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
    protected boolean isToolbarEnabled() {
        return true;
    }


    /**
     * Image file access helper.
     */
    public static final class ThumbnailAdapter extends RecyclerView.Adapter {

        private ImageCache imageCache = null;
        private final LayoutInflater inflater;
        private ItemClickListener listener;
        Resources resources;
        String[] photoFiles;
        int fileArrayRes = R.array.Gallery208748_photo_index_files;
        private int thumbSize;

        public ThumbnailAdapter(Context context, int s, ItemClickListener l) {
            this.inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
            resources = context.getResources();
            // The file list is read once when the adapter is built, so getItemCount stays fixed
            // for the adapter's lifetime.
            photoFiles = resources.getStringArray(fileArrayRes);
            thumbSize = s;
            listener = l;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View view;
            view = inflater.inflate(R.layout.index_grid_entry, parent, false);
            // Every holder gets the same square size and the click listener that was passed to the
            // adapter.
            return new ThumbnailHolder(view, thumbSize, listener);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailHolder th = (ThumbnailHolder) holder;
            if (th != null && th.thumbnail != null) {
                // The asset path is stored as the view's tag before the cache lookup. On a
                // synchronous cache hit the drawable is set at once and the tag is cleared; on a
                // miss the tag stays and the callback is handed to the cache for this view and
                // path.
                final String path = "Gallery208748/" + "gallery_10" + "/" + photoFiles[position];
                ImageCallback cb = new ImageCallback(th.thumbnail, path);
                th.thumbnail.setTag(path);
                BitmapDrawable d = imageCache.getDrawable(path, cb);
                if (d != null) {
                    th.thumbnail.setImageDrawable(d);
                    th.thumbnail.setTag(null);
                }
            }
        }

        /**
         * Wires a grid cell's tap to the item listener and its long press to a context menu, and
         * forces the thumbnail view to the computed square size.
         */
        public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public ThumbnailHolder(View itemView, int s, ItemClickListener l) {
                super(itemView);
                this.clickListener = l;
                itemView.setOnClickListener(this);
                // No context menu is registered when both wallpaper and share are disabled, so a
                // long press then does nothing.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    thumbnail.setLayoutParams(
                            new LinearLayout.LayoutParams(s,
                                    s)
                    );
                }
            }

            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    // getAdapterPosition can be -1 (NO_POSITION) while the item is being removed
                    // or laid out; the value is passed on unchanged.
                    clickListener.onItemClick(getAdapterPosition());
                }
            }

            /**
             * When the user performs a long click, we show a context menu.
             */
            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // Each menu item's id is the adapter position and its group picks the action,
                // which is exactly what onContextItemSelected decodes; wallpaper uses Menu.FIRST
                // and share uses Menu.FIRST + 2.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(Menu.FIRST, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(Menu.FIRST + 2, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    /**
     * We receive a notification when the wallpaper is change externally, as
     * well as when we change the wallpaper ourselves. So we have to figure out
     * what caused it.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        /**
         * The toast appears only when this activity has itself started a direct wallpaper write.
         * Clearing the flag means later wallpaper changes from other apps stay silent.
         */
        @Override
        public final void onReceive(Context context, Intent intent) {
            /*
             * If we requested that the wallpaper is set but haven't received
             * confirmation yet, we display a toast.
             */
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully,
                        Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

}
