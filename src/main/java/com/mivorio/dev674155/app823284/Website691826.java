/*
 * Hosts a single WebView screen. onCreate sets up JavaScript, storage, cookies and zoom, then
 * loads one of three pages: a bundled asset page named by an intent extra, a saved WebView state,
 * or a default URL from string resources. PageWebViewClient tracks the current page and loading
 * state for the refresh menu item. It also replaces a failed main page with about:blank plus a
 * retry dialog, and sends schemes such as tel, sms, mailto, geo, market and vnd.youtube to other
 * apps through intents. PermissionWebChromeClient answers geolocation prompts, keeping the WebView
 * callback and origin in activity fields until onRequestPermissionsResult or a rationale dialog
 * settles them.
 */
package com.mivorio.dev674155.app823284;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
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

public class Website691826 extends com.mivorio.dev674155.app823284.MivorioActivity {
    /**
     * Fine and coarse location are always requested together under request code 1, and
     * onRequestPermissionsResult grants only if every entry comes back granted.
     */
    private static String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    WebView webView;
    MenuItem refreshMenuItem;
    /**
     * Last URL whose load started, except about:blank. Refresh and Retry reload it, and
     * showConnectionError compares it with the failing URL, so only a failure of this page raises
     * the dialog.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause. The connection error dialog is shown only while this is
     * set.
     */
    private boolean resumed;
    int initialIndex = -1;
    private int savedIndex = -1;
    private boolean openLinksExternally = false;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so onCreateOptionsMenu can still show
     * the indicator if a load began before the menu existed.
     */
    private boolean loading = false;
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * A geolocation prompt waiting for a runtime permission answer. It is set together with
     * geolocationOrigin and cleared once onRequestPermissionsResult invokes it.
     */
    private GeolocationPermissions.Callback geolocationCallback = null;
    private String geolocationOrigin = null;

    @Override
    protected boolean isParentReachable()
    {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(com.mivorio.dev674155.app823284.R.array.activity_000_classes);
    }

    protected final void showRefreshIcon()
    {
        // The menu item is null until onCreateOptionsMenu runs, so calls made earlier are ignored.
        // onPageFinished collapses the action view again.
        if (this.refreshMenuItem != null)
            android.support.v4.view.MenuItemCompat.expandActionView(this.refreshMenuItem);
    }

