/*
 * Hosts one WebView screen on the app's activity base. It loads a bundled asset page named by an
 * intent extra, a saved session, or a default URL from resources. PageClient sends each navigation
 * through handleUrl, which passes the special schemes it checks (dial, SMS, mail, map, market,
 * video) to other apps as intents and lets ordinary URLs load in place. It tracks currentUrl and
 * lastUrl so that refresh, retry and about:blank replays know where to go. ChromeClient answers
 * page geolocation prompts through runtime permission requests, holding the WebView callback until
 * onRequestPermissionsResult answers it.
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

public class Website636973 extends MivorioActivity {
    //region Constants / Fields
    private static final String[] LOCATION_PERMISSIONS = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };

    /**
     * Cache Parent Checker.
     */
    private static final ParentChecker parentChecker = new ParentChecker();

    int defaultIndex = -1;

    private int lastIndex = -1;

    /**
     * Set true in onPageStarted and false in onPageFinished; onCreateOptionsMenu reads it so that
     * a menu built in the middle of a load still shows the refresh item expanded.
     */
    private boolean loading = false;
    /**
     * Null until onCreateOptionsMenu runs, which can be after the first page has started, so every
     * use checks for null first.
     */
    MenuItem refreshItem;
    /**
     * Assigned in onCreate and set back to null by onRenderProcessGone, which is why state saving,
     * the back key, refresh and invokeWebViewMethod all check it for null.
     */
    WebView webView;

    /**
     * When true, handleUrl sends URLs that UrlUtils does not keep in the WebView to outside apps,
     * and SMS links skip the launchIntentForUri branch.
     */
    private boolean externalMode = false;
    /**
     * Controls both the WebView geolocation setting in onCreate and every grant in ChromeClient;
     * while false, each page prompt is denied at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * One switch drives built-in zoom, zoom support, overview mode and wide viewport together, so
     * these four settings stay consistent.
     */
    private boolean zoomEnabled = true;

    /**
     * The last URL seen in onPageStarted other than about:blank. Refresh reloads it, and
     * showRetryDialog acts only when the failing URL equals it.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; the retry dialog is shown only while it is true.
     */
    private boolean resumed;
    /**
     * Together with pendingGeoOrigin, holds a geolocation prompt that is waiting for the runtime
     * permission answer; onRequestPermissionsResult answers it and then clears both fields.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;
    //endregion

    @Override
    protected boolean isParentReachable()
    {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Website636973_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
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
    protected String getActivityTypeForAnalytics()
    {
        return "Website";
    }

    @Override
    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setToolbarTitle(R.string.Website636973_activity_title);

        // The sync manager must be created here because onPause, onResume and onPageFinished call
        // CookieSyncManager.getInstance().
        CookieSyncManager.createInstance(this);

        webView = findViewById(R.id.webView1);

        webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // Web SQL databases go under the app's private data directory, built from the package
        // name.
        String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath);
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookies only exist from API 21, so they are set only
        // on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom still follows zoomEnabled; only the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);

        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are not saved by the WebView; the URL and MIME type go to whatever app views
        // them, and IntentUtils.openUrl is the fallback when no app matches that pair.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        String webPage = "";
        Intent startingIntent = getIntent();
        if (startingIntent != null) {
            webPage = startingIntent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        if (webPage != null && !webPage.equals("")) {
            String url = "file:///android_asset/Website636973" + webPage;
            webView.loadUrl(url);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Website636973_webview_content));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The WebView can already be destroyed after a renderer crash, so state is saved only
        // while it exists.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 1 is the code that ChromeClient uses. The prompt is granted only if every
            // result is PERMISSION_GRANTED; an empty result array, as from an interrupted request,
            // denies it. Returning early keeps super from handling a request this class answered.
            case 1: {
                if (pendingGeoCallback != null && pendingGeoOrigin != null) {
                    if (grantResults.length > 0) {
                        boolean granted = true;
                        for (int result : grantResults) {
                            if (result != PackageManager.PERMISSION_GRANTED) {
                                granted = false;
                                break;
                            }
                        }

                        pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
                        pendingGeoCallback = null;
                        pendingGeoOrigin = null;
                    } else {
                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                        pendingGeoCallback = null;
                        pendingGeoOrigin = null;
                    }
                    return;
                }
                // With no held prompt, the result is passed to the base activity, in case the base
                // class asked for permissions under the same code.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The expanded action view of the refresh item acts as the loading indicator; onPageFinished
     * collapses it again.
     */
    protected final void updateRefreshItem() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back first walks the WebView's history and only closes the activity once there is no
        // earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.webview_options_menu, menu);

        refreshItem = menu.findItem(R.id.refresh);
        // onPageStarted may have run before the menu existed, when updateRefreshItem had nothing
        // to expand, so the indicator is caught up here.
        if (loading) {
            updateRefreshItem();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh: {
                if (webView != null) {
                    // Loading currentUrl instead of calling reload fetches the failed page again
                    // after showRetryDialog replaced it with about:blank; reload is used only when
                    // no page has started yet.
                    if (currentUrl != null) {
                        webView.loadUrl(currentUrl);
                    } else {
                        webView.reload();
                    }
                }
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the WebView's own processing along with the activity; onResume undoes this.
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
     * Finds a public no-argument WebView method by name and calls it on webView. A missing method,
     * an access failure or an exception thrown inside the method are all swallowed, so the
     * lifecycle callbacks that use it carry on.
     */
    private void invokeWebViewMethod(String methodName)
    {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException | IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
                return;
            }
        }
    }

    final class ChromeClient extends WebChromeClient
    {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                                            long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the size the page estimates, for example a 5 MB estimate gets a 10 MB
            // quota.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // If both permissions are already held, the origin is granted at once. Otherwise the
            // prompt is held and the permissions are requested, directly or after a rationale
            // dialog when the system says one should be shown. The final false passed to invoke
            // means the WebView does not remember the grant, so the origin is asked again next
            // time.
            if (geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Website636973.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Website636973.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                    return;
                } else {
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;

                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Website636973.this, Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(Website636973.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        ActivityCompat.requestPermissions(Website636973.this, LOCATION_PERMISSIONS, 1);
                        return;
                    } else {
                        String message = getString(R.string.location_permission_request);

                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    // OK goes on to the system permission request; its answer
                                    // comes back through onRequestPermissionsResult.
                                    case DialogInterface.BUTTON_POSITIVE: {
                                        ActivityCompat.requestPermissions(Website636973.this, LOCATION_PERMISSIONS, 1);
                                        break;
                                    }
                                    case DialogInterface.BUTTON_NEGATIVE: {
                                        // Cancel denies the held prompt.
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                    }
                                }
                            }
                        };

                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                // Dismissing the dialog without a button, for example with back,
                                // also denies the held prompt.
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(Website636973.this);
                        builder.setMessage(message)
                                .setPositiveButton(android.R.string.ok, listener)
                                .setNegativeButton(android.R.string.cancel, listener)
                                .setOnCancelListener(cancelListener)
                                .create().show();

                        return;
                    }
                }
            }

            // Reached only when geolocation is turned off.
            callback.invoke(origin, false, false);
        }
    }

    final class PageClient extends WebViewClient
    {
        String lastUrl = "";

        @Override
        @TargetApi(Build.VERSION_CODES.O)
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Detaches and destroys the WebView whose renderer died and clears the field.
            // Returning true tells the system the app has handled the crash, so the app process is
            // not killed.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void showRetryDialog(final WebView view, String failingUrl)
        {
            // Only a failure of the main page (the URL equal to currentUrl) is handled;
            // subresource failures are ignored. The error page is replaced by about:blank, and the
            // dialog is shown only while the activity is resumed and not finishing. Retry loads
            // currentUrl again.
            if (currentUrl != null && currentUrl.equals(failingUrl))
            {
                view.loadUrl("about:blank");
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website636973.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null)
                            {
                                view.loadUrl(currentUrl);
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

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so that currentUrl keeps the URL that failed, which retry and
            // refresh load again.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            loading = true;
            updateRefreshItem();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }

            // Writes cookies to storage after each page, alongside the start and stop sync calls
            // in onResume and onPause.
            CookieSyncManager.getInstance().sync();

            // Clears the history once the blank placeholder finishes loading, so the back key
            // cannot return to it.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError (WebView view, int errorCode, String description, String failingUrl) {
            // Before API 23 this is the error callback; both error callbacks call showRetryDialog
            // with the failing URL.
            showRetryDialog(view, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError (WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            showRetryDialog(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest (WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is swallowed: returning true stops the WebView from loading
            // anything.
            if (url == null || url.equals("")) {
                // Some empty string.  Do nothing.
                lastUrl = url;
                return true;
            }

            Uri uri = Uri.parse(url);
            return handleUrl(view, uri);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The newer callback passes the request's Uri straight to handleUrl, so both callbacks
            // share one routing path.
            return handleUrl(view, request.getUrl());
        }

        /**
         * Records the URI in lastUrl before trying. Any failure to start an activity shows the
         * given message, unless it is 0, and returns false; the callers in handleUrl return true
         * either way.
         */
        private boolean launchIntent(String action, Uri uri, int errorMessage)
        {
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
         * Builds the intent with IntentUtils.createIntent from the URI and its scheme; on any
         * failure it shows the no-app message and returns false.
         */
        private boolean launchIntentForUri(Uri uri, String scheme)
        {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }

            return true;
        }

        /**
         * Returns true when the WebView must not load the URI itself and false when it should.
         * Checks run in order: app links, then tel, sms or smsto (only when not in external mode),
         * mailto, geo, market and vnd.youtube. Each of these is converted by UriConverter and sent
         * out as an intent, and true is returned even when no app could open it.
         */
        private boolean handleUrl(WebView view, Uri uri)
        {
            String scheme = uri.getScheme();
            String urlString = uri.toString();

            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website636973.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }
            if ("tel".equals(scheme)) {
                // The URI is first turned into a dial URI, and ACTION_DIAL opens the dialer with
                // the number filled in but does not place the call.
                launchIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }

            if (!externalMode && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchIntentForUri(UriConverter.convert(uri, 5432), scheme);
                return true;
            }
            if ("mailto".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }

            // In external mode, URLs that UrlUtils says belong in the WebView load in place.
            // Others are converted and opened outside, with a toast when no app can open them. Any
            // other exception falls through to the toast logic below, which names the original
            // URL, the converted URI if conversion worked, or the original as a last resort. That
            // path always returns true.
            if (externalMode) {
                String externalUrlString = null;
                Uri externalUri = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = urlString;
                        return false;
                    }
                    externalUri = UriConverter.toExternalUri(uri);
                    externalUrlString = externalUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), externalUrlString);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = externalUrlString;
                    return true;
                } catch (Exception ignored) {}

                if (UrlUtils.shouldLoadInWebView(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    lastUrl = urlString;
                } else if (externalUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(externalUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = externalUrlString;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    lastUrl = urlString;
                }
                return true;
            }

            // This bundled asset URL always loads in the WebView.
            if ("file:///android_asset/webkit/".equals(urlString)) {
                return false;
            }
            // about:blank is never loaded through this path. lastUrl is parsed again: if its
            // scheme is one of the listed intent-style schemes, it is sent through handleUrl
            // again; otherwise it is loaded into the WebView again.
            if ("about:blank".equalsIgnoreCase(urlString)) {
                // Replay the last URL that was handled before the blank page
                uri = Uri.parse(lastUrl);
                if (uri != null) {
                    boolean isIntentLike = false;
                    scheme = uri.getScheme();
                    if (("mivorio".equals(scheme) ||
                            "tel".equals(scheme) ||
                            "mailto".equals(scheme) ||
                            "geo".equals(scheme) ||
                            "market".equals(scheme) ||
                            "vnd.youtube".equals(scheme) ||
                            "sms".equals(scheme) ||
                            "smsto".equals(scheme))) {
                        isIntentLike = true;
                    }

                    if (isIntentLike) {
                        handleUrl(view, uri);
                    } else {
                        view.loadUrl(lastUrl);
                    }
                } else {
                    view.loadUrl(lastUrl);
                }
            } else {
                // Any other URL is recorded as lastUrl and loads normally in the WebView.
                lastUrl = urlString;
                return false;
            }

            return true;
        }
    }
}
