/*
 * Hosts a WebView that opens either a bundled asset page named by an intent extra, its saved
 * state, or a default URL from a string resource. AppWebViewClient records the last main-page URL
 * in reloadUrl, which drives the refresh menu item, the retry dialog shown after a load error, and
 * the choice of which errors to react to. It also sends special schemes such as tel, mailto, geo
 * and market to other apps through intents. AppWebChromeClient answers geolocation prompts,
 * keeping the callback and origin in fields until onRequestPermissionsResult with request code 1
 * resolves them. Lifecycle callbacks pause and resume the WebView through reflection and start or
 * stop cookie sync, and the resumed flag decides whether the error dialog may be shown.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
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

public class Website_1591939770_03cc529d08 extends MivorioActivity {
    WebView webView;
    /**
     * Last URL whose load started, other than about:blank; used by the refresh item, the Retry
     * button and handleLoadError to tell main-page failures apart.
     */
    private String reloadUrl;
    /**
     * True between onResume and onPause; handleLoadError shows its dialog only while this is set.
     */
    private boolean resumed;
    int pendingErrorCode = -1;
    /**
     * Both location permissions are always requested together with request code 1, and
     * onRequestPermissionsResult allows the prompt only if every one of them was granted.
     */
    private static String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    MenuItem refreshMenuItem;
    private int pendingState = -1;
    /**
     * When false, sms and smsto links go through launchIntentForScheme and plain web URLs reach
     * the final branch of handleUrl; when true, they go through the UriConverter and IntentUtils
     * branch instead.
     */
    private boolean externalHandling = false;
    private boolean loading = false;
    /**
     * Controls both the WebView setting in onCreate and the prompt handling in AppWebChromeClient;
     * while false, every geolocation prompt is denied.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives built-in zoom, zoom support, overview mode and wide viewport together, so
     * they are always switched on or off as a set.
     */
    private boolean zoomEnabled = true;
    private static ParentChecker helper = new ParentChecker();
    /**
     * Set together with pendingGeoOrigin only when a permission request or rationale dialog is
     * started, and cleared once onRequestPermissionsResult answers it.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    @Override
    protected boolean isParentReachable() {
        return (helper.isReachable(this, "material"));
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1591939770_03cc529d08_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website_1591939770_03cc529d08_activity_title);
        // The CookieSyncManager singleton must be created here before getInstance is called in
        // onPageFinished, onPause and onResume.
        CookieSyncManager.createInstance(this);
        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new AppWebChromeClient());
        // Geolocation is turned on in the WebView only when the activity flag allows it; the
        // chrome client checks the same flag again when a page asks.
        if (this.geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new AppWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Web databases are kept in the app's private databases directory, built from the package
        // name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance();
        CookieManager.setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookies are API 21 settings, so they are applied only
        // on those versions.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        //noinspection deprecation
        webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        // Pinch zoom stays available when zoomEnabled is set, but the on-screen zoom buttons are
        // always hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(this.zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        webView.getSettings().setUseWideViewPort(this.zoomEnabled);

        // Downloads are never saved by the WebView; the URL and its MIME type are handed to
        // another app with ACTION_VIEW.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {

                // If no app matches the URL and type together, the catch falls back to
                // IntentUtils.openUrl with the URL alone.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    Website_1591939770_03cc529d08.this.startActivity(i);
                } catch (android.content.ActivityNotFoundException ex) {
                    // No app for this type - try opening the URL itself
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        // Start page choice: an asset page from the intent extra if it passes the path check, else
        // the saved WebView state, else the default URL resource.
        String navigationUrl = "";
        Intent intent = this.getIntent();
        if (intent != null) {
            navigationUrl = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        String assetUrl = null;
        if (navigationUrl != null && !navigationUrl.equals("")) {
            assetUrl = "file:///android_asset/Website_1591939770_03cc529d08" + navigationUrl;
            // An extra that steps out of the folder through ".." is dropped and the activity loads
            // the saved state or default page instead.
            if (!isWithinAssetFolder(assetUrl)) {
                assetUrl = null;
            }
        }
        if (assetUrl != null) {
            webView.loadUrl(assetUrl);
        } else {
            // Saved state is used only when no valid asset extra is present, so an asset extra
            // wins even when the activity is recreated.
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Website_1591939770_03cc529d08_webview_content));
            }
        }
    }

    /**
     * Rejects any URL whose decoded path contains a ".." part; backslashes are turned into slashes
     * and parts are trimmed first, so "/a/..\b", "/a/%2E%2E/b" and "/a/ .. /b" all return false,
     * while "/a/.../b" passes.
     */
    private static boolean isWithinAssetFolder(String url) {
        Uri uri = Uri.parse(url);
        for (String segment : uri.getPathSegments()) {
            for (String part : segment.replace('\\', '/').split("/")) {
                if (part.trim().equals("..")) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView may already be null after onRenderProcessGone, in which case no state is
        // saved.
        if (this.webView != null) {
            this.webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a pending prompt is handled here; any other result, or a late
        // one after the prompt was answered, goes to the superclass.
        if (requestCode == 1 && this.pendingGeoCallback != null && this.pendingGeoOrigin != null) {
            // Allow only if every requested permission was granted
            boolean allow = false;
            // An empty result array, as when the request is interrupted, leaves allow false and
            // denies the page.
            if (grantResults.length > 0) {
                allow = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allow = false;
                        break;
                    }
                }
            }
            // The last argument false means the decision is not remembered by the WebView, so the
            // page's next request prompts again.
            this.pendingGeoCallback.invoke(this.pendingGeoOrigin, allow, false);
            // Clearing both fields ensures a later result with code 1 falls through to the
            // superclass instead of reusing a spent callback.
            this.pendingGeoCallback = null;
            this.pendingGeoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    final class AppWebViewClient extends WebViewClient {
        /**
         * Last URL passed through handleUrl or its helpers; when the WebView asks to open
         * about:blank, handleUrl replays this URL instead.
         */
        String currentUrl = "";

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // After the renderer dies the WebView cannot be reused, so it is removed from its
            // parent and destroyed, and the field is nulled; every later use in the activity
            // checks for null. Returning true reports the crash as handled.
            if (Website_1591939770_03cc529d08.this.webView != null) {
                ((ViewGroup) Website_1591939770_03cc529d08.this.webView.getParent()).removeView(Website_1591939770_03cc529d08.this.webView);
                Website_1591939770_03cc529d08.this.webView.destroy();
                Website_1591939770_03cc529d08.this.webView = null;
            }
            return true;
        }

        private void handleLoadError(WebView view, String failingUrl) {
            // Only a failure of the URL saved by onPageStarted counts; errors for any other URL
            // are ignored here.
            if (reloadUrl != null && reloadUrl.equals(failingUrl)) {
                // Load this URL first, so the failing URL is "popped" from page history
                view.loadUrl("about:blank");

                // No dialog is built while the activity is paused or finishing; the blank page is
                // still loaded either way.
                if (Website_1591939770_03cc529d08.this.resumed && !Website_1591939770_03cc529d08.this.isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1591939770_03cc529d08.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (reloadUrl != null) {
                                // reloadUrl still holds the failed URL here, because onPageStarted
                                // skips about:blank and so the blank page never overwrites it.
                                view.loadUrl(reloadUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        @Override
        public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
            // about:blank is skipped so the blank page loaded after an error never replaces the
            // URL used for refresh and retry.
            if (!url.equals("about:blank")) {
                reloadUrl = url;
            }
            // The loading flag lets onCreateOptionsMenu start the animation if the menu is created
            // after the load already began.
            loading = true;
            startRefreshAnimation();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            loading = false;

            if (refreshMenuItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshMenuItem);
            }

            // Cookies are flushed to storage after every finished page.
            CookieSyncManager.getInstance().sync();

            // Clearing the back/forward list when the blank error page finishes means onKeyDown
            // finds no history and the back key leaves the activity through the superclass.
            if (url.equals("about:blank")) {
                // Clear this from history
                view.clearHistory();
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Both error overloads pass only the failing URL to handleLoadError; the error code is
            // not used in deciding what to do.
            handleLoadError(view, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public final void onLoadResource(WebView webView, String url) {

        }

        @Override
        @SuppressWarnings({"deprecation", "RedundantSuppression"})
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is blocked, since returning true stops the WebView from loading
            // it, and it is still recorded as currentUrl.
            if (url != null && !url.equals("")) {
                return handleUrl(view, Uri.parse(url));
            } else {
                currentUrl = url;
                return true;
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload sends its URI straight to handleUrl without the empty-URL
            // check of the string overload.
            Uri uri = request.getUrl();
            return handleUrl(view, uri);
        }

        /**
         * Records the URI as currentUrl before launching, shows errMsg as a toast if starting the
         * activity throws (nothing when errMsg is 0), and returns whether an activity was started;
         * the callers in handleUrl ignore that result.
         */
        private boolean launchIntentForUri(String action, Uri uri, final int errMsg) {
            currentUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                Website_1591939770_03cc529d08.this.startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errMsg != 0) {
                    Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

        /**
         * Same pattern as launchIntentForUri, but the intent comes from IntentUtils.createIntent
         * for the given scheme and the failure toast is fixed.
         */
        private boolean launchIntentForScheme(Uri uri, String scheme) {
            currentUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                Website_1591939770_03cc529d08.this.startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Returns true when the link was consumed here and false when the WebView should load it
         * itself; checks run in order: app links, then the fixed schemes, then the
         * externalHandling branch, then the default branch.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String urlString = uri.toString();
            // An mivorio URI is always consumed, even when opening it fails. In that case only a
            // toast is shown.
            if (UrlUtils.isAppLink(uri)) {
                boolean result = IntentUtils.openUri(Website_1591939770_03cc529d08.this, uri);
                if (!result) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                currentUrl = uri.toString();
                return true;
            }
            if ("tel".equals(scheme)) {
                // Dial intents open the dialer with the number filled in and do not place the
                // call; a missing dialer only shows a toast.
                uri = UriConverter.convert(UrlUtils.toDialUri(uri), 5432);
                launchIntentForUri(Intent.ACTION_DIAL, uri, R.string.dialer_not_available);
                return true;
            } else if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                uri = UriConverter.convert(uri, 5432);
                launchIntentForScheme(uri, scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                uri = UriConverter.convert(uri, 5418);
                launchIntentForUri(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                uri = UriConverter.convert(uri, 5418);
                launchIntentForUri(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                uri = UriConverter.convert(uri, 5432);
                launchIntentForUri(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                uri = UriConverter.convert(uri, 5383);
                launchIntentForUri(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
                return true;
            } else if (externalHandling) {
                Uri newUri = null;
                String newUrl = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        // Load URL in the webview
                        currentUrl = urlString;
                        return false;
                    }
                    newUri = UriConverter.toExternalUri(uri);
                    newUrl = newUri.toString();

                    try {
                        // Try to open URL with an app
                        IntentUtils.openUrl(view.getContext(), newUrl);
                    } catch (ActivityNotFoundException e) {
                        // No application can handle this request - show a message
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    currentUrl = newUrl;
                    return true;
                } catch (Exception ignored) {

                }

                // Can't handle this URL
                if (UrlUtils.shouldLoadInWebView(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    currentUrl = urlString;
                } else if (newUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(newUri)), Toast.LENGTH_SHORT).show();
                    currentUrl = newUrl;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    currentUrl = urlString;
                }
                return true;
            } else {
                // The asset webkit URL is always left for the WebView to load, and currentUrl is
                // not changed.
                if ("file:///android_asset/webkit/".equals(urlString)) {
                    return false;
                } else if ("about:blank".equalsIgnoreCase(urlString)) {
                    // Got a URL that can't be handled. Handle the previous URL instead.
                    uri = Uri.parse(currentUrl);
                    boolean isSpecialUrl = false;
                    if (uri != null) {
                        scheme = uri.getScheme();

                        // This list must match the schemes handled above, plus the mivorio scheme,
                        // so that only those are replayed through handleUrl and not loaded into
                        // the page.
                        isSpecialUrl = "mivorio".equals(scheme) || "tel".equals(scheme)
                                || "mailto".equals(scheme) || "geo".equals(scheme)
                                || "market".equals(scheme) || "vnd.youtube".equals(scheme)
                                || "sms".equals(scheme) || "smsto".equals(scheme);
                    }

                    if (isSpecialUrl) {
                        handleUrl(view, uri);
                    } else {
                        view.loadUrl(currentUrl);
                    }
                    return true;
                } else {
                    // Ordinary URLs are recorded and returned as false, so the WebView loads them
                    // itself.
                    currentUrl = urlString;
                    return false;
                }
            }
        }
    }

    final class AppWebChromeClient extends WebChromeClient {

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Every quota request is granted at twice the estimated size, for example 5 MB asked
            // gives 10 MB, no matter what the current quota is.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin,
                                                             final GeolocationPermissions.Callback callback) {
            if (Website_1591939770_03cc529d08.this.geolocationEnabled) {
                // If both permissions are already granted the page is allowed at once, without
                // touching the pending fields.
                if (ContextCompat.checkSelfPermission(Website_1591939770_03cc529d08.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(Website_1591939770_03cc529d08.this,
                                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Allow
                    callback.invoke(origin, true, false);
                } else {
                    // Need to request permission
                    Website_1591939770_03cc529d08.this.pendingGeoCallback = callback;
                    Website_1591939770_03cc529d08.this.pendingGeoOrigin = origin;
                    // The rationale dialog is shown if the system flags either permission;
                    // otherwise the request goes out directly with the same code 1.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1591939770_03cc529d08.this,
                            Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Website_1591939770_03cc529d08.this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        String reason = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener openClick = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK starts the permission request, whose answer arrives in
                                // onRequestPermissionsResult; Cancel denies the pending origin at
                                // once.
                                switch (which) {
                                    case Dialog.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website_1591939770_03cc529d08.this,
                                                LOCATION_PERMISSIONS,
                                                1);
                                        break;
                                    case Dialog.BUTTON_NEGATIVE:
                                        Website_1591939770_03cc529d08.this.pendingGeoCallback.invoke(Website_1591939770_03cc529d08.this.pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        // Dismissing the dialog with back or an outside tap denies the page just
                        // like the Cancel button.
                        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                Website_1591939770_03cc529d08.this.pendingGeoCallback.invoke(Website_1591939770_03cc529d08.this.pendingGeoOrigin, false, false);
                            }
                        };
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1591939770_03cc529d08.this);
                        builder.setMessage(reason);
                        builder.setPositiveButton(android.R.string.ok, openClick);
                        builder.setNegativeButton(android.R.string.cancel, openClick);
                        builder.setOnCancelListener(onCancelListener);
                        builder.create().show();
                    } else {
                        ActivityCompat.requestPermissions(Website_1591939770_03cc529d08.this,
                                LOCATION_PERMISSIONS,
                                1);
                    }
                }
            } else {
                // Deny
                callback.invoke(origin, false, false);
            }
        }
    }

    /**
     * Expands the refresh item's action view as the loading indicator; before the menu exists this
     * does nothing, and onCreateOptionsMenu catches up later.
     */
    protected final void startRefreshAnimation() {
        if (refreshMenuItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshMenuItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps through WebView history first; with no history, or after the WebView
        // was destroyed, the superclass handles it.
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
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        // The item is kept so that the page callbacks can expand and collapse its action view.
        refreshMenuItem = menu.findItem(R.id.refresh);

        // A load that started before the menu was created gets its indicator here.
        if (loading) {
            startRefreshAnimation();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (this.webView != null) {
                    // The refresh item reloads reloadUrl when it is set, so after an error it
                    // retries the failed page rather than about:blank; reload() is used only
                    // before any page has started.
                    if (this.reloadUrl != null) {
                        this.webView.loadUrl(reloadUrl);
                    } else {
                        this.webView.reload();
                    }
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and cookie sync stopped before resumed is cleared, so no error
        // dialog can be built while the activity is not in front.
        this.invokeWebViewMethod("onPause");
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
        // Mirrors onPause: the WebView resumes, cookie sync restarts, and error dialogs are
        // allowed again.
        this.invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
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
     * Looks up a public method with no arguments by name on WebView and calls it; a missing method
     * or a failed call is ignored, and nothing happens when the WebView is null.
     */
    private void invokeWebViewMethod(String methodName) {
        if (this.webView != null) {
            try {
                Method method = WebView.class.getMethod(methodName);
                method.invoke(this.webView);
            } catch (NoSuchMethodException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException e) {
            }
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

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
}
