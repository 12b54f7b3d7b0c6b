/*
 * Hosts one WebView screen that loads a bundled asset page, a restored session or a configured
 * URL, and routes special link schemes out to other apps instead of loading them. The activity
 * lifecycle drives the WebView and cookie syncing, and onPause and onResume set the resumed flag
 * that decides whether load-error dialogs may appear. PageWebViewClient shares currentUrl, loading
 * and refreshItem with the options menu, so the refresh item tracks page loads and refresh reloads
 * the last real page. ChromeClient and onRequestPermissionsResult share the pending geolocation
 * callback and origin across the runtime permission request, matched by request code 1.
 */
package com.mivorio.dev674155.app823284;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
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

public class Website_1591939900_6f15c3e433 extends MivorioActivity {
    @Override
    protected boolean isParentReachable()  {
        return Website_1591939900_6f15c3e433.parentChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(com.mivorio.dev674155.app823284.R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTypeForAnalytics()  {
        return "Website";
    }

    @Override
    protected String getActivityTitleForAnalytics()  {
        return getString(com.mivorio.dev674155.app823284.R.string.Website_1591939900_6f15c3e433_activity_title);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * One checker is shared by every instance of this activity because it is static;
     * isParentReachable passes it this activity and a fixed key.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    public Website_1591939900_6f15c3e433() {
    }
    /**
     * Set to null after the render process dies, so every later use must check for null first.
     */
    WebView webView;
    int lastIndex = -1;
    private int initialIndex = -1;
    private boolean externalSchemeFallback = false;
    MenuItem refreshItem;
    private boolean loading = false;
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * The geolocation callback and its origin wait here while a permission request or rationale
     * dialog is open; onRequestPermissionsResult answers the callback and then clears both.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;
    /**
     * Both fine and coarse location are requested together, and the prompt handler grants access
     * only when both are held.
     */
    private static String[] locationPermissions = new String[] {android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
	protected void setContentView() {
		setContentView(com.mivorio.dev674155.app823284.R.layout.webview_main);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setToolbarTitle(com.mivorio.dev674155.app823284.R.string.Website_1591939900_6f15c3e433_activity_title);

        // Must run before any CookieSyncManager.getInstance call in onPause, onResume and
        // onPageFinished, because getInstance throws IllegalStateException until an instance has
        // been created.
        CookieSyncManager.createInstance(this);

		webView = (WebView)findViewById(com.mivorio.dev674155.app823284.R.id.webView1);

        final ChromeClient chromeClient = new ChromeClient();
        webView.setWebChromeClient(chromeClient);

        // Off by default, so the WebView's own geolocation support stays disabled and ChromeClient
        // denies every prompt.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // The database directory is built from the package name, so each installed package gets
        // its own path under its data directory.
        String databasePath = "/data/data/" + getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath);

        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // Mode 2 is WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, a middle ground between
            // always allowing and never allowing insecure subresources on secure pages;
            // third-party cookies are set in the same API 21 block.
            webView.getSettings().setMixedContentMode(2);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (android.os.Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // One flag drives pinch zoom, zoom support and overview layout together; the on-screen
        // zoom buttons stay hidden either way.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);

        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are handed to another app as an ACTION_VIEW intent carrying both the URL and
        // its MIME type, so a type-aware viewer can be chosen; if none matches,
        // IntentUtils.openUrl gets the bare URL instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);

                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        // Load the URL
        String page = "";
        Intent intent = getIntent();

        if (intent != null) {
            page = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if (page != null && !page.equals("")) {
            final String pageURL =  "file:///android_asset/" + "Website_1591939900_6f15c3e433" + page;
            webView.loadUrl(pageURL);
        }
        else {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            }
            else {
                webView.loadUrl(getString(com.mivorio.dev674155.app823284.R.string.Website_1591939900_6f15c3e433_webview_content));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Saves the back/forward list so onCreate can restore it when no navigation extra is
            // present.
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the requestPermissions calls in ChromeClient; the callback and
        // origin checks keep a late or repeated result from invoking an already answered callback.
        if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
            boolean allGranted = true;
            // An empty result array, which Android returns when the request is interrupted, counts
            // as a denial; results of granted and denied also give false because one denial is
            // enough.
            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
            }
            else {
                allGranted = false;
            }

            // The final false means the WebView does not remember the decision, so the origin is
            // asked again on its next request.
            pendingGeoCallback.invoke(pendingGeoOrigin, allGranted, false);
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Expands the refresh item's action view while a page loads; onPageFinished collapses it
     * again. Does nothing before the menu exists.
     */
    protected final void setRefreshLoading() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back first walks the WebView's own history and only leaves the activity once there is no
	    // earlier page or the WebView is gone.
	    if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }

	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onStart(){
		super.onStart();
	}

	@Override
	public void onStop(){
		super.onStop();
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(com.mivorio.dev674155.app823284.R.menu.webview_options_menu, menu);

        refreshItem = menu.findItem(com.mivorio.dev674155.app823284.R.id.refresh);

        // The page load may have started before the menu was inflated, so the loading state
        // recorded by onPageStarted is applied here.
        if (loading) {
            setRefreshLoading();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == com.mivorio.dev674155.app823284.R.id.refresh) {
            if (webView != null) {
                // Loading currentUrl instead of reloading retries the real page after an error
                // replaced it with about:blank; reload is only used before any page has started.
                if (currentUrl != null) {
                    webView.loadUrl(currentUrl);
                } else {
                    webView.reload();
                }
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

	@Override
	public void onPause(){
	    super.onPause();

	    // onPause is looked up and called by name through reflection, and any lookup or invocation
	    // failure is ignored.
	    invokeWebViewMethod("onPause");

        CookieSyncManager.getInstance().stopSync();
        // Clearing resumed stops handleLoadError from showing its dialog while the activity is not
        // in the foreground.
        resumed = false;
	}

	@Override
	public void onDestroy(){
	    super.onDestroy();
	}

	@Override
    public void onResume(){
	    super.onResume();

	    invokeWebViewMethod("onResume");

        CookieSyncManager.getInstance().startSync();
        // Set after the WebView and cookie sync resume so error dialogs may be shown again.
        resumed = true;
	}

	@Override
	public void onBackPressed(){
		super.onBackPressed();
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
	}

    /**
     * Tracks page loads for the refresh item, turns main-page load errors into a retry dialog, and
     * decides for each navigation whether the WebView loads it or another app gets it. lastUrl
     * holds the last target handled, used when an about:blank navigation is replayed.
     */
    final class PageWebViewClient extends WebViewClient {
        String lastUrl = "";

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Crashed WebView instance - treat it as null webView

            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                // The dead WebView is removed from its parent and destroyed, and returning true
                // tells the system the crash was handled so the app process is not killed with it.
                webView.destroy();
                webView = null;
            }

            return true;
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        private void handleLoadError(WebView webView, String failingUrl) {
            // Only a failure of the main page, the one recorded by onPageStarted, is handled;
            // failing subresources such as images on that page are ignored. The page is swapped
            // for about:blank, and onPageStarted leaves currentUrl unchanged for it so Retry still
            // targets the failed page.
            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                webView.loadUrl("about:blank");

                // Show dialog if activity is active
                if (resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1591939900_6f15c3e433.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int i) {
                            // Retry reads currentUrl when clicked, not when the dialog was built.
                            if (currentUrl != null) {
                                webView.loadUrl(currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });

                    builder.create().show();
                }
            }
        }

        @Override
        public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            handleLoadError(webView, failingUrl);
        }

        @Override
        @TargetApi(24)
        public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();
            // Both onReceivedError overloads end in handleLoadError; the newer one takes the
            // failing URL from the request, and the error code is read but not used.
            String failingUrl = request.getUrl().toString();

            handleLoadError(webView, failingUrl);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            return super.shouldInterceptRequest(webView, url);
        }

	    @Override
	    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
	    	// An empty or null URL is consumed so the WebView does not try to load it.
	    	if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }

            Uri uri = Uri.parse(url);
            return handleUrlScheme(view, uri);
	    }

        @Override
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            return handleUrlScheme(view, uri);
        }

        /**
         * Returns whether the activity started; callers ignore the result and consume the link
         * either way. A failureMessageId of 0 skips the toast.
         */
        private boolean launchIntentWithFallback(String intentAction, Uri uri, int failureMessageId) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(intentAction, uri);
                startActivity(intent);
                return true;
            }
            catch (Exception e) {
                if (failureMessageId != 0) {
                    Toast.makeText(getApplicationContext(), failureMessageId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Unlike launchIntentWithFallback, the intent comes from IntentUtils.createIntent using
         * the scheme, and failure always shows the same no-app toast.
         */
        private boolean launchIntentForUri(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), com.mivorio.dev674155.app823284.R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

	    /**
	     * Order matters: mivorio, tel, mailto, geo, market and vnd.youtube are checked before
	     * externalSchemeFallback, so they always get their own handling, while sms and smsto reach
	     * the fallback branch when it is on. Returning true keeps the WebView from loading the
	     * URL; false lets it load normally.
	     */
	    private boolean handleUrlScheme(WebView view, Uri uri) {
            String urlScheme = uri.getScheme();
            String originalUrl = uri.toString();

	    	if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website_1591939900_6f15c3e433.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(com.mivorio.dev674155.app823284.R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }

                // The link is consumed whether or not IntentUtils.openMivorioUri succeeded, so the
                // WebView never tries to load it.
                lastUrl = uri.toString();
                return true;
            }
	    	else if ("tel".equals(urlScheme)) {
	    		// The tel URI is first rewritten for dialing and then converted, and opens the
	    		// dialer through ACTION_DIAL, not ACTION_VIEW.
	    		Uri newUri = UriConverter.convert(UrlUtils.toDialUri(uri), 5432);
                launchIntentWithFallback(Intent.ACTION_DIAL, newUri, com.mivorio.dev674155.app823284.R.string.dialer_not_available);
                return true;
            }
	    	else if (!externalSchemeFallback && ("sms".equals(urlScheme) || "smsto".equals(urlScheme))) {
	    		Uri newUri = UriConverter.convert(uri, 5432);
                launchIntentForUri(newUri, urlScheme);
                return true;
            }
	    	else if ("mailto".equals(urlScheme)) {
                Uri newUri = UriConverter.convert(uri, 5418);
                launchIntentWithFallback(Intent.ACTION_VIEW, newUri, com.mivorio.dev674155.app823284.R.string.no_email_clients_configured);
                return true;
            }
	    	else if ("geo".equals(urlScheme)) {
                Uri newUri = UriConverter.convert(uri, 5418);
                launchIntentWithFallback(Intent.ACTION_VIEW, newUri, com.mivorio.dev674155.app823284.R.string.no_app_found_to_open_map_location);
                return true;
            }
            else if ("market".equals(urlScheme)) {
                Uri newUri = UriConverter.convert(uri, 5432);
                launchIntentWithFallback(Intent.ACTION_VIEW, newUri, com.mivorio.dev674155.app823284.R.string.no_app_found_to_open_market_link);
                return true;
            }
            else if ("vnd.youtube".equals(urlScheme)) {
                Uri newUri = UriConverter.convert(uri, 5383);
                launchIntentWithFallback(Intent.ACTION_VIEW, newUri, com.mivorio.dev674155.app823284.R.string.no_app_found_to_open_url);
                return true;
            }
            else if (externalSchemeFallback) {
                Uri newUri = null;
                String newUrl = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        // Let the web view load this URL itself.
                        lastUrl = originalUrl;
                        return false;
                    }

                    newUri = UriConverter.toExternalUri(uri);
                    newUrl = newUri.toString();

                    // Only ActivityNotFoundException is caught here, and the link is still treated
                    // as handled; any other exception from this try skips to the error toasts
                    // below.
                    try {
                        IntentUtils.openUrl(view.getContext(), newUrl);
                    } catch (ActivityNotFoundException e) {
                        // Handle no app found
                        Toast.makeText(getApplicationContext(), com.mivorio.dev674155.app823284.R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }

                    lastUrl = newUrl;
                    return true;
                }
                catch (Exception  e) {
                    // Fall through and report the URL that could not be opened.
                }

                // The toast names the most specific URL known: the original if it was
                // WebView-loadable, else the converted URI if conversion finished, else the
                // original.
                if (UrlUtils.shouldLoadInWebView(uri)) {
                    Toast.makeText(getApplicationContext(), getString(com.mivorio.dev674155.app823284.R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    lastUrl = originalUrl;
                }
                else if (newUri != null) {
                    Toast.makeText(getApplicationContext(),  getString(com.mivorio.dev674155.app823284.R.string.failed_to_open_url, UrlUtils.getDisplayUrl(newUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = newUrl;
                }
                else {
                    Toast.makeText(getApplicationContext(), getString(com.mivorio.dev674155.app823284.R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    lastUrl = originalUrl;
                }

                return true;
            }
            else if ("file:///android_asset/webkit/".equals(originalUrl)) {
                // This is an app asset - use default handling
                return false;
            }
            else if ("about:blank".equalsIgnoreCase(originalUrl)) {
                // An about:blank navigation replays the last handled target: a special scheme goes
                // back through handleUrlScheme to reopen its app, and anything else is loaded
                // again in the WebView. For example, after a mailto link lastUrl holds that mailto
                // URI, so the mail app is launched again instead of a blank page.
                String lastUrl = this.lastUrl;
                Uri lastUri = Uri.parse(lastUrl);

                boolean isSpecialHandling = false;
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();

                    if ("mivorio".equals(lastScheme)
                     || "tel".equals(lastScheme)
                     || "mailto".equals(lastScheme)
                     || "geo".equals(lastScheme)
                     || "market".equals(lastScheme)
                     || "vnd.youtube".equals(lastScheme)
                     || "sms".equals(lastScheme)
                     || "smsto".equals(lastScheme)) {
                        isSpecialHandling = true;
                    }
                }

                if (isSpecialHandling) {
                    handleUrlScheme(view, lastUri);
                }
                else {
                    view.loadUrl(lastUrl);
                }

                return true;
            }
            else {
                // Any other URL loads in the WebView and becomes the target an about:blank
                // navigation would replay.
                lastUrl = originalUrl;
                return false;
            }
        }

    	@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is not recorded, so refresh and Retry keep targeting the page that was
            // replaced by it.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }

            loading = true;
            setRefreshLoading();
		}

	    @Override
        public final void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }

	    	// Flushes cookies after each finished page so they survive the process.
	    	CookieSyncManager.getInstance().sync();

            // Clearing history on about:blank removes earlier entries, so after a load error the
            // back key leaves the activity instead of stepping back through older pages.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
	    }
	}

    /**
     * The last page started other than about:blank; read by refresh, Retry and the main-page check
     * in handleLoadError.
     */
    private String currentUrl;
    /**
     * True between onResume and onPause; gates the connection error dialog.
     */
    private boolean resumed;

    final class ChromeClient extends WebChromeClient {

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Each quota request is granted at twice the estimated size, so a 5 MB estimate yields
            // a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
            // With geolocation off every origin is denied at once; with it on, access is granted
            // straight away only if both location permissions are already held.
            if (geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Website_1591939900_6f15c3e433.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                 && ContextCompat.checkSelfPermission(Website_1591939900_6f15c3e433.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                }
                else {
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;
                    // With no rationale due, the system dialog is requested directly; otherwise an
                    // explanation dialog comes first and its OK button makes the same request with
                    // code 1.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Website_1591939900_6f15c3e433.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                      && !ActivityCompat.shouldShowRequestPermissionRationale(Website_1591939900_6f15c3e433.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        ActivityCompat.requestPermissions(Website_1591939900_6f15c3e433.this, locationPermissions, 1);
                    }
                    else {
                        // Show dialog
                        String message = getString(com.mivorio.dev674155.app823284.R.string.location_permission_request);

                        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website_1591939900_6f15c3e433.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Cancel and dismissal deny the origin through the stored
                                        // callback; the pending fields are not cleared here.
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };

                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };

                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1591939900_6f15c3e433.this);

                        builder
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, clickListener)
                                .setNegativeButton(android.R.string.cancel, clickListener)
                                .setOnCancelListener(cancelListener)
                                .create()
                                .show();
                    }
                }
            }
            else {
                callback.invoke(origin, false, false);
            }
        }
    }

    /**
     * Looks up a public no-argument WebView method by name and calls it on the current WebView;
     * missing methods and failed calls are swallowed, and nothing happens once the WebView is
     * null.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                java.lang.reflect.Method m = WebView.class.getMethod(methodName);
                m.invoke(webView);
            } catch (NoSuchMethodException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }
        }
    }
}
