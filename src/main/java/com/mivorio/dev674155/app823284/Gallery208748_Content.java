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

/**
 * Displays a single image or sequence of photos from a gallery.
 */
public class Gallery208748_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {

	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager viewPager;
	int currentIndex = -1;	

	private boolean applyIntentIndex = true;
	/**
	 * Fixed when the activity is constructed. When false, the menu and context entries are dropped
	 * and every wallpaper method returns early.
	 */
	private boolean wallpaperEnabled = !IntentUtils.isWallpaperDisabled();
	private boolean shareEnabled = true;
	private boolean captionsAvailable = false;

	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
	private boolean wallpaperPending = false;
	/**
	 * Field initializers run in declaration order, so this reads captionsAvailable (false)
	 * declared above.
	 */
	private boolean captionsVisible = captionsAvailable;
	private ImageCache photoInfoSource = null;
	
	// helper for navigating to parent activity
	private static MivorioActivity.ParentChecker navigationHelper =
			new MivorioActivity.ParentChecker();

	@Override
	protected boolean isParentReachable() {
			// determine if parent is reachable from this activity
			return (navigationHelper.isReachable(this, "material"));
	}

	@Override
	protected int getDetailOverridesResId() {
		int result = super.getDetailOverridesResId();

		// Only the two unpinned styles are mapped to their pinned counterparts; any other style
		// passes through unchanged.
		if (result == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			result = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (result == R.style.DetailOverrides_UnpinnedNoImage) {
			result = R.style.DetailOverrides_PinnedNoImage;
		} 
		return result;
  	}  
  	
  @Override
	public String[] getParentClassNamesArray() {
			return getResources().getStringArray(R.array.activity_000_classes);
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
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
    	return getString(R.string.Gallery208748_activity_title);
    }
    
    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }
    
