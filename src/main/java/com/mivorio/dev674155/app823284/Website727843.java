/*
 * An Android activity that shows one full-screen WebView and decides where each link it meets
 * goes. At start it loads a bundled asset page named by a deep-link extra, else restores saved
 * WebView state, else loads a URL from resources. UrlWebViewClient keeps the page being loaded in
 * reloadUrl, which the refresh item and the offline dialog reuse, and the last routed link in
 * lastUrl. It sends tel, sms, mailto, geo, market and vnd.youtube links to other activities.
 * ChromeClient answers geolocation prompts, holding the WebView callback in geoCallback and
 * geoOrigin until onRequestPermissionsResult handles request code 1.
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
import java.lang.reflect.Method;

public class Website727843 extends MivorioActivity {

    /**
     * Becomes null once the renderer process dies (see onRenderProcessGone), so every later use
     * checks for null first.
     */
    WebView webView;
    /**
     * Set in onCreateOptionsMenu; stays null until the menu exists, so animateRefresh and
     * onPageFinished check it first.
     */
    MenuItem refreshItem;
    int lastRequestCode = -1;
    private int lastResultCode = -1;
    /**
     * When true, sms and smsto links are not sent to a scheme intent, and any link no scheme rule
     * in handleUrl matches goes through the external-app branch instead of loading in the WebView.
     */
    private boolean externalHandling = false;
    /**
     * True from onPageStarted until onPageFinished; onCreateOptionsMenu reads it so a menu built
     * during a load still starts the refresh animation.
     */
    private boolean pageLoading = false;
    /**
     * The last page whose load started, other than about:blank. Refresh reloads it, and a load
     * error for exactly this URL brings up the offline dialog.
     */
    private String reloadUrl;
    /**
     * True between onResume and onPause; handleLoadError only shows its dialog while this is true.
     */
    private boolean resumed;
    /**
     * When false, ChromeClient denies every geolocation prompt and onCreate leaves WebView
     * geolocation off.
     */
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;

    /**
     * Requested together with request code 1, which onRequestPermissionsResult matches to finish a
     * pending geolocation prompt.
     */
    private static String[] locationPermissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
    /**
     * The geolocation prompt waiting on a runtime permission answer, with the origin it was asked
     * for; onRequestPermissionsResult sets both back to null once it answers.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    // Used to check if this activity is reachable

    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

    @Override
    protected boolean isParentReachable()
    {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Website727843_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() { return "Website"; }


    @Override
    protected void setContentView()
    {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website727843_activity_title);

        // CookieSyncManager.getInstance throws unless createInstance has run, and onPause,
        // onResume and onPageFinished all call getInstance, so this has to come first.
        CookieSyncManager.createInstance(this);

        this.webView = (WebView) findViewById(R.id.webView1);

        webView.setWebChromeClient(new ChromeClient());

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new UrlWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // Web SQL databases go under the app's private data directory for this package.
        String databaseDir = "/data/data/" + getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databaseDir);
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);

        // These settings exist only from Lollipop on. Compatibility mode lets an HTTPS page load
        // some HTTP subresources, and third-party cookies are off by default from that level, so
        // they are switched on here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (android.os.Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // All zoom settings follow zoomEnabled. On-screen zoom buttons stay hidden, so zoom is by
        // pinch only.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // A download opens a viewer activity for the URL and its MIME type. If none resolves,
        // IntentUtils.openUrl gets the bare URL instead.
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

        String startPage = "";

        // Are we starting with deep linking enabled?
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is missing, which is why the next check
            // tests for null before anything else.
            startPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if (startPage != null && !startPage.equals("") && isAssetPagePath(startPage)) {
            webView.loadUrl("file:///android_asset/Website727843"+startPage);
        } else if (savedInstanceState != null) {
            // Restore the state of the WebView
            this.webView.restoreState(savedInstanceState);
        } else {
            // Load the page
            webView.loadUrl(getString(R.string.Website727843_webview_content));
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView may already be destroyed after a renderer crash, and then there is no state
        // to save.
        if (this.webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only request code 1 with a pending prompt is handled here; other results go to the
        // superclass. An empty grantResults (an interrupted request) counts as denied, and so does
        // any single denial, e.g. {GRANTED, DENIED} gives false.
        if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
            boolean allGranted = false;
            if (grantResults.length > 0) {
                allGranted = true;
                for (int r : grantResults) {
                    if (r != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
            }

            // The last argument false means the WebView does not remember this decision for the
            // origin. The pending fields are then cleared so a later result cannot answer the same
            // prompt twice.
            geoCallback.invoke(geoOrigin, allGranted, false);
            geoCallback = null;
            geoOrigin = null;


        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Expands the refresh item's action view while a page loads; onPageFinished collapses it
     * again.
     */
    protected final void animateRefresh() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the WebView's history first, and only closes the activity when there
        // is nothing to go back to.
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

    // Handle menu creation
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        refreshItem = menu.findItem(R.id.refresh);

        if (pageLoading) {
            animateRefresh();
        }

        return super.onCreateOptionsMenu(menu);
    }

    // Handle menu item selection
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Uses reloadUrl rather than the current page. After a failed load the view
                    // shows about:blank, which onPageStarted never stores, so refresh tries the
                    // failed page again.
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
    protected boolean getHandleCustomWindowColor() { return false; }

    @Override
    public void onPause() {
        super.onPause();

        // WebView.onPause and onResume are called by name through reflection. If the lookup or the
        // call fails, nothing happens and the cookie sync step still runs.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;

    }

    @Override
    public void onDestroy() { super.onDestroy(); }

    @Override
    public void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    final class ChromeClient extends WebChromeClient
    {

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {

            // Grants twice the estimated size, e.g. an estimate of 5 MB gives a 10 MB quota.
            long newQuota = estimatedSize * 2;

            quotaUpdater.updateQuota(newQuota);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }

            // The callback is granted at once only if both fine and coarse location are already
            // held; otherwise the request is deferred.
            if (android.support.v4.content.ContextCompat.checkSelfPermission(Website727843.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && android.support.v4.content.ContextCompat.checkSelfPermission(Website727843.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
            } else {
                // Kept so onRequestPermissionsResult, or the dialog's cancel paths, can answer
                // this prompt later.
                geoCallback = callback;
                geoOrigin = origin;
                // If the system says a reason should be shown, a dialog explains first: OK
                // requests both permissions, and Cancel or dismissing it denies the prompt.
                // Otherwise the permissions are requested straight away.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Website727843.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(Website727843.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    String message = getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener ocl = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            switch (whichButton) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    geoCallback.invoke(geoOrigin, false, false);
                                    break;
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Website727843.this, locationPermissions, 1);
                                    break;
                            }
                        }
                    };
                    DialogInterface.OnCancelListener onCancel = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            geoCallback.invoke(geoOrigin, false, false);
                        }
                    };
                    new android.support.v7.app.AlertDialog.Builder(Website727843.this).setMessage(message)
                            .setPositiveButton(android.R.string.ok, ocl).setNegativeButton(android.R.string.cancel, ocl).setOnCancelListener(onCancel).create().show();
                } else {
                    ActivityCompat.requestPermissions(Website727843.this, locationPermissions, 1);
                }
            }
        }

    }

    final class UrlWebViewClient extends WebViewClient {

        String lastUrl = "";

        /**
         * Called when the renderer process has died. The view is detached from its parent and
         * destroyed, and the field is set to null. Returning true reports the crash as handled, so
         * the app process keeps running without a WebView.
         */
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
         * Reacts only when the failing URL is the page in reloadUrl, so failed subresources with
         * other URLs are ignored. The view is switched to about:blank to hide the error page.
         */
        private void handleLoadError(final WebView view, String failingUrl) {
            if (reloadUrl != null && reloadUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");
                // A dialog is shown only while the activity is in the foreground and not
                // finishing. Retry reloads reloadUrl as it stands when the button is pressed.
                if (Website727843.this.resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website727843.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");

                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (reloadUrl != null) {
                                view.loadUrl(reloadUrl);
                            }
                        }
                    });

                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    builder.create().show();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so that the error page never replaces the URL that refresh
            // and Retry reload.
            if (!url.equals("about:blank")) {
                reloadUrl = url;
            }
            pageLoading = true;
            animateRefresh();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
            CookieSyncManager.getInstance().sync();
            // Clears history on the blank page, so Back does not return into the failed load or
            // the blank page itself.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
            // Form used below API N; it passes the failing URL to the same handling as the newer
            // form.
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
            // The superclass returns null here, so the WebView fetches every resource itself.
            WebResourceResponse response = super.shouldInterceptRequest(view, url);
            return response;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // An empty or null URL is consumed (true) so the WebView does not load it; it is still
            // recorded in lastUrl.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }
            Uri uri = Uri.parse(url);
            return handleUrl(view, uri);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }

        /**
         * Returns true when an activity started. On any exception it shows a toast, but only if
         * errorResourceId is not 0. The callers in handleUrl return true whatever this returns.
         */
        private boolean launchIntentForAction(String action, Uri uri,
                int errorResourceId) {
            lastUrl = uri.toString();

            // Launch an activity for the given action and URI
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                // Couldn't launch an activity for the URI
                if (errorResourceId != 0) {
                    Toast
                            .makeText(getApplicationContext(),
                                    errorResourceId, Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

        /**
         * Same pattern as launchIntentForAction, but IntentUtils builds the intent from the URI
         * and its scheme, and a failure always shows the same "no app found" toast.
         */
        private boolean launchSchemeIntent(Uri uri, String expectedScheme) {
            lastUrl = uri.toString();

            // Launch an activity for the URI and its scheme
            try {
                Intent intent = IntentUtils.createIntent(uri, expectedScheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(
                        getApplicationContext(),
                        R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT)
                        .show();
            }
            return false;
        }

        /**
         * Returns true when the link has been dealt with here and the WebView must not load it, or
         * false to let the WebView load it. Order matters: app links come first, and tel is
         * checked before externalHandling, so phone links always open the dialer.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String originalUrlString = uri.toString();

            // Try and match it to any of our special handlers
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website727843.this, uri)) {
                    Toast.makeText(
                            getApplicationContext(),
                            getString(R.string.failed_to_open_url,
                                    UrlUtils.getDisplayUrl(uri)),
                            Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }

            // Look for links opened via phone
            if ("tel".equals(scheme)) {
                launchIntentForAction(Intent.ACTION_DIAL,
                        UriConverter.convert(UrlUtils.toDialUri(uri), 5432),
                        R.string.dialer_not_available);
                return true;
            }

            // From here on, externalHandling decides whether sms and smsto get their own intent or
            // drop into the external-app branch below.
            boolean handleByApp = externalHandling;

            // Look for links opened via SMS
            if (!handleByApp) {
                if ("sms".equals(scheme) || "smsto".equals(scheme)) {
                    Uri schemeUri = UriConverter.convert(uri, 5432);
                    launchSchemeIntent(schemeUri, scheme);
                    return true;
                }
            }

            // Look for links opened via email
            if ("mailto".equals(scheme)) {
                launchIntentForAction(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418),
                        R.string.no_email_clients_configured);
                return true;
            }

            // Look for links opened via mapping software
            if ("geo".equals(scheme)) {
                launchIntentForAction(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418),
                        R.string.no_app_found_to_open_map_location);
                return true;
            }

            // Look for Market links
            if ("market".equals(scheme)) {
                launchIntentForAction(Intent.ACTION_VIEW,
                        UriConverter.convert(uri, 5432),
                        R.string.no_app_found_to_open_market_link);
                return true;
            }

            // Look for YouTube links
            if ("vnd.youtube".equals(scheme)) {
                launchIntentForAction(Intent.ACTION_VIEW,
                        UriConverter.convert(uri, 5383),
                        R.string.no_app_found_to_open_url);
                return true;
            }

            // Check if we're relying on other apps to open links
            if (handleByApp) {
                Uri appUri = null;
                String appUrlString = null;

                try {
                    // Even in external mode, URLs that UrlUtils.shouldLoadInWebView accepts stay
                    // in the WebView.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = originalUrlString;
                        return false;
                    }

                    // Ask the system to launch an app for the link
                    appUri = UriConverter.toExternalUri(uri);
                    appUrlString = appUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), appUrlString);
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(getApplicationContext(),
                                R.string.no_app_found_to_open_url,
                                Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = appUrlString;
                    return true;
                } catch (Exception e) {
                }

                // The link still can't be opened
                // Work out which URL to display for the error message
                String errorUrl;
                // The error names the most specific form of the link available: the formatted
                // WebView URL, else the converted app URI if conversion got that far, else the raw
                // URI.
                if (UrlUtils.shouldLoadInWebView(uri)) {
                    String explicitEncodedUrl = UrlUtils.getDisplayUrl(uri);
                    String explicitDecodedUrl = UrlUtils
                            .formatForDisplay(explicitEncodedUrl);
                    errorUrl = explicitDecodedUrl;
                    lastUrl = originalUrlString;
                } else if (appUri != null) {
                    errorUrl = UrlUtils.getDisplayUrl(appUri);
                    lastUrl = appUrlString;
                } else {
                    errorUrl = UrlUtils.getDisplayUrl(uri);
                    lastUrl = originalUrlString;
                }

                // Display Toast
                Toast.makeText(
                        getApplicationContext(),
                        getString(R.string.failed_to_open_url,
                                errorUrl), Toast.LENGTH_SHORT)
                        .show();
                return true;
            }

            if ("file:///android_asset/webkit/".equals(originalUrlString)) {
                // Let the WebView load its own asset page
                return false;
            } else if ("about:blank".equalsIgnoreCase(originalUrlString)) {
                // Work out if the last URL was meant for another app
                Uri lastUri = Uri.parse(lastUrl);
                boolean lastUrlIsApp = false;

                if (lastUri != null) {
                    scheme = lastUri.getScheme();
                    // These are the schemes routed to other apps above, plus "mivorio". A blank
                    // page that follows one of them re-launches that link instead of loading it in
                    // the WebView.
                    if ("mivorio".equals(scheme) || "tel".equals(scheme)
                            || "mailto".equals(scheme)
                            || "geo".equals(scheme)
                            || "market".equals(scheme)
                            || "vnd.youtube".equals(scheme)
                            || "sms".equals(scheme)
                            || "smsto".equals(scheme)) {
                        lastUrlIsApp = true;
                    }
                }

                if (lastUrlIsApp) {
                    // Try to launch the last app URL again
                    handleUrl(view, lastUri);
                } else {
                    // Go back to the last URL
                    view.loadUrl(lastUrl);
                }
                return true;
            } else {
                // Let the WebView load the URL itself
                lastUrl = originalUrlString;
                return false;
            }
        }
    }

    /**
     * Returns false when any path segment is "..". Everything from the first '?' or '#' onward is
     * ignored first, e.g. "/p/x.html?id=1" checks "/p/x.html". Tabs and line breaks are stripped
     * before and after percent-decoding, and backslashes count as slashes, so "/a%2F..%5Cb.html"
     * decodes to "/a/../b.html" and is rejected.
     */
    private static boolean isAssetPagePath(String page) {
        int end = page.length();
        int query = page.indexOf('?');
        if (query >= 0) {
            end = Math.min(end, query);
        }
        int fragment = page.indexOf('#');
        if (fragment >= 0) {
            end = Math.min(end, fragment);
        }
        String path = Uri.decode(page.substring(0, end).replaceAll("[\\t\\n\\r]", ""))
                .replaceAll("[\\t\\n\\r]", "").replace('\\', '/');
        for (String segment : path.split("/")) {
            if (segment.equals("..")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Looks up a public method with no parameters and invokes it on the current WebView. Does
     * nothing when the view is gone, and lookup or invocation errors are caught without effect.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                Class webViewClass = WebView.class;
                Method method = webViewClass.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException | IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }
}
