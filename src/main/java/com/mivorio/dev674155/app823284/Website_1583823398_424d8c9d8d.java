/*
 * Hosts a WebView screen that loads a bundled asset page named by an intent extra, a saved WebView
 * state or a configured start URL, and routes link clicks by scheme either to other apps or back
 * into the WebView. AppWebViewClient keeps the last URL handled in lastUrl and the last real page
 * started in reloadUrl, so the refresh item, the retry dialog and the about:blank path in
 * handleUrl can all bring a page back. AppWebChromeClient parks a geolocation prompt in
 * pendingGeoCallback and pendingGeoOrigin until onRequestPermissionsResult answers it for request
 * code 1. The lifecycle callbacks pause and resume the WebView and cookie syncing together with
 * the activity.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.SuppressLint;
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

public class Website_1583823398_424d8c9d8d extends MivorioActivity
{
    /**
     * Shared by every instance of this activity; isParentReachable passes it this activity and the
     * key "material".
     */
    private static MivorioActivity.ParentChecker helper = new MivorioActivity.ParentChecker();

    /**
     * Both location permissions are requested together under request code 1, and
     * onRequestPermissionsResult grants geolocation only if every entry in the result is granted.
     */
    private static String[] locationPermissions = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    WebView webView;
    MenuItem refreshItem;
    int initialIndex = -1;
    /**
     * Last non-blank URL whose load started; refresh and the retry dialog load it again, and
     * handleLoadError compares against it to react only to a failing main page.
     */
    private String reloadUrl;
    private int initialState = -1;
    /**
     * True between onResume and onPause; the connection error dialog is built only while it is
     * true.
     */
    private boolean resumed;
    /**
     * When true, sms links skip launchUriIntent, and any link that matches no scheme branch goes
     * through the external-handling block in handleUrl instead of loading in the WebView.
     */
    private boolean useExternalHandling = false;
    /**
     * Set in onPageStarted and cleared in onPageFinished; onCreateOptionsMenu reads it because the
     * menu can be built after a load has already begun.
     */
    private boolean pageLoading = false;
    /**
     * Gates both the WebView geolocation setting in onCreate and the prompt handler, which denies
     * every origin while this is false.
     */
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;

    /**
     * Set together with pendingGeoOrigin when a permission request is sent, and cleared once
     * onRequestPermissionsResult has answered it.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    @Override
    protected boolean isParentReachable() { return helper.isReachable(this, "material"); }

    @Override
    public String[] getParentClassNamesArray() { return getResources().getStringArray(R.array.activity_000_classes); }

    @Override
    protected boolean isToolbarEnabled() { return true; }

    @Override
    protected boolean getHandleCustomWindowColor() { return false; }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1583823398_424d8c9d8d_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website_1583823398_424d8c9d8d_activity_title);

        // The sync manager must exist before onResume, onPause and onPageFinished call
        // CookieSyncManager.getInstance().
        CookieSyncManager.createInstance(this);

        webView = (WebView)findViewById(R.id.webView1);

        webView.setWebChromeClient(new AppWebChromeClient());

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new AppWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Web SQL databases go into the app's own databases directory, built from the package
        // name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Allow mixed content and enable third party cookies.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP sub-resources instead of
            // blocking all of them.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // Pinch zoom follows zoomEnabled while the on-screen zoom buttons stay hidden; overview
        // mode and a wide viewport make pages open zoomed out to fit the screen width.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are handed to any app that views the URL with its MIME type; when none exists,
        // IntentUtils.openUrl gets the URL instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Download in browser.
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        // A missing or empty extra means no asset page was requested; then a saved WebView state
        // takes priority over the start URL, so a recreated activity keeps its page and history.
        String screenUrl = "";
        Intent intent = getIntent();
        if (intent != null) {
            screenUrl = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if ((screenUrl == null) || screenUrl.equals("")) {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Website_1583823398_424d8c9d8d_webview_content));
            }
        } else {
            String url = "file:///android_asset/Website_1583823398_424d8c9d8d";
            url = url.concat(screenUrl);
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // The null check covers the case where onRenderProcessGone has already destroyed the
            // WebView; the saved state is read back by restoreState in onCreate.
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only a request-code-1 result with a parked prompt is handled here; Android delivers an
        // empty grantResults when a request is interrupted, and that counts as a denial below. For
        // example {GRANTED, DENIED} gives allow false.
        if ((requestCode == 1) && (pendingGeoCallback != null) && (pendingGeoOrigin != null)) {
            boolean allow = true;
            if (grantResults.length > 0) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allow = false;
                        break;
                    }
                }
            } else {
                // If permission cannot be obtained, disallow geolocation.
                allow = false;
            }

            // Passing false as the last argument means the answer is not remembered for this
            // origin, and clearing both fields stops a later result from answering the same prompt
            // twice.
            pendingGeoCallback.invoke(pendingGeoOrigin, allow, false);
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Shows the loading state on the refresh button.
     */
    protected final void updateRefreshItem() {
        // refreshItem is null until onCreateOptionsMenu runs, so calls from onPageStarted before
        // then do nothing.
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the WebView history first and leaves the activity only when there is
        // no page to go back to.
        if (((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && webView.canGoBack())) {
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
        // Kept so the page callbacks can expand and collapse the refresh item's loading view.
        refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading) {
            updateRefreshItem();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // reloadUrl is preferred because after a load error the WebView shows
                    // about:blank, and reload() would reload that blank page instead of the failed
                    // one.
                    if (reloadUrl != null) {
                        webView.loadUrl(reloadUrl);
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
        // Called by name through reflection; if the method cannot be found or called, nothing
        // happens.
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

    /**
     * Decides which link loads in the WebView, handles load errors by covering them with a blank
     * page, and keeps the refresh item's state in step with page loads.
     */
    final class AppWebViewClient extends WebViewClient {
        /**
         * Last URL passed through handleUrl or to another app; the about:blank branch of handleUrl
         * replays it.
         */
        String lastUrl = "";

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The crashed WebView is detached and destroyed and the field set to null, which every
            // other use of webView checks; the cast assumes it is still attached to a ViewGroup
            // parent.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }

            // Do not crash the app.
            return true;
        }

        private void handleLoadError(final WebView view, String failingUrl) {
            // Only a failure of the page whose load last started is handled, so errors from other
            // requests such as images on that page are ignored.
            if ((reloadUrl != null) && reloadUrl.equals(failingUrl)) {
                // Load an empty page to cover the error page from webView.
                view.loadUrl("about:blank");

                // Skipping the dialog while paused or finishing keeps it off a window that is
                // going away.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder adb = new AlertDialog.Builder(Website_1583823398_424d8c9d8d.this);
                    adb.setTitle("No Internet connection");
                    adb.setMessage("Please check your connection and try again.");
                    adb.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (reloadUrl != null) {
                                // Retry loads the failed page again; if it fails again, the same
                                // path shows this dialog once more.
                                view.loadUrl(reloadUrl);
                            }
                        }
                    });
                    adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    adb.create().show();
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Both error callbacks end in handleLoadError with the failing URL.
            handleLoadError(view, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError (WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The blank cover page must not replace reloadUrl, or refresh and Retry would reload
            // the blank page.
            if (!url.equals("about:blank")) {
                // If the page loading could not be completed for some reason and
                // "about:blank" is loaded at this point, don't touch reloadUrl
                reloadUrl = url;
            }

            pageLoading = true;
            updateRefreshItem();
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            pageLoading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }

            // Cookies are written to storage after every finished page, not only when the activity
            // pauses.
            CookieSyncManager.getInstance().sync();

            // Clearing history once the blank cover page finishes leaves canGoBack false, so the
            // back key leaves the activity instead of stepping back through earlier pages.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed: it is recorded in lastUrl and the WebView does not
            // load it.
            if (url != null && !url.equals("")) {
                return handleUrl(view, Uri.parse(url));
            }

            lastUrl = url;
            return true;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both overloads route through handleUrl, so link routing is the same on every API
            // level.
            return handleUrl(view, request.getUrl());
        }

        /**
         * Records the URI before launching so the about:blank path can replay it; any exception
         * while starting the activity shows the given message, unless msgId is 0, and returns
         * false.
         */
        private boolean launchIntentWithFallback(String action, Uri uri, int msgId) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (msgId != 0) {
                    Toast.makeText(getApplicationContext(), msgId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Same as launchIntentWithFallback, but the intent comes from IntentUtils.createIntent for
         * the given scheme and the failure message is fixed.
         */
        private boolean launchUriIntent(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            }
            catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns false to let the WebView load the link itself and true when the link was
         * consumed. App links are checked first, then fixed schemes, then external handling, then
         * the webkit asset path and about:blank; any other link loads in the WebView.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();

            if (UrlUtils.isAppLink(uri)) {
                // A failed open only shows a message; the link is still consumed and never loads
                // in the WebView.
                if (!IntentUtils.openUri(Website_1583823398_424d8c9d8d.this, uri)) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT)
                            .show();
                }
                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                launchIntentWithFallback(Intent.ACTION_DIAL,
                        UriConverter.convert(UrlUtils.toDialUri(uri), 5432),
                        R.string.dialer_not_available);
                return true;
            } else if (!useExternalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchUriIntent(UriConverter.convert(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW,
                        UriConverter.convert(uri, 5418),
                        R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW,
                        UriConverter.convert(uri, 5418),
                        R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW,
                        UriConverter.convert(uri, 5432),
                        R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW,
                        UriConverter.convert(uri, 5383),
                        R.string.no_app_found_to_open_url);
                return true;
            } else if (useExternalHandling) {
                // Both finalUrl and finalUri stay null if the conversion throws, which is how the
                // messages below tell the failure cases apart.
                String finalUrl = null;

                Uri finalUri = null;
                try {
                    // Some links keep loading in the WebView even in external mode, for example
                    // when shouldLoadInWebView accepts them.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        // Some links are loaded in the WebView itself.
                        lastUrl = url;
                        return false;
                    }

                    finalUri = UriConverter.toExternalUri(uri);
                    finalUrl = finalUri.toString();

                    // Route the converted URL to an app that can open it.
                    try {
                        IntentUtils.openUrl(view.getContext(), finalUrl);
                    } catch (android.content.ActivityNotFoundException e) {
                        // No app registered to handle this URL
                        Toast.makeText(getApplicationContext(),
                                R.string.no_app_found_to_open_url,
                                Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = finalUrl;
                    return true;
                } catch (Exception ex) {
                    // Fall back to the messages below.
                }

                // The message shows the URL that was being opened: the original for WebView links,
                // the converted one if conversion succeeded, and the original otherwise.
                if (UrlUtils.shouldLoadInWebView(uri)) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))),
                            Toast.LENGTH_SHORT).show();
                    lastUrl = url;
                } else if (finalUri != null) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(finalUri)),
                            Toast.LENGTH_SHORT).show();
                    lastUrl = finalUrl;
                } else {
                    // Failed to open URL.
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
                            Toast.LENGTH_SHORT).show();
                    lastUrl = url;
                }

                return true;
            }

            // This asset path is always left to the WebView.
            if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }

            // Example: a tel link sets lastUrl to the tel URI; if the page then navigates to
            // about:blank, the dialer is launched again instead of the blank page loading.
            if ("about:blank".equalsIgnoreCase(url)) {
                // Route the last URL to its handler if it has a known scheme, otherwise load it again.
                Uri lastUri = Uri.parse(lastUrl);
                String lastScheme = (lastUri == null) ? "" : lastUri.getScheme();
                boolean isSchemeValid =
                        "mivorio".equals(lastScheme) ||
                                "tel".equals(lastScheme) ||
                                "mailto".equals(lastScheme) ||
                                "geo".equals(lastScheme) ||
                                "market".equals(lastScheme) ||
                                "vnd.youtube".equals(lastScheme) ||
                                "sms".equals(lastScheme) ||
                                "smsto".equals(lastScheme);

                // The listed schemes are replayed through handleUrl; any other last URL is loaded
                // again in the WebView, and true stops the blank page itself from loading.
                if (isSchemeValid) {
                    handleUrl(view, lastUri);
                } else {
                    view.loadUrl(lastUrl);
                }
            } else {
                // A plain link is recorded so a later about:blank can reload it, then left to the
                // WebView.
                lastUrl = url;
                return false;
            }

            return true;
        }
    }

    /**
     * Looks up a public no-argument WebView method by name and calls it on webView; a null
     * webView, a missing method or a failing call all leave it a no-op.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                Method m = WebView.class.getMethod(methodName);
                m.invoke(webView);
            } catch (NoSuchMethodException e) {
                // Do nothing.
            } catch (IllegalAccessException e) {
                // Do nothing.
            } catch (InvocationTargetException e) {
                // Do nothing.
            }
        }
    }

    /**
     * Grows storage quotas and answers page geolocation prompts, asking for runtime location
     * permission when needed.
     */
    final class AppWebChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Each time the quota is exceeded it is set to twice the page's estimate, so an
            // estimate of 5 MB gives a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }

            // Both the fine and the coarse permission must already be granted to answer at once.
            if ((ContextCompat.checkSelfPermission(Website_1583823398_424d8c9d8d.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                    (ContextCompat.checkSelfPermission(Website_1583823398_424d8c9d8d.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                // Permission already exists.
                callback.invoke(origin, true, false);
                return;
            }

            // Keep the request until the permission result arrives.
            pendingGeoCallback = callback;
            // The prompt is parked here because the answer arrives later, in
            // onRequestPermissionsResult or in the dialog listeners below.
            pendingGeoOrigin = origin;
            // A rationale is shown if either permission was denied before.
            if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1583823398_424d8c9d8d.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(Website_1583823398_424d8c9d8d.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // Explain to the user why we need to access their location.
                String message = getString(R.string.location_permission_request);
                DialogInterface.OnClickListener Listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK starts the same permission request as the else branch; Cancel denies
                        // the parked prompt at once.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Website_1583823398_424d8c9d8d.this,
                                        locationPermissions, 1);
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
                        // Dismissing the dialog without pressing a button denies the prompt just
                        // as Cancel does.
                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                    }
                };

                new AlertDialog.Builder(Website_1583823398_424d8c9d8d.this)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, Listener)
                        .setNegativeButton(android.R.string.cancel, Listener)
                        .setOnCancelListener(cancelListener)
                        .create()
                        .show();
            } else {
                // No explanation needed; request the permissions.
                ActivityCompat.requestPermissions(Website_1583823398_424d8c9d8d.this,
                        locationPermissions, 1);
            }
        }
    }
}
