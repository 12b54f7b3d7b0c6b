/*
 * Shows a web page in a WebView under a toolbar with a refresh menu item, taking the start page
 * from an intent extra, saved state or a string resource, in that order. WebViewClientImpl decides
 * for each navigation whether the WebView loads the URL or another app handles it. It records the
 * last handled URL in lastUrl so that an about:blank request can be replayed, and shows a retry
 * dialog when the current page fails. ChromeClientImpl answers geolocation prompts, parking the
 * WebView callback in geoCallback and geoOrigin until onRequestPermissionsResult completes it.
 * Lifecycle methods pause and resume the WebView and cookie syncing and keep the resumed flag,
 * which the error dialog checks before it shows.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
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

public class Website691829 extends MivorioActivity {
    /**
     * Picks a branch in handleUrlScheme: when false, sms and smsto links go through
     * launchIntentForUri; when true, those schemes fall into the general branch that sends
     * non-WebView URLs to other apps.
     */
    private boolean externalIntentsEnabled = false;
    int resultMode = Activity.RESULT_OK;

    /**
     * Set true in onPageStarted and false in onPageFinished; onCreateOptionsMenu reads it so a
     * menu built while a page is loading still shows the refresh item expanded.
     */
    private boolean loading = false;
    /**
     * Null until onCreateOptionsMenu runs, so every use checks for null first.
     */
    MenuItem refreshMenuItem;
    /**
     * Gates both the WebView geolocation setting in onCreate and the prompt handling; when false,
     * every geolocation prompt is denied straight away.
     */
    private boolean geolocationEnabled = false;
    private int pendingIndex = -1;
    /**
     * One switch drives built-in zoom, zoom support, overview mode and wide viewport together in
     * onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Holds a pending geolocation prompt across the asynchronous permission request;
     * onRequestPermissionsResult answers it and then clears both fields.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    /**
     * Both permissions are requested together under request code 1, which
     * onRequestPermissionsResult matches.
     */
    private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    // Last page URL, used for refresh and retry
    private String currentUrl;

    // Indicates whether this activity is currently being displayed (false until onResume)
    private boolean resumed;

    // WebView
    WebView webView;

    /**
     * Static, so one checker is shared by every instance of this activity.
     */
    private static MivorioActivity.ParentChecker reachabilityChecker = new MivorioActivity.ParentChecker();

    @Override
    protected boolean isParentReachable() {
        return reachabilityChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        // The parent class names come from a string array resource, not from code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }
    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website691829_activity_title);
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

    @Override
    protected void setContentView() {
        // The layout must contain a WebView with id webView1, since onCreate casts that view
        // directly.
        setContentView(R.layout.webview_main);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website691829_activity_title);

        // Must run before any CookieSyncManager.getInstance() call in onPageFinished, onPause or
        // onResume, because getInstance throws if no instance has been created.
        android.webkit.CookieSyncManager.createInstance(this);

        webView = ((WebView) findViewById(R.id.webView1));

        webView.setWebChromeClient(new ChromeClientImpl());

        // Geolocation is switched on only when the flag allows it; ChromeClientImpl checks the
        // same flag before asking for runtime permissions.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new WebViewClientImpl());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Points the WebSQL database storage at the app's own databases directory, built from the
        // package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Mixed content mode and third-party cookie settings exist only from API 21, hence the
        // version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Keeps pinch zoom while hiding the on-screen zoom buttons.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Hands each download to an app that can view its URL and MIME type. If no such app
        // exists, it retries with the URL alone through IntentUtils.openUrl; the user agent,
        // disposition and length go unused.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, final String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                }
                catch (ActivityNotFoundException ex) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        String navPage = "";

        Intent i = getIntent();
        if (i != null) {
            // getStringExtra returns null when the extra is absent, which the null check below
            // covers.
            navPage = i.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if ((navPage != null) && !navPage.equals("")) {
            String url = "file:///android_asset/Website691829" + navPage;
            webView.loadUrl(url);
        }
        else if (savedInstanceState != null) {
            // Activity restarted - restore previous view state
            webView.restoreState(savedInstanceState);
        }
        else {
            // Used only on a fresh start with no navigation extra.
            webView.loadUrl(getString(R.string.Website691829_webview_content));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // webView can be null after the render process is lost; saveState lets restoreState in
        // onCreate bring back the page and its history.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    final class ChromeClientImpl extends WebChromeClient {

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size, so a database estimated at 1000 bytes gets a quota
            // of 2000.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {

            if (geolocationEnabled) {
                // Both fine and coarse location must already be granted; if either is missing, the
                // prompt waits for a permission request.
                if ((ContextCompat.checkSelfPermission(Website691829.this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(Website691829.this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED)) {

                    // Must wait for onRequestPermissionsResult()
                    geoCallback = callback;
                    geoOrigin = origin;

                    // If Android advises explaining the request, a dialog does so before any
                    // system prompt; otherwise the request goes straight out.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website691829.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Website691829.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

                        String message = getString(R.string.location_permission_request);

                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // OK starts the real request; the answer arrives in
                                        // onRequestPermissionsResult through the parked callback.
                                        ActivityCompat.requestPermissions(Website691829.this, locationPermissions, 1);
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Cancel denies the prompt, and the false retain flag
                                        // means the WebView will ask again next time.
                                        geoCallback.invoke(
                                                geoOrigin,
                                                false,
                                                false);
                                        break;
                                }
                            }
                        };

                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                // Dismissing the dialog also denies, so the page never waits on a
                                // prompt that got no answer.
                                geoCallback.invoke(
                                        geoOrigin,
                                        false,
                                        false);
                            }
                        };

                        new AlertDialog.Builder(Website691829.this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, listener)
                                .setNegativeButton(android.R.string.cancel, listener)
                                .setOnCancelListener(cancelListener)
                                .create().show();
                    }
                    else {
                        // No rationale is needed, so the system permission dialog is requested
                        // directly.
                        ActivityCompat.requestPermissions(Website691829.this, locationPermissions, 1);
                    }
                }
                else {
                    // Permission already granted
                    callback.invoke(
                            origin,
                            true,
                            false);
                }
            }
            else {
                // Feature not enabled
                callback.invoke(
                        origin,
                        false,
                        false);
            }
        }
    }

    final class WebViewClientImpl extends WebViewClient {

        /**
         * The last URL this client handled or redirected to; the about:blank branch of
         * handleUrlScheme replays it.
         */
        String lastUrl = "";

        @Override
        public boolean onRenderProcessGone(final WebView view, RenderProcessGoneDetail detail) {
            // Removes and destroys the crashed WebView and nulls the field; onKeyDown,
            // onOptionsItemSelected, onSaveInstanceState and invokeWebViewMethod all check for
            // null afterwards.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }

            return true; // returning false would let the system kill the app
        }

        private void showNoConnectionDialog(final WebView view, String url) {
            // Acts only when the failing URL is the page being shown. Failed sub-resources such as
            // images, which the newer onReceivedError also reports, leave the page as it is.
            if ((currentUrl != null) && currentUrl.equals(url)) {
                // The blank page replaces the error page. onPageStarted skips about:blank, so
                // currentUrl still names the failed page for Retry, and onPageFinished drops the
                // blank page from history.
                view.loadUrl("about:blank");

                // A dialog is shown only while the activity is in the foreground and not
                // finishing, since it cannot be shown on a window that is hidden or closing.
                if (resumed) {
                    if (!isFinishing()) {
                        AlertDialog.Builder adb = new AlertDialog.Builder(Website691829.this);
                        adb.setTitle("No Internet connection");
                        adb.setMessage("Please check your connection and try again.");
                        adb.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (currentUrl != null) {
                                    // Retry reloads the page that failed, which currentUrl still
                                    // holds.
                                    view.loadUrl(currentUrl);
                                }
                            }
                        });
                        adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        adb.create().show();
                    }
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is not recorded, so refresh and retry still target the real page.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }

            loading = true;
            // Expands the refresh item while loading; onPageFinished collapses it.
            updateRefreshIcon();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshMenuItem != null) {
                MenuItemCompat.collapseActionView(refreshMenuItem);
            }

            // Pushes cookies from memory to storage after each page load.
            android.webkit.CookieSyncManager.getInstance().sync();

            // about:blank replaces a page that failed to load; keep it out of the history
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Older callback reporting only the failing URL; it follows the same path as the
            // request-based overload.
            showNoConnectionDialog(view, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();

            // The request URL is compared with currentUrl in showNoConnectionDialog to tell a main
            // page failure from a sub-resource failure.
            showNoConnectionDialog(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // An empty or null URL is consumed so that the WebView loads nothing.
            if ((url == null) || url.equals("")) {
                lastUrl = url;
                return true;
            }

            return handleUrlScheme(view, Uri.parse(url));
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both overloads send the URI through the same routing.
            return handleUrlScheme(view, request.getUrl());
        }

        /**
         * Starts the given action for the URI. On any exception it shows errorMessage unless that
         * is 0 and returns false; callers ignore the result and still report the URL as handled.
         */
        private boolean launchIntentWithFallback(String scheme, Uri uri, int errorMessage) {
            lastUrl = uri.toString();

            try {
                startActivity(new Intent(scheme, uri));
                return true;
            }
            catch (Exception ex) {
                if (errorMessage != 0) {
                    Toast toast = Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT);
                    toast.show();
                }

                return false;
            }
        }

        /**
         * Like launchIntentWithFallback, but builds the intent with IntentUtils.createIntent from
         * the URI and scheme, and always shows the no-app toast on failure.
         */
        private boolean launchIntentForUri(Uri uri, String scheme) {
            lastUrl = uri.toString();

            try {
                Intent i = IntentUtils.createIntent(uri, scheme);
                startActivity(i);

                return true;
            }
            catch (Exception ex) {
                Toast toast = Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
                toast.show();

                return false;
            }
        }

        /**
         * Returning true means the app has dealt with the URL and the WebView must not load it;
         * false lets the WebView load it. The checks run in order: app links, fixed schemes, the
         * external-intents branch, then the special URLs.
         */
        private boolean handleUrlScheme(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();

            // App links are handed off before any scheme check; a failure shows a toast with the
            // display form of the URL, and the URL is still consumed.
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website691829.this, uri)) {
                    Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT);
                    toast.show();
                }

                lastUrl = uri.toString();
                return true;
            }

            if ("tel".equals(scheme)) {
                // Phone links open the dialer with the converted dial URI rather than calling out
                // directly.
                launchIntentWithFallback(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            else if (!externalIntentsEnabled && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchIntentForUri(UriConverter.convert(uri, 5432), scheme);
                return true;
            }
            else if ("mailto".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            else if ("geo".equals(scheme)){
                launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            else if ("market".equals(scheme)){
                launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            else if ("vnd.youtube".equals(scheme)){
                launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            else if (externalIntentsEnabled) {
                Uri convertedUri = null;
                String convertedUrl = null;

                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = url;
                        return false;
                    }

                    // Conversion happens before the open attempt, so a failure message can name
                    // the converted URL.
                    convertedUri = UriConverter.toExternalUri(uri);
                    convertedUrl = convertedUri.toString();

                    try {
                        IntentUtils.openUrl(view.getContext(), convertedUrl);
                    }
                    catch (ActivityNotFoundException excep) {
                        Toast toast = Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
                        toast.show();
                    }

                    lastUrl = convertedUrl;
                    return true;
                }
                catch (Exception ex) {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT);
                        toast.show();

                        lastUrl = url;
                    }
                    else {
                        Toast toast = null;

                        if (convertedUri != null) {
                            toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(convertedUri)), Toast.LENGTH_SHORT);
                            lastUrl = convertedUrl;
                        }
                        else {
                            toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT);
                            lastUrl = url;
                        }

                        toast.show();
                    }
                }

                return true;
            }
            else if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }
            else if ("about:blank".equalsIgnoreCase(url)) {
                // about:blank is requested in place of the last URL; handle that URL again instead
                boolean isExcludedScheme = false;

                uri = Uri.parse(lastUrl);

                if (uri != null) {
                    String scheme2 = uri.getScheme();

                    isExcludedScheme = "mivorio".equals(scheme2) ||
                            "tel".equals(scheme2) ||
                            "mailto".equals(scheme2) ||
                            "geo".equals(scheme2) ||
                            "market".equals(scheme2) ||
                            "vnd.youtube".equals(scheme2) ||
                            "sms".equals(scheme2) ||
                            "smsto".equals(scheme2);
                }

                // These schemes cannot be passed to loadUrl, so they take another pass through
                // this method instead.
                if (isExcludedScheme) {
                    // Scheme must be converted before opening
                    handleUrlScheme(view, uri);
                }
                else {
                    view.loadUrl(lastUrl);
                }

                return true;
            }
            else {
                // Any other URL is recorded and loaded by the WebView itself.
                lastUrl = url;
                return false;
            }
        }
    }

    /**
     * Expands the refresh item's action view while a page loads; onPageFinished collapses it
     * again.
     */
    protected final void updateRefreshIcon() {
        if (refreshMenuItem != null) {
            MenuItemCompat.expandActionView(refreshMenuItem);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only request code 1 and only while a geolocation prompt is parked; any other
        // result goes to the superclass.
        if ((requestCode == 1) && (geoCallback != null) && (geoOrigin != null)) {
            boolean allowed = true;

            // Any denial blocks access, and so does an empty result, which means the request was
            // interrupted. For example, results [GRANTED, DENIED] give false.
            if (grantResults.length > 0) {
                for (int permissionResult : grantResults) {
                    if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                        allowed = false;
                        break;
                    }
                }
            }
            else {
                allowed = false;
            }

            geoCallback.invoke(
                    geoOrigin,
                    allowed,
                    false);

            // Clearing both fields stops a later permission result from answering the same prompt
            // twice.
            geoCallback = null;
            geoOrigin = null;
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && webView.canGoBack()) {
            // Back steps through WebView history first and leaves the activity only when no
            // history is left.
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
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
        // The item is stored so that page start and finish can expand and collapse it.
        refreshMenuItem = menu.findItem(R.id.refresh);

        // A page may already be loading before the menu exists, so the loading state is applied
        // now.
        if (loading) {
            updateRefreshIcon();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh: {
                if (webView != null) {
                    // Loads currentUrl rather than calling reload, because after a failure the
                    // WebView shows about:blank and reload would only reload that.
                    if (currentUrl != null) {
                        webView.loadUrl(currentUrl);
                    }
                    else {
                        webView.reload();
                    }
                }
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView through reflection; if the method is missing or throws, nothing else
        // happens.
        invokeWebViewMethod("onPause");

        // Cookie syncing stops while the activity is paused and restarts in onResume.
        android.webkit.CookieSyncManager.getInstance().stopSync();

        // Cleared so showNoConnectionDialog shows no dialog while the activity is in the
        // background.
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView through the same reflective call used in onPause.
        invokeWebViewMethod("onResume");

        android.webkit.CookieSyncManager.getInstance().startSync();

        // Set after the WebView resumes; from here on, load failures may show the retry dialog.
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
    private void invokeWebViewMethod(String methodName) {
        // Does nothing after the render process has been lost, because the WebView field is then
        // null.
        if (webView != null) {
            try {
                // getMethod finds only public methods that take no arguments; the method's own
                // exceptions arrive wrapped in InvocationTargetException and are ignored like the
                // rest.
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            }
            catch (NoSuchMethodException ex) {
            }
            catch (IllegalAccessException ex) {
            }
            catch (InvocationTargetException ex) {
            }
        }
    }
}
