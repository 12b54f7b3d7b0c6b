/*
 * Shows one web page in a WebView inside the shared activity base. onCreate configures JavaScript,
 * storage, cookies, zoom and downloads, then loads one of three things: an asset page named by the
 * launch intent, the restored history, or a default address from resources. AppWebViewClient
 * tracks the current and pending URLs, replaces failed main-page loads with a blank page and a
 * retry dialog, and sends non-web schemes to other apps through intents. AppWebChromeClient
 * answers storage-quota and geolocation prompts, holding the geolocation callback in fields until
 * onRequestPermissionsResult brings the runtime-permission answer.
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
import java.lang.reflect.Method;

/** 
 * Activity that shows a website in a WebView.
 */
public class Website_1607144979_ec6369b293 extends MivorioActivity {
	/**
	 * Address of the last page the WebView started loading, never about:blank; the retry dialog
	 * and the refresh item both reload it.
	 */
	private String currentUrl;

	private int savedState = -1;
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
	protected String getActivityTypeForAnalytics() {
		return "Website";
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
		return getString(R.string.Website_1607144979_ec6369b293_activity_title);
	}
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}
	
	int pendingRequest = -1;
	/**
	 * When true, sms links and ordinary links skip their in-place handling in handleUrlScheme and
	 * go through the external-opening branch instead.
	 */
	private boolean externalHandling = false;
	
	/**
	 * True between onPageStarted and onPageFinished, so a menu created mid-load can still show the
	 * loading indicator.
	 */
	private boolean loading = false;
	/**
	 * Gates both the WebView geolocation setting and every location prompt; while false, pages are
	 * refused location without asking the user.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Set to null after the render process dies, so the lifecycle, menu and key handlers check it
	 * before use.
	 */
	WebView webView;

	@Override
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	public void onCreate(Bundle savedInstanceState) { 
	    super.onCreate(savedInstanceState); 
	    setToolbarTitle(R.string.Website_1607144979_ec6369b293_activity_title);
	    
		// Has to run before the CookieSyncManager.getInstance calls in onPageFinished, onResume
		// and onPause, which throw IllegalStateException without it.
		CookieSyncManager.createInstance(this);
	    
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new AppWebChromeClient());
		if (geolocationEnabled) webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new AppWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		
		webView.getSettings().setDatabaseEnabled(true);
		// Points WebView database storage at the app's private databases directory, built from the
		// package name.
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		
		webView.getSettings().setDomStorageEnabled(true);
		
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Both calls exist only from API 21; compatibility mode lets an https page load some http
		// content, and third-party cookies are accepted for this WebView.
		if (Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);			
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		
		if (Build.VERSION.SDK_INT > 7) { 
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		// Built-in zoom follows zoomEnabled while the on-screen zoom buttons stay hidden, so
		// zooming is by pinch only.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
			
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
        // Hands each download to another app as a view intent carrying the URL and MIME type.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, final String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
            		startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                	// No app handles that MIME type, so the bare URL is opened instead.
                	IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

    
		String navigationUrl = "";
		Intent navigationIntent = getIntent();
		if (navigationIntent != null) {
			navigationUrl = navigationIntent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}
		
		// An explicit page in the intent takes priority; saved history is restored only when no
		// page was given, and the resource default is used only on a fresh start.
		if (navigationUrl == null || navigationUrl.equals("")) {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Website_1607144979_ec6369b293_webview_content));
			}
		} else {
			// The extra is appended directly to the asset folder prefix, so an extra of
			// "/index.html" loads index.html from that folder.
			navigationUrl = "file:///android_asset/Website_1607144979_ec6369b293" + navigationUrl;
			webView.loadUrl(navigationUrl);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
	  super.onSaveInstanceState(savedInstanceState);
	  // Stores the WebView back/forward list that onCreate restores when no navigation page is
	  // passed.
	  if (webView != null) webView.saveState(savedInstanceState);
	}
	
	/*
	 * Webview GPS functions
	 */

	private static String [] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
	/**
	 * A pending geolocation prompt kept between the permission request and its result; both fields
	 * are set together and cleared after answering.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
	                                       String[] permissions, int[] grantResults) {
		
	    switch (requestCode) {
	        // Request code 1 is the code both requestPermissions calls in AppWebChromeClient use.
	        case 1: {
	    		if (geoCallback != null && geoOrigin != null) {
                	// Granted only if the array is non-empty and every entry is granted: [GRANTED,
                	// DENIED] gives false, and an empty array from a cancelled request also gives
                	// false.
                	boolean granted = grantResults.length > 0;
                	if (grantResults.length > 0) {
	                	for (int googleResult : grantResults) {
	                		if (googleResult != PackageManager.PERMISSION_GRANTED) {
	                			granted = false;
	                			break;
	                		}
	                	}
	                }
	    			// Passing false for retain means the WebView does not remember the answer, so
	    			// a later prompt from the same origin comes back here.
	    			this.geoCallback.invoke(geoOrigin, granted, false);
	    			this.geoCallback = null;
	    			this.geoOrigin = null;
	        	} else {
	        		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	        	}
	        } break;
	        default:
	           super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    }
	}
	
	// Handles database quota requests and geolocation permission prompts
	final class AppWebChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size, so a 5 MB estimate yields a 10 MB quota.
			quotaUpdater.updateQuota(2 * estimatedSize);
		}
		
		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			// Deny requests if geolocation is disabled
			if (!geolocationEnabled) {
				callback.invoke(origin, false, false);
				return;
			}
			
			// Both location permissions are already held, so the origin is allowed at once without
			// touching the stored callback.
			if (ContextCompat.checkSelfPermission(Website_1607144979_ec6369b293.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            		ContextCompat.checkSelfPermission(Website_1607144979_ec6369b293.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {	
				// Permissions are already set
				callback.invoke(origin, true, false);
				return;
			}
			
			// Save callback and origin
			geoCallback = callback;
			geoOrigin = origin;
			
			// When the system advises an explanation, a dialog is shown first, and only its
			// positive button sends the request. Otherwise the permissions are requested directly.
			if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1607144979_ec6369b293.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
					ActivityCompat.shouldShowRequestPermissionRationale(Website_1607144979_ec6369b293.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
		        // Show an explanation to the user *asynchronously*, if required
				String message = getString(R.string.location_permission_request);
		        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) {
			            switch (which){
			                case DialogInterface.BUTTON_POSITIVE:
			            		ActivityCompat.requestPermissions(Website_1607144979_ec6369b293.this,
			            				locationPermissions, 1);
			                break;

			                // Choosing cancel, or dismissing the dialog through onCancel below,
			                // refuses the origin without asking the system.
			                case DialogInterface.BUTTON_NEGATIVE:
			                	// Return permission not granted
			                	geoCallback.invoke(geoOrigin, false, false);
			                break;
			            }
			        }
			    };

				new android.support.v7.app.AlertDialog.Builder(Website_1607144979_ec6369b293.this)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, listener)
				.setNegativeButton(android.R.string.cancel, listener)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Return permission not granted
	                	geoCallback.invoke(geoOrigin, false, false);
					}
				}).create().show();
				
		    } else {
                // No explanation needed, we can request the permission.
            	ActivityCompat.requestPermissions(Website_1607144979_ec6369b293.this,
		                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, 
            			Manifest.permission.ACCESS_COARSE_LOCATION},
		                1);
		    }
		}
	}

	
	// Handles page loading, load errors and non-web URL schemes
	final class AppWebViewClient extends WebViewClient {
		/**
		 * Removes the dead WebView from its parent and destroys it, leaving the activity without a
		 * page view.
		 */
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
	        if (webView != null) 
	        {
	        	((ViewGroup) webView.getParent()).removeView(webView);
	        	webView.destroy();
	        	webView = null;	        	
	        }
	        
	        // Returning true tells the system the app handled the lost renderer, so the app
	        // process is not killed.
	        return true;
	    }
				
		/**
		 * Last navigation target passed on to another app or to the WebView; a later about:blank
		 * navigation replays it.
		 */
		String pendingUrl = "";

		private void showRetryDialog(final WebView view, String url) {
			// Reacts only when the failing URL is the current page, which filters out errors from
			// subresources. The blank load hides the error page, and onPageStarted does not record
			// it.
			if (currentUrl != null && currentUrl.equals(url)) {
				view.loadUrl("about:blank");
				// The dialog is shown only while the activity is in the foreground and not
				// finishing; the blank page is loaded either way.
				if (resumed && !isFinishing()) {
		    		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1607144979_ec6369b293.this);
		    		builder.setTitle("No Internet connection");
		    		builder.setMessage("Please check your connection and try again.");
		    		builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int which) {
		    				// Retry reloads the recorded page, not the blank page now shown.
		    				if (currentUrl != null)
		    					view.loadUrl(currentUrl);
		    			}
		    		});
		    		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    		    public void onClick(DialogInterface dialog, int id) {
		    		           dialog.dismiss();
		    		    }
		    		});
		    		builder.create().show();
				}
			}
		}
	
		public void onLoadResource(WebView view, final String url) {
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {  
			// about:blank is skipped so currentUrl keeps pointing at the real page after an error.
			if (!url.equals("about:blank")) currentUrl = url;
			loading = true;
			showLoadingIndicator();
		}
 		
		@Override
		public void onPageFinished(WebView view, String url) {  
			loading = false;
			if(refreshItem != null) {
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			}
			// Flushes cookies from memory to persistent storage after each page.
			CookieSyncManager.getInstance().sync();
			// Once the blank error page has finished, the back history is dropped so the back key
			// cannot step onto it.
			if (url.equals("about:blank"))
				view.clearHistory();
		}
		
	    @Override
	    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	    	showRetryDialog(view, failingUrl);
	    }
		
	    @TargetApi(Build.VERSION_CODES.N)	    
	    @Override
	    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
	    	// This overload also fires for subresources; showRetryDialog's currentUrl check
	    	// ignores those.
	    	showRetryDialog(view, request.getUrl().toString());
	    }
	    
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
	
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Null or empty targets are consumed so the WebView loads nothing.
			if(url == null || url.equals("")) {
				pendingUrl = url;
				return true;
			}
			return handleUrlScheme(view, Uri.parse(url));
		}
		
		@TargetApi(Build.VERSION_CODES.N)		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrlScheme(view, request.getUrl());
		}
		
		/**
		 * Records the URI as pending and starts the intent. Any failure shows the toast (skipped
		 * when messageId is 0) and returns false.
		 */
		private boolean launchIntentWithFallback(String action, Uri uri, int messageId) {
			pendingUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
			} catch (Exception e) {
				if (messageId != 0)
					Toast.makeText(getApplicationContext(), messageId, Toast.LENGTH_SHORT).show();
				return false;
			}
			
			return true;
		}
		
		private boolean launchUriIntent(Uri uri, String scheme) {
			pendingUrl = uri.toString();
			try {
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
			} catch (Exception e) {
				// Unlike launchIntentWithFallback, this always shows the generic no-app toast on
				// failure.
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
			
			return true;
		}

		/**
		 * Returns true when the app has dealt with the URI and the WebView must not load it, and
		 * false to let the WebView load it. App links are checked first, then the listed schemes,
		 * then the two fallback branches.
		 */
		private boolean handleUrlScheme(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();
						
			if (UrlUtils.isAppLink(uri)) {				
				if (!IntentUtils.openUri(Website_1607144979_ec6369b293.this, uri)) {
					// The app link is consumed even when opening fails; only a toast reports the
					// failure.
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				pendingUrl = uri.toString();
				return true;
			}
			
			// Each scheme handler returns true no matter what the launcher returns, so the WebView
			// never loads these schemes itself.
			if ("tel".equals(scheme)) { launchIntentWithFallback(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.getPhoneNumber(uri), 5432), R.string.dialer_not_available); return true; }
			else if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) { launchUriIntent(UriConverter.convert(uri, 5432), scheme); return true; }
			else if ("mailto".equals(scheme)) { launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured); return true; }
			else if ("geo".equals(scheme)) { launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location); return true; }
			else if ("market".equals(scheme)) { launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link); return true; }
			else if ("vnd.youtube".equals(scheme)) { launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url); return true; } 						
			else {
				if (externalHandling) {			
					Uri browseUri = null;	
					try {
						// Links that UrlUtils keeps in the WebView load in place; everything else
						// is converted and opened externally.
						if (UrlUtils.shouldLoadInWebView(uri)) {
							pendingUrl = url;
							return false;
						}
						
						browseUri = UriConverter.toExternalUri(uri);
						url = browseUri.toString();
						
						try { IntentUtils.openUrl(view.getContext(), url); }
						catch (ActivityNotFoundException e) {
							Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
						}
						
						pendingUrl = url;
					} catch (Exception ex) {
						// The toast names the most specific address available: the original URI if
						// it belongs in the WebView, otherwise the converted URI once it exists,
						// otherwise the original.
						if (UrlUtils.shouldLoadInWebView(uri)) {
							Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
							pendingUrl = url;
						} else if (browseUri != null) {
							Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(browseUri)), Toast.LENGTH_SHORT).show();
							pendingUrl = url;
						} else {
							Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
							pendingUrl = url;
						}
					} 
					return true;
				} else {
					// This asset URL is always left to the WebView.
					if ("file:///android_asset/webkit/".equals(url)) return false;
					// about:blank replays the pending target: if pendingUrl holds an https page,
					// that page loads instead. Pending targets with the listed schemes go back
					// through this method.
					if ("about:blank".equalsIgnoreCase(url)) {
						uri = Uri.parse(pendingUrl);
						String urlScheme = uri != null ? uri.getScheme() : null;
						if ("mivorio".equals(urlScheme) || "tel".equals(urlScheme) || "mailto".equals(urlScheme) || "geo".equals(urlScheme)
								|| "market".equals(urlScheme) || "vnd.youtube".equals(urlScheme) || "sms".equals(urlScheme) || "smsto".equals(urlScheme)) 
							handleUrlScheme(view, uri);
						else view.loadUrl(pendingUrl);
						
						return true;
					}
					
					// Ordinary links load in place and become the pending target.
					pendingUrl = url;
					return false;
				}
			}
		}
	}
		
	@Override
	public void onDelayedAdLoad() { 
		super.onDelayedAdLoad();		
	}

	/**
	 * Refresh menu item whose action view is expanded while a page loads and collapsed when it
	 * finishes.
	 */
	MenuItem refreshItem;
		 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);
		// The menu can be built after a load has already started, so the indicator is restored
		// here.
		if (loading) showLoadingIndicator();

		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.refresh:
			 if (webView != null) {
				// Reloading currentUrl rather than calling reload() returns to the real page after
				// an error left about:blank showing.
				if (currentUrl != null) webView.loadUrl(currentUrl);
				else webView.reload();
			 }
		     return true;
		default:
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() { 
		super.onPause(); 
		
		// Pauses the WebView, then stops cookie syncing. Clearing resumed keeps showRetryDialog
		// from opening dialogs while the activity is in the background.
		callWebViewMethod("onPause");

		CookieSyncManager.getInstance().stopSync();
		
		resumed = false;
	}
	
	@Override
	public void onStop() { 
		super.onStop();
	}
	
	/**
	 * Does nothing until onCreateOptionsMenu has found the refresh item.
	 */
	protected final void showLoadingIndicator() {  
		if(refreshItem != null) {
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
		} 
	}
	
	@Override
	public void onDestroy() { 
		super.onDestroy(); 
	}
	
	@Override
	public void onBackPressed() {		
		super.onBackPressed();		
	}
	
	private boolean resumed;
	
	@Override
	public void onResume() { 
		super.onResume(); 
		
		// Mirrors onPause: resumes the WebView and cookie syncing, and re-enables the retry
		// dialog.
		callWebViewMethod("onResume");

		CookieSyncManager.getInstance().startSync();
		
		resumed = true;
	}
		
	// Invokes a no-argument WebView method by name, ignoring any failure
	private void callWebViewMethod(String name) {
		if (webView != null) {	
			Method mtd;
			try {
				// Looks up a public no-argument WebView method by name at run time and calls it on
				// the current view; onPause and onResume rely on this.
				mtd = WebView.class.getMethod(name);
				mtd.invoke(webView);
			} catch (NoSuchMethodException e) {
				//pass
			} catch (IllegalAccessException e) {
				//pass
			} catch (InvocationTargetException e) {
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back steps through WebView history first; the default back handling runs only when there
	    // is no history or the view has been destroyed.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    
	    return super.onKeyDown(keyCode, event);
	}
}
