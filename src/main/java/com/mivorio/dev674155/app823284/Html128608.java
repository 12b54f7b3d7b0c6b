/*
 * Shows bundled HTML pages or a URL from a string resource in a WebView inside a toolbar activity,
 * and sends links with special schemes to other apps. onCreate sets up the WebView and its two
 * clients. It then loads an asset page named by an intent extra, restores saved state, or loads
 * the resource URL. PageWebViewClient records the current page and the last handled link, and the
 * refresh menu and the load-error dialog read these. ChromeWebClient answers storage-quota and
 * geolocation prompts, and it parks the WebView's geolocation callback in fields until
 * onRequestPermissionsResult answers it. The pause and resume handlers forward to the WebView,
 * toggle cookie syncing, and maintain the resumed flag that the error dialog checks.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Html128608 extends MivorioActivity {
	/**
	 * Both permissions are requested together under request code 1. onRequestPermissionsResult
	 * grants the page's geolocation only when every entry in the result comes back granted.
	 */
	private static String[] LOCATION_PERMISSIONS = {
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION,
	};

	/**
	 * Static, so one checker serves every instance. isParentReachable asks it with the fixed key
	 * "material".
	 */
	private static MivorioActivity.ParentChecker helper = new MivorioActivity.ParentChecker();
    protected boolean isParentReachable() { return helper.isReachable(this, "material"); }
    public String[] getParentClassNamesArray() { return getResources().getStringArray(R.array.activity_000_classes); }
    protected String getActivityTypeForAnalytics() { return "HTML Archive"; }
    protected String getActivityTitleForAnalytics() { return getString(R.string.Html128608_activity_title); }
    protected boolean getHandleCustomWindowColor() { return false; }
    protected boolean isDetailActivity() { return false; }
    protected boolean isToolbarEnabled() { return true; }

    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    /**
     * Starts at -1 so that onCreate resolves the theme once for each new instance.
     */
    int themeId = -1;

    WebView webView;
    private String currentUrl;
    private int pendingId = -1;
    /**
     * When true, handleUrl sends ordinary links out through UrlUtils and UriConverter instead of
     * letting the WebView load them, and sms and smsto links fall into that same branch.
     */
    private boolean externalHandling = false;
    /**
     * Set by onPageStarted and cleared by onPageFinished. onCreateOptionsMenu reads it so that a
     * menu created in the middle of a load still shows the loading state.
     */
    private boolean pageLoading = false;
    /**
     * True between onResume and onPause. handleLoadError shows its dialog only while this is set.
     */
    private boolean resumed;
    /**
     * While false, WebView geolocation is never switched on and every page prompt is denied
     * immediately in onGeolocationPermissionsShowPrompt.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives five zoom and viewport settings together in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * The callback and origin of a geolocation prompt that waits on the system permission request
     * or the rationale dialog. onRequestPermissionsResult clears both after answering.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (themeId == -1) {
            themeId = MivorioUtils.resolveThemeId(this);
        }

        setToolbarTitle(R.string.Html128608_activity_title);

        String pageUrl = "";

        // The sync manager must exist before onPageFinished, onPause and onResume call
        // CookieSyncManager.getInstance.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeWebClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The database path is built from the package name, giving the app's own databases
        // directory.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed content and third-party cookies are set only on Lollipop and later, because these
        // calls are API 21 additions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // With zoomEnabled true, pinch zoom works but the on-screen zoom buttons stay hidden, and
        // pages lay out on a wide viewport that starts zoomed out to fit the screen.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // A download is handed to any app registered for its URL and MIME type. If none exists,
        // the bare URL goes to IntentUtils.openUrl instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        String articlePage = "";
        if (getIntent() != null) {
            articlePage = getIntent().getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if (articlePage != null && !articlePage.equals("")) {
            pageUrl = "file:///android_asset/Html128608".concat(articlePage);
            webView.loadUrl(pageUrl);
        } else {
            // With no page extra, a recreated activity gets back the state written by
            // onSaveInstanceState. Only a fresh start loads the URL from the string resource.
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                String Html128608_webview_content = getString(R.string.Html128608_webview_content);
                webView.loadUrl(Html128608_webview_content);
            }
        }

        // The ad is loaded once here and again whenever onDelayedAdLoad fires.
        LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdPosition.NONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // This saved state is what onCreate restores when no asset page is named. The check is
            // needed because webView becomes null after onRenderProcessGone.
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes, and results that arrive with no parked prompt, go to the superclass
        // untouched.
        if (requestCode != 1 || geoCallback == null || geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty result array, as happens when a request is interrupted, leaves allPermitted
        // false, so the prompt counts as denied.
        boolean allPermitted = grantResults.length > 0;
        for (int i: grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                allPermitted = false;
                break;
            }
        }

        // The final false tells WebView not to remember the answer, so the next prompt from this
        // origin asks again.
        geoCallback.invoke(geoOrigin, allPermitted, false);
        geoCallback = null;
        geoOrigin = null;
    }

    final class ChromeWebClient extends WebChromeClient {

        /**
         * Runs when a page's database outgrows its quota. For example, an estimated size of
         * 5,000,000 bytes gives a new quota of 10,000,000.
         */
        @Override
        public void onExceededDatabaseQuota(String origin, String dbName, long databaseSizeLimit, long contrainedDbSize, long dbSizeInUse, WebStorage.QuotaUpdater quotaUpdater) {
        	// Grant twice the estimated database size
        	quotaUpdater.updateQuota(contrainedDbSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // There are three outcomes. Geolocation off denies at once. Both permissions already
            // held grants at once. Otherwise the prompt waits on the user.
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
            } else if (ContextCompat.checkSelfPermission(Html128608.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(Html128608.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                callback.invoke(origin, true, false);

            } else {
                // The prompt is parked before either path so that the permission result or the
                // dialog buttons can answer this exact request later.
                geoCallback = callback;
                geoOrigin = origin;

                // The rationale dialog appears only when the system reports that it should be
                // shown for either permission. OK leads to the same request as the else branch,
                // while Cancel or dismissing the dialog denies the page directly.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Html128608.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        || ActivityCompat.shouldShowRequestPermissionRationale(Html128608.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    String description = getString(R.string.location_permission_request);

                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Html128608.this,
                                            LOCATION_PERMISSIONS,
                                            1);
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    geoCallback.invoke(geoOrigin, false, false);
                                    break;
                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(Html128608.this)
                            .setMessage(description)
                            .setPositiveButton(android.R.string.ok, listener)
                            .setNegativeButton(android.R.string.cancel, listener)
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    geoCallback.invoke(geoOrigin, false, false);
                                }
                            });
                    builder.create().show();

                } else {
                    ActivityCompat.requestPermissions(Html128608.this,
                            LOCATION_PERMISSIONS,
                            1);
                }
            }
        }
    }

    final class PageWebViewClient extends WebViewClient {
        /**
         * The last link handleUrl dealt with, whether sent to another app or left to the WebView.
         * A later navigation to about:blank replays it.
         */
        String lastIntentUrl = "";

        public void onLoadResource(WebView view, String url) {
        }

        /**
         * Reacts only to errors for the page being shown, so failures of images or scripts with
         * other URLs are ignored. It swaps in a blank page and, if the activity is visible, offers
         * Retry, which reloads currentUrl.
         */
        private void handleLoadError(final WebView view, final String url) {
            if (currentUrl == null || !currentUrl.equals(url)) {
                return;
            }

            // onPageStarted does not record about:blank, so currentUrl still names the failed page
            // for Retry. onPageFinished clears the history once the blank page finishes, so Back
            // does not land on it.
            view.loadUrl("about:blank");

            // The dialog appears only while the activity is in the foreground and not finishing.
            // Otherwise the page is simply left blank.
            if (resumed && !isFinishing()) {
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                if (currentUrl != null) {
                                    view.loadUrl(currentUrl);
                                }
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(Html128608.this);
                builder.setTitle("No Internet connection");
                builder.setMessage("Please check your connection and try again.");
                builder.setPositiveButton("Retry", listener);
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                        }
                    }
                });
                builder.create().show();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            handleLoadError(view, failingUrl);
        }

        /**
         * This is the API 23 and later form. Like the older overload, it passes only the failing
         * URL to handleLoadError.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Skipping about:blank keeps currentUrl on the real page for Retry and the refresh
            // menu.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            pageLoading = true;
            // Expands the refresh action view for the length of the load. onPageFinished collapses
            // it again.
            updateRefreshItem();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoading = false;
            if (refreshMenuItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshMenuItem);
            }
            // Flushes cookies to storage after each page finishes.
            CookieSyncManager.getInstance().sync();

            // Only the blank error page triggers this, which wipes the back stack so the Back key
            // leaves the activity instead of stepping through the failed page.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String validUrl) {
            // Null or empty URLs are swallowed. Returning true stops the WebView from loading
            // them.
            if (validUrl == null || validUrl.equals("")) {
                lastIntentUrl = validUrl;
                return true;
            }

            Uri u = Uri.parse(validUrl);
            return handleUrl(view, u);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request form is used on newer systems and passes the Uri straight to handleUrl.
            return handleUrl(view, request.getUrl());
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The crashed WebView is detached and destroyed, and returning true keeps the app
            // process alive. The menu, key, save-state and lifecycle handlers check webView for
            // null before using it.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        /**
         * Records the URI first so that an about:blank replay can find it. Any exception from
         * building or starting the intent returns false and shows a short toast when
         * errorMessageId is non-zero. The callers in handleUrl ignore the returned value.
         */
        private boolean startExternalIntent(String action, Uri uri, int errorMessageId) {
            lastIntentUrl = uri.toString();
            boolean intentFound = true;

            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                }
            catch (Exception e) {
                if (errorMessageId != 0) {
                    Context context = getApplicationContext();
                    Toast.makeText(context, errorMessageId, Toast.LENGTH_SHORT).show();
                }

                intentFound = false;
            }

            return intentFound;
        }
        
        /**
         * Works like startExternalIntent, but IntentUtils builds the intent from the scheme, and a
         * failure always shows the no-app toast.
         */
        private boolean startIntentForUri(Uri uri, String scheme) {
            lastIntentUrl = uri.toString();
            boolean intentFound = true;

            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
            } catch (Exception e) {
                Context context = getApplicationContext();
                Toast.makeText(context, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();

                intentFound = false;
            }

            return intentFound;
        }
        
        /**
         * Returns true when the app has consumed the link and false to let the WebView load it.
         * Checks run in order: app links, the fixed schemes, the externalHandling branch, the
         * WebView asset URL, about:blank, and finally ordinary links.
         */
        private boolean handleUrl(WebView view, Uri u) {
            String scheme = u.getScheme();
            String fullUrl = u.toString();

            // App links win over every scheme test. A failure to open one only shows a toast
            // naming its display URL, and the page stays where it was.
            if (UrlUtils.isAppLink(u)) {
                boolean intentFound = IntentUtils.openUri(Html128608.this, u);

                if (!intentFound) {
                    Context context = getApplicationContext();
                    String rawUrl = getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(u));
                    Toast.makeText(context, rawUrl, Toast.LENGTH_SHORT).show();
                }

                lastIntentUrl = u.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // A tel link is turned into a dial URI and passed through UriConverter, then
                // opened with ACTION_DIAL, which brings up the dialer instead of placing a call.
                Uri targetUri = UriConverter.convert(UrlUtils.toDialUri(u), 5432);
                startExternalIntent(Intent.ACTION_DIAL, targetUri, R.string.dialer_not_available);
                return true;
            } else if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                Uri targetUri = UriConverter.convert(u, 5432);
                startIntentForUri(targetUri, scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                Uri targetUri = UriConverter.convert(u, 5418);
                startExternalIntent(Intent.ACTION_VIEW, targetUri, R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                Uri targetUri = UriConverter.convert(u, 5418);
                startExternalIntent(Intent.ACTION_VIEW, targetUri, R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                Uri targetUri = UriConverter.convert(u, 5432);
                startExternalIntent(Intent.ACTION_VIEW, targetUri, R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                Uri targetUri = UriConverter.convert(u, 5383);
                startExternalIntent(Intent.ACTION_VIEW, targetUri, R.string.no_app_found_to_open_url);
                return true;
            } else if (externalHandling) {
                String testUrl = null;
                Uri targetUri = null;
                try {
                    boolean interceptsUrl = UrlUtils.shouldLoadInWebView(u);
                    if (interceptsUrl) {
                        // handle in-webview
                        lastIntentUrl = fullUrl;
                        return false;
                    }

                    targetUri = UriConverter.toExternalUri(u);
                    testUrl = targetUri.toString();

                    try {
                        IntentUtils.openUrl(view.getContext(), testUrl);
                    } catch (ActivityNotFoundException e) {
                        Context context = getApplicationContext();
                        Toast.makeText(context, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastIntentUrl = testUrl;
                    return true;
                } catch (Exception e) {
                }

                // Reached only when something in the try block threw. The toast names the
                // converted URL if conversion got that far, and the original link otherwise.
                if (UrlUtils.shouldLoadInWebView(u)) {
                    Context context = getApplicationContext();
                    String rawUrl = getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(u)));
                    Toast.makeText(context, rawUrl, Toast.LENGTH_SHORT).show();
                    lastIntentUrl = fullUrl;
                } else {
                    if (targetUri != null) {
                        Context context = getApplicationContext();
                        String rawUrl = getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(targetUri));
                        Toast.makeText(context, rawUrl, Toast.LENGTH_SHORT).show();
                        lastIntentUrl = testUrl;
                    } else {
                        Context context = getApplicationContext();
                        String rawUrl = getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(u));
                        Toast.makeText(context, rawUrl, Toast.LENGTH_SHORT).show();
                        lastIntentUrl = fullUrl;
                    }
                }

                return true;
            } else if ("file:///android_asset/webkit/".equals(fullUrl)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(fullUrl)) {
                // A blank page follows an intent link: replay the last link instead
                Uri lastUri = Uri.parse(lastIntentUrl);
                // If the last link used one of the intent schemes, it goes back through handleUrl.
                // For example, a lastIntentUrl of "tel:123" reopens the dialer. Any other last
                // link is loaded in the WebView in place of the blank page.
                boolean intentUrl = false;

                if (lastUri != null) {
                    String intentScheme = lastUri.getScheme();

                    if ("mivorio".equals(intentScheme)
                            || "tel".equals(intentScheme)
                            || "mailto".equals(intentScheme)
                            || "geo".equals(intentScheme)
                            || "market".equals(intentScheme)
                            || "vnd.youtube".equals(intentScheme)
                            || "sms".equals(intentScheme)
                            || "smsto".equals(intentScheme)) {
                        intentUrl = true;
                    }
                }

                if (intentUrl) {
                    handleUrl(view, lastUri);
                } else {
                    view.loadUrl(lastIntentUrl);
                }

                return true;
            } else {
                // Ordinary links are recorded and left to the WebView, which the final false
                // allows.
                lastIntentUrl = fullUrl;
            }

            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first. Only when there is no history does the activity
        // handle the key.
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

    MenuItem refreshMenuItem;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        // Cached for updateRefreshItem and onPageFinished. It stays null until the menu is
        // created, and both users check for that.
        refreshMenuItem = menu.findItem(R.id.refresh);

        // A page that began loading before the menu existed gets its expanded state now.
        if (pageLoading) {
            updateRefreshItem();
        }
        
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh: {
                if (webView != null) {
                    // currentUrl never holds about:blank, so after a load error the refresh item
                    // retries the failed page instead of reloading the blank one.
                    if (currentUrl != null) {
                        webView.loadUrl(currentUrl);
                    } else {
                        webView.reload();
                    }
                }
                break;
            }
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Expands the refresh item while a page loads. It does nothing before the menu is inflated.
     */
    protected final void updateRefreshItem() {
        if (refreshMenuItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshMenuItem);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reflection calls the WebView's own pause method by name, and any lookup or call failure
        // is ignored.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        // Cleared here so that handleLoadError stops showing dialogs once the activity leaves the
        // foreground.
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the WebView and cookie syncing that onPause stopped, and re-enables the error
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
        // Loads the same ad into the same layout as onCreate, once the delayed load fires.
        LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        AdLoader.loadAd(this, contentAdLayout, AdPosition.NONE);
    }

    // Calls a no-argument WebView method by name, ignoring any failure
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }
}
