/*
 * Shows one web page in an Android WebView, with a toolbar, a refresh menu item and back-key
 * navigation through the page history. onCreate sets up the WebView settings, cookies and download
 * handling, then chooses what to load: an asset page named in the launching intent, a saved
 * WebView state, or the configured start URL. The nested page client tracks the current URL and a
 * loading flag, which the refresh item uses to show progress. It also replaces a failed main page
 * with a blank page and a retry dialog, and sends link clicks either to other apps or back to the
 * WebView. The chrome client answers location prompts by asking for runtime permissions, and
 * onRequestPermissionsResult completes the stored callback.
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

public class Website_1616479217_5d2f1db8f4 extends MivorioActivity {
    WebView webView;
    MenuItem refreshItem;
    /**
     * Last main-page URL reported by onPageStarted, other than about:blank. Refresh and Retry
     * reload it, and showRetryDialog only reacts to errors for this URL.
     */
    private String currentUrl;
    int defaultIndex = -1;
    private int savedIndex = -1;
    /**
     * True between onResume and onPause; the retry dialog is only shown while it holds.
     */
    private boolean resumed;
    /**
     * When set, sms links skip their own branch in handleUrl, and every URL not matched by an
     * earlier scheme branch goes through the external-handling branch.
     */
    private boolean externalHandling = false;
    /**
     * Stays true while a page loads, so a menu created mid-load can still show the loading
     * indicator.
     */
    private boolean pageLoading = false;
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * Pending location callback and origin, held while a permission request or rationale dialog is
     * open; onRequestPermissionsResult answers the callback and clears both fields.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    /**
     * Requested together under request code 1, which onRequestPermissionsResult checks for.
     */
    private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static ParentChecker parentChecker = new ParentChecker();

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
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1616479217_5d2f1db8f4_activity_title);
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
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website_1616479217_5d2f1db8f4_activity_title);

        // The sync manager has to exist before getInstance is used in onPause, onResume and
        // onPageFinished.
        CookieSyncManager.createInstance(this);

        // Every callback shares this field; it becomes null after a renderer crash, which the
        // later null checks guard against.
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());
        // The WebView setting is only switched on when the flag is set; the chrome client also
        // checks the flag before it grants a location request.
        if (geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new PageWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookies exist only from API 21, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > 7) {
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // The zoom flag drives pinch zoom, overview mode and the wide viewport together, while the
        // on-screen zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // A download goes to any app that can view the URL with its MIME type; if no such
                // app exists, the URL is passed to IntentUtils.openUrl instead.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        String pageName = "";
        Intent intent = getIntent();
        if (intent != null) {
            pageName = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        // A null, empty or traversing name falls through, so a recreated activity still restores
        // its saved state.
        if (pageName != null && !pageName.equals("") && isWithinAssetFolder(pageName)) {
            String url = "file:///android_asset/Website_1616479217_5d2f1db8f4" + pageName;
            webView.loadUrl(url);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Website_1616479217_5d2f1db8f4_webview_content));
        }
    }

    // Checks that a page name does not step out of this page's asset folder.
    private static boolean isWithinAssetFolder(String pageName) {
        // Decoding first catches encoded forms, and backslashes count as separators. For example,
        // "/a/%2E%2E/b" decodes to "/a/../b"; it has a ".." segment and is rejected.
        String decoded = Uri.decode(pageName).replace('\\', '/');
        for (String segment : decoded.split("/")) {
            // Trimming means a segment such as " .. " is rejected as well.
            if ("..".equals(segment.trim()))
                return false;
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // The history is written into the same bundle that onCreate later passes to
            // restoreState.
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a location request started by the chrome client is handled here, meaning code 1
        // with a stored callback; any other result goes to the superclass.
        if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
            // An empty result array counts as denied. Otherwise every entry must be granted, so
            // {GRANTED, DENIED} denies the origin.
            boolean allGranted = false;
            if (grantResults.length > 0) {
                allGranted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
            }
            // The final false tells the WebView not to retain the decision beyond the current
            // page, so later prompts ask again.
            geoCallback.invoke(geoOrigin, allGranted, false);
            // Clearing the pair lets a later result with code 1 fall through to the superclass.
            geoCallback = null;
            geoOrigin = null;
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected final void showLoadingIndicator() {
        if (refreshItem != null) {
            // Loading is shown by expanding the refresh item's action view; onPageFinished
            // collapses it.
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first; the activity handles the key only when
        // there is no history or the WebView was destroyed.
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
        // The menu can be created after a load has started, so the current loading state is
        // applied here.
        refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading)
            showLoadingIndicator();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            if (webView != null) {
                // After an error the WebView shows about:blank, so loading currentUrl restores the
                // failed page where reload would not.
                if (currentUrl != null)
                    webView.loadUrl(currentUrl);
                else
                    webView.reload();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView's onPause and onResume are called by name through reflection, so a missing
        // method is simply skipped.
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
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
    }

    // Calls a no-argument WebView method by name, ignoring any failure.
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                // getMethod finds only public methods, and the lookup asks for no parameters.
                java.lang.reflect.Method m = WebView.class.getMethod(name);
                m.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    /**
     * Grows database quotas and resolves location prompts against runtime permissions.
     */
    final class ChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Each quota overrun grants twice the estimated size; an estimate of 5 MB gives a 10
            // MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2L);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // If the flag is off, the origin is denied. If both location permissions are already
            // held, it is granted at once. Otherwise the callback is parked until the user
            // answers.
            if (geolocationEnabled) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Website_1616479217_5d2f1db8f4.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        android.support.v4.content.ContextCompat.checkSelfPermission(Website_1616479217_5d2f1db8f4.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    callback.invoke(origin, true, false);
                    return;
                }

                geoCallback = callback;
                geoOrigin = origin;
                // When Android advises showing a rationale, a dialog explains the request first:
                // OK requests the permissions, while Cancel or dismissing the dialog denies the
                // origin.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1616479217_5d2f1db8f4.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(Website_1616479217_5d2f1db8f4.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {

                    String msg = getString(R.string.location_permission_request);

                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Website_1616479217_5d2f1db8f4.this, locationPermissions, 1);
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    geoCallback.invoke(geoOrigin, false, false);
                                    break;
                            }
                        }
                    };
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            geoCallback.invoke(geoOrigin, false, false);
                        }
                    };
                    new android.support.v7.app.AlertDialog.Builder(Website_1616479217_5d2f1db8f4.this)
                            .setMessage(msg)
                            .setPositiveButton(android.R.string.ok, listener)
                            .setNegativeButton(android.R.string.cancel, listener)
                            .setOnCancelListener(cancelListener)
                            .create()
                            .show();

                } else
                    ActivityCompat.requestPermissions(Website_1616479217_5d2f1db8f4.this,
                            locationPermissions, 1);
            } else
                callback.invoke(origin, false, false);
        }
    }

    /**
     * Tracks page loading, turns main-page errors into a blank page plus a retry dialog, and
     * routes link clicks through handleUrl.
     */
    final class PageWebViewClient extends WebViewClient {
        /**
         * Last URL the router acted on, whether loaded in the WebView or sent to another app; a
         * navigation to about:blank replays it.
         */
        String lastUrl = "";

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // A WebView whose renderer died cannot be reused, so it is detached and destroyed, and
            // the null field makes the other handlers skip it. Returning true keeps the app
            // process alive.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is the error placeholder, so it must not overwrite the URL that Retry
            // and refresh reload.
            if (!url.equals("about:blank"))
                currentUrl = url;

            pageLoading = true;
            showLoadingIndicator();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
            CookieSyncManager.getInstance().sync();
            // Once the placeholder has loaded, the back list is emptied.
            if (url.equals("about:blank"))
                view.clearHistory();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Both error callbacks pass the failing URL to showRetryDialog.
            showRetryDialog(view, failingUrl);
        }

        @Override
        @TargetApi(24)
        public void onReceivedError (WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            showRetryDialog(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        // Replaces a failed main page with a blank one and offers to reload it.
        private void showRetryDialog(final WebView view, String url) {
            // Errors for sub-resources, such as images, carry a different URL and are ignored, so
            // only a failing main page gets the placeholder and dialog.
            if (currentUrl == null || !currentUrl.equals(url))
                return;

            view.loadUrl("about:blank");

            // The blank page is loaded in every case, but the dialog appears only while the
            // activity is resumed and not finishing.
            if (resumed && !isFinishing()) {
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1616479217_5d2f1db8f4.this);
                builder.setTitle("No Internet connection");
                builder.setMessage("Please check your connection and try again.");
                builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry reloads the URL stored before the error, since about:blank did not
                        // overwrite it.
                        if (currentUrl != null)
                            view.loadUrl(currentUrl);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is swallowed and never loaded.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }

            Uri uri = Uri.parse(url);
            return handleUrl(view, uri);
        }

        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both overloads share handleUrl; this one passes the request URI without the
            // empty-URL check.
            return handleUrl(view, request.getUrl());
        }

        /**
         * Starts an intent for the action and URI, recording lastUrl first. On any failure it
         * shows the given message, unless the id is 0, and returns false.
         */
        private boolean launchIntentWithFallback(String action, Uri uri, int fallbackResId) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (fallbackResId != 0)
                    Toast.makeText(getApplicationContext(), fallbackResId, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Works like launchIntentWithFallback, but builds the intent with IntentUtils.createIntent
         * from the original scheme and shows a fixed failure message.
         */
        private boolean launchExternalIntent(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns true when the WebView must not load the URL itself. The order is app links, then
         * fixed schemes sent to other apps, then, when externalHandling is set, everything else,
         * then the asset and blank special cases; any other URL loads in the WebView.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();

            if (UrlUtils.isAppLink(uri)) {
                 // An app link always counts as handled; a toast names the URL if it could not be
                 // opened.
                 if (!IntentUtils.openUri(Website_1616479217_5d2f1db8f4.this, uri))
                     Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                 lastUrl = uri.toString();
                 return true;
            }

            if ("tel".equals(scheme)) {
                String text = UrlUtils.getPhoneNumber(uri);
                // The number is pulled out as text and rebuilt into a URI before dialing. Each
                // scheme branch returns true even when no app accepted the intent, so the WebView
                // never tries these schemes itself.
                uri = UriConverter.convert(text, 5432);
                launchIntentWithFallback(Intent.ACTION_DIAL, uri, R.string.dialer_not_available);
                return true;
            } else if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                uri = UriConverter.convert(uri, 5432);
                launchExternalIntent(uri, scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                uri = UriConverter.convert(uri, 5418);
                launchIntentWithFallback(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                uri = UriConverter.convert(uri, 5418);
                launchIntentWithFallback(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                uri = UriConverter.convert(uri, 5432);
                launchIntentWithFallback(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                uri = UriConverter.convert(uri, 5383);
                launchIntentWithFallback(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
                return true;
            } else if (externalHandling) {
                String fallback = null;
                Uri fallbackUri = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = url;
                        return false;
                    }
                    fallbackUri = UriConverter.toExternalUri(uri);
                    fallback = fallbackUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), fallback);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = fallback;
                    return true;
                } catch (Exception e) {
                }

                // Reached only after an exception. A URL meant for the WebView reports itself, a
                // converted URI reports the conversion result, and otherwise the original URL is
                // shown; in every case the WebView does not load it.
                if (UrlUtils.shouldLoadInWebView(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    lastUrl = url;
                } else if (fallbackUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(fallbackUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = fallback;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    lastUrl = url;
                }
                return true;
            } else if ("file:///android_asset/webkit/".equals(url)) {
                // The asset webkit folder URL loads in the WebView.
                return false;
            } else if ("about:blank".equalsIgnoreCase(url)) {
                // Re-handle the last intercepted URL, or reload it in the WebView.
                boolean handled = false;
                // Replays lastUrl: a URL with one of the listed schemes goes through handleUrl
                // again, and anything else is loaded directly.
                Uri lastUri = Uri.parse(lastUrl);
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();
                    handled = "mivorio".equals(lastScheme) ||
                            "tel".equals(lastScheme) ||
                            "mailto".equals(lastScheme) ||
                            "geo".equals(lastScheme) ||
                            "market".equals(lastScheme) ||
                            "vnd.youtube".equals(lastScheme) ||
                            "sms".equals(lastScheme) ||
                            "smsto".equals(lastScheme);
                }
                if (handled)
                    handleUrl(view, lastUri);
                else
                    view.loadUrl(lastUrl);
                return true;
            }

            // Ordinary URLs are recorded, and returning false lets the WebView load them itself.
            lastUrl = url;
            return false;
        }
    }
}
