/*
 * Shows one web page in a WebView screen and sends links with special schemes to other apps
 * through intents. onCreate configures the WebView, then loads a bundled asset page named by an
 * intent extra, else the saved WebView state, else a default URL from resources. PageWebViewClient
 * records the main page in currentUrl and the last routed or loaded link in lastLoadedUrl; the
 * refresh item, the Retry button and the about:blank replay read them back. ChromeWebClient raises
 * database quotas and parks geolocation prompts in pendingGeoCallback and pendingGeoOrigin until
 * onRequestPermissionsResult or a dialog answers them. Lifecycle methods pause and resume the
 * WebView and cookie syncing, and resumed gates the connection-error dialog.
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

@SuppressWarnings("SetJavaScriptEnabled")
public class Website_1616479013_3ff8e2a608 extends MivorioActivity
{
    /**
     * Both location permissions are requested together under request code 1, and
     * onRequestPermissionsResult grants access only if every returned entry is granted.
     */
    private static String[] locationPermissions = new String[]{
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    int lastRequestIndex = -1;

    /**
     * Static, so every instance of this activity shares one helper; isParentReachable is its only
     * user here.
     */
    private static MivorioActivity.ParentChecker navigationHelper
            = new MivorioActivity.ParentChecker();
    private int lastAction = -1;
    /**
     * When false, sms and smsto links open through IntentUtils and other plain links load inside
     * the WebView; when true, sms links skip their branch and every unmatched link goes through
     * the external-link branch of routeUrl.
     */
    private boolean externalLinks = false;
    /**
     * Set by onPageStarted and cleared by onPageFinished; onCreateOptionsMenu reads it because the
     * menu can be built after a load has already started.
     */
    private boolean pageLoading = false;
    /**
     * Gates both the geolocation setting in onCreate and the prompt handling; while false, every
     * geolocation prompt from the page is denied at once.
     */
    private boolean locationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * True only between onResume and onPause; showConnectionError shows its dialog only while this
     * is true.
     */
    private boolean resumed;
    /**
     * Hold a geolocation request from the page while a permission dialog is open, so the answer
     * can reach it later.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    @Override
    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled()
    {
        return true;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Website_1616479013_3ff8e2a608_activity_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website_1616479013_3ff8e2a608_activity_title);
        // CookieSyncManager.getInstance() in onPause, onResume and onPageFinished throws unless
        // createInstance has run first, so this call must come before any of them.
        CookieSyncManager.createInstance(this);

        // webView1 must be in webview_main, the layout installed by the setContentView override;
        // otherwise findViewById returns null and the next line throws.
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeWebClient());
        if(locationEnabled)
        {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The database path is built from the package name; for a package p it is
        // /data/data/p/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptFileSchemeCookies(true);
        // On API 21 and later, compatibility mode lets an HTTPS page load some HTTP subresources
        // instead of blocking all of them.
        if (Build.VERSION.SDK_INT >= 21){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            cookieManager.setAcceptThirdPartyCookies(webView, true); // allows embedded content from other sites to store cookies

        }

        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // One flag drives four settings: pinch zoom works while the on-screen zoom buttons stay
        // hidden, and with zoom on the page is laid out at its wide viewport and scaled to fit the
        // screen width.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        // Downloads are handed to another app with the URL and its MIME type; if no app accepts
        // that pair, IntentUtils.openUrl gets the bare URL instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException ex)
                {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        String pagePath = "";
        Intent i = getIntent();
        if (i != null)
            pagePath = i.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");

        if (pagePath != null && ! pagePath.equals(""))
        {
            String pageUrl = "file:///android_asset/Website_1616479013_3ff8e2a608" + pagePath;
            webView.loadUrl(pageUrl);
        } else {
            // restoreState is reached only without the extra, so an activity started with an asset
            // page reloads that page even when recreated with saved state.
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else  {
                webView.loadUrl(getString(R.string.Website_1616479013_3ff8e2a608_webview_content));
            }
        }
    }

    @Override
    public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable()
    {
        return navigationHelper.isReachable(this, "material");
    }

    @Override
    protected void setContentView()
    {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    protected boolean isDetailActivity()
    {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history; only with no history left, or with webView
        // gone after a renderer crash, does the activity's own back handling run.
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
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // refreshItem stays null until the menu is built, which is why updateRefreshItem and
        // onPageFinished check it; a load already running gets its indicator here.
        refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading)
            updateRefreshItem();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh loads currentUrl rather than calling reload(), because after a connection error
        // the WebView shows about:blank and reload() would only reload that blank page; reload()
        // is the fallback when no page has started yet.
        if (item.getItemId() != R.id.refresh)
            return super.onOptionsItemSelected(item);
        if (webView != null) {
            if (currentUrl != null)
                webView.loadUrl(currentUrl);
            else
                webView.reload();
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called by name through reflection, so a WebView lacking the method is skipped without
        // error; onResume makes the matching call.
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
        // Cookie syncing runs only while the activity is in the foreground; onPause stops it.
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

    private class ChromeWebClient extends WebChromeClient {

        @Override
        public void onExceededDatabaseQuota(String requestedOrigin, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // The value passed becomes the new quota, twice the estimated size: an estimate of 5
            // MB gives a quota of 10 MB.
            long increaseBy = 2 * estimatedDatabaseSize;
            quotaUpdater.updateQuota(increaseBy);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {

            // With both permissions already held the origin is allowed directly; otherwise the
            // request is parked and permission is asked for, with an explanation first where the
            // system says one should be shown.
            if (locationEnabled) {
                if ((android.support.v4.content.ContextCompat.checkSelfPermission(Website_1616479013_3ff8e2a608.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                    (android.support.v4.content.ContextCompat.checkSelfPermission(Website_1616479013_3ff8e2a608.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                    // The last argument false means the grant covers this request only and is not
                    // remembered for the origin.
                    callback.invoke(origin, true, false);
                } else {
                    // the callback is answered from onRequestPermissionsResult or the dialog below
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;
                    // When neither permission needs a rationale, for example on the first request,
                    // the system dialog is shown directly; otherwise the explanation dialog below
                    // comes first.
                    if ((!ActivityCompat.shouldShowRequestPermissionRationale(Website_1616479013_3ff8e2a608.this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                            (!ActivityCompat.shouldShowRequestPermissionRationale(Website_1616479013_3ff8e2a608.this, Manifest.permission.ACCESS_COARSE_LOCATION)))) {
                        ActivityCompat.requestPermissions(Website_1616479013_3ff8e2a608.this, locationPermissions, 1);
                    } else {
                        String questionText = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener oc = new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // OK leads to the system request, whose answer arrives in
                                // onRequestPermissionsResult; Cancel denies the parked request at
                                // once.
                                switch (i) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website_1616479013_3ff8e2a608.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }

                        };
                        // Dismissing the dialog by back or an outside touch also denies, so the
                        // page's request does not stay unanswered.
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };
                        new android.support.v7.app.AlertDialog.Builder(Website_1616479013_3ff8e2a608.this)
                                .setMessage(questionText).setPositiveButton(android.R.string.ok, oc).setNegativeButton(android.R.string.cancel, oc).setOnCancelListener(cancelListener).create().show();
                    }
                }
            }
            else
                callback.invoke(origin, false, false);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1:{
                // Code 1 is the location request; with nothing parked, the result goes to the base
                // class as any other code does.
                if (pendingGeoCallback != null && pendingGeoOrigin != null) {
                    // An empty result array, as when the request is interrupted, counts as a
                    // denial; results [GRANTED, DENIED] also give granted false.
                    if (grantResults.length > 0) {
                        boolean granted = true;
                        for (int grantResult : grantResults) {
                            if (grantResult != PackageManager.PERMISSION_GRANTED)
                            {
                                granted = false;
                                break;
                            }
                        }
                        pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
                    } else {
                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                    }
                    // Clearing the pair means a later code-1 result with nothing parked is passed
                    // on to the base class.
                    pendingGeoCallback = null;
                    pendingGeoOrigin = null;
                }
                else
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private String currentUrl;
    WebView webView;
    MenuItem refreshItem;
    /**
     * Expands the refresh item's action view while a page loads; onPageFinished collapses it
     * again.
     */
    protected final void updateRefreshItem() {
        if (refreshItem != null)
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
    }

    // calls a WebView method by name, ignoring it where it is not available
    private void invokeWebViewMethod(String methodName)
    {
        if (webView != null) {
            try {
                // getMethod finds only public methods without parameters, so a name that needs
                // arguments ends in the ignored NoSuchMethodException.
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException ex) {
            } catch (InvocationTargetException ex) {
            } catch (IllegalAccessException ex)  {}
        }
    }

    final class PageWebViewClient extends WebViewClient {
        /**
         * Last URL routed or loaded by routeUrl; a navigation to about:blank replays it. Starts
         * empty.
         */
        String lastLoadedUrl = "";

        /**
         * Returning true reports that the renderer crash was handled, so the app keeps running.
         * From here on webView is null, which is why onSaveInstanceState, onOptionsItemSelected,
         * onKeyDown and invokeWebViewMethod check it first.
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

        private void showConnectionError(final WebView view, String failureUrl)
        {
            if ((currentUrl != null) && (currentUrl.equals(failureUrl))) {
                view.loadUrl("about:blank"); // show a blank page instead of the error page; Retry reloads currentUrl

                // The dialog is skipped while the activity is paused or finishing, leaving just
                // the blank page.
                if (resumed && ! isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder(Website_1616479013_3ff8e2a608.this);
                    alertBuilder.setTitle("No Internet connection");
                    alertBuilder.setMessage("Please check your connection and try again.");
                    alertBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null)
                                view.loadUrl(currentUrl);
                        }
                    });
                    alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertBuilder.create().show();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so the blank error page never replaces currentUrl, keeping
            // Retry and refresh pointed at the real page.
            if (! url.equals("about:blank"))
                currentUrl = url;
            pageLoading = true;
            updateRefreshItem();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoading = false;
            if (refreshItem != null)
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);

            // Cookies are flushed after every finished page.
            CookieSyncManager.getInstance().sync();

            // Clearing history when the blank error page finishes leaves no earlier entry, so Back
            // then falls through to the activity instead of stepping back to the blank page or the
            // failed one.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showConnectionError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            // The newer callback also reports subresource failures; showConnectionError drops them
            // by comparing with currentUrl.
            showConnectionError(view, request.getUrl().toString());
        }

        @Override
        public void onLoadResource(WebView view, String url) {

        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed without loading anything.
            if (url != null && ! url.equals("")) {
                Uri target = Uri.parse(url);
                return routeUrl(view, target);
            } else {
                lastLoadedUrl = url;
                return true;
            }
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both overloads share routeUrl, so scheme handling is the same on every API level.
            return routeUrl(view, request.getUrl());
        }

        /**
         * Returns true when the URL is handled here and false when the WebView should load it.
         * Branches are checked in order: app links, tel, sms, mailto, geo, market, vnd.youtube,
         * the external-link mode, the webkit asset URL, about:blank replay, then plain loading.
         */
        private boolean routeUrl(WebView view, Uri target)
        {
            String url = target.toString();
            String targetScheme = target.getScheme();
            // App links open in another app; if that fails a toast names the URL, and
            // lastLoadedUrl still records it.
            if (UrlUtils.isAppLink(target)) {
                boolean success = IntentUtils.openUri(Website_1616479013_3ff8e2a608.this, target);
                if (!success)
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(target)), Toast.LENGTH_SHORT).show();
                lastLoadedUrl = target.toString();
                return true;
            }
            else if ("tel".equals(targetScheme))
            {
                launchActionWithToast(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(target), 5432), R.string.dialer_not_available);
            }
            else if (! externalLinks && ("sms".equals(targetScheme) || "smsto".equals(targetScheme)))
            {
                launchIntentForUri(UriConverter.convert(target, 5432), targetScheme);
            }
            else if ("mailto".equals(targetScheme))
            {
                launchActionWithToast(Intent.ACTION_VIEW, UriConverter.convert(target, 5418), R.string.no_email_clients_configured);
            }
            else if ("geo".equals(targetScheme))
            {
                launchActionWithToast(Intent.ACTION_VIEW, UriConverter.convert(target, 5418), R.string.no_app_found_to_open_map_location);
            } else if ("market".equals(targetScheme)) {
                launchActionWithToast(Intent.ACTION_VIEW, UriConverter.convert(target, 5432), R.string.no_app_found_to_open_market_link);
            } else if ("vnd.youtube".equals(targetScheme)) {
                launchActionWithToast(Intent.ACTION_VIEW, UriConverter.convert(target, 5383), R.string.no_app_found_to_open_url);
            }
            else if (externalLinks) {
                // URLs that UrlUtils.shouldLoadInWebView accepts stay in the WebView; others are
                // converted and opened outside. If anything throws, the fallbacks below show a
                // toast and still consume the URL.
                Uri useLink = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(target)) {
                        lastLoadedUrl = url;
                        return false;
                    }
                    useLink = UriConverter.toExternalUri(target);
                    String intentUrl = useLink.toString();
                    try {
                        try {
                            IntentUtils.openUrl(view.getContext(), intentUrl);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                        lastLoadedUrl = intentUrl;
                        return true;
                    } catch (Exception ex) {

                    }

                } catch (Exception e) { }

                // The toast names the formatted target if it belonged in the WebView, the
                // converted link if conversion succeeded, or the original target.
                if (UrlUtils.shouldLoadInWebView(target))
                {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(target))), Toast.LENGTH_SHORT).show();
                    lastLoadedUrl = url;
                    return true;
                } else if (useLink != null)
                {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(useLink)), Toast.LENGTH_SHORT).show();
                    lastLoadedUrl = useLink.toString();
                    return true;
                }
                else
                {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(target)), Toast.LENGTH_SHORT).show();
                    lastLoadedUrl = url;
                    return true;
                }
            }
            else if ("file:///android_asset/webkit/".equals(url))
            {
                return false;
            }
            else if ("about:blank".equalsIgnoreCase(url))
            {
                // handle the last URL again: route it if it has a special scheme, otherwise load it
                Uri lastLoadedUri = Uri.parse(lastLoadedUrl);
                if (lastLoadedUri != null) {
                    String scheme = lastLoadedUri.getScheme();
                    boolean reroute = "mivorio".equals(scheme) || "tel".equals(scheme)
                            || "mailto".equals(scheme) || "geo".equals(scheme)
                            || "market".equals(scheme) || "vnd.youtube".equals(scheme)
                            || "sms".equals(scheme) || "smsto".equals(scheme);
                    if (reroute) {
                        routeUrl(view, lastLoadedUri);
                    } else
                        view.loadUrl(lastLoadedUrl);
                }
                else
                    view.loadUrl(lastLoadedUrl);
            }
            else {
                // Plain links are recorded and loaded by the WebView itself.
                lastLoadedUrl = url;
                return false;
            }

            // Intent-launching branches and the about:blank replay end here, so the WebView does
            // not load those URLs itself.
            return true;
        }

        /**
         * The URI is recorded before launching so an about:blank replay can route it again; any
         * exception counts as no handling app, and errorMessage 0 means no toast. Returns whether
         * the activity started.
         */
        private boolean launchActionWithToast(String action, Uri uri, int errorMessage)
        {
            lastLoadedUrl = uri.toString();
            try {
                Intent it = new Intent(action, uri);
                startActivity(it);
                return true;
            } catch (Exception ex) { /* exception if no activity exists to handle the intent */
                if (errorMessage != 0)
                    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * IntentUtils builds the intent from the URI and its scheme; a failed launch shows the
         * generic no-app toast and returns false.
         */
        private boolean launchIntentForUri(Uri uri, String targetScheme)
        {
            lastLoadedUrl = uri.toString();
            try {
                Intent i = IntentUtils.createIntent(uri, targetScheme);
                startActivity(i);
                return true;
            } catch (Exception ex) { /* exception if no activity exists to handle the intent */
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }

}
