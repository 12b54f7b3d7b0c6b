/*
 * Shows a web page inside a toolbar activity through a WebView that onCreate configures and then
 * fills from an asset page named by an intent extra, from saved state, or from a default URL
 * resource. PageClient decides for each navigation whether the WebView loads it or an outside
 * activity is launched through an intent. It records the last handled URL in lastUrl so that a
 * later about:blank navigation can replay it, and it blanks the view and offers a retry dialog
 * when the current page fails. ChromeClient answers geolocation prompts, parking the callback and
 * origin in fields until onRequestPermissionsResult or a dialog button answers them. The lifecycle
 * methods pause and resume the WebView and cookie syncing, set the resumed flag that gates
 * dialogs, and drive the refresh item's action view through the loading flag.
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

public class Website790367 extends MivorioActivity {
	/**
	 * Static, so one checker is shared by every instance; isParentReachable asks it about the
	 * "material" key for this activity.
	 */
	private static MivorioActivity.ParentChecker sParentChecker = new MivorioActivity.ParentChecker();
	int lastIndex = -1;
	WebView webView;
	/**
	 * Last URL reported by onPageStarted other than about:blank; the refresh item and the retry
	 * dialog reload it, and showRetryDialog acts only on errors for this URL.
	 */
	private String currentUrl;
	/**
	 * True between onResume and onPause; showRetryDialog shows its dialog only while this is set.
	 */
	private boolean resumed;
	
	@Override
	protected boolean isParentReachable() {
		return sParentChecker.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website790367_activity_title);
	}
	
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}
	
	private int currentIndex = -1;
	/**
	 * Fixed by these initializers: with useExternalHandler false, ordinary links stay in the
	 * WebView and sms links go to launchSchemeIntent.
	 */
	private boolean useExternalHandler = false;
	private boolean loading = false;
	/**
	 * While false, setGeolocationEnabled is never called and ChromeClient denies every geolocation
	 * prompt.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Drives five zoom and viewport settings in onCreate.
	 */
	private boolean zoomEnabled = true;

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setToolbarTitle(R.string.Website790367_activity_title);
		
		// Created here because onResume, onPause and onPageFinished call
		// CookieSyncManager.getInstance(), and onCreate runs before any of them.
		CookieSyncManager.createInstance(this);

		webView = (WebView)findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new PageClient());

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Database files go under the app's private data directory, built from the package name.
		String databasePath = "/data/data/" + getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);

		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Mixed content mode and third-party cookie acceptance exist only from API 21, so older
		// devices skip them.
		if (Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > 7) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		// With zoomEnabled true, pinch zoom works and the page starts zoomed out to its wide
		// viewport, but no on-screen zoom buttons appear because display controls are turned off
		// below.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

		// A download is handed to ACTION_VIEW with its URL and MIME type; if no activity accepts
		// that pair, the URL alone is passed to IntentUtils.openUrl.
		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart (final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(i);
				}
				catch (ActivityNotFoundException ex) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});

		String navigationPage = "";
		Intent intent = getIntent();
		if (intent != null) {
			navigationPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}
		if (navigationPage == null || navigationPage.equals("")) {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			}
			else {
				webView.loadUrl(getString(R.string.Website790367_webview_content));
			}
		}
		else {
			String url = "file:///android_asset/Website790367" + navigationPage;
			webView.loadUrl(url);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The null check matters because onRenderProcessGone sets webView to null; the saved state
		// is what onCreate restores when no navigation page is given.
		if (webView != null) {
			webView.saveState(outState);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
		// Request code 1 is the one ChromeClient uses for the location permissions.
		case 1: {
			if (geoCallback != null && geoOrigin != null) {
				// Granted only if the result array is non-empty and every entry is granted:
				// [GRANTED, DENIED] gives false, and an empty array, as for a cancelled request,
				// also gives false.
				boolean granted = grantResults.length > 0;
                for (int grantResult:grantResults) {
                	if (grantResult != PackageManager.PERMISSION_GRANTED) {
                		granted = false;
                		break;
                	}
                }
                // The third argument false means WebView does not remember the answer, so the
                // origin is asked again next time.
                geoCallback.invoke(geoOrigin, granted, false);
				
				// Clearing the pending prompt means a later result with code 1 and no prompt
				// waiting goes to super instead.
				geoCallback = null;
				geoOrigin = null;
			}
			else {
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
			break;
		}
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	
	/**
	 * An expanded action view on the refresh item acts as the loading indicator; refreshItem is
	 * null until onCreateOptionsMenu runs, which is why that method checks loading again.
	 */
	protected final void startRefreshAnimation() {
		if (refreshItem != null) {
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
		}
	}

	MenuItem refreshItem;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through web history first; only when there is none does the key reach super.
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

	final class ChromeClient extends WebChromeClient {

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
				long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {

			// Grants twice the estimated size: an estimate of 5 MB yields a quota of 10 MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}
		
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				// Both fine and coarse location must already be granted for the origin to be
				// allowed at once.
				if (ContextCompat.checkSelfPermission(Website790367.this, Manifest.permission.ACCESS_FINE_LOCATION)
								== PackageManager.PERMISSION_GRANTED &&
						ContextCompat.checkSelfPermission(Website790367.this, Manifest.permission.ACCESS_COARSE_LOCATION)
								== PackageManager.PERMISSION_GRANTED) {

				    callback.invoke(origin, true, false);
				}
				else {
					// Kept in activity fields so onRequestPermissionsResult or the dialog handlers
					// can answer later; a newer prompt overwrites an unanswered one.
					geoCallback = callback;
					geoOrigin = origin;
					
					// When neither permission needs a rationale, the system request is made
					// directly; otherwise an explanatory dialog comes first, where OK makes the
					// request and Cancel or dismissing it denies the origin.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(Website790367.this, Manifest.permission.ACCESS_FINE_LOCATION) &&
							!ActivityCompat.shouldShowRequestPermissionRationale(Website790367.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

						ActivityCompat.requestPermissions(Website790367.this, locationPermissions, 1);
					}
					else {
						String permissionRequestMessage = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener onClickHandler = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions(Website790367.this, locationPermissions, 1);
									break;
									
								case DialogInterface.BUTTON_NEGATIVE:
									geoCallback.invoke(geoOrigin, false, false);
									break;
								}
							}
						};
						DialogInterface.OnCancelListener onCancelHandler = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								geoCallback.invoke(geoOrigin, false, false);
							}
						};
						new android.support.v7.app.AlertDialog.Builder(Website790367.this).
								setMessage(permissionRequestMessage).
								setPositiveButton(android.R.string.ok, onClickHandler).setNegativeButton(android.R.string.cancel, onClickHandler).
								setOnCancelListener(onCancelHandler).
								create().
								show();
					}
				}
			}
			else {
				// Geolocation is off, so the origin is denied without remembering the answer.
				callback.invoke(origin, false, false);
			}
		}
	}
	
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	/**
	 * Requested together, and onRequestPermissionsResult treats any denied entry as a denial of
	 * the whole prompt.
	 */
	private static String[] locationPermissions = new String[] {
			Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
		};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		// If a page load began before the menu existed, loading is already true and the indicator
		// starts here.
		refreshItem = menu.findItem(R.id.refresh);
		
		if (loading) {
			startRefreshAnimation();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.refresh) {
			if (webView != null) {
				// Loads currentUrl rather than calling reload, so after showRetryDialog has
				// swapped in about:blank the refresh returns to the failed page instead of the
				// blank one.
				if (currentUrl != null) {
					webView.loadUrl(currentUrl);
				}
				else {
					webView.reload();
				}
			}
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	final class PageClient extends WebViewClient {
		
		@TargetApi(Build.VERSION_CODES.O)
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// The rendering process has exited. This may have been caused by the application (for example if a memory leak exists)
			// or the system (which needed the memory that was being used by the renderer).
			// NOTE: The current webview is now in an unusable state and should be destroyed.
			if (webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				// Afterwards webView is null, so onSaveInstanceState, onKeyDown, the refresh item
				// and invokeWebViewMethod check it before use; returning true tells the framework
				// the loss was handled.
				webView.destroy();
				webView = null;
			}
			return true; // The application did not crash
		}
		
		private void showRetryDialog(final WebView view, final String url) {
			// Only a failure of the page tracked in currentUrl counts; an error for a subresource
			// with another URL leaves the page alone.
			if (currentUrl != null && currentUrl.equals(url)) {
				// Clear the URL from the web view.
				view.loadUrl("about:blank");
				
				// The dialog needs a live foreground window, so nothing is shown while paused or
				// finishing, though the view is still blanked.
				if (resumed && !isFinishing()) {
					android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(Website790367.this);
					dialogBuilder.setTitle("No Internet connection");
					dialogBuilder.setMessage("Please check your connection and try again.");
					dialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							// onPageStarted never stores about:blank in currentUrl, so this still
							// holds the failed URL.
							if (currentUrl != null) {
								view.loadUrl(currentUrl);
							}
						}
					});
					dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					});
					dialogBuilder.create().show();
				}
			}
		}

		/**
		 * @see android.webkit.WebViewClient#onReceivedError(android.webkit.WebView, int, java.lang.String, java.lang.String)
		 */
		@Override
		public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
			// Errors reported through this older callback go to the same handler as the newer
			// request-based one below.
			showRetryDialog(view, failingUrl);
		}
		
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			// The request URL is compared with currentUrl, so a failed subresource request is
			// ignored.
			showRetryDialog(view, request.getUrl().toString());
		}

		@SuppressWarnings("deprecation")
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
		
		/**
		 * Last URL handled by handleUrl or launched elsewhere; an about:blank navigation replays
		 * it.
		 */
		String lastUrl = "";
		
		@SuppressWarnings("deprecation")
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
			// A null or empty URL is swallowed: returning true keeps the WebView from loading
			// anything.
			if (urlString == null || urlString.equals("")) {
				lastUrl = urlString;
				return true;
			}
			Uri url = Uri.parse(urlString);
			
			// Both override variants funnel into handleUrl, whose true result means the WebView
			// does not load the URL.
			return handleUrl(view, url);
		}
		
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			Uri url = request.getUrl();
			return handleUrl(view, url);
		}
		
		/**
		 * lastUrl is recorded before the attempt so the about:blank branch can replay it; any
		 * exception is caught, a toast appears when errorMessage is non-zero, and false is
		 * returned, though handleUrl ignores the result.
		 */
		private boolean launchIntentWithFallback(String action, Uri url, int errorMessage) {
			lastUrl = url.toString();
			try {
				Intent intent = new Intent(action, url);
				startActivity(intent);
				return true;
			}
			catch (Exception ex) {
				if (errorMessage != 0) {
					Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}
		
		@SuppressLint("NewApi")
		private boolean launchSchemeIntent(Uri url, String scheme) {
			lastUrl = url.toString();
			try {
				Intent intent = IntentUtils.createIntent(url, scheme);
				startActivity(intent);
				return true;
			}
			catch (Exception ex) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		
		/**
		 * Branch order decides the handler: app links, tel, sms and smsto when not in external
		 * mode, mailto, geo, market and vnd.youtube come before the external-handler and
		 * in-WebView branches, and every branch that falls through to the end returns true so the
		 * WebView does not load the URL.
		 */
		private boolean handleUrl(final WebView view, Uri url) {
			String scheme = url.getScheme();
			
			String urlString = url.toString();
			if (UrlUtils.isAppLink(url)) {
				// Open links to other application in the respective app
				if (!IntentUtils.openUri(Website790367.this, url)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(url)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = url.toString();
			}
			else if ("tel".equals(scheme)) {
				// A tel link is turned into a dial URI and opened with ACTION_DIAL, which shows
				// the number in a dialer rather than placing the call.
				launchIntentWithFallback(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(url), 5432), R.string.dialer_not_available);
			}
			else if (!useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				// Open any sms:* links in the Android SMS app if not loading in external application
				launchSchemeIntent(UriConverter.convert(url, 5432), scheme);
			}
			else if ("mailto".equals(scheme)) {
				// Open any mailto: links in the mail client application
				launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(url, 5418), R.string.no_email_clients_configured);
			}
			else if ("geo".equals(scheme)) {
				// Open any geo: links in the map application
				launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(url, 5418), R.string.no_app_found_to_open_map_location);
			}
			else if ("market".equals(scheme)) {
				// Open any market: links in the Google Play application
				launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(url, 5432), R.string.no_app_found_to_open_market_link);
			}
			else if ("vnd.youtube".equals(scheme)) {
				// Open any vnd.youtube: links in the YouTube application
				launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(url, 5383), R.string.no_app_found_to_open_url);
			}
			else if (useExternalHandler) {
				// If the setting is configured to do so, use an external handler (application) to process links, except for internal links.
				
				Uri fixedUrl = null;
				String fixedUrlString = null;
				try {
					// In external mode, URLs that UrlUtils says belong in the WebView still load
					// there; everything else is converted and handed out.
					if (UrlUtils.shouldLoadInWebView(url)) {
						lastUrl = urlString;
						return false;
					}
					fixedUrl = UriConverter.toExternalUri(url);
					fixedUrlString = fixedUrl.toString();
					try {
						IntentUtils.openUrl(view.getContext(), fixedUrlString);
					}
					catch (ActivityNotFoundException ex) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = fixedUrlString;
				}
				catch (Exception ex) {
					// The toast names the URL that got furthest: the display form of the original
					// for WebView URLs, the converted URL if conversion succeeded, otherwise the
					// original.
					if (UrlUtils.shouldLoadInWebView(url)) {
						String fixUrl = UrlUtils.getDisplayUrl(url);
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(fixUrl)), Toast.LENGTH_SHORT).show();
						lastUrl = urlString;
					}
					else if (fixedUrl != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(fixedUrl)), Toast.LENGTH_SHORT).show();
						lastUrl = fixedUrlString;
					}
					else {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(url)), Toast.LENGTH_SHORT).show();
						lastUrl = urlString;
					}
				}
			}
			else {
				// This asset URL loads in the WebView without updating lastUrl.
				if ("file:///android_asset/webkit/".equals(urlString)) {
					return false;
				}
				else if ("about:blank".equalsIgnoreCase(urlString)) {

					Uri lastUri = Uri.parse(lastUrl);
					boolean retryLoad = false;
					if (lastUri != null) {
						String scheme2 = lastUri.getScheme();
						if ("mivorio".equals(scheme2) ||
								"tel".equals(scheme2) ||
								"mailto".equals(scheme2) ||
								"geo".equals(scheme2) ||
								"market".equals(scheme2) ||
								"vnd.youtube".equals(scheme2) ||
								"sms".equals(scheme2) ||
								"smsto".equals(scheme2)) {
							
							retryLoad = true;
						}
					}
					if (retryLoad) {
						handleUrl(view, lastUri);
					}
					else {
						view.loadUrl(lastUrl);
					}
					// Returning true keeps about:blank itself from being loaded through this path.
					return true;
				}
				
				// An ordinary URL is recorded for replay and left to the WebView to load.
				lastUrl = urlString;
				return false;
			}
			
			return true;
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		/**
		 * @see android.webkit.WebViewClient#onPageStarted(android.webkit.WebView, java.lang.String, android.graphics.Bitmap)
		 */
		@Override
		public void onPageStarted(WebView view, String urlString, Bitmap favicon) {
			// Skipping about:blank keeps the blank page from replacing the failed URL that refresh
			// and retry use.
			if (!urlString.equals("about:blank")) {
				currentUrl = urlString;
			}
			// The flag lets onCreateOptionsMenu start the indicator when the menu is created after
			// the load began.
			loading = true;
			startRefreshAnimation();
		}

		/**
		 * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView, java.lang.String)
		 */
		@Override
		public void onPageFinished(WebView view, String urlString) {
			loading = false;
			if (refreshItem != null) {
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			}
			// Cookies are flushed after every finished page.
			CookieSyncManager.getInstance().sync();

			if (urlString.equals("about:blank")) {
				// Clearing history removes the whole back stack, so back cannot step onto the
				// failed page and onKeyDown falls through to super.
				view.clearHistory();
			}
		}
	}

	/**
	 * Looks up a public no-argument WebView method by name and calls it on the current view; a
	 * missing method or one that throws is ignored, and nothing happens when webView is null.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				Method onResume = WebView.class.getMethod(methodName);
				onResume.invoke(webView);
			}
			catch (NoSuchMethodException ex) {
				// The platform does not have the onPause() or onResume() methods. Ignore.
			}
	        catch (IllegalAccessException ex) {
				// The platform does not have the onPause() or onResume() methods. Ignore.
	        }
	        catch (InvocationTargetException ex) {
				// An error occurred while executing the method. Ignore.
	        }
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		invokeWebViewMethod("onPause");
		// Paired with startSync in onResume, so cookie syncing runs only while the activity is in
		// the foreground.
		CookieSyncManager.getInstance().stopSync();
		// From here until onResume, showRetryDialog blanks the view but shows no dialog.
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
		// Set after resuming the WebView and cookie syncing, so showRetryDialog may show dialogs
		// again.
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
		// A fixed type label reported to analytics, alongside the title from
		// getActivityTitleForAnalytics.
		return "Website";
	}
}
