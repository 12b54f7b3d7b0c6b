/*
 * Shows one web page in a WebView with a toolbar and a refresh action, and handles downloads,
 * links with non-web schemes, connection errors and geolocation prompts. onCreate configures the
 * WebView, attaches PageClient for navigation events and ChromeClient for storage quota and
 * location prompts, then loads either an asset page named by an intent extra, saved WebView state,
 * or a default URL string resource. PageClient keeps currentUrl and pageLoading current, and the
 * refresh item, the Retry dialog and onCreateOptionsMenu read them. A location prompt that needs
 * runtime permission waits in pendingGeoCallback and pendingGeoOrigin until
 * onRequestPermissionsResult answers it for request code 1. onPause and onResume pause and resume
 * the WebView and cookie syncing.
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

public class Website636958 extends MivorioActivity {
    /**
     * Static, so every instance of this activity shares it; isParentReachable asks it about the
     * "material" key.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    /**
     * Assigned in onCreate and set back to null by PageClient.onRenderProcessGone, which is why
     * the lifecycle, key and menu handlers check it for null first.
     */
    WebView webView;
    /**
     * Found in onCreateOptionsMenu and null until the menu is built, so beginRefreshing and
     * onPageFinished skip it until then.
     */
    MenuItem refreshItem;
    int placeholderIndex = -1;
    /**
     * Set by onPageStarted for every page except about:blank, so after an error swaps in the blank
     * page it still names the page that failed.
     */
    private String currentUrl; // original url, required in case of reload
    /**
     * True only between onResume and onPause; showConnectionError opens its dialog only while this
     * holds.
     */
    private boolean resumed;
    private int unusedCode = -1;

    /**
     * Fixed to false here, so handleUrlScheme sends sms and smsto links to launchSchemeIntent and
     * never takes its external-handling branch.
     */
    private boolean externalHandling = false;
    /**
     * Set by onPageStarted and cleared by onPageFinished; onCreateOptionsMenu reads it so a menu
     * built mid-load still starts in the loading state.
     */
    private boolean pageLoading = false;

    /**
     * While false, onCreate leaves the WebView geolocation setting alone and ChromeClient denies
     * every location prompt at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives five zoom and viewport settings in onCreate together.
     */
    private boolean zoomEnabled = true;

    // Pending geolocation permission request
    private static String[] locationPermissions = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION };
    /**
     * Set together with pendingGeoOrigin by ChromeClient and cleared together after
     * onRequestPermissionsResult answers the prompt.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website636958_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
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
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {return true;}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int layout = R.string.Website636958_activity_title;

        setToolbarTitle(layout);

        // The CookieSyncManager instance must exist before onPause, onResume and onPageFinished
        // call getInstance on it.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);

        // ChromeClient answers location prompts and storage quota requests; the geolocation
        // setting below is turned on only when the flag allows it.
        webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageClient());

        // Pages may run scripts and open new windows from script without a user gesture.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // The storage path is built from the package name; for a package a.b it is
        // /data/data/a.b/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        // Enables persistent cookies.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed content mode and third-party cookie settings exist only from API 21, hence the
        // version check.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (android.os.Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // Pinch zoom follows zoomEnabled while the on-screen zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        // Use download listener in order to provide the user the ability to download files
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The download goes to any app that can view this URL with its MIME type; when
                // none exists, IntentUtils.openUrl receives the plain URL instead.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(android.net.Uri.parse(url), mimetype);
                try  {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    IntentUtils.openUrl(Website636958.this.webView.getContext(), url);
                }
            }
        });

        final Intent i = getIntent();

        String relativeUrl = "";
        if (i != null) {
            // getStringExtra may return null, which the check below treats the same as an empty
            // extra.
            relativeUrl = i.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if (relativeUrl != null && !relativeUrl.equals("")) {
            String fullUrl = "file:///android_asset/Website636958" + relativeUrl;
            webView.loadUrl(fullUrl);
        } else {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Website636958_webview_content));
            }
        }
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView is null after onRenderProcessGone; the state saved here is what onCreate
        // restores when no page extra is given.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    // Await geolocation permissions
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 1 with a prompt still pending is handled here; every other result goes
        // to the superclass.
        if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
            boolean anyGrant = false;
            // Location is granted only when at least one result came back and each one is
            // PERMISSION_GRANTED, so an empty array counts as a denial, as does {GRANTED, DENIED}.
            if (grantResults.length > 0) {
                anyGrant = true;
                for (int grant : grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        anyGrant = false;
                        break;
                    }
                }
            }
            // The last argument false means the WebView does not remember the decision; clearing
            // both fields lets the next prompt start fresh.
            pendingGeoCallback.invoke(pendingGeoOrigin, anyGrant, false);
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Expands the refresh item's action view while a page loads; before the menu exists it does
     * nothing and onCreateOptionsMenu catches up from pageLoading.
     */
    protected final void beginRefreshing() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history; only when there is none does the activity
        // handle the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);

        if (pageLoading) {
            beginRefreshing();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.refresh:
                if (webView != null) {
                    // Loading currentUrl instead of calling reload matters after an error, when
                    // the WebView shows about:blank and reload would only reload the blank page.
                    if (currentUrl != null) {
                        webView.loadUrl(currentUrl);
                    } else {
                        webView.reload();
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cookie syncing stops while paused and restarts in onResume; resumed gates the error
        // dialog in showConnectionError.
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override
    public void onDestroy() { super.onDestroy(); }

    @Override
    public void onResume() {
        super.onResume();
        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override
    public void onBackPressed() { super.onBackPressed(); }

    @Override
    public void onDelayedAdLoad() { super.onDelayedAdLoad(); }

    // Invokes a WebView method by name, ignoring any failure
    private void callWebViewMethod(String name) {
        if (webView != null) {
            try {
                // getMethod finds only public methods with no parameters, so the names passed in
                // resolve to WebView.onPause and WebView.onResume.
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    /**
     * Tracks loading state and currentUrl, turns main-page errors into a blank page with a Retry
     * dialog, and routes links by scheme through handleUrlScheme.
     */
    final class PageClient extends WebViewClient {

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Removes and destroys the WebView whose renderer is gone and returns true so the app
            // process keeps running; webView stays null afterwards.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void showConnectionError(final WebView view, String badUrl) {
            // Only a failure of the page in currentUrl counts; a failing subresource such as an
            // image has another URL and is ignored. Loading about:blank replaces the error page,
            // and onPageFinished then clears history so back does not return to it.
            if (currentUrl != null && currentUrl.equals(badUrl)) {
                // error in load of main page
                view.loadUrl("about:blank");
                // While paused or finishing no dialog appears, but the blank page still replaces
                // the failed one.
                if (resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website636958.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (currentUrl != null) {
                                // Retry reads currentUrl when tapped, which onPageStarted kept
                                // pointing at the failed page while about:blank loaded.
                                view.loadUrl(currentUrl);
                            }
                        }
                    });

                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }
        /**
         * Last URL routed by handleUrlScheme or its launch helpers; an about:blank navigation
         * replays it.
         */
        String lastUrl = "";

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so currentUrl keeps naming the failed page for Retry and
            // refresh.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
        	pageLoading = true;
            beginRefreshing();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            pageLoading = false;
        	if (refreshItem != null) {
        	    android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
            // Writes cookies to storage after each finished page.
            CookieSyncManager.getInstance().sync();

            // Drops history once the blank error page is shown, so back cannot reach the failed
            // page or the blank one.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showConnectionError(view, failingUrl);
        }

        @TargetApi(24)
        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            Uri failingUrl = request.getUrl();
            // Both error overloads pass the failing URL on, so either API level reaches the same
            // dialog logic.
            showConnectionError(view, failingUrl.toString());
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A non-empty URL goes to handleUrlScheme; a null or empty one is blocked by returning
            // true.
            if (url != null && !url.equals("")) {
                return handleUrlScheme(view, Uri.parse(url));
            } else {
                lastUrl = url;
                return true;
            }
        }

        @TargetApi(24)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrlScheme(view, request.getUrl());
        }

        /**
         * Records lastUrl first, then starts an activity for the action and URI; when none can
         * take it, a toast shows errRes unless errRes is 0, and false is returned.
         */
        private boolean launchIntentForUri(String intentAction, Uri uri, int errRes) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(intentAction, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) { // No app found
                if (errRes != 0) {
                    Toast.makeText(getApplicationContext(),
                            errRes,
                            Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Like launchIntentForUri, but IntentUtils.createIntent builds the intent from the scheme
         * and the failure toast text is fixed.
         */
        private boolean launchSchemeIntent(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) { // No app found
                Toast.makeText(getApplicationContext(),
                        R.string.no_app_found_to_open_url,
                        Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns true when it has taken the URL itself (opened elsewhere, blocked or reloaded)
         * and false when the WebView should load it. Checks run in order: app links, the fixed
         * external schemes, the external-handling branch, the bundled webkit asset, about:blank,
         * then everything else, which loads in the WebView.
         */
        private boolean handleUrlScheme(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();

            // App links open through IntentUtils.openUri and never load in the WebView; a failure
            // only shows a toast naming the link.
            if (UrlUtils.isAppLink(uri)) {
            	if (!IntentUtils.openUri(Website636958.this, uri)) {
                    Toast.makeText(getApplicationContext(),
                                    getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
                                    Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }
            // these schemes are always opened with an external app
            if ("tel".equals(scheme)) {
                // ACTION_DIAL opens the dialer with the number filled in and places no call.
                launchIntentForUri(Intent.ACTION_DIAL,
                                   UriConverter.convert(UrlUtils.toDialUri(uri), 5432),
                                   R.string.dialer_not_available);
                return true;

            } else if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                // Reached only while externalHandling is false.
                launchSchemeIntent(UriConverter.convert(uri, 5432), scheme);
                return true;

            } else if ("mailto".equals(scheme)) {
                launchIntentForUri(Intent.ACTION_VIEW,
                                   UriConverter.convert(uri, 5418),
                                   R.string.no_email_clients_configured);
                return true;

            } else if ("geo".equals(scheme)) {
                launchIntentForUri(Intent.ACTION_VIEW,
                                   UriConverter.convert(uri, 5418),
                                   R.string.no_app_found_to_open_map_location);
                return true;

            } else if ("market".equals(scheme)) {
                launchIntentForUri(Intent.ACTION_VIEW,
                                   UriConverter.convert(uri, 5432),
                                   R.string.no_app_found_to_open_market_link);
                return true;

            } else if ("vnd.youtube".equals(scheme)) {
                launchIntentForUri(Intent.ACTION_VIEW,
                                   UriConverter.convert(uri, 5383),
                                   R.string.no_app_found_to_open_url);
                return true;

            }

            // with external handling, every url not handled internally goes to another app
            else if (externalHandling) {
            	Uri resolvedUri = null;
        		String resolvedUrl = null;
        		try {
        		    // URLs meant for the WebView return false and load there; any other URL is
        		    // converted and opened in another app, with a toast when no app takes it.
        		    if (UrlUtils.shouldLoadInWebView(uri)) {
                		lastUrl = url;
                        return false;
                    } else {
                		resolvedUri = UriConverter.toExternalUri(uri);
                		resolvedUrl = resolvedUri.toString();
                		try {
                			IntentUtils.openUrl(view.getContext(), resolvedUrl);
                		} catch(ActivityNotFoundException e) {
                			Toast.makeText(getApplicationContext(),
                							R.string.no_app_found_to_open_url,
                							Toast.LENGTH_SHORT).show();
                		}
                		lastUrl = resolvedUrl;
                		return true;
                	}
        		} catch (Exception e) {
                    // On any other failure the toast names the best URL known at that point: the
                    // original if it was meant for the WebView, else the converted one if
                    // conversion finished, else the original.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))),
                                Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    } else {
                        if (resolvedUri != null) {
                            Toast.makeText(getApplicationContext(),
                                    getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(resolvedUri)),
                                    Toast.LENGTH_SHORT).show();
                            lastUrl = resolvedUrl;
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
                                    Toast.LENGTH_SHORT).show();
                            lastUrl = url;
                        }
                    }
                    return true;
                }
            }

            // Load local resources internally
            if (("file:///android_asset/webkit/").equals(url)) {
				// Unlike the last fall-through, this exact asset URL loads without changing
				// lastUrl.
				return false;
			}
	
			// about:blank retries the last url
			if ("about:blank".equalsIgnoreCase(url)) {
			    // If the last URL used one of the schemes listed below it goes back through
			    // handleUrlScheme and opens outside again; any other URL reloads in the WebView. A
			    // mailto link relaunches the mail app, while an http page reloads in place.
			    Uri uriPrevious = Uri.parse(lastUrl);
			    boolean isLocalScheme = false;
			    
			    if (uriPrevious != null) {
    				String scheme2 = uriPrevious.getScheme();
    				isLocalScheme = ("mivorio".equals(scheme2) || "tel".equals(scheme2)
    						|| "mailto".equals(scheme2) || "geo".equals(scheme2)
    						|| "market".equals(scheme2) || "vnd.youtube".equals(scheme2) || "sms".equals(scheme2) || "smsto".equals(scheme2));
                }
				
				if(isLocalScheme) {
					handleUrlScheme(view, uriPrevious);
				} else {
					view.loadUrl(lastUrl);
				}
				
				// True so the WebView does not go on to load about:blank itself.
				return true;
			}

            // Every other URL is recorded and left for the WebView to load.
            lastUrl = url;

            return false;
        }

        /**
         * Left empty, so resource loads get no handling here.
         */
        @Override
        public final void onLoadResource(WebView view, String url) {
        }
    }

    /**
     * Grows web database storage on demand and answers page location requests.
     */
    final class ChromeClient extends WebChromeClient {
        @Override
        public final void onExceededDatabaseQuota(String requestUrl, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
        {
            // The grant is twice the estimate, so an estimated 1,000,000 bytes yields a
            // 2,000,000-byte quota.
            quotaUpdater.updateQuota(estimatedSize*2);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                // Both fine and coarse location must already be held to allow the origin at once;
                // otherwise the callback waits in the pending fields for
                // onRequestPermissionsResult.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Website636958.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        && android.support.v4.content.ContextCompat.checkSelfPermission(Website636958.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;
                    // When the system sees no need to explain the request, the permissions are
                    // requested straight away with code 1; otherwise a dialog explains why first.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Website636958.this, Manifest.permission.ACCESS_FINE_LOCATION)
                            && !ActivityCompat.shouldShowRequestPermissionRationale(Website636958.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        ActivityCompat.requestPermissions(Website636958.this, locationPermissions, 1);
                    } else {
                        String locationRequestRationale = getString(R.string.location_permission_request);

                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK requests the permissions with code 1, and Cancel denies the
                                // pending origin without asking.
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website636958.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };

                        // Dismissing the dialog by back or an outside tap also denies the pending
                        // origin.
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };

                        new android.support.v7.app.AlertDialog.Builder(Website636958.this)
                                .setMessage(locationRequestRationale)
                                .setPositiveButton(android.R.string.ok, listener)
                                .setNegativeButton(android.R.string.cancel, listener)
                                .setOnCancelListener(cancelListener)
                                .create().show();
                    }
                }
            } else {
                // With geolocationEnabled false, every origin is denied at once.
                callback.invoke(origin, false, false);
            }
        }
    }
}
