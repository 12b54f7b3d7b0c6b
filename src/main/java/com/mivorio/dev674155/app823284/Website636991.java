/*
 * Shows a web page inside a toolbar activity built on MivorioActivity. onCreate sets up the
 * WebView (JavaScript, storage, cookies, zoom), attaches PageClient and ChromeClient, and loads
 * one of three things: a bundled asset page named by an intent extra, the saved WebView state, or
 * a default URL from resources. PageClient records the current URL for refresh and retry, sends
 * non-web schemes and app links to outside activities, and shows a retry dialog when the current
 * page fails to load. ChromeClient answers page geolocation prompts, parking the callback and
 * origin in fields that onRequestPermissionsResult later answers under request code 1. Lifecycle
 * methods pass pause and resume to the WebView by reflection, start and stop cookie syncing, and
 * keep the resumed flag that the error dialog checks.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import java.lang.reflect.Method;

/**
 * The fixed overrides answer base-class hooks: analytics type and title, toolbar on, not a detail
 * screen, no custom window color, and the webview_main layout.
 */
public class Website636991 extends MivorioActivity {
	WebView webView;
	MenuItem refreshItem;

	/**
	 * Both permissions are requested together, and the page is allowed location only when every
	 * one of them is granted.
	 */
	private static String[] locationPermissions = new String[]{	Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION};

	/**
	 * Static, so all instances of this activity share one checker.
	 */
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

