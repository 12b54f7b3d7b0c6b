/*
 * Runs one screen built around a WebView. onCreate sets up JavaScript, storage, cookies, zoom and
 * downloads. It then loads one of three things: a bundled asset page named by an intent extra, a
 * saved state, or a URL from resources. PageViewClient routes each navigation through
 * handleUrlScheme, which hands phone, SMS, mail, map, store, video and app-link addresses to other
 * apps as intents, and tracks currentUrl and lastUrl so that load errors can be retried.
 * ChromeViewClient answers geolocation prompts, keeping the WebView callback and origin in fields
 * until onRequestPermissionsResult settles them. Lifecycle methods pause and resume the WebView
 * and cookie syncing, and the refresh menu item shows the loading state.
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

public class Website648718 extends MivorioActivity {
    /**
     * One checker is shared by every instance; isParentReachable passes it this activity and a
     * fixed key.
     */
    private static ParentChecker parentChecker = new ParentChecker();
    int selectedIndex = -1;
    WebView webView;
    MenuItem refreshItem;
    private int savedIndex = -1;
    /**
     * When true, SMS links skip launchSchemeIntent, and any URL not caught by an earlier branch
     * goes through UrlUtils.shouldLoadInWebView, which decides whether it loads here or opens
     * outside.
     */
    private boolean externalHandlingEnabled = false;
    /**
     * Set by onPageStarted and cleared by onPageFinished. onCreateOptionsMenu reads it so that a
     * menu built during a load still shows the loading state.
     */
    private boolean pageLoading = false;
    /**
     * Controls both the WebView geolocation setting in onCreate and whether ChromeViewClient asks
     * for permission or denies every prompt at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives five settings together: pinch zoom, zoom support, overview mode and wide
     * viewport.
     */
    private boolean zoomEnabled = true;
    /**
     * The pending geolocation prompt is set only when a location permission is missing. The
     * permission result or the rationale dialog answers it later.
     */
    private GeolocationPermissions.Callback geolocationCallback = null;
    private String geolocationOrigin = null;
    /**
     * Both location permissions are requested together under request code 1, the code
     * onRequestPermissionsResult checks for.
     */
    private static String[] locationPermissions = new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * True between onResume and onPause; handleLoadError shows its dialog only while it holds.
     */
    private boolean resumed;
    /**
     * The last non-blank URL a page load started with. Refresh, error matching and the retry
     * button all use it.
     */
    private String currentUrl;

    /**
     * Checks if parent is reachable.
     */
    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    /**
     * Gets all possible parents for this activity as array of strings based on
     * fully qualified class names.
     */
    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }


    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    /**
     * Returns fixed labels the base class uses when it reports this screen.
     */
    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website648718_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * Sets the layout shown by this activity.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website648718_activity_title);

        // The CookieSyncManager instance is created before any page loads because onPageFinished,
        // onPause and onResume all call getInstance() on it.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);

        // Both clients are attached before any loadUrl call, so the first navigation already goes
        // through them.
        webView.setWebChromeClient(new ChromeViewClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }


        webView.setWebViewClient(new PageViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The database path is built from the package name so it lies inside this app's own data
        // directory.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");

        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Mixed content mode and the third-party cookie switch only exist from API 21, so they are
        // guarded by the SDK check.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
            
        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // Built-in zoom gives pinch gestures; setDisplayZoomControls(false) hides the on-screen
        // zoom buttons while pinch still works.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // A download first tries an ACTION_VIEW intent carrying the URL and its MIME type. If no
        // activity can take it, the URL is handed to IntentUtils.openUrl instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(
                    String url, String userAgent, String contentDisposition,
                    String mimetype, long contentLength) {
                Intent downloadIntent = new Intent(Intent.ACTION_VIEW);
                downloadIntent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(downloadIntent);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        String overridePage = "";
        Intent intent = getIntent();
        if (intent != null) {
            overridePage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        if ((overridePage != null) && !overridePage.equals("")) {
            webView.loadUrl("file:///android_asset/Website648718" + overridePage);
        } else {
            if (savedInstanceState != null) {
                // restoreState rebuilds the back/forward list that onSaveInstanceState stored, for
                // example after rotation, instead of starting over at the default page.
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Website648718_webview_content));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // webView may be null here after onRenderProcessGone has destroyed it.
        if (webView != null) {
            webView.saveState(outState);
        }
    }


    /**
     * Chrome client that settles geolocation prompts against the runtime location permissions and
     * grows the web database quota on request.
     */
    final class ChromeViewClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            // If geolocation is off, every prompt is denied. If both permissions are already held,
            // the prompt is granted with retain false. Otherwise the callback is parked and the
            // permissions are requested, either at once or after a rationale dialog.
            if (geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Website648718.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(Website648718.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // The callback and origin are stored before asking, because the answer arrives
                    // later in onRequestPermissionsResult, outside this method.
                    geolocationCallback = callback;
                    geolocationOrigin = origin;
                    // When neither permission needs a rationale, the system dialog is shown
                    // directly. Otherwise the app's own message comes first, and only OK goes on
                    // to the system request.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Website648718.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                            && !ActivityCompat.shouldShowRequestPermissionRationale(Website648718.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        ActivityCompat.requestPermissions(Website648718.this, locationPermissions, 1);
                    } else {
                        String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener dOnClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website648718.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Cancel denies the pending prompt at once, without asking
                                        // the system.
                                        geolocationCallback.invoke(geolocationOrigin, false, false);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };
                        DialogInterface.OnCancelListener dOnCancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Dismissing the dialog with back or an outside tap also denies
                                // the prompt.
                                geolocationCallback.invoke(geolocationOrigin, false, false);
                            }
                        };
                        new android.support.v7.app.AlertDialog.Builder(Website648718.this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, dOnClickListener)
                                .setNegativeButton(android.R.string.cancel, dOnClickListener)
                                .setOnCancelListener(dOnCancelListener)
                                .create()
                                .show();
                    }
                } else {
                    callback.invoke(origin, true, false);
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                                            long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Each request gets double the estimated size; an estimate of 5 MB yields a 10 MB
            // quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with any other request code, or arriving with no prompt pending, are passed to
        // the base class unchanged.
        if (requestCode != 1 || geolocationCallback == null || geolocationOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Every entry must be granted. An empty array, which happens when the request is
        // interrupted, counts as denied.
        boolean allAllowed = true;
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allAllowed = false;
                    break;
                }
            }
        } else {
            allAllowed = false;
        }
        geolocationCallback.invoke(geolocationOrigin, allAllowed, false);
        // Clearing both fields stops a later result from invoking the same callback twice.
        geolocationCallback = null;
        geolocationOrigin = null;
    }

    /**
     * Page client that records URLs, sends non-web schemes to other apps, and turns load failures
     * of the main page into a blank page with a retry dialog.
     */
    final class PageViewClient extends WebViewClient {
        /**
         * Keep last URL to be able to return when request for about:blank
         * occurs.
         */
        String lastUrl = "";

        /**
         * The crashed WebView is removed from its parent, destroyed and set to null. Returning
         * true tells the system the crash was handled, so the app process is not killed. Later
         * code null-checks webView for this reason.
         */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;

        }

        /**
         * Only a failure of currentUrl, the main page, does anything; failing subresources are
         * ignored. The page is swapped for about:blank, and the dialog appears only while the
         * activity is resumed and not finishing.
         */
        private void handleLoadError(final WebView view, String failedUrl) {
            if (currentUrl != null && currentUrl.equals(failedUrl)) {
                view.loadUrl("about:blank");
                if (resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
                            Website648718.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    if (currentUrl != null) {
                                        // Retry reloads currentUrl. onPageStarted never overwrites
                                        // it with about:blank, so it still names the page that
                                        // failed.
                                        view.loadUrl(currentUrl);
                                    }
                                }
                            }
                    );
                    builder.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }
                    );
                    builder.create().show();
                }
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so that currentUrl keeps pointing at the real page behind an
            // error.
            if (!url.equals("about:blank"))
                currentUrl = url;
            pageLoading = true;
            showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
            // Cookies are written to storage after each finished page.
            CookieSyncManager.getInstance().sync();
            // When the blank error page finishes, the back/forward history is cleared.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // The legacy error callback and the request-based one below both pass the failing URL
            // to handleLoadError.
            handleLoadError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based variant hands the request URI straight to the shared scheme
            // handling; the string variant below parses first.
            return handleUrlScheme(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is blocked (true means the WebView must not load it) and
            // recorded as lastUrl.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            } else {
                Uri uri = Uri.parse(url);
                return handleUrlScheme(view, uri);
            }
        }

        /**
         * lastUrl is set before the attempt, so a later about:blank request can replay this URI.
         * On any exception a toast appears when errorMessage is nonzero, and the method returns
         * false. Callers in handleUrlScheme return true whatever the result.
         */
        private boolean launchIntent(String action, Uri uri, int errorMessage) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorMessage != 0) {
                    Toast.makeText(getApplicationContext(),
                            errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

        /**
         * The url parameter receives the scheme string from its caller. Any failure shows the
         * generic no-app toast.
         */
        private boolean launchSchemeIntent(Uri uri, String url) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, url);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                int errorMessage = R.string.no_app_found_to_open_url;
                Toast.makeText(getApplicationContext(),
                        errorMessage, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * True means the WebView must not load the URI; false lets it load. The checks run in a
         * fixed order, so an app link is caught before any scheme test, and SMS falls through to
         * the external-handling branch when that flag is set.
         */
        private boolean handleUrlScheme(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            // App links are always consumed. A failed open shows a toast with the display form of
            // the URI.
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website648718.this, uri)) {
                    Toast.makeText(
                            getApplicationContext(),
                            getString(
                                    R.string.failed_to_open_url,
                                    UrlUtils.getDisplayUrl(uri)
                            ),
                            Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                launchIntent(Intent.ACTION_DIAL,
                        UriConverter.convert(
                                UrlUtils.toDialUri(uri),
                                5432
                        ),
                        R.string.dialer_not_available);
                return true;
            } else if (!externalHandlingEnabled &&
                    ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchSchemeIntent(
                        UriConverter.convert(uri, 5432),
                        scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW,
                        UriConverter.convert(uri, 5418),
                        R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW,
                        UriConverter.convert(uri, 5418),
                        R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW,
                        UriConverter.convert(uri, 5432),
                        R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW,
                        UriConverter.convert(uri, 5383),
                        R.string.no_app_found_to_open_url);
                return true;
            } else if (externalHandlingEnabled) {
                Uri convertedUri = null;
                String convertedUrl = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = url;
                        return false;
                    } else {
                        convertedUri = UriConverter.toExternalUri(uri);
                        convertedUrl = convertedUri.toString();
                        try {
                            IntentUtils.openUrl(view.getContext(), convertedUrl);
                        } catch (android.content.ActivityNotFoundException anfe) {
                            Toast.makeText(
                                    getApplicationContext(),
                                    getString(
                                            R.string.no_app_found_to_open_url
                                    ),
                                    Toast.LENGTH_SHORT).show();
                        }
                        lastUrl = convertedUrl;
                        return true;
                    }
                } catch (Exception e) {
                    // The toast shows whatever was known at the point of failure. A null
                    // convertedUri means the conversion itself threw, so the original URI is
                    // shown.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(
                                Website648718.this
                                        .getApplicationContext(),
                                Website648718.this
                                        .getString(
                                                R.string.failed_to_open_url,
                                                UrlUtils
                                                        .formatForDisplay(UrlUtils
                                                                .getDisplayUrl(uri))
                                        ),
                                Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    } else if (convertedUri != null) {
                        Toast.makeText(
                                Website648718.this
                                        .getApplicationContext(),
                                Website648718.this
                                        .getString(
                                                R.string.failed_to_open_url,
                                                UrlUtils.getDisplayUrl(convertedUri)
                                        ),
                                Toast.LENGTH_SHORT).show();
                        lastUrl = convertedUrl;
                    } else {
                        Toast.makeText(
                                Website648718.this
                                        .getApplicationContext(),
                                Website648718.this
                                        .getString(
                                                R.string.failed_to_open_url,
                                                UrlUtils.getDisplayUrl(uri)
                                        ),
                                Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    }
                    return true;
                }
            } else if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(url)) {
                Uri uriLastUrl = Uri.parse(lastUrl);
                if (uriLastUrl != null) {
                    String urlLastScheme = uriLastUrl.getScheme();
                    boolean appSchemeRotation =
                            "mivorio".equals(urlLastScheme) ||
                                    "tel".equals(urlLastScheme) ||
                                    "mailto".equals(urlLastScheme) ||
                                    "geo".equals(urlLastScheme) ||
                                    "market".equals(urlLastScheme) ||
                                    "vnd.youtube".equals(urlLastScheme) ||
                                    "sms".equals(urlLastScheme) ||
                                    "smsto".equals(urlLastScheme);
                    if (appSchemeRotation) {
                        handleUrlScheme(view, uriLastUrl);
                    } else {
                        view.loadUrl(lastUrl);
                    }
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            } else {
                // Any other URL is recorded and left for the WebView to load.
                lastUrl = url;
                return false;
            }
        }
    }

    /**
     * Expands the refresh item's action view while a page loads; onPageFinished collapses it.
     * Before the menu exists, this does nothing.
     */
    protected final void showLoading() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and reaches the base class only when there is no
        // history or the WebView has been destroyed.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    // Menu handling

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        // The item is kept so the page callbacks can expand and collapse it. If a load is already
        // running, it is expanded at once.
        refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading) {
            showLoading();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Loading currentUrl instead of reload() means a refresh after an error
                    // fetches the failed page again rather than about:blank.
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
        // WebView is paused through reflection, and cookie syncing stops; onResume undoes both and
        // sets resumed again.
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

    /**
     * Call the given <i>pause</i> or <i>resume</i> method on the given
     * <code>webView</code>.
     *
     * @param methodName <b>must</b> be either <code>onPause</code> or <code>onResume</code>.
     */
    private void invokeWebViewMethod(final String methodName) {
        // getMethod looks up a public no-argument method by name. A missing method or a failed
        // invocation is swallowed, so the call just has no effect, and a destroyed WebView is
        // skipped.
        if (webView != null) {
            try {
                Method m = WebView.class.getMethod(methodName);
                m.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }
}
