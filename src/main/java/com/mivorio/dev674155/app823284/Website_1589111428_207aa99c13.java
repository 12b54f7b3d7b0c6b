/*
 * Hosts a full-screen WebView page inside the app's toolbar activity and decides, link by link,
 * whether a URL loads in the view or goes to another app. onCreate configures the view, attaches a
 * NavigationClient and a ChromeClient, then picks the first page: an asset page from the intent
 * extra, saved WebView state, or a default URL resource. NavigationClient tracks currentUrl and
 * lastUrl, blanks the view and offers a retry dialog when the current page fails, and sends tel,
 * sms, mailto, geo, market and app-link URLs to intents. ChromeClient parks a geolocation callback
 * in pendingGeoCallback and pendingGeoOrigin while a runtime permission request runs, and
 * onRequestPermissionsResult answers and clears it. Lifecycle methods pause and resume the WebView
 * and cookie syncing.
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

/**
 * Screen that shows one web page in a WebView, with a refresh menu item and back-key navigation
 * through the page history.
 */
public class Website_1589111428_207aa99c13 extends MivorioActivity {
    /**
     * Fine and coarse location are requested together under request code 1, the code
     * onRequestPermissionsResult checks for.
     */
    private static String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    int lastRequestCode = -1;
    WebView webView;
    MenuItem refreshItem;
    /**
     * URL of the last page that started loading, other than about:blank; the retry dialog and the
     * refresh item reload it.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; showRetryDialog shows its dialog only while this is true.
     */
    private boolean resumed;
    private int savedMenuId = -1;
    /**
     * When false, sms and smsto links go to openIntentForUri; when true, they and all other
     * unmatched URLs pass through the external-handling branch of handleUrl.
     */
    private boolean externalHandling = false;
    /**
     * Set by onPageStarted and cleared by onPageFinished, so that a menu created in the middle of
     * a load can still show the refresh animation.
     */
    private boolean loading = false;
    /**
     * Gates both the WebView geolocation setting and the answer given to page location prompts.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives the built-in zoom, zoom support, overview mode and wide viewport settings
     * together.
     */
    private boolean zoomEnabled = true;
    /**
     * Callback and origin saved from a page location prompt while the permission request is in
     * progress; both must be set for onRequestPermissionsResult to handle request code 1.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    /**
     * Shared by every instance of this activity, since the field is static.
     */
    private static MivorioActivity.ParentChecker appHelper = new MivorioActivity.ParentChecker();

