/*
 * Shows one WebView screen that loads a bundled asset page named by an intent extra, or else
 * restores saved WebView state, or else loads a default URL from resources. PageClient intercepts
 * every navigation and sends special schemes (tel, sms, mailto, geo, market, vnd.youtube, app
 * links) to other apps through intents. When externalLinks is set, it also sends ordinary links
 * out. ChromeClient answers geolocation prompts and parks the pending callback and origin in
 * fields that a dialog or onRequestPermissionsResult completes later. The fields currentUrl,
 * loading and resumed are shared between the page callbacks, the options menu and the lifecycle
 * methods: currentUrl drives refresh and retry, loading drives the refresh animation, and resumed
 * decides whether an error dialog may be shown.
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

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Fills the MivorioActivity hooks with fixed answers for this screen, then adds WebView setup,
 * link routing and geolocation permission handling on top.
 */
public class Website727841 extends MivorioActivity {

    //-----------------------------------------------------------------------------

    private static ParentChecker sharedHelper = new ParentChecker();
    /**
     * Every instance asks the same static ParentChecker, passing itself and a fixed key, so any
     * state the checker keeps is shared across instances.
     */
    protected boolean isParentReachable()
    {
        return sharedHelper.isReachable(this, "material");
    }

    //-----------------------------------------------------------------------------

    public String[] getParentClassNamesArray() {
        // The array is read from resources on every call rather than cached.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    //-----------------------------------------------------------------------------

    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }

    //-----------------------------------------------------------------------------

    protected boolean isDetailActivity()
    {
        return false;
    }

    //-----------------------------------------------------------------------------
    protected boolean isToolbarEnabled()
    {
        return true;
    }
    
    //-----------------------------------------------------------------------------
    protected String getActivityTypeForAnalytics()
    {
        return "Website";
    }

    //-----------------------------------------------------------------------------

    protected String getActivityTitleForAnalytics()
    {
        // Uses the same string resource that onCreate sets as the toolbar title, so analytics and
        // the visible title stay in step.
        return getString(R.string.Website727841_activity_title);
    }

    //-----------------------------------------------------------------------------

    WebView webView;
    /**
     * Null until onCreateOptionsMenu runs, so the animation helpers and onPageFinished check it
     * before use.
     */
    MenuItem refreshItem;
    int lastRequestCode = -1;
    /**
     * Holds the last non-blank URL that started loading. Refresh and the error-dialog retry reload
     * it, and handleLoadError compares against it to tell a main-page failure from a failed
     * subresource.
     */
    private String currentUrl;
    private int savedErrorCode = -1;
    /**
     * When true, routeUrl opens ordinary links outside the app. It also turns off the dedicated
     * sms branch, so sms links then take the external path.
     */
    private boolean externalLinks = false;
    /**
     * Set by onPageStarted and cleared by onPageFinished, so onCreateOptionsMenu can restart the
     * animation if the menu is built mid-load.
     */
    private boolean loading = false;
    /**
     * Starts false and is only read inside this class. With it false, onCreate leaves geolocation
     * off and the prompt handler denies every origin at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * One switch for the five zoom and viewport settings applied in onCreate.
     */
    private boolean zoomEnabled = true;

    /**
     * True only between onResume and onPause; handleLoadError shows its dialog only while this is
     * set.
     */
    private boolean resumed;

