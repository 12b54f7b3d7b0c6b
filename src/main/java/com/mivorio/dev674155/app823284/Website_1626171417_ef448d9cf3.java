/*
 * Hosts a single WebView page inside the app's activity frame and loads it from one of three
 * sources: an asset path taken from the launch intent, saved instance state, or a URL string
 * resource. PageWebViewClient decides for each navigation whether the WebView loads it or it goes
 * to another app by scheme, and it replaces failed pages with a blank page and a retry dialog.
 * WebChromeClientImpl stores a pending geolocation callback, and onRequestPermissionsResult later
 * answers it. The lastLoadedUrl, loading, resumed and refreshItem fields are shared by the page
 * callbacks, the options menu and the lifecycle methods.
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

/**
 * Overrides the base activity's hooks to supply the layout, toolbar state, titles and parent class
 * names, then sets up and drives the WebView in onCreate.
 */
public class Website_1626171417_ef448d9cf3 extends MivorioActivity {
    /**
     * Fine and coarse location are requested together under request code 1, the same code that
     * onRequestPermissionsResult matches.
     */
    private static String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Static, so one checker is shared by every instance; isParentReachable queries it with the
     * key "material".
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

    private int pendingCode = -1;

    /**
     * Holds the last URL passed to onPageStarted other than about:blank. The error handler uses it
     * to check whether the failing URL is the current page, and the Retry button and the refresh
     * menu item reload it.
     */
    private String lastLoadedUrl;
    WebView webView;
    MenuItem refreshItem;
    /**
     * When false, sms and smsto links go to startIntentForUri and the general custom-scheme branch
     * of handleUrl is skipped.
     */
    private boolean customSchemeHandling = false;
    /**
     * True from onPageStarted until onPageFinished, so a menu created in the middle of a load can
     * still expand the refresh indicator.
     */
    private boolean loading = false;
    /**
     * Controls both the WebView geolocation setting in onCreate and the prompt handler, which
     * denies every request while this is false.
     */
    private boolean geolocationEnabled = false;
    /**
     * One switch drives zoom controls, zoom support, overview mode and wide viewport together.
     */
    private boolean zoomEnabled = true;
    /**
     * Set in onResume and cleared in onPause, so the no-connection dialog is only shown while the
     * activity is in the foreground.
     */
    private boolean resumed;

    /**
     * A geolocation request that is waiting for a runtime permission answer; it is paired with
     * geoOrigin and both are cleared once onRequestPermissionsResult replies.
     */
    private GeolocationPermissions.Callback geoCallback = null;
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
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1626171417_ef448d9cf3_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected  boolean isDetailActivity() {
        return false;
    }

