/*
 * Hosts one WebView screen on top of the app's shared activity base. onCreate sets up JavaScript,
 * storage, cookies and zoom, then picks the first page from an intent extra, the saved state or a
 * string resource. PageClient records the last real page URL and toggles the toolbar refresh item
 * while pages load. On a failed page load it shows a blank page and a retry dialog, and it sends
 * special URL schemes to other apps through intents. ChromeClient grows storage quotas and turns
 * WebView geolocation prompts into runtime location permission requests, which
 * onRequestPermissionsResult completes. The pause and resume callbacks pause the WebView and
 * cookie syncing and set the resumed flag that controls the offline dialog.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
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
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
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

public class Website_1626171383_7732a5bd15 extends MivorioActivity {

	static {
		// Runs once when the class loads, so helper is set before any isParentReachable call.
		helper = new ParentChecker();
	}

	/**
	 * Set to null by PageClient.onRenderProcessGone, so every later use checks for null first.
	 */
	WebView webView;
	/**
	 * Assigned in onCreateOptionsMenu, so it stays null until the menu exists; the page callbacks
	 * check it before use.
	 */
	MenuItem refreshMenuItem;
	int menuIndex = -1;
	/**
	 * URL of the last page that started loading, skipping about:blank. The offline dialog, its
	 * Retry button and the refresh item all read it.
	 */
	private String lastUrl;
	/**
	 * True between onResume and onPause; showOfflineDialog shows its dialog only while this is
	 * true.
	 */
	private boolean resumed;
	private int pendingCode = -1;
	/**
	 * Both location permissions are requested together, always with request code 1.
	 */
	private static String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
	private static ParentChecker helper;

	/**
	 * Private flags that are only set here. They choose branches in onCreate, handleUrlOverride
	 * and ChromeClient.
	 */
	private boolean useExternalHandler = false;
	private boolean pageLoading = false;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	/**
	 * Geolocation callback and origin kept while a permission request or rationale dialog is
	 * pending; onRequestPermissionsResult answers them and then clears them.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website_1626171383_7732a5bd15_activity_title);
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		// Delegates reachability to the shared helper, passing the key "material".
		return helper.isReachable(this, "material");
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Website_1626171383_7732a5bd15_activity_title);

		// this needs to be called before CookieManager instance reference is obtained
		CookieSyncManager.createInstance(this);
		// The WebView is looked up from the layout set by setContentView, so the base onCreate
		// must already have inflated it.
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new PageClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Database files go under the app's own data directory, built from the package name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance();
		CookieManager.setAcceptFileSchemeCookies(true);
		if (Build.VERSION.SDK_INT >= 21) {
			// Allow mixed http / https content and third-party cookies
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT > 7) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		// zoomEnabled drives all five settings together. The zoom buttons stay hidden, so zooming
		// works by gesture only.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// A download URL is passed with its MIME type to an ACTION_VIEW intent. If no activity
		// accepts it, IntentUtils.openUrl is tried with the bare URL.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(i);
				} catch (ActivityNotFoundException ae) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});

		Intent sender = getIntent();
		String startPage = "";
		if (sender != null)
			startPage = sender.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");

		// Start page has been supplied when activity was launched
		if (startPage != null && !startPage.equals("")) {
			String targetUrl = "file:///android_asset/Website_1626171383_7732a5bd15" + startPage;
			webView.loadUrl(targetUrl);
		} else if (savedInstanceState != null) {
			// Restore page content
			webView.restoreState(savedInstanceState);
		} else {
			// Load the default start page
			webView.loadUrl(getString(R.string.Website_1626171383_7732a5bd15_webview_content));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// webView can be null here if the render process died earlier.
		if (webView != null) {
			// Prevent page from restarting
			webView.saveState(outState);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Code 1 matches the requests made in ChromeClient. Other codes, or results arriving with
		// no pending callback, go to the base class.
		if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
			// Granted only if every requested permission was granted
			boolean success = grantResults.length > 0;
			// For example, {GRANTED, DENIED} gives false, and an empty array from a cancelled
			// request also gives false.
			for (int result : grantResults) {
				if (result != PackageManager.PERMISSION_GRANTED) {
					success = false;
					break;
				}
			}
			// The final false asks WebView not to retain the decision. Clearing the fields
			// afterwards stops a later result from reusing this callback.
			pendingGeoCallback.invoke(pendingGeoOrigin, success, false);
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	final class PageClient extends WebViewClient {
		/**
		 * Last URL that handleUrlOverride dealt with. When about:blank is requested later, this
		 * URL is relaunched or reloaded.
		 */
		String overrideUrl = "";

		@TargetApi(Build.VERSION_CODES.O)
		@Override
		public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// Detaches and destroys the dead view. Returning true reports the crash as handled,
			// and the activity carries on with no WebView.
			if (webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			return true;
		}

		private void showOfflineDialog(final WebView view, String failingUrl) {
			// Acts only when the failing URL is the current page, so errors for other resources
			// such as images are ignored. The blank page does not replace lastUrl, so Retry
			// reloads the page that failed.
			if (lastUrl != null && lastUrl.equals(failingUrl)) {
				view.loadUrl("about:blank");
				if (resumed && !isFinishing()) {
					// Only show the dialog while the activity is in the foreground
					AlertDialog.Builder b = new AlertDialog.Builder(Website_1626171383_7732a5bd15.this);
					b.setTitle("No Internet connection");
					b.setMessage("Please check your connection and try again.");
					b.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dialog, int which) {
							if (lastUrl != null)
								view.loadUrl(lastUrl);
						}
					});
					b.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					Dialog d = b.create();
					d.show();
				}
			}
		}

		@Override
		public final void onLoadResource(WebView view, String url) {
		}

		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is excluded so that lastUrl keeps pointing at the failed page.
			if (!url.equals("about:blank"))
				lastUrl = url;
			// Remembered so that onCreateOptionsMenu can expand the refresh item again if the menu
			// is built mid-load.
			pageLoading = true;
			animateRefreshIcon();
		}

		@Override
		public final void onPageFinished(WebView view, String url) {
			pageLoading = false;
			// Collapsing the action view ends the loading indicator that animateRefreshIcon
			// started.
			if (refreshMenuItem != null)
				MenuItemCompat.collapseActionView(refreshMenuItem);
			CookieSyncManager.getInstance().sync();
			// Clearing history after the blank page means canGoBack is false, so the back key
			// leaves the activity instead of stepping through error pages.
			if (url.equals("about:blank"))
				view.clearHistory();
		}

		@Override
		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Pre-API-23 error path; both overloads delegate to showOfflineDialog.
			showOfflineDialog(view, failingUrl);
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError rerror) {
			rerror.getErrorCode();
			showOfflineDialog(view, request.getUrl().toString());
		}

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is swallowed: returning true stops the WebView from loading
			// anything.
			if (url == null || url.equals("")) {
				overrideUrl = url;
				return true;
			}
			Uri uri = Uri.parse(url);
			return handleUrlOverride(view, uri);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrlOverride(view, request.getUrl());
		}

		/**
		 * Records the URI first, so the about:blank path can replay it even if the launch fails.
		 * Any exception shows the toast unless toastResourceId is 0.
		 */
		private boolean launchIntentOrToast(String action, Uri uri, int toastResourceId) {
			overrideUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (toastResourceId != 0) {
					Toast.makeText(getApplicationContext(), toastResourceId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

		/**
		 * Same pattern as launchIntentOrToast, but the intent comes from IntentUtils.createIntent
		 * and the toast message is fixed.
		 */
		private boolean launchExternalIntent(Uri uri, String scheme) {
			overrideUrl = uri.toString();
			try {
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		/**
		 * Returns true when the WebView must not load the URL and false when it should load it.
		 * App links are checked first, then the fixed schemes, and only then the external-handler
		 * or fallback branches. The scheme branches return true whether or not their launch
		 * succeeded.
		 */
		private boolean handleUrlOverride(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();

			if (UrlUtils.isAppLink(uri)) {
				if (!IntentUtils.openUri(Website_1626171383_7732a5bd15.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				overrideUrl = uri.toString();
				return true;
			}
			if ("tel".equals(scheme)) {
				// ACTION_DIAL opens the dialer with the number filled in; it does not place the
				// call.
				launchIntentOrToast(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 0x1538), R.string.dialer_not_available);
				return true;
			}
			// SMS schemes get their own branch only when useExternalHandler is off.
			if (!useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchExternalIntent(UriConverter.convert(uri, 0x1538), scheme);
				return true;
			}
			if ("mailto".equals(scheme)) {
				launchIntentOrToast(Intent.ACTION_VIEW, UriConverter.convert(uri, 0x152A), R.string.no_email_clients_configured);
				return true;
			}
			if ("geo".equals(scheme)) {
				launchIntentOrToast(Intent.ACTION_VIEW, UriConverter.convert(uri, 0x152A), R.string.no_app_found_to_open_map_location);
				return true;
			}
			if ("market".equals(scheme)) {
				launchIntentOrToast(Intent.ACTION_VIEW, UriConverter.convert(uri, 0x1538), R.string.no_app_found_to_open_market_link);
				return true;
			}
			if ("vnd.youtube".equals(scheme)) {
				launchIntentOrToast(Intent.ACTION_VIEW, UriConverter.convert(uri, 0x1507), R.string.no_app_found_to_open_url);
				return true;
			}
			// With the external handler on, any URL not handled above leaves the WebView unless
			// UrlUtils.shouldLoadInWebView accepts it.
			if (useExternalHandler) {
				Uri externalUri = null;
				String externalUrl = null;
				try {
					// If the uri is referring to an asset, let the WebView load it
					if (UrlUtils.shouldLoadInWebView(uri)) {
						overrideUrl = url;
						return false;
					}
					// Look for a suitable handler for the URL (browser, app etc)
					externalUri = UriConverter.toExternalUri(uri);
					externalUrl = externalUri.toString();
					try {
						IntentUtils.openUrl(view.getContext(), externalUrl);
					} catch (ActivityNotFoundException ae) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					overrideUrl = externalUrl;
					return true;
				} catch (Exception ae) {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
						overrideUrl = url;
					} else if (externalUri != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(externalUri)), Toast.LENGTH_SHORT).show();
						overrideUrl = externalUrl;
					} else {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
						overrideUrl = url;
					}
					return true;
				}
			} else if ("file:///android_asset/webkit/".equals(url)) {
				return false;
			} else if ("about:blank".equalsIgnoreCase(url)) {
				// A blank page replaced the last URL: hand it to its external handler again or reload it
				uri = Uri.parse(overrideUrl);
				boolean launchExternal = false;
				if (uri != null) {
					scheme = uri.getScheme();
					launchExternal = "mivorio".equals(scheme) ||
							"tel".equals(scheme) ||
							"mailto".equals(scheme) ||
							"geo".equals(scheme) ||
							"market".equals(scheme) ||
							"vnd.youtube".equals(scheme) ||
							"sms".equals(scheme) ||
							"smsto".equals(scheme);

				}
				if (launchExternal) {
					handleUrlOverride(view, uri);
				} else {
					view.loadUrl(overrideUrl);
				}
				return true;
			} else {
				// Ordinary URLs are recorded and left for the WebView to load itself.
				overrideUrl = url;
				return false;
			}
		}
	}

	final class ChromeClient extends WebChromeClient {
		@Override
		public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
		                                          long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Allow twice the estimated size
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// With geolocation off, every prompt is denied at once and the decision is not
			// retained.
			if (geolocationEnabled) {
				if (ContextCompat.checkSelfPermission(Website_1626171383_7732a5bd15.this,
						Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
						ContextCompat.checkSelfPermission(Website_1626171383_7732a5bd15.this,
								Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					// Both permissions already granted: location is allowed immediately.
					callback.invoke(origin, true, false);
				} else {
					// Stored so the permission result or the dialog buttons can answer the page
					// later.
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;
					if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171383_7732a5bd15.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
							ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171383_7732a5bd15.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						// Show an explanation to the user
						// *Asynchronously* - don't block this thread waiting for the user's
						// response! After the user sees the explanation, try again to request
						// the permission.
						final String rationale = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener mListener = new DialogInterface.OnClickListener() {
							@Override
							public final void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										// Request code 1 is the code onRequestPermissionsResult
										// checks for.
										ActivityCompat.requestPermissions(Website_1626171383_7732a5bd15.this,
												locationPermissions,
												1);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
										break;
								}
							}
						};
						AlertDialog.Builder b = new AlertDialog.Builder(Website_1626171383_7732a5bd15.this)
								.setMessage(rationale)
								.setPositiveButton(android.R.string.ok, mListener)
								.setNegativeButton(android.R.string.cancel, mListener);
						// Cancelling the dialog with back or an outside tap counts as a denial, so
						// the page's request still gets an answer.
						DialogInterface.OnCancelListener mCancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public final void onCancel(DialogInterface dialog) {
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						};
						b.setOnCancelListener(mCancelListener);
						Dialog d = b.create();
						d.show();
					} else {
						// No explanation needed, we can request the permission.
						ActivityCompat.requestPermissions(Website_1626171383_7732a5bd15.this, locationPermissions, 1);
					}
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}
	}

	/**
	 * The expanded action view of the refresh item acts as the loading indicator; onPageFinished
	 * collapses it.
	 */
	protected final void animateRefreshIcon() {
		if (refreshMenuItem != null) {
			MenuItemCompat.expandActionView(refreshMenuItem);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first steps through WebView history. A destroyed or missing WebView falls
			// through to the default back handling.
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
				return true;
			}
		}
		// Handle other actions as normal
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

	// Menu is generated statically from XML resource
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		refreshMenuItem = menu.findItem(R.id.refresh);
		// The menu may be built after a load has already started, so the loading state is applied
		// again here.
		if (pageLoading) {
			animateRefreshIcon();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@SuppressWarnings("deprecation")
	private void invokeWebViewMethod(String method) {
		try {
			if (webView != null) {
				WebView.class.getMethod(method).invoke(webView);
			}
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.refresh) {
			if (webView != null) {
				// Loads lastUrl rather than calling reload, because after an error the view shows
				// about:blank and reload would only reload the blank page. reload is used when no
				// page has started yet.
				if (lastUrl != null) {
					webView.loadUrl(lastUrl);
				} else {
					webView.reload();
				}
			}
			return true;
		} else {
			// Handle all other menu entries
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses the WebView and cookie syncing. Setting resumed to false stops offline dialogs
		// from appearing while the activity is in the background.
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
		// Mirrors onPause: resumes the WebView and cookie syncing, and allows offline dialogs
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
}
