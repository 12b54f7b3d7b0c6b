/*
 * Hosts one WebView screen that loads a bundled asset page named by the launch intent, a saved
 * WebView state, or a default URL from resources, and sends link clicks either into the WebView or
 * out to other apps. onCreate configures the WebView, and then two inner clients take over.
 * AppWebChromeClient answers database quota and geolocation prompts; it parks a pending
 * geolocation callback that onRequestPermissionsResult or a dialog later answers. AppWebViewClient
 * tracks currentUrl, pageLoading and lastUrl, drives the refresh menu item, shows a retry dialog
 * on load errors, and dispatches special-scheme links. Lifecycle callbacks pause and resume the
 * WebView and cookie syncing, and keep the resumed flag that decides whether a dialog may be
 * shown.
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

public class Website_1616479156_d074a07a5c extends MivorioActivity
{
    /**
     * Assigned in onCreate and set back to null by onRenderProcessGone, so later uses check for
     * null first.
     */
    WebView webView;
    int errorCode = -1;
    MenuItem refreshItem;
    private int savedCode = -1;
    /**
     * URL of the last page load that started, never about:blank. The error handler uses it to tell
     * whether the failed URL is the page in view, and the retry button and refresh item reload it.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; the load error dialog is shown only while it is true.
     */
    private boolean resumed;
    /**
     * When true, sms and smsto links skip their own branch in handleUrl, and links that
     * UrlUtils.shouldLoadInWebView rejects are opened outside the WebView.
     */
    private boolean externalHandling = false;
    /**
     * Set by onPageStarted and cleared by onPageFinished, so a menu created in the middle of a
     * load can still show the refresh indicator.
     */
    private boolean pageLoading = false;
    /**
     * geolocationEnabled gates both the WebView geolocation setting and whether location prompts
     * are granted; zoomEnabled feeds the zoom and viewport settings in onCreate.
     */
    private boolean geolocationEnabled = false, zoomEnabled = true;

    /**
     * Both location permissions are requested together under request code 1, the code
     * onRequestPermissionsResult matches.
     */
    private static String[] locationPermissions = new String[] {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Callback and origin of the geolocation prompt that is waiting on a permission answer; both
     * are set together and cleared together once the callback is invoked.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    @Override
    protected boolean isParentReachable()
    {
        // Uses the class-wide parentChecker declared at the end of the class.
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }
    
    @Override
    protected String getActivityTypeForAnalytics() { return "Website"; }

    @Override
    protected String getActivityTitleForAnalytics()
    {
        String activityTitleForAnalytics = this.getString(R.string.Website_1616479156_d074a07a5c_activity_title);
        return activityTitleForAnalytics;
    }

    @Override
    protected boolean isToolbarEnabled()
    {
        // Use toolbar as action bar
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor() { return false; }

    @Override
    protected boolean isDetailActivity()
    {
        return false;
    }

    @Override
    protected void setContentView()
    {
        setContentView(R.layout.webview_main);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website_1616479156_d074a07a5c_activity_title);

        // The CookieSyncManager instance must exist before onPageFinished, onResume and onPause
        // call getInstance on it.
        CookieSyncManager.createInstance(this);
        webView = (WebView)findViewById(R.id.webView1);
        webView.setWebChromeClient(new AppWebChromeClient());
        if (geolocationEnabled)
        {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new AppWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database files go under this app's databases directory, whose path is built from the
        // package name.
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed content mode and third-party cookies exist only from API 21, so they are set only
        // on those versions.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
        {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // With zoomEnabled true, pinch zoom works without on-screen buttons because display
        // controls are off, and pages use a wide viewport laid out zoomed out to fit.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // A download is handed to whatever app views its URL and MIME type; if none exists,
        // IntentUtils.openUrl is tried with the raw URL instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setDataAndType(Uri.parse(url),mimetype);
                try
                {
                    startActivity(viewIntent);
                }
                catch (ActivityNotFoundException ex)
                {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        // Starting from an empty string means a missing intent fails the asset check below and
        // falls through to the later branches.
        String navigationPage = "";
        
        Intent intent = getIntent();
        if (intent != null)
        {
            // getStringExtra gives null when the extra is absent, which the null check below
            // handles.
            navigationPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        if (navigationPage != null && !navigationPage.equals("") && isAssetPage(navigationPage))
        {
            String url = "file:///android_asset/" + "Website_1616479156_d074a07a5c" + navigationPage;
            webView.loadUrl(url);
        }
        else if (savedInstanceState != null)
        {
        	webView.restoreState(savedInstanceState);
        }
        else
        {
            webView.loadUrl(this.getString(R.string.Website_1616479156_d074a07a5c_webview_content));
        }

    }

    // Checks that a navigation page resolves to a file below this activity's asset folder
    private static boolean isAssetPage(String navigationPage)
    {
        // Builds the URL exactly as onCreate does, so the check applies to the same path that will
        // be loaded.
        String path = Uri.parse("file:///android_asset/" + "Website_1616479156_d074a07a5c" + navigationPage).getPath();
        // A URI with no path is rejected.
        if (path == null)
        {
            return false;
        }
        // Backslashes become forward slashes before splitting, and any ".." segment fails the
        // check; "/a/../b.html" returns false while "/a/b.html" returns true.
        for (String segment : path.replace('\\', '/').split("/"))
        {
            if (segment.equals(".."))
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
    	super.onSaveInstanceState(outState);
    	// The null check covers a WebView already destroyed after its render process died;
    	// otherwise its history goes into the bundle for restoreState in onCreate.
    	if (webView != null)
    	{
    		webView.saveState(outState);
    	}
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Only request code 1 with a parked prompt is handled here; any other result goes to the
        // superclass.
        if (requestCode == 1 && pendingGeoCallback != null &&
                pendingGeoOrigin != null) {
            boolean success = false;
            // An empty result array counts as denied; otherwise every entry must be granted. For
            // example, fine granted and coarse denied gives false.
            if (grantResults.length > 0) {
                success = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        success = false;
                        break;
                    }
                }
            }
            // The last argument false stops the WebView from retaining the decision, so the origin
            // is asked again on its next request.
            pendingGeoCallback.invoke(pendingGeoOrigin, success, false);
            // Clearing both fields stops a later permission result from answering the same
            // callback a second time.
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions,
                    grantResults);
        }
    }

    /**
     * Expanding the refresh item's action view shows the loading indicator, and onPageFinished
     * collapses it. It does nothing before the menu exists, because refreshItem is still null;
     * onCreateOptionsMenu catches up from pageLoading.
     */
    protected final void startRefreshing()
    {
        if (refreshItem != null)
        {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history; only when there is none does the activity's
        // own back handling run.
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

    /**
     * Answers the page's storage quota and geolocation requests. A geolocation request that needs
     * user input leaves its callback in the activity's pending fields until the user responds.
     */
    @SuppressWarnings("deprecation")
    final class AppWebChromeClient extends WebChromeClient
    {
        /**
         * The new quota is twice the estimated size; for example, an estimate of 5 MB yields a 10
         * MB quota, whatever the current quota is.
         */
        @Override
        public void onExceededDatabaseQuota(String url,
         String databaseIdentifier,
         long currentQuota,
         long estimatedSize,
         long totalUsedQuota,
         WebStorage.QuotaUpdater quotaUpdater)
        {
            // Grant twice the estimated database size
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // Grant geolocation only when it is enabled and the location permissions are held;
            // otherwise ask for them and answer the callback once the user has decided.
            if (geolocationEnabled) {

                // Fine and coarse location must both be granted; if either is missing, the request
                // path below runs.
                boolean hasLocationPermissions =
                        (ContextCompat.checkSelfPermission(Website_1616479156_d074a07a5c.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(Website_1616479156_d074a07a5c.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);

                if (hasLocationPermissions) {
                    callback.invoke(origin, true, false);
                }
                else
                {
                    // Stored before asking, so onRequestPermissionsResult or the dialog listeners
                    // can answer the prompt afterwards.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;
                    // When the system says a rationale should be shown, the explanation dialog
                    // comes first and the real request is made only on OK; otherwise the request
                    // goes out directly.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1616479156_d074a07a5c.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Website_1616479156_d074a07a5c.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener handleClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both the Cancel button and dismissing the dialog refuse the
                                // prompt without retaining the decision.
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // Ask for proper permissions
                                        ActivityCompat.requestPermissions(Website_1616479156_d074a07a5c.this,
                                                locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Cancel
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        DialogInterface.OnCancelListener handleCancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Cancel
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };
                        new android.support.v7.app.AlertDialog.Builder(Website_1616479156_d074a07a5c.this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, handleClickListener)
                                .setNegativeButton(android.R.string.cancel, handleClickListener)
                                .setOnCancelListener(handleCancelListener)
                                .create()
                                .show();
                    }
                    else {
                        ActivityCompat.requestPermissions(Website_1616479156_d074a07a5c.this,
                                locationPermissions, 1);
                    }
                }
            }
            else {
                // With geolocation disabled, every prompt is refused at once and the decision is
                // not retained.
                callback.invoke(origin, false, false);
            }
        }
    }

    /**
     * Tracks page loads for the refresh indicator and retry dialog, and decides for each
     * navigation whether the WebView loads it or another app handles it. The
     * shouldOverrideUrlLoading overloads both lead into handleUrl.
     */
    @SuppressWarnings("deprecation")
    final class AppWebViewClient extends WebViewClient
    {
        /**
         * Last URL handled or launched; the about:blank branch of handleUrl uses it to repeat the
         * previous navigation.
         */
        String lastUrl = "";

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The crashed WebView is detached and destroyed, and returning true reports the crash
            // as handled so the app process is not killed. The null field then makes later WebView
            // calls skip their work.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void handleLoadError(final WebView view, String url)
        {
            // Only a failure on currentUrl blanks the page and offers a retry; errors on any other
            // URL are ignored.
            if (currentUrl != null && currentUrl.equals(url))
            {
                // Replace the failed page with a blank one
                view.loadUrl("about:blank");

                // A dialog needs a visible activity that is not finishing, hence the resumed and
                // isFinishing checks.
                if (resumed && !isFinishing())
                {
                    DialogInterface.OnClickListener handleClickListener = new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            // currentUrl still holds the failed page, because onPageStarted does
                            // not overwrite it with about:blank, so Retry reloads that page.
                            if (currentUrl != null)
                            {
                                view.loadUrl(currentUrl);
                            }
                        }
                    };
                    DialogInterface.OnClickListener handleCancelClickListener = new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            dialog.dismiss();
                        }
                    };
                    android.support.v7.app.AlertDialog.Builder dialogBuilder =
                     new android.support.v7.app.AlertDialog.Builder(Website_1616479156_d074a07a5c.this);
                    dialogBuilder.setTitle("No Internet connection");
                    dialogBuilder.setMessage("Please check your connection and try again.");
                    dialogBuilder.setPositiveButton("Retry", handleClickListener);
                    dialogBuilder.setNegativeButton("Cancel", handleCancelClickListener);
                    dialogBuilder.create().show();
                }
            }
        }

        @Override
        public void onLoadResource(WebView view, String url)
        {
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
         String url)
        {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoading = false;
            if (refreshItem != null)
            {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
            CookieSyncManager.getInstance().sync();
            // Clearing history once the blank page finishes means Back cannot return to it or to
            // anything before it.
            if (url.equals("about:blank"))
            {
                view.clearHistory();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Skipping about:blank keeps the failed page as the target for retry and refresh.
            if (!url.equals("about:blank"))
            {
                currentUrl = url;
            }
            pageLoading = true;
            startRefreshing();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
         String description, String failingUrl) {
            // Both error overloads share one handler; the newer one takes the URL from the
            // request.
            handleLoadError(view, failingUrl);
        }

        @Override
        @android.annotation.TargetApi(24)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
        { 
            error.getErrorCode();
            handleLoadError(view, request.getUrl().toString());
        }


        /**
         * Returning true keeps the WebView from loading the URL itself, and false lets it load
         * normally.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
            // A null or empty URL is swallowed: nothing loads, and lastUrl takes that value.
            if (urlString == null || urlString.equals("")) {
                lastUrl = urlString;
                return true;
            }
            Uri uri = Uri.parse(urlString);
            return handleUrl(view, uri);
        }

        /**
         * Records the URI as lastUrl before trying, so it is remembered even when no app handles
         * it. Any exception shows the given toast unless the id is 0, and the result tells whether
         * an activity was started.
         */
        private boolean launchIntentWithFallback(String action, Uri intentUri, int toastMessageId) {
            lastUrl = intentUri.toString();
            try {
                Intent intent = new Intent(action, intentUri);
                startActivity(intent);
                return true;
            }
            catch (Exception ex) {
                if (toastMessageId != 0) {
                    Toast.makeText(getApplicationContext(), toastMessageId, Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

        /**
         * Same pattern, but IntentUtils.createIntent builds the intent from the URI and scheme,
         * and every failure shows the generic no-app toast.
         */
        private boolean launchIntentFromUri(Uri uri, String urlScheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, urlScheme);
                startActivity(intent);
                return true;
            }
            catch (Exception ex) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * The order of checks decides the route: app links, tel, sms and smsto (only without
         * externalHandling), mailto, geo, market, vnd.youtube, then externalHandling, the webkit
         * asset URL, about:blank, and finally ordinary pages. Each special-scheme branch returns
         * true even when its launch failed, so the WebView never tries to load those URLs.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String urlScheme = uri.getScheme();
            String urlString = uri.toString();
            if (UrlUtils.isAppLink(uri))
            {
                // A failed app link only shows a toast with its display URL; lastUrl is still
                // updated.
                if (!IntentUtils.openUri(Website_1616479156_d074a07a5c.this, uri)) {
                    Toast.makeText(getApplicationContext(), Website_1616479156_d074a07a5c.this.getString(R.string.failed_to_open_url,
                            UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }
            else if ("tel".equals(urlScheme))
            {
                // The number is pulled from the tel URI and converted, and ACTION_DIAL opens the
                // dialer with it without placing a call.
                String phoneNumberPrecededByProperPrefix = UrlUtils.getPhoneNumber(uri);
                uri = UriConverter.convert(phoneNumberPrecededByProperPrefix, 5432);
                launchIntentWithFallback(Intent.ACTION_DIAL, uri, R.string.dialer_not_available);
                return true;
            }
            else if (!externalHandling && ("sms".equals(urlScheme) || "smsto".equals(urlScheme))) {
                uri = UriConverter.convert(uri, 5432);
                launchIntentFromUri(uri, urlScheme);
                return true;
            }
            else if ("mailto".equals(urlScheme)) {
                uri = UriConverter.convert(uri, 5418);
                launchIntentWithFallback(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
                return true;
            }
            else if ("geo".equals(urlScheme)) {
                uri = UriConverter.convert(uri, 5418);
                launchIntentWithFallback(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
                return true;
            }
            else if ("market".equals(urlScheme)) {
                uri = UriConverter.convert(uri, 5432);
                launchIntentWithFallback(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
                return true;
            }
            else if ("vnd.youtube".equals(urlScheme)) {
                uri = UriConverter.convert(uri, 5383);
                launchIntentWithFallback(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
                return true;
            }
            else if (externalHandling) {
                Uri convertedUri = null;
                try
                {
                    // URLs that UrlUtils.shouldLoadInWebView accepts load in place; all others are
                    // converted with toExternalUri and opened outside, and a missing handler only
                    // shows a toast before true is returned.
                    if (UrlUtils.shouldLoadInWebView(uri))
                    {
                        lastUrl = urlString;
                        // Let the normal handling apply
                        return false;
                    }
                    else
                    {
                        convertedUri = UriConverter.toExternalUri(uri);
                        String uriString = convertedUri.toString();
                        try
                        {
                            IntentUtils.openUrl(view.getContext(), uriString);
                        }
                        catch (ActivityNotFoundException e)
                        {
                            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                        lastUrl = uriString;
                        return true;
                    }
                }
                catch (Exception ex)
                {
                    // The failure toast and lastUrl name the most specific URL known: the original
                    // if it belongs in the WebView, else the converted URI if conversion
                    // succeeded, else the original.
                    if (UrlUtils.shouldLoadInWebView(uri))
                    {
                        Toast.makeText(getApplicationContext(), Website_1616479156_d074a07a5c.this.getString(R.string.failed_to_open_url,
                                UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri)))
                                , Toast.LENGTH_SHORT).show();
                        lastUrl = urlString;
                    }
                    else if (convertedUri != null)
                    {
                        Toast.makeText(getApplicationContext(), Website_1616479156_d074a07a5c.this.getString(R.string.failed_to_open_url,
                                UrlUtils.getDisplayUrl(convertedUri)), Toast.LENGTH_SHORT).show();
                        lastUrl = convertedUri.toString();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), Website_1616479156_d074a07a5c.this.getString(R.string.failed_to_open_url,
                                UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                        lastUrl = urlString;
                    }
                }
                return true;
            }
            else if ("file:///android_asset/webkit/".equals(urlString)) {
                // Ignore.
                return false;
            }
            else if ("about:blank".equalsIgnoreCase(urlString)) {
                // Re-handle the last special-scheme link, otherwise reload the last URL
                Uri lastUri = Uri.parse(lastUrl);
                boolean blocked = false;
                if (lastUri != null)
                {
                    String lastScheme = lastUri.getScheme();
                    // For the listed schemes, handleUrl runs again on lastUrl; after a tel link,
                    // for example, the dialer is relaunched instead of the tel URL going to the
                    // WebView. Any other lastUrl is loaded directly.
                    blocked = "mivorio".equals(lastScheme) || "tel".equals(lastScheme) ||
                       "mailto".equals(lastScheme) || "geo".equals(lastScheme) ||
                       "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) ||
                       "sms".equals(lastScheme) || "smsto".equals(lastScheme);
                }
                if (blocked) {
                    handleUrl(view, lastUri);
                }
                else
                {
                    view.loadUrl(lastUrl);
                }
                // Returning true keeps the WebView from loading about:blank itself.
                return true;
            }
            else {
                // Normal page.
                lastUrl = urlString;
                // Ordinary pages are remembered and then loaded by the WebView.
                return false;
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onResume()
    {
    	super.onResume();
    	// The WebView is paused and resumed with the activity, and cookie syncing runs only while
    	// the activity is in the foreground.
    	invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }
    
    @SuppressWarnings("deprecation")
    @Override
    public void onPause()
    {
    	super.onPause();
    	invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    // Calls a no-argument WebView method by name through reflection
    private void invokeWebViewMethod(String methodName)
    {
        if (webView != null)
        {
            try {
               // Looks up a public no-argument WebView method by name and calls it; lookup, access
               // and invocation failures are all ignored, so lifecycle handling carries on.
               Method method = WebView.class.getMethod(methodName);
               method.invoke(webView);
            } catch (IllegalAccessException e1) {
               // not accessible, do nothing
            } catch (InvocationTargetException e2) {
               // error inside the called method, do nothing
            } catch (NoSuchMethodException e3) {
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        // refreshItem is kept so page callbacks can expand and collapse it; if a load is already
        // under way when the menu is built, the indicator starts at once.
        refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading)
        {
            startRefreshing();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.refresh:
            {
                if (webView != null)
                {
                    // Refresh reloads currentUrl when one is known, so after an error that blanked
                    // the page it fetches the failed page again; reload() is used only before any
                    // non-blank page has started.
                    if (currentUrl != null)
                    {
                        webView.loadUrl(currentUrl);
                    }
                    else
                    {
                        webView.reload();
                    }
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDelayedAdLoad()
    {
        super.onDelayedAdLoad();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * One checker is shared by every instance of this activity and used by isParentReachable.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
}
