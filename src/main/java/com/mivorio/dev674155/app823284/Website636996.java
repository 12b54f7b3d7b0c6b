/*
 * Shows web content in a WebView that opens a bundled asset page, a restored session or a
 * configured start URL, after cookies, storage and zoom settings are applied. The inner WebClient
 * sends navigation through handleUrlOverride, which hands app links and tel, sms, mailto, geo,
 * market and vnd.youtube links to other apps through intents and lets other pages load in place.
 * WebClient keeps currentUrl and lastUrl so that a failed main-page load can swap in about:blank,
 * offer a retry, and later replay the last link. ChromeClient answers geolocation prompts by
 * requesting location permissions and storing the WebView callback in shared fields until
 * onRequestPermissionsResult answers it under request code 1. The lifecycle methods pause and
 * resume the WebView and cookie syncing together.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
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

public class Website636996 extends MivorioActivity
{
	/**
	 * The two location permissions, requested together under request code 1.
	 * onRequestPermissionsResult grants access only when every returned result is granted.
	 */
	private static String[] permissions = new String[] { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" };

	/**
	 * Shared by all instances. isParentReachable queries it with the key "material".
	 */
	private static ParentChecker parentHelper = new ParentChecker();

    WebView webView;
    /**
     * Menu item whose action view is expanded as a busy indicator while a page loads. It stays
     * null until onCreateOptionsMenu runs, so every use checks it first.
     */
    MenuItem refreshItem;
    int requestCode = -1;
    private int lastRequestCode = -1;
    /**
     * Most recent URL passed to onPageStarted, skipping about:blank. Refresh and retry reload it,
     * and handleLoadError compares against it to tell a main-page failure from other failures.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause. The error dialog is only shown while this is true.
     */
    private boolean resumed;
    /**
     * When true, handleUrlOverride opens ordinary links outside the WebView unless UrlUtils says
     * they belong in it, and sms/smsto links take that path instead of their own branch.
     */
    private boolean handleAllUrlsExternally = false;
    /**
     * Kept so that a menu created in the middle of a load still shows the busy indicator.
     */
    private boolean loading = false;
    /**
     * Controls both the WebView geolocation setting in onCreate and how ChromeClient answers
     * prompts.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag that drives all five zoom-related settings in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Callback and origin held while a permission request or rationale dialog is open.
     * onRequestPermissionsResult answers the callback and then clears both fields.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    @Override
    protected boolean isParentReachable()
    {
        return parentHelper.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray()
    {
        return getResources().getStringArray(R.array.activity_000_classes);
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
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        String name = getString(R.string.Website636996_activity_title);
        return name;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected void setContentView()
    {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website636996_activity_title);

        // The CookieSyncManager instance must exist before onResume, onPause and onPageFinished
        // call getInstance.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);

        WebChromeClient client = new ChromeClient();
        webView.setWebChromeClient(client);

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new WebClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Mixed-content mode and third-party cookie acceptance are only set on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Hands downloads to another app using the reported MIME type. If no app handles that
        // pair, IntentUtils.openUrl receives the bare URL.
        webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long length){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(url), mimetype);
                    try {
                        startActivity(intent);
                    } catch (android.content.ActivityNotFoundException ex) {
                        IntentUtils.openUrl(webView.getContext(), url);
                    }
                }
        });

        String startPage = "";

        Intent intent = getIntent();

        if (intent != null) {
            startPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if (startPage != null && !startPage.equals("")) {
            String url = "file:///android_asset/Website636996" + startPage;
            webView.loadUrl(url);
        } else if (savedInstanceState != null){
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Website636996_webview_content));  
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        if (webView != null)
        {
            // Saves the WebView back/forward list, which restoreState in onCreate rebuilds when no
            // navigation extra is given.
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Handles only request code 1 and only while a geolocation callback is waiting. Every
        // other result goes to the superclass.
        if ((requestCode == 1) && (pendingGeoCallback != null) && (pendingGeoOrigin != null)) {
            boolean granted = false;

            // An empty result array, such as from an interrupted request, counts as denied.
            if (grantResults.length > 0) {
                granted = true;

                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            }

            // The final false asks the WebView not to retain the decision. The fields are then
            // cleared so that a later result cannot reuse a spent callback.
            pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    
    /**
     * Does nothing until the menu exists. onCreateOptionsMenu calls it again if a load is still
     * running by then.
     */
    protected final void showLoading(){
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history. The activity handles the key only when no
        // history remains or the WebView was dropped after its render process died.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && webView.canGoBack()) {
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
        refreshItem = menu.findItem(R.id.refresh);
        
        // Restores the busy indicator for a load that started before the menu was created.
        if (loading) {
        	showLoading();
        }

        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Reloads currentUrl rather than calling reload(). After an error has swapped in
        // about:blank, this requests the failed page again. reload() is used only when no page has
        // started yet.
        if (item.getItemId() == R.id.refresh) {
            if (webView != null)
            {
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
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        // Calls WebView.onPause by name through reflection, and onResume below does the same.
        // Cookie syncing then stops, and it runs only while the activity is resumed.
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
     * Looks up a public no-argument WebView method by name and invokes it. Lookup, access and
     * invocation failures are all ignored, and nothing happens once webView is null.
     */
    private void invokeWebViewMethod(String methodName)
    {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }
        }
    }

    final class ChromeClient extends WebChromeClient {
        ChromeClient() {
            super();
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the size the page estimates. For example, an estimate of 5 MB yields a
            // 10 MB quota.
            quotaUpdater.updateQuota(2 * estimatedSize);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                // When both location permissions are already held, the origin is allowed at once
                // with no prompt.
                if ((ContextCompat.checkSelfPermission(Website636996.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                    (ContextCompat.checkSelfPermission(Website636996.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED))
                {
                    callback.invoke(origin, true, false);
                } else {
                    // Stores the callback so that onRequestPermissionsResult, or the dialog
                    // listeners below, can answer it later.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;

                    // When the system suggests a rationale, a dialog is shown first. OK starts the
                    // permission request, while Cancel or dismissing the dialog denies the origin.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website636996.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(Website636996.this, Manifest.permission.ACCESS_COARSE_LOCATION))
                    {
                        String message = getString(R.string.location_permission_request);

                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website636996.this, permissions, 1);
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };

                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };

                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website636996.this);
                        builder.setMessage(message);
                        builder.setPositiveButton(android.R.string.ok, listener);
                        builder.setNegativeButton(android.R.string.cancel, listener);
                        builder.setOnCancelListener(cancelListener);
                        builder.create().show();
                    } else {
                        // Requests the permissions directly. The answer arrives in
                        // onRequestPermissionsResult with request code 1.
                        ActivityCompat.requestPermissions(Website636996.this, permissions, 1);
                    }
                }
            } else {
                // When geolocation is off, every origin is denied without asking.
                callback.invoke(origin, false, false);
            }
        }
    }

    final class WebClient extends WebViewClient {
        /**
         * Last link this client handled or let load. When about:blank is navigated to,
         * handleUrlOverride replays it.
         */
        String lastUrl = ""; 

        WebClient() {
            super();
        }

        @Override
        public boolean onRenderProcessGone (WebView view, RenderProcessGoneDetail detail)
        {
            // Removes and destroys the WebView whose renderer died, then nulls the field.
            // Returning true reports the loss as handled, and the null checks elsewhere in the
            // activity rely on the field being cleared.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }

            return true;
        }

        /**
         * Reacts only when the failing URL is the main page in currentUrl, so failures of other
         * resources are ignored. It replaces the error page with about:blank and offers a retry
         * only while the activity is resumed and not finishing.
         */
        private void handleLoadError(final WebView view, String failingUrl)
        {
            if ((currentUrl != null) && currentUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");

                if (resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website636996.this);

                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");

                    builder.setPositiveButton("Retry",  new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which){
                                if (currentUrl != null) {
                                    // currentUrl still holds the failed page here, because
                                    // onPageStarted does not record about:blank.
                                    view.loadUrl(currentUrl);
                                }
                            }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which){
                                dialog.dismiss();
                            }
                    });

                    builder.create().show();
                }
            } 
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Leaves currentUrl on the failed page so that retry and refresh can target it.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }

            loading = true;
            showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            loading = false;

            if (refreshItem != null) {
        	    android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }

            // Flushes cookies to storage after every finished page.
            CookieSyncManager.getInstance().sync();

            // Once the blank placeholder finishes, the history is cleared, so the back key has no
            // earlier entry to return to and passes to the activity.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            handleLoadError(view, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }
        
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)   {
            // A null or empty URL is consumed, so nothing loads, and it is recorded as lastUrl.
            if ((url != null) && (!url.equals(""))) {
                Uri uri = Uri.parse(url);
                return handleUrlOverride(view, uri);
            } else {
                lastUrl = url;
                return true;
            }
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            // The request-based variant shares the same handler.
            Uri uri = request.getUrl();
            return handleUrlOverride(view, uri);
        }

        /**
         * Starts an intent with the given action. Any exception shows the error toast unless the
         * resource id is 0. Returns whether an activity started, though the callers in
         * handleUrlOverride return true either way.
         */
        private boolean launchIntent(String action, Uri uri, int errorResId) {
            lastUrl = uri.toString();

            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorResId != 0) {
                    Context context = getApplicationContext();
                    int duration = Toast.LENGTH_SHORT;

                    Toast toast = Toast.makeText(context, errorResId, duration);
                    toast.show();
                }
            }

            return false;
        }

        /**
         * Builds the intent through IntentUtils, with the link scheme as the resolver type, and
         * shows a generic toast on any failure.
         */
        private boolean launchUriIntent(Uri uri, String resolverType) {
            lastUrl = uri.toString();

            try {
                Intent intent = IntentUtils.createIntent(uri, resolverType);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Context context = getApplicationContext();
                int duration = Toast.LENGTH_SHORT;

                Toast toast = Toast.makeText(context, R.string.no_app_found_to_open_url, duration);
                toast.show();
            }

            return false;
        }

        /**
         * Returns true when navigation is consumed (handed to another app or refused) and false to
         * let the WebView load it. The checks run in order: app links, tel, sms/smsto, mailto,
         * geo, market, vnd.youtube, the external-all mode, the asset webkit folder, about:blank,
         * and then everything else.
         */
        private boolean handleUrlOverride(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();

            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website636996.this, uri)) {
                    Context context = getApplicationContext();
                    int duration = Toast.LENGTH_SHORT;

                    Toast toast = Toast.makeText(context, getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), duration);
                    toast.show();
                }

                lastUrl = uri.toString();

                return true;
            } else if ("tel".equals(scheme)) {
                // The tel link is turned into a dial URI, then converted with a fixed code.
                // ACTION_DIAL opens the dialer without placing a call.
                Uri dialUri = UriConverter.convert(UrlUtils.toDialUri(uri), 5432);
                launchIntent(Intent.ACTION_DIAL, dialUri, R.string.dialer_not_available);

                return true;
            } else if (!handleAllUrlsExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                Uri smsUri = UriConverter.convert(uri, 5432);
                launchUriIntent(smsUri, scheme);

                return true;
            } else if ("mailto".equals(scheme)) {
                Uri mailUri = UriConverter.convert(uri, 5418);
                launchIntent(Intent.ACTION_VIEW, mailUri, R.string.no_email_clients_configured);

                return true;
            } else if ("geo".equals(scheme)) {
                Uri geoUri = UriConverter.convert(uri, 5418);
                launchIntent(Intent.ACTION_VIEW, geoUri, R.string.no_app_found_to_open_map_location);

                return true;
            } else if ("market".equals(scheme)) {
                Uri marketUri = UriConverter.convert(uri, 5432);
                launchIntent(Intent.ACTION_VIEW, marketUri, R.string.no_app_found_to_open_market_link);

                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                Uri youTubeUri = UriConverter.convert(uri, 5383);
                launchIntent(Intent.ACTION_VIEW, youTubeUri, R.string.no_app_found_to_open_url);

                return true;
            } else if (handleAllUrlsExternally) {
                String handledUrl = null;
                Uri handledUri = null;

                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = url;
                        return false;
                    }

                    handledUri = UriConverter.toExternalUri(uri);
                    handledUrl = handledUri.toString();

                    // If no app opens the URL, a toast is shown, but the link still counts as
                    // consumed.
                    try {
                        IntentUtils.openUrl(view.getContext(), handledUrl);
                    } catch (android.content.ActivityNotFoundException ex) {
                        Context context = getApplicationContext();
                        int duration = Toast.LENGTH_SHORT;

                        Toast toast = Toast.makeText(context, R.string.no_app_found_to_open_url, duration);
                        toast.show();
                    }

                    lastUrl = handledUrl;
                    return true;
                } catch (Exception e1) {
                    // fall through to the error message below
                }

                if (UrlUtils.shouldLoadInWebView(uri)) {
                    Context context = getApplicationContext();
                    int duration = Toast.LENGTH_SHORT;

                    Toast toast = Toast.makeText(context, getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), duration);
                    toast.show();

                    lastUrl = url;
                } else if (handledUri != null) {
                    Context context = getApplicationContext();
                    int duration = Toast.LENGTH_SHORT;

                    Toast toast = Toast.makeText(context, getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(handledUri)), duration);
                    toast.show();

                    lastUrl = handledUrl;
                } else {
                    Context context = getApplicationContext();
                    int duration = Toast.LENGTH_SHORT;

                    Toast toast = Toast.makeText(context, getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), duration);
                    toast.show();

                    lastUrl = url;
                }

                return true;
            } else if ("file:///android_asset/webkit/".equals(url)) {	
                return false;    
            } else if ("about:blank".equalsIgnoreCase(url)) {
                uri = Uri.parse(lastUrl);

                if (uri != null) {
                    scheme = uri.getScheme();

                    boolean customSchemeFound = "mivorio".equals(scheme) ||
                                                "tel".equals(scheme) ||
                                                "mailto".equals(scheme) ||
                                                "geo".equals(scheme) ||
                                                "market".equals(scheme) ||
                                                "vnd.youtube".equals(scheme) ||
                                                "sms".equals(scheme) ||
                                                "smsto".equals(scheme);

                    if (customSchemeFound) {
                        handleUrlOverride(view, uri);
                    } else {
                        view.loadUrl(lastUrl);
                    }
                } else {
                    view.loadUrl(lastUrl);
                }

                return true;
            } else {
                // Ordinary links load in the WebView and are remembered for a later about:blank
                // replay.
                lastUrl = url;                
                return false;
            }
        }
    }
}
