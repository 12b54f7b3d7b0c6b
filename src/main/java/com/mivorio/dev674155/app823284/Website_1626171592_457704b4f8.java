/*
 * Hosts a WebView page that comes from one of three sources: a bundled asset named by an intent
 * extra, state saved earlier, or a URL held in a string resource. Every link the page follows goes
 * through WebPageClient.handleUrl. That method sends special schemes to other apps through intents
 * and lets ordinary URLs load in place. When the main page fails to load, the view is blanked and
 * a retry dialog is offered. ChromeClient links page geolocation prompts to runtime permission
 * requests through the geoCallback/geoOrigin pair, which onRequestPermissionsResult answers for
 * request code 1.
 */
package com.mivorio.dev674155.app823284;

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
import java.lang.reflect.Method;

public class Website_1626171592_457704b4f8 extends MivorioActivity {
	WebView webView;
	MenuItem refreshItem;
	int pageIndex = -1;
	/**
	 * Last URL a page started loading, never about:blank. Refresh and the retry dialog reload it,
	 * so a page replaced by the blank placeholder can still be fetched again.
	 */
	private String currentUrl;
	private int lastCode = -1;
	/**
	 * When true, handleUrl opens URLs that should not load in the WebView outside the app. It also
	 * stops sms/smsto links from taking their own scheme branch, so they reach the external-link
	 * branch instead.
	 */
	private boolean externalLinks = false;
	/**
	 * True from onPageStarted to onPageFinished. onCreateOptionsMenu reads it so a menu built in
	 * the middle of a load still shows the refresh animation.
	 */
	private boolean pageLoading = false;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * True between onResume and onPause. showRetryDialog builds no dialog while it is false.
	 */
	private boolean resumed;

	/**
	 * Holds the page's pending geolocation request while the permission prompt or rationale dialog
	 * is open. onRequestPermissionsResult answers it and then clears both fields.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;

	/**
	 * Both location permissions are requested together, always with request code 1, which
	 * onRequestPermissionsResult matches on.
	 */
	private static String[] locationPermissions = new String[] {
			android.Manifest.permission.ACCESS_FINE_LOCATION,
			android.Manifest.permission.ACCESS_COARSE_LOCATION
	};

