/*
 * Hosts a WebView that shows a bundled asset page, a restored state or a default URL, and sends
 * links either into the WebView or out to other apps according to their scheme. onCreate
 * configures the view with two inner clients: a chrome client that handles database quota and
 * geolocation prompts, and a view client that tracks page progress, handles load errors and routes
 * URLs. They share the activity's fields. currentUrl, recorded when a page starts, drives refresh
 * and retry. pageLoading and refreshItem keep the refresh animation in step whether the menu or
 * the page comes first. geoCallback and geoOrigin carry a pending location prompt to
 * onRequestPermissionsResult.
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

/**
 * Generic activity for managing a WebView.
 */
public class Website636963 extends MivorioActivity {

    /**
     * Ties the requestPermissions calls in the chrome client to onRequestPermissionsResult;
     * results with any other code go to the superclass.
     */
    private static final int LOCATION_PERMISSIONS_REQUEST_CODE = 1;

    /**
     * Keeps the ParentChecker.isReachable usage local to this Activity.
     */
    private static MivorioActivity.ParentChecker activityHelper = new MivorioActivity.ParentChecker();

    /**
     * Set in onCreate and set to null when the renderer process dies, so later uses check it for
     * null first.
     */
    WebView webView;
    /**
     * Stays null until onCreateOptionsMenu runs; the animation helpers skip their work while it is
     * null.
     */
    MenuItem refreshItem;
    int pendingIndex = -1;
    private int lastIndex = -1;
    /**
     * When true, handleUrl opens ordinary links in an outside app instead of here, and sms/smsto
     * links fall through to that same external path.
     */
    private boolean useExternalBrowser = false;
    /**
     * True from onPageStarted until onPageFinished; onCreateOptionsMenu reads it to start the
     * animation if the menu is built mid-load.
     */
    private boolean pageLoading = false;
    /**
     * Gates both the WebView geolocation setting in onCreate and whether prompts are answered or
     * refused outright.
     */
    private boolean geolocationEnabled = false;
    /**
     * Feeds the zoom, overview and wide-viewport settings in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Pending geolocation callback, held together with geoOrigin while a runtime permission
     * request is outstanding.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    /**
     * Last URL, other than about:blank, whose load started; refresh and the retry button reload
     * it.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; showErrorDialog only shows a dialog while it is set.
     */
    private boolean resumed;

