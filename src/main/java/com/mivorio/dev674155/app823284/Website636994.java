/*
 * Hosts a toolbar screen whose content is a WebView: onCreate configures the view and chooses what
 * to load first, a bundled asset page, restored state or a string-resource URL. AppWebViewClient
 * decides per navigation whether a URL stays in the view or goes to another app, and tracks the
 * page in currentUrl so refresh and the connection-error dialog can reload it. AppChromeClient
 * turns page geolocation prompts into runtime permission requests, with the pending callback
 * parked in fields until onRequestPermissionsResult answers with request code 1. The lifecycle
 * methods pause and resume the WebView and cookie syncing together.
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

public class Website636994 extends MivorioActivity {

	WebView webView;
	MenuItem refreshItem;
    /**
     * Both entries are requested together under request code 1, which onRequestPermissionsResult
     * treats as the geolocation request.
     */
    private static String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };
	private static final ParentChecker reachabilityChecker = new ParentChecker();
	@Override
	protected boolean isParentReachable() {
		return reachabilityChecker.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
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
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website636994_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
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
	 * Last non-blank URL passed to onPageStarted; the error page "about:blank" never overwrites
	 * it, so refresh and Retry reload the page that failed.
	 */
	private String currentUrl;

    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website636994_activity_title);

		// The cookie sync manager must exist before onResume, onPause and onPageFinished call
		// getInstance on it.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new AppChromeClient());
		// With geolocationEnabled at its initial false value this is skipped, and the chrome
		// client denies every location prompt.
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new AppWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);

		if (Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > 7) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// One flag drives pinch zoom, overview mode and wide viewport together, while the
		// on-screen zoom buttons stay hidden either way.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent,
										String contentDisposition, String mimetype,
										long contentLength) {
				// Downloads are handed to any app that can view the URL with its MIME type; if
				// none exists, the URL goes to IntentUtils.openUrl instead.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(i);
				}
				catch (ActivityNotFoundException ex)
				{
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});

		
		String pageName = "";
		Intent i = getIntent();
		if (i != null)
		{
			pageName = i.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}
		
		// A navigation page from the intent wins over saved state and the default URL: it loads
		// and returns early, but only if the built asset path passes isWithinAssetFolder.
		if (pageName != null && !pageName.equals(""))
		{
			// For example, pageName "/help.html" gives path
			// "/android_asset/Website636994/help.html", which passes, while "/../x.html" contains
			// a ".." segment and falls through to the normal start.
			String fullPageName = "file:///android_asset/Website636994" + pageName;
			if (isWithinAssetFolder(fullPageName)) {
				webView.loadUrl(fullPageName);
				return;
			}
		}
		
		// Restoring the saved WebView history avoids reloading the default page after a
		// configuration change; this pairs with saveState in onSaveInstanceState.
		if (savedInstanceState != null)
		{
			webView.restoreState(savedInstanceState);			
		}
		else
		{
			webView.loadUrl(getString(R.string.Website636994_webview_content));
		}
	}

	/**
	 * Accepts a URL only if its path starts with "/android_asset/" and no segment is "..".
	 * Backslashes are turned into slashes before splitting, so "\..\" is caught as well.
	 */
	private static boolean isWithinAssetFolder(String url) {
		String path = Uri.parse(url).getPath();
		if (path == null || !path.startsWith("/android_asset/")) {
			return false;
		}
		for (String segment : path.replace('\\', '/').split("/")) {
			if ("..".equals(segment)) {
				return false;
			}
		}
		return true;
	}

    @Override
    public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// webView can be null here after onRenderProcessGone has destroyed it.
		if (webView != null) {
			webView.saveState(outState);
		}
	}

    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Without a parked callback the result belongs to some other request, so it goes
                // to the superclass.
                if (pendingGeoCallback != null && pendingGeoOrigin != null) {
                    // Access is granted only if the result array is non-empty and every entry is
                    // granted; an empty array, as when the request is interrupted, counts as
                    // denial.
                    boolean allowed = true;
                    if (grantResults.length > 0) {
                        for (int result : grantResults) {
                            if (result != PackageManager.PERMISSION_GRANTED) {
                                allowed = false;
                                break;
                            }
                        }
                    } else {
                        allowed = false;
                    }
                    pendingGeoCallback.invoke(pendingGeoOrigin, allowed, false);
                    // Clearing both fields ensures the WebView callback is answered at most once
                    // from this path.
                    pendingGeoCallback = null;
                    pendingGeoOrigin = null;
                } else {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Expanding the refresh item's action view marks a page load in progress; onPageFinished
     * collapses it again.
     */
    protected final void updateRefreshItem() {
		if (refreshItem != null) {
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack())
		{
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
		
		// The menu can be created after a load has already started, so the in-progress state is
		// applied here from pageLoading.
		refreshItem = menu.findItem(R.id.refresh);
		if (pageLoading) {
			updateRefreshItem();
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.refresh) {
			if (webView != null)
			{
				// Reloading currentUrl instead of reload() matters after an error, when the view
				// is showing "about:blank" but currentUrl still holds the failed page.
				if (currentUrl != null) {
					webView.loadUrl(currentUrl);
				}
				else {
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
		// WebView pause and resume are called by name through invokeWebViewMethod, paired with
		// stopping and starting cookie sync.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		// resumed gates the error dialog in handleLoadError so no dialog is built while the
		// activity is in the background.
		resumed = false;
	}
	
	@Override
	public void onDestroy() {
	    super.onDestroy();
	}
	
	private boolean resumed;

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

    final class AppChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url,
									 String databaseIdentifier, long currentQuota,
									 long estimatedSize, long totalUsedQuota,
									 WebStorage.QuotaUpdater quotaUpdater) {
			// The quota granted is twice the page's estimate, for example a 5 MB estimate is
			// granted 10 MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				// Both fine and coarse location must already be granted to allow the origin at
				// once; the final false means the answer is not retained.
				boolean hasPermission = android.support.v4.content.ContextCompat.checkSelfPermission(Website636994.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && android.support.v4.content.ContextCompat.checkSelfPermission(Website636994.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
				if (hasPermission) {
					callback.invoke(origin, true, false);
				}
				else {
					// The callback and origin are kept so the later permission result or dialog
					// choice can answer the page.
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;
					boolean shouldExplain = ActivityCompat.shouldShowRequestPermissionRationale(Website636994.this, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(Website636994.this, Manifest.permission.ACCESS_COARSE_LOCATION);
					if (shouldExplain) {
						String message = Website636994.this.getString(R.string.location_permission_request);
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Website636994.this, locationPermissions, 1);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
										break;
								}
							}
						};
						new android.support.v7.app.AlertDialog.Builder(Website636994.this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						}).create().show();
					}
					else {
						ActivityCompat.requestPermissions(Website636994.this, locationPermissions, 1);
					}
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}
	}

	// Calls a no-argument WebView method by name, ignoring it where unavailable
	private void invokeWebViewMethod(String methodName) {
		if (webView != null)
		{
			try {
				Method invokablePause = WebView.class.getMethod(methodName);
				invokablePause.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}			
		}
	}

    /**
     * Neither index is read anywhere in this class.
     */
    int menuIndex = -1;
    private int savedIndex = -1;

    /**
     * While false, sms and smsto links go through startIntentForUrl, and the "about:blank"
     * redirect handling below is active.
     */
    private boolean externalHandlersEnabled = false;
    private boolean pageLoading = false;
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;

	final class AppWebViewClient extends WebViewClient {
		/**
		 * Target of the last navigation handled here; the "about:blank" branch of handleUrl reuses
		 * it to repeat that navigation.
		 */
		String lastUrl = "";

        /**
         * Launches an external activity for the URI and returns whether that worked. Any launch
         * failure is caught; an errorMsgId of 0 suppresses the toast.
         */
        private boolean startActivityForUri(String action, Uri uri, int errorMsgId) {
			lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			}
			catch (Exception e) {
				if (errorMsgId != 0) {
					final Toast toast = Toast.makeText(getApplicationContext(), errorMsgId, Toast.LENGTH_SHORT);
					toast.show();
				}
			}
			return false;
		}

		/**
		 * Like startActivityForUri, but the intent is built by IntentUtils.createIntent with the
		 * link scheme as action, and failure always shows the no-app toast.
		 */
		private boolean startIntentForUrl(Uri uri, String action) {
			lastUrl = uri.toString();
			try {
				Intent intent = IntentUtils.createIntent(uri, action);
				startActivity(intent);
				return true;
			}
			catch (Exception e) {
				final Toast toast = Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
				toast.show();
			}
			return false;
		}

		/**
		 * Returns true when the WebView must not load the URL itself. The scheme checks run in
		 * order, app links first, and each handled scheme returns true whether or not an app was
		 * found.
		 */
		private boolean handleUrl(final WebView view, final Uri url) {
			String scheme = url.getScheme();
			String urlString = url.toString();
			
			if (UrlUtils.isAppLink(url)) {
				if (!IntentUtils.openUri(Website636994.this, url)) {
					final Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(url)), Toast.LENGTH_SHORT);
					toast.show();
				}
				lastUrl = url.toString();
				return true;
			}
			
			if ("tel".equals(scheme)) {
				startActivityForUri(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(url), 5432), R.string.dialer_not_available);
				return true;
			}
			if (!externalHandlersEnabled && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				startIntentForUrl(UriConverter.convert(url, 5432), scheme);
				return true;
			}
			if ("mailto".equals(scheme)) {
				startActivityForUri(Intent.ACTION_VIEW, UriConverter.convert(url, 5418), R.string.no_email_clients_configured);
				return true;
			}
			if ("geo".equals(scheme)) {
				startActivityForUri(Intent.ACTION_VIEW, UriConverter.convert(url, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}
			if ("market".equals(scheme)) {
				startActivityForUri(Intent.ACTION_VIEW, UriConverter.convert(url, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}
			if ("vnd.youtube".equals(scheme)) {
				startActivityForUri(Intent.ACTION_VIEW, UriConverter.convert(url, 5383), R.string.no_app_found_to_open_url);
				return true;
			}

			// With external handlers on, URLs that UrlUtils says belong in the WebView load
			// normally; other URLs are converted and opened externally. Any exception in this
			// block is swallowed and reported by one of the three toasts below, and the load is
			// still cancelled.
			if (externalHandlersEnabled) {
				String newUrl = null;
				Uri alternateUrl = null;
				try {
					if (UrlUtils.shouldLoadInWebView(url)) {
						lastUrl = urlString;
						return false;
					}

					alternateUrl = UriConverter.toExternalUri(url);
					newUrl = alternateUrl.toString();

					try {
						IntentUtils.openUrl(view.getContext(), newUrl);
					} catch (android.content.ActivityNotFoundException ex) {
                        final Toast toast = Toast.makeText(getApplicationContext(),R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
                        toast.show();
					}

					lastUrl = newUrl;
					return true;
				}
				catch (Exception e) {
				}

				if (UrlUtils.shouldLoadInWebView(url)) {
					final Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(url))), Toast.LENGTH_SHORT);
					toast.show();
					lastUrl = urlString;
				} else if (alternateUrl != null) {
					final Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(alternateUrl)), Toast.LENGTH_SHORT);
					toast.show();
					lastUrl = newUrl;
				} else {
					final Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(url)), Toast.LENGTH_SHORT);
					toast.show();
					lastUrl = urlString;
				}
				return true;
			} else {
				// This exact asset URL is always allowed to load in the WebView.
				if ("file:///android_asset/webkit/".equals(urlString)) {
					return false;
				} else if ("about:blank".equalsIgnoreCase(urlString)) {
					// A blank page reached after an external launch repeats the previous
					// navigation: for instance, lastUrl "tel:123" is sent through handleUrl again,
					// while an http lastUrl is simply reloaded.
					Uri last = Uri.parse(lastUrl);
					boolean canHandle = false;
					if (last != null) {
						String lastScheme = last.getScheme();
						canHandle = "mivorio".equals(lastScheme) ||
								"tel".equals(lastScheme) ||
								"mailto".equals(lastScheme) ||
								"geo".equals(lastScheme) ||
								"market".equals(lastScheme) ||
								"vnd.youtube".equals(lastScheme) ||
								"sms".equals(lastScheme) ||
								"smsto".equals(lastScheme);
					}
					if (canHandle) {
						handleUrl(view, last);
					} else {
						view.loadUrl(lastUrl);
					}
					return true;
				}
			}
			// Any other URL is recorded and left to the WebView.
			lastUrl = urlString;
			return false;
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			final Uri url = request.getUrl();
			return handleUrl(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is recorded and its load cancelled instead of being parsed.
			if (url == null || url.equals("")) {
				lastUrl = url;
				return true;
			}

			return handleUrl(view, Uri.parse(url));
		}
		
		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		/**
		 * Only failures of the main page matter: errors whose URL differs from currentUrl, such as
		 * subresources, return at once. The view is then switched to "about:blank", which
		 * onPageStarted does not store, so currentUrl still names the page to retry.
		 */
		private void handleLoadError(final WebView view, final String url) {
			if (currentUrl == null || !currentUrl.equals(url)) {
				return;
			}

			view.loadUrl("about:blank");

			if (resumed && !isFinishing()) {
				final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website636994.this);
				builder.setTitle("No Internet connection");
				builder.setMessage("Please check your connection and try again.");
				builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						if (currentUrl != null) {
							view.loadUrl(currentUrl);
						}
					}
				});
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		}

		@Override
		public void onReceivedError(final WebView view, int errorCode, String description, final String url) {
			handleLoadError(view, url);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(final WebView view, final WebResourceRequest request, WebResourceError error) {
			// The error code is read but the handling depends only on the request URL.
			int code = error.getErrorCode();
			handleLoadError(view, request.getUrl().toString());
		}

		@TargetApi(Build.VERSION_CODES.O)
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
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			// pageLoading lets a menu created mid-load show the in-progress state.
			pageLoading = true;
			updateRefreshItem();
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			pageLoading = false;
			if (refreshItem != null) {
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			}
			// Cookies are synced after each finished page, besides the periodic sync started in
			// onResume.
			CookieSyncManager.getInstance().sync();
			// After the error page loads, the history is wiped, so canGoBack is false and the back
			// key leaves the activity instead of returning to the failed page.
			if (url.equals("about:blank"))
			{
				view.clearHistory();
			}
		}
	}
}
