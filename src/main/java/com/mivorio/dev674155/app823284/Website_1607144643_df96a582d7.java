/*
 * Hosts a single WebView screen that loads a start page, an asset page named by an intent extra,
 * or a saved state, and routes link clicks by scheme either to external apps or back into the
 * view. PageViewClient decides each navigation through handleSpecialScheme, records the last
 * handled link in lastUrl and the last started page in currentUrl, and replaces a failed main page
 * with about:blank plus a retry dialog. PageChromeClient answers page geolocation prompts, parking
 * the callback in pendingGeoCallback/pendingGeoOrigin until the permission result or a dialog
 * button answers it. Lifecycle methods pause and resume the view, cookie syncing and the resumed
 * flag that gates the error dialog.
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

public class Website_1607144643_df96a582d7 extends MivorioActivity
{
    /**
     * Shared by every instance; its only use is isParentReachable, which passes the fixed key
     * "material".
     */
    private static MivorioActivity.ParentChecker activityHelper = new MivorioActivity.ParentChecker();
    /**
     * Both location permissions are requested together under request code 1, the only code
     * onRequestPermissionsResult treats as a geolocation answer.
     */
    private static String[] locationPermissions = { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" };

    /**
     * Answers the page's storage-quota and geolocation requests on behalf of the activity.
     */
    final class PageChromeClient extends WebChromeClient
    {
        @Override
        public void onExceededDatabaseQuota(String url,
                String databaseIdentifier, long currentQuota,
                long estimatedSize, long totalUsedQuota,
                WebStorage.QuotaUpdater quotaUpdater)
        {
            // The new quota is twice the page's estimate whatever the current quota is, e.g. an
            // estimate of 5 MB yields a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
        {
            // The flag is private and only set at its declaration to false, so with the shown
            // value every prompt is refused here.
            if (!geolocationEnabled)
            {
                // The last argument false means the answer is not remembered, so the page can
                // prompt again later.
                callback.invoke(origin, false, false);
                return;
            }

            // Only when both fine and coarse location are already granted is the page allowed at
            // once, without any dialog.
            if (android.support.v4.content.ContextCompat.checkSelfPermission(Website_1607144643_df96a582d7.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    android.support.v4.content.ContextCompat.checkSelfPermission(Website_1607144643_df96a582d7.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            {
                callback.invoke(origin, true, false);
                return;
            }

            // Kept so the answer can be given later from the dialog or onRequestPermissionsResult;
            // a newer prompt overwrites an older unanswered one.
            pendingGeoCallback = callback;
            pendingGeoOrigin = origin;

            // A rationale is shown if either permission was refused before.
            boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(Website_1607144643_df96a582d7.this, android.Manifest.permission.ACCESS_FINE_LOCATION) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(Website_1607144643_df96a582d7.this, android.Manifest.permission.ACCESS_COARSE_LOCATION);

            if (!shouldShowRationale)
            {
                // No rationale needed, so the system request goes out directly and the pending
                // callback is answered when its result arrives.
                ActivityCompat.requestPermissions(Website_1607144643_df96a582d7.this, locationPermissions, 1);
            }
            else
            {

                String message = getString(R.string.location_permission_request);
                DialogInterface.OnClickListener dialogButtonListener = new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // OK leads to the system request and a later answer; Cancel denies the
                        // page at once.
                        switch (which)
                        {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Website_1607144643_df96a582d7.this, locationPermissions, 1);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                break;

                            default:
                                break;
                        }
                    }
                };

                new android.support.v7.app.AlertDialog.Builder(Website_1607144643_df96a582d7.this).setMessage(message)
                        .setPositiveButton(android.R.string.ok, dialogButtonListener)
                        .setNegativeButton(android.R.string.cancel, dialogButtonListener)
                        .setOnCancelListener(new DialogInterface.OnCancelListener()
                        {
                            @Override
                            public void onCancel(DialogInterface dialog)
                            {
                                // Dismissing the dialog without a button also denies, so the
                                // page's request always receives an answer.
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        }).create().show();
            }
        }

    }

    /** Callback for pending geolocation permission */
    private GeolocationPermissions.Callback pendingGeoCallback = null;

    /** Origin string for pending geolocation permission */
    private String pendingGeoOrigin = null;

    /** Override URL handling */
    final class PageViewClient extends WebViewClient
    {

        /**
         * Last URL this client handled or launched; the about:blank branch of handleSpecialScheme
         * replays it.
         */
        String lastUrl = "";

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
        {

            // The dead view is detached and destroyed, and the field is set to null, which the
            // null checks in the menu, back-key and lifecycle code rely on.
            if (webView != null)
            {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }

            // Returning true keeps the app running after the renderer is gone.
            return true;

        }

        /**
         * Reacts only when the failing URL is the current main page, so failed sub-resources are
         * ignored. The page is swapped for about:blank, which onPageStarted does not copy into
         * currentUrl, so Retry reloads the page that failed.
         */
        private void showConnectionError(final WebView view, String failingUrl)
        {
            if (currentUrl != null && currentUrl.equals(failingUrl))
            {
                view.loadUrl("about:blank");

                // only show the dialog while the activity is resumed
                if (resumed && !isFinishing())
                {
                    android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(Website_1607144643_df96a582d7.this);

                    dialog.setTitle("No Internet connection");
                    dialog.setMessage("Please check your connection and try again.");
                    dialog.setPositiveButton("Retry", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // currentUrl is read when the button is pressed, not when the dialog
                            // was built.
                            if (currentUrl != null)
                            {
                                view.loadUrl(currentUrl);
                            }
                        }
                    });

                    dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    });

                    dialog.create().show();
                }

            }

        }


        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(final WebView view, WebResourceRequest request,
                WebResourceError error)
        {
            int errorCode = error.getErrorCode();
            String failingUrl = request.getUrl().toString();

            // Both error callbacks feed the same handler, so older and newer platform versions
            // behave alike.
            showConnectionError(view, failingUrl);
        }

        @Override
        public void onReceivedError(final WebView view, int errorCode, String description,
                String failingUrl)
        {

            showConnectionError(view, failingUrl);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url)
        {

            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url)
        {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {

            // A non-empty URL is routed by scheme; the returned value tells the WebView whether to
            // skip loading it.
            if (url != null && !url.equals(""))
            {
                return handleSpecialScheme(view, Uri.parse(url));
            }

            lastUrl = url;
            return true;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {

            // Newer overload; the same routing decides as in the string-based version.
            return handleSpecialScheme(view, request.getUrl());
        }

        /**
         * Records the URI in lastUrl before launching so about:blank can replay it. Any launch
         * exception shows the given message, where 0 means no message, and the result is false;
         * callers here ignore the result.
         */
        private boolean startIntentWithFallback(String action, Uri uri, int appNotFoundMessage)
        {

            lastUrl = uri.toString();
            try
            {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            }
            catch (Exception e)
            {
                if (appNotFoundMessage != 0)
                    Toast.makeText(getApplicationContext(), appNotFoundMessage, Toast.LENGTH_SHORT)
                            .show();
            }
            return false;
        }

        // open the uri with an intent built for its scheme,
        // show a message if no app can handle it
        private boolean openWithAppChooser(Uri uri, String scheme)
        {
            lastUrl = uri.toString();
            try
            {

                // The intent comes from IntentUtils for this URI and scheme; every exception,
                // including a missing app, ends in the same message.
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            }
            catch (Exception e)
            {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url,
                        Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Returns true when the link is consumed and the WebView must not load it, false to let
         * the WebView load it. App links are checked first, then tel, sms, mailto, geo, market and
         * vnd.youtube, then external handling, the asset start URL and about:blank; order decides
         * which branch wins.
         */
        private boolean handleSpecialScheme(WebView view, Uri uriObj)
        {

            String scheme = uriObj.getScheme();
            String uri = uriObj.toString();

            if (UrlUtils.isAppLink(uriObj))
            {
                // If no app opens the link, a message shows its display form; the link counts as
                // consumed either way.
                if(!IntentUtils.openUri(Website_1607144643_df96a582d7.this, uriObj))
                {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uriObj)),
                            Toast.LENGTH_SHORT).show();
                }
                lastUrl = uriObj.toString();
                return true;
            }

            // special handling for tel: links, launch in DIAL app only
            if ("tel".equals(scheme))
            {
                startIntentWithFallback(Intent.ACTION_DIAL,
                        UriConverter.convert(UrlUtils.toDialUri(uriObj), 5432),
                        R.string.dialer_not_available);
                // Consumed even when no dialer is present, so the page stays where it is.
                return true;
            }

            // sms links, unless external scheme handling is enabled
            if (!externalSchemeHandling && ("sms".equals(scheme) || "smsto".equals(scheme)))
            {
                // These links are consumed whether or not an app could open them.
                openWithAppChooser(UriConverter.convert(uriObj, 5432), scheme);
                return true;
            }

            if ("mailto".equals(scheme))
            {
                startIntentWithFallback(Intent.ACTION_VIEW,
                        UriConverter.convert(uriObj, 5418), R.string.no_email_clients_configured);
                return true;
            }


            if ("geo".equals(scheme))
            {
                startIntentWithFallback(Intent.ACTION_VIEW,
                        UriConverter.convert(uriObj, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(scheme))
            {
                startIntentWithFallback(Intent.ACTION_VIEW,
                        UriConverter.convert(uriObj, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }

            if ("vnd.youtube".equals(scheme))
            {
                startIntentWithFallback(Intent.ACTION_VIEW,
                        UriConverter.convert(uriObj, 5383), R.string.no_app_found_to_open_url);
                return true;
            }

            // This flag is private and only initialized to false, so with the shown value this
            // block is skipped. When on, URLs UrlUtils keeps in the view load normally and
            // everything else is converted and opened outside.
            if (externalSchemeHandling)
            {
                Uri webUri = null;
                String webUrl = null;
                try
                {
                    if (UrlUtils.shouldLoadInWebView(uriObj))
                    {
                        lastUrl = uri;
                        return false;
                    }

                    // webUri is set before launching so the catch block can tell where it failed:
                    // null means the conversion itself failed.
                    webUri = UriConverter.toExternalUri(uriObj);
                    webUrl = webUri.toString();
                    try
                    {
                        IntentUtils.openUrl(view.getContext(), webUrl);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url,
                                Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = webUrl;
                }
                catch (Exception e)
                {

                    // The message and recorded URL depend on the stage reached: the original URI
                    // if it belonged in the view or conversion failed, otherwise the converted
                    // one.
                    if (UrlUtils.shouldLoadInWebView(uriObj))
                    {
                        Toast.makeText(getApplicationContext(), getString(
                                        R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uriObj))),
                                Toast.LENGTH_SHORT).show();
                        lastUrl = uri;
                    }
                    else if (webUri != null)
                    {
                        Toast.makeText(getApplicationContext(), getString(
                                        R.string.failed_to_open_url, UrlUtils.getDisplayUrl(webUri)),
                                Toast.LENGTH_SHORT).show();
                        lastUrl = webUrl;
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), getString(
                                        R.string.failed_to_open_url,
                                        UrlUtils.getDisplayUrl(uriObj)),
                                Toast.LENGTH_SHORT).show();
                        lastUrl = uri;
                    }
                }
                return true;
            }

            // This exact asset URL loads in the view without touching lastUrl.
            if("file:///android_asset/webkit/".equals(uri)) return false;

            if ("about:blank".equalsIgnoreCase(uri))
            {
                // reopen the last link if it used one of the special schemes,
                // otherwise load the last url again
                boolean openedRecently = false;
                Uri lastUri = Uri.parse(lastUrl);
                if (lastUri != null)
                {
                    String lastScheme = lastUri.getScheme();
                    openedRecently = "mivorio".equals(lastScheme) ||
                            "tel".equals(lastScheme) ||
                            "mailto".equals(lastScheme) ||
                            "geo".equals(lastScheme) ||
                            "market".equals(lastScheme) ||
                            "vnd.youtube".equals(lastScheme) ||
                            "sms".equals(lastScheme) ||
                            "smsto".equals(lastScheme);
                }
                if (openedRecently)
                {
                    handleSpecialScheme(view, lastUri);
                }
                else
                {
                    view.loadUrl(lastUrl);
                }
                return true;
            }

            // Any other URL is remembered and left to the WebView.
            lastUrl = uri;

            // Not taken care of, let the webview handle it
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {

            // about:blank is skipped so the error placeholder never replaces the real page that
            // refresh and Retry reload.
            if (!url.equals("about:blank"))
            {
                currentUrl = url;
            }

            // Lets onCreateOptionsMenu show the indicator again if the menu is built while a page
            // is loading.
            pageLoading = true;

            showLoadingIndicator();
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            pageLoading = false;

            if (refreshItem != null)
            {
                // Undoes the expansion done by showLoadingIndicator.
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
            // Cookies are synced to storage at the end of every page load.
            CookieSyncManager.getInstance().sync();

            if (url.equals("about:blank"))
            {
                // After the blank placeholder loads, history is cleared, so the Back key no longer
                // steps back past it.
                view.clearHistory();
            }

        }

    }

    WebView webView;
    MenuItem refreshItem;
    int lastErrorCode = -1;
    private int lastStatusCode = 0xffffffff;
    /**
     * Main page most recently started, never about:blank; null until the first page starts.
     */
    private String currentUrl;
    private boolean externalSchemeHandling = false;
    private boolean pageLoading = false;
    private boolean geolocationEnabled = false;
    /**
     * Drives all five zoom-related settings in onCreate.
     */
    private boolean zoomEnabled = true;

    @Override
    protected boolean isParentReachable() {

        // Reachability is delegated to the shared helper with the fixed "material" key.
        return activityHelper.isReachable(this, "material");

    }

    @Override
    public String[] getParentClassNamesArray() {


        // Names come from a string-array resource.
        return getResources().getStringArray(R.array.activity_000_classes);

    }

    @Override
    protected String getActivityTitleForAnalytics() {


        return getString(R.string.Website_1607144643_df96a582d7_activity_title);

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
    public void onCreate(Bundle savedInstanceState)
    {
        // Order matters here: the sync manager is created before onPageFinished, onPause or
        // onResume fetch it, and both clients are set before the first load so the routing and
        // error handling cover it.
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website_1607144643_df96a582d7_activity_title);

        CookieSyncManager.createInstance(this);

        webView = (WebView)findViewById(R.id.webView1);
        webView.setWebChromeClient(new PageChromeClient());

        // With the flag's shown value false, geolocation stays off in the settings as well.
        if (geolocationEnabled)
        {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // Database storage lives under the app's own data directory built from its package name.
        webView.getSettings()
                .setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // API 21 and later allow mixed content in compatibility mode and third-party cookies for
        // this view.
        if (android.os.Build.VERSION.SDK_INT >= 21)
        {
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (android.os.Build.VERSION.SDK_INT > 7)
        {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // A download is offered to any app that views the URL with its MIME type; if none exists,
        // the URL is opened through IntentUtils instead.
        webView.setDownloadListener(new DownloadListener()
        {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, final String mimetype, long contentLength)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try
                {
                    startActivity(intent);
                }
                catch(ActivityNotFoundException e)
                {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        String navPage = "";
        Intent intent = getIntent();
        if (intent != null)
        {
            navPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if (navPage != null && !navPage.equals(""))
        {
            webView.loadUrl("file:///android_asset/" + "Website_1607144643_df96a582d7" + navPage);
        }
        else if (savedInstanceState == null)
        {
            webView.loadUrl(getString(R.string.Website_1607144643_df96a582d7_webview_content));
        }
        else
        {
            webView.restoreState(savedInstanceState);
        }


    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if(webView != null)
        {
            // Pairs with restoreState in onCreate to keep the history across re-creation.
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {

        // Results for other codes, or with nothing pending, go to the base class.
        if (requestCode != 1 || pendingGeoCallback == null || pendingGeoOrigin == null)
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        boolean granted = false;
        // An empty result array, as when the request is interrupted, counts as a refusal; one
        // refusal among several results also denies, e.g. [GRANTED, DENIED] gives false.
        if (grantResults.length > 0)
        {
            granted = true;
            for(int i : grantResults)
            {
                if (i != PackageManager.PERMISSION_GRANTED)
                {
                    granted = false;
                    break;
                }
            }
        }

        pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
        // Clearing the pending pair means a repeated result goes to the base class instead of
        // answering the page twice.
        pendingGeoCallback = null;
        pendingGeoOrigin = null;
    }

    protected final void showLoadingIndicator()
    {
        // refreshItem is null until the menu is built; expanding its action view serves as the
        // loading indicator.
        if (refreshItem != null)
        {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back walks the WebView history first and only leaves the screen when there is
            // nothing to go back to.
            if (webView != null && webView.canGoBack())
            {
                webView.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onStart() {


        super.onStart();

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onStop() {


        super.onStop();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Stored so the page callbacks can expand and collapse it later.
        refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading)
        {
            showLoadingIndicator();

        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.refresh)
        {
            if(webView != null)
            {
                // Loading currentUrl rather than reloading means that after an error, when
                // about:blank is showing, refresh brings back the page that failed; reload is used
                // only before any page has started.
                if(currentUrl != null)
                {
                    webView.loadUrl(currentUrl);
                }
                else
                {
                    webView.reload();
                }

            }

            return true;
        }
        else
        {
            return super.onOptionsItemSelected(item);
        }

    }

    private boolean resumed;

    @Override
    public void onPause()
    {
        super.onPause();

        // The view is paused through reflection; the cookie sync stopped here is restarted in
        // onResume.
        invokeWebViewMethod("onPause");

        CookieSyncManager.getInstance().stopSync();

        resumed = false;
    }

    @Override
    public void onDestroy() {


        super.onDestroy();

    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Mirrors onPause in reverse order, after the base class resumes.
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

    private void invokeWebViewMethod(String methodName)
    {
        // No-op once the view has been dropped, for example after the renderer is gone.
        if (webView == null) return;

        try
        {
            // Looks up a public no-argument method by name and calls it on the view; a missing
            // method or a failing call is silently ignored.
            Method m = WebView.class.getMethod(methodName);
            m.invoke(webView);
        }
        catch (NoSuchMethodException e)
        {

        }
        catch (IllegalAccessException e)
        {

        }
        catch (InvocationTargetException e)
        {
        }
    }

}
