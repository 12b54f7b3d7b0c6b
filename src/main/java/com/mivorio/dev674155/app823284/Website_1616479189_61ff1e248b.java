/*
 * Hosts one WebView that shows one of three things: an asset page named by an intent extra, a
 * restored session, or a URL from a string resource. A page client sends each link either back
 * into the WebView or out to another app by its scheme, and a chrome client turns web geolocation
 * prompts into Android runtime location requests. currentUrl is set when a page starts and is
 * reused by refresh and the offline Retry button. geoCallback and geoOrigin hold a pending
 * location answer until onRequestPermissionsResult or the rationale dialog replies. Lifecycle
 * callbacks pause and resume the WebView and cookie syncing.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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

public class Website_1616479189_61ff1e248b extends MivorioActivity {
    /**
     * Fine and coarse location are always requested together with request code 1, which
     * onRequestPermissionsResult checks before answering a pending prompt.
     */
    private static String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
    private static MivorioActivity.ParentChecker helper = new MivorioActivity.ParentChecker();
	
	WebView webView;
	private String currentUrl;
	MenuItem refreshItem;
	int initialIndex = -1;
	private int pendingIndex = -1;
	private boolean resumed;
	/**
	 * These flags are private and assigned only here, so they fix behaviour: fallback routing is
	 * off, geolocation prompts are denied at once, and zoom is on.
	 */
	private boolean fallbackEnabled = false;
	private boolean loading = false;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Pending web geolocation answer; filled when a prompt has to wait for the user, and cleared
	 * once onRequestPermissionsResult replies.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
    
	@Override
	protected boolean isParentReachable() {
		// Delegates to the shared static helper with a fixed key.
		return helper.isReachable(this, "material"); 
	}
    
	@Override
	protected boolean isDetailActivity() { return false; }
	
	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	protected boolean getHandleCustomWindowColor() { return false; }
	
	@Override
	protected boolean isToolbarEnabled() { return true; }
	
	@Override
	protected String getActivityTypeForAnalytics() { return "Website"; }
	
	@Override
	protected String getActivityTitleForAnalytics() { return getString(R.string.Website_1616479189_61ff1e248b_activity_title); }
    
    @Override
    protected void setContentView() {
        // The layout must contain the view with id webView1 that onCreate looks up.
        setContentView(R.layout.webview_main);
    }
     
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        
        setToolbarTitle(R.string.Website_1616479189_61ff1e248b_activity_title);

        // CookieSyncManager.getInstance is called later in onPause, onResume and onPageFinished,
        // so the instance has to be created here before any of them run.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);

        webView.setWebChromeClient(new ChromeClient());
		
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		
        webView.setWebViewClient(new PageViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The database directory is built from the package name under the app's private data
        // folder.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);

		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Mixed content mode 2 and third-party cookies are applied only on API 21 and above.
		if (Build.VERSION.SDK_INT >= 21) { // Android 5.0
			webView.getSettings().setMixedContentMode(2); // MIXED_CONTENT_COMPATIBILITY_MODE
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT > 7) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON); // deprecated
		}
		
		// zoomEnabled drives all four zoom and viewport settings, while on-screen zoom buttons
		// stay hidden so pinch zoom works without them.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Hide zoom buttons
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new DownloadListener() {
        	// The download is handed to any app that views this URL and MIME type; if none exists,
        	// IntentUtils.openUrl gets the bare URL instead.
        	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimeType);
				try {
					startActivity(i);
				} 
				catch (ActivityNotFoundException e) { 
					IntentUtils.openUrl(webView.getContext(), url); 
				}
			}
		});
        
        String page = "";
        // getStringExtra can return null, which the check below handles along with an empty value.
        Intent data = getIntent();
        if (data != null) {
        	page = data.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        if (page != null && !page.equals("") && staysInAssetFolder(page)) {
        	String navigateTo = "file:///android_asset/Website_1616479189_61ff1e248b" + page;
        	webView.loadUrl(navigateTo);
        }
        else if (savedInstanceState != null) {
        	webView.restoreState(savedInstanceState);
        }
        else {
        	webView.loadUrl(getString(R.string.Website_1616479189_61ff1e248b_webview_content));
        }
    }
    
    // Returns false if the page path climbs out of the asset folder
    private static boolean staysInAssetFolder(String page) {
    	// Decoding first makes "%2e%2e" count as "..". Splitting on /, \, ? and # means
    	// "/a/%2e%2e/b" yields segment ".." and returns false, while "/a..b/" passes because its
    	// segment is "a..b".
    	String path = Uri.decode(page);
    	for (String segment : path.split("[/\\\\?#]")) {
    		if (segment.trim().equals("..")) {
    			return false;
    		}
    	}
    	return true;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	// webView can be null here after onRenderProcessGone destroyed it.
    	if (webView != null) {
    		webView.saveState(outState);
    	}
    }
    
	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 1 with a pending prompt is answered here; anything else goes to the
		// parent class.
		if (requestCode != 1 || geoCallback == null || geoOrigin == null) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}
		boolean granted = false;
		// An empty result array, as when the request is interrupted, counts as denied, and a
		// single denied entry of the two permissions also denies.
		if (grantResults.length > 0) {
			granted = true;
			for (int i : grantResults) {
				if (i != PackageManager.PERMISSION_GRANTED) {
					granted = false;
					break;
				}
			}
		}
		// retain is false, so the page is asked again next time; clearing the pair lets the next
		// prompt start fresh.
		geoCallback.invoke(geoOrigin, granted, false);
		geoCallback = null;
		geoOrigin = null;
    }
	
	/**
	 * refreshItem stays null until the options menu is built, so onCreateOptionsMenu calls this
	 * again if a load is already running.
	 */
	protected final void showRefreshing() {
		if (refreshItem != null) {
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
		}
	}	
	
	final class ChromeClient extends WebChromeClient
    {
		@Override
	    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) { 
	        // Each time the quota is exceeded it is set to twice the estimate, for example 10 MB
	        // for an estimated 5 MB.
	        quotaUpdater.updateQuota(estimatedSize * 2); 
	    }
		
		@Override
		public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {			 
			if (!geolocationEnabled) {
				// Geolocation has been disabled
				callback.invoke(origin, false, false);
				return;
			}
			// Check if the runtime permissions are already granted
			if (android.support.v4.content.ContextCompat.checkSelfPermission(Website_1616479189_61ff1e248b.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && 
					android.support.v4.content.ContextCompat.checkSelfPermission(Website_1616479189_61ff1e248b.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				// With both permissions already held, the origin is allowed at once without a
				// request.
				callback.invoke(origin, true, false);
				return;
			}
			// Wait for on request permissions result before invoking the callback
			geoCallback = callback;
			geoOrigin = origin;
			// Check whether an explanation should be shown before requesting the permissions
			if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1616479189_61ff1e248b.this, Manifest.permission.ACCESS_FINE_LOCATION) || 
					ActivityCompat.shouldShowRequestPermissionRationale(Website_1616479189_61ff1e248b.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
				// Explain the situation to the user, then request
				final String message = getString(R.string.location_permission_request);
				final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(DialogInterface dialog, int which) {
						// OK starts the same permission request as the plain path below, and
						// Cancel denies the origin; other button values do nothing.
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								// Request the permission
				                ActivityCompat.requestPermissions(Website_1616479189_61ff1e248b.this, locationPermissions, 1);
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								// Cancel request
								geoCallback.invoke(geoOrigin, false, false);
								break;
						}
					}
				};
				final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
					@Override
					public final void onCancel(DialogInterface dialog) {
						// Dismissing the dialog with Back or a tap outside also denies the origin.
						geoCallback.invoke(geoOrigin, false, false);		
					}
				};
				// Both buttons share one listener, which tells them apart by the which value.
				new android.support.v7.app.AlertDialog.Builder(Website_1616479189_61ff1e248b.this)
			        .setMessage(message)
			        .setPositiveButton(android.R.string.ok, listener)
			        .setNegativeButton(android.R.string.cancel, listener)
			        .setOnCancelListener(cancelListener)
			        .create().show();
			}
			else {
				// Request the permission
                ActivityCompat.requestPermissions(Website_1616479189_61ff1e248b.this, locationPermissions, 1);
			}
		}
	}
	
    final class PageViewClient extends WebViewClient
    {
        /**
         * Last URL routed by handleUrl, or the null or empty URL that was blocked; an about:blank
         * navigation replays it.
         */
        String lastUrl = "";
        
        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) { 
            // Removing and destroying the dead WebView and nulling the field makes the back key,
            // refresh, saveState and invokeWebView skip it. Returning true tells the system the
            // app handled the crash, so the process is not killed.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true; 
        }
        
        private final void showOfflineDialog(final WebView view, String url) {
        	// Errors for any URL other than the current page, such as a failing image, return here
        	// without a dialog.
        	if (currentUrl == null || !currentUrl.equals(url)) {
        		// Don't show dialog when the user has navigated to another page
        		return;
        	}
        	// Clear the current content
        	view.loadUrl("about:blank");
        	// No dialog is shown while the activity is paused or finishing, since it has no window
        	// to show one on.
        	if (!resumed || isFinishing()) {
        		return;
        	}
            android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(Website_1616479189_61ff1e248b.this);
            dialogBuilder.setTitle("No Internet connection");
            dialogBuilder.setMessage("Please check your connection and try again.");
            dialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
            {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
		            if (currentUrl != null) {
		                view.loadUrl(currentUrl);
		            }
                }
            });
            dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
            {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialogBuilder.create().show();
        }
        
        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        	// about:blank is excluded so refresh and Retry keep pointing at the real page.
        	if (!url.equals("about:blank")) {
	            currentUrl = url;
	        }
        	// onCreateOptionsMenu reads this flag to start the refresh indicator if the menu
        	// appears mid-load.
        	loading = true;
            showRefreshing();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            loading = false;
			if (refreshItem != null) {
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			}
    
            // Flushes cookies set by the finished page to storage.
            CookieSyncManager.getInstance().sync();
            
            // Keep about:blank out of the back history
            if (url.equals("about:blank")) {
                // clearHistory drops the whole back/forward list, not only the blank entry, so
                // canGoBack in onKeyDown reports no history after this.
                view.clearHistory();
            }
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Both error overloads hand the failing URL to showOfflineDialog, which compares it
            // with currentUrl.
            showOfflineDialog(view, failingUrl);
        }
        
        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public final void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
        	error.getErrorCode();
            showOfflineDialog(view, request.getUrl().toString());
        }
        
        @Override
        public final void onLoadResource(WebView view, String url) {}
        
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        @SuppressWarnings("deprecation")
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A non-empty URL goes to handleUrl; a null or empty one is recorded in lastUrl and
			// cancelled by returning true.
			if (url != null && !url.equals("")) {
            	return handleUrl(view, Uri.parse(url));
            }
            else {
            	lastUrl = url;
            	return true;
            }
        }
        
        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload uses the same router as the string-based one.
            return handleUrl(view, request.getUrl()); 
        }
        
        private final boolean launchIntentWithCode(String action, Uri uri, int errorStringRes) {
            // lastUrl is recorded before the launch, so a later about:blank replays this URL even
            // if no app could open it.
            lastUrl = uri.toString();
        	try {
	            Intent intent = new Intent(action, uri);
		        startActivity(intent);
        	}
        	catch (Exception ex) {
	            // A resource id of 0 means fail silently; callers in handleUrl ignore the returned
	            // flag and always report the URL as handled.
	            if (errorStringRes != 0) {
	                Toast.makeText(getApplicationContext(), errorStringRes, Toast.LENGTH_SHORT).show();
	            }
        		return false;
        	}
            return true;
        }
        
        private final boolean launchUriIntent(Uri uri, String scheme) {
            lastUrl = uri.toString();
        	try {
            	// The intent is built by IntentUtils from the URI and its scheme, and any failure
            	// while building or starting it shows the generic no-app message.
            	Intent intent = IntentUtils.createIntent(uri, scheme);
            	startActivity(intent);
        	}
        	catch (Exception ex) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
        		return false;
        	}
            return true;
        }
        
		/**
		 * Returns true when the URL is dealt with outside the WebView, so the WebView must not
		 * load it, and false to let it load. Checks run in order: app links, then fixed schemes,
		 * the fallback branch, the webkit asset URL, about:blank replay, and finally a plain load.
		 */
		private final boolean handleUrl(WebView view, Uri uri) {
	        Context context = view.getContext();
            String scheme = uri.getScheme();
            String url = uri.toString();
            
			if (UrlUtils.isAppLink(uri)) {
		        // The open result only decides whether a toast appears; the WebView never loads an
		        // app link.
		        if (!IntentUtils.openUri(Website_1616479189_61ff1e248b.this, uri)) {
            		Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, 
            				UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
              	}
            	lastUrl = uri.toString();
                return true;
			}
			else if ("tel".equals(scheme)) {
            	// ACTION_DIAL opens the dialer with the number filled in and does not place the
            	// call.
            	uri = UrlUtils.toDialUri(uri);
	            launchIntentWithCode(Intent.ACTION_DIAL, UriConverter.convert(uri, 5432), R.string.dialer_not_available);
	            return true;
	        }
            else if (!fallbackEnabled && ("sms".equals(scheme) || "smsto".equals(scheme))) {
            	launchUriIntent(UriConverter.convert(uri, 5432), scheme);
            	return true;
	        }
            else if ("mailto".equals(scheme)) {	        	
	            launchIntentWithCode(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
	            return true;
	        }
            else if ("geo".equals(scheme)) {
	            launchIntentWithCode(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
	            return true;
	        }
            else if ("market".equals(scheme)) {
	        	launchIntentWithCode(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
	        	return true;
	        }
            else if ("vnd.youtube".equals(scheme)) {
            	launchIntentWithCode(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
            	return true;
            }
			else if (fallbackEnabled) {
				String uriString = null;
                Uri userFriendlyUri = null;
                try {
                    // URLs fit for the WebView load inline; other URLs are converted to an
                    // external form and opened by another app.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                		lastUrl = url;
                		return false;
            		}
                	userFriendlyUri = UriConverter.toExternalUri(uri);
                	uriString = userFriendlyUri.toString();
                	try {
	                    IntentUtils.openUrl(context, uriString);
                	}
                	catch (ActivityNotFoundException arex) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                	}
                    lastUrl = uriString;
                    return true;
                }
                catch (Exception ex) {
                    // The toast names the best URL reached so far: the original for inline URLs,
                    // the converted form if conversion succeeded, and the original otherwise.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();	
                    	lastUrl = url;
                    }
                    else if (userFriendlyUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(userFriendlyUri)), Toast.LENGTH_SHORT).show();	
                    	lastUrl = uriString;
                    }
                    else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    }
                    return true;
                }
			}
			else if ("file:///android_asset/webkit/".equals(url)) {
				// Let the WebView load this URL itself
				return false;
			}
			else if ("about:blank".equalsIgnoreCase(url)) {
				// If lastUrl was "tel:123", its scheme is in the list, so the dialer is opened
				// again; an http URL would be loaded into the WebView instead.
				Uri lastUri = Uri.parse(lastUrl);
				boolean dontLoadLast = false;
				if (lastUri != null) {
					final String scheme2 = lastUri.getScheme();
					dontLoadLast = ("mivorio".equals(scheme2) || "tel".equals(scheme2) || "mailto".equals(scheme2) || "geo".equals(scheme2) || 
							"market".equals(scheme2) || "vnd.youtube".equals(scheme2) || "sms".equals(scheme2) || "smsto".equals(scheme2));
				}
				if (dontLoadLast) {
					// Handle the previous special-scheme URL again instead of loading it
					handleUrl(view, lastUri);
				}
				else {
					// Reload the previous url
					view.loadUrl(lastUrl);
				}
				return true;
			}
			// Any other URL is recorded and loaded by the WebView itself.
			lastUrl = url;
            return false;
        }
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the WebView history first and reaches the activity's own handling only when
		// no history remains or the WebView was destroyed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
   	@Override
	public void onStart() {
		// Forwards to the parent class only.
		super.onStart();
	}
	
   	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.webview_options_menu, menu);
	
		// The item is kept so page callbacks can expand and collapse its action view.
		refreshItem = menu.findItem(R.id.refresh);
		if (loading) {
			// If we're already loading when we show the options menu then show refreshing
			showRefreshing();
		}

	    return super.onCreateOptionsMenu(menu);
    }
    
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				// Reloading currentUrl rather than calling reload brings back the real page after
				// the offline dialog blanked the view.
				if (currentUrl != null) {
					webView.loadUrl(currentUrl); 
				}
				else {
					webView.reload();
				}
			}
        	return true;
        }
        return super.onOptionsItemSelected(item);
    }
	
	@Override
	public void onPause() {
		super.onPause();
        // The WebView's onPause is called by name through invokeWebView, and resumed turns false
        // so showOfflineDialog shows no dialog while paused.
        invokeWebView("onPause");
        CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}
	
   	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
 	@Override
	public void onResume() {
		super.onResume();
        // Mirrors onPause: resumes the WebView and cookie sync, and lets offline dialogs appear
        // again.
        invokeWebView("onResume");
        CookieSyncManager.getInstance().startSync();
		resumed = true;
	}
    
    @Override
	public void onBackPressed() {
		super.onBackPressed();
	}
    
   	@Override
	public void onDelayedAdLoad() {
		// Forwards to the parent class only.
		super.onDelayedAdLoad();
	}
	
	// Calls a no-argument WebView method by name, ignoring failures
	private void invokeWebView(String methodName) {
		if (webView != null) {
			try {
				// getMethod finds public methods, inherited ones included; if the method is
				// missing or the call fails, the exception is caught and nothing happens.
				WebView.class.getMethod(methodName).invoke(webView);
	        } catch (NoSuchMethodException e) {
	        } catch (IllegalAccessException e) {
	        } catch (InvocationTargetException e) {
	        }
        }	
	}
}
