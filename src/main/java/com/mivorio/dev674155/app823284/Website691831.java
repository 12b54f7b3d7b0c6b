/*
 * Hosts a WebView that shows either a page from the app's bundled assets, a restored session, or
 * the configured web content, and sends special-scheme links to other apps. WebClient records the
 * page being loaded in currentUrl, swaps failed pages for about:blank with a retry dialog, and
 * uses handleUrl to decide per URL whether the WebView loads it or an external intent opens it.
 * ChromeClient answers database quota and geolocation prompts. A geolocation prompt that needs
 * runtime permission is parked in pendingGeoCallback/pendingGeoOrigin until
 * onRequestPermissionsResult answers it under request code 1. Lifecycle methods pause and resume
 * the WebView and cookie syncing, and toggle the resumed flag that gates dialogs.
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

public class Website691831 extends MivorioActivity {

	private static ParentChecker helper = new ParentChecker();
	WebView webView;
	MenuItem refreshItem;
	int lastRequestCode = -1;
	/**
	 * Last non-blank URL whose load started; the refresh item, the Retry button and the error
	 * filter in showConnectionErrorDialog all use it.
	 */
	private String currentUrl;
	/**
	 * True only between onResume and onPause, so the connection error dialog is shown only while
	 * the activity is in the foreground.
	 */
	private boolean resumed;
	private int savedIndex = -1;
	private boolean useAlternateIntents = false;

	/**
	 * Set in onPageStarted and cleared in onPageFinished, so a menu inflated mid-load can still
	 * start the refresh animation.
	 */
	private boolean pageLoading = false;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	/**
	 * Holds a WebView geolocation request while the runtime permission request is pending;
	 * onRequestPermissionsResult answers it and clears both fields.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	/**
	 * Requested together under request code 1; onRequestPermissionsResult grants only if every
	 * entry is granted.
	 */
	private static final String[] locationPermissions = new String[]{
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION};

	@Override
	protected boolean isParentReachable() {
		return helper.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website691831_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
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
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Website691831_activity_title);
		
		// Must run before the CookieSyncManager.getInstance calls in onPageFinished, onPause and
		// onResume, which fail if no instance was created.
		CookieSyncManager.createInstance(this);

		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());
		// The settings flag and the check in ChromeClient both depend on geolocationEnabled, so a
		// page can only get location when it is true.
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new WebClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		final String databasePath = "/data/data/" + getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);

		webView.getSettings().setDomStorageEnabled(true);
		CookieManager cookManager = CookieManager.getInstance();
		cookManager.setAcceptCookie(true);
		cookManager.setAcceptFileSchemeCookies(true);

		if (Build.VERSION.SDK_INT >= 21 /* Build.VERSION_CODES.LOLLIPOP */) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > 7) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// All zoom-related settings follow zoomEnabled; display controls stay hidden, so pinch
		// zoom works without on-screen buttons.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Offers the download to any app that views its MIME type; if none exists,
		// IntentUtils.openUrl gets the raw URL instead.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});

		// Open a bundled page if one was passed in the intent
		final String defaultPage = getIntent() != null ? getIntent().getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE") : "";
		if (defaultPage != null && !defaultPage.equals("") && staysInsideAssetFolder(defaultPage)) {
			final String url = "file:///android_asset/Website691831" + defaultPage;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			// Load the configured content of this web view
			webView.loadUrl(getString(R.string.Website691831_webview_content));
		}
	}
	
	/**
	 * Parses the exact URL onCreate would load and rejects it if the path is null, if any segment
	 * is "..", or if it does not start with the asset folder. For example, "/../x.html" yields a
	 * ".." segment and returns false. Backslashes are turned into slashes first, so "\..\" is
	 * caught too.
	 */
	private static boolean staysInsideAssetFolder(String page) {
		final String path = Uri.parse("file:///android_asset/Website691831" + page).getPath();
		if (path == null) {
			return false;
		}
		for (String segment : path.replace('\\', '/').split("/")) {
			if (segment.trim().equals("..")) {
				return false;
			}
		}
		return path.startsWith("/android_asset/Website691831");
	}

	/**
	 * Saves the WebView's back/forward state so the restoreState branch in onCreate can rebuild it
	 * after recreation.
	 */
	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			webView.saveState(outState);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only a code 1 result that arrives while a geolocation prompt is pending is handled here;
		// everything else goes to the superclass.
		if (requestCode != 1 || pendingGeoCallback == null || pendingGeoOrigin == null) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}
		// An empty result array means the request was interrupted and counts as denied. For
		// example, [GRANTED, DENIED] also yields false.
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				granted = false;
				break;
			}
		}
		// Passing false for retain keeps the WebView from remembering the answer, so the origin is
		// asked again next time; clearing the fields sends later results to super.
		pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
		pendingGeoCallback = null;
		pendingGeoOrigin = null;
	}

	final class WebClient extends WebViewClient {
		/**
		 * Last URL handled or handed off; the about:blank branch of handleUrl replays it.
		 */
		String lastUrl = "";

		@Override
		public final boolean onRenderProcessGone(final WebView view,
												 final RenderProcessGoneDetail detail) {
			// Detaches and destroys the dead WebView and nulls the field, which the null checks
			// elsewhere rely on. Returning true reports the crash as handled.
			if (webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			return true;
		}
		
		/**
		 * Acts only when the failing URL is the page in currentUrl, so failed subresources leave
		 * the page alone. Because onPageStarted ignores about:blank, currentUrl still holds the
		 * failed page for Retry.
		 */
		private void showConnectionErrorDialog(WebView view, String url) {
			// Avoid displaying the page if it cannot be reached
			if (currentUrl != null && currentUrl.equals(url)) {
				view.loadUrl("about:blank");

				// A dialog is not attached to an activity that is in the background or finishing.
				if (resumed && !isFinishing()) {
					// Let user retry this URL
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(
							Website691831.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dialog, int which) {
							if (currentUrl != null) {
								view.loadUrl(currentUrl);
							}
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}

		@Override
		public final void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl) {
			showConnectionErrorDialog(view, failingUrl);
		}

		@Override
		@TargetApi(24)
		public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			showConnectionErrorDialog(view, request.getUrl().toString());
		}

		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is the error placeholder, so recording it would make refresh and Retry
			// reload the blank page.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}

			pageLoading = true;
			startRefreshAnimation();
		}

		@Override
		public final void onPageFinished(WebView view, String url) {
			pageLoading = false;
			if (refreshItem != null) {
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			}
			final CookieSyncManager mgr = CookieSyncManager.getInstance();
			mgr.sync();
			// Keep the blank error page out of the back history
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}
		
		@Override
		public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
		
		@Override
		public final void onLoadResource(WebView view, String url) {
		}
		
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Simple validation -- any more comprehensive validation or
			//   error handling should be done in handleUrl()
			if (url == null || url.equals("")) {
				// An empty or null URL is consumed so the WebView loads nothing.
				lastUrl = url;
				return true;
			}

			final Uri uri = Uri.parse(url);
			return handleUrl(view, uri);
		}
		
		@TargetApi(24)
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			final Uri uri = request.getUrl();
			return handleUrl(view, uri);
		}

		/**
		 * Records lastUrl before trying, and on any failure shows errorText unless it is 0.
		 * handleUrl ignores the boolean result and returns true either way.
		 */
		private boolean launchIntentWithFallback(String action, Uri uri, int errorText) {
			lastUrl = uri.toString();
			try {
				final Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (errorText != 0) {
					Toast.makeText(getApplicationContext(), errorText, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

		/**
		 * Like launchIntentWithFallback, but IntentUtils.createIntent builds the intent from the
		 * scheme and the failure toast is fixed.
		 */
		private boolean launchIntentForScheme(Uri uri, String scheme) {
			lastUrl = uri.toString();
			try {
				final Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		/**
		 * Returns true when the app has dealt with the URL and false to let the WebView load it.
		 * Checks run in order: app links, tel, sms/smsto, mailto, geo, market, vnd.youtube, the
		 * alternate-intents branch, the bundled webkit asset, about:blank, then the default. For
		 * example, an https URL matching none of these sets lastUrl and returns false.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			final String scheme = uri.getScheme();
			final String url = uri.toString();

			if (UrlUtils.isAppLink(uri)) {
				final boolean opened = IntentUtils.openUri(Website691831.this, uri);
				if (!opened) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			} else if ("tel".equals(scheme)) {
				// ACTION_DIAL opens the dialer with the number filled in but does not place the
				// call.
				launchIntentWithFallback(
						Intent.ACTION_DIAL,
						UriConverter.convert(UrlUtils.toDialUri(uri), 5432),
						R.string.dialer_not_available);
				return true;
			} else if (!useAlternateIntents && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchIntentForScheme(UriConverter.convert(uri, 5432), scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				launchIntentWithFallback(
						Intent.ACTION_VIEW,
						UriConverter.convert(uri, 5418),
						R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				launchIntentWithFallback(
						Intent.ACTION_VIEW,
						UriConverter.convert(uri, 5418),
						R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				launchIntentWithFallback(
						Intent.ACTION_VIEW,
						UriConverter.convert(uri, 5432),
						R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				launchIntentWithFallback(
						Intent.ACTION_VIEW,
						UriConverter.convert(uri, 5383),
						R.string.no_app_found_to_open_url);
				return true;
			} else if (useAlternateIntents) {
				String newUrl = null;
				Uri newUri = null;

				try {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						lastUrl = url;
						return false;
					}
					newUri = UriConverter.toExternalUri(uri);
					newUrl = newUri.toString();
					try {
						IntentUtils.openUrl(view.getContext(), newUrl);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = newUrl;
					return true;
				} catch (Exception e) {
					// Fall back to reporting the failure below
				}

				// Chooses the URL shown in the failure toast: a non-null newUri means the
				// conversion succeeded and a later step failed, so the converted address is shown.
				if (UrlUtils.shouldLoadInWebView(uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
					lastUrl = url;
				} else if (newUri != null) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(newUri)), Toast.LENGTH_SHORT).show();
					lastUrl = newUrl;
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
					lastUrl = url;
				}
				return true;
			} else if ("file:///android_asset/webkit/".equals(url)) {
				return false;
			} else if ("about:blank".equalsIgnoreCase(url)) {
				final Uri lastUri = Uri.parse(lastUrl);
				if (lastUri != null) {
					final String lastUrlScheme = lastUri.getScheme();
					final boolean canLoadViaOS =
							"mivorio".equals(lastUrlScheme) ||
							"tel".equals(lastUrlScheme) ||
							"mailto".equals(lastUrlScheme) ||
							"geo".equals(lastUrlScheme) ||
							"market".equals(lastUrlScheme) ||
							"vnd.youtube".equals(lastUrlScheme) ||
							"sms".equals(lastUrlScheme) ||
							"smsto".equals(lastUrlScheme);
					if (canLoadViaOS) {
						handleUrl(view, lastUri);
						return true;
					}
				}
				view.loadUrl(lastUrl);
				return true;
			} else {
				lastUrl = url;
				return false;
			}
		}
	}
	
	/**
	 * Expands the refresh item's action view as a loading indicator; before the menu exists,
	 * onCreateOptionsMenu catches up through pageLoading.
	 */
	protected final void startRefreshAnimation() {
		if (refreshItem != null) {
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back walks WebView history first and only leaves the activity once no history remains;
		// onPageFinished clears history on the error page, so back from there leaves.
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
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);

		// The menu can be created after a load has begun, so the animation state is synced from
		// pageLoading here.
		refreshItem = menu.findItem(R.id.refresh);
		if (pageLoading) {
			startRefreshAnimation();

		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == R.id.refresh) {
			if (webView != null) {
				// Loading currentUrl rather than calling reload() retries the failed page after an
				// error, since the WebView is then showing about:blank.
				if (currentUrl != null) {
					webView.loadUrl(currentUrl);
				} else {
					webView.reload();
				}
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	final class ChromeClient extends WebChromeClient {
		@Override
		public final void onExceededDatabaseQuota(String url, String databaseIdentifier,
				long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size. For example, an estimate of 5 MB yields a 10 MB
			// quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// With both permissions held, access is granted at once. Otherwise the callback is
			// parked and permission is requested, after a rationale dialog if Android suggests
			// one; the answer arrives in onRequestPermissionsResult.
			if (geolocationEnabled) {
				final boolean hasPermission =
						android.support.v4.content.ContextCompat.checkSelfPermission(Website691831.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
						android.support.v4.content.ContextCompat.checkSelfPermission(Website691831.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

				if (hasPermission) {
					callback.invoke(origin, true, false);
				} else {
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;
					final boolean shouldShowRationale =
							ActivityCompat.shouldShowRequestPermissionRationale(Website691831.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
									ActivityCompat.shouldShowRequestPermissionRationale(Website691831.this, Manifest.permission.ACCESS_COARSE_LOCATION);
					if (shouldShowRationale) {
						final String message = getString(R.string.location_permission_request);
						final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Website691831.this, locationPermissions, 1);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										// Declining the rationale or cancelling the dialog denies
										// the origin without making a permission request.
										pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
										break;
								}
							}
						};
						new android.support.v7.app.AlertDialog.Builder(Website691831.this)
								.setMessage(message)
								.setPositiveButton(android.R.string.ok, listener)
								.setNegativeButton(android.R.string.cancel, listener)
								.setOnCancelListener(new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(DialogInterface dialog) {
										pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
									}
								})
								.create()
								.show();
					} else {
						ActivityCompat.requestPermissions(Website691831.this, locationPermissions, 1);
					}
				}
			} else {
				// Location is always refused when geolocationEnabled is false.
				callback.invoke(origin, false, false);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses the WebView and cookie syncing together; onResume reverses both and sets resumed
		// again.
		invokeWebViewMethod("onPause");

		final CookieSyncManager cookieSyncManager = CookieSyncManager.getInstance();
		cookieSyncManager.stopSync();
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

		final CookieSyncManager cookieSyncManager = CookieSyncManager.getInstance();
		cookieSyncManager.startSync();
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
	 * Invokes a method on the {@link WebView} if it exists.
	 * 
	 * @param methodName name of a no-argument WebView method
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				final Method m = WebView.class.getMethod(methodName);
				m.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	
}
