/*
 * Shows a swipeable photo gallery whose pages come from parallel string-array resources of asset
 * file names, titles and captions, and lets the user share the current photo or set it as
 * wallpaper. onCreate builds a PhotoPagerAdapter that makes one PhotoViewerFragment per asset,
 * jumps to a start index from the launching intent, and registers a receiver for wallpaper-change
 * broadcasts. One activity-wide caption flag is saved across recreation and pushed into fragments
 * as pages scroll or the menu toggles it. Wallpaper requests first pass a storage-permission
 * check, and sharing copies the asset into private files and sends it through a file-provider URI.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.SuppressLint;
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

public class Gallery208749_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
  /**
   * Static, so every instance of this activity shares it; isParentReachable asks it whether the
   * parent screen keyed by "material" can be reached from here.
   */
  private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
  PhotoPagerAdapter adapter;
  PhotoViewPager pager;
  int selectedPosition = -1;
  /**
   * Set to 2 by requestWallpaperPermission and passed with the rationale-dialog request;
   * onRequestPermissionsResult only acts on code 2, so the two must match.
   */
  private int permissionRequestCode;
  /**
   * When true, onCreate reads the "index_position" extra from the launching intent and opens the
   * pager on that page.
   */
  private boolean useIntentIndex = true;

  /**
   * Evaluated once when the activity object is built; when false the wallpaper option is removed
   * from both menus and setAsWallpaper and setImageAsWallpaper do nothing.
   */
  private boolean canSetWallpaper = !IntentUtils.isWallpaperDisabled();

  private boolean canShare = true;

  /**
   * When false, onCreateOptionsMenu removes the captions toggle, and a fresh launch (no saved
   * state) starts with captions hidden.
   */
  private boolean captionsAvailable = false;

  /**
   * Registered in onCreate and unregistered in onDestroy, so each created instance holds exactly
   * one registration.
   */
  private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();

  /**
   * Set just before a direct WallpaperManager.setStream call and cleared on IOException or by
   * WallpaperSetReceiver, so the success toast appears only for changes this activity started.
   */
  private boolean wallpaperPending = false;

  /**
   * The single caption flag for every page; onCreate overwrites this initial value from saved
   * state or captionsAvailable, and each new fragment receives it in getItem.
   */
  private boolean captionsVisible = captionsAvailable;

  /**
   * Obtained in onCreate and handed to every PhotoViewerFragment the adapter creates.
   */
  private ImageCache imageCache = null;

  @Override
  protected boolean isParentReachable() {
    return parentChecker.isReachable(this, "material");
  }

  /**
   * Swaps the two unpinned detail styles chosen by the base class for their pinned counterparts
   * and leaves any other style unchanged; for example DetailOverrides_UnpinnedNoImage becomes
   * DetailOverrides_PinnedNoImage.
   */
  @Override protected int getDetailOverridesResId() {
    int resId = super.getDetailOverridesResId();
    if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
      resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
    } else if (resId == R.style.DetailOverrides_UnpinnedNoImage) {
      resId = R.style.DetailOverrides_PinnedNoImage;
    }
    return resId;
  }


  @Override
  protected boolean isDetailActivity() {
    return true;
  }



  @Override
  protected boolean getHandleCustomWindowColor() {
    return false;
  }


  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }


  @Override
  public String[] getParentClassNamesArray() {
    return getResources().getStringArray( R.array.activity_000_classes );
  }



  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Gallery208749_activity_title);
  }

  @Override
  protected String getActivityTypeForAnalytics() {
    return "Photo";
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.photo_main);
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setToolbarTitle(R.string.Gallery208749_activity_title);
    // A non-null saved bundle restores "CaptionState", defaulting to visible when the key is
    // absent; a first launch falls back to captionsAvailable.
    if (savedInstanceState != null) {
      captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
    } else {
      captionsVisible = captionsAvailable;
    }

    imageCache = ImageCache.getInstance(this);

    IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    // Registered before the pager is built so a wallpaper change triggered from this screen is
    // always observed while the activity lives.
    registerReceiver(wallpaperReceiver, filter);

    adapter = new PhotoPagerAdapter(getSupportFragmentManager());
    pager = (PhotoViewPager) findViewById(R.id.pager);

    // Puts a 16dp gap between pages, converted to pixels with the display density; at density 2.0
    // that is 32px.
    pager.setPageMargin((int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
    pager.setAdapter(adapter);
    pager.setOnPageChangeListener(this);

    // The extra is read as -1 both when there are no extras and when the key is missing, and -1
    // leaves the pager on its first page; passing false jumps there without a scroll animation.
    if (useIntentIndex) {
      int position = -1;
      Bundle intentExtras = getIntent().getExtras();
      if (intentExtras != null) {
        position = intentExtras.getInt("index_position", -1);
      }
      if (position != -1) {
        pager.setCurrentItem(position, false);
      }
    }
    // Fills the contentAdLayout container with an ad at AdPosition.UP; onDelayedAdLoad repeats the
    // same call later.
    AdLoader.loadAd(this, (LinearLayout)findViewById( R.id.contentAdLayout ), AdPosition.UP);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unregisterReceiver(wallpaperReceiver);
  }



  @Override
  @SuppressLint("NewApi")
  public void onStart() {
    super.onStart();
  }

  @Override
  @SuppressLint("NewApi")
  public void onStop() {
    super.onStop();
  }


  @Override
  @SuppressLint("NewApi")
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    // Reads the caption flag with the same key and default as onCreate, before the base class
    // restores the rest of the saved state.
    if (savedInstanceState != null) {
      captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
    }
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  public void onSaveInstanceState(Bundle outState){
    super.onSaveInstanceState(outState);
    if (outState != null) {
      // Written under "CaptionState", the key read back by onCreate and onRestoreInstanceState.
      outState.putBoolean("CaptionState", captionsVisible);
    }
  }

  @Override
  @SuppressLint("NewApi")
  public void onPause () {
    super.onPause();
  }

  @Override
  @SuppressLint("NewApi")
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
    AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout),AdPosition.UP);
  }

  /**
   * Serves one PhotoViewerFragment per entry of the photo files array and records live fragments
   * in fragmentReferences. The map holds weak references keyed by position, so the caption toggle
   * can reach fragments still alive off screen without keeping destroyed ones in memory.
   */
  public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    Map<Integer, WeakReference<Fragment>> fragmentReferences = new HashMap<Integer, WeakReference<Fragment>>();

    public PhotoPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public final int getCount() {
      // Re-read from resources on every call; getItem indexes the titles and captions arrays with
      // the same position, so they need at least as many entries as the files array.
      return getResources().getStringArray(R.array.Gallery208749_photo_files).length;
    }

    @Override
    public final Fragment getItem(int position) {
      Fragment fragment = null;
      Resources r = getResources();
      if (r != null) {
        String[] files = r.getStringArray( R.array.Gallery208749_photo_files );
        String[] titles = r.getStringArray( R.array.Gallery208749_photo_titles );
        String[] captions = r.getStringArray( R.array.Gallery208749_photo_captions );
        if ( (files != null) && (titles != null) && (captions != null) ) {
          // Uses the same "Gallery208749/gallery_11/" prefix as getPhotoAssetPath, and passes the
          // current caption flag so pages created later match the toggle state.
          fragment = PhotoViewerFragment.newInstance("Gallery208749/gallery_11/" + files[position], titles[position], captions[position], captionsVisible, imageCache);
        }
      }
      return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object p) {
      super.destroyItem(container, position, p);
      // Remove the reference to the destroyed fragment
      WeakReference<Fragment> reference = fragmentReferences.get(position);
      // The map entry itself stays; clearing it makes get() return null, which the caption loop in
      // onOptionsItemSelected skips.
      if (reference != null) {
        reference.clear();
      }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
      // FragmentStatePagerAdapter returns the fragment already held for this position or creates
      // one through getItem, so repeated calls for one position yield the same fragment while it
      // lives.
      Object fragment = super.instantiateItem(container, position);
      if (fragment != null) {
        PhotoViewerFragment pvf = (PhotoViewerFragment) fragment;
        // Any older reference for this position is cleared and replaced so the map always points
        // at the fragment currently shown there.
        WeakReference<Fragment> reference = fragmentReferences.get(position);
        if (reference != null) {
          reference.clear();
        }
        fragmentReferences.put(position, new WeakReference<Fragment>(pvf));
      }
      return fragment;
    }
  }


  /**
   * Copies the asset into the app's private files directory under the current time in milliseconds
   * plus the asset's extension (for example "12345.png"), then exposes it through a content URI
   * with authority package name plus ".provider". Returns null when sharing is disabled, the
   * position has no asset, or any step of the copy or URI lookup throws.
   */
  private Intent buildShareIntent(int position) {
    Intent intent = null;
    if (canShare) {
      intent = new Intent(Intent.ACTION_SEND);
      intent.setType("image/*");
      String assetPath = getPhotoAssetPath(position);
      if (assetPath != "") {
        String extension = assetPath.substring(assetPath.lastIndexOf("."));
        String fileName = System.currentTimeMillis() + extension;
        File file = new File(getFilesDir(), fileName);
        try {
          InputStream is = getAssets().open(assetPath);
          byte[] buffer = new byte[1024];
          int xferSize;
          FileOutputStream fos = new FileOutputStream(file);
          // Copies in 1024-byte chunks until read returns 0 or -1.
          while ((xferSize = is.read(buffer, 0, buffer.length)) > 0) {
            fos.write(buffer, 0, xferSize);
          }
          fos.close();
          is.close();
          Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
          // The read grant lets whichever app receives the intent open the provider URI.
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          intent.putExtra(Intent.EXTRA_STREAM, uri);
        } catch (Exception e) {
          intent = null;
        }
      } else {
        intent = null;
      }
    }
    return intent;
  }

  /**
   * Wraps the share intent in a chooser titled share_using; stays null whenever buildShareIntent
   * gives null, so callers start nothing.
   */
  private Intent createShareChooser(int position) {
    Intent intent = null;
    if (canShare) {
      intent = buildShareIntent(position);
      if (intent != null) {
        intent =
            Intent.createChooser(
                intent, getString(R.string.share_using));
      }
    }
    return intent;
  }

  /**
   * Returns "" for a position outside the files array or an empty entry; otherwise the asset path,
   * for example entry "a.jpg" gives "Gallery208749/gallery_11/a.jpg".
   */
  private String getPhotoAssetPath(int position) {
    String photoPath = "";
    String[] files = getResources().getStringArray( R.array.Gallery208749_photo_files );
    if ((position >= 0) && (position < files.length)) {
      if (!"".equals(files[position])) {
        photoPath = "Gallery208749/gallery_11/" + files[position];
      }
    }
    return photoPath;
  }


  /**
   * Positions outside 0..count-1 are ignored. instantiateItem returns the live fragment for the
   * position or builds one, and also refreshes its entry in fragmentReferences.
   */
  private void setFragmentCaptions(int position, boolean visible, boolean animate) {
    if ( (position >= 0) && (position < adapter.getCount()) ) {
      PhotoViewerFragment fragment =
          ((PhotoViewerFragment) adapter.instantiateItem(pager, position));
      if (fragment != null) {
        fragment.setCaptionsVisible(visible, animate);
      }
    }
  }

  @Override
  public final void onPageScrollStateChanged(int state) {
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // While dragging, both the page being left and the one coming in get the current flag without
    // animation; position+1 past the last page is dropped by the bounds check.
    setFragmentCaptions(position, captionsVisible, false);
    setFragmentCaptions(position+1, captionsVisible, false);
  }

  @Override
  public final void onPageSelected(int position) {
    // Clears the pager's currentView field before applying the caption flag to the newly selected
    // page.
    pager.currentView = null;
    setFragmentCaptions(position, captionsVisible, false);
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.photo_viewer_options_menu, menu);
    // Captions and wallpaper items come from the inflated menu and are removed when their feature
    // is off; the share item is added in code instead.
    if (menu != null) {
      if (!captionsAvailable) {
        menu.removeItem( R.id.captions );
      }
      if (!canSetWallpaper) {
        menu.removeItem( R.id.set_as_wallpaper );
      }
    }

    if (canShare) {
      MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE,
                                       R.string.options_menu_share);
      if (item != null) {
        // Share is always shown in the toolbar with its own icon rather than in the overflow.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (item != null) {
          item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
          item.setIcon(R.drawable.ic_share_black_24dp);
        }
      }
    }

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.set_as_wallpaper:
        requestWallpaperPermission();
        return true;
      case R.id.share:
        // Shares the page visible at the moment of the tap; a null chooser (copy failed or sharing
        // off) is silently ignored.
        Intent shareIntent = createShareChooser(pager.getCurrentItem());
        if (shareIntent != null) {
          startActivity(shareIntent);
        }
        return true;
      case R.id.captions:
        // Flips the shared flag, animates the change on the visible page and applies it without
        // animation to every other live fragment; pages created later get the flag from getItem.
        captionsVisible = !captionsVisible;
        int currentPosition = pager.getCurrentItem();
        setFragmentCaptions(currentPosition, captionsVisible, true);
        PhotoViewerFragment fragment = null;
        for (int i = 0; i < adapter.getCount(); ++i) {
          fragment = null;
          // Positions never instantiated have no entry and destroyed ones yield null, so only
          // fragments still in memory are updated.
          WeakReference<Fragment> reference = adapter.fragmentReferences.get(i);
          if (reference != null) {
            fragment = (PhotoViewerFragment) reference.get();
          }
          if ( (i != currentPosition) && (fragment != null) ) {
            fragment.setCaptionsVisible(captionsVisible, false);
          }
        }
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }


  /**
   * Three paths: with the permission already granted the wallpaper is set at once; if a rationale
   * should be shown, a dialog asks first and only OK sends the request; otherwise the request goes
   * out directly. Granted requests continue in onRequestPermissionsResult.
   */
  private void requestWallpaperPermission() {
    permissionRequestCode = 2;
    int currentPermission = ContextCompat.checkSelfPermission(this,
        Manifest.permission.WRITE_EXTERNAL_STORAGE);
    if (currentPermission != PackageManager.PERMISSION_GRANTED) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this,
          Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        showPermissionRationale(getString(R.string.file_save_permission_request),
            new DialogInterface.OnClickListener() {
              @Override
              public final void onClick(DialogInterface dialog, int which) {
                switch (which) {
                  case DialogInterface.BUTTON_POSITIVE:
                    ActivityCompat.requestPermissions(Gallery208749_Content.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        permissionRequestCode);
                    break;
                  case DialogInterface.BUTTON_NEGATIVE:
                    break;
                }
              }
            });
      } else {
        ActivityCompat.requestPermissions(this,
            new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
            2);
      }
    } else {
      setAsWallpaper(pager.getCurrentItem());
    }
  }

  private void showPermissionRationale(
      String message,
      DialogInterface.OnClickListener listener
  ) {
    // Both buttons share one listener, which tells them apart by the which argument.
    new android.support.v7.app.AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, listener)
        .setNegativeButton(android.R.string.cancel, listener)
        .create()
        .show();
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case 2:
        // An empty result array, as when the request is interrupted, is treated as a denial and
        // nothing happens.
        if ((grantResults.length > 0)
            && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
          // Uses the page current when the result arrives, not when the request was made.
          setAsWallpaper(pager.getCurrentItem());
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    menu.setHeaderTitle(R.string.photo_context_menu_title);

    // The group id identifies the action (1 wallpaper, 3 share); every item id is 0, so
    // onContextItemSelected switches on getGroupId.
    if (canSetWallpaper) {
      menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
    }

    if (canShare) {
      menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    int position = pager.getCurrentItem();
    // With no current item the base class handles the selection.
    if (position == -1) {
      return super.onContextItemSelected(item);
    }
    switch (item.getGroupId()) {
      case 1:
        if (canSetWallpaper) {
          requestWallpaperPermission();
        }
        break;
      // Group 2 is accepted and consumed without any action.
      case 2:
        break;
      case 3:
        if (canShare) {
          Intent intent = createShareChooser(position);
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

  private void setAsWallpaper(int position) {
    if (canSetWallpaper) {
      // Below API level 9, unless WallpaperHelper prefers a chooser, the asset is streamed
      // straight into WallpaperManager and wallpaperPending lets the receiver confirm success; all
      // other cases go through setImageAsWallpaper.
      if ( (Build.VERSION.SDK_INT < 9) && !WallpaperHelper.isChooserPreferred() ) {
        String assetPath = getPhotoAssetPath(position);
        if (assetPath != "") {
          try {
            wallpaperPending = true;
            Resources res = getResources();
            InputStream is = res.getAssets().open(assetPath);
            WallpaperManager.getInstance(this).setStream(is);
            getActivityTitleForAnalytics();
          } catch (IOException e) {
            wallpaperPending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          }
        }
      } else {
        setImageAsWallpaper(position);
      }
    }
  }

  /**
   * Shows the success toast only while a change started here is pending, then clears the flag so
   * wallpaper changes made by others produce no toast.
   */
  final class WallpaperSetReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
      if (wallpaperPending) {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        wallpaperPending = false;
      }
    }
  }

  /**
   * Saves the photo into the public Pictures folder, resolves it to a MediaStore content URI and
   * offers an ACTION_ATTACH_DATA chooser with read and write grants. When no activity can handle
   * it, WallpaperHelper either handles the missing chooser or the asset is streamed directly to
   * WallpaperManager as in setAsWallpaper.
   */
  private void setImageAsWallpaper(int position) {
    if (canSetWallpaper) {
      String assetPath = getPhotoAssetPath(position);
      if (assetPath != "") {
        Uri uri = saveImageToPictures(position, canSetWallpaper);
        File destination = new File(uri.getPath());
        uri = getMediaUriForFile(this, destination);
        if (uri != null) {
          Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
          intent.setDataAndType(uri, "image/*");
          intent.putExtra( "mimeType", "image/*" );
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
          intent = Intent.createChooser(intent,
                                        getString(R.string.set_as_chooser_title));
          // The chooser is started as a new task.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          getActivityTitleForAnalytics();
          try {
            startActivity(intent);
          } catch (ActivityNotFoundException x) {
            if (WallpaperHelper.canHandleMissingChooser()) {
              WallpaperHelper.handleMissingChooser(this);
            } else {
              try {
                if (assetPath != "") {
                  try {
                    wallpaperPending = true;
                    Resources res = getResources();
                    InputStream is = res.getAssets().open(assetPath);
                    WallpaperManager.getInstance(this).setStream(is);
                    getActivityTitleForAnalytics();
                  } catch (IOException e) {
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
   * Looks up an existing MediaStore image row whose _data column equals the file's absolute path
   * and builds its content URI, for example row id 42 gives EXTERNAL_CONTENT_URI plus "/42". With
   * no row and an existing file, a new row holding that path is inserted; otherwise null is
   * returned.
   */
  private static Uri getMediaUriForFile(Context context, File file) {
    Uri mediaUri = null;
    String filePath = file.getAbsolutePath();
    Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        new String[] { MediaStore.Images.Media._ID },
        "_data=? ",
        new String[] { filePath }, null);

    if (cursor != null && cursor.moveToFirst()) {
      int idIdx = cursor.getColumnIndex(MediaStore.Images.Media._ID);
      mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getInt(idIdx)));
    } else if (file.exists()) {
      ContentValues values = new ContentValues();
      values.put(MediaStore.MediaColumns.DATA, filePath);
      mediaUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    return mediaUri;
  }

  /**
   * Save an image from the assets directory to the android public pictures folder
   * @param position is the position of the image in the gallery
   * @param saveAsWallpaper indicates whether the image is being saved as a wallpaper image
   * @return the Uri of the destination file; null if the image has no asset path
   */
  private Uri saveImageToPictures(int position, boolean saveAsWallpaper) {
    Uri imageUri = null;
    String assetPath = getPhotoAssetPath(position);
    if (assetPath != "") {
      Uri assetUri = Uri.parse(assetPath);
      if (assetUri != null) {
        String pathSegment = assetUri.getLastPathSegment();
        // The extension includes its dot, for example ".png" from "a.png".
        String extension = pathSegment.substring(pathSegment.lastIndexOf("."));
        String filePart = "image";
        // For wallpapers the base name becomes "wallpaper" and the asset's extension is kept, so
        // "a.png" is saved as "wallpaper.png" or, if that exists, "wallpaper1.png"; an empty
        // segment falls back to ".jpg".
        if (saveAsWallpaper) {
          filePart = "wallpaper";
          if ( pathSegment != null && !"".equals(pathSegment) ) {
            extension = pathSegment.substring(pathSegment.lastIndexOf("."));
            pathSegment = "wallpaper";
          } else {
            pathSegment = filePart;
            extension = ".jpg";
          }
        } else if ((pathSegment == null) || ("".equals(pathSegment))) {
          pathSegment = filePart;
          extension = ".jpg";
        }
        File picsDirectory = null;
        // From API level 8 the public Pictures directory is used; older builds assemble the same
        // folder from the external storage root. Both append the same fixed subfolder.
        if (Build.VERSION.SDK_INT >= 8) {
          picsDirectory = new File(
              Environment
                  .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
              File.separator + "NCT Lyrics" );
        } else {
          File sdCardDirectory = Environment.getExternalStorageDirectory();
          picsDirectory = new File(sdCardDirectory + File.separator + "Pictures" + File.separator + "NCT Lyrics");
        }
        if (!picsDirectory.exists()) {
          picsDirectory.mkdirs();
        }
        String fileUri = picsDirectory.getAbsolutePath();
        if (fileUri != null) {
          fileUri = uniqueFileUri(fileUri, pathSegment, extension);
        }
        File destination = null;
        if (fileUri != null) {
          imageUri = Uri.parse(fileUri);
          if (imageUri != null) {
            destination = new File(imageUri.getPath());
          }
        }
        if (destination != null) {
          AssetFileDescriptor assetFileDescriptor;
          try {
            AssetManager assetManager = getResources().getAssets();
            assetFileDescriptor = assetManager.openFd(assetPath);
            copyStream(assetFileDescriptor, destination);
            // Tells the media scanner about the new file so it can be indexed like any other
            // picture.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    }
    return imageUri;
  }

  private static String uniqueFileUri(String directoryPath, String fileBaseName, String fileExtension) {
    String fileUri = "file://";
    String fileName = fileBaseName + fileExtension;
    int i = 0;
    File file = new File(directoryPath, fileName);
    while (file.exists()) {
      fileName = fileBaseName + (++i) + fileExtension;
      file = new File(directoryPath, fileName);
    }
    fileUri = fileUri + directoryPath + File.separator + fileName;
    return fileUri;
  }

  /**
   * Copies the asset descriptor's stream into dstFile through 8192-byte buffered reads until read
   * returns -1. Every IOException is printed and rethrown to the caller.
   */
  private static void copyStream(AssetFileDescriptor assetFileDescriptor, File dstFile) throws IOException {

    InputStream inputStream = null;
    OutputStream outputStream = null;

    try
    {
      byte[] buffer = new byte[8192];

      inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
      outputStream = new BufferedOutputStream(new FileOutputStream(dstFile));

      int n = 0;
      while (-1 != (n = inputStream.read(buffer)))
      {
        outputStream.write(buffer, 0, n);
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
      throw e;
    }
    finally {
      try
      {
        // Closing in finally releases both streams whether the copy succeeded or threw.
        if (inputStream != null)
        {
          inputStream.close();
        }
        if (outputStream != null)
        {
          outputStream.close();
        }
      }
      catch(IOException e)
      {
        e.printStackTrace();
        throw e;
      }
    }
  }
}
