/*
 * Hosts an in-app browser: the activity sets up one WebView, picks its first page from an intent
 * extra, saved state or a string resource, and keeps the WebView in step with the activity
 * lifecycle. BrowserWebViewClient decides for each navigation whether the WebView loads a link or
 * it goes out as an Android intent. It also turns a failed main-page load into a blank page plus a
 * retry dialog. BrowserChromeClient answers storage-quota and geolocation prompts, parking a
 * geolocation callback in fields until the runtime permission result arrives in
 * onRequestPermissionsResult. The parts share state through activity fields: page callbacks write
 * reloadUrl and loading, the refresh menu reads them, and resumed decides whether dialogs may be
 * shown.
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

public class Website727862 extends MivorioActivity {
    int pendingRequestCode = -1;
    /** WebView we show user */
    WebView webView;
    MenuItem refreshItem;
    /**
     * Last non-blank URL a page started loading. It survives the switch to about:blank after an
     * error, so Retry and the refresh item can load the real page again.
     */
    private String reloadUrl;
    /**
     * True between onResume and onPause; showLoadError shows its dialog only while this holds and
     * the activity is not finishing.
     */
    private boolean resumed;
    /**
     * Both location permissions are requested together under request code 1, which
     * onRequestPermissionsResult matches.
     */
    private static String[] locationPermissions = new String[] { //
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };
    private int savedIndex = -1;

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(
                R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website727862_activity_title);
    }                           

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    /**
     * Static, so every instance of this activity shares one checker.
     */
    private static ParentChecker parentChecker = new ParentChecker();
    private boolean useFallbackIntents = false;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so onCreateOptionsMenu can restart the
     * refresh animation if the menu is built mid-load.
     */
    private boolean loading = false;
    /**
     * Gates both the WebView geolocation setting in onCreate and the prompt handling; when false,
     * every geolocation prompt is answered with a denial.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives four settings at once in onCreate: pinch zoom, zoom support, overview mode and wide
     * viewport.
     */
    private boolean zoomEnabled = true;
    /**
     * Geolocation answer waiting on the runtime permission flow. It is set together with
     * pendingGeoOrigin and consumed by onRequestPermissionsResult.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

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
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website727862_activity_title);

        // Must run before the CookieSyncManager.getInstance calls in onPageFinished, onPause and
        // onResume, which throw IllegalStateException when no instance was created.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new BrowserChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new BrowserWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed-content mode and per-WebView third-party cookie acceptance are API 21 methods,
        // hence the version check. Compatibility mode lets an HTTPS page load some HTTP
        // subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled); // allow
                                                                   // pinch to
                                                                   // zoom
        webView.getSettings().setDisplayZoomControls(false); // disable the +
                                                             // - zoom controls
                                                             // defined by
                                                             // android
        webView.getSettings().setSupportZoom(zoomEnabled); // allow zoom
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled); // fit to
                                                                    // screen
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, final String userAgent,
                    final String contentDisposition, final String mimetype, final long contentLength) {
                // Offers the download to any app that can view this URL with the reported MIME
                // type. If no such app is installed, the URL is handed to IntentUtils.openUrl
                // instead.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        String page = "";
        final Intent intent = getIntent();
        if (intent != null) {
            page = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if ((page != null) && (!page.equals(""))) {
            String url = "file:///android_asset/Website727862" + page;
            webView.loadUrl(url);
        }
        else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        }
        else {
            webView.loadUrl(getString(R.string.Website727862_webview_content));
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // webView is null after onRenderProcessGone tears it down, and there is then nothing to
        // save.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String permissions[], final int[] grantResults) {
        if ((requestCode == 1) && (pendingGeoCallback != null) && (pendingGeoOrigin != null)) {
            // permission check
            boolean allows = true;
            // An empty result array means the request was interrupted, which counts as a denial.
            // Otherwise one denied permission is enough: [GRANTED, DENIED] gives false.
            if (grantResults.length > 0) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allows = false;
                        break;
                    }
                }
            }
            else {
                allows = false;
            }
            // The third argument false asks the WebView not to remember the decision, so the
            // origin is asked again next time. Clearing both fields afterwards keeps a later
            // result from answering the same prompt twice.
            pendingGeoCallback.invoke(pendingGeoOrigin, allows, false);
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        }
        else {
            // Any other request code belongs to the base activity.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Answers WebView requests for storage quota and geolocation; all its state lives in the
     * activity fields it writes.
     */
    final class BrowserChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(final String url_, final String databaseIdentifier, final long currentQuota, final long estimatedSize, final long totalUsedQuota, final WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the page's own estimate without asking the user: an estimated 5 MB
            // gives a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Website727862.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(Website727862.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Both permissions are already held, so the WebView gets its answer at once.
                    callback.invoke(origin, true, false);
                }
                else {
                    // Parked before any dialog or request, so whichever step ends the flow (dialog
                    // button, cancel, or permission result) can answer the WebView.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website727862.this, Manifest.permission.ACCESS_FINE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(Website727862.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // should show user rationale
                        String message = getString(R.string.location_permission_request);
                        final DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int which) {
                                // OK starts the system permission request, whose result returns
                                // through onRequestPermissionsResult; Cancel answers with a denial
                                // straight away.
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website727862.this, locationPermissions, 1);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };
                        final DialogInterface.OnCancelListener onCancel = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(final DialogInterface arg0) {
                                // Dismissing the dialog by back or outside touch also counts as a
                                // denial, so the WebView is not left waiting.
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };
                        new android.support.v7.app.AlertDialog.Builder(Website727862.this).setMessage(message).setPositiveButton(android.R.string.ok, onClick).setNegativeButton(android.R.string.cancel, onClick).setOnCancelListener(onCancel).create().show();
                    }
                    else {
                        // permission not granted before or permission denied with "Don't ask again"
                        ActivityCompat.requestPermissions(Website727862.this, locationPermissions, 1);
                    }
                }
            }
            else {
                callback.invoke(origin, false, false);
            }
        }
    }

    /**
     * Routes navigations, tracks loading state and the URLs used for retry, and recovers from load
     * errors and renderer crashes.
     */
    final class BrowserWebViewClient extends WebViewClient {
        /** Hold previous url */
        String lastUrl = "";

        @TargetApi(26)
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Detaches and destroys the dead WebView and nulls the field, which is why later code
            // checks webView for null. Returning true tells the system the app handled the crash,
            // so the process is not killed.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            showLoadError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
            final int statusCode = error.getErrorCode();
            String url = request.getUrl().toString();
            showLoadError(view, url);
        }

        private void showLoadError(final WebView view, final String failingUrl) {
            // Reacts only when the failing URL is the page last started, so a broken image on a
            // working page changes nothing. Loading about:blank hides the error page, and
            // onPageStarted skips that URL, so reloadUrl still holds the page to retry.
            if ((reloadUrl != null) && (reloadUrl.equals(failingUrl))) {
                view.loadUrl("about:blank");
                // Avoids showing a dialog on an activity that is in the background or finishing.
                if (resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder alertBuilder = new android.support.v7.app.AlertDialog.Builder(Website727862.this);
                    alertBuilder.setTitle("No Internet connection");
                    alertBuilder.setMessage("Please check your connection and try again.");
                    alertBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int whichButton) {
                            if (reloadUrl != null) {
                                // Reads the field at click time, so Retry loads whichever page
                                // most recently started.
                                view.loadUrl(reloadUrl);
                            }
                        }
                    });
                    alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int whichButton) {
                            dialog.dismiss();
                        }
                    });
                    alertBuilder.create().show();
                }
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            // about:blank is excluded so the error placeholder never replaces the page that Retry
            // and refresh should load.
            if (!url.equals("about:blank")) {
                reloadUrl = url;
            }
            loading = true;
            startRefreshAnimation();
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            loading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
            // Writes cookies set by the page to storage now instead of waiting for the next
            // periodic sync.
            CookieSyncManager.getInstance().sync();
            // After an error, the back list is emptied, so Back leaves the activity instead of
            // stepping through the blank placeholder to the failed page.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String urlString) {
            // Non-empty URLs go through the shared routing. A null or empty one is blocked by
            // returning true, which keeps the WebView from loading it.
            if ((urlString != null) && (!urlString.equals(""))) {
                return routeUrl(view, Uri.parse(urlString));
            }
            lastUrl = urlString;
            return true;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
            Uri inputUri = request.getUrl();
            return routeUrl(view, inputUri);
        }

        /**
         * Starts an intent with the given action. On any failure it shows the given message, or no
         * message when the id is 0, and returns false. lastUrl is set first so a later about:blank
         * navigation can replay this link.
         */
        private boolean launchExternalIntent(final String action, final Uri link, int errorMessageId) {
            lastUrl = link.toString();
            try {
                Intent intent = new Intent(action, link);
                startActivity(intent);
                return true;
            }
            catch (final Exception e) {
                if (errorMessageId != 0) {
                    Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Works like launchExternalIntent but builds the intent through IntentUtils.createIntent
         * from the scheme, and always uses the generic no-app message.
         */
        private boolean launchSchemeIntent(final Uri link, String scheme) {
            lastUrl = link.toString();
            try {
                Intent intent = IntentUtils.createIntent(link, scheme);
                startActivity(intent);
                return true;
            }
            catch (final Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns true when the WebView must not load the URL itself and false to let it load.
         * Checks run in a fixed order: app links; the tel, sms/smsto, mailto, geo, market and
         * vnd.youtube schemes; the fallback-intent path; the asset page; about:blank; and finally
         * normal loading. Each scheme branch returns true even when no app took the link, so such
         * URLs never reach the WebView.
         */
        private boolean routeUrl(final WebView view, final Uri inputUri) {
            String scheme = inputUri.getScheme();
            String url = inputUri.toString();
            boolean allow = false;

            if (UrlUtils.isAppLink(inputUri)) {
                // this link is handed to another app instead of the WebView
                allow = IntentUtils.openUri(Website727862.this, inputUri);
                if (!allow) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(inputUri)), Toast.LENGTH_SHORT).show();
                }
                // Recorded whether or not another app opened it, so an about:blank navigation can
                // replay it.
                lastUrl = inputUri.toString();
                return true;
            }

            if ("tel".equals(scheme)) {
                Uri callUri = UriConverter.convert(UrlUtils.toDialUri(inputUri), 5432);
                // Example: tel:123 goes to ACTION_DIAL; if no dialer exists a toast appears and
                // the WebView stays on its current page.
                launchExternalIntent(Intent.ACTION_DIAL, callUri, R.string.dialer_not_available);
                return true;
            }

            // Taken only when fallback intents are off; with them on, sms links fall through to
            // the fallback path below.
            if (!useFallbackIntents && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                Uri smsLink = UriConverter.convert(inputUri, 5432);
                launchSchemeIntent(smsLink, scheme);
                return true;
            }

            if ("mailto".equals(scheme)) {
                Uri emailLink = UriConverter.convert(inputUri, 5418);
                launchExternalIntent(Intent.ACTION_VIEW, emailLink, R.string.no_email_clients_configured);
                return true;
            }

            if ("geo".equals(scheme)) {
                Uri mapLink = UriConverter.convert(inputUri, 5418);
                launchExternalIntent(Intent.ACTION_VIEW, mapLink, R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(scheme)) {
                Uri marketLink = UriConverter.convert(inputUri, 5432);
                launchExternalIntent(Intent.ACTION_VIEW, marketLink, R.string.no_app_found_to_open_market_link);
                return true;
            }

            if ("vnd.youtube".equals(scheme)) {
                Uri youtubeLink = UriConverter.convert(inputUri, 5383);
                launchExternalIntent(Intent.ACTION_VIEW, youtubeLink, R.string.no_app_found_to_open_url);
                return true;
            }

            // With fallback intents on, everything not handled above is either loaded in the
            // WebView, when UrlUtils.shouldLoadInWebView accepts it, or converted and handed to
            // another app.
            if (useFallbackIntents) {
                String outputUrl = null;
                Uri resultUri = null;

                try {
                    if (UrlUtils.shouldLoadInWebView(inputUri)) {
                        lastUrl = url;
                        return false;
                    }

                    resultUri = UriConverter.toExternalUri(inputUri);
                    outputUrl = resultUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), outputUrl);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), com.mivorio.dev674155.app823284.R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = outputUrl;
                    return true;
                }
                catch (final Exception e) {
                    // The toast names the URL that got furthest: the converted one if conversion
                    // succeeded, otherwise the input. The method returns true either way, so the
                    // WebView never loads a link that failed here.
                    if (UrlUtils.shouldLoadInWebView(inputUri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(inputUri))), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    }
                    else {
                        if (resultUri != null) {
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(resultUri)), Toast.LENGTH_SHORT).show();
                            lastUrl = outputUrl;
                        }
                        else {
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(inputUri)), Toast.LENGTH_SHORT).show();
                            lastUrl = url;
                        }
                    }

                    return true;
                }
            }

            if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }

            // A navigation to about:blank replays lastUrl. If its scheme is one that routeUrl
            // sends to another app, it is routed again: lastUrl tel:123 reopens the dialer.
            // Otherwise it is reloaded in the WebView.
            if ("about:blank".equalsIgnoreCase(url)) {
                Uri savedUri = null;
                boolean needIntent = false;
                savedUri = Uri.parse(lastUrl);
                if (savedUri != null) {
                    String savedScheme = savedUri.getScheme();

                    needIntent |= "mivorio".equals(savedScheme);
                    needIntent |= "tel".equals(savedScheme);
                    needIntent |= "mailto".equals(savedScheme);
                    needIntent |= "geo".equals(savedScheme);
                    needIntent |= "market".equals(savedScheme);
                    needIntent |= "vnd.youtube".equals(savedScheme);
                    needIntent |= "sms".equals(savedScheme);
                    needIntent |= "smsto".equals(savedScheme);
                }

                if (needIntent) {
                    routeUrl(view, savedUri);
                }
                else {
                    view.loadUrl(lastUrl);
                }
                return true;
            }

            // Default case: remember the URL and let the WebView load it.
            lastUrl = url;
            return false;
        }

        @Override
        public void onLoadResource(final WebView view, final String url) {
        }
    }

    /**
     * Expands the refresh item's action view while a page loads, and onPageFinished collapses it.
     * Does nothing until onCreateOptionsMenu has found the item.
     */
    protected final void startRefreshAnimation() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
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
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The menu can be created after onPageStarted has already run, so the animation is
        // restarted below from the loading flag.
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);

        // Get refresh item to work with it
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            startRefreshAnimation();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Loads reloadUrl rather than calling reload(). After a failed load the
                    // WebView shows about:blank, and reload() would only reload that.
                    if (reloadUrl != null) {
                        webView.loadUrl(reloadUrl);
                    }
                    else {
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
        // WebView.onPause is called by name; see invokeWebViewMethod.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        // From here on, showLoadError loads the blank page but shows no dialog.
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
        // Paired with stopSync in onPause, so background cookie syncing runs only while the
        // activity is in the foreground.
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
     * Looks up a public no-argument WebView method by name at runtime and calls it. If the
     * platform lacks the method or the call throws, the error is swallowed and nothing happens. A
     * null webView, as after a renderer crash, is skipped.
     */
    private void invokeWebViewMethod(final String methodName) {
        if (webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(webView);
            }
            catch (NoSuchMethodException ignored) {
                // do nothing
            }
            catch (InvocationTargetException ignored) {
                // do nothing
            }
            catch (IllegalAccessException ignored) {
                // do nothing
            }
        }
    }

}
