/*
 * An activity that shows web content in a WebView under the app toolbar and sends non-web links to
 * other apps. onCreate configures the view for JavaScript, storage, cookies, zoom and downloads,
 * then loads one of three things: a bundled asset page named by an intent extra, the saved WebView
 * state, or a URL from a string resource. PageClient tracks the current URL and loading state,
 * decides which navigations leave the WebView, and replaces a failed page with about:blank plus a
 * retry dialog. ChromeClient answers geolocation prompts; when a runtime permission is needed it
 * parks the callback in geoCallback and geoOrigin, and onRequestPermissionsResult answers it
 * later. Lifecycle methods pause and resume the WebView and start and stop cookie syncing, while
 * the refresh menu item doubles as the loading indicator whenever pageLoading is true.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.CookieManager;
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

public class Website_1591939806_762a3a0ef2 extends MivorioActivity {
    /**
     * Assigned in onCreateOptionsMenu and null until the menu exists, so showLoading and
     * onPageFinished both check for null before touching it.
     */
    MenuItem refreshItem;
    /**
     * URL of the last page whose load started, never about:blank; refresh and the error dialog's
     * Retry both reload it.
     */
    private String currentUrl;

    /**
     * True between onResume and onPause; handleLoadError only shows its dialog while this is true.
     */
    private boolean resumed;
    WebView webView;
    int pendingValue = -1;
    private int pendingCode = -1;

    /**
     * Chooses the route in handleUrl: while false, sms and smsto links go to
     * launchIntentForScheme; while true they, and every URL no earlier branch matched, reach the
     * external-opening branch instead.
     */
    private boolean emailHandling = false;
    /**
     * Set in onPageStarted and cleared in onPageFinished, so a menu built in the middle of a load
     * can show the indicator at once.
     */
    private boolean pageLoading = false;

    /**
     * Gates both the WebView geolocation setting in onCreate and ChromeClient's prompt handler,
     * which denies every request while this is false.
     */
    private boolean geolocationEnabled = false;

    private boolean zoomEnabled = true;
    /**
     * Both location permissions are requested together under request code 1, which
     * onRequestPermissionsResult matches.
     */
    private static String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Pending geolocation prompt, set only when a runtime permission must be asked first;
     * onRequestPermissionsResult answers it and then clears both fields.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    private static final MivorioActivity.ParentChecker helper = new MivorioActivity.ParentChecker();

    @Override
    protected boolean isParentReachable() {
        return helper.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(com.mivorio.dev674155.app823284.R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {return true;}

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return this.getString(com.mivorio.dev674155.app823284.R.string.Website_1591939806_762a3a0ef2_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(com.mivorio.dev674155.app823284.R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(com.mivorio.dev674155.app823284.R.string.Website_1591939806_762a3a0ef2_activity_title);

		// The CookieSyncManager instance is created here because onPause, onResume and
		// onPageFinished call getInstance on it.
		android.webkit.CookieSyncManager.createInstance(this);
        webView = (WebView)findViewById(com.mivorio.dev674155.app823284.R.id.webView1);

		webView.setWebChromeClient(new ChromeClient());

        // The setting is only switched on when geolocationEnabled is true; otherwise the WebView
        // default is left as it is.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

		webView.setWebViewClient(new PageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The path is built from the package name, so a package "com.example.app" gives
        // "/data/data/com.example.app/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        android.webkit.CookieManager.getInstance().setAcceptCookie(true);
        android.webkit.CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Mixed-content mode and third-party cookies are set only on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // zoomEnabled drives pinch zoom, overview mode and the wide viewport together, while the
        // on-screen zoom buttons stay hidden in every case.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // A download is offered to any app that can view the URL with its MIME type; if none
        // exists, IntentUtils.openUrl is tried instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new android.content.Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                }
                catch (ActivityNotFoundException ex) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        // Starts as "" so a missing intent is treated the same as an absent or empty extra.
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null){
            navigationPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if(navigationPage != null && !navigationPage.equals("")){
            webView.loadUrl("file:///android_asset/Website_1591939806_762a3a0ef2" + navigationPage);
        } else {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(com.mivorio.dev674155.app823284.R.string.Website_1591939806_762a3a0ef2_webview_content));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Saves history and page state so that onCreate can restore them when the activity is
            // recreated without an extra.
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] results) {
        // Acts only on request code 1 while a prompt is pending. An empty results array (an
        // interrupted request) leaves allGranted false, and results [GRANTED, DENIED] also give
        // false. Passing false for retain means the WebView does not remember the answer, and
        // clearing the fields keeps a later result from answering a stale callback.
        if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
            boolean allGranted = false;
            if (results.length > 0) {
                allGranted = true;
                for (int result : results) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
            }
            geoCallback.invoke(geoOrigin, allGranted, false);
            geoCallback = null;
            geoOrigin = null;
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, results);
        }
    }

    protected final void showLoading() {
        if (refreshItem != null) {
            // The refresh item is expanded to act as the loading indicator, and onPageFinished
            // collapses it again.
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back steps through WebView history first and only falls through to the default handling
	    // once there is nothing to go back to. webView can be null after the render process has
	    // gone.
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
        inflater.inflate(com.mivorio.dev674155.app823284.R.menu.webview_options_menu, menu);
        // The item is cached before the pageLoading check so that a load already in progress shows
        // the indicator as soon as the menu appears.
        refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading) {
            showLoading();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.refresh) {
            if (webView != null) {
                // currentUrl is loaded in preference to reload() because after an error the view
                // holds about:blank, and reload() would only repeat the blank page.
                if (currentUrl != null) {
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
	    // The WebView is paused and cookie sync stopped while the activity is not in the
	    // foreground; resumed turning false also stops error dialogs from appearing.
	    invokeWebViewMethod("onPause");
	    android.webkit.CookieSyncManager.getInstance().stopSync();
	    resumed = false;
	}

	@Override
	public void onDestroy() {
	    super.onDestroy();
	}

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause in reverse order of effect: resume the view, restart cookie sync, then
        // mark the activity as resumed.
        invokeWebViewMethod("onResume");
        android.webkit.CookieSyncManager.getInstance().startSync();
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

    // Calls a no-argument WebView method by name, ignoring reflection failures.
    private void invokeWebViewMethod(String name) {
	    if (webView != null) {
	        Method method = null;
	        try {
	            // getMethod finds only public methods, so a name that is missing or not public
	            // falls into the empty catch and the call does nothing.
	            method = WebView.class.getMethod(name);
	            method.invoke(webView);
	        } catch (NoSuchMethodException e) {
	        } catch (IllegalAccessException e) {
	        } catch (InvocationTargetException e) {
	        }
	    }
	}

	/**
	 * Decides every navigation and tracks loading. lastUrl records the last URL that was loaded or
	 * handed off, so that a later about:blank navigation can repeat it.
	 */
	final class PageClient extends WebViewClient {
		/**
		 * Starts as "", so an about:blank navigation before any other URL has been recorded parses
		 * and reloads that empty string.
		 */
		String lastUrl = "";

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The dead WebView is removed from its parent, destroyed and set to null. Returning
            // true tells the system the app has handled the crash, and the null checks elsewhere
            // in the class then skip the missing view.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }

            return true;
        }
		@Override
		public final void onLoadResource(WebView view, String p2) {
		}
		private void handleLoadError(WebView view, String url) {
            // Only a failure of the main page (URL equal to currentUrl) is acted on; failed
            // subresources are ignored. The error page is replaced with about:blank, and the
            // dialog is shown only while the activity is resumed and not finishing.
            if (currentUrl != null) {
                if (currentUrl.equals(url)) {
                    view.loadUrl("about:blank");
                    if (resumed && !isFinishing()) {
                        final WebView webView = view;
                        AlertDialog.Builder builder = new AlertDialog.Builder(Website_1591939806_762a3a0ef2.this);
                        builder.setTitle("No Internet connection");
                        builder.setMessage("Please check your connection and try again.");
                        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                if (currentUrl != null) {
                                    // Retry can use currentUrl because onPageStarted did not
                                    // overwrite it when about:blank began loading.
                                    webView.loadUrl(currentUrl);
                                }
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
        }
        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Both error callbacks reduce the error to its URL and share handleLoadError.
            handleLoadError(view, failingUrl);
        }

        @Override
        @TargetApi(24)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            handleLoadError(view, request.getUrl().toString());
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

		@Override
		public final void onPageFinished(WebView view, String url) {
			// Clears loading state and flushes cookies to storage after every page.
			pageLoading = false;

			if (refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}
			
			android.webkit.CookieSyncManager.getInstance().sync();

			// Clearing history on the blank page keeps only the current entry, so Back after an
			// error leaves the activity instead of returning to the failed page.
			if (url.equals("about:blank")) {
	       		view.clearHistory();
			}
		}
		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon){
		    // about:blank is skipped so that currentUrl keeps the URL that failed, for Retry and
		    // refresh.
		    if (!url.equals("about:blank")) {
				currentUrl = url;
		    }
			pageLoading = true;
			showLoading();
		}

		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String urlString) {
			// Null or empty URLs are consumed and never loaded.
			if ((urlString == null) || urlString.equals("")) {
				lastUrl = urlString;
				return true;
			}
			else {
				Uri uri = Uri.parse(urlString);
				return handleUrl(view, uri);
			}
	    }
		
		@TargetApi(24)
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			Uri uri = request.getUrl();
			return handleUrl(view, uri);
	    }

        private boolean launchIntentWithFallback(String action, Uri uri, int fallbackMessageId) {
            // lastUrl is recorded before launching so that an about:blank navigation afterwards
            // can send the URI out again. Any exception shows the fallback toast unless the
            // message id is 0, and the return value says whether an activity started.
            lastUrl = uri.toString();
            try {
                Intent intent = new android.content.Intent(action, uri);
                startActivity(intent);
                return true;
            }
            catch (Exception ex) {
                if (fallbackMessageId != 0) {
                    Toast.makeText(getApplicationContext(), fallbackMessageId, Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

		private boolean launchIntentForScheme(Uri uri, String scheme) {
			lastUrl = uri.toString();
		try { 
		    // Works like launchIntentWithFallback, but builds the intent from the scheme and
		    // always shows the same message when no app can open it.
		    Intent intent = IntentUtils.createIntent(uri, scheme);
		    startActivity(intent);
		    return true;
		}
		catch (Exception ex) {
		    Toast.makeText(getApplicationContext(),com.mivorio.dev674155.app823284.R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
		}
		return false;
		}

		/**
		 * Returns true when the URL is consumed (sent to another app, reported, or reloaded) and
		 * false to let the WebView load it. App links are checked first, then the fixed schemes,
		 * then the emailHandling branch, then the special asset and about:blank URLs, and anything
		 * else is recorded in lastUrl and loaded.
		 */
		private boolean handleUrl(final WebView view, Uri initialUri) {
	        String scheme = initialUri.getScheme();
	        String urlString = initialUri.toString();

	        if (UrlUtils.isAppLink(initialUri)) {
                if (!IntentUtils.openUri(Website_1591939806_762a3a0ef2.this, initialUri)) {
                    // A failed app link is reported with its display URL and still consumed, so
                    // the WebView does not load it.
                    Toast.makeText(getApplicationContext(), 
                    getString(com.mivorio.dev674155.app823284.R.string.failed_to_open_url, UrlUtils.getDisplayUrl(initialUri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = initialUri.toString();
                return true;
            }
	        if ("tel".equals(scheme)) {
	            // The phone number is taken from the URI and converted before ACTION_DIAL. The
	            // branch returns true whether or not a dialer opened.
	            String urlPhone = UrlUtils.getPhoneNumber(initialUri);
				Uri uri = UriConverter.convert(urlPhone, 5432);
				launchIntentWithFallback(Intent.ACTION_DIAL, uri, com.mivorio.dev674155.app823284.R.string.dialer_not_available);
				return true;
	        }
			else if (!emailHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				Uri uri = UriConverter.convert(initialUri, 5432);
				launchIntentForScheme(uri, scheme);
				return true;
			}
			else if ("mailto".equals(scheme)) {
				Uri uri = UriConverter.convert(initialUri, 5418);
				launchIntentWithFallback(Intent.ACTION_VIEW,uri,com.mivorio.dev674155.app823284.R.string.no_email_clients_configured);
				return true;
			}
			else if ("geo".equals(scheme)) {
				Uri uri = UriConverter.convert(initialUri, 5418);
				launchIntentWithFallback(Intent.ACTION_VIEW, uri, com.mivorio.dev674155.app823284.R.string.no_app_found_to_open_map_location);
				return true;
			}
			else if ("market".equals(scheme)) {
				Uri uri = UriConverter.convert(initialUri, 5432);
				launchIntentWithFallback(Intent.ACTION_VIEW, uri, com.mivorio.dev674155.app823284.R.string.no_app_found_to_open_market_link);
				return true;
			}
			else if ("vnd.youtube".equals(scheme)) {
				Uri uri = UriConverter.convert(initialUri, 5383);
				launchIntentWithFallback(Intent.ACTION_VIEW, uri, com.mivorio.dev674155.app823284.R.string.no_app_found_to_open_url);
				return true;
			}
			else if (emailHandling) {
                String adjustedURL = null;
                Uri adjustedUri = null;
                try {
                    // URLs meant for the WebView load normally; others are converted and opened
                    // outside. An ActivityNotFoundException there only shows a toast and still
                    // counts as handled.
                    if (UrlUtils.shouldLoadInWebView(initialUri)) {
                        lastUrl = urlString;
                        return false;
                    }
                    adjustedUri = UriConverter.toExternalUri(initialUri);
                    adjustedURL = adjustedUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), adjustedURL);
                    }
                    catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), com.mivorio.dev674155.app823284.R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = adjustedURL;
                    return true;
                }
                catch (Exception ex) {
                }
                // Reached only when something in the try block threw. The toast shows the adjusted
                // URI if conversion had got that far, otherwise the original one, and in every
                // case the URL is consumed.
                if (UrlUtils.shouldLoadInWebView(initialUri)) {
                    Toast.makeText(getApplicationContext(), getString(com.mivorio.dev674155.app823284.R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(initialUri))), Toast.LENGTH_SHORT).show();
                    lastUrl = urlString;
                    return true;
                }
                else if (adjustedUri != null) {
                    Toast.makeText(getApplicationContext(), getString(com.mivorio.dev674155.app823284.R.string.failed_to_open_url, UrlUtils.getDisplayUrl(adjustedUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = adjustedURL;
                }
                else {
                    Toast.makeText(getApplicationContext(), getString(com.mivorio.dev674155.app823284.R.string.failed_to_open_url, UrlUtils.getDisplayUrl(initialUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = urlString;
                }
                return true;
            }
			else if ((("file:///android_asset/" + "webkit/")).equals(urlString)) {
				return false;
			}
			else if (("about:blank").equalsIgnoreCase(urlString)) {
                Uri previousUri = Uri.parse(lastUrl);
                boolean isHandled = false;
                if (previousUri != null) {
                    String previousScheme = previousUri.getScheme();
                    if (("mivorio").equals(previousScheme)) {
                        isHandled = true;
                    }
                    else if (("tel").equals(previousScheme)) {
                        isHandled = true;
                    }
                    else if (("mailto").equals(previousScheme)) {
                        isHandled = true;
                    }
                    if (("geo").equals(previousScheme)) {
                        isHandled = true;
                    }
                    if (("market").equals(previousScheme)) {
                        isHandled = true;
                    }
                    if (("vnd.youtube").equals(previousScheme)) {
                        isHandled = true;
                    }
                    if (("sms").equals(previousScheme)) {
                        isHandled = true;
                    }
                    if (("smsto").equals(previousScheme)) {
                        isHandled = true;
                    }
                }

                if (isHandled) {
                    handleUrl(view, previousUri);
                }
				else {
					view.loadUrl(lastUrl);
				}

	       		return true;
			}
            // Every URL that reaches here is recorded and left for the WebView to load.
            lastUrl = urlString;
            return false;
	    }
	}

    final class ChromeClient extends WebChromeClient {
        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size, so a 5 MB estimate gives a quota of 10 MB.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (!geolocationEnabled) {
                callback.invoke(origin,false,false);
                return;
            }

            // Grant at once if both location permissions are already held
            if (ContextCompat.checkSelfPermission(Website_1591939806_762a3a0ef2.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(Website_1591939806_762a3a0ef2.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
            }
		    else {
                // The callback is kept until the permission outcome arrives, because it can only
                // be answered once the user has decided.
                geoCallback = callback;
                geoOrigin = origin;
                // If no rationale is needed the permissions are requested at once; otherwise an
                // explanation dialog appears first. OK requests the permissions, while Cancel or
                // dismissing the dialog denies the origin.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(Website_1591939806_762a3a0ef2.this, android.Manifest.permission.ACCESS_FINE_LOCATION) &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(Website_1591939806_762a3a0ef2.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    ActivityCompat.requestPermissions(Website_1591939806_762a3a0ef2.this, permissions, 1);
                }
                else {
                    String locationRequestText = getString(com.mivorio.dev674155.app823284.R.string.location_permission_request);
                    DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    ActivityCompat.requestPermissions(Website_1591939806_762a3a0ef2.this, permissions, 1);
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    geoCallback.invoke(geoOrigin, false, false);
                                    break;
                            }
                        }
                    };
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            geoCallback.invoke(geoOrigin, false, false);
                        }
                    };
                    new AlertDialog.Builder(Website_1591939806_762a3a0ef2.this).setMessage(locationRequestText).setPositiveButton(android.R.string.ok, buttonListener).setNegativeButton(android.R.string.cancel, buttonListener).setOnCancelListener(cancelListener).create().show();
                }
		    }
        }
    }
}
