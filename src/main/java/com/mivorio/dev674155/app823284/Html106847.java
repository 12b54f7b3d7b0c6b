/*
 * An activity that shows bundled or remote HTML in a single WebView. The page it opens is an
 * Html106847 asset page named by an intent extra, else state saved before the activity was
 * recreated, else a URL from resources. onCreate sets up JavaScript, storage, cookies, zoom and
 * downloads. It attaches a chrome client for storage quota and geolocation prompts, and a view
 * client that tracks the page being shown, drives the refresh animation, offers a retry dialog on
 * load errors and sends non-web schemes to other apps. Lifecycle callbacks pause and resume the
 * WebView and cookie sync, and a pending geolocation prompt is kept in fields until the permission
 * result answers it.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Html106847 extends MivorioActivity {
    WebView webView;

    /**
     * Starts at -1, meaning not yet resolved; onCreate fills it from resolveThemeId only while it
     * still holds -1.
     */
    int activityId = -1;

    /**
     * While false, onCreate leaves WebView geolocation off and the chrome client denies every
     * prompt at its final else branch.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives built-in zoom controls, zoom support, overview mode and wide viewport
     * together in onCreate.
     */
    private boolean zoomEnabled = true;

    /**
     * Last URL whose load started, other than about:blank. Refresh and Retry reload it, and
     * showRetryDialog compares failing URLs against it.
     */
    private String currentUrl;

    /**
     * Null until onCreateOptionsMenu runs, so every use checks it before expanding or collapsing
     * the action view.
     */
    MenuItem refreshMenuItem;

    /**
     * Set by onPageStarted and cleared by onPageFinished, so a menu created mid-load can still
     * start the refresh animation.
     */
    private boolean pageLoading = false;

    /**
     * True between onResume and onPause; showRetryDialog builds its dialog only while this holds.
     */
    private boolean resumed;

    /**
     * The prompt held while permissions are requested. onRequestPermissionsResult answers it and
     * clears both fields, so a later code-1 result goes to the superclass.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    @Override
    protected boolean isParentReachable() {
        // Delegates to the static checker shared by all instances, passing the "material" key.
        return parentHelper.isReachable(this, "material");
    }

    private static MivorioActivity.ParentChecker parentHelper = new MivorioActivity.ParentChecker();

    @Override
    public String[] getParentClassNamesArray() {
        // Parent activity class names come from a string-array resource rather than being
        // hard-coded.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "HTML Archive";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Html106847_activity_title);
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
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityId == -1) {
            activityId = MivorioUtils.resolveThemeId(this);
        }

        setToolbarTitle(R.string.Html106847_activity_title);

        // The CookieSyncManager singleton must exist before onPageFinished, onPause and onResume
        // call getInstance on it.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new HtmlChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new HtmlWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database files go under the app's private data directory, built from the package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptFileSchemeCookies(true);

        // For Android 5.0 and later, load mixed content in compatibility mode
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode allows some insecure subresources on secure pages; third-party
            // cookies are enabled for this WebView only, since the per-view setting exists from
            // API 21.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // The same flag turns every zoom-related setting on or off. On-screen zoom buttons stay
        // hidden either way, so zoom, when enabled, is by gesture only.
        boolean enableZooming = zoomEnabled;
        webView.getSettings().setBuiltInZoomControls(enableZooming);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(enableZooming);
        webView.getSettings().setLoadWithOverviewMode(enableZooming);
        webView.getSettings().setUseWideViewPort(enableZooming);

        // Downloads are handed to another app as ACTION_VIEW with the URL and MIME type; if no app
        // matches that pair, IntentUtils.openUrl retries with the URL alone.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);

                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        // getStringExtra returns null when the extra is absent, which the check below allows for.
        String navPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            navPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        if (navPage != null && !navPage.equals("") && isAssetNavigationUrl("file:///android_asset/Html106847" + navPage)) {
            String navUrl = "file:///android_asset/Html106847" + navPage;
            webView.loadUrl(navUrl);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Html106847_webview_content));
        }

        // The ad is loaded into the layout's ad container with position NONE; onDelayedAdLoad
        // repeats the same call.
        LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdPosition.NONE);
    }

    /**
     * Accepts only file-scheme URLs whose path starts with the Html106847 asset prefix and has no
     * ".." segment. Paths are split on both forward and back slashes, so
     * "/android_asset/Html106847/a/../b.html" is rejected.
     */
    private static boolean isAssetNavigationUrl(String navUrl) {
        Uri uri = Uri.parse(navUrl);
        String path = uri.getPath();
        if (!"file".equals(uri.getScheme()) || path == null || !path.startsWith("/android_asset/Html106847")) {
            return false;
        }
        for (String segment : path.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // webView is null after a render-process crash, so saving is skipped then; otherwise this
        // state feeds restoreState in onCreate.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is the code both requestPermissions calls use; a result is handled here
        // only while a prompt is pending.
        if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
            boolean hasFineLocationPermission = true;
            boolean hasCoarseLocationPermission = true;
            // A denial at index 0 clears one flag and a denial at any later index clears the
            // other, so allow is true only when every entry is granted. An empty result array, as
            // from an interrupted request, denies both.
            if (grantResults.length > 0) {
                int checkIndex = 0;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        if (checkIndex == 0) {
                            hasCoarseLocationPermission = false;
                        } else {
                            hasFineLocationPermission = false;
                        }
                    }
                    checkIndex++;
                }
            } else {
                hasFineLocationPermission = false;
                hasCoarseLocationPermission = false;
            }
            boolean allow = hasFineLocationPermission && hasCoarseLocationPermission;
            // The third argument false means the WebView does not remember the decision for this
            // origin, so each later prompt asks again.
            geoCallback.invoke(geoOrigin, allow, false);
            geoOrigin = null;
            geoCallback = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Fine is listed before coarse; both requestPermissions calls pass this array.
     */
    private static String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    final class HtmlChromeClient extends WebChromeClient {

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long estimatedq, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated database size; for example, an estimate of 5 MB yields a
            // 10 MB quota.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final android.webkit.GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                // With both permissions already held, the prompt is answered at once and nothing
                // is stored.
                if (ContextCompat.checkSelfPermission(Html106847.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(Html106847.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // We already have both coarse and fine location permissions
                    callback.invoke(origin, true, false);
                    return;
                }
                // We do not have permissions, check to see if we should show rationale
                geoCallback = callback;
                geoOrigin = origin;
                if (ActivityCompat.shouldShowRequestPermissionRationale(Html106847.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        || ActivityCompat.shouldShowRequestPermissionRationale(Html106847.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    // Show ui message informing user about permission so we can give them context of how it will be used
                    String message = getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // OK starts the system permission request, whose result comes back
                            // through onRequestPermissionsResult; Cancel denies the origin
                            // straight away.
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Html106847.this, locationPermissions, 1);
                                    return;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    geoCallback.invoke(geoOrigin, false, false);
                                    break;
                            }
                        }
                    };
                    // Dismissing the dialog by back press or an outside tap also denies the
                    // origin.
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            geoCallback.invoke(geoOrigin, false, false);
                        }
                    };
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Html106847.this);
                    builder.setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancelListener).create().show();
                } else {
                    ActivityCompat.requestPermissions(Html106847.this, locationPermissions, 1);
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }

    }

    final class HtmlWebViewClient extends WebViewClient {
        /**
         * Last URL routed through the override helpers, empty at first. An about:blank navigation
         * replays it.
         */
        String lastUrl = "";

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        /**
         * Detaches and destroys the dead WebView and nulls the field; returning true tells the
         * platform the crash was handled so the app process is kept. Later code that touches
         * webView checks for null.
         */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {

            // Drop the WebView whose render process is gone and report the event as handled
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void showRetryDialog(WebView view, String url) {
            // Only a failure of the page itself, not of an image or script it loads, triggers the
            // dialog. The error page is replaced by about:blank first, even when no dialog can be
            // shown.
            if (currentUrl != null && currentUrl.equals(url)) {
                view.loadUrl("about:blank");
                // No dialog is built while the activity is paused or finishing.
                if (resumed && !isFinishing()) {
                    final WebView webRef = view;
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Html106847.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null) {
                                // onPageStarted never overwrites currentUrl with about:blank, so
                                // Retry reloads the page that failed.
                                webRef.loadUrl(currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Keeping about:blank out of currentUrl preserves the failed address for Retry and
            // Refresh.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            pageLoading = true;
            startRefreshAnimation();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Marks loading done, collapses the refresh action view to stop its animation and
            // flushes cookies to storage.
            pageLoading = false;
            if (refreshMenuItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshMenuItem);
            }
            CookieSyncManager.getInstance().sync();

            // When the blank placeholder finishes, the back history is cleared so back-key
            // navigation no longer steps through it.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Pre-API-23 error callback; it and the overload below both end in showRetryDialog
            // with the failing URL.
            showRetryDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            // The request URL is turned into a string so it can be compared with currentUrl.
            showRetryDialog(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
            // A null or empty URL is recorded and consumed, so nothing loads.
            if (urlString == null || urlString.equals("")) {
                lastUrl = urlString;
                return true;
            }
            final Uri url = Uri.parse(urlString);
            return handleUrlScheme(view, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload skips the empty check and routes the Uri directly.
            return handleUrlScheme(view, request.getUrl());
        }

        /**
         * Records lastUrl before trying. Any exception shows the given toast unless its id is 0
         * and returns false; handleUrlScheme ignores that result and consumes the URL anyway.
         */
        private boolean launchIntentWithFallback(String action, Uri uri, int errorMessageId) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception ex2) {
                // No application may be found to handle the intent
                if (errorMessageId != 0) {
                    Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Like launchIntentWithFallback, but the intent comes from IntentUtils.createIntent for
         * the given scheme and a failure always shows the no-app toast.
         */
        private boolean launchSchemeIntent(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }

        /**
         * Returns true when the URL is consumed here and false to let the WebView load it. Checks
         * run in order: app links, tel, sms/smsto, mailto, geo, market, vnd.youtube, then one of
         * two branches chosen by useExternalHandler.
         */
        private boolean handleUrlScheme(WebView view, Uri url) {
            final String urlScheme = url.getScheme();
            final String urlString = url.toString();

            if (UrlUtils.isAppLink(url)) {
                // A failed open shows a toast with the display form of the URL, but the URL is
                // consumed either way.
                if (!IntentUtils.openUri(Html106847.this, url)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(url)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = url.toString();
                return true;
            }

            if ("tel".equals(urlScheme)) {
                // tel links are turned into a dial Uri and opened with ACTION_DIAL, which opens
                // the dialer without placing a call.
                Uri uri = UriConverter.convert(UrlUtils.toDialUri(url), 5432);
                launchIntentWithFallback(Intent.ACTION_DIAL, uri, R.string.dialer_not_available);
                return true;
            }
            // sms and smsto are handled here only while useExternalHandler is false; otherwise
            // they reach the external branch below.
            if (!useExternalHandler && ("sms".equals(urlScheme) || "smsto".equals(urlScheme))) {
                Uri uri = UriConverter.convert(url, 5432);
                launchSchemeIntent(uri, urlScheme);
                return true;
            }
            if ("mailto".equals(urlScheme)) {
                Uri uri = UriConverter.convert(url, 5418);
                launchIntentWithFallback(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(urlScheme)) {
                Uri uri = UriConverter.convert(url, 5418);
                launchIntentWithFallback(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(urlScheme)) {
                Uri uri = UriConverter.convert(url, 5432);
                launchIntentWithFallback(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(urlScheme)) {
                Uri uri = UriConverter.convert(url, 5383);
                launchIntentWithFallback(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
                return true;
            }
            // URLs that UrlUtils says belong in the WebView load there; every other URL is
            // converted and opened outside the app.
            if (useExternalHandler) {
                Uri externalUri = null;
                String externalUrl = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(url)) {
                        lastUrl = urlString;
                        // WebView handles this url internally
                        return false;
                    }

                    Uri uri = UriConverter.toExternalUri(url);
                    externalUri = uri;
                    externalUrl = externalUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), externalUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = externalUrl;
                    return true;
                } catch (Exception ex) {
                    // The toast names the most specific address known when the exception happened:
                    // the original URL if it belongs in the WebView, else the converted address if
                    // one was built, else the original.
                    if (UrlUtils.shouldLoadInWebView(url)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(url))), Toast.LENGTH_SHORT).show();
                        lastUrl = urlString;
                    } else if (externalUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(externalUri)), Toast.LENGTH_SHORT).show();
                        lastUrl = externalUrl;
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(url)), Toast.LENGTH_SHORT).show();
                        lastUrl = urlString;
                    }
                    return true;
                }
            } else {
                // This exact asset URL always loads inside the WebView.
                if ("file:///android_asset/webkit/".equals(urlString)) {
                    return false;
                }
                // A navigation to about:blank replays lastUrl. If lastUrl has one of the listed
                // schemes it is routed through handleUrlScheme again, for example back to the
                // mailto branch; otherwise lastUrl itself is loaded in the WebView.
                if ("about:blank".equalsIgnoreCase(urlString)) {
                    boolean canHandle = false;
                    Uri lastUri = Uri.parse(lastUrl);
                    if (lastUri != null) {
                        String lastScheme = lastUri.getScheme();
                        if ("mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme)
                                || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                            canHandle = true;
                        }
                    }
                    if (canHandle) {
                        handleUrlScheme(view, lastUri);
                    } else {
                        view.loadUrl(lastUrl);
                    }
                    return true;
                }
                // Any other URL is recorded and left to the WebView to load.
                lastUrl = urlString;
                return false;
            }
        }

    }

    /**
     * Expands the refresh item's action view; does nothing before the options menu exists.
     */
    protected final void startRefreshAnimation() {
        if (refreshMenuItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshMenuItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the WebView's history first and falls back to the default only when
        // there is no history or no WebView.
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // The menu can be created after a load has started, so the animation is started here if
        // one is under way.
        refreshMenuItem = menu.findItem(R.id.refresh);
        if (pageLoading) {
            startRefreshAnimation();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Loads currentUrl rather than reloading, so after an error has swapped in
            // about:blank, Refresh returns to the failed page; reload is used only when no page
            // has started yet.
            case R.id.refresh:
                if (webView != null) {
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

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the WebView, stops periodic cookie sync and clears resumed, so no retry dialog
        // appears while the activity is in the background.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    private int pendingValue = -1;

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Mirrors onPause: resumes the WebView, restarts cookie sync and sets resumed so retry
        // dialogs can show again.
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

        // Loads the ad into the same container used in onCreate, with the same position.
        LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdPosition.NONE);
    }

    /**
     * While false, handleUrlScheme takes its in-WebView branch and handles sms and smsto links
     * itself.
     */
    private boolean useExternalHandler = false;

    /**
     * Looks up a public no-argument WebView method by name and calls it on the current view. A
     * missing method or a failed call is silently ignored, and nothing happens once webView is
     * null.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

}
