/*
 * Hosts one WebView screen that opens a bundled asset page named by an intent extra, else the
 * saved state, else a default URL from resources, and routes tapped links by scheme. onCreate
 * configures the view and installs two inner clients: PermissionWebChromeClient answers
 * geolocation and storage-quota requests, and NavigationWebViewClient tracks loading, shows a
 * retry dialog when the main page fails and decides in routeUrl which URLs leave the app through
 * intents. The activity and its clients share reloadUrl, loading, resumed and the pending
 * geolocation fields. Back key, refresh, state saving and pause/resume check webView for null
 * since a renderer crash clears it.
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

public class Website727849 extends MivorioActivity {

	/**
	 * Set in onCreate and set to null by onRenderProcessGone after the view is destroyed, so code
	 * running after onCreate has to allow for null.
	 */
	WebView webView;
	int defaultIndex = -1;
	private int savedIndex = -1;
	private boolean useExternalHandler = false;
    /**
     * True between onPageStarted and onPageFinished; onCreateOptionsMenu reads it so a menu
     * inflated in the middle of a load still shows the loading state.
     */
    private boolean loading = false;
    /**
     * Starts false; while false, onCreate leaves WebView geolocation off and
     * PermissionWebChromeClient refuses every geolocation prompt without asking for Android
     * permissions.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives built-in zoom, zoom support, overview mode and wide viewport together in
     * onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Null until onCreateOptionsMenu runs, so showLoadingState and onPageFinished skip it before
     * the menu exists.
     */
    MenuItem refreshItem;
	/**
	 * Last URL passed to onPageStarted other than about:blank; refresh and Retry load it, and
	 * showConnectionError compares against it to tell a failure of the page itself from a failure
	 * of another URL.
	 */
	private String reloadUrl;
	/**
	 * Mirrors onResume and onPause so the connection-error dialog is only built while the activity
	 * is in the foreground.
	 */
	private boolean resumed;

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override
	public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
	}
    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website727849_activity_title);
    }



	@Override
    protected boolean getHandleCustomWindowColor() {
		return false;
	}

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Website727849_activity_title);

		// Must run before the CookieSyncManager.getInstance calls in onResume, onPause and
		// onPageFinished, which rely on the instance existing.
		CookieSyncManager.createInstance(this);
		
		// Insert into activity.
		webView = (WebView)findViewById(R.id.webView1);
		// HTML5 support.
		webView.setWebChromeClient(new PermissionWebChromeClient());
		if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
		webView.setWebViewClient(new NavigationWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);

		webView.getSettings().setDatabaseEnabled(true);
		// The path is built from the package name, e.g. package a.b gives
		// /data/data/a.b/databases/.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance();
		CookieManager.setAcceptFileSchemeCookies(true);
        // These two settings exist only from Lollipop on; compatibility mode lets an HTTPS page
        // load some HTTP subresources.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
		
		if (Build.VERSION.SDK_INT > 7) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

        // Built-in zoom enables pinch gestures while display controls stay hidden, so zooming is
        // gesture-only when zoomEnabled is true.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Handle downloads.
		webView.setDownloadListener(new DownloadListener(){
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
                // A download is handed to whichever app views the URL with its MIME type; if none
                // is found, IntentUtils.openUrl receives the bare URL instead.
                Intent viewIntent = new Intent(Intent.ACTION_VIEW);  
                viewIntent.setDataAndType(Uri.parse(url), mimetype);  
                try {
                    startActivity(viewIntent);
                    return;
                } catch (ActivityNotFoundException anfe) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
			}
		});

        // getStringExtra can replace this with null when the extra is absent; the check below
        // covers both null and empty.
        String str = "";

        Intent intent = getIntent();
        if (intent != null) {
            str = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        if (str != null && !str.equals("")
                && isInsideAssetFolder("file:///android_asset/Website727849" + str)) {
            String url = "file:///android_asset/Website727849" + str;
            webView.loadUrl(url);
        } else {
            // Saved history is only restored without a valid navigation extra, so an explicit page
            // request wins over it.
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Website727849_webview_content));
            }
        }
	}
	
	/**
	 * Parses the URL, strips tabs and line breaks from each path segment, then splits it on
	 * forward or back slashes so a segment like "a\..\b" still exposes its ".." part; any ".."
	 * returns false, otherwise true, including for a URL with no path segments.
	 */
	private static boolean isInsideAssetFolder(String url) {
		for (String segment : Uri.parse(url).getPathSegments()) {
			for (String part : segment.replaceAll("[\\t\\n\\r]", "").split("[\\\\/]")) {
				if ("..".equals(part)) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			// Saves back/forward history into the bundle that onCreate hands to restoreState;
			// skipped once a renderer crash has cleared webView.
			webView.saveState(outState);
		}
	}
	
    /**
     * Pending geolocation request, answered once the location permissions are resolved.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    /**
     * Origin that pendingGeoCallback must be answered for; set and cleared together with it.
     */
    private String pendingGeoOrigin = null;
    /**
     * Both permissions are requested together under request code 1, which
     * onRequestPermissionsResult matches.
     */
    private static String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Without a pending prompt a code-1 result has nothing to answer here, so it goes
                // to the superclass.
                if (this.pendingGeoCallback == null || this.pendingGeoOrigin == null) {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    return;
                }
                // Geolocation counts as granted only if the array is non-empty and every entry is
                // granted; an empty array counts as denied. Example: {GRANTED, DENIED} gives
                // false.
                boolean allSucceeded = true;
                if (grantResults.length > 0) {
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            allSucceeded = false;
                            break;
                        }
                    }
                } else {
                    allSucceeded = false;
                }
                // Answering with retain false means the WebView asks again next time; the fields
                // are cleared afterwards so a later result cannot answer the same callback twice.
                this.pendingGeoCallback.invoke(this.pendingGeoOrigin, allSucceeded, false);
                this.pendingGeoCallback = null;
                this.pendingGeoOrigin = null;
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }


    /**
	 * Called while a page is loading; updates the refresh menu item.
	 */
	protected final void showLoadingState() {
		// Expanding the refresh item's action view marks a load in progress; onPageFinished
		// collapses it again.
		if (refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back walks the WebView history first and only reaches the superclass when there is
	    // nothing to go back to.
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
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.webview_options_menu,menu);

        // Kept so page callbacks can expand or collapse it; if a load started before the menu
        // existed, the loading state is applied now.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            showLoadingState();
        }

        return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		case R.id.refresh:
			if (webView != null) {
				// Loading reloadUrl rather than calling reload() matters after an error, when the
				// view shows about:blank and reload() would only refresh the blank page.
				if (reloadUrl != null) {
					webView.loadUrl(reloadUrl);
				} else {
					webView.reload();
				}
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();

		// The WebView's own onPause is called by name through reflection, and the cookie sync
		// thread is stopped here and restarted in onResume.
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
		// showConnectionError reads this flag before building its dialog.
		resumed = true;
	}
	
	@Override
	public void onBackPressed() {
        super.onBackPressed();
        return;
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
    }
	
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

    /**
     * Looks up a public no-argument WebView method by name and calls it; lookup and invocation
     * failures are swallowed, so an absent method is a silent no-op, and nothing happens once the
     * view is destroyed.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView == null)
            return;

        try {
            Method m = WebView.class.getMethod(methodName);
            m.invoke(webView);
        } catch (NoSuchMethodException e1) {
        } catch (IllegalAccessException e1) {
        } catch (InvocationTargetException e1) {
        }
    }

    final class PermissionWebChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // With geolocation off, the page is refused at once and nothing is stored as pending.
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }

            // Fine and coarse location must both already be granted to answer true at once.
            if (ContextCompat.checkSelfPermission(Website727849.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(Website727849.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Got permission to use geolocation.
                callback.invoke(origin, true, false);
                return;
            }

            // Stored before asking so onRequestPermissionsResult or the dialog listeners can
            // answer the page later.
            Website727849.this.pendingGeoCallback = callback;
            Website727849.this.pendingGeoOrigin = origin;

            // When Android says a rationale should be shown, a dialog explains the request first;
            // OK triggers the system request, while Cancel or dismissing answers the page with a
            // denial.
            if (ActivityCompat.shouldShowRequestPermissionRationale(Website727849.this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    || ActivityCompat.shouldShowRequestPermissionRationale(Website727849.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)) {

                String message = Website727849.this.getString(R.string.location_permission_request);

                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // After permission check is complete, the application will receive call back onRequestPermissionsResult().
                                ActivityCompat.requestPermissions(Website727849.this,
                                        locationPermissions,
                                        1);
                                return;

                            case DialogInterface.BUTTON_NEGATIVE:
                                Website727849.this.pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                return;
                        }
                    }
                };

                DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        Website727849.this.pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                    }
                };

                new android.support.v7.app.AlertDialog.Builder(Website727849.this)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, listener)
                        .setNegativeButton(android.R.string.cancel, listener)
                        .setOnCancelListener(cancelListener)
                        .create()
                        .show();

                return;
            }

            // Call request permission
            // After permission check is complete, the application will receive call back onRequestPermissionsResult().
            ActivityCompat.requestPermissions(Website727849.this, locationPermissions, 1);
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size, e.g. an estimate of 5 MB raises the quota to 10 MB.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }
    }

	final class NavigationWebViewClient extends WebViewClient {
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Some internal error occurred within webview engine.
            if (Website727849.this.webView != null) {
                ((ViewGroup) Website727849.this.webView.getParent()).removeView(Website727849.this.webView);
                // Destroying the dead view and nulling webView keeps later lifecycle and menu
                // calls from reaching it; returning true tells the system the loss was handled so
                // the process is not killed.
                Website727849.this.webView.destroy();
                Website727849.this.webView = null;
            }
            // Say we handled this so the application won't crash.
            return true;
        }

        private void showConnectionError(final WebView webView, String url) {
            // Only a failure of the URL recorded by onPageStarted is handled; errors on other URLs
            // are ignored. Loading about:blank hides the error page, and since onPageStarted never
            // stores about:blank, reloadUrl still names the failed page for Retry.
            if (reloadUrl != null && reloadUrl.equals(url)) {
                // Hide page
                webView.loadUrl("about:blank");

                // The dialog is only built while the activity is resumed and not finishing.
                if (resumed && !Website727849.this.isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(Website727849.this);

                    // set title
                    alertDialogBuilder.setTitle("No Internet connection");

                    // set dialog message
                    alertDialogBuilder
                            .setMessage("Please check your connection and try again.")
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    if (reloadUrl != null) {
                                        webView.loadUrl(reloadUrl);
                                    }
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });

                    // create alert dialog
                    android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();

                    // show it
                    alertDialog.show();
                }
            }
        }

	    /**
	     * Both error callbacks reduce to the failing URL and share showConnectionError.
	     */
	    @Override
	    public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
            showConnectionError(view, failingUrl);
	    }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(final WebView view, WebResourceRequest req, WebResourceError rerr) {
            rerr.getErrorCode();
            showConnectionError(view, req.getUrl().toString());
        }

	    @Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is skipped so the error placeholder never replaces the real page URL.
			if (!url.equals("about:blank")) {
				reloadUrl = url;
			}
            loading = true;
            showLoadingState();
	    }

	    @Override
	    public void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
	        // Flushes cookies after every finished page.
	        CookieSyncManager.getInstance().sync();
			// Clearing history once the placeholder has loaded makes canGoBack false, so the back
			// key leaves the activity instead of returning behind the blank page.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
	    }

	    @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

		/**
		 * Last URL routed or loaded, read by the about:blank branch of routeUrl to decide where to
		 * go back to.
		 */
		private String lastUrl = "";

		@TargetApi(Build.VERSION_CODES.N)
        @Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// Both shouldOverrideUrlLoading variants funnel into routeUrl; true cancels the
			// WebView load and false lets it proceed.
			return routeUrl(view, request.getUrl());
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is swallowed: nothing loads and lastUrl records it.
			if (url == null || url.equals("")) {
				lastUrl = url;
				return true;
			}

			Uri uri = Uri.parse(url);
			return routeUrl(view, uri);
		}

		@Override
		public void onLoadResource(WebView web, String url) {
		}
		
		/**
		 * Routes URIs based on their scheme: tel opens the dialer, sms/smsto, mailto, geo,
		 * market and vnd.youtube are handed to other apps; other URLs load in the WebView
		 * unless an external handler is used.
		 * 
		 * @param uri The URI to be handled.
		 */
		private boolean routeUrl(WebView web, Uri uri) {
			String scheme = uri.getScheme();
            String url = uri.toString();

            // Order matters: app links are checked before any scheme, the fixed schemes before the
            // external-handler branch, and plain web URLs fall through to the final return false.
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website727849.this, uri)) {
                    String unproxied = UrlUtils.getDisplayUrl(uri);
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, unproxied), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }

			// Each handled scheme sets lastUrl inside its launch helper and returns true whether
			// or not an app was found, so the WebView never tries to load the non-web URI itself;
			// sms and smsto only go to launchSchemeIntent while no external handler is used.
			if ("tel".equals(scheme)) {
				launchIntentWithFallback(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			} else if (!useExternalHandler &&
					("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchSchemeIntent(UriConverter.convert(uri, 5432), scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				launchIntentWithFallback(Intent.ACTION_VIEW, 
                        UriConverter.convert(uri, 5418),
                        R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				launchIntentWithFallback(Intent.ACTION_VIEW,
                        UriConverter.convert(uri, 5418),
                        R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				launchIntentWithFallback(Intent.ACTION_VIEW,
                        UriConverter.convert(uri, 5432),
                        R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				launchIntentWithFallback(Intent.ACTION_VIEW, 
                        UriConverter.convert(uri, 5383),
                        R.string.no_app_found_to_open_url);
				return true;
			}
            else if (useExternalHandler) {
                // URLs that UrlUtils says belong in the WebView stay there; others are converted
                // and opened outside, with a toast on ActivityNotFoundException. Any other failure
                // lands in the outer catch, which picks what to display by how far it got: a null
                // externalUri means toExternalUri itself failed.
                String externalUrl = null;
                Uri externalUri = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = url;
                        return false;
                    }

                    externalUri = UriConverter.toExternalUri(uri);
                    externalUrl = externalUri.toString();
                    try {
                        IntentUtils.openUrl(web.getContext(), externalUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = externalUrl;
                    return true;
                } catch (Exception e) {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        String unproxied = UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri));
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, unproxied), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    } else {
                        if (externalUri != null) {
                            String unproxied = UrlUtils.getDisplayUrl(externalUri);
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, unproxied), Toast.LENGTH_SHORT).show();
                            lastUrl = externalUrl;
                        } else {
                            String unproxied = UrlUtils.getDisplayUrl(uri);
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, unproxied), Toast.LENGTH_SHORT).show();
                            lastUrl = url;
                        }
                    }
                }
				return true;
			}
            else if ("file:///android_asset/webkit/".equals(url)) {
                // Don't update the lastUrl.
                return false;
            } else if ("about:blank".equalsIgnoreCase(url)) {
                // Go back to the last URL, routing it again if it used one of the handled schemes.
                Uri lastUri = Uri.parse(lastUrl);

                boolean isInternalScheme = false;
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();
                    if ("mivorio".equals(lastScheme)
                            || "tel".equals(lastScheme)
                            || "mailto".equals(lastScheme)
                            || "geo".equals(lastScheme)
                            || "market".equals(lastScheme)
                            || "vnd.youtube".equals(lastScheme)
                            || "sms".equals(lastScheme)
                            || "smsto".equals(lastScheme))
                        isInternalScheme = true;
                }

                if (isInternalScheme) {
                    routeUrl(web, lastUri);
                } else {
                    web.loadUrl(lastUrl);
                }
                return true;
            }

            // Anything not matched above is an ordinary page: it is recorded and left to the
            // WebView.
            lastUrl = url;
			return false;
		}

		private boolean launchSchemeIntent(Uri uri, String scheme) {
			// lastUrl is set before launching so it records the attempt even when no app handles
			// it.
			lastUrl = uri.toString();
			try {
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		private boolean launchIntentWithFallback(String action, Uri uri, int fallbackMessage) {
			lastUrl = uri.toString();
			try {
				Intent i = new Intent(action, uri);
				startActivity(i);
				return true;
			} catch (Exception e) {
				// A fallbackMessage of 0 suppresses the toast; every call in routeUrl passes a
				// string resource.
				if (fallbackMessage != 0) {
					Toast.makeText(getApplicationContext(), fallbackMessage, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}
	}
}
