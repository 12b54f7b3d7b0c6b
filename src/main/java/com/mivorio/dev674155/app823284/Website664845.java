/*
 * Shows a web page in a toolbar activity and decides, link by link, whether the page stays in the
 * WebView or goes to another app. onCreate configures the WebView and loads one of three things: a
 * bundled asset page named by an intent extra, the configured start URL, or saved state.
 * UrlWebViewClient passes each navigation through handleUrl, which records the last handled URL in
 * lastOverrideUrl so that a later jump to about:blank can run it again. ChromeClient answers
 * geolocation prompts and keeps the callback until onRequestPermissionsResult gets request code 1.
 * The lifecycle methods pause and resume the WebView and cookie syncing, and the refresh menu item
 * also serves as the loading indicator.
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
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website664845 extends MivorioActivity {

	int pendingRequestCode = -1;

	private int pendingResultId = -1;

	/**
	 * When true, sms links and every URL that no scheme check matches go through the external-URI
	 * branch of handleUrl instead of the normal one.
	 */
	private boolean useLegacyIntents = false;
	/**
	 * Set by onPageStarted and cleared by onPageFinished, so that a menu created in the middle of
	 * a load can still show the indicator.
	 */
	private boolean pageLoading = false;
	/**
	 * Controls both the WebView geolocation setting and ChromeClient's prompt handling; while
	 * false, every prompt is denied.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Copied into the four zoom and viewport settings in onCreate.
	 */
	private boolean zoomEnabled = true;
	/**
	 * Holds a geolocation prompt while its permission request is pending;
	 * onRequestPermissionsResult answers it and clears it together with geoOrigin.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	/**
	 * Stays null until onCreateOptionsMenu runs; its expanded action view is the loading
	 * indicator.
	 */
	MenuItem refreshItem;

	/**
	 * Holds the last page that started loading other than about:blank; the error dialog and the
	 * refresh action both use it.
	 */
	private String currentUrl;
	WebView webView;
	/**
	 * True from onResume until onPause; the error dialog appears only while it is true.
	 */
	private boolean resumed;

	static private ParentChecker parentChecker = new ParentChecker();

	/**
	 * Both location permissions are requested together under request code 1, which
	 * onRequestPermissionsResult matches.
	 */
	private static String[] locationPermissions = new String[]{
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION
	};

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}

	final class UrlWebViewClient extends WebViewClient {

		/**
		 * Starts empty and is updated on most paths through handleUrl and the intent helpers; the
		 * about:blank branch of handleUrl reads it.
		 */
		String lastOverrideUrl = "";

		@TargetApi(24)
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// don't let the app crash due to the WebView having crashed
			if (webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			return true;
		}

		/**
		 * Acts only when the failing URL equals currentUrl, so a failing subresource at another
		 * URL produces no dialog. Loading about:blank hides the error page, and because
		 * onPageStarted skips about:blank, currentUrl still names the failed page when Retry
		 * reloads it.
		 */
		private void showErrorDialog(final WebView view, final String failingUrl) {
			if (currentUrl != null && currentUrl.equals(failingUrl)) {
				view.loadUrl("about:blank");
				// Keeps the dialog from being built on a paused or finishing activity.
				if (resumed && !isFinishing()) {
					android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(Website664845.this);
					dialog.setTitle("No Internet connection");
					dialog.setMessage("Please check your connection and try again.");
					dialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (currentUrl != null) {
								view.loadUrl(currentUrl);
							}
						}
					});
					dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});

					dialog.create().show();
				}
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Excluding about:blank keeps currentUrl on the real page after an error blanks the
			// view.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			pageLoading = true;
			showLoadingIndicator();
		}

		@TargetApi(18)
		@Override
		public void onPageFinished(WebView view, String url) {
			pageLoading = false;
			if (refreshItem != null) {
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			}
			// Writes cookies to storage after each finished load; CookieSyncManager.createInstance
			// in onCreate must run before this.
			CookieSyncManager.getInstance().sync();
			if (url.equals("about:blank")) {
				// Clears the back stack when the blank page appears after an error, so the back
				// key falls through to the activity.
				view.clearHistory();
			}
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
			// Both onReceivedError overloads end in showErrorDialog, and its currentUrl check
			// decides whether the user sees anything.
			showErrorDialog(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			String failingUrl = request.getUrl().toString();
			error.getErrorCode();
			showErrorDialog(view, failingUrl);
		}

		@Override
		public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@SuppressWarnings("deprecation")
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is consumed by returning true, so nothing loads.
			if (url != null && !url.equals("")) {
				return handleUrl(view, Uri.parse(url));
			}
			lastOverrideUrl = url;
			return true;
		}

		@TargetApi(24)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrl(view, request.getUrl());
		}

		/**
		 * Records the URI before trying. Returns true if an activity started and false on any
		 * exception, and shows a toast only when errorStringId is not 0.
		 */
		private boolean launchIntent(String action, Uri uri, int errorStringId) {
			lastOverrideUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception ex) {
				if (errorStringId != 0) {
					Toast.makeText(getApplicationContext(), errorStringId, Toast.LENGTH_SHORT).show();
				}
			}
			return false;
		}

		/**
		 * Works like launchIntent, but IntentUtils.createIntent builds the intent from the scheme,
		 * and the toast on failure always appears.
		 */
		private boolean openWithApp(Uri uri, String scheme) {
			lastOverrideUrl = uri.toString();
			try {
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
			return false;
		}

		@SuppressWarnings("deprecation")
		private boolean handleUrl(WebView view, Uri uri) {
			String url;
			final String scheme = uri.getScheme();
			url = uri.toString();
			String originalUrl = null;
			if (UrlUtils.isAppLink(uri)) {
				if (!IntentUtils.openUri(Website664845.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				lastOverrideUrl = uri.toString();
				return true;
			} else if ("tel".equals(scheme)) {
				// ACTION_DIAL opens the dialer without placing the call; true is returned even if
				// no dialer exists, so the WebView never tries to load the tel link.
				uri = UrlUtils.toDialUri(uri);
				uri = UriConverter.convert(uri, 5432);
				launchIntent(Intent.ACTION_DIAL, uri, R.string.dialer_not_available);
				return true;
			} else if (!useLegacyIntents && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				uri = UriConverter.convert(uri, 5432);
				openWithApp(uri, scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				uri = UriConverter.convert(uri, 5418);
				launchIntent(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				uri = UriConverter.convert(uri, 5418);
				launchIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				uri = UriConverter.convert(uri, 5432);
				launchIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				uri = UriConverter.convert(uri, 5383);
				launchIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
				return true;
			}

			if (useLegacyIntents) {
				// Pages that shouldLoadInWebView accepts load in place; any other URL is converted
				// by UriConverter.toExternalUri and opened outside. If no activity is found, a
				// toast appears, and any other exception drops through to the failure toasts
				// below.
				Uri mediaUrl = null;
				try {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						lastOverrideUrl = url;
						return false;
					}

					mediaUrl = UriConverter.toExternalUri(uri);
					originalUrl = mediaUrl.toString();
					try {
						IntentUtils.openUrl(view.getContext(), originalUrl);
					} catch (ActivityNotFoundException ex) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastOverrideUrl = originalUrl;
					return true;
				} catch (Exception e) {
				}

				// The failure toast names the URI if it would load in the WebView, the converted
				// mediaUrl if conversion succeeded, or otherwise the raw URI; the navigation is
				// consumed in every case.
				if (UrlUtils.shouldLoadInWebView(uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
					lastOverrideUrl = url;
				} else if (mediaUrl != null) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(mediaUrl)), Toast.LENGTH_SHORT).show();
					lastOverrideUrl = originalUrl;
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
					lastOverrideUrl = url;
				}
				return true;
			}

			// The bundled webkit asset folder loads in the WebView without updating
			// lastOverrideUrl.
			if ("file:///android_asset/webkit/".equals(url)) {
				return false;
			} else if ("about:blank".equalsIgnoreCase(url)) {
				// handle the last overridden URL again instead of loading the blank page
				uri = Uri.parse(lastOverrideUrl);
				// For example, if lastOverrideUrl is "tel:123", the scheme matches and the dialer
				// opens again; if it is an https URL, it is loaded straight into the WebView.
				boolean isUrlParseableScheme = false;
				if (uri != null) {
					String scheme2 = uri.getScheme();
					isUrlParseableScheme =
							"mivorio".equals(scheme2) ||
									"tel".equals(scheme2) ||
									"mailto".equals(scheme2) ||
									"geo".equals(scheme2) ||
									"market".equals(scheme2) ||
									"vnd.youtube".equals(scheme2) ||
									"sms".equals(scheme2) ||
									"smsto".equals(scheme2);
				}
				if (isUrlParseableScheme) {
					handleUrl(view, uri);
				} else {
					view.loadUrl(lastOverrideUrl);
				}
				return true;
			} else {
				// Every other URL is recorded and left to the WebView to load.
				lastOverrideUrl = url;
				return false;
			}
		}
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website664845_activity_title);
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
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Website664845_activity_title);

		// Must run before the CookieSyncManager.getInstance calls in onPageFinished, onPause and
		// onResume.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);
		// Both clients are set before the first loadUrl below, so that first navigation already
		// goes through them.
		webView.setWebChromeClient(new ChromeClient());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new UrlWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance();
		CookieManager.setAcceptFileSchemeCookies(true);
		// From API 21, mixed content is allowed in compatibility mode and third-party cookies are
		// accepted for this WebView.
		if (Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > 7) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);

		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		// Hands each download URL and its MIME type to ACTION_VIEW; if no activity accepts it,
		// IntentUtils.openUrl gets the bare URL.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException ex) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});
		// The NAVIGATION_PAGE extra is appended to the bundled asset folder and takes priority
		// even when the activity is recreated. Without the extra, a fresh start loads the start
		// URL from resources and a recreation restores the saved WebView state.
		String assetPath = "";
		Intent intent = getIntent();
		if (intent != null) {
			assetPath = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}
		// The null check is needed because getStringExtra returns null when the extra is absent.
		if (assetPath != null && !assetPath.equals("")) {
			webView.loadUrl("file:///android_asset/Website664845" + assetPath);
		} else if (savedInstanceState == null) {
			webView.loadUrl(getString(R.string.Website664845_webview_content));
		} else {
			webView.restoreState(savedInstanceState);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// webView is null after a renderer crash, so no state is saved then.
		if (webView != null) {
			webView.saveState(outState);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Location is allowed only if grantResults is non-empty and every entry is granted; an
		// empty array, as from a cancelled request, denies it. The false argument means the
		// decision is not retained, so the next prompt asks again.
		if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
			boolean geolocationAllowed = false;
			if (grantResults.length > 0) {
				geolocationAllowed = true;
				for (int grantResult : grantResults) {
					if (grantResult != PackageManager.PERMISSION_GRANTED) {
						geolocationAllowed = false;
						break;
					}
				}
			}
			geoCallback.invoke(geoOrigin, geolocationAllowed, false);
			geoCallback = null;
			geoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	final class ChromeClient extends WebChromeClient {

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Doubles the estimate, so an estimated 5 MB gives a quota of 10 MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				// Counts as granted only when both fine and coarse location are granted; if either
				// is missing, the code asks for both.
				int permissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(Website664845.this,
						Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						&& android.support.v4.content.ContextCompat.checkSelfPermission(Website664845.this,
						Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
						? PackageManager.PERMISSION_GRANTED
						: PackageManager.PERMISSION_DENIED;
				if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
					callback.invoke(origin, true, false);
				} else {
					// Stored before asking, so the dialog listeners and onRequestPermissionsResult
					// can answer the same prompt.
					geoCallback = callback;
					geoOrigin = origin;
					// When the system says a rationale should be shown, a dialog comes first: OK
					// requests the permissions, and Cancel or dismissing the dialog denies the
					// origin.
					if (ActivityCompat.shouldShowRequestPermissionRationale(Website664845.this,
							Manifest.permission.ACCESS_FINE_LOCATION)
							|| ActivityCompat.shouldShowRequestPermissionRationale(Website664845.this,
							Manifest.permission.ACCESS_COARSE_LOCATION)) {
						String message = getString(R.string.location_permission_request);
						final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Website664845.this, locationPermissions, 1);
										break;

									case DialogInterface.BUTTON_NEGATIVE:
										geoCallback.invoke(geoOrigin, false, false);
										break;
								}
							}
						};
						android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website664845.this);
						builder.setMessage(message)
								.setPositiveButton(android.R.string.ok, dialogClickListener)
								.setNegativeButton(android.R.string.cancel, dialogClickListener)
								.setOnCancelListener(new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(DialogInterface dialogInterface) {
										geoCallback.invoke(geoOrigin, false, false);
									}
								})
								.create()
								.show();
					} else {
						ActivityCompat.requestPermissions(Website664845.this, locationPermissions, 1);
					}
				}
			} else {
				// With geolocation turned off, every origin is denied and the denial is not
				// retained.
				callback.invoke(origin, false, false);
			}
		}
	}

	/**
	 * Does nothing until the options menu exists; onPageFinished collapses the same item.
	 */
	protected final void showLoadingIndicator() {
		if (refreshItem != null) {
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check if the key event was the Back button and if there's history
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			// Goes back within the WebView's history and consumes the key; without history, the
			// activity handles the key as usual.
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
		// A load that started before the menu existed still gets its indicator through the
		// pageLoading check.
		refreshItem = menu.findItem(R.id.refresh);
		if (pageLoading) {
			showLoadingIndicator();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refresh:
				// load the current URL again, or reload the page if there is none
				if (webView != null) {
					if (currentUrl != null) {
						webView.loadUrl(currentUrl);
					} else {
						webView.reload();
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
		// Pauses the WebView, then stops cookie syncing; onResume reverses both steps.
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
	 * Looks up a public no-argument WebView method by name and calls it on webView. It skips a
	 * null view, and a missing method or a failed call is ignored.
	 */
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			Class<?> clazz = WebView.class;
			Method method;
			try {
				method = clazz.getMethod(name);
				method.invoke(webView);
			} catch (NoSuchMethodException ignored) {
			} catch (IllegalAccessException ignored) {
			} catch (InvocationTargetException ignored) {
			}
		}
	}
}
