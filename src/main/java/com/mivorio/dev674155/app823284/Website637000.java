/*
 * Hosts one WebView screen inside the app's activity base class. onCreate configures the view,
 * attaches the page client and the chrome client, then loads a bundled asset page named by the
 * launching intent, a saved state, or the configured start URL. Each navigation request passes
 * through handleUrl, which sends phone, message, mail, map, store, video and app-link URLs to
 * other apps and lets ordinary pages load in the view. The inner clients share activity state:
 * currentUrl for retry and refresh, loading and refreshItem for the toolbar progress action,
 * resumed for error dialogs, and a pending geolocation callback that onRequestPermissionsResult
 * completes.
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
import java.net.URI;
import java.net.URISyntaxException;

public class Website637000 extends MivorioActivity{
    WebView webView;
    /**
     * Holds the last URL, other than about:blank, that a page started loading; connection-error
     * detection, the Retry button and the refresh action all read it.
     */
    private String currentUrl;
    int fallbackValue = -1;
    private int lastPosition = -1;
    /**
     * True between onResume and onPause; the connection-error dialog is only shown while it is
     * true.
     */
    private boolean resumed;
    /**
     * While false, sms and smsto links go through startUrlIntent and the general external-open
     * branch of handleUrl is skipped; nothing in this class sets it to true.
     */
    private boolean nativeUrlHandling = false;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so onCreateOptionsMenu can show the
     * refresh action when the menu is built during a load.
     */
    private boolean loading = false;
    /**
     * Gates both the WebView geolocation setting and the permission prompt; while false, every
     * page request for location is denied.
     */
    private boolean geolocationEnabled = false;
    /**
     * One switch driving the five zoom and viewport settings applied together in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Null until onCreateOptionsMenu runs, so every use checks it first.
     */
    MenuItem refreshItem;
    /**
     * The page's location callback and origin, held from the permission request until its result
     * arrives; onRequestPermissionsResult clears both after answering.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;


    /**
     * Fine and coarse location are requested together, and the result handler grants only if every
     * entry comes back granted.
     */
    private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Lets onRequestPermissionsResult tell location results apart from requests it passes on to
     * the base class.
     */
    private static final int REQUEST_LOCATION_PERMISSIONS = 1;
    
    private static ParentChecker parentChecker = new ParentChecker();

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared static checker with the key "material".
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website637000_activity_title);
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
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected void setContentView() {
        // The layout must contain the webView1 view that onCreate looks up.
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website637000_activity_title);

        // Creates the sync manager early, because onPause, onResume and onPageFinished fetch it
        // with getInstance.
        CookieSyncManager.createInstance(this);


        webView = (WebView) findViewById(R.id.webView1);
        // Both clients are attached before any loadUrl call, so the first navigation already
        // passes through them.
        webView.setWebChromeClient(new AppChromeClient());
        if (geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new AppWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookie settings exist only from API 21, hence the
        // guard.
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

        // Hands downloads to another app. It first tries ACTION_VIEW with the URL and MIME type;
        // if no activity handles that type, it falls back to IntentUtils.openUrl with the URL
        // alone.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                    return;
                } catch (ActivityNotFoundException e){
                    IntentUtils.openUrl(Website637000.this.webView.getContext(), url);
                }
            }
        });

        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        // An empty extra is treated the same as a missing one.
        if (navigationPage != null && !navigationPage.equals("")) {
            String pageUrl = "file:///android_asset/Website637000" + navigationPage;
            if (isAssetPage(pageUrl)) {
                webView.loadUrl(pageUrl);
            } else {
                webView.loadUrl(getString(R.string.Website637000_webview_content));
            }
        } else {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Website637000_webview_content));
            }
        }
    }

    /**
     * Takes the URL's path, turns backslashes into slashes, resolves dot segments, and requires
     * the result to start with the asset prefix. For example,
     * "/android_asset/Website637000/../other.html" normalizes to "/android_asset/other.html" and
     * is rejected.
     */
    private static boolean isAssetPage(String pageUrl) {
        String path = Uri.parse(pageUrl).getPath();
        // A URL with no path is never treated as an asset page.
        if (path == null) {
            return false;
        }
        try {
            String normalized = new URI(null, null, path.replace('\\', '/'), null).normalize().getPath();
            return normalized != null && normalized.startsWith("/android_asset/Website637000");
        } catch (URISyntaxException e) {
            return false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Paired with restoreState in onCreate, which uses it only when no navigation page
            // extra was passed.
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults) {


        // Handles only the location request code, and only while a page callback is waiting; any
        // other result goes to the base class.
        if (requestCode == REQUEST_LOCATION_PERMISSIONS && pendingGeoCallback != null && pendingGeoOrigin != null) {
            boolean handled;
            // Grants only when there is at least one result and every result is granted. An empty
            // array, from an interrupted request, counts as denied; [GRANTED, DENIED] also gives
            // false.
            if (grantResults.length > 0) {
                handled = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        handled = false;
                        break;
                    }
                }
            } else {
                handled = false;
            }
            // Passing false for retain means WebView asks again on the next request. The fields
            // are cleared afterward so a later result cannot answer the same page twice.
            pendingGeoCallback.invoke(pendingGeoOrigin, handled, false);
            pendingGeoCallback = null;
            pendingGeoOrigin = null;


        }  else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }



    /**
     * Routes navigation and reports load state back to the activity. lastUrl records the last URL
     * this client loaded or sent to another app, and the about:blank branch of handleUrl replays
     * it.
     */
    final class AppWebViewClient extends WebViewClient {
        String lastUrl = "";

        @Override
        public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail rpgd) {
            // Detaches, destroys and nulls the activity's WebView. Returning true reports the
            // crash as handled so the app process is not killed; later code such as onKeyDown,
            // refresh, onSaveInstanceState and invokeWebViewMethod checks the field for null.
            if (Website637000.this.webView != null) {
                ((ViewGroup) Website637000.this.webView.getParent()).removeView(Website637000.this.webView);
                Website637000.this.webView.destroy();
                Website637000.this.webView = null;
            }
            return true;
        }

        private void showConnectionError(final WebView this_, String reportedUrl){
            // Acts only when the failing URL is the page's main URL, so failed subresources such
            // as images or scripts with other URLs are ignored.
            if (currentUrl != null && currentUrl.equals(reportedUrl)) {
                // Replaces the error page with a blank one. onPageStarted leaves currentUrl
                // unchanged for this load, so Retry reloads the page that failed.
                this_.loadUrl("about:blank");
                // The dialog is skipped while paused or finishing, so it is never built for an
                // activity that is not in the foreground.
                if (resumed && !isFinishing()) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(Website637000.this);

                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null) {
                                this_.loadUrl(currentUrl);
                            }
                            return;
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

        public void onLoadResource(final WebView view, final String url) {

        }


        public void onPageStarted(final WebView view, final String url,final Bitmap favicon) {
            // Skipping about:blank keeps the error placeholder from overwriting the URL that retry
            // and refresh use.
            if (!url.equals("about:blank"))
                currentUrl = url;
            loading = true;
            showRefreshAction();
        }

        /**
         * Legacy error callback for older API levels; both error callbacks share one handler.
         */
        public void onReceivedError(final WebView view, final int errorCode,
                                    final String description, final String failingUrl) {
            showConnectionError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(final WebView view, final WebResourceRequest request,
                                    final WebResourceError error) {
            error.getErrorCode();
            showConnectionError(view, request.getUrl().toString());
        }

        public WebResourceResponse shouldInterceptRequest(final WebView view,
                                                          final String url) {
            return super.shouldInterceptRequest(view, url);
        }

        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

            // A null or empty URL is consumed by returning true, so WebView does not try to load
            // it.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }
            return handleUrl(view, Uri.parse(url));
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest requestAndroid) {
            // The API 24+ variant, which goes through the same handleUrl.
            return handleUrl(view, requestAndroid.getUrl());
        }

        /**
         * Records lastUrl before trying. Any exception from startActivity produces the given toast
         * when the id is nonzero and returns false; the callers in handleUrl ignore the result and
         * consume the URL anyway.
         */
        private boolean startIntentForUrl(String action, Uri uri, int errorMessageId) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorMessageId != 0) {
                    Toast.makeText(
                            getApplicationContext(),
                            errorMessageId,
                            Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

        /**
         * Builds the intent with IntentUtils.createIntent for the given scheme; any failure shows
         * the generic no-app toast.
         */
        private boolean startUrlIntent(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e2) {
                Toast.makeText(
                        getApplicationContext(),
                        R.string.no_app_found_to_open_url,
                        Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Returns true when the app has dealt with the URL and WebView must not load it, false to
         * let WebView load it. Checks run in this order: app links, tel, sms/smsto while native
         * handling is off, mailto, geo, market, vnd.youtube, the native-handling branch, then the
         * asset and blank special cases. Each external scheme is consumed even when no app opens
         * it.
         */
        private boolean handleUrl(final WebView view, final Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();

            // App links open through IntentUtils.openUri; a failure only shows a toast, and the
            // URL stays consumed.
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website637000.this, uri)) {
                    Toast.makeText(
                            getApplicationContext(),
                            getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
                            Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // A tel URI is first turned into a dial URI; ACTION_DIAL opens the dialer without
                // placing the call.
                startIntentForUrl(
                        Intent.ACTION_DIAL,
                        UriConverter.convert(UrlUtils.toDialUri(uri), 5432),
                        R.string.dialer_not_available);
                return true;
            } else if (!nativeUrlHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                startUrlIntent(UriConverter.convert(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                startIntentForUrl(
                        Intent.ACTION_VIEW,
                        UriConverter.convert(uri, 5418),
                        R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                startIntentForUrl(
                        Intent.ACTION_VIEW,
                        UriConverter.convert(uri, 5418),
                        R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                startIntentForUrl(
                        Intent.ACTION_VIEW,
                        UriConverter.convert(uri, 5432),
                        R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                startIntentForUrl(
                        Intent.ACTION_VIEW,
                        UriConverter.convert(uri, 5383),
                        R.string.no_app_found_to_open_url);
                return true;

            } else if (nativeUrlHandling) {
                Uri openInAppUrl = null;
                String urlString = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = url;
                        return false;
                    }
                    openInAppUrl = UriConverter.toExternalUri(uri);
                    urlString = openInAppUrl.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), urlString);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(
                                getApplicationContext(),
                                R.string.no_app_found_to_open_url,
                                Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = urlString;
                    return true;
                } catch (Exception e) {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(
                                getApplicationContext(),
                                getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))),
                                Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    } else if (openInAppUrl != null) {
                        Toast.makeText(
                                getApplicationContext(),
                                getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(openInAppUrl)),
                                Toast.LENGTH_SHORT).show();
                        lastUrl = urlString;
                    } else {
                        Toast.makeText(
                                getApplicationContext(),
                                getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
                                Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    }
                    return true;
                }
            }

            // The WebKit asset URL is always left for WebView to load.
            if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }

            if ("about:blank".equalsIgnoreCase(url)) {
                // Replays the last requested url: schemes handled by other apps go through handleUrl again
                Uri uri1 = Uri.parse(lastUrl);
                boolean nativeScheme = false;
                if (uri1 != null) {
                    String scheme1 = uri1.getScheme();
                    nativeScheme = "mivorio".equals(scheme1) || "tel".equals(scheme1)
                            || "mailto".equals(scheme1) || "geo".equals(scheme1)
                            || "market".equals(scheme1) || "vnd.youtube".equals(scheme1) || "sms".equals(scheme1) || "smsto".equals(scheme1);
                }
                if (nativeScheme)
                    handleUrl(view, uri1);
                else
                    view.loadUrl(lastUrl);
            } else {
                // Any other URL is recorded and loaded by WebView itself.
                lastUrl = url;
                return false;
            }
            // The blank page itself is consumed and replaced by the replay above.
            return true;
        }

        public final void onPageFinished(WebView view, String url) {
            // Clears the loading flag and collapses the refresh action, the reverse of
            // onPageStarted.
            loading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            // Writes cookies to storage once each page finishes.
            CookieSyncManager.getInstance().sync();
            // Clearing history after the blank error placeholder stops Back from returning to it.
            if (url.equals("about:blank"))
                view.clearHistory();
        }
    }

    final class AppChromeClient extends WebChromeClient {
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size; for example, a 5 MB estimate gives a 10 MB quota.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // While geolocation is disabled, the request is denied. While it is enabled, it is
            // granted when both permissions are already held; otherwise the callback is stored and
            // permissions are requested, with a rationale dialog first when the system asks for
            // one.
            if (geolocationEnabled) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Website637000.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && android.support.v4.content.ContextCompat.checkSelfPermission(Website637000.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    // Stored before asking, so onRequestPermissionsResult can answer the waiting
                    // page.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website637000.this, Manifest.permission.ACCESS_FINE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(Website637000.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        String permissionRequest = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener permissionListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int buttonId) {
                                switch (buttonId) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website637000.this,
                                                locationPermissions,
                                                REQUEST_LOCATION_PERMISSIONS);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Declining the rationale dialog, or cancelling it, denies
                                        // the page without requesting permissions.
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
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
                        AlertDialog.Builder builder = new AlertDialog.Builder(Website637000.this);
                        AlertDialog dialog = builder
                                .setMessage(permissionRequest)
                                .setPositiveButton(android.R.string.ok,
                                        permissionListener)
                                .setNegativeButton(android.R.string.cancel,
                                        permissionListener)
                                .setOnCancelListener(cancelListener)
                                .create();
                        dialog.show();
                    } else {
                        ActivityCompat.requestPermissions(Website637000.this, locationPermissions, REQUEST_LOCATION_PERMISSIONS);
                    }
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }
    }

    /**
     * Expands the refresh item's action view while a page loads; onPageStarted and
     * onCreateOptionsMenu both call it.
     */
    protected final void showRefreshAction()
    {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first; the activity handles it only when there is no
        // history or the view has been destroyed.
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
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        // If a page started loading before the menu existed, the refresh action is expanded here
        // because onPageStarted found no item to expand.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            showRefreshAction();
        }
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Prefers loading currentUrl over reload(), so after an error has swapped in
                    // about:blank, refresh brings back the failed page instead of the blank one.
                    if (currentUrl != null)
                        webView.loadUrl(currentUrl);
                    else
                        webView.reload();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView through reflection, stops cookie syncing, and clears resumed so no
        // error dialog appears while in the background.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause: resumes the view and cookie syncing, and allows error dialogs again.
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
    
    // Calls a no-argument WebView method by name via reflection, ignoring failures
    private void invokeWebViewMethod(String name){
        if(webView != null) {
            try {
                // Exceptions thrown inside the called method arrive as InvocationTargetException
                // and are ignored like the lookup failures.
                WebView.class.getMethod(name).invoke(webView);
            } catch (NoSuchMethodException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }
        }
    }
}
