/*
 * Hosts a WebView that shows a bundled asset page named in the launch intent, a restored session,
 * or a start URL from resources. ChromeClient raises the database quota and answers geolocation
 * prompts. When a runtime permission is needed, it keeps the pending callback and origin in fields
 * until onRequestPermissionsResult answers them. PageClient tracks the current and last URLs,
 * expands and collapses the refresh item while pages load, and offers a retry dialog when the main
 * page fails. It also sends non-web schemes to external apps. Lifecycle methods pause and resume
 * the WebView by reflection and start and stop cookie syncing.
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
import java.lang.reflect.Method;

/**
 * The short overrides below give the base activity fixed answers: title, analytics type, layout,
 * toolbar on, not a detail screen and no custom window colour.
 */
public class Website636989 extends MivorioActivity {
    WebView webView;
    MenuItem refreshItem;
    int unusedIndex = -1;
    /**
     * URL of the last page whose load started, with about:blank skipped. Refresh reloads it, and
     * the retry dialog compares failed URLs against it.
     */
    private String currentUrl;
    private int unusedCode = -1;
    /**
     * Stays false in this class, so handleUrl takes the sms branch and never enters the fallback
     * branch.
     */
    private boolean useFallbackHandling = false;
    /**
     * True between onPageStarted and onPageFinished; onCreateOptionsMenu reads it so a menu built
     * mid-load still shows the loading state.
     */
    private boolean pageLoading = false;
    /**
     * Set in onResume and cleared in onPause; the retry dialog is shown only while this is true.
     */
    private boolean resumed;
    /**
     * Stays false here, so onCreate does not enable WebView geolocation and every geolocation
     * prompt is answered with a denial.
     */
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * A geolocation prompt waiting on the runtime permission request, with its origin below. Both
     * are set together in ChromeClient and cleared together once the result arrives.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    
    /**
     * Both location permissions are requested together with request code 1, which
     * onRequestPermissionsResult matches.
     */
    private final static String[] locationPermissions = new String[]{
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

    
    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website636989_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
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
    protected boolean isToolbarEnabled() {
        return true;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website636989_activity_title);
        // The cookie sync singleton must exist before onPause, onResume and onPageFinished call
        // CookieSyncManager.getInstance().
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Web SQL databases are stored under the app's own data directory, built from the package
        // name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        CookieManager.getInstance();
        CookieManager.setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookie control only exist from API 21, so older
        // devices keep their defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // With zoomEnabled true, pinch zoom works without on-screen buttons, and pages load zoomed
        // out to fit a wide viewport.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1,
                    String s2, String s3, long l) {
                // Per the DownloadListener signature, s is the download URL and s3 its MIME type.
                // The file is handed to any app that can view that type. If none exists,
                // IntentUtils.openUrl gets the bare URL instead.
                Intent i = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(s);
                i.setDataAndType(uri, s3);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), s);
                }
            }
        });
        String navPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            navPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        String navUrl = null;
        if (navPage != null && !navPage.equals("")) {
            navUrl = "file:///android_asset/Website636989" + navPage;
            // A path with a ".." segment, such as "/../x", is dropped. Startup then falls back to
            // saved state or the default page, so the extra can't point outside the folder.
            if (!hasNoParentSegments(navUrl)) {
                navUrl = null;
            }
        }
        if (navUrl != null) {
            webView.loadUrl(navUrl);
        } else {
            // Saved WebView state is used only when no asset page was requested; a requested page
            // always wins over restoring the previous session.
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Website636989_webview_content));
            }
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        if (webView != null) {
            // The null check matters because onRenderProcessGone can destroy the view and clear
            // this field.
            webView.saveState(bundle);
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is the one ChromeClient uses. An empty grantResults array, as from an
        // interrupted request, counts as denied. Every listed permission must be granted for the
        // origin to be allowed. The false argument tells WebView not to remember the decision.
        if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
            boolean granted = false;
            if (grantResults.length > 0) {
                granted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            }
            geoCallback.invoke(geoOrigin, granted, false);
            // Clearing both fields stops a later result from answering the same prompt twice.
            geoCallback = null;
            geoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Expands the refresh item's action view while a page loads; onPageFinished collapses it
     * again. Does nothing until the options menu has been created.
     */
    protected final void updateRefreshIcon() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }
    
    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        // Back steps through the WebView's history first, and only leaves the activity when there
        // is nothing to go back to.
        if (key == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(key, event);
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
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        
        // The item is kept for the page callbacks. If a load started before the menu existed,
        // pageLoading makes it show the loading state at once.
        refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading) {
            updateRefreshIcon();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            if (webView != null) {
                // currentUrl is preferred over reload(). After a failed load, the view shows
                // about:blank but currentUrl still holds the failed page, so refresh retries that
                // page rather than the blank one.
                if (currentUrl != null) {
                    webView.loadUrl(currentUrl);
                } else {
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
        // The pause is called by name through reflection; if WebView lacks the method, nothing
        // happens.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        // Marks the activity as not in the foreground so showRetryDialog does not open a dialog
        // while paused.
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

    // Returns true if the decoded path of the URL contains no ".." segment.
    private static boolean hasNoParentSegments(String url) {
        // getPath returns the decoded path, so "%2E%2E" is caught as "..". Backslashes are treated
        // as separators and segments are trimmed. For example, "/a/../b" yields false. A URL
        // without a path also yields false.
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        for (String segment : path.replace('\\', '/').split("/")) {
            if (segment.trim().equals("..")) {
                return false;
            }
        }
        return true;
    }

    // Calls a no-argument WebView method by name, ignoring failures.
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                // getMethod finds only public methods. Missing methods and failures inside the
                // call are swallowed, so the lifecycle continues either way.
                Method m = WebView.class.getMethod(name);
                m.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    final class ChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Each time a page runs out of database space, the quota becomes twice the page's
            // estimate; an estimate of 5 MB allows 10 MB.
            quotaUpdater.updateQuota(estimatedSize*2);
        }
        
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // When geolocation is disabled or both permissions are already held, control skips to
            // the final callback.invoke at the end. Otherwise the answer is deferred until the
            // permission flow ends.
            boolean locationGranted = false;
            if (geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Website636989.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(Website636989.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    locationGranted = true;
                } else {
                    // Stored before asking, because the answer arrives later in
                    // onRequestPermissionsResult or in the dialog's listeners.
                    geoCallback = callback;
                    geoOrigin = origin;
                    
                    // If the system suggests no rationale for either permission, the request goes
                    // straight out. Otherwise an explanatory dialog comes first, and its OK button
                    // makes the same request.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Website636989.this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                         !ActivityCompat.shouldShowRequestPermissionRationale(Website636989.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        ActivityCompat.requestPermissions(Website636989.this,
                                                          locationPermissions,
                                                          1);
                        return;
                    }
                    String msg = getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dlg, int which) {
                            // OK starts the permission request, whose result reaches
                            // onRequestPermissionsResult. Cancel denies the pending origin
                            // straight away.
                            switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Website636989.this,
                                                                  locationPermissions,
                                                                  1);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                geoCallback.invoke(geoOrigin, false, false);
                                break;
                            }
                        }
                    };
                    new AlertDialog.Builder(Website636989.this)
                                   .setMessage(msg)
                                   .setPositiveButton(android.R.string.ok, l)
                                   .setNegativeButton(android.R.string.cancel, l)
                                   .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dlg) {
                                            // Dismissing the dialog without a button, as with
                                            // back, is treated as a denial.
                                            geoCallback.invoke(geoOrigin, false, false);
                                        }
                                   })
                                   .create()
                                   .show();
                    return;
                }
            }
            // Reached only when geolocation is disabled (deny) or both permissions are already
            // held (allow); the decision is not retained.
            callback.invoke(origin, locationGranted, false);
        }
    }

    final class PageClient extends WebViewClient {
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

        private void showRetryDialog(final WebView view, String failedUrl) {
            // Only the page being shown triggers the dialog. A failed image or script, whose URL
            // differs from currentUrl, is ignored.
            if (currentUrl != null) {
                if (currentUrl.equals(failedUrl)) {
                    // The error page is replaced with about:blank. onPageStarted leaves currentUrl
                    // unchanged for it, and onPageFinished clears history, so back won't land on
                    // the blank page.
                    view.loadUrl("about:blank");
                    // No dialog is shown while paused or finishing, since the window may not be
                    // able to display one.
                    if (resumed && !isFinishing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Website636989.this);
                        builder.setTitle("No Internet connection")
                                .setMessage("Please check your connection and try again.")
                                .setPositiveButton("Retry",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dlg, int sumthin) {
                                                if (currentUrl != null) {
                                                    // Retry loads currentUrl, which still names the
                                                    // failed page because about:blank never overwrites
                                                    // it.
                                                    view.loadUrl(currentUrl);
                                                }
                                            }
                                        }
                                ).setNegativeButton("Cancel",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dlg, int sumthin) {
                                                dlg.dismiss();
                                            }
                                        }
                                );
                        builder.create().show();
                    }
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so refresh and retry keep pointing at the last real page.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            pageLoading = true;
            updateRefreshIcon();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            // Cookies set by the page are written to storage after each page finishes loading.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }
        
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            showRetryDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view,
                                    WebResourceRequest request,
                                    WebResourceError error) {
            error.getErrorCode();
            showRetryDialog(view, request.getUrl().toString());
        }
        

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public WebResourceResponse shouldInterceptRequest (WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is blocked by returning true, and lastUrl records it.
            if (url != null && !url.equals("")) {
                Uri uri = Uri.parse(url);
                return handleUrl(view, uri);
            } else {
                lastUrl = url;
                return true;
            }
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // API 24 and later deliver a request object; it goes through the same handleUrl
            // routing as the string overload.
            return handleUrl(view, request.getUrl());
        }

        /**
         * lastUrl is set before the launch so a later about:blank navigation can reopen this URI.
         * Any exception counts as failure, and a non-zero errorResId picks the toast shown.
         */
        private boolean startExternalIntent(String action, Uri uri, int errorResId) {
            boolean succeed = true;
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
    
                startActivity(intent);
            } catch (Exception e) {
                succeed = false;
                if (errorResId != 0) {
                    Toast.makeText(getApplicationContext(), errorResId, Toast.LENGTH_SHORT).show();
                }
            }
            return succeed;
        }

        /**
         * Like startExternalIntent, but IntentUtils builds the intent from the URI and scheme, and
         * a failure always shows the generic no-app toast.
         */
        private boolean startIntentFor(Uri uri, String scheme) {
            boolean succeed = true;
            lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
    
                startActivity(intent);
            } catch (Exception e) {
                succeed = false;
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return succeed;
        }

        /**
         * Returns true when the WebView must not load the URI itself, and false to let it load.
         * Checks run in order: app links, then tel, sms, mailto, geo, market and YouTube schemes,
         * then the fallback branch. After those come the webkit asset page, about:blank, and
         * finally any other URL, which loads in place.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website636989.this, uri)) {
                    Toast.makeText(getApplicationContext(),
                        getString(
                            R.string.failed_to_open_url,
                            UrlUtils.getDisplayUrl(uri)),
                            Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // tel links open the dialer with the number filled in rather than placing a call.
                startExternalIntent("android.intent.action.DIAL",
                                        UriConverter.convert(UrlUtils.toDialUri(uri), 5432),
                                        R.string.dialer_not_available);
                return true;
            } else if (!useFallbackHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                startIntentFor(UriConverter.convert(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                startExternalIntent("android.intent.action.VIEW",
                                        UriConverter.convert(uri, 5418),
                                        R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                startExternalIntent("android.intent.action.VIEW",
                                        UriConverter.convert(uri, 5418),
                                        R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                startExternalIntent("android.intent.action.VIEW",
                                        UriConverter.convert(uri, 5432),
                                        R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                startExternalIntent("android.intent.action.VIEW",
                                           UriConverter.convert(uri, 5383),
                                           R.string.no_app_found_to_open_url);
                return true;
            } else if (useFallbackHandling) {
                String convertedUrl = null;
                Uri convertedUri = null;
                try {
                    // URIs the helper says belong in the WebView load in place; all others are
                    // converted and opened outside, with a toast if no app can take them.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = url;
                        return false;
                    }
                    convertedUri = UriConverter.toExternalUri(uri);
                    convertedUrl = convertedUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), convertedUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(),
                                R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = convertedUrl;
                    return true;
                } catch (Exception e) {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url,
                                UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))),
                                Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    } else if (convertedUri != null) {
                        Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url,
                                UrlUtils.getDisplayUrl(convertedUri)),
                                Toast.LENGTH_SHORT).show();
                        lastUrl = convertedUrl;
                    } else {
                        Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url,
                                UrlUtils.getDisplayUrl(uri)),
                                Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    }
                    return true;
                }
            } else if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(url)) {
                // Returning from an external link: reopen it externally or reload the last page.
                Uri lastUri = Uri.parse(lastUrl);
                boolean intentAvailable = false;
                if (lastUri != null) {
                    String scheme2 = lastUri.getScheme();
                    if ("mivorio".equals(scheme2) ||
                        "tel".equals(scheme2) ||
                        "mailto".equals(scheme2) ||
                        "geo".equals(scheme2) ||
                        "market".equals(scheme2) ||
                        "vnd.youtube".equals(scheme2) ||
                        "sms".equals(scheme2) ||
                        "smsto".equals(scheme2)) {
                            intentAvailable = true;
                    }
                }
                if (intentAvailable) {
                    handleUrl(view, lastUri);
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            } else {
                // Recording the URL lets a later about:blank navigation return to it. Returning
                // false lets the WebView load it in place.
                lastUrl = url;
                return false;
            }
        }
    }
}
