/*
 * Shows a web page in a WebView inside the app's toolbar screen, and routes link taps either to
 * the WebView or to other apps. onCreate configures the WebView and picks the first page from an
 * intent extra (an asset path), saved state, or a default string resource. UrlWebViewClient tracks
 * the current page for refresh and error retry, and sends phone, message, mail, map, store and
 * video schemes out as intents. It also uses pendingUrl to replay the last requested URL when an
 * about:blank navigation arrives. GeoChromeClient parks a geolocation request in geoCallback and
 * geoOrigin until onRequestPermissionsResult answers it under request code 1. The lifecycle
 * methods pause and resume the WebView through reflection and start or stop cookie syncing.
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

import com.mivorio.dev674155.app823284.MivorioActivity.ParentChecker;

import java.lang.reflect.InvocationTargetException;

/**
 * A WebView activity.
 */
public class Website_1626171457_45cd434b93 extends MivorioActivity
{
    /**
     * Refresh menu item; it stays null until onCreateOptionsMenu runs, so every use checks for
     * null. Its action view is expanded while a page loads and collapsed when the page finishes.
     */
    MenuItem refreshItem;
    int requestCode = -1;

    /**
     * Last non-blank URL whose load started. Refresh reloads it, handleLoadError compares failing
     * URLs against it, and the Retry button reloads it.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; handleLoadError shows its dialog only while this is set.
     */
    private boolean resumed;

    private int pendingCode = -1;
    /**
     * Assigned in onCreate and set back to null when the render process dies, which is why later
     * callers test it for null.
     */
    WebView webView;
    /**
     * When true, sms/smsto links skip their own branch, and ordinary URLs go through the external
     * branch of handleUrlScheme instead of loading in place.
     */
    private boolean externalHandling = false;
    /**
     * True from onPageStarted to onPageFinished. It lets onCreateOptionsMenu start the animation
     * if the menu is built while a page is still loading.
     */
    private boolean loading = false;
    /**
     * Gates both the WebView geolocation setting and the prompt handling; as initialized it is
     * false, so page location prompts are denied at once.
     */
    private boolean locationEnabled = false;
    /**
     * Drives the built-in zoom, zoom support, overview mode and wide viewport settings together in
     * onCreate.
     */
    private boolean zoomEnabled = true;

    /**
     * Requested together under request code 1, the code that onRequestPermissionsResult matches.
     */
    private static String[] locationPermissions =
            {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };

