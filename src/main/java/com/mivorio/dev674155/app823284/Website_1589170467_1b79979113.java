/*
 * Shows one website inside a WebView screen and sends links with non-web schemes to other apps.
 * PageWebViewClient decides which navigations stay in the WebView, tracks the current page for
 * retry and refresh, and blanks the page with a retry dialog when the main page fails to load.
 * ChromeWebViewClient handles database quota and the location permission prompt. The location flow
 * spans a prompt callback and the activity's permission result, which share the stored callback
 * and origin. The activity lifecycle pauses and resumes the WebView and cookie syncing, and a
 * resumed flag decides whether dialogs may be shown.
 */
package com.mivorio.dev674155.app823284;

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

/**
 * Activity that hosts the WebView and the refresh menu item; lifecycle callbacks keep the WebView,
 * cookie syncing and the resumed flag in step.
 */
public class Website_1589170467_1b79979113 extends MivorioActivity{

	int requestCode = -1;
	WebView webView;
	/**
	 * Last page URL that was not about:blank; retry and refresh reload it so an error page is
	 * never reloaded in its place.
	 */
	private String currentUrl;
    private int savedIndex = -1;
    private boolean useIntentFallback = false;
    /**
     * True from onPageStarted to onPageFinished; lets a menu created mid-load show the busy
     * refresh item at once.
     */
    private boolean loading = false;

    /**
     * When false, every page request for location is refused without asking the user.
     */
    private boolean geolocationEnabled = false;
    /**
     * Applied once in onCreate to built-in zoom, zoom support, overview mode and wide viewport
     * together.
     */
    private boolean zoomEnabled = true;

    /**
     * Callback and origin stored while a permission request is pending; onRequestPermissionsResult
     * answers the callback and then clears both.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    /**
     * Request code matched in onRequestPermissionsResult; other codes go to the superclass.
     */
    private static final int LOCATION_PERMISSION = 1;
    private static String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Set in onResume and cleared in onPause; the load error dialog is shown only while it is
     * true.
     */
    private boolean resumed;

    /**
     * Decides for each navigation whether the WebView loads it or another app handles it, and
     * reacts to page start, finish and load errors.
     */
    final class PageWebViewClient extends WebViewClient {

        /**
         * URL of the last handled navigation; a later about:blank request re-handles this URL
         * instead of showing a blank page.
         */
        String lastUrl = "";

