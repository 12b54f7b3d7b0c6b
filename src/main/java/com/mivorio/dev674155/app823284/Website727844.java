/*
 * Shows one web page inside a WebView hosted by a MivorioActivity subclass, with the toolbar,
 * refresh menu, cookies, downloads and back navigation wired to it. At start the page is a bundled
 * asset named by an intent extra, the saved WebView state, or a URL string resource. PageClient
 * records the current and pending URLs, shows a retry dialog when the current page fails, and
 * sends links with special schemes and app links to other apps instead of the WebView.
 * ChromeClient answers page geolocation requests by storing geoCallback and geoOrigin when runtime
 * permission is missing, and onRequestPermissionsResult later answers through them. Lifecycle
 * methods pause and resume the WebView and cookie syncing.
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

public class Website727844 extends MivorioActivity {
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult, so only
     * this result reaches the waiting geolocation callback.
     */
    private static final int PERMISSION_REQUEST_LOCATION = 1;
    /**
     * Both location permissions are requested together, and location is shared only when every one
     * of them is granted.
     */
    private static String locationPermissions[] = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    WebView webView;
    MenuItem refreshItem;
    int noIndex = -1;
    /**
     * Last URL a page started loading other than about:blank; refresh and the Retry button reload
     * it, and handleLoadError compares failing URLs against it.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; handleLoadError shows its dialog only while this is set.
     */
    private boolean resumed;
    private int lastIndex = noIndex;
    /**
     * When true, handleUri sends any URI that UrlUtils.shouldLoadInWebView rejects to another app,
     * and sms or smsto links skip their own branch and reach that path too.
     */
    private boolean externalHandling = false;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so onCreateOptionsMenu can start the
     * refresh animation when the menu is built in the middle of a load.
     */
    private boolean loading = false;
    /**
     * Read in onCreate and in ChromeClient; while false, geolocation stays off in the settings and
     * every page request for location is denied.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives every zoom and wide-viewport setting applied in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Callback and origin of a geolocation request waiting for the permission result; they are set
     * together and cleared once it is answered.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    private static ParentChecker parentChecker = new ParentChecker();

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website727844_activity_title);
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
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website727844_activity_title);
        // The CookieSyncManager instance must exist before getInstance() is used in
        // onPageFinished, onPause and onResume.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageClient());

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLightTouchEnabled(true);

        // Allow DOM storage
        webSettings.setDatabaseEnabled(true);
        // Database storage lives under the app's private data directory, built from the package
        // name.
        webSettings.setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webSettings.setDomStorageEnabled(true);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        CookieManager.getInstance();
        //noinspection deprecation
        CookieManager.setAcceptFileSchemeCookies(true);
        // Mixed content mode and third-party cookie acceptance are set only on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            //noinspection InlinedApi
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > 7) {
            //noinspection deprecation
            webSettings.setPluginState(WebSettings.PluginState.ON);
        }
        // With zoomEnabled, the page is laid out on a wide viewport, scaled to fit the screen and
        // pinch-zoomable without on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(zoomEnabled);
        webSettings.setDisplayZoomControls(false);
        //noinspection deprecation
        webSettings.setSupportZoom(zoomEnabled);
        webSettings.setLoadWithOverviewMode(zoomEnabled);
        webSettings.setUseWideViewPort(zoomEnabled);

        // Downloads go to an app that can view the URL with its MIME type; if no such app exists,
        // IntentUtils.openUrl gets the bare URL instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimeType);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        String urlPath = "";
        Intent intent = getIntent();
        if (intent != null) {
            urlPath = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if (urlPath != null && !urlPath.equals("")) {
            String loadUrl = "file:///android_asset/Website727844" + urlPath;
            webView.loadUrl(loadUrl);
        } else {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Website727844_webview_content));
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // webView is null after onRenderProcessGone has torn it down.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Other request codes, or a result with no geolocation request waiting, go to the
        // superclass.
        if (requestCode != PERMISSION_REQUEST_LOCATION || geoCallback == null || geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // An empty grantResults array, as when the request is interrupted, leaves the answer as
        // denied.
        boolean allowed = false;
        if (grantResults.length > 0) {
            // If any one of the requested permission is denied, we don't allow sharing the location
            allowed = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allowed = false;
                    break;
                }
            }
        }
        // The last argument false asks WebView not to remember the decision, so the page's next
        // request is asked again; clearing the fields keeps a later result from reusing this
        // callback.
        geoCallback.invoke(geoOrigin, allowed, false);
        geoCallback = null;
        geoOrigin = null;
    }

    /**
     * Navigation client; pendingUrl holds the last URL opened or attempted, which an about:blank
     * navigation replays.
     */
    final class PageClient extends WebViewClient {

        String pendingUrl = "";

        /**
         * After the renderer crashes or is killed, the view is removed from its parent, destroyed
         * and nulled so the null checks elsewhere skip it; returning true reports the event as
         * handled.
         */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            // if onRenderProcessGone returns false then the app will close as well.
            return true;
        }

        private void handleLoadError(final WebView view, String errorUrl)
        {
            if (currentUrl != null && currentUrl.equals(errorUrl)) {
                view.loadUrl("about:blank");
                // The dialog is skipped while the activity is paused or finishing, as it needs the
                // activity window.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website727844.this);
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
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Skipping about:blank keeps currentUrl on the real page after an error, so refresh
            // and Retry still target it.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            loading = true;
            startRefreshAnimation();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            // Cookies are written to storage after every finished page.
            CookieSyncManager.getInstance().sync();

            // After the blank page that replaces a failed load, clearing history keeps the back
            // key from stepping onto the blank or failed page, so it falls through to the
            // activity's own handling.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            handleLoadError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed without loading and stored as pendingUrl.
            if (url == null || url.equals("")) {
                pendingUrl = url;
                return true;
            }
            Uri uri = Uri.parse(url);
            return handleUri(view, uri);
        }

        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUri(view, request.getUrl());
        }

        /**
         * Stores the URI as pendingUrl before launching, so an about:blank replay can reopen it.
         * Any exception while starting shows the toast when errorMessageId is nonzero and returns
         * false; callers in handleUri ignore the result and still return true.
         */
        private boolean openExternal(String action, Uri uri, int errorMessageId) {
            pendingUrl = uri.toString();
            try {
                Intent dial = new Intent(action, uri);
                startActivity(dial);
            } catch (Exception ex) {
                if (errorMessageId != 0) {
                    Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
            return true;
        }

        /**
         * Like openExternal, but IntentUtils.createIntent builds the intent from the URI and
         * scheme, and a failure always shows the same toast.
         */
        private boolean openUri(Uri uri, String scheme) {
            pendingUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }

        /**
         * Returns true when the navigation is consumed and the WebView must not load it, and false
         * to let it load. Checks run in order: app links, special schemes, the externalHandling
         * branch, the webkit asset page, the about:blank replay, then ordinary URLs.
         */
        private boolean handleUri(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website727844.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                pendingUrl = uri.toString();
                return true;
            }
            if ("tel".equals(scheme)) {
                // Phone links open the dialer with the number filled in, after UrlUtils.toDialUri
                // and UriConverter.convert reshape the URI.
                openExternal(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            // sms and smsto are handled here only while externalHandling is off.
            if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                openUri(UriConverter.convert(uri, 5432), scheme);
                return true;
            }
            if ("mailto".equals(scheme)) {
                openExternal(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                openExternal(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                openExternal(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                openExternal(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            // URIs that UrlUtils accepts for the WebView load normally; the rest are converted and
            // opened elsewhere. If anything in the try throws, the toast names the original URI
            // when it would load in the WebView or conversion gave no finalUri, and the converted
            // URI otherwise.
            if (externalHandling) {
                Uri finalUri = null;
                String finalUrl = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        pendingUrl = url;
                        return false;
                    }
                    finalUri = UriConverter.toExternalUri(uri);
                    finalUrl = finalUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), finalUrl);
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    pendingUrl = finalUrl;
                    return true;
                } catch (Exception ex) {
                }
                if (UrlUtils.shouldLoadInWebView(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    pendingUrl = url;
                } else if (finalUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(finalUri)), Toast.LENGTH_SHORT).show();
                    pendingUrl = finalUrl;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    pendingUrl = url;
                }
                return true;
            }
            // This asset URL loads in the WebView without changing pendingUrl.
            if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }
            // On about:blank, handle the pending URL again: special schemes are reopened, anything else is reloaded.
            if ("about:blank".equalsIgnoreCase(url)) {
                Uri lastUri = Uri.parse(pendingUrl);
                boolean internal = false;
                if (lastUri != null) {
                    scheme = lastUri.getScheme();
                    internal = "mivorio".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme) || "geo".equals(scheme) || "market".equals(scheme) || "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme);
                }
                if (internal) {
                    handleUri(view, lastUri);
                } else {
                    view.loadUrl(pendingUrl);
                }
                return true;
            }
            // Ordinary URLs are recorded as pendingUrl and loaded by the WebView.
            pendingUrl = url;
            return false;
        }

    }

    /**
     * Expanding the refresh item's action view shows that a page is loading; onPageFinished
     * collapses it again.
     */
    protected final void startRefreshAnimation() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first and reaches the default handling only when there is
        // no history or no WebView.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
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
        // refreshItem is kept so page callbacks can animate it; a load already running when the
        // menu is built starts the animation at once.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            startRefreshAnimation();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    if (currentUrl != null) {
                        // Loading currentUrl instead of reload() brings back the real page after
                        // an error has swapped in about:blank; reload() is used only before any
                        // page has started.
                        webView.loadUrl(currentUrl);
                    } else {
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
        // The WebView pauses and cookie syncing stops while the activity is in the background;
        // onResume undoes both and sets resumed.
        callWebViewMethod("onPause");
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
        callWebViewMethod("onResume");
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
     * Looks up a public no-argument WebView method by name and calls it; a missing method or a
     * failed call is ignored, and nothing happens when webView is null.
     */
    private void callWebViewMethod(String name) {

        if (webView != null) {
            try {
                Method pause = WebView.class.getMethod(name);
                pause.invoke(webView);
            } catch (NoSuchMethodException nsme) {
            } catch (IllegalAccessException iae) {
            } catch (InvocationTargetException ite) {
            }
        }
    }

    final class ChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Each overflow grants twice the estimated size: an estimate of 5 MB yields a 10 MB
            // quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        /**
         * With geolocation disabled the request is denied at once. If both permissions are held,
         * location is shared; otherwise the callback is stored and permission is requested, after
         * a rationale dialog when the system asks for one, and onRequestPermissionsResult gives
         * the answer.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                // Check Runtime Permission first
                boolean permissionsGranted = true;
                for (String perm: locationPermissions) {
                    if (ContextCompat.checkSelfPermission(Website727844.this, perm) != PackageManager.PERMISSION_GRANTED) {
                        permissionsGranted = false;
                        break;
                    }
                }
                if (permissionsGranted) {
                    // Allow sharing the location
                    callback.invoke(origin, true, false);
                } else {
                    geoCallback = callback;
                    geoOrigin = origin;
                    // Look if any of the location permission has permission rationale
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website727844.this, Manifest.permission.ACCESS_FINE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(Website727844.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // Show a dialog explaining why the permission is needed
                        String rationalMsg = getString(R.string.location_permission_request);
                        // OK leads to the system permission prompt; Cancel, like dismissing the
                        // dialog, denies location at once.
                        final DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // Ask the user to allow/deny getting the location
                                        ActivityCompat.requestPermissions(Website727844.this, locationPermissions, PERMISSION_REQUEST_LOCATION);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        geoCallback.invoke(geoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(Website727844.this)
                                .setMessage(rationalMsg)
                                .setPositiveButton(android.R.string.ok, clickListener)
                                .setNegativeButton(android.R.string.cancel, clickListener)
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        geoCallback.invoke(geoOrigin, false, false);
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    } else {
                        // No explanation needed, request the permission.
                        ActivityCompat.requestPermissions(Website727844.this, locationPermissions, PERMISSION_REQUEST_LOCATION);
                    }
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }
    }

}
