/*
 * Shows a swipeable gallery of photos that ship as app assets and are listed in a string-array
 * resource, and lets the user share the current photo or set it as wallpaper. onCreate connects a
 * ViewPager to PhotoPagerAdapter, which builds one PhotoViewerFragment per array entry and keeps
 * weak references so the caption toggle can reach pages that are alive. Sharing copies the asset
 * into internal storage and hands it out through a file provider. Setting a wallpaper first goes
 * through a storage permission request, then either streams the asset to WallpaperManager or saves
 * a copy under public Pictures and offers an ATTACH_DATA chooser. The wallpaperPending flag links
 * those paths to a broadcast receiver that confirms success.
 */
package com.mivorio.dev674155.app823284;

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
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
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

public class Gallery208746_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
  /**
   * Static, so one checker is shared by every instance of this activity; isParentReachable
   * delegates to it.
   */
  private static MivorioActivity.ParentChecker reachabilityChecker = new MivorioActivity.ParentChecker();
  PhotoPagerAdapter pagerAdapter;
  PhotoViewPager pager;
  int selectedIndex = -1;
  private boolean restoreIndexEnabled = true;
  /**
   * Fixed when the activity is created; it decides whether the wallpaper item appears in the
   * options and context menus and gates both wallpaper methods.
   */
  private boolean wallpaperSupported = !IntentUtils.isWallpaperDisabled();
  private boolean shareEnabled = true;
  /**
   * Stays false in this class, so onCreateOptionsMenu removes the captions item and a fresh launch
   * starts with captions hidden.
   */
  private boolean captionsAvailable = (false);
  private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();
  /**
   * Set just before a wallpaper stream is handed to WallpaperManager and cleared on an IOException
   * or after the success toast, so WallpaperChangeReceiver reacts only to changes this activity
   * started.
   */
  private boolean wallpaperPending = (false);
  /**
   * Survives recreation under the "CaptionState" key; onCreate and onRestoreInstanceState default
   * to true when the key is missing from a saved bundle.
   */
  private boolean captionsShown = (captionsAvailable);
  private ImageCache imageCache = null;

  protected boolean isParentReachable() {
    return reachabilityChecker.isReachable(this, "material");
  }

  /**
   * Swaps each unpinned detail style for its pinned counterpart, so both the image and the
   * no-image variants keep a pinned toolbar; any other id passes through unchanged.
   */
  protected int getDetailOverridesResId() {
    int id = super.getDetailOverridesResId();
    if (id == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
      id = R.style.DetailOverrides_PinnedWithBackgroundImage;
    } else if (id == R.style.DetailOverrides_UnpinnedNoImage) {
      id = R.style.DetailOverrides_PinnedNoImage;
    }
    return id;
  }

  public String[] getParentClassNamesArray() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Gallery208746_activity_title);
  }

  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  @Override
  protected void setContentView() {
    this.setContentView(R.layout.photo_main);
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setToolbarTitle(R.string.Gallery208746_activity_title);
    if (savedInstanceState != null) {
      // A restored bundle wins over captionsAvailable, so a toggle made before a rotation is kept.
      captionsShown = savedInstanceState.getBoolean("CaptionState", true);
    } else {
      captionsShown = captionsAvailable;
    }
    imageCache = ImageCache.getInstance(this);
    // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as the
    // activity.
    IntentFilter filter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
    registerReceiver(wallpaperChangeReceiver, filter);
    pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
    pager = (PhotoViewPager) findViewById(R.id.pager);
    // Turns 16 dp into pixels for the gap between pages; on a screen with density 2.0 this gives
    // 32 px.
    int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
    pager.setPageMargin(pageMargin);
    pager.setAdapter(pagerAdapter);
    // Must be set before setCurrentItem below, so the initial jump also reaches onPageSelected and
    // caption state is applied to the starting page.
    pager.setOnPageChangeListener(this);
    if (restoreIndexEnabled) {
      int index = -1;
      Bundle intentExtras = getIntent().getExtras();
      if (intentExtras != null) {
        // The launching intent may name a start page; -1 means none, and the pager then stays on
        // page 0. The jump is made without animation.
        index = intentExtras.getInt("index_position", -1);
      }
      if (index != -1) {
        pager.setCurrentItem(index, false);
      }
    }
    LinearLayout contentAdContainer = (LinearLayout) findViewById(R.id.contentAdLayout);
    AdLoader.loadAd(this, contentAdContainer, AdPosition.UP);
  }

  protected String getActivityTypeForAnalytics() {
    return "Photo";
  }

  protected boolean isDetailActivity() {
    return true;
  }

  protected boolean isToolbarEnabled() {
    return true;
  }

  public void onDestroy() {
    super.onDestroy();
    unregisterReceiver(wallpaperChangeReceiver);
  }

  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();
    LinearLayout contentAdContainer = (LinearLayout) findViewById(R.id.contentAdLayout);
    AdLoader.loadAd(this, contentAdContainer, AdPosition.UP);
  }

  /**
   * Copies the asset into internal storage because another app cannot read APK assets, then
   * exposes the copy through the file provider registered under the package name plus ".provider".
   * For an asset "a.png", a file such as "123456.png" is written to getFilesDir(), and read
   * permission on its content URI is granted to whichever app receives the intent. Any failure
   * while copying or building the URI returns null, and the callers then start nothing.
   */
  private Intent createShareIntent(int imageIndex) {
    Intent intent = null;
    if (!shareEnabled) {
      return intent;
    }
    intent = new Intent("android.intent.action.SEND");
    intent.setType("image/*");
    String assetFilePath = getPhotoAssetPath(imageIndex);
    if (assetFilePath == "") {
      return null;
    }
    int dotIndex = assetFilePath.lastIndexOf(".");
    String fileExtension = assetFilePath.substring(dotIndex);
    // The current time in milliseconds gives each share its own file name, so an earlier copy is
    // not overwritten while another app may still be reading it.
    String fileName = System.currentTimeMillis() + fileExtension;
    File outputFile = new File(getFilesDir(), fileName);
    try {
      InputStream inputStream = getAssets().open(assetFilePath);
      int bytesRead = 0;
      byte[] buffer = new byte[1024];
      FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
      while ((bytesRead = inputStream.read(buffer, 0, buffer.length)) > 0) {
        fileOutputStream.write(buffer, 0, bytesRead);
      }
      fileOutputStream.close();
      inputStream.close();
      Uri fileUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", outputFile);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.putExtra("android.intent.extra.STREAM", fileUri);
      return intent;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Wraps the share intent in a chooser titled with share_using; it returns null when sharing is
   * off or the copy failed.
   */
  private Intent createShareChooser(int imageIndex) {
    Intent chooserIntent = null;
    if (!shareEnabled) {
      return chooserIntent;
    }
    Intent shareIntent = createShareIntent(imageIndex);
    if (shareIntent != null) {
      String intentTitle = getString(R.string.share_using);
      chooserIntent = Intent.createChooser(shareIntent, intentTitle);
    }
    return chooserIntent;
  }

  /**
   * Maps a pager position to an asset path under the gallery folder. Out-of-range positions and
   * blank array entries return "", which every caller checks before opening the asset.
   */
  private String getPhotoAssetPath(int position) {
    Resources resources = getResources();
    String[] photoFileNames = resources.getStringArray(R.array.Gallery208746_photo_files);
    if (position < 0 || position >= photoFileNames.length || "".equals(photoFileNames[position])) {
      return "";
    }
    return "Gallery208746/gallery_8/" + photoFileNames[position];
  }

  /**
   * Uses instantiateItem rather than fragmentRefs, so the fragment at that position is fetched
   * through the adapter, which also records it in fragmentRefs. Positions outside 0..getCount()-1
   * are ignored, which covers position + 1 on the last page.
   */
  private void applyCaptionState(int pageIndex, boolean shown, boolean animate) {
    PhotoViewerFragment fragment = null;
    if (pageIndex >= 0 && pageIndex < pagerAdapter.getCount()) {
      fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, pageIndex);
    }
    if (fragment != null) {
      fragment.setCaptionsVisible(shown, animate);
    }
  }

  public final void onPageScrollStateChanged(int state) {
  }

  /**
   * While the user drags, the pages at position and position + 1 can both be on screen, so both
   * get the current caption state without animation.
   */
  public final void onPageScrolled(int position, float offset, int positionOffsetPixels) {
    applyCaptionState(position, captionsShown, false);
    applyCaptionState(position + 1, captionsShown, false);
  }

  public final void onPageSelected(int position) {
    // Clears the pager's cached current view whenever the selection changes, then applies captions
    // to the newly selected page.
    pager.currentView = null;
    applyCaptionState(position, captionsShown, false);
  }

  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.photo_viewer_options_menu, menu);
    // Items are removed after inflation so the menu resource can declare every item and the flags
    // choose which survive.
    if (menu != null) {
      if (!captionsAvailable) {
        menu.removeItem(R.id.captions);
      }
      if (!wallpaperSupported) {
        menu.removeItem(R.id.set_as_wallpaper);
      }
    }
    if (shareEnabled) {
      // The share item is added in code with R.id.share, the id onOptionsItemSelected checks; it
      // is always shown as an action with the share icon.
      MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
      if (shareItem != null) {
        shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (shareItem != null) {
          shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
          shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }
      }
    }
    return super.onCreateOptionsMenu(menu);
  }

  public boolean onOptionsItemSelected(MenuItem item) {
    int pageIndex;
    switch (item.getItemId()) {
      case R.id.set_as_wallpaper:
        requestSaveWithPermission();
        return (true);
      case R.id.share:
        pageIndex = pager.getCurrentItem();
        Intent intent = createShareChooser(pageIndex);
        if (intent != null) {
          startActivity(intent);
        }
        return (true);
      case R.id.captions:
        // The current page gets the new state with animate true. Every other live
        // fragment gets it with false.
        captionsShown = !captionsShown;
        int currentItem = pager.getCurrentItem();
        applyCaptionState(currentItem, captionsShown, true);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
          Fragment registered = null;
          // Only weak references are held, so fragments the adapter has destroyed or that were
          // collected yield null and are skipped; they pick up captionsShown from getItem when
          // they are built again.
          WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentRefs.get(i);
          if (fragmentRef != null) {
            registered = fragmentRef.get();
          }
          PhotoViewerFragment fragment = (PhotoViewerFragment) registered;
          if (i != currentItem && fragment != null) {
            fragment.setCaptionsVisible(captionsShown, false);
          }
        }
        return (true);
    }
    return super.onOptionsItemSelected(item);
  }

  private void requestSaveWithPermission() {
    // Request code 2 is the case that onRequestPermissionsResult handles; the field also carries
    // it into the dialog listener.
    permissionRequestCode = 2;
    int permissionState = android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
    if (permissionState != PackageManager.PERMISSION_GRANTED) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
        // One listener serves both dialog buttons, and only the positive button goes on to request
        // the permission; cancel just closes the dialog.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
          public final void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
              ActivityCompat.requestPermissions(Gallery208746_Content.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, permissionRequestCode);
            }
          }
        };
        String message = getString(R.string.file_save_permission_request);
        showPermissionRationale(message, listener);
      } else {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
      }
    } else {
      // With permission already granted, the wallpaper is applied at once to whatever page is
      // showing.
      int pageIndex = pager.getCurrentItem();
      applyWallpaper(pageIndex);
    }
  }

  private void showPermissionRationale(String message, DialogInterface.OnClickListener onClickListener) {
    new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).create().show();
  }

  private int permissionRequestCode;

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case 2:
        // An empty grantResults array, as when the request is interrupted, counts as a denial, and
        // nothing happens.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          int pageIndex = pager.getCurrentItem();
          applyWallpaper(pageIndex);
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    menu.setHeaderTitle(R.string.photo_context_menu_title);
    if (wallpaperSupported) {
      // Items are told apart by group id (1 for wallpaper, 3 for share); all item ids are 0, so
      // onContextItemSelected switches on getGroupId.
      menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
    }
    if (shareEnabled) {
      menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }
  }

  public boolean onContextItemSelected(MenuItem item) {
    int imageIndex = pager.getCurrentItem();
    if (imageIndex == -1) {
      return super.onContextItemSelected(item);
    }
    switch (item.getGroupId()) {
      // When wallpaper is not supported, this case runs into case 2 and the item is consumed with
      // no action.
      case 1:
        if (wallpaperSupported) {
          requestSaveWithPermission();
          return true;
        }
      case 2:
        return true;
      case 3:
        if (shareEnabled) {
          Intent intent = createShareChooser(imageIndex);
          if (intent != null) {
            startActivity(intent);
            return true;
          }
        }
        // The item is consumed even when the share intent could not be built.
        return true;
      default:
        return super.onContextItemSelected(item);
    }
  }

  /**
   * On API levels below 9, unless WallpaperHelper prefers a chooser, the asset is streamed
   * straight into WallpaperManager; otherwise attachWallpaperIntent saves a copy and lets the user
   * pick an app. Success is reported later by WallpaperChangeReceiver through wallpaperPending.
   */
  private void applyWallpaper(int photoIndex) {
    if (!wallpaperSupported) {
      return;
    }
    if (Build.VERSION.SDK_INT < 9 && !WallpaperHelper.isChooserPreferred()) {
      String photoPath = getPhotoAssetPath(photoIndex);
      if (photoPath != "") {
        try {
          wallpaperPending = true;
          InputStream inputStream = getResources().getAssets().open(photoPath);
          WallpaperManager.getInstance(this).setStream(inputStream);
          getActivityTitleForAnalytics();
        } catch (IOException ex) {
          wallpaperPending = false;
          Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
        }
        return;
      }
      return;
    }
    attachWallpaperIntent(photoIndex);
  }

  /**
   * Saves the photo as a public file, looks up or creates its MediaStore row to get a content URI,
   * and launches an ATTACH_DATA chooser with read and write grants. If no activity can take the
   * intent, WallpaperHelper handles it when it can; otherwise the asset is set as wallpaper
   * directly.
   */
  private void attachWallpaperIntent(int photoIndex) {
    if (!wallpaperSupported) {
      return;
    }
    String photoPath = getPhotoAssetPath(photoIndex);
    if (photoPath == "") {
      return;
    }
    Uri savedImageUri = saveImageToPictures(photoIndex, wallpaperSupported);
    Uri imageContentUri = null;
    File savedImageFile = new File(savedImageUri.getPath());
    imageContentUri = findOrInsertMediaUri(this, savedImageFile);
    if (imageContentUri != null) {
      Intent wallpaperIntent = new Intent("android.intent.action.ATTACH_DATA");
      wallpaperIntent.setDataAndType(imageContentUri, "image/*");
      wallpaperIntent.putExtra("mimeType", "image/*");
      wallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      String chooserTitle = getString(R.string.set_as_chooser_title);
      Intent chooserIntent = Intent.createChooser(wallpaperIntent, chooserTitle);
      // NEW_TASK starts the chooser in a separate task.
      chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      getActivityTitleForAnalytics();
      try {
        startActivity(chooserIntent);
      } catch (ActivityNotFoundException ex) {
        if (WallpaperHelper.canHandleMissingChooser()) {
          WallpaperHelper.handleMissingChooser(this);
        } else {
          // No app can take the image, so set it as wallpaper directly
          try {
            if (photoPath == "") {
              return;
            }
            wallpaperPending = true;
            InputStream inputStream = getResources().getAssets().open(photoPath);
            WallpaperManager.getInstance(this).setStream(inputStream);
            getActivityTitleForAnalytics();
          } catch (IOException ex2) {
            wallpaperPending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          } catch (NullPointerException e2) {
          }
        }
      }
    }
  }

  /**
   * Looks the file up by its _data path. A match gives a URI built from the row id, for example id
   * 42 gives EXTERNAL_CONTENT_URI/42. With no match, a new row is inserted if the file exists on
   * disk. If it does not exist, null is returned.
   */
  private static Uri findOrInsertMediaUri(Context context, File imageFile) {
    String filePath = imageFile.getAbsolutePath();
    Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{filePath}, null);
    if (cursor != null && cursor.moveToFirst()) {
      int id = cursor.getInt(cursor.getColumnIndex("_id"));
      Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
      return Uri.withAppendedPath(baseUri, String.valueOf(id));
    }
    if (imageFile.exists()) {
      ContentValues values = new ContentValues();
      values.put("_data", filePath);
      return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    return null;
  }

  private Uri saveImageToPictures(int photoIndex, boolean forWallpaper) {
    String photoPath = getPhotoAssetPath(photoIndex);
    if (photoPath == "") {
      return null;
    }
    Uri imagePathUri = Uri.parse(photoPath);
    if (imagePathUri == null) {
      return null;
    }
    String fileNameWithExt = imagePathUri.getLastPathSegment();
    int lastDotIndex = fileNameWithExt.lastIndexOf(".");
    String fileExtension = fileNameWithExt.substring(lastDotIndex);
    String baseFileName = fileNameWithExt;
    if (forWallpaper) {
      if (fileNameWithExt != null && !"".equals(fileNameWithExt)) {
        lastDotIndex = fileNameWithExt.lastIndexOf(".");
        fileExtension = fileNameWithExt.substring(lastDotIndex);
        baseFileName = "wallpaper";
      } else {
        baseFileName = "wallpaper";
        fileExtension = ".jpg";
      }
    } else if (fileNameWithExt == null || "".equals(fileNameWithExt)) {
      baseFileName = "image";
      fileExtension = ".jpg";
    }
    File picturesDir = null;
    // From API 8 the platform's public Pictures directory is used; on older versions the same
    // folder is built by hand under external storage.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
      picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "NCT Lyrics");
    } else {
      picturesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "NCT Lyrics");
    }
    if (!picturesDir.exists()) {
      // Creates any missing parent folders, so the copy below has somewhere to go.
      picturesDir.mkdirs();
    }
    String fileUriString = null;
    String absolutePath = picturesDir.getAbsolutePath();
    if (absolutePath != null) {
      fileUriString = uniqueFileUri(absolutePath, baseFileName, fileExtension);
    }
    Uri fileUri = null;
    File outputFile = null;
    if (fileUriString != null) {
      fileUri = Uri.parse(fileUriString);
      if (fileUri != null) {
        String filePath = fileUri.getPath();
        outputFile = new File(filePath);
      }
    }
    if (outputFile != null) {
      try {
        // AssetManager.openFd works only on assets stored uncompressed in the APK; for a
        // compressed asset it throws an IOException, which the catch below handles.
        AssetFileDescriptor afd = getResources().getAssets().openFd(photoPath);
        copyAssetToFile(afd, outputFile);
        // The scan broadcast makes the media scanner index the new file, so it shows up in the
        // gallery.
        Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri);
        sendBroadcast(scanIntent);
      } catch (IOException ex) {
        ex.printStackTrace();
      }
    }
    return fileUri;
  }

  // Appends a counter to the base name until no file of that name exists in the directory
  private static String uniqueFileUri(String pathDir, String baseName, String fileExt) {
    String fileName = baseName + fileExt;
    File file = new File(pathDir, fileName);
    for (int i = 0; file.exists(); i++) {
      fileName = baseName + (i + 1) + fileExt;
      file = new File(pathDir, fileName);
    }
    return "file://" + pathDir + File.separator + fileName;
  }

  /**
   * Copies in 8192-byte chunks until read returns -1. An IOException is printed and rethrown, so
   * saveImageToPictures sees the failure, and the finally block closes the input stream and then
   * the output stream.
   */
  private static void copyAssetToFile(AssetFileDescriptor srcAsset, File destFile) throws IOException {
    InputStream inputStream = null;
    OutputStream outputStream = null;
    try {
      byte[] buffer = new byte[8192];
      inputStream = new BufferedInputStream(srcAsset.createInputStream());
      outputStream = new BufferedOutputStream(new FileOutputStream(destFile));
      while (true) {
        int bytesRead = inputStream.read(buffer);
        if (bytesRead == -1) {
          break;
        }
        outputStream.write(buffer, 0, bytesRead);
      }
    } catch (IOException ex) {
      ex.printStackTrace();
      throw ex;
    } finally {
      try {
        if (inputStream != null) {
          inputStream.close();
        }
        if (outputStream != null) {
          outputStream.close();
        }
      } catch (IOException closeEx) {
        closeEx.printStackTrace();
        throw closeEx;
      }
    }
  }

  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    if (savedInstanceState != null) {
      // Stored under the same key that onCreate and onRestoreInstanceState read.
      savedInstanceState.putBoolean("CaptionState", captionsShown);
    }
  }

  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      // Read before calling super, so captionsShown is already set while the restored fragments
      // are reattached.
      captionsShown = savedInstanceState.getBoolean("CaptionState", true);
    }
    super.onRestoreInstanceState(savedInstanceState);
  }

  public void onStart() {
    super.onStart();
  }

  public void onStop() {
    super.onStop();
  }

  public void onPause() {
    super.onPause();
  }

  public void onResume() {
    super.onResume();
  }

  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * An inner class, so it can read and clear the activity's wallpaperPending flag; it shows the
   * success toast once for each wallpaper set by this activity.
   */
  final class WallpaperChangeReceiver extends BroadcastReceiver {

    public final void onReceive(Context context, Intent intent) {
      if (wallpaperPending) {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        wallpaperPending = false;
      }
    }
  }

  /**
   * Builds pages from the photo files array and mirrors live fragments into fragmentRefs by
   * position for the caption toggle. FragmentStatePagerAdapter keeps only a few fragments alive,
   * so entries for pages that are far away point to nothing.
   */
  public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

    public PhotoPagerAdapter(FragmentManager fragmentManager) {
      super(fragmentManager);
    }

    /**
     * Reads the resource array on every call, so the page count always equals the number of photo
     * entries.
     */
    public final int getCount() {
      Resources resources = getResources();
      String[] photoFiles = resources.getStringArray(R.array.Gallery208746_photo_files);
      return photoFiles.length;
    }

    /**
     * The titles and captions arrays are indexed in parallel with the files array, so each needs
     * at least as many entries as there are files. The caption state is fixed at creation time, so
     * later toggles have to reach the fragment through setCaptionsVisible.
     */
    public final Fragment getItem(int position) {
      Resources resources = getResources();
      if (resources != null) {
        String[] photoFiles = resources.getStringArray(R.array.Gallery208746_photo_files);
        String[] photoTitles = resources.getStringArray(R.array.Gallery208746_photo_titles);
        String[] photoCaptions = resources.getStringArray(R.array.Gallery208746_photo_captions);
        if (photoFiles != null && photoTitles != null && photoCaptions != null) {
          String photoFile = "Gallery208746/gallery_8/" + photoFiles[position];
          String photoTitle = photoTitles[position];
          String photoCaption = photoCaptions[position];
          return PhotoViewerFragment.newInstance(photoFile, photoTitle, photoCaption, captionsShown, imageCache);
        }
      }
      return null;
    }

    /**
     * The map entry is kept but its reference is cleared, so the captions loop gets null for this
     * position until the page is built again.
     */
    public final void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
      WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
      if (fragmentRef != null) {
        fragmentRef.clear();
      }
    }

    /**
     * A newly returned fragment replaces any older reference for the position, so fragmentRefs
     * never points to two fragments for the same page.
     */
    public final Object instantiateItem(ViewGroup container, int position) {
      Object object = super.instantiateItem(container, position);
      if (object != null) {
        PhotoViewerFragment fragment = (PhotoViewerFragment) object;
        WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
        if (fragmentRef != null) {
          fragmentRef.clear();
        }
        fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
      }
      return object;
    }
  }
}
