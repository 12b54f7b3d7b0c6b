/*
 * Hosts a WebView screen that loads either a bundled asset page or a configured URL, and hands
 * links with special schemes to other apps through intents. WebClient records the last started
 * page in reloadUrl, so a failed load is blanked and a retry dialog is offered; the refresh menu
 * item reloads that same URL. The loading flag and refreshItem keep the refresh item expanded
 * while a page loads. ChromeClient answers geolocation prompts, parking the callback in
 * geoCallback and geoOrigin until the dialog or onRequestPermissionsResult (request code 1)
 * answers it. Lifecycle methods pause and resume the WebView by reflection, start and stop cookie
 * syncing, and set the resumed flag that gates the retry dialog.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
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

public class Website636995 extends MivorioActivity {
	/**
	 * Both permissions are requested together under request code 1, and onRequestPermissionsResult
	 * grants access only if every returned result is granted.
	 */
	private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
	
	/**
	 * Assigned in onCreate and set to null in onRenderProcessGone, which is why later callers
	 * check it for null.
	 */
	WebView webView;
	/**
	 * Stays null until onCreateOptionsMenu runs, so every use of it is null-checked.
	 */
	MenuItem refreshItem;	
	/**
	 * Holds the last non-blank URL passed to onPageStarted. showRetryDialog compares against it
	 * and the refresh item reloads it.
	 */
	private String reloadUrl;
	/**
	 * True only between onResume and onPause, so the retry dialog is never shown while the
	 * activity is in the background.
	 */
	private boolean resumed;
	int index = -1;
 
	private int pendingRequest = -1;
	
	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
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
		return getString(R.string.Website636995_activity_title);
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
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}
	
	/**
	 * All four flags are only set here. With geolocationEnabled false, onCreate never enables
	 * geolocation and every prompt is denied. With openExternal false, the external-app branch of
	 * handleUrl is skipped.
	 */
	private boolean openExternal = false;
	private boolean loading = false;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Hold one pending geolocation prompt from the permission request until it is answered.
	 * onRequestPermissionsResult clears both after invoking the callback.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	
	final class ChromeClient extends WebChromeClient {
		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				// Access is allowed only when both fine and coarse location are already granted.
				// The last argument, false, means the grant is not kept beyond this prompt.
				if (       (android.support.v4.content.ContextCompat.checkSelfPermission(Website636995.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
						&& (android.support.v4.content.ContextCompat.checkSelfPermission(Website636995.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
					callback.invoke(origin, true, false);
				} else {
					// Saved so the dialog listeners or onRequestPermissionsResult can answer the
					// page later.
					geoCallback = callback;
					geoOrigin = origin;
					// If either permission was denied before, an explanation dialog comes first.
					// Otherwise the system request is made directly.
					if (      ActivityCompat.shouldShowRequestPermissionRationale(Website636995.this, Manifest.permission.ACCESS_FINE_LOCATION)
							|| ActivityCompat.shouldShowRequestPermissionRationale(Website636995.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								// Cancelling the dialog denies the request so the page is not left
								// waiting for an answer.
								geoCallback.invoke(geoOrigin, false, false);
							}
						};
						DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									// Uses request code 1, the value onRequestPermissionsResult
									// matches.
									ActivityCompat.requestPermissions(Website636995.this, locationPermissions, 1);
									break;
								case DialogInterface.BUTTON_NEGATIVE:
									geoCallback.invoke(geoOrigin, false, false);
									break;
								}
							}
						};
						String message = getString(R.string. location_permission_request);
						new android.support.v7.app.AlertDialog.Builder(Website636995.this)
								.setMessage(message)
								.setPositiveButton(android.R.string.ok, clickListener)
								.setNegativeButton(android.R.string.cancel, clickListener)
								.setOnCancelListener(cancelListener)
								.create()
								.show();
					} else {
						ActivityCompat.requestPermissions(Website636995.this, locationPermissions, 1);
					}
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size. For example, an estimate of 5 MB raises the quota
			// to 10 MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}
	}
	
	final class WebClient extends WebViewClient {
		@Override
		@TargetApi(Build.VERSION_CODES.O)
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// The renderer is gone, so the view is detached, destroyed and set to null. Returning
			// true reports the crash as handled, so the app process is not killed with it.
			if (webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			return true;
		}

		private void showRetryDialog(final WebView view, final String url) {
			// Only errors for the URL last started as a page trigger the dialog. A failing URL
			// that differs from reloadUrl is ignored.
			if (reloadUrl != null && reloadUrl.equals(url)) {
				// The blank page replaces the error page. onPageStarted skips about:blank, so
				// reloadUrl still holds the failed URL.
				view.loadUrl("about:blank");
				if (resumed && !isFinishing()) {
					new android.support.v7.app.AlertDialog.Builder(Website636995.this)
							.setTitle("No Internet connection")
							.setMessage("Please check your connection and try again.")
							.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (reloadUrl != null) {
										// Reads reloadUrl when the button is tapped, not when the
										// dialog was built.
										view.loadUrl(reloadUrl);
									}
								}
							})
							.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							})
							.create().show();
				}
			}
		}

		@Override
		public void onLoadResource (WebView view, String url) {
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Keeping about:blank out of reloadUrl lets retry and refresh go back to the real page
			// after an error.
			if (!url.equals("about:blank")) {
				reloadUrl = url;
			}
			// Marks a load in progress; onPageFinished clears the flag and collapses the refresh
			// item.
			loading = true;
			updateRefreshItem();
		}

		@Override 
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showRetryDialog(view, failingUrl);
		}
		
		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			showRetryDialog(view, request.getUrl().toString());
		}
		
		@Override 
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			loading = false;
			if (refreshItem != null) {
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			}
			// Writes cookies from this load to persistent storage.
			CookieSyncManager.getInstance().sync();
			// When the blank error page finishes, history is cleared, so the back key in onKeyDown
			// no longer steps through it.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is recorded and swallowed, so the WebView loads nothing.
			if (url == null || url.equals("")) {
				lastRequestedUrl = url;
				return true;
			}			
			return handleUrl(view, Uri.parse(url));
		}
		
		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrl(view, request.getUrl());
		}
		
		/**
		 * The last URL routed by handleUrl or the intent helpers. An about:blank request replays
		 * it.
		 */
		private String lastRequestedUrl = "";
		
		/**
		 * Returns true if an activity started. On any exception it shows the given message, unless
		 * the id is 0, and returns false.
		 */
		private boolean startIntent(String action, Uri uri, int noActionMessageId) {
			lastRequestedUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception ex) {
				if (noActionMessageId != 0) {
					Toast.makeText(getApplicationContext(), noActionMessageId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}
		
		/**
		 * Builds the intent with IntentUtils for the given scheme. If building or starting it
		 * fails, it shows a generic toast.
		 */
		private boolean openWithScheme(Uri uri, String scheme) {
			lastRequestedUrl = uri.toString();
			Intent intent;
			try {
				intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		
		/**
		 * Returns true when the navigation is handled here and the WebView must not load it, or
		 * false to let the WebView load it. Checks run in order: app links, special schemes, then
		 * the external-app mode, then the asset and blank cases.
		 */
		private boolean handleUrl(WebView view, Uri urlUri) {
			String scheme = urlUri.getScheme();
			String url = urlUri.toString();
			
			if (UrlUtils.isAppLink(urlUri)) {
				if (!IntentUtils.openUri(Website636995.this, urlUri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(urlUri)), Toast.LENGTH_SHORT).show();
				}
				lastRequestedUrl = urlUri.toString();
				return true;
			}
			
			if ("tel".equals(scheme)) {
				// A tel link is turned into a dial URI before conversion. ACTION_DIAL opens the
				// dialer with the number filled in and does not place the call.
				urlUri = UriConverter.convert(UrlUtils.toDialUri(urlUri), 5432);
				startIntent(Intent.ACTION_DIAL, urlUri, R.string.dialer_not_available);
				return true;
			} else if (!openExternal && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				Uri messageUri = UriConverter.convert(urlUri, 5432);
				openWithScheme(messageUri, scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				startIntent(Intent.ACTION_VIEW, UriConverter.convert(urlUri, 5418), R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				startIntent(Intent.ACTION_VIEW, UriConverter.convert(urlUri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				urlUri = UriConverter.convert(urlUri, 5432);
				startIntent(Intent.ACTION_VIEW, urlUri, R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				startIntent(Intent.ACTION_VIEW, UriConverter.convert(urlUri, 5383), R.string.no_app_found_to_open_url);
				return true;
			} else if (openExternal) {
				String externalUrl = null;
				Uri supportedUrl = null;
				try {
					// URLs that UrlUtils marks for in-app display still load in the WebView even
					// in external mode.
					if (UrlUtils.shouldLoadInWebView(urlUri)) {
						lastRequestedUrl = urlUri.toString();
						return false;
					}
						
					supportedUrl = UriConverter.toExternalUri(urlUri);
					externalUrl = supportedUrl.toString();
					try {
						IntentUtils.openUrl(view.getContext(), externalUrl);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(Website636995.this.getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastRequestedUrl = externalUrl;
				} catch (Exception e) {
					if (UrlUtils.shouldLoadInWebView(urlUri)) {
						Toast.makeText(Website636995.this.getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(urlUri))), Toast.LENGTH_SHORT).show();
						lastRequestedUrl = urlUri.toString();
					} else if (supportedUrl != null) {
						Toast.makeText(Website636995.this.getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(supportedUrl)), Toast.LENGTH_SHORT).show();
						lastRequestedUrl = externalUrl;
					} else {
						Toast.makeText(Website636995.this.getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(urlUri)), Toast.LENGTH_SHORT).show();
						lastRequestedUrl = urlUri.toString();
					}
				}
				return true;
			} else if ("file:///android_asset/webkit/".equals(url)) {
				return false;
			} else if ("about:blank".equalsIgnoreCase(url)) {
				Uri lastRequestedUri = Uri.parse(lastRequestedUrl);
				boolean schemeHandled = false;
				if (lastRequestedUri != null) {
					String lastRequestedScheme = lastRequestedUri.getScheme();
					schemeHandled = 	  "mivorio".equals(lastRequestedScheme)
										|| "tel".equals(lastRequestedScheme)
										|| "mailto".equals(lastRequestedScheme)
										|| "geo".equals(lastRequestedScheme)
										|| "market".equals(lastRequestedScheme)
										|| "vnd.youtube".equals(lastRequestedScheme)
										|| "sms".equals(lastRequestedScheme)
										|| "smsto".equals(lastRequestedScheme);
				}
				if (schemeHandled) {
					handleUrl(view, lastRequestedUri);
				} else {
					view.loadUrl(lastRequestedUrl);
				}
				return true;
			} else {
				// Any other URL is recorded and loaded by the WebView itself.
				lastRequestedUrl = url;
				return false;
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Website636995_activity_title);
		// Must run before the CookieSyncManager.getInstance calls in onPageFinished, onPause and
		// onResume.
		CookieSyncManager.createInstance(this);
		webView = (WebView)findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new WebClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); 
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Database storage goes in the app's private databases folder, built from the package
		// name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Mixed-content mode and third-party cookies are available only from Lollipop on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		// All zoom settings follow zoomEnabled. The on-screen zoom buttons are hidden, while pinch
		// zoom still works.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		// A download goes to an app that can view its MIME type. If no app matches, the URL is
		// opened through IntentUtils instead.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype); 
				try { 
					startActivity(i); 
				} catch (ActivityNotFoundException ex) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});
		String localUrl = "";
		Intent intent = getIntent();
		if (intent != null) {
			localUrl = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}
		if (localUrl != null && !localUrl.equals("")) {
			localUrl = "file:///android_asset/Website636995" + localUrl;
			webView.loadUrl(localUrl);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Website636995_webview_content));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			// Pairs with restoreState in onCreate, so WebView history survives recreation.
			webView.saveState(outState);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case 1:
			if (geoCallback != null && geoOrigin != null) {
				// An empty result array, as from a cancelled request, counts as denied. Otherwise
				// every entry must be granted.
				boolean granted = (grantResults.length > 0);
				for (int grantResult : grantResults) {
					if (grantResult != PackageManager.PERMISSION_GRANTED) {
						granted = false;
						break;
					}
				}
				geoCallback.invoke(geoOrigin, granted, false);
				// Cleared so a later result cannot answer the same prompt twice.
				geoCallback = null;
				geoOrigin = null;
			} else {
				// With no pending prompt, the result is passed to the superclass.
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}
	}
	
	/**
	 * Expanding the refresh item marks a load in progress. onPageFinished collapses it again.
	 */
	protected final void updateRefreshItem() {
		if (refreshItem != null) {
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
		}
	}
	
	@Override
		 public boolean onKeyDown(int KeyCode, KeyEvent event) {
		 		// The back key steps back through WebView history first, and leaves the screen
		 		// only when there is no history.
		 		if ((KeyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
				webView.goBack();
		 				return true;
		 			}
		 		return super.onKeyDown(KeyCode, event);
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
		refreshItem = menu.findItem(R.id.refresh);
		// The menu can be created after a load has started, so the pending state is applied here.
		if (loading) {
			updateRefreshItem();
		}
					return super.onCreateOptionsMenu(menu);
		 	}
	
	@Override
		 public boolean onOptionsItemSelected(MenuItem item) {
		 		switch (item.getItemId())
		 		{		
				case R.id.refresh:
					if (webView != null) {
						// Reloading reloadUrl, not the current page, brings back the failed URL
						// instead of the blank error page.
						if (reloadUrl != null) {
							webView.loadUrl(reloadUrl);
						} else {
							webView.reload();
						}
					}
					return true;
						default:
								break;
		 		}
					return super.onOptionsItemSelected(item);
		 	}
	
	/**
	 * Calls a public no-argument WebView method by name through reflection. Any reflection failure
	 * is ignored and the call does nothing.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				Method pause = WebView.class.getMethod(methodName);
				pause.invoke(webView);
			} catch (NoSuchMethodException e) {
				return; // no such method
			} catch (IllegalAccessException e) {
				return;
			} catch (InvocationTargetException e) {
				return;
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses the WebView, stops cookie syncing and clears resumed, so no retry dialog appears
		// while paused.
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
		 		// Mirrors onPause: resumes the WebView, restarts cookie syncing and allows retry
		 		// dialogs again.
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
