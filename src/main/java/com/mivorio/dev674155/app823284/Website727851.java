/*
 * Shows web content inside a toolbar activity, loading a bundled asset page named by an intent
 * extra, else a saved WebView state, else a default URL from resources. Two inner clients share
 * the activity's fields. ChromeEventClient answers storage-quota and location prompts, parking a
 * pending location callback in geoCallback and geoOrigin until onRequestPermissionsResult replies
 * to it. LinkWebViewClient tracks currentUrl, loading and lastUrl, and routes special URL schemes
 * to other apps through intents. The refresh menu item doubles as a loading indicator driven by
 * page start and finish events, and pause/resume pause the WebView and cookie syncing.
 */
package com.mivorio.dev674155.app823284;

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

public class Website727851 extends MivorioActivity {

    /**
     * Requested together under request code 1; location counts as allowed only when both are
     * granted.
     */
    private static String[] permissions = new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
    int savedIndex = -1;
    WebView webView;
    MenuItem refreshItem;
    /**
     * Last non-blank URL whose load started; refresh, error detection and the retry button all use
     * it.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; the connection-error dialog is only shown while it is
     * true.
     */
    private boolean resumed;
    private int lastResultCode = -1;
    /**
     * When true, ordinary navigations leave the app unless UrlUtils keeps them in the WebView, and
     * sms/smsto links skip their own branch.
     */
    private boolean externalLinks = false;
    /**
     * Set on page start and cleared on finish, so onCreateOptionsMenu can restore the indicator if
     * the menu is built mid-load.
     */
    private boolean loading = false;
    /**
     * Gates both the WebView geolocation setting and the prompt handler; it starts false.
     */
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * Pending location answer held while a runtime permission request is outstanding; cleared once
     * onRequestPermissionsResult replies.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    private static ParentChecker parentHelper = new ParentChecker();

    /**
     * Reachability of the parent screen is delegated to the shared static ParentChecker with a
     * fixed key.
     */
    @Override
    protected boolean isParentReachable() {
        return parentHelper.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Website727851_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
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
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website727851_activity_title);

        // Ensure cookies are stored
        CookieSyncManager.createInstance(this);

        // Setup the view
        webView = (WebView) findViewById(R.id.webView1);

