/*
 * Hosts one WebView screen that starts on one of three pages: a bundled asset page named by an
 * intent extra, a saved WebView state, or a default URL from resources. AppWebViewClient decides
 * for each link whether the WebView loads it or whether it goes to another app through an intent,
 * and it keeps the last handled URL in lastUrl. AppWebChromeClient answers storage quota requests
 * and location prompts. It links those prompts to the runtime permission flow through
 * pendingGeoCallback, pendingGeoOrigin and onRequestPermissionsResult. The start and finish of
 * each page load set the loading flag and the refresh menu item. currentUrl feeds both the refresh
 * action and the retry button of the connection-error dialog. The lifecycle callbacks pause and
 * resume the WebView and cookie syncing, and the resumed flag decides whether error dialogs may
 * appear.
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

public class Website637004 extends MivorioActivity {

    /**
     * Set true in onResume and false in onPause; showConnectionError builds its dialog only while
     * this is true, so no dialog is shown for an activity that is not in the foreground.
     */
    private boolean resumed;

    /**
     * Static, so every instance of this activity uses the same checker.
     */
    private static MivorioActivity.ParentChecker sharedHelper = new MivorioActivity.ParentChecker();

    @Override
    protected boolean isParentReachable() {
        // Passes this activity and the literal "material" to the shared checker and returns its
        // answer unchanged.
        return sharedHelper.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Parent class names come from a string-array resource, not from code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * Can become null after onRenderProcessGone, which is why onSaveInstanceState, onKeyDown, the
     * refresh item and callWebViewMethod check it first.
     */
    WebView webView;

    /**
     * Holds the last URL that started loading other than about:blank. showConnectionError compares
     * it with each failing URL, and refresh and retry load it again.
     */
    private String currentUrl;

    /**
     * Stays null until onCreateOptionsMenu runs. Its action view is expanded while a page loads
     * and collapsed when the page finishes.
     */
    MenuItem refreshItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website637004_activity_title);
        // Creates the sync manager that onResume, onPause and onPageFinished later fetch with
        // getInstance().
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new AppWebChromeClient());
        // Location is switched on in the WebView settings only when the flag is set;
        // onGeolocationPermissionsShowPrompt checks the same flag again before granting anything.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new AppWebViewClient());

		/* Set WebView options */
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Places the WebView database under the app's own data directory, built from the package
        // name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName()
                + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance();
        CookieManager.setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookie control exist only from Lollipop on, so they
        // are set only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // The one zoomEnabled flag controls zoom support, overview mode and wide viewport
        // together. Display zoom controls are turned off, so the on-screen buttons stay hidden
        // while pinch zoom follows the flag.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Each download is handed to another app as ACTION_VIEW with the URL and its MIME type. If
        // no activity accepts that typed intent, IntentUtils.openUrl gets the bare URL instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype,
                                        final long contentLength) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (final android.content.ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        // Page choice in order: a non-empty NAVIGATION_PAGE extra, then saved state, then the
        // default content URL.
        String page = "";
        final Intent intent = getIntent();
        if (intent != null) {
            page = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        if (page != null && !page.equals("")) {
            final String url = "file:///android_asset/Website637004"
                    + page;
            webView.loadUrl(url);
        } else {
            // Saved state is restored only when no page extra was given, so an extra wins over
            // saved state on recreation.
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Website637004_webview_content));
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView's history so that onCreate can restore it through restoreState on the
        // next creation.
        if (webView != null)
            webView.saveState(outState);
    }

    /**
     * Fine and coarse location are requested together with request code 1, which
     * onRequestPermissionsResult matches.
     */
    static private String[] LOCATION_PERMISSIONS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * The prompt waiting for a permission answer. Both fields are set before a request and cleared
     * after onRequestPermissionsResult answers the WebView.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code, or arriving when no prompt is waiting, are passed to
        // the superclass.
        if (requestCode != 1 || pendingGeoCallback == null || pendingGeoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            // Access is allowed only if every returned result is granted. An empty result array,
            // which Android returns when the request is interrupted, counts as denied.
            boolean allowed = true;
            if (grantResults.length > 0) {
                for (final int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allowed = false;
                        break;
                    }
                }
            } else {
                allowed = false;
            }
            // The final false tells the WebView not to keep this decision, so the origin can be
            // asked again later.
            pendingGeoCallback.invoke(pendingGeoOrigin, allowed, false);
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        }
    }

    /**
     * openExternally changes routing in handleUrl. sms and smsto links skip their own branch, and
     * remaining links go through the shouldLoadInWebView or external-app branch.
     */
    private boolean openExternally = false;
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;

    final class AppWebChromeClient extends WebChromeClient {

        @Override
        public void onExceededDatabaseQuota(final String url, final String databaseIdentifier, final long currentQuota, final long estimatedSize,
                                            final long totalUsedQuota, final WebStorage.QuotaUpdater quotaUpdater) {
            // Grants double the estimated size and ignores the current and total quotas; for
            // example, an estimated 5 MB is granted 10 MB.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // With location turned off, every prompt is denied at once without touching the
            // permission system.
            if (geolocationEnabled) {
                // Both location permissions must already be granted before the origin is allowed
                // straight away.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Website637004.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && android.support.v4.content.ContextCompat.checkSelfPermission(Website637004.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;
                    // Shows the rationale dialog first when the system says one is due for either
                    // permission; otherwise it requests the permissions directly.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website637004.this, Manifest.permission.ACCESS_FINE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(Website637004.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        final String text = getString(R.string.location_permission_request);
                        final DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switch (i) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website637004.this, LOCATION_PERMISSIONS, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Cancel, like dismissing the dialog, denies the waiting
                                        // origin without asking the system for permission.
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };
                        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website637004.this)
                                .setMessage(text)
                                .setPositiveButton(android.R.string.ok, clickListener)
                                .setNegativeButton(android.R.string.cancel, clickListener)
                                .setOnCancelListener(cancelListener);
                        builder.create().show();
                    } else {
                        ActivityCompat.requestPermissions(Website637004.this, LOCATION_PERMISSIONS, 1);
                    }
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }

    }

    final class AppWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Returns the default answer, so no request is intercepted.
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        private void showConnectionError(final WebView view, final String url) {
            // Acts only when the failing URL is the page currently loading, so errors from images
            // or scripts with other URLs are ignored. Loading about:blank hides the WebView's
            // error page, and because onPageStarted skips about:blank, currentUrl still names the
            // failed page.
            if (currentUrl != null && currentUrl.equals(url)) {
                view.loadUrl("about:blank");
                // The dialog is built only while the activity is resumed and not finishing.
                if (resumed && !isFinishing()) {
                    DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Retry reloads whatever currentUrl holds when the button is pressed.
                            if (currentUrl != null)
                                view.loadUrl(currentUrl);
                        }
                    };
                    DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            dialog.dismiss();
                        }
                    };
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website637004.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", clickListener);
                    builder.setNegativeButton("Cancel", cancelListener);
                    builder.create().show();
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int i, String description, String url) {
            // Older error callback, which carries the failing URL as a string.
            showConnectionError(view, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            webResourceError.getErrorCode();
            Uri uri = webResourceRequest.getUrl();
            showConnectionError(view, uri.toString());
        }

        public void onPageFinished(final WebView view, final String url) {
            // Ends the loading state and collapses the refresh item so that it stops showing
            // activity.
            loading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
            // Writes cookies out once each page has finished.
            CookieSyncManager.getInstance().sync();
            // After the blank error page, the whole history is cleared so that Back cannot return
            // to the blank page or the failed page before it.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            // about:blank is skipped so that currentUrl keeps naming the page that failed.
            if (!url.equals("about:blank"))
                currentUrl = url;
            loading = true;
            // Does nothing visible until the options menu exists; onCreateOptionsMenu starts it
            // later if loading is still true.
            startRefreshAnimation();
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // When the renderer dies, the WebView is detached, destroyed and set to null.
            // Returning true tells the system the app handled it, so the process is not killed.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        /**
         * The last URL handled by handleUrl or the intent helpers. When the WebView later
         * navigates to about:blank, handleUrl runs this URL again.
         */
        String lastUrl = "";

        /**
         * Returns true if an activity started. On any exception it shows the given message as a
         * toast, unless resourceId is 0, and returns false.
         */
        private boolean startIntentWithFallback(final String action, final android.net.Uri uri, final int resourceId) {
            lastUrl = uri.toString();
            try {
                final Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (final Exception e) {
                if (resourceId != 0)
                    android.widget.Toast.makeText(getApplicationContext(), resourceId, android.widget.Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * IntentUtils builds the intent from the URI and the second argument, which handleUrl
         * passes as the scheme. Any failure shows the "no app found" toast and returns false.
         */
        private boolean startIntentFromUri(final android.net.Uri uri, final String url) {
            lastUrl = uri.toString();
            boolean result = true;
            try {
                final Intent intent = IntentUtils.createIntent(uri, url);
                startActivity(intent);
            } catch (final Exception e) {
                android.widget.Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, android.widget.Toast.LENGTH_SHORT).show();
                result = false;
            }
            return result;
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            boolean result;
            // A null or empty URL is consumed by returning true, so the WebView loads nothing.
            if (url == null || url.equals("")) {
                lastUrl = url;
                result = true;
            } else {
                final Uri uri = Uri.parse(url);
                result = handleUrl(view, uri);
            }
            return result;
        }

        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            Uri uri = request.getUrl();
            return handleUrl(view, uri);
        }

        /**
         * Checks run in a fixed order: app links, tel, sms/smsto (only when not openExternally),
         * mailto, geo, market, vnd.youtube, the openExternally branch, the webkit asset URL,
         * about:blank, and finally the default. For example, "tel:123" goes to the dialer and
         * returns true, while a plain https link with openExternally false reaches the default
         * branch and returns false.
         */
        private boolean handleUrl(final WebView view, final Uri uri) {
            boolean result = true;
            final String scheme = uri.getScheme();
            final String sUri = uri.toString();
            // App links go to IntentUtils. Even when that fails, with a toast showing the URL,
            // result stays true, so the WebView does not load the link.
            if (UrlUtils.isAppLink(uri)) {
                boolean success = IntentUtils.openUri(Website637004.this, uri);
                if (!success) {
                    android.widget.Toast.makeText(
                            getApplicationContext(),
                            getString(R.string.failed_to_open_url,
                                    UrlUtils.getDisplayUrl(uri)),
                            android.widget.Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
            } else if ("tel".equals(scheme)) {
                // The DIAL action opens the dialer with the number filled in and does not place
                // the call.
                startIntentWithFallback(
                        "android.intent.action.DIAL",
                        UriConverter.convert(UrlUtils.toDialUri(uri), 5432),
                        R.string.dialer_not_available);
            } else if (!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                startIntentFromUri(UriConverter.convert(uri, 5432), scheme);
            } else if ("mailto".equals(scheme)) {
                startIntentWithFallback(
                        "android.intent.action.VIEW",
                        UriConverter.convert(uri, 5418),
                        R.string.no_email_clients_configured);
            } else if ("geo".equals(scheme)) {
                startIntentWithFallback(
                        "android.intent.action.VIEW",
                        UriConverter.convert(uri, 5418),
                        R.string.no_app_found_to_open_map_location);
            } else if ("market".equals(scheme)) {
                startIntentWithFallback(
                        "android.intent.action.VIEW",
                        UriConverter.convert(uri, 5432),
                        R.string.no_app_found_to_open_market_link);
            } else if ("vnd.youtube".equals(scheme)) {
                startIntentWithFallback(
                        "android.intent.action.VIEW",
                        UriConverter.convert(uri, 5383),
                        R.string.no_app_found_to_open_url);
            } else if (openExternally) {
                android.net.Uri newUri = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        result = false;
                        lastUrl = sUri;
                    } else {
                        newUri = UriConverter.toExternalUri(uri);
                        final String newUrl = newUri.toString();
                        try {
                            IntentUtils.openUrl(view.getContext(), newUrl);
                        } catch (final ActivityNotFoundException e2) {
                            android.widget.Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, android.widget.Toast.LENGTH_SHORT).show();
                        }
                        lastUrl = newUrl;
                    }
                } catch (final Exception e1) {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        android.widget.Toast.makeText(
                                getApplicationContext(),
                                getString(R.string.failed_to_open_url,
                                        UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))),
                                android.widget.Toast.LENGTH_SHORT).show();
                        lastUrl = sUri;
                    } else if (newUri != null) {
                        android.widget.Toast.makeText(
                                getApplicationContext(),
                                getString(R.string.failed_to_open_url,
                                        UrlUtils.getDisplayUrl(newUri)),
                                android.widget.Toast.LENGTH_SHORT).show();
                        lastUrl = newUri.toString();
                    } else {
                        android.widget.Toast.makeText(
                                getApplicationContext(),
                                getString(R.string.failed_to_open_url,
                                        UrlUtils.getDisplayUrl(uri)),
                                android.widget.Toast.LENGTH_SHORT).show();
                        lastUrl = sUri;
                    }
                }
            } else if ("file:///android_asset/webkit/".equals(sUri)) {
                result = false;
            } else if ("about:blank".equalsIgnoreCase(sUri)) {
                // Handle the last special-scheme URL again instead of staying on the blank page
                Uri last = Uri.parse(lastUrl);
                boolean special = false;
                if (last != null) {
                    String scheme2 = last.getScheme();
                    special = "mivorio".equals(scheme2) || "tel".equals(scheme2) || "mailto".equals(scheme2) || "geo".equals(scheme2) || "market".equals(scheme2) || "vnd.youtube".equals(scheme2) || "sms".equals(scheme2) || "smsto".equals(scheme2);
                }
                // A special-scheme last URL goes through handleUrl again, which may start its
                // intent a second time; any other last URL is loaded into the WebView instead of
                // the blank page.
                if (special) {
                    handleUrl(view, last);
                } else {
                    view.loadUrl(lastUrl);
                }
            } else {
                // Any other URL loads in the WebView and becomes lastUrl.
                result = false;
                lastUrl = sUri;
            }
            return result;
        }
    }

    /**
     * Set in onPageStarted and cleared in onPageFinished. onCreateOptionsMenu reads it, since the
     * menu can be created after a load has already begun.
     */
    private boolean loading = false;

    protected final void startRefreshAnimation() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final android.view.KeyEvent event) {
        boolean result;
        // Back steps through the WebView's history first and reaches the activity only when there
        // is nothing to go back to.
        if ((keyCode == android.view.KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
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
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Keeps the item so that page callbacks can expand and collapse it.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            startRefreshAnimation();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Loading currentUrl, not reload(), means that after a connection error the
                    // failed page is requested again instead of about:blank. reload() is used only
                    // when no URL has been recorded.
                    if (currentUrl != null) {
                        webView.loadUrl(currentUrl);
                    } else {
                        webView.reload();
                    }
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /*
     * (non-Javadoc) Resume the Web view
     *
     * @see android.app.Activity#onResume()
     */
    public void onResume() {
        super.onResume();
        // Calls WebView.onResume by reflection; callWebViewMethod does nothing when webView is
        // null.
        callWebViewMethod("onResume");
        // Cookie syncing runs only between onResume and onPause.
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    private void callWebViewMethod(final String name) {
        if (webView != null) {
            try {
                final Class<WebView> klass = WebView.class;
                // getMethod finds only public methods taking no arguments. The reflection
                // exceptions are caught and ignored, so a missing method does nothing.
                final java.lang.reflect.Method m = klass.getMethod(name);
                m.invoke(webView);
            } catch (final NoSuchMethodException e) {
            } catch (final IllegalAccessException e) {
            } catch (final java.lang.reflect.InvocationTargetException e) {
            }
        }
    }

    /*
     * (non-Javadoc) Pauses the Web view
     *
     * @see android.app.Activity#onPause()
     */
    public void onPause() {
        super.onPause();
        // Pauses the WebView through the same reflective call, followed by stopSync, which pairs
        // with the startSync in onResume.
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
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

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website637004_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        // A fixed type string reported for analytics.
        return "Website";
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
    protected void setContentView() {
        // onCreate casts the view webView1 from the activity's content to WebView.
        setContentView(R.layout.webview_main);
    }

}
