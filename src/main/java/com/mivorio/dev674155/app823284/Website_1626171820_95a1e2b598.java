/*
 * Shows web content in a WebView, loading a bundled asset page named by an intent extra, a saved
 * WebView state, or a URL from a string resource. GeolocationChromeClient answers location
 * prompts; when runtime permission is still needed it parks the callback and origin in fields that
 * onRequestPermissionsResult later answers and clears. PageWebViewClient records the current and
 * last URLs, sends special schemes to other apps through intents, and on a main-page load error
 * blanks the page and offers a retry. Lifecycle methods pause and resume the WebView and cookie
 * syncing, and the `resumed` flag decides whether the retry dialog may appear.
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

public class Website_1626171820_95a1e2b598 extends MivorioActivity {
    /**
     * Both permissions are requested together under request code 1, and onRequestPermissionsResult
     * grants location only if every entry in the result is granted.
     */
    private static String[] locationPermissions = new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Static, so every instance of this activity shares one checker.
     */
    private static ParentChecker reachabilityChecker = new ParentChecker();

    WebView webView;
    MenuItem refreshItem;
    int requestCode = -1;
    private int initialState = -1;
    /**
     * Last page URL other than about:blank. Refresh and Retry reload it, and showRetryDialog
     * compares against it so that only failures of the main page raise a dialog.
     */
    private String currentUrl;
    /**
     * While false, sms and smsto links go straight to an intent and the external-link branch of
     * handleUrlScheme is never reached. When true, sms links fall through to that branch instead.
     */
    private boolean handleExternalLinks = false;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so a menu created mid-load can show the
     * refresh item expanded.
     */
    private boolean pageLoading = false;
    /**
     * While false, setGeolocationEnabled is never called and every location prompt is denied at
     * once.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives all five zoom and viewport settings in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Held between a location prompt and the answer, which comes from the dialog buttons or from
     * onRequestPermissionsResult, which then sets both to null.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;
    /**
     * True only between onResume and onPause; keeps the retry dialog from being shown while the
     * activity is in the background.
     */
    private boolean resumed;

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared checker with the key "material".
        return reachabilityChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1626171820_95a1e2b598_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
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
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    final class GeolocationChromeClient extends WebChromeClient
    {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
        {
            // Grants twice the estimated size, so an estimate of 5 MB yields a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if(geolocationEnabled) {
                // Both permissions already held: allow the origin. The final false means the grant
                // is not remembered, so the next prompt checks again.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Website_1626171820_95a1e2b598.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && android.support.v4.content.ContextCompat.checkSelfPermission(Website_1626171820_95a1e2b598.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                }
                else {
                    // Saved so the decision can be delivered later, after the dialog or the system
                    // permission request.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;
                    // A rationale is shown when the system reports the user denied either
                    // permission before without choosing not to be asked again.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171820_95a1e2b598.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171820_95a1e2b598.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK leads to the real permission request; Cancel denies at once.
                                // Other button values are ignored.
                                switch (which){
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website_1626171820_95a1e2b598.this, locationPermissions, 1);
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        // Dismissing the dialog without a button counts as a denial, so the page
                        // still gets an answer.
                        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };
                        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(Website_1626171820_95a1e2b598.this);
                        alertDialogBuilder.setMessage(message)
                                .setPositiveButton(android.R.string.ok, dialogClickListener)
                                .setNegativeButton(android.R.string.cancel, dialogClickListener)
                                .setOnCancelListener(onCancelListener);
                        alertDialogBuilder.create().show();
                    } else {
                        // No rationale is needed, so the request goes straight to the system and
                        // the answer arrives in onRequestPermissionsResult with code 1.
                        ActivityCompat.requestPermissions(Website_1626171820_95a1e2b598.this, locationPermissions, 1);
                    }
                }
            }
            else{
                // Geolocation is switched off for this screen, so every origin is refused.
                callback.invoke(origin, false, false);
            }
        }
    }

    final class PageWebViewClient extends WebViewClient
    {
        /**
         * Last URL routed through handleUrlScheme or an intent launch. It is replayed when the
         * page navigates to about:blank.
         */
        String lastUrl = "";

        private void showRetryDialog(final WebView webView, final String url) {
            // Errors for any URL other than the current page, such as failed images or scripts,
            // are ignored.
            if (currentUrl != null && currentUrl.equals(url)) {
                // Loading a blank page hides the WebView's error page. onPageStarted does not
                // store about:blank as currentUrl, so Retry still reloads the original page.
                webView.loadUrl("about:blank");
                // The dialog is skipped when the activity is paused or finishing, because a dialog
                // can't be shown for an activity that is not in the foreground.
                if(resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1626171820_95a1e2b598.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null) {
                                webView.loadUrl(currentUrl);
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

        /**
         * Inside this method `webView` means the activity's field, not the parameter `view`. The
         * field is set to null, which is why later code checks it before use. Returning true tells
         * the system the loss was handled, so the app process is not killed with it.
         */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {

                // The renderer process is gone; drop the WebView.
                if(webView != null) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                    webView.destroy();
                    webView = null;
                }
                return true;

        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            // Don't set the current URL to 'about:blank'
            if(!url.equals("about:blank")) {
                currentUrl = url;
            }
            // Marks the load as running and expands the refresh item. Both are undone in
            // onPageFinished.
            pageLoading = true;
            showRefreshItem();

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
            // Writes the page's cookies to storage once each load finishes.
            CookieSyncManager.getInstance().sync();

            // History is wiped whenever the blank page finishes loading, so Back in onKeyDown
            // cannot step into it or into pages before it.
            if(url.equals("about:blank")){
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Older error callback, which reports only the failing URL.
            showRetryDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();
            // From API level 23 this overload also reports subresource failures; showRetryDialog
            // filters them out by URL.
            showRetryDialog(view,request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String newUrl) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed here, so nothing loads.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }
            return handleUrlScheme(view, Uri.parse(url));
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The newer overload passes the request's URI through the same routing.
            return handleUrlScheme(view, request.getUrl());
        }

        /**
         * Returns true if an activity started. On any exception it shows the given message, unless
         * the resource id is 0. The callers in handleUrlScheme ignore the result and report the
         * link as handled either way.
         */
        private boolean launchIntent(String action, Uri uri, int notFoundHintRsId) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (notFoundHintRsId != 0) {
                    Toast.makeText(getApplicationContext(), notFoundHintRsId, Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

        /**
         * Builds the intent with IntentUtils, passing the original scheme as a fallback. Failure
         * always shows the same no-app message.
         */
        private boolean launchIntentFromUri(Uri uri, String fallbackScheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, fallbackScheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Returning true stops the WebView from loading the URI; false lets it load. The checks
         * run in order, so app links and known schemes are handled before the handleExternalLinks
         * test and before the about:blank replay.
         */
        private boolean handleUrlScheme(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            if (UrlUtils.isAppLink(uri)) {
                // App links are opened through IntentUtils, and the link is consumed even when
                // opening fails.
                boolean success = IntentUtils.openUri(Website_1626171820_95a1e2b598.this, uri);
                if (!success) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // Phone links are converted to a dial URI and open the dialer rather than placing
                // a call.
                launchIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!handleExternalLinks && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchIntentFromUri(UriConverter.convert(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (handleExternalLinks) {
                Uri externalUri = null;
                String externalUrl = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = url;
                        return false;
                    }
                    externalUri = UriConverter.toExternalUri(uri);
                    externalUrl = externalUri.toString();
                    try {
                        // A missing handler app only shows a message, and the link still counts as
                        // handled.
                        IntentUtils.openUrl(view.getContext(), externalUrl);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = externalUrl;
                    return true;
                } catch (Exception ex) {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    } else if (externalUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(externalUri)), Toast.LENGTH_SHORT).show();
                        lastUrl = externalUrl;
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    }
                    return true;
                }
            } else if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(url)) {
                boolean checkScheme = false;
                uri = Uri.parse(lastUrl);
                if (uri != null) {
                    scheme = uri.getScheme();
                    if (scheme != null && ("mivorio".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme) || "geo".equals(scheme) || "market".equals(scheme) || "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme))) {
                        checkScheme = true;
                    }
                }
                if (checkScheme) {
                    handleUrlScheme(view, uri);
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            } else {
                // Any other URL loads in the WebView and becomes the new lastUrl.
                lastUrl = url;
                return false;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website_1626171820_95a1e2b598_activity_title);

        // Initialize cookie manager
        CookieSyncManager.createInstance(this);
        webView = (WebView)findViewById(R.id.webView1);
        // Both clients are set before any loadUrl below, so the first page already goes through
        // their callbacks.
        webView.setWebChromeClient(new GeolocationChromeClient());
        if (this.geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Web SQL databases are kept under the app's own databases directory.
        String databasePath = "/data/data/" + getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath);

        webView.getSettings().setDomStorageEnabled(true);

        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);

        // Mixed content and third-party cookies can only be set from API level 21.
        if (Build.VERSION.SDK_INT >= 21) { // Build.VERSION_CODES.LOLLIPOP
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // Built-in zoom is on, but the on-screen zoom buttons are hidden, so only pinch zoom is
        // available.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        // A download is offered to any app that can view the URL with its MIME type; if none
        // exists, the URL goes to IntentUtils.openUrl.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                //Handle Downloads
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        String urlFragment = "";
        Intent intent = getIntent();
        if (intent != null) {
            urlFragment = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if (urlFragment != null && !urlFragment.equals("")) {
            String url = "file:///android_asset/" + "Website_1626171820_95a1e2b598" + urlFragment;
            // An extra that does not resolve to a plain asset path loads the default content
            // instead.
            if (isAssetUrl(url)) {
                webView.loadUrl(url);
            } else {
                webView.loadUrl(getString(R.string.Website_1626171820_95a1e2b598_webview_content));
            }
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Website_1626171820_95a1e2b598_webview_content));
        }
    }

    private static boolean isAssetUrl(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (!"file".equals(uri.getScheme()) || path == null || !path.startsWith("/android_asset/")) {
            return false;
        }
        for (String segment : path.split("[/\\\\]")) {
            if (segment.equals("..")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Stores the WebView's history so onCreate can restore it after the activity is
            // recreated.
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes, or arriving with no pending prompt, go to the
        // superclass.
        if (requestCode != 1 || pendingGeoCallback == null || pendingGeoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        boolean granted = true;

        // An empty result array, as from an interrupted request, counts as a denial; otherwise one
        // denied entry is enough to deny.
        if (grantResults.length > 0) {
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        else {
            granted = false;
        }

        // Delivers the answer once, then clears both fields so a late result cannot invoke the
        // callback again.
        pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
        pendingGeoCallback = null;
        pendingGeoOrigin = null;
    }

    /**
     * Expands the refresh item's action view while a page loads. onPageFinished collapses it
     * again.
     */
    protected final void showRefreshItem() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's history first and leaves the activity only when there
        // is none.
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
        // The menu can be built after a load has already begun, so the loading state is applied
        // here too.
        refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading) {
            showRefreshItem();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    if (currentUrl != null) {
                        // Refresh reloads the last real page, which also recovers from the blank
                        // page left by showRetryDialog; reload() is used only before any page has
                        // started.
                        webView.loadUrl(currentUrl);
                    } else {
                        webView.reload();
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
        // Pauses the WebView by calling its method by name. After the renderer is lost, the field
        // is null and this does nothing.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        // From here on, showRetryDialog shows no dialog.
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
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

/**
 * Looks up a public no-argument WebView method by name and calls it. A missing method or a failed
 * call is ignored, and nothing happens when the WebView has been dropped.
 */
private void invokeWebViewMethod(String methodName) {
        if(webView != null) {
            try {
                Method method = WebView.class.getMethod(methodName);
                try {
                    method.invoke(webView);
                } catch (IllegalAccessException e) {
                } catch (InvocationTargetException e) {
                }
            } catch (NoSuchMethodException e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
    }

}