    /**
     * Pending geolocation answer, stored while the system or the rationale dialog is asked.
     * onRequestPermissionsResult invokes it once and clears both this field and geoOrigin.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    protected void setContentView()
    {
        // onCreate looks up R.id.webView1 in this layout, so the layout must contain a WebView
        // with that id.
        setContentView(R.layout.webview_main);
    }

    /**
     * Configures the WebView and its clients, then chooses what to show. A non-empty page extra
     * wins. Otherwise saved state is restored, and otherwise the default URL resource is loaded.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website727841_activity_title);

        // CookieSyncManager.getInstance, used later in onPageFinished, onPause and onResume,
        // requires this createInstance call to have run first.
        CookieSyncManager.createInstance(this);

        webView = (WebView) this.findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());
        // Geolocation is only switched on in the settings when the flag is set. ChromeClient still
        // receives prompts and denies them while the flag is off.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);

        // The database directory is built from the package name, e.g. a package a.b gives
        // /data/data/a.b/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");

        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);

        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Mixed-content mode and third-party cookie acceptance need API 21, hence the version
        // guard. Compatibility mode lets some insecure content load inside secure pages.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (android.os.Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // All five settings follow zoomEnabled together, while setDisplayZoomControls(false) hides
        // the on-screen zoom buttons either way, so pinch zoom works without them.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are not saved by the WebView. Each one is handed to another app as an
        // ACTION_VIEW intent carrying the server's MIME type. If no app accepts that type,
        // IntentUtils.openUrl gets the bare URL.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent launchIntent = new Intent(Intent.ACTION_VIEW);
                launchIntent.setDataAndType(Uri.parse(url), mimetype);
                try
                {
                    startActivity(launchIntent);
                }
                catch (ActivityNotFoundException e)
                {
                    IntentUtils.openUrl(webView.getContext(),url);
                }
            }
        });

        // getStringExtra returns null when the extra is absent, which the check below treats like
        // an empty string.
        String page = "";
        Intent intent = getIntent();
        if (intent != null)
        {
            page = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        if (page == null || page.equals("")) {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Website727841_webview_content));
            }
        } else {
            String url = "file:///android_asset/Website727841" + page;
            webView.loadUrl(url);
        }
    }

    /**
     * Stores the WebView back/forward state so onCreate can restore it when it is recreated
     * without a page extra. After a render-process crash webView is null and nothing is saved.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    /**
     * Chrome client that grows storage quotas on request and decides geolocation prompts against
     * the runtime location permissions.
     */
    final class ChromeClient extends WebChromeClient {
        public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                            long currentQuota, long estimatedSize, long totalUsedQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            // Grants double the page's estimate, e.g. an estimate of 1,000,000 bytes allows
            // 2,000,000, leaving room before the next quota request.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        /**
         * Three outcomes: the flag is off, so deny; both location permissions are already held, so
         * allow; otherwise park the callback and ask the user, through a rationale dialog first
         * when the system says one should be shown. The last invoke argument, false, tells WebView
         * not to remember the answer, so the next prompt asks again.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {

            if (geolocationEnabled) {
                // Alert to user for Location permission
                if (ContextCompat.checkSelfPermission(Website727841.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(Website727841.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // There is no need to ask for android permission for location, already granted
                    callback.invoke(origin, true, false);
                } else {
                    // Permission has not been granted
                    geoCallback = callback;
                    // Parked so the dialog buttons or onRequestPermissionsResult can answer later.
                    // A second prompt before the first is answered overwrites this pair.
                    geoOrigin = origin;
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website727841.this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(Website727841.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        String requestText = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switch (i) {

                                    // Positive button was clicked
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // The result arrives in onRequestPermissionsResult under
                                        // REQUEST_CODE_WEB_GEO, which then invokes the parked
                                        // callback.
                                        ActivityCompat.requestPermissions(Website727841.this,
                                                permissions,
                                                REQUEST_CODE_WEB_GEO);
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Cancel denies at once without asking the system for the
                                        // permissions.
                                        geoCallback.invoke(geoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        new android.support.v7.app.AlertDialog.Builder(Website727841.this)
                                .setMessage(requestText)
                                .setPositiveButton(android.R.string.ok, listener)
                                .setNegativeButton(android.R.string.cancel, listener)
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        // Dismissing the dialog without choosing is treated the
                                        // same as Cancel.
                                        geoCallback.invoke(geoOrigin, false, false);
                                    }
                                })
                                .create().show();
                    } else {
                        // Ask user to accept Alert to Location permission
                        ActivityCompat.requestPermissions(Website727841.this,
                                permissions,
                                REQUEST_CODE_WEB_GEO);
                    }

                }
            } else {
                // With geolocation disabled every origin is refused, without touching the runtime
                // permissions.
                callback.invoke(origin, false, false);
            }


        }

    }

