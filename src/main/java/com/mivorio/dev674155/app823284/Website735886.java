/*
 * Shows one WebView screen and decides where each link it follows should go. The first page is a
 * bundled asset page named in the launching intent, or the page set in string resources, or the
 * saved WebView state. onCreate configures the view, then attaches a ChromeClient for storage
 * quota and geolocation prompts and a PageWebViewClient for navigation, errors and loading state.
 * onPageStarted and onPageFinished drive the loading flag and the refresh menu item's action view.
 * A geolocation prompt that needs runtime permissions parks its callback in geoCallback and
 * geoOrigin until onRequestPermissionsResult answers it under request code 1.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class Website735886 extends MivorioActivity {
	
	/**
	 * Requested together under request code 1. A prompt is allowed only when both are granted.
	 */
	private static String[] locationPermissions = { 
		Manifest.permission.ACCESS_FINE_LOCATION, 
		Manifest.permission.ACCESS_COARSE_LOCATION };
	/**
	 * True between onResume and onPause. showRetryDialog checks it so that dialogs open only while
	 * the screen is in the foreground.
	 */
	private boolean resumed;
	WebView webView;
	MenuItem refreshItem;
	/**
	 * Last non-blank URL that started loading. Refresh reloads it, and showRetryDialog uses it to
	 * tell main-page failures from other failures.
	 */
	private String currentUrl;
	private static ParentChecker parentHelper = new ParentChecker();
	int unusedIndex = -1;
	private int pendingIndex = -1;
	/**
	 * When false, sms and smsto links go through launchIntentForPackage. When true, they skip that
	 * branch and reach the external-handling branch in handleUrl.
	 */
	private boolean handleIntentsExternally = false;
	/**
	 * Set in onPageStarted and cleared in onPageFinished. onCreateOptionsMenu reads it because the
	 * menu can be built after a load has already begun.
	 */
	private boolean loading = false;
	private boolean geolocationEnabled = false;
	/**
	 * Drives the built-in zoom, zoom support, overview mode and wide viewport settings in
	 * onCreate.
	 */
	private boolean zoomEnabled = true;
	/**
	 * Pending geolocation answer, stored while runtime permissions are requested.
	 * onRequestPermissionsResult uses it and then clears it.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;

	@Override
	protected boolean isParentReachable() {
		return parentHelper.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website735886_activity_title);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
    }

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	setToolbarTitle(R.string.Website735886_activity_title);
		// Set up web view and client
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());
		// The WebView setting is switched on only when the flag is set. ChromeClient still answers
		// every prompt, denying it when the flag is off.
		if (this.geolocationEnabled) {webView.getSettings().setGeolocationEnabled(true);}
		webView.setWebViewClient(new PageWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);

        // enable databases
		webView.getSettings().setDatabaseEnabled(true);
        // Built from the package name: for package a.b the path is /data/data/a.b/databases/.
        String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);		
		// enable DOM storage
		webView.getSettings().setDomStorageEnabled(true);
        // enable cookies, including third party cookies
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptFileSchemeCookies(true);
        // Mixed content mode and third-party cookies need API 21, so older devices skip both.
        if(Build.VERSION.SDK_INT >= 21){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
		if (Build.VERSION.SDK_INT > 7) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
    	// Pinch zoom follows zoomEnabled, but the on-screen zoom buttons stay hidden.
    	webView.getSettings().setDisplayZoomControls(false);
    	webView.getSettings().setSupportZoom(this.zoomEnabled);
    	webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
    	webView.getSettings().setUseWideViewPort(this.zoomEnabled);

		// Offers each download to any activity that accepts its URL and MIME type. If no such
		// activity exists, it falls back to IntentUtils.openUrl with the view's context.
		webView.setDownloadListener(new DownloadListener(){
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength){
				Intent myIntent = new Intent(Intent.ACTION_VIEW);
				myIntent.setDataAndType(Uri.parse(url), mimetype);
				try{
					startActivity(myIntent);
				} catch (ActivityNotFoundException e){
					IntentUtils.openUrl(Website735886.this.webView.getContext(), url);
				};
		}});
    	
    	// Check if a page name is passed in the intent navigation
		String pageName = "";
		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra gives null, which the check below treats the same as an empty name.
			pageName = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}
		String startUrl = null;
		if ((pageName != null) && !pageName.equals("")) {
			startUrl = "file:///android_asset/Website735886".concat(pageName);
			// A name containing a ".." part is dropped. The configured page or the saved state is
			// then used instead.
			if (!staysInAssetFolder(startUrl)) {
				startUrl = null;
			}
		}
		// Order of choice: a valid intent page first, then the configured page on a fresh start,
		// then the saved WebView state.
		if (startUrl != null) {
			webView.loadUrl(startUrl);    		
    	} else if (savedInstanceState == null) {
    		// Set the page given in strings.xml
    		webView.loadUrl(getString(R.string.Website735886_webview_content));
    	} else {
    		webView.restoreState(savedInstanceState);
    	}
	}
	
	// Returns false if the url's path contains a parent directory segment
	private static boolean staysInAssetFolder(String url) {
		// getPathSegments yields decoded segments, so an encoded ".." is still caught. Each
		// segment is split again on slashes and backslashes, so a segment like "a\..\b" also
		// yields a ".." part.
		for (String segment : Uri.parse(url).getPathSegments()) {
			for (String part : segment.split("[\\\\/]")) {
				if (part.equals("..")) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState){
	    super.onSaveInstanceState(savedInstanceState);
	    if (webView != null) {
	    	// Stores the WebView history in the same bundle that onCreate restores when no intent
	    	// page is given.
	    	webView.saveState(savedInstanceState);
	    }
	}
	
	@Override
	public void onRequestPermissionsResult (
				int requestCode, 
				String[] permissions, 
				int[] grantResults) {
		// Only request code 1 with a pending callback and origin is handled here. Any other result
		// goes to the superclass.
		if ((requestCode == 1) && (geoCallback != null) && (geoOrigin != null)) {
			boolean granted = true;
			// One denied permission denies the prompt. An empty result array, as from an
			// interrupted request, also denies it.
			if (grantResults.length > 0) {
				for (int result : grantResults) {
					if (result != PackageManager.PERMISSION_GRANTED) {
						granted = false;
						break;
					}
				}
			} else {
				// no results means the request was not granted
				granted = false;
			}
			// Passing false for the last argument stops the WebView from remembering the answer,
			// so the next prompt goes through this flow again.
			geoCallback.invoke(geoOrigin, granted, false);
			// Cleared so that a later result with code 1 is not applied to a prompt that was
			// already answered.
			geoCallback = null;
			geoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	protected final void refreshMenuItem() {
		if (refreshItem != null) {
			// An expanded action view marks a load in progress. onPageFinished collapses it.
			// Before the menu exists this does nothing.
			MenuItemCompat.expandActionView(refreshItem);
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first. Only when there is no history left does
        // the activity handle the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater menuInflater = getMenuInflater();
   		menuInflater.inflate(R.menu.webview_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);
		// A load that started before the menu existed could not expand the item then, so the state
		// is applied here.
		if (loading) {
			refreshMenuItem();
		}
    	return super.onCreateOptionsMenu(menu);
    }
    
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	int itemId = item.getItemId();
    	if (itemId == R.id.refresh) {
    		if (webView != null) {
    			// Loads currentUrl rather than calling reload(), because after an error the view
    			// shows about:blank. reload() is used only when no URL has been recorded.
    			if (this.currentUrl != null) {
    				webView.loadUrl(this.currentUrl);
    			} else {
    				webView.reload();
    			}
    		}
    		return true;
    	} else {
    		return super.onOptionsItemSelected(item);
    	}
    }
	
	@Override
	public void onPause() {
	    super.onPause();
	    // Calls the WebView's onPause by name through reflection. Any failure is swallowed, so the
	    // activity lifecycle always continues.
	    invokeWebViewMethod("onPause");
	    CookieSyncManager.getInstance().stopSync();
	    // Clearing the flag stops retry dialogs from opening on a paused screen.
	    this.resumed = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		this.resumed = true;
	}
	
	// Calls a no-argument WebView method by name, ignoring failures
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// getMethod finds only public methods, inherited ones included. A missing method
				// or a failing call is ignored.
				WebView.class.getMethod(methodName).invoke(webView);
			} catch (NoSuchMethodException ex) {
			} catch (IllegalAccessException ex) {
			} catch (InvocationTargetException ex) {
				
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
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

	class ChromeClient extends WebChromeClient {
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
		        long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
		   // Grants twice the size the page estimated: a 5 MB estimate gets a 10 MB quota.
		   quotaUpdater.updateQuota(estimatedSize * 2);
		}
		
		@Override
		public void onGeolocationPermissionsShowPrompt(String origin,
			GeolocationPermissions.Callback callback) {
			// If both permissions are already granted, the prompt is allowed at once. Otherwise
			// the callback is parked and permissions are requested, with a rationale dialog first
			// when the platform asks for one.
			if (Website735886.this.geolocationEnabled) {
				// Geolocation is enabled. Check for permissions
			    if ((ContextCompat.checkSelfPermission(Website735886.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
			            (ContextCompat.checkSelfPermission(Website735886.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
			        callback.invoke(origin, true, false);
			    } else {
			    	// Queue the request for handling once permissions are resolved
			    	geoCallback = callback;
			    	geoOrigin = origin;
			        // If a rationale should be shown, explain why the permissions are needed
			        if (ActivityCompat.shouldShowRequestPermissionRationale(Website735886.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
			            ActivityCompat.shouldShowRequestPermissionRationale(Website735886.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
			            // Show a dialog explaining the permission
			        	String message = getString(R.string.location_permission_request);
			            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			                public final void onClick(DialogInterface dialog, int which) {
			                	switch (which){
				                	case DialogInterface.BUTTON_POSITIVE :
				                		// OK starts the runtime request, and its result arrives in
				                		// onRequestPermissionsResult under code 1.
				                		ActivityCompat.requestPermissions(Website735886.this, Website735886.locationPermissions, 1);
				                		return;
				                	case DialogInterface.BUTTON_NEGATIVE :
		                                // The Cancel button and dismissing the dialog both deny
		                                // the stored origin.
		                                geoCallback.invoke(geoOrigin, false, false);
			                		break;
			                	}
			                } };
					        DialogInterface.OnCancelListener cancel = new DialogInterface.OnCancelListener() {
	                                public void onCancel(DialogInterface dialog) {
	                                        geoCallback.invoke(geoOrigin, false, false);
	                                }
					        };
			        		new AlertDialog.Builder(Website735886.this)
			        				   .setMessage(message)
			        				   .setPositiveButton(android.R.string.ok, listener)
			        				   .setNegativeButton(android.R.string.cancel, listener)
			        				   .setOnCancelListener(cancel)
			        				   .create()
			        				   .show();
			        } else {
			            // Request the permissions directly
			        	ActivityCompat.requestPermissions(Website735886.this, Website735886.locationPermissions, 1);
			        }
			    }
			} else {
				// Geolocation is not enabled. Just say no...
				callback.invoke(origin, false, false);
			}
		}

	};

    final class PageWebViewClient extends WebViewClient {
    	 
    	String lastUrl = "";
    	
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// After the render process dies, the view is detached, destroyed and set to null, and
			// the other methods check webView for null. Returning true reports the loss as
			// handled.
			if (webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			return true;
		}
    	
		private void showRetryDialog(final WebView view, final String failingUrl) {
    		if ((Website735886.this.currentUrl != null)
                 && Website735886.this.currentUrl.equals(failingUrl)) {
					// Swaps the error page for a blank one. onPageStarted does not overwrite
					// currentUrl for about:blank, so Retry reloads the failed page, and
					// onPageFinished clears the blank page from history.
					view.loadUrl("about:blank");
	        	// The dialog opens only while the activity is resumed and not finishing.
	        	if (Website735886.this.resumed && !Website735886.this.isFinishing()) {
				 // show a dialog
				AlertDialog.Builder b = new AlertDialog.Builder(Website735886.this);
				b.setTitle("No Internet connection");
				b.setMessage("Please check your connection and try again.");
				b.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (Website735886.this.currentUrl != null) {
							view.loadUrl(Website735886.this.currentUrl);
						}
					}
				});
				b.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				b.create().show();
	        	}
    		}
        }
    	
    	
		@Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
	        // "about:blank" can never be the currentUrl
	        if (!url.equals("about:blank")) {
	           Website735886.this.currentUrl = url;
	        }
	        Website735886.this.loading = true;
	        refreshMenuItem();
	    }
    	
    	@Override
    	public void onPageFinished(WebView view, String url) {
    		Website735886.this.loading = false;
	        if(refreshItem!=null){
	        	MenuItemCompat.collapseActionView(refreshItem);
	        }
	        // Flushes cookies to storage after each finished page.
	        CookieSyncManager.getInstance().sync();
    		if (url.equals("about:blank")) {
    			// Back navigation then cannot land on the blank page that replaced an error.
    			view.clearHistory();
    		}
    	}
    	
    	@Override
    	public void onLoadResource (WebView view, String url) {
    		
    	}
    	
		@Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
		      // Both error callbacks pass the failing URL to showRetryDialog.
		      showRetryDialog(view, failingUrl);
        }
    	
		@TargetApi(Build.VERSION_CODES.N)
		@Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, WebResourceError e) {
		      e.getErrorCode();
		      showRetryDialog(view, request.getUrl().toString());
        }

    	@TargetApi(11)
    	@Override
        public WebResourceResponse shouldInterceptRequest (WebView view, String url){
            return super.shouldInterceptRequest(view, url);
        }

	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    	// A null or empty URL is blocked but still recorded as lastUrl.
	    	if ((url == null) || url.equals("")) {
	    		this.lastUrl = url;
	    		return true;
	    	} else {
	    		Uri        uri = Uri.parse(url);
	    		return handleUrl(view, uri);
	    	}
	    }

		@TargetApi(Build.VERSION_CODES.N)
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
	    	Uri        uri = request.getUrl();
	    	return handleUrl(view, uri);
		}
	    
	    /**
	     * Records lastUrl before launching so that a following about:blank navigation can be
	     * redirected. Returns false on any exception and shows the toast unless message is 0.
	     */
	    private boolean launchIntent(String intentAction, Uri uri, int message) {
	    	this.lastUrl = uri.toString();
	    	try {
	    		Intent intent = new Intent(intentAction, uri);
		    	startActivity(intent);
		    	return true;
	    	} catch (Exception e) {
	    		if (message != 0) {
	    			Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	    		}
	    		return false;
	    	}
	    }

	    /**
	     * Works like launchIntent but builds the intent through IntentUtils.createIntent. The sms
	     * branch passes the scheme as packageName.
	     */
	    private boolean launchIntentForPackage(Uri uri, String packageName) {
         	this.lastUrl = uri.toString();
	    	try {
		    	Intent intent = IntentUtils.createIntent(uri, packageName);
		    	startActivity(intent);
		    	return true;
	    	} catch (Exception e) {
	    		Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
	    		return false;
	    	}
	    }
	    
	    /**
	     * Returning true keeps the WebView from loading the URL; false lets it load. Order
	     * matters: app links first, then the fixed schemes, then external handling, then the two
	     * special URLs, then normal loading.
	     */
	    private boolean handleUrl(WebView view, Uri uri) {
	    	String scheme = uri.getScheme();
	    	String originalUrl=uri.toString();
	    	if (UrlUtils.isAppLink(uri)) {
	    		if (!IntentUtils.openUri(Website735886.this, uri)) {
		    		Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
	    		}	    		
	    		this.lastUrl = uri.toString();
	    		return true;
	    	} else if ("tel".equals(scheme)) {
	    		// Returns true whatever launchIntent returns, so the WebView never tries to load a
	    		// tel link itself, even when no dialer exists.
	    		launchIntent(
	    				Intent.ACTION_DIAL, 
	    				UriConverter.convert(UrlUtils.toDialUri(uri), 5432), 
	    				R.string.dialer_not_available);
	    		return true;
	    	} else if (!Website735886.this.handleIntentsExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
	    		launchIntentForPackage(
	    				UriConverter.convert(uri, 5432), 
	    				scheme);
	    		return true;
	    	} else if ("mailto".equals(scheme)) {
	    		launchIntent(
	    				Intent.ACTION_VIEW, 
	    				UriConverter.convert(uri, 5418), 
	    				R.string.no_email_clients_configured);
	    		return true;
	    	} else if ("geo".equals(scheme)) {
	    		launchIntent(
	    				Intent.ACTION_VIEW, 
	    				UriConverter.convert(uri, 5418), 
	    				R.string.no_app_found_to_open_map_location);
	    		return true;
	    	} else if ("market".equals(scheme)) {
	    		launchIntent(
	                    Intent.ACTION_VIEW, 
	                    UriConverter.convert(uri, 5432), 
	                    R.string.no_app_found_to_open_market_link);
	    		return true;
	    	} else if ("vnd.youtube".equals(scheme)) {
	        	launchIntent(
                        Intent.ACTION_VIEW, 
                        UriConverter.convert(uri, 5383), 
                        R.string.no_app_found_to_open_url);
	        	return true;
	    	} else if (Website735886.this.handleIntentsExternally) {
			    	String convertedUrl=null;
			    	Uri convertedUri=null;
			      try {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						/* 
						 * Pass the url on to this webView
						 */
						this.lastUrl = originalUrl;
						return false;
					} else {
						convertedUri=UriConverter.toExternalUri(uri);
						convertedUrl=convertedUri.toString();
						try {
							/* Try to open in web browser, media player, or other app
							 * Show toast if appropriate app not found.
							 */
							IntentUtils.openUrl(view.getContext(), convertedUrl);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
						}
						this.lastUrl = convertedUrl;
						return true;
					}
	            } catch (Exception e){
	            	// The toast names the best-known URL: the original if it belonged in the view,
	            	// the converted one if conversion succeeded, and otherwise the original.
	            	if (UrlUtils.shouldLoadInWebView(uri)) {
			    		Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
	            		this.lastUrl = originalUrl;
	            	}
	            	else if (convertedUri != null) {	
			    		Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,UrlUtils.getDisplayUrl(convertedUri)), Toast.LENGTH_SHORT).show();
	            		this.lastUrl = convertedUrl;
	            	}
	            	else {
	            		Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
	            		
	            		this.lastUrl = originalUrl;
	            	}
	            }

	    		return true;
	    	} else if ("file:///android_asset/webkit/".equals(originalUrl)) {
	    		return false;
	    	} else if ("about:blank".equalsIgnoreCase(originalUrl)) {
	       	  	Uri          lastUri = Uri.parse(this.lastUrl);
	    		String       previousScheme = null;
	    		boolean      redirect = false;

	   	  		if (lastUri != null) {
	   	  			previousScheme = lastUri.getScheme();
	   	  			// schemes that are handled outside of the web view
	   	  			redirect = "mivorio".equals(previousScheme)
	   	  					|| "tel".equals(previousScheme)
	   	  					|| "mailto".equals(previousScheme)
	   	  					|| "geo".equals(previousScheme)
	   	  					|| "market".equals(previousScheme)
	   	  					|| "vnd.youtube".equals(previousScheme)
	   	  					|| "sms".equals(previousScheme)
	   	  					|| "smsto".equals(previousScheme);
	   	  		}
	   	  		if (redirect) {
	   	  			this.handleUrl(view, lastUri);
	   	  		} else {
	   	  			view.loadUrl(this.lastUrl);
	   	  		}
	   	  		return true;
	    	} else {
	       	  	// Every other URL loads normally in the view and is recorded as lastUrl.
	       	  	this.lastUrl = originalUrl;
				return false;
	    	}
     }
	    
    }
}
