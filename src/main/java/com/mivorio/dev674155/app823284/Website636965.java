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
import android.support.v4.content.ContextCompat;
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

public class Website636965 extends MivorioActivity {

	private boolean resumed;
	private final static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

	private static String[] locationPermissions = {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION};

	// Pending Geolocation permission callback
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;

	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}

	@Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    int navigationIndex = -1;

    private int historyIndex = -1;

    /*
    * Holds the current URL loaded in the web view
    */
    private String currentUrl;

    /*
    * Flag to indicate that links should be opened outside of the web view
    */
    private boolean useAppHandling = false;

    /*
    * Flag to indicated that our webview is currently loading a URL
    */
    private boolean pageLoading = false;

    /*
    * Flag to enable geolocation in webView
    */
    private boolean geolocationEnabled = false;

    /*
    * Flag to enable zooming in webView
    */
    private boolean zoomEnabled = true;

    WebView webView;
    MenuItem refreshMenuItem;

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website636965_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website636965_activity_title);

        // Initialize cookies
        CookieSyncManager.createInstance(this);
        
        // Setup our WebView
        this.webView = (WebView)findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new AppWebChromeClient());
		// geolocationEnabled is false unless changed here. With it off, the WebView setting stays
		// off and every location prompt is denied.
		if (this.geolocationEnabled) {
			this.webView.getSettings().setGeolocationEnabled(true);
		}
        this.webView.setWebViewClient(new AppWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance();
        CookieManager.setAcceptFileSchemeCookies(true);

		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
			// Allow mixed content and enable third-party cookies
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// All zoom-related settings follow zoomEnabled. The on-screen zoom buttons stay hidden
		// either way, so only pinch zoom is available.
		webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(this.zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
		webView.getSettings().setUseWideViewPort(this.zoomEnabled);
		
        // SETUP DownloadListener
        webView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
		        // Calling external app that downloads the file
		        Intent i = new Intent(Intent.ACTION_VIEW);
		        // The download is handed to an external app by URL and MIME type. If no app
		        // accepts it, the URL is opened instead.
		        i.setDataAndType(Uri.parse(url), mimetype);
		        try{
		            startActivity(i);
		        }
		        catch(ActivityNotFoundException e){
		            // If we could not launch an external activity we fall back to opening the url
		            IntentUtils.openUrl(webView.getContext(), url);
		        }
			}
        	
        });
        
        String startingPageUrl = "";
        Intent cv = this.getIntent();
        if (cv != null) {
            startingPageUrl = cv.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if (startingPageUrl != null && !startingPageUrl.equals("")) {
            String url = "file:///android_asset/Website636965" + startingPageUrl;
            webView.loadUrl(url);
        }
        else if (savedInstanceState != null) { // Get any state information from orientation change
            this.webView.restoreState(savedInstanceState);
        }
        else {
            // Load the content for this WebView
            webView.loadUrl(getString(R.string.Website636965_webview_content));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.webView != null) {
            // The WebView's back/forward list is stored so onCreate can restore it when no start
            // page extra is present.
            this.webView.saveState(outState);
        }
    }

    /*
     * WebChromeClient subclass handles UI-related calls
     * Note: think chrome as in decoration, not the Google browser 
     */
    final class AppWebChromeClient extends WebChromeClient {

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // The database is granted twice its estimated size. For example, an estimate of
                // 1,048,576 bytes yields a quota of 2,097,152 bytes.
                quotaUpdater.updateQuota(estimatedSize * 2);
        }

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin,
				final GeolocationPermissions.Callback callback) {
			// Both fine and coarse location must be granted before an origin is allowed. Otherwise
			// the callback is parked in pendingGeoCallback and answered in
			// onRequestPermissionsResult under request code 1, or denied from the dialog.
			if (geolocationEnabled) {
				if (ContextCompat.checkSelfPermission(Website636965.this,
						Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(Website636965.this,
						Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

					// Permission is already there so accept it since user has agreed for our app to access location earlier
					callback.invoke(origin, true, false);
				} else {
					// We should ask for permission again
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;
					if (ActivityCompat.shouldShowRequestPermissionRationale(Website636965.this,
							Manifest.permission.ACCESS_FINE_LOCATION) ||
						ActivityCompat.shouldShowRequestPermissionRationale(Website636965.this,
							Manifest.permission.ACCESS_COARSE_LOCATION)) {
						// User has previously denied access to location so ask him again
						// Show AlertDialog explaining why our app would like to access location
						// and requests permission if clicked YES afterwards
						String msgToUser = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which){
									case DialogInterface.BUTTON_POSITIVE:
										// Request the location permissions
										ActivityCompat.requestPermissions(Website636965.this, locationPermissions, 1);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
										break;
								}
							}
						};
						// Dismissing the dialog without choosing a button must still answer the
						// WebView's pending request, so it is treated as a denial.
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						};
						android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website636965.this);
						builder.setMessage(msgToUser)
								.setPositiveButton(android.R.string.ok, dialogClickListener)
								.setNegativeButton(android.R.string.cancel, dialogClickListener)
								.setOnCancelListener(cancelListener)
								.create()
								.show();
					} else {
						// User has not been asked before for the permission so ask him now but without explaining why
						ActivityCompat.requestPermissions(Website636965.this, locationPermissions, 1);
					}
				}
			} else {
				// Location permission is not enabled for this WebView
				callback.invoke(origin, false, false);
			}
		}
	}

	/*
     * WebViewClient subclass handle WebView rendering (page visibility)
     */
    final class AppWebViewClient extends WebViewClient {

        /*
         * Holds the last URL handled by shouldOverrideUrlLoading()
         */
        String lastUrl = "";

        @Override
        @TargetApi(Build.VERSION_CODES.O)
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Returning true keeps the app process alive, but the crashed WebView cannot be used
            // again. It is destroyed and nulled, and every later use of webView in this activity
            // checks for null.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void showConnectionError(final WebView view, String failingUrl) {
            // Only a failure of the main page URL reacts here. Failures of sub-resources such as
            // images or scripts do not blank the page.
            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                // If we are showing an error page then disable further reloads of the error URL
                view.loadUrl("about:blank");
                // The dialog is shown only while the activity is resumed and not finishing, so no
                // window is attached to an activity that is leaving the screen.
                if (resumed && !Website636965.this.isFinishing()) {
                    // Show Alert dialog for failed connection
                    android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder(Website636965.this);
                    alertBuilder.setTitle("No Internet connection");
                    alertBuilder.setMessage("Please check your connection and try again.");
                    alertBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Try reloading current URL
                            if (Website636965.this.currentUrl != null) {
                                view.loadUrl(Website636965.this.currentUrl);
                            }
                        }
                    });
                    alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id){
                            // Close the dialog
                            dialog.dismiss();
                        }
                    });
                    alertBuilder.create().show();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is loaded in place of failed pages, so it must not overwrite the real
            // page URL.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            pageLoading = true;
            startRefreshSpinner();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoading = false;
            if (refreshMenuItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshMenuItem);
            }
            // This writes the cookies received while the page loaded to persistent storage.
            CookieSyncManager.getInstance().sync();
            // If the current url loaded is 'about:blank' then the history of visited pages is cleared
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        	showConnectionError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
		@Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // On these API levels showConnectionError itself filters resource errors down to the
            // main page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int errorCode = error.getErrorCode();
                String failingUrl = request.getUrl().toString();
                showConnectionError(view, failingUrl);
            }
        }

		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /*
         * Give the host application a chance to take over the control when a new
         * url is about to be loaded in the current WebView. If WebViewClient is not
         * provided, by default WebView will ask Activity Manager to choose the
         * proper handler for the url. If WebViewClient is provided, return true
         * means the host application handles the url, while return false means the
         * current WebView handles the url.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean handled = false;
            // A null or empty URL is swallowed by returning true, so the WebView never tries to
            // load it.
            if (url != null && !url.equals("")) {
                // Convert the url string to a uri
                Uri uri = Uri.parse(url);
                handled = handleUrlOverride(view, uri);
            }
            else {
                lastUrl = url;
                handled = true;
            }
            return handled;
        }

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView currentView, WebResourceRequest request) {
			boolean handled = handleUrlOverride(currentView, request.getUrl());
			return handled;
		}

        private boolean launchIntentWithFallback(String intentAction, Uri uri, int safeCallErrorMessageResId) {
            /*
            *  If we get here we want the system to handle the web url
            *  link. And we most probably don't want to navigate to it.
            *  Since when loading this link some intents could be
            *  opened in some app. And in others it may actually do
            *  stuff or give error (which we don't want to have in the
            *  web view history)
            */
            boolean returnValue;
            // This is recorded before launching, so a later about:blank load can replay this URI
            // in handleUrlOverride.
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(intentAction, uri);
                startActivity(intent);
                // We don't want to navigate away from the current
                // view when calling an external activity
                returnValue = true;
            } catch (Exception e) {
                // Passing 0 suppresses the toast. Any exception, not only
                // ActivityNotFoundException, counts as a failed launch.
                if (safeCallErrorMessageResId != 0) {
                    Toast toast = Toast.makeText(getApplicationContext(), safeCallErrorMessageResId, Toast.LENGTH_SHORT);
                    toast.show();
                }
                returnValue = false;
            }
            return returnValue;
        }

        private boolean launchIntentForScheme(Uri uri, String scheme) {
            boolean returnValue;
            lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                // We don't want to navigate away from the current
                // view when calling an external activity
                returnValue = true;
            } catch (Exception e) {
                Toast toast = Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
                toast.show();
                returnValue = false;
            }
            return returnValue;
        }

		/**
		 * Branch order matters. App URIs are checked first, then the external schemes, then
		 * useAppHandling, then the about:blank replay, and finally plain WebView navigation.
		 * Returning true keeps the WebView where it is; returning false lets it load the URL. The
		 * scheme branches ignore the launch result, so they return true even when no app could be
		 * started.
		 */
		private boolean handleUrlOverride(WebView currentView, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();
			boolean returnValue = true;
			boolean handled = false;
			if (UrlUtils.isAppLink(uri)) {
				boolean sent = IntentUtils.openUri(Website636965.this, uri);
				if (!sent) {
					Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT);
					toast.show();
				}
				lastUrl = uri.toString();
			} else if ("tel".equals(scheme)) {
				launchIntentWithFallback(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.getPhoneNumber(uri), 5432), R.string.dialer_not_available);
            } else if (!useAppHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				Uri smsUri = UriConverter.convert(uri, 5432);
				launchIntentForScheme(smsUri, scheme);
			} else if ("mailto".equals(scheme)) {
				Uri emailMessageUri = UriConverter.convert(uri, 5418);
				launchIntentWithFallback(Intent.ACTION_VIEW, emailMessageUri, R.string.no_email_clients_configured);
			} else if ("geo".equals(scheme)) {
				Uri geoUri = UriConverter.convert(uri, 5418);
				launchIntentWithFallback(Intent.ACTION_VIEW, geoUri, R.string.no_app_found_to_open_map_location);
			} else if ("market".equals(scheme)) {
				Uri marketUri = UriConverter.convert(uri, 5432);
				launchIntentWithFallback(Intent.ACTION_VIEW, marketUri, R.string.no_app_found_to_open_market_link);
			} else if ("vnd.youtube".equals(scheme)) {
				Uri convertedUri = UriConverter.convert(uri, 5383);
				launchIntentWithFallback(Intent.ACTION_VIEW, convertedUri, R.string.no_app_found_to_open_url);
			} else if (useAppHandling) {
				String httpUrl = null;
				Uri httpUri = null;
				try {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						// Navigate web view to the current URL
						lastUrl = url;
						return false;
					}
					// Convert the uri to a http url
					httpUri = UriConverter.toExternalUri(uri);
					httpUrl = httpUri.toString();

					try {
						IntentUtils.openUrl(currentView.getContext(), httpUrl);
					} catch (ActivityNotFoundException navigateException) {
						Toast toast = Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
						toast.show();
					}

					lastUrl = httpUrl;
					return true;
				} catch (Exception e) {
				}
				// Opening the url failed, so tell the user
				if (UrlUtils.shouldLoadInWebView(uri)) {
					Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT);
					toast.show();
					lastUrl = url;
				} else if (httpUri != null) {
					Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(httpUri)), Toast.LENGTH_SHORT);
					toast.show();
					lastUrl = httpUrl;
				} else {
					Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT);
					toast.show();
					lastUrl = url;
				}
			} else if ("file:///android_asset/webkit/".equals(url)) {
				// Allow the OS WebView to handle that URL
				returnValue = false;
			} else if ("about:blank".equalsIgnoreCase(url)) {
				// Check if URI scheme was supposed to be opened in external app
				Uri lastUri = Uri.parse(lastUrl);
				if (lastUri != null) {
					String lastScheme = lastUri.getScheme();
					handled =
							"mivorio".equals(lastScheme) ||
									"tel".equals(lastScheme) ||
									"mailto".equals(lastScheme) ||
									"geo".equals(lastScheme) ||
									"market".equals(lastScheme) ||
									"vnd.youtube".equals(lastScheme) ||
									"sms".equals(lastScheme) ||
									"smsto".equals(lastScheme);
				}
				if (handled) {
					handleUrlOverride(currentView, lastUri);
				} else {
					// Load the last url in the web view instead of "about:blank"
					currentView.loadUrl(lastUrl);
				}
				// We handled this case either by an intent or a loaded URL
				returnValue = true;
			} else {
				// Remember that we are navigating the WebView so that
				// we can handle about:blank when navigation was supposed
				// to be handled by the OS
				lastUrl = url;
				returnValue = false;
			}
			return returnValue;
		}
	}

	/**
	 * The public no-argument WebView method is looked up by name and called through reflection.
	 * Lookup and invocation failures are ignored, and nothing happens once the WebView has been
	 * destroyed.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (this.webView != null) {
			try {
				WebView.class.getMethod(methodName).invoke(this.webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
	
	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 1:
				if (pendingGeoCallback!=null && pendingGeoOrigin!=null) {
					// Check if we are good to start location updates
					boolean permissionGranted = false;
					// An empty result array, as when the request is interrupted, counts as a
					// denial. Every entry must be granted for the origin to be allowed.
					if (grantResults.length>0) {
						permissionGranted = true;
						for (int result : grantResults) {
							if (result != PackageManager.PERMISSION_GRANTED) {
								permissionGranted = false;
								break;
							}
						}
					}
					pendingGeoCallback.invoke(pendingGeoOrigin, permissionGranted, false);
					// The pending request is cleared so that a second result for code 1 reaches
					// super instead of reusing a consumed callback.
					pendingGeoCallback = null;
					pendingGeoOrigin = null;
					break;
				}
				// No pending geolocation request, let the parent handle it
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	protected final void startRefreshSpinner() {
         // refreshMenuItem is null until onCreateOptionsMenu runs.
         if (refreshMenuItem != null) {
              android.support.v4.view.MenuItemCompat.expandActionView(refreshMenuItem);
        }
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first and only leaves the activity when there is nothing
        // to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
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
        this.getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        this.refreshMenuItem = menu.findItem(R.id.refresh);
        // A page load can start before the menu exists. In that case the spinner was skipped in
        // onPageStarted and is started here.
        if (pageLoading) {
            this.startRefreshSpinner();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (this.webView != null) {
                    // currentUrl is used instead of reload() because after an error the view shows
                    // about:blank, and reload() would reload that.
                    if (this.currentUrl != null) {
                        this.webView.loadUrl(this.currentUrl);
                    } else {
                        this.webView.reload();
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        this.invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        // showConnectionError reads this flag to decide whether it may show a dialog.
        this.resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
    }
}