    /**
     * Both location permissions are requested together. In onRequestPermissionsResult a parameter
     * of the same name hides this field.
     */
    private static String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    final static int REQUEST_CODE_WEB_GEO = 1;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only this screen's request code while a callback is parked; anything else,
        // including a repeat result after the pair was cleared, goes to the superclass.
        if (requestCode == REQUEST_CODE_WEB_GEO && geoCallback != null && geoOrigin != null) {
            // An empty result (e.g. an interrupted request) counts as denied
            boolean hasPermission = grantResults.length > 0;
            // Grants only if every entry is granted, e.g. {GRANTED, DENIED} gives false and
            // {GRANTED, GRANTED} gives true.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                    break;
                }
            }
            geoCallback.invoke(geoOrigin, hasPermission, false);
            // Cleared so the same callback is not invoked twice and the next prompt starts fresh.
            geoCallback = null;
            geoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Expanding the refresh item's action view serves as the loading indicator. Before the menu
     * exists this does nothing, and onCreateOptionsMenu calls it again if a load is still running.
     */
    protected final void startRefreshAnimation()
    {
        if (refreshItem != null)
        {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    /**
     * Holds the navigation policy for the WebView. lastUrl remembers the last URL it routed so a
     * later request for about:blank can return there.
     */
    final class PageClient extends WebViewClient {
        String lastUrl = "";

        /**
         * Returning true reports the crash as handled so the app keeps running. The dead WebView
         * is detached and the field nulled, and onSaveInstanceState, onKeyDown, refresh and
         * callWebViewMethod check for null before touching it. The parameter shadows the field,
         * hence the qualified name.
         */
        @Override public final boolean onRenderProcessGone(final WebView webView, RenderProcessGoneDetail detail) {
            // The render process has crashed or was killed by the system, so clean up the WebView
            if (Website727841.this.webView != null) {
                ((ViewGroup) Website727841.this.webView.getParent()).removeView(Website727841.this.webView);
                Website727841.this.webView.destroy();
                Website727841.this.webView = null;
            }

            return true;
        }

        /**
         * Only a failure of currentUrl, the main page, reacts; failed subresources are ignored.
         * The page is replaced by about:blank, which onPageStarted does not record, so currentUrl
         * still names the page that Retry reloads. The dialog is skipped while paused or
         * finishing, since there is no usable window then.
         */
        private void handleLoadError(final WebView webView, String failingUrl) {
            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                webView.loadUrl("about:blank");
                if (resumed && !Website727841.this.isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website727841.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (currentUrl != null) {
                                // Re-reads currentUrl at click time, so it retries the latest main
                                // page rather than the one captured when the dialog opened.
                                webView.loadUrl(currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    builder.create().show();
                }
            }
        }

        @Override public final void onPageStarted(WebView view, final String url, Bitmap favicon) {
            // Skipping about:blank keeps the error placeholder from replacing the URL used by
            // refresh and retry.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
			loading = true;
            // Starts the menu animation; onPageFinished collapses it again.
            startRefreshAnimation();
        }

        @Override public final void onPageFinished(WebView webView, String url) {
            loading = false;
            if (refreshItem != null)
            {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
            // Writes cookies to persistent storage after each finished page, on top of the
            // periodic sync started in onResume.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                // Clears the back/forward list once the blank error page is shown, so onKeyDown
                // finds nothing to go back to and the back key reaches the activity.
                webView.clearHistory();
            }
        }

        @Override public final void onLoadResource(WebView view, String url) {
        }

        @Override
        public final void onReceivedError(final WebView webView, int errorCode,
                                          String description, String failingUrl) {
            // Older overload that receives the failing URL directly.
            handleLoadError(webView, failingUrl);
        }

        @Override @TargetApi(Build.VERSION_CODES.N)
        public final void onReceivedError(final WebView webView, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            // This overload also fires for subresource failures, which handleLoadError filters out
            // by comparing with currentUrl.
            handleLoadError(webView, request.getUrl().toString());
        }

        @Override public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * A null or empty URL is swallowed: it is recorded and the load cancelled by returning
         * true. Anything else goes through routeUrl.
         */
        @Override public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }
            Uri uri = Uri.parse(url);
            return routeUrl(view, uri);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return routeUrl(view, request.getUrl());
        }

        /**
         * Records the URI in lastUrl before launching, so an about:blank request later can act on
         * it. Any exception during the launch shows the given toast unless the id is 0, and
         * returns false. routeUrl ignores the result and reports the link as handled either way.
         */
        private boolean launchExternalIntent(String action, Uri uri, int noAppToastResId)
        {
            lastUrl = uri.toString();
            try
            {
                Intent launch = new Intent(action, uri);
                startActivity(launch);
                return true;
            }
            catch (Exception e)
            {
                if (noAppToastResId != 0)
                {
                    Toast.makeText(Website727841.this.getApplicationContext(), noAppToastResId, Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

        /**
         * Same pattern as launchExternalIntent, but the intent comes from IntentUtils.createIntent
         * for the scheme, and a failure always shows the generic no-app toast.
         */
        private boolean launchSchemeIntent(Uri uri, String scheme)
        {
            lastUrl = uri.toString();
            try
            {
                Intent launch = IntentUtils.createIntent(uri, scheme);
                startActivity(launch);
                return true;
            }
            catch (Exception e)
            {
                Toast.makeText(Website727841.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Returns true when the app handled the link and the WebView must not load it, and false
         * to let the WebView load it in place. Checks run in order: app links, fixed schemes, the
         * externalLinks catch-all, the bundled webkit asset, the about:blank recovery, and finally
         * an in-place load of an ordinary link.
         */
        private boolean routeUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();

            if (UrlUtils.isAppLink(uri)) {
                // Links the app opens itself
                if (!IntentUtils.openUri(Website727841.this, uri)) {
                    // A failed open only shows a toast; the link still counts as handled, so the
                    // WebView does not try it.
                    String message = Website727841.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri));
                    Toast.makeText(Website727841.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }

            if ("tel".equals(scheme))
            {
                // The tel URI is turned into a dial URI and passed through UriConverter with a
                // fixed code. ACTION_DIAL opens the dialer with the number filled in but does not
                // place a call.
                Uri fixedUri = UriConverter.convert(UrlUtils.toDialUri(uri), 5432);
                launchExternalIntent(Intent.ACTION_DIAL, fixedUri, R.string.dialer_not_available);
                return true;
            }

            // Handled here only when externalLinks is off; when it is on, sms links fall through
            // to the external branch below.
            if (!externalLinks && ("sms".equals(scheme) || "smsto".equals(scheme)))
            {
                Uri fixedUri = UriConverter.convert(uri, 5432);
                launchSchemeIntent(fixedUri, scheme);
                return true;
            }

            if ("mailto".equals(scheme))
            {
                // mailto, geo, market and vnd.youtube each get their own fixed converter code and
                // toast text, but all use ACTION_VIEW.
                Uri fixedUri = UriConverter.convert(uri, 5418);
                launchExternalIntent(Intent.ACTION_VIEW, fixedUri, R.string.no_email_clients_configured);
                return true;
            }

            if ("geo".equals(scheme))
            {
                Uri fixedUri = UriConverter.convert(uri, 5418);
                launchExternalIntent(Intent.ACTION_VIEW, fixedUri, R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(scheme))
            {
                Uri fixedUri = UriConverter.convert(uri, 5432);
                launchExternalIntent(Intent.ACTION_VIEW, fixedUri, R.string.no_app_found_to_open_market_link);
                return true;
            }

            if ("vnd.youtube".equals(scheme))
            {
                Uri fixedUri = UriConverter.convert(uri, 5383);
                launchExternalIntent(Intent.ACTION_VIEW, fixedUri, R.string.no_app_found_to_open_url);
                return true;
            }

            // In this mode, links the WebView should load stay inside; everything else is
            // converted and opened outside. Apart from that early false, the branch returns true
            // even when opening fails.
            if (externalLinks) {
                Uri fixUri = null;
                String fixedUrl = null;
                boolean fixedUp = false;

                try
                {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        // Let the WebView load this one itself
                        lastUrl = url;
                        return false;
                    }

                    // If conversion throws, fixedUp stays false and the code goes straight to the
                    // toast messages below.
                    fixUri = UriConverter.toExternalUri(uri);
                    fixedUrl = fixUri.toString();
                    fixedUp = true;
                }
                catch (Exception e)
                {
                    // Ignore any exceptions while fixing up the URI, some invalid URLs
                    // will cause exceptions.
                }

                // ActivityNotFoundException gets its own toast and still counts as handled. Any
                // other exception from opening falls through to the failure messages below.
                if (fixedUp) {
                    try {
                        try {
                            IntentUtils.openUrl(view.getContext(), fixedUrl);
                        } catch (android.content.ActivityNotFoundException e) {
                            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                        lastUrl = fixedUrl;
                        return true;
                    } catch (Exception e) {
                        // Errors are common here; they are reported below
                    }
                }

                // The toast shows the original URL if the WebView could load it, the converted URL
                // if conversion succeeded, and the original URL otherwise; lastUrl is set to
                // match.
                if (UrlUtils.shouldLoadInWebView(uri))
                {
                    String message = Website727841.this.getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri)));
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    lastUrl = url;
                }
                else if (fixUri != null)
                {
                    String message = Website727841.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(fixUri));
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    lastUrl = fixedUrl;
                }
                else
                {
                    String message = Website727841.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri));
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    lastUrl = url;
                }
                return true;
            }

            // This bundled asset address always loads in place.
            if ("file:///android_asset/webkit/".equals(url))
            {
                return false;
            }
            else if ("about:blank".equalsIgnoreCase(url))
            {
                // An about:blank request means going back to lastUrl. If lastUrl had one of the
                // listed schemes it is routed again, e.g. lastUrl "tel:123" opens the dialer
                // again; an ordinary URL such as an https page is loaded into the WebView.
                Uri last = Uri.parse(lastUrl);
                boolean blockReload = false;
                if (last != null)
                {
                    String lastScheme = last.getScheme();
                    if ("mivorio".equals(lastScheme))
                    {
                        blockReload = true;
                    }
                    else if ("tel".equals(lastScheme))
                    {
                        blockReload = true;
                    }
                    else if ("mailto".equals(lastScheme))
                    {
                        blockReload = true;
                    }
                    else if ("geo".equals(lastScheme))
                    {
                        blockReload = true;
                    }
                    else if ("market".equals(lastScheme))
                    {
                        blockReload = true;
                    }
                    else if ("vnd.youtube".equals(lastScheme))
                    {
                        blockReload = true;
                    }
                    else if ("sms".equals(lastScheme) || "smsto".equals(lastScheme))
                    {
                        blockReload = true;
                    }
                }
                if (blockReload)
                {
                    // Re-routing avoids loading a scheme the WebView cannot display.
                    routeUrl(view, last);
                }
                else
                {
                    view.loadUrl(lastUrl);
                }
                return true;
            }

            // Ordinary links are recorded and loaded by the WebView itself.
            lastUrl = url;
            return false;
        }
    }

    //-----------------------------------------------------------------------------

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first and reaches the activity only when there is
        // none, or after the WebView has been destroyed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onStop() {
        super.onStop();
    }

    /**
     * Keeps the refresh item for the animation helpers, and restarts the animation if a page is
     * already loading when the menu is built.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            startRefreshAnimation();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Reloads currentUrl rather than calling reload(), so after an error has put
            // about:blank in the WebView, refresh retries the real page. reload() is used only
            // when no page has started yet.
            case R.id.refresh:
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

    @Override public void onPause() {
        super.onPause();
        // Pauses the WebView and stops the periodic cookie sync. Clearing resumed stops
        // handleLoadError from showing dialogs until onResume runs.
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override public void onResume() {
        super.onResume();
        // Mirrors onPause: resumes the WebView, restarts cookie sync and allows error dialogs
        // again.
        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
    }

    /**
     * Looks up a public no-argument WebView method by name and calls it. If the method is missing,
     * cannot be accessed or throws, nothing happens, and nothing is called when webView is null,
     * e.g. after a render-process crash.
     */
    private void callWebViewMethod(String name) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (InvocationTargetException e) {
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            }
        }
    }
}
