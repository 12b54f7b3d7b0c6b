/*
 * Hosts a WebView that shows a bundled asset page, a restored session or a configured start
 * address, and routes links that are not ordinary web pages to other apps through intents.
 * onCreate configures the view and installs PageClient and ChromeClient. PageClient keeps
 * currentUrl and pageLoading up to date, and these drive the refresh menu item and the retry
 * dialog; it also remembers lastOpenedUrl so a navigation to about:blank can replay the last link.
 * ChromeClient parks a pending geolocation callback in geoCallback and geoOrigin, and
 * onRequestPermissionsResult completes it for request code 1. Lifecycle methods forward pause and
 * resume to the WebView and start or stop cookie syncing.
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

public class Website727857 extends MivorioActivity {
    /**
     * Fine and coarse location are requested together under request code 1, and
     * onRequestPermissionsResult grants location only if every entry was granted.
     */
    private static String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Static, so every instance shares one checker; isParentReachable asks it with the key
     * "material".
     */
    private static ParentChecker parentChecker = new ParentChecker();
    int initialIndex = -1;
    private int lastIndex = -1;
    /**
     * Assigned in onCreate and set to null in onRenderProcessGone after the view is destroyed,
     * which is why later uses check it for null first.
     */
    WebView webView;
    /**
     * When false, sms and smsto links go through launchSchemeIntent. When true, handleUrlOverride
     * sends every remaining link through the native branch and never reaches the about:blank or
     * default handling.
     */
    private boolean nativeHandling = false;
    /**
     * True from onPageStarted until onPageFinished, so onCreateOptionsMenu can expand the refresh
     * item if the menu is built while a page is still loading.
     */
    private boolean pageLoading = false;
    /**
     * True between onResume and onPause; handleLoadError shows its dialog only while this is true.
     */
    private boolean resumed;
    /**
     * Gates both the WebView geolocation setting in onCreate and the prompt handling in
     * ChromeClient; while it is false, every origin is denied.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives the built-in zoom, zoom support, overview mode and wide viewport settings in
     * onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * The last non-blank address a page started loading. Refresh and retry load it, and
     * handleLoadError compares failing URLs against it.
     */
    private String currentUrl;
    /**
     * Holds a pending geolocation request, together with geoOrigin. Both are set together in
     * ChromeClient and cleared together once onRequestPermissionsResult has answered.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    /**
     * Null until the options menu is inflated, so startRefreshing and onPageFinished check it
     * before expanding or collapsing it.
     */
    MenuItem refreshItem;

    // overridden methods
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
        return getString(R.string.Website727857_activity_title);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // createInstance must run before onPause and onResume call
        // CookieSyncManager.getInstance(), so it happens here ahead of any lifecycle callback that
        // uses it.
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website727857_activity_title);

        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);

        webView.setWebChromeClient(new ChromeClient());

        // ChromeClient also checks the flag, so prompts are denied even if the page asks for
        // location.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // Web SQL databases are stored under the app's own data directory, built from its package
        // name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Mixed-content mode and third-party cookies are set only on Lollipop and later, where
        // those APIs exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // Plugins are switched on only above API level 7.
        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // Pinch zoom follows zoomEnabled while the on-screen zoom buttons stay hidden. Overview
        // mode and wide viewport share the same flag, so turning zoom off also renders pages at
        // device width.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Asks another app to view the download with its MIME type. If no app accepts it,
                // IntentUtils.openUrl gets the bare URL instead.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException ex) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        String navPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            navPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if (navPage != null && !navPage.equals("")) {
            String pageAddress = "file:///android_asset/Website727857".concat(String.valueOf(navPage));
            webView.loadUrl(pageAddress);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Website727857_webview_content));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Stores the WebView's back/forward history so onCreate can restore it after
            // recreation. This is skipped if the renderer crash already destroyed the view.
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes, or ones that arrive with no prompt pending, are left to
        // the superclass.
        if (requestCode != 1 || geoCallback == null || geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        boolean permissionsGranted = false;

        // An empty result array counts as a denial, and a single denied entry denies the whole
        // request; for example, [GRANTED, DENIED] gives false. The final false passed to invoke
        // tells WebView not to remember the decision.
        if (grantResults.length > 0) {
            permissionsGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = false;
                    break;
                }
            }
        }

        geoCallback.invoke(geoOrigin, permissionsGranted, false);
        // Clearing both fields means a later result with no new prompt falls through to the
        // superclass.
        geoCallback = null;
        geoOrigin = null;
    }

    /**
     * Expands the refresh item's action view to show that loading is in progress; onPageFinished
     * collapses it again.
     */
    protected final void startRefreshing() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first. Only when there is no history left, or the
        // view is gone, does the activity handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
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

        // If a page is already loading when the menu is built, the item is expanded at once so it
        // matches the loading state.
        refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading) {
            startRefreshing();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // After a load error the view shows about:blank, but currentUrl still holds
                    // the failed page because onPageStarted skips about:blank. Loading currentUrl
                    // therefore retries the real page, where reload() would only reload the blank
                    // one. The event counts as handled even with no WebView.
                    if (currentUrl != null) {
                        webView.loadUrl(currentUrl);
                        return true;
                    } else {
                        webView.reload();
                        return true;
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

        // Forwards onPause to the WebView and stops cookie syncing. Clearing resumed stops
        // handleLoadError from showing dialogs while the activity is in the background.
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

        // Mirrors onPause: it resumes the WebView, restarts cookie syncing and allows error
        // dialogs again.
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

    // Calls a no-argument WebView method by reflection, ignoring failures
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                // Looks up a public no-argument WebView method by name. If the view was destroyed
                // it does nothing.
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (NoSuchMethodException | IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }
        }
    }

    // classes
    final class PageClient extends WebViewClient {
        /**
         * The last URL handed to another app or allowed to load. The about:blank branch of
         * handleUrlOverride replays it.
         */
        String lastOpenedUrl = "";

        @TargetApi(Build.VERSION_CODES.O)
        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Detaches and destroys the crashed WebView and nulls the field. Returning true tells
            // the system the app handled the crash, so the activity keeps running without a page.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }

            return true;
        }

        private void handleLoadError(final WebView view, String failingUrl) {
            // Acts only when the failing URL is the main page in currentUrl, so failed
            // subresources with other URLs are ignored. The page is replaced by about:blank, and
            // onPageFinished then clears the history.
            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");
                // The dialog is shown only while the activity is resumed and not finishing.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website727857.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null) {
                                // Retry loads currentUrl, which still names the failed page
                                // because about:blank never overwrites it.
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Skipping about:blank keeps currentUrl pointing at the real page after an error swaps
            // in the blank one.
            if (!url.equals("about:blank")) currentUrl = url;
            pageLoading = true;
            startRefreshing();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            pageLoading = false;
            Website727857 thisActivity = Website727857.this;
            if (thisActivity.refreshItem != null) {
                MenuItemCompat.collapseActionView(thisActivity.refreshItem);
            }
            // Cookies are flushed after every page. When the blank error page finishes, the
            // history is cleared so back does not return to it.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The legacy and request-based error callbacks both reduce to the failing URL, and
            // handleLoadError filters out failures that are not the main page.
            handleLoadError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public final void onLoadResource(WebView view, String url) {

        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @SuppressWarnings("deprecation")
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String urlString) {
            // A null or empty URL is consumed, so the WebView does not load it, and it is recorded
            // as the last opened URL.
            if (urlString == null || urlString.equals("")) {
                lastOpenedUrl = urlString;
                return true;
            } else {
                return handleUrlOverride(view, Uri.parse(urlString));
            }
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer platforms deliver the URL as a Uri, and it goes through the same routing.
            return handleUrlOverride(view, request.getUrl());
        }

        /**
         * Records the URI as lastOpenedUrl before launching, so even a failed launch is
         * remembered. Any exception shows the given message, unless the id is 0, and returns
         * false. Callers still consume the link.
         */
        private boolean launchIntentOrToast(String action, Uri uri, int errorResId) {
            lastOpenedUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception ex) {
                if (errorResId != 0) {
                    Toast.makeText(getApplicationContext(), errorResId, Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

        /**
         * Builds the intent through IntentUtils.createIntent with the original scheme. Any failure
         * shows the generic "no app found" message.
         */
        private boolean launchSchemeIntent(Uri uri, String originalScheme) {
            lastOpenedUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, originalScheme);
                startActivity(intent);
                return true;
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Returns true when the WebView must not load the URI itself and false when it should. The
         * checks run in order: app links, tel, sms/smsto (only when not native), mailto, geo,
         * market, vnd.youtube, native handling, the asset webkit root, about:blank, then the
         * default load.
         */
        private boolean handleUrlOverride(WebView view, Uri uri) {
            Uri parsedUri;
            String scheme = uri.getScheme();
            String urlString = uri.toString();

            // App links are consumed whether or not IntentUtils.openUri succeeds; a failure only
            // shows a toast naming the link.
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website727857.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastOpenedUrl = uri.toString();
                return true;
            }

            if ("tel".equals(scheme)) {
                Uri phoneUri = UrlUtils.toDialUri(uri);
                Uri callUri = UriConverter.convert(phoneUri, 5432);
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                launchIntentOrToast(Intent.ACTION_DIAL, callUri, R.string.dialer_not_available);
                return true;
            }

            if (!nativeHandling) {
                // With nativeHandling on, sms and smsto skip this branch and reach the native
                // handling below.
                if ("sms".equals(scheme) || "smsto".equals(scheme)) {
                    Uri oldUri = UriConverter.convert(uri, 5432);
                    launchSchemeIntent(oldUri, scheme);
                    return true;
                }
            }

            if ("mailto".equals(scheme)) {
                Uri emailUri = UriConverter.convert(uri, 5418);
                // Like the other scheme branches, this returns true even when no app could take
                // the link, so the WebView stays on its current page.
                launchIntentOrToast(Intent.ACTION_VIEW, emailUri, R.string.no_email_clients_configured);
                return true;
            }

            if ("geo".equals(scheme)) {
                Uri mapViewUri = UriConverter.convert(uri, 5418);
                launchIntentOrToast(Intent.ACTION_VIEW, mapViewUri, R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(scheme)) {
                Uri marketUri = UriConverter.convert(uri, 5432);
                launchIntentOrToast(Intent.ACTION_VIEW, marketUri, R.string.no_app_found_to_open_market_link);
                return true;
            }

            if ("vnd.youtube".equals(scheme)) {
                Uri youtubeUri = UriConverter.convert(uri, 5383);
                launchIntentOrToast(Intent.ACTION_VIEW, youtubeUri, R.string.no_app_found_to_open_url);
                return true;
            }

            if (nativeHandling) {
                Uri intentUri = null;
                String finalUri = null;
                try {
                    // In native mode, URLs that UrlUtils says belong in the WebView load normally.
                    // Anything else is converted and opened outside, and a missing app only shows
                    // a toast.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastOpenedUrl = urlString;
                        return false;
                    }

                    intentUri = UriConverter.toExternalUri(uri);
                    finalUri = intentUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), finalUri);
                    } catch (ActivityNotFoundException ignored) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastOpenedUrl = finalUri;
                    return true;
                } catch (Exception ignored) {
                }

                // Reached only when an exception escapes the try block. The toast names the
                // original URL if it belongs in the WebView, else the converted URI if conversion
                // succeeded, else the original.
                if (UrlUtils.shouldLoadInWebView(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    lastOpenedUrl = urlString;
                } else if (intentUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(intentUri)), Toast.LENGTH_SHORT).show();
                    lastOpenedUrl = finalUri;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    lastOpenedUrl = urlString;
                }
                return true;
            }

            // The asset webkit root loads inside the WebView.
            if ("file:///android_asset/webkit/".equals(urlString)) {
                return false;
            }

            if ("about:blank".equalsIgnoreCase(urlString)) {
                // A navigation to about:blank is replaced by replaying lastOpenedUrl. If that URL
                // used a scheme opened outside the WebView, it is routed again through
                // handleUrlOverride (for example, a tel: link relaunches the dialer); otherwise it
                // is loaded into the view.
                parsedUri = Uri.parse(lastOpenedUrl);

                // Re-handle the last URL if it used one of the schemes opened outside the WebView
                boolean handledScheme = false;
                if (parsedUri != null) {
                    String lastScheme = parsedUri.getScheme();
                    if ("mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme)
                            || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme)
                            || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                        handledScheme = true;
                    }
                }

                if (handledScheme) {
                    handleUrlOverride(view, parsedUri);
                } else {
                    view.loadUrl(lastOpenedUrl);
                }
                return true;
            }

            // Any other URL is remembered and loaded by the WebView itself.
            lastOpenedUrl = urlString;
            return false;
        }
    }

    final class ChromeClient extends WebChromeClient {
        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the requested estimate; for example, a 5 MB estimate gets a 10 MB
            // quota.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String str, final GeolocationPermissions.Callback callback) {
            // Grants at once if both location permissions are already held. Otherwise it parks the
            // callback and origin and requests the permissions, showing a rationale dialog first
            // when the system says one is needed. Cancel and back both deny, and OK triggers the
            // request, which onRequestPermissionsResult answers.
            if (geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Website727857.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(Website727857.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(str, true, false);
                } else {
                    geoCallback = callback;
                    geoOrigin = str;

                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Website727857.this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(Website727857.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        ActivityCompat.requestPermissions(Website727857.this, locationPermissions, 1);
                    } else {
                        String message = getString(R.string.location_permission_request);

                        DialogInterface.OnClickListener clickListener =
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                geoCallback.invoke(geoOrigin, false, false);
                                                break;
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Website727857.this, locationPermissions, 1);
                                                break;
                                        }
                                    }
                                };

                        DialogInterface.OnCancelListener cancelListener
                                = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        };

                        new AlertDialog.Builder(Website727857.this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, clickListener)
                                .setNegativeButton(android.R.string.cancel, clickListener)
                                .setOnCancelListener(cancelListener)
                                .create()
                                .show();
                    }
                }
            } else {
                // With geolocation disabled, every origin is denied and the decision is not
                // retained.
                callback.invoke(str, false, false);
            }
        }
    }
}
