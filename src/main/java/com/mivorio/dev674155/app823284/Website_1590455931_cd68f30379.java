/*
 * Shows one web page in a WebView inside the app's toolbar activity. onCreate sets up the view's
 * settings, cookies and download handling, then loads one of three things: an asset page named in
 * the launching intent, the state saved by onSaveInstanceState, or a default address from a string
 * resource. Two inner clients share the activity's fields. PageClient tracks the current and last
 * URLs, shows a retry dialog when the main page fails, and sends special schemes to other apps
 * through handleUrl. ChromeClient answers geolocation prompts, keeping the callback in
 * pendingCallback until onRequestPermissionsResult completes it. The refresh menu item follows the
 * loading flag, and pause and resume forward to the WebView by reflection and stop or start cookie
 * syncing.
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
import android.view.ViewParent;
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

public class Website_1590455931_cd68f30379 extends MivorioActivity {
    /**
     * Set in onCreate and set to null by PageClient when the render process dies, so the key
     * handler, the menu, state saving and the reflective lifecycle calls all check it for null
     * first.
     */
    WebView webView;
    /**
     * Null until onCreateOptionsMenu finds it; its action view is expanded while a page loads and
     * collapsed when one finishes.
     */
    MenuItem refreshItem;
    int pendingIndex = -1;
    private int selectedIndex = -1;
    /**
     * When true, sms links fall through to the external branch of handleUrl, and links not caught
     * by the earlier scheme branches are opened outside the WebView unless
     * UrlUtils.shouldLoadInWebView accepts them; it starts false and no code in this class changes
     * it.
     */
    private boolean externalHandling = false;
    /**
     * Last non-blank URL that began loading; handleError compares failures against it, and both
     * Retry and the refresh item reload it.
     */
    private String currentUrl;
    /**
     * True between onPageStarted and onPageFinished; it lets onCreateOptionsMenu restore the
     * expanded refresh item when the menu is built in the middle of a load.
     */
    private boolean loading = false;

    /**
     * While false, onCreate leaves geolocation off in the settings and ChromeClient denies every
     * location prompt.
     */
    private boolean geolocationEnabled = false;
    /**
     * Controls built-in zoom, zoom support, overview mode and wide viewport together in onCreate;
     * the on-screen zoom buttons stay hidden either way.
     */
    private boolean zoomEnabled = true;

    /**
     * Set in onResume and cleared in onPause; handleError shows its dialog only while this is
     * true.
     */
    private boolean resumed;
    /**
     * Holds a geolocation prompt, with pendingOrigin, while the permission request with code 1 is
     * outstanding; onRequestPermissionsResult answers it and then clears both fields.
     */
    private GeolocationPermissions.Callback pendingCallback = null;
    private String pendingOrigin = null;
    /**
     * Both location permissions are requested together under request code 1, the code
     * onRequestPermissionsResult uses to recognise the reply.
     */
    private static String[] locationPermissions = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * Static, so every instance of this activity shares the same checker.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1590455931_cd68f30379_activity_title);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website_1590455931_cd68f30379_activity_title);

        // The sync manager must exist before getInstance is called in onPageFinished, onPause and
        // onResume.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);

        ChromeClient client = new ChromeClient();
        webView.setWebChromeClient(client);
        if (geolocationEnabled)
            webView.getSettings().setGeolocationEnabled( true );
        webView.setWebViewClient(new PageClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Points Web SQL database storage at the databases directory under this app's package data
        // folder.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Mixed content mode and third-party cookie settings exist only from API 21, hence the
        // guard.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // setPluginState exists only from API 8.
        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Each download goes to another app as a VIEW intent carrying the reported MIME type; if
        // no activity accepts that pairing, IntentUtils.openUrl is tried with the URL alone.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String sourceUrl, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(sourceUrl), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), sourceUrl);
                }
            }
        });

        // getStringExtra returns null when the extra is absent, and the next check covers both
        // null and empty.
        String pageUrl = "";
        Intent intent = getIntent();
        if (intent != null)
            pageUrl = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");

        if ((pageUrl != null) && (!pageUrl.equals("")) && isAssetPagePath(pageUrl)) {
            pageUrl = "file:///android_asset/Website_1590455931_cd68f30379" + pageUrl;
            webView.loadUrl(pageUrl);
            return;
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
            return;
        }

        // First launch with no usable page extra: load the address stored in the string resource.
        webView.loadUrl(getString(R.string.Website_1590455931_cd68f30379_webview_content));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null once the render process has died, and then there is no view state to save.
        if (webView != null)
            webView.saveState(outState);
    }

    // Accepts only page paths that stay inside this page's asset folder
    private static boolean isAssetPagePath(String pagePath) {
        // Decoding first catches encoded dots, and splitting on both slash kinds catches backslash
        // paths; for example '/a/%2e%2e/b' decodes to '/a/../b' and is rejected.
        String decoded = Uri.decode(pagePath);
        for (String segment : decoded.split("[/\\\\]")) {
            // trim also rejects a '..' padded with spaces.
            if (segment.trim().equals(".."))
                return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Other request codes, or a reply with no prompt waiting, go to the superclass.
        if (requestCode != 1 || pendingCallback == null || pendingOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        boolean granted = false;
        // Granted only when the result array is non-empty and every entry is granted; an empty
        // array, which the platform delivers when the request is interrupted, counts as denied.
        if (grantResults.length > 0) {
            granted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        // retain is false, so the WebView does not keep this decision beyond the current page.
        pendingCallback.invoke(pendingOrigin, granted, false);
        // Clearing both fields keeps a later reply with code 1 from answering a callback that was
        // already answered.
        pendingCallback = null;
        pendingOrigin = null;
    }

    final class ChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Both location permissions must be held; if either is missing, the callback is stored
            // in the pending fields until the user answers.
            if (geolocationEnabled) {
                if ((ContextCompat.checkSelfPermission(Website_1590455931_cd68f30379.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(Website_1590455931_cd68f30379.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                    pendingCallback = callback;
                    pendingOrigin = origin;
                    // When the system says a rationale should be shown, a dialog explains first:
                    // OK starts the permission request, while Cancel or dismissing the dialog
                    // denies the page right away.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1590455931_cd68f30379.this, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(Website_1590455931_cd68f30379.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        String message = getString(R.string.location_permission_request);
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1590455931_cd68f30379.this);
                        DialogInterface.OnClickListener list = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website_1590455931_cd68f30379.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingCallback.invoke(pendingOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        builder.setMessage(message)
                                .setPositiveButton(android.R.string.ok, list)
                                .setNegativeButton(android.R.string.cancel, list);
                        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                pendingCallback.invoke(pendingOrigin, false, false);
                            }
                        });
                        builder.create().show();
                        return;
                    }
                    // Without a rationale the request is made directly, and the answer arrives in
                    // onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(Website_1590455931_cd68f30379.this, locationPermissions, 1);
                } else
                    callback.invoke(origin, true, false);
            } else
                callback.invoke( origin, false, false );
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the page's estimated size each time the quota is exceeded; an estimate
            // of 5 MB, for example, yields a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }
    }

    /**
     * Tracks load state for the activity and decides which navigations stay in the WebView;
     * lastUrl remembers the last link dispatched so that a following about:blank can send it
     * again.
     */
    final class PageClient extends WebViewClient {
        String lastUrl = "";

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Returning true after detaching and destroying the view tells the platform the crash
            // was handled, so the app process keeps running; the null webView makes later menu,
            // key and lifecycle calls skip it.
            if (webView != null) {
                ViewParent parent = webView.getParent();
                if (parent instanceof ViewGroup)
                    ((ViewGroup) parent).removeView(webView);
                webView.destroy();
                webView = null;
            }

            return true;
        }

        private void handleError(WebView view, String failedUrl) {
            // Only a failure of the page named by currentUrl swaps the content for about:blank;
            // failures of other resources are ignored.
            if ((currentUrl != null) && (currentUrl.equals(failedUrl))) {
                view.loadUrl("about:blank");

                // The dialog needs a foreground activity; while paused or finishing, only the
                // blank page remains.
                if (resumed && !isFinishing()) {
                    final WebView webView = view;
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1590455931_cd68f30379.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retry reads currentUrl at click time, and the blank placeholder has
                            // not overwritten it because onPageStarted skips about:blank.
                            if (currentUrl != null)
                                webView.loadUrl(currentUrl);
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
        public void onLoadResource (WebView view, String url){
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Skipping about:blank keeps the error placeholder from replacing the address that
            // Retry and refresh reload.
            if (!url.equals( "about:blank" ))
                currentUrl = url;
            loading = true;
            showLoadingState();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
            // Flushes cookies to storage after each finished page.
            CookieSyncManager.getInstance().sync();
            // Clears the back list once the blank placeholder has loaded, so Back cannot step
            // through it.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            handleError( view, failingUrl );
        }

        @Override
        @TargetApi(24)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();

            // Newer form of the callback; both forms end in handleError, which filters by the main
            // page URL.
            handleError( view, request.getUrl().toString() );
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty link is swallowed, because returning true keeps the WebView where it
            // is.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }

            Uri uri = Uri.parse(url);
            return handleUrl( view, uri );
        }

        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer form; both forms go through handleUrl, where true means the link was dealt
            // with here and the WebView must not load it.
            return handleUrl( view, request.getUrl() );
        }

        /**
         * lastUrl is set before trying, so the attempted link is remembered even on failure;
         * returns false when no activity could be started, and shows the string id as a toast only
         * when it is nonzero.
         */
        private boolean startExternalIntent( String action, Uri uri, int Error )
        {
            lastUrl = uri.toString();

            try {
                Intent intent = new Intent( action, uri );
                startActivity( intent );
            } catch( Exception e ) {
                if( Error != 0 )
                    Toast.makeText(Website_1590455931_cd68f30379.this.getApplicationContext(), Error, Toast.LENGTH_SHORT).show();
                return false;
            }

            return true;
        }

        /**
         * Builds the intent through IntentUtils.createIntent with the original scheme and shows a
         * toast whenever starting it fails.
         */
        private boolean startUriIntent( Uri uri, String scheme ) {
            lastUrl = uri.toString();

            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
            } catch( Exception e ) {
                Toast.makeText(Website_1590455931_cd68f30379.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }

            return true;
        }

        /**
         * Checks in a fixed order: app links; tel; sms and smsto when external handling is off;
         * mailto, geo, market and vnd.youtube; then the external-handling branch, the webkit asset
         * page and about:blank. Anything else is stored in lastUrl and returns false so the
         * WebView loads it. Every special-scheme branch returns true even when no app could open
         * the link, so the WebView never tries to load it.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            boolean mediaSupport = false;

            // App links go to IntentUtils.openUri; a failure only shows a toast naming the link in
            // its display form.
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website_1590455931_cd68f30379.this, uri)) {
                    Toast.makeText(Website_1590455931_cd68f30379.this.getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // The tel link passes through UrlUtils.toDialUri and then UriConverter before
                // reaching the dialer as an ACTION_DIAL intent.
                uri = UrlUtils.toDialUri(uri);
                startExternalIntent("android.intent.action.DIAL", UriConverter.convert( uri, 5432 ), R.string.dialer_not_available );
                return true;
            } else if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                uri = UriConverter.convert( uri, 5432 );
                startUriIntent( uri, scheme );
                return true;
            } else if ("mailto".equals(scheme)) {
                uri = UriConverter.convert( uri, 5418 );
                startExternalIntent("android.intent.action.VIEW", uri, R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                uri = UriConverter.convert( uri, 5418 );
                startExternalIntent("android.intent.action.VIEW", uri, R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                uri = UriConverter.convert( uri, 5432 );
                startExternalIntent("android.intent.action.VIEW", uri, R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                uri = UriConverter.convert( uri, 5383 );
                startExternalIntent("android.intent.action.VIEW", uri, R.string.no_app_found_to_open_url);
                return true;
            } else if (externalHandling) {
                String convertedUrl = null;
                Uri varUri = null;
                boolean converted = false;

                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = url;
                        return false;
                    }
                    varUri = UriConverter.toExternalUri( uri );
                    convertedUrl = varUri.toString();
                    converted = true;
                } catch( Exception e ){
                }

                if (converted) {
                    try {
                        try {
                            // An ActivityNotFoundException only produces a toast; the link still
                            // counts as handled.
                            IntentUtils.openUrl(view.getContext(), convertedUrl);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(Website_1590455931_cd68f30379.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }

                        lastUrl = convertedUrl;
                        return true;
                    } catch( Exception e ){
                    }
                }

                // Opening the link externally failed: tell the user which address could not be opened
                if (UrlUtils.shouldLoadInWebView(uri)) {
                    Toast.makeText(Website_1590455931_cd68f30379.this.getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    lastUrl = url;
                } else if (varUri != null) {
                    Toast.makeText(Website_1590455931_cd68f30379.this.getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(varUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = convertedUrl;
                } else {
                    Toast.makeText(Website_1590455931_cd68f30379.this.getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    lastUrl = url;
                }

                return true;
            } else if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(url)) {
                // A blank page replaces the last link; dispatch it again if it was one of the special schemes
                uri = Uri.parse( lastUrl );
                if (uri != null) {
                    scheme = uri.getScheme();

                    // Only the listed schemes, mivorio among them, are sent through handleUrl
                    // again; any other last link is reloaded in the WebView. A geo lastUrl, for
                    // example, enters the geo branch again, while an https page is simply
                    // reloaded.
                    if ("mivorio".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme) || "geo".equals(scheme) || "market".equals(scheme) || "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme))
                        mediaSupport = true;
                }

                if (mediaSupport == true) {
                    // The link sent again has one of the listed schemes, so it is not about:blank
                    // and cannot come back into this branch.
                    this.handleUrl( view, uri );
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            }

            // Ordinary links are remembered and left for the WebView to load.
            lastUrl = url;
            return false;
        }
    }

    /**
     * Expands the refresh item's action view while loading. It does nothing until the menu exists,
     * after which onCreateOptionsMenu replays it from the loading flag.
     */
    protected final void showLoadingState()
    {
        if( refreshItem != null )
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back walks the WebView history first; the activity handles it only when there is nothing
        // to go back to.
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
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        // If a page started loading before the menu was built, the expanded state is applied now.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading)
            showLoadingState();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Refresh reloads currentUrl rather than the page on screen, so after an error
                    // it retries the failed address instead of about:blank; reload is the fallback
                    // before any page has started.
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
        // Pauses the WebView and cookie syncing together with the activity; resumed is cleared
        // last, which stops handleError from showing dialogs.
        callWebViewMethod("onPause");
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
        // Mirrors onPause: the WebView and cookie syncing restart, then resumed allows error
        // dialogs again.
        callWebViewMethod("onResume");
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

    // Invokes a WebView method by name, ignoring it where it is not available
    private void callWebViewMethod(String name){
        if (webView != null) {
            try{
                // getMethod finds only public methods without parameters, and an exception thrown
                // inside the call is dropped just like a missing method.
                WebView.class.getMethod(name).invoke(webView);
            }catch(NoSuchMethodException ignored){
            }catch(IllegalAccessException ignored){
            }catch(InvocationTargetException ignored){
            }
        }
    }
}
