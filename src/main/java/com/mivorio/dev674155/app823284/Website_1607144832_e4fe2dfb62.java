/*
 * Hosts one WebView screen that loads a bundled asset page named by an intent extra, a saved
 * WebView state, or a URL from string resources, and sends every navigation through its own
 * clients. The WebViewClient inner class passes schemes such as tel, mailto, sms and geo to other
 * apps through intents and keeps the rest in the WebView. It also records the last routed URL so
 * that a later about:blank navigation can replay it. The ChromeClient inner class answers
 * geolocation prompts, holding the WebView callback in fields until onRequestPermissionsResult
 * delivers the user's answer. Lifecycle methods pause and resume the WebView and cookie syncing,
 * and the refresh menu item is expanded while a page loads and collapsed when it finishes.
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

public class Website_1607144832_e4fe2dfb62 extends MivorioActivity {
	WebView webView;

	int requestCode = -1;

	/**
	 * Last non-blank URL whose load started. Error handling uses it to tell a main-page failure
	 * from other failures, and Retry and the refresh item reload it.
	 */
	private String currentUrl;
	/**
	 * Stays null until onCreateOptionsMenu runs, so every use checks for null first.
	 */
	MenuItem refreshMenuItem;
	private int pendingCode = -1;

	/**
	 * True only between onResume and onPause; the load-error dialog is shown only while it is
	 * true.
	 */
	private boolean resumed;
	/**
	 * Private and never reassigned, so it stays false: sms links take their own branch and the
	 * external-handler branch of handleUrlScheme is not entered.
	 */
	private boolean useExternalHandler = false;
	/**
	 * Lets onCreateOptionsMenu expand the refresh item when the menu is built after a load has
	 * already started.
	 */
	private boolean pageLoading = false;
	/**
	 * While false, the setting is never turned on and every geolocation prompt is denied at once.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Drives the five zoom and viewport settings applied in onCreate.
	 */
	private boolean zoomEnabled = true;
	/**
	 * Both permissions are requested together with request code 1, which
	 * onRequestPermissionsResult matches.
	 */
	private static String[] locationPermissions = new String[] {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION
	};
	/**
	 * Static, so one checker is shared by every instance of this activity.
	 */
	private static MivorioActivity.ParentChecker reachabilityChecker = new MivorioActivity.ParentChecker();

	// These fields are for storing permission information if the WebView requests a location permission.
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	/**
	 * Set together when a prompt needs a permission request and cleared together once the result
	 * arrives; a second prompt before that overwrites the first pair.
	 */
	private String pendingGeoOrigin = null;

	final class WebsiteChromeClient extends WebChromeClient {

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
				long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size. For example, an estimate of 5,000,000 bytes yields
			// a quota of 10,000,000.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				// Allows the origin at once only when both fine and coarse location are granted;
				// retain=false means the WebView asks again on a later visit.
				if (ContextCompat.checkSelfPermission(Website_1607144832_e4fe2dfb62.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(Website_1607144832_e4fe2dfb62.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
					callback.invoke(origin, true, false);
				else {
					// Stored before requesting, because the answer comes back later through
					// onRequestPermissionsResult.
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;

					// Requests directly when no rationale is due for either permission; otherwise
					// an explanatory dialog runs first and OK leads to the same request.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(Website_1607144832_e4fe2dfb62.this, Manifest.permission.ACCESS_FINE_LOCATION)
							&& !ActivityCompat.shouldShowRequestPermissionRationale(Website_1607144832_e4fe2dfb62.this, Manifest.permission.ACCESS_COARSE_LOCATION))
						ActivityCompat.requestPermissions(Website_1607144832_e4fe2dfb62.this, locationPermissions, 1);
					else {
						String message = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Website_1607144832_e4fe2dfb62.this, locationPermissions, 1);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										// Cancel denies the origin through the stored callback
										// without requesting anything.
										pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
										break;
								}
							}
						};
						// Back or an outside touch also denies, so the prompt gets an answer on
						// every dialog path.
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(final DialogInterface dialog) {
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						};
						android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1607144832_e4fe2dfb62.this);
						builder.setMessage(message)
								.setPositiveButton(android.R.string.ok, dialogListener)
								.setNegativeButton(android.R.string.cancel, dialogListener)
								.setOnCancelListener(cancelListener)
								.create().show();
					}
				}
			}
			else
				callback.invoke(origin, false, false);
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	final class WebsiteWebViewClient extends WebViewClient {
		/**
		 * Last URL routed by handleUrlScheme or the intent helpers; an about:blank navigation
		 * replays it.
		 */
		String lastUrl = "";

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// Destroy the WebView after the renderer is gone and return true so the host application
			// isn't killed; the reference is cleared so it can be garbage collected.
			if (webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			return true;
		}

		/**
		 * Reacts only when the failing URL is the current page, so failed sub-resources with other
		 * URLs are ignored. The blank page is not recorded as currentUrl, and onPageFinished
		 * clears history so Back does not return to it.
		 */
		private void handleLoadError(final WebView view, String failingUrl) {
			if (currentUrl != null && currentUrl.equals(failingUrl)) {
				// Display dummy page and then display the error
				view.loadUrl("about:blank");
				// The dialog is skipped when the activity is paused or finishing, leaving just the
				// blank page.
				if (resumed && !isFinishing()) {
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1607144832_e4fe2dfb62.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int which) {
							// currentUrl still holds the failed page, because onPageStarted skips
							// about:blank.
							if (currentUrl != null)
								view.loadUrl(currentUrl);
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(final DialogInterface dialog, final int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}

		@Override
		public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
			// Keeping about:blank out of currentUrl preserves the real page for Retry and Refresh.
			if (!url.equals("about:blank"))
				currentUrl = url;
			pageLoading = true;
			// The expanded refresh item serves as the loading indicator until onPageFinished
			// collapses it.
			refreshMenuItemState();
		}

		@Override
		public void onPageFinished(final WebView view, final String url) {
			pageLoading = false;
			if (refreshMenuItem != null)
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshMenuItem);
			// Flushes cookies after each finished page.
			CookieSyncManager.getInstance().sync();
			if (url.equals("about:blank"))
				view.clearHistory();
		}

		@Override
		public void onLoadResource(WebView view, String s) {
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			handleLoadError(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			// The newer callback reports a Uri, so it is turned into a string to compare against
			// currentUrl.
			handleLoadError(view, request.getUrl().toString());
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
			// Non-empty URLs are routed; a null or empty URL is consumed by returning true, so the
			// WebView loads nothing.
			if (url != null && !url.equals(""))
				return handleUrlScheme(view, Uri.parse(url));
			lastUrl = url;
			return true;
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// Newer overload; the request Uri goes straight to the same routing.
			return handleUrlScheme(view, request.getUrl());
		}

		/**
		 * Records the URI before trying, returns true only when an activity starts, and on any
		 * exception shows the given toast unless the resource id is 0. Callers ignore the result
		 * and return true, so the WebView never loads these URIs itself.
		 */
		private boolean launchIntentForUri(String action, Uri uri, int errorMessageResource) {
			lastUrl = uri.toString();
			try {
                Intent intentMail = new Intent(action, uri);
                startActivity(intentMail);
				return true;
            } catch (Exception e) {
				if (errorMessageResource != 0)
					Toast.makeText(getApplicationContext(), errorMessageResource, Toast.LENGTH_SHORT).show();
			}

			return false;
		}

		private boolean launchIntentForScheme(Uri uri, String scheme) {
			lastUrl = uri.toString();
			try {
				// IntentUtils builds the intent from the scheme; any failure shows the no-app
				// toast.
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}

			return false;
		}

		/**
		 * Returning true means the navigation was consumed and false lets the WebView load it.
		 * Checks run in order: app links, tel, sms, mailto, geo, market, the video scheme,
		 * external-handler mode, the asset root, about:blank, then everything else stays in the
		 * WebView.
		 */
		private boolean handleUrlScheme(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();
			if (UrlUtils.isAppLink(uri)) {
				// App links are consumed whether or not they open; a failure only shows a toast
				// with the display URL.
				if (!IntentUtils.openUri(Website_1607144832_e4fe2dfb62.this, uri))
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				lastUrl = uri.toString();
				return true;
			}
			if ("tel".equals(scheme)) {
				// ACTION_DIAL opens the dialer with the number filled in; it does not place the
				// call.
				launchIntentForUri(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}
			// With external handling on, sms links skip this branch and fall into the
			// external-handler block below.
			if (!useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchIntentForScheme(UriConverter.convert(uri, 5432), scheme);
				return true;
			}
			if ("mailto".equals(scheme)) {
				launchIntentForUri(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}
			if ("geo".equals(scheme)) {
				launchIntentForUri(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}
			if ("market".equals(scheme)) {
				launchIntentForUri(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}
			if ("vnd.youtube".equals(scheme)) {
				launchIntentForUri(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}
			// URLs the WebView should load return false; the rest are converted to an external URI
			// and opened outside the app.
			if (useExternalHandler) {
				Uri extUri = null;
				String extUrl = null;
				try {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						lastUrl = url;
						return false;
					}

					extUri = UriConverter.toExternalUri(uri);
					extUrl = extUri.toString();
				} catch (Exception e) {
				}
				if (extUrl != null) {
					try {
						// A missing app only shows a toast and still counts as handled; any other
						// exception from openUrl goes to the outer catch and then to the toast
						// selection.
						try {
							IntentUtils.openUrl(view.getContext(), extUrl);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
						}
						lastUrl = extUrl;
						return true;
					} catch (Exception e) {
					}
				}
				// The failure toast shows the original URL when it is WebView-loadable, the
				// converted URL when conversion succeeded, and otherwise the original.
				if (UrlUtils.shouldLoadInWebView(uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
					lastUrl = url;
				} else if (extUri != null) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(extUri)), Toast.LENGTH_SHORT).show();
					lastUrl = extUrl;
				}
				else {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
					lastUrl = url;
				}
				return true;
			}
			// The asset root is always left to the WebView.
			if ("file:///android_asset/webkit/".equals(url))
				return false;
			if ("about:blank".equalsIgnoreCase(url)) {
				boolean canLaunchIntent = false;
				Uri lastUri = Uri.parse(lastUrl);
				if (lastUri != null) {
					String lastScheme = lastUri.getScheme();
					canLaunchIntent = "mivorio".equals(lastScheme)
							|| "tel".equals(lastScheme)
							|| "mailto".equals(lastScheme)
							|| "geo".equals(lastScheme)
							|| "market".equals(lastScheme)
							|| "vnd.youtube".equals(lastScheme)
							|| "sms".equals(lastScheme)
							|| "smsto".equals(lastScheme);
				}
				if (canLaunchIntent)
					handleUrlScheme(view, lastUri);
				else
					view.loadUrl(lastUrl);
				return true;
			}
			// Ordinary URLs are recorded and left to the WebView.
			lastUrl = url;
			return false;
		}
	}

	public Website_1607144832_e4fe2dfb62() {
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
	protected boolean isParentReachable() {
		// Delegates to the shared static checker with the "material" key.
		return reachabilityChecker.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website_1607144832_e4fe2dfb62_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	@Override
	protected void setContentView() {
		// The layout must contain webView1, which onCreate looks up.
		setContentView(R.layout.webview_main);
	}

	@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The content view is in place after super.onCreate, because findViewById below relies on
		// it.
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Website_1607144832_e4fe2dfb62_activity_title);

		// Creates the sync manager that onPageFinished, onPause and onResume later reach through
		// getInstance.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new WebsiteChromeClient());
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		// Both clients are set before any loadUrl, so the first navigation already goes through
		// them.
		webView.setWebViewClient(new WebsiteWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Mixed content and third-party cookies are configured only on API 21 and newer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT > 7)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// Pinch zoom follows zoomEnabled, but the on-screen zoom buttons stay hidden.
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
				// Tries an app that views the URL with its MIME type; if none exists, the URL is
				// opened through IntentUtils instead.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(intent);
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
		if (navigationPage != null && !navigationPage.equals("")) {
			String url = "file:///android_asset/Website_1607144832_e4fe2dfb62" + navigationPage;
			webView.loadUrl(url);
		} else {
			if (savedInstanceState != null)
				webView.restoreState(savedInstanceState);
			else
				webView.loadUrl(getString(R.string.Website_1607144832_e4fe2dfb62_webview_content));
		}
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// The WebView may already be null after renderer loss, so its state is saved only if it
		// still exists.
		if (webView != null)
			webView.saveState(outState);
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
		// Handles only request code 1 while a callback is pending; other results go to super.
		if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
			boolean granted = true;
			// An empty results array, as after an interrupted request, counts as denied; otherwise
			// every entry must be granted.
			if (grantResults.length > 0) {
				for (int result : grantResults)
					if (result != PackageManager.PERMISSION_GRANTED)
						granted = false;
			}
			else
				granted = false;
			pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
			// Clearing the pair sends any later result for code 1 to super.
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
		}
		else
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	protected final void refreshMenuItemState() {
		if (refreshMenuItem != null)
			android.support.v4.view.MenuItemCompat.expandActionView(refreshMenuItem);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		refreshMenuItem = menu.findItem(R.id.refresh);
		// Covers a menu that is created after onPageStarted has already run.
		if (pageLoading)
			refreshMenuItemState();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Loading currentUrl rather than calling reload() retries the failed page after an error
		// shows about:blank; reload() is used only when no page was recorded.
		if (item.getItemId() == R.id.refresh) {
			if (webView != null)
				if (currentUrl != null)
					webView.loadUrl(currentUrl);
				else
					webView.reload();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses the WebView, stops cookie syncing and clears resumed so no error dialog is built
		// while paused.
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
		// Mirrors onPause: resumes the WebView, restarts cookie syncing and allows error dialogs
		// again.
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
	 * failed call is ignored, and nothing happens once webView is null.
	 */
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			try {
				WebView.class
						.getMethod(name)
						.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
}
