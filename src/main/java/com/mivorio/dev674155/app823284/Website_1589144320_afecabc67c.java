/*
 * Shows web content in a WebView under a toolbar, loading a bundled asset page named by an intent
 * extra, else saved page state, else a URL from string resources. ChromeClient answers geolocation
 * prompts; when a runtime permission is needed it keeps the callback and origin in fields that
 * onRequestPermissionsResult later answers and clears. PageClient routes each navigation: app
 * links and tel, sms, mailto, geo, market and vnd.youtube links go to other apps, and a failed
 * load of the current page is swapped for about:blank with a retry dialog. Page start and finish
 * share isLoading and refreshItem with the options menu, and the lifecycle callbacks pause and
 * resume the WebView and cookie syncing.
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

public class Website_1589144320_afecabc67c extends MivorioActivity {
    WebView webView;
    MenuItem refreshItem;
    int lastNavIndex = -1;
    /**
     * Last URL whose load started, excluding about:blank; it is what Retry and the refresh item
     * reload, and showRetryDialog compares failing URLs against it.
     */
    private String currentUrl;

    private int pendingCode = -1;
    /**
     * Only read in the shown code, so as written sms links go to launchIntentFor and the
     * open-externally branch of handleUrl is skipped.
     */
    private boolean openExternally = false;
    /**
     * Set on page start and cleared on page finish, so that onCreateOptionsMenu can show the
     * loading state if the menu is built mid-load.
     */
    private boolean isLoading = false;
    /**
     * Tracks onResume and onPause so that showRetryDialog shows no dialog while the activity is
     * not in the foreground.
     */
    private boolean isResumed;
    /**
     * While false, onCreate leaves WebView geolocation off and every page prompt is denied at
     * once.
     */
    private boolean geolocationEnabled = false;
    /**
     * One switch for built-in zoom, zoom support, overview mode and the wide viewport in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Holds a prompt waiting for the user's permission answer; geoCallback and geoOrigin are set
     * together and both reset to null once it is answered.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    /**
     * Matched in onRequestPermissionsResult to tell the location request apart from others, which
     * go to the superclass.
     */
    private final static int LOCATION_REQUEST_CODE = 1;
    private static String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private static final ParentChecker PARENT_CHECKER = new ParentChecker();

    @Override
    protected boolean isParentReachable() {
        return PARENT_CHECKER.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1589144320_afecabc67c_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website_1589144320_afecabc67c_activity_title);

        // Creates the sync manager that onPageFinished, onPause and onResume later fetch through
        // getInstance.
        CookieSyncManager.createInstance(this);

        webView = (WebView)findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The path is built from the package name, giving /data/data/<package>/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Mixed-content mode and third-party cookies exist only from Lollipop on, so older devices
        // skip both.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // The on-screen zoom controls are never displayed.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        // Downloads are handed to another app with the URL and MIME type; if no activity can view
        // them, IntentUtils.openUrl is tried with the URL alone.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException appNotFound) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });
        // navPage ends up null when the intent lacks the extra, so the check below covers both
        // null and empty.
        String navPage = "";
        Intent navIntent = getIntent();
        if (navIntent != null) {
            navPage = navIntent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        if (navPage != null && !navPage.equals("")) {
            String assetUrl = "file:///android_asset/Website_1589144320_afecabc67c" + navPage;
            webView.loadUrl(assetUrl);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Website_1589144320_afecabc67c_webview_content));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // webView is null after the renderer has gone, and then no page state is saved.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    /**
     * WebChromeClient that grows storage quotas and answers geolocation prompts.
     */
    final class ChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size: an estimate of 5 MB gives a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }
            int location = ContextCompat.checkSelfPermission(Website_1589144320_afecabc67c.this, Manifest.permission.ACCESS_FINE_LOCATION);
            int coarseLocation = ContextCompat.checkSelfPermission(Website_1589144320_afecabc67c.this, Manifest.permission.ACCESS_COARSE_LOCATION);
            // Both location permissions already granted, so the origin is allowed without waiting;
            // the false argument means the choice is not retained.
            if (location == PackageManager.PERMISSION_GRANTED && coarseLocation == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
                return;
            }
            // Stored so that the dialog listeners or onRequestPermissionsResult can answer this
            // prompt later.
            geoCallback = callback;
            geoOrigin = origin;
            // check if we can show the dialog
            if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1589144320_afecabc67c.this, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(Website_1589144320_afecabc67c.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // show message
                String message = getString(R.string.location_permission_request);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // The answer arrives in onRequestPermissionsResult, which invokes
                                // the stored callback.
                                ActivityCompat.requestPermissions(Website_1589144320_afecabc67c.this, LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                geoCallback.invoke(geoOrigin, false, false);
                                break;
                            default:
                        }
                    }
                };
                DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Dismissing the dialog by back or outside touch denies the prompt just as
                        // Cancel does.
                        geoCallback.invoke(geoOrigin, false, false);
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(Website_1589144320_afecabc67c.this)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, listener)
                        .setNegativeButton(android.R.string.cancel, listener)
                        .setOnCancelListener(cancelListener);
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                // go ahead and request the permission
                ActivityCompat.requestPermissions(Website_1589144320_afecabc67c.this, LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE);
            }
        }
    }

    /**
     * WebViewClient that routes navigations, keeps page loading state and handles load errors and
     * renderer crashes.
     */
    final class PageClient extends WebViewClient {
        /**
         * Last URL that routing handled or launched; an about:blank navigation replays it in
         * handleUrl.
         */
        String lastUrl = "";

        @Override
        public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
            // The renderer crashed; release the WebView instead of letting the app be killed.
            if (Website_1589144320_afecabc67c.this.webView != null) {
                ViewGroup parent = (ViewGroup) Website_1589144320_afecabc67c.this.webView.getParent();
                if (parent != null) {
                    parent.removeView(Website_1589144320_afecabc67c.this.webView);
                }
                Website_1589144320_afecabc67c.this.webView.destroy();
                Website_1589144320_afecabc67c.this.webView = null;
            }
            return true;
        }

        /**
         * Because onPageStarted skips about:blank, currentUrl still holds the failed URL after the
         * swap, which Retry then reloads. Errors for other URLs, such as subresources, are ignored
         * here.
         */
        private void showRetryDialog(final WebView webView, String url) {
            // Only a failure of the current page replaces it and offers a retry.
            if (Website_1589144320_afecabc67c.this.currentUrl != null && Website_1589144320_afecabc67c.this.currentUrl.equals(url)) {
                webView.loadUrl("about:blank");
                // The blank page is loaded even when no dialog can be shown, so a paused or
                // finishing activity still drops the failed page.
                if (!isResumed || isFinishing()) {
                    return;
                }
                AlertDialog.Builder alert = new AlertDialog.Builder(Website_1589144320_afecabc67c.this);
                alert.setTitle("No Internet connection");
                alert.setMessage("Please check your connection and try again.");
                alert.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (Website_1589144320_afecabc67c.this.currentUrl != null) {
                            webView.loadUrl(Website_1589144320_afecabc67c.this.currentUrl);
                        }
                    }
                });
                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
                final AlertDialog dialog = alert.create();
                dialog.show();
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Clears the flag that onCreateOptionsMenu reads and collapses the loading view that
            // showLoading expanded.
            isLoading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            CookieSyncManager.getInstance().sync();
            // After an error swap the blank page's history is cleared, so canGoBack in onKeyDown
            // is false and the back key leaves the activity instead of returning to the failed
            // page.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is not recorded, so the URL of the page that failed survives for Retry
            // and refresh.
            if (!url.equals("about:blank")) {
                Website_1589144320_afecabc67c.this.currentUrl = url;
            }
            isLoading = true;
            showLoading();
        }

        /**
         * Older error callback; it and the request overload below both pass the failing URL to
         * showRetryDialog.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showRetryDialog(view, failingUrl);
        }

        @TargetApi(24)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            String url = request.getUrl().toString();
            showRetryDialog(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Empty URLs are ignored.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }
            Uri uri = Uri.parse(url);
            return handleUrl(view, uri);
        }

        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            return handleUrl(view, uri);
        }

        /**
         * Records the URI in lastUrl before trying, so it is set even if no app is found; any
         * exception is caught and shows errorMessage unless it is 0. Callers in handleUrl ignore
         * the result and still return true.
         */
        private boolean launchIntent(String action, Uri uri, int errorMessage) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorMessage != 0) {
                    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Like launchIntent but builds the intent through IntentUtils.createIntent with the
         * scheme, and always shows the no-app toast on failure.
         */
        private boolean launchIntentFor(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns true when the navigation is consumed here and false to let the WebView load it.
         * Checks run in a fixed order: app links first, then the listed schemes, then the
         * open-externally branch, then the asset and about:blank cases, then a plain load.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();

            // App links are checked before any scheme, so a link that matches here never reaches
            // the scheme branches.
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website_1589144320_afecabc67c.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }

            if ("tel".equals(scheme)) {
                Uri uriWithParams = UriConverter.convert(UrlUtils.toDialUri(uri), 5432);
                launchIntent(Intent.ACTION_DIAL, uriWithParams, R.string.dialer_not_available);
                return true;
            } else if (!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                Uri uriWithParams = UriConverter.convert(uri, 5432);
                launchIntentFor(uriWithParams, scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                Uri uriWithParams = UriConverter.convert(uri, 5418);
                launchIntent(Intent.ACTION_VIEW, uriWithParams, R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                Uri uriWithParams = UriConverter.convert(uri, 5418);
                launchIntent(Intent.ACTION_VIEW, uriWithParams, R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                Uri uriWithParams = UriConverter.convert(uri, 5432);
                launchIntent(Intent.ACTION_VIEW, uriWithParams, R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                Uri uriWithParams = UriConverter.convert(uri, 5383);
                launchIntent(Intent.ACTION_VIEW, uriWithParams, R.string.no_app_found_to_open_url);
                return true;
            } else if (openExternally) {
                Uri uriWithParams = null;
                String urlWithParams = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = url;
                        return false;
                    }
                    uriWithParams = UriConverter.toExternalUri(uri);
                    urlWithParams = uriWithParams.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), urlWithParams);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = urlWithParams;
                    return true;
                } catch (Exception ignored) {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    } else if (uriWithParams != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uriWithParams)), Toast.LENGTH_SHORT).show();
                        lastUrl = urlWithParams;
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    }
                    return true;
                }
            }

            // This asset URL always loads in the WebView and leaves lastUrl unchanged.
            if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }

            // An about:blank navigation replays the last handled URL: if its scheme is one of the
            // listed ones it is routed again through handleUrl, otherwise it is loaded into the
            // WebView, for example a plain web URL recorded by the final branch.
            if ("about:blank".equalsIgnoreCase(url)) {
                Uri lastParsedUri = Uri.parse(lastUrl);
                boolean isLastURIRegistered = false;

                if (lastParsedUri != null) {
                    String lastScheme = lastParsedUri.getScheme();

                    if ("mivorio".equals(lastScheme) || "tel".equals(lastScheme) ||
                            "mailto".equals(lastScheme) || "geo".equals(lastScheme) ||
                            "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) ||
                            "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                        isLastURIRegistered = true;
                    }
                }

                // Check if there's 'tel:', 'mailto:', etc. as a last URI and open it as it should be.
                // Otherwise, load the URL stored in 'lastUrl'.
                if (isLastURIRegistered) {
                    handleUrl(view, lastParsedUri);
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            }

            // Any other URL is recorded and left for the WebView to load.
            lastUrl = url;
            return false;
        }
    }

    /**
     * Answers a pending geolocation prompt; if none is pending, the result goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case LOCATION_REQUEST_CODE:
                if (geoCallback == null || geoOrigin == null) {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    return;
                }
                // Granted only if the result array is non-empty and every entry is granted; an
                // empty array, as from a cancelled request, counts as denied.
                boolean granted = grantResults.length > 0;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                    }
                }
                geoCallback.invoke(geoOrigin, granted, false);
                // Cleared so that each prompt is answered once and a later result with this code
                // goes to the superclass.
                geoCallback = null;
                geoOrigin = null;
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Expands the refresh item's action view as the loading indicator; onPageFinished collapses
     * it.
     */
    protected final void showLoading() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key walks the WebView history first and only falls through to the activity when
        // there is nothing to go back to or the WebView is gone.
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
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Kept so that page callbacks can expand or collapse it; if a page is already loading when
        // the menu is built, the indicator is shown at once.
        refreshItem = menu.findItem(R.id.refresh);

        if (isLoading){
            showLoading();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null){
                    // Loading currentUrl rather than reloading re-requests the failed page after
                    // an error swap, where the WebView itself shows about:blank; reload is used
                    // only before any page has started.
                    if (currentUrl != null) {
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
        // WebView's own onPause is called by reflection, paired with onResume below; cookie
        // syncing stops and isResumed blocks retry dialogs until the next resume.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        isResumed = false;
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
        isResumed = true;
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
     * Looks up a public method with no arguments by name and calls it on the WebView; a missing
     * method or a failed call is silently ignored, and nothing happens when the WebView is gone.
     */
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                Method m = WebView.class.getMethod(name);
                m.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }
}
