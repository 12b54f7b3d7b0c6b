/*
 * Shows one web page in a WebView and passes links with non-web schemes to other apps. The page
 * comes from an intent extra that points into the asset folder, or else from a string resource.
 * For each navigation, WebClient.shouldHandleUrl decides whether the WebView loads the URL or an
 * intent is launched. It records lastUrl so that a following about:blank can replay it. currentUrl
 * is shared by the retry dialog, the refresh menu item and the error filter. ChromeClient handles
 * geolocation prompts by parking the callback and origin in fields, which
 * onRequestPermissionsResult completes under request code 1. The lifecycle methods pause and
 * resume the WebView by reflection and start or stop cookie syncing, and the resumed flag decides
 * whether the error dialog may appear.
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

public class Website636984 extends MivorioActivity {

    /**
     * Routes every navigation of the WebView, drives the refresh indicator through pageLoading,
     * and shows a retry dialog when the current page fails to load.
     */
    final class WebClient extends WebViewClient {
        String lastUrl = "";

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Once the renderer is gone the WebView is detached, destroyed and nulled, so
            // onKeyDown, onOptionsItemSelected, onSaveInstanceState and invokeWebViewMethod skip
            // it. Returning true tells the framework the crash was handled, so the app process is
            // not killed.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }

            return true;
        }

        private void showNoConnectionError(final WebView view, String url) {
            // Only a failure of the current top-level page raises the dialog. A failing image or
            // script at another URL is ignored.
            if (currentUrl != null && currentUrl.equals(url)) {
                // Replacing the error page with a blank one keeps currentUrl intact, because
                // onPageStarted never stores about:blank. That is why Retry and refresh still have
                // the real URL.
                view.loadUrl("about:blank");

                // The dialog is shown only between onResume and onPause and while the activity is
                // not finishing, so no window is attached to an activity that is going away.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website636984.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface di, int which) {
                            if (currentUrl != null) {
                                // currentUrl is read when the button is clicked, not when the
                                // dialog is built.
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface di, int which) {
                            di.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        public final void onLoadResource(WebView view, String url) {
        }

        public final void onPageFinished(WebView view, String url) {
            // This collapses the action view that showRefreshItem expanded. pageLoading is also
            // read later by onCreateOptionsMenu if the menu is built after this point.
            pageLoading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            // Flushes cookies to persistent storage after each finished page.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                // Clearing the history after the blank page means back navigation cannot land on
                // it. It also drops every earlier entry.
                view.clearHistory();
            }
        }

        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is excluded so currentUrl keeps pointing at the last real page for
            // refresh and retry.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            pageLoading = true;
            showRefreshItem();
        }

        @TargetApi(24)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            // The API 24+ overload reports the request URL, and the older overload below reports
            // failingUrl. Both go through the same currentUrl check.
            showNoConnectionError(view, request.getUrl().toString());
        }

        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showNoConnectionError(view, failingUrl);
        }

        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // API 24+ entry point. The String overload below serves older platforms, and both end
            // in shouldHandleUrl.
            return shouldHandleUrl(view, request.getUrl());
        }

        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is swallowed: returning true stops the WebView from loading it.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }

            return shouldHandleUrl(view, Uri.parse(url));
        }

        /**
         * lastUrl is set before the attempt, so a failed launch is still remembered for the
         * about:blank replay. Any exception becomes a toast, unless the id is 0, and a false
         * result. The callers in shouldHandleUrl return true either way.
         */
        private boolean launchActivity(String action, Uri uri, int badAppStringId) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception ignored) {
                if (badAppStringId != 0) {
                    Toast.makeText(getApplicationContext(), badAppStringId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Same pattern as launchActivity, but the intent is built by IntentUtils.createIntent from
         * the URI and its scheme. A failure always shows the generic no-app toast.
         */
        private boolean launchSchemeIntent(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception ignored) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        private boolean shouldHandleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String uriString = uri.toString();
            String message;
            if (UrlUtils.isAppLink(uri)) {
                // An app link is opened through IntentUtils. A failure names the URL's display
                // form in a toast, and the WebView never loads it either way.
                if (!IntentUtils.openUri(Website636984.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                launchActivity(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!handleOpaqueUrls && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchSchemeIntent(UriConverter.convert(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                launchActivity(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                launchActivity(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                launchActivity(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                launchActivity(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (handleOpaqueUrls) {
                String newUrl = null;
                Uri newUri = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = uriString;
                        return false;
                    }
                    newUri = UriConverter.toExternalUri(uri);
                    newUrl = newUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), newUrl);
                    } catch (ActivityNotFoundException ignored) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = newUrl;
                    return true;
                } catch (Exception ignored) {
                    // If any exception occurs, the toast and lastUrl use the best URL known: the
                    // original for a WebView URL, the converted one if conversion succeeded, and
                    // otherwise the original. The WebView loads nothing.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        message = getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri)));
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        lastUrl = uriString;
                    } else {
                        if (newUri != null) {
                            message = getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(newUri));
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            lastUrl = newUrl;
                        } else {
                            message = getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri));
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            lastUrl = uriString;
                        }
                    }
                    return true;
                }
            } else if ("file:///android_asset/webkit/".equals(uriString)) {
                // The asset webkit folder URL is passed through for the WebView to load.
                return false;
            } else if ("about:blank".equalsIgnoreCase(uriString)) {
                // A blank page follows a link that was handed to another app; replay or reload the last URL
                Uri lastUri = Uri.parse(lastUrl);
                boolean launchIntent = false;
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();
                    // These schemes are the ones handed to other apps above, plus "mivorio". A
                    // blank page after one of them launches it again through shouldHandleUrl
                    // instead of loading it as a page.
                    if ("mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme)
                            || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme)
                            || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                        launchIntent = true;
                    }
                }
                if (launchIntent) {
                    // Replaying through shouldHandleUrl relaunches the external app instead of
                    // loading its scheme as a page. Any other lastUrl is simply reloaded. In both
                    // cases true stops the blank page itself from loading.
                    shouldHandleUrl(view, lastUri);
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            } else {
                // Ordinary URL: it is remembered for a later about:blank replay and loaded by the
                // WebView.
                lastUrl = uriString;
                return false;
            }
        }
    }

    /**
     * Answers the WebView's storage-quota and geolocation-permission requests.
     */
    final class ChromeClient extends WebChromeClient {

        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // The quota becomes twice the estimated size, ignoring quota and totalQuota. For
            // example, an estimate of 5 MB yields a 10 MB quota.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
        }

        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback geoCallback) {
            // While geolocationEnabled is false every origin is denied without asking.
            // retain=false means the origin is asked again next time.
            if (!geolocationEnabled) {
                geoCallback.invoke(origin, false, false);
                return;
            }
            int result1 = android.support.v4.content.ContextCompat.checkSelfPermission(Website636984.this, Manifest.permission.ACCESS_FINE_LOCATION);
            int result2 = android.support.v4.content.ContextCompat.checkSelfPermission(Website636984.this, Manifest.permission.ACCESS_COARSE_LOCATION);
            // Both fine and coarse location must already be granted. The origin is then allowed
            // for this request only, because retain is false.
            if (result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED) {
                geoCallback.invoke(origin, true, false);
                return;
            }

            // The callback and origin are kept in activity fields because the answer arrives later
            // in onRequestPermissionsResult. A second prompt before that answer overwrites them.
            Website636984.this.geoCallback = geoCallback;
            Website636984.this.geoOrigin = origin;

            boolean shouldShowRationale1 = ActivityCompat.shouldShowRequestPermissionRationale(Website636984.this, Manifest.permission.ACCESS_FINE_LOCATION);
            boolean shouldShowRationale2 = ActivityCompat.shouldShowRequestPermissionRationale(Website636984.this, Manifest.permission.ACCESS_COARSE_LOCATION);
            // A rationale dialog is shown if either permission's rationale flag is set. OK
            // requests both permissions with code 1, while Cancel or dismissing the dialog denies
            // the origin at once.
            if (shouldShowRationale1 || shouldShowRationale2) {
                String message = getString(R.string.location_permission_request);
                final DialogInterface.OnClickListener mCallback = new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                Website636984.this.geoCallback.invoke(geoOrigin, false, false);
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Website636984.this, locationPermissions, 1);
                                break;
                        }
                    }
                };
                DialogInterface.OnCancelListener mCancelCallback = new DialogInterface.OnCancelListener() {
                    public final void onCancel(DialogInterface dialog) {
                        Website636984.this.geoCallback.invoke(geoOrigin, false, false);
                    }
                };
                new AlertDialog.Builder(Website636984.this).setMessage(message).setPositiveButton(android.R.string.ok, mCallback).setNegativeButton(android.R.string.cancel, mCallback).setOnCancelListener(mCancelCallback).create().show();
                return;
            }

            // With no rationale needed, the request goes straight to the system, and the result
            // returns to onRequestPermissionsResult with code 1.
            ActivityCompat.requestPermissions(Website636984.this, locationPermissions, 1);
        }
    }

    /**
     * Both permissions are requested together, and onRequestPermissionsResult allows the origin
     * only if every entry is granted.
     */
    private static String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Shared by all instances. isParentReachable queries it with the key "material".
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    int defaultIndex = -1;
    MenuItem refreshItem;
    private int unusedIndex = -1;
    /**
     * Last non-blank URL a page load started with. It is null until the first page starts, and it
     * is read by the error filter, Retry and refresh.
     */
    private String currentUrl;
    private boolean handleOpaqueUrls = false;
    private boolean pageLoading = false;
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    /**
     * True between onResume and onPause. It gates the no-connection dialog.
     */
    private boolean resumed;
    WebView webView;

    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Website636984_activity_title);
    }

    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    protected boolean isDetailActivity() {
        return false;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website636984_activity_title);
        // The CookieSyncManager singleton must exist before the getInstance calls in
        // onPageFinished, onPause and onResume.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new WebClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Web SQL databases are stored under this app's own data directory.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        CookieManager.getInstance();
        CookieManager.setAcceptFileSchemeCookies(true);
        // These settings exist from API 21: mode 2 is the mixed-content compatibility mode, and
        // third-party cookies are enabled for this WebView.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(2);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // zoomEnabled switches pinch zoom, overview mode and the wide viewport together. The
        // on-screen zoom buttons stay hidden regardless.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // A download is offered to any app that views its URL and MIME type. If none exists, the
        // URL is opened through IntentUtils.openUrl instead.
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

        String page = "";
        Intent intent = getIntent();
        if (intent != null) {
            page = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        if (page == null || page.equals("")) {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
                // Returning here skips loading, so the restored page and its back/forward list are
                // kept.
                return;
            }
            String url = getString(R.string.Website636984_webview_content);
            webView.loadUrl(url);
        } else {
            String url = "file:///android_asset/Website636984".concat(String.valueOf(page));
            // A page path that fails the folder check falls back to the configured resource URL.
            if (staysInAssetFolder(url)) {
                webView.loadUrl(url);
                return;
            }
            webView.loadUrl(getString(R.string.Website636984_webview_content));
        }
    }

    // Returns false if the decoded path of the URL steps up out of its folder
    private static boolean staysInAssetFolder(String url) {
        // getPath decodes percent escapes, so ".../%2e%2e/x" yields a ".." segment and is
        // rejected, and backslashes count as separators. A URL without a path returns false.
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        for (String segment : path.replace('\\', '/').split("/")) {
            if (segment.equals("..")) {
                return false;
            }
        }
        return true;
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // The saved back/forward list is what onCreate restores when the activity is
            // recreated. Nothing is saved after the renderer was lost.
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the location request (code 1) with a pending callback is handled here; anything
        // else goes to the superclass.
        if (requestCode != 1 || geoCallback == null || geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty result means the request was interrupted, so the origin is denied. The fields
        // are cleared so a stale callback is never invoked twice.
        if (grantResults.length <= 0) {
            geoCallback.invoke(geoOrigin, false, false);
            geoCallback = null;
            geoOrigin = null;
            return;
        }

        // A single non-granted entry denies the origin. Example: fine denied and coarse granted
        // gives allGranted false.
        boolean allGranted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        geoCallback.invoke(geoOrigin, allGranted, false);
        geoCallback = null;
        geoOrigin = null;
    }

    protected final void showRefreshItem() {
        if (refreshItem != null) {
            // The expanded action view serves as the loading indicator until onPageFinished
            // collapses it.
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history while possible, then falls back to the default
        // behaviour. It does the same once the WebView has been destroyed.
        if (keyCode != KeyEvent.KEYCODE_BACK || webView == null || !webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        webView.goBack();
        return true;
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        // The menu may be built after a load has already started, so the indicator is restored
        // from pageLoading.
        if (pageLoading) {
            showRefreshItem();
        }
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(item);
        }

        if (webView != null) {
            // Loading currentUrl instead of reloading returns to the real page when the WebView is
            // showing the about:blank that replaced an error page. reload is used only before any
            // page has started.
            if (currentUrl != null) {
                webView.loadUrl(currentUrl);
            } else {
                webView.reload();
            }
        }

        return true;
    }

    public void onPause() {
        super.onPause();
        // The WebView is paused before cookie syncing stops, and clearing resumed then blocks the
        // error dialog.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
        // Mirrors onPause: the WebView resumes, cookie syncing restarts, and dialogs become
        // allowed again.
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

    // Calls a no-argument WebView method by name, ignoring it if unavailable
    private void invokeWebViewMethod(String methodName) {
        // Does nothing once the WebView has been destroyed. Exceptions thrown by the called method
        // itself, wrapped in InvocationTargetException, are swallowed too.
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (InvocationTargetException | IllegalAccessException | NoSuchMethodException ignored) {
            }
        }
    }

    protected boolean getHandleCustomWindowColor() {
        return false;
    }
}