        // Handle geolocation calls in the WebView (ask for permissions if necessary)
        webView.setWebChromeClient(new ChromeEventClient());
        // Geolocation has to be switched on in the settings as well as allowed by
        // ChromeEventClient; with the flag false the setting is left untouched.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        // LinkWebViewClient takes over URL routing, load-error dialogs and the loading indicator.
        webView.setWebViewClient(new LinkWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The database path is built from the package name, e.g. package a.b gives
        // /data/data/a.b/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed content mode and third-party cookie settings exist only from API 21, hence the
        // guard.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // All four zoom settings follow zoomEnabled, while the on-screen zoom buttons stay hidden
        // even when pinch zoom is on.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Handle downloads from the webview
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to whatever app can view the URL with its MIME type; if
                // none matches, the URL is opened through IntentUtils instead.
                Intent downloadIntent = new Intent(Intent.ACTION_VIEW);
                Uri URL = Uri.parse(url);
                downloadIntent.setDataAndType(URL, mimetype);
                try {
                    startActivity(downloadIntent);
                } catch (ActivityNotFoundException exception) {
                    // Unable to find an app that can handle this download
                    // Fall back to opening the URL
                    IntentUtils.openUrl(webView.getContext(), url);
                }

            }
        });

        // The start page is chosen in priority order: the intent extra, then the saved WebView
        // state, then the default resource URL.
        String url = "";
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if (url != null && !url.equals("")) {
            url = "file:///android_asset/Website727851" + url;
            webView.loadUrl(url);
        } else if (savedInstanceState != null) {
            // Reached only when no page extra is present, so an extra wins over a recreated
            // activity's history.
            webView.restoreState(savedInstanceState);
        } else {
            // Load the webview
            webView.loadUrl(getString(R.string.Website727851_webview_content));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Saving the back/forward list lets onCreate restore it after recreation; webView can
            // be null after a renderer crash.
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Code 1 is the request code ChromeEventClient uses for location.
        switch (requestCode) {
            case 1: {
                if (geoCallback != null && geoOrigin != null) {
                    // We have a pending location request
                    boolean allowed = grantResults.length > 0;
                    for (int res : grantResults) {
                        if (res != PackageManager.PERMISSION_GRANTED) {
                            allowed = false;
                            break;
                        }
                    }

                    // The final false means the answer is not retained for later prompts; clearing
                    // the fields sends any later code-1 result without a pending prompt to super.
                    geoCallback.invoke(geoOrigin, allowed, false);
                    geoCallback = null;
                    geoOrigin = null;
                } else {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
            break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    final class ChromeEventClient extends WebChromeClient {

        /**
         * Grants twice the estimated size, e.g. an estimate of 5 MB raises the quota to 10 MB.
         */
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Set the quota to double the estimated size
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        /**
         * Answers at once when the flag is off or both permissions are already granted; otherwise
         * stores the callback and shows a rationale dialog or requests permissions, with the
         * answer arriving later through onRequestPermissionsResult or the dialog listeners.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // Check if geolocation is allowed on the WebView
            if (geolocationEnabled) {
                // Check if allowed by app permissions
                boolean locationAllowed = (ContextCompat.checkSelfPermission(Website727851.this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                        (ContextCompat.checkSelfPermission(Website727851.this,
                                android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);

                if (locationAllowed) {
                    // We have permission to request the current location
                    callback.invoke(origin, true, false);
                } else {
                    // Stored before any dialog or request so the dialog listeners and
                    // onRequestPermissionsResult answer the same origin.
                    geoCallback = callback;
                    geoOrigin = origin;
                    // Need to request permissions
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website727851.this,
                            android.Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Website727851.this,
                                    android.Manifest.permission.ACCESS_COARSE_LOCATION)) {

                        String message = getString(R.string.location_permission_request);

                        // Prompt user to approve request
                        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // On the positive button the callback is answered later, by
                                // onRequestPermissionsResult; only the negative button answers
                                // here.
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Send negative response to the geolocation implementor
                                        geoCallback.invoke(geoOrigin, false, false);
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // User is ok with allowing access to location
                                        ActivityCompat.requestPermissions(Website727851.this, permissions, 1);
                                        break;
                                }
                            }
                        };

                        // Dismissing the dialog without pressing a button counts as a denial.
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // User denied access to location
                                // Send negative response to the geolocation implementor
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        };

                        new android.support.v7.app.AlertDialog.Builder(Website727851.this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, clickListener)
                                .setNegativeButton(android.R.string.cancel, clickListener)
                                .setOnCancelListener(cancelListener)
                                .create().show();
                    } else {
                        // Request permission
                        ActivityCompat.requestPermissions(Website727851.this, permissions, 1);
                    }
                }
            } else {
                // Access to location disabled
                // Send negative response to the geolocation implementor
                callback.invoke(origin, false, false);
            }
        }
    }

    /**
     * Expanding the refresh item's action view is the loading indicator; before the menu exists
     * refreshItem is null and nothing happens, which is why onCreateOptionsMenu checks loading.
     */
    protected final void startLoadingAnimation() {
        if (null != refreshItem) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Override back button to launch the previous page from history
        // instead of closing the activity
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            // Returning true consumes the key so the activity does not also handle it; with a null
            // webView after a renderer crash the key falls through to super.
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
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.webview_options_menu, menu);
        // The item is kept so page events can expand and collapse it; if a load is already
        // running, the indicator starts immediately.
        refreshItem = menu.findItem(R.id.refresh);

        if (loading) {
            startLoadingAnimation();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // currentUrl is preferred because after a load error the view shows
                    // about:blank, and reload would only reload the blank page.
                    if (currentUrl != null) {
                        // Go directly to the current URL
                        webView.loadUrl(currentUrl);
                    } else {
                        webView.reload();
                    }
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pause the WebView
        invokeWebViewMethod("onPause");
        // Cookie syncing stops while paused and restarts in onResume; resumed also gates the error
        // dialog.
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

        // Resume the WebView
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

    /**
     * If the named method does not exist, NoSuchMethodException is swallowed and the call does
     * nothing.
     */
    private void invokeWebViewMethod(String name) {
        // Call the named no-argument WebView method via reflection, ignoring failures
        if (webView != null) {
            try {
                Method pause = WebView.class.getMethod(name);
                pause.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    final class LinkWebViewClient extends WebViewClient {

        /**
         * Last URL loaded or handed to another app, starting empty; the about:blank branch of
         * handleUrl uses it to redo that navigation.
         */
        String lastUrl = "";

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Returning true tells the WebView the crash is handled; the dead view is detached,
            // destroyed and set to null, which is why other methods null-check webView.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void handleLoadError(final WebView view, String url) {
            if (currentUrl != null && currentUrl.equals(url)) {
                // Limit view to a basic page
                view.loadUrl("about:blank");

                // Show dialog alerting user that there's a connection problem
                if (resumed && !isFinishing()) {
                    // The dialog needs a live foreground activity, hence the resumed and
                    // isFinishing check.
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website727851.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");

                    // Setup OK (retry button)
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Reload the web page
                            if (currentUrl != null) {
                                // currentUrl still holds the failed address because onPageStarted
                                // never overwrites it with about:blank.
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    // Setup Cancel
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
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
            // about:blank is excluded so currentUrl keeps the real page after an error swaps in
            // the blank page.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            loading = true;
            startLoadingAnimation();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }

            // Force flush cookie saves
            CookieSyncManager.getInstance().sync();

            if (url.equals("about:blank")) {
                // Clear the history of this view so the user
                // can't press BACK and return to the blank page.
                view.clearHistory();
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            handleLoadError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            // Both error callbacks reduce to the failing URL so handleLoadError treats them alike.
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = super.shouldInterceptRequest(view, url);
            return response;
        }

        /**
         * Records the URI in lastUrl before launching; on failure shows errorCode as a string
         * resource toast unless it is 0, and returns false. Callers in handleUrl ignore the result
         * and report the URL as handled either way.
         */
        private boolean launchIntent(String action, Uri uri, int errorCode) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorCode != 0) {
                    Toast.makeText(getApplicationContext(), errorCode, Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

        /**
         * Like launchIntent, but IntentUtils builds the intent for the given scheme, and failure
         * always shows the fixed no-app toast.
         */
        private boolean launchIntentForScheme(Uri uri, String defaultScheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, defaultScheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Null or empty URLs are swallowed: returning true stops the WebView from loading
            // anything.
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
            // This overload skips the empty check and passes the URI straight to handleUrl.
            return handleUrl(view, request.getUrl());
        }

        /**
         * Returns false to let the WebView load the URL itself and true when it was handled here.
         * Branches run in order: app links, tel, sms/smsto while externalLinks is off, mailto,
         * geo, market, the vnd.youtube scheme, the externalLinks policy, then about:blank recovery
         * and plain loading.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            if (UrlUtils.isAppLink(uri)) {
                // Launch the app
                if (!IntentUtils.openUri(Website727851.this, uri)) {
                    // Unable to launch the app
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // tel links open the dialer with the number filled in rather than placing a call.
                Uri telUri = UriConverter.convert(UrlUtils.toDialUri(uri), 5432);
                launchIntent(Intent.ACTION_DIAL, telUri, R.string.dialer_not_available);
                return true;
            } else if (!externalLinks && ("sms".equals(scheme)
                    || "smsto".equals(scheme))) {
                // Launch an intent to send a text message
                Uri smsUri = UriConverter.convert(uri, 5432);
                // The original sms or smsto scheme is passed so IntentUtils can build a matching
                // intent.
                launchIntentForScheme(smsUri, scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                // Launch an intent to send an email
                Uri emailUri = UriConverter.convert(uri, 5418);
                // Each scheme passes its own string resource, so the failure toast names what was
                // missing.
                launchIntent(Intent.ACTION_VIEW, emailUri, R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                // Convert to geo intent
                Uri geoUri = UriConverter.convert(uri, 5418);
                launchIntent(Intent.ACTION_VIEW, geoUri, R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                // Convert to market intent
                Uri marketUri = UriConverter.convert(uri, 5432);
                launchIntent(Intent.ACTION_VIEW, marketUri, R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                // Convert to youtube intent
                Uri ytUri = UriConverter.convert(uri, 5383);
                launchIntent(Intent.ACTION_VIEW, ytUri, R.string.no_app_found_to_open_url);
                return true;
            } else if (externalLinks) {
                // Open page loads outside the app
                Uri uri2 = null;
                String url2 = null;
                try {
                    // Pages UrlUtils keeps inside are let through; everything else is converted
                    // and opened outside, and the WebView is told the URL was handled.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = url;
                        return false;
                    }
                    uri2 = UriConverter.toExternalUri(uri);
                    url2 = uri2.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), url2);
                    } catch (ActivityNotFoundException ane) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = url2;
                } catch (Exception e) {
                    // On any failure the toast names the most specific URL known: the original if
                    // it belongs in the WebView, else the converted URI if conversion got that
                    // far, else the original.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    } else {
                        if (null != uri2) {
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri2)), Toast.LENGTH_SHORT).show();
                            lastUrl = url2;
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                            lastUrl = url;
                        }

                    }
                }
                return true;
            } else {
                // Check for android_asset files
                if ("file:///android_asset/webkit/".equals(url)) {
                    // The webkit asset folder URL itself is always loaded in place.
                    return false;
                } else if ("about:blank".equalsIgnoreCase(url)) {
                    // Check if the last url was one to reopen within an outside app

                    Uri last = Uri.parse(lastUrl);
                    // For about:blank, lastUrl decides: if its scheme is one of those listed it
                    // goes through handleUrl again, otherwise it is loaded directly. Example:
                    // after a mailto link, about:blank resends the mailto intent.
                    boolean interceptUrl = false;
                    if (null != last) {
                        scheme = last.getScheme();
                        interceptUrl = ("mivorio".equals(scheme)
                                || "tel".equals(scheme)
                                || "mailto".equals(scheme)
                                || "geo".equals(scheme)
                                || "market".equals(scheme)
                                || "vnd.youtube".equals(scheme)
                                || "sms".equals(scheme)
                                || "smsto".equals(scheme));
                    }

                    if (interceptUrl) {
                        handleUrl(view, last);
                    } else {
                        // Force a reload of the url
                        view.loadUrl(lastUrl);
                    }
                    return true;
                }

                // Allow the navigation if none of the special cases are handled
                lastUrl = url;
                // Any other URL is recorded in lastUrl and loaded by the WebView itself.
                return false;
            }
        }
    }
}