    /**
     * Holds a geolocation request across the asynchronous permission dialog; a result is delivered
     * only while both this and geoOrigin are non-null.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    @Override
    protected boolean isDetailActivity()
    {
        return false;
    }

    @Override
    protected boolean isParentReachable()
    {
        // Delegates to the shared static checker with the key "material".
        return parentChecker.isReachable(this, "material");
    }

    private static ParentChecker parentChecker = new ParentChecker();

    @Override
    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray()
    {
        // Parent activity class names come from an array resource rather than code.
        return getResources().getStringArray(com.mivorio.dev674155.app823284.R.array.activity_000_classes);
    }

    @Override
    protected boolean isToolbarEnabled()
    {
        return true;
    }

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(com.mivorio.dev674155.app823284.R.string.Website_1626171457_45cd434b93_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics()
    {
        return "Website";
    }

    @Override
    protected void setContentView()
    {
        setContentView(com.mivorio.dev674155.app823284.R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Propagate
        super.onCreate(savedInstanceState);

        setToolbarTitle(com.mivorio.dev674155.app823284.R.string.Website_1626171457_45cd434b93_activity_title);

        // The sync manager must exist before the getInstance calls in onPageFinished, onPause and
        // onResume.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(com.mivorio.dev674155.app823284.R.id.webView1);

        webView.setWebChromeClient(new GeoChromeClient());
        if (locationEnabled)
        {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new UrlWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The database path is built from the package name under the app's data directory.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // The mixed-content and third-party cookie APIs only exist from Lollipop, so they are set
        // only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
        {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom follows zoomEnabled, but the on-screen zoom buttons are always hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are handed to another app as an ACTION_VIEW intent carrying the URL and MIME
        // type. When no activity accepts it, the URL is opened through IntentUtils.openUrl
        // instead.
        webView.setDownloadListener(new DownloadListener()
        {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
            {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimeType);
                try
                {
                    startActivity(i);
                }
                catch (ActivityNotFoundException e)
                {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        // The first page comes from the intent extra if present, otherwise from saved state,
        // otherwise from the default content string.
        String pageUrl = null;
        Intent callingIntent = getIntent();
        if (callingIntent != null)
        {
            final String extra = callingIntent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
            if (extra != null)
            {
                pageUrl = extra;
            }
        }
        if (pageUrl != null && !pageUrl.equals(""))
        {
            pageUrl = "file:///android_asset/Website_1626171457_45cd434b93" + pageUrl;
            webView.loadUrl(pageUrl);
        }
        else if (savedInstanceState != null)
        {
            // History is restored only when no explicit page was requested, so recreation after
            // rotation keeps the back stack.
            webView.restoreState(savedInstanceState);
        }
        else
        {
            webView.loadUrl(getString(com.mivorio.dev674155.app823284.R.string.Website_1626171457_45cd434b93_webview_content));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // webView may already be null here if the render process died.
        if (webView != null)
        {
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        // Only request code 1 with a parked geolocation request is handled here; every other
        // result goes to the superclass.
        if (requestCode == 1 && geoCallback != null && geoOrigin != null)
        {
            boolean granted = false;
            // An empty result array, such as a cancelled request, counts as denied, and one
            // non-granted entry also denies. For example, [GRANTED, DENIED] yields false.
            if (grantResults.length > 0)
            {
                granted = true;
                for (int result : grantResults)
                {
                    if (result != PackageManager.PERMISSION_GRANTED)
                    {
                        granted = false;
                        break;
                    }
                }
            }
            // The last argument false tells the WebView not to retain the decision. Both fields
            // are then cleared so a later result cannot answer this request twice.
            geoCallback.invoke(geoOrigin, granted, false);
            geoCallback = null;
            geoOrigin = null;
        }
        else
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Decides, for each navigation, whether the WebView loads it or an intent handles it, and
     * handles main-page load errors. pendingUrl records the last requested or dispatched URL so an
     * about:blank navigation can replay it.
     */
    final class UrlWebViewClient extends WebViewClient
    {
        String pendingUrl = "";