    @Override
    protected boolean isParentReachable() {
        // Reachability is checked against the "material" key through the shared ParentChecker.
        return appHelper.isReachable(this, "material");
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1589111428_207aa99c13_activity_title);
    }

    @Override
    protected boolean isToolbarEnabled() { return true; }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website_1589111428_207aa99c13_activity_title);

        // Creates the cookie sync singleton before onPageFinished, onPause and onResume call
        // CookieSyncManager.getInstance().
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());

        // Only when the flag is true does the WebView get geolocation; otherwise ChromeClient
        // still denies every location prompt.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new NavigationClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // Web SQL databases are stored in the databases folder under the app's package directory.
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");

        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Allow mixed content and third party cookies
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets HTTPS pages load some HTTP subresources, and lets the view accept third-party
            // cookies; both calls exist only from Lollipop on.
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (android.os.Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom follows zoomEnabled, but the on-screen zoom buttons stay hidden either way.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // A download is handed to any app that can view the URL with its MIME type; if none
        // exists, IntentUtils.openUrl is tried with the bare URL instead.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (android.content.ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        Intent myIntent = getIntent();
        // Stays empty when no intent is present; getStringExtra may return null when the extra is
        // missing, which the next check covers.
        String pageToView = "";
        if(myIntent != null) {
            pageToView = myIntent.getStringExtra(
                    "com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if (pageToView != null && !pageToView.equals("")) {
            String url = "file:///android_asset/" + "Website_1589111428_207aa99c13" + pageToView;
            webView.loadUrl(url);
        }
        else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        }
        else {
            webView.loadUrl(getString(R.string.Website_1589111428_207aa99c13_webview_content));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // webView can be null here after onRenderProcessGone has destroyed it.
        if (webView != null)
            webView.saveState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a code-1 result with a parked geolocation prompt is answered here; every other
        // result goes to the superclass.
        if (requestCode == 1
                && pendingGeoCallback != null
                && pendingGeoOrigin != null) {
            boolean allow = false;
            // Location is allowed only if at least one result came back and every result is
            // granted; an empty array, as from an interrupted request, denies. For example,
            // [GRANTED, DENIED] gives false.
            if (grantResults.length > 0) {
                allow = true;
                for (int grant : grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED)
                        allow = false;
                }
            }
            // The retain argument is false, so the WebView does not remember this answer for the
            // origin; the pending pair is then cleared so a later result cannot reuse it.
            pendingGeoCallback.invoke(pendingGeoOrigin, allow, false);
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Tracks lastUrl, the last URL this client let load or sent elsewhere, so that an about:blank
     * navigation can replay it in handleUrl.
     */
    final class NavigationClient extends WebViewClient {
        String lastUrl = "";

        @TargetApi(Build.VERSION_CODES.O)
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Removes the dead view from its parent and destroys it; returning true tells the
            // system the app dealt with the crash. Other methods check webView for null after
            // this.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void showRetryDialog(final WebView view, String url) {
            // Acts only when the failing URL is the current page, so errors from subresources are
            // ignored. The view is blanked to hide the error page; onPageStarted skips
            // about:blank, so currentUrl keeps the failed URL for Retry.
            if ((currentUrl != null) && currentUrl.equals(url)) {
                view.loadUrl("about:blank");

                // The dialog is skipped when the activity is paused or finishing; the view is
                // still left blank in that case.
                if (resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(Website_1589111428_207aa99c13.this);
                    dialog.setTitle("No Internet connection");
                    dialog.setMessage("Please check your connection and try again.");
                    dialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            if (currentUrl != null)
                                view.loadUrl(currentUrl);
                        }
                    });
                    dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    dialog.create().show();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The blank page used after errors must not replace currentUrl, or Retry and refresh
            // would reload the blank page.
            if (!url.equals("about:blank"))
                currentUrl = url;
            loading = true;
            startRefreshAnimation();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            // Collapsing the action view ends the refresh animation that onPageStarted began
            // through startRefreshAnimation.
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }

            // Writes cookies to storage after each page completes.
            CookieSyncManager.getInstance().sync();
            // Once the blank error page has loaded, the back list is cleared, so the back key
            // cannot return to the failed page or the blank one.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        /**
         * Error callback for older API levels; the N overload below handles the request-based
         * form, and both route to showRetryDialog.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String url) {
            showRetryDialog(view, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            showRetryDialog(view, request.getUrl().toString());
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is stored in lastUrl and the load is cancelled, without being
            // passed to handleUrl.
            if (url == null || url.equals("")) {
                lastUrl = url;
                // Empty URL: remember it and cancel the load.
                return true;
            }

            return handleUrl(view, Uri.parse(url));
        }

        /**
         * Request-based form from API N on; it applies the same rules through handleUrl.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }

        /**
         * Starts an intent with the given action and URI, and returns false with an optional toast
         * on failure. An errorId of 0 means no toast. handleUrl ignores the return value and
         * reports the URL as handled either way.
         */
        private boolean openExternalIntent(String scheme, Uri uri, int errorId) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(scheme, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorId != 0) {
                    Toast.makeText(getApplicationContext(),
                            errorId,
                            Toast.LENGTH_SHORT)
                            .show();
                }
                return false;
            }
        }

        /**
         * Builds the intent through IntentUtils.createIntent, passing the URL scheme as the
         * content type; any failure shows the generic no-app toast.
         */
        private boolean openIntentForUri(Uri uri, String contentType) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, contentType);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),
                        R.string.no_app_found_to_open_url,
                        Toast.LENGTH_SHORT)
                        .show();
                return false;
            }
        }

        /**
         * Returns true when the URL was consumed here (opened elsewhere, reloaded, or failed with
         * a toast) and false to let the WebView load it. Checks run in order: app links, fixed
         * schemes, the external-handling branch, the webkit asset path, about:blank, and then the
         * default, which loads in place.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String str = uri.toString();

            // An app link is always consumed, whether or not an app opened it; failure only adds a
            // toast.
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website_1589111428_207aa99c13.this, uri)) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
                            Toast.LENGTH_SHORT)
                            .show();
                }
                lastUrl = uri.toString();
                return true;
            }

            // Phone links are converted to a dial URI and open the dialer without placing the
            // call.
            if ("tel".equals(scheme)) {
                openExternalIntent(Intent.ACTION_DIAL,
                        UriConverter.convert(
                                UrlUtils.toDialUri(uri),
                                5432),
                        R.string.dialer_not_available);
                return true;
            }
            else if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                openIntentForUri(
                        UriConverter.convert(uri, 5432),
                        scheme);
                return true;
            }
            else if ("mailto".equals(scheme)) {
                openExternalIntent(Intent.ACTION_VIEW,
                        UriConverter.convert(uri, 5418),
                        R.string.no_email_clients_configured);
                return true;
            }
            else if ("geo".equals(scheme)) {
                openExternalIntent(Intent.ACTION_VIEW,
                        UriConverter.convert(uri, 5418),
                        R.string.no_app_found_to_open_map_location);
                return true;
            }
            else if ("market".equals(scheme)) {
                openExternalIntent(Intent.ACTION_VIEW,
                        UriConverter.convert(uri, 5432),
                        R.string.no_app_found_to_open_market_link);
                return true;
            }
            else if ("vnd.youtube".equals(scheme)) {
                openExternalIntent(Intent.ACTION_VIEW,
                        UriConverter.convert(uri, 5383),
                        R.string.no_app_found_to_open_url);
                return true;
            }
            else if (externalHandling) {
                Uri externalUri = null;
                String externalUrl = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = str;
                        return false;
                    }
                    // The conversion and the external open share one outer try; the catch picks
                    // the URL for the toast by how far it got. externalUri is null if the
                    // conversion failed, and non-null if the failure came later.
                    externalUri = UriConverter.toExternalUri(uri);
                    externalUrl = externalUri.toString();
                    try {
                        // Only ActivityNotFoundException is caught here, so the URL is still
                        // consumed and lastUrl advances; other exceptions reach the outer catch.
                        IntentUtils.openUrl(view.getContext(), externalUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(),
                                R.string.no_app_found_to_open_url,
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                    lastUrl = externalUrl;
                    return true;
                } catch (Exception e) {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url,
                                        UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))),
                                Toast.LENGTH_SHORT)
                                .show();
                        lastUrl = str;
                    } else if (externalUri != null) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(externalUri)),
                                Toast.LENGTH_SHORT)
                                .show();
                        lastUrl = externalUrl;
                    } else {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
                                Toast.LENGTH_SHORT)
                                .show();
                        lastUrl = str;
                    }
                    return true;
                }
            } else if ("file:///android_asset/webkit/".equals(str)) {
                // Let this URL load as usual.
                return false;
            } else if ("about:blank".equalsIgnoreCase(str)) {
                // If the previous URL had an external scheme, handle it again;
                // otherwise reload the previous URL.
                Uri previousUri = Uri.parse(lastUrl);
                boolean previousUrlWasExternal = false;
                if (previousUri != null) {
                    String previousScheme = previousUri.getScheme();
                    previousUrlWasExternal =
                            "mivorio".equals(previousScheme)
                                    || "tel".equals(previousScheme)
                                    || "mailto".equals(previousScheme)
                                    || "geo".equals(previousScheme)
                                    || "market".equals(previousScheme)
                                    || "vnd.youtube".equals(previousScheme)
                                    || "sms".equals(previousScheme)
                                    || "smsto".equals(previousScheme);
                }
                // The recursive call goes back through the scheme checks with the earlier URI; its
                // result is ignored because this navigation is always consumed.
                if (previousUrlWasExternal)
                    handleUrl(view, previousUri);
                else
                    view.loadUrl(lastUrl);
                return true;
            }

            // The default case loads in the WebView and records the URL for a later about:blank
            // replay.
            lastUrl = str;
            return false;
        }
    }

    /**
     * Handles storage quota growth and page geolocation prompts for the WebView.
     */
    final class ChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
                                            long estimatedDatabaseSize, long totalQuotaUsed, WebStorage.QuotaUpdater quotaUpdater) {
            // The quota is set to twice the page's estimate, for example 5 MB estimated gives 10
            // MB.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       GeolocationPermissions.Callback callback) {
            // If both location permissions are already granted, the prompt is allowed at once.
            // Otherwise the callback is parked and a request starts, with an explanation dialog
            // first when the system asks for a rationale.
            if (geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Website_1589111428_207aa99c13.this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                        ||
                        ContextCompat.checkSelfPermission(Website_1589111428_207aa99c13.this,
                                Manifest.permission.ACCESS_COARSE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                    // Parked before any request so that onRequestPermissionsResult, or the dialog
                    // buttons, can answer the page later.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;
                    // Location permission is not granted yet, request it.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1589111428_207aa99c13.this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Website_1589111428_207aa99c13.this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // Display a dialog with an explanation and a button to trigger the request.
                        String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK starts the code-1 request, whose result arrives in
                                // onRequestPermissionsResult; Cancel denies the parked prompt
                                // right away.
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website_1589111428_207aa99c13.this,
                                                locationPermissions,
                                                1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dlg) {
                                // Dismissing the dialog without a button press is treated as a
                                // denial.
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1589111428_207aa99c13.this);
                        builder.setMessage(message)
                                .setPositiveButton(android.R.string.ok, listener)
                                .setNegativeButton(android.R.string.cancel, listener)
                                .setOnCancelListener(cancelListener)
                                .create()
                                .show();
                    } else {
                        // No explanation needed, we can request the permission.
                        ActivityCompat.requestPermissions(Website_1589111428_207aa99c13.this,
                                locationPermissions,
                                1);
                    }
                } else {
                    callback.invoke(origin, true, false);
                }
            } else {
                // Geolocation is turned off for this screen, so every prompt is denied without
                // being remembered.
                callback.invoke(origin, false, false);
            }
        }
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
        // Kept so that the page callbacks can expand and collapse the refresh item's action view.
        refreshItem = menu.findItem(R.id.refresh);

        // A load that started before the menu existed could not start the animation then, so it is
        // started here.
        if (loading)
            startRefreshAnimation();

        return super.onCreateOptionsMenu(menu);
    }

    protected final void startRefreshAnimation() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem) {
        switch (menuitem.getItemId()) {
            // Loading currentUrl rather than calling reload() means a view blanked by
            // showRetryDialog returns to the failed page; reload() is used only before any page
            // has started.
            case R.id.refresh:
                if (webView != null) {
                    if (currentUrl != null) {
                        webView.loadUrl(currentUrl);
                    }
                    else {
                        webView.reload();
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(menuitem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the WebView history first, and leaves the activity only when there is
        // no page to go back to or the view was destroyed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the WebView lets it halt its own work while the activity is in the background;
        // cookie syncing stops too.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        // Set after resuming, so retry dialogs can show again.
        resumed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
     * Calls a public no-argument WebView method by name through reflection; a missing method or a
     * failed call is ignored, and nothing happens if the view was destroyed.
     */
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                WebView.class
                        .getMethod(name, (Class[]) null)
                        .invoke(webView, (Object[]) null);
            } catch (NoSuchMethodException nsme) {
            } catch (InvocationTargetException ite) {
            } catch (IllegalAccessException iae) {
            }
        }
    }
}
