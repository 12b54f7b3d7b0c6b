/*
 * Hosts a WebView that shows either a page bundled in the app's assets or a default web URL, with
 * JavaScript, DOM and database storage, cookies and zoom turned on. Link clicks go through
 * handleUrl, which sends known schemes such as tel, mailto, geo and market to other apps through
 * intents and lets other URLs load in place. Geolocation prompts from pages are answered by
 * checking runtime location permissions; the WebView callback is parked in fields until
 * onRequestPermissionsResult answers it with request code 1. The page client keeps lastUrl and the
 * loading flag current, and these drive the toolbar refresh item and a retry dialog when a load
 * fails.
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

/**
 * The activity's lifecycle callbacks pause, resume and save the single WebView, and its two inner
 * clients report page events back into the activity's fields.
 */
public class Website636988 extends MivorioActivity {
    /**
     * Both permissions are always requested together under request code 1, and
     * onRequestPermissionsResult grants geolocation only if every returned result is granted.
     */
    private static String[] locationPermissions = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    WebView webView;
    MenuItem refreshItem;
    /**
     * Holds the URL of the most recent page that started loading, skipping about:blank, so refresh
     * and Retry can reload the real page after an error screen has been replaced by a blank one.
     */
    private String lastUrl;
    /**
     * True only between onResume and onPause, so the retry dialog is never built while the
     * activity is in the background.
     */
    private boolean resumed;

    int unusedIndex=-1;
    private int unusedId=-1;

    /**
     * When false, sms and smsto links get their own intent and URLs not matched by a scheme stay
     * in the WebView; when true, handleUrl sends them to an external handler instead.
     */
    private boolean externalHandling = false;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so a menu created during a load can
     * still show the refresh item as busy.
     */
    private boolean loading = false;
    /**
     * While false, the WebView setting stays off and every page's location prompt is denied at
     * once.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives all five zoom-related settings in onCreate, so pinch zoom and wide-viewport
     * layout are switched on or off together.
     */
    private boolean zoomEnabled = true;
    /**
     * The WebView's pending location answer and its origin are kept here between the prompt and
     * the permission result, because the system answer arrives later in a separate callback.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    private static MivorioActivity.ParentChecker mivorioHelper = new MivorioActivity.ParentChecker();
    @Override
    protected boolean isParentReachable() {
        return mivorioHelper.isReachable(this, "material");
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
        return getString(R.string.Website636988_activity_title);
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

    /**
     * Sets up the WebView fully before choosing the first page, so the clients and settings are
     * already in place when that first load starts.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website636988_activity_title);

        // Must run before any CookieSyncManager.getInstance call in onPause, onResume and
        // onPageFinished, since getInstance fails if no instance was created.
        CookieSyncManager.createInstance(this);

        webView = (WebView)findViewById(R.id.webView1);

        webView.setWebChromeClient(new ChromeWebClient());

        if (geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);

        webView.setWebViewClient(new PageWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The database path is built from the package name; for a package named com.example it
        // becomes /data/data/com.example/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Mixed-content mode and third-party cookies exist only from Lollipop on, so older devices
        // keep their defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > 7) // FroYo
            webView.getSettings().setPluginState(android.webkit.WebSettings.PluginState.ON);

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom stays available when zoomEnabled is true, but the on-screen zoom buttons are
        // hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        // Downloads are not saved here; the URL and its MIME type go to whatever app claims them,
        // and if none does, IntentUtils.openUrl gets just the URL.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    Website636988.this.startActivity(viewIntent);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        String startPage = "";
        Intent intent = getIntent();
        if (intent != null)
            startPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");

        if (startPage != null && !startPage.equals(""))
            webView.loadUrl("file:///android_asset/" + "Website636988" + startPage);
        else if (savedInstanceState != null)
            webView.restoreState(savedInstanceState);
        else
            webView.loadUrl(getString(R.string.Website636988_webview_content));
    }

    /**
     * Null check is needed because onRenderProcessGone can destroy the WebView and clear the
     * field.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null)
            webView.saveState(outState);
    }

    /**
     * Request code 1 matches both requestPermissions calls in ChromeWebClient. An empty result
     * array, as when the request is interrupted, counts as a denial. The callback gets retain
     * false, so the WebView asks again on the next prompt. The pending fields are cleared
     * afterwards so one prompt is answered only once.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
            boolean granted = true;
            if (grantResults.length > 0) {
                for (int result : grantResults) {
                    if (PackageManager.PERMISSION_GRANTED != result) {
                        granted = false;
                        break;
                    }
                }
            } else {
                granted = false;
            }
            pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Does nothing before onCreateOptionsMenu has found the refresh item, which is why
     * onCreateOptionsMenu checks loading again itself.
     */
    final protected void showRefreshAction() {
        if (refreshItem != null)
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
    }