	@Override
	protected boolean isParentReachable() {
		// Asks the shared checker with this activity and the fixed key "material".
		return Website636991.parentChecker.isReachable(this, "material");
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
		return getString(R.string.Website636991_activity_title);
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
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	/**
	 * The last URL that started loading, other than about:blank. The refresh item and the Retry
	 * button reload it, and showConnectionError ignores failures for any other URL.
	 */
	private String currentUrl;
	/**
	 * When true, sms and smsto links and any scheme not matched earlier in handleUrl take the
	 * conversion branch instead of the fixed handlers or the WebView.
	 */
	private boolean customSchemeHandling = false;
	private boolean pageLoading = false;
	int pendingRequestCode = -1;
	private int lastRequestCode = -1;
	/**
	 * While false, WebView geolocation stays off and every page prompt is denied at once.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * One flag drives all five zoom and viewport settings below.
	 */
	private boolean zoomEnabled = true;
	/**
	 * True between onResume and onPause, so the connection-error dialog is never built while the
	 * activity is paused.
	 */
	private boolean resumed;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Website636991_activity_title);
		// Created here before onPause, onResume and onPageFinished call
		// CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());

		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);

		webView.setWebViewClient(new PageClient());
		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Builds the database folder path from this app's package name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);

		// The mixed-content and third-party-cookie calls are only made on API 21 and above.
		if (Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > 7)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// Pinch zoom stays on while the on-screen zoom buttons are hidden.
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Downloads open in an outside viewer chosen by URL and MIME type. If no activity matches,
		// IntentUtils.openUrl gets the raw URL.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(final String url, String userAgent,
										String contentDisposition, final String mimetype, long contentLength) {
				final Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);

				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});

		String navigationPage = "";
		Intent intent = getIntent();
		if (intent != null)
			navigationPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");

		if (navigationPage != null && !navigationPage.equals("")) {
			String pageLocation = "file:///android_asset/Website636991" + navigationPage;
			webView.loadUrl(pageLocation);
		} else if (savedInstanceState != null)
			webView.restoreState(savedInstanceState);
		else
			webView.loadUrl(getString(R.string.Website636991_webview_content));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null)
			webView.saveState(outState);
	}

	/**
	 * A pending geolocation prompt. ChromeClient sets these only when it has to ask for runtime
	 * permission, and onRequestPermissionsResult answers the prompt and clears them.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Other request codes, or a result with no pending prompt, go to the base class. For
		// example, results [GRANTED, DENIED] give false, and an empty array from an interrupted
		// request also gives false.
		if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
			boolean allowGeolocation = false;
			if (grantResults.length > 0) {
				// granted only if every requested permission was granted
				allowGeolocation = true;
				for (int result : grantResults)
					if (result != PackageManager.PERMISSION_GRANTED)
						allowGeolocation = false;
			}
			// Passing false as the last argument tells the WebView not to remember the answer, so
			// the next prompt comes back through here.
			geoCallback.invoke(geoOrigin, allowGeolocation, false);
			geoCallback = null;
			geoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Handles page navigation and loading events for the WebView, using the activity's fields for
	 * shared state.
	 */
	final class PageClient extends WebViewClient {
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// Takes the crashed WebView out of the layout, destroys it and nulls the field.
			// Returning true reports the crash as handled, so the app keeps running. The back key,
			// refresh and the lifecycle forwarding all check the field for null afterwards.
			if (webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			return true;
		}

		/**
		 * The last URL that handleUrl processed or let load. about:blank recovery retries this
		 * URL.
		 */
		String lastLoadedUrl = "";

		private void showConnectionError(final WebView webView, final String url) {
			// Only a failure of the main page counts; failed subresources with other URLs leave
			// the page alone. The page is replaced with about:blank, and the dialog is shown only
			// while the activity is resumed and not finishing.
			if (currentUrl != null && currentUrl.equals(url)) {
				webView.loadUrl("about:blank");
				if (resumed && !isFinishing()) {
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website636991.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							if (currentUrl != null)
								webView.loadUrl(currentUrl);
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is skipped so the error placeholder never overwrites the URL that Retry
			// and refresh reload.
			if (!url.equals("about:blank"))
				currentUrl = url;
			pageLoading = true;
			showRefreshItem();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			pageLoading = false;
			if (refreshItem != null)
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			// Writes cookies to storage after every page. Clearing history after about:blank means
			// the back key, which only navigates while canGoBack is true, cannot step back past
			// the error placeholder.
			CookieSyncManager.getInstance().sync();
			if (url.equals("about:blank"))
				view.clearHistory();
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			// The request-based and the older error callbacks both pass the failing URL to
			// showConnectionError.
			showConnectionError(view, request.getUrl().toString());
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showConnectionError(view, failingUrl);
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String stringUrl) {
			// A null or empty URL is consumed, so it never loads, and is stored as lastLoadedUrl.
			if (stringUrl != null && !stringUrl.equals(""))
				return handleUrl(view, Uri.parse(stringUrl));
			else {
				lastLoadedUrl = stringUrl;
				return true;
			}
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrl(view, request.getUrl());
		}

		/**
		 * Records the URI before trying to launch it. On any failure it shows errorMessage, unless
		 * that is 0, and returns false. handleUrl ignores this result and returns true, so these
		 * schemes never load in the WebView.
		 */
		private boolean startExternalIntent(String action, Uri uri, int errorMessage) {
			lastLoadedUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception inner) {
				if (errorMessage != 0) {
					Context context = getApplicationContext();
					int duration = Toast.LENGTH_SHORT;
					Toast toast = Toast.makeText(context, errorMessage, duration);
					toast.show();
				}
				return false;
			}
		}

		/**
		 * Like startExternalIntent, but IntentUtils builds the intent with the scheme as its
		 * prefix, and the failure message is fixed.
		 */
		private boolean startUriIntent(Uri uri, String prefix) {
			lastLoadedUrl = uri.toString();
			try {
				Intent intent = IntentUtils.createIntent(uri, prefix);
				startActivity(intent);
				return true;
			} catch (Exception inner) {
				Context context = getApplicationContext();
				int duration = Toast.LENGTH_SHORT;
				Toast toast = Toast.makeText(context, R.string.no_app_found_to_open_url, duration);
				toast.show();
				return false;
			}
		}

		/**
		 * Returns true when the app consumed the URL and false to let the WebView load it. Checks
		 * run in this order: app links, the fixed schemes, the custom-scheme branch, the bundled
		 * webkit asset, about:blank recovery, and finally a normal load.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String intentUrL = uri.toString();
			if (UrlUtils.isAppLink(uri)) {
				if (!IntentUtils.openUri(Website636991.this, uri))
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				lastLoadedUrl = uri.toString();
				return true;
			} else if ("tel".equals(scheme)) {
				startExternalIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			} else if (!customSchemeHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				startUriIntent(UriConverter.convert(uri, 5432), scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				startExternalIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				startExternalIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				startExternalIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				startExternalIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}

			// URLs that UrlUtils says belong in the WebView load normally. Others are converted
			// and opened outside the app. If any step throws, the toast shows the most specific
			// URL it has: the original if it belongs in the WebView, the converted one if
			// conversion worked, otherwise the original. Past this point the method always returns
			// true.
			if (customSchemeHandling) {
				String urlString = null;
				Uri convertedUri = null;
				try {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						lastLoadedUrl = intentUrL;
						return false;
					}

					convertedUri = UriConverter.toExternalUri(uri);
					urlString = convertedUri.toString();

					try {
						try {
							IntentUtils.openUrl(view.getContext(), urlString);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
						}
						lastLoadedUrl = urlString;
						return true;
					} catch (Exception ex) {
						// fall through to the error toast below
					}
				} catch (Exception ex) {
					// fall through to the error toast below
				}

				if (UrlUtils.shouldLoadInWebView(uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
					lastLoadedUrl = intentUrL;
				} else if (convertedUri != null) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(convertedUri)), Toast.LENGTH_SHORT).show();
					lastLoadedUrl = urlString;
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
					lastLoadedUrl = intentUrL;
				}
				return true;
			}

			if ("file:///android_asset/webkit/".equals(intentUrL))
				return false;

			// For example, if lastLoadedUrl was "tel:555", the tel handler runs again and the
			// dialer opens; a web URL is loaded again with loadUrl.
			if ("about:blank".equalsIgnoreCase(intentUrL)) {
				// retry the last URL, handing non-web schemes back to the handlers above
				Uri lastUri = Uri.parse(lastLoadedUrl);
				boolean attemptRecover;
				if (lastUri != null) {
					scheme = lastUri.getScheme();
					attemptRecover = "mivorio".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme) || "geo".equals(scheme) ||
							"market".equals(scheme) || "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme);
				} else
					attemptRecover = false;

				if (attemptRecover)
					handleUrl(view, lastUri);
				else
					view.loadUrl(lastLoadedUrl);

				return true;
			} else {
				// Records the URL and lets the WebView load it.
				lastLoadedUrl = intentUrL;
				return false;
			}
		}
	}

	/**
	 * Handles storage-quota and geolocation requests from pages.
	 */
	final class ChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
											long totalQuota, WebStorage.QuotaUpdater updater) {
			// Grants twice the size the page estimated, e.g. an estimate of 5 MB gets a 10 MB
			// quota.
			updater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// Outcomes: geolocation disabled → deny; both permissions already held → allow;
			// otherwise park the prompt and either show the rationale dialog or request
			// permissions directly.
			if (!geolocationEnabled) {
				callback.invoke(origin, false, false);
				return;
			}

			if (ContextCompat.checkSelfPermission(Website636991.this, Manifest.permission.ACCESS_FINE_LOCATION) ==
					PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(Website636991.this, Manifest.permission
							.ACCESS_COARSE_LOCATION) ==
							PackageManager.PERMISSION_GRANTED) {
				callback.invoke(origin, true, false);
				return;
			}

			geoCallback = callback;
			geoOrigin = origin;

			if (ActivityCompat.shouldShowRequestPermissionRationale(Website636991.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
					ActivityCompat.shouldShowRequestPermissionRationale(Website636991.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
				String requestPermissionRationale = getString(R.string.location_permission_request);

				DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
					// OK goes on to the system permission request; Cancel and dismissing the
					// dialog both deny the parked prompt.
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(Website636991.this, locationPermissions, 1);
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								geoCallback.invoke(geoOrigin, false, false);
								break;
						}
					}
				};

				DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface di) {
						geoCallback.invoke(geoOrigin, false, false);
					}
				};

				new android.support.v7.app.AlertDialog.Builder(Website636991.this).setMessage(requestPermissionRationale)
						.setPositiveButton(android.R.string.ok, onClickListener)
						.setNegativeButton(android.R.string.cancel, onClickListener)
						.setOnCancelListener(onCancelListener)
						.create()
						.show();
			} else
				ActivityCompat.requestPermissions(Website636991.this, locationPermissions, 1);
		}
	}

	/**
	 * Expands the refresh item's action view while a page loads. It does nothing until the options
	 * menu has created the item.
	 */
	protected final void showRefreshItem() {
		if (refreshItem != null)
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView's history first. After a renderer crash the field is
		// null, so the key goes to the base class.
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
		// Kept so the page callbacks can expand and collapse it.
		refreshItem = menu.findItem(R.id.refresh);

		// a page may already be loading when the menu is created
		if (pageLoading)
			showRefreshItem();

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refresh:
				if (webView != null) {
					// Loading currentUrl instead of calling reload() retries the real page after
					// an error, when the WebView is showing about:blank.
					if (currentUrl != null)
						webView.loadUrl(currentUrl);
					else
						webView.reload();
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses the WebView and stops cookie syncing; clearing resumed stops the error dialog
		// from being shown.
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
		// Restarts the WebView and cookie syncing; the error dialog may be shown again.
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
	 * Looks up a public no-argument WebView method by name and calls it. A missing method or a
	 * failed call is ignored, and nothing happens once the WebView was destroyed after a renderer
	 * crash.
	 */
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			Class webViewClass = WebView.class;
			Method method = null;
			try {
				method = webViewClass.getMethod(name);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
}
