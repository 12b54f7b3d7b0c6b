/*
 * Shows web content in a WebView, loading one of three things: a bundled asset page named by an
 * intent extra, the saved WebView state, or a default URL from resources. WebViewPageClient tracks
 * the current page and the loading flag, which drive the refresh menu item and error recovery. It
 * also sends links with non-web schemes to other apps through intents. WebChromeClientImpl answers
 * geolocation prompts after checking runtime location permission, and parks the page's callback in
 * fields that onRequestPermissionsResult completes later. Lifecycle methods pause and resume the
 * WebView by reflection and stop and start cookie syncing.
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
import java.lang.reflect.Method;

public class Website691832 extends MivorioActivity {

    /**
     * Static, so every instance of this activity shares one checker.
     */
    private static MivorioActivity.ParentChecker parentReachability = new MivorioActivity.ParentChecker();

    /**
     * Reachability is decided by the shared checker, which is asked with this activity and the
     * fixed key "material".
     */
    @Override
    protected boolean isParentReachable() {
        return parentReachability.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray()
    {
        // The parent class names come from a string-array resource, not from code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Website691832_activity_title);
    }

    /**
     * Assigned in onCreate and set to null in onRenderProcessGone, which is why several later uses
     * check for null first.
     */
    WebView webView;
    /**
     * Picks between two strategies in handleUrlScheme. When false, SMS links go through
     * launchSchemeIntent and unmatched links follow the default branch. When true, SMS links and
     * unmatched links reach the external-handler branch.
     */
    private boolean useExternalHandler = false;

    /**
     * Null until onCreateOptionsMenu runs, so both places that expand or collapse its action view
     * check it first.
     */
    MenuItem refreshItem;

    /**
     * Set true by onPageStarted and false by onPageFinished. onCreateOptionsMenu reads it so that
     * a load which began before the menu existed still shows the indicator.
     */
    private boolean loading = false;
    /**
     * Read both by the WebView setting in onCreate and by the geolocation prompt; while it is
     * false, every prompt is answered with a denial.
     */
    private boolean geolocationEnabled = false;
    /**
     * Feeds four of the zoom and viewport settings in onCreate; the on-screen zoom buttons are
     * hidden regardless of this value.
     */
    private boolean zoomEnabled = true;

    /**
     * The last non-blank URL that started loading. Refresh reloads it, and handleLoadError
     * compares against it to tell a failed page from a failed subresource.
     */
    private String currentUrl;

    /**
     * Both location permissions are requested together under request code 1, the code
     * onRequestPermissionsResult checks for.
     */
    private static String[] locationPermissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };

    /**
     * Holds the WebView's geolocation callback between the prompt and the permission result. It is
     * set together with pendingLocationOrigin and cleared together with it in
     * onRequestPermissionsResult.
     */
    private GeolocationPermissions.Callback pendingLocationCallback = null;
    private String pendingLocationOrigin = null;

    @Override
    protected void setContentView()
    {
        // The layout must contain the webView1 view that onCreate looks up.
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website691832_activity_title);

        // Creates the sync manager that onPause, onResume and onPageFinished later reach through
        // getInstance.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new WebChromeClientImpl());
        if (geolocationEnabled)
        {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new WebViewPageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The database path is built from the package name under the app's data directory.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // The mixed-content and third-party cookie settings are applied only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
        {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Zoom gestures stay active as set above, while the on-screen zoom buttons stay hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        webView.setDownloadListener(new DownloadListener()
        {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength)
            {
                // The file is offered to any app that handles its URL and MIME type; for example,
                // a PDF goes to a viewer registered for application/pdf.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try
                {
                    startActivity(i);
                }
                catch(ActivityNotFoundException e)
                {
                    // Runs when no activity matches that type, handing the bare URL to IntentUtils
                    // instead.
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        // getStringExtra returns null when the extra is absent, so the check below covers both the
        // null case and the empty case.
        String feature = "";

        Intent intent = getIntent();
        if (intent != null)
        {
            feature = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if (feature != null && !feature.equals(""))
        {
            String url = "file:///android_asset/Website691832" + feature;
            webView.loadUrl(url);
        }
        else if (savedInstanceState != null)
        {
            webView.restoreState(savedInstanceState);
        }
        else
        {
            // On a fresh start with no extra, the default URL comes from a string resource.
            webView.loadUrl(getString(R.string.Website691832_webview_content));
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Skipped after the render process was lost, because the WebView has already been
        // destroyed by then.
        if (webView != null)
        {
            webView.saveState(outState);
        }
    }

    int activeRequestCode = -1;
    private int savedRequestCode = -1;

    /**
     * Request code 1 comes from the location prompt. Other codes, and results that arrive with no
     * pending callback, are passed to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Handle location permission status update
        if (requestCode == 1 && pendingLocationCallback != null && pendingLocationOrigin != null)
        {
            // Location is granted only if every entry is PERMISSION_GRANTED, and an empty array
            // counts as a denial. For example, {GRANTED, DENIED} gives false.
            boolean permissionAccepted = true;
            if (grantResults.length > 0)
            {
                for (int i : grantResults)
                {
                    if (i != PackageManager.PERMISSION_GRANTED)
                    {
                        permissionAccepted = false;
                        break;
                    }
                }
            }
            else
            {
                permissionAccepted = false;
            }

            // The last argument false means the WebView does not retain the decision, so a later
            // prompt asks again.
            pendingLocationCallback.invoke(pendingLocationOrigin, permissionAccepted, false);
            // Clearing both fields means a repeated result with code 1 falls through to the
            // superclass.
            pendingLocationCallback = null;
            pendingLocationOrigin = null;
            return;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Expanding the refresh item's action view serves as the busy indicator; onPageFinished
     * collapses it again.
     */
    protected final void showLoadingIndicator()
    {
        if (refreshItem != null)
        {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back first walks the WebView history. The activity handles the key only when there is no
        // history or no WebView.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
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
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);

        // Kept so that page callbacks can expand or collapse this item later.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading)
        {
            showLoadingIndicator();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Reloading currentUrl, not calling reload(), re-requests the real page even after an
        // error swapped in about:blank. reload() is used only when no page has started yet.
        if (item.getItemId() == R.id.refresh)
        {
            if (webView != null)
            {
                if (currentUrl != null)
                {
                    webView.loadUrl(currentUrl);
                }
                else
                {
                    webView.reload();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean resumed;

    @Override
    public void onPause() {
        super.onPause();

        // The WebView's pause method is called by name through invokeWebViewMethod.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();

        // handleLoadError checks this flag, so no error dialog is shown while the activity is
        // paused.
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();


        // Resumes the WebView and cookie syncing, mirroring onPause step for step.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();

        resumed = true;
    }

    @Override
    public void onBackPressed()
    {

        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad()
    {
        super.onDelayedAdLoad();
    }

    /**
     * Looks up a public no-argument WebView method by name and calls it on the current view.
     * Reflective failures are swallowed, and nothing happens when webView is null.
     */
    private void invokeWebViewMethod(String method)
    {
        if (webView != null)
        {
            Class<WebView> clazz = WebView.class;

            try
            {
                Method m = clazz.getMethod(method);
                m.invoke(webView);
            }
            catch (NoSuchMethodException e) {}
            catch (IllegalAccessException e) {}
            catch (InvocationTargetException e) {}
        }
    }



    /**
     * As an inner class, it reads and writes the activity's webView, currentUrl, loading, resumed
     * and useExternalHandler fields.
     */
    final class WebViewPageClient extends WebViewClient {

        /**
         * The most recent URL that handleUrlScheme handled or handed off. When about:blank is
         * requested, it is used to replay a scheme link or reload the previous page.
         */
        String lastLoadedUrl = "";

        private WebViewPageClient() {}

        /**
         * Returning true reports the crash as handled. The view is detached, destroyed and nulled
         * so that later null checks skip it.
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

        private void handleLoadError(final WebView view, String url)
        {
            String lastUrl = currentUrl;

            if (lastUrl != null && lastUrl.equals(url))
            {
                // The error page is replaced with about:blank. onPageStarted skips about:blank, so
                // currentUrl keeps the failed address for Retry, and onPageFinished clears the
                // history.
                view.loadUrl("about:blank");

                // The dialog needs a resumed activity that is not finishing.
                if (resumed && !isFinishing())
                {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website691832.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retry reads currentUrl when it is clicked, not when the dialog is
                            // built.
                            if (currentUrl != null)
                            {
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Blank pages are excluded so that currentUrl still points at the last real page.
            if (!url.equals("about:blank"))
            {
                currentUrl = url;
            }

            loading = true;

            showLoadingIndicator();
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // Clears the loading flag so that a menu created later does not show the indicator.
            loading = false;

            if (refreshItem != null)
            {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }

            // Flushes cookies after each finished page.
            CookieSyncManager.getInstance().sync();

            if (url.equals("about:blank"))
            {
                // Clears history on the blank page so that Back does not return to an error or
                // placeholder.
                view.clearHistory();
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        /**
         * This older error callback and the newer overload both pass the failing URL to
         * handleLoadError.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            handleLoadError(view, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(final WebView view, WebResourceRequest request,
                                    WebResourceError error)
        {
            int errorCode = error.getErrorCode();

            // The URL of the failed request is compared with currentUrl inside handleLoadError.
            handleLoadError(view, request.getUrl().toString());
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, String url)
        {
            return super.shouldInterceptRequest(view, url);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed by returning true, so the WebView loads nothing, and
            // it is recorded in lastLoadedUrl.
            if (url == null || url.equals(""))
            {
                lastLoadedUrl = url;
                return true;
            }
            Uri uri = Uri.parse(url);
            return handleUrlScheme(view, uri);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            // The newer overload takes the Uri straight from the request.
            return handleUrlScheme(view, request.getUrl());
        }


        /**
         * Records the URI in lastLoadedUrl, then starts an activity for the given action. On any
         * exception it shows the given string as a toast unless the id is 0, and returns false.
         * The callers in handleUrlScheme return true whatever this method returns.
         */
        private boolean launchIntentWithFallback(String action, Uri uri, int dialerNotAvailableStringResourceId)
        {
            lastLoadedUrl = uri.toString();
            try
            {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            }
            catch (Exception ex)
            {
                if (dialerNotAvailableStringResourceId != 0)
                {
                    Toast.makeText(getApplicationContext(), dialerNotAvailableStringResourceId, Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

        /**
         * Works like launchIntentWithFallback, except that IntentUtils builds the intent and the
         * failure toast text is fixed.
         */
        private boolean launchSchemeIntent(Uri uri, String scheme)
        {
            lastLoadedUrl = uri.toString();
            try
            {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            }
            catch (Exception ex)
            {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Returns true when the link is consumed, whether it was sent elsewhere or refused, and
         * false to let the WebView load it. The checks run in order: app links, then the fixed
         * schemes, then either the external-handler branch or the default branch.
         */
        private boolean handleUrlScheme(WebView view, Uri uri)
        {
            String scheme = uri.getScheme();
            String url = uri.toString();

            // App links go to IntentUtils.openUri, and a failure shows the URL's display form in a
            // toast. The link is consumed either way.
            if (UrlUtils.isAppLink(uri))
            {
                if (!IntentUtils.openUri(Website691832.this, uri))
                {
                    Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT);
                    toast.show();
                }
                lastLoadedUrl = uri.toString();
                return true;
            }
            else if ("tel".equals(scheme))
            {
                // ACTION_DIAL opens the dialer with the number filled in; the URI is first
                // reshaped by UrlUtils.toDialUri and UriConverter.
                launchIntentWithFallback(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            else if (!useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme)))
            {
                // Reached only when useExternalHandler is false; otherwise SMS links continue to
                // the external-handler branch below.
                launchSchemeIntent(UriConverter.convert(uri, 5432), scheme);

                return true;
            }
            else if ("mailto".equals(scheme))
            {
                launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            else if ("geo".equals(scheme))
            {
                launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            else if ("market".equals(scheme))
            {
                launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            else if ("vnd.youtube".equals(scheme))
            {
                launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            // Every link that reaches this branch is consumed, except those that
            // UrlUtils.shouldLoadInWebView accepts.
            if (useExternalHandler)
            {
                String newUrl = null;
                Uri newUri = null;
                try
                {
                    // Links that UrlUtils assigns to the WebView are loaded in place by returning
                    // false.
                    if (UrlUtils.shouldLoadInWebView(uri))
                    {
                        lastLoadedUrl = url;
                        return false;
                    }

                    // Every other link is converted and opened outside the app; a missing activity
                    // only shows a toast.
                    newUrl = (newUri = UriConverter.toExternalUri(uri)).toString();
                    try
                    {
                        IntentUtils.openUrl(view.getContext(), newUrl);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastLoadedUrl = newUrl;
                    return true;
                }
                catch (Exception e) {}

                // Reached after an exception in the try block. Which URL the toast shows depends
                // on whether the link belongs in the WebView and whether the conversion produced
                // newUri.
                if (UrlUtils.shouldLoadInWebView(uri))
                {
                    Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                            UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT);
                    toast.show();
                    lastLoadedUrl = url;
                }
                else
                {
                    if (newUri != null)
                    {
                        Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(newUri)), Toast.LENGTH_SHORT);
                        toast.show();
                        lastLoadedUrl = newUrl;
                    }
                    else
                    {
                        Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT);
                        toast.show();
                        lastLoadedUrl = url;
                    }
                }
                // The failed link is still consumed, so the WebView does not load it.
                return true;
            }
            else
            {

                // This exact asset URL is always loaded in the WebView.
                if ("file:///android_asset/webkit/".equals(url))
                {
                    return false;
                }
                else if ("about:blank".equalsIgnoreCase(url))
                {
                    // about:blank may follow a link that was handed off; if lastLoadedUrl had one
                    // of the listed schemes, that URI replaces the current one.
                    Uri lastLoadedUri = Uri.parse(lastLoadedUrl);
                    if (lastLoadedUri != null) {
                        String lastScheme = lastLoadedUri.getScheme();
                        if ("mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme)
                                || "geo".equals(lastScheme) || "market".equals(lastScheme)
                                || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                            scheme = lastScheme;
                            uri = lastLoadedUri;
                        }
                    }

                    if ("mivorio".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme)
                            || "geo".equals(scheme) || "market".equals(scheme)
                            || "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme))
                    {
                        handleUrlScheme(view, uri);
                    } else {
                        view.loadUrl(lastLoadedUrl);
                    }
                    return true;
                }

                // Ordinary links are recorded and left to the WebView.
                lastLoadedUrl = url;
            }
            return false;
        }
    }

    /**
     * Answers storage quota requests and geolocation prompts, keeping permission state in the
     * activity's pending fields.
     */
    final class WebChromeClientImpl extends WebChromeClient {

        private WebChromeClientImpl() {       }


        @Override public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                                                      long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // An estimate of 5 MB, for example, results in a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2); // double the estimated size
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
        {

            // When geolocation is off, the origin is denied at once without being retained.
            if (!geolocationEnabled)
            {
                callback.invoke(origin, false, false);
                return;
            }

            // The prompt is granted directly only when both fine and coarse location are already
            // granted.
            if (android.support.v4.content.ContextCompat.checkSelfPermission(Website691832.this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED

                    && android.support.v4.content.ContextCompat.checkSelfPermission(Website691832.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)
            {
                // Permission is already available
                callback.invoke(origin, true, false);
            }
            else
            {
                // Permission is missing and must be requested.
                pendingLocationCallback = callback;
                pendingLocationOrigin = origin;

                // Request the permission. The result will be received in onRequestPermissionsResult().
                if (!ActivityCompat.shouldShowRequestPermissionRationale(Website691832.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(Website691832.this,
                                Manifest.permission.ACCESS_COARSE_LOCATION))
                {
                    // When neither permission needs a rationale, the system dialog is requested
                    // straight away.
                    ActivityCompat.requestPermissions(Website691832.this,
                            locationPermissions,
                            1);
                }
                else
                {
                    // Display a dialog with an explanation and a button to trigger the request.
                    String message = getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // OK leads to the system request. Cancel denies through the stored
                            // callback.
                            switch (which)
                            {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Request the permission
                                    ActivityCompat.requestPermissions(Website691832.this,
                                            locationPermissions,
                                            1);
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    // The stored fields are used here because the dialog outlives
                                    // this method call.
                                    pendingLocationCallback.invoke(pendingLocationOrigin, false, false);
                                    break;
                            }
                        }
                    };

                    android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(Website691832.this);
                    dialog.setMessage(message);
                    dialog.setPositiveButton(android.R.string.ok, okListener);
                    dialog.setNegativeButton(android.R.string.cancel, okListener);
                    // Dismissing with Back or a tap outside also denies through the stored
                    // callback.
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            pendingLocationCallback.invoke(pendingLocationOrigin, false, false);
                        }
                    });
                    dialog.create().show();
                }

            }
        }



    }

    @Override
    protected String getActivityTypeForAnalytics()
    {
        // A fixed type label reported to analytics.
        return "Website";
    }
    @Override
    protected boolean getHandleCustomWindowColor()
    {
        // The window color is left to the base activity's default handling.
        return false;
    }
    @Override
    protected boolean isDetailActivity() {
        // Marks this as a non-detail screen for the base activity.
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        // Turns on the toolbar whose title onCreate sets.
        return true;
    }
}
