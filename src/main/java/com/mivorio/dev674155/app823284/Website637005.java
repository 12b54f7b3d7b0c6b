/*
 * Shows web content inside a WebView on this screen and decides, link by link, whether the WebView
 * loads a URL or another app handles it. onCreate configures the WebView and picks the first page,
 * which is a bundled asset page named in the launch intent, the saved WebView state, or a default
 * URL from resources. PageClient tracks the last real page URL in currentUrl and uses the refresh
 * menu item as a loading indicator. When the main page fails, it blanks the view and offers a
 * retry dialog while the screen is resumed. ChromeClient answers site geolocation prompts, asking
 * for runtime location permission first, and onRequestPermissionsResult completes the stored
 * callback.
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

public class Website637005 extends MivorioActivity {

    int pendingCode = -1;
    private int savedCode = -1;
    private static MivorioActivity.ParentChecker helper = new MivorioActivity.ParentChecker();
    /**
     * When true, sms and smsto links and every URL not matched earlier in handleUrlOverride go
     * through the native-handler branch instead of the branches that follow it.
     */
    private boolean useNativeHandlers = false;
    /**
     * True from onPageStarted until onPageFinished, so onCreateOptionsMenu can show the indicator
     * when the menu is built during a load.
     */
    private boolean loading = false;
    /**
     * Set in onResume and cleared in onPause; the failure dialog is shown only while it is true.
     */
    private boolean resumed;
    /**
     * Gates both the WebView geolocation setting in onCreate and the answer given to site prompts
     * in ChromeClient.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives all four zoom and viewport settings in onCreate together.
     */
    private boolean zoomEnabled = true;

    @Override
    protected boolean isParentReachable() {
       return helper.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website637005_activity_title);
    }

    // Permission request support for geolocation
    private static String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
    /**
     * Pending site prompt, held while the system permission request runs; request code 1 links it
     * to onRequestPermissionsResult.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handle support for location permissions
        if ((requestCode == 1) && (geoCallback != null) && (geoOrigin != null)) {
            // Access counts as granted only if the result array is non-empty and every entry is
            // granted. For example, [GRANTED, DENIED] gives false, and an empty array, as returned
            // when the request is interrupted, also gives false.
            boolean granted = false;
            if (grantResults.length > 0) {
                granted = true;
                for (int grant : grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            }
            // The third argument false means the WebView does not remember the answer, so the
            // origin is asked again next time. The pending fields are then cleared, so a later
            // result with code 1 goes to super.
            geoCallback.invoke(geoOrigin, granted, false);
            geoCallback = null;
            geoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Keeps lastUrl, the URL most recently allowed or sent to another app, so that a later request
     * for about:blank can return to it.
     */
    final class PageClient extends WebViewClient {

        String lastUrl = "";

        /**
         * Reacts only when the failing URL is the main page held in currentUrl, so failed images
         * or scripts leave the page as it is. Loading about:blank does not overwrite currentUrl,
         * because onPageStarted skips that URL, and onPageFinished clears history on it so Back
         * does not return to the broken page.
         */
        private void handleFailedLoad(final WebView view, String failingUrl) {
            if ((currentUrl != null) && (currentUrl.equals(failingUrl))) {
                // Display message indicating failed page load
                // Only display while the activity is resumed and not finishing
                view.loadUrl("about:blank");
                // When paused or finishing, no dialog is built; the page stays blank until
                // Refresh, which reloads currentUrl.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Website637005.this);
                    alertDialogBuilder.setTitle("No Internet connection");
                    alertDialogBuilder.setMessage("Please check your connection and try again.");
                    alertDialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Retry reloads the remembered page, not the blank one currently
                            // shown.
                            if (currentUrl != null) {
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // currentUrl keeps the last real page, so Refresh and Retry target it rather than the
            // blank error page.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            loading = true;
            showLoadingIndicator();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // we're loaded
            loading = false;
            // refreshItem is null until the options menu has been created.
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }

            // Persists cookies set by the page through the sync manager created in onCreate.
            CookieSyncManager.getInstance().sync();

            // clear history
            if (url.equals("about:blank")) {
                // Clearing history on the blank page drops the failed or blocked page from the
                // Back history.
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            handleFailedLoad(view, failingUrl);
        }

        /**
         * Newer form of the callback; the request URL goes through the same main-page check as the
         * older form.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            handleFailedLoad(view, request.getUrl().toString());
        }

        @SuppressWarnings("deprecation")
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null || url.equals("")) {
                // Nothing to act on for a blank URL, so ignore this call
                lastUrl = url;
                return true;
            }
            // Both overloads funnel into handleUrlOverride, which returns true when the URL was
            // handled here and false when the WebView should load it.
            return handleUrlOverride(view, Uri.parse(url));
        }

        @SuppressWarnings("deprecation")
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrlOverride(view, request.getUrl());
        }

        private boolean handleUrlOverride(WebView view, Uri uri) {

            String scheme = uri.getScheme();
            String url = uri.toString();

            Uri uriToLaunch = null;

            // App links are opened by another app; a failure only shows a toast, and the WebView
            // still does not load the link.
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website637005.this, uri)) {
                    // Opening the link failed
                    Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT);
                    toast.show();
                }
                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // Phone links become a dial URI opened with ACTION_DIAL, which shows the number in
                // the dialer without placing the call.
                launchExternalIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!useNativeHandlers && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                // sms and smsto links get an intent built by IntentUtils for that scheme; a failed
                // start shows the generic toast.
                launchIntentForScheme(UriConverter.convert(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                launchExternalIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                launchExternalIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                launchExternalIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                launchExternalIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (useNativeHandlers) {
                // newUrl and uriToLaunch stay null until conversion succeeds, so the code after
                // the try can tell whether conversion got that far.
                String newUrl = null;
                try {
                    // URLs meant for the WebView return false here, inside the try, so the WebView
                    // loads them normally.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = url;
                        return false;
                    }
                    // Everything else is converted and handed to another app; a missing handler
                    // gives a toast but still counts as handled.
                    uriToLaunch = UriConverter.toExternalUri(uri);
                    newUrl = uriToLaunch.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), newUrl);
                    } catch (android.content.ActivityNotFoundException e2) {
                        // No apps of any type can open the URL
                        Toast toast = Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    lastUrl = newUrl;
                    return true;
                } catch (Exception e2) {
                    // Fall through and report the failure below
                }
                // Reached only when an exception escaped the try. The toast names the converted
                // URI if conversion succeeded, or the original one if not, and lastUrl follows the
                // same choice.
                if (!UrlUtils.shouldLoadInWebView(uri)) {
                    if (uriToLaunch != null) {
                        // We attempted to convert the URI to a native handler
                        Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uriToLaunch)), Toast.LENGTH_SHORT);
                        toast.show();
                        lastUrl = newUrl;
                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT);
                        toast.show();
                        lastUrl = url;
                    }
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT);
                    toast.show();
                    lastUrl = url;
                }
                // Every failure path in this branch returns true, so the WebView does not load a
                // URL that could not be handed off.
                return true;
            } else if ("file:///android_asset/webkit/".equals(url)) {
                // Don't do anything for now
                return false;
            } else if ("about:blank".equalsIgnoreCase(url)) {
                // This can happen when we block the loading of a URL
                uri = Uri.parse(lastUrl);
                // If parsing gives null, scheme keeps the value it had for about:blank, which
                // sends control to the reload branch.
                if (uri != null) {
                    scheme = uri.getScheme();
                }
                // If lastUrl has one of the handled schemes, it is dispatched through this method
                // again; otherwise lastUrl itself is reloaded. Either way true is returned, so the
                // blank page is not loaded.
                if ("mivorio".equals(scheme) || "tel".equals(scheme) ||
                        "mailto".equals(scheme) || "geo".equals(scheme) ||
                        "market".equals(scheme) || "vnd.youtube".equals(scheme) ||
                        "sms".equals(scheme) || "smsto".equals(scheme)) {
                    handleUrlOverride(view, uri);
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            } else {
                // Any other URL is recorded in lastUrl and left to the WebView to load.
                lastUrl = url;
                return false;
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        /*
         * Don't let a crash in WebView kill the app
         */
        @TargetApi(Build.VERSION_CODES.O)
        @Override
        public boolean onRenderProcessGone(WebView view,
                                             RenderProcessGoneDetail detail) {
            // The WebView cannot be used after its render process is gone, so it is detached and
            // destroyed. onKeyDown, onSaveInstanceState and the refresh item check webView for
            // null before use.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true; // The app continues executing.
        }

        // Launches an external activity for the URI and shows a message if none is found
        private boolean launchExternalIntent(String action, Uri uri, int notFoundMessageId) {
            // lastUrl is set before launching so the about:blank branch can route the link again.
            // A message id of 0 suppresses the toast, and the result reports whether an activity
            // started.
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception ex) {
                // Android failed to open the link
                if (notFoundMessageId != 0) {
                    Toast toast = Toast.makeText(getApplicationContext(), notFoundMessageId, Toast.LENGTH_SHORT);
                    toast.show();
                }
                return false;
            }
        }

        /**
         * Follows the same pattern as launchExternalIntent, but the intent comes from IntentUtils
         * for the given scheme and the failure toast is fixed.
         */
        private boolean launchIntentForScheme(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception ex) {
                // Android failed to open the link
                Toast toast = Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
                toast.show();
                return false;
            }
        }
    };

    /**
     * Handles storage quota and geolocation requests coming from pages.
     */
    final class ChromeClient extends WebChromeClient {

        /**
         * Example: a site estimating 5,000,000 bytes gets a quota of 10,000,000.
         */
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
                                            long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)  {
            // Double whatever value is being reported
            quotaUpdater.updateQuota(estimatedSize*2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // With geolocation off, every site is denied at once.
            if (geolocationEnabled) {
                // See if we have Location permissions
                if ((ContextCompat.checkSelfPermission(Website637005.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) ||
                        (ContextCompat.checkSelfPermission(Website637005.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                    // Both permissions must already be granted to answer at once. Otherwise the
                    // callback and origin are stored for onRequestPermissionsResult, which matches
                    // them through request code 1.
                    geoCallback = callback;
                    geoOrigin = origin;
                    // If no rationale is due for either permission, the system request is made
                    // directly. If one is due, a dialog explains first, and OK starts the same
                    // request.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Website637005.this, Manifest.permission.ACCESS_FINE_LOCATION)
                            && !ActivityCompat.shouldShowRequestPermissionRationale(Website637005.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        ActivityCompat.requestPermissions(Website637005.this, locationPermissions, 1);
                    } else {
                        // Do a customized permission request dialog
                        String prompt = getString(R.string.location_permission_request);
                        final DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website637005.this, locationPermissions, 1);
                                        break;

                                    // Cancel, like dismissing the dialog, denies the site without
                                    // any system request.
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        geoCallback.invoke(geoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        };
                        new AlertDialog.Builder(Website637005.this)
                                .setMessage(prompt)
                                .setPositiveButton(android.R.string.ok, dialogListener)
                                .setNegativeButton(android.R.string.cancel, dialogListener)
                                .setOnCancelListener(cancelListener)
                                .create()
                                .show();
                    }
                } else {
                    // Permission is already held, so the site is allowed without storing anything;
                    // false again means the answer is not remembered.
                    callback.invoke(origin, true, false);
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }
    };

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    /**
     * Sets up the WebView in a fixed order. The cookie sync manager comes first, then both clients
     * are attached before any page loads so the first load reports to them. Settings, the download
     * handler and finally the initial page follow.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website637005_activity_title);

        // The getInstance calls in onPageFinished, onPause and onResume rely on this instance
        // existing.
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
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance();
        CookieManager.setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookie settings exist only from Lollipop on, hence
        // the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // Built-in zoom works by pinch while the on-screen buttons stay hidden; overview mode and
        // wide viewport let pages open zoomed out to fit.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads go to an app that views the URL with its MIME type; if none exists, the URL is
        // opened through IntentUtils instead.
        webView.setDownloadListener(new DownloadListener() {

            public void onDownloadStart(final String url, String userAgent, String contentDisposition, final String mimetype, long contentLenght) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException e) {
                    // No application can handle this kind of file, so open the URL instead
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        String pageName = "";

        Intent intent = getIntent();
        if (intent != null) {
            // pageName becomes null when the intent lacks the extra; both null and empty skip the
            // asset branch.
            pageName = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        if ((pageName != null) && !pageName.equals("")
                && isWithinAssetFolder("file:///android_asset/Website637005" + pageName)) {
            // Load the specified page from this Activity's content
            String pageUrl = "file:///android_asset/Website637005" + pageName;
            webView.loadUrl(pageUrl);
        } else {
            //Check whether the activity is being restored from previously saved state
            if (savedInstanceState != null) {
                //Restore the WebView's state here
                webView.restoreState(savedInstanceState);
            } else {
                // State is restored only when no page is named, so a recreated screen keeps its
                // back history; a fresh start loads the URL from resources.
                webView.loadUrl(getString(R.string.Website637005_webview_content));
            }
        }
    }

    // Checks that a page URL does not step out of this Activity's asset folder
    private static boolean isWithinAssetFolder(String pageUrl) {
        // Checks each path segment. For example, /android_asset/Website637005/../x splits into
        // android_asset, Website637005, .. and x, and the .. makes the result false. A path with
        // no such segment, including an empty one, gives true.
        for (String segment : Uri.parse(pageUrl).getPathSegments()) {
            if ("..".equals(segment)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Stores the WebView's back/forward list so onCreate can rebuild it with restoreState.
            webView.saveState(outState);
        }
    }

    protected final void showLoadingIndicator() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    /**
     * Back steps through the WebView's own history first; only when it cannot go back does the
     * activity's default handling run.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((webView != null) && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // Invokes the named no-argument WebView method by reflection, if present
    private void callWebViewMethod(String name){
        if (webView != null) {
            // getMethod finds public methods only, and the three caught exceptions are ignored, so
            // a missing or failing method has no effect.
            try {
                WebView.class
                        .getMethod(name)
                        .invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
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

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    WebView webView;
    MenuItem refreshItem;

    private String currentUrl;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        // refreshItem doubles as the loading indicator, with its action view expanded during
        // loads. If a load started before the menu existed, the indicator is shown now.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            showLoadingIndicator();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // Loads currentUrl rather than calling reload, because after a failure the WebView shows
        // about:blank and reload would only reload that; reload is used when no page has started
        // yet.
        if (itemId == R.id.refresh) {
            if (webView != null) {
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

    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the WebView through reflection, stops cookie syncing and clears resumed, which
        // holds back failure dialogs until onResume.
        callWebViewMethod("onPause");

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

        // Mirrors onPause: resumes the WebView, restarts cookie syncing and allows failure dialogs
        // again.
        callWebViewMethod("onResume");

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
}
