/*
 * Hosts a WebView screen that loads a bundled asset page named by an intent extra, saved WebView
 * state, or a default URL from resources, and keeps that page usable across lifecycle events.
 * WebClient sends non-empty link navigations through handleUri. handleUri hands tel, sms, mailto,
 * geo, market, vnd.youtube and app links to other activities and lets ordinary URLs load in place.
 * When the current main URL fails to load, the view is swapped to about:blank and a retry dialog
 * is offered; reloadUrl, set in onPageStarted, is what both that retry and the refresh item
 * reload. ChromeClient answers geolocation prompts, parking the callback in pendingGeoCallback and
 * pendingGeoOrigin until onRequestPermissionsResult delivers the answer.
 */
package com.mivorio.dev674155.app823284;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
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

public class Website790365 extends MivorioActivity {
    WebView webView;
    /**
     * Refresh menu entry set in onCreateOptionsMenu; it is null until the menu exists, so every
     * use checks it. Its action view is expanded while a page loads and collapsed when the page
     * finishes.
     */
    MenuItem refreshItem;

    int requestCode = -1;
    private int resultCode = -1;
    private boolean useIntentFallback = false;
    /**
     * Last URL that started loading, other than about:blank. Error handling compares failing URLs
     * against it, and both the Retry button and the refresh item reload it.
     */
    private String reloadUrl;
    /**
     * True between onPageStarted and onPageFinished, so onCreateOptionsMenu can start the refresh
     * animation when the menu is built mid-load.
     */
    private boolean loading = false;
    /**
     * Gates both the WebView geolocation setting in onCreate and whether ChromeClient ever grants
     * location; while it is false, every origin is refused.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives the four zoom and viewport settings applied in onCreate.
     */
    private boolean zoomEnabled = true;