 	/**
	 * Use a custom layout file.
	 */
  	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}	
  	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setToolbarTitle(R.string.Gallery208748_activity_title);

        if (savedInstanceState != null) {
        	// A saved state without the key defaults to true, while a fresh start uses
        	// captionsAvailable, which is false here.
        	captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            captionsVisible = captionsAvailable;
        }

   		// This must be set before the adapter builds fragments, because getItem hands it to each
   		// new fragment.
   		photoInfoSource = ImageCache.getInstance(this);

 		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        registerReceiver(wallpaperReceiver, intentFilter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        
        viewPager = (PhotoViewPager) findViewById(R.id.pager);
        float pageMargin = 16;
        // 16 dp converted to pixels; on a screen with density 2.0 this is 32 px.
        viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pageMargin, getResources().getDisplayMetrics()));
        // The adapter is set before setCurrentItem so the index from the intent can take effect.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        if (applyIntentIndex) {
            Bundle extras = getIntent().getExtras();
        	int indexValue = extras != null ? extras.getInt("index_position", -1) : -1;
            // A missing extra or -1 leaves the pager on page 0. The jump is not animated.
            if (indexValue != -1) {
            	viewPager.setCurrentItem(indexValue, false);
            }
        }
        
        // show the inline content ad at the top of the screen
        AdLoader.loadAd(this,
                (LinearLayout) findViewById(R.id.contentAdLayout),
                AdPosition.UP);             
    }

  @Override
  public void onDestroy() {
       super.onDestroy();
 		unregisterReceiver(wallpaperReceiver);
   }

    @Override
    public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		// load the banner ad at the top of the screen
		AdLoader.loadAd(Gallery208748_Content.this,
				(LinearLayout) findViewById(R.id.contentAdLayout),
				AdPosition.UP);
     }

	/**
	 * Create an intent for sharing the current photo
	 * @param photoNumber The photo to be shared
	 * @return Intent to share photo
	 */
	private Intent createShareIntent(int photoNumber) {
		if (shareEnabled) {
			Intent requestIntent = new Intent(Intent.ACTION_SEND);
			requestIntent.setType("image/*");
			
			String photoPath = getPhotoPath(photoNumber);
			if (photoPath != "") {
				String attachmentFilePath = photoPath;
				Uri attachmentUri = null;
		    	// use a file from the assets folder
		    	String extension = attachmentFilePath.substring (attachmentFilePath.lastIndexOf ("."));
		    	String filename = (System.currentTimeMillis() + extension);
		    	// The asset is copied into app-private storage first, because the share URI has to
		    	// point at a real file.
		    	File file = new File (getFilesDir(), filename);
		    	InputStream myInput;
		    	OutputStream myOutput;
		    	try {
		    		// open the asset file
		    		myInput = this.getAssets().open(attachmentFilePath);
		    		// buffer for reading the file
		    		byte[] buffer = new byte[1024];
		    		// open the output for writing
		    		myOutput = new FileOutputStream(file);
		    		// read 1KB at a time and write up to 1KB
		    		for (int length = myInput.read(buffer, 0, 1024); length > 0; length = myInput.read(buffer, 0, 1024)) {
		    			myOutput.write(buffer, 0, length);
		    		}
		    		//Close the streams
		    		myOutput.close();
		    		myInput.close();
		    		// Use FileProvider to create a shareable URI
		            attachmentUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
		            // record that we may be granting R/W access
		            requestIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		    	} catch (Exception e) {
		    		// unable to share file
		    		return null;
		    	}
				requestIntent.putExtra(Intent.EXTRA_STREAM, attachmentUri);
		    	
 				return requestIntent;
			}
		}
		return null;
	}

	private Intent createShareChooser(int photoNumber)
	{
		if (shareEnabled) {
			Intent shareIntent = createShareIntent(photoNumber);
			if (shareIntent != null) {
	            return Intent.createChooser(shareIntent, getString(R.string.share_using));
			}
		}
        return null;
	}

	/**
     * Return the name of the photo file to be used at a specified position within the gallery
     * @param photoNumber indicates the position within the photo gallery
     * @return the file path for the specified photo
     */
    private String getPhotoPath(int photoNumber)
    {
    	String[] photoFiles = getResources().getStringArray(R.array.Gallery208748_photo_files);
    	if (photoNumber >=0 && photoNumber < photoFiles.length) {
    		if (!"".equals(photoFiles[photoNumber])) {
    			// Example: entry "sunset.png" gives "Gallery208748/gallery_10/sunset.png".
    			// Out-of-range positions return "", which every caller checks before touching
    			// assets.
    			return "Gallery208748/gallery_10/" + photoFiles[photoNumber];
    		}
    	}
    	return "";
    }


    /**
     * Show or hide the caption (title and description) within a PhotoViewerFragment.
     *
     * @param page           the zero-based page index for the fragment
     * @param captionVisible true if the caption should be shown; false if it should be hidden
     * @param animate        true if transition should be animated
     */
    private void updateFragmentCaptions(int page, boolean captionVisible, boolean animate)
    {
        // only check pages within the valid range (in case we swiped beyond either end)
        if (page >= 0 && page < pagerAdapter.getCount()) {
            // instantiateItem returns the existing fragment for this page or creates one, so
            // captions can be applied before the page has loaded.
            PhotoViewerFragment caption = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, page);
            if (caption != null) {
                caption.setCaptionsVisible(captionVisible, animate);
            }
        }
    }

    /*
     * Update the caption for the current photo and the next one being shown.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ensure the captions are shown/hidden on the current and next fragments
        //  (which may not have been loaded yet)
        updateFragmentCaptions(position, captionsVisible, false);
        // On the last page position + 1 equals getCount, and the range check in updateFragmentCaptions
        // ignores it.
        updateFragmentCaptions(position + 1, captionsVisible, false);
    }

    /*
     * Clear the scroll state and ensure the caption for the current photo are correct.
     */
    @Override
    public final void onPageSelected(int position) {
        // clear out any scrolling context
        viewPager.currentView = null;
        // ensure the caption is made visible/invisible after moving to the new image
        updateFragmentCaptions(position,  captionsVisible, false);
    }

    @Override
    public final void onPageScrollStateChanged(int position) {
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
        	// now remove unused menu items as required
            if (!captionsAvailable) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

		if (shareEnabled) {
			// Added with R.id.share so onOptionsItemSelected routes it to the share case.
			MenuItem addToGroup = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
			if (addToGroup != null) {
				addToGroup.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				addToGroup.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				addToGroup.setIcon(R.drawable.ic_share_black_24dp);
			}
		}
        
        return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        // handle "Show/hide captions" option
            case R.id.captions:
                captionsVisible = !captionsVisible;
                int currentPhoto = viewPager.getCurrentItem(); 
                // Only the visible page animates; other live fragments switch instantly, and pages
                // not held are updated by getItem when rebuilt.
                updateFragmentCaptions(currentPhoto,  captionsVisible, true);
                // update all other cached fragments not handled by the above call
                for (int loop = 0; loop < pagerAdapter.getCount(); loop++) {
                	Fragment fragment = null;
                	WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(loop);
                	if (ref != null) {
                		fragment = ref.get();
                	}
                	PhotoViewerFragment viewerFragment = (PhotoViewerFragment) fragment;
                	if (loop != currentPhoto && viewerFragment != null) {
                        viewerFragment.setCaptionsVisible(captionsVisible, false);
                	}
                }
                return true;

            case R.id.share:
   	        	Intent chooserIntent = createShareChooser(viewPager.getCurrentItem());
   	        	if (chooserIntent != null) {
   	        		startActivity(chooserIntent);
   	        	}
		        return true;

            case R.id.set_as_wallpaper:
                // handle "Set as wallpaper" option
                setWallpaperWithPermission();
                return true;

            default:
			return super.onOptionsItemSelected(item);
	    }

	}

	private int permissionRequestCode;

	private void setWallpaperWithPermission() {
        // This code must match the case 2 in onRequestPermissionsResult. The rationale callback
        // reads the field when clicked, not when created.
        permissionRequestCode = 2;
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // show rationale before requesting permissions
                String message = getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener callback = new  DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Only the positive button requests the permission; any other button
                        // closes the dialog without a request.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // request the required permissions
                            ActivityCompat.requestPermissions(Gallery208748_Content.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    permissionRequestCode);
                        }
                    }
                };
                showPermissionRationale(message,callback);
            } else {

                // request the required permissions
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        permissionRequestCode);
            }
        } else {

            setWallpaper(viewPager.getCurrentItem());
        }
    }

    private void showPermissionRationale(String message, DialogInterface.OnClickListener callback){
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, callback)
                .setNegativeButton(android.R.string.cancel, callback)
                .create().show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted
                    setWallpaper(viewPager.getCurrentItem());

                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode,
                        permissions, grantResults);
                break;
            }
        }
    }


    @Override
	public void onCreateContextMenu(ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (wallpaperEnabled) {
		// Items are told apart by group id (1 = wallpaper, 3 = share); every item id is 0, so
		// onContextItemSelected switches on getGroupId.
		menu.add(0x1, 0x0, 0x0, R.string.photo_context_menu_wallpaper);
		}
 		if (shareEnabled) {
 		menu.add(0x3, 0x0, 0x0, R.string.photo_context_menu_share);
 		}		
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean result;
		int photoNumber;
        photoNumber = viewPager.getCurrentItem();
        if (photoNumber != -1) {
		// process the context menu item
		switch (item.getGroupId()) {
			case 1:
				// set the wallpaper
				if (wallpaperEnabled) {
                    setWallpaperWithPermission();
                }
				result = true;
				break;
			// Group 2 is never added by onCreateContextMenu; it is consumed without any action.
			case 2:
				// store the photo
				result = true;
				break;
			case 3:
				// share the photo
				if (shareEnabled) {
					Intent shareIntent = createShareChooser(photoNumber);
					if (shareIntent != null) {
						startActivity(shareIntent);
					}
				}
				result = true;
				break;
			default:
				result = super.onContextItemSelected(item);
				break;
        }
        } else {
                result = super.onContextItemSelected(item);
        }
		return result;
	}

	
	private void setWallpaper(int photoNumber)
	{
		if (wallpaperEnabled) {
	    	// The stream path is used only below API 9 when WallpaperHelper does not prefer a
	    	// chooser. Every other device goes through the chooser.
	    	if ((Build.VERSION.SDK_INT < 9 && !WallpaperHelper.isChooserPreferred())) {
		    	// for old devices, use the internal wallpaper mechanism
				String photoPath = getPhotoPath(photoNumber);
				if (photoPath != "") {
	        		try {
	        			// show a toast when the wallpaper is set
	        			wallpaperPending = true;
	        			InputStream is = getResources().getAssets().open(photoPath);
	        			WallpaperManager.getInstance(this).setStream(is);
	        			getActivityTitleForAnalytics();
	        		}    	        		
	        		catch (IOException e) {
                    		// display a toast to indicate that the wallpaper could not be set
	        			wallpaperPending = false;
	        			Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();         			
	        		}
	        	} // else do nothing
			} else {
				setWallpaperViaIntent(photoNumber);
			}
	   }
	}
		   
	/**
     * Launch an app to set the wallpaper to the given photo.
     */
    private void setWallpaperViaIntent(int photoNumber) {
	   	if (wallpaperEnabled) {
	    	String photoPath = getPhotoPath(photoNumber);
				  if (photoPath != "") {
			    	   // save the wallpaper to the photo gallery directory
			    	   Uri imageUri = saveWallpaperImage(photoNumber, wallpaperEnabled);
	    		       Uri cleanUri = getMediaStoreUri(this, new File(imageUri.getPath()));
		    		   if (cleanUri != null) {
				            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
				            intent.setDataAndType(cleanUri, "image/*");
				            intent.putExtra("mimeType", "image/*");
				            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				            Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
				            // The chooser is launched as a new task.
				            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				            getActivityTitleForAnalytics();						            
				            try {
				                startActivity(chooser);
				            } catch (ActivityNotFoundException e) {
				               // code to use helper library to display a fix
				               if (WallpaperHelper.canHandleMissingChooser()) {
				                    WallpaperHelper.handleMissingChooser(this);
				               } else {
				                  try {
			        			  if (photoPath != "") {
					        		try {
					        			// show a toast when the wallpaper is set
					        			wallpaperPending = true;
					        			InputStream is = getResources().getAssets().open(photoPath);
					        			WallpaperManager.getInstance(this).setStream(is);
					        			getActivityTitleForAnalytics();						        				
					        		}    	        		
					        		catch (IOException ioe) {
				                    		// display a toast to indicate that the wallpaper could not be set
					        			wallpaperPending = false;
					        			Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();         			
					        		}
					        	}  // else do nothing
				                  } catch (NullPointerException npe) {
				                	  // do nothing
				                  }
				               }
							}
				        }
		        }
	    }

	}	

    /**
     * Returns the content Uri for a file, adding the file to the media store if it is not there yet
     *
     * @param context The Context
     * @param file    The file
     * @return The content Uri for the file, or null if the file is not in the media store and does not exist
     */
    private static Uri getMediaStoreUri(Context context, File file) {
        final String path = file.getAbsolutePath();
        final String[] projection = {MediaStore.Images.Media._ID};
        final String selection = MediaStore.Images.Media.DATA + "=? ";
        final String[] selectionArgs = new String[] {path};

        final ContentResolver resolver = context.getContentResolver();
        final Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        Cursor cursor = resolver.query(contentUri, projection, selection, selectionArgs, null);
        // Only the first matching row is used. Example: _ID 42 gives EXTERNAL_CONTENT_URI with
        // "/42" appended.
        if (cursor != null && cursor.moveToFirst()) {

            final int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            final int id = cursor.getInt(idIndex);
            return Uri.withAppendedPath(contentUri, String.valueOf(id));

        } else if (file.exists()) {

            // With no row yet, a new one holding only the file path is inserted. insert may itself
            // return null, which the caller treats like a missing file.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        } else {

            return null;
        }
    }

    /**
     * Stores the wallpaper image in the public pictures directory.
     * <p>
     * Uses the external storage location on devices that support it
     *
     * @param photoNumber indicates the position within the photo gallery
     * @param renaming    true if the file should be saved under the name "wallpaper"
     * @return The file Uri of the saved image (the file is also passed to the media scanner);
     * null if the photo has no path.
     */
    private Uri saveWallpaperImage(int photoNumber, boolean renaming) {
        // find the path to the resource
        String photoPath = getPhotoPath(photoNumber);
        if (photoPath != "") {
            // extract a URI for the current resource
            Uri original = Uri.parse(photoPath);
			if (original != null) {
		        // Example: "Gallery208748/gallery_10/sunset.png" gives last segment "sunset.png"
		        // and extension ".png".
		        String fileName = original.getLastPathSegment();
		        String extension = fileName.substring (fileName.lastIndexOf ("."));
		        if (renaming) {
		            // rename file if allowed
		            if (fileName != null && !"".equals(fileName)) {
		                extension = fileName.substring (fileName.lastIndexOf ("."));
		                fileName = "wallpaper";
		            } else {
		                fileName = "wallpaper";
		                extension = ".jpg";
		            }
		        } else if (fileName == null || "".equals(fileName)) {
		            // use the default name for the new file
		            fileName = "image";
		            extension = ".jpg";
		        }
	
	        // prepare the location for the file
	        File publicDirectory;
	            // find the appropriate location
	            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
	                // use the default photo album locaton on devices where it can be determined
	                publicDirectory = new File(Environment.getExternalStoragePublicDirectory(
	                        Environment.DIRECTORY_PICTURES), File.separator + "NCT Lyrics");
	            }
	            else {
	                // on older devices use the default location
	                publicDirectory = new File(Environment.getExternalStorageDirectory() + 
	                        File.separator + "Pictures" + File.separator + "NCT Lyrics");
	            }
            // create the directory if it doesn't exist
            if (!publicDirectory.exists()) {
                publicDirectory.mkdirs();
            }
            String path = publicDirectory.getAbsolutePath();
            if (path != null) {
	            // find a unique file in the location
	            path = uniqueFileName(path, fileName, extension);
            }
            File file =null;
            Uri imageUri = null;
            if (path != null) {
	            imageUri = Uri.parse(path);
				if (imageUri != null) {
	            	file = new File(imageUri.getPath());
				}
            }
            if (file != null) {
	            try {
	                // openFd works only on assets stored uncompressed in the package; otherwise it
	                // throws, and the error is printed, not propagated.
	                AssetFileDescriptor localAfd = getResources().getAssets().openFd(photoPath);
	                copyStream(localAfd, file);
	                
	                // add the current gallery item to the media store
	                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
	                
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
            }
	            // The URI is returned even when the copy failed, so callers must cope with a file
	            // that is missing or incomplete.
	            return imageUri;
            }        
	    }
        return null;
    }

    /**
     * Generates a unique file name (by appending numbers)
     *
     * @param directory directory in which the file is to be created
     * @param fileName  the base file name
     * @param extension the file extension
     * @return full path to the file
     */
    private static String uniqueFileName(String directory, String fileName, String extension) {
    	String name = fileName + extension;
        File file = new File(directory, name);
        // Numbering starts at 1. Example: if wallpaper.jpg and wallpaper1.jpg exist, the result is
        // wallpaper2.jpg.
        for (int loop = 1; file.exists(); loop++) {
            name = (fileName + loop) + extension;
            file = new File(directory, name);
        }
        return "file://" + directory + File.separator + name;
    }

    /**
     * Copy a stream to a file
     *
     * @param fd   File descriptor
     * @param file Destination file
     * @throws IOException
     */
    private static void copyStream(AssetFileDescriptor fd, File file) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            int size = 8192;
            byte[] buf = new byte[size];
            in = new BufferedInputStream(fd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(file));
            // read returns -1 only at end of stream; each pass writes just the count actually
            // read, at most 8192 bytes.
            for (int count; (count = in.read(buf)) != -1; ) {
                out.write(buf, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The exception is rethrown after printing so the caller can tell the copy failed.
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
            super.onSaveInstanceState(savedInstanceState);
            if (savedInstanceState != null) {
	            // save the current state of the captions
        		savedInstanceState.putBoolean("CaptionState", captionsVisible);
            }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        if (savedInstanceState != null) {
    		// This runs after onCreate and overwrites captionsVisible with the same stored value,
    		// again defaulting to true.
    		captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Pages are backed by the photo_files array, while titles and captions come from separate
     * arrays at the same index. Those two arrays must be at least as long as photo_files, because
     * getCount uses only the files array's length.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Keyed by page position and held weakly, so the adapter never keeps a destroyed fragment
         * alive. The captions toggle walks this map to reach fragments the pager still holds.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(final int position) {
            Fragment result = null;
            Resources resources = getResources();
            if (resources != null) {
                String[] photoFiles = resources.getStringArray(R.array.Gallery208748_photo_files);
                String[] photoNames = resources.getStringArray(R.array.Gallery208748_photo_titles);
                String[] photoDescriptions = resources.getStringArray(R.array.Gallery208748_photo_captions);
                if (photoFiles != null && photoNames != null && photoDescriptions != null) {
                
	                // This prefix must match getPhotoPath, so the shared or wallpaper file is the
	                // same one shown on the page.
	                String photoFile = "Gallery208748/gallery_10/" + photoFiles[position];
	                String photoTitle = photoNames[position];
	                String photoDescription = photoDescriptions[position];
	                // The current captionsVisible is passed in, so a recreated page picks up the
	                // latest toggle even if it was not in fragmentRefs when the toggle happened.
	                result = PhotoViewerFragment.newInstance(photoFile, photoTitle, photoDescription, captionsVisible, photoInfoSource);
                }
            }
            return result;
            
        }

        @Override
        public final int getCount() {
            String[] photoFiles = getResources().getStringArray(R.array.Gallery208748_photo_files);
            return photoFiles.length;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Only the reference is cleared; the key stays, and a later get() on it yields null.
            WeakReference<Fragment> ref = fragmentRefs.get(position);
            if (ref != null) {
                ref.clear();
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Object result = super.instantiateItem(container, position);
            if (result != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) result;
                WeakReference<Fragment> ref = fragmentRefs.get(position);
                if (ref != null) {
                    ref.clear();
                }
                // Any earlier reference for the same position is cleared and replaced, so each
                // position maps to at most one fragment.
                fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }
            return result;
        }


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

    final class WallpaperChangeReceiver extends BroadcastReceiver {
    	   @Override
    	   public final void onReceive(Context context, Intent intent) {
    		   // a toast to indicate that the wallpaper was set
    		   if (wallpaperPending) {
    		   Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
    		   wallpaperPending = false;
    		   }
    	   }
    	 }

}
