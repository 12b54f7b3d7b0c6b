/*
 * Shows HTML content in a WebView under a toolbar and decides, link by link, whether a URL loads
 * in the view or goes to another app through an intent. onCreate configures the view and picks the
 * first page: an intent extra under the asset folder, then saved state, then a string resource.
 * PermissionWebChromeClient and onRequestPermissionsResult share pendingGeoCallback and
 * pendingGeoOrigin, tied together by request code 1, to answer a page's location request after the
 * system permission prompt. PageWebViewClient keeps currentUrl for refresh and retry and lastUrl
 * for replays on about:blank, while the lifecycle methods forward pause and resume to the WebView
 * and cookie sync.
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

public class Html106848 extends MivorioActivity {
	/**
	 * Static, so one checker instance is shared by every instance of this activity;
	 * isParentReachable passes it this activity and the key "material".
	 */
	private static MivorioActivity.ParentChecker reachabilityChecker = new MivorioActivity.ParentChecker();
	@Override
	protected boolean isParentReachable() {
		return reachabilityChecker.isReachable(this, "material");
	}
	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	/**
	 * -1 marks the theme as not yet resolved; onCreate resolves it once.
	 */
	int themeId=-1;
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Html106848_activity_title);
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
	protected boolean isDetailActivity() {
		return false;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(themeId==-1)themeId=MivorioUtils.resolveThemeId(this);
		setToolbarTitle(R.string.Html106848_activity_title);
		// The sync manager must exist before CookieSyncManager.getInstance() is used in
		// onPageFinished, onPause and onResume.
		CookieSyncManager.createInstance(this);
		
		webView = (WebView)findViewById(R.id.webView1);
		webView.setWebChromeClient(new PermissionWebChromeClient());
		// Geolocation is switched on in the settings only under this flag, and the chrome client
		// checks the same flag again before it grants anything to a page.
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new PageWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// The database folder is built from the package name, so each installed package gets its
		// own path.
		String databasePath = "/data/data/"+this.getPackageName()+"/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance();
		CookieManager.setAcceptFileSchemeCookies(true);
		
		if (Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(2);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true);
		}
		
		if (Build.VERSION.SDK_INT>7) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		// One flag drives all five zoom-related settings together; the on-screen zoom buttons stay
		// hidden even when pinch zoom is on.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// A download is handed to whatever app can view the URL with its MIME type; if none
		// resolves the intent, IntentUtils.openUrl is tried with the bare URL instead.
		webView.setDownloadListener(new DownloadListener() {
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
		
		// getStringExtra may return null, which the check below handles.
		String url = "";
		Intent intent = getIntent();
		if (intent!=null) {
			url = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}
		if (url != null && !url.equals("") && staysInAssetFolder("file:///android_asset/Html106848"+url)) {
			url = "file:///android_asset/Html106848"+url;
			webView.loadUrl(url);
		} else {
			if (savedInstanceState!=null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Html106848_webview_content));
			}
		}
		AdLoader.loadAd(this,(LinearLayout)findViewById(R.id.contentAdLayout), AdPosition.NONE);
	}

	/**
	 * Rejects any URL whose path contains a ".." part, splitting each segment on both slash and
	 * backslash, so a segment such as "a\..\b" also returns false.
	 */
	private static boolean staysInAssetFolder(String url) {
		Uri uri = Uri.parse(url);
		for (String segment : uri.getPathSegments()) {
			for (String part : segment.split("[\\\\/]")) {
				if (part.equals("..")) {
					return false;
				}
			}
		}
		return true;
	}

	WebView webView;
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(webView != null) {
			// Saves the back/forward history so onCreate can restore it when no navigation extra
			// is given.
			webView.saveState(outState);
		}
	}

	/**
	 * Both permissions are requested together, and onRequestPermissionsResult grants the page
	 * location only if every one of them is granted.
	 */
	private static String[] locationPermissions = {
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION
	};
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Code 1 matches the requestPermissions calls in PermissionWebChromeClient; any other
		// code, or a result with no pending callback, goes to the superclass.
		if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
			boolean granted = false;
			// An empty result array, as happens when the request is interrupted, counts as a
			// denial.
			if (grantResults.length > 0) {
				granted = true;
				for (int result : grantResults) {
					if (result != PackageManager.PERMISSION_GRANTED) {
						granted = false;
						break;
					}
				}
			}
			// The last argument false means the WebView does not retain the decision, so the page
			// asks again next time; clearing both fields afterwards stops a later result from
			// reusing a stale callback.
			pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
			return;
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	final class PermissionWebChromeClient extends WebChromeClient {
		/**
		 * Denies at once when geolocation is off and grants at once when both permissions are
		 * already held. Otherwise it stores the callback and origin and requests the permissions,
		 * or first shows an explaining dialog when the system says a rationale should be shown.
		 */
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (!geolocationEnabled) {
				callback.invoke(origin, false, false);
				return;
			}
			if (ContextCompat.checkSelfPermission(Html106848.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(Html106848.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				callback.invoke(origin, true, false);
				return;
			}
			pendingGeoCallback = callback;
			pendingGeoOrigin = origin;
			// shouldAsk becomes false when either permission needs a rationale, which routes the
			// flow to the dialog below.
			boolean shouldAsk = true;
			if (ActivityCompat.shouldShowRequestPermissionRationale(Html106848.this, Manifest.permission.ACCESS_FINE_LOCATION)
					|| ActivityCompat.shouldShowRequestPermissionRationale(Html106848.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
				shouldAsk = false;
			}
			if (shouldAsk) {
				ActivityCompat.requestPermissions(Html106848.this, locationPermissions, 1);
				return;
			}
			String message = getString(R.string.location_permission_request);
			// OK starts the system request, which later resolves the callback through
			// onRequestPermissionsResult; Cancel and dismissing the dialog deny the page directly.
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							ActivityCompat.requestPermissions(Html106848.this, locationPermissions, 1);
							return;
						case DialogInterface.BUTTON_NEGATIVE:
							pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							return;
						default:
					}
				}
			};
			DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
				}
			};
			new AlertDialog.Builder(Html106848.this)
					.setMessage(message)
					.setPositiveButton(android.R.string.ok, listener)
					.setNegativeButton(android.R.string.cancel, listener)
					.setOnCancelListener(cancelListener)
					.create()
					.show();
		}

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// The new quota is twice the estimated size, whatever the current quota is; an
			// estimate of 5 MB yields 10 MB.
			long newQuota = estimatedSize * 2;
			quotaUpdater.updateQuota(newQuota);
		}
	}

	@SuppressWarnings("deprecation")
	final class PageWebViewClient extends WebViewClient {
		String lastUrl = "";
		/**
		 * Removes and destroys the crashed view and nulls the field; returning true tells the
		 * system the crash was handled, and the null checks in the other methods guard every later
		 * use of webView.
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
		 * Acts only when the failing URL is the page in currentUrl, so errors for other URLs are
		 * ignored. The view is blanked, but the dialog appears only while the activity is resumed
		 * and not finishing; Retry reloads currentUrl.
		 */
		private void showRetryDialog(final WebView view, String url) {
			if (currentUrl == null || !currentUrl.equals(url)) {
				return;
			}

			view.loadUrl("about:blank");
			if (!resumed || isFinishing()) {
				return;
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(Html106848.this);
			builder.setTitle("No Internet connection");
			builder.setMessage("Please check your connection and try again.");
			builder.setPositiveButton("Retry", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					if (currentUrl != null) {
						view.loadUrl(currentUrl);
					}
				}
			});
			builder.setNegativeButton("Cancel", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					dialogInterface.dismiss();
				}
			});
			builder.create().show();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is not recorded, so currentUrl keeps the real page for retry and refresh
			// after the view is blanked.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			pageLoading = true;
			showLoading();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			pageLoading = false;
			if (refreshItem!=null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}
			CookieSyncManager.getInstance().sync();
			// History is cleared once the blank placeholder finishes, so Back cannot step into it.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}
		
		@Override
		public void onLoadResource(WebView view, String arg1) {
		}
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showRetryDialog(view, failingUrl);
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			int errorCode = error.getErrorCode();
			showRetryDialog(view, request.getUrl().toString());
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is swallowed: returning true stops the view from loading it.
			if (url == null || url.equals("")) {
				lastUrl = url;
				return true;
			}
			Uri uri = Uri.parse(url);
			return handleUrl(view, uri);
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrl(view, request.getUrl());
		}

		/**
		 * Records the URL in lastUrl before trying; returns false when starting the activity
		 * throws, showing the toast unless errorMessage is 0.
		 */
		private boolean openExternalIntent(String action, Uri url, int errorMessage) {
			lastUrl = url.toString();
			try {
				Intent intent = new Intent(action, url);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (errorMessage!=0) {
					Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
				}
			}
			return false;
		}

		/**
		 * Same pattern as openExternalIntent, but IntentUtils builds the intent from the scheme,
		 * and failure always shows the no-app toast.
		 */
		private boolean openIntentForUri(Uri url, String scheme) {
			lastUrl = url.toString();
			try {
			    Intent intent = IntentUtils.createIntent(url, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
			return false;
		}

		/**
		 * Returns true when the link was handled here and the view must not load it, false to let
		 * the WebView load it. Checks run in order: app links, the special schemes, external-links
		 * mode, the webkit asset page, about:blank, then the default.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
    	    String scheme = uri.getScheme();
			String url = uri.toString();
            if (UrlUtils.isAppLink(uri)) {
				if(!IntentUtils.openUri(Html106848.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			} else if ("tel".equals(scheme)) {
				String phoneNumber = UrlUtils.getPhoneNumber(uri);
				openExternalIntent(android.content.Intent.ACTION_DIAL, UriConverter.convert(phoneNumber, 5432), R.string.dialer_not_available);
				return true;
			} else if (!externalLinksMode && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				openIntentForUri(UriConverter.convert(uri, 5432), scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				openExternalIntent(android.content.Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				openExternalIntent(android.content.Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				openExternalIntent(android.content.Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				openExternalIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}
			// In external-links mode only URLs that UrlUtils marks for the WebView load in place;
			// others are converted and opened outside. On any exception the toast names the
			// converted URL if conversion succeeded, otherwise the original.
			if(externalLinksMode) {
				String uriStr = null;
				Uri convertedUri = null;
				try {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						lastUrl = url;
						return false;
					}
					convertedUri = UriConverter.toExternalUri(uri);
					uriStr = convertedUri.toString();
					try {
						IntentUtils.openUrl(view.getContext(), uriStr);
					} catch(ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = uriStr;
				} catch (Exception e) {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
						lastUrl = url;
					} else if (convertedUri != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(convertedUri)), Toast.LENGTH_SHORT).show();
						lastUrl = uriStr;
					} else {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
						lastUrl = url;
					}
				}
				return true;
			}else if("file:///android_asset/webkit/".equals(url)) {
				return false;
			} else if ("about:blank".equalsIgnoreCase(url)) {
				// on about:blank, hand the last link to its app again or reload it in the view
				Uri lastUri = Uri.parse(lastUrl);
				if (lastUri != null && ("mivorio".equals(lastUri.getScheme())
						|| "tel".equals(lastUri.getScheme())
						|| "mailto".equals(lastUri.getScheme())
						|| "geo".equals(lastUri.getScheme())
						|| "market".equals(lastUri.getScheme())
						|| "vnd.youtube".equals(lastUri.getScheme())
						|| "sms".equals(lastUri.getScheme())
						|| "smsto".equals(lastUri.getScheme())
				)) {
					handleUrl(view, lastUri);
				}
				else {
					view.loadUrl(lastUrl);
				}
				return true;
			} else {
	    	    // Any other URL is recorded and left for the WebView to load.
	    	    lastUrl = url;
			    return false;
			}
		}
	}

	private int pendingIndex = -1;
	private boolean externalLinksMode = false;
	/**
	 * Set in onResume and cleared in onPause; showRetryDialog shows no dialog while this is false.
	 */
	private boolean resumed;
	/**
	 * Lets onCreateOptionsMenu show the progress state when the menu is built after a page load
	 * has already started.
	 */
	private boolean pageLoading = false;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	private String currentUrl;

	MenuItem refreshItem;
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading) {
        	showLoading();
        }
        return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The refresh item's expanded action view serves as the loading indicator; onPageFinished
	 * collapses it again.
	 */
	protected final void showLoading() {
		if (refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.refresh: {
                if (webView != null) {
                    // Loads currentUrl rather than calling reload, because after an error the view
                    // shows about:blank and reload would only repeat the blank page.
                    if (currentUrl != null) {
                        webView.loadUrl(currentUrl);
                    } else {
                        webView.reload();
                    }
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The WebView is paused through reflection, and cookie syncing stops until onResume
		// restarts both.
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
	public boolean onKeyDown(int keyCode, KeyEvent event)  { 
	    // Back first steps through the WebView history and closes the activity only when there is
	    // nothing left to go back to.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) { 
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
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		// The ad is loaded into the same container that onCreate uses.
		AdLoader.loadAd(this,(LinearLayout)findViewById(R.id.contentAdLayout), AdPosition.NONE);
	}

	/**
	 * Looks up a public no-argument WebView method by name and calls it; lookup, access and
	 * invocation failures are ignored, so nothing happens where the method is missing.
	 */
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			try {
				WebView.class.getMethod(name).invoke(webView);
			} catch (NoSuchMethodException ignored) {
			} catch (IllegalAccessException ignored) {
			} catch (InvocationTargetException ignored) {
			}
		}
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "HTML Archive";
	}
}
