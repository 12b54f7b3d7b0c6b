/*
 * Hosts a web page in a WebView. onCreate sets up the view, then loads a bundled asset named by an
 * intent extra, the saved state, or a page from a string resource, in that order. Each navigation
 * goes through AppWebViewClient.handleUrl: app links and tel, sms, mailto, geo, market and
 * vnd.youtube addresses start other apps through intents, and ordinary pages load in place. The
 * activity, both clients and the menu share currentUrl, pendingUrl, pageLoading and refreshItem:
 * page start and finish expand and collapse the refresh action view, and a failed load of the
 * current page blanks it and offers a retry dialog. Location prompts from pages may be held in
 * geoCallback and geoOrigin until onRequestPermissionsResult answers request code 1.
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

public class Website691830 extends MivorioActivity {

    /**
     * Shared by all instances and used only by isParentReachable.
     */
    private static ParentChecker parentChecker = new ParentChecker();
    
    /**
     * Set to null in onRenderProcessGone, which is why the later uses check for null first.
     */
    WebView webView;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Website691830_activity_title);
		
		// Creates the sync manager that onPause, onResume and onPageFinished later reach through
		// getInstance.
		CookieSyncManager.createInstance(this);
		
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new AppChromeClient());
        // The same geolocationEnabled flag also decides how AppChromeClient answers location
        // prompts.
        if (geolocationEnabled) {
        	webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new AppWebViewClient());
        
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);

        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// From API 21 the view uses compatibility mixed-content mode and accepts third-party
		// cookies for this WebView.
		if (Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		
		if (Build.VERSION.SDK_INT > 7) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
    	// zoomEnabled drives all four zoom and viewport settings together, and the on-screen zoom
    	// buttons stay hidden whatever its value.
    	webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    	webView.getSettings().setDisplayZoomControls(false);
    	webView.getSettings().setSupportZoom(zoomEnabled);
    	webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    	webView.getSettings().setUseWideViewPort(zoomEnabled);
		
        // A download is handed to another app as ACTION_VIEW with the reported MIME type. If no
        // activity takes that pair, IntentUtils.openUrl is tried with the bare URL.
        webView.setDownloadListener(new DownloadListener() 
        {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) 
            {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
            }
        });
        
        final Intent intent = getIntent();
        String pageId = "";
        if (intent != null) {
            pageId = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        // getStringExtra gives null when the extra is absent, and an empty string counts as absent
        // too.
        if (pageId != null && !pageId.equals("")) {
        	String pageUrl = "file:///android_asset/Website691830" + pageId;
        	webView.loadUrl(pageUrl);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
        	webView.loadUrl(getString(R.string.Website691830_webview_content));
        }
        
    }
        
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	// Pairs with restoreState in onCreate. Nothing is saved once the view has been destroyed
    	// after a renderer crash.
    	super.onSaveInstanceState(outState);
    	if (webView != null) {
	    	webView.saveState(outState);
    	}
    }
    
	@Override
	protected void setContentView() {
        // This layout must hold the webView1 view that onCreate looks up.
        this.setContentView(R.layout.webview_main);
	}
    
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website691830_activity_title);
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
    int pageState = -1;
    
    private int navigationMode = -1;
        
    /**
     * The address of the last page that started loading, other than about:blank. Refresh and the
     * error dialog both reload it.
     */
    private String currentUrl;
    
    /**
     * When true, sms and smsto links skip their own branch in handleUrl, and any link the WebView
     * should not load goes to an external app.
     */
    private boolean externalAppsOnly = false;
    
    private boolean geolocationEnabled = false;
    
    private boolean zoomEnabled = true;
    
    /**
     * Requested together under request code 1, which onRequestPermissionsResult matches.
     */
    private static String[] locationPermissions = new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    
    /**
     * geoCallback and geoOrigin hold a WebView location prompt while the system permission dialog
     * is open.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    
    private String geoOrigin = null;
    /**
     * True from onPageStarted until onPageFinished. onCreateOptionsMenu reads it when the menu is
     * built after a load has begun.
     */
    private boolean pageLoading = false;
    
    /**
     * Stays null until the options menu is created, so each use checks for null.
     */
    MenuItem refreshItem;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Requests other than code 1 with a prompt pending go to super. An empty grantResults, as
		// from an interrupted request, counts as denial, and so does any one denied entry:
		// [GRANTED, DENIED] gives false. The false third argument keeps WebView from remembering
		// the decision, and clearing the fields ends the pending prompt.
		if (requestCode == 1 && geoCallback != null && geoOrigin != null ) {
			boolean allGranted = true;
			if (grantResults.length > 0) {
				for (int i : grantResults) {
					if (i != PackageManager.PERMISSION_GRANTED) {
						allGranted = false;
						break;
					}
				}
			}
			else {
				allGranted = false;
			}
			geoCallback.invoke(geoOrigin, allGranted, false);
			geoCallback = null;
			geoOrigin = null;
		}
		else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
    
	/**
	 * The expanded action view serves as the loading indicator, and onPageFinished collapses it.
	 */
	protected final void updateRefreshItem() {
		if (refreshItem != null) {
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history. It falls through to super when there is no history
		// or the view has been destroyed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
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
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		// If a load began before the menu existed, pageLoading brings the indicator back here.
		refreshItem = menu.findItem(R.id.refresh);
		if (pageLoading) {
			updateRefreshItem();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.refresh:
        	if (webView != null) {
        		// After a failed load the view shows about:blank while currentUrl still holds the
        		// failed address, so loading currentUrl retries the real page rather than the
        		// blank one.
        		if (currentUrl != null) {
        			webView.loadUrl(currentUrl);
        		} else {
	        		webView.reload();
        		}
        	}
        	return true;
        default:
        	return super.onOptionsItemSelected(item);
        }
    }

	/**
	 * True between onResume and onPause. showErrorDialog opens its dialog only while this is true.
	 */
	private boolean resumed;

	@Override
	public void onPause() {  
		super.onPause();
	    // The WebView is paused here and resumed in onResume by method name. Cookie syncing stops
	    // and starts in step with it.
	    invokeWebViewMethod("onPause"); 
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
	    invokeWebViewMethod("onResume");
	    CookieSyncManager.getInstance().startSync();
	    resumed = true;
	}  
	

	@Override
	public void onBackPressed() {
    		super.onBackPressed();
	}
	
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
	}
	
	// Calls a no-argument WebView method by name, ignoring any failure.
	private void invokeWebViewMethod(String method) {
			// An exception thrown inside the WebView method arrives as InvocationTargetException
			// and is also swallowed.
			if (webView != null) {
				try {
					WebView.class.getMethod(method).invoke(webView);
				} catch (NoSuchMethodException e) {
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				}
			}
	}

	final class AppChromeClient extends WebChromeClient {
		
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// The new quota is twice the estimated size, so an estimate of 5 MB gives a quota of
			// 10 MB.
			long newQuota = estimatedSize * 2;
			quotaUpdater.updateQuota(newQuota);
			return;
		}
		
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
		    // With the flag off, every prompt is denied. With both location permissions already
		    // held, the origin is allowed at once. Otherwise the callback is parked and the user
		    // is asked, directly or after a rationale dialog.
		    if (geolocationEnabled) {
			    	// Handle permissions
					if ((android.support.v4.content.ContextCompat.checkSelfPermission(Website691830.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
							(android.support.v4.content.ContextCompat.checkSelfPermission(Website691830.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
						callback.invoke(origin, true,false);
					} else {
						// Request permissions from user
						geoCallback = callback;
						geoOrigin = origin;
						// The rationale dialog appears when the system says an explanation is due
						// for either permission. OK goes on to the system request, and Cancel or
						// dismissing the dialog denies through the parked callback.
						if (ActivityCompat.shouldShowRequestPermissionRationale(Website691830.this, Manifest.permission.ACCESS_FINE_LOCATION)
								|| ActivityCompat.shouldShowRequestPermissionRationale(Website691830.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
							DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									switch (which) {
										case DialogInterface.BUTTON_POSITIVE:
											ActivityCompat.requestPermissions(Website691830.this, locationPermissions, 1);
											break;
										case DialogInterface.BUTTON_NEGATIVE:
											geoCallback.invoke(geoOrigin, false, false);
											break;
										default:
											break;
									}
								}
							};
							DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									geoCallback.invoke(geoOrigin, false, false);
								}
							};
							new android.support.v7.app.AlertDialog.Builder(Website691830.this)
									.setMessage(getString(R.string.location_permission_request))
									.setPositiveButton(android.R.string.ok, onClickListener)
									.setNegativeButton(android.R.string.cancel, onClickListener)
									.setOnCancelListener(onCancelListener)
									.create()
									.show();
						}
						else {
							ActivityCompat.requestPermissions(Website691830.this, locationPermissions, 1);
						}
					}
			}
	        else {
	        	callback.invoke(origin, false,false);
	        }
	    }
	}
	
	final class AppWebViewClient extends WebViewClient {
    	/**
    	 * The last URL handed to handleUrl or to an external intent. When the view navigates to
    	 * about:blank, handleUrl replays this address.
    	 */
    	String pendingUrl = "";
    	
    	@TargetApi(Build.VERSION_CODES.O)
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
    		// The crashed view is detached and destroyed, and the field is set to null. Returning
    		// true tells the system the app handled the crash, so the app process is not killed.
    		if (webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			return true;
		}

		private void showErrorDialog(final WebView view, String failingUrl) {
			// Only a failure of the main page, the one matching currentUrl, blanks the view.
			// Because onPageStarted ignores about:blank, currentUrl keeps the failed address for
			// Retry.
			if (currentUrl != null && currentUrl.equals(failingUrl)) {
				view.loadUrl("about:blank");
				// The dialog is skipped while the activity is paused or finishing.
				if (resumed && ! isFinishing()) {
					android.support.v7.app.AlertDialog.Builder build = new android.support.v7.app.AlertDialog.Builder(Website691830.this);
					build.setTitle("No Internet connection");
					build.setMessage("Please check your connection and try again.");
					build.setPositiveButton("Retry",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (currentUrl != null) {
								view.loadUrl(currentUrl);
							}
						}
					});
					build.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					build.create().show();
				}
			}
		}
        
        @Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Skipping about:blank keeps currentUrl on the real page after the error handling
			// blanks the view.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			pageLoading = true;
			updateRefreshItem();
		}

		@Override
        public void onPageFinished(WebView view, String url) {
			pageLoading = false;
			if (refreshItem != null) {
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			}
        	// Cookies are synced after each page. Clearing history once about:blank finishes means
        	// Back cannot step onto the blank page or anything before it.
        	CookieSyncManager.getInstance().sync();
			if (url.equals("about:blank")) {
        		view.clearHistory();
        	}
        }
        
        /**
         * Older error callback; it and the request-based one below both hand the failing URL to
         * showErrorDialog.
         */
        @SuppressWarnings("deprecation")
		@Override
        public void onReceivedError(WebView view, int errorCode,
        String description, String failingUrl) {
        	showErrorDialog(view, failingUrl);
        }
        
        @TargetApi(Build.VERSION_CODES.N)
		@Override
        public void onReceivedError(WebView view, WebResourceRequest request,
        WebResourceError error) {
        	error.getErrorCode();
        	showErrorDialog(view, request.getUrl().toString());
        }

    	@Override
    	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
    		return super.shouldInterceptRequest(view, url);
    	}

		@Override
    	public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is swallowed: returning true cancels the load, and pendingUrl
			// records it.
			if (url == null || url.equals("")) {
				pendingUrl = url;
				return true;
			}
	   		return handleUrl(view, Uri.parse(url));
        }

		@TargetApi(Build.VERSION_CODES.N)
		@Override
    	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
	   		// Request-based variant; it routes the request's URL through the same handleUrl.
	   		return handleUrl(view, request.getUrl());
        }
        
        /**
         * Sets pendingUrl before trying, whether or not the start succeeds. Any exception gives
         * false plus a toast, unless messageResId is 0. The callers in handleUrl return true
         * either way.
         */
        private boolean launchIntent(String action, Uri uri, int messageResId) {
        	pendingUrl = uri.toString();
	           try {
		        	Intent intent = new Intent(action, uri);
		            startActivity(intent);
		            return true;
		        } catch(Exception e) {
		        	if (messageResId != 0) {
		        		Toast.makeText(getApplicationContext(), messageResId, Toast.LENGTH_SHORT).show();
		        	}
		        }
	        return false;
        }

        /**
         * Like launchIntent, but IntentUtils.createIntent builds the intent for the scheme, and a
         * failure always shows the no-app toast.
         */
        private boolean launchIntentFor(Uri uri, String scheme) {
        	pendingUrl = uri.toString();
	           try {
		        	Intent intent = IntentUtils.createIntent(uri, scheme);
		            startActivity(intent);
		            return true;
		        } catch(Exception e) {
		        	Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
		        }
	        return false;
        }

		/**
		 * Returns true when the URL is dealt with here and the WebView load is cancelled, and
		 * false to let the WebView load it. The checks run in order: app links, then the special
		 * schemes, then external-only mode, then ordinary pages.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
	        String scheme = uri.getScheme();
	        String uriString = uri.toString();
			if (UrlUtils.isAppLink(uri)) {
				if (!IntentUtils.openUri(Website691830.this, uri)) {
					String message = getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri));
					Toast.makeText(Website691830.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
				}
				pendingUrl = uri.toString();
				return true;
			}
			else if ("tel".equals(scheme)) {
	        	// ACTION_DIAL opens the dialer with the number filled in, without placing the
	        	// call.
	        	Uri phone = UriConverter.convert(UrlUtils.toDialUri(uri), 5432);
	        	launchIntent(Intent.ACTION_DIAL, phone, R.string.dialer_not_available);
	        	return true;
	        } else if (! externalAppsOnly && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				Uri sms = UriConverter.convert(uri, 5432);
				launchIntentFor(sms, scheme);
				return true;
	        } else if ("mailto".equals(scheme)) {
	        	Uri email = UriConverter.convert(uri, 5418);
	        	launchIntent(Intent.ACTION_VIEW, email, R.string.no_email_clients_configured);
	        	return true;
	        } else if ("geo".equals(scheme)) {
	        	Uri geo = UriConverter.convert(uri, 5418);
	        	launchIntent(Intent.ACTION_VIEW, geo, R.string.no_app_found_to_open_map_location);
	        	return true;
            } else if ("market".equals(scheme)) {
            	Uri geo = UriConverter.convert(uri, 5432);
            	launchIntent(Intent.ACTION_VIEW, geo, R.string.no_app_found_to_open_market_link);
	        	return true;
            } else if ("vnd.youtube".equals(scheme)) {
            	Uri youtube = UriConverter.convert(uri, 5383);
            	launchIntent(Intent.ACTION_VIEW, youtube, R.string.no_app_found_to_open_url);
	        	return true;
	        } else if (externalAppsOnly) {
	        	Uri outUri = null;
	        	try {
	        		if (UrlUtils.shouldLoadInWebView(uri)) {
						pendingUrl = uriString;
	        			return false;
	        		}
	        		outUri = UriConverter.toExternalUri(uri);
	        		if (outUri != null) {
	        			uriString = outUri.toString();
	            		try {
							IntentUtils.openUrl(view.getContext(), uriString);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
						}
						pendingUrl = uriString;
						return true;
	        		}
	        	} catch (Exception e) {
	        		// fall through
	        	}
				if (UrlUtils.shouldLoadInWebView(uri)) {
					String message = UrlUtils.getDisplayUrl(uri);
					message = UrlUtils.formatForDisplay(message);
					message = getString(R.string.failed_to_open_url, message);
					Toast.makeText(Website691830.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
					pendingUrl = uriString;
				}
				else if (outUri != null) {
	        		String message = getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(outUri));
					Toast.makeText(Website691830.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
					pendingUrl = outUri.toString();
				}
				else {
					String message = getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri));
					Toast.makeText(Website691830.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
					pendingUrl = uriString;
				}
	           	return true;
	        } else if (! "file:///android_asset/webkit/".equals(uriString)) {
		        // A navigation to about:blank replays pendingUrl. A special scheme goes back
		        // through handleUrl, so a pendingUrl of tel:123 reaches the tel branch again, and
		        // anything else is loaded in the view.
		        if ("about:blank".equalsIgnoreCase(uriString)) {
		        	boolean special = false;
		        	Uri uri2 = Uri.parse(pendingUrl);
		        	if (uri2 != null) {
		        		scheme = uri2.getScheme();
		            	special = "mivorio".equals(scheme);
	            		special = special || "tel".equals(scheme);
	            		special = special || "mailto".equals(scheme);
	            		special = special || "geo".equals(scheme);
		            		special = special || "market".equals(scheme);
		            		special = special || "vnd.youtube".equals(scheme);
		            		special = special || "sms".equals(scheme);
		            		special = special || "smsto".equals(scheme);
		        	}		        	
		        	if (special) {
		        		handleUrl(view, uri2);	            		
		        	} else {
		        		view.loadUrl(pendingUrl);
		        	}
		        	return true;
		        } else {
					// An ordinary page is recorded so that a later about:blank can replay it.
					pendingUrl = uriString;
		        	// load the url locally
		        	return false;
		        }
	        } else {
	        	return false;
	        }
        }
        
        @Override
    	public void onLoadResource(WebView view, String url) {
    	}

	}
    
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}
}
