/*
 * Shows a grid of bundled photo thumbnails and lets the user open a photo, share it or set it as
 * wallpaper. onCreate sizes square thumbnails from the display width, builds a grid with that many
 * columns and binds PhotoAdapter. Its view holders report taps through onItemClick and build a
 * long-press menu whose item ids are adapter positions. Share hands other apps a content URI
 * served by the asset provider. Wallpaper first secures storage write permission, then copies the
 * asset into public picture storage and offers it through a chooser, or streams the asset straight
 * to WallpaperManager; wallpaperPending links that direct path to the receiver that confirms the
 * change.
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
import android.support.v7.app.AlertDialog;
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

public class Gallery208746 extends MivorioActivity implements ItemClickListener
{

    int currentIndex = -1;
    private int pendingIndex = -1;
    /**
     * Set only while a direct WallpaperManager write started here is in progress, so the receiver
     * toasts just for that change; the receiver clears it again.
     */
    private boolean wallpaperPending = false;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Edge length in pixels of each square thumbnail, computed in onCreate and handed to the
     * adapter.
     */
    private int thumbnailSize = 0;
    
    private int columnCount = 0;

    /**
     * Picks the layout manager in onCreate: 0 gives a list, 1 a grid of columnCount columns, any
     * other value a list; spacing decoration is added only for 1.
     */
    private int layoutType = 1;
    
    PhotoAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        return parentHelper.isReachable(this, "material");
    }

    /**
     * Read once when the class loads; when false, no wallpaper menu item is added and the
     * wallpaper paths do nothing.
     */
    private static boolean wallpaperEnabled =
            !IntentUtils.isWallpaperDisabled();
    
    /**
     * Gates the share menu item and the share action; with both flags false, view holders register
     * no context menu at all.
     */
    private static boolean shareEnabled =
            true;


    private static ParentChecker parentHelper = new ParentChecker();

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }


    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery208746_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics()
    {
        return "Photo Index";
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    protected boolean getHandleCustomWindowColor() 
    {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);

        // Registered before the layout is built, so wallpaper changes reported while this activity
        // lives reach WallpaperReceiver.
        registerReceiver(wallpaperReceiver, filter);
        setToolbarTitle(R.string.Gallery208746_activity_title);

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
                
        // If the layout has no recycler, no adapter is created and adapter stays null.
        if (null != recyclerView) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            //Find a thumbnail size that is at most 1/3 of the width or height, whichever is smaller
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            // Worked example on a 1080 x 1920 display: thumbnailSize = min(360, 640) = 360, and
            // 1080 / 360 gives 3 columns.
            columnCount = display.getWidth() / thumbnailSize;
            
            // Build number of columns
            if ((double) columnCount < (double) display.getWidth() / (double) thumbnailSize) {
                // Adds a column when integer division dropped a remainder: width 1000 and height
                // 1600 give thumbnail 333 and 3 columns, but 1000 / 333.0 is about 3.003, so 4
                // columns are used and thumbnails shrink to 1000 / 4 = 250.
                columnCount++;
            }

            // Set actual thumbnail size based on screen width
            thumbnailSize = display.getWidth() / columnCount;
            
            // Tells RecyclerView that its own size does not change with the adapter contents, so
            // updates need no relayout of the list itself.
            recyclerView.setHasFixedSize(true);

            switch(layoutType) {
            case 0:
                layoutManager = new LinearLayoutManager(this);
                break;
            case 1:
                layoutManager = new GridLayoutManager(this, columnCount);
                break;
            default:
                layoutManager = new LinearLayoutManager(this);
            }
            recyclerView.setLayoutManager(layoutManager);
            
            // Specify an adapter
            adapter = new PhotoAdapter(this, thumbnailSize, this);
            if (layoutType == 1) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(adapter);
        }
        
        LinearLayout layout = (LinearLayout) findViewById(R.id.contentAdLayout);
        // onDelayedAdLoad repeats this same call into the same container.
        AdLoader.loadContentAd(this, layout);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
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
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        LinearLayout layout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadContentAd(this, layout);
    }
    
    /**
     * Request code for requestPermissions; set to 2 before each wallpaper request and matched by
     * onRequestPermissionsResult.
     */
    int permissionRequestCode;
    /**
     * Adapter position of the photo awaiting wallpaper, kept across the asynchronous rationale
     * dialog and permission request.
     */
    private int selectedPosition;

    @Override
    public boolean onContextItemSelected(MenuItem item) {
   
        // Item ids are adapter positions set in PhotoViewHolder.onCreateContextMenu; -1
        // (RecyclerView.NO_POSITION) means the holder had no position, so the item goes to the
        // superclass.
        int uri_index = item.getItemId();

        if (uri_index == -1) {
            return super.onContextItemSelected(item);
        }

        // Group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is share; group
        // 2 is accepted but does nothing.
        switch (item.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    permissionRequestCode = 2;
                    selectedPosition = uri_index;
                    
                    // Copying the image into public storage needs WRITE_EXTERNAL_STORAGE; if it is
                    // missing, the permission is requested and the wallpaper is applied later from
                    // onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // Show explanation
                            String message = getString(R.string.file_save_permission_request);
                    
                            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                                public final void onClick(DialogInterface dialog, int which) {
                                    // One listener serves both buttons, so only the positive
                                    // button requests the permission; cancel just closes the
                                    // dialog.
                                    if (which == AlertDialog.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Gallery208746.this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                permissionRequestCode);
                                    }
                                }
                            };
                    
                            AlertDialog.Builder alertDialogBuilder =
                                    new AlertDialog.Builder(this);
                            alertDialogBuilder.setMessage(message)
                             .setPositiveButton(android.R.string.ok, clickListener)
                             .setNegativeButton(android.R.string.cancel, clickListener);
                            
                            AlertDialog dialog = alertDialogBuilder.create();
                            dialog.show();
                        } else {
                            // No explanation needed, request the permission.
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    permissionRequestCode);
                        }
                    } else {
                        // Permission already granted, do it.
                        applyWallpaper(selectedPosition);                        
                    }
                }
                break;
            case 2:
                break;
            case 3:
                // Share
                if (shareEnabled) {
                    Intent shareIntent = null;
                    if (shareEnabled) {
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        // An empty path comes from an empty entry in the photo array; then no
                        // share intent is started.
                        String assetPath =  getPhotoAssetPath(uri_index);
                        if (assetPath != "") {
                            // Authority and path must match FileAssetProvider, which strips the
                            // leading slash and opens the rest as an asset.
                            shareIntent.putExtra(Intent.EXTRA_STREAM,
                                    Uri.parse("content://com.mivorio.dev674155.app823284.provider.FileAssetProvider" + "/" + assetPath));
                            // The chooser lets the user pick the target app each time.
                            shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        } else {
                            shareIntent = null;
                        }
                    }
                
                    if (shareIntent != null) startActivity(shareIntent);
                }
                break;
            default:
                return super.onContextItemSelected(item);
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
        
            case 2 /* permissionRequestCode == 2 */: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses selectedPosition saved before the request, since the callback carries
                    // no photo index.
                    applyWallpaper(selectedPosition);
                }
                return;
            }
        
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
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

    final class WallpaperReceiver extends BroadcastReceiver
    {
        public final void onReceive(Context context, Intent intent)
        {   
            // The broadcast arrives for any wallpaper change, including ones made elsewhere, but
            // the toast shows only when setAssetAsWallpaper set the flag.
            if (wallpaperPending)
            {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Maps an adapter position to the full-size asset path, indexing the photo file array (read
     * from resources on every call) by the same position the thumbnail array uses in PhotoAdapter;
     * an index past its end throws ArrayIndexOutOfBoundsException. Entry b.jpg gives
     * Gallery208746/gallery_8/b.jpg, and an empty entry gives an empty string.
     */
    private String getPhotoAssetPath(int index)
    {
        Resources other = getResources();
        String[] imageFiles =
                other.getStringArray(R.array.Gallery208746_photo_files);
        if (!"".equals(imageFiles[index]))
        {
            return "Gallery208746/gallery_8/" + imageFiles[index];
        }
        return "";
    }

    
    private void applyWallpaper(int index)
    {
        if (wallpaperEnabled) {
            // On API level 9 and above, or when WallpaperHelper prefers a chooser, the photo is
            // copied and offered to other apps; otherwise it is streamed straight to
            // WallpaperManager.
            if (Build.VERSION.SDK_INT >= 9 || WallpaperHelper.isChooserPreferred())
            {
                setAsWallpaper(index);
            }
            else
            {
                setAssetAsWallpaper(index);
            }
        }
    }

    /**
     * Copies the photo into public storage, finds or creates its media store entry and offers that
     * content URI through an ATTACH_DATA chooser, so another app sets the wallpaper.
     */
    private void setAsWallpaper(int index)
    {
        if (wallpaperEnabled) {
            String assetPath = getPhotoAssetPath(index);
            if (assetPath != "")
            {
                // Try via ATTACH_DATA first with URI returned from saveImageToGallery
                Uri savedImageUri = saveImageToGallery(index, wallpaperEnabled);
                Uri resolvedUri = getMediaUri(this, new File(savedImageUri.getPath()));
                // A null result means the file neither had a media store row nor existed; then
                // nothing further happens.
                if (resolvedUri != null){
                    Intent setWallpaper = new Intent(Intent.ACTION_ATTACH_DATA);
                    setWallpaper.setDataAndType(resolvedUri, "image/*");
                    setWallpaper.putExtra("mimeType", "image/*");
                    // Grants the app picked in the chooser access to the media URI.
                    setWallpaper.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent chooser = Intent.createChooser(setWallpaper, getString(R.string.set_as_chooser_title));
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    
                    String activityTitle = getActivityTitleForAnalytics();
                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        // When no app handles the chooser, WallpaperHelper either deals with it
                        // itself or the asset is streamed directly to WallpaperManager.
                        if (WallpaperHelper.canHandleMissingChooser()) {
                            WallpaperHelper.handleMissingChooser(this);
                        } else {
                            try {
                                setAssetAsWallpaper(index);
                            } catch (NullPointerException ex) {
                                // do nothing
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the media store content URI for a file: a row whose DATA equals the absolute path
     * gives EXTERNAL_CONTENT_URI/<id>, otherwise an existing file is inserted as a new row, and a
     * file that does not exist gives null.
     */
    private static Uri getMediaUri(Context ctx, File file) {
        String filePath = file.getAbsolutePath();
        Cursor cursor = ctx.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.MediaColumns._ID },
                MediaStore.MediaColumns.DATA + "=? ",
                new String[] { filePath }, null);

        if (cursor != null && cursor.moveToFirst()) {
            // _ID was the only column requested, so its index is always found.
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            Uri contentUri = Uri.withAppendedPath(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    String.valueOf(id));
            return contentUri;
        } else {
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);

                return ctx.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }
    
    private void setAssetAsWallpaper(int index) {
        String assetPath = getPhotoAssetPath(index);
        if (assetPath != "") {
            try {
                // Set before writing so the WALLPAPER_CHANGED broadcast that follows setStream
                // finds it; cleared on failure so no success toast appears.
                wallpaperPending = true;
                InputStream ims = getResources().getAssets().open(assetPath);
                WallpaperManager wpm = WallpaperManager.getInstance(this);
                wpm.setStream(ims);
                String activityTitle = getActivityTitleForAnalytics();
            } catch (IOException ex) {
                wallpaperPending = false;
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        }
    }

    private Uri saveImageToGallery(int index, boolean applyWallpaper)
    {
        String assetPath = getPhotoAssetPath(index);
        if (assetPath != "")
        {
            Uri uri = Uri.parse(assetPath);
            if (uri != null) {
            
                String base = uri.getLastPathSegment();
                // Keeps the extension with its dot, e.g. .jpg from b.jpg.
                String salempart = base.substring(base.lastIndexOf("."));
                if (applyWallpaper)
                {
                    if ((base != null) && (!"".equals(base))) {
                        salempart = base.substring(base.lastIndexOf("."));
                        base = "wallpaper";
                    } else {
                        base = "wallpaper";
                        salempart = ".jpg";
                    }
                }
                else if ((base == null) || ("".equals(base))) {
                    base = "image";
                    salempart = ".jpg";
                }
                
                File dir;
                // FROYO added getExternalStoragePublicDirectory; older versions build the same
                // Pictures path by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "NCT Lyrics");
                } else {
                    dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "NCT Lyrics");
                }
                
                // Create the storage directory if it does not exist
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String newPath = dir.getAbsolutePath();
                
                if (newPath != null)
                {
                    newPath = uniquePath(newPath, base, salempart);
                }
                
                File newsd = null;
                
                if (newPath != null)
                {
                    uri = Uri.parse(newPath);
                    if (uri != null) newsd = new File(uri.getPath());
                }
                else uri = null;
                
                if (newsd != null) {
                    try {
                        copyAssetToFile(getResources().getAssets().openFd(assetPath), newsd);
                        // Indexing the new file lets media store queries such as getMediaUri find
                        // it.
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        sendBroadcast(scanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return uri;
            }
        }
        
        return null;
    }
    
    private static String uniquePath(String tryThisPath, String aName, String aSalemPart) {
        String currentName = aName + aSalemPart;
        File currentFile = new File(tryThisPath, currentName);
        int ctr = 0;
        while (currentFile.exists()) {
            ctr += 1;
            currentName = aName + ctr + aSalemPart;
            currentFile = new File(tryThisPath, currentName);
        }
        return "file://" + tryThisPath + File.separator + currentName;
    }


    /**
     * Streams the asset into the file in 8 KB chunks; a read or write error is logged and
     * rethrown, and the streams are closed in finally.
     */
    private static void copyAssetToFile(AssetFileDescriptor aAssetFileDescriptor, File aFile) throws IOException {
        InputStream input = null;
        OutputStream output = null;

        try {
            input = new BufferedInputStream(aAssetFileDescriptor.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(aFile));
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at the end of the asset; only the len bytes actually read are
            // written.
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            try {
                if (input != null) input.close();
                if (output != null) output.close();
            } catch (IOException ex) {
                ex.printStackTrace();
                throw ex;
            }
        }
    }

    @Override
    public final void onItemClick(int position) {
        // If Detail Activity exists in app package
        Class<?> detailClass = null;
        try {
            // Looks the detail activity up by name at run time; if the class is absent, the tap
            // does nothing.
            detailClass = Class.forName("com.mivorio.dev674155.app823284.Gallery208746_Content");
            Intent viewIntent = new Intent(this, detailClass);

            // If the detail activity already runs in this task, the activities above it are
            // cleared.
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Passes the tapped adapter position under the key index_position.
            viewIntent.putExtra("index_position", position);

            DetailNavigator.startDetail(this, viewIntent);
        } catch (ClassNotFoundException e1) {
            // Detail activity not available
        }
    }




    // Provide a suitable constructor (depends on the kind of dataset)
    public static final class PhotoAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        private ImageCache imageLoader = null;
        /**
         * String array of thumbnail file names; its length sets the item count, and each entry is
         * prefixed with the gallery folder when bound.
         */
        int itemArrayRes = R.array.Gallery208746_photo_index_files;
        String[] photoFiles;
        Resources resources;
        private ItemClickListener itemClickListener;
        
        /**
         * Edge length applied to every thumbnail view this adapter creates.
         */
        private int thumbnailWidth;

        public PhotoAdapter(Context context, int width, ItemClickListener listener) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles =
                    resources.getStringArray(itemArrayRes);
            thumbnailWidth = width;
            itemClickListener = listener;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            // set the view's size, margins, paddings and layout parameters
            PhotoViewHolder vh = new PhotoViewHolder(v, thumbnailWidth, itemClickListener);
            return vh;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // - get element from your dataset at this position
            // - replace the contents of the view with that element
            PhotoViewHolder pvh = (PhotoViewHolder) holder;
            
            // A holder whose layout has no thumbnail view is left unbound.
            if ((pvh == null) || (pvh.thumbnail == null)) {
                return;
            }

            // Thumbnails come from the same asset folder getPhotoAssetPath uses, but named by the
            // thumbnail array.
            String file = "Gallery208746/gallery_8/" + photoFiles[position];

            ImageCallback callback = new ImageCallback(pvh.thumbnail, file);

            // The file is kept as the view's tag while the image may still arrive through
            // callback; when the cache returns a drawable at once, it is shown and the tag
            // cleared.
            pvh.thumbnail.setTag(file);
            BitmapDrawable image =
                    imageLoader.getDrawable(file, callback);
            if (image != null) {
                pvh.thumbnail.setImageDrawable(image);
                pvh.thumbnail.setTag(null);
            }
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private ItemClickListener listener;

            public PhotoViewHolder(View v, int thumbnailSize, ItemClickListener listener) {
                super(v);

                this.listener = listener;
                v.setOnClickListener(this);
                
                // Without either action enabled, a long press shows no menu.
                if (wallpaperEnabled || shareEnabled) {
                    v.setOnCreateContextMenuListener(this);
                }

                thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
                // Forces each thumbnail into a square of thumbnailSize pixels, so cells across the
                // grid match the column width computed in onCreate.
                if (thumbnail != null) thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
            }

            public final void onClick(View view)
            {
                if (null != listener)
                {
                    // Position is read at click time, so it reflects changes since binding; it is
                    // -1 (NO_POSITION) if the item is gone.
                    int currentPosition = getAdapterPosition();
                    listener.onItemClick(currentPosition);
                }
            }

            
            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The adapter position becomes each item's id and is read back as the photo index
                // in onContextItemSelected, while the group ids 1 and 3 choose the action.
                int uri_index = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(1, uri_index, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, uri_index, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }
}
