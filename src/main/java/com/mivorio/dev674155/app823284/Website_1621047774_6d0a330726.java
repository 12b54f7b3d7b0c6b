/*
 * Hosts one WebView screen that starts from a bundled asset page, a saved WebView state or a
 * configured start URL, and sends links with special schemes to other apps. A WebViewClient
 * subclass tracks the current URL and a loading flag, shows a retry dialog when the main page
 * fails, and decides for each link whether the WebView loads it or an intent is launched. A
 * WebChromeClient subclass answers geolocation prompts by parking the pending callback and origin
 * in activity fields until onRequestPermissionsResult completes them under request code 1.
 * Lifecycle callbacks pause and resume the WebView and cookie syncing, and keep a resumed flag
 * that the error dialog checks.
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
import java.lang.reflect.Method;

/**
 * <p>WebView activity class.</p>
 */
public class Website_1621047774_6d0a330726 extends MivorioActivity
{
    /**
     * Shared by all instances; isParentReachable passes it this activity and the "material" key.
     */
    private static MivorioActivity.ParentChecker navigationHelper = new MivorioActivity.ParentChecker();

    /** Web view */
    WebView webView;
     /**
      * Set in onCreateOptionsMenu and null until the menu exists, so every user checks it for null
      * first.
      */
     MenuItem refreshItem;

    /**
     * True between onResume and onPause; showOfflineDialog shows no dialog while it is false.
     */
    private boolean resumed;
    int pendingRequestCode = -1;
    private int lastRequestCode = -1;
    /**
     * When true, sms and smsto links skip their own rule and reach the generic external branch in
     * handleUrlScheme, which sends most other links out of the WebView too.
     */
    private boolean useExternalHandler = false;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so onCreateOptionsMenu can expand the
     * refresh item if the menu is built while a page is still loading.
     */
    private boolean pageLoading = false;
    /**
     * Gates both the WebView geolocation setting in onCreate and the prompt handler, which denies
     * at once while this is false.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives the five zoom and viewport settings applied in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * geoCallback and geoOrigin hold one pending prompt between the permission request and its
     * result, and are cleared in onRequestPermissionsResult.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    /** Current url. */
    private String currentUrl;

    /**
     * Answers page requests for storage quota and geolocation on behalf of the WebView.
     */
    final class PermissionChromeClient extends WebChromeClient
    {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
                                            long estimatedSize, long totalUsedQuota,
                                            WebStorage.QuotaUpdater quotaUpdater)
        {
            // Grants twice the page's estimate, so an estimatedSize of 1 MB yields a 2 MB quota;
            // currentQuota and totalUsedQuota are not consulted.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
        {
            // With the feature off the origin is denied without asking; the final false means
            // WebView does not remember the decision.
            if (!geolocationEnabled)
            {
                callback.invoke(origin, false, false);
                return;
            }

            // Both fine and coarse location must already be granted for an immediate allow.
            if (ContextCompat.checkSelfPermission(Website_1621047774_6d0a330726.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(Website_1621047774_6d0a330726.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            {
                callback.invoke(origin, true, false);
                return;
            }

            // Stored before asking, because the answer arrives later in a dialog listener or in
            // onRequestPermissionsResult.
            geoCallback = callback;
            geoOrigin = origin;

            // A rationale dialog appears first when the system says so for either of the two
            // permissions.
            if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1621047774_6d0a330726.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                ActivityCompat.shouldShowRequestPermissionRationale(Website_1621047774_6d0a330726.this, Manifest.permission.ACCESS_COARSE_LOCATION))
            {
                String message = getString(R.string.location_permission_request);

                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i)
                    {
                        switch (i)
                        {
                            // Code 1 is the value onRequestPermissionsResult matches to find this
                            // pending prompt.
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Website_1621047774_6d0a330726.this,
                                        locationPermissions,
                                        1);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                geoCallback.invoke(geoOrigin, false, false);
                                break;
                        }
                    }
                };

                // Dismissing the dialog by back or an outside tap counts as a denial, so the page
                // is not left waiting for an answer.
                DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialogInterface)
                    {
                        geoCallback.invoke(geoOrigin, false, false);
                    }
                };

