/*
 * Shows one web page inside a WebView and decides where each clicked link goes. onCreate sets up
 * JavaScript, storage, cookies, zoom and downloads, then picks the start page from an intent
 * extra, from saved state, or from a string resource. PageWebViewClient sends special schemes to
 * other apps through intents and loads ordinary links in place. On a load error it shows
 * about:blank and offers a retry dialog. PageChromeClient parks geolocation prompts in fields
 * until onRequestPermissionsResult answers them with request code 1. currentUrl, pageLoading and
 * resumed are shared by the client, the refresh menu item and the error dialog.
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

public class Website691825 extends MivorioActivity {
	WebView webView;
	int pendingCode = -1;
	private int lastPage = -1;
	MenuItem refreshItem;
	/**
	 * Last URL a page started loading, never about:blank. The refresh item and the retry button
	 * reload it, so a failed page can be loaded again after the view has switched to the blank
	 * page.
	 */
	private String currentUrl;
	/**
	 * When true, handleUrl gives outside apps every link not matched by an earlier branch, unless
	 * UrlUtils says it belongs in the WebView. sms and smsto links then skip their own branch and
	 * fall into that catch-all.
	 */
	private boolean externalAppsOnly = false;
	private boolean pageLoading = false;
    /**
     * Stays false here, so onCreate never turns geolocation on in the settings, and
     * PageChromeClient refuses every prompt.
     */
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * Geolocation answer waiting on the runtime permission dialog. It is set together with
     * pendingGeoOrigin and cleared once onRequestPermissionsResult has invoked it.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;
    /**
     * True between onResume and onPause. showLoadError only opens its dialog while this is true.
     */
    private boolean resumed;
    /**
     * Both location permissions go in one request with code 1, the only code
     * onRequestPermissionsResult handles itself.
     */
    private static String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
	
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker(); 

	protected boolean isDetailActivity() {
		return false;
	}

	protected boolean isToolbarEnabled() {
		return true;
	}


	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}

	public String[] getParentClassNamesArray() {
		String rv[] = getResources().getStringArray(R.array.activity_000_classes);
		return rv;
	}
	
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website691825_activity_title);
	}
	
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Website691825_activity_title);
		
		// CookieSyncManager.getInstance is called in onPageFinished, onPause and onResume, and it
		// needs this instance to be created first.
		CookieSyncManager.createInstance(this);

		
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new PageChromeClient());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);  
		}
		webView.setWebViewClient(new PageWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true); 
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		
		// Enable database storage
		webView.getSettings().setDatabaseEnabled(true);
		// Web SQL databases are stored under the app's own data directory, built from the package
		// name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");

		// Enable DOM storage
		webView.getSettings().setDomStorageEnabled(true);
		
		// Configure cookies
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Mixed-content mode and the per-WebView third-party cookie switch only exist from API 21,
		// so older devices keep their defaults.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

			// forcing CookieManager to accept third party cookies.
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

        // The plugin state is only set above API 7.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
		    webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.setDownloadListener(null);
        // The single zoomEnabled flag turns on pinch zoom, zoom support, overview mode and wide
        // viewport together. The on-screen zoom buttons stay hidden either way.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Hide the zoom buttons
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // The app saves no downloads itself. The URL goes to any app that can view its MIME type,
        // and if none is installed it falls back to IntentUtils.openUrl.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimeType, final long contentLength) {
                final Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setDataAndType(Uri.parse(url), mimeType);
                try {
                    startActivity(viewIntent);
                } catch (final ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

		String filename = "";
		Intent callingIntent = getIntent();
		if (callingIntent != null) {
			filename = callingIntent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}
		 
		// getStringExtra returns null when the extra is missing, so null is checked before equals.
		if (filename != null && !filename.equals("")) {
			filename = "file:///android_asset/Website691825" + filename;
			webView.loadUrl(filename);
		}
		else if (savedInstanceState != null) {
			// Saved state is used only when no extra is given; an extra always wins and loads
			// fresh.
			webView.restoreState(savedInstanceState);
		}
		else {
			webView.loadUrl(getString(R.string.Website691825_webview_content));
		}
	}
	
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This null check matters because onRenderProcessGone clears webView. saveState here pairs
		// with restoreState in onCreate.
		if (webView != null) {
			webView.saveState(outState);
		} 
	}


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes, and code 1 with nothing parked, go to the superclass.
        if ((requestCode != 1) || (pendingGeoCallback == null) || (pendingGeoOrigin == null)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // Geolocation is allowed only if every requested permission was granted
        boolean allowGeolocation = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                allowGeolocation = false;
                break;
            }
        }
        // Passing false as the last argument means the WebView does not remember the decision for
        // this origin.
        pendingGeoCallback.invoke(pendingGeoOrigin, allowGeolocation, false);
        // Clearing both fields keeps a later code-1 result from reusing a stale callback.
        pendingGeoCallback = null;
        pendingGeoOrigin = null;
    }


	final class PageWebViewClient extends WebViewClient 
	{
        /**
         * The last URL that handleUrl let load or sent to an app. The about:blank branch replays
         * it.
         */
        String lastOverriddenUrl = "";

        @Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is skipped so that currentUrl still holds the failing page after
			// showLoadError blanks the view, which is what Retry reloads.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			// pageLoading lets onCreateOptionsMenu restart the indicator if the menu is built in
			// the middle of a load.
			pageLoading = true;
			startRefreshIndicator();
		}	

		@Override
        public void onPageFinished(WebView view, String url) {
			pageLoading = false;
			// Collapsing the action view stops the indicator that startRefreshIndicator expanded.
			if (refreshItem != null) {
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			}

			// Writes cookies to persistent storage after each finished page.
			CookieSyncManager.getInstance().sync();

			// Leaves the blank error page as the only history entry. canGoBack is then false, so
			// Back leaves the activity instead of returning to the failed page.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
        }

        @Override
        public void onLoadResource (WebView view, String url) {
			
        }

        @Override
        public boolean onRenderProcessGone(final WebView view, final RenderProcessGoneDetail renderProcessGoneDetail) {
            // After the renderer dies, the view is detached and destroyed. Returning true tells
            // the system the app handled the crash, and every later use of webView checks for
            // null.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void showLoadError(final WebView view, final String url) {
            // Only failures of the main page, whose URL equals currentUrl, are acted on. A failed
            // image with a different URL is ignored.
            if (currentUrl != null && currentUrl.equals(url)) {
                view.loadUrl("about:blank");
                // The dialog is shown only when the activity is in the foreground and not closing.
                if (resumed && !isFinishing()) {
                    final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website691825.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            if (currentUrl != null) {
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        /**
         * Both onReceivedError overloads just pass the failing URL to showLoadError.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
            final int errorCode = error.getErrorCode();
            showLoadError(view, request.getUrl().toString());
        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
                showLoadError(view, failingUrl);
        }

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}


		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is consumed by returning true, so the WebView loads nothing.
			if (url != null && !url.equals("")) {
				return handleUrl(view, Uri.parse(url));
			}
			else {
                lastOverriddenUrl = url;
				return true;
			}
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrl(view, request.getUrl());
		}
		
		/**
		 * Records the URI and starts an activity for it. On any exception it shows labelId as a
		 * toast, unless labelId is 0, and returns false; the callers return true anyway.
		 */
		private boolean launchIntent(String intentAction, Uri uri, int labelId) {
            lastOverriddenUrl = uri.toString();
			try {
				Intent intent = new Intent(intentAction, uri);
				startActivity(intent);
				return true;
			}
			catch (Exception ex) {
				if (labelId != 0) {
					Toast.makeText(getApplicationContext(), labelId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}
		
		private boolean launchUriIntent(Uri uri, String scheme) {
            lastOverriddenUrl = uri.toString();
			try {
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			}
			catch (Exception ex) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		
		/**
		 * Returns true when the link is consumed, so the WebView stays put, and false to let the
		 * WebView load it. The order matters: app links first, then the fixed schemes, then the
		 * externalAppsOnly catch-all, then the about:blank replay, and finally a plain load.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();
			
			if (UrlUtils.isAppLink(uri)) {
				if (!IntentUtils.openUri(Website691825.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
                lastOverriddenUrl = uri.toString();
				return true;
			}
			else if ("tel".equals(scheme)) {
				// ACTION_DIAL opens the dialer with the number filled in; it does not place the
				// call.
				uri = UriConverter.convert(UrlUtils.toDialUri(uri), 5432);
				launchIntent(Intent.ACTION_DIAL, uri, R.string.dialer_not_available);
				return true;
			}
			else if (!externalAppsOnly && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				uri = UriConverter.convert(uri, 5432);
				launchUriIntent(uri, scheme);
				return true;
			}
			else if ("mailto".equals(scheme)) {
				uri = UriConverter.convert(uri, 5418);
				launchIntent(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
				return true;
			}
			else if ("geo".equals(scheme)) {
				uri = UriConverter.convert(uri, 5418);
				launchIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
				return true;
			}
			else if ("market".equals(scheme)) {
				uri = UriConverter.convert(uri, 5432);
				launchIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
				return true;
			}
			else if ("vnd.youtube".equals(scheme)) {
				uri = UriConverter.convert(uri, 5383);
				launchIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
				return true;
			}
			else if (externalAppsOnly) {
				Uri externalUri = null;
				try {
					// Links that UrlUtils says belong in the WebView return false and load in
					// place, even in external-only mode.
					if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastOverriddenUrl = url;
						return false;
					}
					externalUri = UriConverter.toExternalUri(uri);
					url = externalUri.toString();
					try {
						IntentUtils.openUrl(view.getContext(), url);
					} catch (final ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastOverriddenUrl = url;
					return true;
				}
				catch (Exception ex) {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                        lastOverriddenUrl = url;
					}
					else if (externalUri != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(externalUri)), Toast.LENGTH_SHORT).show();
                        lastOverriddenUrl = url;
					}
					else {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                        lastOverriddenUrl = url;
					}
					return true;
				}
			}
			else if ("file:///android_asset/webkit/".equals(url)) {
				return false;
			}
			else if ("about:blank".equalsIgnoreCase(url)) {
                // Re-handle the last overridden URL instead of staying on the blank page.
                boolean overrideLast = false;
                final Uri lastUri = Uri.parse(lastOverriddenUrl);
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();
                    if ("mivorio".equals(lastScheme)
                            || "tel".equals(lastScheme)
                            || "mailto".equals(lastScheme)
                            || "geo".equals(lastScheme)
                            || "market".equals(lastScheme)
                            || "vnd.youtube".equals(lastScheme)
                            || "sms".equals(lastScheme)
                            || "smsto".equals(lastScheme)
                            ) {
                        overrideLast = true;
                    }
                }


                if (overrideLast) {
                    handleUrl(view, lastUri);
                } else {
                    view.loadUrl(lastOverriddenUrl);
                }
                return true;
			}
            // Ordinary URLs are recorded and left for the WebView to load.
            lastOverriddenUrl = url;
			return false;
		}



	}

	final class PageChromeClient extends WebChromeClient
	{
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier,
				long currentQuota, long estimatedSize, long totalUsedQuota,
				WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size, so an estimate of 5 MB becomes a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				// If both permissions are already granted the origin is allowed at once. Otherwise
				// the callback is parked and the user is asked.
				if ((ContextCompat.checkSelfPermission(Website691825.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
						&& (ContextCompat.checkSelfPermission(Website691825.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
					callback.invoke(origin, true, false);
				}
				else {
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;

					// When the system says an explanation is needed, a dialog comes first. OK
					// sends the permission request, while Cancel or dismissing the dialog denies
					// the origin straight away.
					if (ActivityCompat.shouldShowRequestPermissionRationale(Website691825.this, Manifest.permission.ACCESS_FINE_LOCATION)
							|| ActivityCompat.shouldShowRequestPermissionRationale(Website691825.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						String message = getString(R.string.location_permission_request);

						final DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Website691825.this, locationPermissions, 1);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
										break;
									default:
										break;
								}
							}
						};

						final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						};

						android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website691825.this);
						builder.setMessage(message).setPositiveButton(android.R.string.ok, buttonListener).setNegativeButton(android.R.string.cancel, buttonListener).setOnCancelListener(cancelListener).create().show();
					}
					else {
						ActivityCompat.requestPermissions(Website691825.this, locationPermissions, 1);
					}
				}
			}
			else {
				callback.invoke(origin, false, false);
			}
		}

	}

	/**
	 * refreshItem stays null until onCreateOptionsMenu runs, so calls made before then do nothing.
	 */
	protected final void startRefreshIndicator() {
		if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
    	}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through the web history first and reaches the activity only when there is no
		// earlier page.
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
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);
		if (pageLoading) {
			startRefreshIndicator();
		}
		return super.onCreateOptionsMenu(menu);
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
 		int i = item.getItemId();
		if (i == R.id.refresh) {
			if (webView != null) {
				// currentUrl is reloaded rather than calling reload(), because after an error the
				// view shows about:blank and reload would only reload that blank page.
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
		// onPause and onResume forward to the WebView methods of the same name and start or stop
		// cookie syncing in pairs.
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

	/**
	 * Looks up the named no-argument WebView method by reflection and calls it. Any failure to
	 * find or call it is ignored.
	 */
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
            try {
            	Method method = WebView.class.getMethod(name);
                method.invoke(webView);
                }
            catch (NoSuchMethodException e) { }
            catch (IllegalAccessException e) { }
            catch (InvocationTargetException e) { }
		}
	}
	
}