    final class ChromeClient extends WebChromeClient {
        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the size the page estimates it needs; for example, an estimate of 5 MB
            // yields a 10 MB quota.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Website790365.this, "android.permission.ACCESS_FINE_LOCATION") == 0 && android.support.v4.content.ContextCompat.checkSelfPermission(Website790365.this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    // Both location permissions are already granted, so the origin is allowed at
                    // once, with the third argument false so the decision is not retained.
                    callback.invoke(origin, true, false);
                    return;
                }
                // Stored before any dialog or system request so the dialog listeners and
                // onRequestPermissionsResult can answer this origin later.
                pendingGeoCallback = callback;
                pendingGeoOrigin = origin;
                // When Android says a rationale is due for either permission, an explanation is
                // shown first. OK continues to the system request, while Cancel or dismissing the
                // dialog denies the origin.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Website790365.this, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(Website790365.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                    String message = getString(R.string.location_permission_request);
                    final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Request code 1 is the code onRequestPermissionsResult checks
                                    // before answering the pending callback.
                                    ActivityCompat.requestPermissions(Website790365.this, Website790365.locationPermissions, 1);
                                    return;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                    return;
                                default:
                                    return;
                            }
                        }
                    };
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public final void onCancel(DialogInterface dialog) {
                            pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                        }
                    };
                    new android.support.v7.app.AlertDialog.Builder(Website790365.this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancelListener).create().show();
                    return;
                }
                // No rationale is needed, so the system is asked directly; the answer arrives in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(Website790365.this, locationPermissions, 1);
                return;
            }
            // Geolocation is disabled, so the origin is denied without remembering the decision.
            callback.invoke(origin, false, false);
        }

        private ChromeClient() {
        }
    }

    final class WebClient extends WebViewClient {
        /**
         * Most recent link the client acted on, whether it was handed to another app or loaded
         * here. handleUri replays it when a navigation to about:blank arrives.
         */
        String lastRequestedUrl = "";

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Detaches and destroys the view whose renderer died and nulls the field. This is why
            // onSaveInstanceState, onKeyDown, the refresh item and invokeWebViewMethod all check
            // webView for null. Returning true tells the framework the crash was handled, so the
            // process is not killed.
            if (Website790365.this.webView != null) {
                ((ViewGroup) Website790365.this.webView.getParent()).removeView(Website790365.this.webView);
                Website790365.this.webView.destroy();
                Website790365.this.webView = null;
            }
            return true;
        }

        private void handleLoadError(final WebView view, final String url) {
            // Only failures of the page recorded by onPageStarted count; failing requests with
            // other URLs are ignored. The view is blanked so the browser's own error page is not
            // shown.
            if (reloadUrl != null && reloadUrl.equals(url)) {
                view.loadUrl("about:blank");
                // When the activity is paused or finishing, no dialog is shown; the view stays
                // blank and the refresh item can still reload reloadUrl.
                if (!resumed || Website790365.this.isFinishing()) {
                    return;
                }
                android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder(Website790365.this);
                alertBuilder.setTitle("No Internet connection");
                alertBuilder.setMessage("Please check your connection and try again.");
                alertBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // reloadUrl survives the about:blank load because onPageStarted never
                        // overwrites it with about:blank, so Retry reloads the failed page.
                        if (reloadUrl != null) {
                            view.loadUrl(reloadUrl);
                        }
                    }
                });
                alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertBuilder.create().show();
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Excluding about:blank keeps reloadUrl pointing at the real page after
            // handleLoadError blanks the view.
            if (!url.equals("about:blank")) {
                reloadUrl = url;
            }
            loading = true;
            startRefreshAnimation();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            loading = false;
            Website790365 website = Website790365.this;
            if (website.refreshItem != null) {
                // Collapsing the action view ends the loading indicator begun by
                // startRefreshAnimation.
                android.support.v4.view.MenuItemCompat.collapseActionView(website.refreshItem);
            }
            // Pushes cookies to storage now. This relies on CookieSyncManager.createInstance
            // having run in onCreate.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                // Clears the back history once the blank error page has loaded, so Back does not
                // step onto the blank page or the failed one.
                view.clearHistory();
            }
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Legacy error callback; both overloads feed handleLoadError with the failing URL.
            handleLoadError(view, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            // Same handling, keyed on the request URL. This overload also reports failing
            // subresources, which handleLoadError filters out by comparing against reloadUrl.
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String urlString) {
            // Non-empty URLs go through handleUri. A null or empty URL is consumed by returning
            // true, so nothing loads, and it is still recorded as the last requested URL.
            if (urlString != null && !urlString.equals("")) {
                return handleUri(view, Uri.parse(urlString));
            }
            lastRequestedUrl = urlString;
            return true;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer overload; it passes the request's parsed URI straight to handleUri.
            return handleUri(view, request.getUrl());
        }

        private boolean openWithAction(String action, Uri uri, int errorMessageId) {
            // Recorded before launching, so the blank-page replay in handleUri can find it even if
            // the launch fails.
            lastRequestedUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                // An errorMessageId of 0 would fail silently, but every caller here passes a real
                // message. handleUri ignores the boolean result and reports the URL as handled
                // either way.
                if (errorMessageId != 0) {
                    Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        private boolean openExternal(Uri uri, String scheme) {
            lastRequestedUrl = uri.toString();
            try {
                // IntentUtils builds the intent for this scheme; any failure to build or start it
                // shows the generic no-app toast.
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns false to let the WebView load the URI and true when it is consumed here. Checks
         * run in a fixed order: app links, tel, sms/smsto, mailto, geo, market, vnd.youtube, then
         * either the intent fallback or plain loading, so an earlier match wins.
         */
        private boolean handleUri(final WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String urlString = uri.toString();
            if (UrlUtils.isAppLink(uri)) {
                // A failed app-link open only shows a toast; the link is still consumed, so the
                // WebView never tries to load it.
                if (!IntentUtils.openUri(Website790365.this, uri)) {
                    Toast.makeText(getApplicationContext(), Website790365.this.getString(R.string.failed_to_open_url, new Object[]{UrlUtils.getDisplayUrl(uri)}), Toast.LENGTH_SHORT).show();
                }
                lastRequestedUrl = uri.toString();
                return true;
            }
            if ("tel".equals(scheme)) {
                // tel links go to the dialer through a DIAL intent rather than placing a call,
                // after the URI is rewritten by UrlUtils.toDialUri and UriConverter.
                openWithAction("android.intent.action.DIAL", UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            // sms and smsto go through openExternal only while the intent fallback is off; with it
            // on, they fall through to the fallback block below.
            if (!useIntentFallback && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                openExternal(UriConverter.convert(uri, 5432), scheme);
                return true;
            }
            if ("mailto".equals(scheme)) {
                openWithAction("android.intent.action.VIEW", UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                openWithAction("android.intent.action.VIEW", UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                openWithAction("android.intent.action.VIEW", UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                openWithAction("android.intent.action.VIEW", UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            // In fallback mode, URLs that UrlUtils accepts load in the WebView. Anything else is
            // converted with UriConverter.toExternalUri and opened outside, and every failure path
            // shows a toast and consumes the URL.
            if (useIntentFallback) {
                String urlString2 = null;
                Uri parsedUri2 = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastRequestedUrl = urlString;
                        return false;
                    }
                    parsedUri2 = UriConverter.toExternalUri(uri);
                    urlString2 = parsedUri2.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), urlString2);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastRequestedUrl = urlString2;
                    return true;
                } catch (Exception e2) {
                    // The toast names the converted URI if conversion produced one, otherwise the
                    // original. If shouldLoadInWebView now accepts the URI, the message uses the
                    // formatted display form instead.
                    if (!UrlUtils.shouldLoadInWebView(uri)) {
                        if (parsedUri2 != null) {
                            Toast.makeText(getApplicationContext(), Website790365.this.getString(R.string.failed_to_open_url, new Object[]{UrlUtils.getDisplayUrl(parsedUri2)}), Toast.LENGTH_SHORT).show();
                            lastRequestedUrl = urlString2;
                        } else {
                            Toast.makeText(getApplicationContext(), Website790365.this.getString(R.string.failed_to_open_url, new Object[]{UrlUtils.getDisplayUrl(uri)}), Toast.LENGTH_SHORT).show();
                            lastRequestedUrl = urlString;
                        }
                        return true;
                    }
                    Toast.makeText(getApplicationContext(), Website790365.this.getString(R.string.failed_to_open_url, new Object[]{UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))}), Toast.LENGTH_SHORT).show();
                    lastRequestedUrl = urlString;
                    return true;
                }
            }
            // This asset directory URL loads in place without being recorded.
            if ("file:///android_asset/webkit/".equals(urlString)) {
                return false;
            }
            // Ordinary URLs load in place and are recorded; only about:blank, in any letter case,
            // reaches the replay below.
            if (!"about:blank".equalsIgnoreCase(urlString)) {
                lastRequestedUrl = urlString;
                return false;
            }
            // A blank page: retry the last requested link, handing special schemes off again
            Uri uri2 = Uri.parse(lastRequestedUrl);
            if (uri2 != null) {
                String scheme2 = uri2.getScheme();
                // Special schemes are routed back through handleUri rather than loaded. For
                // example, a blank navigation after a mailto link reopens the mail app.
                if ("mivorio".equals(scheme2) || "tel".equals(scheme2) || "mailto".equals(scheme2) || "geo".equals(scheme2) || "market".equals(scheme2) || "vnd.youtube".equals(scheme2) || "sms".equals(scheme2) || "smsto".equals(scheme2)) {
                    handleUri(view, uri2);
                    return true;
                }
            }
            // Any other last URL is loaded directly, for example the web page visited before the
            // blank navigation. The blank navigation itself is consumed.
            view.loadUrl(lastRequestedUrl);
            return true;
        }
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        boolean enabled = true;
        return enabled;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        // Same string resource as the toolbar title set in onCreate.
        return getString(R.string.Website790365_activity_title);
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared static ParentChecker with the fixed key "material".
        return parentChecker.isReachable(this, "material");
    }

    /**
     * Static, so every instance of this activity shares one checker.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    /**
     * Both permissions are requested together; onRequestPermissionsResult grants location only if
     * every result comes back granted.
     */
    private static String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Holds the WebView's geolocation answer while a rationale dialog or system request is
     * pending. It is cleared after onRequestPermissionsResult answers it.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;
    /**
     * True between onResume and onPause; handleLoadError shows its dialog only while this is set.
     */
    private boolean resumed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website790365_activity_title);
        // Must run before the CookieSyncManager.getInstance calls in onPageFinished, onPause and
        // onResume.
        CookieSyncManager.createInstance(this);
        this.webView = (WebView) findViewById(R.id.webView1);
        // Clients are installed before anything loads, so the first page already goes through
        // ChromeClient and WebClient.
        this.webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new WebClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // Database files go under the app's private databases directory, built from the package
        // name.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        android.webkit.CookieManager.getInstance().setAcceptCookie(true);
        android.webkit.CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed-content and third-party cookie settings exist only from Lollipop, hence the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(2);
            android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > 7) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        this.webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // With zoom enabled, pinch zoom stays available while the on-screen zoom buttons are
        // hidden.
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(zoomEnabled);
        // Downloads are offered to an app registered for the URL and MIME type. If none exists,
        // the URL is opened through IntentUtils.openUrl instead.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(Website790365.this.webView.getContext(), url);
                }
            }
        });
        String navPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, and the check below treats
            // that like an empty extra.
            navPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        if (navPage != null && !navPage.equals("")) {
            this.webView.loadUrl("file:///android_asset/Website790365" + navPage);
        } else if (savedInstanceState != null) {
            // Restores the page and back/forward history saved by onSaveInstanceState.
            this.webView.restoreState(savedInstanceState);
        } else {
            this.webView.loadUrl(getString(R.string.Website790365_webview_content));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // webView is null after a renderer crash, so state is saved only for a live view.
        if (this.webView != null) {
            this.webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any result other than the location request with a pending callback goes to the
        // superclass.
        if (requestCode != 1 || pendingGeoCallback == null || pendingGeoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        boolean granted = false;
        // Location is granted only if there is at least one result and every entry is 0, the
        // granted value. For example, {0, 0} grants, while {0, -1} and an empty array deny.
        if (grantResults.length > 0) {
            int i = 0;
            while (true) {
                if (i >= grantResults.length) {
                    granted = true;
                    break;
                } else if (grantResults[i] != 0) {
                    break;
                } else {
                    i++;
                }
            }
        }
        // Answers without retaining the decision, then clears the pending pair so a later result
        // cannot answer it twice.
        pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
        pendingGeoCallback = null;
        pendingGeoOrigin = null;
    }

    /**
     * Uses the expanded action view as the loading indicator. It does nothing before the menu
     * exists, which onCreateOptionsMenu makes up for.
     */
    protected final void startRefreshAnimation() {
        if (this.refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(this.refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first and only leaves the activity when there is no
        // history or no view.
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
        // The menu can be built after a load has already started, so the indicator is started here
        // when loading is set.
        this.refreshItem = menu.findItem(R.id.refresh);
        if (this.loading) {
            startRefreshAnimation();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(item);
        }
        if (this.webView != null) {
            // reloadUrl is preferred because after a load error the view shows about:blank, which
            // reload() would simply reload again.
            if (reloadUrl != null) {
                webView.loadUrl(reloadUrl);
            } else {
                this.webView.reload();
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView and stops cookie syncing; clearing resumed keeps error dialogs from
        // appearing while paused.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView and cookie syncing, then allows error dialogs again.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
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
     * Looks up a public no-argument WebView method by name and calls it reflectively. Lookup and
     * call failures are swallowed, so a missing method is a no-op.
     */
    private void invokeWebViewMethod(String methodName) {
        if (this.webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(this.webView);
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e2) {
            } catch (IllegalAccessException e3) {
            }
        }
    }
}
