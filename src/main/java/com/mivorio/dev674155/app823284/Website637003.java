/*
 * Hosts a single web page screen in a WebView. onCreate configures the view and picks the start
 * page from an intent extra (kept only if it stays inside the activity's asset folder), from saved
 * state, or from a string resource. ChromeClient answers page geolocation prompts, parking the
 * WebView callback in geoCallback/geoOrigin while a runtime permission request with code 1 is
 * pending; onRequestPermissionsResult completes it. PageClient tracks currentUrl and pageLoading
 * to drive the refresh item's loading indicator, replaces a failed main page with about:blank plus
 * a retry dialog, and sends special URL schemes to other apps, using lastUrl to recover when
 * about:blank is requested.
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

public class Website637003 extends MivorioActivity {

	/**
	 * Static, so one checker is shared by every instance of this activity.
	 */
	private static MivorioActivity.ParentChecker reachabilityHelper = new MivorioActivity.ParentChecker();

	@Override
	protected boolean isParentReachable() {
		return reachabilityHelper.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	/**
	 * Null before onCreate and again after onRenderProcessGone destroys the view, which is why
	 * later callers check it.
	 */
	WebView webView;
	int spareCode = -1;
	/**
	 * Last URL, other than about:blank, that began loading; refresh and the retry dialog reload
	 * it, and error handling compares failing URLs against it.
	 */
	private String currentUrl;
	/**
	 * True between onResume and onPause; the connection error dialog is shown only while it is
	 * set.
	 */
	private boolean resumed;
	private int spareCounter = -1;
	/**
	 * Only assigned at its declaration, so handleUrl takes its in-WebView branch and the sms/smsto
	 * case is active.
	 */
	private boolean useExternalHandler = false;
	/**
	 * Set by PageClient, so a menu inflated in the middle of a load can still show the indicator.
	 */
	private boolean pageLoading = false;
	/**
	 * Only assigned at its declaration, so onCreate leaves WebView geolocation off and
	 * ChromeClient denies each prompt.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Drives the zoom, overview and wide-viewport settings in onCreate together.
	 */
	private boolean zoomEnabled = true;
	/**
	 * Null until onCreateOptionsMenu runs; both indicator paths check for that.
	 */
	MenuItem refreshItem;

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website637003_activity_title);
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	/**
	 * Requested together under request code 1, the code onRequestPermissionsResult matches.
	 */
	private static String[] LOCATION_PERMISSIONS = { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" };

	/**
	 * The pending WebView prompt, kept while a rationale dialog or permission request is
	 * outstanding; cleared only after a code 1 result.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;

	final class ChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimate, e.g. an estimated 5 MB database gets a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				if (ContextCompat.checkSelfPermission(Website637003.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(Website637003.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					// Both permissions already granted: allow the origin, with false so the choice
					// is not retained.
					callback.invoke(origin, true, false);
				}
				else {
					// Stored so the dialog listeners or onRequestPermissionsResult can answer the
					// prompt later.
					geoCallback = callback;
					geoOrigin = origin;
					// The explanation dialog appears if the system asks for a rationale for either
					// permission.
					if (ActivityCompat.shouldShowRequestPermissionRationale(Website637003.this, Manifest.permission.ACCESS_FINE_LOCATION)
							|| ActivityCompat.shouldShowRequestPermissionRationale(Website637003.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						// prompt for permission with explanation
						String message = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener dialogClick = new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_NEGATIVE:
										geoCallback.invoke(geoOrigin, false, false);
										break;
									case DialogInterface.BUTTON_POSITIVE:
										// The answer arrives through onRequestPermissionsResult,
										// which invokes the stored callback.
										ActivityCompat.requestPermissions(Website637003.this, LOCATION_PERMISSIONS, 1);
										break;
								}
							}
						};

						DialogInterface.OnCancelListener dialogCancel = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								// Dismissing the dialog without a button (back or outside tap)
								// denies the origin.
								geoCallback.invoke(geoOrigin, false, false);
							}
						};

						new android.support.v7.app.AlertDialog.Builder(Website637003.this).setMessage(message).setPositiveButton(android.R.string.ok, dialogClick).setNegativeButton(android.R.string.cancel, dialogClick).setOnCancelListener(dialogCancel).create().show();
					}
					else {
						// request permission without explanation
						ActivityCompat.requestPermissions(Website637003.this, LOCATION_PERMISSIONS, 1);
					}
				}
			}
			else {
				callback.invoke(origin, false, false);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Website637003_activity_title);

		// Created here so getInstance in onResume, onPause and onPageFinished has an instance to
		// return.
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
		String databasePath = "/data/data/" + getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);

		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Allow mixed content in compatibility mode on Lollipop and up.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			// Let webview accept third party cookies on API 21 and up.
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		// Plugin state is set only above API 7.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);

		// On-screen zoom buttons stay hidden while pinch zoom still follows zoomEnabled.
		webView.getSettings().setDisplayZoomControls(false);

		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Downloads go to another app by ACTION_VIEW with the reported MIME type; if none matches,
		// the bare URL is opened through IntentUtils instead.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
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

		// A non-empty extra wins; otherwise saved WebView state is restored, and the default
		// content resource is loaded only on a fresh start.
		String url = "";
		Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}
		if (url == null || url.equals("")) {
			if (savedInstanceState!=null) {
				webView.restoreState(savedInstanceState);
			}
			else {
				webView.loadUrl(getString(R.string.Website637003_webview_content));
			}
		}
		else {
			String assetUrl = "file:///android_asset/Website637003" + url;
			// Paths that climb out of the asset folder fall back to the default content.
			if (isInsideAssetFolder(assetUrl)) {
				webView.loadUrl(assetUrl);
			}
			else {
				webView.loadUrl(getString(R.string.Website637003_webview_content));
			}
		}
	}

	private static boolean isInsideAssetFolder(String assetUrl) {
		// Rejects a null path and any path with a ".." segment, treating backslashes as
		// separators, so "/Website637003/../x" returns false while "/Website637003/a/b.html"
		// returns true.
		String path = Uri.parse(assetUrl).getPath();
		if (path == null) {
			return false;
		}
		for (String segment : path.replace('\\', '/').split("/")) {
			if (segment.equals("..")) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The view may already be destroyed after a renderer crash.
		if (webView!=null) {
			webView.saveState(outState);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Only code 1 with a prompt still pending is handled here; every other result goes to the
		// superclass.
		if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
			boolean granted = false;
			// An empty result array counts as denied.
			if (grantResults.length > 0) {
				granted = true;
				// All requested permissions must be granted, e.g. fine granted but coarse denied
				// gives false.
				for (int permission : grantResults) {
					if (permission != PackageManager.PERMISSION_GRANTED) {
						granted = false;
						break;
					}
				}
			}
			geoCallback.invoke(geoOrigin, granted, false);
			// Cleared so a later result cannot invoke the same callback twice.
			geoCallback = null;
			geoOrigin = null;
		}
		else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	protected final void showLoadingIndicator() {
		if (refreshItem != null) {
			// The expanded action view of the refresh item serves as the loading indicator;
			// onPageFinished collapses it.
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back steps through WebView history first; the activity handles it only when there is
		// nothing to go back to.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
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
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);

		refreshItem = menu.findItem(R.id.refresh);

		// A load may have started before the menu was inflated.
		if (this.pageLoading) {
			showLoadingIndicator();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		if (id == R.id.refresh) {
			if (webView != null) {
				if (this.currentUrl != null) {
					// Loads currentUrl rather than calling reload(), since after an error the view
					// is showing about:blank, which onPageStarted never records.
					webView.loadUrl(this.currentUrl);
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
		// WebView.onPause is called by name through reflection; lookup or invocation failures are
		// ignored.
		callWebViewMethod("onPause");

		// Cookie syncing stops while paused and restarts in onResume.
		CookieSyncManager.getInstance().stopSync();

		this.resumed = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		callWebViewMethod("onResume");

		CookieSyncManager.getInstance().startSync();

		this.resumed = true;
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
	 * Looks up a public no-argument WebView method by name and invokes it; any reflection failure
	 * leaves the call as a no-op.
	 */
	private void callWebViewMethod(String name) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			}
			catch (NoSuchMethodException e) {
			}
			catch (IllegalAccessException e) {
			}
			catch (InvocationTargetException e) {
			}
		}
	}

	final class PageClient extends WebViewClient {

		/**
		 * Last URL this client handled or sent elsewhere; when about:blank is requested, handleUrl
		 * goes back to it.
		 */
		String lastUrl = "";

		@Override
		public boolean onRenderProcessGone (WebView view, RenderProcessGoneDetail detail) {
			// Detaches and destroys the crashed view and returns true so the app keeps running;
			// afterwards webView is null and the null checks skip it.
			if (webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// The about:blank page loaded after an error is not recorded, so refresh and retry
			// still target the real page.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			pageLoading = true;
			showLoadingIndicator();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			pageLoading = false;
			if (refreshItem != null) {
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			}
			// Flushes cookies to storage after every finished page.
			CookieSyncManager.getInstance().sync();
			if (url.equals("about:blank")) {
				// Clears history once the blank page is shown, so canGoBack turns false and Back
				// leaves the activity.
				view.clearHistory();
			}
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// The older callback and the request-based one both go through showConnectionError.
			showConnectionError(view, failingUrl);
		}

		private void showConnectionError(WebView view, String failingUrl) {
			// Only failures of the current main page are handled; a failing URL that differs, such
			// as a sub-resource, is ignored.
			if (currentUrl != null && currentUrl.equals(failingUrl)) {
				view.loadUrl("about:blank");

				// The dialog is shown only while the activity is resumed and not finishing.
				if (resumed && !isFinishing()) {
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website637003.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (currentUrl != null) {
								// currentUrl still points to the failed page because about:blank
								// is never recorded.
								view.loadUrl(currentUrl);
							}
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			showConnectionError(view, request.getUrl().toString());
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@SuppressWarnings("deprecation")
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
			// Null or empty URLs are blocked: true stops the WebView from loading them.
			if (urlString == null || urlString.equals("")) {
				lastUrl = urlString;
				return true;
			}
			Uri uri = Uri.parse(urlString);
			// Both overloads share handleUrl, where true means the app handled the URL and false
			// lets the WebView load it.
			return handleUrl(view, uri);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrl(view, request.getUrl());
		}

		/**
		 * Returns false on any launch failure and shows the toast unless the id is 0; handleUrl
		 * ignores the result and returns true either way.
		 */
		private boolean launchIntent(String intentAction, Uri data, int toastMessageId) {
			lastUrl = data.toString();
			try {
				Intent intent = new Intent(intentAction, data);
				startActivity(intent);
				return true;
			}
			catch (Exception e) {
				if (toastMessageId != 0) {
					Toast.makeText(getApplicationContext(), toastMessageId, Toast.LENGTH_SHORT).show();
				}
			}
			return false;
		}

		/**
		 * Builds the intent through IntentUtils from the URI and its scheme, toasting on any
		 * failure.
		 */
		private boolean launchUriIntent(Uri data, String scheme) {
			lastUrl = data.toString();
			try {
				Intent intent = IntentUtils.createIntent(data, scheme);
				startActivity(intent);
				return true;
			}
			catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
			return false;
		}

		/**
		 * Checks app links first, then tel, sms/smsto, mailto, geo, market and vnd.youtube; each
		 * of those returns true even when no app opens it, so the WebView never loads them.
		 */
		private boolean handleUrl(WebView view, Uri data) {
			String scheme = data.getScheme();
			String s = data.toString();
			if (UrlUtils.isAppLink(data)) {
				if (!IntentUtils.openUri(Website637003.this, data)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(data)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = data.toString();
				return true;
			}
			else if ("tel".equals(scheme)) {
				// ACTION_DIAL opens the dialer with the number without placing the call.
				Uri newData = UriConverter.convert(UrlUtils.toDialUri(data), 5432);
				launchIntent(Intent.ACTION_DIAL, newData, R.string.dialer_not_available);
				return true;
			}
			else if (!useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				Uri newData = UriConverter.convert(data, 5432);
				launchUriIntent(newData, scheme);
				return true;
			}
			else if ("mailto".equals(scheme)) {
				Uri newData = UriConverter.convert(data, 5418);
				launchIntent(Intent.ACTION_VIEW, newData, R.string.no_email_clients_configured);
				return true;
			}
			else if ("geo".equals(scheme)) {
				Uri newData = UriConverter.convert(data, 5418);
				launchIntent(Intent.ACTION_VIEW, newData, R.string.no_app_found_to_open_map_location);
				return true;
			}
			else if ("market".equals(scheme)) {
				Uri newData = UriConverter.convert(data, 5432);
				launchIntent(Intent.ACTION_VIEW, newData, R.string.no_app_found_to_open_market_link);
				return true;
			}
			else if ("vnd.youtube".equals(scheme)) {
				Uri newData = UriConverter.convert(data, 5383);
				launchIntent(Intent.ACTION_VIEW, newData, R.string.no_app_found_to_open_url);
				return true;
			}
			// URLs UrlUtils marks for the WebView load there; others open outside the app, and
			// every failure ends in a toast and returns true.
			if (useExternalHandler) {
				Uri launchUri = null;
				String launchUrl = null;
				try {
					if (UrlUtils.shouldLoadInWebView(data)) {
						lastUrl = s;
						return false;
					}
					else {
						launchUri = UriConverter.toExternalUri(data);
						launchUrl = launchUri.toString();
						try {
							try {
								IntentUtils.openUrl(view.getContext(), launchUrl);
							} catch (ActivityNotFoundException e) {
								Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
							}
							lastUrl = launchUrl;
							return true;
						} catch (Exception ex) {
							// fall through to the failure message below
						}
					}
				} catch (Exception e) {
					// fall through to the failure message below
				}
				// The toast names the original URL, the converted launch URI if one was built, or
				// the original as a last resort.
				if (UrlUtils.shouldLoadInWebView(data)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(data))), Toast.LENGTH_SHORT).show();
					lastUrl = s;
				}
				else if (launchUri != null) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(launchUri)), Toast.LENGTH_SHORT).show();
					lastUrl = launchUrl;
				}
				else {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(data)), Toast.LENGTH_SHORT).show();
					lastUrl = s;
				}
				return true;
			}
			else {
				// This internal asset URL always loads in the WebView.
				if ("file:///android_asset/webkit/".equals(s)) {
					return false;
				}
				else if ("about:blank".equalsIgnoreCase(s)) {
					// A request for about:blank is redirected to lastUrl: a custom scheme such as
					// mailto is sent through handleUrl again to reopen the external app, any other
					// URL is reloaded in the view.
					Uri oldUri = Uri.parse(lastUrl);
					boolean restoredUrlIsCustom = false;
					if (oldUri != null) {
						String oldScheme = oldUri.getScheme();
						restoredUrlIsCustom = ("mivorio".equals(oldScheme) || "tel".equals(oldScheme) || "mailto".equals(oldScheme)
								|| "geo".equals(oldScheme) || "market".equals(oldScheme) || "vnd.youtube".equals(oldScheme)
								|| "sms".equals(oldScheme) || "smsto".equals(oldScheme)
						);
					}
					if (restoredUrlIsCustom) {
						handleUrl(view, oldUri);
					}
					else {
						view.loadUrl(lastUrl);
					}
					return true;
				}
				// Any other URL is recorded and loaded by the WebView itself.
				lastUrl = s;
				return false;
			}
		}
	}
}
