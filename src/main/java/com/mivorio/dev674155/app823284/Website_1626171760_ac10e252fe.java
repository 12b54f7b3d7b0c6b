/*
 * An activity that hosts a WebView and shows either an asset page named in the launching intent, a
 * restored session, or a default URL taken from resources. Each navigation goes through
 * WebViewClientImpl.handleUrl, which sends app links and special schemes such as tel, sms, mailto,
 * geo and market to outside activities and lets ordinary pages load in place. Page start and
 * finish events update the shared currentUrl, the loading flag and the refresh menu item. A load
 * error on the current page swaps in a blank page and offers a retry. ChromeClientImpl answers
 * storage quota and geolocation prompts, keeping the WebView callback in geoCallback and geoOrigin
 * until onRequestPermissionsResult settles it, while lifecycle callbacks pause and resume the
 * WebView and cookie syncing.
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

public class Website_1626171760_ac10e252fe extends MivorioActivity {

	/**
	 * Static, so one checker instance is shared by every instance of this activity.
	 */
	private static MivorioActivity.ParentChecker navigationHelper = new MivorioActivity.ParentChecker();

	@Override
	protected boolean isParentReachable() {
		return navigationHelper.isReachable(this, "material");
	}

	/**
	 * Set to null by onRenderProcessGone after the renderer dies, which is why later users check
	 * it for null first.
	 */
	WebView webView;
	/**
	 * Stays null until onCreateOptionsMenu runs, so every use of it is guarded.
	 */
	MenuItem refreshItem;
	int pendingState = -1;
	private int pendingCode = -1;
	/**
	 * The last non-blank URL whose load started; refresh, Retry and the error check in
	 * showRetryDialog all rely on it.
	 */
	private String currentUrl;
	private boolean handleOtherSchemes = false;
	/**
	 * True from onPageStarted until onPageFinished, so a menu built in the middle of a load can
	 * still show the expanded refresh action.
	 */
	private boolean loading = false;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Kept up to date by onResume and onPause so that the retry dialog only opens while the
	 * activity is in the foreground.
	 */
	private boolean resumed = false;
	/**
	 * Holds a geolocation request while permissions are being asked for;
	 * onRequestPermissionsResult answers it and then clears it together with geoOrigin.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;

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
		return getString(R.string.Website_1626171760_ac10e252fe_activity_title);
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

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Website_1626171760_ac10e252fe_activity_title);

		// The sync manager has to exist before onPause, onResume and onPageFinished call
		// CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);
		
		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClientImpl());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new WebViewClientImpl());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.setAcceptFileSchemeCookies(true);
		// Mixed content mode and third-party cookie acceptance are only available from API 21
		// upward.
		if (Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT > 7) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		//Determine which URL to load, if any
		String requestedPage = "";
		Intent intent = getIntent();
		if (intent != null) {
			// The extra is a path appended to this activity's asset folder; it is null when the
			// intent does not carry it.
			requestedPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}

		// The four zoom-related settings all follow zoomEnabled, and the on-screen zoom buttons
		// stay hidden, so zooming is done by pinch gesture.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// A download is offered to any activity that can view the URL with its MIME type; if none
		// exists, the URL is opened through IntentUtils instead.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(i);
				} catch (ActivityNotFoundException anfe) {
					// No app handles this type, so open the URL instead
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});
		if (requestedPage != null && !requestedPage.equals("")) {
			String filePath = "file:///android_asset/" + "Website_1626171760_ac10e252fe" + requestedPage;
			webView.loadUrl(filePath);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Website_1626171760_ac10e252fe_webview_content));
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// webView may already be null here after a renderer crash, in which case no WebView state
		// is saved.
		if (webView != null) {
			webView.saveState(outState);
		}
	}

	/**
	 * Expanding the action view marks a load in progress; onPageFinished collapses it again.
	 */
	protected final void updateRefreshItem() {
		if (refreshItem != null) {
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView's history first, and only when no history is left does
		// the activity handle the key itself.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Routes every navigation through handleUrl and keeps load state. lastUrl records the most
	 * recent URL handled, so that a later about:blank navigation can replay it.
	 */
	final class WebViewClientImpl extends WebViewClient {

		String lastUrl = "";

		private void showRetryDialog(final WebView view, String url) {
			// Only a failure of currentUrl raises the prompt; failed sub-resources or other URLs
			// are ignored.
			if (currentUrl != null && currentUrl.equals(url)) {
				//We failed to load the current URL, so we probably don't have Internet access
				//Prompt the user to try again
				view.loadUrl("about:blank");
				// When the activity is paused or finishing, no dialog is shown and the page simply
				// stays blank.
				if (resumed && !isFinishing()) {
					final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1626171760_ac10e252fe.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (currentUrl != null) {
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
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Error callback used on older API levels; the overload below covers newer ones, and
			// both lead to showRetryDialog.
			showRetryDialog(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			showRetryDialog(view, request.getUrl().toString());
		}

		public void onLoadResource(WebView view, String url) {}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// The request-based overload uses handleUrl directly; the string overload below first
			// screens out null and empty URLs.
			return handleUrl(view, request.getUrl());
		}

		@SuppressWarnings("deprecation")
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url != null && !url.equals("")) {
				return handleUrl(view, Uri.parse(url));
			} else {
				// A null or empty URL is recorded and blocked rather than loaded.
				lastUrl = url;
				return true;
			}
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			//Handle webview process being killed
			// Make sure we destroy/remove this WebView
			if (webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is left out so that the retry placeholder never overwrites the page the
			// user wanted.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			loading = true;
			updateRefreshItem();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			loading = false;
			if (refreshItem != null) {
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			}
			// Cookies are flushed after each page; history is cleared on about:blank so that Back
			// doesn't land on the blank placeholder.
			CookieSyncManager.getInstance().sync();
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		/**
		 * Records lastUrl before launching. Any exception shows errorMessage as a toast unless it
		 * is 0, and returns false; the callers in handleUrl still report the URL as consumed.
		 */
		private boolean startExternalIntent(String action, Uri data, int errorMessage) {
			lastUrl = data.toString();
			try {
				Intent i = new Intent(action, data);
				startActivity(i);
				return true;
			} catch (Exception e) {
				if (errorMessage != 0) {
					Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

		/**
		 * Builds the intent from the URI and its scheme through IntentUtils; if building or
		 * launching fails, a generic "no app found" toast is shown.
		 */
		private boolean startIntentForUrl(Uri uri, String scheme) {
			lastUrl = uri.toString();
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
		 * Returns true when the navigation is consumed and the WebView must not load it, and false
		 * to let it load. Checks run in order: app links, then fixed schemes, then the
		 * handleOtherSchemes branch, then the asset and about:blank special cases.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			String newScheme = uri.getScheme();
			String newUrl = uri.toString();

			// App links are always consumed, and a toast appears if IntentUtils cannot open them.
			if (UrlUtils.isAppLink(uri)) {
				// Launch the activity or intent for this internal URL
				if (!IntentUtils.openUri(Website_1626171760_ac10e252fe.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			}

			// Each fixed scheme is converted by UriConverter.convert with a constant code and
			// handed outside; the WebView never loads it, even when the launch fails.
			if ("tel".equals(newScheme)) {
				Uri dialUri = UriConverter.convert(UrlUtils.toDialUri(uri), 5432);
				startExternalIntent(Intent.ACTION_DIAL, dialUri, R.string.dialer_not_available);
				return true;
			} else if (!handleOtherSchemes && ("sms".equals(newScheme) || "smsto".equals(newScheme))) {
				startIntentForUrl(UriConverter.convert(uri, 5432), newScheme);
				return true;
			} else if ("mailto".equals(newScheme)) {
				Uri emailUri = UriConverter.convert(uri, 5418);
				startExternalIntent(Intent.ACTION_VIEW, emailUri, R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(newScheme)) {
				Uri geoUri = UriConverter.convert(uri, 5418);
				startExternalIntent(Intent.ACTION_VIEW, geoUri, R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(newScheme)) {
				Uri marketUri = UriConverter.convert(uri, 5432);
				startExternalIntent(Intent.ACTION_VIEW, marketUri, R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(newScheme)) {
				Uri youtubeUri = UriConverter.convert(uri, 5383);
				startExternalIntent(Intent.ACTION_VIEW, youtubeUri, R.string.no_app_found_to_open_url);
				return true;
			} else if (handleOtherSchemes) {
				Uri newUri = null;
				String newUrlString = null;
				try {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						lastUrl = newUrl;
						return false;
					}
					newUri = UriConverter.toExternalUri(uri);
					newUrlString = newUri.toString();
					try {
						// Only a missing activity is caught here; any other exception from
						// converting or opening falls to the outer catch and the toasts below.
						IntentUtils.openUrl(view.getContext(), newUrlString);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = newUrlString;
					return true;
				} catch (Exception e) {
					//Ignore exception and show the error message below
				}
				// The toast shows the most useful address: the original URL if it belongs in the
				// WebView, else the converted URI if conversion succeeded, else the original.
				if (UrlUtils.shouldLoadInWebView(uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
					lastUrl = newUrl;
				} else if (newUri != null) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(newUri)), Toast.LENGTH_SHORT).show();
					lastUrl = newUrlString;
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
					lastUrl = newUrl;
				}
				return true;
			} else if ("file:///android_asset/webkit/".equals(newUrl)) {
				return false;
			} else if ("about:blank".equalsIgnoreCase(newUrl)) {
				// An about:blank navigation replays lastUrl: schemes in this list go back through
				// handleUrl, and anything else is reloaded in the WebView.
				Uri lastUri = Uri.parse(lastUrl);
				String lastScheme = lastUri != null ? lastUri.getScheme() : null;
				if ("mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) ||
								"geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) ||
								"sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
					handleUrl(view, lastUri);
				} else {
					view.loadUrl(lastUrl);
				}
				return true;
			} else {
				// An ordinary URL is recorded and left for the WebView to load.
				lastUrl = newUrl;
				return false;
			}
		}

	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		// If a load began before the menu existed, onPageStarted found refreshItem null, so the
		// refresh item is expanded here instead.
		refreshItem = menu.findItem(R.id.refresh);
		if (loading) {
			updateRefreshItem();
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refresh:
				if (webView != null) {
					if (currentUrl != null) {
						// Loading currentUrl rather than calling reload() leaves the about:blank
						// placeholder and returns to the failed page; reload() is used only before
						// any page has started.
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
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pauses the WebView and stops cookie syncing; resumed is cleared so no retry dialog opens
		// in the background.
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
		// Mirrors onPause: the WebView and cookie syncing resume, and retry dialogs may be shown
		// again.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Looks up a public no-argument WebView method by name and calls it on the current webView. It
	 * does nothing when webView is null, and a missing method or a failing call is ignored.
	 */
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			try {
				Class<?> webViewClass = WebView.class;
				Method method = webViewClass.getMethod(name);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
				//Ignore error invoking method
			} catch (IllegalAccessException e) {
				//Ignore error invoking method
			} catch (InvocationTargetException e) {
				//Ignore error invoking method
			}
		}
	}

	/**
	 * Fine and coarse location are requested together under request code 1, which
	 * onRequestPermissionsResult matches.
	 */
	private static String[] locationPermissions =
			new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 1: {
				// A result for code 1 with no pending geolocation request goes to the superclass
				// instead.
				if (geoCallback != null && geoOrigin != null) {
					boolean granted = false;
					// Access is granted only if at least one result came back and all of them are
					// granted; an empty array, as from a cancelled request, counts as a denial.
					if (grantResults.length > 0) {
						granted = true;
						for (int result : grantResults) {
							if (result != PackageManager.PERMISSION_GRANTED) {
								granted = false;
								break;
							}
						}
					}
					// The final false asks the WebView not to remember the decision, and clearing
					// the fields sends stray later results to the superclass.
					geoCallback.invoke(geoOrigin, granted, false);
					geoCallback = null;
					geoOrigin = null;
				} else {
					super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				}
				break;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
	}

	final class ChromeClientImpl extends WebChromeClient {

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Raises the quota to twice the estimated size; for example, an estimate of 5 MB gives
			// 10 MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// With geolocation switched off, each origin is refused at once and the refusal is not
			// remembered.
			if (geolocationEnabled) {
				// If either location permission is missing, the callback is stored and the user is
				// asked.
				if (android.support.v4.content.ContextCompat.checkSelfPermission(Website_1626171760_ac10e252fe.this,
								Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
								android.support.v4.content.ContextCompat.checkSelfPermission(Website_1626171760_ac10e252fe.this,
										Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					//Ask the user for permissions
					geoCallback = callback;
					geoOrigin = origin;
					// With no rationale needed the system request goes out at once; otherwise a
					// dialog explains first, OK makes the request, and Cancel or dismissing the
					// dialog denies the stored callback.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171760_ac10e252fe.this,
									Manifest.permission.ACCESS_FINE_LOCATION) &&
									!ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171760_ac10e252fe.this,
											Manifest.permission.ACCESS_COARSE_LOCATION)) {
						ActivityCompat.requestPermissions(Website_1626171760_ac10e252fe.this, locationPermissions, 1);
					} else {
						String messageStr = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Website_1626171760_ac10e252fe.this, locationPermissions, 1);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										geoCallback.invoke(geoOrigin, false, false);
										break;
								}
							}
						};
						new android.support.v7.app.AlertDialog.Builder(Website_1626171760_ac10e252fe.this)
										.setMessage(messageStr)
										.setPositiveButton(android.R.string.ok, listener)
										.setNegativeButton(android.R.string.cancel, listener)
										.setOnCancelListener(new DialogInterface.OnCancelListener() {
											@Override
											public void onCancel(DialogInterface dialog) {
												geoCallback.invoke(geoOrigin, false, false);
											}
										})
										.create().show();
					}
				} else {
					//We have both fine and coarse location permissions, so we can allow access
					callback.invoke(origin, true, false);
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}
	};
}