    @Override
    protected  boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website_1626171417_ef448d9cf3_activity_title);
        // The CookieSyncManager instance must exist before the getInstance calls in
        // onPageFinished, onPause and onResume.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);

        webView.setWebChromeClient(new WebChromeClientImpl());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        String databasePath = "/data/data/" + getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath);
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);

        // Mixed-content mode and third-party cookies are Lollipop APIs, so they are set only on
        // those versions.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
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

        // A download is handed to any app that can view the URL with its MIME type; if no activity
        // matches, it falls back to opening the bare URL.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(
                    String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);

                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if (navigationPage != null && !navigationPage.equals("")) {
            String url = "file:///android_asset/Website_1626171417_ef448d9cf3" + navigationPage;
            webView.loadUrl(url);
        }
        else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        }
        else {
            webView.loadUrl(getString(R.string.Website_1626171417_ef448d9cf3_webview_content));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // webView can be null here after the render process has died and onRenderProcessGone
        // dropped the view.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only request code 1 with a pending callback is consumed here. Location is allowed only
        // if the result array is non-empty and every entry is granted, so {GRANTED, DENIED} or an
        // empty array denies; the final false tells WebView not to retain the decision.
        if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
            boolean allow = false;
            if (grantResults.length > 0) {
                allow = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allow = false;
                        break;
                    }
                }
            }
            geoCallback.invoke(geoOrigin, allow, false);
            geoCallback = null;
            geoOrigin = null;
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Supplies the WebView with storage quota growth and the geolocation prompt flow.
     */
    final class WebChromeClientImpl extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(
                String url, String databaseIdentifier, long currentQuota,
                long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size, so an estimate of 5 MB yields a 10 MB quota.
            long newQuota = estimatedSize * 2;
            quotaUpdater.updateQuota(newQuota);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }

            // The origin is granted at once only when both location permissions are already held.
            if (ContextCompat.checkSelfPermission(Website_1626171417_ef448d9cf3.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(Website_1626171417_ef448d9cf3.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
            }
            else {
                // The callback is stored before asking so that the permission result or the dialog
                // listeners can answer it later.
                geoCallback = callback;
                geoOrigin = origin;

                // If neither permission needs a rationale, the system request is made straight
                // away; otherwise an explanation dialog appears, where OK makes the request and
                // Cancel or back-dismiss denies the origin.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171417_ef448d9cf3.this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171417_ef448d9cf3.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    ActivityCompat.requestPermissions(Website_1626171417_ef448d9cf3.this,
                            locationPermissions, 1);
                }
                else {
                    String message = getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    geoCallback.invoke(geoOrigin, false, false);
                                    break;

                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Website_1626171417_ef448d9cf3.this,
                                                    locationPermissions, 1);
                                    break;
                            }
                        }
                    };
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            geoCallback.invoke(geoOrigin, false, false);
                        }
                    };

                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(Website_1626171417_ef448d9cf3.this)
                                    .setMessage(message)
                                    .setPositiveButton(android.R.string.ok, clickListener)
                                    .setNegativeButton(android.R.string.cancel, clickListener)
                                    .setOnCancelListener(cancelListener);

                    builder.create().show();
                }
            }
        }
    }

    /**
     * Routes each navigation through handleUrl, tracks the last handled URL in currentUrl, and
     * turns load failures into a blank page with a retry dialog.
     */
    final class PageWebViewClient extends WebViewClient {
        /**
         * The last URL that was loaded or handed to another app; the about:blank branch of
         * handleUrl uses it to redispatch or reload that URL.
         */
        String currentUrl = "";

        @TargetApi(Build.VERSION_CODES.O)
        @Override
        public boolean onRenderProcessGone(WebView view,
                                                      RenderProcessGoneDetail detail) {
            // The crashed view is detached, destroyed and set to null; returning true reports the
            // crash as handled so the app process keeps running. The null checks elsewhere in the
            // activity rely on this.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        /**
         * Reacts only when the failing URL matches lastLoadedUrl, so failures of other URLs are
         * ignored. It swaps in about:blank, which onPageStarted does not record, so Retry still
         * has the failed URL to reload.
         */
        private void handleLoadError(final WebView view, String url) {
            if (lastLoadedUrl != null && lastLoadedUrl.equals(url)) {
                view.loadUrl("about:blank");
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website_1626171417_ef448d9cf3.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (lastLoadedUrl != null) {
                                view.loadUrl(lastLoadedUrl);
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
            // about:blank is not recorded, so lastLoadedUrl keeps the real page for retry and
            // refresh.
            if (!url.equals("about:blank")) {
                lastLoadedUrl = url;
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
            CookieSyncManager.getInstance().sync();
            // Once the blank placeholder has finished, the back/forward history is cleared, so the
            // back key has no WebView history to walk.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            handleLoadError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
            Uri uri = null;

            if (urlString != null && !urlString.equals("")) {
                uri = Uri.parse(urlString);
                return handleUrl(view, uri);
            }

            currentUrl = urlString;
            return true;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload, added in API 24, sends the request URI through the same
            // handleUrl routing.
            Uri uri = request.getUrl();
            return handleUrl(view, uri);
        }

        /**
         * currentUrl is recorded before launching so a later about:blank navigation can redispatch
         * it. Returns true only if startActivity succeeded; any exception shows the errRes toast
         * unless errRes is 0. handleUrl ignores the result and reports the link as handled either
         * way.
         */
        private boolean launchIntent(String action, Uri uri, int errRes) {
            boolean ret = false;
            currentUrl = uri.toString();

            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                ret = true;
            } catch (Exception e) {
                if (errRes != 0) {
                    Toast.makeText(getApplicationContext(), errRes, Toast.LENGTH_SHORT).show();
                }
            }
            return ret;
        }

        /**
         * Like launchIntent, but IntentUtils builds the intent from the URI and scheme, and any
         * failure shows the same no-app toast.
         */
        private boolean startIntentForUri(Uri uri, String scheme) {
            boolean ret = false;
            currentUrl = uri.toString();

            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                ret = true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }

            return ret;
        }

        /**
         * Returns true when the app has dealt with the URI and the WebView must not load it, or
         * false to let the WebView load it. Branches are tested in order, so app links win over
         * schemes, and the custom-scheme block comes before the asset and about:blank checks.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            boolean ret = false;
            Uri newUri = null;

            final String scheme = uri.getScheme();
            final String urlString = uri.toString();

            // An app link is consumed even when opening it fails; the user gets a toast with the
            // display form of the URL instead.
            if (UrlUtils.isAppLink(uri)) {
                if (IntentUtils.openUri(Website_1626171417_ef448d9cf3.this, uri)) {
                    currentUrl = uri.toString();
                    ret = true;
                }
                else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    currentUrl = uri.toString();
                    ret = true;
                }
            }
            else if ("tel".equals(scheme)) {
                // The tel URI is converted to a dial form and launched with ACTION_DIAL, which
                // opens the dialer without placing the call.
                Uri formattedUri = UriConverter.convert(UrlUtils.toDialUri(uri), 5432);
                launchIntent(Intent.ACTION_DIAL, formattedUri, R.string.dialer_not_available);
                ret = true;
            }
            else if (!customSchemeHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                Uri formattedUri = UriConverter.convert(uri, 5432);
                startIntentForUri(formattedUri, scheme);
                ret = true;
            }
            else if ("mailto".equals(scheme)) {
                Uri formattedUri = UriConverter.convert(uri, 5418);
                launchIntent(Intent.ACTION_VIEW, formattedUri, R.string.no_email_clients_configured);
                ret = true;
            }
            else if ("geo".equals(scheme)) {
                Uri formattedUri = UriConverter.convert(uri, 5418);
                launchIntent(Intent.ACTION_VIEW, formattedUri, R.string.no_app_found_to_open_map_location);
                ret = true;
            }
            else if ("market".equals(scheme)) {
                Uri formattedUri = UriConverter.convert(uri, 5432);
                launchIntent(Intent.ACTION_VIEW, formattedUri, R.string.no_app_found_to_open_market_link);
                ret = true;
            }
            else if ("vnd.youtube".equals(scheme)) {
                Uri formattedUri = UriConverter.convert(uri, 5383);
                launchIntent(Intent.ACTION_VIEW, formattedUri, R.string.no_app_found_to_open_url);
                ret = true;
            }
            else if (customSchemeHandling) {
                String errorString = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        currentUrl = urlString;
                        return false;
                    }
                    else {
                        newUri = UriConverter.toExternalUri(uri);
                        errorString = newUri.toString();
                        ret = true;

                        try {
                            IntentUtils.openUrl(view.getContext(), errorString);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }

                        currentUrl = errorString;
                    }
                } catch (Exception e) {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                        currentUrl = urlString;
                        ret = true;
                    }
                    else if (newUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(newUri)), Toast.LENGTH_SHORT).show();
                        currentUrl = errorString;
                        ret = true;
                    }
                    else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                        currentUrl = urlString;
                        ret = true;
                    }
                }
            }
            else if ("file:///android_asset/webkit/".equals(urlString)) {
                ret = false;
            }
            else if ("about:blank".equalsIgnoreCase(urlString)) {
                boolean customPrevScheme = false;
                Uri prevUri = Uri.parse(currentUrl);
                if (prevUri != null) {
                    String prevScheme = prevUri.getScheme();
                    if ("mivorio".equals(prevScheme) || "tel".equals(prevScheme) || "mailto".equals(prevScheme) ||
                            "geo".equals(prevScheme) || "market".equals(prevScheme) || "vnd.youtube".equals(prevScheme) ||
                            "sms".equals(prevScheme) || "smsto".equals(prevScheme)) {
                        customPrevScheme = true;
                    }
                }

                if (customPrevScheme) {
                    handleUrl(view, prevUri);
                }
                else {
                    view.loadUrl(currentUrl);
                }
                ret = true;
            }
            else {
                currentUrl = urlString;
                ret = false;
            }

            return ret;
        }
    }

    /**
     * Does nothing until the menu exists; onCreateOptionsMenu catches up by checking the loading
     * flag.
     */
    protected final void showLoadingIndicator() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history, and only leaves the activity when there is
        // nothing left to go back to.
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

        // Kept so the page callbacks can expand and collapse the refresh action view.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            showLoadingIndicator();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Loads lastLoadedUrl instead of calling reload, so after an error has replaced the
            // page with about:blank, refresh goes back to the failed page; reload is used only
            // when no URL has been recorded.
            case R.id.refresh:
                if (webView != null) {
                    if (lastLoadedUrl != null) {
                        webView.loadUrl(lastLoadedUrl);
                    }
                    else {
                        webView.reload();
                    }
                }
                return  true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The WebView is paused through reflection and cookie syncing stops; clearing resumed
        // keeps error dialogs from opening while the activity is in the background.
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

        // Mirrors onPause: it resumes the WebView, restarts cookie syncing and allows error
        // dialogs again.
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

    // Calls a no-argument WebView method by reflection, ignoring it if unavailable.
    private void invokeWebViewMethod(String name) {
        // A missing method, an access failure and an exception thrown inside the invoked method
        // are all ignored, so a caller cannot tell whether the call ran.
        if (webView != null) {
            Class<WebView> c = WebView.class;
            try {
                Method m = c.getMethod(name);
                m.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    int sessionIndex = -1;
}
