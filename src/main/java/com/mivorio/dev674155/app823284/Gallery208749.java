/*
 * Shows a grid of bundled photo assets and lets the user open one, share it, or set it as the
 * wallpaper. onCreate sizes square thumbnails from the display, builds a grid RecyclerView and
 * binds PhotoAdapter. Its view holders report taps to onItemClick and build a context menu whose
 * group id names the action and whose item id carries the adapter position. onContextItemSelected
 * runs the wallpaper action through a storage permission check, keeping the position in
 * pendingPosition so onRequestPermissionsResult can resume it; sharing sends a content URI for the
 * asset. A wallpaper is either offered to an attach-data chooser as a copy in the public pictures
 * folder, or streamed straight to WallpaperManager, with wallpaperPending letting
 * WallpaperChangeReceiver show one success toast.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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

public class Gallery208749 extends MivorioActivity implements ItemClickListener
{
    /**
     * Evaluated once when the class loads and shared by every instance and by PhotoViewHolder. It
     * gates both the wallpaper context menu entry and every wallpaper path below.
     */
    private static boolean canSetWallpaper = !IntentUtils.isWallpaperDisabled();
    /**
     * Gates the share context menu entry and the share branch of onContextItemSelected.
     */
    private static boolean canShare = true;

    private static ParentChecker activityHelper = new ParentChecker();

    PhotoAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    int selectedPosition = -1;
    /**
     * Set to 2 before a permission request; onRequestPermissionsResult only resumes the wallpaper
     * action for that same code.
     */
    int permissionRequestCode;
    /**
     * Adapter position held across the asynchronous permission request, so the wallpaper can be
     * set for the right photo once access is granted.
     */
    private int pendingPosition;
    private int lastPosition = -1;

    /**
     * True only while a direct WallpaperManager.setStream call is in progress or has just
     * finished, so the change broadcast produces the success toast for this screen's own action
     * only.
     */
    private boolean wallpaperPending = false;
    /**
     * Registered in onCreate and unregistered in onDestroy, so each activity instance holds
     * exactly one registration.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    /**
     * Edge length in pixels of each square thumbnail; computed in onCreate and handed to the
     * adapter and each view holder.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    /**
     * Selects the layout manager in onCreate: 1 gives a grid with spacing, 0 or any other value a
     * vertical list.
     */
    private int layoutType = 1;

    @Override
    protected boolean isParentReachable()
    {
        return activityHelper.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Gallery208749_activity_title);
    }

    @Override
    protected void setContentView()
    {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The receiver is told about any wallpaper change on the device, not only changes made
        // here; wallpaperPending filters those.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, intentFilter);
        setToolbarTitle(R.string.Gallery208749_activity_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        // Sizing, layout manager and adapter are only set up when the inflated layout contains the
        // recycler view.
        if (recyclerView != null)
        {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Starts from a third of the shorter side. On a 1080x1920 display this gives min(360,
            // 640) = 360.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            // Rounds the column count up when the width is not an exact multiple of the thumbnail.
            // In portrait 1080/360 = 3 with no remainder, so 3 columns stay. In landscape
            // 1920x1080 the size is 360, 1920/360 = 5, but 5 < 5.33, so 6 columns.
            columnCount = ((double) columnCount) < display.getWidth() / ((double) thumbnailSize) ? columnCount + 1 : columnCount;
            // Stretches the thumbnail so the columns fill the full width: 1920/6 = 320 pixels in
            // the landscape example, 1080/3 = 360 in portrait.
            thumbnailSize = display.getWidth() / columnCount;
            recyclerView.setHasFixedSize(true);

            // set up the RecyclerView
            switch (layoutType)
            {
                case 0:
                {
                    layoutManager = new LinearLayoutManager(this);
                    break;
                }
                case 1:
                {
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                }
                default:
                {
                    layoutManager = new LinearLayoutManager(this);
                    break;
                }
            }

            recyclerView.setLayoutManager(layoutManager);

            adapter = new PhotoAdapter(this, thumbnailSize, this);
            // Spacing between cells only makes sense for the grid, so the list layout gets no
            // decoration.
            if (layoutType == 1)
            {
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
            }

            recyclerView.setAdapter(adapter);
        }

        // The content ad is loaded here and again in onDelayedAdLoad, both into the same layout
        // container.
        LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadContentAd(this, contentAdLayout);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; leaving it out would keep a receiver registered
        // for a destroyed activity.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad()
    {
        super.onDelayedAdLoad();
        LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadContentAd(this, contentAdLayout);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        // The item id is the adapter position stored by PhotoViewHolder.onCreateContextMenu; -1
        // means the holder had no position, so the item is left to the superclass.
        int position = item.getItemId();
        if (position == -1)
            return super.onContextItemSelected(item);

        // Group ids match the ones used when the menu was built: 1 for wallpaper, 3 for share.
        // Group 2 is consumed without doing anything.
        switch (item.getGroupId())
        {
            case 1:
            {
                if (canSetWallpaper)
                {
                    // Request code and position are saved before any request, since the grant
                    // arrives later in onRequestPermissionsResult.
                    permissionRequestCode = 2;
                    pendingPosition = position;
                    // check if have permission to write to external storage
                    int permissionCheck = ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // Writing a copy into the public pictures folder needs external storage write
                    // access; when it is already granted the wallpaper is set at once.
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED)
                    {
                        // When the system says a rationale should be shown, a dialog explains the
                        // need first, and only its OK button issues the actual request.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        {
                            String message = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
                            {
                                @Override
                                public final void onClick(DialogInterface dialog, int which)
                                {
                                    switch (which)
                                    {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            ActivityCompat.requestPermissions(Gallery208749.this,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    permissionRequestCode);
                                            break;
                                        // Cancel just closes the dialog; pendingPosition stays set
                                        // but nothing is resumed.
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            break;
                                    }
                                }
                            };

                            new android.support.v7.app.AlertDialog.Builder(this).setMessage(message)
                                    .setPositiveButton(android.R.string.ok, dialogClickListener)
                                    .setNegativeButton(android.R.string.cancel, dialogClickListener)
                                    .create().show();
                        }
                        else
                        {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    permissionRequestCode);
                        }
                    }
                    else
                    {
                        // Permission already held, so no callback will come and the action runs
                        // directly.
                        setAsWallpaper(pendingPosition);
                    }
                }
                break;
            }
            case 2:
            {
                break;
            }
            case 3:
            {
                // The intent stays null if sharing is off or the asset entry is empty, and then no
                // activity is started.
                Intent shareIntent = null;
                if (canShare)
                {
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/jpeg");
                    String assetPath = getWallpaperAssetPath(position);
                    // The asset path under the asset folder is appended to a content URI of the
                    // app's file asset provider, so the receiving app reads the bundled image
                    // through that provider.
                    if (assetPath != "")
                    {
                        shareIntent.putExtra(Intent.EXTRA_STREAM,
                                Uri.parse("content://com.mivorio.dev674155.app823284.provider.FileAssetProvider/" +
                                        assetPath));
                        // Wrapping in a chooser lets the user pick the target app each time.
                        shareIntent = Intent.createChooser(shareIntent,
                                getString(R.string.share_using));
                    }
                    else
                    {
                        shareIntent = null;
                    }
                }

                if (shareIntent != null)
                    startActivity(shareIntent);
                break;
            }
            default:
            {
                return super.onContextItemSelected(item);
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults)
    {
        // Only code 2, set by the wallpaper action, is handled here; other codes go to the
        // superclass.
        switch (requestCode)
        {
            case 2:
            {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    // Uses the position saved before the request. A denial does nothing and shows
                    // no message.
                    setAsWallpaper(pendingPosition);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getActivityTypeForAnalytics()
    {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }

    @Override
    protected boolean isDetailActivity()
    {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled()
    {
        return true;
    }

    /**
     * Shows the success toast only for changes this activity started through setStream, then
     * clears the flag so later changes from other sources stay silent.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver
    {
        @Override
        public final void onReceive(
                Context context,
                Intent intent)
        {
            if (wallpaperPending)
            {
                Toast.makeText(context, R.string.wallpaper_set_successfully,
                        Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }

    }

    /**
     * Maps an adapter position to an asset path. For an entry "a.jpg" it returns
     * "Gallery208749/gallery_11/a.jpg"; an empty entry yields "". A position outside the array
     * throws ArrayIndexOutOfBoundsException.
     */
    private String getWallpaperAssetPath(int position)
    {
        String path = null;
        Resources r = getResources();
        String[] items = r.getStringArray(R.array.Gallery208749_photo_files);
        String assetPath = items[position];
        if (!"".equals(assetPath))
        {
            path = "Gallery208749/gallery_11" + '/' + assetPath;
        }
        else
        {
            path = "";
        }
        return path;
    }

    /**
     * Picks between the chooser route in setImageAsWallpaper and streaming the asset directly into
     * WallpaperManager. The chooser route is taken when the SDK check passes or WallpaperHelper
     * prefers the chooser.
     */
    private void setAsWallpaper(int position)
    {
        String path;
        if (android.os.Build.VERSION.SDK_INT >= 9 || WallpaperHelper.isChooserPreferred())
        {
            if (canSetWallpaper)
            {
                setImageAsWallpaper(position);
            }
        }
        else if (canSetWallpaper)
        {
            path = getWallpaperAssetPath(position);
            if (path != "")
            {
                InputStream is = null;
                try
                {
                    // The flag is raised before setStream so the change broadcast that follows
                    // shows the success toast; on failure it is lowered again and an error toast
                    // is shown instead.
                    wallpaperPending = true;
                    is = getResources().getAssets().open(path);
                    WallpaperManager wpm = WallpaperManager.getInstance(this);
                    wpm.setStream(is);
                    getActivityTitleForAnalytics();

                }
                catch (IOException e)
                {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Copies the asset into the pictures folder, finds or creates its MediaStore entry, and offers
     * it through an ACTION_ATTACH_DATA chooser so the user picks the app that sets it. Falls back
     * to WallpaperHelper or a direct setStream when no activity can take the chooser.
     */
    private void setImageAsWallpaper(int position)
    {
        String path = null;
        if (canSetWallpaper)
        {
            path = getWallpaperAssetPath(position);
            if (path != "")
            {
                // The returned URI is a file URI; its path is used to look up the copied file in
                // MediaStore.
                Uri uri = saveImageToPictures(position, canSetWallpaper);
                File file = new File(uri.getPath());
                // Returns null when the copy neither has a MediaStore row nor exists on disk, and
                // then nothing is launched.
                Uri actualUri = getMediaUriForFile(this, file);
                if (actualUri != null)
                {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(actualUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // The receiving app needs read access to the content URI; the flags grant it
                    // for this intent.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chooser start as its own task.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivityTitleForAnalytics();
                    try
                    {
                        startActivity(chooserIntent);
                        return;
                    }
                    catch (ActivityNotFoundException anf)
                    {
                        // When no app answers the chooser, WallpaperHelper may handle it;
                        // otherwise the asset is streamed straight into WallpaperManager, using
                        // the same flag and toast logic as setAsWallpaper.
                        if (WallpaperHelper.canHandleMissingChooser())
                        {
                            WallpaperHelper.handleMissingChooser(this);
                            return;
                        }

                        // no app can handle the chooser, set the wallpaper directly
                        try
                        {
                            if (path != "")
                            {
                                InputStream is = null;
                                try
                                {
                                    wallpaperPending = true;
                                    is = getResources().getAssets().open(path);
                                    WallpaperManager wpm = WallpaperManager.getInstance(this);
                                    wpm.setStream(is);
                                    getActivityTitleForAnalytics();

                                }
                                catch (IOException e)
                                {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        catch (NullPointerException npe)
                        {
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns a file on external storage into a MediaStore image URI. It first queries for a row
     * whose DATA column equals the absolute path and returns EXTERNAL_CONTENT_URI plus that row
     * id. If there is none but the file exists, it inserts a new row and returns the URI from
     * insert. Otherwise it returns null.
     */
    private static Uri getMediaUriForFile(android.content.Context ctxt, java.io.File file)
    {
        String absPath = file.getAbsolutePath();
        android.database.Cursor c = ctxt.getContentResolver().query(
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{android.provider.BaseColumns._ID}, android.provider.MediaStore.Images.ImageColumns.DATA
                        + "=? ", new String[]{absPath}, null);
        if (c != null && c.moveToFirst())
        {
            int id = c.getInt(c
                    .getColumnIndex(android.provider.BaseColumns._ID));
            return Uri.withAppendedPath(
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        else if (file.exists())
        {
            // Only the path is supplied; the new row points MediaStore at the copied file.
            android.content.ContentValues values = new android.content.ContentValues();
            values.put(android.provider.MediaStore.Images.ImageColumns.DATA,
                    absPath);
            return ctxt.getContentResolver().insert(
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values);
        }
        else
        {
            return null;
        }
    }

    /**
     * Copies the asset at the given position into a subfolder of the public pictures directory and
     * returns a file URI for the copy. It returns null when the asset entry is empty, and still
     * returns the chosen URI if the copy fails with an IOException.
     */
    private Uri saveImageToPictures(int position, boolean deleteAfterUse)
    {
        Uri ret = null;
        File dstFile = null;
        String fileName = null;
        String fileExt = null;
        String fileBase = null;
        String srcUri = getWallpaperAssetPath(position);
        if (srcUri != "")
        {
            Uri uri = Uri.parse(srcUri);
            if (uri != null)
            {
                // The asset path is parsed only to take its last segment, the bare file name,
                // whose text after the last dot gives the extension.
                fileName = uri.getLastPathSegment();
                fileExt = fileName.substring(fileName.lastIndexOf("."));
                // With the flag set, the copy is named "wallpaper" plus the asset's extension.
                // Otherwise the asset's file name is the base, and "image.jpg" is used when there
                // is no name.
                if (deleteAfterUse)
                {
                    if (fileName == null || "".equals(fileName))
                    {
                        fileBase = "wallpaper";
                        fileExt = ".jpg";
                    }
                    else
                    {
                        fileBase = "wallpaper";
                        fileExt = fileName.substring(fileName.lastIndexOf("."));
                    }
                }
                else if (fileName == null || "".equals(fileName))
                {
                    fileBase = "image";
                    fileExt = ".jpg";
                }
                else
                {
                    fileExt = fileName.substring(fileName.lastIndexOf("."));
                    fileBase = fileName;
                }
                File pictureDir = null;
                // API level 8 added getExternalStoragePublicDirectory; older devices build the
                // same Pictures path from the storage root by hand.
                if (android.os.Build.VERSION.SDK_INT >= 8)
                    pictureDir = new File(Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator
                            + "NCT Lyrics");
                else
                    pictureDir = new File(Environment.getExternalStorageDirectory() + File.separator
                            + Environment.DIRECTORY_PICTURES + File.separator + "NCT Lyrics");

                // mkdirs creates any missing parent folders too; its result is not checked here.
                if (!pictureDir.exists())
                {
                    pictureDir.mkdirs();
                }
                String filePath = pictureDir.getAbsolutePath();
                String fileURI = null;
                if (filePath != null)
                {
                    // Returns a name that does not clash with an existing file, so an earlier copy
                    // is never overwritten.
                    fileURI = uniqueFileUri(filePath, fileBase, fileExt);
                    if (fileURI != null)
                    {
                        ret = Uri.parse(fileURI);
                        if (ret != null)
                        {
                            dstFile = new File(ret.getPath());
                        }
                    }
                }
                if (dstFile != null)
                {
                    AssetFileDescriptor afd = null;
                    try
                    {
                        afd = getResources().getAssets().openFd(srcUri);
                        copyStream(afd, dstFile);

                        // Asks the media scanner to index the new file so it appears in galleries
                        // and MediaStore queries.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, ret);
                        sendBroadcast(intent);
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Builds a file URI for a name that does not yet exist in filePath. If "wallpaper.jpg" exists
     * it tries "wallpaper1.jpg", then "wallpaper2.jpg", and so on, putting the counter between
     * base and extension.
     */
    private static String uniqueFileUri(String filePath, String fileName, String fileExt)
    {
        int instance = 0;
        String fileURI = null;
        String fn = fileName + fileExt;
        String fnq = fn;
        File uniqueFile = new File(filePath, fnq);
        while (uniqueFile.exists())
        {
            instance++;
            fnq = fileName + Integer.toString(instance) + fileExt;
            uniqueFile = new File(filePath, fnq);
        }
        // The result is a file URI string that callers parse back with Uri.parse and read with
        // getPath.
        fileURI = "file://" + filePath + File.separator + fnq;
        return fileURI;
    }

    /**
     * Copies the asset's bytes to destFile through buffered streams. Both streams are closed in
     * finally even when reading or writing fails, and any IOException is printed and then rethrown
     * to the caller.
     */
    private static void copyStream(AssetFileDescriptor assetfile, File destFile)
            throws IOException
    {
        InputStream is = null;
        OutputStream os = null;
        try
        {
            // 8192-byte chunks; read returns -1 at the end of the asset, ending the loop.
            byte[] buffer = new byte[8192];
            is = new BufferedInputStream(assetfile.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(destFile));
            int len = 0;
            while ((len = is.read(buffer)) != -1)
            {
                os.write(buffer, 0, len);
            }
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
            throw ioe;
        }
        finally
        {
            try
            {
                if (is != null)
                    is.close();
                if (os != null)
                    os.close();
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace();
                throw ioe;
            }
        }
    }

    /**
     * Opens the detail screen for the tapped photo, passing its adapter position as
     * "index_position". If the class cannot be found by name, nothing happens.
     */
    @Override
    public final void onItemClick(int position)
    {
        try
        {
            Class<?> contentClass = Class.forName("com.mivorio.dev674155.app823284.Gallery208749_Content");
            Intent intent = new Intent(this, contentClass);
            // CLEAR_TOP removes any activities above an existing instance of the detail screen
            // instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            DetailNavigator.startDetail(this, intent);

        }
        catch (ClassNotFoundException cnfe)
        {
        }
    }

    /**
     * Supplies one square thumbnail cell per entry of the photo index string array. Its images
     * come from the shared ImageCache, and tap and context-menu handling go to PhotoViewHolder.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter
    {
        private ImageCache imageCache = null;
        /**
         * Resource id of the string array that lists the thumbnail file names, read once in the
         * constructor.
         */
        int layoutResId = R.array.Gallery208749_photo_index_files;
        private final LayoutInflater inflater;
        Resources resources;
        String[] fileNames;
        private int thumbnailSize;
        private ItemClickListener clickListener;

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;

            if (photoHolder == null || photoHolder.thumbnail == null)
                return;

            // Thumbnails come from the same asset folder as the full images, named by this
            // adapter's own array.
            String imagePath = "Gallery208749" + '/' + "gallery_11" + '/' + fileNames[position];
            ImageCallback cb = new ImageCallback(photoHolder.thumbnail, imagePath);
            // The tag records which path the view was last bound to while the image may still be
            // loading; it is cleared when the cache returns the drawable at once.
            photoHolder.thumbnail.setTag(imagePath);
            BitmapDrawable bitmapDrawable = imageCache.getDrawable(imagePath, cb);
            if (bitmapDrawable != null)
            {
                photoHolder.thumbnail.setImageDrawable(bitmapDrawable);

                photoHolder.thumbnail.setTag(null);
            }
        }

        /**
         * Reads the file name list once, so getItemCount and onBindViewHolder rely on that array
         * staying the same for the adapter's life.
         */
        public PhotoAdapter(Context context, int thumbnailSize, ItemClickListener listener)
        {
            // Cache the LayoutInflate to avoid asking for a new one each time.
            this.inflater = LayoutInflater.from(context);

            imageCache = ImageCache.getInstance(context);

            resources = context.getResources();
            fileNames = resources.getStringArray(layoutResId);
            this.thumbnailSize = thumbnailSize;
            this.clickListener = listener;
        }

        @Override
        public final int getItemCount()
        {
            return fileNames.length;
        }

        /**
         * Each cell is inflated without attaching to the parent, as RecyclerView requires, and
         * gets the square size computed in onCreate.
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(v, thumbnailSize, clickListener);
        }

        /**
         * Sizes the thumbnail, forwards taps to the listener, and fills the long-press context
         * menu with the actions allowed by the static flags.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener
        {
            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public PhotoViewHolder(View view, int thumbnailSize, ItemClickListener listener)
            {
                super(view);
                clickListener = listener;
                view.setOnClickListener(this);
                // With neither action allowed, no context menu listener is set and a long press
                // shows no menu.
                if (canSetWallpaper || canShare)
                    view.setOnCreateContextMenuListener(this);
                thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
                if (thumbnail != null)
                {
                    // Forces a square thumbnailSize x thumbnailSize cell, which assumes the
                    // thumbnail sits in a LinearLayout.
                    LinearLayout.LayoutParams thumbnailParams =
                            new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
                    thumbnail.setLayoutParams(thumbnailParams);
                }
            }

            @Override
            public final void onClick(View view)
            {
                if (clickListener != null)
                {
                    // getAdapterPosition gives the current position even if items moved since
                    // binding; it can be -1 when the holder is being removed.
                    int position = getAdapterPosition();
                    clickListener.onItemClick(position);
                }
            }

            /**
             * Encodes the action in the group id (1 wallpaper, 3 share) and the photo position in
             * the item id, which onContextItemSelected decodes.
             */
            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
            {
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (canSetWallpaper)
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                if (canShare)
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
            }
        }
    }
}
