/*
 * Hosts one WebView that is set up for JavaScript, storage, cookies, zoom and downloads. It loads
 * an asset page named by the launching intent, or else the saved state, or else a default URL from
 * resources. The WebViewClient subclass records the current URL for refresh and retry, and
 * replaces a failed main page with a blank one plus a retry dialog. It also sends non-web schemes
 * such as tel, mailto, geo and sms to other apps, keeping the last routed URL so a later blank
 * page can replay it. The WebChromeClient subclass answers geolocation prompts, holding the
 * callback in fields until onRequestPermissionsResult delivers the user's choice. Lifecycle
 * methods pause and resume the WebView and cookie syncing, and keep the toolbar refresh item's
 * animation in step with page loading.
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
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class Website_1577435612_58c06ab257 extends com.mivorio.dev674155.app823284.MivorioActivity {
    WebView webView;
    MenuItem refreshItem;
    /**
     * Both location permissions are requested together with request code 1, which is the code
     * onRequestPermissionsResult checks before answering a pending geolocation prompt.
     */
    private static String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    protected java.lang.String getActivityTypeForAnalytics() {
        return "Website";
    }
    /**
     * Last non-blank URL whose load started. Refresh, the Retry button and the failing-URL match
     * in handleLoadError all read it.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; handleLoadError shows its dialog only while this is true.
     */
    private boolean resumed;
    int spareIndex = -1;
    private int spareCode = -1;
    private static com.mivorio.dev674155.app823284.MivorioActivity.ParentChecker parentChecker = new com.mivorio.dev674155.app823284.MivorioActivity.ParentChecker();
    /**
     * Private and never assigned in this class, so it stays false: the sms/smsto branch of
     * handleUrlScheme runs and the fallback branch does not.
     */
    private boolean useFallbackHandling = false;
    /**
     * Set by onPageStarted and cleared by onPageFinished. onCreateOptionsMenu reads it so a menu
     * created during a load still starts the refresh animation.
     */
    private boolean loading = false;
    /**
     * Left false here, so onCreate skips setGeolocationEnabled and every location prompt is
     * answered with a denial.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives built-in zoom, zoom support, overview mode and wide viewport together.
     */
    private boolean zoomEnabled = true;
    /**
     * Pending geolocation callback and origin, kept while the permission dialog or system request
     * is open and cleared once a result is delivered.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public java.lang.String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1577435612_58c06ab257_activity_title);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website_1577435612_58c06ab257_activity_title);
        // Must run before any CookieSyncManager.getInstance call in onPageFinished, onPause or
        // onResume, because getInstance throws IllegalStateException if no instance was created.
        CookieSyncManager.createInstance(this);

        webView = findViewById(R.id.webView1);

        // The chrome client is attached before the geolocation setting so location prompts are
        // handled by WebChromeClientHandler.
        webView.setWebChromeClient(new WebChromeClientHandler());
        if (geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);

        webView.setWebViewClient(new WebViewClientHandler());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        //web_performance - enable light touch
        webView.getSettings().setLightTouchEnabled(true);
        //web_database - enable database
        webView.getSettings().setDatabaseEnabled(true);
        // The path is built from the package name, e.g. a package "a.b" gives
        // "/data/data/a.b/databases/".
        String databasePath = "/data/data/" + getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath);
        //web_dom_storage - enable dom storage
        webView.getSettings().setDomStorageEnabled(true);
        //web_cookies - enable cookies
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookies are Lollipop APIs, so they are applied only
        // from that level up.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        //web_plugins - enable plugins
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        //web_zoom - enable zoom control
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom stays available through the built-in controls while the on-screen zoom
        // buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        //web_zoom - enable zoom
        webView.getSettings().setSupportZoom(zoomEnabled);
        //web_zoom - set zoom to fit screen
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        //web_padding - set correct padding on page load
        webView.getSettings().setUseWideViewPort(zoomEnabled);


        //listen for link downloads
        webView.setDownloadListener(new DownloadListener() {
           @Override
           public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to any app that views the URL with its MIME type. If no
                // such activity exists, IntentUtils.openUrl is tried with the bare URL.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try
                {
                     startActivity(intent);
                }
                catch (ActivityNotFoundException e)
                {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
           }
        });


        // getStringExtra returns null when the extra is absent; the check below treats null and ""
        // alike.
        String startPage = "";
        Intent intent = getIntent();
        if (intent != null)
            startPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");

        String startUrl = null;
        if (startPage != null && !startPage.equals("")) {
            String candidateUrl = "file:///android_asset/Website_1577435612_58c06ab257".concat(startPage);
            if (isWithinAssetFolder(candidateUrl))
                startUrl = candidateUrl;
        }

        // An accepted start page wins over saved state. The saved state is restored only when
        // there is no such page, and the default URL from resources is used only on a fresh start.
        if (startUrl != null) {
            webView.loadUrl(startUrl);
        } else {
            if (savedInstanceState != null)
                webView.restoreState(savedInstanceState);
            else
                webView.loadUrl(getString(R.string.Website_1577435612_58c06ab257_webview_content));
        }
    }


    /**
     * Rejects any URL whose path has a ".." segment, splitting on both slash kinds. For example
     * "/x/../y" gives segments "", "x", "..", "y" and returns false, while a null path also
     * returns false.
     */
    private static boolean isWithinAssetFolder(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null)
            return false;
        for (String segment : path.split("[/\\\\]")) {
            if ("..".equals(segment))
                return false;
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null)
        {
            // The saved history is what restoreState brings back in onCreate after recreation. The
            // null check covers a WebView already destroyed by onRenderProcessGone.
            webView.saveState(outState);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }


    final class WebViewClientHandler extends WebViewClient {


        /**
         * Detaches and destroys the crashed WebView and nulls the field. Returning true reports
         * that the app handled the loss, so the process is not killed; the later null checks on
         * webView guard against this state.
         */
        @Override
        public boolean onRenderProcessGone (WebView view, android.webkit.RenderProcessGoneDetail detail)
        {
            if (webView != null)
            {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        /**
         * Acts only when the failing URL equals currentUrl, so errors for other resources on the
         * page are ignored. The page is swapped for about:blank, which onPageStarted does not
         * store, so Retry reloads the original URL.
         */
        private void handleLoadError(final WebView view, String url)
        {
            if (currentUrl != null && currentUrl.equals(url))
            {

	            view.loadUrl("about:blank");
                // No dialog is built while the activity is paused or finishing, so a background
                // failure leaves only the blank page.
                if (resumed && ! isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(Website_1577435612_58c06ab257.this);

                    // Setting Dialog Title
                    alertDialog.setTitle("No Internet connection");

                    // Setting Dialog Message
                    alertDialog.setMessage("Please check your connection and try again.");

                    alertDialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null)
                                view.loadUrl(currentUrl);
                        }
                    });

                    alertDialog.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    // Showing Alert dialog
                    alertDialog.create().show();
                }

            }
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Skipping about:blank keeps the error page from overwriting the URL that Retry and
            // refresh reload.
            if (!url.equals("about:blank"))
                currentUrl = url;

            loading = true;
            startRefreshAnimation();
        }



        @Override
        public void onPageFinished(WebView view, String url) {
            // Collapsing the refresh item's action view stops the animation that onPageStarted
            // began.
            loading = false;
            if (refreshItem != null)
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            // Pushes cookies set during the load to persistent storage.
            CookieSyncManager.getInstance().sync();
            // Clearing history once the blank error page is shown leaves nothing for onKeyDown's
            // canGoBack check, so back falls through to the activity.
            if(url.equals("about:blank")) {
                view.clearHistory();
            }
            
        }



        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {

            // Older callback, with the failing URL given as a string; the N-level overload below
            // gets it from the request.
            handleLoadError(view, failingUrl);
        }

        @Override
        @TargetApi(android.os.Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request,
                WebResourceError error) {


            error.getErrorCode();

            // This overload also reports failures of sub-resources; handleLoadError's URL match
            // filters those out.
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url)
        {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed (true), so the WebView loads nothing.
            if(url == null || url.equals("")){
                lastUrl = url;
                return true;
            }
            else {
                Uri uri = Uri.parse(url);
                return handleUrlScheme(view, uri);
            }
        }


        @Override
        @TargetApi(android.os.Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer overload; both overloads route through handleUrlScheme so scheme handling is
            // identical.
            Uri uri = request.getUrl();
            return handleUrlScheme(view, uri);
        }


        /**
         * Last URL sent out or allowed to load. The about:blank branch of handleUrlScheme replays
         * it, either by dispatching its scheme again or by loading it in the WebView.
         */
        String lastUrl = "";


        /**
         * Records the URI before launching so a later about:blank replay can find it even if the
         * launch fails. Any exception shows the given message unless the id is 0, then returns
         * false.
         */
        private boolean launchIntentForUri(String intentAction,
                                           Uri openUri,
                                           int errorMessageResourceId) {
            lastUrl = openUri.toString();


            try {
                Intent intent = new Intent(intentAction, openUri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorMessageResourceId != 0)
                    Toast.makeText(getApplicationContext(), errorMessageResourceId, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Same pattern, but the intent comes from IntentUtils.createIntent for the scheme, and
         * failure always shows the generic no-app message.
         */
        private boolean launchIntentForScheme(Uri openUri,
                                              String scheme) {
            lastUrl = openUri.toString();

            try {
                Intent intent = IntentUtils.createIntent(openUri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns true when the URL must not load in the WebView and false when it should. Checks
         * run in order: app links, tel, sms/smsto, mailto, geo, market, vnd.youtube, fallback
         * handling, the webkit asset URL, about:blank replay, then everything else.
         */
        private boolean handleUrlScheme(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();

            if (UrlUtils.isAppLink(uri))
            {

                // App links are opened outside the WebView; a failed open only shows a toast
                // naming the display URL.
                boolean openedUrl = IntentUtils.openUri(Website_1577435612_58c06ab257.this, uri);
                if (!openedUrl)
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();

                lastUrl = uri.toString();
                return true;
            }
            else if ("tel".equals(scheme)) {
                // The URI is turned into a dial URI, then passed through UriConverter, and opened
                // with ACTION_DIAL. True is returned whether or not a dialer launched, so tel:
                // never reaches the WebView.
                launchIntentForUri(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            else if (!useFallbackHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                // Reached only while useFallbackHandling is false; once it is true, sms links fall
                // to the fallback branch instead.
                launchIntentForScheme(UriConverter.convert(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme))
            {
                launchIntentForUri(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme))
            {
                launchIntentForUri(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme))
            {
                launchIntentForUri(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme))
            {
                launchIntentForUri(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }else if (useFallbackHandling)
            {
                Uri mobileUri = null;
                String mobileUrl = null;
                try
                {
                    // In fallback mode, URLs that UrlUtils marks for the WebView load normally.
                    // Others are converted to an external URI and opened outside it.
                    if (UrlUtils.shouldLoadInWebView(uri))
                    {
                        lastUrl = url;
                        return false;
                    }

                    mobileUri = UriConverter.toExternalUri(uri);
                    mobileUrl = mobileUri.toString();
                    try
                    {
                        IntentUtils.openUrl(view.getContext(), mobileUrl);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = mobileUrl;
                    return true;
                }
                catch (Exception e)
                {

                    if (UrlUtils.shouldLoadInWebView(uri))
                    {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    }
                    else if (mobileUri != null)
                    {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(mobileUri)), Toast.LENGTH_SHORT).show();
                        lastUrl = mobileUrl;
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    }
                }

                return true;
            }else if("file:///android_asset/webkit/".equals(url))
                return false;
            else if ("about:blank".equalsIgnoreCase(url))
            {
                Uri prevUri = Uri.parse(lastUrl);

                boolean handleAsUrlScheme = false;
                if (prevUri != null)
                {
                    String prevScheme = prevUri.getScheme();

                    // This list must stay in step with the schemes routed out of the WebView
                    // above, plus "mivorio". Any scheme left off would be loaded in the WebView on
                    // replay instead of being handed off again.
                    if ("mivorio".equals(prevScheme) || "tel".equals(prevScheme) || "mailto".equals(prevScheme) ||
                            "geo".equals(prevScheme) || "market".equals(prevScheme) || "vnd.youtube".equals(prevScheme) ||
                            "sms".equals(prevScheme) || "smsto".equals(prevScheme))
                    {
                        handleAsUrlScheme = true;
                    }
                }

                if (handleAsUrlScheme)
                    handleUrlScheme(view, prevUri);
                else
                    view.loadUrl(lastUrl);

                return true;
            }
            else
            {
                //Otherwise let the WebView load it
                lastUrl = url;
                // Any other URL, including http and https when fallback handling is off, loads in
                // the WebView.
                return false;
            }
        }
    }

    final class WebChromeClientHandler extends WebChromeClient {

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants double the estimated size, e.g. an estimate of 5 MB yields a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }


        //web_geostuff - automatically handle location requests
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // Prompts are granted only when geolocation is enabled and both location permissions
            // are held; otherwise the permission flow runs or the origin is denied at once.
            if (geolocationEnabled)
            {

                if (android.support.v4.content.ContextCompat.checkSelfPermission(Website_1577435612_58c06ab257.this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED && android.support.v4.content.ContextCompat.checkSelfPermission(Website_1577435612_58c06ab257.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                {
                    // Permission has already been granted
                    callback.invoke(origin, true, false);
                } else
                {

                    // Stored before the request because the answer arrives later in
                    // onRequestPermissionsResult or the dialog listeners.
                    geoCallback = callback;
                    geoOrigin = origin;
                    // When no rationale is needed, the system request is made directly. Otherwise
                    // an explanation dialog comes first: OK makes the request, while Cancel or
                    // dismissing denies the origin.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Website_1577435612_58c06ab257.this,
                                                                            Manifest.permission.ACCESS_FINE_LOCATION) &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(Website_1577435612_58c06ab257.this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION))
                    {
                        // No explanation needed, we can request the permission.
                        ActivityCompat.requestPermissions(Website_1577435612_58c06ab257.this,
                                locationPermissions,
                                1);
                    }
                    else
                    {

                        String message = getString(R.string.location_permission_request);

                        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int choice)
                            {
                                switch (choice)
                                {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website_1577435612_58c06ab257.this,
                                                locationPermissions,
                                                1);
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Cancel denies without clearing the fields;
                                        // onRequestPermissionsResult clears them only after its
                                        // own answer.
                                        geoCallback.invoke(geoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener()
                        {
                            @Override
                            public void onCancel(DialogInterface dialog)
                            {
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        };
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1577435612_58c06ab257.this);
                        builder.setMessage(message)
                                .setPositiveButton(android.R.string.ok, onClickListener)
                                .setNegativeButton(android.R.string.cancel, onClickListener)
                                .setOnCancelListener(onCancelListener)
                                .create().show();
                    }
                }
            }
            else
                callback.invoke(origin, false, false);
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case 1:
            {
                // With no pending prompt the result belongs to someone else, so it goes to the
                // superclass.
                if (geoCallback == null || geoOrigin == null)
                {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                else
                {
                    // Granted only if the result array is non-empty and every entry is granted.
                    // For example, fine granted and coarse denied gives false, and an empty array
                    // also counts as a denial.
                    boolean granted = true;
                    if (grantResults.length > 0 )
                    {
                        for (int grantResult : grantResults)
                        {
                            if (grantResult != PackageManager.PERMISSION_GRANTED)
                            {
                                granted = false;
                                break;
                            }
                        }
                    }
                    else
                        granted = false;

                    geoCallback.invoke(geoOrigin, granted, false);
                    // Clearing the fields keeps a later result from reusing a callback that has
                    // already been answered.
                    geoCallback = null;
                    geoOrigin = null;
                }
                return;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    protected final void startRefreshAnimation() {
	    // refreshItem is null until onCreateOptionsMenu runs; loading is rechecked there so the
	    // animation is not lost.
	    if (refreshItem != null)
	        android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
	}


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history and reaches the activity only when there is
        // nothing to go back to or the WebView was destroyed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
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
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);

        // The refresh item is captured here because it does not exist until the menu is inflated.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading)
            startRefreshAnimation();
        
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        
            case R.id.refresh:
                if (webView != null)
                {
                    // Loading currentUrl rather than calling reload() means refresh after an error
                    // returns to the failed page instead of reloading about:blank.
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
    public void onPause() {
        super.onPause();

        // Pausing the WebView and stopping cookie sync are paired with the matching calls in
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
     * Calls a public no-argument WebView method by name through reflection. It does nothing when
     * webView is null, and it ignores a missing method or a failing call.
     */
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                java.lang.reflect.Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (java.lang.reflect.InvocationTargetException e) {
            }
        }
    }

}
