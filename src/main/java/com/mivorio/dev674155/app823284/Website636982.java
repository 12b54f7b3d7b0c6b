/*
 * Shows a web page inside a toolbar activity and routes links the page cannot handle itself to
 * other apps. The start page comes from a bundled asset named by an intent extra, from saved
 * state, or from a URL string resource. PageClient tracks the current and previous URLs and sends
 * tel, sms, mailto, geo, market, vnd.youtube and app links out through intents. On a failed
 * main-page load it swaps in about:blank and offers a retry dialog. ChromeClient links page
 * geolocation prompts to Android runtime permissions, keeping the pending callback in fields until
 * onRequestPermissionsResult answers it, while the lifecycle methods pause and resume the WebView
 * and cookie syncing.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.SuppressLint;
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

public class Website636982 extends MivorioActivity {
    /**
     * Assigned in onCreate and set to null by onRenderProcessGone, which is why the lifecycle,
     * menu and key handlers check it for null first.
     */
    WebView webView;
    /**
     * True between onResume and onPause; showOfflineDialog only builds its dialog while this is
     * true.
     */
    private boolean resumed;
    /**
     * Last page URL whose load started, never about:blank, so refresh and the retry dialog can
     * return to the real page after an error has blanked the view.
     */
    private String currentUrl;
    /**
     * When false, sms and smsto links go to an app and ordinary links fall through to the WebView.
     * When true, those links all take the external branch of handleUrlLoading instead.
     */
    private boolean externalUrlHandling = false;
    /**
     * True from onPageStarted to onPageFinished, so a menu created mid-load can start the refresh
     * animation at once.
     */
    private boolean pageLoading = false;
    /**
     * Gates both the WebView geolocation setting in onCreate and ChromeClient's prompt handling;
     * when false, every page request for location is denied.
     */
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * Pending geolocation answer, held from the prompt until the permission result or dialog
     * choice arrives; onRequestPermissionsResult clears both fields after answering.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    /**
     * Null until onCreateOptionsMenu runs, so every use checks it first.
     */
    MenuItem refreshItem;
    int pendingRequestCode = -1;
    private int unusedCode = -1;

    /**
     * Static, so one checker is shared by all instances of this activity.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }


    @Override
    public String[] getParentClassNamesArray() {
        // Parent class names come from a string-array resource rather than from code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }


    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website636982_activity_title);
    }
    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    /**
     * Receives page-level WebView events: it records URLs, drives the refresh indicator, handles
     * load errors and decides for each navigation whether the WebView loads it or another app
     * does.
     */
    final class PageClient extends WebViewClient {
        String lastUrl = "";

        @Override
        @TargetApi(Build.VERSION_CODES.O)
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Renderer may have crashed or been killed by the system.
            if ( webView != null ) {
                // Destroy the WebView to prevent further crashes.
                ((ViewGroup) webView.getParent()).removeView(webView);
                // After this the field is null, so onSaveInstanceState, onKeyDown, the refresh
                // item and invokeWebViewMethod all skip the WebView from then on.
                webView.destroy();
                webView = null;
            }
            // Indicate that the app handled the crash to prevent the app
            // from crashing. Failing to return 'true' when the renderer
            // crashes will cause the app to crash.
            return true;
        }

        /**
         * Reacts only when the failing URL is the page in currentUrl, so errors for other URLs
         * such as subresources are ignored. The view is blanked, and the dialog appears only while
         * the activity is resumed and not finishing. Because onPageStarted never records
         * about:blank, currentUrl still holds the failed URL, and Retry loads it again.
         */
        private void showOfflineDialog(final WebView view,
                                       String failingUrl) {
            if ( currentUrl != null && currentUrl.equals(failingUrl) ) {
                view.loadUrl("about:blank");
                if ( resumed && !isFinishing() ) {
                    final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website636982.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if ( currentUrl != null )
                                view.loadUrl(currentUrl);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Skipping about:blank keeps currentUrl on the real page after showOfflineDialog
            // blanks the view.
            if ( !url.equals("about:blank") )
                currentUrl = url;
            pageLoading = true;
            animateRefreshItem();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            pageLoading = false;
            if ( refreshItem != null )
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            // Flushes cookies from this page load to persistent storage.
            CookieSyncManager.getInstance().sync();
            if ( url.equals("about:blank") ) {
                // With the history cleared on the blank error page, canGoBack is false, so Back
                // leaves the activity instead of stepping back into the failed page.
                view.clearHistory();
            }
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Older callback with a plain URL; both overloads end in the same dialog logic.
            showOfflineDialog(view, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public final void onReceivedError (WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();
            showOfflineDialog(view, request.getUrl().toString());
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }


        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is blocked by returning true and is stored as lastUrl as it
            // stands.
            if ( url != null && !url.equals("") )
                return this.handleUrlLoading(view, Uri.parse(url));
            this.lastUrl = url;
            return true;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer overload; routes through the same handleUrlLoading as the string version.
            return this.handleUrlLoading(view, request.getUrl());
        }

        /**
         * Records the URI as lastUrl before trying, so the about:blank recovery in
         * handleUrlLoading can launch it again. Returns true once the activity starts. On any
         * exception it returns false and shows the toast, unless the resource id is 0. The callers
         * here ignore the result.
         */
        private boolean launchIntentWithAction(String intentAction, Uri uri, int errorMsgResId) {
            this.lastUrl = uri.toString();
            try {
                final Intent intent = new Intent(intentAction, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if ( errorMsgResId != 0 ) {
                    Toast.makeText(getApplicationContext(), errorMsgResId, Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

        /**
         * Like launchIntentWithAction, but the Intent is built by IntentUtils.createIntent from
         * the URI and its scheme, and a failure always shows the same "no app found" toast.
         */
        private boolean launchIntentForUri(Uri uri, String scheme) {
            this.lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Returns true when the WebView must not load the URI (it was handled or blocked) and
         * false to let the WebView load it. The checks run in order: app links, fixed schemes, the
         * external-handling branch, the bundled webkit asset, about:blank recovery, then the
         * default load. A URI matching an earlier check never reaches a later one.
         */
        private boolean handleUrlLoading(final WebView view, Uri uri) {
            final String scheme = uri.getScheme();
            final String url = uri.toString();
            // App links are always consumed, even when opening them fails, in which case a toast
            // names the display form of the URL.
            if ( UrlUtils.isAppLink(uri) ) {
                if ( !IntentUtils.openUri(Website636982.this, uri) ) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastUrl = uri.toString();
                return true;
            }
            else if ("tel".equals(scheme) ) {
                // tel links are turned into a dial URI and passed through UriConverter before
                // ACTION_DIAL opens the dialer, which does not place the call itself.
                uri = UriConverter.convert(UrlUtils.toDialUri(uri), 5432);
                this.launchIntentWithAction("android.intent.action.DIAL", uri,
                        R.string.dialer_not_available);
                return true;
            }
            else if ( !externalUrlHandling && ("sms".equals(scheme) || "smsto".equals(scheme)) ) {
                // Reached only when externalUrlHandling is false; otherwise sms links fall through
                // to the external branch below.
                uri = UriConverter.convert(uri, 5432);
                this.launchIntentForUri(uri, scheme);
                return true;
            }
            else if ("mailto".equals(scheme) ) {
                uri = UriConverter.convert(uri, 5418);
                this.launchIntentWithAction("android.intent.action.VIEW", uri,
                        R.string.no_email_clients_configured);
                return true;
            }
            else if ("geo".equals(scheme) ) {
                uri = UriConverter.convert(uri, 5418);
                this.launchIntentWithAction("android.intent.action.VIEW", uri,
                        R.string.no_app_found_to_open_map_location);
                return true;
            }
            else if ("market".equals(scheme) ) {
                uri = UriConverter.convert(uri, 5432);
                this.launchIntentWithAction("android.intent.action.VIEW", uri,
                        R.string.no_app_found_to_open_market_link);
                return true;
            }
            else if ("vnd.youtube".equals(scheme) ) {
                uri = UriConverter.convert(uri, 5383);
                this.launchIntentWithAction("android.intent.action.VIEW", uri,
                        R.string.no_app_found_to_open_url);
                return true;
            }
            else if ( externalUrlHandling ) {
                Uri newUri = null;
                String newUrl = null;
                try {
                    // Addresses that UrlUtils says belong in the WebView are loaded there. Any
                    // other address is converted with UriConverter.toExternalUri and opened
                    // outside the app, with a toast if no activity handles it.
                    if ( UrlUtils.shouldLoadInWebView(uri) ) {
                        lastUrl = url;
                        return false; // Let the WebView attempt to load it
                    }
                    newUri = UriConverter.toExternalUri(uri);
                    newUrl = newUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), newUrl);
                    }
                    catch(ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = newUrl;
                    return true;
                }
                catch(Exception e) {
                }

                // If we got here, output a message.
                if ( UrlUtils.shouldLoadInWebView(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    lastUrl = url;
                }
                else if ( newUri != null ) {
                    // A non-null newUri means the conversion worked and the launch threw, so the
                    // converted URL is shown and remembered instead of the original.
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(newUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = newUrl;
                }
                else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    lastUrl = url;
                }
                return true;
            }

            else if ( "file:///android_asset/webkit/".equals(url) ) {
                // The bundled webkit asset page loads in the WebView, and lastUrl is left
                // unchanged.
                return false;
            }

            else if ( "about:blank".equalsIgnoreCase(url) ) {
                // If we're getting the about:blank, that means an error happened loading the URL.
                // Try to load the previous URL again - or launch external app if we can
                uri = Uri.parse(lastUrl);
                boolean launchPreviousExternalApp = false;
                if ( uri != null ) {
                    final String pscheme = uri.getScheme();
                if ( "mivorio".equals(pscheme)
                        || "tel".equals(pscheme)
                        || "mailto".equals(pscheme)
                        || "geo".equals(pscheme)
                        || "market".equals(pscheme)
                        || "vnd.youtube".equals(pscheme)
                        || "sms".equals(pscheme)
                        || "smsto".equals(pscheme)) {
                        launchPreviousExternalApp = true;
                    }
                }
                if ( launchPreviousExternalApp ) {
                    handleUrlLoading(view, uri);
                }
                else {
                    view.loadUrl(lastUrl);
                }
                return true;
            }

            // Default case: the WebView loads the URL and it becomes lastUrl.
            lastUrl = url;
            return false;
        }
    }

    /**
     * Handles browser-level requests from pages: web database storage quota and geolocation
     * permission prompts.
     */
    final class ChromeClient extends WebChromeClient {
        @Override
        public final void onExceededDatabaseQuota(String origin, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size; for example, an estimated 5 MB gives a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2L);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // Both fine and coarse location must already be granted to allow at once. The third
            // argument false means WebView does not remember the decision, so the page is asked
            // about again on later requests.
            if ( geolocationEnabled ) {
                if ( android.support.v4.content.ContextCompat.checkSelfPermission(Website636982.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        && android.support.v4.content.ContextCompat.checkSelfPermission(Website636982.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    // We already have the needed permission
                    callback.invoke(origin, true, false);
                    return;
                }
                // Stored before any request, because the answer arrives later in
                // onRequestPermissionsResult or in the dialog listeners below. Request code 1 is
                // what onRequestPermissionsResult checks for.
                geoCallback = callback;
                geoOrigin = origin;
                // We need to request the permission from user
                if (!ActivityCompat.shouldShowRequestPermissionRationale(Website636982.this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(Website636982.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    // No rationale needed - ask for the permission now
                    ActivityCompat.requestPermissions(Website636982.this,
                            locationPermissions, 1);
                }
                else {
                    // Inform user why we need the permission
                    DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // OK leaves the callback pending until the permission result arrives,
                            // while Cancel denies at once.
                            switch(which) {
                                case Dialog.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Website636982.this,
                                            locationPermissions, 1);
                                    break;
                                case Dialog.BUTTON_NEGATIVE:
                                    geoCallback.invoke(geoOrigin,
                                            false, false);
                            }
                        }
                    };

                    // Dismissing the rationale dialog without a button also denies, so the page is
                    // not left waiting for an answer.
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public final void onCancel(DialogInterface dialog) {
                            geoCallback.invoke(geoOrigin,
                                    false, false);
                        }
                    };

                    String permissionRequestText = getString(R.string.location_permission_request);
                    new android.support.v7.app.AlertDialog.Builder(Website636982.this)
                            .setMessage(permissionRequestText)
                            .setPositiveButton(android.R.string.ok, confirmListener)
                            .setNegativeButton(android.R.string.cancel, confirmListener)
                            .setOnCancelListener(cancelListener)
                            .create()
                            .show();
                }
            }
            else {
                // We do not allow geolocation in this app
                callback.invoke(origin, false, false);
            }
        }
    }


    /**
     * Expanding the refresh item's action view marks a load in progress; onPageFinished collapses
     * it again.
     */
    protected final void animateRefreshItem() {
        if ( refreshItem != null )
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
    }

    /**
     * The same two permissions are checked in the prompt handler and requested together under code
     * 1.
     */
    private static String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        // Only code 1 with a pending callback is handled here. An empty grantResults array, as
        // from an interrupted request, counts as denied, and every entry must be granted. For
        // example, [GRANTED, DENIED] gives false. The fields are then cleared so the callback is
        // answered only once.
        if (code == 1 && geoCallback != null && geoOrigin != null) {
            boolean permissionGranted = grantResults.length > 0;
            if ( permissionGranted ) {
                for ( int result : grantResults ) {
                    if ( result != PackageManager.PERMISSION_GRANTED ) {
                        permissionGranted = false;
                        break;
                    }
                }
            }
            geoCallback.invoke(geoOrigin, permissionGranted, false);
            geoCallback = null;
            geoOrigin = null;
        }
        else {
            super.onRequestPermissionsResult(code, permissions, grantResults);
        }
    }

    @Override
    protected void setContentView() {
        // The layout must contain a WebView with id webView1, which onCreate looks up.
        setContentView(R.layout.webview_main);
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "NewApi", "WrongViewCast"})
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website636982_activity_title);

        // Must run before the CookieSyncManager.getInstance calls in onPageFinished, onPause and
        // onResume.
        CookieSyncManager.createInstance(this);
        webView = (WebView) this.findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Web databases are kept under the app's own data directory.
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // API 21 and above block mixed content and third-party cookies by default, so both are
        // opened up here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // One flag switches all of pinch zoom, overview scaling and wide viewport together. The
        // on-screen zoom buttons stay hidden either way.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        webView.setDownloadListener(
                new DownloadListener() {
                    @Override
                    public final void onDownloadStart(String url, String userAgent,
                                                      String contentDisposition, String mimetype,
                                                      long contentLength) {
                        // Downloads go to whatever app views the URL with its MIME type; if none
                        // exists, IntentUtils.openUrl gets the URL instead.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(url), mimetype);
                        try {
                            startActivity(intent);
                        }
                        catch(ActivityNotFoundException e) {
                            IntentUtils.openUrl(webView.getContext(), url);
                        }
                    }
                });

        String navPage = "";
        Intent i = this.getIntent();
        if (i != null) {
            navPage = i.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        if (navPage != null && !navPage.equals("")) {
            String file_navPage = "file:///android_asset/Website636982" + navPage;
            webView.loadUrl(file_navPage);
        }

        else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Website636982_webview_content));
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView's back/forward list for restoreState in onCreate; it is skipped after
        // a renderer crash has set the field to null.
        if (webView != null)
            webView.saveState(outState);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first and reaches the activity only when there is
        // nothing to go back to.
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
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        // Captured here so the page callbacks can animate the item. If a load is already running
        // when the menu is built, the animation starts now.
        refreshItem = menu.findItem(R.id.refresh);
        if ( pageLoading )
            animateRefreshItem();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if ( itemId == R.id.refresh ) {
            if ( webView != null ) {
                // Loading currentUrl instead of reloading means that after an error, refresh
                // returns to the real page rather than reloading about:blank.
                if ( currentUrl != null )
                    webView.loadUrl(currentUrl);
                else
                    webView.reload();
            }
        }
        else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView through reflection, then stops cookie syncing. The resumed flag is
        // cleared last, which stops offline dialogs from appearing.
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

    // Calls a no-argument WebView method by name, ignoring it if unavailable
    private void invokeWebViewMethod(String name) {
        if ( webView != null ) {
            try {
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            }
            catch(NoSuchMethodException e) { // Ignore
            }
            catch(IllegalAccessException e) { // Ignore
            }
            catch(InvocationTargetException e) { return; }
        }
    }

    @Override
    protected boolean isToolbarEnabled() { return true; }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
    }
}
