/*
 * Hosts a single web page inside a WebView screen and decides, link by link, whether a navigation
 * stays in the view or is handed to another app. onCreate configures the view, attaches
 * WebPageClient and ChromeClient, and picks the first page from an intent extra, from saved state
 * or from a string resource. WebPageClient tracks the current page in currentUrl and the last
 * routed link in lastUrl. It swaps failed pages for about:blank with a retry dialog and drives the
 * refresh menu item through pageLoading. ChromeClient parks a pending geolocation callback in
 * geoCallback and geoOrigin until onRequestPermissionsResult answers it, while lifecycle callbacks
 * pause and resume the view and cookie syncing and set the resumed flag that gates dialogs.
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

public class Website636983 extends MivorioActivity {
    /**
     * Both location permissions are requested together under request code 1, and
     * onRequestPermissionsResult grants access only when every entry in this array comes back
     * granted.
     */
    private static String[] locationPermissions = { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" };
    /**
     * Shared by all instances; isParentReachable delegates to it with the key "material".
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    WebView webView;
    int lastIndex = -1;
    private int lastCount = -1;
    MenuItem refreshItem;
    /**
     * Last real page the view started loading; about:blank is never stored here, so retry and
     * refresh can return to the page an error replaced.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; the retry dialog is shown only while this holds.
     */
    private boolean resumed;
    /**
     * When true, links not kept in the WebView go to an external app, and sms links take that
     * route instead of their own branch.
     */
    private boolean externalLinks = false;
    /**
     * Set by onPageStarted and cleared by onPageFinished, so a menu created mid-load can still
     * show the loading state.
     */
    private boolean pageLoading = false;
    private boolean geolocationEnabled = false;
    /**
     * Drives all four zoom and viewport settings in onCreate at once.
     */
    private boolean zoomEnabled = true;
    /**
     * Holds a geolocation prompt that is waiting on a runtime permission answer; it is cleared
     * once onRequestPermissionsResult answers it.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    /**
     * Routes every navigation of the view and handles load errors and renderer crashes.
     */
    final class WebPageClient extends WebViewClient {
        /**
         * The last link this client routed, or the converted external URL it opened; it is read
         * back when the page navigates to about:blank to decide what to run again.
         */
        String lastUrl = "";

        @Override
        public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
            if (Website636983.this.webView != null) {
                ((ViewGroup) Website636983.this.webView.getParent()).removeView(Website636983.this.webView);
                Website636983.this.webView.destroy();
                Website636983.this.webView = null;
            }
            return true;
        }

        private void showRetryDialog(final WebView webView, String failingUrl) {
            // Errors for sub-resources or other pages are ignored: only a failure of the page
            // currentUrl names replaces the view with about:blank and offers a retry.
            if (Website636983.this.currentUrl != null && Website636983.this.currentUrl.equals(failingUrl)) {
                webView.loadUrl("about:blank");
                // A dialog is built only while the activity is in the foreground and not
                // finishing; otherwise the blank page stays until the user refreshes.
                if (Website636983.this.resumed && !Website636983.this.isFinishing()) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(Website636983.this);
                    alertBuilder.setTitle("No Internet connection");
                    alertBuilder.setMessage("Please check your connection and try again.");
                    alertBuilder.setPositiveButton("Retry", new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface arg0, int arg1) {
                            if (Website636983.this.currentUrl != null) {
                                // currentUrl still holds the failed page because onPageStarted
                                // skips about:blank, so Retry reloads the real address.
                                webView.loadUrl(Website636983.this.currentUrl);
                            }
                        }
                    });
                    alertBuilder.setNegativeButton("Cancel", new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int arg1) {
                            dialog.dismiss();
                        }
                    });
                    alertBuilder.create().show();
                }
            }
        }

        @Override
        public final void onLoadResource(WebView webView, String s) {
        }

        @Override
        public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            // about:blank is the placeholder loaded after an error, so keeping it out of
            // currentUrl lets retry and refresh return to the failed page.
            if (!url.equals("about:blank")) {
                Website636983.this.currentUrl = url;
            }
            Website636983.this.pageLoading = true;
            // Puts the refresh item into its loading state; if the menu isn't built yet,
            // onCreateOptionsMenu replays this from pageLoading.
            Website636983.this.startRefreshing();
        }

        @Override
        public final void onPageFinished(WebView webView, String url) {
            Website636983.this.pageLoading = false;
            Website636983 activity = Website636983.this;
            if (activity.refreshItem != null) {
                // Collapsing the action view ends the loading state begun by startRefreshing.
                MenuItemCompat.collapseActionView(activity.refreshItem);
            }
            // Syncs cookies after every page; this relies on the instance created in onCreate.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                // Drops the back history once the blank placeholder has loaded, so the back key in
                // onKeyDown leaves the screen rather than returning to earlier pages.
                webView.clearHistory();
            }
        }

        @Override
        public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // Older variant of the error callback; both overloads funnel into showRetryDialog with
            // the failing address.
            showRetryDialog(webView, failingUrl);
        }

        @Override
        @TargetApi(24)
        public final void onReceivedError(final WebView webView, final WebResourceRequest request, final WebResourceError error) {
            error.getErrorCode();
            // The request's URL is compared against currentUrl, so only main-page failures reach
            // the dialog.
            showRetryDialog(webView, request.getUrl().toString());
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
            return super.shouldInterceptRequest(webView, s);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty link is swallowed: returning true stops the view from loading
            // anything, and lastUrl records it.
            if (url == null || url.equals("")) {
                this.lastUrl = url;
                return true;
            }
            // Both overloads share handleUrl, whose return follows the WebViewClient rule: true
            // means the app dealt with the link, false lets the view load it.
            return handleUrl(view, Uri.parse(url));
        }

        @Override
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }

        /**
         * Starts an activity for the given action and URI; on any failure it shows errorMessage
         * unless that is 0 and returns false. Callers in handleUrl return true either way, so a
         * failed hand-off never falls back to loading the link in the view.
         */
        private boolean openWithAction(String action, Uri url, int errorMessage) {
            this.lastUrl = url.toString();
            try {
                Website636983.this.startActivity(new Intent(action, url));
                return true;
            } catch (Exception ex) {
                if (errorMessage != 0) {
                    Toast.makeText(Website636983.this.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Like openWithAction, but builds the intent through IntentUtils.createIntent with the
         * link's scheme and always shows the generic no-app message on failure.
         */
        private boolean launchUri(Uri url, String scheme) {
            this.lastUrl = url.toString();
            try {
                Website636983.this.startActivity(IntentUtils.createIntent(url, scheme));
                return true;
            } catch (Exception ex) {
                Toast.makeText(Website636983.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        private boolean handleUrl(WebView webView, Uri url) {
            String scheme = url.getScheme();
            // Local copy of the link's text, shadowing the field; the field is updated from it
            // only in some branches.
            String lastUrl = url.toString();
            if (UrlUtils.isAppLink(url)) {
                if (!IntentUtils.openUri(Website636983.this, url)) {
                    Toast.makeText(Website636983.this.getApplicationContext(), Website636983.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(url)), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = url.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // Dial links are rewritten by UrlUtils.toDialUri before conversion and opened with
                // the DIAL action, which shows the number in the dialer instead of calling it.
                openWithAction("android.intent.action.DIAL", UriConverter.convert(UrlUtils.toDialUri(url), 5432), R.string.dialer_not_available);
                return true;
            } else if (!Website636983.this.externalLinks && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchUri(UriConverter.convert(url, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                openWithAction("android.intent.action.VIEW", UriConverter.convert(url, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                openWithAction("android.intent.action.VIEW", UriConverter.convert(url, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                openWithAction("android.intent.action.VIEW", UriConverter.convert(url, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                openWithAction("android.intent.action.VIEW", UriConverter.convert(url, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (Website636983.this.externalLinks) {
                String sUrl = null;
                Uri convertedUri = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(url)) {
                        this.lastUrl = lastUrl;
                        return false;
                    }
                    convertedUri = UriConverter.toExternalUri(url);
                    sUrl = convertedUri.toString();
                    try {
                        IntentUtils.openUrl(webView.getContext(), sUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Website636983.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    this.lastUrl = sUrl;
                    return true;
                } catch (Exception ex) {
                    if (UrlUtils.shouldLoadInWebView(url)) {
                        Toast.makeText(Website636983.this.getApplicationContext(), Website636983.this.getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(url))), Toast.LENGTH_SHORT).show();
                        this.lastUrl = lastUrl;
                    } else if (convertedUri != null) {
                        Toast.makeText(Website636983.this.getApplicationContext(), Website636983.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(convertedUri)), Toast.LENGTH_SHORT).show();
                        this.lastUrl = sUrl;
                    } else {
                        Toast.makeText(Website636983.this.getApplicationContext(), Website636983.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(url)), Toast.LENGTH_SHORT).show();
                        this.lastUrl = lastUrl;
                    }
                }
                return true;
            } else if ("file:///android_asset/webkit/".equals(lastUrl)) {
                return false;
            } else {
                if ("about:blank".equalsIgnoreCase(lastUrl)) {
                    // After a blank page, re-dispatch the previous link if it was a special scheme, else reload it
                    Uri parsedLastUrl = Uri.parse(this.lastUrl);
                    boolean handle = false;
                    if (parsedLastUrl != null) {
                        scheme = parsedLastUrl.getScheme();
                        if (!"mivorio".equals(scheme)) {
                            if (!"tel".equals(scheme)) {
                                if (!"mailto".equals(scheme)) {
                                    if (!"geo".equals(scheme)) {
                                        if (!"market".equals(scheme)) {
                                            if (!"vnd.youtube".equals(scheme)) {
                                                if (!"sms".equals(scheme)) {
                                                    if ("smsto".equals(scheme)) {
                                                        handle = true;
                                                    }
                                                } else {
                                                    handle = true;
                                                }
                                            } else {
                                                handle = true;
                                            }
                                        } else {
                                            handle = true;
                                        }
                                    } else {
                                        handle = true;
                                    }
                                } else {
                                    handle = true;
                                }
                            } else {
                                handle = true;
                            }
                        } else {
                            handle = true;
                        }
                    }
                    if (handle) {
                        handleUrl(webView, parsedLastUrl);
                    } else {
                        webView.loadUrl(this.lastUrl);
                    }
                    // Returns true so the about:blank navigation itself is never loaded.
                    return true;
                }
                // Ordinary links load in the view and become the target that a later about:blank
                // navigation returns to.
                this.lastUrl = lastUrl;
                return false;
            }
        }
    }

    /**
     * Grants storage quota and answers the page's geolocation prompts.
     */
    final class ChromeClient extends WebChromeClient {
        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the size the page asks for; for example, an estimate of 5,000,000 bytes
            // gets a quota of 10,000,000, which leaves headroom before the next quota request.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (Website636983.this.geolocationEnabled) {
                // A value of 0 is PackageManager.PERMISSION_GRANTED. With both permissions
                // granted, the origin is allowed at once, and the final false keeps WebView from
                // remembering the decision.
                if (ContextCompat.checkSelfPermission(Website636983.this, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(Website636983.this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    callback.invoke(origin, true, false);
                    return;
                }
                // Saved so the answer can arrive later, from onRequestPermissionsResult or from a
                // dialog button.
                Website636983.this.geoCallback = callback;
                Website636983.this.geoOrigin = origin;
                // When the system says a rationale is due, the code explains first. The OK button
                // requests the permissions, while Cancel, or backing out of the dialog, denies the
                // origin.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Website636983.this, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(Website636983.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public final void onCancel(DialogInterface dialoginterface) {
                            Website636983.this.geoCallback.invoke(Website636983.this.geoOrigin, false, false);
                        }
                    };
                    new AlertDialog.Builder(Website636983.this).setMessage(Website636983.this.getString(R.string.location_permission_request)).setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // The buttons report DialogInterface.BUTTON_POSITIVE as -1 and
                            // BUTTON_NEGATIVE as -2. Here -1 requests the permissions, -2 falls
                            // through to the denial below, and any other value does nothing.
                            switch (which) {
                                default:
                                    return;
                                case -1:
                                    ActivityCompat.requestPermissions(Website636983.this, Website636983.locationPermissions, 1);
                                    return;
                                case -2:
                                    break;
                            }
                            Website636983.this.geoCallback.invoke(Website636983.this.geoOrigin, false, false);
                        }
                    }).setNegativeButton(android.R.string.cancel, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // Same switch as the OK listener; this listener receives -2, so the
                            // origin is denied.
                            switch (which) {
                                default:
                                    return;
                                case -1:
                                    ActivityCompat.requestPermissions(Website636983.this, Website636983.locationPermissions, 1);
                                    return;
                                case -2:
                                    break;
                            }
                            Website636983.this.geoCallback.invoke(Website636983.this.geoOrigin, false, false);
                        }
                    }).setOnCancelListener(cancelListener).create().show();
                    return;
                }
                // No rationale is needed, so the code asks straight away and leaves
                // onRequestPermissionsResult to answer the stored callback.
                ActivityCompat.requestPermissions(Website636983.this, Website636983.locationPermissions, 1);
                return;
            }
            // With geolocation turned off for this screen, every origin is refused.
            callback.invoke(origin, false, false);
        }
    }

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Names come from the activity_000_classes array resource.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website636983_activity_title);
    }

    @Override
    protected void setContentView() {
        // Inflates webview_main, which must contain the webView1 WebView that onCreate looks up
        // and casts.
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website636983_activity_title);
        // Must run before onPageFinished, onPause and onResume call CookieSyncManager.getInstance.
        CookieSyncManager.createInstance(this);
        this.webView = (WebView) findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new ChromeClient());
        // Geolocation in the view follows the same flag that ChromeClient checks before prompting.
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new WebPageClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // Database files go under the app's private databases folder, built from the package name.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance();
        CookieManager.setAcceptFileSchemeCookies(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mode 2 is WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, which lets secure pages load
            // some insecure content; third-party cookies are enabled at the same API level.
            this.webView.getSettings().setMixedContentMode(2);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > 7) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // Downloads are handed to any app that views the file's URL and MIME type; if none exists,
        // IntentUtils.openUrl gets the bare URL instead.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    Website636983.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(Website636983.this.webView.getContext(), url);
                }
            }
        });
        // Start page precedence: a non-empty NAVIGATION_PAGE extra first, then saved view state,
        // then the Website636983_webview_content string.
        String startPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            startPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        // Without an extra, a recreated activity restores its history and page instead of loading
        // the default again.
        if (startPage == null || startPage.equals("")) {
            if (savedInstanceState != null) {
                this.webView.restoreState(savedInstanceState);
            } else {
                this.webView.loadUrl(getString(R.string.Website636983_webview_content));
            }
        } else if (startPage != null && !startPage.equals("")) {
            if (isAssetPagePath(startPage)) {
                this.webView.loadUrl("file:///android_asset/Website636983" + startPage);
            } else {
                this.webView.loadUrl(getString(R.string.Website636983_webview_content));
            }
        }
    }

    // A page path stays inside the activity's asset folder when no segment steps up a level
    private static boolean isAssetPagePath(String page) {
        // Decoding first catches encoded dots, and both slash kinds split segments, so
        // "a/%2E%2E/b" decodes to "a/../b" and is rejected.
        for (String segment : Uri.decode(page).split("[/\\\\]")) {
            if (segment.equals("..")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view may already be gone after a renderer crash, so it is saved only when present.
        if (this.webView != null) {
            this.webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes, or a result with no pending prompt, go to the base class.
        if (requestCode != 1 || this.geoCallback == null || this.geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Granted only if every requested permission was granted
        boolean accessGranted = false;
        // An empty result array counts as denied, as when a request is cancelled; {0, 0} grants,
        // and {0, -1} denies.
        if (grantResults.length > 0) {
            accessGranted = true;
            int length = grantResults.length;
            int index = 0;
            while (index < length) {
                if (grantResults[index] == 0) {
                    index++;
                } else {
                    accessGranted = false;
                    break;
                }
            }
        }
        this.geoCallback.invoke(this.geoOrigin, accessGranted, false);
        // Cleared so a later result can't answer the same prompt twice.
        this.geoCallback = null;
        this.geoOrigin = null;
    }

    /**
     * Shows the loading state on the refresh item if the menu exists; onCreateOptionsMenu calls
     * this again when the menu arrives late.
     */
    protected final void startRefreshing() {
        if (this.refreshItem != null) {
            MenuItemCompat.expandActionView(this.refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the view's history first; only when there is no history, or no view, does the
        // key go to the base class.
        if (keyCode != KeyEvent.KEYCODE_BACK || this.webView == null || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        return true;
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
        // The item is kept so page callbacks can expand and collapse it.
        this.refreshItem = menu.findItem(R.id.refresh);
        if (this.pageLoading) {
            startRefreshing();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(item);
        }
        // Loads currentUrl rather than calling reload, because after an error the view shows
        // about:blank and reload would only refresh that placeholder.
        if (this.webView != null) {
            if (this.currentUrl != null) {
                this.webView.loadUrl(this.currentUrl);
            } else {
                this.webView.reload();
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the view and cookie syncing, and clears resumed so that load errors while in the
        // background don't open a dialog.
        callWebViewMethod("onPause");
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
        // Mirrors onPause: resumes the view and cookie syncing and marks the activity ready to
        // show dialogs.
        callWebViewMethod("onResume");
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

    // Invokes a no-argument WebView method by name, ignoring reflection failures
    private void callWebViewMethod(String name) {
        if (this.webView != null) {
            try {
                // getMethod finds only public methods; a missing method, or one that throws,
                // leaves the view as it was.
                WebView.class.getMethod(name).invoke(this.webView, new Object[0]);
            } catch (IllegalAccessException e) {
            } catch (NoSuchMethodException e2) {
            } catch (InvocationTargetException e3) {
            }
        }
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        // Fixed type label reported to the base class.
        return "Website";
    }

    @Override
    protected boolean isToolbarEnabled() {
        // The toolbar is on, custom window colour is off, and this screen is not a detail screen;
        // the base class reads these flags.
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }
}
