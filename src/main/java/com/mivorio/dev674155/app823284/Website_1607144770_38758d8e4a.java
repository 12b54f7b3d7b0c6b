/*
 * Hosts one WebView screen inside the app's shared activity base. It loads either a bundled asset
 * page named by an intent extra or a configured start URL, and restores saved WebView state when
 * the activity is recreated. ActivityWebViewClient tracks the current and last navigated URLs,
 * expands the toolbar refresh item while pages load, offers a retry dialog when the main page
 * fails, and routes non-web schemes to other apps through handleUri. ActivityChromeClient answers
 * WebView geolocation prompts by checking or requesting runtime location permissions. It parks the
 * callback and origin in fields until onRequestPermissionsResult consumes them.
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

public class Website_1607144770_38758d8e4a extends MivorioActivity {
    /**
     * Requested together under request code 1; onRequestPermissionsResult grants geolocation only
     * if every returned result is granted.
     */
    private static String[] locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    int pendingId = -1;
    WebView webView;
    /**
     * Set true in onResume and false in onPause; handleLoadError shows its retry dialog only while
     * this is true.
     */
    private boolean resumed;
    /**
     * Last non-blank URL reported by onPageStarted. Refresh and retry load it, and handleLoadError
     * compares failing URLs against it.
     */
    private String currentUrl;
    /**
     * When true, sms/smsto and every scheme not matched earlier in handleUri go through its
     * external branch instead of loading in the WebView.
     */
    private boolean handleExternalSchemes = false;
    private int lastIndex = -1;
    MenuItem refreshItem;
    /**
     * True between onPageStarted and onPageFinished, so onCreateOptionsMenu can expand a refresh
     * item that is created mid-load.
     */
    private boolean loading = false;
    /**
     * Gates both the WebView geolocation setting in onCreate and the prompt handling; while false,
     * every geolocation prompt is denied.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives five zoom and viewport settings together in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Pending geolocation prompt, held while a rationale dialog or runtime permission request is
     * outstanding; cleared once onRequestPermissionsResult answers it.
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
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1607144770_38758d8e4a_activity_title);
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
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website_1607144770_38758d8e4a_activity_title);
        // Must run before the CookieSyncManager.getInstance calls in onPause, onResume and
        // onPageFinished.
        CookieSyncManager.createInstance(this);
        this.webView = (WebView) findViewById(R.id.webView1);
        // Both clients and all settings are attached before any loadUrl or restoreState below, so
        // the first page already uses them.
        this.webView.setWebChromeClient(new ActivityChromeClient());
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new ActivityWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance();
        CookieManager.setAcceptFileSchemeCookies(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // Mode 2 is the mixed-content compatibility mode. Both calls here need API 21, hence
            // the version guard.
            this.webView.getSettings().setMixedContentMode(2);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > 7) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        // Built-in zoom stays on for pinch gestures, but the on-screen zoom buttons are hidden.
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // Downloads go to another app as a VIEW intent carrying the server's MIME type; if no app
        // handles that type, IntentUtils.openUrl retries with the URL alone.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimeType);
                try {
                    Website_1607144770_38758d8e4a.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(Website_1607144770_38758d8e4a.this.webView.getContext(), url);
                }
            }
        });
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, which falls through to the
            // start-URL path below.
            navigationPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        // The extra is appended directly to the asset folder prefix. A value containing a ".."
        // segment, such as "/../x.html", fails isAssetPage and is treated as if no page had been
        // given.
        if (navigationPage != null && !isAssetPage("file:///android_asset/Website_1607144770_38758d8e4a".concat(navigationPage))) {
            navigationPage = null;
        }
        // Only without a valid asset page is saved state restored; a valid asset page from the
        // intent is loaded fresh even on recreation.
        if (navigationPage == null || navigationPage.equals("")) {
            if (savedInstanceState != null) {
                this.webView.restoreState(savedInstanceState);
                return;
            }
            this.webView.loadUrl(getString(R.string.Website_1607144770_38758d8e4a_webview_content));
            return;
        }
        this.webView.loadUrl("file:///android_asset/Website_1607144770_38758d8e4a".concat(String.valueOf(navigationPage)));
    }

    // Returns true if the URL stays within the asset folder (no parent-directory segments).
    private static boolean isAssetPage(String url) {
        // Checked on the raw string first, so a backslash anywhere (path, query or fragment)
        // rejects the URL.
        if (url.indexOf('\\') >= 0) {
            return false;
        }
        for (String segment : Uri.parse(url).getPathSegments()) {
            // getPathSegments returns decoded segments, so "/a/%2E%2E/b" yields a ".." segment and
            // "%2F" yields a segment containing '/'; both are rejected.
            if ("..".equals(segment) || segment.indexOf('/') >= 0 || segment.indexOf('\\') >= 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.webView != null) {
            // Pairs with restoreState in onCreate, which uses it only when no asset page was
            // requested.
            this.webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the requests made by ActivityChromeClient. Other codes, or results
        // arriving with no pending prompt, go to the base class.
        if (requestCode == 1 && this.geoCallback != null && this.geoOrigin != null) {
            boolean granted = true;
            // An empty result array, as from an interrupted request, counts as denial; otherwise
            // any entry other than 0 (PERMISSION_GRANTED) denies.
            if (grantResults.length > 0) {
                int length = grantResults.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    } else if (grantResults[i] != 0) {
                        granted = false;
                        break;
                    } else {
                        i++;
                    }
                }
            } else {
                granted = false;
            }
            // The last argument is retain=false, so the WebView asks again on its next geolocation
            // request.
            this.geoCallback.invoke(this.geoOrigin, granted, false);
            // Cleared so a later permission result cannot answer a stale prompt.
            this.geoCallback = null;
            this.geoOrigin = null;
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Expands the refresh item's action view as a loading indicator; it does nothing until the
     * menu exists.
     */
    protected final void animateRefreshItem() {
        if (this.refreshItem != null) {
            MenuItemCompat.expandActionView(this.refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first and reaches the default handling only when
        // there is none.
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
        this.refreshItem = menu.findItem(R.id.refresh);
        if (this.loading) {
            // Covers a page that started loading before the menu was built.
            animateRefreshItem();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (this.webView != null) {
                    // Loading currentUrl rather than reload() retries a failed page, because after
                    // handleLoadError the WebView shows about:blank and reload() would only reload
                    // that.
                    if (this.currentUrl != null) {
                        this.webView.loadUrl(this.currentUrl);
                    } else {
                        this.webView.reload();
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
        // Pausing the WebView together with the activity; any reflection failure is swallowed,
        // leaving the WebView running.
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

    // Invokes a no-argument WebView method by name through reflection, ignoring failures.
    private void callWebViewMethod(String name) {
        if (this.webView != null) {
            try {
                // getMethod finds only public methods. A missing method or one that throws is
                // ignored.
                WebView.class.getMethod(name, new Class[0]).invoke(this.webView, new Object[0]);
            } catch (NoSuchMethodException | IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    /**
     * Only ever constructed in onCreate; it reads and writes the activity's geolocation fields.
     */
    final class ActivityChromeClient extends WebChromeClient {
        private ActivityChromeClient() {
        }

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the page's estimate, for example 10 MB when it estimates 5 MB, whatever
            // the current quota.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (Website_1607144770_38758d8e4a.this.geolocationEnabled) {
                // With both permissions already held, the origin is allowed immediately without
                // retaining the decision.
                if (ContextCompat.checkSelfPermission(Website_1607144770_38758d8e4a.this, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(Website_1607144770_38758d8e4a.this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                    callback.invoke(origin, true, false);
                    return;
                }
                // Stored before asking, because the user's answer arrives later in
                // onRequestPermissionsResult.
                Website_1607144770_38758d8e4a.this.geoCallback = callback;
                Website_1607144770_38758d8e4a.this.geoOrigin = origin;
                // The explanation dialog appears when the system reports that a rationale should
                // be shown for either permission.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1607144770_38758d8e4a.this, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(Website_1607144770_38758d8e4a.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                // -2 is BUTTON_NEGATIVE, which denies at once; -1 is
                                // BUTTON_POSITIVE, which starts the real permission request.
                                case -2:
                                    Website_1607144770_38758d8e4a.this.geoCallback.invoke(Website_1607144770_38758d8e4a.this.geoOrigin, false, false);
                                    return;
                                case -1:
                                    ActivityCompat.requestPermissions(Website_1607144770_38758d8e4a.this, Website_1607144770_38758d8e4a.locationPermissions, 1);
                                    return;
                                default:
                                    return;
                            }
                        }
                    };
                    // Cancelling the dialog (back key or outside touch) denies just as the
                    // negative button does.
                    new AlertDialog.Builder(Website_1607144770_38758d8e4a.this).setMessage(Website_1607144770_38758d8e4a.this.getString(R.string.location_permission_request)).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public final void onCancel(DialogInterface dialog) {
                            Website_1607144770_38758d8e4a.this.geoCallback.invoke(Website_1607144770_38758d8e4a.this.geoOrigin, false, false);
                        }
                    }).create().show();
                    return;
                }
                // No rationale is needed, so permissions are requested directly and answered in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(Website_1607144770_38758d8e4a.this, Website_1607144770_38758d8e4a.locationPermissions, 1);
                return;
            }
            // Reached only when geolocation is disabled.
            callback.invoke(origin, false, false);
        }
    }

    final class ActivityWebViewClient extends WebViewClient {
        /**
         * Last URL that handleUri acted on, including URLs handed to other apps; the about:blank
         * branch of handleUri uses it to recover.
         */
        String lastUrl = "";

        private ActivityWebViewClient() {
        }

        @Override
        public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
            // A dead renderer makes this WebView unusable, so it is detached, destroyed and
            // nulled. The webView null checks in other methods depend on this. Returning true
            // tells the system the app handled the crash.
            if (Website_1607144770_38758d8e4a.this.webView != null) {
                ((ViewGroup) Website_1607144770_38758d8e4a.this.webView.getParent()).removeView(Website_1607144770_38758d8e4a.this.webView);
                Website_1607144770_38758d8e4a.this.webView.destroy();
                Website_1607144770_38758d8e4a.this.webView = null;
            }
            return true;
        }

        private void handleLoadError(final WebView view, final String failingUrl) {
            if (Website_1607144770_38758d8e4a.this.currentUrl != null && Website_1607144770_38758d8e4a.this.currentUrl.equals(failingUrl)) {
                // Replaces the error page. onPageStarted skips about:blank, so currentUrl keeps
                // the failing URL for Retry.
                view.loadUrl("about:blank");
                // Avoids showing a dialog for an activity that is paused or finishing.
                if (Website_1607144770_38758d8e4a.this.resumed && !Website_1607144770_38758d8e4a.this.isFinishing()) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Website_1607144770_38758d8e4a.this);
                    alertDialogBuilder.setTitle("No Internet connection");
                    alertDialogBuilder.setMessage("Please check your connection and try again.");
                    alertDialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (Website_1607144770_38758d8e4a.this.currentUrl != null) {
                                // Retry reloads whatever currentUrl holds when the button is
                                // tapped.
                                view.loadUrl(Website_1607144770_38758d8e4a.this.currentUrl);
                            }
                        }
                    });
                    alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialogBuilder.create().show();
                }
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Excluding about:blank keeps the error-page swap and the blank recovery page from
            // overwriting the URL that refresh and retry use.
            if (!url.equals("about:blank")) {
                Website_1607144770_38758d8e4a.this.currentUrl = url;
            }
            Website_1607144770_38758d8e4a.this.loading = true;
            Website_1607144770_38758d8e4a.this.animateRefreshItem();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            Website_1607144770_38758d8e4a.this.loading = false;
            if (Website_1607144770_38758d8e4a.this.refreshItem != null) {
                MenuItemCompat.collapseActionView(Website_1607144770_38758d8e4a.this.refreshItem);
            }
            // Flushes cookies after every finished page.
            CookieSyncManager.getInstance().sync();
            // Clears back history once the blank page has finished loading, so back neither lands
            // on it nor steps to pages before it.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Both error overloads funnel into handleLoadError; this one receives the failing URL
            // directly.
            handleLoadError(view, failingUrl);
        }

        @Override
        @TargetApi(24)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            // Here the failing URL comes from the request, which can be a subresource;
            // handleLoadError filters those out.
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is swallowed by returning true, and is still recorded in
            // lastUrl.
            if (url == null || url.equals("")) {
                this.lastUrl = url;
                return true;
            }
            // Both URL-loading overloads share handleUri, so routing rules live in one place.
            return handleUri(view, Uri.parse(url));
        }

        @Override
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUri(view, request.getUrl());
        }

        /**
         * Records the URI before trying, so the about:blank recovery can re-dispatch it. Any
         * exception becomes a short toast (when a message id is given) and a false result, which
         * the callers shown ignore.
         */
        private boolean launchIntent(String action, Uri uri, int errorMessageId) {
            this.lastUrl = uri.toString();
            try {
                Website_1607144770_38758d8e4a.this.startActivity(new Intent(action, uri));
                return true;
            } catch (Exception e) {
                if (errorMessageId != 0) {
                    Toast.makeText(Website_1607144770_38758d8e4a.this.getApplicationContext(), errorMessageId, 0).show();
                }
                return false;
            }
        }

        /**
         * Like launchIntent, but the intent is built by IntentUtils from the URI and its original
         * scheme, and failure always shows the generic no-app message.
         */
        private boolean launchUriIntent(Uri uri, String originalScheme) {
            this.lastUrl = uri.toString();
            try {
                Website_1607144770_38758d8e4a.this.startActivity(IntentUtils.createIntent(uri, originalScheme));
                return true;
            } catch (Exception e) {
                Toast.makeText(Website_1607144770_38758d8e4a.this.getApplicationContext(), R.string.no_app_found_to_open_url, 0).show();
                return false;
            }
        }

        /**
         * Dispatch order matters. Mivorio URIs come first, and tel always opens the dialer.
         * sms/smsto open externally here only when handleExternalSchemes is false; otherwise they
         * fall to the external branch below. Every branch that returns true keeps the WebView from
         * loading the URL itself.
         */
        private boolean handleUri(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String uriString = uri.toString();
            // App links never load in the WebView. A failed open only shows a toast, and true is
            // still returned.
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website_1607144770_38758d8e4a.this, uri)) {
                    Toast.makeText(Website_1607144770_38758d8e4a.this.getApplicationContext(), Website_1607144770_38758d8e4a.this.getString(R.string.failed_to_open_url, new Object[]{UrlUtils.getDisplayUrl(uri)}), 0).show();
                }
                this.lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // DIAL opens the dialer with the number filled in; it does not place the call.
                launchIntent("android.intent.action.DIAL", UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!Website_1607144770_38758d8e4a.this.handleExternalSchemes && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchUriIntent(UriConverter.convert(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                launchIntent("android.intent.action.VIEW", UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                launchIntent("android.intent.action.VIEW", UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                launchIntent("android.intent.action.VIEW", UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                launchIntent("android.intent.action.VIEW", UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (Website_1607144770_38758d8e4a.this.handleExternalSchemes) {
                Uri fixedUri = null;
                String fixedUrl = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        this.lastUrl = uriString;
                        return false;
                    }
                    fixedUri = UriConverter.toExternalUri(uri);
                    fixedUrl = fixedUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), fixedUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Website_1607144770_38758d8e4a.this.getApplicationContext(), R.string.no_app_found_to_open_url, 0).show();
                    }
                    this.lastUrl = fixedUrl;
                    return true;
                } catch (Exception e) {
                    // Falls through to report the URL that could not be opened.
                }
                // The toast names the converted URL when conversion succeeded (fixedUri set),
                // otherwise the original URI; true is returned either way.
                if (UrlUtils.shouldLoadInWebView(uri)) {
                    Toast.makeText(Website_1607144770_38758d8e4a.this.getApplicationContext(), Website_1607144770_38758d8e4a.this.getString(R.string.failed_to_open_url, new Object[]{UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))}), 0).show();
                    this.lastUrl = uriString;
                } else if (fixedUri != null) {
                    Toast.makeText(Website_1607144770_38758d8e4a.this.getApplicationContext(), Website_1607144770_38758d8e4a.this.getString(R.string.failed_to_open_url, new Object[]{UrlUtils.getDisplayUrl(fixedUri)}), 0).show();
                    this.lastUrl = fixedUrl;
                } else {
                    Toast.makeText(Website_1607144770_38758d8e4a.this.getApplicationContext(), Website_1607144770_38758d8e4a.this.getString(R.string.failed_to_open_url, new Object[]{UrlUtils.getDisplayUrl(uri)}), 0).show();
                    this.lastUrl = uriString;
                }
                return true;
            } else if ("file:///android_asset/webkit/".equals(uriString)) {
                return false;
            } else {
                if ("about:blank".equalsIgnoreCase(uriString)) {
                    Uri lastUri = Uri.parse(this.lastUrl);
                    String lastScheme = null;
                    if (lastUri != null) {
                        lastScheme = lastUri.getScheme();
                    }
                    boolean handleExternally = false;
                    if ("mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                        handleExternally = true;
                    }
                    if (handleExternally) {
                        handleUri(view, lastUri);
                    } else {
                        view.loadUrl(this.lastUrl);
                    }
                    return true;
                }
                // Any other URL is recorded and left for the WebView to load.
                this.lastUrl = uriString;
                return false;
            }
        }
    }
}
