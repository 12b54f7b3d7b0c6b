/*
 * Hosts one WebView screen and decides, link by link, whether the WebView loads a URL or another
 * app gets an intent for it. The first page is a bundled asset page named by the launching intent,
 * the saved WebView state, or a start URL from resources. PageClient records each requested URL in
 * lastRequestedUrl so that a later about:blank navigation can be re-dispatched. It also keeps
 * lastUrl and the loading flag, which drive the refresh menu item and the connection-error dialog.
 * ChromeClient parks pending geolocation prompts in geoCallback and geoOrigin until
 * onRequestPermissionsResult answers them under request code 1.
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
import java.net.URI;
import java.net.URISyntaxException;

public class Website636997 extends MivorioActivity {
    /**
     * Does nothing until onCreateOptionsMenu has set refreshItem, which is why onCreateOptionsMenu
     * calls this again when a page is already loading.
     */
    protected final void beginLoadingIndicator(){
        if (this.refreshItem != null){
            MenuItemCompat.expandActionView(this.refreshItem);
        }
    }

    final class PageClient extends WebViewClient {
        /**
         * Written by almost every branch of handleUrl, even when the launch fails, and read by its
         * about:blank branch to re-dispatch the previous request.
         */
        String lastRequestedUrl = "";

        /**
         * Stores the URI before the attempt, so the record holds even when no app can take it. Any
         * exception is swallowed, and a toast appears only when errorResourceId is non-zero.
         */
        private void startIntentWithFallback(String action, Uri uri, int errorResourceId){
            this.lastRequestedUrl = uri.toString();
            try {
                Intent myapp = new Intent(action, uri);
                startActivity(myapp);
            } catch (Exception e) {
                if (errorResourceId != 0) {
                    Toast.makeText(getApplicationContext(), errorResourceId, Toast.LENGTH_SHORT).show();
                }
            }
        }

        /**
         * Unlike startIntentWithFallback, the intent is built by IntentUtils.createIntent for the
         * given scheme. The method reports success as true, or shows a fixed toast and returns
         * false on any exception.
         */
        private boolean startIntentForScheme(Uri uri, String scheme){
            this.lastRequestedUrl = uri.toString();
            try {
                Intent myapp = IntentUtils.createIntent(uri, scheme);
                startActivity(myapp);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns true when the WebView must not load the URI itself, because it was handed off or
         * rejected, and false to let the WebView load it. Branches are tried in order: app links,
         * tel, sms/smsto, mailto, geo, market, vnd.youtube, the external handler, the asset webkit
         * URL, about:blank, then everything else. For example, a mailto link is converted, sent as
         * ACTION_VIEW, and returns true.
         */
        private boolean handleUrl(WebView wView, Uri uri){
            Uri lastUri = null;
            String scheme = uri.getScheme();
            String uriStr = uri.toString();

            if (UrlUtils.isAppLink(uri)){
                // open browser to deal with special links
                if (!IntentUtils.openUri(Website636997.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                this.lastRequestedUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)){
                // Rewrites the tel URI into dial form before conversion, and ACTION_DIAL only
                // opens the dialer without placing a call.
                uri = UrlUtils.toDialUri(uri);
                lastUri = UriConverter.convert(uri, 5432);
                startIntentWithFallback(Intent.ACTION_DIAL, lastUri, R.string.dialer_not_available);
                return true;
            } else if (!useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                lastUri = UriConverter.convert(uri, 5432);
                startIntentForScheme(lastUri, scheme);
                return true;
            } else if ("mailto".equals(scheme)){
                lastUri = UriConverter.convert(uri, 5418);
                startIntentWithFallback(Intent.ACTION_VIEW, lastUri, R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)){
                lastUri = UriConverter.convert(uri, 5418);
                startIntentWithFallback(Intent.ACTION_VIEW, lastUri, R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)){
                lastUri = UriConverter.convert(uri, 5432);
                startIntentWithFallback(Intent.ACTION_VIEW, lastUri, R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)){
                lastUri = UriConverter.convert(uri, 5383);
                startIntentWithFallback(Intent.ACTION_VIEW, lastUri, R.string.no_app_found_to_open_url);
                return true;
            } else if (useExternalHandler){
                String newUriStr = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)){
                        this.lastRequestedUrl = uriStr;
                        return false;
                    } else {
                        lastUri = UriConverter.toExternalUri(uri);
                        newUriStr = lastUri.toString();
                    }

                    try {
                        // open in browser
                        IntentUtils.openUrl(wView.getContext(), newUriStr);
                    } catch (android.content.ActivityNotFoundException anf){
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    this.lastRequestedUrl = newUriStr;
                    return true;
                } catch (Exception e) {
                }

                if (UrlUtils.shouldLoadInWebView(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    this.lastRequestedUrl = uriStr;
                } else if (lastUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(lastUri)), Toast.LENGTH_SHORT).show();
                    this.lastRequestedUrl = newUriStr;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    this.lastRequestedUrl = uriStr;
                }
                return true;
            } else if ("file:///android_asset/webkit/".equals(uriStr)){
                // let the WebView load this url itself
                return false;
            } else if ("about:blank".equalsIgnoreCase(uriStr)){
                uri = Uri.parse(this.lastRequestedUrl);
                boolean intentNeeded = false;
                if (uri != null){
                    final String lastScheme = uri.getScheme();
                    final boolean isMivorio = "mivorio".equals(lastScheme);
                    final boolean isTel = "tel".equals(lastScheme);
                    final boolean isEmail = "mailto".equals(lastScheme);
                    final boolean isGeo = "geo".equals(lastScheme);
                    final boolean isMarket = "market".equals(lastScheme);
                    final boolean isYoutube = "vnd.youtube".equals(lastScheme);
                    final boolean isSms = "sms".equals(lastScheme) || "smsto".equals(lastScheme);

                    if (isMivorio || isTel || isEmail || isGeo || isMarket || isYoutube || isSms){
                        intentNeeded = true;
                    }
                }
                if (intentNeeded) {
                    handleUrl(wView, uri);
                } else {
                    wView.loadUrl(this.lastRequestedUrl);
                }
                return true;
            }

            // Ordinary URL: the WebView loads it, and it becomes the last requested URL.
            this.lastRequestedUrl = uriStr;
            return false;
        }

        @Override
        public final boolean onRenderProcessGone (WebView view, RenderProcessGoneDetail detail){
            if (webView != null){
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        /**
         * Reacts only when the failing URL equals lastUrl, the page recorded by onPageStarted;
         * failures of other URLs are ignored. The page is cleared to about:blank, and the dialog
         * appears only while the activity is resumed and not finishing.
         */
        private void showConnectionError(final WebView view, String url){
            if (lastUrl != null && lastUrl.equals(url)){
                // clear state, to return back to original screen
                view.loadUrl("about:blank");

                // show dialog, if still running (should be)
                if (resumed && !isFinishing()){
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Website636997.this);

                    // set title
                    alertDialogBuilder.setTitle("No Internet connection");

                    // set message
                    alertDialogBuilder.setMessage("Please check your connection and try again.");

                    // setup a dialog window
                    alertDialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int id) {
                            // reload the url again
                            if (lastUrl != null) {
                                // lastUrl still names the failed page, because onPageStarted never
                                // records about:blank.
                                view.loadUrl(lastUrl);
                            }
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    // create alert dialog
                    AlertDialog alertDialog = alertDialogBuilder.create();

                    // show it
                    alertDialog.show();
                }
            }
        }

        @Override
        public final void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
            showConnectionError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();
            // Only the URL is used, so every error on the current page shows the same
            // no-connection dialog, whatever its code.
            showConnectionError(view, request.getUrl().toString());
        }


        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url){
            // Passes through, so no request is intercepted.
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Path for API 24 and later; the String overload below serves older platforms.
            final Uri uri = request.getUrl();
            return handleUrl(view, uri);
        }

        @SuppressWarnings("deprecation")
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is consumed without loading, and that value is stored as the
            // last request.
            if (url == null || "".equals(url)) {
                this.lastRequestedUrl = url;
                return true;
            }

            final Uri uri = Uri.parse(url);
            return handleUrl(view, uri);
        }

        @Override
        public final void onPageStarted(WebView view, String urlStr, Bitmap favicon) {
            // Skipping about:blank keeps lastUrl on the real page for the retry and refresh
            // actions.
            if (!urlStr.equals("about:blank")){
                lastUrl = urlStr;
            }
            loading = true;
            beginLoadingIndicator();
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        @Override
        public final void onPageFinished(WebView webView, String url) {
            // Clears the flag set in onPageStarted and collapses the spinner, then flushes cookies
            // to storage.
            loading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            CookieSyncManager.getInstance().sync();

            if (url.equals("about:blank")){
                // After the error blank page, dropping history stops the back key from returning
                // to the failed page.
                webView.clearHistory();
            }
        }
    }

    final class ChromeClient extends WebChromeClient {
        @Override
        public final void onExceededDatabaseQuota (String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater){
            // Grants twice the estimated size; for example, an estimate of 5 MB gets a 10 MB
            // quota.
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
        }


        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (!geolocationEnabled){
                // deny permission
                callback.invoke(origin, false, false);
                return;
            }

            if (ContextCompat. checkSelfPermission(Website636997.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat. checkSelfPermission(Website636997.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // permissions have to be requested first
                geoCallback = callback;
                geoOrigin = origin;
                // The rationale dialog is shown when the platform says an explanation is
                // warranted. OK starts the system request, while Cancel or dismissing the dialog
                // denies the prompt.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                            Website636997.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        || ActivityCompat.shouldShowRequestPermissionRationale(
                                Website636997.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    // show a message before requesting permissions
                    String message = getString(R.string.location_permission_request);
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener(){
                        public final void onClick(DialogInterface dialog, int which) {
                            switch (which){
                                case AlertDialog.BUTTON_POSITIVE:
                                    // second time, let the system show a dialog
                                    ActivityCompat.requestPermissions(
                                            Website636997.this, locationPermissions, 1);
                                    break;
                                case AlertDialog.BUTTON_NEGATIVE:
                                    // deny permission
                                    geoCallback.invoke(geoOrigin, false, false);
                                    break;
                            }
                        }
                    };
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener(){
                        public final void onCancel(DialogInterface dialog) {
                            // deny permission
                            geoCallback.invoke(geoOrigin, false, false);
                        }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website636997.this);
                    builder.setMessage(message)
                            .setPositiveButton(android.R.string.ok, listener)
                            .setNegativeButton(android.R.string.cancel, listener)
                    .setOnCancelListener(cancelListener);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    return;
                }

                // (re)request permissions
                ActivityCompat.requestPermissions(Website636997.this, locationPermissions, 1);
                return;
            }

            // permission is granted
            callback.invoke(origin, true, false);
        }
    }

    protected boolean isParentReachable(){
        // Delegates to the shared static ParentChecker with the argument "material".
        return parentLookup.isReachable(this, "material");
    }

    private static ParentChecker parentLookup = new ParentChecker();

    public String[] getParentClassNamesArray() {
        // Class names come from a string-array resource, not from code.
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }


    protected String getActivityTypeForAnalytics() {
		return "Website";
	}


	protected String getActivityTitleForAnalytics() {
		return this.getString(R.string.Website636997_activity_title);
	}
	
	WebView webView;

    int defaultIndex = -1;
    private int lastIndex = -1;

    /**
     * When true, links that no scheme branch handles go through the external-handler branch of
     * handleUrl. It is initialised false and not changed in this class.
     */
    private boolean useExternalHandler = false;

    /**
     * Set in onResume and cleared in onPause; showConnectionError reads it before showing its
     * dialog.
     */
    private boolean resumed;

    /**
     * The last non-blank page start, used by refresh, retry and the error check; null until the
     * first page starts.
     */
    private String lastUrl;

    /**
     * True between onPageStarted and onPageFinished, so a menu created mid-load can still show the
     * spinner.
     */
    private boolean loading = false;

    MenuItem refreshItem;

    /**
     * Gates both the WebView geolocation setting and every geolocation prompt answer.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives four settings together: built-in zoom, zoom support, overview mode and wide viewport.
     */
    private boolean zoomEnabled = true;

    private static String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Holds a pending geolocation prompt between the permission request and
     * onRequestPermissionsResult; both fields are null when nothing is pending.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {
		// The CookieSyncManager instance is created before the page clients are attached, so that
		// getInstance in onPageFinished, onPause and onResume finds it.
		super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website636997_activity_title);

		CookieSyncManager.createInstance(Website636997.this);
		this.webView = (WebView)findViewById(R.id.webView1);
		this.webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }

		this.webView.setWebViewClient(new PageClient());

		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);

		// setup built-in db
		this.webView.getSettings().setDatabaseEnabled(true);
		// Stores WebView databases in the app's own data directory, built from the package name.
		this.webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		this.webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Mixed content and third-party cookie settings exist only from API 21.
        if (Build.VERSION.SDK_INT >= 21){
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }

        if (Build.VERSION.SDK_INT > 7) {
			this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        // Keeps pinch zoom when zoom is enabled, but hides the on-screen zoom buttons.
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);

        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);

		// Offers the download to an app that views its MIME type. If no such activity exists, the
		// URL is handed to IntentUtils.openUrl.
		this.webView.setDownloadListener(new DownloadListener() {
			@Override
			public final void onDownloadStart(String url, String userAgent,
                                              String contentDisposition, String mimetype,
                                              long contentLength) {

				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					IntentUtils.openUrl(webView.getContext(), url);
				}

			}
		});
		
		String pageName = "";
		Intent i = this.getIntent();
		if (i != null){
			pageName = i.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}

		if (pageName != null && !pageName.equals("") && isAssetPage(pageName)) {
			String url = "file:///android_asset/Website636997" + pageName;
			this.webView.loadUrl(url);
		} else if (savedInstanceState != null){
			this.webView.restoreState(savedInstanceState);
		} else {
			this.webView.loadUrl(this.getString(R.string.Website636997_webview_content));
		}
	}

    private static boolean isAssetPage(String pageName) {
        // Builds the same URL onCreate would load and takes its path; a null path rejects the
        // page.
        String path = Uri.parse("file:///android_asset/Website636997" + pageName).getPath();
        if (path == null) {
            return false;
        }
        try {
            // Normalizing removes "." and ".." segments, and the result must still start with the
            // asset prefix and contain no "/../". For example, "/../x.html" normalizes to
            // /android_asset/x.html and is rejected, while "/a/./b.html" becomes
            // /android_asset/Website636997/a/b.html and is accepted.
            String normalized = new URI(null, null, path, null).normalize().getPath();
            return normalized != null
                    && normalized.startsWith("/android_asset/Website636997")
                    && !normalized.contains("/../");
        } catch (URISyntaxException e) {
            return false;
        }
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity(){
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        if (this.webView != null){
            // Saves the WebView history so that onCreate can take its restoreState branch.
            this.webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Code 1 matches the requests sent from ChromeClient; with nothing pending, the
                // result goes to the superclass.
                if (geoCallback == null || geoOrigin == null) {
                    // un-expected situation, but handle it
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    return;
                }
                // If request is cancelled, the result arrays are empty.
                boolean granted = grantResults.length > 0;
                if (grantResults.length > 0) {
                    for (int i : grantResults) {
                        if (i != PackageManager.PERMISSION_GRANTED) {
                            granted = false;
                            break;
                        }
                    }
                }
                geoCallback.invoke(geoOrigin, granted, false);
                // Clears the pending prompt so a later result cannot answer it a second time.
                geoCallback = null;
                geoOrigin = null;
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // Back steps through WebView history first and leaves the activity only when none remains.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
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

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Keeps the item so the page clients can expand and collapse it, and catches up if loading
        // started before the menu existed.
        this.refreshItem = menu.findItem(R.id.refresh);
        if (loading){
            this.beginLoadingIndicator();
        }
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		final int itemId = item.getItemId();

        switch (itemId) {
            case R.id.refresh:
                if (this.webView != null){
                    // Reloads lastUrl rather than calling reload, because after an error the
                    // current page is about:blank; reload is used only before any page has
                    // started.
                    if (this.lastUrl != null){
                        this.webView.loadUrl(lastUrl);
                    } else {
                        this.webView.reload();
                    }
                }
                return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	public void onPause() {
		super.onPause();
		// Pauses the WebView and stops cookie syncing. resumed becomes false so that a connection
		// error does not open a dialog while paused.
		this.invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
	}

	public void onDestroy() {
		super.onDestroy();
	}
	
	public void onResume() {
		super.onResume();
		// Mirrors onPause: resumes the WebView, restarts cookie syncing, and lets error dialogs
		// appear again.
		this.invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
        this.resumed = true;
	}

	public void onBackPressed(){
		super.onBackPressed();
	}

    @Override
    public void onDelayedAdLoad(){
        super.onDelayedAdLoad();
    }

	/**
	 * Looks up a public no-argument WebView method by name and calls it on the current WebView. If
	 * the method is missing or the call throws, nothing happens.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (this.webView == null){
			return;
		}

		Method mtd = null;
		try {
			mtd = WebView.class.getMethod(methodName);
			try {
				mtd.invoke(this.webView);
			} catch (InvocationTargetException e) {
                // ignore
			} catch (IllegalAccessException e) {
			}
		} catch (NoSuchMethodException e) {
		}
	}
}
