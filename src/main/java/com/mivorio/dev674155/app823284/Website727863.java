/*
 * Hosts one WebView screen and decides what happens to each link the page opens. At startup it
 * loads a bundled asset page named by an intent extra, otherwise the saved WebView state,
 * otherwise a start URL from resources. PageClient sends each navigation through handleUrl: dial,
 * text, mail, map, store and video links go to other apps, and ordinary pages load in place.
 * handleUrl also records lastRequestedUrl so that an about:blank load can replay it. ChromeClient
 * answers location prompts, keeping the WebView callback in pendingGeoCallback and
 * pendingGeoOrigin until a dialog or onRequestPermissionsResult settles it. Page start and finish
 * events set pageLoading and expand or collapse the refresh menu item.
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

public class Website727863 extends MivorioActivity {

    /**
     * Handles storage quota and location requests from page scripts.
     */
    private class ChromeClient extends WebChromeClient {
        /**
         * Grants twice the estimated size of the database without looking at totalQuota. For
         * example, a 5 MB estimate gets a 10 MB quota.
         */
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(2 * estimatedDatabaseSize);
        }

        /**
         * When geolocationEnabled is false, the origin is refused at once. When both fine and
         * coarse location are already granted, the origin is allowed. The third argument false
         * means the WebView does not remember the answer, so the next prompt asks again.
         */
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Website727863.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(Website727863.this,
                                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    // Kept on the activity so the dialog listeners and onRequestPermissionsResult
                    // can answer the page later. A second prompt that arrives before the first is
                    // answered overwrites the pair.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;

                    // The explanation dialog appears only when the platform reports that an
                    // explanation should be shown for either permission. Otherwise the system
                    // request is made directly, at the else branch below.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website727863.this,
                            Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Website727863.this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        String message = getString(R.string.location_permission_request);

                        DialogInterface.OnClickListener okCancelListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // Request code 1 equals LOCATION_PERMISSION_REQUEST_CODE,
                                        // the value onRequestPermissionsResult matches on to find
                                        // the parked callback.
                                        ActivityCompat.requestPermissions(Website727863.this,
                                                locationPermissions,
                                                1);
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Cancel refuses the origin without asking the system.
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };

                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Website727863.this);
                        dialogBuilder.setMessage(message);
                        dialogBuilder.setPositiveButton(android.R.string.ok, okCancelListener);
                        dialogBuilder.setNegativeButton(android.R.string.cancel, okCancelListener);
                        // Closing the dialog with back or an outside tap counts as refusal, so the
                        // page still gets an answer.
                        dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        });
                        dialogBuilder.create().show();
                    } else {
                        ActivityCompat.requestPermissions(Website727863.this,
                                locationPermissions,
                                1);
                    }
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }
    }

    /**
     * Tracks page state for the activity and routes every navigation through handleUrl.
     */
    private class PageClient extends WebViewClient {
        /**
         * The last URL that handleUrl handled or sent to another app. It is replayed when an
         * about:blank navigation arrives.
         */
        String lastRequestedUrl;

        private PageClient() {
            super();
            // Starts empty so that the about:blank branch in handleUrl always has a string to
            // parse.
            this.lastRequestedUrl = "";
        }

        public final void onLoadResource(WebView webView, String url) {
        }

        /**
         * After the renderer dies, removes the activity's WebView from its parent, destroys it and
         * clears the field. Returning true tells the system the app dealt with it. Afterwards,
         * methods that guard on a null webView skip their work.
         */
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail renderProcessGoneDetail) {
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }

            return true;
        }

        /**
         * Acts only when the failing URL is the current page. A failed image on that page has a
         * different URL and is ignored. The retry dialog is shown only while the activity is
         * resumed and not finishing.
         */
        private void showLoadError(final WebView webView, String url) {
            if (currentUrl != null && currentUrl.equals(url)) {
                // Loading about:blank fires onPageStarted, which keeps currentUrl unchanged. That
                // is why Retry can reload the page that failed.
                webView.loadUrl("about:blank");
                if (resumed && !Website727863.this.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website727863.this);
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
         * about:blank is never recorded as the current page. After a failure has blanked the view,
         * currentUrl still names the failed page.
         */
        public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            String currentUrl;
            if (!url.equals("about:blank")) {
                currentUrl = url;
            } else {
                currentUrl = Website727863.this.currentUrl;
            }
            Website727863.this.currentUrl = currentUrl;
            // Expands the refresh item while loading. onPageFinished collapses it again.
            pageLoading = true;
            updateRefreshItem();
        }

        /**
         * Marks loading done, collapses the refresh item and syncs cookies to storage.
         */
        public final void onPageFinished(WebView webView, String url) {
            pageLoading = false;

            final Website727863 activity = Website727863.this;
            if (activity.refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(activity.refreshItem);
            }

            CookieSyncManager.getInstance().sync();
            // The history is cleared after the error blank page, so the back key does not return
            // to an empty page.
            if (url.equals("about:blank")) {
                webView.clearHistory();
            }
        }

        /**
         * Older error callback. Both overloads pass the failing URL to showLoadError, which
         * filters out everything but the current page.
         */
        public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            showLoadError(webView, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            webResourceError.getErrorCode();
            String uri = webResourceRequest.getUrl().toString();
            showLoadError(webView, uri);
        }

        public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            return super.shouldInterceptRequest(webView, url);
        }

        /**
         * A null or empty URL is swallowed, so nothing loads, and it is recorded as the last
         * request.
         */
        public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (url == null || url.equals("")) {
                lastRequestedUrl = url;
                return true;
            }
            return handleUrl(webView, Uri.parse(url));
        }

        /**
         * Newer overload that takes a request object. It shares the same routing as the string
         * overload.
         */
        @TargetApi(Build.VERSION_CODES.N)
        public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return handleUrl(webView, webResourceRequest.getUrl());
        }

        /**
         * Records the URL before trying, so even a failed launch can be replayed. Any exception
         * returns false and shows the toast only when failureMessage is nonzero. The callers in
         * handleUrl return true whatever this returns.
         */
        private boolean launchExternal(String action, Uri url, int failureMessage) {
            lastRequestedUrl = url.toString();
            try {
                Intent intent = new Intent(action, url);
                Website727863.this.startActivity(intent);
                return true;
            } catch (Exception e) {

                if (failureMessage != 0) {
                    Toast.makeText(Website727863.this.getApplicationContext(),
                            failureMessage,
                            Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Like launchExternal, but the intent comes from IntentUtils.createIntent with the scheme,
         * and every failure shows the same toast.
         */
        private boolean launchWithAction(Uri url, String scheme) {
            lastRequestedUrl = url.toString();
            try {
                Intent intent = IntentUtils.createIntent(url, scheme);
                Website727863.this.startActivity(intent);
                return true;
            } catch (Exception e) {

                Toast.makeText(Website727863.this.getApplicationContext(),
                        R.string.no_app_found_to_open_url,
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * The first matching branch wins. Returning true stops the WebView from loading the URL;
         * returning false lets it load in place. The order matters: an app link is checked before
         * any scheme, and dial links are handled even when externalLinksHandled is set.
         */
        private boolean handleUrl(WebView webView, Uri url) {
            String mainScheme = url.getScheme();
            boolean handled = false;
            // Despite its name, this holds the whole URL string. It is compared with the
            // about:blank and asset URLs and stored as lastRequestedUrl.
            final String scheme = url.toString();
            // The URL is recorded even when opening the link fails. The failure only produces a
            // toast, and the WebView never loads it.
            if (UrlUtils.isAppLink(url)) {
                if (!IntentUtils.openUri(Website727863.this, url)) {
                    Toast.makeText(Website727863.this.getApplicationContext(),
                            getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(url)),
                            Toast.LENGTH_SHORT).show();
                }
                lastRequestedUrl = url.toString();
                return true;
            } else if ("tel".equals(mainScheme)) {
                launchExternal("android.intent.action.DIAL",
                        UriConverter.convert(UrlUtils.toDialUri(url), 5432),
                        R.string.dialer_not_available);
                return true;
            } else if (!externalLinksHandled && ("sms".equals(mainScheme) || "smsto".equals(mainScheme))) {
                this.launchWithAction(UriConverter.convert(url, 5432), mainScheme);
                return true;
            } else if ("mailto".equals(mainScheme)) {
                this.launchExternal("android.intent.action.VIEW",
                        UriConverter.convert(url, 5418),
                        R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(mainScheme)) {
                this.launchExternal("android.intent.action.VIEW",
                        UriConverter.convert(url, 5418),
                        R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(mainScheme)) {
                this.launchExternal("android.intent.action.VIEW",
                        UriConverter.convert(url, 5432),
                        R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(mainScheme)) {
                this.launchExternal("android.intent.action.VIEW",
                        UriConverter.convert(url, 5383),
                        R.string.no_app_found_to_open_url);
                return true;
            } else if (externalLinksHandled) {
                Uri nurl = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(url)) {
                        lastRequestedUrl = scheme;
                        return false;
                    }
                    nurl = UriConverter.toExternalUri(url);
                    String newUrl = nurl.toString();
                    try {
                        IntentUtils.openUrl(webView.getContext(), newUrl);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Website727863.this.getApplicationContext(),
                                R.string.no_app_found_to_open_url,
                                Toast.LENGTH_SHORT).show();
                    }
                    lastRequestedUrl = newUrl;
                    return true;
                } catch (Exception e) {
                    // A null nurl means the conversion itself threw, so the original URL is shown.
                    // Otherwise the converted URL is shown.
                    if (UrlUtils.shouldLoadInWebView(url)) {
                        Toast.makeText(Website727863.this.getApplicationContext(),
                                getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(url))),
                                Toast.LENGTH_SHORT).show();
                        lastRequestedUrl = scheme;
                    } else if (nurl != null) {
                        Toast.makeText(Website727863.this.getApplicationContext(),
                                getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(nurl)),
                                Toast.LENGTH_SHORT).show();
                        lastRequestedUrl = nurl.toString();
                    } else {
                        Toast.makeText(Website727863.this.getApplicationContext(),
                                getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(url)),
                                Toast.LENGTH_SHORT).show();
                        lastRequestedUrl = scheme;
                    }
                    return true;
                }
            } else if ("file:///android_asset/webkit/".equals(scheme)) {
                return false;
            } else {
                // An about:blank navigation replays the last request. If that request's scheme is
                // in the fixed list below, it goes back through handleUrl. Otherwise it is loaded
                // in the WebView. For example, a blank load after a mail link runs the mail branch
                // again.
                if ("about:blank".equalsIgnoreCase(scheme)) {
                    Uri uri = Uri.parse(lastRequestedUrl);
                    if (uri != null) {
                        String lastScheme = uri.getScheme();
                        handled = "mivorio".equals(lastScheme) ||
                                "tel".equals(lastScheme) ||
                                "mailto".equals(lastScheme) ||
                                "geo".equals(lastScheme) ||
                                "market".equals(lastScheme) ||
                                "vnd.youtube".equals(lastScheme) ||
                                "sms".equals(lastScheme) ||
                                "smsto".equals(lastScheme);
                    }
                    if (handled) {
                        handleUrl(webView, uri);
                    } else {
                        webView.loadUrl(lastRequestedUrl);
                    }
                    return true;
                }
            }
            // Default case: record the URL and let the WebView load it in place.
            lastRequestedUrl = scheme;
            return false;
        }
    }

    /**
     * Static, so one checker is shared by every instance of this activity.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

    /**
     * Set in onCreate. It becomes null after onRenderProcessGone, which is why later uses check
     * for null.
     */
    WebView webView;
    /**
     * Null until onCreateOptionsMenu runs. updateRefreshItem and onPageFinished check for null
     * before using it.
     */
    MenuItem refreshItem;
    int historyIndex = -1;

    private int lastErrorCode = -1;
    /**
     * The page that the retry dialog and the refresh item reload. Set in onPageStarted.
     */
    private String currentUrl;
    /**
     * Chooses in handleUrl whether ordinary and text links leave the app.
     */
    private boolean externalLinksHandled = false;
    private boolean pageLoading = false;
    /**
     * Read in onCreate and in every location prompt.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives all five zoom and viewport settings in onCreate.
     */
    private boolean zoomEnabled = true;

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
        return getString(R.string.Website727863_activity_title);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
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
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    /**
     * Must match the literal 1 passed to requestPermissions in ChromeClient.
     */
    final static private int LOCATION_PERMISSION_REQUEST_CODE = 1;
    private static String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };

    /**
     * The location prompt that is waiting for the user's decision. Cleared after
     * onRequestPermissionsResult answers it.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website727863_activity_title);

        // Created before any code calls CookieSyncManager.getInstance, which happens in
        // onPageFinished, onPause and onResume.
        CookieSyncManager.createInstance(this);
        webView = (WebView) this.findViewById(R.id.webView1);
        // The clients are attached before any load below, so the first navigation is already
        // routed through them.
        webView.setWebChromeClient(new ChromeClient());

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Databases go to the app's private databases directory, built from the package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Lollipop and later: allows mixed HTTP and HTTPS content in compatibility mode, and
        // accepts third-party cookies for this view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Zoom controls stay hidden, so zooming uses gestures only.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Each download is offered to an app that can view its type. If none exists, the URL goes
        // to IntentUtils.openUrl instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        // Load order: the asset page from the extra, then the saved state, then the start URL
        // resource.
        Intent intent = getIntent();
        String file = "";
        if (intent != null) {
            file = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        if (file != null && !file.equals("")) {
            // The extra is appended without a separator. An extra of /page.html gives an asset
            // path ending in Website727863/page.html.
            webView.loadUrl("file:///android_asset/Website727863" + file);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Website727863_webview_content));
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Only the WebView's own state is saved. onCreate restores it only when no asset-page
            // extra is present.
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a result that carries the location request code and has a parked prompt is handled
        // here. Everything else goes to the superclass.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE &&
                pendingGeoCallback != null && pendingGeoOrigin != null) {

            // An empty result array counts as denial. For example, the results GRANTED and DENIED
            // give false, because every permission must be granted.
            boolean allGranted = false;
            if (grantResults.length > 0) {
                allGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
            }
            pendingGeoCallback.invoke(pendingGeoOrigin, allGranted, false);
            // Cleared so that a later result cannot answer the same prompt twice.
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Expanding the action view shows the item as busy. onPageFinished collapses it.
     */
    protected final void updateRefreshItem() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps through the WebView history before it can close the activity.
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
        MenuInflater menuInflater;
        menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.webview_options_menu, menu);
        // The page may have started loading before the menu existed. If it is still loading, the
        // item is expanded here.
        refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading) {
            updateRefreshItem();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            if (webView != null) {
                // After an error the view shows about:blank. Loading currentUrl retries the real
                // page, where reload would only reload the blank one.
                if (currentUrl != null) {
                    webView.loadUrl(currentUrl);
                } else {
                    webView.reload();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Set in onResume and cleared in onPause. The retry dialog appears only while it is true.
     */
    private boolean resumed;

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the WebView and stops cookie syncing while the activity is in the background.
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

        // Resumes the WebView and cookie syncing, and allows error dialogs again.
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

    // Calls a no-argument WebView method by name, ignoring failures
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                Method method;
                // getMethod finds only public methods. If the name is missing, the lookup throws,
                // the catch ignores it and the call is skipped.
                method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }
}
