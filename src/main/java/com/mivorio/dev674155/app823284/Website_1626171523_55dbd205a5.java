/*
 * An Android activity that hosts one WebView and opens it on a bundled asset page named by a
 * launch-intent extra, on a restored saved state, or on a URL from a string resource. Its
 * WebViewClient tracks the current and last URLs and sends app links and tel, sms, mailto, geo,
 * market and vnd.youtube links to other apps through intents. When the main page fails, it swaps
 * in a blank page and, if the activity is resumed, offers a retry dialog. Its WebChromeClient
 * answers geolocation prompts, and onRequestPermissionsResult settles any pending prompt under
 * request code 1. Lifecycle callbacks forward pause and resume to the WebView, start and stop
 * cookie syncing, and keep the resumed flag that the error dialog reads.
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

public class Website_1626171523_55dbd205a5 extends MivorioActivity {
	/**
	 * Both location permissions are requested together under request code 1, the code
	 * onRequestPermissionsResult matches.
	 */
	private static String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION",
		                                              "android.permission.ACCESS_COARSE_LOCATION"};
	/**
	 * Static, so one checker serves every instance; isParentReachable queries it with the key
	 * "material".
	 */
	private static ParentChecker reachabilityChecker = new ParentChecker();
	WebView webView;
	MenuItem refreshItem;
	int savedState = -1;
	private int lastCode = -1;
	/**
	 * The last non-blank URL whose load started; the error check, the retry button and the refresh
	 * item all use it.
	 */
	private String currentUrl;
	/**
	 * While false, sms and smsto links go through openUriIntent and the intent-interception branch
	 * of handleUrl never runs.
	 */
	private boolean interceptIntents = false;
	/**
	 * Set in onPageStarted and cleared in onPageFinished, so a menu built mid-load can show the
	 * refresh indicator.
	 */
	private boolean pageLoading = false;
	/**
	 * True only between onResume and onPause; the error dialog is shown only while it is set.
	 */
	private boolean resumed;

	/**
	 * While false, every geolocation prompt is denied at once and onCreate leaves WebView
	 * geolocation off.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Drives all five zoom settings in onCreate together.
	 */
	private boolean zoomEnabled = true;

	/**
	 * Holds the pending prompt across the asynchronous permission request; a newer prompt
	 * overwrites an older one before it is answered.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;

	final class AppChromeClient extends WebChromeClient {

		/**
		 * Grants twice the page's estimate whatever the current or total usage, e.g. an estimate
		 * of 5,000,000 bytes yields a quota of 10,000,000.
		 */
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier,
		                                    long current, long estimatedSize, long totalUsedQuota,
		                                    WebStorage.QuotaUpdater quotaUpdater) {
			quotaUpdater.updateQuota(estimatedSize * 2); // Grant for twice as much
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin,
		                                               final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				if ((ContextCompat.checkSelfPermission(Website_1626171523_55dbd205a5.this,
					                                      Manifest.permission.ACCESS_FINE_LOCATION) ==
					     PackageManager.PERMISSION_GRANTED) &&
					    (ContextCompat.checkSelfPermission(Website_1626171523_55dbd205a5.this,
						                                      Manifest.permission.ACCESS_COARSE_LOCATION) ==
						     PackageManager.PERMISSION_GRANTED)) {

					// The third argument, false, stops the WebView from remembering the grant, so
					// each later prompt runs this check again.
					callback.invoke(origin, true, false);

				} else {

					// Stored before any dialog or request so the later answer can reach the page
					// that asked.
					geoCallback = callback;
					geoOrigin = origin;

					// Shows the explanation dialog if either permission needs a rationale;
					// otherwise asks the system directly.
					if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171523_55dbd205a5.this,
						                                                       Manifest.permission.ACCESS_FINE_LOCATION) ||
						    ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171523_55dbd205a5.this,
							                                                       Manifest.permission.ACCESS_COARSE_LOCATION)) {

						String message = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Website_1626171523_55dbd205a5.this,
											locationPermissions,
											1);
										break;

									case DialogInterface.BUTTON_NEGATIVE:
										geoCallback.invoke(geoOrigin, false, false);
										break;
								}
							}
						};

						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								// Dismissing the dialog by back or an outside tap also denies, so
								// the page's request is always answered.
								geoCallback.invoke(geoOrigin, false, false);
							}
						};

						android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1626171523_55dbd205a5.this);
						builder.setMessage(message);
						builder.setPositiveButton(android.R.string.ok, dialogListener);
						builder.setNegativeButton(android.R.string.cancel, dialogListener);
						builder.setOnCancelListener(cancelListener);
						builder.create().show();

					} else {
						ActivityCompat.requestPermissions(Website_1626171523_55dbd205a5.this,
							locationPermissions,
							1);
					}
				}

			} else {
				callback.invoke(origin, false, false);
			}
		}
	}

	final class AppWebViewClient extends WebViewClient {
		String lastUrl = "";

		/**
		 * Detaches and destroys the dead view and nulls the field; returning true tells the
		 * framework the crash was handled. Later code that touches webView checks it for null
		 * first.
		 */
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			if (webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}

			return true;
		}

		/**
		 * Acts only when the failing URL is the page being shown, so failures of other URLs, such
		 * as images or scripts on the page, are ignored.
		 */
		private void showErrorDialog(WebView view, String failingUrl) {
			if (currentUrl != null
				&& currentUrl.equals(failingUrl)) {

				// Replace the failed page with a blank one.
				view.loadUrl("about:blank");

				// Skips the dialog when the activity is paused or finishing, while still blanking
				// the page.
				if (resumed && !isFinishing()) {
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1626171523_55dbd205a5.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							// Retry still reaches the failed page, because onPageStarted never
							// copies about:blank into currentUrl.
							if (currentUrl != null) {
								view.loadUrl(currentUrl);
							}
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							dialogInterface.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Keeps currentUrl on the real page while about:blank replaces it after an error.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}

			pageLoading = true;

			showRefreshing();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			pageLoading = false;

			if (refreshItem != null) {
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			}

			CookieSyncManager.getInstance().sync();
			// Clearing history after the blank page means the back key can no longer step back
			// into the failed page.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description,
		                            String failingUrl) {
			showErrorDialog(view, failingUrl);
		}

		/**
		 * The newer callback reports errors for every resource, so the URL check in
		 * showErrorDialog does the filtering.
		 */
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request,
		                            WebResourceError error) {
			int errorCode = error.getErrorCode();
			showErrorDialog(view, request.getUrl().toString());
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Null or empty URLs are blocked by returning true and are recorded in lastUrl.
			if (url != null && !url.equals("")) {
				Uri request = Uri.parse(url);
				return handleUrl(view, request);
			} else {
				lastUrl = url;
				return true;
			}
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrl(view, request.getUrl());
		}

		/**
		 * lastUrl is set before launching so a later about:blank navigation can replay this link.
		 * Any exception counts as failure; an errorText of 0 suppresses the toast.
		 */
		private boolean openIntent(String action, Uri url, int errorText) {
			lastUrl = url.toString();
			try {
				Intent intent = new Intent(action, url);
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
		 * Like openIntent, but IntentUtils builds the intent from the original URI, with the
		 * scheme passed as its fallback.
		 */
		private boolean openUriIntent(Uri original, String fallback) {
			lastUrl = original.toString();
			try {
				Intent intent = IntentUtils.createIntent(original, fallback);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		/**
		 * Returns true when the WebView must not load the URI itself and false to let it load. The
		 * checks run in order: app links, then each custom scheme, then interception, then plain
		 * URLs.
		 */
		private boolean handleUrl(WebView view, Uri request) {
			String scheme = request.getScheme();

			String url = request.toString();

			if (UrlUtils.isAppLink(request)) {
				if (!IntentUtils.openUri(Website_1626171523_55dbd205a5.this, request)) {
					Toast.makeText(getApplicationContext(),
						getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(request)),
						Toast.LENGTH_SHORT).show();
				}
				lastUrl = request.toString();
				return true;

			} else if ("tel".equals(scheme)) {
				// ACTION_DIAL only opens the dialer with the number filled in; it does not place
				// the call.
				Uri number = UriConverter.convert(UrlUtils.toDialUri(request), 5432);

				openIntent(Intent.ACTION_DIAL, number, R.string.dialer_not_available);
				return true;
			} else if (!interceptIntents && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				Uri original = UriConverter.convert(request, 5432);
				openUriIntent(original, scheme);
				return true;

			} else if ("mailto".equals(scheme)) {
				Uri mailUri = UriConverter.convert(request, 5418);
				openIntent(Intent.ACTION_VIEW, mailUri, R.string.no_email_clients_configured);
				return true;

			} else if ("geo".equals(scheme)) {
				Uri geoUri = UriConverter.convert(request, 5418);
				openIntent(Intent.ACTION_VIEW, geoUri, R.string.no_app_found_to_open_map_location);
				return true;

			} else if ("market".equals(scheme)) {
				Uri marketUri = UriConverter.convert(request, 5432);
				openIntent(Intent.ACTION_VIEW, marketUri, R.string.no_app_found_to_open_market_link);
				return true;

			} else if ("vnd.youtube".equals(scheme)) {
				Uri youTubeUri = UriConverter.convert(request, 5383);
				openIntent(Intent.ACTION_VIEW, youTubeUri, R.string.no_app_found_to_open_url);
				return true;

			} else if (interceptIntents) {
				Uri intentUri = null;
				String intentUrl = null;
				try {
					// URLs that UrlUtils says belong in the WebView load normally, even while
					// intercepting.
					if (UrlUtils.shouldLoadInWebView(request)) {
						lastUrl = url;
						return false;
					}
					intentUri = UriConverter.toExternalUri(request);
					intentUrl = intentUri.toString();

					// A missing handler is reported here; any other exception skips to the catch
					// below and its error toast.
					try {
						IntentUtils.openUrl(view.getContext(), intentUrl);
					} catch (ActivityNotFoundException ex) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = intentUrl;
					return true;

				} catch (Exception e) {
					// Fall through to the error message below
				}

				// The toast shows the most specific URL reached: the request if it belongs in the
				// WebView, else the converted URI if conversion succeeded, else the raw request.
				if (UrlUtils.shouldLoadInWebView(request)) {
					String badUrl = UrlUtils.getDisplayUrl(request);
					badUrl = UrlUtils.formatForDisplay(badUrl);

					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, badUrl), Toast.LENGTH_SHORT).show();
					lastUrl = url;
				} else if (intentUri != null) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(intentUri)), Toast.LENGTH_SHORT).show();
					lastUrl = intentUrl;
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(request)), Toast.LENGTH_SHORT).show();
					lastUrl = url;
				}
				return true;

			} else {
				// This asset directory URL always loads inside the WebView.
				if ("file:///android_asset/webkit/".equals(url)) {
					return false;
				}

				// A navigation to about:blank replays lastUrl instead. For example, after a tel:
				// link sets lastUrl, a following about:blank sends tel: back through handleUrl,
				// while an http lastUrl is simply reloaded.
				if ("about:blank".equalsIgnoreCase(url)) {
					Uri lastUri = Uri.parse(lastUrl);
					boolean lastUrlCustom = false;
					if (lastUri != null) {
						String lastScheme = lastUri.getScheme();
						if ("mivorio".equals(lastScheme)
							|| "tel".equals(lastScheme)
							|| "mailto".equals(lastScheme)
							|| "geo".equals(lastScheme)
							|| "market".equals(lastScheme)
							|| "vnd.youtube".equals(lastScheme)
							|| "sms".equals(lastScheme)
							|| "smsto".equals(lastScheme)) {

							lastUrlCustom = true;
						}
					}

					if (lastUrlCustom) {
						handleUrl(view, lastUri);
					} else {
						view.loadUrl(lastUrl);
					}
					return true;
				}

				// Ordinary URLs are recorded and left for the WebView to load.
				lastUrl = url;
				return false;
			}
		}

	}

	/**
	 * Does nothing until onCreateOptionsMenu has captured refreshItem; onCreateOptionsMenu calls
	 * it again when a load is already in progress.
	 */
	protected final void showRefreshing() {
		if (refreshItem != null) {
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through WebView history first and falls to the default behaviour only when
		// there is nothing to go back to.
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
	protected boolean isParentReachable() {
		return reachabilityChecker.isReachable(this, "material");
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
		return getString(R.string.Website_1626171523_55dbd205a5_activity_title);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	/**
	 * createInstance must run before onPageFinished, onPause and onResume call
	 * CookieSyncManager.getInstance.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Website_1626171523_55dbd205a5_activity_title);

		Intent launchIntent = getIntent();

		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new AppChromeClient());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new AppWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);

		webView.getSettings().setDatabaseEnabled(true);
		// Web databases are stored under the app's own databases directory, built from the package
		// name.
		String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);

		// Enable cookies
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setAcceptFileSchemeCookies(true);
		// On Lollipop and later, pages may load some insecure content and accept third-party
		// cookies.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			cookieManager.setAcceptThirdPartyCookies(webView, true);
		}


		if (Build.VERSION.SDK_INT > 7) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// Pinch zoom follows zoomEnabled while the on-screen zoom buttons stay hidden.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Downloads go to whatever app handles the URL and MIME type; if none does, the URL is
		// handed to IntentUtils.openUrl.
		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent,
			                            String contentDisposition, String mimeType,
			                            long contentLength) {

				// Use a built-in intent to handle this file
				Intent downloadIntent = new Intent(Intent.ACTION_VIEW);
				downloadIntent.setDataAndType(Uri.parse(url), mimeType);
				try {
					startActivity(downloadIntent);
				} catch (ActivityNotFoundException ex) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});

		String startPage = "";
		if (launchIntent != null) {
			startPage = launchIntent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}

		if (startPage != null && !startPage.equals("")) {
			String packageName = "Website_1626171523_55dbd205a5";
			packageName = "file:///android_asset/".concat(packageName);
			String webViewUrl = packageName.concat(startPage);
			webView.loadUrl(webViewUrl);

		} else {
			// Saved state is restored only when no start page was supplied; otherwise the default
			// URL loads.
			if (savedInstanceState != null) {
				webView.restoreState((savedInstanceState));
			} else {
				webView.loadUrl(getString(R.string.Website_1626171523_55dbd205a5_webview_content));
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			// Skipped once the render process has died and the view has been released.
			webView.saveState(outState);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
	                                       String permissions[],
	                                       int[] grantResults) {
		switch (requestCode) {
			case 1: {
				if (geoCallback != null &&
					    geoOrigin != null) {

					boolean permissionGranted = false;

					// Grants only if results arrived and every entry is granted; [GRANTED, DENIED]
					// denies, and an empty array, as from an interrupted request, denies too.
					if (grantResults.length > 0) {
						permissionGranted = true;
						for (int p : grantResults) {
							if (p != PackageManager.PERMISSION_GRANTED) {
								permissionGranted = false;
								break;
							}
						}
					}

					geoCallback.invoke(geoOrigin, permissionGranted, false);
					// Cleared so a later result cannot answer the same prompt twice.
					geoCallback = null;
					geoOrigin = null;
				} else {
					// With no prompt pending, code 1 is passed to the base class like any other
					// request.
					super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				}

				break;
			}

			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();

		inflater.inflate(R.menu.webview_options_menu, menu);

		// Captured so page callbacks can expand and collapse the refresh indicator.
		refreshItem = menu.findItem(R.id.refresh);

		if (pageLoading) {
			showRefreshing();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case R.id.refresh:
				if (webView != null) {
					if (currentUrl != null) {
						// Loads currentUrl instead of calling reload(), so after a blank
						// replacement the failed page is fetched again rather than the blank one.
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
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();

		// resumed is cleared after pausing so the error dialog stops appearing while the activity
		// is hidden.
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

	/**
	 * Calls a public no-argument WebView method by name and swallows reflection failures, so pause
	 * and resume go on even where the method is missing.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			Method method;
			try {
				method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}


	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
	}
}