    /**
     * Back steps through WebView history first and leaves the activity only when there is nothing
     * left to go back to.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        if (loading)
            showRefreshAction();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Reloads lastUrl rather than calling reload, because after an error the WebView shows
     * about:blank and reload would only reload that blank page; reload is used only when no page
     * has started yet.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    if (lastUrl != null)
                        webView.loadUrl(lastUrl);
                    else
                        webView.reload();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The WebView's own onPause goes through reflection, so a missing method or a destroyed
     * WebView is skipped quietly; resumed is cleared so no retry dialog appears while paused.
     */
    public void onPause() {
        super.onPause();
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Mirrors onPause: resumes the WebView and cookie syncing, then marks the activity as in the
     * foreground for showRetryDialog.
     */
    public void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
    }

    /**
     * Answers a page's location prompt in one of four ways: deny when geolocationEnabled is false,
     * allow when both permissions are held, show a rationale dialog first, or ask for the
     * permissions directly. The last two park the callback, and the answer arrives in
     * onRequestPermissionsResult or in the dialog listeners.
     */
    final class ChromeWebClient extends WebChromeClient {
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Website636988.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        android.support.v4.content.ContextCompat.checkSelfPermission(Website636988.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    // Stored before any dialog or request, because both the dialog listeners and
                    // onRequestPermissionsResult read these fields rather than the local
                    // parameters.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website636988.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Website636988.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // OK leads to the system permission request; Cancel or
                                        // dismissing the dialog denies the page right away without
                                        // asking the system.
                                        ActivityCompat.requestPermissions(Website636988.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };
                        new android.support.v7.app.AlertDialog.Builder(Website636988.this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, listener)
                                .setNegativeButton(android.R.string.cancel, listener)
                                .setOnCancelListener(cancelListener)
                                .create().show();
                    } else {
                        ActivityCompat.requestPermissions(Website636988.this, locationPermissions, 1);
                    }
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }

