/*
 * Hosts a web page in a WebView inside the app's toolbar activity. onCreate configures the view
 * and loads one of three things: an asset page named by an intent extra, a URL from a string
 * resource, or the saved WebView state. The inner Chrome client answers database-quota and
 * geolocation prompts. A geolocation prompt that needs runtime permissions is parked in
 * geoCallback/geoOrigin until onRequestPermissionsResult answers it. The inner WebView client
 * tracks the current page in pageUrl and drives the refresh item through the loading flag. It
 * shows a retry dialog when the main page fails and sends non-web schemes to other apps through
 * intents.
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
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website_1626171659_b49e321afa extends MivorioActivity {
	/**
	 * The last URL whose load started, other than about:blank. Refresh reloads it, and
	 * handleLoadError compares failing URLs against it.
	 */
	private String pageUrl;
	/**
	 * Assigned in onCreate and set to null again after the render process dies, so every later use
	 * checks for null.
	 */
	WebView webView;
	/**
	 * Null until onCreateOptionsMenu runs, so startRefreshing and onPageFinished both check it.
	 */
	MenuItem refreshItem;
	int pendingIndex = -1;
	private int pendingCode = -1;

	/**
	 * False here. When it is true, sms links skip their own branch and handleUrl sends any link
	 * that UrlUtils does not keep in the WebView to an outside app.
	 */
	private boolean externalHandling = false;
	/**
	 * True from onPageStarted until onPageFinished. It lets a menu created in the middle of a load
	 * still show the expanded refresh item.
	 */
	private boolean loading = false;
	/**
	 * When false, onCreate leaves geolocation off in the settings and every page geolocation
	 * prompt is denied at once.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Static, so all instances of this activity share one checker.
	 */
	private static MivorioActivity.ParentChecker navigationHelper = new MivorioActivity.ParentChecker();
	/**
	 * True only between onResume and onPause. The no-connection dialog is shown only while it is
	 * true.
	 */
	private boolean resumed;
	/**
	 * Holds a page's geolocation prompt while the runtime permission request is pending. Set in
	 * onGeolocationPermissionsShowPrompt and cleared in onRequestPermissionsResult.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	/**
	 * Both permissions are requested together under request code 1, which
	 * onRequestPermissionsResult matches.
	 */
	private static String[] locationPermissions = new String[] {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION,
	};

	@Override
	protected boolean isParentReachable() {
		return navigationHelper.isReachable(this, "material");
	}

    @Override
    protected boolean getHandleCustomWindowColor() {
		return false;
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
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website_1626171659_b49e321afa_activity_title);
	}

	@Override
	protected void setContentView() {
        setContentView(R.layout.webview_main);
	}

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setToolbarTitle(R.string.Website_1626171659_b49e321afa_activity_title);

		// Creates the sync manager that onPause, onResume and onPageFinished later reach through
		// CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);

        webView = (WebView)findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClientImpl());

		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new WebViewClientImpl());

    	webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Web SQL databases are stored under the app's own data directory, built from the package
		// name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Mixed content and third-party cookies are set only on API 21 and above, where these
		// settings exist.
		if (Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        
		// The same five settings are turned on or off together, so zoom, overview mode and wide
		// viewport always agree.
		if (zoomEnabled) {
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setDisplayZoomControls(false);
			webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
		} else {
			webView.getSettings().setBuiltInZoomControls(false);
			webView.getSettings().setDisplayZoomControls(false);
			webView.getSettings().setSupportZoom(false);
            webView.getSettings().setLoadWithOverviewMode(false);
            webView.getSettings().setUseWideViewPort(false);
		}

		// A download is handed to another app as ACTION_VIEW with the server's MIME type. If no
		// app takes that type, IntentUtils opens the plain URL instead.
		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(i);
				}
				catch (ActivityNotFoundException e) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});
        
		String navigationPage = "";
		Intent intent = getIntent();
		if (intent != null) {
			navigationPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}
		
		// A non-empty extra wins, and any saved state is ignored in that case.
		if (navigationPage != null && ! navigationPage.equals("")) {
			String url = "file:///android_asset/Website_1626171659_b49e321afa" + navigationPage;
			webView.loadUrl(url);
		} else {
			// On a fresh start the resource URL is loaded. On recreation restoreState brings back
			// the page and its history instead.
			if (savedInstanceState == null) {
				webView.loadUrl(getString(R.string.Website_1626171659_b49e321afa_webview_content));
			}

			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			}
		}
	}

	@Override
	protected boolean isToolbarEnabled() {
        return true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// webView is null after a render-process crash, so there may be no state to save.
		if (webView != null) {
			webView.saveState(outState);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Answers only request code 1 when a geolocation prompt is pending; everything else goes
		// to super. The grant needs every result to be GRANTED, so [GRANTED, DENIED] denies. An
		// empty result array, as after a cancelled request, also denies.
		if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
			boolean grant = true;
			if (grantResults.length > 0) {
				for (int result : grantResults) {
					if (result != PackageManager.PERMISSION_GRANTED) {
						grant = false;
						break;
					}
				}
			} else {
				grant = false;
			}

			// The last argument false asks WebView not to retain the decision, so the page is
			// asked again next time.
			geoCallback.invoke(geoOrigin,grant,false);
			// Clearing the pair means a later code-1 result with no pending prompt falls through
			// to super.
			geoCallback = null;
			geoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Expands the refresh item's action view while a page loads; onPageFinished collapses it
	 * again.
	 */
	protected final void startRefreshing() {
		if (refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Back first walks the WebView history. Only when there is nothing to go back to does the
		// activity handle the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && this.webView != null && this.webView.canGoBack()) {
			this.webView.goBack();
			return true;
		}
		
		return super.onKeyDown(keyCode, msg);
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
	public boolean onCreateOptionsMenu(Menu menu) 
	{
        android.view.MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        
        // onPageStarted may fire before the menu exists, so the loading flag replays the expansion
        // here.
        if (loading) {
        	startRefreshing();
        }
        
        return super.onCreateOptionsMenu(menu);        
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	int id = item.getItemId();
    	// Reloads the last started page when it is known, otherwise the current one. It returns
    	// true even without a WebView, so super never sees this item.
    	if (id == R.id.refresh) {
    		if (webView != null) {
    			if (pageUrl != null) {
    				webView.loadUrl(pageUrl);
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

		// Pauses the WebView through reflection, then stops cookie syncing, before clearing
		// resumed.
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

		// Resumes the WebView and cookie syncing, mirroring onPause.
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
	 * Looks up a public no-argument WebView method by name and calls it. A missing method or a
	 * failing call is swallowed, so on such platforms the call does nothing.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {

			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	final class ChromeClientImpl extends WebChromeClient {

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// The new quota is twice the estimate and ignores currentQuota; for example, an
			// estimated 5 MB gives 10 MB.
			long newMaxSize = estimatedSize * 2;
			quotaUpdater.updateQuota(newMaxSize);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, GeolocationPermissions.Callback callback) {
			if (!geolocationEnabled) {
				callback.invoke(origin, false, false);
				return;
			}

			if (ContextCompat.checkSelfPermission(Website_1626171659_b49e321afa.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(Website_1626171659_b49e321afa.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

				callback.invoke(origin, true, false);
				return;
			}

			// Stored before any request, so the permission result or the dialog listeners can
			// answer the page.
			geoCallback = callback;
			geoOrigin = origin;

			if (!(ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171659_b49e321afa.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
				ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171659_b49e321afa.this, Manifest.permission.ACCESS_COARSE_LOCATION)
			)) {
				// No rationale to show: request the permissions directly
				ActivityCompat.requestPermissions(Website_1626171659_b49e321afa.this, locationPermissions, 1);
				return;
			}

			// In the rationale dialog, OK starts the system request, while Cancel or dismissing
			// the dialog denies the page straight away.
			final String message = getString(R.string.location_permission_request);
			final DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							// Show the request prompt
							ActivityCompat.requestPermissions(Website_1626171659_b49e321afa.this, locationPermissions, 1);
							break;

						case DialogInterface.BUTTON_NEGATIVE:
							//Deny the request
							geoCallback.invoke(geoOrigin, false, false);
							break;

						default:
							break;
					}
				}
			};

			final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Deny the request
					geoCallback.invoke(geoOrigin, false, false);
				}
			};

			AlertDialog.Builder appCompatBuilder = new AlertDialog.Builder(Website_1626171659_b49e321afa.this).setMessage(message).setPositiveButton(android.R.string.ok, buttonListener).setNegativeButton(android.R.string.cancel, buttonListener).setOnCancelListener(cancelListener);
			appCompatBuilder.create().show();
		}
	}

    final class WebViewClientImpl extends WebViewClient {
        /**
         * The last URL handed to an app or allowed to load. The about:blank branch of handleUrl
         * retries it.
         */
        String lastLoadedUrl = "";

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// Detaches and destroys the dead WebView and drops the field. Returning true tells the
			// system the app has dealt with the crash.
			if (webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			return true;
		}

		private void handleLoadError(final WebView view, final String failingUrl) {
			// Only a failure of the main page reacts here; failing subresources have other URLs
			// and are ignored. Loading about:blank does not overwrite pageUrl, so Retry reloads
			// the original page.
			if (pageUrl != null && pageUrl.equals(failingUrl)) {
				view.loadUrl("about:blank");
				// The dialog appears only while the activity is in the foreground and not
				// finishing.
				if (resumed && !isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(Website_1626171659_b49e321afa.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							if (pageUrl != null) {
								view.loadUrl(pageUrl);
							}
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});

					builder.create().show();
				}
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is skipped so pageUrl keeps the real page after an error.
			if (!url.equals("about:blank")) {
				pageUrl = url;
			}

			loading = true;
			startRefreshing();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			loading = false;
			if (refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}

            // Cookies are flushed to storage after every finished page.
            CookieSyncManager.getInstance().sync();

			// Check for about:blank (ie. empty page) and clear the history
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

		@Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			handleLoadError(view, failingUrl);
        }

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError rerror) {
			rerror.getErrorCode();
			// The request URL is used, so subresource failures arrive here too, and
			// handleLoadError then filters them out by pageUrl.
			handleLoadError(view, request.getUrl().toString());
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is consumed by returning true, so nothing loads.
			if (url != null && !url.equals("")) {
				Uri uri = Uri.parse(url);
				return handleUrl(view, uri);
			} else {
				lastLoadedUrl = url;
        		return true;
			}
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			Uri uri = request.getUrl();
			return handleUrl(view, uri);
		}

		/**
		 * Records the URI before trying it. On any exception it shows the given message unless the
		 * id is 0 and returns false. The callers in handleUrl ignore the result and report the URL
		 * as handled either way.
		 */
		private boolean launchIntent(final String action, final Uri uri, int stringResourceId) {
			boolean result;
			lastLoadedUrl = uri.toString();

			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				result = true;
			} catch (Exception ex) {
				if (stringResourceId != 0) {
					Toast.makeText(getApplicationContext(), stringResourceId, Toast.LENGTH_SHORT).show();
				}
				result = false;
			}

			return result;
		}

		/**
		 * The intent comes from IntentUtils for the given scheme; any failure shows the generic
		 * no-app message.
		 */
		private boolean launchSchemeIntent(final Uri uri, final String scheme) {
			boolean result;
			lastLoadedUrl = uri.toString();

			try {
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
				result = true;
			}
			catch (Exception ex) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				result = false;
			}

			return result;
		}

		/**
		 * Returns true when the link is consumed and false to let the WebView load it. Checks run
		 * in order: app links, tel, sms, mailto, geo, market, the video scheme, external handling,
		 * the asset webkit URL, the about:blank retry, and finally a normal load.
		 */
		private boolean handleUrl(final WebView view, final Uri uri) {
			if (UrlUtils.isAppLink(uri)) {
				if (!IntentUtils.openUri(Website_1626171659_b49e321afa.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				lastLoadedUrl = uri.toString();
				return true;
			}

			final String scheme = uri.getScheme();
			final String url = uri.toString();

			if ("tel".equals(scheme)) {
				// UrlUtils pulls the number out of the tel URI, and it is turned back into a URI
				// before the dialer intent is built.
				final String phoneServiceUrl = UrlUtils.getPhoneNumber(uri);
				final Uri phoneUri = UriConverter.convert(phoneServiceUrl, 5432);

				launchIntent(Intent.ACTION_DIAL, phoneUri, R.string.dialer_not_available);
				return true;
			}

			// With externalHandling on, sms links skip this branch and reach the external block
			// below.
			if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				final Uri smsUri = UriConverter.convert(uri, 5432);

				launchSchemeIntent(smsUri, scheme);
				return true;
			}

			if ("mailto".equals(scheme)) {
				final Uri mailUri = UriConverter.convert(uri, 5418);

				launchIntent(Intent.ACTION_VIEW, mailUri, R.string.no_email_clients_configured);
				return true;
			}

			if ("geo".equals(scheme)) {
				final Uri geoUri = UriConverter.convert(uri, 5418);

				launchIntent(Intent.ACTION_VIEW, geoUri, R.string.no_app_found_to_open_map_location);
				return true;
			}

			if ("market".equals(scheme)) {
				final Uri marketUri = UriConverter.convert(uri, 5432);

				launchIntent(Intent.ACTION_VIEW, marketUri, R.string.no_app_found_to_open_market_link);
				return true;
			}

			// Handle YouTube scheme
			if ("vnd.youtube".equals(scheme)) {
				final Uri youtubeUri = UriConverter.convert(uri, 5383);

				launchIntent(Intent.ACTION_VIEW, youtubeUri, R.string.no_app_found_to_open_url);

				return true;
			}

			// Links that should not stay in the app are handed to the browser
			if (externalHandling) {
				String fixedHtmlLinkUrl = null;
				Uri htmlLinkFixed = null;
				try {
					// Links UrlUtils keeps in the app load in the WebView. Others are converted
					// with toExternalUri and opened outside, and a missing app only shows a
					// message.
					if (UrlUtils.shouldLoadInWebView(uri)) {
						lastLoadedUrl = uri.toString();
						return false;
					}

					htmlLinkFixed = UriConverter.toExternalUri(uri);
					fixedHtmlLinkUrl = htmlLinkFixed.toString();

					try {
						IntentUtils.openUrl(view.getContext(), fixedHtmlLinkUrl);
					}
					catch (ActivityNotFoundException ex) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}

					lastLoadedUrl = fixedHtmlLinkUrl;

					return true;
				} catch (Exception ex) {
					// Fall through to the error message below
				}

				// The message shows the URL as far as processing got: the original if it belongs
				// in the WebView, the converted one if conversion worked, else the original.
				if (UrlUtils.shouldLoadInWebView(uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,  UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
					lastLoadedUrl = url;
				} else if (htmlLinkFixed != null) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(htmlLinkFixed)), Toast.LENGTH_SHORT).show();
					lastLoadedUrl = fixedHtmlLinkUrl;
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
					lastLoadedUrl = url;
				}

				return true;
			}

			// This asset URL always loads inside the WebView.
			if ("file:///android_asset/webkit/".equals(url)) {
				return false;
			}

			if ("about:blank".equalsIgnoreCase(url)) {
				// Retry the last URL: non-web schemes are handled again, anything else is reloaded
				boolean isInternalScheme = false;

				// Re-dispatches the last URL when its scheme is one handled above. For example,
				// "tel:123" dials again, while an https URL is simply reloaded.
				final Uri dialerUri = Uri.parse(lastLoadedUrl);
				if (dialerUri != null) {
					final String attemptedUrlScheme = dialerUri.getScheme();
					if ("mivorio".equals(attemptedUrlScheme) || "tel".equals(attemptedUrlScheme) || "mailto".equals(attemptedUrlScheme) || "geo".equals(attemptedUrlScheme) || "market".equals(attemptedUrlScheme) || "vnd.youtube".equals(attemptedUrlScheme) || "sms".equals(attemptedUrlScheme) || "smsto".equals(attemptedUrlScheme)) {
						isInternalScheme = true;
					}
				}

				if (isInternalScheme) {
					handleUrl(view, dialerUri);
				}
				else {
					view.loadUrl(lastLoadedUrl);
				}

				return true;
			}

			// Any other URL is recorded and left to the WebView to load.
			lastLoadedUrl = url;
			return false;
		}
    }
}
