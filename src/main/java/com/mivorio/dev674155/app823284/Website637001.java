/*
 * Hosts one WebView that opens either a bundled asset page named by an intent extra, a state
 * restored from a saved bundle, or a start URL from resources, and keeps its loading status and
 * lifecycle in step with the activity. PageClient decides for each navigation whether the WebView
 * loads it or it leaves as an Intent, and turns failed loads of the current page into a blank page
 * with a retry dialog. ChromeClient answers page geolocation requests; when a runtime permission
 * is needed it parks the callback and origin in fields until onRequestPermissionsResult answers
 * for request code 1. The refresh menu item doubles as a progress indicator: onPageStarted expands
 * it, onPageFinished collapses it, and onCreateOptionsMenu reapplies it if a load began before the
 * menu existed.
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

public class Website637001 extends MivorioActivity {
    /**
     * Last URL whose load started, never about:blank; the retry dialog and the refresh item reload
     * it, and showNoConnectionDialog ignores errors for any other URL.
     */
    private String lastUrl;
    WebView webView;
    int lastIndex = -1;
    private int pendingCode = -1;
    /**
     * When false, sms and smsto links go to startActivityForUri and unmatched links load in the
     * WebView; when true, they all reach the shouldLoadInWebView and external-open path in
     * handleUrlOverride.
     */
    private boolean intentFallback = false;
    /**
     * True from onPageStarted until onPageFinished, so onCreateOptionsMenu can show the spinner
     * for a load that began before the menu was built.
     */
    private boolean loading = false;
    /**
     * Gates both the WebView geolocation setting in onCreate and every prompt in ChromeClient;
     * while false each page request is denied at once.
     */
    private boolean locationEnabled = false;
    /**
     * One flag drives built-in zoom, zoom support, overview mode and wide viewport together in
     * onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Set in onResume and cleared in onPause; the no-connection dialog is only shown while it is
     * true.
     */
    private boolean resumed;
    /**
     * Pending geolocation answer held while runtime permission is asked;
     * onRequestPermissionsResult invokes it and then clears it and geoOrigin.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    /**
     * Null until onCreateOptionsMenu runs, so every spinner call checks it first.
     */
    MenuItem refreshItem;

    /**
     * Requested together under request code 1, the only code onRequestPermissionsResult handles
     * itself.
     */
    private static String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Static, so one checker is shared by all instances of this activity.
     */
    private static MivorioActivity.ParentChecker activityHelper = new MivorioActivity.ParentChecker();

    @Override
    protected boolean isParentReachable() {
        return activityHelper.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean getHandleCustomWindowColor()
   {
      return false;
   }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website637001_activity_title);
   }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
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
        setToolbarTitle(R.string.Website637001_activity_title);

        // Must run before the CookieSyncManager.getInstance calls in onPageFinished, onPause and
        // onResume, which throw IllegalStateException if no instance was created.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);

        webView.setWebChromeClient(new ChromeClient());
        // With the field's initial false value this is skipped and ChromeClient denies every
        // prompt.
        if (locationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // Database files go under the app's private data directory, built from the package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");

        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance();
        CookieManager.setAcceptFileSchemeCookies(true);

        // From API 21 on, mixed content uses compatibility mode and this WebView accepts
        // third-party cookies.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Zoom still works by gesture, but the on-screen zoom buttons stay hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Each download is offered to another app as ACTION_VIEW with its URL and MIME type; if no
        // activity accepts it, IntentUtils.openUrl gets the plain URL instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        // Stays empty without an intent, and getStringExtra gives null when the extra is missing;
        // both cases skip the asset branch.
        String page = "";

        Intent intent = getIntent();
        if (intent != null) {
            page = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        String pageUrl = null;
        if (page != null && !page.equals("")) {
            pageUrl = "file:///android_asset/Website637001".concat(String.valueOf(page));
            // A rejected value such as "/../x" clears pageUrl, so the saved state or the start URL
            // is used instead.
            if (!isInsideAssetFolder(pageUrl)) {
                pageUrl = null;
            }
        }

        // An accepted asset page wins over saved state; a saved bundle is restored only on
        // recreation, otherwise the start URL resource is loaded.
        if (pageUrl != null) {
            webView.loadUrl(pageUrl);
        } else {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Website637001_webview_content));
            }
        }
    }

    private static boolean isInsideAssetFolder(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (!"file".equals(uri.getScheme()) || path == null) {
            return false;
        }
        // Backslashes become slashes before splitting, so a segment written as "..\" is also
        // caught.
        path = path.replace('\\', '/');
        for (String segment : path.split("/")) {
            if ("..".equals(segment)) {
                return false;
            }
        }
        return path.startsWith("/android_asset/Website637001");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView is null after a renderer crash, and then nothing is saved.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 1 with a pending callback is consumed here; other codes, or a code 1 result
        // with nothing pending, go to the superclass.
        switch (requestCode) {
            case 1:
                if (geoCallback != null && geoOrigin != null) {
                    boolean approve = true;
                    // An empty results array, as when the request is interrupted, counts as a
                    // denial; otherwise one denied entry is enough to refuse.
                    if (grantResults.length > 0) {
                        for (int grantResult : grantResults) {
                            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                                approve = false;
                                break;
                            }
                        }
                    } else {
                        approve = false;
                    }
                    // The origin is not retained, so the page is asked again next time; clearing
                    // the fields afterwards keeps a later result from answering twice.
                    geoCallback.invoke(geoOrigin, approve, false);
                    geoCallback = null;
                    geoOrigin = null;
                    return;
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * currentUrl holds the last URL routed through handleUrlOverride, which the about:blank case
     * uses to resume or re-dispatch.
     */
    final class PageClient extends WebViewClient {
        String currentUrl = "";

        PageClient() {
        }

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // After a renderer crash the WebView is detached, destroyed and nulled; returning true
            // keeps the app process alive, and later code checks webView for null.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void showNoConnectionDialog(final WebView webView, String url) {
            // Only a failure of the page in lastUrl counts, so errors for other URLs, such as
            // subresources reported by the request-based callback, are dropped.
            if (lastUrl == null || !lastUrl.equals(url)) {
                return;
            }

            // The blank page replaces the error page; onPageStarted does not store about:blank in
            // lastUrl, so Retry still reloads the failed page.
            webView.loadUrl("about:blank");

            // The dialog is skipped while paused or finishing, leaving only the blank page.
            if (resumed && !isFinishing()) {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website637001.this);
                builder.setTitle("No Internet connection");
                builder.setMessage("Please check your connection and try again.");
                builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        if (lastUrl != null) {
                            webView.loadUrl(lastUrl);
                            return;
                        }
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dlg, int which) {
                        dlg.dismiss();
                    }
                });
                builder.create().show();
                return;
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is excluded so the error page never becomes the URL that refresh or
            // Retry reloads.
            if (!url.equals("about:blank")) {
                lastUrl = url;
            }

            loading = true;
            showRefreshSpinner();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            loading = false;

            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }

            // Cookies are flushed to storage after every finished page.
            CookieSyncManager.getInstance().sync();

            if (url.equals("about:blank")) {
                // Dropping history on the blank page keeps the back key from returning to it or to
                // the failed load.
                view.clearHistory();
            }
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showNoConnectionDialog(view, failingUrl);
        }

        @Override
        @TargetApi(24)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            // The request URL as a string is what showNoConnectionDialog compares with lastUrl.
            showNoConnectionDialog(view, request.getUrl().toString());
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed without loading anything.
            if (url != null && !url.equals("")) {
                return handleUrlOverride(view, Uri.parse(url));
            }

            currentUrl = url;
            return true;
        }

        @Override
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrlOverride(view, request.getUrl());
        }

        /**
         * Records the URI as currentUrl before trying; any exception shows the given message
         * unless it is 0 and returns false, though callers return true either way.
         */
        private boolean startActivityWithFallback(String action, Uri uri, int message) {
            currentUrl = uri.toString();

            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (message != 0) {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Like startActivityWithFallback but builds the Intent with IntentUtils.createIntent and
         * always shows the generic no-app message on failure.
         */
        private boolean startActivityForUri(Uri uri, String action) {
            currentUrl = uri.toString();

            try {
                Intent intent = IntentUtils.createIntent(uri, action);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // Returns true when the URL was handled here and the WebView must not load it.
        private boolean handleUrlOverride(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();

            // When UrlUtils.isAppLink reports true the link is consumed whether or not
            // IntentUtils.openUri succeeds; only a failure adds a toast.
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website637001.this, uri)) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
                            Toast.LENGTH_SHORT).show();
                }

                currentUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                startActivityWithFallback("android.intent.action.DIAL",
                        UriConverter.convert(UrlUtils.toDialUri(uri), 5432),
                        R.string.dialer_not_available);
                return true;
            } else if (intentFallback || (!"sms".equals(scheme) && !"smsto".equals(scheme))) {
                if ("mailto".equals(scheme)) {
                    startActivityWithFallback("android.intent.action.VIEW",
                            UriConverter.convert(uri, 5418),
                            R.string.no_email_clients_configured);
                    return true;
                } else if ("geo".equals(scheme)) {
                    startActivityWithFallback("android.intent.action.VIEW",
                            UriConverter.convert(uri, 5418),
                            R.string.no_app_found_to_open_map_location);
                    return true;
                } else if ("market".equals(scheme)) {
                    startActivityWithFallback("android.intent.action.VIEW",
                            UriConverter.convert(uri, 5432),
                            R.string.no_app_found_to_open_market_link);
                    return true;
                } else if ("vnd.youtube".equals(scheme)) {
                    startActivityWithFallback("android.intent.action.VIEW",
                            UriConverter.convert(uri, 5383),
                            R.string.no_app_found_to_open_url);
                    return true;
                } else if (!intentFallback) {
                    // The WebView loads this asset URL itself, and currentUrl is left unchanged.
                    if ("file:///android_asset/webkit/".equals(url)) {
                        return false;
                    }
                    // A move to about:blank is never loaded directly: if currentUrl has one of the
                    // listed external schemes it is dispatched again, otherwise currentUrl is
                    // reloaded in the WebView; after a tel: link, for example, the dial intent is
                    // sent again.
                    if ("about:blank".equalsIgnoreCase(url)) {
                        boolean handled = false;
                        Uri uri2 = Uri.parse(currentUrl);
                        if (uri2 != null) {
                            String scheme2 = uri2.getScheme();
                            if ("mivorio".equals(scheme2) ||
                                    "tel".equals(scheme2) ||
                                    "mailto".equals(scheme2) ||
                                    "geo".equals(scheme2) ||
                                    "market".equals(scheme2) ||
                                    "vnd.youtube".equals(scheme2) ||
                                    "sms".equals(scheme2) ||
                                    "smsto".equals(scheme2)) {
                                handled = true;
                            }
                        }
                        if (handled) {
                            handleUrlOverride(view, uri2);
                        } else {
                            view.loadUrl(currentUrl);
                        }

                        return true;
                    }

                    currentUrl = url;
                    return false;
                } else {
                    // Reached only when intentFallback is true and the scheme matched none of the
                    // fixed cases above.
                    String fallbackUrl = null;
                    Uri fallbackUri = null;
                    try {
                        // Let the WebView load these itself
                        if (UrlUtils.shouldLoadInWebView(uri)) {
                            currentUrl = url;
                            return false;
                        }

                        // Otherwise open the converted URL outside the WebView
                        fallbackUri = UriConverter.toExternalUri(uri);
                        fallbackUrl = fallbackUri.toString();
                        try {
                            IntentUtils.openUrl(view.getContext(), fallbackUrl);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getApplicationContext(),
                                    R.string.no_app_found_to_open_url,
                                    Toast.LENGTH_SHORT).show();
                        }

                        currentUrl = fallbackUrl;
                        return true;
                    } catch (Exception e) {
                        // The catch picks the URL for the toast and for currentUrl: the original
                        // when shouldLoadInWebView now reports true, the converted URI if
                        // conversion got that far, otherwise the original; the navigation is
                        // consumed in every case.
                        if (UrlUtils.shouldLoadInWebView(uri)) {
                            Toast.makeText(getApplicationContext(),
                                    getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))),
                                    Toast.LENGTH_SHORT).show();
                            currentUrl = url;
                        } else if (fallbackUri != null) {
                            Toast.makeText(getApplicationContext(),
                                    getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(fallbackUri)),
                                    Toast.LENGTH_SHORT).show();
                            currentUrl = fallbackUrl;
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
                                    Toast.LENGTH_SHORT).show();
                            currentUrl = url;
                        }
                        return true;
                    }
                }
            } else {
                // Only sms and smsto links arrive here, and only while intentFallback is false;
                // the scheme string is passed as IntentUtils.createIntent's second argument.
                startActivityForUri(UriConverter.convert(uri, 5432), scheme);
                return true;
            }
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }
    }

    final class ChromeClient extends WebChromeClient {
        private ChromeClient() {
        }

        @Override
        public final void onExceededDatabaseQuota(String url, String name, long currentQuota, long estimatedSize, long maxSize, WebStorage.QuotaUpdater updater) {
            // Each time the quota is exceeded it becomes twice the estimated need; an estimate of
            // 5 MB grants 10 MB.
            updater.updateQuota(estimatedSize * 2);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // Disabled location denies at once, both permissions already held allow at once, and
            // otherwise the request waits on a runtime permission answer.
            if (!locationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }

            if (ContextCompat.checkSelfPermission(Website637001.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(Website637001.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
                return;
            }

            // Stored before asking so that onRequestPermissionsResult, or the dialog below, can
            // answer the page later.
            geoCallback = callback;
            geoOrigin = origin;

            // When Android asks for a rationale, the message is shown first; OK then requests the
            // permissions and Cancel denies.
            if (ActivityCompat.shouldShowRequestPermissionRationale(Website637001.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(Website637001.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                String message = getString(R.string.location_permission_request);

                DialogInterface.OnClickListener answerListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Website637001.this, locationPermissions, 1);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                geoCallback.invoke(geoOrigin, false, false);
                                break;
                        }
                    }
                };

                // Dismissing the dialog by back or outside touch denies the page just like Cancel.
                DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public final void onCancel(DialogInterface dialog) {
                        geoCallback.invoke(geoOrigin, false, false);
                    }
                };

                new android.support.v7.app.AlertDialog.Builder(Website637001.this)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, answerListener)
                        .setNegativeButton(android.R.string.cancel, answerListener)
                        .setOnCancelListener(cancelListener)
                        .create()
                        .show();
            } else {
                ActivityCompat.requestPermissions(Website637001.this, locationPermissions, 1);
            }
        }
    }

    /**
     * Does nothing before the menu exists; onCreateOptionsMenu catches up using the loading flag.
     */
    protected final void showRefreshSpinner() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks WebView history first and only reaches the superclass with no history
        // left or no WebView.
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
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        // Save refresh menu item so we can show the progress spinner when loading
        refreshItem = menu.findItem(R.id.refresh);
        // A load that started before the menu was built gets its spinner here.
        if (loading) {
            showRefreshSpinner();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // lastUrl is preferred to reload, so after an error swapped in about:blank,
                    // refresh loads the failed page and not the blank one.
                    if (lastUrl != null) {
                        webView.loadUrl(lastUrl);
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

        // WebView.onPause is reached by name, then cookie syncing stops and the dialog gate
        // closes; onResume reverses all three.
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

    /**
     * onPause and onResume pass their own names; nothing is called once a renderer crash has
     * nulled the WebView.
     */
    private void invokeWebViewMethod(final String name) {
        // Calls the named no-argument WebView method through reflection and ignores any failure.

        if (webView != null) {
            try {
                final Method pause = WebView.class.getMethod(name);
                pause.invoke(webView);
            } catch (final NoSuchMethodException e) {
                // eat it
            } catch (final IllegalAccessException e) {
                // eat it
            } catch (final InvocationTargetException e) {
                // eat it
            }
        }
    }
    
}
