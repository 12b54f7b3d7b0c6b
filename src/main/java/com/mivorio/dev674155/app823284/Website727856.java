/*
 * Shows a web page in a WebView inside a MivorioActivity screen with a toolbar. onCreate sets up
 * the WebView, cookies and downloads, then loads one of three things: an asset page named by an
 * intent extra, the saved WebView state, or a default URL from a string resource. AppWebViewClient
 * keeps currentUrl, loading and lastUrl up to date as pages start and finish. The refresh menu
 * item, the error dialog and the replay of about:blank all read these fields. Links with non-web
 * schemes are routed to external intents through handleSpecialUrl. AppChromeClient handles
 * geolocation prompts: it holds the WebView callback in pendingGeoCallback and pendingGeoOrigin
 * until onRequestPermissionsResult answers request code 1.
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

/**
 * externalHandlingEnabled, geolocationEnabled and zoomEnabled are only assigned where they are
 * declared, so each build of this class runs with one fixed combination of link, location and zoom
 * behaviour.
 */
public class Website727856 extends MivorioActivity {
	// ------------------------------------------------------------------------------------------------------------------
	// attributes
	/** The WebView used by this activity. */
	WebView webView;
	/** The refresh menu item. */
	MenuItem refreshItem;
	// ------------------------------------------------------------------------------------------------------------------
	// methods
	/** Returns whether the activity is reachable from their parent activity. */
	@Override
    protected boolean isParentReachable() {
        // Reachability is checked through the single static parentChecker against the fixed key
        // "material".
        String parentToShow = "material";
        return parentChecker.isReachable(this, parentToShow);
    }
	/** Returns the class names of the parents activities. */
	@Override
    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }
	/** Returns the name of the current activity to use for analytics. */
	@Override
	protected String getActivityTitleForAnalytics() {
	    return getString(R.string.Website727856_activity_title);
	}
	/** Returns whether this activity handles custom window colors. */
	@Override
	protected boolean getHandleCustomWindowColor() {
	    return false;
	}
	/** Sets the activity content view. */
	@Override
	protected void setContentView() {
	    setContentView(R.layout.webview_main);
	}
	/** Returns the activity type to use for analytics. */
	@Override
	protected String getActivityTypeForAnalytics() {
	    return "Website";
	}
	/** Returns whether this is a detail activity. */
	@Override
	protected boolean isDetailActivity() {
	    return false;
	}
	/** Returns whether this activity has a toolbar. */
	@Override
	protected boolean isToolbarEnabled() {
	    return true;
	}
	/** Called when the activity is starting */
	@Override
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Website727856_activity_title);
		// The sync manager must exist before onPageFinished, onPause and onResume call
		// CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);
		webView = ((WebView) findViewById(R.id.webView1));
		webView.setWebChromeClient(new AppChromeClient());
		// The setting alone does not grant location; AppChromeClient checks the same flag again
		// and denies every prompt when it is false.
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		AppWebViewClient	vClient = new AppWebViewClient();
		webView.setWebViewClient(vClient);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Web SQL databases go under the app's own data directory, built from the package name.
		String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Mixed content and third-party cookies can only be configured on API 21 and higher.
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (android.os.Build.VERSION.SDK_INT > 7) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		// All four zoom settings follow zoomEnabled, while the on-screen zoom buttons are always
		// hidden. With the flag true, pinch zoom works and pages use a wide viewport shown in
		// overview mode.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		// The WebView does not download files itself; the URL and MIME type go to an ACTION_VIEW
		// intent. When no app handles that type, IntentUtils.openUrl gets the bare URL instead.
		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, final String mimetype, long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);

				try {
					startActivity(intent);
				} catch (ActivityNotFoundException anfe) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});
		String initialPage = "";
		{
			Intent intent = getIntent();
			if (intent != null) {
				initialPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
			}
		}
		boolean loaded = false;
		if (initialPage != null && ! initialPage.equals("")) {
			String pageUrl = "file:///android_asset/" + "Website727856" + initialPage;
			webView.loadUrl(pageUrl);
			loaded = true;
		}
		// State is restored only when no extra was given, so an explicit navigation extra wins
		// even when the activity is recreated.
		if (savedInstanceState != null && !loaded) {
			webView.restoreState(savedInstanceState);
		} else if (! loaded) {
			String defaultUrl = getString(R.string.Website727856_webview_content);
			webView.loadUrl(defaultUrl);
		}
	}
	/** Saves instance state data. */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The null check is needed because onRenderProcessGone may have destroyed the WebView and
		// cleared the field.
		super.onSaveInstanceState(outState);
		if (webView != null) {
			webView.saveState(outState);
		}
	}
	/** Takes action based on the result of a permission request. */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Request code 1 is the code AppChromeClient uses when it asks for the location
		// permissions. Location is allowed only if every result is granted; an empty result array
		// counts as a denial.
		if (requestCode == 1 &&
				pendingGeoCallback != null && pendingGeoOrigin != null) {
			boolean allow = false;
			if (grantResults.length > 0) {
				allow = true;
				for (int gr : grantResults) {
					if (gr != PackageManager.PERMISSION_GRANTED) {
						allow = false;
						break;
					}
				}
			}
			// The answer is given without retaining it, and the pending fields are cleared so a
			// later result is not applied twice.
			pendingGeoCallback.invoke(pendingGeoOrigin, allow, false);
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	/** Custom web chrome client class. */
	final class AppChromeClient extends WebChromeClient {
		private AppChromeClient() {
		}
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
											long estimatedDatabaseSize,
											long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// The offered quota and total quota are ignored. The new quota is twice the estimated
			// size, so an estimate of 3 MB gives a 6 MB quota.
			long newQuota = estimatedDatabaseSize * 2;
			quotaUpdater.updateQuota(newQuota);
		}
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin,
													   final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				// If both fine and coarse location are already granted, the origin is allowed at
				// once. Otherwise the callback is stored, and the answer comes later from
				// onRequestPermissionsResult or from the rationale dialog.
				if (ContextCompat.checkSelfPermission(Website727856.this,
						locationPermissions[0]) == PackageManager.PERMISSION_GRANTED &&
						ContextCompat.checkSelfPermission(Website727856.this,
								locationPermissions[1]) == PackageManager.PERMISSION_GRANTED) {
					callback.invoke(origin, true, false);
				} else {
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;
					if (ActivityCompat.shouldShowRequestPermissionRationale(Website727856.this,
									locationPermissions[0]) ||
							ActivityCompat.shouldShowRequestPermissionRationale(Website727856.this,
									locationPermissions[1])) {
						String message = getString(R.string.location_permission_request);
						// OK starts the system request with code 1. Cancel denies the origin
						// straight away without asking the system.
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Website727856.this,
												locationPermissions, 1);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										pendingGeoCallback.invoke(pendingGeoOrigin,false,false);
										break;
								}
							}
						};
						// Dismissing the dialog with back or by tapping outside it also denies the
						// origin, so the page always gets an answer.
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								pendingGeoCallback.invoke(pendingGeoOrigin,false,false);
							}
						};
						AlertDialog.Builder	builder = new AlertDialog.Builder(Website727856.this);
						builder.setMessage(message);
						builder.setPositiveButton(android.R.string.ok, listener);
						builder.setNegativeButton(android.R.string.cancel, listener);
						builder.setOnCancelListener(cancelListener);
						AlertDialog	dlg = builder.create();
						dlg.show();
					} else {
						ActivityCompat.requestPermissions(Website727856.this,
								locationPermissions, 1);
					}
				}
			} else {
				// With geolocation disabled, every origin is denied and the choice is not
				// retained.
				callback.invoke(origin, false, false);
			}
		}
	}
	/** Custom web view client class. */
	final class AppWebViewClient extends WebViewClient {
		/**
		 * Holds the last URL routed through shouldOverrideUrlLoading, so that a later about:blank
		 * navigation can replay it. It starts empty.
		 */
		String	lastUrl = "";
		private AppWebViewClient() {
		}
		/**
		 * Both onReceivedError overloads pass only the failing URL on to showErrorDialog.
		 */
		@SuppressWarnings("deprecation")
		@Override
		public void onReceivedError(WebView view, int errorCode, String description,
				final String failingUrl) {
			showErrorDialog(view, failingUrl);
		}
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
			int code = error.getErrorCode();
			String	url = request.getUrl().toString();
			showErrorDialog(view, url);
		}
		/**
		 * Errors on subresources are ignored because only a failure of currentUrl counts. The
		 * blank page replaces the broken one, and onPageStarted does not store about:blank, so
		 * currentUrl still holds the failed page for Retry. The dialog is only built while the
		 * activity is resumed and not finishing.
		 */
		private void showErrorDialog(final WebView view, final String failedUrl) {
			// only show a dialog when the failing URL is the current page
			if (currentUrl != null && currentUrl.equals(failedUrl)) {
				// do this to replace the current broken page with a blank one
				view.loadUrl("about:blank");
				if (resumed && !isFinishing()) {
					{
						AlertDialog.Builder	bldr = new AlertDialog.Builder(Website727856.this);
						bldr.setTitle("No Internet connection");
						bldr.setMessage("Please check your connection and try again.");
						bldr.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								if (currentUrl != null) {
									view.loadUrl(currentUrl);
								}
							}
						});
						bldr.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							@Override
                            public void onClick(DialogInterface dialogInterface, int i) {
								dialogInterface.dismiss();
                            }
						});
						AlertDialog dialog = bldr.create();
						dialog.show();
					}
				}
			}
		}
		/**
		 * After the renderer dies, the WebView is removed from its parent, destroyed and set to
		 * null. Returning true reports the crash as handled. From then on, every null-checked use
		 * of webView (back key, refresh, state saving, the reflection calls) does nothing.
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

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
		/** Callback for resource load events. */
		@Override
		public void onLoadResource(WebView view, String url) {

		}
		/** Callback for page load events. */
		@Override
		public void onPageFinished(WebView view, String url) {
			// This ends the loading indicator started by updateRefreshItem in onPageStarted, and
			// cookies are pushed to storage after each page.
			loading = false;
			if (refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}
			CookieSyncManager.getInstance().sync();
			// History is cleared after the blank error page, so the back key cannot return to it.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}
		/** Callback for page start load events. */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is not stored, so refresh and Retry still reach the real page.
			if (! url.equals("about:blank")) {
				currentUrl = url;
			}
			loading = true;
			updateRefreshItem();
		}
		// legacy version
		@SuppressWarnings("deprecation")
		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, String url) {
			// A null or empty URL is consumed so the WebView does not load it. Returning true from
			// any branch stops the WebView from loading the URL itself.
			boolean	rc = false;
			if (url == null || url.equals("")) {
				lastUrl = url;
				rc = true;
			} else {
				rc = handleSpecialUrl(view, Uri.parse(url));
			}
			return rc;
		}
		// Android 7.0 changes
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest req) {
			Uri url = req.getUrl();
			return handleSpecialUrl(view, url);
		}
		/**
		 * lastUrl is recorded before the attempt, so a failed launch is still replayed on
		 * about:blank. Any exception shows the toast unless the id is 0. Callers ignore the return
		 * value, which says whether the activity started.
		 */
		private boolean launchIntent(String intentName, Uri uri, int toastMessageId) {
			lastUrl = uri.toString();
			try {
				Intent intent = new Intent(intentName, uri);
				startActivity(intent);
				return true;
			} catch (Exception e1) {
				if (toastMessageId != 0) {
					Toast toast = Toast.makeText(getApplicationContext(),
							toastMessageId, Toast.LENGTH_SHORT);
					toast.show();
				}
			}
			return false;
		}
		/**
		 * Works like launchIntent, but IntentUtils builds the intent from the URI and its scheme,
		 * and a failure always shows the generic toast.
		 */
		private boolean launchUriIntent(Uri uri, String urlScheme) {
			lastUrl = uri.toString();
			try {
				Intent intent = IntentUtils.createIntent(uri, urlScheme);
				startActivity(intent);
				return true;
			} catch (Exception e1) {
				Toast toast = Toast.makeText(getApplicationContext(),
						R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
				toast.show();
			}
			return false;
		}
		/**
		 * The branches are checked in order: app links, tel, sms and smsto (only when external
		 * handling is off), mailto, geo, market and vnd.youtube. Next, when external handling is
		 * on, every remaining URL is handled there. Otherwise, the webkit asset folder and
		 * about:blank are special cases and all other URLs load normally.
		 */
		private boolean handleSpecialUrl(final WebView view, final Uri url) {
			boolean		rc = false;
			final String originMailApp = "sms";
			final String originSmsToApp = "smsto";
			String urlScheme = url.getScheme();
			String urlString = url.toString();
			if (UrlUtils.isAppLink(url)) {
				rc = true;
				if (! IntentUtils.openUri(Website727856.this, url)) {
					Toast toast = Toast.makeText(getApplicationContext(),
							getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(url)), Toast.LENGTH_SHORT);
					toast.show();
				}
				lastUrl = url.toString();
			} else if ("tel".equals(urlScheme)) {
				rc = true;
				String phoneNum = UrlUtils.getPhoneNumber(url);
				// The phone number is pulled out of the URL and converted before it goes to
				// ACTION_DIAL, which opens the dialer without placing a call.
				Uri	uri = UriConverter.convert(phoneNum, 5432);
				int toastMessageId = R.string.dialer_not_available;
				launchIntent(Intent.ACTION_DIAL, uri, toastMessageId);
			} else if (!externalHandlingEnabled && (originMailApp.equals(urlScheme) || originSmsToApp.equals(urlScheme))) {
				rc = true;
				Uri uri = UriConverter.convert(url, 5432);
				launchUriIntent(uri, urlScheme);
			} else if ("mailto".equals(urlScheme)) {
				rc = true;
				Uri	uri = UriConverter.convert(url, 5418);
				int toastMessageId = R.string.no_email_clients_configured;
				launchIntent(Intent.ACTION_VIEW, uri, toastMessageId);
			} else if ("geo".equals(urlScheme)) {
				rc = true;
				Uri	uri = UriConverter.convert(url, 5418);
				int toastMessageId = R.string.no_app_found_to_open_map_location;
				launchIntent(Intent.ACTION_VIEW, uri, toastMessageId);
			} else if ("market".equals(urlScheme)) {
				rc = true;
				Uri uri = UriConverter.convert(url, 5432);
				int toastMessageId = R.string.no_app_found_to_open_market_link;
				launchIntent(Intent.ACTION_VIEW, uri, toastMessageId);
			} else if ("vnd.youtube".equals(urlScheme)){
				rc = true;
				Uri	uri = UriConverter.convert(url, 5383);
				int toastMessageId = R.string.no_app_found_to_open_url;
				launchIntent(Intent.ACTION_VIEW, uri, toastMessageId);
			} else if (externalHandlingEnabled) {
				// URLs that UrlUtils says belong in the WebView load there; rc becomes false for
				// them. All others are converted with toExternalUri and opened outside the app. A
				// missing handler only shows a toast and still counts as launched.
				rc = true;
				boolean	urlLaunched = false;
				String wrappedEncodedUrl = null;
				Uri wrappedUrl = null;
				String errMsg;
				try {
					if (UrlUtils.shouldLoadInWebView(url)) {
						// let the WebView load this URL itself
						lastUrl = urlString;
						rc = false;
					} else {
						wrappedUrl = UriConverter.toExternalUri(url);
						wrappedEncodedUrl = wrappedUrl.toString();
						try {
							IntentUtils.openUrl(view.getContext(), wrappedEncodedUrl);
						} catch (ActivityNotFoundException e) {
							errMsg = getString(R.string.no_app_found_to_open_url);
							Toast toast = Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT);
							toast.show();
						}
						lastUrl = wrappedEncodedUrl;
					}
					urlLaunched = true;
				} catch (Exception e) {
					// ignore
				}
				// urlLaunched stays false only when some other exception was thrown. The toast
				// then names the wrapped URL if conversion got that far, and the original URL
				// otherwise.
				if (!urlLaunched) {
					if (UrlUtils.shouldLoadInWebView(url)) {
						errMsg = getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(url)));
						Toast toast = Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT);
						toast.show();
						lastUrl = urlString;
					} else if (wrappedUrl != null) {
						errMsg = getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(wrappedUrl));
						Toast toast = Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT);
						toast.show();
						lastUrl = wrappedEncodedUrl;
					} else {
						errMsg = getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(url));
						Toast toast = Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT);
						toast.show();
						lastUrl = urlString;
					}
				}
			} else if ("file:///android_asset/webkit/".equals(urlString)) {
				rc = false;
			} else if ("about:blank".equalsIgnoreCase(urlString)) {
				// a blank page replays the last URL, handling special schemes again
				Uri	uri = Uri.parse(lastUrl);
				boolean	handleSpecial = false;
				if (uri != null) {
					String	scheme = uri.getScheme();
					if ("mivorio".equals(scheme) ||
							"tel".equals(scheme) ||
							"mailto".equals(scheme) ||
							"geo".equals(scheme) ||
							"market".equals(scheme) ||
							"vnd.youtube".equals(scheme) ||
							"sms".equals(scheme) ||
							"smsto".equals(scheme)) {
						handleSpecial = true;
					}
				}
				if (handleSpecial) {
					handleSpecialUrl(view, uri);
				} else {
					view.loadUrl(lastUrl);
				}
				rc = true;
			} else {
				// Ordinary URLs load in the WebView and are recorded for replay.
				lastUrl = urlString;
			}
			return rc;
		}
	}
	/** Update the refresh menu item after the page load status changes. */
	protected final void updateRefreshItem() {
		if (refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}
	/** Called when a key is pressed. Overridden to handle the back key. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rc = false;
		// Back first steps through the WebView history. It goes to super only when there is no
		// history or the WebView has been destroyed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			webView.goBack();
			rc = true;
		} else {
			rc = super.onKeyDown(keyCode, event);
		}
		return rc;
	}
	/** Called when the activity is becoming visible to the user. */
	@Override
	public void onStart() {
		super.onStart();
	}
	/** Called when the activity is no longer visible to the user. */
	@Override
	public void onStop() {
		super.onStop();
	}
	/** Create an options menu. */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);
		// Loading may have started before the menu existed, when onPageStarted still found
		// refreshItem null, so the indicator is expanded here instead.
		if (loading) {
			updateRefreshItem();
		}
		return super.onCreateOptionsMenu(menu);
	}
	/** Called when a menu item is clicked. */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.refresh) {
			if (webView != null) {
				// After an error the WebView shows about:blank while currentUrl still holds the
				// failed page. Loading currentUrl therefore retries the real page, whereas
				// reload() would reload the blank one.
				if (currentUrl != null) {
					webView.loadUrl(currentUrl);
				} else {
					webView.reload();
				}
			}
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
	/** Called when the activity is no longer in the foreground. */
	@Override
	public void onPause() {
		super.onPause();
		// The WebView is paused through reflection and cookie syncing stops. resumed becomes
		// false, which suppresses the error dialog while the activity is in the background.
		invokeWebViewMethod("onPause");
		CookieSyncManager cookies = CookieSyncManager.getInstance();
		cookies.stopSync();
		resumed = false;
	}
	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	/** Called when the activity is visible to the user. */
	@Override
	public void onResume() {
		super.onResume();
		// Mirrors onPause: the WebView is resumed, syncing restarts and error dialogs are allowed
		// again.
		invokeWebViewMethod("onResume");
		CookieSyncManager cookies = CookieSyncManager.getInstance();
		cookies.startSync();
		resumed = true;
	}
	/** Called when the back button is pressed. */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	/** Called when the delayed ad load takes place. */
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
	}
	/** Invoke a method on the web view object. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			Class clazz = WebView.class;
			try {
				// getMethod finds only public no-argument methods. Lookup or invocation failures
				// are swallowed, so on a WebView without the method this does nothing.
				Method method = clazz.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
				//ignore
			} catch (IllegalAccessException e) {
				//ignore
			} catch (InvocationTargetException e) {
				//ignore
			}
		}
	}
	/** The URL of the current page. */
	private String	currentUrl;
	/** Whether the activity is resumed. */
	private boolean	resumed;
	int	savedIndex = -1;
	private int pendingRequestCode = -1;
	/** Flag to specify that links should be opened outside the WebView. */
	private boolean externalHandlingEnabled = false;
	/** Flag to specify that a page is currently being loaded. */
	private boolean loading = false;
	/** Flag to specify that geolocation should be enabled. */
	private boolean geolocationEnabled = false;
	/** Flag indicating whether zoom controls should be displayed. */
	private boolean zoomEnabled = true;
	/**
	 * Set while a location permission request or rationale dialog is pending.
	 * onRequestPermissionsResult answers it and then clears both fields.
	 */
	private GeolocationPermissions.Callback	pendingGeoCallback = null;
	private String	pendingGeoOrigin = null;
	/**
	 * The chrome client reads entries 0 and 1 by index, so this array must keep exactly these two
	 * permissions.
	 */
	private static String[] locationPermissions = {
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION
	};
	/** The class that checks if parents are reachable. */
	private static ParentChecker	parentChecker = new ParentChecker();
}