                new AlertDialog.Builder(Website_1621047774_6d0a330726.this)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, listener)
                    .setNegativeButton(android.R.string.cancel, listener)
                    .setOnCancelListener(cancelListener)
                    .create()
                    .show();
            }
            else
            {
                // No rationale needed: the system permission dialog is shown directly.
                ActivityCompat.requestPermissions(Website_1621047774_6d0a330726.this,
                                                  locationPermissions,
                                                  1);
            }
        }
    }

    /**
     * Tracks page loading, handles load errors and renderer loss, and routes every navigation
     * through handleUrlScheme.
     */
    final class PageClient extends WebViewClient
    {
        /**
         * The last link handled or handed off; an about:blank navigation replays it. It starts
         * empty, so a replay before any link parses an empty URI.
         */
        String lastUrl = "";

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
        {
            // The crashed WebView is detached and destroyed and the field nulled; the activity
            // methods that touch webView check it for null. Returning true tells the system the
            // loss was handled.
            if (webView != null)
            {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }

            return true;
        }

        private void showOfflineDialog(final WebView view, final String failingUrl)
        {
            // Only failures of the main page trigger the dialog; a failing image or script whose
            // URL differs from currentUrl is ignored.
            if (currentUrl == null || !currentUrl.equals(failingUrl))
                return;

            // Override currently loaded page
            view.loadUrl("about:blank");

            // The blank page is still loaded when paused or finishing; only the dialog, which
            // needs a visible window, is skipped.
            if (!resumed || isFinishing())
                return;

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Website_1621047774_6d0a330726.this);

            dialogBuilder.setTitle("No Internet connection");
            dialogBuilder.setMessage("Please check your connection and try again.");

            dialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // currentUrl still names the failing page, because onPageStarted does not
                    // record about:blank, so Retry reloads it.
                    if (currentUrl != null)
                    {
                        view.loadUrl(currentUrl);
                    }
                }
            });

            dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });

            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // Excluding about:blank keeps currentUrl on the real page after the error placeholder
            // loads.
            if (!url.equals("about:blank"))
            {
                currentUrl = url;
            }
            pageLoading = true;
            // The expanded refresh item acts as the loading indicator until onPageFinished
            // collapses it.
            showRefreshItem();
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            pageLoading = false;
            if (refreshItem != null)
            {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            // Pushes cookies to storage after each finished page.
            CookieSyncManager.getInstance().sync();
            // Clearing history after the blank placeholder stops the Back key from stepping back
            // onto earlier pages and the placeholder.
            if (url.equals("about:blank"))
            {
                view.clearHistory();
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            // Used on older platform versions; the request-based overload below covers newer ones,
            // and both defer to showOfflineDialog's URL filter.
            showOfflineDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
        {
            error.getErrorCode();
            showOfflineDialog(view, request.getUrl().toString());
        }

        @SuppressWarnings("deprecation")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url)
        {
            return super.shouldInterceptRequest(view, url);
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // A null or empty link is swallowed: returning true keeps the WebView from loading
            // anything.
            if (url == null || url.equals(""))
            {
                lastUrl = url;
                return true;
            }

            Uri uri = Uri.parse(url);
            // Both overloads share handleUrlScheme, so old and new platform versions apply the
            // same rules.
            return handleUrlScheme(view, uri);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            return handleUrlScheme(view, request.getUrl());
        }

        @Override
        public void onLoadResource(WebView view, String url)
        {
        }

        private boolean launchExternalIntent(String type, Uri uri, int err)
        {
            // lastUrl is recorded before the attempt, so a later about:blank navigation can replay
            // this link.
            lastUrl = uri.toString();

            try
            {
                Intent i = new Intent(type, uri);
                startActivity(i);
                return true;
            }
            catch(Exception e)
            {
                // An err of 0 means fail quietly with no toast.
                if (err != 0)
                {
                    Toast.makeText(getApplicationContext(), err, Toast.LENGTH_SHORT).show();
                }

                return false;
            }
        }

        private boolean launchIntentChooser(Uri uri, String scheme)
        {
            lastUrl = uri.toString();

            try
            {
                // IntentUtils.createIntent builds the intent from the URI and its scheme; any
                // failure, including no matching app, shows a toast.
                Intent i = IntentUtils.createIntent(uri, scheme);
                startActivity(i);
                return true;
            }
            catch(Exception e)
            {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Applies the rules in order and the first match wins; true means the link was handled
         * outside and the WebView loads nothing, false lets the WebView load it. For example
         * "tel:123" opens the dialer and returns true, while an https link with useExternalHandler
         * off is recorded and returns false.
         */
        private boolean handleUrlScheme(WebView view, Uri uri)
        {
            String scheme = uri.getScheme();
            String url = uri.toString();

            // App links are checked before any scheme rule, and a failed open still returns true
            // after a toast.
            if (UrlUtils.isAppLink(uri))
            {
                if (!IntentUtils.openUri(Website_1621047774_6d0a330726.this, uri))
                {
                    String message = getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri));
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }

            if (scheme != null && scheme.equals("tel"))
            {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing a
                // call.
                launchExternalIntent(Intent.ACTION_DIAL,
                    UriConverter.convert(UrlUtils.toDialUri(uri), 5432),
                        R.string.dialer_not_available);
                return true;
            }

            // This rule applies only with the external handler off; otherwise sms links reach the
            // generic branch.
            if (!useExternalHandler && (scheme != null && (scheme.equals("sms") || scheme.equals("smsto"))))
            {
                launchIntentChooser(UriConverter.convert(uri, 5432), scheme);
                return true;
            }

            // Like the tel rule, this and the next three scheme rules return true whether or not
            // an app was found; a failure only shows a toast naming what is missing.
            if (scheme != null && scheme.equals("mailto"))
            {
                launchExternalIntent(Intent.ACTION_VIEW,
                    UriConverter.convert(uri, 5418),
                        R.string.no_email_clients_configured);
                return true;
            }

            if (scheme != null && scheme.equals("geo"))
            {
                launchExternalIntent(Intent.ACTION_VIEW,
                    UriConverter.convert(uri, 5418),
                        R.string.no_app_found_to_open_map_location);
                return true;
            }

            if (scheme != null && scheme.equals("market"))
            {
                launchExternalIntent(Intent.ACTION_VIEW,
                    UriConverter.convert(uri, 5432),
                        R.string.no_app_found_to_open_market_link);
                return true;
            }

            if (scheme != null && scheme.equals("vnd.youtube"))
            {
                launchExternalIntent(Intent.ACTION_VIEW,
                    UriConverter.convert(uri, 5383),
                        R.string.no_app_found_to_open_url);
                return true;
            }

            // Generic branch: links UrlUtils marks for the WebView stay inside, and everything
            // else goes to an external app.
            if (useExternalHandler)
            {
                Uri alt = null;
                String tmp_url = null;

                try
                {
                    if (UrlUtils.shouldLoadInWebView(uri))
                    {
                        lastUrl = url;
                        return false;
                    }

                    // alt and tmp_url are declared outside the try so the catch block can tell
                    // whether conversion got this far.
                    alt = UriConverter.toExternalUri(uri);
                    tmp_url = alt.toString();

                    try
                    {
                        // A missing app is caught here and still ends in true, so the WebView
                        // never loads the link.
                        IntentUtils.openUrl(view.getContext(), tmp_url);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = tmp_url;
                    return true;
                }
                catch (Exception x)
                {
                    // The toast names the best URL available: the original when it belongs in the
                    // WebView, the converted one when conversion succeeded, otherwise the
                    // original.
                    if (UrlUtils.shouldLoadInWebView(uri))
                    {
                        String message = getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri)));
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    }
                    else if (alt != null)
                    {
                        String message = getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(alt));
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        lastUrl = tmp_url;
                    }
                    else
                    {
                        String message = getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri));
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    }
                    return true;
                }
            }

            // The asset root loads in the WebView without updating lastUrl.
            if ("file:///android_asset/webkit/".equals(url))
            {
                return false;
            }

            // An about:blank navigation replays lastUrl instead of loading blank. After
            // "mailto:a@b" was handed off, lastUrl is "mailto:a@b", so the mailto rule runs again;
            // an http lastUrl is simply loaded. Both paths return true.
            if ("about:blank".equalsIgnoreCase(url))
            {
                Uri lastUri = Uri.parse(lastUrl);
                String scheme2;
                // scheme2 is assigned inside the first comparison, and the later comparisons reuse
                // it; short-circuit evaluation stops at the first match.
                boolean force_handling = lastUri != null &&
                        ("mivorio".equals(scheme2 = lastUri.getScheme()) ||
                         "tel".equals(scheme2) ||
                         "mailto".equals(scheme2) ||
                         "geo".equals(scheme2) ||
                         "market".equals(scheme2) ||
                         "vnd.youtube".equals(scheme2) ||
                         "sms".equals(scheme2) ||
                         "smsto".equals(scheme2));
                if (force_handling)
                {
                    handleUrlScheme(view, lastUri);
                }
                else
                {
                    view.loadUrl(lastUrl);
                }
                return true;
            }

            // An ordinary link is recorded and left for the WebView to load.
            lastUrl = url;
            return false;
        }
    }

    @Override
    protected boolean isParentReachable ()
    {
        // Delegates to the shared helper with this activity and the "material" key.
        return navigationHelper.isReachable (this, "material");
    }

    @Override
    protected boolean isToolbarEnabled ()
    {
        return true;
    }

    @Override
    protected boolean isDetailActivity ()
    {
        return false;
    }

    @Override
    protected String getActivityTypeForAnalytics ()
    {
        return "Website";
    }

    @Override
    protected String getActivityTitleForAnalytics ()
    {
        return getString(R.string.Website_1621047774_6d0a330726_activity_title);
    }

    @Override
    protected boolean getHandleCustomWindowColor ()
    {
        return false;
    }

    @Override
    protected void setContentView ()
    {
        // The layout must contain the R.id.webView1 view that onCreate looks up.
        setContentView(R.layout.webview_main);
    }

    @Override
    public String[] getParentClassNamesArray ()
    {
        // Parent activity class names come from a string-array resource.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * Requested together; onRequestPermissionsResult allows the origin only if every entry is
     * granted.
     */
    private static String[] locationPermissions = new String[]
    {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    };

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website_1621047774_6d0a330726_activity_title);

        // Must run before the CookieSyncManager.getInstance calls in onPageFinished, onPause and
        // onResume.
        CookieSyncManager.createInstance(this);

        webView = (WebView)findViewById(R.id.webView1);

        webView.setWebChromeClient(new PermissionChromeClient());

        if (geolocationEnabled)
        {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The database directory is built from the package name under the app's data folder.
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookies are set only from Lollipop on, where these
        // settings exist.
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
        // Pinch zoom follows zoomEnabled, but the on-screen zoom buttons stay hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads go to any app registered for the URL and MIME type; if none exists,
        // IntentUtils.openUrl is tried with the plain URL.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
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

        // The start page is chosen in order: an asset page from the intent extra, the saved
        // WebView state, then the configured start URL.
        String navigationPage = "";

        Intent intent = getIntent();
        if (intent != null)
        {
            navigationPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        // A page such as "/index.html" passes; "/../x" is rejected and falls through to the saved
        // state or the start URL.
        if (navigationPage != null && !navigationPage.equals("") && isWithinAssetFolder(navigationPage))
        {
            // The page is appended with no separator, so "/index.html" becomes the asset folder
            // path followed by /index.html.
            String url = "file:///android_asset/Website_1621047774_6d0a330726" + navigationPage;
            webView.loadUrl(url);
        }
        else if (savedInstanceState != null)
        {
            webView.restoreState(savedInstanceState);
        }
        else
        {
            webView.loadUrl(getString(R.string.Website_1621047774_6d0a330726_webview_content));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (webView != null)
        {
            // The saved state carries the WebView's back and forward list, which onCreate restores
            // when no asset page is requested.
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only code 1 with a pending prompt is handled here; anything else goes to the base class.
        if (requestCode == 1 && geoCallback != null && geoOrigin != null)
        {
            // An empty result (e.g. a cancelled request) counts as denied
            boolean granted = grantResults.length > 0;
            // One denied entry denies the origin, so [GRANTED, DENIED] gives false.
            for (int grantResult : grantResults)
            {
                if (grantResult != PackageManager.PERMISSION_GRANTED)
                {
                    granted = false;
                    break;
                }
            }
            geoCallback.invoke(geoOrigin, granted, false);
            // Clearing both fields ends the pending prompt, so a repeated result with code 1 is
            // passed to the base class.
            geoCallback = null;
            geoOrigin = null;
        }
        else
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    protected final void showRefreshItem()
    {
        if (refreshItem != null)
        {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back walks the WebView's history first and only leaves the activity when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack())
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
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Captured so page callbacks can expand and collapse the item; it is expanded at once if a
        // load is already underway.
        refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading)
        {
            showRefreshItem();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            case R.id.refresh:
                if (webView != null)
                {
                    // currentUrl is preferred because after an error the WebView shows the blank
                    // placeholder, which reload would only repeat.
                    if (currentUrl != null)
                    {
                        webView.loadUrl(currentUrl);
                    }
                    else
                    {
                        webView.reload();
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // WebView.onPause is looked up by name, and a failed lookup or call is ignored.
        invokeWebViewMethod("onPause");

        // Cookie syncing stops while paused and restarts in onResume.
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

        // Mirrors onPause: the WebView resumes, cookie syncing restarts and the resumed flag is
        // set last.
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

    /** Returns whether a navigation page path stays inside this activity's asset folder. */
    private static boolean isWithinAssetFolder(String page)
    {
        String path = page;
        // The check uses only the path before the first '?' or '#', so "/a/b.html?x=1#top" is
        // checked as "/a/b.html".
        int end = path.length();
        int query = path.indexOf('?');
        int fragment = path.indexOf('#');
        if (query >= 0)
        {
            end = Math.min(end, query);
        }
        if (fragment >= 0)
        {
            end = Math.min(end, fragment);
        }
        // Decoding first means "%2E%2E" becomes "..", and turning backslashes into slashes makes
        // "..\x" split into a ".." segment.
        path = Uri.decode(path.substring(0, end)).replace('\\', '/');
        // Only an exact ".." segment fails; "." and "..." pass.
        for (String segment : path.split("/"))
        {
            if (segment.equals(".."))
            {
                return false;
            }
        }
        return true;
    }

    /** Calls a no-argument WebView method by name, ignoring any failure. */
    private void invokeWebViewMethod(String methodName)
    {
        if (webView == null)
        {
            return;
        }

        try
        {
            // getMethod finds only a public method with no parameters; each exception is
            // swallowed, so a missing method is a silent no-op.
            Method method = WebView.class.getMethod(methodName);
            method.invoke(webView);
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
