/*
 * Shows web content in a WebView, loading a bundled asset page named by the NAVIGATION_PAGE extra,
 * restoring saved state after recreation, or loading the url from a string resource. onCreate
 * turns on JavaScript, storage, cookies and zoom. PageWebViewClient keeps currentPageUrl and
 * loading up to date for the refresh menu item and the error dialog, and sends non-web schemes to
 * other apps through intents. ChromeWebViewClient answers geolocation prompts through runtime
 * permissions; it shares geoCallback and geoOrigin with onRequestPermissionsResult under request
 * code 1. Pause and resume are passed to the WebView by reflection, and cookie syncing stops and
 * starts with them.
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

public class Website636975 extends MivorioActivity {
    int lastRequestCode = -1;
    private int lastResultCode = -1;
    /**
     * When false, sms and smsto links go through launchUriWithPackage. When true, those schemes
     * skip that branch, and every scheme that no earlier check matched falls into the branch in
     * handleUrl that hands it to an external app.
     */
    private boolean handleExternalSchemes = false;
    /**
     * Set by onPageStarted and cleared by onPageFinished; onCreateOptionsMenu reads it so that a
     * menu built in the middle of a load still expands the refresh item.
     */
    private boolean loading = false;
    /**
     * Read in onCreate and in onGeolocationPermissionsShowPrompt; while it is false, every
     * geolocation prompt is denied at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * One switch that drives built-in zoom, zoom support, overview mode and the wide viewport
     * together.
     */
    private boolean zoomEnabled = true;
    /**
     * Holds the pending geolocation request from the moment the prompt arrives until the
     * permission result answers it; onRequestPermissionsResult clears both fields after invoking
     * the callback.
     */
    private String geoOrigin = null;
    private GeolocationPermissions.Callback geoCallback = null;
    WebView webView;
    MenuItem refreshItem;
    /**
     * Url of the last page start other than about:blank, so after an error it still holds the
     * failed page; refresh and the retry button reload it.
     */
    private String currentPageUrl;
    /**
     * True only between onResume and onPause; the error dialog is shown only while it is set.
     */
    private boolean resumed;
    /**
     * Both location permissions are requested together with request code 1, which
     * onRequestPermissionsResult matches.
     */
    private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Static, so every instance of this activity shares one checker.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

    @Override
    protected boolean isParentReachable() {
        // The reachability check is delegated to the shared checker with the "material" key.
        return parentChecker.isReachable(this, "material");
    }

    /**
     * Called to initialize and apply settings for the WebView widget.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website636975_activity_title);

        // Must run before the CookieSyncManager.getInstance calls in onPause, onResume and
        // onPageFinished, which fail if no instance has been created.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        // The chrome client is set before the geolocation setting so that geolocation prompts
        // reach ChromeWebViewClient.
        webView.setWebChromeClient(new ChromeWebViewClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The database path is built from the package name; for a package "p" it is
        // "/data/data/p/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Available from API 21: compatibility mode lets some insecure subresources load on secure
        // pages, and this view is allowed to accept third-party cookies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        // ECLAIR_MR1 is API 7, so plugins are switched on from API 8 onward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // With zoomEnabled set, pinch zoom works but the on-screen zoom buttons stay hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Handle file downloads.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // The download url and its mime type are offered to any app that can view them; if
                // no activity matches, IntentUtils.openUrl is used instead.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        // See if we're loading a page, check for navigation param.
        String pageName = "";
        // pageName stays "" if there is no intent, and becomes null if the extra is absent; both
        // cases fail the check below.
        Intent intent = getIntent();
        if (intent != null) {
            pageName = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if (pageName != null && !pageName.equals("") && isWithinAssetFolder(pageName)) {
            String pageUri = "file:///android_asset/Website636975" + pageName;

            webView.loadUrl(pageUri);
        } else if (savedInstanceState != null) {
            // Restores the back and forward list on recreation instead of loading the default url
            // again.
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Website636975_webview_content));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // webView can be null after onRenderProcessGone has destroyed it.
        if (webView != null)
            webView.saveState(outState);
    }

    /**
     * Checks that a navigation page name does not step out of the asset folder.
     *
     * @param pageName The page name appended to the asset folder url.
     * @return Returns true if the page name contains no parent folder segment.
     */
    private static boolean isWithinAssetFolder(String pageName) {
        // Decodes before splitting, so an encoded segment such as "%2e%2e" is caught too;
        // "a/%2e%2e/b" splits on slash or backslash into "a", "..", "b" and returns false.
        for (String segment : Uri.decode(pageName).split("[/\\\\]")) {
            if (segment.equals("..")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the request code used by ChromeWebViewClient; any other code goes to the base
        // class.
        switch (requestCode) {
            case 1:
                // With no pending geolocation request, the result belongs to someone else and is
                // passed up.
                if (geoCallback == null || geoOrigin == null) {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    return;
                }

                boolean granted = false;

                // Granted only if at least one result exists and every result is granted; an empty
                // array, as when the request is interrupted, counts as denied.
                if (grantResults.length > 0) {
                    granted = true;

                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            granted = false;
                            break;
                        }
                    }
                }

                // The third argument false means the WebView does not keep this decision for later
                // requests from the origin.
                geoCallback.invoke(geoOrigin, granted, false);
                // Cleared so that a later result cannot answer a callback that has already been
                // used.
                geoCallback = null;
                geoOrigin = null;
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    protected final void animateRefreshItem() {
        if (refreshItem != null) {
            // Expands the refresh item's action view while a page loads; onPageFinished collapses
            // it again.
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history, and only when there is none does it go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();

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

    /**
     * Initializes the Activity's options menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu resource.
        MenuInflater inflater = getMenuInflater();
        // refreshItem stays null until the menu exists, which is why the page callbacks check it
        // before use.
        inflater.inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);

        // Covers a page that started loading before the menu was created.
        if (loading) {
            animateRefreshItem();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Loads currentPageUrl rather than calling reload, because after an error the
                    // view shows about:blank and reload would only reload that blank page.
                    if (currentPageUrl != null) {
                        webView.loadUrl(currentPageUrl);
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

        // The WebView method is looked up by name; if it is missing or not accessible nothing
        // happens, and an exception thrown inside it is swallowed as well.
        invokeWebViewMethod("onPause");

        // Cookie syncing is stopped while paused and started again in onResume.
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
     * Invoke pause/resume methods on the WebView through reflection.
     *
     * @param methodName The pause/resume method name.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (NoSuchMethodException | IllegalAccessException e) {
                // Not available.
            } catch (InvocationTargetException e) {
                return;
            }
        }
    }

    /**
     * WebViewClient that handles page events.
     */
    final class PageWebViewClient extends WebViewClient {
        String lastLoadedUrl = "";

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Removes the dead view from its parent, destroys it and sets the field to null, so
            // later code that checks webView for null skips it.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }

            // Returning true tells the system that the app has dealt with the lost renderer, so
            // the app is not killed.
            return true;
        }

        private void showErrorDialog(final WebView view, String url) {
            // Only an error for the page in currentPageUrl shows the dialog; failures of other
            // urls, such as subresources, are ignored.
            if (currentPageUrl != null && currentPageUrl.equals(url)) {
                // Blank out the page and show the error dialog.
                view.loadUrl("about:blank");

                // Keeps a dialog from being shown for an activity that is in the background or
                // closing.
                if (resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website636975.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Retry loads currentPageUrl, which still names the failed page
                            // because onPageStarted does not record about:blank.
                            if (currentPageUrl != null) {
                                view.loadUrl(currentPageUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });

                    builder.create().show();
                }
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Skipping about:blank keeps the failed url available for retry and refresh after
            // showErrorDialog blanks the page.
            if (!url.equals("about:blank")) {
                currentPageUrl = url;
            }

            loading = true;
            animateRefreshItem();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            loading = false;

            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }

            // Writes cookies from memory to storage after each page finishes.
            CookieSyncManager.getInstance().sync();

            // Clear history if we're loading an error page.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description,
                                          String url) {
            // This older callback receives the url directly; the request-based overload below
            // passes the request url to the same dialog logic.
            showErrorDialog(view, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final void onReceivedError(final WebView view, WebResourceRequest request,
                                          WebResourceError error) {
            error.getErrorCode();
            showErrorDialog(view, request.getUrl().toString());
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // An empty or null url is consumed by returning true, so the WebView loads nothing for
            // it.
            if (url == null || url.equals("")) {
                lastLoadedUrl = url;
                return true;
            }

            return handleUrl(webView, Uri.parse(url));
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            // The request-based overload hands the request's uri to the same handleUrl path.
            return handleUrl(webView, request.getUrl());
        }

        /**
         * Tries to send an intent that handles the given url.  If it fails, shows a Toast
         * unless errorStringId is set to 0.
         *
         * @param action        The intent action.
         * @param uri           The url to send as intent data.
         * @param errorStringId The error string to Toast if the intent fails.  Set to 0 to
         *                      disable the error Toast.
         * @return Returns true if the intent succeeded, false otherwise.
         */
        private boolean launchIntent(String action, Uri uri, int errorStringId) {
            // Records the url before launching, whatever the outcome, so that the about:blank
            // branch of handleUrl can replay it.
            lastLoadedUrl = uri.toString();

            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorStringId != 0) {
                    Toast.makeText(getApplicationContext(), errorStringId, Toast.LENGTH_SHORT)
                            .show();
                }
            }

            return false;
        }

        /**
         * Handles urls for the sms schemes.
         *
         * @param uri    The url to process
         * @param scheme The scheme of the original url
         * @return Returns true if the url was handled
         */
        private boolean launchUriWithPackage(Uri uri, String scheme) {
            // Same pattern as launchIntent, but the intent comes from IntentUtils.createIntent and
            // the toast is always shown when starting it fails.
            lastLoadedUrl = uri.toString();

            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url,
                        Toast.LENGTH_SHORT).show();
            }

            return false;
        }

        /**
         * Compatibility method for handling url clicks.
         *
         * @param view The WebView the url was clicked on.
         * @param uri  The Uri that we want to load.
         * @return Returns true if the url was handled.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            // Returning true stops the WebView from loading the url itself, and false lets it
            // load. Checks run in this order: app link, then tel, sms, mailto, geo, market and
            // vnd.youtube, then the external branch, then the webkit asset url, then about:blank,
            // and finally an ordinary load.
            String scheme = uri.getScheme();
            String url = uri.toString();

            // An app link is always consumed, even if opening it fails, in which case a toast
            // names its display url.
            if (UrlUtils.isAppLink(uri)) {
                boolean launchSuccess = IntentUtils.openUri(Website636975.this, uri);

                if (!launchSuccess) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
                            Toast.LENGTH_SHORT).show();
                }

                lastLoadedUrl = uri.toString();
                return true;
            }

            // The number is turned into a dial uri before conversion, and ACTION_DIAL opens the
            // dialer without placing the call.
            if ("tel".equals(scheme)) {
                // Dial the number.
                Uri phoneUri = UriConverter.convert(UrlUtils.toDialUri(uri), 5432);
                launchIntent(Intent.ACTION_DIAL, phoneUri, R.string.dialer_not_available);
                return true;
            } else if (!handleExternalSchemes && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                Uri launchUri = UriConverter.convert(uri, 5432);
                launchUriWithPackage(launchUri, scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                Uri mailUri = UriConverter.convert(uri, 5418);
                launchIntent(Intent.ACTION_VIEW, mailUri, R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                Uri mapUri = UriConverter.convert(uri, 5418);
                launchIntent(Intent.ACTION_VIEW, mapUri, R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                Uri marketUri = UriConverter.convert(uri, 5432);
                launchIntent(Intent.ACTION_VIEW, marketUri, R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383),
                        R.string.no_app_found_to_open_url);
                return true;
            } else if (handleExternalSchemes) {
                // Web urls stay in the WebView; everything else is handed to an
                // external app.
                boolean launchSuccess = false;
                String customUrl = null;
                Uri customUri = null;

                try {
                    // Web urls return false so that the WebView loads them itself.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastLoadedUrl = url;
                        return false;
                    }

                    // If the conversion or the call before it throws, customUri stays null, and
                    // the failure toast below uses that to pick which url to show.
                    customUri = UriConverter.toExternalUri(uri);
                    customUrl = customUri.toString();

                    // ActivityNotFoundException is caught here with its own toast, so
                    // launchSuccess still becomes true in that case; only other exceptions reach
                    // the outer catch.
                    try {
                        IntentUtils.openUrl(view.getContext(), customUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url,
                                Toast.LENGTH_SHORT).show();
                    }
                    launchSuccess = true;
                } catch (Exception e) {
                    // Fall through to the error toast below.
                }

                if (launchSuccess) {
                    lastLoadedUrl = customUrl;
                    return true;
                }

                // Chooses the url that the failure toast names and that lastLoadedUrl records: the
                // original if it counts as a web url, the converted uri if conversion succeeded,
                // and otherwise the original.
                if (UrlUtils.shouldLoadInWebView(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                            UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();

                    lastLoadedUrl = url;
                } else if (customUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                            UrlUtils.getDisplayUrl(customUri)), Toast.LENGTH_SHORT).show();

                    lastLoadedUrl = customUrl;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                            UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();

                    lastLoadedUrl = url;
                }

                return true;
            }

            // The webkit asset url is left to the WebView to load.
            if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }

            if ("about:blank".equalsIgnoreCase(url)) {
                // Re-handle the last url if it used one of the special schemes,
                // otherwise load it into the view again.
                Uri marketUri = Uri.parse(lastLoadedUrl);

                boolean handleIncomingUrl = false;

                if (marketUri != null) {
                    String marketUriScheme = marketUri.getScheme();
                    handleIncomingUrl =
                            "mivorio".equals(marketUriScheme) ||
                                    "tel".equals(marketUriScheme) ||
                                    "mailto".equals(marketUriScheme) ||
                                    "geo".equals(marketUriScheme) ||
                                    "market".equals(marketUriScheme) ||
                                    "vnd.youtube".equals(marketUriScheme) ||
                                    "sms".equals(marketUriScheme) ||
                                    "smsto".equals(marketUriScheme);
                }

                if (handleIncomingUrl) {
                    // Goes back through handleUrl so that the scheme reaches its intent branch;
                    // its return value is ignored because this branch always consumes the blank
                    // navigation.
                    handleUrl(view, marketUri);
                } else {
                    // fall back: just load the last loaded url into view.
                    view.loadUrl(lastLoadedUrl);
                }

                return true;
            }

            // Ordinary urls are recorded for the about:blank replay and then loaded by the
            // WebView.
            lastLoadedUrl = url;

            return false;
        }
    }

    /**
     * Custom WebChromeClient that handles geolocation requests.
     */
    final class ChromeWebViewClient extends WebChromeClient {
        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin,
                                                             GeolocationPermissions.Callback callback) {
            // With geolocation turned off the origin is denied, and false for retain means it will
            // be asked again next time.
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }

            // On API level 23 and above, we need to implement runtime permissions and request
            // users to allow the location permissions.
            if (android.support.v4.content.ContextCompat.checkSelfPermission(Website636975.this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED &&
                    android.support.v4.content.ContextCompat.checkSelfPermission(Website636975.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                // If both permissions are already held, the origin is allowed without showing the
                // system prompt.
                callback.invoke(origin, true, false);
                return;
            }

            // Stored so that the dialog buttons or onRequestPermissionsResult can answer this
            // request later.
            geoCallback = callback;
            geoOrigin = origin;

            // The rationale dialog is shown if the system asks for one for either permission;
            // otherwise the permissions are requested directly.
            if (ActivityCompat.shouldShowRequestPermissionRationale(Website636975.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(Website636975.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)) {
                String rationale = getString(R.string.location_permission_request);

                DialogInterface.OnClickListener listener =
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // The result comes back in onRequestPermissionsResult
                                        // under code 1, which answers the stored callback.
                                        ActivityCompat.requestPermissions(Website636975.this,
                                                locationPermissions,
                                                1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Declining, like cancelling the dialog below, denies the
                                        // stored origin without making the system request.
                                        geoCallback.invoke(geoOrigin, false, false);
                                        break;
                                }
                            }
                        };

                DialogInterface.OnCancelListener cancelListener =
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        };

                android.support.v7.app.AlertDialog.Builder builder =
                        new android.support.v7.app.AlertDialog.Builder(Website636975.this);
                builder.setMessage(rationale).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancelListener);

                builder.create().show();
            } else {
                ActivityCompat.requestPermissions(Website636975.this, locationPermissions,
                        1);
            }
        }

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                                  long currentQuota,
                                                  long estimatedSize,
                                                  long totalUsedQuota,
                                                  WebStorage.QuotaUpdater quotaUpdater
        ) {
            // Just extend the size.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        // The analytics title uses the same string resource as the toolbar title.
        return getString(R.string.Website636975_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    public String[] getParentClassNamesArray() {
        // The parent class names come from a string array resource.
        return getResources().getStringArray(R.array.activity_000_classes);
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
        // The layout must contain the WebView with id webView1 that onCreate looks up.
        setContentView(R.layout.webview_main);
    }
}
