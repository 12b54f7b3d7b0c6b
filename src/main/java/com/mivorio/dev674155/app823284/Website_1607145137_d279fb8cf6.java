/*
 * Shows web content in a WebView for a screen built on MivorioActivity. onCreate sets up the
 * WebView and picks what to load: an asset page named by an intent extra, then saved state, then a
 * URL from string resources. AppWebChromeClient answers storage-quota and geolocation prompts. A
 * geolocation answer may wait on a rationale dialog or a runtime permission request, which reaches
 * onRequestPermissionsResult through the shared geolocationCallback and geolocationOrigin fields.
 * AppWebViewClient tracks currentUrl and lastUrl, sends non-web schemes to other apps and shows a
 * retry dialog when the current page fails; the refresh item is expanded while pageLoading is true
 * and collapsed when a page finishes.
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

public class Website_1607145137_d279fb8cf6 extends MivorioActivity {
    WebView webView;
    MenuItem refreshMenuItem;

    /**
     * Both permissions are always requested together with request code 1, which is the only code
     * onRequestPermissionsResult handles itself.
     */
    private static String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Static, so every instance of this activity shares one checker.
     */
    private static ParentChecker parentChecker = new ParentChecker();

    int initialRequestIndex = -1;
    /**
     * URL of the last page that started loading, excluding about:blank, so the blank page loaded
     * after an error never replaces the URL that Retry and refresh need.
     */
    private String currentUrl;
    private int unusedIndex = -1;
    /**
     * Set by onResume and onPause; showRetryDialog checks it so the error dialog only opens while
     * the activity is in the foreground.
     */
    private boolean isResumed;
    /**
     * Starts false and is only read here, so handleUrlScheme takes its sms/smsto branch and skips
     * the whole fallback block.
     */
    private boolean useFallbackHandler = false;
    /**
     * True from onPageStarted until onPageFinished; onCreateOptionsMenu reads it when the menu is
     * built after a load has already begun.
     */
    private boolean pageLoading = false;
    /**
     * While false, onCreate leaves WebView geolocation off and every geolocation prompt is denied
     * at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives the built-in zoom, zoom support, overview mode and wide viewport settings in
     * onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * The pending geolocation callback and origin, kept while a rationale dialog or permission
     * request is open; onRequestPermissionsResult nulls both after answering.
     */
    private GeolocationPermissions.Callback geolocationCallback = null;
    private String geolocationOrigin = null;

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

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
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1607145137_d279fb8cf6_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website_1607145137_d279fb8cf6_activity_title);
        // Creates the sync manager that onPause, onResume and onPageFinished later fetch with
        // getInstance, so this must run before those callbacks.
        CookieSyncManager.createInstance(this);
        webView = (WebView) this.findViewById(R.id.webView1);
        webView.setWebChromeClient(new AppWebChromeClient());
        if (geolocationEnabled) webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new com.mivorio.dev674155.app823284.Website_1607145137_d279fb8cf6.AppWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The database directory is built from the package name, e.g. a package "a.b" gives
        // "/data/data/a.b/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed content mode and per-WebView third-party cookies are only set on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(2);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // On-screen zoom buttons stay hidden even when zoomEnabled turns on built-in pinch zoom.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads go to whichever app can VIEW the URL with its MIME type; if no app matches,
        // IntentUtils.openUrl gets the plain URL instead.
        webView.setDownloadListener(new DownloadListener() {
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        // The extra lookup can turn this into null, so the check below covers both a missing and
        // an empty page name.
        String pageName = "";

        Intent activityIntent = getIntent();
        if (activityIntent != null) {
            pageName = activityIntent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if (pageName != null && !pageName.equals("")) {
            // We have a page to navigate to for a navigation item.
            String pageUrl = "file:///android_asset/Website_1607145137_d279fb8cf6".concat(String.valueOf(pageName));
            // A page name that climbs out of the asset folder with ".." is not loaded; the default
            // URL from resources loads instead.
            if (staysInAssetFolder(pageUrl)) {
                webView.loadUrl(pageUrl);
            } else {
                webView.loadUrl(getString(R.string.Website_1607145137_d279fb8cf6_webview_content));
            }
        } else {
            // Saved state is only restored when no navigation page was given, so an explicit page
            // always wins over the restored history.
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Website_1607145137_d279fb8cf6_webview_content));
            }
        }
    }

    // Returns false if the decoded path of the given URL contains a parent directory segment.
    private static boolean staysInAssetFolder(String pageUrl) {
        // Opaque URIs have no path, so a null path is treated as leaving the folder.
        String path = Uri.parse(pageUrl).getPath();
        if (path == null) {
            return false;
        }
        // Splits on both slash and backslash and trims each piece, e.g. "/x/ ../y" yields "", "x",
        // " ..", "y", and the trimmed ".." returns false.
        for (String segment : path.split("[/\\\\]")) {
            if (segment.trim().equals("..")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // webView is null after onRenderProcessGone has destroyed it, so there is then nothing to
        // save.
        if (this.webView != null) {
            this.webView.saveState(bundle);
        }
    }

    final class AppWebChromeClient extends WebChromeClient {
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants double the estimated size, e.g. a 5 MB estimate gives a 10 MB quota.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                // The origin is allowed straight away only when both fine and coarse location are
                // already granted; false as the last argument means the answer is not remembered.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Website_1607145137_d279fb8cf6.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        android.support.v4.content.ContextCompat.checkSelfPermission(Website_1607145137_d279fb8cf6.this,
                                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    // Stored before asking, because the answer comes later from
                    // onRequestPermissionsResult or from the dialog listeners.
                    geolocationCallback = callback;
                    geolocationOrigin = origin;
                    // With no rationale needed for either permission the system request goes out
                    // at once; otherwise the explanation dialog is shown first.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Website_1607145137_d279fb8cf6.this,
                            Manifest.permission.ACCESS_FINE_LOCATION) &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(Website_1607145137_d279fb8cf6.this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION)) {

                        ActivityCompat.requestPermissions(Website_1607145137_d279fb8cf6.this, locationPermissions,
                                1);

                    } else {
                        // Show an explanation to the user asynchronously
                        String promptMessage = getString(R.string.location_permission_request);
                        // One listener serves both buttons: OK starts the system request, Cancel
                        // denies the stored origin.
                        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website_1607145137_d279fb8cf6.this, locationPermissions,
                                                1);
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        geolocationCallback.invoke(geolocationOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        // Dismissing the dialog with Back or a touch outside also denies, so the
                        // WebView is never left waiting for an answer.
                        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                geolocationCallback.invoke(geolocationOrigin, false, false);
                            }
                        };
                        AlertDialog dialog = new AlertDialog.Builder(Website_1607145137_d279fb8cf6.this)
                                .setMessage(promptMessage)
                                .setPositiveButton(android.R.string.ok, positiveListener)
                                .setNegativeButton(android.R.string.cancel, positiveListener)
                                .setOnCancelListener(onCancelListener)
                                .create();
                        dialog.show();
                    }
                }
            } else {
                // Geolocation is disabled for this screen, so the page's request is refused.
                callback.invoke(origin, false, false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Other request codes, or a result with no pending callback, go to the superclass.
        if (requestCode == 1 && geolocationCallback != null && geolocationOrigin != null) {
            // An empty result array, as from a cancelled request, counts as denied; {GRANTED,
            // DENIED} also ends false at the second entry.
            boolean allGranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            geolocationCallback.invoke(geolocationOrigin, allGranted, false);
            // Cleared so a later permission result cannot answer the same prompt twice.
            geolocationCallback = null;
            geolocationOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode,
                    permissions, grantResults);
        }
    }

    final class AppWebViewClient extends WebViewClient {
        String lastUrl = "";

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // After the renderer dies the WebView is removed from its parent and destroyed;
            // returning true reports the crash as handled, and methods that touch webView
            // afterwards check it for null.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void showRetryDialog(final WebView view, String loadingUrl) {
            // Only a failure of the page in currentUrl counts, so a failed image or script on that
            // page does not blank it or open a dialog.
            if ((currentUrl != null) && (currentUrl.equals(loadingUrl))) {
                // Replaces the error page; onPageStarted skips about:blank, so currentUrl keeps
                // the failed URL for Retry.
                view.loadUrl("about:blank");
                // While paused or finishing, the page is still blanked but no dialog appears.
                if (isResumed && !isFinishing()) {
                    AlertDialog.Builder errorBuilder = new AlertDialog.Builder(Website_1607145137_d279fb8cf6.this);
                    errorBuilder.setTitle("No Internet connection");
                    errorBuilder.setMessage("Please check your connection and try again.");
                    errorBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            if (currentUrl != null) {
                                // Reads currentUrl when tapped, so Retry reloads whatever page
                                // most recently started loading.
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    errorBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog errorDialog = errorBuilder.create();
                    errorDialog.show();
                }
            }
        }

        public final void onLoadResource(WebView webView, String url) {
        }

        public final void onPageFinished(WebView webView, String url) {
            // Ends the loading state that onPageStarted began and collapses the refresh item's
            // action view.
            pageLoading = false;
            if (refreshMenuItem != null) {
                MenuItemCompat.collapseActionView(refreshMenuItem);
            }
            // Pushes cookies to storage after each page.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                // Clearing history after the blank error page means onKeyDown finds no back
                // history and Back leaves the activity.
                webView.clearHistory();
            }
        }

        public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            if (!url.equals("about:blank")) {
                // Every non-blank start records the URL, which then feeds Retry, refresh and the
                // check in showRetryDialog.
                currentUrl = url;
            }
            pageLoading = true;
            updateRefreshItem();
        }

        public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // Older error callback; both signatures end in showRetryDialog.
            showRetryDialog(webView, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            // The request URL is compared with currentUrl, which filters out subresource failures
            // this callback also reports.
            showRetryDialog(view, request.getUrl().toString());
        }

        public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            return super.shouldInterceptRequest(webView, url);
        }

        public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // A null or empty URL is recorded and swallowed; returning true stops the WebView from
            // loading it.
            if ((url == null) || url.equals("")) {
                lastUrl = url;
                return true;
            }
            return handleUrlScheme(webView, Uri.parse(url));
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer request-based variant; it skips the empty check and routes straight to
            // handleUrlScheme.
            return handleUrlScheme(view, request.getUrl());
        }

        /**
         * Returns true once an activity starts; any exception leads to an optional toast, shown
         * only when the resource ID is not 0, and false.
         */
        private boolean launchExternalIntent(String action, Uri uri, int errorMessageResId) {
            // Recorded before the launch so a later about:blank navigation can replay this URI.
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception ignored) {
                // ignore this
            }
            if (errorMessageResId != 0) {
                Toast.makeText(getApplicationContext(), errorMessageResId, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Like launchExternalIntent, but the intent comes from IntentUtils.createIntent and the
         * failure toast is always the generic one.
         */
        private boolean launchFromUri(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception ignored) {
                // ignore this
            }
            String message = getString(R.string.no_app_found_to_open_url);
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            return false;
        }

        /**
         * The result is the shouldOverrideUrlLoading answer: true keeps the URL out of the
         * WebView, false lets it load. Checks run in order: app link, tel, sms, mailto, geo,
         * market, vnd.youtube, fallback mode, then the asset root, about:blank and plain URLs.
         */
        private boolean handleUrlScheme(WebView webView, Uri uri) {
            String scheme = uri.getScheme();
            String absUrl = uri.toString();

            // App links always go to another app; if that fails a toast names the URL, and the
            // WebView still does not load it.
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website_1607145137_d279fb8cf6.this, uri)) {
                    String message = getString(R.string.failed_to_open_url,
                            UrlUtils.getDisplayUrl(uri));
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }

            if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in without placing a call;
                // the result is ignored and the WebView never loads the tel URL.
                launchExternalIntent(Intent.ACTION_DIAL,
                        UriConverter.convert(UrlUtils.toDialUri(uri),
                                5432),
                        R.string.dialer_not_available);
                return true;
            }
            if (!useFallbackHandler) {
                // Reached only while useFallbackHandler is false.
                if ("sms".equals(scheme) || "smsto".equals(scheme)) {
                    launchFromUri(UriConverter.convert(uri,
                            5432), scheme);
                    return true;
                }
            }
            if ("mailto".equals(scheme)) {
                // The launch result is ignored in this and the following scheme branches;
                // returning true keeps the WebView from trying to load a scheme it cannot show.
                launchExternalIntent(Intent.ACTION_VIEW,
                        UriConverter.convert(uri,
                                5418),
                        R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                launchExternalIntent(Intent.ACTION_VIEW,
                        UriConverter.convert(uri,
                                5418),
                        R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                launchExternalIntent(Intent.ACTION_VIEW,
                        UriConverter.convert(uri,
                                5432),
                        R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                launchExternalIntent(Intent.ACTION_VIEW,
                        UriConverter.convert(uri,
                                5383),
                        R.string.no_app_found_to_open_url);
                return true;
            }
            if (useFallbackHandler) {
                String fallbackUrl = null;
                Uri fallbackUri = null;

                try {
                    // URLs meant for the WebView load normally; anything else is converted and
                    // handed to another app.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = absUrl;
                        return false;
                    }
                    fallbackUri = UriConverter.toExternalUri(uri);
                    fallbackUrl = fallbackUri.toString();
                    try {
                        // A missing handler only shows a toast; any other exception from the steps
                        // above falls through to the error messages below.
                        IntentUtils.openUrl(webView.getContext(), fallbackUrl);
                    } catch (ActivityNotFoundException e) {
                        String message = getString(R.string.no_app_found_to_open_url);
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = fallbackUrl;
                    return true;
                } catch (Exception ignored) {
                    // We know the url failed to open.
                }

                String message;
                // The toast names the original URL, or the converted fallbackUri when conversion
                // had already worked, e.g. if toExternalUri threw, fallbackUri is still null and
                // the last branch names uri.
                if (UrlUtils.shouldLoadInWebView(uri)) {
                    message = getString(R.string.failed_to_open_url,
                            UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri)));
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    lastUrl = absUrl;
                } else if (fallbackUri != null) {
                    message = getString(R.string.failed_to_open_url,
                            UrlUtils.getDisplayUrl(fallbackUri));
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    lastUrl = fallbackUrl;
                } else {
                    message = getString(R.string.failed_to_open_url,
                            UrlUtils.getDisplayUrl(uri));
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    lastUrl = absUrl;
                }

                return true;
            }

            // The WebView's own asset root loads without updating lastUrl.
            if ("file:///android_asset/webkit/".equals(absUrl)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(absUrl)) {
                Uri lastParsedUri = Uri.parse(lastUrl);
                boolean lastUrlWasScheme = lastParsedUri != null;
                if (lastUrlWasScheme) {
                    String lastScheme = lastParsedUri.getScheme();
                    lastUrlWasScheme = "mivorio".equals(lastScheme) ||
                            "tel".equals(lastScheme) ||
                            "mailto".equals(lastScheme) ||
                            "geo".equals(lastScheme) ||
                            "market".equals(lastScheme) ||
                            "vnd.youtube".equals(lastScheme) ||
                            "sms".equals(lastScheme) ||
                            "smsto".equals(lastScheme);
                }

                if (lastUrlWasScheme) {
                    handleUrlScheme(webView, lastParsedUri);
                } else {
                    webView.loadUrl(lastUrl);
                }
                return true;
            } else {
                // Ordinary URLs are recorded and loaded by the WebView.
                lastUrl = absUrl;
                return false;
            }
        }
    }

    /**
     * Expands the refresh item's action view while a page loads; onPageFinished collapses it, and
     * nothing happens before the menu exists.
     */
    protected final void updateRefreshItem() {
        if (refreshMenuItem != null) {
            MenuItemCompat.expandActionView(refreshMenuItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back steps through WebView history first and only reaches the superclass when there is
        // none or the WebView is gone.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView != null) && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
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
        // Kept for updateRefreshItem and onPageFinished; if a load started before the menu
        // existed, the item is expanded here.
        refreshMenuItem = menu.findItem(R.id.refresh);
        if (pageLoading) {
            updateRefreshItem();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // currentUrl is preferred because after an error the WebView holds
                    // about:blank, and reload() would only reload the blank page.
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

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused, cookie syncing stops and isResumed turns false, so no error
        // dialog opens while paused.
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        isResumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause: the WebView resumes, syncing restarts and error dialogs may show again.
        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        isResumed = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
    }

    // Invokes a no-argument WebView method by name, ignoring failures.
    private void callWebViewMethod(String name) {
        if (webView != null) {
            try {
                // getMethod only finds public methods; a missing method or a failing call returns
                // quietly, and nothing happens when webView is null.
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
                return;
            } catch (IllegalAccessException e) {
                return;
            } catch (InvocationTargetException e) {
                return;
            }
        }
    }

}
