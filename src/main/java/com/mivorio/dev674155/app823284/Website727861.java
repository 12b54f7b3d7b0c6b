/*
 * Shows one web page inside a toolbar activity, starting from a bundled asset page named by an
 * intent extra, from a restored session, or from a default URL held in resources. PageClient
 * tracks the current and last URLs. It hands tel, sms, mailto, geo, market and vnd.youtube links
 * to other apps through intents, and replaces a failed main-page load with about:blank plus a
 * retry dialog. ChromeClient answers geolocation prompts, keeping the WebView callback in fields
 * until onRequestPermissionsResult completes it under request code 1. Lifecycle methods pass pause
 * and resume to the WebView and the cookie sync manager, and the refresh menu item also serves as
 * the loading indicator.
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

public class Website727861 extends MivorioActivity {
	/**
	 * Assigned in onCreate and set to null by onRenderProcessGone, which is why most later uses
	 * check it for null first.
	 */
	WebView webView;

	int defaultIndex = -1;
	private int noValue = -1;

	/**
	 * When true, handleUrl skips the sms/smsto branch and sends every non-web address out through
	 * UriConverter.toExternalUri. When false, other URLs fall through to loading inside the
	 * WebView.
	 */
	private boolean externalAppsOnly = false;

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		return parentHelper.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	/**
	 * Holds the last non-blank URL whose load started. The error dialog uses it to tell main-page
	 * failures from subresource failures, and Retry and refresh use it to load that page again.
	 */
	private String currentUrl;
	/**
	 * True between onPageStarted and onPageFinished, so a menu created mid-load can still show the
	 * loading indicator.
	 */
	private boolean loading = false;
	private boolean geolocationEnabled = false;
	/**
	 * Drives the five zoom and viewport settings below together, so one flag turns pinch zoom and
	 * overview layout on or off as a group.
	 */
	private boolean zoomEnabled = true;

	@Override
	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Website727861_activity_title);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Website";
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Website727861_activity_title);

		// The sync manager must exist before onPageFinished, onPause and onResume call
		// CookieSyncManager.getInstance(), so it is created before any page can load.
		CookieSyncManager.createInstance(this);
		
		webView = (WebView)this.findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new PageClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);

		webView.getSettings().setDatabaseEnabled(true);
		String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);

		webView.getSettings().setDomStorageEnabled(true);

		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);

		// Compatibility mode lets HTTPS pages load some HTTP subresources. Third-party cookies are
		// off by default from this platform level, so they are enabled explicitly for this
		// WebView.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// Pinch zoom stays available, but the on-screen zoom buttons are hidden.
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Hands downloads to another app through ACTION_VIEW with the URL and MIME type. If no
		// activity accepts that pair, it retries with IntentUtils.openUrl using only the URL.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(
					String url,
					String userAgent,
					String contentDisposition,
					String mimetype,
					long contentLength) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW);
				browserIntent.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(browserIntent);
				} catch (ActivityNotFoundException e) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});

		String url = "";
    	Intent intent = this.getIntent();
    	if (intent != null)
    	{
    		url = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
    	}
    	if ((url != null) && (!url.equals("")))
    	{
    		url = "file:///android_asset/Website727861" + url;
    		webView.loadUrl(url);
    	}
    	else
    	{
    		if (savedInstanceState != null)
    		{
    			webView.restoreState(savedInstanceState);
    		}
    		else
    		{
    			webView.loadUrl(getString(R.string.Website727861_webview_content));
    		}
    	}
	}

	@Override
    public void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		// Store the view hierarchy of the WebView
		if (webView != null) {
			// Saves the back/forward list, which onCreate restores only when no navigation extra
			// is present.
			webView.saveState(state);
		}
    }

	/**
	 * Requested with code 1; onRequestPermissionsResult answers the pending WebView prompt only
	 * for that code.
	 */
	private static String[] LOCATION_PERMISSIONS = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
	/**
	 * Keep the WebView prompt open between onGeolocationPermissionsShowPrompt and the permission
	 * result.
	 */
	private GeolocationPermissions.Callback geolocationCallback = null;
	private String geolocationOrigin = null;

	@Override
	public void onRequestPermissionsResult(
			int requestCode,
			String[] permissions,
			int[] grantResults) {
		// With a pending prompt, the grant counts only if the results are non-empty and every
		// entry is granted, so an interrupted request with an empty array counts as denied. The
		// last argument false keeps the WebView from remembering the answer. Both fields are then
		// cleared so a later result cannot answer an old prompt.
		switch (requestCode) {
			case 1:
				if ((geolocationCallback != null) && (geolocationOrigin != null)) {
					boolean granted = true;
					if (grantResults.length > 0) {
						for (int result : grantResults) {
							if (result != PackageManager.PERMISSION_GRANTED) {
								granted = false;
								break;
							}
						}
					} else {
						granted = false;
					}
					geolocationCallback.invoke(geolocationOrigin, granted, false);
					geolocationCallback = null;
					geolocationOrigin = null;
				} else {
					super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	final class PageClient extends WebViewClient
	{
		/**
		 * Removes the WebView from its parent, destroys it and nulls the field. Returning true
		 * reports the crash as handled, so the activity carries on without a WebView.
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
		 * Acts only when the failing URL equals currentUrl, so failed images or scripts with other
		 * URLs are ignored. about:blank replaces the error page, and onPageStarted keeps
		 * currentUrl unchanged for it, so Retry reloads the failed page. The dialog appears only
		 * while resumed and not finishing.
		 */
		private void showErrorDialog(WebView view, String failingUrl) {
			if ((currentUrl != null) && (currentUrl.equals(failingUrl))) {
				view.loadUrl("about:blank");

				final WebView view2 = view;

				if (resumed) {
					if (!isFinishing()) {
						android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website727861.this);
						builder.setTitle("No Internet connection");
						builder.setMessage("Please check your connection and try again.");
						builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								if (currentUrl != null) {
									view2.loadUrl(currentUrl);
								}
							}
						});
						builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.create().show();
					}
				}
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is skipped so the error placeholder never becomes the page that refresh
			// or Retry reloads.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}

			loading = true;
			showLoading();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Stops the loading indicator, flushes cookies and, once the blank placeholder
			// finishes, clears the back list so the Back key no longer steps through WebView
			// history from it.
			loading = false;
			if (refreshItem != null) {
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			}

			CookieSyncManager.getInstance().sync();
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showErrorDialog(view, failingUrl);
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			int code = 0;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				code = error.getErrorCode();
			}
			// This overload also fires for subresources, whose URLs rarely match currentUrl and
			// are filtered out by showErrorDialog.
			showErrorDialog(view, request.getUrl().toString());
		}

		@Override
		public void onLoadResource(WebView view, String url) {}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			WebResourceResponse result = null;
			result = super.shouldInterceptRequest(view, url);
			return result;
		}

		/**
		 * Holds the URL most recently handled or launched. When the WebView is sent to
		 * about:blank, handleUrl uses it to either re-dispatch that link or reload it.
		 */
		private String lastUrl = "";

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// A null or empty URL is consumed so the WebView does not navigate.
			if ((url == null) || (url.equals(""))) {
				lastUrl = url;
				return true;
			} else {
				return handleUrl(view, Uri.parse(url));
			}
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// On newer platforms this overload runs instead, and both feed handleUrl so routing
			// matches.
			return handleUrl(view, request.getUrl());
		}

		/**
		 * Any exception from startActivity leaves appFound false and shows the given message,
		 * unless the message id is 0.
		 */
		private boolean launchIntentWithAction(String action, Uri uri, int noAppsErrorMessage) {
			lastUrl = uri.toString();

			boolean appFound = true;
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
			} catch (Exception e) {
				appFound = false;

				if (noAppsErrorMessage != 0) {
					Toast toast = Toast.makeText(getApplicationContext(), noAppsErrorMessage, Toast.LENGTH_SHORT);
					toast.show();
				}
			}
			return appFound;
		}

		/**
		 * Unlike launchIntentWithAction, builds the intent through IntentUtils.createIntent with
		 * the original scheme and always shows the generic toast on failure.
		 */
		private boolean launchIntentForUri(Uri uri, String overrideScheme) {
			lastUrl = uri.toString();

			boolean appFound = true;
			try {
				Intent intent = IntentUtils.createIntent(uri, overrideScheme);
				startActivity(intent);
			} catch (Exception e) {
				appFound = false;

				Toast toast = Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
				toast.show();
			}

			return appFound;
		}

		/**
		 * Returns true when the link was consumed by opening another app or showing a toast, and
		 * false to let the WebView load it. Checks run in order: app links, tel, sms/smsto,
		 * mailto, geo, market, vnd.youtube. Each match is converted by UriConverter with a fixed
		 * argument before launching.
		 */
		private boolean handleUrl(WebView view, Uri url) {
			String scheme = url.getScheme();
			String urlString = url.toString();

			// An app link is consumed even when no app opens it; the toast then shows its display
			// URL.
			if (UrlUtils.isAppLink(url)) {
				if (!IntentUtils.openUri(Website727861.this, url)) {
					Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(url)), Toast.LENGTH_SHORT);
					toast.show();
				}
				lastUrl = url.toString();
				return true;
			}
			
			if ("tel".equals(scheme)) {
				// ACTION_DIAL opens the dialer with the number filled in; it does not place the
				// call.
				Uri dest = UriConverter.convert(UrlUtils.toDialUri(url), 5432);
				launchIntentWithAction(Intent.ACTION_DIAL, dest, R.string.dialer_not_available);
				return true;
			}
				
			if (!externalAppsOnly) {
				if ("sms".equals(scheme) || "smsto".equals(scheme)) {
					Uri dest = UriConverter.convert(url, 5432);
					launchIntentForUri(dest, scheme);
					return true;
				}
			}
				
			if ("mailto".equals(scheme)) {
				Uri dest = UriConverter.convert(url, 5418);
				launchIntentWithAction(Intent.ACTION_VIEW, dest, R.string.no_email_clients_configured);
				return true;
			}
				
			if ("geo".equals(scheme)) {
				Uri dest = UriConverter.convert(url, 5418);
				launchIntentWithAction(Intent.ACTION_VIEW, dest, R.string.no_app_found_to_open_map_location);
				return true;
			}
				
			if ("market".equals(scheme)) {
				Uri dest = UriConverter.convert(url, 5432);
				launchIntentWithAction(Intent.ACTION_VIEW, dest, R.string.no_app_found_to_open_market_link);
				return true;
			}
				
			if ("vnd.youtube".equals(scheme)) {
				Uri dest = UriConverter.convert(url, 5383);
				launchIntentWithAction(Intent.ACTION_VIEW, dest, R.string.no_app_found_to_open_url);
				return true;
			}

			// Web addresses stay in the WebView. Any other address is converted and opened, with a
			// missing app reported inside. Any other exception falls through to a failure toast
			// that names the converted address if conversion produced one, and the original
			// otherwise.
			if (externalAppsOnly) {
				// Web addresses stay in the WebView
				if (UrlUtils.shouldLoadInWebView(url)) {
					lastUrl = urlString;
					return false;
				}
				
				Uri dest = null;
				try {
					dest = UriConverter.toExternalUri(url);
					String destString = dest.toString();
					try {
						IntentUtils.openUrl(view.getContext(), destString);
					} catch (ActivityNotFoundException e) {
						Toast toast = Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
						toast.show();
					}
					lastUrl = destString;
					return true;
				} catch(Exception e) {
				}
				
				if (UrlUtils.shouldLoadInWebView(url)) {
					String title = UrlUtils.getDisplayUrl(url);
					Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(title)), Toast.LENGTH_SHORT);
					toast.show();
					
					lastUrl = urlString;
				} else if (dest != null) {
					String destString = dest.toString();
					String title = UrlUtils.getDisplayUrl(dest);
					Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, title), Toast.LENGTH_SHORT);
					toast.show();

					lastUrl = destString;
				} else {
					String title = UrlUtils.getDisplayUrl(url);
					Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, title), Toast.LENGTH_SHORT);
					toast.show();

					lastUrl = urlString;						
				}

				return true;
			} else {
				// The WebView's own asset page loads without being recorded in lastUrl.
				if ("file:///android_asset/webkit/".equals(urlString)) {
					return false;
				}

				// Reaching about:blank re-dispatches lastUrl through handleUrl if its scheme is
				// one of those listed, and otherwise reloads lastUrl in the WebView. Either way
				// the blank navigation itself is consumed.
				if ("about:blank".equalsIgnoreCase(urlString)) {
					url = Uri.parse(lastUrl);
					boolean handle = false;
					if (url != null) {
						String lastScheme = url.getScheme();
						if (("mivorio".equals(lastScheme)) || ("tel".equals(lastScheme)) || ("mailto".equals(lastScheme)) || 
								("geo".equals(lastScheme)) || ("market".equals(lastScheme)) || ("vnd.youtube".equals(lastScheme)) ||
								("sms".equals(lastScheme)) || ("smsto".equals(lastScheme))) {
							handle = true;
						}
					}

					if (handle) {
						handleUrl(view, url);
					} else {
						view.loadUrl(lastUrl);
					}
					return true;
				}

				// Recorded so a later about:blank navigation can return to this page.
				lastUrl = urlString;
				return false;
			}
		}
	}

	final class ChromeClient extends WebChromeClient {

		@Override
		public void onExceededDatabaseQuota(
				String url,
				String databaseIdentifier,
				long currentQuota, 
				long estimatedSize,
				long totalUsedQuota,
				WebStorage.QuotaUpdater quotaUpdater) {

			// Grants double the estimate. A 5 MB estimate yields a 10 MB quota, so the database
			// can grow past the estimate before the callback fires again.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// Answers at once when both location permissions are held. Otherwise it stores the
			// prompt and either shows a rationale dialog, whose OK requests permissions and whose
			// Cancel or dismissal denies, or requests directly. With geolocation off, every prompt
			// is denied.
			if (geolocationEnabled) {
				if ((android.support.v4.content.ContextCompat.checkSelfPermission(Website727861.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
						(android.support.v4.content.ContextCompat.checkSelfPermission(Website727861.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
					callback.invoke(origin, true, false);
				} else {
					geolocationCallback = callback;
					geolocationOrigin = origin;

					if (ActivityCompat.shouldShowRequestPermissionRationale(Website727861.this, android.Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(Website727861.this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
						String message = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Website727861.this, LOCATION_PERMISSIONS, 1);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										geolocationCallback.invoke(geolocationOrigin, false, false);
										break;
								}
							}
						};
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								geolocationCallback.invoke(geolocationOrigin, false, false);
							}
						};
						new android.support.v7.app.AlertDialog.Builder(Website727861.this).
								setMessage(message).
								setPositiveButton(android.R.string.ok, listener).
								setNegativeButton(android.R.string.cancel, listener).
								setOnCancelListener(cancelListener).
								create().show();
					} else {
						ActivityCompat.requestPermissions(Website727861.this, LOCATION_PERMISSIONS, 1);
					}
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}
	}

	/**
	 * The expanded action view of the refresh item acts as the loading indicator until
	 * onPageFinished collapses it. The menu may be created after loading starts, so
	 * onCreateOptionsMenu calls this too.
	 */
	protected final void showLoading() {
		if (refreshItem != null) {
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through WebView history first, and falls to the default behaviour only when
		// there is no history or the WebView was destroyed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && webView.canGoBack()) {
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

	/**
	 * Stays null until the menu is inflated; showLoading and onPageFinished both check for that.
	 */
	MenuItem refreshItem;

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);

		if (loading) {
			showLoading();
		}

		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId())
		{
		case R.id.refresh:
			if (webView != null) {
				// Loading currentUrl instead of reload() returns to a page that failed and was
				// replaced by about:blank. reload() is used only before any page has started.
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

	/**
	 * True between onResume and onPause; showErrorDialog shows its dialog only while it is true.
	 */
	private boolean resumed;

	@Override
	public void onPause()
	{
		super.onPause();

		invokeWebViewMethod("onPause");
		// Cookie syncing pauses with the activity and restarts in onResume.
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
	}
	
	/**
	 * Calls the named no-argument WebView method by reflection and ignores a missing or failing
	 * method, so the lifecycle callbacks still complete.
	 */
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			try {
			  Method m = WebView.class.getMethod(name);
			  m.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

    /**
     * One checker is shared by all instances and consulted by isParentReachable.
     */
    private static MivorioActivity.ParentChecker parentHelper = new MivorioActivity.ParentChecker();
}
