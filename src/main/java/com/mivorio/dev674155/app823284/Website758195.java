/*
 * Shows one web page inside a toolbar activity and decides, link by link, whether the WebView
 * loads a URL or another app opens it. At startup the page comes from an asset path named in the
 * launching intent, from saved WebView state, or from a configured string resource. WebClient
 * records the current page URL and the last routed URL, sends non-web schemes out through intents,
 * and replaces a failed main page with a blank page and a retry dialog. ChromeClient handles
 * geolocation prompts by parking the callback in fields that onRequestPermissionsResult later
 * answers under request code 1. The loading flag and refreshItem link page progress to the toolbar
 * refresh action, whichever of the two exists first.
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
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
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
import java.lang.reflect.Method;

public class Website758195 extends MivorioActivity {
	/**
	 * Static, so every instance of this activity shares one checker.
	 */
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

	/**
	 * Fixed at false, so onCreate leaves WebView geolocation off and ChromeClient denies every
	 * location prompt.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Drives four settings in onCreate: built-in zoom, zoom support, overview mode and wide
	 * viewport.
	 */
	private boolean zoomEnabled = true;
	/**
	 * When true, sms links skip their own branch in routeUrl, and every URL that reaches the
	 * catch-all block is either kept in the WebView or opened outside it.
	 */
	private boolean externalHandling = false;

	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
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
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website758195_activity_title);
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected void setContentView() {
        setContentView(R.layout.webview_main);
	}
	
	int mode = -1;

    private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Set by ChromeClient when location permission is missing, and read when the rationale dialog
     * is answered or when onRequestPermissionsResult arrives for request code 1.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    WebView webView;
	MenuItem refreshItem;
	
	/**
	 * Holds the last URL other than about:blank that began loading. Error handling uses it to tell
	 * a main-page failure from other failures, and Retry and refresh reload it.
	 */
	private String pageUrl;
	/**
	 * True only between onResume and onPause. The error dialog is shown only while this is true.
	 */
	private boolean resumed;
	
	/**
	 * True from onPageStarted until onPageFinished, so a menu created mid-load can still show the
	 * loading indicator.
	 */
	private boolean loading = false;

	final class WebClient extends WebViewClient {
		/**
		 * Holds the last URL that was routed or opened, so a later navigation to about:blank can
		 * replay it.
		 */
		String lastUrl = "";
		
		@Override
		public void onLoadResource(WebView view, String url) {
		}

        /**
         * The crashed WebView is detached and destroyed, and the field is nulled so that save
         * state, back key, refresh and pause/resume skip it. Returning true reports the crash as
         * handled, so the app process keeps running.
         */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        /**
         * The view reacts only when the failing URL equals pageUrl, so a failed subresource leaves
         * the page as it is. Loading about:blank hides the error page, and because onPageStarted
         * ignores about:blank, pageUrl still holds the failed URL for Retry. The dialog appears
         * only on a resumed activity that is not finishing.
         */
        private void handleErrorPage(final WebView view, String failingUrl) {
            if (pageUrl != null && pageUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");

                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website758195.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (pageUrl != null) {
                                view.loadUrl(pageUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        }

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Skipping about:blank keeps pageUrl pointed at the real page after an error has
			// blanked the view.
			if (!url.equals("about:blank")) {
				pageUrl = url;				
			}
			loading = true;
			showLoadingIndicator();
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			loading = false;
			if (refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}
			// Flushes cookies to storage each time a page finishes.
			CookieSyncManager.getInstance().sync();
			
			// Clearing history once the blank page finishes means canGoBack in onKeyDown cannot
			// step back into the failed entries.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// The older string-based overload and the request-based overload both feed the same
			// handler.
			handleErrorPage(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			handleErrorPage(view, request.getUrl().toString());
		}

        @Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A non-empty URL goes to routeUrl. A null or empty URL is stored in lastUrl, and
			// returning true cancels the load.
			if (url != null && !url.equals("")) {
				return routeUrl(view, Uri.parse(url));
			}
			lastUrl = url;
			return true;
		}

		@TargetApi(Build.VERSION_CODES.N)
        @Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// This request-based overload passes every URL to routeUrl with no empty check.
			return routeUrl(view, request.getUrl());
		}
		
		/**
		 * Records the URI in lastUrl before trying, so an about:blank replay can reach it. On
		 * failure it shows errorMessage unless that is 0 and returns false, but the callers in
		 * routeUrl return true either way.
		 */
		private boolean startActivityFor(String action, Uri uri, int errorMessage) {
			lastUrl = uri.toString();
			
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			}
			catch (Exception e) {
				if (errorMessage != 0) {
					Toast.makeText(getApplicationContext(), errorMessage, 0).show();
				}
				return false;
			}
		}
		
		/**
		 * Builds the intent through IntentUtils.createIntent, with the link's own scheme passed as
		 * the default prefix.
		 */
		private boolean startIntentFromUri(Uri uri, String defaultPrefix) {
			lastUrl = uri.toString();
			
			try {
				Intent intent = IntentUtils.createIntent(uri, defaultPrefix);
				startActivity(intent);
				return true;
			}
			catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, 0).show();
				return false;
			}
		}
		
		/**
		 * Returns true when the link was handled here and the WebView must not load it, or false
		 * to let the WebView load it. Checks run in this order: app links, specific schemes, the
		 * externalHandling catch-all, one asset URL, about:blank replay, then the default.
		 */
		private boolean routeUrl(WebView view, final Uri uri) {
			final String scheme = uri.getScheme();
			final String url = uri.toString();

			// App links are handed to IntentUtils.openUri. A toast shows the display URL if that
			// fails, and the WebView never loads the link.
			if (UrlUtils.isAppLink(uri)) {
				if (!IntentUtils.openUri(Website758195.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), 0).show();
				}
				
				lastUrl = uri.toString();
				return true;
			}
			
			// ACTION_DIAL opens the dialer with the number filled in and does not place the call.
			if ("tel".equals(scheme)) {
				// Format tel uri
				final Uri modifiedUri = UriConverter.convert(UrlUtils.toDialUri(uri), 5432);

				startActivityFor(Intent.ACTION_DIAL, modifiedUri, R.string.dialer_not_available);
				return true;
			}
			
			// Reached only when externalHandling is false. Otherwise sms links fall through to the
			// catch-all block below.
			if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				Uri modifiedUri = UriConverter.convert(uri, 5432);
				startIntentFromUri(modifiedUri, scheme);
				return true;
			}
			
			// This and the next three branches open the converted URI with ACTION_VIEW, each with
			// its own message if no app can take it.
			if ("mailto".equals(scheme)) {
				final Uri modifiedUri = UriConverter.convert(uri, 5418);
				
				startActivityFor(Intent.ACTION_VIEW, modifiedUri, R.string.no_email_clients_configured);
				return true;
			}
			
			if ("geo".equals(scheme)) {
				final Uri modifiedUri = UriConverter.convert(uri, 5418);
				
				startActivityFor(Intent.ACTION_VIEW, modifiedUri, R.string.no_app_found_to_open_map_location);
				return true;
			}

			if ("market".equals(scheme)) {
				final Uri modifiedUri = UriConverter.convert(uri, 5432);

				startActivityFor(Intent.ACTION_VIEW, modifiedUri, R.string.no_app_found_to_open_market_link);
				return true;
			}
			
			if ("vnd.youtube".equals(scheme)) {
				Uri modifiedUri = UriConverter.convert(uri, 5383);

				startActivityFor(Intent.ACTION_VIEW, modifiedUri, R.string.no_app_found_to_open_url);
				return true;
			}
			
			// URLs that UrlUtils marks for the WebView load there (false). Any other URL is
			// converted with toExternalUri and opened outside the app. A missing app gives a toast
			// inside the try block. Any other exception names a URL in the toast: the original if
			// it belongs in the WebView, the converted one if conversion succeeded, otherwise the
			// original. The method returns true on every path except the WebView-bound success.
			if (externalHandling) {
				Uri modifiedUri = null;
				String modifiedUrlString = null;

				try {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						lastUrl = url;
						return false;
					}
					modifiedUri = UriConverter.toExternalUri(uri);
					modifiedUrlString = modifiedUri.toString();
					try {
						IntentUtils.openUrl(view.getContext(), modifiedUrlString);
					}
					catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, 0).show();
					}
					lastUrl = modifiedUrlString;
					return true;
				}
				catch (Exception e) {
					// An error occurred, report the url that failed to open
					if (UrlUtils.shouldLoadInWebView(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), 0).show();
						lastUrl = url;
					}
					else {
						if (modifiedUri != null) {
							Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(modifiedUri)), 0).show();
							lastUrl = modifiedUrlString;
						}
						else {
							Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), 0).show();
							lastUrl = url;
						}
					}
				}
				
				return true;
			}
			
			// This one asset URL loads in the WebView without updating lastUrl.
			if ("file:///android_asset/webkit/".equals(url)) {
				return false;
			}

			// Navigating to about:blank replays lastUrl instead. For example, if lastUrl is
			// "mailto:a@b" its scheme is in the list, so it goes through routeUrl again and an
			// email app opens. An http lastUrl is reloaded into the WebView.
			if ("about:blank".equalsIgnoreCase(url)) {
				Uri lastUri = Uri.parse(lastUrl);
				boolean schemeHandled = false;
				if (lastUri != null) {
					String lastScheme = lastUri.getScheme();
					if ("mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) ||
							"geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) ||
							"sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
						schemeHandled = true;
					}
				}
				if (schemeHandled) {
					routeUrl(view, lastUri);
				}
				else {
					view.loadUrl(lastUrl);
				}
				return true;
			}
			
			// Every other URL is recorded in lastUrl and loaded normally.
			lastUrl = url;
			return false;
		}
	}
	
	final class ChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size. For example, an estimated 5 MB yields a 10 MB
			// quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // If both location permissions are already granted, the origin is allowed at once and
            // the grant is not retained. Otherwise the callback is parked and permission is
            // requested, with a rationale dialog first when the system asks for one.
            if (geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Website758195.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(Website758195.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    // Already have permission, do the thing
                    callback.invoke(origin, true, false);
                } else {
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;

                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website758195.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Website758195.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // Show an explanation to the user *asynchronously* -- don't block
                        // this thread waiting for the user's response! After the user
                        // sees the explanation, try again to request the permission.
                        String message = getString(R.string.location_permission_request);

                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // OK starts the system request under code 1, and Cancel denies the
                                // pending origin. Dismissing the dialog also denies it, through
                                // cancelListener.
                                switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Show permission request
                                    ActivityCompat.requestPermissions(Website758195.this, locationPermissions, 1);
                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    // Cancel the permission request
                                    pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                    break;

                                default:
                                    break;
                                }
                            }
                        };

                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Cancel the permission request
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };

                        new AlertDialog.Builder(Website758195.this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, listener)
                                .setNegativeButton(android.R.string.cancel, listener)
                                .setOnCancelListener(cancelListener)
                                .create()
                                .show();
                    }
                    else {
                        // No explanation needed, we can request the permission
                        ActivityCompat.requestPermissions(Website758195.this, locationPermissions, 1);
                    }
                }
            }
            else {
                // With geolocation disabled, every origin is denied and the grant is not retained.
                callback.invoke(origin, false, false);
            }
        }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website758195_activity_title);
        
        // Must run before the CookieSyncManager.getInstance calls in onPageFinished, onPause and
        // onResume.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        
        // Both clients are attached before any loadUrl call, so the first page already gets
        // routing, error handling and the loading indicator.
        webView.setWebChromeClient(new ChromeClient());

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        
        webView.setWebViewClient(new WebClient());
        
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Web database files go under this app's own data directory.
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
	    webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
    	CookieManager.getInstance().setAcceptFileSchemeCookies(true);
	    // The mixed-content and third-party-cookie settings exist only from API 21 onward.
	    if (Build.VERSION.SDK_INT >= 21) {
	    	webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
	    	CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
	    }
        if (Build.VERSION.SDK_INT > 7) {
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);

        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // A download is offered to any app that can view its URL and MIME type. If none exists,
        // the URL is opened through IntentUtils instead.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            	Intent intent = new Intent(Intent.ACTION_VIEW);
            	intent.setDataAndType(Uri.parse(url), mimetype);
            	try {
            		startActivity(intent);
            	} catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
            	}
            }
        });
        
        String initialUrl = "";

    	Intent intent = getIntent();
    	if (intent != null) {
    		// View the page based on an url passed in the intent
    		initialUrl = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
    	}

        // A non-empty intent extra takes priority even when the activity is recreated. Without
        // one, saved state is restored if present, otherwise the configured URL loads.
        if ((initialUrl == null) || (initialUrl.equals(""))) {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			}
			else {
				webView.loadUrl(getString(R.string.Website758195_webview_content));
			}
        }
        else {
        	initialUrl = "file:///android_asset/Website758195" + initialUrl;
        	webView.loadUrl(initialUrl);
        }        
	}
	
	private int counter = -1;
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The WebView may already have been destroyed after a renderer crash.
		if (webView != null) {
			webView.saveState(outState);
		}
	}
	
	/**
	 * Only request code 1 is handled here, and only while a geolocation callback is pending.
	 * Everything else goes to the superclass.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        boolean granted = false;

        switch (requestCode) {
            case 1: {
                if (pendingGeoCallback == null || pendingGeoOrigin == null) {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    return;
                }

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    // Permission counts as granted only if the results array is non-empty and
                    // every entry is granted. An empty array, which means a cancelled request, is
                    // treated as a denial.
                    granted = true;

                    // Check to see if all permissions were granted
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            granted = false;
                            break;
                        }
                    }
                }

                pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);

                // Clearing these fields stops a later result from answering the same prompt twice.
                pendingGeoCallback = null;
                pendingGeoOrigin = null;

                return;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            }
        }
    }

    /**
     * Expands the refresh item's action view as a progress indicator. This does nothing before the
     * menu exists, which is why onCreateOptionsMenu calls it again while loading.
     */
    protected final void showLoadingIndicator() {
        if (refreshItem != null) {
            // Show loading indicator
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // The back key steps back through WebView history first and only falls through to the
	    // activity once there is no history left.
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
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);

		// The menu can be created after onPageStarted has already run, so the indicator is set
		// here as well.
		if (loading) {
			showLoadingIndicator();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.refresh) {
			if (webView != null) {
				// Reloading pageUrl rather than calling reload() matters after an error, because
				// the WebView is then showing about:blank and reload() would only reload the blank
				// page.
				if (pageUrl != null) {
					webView.loadUrl(pageUrl);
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
		// Pauses the WebView and stops cookie syncing. onResume reverses both steps.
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

    @Override
    public void onDelayedAdLoad() {
    	super.onDelayedAdLoad();
    }
    
	/**
	 * Looks up the WebView method by name at runtime and calls it with no arguments. A missing or
	 * inaccessible method, or an exception thrown inside it, is silently ignored.
	 */
	private void callWebViewMethod(String methodName) {
		// Call the specified method on the WebView using reflection
		if (webView != null) {
	        try {
	            Method method = WebView.class.getMethod(methodName);
	            method.invoke(webView);
	        } catch (NoSuchMethodException e) {
	        } catch (InvocationTargetException e) {
	        	return;
	        } catch (IllegalAccessException e) {
	        }
		}
	}
}
