/*
 * Hosts one WebView that shows a page from the app's assets or a configured URL, hands non-web
 * link schemes to other apps through intents, and answers page geolocation prompts using runtime
 * location permissions. WebsiteViewClient keeps currentUrl and loading up to date; these drive the
 * refresh menu item and the retry dialog. lastUrl holds the most recently routed link so that a
 * later about:blank navigation can replay it. WebsiteChromeClient stores a pending geolocation
 * callback and origin, and onRequestPermissionsResult completes them under request code 1. The
 * lifecycle methods pause and resume the WebView, start and stop cookie syncing, and toggle
 * resumed, which decides whether load errors may show a dialog.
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
import java.lang.reflect.Method;

public class Website636968 extends MivorioActivity {
	
	WebView webView;
	int sentinel = -1;
	/**
	 * True between onResume and onPause; showLoadError builds its dialog only while this is set.
	 */
	private boolean resumed;
	/**
	 * The last non-blank URL whose load started; the refresh item and the Retry button reload it,
	 * and showLoadError compares failing URLs against it.
	 */
	private String currentUrl;
	private int pendingCode = -1;
    /**
     * While false, sms and smsto links go through launchIntentForScheme and the external-handling
     * block in shouldOpenUri is skipped; setting it true changes both paths.
     */
    private boolean handleSchemesExternally = false;
	MenuItem refreshItem;
	/**
	 * Set from onPageStarted until onPageFinished; onCreateOptionsMenu reads it because the menu
	 * can be created after a load has already begun.
	 */
	private boolean loading = false;
	/**
	 * While false, every geolocation prompt is denied at once and onCreate leaves WebView
	 * geolocation off.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Feeds four zoom and viewport settings in onCreate, so one flag turns pinch zoom and overview
	 * layout on or off together.
	 */
	private boolean zoomEnabled = true;

	/**
	 * Held while a permission request or rationale dialog is outstanding;
	 * onRequestPermissionsResult invokes it and then clears both pending fields.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	/**
	 * Both permissions are requested together, and the result handler treats the grant as
	 * successful only if every entry is granted.
	 */
	private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

	private static ParentChecker parentChecker = new ParentChecker();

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
		return getString(R.string.Website636968_activity_title);
	}


	final class WebsiteViewClient extends WebViewClient {

		/**
		 * Removes the dead WebView from its parent, destroys it and nulls the field; returning
		 * true reports the crash as handled. Later code guards on webView != null for that reason.
		 */
		@Override
		public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			if (webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			return true;
		}

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        	// about:blank is skipped so that the blank page loaded after an error does not replace
        	// currentUrl, which keeps Retry and refresh pointed at the page that failed.
        	if (!url.equals("about:blank")) {
				currentUrl = url;
        	}
        	loading = true;
        	showRefreshIndicator();
        }
        
        @Override 
        public final void onPageFinished(WebView view, String url) {
        	loading = false;
        	if (refreshItem != null) MenuItemCompat.collapseActionView(refreshItem);
        	CookieSyncManager.getInstance().sync();
        	// Once the blank error page has loaded, the history is cleared so Back cannot step
        	// onto the blank page.
        	if (url.equals("about:blank")){
				view.clearHistory();
        	}
        }
        
        private void showLoadError(final WebView view, String url) {
        	if (currentUrl != null && currentUrl.equals(url)) {
        		view.loadUrl("about:blank");
        	
        		if (resumed && !isFinishing()) {
	            	AlertDialog.Builder alert = new AlertDialog.Builder(Website636968.this);
	                alert.setTitle("No Internet connection");
	                alert.setMessage("Please check your connection and try again.");
	                alert.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
	                   public void onClick(DialogInterface dialog, int whichButton) {
	                	   if (currentUrl != null)
	                		view.loadUrl(currentUrl);
	                   }
	                });
	                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	                  public void onClick(DialogInterface dialog, int whichButton) {
	                    dialog.dismiss();
	                  }
	                });
	                alert.create().show();
        		}
        	}
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showLoadError(view, failingUrl);
        }

		/**
		 * The request-based overload routes through the same showLoadError check using the
		 * request's URL.
		 */
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			showLoadError(view, request.getUrl().toString());
        }
        
        @Override
        public final void onLoadResource(WebView view, String url){
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url){
        	return super.shouldInterceptRequest(view, url);
        }

		/**
		 * Most recent URL routed by shouldOpenUri or passed to an intent; the about:blank branch
		 * parses it to replay that navigation.
		 */
		private String lastUrl = "";

		@Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is stored and the navigation is cancelled by returning true.
			if (url != null && !url.equals(""))
				return shouldOpenUri(view, Uri.parse(url));
			else {
				lastUrl = url;
				return true;
			}
        }

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return shouldOpenUri(view, request.getUrl());
		}


		/**
		 * Returns true when an activity started; any exception yields false, with a toast only
		 * when the resource id is nonzero. Callers in shouldOpenUri ignore the result and return
		 * true either way, so the WebView never loads these schemes itself.
		 */
		private boolean launchIntent(String action, Uri uri, int errorMsgResourceId) {
			lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			}
			catch (Exception ex) {
				if (errorMsgResourceId != 0) {
					Toast.makeText(getApplicationContext(), errorMsgResourceId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

        /**
         * Same pattern as launchIntent, but the intent comes from IntentUtils.createIntent for the
         * given scheme, and a failure always shows the no-app toast.
         */
        private boolean launchIntentForScheme(Uri uri, String scheme) {
			lastUrl = uri.toString();
        	Intent intent = null;
        	try {
        		intent = IntentUtils.createIntent(uri, scheme);
        		startActivity(intent);
                return true;
            }
            catch (Exception ex) {
            	Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            	return false;
            }
        }


		/**
		 * Returning true stops the WebView from loading the URL; false lets it load. The checks
		 * run in order: app links, then the tel, sms, mailto, geo, market and vnd.youtube schemes,
		 * then the external-handling block, then the asset and about:blank cases. Anything else
		 * loads in the WebView and becomes lastUrl.
		 */
		private boolean shouldOpenUri(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();

			if (UrlUtils.isAppLink(uri)) {
				if (!IntentUtils.openUri(Website636968.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				// The app link is consumed even when opening it failed, after the toast has been
				// shown.
				lastUrl = uri.toString();
				return true;
			}

			if ("tel".equals(scheme)) {
				launchIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}

			if (!handleSchemesExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchIntentForScheme(UriConverter.convert(uri, 5432), scheme);
				return true;
			}

			if ("mailto".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}

			if ("geo".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}

			if ("market".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}

			if ("vnd.youtube".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}

			// URLs that UrlUtils says belong in the WebView stay there. Others are converted and
			// opened outside the app. A missing handler is caught inside; any other exception
			// drops to the toasts below, which name the original URL if it is WebView-loadable,
			// otherwise the converted URL if conversion succeeded, otherwise the original.
			if (handleSchemesExternally) {
				Uri internalUri = null;
				String internalUrl = null;
				try {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						lastUrl = url;
						return false;
					}
					internalUri = UriConverter.toExternalUri(uri);
					internalUrl = internalUri.toString();
					try {
						IntentUtils.openUrl(view.getContext(), internalUrl);
					}
					catch (ActivityNotFoundException ex1) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = internalUrl;
					return true;
				}
				catch (Exception ex) {
					// fall through to the error toast below
				}
				if (UrlUtils.shouldLoadInWebView(uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
					lastUrl = url;
				}
				else if (internalUri != null) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(internalUri)), Toast.LENGTH_SHORT).show();
					lastUrl = internalUrl;
				}
				else {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
					lastUrl = url;
				}
				return true;
			}

        	// This asset URL loads in the WebView without updating lastUrl.
        	if ("file:///android_asset/webkit/".equals(url)){
        		return false;
        	}
        	else if("about:blank".equalsIgnoreCase(url)) {
        		boolean handled = false;
        		Uri lastUri = Uri.parse(lastUrl);
				if (lastUri != null) {
					String lastScheme = lastUri.getScheme();
					handled = "mivorio".equals(lastScheme) || "tel".equals(lastScheme)
						|| "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme)
						|| "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme);
				}
        		if (handled)
        			shouldOpenUri(view, lastUri);
        		else
        			view.loadUrl(lastUrl);
        		return true;
        	}

			lastUrl = url;
			return false;
		}
    }
	
	final class WebsiteChromeClient extends WebChromeClient {
		
    	@Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
          // Grants twice the estimated size; for example, an estimate of 5 MB gives a 10 MB quota.
          quotaUpdater.updateQuota(estimatedSize * 2);
        }
    	
        @Override
        public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        	// There are three outcomes: deny when geolocation is disabled, allow when both
        	// permissions are already granted, or store the callback and ask. The last false
        	// argument means the decision is not remembered for the origin.
        	if (!geolocationEnabled) {
        		callback.invoke(origin, false, false);
            	return;
        	}
        	if (ContextCompat.checkSelfPermission(Website636968.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(Website636968.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            	callback.invoke(origin, true, false);
            }
            else { 
            	pendingGeoCallback = callback;
            	pendingGeoOrigin = origin;
            	// A rationale dialog is shown first only when the system says to; OK then requests
            	// the permissions, and Cancel or dismissal denies the prompt so the page is not
            	// left waiting.
            	if (ActivityCompat.shouldShowRequestPermissionRationale(Website636968.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        || ActivityCompat.shouldShowRequestPermissionRationale(Website636968.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    String msg = getString(R.string.location_permission_request);
                	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case AlertDialog.BUTTON_POSITIVE:
                                	// Request code 1 must match the check in
                                	// onRequestPermissionsResult, or the pending callback is never
                                	// completed.
                                	ActivityCompat.requestPermissions(Website636968.this, locationPermissions, 1);
                                	break;
                                case AlertDialog.BUTTON_NEGATIVE:
                                	pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                	break;
                            }
                        }
                    };
                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                		public void onCancel(DialogInterface dialog) {
                			pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                		}
                	};
                	new AlertDialog.Builder(Website636968.this)
                        .setMessage(msg)
                        .setPositiveButton(android.R.string.ok, listener)
                        .setNegativeButton(android.R.string.cancel, listener)
                        .setOnCancelListener(cancelListener)
                        .create().show();
                }
                else {
                	ActivityCompat.requestPermissions(Website636968.this, locationPermissions, 1);
                }
            }
        }
    }


	@Override
    protected void setContentView() {
		setContentView(R.layout.webview_main);
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		// The clients are installed before any load so the first page's events are tracked.
		// CookieSyncManager is created here, before the page and lifecycle callbacks call
		// getInstance.
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Website636968_activity_title);

		CookieSyncManager.createInstance(this);

    	webView = (WebView) this.findViewById(R.id.webView1);
    	
    	webView.setWebChromeClient(new WebsiteChromeClient());
        
    	if (geolocationEnabled)
    		webView.getSettings().setGeolocationEnabled(true);
    	
    	webView.setWebViewClient(new WebsiteViewClient());
    	webView.getSettings().setJavaScriptEnabled(true);
    	webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
    	webView.getSettings().setLightTouchEnabled(true);
    	webView.getSettings().setDatabaseEnabled(true);
    	// Storage databases go under the app's own data directory, built from the package name.
    	webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
    	webView.getSettings().setDomStorageEnabled(true);
    	CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // On API 21 and above, mixed content is allowed in compatibility mode and third-party
        // cookies are accepted for this WebView.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

    	webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// Built-in zoom gestures follow zoomEnabled, but the on-screen zoom buttons stay hidden.
		webView.getSettings().setDisplayZoomControls(false);
    	webView.getSettings().setSupportZoom(zoomEnabled);
    	webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    	webView.getSettings().setUseWideViewPort(zoomEnabled);

        // A download is handed to any app that can view the URL with its MIME type; if none
        // exists, IntentUtils.openUrl is used instead.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try{
					startActivity(i);
				}
            	catch (ActivityNotFoundException ex){
            		IntentUtils.openUrl(webView.getContext(), url);
            	}
           }
        });

		String startPage = "";
		Intent launchIntent = getIntent();
		if (launchIntent != null) {
			startPage = launchIntent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}
		if (startPage != null && !startPage.equals("")) {
			String url = "file:///android_asset/Website636968" + startPage;
			webView.loadUrl(url);
		}
		else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		}
		else {
			webView.loadUrl(getString(R.string.Website636968_webview_content));
		}
    }
    
	@Override
	protected boolean isDetailActivity() {
		return false ;
	}
	
	@Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	// Saves the WebView's history so onCreate can restore it when no start-page extra is
    	// present.
    	if (webView != null)
    		webView.saveState(outState);
    }

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission is granted only if the results array is non-empty and every entry is granted;
        // an empty array, as from an interrupted request, counts as denial. Clearing the pending
        // fields sends later results to the superclass.
        if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
        	boolean hasPermission = true;
			if (grantResults.length > 0)
				for (int result : grantResults) {
					if (result != PackageManager.PERMISSION_GRANTED) {
						hasPermission = false;
						break;
					}
				}
			else
				hasPermission = false;
            pendingGeoCallback.invoke(pendingGeoOrigin, hasPermission, false);
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        }
        else {
        	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    
    /**
     * Has no effect until the menu exists; onCreateOptionsMenu calls it again if a load is already
     * in progress.
     */
    protected final void showRefreshIndicator(){
		if (refreshItem != null)
			MenuItemCompat.expandActionView(refreshItem);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
    	// Back first walks the WebView's history and falls through to the default behaviour only
    	// when there is nothing to go back to.
    	if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
    		webView.goBack();
    		return true;
    	}
    	else {
    		return super.onKeyDown(keyCode, event);
    	}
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
		this.getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);
		if (loading)
			showRefreshIndicator();
		return super.onCreateOptionsMenu(menu);
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	int itemId = item.getItemId();
    	if (itemId == R.id.refresh) {
        	// Reloads currentUrl rather than calling reload() because, after an error, the WebView
        	// is showing about:blank and reload() would only reload the blank page.
        	if (webView != null){
        		if (currentUrl != null)
        			webView.loadUrl(currentUrl);
        		else
        			webView.reload();
        	}
    		return true;
    	}
		return super.onOptionsItemSelected(item);
    }
	
	/**
	 * Calls a public no-argument WebView method by name through reflection; a missing method, an
	 * access failure or an exception inside the call are all silently ignored, and nothing happens
	 * once webView is null.
	 */
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			try {
				Method m = WebView.class.getMethod(name);
				m.invoke(webView);
			}
			catch (NoSuchMethodException nsme) {
			}
			catch (IllegalAccessException ex) {
			}
			catch (InvocationTargetException ex) {
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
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

	@Override 	
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override 	
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
}
