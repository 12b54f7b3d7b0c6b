/*
 * Hosts one WebView that shows a bundled asset page, a restored session or a start URL from
 * resources, and decides where each navigation goes. onCreate configures the view once; after
 * that, PageWebViewClient intercepts every link. Links with special schemes go to other apps
 * through intents, and ordinary URLs load in place. If the current page fails to load, the client
 * blanks the view and offers a retry dialog. GeolocationChromeClient answers location prompts from
 * pages, keeping the WebView callback in pendingGeoCallback and pendingGeoOrigin until
 * onRequestPermissionsResult delivers the outcome under request code 1. currentUrl, isPageLoading
 * and isResumed are shared between the client callbacks, the refresh menu item and the lifecycle
 * methods.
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

public class Website636990 extends MivorioActivity {
	/**
	 * Both permissions are requested together under request code 1, and onRequestPermissionsResult
	 * allows location only if every result is granted.
	 */
	private static String[] locationPermissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
	private static ParentChecker parentChecker = new ParentChecker();
	WebView webView;
	MenuItem refreshMenuItem;
	/**
	 * Holds the last non-blank URL seen by onPageStarted. Refresh uses it, and handleLoadError
	 * compares against it so that only failures of the main page react.
	 */
	private String currentUrl;
	/**
	 * True between onResume and onPause. The connection-error dialog is built only while this is
	 * true.
	 */
	private boolean isResumed;
	int pendingRequestCode = -1;
	private int lastErrorCode = -1;
	/**
	 * When false, sms and smsto links go through launchIntentForUri. When true, they skip that
	 * branch and reach the external-handler branch of handleUrlScheme.
	 */
	private boolean useExternalHandler = false;
	private boolean isPageLoading = false;
	/**
	 * While this is false, onCreate does not enable geolocation and every page prompt is answered
	 * with a denial.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * One flag drives five zoom and viewport settings in onCreate.
	 */
	private boolean zoomEnabled = true;
	/**
	 * Holds the WebView's pending geolocation answer while the system permission request runs. It
	 * is set and cleared together with pendingGeoOrigin.
	 */
	private android.webkit.GeolocationPermissions.Callback pendingGeoCallback = null;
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
	protected String getActivityTypeForAnalytics() { return "Website"; }

	@Override
	protected String getActivityTitleForAnalytics() { return getString(R.string.Website636990_activity_title); }

	@Override
	protected boolean getHandleCustomWindowColor() { return false; }

	@Override
	protected boolean isToolbarEnabled() { return true; }

	@Override
	protected boolean isDetailActivity() { return false; }

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
	public void onCreate(Bundle arg) {
		super.onCreate(arg);
		setToolbarTitle(R.string.Website636990_activity_title);
		// The sync manager must exist before onPageFinished, onPause and onResume call
		// CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new GeolocationChromeClient());
		if(geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new PageWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// The database path is built from the package name, so each app stores WebView databases
		// in its own data directory.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.setAcceptFileSchemeCookies(true);
		// Mixed-content mode and the third-party cookie call need API 21, so older devices keep
		// the defaults.
		if(Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		// Pinch zoom stays available while the on-screen zoom buttons are hidden. Overview mode
		// and the wide viewport make pages open fitted to the screen width.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		// A download is offered to any app that handles its URL and MIME type. If none exists,
		// IntentUtils.openUrl is tried with the plain URL.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
		        intent.setDataAndType(Uri.parse(url), mimeType);
		        try {
		        	startActivity(intent);
		        }catch(ActivityNotFoundException e) {
		        	IntentUtils.openUrl(webView.getContext(), url);
		        }
			}
		});

		String page = "";
		Intent intent = getIntent();
		if(intent != null)
			page = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		if(page != null && !page.equals("")) {
			String url = "file:///android_asset/Website636990" + page;
			webView.loadUrl(url);
		}else if(arg != null) {
			webView.restoreState(arg);
		}else{
			webView.loadUrl(getString(R.string.Website636990_webview_content));
		}
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// webView can be null here if the render process was lost and the view was destroyed.
		if (webView != null)
			webView.saveState(outState);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Only request code 1 with a pending callback is handled here; any other result goes to
		// the superclass. An empty grantResults array counts as denial. A result such as [GRANTED,
		// DENIED] also yields false.
		if(requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
			boolean allGranted = true;
			if(grantResults.length > 0) {
				for(int r : grantResults) {
					if(r != PackageManager.PERMISSION_GRANTED) {
						allGranted = false;
						break;
					}
				}
			}else{
				allGranted = false;
			}
			// The last argument, false, means the decision is not retained, so the page's next
			// location request prompts again. Both fields are cleared so a stale callback is never
			// reused.
			pendingGeoCallback.invoke(pendingGeoOrigin, allGranted, false);
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
		}else{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	private class GeolocationChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants double the estimated size, so an estimate of 5 MB raises the quota to 10 MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final android.webkit.GeolocationPermissions.Callback callback) {
			if(geolocationEnabled) {
				// The prompt is answered at once only when both the fine and coarse location
				// permissions are already held.
				if(android.support.v4.content.ContextCompat.checkSelfPermission(Website636990.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
						android.support.v4.content.ContextCompat.checkSelfPermission(Website636990.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					callback.invoke(origin, true, false);
				}else{
					// The callback and origin are stored before any request or dialog, because the
					// answer arrives later in onRequestPermissionsResult or in the dialog
					// listeners.
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;
					// If neither permission needs a rationale, the system request is made
					// directly. Otherwise an explanation dialog comes first: OK makes the request,
					// while Cancel or dismissing the dialog denies the page.
					if(!ActivityCompat.shouldShowRequestPermissionRationale(Website636990.this, Manifest.permission.ACCESS_FINE_LOCATION) &&
							!ActivityCompat.shouldShowRequestPermissionRationale(Website636990.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						ActivityCompat.requestPermissions(Website636990.this, locationPermissions, 1);
					}else{
						String message = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch(which) {
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions(Website636990.this, locationPermissions, 1);
									break;
								case DialogInterface.BUTTON_NEGATIVE:
									pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
									break;
								}
							}
						};
						DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						};
						new android.support.v7.app.AlertDialog.Builder(Website636990.this).
							setMessage(message).
							setPositiveButton(android.R.string.ok, listener).
							setNegativeButton(android.R.string.cancel, listener).
							setOnCancelListener(onCancelListener).
							create().show();
					}
				}
			}else{
				callback.invoke(origin, false, false);
			}
		}
	}
	/**
	 * Expanding the refresh item's action view is what shows the loading indicator. Before the
	 * menu exists this does nothing, and onCreateOptionsMenu catches up by checking isPageLoading.
	 */
	protected final void startRefreshSpin() {
		if(refreshMenuItem != null)
			android.support.v4.view.MenuItemCompat.expandActionView(refreshMenuItem);
	}
	final class PageWebViewClient extends WebViewClient{
		/**
		 * The last URL this client loaded or handed to another app. When an about:blank navigation
		 * arrives, handleUrlScheme uses it to repeat that target.
		 */
		String lastUrl = "";
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// The dead WebView is removed from its parent, destroyed and set to null; the other
			// methods null-check webView. Returning true reports the loss as handled so the app
			// process keeps running.
			if(webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			return true;
		}
		private void handleLoadError(final WebView view, String failingUrl) {
			// Failures of subresources whose URL differs from currentUrl are ignored. Loading
			// about:blank does not overwrite currentUrl, because onPageStarted skips that URL, so
			// Retry still reloads the failed page.
			if(currentUrl != null && currentUrl.equals(failingUrl)) {
				view.loadUrl("about:blank");
				// The dialog is skipped when the activity is paused or finishing, where a window
				// could not be shown reliably.
				if(isResumed && !isFinishing()) {
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website636990.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if(currentUrl != null)
								view.loadUrl(currentUrl);
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}
		@Override
		public void onLoadResource(WebView view, String url) {
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Excluding the blank placeholder keeps currentUrl pointing at the real page for
			// refresh and retry.
			if(!url.equals("about:blank"))
				currentUrl = url;
			isPageLoading = true;
			startRefreshSpin();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			isPageLoading = false;
			if(refreshMenuItem != null)
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshMenuItem);
			CookieSyncManager.getInstance().sync();
			// Clears the back stack once the blank page has loaded, so onKeyDown cannot step back
			// into the failed page or the placeholder.
			if(url.equals("about:blank"))
				view.clearHistory();
		}
		@Override
		public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
			PageWebViewClient.this.handleLoadError(view, failingUrl);
		}
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			PageWebViewClient.this.handleLoadError(view, request.getUrl().toString());
		}
		@Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// An empty or null URL is consumed without loading anything.
			if(url == null || url.equals("")) {
				lastUrl = url;
				return true;
			}else{
				return this.handleUrlScheme(view, Uri.parse(url));
			}
		}
        @TargetApi(Build.VERSION_CODES.N)
		@Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        	return this.handleUrlScheme(view, request.getUrl());
        }
        /**
         * Returns false and shows a toast if no activity accepts the intent; an errorResId of 0
         * suppresses the toast. lastUrl is recorded first so that a following about:blank can
         * replay this link.
         */
        private boolean launchExternalIntent(String action, Uri uri, int errorResId) {
        	this.lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
			}catch(Exception e) {
				if(errorResId != 0)
					Toast.makeText(getApplicationContext(), errorResId, Toast.LENGTH_SHORT).show();
				return false;
			}
			return true;
        }
        /**
         * Works like launchExternalIntent, except that IntentUtils.createIntent builds the intent
         * from the URI and scheme, and the failure toast is fixed.
         */
        private boolean launchIntentForUri(Uri uri, String scheme) {
        	this.lastUrl = uri.toString();
        	try{
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
			}catch(Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
			return true;
        }
        /**
         * Returns true when the navigation is consumed and false to let the WebView load it.
         * Checks run in a fixed order: app links, then the fixed schemes, then external-handler
         * mode, then the asset webkit URL, then about:blank replay. Anything else loads in place
         * and is recorded in lastUrl.
         */
        private boolean handleUrlScheme(WebView view, Uri uri) {
        	String scheme = uri.getScheme();
            String urlString = uri.toString();
            if(UrlUtils.isAppLink(uri)) {
            	if(!IntentUtils.openUri(Website636990.this, uri))
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
            	lastUrl = uri.toString();
            	return true;
            }else if("tel".equals(scheme)) {
				// ACTION_DIAL opens the dialer with the number filled in; it does not place the
				// call.
				launchExternalIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}else if(!useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
            	launchIntentForUri(UriConverter.convert(uri, 5432), scheme);
            	return true;
			}else if("mailto".equals(scheme)) {
				launchExternalIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}else if("geo".equals(scheme)) {
				launchExternalIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}else if("market".equals(scheme)) {
				launchExternalIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}else if("vnd.youtube".equals(scheme)) {
				launchExternalIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}else if(Website636990.this.useExternalHandler) {
				Uri converted = null;
				String convertedString = null;
				try {
					if(UrlUtils.shouldLoadInWebView(uri)) {
						this.lastUrl = urlString;
						return false;
					}
					converted = UriConverter.toExternalUri(uri);
					convertedString = converted.toString();
					try{
						IntentUtils.openUrl(view.getContext(), convertedString);
					}catch(ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					this.lastUrl = convertedString;

				}catch(Exception e) {
					if(UrlUtils.shouldLoadInWebView(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
						this.lastUrl = urlString;
					}else if(converted != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(converted)), Toast.LENGTH_SHORT).show();
						this.lastUrl = convertedString;
					}else{
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
						this.lastUrl = urlString;
					}
				}
				return true;
			}else if("file:///android_asset/webkit/".equals(urlString)) {
                return false;
            }else if("about:blank".equalsIgnoreCase(urlString)) {
				//check the last known url
				Uri lastKnownUri = Uri.parse(this.lastUrl);
				boolean handled = false;
				if(lastKnownUri != null) {
					scheme = lastKnownUri.getScheme();
					handled = "mivorio".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme) || "geo".equals(scheme) || "market".equals(scheme) || "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme);
				}
				if(handled)
					this.handleUrlScheme(view, lastKnownUri);
				else
					view.loadUrl(this.lastUrl);
				return true;
			}else{
				this.lastUrl = urlString;
                return false;
			}
        }
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the WebView history first and leaves the activity only when there is nothing
		// left to go back to.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }else{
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
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		// The item is kept so the page callbacks can start and stop the spinner. If a load began
		// before the menu existed, the spinner starts here.
		refreshMenuItem = menu.findItem(R.id.refresh);
		if(isPageLoading)
			startRefreshSpin();
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		case R.id.refresh:
			if(webView != null) {
				// Loading currentUrl rather than calling reload() means that after an error has
				// blanked the view, refresh retries the failed page instead of reloading
				// about:blank.
				if(currentUrl != null)
					webView.loadUrl(currentUrl);
				else
					webView.reload();
			}
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	@Override
	public void onPause() {
		super.onPause();
		// Pausing the WebView and stopping cookie sync while backgrounded; isResumed turns false
		// so no error dialog is built.
		this.invokeWebViewMethod("onPause");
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
		// Mirrors onPause: the WebView and cookie sync restart, and error dialogs become allowed
		// again.
		this.invokeWebViewMethod("onResume");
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
	 * Looks up a public no-argument WebView method by name and calls it. Any lookup or invocation
	 * failure is ignored, and nothing happens if the view has been destroyed.
	 */
	private void invokeWebViewMethod(String methodName) {
		if(webView != null) {
			try {
				Method m = WebView.class.getMethod(methodName);
				m.invoke(webView);
			}catch (NoSuchMethodException e) {
			}catch (IllegalAccessException e) {
			}catch (InvocationTargetException e) {
    		}
		}
	}
}
