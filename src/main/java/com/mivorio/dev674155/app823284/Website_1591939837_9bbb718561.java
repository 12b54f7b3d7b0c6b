/*
 * Shows one web page in a WebView inside a toolbar activity, configures it for JavaScript,
 * storage, cookies and zoom, and picks its first page from an intent extra, a string resource or
 * saved state. The inner WebViewClient decides for each navigation whether the WebView loads it or
 * an outside app gets it as an Intent, and keeps currentUrl and lastUrl up to date. The refresh
 * menu, load-error dialog and back key all work from that tracked state. Geolocation prompts from
 * pages are held in pendingGeoCallback and pendingGeoOrigin until the runtime permission answer
 * arrives in onRequestPermissionsResult under request code 1.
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

public class Website_1591939837_9bbb718561 extends MivorioActivity {
	/**
	 * The single WebView; it is set to null after its render process dies, which is why the
	 * activity's other methods null-check it.
	 */
	WebView webView;
	/**
	 * Null until onCreateOptionsMenu runs; its expanded action view serves as the loading spinner.
	 */
	MenuItem refreshItem;
	int pendingRequestCode = -1;
	/**
	 * Last URL a page load started with, excluding about:blank; the refresh item and the Retry
	 * button reload it, and handleLoadError uses it to tell page failures from others.
	 */
	private String currentUrl;
	/**
	 * True between onResume and onPause; the load-error dialog is only shown while it is true.
	 */
	private boolean resumed;
	private int lastRequestCode = -1;
	/**
	 * When true, sms and smsto links are not launched directly, and unrecognised links go through
	 * the external-app branch of handleUrlScheme.
	 */
	private boolean externalHandling = false;
	/**
	 * Lets a menu created in the middle of a load show the spinner at once.
	 */
	private boolean isPageLoading = false;
	/**
	 * While false, every page geolocation prompt is denied without asking the user.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Drives the five zoom-related WebView settings together.
	 */
	private boolean zoomEnabled = true;
	private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
	/**
	 * Holds the WebView's geolocation request across the asynchronous permission flow; set
	 * together with pendingGeoOrigin and cleared once onRequestPermissionsResult answers it.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;

	/**
	 * Static, so every instance of this activity shares one checker.
	 */
	private static MivorioActivity.ParentChecker parentHelper = new MivorioActivity.ParentChecker();

	@Override
	protected boolean isParentReachable()
	{
		return parentHelper.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Website_1591939837_9bbb718561_activity_title);
	}

	@Override
	protected boolean isToolbarEnabled()
	{
		return true;
	}

	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

	/** Load the ContentView. */
	@Override
	protected void setContentView()
	{
		setContentView(R.layout.webview_main);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Website_1591939837_9bbb718561_activity_title);

		// CookieSyncManager.getInstance throws IllegalStateException unless createInstance ran
		// first, and onPause, onResume and onPageFinished all call getInstance.
		CookieSyncManager.createInstance(this);

		webView = (WebView)findViewById(R.id.webView1);
		webView.setWebChromeClient(new AppWebChromeClient());
		// The geolocation setting is only applied while the flag is set; the prompt handler checks
		// the same flag again.
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new AppWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Keeps the web databases under the app's private data directory.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Mixed-content mode and third-party cookie control exist only from API 21.
		if (Build.VERSION.SDK_INT >= 21)
		{
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > 7)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		// Pinch zoom follows zoomEnabled, but the on-screen zoom buttons stay hidden either way.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);

		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		// Hands each download to any activity that views its URL and MIME type, and falls back to
		// IntentUtils.openUrl when no such activity exists.
		webView.setDownloadListener(new DownloadListener() {
			public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(intent);
				}
				catch (ActivityNotFoundException e) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});

		String startPage = "";
		Intent intent = getIntent();
		if (intent != null)
			startPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		if (startPage != null && !startPage.equals(""))
		{
			String url = "file:///android_asset/Website_1591939837_9bbb718561".concat(startPage);
			webView.loadUrl(url);
		}
		else if (savedInstanceState == null)
			webView.loadUrl(this.getString(R.string.Website_1591939837_9bbb718561_webview_content));
		else
			webView.restoreState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// The WebView may already be gone after a render-process crash.
		if (webView != null)
			webView.saveState(outState);
	}

	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Website";
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// This callback is only for location permission requests.
		boolean isLocationPermissionRequest = (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null);
		if (!isLocationPermissionRequest)
		{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}

		// The result counts as granted only if the array is non-empty and every entry is granted.
		// For example, {GRANTED, DENIED} gives false, and an empty array from an interrupted
		// request also gives false.
		boolean permissionGranted = grantResults.length > 0;
		if (grantResults.length > 0)
			for (int i: grantResults)
				if (i != PackageManager.PERMISSION_GRANTED)
				{
					permissionGranted = false;
					break;
				}

		// The last argument false means the WebView does not remember the decision, so the origin
		// is asked again next time; clearing both fields stops a later result from answering the
		// same callback twice.
		pendingGeoCallback.invoke(pendingGeoOrigin, permissionGranted, false);
		pendingGeoCallback = null;
		pendingGeoOrigin = null;
	}

	final class AppWebChromeClient extends WebChromeClient {
		@Override
		public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
			   long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size; an estimate of 5 MB yields a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			if (!geolocationEnabled) {
				callback.invoke(origin, false, false);
				return;
			}

			// Both location permissions must already be granted for the page to be allowed at
			// once.
			if (android.support.v4.content.ContextCompat.checkSelfPermission(Website_1591939837_9bbb718561.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
				android.support.v4.content.ContextCompat.checkSelfPermission(Website_1591939837_9bbb718561.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				callback.invoke(origin, true, false);
			}
			else
			{
				// Stored before any asynchronous step, because the dialog listeners and
				// onRequestPermissionsResult answer through these fields.
				pendingGeoCallback = callback;
				pendingGeoOrigin = origin;
				// See if we should show an educational message
				if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1591939837_9bbb718561.this, Manifest.permission.ACCESS_FINE_LOCATION)
					|| ActivityCompat.shouldShowRequestPermissionRationale(Website_1591939837_9bbb718561.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
					final String message = getString(R.string.location_permission_request);
					DialogInterface.OnClickListener dialogButtonClickListener = new DialogInterface.OnClickListener()
					{
						@Override
						public final void onClick(DialogInterface dialogInterface, int i)
						{
							// The values -1 and -2 are DialogInterface.BUTTON_POSITIVE and
							// BUTTON_NEGATIVE; the positive path's answer arrives later in
							// onRequestPermissionsResult.
							switch (i)
							{
								case -1: //Yes button clicked
									// Request permission from the user
									ActivityCompat.requestPermissions(Website_1591939837_9bbb718561.this, locationPermissions, 1);
									break;

								case -2: //No button clicked
									pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
									break;
							}
						}
					};

					// Dismissing the dialog with back or by tapping outside it counts as a denial.
					DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
						@Override
						public final void onCancel(DialogInterface dialogInterface) {
							pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
						}
					};

					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1591939837_9bbb718561.this);
					builder.setMessage(message)
						.setPositiveButton(android.R.string.ok, dialogButtonClickListener)
						.setNegativeButton(android.R.string.cancel, dialogButtonClickListener)
						.setOnCancelListener(onCancelListener)
						.create()
						.show();
				}
				else
					// Ask for permissions
					ActivityCompat.requestPermissions(Website_1591939837_9bbb718561.this, locationPermissions, 1);
			}
		}
	}

	final class AppWebViewClient extends WebViewClient {
		/**
		 * Last URL the routing handled; when about:blank comes through, handleUrlScheme uses it to
		 * re-dispatch or reload that URL.
		 */
		String lastUrl = "";

		@Override
		public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// Returning true keeps the app alive, but the dead WebView is detached and destroyed;
			// the null checks elsewhere then skip every later use of the field.
			if (webView != null)
			{
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			return true;	// Return true if the host chooses not to crash the app.
		}

		@Override
		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Older callback; both error overloads pass the failing URL to handleLoadError.
			handleLoadError(view, failingUrl);
		}

		@TargetApi(24)
		@Override
		public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
			int errorCode = error.getErrorCode();
			// This overload also fires for subresources, and the currentUrl match in
			// handleLoadError limits the reaction to the page itself.
			handleLoadError(webView, request.getUrl().toString());
		}

		private void handleLoadError(final WebView webView, String failingUrl) {
			// The error page is replaced by about:blank. onPageStarted skips blank URLs, so
			// currentUrl keeps the failed address for Retry.
			if (currentUrl != null && currentUrl.equals(failingUrl)) {
				webView.loadUrl("about:blank");
				// Skips the dialog when the activity is not in front or is closing.
				if (resumed && !isFinishing()) {
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1591939837_9bbb718561.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (currentUrl != null)
								webView.loadUrl(currentUrl);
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
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Keeps the blank error page from replacing the page that Retry and refresh reload.
			if (!url.equals("about:blank"))
				currentUrl = url;
			isPageLoading = true;
			showRefreshSpinner();
		}

		@Override
		public final void onPageFinished(WebView view, String url) {
			isPageLoading = false;
			// Collapsing the action view ends the spinner started in onPageStarted.
			if (refreshItem != null)
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			// Writes cookies to storage after each finished page.
			CookieSyncManager.getInstance().sync();
			// After the blank error page, the back history is cleared, so the back key no longer
			// walks through earlier pages.
			if (url.equals("about:blank"))
				view.clearHistory();
		}

		@Override
		public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public final void onLoadResource(WebView view, String url) {
		}

		@TargetApi(24)
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrlScheme(view, request.getUrl());
		}

		@Override
		public final boolean shouldOverrideUrlLoading(final WebView view, String url) {
			// A null or empty URL is consumed, so the WebView cancels the navigation.
			if (url == null || url.equals("")) {
				lastUrl = url;
				return true;
			} else
				return handleUrlScheme(view, Uri.parse(url));
		}

		/**
		 * Starts an activity for the action and URI and returns whether it started. An
		 * errorMessageId of 0 makes a failure silent; otherwise a toast shows that message.
		 */
		private boolean launchIntent(String action, Uri uri, int errorMessageId) {
			lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			}
			catch (Exception e) {
				if (errorMessageId != 0) {
					Toast toast = Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT);
					toast.show();
				}
			}
			return false;
		}

		/**
		 * Builds the Intent through IntentUtils for sms and smsto links; any failure shows the
		 * generic no-app toast.
		 */
		private boolean launchIntentFromUri(Uri uri, String scheme) {
			lastUrl = uri.toString();
			try {
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			}
			catch (Exception e)
			{
				Toast toast = Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
				toast.show();
			}
			return false;
		}

		/**
		 * Returns true when the link is consumed here and false to let the WebView load it. The
		 * checks run in this order: app links, fixed schemes, external handling, then the asset
		 * root, about:blank and all other URLs.
		 */
		private boolean handleUrlScheme(WebView view, Uri url) {
			String scheme = url.getScheme();
			String urlString = url.toString();
			// An app link is consumed whether or not it opens; a failure only shows a toast.
			if (UrlUtils.isAppLink(url)) {
				if (!IntentUtils.openUri(Website_1591939837_9bbb718561.this, url))
				{
					Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(url)), Toast.LENGTH_SHORT);
					toast.show();
				}
				lastUrl = url.toString();
				return true;
			}

			// tel is always dialled. sms and smsto are handled here only when externalHandling is
			// off; otherwise they fall to the external branch.
			if ("tel".equals(scheme)) {
				launchIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(url), 5432), R.string.dialer_not_available);
				return true;
			}

			if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchIntentFromUri(UriConverter.convert(url, 5432), scheme);
				return true;
			}

			if ("mailto".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, UriConverter.convert(url, 5418), R.string.no_email_clients_configured);
				return true;
			}

			if ("geo".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, UriConverter.convert(url, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}

			if ("market".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, UriConverter.convert(url, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}

			if ("vnd.youtube".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, UriConverter.convert(url, 5383), R.string.no_app_found_to_open_url);
				return true;
			}

			// If we get here, it wasn't one of our app schemes. See if we should render it in a browser window.
			if (externalHandling)
			{
				Uri eventUrl = null;
				String eventUrlString = null;

				try {
					// Within external handling, URLs UrlUtils keeps in the WebView load normally,
					// and all others are converted and handed to an outside app.
					if (UrlUtils.shouldLoadInWebView(url)) {
						lastUrl = urlString;
						return false;
					}
					eventUrl = UriConverter.toExternalUri(url);
					eventUrlString = eventUrl.toString();

					try {
						IntentUtils.openUrl(view.getContext(), eventUrlString);
					} catch (ActivityNotFoundException e) {
						Toast toast = Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
						toast.show();
					}

					lastUrl = eventUrlString;
					return true;
				} catch (Exception ex) {
					if (UrlUtils.shouldLoadInWebView(url))
					{
						Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(url))), Toast.LENGTH_SHORT);
						toast.show();
						lastUrl = urlString;
					}
					else if (eventUrl != null) {
						Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(eventUrl)), Toast.LENGTH_SHORT);
						toast.show();
						lastUrl = eventUrlString;
					} else {
						Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(url)), Toast.LENGTH_SHORT);
						toast.show();
						lastUrl = urlString;
					}
				}
				return true;
			}
			if ("file:///android_asset/webkit/".equals(urlString)) {
				return false;
			} else if ("about:blank".equalsIgnoreCase(urlString)) {
				Uri originalUri = Uri.parse(lastUrl);

				boolean isOriginalUrlMatched = false;
				if (originalUri != null) {
					scheme = originalUri.getScheme();
					isOriginalUrlMatched = "mivorio".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme) ||
						"geo".equals(scheme) || "market".equals(scheme) || "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme);
				}
				if (isOriginalUrlMatched) {
					handleUrlScheme(view, originalUri);
				} else {
					view.loadUrl(lastUrl);
				}
				return true;
			}
			else {
				// Any other URL loads in the WebView and is remembered.
				lastUrl = urlString;
				return false;
			}
		}

	}

	/**
	 * Calls a public no-argument WebView method by name through reflection. If the method is
	 * missing or throws, the call is silently skipped.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null)
			try {
				java.lang.reflect.Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			}
			catch (NoSuchMethodException e) {} catch (IllegalAccessException e) {} catch (InvocationTargetException e) {}
	}

	/**
	 * No-op until the menu exists; onCreateOptionsMenu catches up through isPageLoading.
	 */
	protected final void showRefreshSpinner() {
		if (refreshItem != null) {
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView history first; only with no history or no WebView does
		// the activity handle it.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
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
	public boolean onCreateOptionsMenu(final Menu menu) {
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		// If a load started before the menu existed, its spinner is shown now.
		refreshItem = menu.findItem(R.id.refresh);
		if (isPageLoading)
			showRefreshSpinner();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == R.id.refresh)
		{
			if (webView != null) {
				// Reloads currentUrl rather than calling reload(), because after a load error the
				// WebView holds about:blank and reload() would only reload that.
				if (currentUrl != null)
					webView.loadUrl(currentUrl);
				else
					webView.reload();
			}
			return true;
		} else
			return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Pauses the WebView, stops cookie syncing and clears resumed, so later load errors show
		// no dialog.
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

		// Mirrors onPause: resumes the WebView, restarts cookie syncing and lets error dialogs
		// show again.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();
	}

	@Override
	protected boolean isDetailActivity()
	{
		return false;
	}
}