        @Override
        @TargetApi(Build.VERSION_CODES.O)
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
        {
            // The dead WebView is detached and destroyed, and the field is nulled. Returning true
            // tells the WebView framework the app handled the crash, so the process keeps running.
            if (webView != null)
            {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void handleLoadError(final WebView view, final String failingUrl)
        {
            // Only a failure of the page recorded in currentUrl replaces the page; failures of
            // other resources with different URLs are ignored.
            if (currentUrl != null && currentUrl.equals(failingUrl))
            {
                // about:blank is never stored in currentUrl by onPageStarted, so Retry and refresh
                // still reload the failed page. onPageFinished clears the history once the blank
                // page is done.
                view.loadUrl("about:blank");
                // Only show the alert while the activity is in the foreground and not finishing.
                if (resumed && !isFinishing())
                {
                    final android.support.v7.app.AlertDialog.Builder errorBuilder = new android.support.v7.app.AlertDialog.Builder(Website_1626171457_45cd434b93.this);
                    errorBuilder.setTitle("No Internet connection");
                    errorBuilder.setMessage("Please check your connection and try again.");
                    errorBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            if (currentUrl != null)
                            {
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    errorBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    });
                    errorBuilder.create().show();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // Skipping about:blank keeps currentUrl pointing at the real page after an error.
            if (!url.equals("about:blank"))
            {
                currentUrl = url;
            }
            loading = true;
            startRefreshAnimation();
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            loading = false;
            if (refreshItem != null)
            {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
            // Cookies are flushed after each finished page.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank"))
            {
                // The back/forward list is wiped whenever the blank page loads, so canGoBack in
                // onKeyDown is false afterwards.
                view.clearHistory();
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            // The legacy error callback and the newer one both end in handleLoadError.
            handleLoadError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
        {
            // This callback also fires for subresources; the URL check in handleLoadError filters
            // those out.
            int errCode = error.getErrorCode();
            String failingUrl = request.getUrl().toString();
            handleLoadError(view, failingUrl);
        }

        @SuppressWarnings("deprecation")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url)
        {
            // Requests are not intercepted; the default response is used.
            return super.shouldInterceptRequest(view, url);
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Non-empty URLs go through handleUrlScheme. An empty or null URL is recorded and its
            // navigation is cancelled by returning true.
            if (url != null && !url.equals(""))
            {
                return handleUrlScheme(view, Uri.parse(url));
            }
            else
            {
                pendingUrl = url;
                return true;
            }
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            // Same routing as the legacy overload, taking the URI straight from the request.
            return handleUrlScheme(view, request.getUrl());
        }

        /**
         * Records the URI as pendingUrl before trying the intent. Any exception shows the toast
         * unless toastId is 0, and the method returns whether an activity was started; the callers
         * in handleUrlScheme ignore that and still consume the navigation.
         */
        private boolean launchActionOrToast(String action, Uri uri, int toastId)
        {
            pendingUrl = uri.toString();
            try
            {
                final Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            }
            catch (Exception e)
            {
                if (toastId != 0)
                    Toast.makeText(getApplicationContext(), toastId, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Like launchActionOrToast, but the intent comes from IntentUtils.createIntent and a
         * failure always shows the generic no-app toast.
         */
        private boolean launchSchemeIntent(Uri uri, String scheme)
        {
            pendingUrl = uri.toString();
            try
            {
                final Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            }
            catch (Exception e)
            {
                Toast.makeText(getApplicationContext(), com.mivorio.dev674155.app823284.R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Its return value follows the shouldOverrideUrlLoading contract: true means the WebView
         * must not load the URL, false lets it load. Checks run in order: app links first, then
         * the special schemes, then either the external branch or in-place loading.
         */
        private boolean handleUrlScheme(WebView view, Uri uri)
        {
            final String scheme = uri.getScheme();
            final String url = uri.toString();

            // App links are always consumed, even when opening them fails; the failure only shows
            // a toast naming the display URL.
            if (UrlUtils.isAppLink(uri))
            {
                if (!IntentUtils.openUri(Website_1626171457_45cd434b93.this, uri))
                {
                    Toast.makeText(getApplicationContext(), getString(com.mivorio.dev674155.app823284.R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                pendingUrl = uri.toString();
                return true;
            }

            if ("tel".equals(scheme))
            {
                // tel links are rewritten to a dial URI and converted before ACTION_DIAL, which
                // opens the dialer without placing the call.
                final Uri dialUri = UriConverter.convert(UrlUtils.toDialUri(uri), 5432);
                launchActionOrToast(Intent.ACTION_DIAL, dialUri, com.mivorio.dev674155.app823284.R.string.dialer_not_available);
                return true;
            }
            else if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme)))
            {
                final Uri smsUri = UriConverter.convert(uri, 5432);
                launchSchemeIntent(smsUri, scheme);
                return true;
            }
            else if ("mailto".equals(scheme))
            {
                final Uri mailUri = UriConverter.convert(uri, 5418);
                launchActionOrToast(Intent.ACTION_VIEW, mailUri, com.mivorio.dev674155.app823284.R.string.no_email_clients_configured);
                return true;
            }
            else if ("geo".equals(scheme))
            {
                final Uri geoUri = UriConverter.convert(uri, 5418);
                launchActionOrToast(Intent.ACTION_VIEW, geoUri, com.mivorio.dev674155.app823284.R.string.no_app_found_to_open_map_location);
                return true;
            }
            else if ("market".equals(scheme))
            {
                final Uri marketUri = UriConverter.convert(uri, 5432);
                launchActionOrToast(Intent.ACTION_VIEW, marketUri, com.mivorio.dev674155.app823284.R.string.no_app_found_to_open_market_link);
                return true;
            }
            else if ("vnd.youtube".equals(scheme))
            {
                final Uri videoUri = UriConverter.convert(uri, 5383);
                launchActionOrToast(Intent.ACTION_VIEW, videoUri, com.mivorio.dev674155.app823284.R.string.no_app_found_to_open_url);
                return true;
            }
            else if (externalHandling)
            {
                // Both are set only after conversion succeeds, so the fallback below can tell
                // whether the converted URL is usable.
                Uri webUri = null;
                String webUrl = null;
                try
                {
                    // URLs that UrlUtils says belong in the WebView load in place, returning
                    // false. Any exception from the check, the conversion or the opener drops to
                    // the toast fallback.
                    if (UrlUtils.shouldLoadInWebView(uri))
                    {
                        pendingUrl = url;
                        return false;
                    }
                    webUri = UriConverter.toExternalUri(uri);
                    webUrl = webUri.toString();

                    try
                    {
                        // A missing activity only shows a toast; the navigation is still consumed.
                        IntentUtils.openUrl(view.getContext(), webUrl);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(getApplicationContext(), com.mivorio.dev674155.app823284.R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    pendingUrl = webUrl;
                    return true;
                }
                catch(Exception e)
                {
                }
                // The fallback toast names the original URL when it belongs in the WebView or
                // conversion failed, and the converted URL otherwise; pendingUrl records the same
                // one.
                if (UrlUtils.shouldLoadInWebView(uri))
                {
                    final String dataUri = UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri));
                    Toast.makeText(getApplicationContext(), getString(com.mivorio.dev674155.app823284.R.string.failed_to_open_url, dataUri), Toast.LENGTH_SHORT).show();
                    pendingUrl = url;
                }
                else
                {
                    if (webUri != null)
                    {
                        Toast.makeText(getApplicationContext(), getString(com.mivorio.dev674155.app823284.R.string.failed_to_open_url, UrlUtils.getDisplayUrl(webUri)), Toast.LENGTH_SHORT).show();
                        pendingUrl = webUrl;
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), getString(com.mivorio.dev674155.app823284.R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                        pendingUrl = url;
                    }
                }
                return true;
            }
            else
            {
                // The WebView's own asset URL is always loaded in place
                if ("file:///android_asset/webkit/".equals(url))
                {
                    return false;
                }
                else if ("about:blank".equalsIgnoreCase(url))
                {
                    // If the previously requested URL has one of the externally handled
                    // schemes, dispatch it again; otherwise load it in the WebView.
                    final Uri pendingUri = Uri.parse(pendingUrl);

                    boolean external;
                    if (pendingUri != null)
                    {
                        final String pendingScheme = pendingUri.getScheme();
                        // The scheme set mirrors the intent branches above, plus one custom scheme
                        // that has no branch of its own.
                        external = "mivorio".equals(pendingScheme)
                                || "tel".equals(pendingScheme)
                                || "mailto".equals(pendingScheme)
                                || "geo".equals(pendingScheme)
                                || "market".equals(pendingScheme)
                                || "vnd.youtube".equals(pendingScheme)
                                || "sms".equals(pendingScheme)
                                || "smsto".equals(pendingScheme);
                    }
                    else
                    {
                        // Without a parsed URI, the pending URL is loaded directly.
                        external = false;
                    }
                    if (external)
                        handleUrlScheme(view, pendingUri);
                    else
                        view.loadUrl(pendingUrl);
                    return true;
                }
                else
                {
                    // Any other URL is recorded and left for the WebView to load.
                    pendingUrl = url;
                    return false;
                }
            }
        }

        @Override
        public void onLoadResource(WebView view, String url)
        {
        }
    }

    /**
     * Expanding the refresh item's action view shows the progress animation; before the menu
     * exists this does nothing.
     */
    protected final void startRefreshAnimation()
    {
        if (refreshItem != null)
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key steps back through WebView history first, and reaches the superclass only
        // when there is no history or the WebView is gone.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack())
        {
            webView.goBack();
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
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(com.mivorio.dev674155.app823284.R.menu.webview_options_menu, menu);
        // If a page is already loading when the menu is built, the animation starts right away,
        // since onPageStarted found no item.
        refreshItem = menu.findItem(com.mivorio.dev674155.app823284.R.id.refresh);
        if (loading)
        {
            startRefreshAnimation();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case com.mivorio.dev674155.app823284.R.id.refresh:
                if (webView != null)
                {
                    // loadUrl on currentUrl, rather than reload, makes refresh after an error
                    // reload the real page instead of the blank page; reload is used only before
                    // any page has started.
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
        // Pausing the WebView, stopping cookie sync and clearing resumed means errors while in the
        // background do not raise the dialog.
        super.onPause();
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
        // The reverse of onPause: WebView resumed, cookie sync restarted and the error dialog
        // allowed again.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * Looks up a public no-argument WebView method by name and calls it on webView. A missing
     * method, an access failure or an exception thrown inside it is swallowed, and nothing happens
     * while webView is null.
     */
    private void invokeWebViewMethod(String name)
    {
        if (webView != null)
        {
            try
            {
                WebView.class
                        .getMethod(name)
                        .invoke(webView);
            }
            catch(NoSuchMethodException | IllegalAccessException e)
            {
            }
            catch(InvocationTargetException e)
            {
            }
        }
    }

    @Override
    public void onDelayedAdLoad()
    {
        super.onDelayedAdLoad();

    }

    /**
     * Grows storage quota for pages and answers geolocation prompts, deferring to the runtime
     * permission flow when needed.
     */
    final class GeoChromeClient extends WebChromeClient
    {
        @SuppressWarnings("deprecation")
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota,
                                            WebStorage.QuotaUpdater quotaUpdater)
        {
            // The quota is set to twice the page's estimate; for example, an estimate of 5 MB
            // grants 10 MB.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
        {
            // Both location permissions already granted allows the origin at once. Otherwise the
            // request is parked, and either a rationale dialog or a direct permission request
            // follows, with the answer arriving in onRequestPermissionsResult.
            if (locationEnabled)
            {
                if (ContextCompat.checkSelfPermission(Website_1626171457_45cd434b93.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(Website_1626171457_45cd434b93.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                {
                    // Location permissions are granted
                    callback.invoke(origin, true, false);
                }
                else
                {
                    // Stored before any dialog appears, so the listeners and
                    // onRequestPermissionsResult can answer the page.
                    geoCallback = callback;
                    geoOrigin = origin;
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171457_45cd434b93.this, Manifest.permission.ACCESS_FINE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171457_45cd434b93.this, Manifest.permission.ACCESS_COARSE_LOCATION))
                    {
                        // Explain to the user why location access is needed
                        final String rationaleMessage = getString(com.mivorio.dev674155.app823284.R.string.location_permission_request);
                        final DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                switch (which)
                                {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Cancel denies the origin without retaining the decision.
                                        geoCallback.invoke(geoOrigin, false, false);
                                        break;

                                    case DialogInterface.BUTTON_POSITIVE:
                                        // OK requests both permissions under code 1; the answer
                                        // goes through onRequestPermissionsResult.
                                        ActivityCompat.requestPermissions(Website_1626171457_45cd434b93.this, locationPermissions, 1);
                                        break;
                                }
                            }
                        };
                        final DialogInterface.OnCancelListener dismissListener = new DialogInterface.OnCancelListener()
                        {
                            @Override
                            public void onCancel(DialogInterface dialog)
                            {
                                // Dismissing the dialog with back or an outside tap also denies.
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        };
                        new android.support.v7.app.AlertDialog.Builder(Website_1626171457_45cd434b93.this)
                                .setMessage(rationaleMessage)
                                .setPositiveButton(android.R.string.ok, clickListener)
                                .setNegativeButton(android.R.string.cancel, clickListener)
                                .setOnCancelListener(dismissListener)
                                .create()
                                .show();
                    }
                    else
                    {
                        // No rationale is needed, so the system permission dialog is shown
                        // directly.
                        ActivityCompat.requestPermissions(Website_1626171457_45cd434b93.this, locationPermissions, 1);
                    }
                }
            }
            else
            {
                // With location disabled, every prompt is denied and the decision is not retained.
                callback.invoke(origin, false, false);
            }
        }
    }
}
