/*
 * An activity that shows an HTML archive in a WebView, loading an asset page named by an intent
 * extra, else the saved WebView state, else a default URL from resources. PageClient tracks loads
 * to drive the refresh menu item's animation, shows a retry dialog when the last started page
 * fails, and routes clicked links by scheme to other apps, keeping lastHandledUrl so it can replay
 * a link when about:blank is requested. ChromeClient answers page geolocation requests from the
 * location permissions, parking the callback in pendingGeoCallback and pendingGeoOrigin until a
 * rationale dialog or onRequestPermissionsResult with request code 1 resolves it. The lifecycle
 * methods pause and resume the WebView through reflection and stop and start cookie syncing.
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
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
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
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Html106945 extends MivorioActivity {
	/**
	 * Shared by every instance; isParentReachable asks it about this activity with the string
	 * "material".
	 */
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
	/**
	 * -1 marks the theme as not yet resolved, so onCreate resolves it only once per instance.
	 */
	int themeId = -1;

	@Override
	protected boolean isParentReachable() {
		return Html106945.parentChecker.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Html106945_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "HTML Archive";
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
		if (this.themeId == -1) {
			this.themeId = MivorioUtils.resolveThemeId(this);
		}

		setToolbarTitle(R.string.Html106945_activity_title);

		// The CookieSyncManager instance is created here because onPageFinished, onPause and
		// onResume call CookieSyncManager.getInstance() later.
		CookieSyncManager.createInstance(this);

		this.webView = (WebView)this.findViewById(R.id.webView1);
		this.webView.setWebChromeClient(new ChromeClient());

		// ChromeClient checks the same flag before prompting, so a page cannot get location while
		// it is off.
		if (this.geolocationEnabled) {
			this.webView.getSettings().setGeolocationEnabled(true);
		}

		this.webView.setWebViewClient(new PageClient());
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.webView.getSettings().setLightTouchEnabled(true);
		this.webView.getSettings().setDatabaseEnabled(true);
		// The database path is built from the package name, so a package "a.b" uses
		// /data/data/a.b/databases/.
		this.webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		this.webView.getSettings().setDomStorageEnabled(true);

		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Mixed content mode and per-WebView third-party cookies exist only from API 21.
		if (Build.VERSION.SDK_INT >= 21) {
			this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
		}

		if (Build.VERSION.SDK_INT > 7) {
			this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// All zoom-related settings follow zoomEnabled, while the on-screen zoom buttons stay
		// hidden either way.
		this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
		this.webView.getSettings().setDisplayZoomControls(false);
		this.webView.getSettings().setSupportZoom(this.zoomEnabled);
		this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
		this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);

		// A download is handed to another app as an ACTION_VIEW intent carrying the server's MIME
		// type; if no activity accepts it, the URL is opened through IntentUtils.openUrl instead.
		this.webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					Html106945.this.startActivity(i);
				} catch (ActivityNotFoundException ex) {
					IntentUtils.openUrl(Html106945.this.webView.getContext(), url);
				}
			}
		});

		String url = "";
		Intent intent = this.getIntent();
		if (intent != null) {
			url = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}

		if (url != null && !url.equals("")) {
			url = "file:///android_asset/Html106945" + url;
			this.webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			this.webView.restoreState(savedInstanceState);
		} else {
			this.webView.loadUrl(this.getString(R.string.Html106945_webview_content));
		}

		// onDelayedAdLoad repeats this same call into contentAdLayout.
		AdLoader.loadAd(this, (LinearLayout)this.findViewById(R.id.contentAdLayout), AdPosition.NONE);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// webView can be null after onRenderProcessGone, so state is saved only while a WebView
		// exists.
		if (this.webView != null) {
			this.webView.saveState(outState);
		}
	}

	/* Permissions callback */
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		// Only request code 1 with a parked geolocation callback and origin is handled here; every
		// other result goes to the superclass.
		if ((requestCode != 1) || (Html106945.this.pendingGeoCallback == null) || (Html106945.this.pendingGeoOrigin == null)) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}

		// Access is granted only if there is at least one result and all results are
		// PERMISSION_GRANTED, so {GRANTED, DENIED} gives false and an empty array counts as
		// denied.
		boolean granted = false;
		if (grantResults.length > 0) {
			granted = true;
			for (int result : grantResults) {
				if (result != PackageManager.PERMISSION_GRANTED) {
					granted = false;
					break;
				}
			}
		}

		// The last argument false asks the WebView not to remember the decision, so the page can
		// prompt again later.
		Html106945.this.pendingGeoCallback.invoke(Html106945.this.pendingGeoOrigin, granted, false);

		// Clearing both fields makes a later code-1 result that has no new prompt fall through to
		// the superclass.
		Html106945.this.pendingGeoCallback = null;
		Html106945.this.pendingGeoOrigin = null;
	}

	/**
	 * Both location permissions are requested together under request code 1, the code
	 * onRequestPermissionsResult matches.
	 */
	private static String[] permissions = {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION};
	/* WebChrome client */
	final class ChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Each overflow grants double the page's estimate, for example an estimate of 5 MB
			// gives a quota of 10 MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// With geolocation off, the page is denied at once and no prompt is shown.
			if (!Html106945.this.geolocationEnabled) {
				callback.invoke(origin, false, false);
				return;
			}

			// Both permissions must be held; coarse is checked only after fine is granted.
			boolean hasLocationPermission = ContextCompat.checkSelfPermission(Html106945.this, Manifest.permission.ACCESS_FINE_LOCATION)
					== PackageManager.PERMISSION_GRANTED;
			if (hasLocationPermission) {
				hasLocationPermission = ContextCompat.checkSelfPermission(Html106945.this, Manifest.permission.ACCESS_COARSE_LOCATION)
						== PackageManager.PERMISSION_GRANTED;
			}

			if (hasLocationPermission) {
				callback.invoke(origin, true, false);
				return;
			}

			// The callback and origin are stored before any dialog or system request, because
			// those answer asynchronously.
			Html106945.this.pendingGeoCallback = callback;
			Html106945.this.pendingGeoOrigin = origin;

			// When the system asks for a rationale for either permission, a dialog explains first.
			// OK starts the system request, and Cancel or dismissing the dialog denies the page.
			if (ActivityCompat.shouldShowRequestPermissionRationale(Html106945.this, Manifest.permission.ACCESS_FINE_LOCATION)
					|| ActivityCompat.shouldShowRequestPermissionRationale(Html106945.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
				String message = Html106945.this.getString(R.string.location_permission_request);
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(Html106945.this, permissions, 1);
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								Html106945.this.pendingGeoCallback.invoke(Html106945.this.pendingGeoOrigin, false, false);
								break;
						}
					}
				};
				DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						Html106945.this.pendingGeoCallback.invoke(Html106945.this.pendingGeoOrigin, false, false);
					}
				};
				AlertDialog.Builder builder = new AlertDialog.Builder(Html106945.this);
				builder.setMessage(message)
						.setPositiveButton(android.R.string.ok, listener)
						.setNegativeButton(android.R.string.cancel, listener)
						.setOnCancelListener(cancelListener)
						.create()
						.show();
			} else {
				// With no rationale needed, the system request starts directly and its answer
				// arrives in onRequestPermissionsResult.
				ActivityCompat.requestPermissions(Html106945.this, permissions, 1);
			}
		}
	}

	/**
	 * Set by ChromeClient while a permission request or rationale dialog is outstanding, and read
	 * when it resolves.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;

	/* WebView client */
	final class PageClient extends WebViewClient {
		/**
		 * Last URL this client launched, recorded or let through; handleUrlScheme replays it when
		 * about:blank is requested.
		 */
		String lastHandledUrl = "";

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// When the render process dies, the WebView is detached and destroyed and the field
			// set to null. Returning true tells the system the app handled the loss so the app
			// process is not killed. Later code checks webView for null.
			if (Html106945.this.webView != null) {
				((ViewGroup) Html106945.this.webView.getParent()).removeView(Html106945.this.webView);
				Html106945.this.webView.destroy();
				Html106945.this.webView = null;
			}
			return true;
		}

		private void handleLoadError(final WebView view, String failingUrl) {
			// Only a failure of the page last started counts, so failed subresources such as
			// images with other URLs are ignored. The page is then replaced by about:blank, whose
			// history onPageFinished clears.
			if ((Html106945.this.lastUrl != null) && Html106945.this.lastUrl.equals(failingUrl)) {
				view.loadUrl("about:blank");

				// isResumed is set in onResume and cleared in onPause, so the dialog appears only
				// on a visible activity that is not finishing.
				if (Html106945.this.isResumed && !Html106945.this.isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(Html106945.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							if (Html106945.this.lastUrl != null) {
								// lastUrl still holds the failed page because onPageStarted does
								// not record about:blank, so Retry reloads it.
								view.loadUrl(Html106945.this.lastUrl);
							}
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
					AlertDialog dlg = builder.create();
					dlg.show();
				}
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Skipping about:blank keeps lastUrl on the real page for the retry dialog and the
			// refresh item.
			if (!url.equals("about:blank")) {
				Html106945.this.lastUrl = url;
			}

			Html106945.this.isLoading = true;
			// If the menu is not created yet this does nothing, and onCreateOptionsMenu restarts
			// the animation from isLoading.
			Html106945.this.startRefreshAnimation();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Html106945.this.isLoading = false;
			if (Html106945.this.refreshItem != null) {
				MenuItemCompat.collapseActionView(Html106945.this.refreshItem);
			}
			// Cookies are flushed to storage after each finished page.
			CookieSyncManager.getInstance().sync();

			if (url.equals("about:blank")) {
				// Clearing history after the blank page means canGoBack is false, so the back key
				// in onKeyDown falls through to the default handling.
				view.clearHistory();
			}
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@SuppressWarnings("deprecation")
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			this.handleLoadError(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			// The newer overload passes the request URL into the same check as the older one.
			this.handleLoadError(view, request.getUrl().toString());
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@SuppressWarnings("deprecation")
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is consumed without loading and recorded as the last handled
			// URL.
			if (url == null || url.equals("")) {
				this.lastHandledUrl = url;
				return true;
			}

			Uri uri = Uri.parse(url);
			return this.handleUrlScheme(view, uri);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading (WebView view, WebResourceRequest request) {
			Uri uri = request.getUrl();
			return this.handleUrlScheme(view, uri);
		}

		/**
		 * Records the URI before launching. On failure it returns false and shows a toast only if
		 * emptyToastResource is nonzero; the callers in handleUrlScheme return true whatever it
		 * returns.
		 */
		private boolean launchIntentWithAction(String action, Uri uri, int emptyToastResource) {
			this.lastHandledUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				Html106945.this.startActivity(intent);
				return true;
			} catch (Exception ex) {
				if (emptyToastResource != 0) {
					Toast.makeText(Html106945.this.getApplicationContext(), emptyToastResource, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

		/**
		 * IntentUtils builds the intent from the URI and its scheme; any failure shows the no-app
		 * toast and returns false.
		 */
		private boolean launchIntentForUri(Uri uri, String scheme) {
			this.lastHandledUrl = uri.toString();
			try {
				Intent intent = IntentUtils.createIntent(uri, scheme);
				Html106945.this.startActivity(intent);
			} catch (Exception ex) {
				Toast.makeText(Html106945.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
			return true;
		}

		private boolean handleUrlScheme(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String urlString = uri.toString();

			// App links are checked before any scheme and are always consumed; failing to open one
			// shows a toast with its display URL.
			if (UrlUtils.isAppLink(uri)) {
				if (!IntentUtils.openUri(Html106945.this, uri)) {
					Toast.makeText(Html106945.this.getApplicationContext(),
								Html106945.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
								Toast.LENGTH_SHORT).show();
				}
				this.lastHandledUrl = uri.toString();
				return true;
			}

			// Each scheme branch returns true so the WebView never loads these URLs itself; for
			// tel, the number is extracted from the URI before conversion. The sms and smsto
			// branch applies only when useExternalHandler is false.
			if ("tel".equals(scheme)) {
				String number = UrlUtils.getPhoneNumber(uri);
				launchIntentWithAction(Intent.ACTION_DIAL, UriConverter.convert(number, 5432), R.string.dialer_not_available);
				return true;
			} else if (!Html106945.this.useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				Uri modifiedUri = UriConverter.convert(uri, 5432);
				launchIntentForUri(modifiedUri, scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				Uri modifiedUri = UriConverter.convert(uri, 5418);
				launchIntentWithAction(Intent.ACTION_VIEW, modifiedUri, R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				Uri modifiedUri = UriConverter.convert(uri, 5418);
				launchIntentWithAction(Intent.ACTION_VIEW, modifiedUri, R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				Uri modifiedUri = UriConverter.convert(uri, 5432);
				launchIntentWithAction(Intent.ACTION_VIEW, modifiedUri, R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				Uri modifiedUri = UriConverter.convert(uri, 5383);
				launchIntentWithAction(Intent.ACTION_VIEW, modifiedUri, R.string.no_app_found_to_open_url);
				return true;
			}

			// With the external handler on, URLs that UrlUtils keeps in the WebView return false
			// and load normally; the rest are converted and opened outside.
			if (Html106945.this.useExternalHandler) {
				Uri modifiedUri = null;
				String urlToLaunch = null;
				try {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						this.lastHandledUrl = urlString;
						return false;
					}

					// External launch
					modifiedUri = UriConverter.toExternalUri(uri);
					urlToLaunch = modifiedUri.toString();
					try {
						IntentUtils.openUrl(view.getContext(), urlToLaunch);
					} catch (android.content.ActivityNotFoundException ex) {
						Toast.makeText(Html106945.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}

					this.lastHandledUrl = urlToLaunch;
					return true;
				} catch (Exception ex) {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						Toast.makeText(Html106945.this.getApplicationContext(),
								Html106945.this.getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))),
								Toast.LENGTH_SHORT).show();
						this.lastHandledUrl = urlString;
					} else if (modifiedUri != null) {
						Toast.makeText(Html106945.this.getApplicationContext(),
								Html106945.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(modifiedUri)),
								Toast.LENGTH_SHORT).show();
						this.lastHandledUrl = urlToLaunch;
					} else {
						Toast.makeText(Html106945.this.getApplicationContext(),
								Html106945.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
								Toast.LENGTH_SHORT).show();
						this.lastHandledUrl = urlString;
					}
					return true;
				}
			} else {
				// The WebView itself loads the webkit asset folder URL.
				if ("file:///android_asset/webkit/".equals(urlString)) {
					return false;
				} else if ("about:blank".equalsIgnoreCase(urlString)) {
					uri = Uri.parse(this.lastHandledUrl);

					boolean parametrizedUri = false;
					if (uri != null) {
						scheme = uri.getScheme();
						parametrizedUri = "mivorio".equals(scheme)
								|| "tel".equals(scheme)
								|| "mailto".equals(scheme)
								|| "geo".equals(scheme)
								|| "market".equals(scheme)
								|| "vnd.youtube".equals(scheme)
								|| "sms".equals(scheme)
								|| "smsto".equals(scheme);
					}

					if (parametrizedUri) {
						this.handleUrlScheme(view, uri);
					} else {
						view.loadUrl(this.lastHandledUrl);
					}
					return true;
				} else {
					// Any other URL is recorded and left for the WebView to load.
					this.lastHandledUrl = urlString;
					return false;
				}
			}
		}
	}

	/* End clients */

	protected final void startRefreshAnimation() {
		// refreshItem is null until onCreateOptionsMenu runs.
		if (this.refreshItem != null) {
			MenuItemCompat.expandActionView(this.refreshItem);
		}
	}

	WebView webView;
	MenuItem refreshItem;
	private String lastUrl;
	private int pendingCode = -1;
	/**
	 * Chooses which half of handleUrlScheme routes URLs that are not app links or special schemes.
	 */
	private boolean useExternalHandler = false;
	private boolean isLoading = false;
	private boolean isResumed;

	private boolean geolocationEnabled = false;

	private boolean zoomEnabled = true;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through WebView history; only without history or a WebView does the
		// default back handling run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView != null) && this.webView.canGoBack()) {
			this.webView.goBack();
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
		this.getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		// Pages may start loading before the menu exists, so an ongoing load starts the animation
		// here.
		this.refreshItem = menu.findItem(R.id.refresh);

		if (this.isLoading) {
			this.startRefreshAnimation();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();

		// Refresh loads lastUrl when known, so a page swapped for about:blank after an error is
		// fetched again rather than the blank page; otherwise it reloads the current page.
		if (itemId == R.id.refresh) {
			if (this.webView != null) {
				if (this.lastUrl != null) {
					this.webView.loadUrl(this.lastUrl);
				} else {
					this.webView.reload();
				}
			}
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Call Web View pause method when the activity pauses.
	 */
	@Override
	public void onPause() {
		super.onPause();
		// The WebView is paused through reflection, which does nothing if the WebView was
		// destroyed.
		this.callWebViewMethod("onPause");
		// Cookie syncing stops while paused and restarts in onResume.
		CookieSyncManager.getInstance().stopSync();
		// Blocks the no-connection dialog in handleLoadError until the activity resumes.
		this.isResumed = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Call Web View resume method when the activity resumes.
	 */
	@Override
	public void onResume() {
		super.onResume();
		this.callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		this.isResumed = true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		AdLoader.loadAd(this, (LinearLayout)this.findViewById(R.id.contentAdLayout), AdPosition.NONE);
	}

	/**
	 * Helper method to call a method by name on the WebView class using reflection.
	 */
	private void callWebViewMethod(String methodName) {
		if (this.webView == null) {
			return;
		}

		try {
			// getMethod finds a public no-argument WebView method by name, for example "onPause";
			// a missing method or a failing call is ignored.
			Method method = WebView.class.getMethod(methodName);
			method.invoke(this.webView);
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
	}
}
