/*
 * Hosts one WebView that shows a bundled asset page, a restored state or a start URL from a string
 * resource, and routes links either into the view or out to other apps. onCreate configures the
 * view's settings and cookies, then installs ChromeClient for location prompts and storage quota,
 * and PageWebClient for page start, finish, errors and URL routing. The page callbacks share
 * loading, pageUrl and refreshItem with the options menu, so the refresh action shows progress and
 * reloads the last real page. A location request spans ChromeClient and onRequestPermissionsResult
 * through geoCallback and geoOrigin, which hold it until an answer arrives under request code 1.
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

public class Website_1626171854_4450cb9a5f extends MivorioActivity {
    WebView webView;
    int lastIndex = -1;
    private int pendingIndex = -1;
    /**
     * Selects the routing in handleUrl: when true, sms and smsto links skip their own branch and
     * every URL not matched earlier goes through the external-opening branch instead of loading in
     * the view by default.
     */
    private boolean customSchemeHandling = false;
    MenuItem refreshItem;
    /**
     * True from onPageStarted until onPageFinished; onCreateOptionsMenu reads it so a menu built
     * mid-load still shows the refresh item expanded.
     */
    private boolean loading = false;
    /**
     * Last URL a load started with, other than about:blank; it tells main-frame errors from
     * sub-resource errors and is the target for Retry and Refresh.
     */
    private String pageUrl;
    /**
     * True only between onResume and onPause; handleLoadError shows its dialog only while this is
     * set.
     */
    private boolean resumed;
    /**
     * Gates both the WebView geolocation setting in onCreate and every answer in
     * onGeolocationPermissionsShowPrompt; while false, every origin is denied.
     */
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * Pending location answer, stored with its origin while the rationale dialog or the system
     * permission request is open; cleared in onRequestPermissionsResult once used.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    /**
     * Both location permissions are requested together under request code 1, which
     * onRequestPermissionsResult matches.
     */
    private static String[] locationPermissions = {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Static, so one checker is shared by every instance of this activity.
     */
    private static ParentChecker parentChecker = new ParentChecker();

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1626171854_4450cb9a5f_activity_title);
    }

    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website_1626171854_4450cb9a5f_activity_title);

// Set up cookie syncing
        CookieSyncManager.createInstance(Website_1626171854_4450cb9a5f.this);

        this.webView = (WebView) this.findViewById(R.id.webView1);

        webView.setWebChromeClient(new ChromeClient());

        if (geolocationEnabled) {
            // Let pages use the device's geolocation
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageWebClient());
        // Enable JavaScript
        webView.getSettings().setJavaScriptEnabled(true);

// Enable JavaScript popups
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

// Enable touch events
        webView.getSettings().setLightTouchEnabled(true);

// Enable database storage
        webView.getSettings().setDatabaseEnabled(true);
        // Places the WebView's database files under the app's own data directory, built from the
        // package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");

// Enable DOM storage
        webView.getSettings().setDomStorageEnabled(true);

// Enable cookies
        CookieManager.getInstance().setAcceptCookie(true);
        // Lets pages loaded from file URLs, such as the bundled asset pages, set and read cookies.
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Mixed content mode and per-view third-party cookies are only available from API level
        // 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
