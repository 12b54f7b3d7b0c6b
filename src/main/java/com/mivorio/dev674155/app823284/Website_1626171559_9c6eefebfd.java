/*
 * Shows one toolbar screen around a WebView. The start page is a bundled asset page named by an
 * intent extra, or the saved state, or a URL from a string resource. WebNavigationClient records
 * the current URL and loading flag, drives the refresh item's action view as a loading indicator,
 * and turns failed main-page loads into a blank page with a retry dialog. It also routes special
 * schemes to other apps through intents. WebChromeClientImpl answers geolocation prompts, holding
 * the WebView's callback in pendingGeoCallback and pendingGeoOrigin until
 * onRequestPermissionsResult receives request code 1. The lifecycle methods pause and resume the
 * WebView by reflection, start and stop cookie syncing, and set the resumed flag that gates the
 * error dialog.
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

public class Website_1626171559_9c6eefebfd extends MivorioActivity {
    /**
     * Both location permissions are requested together under request code 1, and the page is
     * granted geolocation only when every returned result is granted.
     */
    private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Hold the WebView's geolocation callback and origin while a rationale dialog or runtime
     * permission request is outstanding; onRequestPermissionsResult clears them after answering.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    /**
     * Static, so every instance of this activity shares one checker.
     */
    private static MivorioActivity.ParentChecker helper = new MivorioActivity.ParentChecker();


    protected boolean isParentReachable() {
        return helper.isReachable(this, "material");
    }

    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1626171559_9c6eefebfd_activity_title);
    }


    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    int pendingIndex = -1;

    private int pendingCode = -1;

    /**
     * The last non-blank URL whose load started. Refresh and Retry reload it, and handleLoadError
     * compares failing URLs against it so that only main-page failures react.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; the error dialog is only shown while it is true.
     */
    private boolean resumed;
    /**
     * Null until onCreateOptionsMenu runs, so every use checks it first.
     */
    MenuItem refreshItem;
    WebView webView;

    /**
     * While false, sms and smsto links go through launchUriWithPackage and unmatched links reach
     * the in-WebView rules; when true, each remaining link is either kept in the WebView or sent
     * out through an intent.
     */
    private boolean externalHandling = false;

    /**
     * Lets onCreateOptionsMenu restore the indicator when the menu is built after a load has
     * already started.
     */
    private boolean loading = false;

    /**
     * With false, onCreate never turns on WebView geolocation and every geolocation prompt is
     * denied.
     */
    private boolean geolocationEnabled = false;

    /**
     * Drives five zoom and viewport settings in onCreate together.
     */
    private boolean zoomEnabled = true;

    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    final class WebNavigationClient extends WebViewClient {

        /**
         * The last URL this client loaded or launched, starting empty; a navigation to about:blank
         * replays it.
         */
        String lastUrl = "";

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
         * Only a failure of currentUrl is acted on. The page is swapped for about:blank to hide
         * the browser error page, and the dialog appears only while the activity is resumed and
         * not finishing.
         */
        private void handleLoadError(final WebView view, String failingUrl) {
            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");
                if (resumed && !isFinishing()) {
                    new android.support.v7.app.AlertDialog.Builder(Website_1626171559_9c6eefebfd.this)
                            .setTitle("No Internet connection")
                            .setMessage("Please check your connection and try again.")
                            .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                @Override public void onClick(DialogInterface dialog, int which) {
                                    // onPageStarted skips about:blank, so at click time currentUrl
                                    // still names the page that failed.
                                    if (currentUrl != null) view.loadUrl(currentUrl);
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is the error placeholder from handleLoadError; not recording it keeps
            // refresh and Retry pointed at the failed page.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            loading = true;
            showRefreshing();
        }

        public void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null) {
               android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
            CookieSyncManager.getInstance().sync();
            // Once the placeholder has loaded, history is cleared, so Back cannot step through
            // earlier pages.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            handleLoadError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            // The request URL is matched against currentUrl, so failures of images or scripts
            // inside the page are ignored.
            handleLoadError(view, request.getUrl().toString());
        }

        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is swallowed: returning true cancels the navigation, and the
            // value is still stored in lastUrl.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }
            Uri uri = Uri.parse(url);
            return handleUrlScheme(view, uri);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The API 24+ callback feeds the request's Uri into the same routing as the string
            // version.
            Uri uri = request.getUrl();
            return handleUrlScheme(view, uri);
        }

        /**
         * Returns true when an activity started; on any exception it shows messageResId unless
         * that is 0, then returns false. lastUrl is set before the attempt either way.
         */
        private boolean launchIntentForAction(String action, Uri uri, int messageResId) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (messageResId != 0)
                    Toast.makeText(getApplicationContext(), messageResId, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Same pattern with an intent from IntentUtils.createIntent; the only caller passes the
         * URI scheme as packageName.
         */
        private boolean launchUriWithPackage(Uri uri, String packageName) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, packageName);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Order decides the result: app links, tel, sms or smsto (only when externalHandling is
         * false), mailto, geo, market and vnd.youtube, then the externalHandling branch or the
         * in-WebView rules. Returning true stops the WebView from loading; false lets it load. For
         * example, a mailto link launches ACTION_VIEW and returns true even when no mail app
         * exists, so the page stays put after the toast.
         */
        private boolean handleUrlScheme(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String uriString = uri.toString();

            // App links are consumed even when opening fails, in which case a toast names the
            // display URL.
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website_1626171559_9c6eefebfd.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }

            if ("tel".equals(scheme)) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                launchIntentForAction(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            if (!externalHandling) {
                if ("sms".equals(scheme) || "smsto".equals(scheme)) {
                    launchUriWithPackage(UriConverter.convert(uri, 5432), scheme);
                    return true;
                }
            }
            if ("mailto".equals(scheme)) {
                launchIntentForAction(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                launchIntentForAction(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                launchIntentForAction(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                launchIntentForAction(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            if (externalHandling) {
                String fixedUrl = null;
                Uri fixedUri = null;
                try {
                    // Links that UrlUtils keeps in the WebView load there. Others are converted by
                    // UriConverter.toExternalUri and opened with IntentUtils.openUrl. Any
                    // exception while checking or converting skips ahead to the failure toast.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = uriString;
                        return false;
                    }
                    fixedUri = UriConverter.toExternalUri(uri);
                    fixedUrl = fixedUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), fixedUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = fixedUrl;
                    return true;
                } catch (Exception e) {
                    // Falls through to the failure message below
                }

                // The toast names the original URL when it was meant for the WebView, the
                // converted URL when conversion succeeded, and otherwise the original. All three
                // paths return true, so a failed link is never loaded in the WebView.
                if (UrlUtils.shouldLoadInWebView(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    lastUrl = uriString;
                } else if (fixedUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(fixedUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = fixedUrl;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    lastUrl = uriString;
                }
                return true;
            }

            // This exact asset folder URL loads in the WebView without being stored in lastUrl.
            if ("file:///android_asset/webkit/".equals(uriString)) {
                return false;
            }

            if ("about:blank".equalsIgnoreCase(uriString)) {
                // Replay the last URL instead of showing a blank page
                Uri lastUri = Uri.parse(lastUrl);
                boolean isNativeScheme = false;
                if(lastUri != null) {
                    String scheme2 = lastUri.getScheme();
                    isNativeScheme = "mivorio".equals(scheme2) || "tel".equals(scheme2) || "mailto".equals(scheme2) || "geo".equals(scheme2)
                            || "market".equals(scheme2) || "vnd.youtube".equals(scheme2) || "sms".equals(scheme2) || "smsto".equals(scheme2);
                }
                if(isNativeScheme){
                    handleUrlScheme(view, lastUri);
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            }

            // Ordinary links are recorded and left for the WebView to load.
            lastUrl = uriString;
            return false;
        }
    }

    final class WebChromeClientImpl extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Each time storage overflows, the quota is set to twice the estimate; an estimate of
            // 5,000,000 bytes gives 10,000,000.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // The last invoke argument false means the answer is not retained, so the page can
            // prompt again later.
            if (geolocationEnabled) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Website_1626171559_9c6eefebfd.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        android.support.v4.content.ContextCompat.checkSelfPermission(Website_1626171559_9c6eefebfd.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    // Saved so that the dialog listeners or onRequestPermissionsResult can answer
                    // later; a newer prompt overwrites an unanswered one.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;
                    // If the system reports that either permission warrants a rationale, the
                    // explanation dialog comes first. OK requests both permissions, while Cancel
                    // or dismissing the dialog denies the page.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171559_9c6eefebfd.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171559_9c6eefebfd.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website_1626171559_9c6eefebfd.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override public void onCancel(DialogInterface dialog) {
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };
                        new android.support.v7.app.AlertDialog.Builder(Website_1626171559_9c6eefebfd.this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, listener)
                                .setNegativeButton(android.R.string.cancel, listener)
                                .setOnCancelListener(cancelListener)
                                .create()
                                .show();
                    } else {
                        // Without a rationale, the system dialog opens directly and its answer
                        // arrives in onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(Website_1626171559_9c6eefebfd.this, locationPermissions, 1);
                    }
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website_1626171559_9c6eefebfd_activity_title);

        // Must exist before onPageFinished, onPause and onResume call
        // CookieSyncManager.getInstance().
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new WebChromeClientImpl());
        if (geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);
        // Installed before any loadUrl below, so the first page's links and errors already pass
        // through the routing.
        webView.setWebViewClient(new WebNavigationClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookie settings exist only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // With zoomEnabled true, pinch zoom works without on-screen buttons, and pages lay out at
        // their wide viewport before being scaled to fit the screen.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to a VIEW intent carrying the server's MIME type. If no app
                // takes that type, IntentUtils.openUrl is tried with the bare URL.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        final Intent intent = getIntent();
        String navigationPage = "";
        if (intent != null) {
            navigationPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if (navigationPage != null && !navigationPage.equals("")) {
            String url = "file:///android_asset/Website_1626171559_9c6eefebfd" + navigationPage;
            webView.loadUrl(url);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            // Fresh start with no extra: load the URL kept in the string resource.
            webView.loadUrl(getString(R.string.Website_1626171559_9c6eefebfd_webview_content));
        }
    }

    public void onSaveInstanceState(Bundle instance) {
        super.onSaveInstanceState(instance);
        if (webView != null) {
            // Saves the back/forward list for restoreState in onCreate; this is skipped after a
            // renderer crash has nulled webView.
            webView.saveState(instance);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 1 with a pending callback is handled here; anything else goes to the
        // superclass. Empty results count as denial, and any one denial spoils the grant:
        // {GRANTED, DENIED} gives false.
        if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
            boolean accepted = false;
            if (grantResults.length > 0) {
                accepted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        accepted = false;
                        break;
                    }
                }
            }
            pendingGeoCallback.invoke(pendingGeoOrigin, accepted, false);
            // Cleared so that later results or dialog taps find no stale callback to invoke here.
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    protected final void showRefreshing() {
        if (refreshItem != null) {
           // The expanded action view acts as the loading indicator until onPageFinished collapses
           // it.
           android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first, and falls back to the default handling only
        // when there is no history or no WebView.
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

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Kept for showRefreshing and onPageFinished; if a load is already running, the indicator
        // is shown at once.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            showRefreshing();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Loading currentUrl instead of reload() means that, on the error placeholder,
                    // refresh retries the failed page rather than the blank one.
                    if (currentUrl != null) {
                        webView.loadUrl(currentUrl);
                    } else {
                        webView.reload();
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onPause() {
        super.onPause();
        // WebView's onPause is called through reflection, and cookie syncing stops; resumed turns
        // false so load errors no longer raise dialogs.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
        // Mirrors onPause: the WebView and cookie syncing restart, and dialogs are allowed again.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }


    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
    }

    /**
     * Looks up a public no-argument WebView method by name and calls it; reflection failures are
     * swallowed, so the lifecycle continues regardless.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }
}
