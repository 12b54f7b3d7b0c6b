/*
 * Shows a web page inside the app's MivorioActivity screen, loading a bundled asset page, a
 * restored history or a start URL from resources in onCreate. UrlWebViewClient sends each
 * navigation through handleSpecialScheme, which passes dial, SMS, mail, map, store, video and app
 * links to other apps by intent, keeps ordinary pages in the WebView, and records lastUrl so that
 * an about:blank load can replay the previous target. ChromeClient answers geolocation prompts,
 * parking the WebView callback and origin in fields that onRequestPermissionsResult later
 * completes. Page start and finish callbacks share currentUrl and loading with the refresh menu
 * item. The lifecycle methods pause and resume the WebView and cookie sync and maintain resumed,
 * which gates the offline dialog.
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

public class Website_1616478954_afea4bf7bb extends MivorioActivity {
	WebView webView;
	MenuItem refreshItem;
	/**
	 * Both location permissions are requested together, and onRequestPermissionsResult counts the
	 * request as granted only if every returned result is granted.
	 */
	private static String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };

	int pendingCode = -1;
	private int savedCode = -1;
	/**
	 * Last non-blank URL reported by onPageStarted; refresh and the offline dialog's Retry reload
	 * it, and showOfflineDialog compares against it to react only to errors for the page being
	 * shown.
	 */
	private String currentUrl;
	private static MivorioActivity.ParentChecker navigationHelper = new MivorioActivity.ParentChecker();


	@Override
	protected boolean isParentReachable() {
		return navigationHelper.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website_1616478954_afea4bf7bb_activity_title);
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
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	/**
	 * When true, SMS links skip their own branch and every link not matched earlier goes through
	 * the external-open branch of handleSpecialScheme.
	 */
	private boolean openExternally=false;
	/**
	 * True between onPageStarted and onPageFinished, so a menu created mid-load can still show the
	 * refresh item expanded.
	 */
	private boolean loading=false;
	/**
	 * Gates both the WebView geolocation setting and the prompt handling; while false,
	 * ChromeClient denies every origin.
	 */
	private boolean geolocationEnabled=false;
	/**
	 * Drives the four zoom and viewport settings in onCreate together.
	 */
	private boolean zoomEnabled=true;
	/**
	 * True only between onResume and onPause; the offline dialog is built only while it is set.
	 */
	private boolean resumed;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Website_1616478954_afea4bf7bb_activity_title);

		// The sync manager instance must exist before the getInstance() calls in onPageFinished,
		// onPause and onResume.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);

		// Both clients are installed before any load, so every navigation of this WebView passes
		// through them.
		webView.setWebChromeClient(new ChromeClient());

		if(geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new UrlWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);

		// Enable database rendering.
		webView.getSettings().setDatabaseEnabled(true);
		// For this package the path becomes /data/data/com.mivorio.dev674155.app823284/databases/.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName()
				+ "/databases/");
		webView.getSettings().setDomStorageEnabled(true); // enable Web Storage

		CookieManager.getInstance().setAcceptCookie(true);

		CookieManager.getInstance().setAcceptFileSchemeCookies(true);

		// Mixed-content mode and third-party cookies are API 21 calls, so older devices skip them.
		if(Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > 7) { // enable HTML 5 features
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Downloads are handed to the system as a view intent carrying the reported MIME type; if
		// no activity accepts it, IntentUtils.openUrl is tried with the bare URL.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				// Handle file download
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try { // Check if a browser is available for downloads
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});


		// Load the home page or restore the saved web history.
		String navigationPage = "";
		Intent intent = getIntent();
		if (intent != null) {
			navigationPage = intent
					.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}
		if (navigationPage != null && !navigationPage.equals("")) {
			String urlString = "file:///android_asset/Website_1616478954_afea4bf7bb"
					+ navigationPage;
			webView.loadUrl(urlString);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Website_1616478954_afea4bf7bb_webview_content));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// webView is null after onRenderProcessGone, so state is saved only while a view exists.
		if (webView != null) {
			webView.saveState(outState);
		}
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		// Handles only this screen's location request while a geolocation prompt is pending; an
		// empty grantResults array, such as a cancelled request, counts as denied.
		if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && pendingGeoCallback != null && pendingGeoOrigin != null) {
			boolean granted = false;
			if (grantResults.length > 0) {
				granted = true;
				for (final int i : grantResults) {
					if (i != PackageManager.PERMISSION_GRANTED) {
						granted = false;
						break;
					}
				}
			}

			// The pending pair is answered once and then cleared so a later result cannot reuse
			// it; passing false for retain leaves the decision unremembered beyond the page.
			pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}


	/**
	 * Supplies storage quota and geolocation answers for pages in the WebView.
	 */
	final class ChromeClient extends WebChromeClient {

		@Override
		public void onExceededDatabaseQuota(String url,
				String databaseIdentifier, long currentQuota,
				long estimatedSize, long totalUsedQuota,
				WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size, so a database estimated at 5 MB receives a 10 MB
			// quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin,
													   GeolocationPermissions.Callback callback) {
			if(geolocationEnabled) {
				if (ContextCompat.checkSelfPermission(Website_1616478954_afea4bf7bb.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
						ContextCompat.checkSelfPermission(Website_1616478954_afea4bf7bb.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					// Both location permissions are already held, so the origin is allowed at once
					// without storing anything.
					callback.invoke(origin, true, false);
				} else {
					// If the permission is not granted, keep the callback and origin values in class level,
					// so we are able to provide them the result of permission request.
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;

					// If the system says a rationale should be shown, an explanation dialog comes
					// first and its OK button triggers the same permission request used in the
					// else branch.
					if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1616478954_afea4bf7bb.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
							ActivityCompat.shouldShowRequestPermissionRationale(Website_1616478954_afea4bf7bb.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						// Simple explanation dialog for why we need this permission.
						final String message = getString(R.string.location_permission_request);

						// Build and show a simple dialog which explains why we need the permission.
						final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(final DialogInterface dialog, final int which) {
								// OK leads to onRequestPermissionsResult through the system
								// request; Cancel, and dismissing the dialog, deny the origin
								// directly.
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										// Show permission request popup
										ActivityCompat.requestPermissions(Website_1616478954_afea4bf7bb.this, locationPermissions, LOCATION_PERMISSION_REQUEST_CODE);
										break;

									case DialogInterface.BUTTON_NEGATIVE:
										// Provide permission result to the js
										pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
										break;
								}
							}
						};

						final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1616478954_afea4bf7bb.this);
						builder.setMessage(message)
								.setPositiveButton(android.R.string.ok, listener)
								.setNegativeButton(android.R.string.cancel, listener)
								.setOnCancelListener(new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(final DialogInterface dialog) {
										pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
									}
								});
						builder.create().show();
					} else {
						// Show permission request popup
						ActivityCompat.requestPermissions(Website_1616478954_afea4bf7bb.this, locationPermissions, LOCATION_PERMISSION_REQUEST_CODE);
					}

				}
			}else{
				callback.invoke(origin, false, false);
			}
		}

	}

	/**
	 * Decides for each navigation whether the WebView loads it or another app handles it, and
	 * reports load progress and errors to the activity.
	 */
	final class UrlWebViewClient extends WebViewClient {
		/**
		 * Target of the most recent navigation decision; handleSpecialScheme reads it back when a
		 * page asks for about:blank.
		 */
		String lastUrl="";

		@TargetApi(Build.VERSION_CODES.O)
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// The renderer is gone; drop the WebView and report the crash as handled.
			if(webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				// Clearing the field makes onSaveInstanceState, onKeyDown, refresh and
				// callWebViewMethod skip the destroyed view.
				webView.destroy();
				webView = null;
			}
			return true;
		}

		private void showOfflineDialog(final WebView view, final String url) {
			// Only a failure of the current page reacts; a failing subresource carries a different
			// URL and is ignored. The blank page replaces the error page.
			if(currentUrl!=null && currentUrl.equals(url)) {
				view.loadUrl("about:blank");
				// No dialog is built while the screen is paused or finishing.
				if(resumed && !Website_1616478954_afea4bf7bb.this.isFinishing()) {
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1616478954_afea4bf7bb.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if(currentUrl!=null) {
								// currentUrl still holds the failing URL, because onPageStarted
								// does not record the about:blank load made above.
								view.loadUrl(currentUrl);
							}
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
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Note: Do not save about:blank URLs in case we need the last
			// navigation URL prior to a Toast or dialog that temporarily opens
			// about:blank urls.

			if(!url.equals("about:blank")) {
				currentUrl=url;
			}

			// Marks the load as running and expands the refresh item as a progress indicator;
			// onPageFinished collapses it.
			loading = true;
			startRefreshing();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			loading = false;
			if(refreshItem!=null) {
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			}

			// Persist cookies.
			CookieSyncManager.getInstance().sync();

			// Dropping the history once the blank page finishes makes canGoBack false, so the back
			// key in onKeyDown leaves the screen.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}

		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			showOfflineDialog(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError (WebView view, WebResourceRequest request, WebResourceError error){
			error.getErrorCode();

			showOfflineDialog(view, request.getUrl().toString());
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is recorded and the load is cancelled.
			if (url != null && !url.equals("")) {
				return handleSpecialScheme(view, Uri.parse(url));
			} else {
				this.lastUrl = url;
				return true;
			}
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request){
			return handleSpecialScheme(view, request.getUrl());
		}

		/**
		 * Records the URI, then starts the intent; returns true if it started and false after an
		 * optional toast, and a resourceId of 0 suppresses the toast. The callers in
		 * handleSpecialScheme ignore the result and return true.
		 */
		private boolean startActivityForUri(String action, Uri uri, int resourceId) {
			this.lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (resourceId != 0) {
					Toast.makeText(getApplicationContext(),
							resourceId,
							Toast.LENGTH_SHORT).show();
				}
			}
			return false;
		}

		/**
		 * Like startActivityForUri, but builds the intent with IntentUtils for the scheme and
		 * always shows the same no-app toast on failure.
		 */
		private boolean startIntentForScheme(Uri uri, String scheme) {
			this.lastUrl = uri.toString();
			try {
				// hand this link off to the OS, maybe the OS is able to do something
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(),
						R.string.no_app_found_to_open_url,
						Toast.LENGTH_SHORT).show();
			}
			return false;
		}

		/**
		 * Returning true stops the WebView from loading the URI; false lets it load. Branch order
		 * matters: app links first, then the fixed schemes, then openExternally, then the asset
		 * and about:blank cases, and finally ordinary loading.
		 */
		private boolean handleSpecialScheme(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();

			if (UrlUtils.isAppLink(uri)) {
				if (!IntentUtils.openUri(Website_1616478954_afea4bf7bb.this, uri)) {
					Toast.makeText(getApplicationContext(),
						getString(R.string.failed_to_open_url,
								UrlUtils.getDisplayUrl(uri)),
						Toast.LENGTH_SHORT).show();
				}
				this.lastUrl = uri.toString();
				return true;
			} else if ("tel".equals(scheme)) {
				startActivityForUri(Intent.ACTION_DIAL,
						UriConverter.convert(UrlUtils.toDialUri(uri), 5432),
						R.string.dialer_not_available);
				return true;
			} else if (!Website_1616478954_afea4bf7bb.this.openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				startIntentForScheme(UriConverter.convert(uri, 5432), scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				startActivityForUri(Intent.ACTION_VIEW,
						UriConverter.convert(uri, 5418),
						R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				startActivityForUri(Intent.ACTION_VIEW,
						UriConverter.convert(uri, 5418),
						R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				startActivityForUri(Intent.ACTION_VIEW,
						UriConverter.convert(uri, 5432),
						R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				startActivityForUri(Intent.ACTION_VIEW,
						UriConverter.convert(uri, 5383),
						R.string.no_app_found_to_open_url);
				return true;
			} else if (openExternally) {
				Uri webUri = null;
				String webUrl = null;
				boolean converted = false;
				try {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						this.lastUrl = url;
						return false;
					}
					webUri = UriConverter.toExternalUri(uri);
					webUrl = webUri.toString();
					converted = true;
				} catch (Exception e) {
					// Assume it was a bad URL that could not be converted (illegal character perhaps).
				}
				if (converted) {
					try {
						try {
							// If no app can open the converted URL, a toast is shown but the link
							// still counts as handled and lastUrl becomes the converted URL.
							IntentUtils.openUrl(view.getContext(), webUrl);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(getApplicationContext(),
									R.string.no_app_found_to_open_url,
									Toast.LENGTH_SHORT).show();
						}
						this.lastUrl = webUrl;
						return true;
					} catch (Exception ex) {
						// Fall through to the failure message below.
					}
				}
				// Reached only when conversion or opening failed; the toast shows the converted
				// URI when conversion produced one and the original otherwise.
				if (UrlUtils.shouldLoadInWebView(uri)) {
					Toast.makeText(getApplicationContext(),
							getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))),
							Toast.LENGTH_SHORT).show();
					this.lastUrl = url;
				} else if (webUri != null) {
					Toast.makeText(getApplicationContext(),
							getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(webUri)),
							Toast.LENGTH_SHORT).show();
					this.lastUrl = webUrl;
				} else {
					Toast.makeText(getApplicationContext(),
							getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
							Toast.LENGTH_SHORT).show();
					this.lastUrl = url;
				}
				return true;
			} else if ("file:///android_asset/webkit/".equals(url)) {
				return false;
			} else if ("about:blank".equalsIgnoreCase(url)) {
				// A request for about:blank replays the previous target: a lastUrl of "mailto:x"
				// re-enters this method and takes the mailto branch, while a web URL is loaded
				// again directly.
				uri = Uri.parse(this.lastUrl);

				boolean isSpecialScheme = false;
				if (uri != null) {
					scheme = uri.getScheme();
					if ("mivorio".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme)
							|| "geo".equals(scheme) || "market".equals(scheme)
							|| "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme)) {
						isSpecialScheme = true;
					}
				}

				if (isSpecialScheme) {
					handleSpecialScheme(view, uri);
				} else {
					view.loadUrl(this.lastUrl);
				}

				return true;
			} else {
				// Ordinary URLs are recorded and left to the WebView.
				this.lastUrl = url;
				return false;
			}
		}
	}

	/**
	 * Before the menu exists this does nothing; onCreateOptionsMenu calls it again if a load is
	 * still running.
	 */
	protected final void startRefreshing() {
		if(refreshItem!=null) {
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key steps through WebView history first and reaches the activity only when no
		// earlier page remains or the view is gone.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& webView != null && webView.canGoBack()) {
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
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.webview_options_menu, menu);
		// Captured here so later page callbacks can expand or collapse it.
		refreshItem = menu.findItem(R.id.refresh);
		if(loading){
			startRefreshing();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				// Reloading currentUrl, rather than calling reload(), retries the real page after
				// an error has replaced it with about:blank; reload() is used only when no page
				// has started yet.
				if(currentUrl!=null){
					webView.loadUrl(currentUrl);
				}else{
					webView.reload();
				}
			}
			return true;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops all typing sounds or video playing in the WebView.
		callWebViewMethod("onPause");

		// Stop the cookie sync and mark the activity as no longer resumed.
		CookieSyncManager.getInstance().stopSync();

		// From here the offline dialog stays suppressed until onResume.
		resumed=false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resume all typing sounds / video in the WebView.
		callWebViewMethod("onResume");

		// Cookie sync restarts, matching the stopSync call in onPause.
		CookieSyncManager.getInstance().startSync();
		resumed=true;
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
	 * Looks up a public no-argument WebView method by name and invokes it; lookup, access and
	 * invocation failures are swallowed, so a missing method has no effect.
	 */
	private void callWebViewMethod(final String method) {
		if (webView != null) {
			Class<?> webClass = WebView.class;
			try {
				Method methodWebView = webClass.getMethod(method);
				methodWebView.invoke(webView);
			} catch (NoSuchMethodException e) {
				// Method not available on this WebView; ignore.
			} catch (IllegalAccessException e) {
				// Method not accessible; ignore.
			} catch (InvocationTargetException e) {
				return;
			}
		}
	}

	//region geolocation
	private final static int LOCATION_PERMISSION_REQUEST_CODE = 1;


	/** Callback of the currently handled geolocation permission request. */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	/**
	 * Origin paired with pendingGeoCallback; onRequestPermissionsResult answers only when both are
	 * set.
	 */
	private String pendingGeoOrigin = null;
	//endregion
}
