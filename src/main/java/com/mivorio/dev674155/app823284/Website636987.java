/*
 * Hosts an in-app browser screen. A WebView set up for JavaScript, storage, cookies and zoom opens
 * a page chosen from an intent extra, from saved state or from a string resource. A WebViewClient
 * inner class decides for each navigation whether the WebView loads the URL or an external app
 * gets it. On a load error for the current page it swaps in about:blank and offers a retry dialog.
 * A WebChromeClient inner class answers storage quota and geolocation prompts, and parks a pending
 * geolocation callback in activity fields until onRequestPermissionsResult resolves it under
 * request code 1. The fields currentUrl, pageLoading and resumed carry page state between the two
 * clients, the lifecycle methods and the refresh menu item.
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

public class Website636987 extends MivorioActivity {

    int pendingRequest = -1;

    @Override
    protected boolean isParentReachable() {
        return parentHelper.isReachable(this, "material");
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
        return getString(R.string.Website636987_activity_title);
    }

    private static MivorioActivity.ParentChecker parentHelper = new MivorioActivity.ParentChecker();

    WebView webView;
    MenuItem refreshItem;
    /**
     * Last URL the WebView started loading, other than about:blank. Refresh and Retry reload it,
     * and showRetryDialog compares failing URLs against it.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause. The retry dialog is shown only while this is true.
     */
    private boolean resumed;
    private int unusedCode = -1;
    /**
     * When false, sms and smsto links go to launchIntentForUri and ordinary links load in the
     * WebView. When true, any link not caught by an earlier scheme branch in handleUrl goes
     * through its external-opening branch instead.
     */
    private boolean externalHandling = false;
    /**
     * Set by onPageStarted and cleared by onPageFinished, so a menu created mid-load can show the
     * loading state at once.
     */
    private boolean pageLoading = false;


    /**
     * Gates both the WebView geolocation setting and the prompt handler. While false, every page
     * request for location is answered with a denial.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives built-in zoom, zoom support, overview mode and wide viewport together in onCreate.
     */
    private boolean zoomEnabled = true;

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website636987_activity_title);

        // CookieSyncManager must exist before getInstance is called in onResume, onPause and
        // onPageFinished.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new WebsiteChromeClient());

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new WebsiteWebViewClient());

        // JavaScript may open windows on its own, and DOM storage and the database API are turned
        // on for page data.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database files go under the app's private data directory, built from the package name,
        // for example /data/data/<package>/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Mixed-content mode and the third-party cookie setting exist only from API 21.
        // Compatibility mode lets some insecure subresources load on secure pages.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // Built-in zoom with its on-screen controls hidden leaves pinch gestures as the only way
        // to zoom.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads go to whichever app can view the URL with its MIME type. If no app is found,
        // IntentUtils.openUrl gets the bare URL instead.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException ex) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        String page = "";

        Intent intent = getIntent();
        if (intent != null) {
            page = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if (page != null && !page.equals("")) {
            page = "file:///android_asset/Website636987" + page;
            webView.loadUrl(page);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        }
        else {
            webView.loadUrl(getString(R.string.Website636987_webview_content));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Saving the WebView's back/forward list lets onCreate restore it through restoreState
            // when no page extra is given.
            webView.saveState(outState);
        }
    }

    /**
     * Pending geolocation answer, parked by onGeolocationPermissionsShowPrompt while a runtime
     * permission request is open. onRequestPermissionsResult consumes both fields and clears them.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    /**
     * Both permissions are requested together under request code 1. The prompt handler skips the
     * request only when both are already granted.
     */
    private static String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Request code 1 is the location request issued from the chrome client. If no
            // geolocation callback is pending, control falls through into default and the
            // superclass gets the result.
            case 1: {
                if (geoCallback != null && geoOrigin != null) {
                    // Granted only when the result array is non-empty and every entry is
                    // PERMISSION_GRANTED. For example, [GRANTED, DENIED] gives false, and an empty
                    // array also gives false.
                    boolean granted = grantResults.length > 0;
                    if (granted) {
                        for (int result : grantResults) {
                            if (result != PackageManager.PERMISSION_GRANTED) {
                                granted = false;
                                break;
                            }
                        }
                    }
                    // The third argument false tells WebView not to remember the decision, so the
                    // origin is asked again next time. The fields are then cleared so a later
                    // result cannot reuse this callback.
                    geoCallback.invoke(geoOrigin, granted, false);
                    geoCallback = null;
                    geoOrigin = null;
                    return;
                }
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Expanding the refresh item's action view serves as the loading indicator, and onPageFinished
     * collapses it. Nothing happens before the options menu has been created.
     */
    protected final void updateRefreshItem() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's history first. It leaves the activity only when there
        // is nothing to go back to or the WebView has been destroyed.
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

        // A page may already be loading before the menu exists, because onPageStarted can fire
        // first, so the loading state is applied here too.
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
                // Loading currentUrl instead of calling reload matters after a load error. The
                // WebView then shows about:blank, while currentUrl still holds the failed page.
                if (currentUrl != null) {
                    webView.loadUrl(currentUrl);
                }
                else {
                    webView.reload();
                }
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed through reflection, so a method missing on the running
        // platform is skipped. The resumed flag then gates the retry dialog.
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
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Looks up a public no-argument WebView method by name and calls it on the current WebView.
     * Does nothing when the WebView is null, and swallows lookup, access and invocation failures.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (NoSuchMethodException | IllegalAccessException ignore) {

            }
            catch (InvocationTargetException ex) {
                return;
            }
        }
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
    }

    /**
     * Routes navigations and reacts to page start, finish and errors, sharing currentUrl,
     * pageLoading and refreshItem with the activity. lastUrl is its own record of the last URL it
     * routed or tried to open, and it is used to route again when about:blank comes through
     * handleUrl.
     */
    final class WebsiteWebViewClient extends WebViewClient {

        String lastUrl = "";

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Returning true tells WebView the app has handled the lost renderer, which requires
            // detaching and destroying this WebView. webView is then null, which the null checks
            // elsewhere in the activity rely on.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void showRetryDialog(WebView webView, String url) {
            // Only errors for the URL currently shown raise the dialog, so failures of
            // subresources with other URLs are ignored. The page is replaced by about:blank, which
            // onPageStarted does not record, so currentUrl keeps the failed URL for Retry.
            if (currentUrl != null && currentUrl.equals(url)) {
                final WebView view = webView;
                webView.loadUrl("about:blank");
                // The dialog is skipped while the activity is paused or finishing. The blank page
                // stays, and the refresh item can still reload currentUrl.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website636987.this);

                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null) {
                                // Retry reloads whatever currentUrl holds when tapped, on the
                                // WebView that reported the error.
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is the error placeholder, so it must not overwrite the real page URL
            // used by refresh and Retry.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            pageLoading = true;
            updateRefreshItem();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            pageLoading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            // Flushes cookies set by the page to persistent storage after each load.
            CookieSyncManager.getInstance().sync();

            // Clearing history once the blank placeholder finishes drops the back stack, so Back
            // cannot land on the placeholder or on the failed page.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Both error callbacks pass the failing URL to showRetryDialog, which decides by
            // comparing it with currentUrl.
            showRetryDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            showRetryDialog(view, request.getUrl().toString());
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Null or empty URLs are blocked by returning true. Any other URL is parsed and routed
            // by handleUrl, whose result says whether the WebView should load it.
            if (url != null && !url.equals("")) {
                Uri uri = Uri.parse(url);

                return handleUrl(view, uri);
            }

            lastUrl = url;
            return true;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }

        /**
         * Records the URI as lastUrl before trying, then starts an intent with the given action.
         * On any failure it shows the given message string, unless the message is 0. Returns
         * whether the activity was started.
         */
        private boolean launchIntent(String action, Uri dataUri, int message) {
            boolean retVal = false;
            lastUrl = dataUri.toString();

            try {
                Intent intent = new Intent(action, dataUri);
                startActivity(intent);
                retVal = true;
            } catch (Exception e) {
                if (message != 0) {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
                retVal = false;
            }

            return retVal;
        }

        /**
         * Works like launchIntent, but the intent comes from IntentUtils.createIntent for the
         * scheme, and a failure always shows the no-app-found message.
         */
        private boolean launchIntentForUri(Uri uri, String scheme) {
            boolean retVal = false;
            lastUrl = uri.toString();

            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                retVal = true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                retVal = false;
            }

            return retVal;
        }

        /**
         * Returns true when the link was handled here and the WebView must not load it, and false
         * when the WebView should load it. Checks run in order: app links, tel, sms/smsto (only
         * with externalHandling off), mailto, geo, market, vnd.youtube, the externalHandling
         * branch, then plain WebView loading. Each special-scheme branch returns true even when no
         * app takes the link. For example, a tel: link becomes an ACTION_DIAL intent and, failing
         * that, a dialer_not_available toast.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            boolean retVal = false;
            String scheme = uri.getScheme();
            String url = uri.toString();

            if (UrlUtils.isAppLink(uri)) {
                // A failed app-link open only shows a toast. The link is still consumed, so the
                // WebView does not load it.
                if (!IntentUtils.openUri(Website636987.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                retVal = true;
            }
            else if ("tel".equals(scheme)) {
                launchIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                retVal = true;
            }
            else if ((externalHandling == false) && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchIntentForUri(UriConverter.convert(uri, 5432), scheme);
                retVal = true;
            }
            else if ("mailto".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                retVal = true;
            }
            else if ("geo".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                retVal = true;
            }
            else if ("market".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                retVal = true;
            }
            else if ("vnd.youtube".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                retVal = true;
            }
            else if (externalHandling) {
                String convertedUrl = null;
                Uri convertedUri = null;
                try {
                    // URLs that belong in the WebView are left to it. Everything else is converted
                    // and opened outside the app, with a toast when no app accepts it.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = url;
                        retVal = false;
                    } else {
                        convertedUri = UriConverter.toExternalUri(uri);
                        convertedUrl = convertedUri.toString();

                        try {
                            IntentUtils.openUrl(view.getContext(), convertedUrl);
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(Website636987.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                        lastUrl = convertedUrl;

                        retVal = true;
                    }
                } catch (Exception e) {
                    // The toast names the URL being opened when the failure happened. That is the
                    // original URL if it belongs in the WebView or if conversion did not finish,
                    // and otherwise the converted one. The link is still consumed.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(Website636987.this.getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    } else if (convertedUri != null) {
                        Toast.makeText(Website636987.this.getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(convertedUri)), Toast.LENGTH_SHORT).show();
                        lastUrl = convertedUrl;
                    } else {
                        Toast.makeText(Website636987.this.getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    }

                    retVal = true;
                }
            }
            else {
                // This asset directory URL loads in the WebView without updating lastUrl.
                if ("file:///android_asset/webkit/".equals(url)) {
                    retVal = false;
                }
                else if ("about:blank".equalsIgnoreCase(url)) {
                    // about:blank replaces a failed page; route the last URL again
                    Uri lastUri = Uri.parse(lastUrl);
                    boolean handledScheme = false;
                    if (lastUri != null) {
                        String lastScheme = lastUri.getScheme();
                        // Schemes that handleUrl sends to other apps are routed again through
                        // handleUrl. Any other last URL, such as an http page, is loaded into the
                        // WebView. Either way the blank navigation itself is consumed.
                        if ("mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme)
                                || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme)
                                || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                            handledScheme = true;
                        }
                    }
                    if (handledScheme) {
                        handleUrl(view, lastUri);
                    } else {
                        view.loadUrl(lastUrl);
                    }
                    retVal = true;
                }
                else {
                    // Ordinary links load in the WebView and become the new lastUrl.
                    lastUrl = url;
                    retVal = false;
                }
            }

            return retVal;
        }
    }

    /**
     * Answers storage quota requests and geolocation prompts for pages in the WebView.
     */
    final class WebsiteChromeClient extends WebChromeClient {

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // The quota is always raised to twice the page's estimate. For example, an estimate of
            // 5 MB grants 10 MB.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {

            if (geolocationEnabled) {
                // Fine and coarse location must both be granted already for an immediate yes.
                // Otherwise the callback is parked for onRequestPermissionsResult.
                if ((ContextCompat.checkSelfPermission(Website636987.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                        (ContextCompat.checkSelfPermission(Website636987.this,
                                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {

                    callback.invoke(origin, true, false);
                }
                else {
                    geoCallback = callback;
                    geoOrigin = origin;

                    // When neither permission needs a rationale, the system dialog is requested
                    // directly. Otherwise an explanation dialog comes first, and only its OK
                    // button requests the permissions.
                    if ((!ActivityCompat.shouldShowRequestPermissionRationale(Website636987.this,
                            Manifest.permission.ACCESS_FINE_LOCATION)) &&
                        (!ActivityCompat.shouldShowRequestPermissionRationale(Website636987.this,
                                Manifest.permission.ACCESS_COARSE_LOCATION))) {

                        ActivityCompat.requestPermissions(Website636987.this,
                                locationPermissions,
                                1);
                    } else {

                        String message = getString(R.string.location_permission_request);

                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which){
                                    case DialogInterface.BUTTON_POSITIVE:

                                        ActivityCompat.requestPermissions(Website636987.this,
                                                locationPermissions,
                                                1);
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Cancel answers the page with a denial through the parked
                                        // callback without asking the system.
                                        geoCallback.invoke(geoOrigin, false, false);
                                        //No button clicked
                                        break;
                                }
                            }
                        };

                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Dismissing the dialog without pressing a button counts as a
                                // denial, the same as Cancel.
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(Website636987.this);
                        builder.setMessage(message).setPositiveButton(android.R.string.ok, dialogClickListener)
                                .setNegativeButton(android.R.string.cancel, dialogClickListener)
                                .setOnCancelListener(cancelListener).create().show();
                    }
                }
            }
            else {
                // With geolocation disabled, every prompt is denied without asking, and the
                // decision is not retained.
                callback.invoke(origin, false, false);
            }
        }
    }
}
