/*
 * Shows web content in a WebView, picking in order a bundled asset page named by an intent extra,
 * the saved WebView state, or a default URL from resources. ChromeClient answers geolocation
 * prompts by checking or requesting the two location permissions, parking the prompt's callback
 * and origin in fields until onRequestPermissionsResult answers it. WebClient tracks the current
 * and last URLs, hands special-scheme links to other apps through intents, and replaces a failed
 * main page with about:blank plus a retry dialog. The refresh menu item expands while a page
 * loads, and lifecycle methods pause and resume the WebView, cookie syncing and the flag that
 * gates dialogs.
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

public class Website664847 extends MivorioActivity {
    /**
     * Requested together under request code 1, the same code onRequestPermissionsResult checks
     * before answering a pending geolocation prompt.
     */
    private static String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * One static checker shared by all instances; isParentReachable only delegates to it.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    WebView webView;
    int pendingFlag = -1;
    private int pendingCode = -1;
    /**
     * When true, sms links skip the dedicated branch and every non-special URL goes through the
     * external-handling branch of handleUrlScheme instead of loading in the WebView.
     */
    private boolean externalHandling = false;
    private boolean loading = false;
    /**
     * Read in onCreate to turn on WebView geolocation and in onGeolocationPermissionsShowPrompt,
     * which denies every prompt while it is false.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives five zoom-related WebView settings in onCreate, so flipping it changes all
     * of them together.
     */
    private boolean zoomEnabled = true;
    /**
     * The last main-frame URL that started loading, never about:blank; refresh and the error
     * dialog's retry load it.
     */
    private String currentUrl;
    MenuItem refreshItem;
    /**
     * True between onResume and onPause; handleLoadError shows its dialog only while this is set.
     */
    private boolean resumed;
    /**
     * Both are set while a runtime permission request or rationale dialog is pending and cleared
     * once onRequestPermissionsResult invokes the callback.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        // The class names come from a string-array resource, so changing the list needs no code
        // change.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website664847_activity_title);
    }

    @Override
    protected boolean isToolbarEnabled() {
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

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website664847_activity_title);
        // The sync manager must exist before onPageFinished, onPause and onResume call
        // CookieSyncManager.getInstance().
        CookieSyncManager.createInstance(this);
        this.webView = (WebView) findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new ChromeClient());
        // Geolocation is switched on in the WebView only when the flag allows it; prompts are
        // still routed through ChromeClient, which denies them otherwise.
        if (this.geolocationEnabled) {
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
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance();
        CookieManager.setAcceptFileSchemeCookies(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // Value 2 is the platform's compatibility mixed-content mode; both this and
            // third-party cookies exist only from API 21, hence the version check.
            this.webView.getSettings().setMixedContentMode(2);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > 7) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    Website664847.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(Website664847.this.webView.getContext(), url);
                }
            }
        });
        // Starts empty so a null intent falls through to the saved-state or default branch.
        String pageUrl = "";
        Intent intent = getIntent();
        if (intent != null) {
            pageUrl = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        if (pageUrl != null && !pageUrl.equals("")) {
            String pageUrl2 = "file:///android_asset/Website664847".concat(String.valueOf(pageUrl));
            this.webView.loadUrl(pageUrl2);
        } else if (savedInstanceState != null) {
            this.webView.restoreState(savedInstanceState);
        } else {
            // With neither an extra nor saved state, the default page URL comes from a string
            // resource.
            this.webView.loadUrl(getString(R.string.Website664847_webview_content));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView may have been destroyed and nulled in onRenderProcessGone, so it is checked
        // before saving its history.
        if (this.webView != null) {
            this.webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes, or with no pending prompt, go to the superclass
        // untouched.
        if (requestCode != 1 || this.geoCallback == null || this.geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Location is granted only if every requested permission was granted
        boolean granted = false;
        // An empty result array, as when the request is interrupted, leaves granted false;
        // otherwise the loop sets it true only after walking every entry without finding a value
        // other than 0 (granted), so [0, -1] breaks at index 1 and denies.
        if (grantResults.length > 0) {
            int length = grantResults.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    granted = true;
                    break;
                } else if (grantResults[i] != 0) {
                    break;
                } else {
                    i++;
                }
            }
        }
        // The prompt is answered without retaining the decision, and the fields are cleared so a
        // later result with code 1 is passed to the superclass.
        this.geoCallback.invoke(this.geoOrigin, granted, false);
        this.geoCallback = null;
        this.geoOrigin = null;
    }

    final class ChromeClient extends WebChromeClient {
        private ChromeClient() {
        }

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // The quota is raised to twice the estimated size, so a database estimated at 5 MB
            // gets 10 MB.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (!Website664847.this.geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }
            // Both fine and coarse location must already be granted to allow the prompt at once;
            // if either is missing, the callback is parked and permissions are requested.
            if (android.support.v4.content.ContextCompat.checkSelfPermission(Website664847.this, "android.permission.ACCESS_FINE_LOCATION") != 0 || android.support.v4.content.ContextCompat.checkSelfPermission(Website664847.this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                Website664847.this.geoCallback = callback;
                Website664847.this.geoOrigin = origin;
                // When the platform says a rationale is due, a dialog explains first and only its
                // OK button starts the request; otherwise the request starts directly.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Website664847.this, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(Website664847.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                    String message = Website664847.this.getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // -2 is the negative (Cancel) button, which denies the prompt; -1 is
                            // the positive (OK) button, which starts the permission request with
                            // code 1.
                            switch (which) {
                                case -2:
                                    Website664847.this.geoCallback.invoke(Website664847.this.geoOrigin, false, false);
                                    return;
                                case -1:
                                    ActivityCompat.requestPermissions(Website664847.this, Website664847.locationPermissions, 1);
                                    return;
                                default:
                                    return;
                            }
                        }
                    };
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public final void onCancel(DialogInterface dialog) {
                            Website664847.this.geoCallback.invoke(Website664847.this.geoOrigin, false, false);
                        }
                    };
                    new android.support.v7.app.AlertDialog.Builder(Website664847.this).setMessage(message).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).setOnCancelListener(cancelListener).create().show();
                    return;
                }
                ActivityCompat.requestPermissions(Website664847.this, Website664847.locationPermissions, 1);
                return;
            }
            callback.invoke(origin, true, false);
        }
    }

    final class WebClient extends WebViewClient {
        /**
         * The last URL this client dispatched or let load; the about:blank branch of
         * handleUrlScheme uses it to decide what to reopen.
         */
        String lastUrl;

        private WebClient() {
            this.lastUrl = "";
        }

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (Website664847.this.webView != null) {
                ((ViewGroup) Website664847.this.webView.getParent()).removeView(Website664847.this.webView);
                Website664847.this.webView.destroy();
                Website664847.this.webView = null;
            }
            return true;
        }

        /**
         * Only an error for the current main page is acted on, so failing subresources with other
         * URLs are ignored.
         */
        private void handleLoadError(final WebView view, String failingUrl) {
            if (Website664847.this.currentUrl != null && Website664847.this.currentUrl.equals(failingUrl)) {
                // Swapping in about:blank hides the error page while currentUrl keeps the failed
                // URL, because onPageStarted never stores about:blank.
                view.loadUrl("about:blank");
                // The dialog is shown only while the activity is resumed and not finishing, so no
                // dialog is built for a window that is going away.
                if (Website664847.this.resumed && !Website664847.this.isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website664847.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // Retry reloads the stored failed URL, which survives the blank page.
                            if (Website664847.this.currentUrl != null) {
                                view.loadUrl(Website664847.this.currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Keeping about:blank out of currentUrl lets refresh and retry return to the real page
            // after an error.
            if (!url.equals("about:blank")) {
                Website664847.this.currentUrl = url;
            }
            Website664847.this.loading = true;
            Website664847.this.showRefreshItem();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            Website664847.this.loading = false;
            if (Website664847.this.refreshItem != null) {
                // Collapses the refresh item's action view that showRefreshItem expanded when the
                // page started.
                android.support.v4.view.MenuItemCompat.collapseActionView(Website664847.this.refreshItem);
            }
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                // Clearing history once the blank page finishes means Back cannot return to it,
                // though earlier entries are dropped too.
                view.clearHistory();
            }
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Both error callbacks funnel into handleLoadError with the failing URL as a string.
            handleLoadError(view, failingUrl);
        }

        @TargetApi(24)
        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Non-empty URLs go through scheme handling; a null or empty URL is recorded in
            // lastUrl and blocked by returning true.
            if (url != null && !url.equals("")) {
                return handleUrlScheme(view, Uri.parse(url));
            }
            this.lastUrl = url;
            return true;
        }

        @TargetApi(24)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrlScheme(view, request.getUrl());
        }

        /**
         * Starts an activity for the given action and URI; on any failure it shows the given
         * message if the id is non-zero and returns false, and callers here ignore the result.
         */
        private boolean launchIntent(String action, Uri uri, int errorMessageResId) {
            this.lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                Website664847.this.startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorMessageResId != 0) {
                    Toast.makeText(Website664847.this.getApplicationContext(), errorMessageResId, 0).show();
                }
                return false;
            }
        }

        /**
         * Same pattern as launchIntent, but the intent comes from IntentUtils.createIntent with
         * the scheme, and failure always shows the no-app message.
         */
        private boolean launchUriIntent(Uri uri, String scheme) {
            this.lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                Website664847.this.startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(Website664847.this.getApplicationContext(), R.string.no_app_found_to_open_url, 0).show();
                return false;
            }
        }

        private boolean handleUrlScheme(WebView view, Uri uri) {
            boolean z = true;
            String scheme = uri.getScheme();
            String url = uri.toString();
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website664847.this, uri)) {
                    Toast.makeText(Website664847.this.getApplicationContext(), Website664847.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), 0).show();
                }
                // lastUrl is updated whether or not the app link opened.
                this.lastUrl = uri.toString();
            } else if ("tel".equals(scheme)) {
                launchIntent("android.intent.action.DIAL", UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
            } else if (!Website664847.this.externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchUriIntent(UriConverter.convert(uri, 5432), scheme);
            } else if ("mailto".equals(scheme)) {
                launchIntent("android.intent.action.VIEW", UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
            } else if ("geo".equals(scheme)) {
                launchIntent("android.intent.action.VIEW", UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
            } else if ("market".equals(scheme)) {
                launchIntent("android.intent.action.VIEW", UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
            } else if ("vnd.youtube".equals(scheme)) {
                launchIntent("android.intent.action.VIEW", UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
            } else if (Website664847.this.externalHandling) {
                Uri newUri = null;
                String newUrl = null;
                try {
                    // URLs that UrlUtils says belong in the WebView load normally; the rest are
                    // converted and opened externally, and lastUrl records the converted URL.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        this.lastUrl = url;
                        z = false;
                    } else {
                        newUri = UriConverter.toExternalUri(uri);
                        newUrl = newUri.toString();
                        try {
                            IntentUtils.openUrl(view.getContext(), newUrl);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(Website664847.this.getApplicationContext(), R.string.no_app_found_to_open_url, 0).show();
                        }
                        this.lastUrl = newUrl;
                    }
                } catch (Exception e2) {
                    // On failure the toast names whichever URI got furthest: the original when it
                    // belongs in the WebView or conversion had not finished, else the converted
                    // one.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(Website664847.this.getApplicationContext(), Website664847.this.getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), 0).show();
                        this.lastUrl = url;
                    } else {
                        if (newUri != null) {
                            Toast.makeText(Website664847.this.getApplicationContext(), Website664847.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(newUri)), 0).show();
                            this.lastUrl = newUrl;
                        } else {
                            Toast.makeText(Website664847.this.getApplicationContext(), Website664847.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), 0).show();
                            this.lastUrl = url;
                        }
                    }
                }
            } else if ("file:///android_asset/webkit/".equals(url)) {
                z = false;
            } else if ("about:blank".equalsIgnoreCase(url)) {
                // A blank page after a special-scheme link re-dispatches that link; otherwise reload the last URL
                boolean handledPrevious = false;
                // lastUrl starts as "", which parses to a URI with no scheme, so that case falls
                // to loading lastUrl directly.
                Uri lastUri = Uri.parse(this.lastUrl);
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();
                    handledPrevious = "mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme);
                }
                if (handledPrevious) {
                    // lastUri has one of the listed schemes, so the recursive call cannot come
                    // back to this about:blank branch.
                    handleUrlScheme(view, lastUri);
                } else {
                    view.loadUrl(this.lastUrl);
                }
            } else {
                // Any other URL loads in the WebView and becomes lastUrl.
                this.lastUrl = url;
                z = false;
            }
            return z;
        }
    }

    /**
     * The refresh item can be null before the menu is created; onCreateOptionsMenu calls this
     * again if a load was already running.
     */
    protected final void showRefreshItem() {
        if (this.refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(this.refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history; only when there is none, or the WebView is gone,
        // does the superclass handle it.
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
        // The item is kept so page callbacks can expand and collapse it; it stays null until this
        // runs.
        this.refreshItem = menu.findItem(R.id.refresh);
        if (this.loading) {
            showRefreshItem();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(item);
        }
        if (this.webView != null) {
            // Loading currentUrl rather than calling reload matters after an error, when the
            // WebView shows about:blank and reload would only reload the blank page.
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
        // The WebView is paused and cookie syncing stopped together, and resumed is cleared so
        // load errors no longer show dialogs.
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
        // Mirrors onPause: WebView and cookie sync resume and dialogs are allowed again.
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
     * Calls a public no-argument WebView method by name through reflection; if the method is
     * missing or the call fails, the exception is swallowed and nothing happens.
     */
    private void invokeWebViewMethod(String methodName) {
        if (this.webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(this.webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e2) {
            } catch (InvocationTargetException e3) {
            }
        }
    }
}
