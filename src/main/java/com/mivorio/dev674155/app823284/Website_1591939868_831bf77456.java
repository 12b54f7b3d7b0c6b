/*
 * Hosts a single WebView screen that loads a bundled asset page named by an intent extra, a
 * restored saved state, or a configured start URL, and routes link clicks either into the WebView
 * or out to other apps. ChromeClient answers storage-quota and geolocation prompts, parking a
 * pending geolocation callback and origin in fields until onRequestPermissionsResult receives
 * request code 1. PageClient tracks the current URL for refresh and retry, expands the refresh
 * action view while a page loads, and turns a load error on the current page into a blank page
 * plus a retry dialog. onPause and onResume forward to the WebView's same-named methods by
 * reflection and stop or start cookie syncing, and the resumed flag decides whether error dialogs
 * may appear.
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

public class Website_1591939868_831bf77456 extends MivorioActivity {
    /**
     * Last non-blank URL whose load started; refresh, the retry dialog and handleLoadError all use
     * it to decide which page to reload or whether an error concerns the main page.
     */
    private String currentUrl;
    /**
     * Set in onCreateOptionsMenu, so it is null until the menu exists; every use checks for null
     * first.
     */
    MenuItem refreshItem;
    /**
     * True between onResume and onPause; load-error dialogs are shown only while it is true.
     */
    private boolean resumed;
    int state = -1;
    WebView webView;
    /**
     * Requested together under request code 1; geolocation is allowed only if every entry is
     * granted.
     */
    private static String[] locationPermissions = new String[] {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

    private int fallbackState = -1;

    /**
     * False as initialised; when true, sms and smsto links skip their own branch in handleUrl, and
     * other links reach the external-handling branch instead of loading in the WebView.
     */
    private boolean externalHandling = false;

    /**
     * True from onPageStarted to onPageFinished, so a menu created mid-load can still show the
     * loading state.
     */
    private boolean pageLoading = false;

    /**
     * False as initialised; while false, onCreate leaves WebView geolocation off and every page
     * prompt is denied at once.
     */
    private boolean geolocationEnabled = false;

    /**
     * One switch that drives built-in zoom, zoom support, overview mode and wide viewport
     * together.
     */
    private boolean zoomEnabled = true;

    /**
     * Pending WebView geolocation callback, held while the runtime permission request or rationale
     * dialog is open, and cleared once the answer arrives.
     */
    private GeolocationPermissions.Callback geoCallback = null;

    private String geoOrigin = null;

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared static checker, passing this activity and the fixed key
        // "material".
        return parentChecker.isReachable(this, "material");
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1591939868_831bf77456_activity_title);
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
    public String[] getParentClassNamesArray() {
        // Parent activity class names come from a string-array resource, not from code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        // The layout must contain the webView1 view that onCreate looks up.
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website_1591939868_831bf77456_activity_title);
        // The cookie sync instance must exist before onPageFinished, onPause and onResume call
        // CookieSyncManager.getInstance, which throws if createInstance was never called.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        // Clients are attached before any loadUrl so that the first load already reports to
        // PageClient and ChromeClient.
        webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookies are only available from API 21, so older
        // devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are handed to any app that can view the URL with its MIME type; if none
        // exists, the URL is opened through IntentUtils.openUrl instead.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                    String contentDisposition, String mimetype,
                    long contentLength) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                }
                catch (ActivityNotFoundException ex) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }

            }
        });

        // getStringExtra returns null when the extra is absent, so navPage may end up "" or null;
        // the next condition covers both cases.
        String navPage = "";
        Intent mainIntent = getIntent();
        if (mainIntent != null) {
            navPage = mainIntent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if (navPage != null && !navPage.equals("")
                && isAssetPage("file:///android_asset/Website_1591939868_831bf77456" + navPage)) {
            String url = "file:///android_asset/Website_1591939868_831bf77456" + navPage;
            webView.loadUrl(url);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            final String url = getString(R.string.Website_1591939868_831bf77456_webview_content);
            webView.loadUrl(url);
        }
    }

    /**
     * Accepts only file-scheme URIs with a path, no backslash and no "." or ".." segment; it does
     * not check that the asset actually exists.
     */
    private static boolean isAssetPage(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (!"file".equals(uri.getScheme()) || path == null || path.indexOf('\\') >= 0) {
            return false;
        }
        for (String segment : uri.getPathSegments()) {
            if (segment.equals("..") || segment.equals(".")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving back/forward state here is what the restoreState call in onCreate relies on after
        // recreation; the null check covers a WebView dropped after a renderer crash.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a pending geolocation prompt is handled here; any other result
        // goes to the superclass.
        if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
            boolean r = false;
            // An empty grantResults array counts as denied, and a single denied entry denies the
            // whole request; the final false tells WebView not to remember the decision.
            if (grantResults.length > 0) {
                r = true;
                for (int x : grantResults) {
                    if (x != PackageManager.PERMISSION_GRANTED) {
                        r = false;
                        break;
                    }
                }
            }
            geoCallback.invoke(geoOrigin, r, false);
            // Clearing the pending pair means a later result with no prompt waiting is passed to
            // the superclass instead.
            geoCallback = null;
            geoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    final class ChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                long totalUsedQuota,  WebStorage.QuotaUpdater quotaUpdater){
            // Each time the quota is exceeded, it is raised to twice the estimated size, so an
            // estimate of 5 MB grants 10 MB.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }

            // The page is allowed without asking only when both fine and coarse location are
            // already granted.
            if (ContextCompat.checkSelfPermission(Website_1591939868_831bf77456.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(Website_1591939868_831bf77456.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
            } else {
                // Stored before asking, because the answer arrives asynchronously in
                // onRequestPermissionsResult or in the dialog listeners below.
                geoCallback = callback;
                geoOrigin = origin;

                // When the system says a rationale should be shown, a dialog explains first: OK
                // starts the permission request, while Cancel or dismissing the dialog denies the
                // page.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1591939868_831bf77456.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(Website_1591939868_831bf77456.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

                    String m = getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener ls = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            switch (i) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    geoCallback.invoke(geoOrigin, false, false);
                                    break;
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Website_1591939868_831bf77456.this, locationPermissions, 1);
                                    break;
                            }
                        }
                    };
                    DialogInterface.OnCancelListener cl = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            geoCallback.invoke(geoOrigin, false, false);
                        }
                    };
                    android.support.v7.app.AlertDialog.Builder b = new android.support.v7.app.AlertDialog.Builder(Website_1591939868_831bf77456.this);
                    b.setMessage(m)
                        .setPositiveButton(android.R.string.ok, ls)
                        .setNegativeButton(android.R.string.cancel, ls)
                        .setOnCancelListener(cl);

                    b.create().show();
                } else {
                    // No rationale needed, so the permission is requested directly, and the answer
                    // arrives in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(Website_1591939868_831bf77456.this, locationPermissions, 1);
                }
            }
        }
    }

    final class PageClient extends WebViewClient {
        /**
         * Last URL handed to the WebView or to an external app; navigating to about:blank
         * re-dispatches or reloads it.
         */
        String lastUrl = "";

        @Override
        public boolean onRenderProcessGone (WebView view, RenderProcessGoneDetail detail) {
            // Detaches and destroys the crashed WebView and nulls the field so other null-checked
            // callers skip it; returning true tells the system the app handled the crash and may
            // keep running.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void handleLoadError(final WebView view, String failingUrl) {
            // Only a failure on the main page (currentUrl) reacts here; errors on subresources
            // with other URLs are ignored.
            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                // Replaces the error page with a blank one. onPageStarted skips about:blank, so
                // currentUrl still names the failed page, which is what Retry reloads.
                view.loadUrl("about:blank");
                // The dialog is shown only while the activity is in the foreground and not
                // finishing.
                if (resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder b = new android.support.v7.app.AlertDialog.Builder(Website_1591939868_831bf77456.this);
                    b.setTitle("No Internet connection");
                    b.setMessage("Please check your connection and try again.");
                    b.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null) {
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    b.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    b.create().show();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is excluded so that currentUrl keeps pointing at the real page after an
            // error.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            pageLoading = true;
            // Expanding the refresh item's action view serves as the loading indicator.
            updateRefreshItem();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            // Cookies are flushed to storage after every finished page.
            CookieSyncManager.getInstance().sync();
            // Clearing history once the blank page finishes makes canGoBack false, so Back in
            // onKeyDown leaves the screen instead of walking back through pages that hit the
            // error.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onLoadResource (WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Both error overloads funnel into handleLoadError: this one with the failing URL
            // string, the newer one with the request's URL.
            handleLoadError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is swallowed: the navigation is cancelled and the value is still
            // recorded in lastUrl.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            } else {
                // Returning true stops the WebView from loading the URL; false lets it load.
                return handleUrl(view, Uri.parse(url));
            }
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }

        /**
         * Records the URI in lastUrl even when the launch fails. Any exception shows the toast
         * when errorMessageId is nonzero and returns false; handleUrl ignores this result and
         * reports the link as handled anyway.
         */
        private boolean launchIntent(String action, Uri uri, int errorMessageId) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            }
            catch (Exception exception) {
                if (errorMessageId != 0) {
                    Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Same as launchIntent, but the intent comes from IntentUtils.createIntent for the given
         * scheme, and a failure always shows the generic toast.
         */
        private boolean launchIntentForScheme(Uri modifiedUri, String scheme) {
            lastUrl = modifiedUri.toString();
            try {
                Intent intent = IntentUtils.createIntent(modifiedUri, scheme);
                startActivity(intent);
                return true;
            }
            catch (Exception exception) {
                Toast.makeText(getApplicationContext(),
                    R.string.no_app_found_to_open_url,
                    Toast.LENGTH_SHORT)
                    .show();
                return false;
            }
        }

        /**
         * Checks run in this order: app links, tel, sms or smsto (only when externalHandling is
         * off), mailto, geo, market, vnd.youtube, the external-handling catch-all, and finally the
         * in-WebView default. Every special-scheme branch ends at the final return true, so the
         * WebView never loads those links itself.
         */
        private boolean handleUrl(final WebView view, Uri uri) {
            final String scheme = uri.getScheme();
            final String url = uri.toString();

            // An app link is opened by another app; if that fails, a toast names the display URL,
            // and the link still counts as handled.
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website_1591939868_831bf77456.this, uri)) {
                    Toast.makeText(getApplicationContext(),
                        getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
                        Toast.LENGTH_SHORT)
                        .show();
                }
                lastUrl = uri.toString();
            } else if ("tel".equals(scheme)) {
                // The phone number is pulled out of the tel URI before conversion and goes to the
                // dialer, not placed as a call.
                Uri numUri = UriConverter.convert(UrlUtils.getPhoneNumber(uri), 5432);
                launchIntent(Intent.ACTION_DIAL,
                    numUri,
                    R.string.dialer_not_available);
            } else if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                Uri modUri = UriConverter.convert(uri, 5432);
                launchIntentForScheme(modUri, scheme);
            } else if ("mailto".equals(scheme)) {
                Uri modUri = UriConverter.convert(uri, 5418);
                launchIntent(Intent.ACTION_VIEW,
                    modUri,
                    R.string.no_email_clients_configured);
            } else if ("geo".equals(scheme)) {
                Uri modUri = UriConverter.convert(uri, 5418);
                launchIntent(Intent.ACTION_VIEW,
                    modUri,
                    R.string.no_app_found_to_open_map_location);
            } else if ("market".equals(scheme)) {
                Uri modUri = UriConverter.convert(uri, 5432);
                launchIntent(Intent.ACTION_VIEW,
                    modUri,
                    R.string.no_app_found_to_open_market_link);
            } else if ("vnd.youtube".equals(scheme)) {
                Uri modUri = UriConverter.convert(uri, 5383);
                launchIntent(Intent.ACTION_VIEW,
                    modUri,
                    R.string.no_app_found_to_open_url);
            } else if (externalHandling) {
                // URLs that UrlUtils marks for the WebView return false and load in place; all
                // others are converted and opened externally. A missing app gives a toast but
                // still counts as handled; any other exception falls through to the toasts below.
                Uri modifiedUri = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = url;
                        return false;
                    }
                    modifiedUri = UriConverter.toExternalUri(uri);
                    final String newUrl = modifiedUri.toString();
                    try {
                        try {
                            IntentUtils.openUrl(view.getContext(), newUrl);
                        }
                        catch (ActivityNotFoundException ex) {
                            Toast.makeText(getApplicationContext(),
                                getString(R.string.no_app_found_to_open_url),
                                Toast.LENGTH_SHORT)
                                .show();
                        }
                        lastUrl = newUrl;
                        return true;
                    }
                    catch (Exception ignored) {
                    }
                }
                catch (Exception ignored) {
                }

                // The fallback toast is chosen by what is known: the formatted original URL if it
                // belongs in the WebView, the converted URI if conversion succeeded, and otherwise
                // the raw original.
                if (UrlUtils.shouldLoadInWebView(uri)) {
                    Toast.makeText(getApplicationContext(),
                        getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))),
                        Toast.LENGTH_SHORT)
                        .show();
                    lastUrl = url;
                }
                else if (modifiedUri != null) {
                    Toast.makeText(getApplicationContext(),
                        getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(modifiedUri)),
                        Toast.LENGTH_SHORT)
                        .show();
                    lastUrl = modifiedUri.toString();
                }
                else {
                    Toast.makeText(getApplicationContext(),
                        getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
                        Toast.LENGTH_SHORT)
                        .show();
                    lastUrl = url;
                }
            } else {
                // This exact asset-folder URL is always left to the WebView.
                final String htmlAction = "file:///android_asset/webkit/";
                if (htmlAction.equals(uri.toString())) {
                    return false;
                }
                final String blankUrl = "about:blank";
                // A move to about:blank replays lastUrl: if lastUrl is "tel:123", handleUrl runs
                // again and opens the dialer; if it is an http page, that page is reloaded in the
                // WebView.
                if (blankUrl.equalsIgnoreCase(uri.toString())) {
                    // Re-dispatch the previous URL if it used an externally handled scheme, else reload it
                    Uri lastUri = Uri.parse(lastUrl);
                    if (lastUri != null && (
                            "mivorio".equals(lastUri.getScheme()) ||
                            "tel".equals(lastUri.getScheme()) ||
                            "mailto".equals(lastUri.getScheme()) ||
                            "geo".equals(lastUri.getScheme()) ||
                            "market".equals(lastUri.getScheme()) ||
                            "vnd.youtube".equals(lastUri.getScheme()) ||
                            "sms".equals(lastUri.getScheme()) ||
                            "smsto".equals(lastUri.getScheme()))) {
                        handleUrl(view, lastUri);
                    } else {
                        view.loadUrl(lastUrl);
                    }
                    return true;
                } else {
                    // An ordinary link is recorded and loaded by the WebView.
                    lastUrl = url;
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Called from onPageStarted and from onCreateOptionsMenu; it does nothing until the menu has
     * been created.
     */
    protected final void updateRefreshItem() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the WebView's history first and leaves the screen only when no
        // earlier page remains or the WebView is gone.
        if((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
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
        // If a page started loading before the menu existed, the loading state is applied now.
        if (pageLoading) {
            updateRefreshItem();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
        case R.id.refresh:
            if (webView != null) {
                // currentUrl is preferred over reload because after an error the WebView shows
                // about:blank, and reload would only reload that blank page.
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

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView, stops cookie syncing and clears resumed so that load errors while
        // paused show no dialog.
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
        // Mirrors onPause: resumes the WebView, restarts cookie syncing and allows error dialogs
        // again.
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

    // Calls a no-argument WebView method by name through reflection
    private void invokeWebViewMethod(String methodName) {
        // Does nothing once the WebView has been dropped after a renderer crash. A missing method,
        // an access error or an exception thrown inside the method is silently ignored.
        if (webView != null) {
            Class noparams[] = {};
            try {
                Method method = WebView.class.getMethod(methodName, noparams);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (java.lang.IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }
}
