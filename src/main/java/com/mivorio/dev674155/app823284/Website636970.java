/*
 * Shows web content in a WebView and decides, link by link, whether a URL loads in place or is
 * handed to another app through an intent. onCreate configures the WebView and loads one of three
 * things: a bundled asset page named by an intent extra, saved state, or a default URL from
 * resources. AppWebViewClient tracks the current page in currentUrl and the loading flag, which
 * the refresh menu item and the error dialog also read. AppWebChromeClient answers geolocation
 * prompts and may ask for runtime location permission. It parks the page's callback in two fields
 * until onRequestPermissionsResult answers it.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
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

public class Website636970 extends MivorioActivity {
	
	/**
	 * Both permissions are requested together, and onRequestPermissionsResult grants the page
	 * access only if every entry in the result is granted.
	 */
	private static String[] locationPermissions = {
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION
	};

    /**
     * onRequestPermissionsResult matches this code to tell the location request apart from
     * requests it passes on to super.
     */
    private static final int location_permission_grant_request_code = 1;
	
	// provides "parent activity" functionality
	private static ParentChecker reachabilityChecker = new ParentChecker();
	
	int selectedIndex = -1;
	private int savedIndex = -1;
		
	WebView webView;
	MenuItem refreshItem;
	
	/**
	 * The last non-blank URL whose load started. Refresh reloads it, and handleLoadError compares
	 * it with the failing URL to tell a main-page failure from a subresource failure.
	 */
	private String currentUrl;
	/**
	 * When true, sms and smsto links skip their own branch in handleUrlScheme, and every link not
	 * caught earlier goes through the external-handler branch.
	 */
	private boolean useExternalHandler = false;
	/**
	 * Set in onResume and cleared in onPause, so the error dialog only appears while the activity
	 * is in the foreground.
	 */
	private boolean resumed;
	/**
	 * True between onPageStarted and onPageFinished. If the menu is created mid-load,
	 * onCreateOptionsMenu reads it to show the indicator.
	 */
	private boolean loading = false;

	/**
	 * With this false, onCreate leaves geolocation off in the settings, and any prompt that still
	 * arrives is denied at once.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	/**
	 * These fields hold the page's request between the prompt and the permission result. A later
	 * prompt replaces both values.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;

	final class AppWebChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// The granted quota is twice the page's estimate, so a page estimating 5 MB is given
			// 10 MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (!geolocationEnabled) {
				callback.invoke(origin, false, false);
				return;
			}

			// If both permissions are already held, access is allowed at once; the false third
			// argument means the WebView does not remember the decision.
			if (android.support.v4.content.ContextCompat.checkSelfPermission(Website636970.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
				android.support.v4.content.ContextCompat.checkSelfPermission(Website636970.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				callback.invoke(origin, true, false);
				return;
			}

			boolean showRationale = false;

			// These are stored before any dialog or request, because the dialog listeners and
			// onRequestPermissionsResult answer through these fields, not through the local
			// parameters.
			pendingGeoCallback = callback;
			pendingGeoOrigin = origin;

			// When the system says a rationale is due, a dialog explains first, and permissions
			// are only requested if the user taps OK.
			if (ActivityCompat.shouldShowRequestPermissionRationale(Website636970.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
				ActivityCompat.shouldShowRequestPermissionRationale(Website636970.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

				String message = getString(R.string.location_permission_request);

				DialogInterface.OnClickListener permissionClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int button) {
						switch (button) {
							case DialogInterface.BUTTON_NEGATIVE:
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
								break;

							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(
										Website636970.this,
										locationPermissions,
										location_permission_grant_request_code
								);
						}
					}
				};

				// Dismissing the dialog by back or an outside tap counts as a denial, so the page
				// still gets an answer.
				DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
					// Permission request has been cancelled
					// Inform the page so it knows what is going on
					@Override
					public void onCancel(DialogInterface dialog) {
						pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
					}
				};

				new android.support.v7.app.AlertDialog.Builder(Website636970.this)
						.setMessage(message)
						.setPositiveButton(android.R.string.ok, permissionClickListener)
						.setNegativeButton(android.R.string.cancel, permissionClickListener)
						.setOnCancelListener(cancelListener)
						.create().show();

				showRationale = true;
			}

			// If no rationale was needed, the permission request goes out directly, without a
			// dialog.
			if (!showRationale) {
				ActivityCompat.requestPermissions(
						Website636970.this,
						locationPermissions,
						location_permission_grant_request_code
				);
			}
		}
	}
	
	final class AppWebViewClient extends WebViewClient {
		/**
		 * The last link routed through handleUrlScheme. The about:blank branch reloads it or
		 * dispatches it again.
		 */
		String lastUrl = "";
		
		/**
		 * Both error callbacks forward the failing URL to handleLoadError; this older form is
		 * called on earlier platform levels.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			handleLoadError(view, failingUrl);
		}

		@TargetApi(24)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			int code = error.getErrorCode();
			handleLoadError(view, request.getUrl().toString());
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
		
		private void handleLoadError(final WebView view, String url) {
			// Only a failure of the main page reacts; errors for images or other subresources have
			// URLs other than currentUrl and are ignored. onPageStarted skips about:blank, so
			// currentUrl keeps the failed URL and Retry reloads it.
			if (currentUrl != null && currentUrl.equals(url))  {
				// Make sure WebView is no longer displaying broken link
				view.loadUrl("about:blank");
				if (resumed && !isFinishing()) {
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website636970.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface di, int arg1) {
							if (currentUrl != null) {
								view.loadUrl(currentUrl);
							}
						}
					});					               
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface di, int arg1) {
							di.dismiss();
						}
					});

					builder.create().show();
				}
			}
		}
		
		@Override
		public void onLoadResource(WebView view, String url) {
			// Do nothing
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is excluded so that, after an error, refresh and Retry still target the
			// page that failed.
			if (!url.equals("about:blank")) {
                currentUrl = url;
			}
			
			loading = true;
			showLoadingIndicator();
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			// Collapsing the action view ends the loading indicator that showLoadingIndicator
			// expanded.
			loading = false;
			if (Website636970.this.refreshItem != null) {
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			}
			
			// Cookies are flushed to storage after each finished page.
			CookieSyncManager.getInstance().sync();
            // Clearing history here keeps the back key from returning to the blank error page.
            if (url.equals("about:blank")) {
            	// Clear the history of the WebView so it doesn't retain the history of the error page.
            	view.clearHistory();
            }
		}

		@TargetApi(26)
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// Once the renderer is gone, this WebView can no longer be used, so it is removed and
			// destroyed. Returning true tells the system the app handled the crash. Afterwards
			// webView is null, and the null checks in the back key, save-state, refresh and
			// lifecycle code skip it.
			if (webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}

			return true;
		}

		@TargetApi(24)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// On API 24 and up, this form receives the request object; both forms return
			// handleUrlScheme's answer, where true stops the WebView loading.
			Uri uri = request.getUrl();
			return handleUrlScheme(view, uri);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {			
			// A null or empty URL is consumed without loading anything.
			if (url != null && !url.equals("")){
				Uri uri = Uri.parse(url);
				return handleUrlScheme(view, uri);
			}
			else {
				lastUrl = url;
				return true;
			}
		}
		
		/**
		 * Builds an intent from the given action and URI. On any exception it shows the toast,
		 * unless the resource id is 0, and returns false. The callers ignore this result and still
		 * report the link as handled.
		 */
		private boolean startActivityForUri(String action, Uri uri, int failedResourceId) {
			lastUrl = uri.toString();
			
			try {				
				Intent mapIntent = new Intent(action, uri);
				startActivity(mapIntent);
			}
			catch (Exception ex) {
				if (failedResourceId != 0) {
					Toast.makeText(getApplicationContext(), failedResourceId, Toast.LENGTH_SHORT).show();
				}
				
				return false;
			}
			
			return true;
		}
		
		/**
		 * Passes the scheme as the action argument to IntentUtils.createIntent. If no activity can
		 * start, it shows the generic no-app toast.
		 */
		private boolean openIntentForUri(Uri uri, String action) {
			lastUrl = uri.toString();
			
			try {
				Intent intent = IntentUtils.createIntent(uri, action);
				startActivity(intent);
			}
			catch (Exception ex) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();

				return false;
			}
			
			return true;
		}
		
		/**
		 * The order of checks decides routing: app links first, then the fixed schemes, then the
		 * external-handler branch, which catches everything else when useExternalHandler is true.
		 * The asset and about:blank branches are therefore only reached when it is false. A true
		 * result consumes the link, and a false result lets the WebView load it.
		 */
		private boolean handleUrlScheme(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();
			
			if (UrlUtils.isAppLink(uri)) {
				if (!IntentUtils.openUri(Website636970.this, uri)) {
					Toast.makeText(
							getApplicationContext(), 
							getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
							Toast.LENGTH_SHORT).show();
				}
				
				lastUrl = uri.toString();				
				return true;
			}
			else if ("tel".equals(scheme)) {
				startActivityForUri(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}
			else if (!useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				openIntentForUri(UriConverter.convert(uri, 5432), scheme);
				return true;
			}
			else if ("mailto".equals(scheme)) {
				startActivityForUri(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}
			else if ("geo".equals(scheme)) {
				startActivityForUri(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}
			else if ("market".equals(scheme)) {
				startActivityForUri(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}
			else if ("vnd.youtube".equals(scheme)) {
				startActivityForUri(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}
			else if (useExternalHandler) {
				String newUrl = null;
				Uri newUri = null;
				try {
					// URLs that UrlUtils marks as belonging in the WebView are loaded in place,
					// even in external-handler mode.
					if (UrlUtils.shouldLoadInWebView(uri)) {
						lastUrl = url;
						return false;
					}

					newUri = UriConverter.toExternalUri(uri);
					newUrl = newUri.toString();
					
					try {
						IntentUtils.openUrl(view.getContext(), newUrl);
					}
					catch (android.content.ActivityNotFoundException ex) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}

					lastUrl = newUrl;
					return true;
				}
				catch (Exception ex) {
					if (UrlUtils.shouldLoadInWebView(uri)) {
					    Toast.makeText(
                            getApplicationContext(), 
                            getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))),
                            Toast.LENGTH_SHORT).show();
						
						lastUrl = url;
					}
					else {
						if (newUri != null) {
						    Toast.makeText(
	                            getApplicationContext(), 
	                            getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(newUri)),
	                            Toast.LENGTH_SHORT).show();
							
							lastUrl = newUrl;
						}
						else {
						    Toast.makeText(
                                getApplicationContext(), 
                                getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
                                Toast.LENGTH_SHORT).show();
							
							lastUrl = url;
						}
					}
					
					return true;
				}
			}
			else if ("file:///android_asset/webkit/".equals(url)) {
				return false;
			}
			else if ("about:blank".equalsIgnoreCase(url)) {
				// Don't load the blank page: re-handle the previous link if its scheme is
				// handled outside the WebView, otherwise load the previous URL again.
				Uri lastUri = Uri.parse(lastUrl);
				
				// The schemes checked here are those handled by the branches above, plus one extra
				// custom scheme.
				boolean isCustomOrTel = false;
				if (lastUri != null) {
					String lastScheme = lastUri.getScheme();
					// This list must match the scheme branches above, plus "mivorio". A scheme
					// missing here is reloaded in the WebView instead of being handed out again.
					isCustomOrTel = "mivorio".equals(lastScheme) || 
									"tel".equals(lastScheme) || 
									"mailto".equals(lastScheme) || 
									"geo".equals(lastScheme) || 
									"market".equals(lastScheme) ||
									"vnd.youtube".equals(lastScheme) ||
									"sms".equals(lastScheme) ||
									"smsto".equals(lastScheme);
				}

				// Dispatching again cannot land back in this branch, because lastUri's scheme is
				// one of the listed non-blank schemes.
				if (isCustomOrTel) {
					handleUrlScheme(view, lastUri);
				}
				else {
					// Loading lastUrl replaces the blank page with the previous link. For example,
					// after an https page, that page is loaded again.
					view.loadUrl(lastUrl);
	            }
				
				return true;
			}
			else {
				lastUrl = url;
				return false;
			}
		}
	}
	
	@Override
	protected boolean isParentReachable() {
		// The "material" argument is passed to the shared checker that decides whether a parent
		// activity can be reached.
		return reachabilityChecker.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
	    return getResources().getStringArray(R.array.activity_000_classes);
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
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website636970_activity_title);
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}
	
	@Override
	protected boolean isToolbarEnabled() {
	    return true;
	}
    
    @Override
    protected void setContentView() {  	
        setContentView(R.layout.webview_main);
    }		
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Website636970_activity_title);
        // The sync manager is created first because onPageFinished, onPause and onResume call
        // getInstance on it.
        CookieSyncManager.createInstance(this);
        
        webView = (WebView)findViewById(R.id.webView1);
        webView.setWebChromeClient(new AppWebChromeClient());

		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

        webView.setWebViewClient(new AppWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        
		// Enable database
		webView.getSettings().setDatabaseEnabled(true);
		// The WebView database lives under this app's own data directory, built from the package
		// name.
		String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
        
		// Enable Local and Session Storage (DOM Storage)
		webView.getSettings().setDomStorageEnabled(true);
		
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        if (Build.VERSION.SDK_INT >= 21) {
            // Default behavior for Android L is to not permit mixed content
            // Switch to the behavior that was the default prior to Android L (always allow)
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            if (android.os.Build.VERSION.SDK_INT >= 21) {
            	// Third-party cookies are accepted for this WebView only.
            	CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            }
        }

        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

			// All zoom-related settings follow zoomEnabled. The on-screen zoom buttons are hidden,
			// so zooming is by gesture only.
			webView.getSettings().setBuiltInZoomControls(zoomEnabled);
			webView.getSettings().setDisplayZoomControls(false);
			webView.getSettings().setSupportZoom(zoomEnabled);
			webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
			webView.getSettings().setUseWideViewPort(zoomEnabled);
             
        // A download is first offered to an app that handles its MIME type; if none is found, the
        // URL is opened through IntentUtils.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                    long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                
                try {
                	startActivity(intent);
                }
                catch (ActivityNotFoundException ex) {
                	IntentUtils.openUrl(webView.getContext(), url);
                }                
            }
        });
                
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        
        // A non-empty navigation extra wins. Without one, saved state is restored, and only on a
        // first launch is the default URL loaded.
        if (navigationPage == null || navigationPage.equals("")) {
        	if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
        	}
			else {
				webView.loadUrl(getString(R.string.Website636970_webview_content));
			}
        }
        else {
        	navigationPage = "file:///android_asset/Website636970" + navigationPage;
        	webView.loadUrl(navigationPage);
        }
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// webView can be null after a renderer crash.
		if (webView != null) {
			webView.saveState(outState);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Other request codes, or a result with no pending prompt, go to super.
		if (requestCode != location_permission_grant_request_code || pendingGeoCallback == null || pendingGeoOrigin == null) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}

		boolean allGranted = true;
		// An empty result array, as when the request is interrupted, counts as denied.
		if (grantResults.length > 0) {
			for (int grantResult : grantResults) {
				if (grantResult != PackageManager.PERMISSION_GRANTED) {
					allGranted = false;
					break;
				}
			}
		}
		else {
			allGranted = false;
		}

		// The page is answered once, and the fields are then cleared so a later result with the
		// same code finds nothing pending.
		pendingGeoCallback.invoke(pendingGeoOrigin, allGranted, false);

		pendingGeoCallback = null;
		pendingGeoOrigin = null;
	}

	protected final void showLoadingIndicator() {
	    if (refreshItem != null) {
	            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
	    }
	}

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event)
    {
        // Back steps through the WebView's history first, and only leaves the activity when no
        // history is left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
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
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.webview_options_menu, menu);
	    
	    // The item is kept so that showLoadingIndicator and onPageFinished can expand and collapse
	    // it.
	    refreshItem = menu.findItem(R.id.refresh);
	    if (loading) {
	            showLoadingIndicator();
	    }
	    
	    return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        default:
	            return super.onOptionsItemSelected(item);
	        case R.id.refresh:
	            if (webView != null) {
	                    // currentUrl is preferred because, after an error, the view shows
	                    // about:blank and reload() would only reload the blank page.
	                    if (currentUrl != null) {
	                            webView.loadUrl(currentUrl);
	                    }
	                    else {
	                            webView.reload();
	                    }
	            }

	            return true;
	    }
	}    
    
    @Override
    public void onPause() {
    	super.onPause();
    	
    	// WebView's onPause and onResume are called by name through reflection. onResume reverses
    	// this, and cookie syncing stops and restarts alongside.
    	callWebViewMethod("onPause");
    	   	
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
	    callWebViewMethod("onResume");
	    
	    CookieSyncManager.getInstance().startSync();
	    
	    resumed = true;
    }
    
    @Override 
    public void onBackPressed() {
    	super.onBackPressed();
    }
    
    // Calls the named no-argument WebView method through reflection
    private void callWebViewMethod(String name) {
    	// Does nothing when the WebView was destroyed. Lookup or invocation failures are
    	// swallowed, so a missing method never stops the lifecycle call.
    	if (webView != null) {
	        try
	        {
	           Method pause = WebView.class.getMethod(name);
	           pause.invoke(webView);
	        }
	        catch (NoSuchMethodException e)
	        {
	           // No such method
	        }
	        catch (IllegalAccessException e)
	        {
	           // Reflection issue
	        }
	        catch (InvocationTargetException e)
	        {
	           // Reflection issue
	        }
    	}
    }

	@Override
	public void onDelayedAdLoad() {
		
		super.onDelayedAdLoad();
	}
    
}
