/*
 * Shows the photos listed in a resource array as a swipeable pager of asset images, with actions
 * to share the current photo, set it as wallpaper and toggle captions. PhotoPagerAdapter builds
 * one PhotoViewerFragment per array entry and keeps weak references to the live ones. Page
 * callbacks and the captions menu item push the shared captionsVisible flag into those fragments.
 * Sharing copies the asset into internal files and sends a FileProvider URI to a chooser. Setting
 * the wallpaper first checks the storage permission, then either streams the asset into
 * WallpaperManager or copies it to public Pictures storage and offers an attach-data chooser. A
 * WALLPAPER_CHANGED receiver, registered in onCreate and unregistered in onDestroy, shows a
 * success toast while a direct set is pending.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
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
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mivorio.dev674155.app823284.AdPosition;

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

public class Gallery208751_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {

   /**
    * One ParentChecker is shared by every instance of this activity, and isParentReachable asks it
    * about the key "material".
    */
   private static MivorioActivity.ParentChecker helper = new MivorioActivity.ParentChecker();
    @Override
    protected boolean isParentReachable() {
        return helper.isReachable(this, "material");
    }

    @Override
    protected int getDetailOverridesResId() {
        // Each unpinned detail style is swapped for its pinned counterpart, keeping the with-image
        // or no-image choice; any other style id from the superclass comes back unchanged.
        int resourceId = super.getDetailOverridesResId();
        if (resourceId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            resourceId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (resourceId ==
                R.style.DetailOverrides_UnpinnedNoImage) {
            resourceId = R.style.DetailOverrides_PinnedNoImage;
        }
        return resourceId;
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
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Gallery208751_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.photo_main);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * Runs on every ACTION_WALLPAPER_CHANGED broadcast but only shows the toast while
     * wallpaperPending is set, then clears the flag so later wallpaper changes stay silent;
     * duration 1 is the value of Toast.LENGTH_LONG.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Gallery208751_Content.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, 1).show();
                Gallery208751_Content.this.wallpaperPending = false;
            }
        }
    }

    int selectedIndex = -1;

    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;

  /**
   * When true, onCreate moves the pager to the "index_position" extra of the launching intent.
   */
  private boolean restorePosition = true;
  /**
   * Read once when the activity is constructed; it gates both wallpaper menu entries and both
   * wallpaper paths.
   */
  private boolean wallpaperEnabled = !IntentUtils.isWallpaperDisabled();
  private boolean shareEnabled = true;
  /**
   * When false, onCreateOptionsMenu removes the captions item, so captionsVisible can only come
   * from this default or from saved state.
   */
  private boolean captionsEnabled = false;
  /**
   * A single instance, so the unregisterReceiver call in onDestroy matches the registerReceiver
   * call in onCreate.
   */
  private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
  /**
   * Raised just before a direct WallpaperManager.setStream call so that the resulting broadcast
   * toasts; lowered again by the receiver or on IOException.
   */
  private boolean wallpaperPending = false;

  // Keep track of current caption state.
  private boolean captionsVisible = captionsEnabled;
   /**
    * Obtained in onCreate and handed to every fragment that getItem creates.
    */
   private ImageCache mediaCache = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setToolbarTitle(R.string.Gallery208751_activity_title);
      // A recreated activity takes the saved caption state, with true when the key is absent; a
      // fresh start uses captionsEnabled.
      if (savedInstanceState != null) {
        captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
      } else {
        captionsVisible = captionsEnabled;
      }
    this.mediaCache = ImageCache.getInstance(this);
    // The receiver stays registered from here until onDestroy, so a wallpaper change finishing
    // while the activity is in the background still clears the flag.
    IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    registerReceiver(wallpaperReceiver, filter);
    pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
    pager = (PhotoViewPager) findViewById(R.id.pager);
    // Puts a 16dp gap between pages, converted to pixels for the screen density; for example, at
    // density 2.0 this gives 32 px.
    pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
        getResources().getDisplayMetrics()));
    pager.setAdapter(pagerAdapter);
    pager.setOnPageChangeListener(this);

    // A position of -1 means the extra is missing, and the pager then stays on page 0. Passing
    // false to setCurrentItem jumps straight to the page without scrolling through the pages
    // before it.
    if (restorePosition) {
      Bundle bundle = getIntent().getExtras();

      int position = -1;

      if (bundle != null) {
        position = bundle.getInt("index_position", -1);
      }

      if (position != -1) {
        pager.setCurrentItem(position, false);
      }
    }

    LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
      AdLoader.loadAd(this, contentAdLayout, AdPosition.UP);
   
  }


    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onDelayedAdLoad() {
        // Reloads the ad into the same layout that onCreate used.
        super.onDelayedAdLoad();

        LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdPosition.UP);
    }

    /**
     * Copies the asset into internal files under a timestamp name that keeps the asset's
     * extension, for example "<millis>.png". It wraps that file in a content URI with authority
     * package name + ".provider". The result is null when sharing is off, the index has no asset,
     * or any exception occurs during the copy.
     */
    private Intent createShareIntent(int photoIndex) {
    if (shareEnabled) {

      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("image/*");
        String assetPath = getPhotoPath(photoIndex);
        if (assetPath != "") {
            // The substring includes the dot, so "Gallery208751/gallery_12/a.png" gives ".png".
            String image_extension = assetPath.substring(assetPath.lastIndexOf("."));

          File file = new File(getFilesDir(),
              String.valueOf(System.currentTimeMillis()) + image_extension);

        try {
          AssetManager assetManager = getAssets();
          InputStream in = assetManager.open(assetPath);
          // Copies in 1 KB chunks until read returns 0 or -1.
          byte[] buffer = new byte[1024];
          int read;
          FileOutputStream fis = new FileOutputStream(file);
          while ((read = in.read(buffer, 0, buffer.length)) > 0) {
            fis.write(buffer, 0, read);
          }
          fis.close();
          in.close();
          Uri uri = FileProviderWrapper.getUriForFile(
              getApplicationContext(), getPackageName() + ".provider", file);
          // Lets the app that receives the share read the content URI without holding a storage
          // permission.
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          intent.putExtra(Intent.EXTRA_STREAM, uri);
          return intent;
        } catch (Exception ignored) {
        }
      }
    }
    return null;
  }

  /**
   * Wraps the share intent in a system chooser titled with share_using, or returns null when there
   * is nothing to share.
   */
  private Intent createShareChooser(int photoIndex) {
    if (shareEnabled) {
      Intent intent = createShareIntent(photoIndex);
      if (intent != null) {
          return Intent.createChooser(intent, getString(R.string.share_using));
      }
    }
    return null;
  }