// Allow mixed content in SSL pages
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
// Enable 3rd party cookies
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // Plugin support is switched on for every API level above 7.
        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(android.webkit.WebSettings.PluginState.ON);
        }

        // zoomEnabled drives built-in zoom, zoom support, overview mode and wide viewport
        // together, while on-screen zoom buttons stay hidden in every case, so zooming is by
        // gesture only.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are not saved by the WebView; the URL and its MIME type go to another app
        // through ACTION_VIEW, and if none accepts that pair, IntentUtils.openUrl gets the bare
        // URL.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {

                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        // The navigation page extra wins over saved state, which wins over the default start URL
        // from resources.
        String filename = "";
        final Intent intent = getIntent();
        if (intent != null) {
            filename = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        if (filename != null && !filename.equals("")) {
            String assetPath = "file:///android_asset/" + "Website_1626171854_4450cb9a5f" + filename;
            this.webView.loadUrl(assetPath);
        } else if (savedInstanceState != null) {
            this.webView.restoreState(savedInstanceState);
        } else {
            this.webView.loadUrl(getString(R.string.Website_1626171854_4450cb9a5f_webview_content));
        }
    }

    /**
     * The null check matters because onRenderProcessGone can destroy the view and set the field to
     * null.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.webView != null) {
            this.webView.saveState(outState);
        }
    }

    /**
     * Only code 1 with a pending location request is handled here. Permission is granted only when
     * the results are non-empty and every entry is granted, so an empty array, as from an
     * interrupted request, counts as denied. For example, [GRANTED, DENIED] gives false.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
            boolean allowed = false;
            if (grantResults.length > 0) {
                allowed = true;
                for (int r : grantResults) {
                    if (r != PackageManager.PERMISSION_GRANTED) {
                        allowed = false;
                        break;
                    }
                }
            }
            // The final false tells the WebView not to remember this answer, so the next request
            // from the same origin asks again.
            geoCallback.invoke(geoOrigin, allowed, false);
            // Clearing the pending state stops a later code-1 result from answering a request that
            // has already been answered.
            geoCallback = null;
            geoOrigin = null;
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Supplies the browser-side callbacks: location prompts and database storage quota.
     */
    final class ChromeClient extends WebChromeClient {

        /**
         * When both permissions are already granted, the origin is allowed at once; otherwise the
         * callback is stored and the answer comes later from the dialog listeners or
         * onRequestPermissionsResult.
         */
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Website_1626171854_4450cb9a5f.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Website_1626171854_4450cb9a5f.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                    return;
                }
                // Stored before anything is shown, because every later path answers through these
                // fields rather than through the local arguments.
                geoCallback = callback;
                geoOrigin = origin;
                // If the system says a rationale should be shown for either permission, a dialog
                // explains the request first; otherwise the system request is made directly.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171854_4450cb9a5f.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171854_4450cb9a5f.this,
                                Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    String title = getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // OK moves on to the system permission request, whose result arrives
                            // in onRequestPermissionsResult; Cancel denies the origin straight
                            // away.
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Website_1626171854_4450cb9a5f.this,
                                            locationPermissions, 1);
                                    return;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    geoCallback.invoke(geoOrigin, false, false);
                                    break;
                                default:
                                    break;
                            }
                        }
                    };
                    // Dismissing the dialog without a button, such as with back, also denies the
                    // origin.
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            geoCallback.invoke(geoOrigin, false, false);
                        }
                    };
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
                            Website_1626171854_4450cb9a5f.this);
                    builder.setMessage(title);
                    final android.support.v7.app.AlertDialog alertDialog = builder
                            .setPositiveButton(android.R.string.ok, l)
                            .setNegativeButton(android.R.string.cancel, l)
                            .setOnCancelListener(cancelListener)
                            .create();
                    alertDialog.show();
                } else {
                    ActivityCompat.requestPermissions(Website_1626171854_4450cb9a5f.this,
                            locationPermissions, 1);
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }

        // Double the quota when a database needs more space
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                                            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the size the page estimates it needs; an estimate of 5 MB yields a
            // quota of 10 MB.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

    }

    /**
     * Handles page lifecycle, load errors and the decision whether a URL loads in the view or goes
     * to another app; lastUrl records the URL most recently loaded or sent out.
     */
    final class PageWebClient extends WebViewClient {
        String lastUrl = "";

        /**
         * Returning true tells the system the app has handled the renderer loss, so the app is not
         * killed. The view is removed and destroyed, and the field is set to null; the null checks
         * in saveState, back handling, refresh and invokeWebView cover this state afterwards.
         */
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
// The renderer process is gone; destroy the WebView and return true so the app keeps running.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        /**
         * Errors are handled only when the failing URL equals pageUrl, that is, for the main page;
         * failures of images or scripts are ignored. The view is switched to about:blank, which
         * onPageStarted does not record, so pageUrl still names the failed page for Retry.
         */
        private void handleLoadError(final WebView webView, String url) {
            if (pageUrl != null && pageUrl.equals(url)) {
// Main frame error
                webView.loadUrl("about:blank");
                // The dialog is shown only while the activity is resumed and not finishing, so no
                // dialog opens over a backgrounded or closing screen.
                if (resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder buildy = new android.support.v7.app.AlertDialog.Builder(Website_1626171854_4450cb9a5f.this);
                    buildy.setTitle("No Internet connection");
                    buildy.setMessage("Please check your connection and try again.");
                    buildy.setPositiveButton("Retry",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Retry loads through the WebView passed in, using pageUrl as
                                    // it stands when the button is pressed.
                                    if (pageUrl != null) {
                                        webView.loadUrl(pageUrl);
                                    }
                                }
                            });
                    buildy.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    android.support.v7.app.AlertDialog alert = buildy.create();
                    alert.show();
                }
            }
        }

        public void onLoadResource(WebView view, String url) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Ends the loading state that onPageStarted began: the refresh item collapses and
            // cookies are synced.
            loading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
            CookieSyncManager.getInstance().sync();
            // Clearing history after the blank error page stops the back key from returning to the
            // page that failed.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so the error page never replaces the real page as the refresh
            // and retry target.
            if (!url.equals("about:blank")) {
                pageUrl = url;
            }
            loading = true;
            updateRefreshItem();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Older, URL-only error callback; it feeds the same main-frame check as the
            // request-based one below.
            handleLoadError(view, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
// Handled the same way as the older callback
            error.getErrorCode();
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {

            // A null or empty URL is swallowed; returning true cancels that navigation.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }
            return handleUrl(view, Uri.parse(url));
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest wrRequest) {
// Handled the same way as the older callback
            return handleUrl(view, wrRequest.getUrl());
        }

        /**
         * lastUrl is set before the attempt, so it holds the URI even on failure. Any exception
         * shows the given message, unless it is 0, and returns false; the callers in handleUrl
         * return true either way.
         */
        private boolean startIntent(String action, Uri uri, int errorMessage) {
            lastUrl = uri.toString();
            try {
                final Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception x) {
                if (errorMessage != 0) {
                    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Like startIntent, but the Intent is built by IntentUtils.createIntent from the scheme,
         * and a failure always shows the no-app message.
         */
        private boolean startIntentFromUri(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                final Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception x) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Returns true when the WebView must not load the URI itself and false to let it load.
         * Checks run in a fixed order: app links, then the tel, sms, mailto, geo, market and
         * vnd.youtube schemes, then the custom handling branch, then two special URLs, and finally
         * a plain in-view load.
         */
        private boolean handleUrl(final WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String sUrl = uri.toString();

            // App links are sent to other apps and never loaded here; a failed open only shows a
            // toast.
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website_1626171854_4450cb9a5f.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }
            if ("tel".equals(scheme)) {
                // Phone links open the dialer with ACTION_DIAL, so no call is placed without the
                // user.
                startIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            if (!customSchemeHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                startIntentFromUri(UriConverter.convert(uri, 5432), scheme);
                return true;
            }
            if ("mailto".equals(scheme)) {
                startIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                startIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                startIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                startIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            // URIs that UrlUtils marks for the WebView load in place; all others are converted
            // with toExternalUri and opened outside. Any exception drops to the toast choice
            // below.
            if (customSchemeHandling) {

// Custom scheme normal handling
                Uri newUri = null;
                String newUrl = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = sUrl;
                        return false;
                    }
                    newUri = UriConverter.toExternalUri(uri);
                    newUrl = newUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), newUrl);
                    } catch (ActivityNotFoundException x) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = newUrl;
                    return true;
                } catch (Exception x) {
                    // Fall through and report the failure below
                }
                // The toast names the original URI when it belongs in the view, the converted URI
                // if conversion succeeded before the failure, and otherwise the original URI;
                // lastUrl follows the same choice.
                if (UrlUtils.shouldLoadInWebView(uri)) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))),
                            Toast.LENGTH_SHORT).show();
                    lastUrl = sUrl;
                } else if (newUri != null) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(newUri)),
                            Toast.LENGTH_SHORT).show();
                    lastUrl = newUrl;
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
                            Toast.LENGTH_SHORT).show();
                    lastUrl = sUrl;
                }
                return true;
            }
            // This asset URL loads in place and leaves lastUrl unchanged.
            if ("file:///android_asset/webkit/".equals(sUrl)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(sUrl)) {
                Uri last = Uri.parse(lastUrl);
                boolean customScheme = false;
                if (last != null) {
                    String lastScheme = last.getScheme();
                    customScheme = "mivorio".equals(lastScheme) || "tel".equals(lastScheme)
                            || "mailto".equals(lastScheme) || "geo".equals(lastScheme)
                            || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme)
                            || "sms".equals(lastScheme) || "smsto".equals(lastScheme);
                }
                if (customScheme) {
                    handleUrl(view, last);
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            }
            // The default path: record the URL and let the WebView load it.
            lastUrl = sUrl;
            return false;
        }
    }




    /**
     * Expanding the refresh item's action view marks a load in progress; onPageFinished collapses
     * it.
     */
    protected final void updateRefreshItem() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back steps through the WebView's own history first and leaves the activity only when
        // there is nothing to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView != null && this.webView.canGoBack()) {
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
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
    }

    @Override
    public void onPause() {

        super.onPause();

        // The WebView is paused through reflection, and cookie syncing stops; resumed is cleared
        // so load errors raise no dialog while in the background.
        this.invokeWebView("onPause");

        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        this.invokeWebView("onResume");

        // Mirror of onPause: the WebView resumes, cookie syncing restarts, and error dialogs are
        // allowed again.
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // The menu can be created after a load has started, so the loading flag is checked to show
        // progress at once.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            updateRefreshItem();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Loading pageUrl instead of calling reload means that, after an error has
                    // switched the view to about:blank, refresh returns to the failed page rather
                    // than the blank one.
                    if (pageUrl != null) {
                        webView.loadUrl(pageUrl);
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
     * Looks up a public no-argument WebView method by name and calls it. The three reflection
     * exceptions are swallowed, so a missing or inaccessible method is a no-op, and a null view is
     * skipped.
     */
    private void invokeWebView(final String methodName) {
        if (this.webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(this.webView);
            } catch (java.lang.NoSuchMethodException e) {
            } catch (java.lang.IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

}
