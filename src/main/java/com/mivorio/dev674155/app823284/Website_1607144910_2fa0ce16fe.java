/*
 * Shows a web page in a WebView inside a toolbar activity, with JavaScript, DOM and database
 * storage, cookies and zoom set up in onCreate, then loads an asset page named by an intent extra,
 * a saved state or a URL from a string resource. The nested PageWebViewClient records the current
 * URL and loading state, drives the refresh menu item, shows a retry dialog when the main page
 * fails, and hands non-web link schemes to other apps through intents. The nested ChromeWebClient
 * answers geolocation prompts, storing the WebView callback and origin in fields until
 * onRequestPermissionsResult answers them. onPause and onResume forward to the WebView by
 * reflection, stop or start cookie syncing, and set the resumed flag that gates the error dialog.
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
import android.support.annotation.NonNull;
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

public class Website_1607144910_2fa0ce16fe extends MivorioActivity {
    int index = -1;
    private int savedIndex = -1;
    WebView webView;
    /**
     * Last URL whose load started, other than about:blank; the refresh item and the Retry button
     * reload it, and showErrorDialog compares failing URLs against it.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; the error dialog is only shown while it is set.
     */
    private boolean resumed;
    /**
     * Left false here, so sms and smsto links go to launchIntentFor and the branch that opens
     * other non-web schemes outside the app is skipped.
     */
    private boolean handleExternalSchemes = false;
    /**
     * Null until onCreateOptionsMenu runs; its action view is expanded while a page loads and
     * collapsed when loading finishes.
     */
    MenuItem refreshItem;
    /**
     * Set from onPageStarted to onPageFinished, so a menu created during a load can expand the
     * refresh item at once.
     */
    private boolean pageLoading = false;

    /**
     * While false, the WebView geolocation setting is not turned on and every geolocation prompt
     * is answered with a denial.
     */
    private boolean geolocationEnabled = false;
    /**
     * One switch for five zoom and viewport settings in onCreate.
     */
    private boolean zoomEnabled = true;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    /**
     * Both permissions are requested together, and the result handler treats the prompt as allowed
     * only if every returned result is granted.
     */
    private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * geoCallback and geoOrigin hold a pending geolocation prompt across the permission request;
     * onRequestPermissionsResult answers it and then clears both.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }
    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }
    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1607144910_2fa0ce16fe_activity_title);
    }
    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }
    @Override
    protected boolean getHandleCustomWindowColor() { return false; }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }
    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website_1607144910_2fa0ce16fe_activity_title);

        // CookieSyncManager.getInstance throws IllegalStateException unless createInstance has run
        // first, and onPageFinished, onPause and onResume all call it.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeWebClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database path is built from the package name, giving the app's own databases directory.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName()
                + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed content mode and third-party cookie control exist only from Lollipop (API 21) on,
        // so older devices skip both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // Plugin state settings exist from API 8 on, hence the check for a version above 7.
        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom follows zoomEnabled, but the on-screen zoom buttons stay hidden either way.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are not saved by the WebView; the URL and MIME type go to any app that handles
        // ACTION_VIEW, and if none exists IntentUtils.openUrl gets the same URL instead.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        // Start web access
        String url = "";

        // Start page order: a non-empty extra wins, then the saved WebView state, then the string
        // resource URL.
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        if (url != null && !url.equals("")) {
            webView.loadUrl("file:///android_asset/Website_1607144910_2fa0ce16fe" + url);
        } else if (savedInstanceState != null) {
            // Restoring brings back the WebView's back/forward list, which onSaveInstanceState
            // stored in the same bundle.
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Website_1607144910_2fa0ce16fe_webview_content));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only answers its own request code and only while a prompt is pending; every other result
        // goes to the superclass.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && geoCallback != null && geoOrigin != null) {
            /*
             * If request for the location is cancelled, the result arrays are empty.
             */
            boolean permissionGranted = grantResults.length > 0;
            if (permissionGranted) {
                /*
                 * Both location permissions must be granted
                 */
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        permissionGranted = false;
                        break;
                    }
                }
            }
            // The last argument false tells the WebView not to retain this decision, so the origin
            // is asked again next time.
            geoCallback.invoke(geoOrigin, permissionGranted, false);
            // Clearing the pending prompt lets a later prompt store its own callback and makes a
            // repeated result fall through to the superclass.
            geoCallback = null;
            geoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    final class ChromeWebClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                            long currentQuota, long estimatedSize,
                                            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size, so an estimate of 5 MB yields a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                // With both permissions already granted the prompt is allowed at once and nothing
                // is stored.
                if ((android.support.v4.content.ContextCompat.checkSelfPermission(Website_1607144910_2fa0ce16fe.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                        (android.support.v4.content.ContextCompat.checkSelfPermission(Website_1607144910_2fa0ce16fe.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                    callback.invoke(origin, true, false);
                }
                else {
                    // Stored before the dialog or request so the dialog listeners and
                    // onRequestPermissionsResult can answer the prompt later.
                    geoCallback = callback;
                    geoOrigin = origin;

                    /*
                     * Show rationale if the user has previously denied location permission
                     */
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1607144910_2fa0ce16fe.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Website_1607144910_2fa0ce16fe.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        String dialogMessage = getString(R.string.location_permission_request);
                        final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Negative denies the web page directly; positive starts the
                                // system request, which is answered later in
                                // onRequestPermissionsResult.
                                switch (id) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        /*
                                         * No dialogs for the user, just return false to the web
                                         */
                                        geoCallback.invoke(geoOrigin, false, false);
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website_1607144910_2fa0ce16fe.this,
                                                locationPermissions, LOCATION_PERMISSION_REQUEST_CODE);
                                        break;
                                }
                            }
                        };
                        /*
                         * User has cancelled, just return as normal browser would
                         */
                        final DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface arg0) {
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        };
                        new android.support.v7.app.AlertDialog.Builder(Website_1607144910_2fa0ce16fe.this)
                                .setMessage(dialogMessage)
                                .setPositiveButton(android.R.string.ok, onClickListener)
                                .setNegativeButton(android.R.string.cancel, onClickListener)
                                .setOnCancelListener(onCancelListener)
                                .create().show();
                    } else {
                        // No rationale needed, so the system permission request is shown directly
                        // with the same request code.
                        ActivityCompat.requestPermissions(Website_1607144910_2fa0ce16fe.this,
                                locationPermissions, LOCATION_PERMISSION_REQUEST_CODE);
                    }
                }
            }
            else {
                // Geolocation turned off: every prompt is denied without asking the user.
                callback.invoke(origin, false, false);
            }
        }
    }

    final class PageWebViewClient extends WebViewClient {
        /**
         * Most recent URL this client loaded or handed to another app; handleUrl goes back to it
         * when the page navigates to about:blank.
         */
        String lastUrl = "";

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The renderer is gone: destroy the WebView and drop the reference to it
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                // The view is taken out of its parent and destroyed, and the field set to null;
                // onSaveInstanceState, onKeyDown, the refresh item and invokeWebViewMethod all
                // check for null afterwards. Returning true tells the system the app dealt with
                // the crash, so the process is not killed.
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void showErrorDialog(final WebView view, String failingUrl) {
            // Only a failure of the page in currentUrl triggers this; failures of other URLs, such
            // as subresources, are ignored.
            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                // Replacing the error page with about:blank keeps currentUrl intact, because
                // onPageStarted skips about:blank, so Retry and refresh still target the real
                // page.
                view.loadUrl("about:blank");
                // The dialog needs a live foreground window, so it is skipped while paused or
                // finishing; the blank page is still loaded.
                if (resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1607144910_2fa0ce16fe.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null) {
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
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Skipping about:blank keeps the page that failed or was left as the refresh target.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            pageLoading = true;
            // Expands the refresh item's action view for as long as the load runs; onPageFinished
            // collapses it.
            updateRefreshItem();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
            // Pushes the session's cookies to storage after every finished page.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                // After the blank replacement page, clearing history stops Back from returning to
                // the failed load.
                view.clearHistory();
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Older callback, called for main-page errors with the failing URL as a string.
            showErrorDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();

            // The newer callback also fires for subresources, so showErrorDialog's comparison with
            // currentUrl keeps an image failure from blanking the page.
            showErrorDialog(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is swallowed: nothing loads and lastUrl takes that value.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }
            Uri uri = Uri.parse(url);
            // Returning true from handleUrl keeps the WebView from loading the URL itself; false
            // lets it load.
            return handleUrl(view, uri);
        }
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest requests) {
            Uri uri = requests.getUrl();
            return handleUrl(view, uri);
        }

        /**
         * Records the URI, then starts an activity for it; any failure shows errorMsgId as a toast
         * unless it is 0 and returns false. Callers in handleUrl ignore the result and consume the
         * link either way.
         */
        private boolean launchIntent(String action, Uri uri, int errorMsgId) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            }
            catch (Exception e) {
                if (errorMsgId != 0) {
                    Toast.makeText(getApplicationContext(), errorMsgId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Like launchIntent, but the intent comes from IntentUtils.createIntent using the link's
         * scheme, and failure always shows the generic no-app message.
         */
        private boolean launchIntentFor(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                Intent sendIntent = IntentUtils.createIntent(uri, scheme);
                startActivity(sendIntent);
            }
            catch (Exception ex) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }

        /**
         * Checks run in order: app links, tel, sms and smsto while handleExternalSchemes is false,
         * mailto, geo, market, vnd.youtube, then either the external-scheme branch or the webkit
         * asset, about:blank and plain-URL cases. A matched scheme is consumed (true) even if no
         * app opened it.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();

            // App links are always consumed; failure only adds a toast naming the display URL.
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website_1607144910_2fa0ce16fe.this, uri)) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }

            if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                launchIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            else if (!handleExternalSchemes) {
                // With handleExternalSchemes set, sms and smsto skip this and reach the
                // external-scheme branch further down.
                if ("sms".equals(scheme) || "smsto".equals(scheme)) {
                    launchIntentFor(UriConverter.convert(uri, 5432), scheme);
                    return true;
                }
            }
            if ("mailto".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418),
                        R.string.no_email_clients_configured);
                return true;
            }
            else if ("geo".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418),
                        R.string.no_app_found_to_open_map_location);
                return true;
            }
            else if ("market".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432),
                        R.string.no_app_found_to_open_market_link);
                return true;
            }
            else if ("vnd.youtube".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383),
                        R.string.no_app_found_to_open_url);
                return true;
            }
            if (handleExternalSchemes) {
                // In this mode, links the WebView can load stay in it, and every other link is
                // converted and opened outside the app.
                if (UrlUtils.shouldLoadInWebView(uri)) {
                    /*
                     * This is a standard web link, let webView handle it
                     */
                    lastUrl = url;
                    return false;
                }
                else {
                    Uri httpUri = null;
                    String urlString = null;
                    try {
                        // A failure while converting or reading the URI lands in the catch below;
                        // a missing app for the converted URL only shows a toast, and the link
                        // still counts as handled.
                        httpUri = UriConverter.toExternalUri(uri);
                        urlString = httpUri.toString();
                        try {
                            IntentUtils.openUrl(view.getContext(), urlString);
                        }
                        catch (ActivityNotFoundException ex) {
                            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                        lastUrl = urlString;
                        return true;
                    }
                    catch (Exception ex) {
                        /*
                         * Report the failure below
                         */
                    }
                    // Picks the URL shown in the failure toast and stored in lastUrl: the
                    // converted one when conversion produced it, otherwise the original.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    }
                    else if (httpUri != null) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(httpUri)), Toast.LENGTH_SHORT).show();
                        lastUrl = urlString;
                    }
                    else {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    }
                    /*
                     * In every case, this was not a link to load, just return true
                     */
                    return true;
                }
            }
            else if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }
            else if ("about:blank".equalsIgnoreCase(url)) {
                // A jump to about:blank is redirected to lastUrl. If that URL has a scheme handled
                // by an intent, such as tel:123, handleUrl runs again and repeats the hand-off;
                // otherwise the WebView loads it. Either way the blank page itself is not loaded.
                uri = Uri.parse(lastUrl);
                boolean usePreviousUrl = false;
                if (uri != null) {
                    scheme = uri.getScheme();
                    // This list repeats the schemes handled above, plus "mivorio". Keep it in step
                    // when a scheme is added or removed there.
                    if ("mivorio".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme) || "geo".equals(scheme)
                            || "market".equals(scheme) || "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme)) {
                        usePreviousUrl = true;
                    }
                }
                if (usePreviousUrl) {
                    handleUrl(view, uri);
                }
                else {
                    view.loadUrl(lastUrl);
                }
                return true;
            }
            else {
                // Any other URL loads in the WebView and becomes the new lastUrl.
                lastUrl = url;
                return false;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first; with no history, or after the WebView was
        // destroyed, the activity's default handling applies.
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
        refreshItem = menu.findItem(R.id.refresh);
        // If a load began before the menu existed, onPageStarted found no item to expand, so it is
        // expanded here.
        if (pageLoading) {
            updateRefreshItem();
        }
        return super.onCreateOptionsMenu(menu);
    }
    protected final void updateRefreshItem() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    if (currentUrl != null) {
                        // loadUrl(currentUrl) rather than reload(), because after an error the
                        // shown page is about:blank and reload would only reload that; reload() is
                        // used only when no URL has been recorded.
                        webView.loadUrl(currentUrl);
                    }
                    else {
                        webView.reload();
                    }
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onPause() {
        super.onPause();
        // WebView.onPause is called by name through reflection; once the WebView is gone, the call
        // is skipped.
        invokeWebViewMethod("onPause");
        // Cookie syncing stops while paused and restarts in onResume.
        CookieSyncManager.getInstance().stopSync();
        // Cleared here so showErrorDialog skips the dialog while the activity is in the
        // background.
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
     * Looks up a public no-argument WebView method by name and calls it; a null WebView skips the
     * call, and a missing method or a failed call is silently ignored.
     */
    private void invokeWebViewMethod(String method) {
        if (webView != null) {
            try {
                java.lang.reflect.Method m = WebView.class.getMethod(method);
                m.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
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
