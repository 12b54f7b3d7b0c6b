/*
 * Shows web content in a WebView, loading a bundled asset page, saved state or a default address
 * from a string resource, and routes each navigation either into the WebView or out to other apps.
 * The inner WebPageClient tracks the current page in currentUrl and the last handled address in
 * lastUrl; on a main-page load error it shows about:blank and offers a retry. The refresh menu
 * item and Back key work from the same currentUrl and WebView history. ChromeClient and
 * onRequestPermissionsResult share a pending geolocation callback across the runtime permission
 * request. The lifecycle methods pause and resume the WebView, cookie syncing and the resumed flag
 * that gates error dialogs.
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
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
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
 * WebView screen whose page-flow state is held in activity fields and read by both inner client
 * classes.
 */
public class Website_1616479277_d344ecdd49 extends MivorioActivity {
    /*Special features*/
    private boolean openExternally = false;
    /**
     * True between onResume and onPause; handleLoadError shows its dialog only while this holds.
     */
    private boolean resumed;
    /**
     * Set by onPageStarted and cleared by onPageFinished, so onCreateOptionsMenu can restore the
     * spinner if the menu is built mid-load.
     */
    private boolean pageLoading = false;
    /**
     * Gates both the WebView geolocation setting and the answer given to every page's location
     * prompt.
     */
    private boolean geolocationEnabled = false;
    /**
     * Feeds all five zoom and viewport settings in onCreate, so one flag switches them together.
     */
    private boolean zoomEnabled = true;

    /*Navigation*/
    private String currentUrl;
    /**
     * Set to null by onRenderProcessGone, which is why the code that uses it checks for null.
     */
    WebView webView;

    /**
     * Null until onCreateOptionsMenu runs; the loading indicator calls check for that.
     */
    MenuItem refreshItem;

