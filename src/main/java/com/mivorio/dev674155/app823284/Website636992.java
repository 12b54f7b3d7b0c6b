/*
 * Hosts one WebView screen that loads a page from its bundled asset folder named by an intent
 * extra, a restored saved state, or a URL from a string resource. A PageWebViewClient records the
 * current URL, expands the refresh menu item while pages load, shows a retry dialog when the main
 * page fails, and sends non-web schemes such as tel, mailto, geo and market to other apps through
 * intents. A ChromeClient enlarges database quotas and answers geolocation prompts, parking the
 * WebView callback in fields until onRequestPermissionsResult brings the runtime permission
 * outcome for request code 1. Lifecycle callbacks pause and resume the WebView and cookie syncing,
 * and the back key steps through WebView history before falling back to the activity.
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

public class Website636992 extends MivorioActivity {

    /**
     * Assigned in onCreate and set to null by onRenderProcessGone after the view is destroyed,
     * which is why the other methods check it for null before use.
     */
    WebView webView;
    int requestedIndex = -1;
	
    /**
     * When true, sms and smsto links skip the SMS branch, and links that no earlier scheme check
     * matches go through the external-open branch of handleUrlOverride.
     */
    private boolean useExternalHandler = false;
    /**
     * Set by onPageStarted and cleared by onPageFinished; onCreateOptionsMenu reads it so that a
     * menu built during a load still shows the loading state.
     */
    private boolean pageLoading = false;
    /**
     * Read in onCreate to turn on WebView geolocation and in onGeolocationPermissionsShowPrompt;
     * while it is false, every location prompt is denied.
     */
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * Holds a geolocation prompt across the asynchronous permission request; both fields are set
     * together in the prompt handler and cleared together once the result is delivered.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;
    /**
     * Requested together under request code 1, the code onRequestPermissionsResult matches on.
     */
    private static String[] LOCATION_PERMISSIONS = {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION };
    /**
     * URL of the last page that started loading, excluding about:blank; refresh and retry reload
     * it, and showRetryDialog compares against it so that only failures of the main page raise the
     * dialog.
     */
    private java.lang.String currentUrl;
    MenuItem refreshMenuItem;
    /**
     * True between onResume and onPause; showRetryDialog opens its dialog only while this is true.
     */
    private boolean resumed;

    @Override
    public java.lang.String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    private static MivorioActivity.ParentChecker activityHelper = new MivorioActivity.ParentChecker();
    @Override
    protected boolean isParentReachable() {
        return activityHelper.isReachable(this, "material");
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website636992_activity_title);
    }

	@Override
    protected void setContentView() {
		setContentView(R.layout.webview_main);
    }
	
	@Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }
    
	@Override
    protected boolean isDetailActivity() { return false; }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
    
    private int lastRequestCode = -1;
    
	@SuppressLint("SetJavaScriptEnabled")
	@Override
    public void onCreate(Bundle savedInstanceState) {

        // The base activity setup runs first, so the WebView lookup below can find its view in the
        // layout.
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website636992_activity_title);
        // Initialise the cookiesyncmanager
        CookieSyncManager.createInstance(this);

        // Find the WebView
        webView = (WebView) findViewById(R.id.webView1);

        // Initialise the Chrome Client
        webView.setWebChromeClient(new ChromeClient());
        // Applied only at creation, so changing the flag after onCreate leaves the WebView setting
        // as it was.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        // Initialise the Web Client
        PageWebViewClient webclient = new PageWebViewClient();
        webView.setWebViewClient(webclient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Built from the package name, e.g. package "a.b" gives "/data/data/a.b/databases/".
        String databasePath = "/data/data/" + getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath);
        webView.getSettings().setDomStorageEnabled(true);

        // Setup cookie settings
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance();
        CookieManager.setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookie settings exist only from API 21, so older
        // devices skip them.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // Zoom settings
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom follows zoomEnabled, but the on-screen zoom buttons stay hidden in every
        // case.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are handed to any app that can view the URL with its MIME type; when no
        // activity matches, the URL goes to IntentUtils.openUrl instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (final ActivityNotFoundException e) {
                    // No app handles the file type: open the URL in a browser instead
                    IntentUtils.openUrl(webView.getContext(), url);
                }

            }
        });

        // Determine Initial URL
        java.lang.String navigationUrl = "";
      	// The extra is read only when an intent exists; navigationUrl stays empty otherwise.
      	Intent myIntent = this.getIntent();
       	if (myIntent != null) {
       	    navigationUrl = myIntent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
      	}
       	if (navigationUrl != null && !navigationUrl.equals("")
       	        && isInsideAssetFolder("file:///android_asset/Website636992" + navigationUrl)) {
       		navigationUrl = "file:///android_asset/Website636992" + navigationUrl;
       		webView.loadUrl(navigationUrl);
       	} else {
   	        // A saved bundle means the activity was recreated, so the WebView's back/forward list
   	        // is restored; only a fresh start loads the resource URL.
   	        if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Website636992_webview_content));
            }
       	}
    }

    // Checks that a file URL, once resolved, still points into this page's asset folder
    private static boolean isInsideAssetFolder(java.lang.String url) {
        // Tabs, newlines and carriage returns are stripped before parsing, and backslashes become
        // slashes before URI normalization removes "." and ".." segments, e.g.
        // "/android_asset/Website636992/../other.html" normalizes to "/android_asset/other.html"
        // and fails the prefix test.
        final java.lang.String path = Uri.parse(url.replaceAll("[\\t\\n\\r]", "")).getPath();
        // A URL with no path cannot be checked against the folder, so it is rejected.
        if (path == null) {
            return false;
        }
        try {
            final java.lang.String normalized = new java.net.URI(null, null, path.replace('\\', '/'), null).normalize().getPath();
            return normalized != null && normalized.startsWith("/android_asset/Website636992");
        } catch (java.net.URISyntaxException e) {
            return false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Writes the WebView's history into the same bundle that onCreate later passes to
            // restoreState; skipped when the render process crash has already destroyed the view.
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 1 with a parked geolocation callback is answered here; every other
        // result goes to the base activity.
        if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
            // An empty result array, as from an interrupted request, counts as denied, and any
            // non-granted entry denies, e.g. [GRANTED, DENIED] gives false.
            boolean granted = grantResults.length > 0;
            for (final int res : grantResults) {
                if (res != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            // The third argument false asks the WebView not to remember the decision, and clearing
            // both fields stops a later result from reusing the old callback.
            pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Does nothing before the menu exists; onCreateOptionsMenu covers that gap by checking
     * pageLoading once the item is found.
     */
    protected final void showLoadingState() {
        if (refreshMenuItem != null) {
            MenuItemCompat.expandActionView(refreshMenuItem);
        }
    }
    
    /**
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when the WebView has history to go back to; otherwise the
        // activity handles it as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @see android.app.Activity#onStart()
     */
    @Override
    public void onStart() {
        super.onStart();
		}

    /**
     * @see android.app.Activity#onStop()
     */
    @Override
    public void onStop() {
        super.onStop();
		}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        // Kept so the page-load callbacks can expand and collapse this item later.
        refreshMenuItem = menu.findItem(R.id.refresh);
        if (pageLoading) {
            showLoadingState();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // Refresh loads currentUrl rather than calling reload, so after an error has replaced the
        // page with about:blank it returns to the failed page instead of reloading the blank one.
        if (itemId == R.id.refresh) {
            if (webView != null) {
                if (currentUrl != null) {
                    webView.loadUrl(currentUrl);
                } else {
                    webView.reload();
                }
            }

        } else {
            return super.onOptionsItemSelected(item);
        }
        // Reached only for the refresh item, marking the selection as handled.
        return true;
    }

    /**
     * @see android.app.Activity#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
        // WebView activity is paused with the activity, and clearing resumed stops showRetryDialog
        // from opening a dialog while the screen is in the background.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
	}

	/**
     * @see android.app.Activity#onDestroy()
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
	}

    /**
	 * @see android.app.Activity#onResume()
	 */
	@Override
    public void onResume() {
		super.onResume();
        // Mirrors onPause: WebView and cookie syncing resume, and retry dialogs are allowed again.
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

    // Calls a no-argument WebView method by name, ignoring failures
    private void invokeWebViewMethod(java.lang.String name) {
        if (webView != null) {
            try {
                // getMethod finds only a public method with no parameters; any lookup or call
                // failure is swallowed so the lifecycle callback always continues.
                WebView.class.getMethod(name).invoke(webView);
            } catch (NoSuchMethodException nsme) {
            } catch (IllegalAccessException iae) {
            } catch (InvocationTargetException ite) {
            }
        }
    }

    @SuppressWarnings("deprecation")
    final class PageWebViewClient extends WebViewClient {

        /**
         * Last URL routed by handleUrlOverride or the intent helpers; an about:blank navigation
         * replays it. It starts empty.
         */
        java.lang.String lastLoadedUrl = "";

        @Override
        public void onLoadResource(final WebView view, final String url) {
        }

        @Override
        @TargetApi(26)
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The dead WebView is detached from its parent and destroyed, and the field is nulled
            // so later callbacks skip it; returning true reports the crash as handled.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void showRetryDialog(final WebView view, java.lang.String failedUrl) {
            // Failures of subresources or other URLs are ignored; for the main page, the error
            // page is replaced by about:blank, and the dialog appears only while the activity is
            // resumed and not finishing.
            if (currentUrl != null && currentUrl.equals(failedUrl)) {
                view.loadUrl("about:blank");
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(Website636992.this)
                            .setTitle("No Internet connection")
                            .setMessage("Please check your connection and try again.")
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    // Retry uses currentUrl as it is when the button is clicked,
                                    // which still names the failed page because onPageStarted does
                                    // not record about:blank.
                                    if (currentUrl != null) {
                                        view.loadUrl(currentUrl);
                                    }
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int which) {
                                    dialog.dismiss();
                                }
                            });

                    alert.create().show();
                }
            }
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            // Leaving about:blank out keeps currentUrl on the failed page for refresh and retry.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            pageLoading = true;
            showLoadingState();
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            pageLoading = false;

            if (refreshMenuItem != null) {
                MenuItemCompat.collapseActionView(refreshMenuItem);
            }

            // Cookies are flushed to storage after each completed page.
            CookieSyncManager.getInstance().sync();

            // Clearing history after the blank placeholder loads means the back key cannot return
            // to it.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        /**
         * Older error callback; like the request-based overload below, it leaves the decision to
         * showRetryDialog.
         */
        @Override
        public void onReceivedError(final WebView view, final int errorCode, final java.lang.String description, final java.lang.String failingUrl) {
            // Display a dialog
            showRetryDialog(view, failingUrl);
        }

        @Override
        @TargetApi(24)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            showRetryDialog(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, final java.lang.String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final java.lang.String url) {
            // A null or empty URL is consumed so the WebView does not navigate, and it is stored
            // as the last loaded URL unchanged.
            if (url == null || url.equals("")) {
                lastLoadedUrl = url;
                return true;
            }
            final Uri uri = Uri.parse(url);
            return handleUrlOverride(view, uri);
        }

        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Sends the request URL to the same handler that the string overload uses.
            return handleUrlOverride(view, request.getUrl());
        }

        /**
         * Returns false to let the WebView load the URI and true when the URI is handled elsewhere
         * or dropped. The first matching branch wins, so the external-handler branch only sees
         * URIs that none of the earlier scheme checks matched.
         */
        private boolean handleUrlOverride(final WebView view, final Uri uri) {
            java.lang.String finalUrl = null;
            final java.lang.String scheme = uri.getScheme();
            final java.lang.String url = uri.toString();

            // Handle URL scheme for external Intents: tel:, mailto:, vnd.youtube:
            if (UrlUtils.isAppLink(uri)) {
                // When no app opens the link, a toast shows its display form; the link is still
                // recorded as last loaded.
                if (!IntentUtils.openUri(Website636992.this, uri)) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url,
                                    UrlUtils.getDisplayUrl(uri)),
                            Toast.LENGTH_SHORT).show();
                }
                lastLoadedUrl = uri.toString();
            } else if ("tel".equals(scheme)) {
                // Dialer
                final java.lang.String phoneNumber = UrlUtils.getPhoneNumber(uri);
                // The phone number is pulled out of the URI and converted back into a URI for
                // ACTION_DIAL, which only fills in the dialer.
                startActivityForAction(android.content.Intent.ACTION_DIAL, UriConverter.convert(phoneNumber, 5432), R.string.dialer_not_available);
            } else if (!useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                // SMS app
                startActivityForUri(UriConverter.convert(uri, 5432), scheme);
            } else if ("mailto".equals(scheme)) {
                // Email app
                startActivityForAction(android.content.Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
            } else if ("geo".equals(scheme)) {
                // Map app
                startActivityForAction(android.content.Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
            } else if ("market".equals(scheme)) {
                // Market application
                startActivityForAction(android.content.Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
            } else if ("vnd.youtube".equals(scheme)) {
                // External video application
                startActivityForAction(android.content.Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
            } else if (useExternalHandler) {
                // Open all remaining links in external browser
                Uri httpUri = null;
                // Exceptions thrown by the WebView check or by the conversion break out of this
                // labeled block, skipping the open attempt and going to the toast choice below.
                openExternal: {
                    try {
                        if (UrlUtils.shouldLoadInWebView(uri)) {
                            // Web links stay in the WebView
                            lastLoadedUrl = url;
                            // Links that UrlUtils says belong in the WebView load there even in
                            // external-handler mode.
                            return false;
                        }
                        httpUri = UriConverter.toExternalUri(uri);
                        finalUrl = httpUri.toString();
                    } catch (Exception e) {
                        break openExternal;
                    }
                    try {
                        try {
                            // A missing handler only shows a toast and still returns true; other
                            // exceptions fall through to the toasts after the block.
                            IntentUtils.openUrl(view.getContext(), finalUrl);
                        } catch (android.content.ActivityNotFoundException anf) {
                            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                        lastLoadedUrl = finalUrl;
                        return true;
                    } catch (Exception e) {
                    }
                }
                // The failure toast shows the original URL when it is WebView-loadable, the
                // converted URL when conversion succeeded, and the original otherwise.
                if (UrlUtils.shouldLoadInWebView(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    lastLoadedUrl = url;
                } else if (httpUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(httpUri)), Toast.LENGTH_SHORT).show();
                    lastLoadedUrl = finalUrl;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    lastLoadedUrl = url;
                }
            } else if ("file:///android_asset/webkit/".equals(url)) {
                // This one asset URL is always loaded in the WebView.
                return false;
            } else if ("about:blank".equalsIgnoreCase(url)) {
                // An about:blank navigation replays the last URL: intent schemes go back through
                // this method and reach their intent branch again, e.g. a last "mailto:x" opens
                // the email app once more, while any other URL is loaded in the WebView.
                final Uri last = Uri.parse(lastLoadedUrl);
                if (last != null) {
                    final java.lang.String lastScheme = last.getScheme();
                    final boolean isEmbedded = "mivorio".equals(lastScheme)
                            || "tel".equals(lastScheme) || "mailto".equals(lastScheme)
                            || "geo".equals(lastScheme) || "market".equals(lastScheme)
                            || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme)
                            || "smsto".equals(lastScheme);
                    if (isEmbedded) {
                        handleUrlOverride(view, last);
                    } else {
                        view.loadUrl(lastLoadedUrl);
                    }
                } else {
                    view.loadUrl(lastLoadedUrl);
                }
            } else {
                // Open all other links in-app
                lastLoadedUrl = url;
                return false;
            }
            // Every branch that reaches this point has already handled the URI, so the WebView
            // must not load it.
            return true;
        }

        /**
         * The URI is recorded before launching so that an about:blank replay can repeat it; on
         * failure the toast is skipped when errorMessage is 0, and the result reports whether an
         * activity started.
         */
        private boolean startActivityForAction(java.lang.String action, final Uri uri, final int errorMessage) {
            lastLoadedUrl = uri.toString();
            try {
                final Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (java.lang.Exception e) {
                if (errorMessage != 0) {
                    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Like startActivityForAction, but the intent comes from IntentUtils.createIntent with the
         * scheme, and a failure always shows the generic toast.
         */
        private boolean startActivityForUri(final Uri uri, final java.lang.String urlScheme) {
            lastLoadedUrl = uri.toString();
            try {
                final Intent intent = IntentUtils.createIntent(uri, urlScheme);
                startActivity(intent);
                return true;
            } catch (java.lang.Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }

    final class ChromeClient extends WebChromeClient {

        @Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // The quota is set to twice the estimate, e.g. an estimatedSize of 5 MB gives a 10 MB
            // quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                // Both fine and coarse location must already be granted for the origin to be
                // allowed at once.
                if (ContextCompat.checkSelfPermission(Website636992.this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(Website636992.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    // The callback is parked before asking, because the answer arrives later in
                    // onRequestPermissionsResult.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;
                    // When the system asks for a rationale, a dialog explains first; OK requests
                    // the permissions, while Cancel or dismissing the dialog denies the origin
                    // directly.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website636992.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Website636992.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        java.lang.String msg = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website636992.this, LOCATION_PERMISSIONS, 1);
                                        break;
                                }
                            }
                        };
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(Website636992.this)
                                .setMessage(msg)
                                .setPositiveButton(android.R.string.ok, listener)
                                .setNegativeButton(android.R.string.cancel, listener)
                                .setOnCancelListener(cancelListener);
                        android.support.v7.app.AlertDialog dlg = builder.create();
                        dlg.show();
                    } else {
                        // With no rationale needed, the permissions are requested at once, and the
                        // result returns under code 1.
                        ActivityCompat.requestPermissions(Website636992.this, LOCATION_PERMISSIONS, 1);
                    }
                }
            } else {
                // With geolocation turned off, the origin is denied without asking the user.
                callback.invoke(origin, false, false);
            }
        }
    }
}