        /**
         * Returning true reports the crash as handled, so the app process is not killed with the
         * renderer. The dead WebView is detached and nulled, and the null checks elsewhere in the
         * activity then skip it.
         */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        /**
         * Blanks the page and offers a retry. Retry reloads currentUrl rather than the WebView's
         * own history, which by then points at about:blank.
         */
        private void showLoadErrorDialog(final WebView view, final String url) {
            // Only an error for the main page URL counts; failures of images, scripts or other
            // resources with other URLs are ignored here.
            if (currentUrl != null && currentUrl.equals(url)) {
                view.loadUrl("about:blank");
                // A dialog cannot be shown on a paused or finishing activity, so in that case the
                // page is only blanked.
                if (resumed && !isFinishing()) {
                    final android.support.v7.app.AlertDialog.Builder b = new android.support.v7.app.AlertDialog.Builder(Website_1589170467_1b79979113.this);
                    b.setTitle("No Internet connection");
                    b.setMessage("Please check your connection and try again.");
                    b.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null) view.loadUrl(currentUrl);
                        }
                    });
                    b.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    b.create().show();
                }
            }
        }

        /**
         * Newer overload that may report errors for any resource; the URL check in
         * showLoadErrorDialog filters out everything but the current page.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            String url = request.getUrl().toString();
            showLoadErrorDialog(view, url);
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank comes from the error path, so it must not replace the page that retry
            // and refresh should reload.
            if (!url.equals("about:blank")) currentUrl = url;
            loading = true;
            // Expands the refresh item as a busy sign; onPageFinished collapses it again.
            updateRefreshItem();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
            // Flushes cookies received during the load to storage.
            CookieSyncManager.getInstance().sync();
            // Once the blank error page has loaded, the back list is cleared, so the back key
            // leaves the screen rather than stepping back through pages.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showLoadErrorDialog(view, failingUrl);
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        /**
         * Returns the superclass result unchanged, so every request loads normally.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = super.shouldInterceptRequest(view, url);
            return response;
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed (true) so the WebView loads nothing; any other URL
            // goes through handleUrlOverride.
            if (url != null && !url.equals("")) return handleUrlOverride(view, Uri.parse(url));
            lastUrl = url;
            return true;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrlOverride(view, request.getUrl());
        }

        /**
         * Starts an activity for the given action and URI. If that throws for any reason, it shows
         * the given toast (none when the resource id is 0) and returns false; lastUrl is set
         * either way.
         */
        private boolean launchIntentOrToast(String action, Uri uri, int toastResId) {
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (toastResId != 0) {
                    Toast.makeText(getApplicationContext(), toastResId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Like launchIntentOrToast, but IntentUtils builds the intent from the URI and its
         * original scheme, and a failure always shows the no-app toast.
         */
        private boolean launchIntentFromUri(Uri uri, String originalScheme) {
            lastUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, originalScheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Shared by both shouldOverrideUrlLoading overloads. Returning true keeps the WebView from
         * loading the URI; returning false lets it load. Checks run in order: app links, then tel,
         * sms/smsto, mailto, geo, market, vnd.youtube, the intent fallback, the asset page,
         * about:blank, and finally ordinary URLs.
         */
        private boolean handleUrlOverride(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();

            // App links are always consumed, whether or not IntentUtils managed to open them; a
            // failure only adds a toast.
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website_1589170467_1b79979113.this, uri)) {
                    // Show error
                    Toast.makeText(
                        getApplicationContext(),
                        getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
                        Toast.LENGTH_SHORT
                    ).show();
                }
                lastUrl = uri.toString();
                return true;
            }

            // For example a tel: link opens the dialer with the number extracted by UrlUtils, and
            // the WebView never loads the link.
            if ("tel".equals(scheme)) {
                // Phone call
                String phoneNumber = UrlUtils.getPhoneNumber(uri);
                launchIntentOrToast("android.intent.action.DIAL", UriConverter.convert(phoneNumber, 5432), R.string.dialer_not_available);
                return true;
            }

            // SMS links are routed here only while the intent fallback is off; with it on they
            // reach the fallback block below.
            if (!useIntentFallback && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                // SMS
                launchIntentFromUri(UriConverter.convert(uri, 5432), scheme);
                return true;
            }

            if ("mailto".equals(scheme)) {
                launchIntentOrToast("android.intent.action.VIEW", UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }

            if ("geo".equals(scheme)) {
                launchIntentOrToast("android.intent.action.VIEW", UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(scheme)) {
                launchIntentOrToast("android.intent.action.VIEW", UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }

            if ("vnd.youtube".equals(scheme)) {
                launchIntentOrToast("android.intent.action.VIEW", UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }

            // In fallback mode, URLs that UrlUtils marks for the WebView are left to load. Others
            // are converted and opened externally. Any exception from that drops through to a
            // toast, which shows the most specific URL known at the point of failure. Every path
            // except the first returns true.
            if (useIntentFallback) {
                String fallbackUrl = null;
                Uri newUri = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        // Let the WebView handle it
                        lastUrl = url;
                        return false;
                    }
                    newUri = UriConverter.toExternalUri(uri);
                    fallbackUrl = newUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), fallbackUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = fallbackUrl;
                    return true;
                } catch (Exception e) {
                    // Ignore
                }

                if (UrlUtils.shouldLoadInWebView(uri)) {
                    // Show error
                    Toast.makeText(
                        getApplicationContext(),
                        getString(
                            R.string.failed_to_open_url,
                            UrlUtils.formatForDisplay(
                                UrlUtils.getDisplayUrl(uri)
                            )
                        ),
                        Toast.LENGTH_SHORT
                    ).show();
                    lastUrl = url;
                }
                else if (newUri != null) {
                    // Show error
                    Toast.makeText(
                        getApplicationContext(),
                        getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(newUri)),
                        Toast.LENGTH_SHORT
                    ).show();
                    lastUrl = fallbackUrl;
                }
                else {
                    // Show error
                    Toast.makeText(
                        getApplicationContext(),
                        getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
                        Toast.LENGTH_SHORT
                    ).show();
                    lastUrl = url;
                }
                return true;
            }

            // Lets the WebView load this bundled asset page itself.
            if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }

            // Replaces an about:blank navigation with the last handled URL. Web URLs are loaded
            // again. App schemes go back through this method, where their own branch consumes
            // them, so the recursion stops after one level.
            if ("about:blank".equalsIgnoreCase(url)) {
                // Re-handle the last URL instead of showing a blank page
                uri = Uri.parse(lastUrl);
                boolean isAppScheme = false;
                if (uri != null) {
                    scheme = uri.getScheme();
                    if ("mivorio".equals(scheme) ||
                            "tel".equals(scheme) ||
                            "mailto".equals(scheme) ||
                            "geo".equals(scheme) ||
                            "market".equals(scheme) ||
                            "vnd.youtube".equals(scheme) ||
                            "sms".equals(scheme) ||
                            "smsto".equals(scheme)) {
                        isAppScheme = true;
                    }
                }
                if (!isAppScheme) {
                    view.loadUrl(lastUrl);
                } else {
                    handleUrlOverride(view, uri);
                }
                return true;
            }

            // Plain web URLs are remembered and loaded by the WebView itself.
            lastUrl = url;
            return false;
        }
    }

	/**
	 * Browser-side callbacks: grows the storage quota for web databases and answers location
	 * permission prompts from pages.
	 */
	final class ChromeWebViewClient extends WebChromeClient {
        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the size the page asked for; for example an estimate of 5,000,000 bytes
            // gives a quota of 10,000,000.
            long newQuota = (estimatedSize * 2);
            quotaUpdater.updateQuota(newQuota);
        }
        
        /**
         * Each path must invoke the callback once, with false for the third argument so the answer
         * is not remembered. It can be invoked here, from the rationale dialog, or later from
         * onRequestPermissionsResult.
         */
        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Website_1589170467_1b79979113.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
                    android.support.v4.content.ContextCompat.checkSelfPermission(Website_1589170467_1b79979113.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)
                {
                    // Both location permissions are already granted, so the origin is allowed at
                    // once.
                    callback.invoke(origin, true, false);
                }
                else {
                    // Stored for the dialog listeners and onRequestPermissionsResult, which answer
                    // after this method has returned.
                    geoCallback = callback;
                    geoOrigin = origin;
                    // After an earlier denial, an explanation dialog comes first. OK triggers the
                    // system request; Cancel, or dismissing the dialog, denies the origin.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1589170467_1b79979113.this, "android.permission.ACCESS_FINE_LOCATION") ||
                        ActivityCompat.shouldShowRequestPermissionRationale(Website_1589170467_1b79979113.this, "android.permission.ACCESS_COARSE_LOCATION"))
                    {
                        final String message = getString(R.string.location_permission_request);
                        final DialogInterface.OnClickListener onDialogButtonClickListener = new DialogInterface.OnClickListener() {
                            public final void onClick(final DialogInterface dialog, final int whichButton) {
                                switch (whichButton) {
                                    case DialogInterface.BUTTON_POSITIVE: {
                                        ActivityCompat.requestPermissions(Website_1589170467_1b79979113.this, locationPermissions, LOCATION_PERMISSION);
                                        break;
                                    }
                                    case DialogInterface.BUTTON_NEGATIVE: {
                                        geoCallback.invoke(geoOrigin, false, false);
                                        break;
                                    }
                                    default: {
                                        break;
                                    }
                                }
                            }
                        };
                        final DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                            public final void onCancel(final DialogInterface dialog) {
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        };
                        new android.support.v7.app.AlertDialog.Builder(Website_1589170467_1b79979113.this).setMessage(message).setPositiveButton(android.R.string.ok, onDialogButtonClickListener).setNegativeButton(android.R.string.cancel, onDialogButtonClickListener).setOnCancelListener(onCancelListener).create().show();
                    }
                    else {
                        // No explanation is needed, so the system dialog is requested directly;
                        // the answer arrives in onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(Website_1589170467_1b79979113.this, locationPermissions, LOCATION_PERMISSION);
                    }
                }
            }
            else {
                callback.invoke(origin, false, false);
            }
        }
    }

    @Override
    protected boolean isParentReachable() {
        // The check goes through the shared static ParentChecker with this activity.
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
        return getString(R.string.Website_1589170467_1b79979113_activity_title);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

	/**
	 * Registers the clients and download listener before any page loads, so the first load's
	 * callbacks are caught. The starting page then comes from, in order: the navigation extra,
	 * saved WebView state, or the configured start URL.
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website_1589170467_1b79979113_activity_title);

        // Must come before any CookieSyncManager.getInstance call, which otherwise fails in
        // onPageFinished and onResume.
        CookieSyncManager.createInstance(this);
		
		webView = (WebView)findViewById(R.id.webView1);

        PageWebViewClient pageWebViewClient = new PageWebViewClient();
        webView.setWebChromeClient(new ChromeWebViewClient());

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(pageWebViewClient);
        
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Places web database files under the app's own data folder for this package.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Mixed content and third-party cookie settings exist only from Lollipop on, so older
        // devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Offers each download to an app that handles its MIME type; if none is installed, the URL
        // is passed to IntentUtils.openUrl instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // User does not have an app to open the download, open in browser instead, let them decide
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

		// The starting page comes from an optional intent extra naming a page among the bundled
		// assets.
		String navigationPage = "";
		Intent currentIntent = getIntent();
		if (currentIntent != null) {
			navigationPage = currentIntent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}
		
		if (navigationPage != null && !navigationPage.equals("")) {
            navigationPage = "Website_1589170467_1b79979113" + navigationPage;
            String homePage = "file:///android_asset/" + navigationPage;
            webView.loadUrl(homePage);
		}
		else {
			// Restore the WebView if we have a saved state
			if (savedInstanceState != null) {
				// On recreation, the WebView's saved history and page are restored instead of
				// loading the start URL again.
				webView.restoreState(savedInstanceState);
		    }
	    	else {
				webView.loadUrl(getString(R.string.Website_1589170467_1b79979113_webview_content));
	    	}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			// Pairs with restoreState in onCreate; skipped once the WebView has been destroyed
			// after a renderer crash.
			webView.saveState(outState);
		}
	}

    @SuppressLint("InlinedApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION && geoCallback != null && geoOrigin != null) {
            boolean permission = true;
            if (grantResults.length > 0) {
                for (int r : grantResults) {
                    if (r != PackageManager.PERMISSION_GRANTED) {
                        permission = false;
                        break;
                    }
                }
            }
            else {
                permission = false;
            }
            geoCallback.invoke(geoOrigin, permission, false);
            geoCallback = null;
            geoOrigin = null;
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @SuppressWarnings("deprecation")
    protected final void updateRefreshItem() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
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

    /**
     * Set when the options menu is inflated; stays null until then, so load callbacks check it
     * first.
     */
    MenuItem refreshItem;

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        // A load may start before the menu is built, so the busy state is applied here as well.
        if (loading) {
            updateRefreshItem();
        }
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override 
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
	        case R.id.refresh:
	            if (webView != null) {
	            	// Loads currentUrl rather than calling reload, because after an error the
	            	// WebView holds about:blank and reload would only reload that.
	            	if (currentUrl != null) {
                        webView.loadUrl(currentUrl);
	            	}
	            	else {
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
        // Pauses the WebView and cookie syncing while the activity is in the background; clearing
        // resumed stops load errors from opening dialogs.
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
        // Mirrors onPause in reverse: the WebView and cookie syncing restart, and error dialogs
        // are allowed again.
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
     * Calls a public no-argument WebView method by name through reflection; a missing method or a
     * failure inside it is ignored, and nothing happens once the WebView is gone.
     */
    private void callWebViewMethod(String name) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            }
            catch (NoSuchMethodException e) {
            }
            catch (InvocationTargetException e) {
            }
            catch (IllegalAccessException e) {
            }
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    /**
     * One checker instance shared by every instance of this activity, used by isParentReachable.
     */
    private static ParentChecker parentChecker = new ParentChecker();
}
