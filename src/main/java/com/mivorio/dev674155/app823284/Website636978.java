/*
 * Hosts a WebView that opens either a bundled asset page named by an intent extra or a start URL
 * from resources, and otherwise restores its saved state. onCreate sets up JavaScript, storage,
 * cookies, zoom and downloads, then installs two inner clients. PageWebViewClient records the
 * current page in lastUrl, drives the refresh spinner through pageLoading and refreshItem, answers
 * load errors for that page with a retry dialog, and sends non-web schemes to other apps through
 * handleUrlScheme, remembering lastOverrideUrl so a later about:blank navigation replays it.
 * GeoChromeClient turns WebView geolocation prompts into runtime permission requests, parking the
 * callback until onRequestPermissionsResult answers it with request code 1. The pause and resume
 * callbacks forward to the WebView and the cookie sync, and set resumed, which gates the error
 * dialog.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.TargetApi;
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

public class Website636978 extends MivorioActivity {
	
	/**
	 * Both permissions are requested together with request code 1, and onRequestPermissionsResult
	 * counts the answer as granted only when every returned result is granted.
	 */
	private static String[] locationPermissions = {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION
	};

	private static MivorioActivity.ParentChecker helper = new MivorioActivity.ParentChecker();

	WebView webView;
	MenuItem refreshItem;
	
	int sentinelIndex = -1;
	
	/**
	 * Last URL whose load started, excluding about:blank; it is used by refresh, by the error
	 * check and by the Retry button.
	 */
	private String lastUrl;
	/**
	 * True between onResume and onPause; showConnectionError only builds its dialog while this is
	 * true.
	 */
	private boolean resumed;
	private int pendingFlag = -1;
	/**
	 * When true, sms and smsto skip their own branch in handleUrlScheme and fall into the generic
	 * branch, which opens any URL that UrlUtils does not keep in the WebView outside the app.
	 */
	private boolean externalSchemeHandling = false;
	/**
	 * Lets onCreateOptionsMenu start the spinner when a page began loading before the menu
	 * existed.
	 */
	private boolean pageLoading = false;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	
	/**
	 * Set while a permission request or rationale dialog is pending, and cleared once
	 * onRequestPermissionsResult answers.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;

	@Override
	protected boolean isParentReachable() {
		// Return if this activity has a parent
		return helper.isReachable(this, "material");
	}
	
	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	protected String getActivityTypeForAnalytics() { return "Website"; }
	@Override
	protected String getActivityTitleForAnalytics() { return getString(R.string.Website636978_activity_title);  }
	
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setToolbarTitle(R.string.Website636978_activity_title);

		// The CookieSyncManager instance must exist before onPause, onResume and onPageFinished
		// fetch it with getInstance.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new GeoChromeClient());
		
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		
		webView.setWebViewClient(new PageWebViewClient());
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		
		webView.getSettings().setLightTouchEnabled(true);
		
		// enable database
		webView.getSettings().setDatabaseEnabled(true);
		String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);
		
		// enable cookies
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.setAcceptFileSchemeCookies(true);
		// On API 21 and later the view also allows mixed content in compatibility mode and accepts
		// third-party cookies.
		if (Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(
					WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true);
		}

		if (Build.VERSION.SDK_INT > 7) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		// zoomEnabled drives four settings: pinch zoom stays available while the on-screen zoom
		// buttons are hidden.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		
		webView.getSettings().setDisplayZoomControls(false);
		
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Downloads are handed to another app as ACTION_VIEW with the reported MIME type; if no
		// activity matches, IntentUtils.openUrl gets the raw URL instead.
		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(i);
				} catch (android.content.ActivityNotFoundException e) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});

		String pageUrl = "";
		Intent intent = getIntent();
		if (intent != null) {
			pageUrl = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}
		if (pageUrl != null && !pageUrl.equals("")) {
			String url = "file:///android_asset/Website636978" + pageUrl;
			webView.loadUrl(url);
		} else {
			if (savedInstanceState != null) { webView.restoreState(savedInstanceState); }
			else { webView.loadUrl(getString(R.string.Website636978_webview_content)); }
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			webView.saveState(outState);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 1 with a parked callback and origin is handled here; every other
		// result goes to the superclass.
		if (requestCode != 1 || pendingGeoCallback == null || pendingGeoOrigin == null) {
			// Call super method for all other permissions
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}

		// An empty result array, for example an interrupted request, counts as denied; results
		// [GRANTED, DENIED] also give false.
		boolean granted = false;
		if (grantResults.length > 0) {
			granted = true;
			for (int grantResult : grantResults) {
				if (grantResult != PackageManager.PERMISSION_GRANTED) {
					granted = false;
					break;
				}
			}
		}
		// The final false tells the WebView not to retain the decision, so the origin is asked
		// again next time.
		pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
		pendingGeoCallback = null;
		pendingGeoOrigin = null;
	}

	/**
	 * Expanding the refresh item's action view shows the spinner; before the menu is created
	 * refreshItem is null and nothing happens.
	 */
	protected final void startRefreshSpinner() {
		if (refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and only uses default handling when there is no
        // page to return to.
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
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		
		refreshItem = menu.findItem(R.id.refresh);
		if (pageLoading) { startRefreshSpinner(); }
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				// Loading lastUrl rather than reloading means that after an error has replaced the
				// page with about:blank, refresh fetches the failed page again instead of the
				// blank one.
				if (lastUrl != null) {
					webView.loadUrl(lastUrl);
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
	
	/**
	 * Calls a public no-argument WebView method by name through reflection; a missing method or a
	 * failure inside it is ignored, so the call becomes a no-op.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				WebView.class.getMethod(methodName).invoke(webView);
			}
			catch (NoSuchMethodException nsme) {
				; // Do nothing
			}
			catch (IllegalAccessException iae) {
				; // Do nothing
			}
			catch (InvocationTargetException ite) {
				; // Do nothing
			}
		}
	}

	final class GeoChromeClient extends WebChromeClient {

		@Override	
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)	
		{	
		    // Grants twice the estimated size; an estimate of 5 MB yields a 10 MB quota.
		    quotaUpdater.updateQuota(estimatedSize * 2);	
		}	
		
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin,
				final GeolocationPermissions.Callback callback) {

			// With geolocation off, every origin is denied without any prompt.
			if (!geolocationEnabled) {
				callback.invoke(origin, false, false);
				return;
			}

			// The origin is allowed at once only when both fine and coarse location are already
			// granted.
			if (ContextCompat.checkSelfPermission(Website636978.this,
					Manifest.permission.ACCESS_FINE_LOCATION)
					== PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(Website636978.this,
					Manifest.permission.ACCESS_COARSE_LOCATION)
					== PackageManager.PERMISSION_GRANTED) {
				callback.invoke(origin, true, false);
				return;
			}

			// Parked here so that onRequestPermissionsResult or the dialog listeners below can
			// answer the WebView later.
			pendingGeoCallback = callback;
			pendingGeoOrigin = origin;

			// When the system asks for a rationale, a dialog explains the request first: OK sends
			// the permission request, while Cancel or dismissing the dialog denies the origin.
			if(ActivityCompat.shouldShowRequestPermissionRationale(Website636978.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
					ActivityCompat.shouldShowRequestPermissionRationale(Website636978.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
				String message = getString(R.string.location_permission_request);

				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which){
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(Website636978.this, locationPermissions, 1);
								break;
							case DialogInterface.BUTTON_NEGATIVE:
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

				new AlertDialog.Builder(Website636978.this)
						.setMessage(message)
						.setPositiveButton(android.R.string.ok, dialogClickListener)
						.setNegativeButton(android.R.string.cancel, dialogClickListener)
						.setOnCancelListener(cancelListener)
						.create()
						.show();
			} else {
				ActivityCompat.requestPermissions(Website636978.this, locationPermissions, 1);
			}
		}

	}

	final class PageWebViewClient extends WebViewClient {
		/**
		 * Last URL that was handed to another app or left to the WebView; it is replayed when the
		 * WebView later navigates to about:blank.
		 */
		String lastOverrideUrl = "";
		
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// The renderer may have crashed
			if(webView != null){
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			return true;
		}
		
		/**
		 * Reacts only when the failing URL is lastUrl, so errors in sub-resources are ignored;
		 * loading about:blank replaces the error page, and because onPageStarted skips
		 * about:blank, lastUrl still holds the failed URL for Retry and refresh.
		 */
		private void showConnectionError(final WebView view, String failingUrl) {

			// Check it is the page we want to show error for
			if (lastUrl != null && lastUrl.equals(failingUrl)) {

				// Stop current loading
				view.loadUrl("about:blank");

				// Show error only if the activity is not in background or finishing
				if (resumed && !isFinishing()) {

					AlertDialog.Builder alertDialog = new AlertDialog.Builder(Website636978.this);

					alertDialog.setTitle("No Internet connection");
					alertDialog.setMessage("Please check your connection and try again.");

					alertDialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (lastUrl != null) {
								view.loadUrl(lastUrl);
							}
						}
					});

					alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

					alertDialog.create().show();
				}
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			
			if (!url.equals("about:blank")) { lastUrl = url; }

			pageLoading = true;
			startRefreshSpinner();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			
			pageLoading = false;
			if (refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}
			
			// Writes cookies to storage after each finished page.
			CookieSyncManager.getInstance().sync();

			// Once the blank error page has loaded, the history is cleared so Back cannot land on
			// the blank page or the failed one.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		/**
		 * The legacy and API 24 overloads both pass the failing URL to showConnectionError.
		 */
		@SuppressWarnings("deprecation")
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showConnectionError(view, failingUrl);
		}

		@Override
		@TargetApi(24)
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			int errorCode = error.getErrorCode();
			showConnectionError(view, request.getUrl().toString());
		}

		@Override
		public void onLoadResource(WebView view, String url) { }

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
		
		@SuppressWarnings("deprecation")
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// A null or empty URL is blocked; returning true stops the WebView from loading it.
			if (url == null || url.equals("")) {
				lastOverrideUrl = url;
				return true;
			}

			Uri uri = Uri.parse(url);
			
			return handleUrlScheme(view, uri);
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

			Uri uri = request.getUrl();

			return handleUrlScheme(view, uri);
		}
		
		/**
		 * Records the URI as lastOverrideUrl before launching; on any exception it shows the toast
		 * unless the id is 0 and returns false, but handleUrlScheme returns true regardless.
		 */
		private boolean launchExternalIntent(String action, Uri uri, int errorMessageId) {

			lastOverrideUrl = uri.toString();
			
			try {
		    	Intent i = new Intent(action, uri);
		    	startActivity(i);
		    	return true;
		    	}
		    	catch (Exception ex) {
		    		if (errorMessageId != 0) {
		    			Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
		    		}
		    		return false;
		    	}
		}
		
		/**
		 * Same flow as launchExternalIntent, but the intent comes from IntentUtils.createIntent
		 * for the given scheme and failure always shows the no-app toast.
		 */
		private boolean launchIntentForScheme(Uri uri, String scheme) {

			lastOverrideUrl = uri.toString();
			
			try {
		    	Intent i = IntentUtils.createIntent(uri, scheme);
		    	startActivity(i);
		    	return true;
			} catch (Exception ex) {
		    	Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		/**
		 * Returns the value shouldOverrideUrlLoading expects: true keeps the WebView from loading,
		 * false lets it load. Branch order matters: app links come first, then specific schemes,
		 * then the generic external branch, then the webkit asset page, then the about:blank
		 * replay, and finally ordinary loading.
		 */
		private boolean handleUrlScheme(WebView view, Uri uri) {

			String scheme = uri.getScheme();
			String urlStr = uri.toString();

			// App links open through IntentUtils and are never loaded in the view; a failure only
			// shows a toast.
			if (UrlUtils.isAppLink(uri)) {
				if (!IntentUtils.openUri(Website636978.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
							UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				lastOverrideUrl = uri.toString();
				return true;

			} else if ("tel".equals(scheme)) {
				// A tel URI is turned into a dial URI and passed through UriConverter before
				// ACTION_DIAL.
				launchExternalIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;

			} else if (!externalSchemeHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchIntentForScheme(UriConverter.convert(uri, 5432), scheme);
				return true;

			} else if ("mailto".equals(scheme)) {
				launchExternalIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
				return true;

			} else if ("geo".equals(scheme)) {
				launchExternalIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;

			} else if ("market".equals(scheme)) {
				launchExternalIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;

			} else if ("vnd.youtube".equals(scheme)) {
				launchExternalIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			} else if (externalSchemeHandling) {
				String convertedUrl = null;
				Uri converted = null;
				try {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						lastOverrideUrl = urlStr;
						return false;
					} else {
						converted = UriConverter.toExternalUri(uri);
						convertedUrl = converted.toString();
					}
					try {
						IntentUtils.openUrl(view.getContext(), convertedUrl);
					} catch (android.content.ActivityNotFoundException ex) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}

					lastOverrideUrl = convertedUrl;

				} catch (Exception ex) {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
								UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
						lastOverrideUrl = urlStr;
					} else {
						if (converted != null) {
							Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
									UrlUtils.getDisplayUrl(converted)), Toast.LENGTH_SHORT).show();
							lastOverrideUrl = convertedUrl;
						} else {
							Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
									UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
							lastOverrideUrl = urlStr;
						}
					}
				}
				return true;
			} else if ("file:///android_asset/webkit/".equals(urlStr)) {
				return false;
			} else if ("about:blank".equalsIgnoreCase(urlStr)) {
				// Re-handle the last overridden URL instead of showing the blank page
				Uri schemeURI = Uri.parse(lastOverrideUrl);

				// For a scheme that was handed off, the link is dispatched again, so a stored
				// "tel:123" reopens the dialer; any other stored URL, such as an http page, is
				// loaded into the view, and the blank page itself is never shown.
				if (schemeURI != null) {
					String schemeScheme = schemeURI.getScheme();
					boolean isInternalScheme = "mivorio".equals(schemeScheme)
							|| "tel".equals(schemeScheme)
							|| "mailto".equals(schemeScheme)
							|| "geo".equals(schemeScheme)
							|| "market".equals(schemeScheme)
							|| "vnd.youtube".equals(schemeScheme)
							|| "sms".equals(schemeScheme)
							|| "smsto".equals(schemeScheme);

					if (isInternalScheme) {
						handleUrlScheme(view, schemeURI);
						return true;
					} else {
						view.loadUrl(lastOverrideUrl);
						return true;
					}
				} else {
					view.loadUrl(lastOverrideUrl);
					return true;
				}
			} else {
				// An ordinary URL is recorded and left to the WebView to load.
				lastOverrideUrl = urlStr;
				return false;
			}
		}
	}
}
