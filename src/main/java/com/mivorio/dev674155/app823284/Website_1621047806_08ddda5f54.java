/*
 * Shows a WebView screen that loads an asset page named by an intent extra, a restored WebView
 * state, or a start URL from resources. PageWebViewClient sends pages with special schemes (tel,
 * sms, mailto, geo, market, vnd.youtube, app links) to other activities and lets ordinary URLs
 * load in place. It tracks currentUrl so that a blank page can be swapped for the last target. A
 * failed load of lastUrl is replaced by about:blank and, while the activity is resumed, a retry
 * dialog appears. PermissionWebChromeClient parks a page's geolocation prompt in
 * geoCallback/geoOrigin until onRequestPermissionsResult answers and clears it. Lifecycle
 * callbacks pause and resume the WebView and cookie syncing, and the refresh menu item also serves
 * as the loading indicator.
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

public class Website_1621047806_08ddda5f54 extends MivorioActivity {
    /**
     * Both permissions are requested together under request code 1, and onRequestPermissionsResult
     * denies the page if either one is refused.
     */
    private static String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Static, so one checker serves every instance of this activity; isParentReachable queries it
     * with this activity and the key "material".
     */
    private static ParentChecker parentChecker = new ParentChecker();
    WebView webView;
    MenuItem refreshItem;
    /**
     * URL of the most recent page load that started, skipping about:blank. The refresh item, the
     * retry dialog and the error filter in handleLoadError all read it.
     */
    private String lastUrl;
    /**
     * Set in onResume and cleared in onPause; handleLoadError builds its error dialog only while
     * this is true.
     */
    private boolean resumed;
    int savedIndex = -1;
    private int lastError = -1;

    /**
     * When true, handleUrl offers ordinary URLs to other apps unless UrlUtils.shouldLoadInWebView
     * accepts them, and sms/smsto links go down that path instead of launchUriIntent.
     */
    private boolean useExternalHandler = false;
    private boolean loading = false;
    /**
     * When false, onCreate leaves WebView geolocation off and onGeolocationPermissionsShowPrompt
     * denies each request at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives the built-in zoom, zoom support, overview mode and wide viewport settings in
     * onCreate; the on-screen zoom buttons stay hidden either way.
     */
    private boolean zoomEnabled = true;

    // Geolocation support
    private android.webkit.GeolocationPermissions.Callback geoCallback = null;
    /**
     * Together with geoCallback, this holds a pending page request; both being non-null is how
     * onRequestPermissionsResult recognises a result it must answer.
     */
    private String geoOrigin = null;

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
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1621047806_08ddda5f54_activity_title);
    }

    /**
     * Inflates webview_main, which must contain the webView1 view that onCreate looks up.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        {
            setToolbarTitle(R.string.Website_1621047806_08ddda5f54_activity_title);
        }

        // CookieSyncManager.getInstance() throws unless createInstance has run, and onPause,
        // onResume and onPageFinished rely on getInstance().
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new PermissionWebChromeClient());
        if (geolocationEnabled) {
            // Enable access to location services and handle permissions in the client
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The path is built from the package name, so a package a.b gives
        // /data/data/a.b/databases/.
        webView.getSettings().setDatabasePath( "/data/data/"  + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookies need API 21, so older devices skip these
        // calls.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        // Handle file downloads
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        String navigationPage = "";
        Intent i = getIntent();
        if (i != null) {
            navigationPage = i.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        if(navigationPage != null && !navigationPage.equals("")) {
            String url = "file:///android_asset/Website_1621047806_08ddda5f54" + navigationPage;
            webView.loadUrl(url);
        } else {
            // restoreState brings back the back/forward list saved by onSaveInstanceState; only a
            // fresh start without the extra loads the resource start URL.
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Website_1621047806_08ddda5f54_webview_content));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // webView is null after onRenderProcessGone, and then no state is saved.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches both requestPermissions calls below. Any other code, or no parked prompt,
        // goes to the superclass.
        if(requestCode != 1 || geoCallback == null || geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        boolean foundDenied = false;
        // An empty result array is treated as a denial, as is any single refused permission.
        if(grantResults.length > 0) {
            for (int gr : grantResults) {
                if (gr != PackageManager.PERMISSION_GRANTED) {
                    foundDenied = true;
                    break;
                }
            }
        } else {
            foundDenied = true;
        }
        // The false third argument asks the WebView not to retain the decision. Clearing the
        // fields afterwards means a later code-1 result goes to the superclass.
        geoCallback.invoke(geoOrigin, !foundDenied, false);
        geoCallback = null;
        geoOrigin = null;
    }

    final class PermissionWebChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater){
            // Grants twice the page's estimate, e.g. an estimated 5 MB yields a 10 MB quota,
            // whatever the current or total usage.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, android.webkit.GeolocationPermissions.Callback callback) {
            if(!geolocationEnabled) {
                // Deny geolocation
                callback.invoke(origin, false, false);
                return;
            }
            // Geolocation is allowed immediately only when both fine and coarse location are
            // already granted.
            if(ContextCompat.checkSelfPermission(Website_1621047806_08ddda5f54.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(Website_1621047806_08ddda5f54.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // If we already have permission, allow geolocation for now
                callback.invoke(origin, true, false);
                return;
            }

            // Keep the request until the permission result arrives
            geoCallback = callback;
            geoOrigin = origin;

            // shouldShowRequestPermissionRationale is false on a first request and after the user
            // chose not to be asked again; both cases go straight to the system request. Otherwise
            // the explanation dialog comes first.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(Website_1621047806_08ddda5f54.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(Website_1621047806_08ddda5f54.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // No rationale needed, so launch the permission request directly.
                ActivityCompat.requestPermissions(Website_1621047806_08ddda5f54.this, LOCATION_PERMISSIONS, 1);
                return;
            }
            // Show our own explanation before asking again
            String message = getString(R.string.location_permission_request);
            // OK starts the system request, whose answer reaches onRequestPermissionsResult
            // through the parked fields. Cancel denies the page directly.
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            ActivityCompat.requestPermissions(Website_1621047806_08ddda5f54.this, LOCATION_PERMISSIONS, 1);
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            // Deny geolocation
                            geoCallback.invoke(geoOrigin, false, false);
                            break;

                        default:
                            break;
                    }
                }
            };
            // Dismissing the dialog by Back or a tap outside denies the page the same way the
            // Cancel button does.
            DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    geoCallback.invoke(geoOrigin, false, false);
                }
            };
            new android.support.v7.app.AlertDialog.Builder(Website_1621047806_08ddda5f54.this)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, listener)
                    .setNegativeButton(android.R.string.cancel, listener)
                    .setOnCancelListener(cancelListener)
                    .create().show();
            return;
        }
    }

    final class PageWebViewClient extends WebViewClient {
        /**
         * Last URL that handleUrl dealt with, whether it was loaded here or sent to another app;
         * the about:blank branch of handleUrl re-handles or reloads it.
         */
        String currentUrl = "";

        /**
         * Returning true tells the system the app has dealt with the crash, so the process is not
         * killed. Nulling webView is why the other WebView users check for null.
         */
        @TargetApi(26)
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The render process is gone, so destroy the WebView and drop our reference to it.
            if(webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so that, after an error swaps in the blank page, lastUrl
            // still names the failed page for Retry and Refresh.
            if(!url.equals("about:blank"))
                lastUrl = url;
            loading = true;
            showRefreshAction();
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            // Collapsing the action view ends the loading indicator that showRefreshAction
            // expanded.
            if(refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
            {
                CookieSyncManager.getInstance().sync();
            }
            // Clearing history once the blank error page finishes means onKeyDown finds nothing to
            // go back to, so Back reaches the activity instead of stepping through the error.
            if(url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        /**
         * Only errors for the URL in lastUrl count. Sub-resource failures with other URLs are
         * ignored, which filters the many per-request errors the API 24 callback reports. Retry
         * reloads lastUrl, which still holds the failed URL because about:blank is never recorded.
         */
        private void handleLoadError(WebView view, String url) {
            if (lastUrl != null && lastUrl.equals(url)) {
                view.loadUrl("about:blank");
                // Show a dialog alert whenever the last page failed to load
                if(resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1621047806_08ddda5f54.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (lastUrl != null) {
                                view.loadUrl(lastUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Pre-API-24 callback; the failing URL comes in as a plain string.
            handleLoadError(view, failingUrl);
        }

        @TargetApi(24)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // The error code is read, but only the request URL decides what handleLoadError does.
            int code = error.getErrorCode();
            String url = request.getUrl().toString();
            handleLoadError(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            {
                return super.shouldInterceptRequest(view, url);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            // no-op
        }
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed (true) so the WebView does not try to load it.
            if ((url == null || url.equals(""))) {
                currentUrl = url;
                return true;
            }
            return handleUrl(view, Uri.parse(url));
        } 
        
        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }
        //! Common URL handler
        private boolean handleUrl(WebView view, Uri uri) {
            // Return value follows shouldOverrideUrlLoading: true means the URL was handled here,
            // false lets the WebView load it. App links are checked first, then the fixed schemes,
            // then the external-handler path, and finally the asset and about:blank special cases.
            final String scheme = uri.getScheme();
            final String url = uri.toString();
            final boolean isInternal = UrlUtils.isAppLink(uri);
            // An app link is consumed even when opening it fails; the user sees a toast with the
            // display form of the URI.
            if(isInternal) {
                if (!IntentUtils.openUri(Website_1621047806_08ddda5f54.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                currentUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // 'Telephone' handler
                launchIntentWithFallback(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchUriIntent(UriConverter.convert(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                // 'Email' handler
                launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                // 'Map location' handler
                launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                // 'App Market Entry' handler
                launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if("vnd.youtube".equals(scheme)) {
                // Let other apps handle Youtube sources
                launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            // The outer try covers shouldLoadInWebView, conversion and opening. The catch picks
            // its message by stage: a WebView-loadable URL, a converted URI that failed to open,
            // or a conversion that failed.
            if(useExternalHandler) {
                // Let another app handle this URL
                String newUrl = null;
                Uri convertedUri = null;
                try {
                    if(UrlUtils.shouldLoadInWebView(uri)) {
                        // Let the WebView load this URL itself
                        currentUrl = url;
                        return false;
                    }
                    convertedUri = UriConverter.toExternalUri(uri);
                    newUrl = convertedUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), newUrl);
                    } catch (ActivityNotFoundException notFound) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    currentUrl = newUrl;
                    return true;
                } catch (Exception e) {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                        currentUrl = url;
                    } else if (convertedUri != null) {
                        // Opening the converted URI failed
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(convertedUri)), Toast.LENGTH_SHORT).show();
                        currentUrl = newUrl;
                    } else {
                        // Converting the URI failed
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                        currentUrl = url;
                    }
                    return true;
                }
            } else if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(url)) {
                // Re-handle or reload the last URL instead of the blank page
                Uri uriReload = Uri.parse(currentUrl);
                boolean handledInternally = false;
                if(uriReload != null) {
                    String scheme2 = uriReload.getScheme();
                    handledInternally = "mivorio".equals(scheme2) || "tel".equals(scheme2) || "mailto".equals(scheme2) || "geo".equals(scheme2)
                            || "market".equals(scheme2) || "vnd.youtube".equals(scheme2) || "sms".equals(scheme2) || "smsto".equals(scheme2);
                }
                if(handledInternally) {
                    handleUrl(view, uriReload);
                } else {
                    view.loadUrl(currentUrl);
                }
                return true;
            }
            // Ordinary URLs are recorded before the WebView loads them so that the about:blank
            // branch can return to them.
            currentUrl = url;
            return false; // Let the WebView load it
        }

        // Starts the intent built for the given URI and scheme;
        // shows a message if no app can handle it.
        private boolean launchUriIntent(Uri uri, String scheme) {
            // currentUrl is recorded before the launch, so it holds this URI even when no app can
            // take it.
            currentUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // Starts an intent with the given action and URI;
        // shows the given message (if any) if no app can handle it.
        private boolean launchIntentWithFallback(String action, Uri uri, int failMessageId) {
            // A failMessageId of 0 suppresses the toast; each call in handleUrl passes a real
            // string resource.
            currentUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (failMessageId != 0) {
                    Toast.makeText(getApplicationContext(), failMessageId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }
    }

    /**
     * Expanding the refresh item's action view shows loading. onCreateOptionsMenu calls this too,
     * because the menu may be built after a load has already started.
     */
    protected final void showRefreshAction() {
        if(refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView's history first and reaches the superclass only when there is
        // nothing left or the WebView was destroyed.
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
        // The item is kept so that page callbacks can expand and collapse it; it stays null until
        // the menu exists, which is why those callbacks check it.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            showRefreshAction();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.refresh:
                if(webView != null) {
                    // Loading lastUrl instead of reload() returns to the failed page after an
                    // error, because the view itself is showing about:blank.
                    if(lastUrl != null) {
                        webView.loadUrl(lastUrl);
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

        // Pauses the WebView and stops cookie syncing while the activity is in the background;
        // resumed turns false so no error dialog is built.
        invokeWebViewMethod("onPause");
        {
            CookieSyncManager.getInstance().stopSync();
        }
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Mirrors onPause: resumes the WebView, restarts cookie syncing and allows error dialogs
        // again.
        invokeWebViewMethod("onResume");
        {
            CookieSyncManager.getInstance().startSync();
        }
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
     * Looks up a public no-argument WebView method by name and calls it on the current view.
     * Lookup, access and invocation failures are swallowed, and nothing happens once webView is
     * null.
     */
    private void invokeWebViewMethod(String name) {
        if(webView != null) {
            // Call the WebView method by name via reflection
            try {
                java.lang.reflect.Method m = WebView.class.getMethod(name);
                m.invoke(webView);
            } catch (NoSuchMethodException e) {
                // Ignore
            } catch (IllegalAccessException e) {
                // Ignore
            } catch (InvocationTargetException e) {
                // Ignore
            }
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
    @Override
    protected boolean isDetailActivity() {
        return false;
    }
    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }
}
