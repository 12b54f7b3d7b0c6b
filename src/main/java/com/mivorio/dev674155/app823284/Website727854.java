/*
 * Hosts one WebView inside a toolbar activity. onCreate sets up JavaScript, storage, cookies, zoom
 * and downloads, then loads one of three things: a bundled asset page named by an intent extra, a
 * saved state, or a default URL string resource. AppWebViewClient sends each navigation through
 * handleUrl, which passes tel, sms, mailto, geo, market, vnd.youtube and app-link URIs to other
 * activities and lets other URLs load in place. AppWebChromeClient answers location prompts by
 * asking for runtime permissions. currentUrl, pageLoading, resumed and the pending geolocation
 * callback and origin are shared by these clients and by the lifecycle and menu callbacks, so
 * refresh, retry and permission results all act on the same page state.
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

public class Website727854 extends MivorioActivity
{
    /**
     * Set true in onResume and false in onPause. handleError reads it so the connection dialog
     * only appears while the activity is in the foreground.
     */
    private boolean resumed;
    /**
     * Assigned in onCreateOptionsMenu and null until the menu is built, which is why
     * updateRefreshItem and onPageFinished check it before use.
     */
    MenuItem refreshItem;
    int lastPosition = android.widget.AdapterView.INVALID_POSITION;
    private int selectedIndex = -1;
    /**
     * Last non-blank URL a page load started with. Refresh and Retry reload it, and handleError
     * reacts only to failures of exactly this URL.
     */
    private String currentUrl;
    /**
     * While this is false, onCreate leaves WebView geolocation off and the chrome client answers
     * prompts with a denial.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives all four zoom and viewport settings in onCreate, so they turn on or off
     * together.
     */
    private boolean zoomEnabled = true;

    WebView webView;

    /**
     * Both permissions are requested together under request code 1, the code
     * onRequestPermissionsResult uses to recognise a geolocation request.
     */
    private static String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Holds the WebView's location callback while a permission request or rationale dialog is
     * open. onRequestPermissionsResult answers it and then clears it together with the origin.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;
    
    /**
     * Static, so one checker is shared by every instance of this activity.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override protected boolean isDetailActivity() { return false; }

    @Override
    public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
    }
    
    @Override
    protected String getActivityTypeForAnalytics()
    {
        return "Website";
    }
    
    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Website727854_activity_title);
    }

    @Override
    protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
    
	@Override
	protected void setContentView()
	{
		setContentView(R.layout.webview_main);
	}
	
	/**
	 * True between onPageStarted and onPageFinished. onCreateOptionsMenu reads it so a menu built
	 * in the middle of a load still shows the refresh item expanded.
	 */
	private boolean pageLoading = false;
	
    @Override
    public void onCreate(Bundle state)
    {
        super.onCreate(state);

        setToolbarTitle(R.string.Website727854_activity_title);

        // The cookie sync manager must exist before onResume, onPause and onPageFinished call
        // getInstance on it.
        CookieSyncManager.createInstance(this);
        
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new AppWebChromeClient());
        if (geolocationEnabled)
        {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new AppWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        
        // Builds a database directory under the app's private data folder from the package name,
        // for WebView database storage.
        String databasePath = "/data/data/" + getPackageName() + "/databases/";
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath(databasePath);

        // Enable DOM Storage
        webView.getSettings().setDomStorageEnabled(true);
       
        // Enable Cookies
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance();
        // This setter is static, so it applies process-wide rather than to this WebView alone.
        CookieManager.setAcceptFileSchemeCookies(true);
        // Third-party cookie control and mixed-content mode exist only from API 21, hence the
        // version guards.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // Ensure we handle heterogeneous content
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT > 7)
        {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // Built-in zoom follows zoomEnabled, but the on-screen zoom buttons stay hidden, so
        // zooming is by gesture only.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        // Process Downloads
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent,
                    String contentDisposition, String mimetype,
                    long contentLength) {

                // A download is handed to any app that can view the URL with its MIME type. If
                // none matches, IntentUtils.openUrl gets the bare URL instead.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException anf) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });
        
        // getStringExtra returns null when the extra is absent, which the check below allows for
        // alongside the empty string.
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null)
        {
            navigationPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        // Load a page passed as extra
        if (navigationPage != null && !navigationPage.equals("")
                && isWithinAssetFolder("file:///android_asset/Website727854" + navigationPage))
        {
            String url = "file:///android_asset/Website727854" + navigationPage;
            webView.loadUrl(url);
        }
        // Restore state if state is not null
        else if (state != null)
        {
            // Restores the back/forward list that onSaveInstanceState stored through
            // webView.saveState.
            webView.restoreState(state);
        }
        // Otherwise, load first page
        else
        {
            webView.loadUrl(getString(R.string.Website727854_webview_content));
        }
    }

    /**
     * Rejects any scheme other than file, then splits each decoded path segment on forward or back
     * slashes and rejects any piece equal to "..". Splitting matters because decoding can hide
     * slashes: a segment written "a%2F..%2Fb" decodes to "a/../b", which splits into a, .., b and
     * is rejected.
     */
    private static boolean isWithinAssetFolder(String url)
    {
        Uri uri = Uri.parse(url);
        if (!"file".equals(uri.getScheme()))
            return false;
        for (String segment : uri.getPathSegments())
        {
            for (String part : segment.split("[/\\\\]"))
            {
                if ("..".equals(part))
                    return false;
            }
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // webView can be null here after onRenderProcessGone has destroyed it.
        if (webView != null)
            webView.saveState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults)
    {
        // Request code 1 plus a stored callback and origin mark a result for the chrome client's
        // location prompt. All other results go to the superclass.
        if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null)
        {
            boolean allowed = false;
            // An empty grantResults, as after an interrupted request, leaves allowed false.
            // Otherwise every requested permission must be granted.
            if (grantResults.length > 0)
            {
                allowed = true;
                for (int result : grantResults)
                {
                    if (result != PackageManager.PERMISSION_GRANTED)
                    {
                        allowed = false;
                        break;
                    }
                }
            }
            // The final false asks the WebView not to remember the decision, so the page will
            // prompt again next time.
            pendingGeoCallback.invoke(pendingGeoOrigin, allowed, false);
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        }
        else
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Expands the refresh item's action view while a page loads; onPageFinished collapses it.
     * Called from onPageStarted and, when a load is already running, from onCreateOptionsMenu.
     */
    protected final void updateRefreshItem()
    {
        if (refreshItem != null)
            MenuItemCompat.expandActionView(refreshItem);
    }

    final class AppWebChromeClient extends WebChromeClient {
        
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater)
        {
            // Each time a page exceeds its database quota, it is granted twice its estimated size.
            // For example, an estimate of 5 MB yields a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback)
        {
            // If both permissions are already held, the page is allowed at once. Otherwise the
            // callback is parked and the user sees either a rationale dialog or the system
            // request, whose answer reaches onRequestPermissionsResult.
            if (geolocationEnabled)
            {
                if (ContextCompat.checkSelfPermission(Website727854.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(Website727854.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                {
                    callback.invoke(origin, true, false);
                }
                else
                {
                    // Stored before any request or dialog so the later result handler and the
                    // dialog listeners can answer the same callback.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            Website727854.this,
                            Manifest.permission.ACCESS_FINE_LOCATION) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            Website727854.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION))
                    {
                        String message = getString(R.string.location_permission_request);

                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog,
                                                int which)
                            {
                                switch (which)
                                {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // Code 1 routes the system's answer back into
                                        // onRequestPermissionsResult.
                                        ActivityCompat.requestPermissions(Website727854.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Declining the rationale denies the page without ever
                                        // asking the system for the permissions.
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };

                        DialogInterface.OnCancelListener cancelListener =
                                new DialogInterface.OnCancelListener()
                                {
                                    public void onCancel(DialogInterface dialog)
                                    {
                                        // Closing the dialog with Back or a tap outside denies the
                                        // same way the cancel button does.
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                    }
                                };

                        AlertDialog.Builder builder = new AlertDialog.Builder(Website727854.this);
                        builder.setMessage(message)
                                .setPositiveButton(android.R.string.ok, listener)
                                .setNegativeButton(android.R.string.cancel, listener)
                                .setOnCancelListener(cancelListener)
                                .create()
                                .show();
                    }
                    else
                    {
                        ActivityCompat.requestPermissions(Website727854.this, locationPermissions, 1);
                    }
                }
            }
            else
            {
                // With geolocation off, every prompt gets an immediate denial that is not
                // remembered.
                callback.invoke(origin, false, false);
            }
        }
    }

    private boolean useIntentFallback = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back first walks the WebView history. It leaves the activity only when there is no
        // earlier page or the WebView has been destroyed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final class AppWebViewClient extends WebViewClient
    {
        /**
         * Last URL that handleUrl dealt with, whether handed off or loaded in place. The
         * about:blank branch uses it to reload or re-dispatch the previous link.
         */
        String lastUrl = "";

        @TargetApi(Build.VERSION_CODES.O)
        @Override
        public boolean onRenderProcessGone(WebView view,
                                           RenderProcessGoneDetail detail)
        {
            // Returning true tells the system the crash was handled, so the app process survives.
            // The view is detached, destroyed and nulled, and every later use of webView checks
            // for null.
            if (webView != null)
            {
                // The renderer is gone, so destroy the WebView
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void handleError(final WebView view, final String failingUrl)
        {
            // Only a failure of the main page in currentUrl counts; failing subresources such as
            // images are ignored. The page is then replaced with about:blank.
            if (currentUrl == null || !currentUrl.equals(failingUrl))
                return;
            view.loadUrl("about:blank");
            // Skips the dialog when the activity is not in the foreground or is closing, so no
            // dialog is shown on a window that is going away.
            if (!resumed || isFinishing())
                return;
            AlertDialog.Builder builder = new AlertDialog.Builder(Website727854.this);
            builder.setTitle("No Internet connection");
            builder.setMessage("Please check your connection and try again.");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    if (Website727854.this.currentUrl != null)
                    {
                        // currentUrl still names the failed page because onPageStarted does not
                        // record about:blank, so Retry fetches the real page again.
                        view.loadUrl(currentUrl);
                    }
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Excluding about:blank keeps currentUrl pointing at the real page after handleError
            // blanks the view.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }

            pageLoading = true;
            updateRefreshItem();
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            pageLoading = false;

            if (refreshItem != null)
                MenuItemCompat.collapseActionView(refreshItem);

            // Pushes the session's cookies to persistent storage after each finished page.
            CookieSyncManager.getInstance().sync();

            if (url.equals("about:blank")) {
                // Once the blank page has loaded, the whole back/forward list is dropped, so Back
                // cannot return to the blank page or to the pages before it.
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedError(final WebView view,
                                    int errorCode,
                                    String description,
                                    String failingUrl)
        {
            // Both error callbacks funnel into handleError with the failing URL as a string.
            handleError(view, failingUrl);
        }
        
        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(final WebView view, final WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            // The request URL is turned into a string so handleError can compare it with
            // currentUrl.
            handleError(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String myurl)
        {
            // A null or empty URL is swallowed: returning true stops the WebView from trying to
            // load it.
            if (myurl == null || myurl.equals(""))
            {
                lastUrl = myurl;
                return true;
            }

            Uri uri = Uri.parse(myurl);
            return handleUrl(view, uri);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both overrides share handleUrl. This one passes the request's parsed Uri straight
            // through.
            return handleUrl(view, request.getUrl());
        }

        @Override
        public void onLoadResource(WebView view, String url)
        {
            // Do nothing
        }

        /**
         * Records the URI in lastUrl before launching, so the about:blank branch can re-dispatch
         * it later. Any failure shows the given message, unless the id is 0, and returns false.
         * The callers in handleUrl return true regardless.
         */
        private boolean startExternalIntent(String scheme, Uri uri, int errorMessageId)
        {
            lastUrl = uri.toString();

            try
            {
                Intent intent = new Intent(scheme, uri);
                startActivity(intent);
                return true;
            }
            catch (Exception ex)
            {
                if (errorMessageId != 0)
                    Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Works like startExternalIntent, but the intent comes from IntentUtils.createIntent using
         * the URI and scheme, and any failure shows one fixed message.
         */
        private boolean openUriWithIntent(Uri uri,
                                          String scheme)
        {
            lastUrl = uri.toString();

            try
            {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
            }
            catch (Exception e)
            {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }

            return true;
        }

        /**
         * Returns what shouldOverrideUrlLoading needs: true means the WebView must not load the
         * URL itself. App links and the listed schemes are handed off and always return true.
         * Other URLs go either through the fallback branch or, by default, load in the WebView
         * with false, and about:blank triggers a restore of lastUrl.
         */
        private boolean handleUrl(final WebView view, Uri uri) {
            final String scheme = uri.getScheme();
            final String url = uri.toString();

            if (UrlUtils.isAppLink(uri))
            {
                if (!IntentUtils.openUri(Website727854.this, uri))
                {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }
            else if ("tel".equals(scheme))
            {
                // The tel URI is turned into a dial URI and passed through UriConverter, then
                // ACTION_DIAL opens the dialer with the number filled in, without placing a call.
                uri = UrlUtils.toDialUri(uri);
                uri = UriConverter.convert(uri, 5432);
                startExternalIntent(Intent.ACTION_DIAL, uri, R.string.dialer_not_available);
                return true;
            }
            else if (!useIntentFallback && ("sms".equals(scheme) || "smsto".equals(scheme)))
            {
                // sms and smsto links are handled here only when the fallback is off. With the
                // fallback on, they go through the general external-URI path below.
                uri = UriConverter.convert(uri, 5432);
                openUriWithIntent(uri, scheme);
                return true;
            }
            else if ("mailto".equals(scheme))
            {
                uri = UriConverter.convert(uri, 5418);
                startExternalIntent(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
                return true;
            }
            else if ("geo".equals(scheme))
            {
                uri = UriConverter.convert(uri, 5418);
                startExternalIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
                return true;
            }
            else if ("market".equals(scheme))
            {
                uri = UriConverter.convert(uri, 5432);
                startExternalIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
                return true;
            }
            else if ("vnd.youtube".equals(scheme))
            {
                uri = UriConverter.convert(uri, 5383);
                startExternalIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
                return true;
            }
            else
            {
                // In fallback mode, URLs that UrlUtils marks for the WebView return false. Other
                // URLs are converted with toExternalUri and opened externally. Any exception is
                // swallowed and leaves handled false, and the branch always ends by returning
                // true.
                if (useIntentFallback)
                {
                    boolean handled = false;
                    Uri convertedUri = null;
                    String convertedUrl = null;
                    try
                    {
                        if (UrlUtils.shouldLoadInWebView(uri))
                        {
                            lastUrl = url;
                            return false;
                        }
                        convertedUri = UriConverter.toExternalUri(uri);
                        if (convertedUri != null)
                        {
                            convertedUrl = convertedUri.toString();
                            try
                            {
                                IntentUtils.openUrl(view.getContext(), convertedUrl);
                                handled = true;
                            }
                            catch (ActivityNotFoundException anf)
                            {
                                // Counts as handled even though nothing opened, because the
                                // missing-app toast has already told the user.
                                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                                handled = true;
                            }
                        }
                    }
                    catch (Exception ex)
                    { }

                    // On success, lastUrl takes the converted URL that was actually opened, not
                    // the one the page requested.
                    if (handled)
                    {
                        lastUrl = convertedUrl;
                    }
                    else
                    {
                        // On failure, the toast names the most specific URL available: the
                        // original when it belongs in the WebView, else the converted one, else
                        // the original.
                        if (UrlUtils.shouldLoadInWebView(uri))
                        {
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                            lastUrl = url;
                        }
                        else
                        {
                            if (convertedUri != null)
                            {
                                Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(convertedUri)), Toast.LENGTH_SHORT).show();
                                lastUrl = convertedUrl;
                            }
                            else
                            {
                                Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                                lastUrl = url;
                            }
                        }
                    }
                    return true;
                }
                else
                {
                    // This exact asset URL loads in place without updating lastUrl.
                    if ("file:///android_asset/webkit/".equals(url))
                    {
                        return false;
                    }
                    else if ("about:blank".equalsIgnoreCase(url))
                    {
                        // A navigation to about:blank is replaced. If lastUrl had one of the
                        // handed-off schemes, such as tel, it goes back through handleUrl and
                        // reopens that app. Otherwise lastUrl is loaded into the WebView again.
                        boolean retry = false;
                        // See if we can restore previous link
                        Uri lastUri = Uri.parse(lastUrl);
                        if (lastUri != null)
                        {
                            String lastScheme = lastUri.getScheme();
                            if ("mivorio".equals(lastScheme) ||
                                    "tel".equals(lastScheme) ||
                                    "mailto".equals(lastScheme) ||
                                    "geo".equals(lastScheme) ||
                                    "market".equals(lastScheme) ||
                                    "vnd.youtube".equals(lastScheme) ||
                                    "sms".equals(lastScheme) ||
                                    "smsto".equals(lastScheme))
                            {
                                retry = true;
                            }
                        }

                        if (retry)
                        {
                            handleUrl(view, lastUri);
                        }
                        else
                        {
                            view.loadUrl(lastUrl);
                        }
                        return true;
                    }
                    else
                    {
                        // Ordinary URLs are recorded and then loaded by the WebView through the
                        // final return false.
                        lastUrl = url;
                    }
                }
            }

            return false;
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);

        // If a page started before the menu existed, the earlier updateRefreshItem call found
        // refreshItem null, so the item is expanded here instead.
        if (pageLoading)
            updateRefreshItem();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.refresh)
        {
            if (webView != null)
            {
                // Loading currentUrl rather than calling reload means a page blanked after an
                // error is fetched again. reload is used only when no page has started yet.
                if (currentUrl != null)
                    webView.loadUrl(currentUrl);
                else
                    webView.reload();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        // The WebView's own pause hook is reached by reflection. Cookie syncing stops and resumed
        // is cleared, so no error dialog opens while the activity is paused.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Mirrors onPause: resumes the WebView through reflection, restarts cookie syncing and
        // re-allows error dialogs.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }
    
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad()
    {
        super.onDelayedAdLoad();
    }

    /**
     * Looks up a public no-argument WebView method by name and calls it. It does nothing once
     * webView has been nulled after a renderer crash, and any of the three reflection failures is
     * ignored.
     */
    private void invokeWebViewMethod (String methodName)
    {
        if (webView == null)
            return;
        try
        {
            WebView.class.getMethod(methodName).invoke(webView);
        }
        catch (NoSuchMethodException ignored)
        {
            // No such method
        }
        catch (IllegalAccessException e)
        {
            // Illegal Access
        }
        catch (InvocationTargetException e)
        {
            // The invoked method failed; ignored
        }
    }
}