        /**
         * Grants a new quota of twice the estimated size, so an estimate of 3 MB leads to a quota
         * of 6 MB, whatever the current quota was.
         */
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
                                            long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(estimatedSize * 2); // just double the quota
        }
    }

    final class PageWebViewClient extends WebViewClient {
        /**
         * Holds the last URL that handleUrl either sent to another app or let the WebView load, so
         * the about:blank branch can replay it.
         */
        String lastOpenedUrl = "";

        /**
         * Detaches and destroys the crashed WebView and nulls the field, which is why the other
         * methods check webView for null; returning true reports the crash as handled so the app
         * process is not ended with it.
         */
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        /**
         * Acts only when the failure is for lastUrl, so errors for other URLs are ignored. It
         * loads about:blank to hide the error page; onPageStarted does not store about:blank, so
         * Retry still reloads the failed URL, and onPageFinished clears history so Back does not
         * land on the blank page.
         */
        private void showRetryDialog(final WebView view, String lastFailedUrl) {
            if (lastUrl != null && lastUrl.equals(lastFailedUrl)) { // Only display message if relevant to most recent user action
                view.loadUrl("about:blank");
                if (resumed && !isFinishing()) { // Only show while the activity is in the foreground
                    android.support.v7.app.AlertDialog.Builder adb = new android.support.v7.app.AlertDialog.Builder(Website636988.this);
                    adb.setTitle("No Internet connection");
                    adb.setMessage("Please check your connection and try again.");
                    adb.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (lastUrl != null)
                                view.loadUrl(lastUrl);
                        }
                    });
                    adb.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                    adb.create().show();
                }
            }
        }

        /**
         * Expands the refresh item for every page start, blank pages included, while keeping
         * lastUrl pointing at the last real page.
         */
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!url.equals("about:blank")) // following invocation of "about:blank" for intent handling
                lastUrl = url;
            loading = true;
            showRefreshAction();
        }

        /**
         * Flushes cookies after each page so they survive the process being stopped.
         */
        public void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null)
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            CookieSyncManager.getInstance().sync(); // Flush to device
            if (url.equals("about:blank"))
                view.clearHistory();
        }

        /**
         * Both error callbacks feed showRetryDialog, and its lastUrl check keeps failures of other
         * resources from raising the dialog.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showRetryDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError e) {
            e.getErrorCode();
            showRetryDialog(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * A null or empty URL is consumed and nothing loads; lastOpenedUrl takes that value too,
         * empty or null.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null || url.equals("")) {
                lastOpenedUrl = url;
                return true;
            }

            Uri uri = Uri.parse(url);
            return handleUrl(view, uri);
        }

        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }

        /**
         * Returns false and shows errorStringId when no app accepts the intent, with zero meaning
         * no message; handleUrl ignores the result and always reports the URL as handled.
         */
        private boolean launchIntent(String intentId, Uri uri, int errorStringId) {
            lastOpenedUrl = uri.toString();
            try {
                Intent intent = new Intent(intentId, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorStringId != 0)
                    Toast.makeText(getApplicationContext(), errorStringId, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        private boolean launchSchemeIntent(Uri uri, String scheme) {
            lastOpenedUrl = uri.toString();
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
         * Returning true stops the WebView from loading the URL, and returning false lets it load.
         * The checks run in a fixed order: app links, then fixed schemes, then either the external
         * branch or the in-WebView branch, so reordering them changes which handler gets a tel or
         * sms link.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String urlScheme = uri.getScheme();
            String urlString = uri.toString();

            // if Custom URI handling applies
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website636988.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastOpenedUrl = uri.toString();
                return true;
            }

            if ("tel".equals(urlScheme)) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                launchIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!externalHandling && ("sms".equals(urlScheme) || "smsto".equals(urlScheme))) {
                // With externalHandling on, sms and smsto links skip this branch and reach the
                // external handler further down.
                launchSchemeIntent(UriConverter.convert(uri, 5432), urlScheme);
                return true;
            } else if ("mailto".equals(urlScheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(urlScheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(urlScheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(urlScheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }

            // URLs that shouldLoadInWebView accepts stay in the WebView; the rest are rewritten
            // and opened outside. If anything throws, the toast names the original URL when it
            // should load in the WebView, otherwise the rewritten URL if the rewrite succeeded,
            // else the original.
            if (externalHandling) {
                Uri rewrittenUri = null;
                String newStringUri = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) { // If delegating to external handler not allowed
                        lastOpenedUrl = urlString;
                        return false;
                    }
                    rewrittenUri = UriConverter.toExternalUri(uri);
                    newStringUri = rewrittenUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), newStringUri);
                    }
                    catch (android.content.ActivityNotFoundException anf) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastOpenedUrl = newStringUri;
                    return true;
                } catch (Exception e) {
                    // fall through to the failure message below
                }
                if (UrlUtils.shouldLoadInWebView(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    lastOpenedUrl = urlString;
                } else {
                    if (rewrittenUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(rewrittenUri)), Toast.LENGTH_SHORT).show();
                        lastOpenedUrl = newStringUri;
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                        lastOpenedUrl = urlString;
                    }
                }
                return true;
            } else {
                // Only this exact asset URL is let through unchanged, before the about:blank check
                // and before lastOpenedUrl is updated.
                if ("file:///android_asset/webkit/".equals(urlString)) {
                    return false; // Let the WebView load its internal webkit asset page
                }

                // Check embedded hack to launch intent stored in an about:blank url
                if ("about:blank".equalsIgnoreCase(urlString)) {
                    Uri uri2 = Uri.parse(lastOpenedUrl);
                    String scheme2;
                    boolean handled2 = false;
                    if (uri2 != null && (scheme2 = uri2.getScheme()) != null) {
                        if ("mivorio".equals(scheme2) || "tel".equals(scheme2) || "mailto".equals(scheme2) || "geo".equals(scheme2) ||
                                "market".equals(scheme2) || "vnd.youtube".equals(scheme2) || "sms".equals(scheme2) || "smsto".equals(scheme2)) {
                            handled2 = true;
                        }
                    }
                    if (handled2)
                        handleUrl(view, uri2);
                    else {
                        view.loadUrl(lastOpenedUrl);
                    }
                    return true;
                }
                // Any other URL is recorded and left for the WebView to load normally.
                lastOpenedUrl = urlString;
                return false;
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }
    }

    /**
     * Looks up a public no-argument WebView method by name and calls it on the current view. A
     * missing method, a failed call or a WebView already destroyed after a render crash all end
     * with nothing done.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (NoSuchMethodException e) {
                // method not available on this WebView; ignore
            } catch (IllegalAccessException e) {
                // ignore
            } catch (InvocationTargetException e) {
                // ignore
            }
        }
    }
}
