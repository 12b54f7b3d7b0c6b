/*
 * Shows one web page screen inside the app's activity base class, choosing its start page from an
 * intent extra, saved WebView state or a string resource. PageClient routes each navigation: app
 * links and the tel, sms, mailto, geo, market and vnd.youtube schemes go to other apps through
 * intents, and other URLs load in the WebView. It also tracks the current and last URLs and shows
 * a retry dialog when the main page fails. ChromeClient answers geolocation prompts through the
 * runtime permission flow, which onRequestPermissionsResult completes using the shared geoCallback
 * and geoOrigin fields. The refresh menu item is expanded while a page loads, and the lifecycle
 * methods pause and resume the WebView and cookie syncing.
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

public class Website758198 extends MivorioActivity {
    /**
     * Set in onCreate and set back to null when the render process dies, which is why later uses
     * check for null.
     */
    WebView webView;
    /**
     * Stays null until onCreateOptionsMenu runs; its action view is expanded while a page is
     * loading and collapsed when it finishes.
     */
    MenuItem refreshItem;

    int pendingIndex = -1;
    private int pendingState = -1;
    /**
     * Last real page URL started (about:blank is never stored here); used by the retry dialog and
     * the refresh item.
     */
    private String currentUrl;

    /**
     * True between onResume and onPause; the load error dialog is only shown while this is set.
     */
    private boolean resumed;
    /**
     * Assigned only here, so sms and smsto links go to startSchemeIntent and the external-opening
     * branch of handleUrl is skipped.
     */
    private boolean handleExternally = false;
    private boolean loading = false;
    /**
     * While false, every geolocation prompt is denied at once and geolocation is not enabled in
     * the WebView settings.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives the five zoom and viewport settings applied in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Holds the WebView's geolocation callback while a permission request is pending; cleared once
     * onRequestPermissionsResult answers it.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    /**
     * Requested together under request code 1, which onRequestPermissionsResult matches.
     */
    private static String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private static ParentChecker helper = new ParentChecker();

    /**
     * Decides for each navigation whether the WebView loads it or another app handles it, and
     * records the URLs involved for error handling and about:blank replay.
     */
    final class PageClient extends WebViewClient {
        /**
         * Last URL handled or sent out; when the WebView navigates to about:blank, handleUrl
         * replays this value.
         */
        String lastUrl = "";

        /**
         * Removes and destroys the crashed view and drops the field; returning true tells WebView
         * the app handled the crash so the app process keeps running.
         */
        @TargetApi(Build.VERSION_CODES.O)
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        /**
         * Acts only when the failing URL is the page in currentUrl, so errors for other URLs, such
         * as subresources, are ignored.
         */
        private void showLoadError(final WebView view, String url) {
            if (currentUrl != null && currentUrl.equals(url)) {
                // onPageStarted skips about:blank, so currentUrl keeps the failed URL for Retry,
                // and onPageFinished clears history so Back cannot return to the blank page.
                view.loadUrl("about:blank"); // to stop loading

                // Avoids opening a dialog for an activity that is paused or closing.
                if (resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder ab = new android.support.v7.app.AlertDialog.Builder(Website758198.this);
                    ab.setTitle("No Internet connection");
                    ab.setMessage("Please check your connection and try again.");
                    ab.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // currentUrl still holds the failed page here, so Retry reloads
                            // exactly that page.
                            if (currentUrl != null) {
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    ab.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    ab.create().show();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Excluding the blank page keeps currentUrl on the real page for retry and refresh.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            loading = true;
            showRefreshItem();
        }

        /**
         * Collapses the refresh item, pushes cookies to storage, and after about:blank wipes
         * history so the blank page cannot be reached with Back.
         */
        public void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        /**
         * Older error callback; both overloads pass the failing URL to showLoadError, which
         * applies the main-page filter.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showLoadError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            showLoadError(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        /**
         * Older overload: a null or empty URL is recorded and consumed by returning true, so the
         * WebView does not load it; all other URLs go through handleUrl.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }

            return handleUrl(view, Uri.parse(url));
        }

        /**
         * Newer overload, passing the request URI straight to the shared routing.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri url = request.getUrl();

            return handleUrl(view, url);
        }

        /**
         * Records the target in lastUrl before trying, so a later about:blank navigation can
         * replay it. Any exception from starting the activity is caught and shows the toast only
         * when the resource id is non-zero. The return value is ignored by handleUrl.
         */
        private boolean startExternalIntent(String action, Uri uri, int errorMessageResId) {
            boolean success = false;

            lastUrl = uri.toString();

            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                success = true;
            } catch (Exception e) {
                if (errorMessageResId != 0) {
                    Toast.makeText(getApplicationContext(), errorMessageResId, Toast.LENGTH_SHORT).show();
                }
            }
            return success;
        }

        /**
         * Builds the intent with IntentUtils.createIntent for the given scheme; unlike
         * startExternalIntent, a failure always shows the no-app toast.
         */
        private boolean startSchemeIntent(Uri uri, String scheme) {
            boolean success = false;

            lastUrl = uri.toString();

            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                success = true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return success;
        }

        /**
         * Returns true when the WebView must not load the URL because it was handled or blocked,
         * and false to let it load. Checks run in order: app links, specific schemes, external
         * mode, the asset path, about:blank replay, and finally a normal inline load.
         */
        private boolean handleUrl(WebView view, Uri url) {
            String scheme = url.getScheme();
            String urlAsString = url.toString();

            // App links are always consumed; if no app opens them, a toast shows the display form
            // of the URL.
            if (UrlUtils.isAppLink(url)) {
                if (!IntentUtils.openUri(Website758198.this, url)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(url)), Toast.LENGTH_SHORT).show();
                }

                lastUrl = url.toString();
                return true;
            }

            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            if ("tel".equals(scheme)) {
                Uri intentUri = UriConverter.convert(UrlUtils.toDialUri(url), 5432);
                startExternalIntent(Intent.ACTION_DIAL, intentUri, R.string.dialer_not_available);
                return true;
            }

            // Only while handleExternally is false; otherwise sms links fall to the external-mode
            // branch below.
            if (!handleExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                Uri intentUri = UriConverter.convert(url, 5432);
                startSchemeIntent(intentUri, scheme);
                return true;
            }

            // mailto, geo, market and vnd.youtube each open with ACTION_VIEW and show their own
            // toast if no app can take the intent.
            if ("mailto".equals(scheme)) {
                Uri intentUri = UriConverter.convert(url, 5418);
                startExternalIntent(Intent.ACTION_VIEW, intentUri, R.string.no_email_clients_configured);
                return true;
            }

            if ("geo".equals(scheme)) {
                Uri intentUri = UriConverter.convert(url, 5418);
                startExternalIntent(Intent.ACTION_VIEW, intentUri, R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(scheme)) {
                Uri intentUri = UriConverter.convert(url, 5432);
                startExternalIntent(Intent.ACTION_VIEW, intentUri, R.string.no_app_found_to_open_market_link);
                return true;
            }

            if ("vnd.youtube".equals(scheme)) {
                Uri intentUri = UriConverter.convert(url, 5383);
                startExternalIntent(Intent.ACTION_VIEW, intentUri, R.string.no_app_found_to_open_url);
                return true;
            }

            // URLs that UrlUtils says belong in the WebView load inline; others are converted with
            // toExternalUri and opened in another app. A missing handler only shows a toast, and
            // any other exception skips to the failure toasts below.
            if (handleExternally) {
                String fixedUrl = null;
                Uri fixedUri = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(url)) {
                        lastUrl = urlAsString;
                        return false;
                    }
                    fixedUri = UriConverter.toExternalUri(url);
                    fixedUrl = fixedUri.toString();

                    try {
                        IntentUtils.openUrl(view.getContext(), fixedUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }

                    lastUrl = fixedUrl;
                    return true;
                } catch (Exception e) {
                    // fall through to the error message below
                }

                // Picks which URL the failure toast shows: the original if it was an inline URL,
                // the converted one if conversion succeeded before the failure, otherwise the
                // original.
                if (UrlUtils.shouldLoadInWebView(url)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(url))), Toast.LENGTH_SHORT).show();
                    lastUrl = urlAsString;
                } else if (fixedUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(fixedUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = fixedUrl;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(url)), Toast.LENGTH_SHORT).show();
                    lastUrl = urlAsString;
                }
                return true;
            }

            // This exact asset path loads in the WebView without updating lastUrl.
            if ("file:///android_asset/webkit/".equals(urlAsString)) {
                return false;
            }

            // A navigation to about:blank is consumed and replaced: if lastUrl has one of the
            // listed schemes, it is sent through handleUrl again and reopens the other app;
            // otherwise lastUrl is loaded in the WebView.
            if ("about:blank".equalsIgnoreCase(urlAsString)) {
                Uri lastParsedUrl = Uri.parse(lastUrl);
                boolean openingExternal = false;
                if (lastParsedUrl != null) {
                    String lastUrlScheme = lastParsedUrl.getScheme();
                    if ("mivorio".equals(lastUrlScheme) ||
                            "tel".equals(lastUrlScheme) ||
                            "mailto".equals(lastUrlScheme) ||
                            "geo".equals(lastUrlScheme) ||
                            "market".equals(lastUrlScheme) ||
                            "vnd.youtube".equals(lastUrlScheme) ||
                            "sms".equals(lastUrlScheme) ||
                            "smsto".equals(lastUrlScheme)) {

                        openingExternal = true;
                    }
                }

                if (openingExternal) {
                    handleUrl(view, lastParsedUrl);
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            }

            // Ordinary URLs are recorded and returning false lets the WebView load them itself.
            lastUrl = urlAsString;
            return false;
        }
    }

    /**
     * Grows storage quota on demand and runs the geolocation permission flow.
     */
    final class ChromeClient extends WebChromeClient {
        public void onExceededDatabaseQuota(String url_string, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size each time the quota is exceeded, for example an
            // estimate of 5 MB yields a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        /**
         * The last argument false asks WebView not to remember the answer, so each prompt is
         * decided again. If permission is missing, the callback is stored and answered later from
         * the permission result or the rationale dialog.
         */
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }

            if (ContextCompat.checkSelfPermission(Website758198.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(Website758198.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
                return;
            }

            geoCallback = callback;
            geoOrigin = origin;

            // When neither permission needs a rationale, the system request is made directly and
            // no dialog is shown.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(Website758198.this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(Website758198.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ActivityCompat.requestPermissions(Website758198.this, locationPermissions, 1);
                return;
            }

            String msg = getString(R.string.location_permission_request);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // OK starts the system request and Cancel denies at once; other button codes
                    // are ignored.
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            ActivityCompat.requestPermissions(Website758198.this, locationPermissions, 1);
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            geoCallback.invoke(geoOrigin, false, false);
                            break;
                        default:
                            break;
                    }
                }
            };
            // Dismissing the dialog by Back or an outside tap also denies, so the page is not left
            // waiting for an answer.
            DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    geoCallback.invoke(geoOrigin, false, false);
                }
            };
            (new android.support.v7.app.AlertDialog.Builder(Website758198.this)).setMessage(msg).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancelListener).create().show();
        }
    }

    /**
     * Handles only request code 1 while a geolocation callback is pending; other results go to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 1 || geoCallback == null || geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        boolean granted = false;

        // Granted only if there is at least one result and every result is granted; an empty
        // array, as from an interrupted request, counts as denied.
        if (grantResults.length > 0) {
            granted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }

        geoCallback.invoke(geoOrigin, granted, false);
        // Cleared so a later result cannot answer the same callback twice.
        geoCallback = null;
        geoOrigin = null;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared static helper with this activity and the "material" key.
        return helper.isReachable(this, "material");
    }

    public String[] getParentClassNamesArray() {
        // Reads the class names from a string array resource.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website758198_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    /**
     * Clients are attached and settings applied before any URL loads, so the first navigation
     * already goes through PageClient and ChromeClient.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website758198_activity_title);
        // Must run before CookieSyncManager.getInstance() is called in onPageFinished, onPause or
        // onResume.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Points the WebView database at this app's own databases folder, named from the package.
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // From Lollipop on, mixed content uses compatibility mode and third-party cookies are
        // accepted for this view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // With zoomEnabled true, pinch zoom works with the on-screen buttons hidden, and pages
        // start zoomed out to fit a wide viewport.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // A download first tries a VIEW intent with the URL and its MIME type; if no app accepts
        // it, the URL goes to IntentUtils.openUrl instead.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException anf) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        String content = "";
        Intent intent = this.getIntent();
        if (intent != null) {
            content = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if (content != null && !content.equals("")) {
            content = "file:///android_asset/Website758198" + content;
            webView.loadUrl(content);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            content = getString(R.string.Website758198_webview_content);
            webView.loadUrl(content);
        }
    }

    /**
     * Saves the WebView's history so onCreate can restore it; skipped once the view has been
     * destroyed.
     */
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (webView != null) {
            webView.saveState(savedInstanceState);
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

    /**
     * Does nothing before the menu exists; onCreateOptionsMenu catches up by checking loading.
     */
    protected final void showRefreshItem() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    // Calls a no-argument WebView method by name, ignoring it where it is not available.
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                // getMethod finds only a public method with no parameters whose name matches
                // exactly; lookup and call failures are caught and dropped.
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException | IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Back steps through WebView history first and leaves the activity only when none remains,
     * which is always the case after about:blank cleared it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * A load can start before the menu is built, so the loading flag is checked here to expand the
     * new item at once.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            showRefreshItem();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Loading currentUrl instead of reload() returns to the failed page after an error
            // left about:blank showing; reload() is used only when no page has started yet.
            case R.id.refresh:
                if (webView != null) {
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

    /**
     * Pauses the WebView, stops cookie syncing and clears resumed so no error dialog appears while
     * in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reverses onPause so the WebView and cookie syncing run again and error dialogs may show.
     */
    @Override
    public void onResume() {
        super.onResume();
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
}