	private static ParentChecker parentChecker = new ParentChecker();

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website_1626171592_457704b4f8_activity_title);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void setContentView() {
        setContentView(R.layout.webview_main);
	}

	@SuppressWarnings({"deprecation", "ConstantConditions"})
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Website_1626171592_457704b4f8_activity_title);

		// Must run before the CookieSyncManager.getInstance calls in onPageFinished, onPause and
		// onResume, since getInstance needs an existing instance.
		CookieSyncManager.createInstance(this);

		String navigationPage = "";

		webView = (WebView)findViewById(R.id.webView1);

		webView.setWebChromeClient(new ChromeClient());

		// When geolocation is off, the WebView setting stays at its default and ChromeClient
		// denies every prompt.
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);

		webView.setWebViewClient(new WebPageClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);

		webView.getSettings().setDatabaseEnabled(true);
		// The storage path is built from the package name, for example
		// /data/data/<package>/databases/.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);

		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Mixed-content mode and third-party cookies only exist from API 21 onward.
		if (Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		//noinspection deprecation
		if (Build.VERSION.SDK_INT > 7) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// One flag drives all the zoom-related settings. The on-screen zoom buttons stay hidden,
		// so pinch zoom works without them.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// A download is handed to whichever app views the URL with its MIME type. If no app takes
		// that type, IntentUtils.openUrl gets the plain URL.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});

		boolean loadLocalAsset = false;

		Intent intent = getIntent();

		if (intent != null) {
			navigationPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}

		if (navigationPage != null && !navigationPage.equals("")) {
			navigationPage = "file:///android_asset/Website_1626171592_457704b4f8" + navigationPage;
			loadLocalAsset = true;
			webView.loadUrl(navigationPage);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
			// Set here only so the default URL below does not replace the restored page.
			loadLocalAsset = true;
		} else {
			loadLocalAsset = false;
		}

		if (!loadLocalAsset) {
			String url = getString(R.string.Website_1626171592_457704b4f8_webview_content);

			webView.loadUrl(url);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		if (webView != null) {
			// Pairs with restoreState in onCreate, which brings back the back/forward list after
			// recreation.
			webView.saveState(bundle);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only a code-1 result with a pending request is handled here. Location is allowed only
		// when grantResults is non-empty and every entry is granted, so an empty array, as from an
		// interrupted request, counts as a denial.
		if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
			boolean allow = false;
			if (grantResults.length > 0) {
				allow = true;
				for (int result : grantResults) {
					if (result != PackageManager.PERMISSION_GRANTED) {
						allow = false;
						break;
					}
				}
			}
			// The third argument is false, so the WebView does not remember the decision and the
			// origin is asked again next time.
			geoCallback.invoke(geoOrigin, allow, false);
			geoCallback = null;
			geoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	final class ChromeClient extends WebChromeClient {

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, final long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants double the page's estimate, for example an estimate of 5 MB becomes a 10 MB
			// quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				boolean isGranted = false;
				// Both fine and coarse location must already be granted to skip the runtime
				// request.
				if (ContextCompat.checkSelfPermission(Website_1626171592_457704b4f8.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(Website_1626171592_457704b4f8.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					isGranted = true;
				}

				if (isGranted) {
					// Location already granted, just allow without asking
					callback.invoke(origin, true, false);
				} else {
					// Stored before any prompt so that onRequestPermissionsResult or the dialog
					// listeners below can answer the page later.
					geoCallback = callback;
					geoOrigin = origin;

					// A rationale dialog is shown if either permission was denied before. OK
					// starts the runtime request, while Cancel or dismissing the dialog denies the
					// page.
					if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171592_457704b4f8.this, android.Manifest.permission.ACCESS_FINE_LOCATION) ||
							ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171592_457704b4f8.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
						String message = getString(R.string.location_permission_request);

						DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Only the two buttons set on the dialog reach this listener.
								switch (which) {
									case DialogInterface.BUTTON_NEGATIVE:
										geoCallback.invoke(geoOrigin, false, false);
										break;
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Website_1626171592_457704b4f8.this, locationPermissions, 1);
										break;
								}
							}
						};

						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								geoCallback.invoke(geoOrigin, false, false);
							}
						};

						new AlertDialog.Builder(Website_1626171592_457704b4f8.this)
								.setMessage(message)
								.setPositiveButton(android.R.string.ok, clickListener)
								.setNegativeButton(android.R.string.cancel, clickListener)
								.setOnCancelListener(cancelListener)
								.create().show();
					} else {
						ActivityCompat.requestPermissions(Website_1626171592_457704b4f8.this, locationPermissions, 1);
					}
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}
	}

	final class WebPageClient extends WebViewClient {
		/**
		 * Last URL that handleUrl let load or sent to another app. An about:blank navigation
		 * replays it.
		 */
		String lastLoadedUrl = "";

		/**
		 * Acts only when the failing URL is the main page in currentUrl, so failed subresources
		 * are ignored. The view is blanked to hide the error page, and Retry reloads currentUrl,
		 * which survives because onPageStarted skips about:blank.
		 */
		private void showRetryDialog(final WebView webView, final String url) {
			if (currentUrl != null && currentUrl.equals(url)) {
				webView.loadUrl("about:blank");
				// The page is still blanked even when the dialog is skipped because the activity
				// is paused or finishing.
				if (!resumed || isFinishing())
					return;

				AlertDialog.Builder builder = new AlertDialog.Builder(Website_1626171592_457704b4f8.this);
				builder.setTitle("No Internet connection");
				builder.setMessage("Please check your connection and try again.");
				builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
					public final void onClick(DialogInterface dialog, int which)
					{
						if (currentUrl != null) {
							webView.loadUrl(currentUrl);
						}
					}
				});
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public final void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		}

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// Removes the crashed WebView from its layout and destroys it. Returning true marks
			// the crash as handled. The field is then null, so the null checks in onKeyDown,
			// refresh and callWebViewMethod skip the view.
			if (webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}

			pageLoading = true;
			// The animation is collapsed again in onPageFinished.
			startRefreshAnimation();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			pageLoading = false;

			if (refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}
			// Writes cookies from memory to storage after each page.
			CookieSyncManager.getInstance().sync();
			if (url.equals("about:blank")) {
				// Once showRetryDialog's blank placeholder has loaded, the back/forward list is
				// wiped, so onKeyDown's goBack has no entry to return to.
				view.clearHistory();
			}
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// The older error callback is handled the same way as the request-based one below.
			showRetryDialog(view, failingUrl);
		}

		@TargetApi(24)
		@Override
		public void onReceivedError (WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();

			// This callback also fires for subresources, and showRetryDialog filters those out by
			// comparing against currentUrl.
			showRetryDialog(view, request.getUrl().toString());
		}

		@Override
		public void onLoadResource(WebView view, String url) {

		}

		@SuppressWarnings("deprecation")
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@SuppressWarnings("deprecation")
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is swallowed: returning true cancels the navigation.
			if (url != null && !url.equals("")) {
				return handleUrl(view, Uri.parse(url));
			} else {
				lastLoadedUrl = url;
				return true;
			}
		}

		@TargetApi(24)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrl(view, request.getUrl());
		}

		/**
		 * Records the URI and launches an intent for it. If the launch throws, it shows errorResId
		 * as a toast unless that is 0. Returns whether the launch happened, though handleUrl's
		 * branches return true regardless.
		 */
		private boolean startActivityForUri(String action, Uri uri, int errorResId) {
			lastLoadedUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception e2)
			{
				if (errorResId != 0) {
					Toast.makeText(getApplicationContext(), errorResId, Toast.LENGTH_SHORT).show();
				}
			}
			return false;
		}

		/**
		 * Like startActivityForUri, but IntentUtils.createIntent builds the intent from the
		 * scheme, and a failure always shows the no-app toast.
		 */
		private boolean startIntentForScheme(Uri uri, String scheme) {
			lastLoadedUrl = uri.toString();
			try {
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
			return false;
		}

		/**
		 * Returns true when the URL was handled or suppressed, which tells the WebView not to load
		 * it, and false to let the WebView load it. Special schemes are tried in a fixed order:
		 * app links, tel, sms/smsto, mailto, geo, market, vnd.youtube. Anything left goes to
		 * either the external-link branch or the special block.
		 */
		private boolean handleUrl(WebView webView, Uri uri) {
			String scheme = uri.getScheme();

			String urlAsString = uri.toString();

			if (UrlUtils.isAppLink(uri)) {
				if (!IntentUtils.openUri(Website_1626171592_457704b4f8.this, uri)) {
					String originalUrl = UrlUtils.getDisplayUrl(uri);
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, originalUrl), Toast.LENGTH_SHORT).show();
				}
				lastLoadedUrl = uri.toString();
				return true;
			} else if ("tel".equals(scheme)) {
				// tel links become dial URIs and pass through UriConverter before ACTION_DIAL,
				// which opens the dialer without placing the call.
				Uri telUri = UriConverter.convert(UrlUtils.toDialUri(uri), 5432);
				startActivityForUri(Intent.ACTION_DIAL, telUri, R.string.dialer_not_available);
				return true;
			} else if (!externalLinks && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				Uri smsUri = UriConverter.convert(uri, 5432);
				startIntentForScheme(smsUri, scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				Uri mailtoUri = UriConverter.convert(uri, 5418);
				startActivityForUri(Intent.ACTION_VIEW, mailtoUri, R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				Uri geoUri = UriConverter.convert(uri, 5418);
				startActivityForUri(Intent.ACTION_VIEW, geoUri, R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				Uri marketUri = UriConverter.convert(uri, 5432);
				startActivityForUri(Intent.ACTION_VIEW, marketUri, R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				Uri youtubeUri = UriConverter.convert(uri, 5383);
				startActivityForUri(Intent.ACTION_VIEW, youtubeUri, R.string.no_app_found_to_open_url);
				return true;
			}

			// In this branch, URLs that shouldLoadInWebView load in place. All others are
			// converted with UriConverter.toExternalUri and opened outside, with a toast if no app
			// accepts them.
			if (externalLinks) {
				Uri offMarketUri = null;
				String offMarketUrl = null;
				try {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						lastLoadedUrl = urlAsString;
						return false;
					}
					offMarketUri = UriConverter.toExternalUri(uri);
					offMarketUrl = offMarketUri.toString();
					try {
						IntentUtils.openUrl(webView.getContext(), offMarketUrl);
					} catch (ActivityNotFoundException e1) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastLoadedUrl = offMarketUrl;
					return true;
				} catch (Exception e1) {
					// falls through to the failure message below
				}
				// Reached only when the try block threw. The message shows the formatted display
				// URL for WebView-loadable links, otherwise the converted URI if conversion
				// succeeded, otherwise the original URI.
				if (UrlUtils.shouldLoadInWebView(uri)) {
					String originalUrl = UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri));
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, originalUrl), Toast.LENGTH_SHORT).show();
					lastLoadedUrl = urlAsString;
				} else if (offMarketUri != null) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(offMarketUri)), Toast.LENGTH_SHORT).show();
					lastLoadedUrl = offMarketUrl;
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
					lastLoadedUrl = urlAsString;
				}
				return true;
			} else special: {
				// The webkit asset folder loads in place without updating lastLoadedUrl.
				if ("file:///android_asset/webkit/".equals(urlAsString)) {
					return false;
				} else if ("about:blank".equalsIgnoreCase(urlAsString)) {
					Uri uri2 = Uri.parse(lastLoadedUrl);
					if (uri2 != null) {
						String scheme2 = uri2.getScheme();
						boolean handleUrl = "mivorio".equals(scheme2) ||
								"tel".equals(scheme2) ||
								"mailto".equals(scheme2) ||
								"geo".equals(scheme2) ||
								"market".equals(scheme2) ||
								"vnd.youtube".equals(scheme2) ||
								"sms".equals(scheme2) ||
								"smsto".equals(scheme2);
						if (handleUrl) {
							handleUrl(webView, uri2);
						} else {
							webView.loadUrl(lastLoadedUrl);
						}
					} else {
						webView.loadUrl(lastLoadedUrl);
					}
				} else {
					break special;
				}
				return true;
			}
			lastLoadedUrl = urlAsString;
			return false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check if the back key was pressed and we can go back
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
		// The menu can be created after onPageStarted has run, so pageLoading lets the animation
		// catch up.
		if (pageLoading)
			startRefreshAnimation();

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Shows loading by expanding the refresh item's action view. It does nothing until
	 * onCreateOptionsMenu has set refreshItem.
	 */
	protected final void startRefreshAnimation() {
		if (refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	//Called when any item of the option menu is selected
	public boolean onOptionsItemSelected(MenuItem item) {
		int i = item.getItemId();
		if (i == R.id.refresh) {
			if (webView != null) {
				// If the last url was specifically set due to navigation or a bad page url,
				// that url should be used instead of the default if the page is refreshed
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

	@Override
	public void onPause() {
		super.onPause();
		// Pauses the WebView through reflection. This is skipped once a render crash has nulled
		// the view.
		callWebViewMethod("onPause");
		// Cookie syncing stops while paused and restarts in onResume.
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	/**
	 * Looks up a public no-argument WebView method by name and invokes it on the current view. A
	 * missing method or a failed call is ignored.
	 */
	private void callWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (InvocationTargetException e) {
			} catch (IllegalAccessException e) {
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		// Fixed activity type string that this screen reports for analytics.
		return "Website";
	}
}
