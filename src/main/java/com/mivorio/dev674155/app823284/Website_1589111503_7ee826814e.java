/*
 * Shows web content inside a WebView and sends links with non-web schemes to other apps through
 * intents. onCreate configures JavaScript, DOM storage, databases, cookies and zoom, then loads an
 * asset page named by an intent extra, a saved WebView state, or a URL string resource, in that
 * order of preference. WebPageClient records the page being loaded in currentUrl and drives the
 * refresh action view through the shared loading flag and refreshItem. It also replaces a failed
 * current page with about:blank and a retry dialog, and decides per URL whether the WebView loads
 * it. ChromeClient answers database quota and geolocation prompts; a pending geolocation callback
 * and origin are kept in fields until onRequestPermissionsResult answers them for request code 1.
 * Lifecycle methods pause and resume the WebView by reflection, start and stop cookie syncing, and
 * set the resumed flag that decides whether the error dialog may be shown.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.SuppressLint;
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

public class Website_1589111503_7ee826814e extends MivorioActivity {

    // /////////////////////////////////////////////////////////////////////
    // Parent activity handling
    // /////////////////////////////////////////////////////////////////////

    private static ParentChecker parentChecker = new ParentChecker();

    @Override
    protected boolean isParentReachable() {
        // Delegates the reachability check to the shared checker, passing the fixed key
        // "material".
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        // The parent class names come from a string array resource rather than from code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1589111503_7ee826814e_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    // /////////////////////////////////////////////////////////////////////
    // Activity handling
    // /////////////////////////////////////////////////////////////////////

    WebView webView;
    /**
     * Null until onCreateOptionsMenu runs; every method that touches it checks for null first, so
     * loads that start before the menu exists are still handled.
     */
    MenuItem refreshItem;
    /**
     * Last URL that started loading, other than about:blank; handleLoadError compares failures
     * against it, and Retry and the refresh item reload it.
     */
    private String currentUrl;

    @Override
    protected void setContentView() {
        // The layout inflated here must contain the view with id webView1 that onCreate looks up.
        setContentView(R.layout.webview_main);
    }
    
    @SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website_1589111503_7ee826814e_activity_title);
        
        // The sync manager must exist before onPageFinished, onPause and onResume call
        // CookieSyncManager.getInstance(), which fails if no instance was created.
        CookieSyncManager.createInstance(this);
        
        webView = (WebView)findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());
        
        // Turns on WebView geolocation only together with the flag that ChromeClient checks before
        // granting a location prompt.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        
        webView.setWebViewClient(new WebPageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Builds the app's private databases directory. With this package the result is
        // /data/data/com.mivorio.dev674155.app823284/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        
        // Additional support for HTML5 websites
        webView.getSettings().setDomStorageEnabled(true);
        
        // Enable cookies
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed content and third-party cookie settings only exist from API 21, so older devices
        // skip both calls.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }//if ends
        	
        
        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        
        // One flag controls built-in zoom, zoom support, overview mode and wide viewport, while
        // the on-screen zoom buttons stay hidden so pinch zoom works without them.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        // Downloads are not saved by the WebView; the URL and MIME type are offered to any app
        // that handles ACTION_VIEW for them.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype,
                    final long contentLength) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (final ActivityNotFoundException e) {
                    // When no app accepts the typed intent, the bare URL is handed to
                    // IntentUtils.openUrl instead.
                    IntentUtils.openUrl(webView.getContext(), url);
                }//try/catch ends
            }//onDownloadStart(String, String, String, String, long) ends
        });//setDownloadListener(DownloadListener) ends
        
        String initialUrl = "";
        
        final Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, which the check below treats
            // like an empty value.
            initialUrl = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }//if ends
        
        if (initialUrl != null && !initialUrl.equals("")) {
            initialUrl = "file:///android_asset/Website_1589111503_7ee826814e" + initialUrl;
            webView.loadUrl(initialUrl);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            // First launch with no extra loads the URL stored in the string resource.
            webView.loadUrl(getString(R.string.Website_1589111503_7ee826814e_webview_content));
        }//if/else ends
        
    }//onCreate(Bundle) ends
    
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The null check covers the case where onRenderProcessGone has already destroyed and
        // cleared the WebView.
        if (webView != null) {
            webView.saveState(outState);
        }//if ends
    }//onSaveInstanceState(Bundle) ends

    // ///////////////////////////////////////////////////////////////////////
    // Webview client
    // ///////////////////////////////////////////////////////////////////////

    final class WebPageClient extends WebViewClient {
        /**
         * Last URL routed or handed to another app; the about:blank branch of routeUrl replays it.
         */
        String lastLoadedUrl = "";
        
		@Override
		public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // When the renderer dies, the view is removed from its parent and destroyed. Returning
            // true keeps the app process alive, and nulling webView makes the later null checks
            // skip the destroyed view.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }
        
		private void handleLoadError(final WebView view, final String failingUrl) {
            // Only failures of the current top-level URL are handled, so an error on an image or
            // script with a different URL leaves the page alone.
            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                // Replaces the error page with a blank one; onPageStarted ignores about:blank, so
                // currentUrl still holds the failing URL for Retry.
                view.loadUrl("about:blank");
                // The dialog is shown only while the activity is resumed and not finishing, so no
                // window is opened once the activity has left the foreground.
                if (resumed && !isFinishing()) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Website_1589111503_7ee826814e.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null) {
                                // Retries the page that failed, because currentUrl was not
                                // overwritten by the blank page.
                                view.loadUrl(currentUrl);
                            }//if ends
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }//if ends
            }//if ends
        }//handleLoadError(WebView, String) ends
        
        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Skipping about:blank keeps the failing URL in currentUrl after handleLoadError swaps
            // in the blank page.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }//if ends
            // onCreateOptionsMenu reads this flag to show the indicator when the menu is built
            // after loading has already started.
            loading = true;
            showLoadingIndicator();
        }//onPageStarted(WebView, String, Bitmap) ends
        
        @Override
        public final void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }//if ends
            // Writes the cookies gathered during the page load to persistent storage.
            CookieSyncManager.getInstance().sync();
            
            if (url.equals("about:blank")) {
                // Clears the whole back history once the blank error page has loaded, so the Back
                // key cannot step onto it.
                view.clearHistory();
            }//if ends
        }//onPageFinished(WebView, String) ends
        
        @Override
        public final void onLoadResource(WebView view, String url) {
            // Not used
        }//onLoadResource(WebView, String) ends
        
        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Older callback: only the failing URL is needed, and it goes through the same
            // current-page check as the newer overload.
            handleLoadError(view, failingUrl);
        }//onReceivedError(WebView, int, String, String) ends
        
        @TargetApi(Build.VERSION_CODES.N)
		@Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            final int errorCode = error.getErrorCode();
            // The request URL is used for the check, so sub-resource errors on newer devices are
            // ignored just as on older ones.
            final String failingUrl = request.getUrl().toString();
            handleLoadError(view, failingUrl);
        }//onReceivedError(WebView, WebResourceRequest, WebResourceError) ends
        
		@Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }//shouldInterceptRequest(WebView, String) ends
        
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result = false;
            // A null or empty URL is never routed; returning true cancels the load and the value
            // is recorded as lastLoadedUrl.
            if (url != null && !url.equals("")) {
                result = routeUrl(view, Uri.parse(url));
            } else {
                lastLoadedUrl = url;
                result = true;
            }//if/else ends
            return result;
        }//shouldOverrideUrlLoading(WebView, String) ends
        
        @TargetApi(Build.VERSION_CODES.N)
		@Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            final Uri targetUri = request.getUrl();
            // Newer devices call this overload; it routes the request URL with no empty check.
            return routeUrl(view, targetUri);
        }//shouldOverrideUrlLoading(WebView, WebResourceRequest) ends
        
        private boolean startActivityWithFallback(final String action, final Uri uri, final int errorMessageResourceId) {
            // Records the URI before launching, so a later about:blank can send it to routeUrl
            // again.
            lastLoadedUrl = uri.toString();
            try {
                final Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (final Exception e) {
                // A resource id of 0 makes the failure silent; any other id is shown as a short
                // toast. The boolean result is not used by the callers in routeUrl.
                if (errorMessageResourceId != 0) {
                    Toast.makeText(getApplicationContext(), errorMessageResourceId, Toast.LENGTH_SHORT).show();
                }//if ends
                return false;
            }//try/catch ends
        }//startActivityWithFallback(String, Uri, int) ends
        
        private boolean startSchemeActivity(final Uri uri, final String scheme) {
            // Same bookkeeping as startActivityWithFallback, but IntentUtils builds the intent
            // from the URI and its scheme, and failure always shows the no-app message.
            lastLoadedUrl = uri.toString();
            try {
                final Intent schemeIntent = IntentUtils.createIntent(uri, scheme);
                startActivity(schemeIntent);
                return true;
            } catch (final Exception nfe) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }//try/catch ends
        }//startSchemeActivity ends
        
        /**
         * Routes URLs to the correct application. Returns true if
         * the URL was handled and should not be loaded in webview.
         */
        private boolean routeUrl(WebView view, final Uri targetUri) {
            
            // Checks run in a fixed order: app links, then tel, sms and smsto, mailto, geo, market
            // and vnd.youtube, then the external-opening mode, the webkit asset page, about:blank,
            // and finally ordinary URLs that the WebView loads itself.
            final String scheme = targetUri.getScheme();
            final String url = targetUri.toString();
            
            if (UrlUtils.isAppLink(targetUri)) {
                // App links are always consumed; a failure to open one only shows a toast naming
                // the link.
                if (!IntentUtils.openUri(Website_1589111503_7ee826814e.this, targetUri)) {
                    Toast.makeText(Website_1589111503_7ee826814e.this.getApplicationContext(),
                            getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(targetUri)), Toast.LENGTH_SHORT).show();
                }//if ends
                lastLoadedUrl = targetUri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // tel links open the dialer with ACTION_DIAL, so nothing is dialled without the
                // user's action.
                startActivityWithFallback(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(targetUri), 5432),
                        R.string.dialer_not_available);
                return true;
            } else if (!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
            	startSchemeActivity(UriConverter.convert(targetUri, 5432), scheme);
            	return true;
            } else if ("mailto".equals(scheme)) {
                startActivityWithFallback(Intent.ACTION_VIEW, UriConverter.convert(targetUri, 5418),
                        R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                startActivityWithFallback(Intent.ACTION_VIEW, UriConverter.convert(targetUri, 5418),
                        R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                startActivityWithFallback(Intent.ACTION_VIEW, UriConverter.convert(targetUri, 5432),
                        R.string.no_app_found_to_open_market_link);
                return true;
            } else if("vnd.youtube".equals(scheme)) {
            	startActivityWithFallback(Intent.ACTION_VIEW, UriConverter.convert(targetUri, 5383),
            			R.string.no_app_found_to_open_url);
            	return true;
            } else if (openExternally) {
                Uri changedUri = null;
                String changedUrl = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(targetUri)) {
                        lastLoadedUrl = url;
                        return false;
                    }//if ends
                    // The external URI is converted before opening; a missing handler only shows a
                    // toast, and lastLoadedUrl takes the converted form.
                    changedUri = UriConverter.toExternalUri(targetUri);
                    changedUrl = changedUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), changedUrl);
                    } catch (final ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }//try/catch ends
                    lastLoadedUrl = changedUrl;
                } catch (final Exception e) {
                    // Any other failure shows the most specific URL known. It shows the original
                    // when it belonged in the WebView, the converted one when conversion had
                    // succeeded, and otherwise the original. Every path in this mode except the
                    // early return consumes the URL.
                    if (UrlUtils.shouldLoadInWebView(targetUri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(targetUri))),
                                Toast.LENGTH_SHORT).show();
                        lastLoadedUrl = url;
                        return true;
                    }//if ends
                    if (changedUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(changedUri)),
                                Toast.LENGTH_SHORT).show();
                        lastLoadedUrl = changedUrl;
                        return true;
                    }//if ends
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(targetUri)), Toast.LENGTH_SHORT)
                            .show();
                    lastLoadedUrl = url;
                }//try/catch ends
                return true;
            } else if ("file:///android_asset/webkit/".equals(url)) {
                // This asset URL is always left for the WebView to load.
                return false;
            } else if ("about:blank".equalsIgnoreCase(url)) {
                // A blank page replays the last routed URL. If that URL has one of the listed
                // external schemes, it goes through routeUrl again and reopens its app; otherwise
                // the WebView loads it. Either way the blank page itself is not shown.
                final Uri uri = Uri.parse(lastLoadedUrl);
                boolean pageHandled = false;
                if (uri != null) {
                    final String uriScheme = uri.getScheme();
                    if ("mivorio".equals(uriScheme)
                            || "tel".equals(uriScheme)
                            || "mailto".equals(uriScheme)
                            || "geo".equals(uriScheme)
                            || "market".equals(uriScheme)
                            || "vnd.youtube".equals(uriScheme)
                            || "sms".equals(uriScheme)
                            || "smsto".equals(uriScheme)) {
                        pageHandled = true;
                    }//if ends
                }//if ends
                if (pageHandled) {
                    routeUrl(view, uri);
                } else {
                    view.loadUrl(lastLoadedUrl);
                }//if/else ends
                return true;
            } else {
                // Ordinary URLs are recorded and returned as not handled, so the WebView loads
                // them.
                lastLoadedUrl = url;
            }//if/else ends
            return false;
        }//routeUrl(WebView, Uri) ends
        
    }//WebPageClient ends
    
    /**
     * When true, links that UrlUtils does not keep in the WebView open in other apps, and sms or
     * smsto links use that path instead of startSchemeActivity.
     */
    private boolean openExternally = false;
    /**
     * Shared between WebPageClient, which sets and clears it, and onCreateOptionsMenu, which reads
     * it.
     */
    private boolean loading = false;
    
    final class ChromeClient extends WebChromeClient {
        
        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota,
                WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the size the page estimated; an estimate of 5 MB becomes a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }//onExceededDatabaseQuota(String, String, long, long, long, QuotaUpdater) ends
        
        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                // Both fine and coarse location must already be granted for an immediate allow;
                // retain is false, so the WebView does not remember the answer for the origin.
                if (ContextCompat.checkSelfPermission(Website_1589111503_7ee826814e.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(Website_1589111503_7ee826814e.this,
                                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    // Otherwise the callback and origin wait in fields until the user answers. A
                    // second prompt before then replaces the first pending one.
                    geoCallback = callback;
                    geoOrigin = origin;
                    // When the system asks for a rationale, an explanation dialog comes first: OK
                    // asks for the permissions, while Cancel or dismissing the dialog denies the
                    // origin.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1589111503_7ee826814e.this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(Website_1589111503_7ee826814e.this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        final String explanationMessage = getString(R.string.location_permission_request);
                        final DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // The request code 1 must match the case in
                                    // onRequestPermissionsResult, or the pending callback is never
                                    // answered.
                                    int PERMISSION_LOCATION_REQUEST_CODE = 1;
                                    ActivityCompat.requestPermissions(Website_1589111503_7ee826814e.this, locationPermissions,
                                            PERMISSION_LOCATION_REQUEST_CODE);
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    geoCallback.invoke(geoOrigin, false, false);
                                    break;
                                default:
                                    break;
                                }//switch ends
                            }
                        };
                        final DialogInterface.OnCancelListener canceListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        };
                        new AlertDialog.Builder(Website_1589111503_7ee826814e.this).setMessage(explanationMessage).setPositiveButton(android.R.string.ok, clickListener).setNegativeButton(android.R.string.cancel, clickListener)
                                .setOnCancelListener(canceListener).create().show();
                    } else {
                        int PERMISSION_LOCATION_REQUEST_CODE = 1;
                        ActivityCompat.requestPermissions(Website_1589111503_7ee826814e.this, locationPermissions,
                                PERMISSION_LOCATION_REQUEST_CODE);
                    }//if/else ends
                }//if/else ends
            } else {
                // With geolocation turned off, every origin is denied without asking the user.
                callback.invoke(origin, false, false);
            }//if/else ends
        }//onGeolocationPermissionsShowPrompt(String, Callback) ends
        
    }//ChromeClient ends
    
    /**
     * Both location permissions are always requested together and must both be granted.
     */
    private static String[] locationPermissions = new String[] {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Pending geolocation answer; set when a system permission request or rationale dialog is
     * shown, and cleared after onRequestPermissionsResult answers it.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
        case 1:
            // With no pending prompt, the result is passed on to the superclass as if it had an
            // unknown code.
            if (geoCallback != null && geoOrigin != null) {
                // An empty result array, as from a cancelled request, counts as denied. Otherwise
                // every entry must be granted: {GRANTED, DENIED} gives false.
                boolean allowed = (grantResults.length > 0);
                searchPermissionLoop: 
                for (final int permissionResult : grantResults) {
                    if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                        allowed = false;
                        break searchPermissionLoop;
                    }//if ends
                }//for ends
                geoCallback.invoke(geoOrigin, allowed, false);
                // Clearing both fields means a late or repeated result cannot answer the same
                // callback twice.
                geoCallback = null;
                geoOrigin = null;
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }//if/else ends
            break;
        default:
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            break;
        }//switch ends
    }//onRequestPermissionsResult(int, String[], int[]) ends
    
    protected final void showLoadingIndicator() {
        // Does nothing until the menu exists; onCreateOptionsMenu calls it again if a load is
        // still running.
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }//if ends
    }//showLoadingIndicator() ends
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }//if ends
        return super.onKeyDown(keyCode, event);
    }//onKeyDown(int, KeyEvent) ends
    
    @Override
    public void onStart() {
        super.onStart();
    }//onStart() ends
    
    @Override
    public void onStop() {
        super.onStop();
    }//onStop() ends
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        
        // The refresh item also serves as the loading indicator, so it must be captured before
        // loading state can be shown.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            showLoadingIndicator();
        }//if ends
        
        return super.onCreateOptionsMenu(menu);
    }//onCreateOptionsMenu(Menu) ends
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.refresh:
            if (webView != null) {
                // currentUrl is preferred over reload() because, after an error, the WebView holds
                // about:blank and reload() would only reload the blank page.
                if (currentUrl != null) {
                    webView.loadUrl(currentUrl);
                } else {
                    webView.reload();
                }//if/else ends
            }//if ends
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }//switch ends
    }//onOptionsItemSelected(MenuItem) ends
    
    int pendingIndex = -1;
    /**
     * Read in onCreate and in ChromeClient's prompt handler; onCreate and the prompt handler must
     * agree for location to work.
     */
    private boolean geolocationEnabled = false;
    /**
     * Read once in onCreate, so changing it later has no effect on an already configured WebView.
     */
    private boolean zoomEnabled = true;
    private int lastIndex = -1;
    /**
     * True only between onResume and onPause; handleLoadError uses it to decide whether to show
     * its dialog.
     */
    private boolean resumed;
    
    @Override
    public void onPause() {
        super.onPause();
        // Pause any running processes in the webview
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        // Cleared after stopping the cookie sync so error dialogs are suppressed while the
        // activity is in the background.
        resumed = false;
    }//onPause() ends
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
    }//onDestroy() ends
    
    @Override
    public void onResume() {
        super.onResume();
        // Resume processes in the webview
        invokeWebViewMethod("onResume");
       
        // Cookie syncing resumes here and is stopped again in onPause, so each start is paired
        // with a stop.
        CookieSyncManager.getInstance().startSync();
        
        resumed = true;
    }//onResume() ends
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }//onBackPressed() ends
    
    @Override
    public void onDelayedAdLoad() {
     
        super.onDelayedAdLoad();
    }//onDelayedAdLoad() ends
    
    /**
     * Looks up a public no-argument WebView method by name and calls it. A missing method, access
     * failure or exception thrown inside the call is ignored, so the call becomes a no-op, and a
     * destroyed (null) WebView is skipped.
     */
    private void invokeWebViewMethod(final String methodName) {
        if (webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(webView);
            } catch (final NoSuchMethodException e) {
                // Ignore
            } catch (final IllegalAccessException e) {
                // Ignore
            } catch (InvocationTargetException e) {
                // Ignore
            }//try/catch ends
        }//if ends
    }//invokeWebViewMethod(String) ends
    
    @Override
    protected boolean getHandleCustomWindowColor() {
        // Returning false leaves window colouring to the default behaviour of the superclass.
        return false;
    }//getHandleCustomWindowColor() ends
    
    @Override
    protected boolean isToolbarEnabled() {
        // Enables the toolbar that setToolbarTitle in onCreate writes to.
        return true;
    }
    
}//Website_1589111503_7ee826814e ends