    @Override
    protected String getActivityTypeForAnalytics()
    {
        return "Website";
    }

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(com.mivorio.dev674155.app823284.R.string.Website691826_activity_title);
    }

    @Override
    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }

    @Override
    protected boolean isDetailActivity()
    {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled()
    {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only request code 1 with a pending callback and origin is handled here. Any other
        // result, or one arriving after the pending prompt was cleared, goes to the superclass.
        if ((requestCode != 1) || (this.geolocationCallback == null) || (this.geolocationOrigin == null))
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Location is granted only if every requested permission was granted
        boolean granted = grantResults.length > 0;
        for (int result : grantResults)
        {
            if (result != 0)
            {
                granted = false;
                break;
            }
        }
        // Passing false as the retain argument stops WebView from remembering the answer for the
        // origin. The fields are then cleared so a later result cannot invoke the old callback
        // again.
        this.geolocationCallback.invoke(this.geolocationOrigin, granted, false);
        this.geolocationCallback = null;
        this.geolocationOrigin = null;
    }

    @Override
    protected void setContentView()
    {
        setContentView(com.mivorio.dev674155.app823284.R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setToolbarTitle(com.mivorio.dev674155.app823284.R.string.Website691826_activity_title);
        // The CookieSyncManager singleton must exist before onResume, onPause and onPageFinished
        // call getInstance on it.
        CookieSyncManager.createInstance(this);
        this.webView = ((WebView)findViewById(com.mivorio.dev674155.app823284.R.id.webView1));
        this.webView.setWebChromeClient(new PermissionWebChromeClient());
        // The geolocation setting is turned on only with the flag, and
        // onGeolocationPermissionsShowPrompt checks the same flag before asking the user.
        if (this.geolocationEnabled)
            this.webView.getSettings().setGeolocationEnabled(true);
        this.webView.setWebViewClient(new PageWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // Keeps the WebView database files under the app's own data directory, using the runtime
        // package name.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed content mode and third-party cookie acceptance only exist from API 21, so older
        // devices skip both calls.
        if (Build.VERSION.SDK_INT >= 21)
        {
            this.webView.getSettings().setMixedContentMode(2);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > 7)
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // One zoomEnabled flag drives pinch zoom, overview mode and wide viewport together, while
        // the on-screen zoom buttons stay hidden either way.
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        this.webView.setDownloadListener(new DownloadListener()
        {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
            {
                // A download is handed to any app that can view the URL with its MIME type. If
                // none is found, IntentUtils.openUrl is tried instead.
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                viewIntent.setDataAndType(Uri.parse(url), mimeType);
                try
                {
                    Website691826.this.startActivity(viewIntent);
                    return;
                }
                catch (ActivityNotFoundException e)
                {
                    IntentUtils.openUrl(Website691826.this.webView.getContext(), url);
                }
            }
        });
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null)
            navigationPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        // With no page extra, a saved state restores the WebView's back/forward history instead of
        // loading the default URL again. The saved state is ignored whenever an extra is present.
        if ((navigationPage == null) || (navigationPage.equals("")))
        {
            if (savedInstanceState != null)
            {
                this.webView.restoreState(savedInstanceState);
                return;
            }
            this.webView.loadUrl(getString(com.mivorio.dev674155.app823284.R.string.Website691826_webview_content));
            return;
        }
        String pageUrl = "file:///android_asset/Website691826" + navigationPage;
        this.webView.loadUrl(pageUrl);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // webView can be null here after onRenderProcessGone has destroyed it.
        if (this.webView != null)
            this.webView.saveState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back first steps through the WebView history, and reaches the activity only when no
        // earlier page remains.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView != null) && (this.webView.canGoBack()))
        {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
        getMenuInflater().inflate(com.mivorio.dev674155.app823284.R.menu.webview_options_menu, menu);
        // Kept so the page callbacks can expand or collapse its action view.
        this.refreshMenuItem = menu.findItem(com.mivorio.dev674155.app823284.R.id.refresh);
        // Covers a page load that started before the menu was created.
        if (this.loading)
            showRefreshIcon();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() != com.mivorio.dev674155.app823284.R.id.refresh)
            return super.onOptionsItemSelected(item);
        if (this.webView != null)
        {
            // After an error the WebView shows about:blank, which reload() would only repeat.
            // currentUrl never holds about:blank, so loading it retries the real page.
            if (this.currentUrl != null)
                this.webView.loadUrl(this.currentUrl);
            else
                this.webView.reload();
        }
        return true;
    }

    // Calls a no-argument WebView method such as onPause/onResume by reflection
    private void invokeWebViewMethod(String methodName)
    {
        if (this.webView != null)
        {
            try
            {
                // Each reflective failure is swallowed, including exceptions thrown inside the
                // called method (wrapped in InvocationTargetException), so a failed call has no
                // effect.
                WebView.class.getMethod(methodName).invoke(this.webView);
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

    @Override
    public void onPause()
    {
        super.onPause();
        // Pauses WebView work and cookie syncing while in the background. Clearing resumed stops
        // error dialogs from appearing until onResume.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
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
        // Mirrors onPause: resumes the WebView, restarts cookie syncing and allows error dialogs
        // again.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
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

    final class PageWebViewClient extends WebViewClient
    {
        /**
         * The last URL this client loaded or handed to another app. Starts empty. The about:blank
         * branch of handleUrlOverride replays it.
         */
        String lastUrl = "";

        PageWebViewClient()
        {
        }

        private void showConnectionError(final WebView view, String failingUrl)
        {
            // Errors for any URL other than currentUrl, such as a failing sub-resource, are
            // ignored.
            if ((Website691826.this.currentUrl != null) && (Website691826.this.currentUrl.equals(failingUrl)))
            {
                // Replaces the broken page with a blank one. Because onPageStarted skips
                // about:blank, currentUrl still names the failed page for Retry.
                view.loadUrl("about:blank");
                // The blank page is always loaded, but the dialog appears only while the activity
                // is resumed and not finishing.
                if ((Website691826.this.resumed) && (!Website691826.this.isFinishing()))
                {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website691826.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public final void onClick(DialogInterface dialog, int which)
                        {
                            // Reads currentUrl at click time, so a page started after the error
                            // would be the one retried.
                            if (Website691826.this.currentUrl != null)
                                view.loadUrl(Website691826.this.currentUrl);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public final void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // Skipping about:blank keeps the failed page as currentUrl after showConnectionError
            // swaps in the blank page.
            if (!url.equals("about:blank"))
                Website691826.this.currentUrl = url;
            Website691826.this.loading = true;
            Website691826.this.showRefreshIcon();
        }

        @Override
        public final void onPageFinished(WebView view, String url)
        {
            Website691826.this.loading = false;
            if (Website691826.this.refreshMenuItem != null)
                android.support.v4.view.MenuItemCompat.collapseActionView(Website691826.this.refreshMenuItem);
            // Flushes cookies to storage after every finished page.
            CookieSyncManager.getInstance().sync();
            // After the blank error page, the whole back/forward list is cleared, so onKeyDown's
            // Back no longer steps into it or into earlier pages.
            if (url.equals("about:blank"))
                view.clearHistory();
        }

        @Override
        public final void onLoadResource(WebView view, String url)
        {
        }

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
        {
            // A WebView whose renderer is gone cannot be reused, so it is removed from its parent,
            // destroyed and nulled. The other methods check for null before touching it. Returning
            // true tells the system the loss was handled.
            if (Website691826.this.webView != null)
            {
                ((ViewGroup) Website691826.this.webView.getParent()).removeView(Website691826.this.webView);
                Website691826.this.webView.destroy();
                Website691826.this.webView = null;
            }
            return true;
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url)
        {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // A null or empty URL is swallowed: returning true cancels the navigation, and lastUrl
            // takes that value.
            if ((url == null) || (url.equals("")))
            {
                this.lastUrl = url;
                return true;
            }
            return handleUrlOverride(view, Uri.parse(url));
        }

        @Override
        @TargetApi(24)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
        {
            error.getErrorCode();
            // Both onReceivedError overloads pass the failing URL to showConnectionError, so they
            // behave the same.
            showConnectionError(view, request.getUrl().toString());
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            showConnectionError(view, failingUrl);
        }

        @Override
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            // Request-based variant; it shares the same routing as the String overload.
            return handleUrlOverride(view, request.getUrl());
        }

        private boolean launchIntentWithFallback(String action, Uri uri, int errorMessageId)
        {
            // lastUrl is recorded before the attempt, so it names this URI even if no app handles
            // it.
            this.lastUrl = uri.toString();
            try
            {
                Intent intent = new Intent(action, uri);
                Website691826.this.startActivity(intent);
                return true;
            }
            catch (Exception e)
            {
                // An errorMessageId of 0 suppresses the toast. Callers ignore the false result and
                // still cancel the WebView load.
                if (errorMessageId != 0)
                    Toast.makeText(Website691826.this.getApplicationContext(), errorMessageId, 0).show();
            }
            return false;
        }

        private boolean launchSchemeIntent(Uri uri, String scheme)
        {
            // Same pattern as launchIntentWithFallback, but IntentUtils builds the intent from the
            // scheme, and failure always shows the generic toast.
            this.lastUrl = uri.toString();
            try
            {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                Website691826.this.startActivity(intent);
                return true;
            }
            catch (Exception e)
            {
                Toast.makeText(Website691826.this.getApplicationContext(), com.mivorio.dev674155.app823284.R.string.no_app_found_to_open_url, 0).show();
            }
            return false;
        }

        private boolean handleUrlOverride(WebView view, Uri uri)
        {
            // Checks run in this order: app links, tel, sms/smsto, mailto, geo, market,
            // vnd.youtube, then external-link mode, then the asset and about:blank special cases,
            // and finally a plain WebView load. Returning true cancels the WebView navigation;
            // returning false lets the WebView load the URL.
            String scheme = uri.getScheme();
            String url = uri.toString();
            if (UrlUtils.isAppLink(uri))
            {
                if (!IntentUtils.openUri(Website691826.this, uri))
                    Toast.makeText(Website691826.this.getApplicationContext(), Website691826.this.getString(com.mivorio.dev674155.app823284.R.string.failed_to_open_url, new Object[] { UrlUtils.getDisplayUrl(uri) }), 0).show();
                this.lastUrl = uri.toString();
                return true;
            }
            if ("tel".equals(scheme))
            {
                // Uses the DIAL action, which opens the dialer with the number filled in rather
                // than placing the call.
                launchIntentWithFallback("android.intent.action.DIAL", UriConverter.convert(UrlUtils.toDialUri(uri), 5432), com.mivorio.dev674155.app823284.R.string.dialer_not_available);
                return true;
            }
            // sms and smsto are handled here only when links are not opened externally. Otherwise
            // they fall through to the external branch below.
            if ((!Website691826.this.openLinksExternally) && (("sms".equals(scheme)) || ("smsto".equals(scheme))))
            {
                launchSchemeIntent(UriConverter.convert(uri, 5432), scheme);
                return true;
            }
            if ("mailto".equals(scheme))
            {
                launchIntentWithFallback("android.intent.action.VIEW", UriConverter.convert(uri, 5418), com.mivorio.dev674155.app823284.R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme))
            {
                launchIntentWithFallback("android.intent.action.VIEW", UriConverter.convert(uri, 5418), com.mivorio.dev674155.app823284.R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme))
            {
                launchIntentWithFallback("android.intent.action.VIEW", UriConverter.convert(uri, 5432), com.mivorio.dev674155.app823284.R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme))
            {
                launchIntentWithFallback("android.intent.action.VIEW", UriConverter.convert(uri, 5383), com.mivorio.dev674155.app823284.R.string.no_app_found_to_open_url);
                return true;
            }
            if (Website691826.this.openLinksExternally)
            {
                String convertedUrl = null;
                Uri convertedUri = null;
                try
                {
                    // Even in external mode, URLs that UrlUtils.shouldLoadInWebView accepts stay
                    // inside the WebView.
                    if (UrlUtils.shouldLoadInWebView(uri))
                    {
                        this.lastUrl = url;
                        return false;
                    }
                    convertedUri = UriConverter.toExternalUri(uri);
                    convertedUrl = convertedUri.toString();
                    try
                    {
                        // If no app can open the converted URL, a toast is shown but the
                        // navigation is still cancelled.
                        IntentUtils.openUrl(view.getContext(), convertedUrl);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(Website691826.this.getApplicationContext(), com.mivorio.dev674155.app823284.R.string.no_app_found_to_open_url, 0).show();
                    }
                    this.lastUrl = convertedUrl;
                    return true;
                }
                catch (Exception e)
                {
                    // Falls through to the error messages below
                }
                // The toast's URL depends on how far the try block got. It uses the formatted
                // original when the URL belongs in the WebView, the converted URI if conversion
                // succeeded, and the original otherwise. Each case returns true.
                if (UrlUtils.shouldLoadInWebView(uri))
                {
                    Toast.makeText(Website691826.this.getApplicationContext(), Website691826.this.getString(com.mivorio.dev674155.app823284.R.string.failed_to_open_url, new Object[] { UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri)) }), 0).show();
                    this.lastUrl = url;
                }
                else if (convertedUri != null)
                {
                    Toast.makeText(Website691826.this.getApplicationContext(), Website691826.this.getString(com.mivorio.dev674155.app823284.R.string.failed_to_open_url, new Object[] { UrlUtils.getDisplayUrl(convertedUri) }), 0).show();
                    this.lastUrl = convertedUrl;
                }
                else
                {
                    Toast.makeText(Website691826.this.getApplicationContext(), Website691826.this.getString(com.mivorio.dev674155.app823284.R.string.failed_to_open_url, new Object[] { UrlUtils.getDisplayUrl(uri) }), 0).show();
                    this.lastUrl = url;
                }
                return true;
            }
            // This asset directory URL is always allowed to load inside the WebView.
            if ("file:///android_asset/webkit/".equals(url))
                return false;
            // A navigation to about:blank replays lastUrl instead of showing a blank page. For
            // example, a lastUrl of "tel:123" goes through handleUrlOverride again and reopens the
            // dialer, while an https URL is loaded in the WebView. lastUrl itself is left
            // unchanged.
            if ("about:blank".equalsIgnoreCase(url))
            {
                // Re-dispatch the previous URL if its scheme is handled outside the WebView
                Uri previousUri = Uri.parse(this.lastUrl);
                boolean handledScheme = false;
                if (previousUri != null)
                {
                    String previousScheme = previousUri.getScheme();
                    // This list covers the schemes routed to other apps above, plus "mivorio".
                    handledScheme = ("mivorio".equals(previousScheme)) || ("tel".equals(previousScheme)) || ("mailto".equals(previousScheme))
                            || ("geo".equals(previousScheme)) || ("market".equals(previousScheme)) || ("vnd.youtube".equals(previousScheme))
                            || ("sms".equals(previousScheme)) || ("smsto".equals(previousScheme));
                }
                if (handledScheme)
                    handleUrlOverride(view, previousUri);
                else
                    view.loadUrl(this.lastUrl);
                return true;
            }
            // Any other URL is remembered and loaded normally by the WebView.
            this.lastUrl = url;
            return false;
        }
    }

    final class PermissionWebChromeClient extends WebChromeClient
    {
        PermissionWebChromeClient()
        {
        }

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater)
        {
            // Each quota request is granted twice the estimated size. For example, an estimate of
            // 5 MB gets 10 MB.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2L);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
        {
            // With geolocation disabled, the origin is denied without asking the user.
            if (!Website691826.this.geolocationEnabled)
            {
                callback.invoke(origin, false, false);
                return;
            }
            // If both permissions are already granted (0 is PERMISSION_GRANTED), the origin is
            // allowed at once, with no dialog.
            if ((android.support.v4.content.ContextCompat.checkSelfPermission(Website691826.this, "android.permission.ACCESS_FINE_LOCATION") == 0) && (android.support.v4.content.ContextCompat.checkSelfPermission(Website691826.this, "android.permission.ACCESS_COARSE_LOCATION") == 0))
            {
                callback.invoke(origin, true, false);
                return;
            }
            // Stored so the answer can be delivered later from onRequestPermissionsResult or the
            // dialog listeners.
            Website691826.this.geolocationCallback = callback;
            Website691826.this.geolocationOrigin = origin;
            // When neither permission needs a rationale, the system request is made directly, and
            // its result arrives in onRequestPermissionsResult with code 1.
            if ((!ActivityCompat.shouldShowRequestPermissionRationale(Website691826.this, "android.permission.ACCESS_FINE_LOCATION")) && (!ActivityCompat.shouldShowRequestPermissionRationale(Website691826.this, "android.permission.ACCESS_COARSE_LOCATION")))
            {
                ActivityCompat.requestPermissions(Website691826.this, Website691826.locationPermissions, 1);
                return;
            }
            String message = Website691826.this.getString(com.mivorio.dev674155.app823284.R.string.location_permission_request);
            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener()
            {
                @Override
                public final void onClick(DialogInterface dialog, int which)
                {
                    // -2 is BUTTON_NEGATIVE and denies the origin immediately. -1 is
                    // BUTTON_POSITIVE and starts the system permission request.
                    switch (which)
                    {
                    case -2:
                        Website691826.this.geolocationCallback.invoke(Website691826.this.geolocationOrigin, false, false);
                        break;
                    case -1:
                        ActivityCompat.requestPermissions(Website691826.this, Website691826.locationPermissions, 1);
                        break;
                    default:
                        break;
                    }
                }
            };
            DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
            {
                @Override
                public final void onCancel(DialogInterface dialog)
                {
                    // Dismissing the dialog without a button, for example with Back, denies the
                    // origin just like Cancel.
                    Website691826.this.geolocationCallback.invoke(Website691826.this.geolocationOrigin, false, false);
                }
            };
            // OK and Cancel share one click listener, which tells them apart by the button value.
            new android.support.v7.app.AlertDialog.Builder(Website691826.this).setMessage(message).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener).setOnCancelListener(cancelListener).create().show();
        }
    }
}
