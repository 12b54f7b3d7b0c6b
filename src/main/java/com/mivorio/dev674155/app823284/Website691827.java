/*
 * Hosts a WebView screen that loads its start page from an asset path in the launch intent, from
 * saved state, or from a default string resource, and sends each link click either into the
 * WebView or to another app according to its URI scheme. WebViewClientImpl tracks currentUrl and
 * lastLoadedUrl, toggles pageLoading and the refresh item's expanded state, and on a load error
 * swaps the page for about:blank and offers a retry dialog. WebChromeClientImpl answers
 * geolocation prompts, parking the callback in pendingGeoCallback and pendingGeoOrigin until
 * onRequestPermissionsResult settles it under request code 1. The lifecycle methods pause and
 * resume the WebView by reflection, start and stop cookie sync, and set resumed, which decides
 * whether the error dialog may appear.
 */
package com.mivorio.dev674155.app823284;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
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

public class Website691827 extends MivorioActivity {
	/**
	 * Requested together under request code 1, and onRequestPermissionsResult allows geolocation
	 * only if every entry comes back granted.
	 */
	private static String[] LOCATION_PERMISSIONS = { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" };
	private static final MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

	WebView webView;
	int defaultState = -1;
	MenuItem refreshMenuItem;
	/**
	 * Last URL a page started loading, never about:blank. Refresh and Retry reload it, and
	 * showConnectionError compares against it to tell a failed main page from a failed
	 * subresource.
	 */
	private String currentUrl;
	/**
	 * True between onResume and onPause. The connection error dialog is shown only while this is
	 * true.
	 */
	private boolean resumed;
	private int initialState = -1;
	/**
	 * When false, sms and smsto links get a dedicated intent and plain links load in the WebView.
	 * When true, any URL that UrlUtils does not mark as WebView-loadable is handed to another app.
	 */
	private boolean useExternalHandlers = false;
	private boolean pageLoading = false;
	/**
	 * While false, every geolocation prompt is denied and the WebView geolocation setting is left
	 * untouched.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Drives pinch zoom, overview mode and wide viewport together in onCreate.
	 */
	private boolean zoomEnabled = true;
	/**
	 * Holds a geolocation request while a permission dialog or system request is in flight, so the
	 * asynchronous result can answer the WebView later.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;

	final class WebViewClientImpl extends WebViewClient {
		/**
		 * Last URL that handleUriScheme or a launch helper dealt with, including URLs sent to
		 * other apps. When the WebView later navigates to about:blank, this URL is reloaded or
		 * dispatched again instead.
		 */
		String lastLoadedUrl = "";

		private WebViewClientImpl() {}

		@Override
		public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			if (Website691827.this.webView != null) {
				((ViewGroup) Website691827.this.webView.getParent()).removeView(Website691827.this.webView);
				Website691827.this.webView.destroy();
				Website691827.this.webView = null;
			}
			return true;
		}

