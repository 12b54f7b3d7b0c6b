/*
 * Hosts one WebView screen: onCreate configures scripting, storage, cookies, zoom and downloads,
 * then loads an asset page named by the NAVIGATION_PAGE extra, a saved state, or the default URL
 * from resources. ChromeClient grants storage quota and answers geolocation prompts, parking the
 * WebView's callback in pendingGeoCallback until onRequestPermissionsResult completes it.
 * PageClient records currentUrl and lastUrl, sends special schemes to other apps and shows a retry
 * dialog when the requested page fails. Page start and finish flip pageLoading, which
 * updateRefreshItem mirrors onto the toolbar refresh item, and isResumed, set in onResume and
 * onPause, gates the error dialog.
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

public class Website636976 extends MivorioActivity {

	/**
	 * Static, so one checker is shared by every instance of this activity.
	 */
	private static MivorioActivity.ParentChecker parentChecker=new MivorioActivity.ParentChecker();
	
	@Override
	protected boolean isParentReachable() {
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
		return getString(R.string.Website636976_activity_title);
	}
	@Override
	protected boolean isDetailActivity() {
		return false;
	}
	@Override
	protected boolean isToolbarEnabled() {
		return true;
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
	 * Assigned in onCreate and set to null by onRenderProcessGone, so the lifecycle, menu and key
	 * handlers check it for null first.
	 */
	WebView webView;
	int pendingIndex = -1;
	private int unusedIndex = -1;
	/**
	 * URL of the last page whose load started, skipping about:blank; Retry, the refresh item and
	 * the error check in showNoConnectionDialog all use it.
	 */
	private String currentUrl;
	/**
	 * Private and only assigned here, so as written handleUrl takes its sms branch and skips the
	 * external-handler block.
	 */
	private boolean useExternalHandlers = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		setToolbarTitle(R.string.Website636976_activity_title);

		// Create the cookie sync manager before setting up the WebView
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);
 		webView.setWebChromeClient(new ChromeClient());
		// geolocationEnabled is initialized to false where it is declared, so as written this
		// stays off and ChromeClient denies each location prompt.
		if (geolocationEnabled) webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new PageClient());
 		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// For example, package "com.mivorio.dev674155.app823284" gives
		// "/data/data/com.mivorio.dev674155.app823284/databases/".
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
  
		// Accept cookies, including those of file URLs
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// setMixedContentMode and setAcceptThirdPartyCookies exist only from API 21, so older
		// devices skip both calls.
		if (Build.VERSION.SDK_INT >= 21) {
			// Allow non-https resources to load on a https page on Lollipop and above
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			// Accept third-party cookies
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
       
 		// SDK_INT > 7 means API 8 or newer, the first level that has setPluginState.
 		if(Build.VERSION.SDK_INT>7){
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		} 
				
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Downloads are handed to any app that can view the URL with the server's MIME type; only
		// when no such app exists is the URL opened through IntentUtils.
		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// No app to handle the download, open the URL instead
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});
		
		// getStringExtra returns null when the extra is absent, which is why the test below checks
		// both null and empty.
		String presetPage = "";
		Intent incomingIntent = getIntent();
		if (incomingIntent != null) {
			presetPage = incomingIntent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}
		if (presetPage != null && !presetPage.equals("")) 
		{
			// Load an asset (file housed locally in the assets directory)
			String assetUri = "file:///android_asset/Website636976".concat(String.valueOf(presetPage));
			webView.loadUrl(assetUri);
		} 
		else {
			// A preset page takes priority, so the saved back/forward list is only restored when
			// no page was named in the intent.
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} 
			else {
				webView.loadUrl(getString(R.string.Website636976_webview_content));
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			// Stores the WebView history so the restoreState call in onCreate can rebuild it after
			// the activity is recreated.
			webView.saveState(outState);
		}
	}
	
	/**
	 * Both permissions are requested together under request code 1, the code
	 * onRequestPermissionsResult matches.
	 */
	private static String[] locationPermissions = {
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION,
	};
	/**
	 * Hold the WebView's geolocation prompt while the system permission dialog is open, because
	 * the answer arrives later in onRequestPermissionsResult.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only code 1 with a pending prompt is handled here; any other result goes to the
		// superclass.
		if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
			boolean granted = true;
			// An empty result array, as from an interrupted request, counts as a denial, and one
			// denied permission denies the whole prompt.
			if (grantResults.length > 0) {
				for (int result : grantResults) {
					if (result != PackageManager.PERMISSION_GRANTED) {
						granted = false;
						break;
					}
				}
			}
			else {
				granted = false;
			}
			// The last argument false keeps the WebView from remembering the answer, so the origin
			// is asked again next time.
			pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
		}
		else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	final class ChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size, e.g. an estimate of 5,000,000 bytes sets the quota
			// to 10,000,000.
			quotaUpdater.updateQuota(estimatedSize*2);
		}

		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled == true) {
				// Both location permissions already granted: allow the origin at once without
				// asking.
				if (android.support.v4.content.ContextCompat.checkSelfPermission(Website636976.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
						== PackageManager.PERMISSION_GRANTED &&
						android.support.v4.content.ContextCompat.checkSelfPermission(Website636976.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
								== PackageManager.PERMISSION_GRANTED) {
					callback.invoke(origin, true, false);
				}
				else {
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;
					// If either permission warrants a rationale, a dialog explains it first; OK
					// starts the system request, while Cancel or dismissing denies the pending
					// origin.
					if (ActivityCompat.shouldShowRequestPermissionRationale(Website636976.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
							|| ActivityCompat.shouldShowRequestPermissionRationale(Website636976.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
						String rationale = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Website636976.this, locationPermissions, 1);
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
						new android.support.v7.app.AlertDialog.Builder(Website636976.this)
								.setMessage(rationale)
								.setPositiveButton(android.R.string.ok, onClickListener)
								.setNegativeButton(android.R.string.cancel, onClickListener)
								.setOnCancelListener(onCancelListener)
								.create()
								.show();
					}
					else {
						ActivityCompat.requestPermissions(Website636976.this, locationPermissions, 1);
					}
				}
			}
			else {
				// Geolocation turned off: deny without retaining the answer.
				callback.invoke(origin, false, false);
			}
		}
	}
	
	final class PageClient extends WebViewClient {
		/**
		 * Last URL routed by handleUrl or the launch helpers; an about:blank navigation replays
		 * it.
		 */
		String lastUrl="";

		@TargetApi(26)
		@Override
		public boolean onRenderProcessGone (WebView view, RenderProcessGoneDetail detail)
		{
			// Removes and destroys the dead WebView and clears the field; returning true tells the
			// system the crash was handled so the app process keeps running.
			if (webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			return true;
		}

		/**
		 * Swaps the failed page for about:blank, whose history onPageFinished clears, and offers
		 * Retry, which reloads currentUrl; currentUrl still holds the failing page because
		 * onPageStarted ignores about:blank.
		 */
		private void showNoConnectionDialog(final WebView view, String failingUrl) {
			// Only react when the failing URL is the page that was requested
			if (currentUrl != null && currentUrl.equals(failingUrl)) {
				view.loadUrl("about:blank");
				// The dialog is shown only while the activity is in the foreground and not
				// finishing, so no window is attached to an activity going away.
				if (isResumed && !isFinishing() ) {	
					android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(Website636976.this);
					dialogBuilder.setTitle("No Internet connection");
					dialogBuilder.setMessage("Please check your connection and try again.");		
					dialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								if (currentUrl != null) {
									view.loadUrl(currentUrl);
								}
							}
						});
					dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});
					dialogBuilder.create().show();
				}
			}
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public void onPageStarted(WebView view, String addressBarUrl, Bitmap favicon) {
			// Skipping about:blank keeps currentUrl on the real page once the blank error screen
			// loads.
			if (!addressBarUrl.equals("about:blank")) {
				currentUrl = addressBarUrl;
			}
			pageLoading = true;
			updateRefreshItem();
		}
		
		@Override
		public void onPageFinished(WebView view, String addressBarUrl) {
			pageLoading = false;
			updateRefreshItem();
			// Flushes cookies to storage after each page finishes.
			CookieSyncManager.getInstance().sync();
			// clearHistory drops the whole back list, so after an error page the back key leaves
			// the activity instead of returning to the blank page.
			if (addressBarUrl.equals("about:blank")) {
				view.clearHistory();
			}
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showNoConnectionDialog(view, failingUrl);
		}
    
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			int errorCode = error.getErrorCode();
			Uri requestUri = request.getUrl();
			showNoConnectionDialog(view, requestUri.toString());
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is consumed, so nothing loads.
			if (url == null || url.equals("")) {
				lastUrl = url;
				return true;
			}
			return handleUrl(view, Uri.parse(url));
		}
		
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			Uri url = request.getUrl();
			return handleUrl(view, url);
		}

		/**
		 * Returns true when the URL is consumed here and false to let the WebView load it. Checks
		 * run in order: app links, tel, sms/smsto, mailto, geo, market, vnd.youtube, the
		 * external-handler block, the webkit asset page, about:blank, then ordinary URLs.
		 */
		private boolean handleUrl(WebView view, Uri url) {
			String scheme = url.getScheme();
			String urlString = url.toString();
			// An app link is consumed even when no app opens it; the user then sees a toast with
			// the display URL.
			if (UrlUtils.isAppLink(url)) {
				if (!IntentUtils.openUri(Website636976.this, url)) {
					Toast.makeText(
							getApplicationContext(),
							getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(url)),
							Toast.LENGTH_SHORT).show();
				}
				lastUrl = url.toString();
				return true;
			}
			
			if ("tel".equals(scheme)) {
				// ACTION_DIAL only opens the dialer with the number filled in; it places no call.
				Uri phoneUri = UriConverter.convert(UrlUtils.toDialUri(url), 5432);
				launchIntent(Intent.ACTION_DIAL, phoneUri, R.string.dialer_not_available);

				return true;
			}

			if (!useExternalHandlers && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				Uri smsUri = UriConverter.convert(url, 5432);
				launchSchemeIntent(smsUri, scheme);

				return true;
			}
				
			if ("mailto".equals(scheme)) {
				Uri mailUri = UriConverter.convert(url, 5418);
				launchIntent(Intent.ACTION_VIEW, mailUri, R.string.no_email_clients_configured);
				
				return true;
			}
				
			if ("geo".equals(scheme)) {
				Uri geoUri = UriConverter.convert(url, 5418);
				launchIntent(Intent.ACTION_VIEW, geoUri, R.string.no_app_found_to_open_map_location);
				
				return true;
			}

			if ("market".equals(scheme)) {
				Uri marketUri = UriConverter.convert(url, 5432);
				launchIntent(Intent.ACTION_VIEW, marketUri, R.string.no_app_found_to_open_market_link);
				
				return true;
			}
			
			if ("vnd.youtube".equals(scheme)) {
				Uri youtubeUri = UriConverter.convert(url, 5383);
				launchIntent(Intent.ACTION_VIEW, youtubeUri, R.string.no_app_found_to_open_url);
				
				return true;
			}
			
			if (useExternalHandlers) {
				Uri convertedUri = null;
				String convertedUrlString = null;
				try {
					// URLs the WebView can show itself are returned as not handled, so the WebView
					// loads them.
					if (UrlUtils.shouldLoadInWebView(url)) {
						lastUrl = urlString;
						// Let the WebView handle this URL itself
						return false;
					}
						
					convertedUri = UriConverter.toExternalUri(url);
					convertedUrlString = convertedUri.toString();

					try {
						IntentUtils.openUrl(view.getContext(), convertedUrlString);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(
								getApplicationContext(),
								R.string.no_app_found_to_open_url,
								Toast.LENGTH_SHORT).show();
					}
					
					lastUrl = convertedUrlString;

					return true;
				} catch (Exception e) {
					if (UrlUtils.shouldLoadInWebView(url)) {
						Toast.makeText(
								getApplicationContext(),
								getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(url))),
								Toast.LENGTH_SHORT).show();
						lastUrl = urlString;
					}
					else if (convertedUri != null) {
						Toast.makeText(
								getApplicationContext(),
								getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(convertedUri)),
								Toast.LENGTH_SHORT).show();
						lastUrl = convertedUrlString;
					}
					else {
						Toast.makeText(
								getApplicationContext(),
								getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(url)),
								Toast.LENGTH_SHORT).show();
						lastUrl = urlString;
					}

					return true;
				}
			}
		
			// Let the WebView load its internal webkit asset page
			if ("file:///android_asset/webkit/".equals(urlString)) {
				return false;
			}
			// about:blank replays lastUrl: e.g. a lastUrl starting "tel:" has scheme tel, so
			// handleUrl routes it to the dialer again; any other scheme is loaded in the WebView.
			if ("about:blank".equalsIgnoreCase(urlString)) {
				Uri lastUri = Uri.parse(lastUrl);
				String lastUrlScheme = (lastUri == null) ? null : lastUri.getScheme();
				boolean useHandleUrl = "mivorio".equals(lastUrlScheme);
				useHandleUrl |= "tel".equals(lastUrlScheme);
				useHandleUrl |= "mailto".equals(lastUrlScheme);
				useHandleUrl |= "geo".equals(lastUrlScheme);
				useHandleUrl |= "market".equals(lastUrlScheme);
				useHandleUrl |= "vnd.youtube".equals(lastUrlScheme);
				useHandleUrl |= "sms".equals(lastUrlScheme);
				useHandleUrl |= "smsto".equals(lastUrlScheme);
				if (useHandleUrl) {
					handleUrl(view, lastUri);
				}
				else {
					view.loadUrl(lastUrl);
				}
				return true;
			}
			// Ordinary URLs are recorded and then loaded by the WebView itself.
			lastUrl=url.toString();
			return false;
		}
		    
		private void launchIntent(String action, Uri uri, int errorMessageStringID) {
			// lastUrl is set before the attempt, so a later about:blank replay finds it even when
			// no app could open the intent; any launch failure falls through to the toast.
			lastUrl=uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return;
			}
			catch (Exception e) {
			}
			if (errorMessageStringID != 0) {
				Toast.makeText(getApplicationContext(), errorMessageStringID, Toast.LENGTH_SHORT).show();
			}
		}

		private boolean launchSchemeIntent(Uri uri, String originalScheme) {
			lastUrl=uri.toString();
			try {
				// The intent is built by IntentUtils from the converted URI and the original sms
				// or smsto scheme; failure shows a generic toast and returns false.
				Intent i = IntentUtils.createIntent(uri, originalScheme);
				startActivity(i);
				return true;
			}
			catch(Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
			return false;
		}
	}

	/**
	 * Set by PageClient on page start and finish; onCreateOptionsMenu reads it because the menu
	 * can be built after a load has already begun.
	 */
	private boolean pageLoading = false;
	/**
	 * Expands the refresh item's action view while a page loads and collapses it otherwise; does
	 * nothing before the menu exists.
	 */
	protected final void updateRefreshItem() {
		if (refreshItem != null) {
			if (pageLoading) {
				android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
			}
			else {
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			}
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history and falls back to the activity only when there is
		// no history or the view was destroyed.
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
	MenuItem refreshItem;
	private boolean geolocationEnabled=false,zoomEnabled=true;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		// If a load is already running when the menu is built, the refresh item is synced at once.
		refreshItem = menu.findItem(R.id.refresh);
		if (pageLoading) {
			updateRefreshItem();
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		// Refresh loads currentUrl rather than reloading, so after an error screen it fetches the
		// failed page again; reload is used only before any page has started.
		if (item.getItemId() == R.id.refresh) {
			if (webView != null) {
				if (currentUrl != null) {
					webView.loadUrl(currentUrl);
				}
				else {
					webView.reload();
				}
			}
			return true;
		}
		else {
			return super.onOptionsItemSelected(item);
		}
	}
 	
	@Override
	public void onPause() {
		super.onPause();
	    // WebView.onPause and onResume are called by name through reflection; if the lookup or
	    // call fails, nothing happens.
	    invokeWebViewMethod("onPause");

		CookieSyncManager.getInstance().stopSync();
		
		// Cleared so that load errors during the pause show no dialog.
		isResumed = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private boolean isResumed;
	
	@Override
	public void onResume() {
		super.onResume();
	    invokeWebViewMethod("onResume");

		CookieSyncManager.getInstance().startSync();
	
		isResumed = true;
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
	 * Looks up a public no-argument WebView method by name and calls it; does nothing when the
	 * view is null, and ignores a missing method, access failure or exception thrown by the call.
	 */
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			try {
				WebView.class.getMethod(name).invoke(webView);
			}
			catch (NoSuchMethodException e) {
				// ignore
			}
			catch (IllegalAccessException e) {
				// ignore
			}
			catch (InvocationTargetException e) {
				// ignore
			}
		}
	}
}