/*

    The path to the photo in the assets folder, based on the
    photo index
*/
  private String getPhotoPath(int photoIndex) {
    // Starts empty and stays empty for an out-of-range index or an empty array entry; callers
    // compare against "" to skip work. For example, index 2 with entry "c.jpg" gives
    // "Gallery208751/gallery_12/c.jpg".
    String assetPath = "";
    String[] filenameArray = getResources()
        .getStringArray(R.array.Gallery208751_photo_files);
    if (photoIndex >= 0 && (photoIndex < filenameArray.length)) {
      if (!"".equals(filenameArray[photoIndex])) {
        assetPath =
            "Gallery208751" + "/" + "gallery_12" + "/" + filenameArray[photoIndex];
      }
    }
    return assetPath;
  }

  /**
   * Update the contents of a {@link PhotoViewerFragment}
   */
  private void updateFragment(int index, boolean captionState, boolean animate) {
    // instantiateItem returns the adapter's existing fragment for the position or has getItem
    // create one, and it records the fragment in the fragments map. The bounds check stops the
    // position + 1 call from onPageScrolled on the last page.
    if (index >= 0 && (index < pagerAdapter.getCount())) {
      PhotoViewerFragment fragment =
        (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, index);

      if (null != fragment) {
        fragment.setCaptionsVisible(captionState, animate);
      }
    }
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // During a swipe, both the page being left and the page coming in are kept in step with
    // captionsVisible, without animation.
    updateFragment(position, captionsVisible, false);
    updateFragment(position + 1, captionsVisible, false);
  }

  @Override
  public final void onPageScrollStateChanged(int state) {
  }

  @Override
  public final void onPageSelected(int position) {
    // Reset the pager's touch interceptor.
    PhotoViewPager pager = this.pager;
    pager.currentView = null;

    // Covers the case where the page is selected without a scroll, such as a programmatic jump.
    updateFragment(position, captionsVisible, false);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.photo_viewer_options_menu, menu);

    // Items for features that are switched off are removed from the inflated menu.
    if (menu != null) {
      if (!captionsEnabled) {
        menu.removeItem(R.id.captions);
      }

      if (!wallpaperEnabled) {
        menu.removeItem(R.id.set_as_wallpaper);
      }
    }

    if (shareEnabled) {
      // Share is added in code rather than from the menu resource and is shown as a toolbar action
      // with the share icon.
      MenuItem menuItem =
        menu.add(0, R.id.share, 0, R.string.options_menu_share);

      if (menuItem != null) {
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        if (menuItem != null) {
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menuItem.setIcon(R.drawable.ic_share_black_24dp);
          }
      }
    }

    // The superclass may add its own items, and its return value decides whether the menu is
    // shown.
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.set_as_wallpaper:
        setAsWallpaper();
        return true;

      case R.id.share:
        // Shares the page currently shown; nothing starts if the copy failed.
        Intent shareIntent = createShareChooser(pager.getCurrentItem());
        if (shareIntent != null) {
          startActivity(shareIntent);
        }
        return true;

      case R.id.captions:
        // The current page animates its caption change (animate = true). Other live pages switch
        // without animation, and pages not yet created pick up captionsVisible in getItem.
        captionsVisible = !captionsVisible;

        // The current page is updated first with animation. In the loop, that index is skipped so
        // it isn't switched a second time without animation.
        int currentIndex = pager.getCurrentItem();

        updateFragment(currentIndex, captionsVisible, true);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment cachedFragment = null;
            // Entries are missing for pages never instantiated or return null once destroyItem or
            // the collector has cleared them, and those pages are skipped.
            WeakReference<Fragment> weakFragment = pagerAdapter.fragments.get(i);
            if (weakFragment != null) {
                cachedFragment = weakFragment.get();
            }
            PhotoViewerFragment fragment = (PhotoViewerFragment) cachedFragment;
            if (i != currentIndex && (fragment != null)) {
            fragment.setCaptionsVisible(captionsVisible, false);
          }
        }
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Sets the current photo as the wallpaper, first requesting the storage
   * permission if it has not been granted.
   */
  private void setAsWallpaper() {
    // Stored so that the rationale dialog's request uses the same code that
    // onRequestPermissionsResult checks.
    permissionRequestCode = 2;
    if (ContextCompat.checkSelfPermission(this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
        // The explanation dialog appears only when the system reports a previous refusal;
        // otherwise the request goes out directly. Either way the method returns here, and
        // onRequestPermissionsResult sets the wallpaper if access is granted.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showPermissionRationale(
                    getString(R.string.file_save_permission_request),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                ActivityCompat.requestPermissions(
                                        Gallery208751_Content.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode
                                );
                            }
                        }
                    });
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    2
            );
        }
        return;
    }
    setWallpaper(pager.getCurrentItem());
  }

    private void showPermissionRationale(final String message,
                                         final DialogInterface.OnClickListener clickListener) {
        // One listener serves both OK and Cancel, and it tells them apart by the which argument;
        // Cancel leads to no request.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setPositiveButton(android.R.string.ok, clickListener)
                .setNegativeButton(android.R.string.cancel, clickListener)
                .create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        // Only the wallpaper request code is handled here. An empty result array, which a
        // cancelled request gives, or a denial does nothing.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setWallpaper(pager.getCurrentItem());
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    // The group id carries the action (1 is wallpaper, 3 is share) while every item id is 0, so
    // onContextItemSelected switches on the group.
    menu.setHeaderTitle(R.string.photo_context_menu_title);

    if (wallpaperEnabled) {
      menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
    }

    if (shareEnabled) {
      menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    // The photo comes from the pager's current page, not from the view that was long-pressed.
    int photoIndex = pager.getCurrentItem();

      // Saftey check
    if (photoIndex != -1) {
      switch (item.getGroupId()) {
        // Group 2 is consumed with no action, and unknown groups go to the superclass.
        case 2:
        break;

        case 1:
          if (wallpaperEnabled) {
              setAsWallpaper();
          }
          break;

          case 3:
          if (shareEnabled) {
              Intent intent = createShareChooser(photoIndex);
              if (intent != null) {
                  startActivity(intent);
              }
          }
          break;
        default:
          return super.onContextItemSelected(item);
      }

      return true;
    }

    return super.onContextItemSelected(item);
  }

private void setWallpaper(int photoIndex) {
    if (wallpaperEnabled) {
        // This is true on every API level from Gingerbread (9) upward, so the direct stream path
        // below runs only on older devices where WallpaperHelper does not prefer the chooser.
        Boolean useSystemWallpaperPicker = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) ||
                WallpaperHelper.isChooserPreferred();

        if (!useSystemWallpaperPicker) {
            String assetPath = getPhotoPath(photoIndex);
            if (assetPath != "") {

                try {
                    // Set before setStream so that the broadcast that setStream triggers finds the
                    // flag; an IOException resets it and shows the failure toast instead.
                    wallpaperPending = true;
                    InputStream in = getResources().getAssets().open(assetPath);
                    WallpaperManager.getInstance(this).setStream(in);

                    getActivityTitleForAnalytics();

                    return;
                } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            setWallpaperFromAttach(photoIndex);
        }
    }
}

/*

    Set the wallpaper using Attach

*/
private void setWallpaperFromAttach(int photoIndex) {
    if (wallpaperEnabled) {
        // Copies the asset into public storage, finds or creates its MediaStore entry and offers
        // an ACTION_ATTACH_DATA chooser so the user picks the app that sets it. If no activity can
        // show the chooser, WallpaperHelper handles that when it can; otherwise the asset is
        // streamed straight into WallpaperManager.
        String assetPath = getPhotoPath(photoIndex);
        if (assetPath != "") {
            Uri uri = resolvePhotoUri(photoIndex, wallpaperEnabled);
            File file = new File(uri.getPath());
            // A null result means the copy left no file, and then nothing further happens.
            Uri imageAuthority = findMediaUri(this, file);

            if (imageAuthority != null) {
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(imageAuthority, "image/*");
                intent.putExtra("mimeType", "image/*");
                // Grants the chosen app read and write access to the MediaStore URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                // Starts the chooser in a new task.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                getActivityTitleForAnalytics();

                try {
                    startActivity(chooser);
                } catch (ActivityNotFoundException e) {

                    if (WallpaperHelper.canHandleMissingChooser()) {
                        WallpaperHelper.handleMissingChooser(this);
                    } else {
                        try {
                            if (assetPath != "") {

                                try {
                                    wallpaperPending = true;
                                    InputStream in = getResources().getAssets().open(assetPath);
                                    WallpaperManager.getInstance(this).setStream(in);
                                    getActivityTitleForAnalytics();
                                    return;
                                } catch (IOException r) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException n) {}

                    }
                }
            }
        }
    }
}

/**
 * Looks the image up by absolute path in the DATA column. A match gives EXTERNAL_CONTENT_URI with
 * the row id appended, for example id 42 gives ".../images/media/42". With no match, an existing
 * file is inserted as a new row holding just its path, and a missing file gives null.
 */
private static Uri findMediaUri(Context context, File localPath) {

    Uri result = null;

    // Get the path of the local file
    String path = localPath.getAbsolutePath();

    // Query the media store for the file
    ContentResolver resolver = context.getContentResolver();
    Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    Cursor cursor = resolver.query(baseUri, new String[]{MediaStore.Images.Media._ID},
            MediaStore.Images.Media.DATA + "=? ", new String[]{path}, null);

    // Did we find a match?
    if (cursor != null && cursor.moveToFirst()) {

        // Get the ID of the item
        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
        // Uses the first matching row only.
        int id = cursor.getInt(columnIndex);
        result = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    } else {

        // No match found
        // Make sure the file exists
        if (localPath.exists()) {

            // Create a content value and add the file to the media database
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            result = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {

            // File was not found
            result = null;
        }
    }

    // Return the media URI
    return result;
}

  /*

        Resolve the photo uri from the photo index. The photo is copied
    into a local picture directory under a unique filename.

  */
    private Uri resolvePhotoUri(int photoIndex, boolean setWallpaper) {
        String assetPath = getPhotoPath(photoIndex);
        Uri returnUri = null;
        if (assetPath != "") {
            final File toFile;
            Uri assetUri = Uri.parse(assetPath);

            if (assetUri != null) {
                String name = assetUri.getLastPathSegment();
                // Takes the extension with its dot from the last path segment, for example ".png"
                // from "a.png".
                String ext = name.substring(name.lastIndexOf("."));
                if (setWallpaper) {
                    if (name != null && !"".equals(name)) {
                        ext = name.substring(name.lastIndexOf("."));
                        name = "wallpaper";
                    } else {
                        name = "wallpaper";
                        ext = ".jpg";
                    }
                } else if (name == null || "".equals(name)) {
                    name = "image";
                    ext = ".jpg";
                }

                // Store a local copy of the photo from the assets folder

                File dir;
                // Froyo (API 8) and later ask for the public Pictures directory; older levels
                // build the same path from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    dir = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator + "NCT Lyrics");
                } else {
                    dir = new File(Environment.getExternalStorageDirectory() +
                            File.separator + "Pictures" + File.separator + "NCT Lyrics");
                }

                if (!dir.exists()) {
                    // Creates the subfolder and any missing parents before the unique name is
                    // chosen.
                    dir.mkdirs();
                }

                String photoDirPath = dir.getAbsolutePath();

                if (photoDirPath != null) {
                    photoDirPath = uniqueFileUri(photoDirPath, name, ext);
                }

                if (photoDirPath != null) {
                    returnUri = Uri.parse(photoDirPath);
                    if (returnUri != null) {
                        toFile = new File(returnUri.getPath());

                        if (toFile != null) {
                            try {
                                AssetFileDescriptor fromFile =
                                        getResources().getAssets().openFd(assetPath);

                                copyStream(fromFile, toFile);

                                // Let the media scanner see the new file

                                Intent scanFileIntent =
                                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, returnUri);
                                this.sendBroadcast(scanFileIntent);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        return returnUri;

    }

    /*

        Grab a file path that's unique by adding a number
        to the base name while the file already exists.

    */
    private static String uniqueFileUri(String dir, String image_base, String ext) {
        String photoPath = null;
        String path = dir;

        String filename = image_base + ext;

        File file = new File(path, filename);
        int newExt = 0;

        while (file.exists()) {
            filename = image_base + ++newExt + ext;
            file = new File(path, filename);
        }

        photoPath = "file://" + dir + File.separator + filename;
  return photoPath;
  }

/**
 * Streams the asset through 8 KB buffers until read returns -1. Both streams are closed in
 * finally, and any IOException is printed and rethrown to the caller.
 */
private static void copyStream(AssetFileDescriptor fromFile, File toFile) throws IOException {
    InputStream in = null;
    OutputStream out = null;

    try {
        in = new BufferedInputStream(fromFile.createInputStream());
        out = new BufferedOutputStream(new FileOutputStream(toFile));

        byte[]  buffer = new byte[8192];

        while (true) {
            int count = in.read(buffer);
            if (count == -1)
                break;

            out.write(buffer, 0, count);
        }

    }
    catch (IOException e) {
        e.printStackTrace();
        throw e;
    }
    finally {
        try {
            if (in != null)
                in.close();

            if (out != null)
                out.close();
        }
        catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }
}

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Saved under the key that onCreate and onRestoreInstanceState read.
    super.onSaveInstanceState(outState);

      if (outState != null) {
        outState.putBoolean("CaptionState", captionsVisible);
      }
  }

  @Override
  protected void onRestoreInstanceState(Bundle state) {
    if (state != null) {
      // Repeats onCreate's read with the same default, and runs after onStart on recreation.
      captionsVisible = state.getBoolean("CaptionState", true);
    }

    super.onRestoreInstanceState(state);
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

  /**
   * Set to 2 by setAsWallpaper and used by the rationale dialog's permission request.
   */
  private int permissionRequestCode;

  public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Maps each page position to a weak reference to its fragment. instantiateItem fills the map
     * and destroyItem clears the references, which lets the captions toggle reach live pages
     * without creating new ones.
     */
    Map<Integer, WeakReference<Fragment>> fragments = new HashMap<Integer, WeakReference<Fragment>>();

    public PhotoPagerAdapter(FragmentManager fragmentManager) {
      super(fragmentManager);
    }

    @Override
    public final int getCount() {
        // Reads the file array on each call, so the page count always equals the number of file
        // entries.
        return Gallery208751_Content.this.getResources()
          .getStringArray(R.array.Gallery208751_photo_files).length;
    }

    @Override
    public final Fragment getItem(int i) {
        Resources resources = Gallery208751_Content.this.getResources();

      Fragment fragment = null;

      if (resources != null) {
        String[] filenameArray = resources.getStringArray(R.array.Gallery208751_photo_files);

        String[] titleArray = resources.getStringArray(R.array.Gallery208751_photo_titles);

        String[] captionArray = resources.getStringArray(R.array.Gallery208751_photo_captions);

        if (filenameArray != null && titleArray != null && captionArray != null) {
            // Index i selects matching entries from all three arrays, so the title and caption
            // arrays must be at least as long as the file array. New pages take the current
            // captionsVisible value.
            String assetPath = "Gallery208751" + "/" + "gallery_12" + "/" + filenameArray[i];
          fragment = PhotoViewerFragment.newInstance(assetPath, titleArray[i], captionArray[i], captionsVisible, mediaCache);
        }
      }

      return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Clears the reference but leaves the map entry, which gives null on lookup until
        // instantiateItem puts a fresh reference for that position.
        WeakReference<Fragment> weakFragment = fragments.get(position);

      if (weakFragment != null) {
        Fragment fragment = weakFragment.get();
        if (fragment != null) {
            weakFragment.clear();
        }
      }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Called both by the pager and by updateFragment. Each call replaces the position's entry
        // and first clears the previous reference.
        Object fragment = super.instantiateItem(container, position);

      if (fragment != null) {
        PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) fragment;
        WeakReference<Fragment> oldWkRef = fragments.get(position);

        if (oldWkRef != null) {
          oldWkRef.clear();
        }

          fragments.put(position, new WeakReference(photoViewerFragment));
      }

      return fragment;
    }
  }
}