		/**
		 * Acts only when the failing URL equals currentUrl, so failures of other resources are
		 * ignored. It loads about:blank to hide the error page. onPageStarted leaves currentUrl
		 * unchanged for about:blank, so Retry returns to the page that failed.
		 */
		private void showConnectionError(final WebView webView, String errorUrl) {
			if (Website691827.this.currentUrl != null && Website691827.this.currentUrl.equals(errorUrl)) {
				webView.loadUrl("about:blank");
				// The blank page is still loaded, but no dialog is built while the activity is
				// paused or finishing.
				if (!Website691827.this.resumed || Website691827.this.isFinishing()) {
					return;
				}
				android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website691827.this);
				builder.setTitle("No Internet connection");
				builder.setMessage("Please check your connection and try again.");
				builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(DialogInterface dlg, int id) {
						if (Website691827.this.currentUrl != null) {
							webView.loadUrl(Website691827.this.currentUrl);
						}
					}
				});
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(DialogInterface dlg, int id) {
						dlg.dismiss();
					}
				});
				builder.create().show();
			}
		}

		@Override
		public final void onLoadResource(WebView view, String url) {}

		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Keeps the blank error placeholder from overwriting the URL that refresh and Retry go
			// back to.
			if (!url.equals("about:blank")) {
				Website691827.this.currentUrl = url;
			}
			// Lets onCreateOptionsMenu restart the loading indicator if the menu is created in the
			// middle of a load.
			Website691827.this.pageLoading = true;
			Website691827.this.startRefreshAnimation();
		}

		@Override
		public final void onPageFinished(WebView view, String url) {
			Website691827.this.pageLoading = false;
			if (Website691827.this.refreshMenuItem != null) {
				// Collapsing the action view ends the loading indicator that startRefreshAnimation
				// started by expanding it.
				android.support.v4.view.MenuItemCompat.collapseActionView(Website691827.this.refreshMenuItem);
			}
			// Pushes cookies to persistent storage after each finished page.
			CookieSyncManager.getInstance().sync();
			if (url.equals("about:blank")) {
				// Clearing history after the blank placeholder keeps Back from stepping onto it or
				// onto the failed page; earlier entries are dropped as well.
				view.clearHistory();
			}
		}

		@Override
		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showConnectionError(view, failingUrl);
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			// Both error overloads pass the failing URL to showConnectionError. This newer
			// callback also fires for subresources, which the currentUrl check filters out.
			showConnectionError(view, request.getUrl().toString());
		}

		@Override
		public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is swallowed: returning true stops the load, and lastLoadedUrl
			// records it.
			if (url == null || url.equals("")) {
				this.lastLoadedUrl = url;
				return true;
			}

			return handleUriScheme(view, Uri.parse(url));
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUriScheme(view, request.getUrl());
		}

		/**
		 * Records the URI as lastLoadedUrl before launching, so a later about:blank reroutes to
		 * it. Any exception, including having no matching activity, shows errorResId as a short
		 * toast unless it is 0, and then returns false. Every caller returns true regardless of
		 * this result.
		 */
		private boolean launchIntentWithFallback(String action, Uri uri, int errorResId) {
			this.lastLoadedUrl = uri.toString();
			Intent intent;
			try {
				intent = new Intent(action, uri);
				Website691827.this.startActivity(intent);
				return true;
			} catch (Exception e) {
				if (errorResId != 0) {
					Toast.makeText(Website691827.this.getApplicationContext(), errorResId, 0).show();
				}
				return false;
			}
		}

		/**
		 * Works like launchIntentWithFallback, but IntentUtils.createIntent builds the intent from
		 * the URI and its scheme, and a failure always shows the no-app toast.
		 */
		private boolean launchUriWithPackage(Uri uri, String scheme) {
			this.lastLoadedUrl = uri.toString();
			Intent intent;
			try {
				intent = IntentUtils.createIntent(uri, scheme);
				Website691827.this.startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(Website691827.this.getApplicationContext(), R.string.no_app_found_to_open_url, 0).show();
				return false;
			}
		}

		// Returns true when the URL was handled outside the WebView
		private boolean handleUriScheme(WebView view, Uri uri) {
			boolean isSpecialScheme = false;
			String scheme = uri.getScheme();
			String urlString = uri.toString();
			if (UrlUtils.isAppLink(uri)) {
				// If openUri reports failure, a toast names the display form of the URL. Either
				// way the link is consumed.
				if (!IntentUtils.openUri(Website691827.this, uri)) {
					Toast.makeText(Website691827.this.getApplicationContext(), Website691827.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), 0).show();
				}
				this.lastLoadedUrl = uri.toString();
				return true;
			} else if ("tel".equals(scheme)) {
				launchIntentWithFallback("android.intent.action.DIAL", UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			} else {
				if (!Website691827.this.useExternalHandlers && ("sms".equals(scheme) || "smsto".equals(scheme))) {
					launchUriWithPackage(UriConverter.convert(uri, 5432), scheme);
					return true;
				}
				if ("mailto".equals(scheme)) {
					launchIntentWithFallback("android.intent.action.VIEW", UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
					return true;
				} else if ("geo".equals(scheme)) {
					launchIntentWithFallback("android.intent.action.VIEW", UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
					return true;
				} else if ("market".equals(scheme)) {
					launchIntentWithFallback("android.intent.action.VIEW", UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
					return true;
				} else if ("vnd.youtube".equals(scheme)) {
					launchIntentWithFallback("android.intent.action.VIEW", UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
					return true;
				} else if (Website691827.this.useExternalHandlers) {
					Uri fallbackUri = null;
					String fallbackUrl = null;
					try {
						if (UrlUtils.shouldLoadInWebView(uri)) {
							this.lastLoadedUrl = urlString;
							return false;
						}
						fallbackUri = UriConverter.toExternalUri(uri);
						fallbackUrl = fallbackUri.toString();
						try {
							IntentUtils.openUrl(view.getContext(), fallbackUrl);
							this.lastLoadedUrl = fallbackUrl;
							return true;
						} catch (ActivityNotFoundException e) {
							Toast.makeText(Website691827.this.getApplicationContext(), R.string.no_app_found_to_open_url, 0).show();
							this.lastLoadedUrl = fallbackUrl;
							return true;
						}
					} catch (Exception e) {
						if (UrlUtils.shouldLoadInWebView(uri)) {
							Toast.makeText(Website691827.this.getApplicationContext(), Website691827.this.getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), 0).show();
							this.lastLoadedUrl = urlString;
						} else if (fallbackUri != null) {
							Toast.makeText(Website691827.this.getApplicationContext(), Website691827.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(fallbackUri)), 0).show();
							this.lastLoadedUrl = fallbackUrl;
						} else {
							Toast.makeText(Website691827.this.getApplicationContext(), Website691827.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), 0).show();
							this.lastLoadedUrl = urlString;
						}
						return true;
					}
				} else if ("file:///android_asset/webkit/".equals(urlString)) {
					return false;
				} else {
					// Navigation to about:blank is never loaded. If the previously handled URL
					// used one of the listed schemes, it is sent through handleUriScheme again;
					// otherwise that previous URL is loaded into the WebView.
					if ("about:blank".equalsIgnoreCase(urlString)) {
						Uri lastUri = Uri.parse(this.lastLoadedUrl);
						if (lastUri != null) {
							String lastScheme = lastUri.getScheme();
							if ("mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
								isSpecialScheme = true;
							}
						}
						if (isSpecialScheme) {
							handleUriScheme(view, lastUri);
						} else {
							view.loadUrl(this.lastLoadedUrl);
						}
						return true;
					}
					// Any other URL loads in the WebView and becomes the new lastLoadedUrl.
					this.lastLoadedUrl = urlString;
					return false;
				}
			}
		}
	}

	final class WebChromeClientImpl extends WebChromeClient {
		private WebChromeClientImpl() {}

		@Override
		public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Each time the quota is exceeded, it grants twice the estimated size, so an estimate
			// of 5 MB yields a 10 MB quota.
			quotaUpdater.updateQuota(2 * estimatedSize);
		}

		@Override
		public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (Website691827.this.geolocationEnabled) {
				// 0 is PERMISSION_GRANTED. With both permissions already held, the origin is
				// allowed at once, and the false third argument means the grant is not retained.
				if (android.support.v4.content.ContextCompat.checkSelfPermission(Website691827.this, "android.permission.ACCESS_FINE_LOCATION") == 0 && android.support.v4.content.ContextCompat.checkSelfPermission(Website691827.this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
					callback.invoke(origin, true, false);
					return;
				}
				Website691827.this.pendingGeoCallback = callback;
				Website691827.this.pendingGeoOrigin = origin;
				// When the system asks for a rationale, a dialog explains the request. OK (-1,
				// BUTTON_POSITIVE) asks for permissions under code 1, and Cancel (-2) or
				// dismissing the dialog denies the pending origin.
				if (ActivityCompat.shouldShowRequestPermissionRationale(Website691827.this, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(Website691827.this, "android.permission.ACCESS_COARSE_LOCATION")) {
					String message = Website691827.this.getString(R.string.location_permission_request);
					DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dialog, int which) {
							switch (which) {
								case -2:
									Website691827.this.pendingGeoCallback.invoke(Website691827.this.pendingGeoOrigin, false, false);
									return;
								case -1:
									ActivityCompat.requestPermissions(Website691827.this, Website691827.LOCATION_PERMISSIONS, 1);
									return;
								default:
									return;
							}
						}
					};
					new android.support.v7.app.AlertDialog.Builder(Website691827.this).setMessage(message).setPositiveButton(android.R.string.ok, dialogListener).setNegativeButton(android.R.string.cancel, dialogListener).setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public final void onCancel(DialogInterface dialog) {
							Website691827.this.pendingGeoCallback.invoke(Website691827.this.pendingGeoOrigin, false, false);
						}
					}).create().show();
					return;
				}
				// With no rationale needed, permissions are requested directly and the answer
				// arrives in onRequestPermissionsResult.
				ActivityCompat.requestPermissions(Website691827.this, LOCATION_PERMISSIONS, 1);
				return;
			}
			// Geolocation is disabled, so the origin is denied.
			callback.invoke(origin, false, false);
		}
	}

	@Override
	public String[] getParentClassNamesArray() {
		// Supplies the parent class names from a string array resource for the base class.
		return getResources().getStringArray(R.array.activity_000_classes);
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
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website691827_activity_title);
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Website691827_activity_title);
		// Must run before the CookieSyncManager.getInstance calls in onPageFinished, onPause and
		// onResume.
		CookieSyncManager.createInstance(this);
		this.webView = (WebView) findViewById(R.id.webView1);
		this.webView.setWebChromeClient(new WebChromeClientImpl());
		// The chrome client still denies prompts unless geolocationEnabled is true, so both checks
		// use the same flag.
		if (this.geolocationEnabled) {
			this.webView.getSettings().setGeolocationEnabled(true);
		}
		this.webView.setWebViewClient(new WebViewClientImpl());
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.webView.getSettings().setLightTouchEnabled(true);
		this.webView.getSettings().setDatabaseEnabled(true);
		// Places web databases under the app's private data directory, built from the package
		// name.
		this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		this.webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance();
		CookieManager.setAcceptFileSchemeCookies(true);
		// From API 21, mixed content mode 2 (compatibility mode) is set and third-party cookies
		// are accepted; older versions keep their defaults.
		if (Build.VERSION.SDK_INT >= 21) {
			this.webView.getSettings().setMixedContentMode(2);
			CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
		}
		if (Build.VERSION.SDK_INT > 7) {
			this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
		// The on-screen zoom buttons stay hidden even when pinch zoom is on.
		this.webView.getSettings().setDisplayZoomControls(false);
		this.webView.getSettings().setSupportZoom(this.zoomEnabled);
		this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
		this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
		// Downloads go to a VIEW intent carrying the URL and MIME type so another app can handle
		// them; if no activity matches, the URL is opened through IntentUtils.openUrl instead.
		this.webView.setDownloadListener(new DownloadListener() {
			@Override
			public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
				Intent i = new Intent("android.intent.action.VIEW");
				i.setDataAndType(Uri.parse(url), mimeType);
				try {
					Website691827.this.startActivity(i);
				} catch (ActivityNotFoundException ex) {
					IntentUtils.openUrl(Website691827.this.webView.getContext(), url);
				}
			}
		});
		String url = "";
		Intent data = getIntent();
		if (data != null) {
			url = data.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}
		if (url != null && !url.equals("") && isInAssetFolder("file:///android_asset/Website691827" + url)) {
			this.webView.loadUrl("file:///android_asset/Website691827" + url);
		} else if (savedInstanceState != null) {
			this.webView.restoreState(savedInstanceState);
		} else {
			this.webView.loadUrl(getString(R.string.Website691827_webview_content));
		}
	}

	// Checks that a navigation page URL stays inside this activity's asset folder
	private static boolean isInAssetFolder(String fullUrl) {
		// A path of null cannot be checked and is refused.
		String path = Uri.parse(fullUrl).getPath();
		if (path == null) {
			return false;
		}
		// Backslashes are turned into slashes first, so "\..\" is caught by the same segment test
		// as "/../".
		String normalized = path.replace('\\', '/');
		for (String segment : normalized.split("/")) {
			if (segment.trim().equals("..")) {
				return false;
			}
		}
		return normalized.startsWith("/android_asset/Website691827");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (this.webView != null) {
			// Saves the back-forward list so that onCreate can restore it when no navigation extra
			// is supplied.
			this.webView.saveState(outState);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Handles only request code 1 while a geolocation callback is pending; every other result
		// goes to the base class.
		if (requestCode != 1 || this.pendingGeoCallback == null || this.pendingGeoOrigin == null) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}
		boolean allow = false;
		// Access is allowed only when the results array is non-empty and every entry is 0
		// (granted). The first non-granted entry denies at once, and an empty array, as with an
		// interrupted request, also denies. Both paths clear the pending fields.
		if (grantResults.length > 0) {
			int length = grantResults.length;
			int i = 0;
			while (i < length) {
				if (grantResults[i] == 0) {
					i++;
				} else {
					this.pendingGeoCallback.invoke(this.pendingGeoOrigin, allow, false);
					this.pendingGeoCallback = null;
					this.pendingGeoOrigin = null;
					return;
				}
			}
			allow = true;
		}
		this.pendingGeoCallback.invoke(this.pendingGeoOrigin, allow, false);
		this.pendingGeoCallback = null;
		this.pendingGeoOrigin = null;
	}

	protected final void startRefreshAnimation() {
		// This is a no-op until onCreateOptionsMenu has stored the refresh item.
		if (this.refreshMenuItem != null) {
			android.support.v4.view.MenuItemCompat.expandActionView(this.refreshMenuItem);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through WebView history when possible; otherwise the default handling runs.
		if (keyCode != KeyEvent.KEYCODE_BACK || this.webView == null || !this.webView.canGoBack()) {
			return super.onKeyDown(keyCode, event);
		}
		this.webView.goBack();
		return true;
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
		// Stores the item for the loading indicator and restarts the indicator if a load is
		// already running.
		this.refreshMenuItem = menu.findItem(R.id.refresh);
		if (this.pageLoading) {
			startRefreshAnimation();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refresh:
				if (this.webView != null) {
					// Loading currentUrl rather than calling reload() means a refresh after an
					// error goes back to the failed page instead of reloading the blank
					// placeholder.
					if (this.currentUrl != null) {
						this.webView.loadUrl(this.currentUrl);
					} else {
						this.webView.reload();
					}
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses the WebView, stops cookie sync and clears resumed, which suppresses error dialogs
		// until onResume.
		invokeWebViewMethod("onPause");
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
		// Mirrors onPause: resumes the WebView and cookie sync, then allows error dialogs again.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		this.resumed = true;
	}

	// Calls a no-argument WebView method by reflection, ignoring failures
	private void invokeWebViewMethod(String methodName) {
		if (this.webView != null) {
			try {
				// Looks up a public method with no arguments by name. Only the three checked
				// reflection exceptions are caught; runtime exceptions still propagate.
				WebView.class.getMethod(methodName, new Class[0]).invoke(this.webView, new Object[0]);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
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