    @Override
    protected boolean isParentReachable() {
        // Uses the one static parentChecker shared by all instances of this activity.
        return parentChecker.isReachable(this, "material");
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1616479277_d344ecdd49_activity_title);
    }

    @Override
	protected boolean isDetailActivity() {
        return false;
	}

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website_1616479277_d344ecdd49_activity_title);
        // The cookie sync manager must exist before onPause, onResume and onPageFinished call
        // getInstance on it.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);

        // Both clients are attached before any loadUrl or restoreState below, so the first
        // navigation already passes through them.
        webView.setWebChromeClient(new ChromeClient());

        if(geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new WebPageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Web SQL databases go under the app's private databases directory, built from the package
        // name.
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources rather than
            // blocking all of them.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // The plugin setting is applied only above SDK level 7.
        if( android.os.Build.VERSION.SDK_INT > 7 ) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Built-in zoom stays active while the on-screen zoom buttons are hidden, so pinch zoom
        // works without overlay controls.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are handed to another app instead of being saved by the WebView.
        webView.setDownloadListener(new android.webkit.DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // First tries an app that views this URL with its MIME type; if none is found,
                // IntentUtils.openUrl opens the plain URL instead.
                Intent downloadIntent = new Intent(Intent.ACTION_VIEW);
                downloadIntent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(downloadIntent);
                }
                catch (ActivityNotFoundException ex) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        // Source order: a page from the intent extra wins, then restored state, then the default
        // address.
        String fragmentPageUrl = "";

        Intent intent = getIntent();
        if(intent != null)
        {
            fragmentPageUrl = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        // A null extra and an empty one both fall through to the other sources.
        if(fragmentPageUrl != null && !fragmentPageUrl.equals("")) {
            String url = "file:///android_asset/Website_1616479277_d344ecdd49" + fragmentPageUrl;
            webView.loadUrl(url);
        }
        else if(savedInstanceState != null )
        {
            // Restores the WebView's back/forward history saved in onSaveInstanceState.
            webView.restoreState(savedInstanceState);
        }
        else
        {
            // This local shadows the field; the field is set later, when onPageStarted fires for
            // this load.
            String currentUrl = getString(R.string.Website_1616479277_d344ecdd49_webview_content);
            webView.loadUrl(currentUrl);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        if(webView != null) {
            // Saves the WebView's history into the same bundle that onCreate passes to
            // restoreState.
            webView.saveState(state);
        }
    }

    /**
     * Chrome client that grows the database quota and answers page geolocation prompts.
     */
    final class ChromeClient extends WebChromeClient
    {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
                                            long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size, so a database estimated at 5 MB gets a 10 MB quota.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
        }

        /**
         * With geolocation enabled and both location permissions granted, the origin is allowed at
         * once; otherwise the callback is stored and answered after the runtime request or the
         * dialog. The final false means the decision is not retained.
         */
        public void onGeolocationPermissionsShowPrompt(final String origin, GeolocationPermissions.Callback callback) {
            if(geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Website_1616479277_d344ecdd49.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Website_1616479277_d344ecdd49.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    // Stored in activity fields so onRequestPermissionsResult can answer the same
                    // prompt later.
                    locationCallback = callback;
                    locationOrigin = origin;

                    // When Android says a rationale should be shown, a dialog explains the request
                    // first; otherwise permission is asked for directly.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1616479277_d344ecdd49.this, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(Website_1616479277_d344ecdd49.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        String dialogMessage = getString(R.string.location_permission_request);

                        DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switch (i) {
                                    case Dialog.BUTTON_POSITIVE:
                                        // Request code 1 is the code that
                                        // onRequestPermissionsResult matches.
                                        ActivityCompat.requestPermissions(Website_1616479277_d344ecdd49.this, LOCATION_PERMISSIONS, 1);
                                        break;

                                    case Dialog.BUTTON_NEGATIVE:
                                        // Cancel denies the pending prompt; the cancel listener
                                        // below does the same when the dialog is dismissed with
                                        // Back or an outside tap.
                                        locationCallback.invoke(locationOrigin, false, false);
                                        break;
                                }
                            }
                        };

                        new android.support.v7.app.AlertDialog.Builder(Website_1616479277_d344ecdd49.this)
                                .setMessage(dialogMessage)
                                .setPositiveButton(android.R.string.ok, buttonListener)
                                .setNegativeButton(android.R.string.cancel, buttonListener)
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        locationCallback.invoke(locationOrigin, false, false);
                                    }
                                })
                                .create()
                                .show();
                    } else {
                        ActivityCompat.requestPermissions(Website_1616479277_d344ecdd49.this, LOCATION_PERMISSIONS, 1);
                    }
                }
            } else {
                // With geolocation turned off, every origin is denied and nothing is remembered.
                callback.invoke(origin, false, false);
            }
        }
    }

    /**
     * One pending prompt at a time: a new prompt overwrites these before the earlier result
     * arrives.
     */
    private GeolocationPermissions.Callback locationCallback = null;
    private String locationOrigin = null;

    /**
     * Both permissions go in one request, so grantResults holds one entry for each.
     */
    private static String[] LOCATION_PERMISSIONS = { Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only handles the location request while a prompt is pending; any other request code goes
        // to the superclass.
        if(requestCode == 1 && locationCallback != null && locationOrigin != null)
        {
            boolean granted = true;

            // An empty result array, as returned when the request is interrupted, counts as
            // denied.
            if(grantResults.length > 0)
            {
                for(int value : grantResults)
                {
                    // Both permissions must be granted; one denial denies the page.
                    if(value != PackageManager.PERMISSION_GRANTED)
                    {
                        granted = false;
                        break;
                    }
                }
            }
            else
            {
                granted = false;
            }

            locationCallback.invoke(locationOrigin, granted, false);
            // Clearing the pending prompt means a later result cannot answer the same callback
            // twice.
            locationCallback = null;
            locationOrigin = null;
        }
        else
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * WebView client that turns load errors into a retry dialog, tracks currentUrl and lastUrl,
     * and decides in handleUrl which navigations leave the WebView.
     */
    final class WebPageClient extends WebViewClient
    {
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Detaches and destroys the dead WebView and clears the field; returning true tells
            // the platform the app has handled the crash, so the app process is not killed.
            if(webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }

            return true;
        }

        private void handleLoadError(final WebView view, String url)
        {
            // Only acts when the failing URL is the current page, so failed subresources such as
            // images do not blank the screen.
            if(currentUrl != null && currentUrl.equals(url)) {

                // Loading about:blank hides the error page; onPageStarted skips about:blank, so
                // currentUrl keeps the failed address for Retry.
                view.loadUrl("about:blank");

                // The dialog needs a visible, live activity; while paused or finishing the blank
                // page is shown without it.
                if(resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(Website_1616479277_d344ecdd49.this);

                    alert.setTitle("No Internet connection");
                    alert.setMessage("Please check your connection and try again.");

                    alert.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null) {
                                view.loadUrl(currentUrl);
                            }
                        }
                    });

                    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    alert.create().show();
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Older callback with the failing URL as a string; both overloads share
            // handleLoadError.
            handleLoadError(view, failingUrl);
        }

        @TargetApi(24)
        @Override
        public void onReceivedError (WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            // Newer callback, which reports subresource errors as well; the URL check in
            // handleLoadError filters those out.
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          String url) {
            return(super.shouldInterceptRequest(view, url));
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is left out so the blank error page never replaces the address that
            // refresh and Retry reload.
            if(!url.equals("about:blank")) {
                currentUrl = url;
            }
            pageLoading = true;
            showLoadingIndicator();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Website_1616479277_d344ecdd49.this.pageLoading = false;
            if(refreshItem != null) {
                // Collapsing the action view stops the spinner started in showLoadingIndicator.
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
            // Flushes cookies to storage after each page.
            CookieSyncManager.getInstance().sync();
            if(url.equals("about:blank")) {
                // After the blank error page, history is cleared so Back cannot step onto the
                // blank page.
                view.clearHistory();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A missing or empty URL is blocked, and lastUrl records it.
            if(url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }

            // Returning true keeps the WebView from loading the URL; false lets it load.
            return handleUrl(view, Uri.parse(url));
        }

        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }

        /**
         * Records lastUrl before trying, fires an intent with the given action, and on any
         * exception shows the failedId message unless it is 0; callers here ignore the boolean
         * result.
         */
        private boolean launchIntent(String action, Uri uri, int failedId)
        {
            lastUrl = uri.toString();

            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
            }
            catch(Exception e)
            {
                if(failedId != 0) {
                    Toast.makeText(getApplicationContext(), failedId, Toast.LENGTH_SHORT).show();
                }

                return false;
            }

            return true;
        }

        /**
         * Like launchIntent but builds the intent with IntentUtils.createIntent for the scheme and
         * always shows the generic no-app message on failure.
         */
        private boolean openUri(Uri uri, String scheme)
        {
            lastUrl = uri.toString();

            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
            }
            catch(Exception e)
            {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }

            return true;
        }

        /**
         * Last URL handled or attempted by handleUrl; the about:blank branch replays it.
         */
        String lastUrl = "";

        /**
         * Checks run in order: app links, then fixed schemes, then the openExternally branch, then
         * two special URLs, then the default in-WebView load. Every branch but three returns true,
         * keeping the URL out of the WebView.
         */
        private boolean handleUrl(WebView view, Uri uri)
        {
            String scheme = uri.getScheme();
            String url = uri.toString();

            // App links are checked first, so they are never loaded in the WebView even when their
            // scheme is http.
            if(UrlUtils.isAppLink(uri))
            {
                if(!IntentUtils.openUri(Website_1616479277_d344ecdd49.this, uri))
                {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();

                return true;
            }
            else if("tel".equals(scheme))
            {
                // Phone links open the dialer with the number prefilled rather than calling
                // directly.
                launchIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            else if(!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme)))
            {
                openUri(UriConverter.convert(uri, 5432), scheme);
                return true;
            }
            else if("mailto".equals(scheme))
            {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            else if("geo".equals(scheme))
            {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            else if("market".equals(scheme))
            {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            else if("vnd.youtube".equals(scheme))
            {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            else if(openExternally)
            {
                Uri converted = null;
                String convertedUrl = null;

                try
                {
                    // URLs that UrlUtils says belong in the WebView still load there even in this
                    // mode.
                    if(UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = url;
                        return false;
                    }

                    converted = UriConverter.toExternalUri(uri);
                    convertedUrl = converted.toString();

                    try {
                        IntentUtils.openUrl(view.getContext(), convertedUrl);
                    } catch(ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }

                    lastUrl = convertedUrl;
                    return true;
                }
                catch(Exception e)
                {
                    // The fallback message shows the best address known: the original if it
                    // belongs in the WebView, else the converted one if conversion got that far,
                    // else the original.
                    if(UrlUtils.shouldLoadInWebView(uri))
                    {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    }
                    else if(converted != null)
                    {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(converted)), Toast.LENGTH_SHORT).show();
                        lastUrl = convertedUrl;
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    }
                    return true;
                }
            }
            else if("file:///android_asset/webkit/".equals(url))
            {
                // This asset folder URL loads in the WebView without updating lastUrl.
                return false;
            }
            else if("about:blank".equalsIgnoreCase(url))
            {
                uri = Uri.parse(lastUrl);
                boolean builtIn = false;

                if(uri != null)
                {
                    scheme = uri.getScheme();

                    if("mivorio".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme) || "geo".equals(scheme) || "market".equals(scheme) || "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme))
                    {
                        builtIn = true;
                    }
                }

                if(builtIn)
                {
                    handleUrl(view, uri);
                }
                else {
                    view.loadUrl(lastUrl);
                }
                return true;
            }

            // Default case: the WebView loads the URL itself and lastUrl remembers it.
            lastUrl = url;
            return false;
        }
    }

    /**
     * No-op until the menu exists; onCreateOptionsMenu calls it again if a load is already
     * running.
     */
    protected final void showLoadingIndicator()
    {
        if(refreshItem != null)
        {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; the activity handles Back only once no earlier
        // page remains or the WebView has been destroyed.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu)
    {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // The menu can be built after a load has started, so the spinner state is restored here
        // from pageLoading.
        refreshItem = menu.findItem(R.id.refresh);

        if(pageLoading)
        {
            showLoadingIndicator();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Loading currentUrl rather than calling reload means that after an error
                    // refresh retries the failed page instead of reloading about:blank.
                    if(currentUrl != null) {
                        webView.loadUrl(currentUrl);
                    }
                    else {
                        webView.reload();
                    }
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the WebView together with cookie sync stops its background work while the
        // activity is hidden; onResume undoes both.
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
        // Set last, so a load error raised while resuming shows no dialog until resume has
        // finished.
        resumed = true;
    }

    // Calls a no-argument WebView method by name, ignoring any failure.
    private void invokeWebViewMethod(String name)
    {
        if(webView != null)
        {
            try
            {
                // getMethod finds only public methods, inherited ones included, that take no
                // arguments.
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            }
            catch(NoSuchMethodException e)
            {
            }
            catch(IllegalAccessException e)
            {
            }
            catch(InvocationTargetException e)
            {
            }
        }
    }

    /**
     * Static, so one checker serves every instance of this activity.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
    }

    int unusedIndex = -1;
    private int unusedCode = -1;
}
