/*
 * Hosts a single in-app web browser screen: onCreate configures the WebView for JavaScript, DOM
 * storage, HTML5 databases, cookies and zoom, then picks the first page from an asset path in the
 * intent, the saved state or a configured URL. WebPageClient records the URL being loaded in
 * reloadUrl and pageLoading, expands and collapses the refresh menu item while a page loads, and
 * blanks the view and offers a retry dialog when the current page fails. Its handleUrlOverride
 * sends links with special schemes to other apps through intents and lets ordinary links load in
 * the view. WebChromeHandler answers storage-quota and geolocation prompts. A geolocation prompt
 * that lacks runtime permission is parked in pendingGeoCallback and pendingGeoOrigin until
 * onRequestPermissionsResult answers it for request code 1.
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

public class Website648717 extends MivorioActivity
{
    /**
     * Static, so one helper is shared by every instance of this screen; isParentReachable
     * delegates to it.
     */
    private static MivorioActivity.ParentChecker activityHelper = new MivorioActivity.ParentChecker();

  	WebView webView;
    MenuItem refreshItem;
    /**
     * Last non-blank URL whose load started. The refresh item reloads it, and showRetryDialog
     * compares a failing URL against it.
     */
    private String reloadUrl;
    int pendingRequestCode = -1;
    private int lastErrorCode = -1;
    /**
     * True between onResume and onPause; the retry dialog is only shown while this is set.
     */
    private boolean resumed;
    /**
     * Starts false and is not changed in this class. When true, handleUrlOverride skips the sms
     * branch and sends links not meant for the WebView to an external app.
     */
    private boolean useSystemBrowser = false;
  	/**
  	 * Set in onPageStarted and cleared in onPageFinished, so a menu created mid-load can show the
  	 * loading state at once.
  	 */
  	private boolean pageLoading = false;
    /**
     * Starts false. While it stays false, the WebView setting is not applied and every geolocation
     * prompt is denied without asking the user.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives the four zoom and viewport settings in onCreate together.
     */
    private boolean zoomEnabled = true;

    @Override
    public String[] getParentClassNamesArray()
    {
        // The candidate parent screens come from a string-array resource rather than from code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable()
    {
        String flavour = "material";
        // Reachability is decided by the shared helper for this activity and the fixed flavour
        // string.
        return activityHelper.isReachable(this, flavour);
    }

    @Override
    protected boolean isDetailActivity()
    {
        return false;
    }

    @Override
    protected boolean getHandleCustomWindowColor()
    {
        return false;
    }

    @Override
    protected String getActivityTypeForAnalytics()
    {
        return "Website";
    }

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Website648717_activity_title);
    }

    @Override
    protected void setContentView()
    {
        setContentView(R.layout.webview_main);
    }

    @Override
    protected boolean isToolbarEnabled()
    {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setToolbarTitle(R.string.Website648717_activity_title);

        // The CookieSyncManager singleton must exist before onResume, onPause and onPageFinished
        // call getInstance on it.
        CookieSyncManager.createInstance(this);

  	    webView = (WebView) findViewById(R.id.webView1);

        webView.setWebChromeClient(new WebChromeHandler());
        // The WebView's geolocation setting is only switched on when the flag allows it;
        // WebChromeHandler checks the same flag.
        if(geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);
    	webView.setWebViewClient(new WebPageClient());

    	// JavaScript may open windows without a user gesture; such loads still pass through
    	// WebPageClient.
    	webView.getSettings().setJavaScriptEnabled(true);
    	webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    	webView.getSettings().setLightTouchEnabled(true);

        // Enable HTML5 database
        String databasePath = "/data/data/" + getPackageName() + "/databases/";
    	webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath(databasePath);

        // Enable HTML5 offline storage
        webView.getSettings().setDomStorageEnabled(true);

        // Accept cookies
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed-content mode and per-WebView third-party cookies exist only from API 21.
        // Compatibility mode lets an HTTPS page load some HTTP subresources.
        if(android.os.Build.VERSION.SDK_INT >= 21)
        {
    	    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // Enable plugins
        if (Build.VERSION.SDK_INT>7)
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // Zoom & display settings
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom stays available through built-in controls, but the on-screen zoom buttons are
        // hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // A download is handed to whatever app views the URL with its MIME type. If no app matches
        // that pair, IntentUtils.openUrl is tried with the URL alone.
        webView.setDownloadListener(new DownloadListener() {
          public void onDownloadStart(String url, String userAgent,
                                      String contentDisposition, String mimetype,
                                      long contentLength) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri fileUri = Uri.parse(url);
            intent.setDataAndType(fileUri, mimetype);
            try {
              startActivity(intent);
            } catch (ActivityNotFoundException e) {
              IntentUtils.openUrl(webView.getContext(), url);
            }
          }
        });

        String startPageState = "";
        Intent callingIntent = getIntent();
        // getStringExtra returns null when the extra is absent, which is why the check below tests
        // for null before comparing with an empty string.
        if (callingIntent != null)
            startPageState = callingIntent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");

        String startPageUrl = getString(R.string.Website648717_webview_content);
        if(startPageState!=null && !startPageState.equals("") && isWithinAssetFolder(startPageState))
        {
	        String assetUrl = "file:///android_asset/Website648717"+startPageState;
			webView.loadUrl(assetUrl);
        }
        else if( savedInstanceState != null )
			webView.restoreState(savedInstanceState);
		else
			webView.loadUrl(startPageUrl);
	}

    /**
     * Builds the same asset URL that onCreate would load and parses it. It rejects the path if it
     * contains a backslash, does not start with the asset folder path, or has any "." or ".."
     * segment. Example: "/../x" gives the segments android_asset, Website648717, .., x, so it
     * returns false.
     */
    private static boolean isWithinAssetFolder(String pageState)
    {
        Uri pageUri = Uri.parse("file:///android_asset/Website648717" + pageState);
        String path = pageUri.getPath();
        if (path == null || path.indexOf('\\') >= 0 || !path.startsWith("/android_asset/Website648717"))
            return false;
        for (String segment : pageUri.getPathSegments())
        {
            if ("..".equals(segment) || ".".equals(segment) || segment.indexOf('\\') >= 0)
                return false;
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // webView is null after onRenderProcessGone has destroyed it, so saving is skipped then.
        if (webView != null)
            webView.saveState(outState);
    }

    // Geolocation permissions
    private static String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION };
    /**
     * Holds a geolocation prompt that is waiting for the runtime-permission answer; it is set only
     * when permission is missing.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Request code 1 matches the requestPermissions calls in WebChromeHandler. Any other
        // result, or one with nothing pending, goes to the superclass.
        if(requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null)
        {
            // An empty grantResults array counts as denied. Otherwise every entry must be granted;
            // for example, [GRANTED, DENIED] gives false.
            boolean allGranted = false;
            if(grantResults.length > 0) {
                allGranted = true;
                for (int r : grantResults)
                    if (r != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
            }
            // The final false asks the WebView not to retain the decision for the origin. The
            // pending fields are cleared afterwards so a later result cannot answer the same
            // prompt twice.
            pendingGeoCallback.invoke(pendingGeoOrigin, allGranted, false);
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        }
        else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Expanding the refresh item's action view serves as the loading indicator. This does nothing
     * until onCreateOptionsMenu has stored the item.
     */
    protected final void refreshMenuItem() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
  	    // The back key first steps back through the WebView history and only reaches the default
  	    // handling when there is no history or the view is gone.
  	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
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
		// The item is kept so the client callbacks can expand and collapse it later.
		refreshItem = menu.findItem(R.id.refresh);

        // A load that started before the menu existed would otherwise show no indicator.
        if(pageLoading)
            refreshMenuItem();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
  	public boolean onOptionsItemSelected(MenuItem item)
    {
  	    // Handle presses on the action bar items
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // reloadUrl is preferred over reload() because after an error the view shows
                    // about:blank, and reload() would only reload the blank page.
                    if (reloadUrl != null)
                        webView.loadUrl(reloadUrl);
                    else
                        webView.reload();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pauses the WebView through reflection together with the activity; onResume undoes this
        // and restarts cookie syncing.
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
     * Looks up a public no-argument WebView method by name and calls it. Reflection failures are
     * swallowed, so a missing method is a no-op, and a null webView is skipped.
     */
    private void invokeWebViewMethod(String name)
    {
        if(webView != null)
        {
            try
            {
                WebView.class.getMethod(name).invoke(webView);
            }
            catch (NoSuchMethodException e) {}
            catch (IllegalAccessException e) {}
            catch (InvocationTargetException e) {}
        }
    }

  	/**
  	 * Tracks the loading state for the activity and decides which navigations stay in the WebView.
  	 */
  	final class WebPageClient extends WebViewClient
    {
        /**
         * Last URL seen by handleUrlOverride, including ones handed to other apps. The about:blank
         * branch uses it to re-send or reload.
         */
        String lastLoadedUrl = "";

  	    @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
        {
            // The crashed view is detached and destroyed and the field is nulled. Returning true
            // tells the WebView the app handled the crash, so the app process is not killed. The
            // null checks elsewhere guard later use.
            if (Website648717.this.webView != null)
            {
                ((ViewGroup) Website648717.this.webView.getParent()).removeView(Website648717.this.webView);
                Website648717.this.webView.destroy();
                Website648717.this.webView = null;
            }
            return true;
        }

        /**
         * Acts only when the failing URL equals reloadUrl, so failures of other URLs, such as
         * subresources, are ignored. The view is blanked to hide the error page. The dialog
         * appears only while the activity is resumed and not finishing.
         */
        private void showRetryDialog(final WebView view, final String url)
        {
            if(Website648717.this.reloadUrl != null && Website648717.this.reloadUrl.equals(url))
            {
                view.loadUrl("about:blank");

                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website648717.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reads reloadUrl when the button is clicked, not when the dialog was
                            // built.
                            if (Website648717.this.reloadUrl != null)
                                view.loadUrl(Website648717.this.reloadUrl);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
  	        // about:blank is not recorded, so after an error reloadUrl still holds the page that
  	        // failed.
  	        if(!url.equals("about:blank"))
                Website648717.this.reloadUrl = url;

  	      	Website648717.this.pageLoading = true;
  	      	// Starts the loading indicator; onPageFinished collapses it again.
  	      	Website648717.this.refreshMenuItem();
  	    }

        @Override
        public void onPageFinished(WebView view, String url)
        {
  	      	Website648717.this.pageLoading = false;
            if (Website648717.this.refreshItem != null)
                MenuItemCompat.collapseActionView(Website648717.this.refreshItem);

            // Cookies set by the page are flushed once loading ends.
            CookieSyncManager.getInstance().sync();

            // Clearing the history on the blank error page keeps the back key from returning
            // through it.
            if(url.equals("about:blank"))
                view.clearHistory();
  	    }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                String description, String failingUrl)
        {
            // Both error overloads funnel into showRetryDialog with the failing URL; which one the
            // WebView calls depends on the platform version.
            showRetryDialog(view, failingUrl);
		}

  	    @TargetApi(Build.VERSION_CODES.N)
        @Override
  	    public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error)
        {
            error.getErrorCode();
            showRetryDialog(view, request.getUrl().toString());
  	    }

        @Override
        public void onLoadResource(WebView view, String url)
        {
		}

  	   	@Override
        public WebResourceResponse shouldInterceptRequest (WebView view, String url)
        {
  	   	    return super.shouldInterceptRequest(view, url);
  	   	}

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is recorded and the navigation is cancelled.
            if (url == null || url.equals("")) {
                // No usable url: remember it and cancel the load
                lastLoadedUrl = url;
                return true;
            } else {
                return handleUrlOverride(view, Uri.parse(url));
            }
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
    	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            return handleUrlOverride(view, request.getUrl());
  	   	}

        /**
         * Records the URI and starts a plain intent for it. On any exception it shows failMsgId
         * unless that is 0, and returns false. Callers ignore the result and still return true, so
         * the WebView never loads these links.
         */
        private boolean launchIntentWithFallback(String intentAction, Uri uri, int failMsgId)
        {
            lastLoadedUrl = uri.toString();

            try {
                Intent genericIntent = new Intent(intentAction, uri);
                startActivity(genericIntent);
                return true;
            } catch (Exception ex) {
                if (failMsgId != 0) {
                    Toast.makeText(getApplicationContext(), failMsgId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Like launchIntentWithFallback, but IntentUtils builds the intent for the given scheme,
         * and the failure message is fixed.
         */
        private boolean launchSchemeIntent(Uri uri, String scheme)
        {
            lastLoadedUrl = uri.toString();

            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception ex) {
                Toast toast = Toast.makeText(getApplicationContext(),
                        R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
                toast.show();
                return false;
            }
        }

        /**
         * Returning true cancels the WebView load, because the link was handled or dropped;
         * returning false lets it load. The checks run in order: app links, then the tel, sms,
         * mailto, geo, market and vnd.youtube schemes, then the system-browser mode, then the
         * special pages.
         */
        private boolean handleUrlOverride(WebView view, Uri uri)
        {
            // remember values we're interested in
            String scheme = uri.getScheme();
            String urlValue = uri.toString();
            // App links are always consumed; a toast shows when no app could open the URI.
            if(UrlUtils.isAppLink(uri))
            {
                if(!IntentUtils.openUri(Website648717.this, uri))
                {
                    Toast toast = Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT);
                    toast.show();
                }
                lastLoadedUrl = uri.toString();
                return true;
            }
            else if("tel".equals(scheme)) {
                String number = UrlUtils.getPhoneNumber(uri);
                // The phone number is taken out of the URI and converted before dialing. The link
                // never loads in the WebView, even without a dialer.
                Uri internalCallUri = UriConverter.convert(number, 5432);
                launchIntentWithFallback(Intent.ACTION_DIAL, internalCallUri, R.string.dialer_not_available);
                return true;
            } else if(!useSystemBrowser && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                Uri internalMessageUri = UriConverter.convert(uri, 5432);
                launchSchemeIntent(internalMessageUri, scheme);
                return true;
            } else if("mailto".equals(scheme)) {
                Uri mailuri = UriConverter.convert(uri, 5418);
                launchIntentWithFallback(Intent.ACTION_VIEW, mailuri, R.string.no_email_clients_configured);
                return true;
            }
            // Geo - map app
            else if("geo".equals(scheme)) {
                Uri internalMapUri = UriConverter.convert(uri, 5418);
                launchIntentWithFallback(Intent.ACTION_VIEW, internalMapUri, R.string.no_app_found_to_open_map_location);
                return true;
            }
            else if("market".equals(scheme)) {
                Uri appUri = UriConverter.convert(uri, 5432);
                launchIntentWithFallback(Intent.ACTION_VIEW, appUri, R.string.no_app_found_to_open_market_link);
                return true;
            } else if("vnd.youtube".equals(scheme)) {
                Uri appUri = UriConverter.convert(uri, 5383);
                launchIntentWithFallback(Intent.ACTION_VIEW, appUri, R.string.no_app_found_to_open_url);
                return true;
            }

            else if(useSystemBrowser)
            {
                // URLs that UrlUtils says belong in the WebView load normally. Others are
                // converted to an external URI and opened outside, and the result is recorded in
                // lastLoadedUrl.
                Uri convertedUri = null;
                String systemUri = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastLoadedUrl = urlValue;
                        return false;
                    }

                    convertedUri = UriConverter.toExternalUri(uri);
                    systemUri = convertedUri.toString();

                    try {
                        IntentUtils.openUrl(view.getContext(), systemUri);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastLoadedUrl = systemUri;
                    return true;
                } catch (Exception ex) {
                    // Any exception from conversion or opening lands here. The toast names the
                    // most specific URI known: the original for WebView URLs, the converted one if
                    // conversion succeeded, otherwise the original.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        // Blocked urls only get an error message
                        Toast toast = Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT);
                        toast.show();
                        lastLoadedUrl = urlValue;
                    } else {
                        if (convertedUri != null) {
                            Toast toast = Toast.makeText(getApplicationContext(),
                                    getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(convertedUri)), Toast.LENGTH_SHORT);
                            toast.show();
                            lastLoadedUrl = systemUri;
                        } else {
                            Toast toast = Toast.makeText(getApplicationContext(),
                                    getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT);
                            toast.show();
                            lastLoadedUrl = urlValue;
                        }
                    }
                    return true;
                }
            }

            else if ("file:///android_asset/webkit/".equals(urlValue))
            {
                return false;
            }

            else if ("about:blank".equalsIgnoreCase(urlValue))
            {
                // If the last handled URL has one of the listed schemes, the blank load is
                // cancelled and that URI goes back through handleUrlOverride. Example: when
                // lastLoadedUrl starts with "geo:", the geo branch runs again. Otherwise the last
                // URL itself is loaded.
                boolean external = false;
                Uri lastUri = Uri.parse(lastLoadedUrl);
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
                        external = true;
                    }
                }

                if (external)
                {
                    handleUrlOverride(view, lastUri);
                }
                else
                {
                    // Nothing left to do, simply load the last url
                    view.loadUrl(lastLoadedUrl);
                }
                return true;
            }

            else
            {
                // Ordinary links are recorded and left to the WebView.
                lastLoadedUrl = urlValue;
                return false;
            }
        }
  	}

    /**
     * Answers the WebView's storage-quota and geolocation requests for this activity.
     */
    final class WebChromeHandler extends WebChromeClient
    {
        public WebChromeHandler()
        {

        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
        {
            // The quota is set to twice the estimated size; for example, an estimate of 5 MB
            // grants 10 MB.
            quotaUpdater.updateQuota(estimatedSize*2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback)
        {
            // With geolocation disabled, the origin is denied and nothing is stored or requested.
            if(!geolocationEnabled)
            {
                callback.invoke(origin, false, false);
                return;
            }

            // Get security permission
            boolean hasPermission = ContextCompat.checkSelfPermission(Website648717.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            // Both fine and coarse location must already be granted for an immediate yes.
            hasPermission = hasPermission && ContextCompat.checkSelfPermission(Website648717.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

            if(hasPermission)
                callback.invoke(origin, true, false);
            else
            {
                // Parked for onRequestPermissionsResult or the dialog listeners below.
                pendingGeoCallback = callback;
                pendingGeoOrigin = origin;

                boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(Website648717.this, Manifest.permission.ACCESS_FINE_LOCATION);
                rationale = rationale || ActivityCompat.shouldShowRequestPermissionRationale(Website648717.this, Manifest.permission.ACCESS_COARSE_LOCATION);
                // Without a rationale the system request is made directly. Otherwise an
                // explanation dialog comes first, and OK leads to the same request with code 1.
                if (!rationale)
                    ActivityCompat.requestPermissions(Website648717.this, LOCATION_PERMISSIONS, 1);
                else
                {
                    String msg = getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener clicked = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Website648717.this, LOCATION_PERMISSIONS, 1);
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    // Cancel, and dismissing the dialog through onCancel, both
                                    // deny the parked prompt without asking the system.
                                    Website648717.this.pendingGeoCallback.invoke(Website648717.this.pendingGeoOrigin, false, false);
                                    break;
                            }
                        }
                    };
                    DialogInterface.OnCancelListener cancel = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            Website648717.this.pendingGeoCallback.invoke(Website648717.this.pendingGeoOrigin, false, false);
                        }
                    };

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Website648717.this);
                    alertDialogBuilder.setMessage(msg);
                    alertDialogBuilder.setPositiveButton(android.R.string.ok, clicked);
                    // Both buttons share one listener, which tells them apart by the which
                    // argument.
                    alertDialogBuilder.setNegativeButton(android.R.string.cancel, clicked);
                    alertDialogBuilder.setOnCancelListener(cancel);
                    alertDialogBuilder.create().show();
                }
            }
        }
    }
}
