/*
 * Shows one WebView screen. On start it loads one of three things: a bundled asset page named by
 * an intent extra, saved WebView state, or a default URL from resources. A nested WebViewClient
 * tracks the current page and the last routed URL, sends special link schemes to other apps
 * through intents, and offers a retry dialog when the shown page fails to load. A nested
 * WebChromeClient grows storage quota and handles site geolocation prompts, keeping the WebView's
 * callback in fields until onRequestPermissionsResult answers it. Page start and finish drive a
 * loading indicator on the toolbar refresh item, and the lifecycle methods pause and resume the
 * WebView and cookie syncing.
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

public class Website727842 extends MivorioActivity {
    /**
     * These are requested together under request code 1, and onRequestPermissionsResult grants
     * geolocation only when every returned result is granted.
     */
    private static String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * This is set in onResume and cleared in onPause, and the load error dialog is only built
     * while it is true.
     */
    private boolean isResumed;
	int sentinelIndex = -1;
	private int pendingIndex = -1;

	/**
	 * Because it is static, all instances share it; isParentReachable asks it with the key
	 * "material".
	 */
	private static MivorioActivity.ParentChecker parentLookup = new MivorioActivity.ParentChecker();

    @Override protected boolean isParentReachable() { return parentLookup.isReachable(this, "material"); }
    @Override public String [] getParentClassNamesArray() { return getResources().getStringArray(R.array.activity_000_classes); }
    @Override protected String getActivityTypeForAnalytics() { return "Website"; }
    @Override protected String getActivityTitleForAnalytics() { return getString(R.string.Website727842_activity_title); }
    @Override protected boolean getHandleCustomWindowColor() { return false; }
    @Override protected boolean isDetailActivity() { return false; }
    @Override protected boolean isToolbarEnabled() { return true; }

	/**
	 * When true, unmatched links that UrlUtils says should not stay in the WebView go to an
	 * external browser, and the sms/smsto branch is skipped. No code in this class assigns it.
	 */
	private boolean useExternalHandler = false;
	/**
	 * This is kept by onPageStarted and onPageFinished, so a menu created mid-load can start the
	 * indicator at once.
	 */
	private boolean loadingPage = false;
	/**
	 * One flag gates both the WebView setting in onCreate and the prompt handling in
	 * AppChromeClient; while false, every site's location request is denied.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * One flag drives built-in zoom, zoom support, overview mode and wide viewport together; the
	 * on-screen zoom buttons stay hidden either way.
	 */
	private boolean zoomEnabled = true;

    /**
     * This holds the WebView's geolocation answer, together with its origin below, between the
     * prompt and the permission result; both are nulled once answered.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

	private static final String baseWebReplacement = "file:///android_asset/".concat("Website727842");

	/**
	 * This is set to null when the render process dies, so later uses check for null first.
	 */
	WebView webView;
	/**
	 * It is assigned only when the options menu is created; before that, the indicator methods do
	 * nothing.
	 */
	MenuItem refreshItem;
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

    @Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website727842_activity_title);

	    // The instance must exist before onPageFinished, onPause and onResume call
	    // CookieSyncManager.getInstance.
	    CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new AppChromeClient());
		// The setting only matters for prompts when geolocationEnabled is also true in
		// AppChromeClient.
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new AppWebViewClient());

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure subresources instead of
            // blocking them all.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > 7) {
			// Load plugins by default
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		// Downloads are not saved by the WebView. The URL is handed to any app that views that
		// MIME type, and IntentUtils.openUrl is the fallback when no such app is found.
		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(
					String url, 
					String userAgent, 
					String contentDisposition, 
					String mimetype, 
					long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
					return;

                } catch (ActivityNotFoundException e) {
                    // attempt to open URL
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});

        // Precedence is a non-empty page extra, then saved state, then the default URL resource.
        // Each earlier branch returns, so only one load happens.
        String pageName ="";
        Intent intent = getIntent();
        if(intent != null) {
            // getStringExtra returns null when the extra is absent, so the check below guards null
            // as well as empty.
            pageName = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        if(pageName != null && !pageName.equals("")) {
			String url = baseWebReplacement.concat(pageName);
			webView.loadUrl(url);
            return;
        }
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
            return;
        }
	    webView.loadUrl(getString(R.string.Website727842_webview_content));
	}

    /**
     * It keeps currentUrl, meaning the page actually shown, apart from lastUrl, meaning the last
     * URL routed here; the error dialog and the about:blank replay rely on both.
     */
    final class AppWebViewClient extends WebViewClient {
        String lastUrl = "";

        /**
         * Returning true tells the WebView the crash was handled, so the app process is not
         * killed. The view is detached and destroyed, and webView becomes null, so refresh, back
         * and lifecycle calls skip it.
         */
        public final boolean onRenderProcessGone(final WebView view, final RenderProcessGoneDetail detail) {
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }


        /**
         * It acts only when the failing URL is the page being shown, so failed subresources do not
         * blank the page. The switch to about:blank leaves currentUrl on the failed page, because
         * onPageStarted ignores blank.
         */
        private void showLoadErrorDialog(final WebView view, String url) {
            if (currentUrl != null && currentUrl.equals(url)) {
                view.loadUrl("about:blank");

                if (isResumed && !isFinishing()) {
                    final android.support.v7.app.AlertDialog.Builder bld =
                            new android.support.v7.app.AlertDialog.Builder(Website727842.this);
                    bld.setTitle("No Internet connection");
                    bld.setMessage("Please check your connection and try again.");
                    // Retry reloads the failed page on the same view; Cancel only dismisses,
                    // leaving the blank page in place.
                    bld.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null)
                                view.loadUrl(currentUrl);
                        }
                    });
                    bld.setNegativeButton("Cancel", new android.content.DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    bld.create().show();
                }
            }
        }

		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Skipping about:blank keeps currentUrl on the real page after an error swap, so Retry
            // and refresh fetch it again.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
			loadingPage = true;
			startLoadingIndicator();
		}

		public final void onPageFinished(WebView view, String url) {
            loadingPage = false;
			stopLoadingIndicator();
			
			// This flushes cookies to storage after each finished page; syncing is started and
			// stopped in onResume and onPause.
			CookieSyncManager.getInstance().sync();

            // Keep the blank error page out of the back history
            if (url.equals("about:blank")) {
                // Clearing history here keeps the back key from landing on the blank error page.
                view.clearHistory();
            }
		}		

		public final void onLoadResource(WebView view, String url) {
		}

        public final void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // On older platforms only the failing URL string is reported; it is compared against
            // currentUrl.
            showLoadErrorDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        public final void onReceivedError (WebView view,
                                              WebResourceRequest request,
                                              WebResourceError error)
        {
            error.getErrorCode();
            // The request URL is compared against currentUrl, as in the older overload.
            showLoadErrorDialog(view, request.getUrl().toString());
        }


        public final WebResourceResponse shouldInterceptRequest(
				WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
		
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is swallowed: true is returned so nothing loads, and lastUrl
            // records the value.
            if (url != null && !url.equals("")) {
                Uri uri = Uri.parse(url);
                return handleUrlLoading(view, uri);
            }
            lastUrl = url;
			return true;
		}

        @TargetApi(Build.VERSION_CODES.N)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // This overload skips the null/empty check and goes straight to the shared routing.
            return handleUrlLoading(view, request.getUrl());
        }

        /**
         * The result says whether an activity started. Any exception is caught and toasted when
         * the message id is non-zero. lastUrl is set first, so an about:blank replay can retry the
         * URL, and callers return true whatever the result.
         */
        private boolean launchIntentWithFallback(String action, Uri uri, int optNotFoundMessage) {
            lastUrl = uri.toString();
            try {
                Intent callIntent = new Intent(action, uri);
                startActivity(callIntent);
                return true;

            } catch (Exception e) {
                if (optNotFoundMessage != 0) {
                    android.widget.Toast.makeText(
                            getApplicationContext(),
                            optNotFoundMessage,
                            android.widget.Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

        /**
         * This follows the same pattern, but builds the intent through IntentUtils.createIntent
         * and always toasts the generic "no app" message on failure.
         */
        private boolean launchSchemeIntent(Uri uri, String expectedScheme) {
            lastUrl = uri.toString();
            try {
                Intent callIntent = IntentUtils.createIntent(uri, expectedScheme);
                startActivity(callIntent);
                return true;
            } catch (Exception e) {
                android.widget.Toast.makeText(
                        getApplicationContext(),
                        R.string.no_app_found_to_open_url,
                        android.widget.Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * It returns true when the URL was handled here and the WebView must not load it, and
         * false to let the WebView load it. Checks run in order: app links, tel, sms/smsto (only
         * without the external handler), mailto, geo, market, vnd.youtube, the external handler,
         * two literal strings, and finally ordinary loading.
         */
        private boolean handleUrlLoading(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String sUri = uri.toString();

            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website727842.this, uri)) {
                    android.widget.Toast.makeText(
                            getApplicationContext(),
                            getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
                            android.widget.Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            } else
            if ("tel".equals(scheme)) {
                // The tel URI is first turned into a dial URI, and ACTION_DIAL opens a dialer
                // without placing the call.
                Uri newUri = UriConverter.convert(UrlUtils.toDialUri(uri), 5432);
                launchIntentWithFallback(Intent.ACTION_DIAL, newUri, R.string.dialer_not_available);
                return true;
            } else
            if (!useExternalHandler &&
                    ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchSchemeIntent(UriConverter.convert(uri, 5432), scheme);
                return true;
            } else
            if ("mailto".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else
            if ("geo".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else
            if ("market".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else
            if ("vnd.youtube".equals(scheme)){
                launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else
            if (useExternalHandler) {
                Uri extUri = null;
                String sExtUri = null;
                try {
                    // URLs that UrlUtils says belong in the WebView are still loaded in place,
                    // even with the external handler on.
                    if (UrlUtils.shouldLoadInWebView(uri)){
                        lastUrl = sUri;
                        return false; // Not handled, let the WebView load it
                    }

                	// Convert to the URI handed to the external browser
                	extUri = UriConverter.toExternalUri(uri);
                	sExtUri = extUri.toString();
                    // Attempt to launch in external web browser
                    try {
                        IntentUtils.openUrl(view.getContext(), sExtUri);
                    } catch (android.content.ActivityNotFoundException e1) {
                        android.widget.Toast.makeText(
                        		getApplicationContext(),
                        		R.string.no_app_found_to_open_url,
                        		android.widget.Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = sExtUri;
                    return true;
                    
                } catch (Exception e) {
                	// Ignore - fall back to notifying the user below
                }
                
                // Could not open the URI - notify the user
                if (UrlUtils.shouldLoadInWebView(uri)) {
                    android.widget.Toast.makeText(
                            getApplicationContext(),
                            getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))),
                            android.widget.Toast.LENGTH_SHORT).show();
                    lastUrl = sUri;
                } else
                if (extUri != null) {
                    android.widget.Toast.makeText(
                            getApplicationContext(),
                            getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(extUri)),
                            android.widget.Toast.LENGTH_SHORT).show();
                    lastUrl = sExtUri;
                } else {
                    android.widget.Toast.makeText(
                            getApplicationContext(),
                            getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
                            android.widget.Toast.LENGTH_SHORT).show();
                    lastUrl = sUri;
                }
                
                return true; // Handled, don't try to load a URL
                
            } else if ("file:///android_asset/webkit/".equals(sUri)) {
                return false;
                
            } else if ("about:blank".equalsIgnoreCase(sUri)) {
                // A blank page was requested; re-handle or re-load the previous url.
                Uri u = Uri.parse(lastUrl);
                boolean alreadyHandled = false;
                if (u != null) {
                    scheme = u.getScheme();
                    alreadyHandled = "mivorio".equals(scheme) ||
                            "tel".equals(scheme) ||
                            "mailto".equals(scheme) ||
                            "geo".equals(scheme) ||
                            "market".equals(scheme) ||
                            "vnd.youtube".equals(scheme) ||
                            "sms".equals(scheme) ||
                            "smsto".equals(scheme);
                }
                if (alreadyHandled) {
                    handleUrlLoading(view, u);
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            } else {
                // Ordinary URLs are recorded and left to the WebView to load.
                lastUrl = sUri;
                return false;
            }
            
        }
	}

	/**
	 * Expanding the refresh item's action view marks a load in progress, and stopLoadingIndicator
	 * collapses it; both do nothing until the menu exists.
	 */
	protected final void startLoadingIndicator(){
		if (refreshItem != null){
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
		}
	}

	protected final void stopLoadingIndicator(){
		if (refreshItem != null){
			android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
		}
	}

	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
	    // Back first walks the WebView's history; only with no history, or no view, does the
	    // activity handle it.
	    if ((keyCode == android.view.KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	public void onStart() {
		super.onStart();
	}
	
	public void onStop() {
		super.onStop();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		 
		// From here on, page start and finish can reach the item; the check below covers a load
		// that began before the menu existed.
		refreshItem = menu.findItem(R.id.refresh);
		if(loadingPage){
			startLoadingIndicator();
		}

		return super.onCreateOptionsMenu(menu);
	}

    private String currentUrl;
	/**
	 * Refresh loads currentUrl rather than calling reload, so after an error swap it refetches the
	 * failed page, not about:blank; reload is used only before any page has started.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.refresh) {
            if (webView != null) {
                if (currentUrl != null)
                    webView.loadUrl(currentUrl);
                else
                    webView.reload();
            }
            return true;
		}
        return super.onOptionsItemSelected(item);

    }

    @Override public void onSaveInstanceState(final Bundle out) {
        super.onSaveInstanceState(out);
        // This writes into the same bundle that onCreate passes to restoreState when no page extra
        // is given.
        if (webView != null)
            webView.saveState(out);
    }

    public void onPause() {
        super.onPause();
        // The WebView pause is called by name through reflection; cookie sync then stops, and
        // error dialogs are suppressed until resume.
        invokeWebViewMethod("onPause");

        CookieSyncManager.getInstance().stopSync();

        isResumed = false;
    }
	
	public void onDestroy() {
		super.onDestroy();
	}

    public void onResume() {
        super.onResume();
        // This mirrors onPause: the WebView is resumed reflectively, cookie sync restarts and
        // error dialogs are allowed again.
        invokeWebViewMethod("onResume");

        CookieSyncManager.getInstance().startSync();

        isResumed = true;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
	}
    
    final class AppChromeClient extends WebChromeClient{
        /**
         * For example, an estimated size of 5 MB asks for a 10 MB quota, whatever the current
         * quota is.
         */
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {

            // Attempt to double the available space for the database
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // Without the flag, the request is denied at once. With both location permissions
            // held, it is granted. Otherwise the callback is parked in fields, and either a
            // rationale dialog or a direct permission request follows.
            if (!geolocationEnabled) {
                // Not enabled. Deny the request.
                callback.invoke(origin, false, false);

            } else {
                // Access granted so long as the user has granted the permission.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Website727842.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        android.support.v4.content.ContextCompat.checkSelfPermission(Website727842.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Location permission already allowed
                    callback.invoke(origin, true, false);

                } else {
                    // Access denied. Request permission
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;

                    // A rationale is shown only when the system reports an earlier refusal. OK
                    // requests the permissions, while Cancel or dismissing the dialog denies the
                    // parked callback at once.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website727842.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Website727842.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // Show rationale in a dialog
                        String msg = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website727842.this, locationPermissions, 1);
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;

                                    // Other buttons leave the parked callback unanswered.
                                    default:
                                        return;
                                }
                            }
                        };
                        AlertDialog.Builder locPermRationale = new AlertDialog.Builder(Website727842.this);

                        locPermRationale.setMessage(msg)
                                .setPositiveButton(android.R.string.ok, dialogListener)
                                .setNegativeButton(android.R.string.cancel, dialogListener)
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                    }
                                })
                                .create().show();

                    } else {
                        // Make the permission request
                        ActivityCompat.requestPermissions(Website727842.this, locationPermissions, 1);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any other request code, or a result with nothing parked, goes to the superclass.
        if (requestCode != 1 || pendingGeoCallback == null || pendingGeoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        } else {
            // An empty result array, as when a request is interrupted, counts as denied; otherwise
            // every entry must be granted. For example, {GRANTED, DENIED} gives false.
            boolean allowed = grantResults.length > 0;

            for (int g : grantResults) {
                if (g != PackageManager.PERMISSION_GRANTED) {
                    allowed = false;
                    break;
                }
            }
            // The final false keeps the WebView from remembering the decision, so the next prompt
            // from this origin goes through this flow again.
            pendingGeoCallback.invoke(pendingGeoOrigin, allowed, false);
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        }
    }

    /**
     * It looks up a public no-argument WebView method by name and calls it. A missing method, or
     * an exception thrown by it, is swallowed, so the call does nothing on platforms without it.
     */
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                java.lang.reflect.Method m = android.webkit.WebView.class.getMethod(name);
                m.invoke(webView);

            } catch (NoSuchMethodException ignore) {
            } catch (IllegalAccessException ignore) {
            } catch (InvocationTargetException ignore) {
            }
        }
    }
}
