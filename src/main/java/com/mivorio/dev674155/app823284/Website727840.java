/*
 * Hosts one WebView screen that opens a page from the bundled asset folder named by an intent
 * extra, or else restores saved state or loads a configured start URL, and keeps the WebView in
 * step with the activity lifecycle. ChromeClient answers storage quota and geolocation prompts,
 * keeping the WebView callback and origin in shared fields until onRequestPermissionsResult
 * settles them. PageClient tracks the current URL and a loading flag, which drive the refresh
 * item's action view, the refresh action and the no-connection dialog, and hands links with
 * special schemes to other apps through intents. onPageStarted must record currentUrl before an
 * error for that page can be matched against it, and lastUrl lets a later about:blank navigation
 * be sent back to the previous target.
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
import android.text.TextUtils;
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
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class Website727840 extends MivorioActivity {
    /**
     * Both location permissions are requested together with request code 1, the code
     * onRequestPermissionsResult checks for.
     */
    private static String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Static, so one checker is shared by every instance of this activity.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    /**
     * The last page URL other than about:blank reported by onPageStarted. Refresh and Retry reload
     * it, and the error handler uses it so that only a failure of the main page, not of a
     * subresource, shows the dialog.
     */
    private String currentUrl;

    /**
     * Null until onCreateOptionsMenu runs, so every use of it checks for null first.
     */
    MenuItem refreshItem;
    /**
     * True between onResume and onPause. The no-connection dialog is only built while it is true.
     */
    private boolean resumed;

    WebView webView;
    int selectedIndex = -1;
    private int lastSelectedIndex = -1;
    /**
     * When false, sms and smsto links are handled by their own branch. When true they skip that
     * branch and reach the external-handler branch instead.
     */
    private boolean useExternalHandler = false;
    /**
     * True from onPageStarted until onPageFinished, so a menu created during a load can show the
     * indicator at once.
     */
    private boolean loading = false;
    /**
     * Gates both the WebView geolocation setting and the prompt handler. While it is false, every
     * site prompt is denied.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives all five zoom and viewport settings in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * A pending geolocation request. The callback and origin are stored together in the prompt
     * handler, and the permission result is ignored while either one is null.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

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
        return getString(R.string.Website727840_activity_title);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * The layout must contain webView1, because onCreate casts that view to WebView.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setToolbarTitle(R.string.Website727840_activity_title);
        // The sync manager instance must exist before onPause, onResume and onPageFinished call
        // getInstance on it.
        CookieSyncManager.createInstance(this);
        this.webView = (WebView) findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new ChromeClient());
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new PageClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // Database files are placed under the app's own data directory, built from the package
        // name.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // These calls exist only from API 21, so they are guarded.
        if (Build.VERSION.SDK_INT >= 21) {
            this.webView.getSettings().setMixedContentMode(2);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > 7) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // Built-in zoom follows the flag, but the on-screen controls are hidden, so zooming is by
        // gesture only.
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // Downloads are not saved by the WebView. A VIEW intent with the reported MIME type is
        // tried first, and IntentUtils.openUrl is the fallback when no activity accepts it.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimeType);
                try {
                    Website727840.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(Website727840.this.webView.getContext(), url);
                }
            }
        });
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        if (navigationPage == null || navigationPage.equals("") || !isInsideAssetFolder("file:///android_asset/Website727840" + navigationPage)) {
            if (bundle != null) {
                this.webView.restoreState(bundle);
                return;
            } else {
                this.webView.loadUrl(getString(R.string.Website727840_webview_content));
                return;
            }
        }
        this.webView.loadUrl("file:///android_asset/Website727840" + navigationPage);
    }

    /**
     * Normalizes the URL path before the prefix test. Backslashes become slashes, empty and "."
     * segments are dropped, and ".." removes the previous segment. A ".." with nothing left to
     * remove returns false, and so does a null path. Example:
     * /android_asset/Website727840/a/../b.html keeps android_asset, Website727840 and b.html and
     * passes.
     */
    private static boolean isInsideAssetFolder(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        List<String> segments = new ArrayList<>();
        for (String segment : path.replace('\\', '/').split("/")) {
            if (segment.isEmpty() || ".".equals(segment)) {
                continue;
            }
            if ("..".equals(segment)) {
                if (segments.isEmpty()) {
                    return false;
                }
                segments.remove(segments.size() - 1);
            } else {
                segments.add(segment);
            }
        }
        return ("/" + TextUtils.join("/", segments)).startsWith("/android_asset/Website727840");
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (this.webView != null) {
            this.webView.saveState(bundle);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = true;
        if (requestCode != 1 || this.pendingGeoCallback == null || this.pendingGeoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        if (grantResults.length > 0) {
            int length = grantResults.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                } else if (grantResults[index] != 0) {
                    granted = false;
                    break;
                } else {
                    index++;
                }
            }
        } else {
            granted = false;
        }
        // The last argument false means the answer is not retained. Both fields are then cleared
        // so a later result cannot answer the same prompt again.
        this.pendingGeoCallback.invoke(this.pendingGeoOrigin, granted, false);
        this.pendingGeoCallback = null;
        this.pendingGeoOrigin = null;
    }

    /**
     * Expanding the refresh item's action view serves as the loading indicator. onPageFinished
     * collapses it.
     */
    protected final void showLoadingIndicator() {
        if (this.refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(this.refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back first walks the WebView history. The default handling runs only when there is no
        // history or no WebView.
        if (keyCode != KeyEvent.KEYCODE_BACK || this.webView == null || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, keyEvent);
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
        this.refreshItem = menu.findItem(R.id.refresh);
        if (this.loading) {
            showLoadingIndicator();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != R.id.refresh) {
            return super.onOptionsItemSelected(menuItem);
        }
        // currentUrl is loaded rather than calling reload, because after a failed load the WebView
        // shows about:blank, and reload would only reload the blank page.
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
        // The WebView is paused and cookie sync is stopped before resumed turns false. onResume
        // reverses each step.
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

    // Calls a no-argument WebView method by reflection, ignoring any failure.
    private void invokeWebViewMethod(String methodName) {
        // Reflection is used with every failure swallowed, so a missing or throwing method never
        // interrupts the lifecycle callback. The null check covers the renderer-loss case.
        if (this.webView != null) {
            try {
                WebView.class.getMethod(methodName, new Class[0]).invoke(this.webView, new Object[0]);
            } catch (NoSuchMethodException | IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }
        }
    }

    final class ChromeClient extends WebChromeClient {
        private ChromeClient() {
        }

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // The new quota is twice the estimated size, for example 5 MB estimated gives 10 MB.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (Website727840.this.geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Website727840.this, "android.permission.ACCESS_FINE_LOCATION") != 0 || ContextCompat.checkSelfPermission(Website727840.this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                    Website727840.this.pendingGeoCallback = callback;
                    Website727840.this.pendingGeoOrigin = origin;
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website727840.this, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(Website727840.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                        String string = Website727840.this.getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialogInterface, int which) {
                                // -2 is the negative button and denies the site. -1 is the
                                // positive button and starts the permission request, whose result
                                // comes back through onRequestPermissionsResult.
                                switch (which) {
                                    case -2:
                                        Website727840.this.pendingGeoCallback.invoke(Website727840.this.pendingGeoOrigin, false, false);
                                        return;
                                    case -1:
                                        ActivityCompat.requestPermissions(Website727840.this, Website727840.locationPermissions, 1);
                                        return;
                                    default:
                                        return;
                                }
                            }
                        };
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public final void onCancel(DialogInterface dialogInterface) {
                                // Closing the dialog without pressing a button also denies the
                                // site.
                                Website727840.this.pendingGeoCallback.invoke(Website727840.this.pendingGeoOrigin, false, false);
                            }
                        };
                        new android.support.v7.app.AlertDialog.Builder(Website727840.this).setMessage(string).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener).setOnCancelListener(cancelListener).create().show();
                        return;
                    }
                    ActivityCompat.requestPermissions(Website727840.this, Website727840.locationPermissions, 1);
                    return;
                }
                callback.invoke(origin, true, false);
                return;
            }
            callback.invoke(origin, false, false);
        }
    }

    final class PageClient extends WebViewClient {
        /**
         * The URL most recently routed, whether it was kept in the WebView or handed to another
         * app. It starts empty and is used to recover when about:blank is requested.
         */
        String lastUrl;

        private PageClient() {
            this.lastUrl = "";
        }

        @Override
        public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
            // The dead WebView is detached from its parent and destroyed, and the field is set to
            // null. Returning true tells the system the app handled the crash, so the process is
            // not killed; later code must check the field for null.
            if (Website727840.this.webView == null) {
                return true;
            }
            ((ViewGroup) Website727840.this.webView.getParent()).removeView(Website727840.this.webView);
            Website727840.this.webView.destroy();
            Website727840.this.webView = null;
            return true;
        }

        private void showNoConnectionDialog(final WebView webView, String failingUrl) {
            // Only errors for the current main page count. The page is swapped for about:blank,
            // which onPageStarted does not record, so Retry reloads the page that failed.
            if (Website727840.this.currentUrl == null || !Website727840.this.currentUrl.equals(failingUrl)) {
                return;
            }
            webView.loadUrl("about:blank");
            if (Website727840.this.resumed && !Website727840.this.isFinishing()) {
                android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(Website727840.this);
                alertDialogBuilder.setTitle("No Internet connection");
                alertDialogBuilder.setMessage("Please check your connection and try again.");
                alertDialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        if (Website727840.this.currentUrl != null) {
                            webView.loadUrl(Website727840.this.currentUrl);
                        }
                    }
                });
                alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                });
                alertDialogBuilder.create().show();
            }
        }

        @Override
        public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
            // about:blank is excluded so currentUrl keeps the last real page.
            if (!url.equals("about:blank")) {
                Website727840.this.currentUrl = url;
            }
            Website727840.this.loading = true;
            Website727840.this.showLoadingIndicator();
        }

        @Override
        public final void onPageFinished(WebView webView, String url) {
            Website727840.this.loading = false;
            if (Website727840.this.refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(Website727840.this.refreshItem);
            }
            // Cookies are flushed after each page. After about:blank the whole back history is
            // cleared, so Back does not return to the blank placeholder or the failed page.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                webView.clearHistory();
            }
        }

        @Override
        public final void onLoadResource(WebView webView, String url) {
        }

        @Override
        public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            showNoConnectionDialog(webView, failingUrl);
        }

        @Override
        @TargetApi(24)
        public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            webResourceError.getErrorCode();
            // Both error overloads use the same page check, here with the URL of the failed
            // request.
            showNoConnectionDialog(webView, webResourceRequest.getUrl().toString());
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            return super.shouldInterceptRequest(webView, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // A null or empty URL is recorded as lastUrl and consumed, so the WebView does
            // nothing.
            if (url != null && !url.equals("")) {
                return handleUrlLoading(webView, Uri.parse(url));
            }
            this.lastUrl = url;
            return true;
        }

        @Override
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return handleUrlLoading(webView, webResourceRequest.getUrl());
        }

        /**
         * lastUrl is recorded before the attempt. On any exception a toast is shown when the
         * message id is non-zero, and false is returned, but every caller still returns true.
         */
        private boolean startActivityForUri(String action, Uri uri, int errorMessageId) {
            this.lastUrl = uri.toString();
            try {
                Website727840.this.startActivity(new Intent(action, uri));
                return true;
            } catch (Exception e) {
                if (errorMessageId != 0) {
                    Toast.makeText(Website727840.this.getApplicationContext(), errorMessageId, 0).show();
                }
                return false;
            }
        }

        /**
         * Same pattern as startActivityForUri, but the intent comes from IntentUtils.createIntent
         * with the scheme, and failure always shows the no-app toast.
         */
        private boolean startIntentForScheme(Uri uri, String scheme) {
            this.lastUrl = uri.toString();
            try {
                Website727840.this.startActivity(IntentUtils.createIntent(uri, scheme));
                return true;
            } catch (Exception e) {
                Toast.makeText(Website727840.this.getApplicationContext(), R.string.no_app_found_to_open_url, 0).show();
                return false;
            }
        }

        // Returns true when the URL was handled outside the WebView.
        private boolean handleUrlLoading(WebView webView, Uri uri) {
            boolean redispatch;
            boolean specialScheme;
            // The branches are tried in order and the first match wins. Returning true keeps the
            // URL out of the WebView, and returning false lets the WebView load it.
            String scheme = uri.getScheme();
            String url = uri.toString();
            // If opening an app link fails, a toast names the link, but it is still consumed.
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website727840.this, uri)) {
                    Toast.makeText(Website727840.this.getApplicationContext(), Website727840.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), 0).show();
                }
                this.lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // tel links open the dialer with the number filled in rather than placing a call.
                startActivityForUri("android.intent.action.DIAL", UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!Website727840.this.useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                startIntentForScheme(UriConverter.convert(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                startActivityForUri("android.intent.action.VIEW", UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                startActivityForUri("android.intent.action.VIEW", UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                startActivityForUri("android.intent.action.VIEW", UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                startActivityForUri("android.intent.action.VIEW", UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (Website727840.this.useExternalHandler) {
                String externalUrl = null;
                Uri externalUri = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        this.lastUrl = url;
                        return false;
                    }
                    externalUri = UriConverter.toExternalUri(uri);
                    externalUrl = externalUri.toString();
                    try {
                        IntentUtils.openUrl(webView.getContext(), externalUrl);
                        this.lastUrl = externalUrl;
                        return true;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(Website727840.this.getApplicationContext(), R.string.no_app_found_to_open_url, 0).show();
                        this.lastUrl = externalUrl;
                        return true;
                    }
                } catch (Exception e) {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(Website727840.this.getApplicationContext(), Website727840.this.getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), 0).show();
                        this.lastUrl = url;
                    } else if (externalUri != null) {
                        Toast.makeText(Website727840.this.getApplicationContext(), Website727840.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(externalUri)), 0).show();
                        this.lastUrl = externalUrl;
                    } else {
                        Toast.makeText(Website727840.this.getApplicationContext(), Website727840.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), 0).show();
                        this.lastUrl = url;
                    }
                    return true;
                }
            } else if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            } else {
                // A request for about:blank is never shown. If lastUrl has one of the listed
                // hand-off schemes, routing runs again on it, so a tel link, for example, reopens
                // the dialer. Otherwise lastUrl is loaded into the WebView again.
                if ("about:blank".equalsIgnoreCase(url)) {
                    Uri previousUri = Uri.parse(this.lastUrl);
                    if (previousUri != null) {
                        String previousScheme = previousUri.getScheme();
                        if ("mivorio".equals(previousScheme) || "tel".equals(previousScheme) || "mailto".equals(previousScheme) || "geo".equals(previousScheme) || "market".equals(previousScheme) || "vnd.youtube".equals(previousScheme) || "sms".equals(previousScheme) || "smsto".equals(previousScheme)) {
                            specialScheme = true;
                        } else {
                            specialScheme = false;
                        }
                        redispatch = specialScheme;
                    } else {
                        redispatch = false;
                    }
                    if (redispatch) {
                        handleUrlLoading(webView, previousUri);
                    } else {
                        webView.loadUrl(this.lastUrl);
                    }
                    return true;
                }
                // Any other URL is recorded and loaded by the WebView itself.
                this.lastUrl = url;
                return false;
            }
        }
    }

    /**
     * Fixed answers for the base activity: this screen is not a detail screen, and the toolbar is
     * shown.
     */
    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
}
