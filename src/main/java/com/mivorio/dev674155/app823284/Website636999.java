/*
 * Hosts a toolbar activity around one WebView that loads a bundled asset page or a configured
 * start URL, with JavaScript, DOM storage, databases, cookies and zoom switched on. Navigation
 * passes through AppWebViewClient, which tracks the current and last loaded URL, hands links with
 * special schemes to other apps through intents, and replaces failed main-page loads with a blank
 * page and a retry dialog. AppWebChromeClient answers page geolocation prompts by checking or
 * requesting location permissions. It parks the WebView callback in shared fields until
 * onRequestPermissionsResult resolves it under request code 1. Lifecycle callbacks pause and
 * resume the WebView and cookie syncing, and the refresh menu item follows the page-loading flag.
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

public class Website636999 extends MivorioActivity {

    /**
     * Static, so one checker serves every instance of this activity; isParentReachable asks it
     * about this activity with the key "material".
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

    WebView webView;
    int savedIndex = -1;
    private int pendingIndex = -1;

    /**
     * Left false here, so handleUrlOverride takes its in-WebView branch and sms/smsto links go to
     * launchSchemeIntent; when true, unmatched links are sent to outside apps and sms links skip
     * their own branch.
     */
    private boolean openExternally = false;

    /**
     * Set in onResume and cleared in onPause; showErrorDialog shows its dialog only while this is
     * true, so no dialog is built for a paused activity.
     */
    private boolean isResumed;
    /**
     * Read by onCreateOptionsMenu, so a menu created in the middle of a load still shows the
     * refresh action expanded.
     */
    private boolean isPageLoading = false; // true if the WebView is currently loading another page(s)
    /**
     * Null until onCreateOptionsMenu runs; updateRefreshItem and onPageFinished both check for
     * that.
     */
    MenuItem refreshItem;

    /**
     * While false, onCreate leaves WebView geolocation off and onGeolocationPermissionsShowPrompt
     * denies every origin at once.
     */
    private boolean geolocationEnabled = false;

    /**
     * One flag drives the built-in zoom, zoom support, overview mode and wide viewport settings in
     * onCreate.
     */
    private boolean zoomEnabled = true;

    // geo permissions currently requested
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    /**
     * Set together with pendingGeoCallback before a permission request; onRequestPermissionsResult
     * answers only when both are non-null, then clears both.
     */
    private String pendingGeoOrigin = null;

    /**
     * Updated in onPageStarted for every URL except about:blank, so after an error swaps in the
     * blank page this still holds the failed page for refresh and retry.
     */
    private String currentUrl;	// url currently loaded

    /**
     * Both location permissions are requested together under request code 1, which
     * onRequestPermissionsResult matches.
     */
    private static String[] locationPermissions = new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website636999_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled () {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website636999_activity_title);
            
        // Must run before any CookieSyncManager.getInstance call in onPause, onResume or
        // onPageFinished, since getInstance throws IllegalStateException if no instance was
        // created.
        CookieSyncManager.createInstance(this);
        
        // The view comes from the webview_main layout set by setContentView.
        this.webView = (WebView)this.findViewById(R.id.webView1);

        this.webView.setWebChromeClient(new AppWebChromeClient());

        if (this.geolocationEnabled)
            this.webView.getSettings().setGeolocationEnabled(true);

        // Set webview client and settings
        this.webView.setWebViewClient(new AppWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);

        this.webView.getSettings().setDatabaseEnabled(true);
        // Builds the app's private databases folder from the package name, e.g. package a.b gives
        // "/data/data/a.b/databases/".
        String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
        this.webView.getSettings().setDatabasePath(databasePath);

        // Enables the HTML5 DOM Storage API
        this.webView.getSettings().setDomStorageEnabled(true);

        // Save cookies
        CookieManager.getInstance().setAcceptCookie(true);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptFileSchemeCookies(true);

        // Mixed-content mode and third-party cookie settings exist only from Lollipop, so older
        // devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        
        if(android.os.Build.VERSION.SDK_INT > 7) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // allow zoom
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        // Pinch zoom stays available through the built-in controls while the on-screen zoom
        // buttons are hidden.
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        
        // handle downloads
        this.webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Hands each download to another app as ACTION_VIEW with the reported MIME type;
                // if no app matches, IntentUtils.openUrl gets the bare URL instead.
                Intent downloadIntent = new Intent(Intent.ACTION_VIEW);
                downloadIntent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(downloadIntent);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        String navPage = "";
        Intent thisIntent = getIntent();
        if (thisIntent != null) {
            // getStringExtra returns null when the extra is absent, which is why the check below
            // tests for null as well as empty.
            navPage = thisIntent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        // if there was a navigation page specified, load first page with it
        if (navPage != null && !navPage.equals("")) {
            String firstPageUrl = "file:///android_asset/" + "Website636999" + navPage;
            this.webView.loadUrl(firstPageUrl);
            return;
        }
        
        // Restore the previous state
        if (savedInstanceState != null)
        	this.webView.restoreState(savedInstanceState);
        else {
	        // load first page of webview content
	        this.webView.loadUrl(getString(R.string.Website636999_webview_content));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    	// Save the state of the WebView
    	if (this.webView != null)
    		this.webView.saveState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the code the chrome client uses for location requests; any other code, or a
        // result with no pending callback, goes to the base class.
        if (requestCode == 1 && this.pendingGeoCallback != null && this.pendingGeoOrigin != null) {
            boolean bGranted = true;

            // Every result must be granted, e.g. [GRANTED, DENIED] gives false; an empty array, as
            // from an interrupted request, also counts as denied.
            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        bGranted = false;
                        break;
                    }
                }
            } else {
                bGranted = false;
            }

            // The third argument false tells the WebView not to retain the decision, so the origin
            // is asked again next time; the fields are cleared so a later result is not applied
            // twice.
            this.pendingGeoCallback.invoke(this.pendingGeoOrigin, bGranted, false);
            this.pendingGeoCallback = null;
            this.pendingGeoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Expands the refresh item's action view while a page loads; onPageFinished collapses it
     * again.
     */
    protected final void updateRefreshItem() {
        if (this.refreshItem != null) {
            MenuItemCompat.expandActionView(this.refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history, and only when there is none does the activity's
        // own handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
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
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);

        this.refreshItem = menu.findItem(R.id.refresh);

        if (this.isPageLoading)
            updateRefreshItem();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.refresh) {
            if (this.webView != null) {
                // Loading the tracked URL rather than calling reload retries the failed page after
                // an error, because reload would only reload about:blank.
                if (this.currentUrl != null) {
                    // reload by loading the tracked current url again
                    this.webView.loadUrl(this.currentUrl);
                } else {
                    this.webView.reload();
                }
            }

            return true;
        } else  {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The WebView's onPause is invoked by name through reflection; onResume mirrors this.
        callWebViewMethod("onPause");

        // Cookie syncing stops while paused and onResume restarts it.
        CookieSyncManager.getInstance().stopSync();

        this.isResumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        callWebViewMethod("onResume");

        CookieSyncManager.getInstance().startSync();

        this.isResumed = true;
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
     * Calls the specified method on the WebView instance by reflection, swallowing any exceptions.
     * 
     * @param m The name of the method to call.
     */
    private void callWebViewMethod(String m) {
        if (this.webView != null) {
            try {
            	// Looks up a public no-argument method with this name; if it is missing or the
            	// call throws, the exception is dropped and the lifecycle method carries on.
            	WebView.class.getMethod(m).invoke(this.webView);
            } catch (NoSuchMethodException e2) {

    		} catch (IllegalAccessException e1) {

    		} catch (InvocationTargetException e) {

            }
        }
    }


    final class AppWebViewClient extends WebViewClient  {

        /**
         * Starts empty and is set by nearly every branch of URL handling; an about:blank request
         * replays or reloads it.
         */
        String lastLoadedUrl = "";

        @Override
        public void onLoadResource (WebView view, String url) {
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Detaches and destroys the WebView after its renderer is lost and nulls the field,
            // which the later null checks rely on; returning true reports the loss as handled so
            // the app keeps running.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }

            return true;
        }

        private void showErrorDialog(final WebView view, String failingUrl) {
            // Only an error for the main page URL shows the dialog, so a failing image or script
            // with another URL is ignored; loading about:blank hides the WebView's error page.
            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");

                // Skips the dialog when the activity is paused or finishing, though the blank page
                // still replaces the failed one.
                if (isResumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website636999.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");

                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // currentUrl still names the failed page because onPageStarted ignores
                            // about:blank, so Retry loads the original URL.
                            if (currentUrl != null) {
                                view.loadUrl(currentUrl);
                            }
                        }
                    });

                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog ad = builder.create();
                    ad.show();
                }
            }
        }

        @Override
        public void onPageStarted (WebView view, String url, Bitmap favicon) {
            // Keeps the blank page used after errors from replacing the real page URL.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }

            // Marks the load and expands the refresh item; onPageFinished reverses both.
            isPageLoading = true;
            updateRefreshItem();
        }

        @Override
        public void onPageFinished (WebView view, String url) {
            isPageLoading = false;

            if (refreshItem != null)
                MenuItemCompat.collapseActionView(refreshItem);
            

            // Flushes cookies to storage after every finished page.
            CookieSyncManager.getInstance().sync();

            if (url.equals("about:blank")) {
                // Once the blank error page shows, clearing history leaves nothing to go back to,
                // so Back then falls through to the activity.
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Both error callbacks funnel into showErrorDialog with the failing URL.
            showErrorDialog(view, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            showErrorDialog(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null || url.equals("")) {
                // An empty url is remembered as the last loaded url and otherwise ignored.
                lastLoadedUrl = url;
                return true;
            }

            Uri uri = Uri.parse(url);
            // Both shouldOverrideUrlLoading overloads share handleUrlOverride; true keeps the
            // WebView from loading the URL, false lets it load.
            return handleUrlOverride(view, uri);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            return handleUrlOverride(view, uri);
        }

        /**
         * Records the URL before trying so an about:blank request can replay it; returns false
         * after an optional toast when no activity accepts the intent, though callers return true
         * either way.
         */
        private boolean launchIntentWithFallback(final String action, Uri uri, final int toastMessageId) {
            this.lastLoadedUrl = uri.toString();

            try {
                final Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (toastMessageId != 0) {
                    Toast.makeText(getApplicationContext(), toastMessageId, Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

        /**
         * Builds the intent with IntentUtils.createIntent from the URI and its scheme, and always
         * shows the same toast on failure.
         */
        private boolean launchSchemeIntent(Uri uri, String scheme) {
            lastLoadedUrl = uri.toString();

            try {
                final Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * App links come first, then the listed schemes in order, then either the external branch
         * or the in-WebView branch depending on openExternally.
         */
        private boolean handleUrlOverride(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String urlStr = uri.toString();

            if (UrlUtils.isAppLink(uri)) {
                // open it in an app installed on the device
                if (!IntentUtils.openUri(Website636999.this, uri))
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();

                lastLoadedUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // Opening with ACTION_DIAL puts the number in the dialer and leaves placing the
                // call to the user; for example, "tel:123" never loads in the WebView.
                Uri telUri = UriConverter.convert(UrlUtils.toDialUri(uri), 5432);
                launchIntentWithFallback(Intent.ACTION_DIAL, telUri, R.string.dialer_not_available);
                return true;
            } else if (!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                Uri smsUri = UriConverter.convert(uri, 5432);
                launchSchemeIntent(smsUri, scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                Uri mailUri = UriConverter.convert(uri, 5418);
                launchIntentWithFallback(Intent.ACTION_VIEW, mailUri, R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }

            // Reached only by URLs that matched none of the scheme rules above.
            if (openExternally) {
                // If none of the specific rules above applied, attempt to open the url in an external
                // application, unless it should be loaded in the webview.
                boolean handled = true;
                Uri handledUri = null;
                String handledUrlStr = null;

                try {
                    // URLs that UrlUtils says belong in the WebView return false so the WebView
                    // loads them.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastLoadedUrl = urlStr;
                        return false;
                    }

                    handledUri = UriConverter.toExternalUri(uri);

                    handledUrlStr = handledUri.toString();

                    try {
                        // A missing app only shows a toast and still counts as handled; any other
                        // exception in this block reaches the outer catch and sets handled to
                        // false.
                        IntentUtils.openUrl(view.getContext(), handledUrlStr);
                    } catch (ActivityNotFoundException e3) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    this.lastLoadedUrl = handledUrlStr;
                } catch (Exception e2) {
                    handled = false;
                }

                if (!handled) {
                    // Display a "failed to open" message for the most specific url available.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                        this.lastLoadedUrl = urlStr;
                    } else if (handledUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(handledUri)), Toast.LENGTH_SHORT).show();
                        this.lastLoadedUrl = handledUrlStr;
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                        this.lastLoadedUrl = urlStr;
                    }
                }
                return true;
            } else {
                // This asset URL is always left to the WebView.
                if ("file:///android_asset/webkit/".equals(urlStr)) {
                    // let the webview handle this url itself
                    return false;
                }
                else if ("about:blank".equalsIgnoreCase(urlStr)) {
                    // If the last loaded url has one of the specially handled schemes, handle it again;
                    // otherwise reload the last loaded url.
                    Uri lastLoadedUri = Uri.parse(this.lastLoadedUrl);

                    if (lastLoadedUri != null) {
                        String lastScheme = lastLoadedUri.getScheme();
                        // The listed schemes are the ones the branches above send to other apps,
                        // plus one more.
                        boolean externalUrl = "mivorio".equals(lastScheme) ||
                                "tel".equals(lastScheme) ||
                                "mailto".equals(lastScheme) ||
                                "geo".equals(lastScheme) ||
                                "market".equals(lastScheme) ||
                                "vnd.youtube".equals(lastScheme) ||
                                "sms".equals(lastScheme) ||
                                "smsto".equals(lastScheme);

                        if (externalUrl) {
                            // Handle the last loaded Uri again for the about:blank link.
                            handleUrlOverride(view, lastLoadedUri);
                            // Returning true keeps the WebView from loading about:blank itself.
                            return true;
                        }
                    }

                    // reload the last loaded url silently:
                    view.loadUrl(this.lastLoadedUrl);
                    // The WebView loads the last URL instead of the blank page.
                    return true;
                }

                // let the webview load the link and track it
                this.lastLoadedUrl = urlStr;
                // Recording the URL here lets a later about:blank request reload this page.
                return false;
            }
        }
    }

    /**
     * Decides geolocation prompts from pages and grows storage quotas on request.
     */
    final class AppWebChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                // If both location permissions are already granted, allow geolocation without prompting.
                if (ContextCompat.checkSelfPermission(Website636999.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Website636999.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Both permissions are already held, so the origin is allowed at once without
                    // retaining the decision.
                    callback.invoke(origin, true, false);
                } else {
                    // Stored for onRequestPermissionsResult, which answers the WebView once the
                    // user decides.
                    pendingGeoCallback = callback;

                    pendingGeoOrigin = origin;

                    // When no rationale is needed the system request goes out directly; otherwise
                    // a dialog explains the reason first.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Website636999.this, Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale(Website636999.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        ActivityCompat.requestPermissions(Website636999.this, locationPermissions, 1);
                    } else {
                        String msg = getString(R.string.location_permission_request);

                        DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE: {
                                        // The answer arrives in onRequestPermissionsResult under
                                        // request code 1.
                                        ActivityCompat.requestPermissions(Website636999.this, locationPermissions, 1);
                                    }
                                    break;

                                    case DialogInterface.BUTTON_NEGATIVE: {
                                        // Cancel denies the pending origin without asking the
                                        // system.
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                    }
                                    break;

                                }
                            }
                        };

                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Dismissing the dialog by Back or by tapping outside also denies
                                // the origin.
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };

                        AlertDialog.Builder builder = new AlertDialog.Builder(Website636999.this);
                        AlertDialog ad = builder
                                .setMessage(msg)
                                .setPositiveButton(android.R.string.ok, dialogListener)
                                .setNegativeButton(android.R.string.cancel, dialogListener)
                                .setOnCancelListener(cancelListener)
                                .create();
                        ad.show();
                    }
                }
            } else {
                // With geolocation off, every origin is denied without a prompt.
                callback.invoke(origin, false, false);
            }
        }

        /**
         * For example, an estimated size of 5,000,000 bytes sets the quota to 10,000,000 bytes.
         */
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Allocate double the estimated size:
            quotaUpdater.updateQuota(estimatedSize * 2);
        }
    }
}
