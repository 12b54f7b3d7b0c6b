/*
 * Shows one web page screen in a WebView inside a toolbar activity: onCreate sets up JavaScript,
 * storage, cookies, zoom and downloads. It then loads one of three things: a page in the bundled
 * asset folder named by an intent extra, the saved WebView state, or a default URL from resources.
 * ChromeClient answers storage quota and geolocation prompts, connecting them to the runtime
 * permission flow through the pending callback fields that onRequestPermissionsResult completes.
 * PageClient tracks the current main URL, offers a retry dialog when that page fails, and routes
 * navigations by scheme to outside apps through intents. Shared fields such as currentUrl,
 * loadingPage, resumed and pendingUrl connect page events to the refresh menu item, the error
 * dialog and deferred navigation, while lifecycle methods forward pause and resume to the WebView
 * and start or stop cookie syncing.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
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

public class Website636980 extends MivorioActivity {

    /**
     * Both location permissions are requested together under request code 1, the code
     * onRequestPermissionsResult matches to finish a pending geolocation prompt.
     */
    private static String[] locationPermissions = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    private static MivorioActivity.ParentChecker sharedHelper = new MivorioActivity.ParentChecker();

    WebView webView;

    MenuItem refreshItem;

    /**
     * URL of the last main page that started loading, other than about:blank; the error dialog's
     * retry and the refresh menu item both reload it.
     */
    private String currentUrl;

    /**
     * True between onResume and onPause; the error dialog is built only while this is set.
     */
    private boolean resumed;

    int requestCode = -1;

    private int retryCount = -1;

    /**
     * When true, handleUrl sends non-WebView links to outside apps, and sms links skip their own
     * handler and fall through to that branch.
     */
    private boolean externalLinks = false;

    /**
     * Set by onPageStarted and cleared by onPageFinished, so onCreateOptionsMenu can restart the
     * refresh indicator if the menu is built mid-load.
     */
    private boolean loadingPage = false;

    private boolean geolocationEnabled = false;

    /**
     * One flag drives built-in zoom, zoom support, overview mode and wide viewport together in
     * onCreate.
     */
    private boolean zoomEnabled = true;

    /**
     * Held from a geolocation prompt that needed a runtime permission request until
     * onRequestPermissionsResult answers it; both must be non-null for that answer to be given.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    @Override
    protected boolean isParentReachable() {
        return sharedHelper.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website636980_activity_title);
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
    protected boolean isToolbarEnabled() {
        return true;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website636980_activity_title);

        // Created before any CookieSyncManager.getInstance call, which onPageFinished, onPause and
        // onResume depend on.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);

        webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(geolocationEnabled);
        }
        webView.setWebViewClient(new PageClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // Database storage goes under the app's private databases directory, built from the
        // package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");

        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // On API 21 and above, mixed HTTP content on HTTPS pages loads in compatibility mode and
        // third-party cookies are accepted for this WebView.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Zoom stays available by pinch while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // A download is handed to any app that views the URL with the reported MIME type; if none
        // exists, IntentUtils.openUrl receives the plain URL instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                }
                catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        String navigationUrl = null;
        if (navigationPage != null && !navigationPage.equals("")) {
            String url = "file:///android_asset/Website636980" + navigationPage;
            if (isWithinAssetFolder(url)) {
                navigationUrl = url;
            }
        }

        // A valid asset page from the intent takes priority over saved WebView state, which takes
        // priority over the default URL resource, so a recreated activity launched with the extra
        // reloads that page instead of restoring history.
        if (navigationUrl != null) {
            webView.loadUrl(navigationUrl);
        }
        else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        }
        else {
            webView.loadUrl(getString(R.string.Website636980_webview_content));
        }
    }

    // Returns false if any path segment steps out of the asset folder
    private static boolean isWithinAssetFolder(String url) {
        // Uri.parse keeps ".." segments as they are, so each segment is checked;
        // backslash-separated pieces are split out and trimmed, so "a\..\b" or " .. " are also
        // rejected.
        Uri uri = Uri.parse(url);
        for (String segment : uri.getPathSegments()) {
            for (String part : segment.split("\\\\")) {
                if ("..".equals(part.trim())) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Saving the WebView's back/forward state lets onCreate restore it when no navigation
            // extra is supplied.
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 1 with a stored prompt is handled here; any other result goes to the parent
        // class.
        if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
            // allow ends true only when at least one result exists and every result is granted:
            // [GRANTED, GRANTED] gives true, [GRANTED, DENIED] gives false, and an empty array
            // gives false.
            boolean allow = false;
            if (grantResults.length > 0) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allow = false;
                        break;
                    }
                    else {
                        allow = true;
                    }
                }
            }
            // The third argument false keeps the WebView from remembering the decision; clearing
            // the pending fields sends a later unrelated result on to the parent class.
            pendingGeoCallback.invoke(pendingGeoOrigin, allow, false);
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    final class ChromeClient extends WebChromeClient {

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // The quota is raised to twice the estimated size, so an estimate of 5 MB gets a 10 MB
            // quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

            if (geolocationEnabled) {

                // If both location permissions are already held, the origin is allowed at once,
                // with no dialog and without remembering the choice.
                if (ContextCompat.checkSelfPermission(Website636980.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(Website636980.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                }
                else {

                    // The callback and origin are stored before asking because the answer arrives
                    // later, in onRequestPermissionsResult or in the dialog listeners.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;
                    boolean showRationaleFineLocation = ActivityCompat.shouldShowRequestPermissionRationale(Website636980.this, Manifest.permission.ACCESS_FINE_LOCATION);
                    boolean showRationaleCoarseLocation = ActivityCompat.shouldShowRequestPermissionRationale(Website636980.this, Manifest.permission.ACCESS_COARSE_LOCATION);
                    // A rationale dialog comes first when the system asks for one: OK starts the
                    // permission request, and Cancel or dismissing the dialog denies the origin
                    // immediately.
                    if (showRationaleFineLocation || showRationaleCoarseLocation) {

                        String locationRequest = getString(R.string.location_permission_request);

                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website636980.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEUTRAL:
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };

                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(Website636980.this);
                        builder.setMessage(locationRequest).setPositiveButton(android.R.string.ok, dialogClickListener).setNegativeButton(android.R.string.cancel, dialogClickListener).setOnCancelListener(cancelListener);
                        Dialog dialog = builder.create();
                        dialog.show();
                    }
                    else {
                        ActivityCompat.requestPermissions(Website636980.this, locationPermissions, 1);
                    }

                }

            } else {
                // Deny geolocation by default
                callback.invoke(origin, false, false);
            }
        }
    }

    final class PageClient extends WebViewClient {
        String pendingUrl = "";

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Removing and destroying the lost WebView and nulling the field stops any further use
            // of it, which is why other methods check webView for null. Returning true tells the
            // system the app handled the loss, so the app process is not killed.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }

            return true;
        }

        private void showErrorDialog(final WebView view, String failingUrl) {
            // Only errors for the current main page count, so a failing image or script with a
            // different URL is ignored. The page is swapped for about:blank, and onPageStarted
            // leaves currentUrl on the failed page for retry.
            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");

                // No dialog is built while the screen is paused or finishing; the blank page stays
                // until the user refreshes.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website636980.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null) {
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    Dialog alert = builder.create();
                    alert.show();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is not recorded, so currentUrl keeps the page to retry or refresh after
            // an error.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }

            loadingPage = true;
            startRefreshing();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loadingPage = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }

            // Flushes cookies to storage after each finished page.
            CookieSyncManager.getInstance().sync();

            // Clearing history while on about:blank leaves no earlier entries, so the back key
            // then reaches the activity instead of stepping back through pages.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showErrorDialog(view, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            showErrorDialog(view, request.getUrl().toString());
        }

        @Override @SuppressWarnings("deprecation")
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is blocked: it is saved as pendingUrl, and returning true stops
            // the WebView from loading it.
            if (url != null && !url.equals("")) {
                Uri uri = Uri.parse(url);
                return handleUrl(view, uri);
            }
            else {
                pendingUrl = url;
                return true;
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }

        /**
         * Returns true when the app took the navigation and false to let the WebView load it.
         * Checks run in a fixed order: app links, tel, sms, mailto, geo, market, vnd.youtube, the
         * external-links branch, the webkit asset page, about:blank, then the default, and the
         * first match wins.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String urlString = uri.toString();

            // App links open through IntentUtils.openUri; a failure shows a toast with the display
            // URL, and the WebView does not load it either way.
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website636980.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }

                pendingUrl = uri.toString();
                return true;
            }

            if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the converted number filled in, without
                // placing the call.
                openUriWithAction(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }

            // sms and smsto go through IntentUtils.createIntent only when external links are off.
            if (!externalLinks && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                openWithHandler(UriConverter.convert(uri, 5432), scheme);
                return true;
            }

            if ("mailto".equals(scheme)) {
                openUriWithAction(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }

            if ("geo".equals(scheme)) {
                openUriWithAction(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(scheme)) {
                openUriWithAction(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }

            if ("vnd.youtube".equals(scheme)) {
                openUriWithAction(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }

            // Here every URL is consumed except those UrlUtils marks for the WebView; the rest are
            // converted by UriConverter.toExternalUri and opened outside, with a toast if no app
            // accepts them.
            if (externalLinks) {

                String uriString = null;
                Uri altUri = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        pendingUrl = urlString;
                        return false;
                    }

                    altUri = UriConverter.toExternalUri(uri);
                    uriString = altUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), uriString);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    pendingUrl = uriString;
                    return true;
                } catch (Exception e) {
                }

                // Any exception from the conversion or open lands here. The toast names the
                // original URL if it is WebView-loadable, otherwise the converted URL when
                // conversion succeeded, otherwise the original, and pendingUrl follows the same
                // choice.
                if (UrlUtils.shouldLoadInWebView(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    pendingUrl = urlString;
                }
                else if (altUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(altUri)), Toast.LENGTH_SHORT).show();
                    pendingUrl = uriString;
                }
                else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    pendingUrl = urlString;
                }

                return true;
            }

            if ("file:///android_asset/webkit/".equals(urlString)) {
                return false;
            }

            // about:blank replays the last pending navigation: a pendingUrl of "tel:123" goes
            // through handleUrl again and reopens the dialer, while an ordinary web URL is loaded
            // into the WebView. Returning true keeps about:blank itself from loading.
            if ("about:blank".equalsIgnoreCase(urlString)) {

                // Attempt to open the pending url
                Uri pending = Uri.parse(pendingUrl);
                boolean retry = false;
                if (pending != null) {
                    String pendingScheme = pending.getScheme();
                    if ("mivorio".equals(pendingScheme) || "tel".equals(pendingScheme) || "mailto".equals(pendingScheme) || "geo".equals(pendingScheme) ||
                            "market".equals(pendingScheme) || "vnd.youtube".equals(pendingScheme) || "sms".equals(pendingScheme) || "smsto".equals(pendingScheme)) {
                        retry = true;
                    }
                }

                if (retry) {
                    handleUrl(view, pending);
                }
                else {
                    view.loadUrl(pendingUrl);
                }

                return true;
            }

            // Any other URL is remembered and left to the WebView to load.
            pendingUrl = urlString;
            return false;
        }

        private boolean openUriWithAction(String actionString, Uri actionUri, int noAppsErrorId) {
            // pendingUrl is set before the attempt, so even a failed launch is remembered for the
            // about:blank replay. Any launch exception shows the given message unless its id is 0.
            pendingUrl = actionUri.toString();
            try {
                Intent i = new Intent(actionString, actionUri);
                startActivity(i);
                return true;
            } catch (Exception e) {
                if (noAppsErrorId != 0) {
                    Toast.makeText(getApplicationContext(), noAppsErrorId, Toast.LENGTH_SHORT).show();
                }
            }

            return false;
        }

        private boolean openWithHandler(Uri uri, String scheme) {
            // Same pattern as openUriWithAction, with the intent built by IntentUtils.createIntent
            // for the scheme and a fixed no-app message.
            pendingUrl = uri.toString();
            try {
                Intent sendIntent = IntentUtils.createIntent(uri, scheme);
                startActivity(sendIntent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }

            return false;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

    }

    /**
     * The refresh item's action view is expanded while a page loads and collapsed in
     * onPageFinished. Before the menu exists refreshItem is null, and onCreateOptionsMenu catches
     * up using loadingPage.
     */
    protected final void startRefreshing() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history; the activity handles the key only when there is
        // nothing to go back to, or the WebView has been destroyed.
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
        refreshItem = menu.findItem(R.id.refresh);

        if (loadingPage) {
            startRefreshing();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Loading currentUrl instead of calling reload matters after an error: the
                    // WebView is then on about:blank, and reload would only reload that blank
                    // page.
                    if (currentUrl != null) {
                        webView.loadUrl(currentUrl);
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

        // The WebView's onPause is reached by name; cookie syncing stops while paused, and
        // clearing resumed blocks error dialogs.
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

        // Mirrors onPause: the WebView resumes, cookie syncing restarts and error dialogs are
        // allowed again.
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

    // Calls a no-argument WebView method by name, ignoring failures
    private void invokeWebViewMethod(String methodName) {
        // getMethod finds only public methods; a missing method, an access failure or an exception
        // thrown inside the call is swallowed, so the call then does nothing.
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            }
            catch (NoSuchMethodException e) {
            }
            catch (IllegalAccessException e) {
            }
            catch (InvocationTargetException e) {
            }
        }
    }

}
