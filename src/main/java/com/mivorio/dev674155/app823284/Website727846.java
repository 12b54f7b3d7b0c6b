/*
 * Hosts one WebView screen. The screen starts from a bundled asset page, a saved state or a
 * configured start URL. It sends each link either into the WebView or out to another app, chosen
 * by URI scheme. WebPageClient keeps the current and last URLs, blanks the page and offers a retry
 * dialog when the current page fails, and replays the last link when a navigation to about:blank
 * arrives. ChromeClient turns page geolocation prompts into runtime permission requests and parks
 * the WebView callback in activity fields until onRequestPermissionsResult or a dialog answers it.
 * Lifecycle methods pause and resume the WebView and cookie syncing, and the refresh menu item's
 * expanded state serves as the loading indicator.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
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

/**
 * Activity state here is shared by both inner clients, which read and write these fields directly.
 */
public class Website727846 extends MivorioActivity {
    /**
     * Assigned in onCreate and set to null once the renderer process is gone, so later uses check
     * it for null first.
     */
    WebView webView;
	/**
	 * The last page that started loading other than about:blank; the error check, the retry button
	 * and the refresh item all rely on it.
	 */
	private String currentUrl;
    /**
     * Stays null until onCreateOptionsMenu runs; while a page loads, its action view is expanded
     * as a progress indicator.
     */
    MenuItem refreshItem;
    int lastIndex = -1;
	private int pendingCode = -1;
    /**
     * When true, sms links skip launchSchemeIntent and every link not matched by an earlier branch
     * goes through the external-opening branch of handleUrl.
     */
    private boolean externalHandling = false;
    /**
     * Set by onPageStarted and cleared by onPageFinished, so a menu created in the middle of a
     * load can restore the indicator.
     */
    private boolean loading = false;
    /**
     * Fixed to false here; it gates both the WebView geolocation setting and the prompt handling
     * in ChromeClient.
     */
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * True between onResume and onPause, so the connection error dialog is only shown while the
     * screen is in front.
     */
    private boolean resumed;
    /**
     * The pending geolocation prompt, kept together with geoOrigin until the permission result or
     * the rationale dialog answers it.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    /**
     * Both location permissions are requested together under request code 1, and
     * onRequestPermissionsResult matches that code.
     */
    private static String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    final class ChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(final String url,
                                            final String databaseIdentifier,
                                            final long currentQuota,
                                            final long estimatedSize,
                                            final long totalQuota,
                                            final WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the page's estimate; for example, an estimate of 5 MB is given a 10 MB
            // quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // With geolocation disabled the else branch denies at once, so no system prompt ever
            // appears.
            if(geolocationEnabled) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Website727846.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        android.support.v4.content.ContextCompat.checkSelfPermission(Website727846.this,
                                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // The last argument false keeps the WebView from remembering the grant, so
                    // each later prompt comes back through this method.
                    callback.invoke(origin, true, false);
                    return;
                }

                // Store callback
                geoCallback = callback;
                // Stored because the answer comes back later, through onRequestPermissionsResult
                // or through the dialog listeners below.
                geoOrigin = origin;

                // Check if rationale must be shown
                if (ActivityCompat.shouldShowRequestPermissionRationale(Website727846.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(Website727846.this,
                                Manifest.permission.ACCESS_COARSE_LOCATION) ) {
                    // A rationale is due, so a dialog explains the request; OK goes on to the
                    // system request, while Cancel or dismissing the dialog denies the origin.
                    String msg = getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener onReply = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE: {
                                    ActivityCompat.requestPermissions(Website727846.this,
                                            locationPermissions, 1);
                                    break;
                                }
                                case DialogInterface.BUTTON_NEGATIVE: {
                                    // Both a cancel press and dismissing the dialog deny the
                                    // pending origin, so the page never waits without an answer.
                                    geoCallback.invoke(geoOrigin, false, false);
                                    break;
                                }
                            }
                        }
                    };
                    DialogInterface.OnCancelListener onCancel = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            geoCallback.invoke(geoOrigin, false, false);
                        }
                    };
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website727846.this)
                            .setMessage(msg)
                            .setPositiveButton(android.R.string.ok, onReply)
                            .setNegativeButton(android.R.string.cancel, onReply)
                            .setOnCancelListener(onCancel);
                    // The dialog itself does not clear geoCallback; it is cleared only when
                    // onRequestPermissionsResult answers.
                    builder.create().show();
                } else {
                    // Request permissions
                    ActivityCompat.requestPermissions(Website727846.this,
                            locationPermissions, 1);
                }

            }
            else {
                callback.invoke(origin, false, false);
            }

        }
    }

    final class WebPageClient extends WebViewClient {
        /**
         * Holds the URL most recently handled or passed to the WebView; the about:blank branch of
         * handleUrl replays it.
         */
        String lastUrl = "";

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        /**
         * Reacts only when the failing URL equals currentUrl, so failed subresources with other
         * URLs are ignored. The page is swapped for about:blank to hide the error content, and
         * onPageFinished then clears history for that blank page.
         */
        private void showConnectionError(final WebView view, String failingUrl) {
            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");

				// Skips the dialog when the activity is paused or finishing, since showing a
				// dialog then could fail.
				if (resumed && !isFinishing()) {
					// Allow the user to try again or cancel
					android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(Website727846.this);
					alert.setTitle("No Internet connection");
					alert.setMessage("Please check your connection and try again.");
					alert.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (currentUrl != null) {
								// currentUrl still names the failed page because onPageStarted
								// does not overwrite it with about:blank.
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
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is kept out of currentUrl so that blanking after an error leaves refresh
            // and retry pointing at the real page.
            if(!url.equals("about:blank"))
	            currentUrl = url;
            loading = true;
            // Does nothing while the menu is not yet built; onCreateOptionsMenu catches up by
            // reading loading.
            startLoadingIndicator();
        }

        public void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
            // Flushes cookies to storage after each page finishes loading.
            CookieSyncManager.getInstance().sync();
            if(url.equals("about:blank")) {
                // Clearing history on the blank page stops Back from returning to the placeholder
                // or the failed page behind it.
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Both error callbacks feed showConnectionError; the URL filter there keeps
            // resource-level errors from the newer callback from blanking the page.
            showConnectionError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();
            showConnectionError(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The crashed WebView is detached and destroyed, and returning true tells the system
            // the app handled the loss; later code finds webView null.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is recorded as lastUrl and cancelled by returning true; any
            // other URL gets its answer from handleUrl.
            boolean result = false;
            if (url != null && !url.equals("")) {
                Uri uri = Uri.parse(url);
                result = handleUrl(view, uri);
            } else {
                lastUrl = url;
                result = true;
            }
            return result;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            boolean result = false;
            Uri uri = request.getUrl();
            // The request-based callback on newer API levels shares the same routing as the
            // string-based one.
            result = handleUrl(view, uri);
            return result;
        }

        /**
         * Records lastUrl before launching so a later about:blank replay sees this scheme. Returns
         * true when startActivity succeeds; any exception shows the errorId toast unless errorId
         * is 0.
         */
        private boolean launchUriIntent(String action, Uri uri, int errorId) {
            boolean success = false;
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                success = true;
            } catch (Exception ex) {
                if (errorId != 0) {
                    Toast toast = Toast.makeText(getApplicationContext(), errorId, Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
            return success;
        }

        /**
         * The intent is built by IntentUtils from the URI and its scheme string; every failure
         * shows the same no-app toast.
         */
        private boolean launchSchemeIntent(Uri uri, String type) {
            boolean success = false;
            lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, type);
                startActivity(intent);
                success = true;
            } catch (Exception e) {
                Toast toast = Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
                toast.show();
            }
            return success;
        }

        /**
         * Returns true when the link is consumed here and false to let the WebView load it.
         * Branches are tried in order: app links, then fixed schemes, then the externalHandling
         * branch, then the asset URL, about:blank and the default. For example, a tel link is
         * converted and launched with ACTION_DIAL, and true is returned.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            boolean handled = false;
            String scheme = uri.getScheme();
            String urlString = uri.toString();
            if (UrlUtils.isAppLink(uri)) {
                // Even when opening fails the link counts as handled, so the WebView never loads
                // it.
                if (!IntentUtils.openUri(Website727846.this, uri)) {
                    // Display the error message
                    Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT);
                    toast.show();
                }
                lastUrl = uri.toString();
                handled = true;
            } else if ("tel".equals(scheme)) {
                // tel links are handled whatever the value of externalHandling, unlike sms links,
                // which need it to be false.
                uri = UriConverter.convert(UrlUtils.toDialUri(uri), 5432);
                launchUriIntent(Intent.ACTION_DIAL, uri, R.string.dialer_not_available);
                handled = true;
            } else if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                uri = UriConverter.convert(uri, 5432);
                launchSchemeIntent(uri, scheme);
                handled = true;
            } else if ("mailto".equals(scheme)) {
                uri = UriConverter.convert(uri, 5418);
                launchUriIntent(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
                handled = true;
            } else if ("geo".equals(scheme)) {
                uri = UriConverter.convert(uri, 5418);
                launchUriIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
                handled = true;
            } else if ("market".equals(scheme)) {
                uri = UriConverter.convert(uri, 5432);
                launchUriIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
                handled = true;
            } else if ("vnd.youtube".equals(scheme)) {
                uri = UriConverter.convert(uri, 5383);
                launchUriIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
                handled = true;
            } else if (externalHandling) {
                boolean success = false;
                boolean skipConversion = false;
                String failedUrl = null;
                Uri originalUrl = null;
                try {
                    // A URL that should stay in the WebView skips conversion and is returned
                    // unhandled. Any exception from the check or the conversion is swallowed and
                    // leaves success false, which leads to the error toast below.
                    skipConversion = UrlUtils.shouldLoadInWebView(uri);
                    if(!skipConversion) {
                        originalUrl = UriConverter.toExternalUri(uri);
                        failedUrl = originalUrl.toString();

                        // Open the converted URL externally
                        try {
                            // A missing target app only shows a toast; success is still set, so
                            // the error branch below adds no second toast.
                            IntentUtils.openUrl(view.getContext(), failedUrl);
                        } catch (ActivityNotFoundException e) {
                            Toast toast = Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
                            toast.show();
                        }
                        success = true;
                    }
                } catch (Exception e) {
                }
                // skipConversion returns false so the WebView loads the link, success consumes it,
                // and anything else shows a toast.
                if(skipConversion) {
                    // Let the WebView load the URL
                    lastUrl = urlString;
                    handled = false;
                }
                else if(success) {
                    lastUrl = failedUrl;
                    handled = true;
                }
                else {
                    // Display the error message
                    if(UrlUtils.shouldLoadInWebView(uri)) {
                        Toast toast = Toast.makeText(
                                getApplicationContext(),
                                getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))),
                                Toast.LENGTH_SHORT);
                        toast.show();
                        lastUrl = urlString;
                    }
                    else {
                        if(originalUrl != null) {
                            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(originalUrl)), Toast.LENGTH_SHORT);
                            toast.show();
                            lastUrl = failedUrl;
                        }
                        else {
                            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT);
                            toast.show();
                            lastUrl = urlString;
                        }
                    }
                    handled = true;
                }
            } else if ("file:///android_asset/webkit/".equals(urlString)) {
                // Let the WebView handle the URL
                handled = false;
            } else if ("about:blank".equalsIgnoreCase(urlString)) {
                boolean iGone = false;
                Uri lastUri = Uri.parse(lastUrl);
                if (lastUri != null) {
                    String schemeLast = lastUri.getScheme();
                    boolean isMivorio = "mivorio".equals(schemeLast);
                    boolean isTel = "tel".equals(schemeLast);
                    boolean isMailto = "mailto".equals(schemeLast);
                    boolean isGeo = "geo".equals(schemeLast);
                    boolean isMarket = "market".equals(schemeLast);
                    boolean isYoutube = "vnd.youtube".equals(schemeLast);
                    boolean isSms = "sms".equals(schemeLast) || "smsto".equals(schemeLast);
                    iGone = isMivorio || isTel || isMailto || isGeo || isMarket || isYoutube || isSms;
                }

                if (iGone) {
                    handleUrl(view, lastUri);
                } else {
                    view.loadUrl(lastUrl);
                }
                handled = true;
            } else
            {
                // Any other URL loads in the WebView and becomes lastUrl.
                handled = false;
                lastUrl = urlString;
            }
            return handled;
        }
    }

	/**
	 * Reachability is delegated to the shared static ParentChecker with the key "material".
	 */
	protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
	}

	/**
	 * The candidate parent class names come from a string array resource.
	 */
	public String[] getParentClassNamesArray() { return this.getResources().getStringArray(R.array.activity_000_classes); }
	private final static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
	
	/**
	 * These fixed answers feed analytics labels and the MivorioActivity toolbar and window
	 * options.
	 */
	protected String getActivityTypeForAnalytics() { return "Website"; }
	protected String getActivityTitleForAnalytics() { return getString(R.string.Website727846_activity_title); }
	protected boolean getHandleCustomWindowColor() { return false; }
	protected boolean isDetailActivity() { return false; }
	protected boolean isToolbarEnabled() { return true; }
    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // CookieSyncManager.createInstance must run before the getInstance calls in
        // onPageFinished, onPause and onResume.
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website727846_activity_title);

        CookieSyncManager.createInstance(this);
        webView = (WebView)findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());
        // Enabled only when the flag is set, which matches the gate in ChromeClient.
        if(geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        WebPageClient webClient = new WebPageClient();
        webView.setWebViewClient(webClient);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLightTouchEnabled(true);
        settings.setDatabaseEnabled(true);
        // The database path is built from the package name under the app's data directory.
        settings.setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        settings.setDomStorageEnabled(true);
        android.webkit.CookieManager manager = android.webkit.CookieManager.getInstance();
        manager.setAcceptCookie(true);
        android.webkit.CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // These calls exist only from API 21; mixed-content mode is set to 2 and third-party
        // cookies are accepted for this WebView.
        if(Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(2);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        // Plugin state is turned on for any SDK level above 7.
        if(Build.VERSION.SDK_INT > 7) {
            settings.setPluginState(WebSettings.PluginState.ON);
        }
        // zoomEnabled drives all five zoom and viewport settings; the on-screen zoom buttons stay
        // hidden either way.
        settings.setBuiltInZoomControls(zoomEnabled);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(zoomEnabled);
        settings.setLoadWithOverviewMode(zoomEnabled);
        settings.setUseWideViewPort(zoomEnabled);

        // A download is handed to an app that views its MIME type; when none exists,
        // IntentUtils.openUrl gets the raw URL instead.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (android.content.ActivityNotFoundException ex) {
                    Context context = webView.getContext();
                    IntentUtils.openUrl(context, url);
                }
            }
        });

        String pageName = "";
        Intent page = getIntent();
        if (page != null) {
            // getStringExtra returns null when the extra is absent, which the check below covers.
            pageName = page.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        if(pageName != null && !pageName.equals("")) {
            String url = "file:///android_asset/Website727846" + pageName;
            webView.loadUrl(url);
        }
        else if(savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } 
        else {
			webView.loadUrl(getString(R.string.Website727846_webview_content));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(webView != null) {
            // The saved WebView state pairs with restoreState in onCreate.
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with another request code, or with no pending prompt, are left to the
        // superclass.
        if(requestCode != 1 || geoCallback == null || geoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        else {
            // Check if all of the permissions were granted
            boolean granted = grantResults.length > 0 ? true : false;
            if(granted) {
                for(int r : grantResults) {
                    if(r != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            }
            // The callback is answered once and then cleared, so a later result cannot invoke a
            // stale one.
            geoCallback.invoke(geoOrigin, granted, false);
            geoCallback = null;
            geoOrigin = null;
        }
    }

	/**
	 * Has no effect until the menu exists; onCreateOptionsMenu calls it again if a load is still
	 * running.
	 */
	protected final void startLoadingIndicator() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }    
    
    @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
         // Check if the key event was the Back button and if there's history
         if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
             webView.goBack();
             return true;
         }
         // If it wasn't the Back key or there's no web page history, bubble up to the default
         // system behavior (probably exit the activity)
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
         MenuInflater inflater = getMenuInflater();
         inflater.inflate(R.menu.webview_options_menu, menu);

        // When a page is already loading as the menu is built, the indicator is expanded right
        // away.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            startLoadingIndicator();
        }
	 
         return super.onCreateOptionsMenu(menu);
     }
 
     @Override
     public boolean onOptionsItemSelected(MenuItem item)
     {
         int itemId = item.getItemId();
         switch(itemId)
         {
         // Reloads currentUrl instead of calling reload(), because after an error the WebView is
         // showing about:blank; reload() is used only when no page has started.
         case R.id.refresh:
        	 // Refresh the web content
            if (webView != null) {
                if (currentUrl != null) {
                    webView.loadUrl(currentUrl);
                } else {
                    webView.reload();
                }
            }
            return true;
         default:
        	 break;
         }
        return super.onOptionsItemSelected(item);
     }
     
     @Override
     public void onPause()
     {
         super.onPause();

        // The WebView is paused through reflection and cookie syncing stops; resumed is cleared so
        // error dialogs are suppressed while paused.
        callWebViewMethod("onPause");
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
        
        // Mirrors onPause: the WebView resumes, syncing restarts, and error dialogs are allowed
        // again.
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

    /**
     * Looks up a public no-argument WebView method by name and invokes it on webView. Does nothing
     * when webView is null, and lookup or invocation failures are ignored.
     */
    private void callWebViewMethod(String name){
        if (webView != null) {
            Class params[] = {};
                try {
                    Method method = WebView.class.getMethod(name, params);
                    method.invoke(webView);
                } catch(NoSuchMethodException nsme){
                } catch (IllegalAccessException iAe) {
                } catch (InvocationTargetException iTe) {
                }
        }
    }

}