    @Override
    protected boolean isParentReachable() {
        return activityHelper.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website636963_activity_title);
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
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website636963_activity_title);
        // CookieSyncManager HTTPCookieManager functionality.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new GeolocationChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new LinkWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The database path is built from the package name, so a package a.b gives
        // /data/data/a.b/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager cookieManager = CookieManager.getInstance();
        // Accept cookies
        cookieManager.setAcceptCookie(true);
        // This is a static setter, so it affects every WebView in the process, not only this one.
        CookieManager.setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookies need API 21, so older devices keep the
        // WebView defaults for both.
        if(Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Built-in zoom follows zoomEnabled but the on-screen buttons stay hidden, which leaves
        // pinch zoom only.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        // Downloads go to whatever app claims the URL and MIME type; if none does, the bare URL is
        // handed to IntentUtils.openUrl instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent,
                    String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        // Starts empty so that a missing intent falls through to the saved-state branch below.
        String pageName = "";

        // Get the name of the page to load.
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent; the null check below treats
            // that the same as empty.
            pageName = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        // If a page was specified, load from the specified path.
        // If no page was specified, try and load from the saved instance state.
        // Finally, load from the default web page url.
        if (pageName != null && !pageName.equals("")) {
            String url = "file:///android_asset/Website636963" + pageName;
            webView.loadUrl(url);
        } else if (savedInstanceState != null) {
            // Restores the back/forward list that onSaveInstanceState stored, so history survives
            // recreation.
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Website636963_webview_content));
        }
    }

    @Override()
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save the state of the WebView.
        if (webView != null) {
            // webView can be null after the renderer-gone handler has run, hence the check.
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {

        // A result is only consumed here while a geolocation prompt is pending; everything else is
        // delegated.
        if (requestCode == LOCATION_PERMISSIONS_REQUEST_CODE && geoCallback != null && geoOrigin != null) {
            boolean allowed = false;
            // An empty result array counts as refused; otherwise every entry must be granted, so
            // fine granted and coarse denied gives false.
            if (grantResults.length > 0) {
                allowed = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allowed = false;
                        break;
                    }
                }
            }
            // The third argument false stops the WebView from retaining the decision, so the next
            // prompt asks again.
            geoCallback.invoke(geoOrigin, allowed, false);
            // Clearing both fields means a later result with the same code, and no prompt pending,
            // goes to the superclass.
            geoCallback = null;
            geoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Tracks page progress, shows the connection error dialog and routes every navigation through
     * handleUrl. lastUrl remembers the last URL handled or launched, so that an about:blank
     * navigation can replay it.
     */
    final class LinkWebViewClient extends WebViewClient {

        String lastUrl = "";

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // If a renderer crashes then the app must destroy the WebView
            // object.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                // The view is detached from its parent before destroy; nulling the field makes the
                // activity's other methods skip it from then on.
                webView.destroy();
                webView = null;
            }
            // Return true so that the host application does NOT crash.
            return true;
        }

        /**
         * Reacts only when the failing URL equals currentUrl, so a failed subresource does not
         * blank the page. It then blanks the view and shows a retry dialog only while the activity
         * is resumed and not finishing.
         */
        private void showErrorDialog(final WebView view,  String url) {
            // Ignore errors from prefetched pages
            if (currentUrl != null && currentUrl.equals(url)) {
                // Don't allow any further network activity on this WebView.
                view.loadUrl("about:blank");
                if (resumed) {
                    if (!isFinishing()) {
                        android.support.v7.app.AlertDialog.Builder builder =
                                new android.support.v7.app.AlertDialog.Builder(Website636963.this);
                        builder.setTitle("No Internet connection");
                        builder.setMessage("Please check your connection and try again.");
                        builder.setPositiveButton("Retry",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface d, int button) {
                                        // currentUrl still holds the failed page here, because
                                        // onPageStarted does not overwrite it for about:blank.
                                        if (currentUrl != null) {
                                            view.loadUrl(currentUrl);
                                        }
                                    }
                                });
                        builder.setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface d, int button) {
                                        d.dismiss();
                                    }
                                });
                        builder.create().show();
                    }
                }
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Skipping about:blank keeps currentUrl on the real page after showErrorDialog blanks
            // the view.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            pageLoading = true;
            startRefreshAnimation();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // Shut off the progress icon
            // Note that this could be called before/after onCreateOptionsMenu,
            // so we need to handle the case where the menu hasn't been created yet.
            // (The animation will be started later in that case)
            pageLoading = false;
            stopRefreshAnimation();
            // Cookies are flushed to storage after each page finishes.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                // Clears the back list once the blank error page finishes, so Back in onKeyDown
                // finds no history and falls through to the default.
                view.clearHistory();
            }
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode,
                                          String description, String url) {

            // Both overloads pass the failing URL to showErrorDialog, which compares it against
            // currentUrl.
            showErrorDialog(view, url);
        }

        @TargetApi(24)
        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request,
                                          WebResourceError error) {
            error.getErrorCode();
            // The request may be for a subresource; showErrorDialog filters it against currentUrl.
            showErrorDialog(view,  request.getUrl().toString());
        }

        @Override
        public final void onLoadResource(WebView view, String url) {  }

        @Override
        public final WebResourceResponse  shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String urlString) {

            // Ignore null or empty URLs.
            if (urlString == null || urlString.equals("")) {
                // Returning true cancels the navigation, so a null or empty URL loads nothing.
                lastUrl = urlString;
                return true;
            }

            Uri uri = Uri.parse(urlString);
            return handleUrl(view, uri);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // This overload passes the request URL straight to handleUrl, without the null/empty
            // check of the string form.
            return handleUrl(view, request.getUrl());
        }

        /**
         * Records uri as lastUrl before launching. On any exception it shows the toast if
         * toastResId is non-zero and returns false; the callers in handleUrl ignore that result
         * and still report the URL as handled.
         */
        private boolean launchIntent(String action, Uri uri, int toastResId) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception ignored) {
                if (toastResId != 0) {
                    Toast.makeText(getApplicationContext(), toastResId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Same pattern as launchIntent, but the intent is built by IntentUtils.createIntent from
         * the uri and scheme, and a failure always shows the generic toast.
         */
        private boolean launchIntentForUri(Uri uri, String scheme) {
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

        /**
         * Returns true when the activity took the URL over and false to let the WebView load it.
         * Checks run in order: app links, the fixed scheme table, external-browser mode, the
         * bundled asset page, the about:blank replay, and finally an ordinary in-place load.
         */
        private boolean handleUrl(WebView view, Uri uri) {

            String scheme = uri.getScheme();
            String url = uri.toString();
            // A failed app-link launch only shows a toast with the display URL; the link is still
            // consumed and recorded.
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website636963.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                            UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;

            } else if ("tel".equals(scheme)) {
                // tel links become a dial URI, are converted, and then go to ACTION_DIAL; the
                // dialer toast shows if no app accepts it.
                launchIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;

            } else if (!useExternalBrowser && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchIntentForUri(UriConverter.convert(uri, 5432), scheme);
                return true;

            } else if ("mailto".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;

            } else if ("geo".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;

            } else if ("market".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;

            } else if ("vnd.youtube".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }

            // In this mode, URLs that UrlUtils says belong in the WebView still load here, and all
            // others are converted and opened outside.
            if (useExternalBrowser) {
                String externalUrl = null;
                Uri externalUri = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = url;
                        return false;
                    }
                    externalUri = UriConverter.toExternalUri(uri);
                    externalUrl = externalUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), externalUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = externalUrl;
                    return true;
                } catch (Exception ignored) {
                    String toastError;
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        toastError = UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri));
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, toastError), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    } else {
                        if (externalUri != null)
                        {
                            toastError = UrlUtils.getDisplayUrl(externalUri);
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, toastError), Toast.LENGTH_SHORT).show();
                            lastUrl = externalUrl;
                        }
                        else
                        {
                            toastError = UrlUtils.getDisplayUrl(uri);
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, toastError), Toast.LENGTH_SHORT).show();
                            lastUrl = url;
                        }
                    }
                    return true;
                }
            }

            // This is an exact string match, so any other asset URL continues to the later checks.
            if ("file:///android_asset/webkit/".equals(url)) {
                // Let the WebView load this page itself.
                return false;
            }

            // A blank navigation replays lastUrl: if lastUrl has one of the listed schemes it is
            // routed through handleUrl again, otherwise it is loaded in the WebView. For example,
            // lastUrl "tel:123" reopens the dialer.
            if ("about:blank".equalsIgnoreCase(url)) {
                Uri lastUri = Uri.parse(lastUrl);
                boolean handled = false;
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();
                    if ("mivorio".equals(lastScheme) ||
                            "tel".equals(lastScheme) ||
                            "mailto".equals(lastScheme) ||
                            "geo".equals(lastScheme) ||
                            "market".equals(lastScheme) ||
                            "vnd.youtube".equals(lastScheme) ||
                            "sms".equals(lastScheme) ||
                            "smsto".equals(lastScheme)) {
                        handled = true;
                    }
                }
                if (handled) {
                    handleUrl(view, lastUri);
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            }
            // An ordinary URL is recorded as lastUrl and left for the WebView to load in place.
            lastUrl = url;
            return false;

        }
    }

    /**
     * Answers web database quota requests and geolocation prompts. A prompt the current
     * permissions cannot settle is stored in the activity's geoCallback and geoOrigin until the
     * user responds.
     */
    final class GeolocationChromeClient extends WebChromeClient {
        /**
         * Grants twice the estimated size when a web database exceeds its quota.
         */

        @Override
        public final void onExceededDatabaseQuota(String origin, String db_name, long current_quota,
                                                  long estimated_size, long total_used_quota,
                                                  WebStorage.QuotaUpdater quota_updater) {
            // The quota becomes double the estimate, e.g. an estimate of 1,000,000 bytes grants
            // 2,000,000.
            quota_updater.updateQuota(estimated_size * 2); // Increase the size by 2 times
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
            // Disabled geolocation refuses at once. If both location permissions are already held,
            // the prompt is granted at once. Otherwise the callback is stored and the permission
            // is requested, either after a rationale dialog or directly.
            if (geolocationEnabled) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Website636963.this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        &&
                        android.support.v4.content.ContextCompat.checkSelfPermission(Website636963.this,
                                android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                {
                    // false means the grant is not retained, so the page is checked again on its
                    // next request.
                    callback.invoke(origin, true, false);
                } else {
                    geoCallback = callback;
                    geoOrigin = origin;

                    // The rationale dialog appears if the system reports that either permission
                    // needs an explanation.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website636963.this,
                            android.Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Website636963.this,
                                    android.Manifest.permission.ACCESS_COARSE_LOCATION))
                    {
                        String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dlg, int button) {
                                // Negative and cancel refuse the stored callback at once; positive
                                // goes on to the system request, whose answer arrives in
                                // onRequestPermissionsResult.
                                switch (button) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // User declined to grant permissions - invoke callback
                                        geoCallback.invoke(geoOrigin, false, false);
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website636963.this,
                                                LOCATION_PERMISSIONS,
                                                LOCATION_PERMISSIONS_REQUEST_CODE);
                                        break;
                                }
                            }
                        };
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public final void onCancel(DialogInterface dlg) {
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        };

                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website636963.this);
                        builder.setMessage(message);
                        builder.setPositiveButton(android.R.string.ok, listener);
                        builder.setNegativeButton(android.R.string.cancel, listener);
                        builder.setOnCancelListener(cancelListener);
                        builder.create().show();
                    } else {
                        // Ask for the permissions directly.
                        ActivityCompat.requestPermissions(Website636963.this,
                                LOCATION_PERMISSIONS,
                                LOCATION_PERMISSIONS_REQUEST_CODE);
                    }
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }
    }

    /**
     * Both location permissions are requested together, and onRequestPermissionsResult only grants
     * when every one of them is granted.
     */
    private static String[] LOCATION_PERMISSIONS = { android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     *
     * Starts the refresh animation.
     *
     *
     */
    protected final void startRefreshAnimation() {
        // Before the menu is inflated this does nothing; onCreateOptionsMenu starts the animation
        // later if a page is still loading.
        if (refreshItem != null) {
            // Expanding the refresh item's action view is what shows the loading animation.
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    /**
     *
     * Stops the refresh animation.
     *
     *
     */
    private void stopRefreshAnimation() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
        }
    }

    /**
     * Navigates back in the WebView history when Back is pressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first; it is skipped when the view has been destroyed
        // or has no history, and then the default handling runs.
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

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);

        refreshItem = menu.findItem(R.id.refresh);
        // Covers the case where onPageStarted ran before the menu existed.
        if (pageLoading) {
            startRefreshAnimation();
        }

        return super.onCreateOptionsMenu(menu);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        if (id==R.id.refresh) {
            if (webView != null) {
                // Reloading currentUrl instead of calling reload retries the real page after an
                // error has blanked the view; reload is used only when nothing has been recorded
                // yet.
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
        // WebView's onPause and onResume are called through reflection, and any lookup or call
        // failure is ignored so the lifecycle carries on.
        invokeWebViewMethod("onPause");
        // Cookie syncing stops while the activity is paused and restarts in onResume.
        CookieSyncManager.getInstance().stopSync();

        // Clearing resumed stops showErrorDialog from opening dialogs while the activity is in the
        // background.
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

    /**
     * Looks up a public no-argument WebView method by name and calls it on webView. It does
     * nothing while webView is null and ignores the three reflection exceptions.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException ex) {
                // Ignored.
            } catch (IllegalAccessException ex) {
                // Ignored.
            } catch (InvocationTargetException ex) {
                // Ignored.
            }
        }
    }
}
