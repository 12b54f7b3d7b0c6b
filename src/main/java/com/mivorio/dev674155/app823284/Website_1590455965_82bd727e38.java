/*
 * Shows a web page inside an activity and decides, link by link, whether the page's WebView loads
 * a URL or another app opens it. onCreate configures the WebView and picks the first page: an
 * asset page named in the intent, the saved WebView state, or a URL from a string resource.
 * AppWebViewClient tracks two URLs: currentUrl, the last real page started, and pendingUrl, the
 * last link it routed. After a load error it swaps in about:blank and offers a retry, and an
 * about:blank navigation replays pendingUrl. AppWebChromeClient holds a location prompt until
 * onRequestPermissionsResult answers it.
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

public class Website_1590455965_82bd727e38 extends MivorioActivity {

	/**
	 * Both permissions are requested together, so the result loop in onRequestPermissionsResult
	 * grants location only when every entry comes back granted.
	 */
	private static final String[] locationPermissions = new String[]{
		Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
	private static final ParentChecker parentChecker = new ParentChecker();
	
	/**
	 * Lets onRequestPermissionsResult tell location results apart from other requests, which it
	 * hands to the superclass.
	 */
	private final static int LOCATION_REQUEST_ID = 1;
		
	/**
	 * Routes each navigation and reports page progress to the activity through currentUrl,
	 * pageLoading and the refresh item.
	 */
	final class AppWebViewClient extends WebViewClient {
	
		/**
		 * The last URL this client routed, whether it was loaded here or sent to another app. The
		 * about:blank branch of handleUrlScheme reads it back to replay the link.
		 */
		String pendingUrl = "";
		
		@Override
		public final void onPageStarted(WebView view, String url, Bitmap b) {
			if (!url.equals("about:blank")) {
				// Keep the last real page for refresh and retry
				currentUrl = url;
			}
			// onCreateOptionsMenu reads this flag, so the indicator still starts if the menu is
			// built after loading began.
			pageLoading = true;
			startLoadingIndicator();
		}
		
		@Override
		public final void onLoadResource(WebView view, String url) {
			
		}
		
		@Override
		public final void onPageFinished(WebView view, String url) {
			pageLoading = false;
			if (refreshMenuItem != null) {
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshMenuItem);
			}
			// Writes the cookies to storage after each finished page, so a session survives the
			// process ending.
			CookieSyncManager.getInstance().sync();
			
			if (url.equals("about:blank")) {
				// Don't want this page to show up in history
				view.clearHistory();
			}
		}
		
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			// This callback fires for subresources too, and showConnectionErrorRetry filters those
			// out by comparing the URL with currentUrl.
			showConnectionErrorRetry(view, request.getUrl().toString());
		}
		
		/**
		 * Overload for older platform versions; it follows the same error path.
		 */
		@Override
		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showConnectionErrorRetry(view, failingUrl);
		}
		
		private void showConnectionErrorRetry(final WebView view, String failingUrl) {
			// Only react to errors of the page itself, not of its resources
			if ((currentUrl != null) && (currentUrl.equals(failingUrl))) {
				// onPageStarted ignores about:blank, so currentUrl keeps the failed address for
				// Retry and for the refresh item.
				view.loadUrl("about:blank");
				// resumed is false after onPause, so the dialog appears only while the activity is
				// in the foreground and not finishing.
				if (resumed && !Website_1590455965_82bd727e38.this.isFinishing()) {
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1590455965_82bd727e38.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");

					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							if (currentUrl != null) {
								// Reads currentUrl when the button is clicked, so a page started
								// after the error is the one reloaded.
								view.loadUrl(currentUrl);
							}
						}
					});

					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
						}
					});

					builder.create().show();
				}
			}
		}
		
		/**
		 * Detaches and destroys the crashed view and clears the field. Returning true reports the
		 * crash as handled, so the app process is not killed with the renderer. Later code
		 * null-checks webView for this reason.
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
		public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);	
		}

		@TargetApi(24)
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)  {
			// On API 24 and later, navigation goes straight to the shared router.
			return handleUrlScheme(view, request.getUrl());
		}
		
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url)  {
			boolean ret = true;
			// A null or empty URL is recorded and the load is blocked. Uri.parse is never reached.
			if (url == null || url.equals("")) {
				pendingUrl = url;
				return true;
			}
			
			Uri uri = Uri.parse(url);
			
			ret = handleUrlScheme(view, uri);
			
			return ret;
		}
		
		/**
		 * Returns true when startActivity succeeds. On any exception it shows the errorMessage
		 * toast, unless the message is 0, and returns false. pendingUrl is set before the launch,
		 * so a failed link is still recorded.
		 */
		private boolean launchExternalIntent(String action, Uri uri, int errorMessage) {
			try {
				String data = uri.toString();
				pendingUrl = data;
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception ex) {
				if (errorMessage != 0) {
					Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
				}
			}	
			return false;
		}
		
		/**
		 * Coerce the Uri into an Intent and launch it
		 * 
		 * @param uri
		 * @return true if handled, otherwise false after showing a toast
		 */
		private boolean launchIntentForScheme(Uri uri, String appTitle) {
			// The scheme passed by the caller becomes appTitle for IntentUtils.createIntent. Any
			// failure building or starting the intent shows a toast and returns false.
			try {
				pendingUrl = uri.toString();
				Intent intent = IntentUtils.createIntent(uri, appTitle);
				startActivity(intent);
			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}	
			return true;
		}

		private boolean handleUrlScheme(WebView view, Uri uri) {
			boolean ret = false;
			String scheme = uri.getScheme();
			
			Uri newUri = null;
			String url = uri.toString();
			String strUrl = null;
			
			// App links are checked before any scheme, and the method returns true even when
			// opening fails, so the WebView never loads them.
			if (UrlUtils.isAppLink(uri)) {
				if ((!IntentUtils.openUri(Website_1590455965_82bd727e38.this, uri))) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				pendingUrl = uri.toString();
				return true;
			}
			
			// The launch result is ignored and true is returned, so a link the phone can't handle
			// shows a toast instead of loading in the page.
			if ("tel".equals(scheme)) {
				// Open a dialler using the tel scheme
				launchExternalIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}
			
			// With the fallback on, sms links skip this branch and reach the generic fallback
			// below.
			if ((!useIntentFallback) && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchIntentForScheme(UriConverter.convert(uri, 5432), scheme);
				return true;
			}
			
			if ("mailto".equals(scheme)) {
				// Open email intent
				launchExternalIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}
			
			if ("geo".equals(scheme)) {
				// Open map intent
				launchExternalIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}
			
			if ("market".equals(scheme)) {
				// Open market intent
				launchExternalIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}
			
			if ("vnd.youtube".equals(scheme)) {
				// Open Youtube intent
				launchExternalIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}
			
			// Set once the fallback branch has shown its toast, so the final branch is skipped.
			boolean intentShown = false;
			
			if (useIntentFallback) {	
				// Web URLs load in place; other links are coerced and handed to another app
				try {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						pendingUrl = uri.toString();
						return false;
					}
					// If conversion or openUrl throws anything other than
					// ActivityNotFoundException, control reaches the empty catch. newUri may then
					// still be null, which selects the toast below.
					newUri = UriConverter.toExternalUri(uri);
					
					strUrl = newUri.toString();
					
					try {
						IntentUtils.openUrl(view.getContext(), strUrl);
					} catch (ActivityNotFoundException ane) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					
					pendingUrl = strUrl;
					return true;
				} catch (Exception ex) {
				}
				
				// The toast names the URL the user can recognise: the original for web links, the
				// converted one when conversion succeeded, otherwise the original.
				if (UrlUtils.shouldLoadInWebView(uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
					pendingUrl = url;
				} else if (newUri != null) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(newUri)), Toast.LENGTH_SHORT).show();
					pendingUrl = strUrl;
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
					pendingUrl = url;
				}
				
				intentShown = true;
				ret = true;
			}
			
			if (!intentShown) {
				// This asset directory URL is left for the WebView to load.
				if ("file:///android_asset/webkit/".equals(url)) {
					ret = false;
				} else if ("about:blank".equalsIgnoreCase(url)) {
					// about:blank is loaded after a connection error, so retry the last requested URL
					Uri pUri = Uri.parse(pendingUrl);
					if (pUri != null) {
						String scheme2 = pUri.getScheme();
						boolean specialLink = ("mivorio".equals(scheme2) || 
								"tel".equals(scheme2) ||
								"mailto".equals(scheme2) ||
								"geo".equals(scheme2) ||
								"market".equals(scheme2) ||
								"vnd.youtube".equals(scheme2) ||
								"sms".equals(scheme2) ||
								"smsto".equals(scheme2));
						
						if (specialLink) {
							ret = true;
						}
					}	
					if (ret) {
						handleUrlScheme(view, pUri);
					} else {
						view.loadUrl(pendingUrl);
					}
					// Always true, so the WebView itself never navigates to about:blank through
					// this path.
					ret = true;
				} else {
					// Ordinary URLs are recorded and left to the WebView.
					pendingUrl = url;
					ret = false;
				}
			}
			
			return ret;
		}
	}
	
	/**
	 * Answers the page's location prompts and storage quota requests.
	 */
	final class AppWebChromeClient extends WebChromeClient {
		
		/**
		 * With permission already granted, the callback is answered at once. Otherwise the
		 * callback and origin are stored, and either a rationale dialog or a direct request
		 * follows; onRequestPermissionsResult completes it. The final false on invoke means the
		 * answer is not remembered for the origin.
		 */
		public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				// If permissions are granted allow access, otherwise ask for them
				if ((android.support.v4.content.ContextCompat.checkSelfPermission(Website_1590455965_82bd727e38.this,
						Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
					(android.support.v4.content.ContextCompat.checkSelfPermission(Website_1590455965_82bd727e38.this,
						Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
					// Already allowed
					callback.invoke(origin, true, false);
				} else {
					// Store the callback until the permission result arrives
					pendingGeoCallback = callback;
					// Only one prompt is held at a time, so a second prompt before the result
					// replaces the first.
					pendingGeoOrigin = origin;
					
					if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1590455965_82bd727e38.this,
							Manifest.permission.ACCESS_FINE_LOCATION) || 
						ActivityCompat.shouldShowRequestPermissionRationale(Website_1590455965_82bd727e38.this,
								Manifest.permission.ACCESS_COARSE_LOCATION)) {
						// Show an explanation to the user *asynchronously* -- don't block
						// this thread waiting for the user's response! After the user
						// sees the explanation, try again to request the permission.
						String alertMessage = getString(R.string.location_permission_request);
						
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) { 
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions(Website_1590455965_82bd727e38.this,
											locationPermissions, LOCATION_REQUEST_ID);
									break;
								case DialogInterface.BUTTON_NEGATIVE:
									// Cancel denies access without asking the system.
									pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
									break;
								}
							}
						};
						
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								// Dismissing the dialog with back or an outside touch also denies,
								// so the page always gets an answer.
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						};
						
						android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1590455965_82bd727e38.this);
						builder.setMessage(alertMessage).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancelListener).create().show();
					} else {
						// Request permission directly when no explanation is needed
						ActivityCompat.requestPermissions(Website_1590455965_82bd727e38.this,
								locationPermissions, LOCATION_REQUEST_ID);
					}
				}
			} else {
				// Not allowed or supported
				callback.invoke(origin, false, false);
			}
		}	
		
		@Override
		public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the page's estimate: an estimate of 5 MB yields a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}
	}
	
	/**
	 * The last non-blank page started. Error filtering, Retry and the refresh item all read it.
	 */
	private String currentUrl;
	/**
	 * Null after onRenderProcessGone; every later use checks for that.
	 */
	WebView webView;
	/**
	 * Assigned in onCreateOptionsMenu and null before then, so the indicator methods check it.
	 */
	MenuItem refreshMenuItem;
	
	int savedIndex = -1;
	private int savedState = -1;
	/**
	 * True between onResume and onPause; it gates the connection error dialog.
	 */
	private boolean resumed;
	private boolean useIntentFallback = false;
	
	private boolean pageLoading = false;
	
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	
	@Override
	protected boolean isParentReachable() {
		// Delegates to the shared checker with the key "material".
		return parentChecker.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		// Reads the class names from an array resource.
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website_1590455965_82bd727e38_activity_title);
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
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Only the location request with a stored callback is handled here; anything else goes to
		// the superclass.
		if ((requestCode != LOCATION_REQUEST_ID) || (pendingGeoCallback == null) || (pendingGeoOrigin == null)) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}
		// If request is cancelled, the result arrays are empty.
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				granted = false;
			}
		}
		pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
		// Cleared so that a later result with the same code falls through to the superclass.
		pendingGeoCallback = null;
		pendingGeoOrigin = null;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			// This saved back/forward state is restored in onCreate only when the intent names no
			// navigation page.
			webView.saveState(outState);
		}
	}
	
	protected final void startLoadingIndicator() {
		if (refreshMenuItem != null) {
			android.support.v4.view.MenuItemCompat.expandActionView(refreshMenuItem);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back steps through WebView history first, and falls to the default handling once there
	    // is nothing to go back to.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Website_1590455965_82bd727e38_activity_title);
		
		// Must run before the getInstance calls in onPageFinished, onPause and onResume.
		CookieSyncManager.createInstance(this);
		
		webView = (WebView) findViewById(R.id.webView1);
		// Both clients are set before any load below, so even the first page is routed and
		// tracked.
		webView.setWebChromeClient(new AppWebChromeClient());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}	
		webView.setWebViewClient(new AppWebViewClient());
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
    	webView.getSettings().setDomStorageEnabled(true);

		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// The mixed content and third-party cookie settings exist only from API 21.
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		
		if (android.os.Build.VERSION.SDK_INT > 7) {
    		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    	}
		
		// One flag drives all the zoom settings. The on-screen buttons stay hidden while pinch
		// zoom works.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
	    webView.getSettings().setDisplayZoomControls(false);
	    webView.getSettings().setSupportZoom(zoomEnabled);
	    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
	    webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		// Enable downloads
		webView.setDownloadListener(new DownloadListener() {
			// Offers the file to an app that views its MIME type. If none exists, the URL goes to
			// IntentUtils.openUrl.
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(i);
				}catch (ActivityNotFoundException ex) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});
		
		String navigationPage = "";
		Intent intent = getIntent();
		if (intent != null) {
			navigationPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}
			
		if ((navigationPage != null) && (!navigationPage.equals(""))) {
			final String START_ADDRESS = "file:///android_asset/";
			String url = START_ADDRESS + "Website_1590455965_82bd727e38" + navigationPage;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Website_1590455965_82bd727e38_webview_content));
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
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        refreshMenuItem = menu.findItem(R.id.refresh);
        // Loading may start before the menu exists, so the indicator is started here as well.
        if (pageLoading) {
    		startLoadingIndicator();
        }
        return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refresh:
				if (webView != null) {
					if (currentUrl != null) {
						// currentUrl is preferred to reload(), so after an error the failed page
						// is loaded rather than the about:blank placeholder.
						webView.loadUrl(currentUrl);
					} else {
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
		// The WebView is paused by name through reflection, then cookie syncing stops. onResume
		// reverses both.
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
	
	// Calls a no-argument WebView method by name through reflection
	private void invokeWebViewMethod(String name) {
		// The null check skips the call once the view has been destroyed after a renderer crash.
		// Lookup and invocation failures are ignored.
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
}
