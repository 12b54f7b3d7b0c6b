/*
 * Shows a web page in a WebView with a toolbar and a refresh menu item. onCreate configures the
 * WebView, attaches PageViewClient and ChromeClient, and picks the first page from one of three
 * sources: an intent extra pointing into the bundled asset folder, saved instance state, or a
 * string resource. PageViewClient keeps currentUrl and lastUrl up to date. It routes schemes such
 * as tel, mailto and geo to other apps and offers a retry dialog when the current page fails.
 * ChromeClient parks a geolocation callback that onRequestPermissionsResult or a dialog answers
 * later, while the lifecycle methods pause and resume the WebView by reflection, toggle cookie
 * syncing and maintain the resumed flag that the error dialog checks.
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

public class Website727858 extends MivorioActivity {
    WebView webView;
    int requestCode = -1;
    MenuItem refreshItem;
    /**
     * Last URL whose load started, excluding about:blank, so after an error it still names the
     * failed page; handleLoadError, its Retry button and the refresh menu item all read it.
     */
    private String currentUrl;
    private int pendingErrorCode = -1;
    /**
     * When true, handleUrl sends sms and smsto links and any URL that UrlUtils says should not
     * load in the WebView to an external app through its generic branch.
     */
    private boolean useExternalHandler = false;
    /**
     * True only between onResume and onPause; handleLoadError shows its dialog only while this is
     * set.
     */
    private boolean resumed;
    /**
     * Set from onPageStarted until onPageFinished, so a menu created mid-load can still show the
     * refreshing state.
     */
    private boolean loading = false;
    private boolean geolocationEnabled = false;
    /**
     * Drives the four zoom and viewport settings applied in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Geolocation callback and origin held while a permission request or rationale dialog is open;
     * onRequestPermissionsResult answers the callback and clears both.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;
    /**
     * Both location permissions are requested together under request code 1, which
     * onRequestPermissionsResult matches.
     */
    private static String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private static MivorioActivity.ParentChecker parentLookup = new MivorioActivity.ParentChecker();

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        // Reachability of the parent is delegated to the shared checker with the key "material".
        return parentLookup.isReachable(this, "material");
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
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website727858_activity_title);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    @SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website727858_activity_title);
        // The instance must exist before CookieSyncManager.getInstance() is called in
        // onPageFinished, onPause and onResume.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        WebChromeClient chromeClient = new ChromeClient();
        webView.setWebChromeClient(chromeClient);
        // The WebView setting is only enabled when the flag is set; ChromeClient checks the same
        // flag before granting any origin.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }


        WebViewClient webClient = new PageViewClient();
        webView.setWebViewClient(webClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The database directory is built from the package name, e.g.
        // /data/data/<package>/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Mixed content mode and the third-party cookie setter only exist from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }


        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // On-screen zoom buttons are hidden while pinch zoom stays governed by zoomEnabled.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);


        // A download is offered to any app that views the URL with its MIME type; if none exists,
        // IntentUtils.openUrl is tried instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        String startPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, so startPage can be null as
            // well as empty.
            startPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        String startUrl = null;
        if (startPage != null && !startPage.equals("")) {
            startUrl = "file:///android_asset/Website727858" + startPage;
            if (!isInAssetFolder(startUrl)) {
                startUrl = null;
            }
        }

        // Priority: a valid asset page wins over restored state, and restored state wins over the
        // default URL from resources.
        if (startUrl != null) {
            webView.loadUrl(startUrl);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Website727858_webview_content));
        }
    }

    /**
     * Accepts only file URLs with a path that has no ".." part and starts with the asset folder
     * prefix; getPathSegments decodes escapes, so each segment is split again on slash and
     * backslash to catch ".." hidden behind an encoded separator.
     */
    private static boolean isInAssetFolder(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (!"file".equals(uri.getScheme()) || path == null) {
            return false;
        }
        for (String segment : uri.getPathSegments()) {
            for (String part : segment.split("[/\\\\]")) {
                if (part.equals("..")) {
                    return false;
                }
            }
        }
        return path.startsWith("/android_asset/Website727858");
    }

    /**
     * Tracks navigation state, decides which URLs the WebView loads and which go to other apps,
     * and reacts to load errors.
     */
    private class PageViewClient extends WebViewClient {
        /**
         * Last URL that handleUrl dispatched or launched; replayed when the page navigates to
         * about:blank.
         */
        String lastUrl = "";

        @Override
        @TargetApi(Build.VERSION_CODES.O)
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        /**
         * Only a failure of currentUrl itself triggers the blank page and dialog, so failing
         * subresources of a page are ignored; the dialog is skipped when the activity is paused or
         * finishing, where showing a window would fail.
         */
        private void handleLoadError(final WebView view, String url) {
            if (currentUrl != null && currentUrl.equals(url)) {
                view.loadUrl("about:blank");

                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website727858.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null) {
                                // currentUrl still names the failed page because onPageStarted
                                // does not overwrite it for about:blank.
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
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Keeping about:blank out of currentUrl is what lets retry and refresh return to the
            // failed page.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            loading = true;
            showRefreshing();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }

            // Flushes cookies set by the finished page to storage.
            CookieSyncManager.getInstance().sync();

            if (url.equals("about:blank")) {
                // Clearing history when the blank page is shown means the back key does not step
                // back through the page that failed.
                view.clearHistory();
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
            handleLoadError(view, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Records lastUrl before launching so an about:blank replay can re-dispatch it; any launch
         * failure shows the given message (none when errorResId is 0) and returns false.
         */
        private boolean startActivityForAction(String action, Uri uri, int errorResId) {
            lastUrl = uri.toString();

            try {
                Intent i = new Intent(action, uri);
                startActivity(i);
            } catch (Exception ex) {
                if (errorResId != 0) {
                    Toast.makeText(getApplicationContext(), errorResId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
            return true;
        }

        /**
         * Like startActivityForAction, but IntentUtils builds the intent with the scheme as its
         * default type, and the failure message is fixed.
         */
        private boolean startIntentForUri(Uri uri, String defaultType) {
            lastUrl = uri.toString();

            try {
                Intent intent = IntentUtils.createIntent(uri, defaultType);
                startActivity(intent);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }

        /**
         * Returns true when the navigation is consumed here (launched externally, replayed or
         * reported) and false to let the WebView load it; checks run in order: app links, fixed
         * schemes, external-handler mode, the two special strings, then plain loading.
         */
        private boolean handleUrl(WebView webView, Uri uri) {

            String scheme = uri.getScheme();
            String uriString = uri.toString();

            // App links go straight to IntentUtils.openUri; a false result only produces a toast,
            // and the link is still consumed.
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website727858.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }

                lastUrl = uri.toString();

                return true;
            }

            if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                startActivityForAction(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                startIntentForUri(UriConverter.convert(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                startActivityForAction(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                startActivityForAction(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                startActivityForAction(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                startActivityForAction(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (useExternalHandler) {
                Uri convertUri = null;
                String convertUrl = null;

                // Internal URLs stay in the WebView, everything else is handed to an external app
                try {
                    // URLs UrlUtils keeps internal are loaded by the WebView; every other URL is
                    // converted and opened externally.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = uriString;
                        return false;
                    }
                    convertUri = UriConverter.toExternalUri(uri);
                    convertUrl = convertUri.toString();

                    try {
                        IntentUtils.openUrl(webView.getContext(), convertUrl);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = convertUrl;
                    return true;
                } catch (Exception ex) {
                }

                // Reached only after an exception in the block above; the toast shows the
                // converted URI if conversion succeeded, otherwise the original, formatted when it
                // counts as internal.
                if (UrlUtils.shouldLoadInWebView(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    lastUrl = uriString;
                } else if (convertUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(convertUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = convertUrl;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    lastUrl = uriString;
                }

                return true;
            }

            // This asset URL is always left to the WebView.
            if ("file:///android_asset/webkit/".equals(uriString)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(uriString)) {
                // Replay the last URL when the page was blanked out
                Uri lastUri = Uri.parse(lastUrl);
                boolean goBack = false;

                if (lastUri != null) {
                    scheme = lastUri.getScheme();
                    goBack = "mivorio".equals(scheme) || "tel".equals(scheme) ||
                                "mailto".equals(scheme) || "geo".equals(scheme) ||
                                "market".equals(scheme) || "vnd.youtube".equals(scheme) ||
                                "sms".equals(scheme) || "smsto".equals(scheme);
                }

                if (goBack) {
                    handleUrl(webView, lastUri);
                } else {
                    webView.loadUrl(lastUrl);
                }
                return true;
            }

            // Ordinary URLs are recorded and loaded in place.
            lastUrl = uriString;

            return false;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload used from API 24 shares handleUrl with the string
            // overload.
            return handleUrl(view, request.getUrl());
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {

            // A null or empty URL is consumed so nothing loads, and lastUrl records it.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }

            return handleUrl(webView, Uri.parse(url));

        }
    }

    /**
     * Grows storage quotas and answers geolocation prompts based on runtime location permissions.
     */
    private class ChromeClient extends WebChromeClient {
        @SuppressWarnings("deprecation")
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size, e.g. 5 MB estimated gives a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                // With both permissions already granted the origin is allowed at once; the last
                // argument false means the decision is not retained.
                if (ContextCompat.checkSelfPermission(Website727858.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(Website727858.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                    return;
                }

                // Stored before asking, because the answer arrives later in
                // onRequestPermissionsResult or in a dialog listener.
                pendingGeoCallback = callback;
                pendingGeoOrigin = origin;

                // When the system advises a rationale, a dialog explains first: OK requests the
                // permissions and Cancel or dismissing denies the origin.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Website727858.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(Website727858.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

                    String message = getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int button) {
                            switch (button) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Website727858.this, locationPermissions, 1);
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                    break;
                            }
                        }
                    };

                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                        }
                    };

                    new AlertDialog.Builder(Website727858.this)
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok, buttonListener)
                            .setNegativeButton(android.R.string.cancel, buttonListener)
                            .setOnCancelListener(cancelListener)
                            .create()
                            .show();
                } else {
                    ActivityCompat.requestPermissions(Website727858.this, locationPermissions, 1);
                }
            } else {
                // With geolocation disabled every origin is denied and nothing is retained.
                callback.invoke(origin, false, false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 1 with a pending callback is handled here; any other result goes to the
        // superclass.
        if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
            // An empty result means the request was cancelled
            boolean allowed = false;
            // Allowed only if every entry is granted, e.g. [GRANTED, DENIED] gives false, and an
            // empty array also gives false.
            if (grantResults.length > 0) {
                allowed = true;
                for (int r : grantResults) {
                    if (r != PackageManager.PERMISSION_GRANTED) {
                        allowed = false;
                        break;
                    }
                }
            }

            pendingGeoCallback.invoke(pendingGeoOrigin, allowed, false);
            // Cleared after the answer so a later result cannot reuse the callback.
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Expands the refresh item's action view as the loading indicator; before the menu exists this
     * does nothing, and onCreateOptionsMenu reapplies it from the loading flag.
     */
    protected final void showRefreshing() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back steps through WebView history first and falls through to the activity only when
        // there is none or the WebView has been destroyed.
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
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);

        if (loading) {
            showRefreshing();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.refresh) {
            if (webView != null) {
                // After an error the WebView shows about:blank, so reloading currentUrl returns to
                // the failed page where reload() would only reload the blank one.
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Pairs with restoreState in onCreate, which uses it only when no valid start page was
            // passed.
            webView.saveState(outState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView and cookie syncing and clears resumed, so load errors while in the
        // background show no dialog.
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
        // Mirror of onPause: resumes the WebView and cookie syncing and re-enables the error
        // dialog.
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
     * Looks up a public no-argument WebView method by name and calls it; a missing method or a
     * failed call is silently ignored, and nothing happens once the WebView has been destroyed.
     */
    private void invokeWebViewMethod(String method) {
        if (webView != null) {
            java.lang.Class<?> c = WebView.class;
            java.lang.reflect.Method m;
            try {
                m = c.getMethod(method);
                m.invoke(webView);
            } catch (java.lang.NoSuchMethodException e) {
            } catch (java.lang.IllegalAccessException e) {
            } catch (java.lang.reflect.InvocationTargetException e) {
            }
        }
    }

}
