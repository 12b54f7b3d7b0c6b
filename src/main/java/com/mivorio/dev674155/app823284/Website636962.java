/*
 * Hosts a WebView page screen: onCreate configures the view and loads either a bundled asset page
 * named by an intent extra, the saved WebView state, or a URL from a string resource.
 * LinkWebViewClient tracks the page being shown (currentUrl) and the last URL it routed (lastUrl).
 * It sends dial, mail, SMS, map, store and video links to other apps and shows a retry dialog when
 * the current page fails to load. PermissionChromeClient answers geolocation prompts, parking the
 * WebView callback in pendingCallback and pendingOrigin until a dialog button or
 * onRequestPermissionsResult (request code 1) settles it. Lifecycle callbacks keep the resumed
 * flag, cookie syncing and the WebView's own pause and resume in step.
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

public class Website636962 extends MivorioActivity {
	WebView webView;

	/**
	 * Set by onPageStarted and cleared by onPageFinished; onCreateOptionsMenu reads it so that a
	 * menu built mid-load still shows the refresh item in its loading state.
	 */
	private boolean loading = false;
	int state = -1;
	/**
	 * While false, every geolocation prompt is denied at once and onCreate never enables
	 * geolocation in the WebView settings.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Drives five settings in onCreate together: built-in zoom, zoom support, overview mode and
	 * wide viewport.
	 */
	private boolean zoomEnabled = true;

	@Override
	protected boolean isParentReachable() {
		// Delegates to the single static ParentChecker declared at the end of the class.
		return parentChecker.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(com.mivorio.dev674155.app823284.R.array.activity_000_classes);
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website636962_activity_title);
	}

	final class PermissionChromeClient extends WebChromeClient {
		@SuppressWarnings("deprecation")
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the size the page estimated, e.g. an estimate of 5 MB yields a 10 MB
			// quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// Denies without retaining the answer, so the page's next request reaches this method
			// again.
			if (!geolocationEnabled) {
				callback.invoke(origin, false, false);
				return;
			}

			// Both location permissions must already be held to allow straight away; the grant is
			// not retained by the WebView.
			if (android.support.v4.content.ContextCompat.checkSelfPermission(Website636962.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
					&& android.support.v4.content.ContextCompat.checkSelfPermission(Website636962.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
				callback.invoke(origin, true, false);
				return;
			}

			// Kept on the activity so the dialog listeners or onRequestPermissionsResult can
			// answer later; a newer prompt replaces an unanswered one.
			pendingCallback = callback;
			pendingOrigin = origin;

			// The support library returns true here when the user has denied the permission
			// before, so an explanation is shown before asking again.
			boolean needRationale = ActivityCompat.shouldShowRequestPermissionRationale(Website636962.this, Manifest.permission.ACCESS_FINE_LOCATION)
					|| ActivityCompat.shouldShowRequestPermissionRationale(Website636962.this, Manifest.permission.ACCESS_COARSE_LOCATION);

			if (!needRationale) {
				// Request code 1 is the value onRequestPermissionsResult checks before invoking
				// the pending callback.
				ActivityCompat.requestPermissions(Website636962.this, locationPermissions, 1);
				return;
			}

			String message = getString(R.string.location_permission_request);

			DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Only the positive and negative buttons are set on the dialog, so these two
					// cases cover every button press.
					switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							// Ask the system again for both location permissions
							ActivityCompat.requestPermissions(Website636962.this, locationPermissions, 1);
							break;

						case DialogInterface.BUTTON_NEGATIVE:
							pendingCallback.invoke(pendingOrigin, false, false);
							break;
					}
				}
			};

			// Back or an outside tap dismisses the dialog without a button, so this denies the
			// request and the page is not left waiting for an answer.
			DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					pendingCallback.invoke(pendingOrigin, false, false);
				}
			};

			android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website636962.this);
			builder.setMessage(message)
				.setPositiveButton(android.R.string.ok, clickListener)
				.setNegativeButton(android.R.string.cancel, clickListener)
				.setOnCancelListener(cancelListener)
				.create()
				.show();
		}
	}

	final class LinkWebViewClient extends WebViewClient {
		/**
		 * Last URL this client routed or let load; an about:blank navigation replays it in
		 * handleUrlScheme.
		 */
		String lastUrl = "";

		private void showErrorDialog(final WebView view, String failingUrl) {
            // Only a failure of the page currently shown (currentUrl, set in onPageStarted) raises
            // the dialog; failures of other URLs, such as subresources or superseded loads, are
            // ignored.
            if (currentUrl == null || !currentUrl.equals(failingUrl)) {
                return;
            }

            // Replaces the error page with about:blank; onPageStarted does not copy about:blank
            // into currentUrl, so Retry and the refresh menu still target the failed URL, and
            // onPageFinished clears the history once it loads.
            view.loadUrl("about:blank");
            // The dialog is shown only while the activity is in the foreground (resumed is kept by
            // onResume and onPause) and not finishing.
            if (!resumed || isFinishing()) {
                return;
            }

            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website636962.this);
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

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			loading = false;
			if (refreshItem != null) {
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			}
			// Flushes cookies to persistent storage after every finished page.
			CookieSyncManager.getInstance().sync();

			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Skipping about:blank keeps currentUrl on the last real page, which the retry dialog
			// and refresh menu reload.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			loading = true;
			showLoading();
		}

		@Override
		@TargetApi(24)
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			int errorCode = error.getErrorCode();
			String failingUrl = request.getUrl().toString();

            // Both onReceivedError overloads go through showErrorDialog; the request-based one is
            // also called for subresources, which the currentUrl check filters out.
            showErrorDialog(view, failingUrl);
		}
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            showErrorDialog(view, failingUrl);
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// Detaches and destroys the crashed WebView and nulls the field, which onKeyDown,
			// onOptionsItemSelected, onSaveInstanceState and invokeWebViewMethod check; returning
			// true tells the system the crash was handled.
			if (webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			return true;
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			Uri uri = request.getUrl();
			return handleUrlScheme(view, uri);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is swallowed: nothing loads, and the value is stored in lastUrl.
			if (url != null && !url.equals("")) {
				return handleUrlScheme(view, Uri.parse(url));
			}
			lastUrl = url;
			return true;
		}

        /**
         * Records the URL first so an about:blank navigation can replay it; any exception while
         * starting the activity shows errorMessage as a toast, unless it is 0.
         */
        private boolean startActionIntent(String action, Uri url, int errorMessage) {
            lastUrl = url.toString();
        	try {
        		Intent intent = new Intent(action, url);
        		startActivity(intent);
        		return true;
	    	} catch (Exception ex) {
        		if (errorMessage != 0) {
					Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
        		}
        		return false;
        	}
        }

        /**
         * Same pattern as startActionIntent, but IntentUtils builds the intent from the scheme and
         * the failure toast is fixed.
         */
        private boolean startSchemeIntent(Uri url, String scheme) {
            lastUrl = url.toString();
            try {
        		Intent intent = IntentUtils.createIntent(url, scheme);
        		startActivity(intent);
        		return true;
	    	} catch (Exception ex) {
					Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
        		return false;
        	}
        }

		/**
		 * Checks run in a fixed order: app links, tel, SMS, mailto, geo, market, vnd.youtube, the
		 * external-handler branch, the asset base URL, about:blank, then plain loading. A true
		 * result stops the WebView loading the URL, e.g. a mailto link starts an ACTION_VIEW
		 * intent and returns true.
		 */
		private boolean handleUrlScheme(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();

			// App links are opened before any scheme check and whatever useExternalHandler holds;
			// a failure only shows a toast, and the WebView still does not load the link.
			if (UrlUtils.isAppLink(uri)) {
				if (!IntentUtils.openUri(Website636962.this, uri)){
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			}

			if ("tel".equals(scheme)) {
        		// The tel URI is first turned into a dial URI, then opened with ACTION_DIAL so the
        		// dialer shows the number without placing the call.
        		startActionIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
        		return true;
        	}

			// Handle SMS everything
			if (!useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				startSchemeIntent(UriConverter.convert(uri, 5432), scheme);
				return true;
			}

            if ("mailto".equals(scheme)) {
                startActionIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }

            if ("geo".equals(scheme)) {
                startActionIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(scheme)) {
                startActionIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }

            if ("vnd.youtube".equals(scheme)) {
                startActionIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }

			// URLs that UrlUtils marks for the WebView load in place; any other URL is converted
			// by UriConverter and opened in another app.
			if (useExternalHandler) {
				Uri newUri = null;
				String openUrl = null;
				try {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						lastUrl = url;
						return false;
					}

					newUri = UriConverter.toExternalUri(uri);
					openUrl = newUri.toString();

					try {
						IntentUtils.openUrl(view.getContext(), openUrl);
					} catch (ActivityNotFoundException e1) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = openUrl;

					return true;
				} catch (Exception ex) {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
						lastUrl = url;
					} else if (newUri != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(newUri)), Toast.LENGTH_SHORT).show();
						lastUrl = openUrl;
					} else {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
						lastUrl = url;
					}
					return true;
				}
			}

        	// Ignore the base URL
        	if ("file:///android_asset/webkit/".equals(url)) {
        		return false;
        	}

        	// On about:blank, re-handle or reload the last URL
        	if ("about:blank".equalsIgnoreCase(url)) {
        		// Replays the previous navigation: e.g. if lastUrl was a tel URI, the dialer is
        		// opened again through handleUrlScheme; any other scheme is reloaded in the
        		// WebView.
        		Uri lastUri = Uri.parse(lastUrl);

        		String lastScheme = null;
        		if (lastUri != null) {
        			lastScheme = lastUri.getScheme();
        		}

    			boolean knownScheme = "mivorio".equals(lastScheme) ||
        							  "tel".equals(lastScheme) ||
        							  "mailto".equals(lastScheme) ||
        							  "geo".equals(lastScheme) ||
        							  "market".equals(lastScheme) ||
        							  "vnd.youtube".equals(lastScheme) ||
        						      "sms".equals(lastScheme) ||
        							  "smsto".equals(lastScheme);

        		if (knownScheme) {
        			handleUrlScheme(view, lastUri);
        		} else {
        			view.loadUrl(lastUrl);
        		}
        		return true;
        	}

    		// Plain URLs are recorded here so a later about:blank navigation reloads them.
    		lastUrl = url;

			// Anything not handled above is loaded by the WebView
			return false;
    	}
	}

	/**
	 * Both permissions are requested together, matching the check in
	 * onGeolocationPermissionsShowPrompt that needs both.
	 */
	private static String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
	private GeolocationPermissions.Callback pendingCallback = null;
	private String pendingOrigin = null;

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Only results for request code 1 with a parked callback are handled here; anything else
		// goes to the superclass.
		if (requestCode == 1 && pendingCallback != null && pendingOrigin != null) {
			// An empty result array means the request was interrupted, so it counts as denied;
			// otherwise every entry must be granted.
			boolean granted = grantResults.length > 0;
			for (int result : grantResults) {
				if (result != PackageManager.PERMISSION_GRANTED) {
					granted = false;
					break;
				}
			}

			pendingCallback.invoke(pendingOrigin, granted, false);
			// Clearing both fields keeps a later result from invoking an already answered
			// callback.
			pendingCallback = null;
			pendingOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	private String currentUrl;
	MenuItem refreshItem;
	private boolean useExternalHandler = false;
	private int lastId = -1;
	private boolean resumed;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website636962_activity_title);

        // CookieSyncManager.getInstance, used in onPageFinished, onPause and onResume, throws
        // unless createInstance has run first.
        CookieSyncManager.createInstance(this);

        String navigationPage = "";

        Intent intent = getIntent();
        if (intent != null) {
        	navigationPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

    	webView = findViewById(R.id.webView1);
    	webView.setWebChromeClient(new PermissionChromeClient());
    	if (geolocationEnabled) {
    		webView.getSettings().setGeolocationEnabled(true);
    	}
    	webView.setWebViewClient(new LinkWebViewClient());
    	webView.getSettings().setJavaScriptEnabled(true);
    	webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    	webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
    	// The storage path is built from the package name, e.g. /data/data/<package>/databases/.
    	webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");

    	webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

		// Mixed-content and third-party-cookie settings exist only from Lollipop on, hence the
		// version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > 7) {
    		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    	}

    	webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    	// Built-in zoom stays active for pinch gestures, but the on-screen zoom buttons are
    	// hidden.
    	webView.getSettings().setDisplayZoomControls(false);

    	webView.getSettings().setSupportZoom(zoomEnabled);
    	webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    	webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Downloads are handed to an app that can view the URL and MIME type; if none exists,
		// IntentUtils opens the URL externally.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, final String mimetype, final long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					Website636962.this.startActivity(i);
				} catch (ActivityNotFoundException e) {
					// Download it in the external browser
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});

    	if (navigationPage != null && !navigationPage.equals("")) {
    		webView.loadUrl("file:///android_asset/" + "Website636962" + navigationPage);
    	} else if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
        } else {
    		webView.loadUrl(getString(R.string.Website636962_webview_content));
        }
    }

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			// Pairs with restoreState in onCreate, which is used only when no navigation extra was
			// given.
			webView.saveState(outState);
		}
	}

	protected final void showLoading() {
		if (refreshItem != null) {
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back walks the WebView history first and leaves the activity only when there is no
	    // earlier page.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    else {
	    	return super.onKeyDown(keyCode, event);
	    }
	}

	@Override
	public void onStart()
    {
        super.onStart();
	}

	@Override
	public void onStop()
    {
        super.onStop();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		// Kept so showLoading and onPageFinished can expand and collapse its action view as a
		// loading indicator.
		refreshItem = menu.findItem(R.id.refresh);
		if (loading) {
			showLoading();
		}
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				// Loading currentUrl rather than calling reload retries the failed page after an
				// error, when the WebView itself is showing about:blank.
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
	public void onPause()
    {
    	super.onPause();
    	// Forwards the pause to the WebView by name through reflection, so a missing method is
    	// skipped silently.
    	invokeWebViewMethod("onPause");
       	CookieSyncManager.getInstance().stopSync();
       	// With resumed false, showErrorDialog shows no dialog while the activity is in the
       	// background.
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

    	// Restarts cookie syncing that onPause stopped.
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

	private void invokeWebViewMethod(String methodName) {
		if (webView != null){
			try {
				// getMethod finds only public methods with no parameters; the null array passes no
				// arguments.
				WebView.class.getMethod(methodName).invoke(webView, (Object[])null);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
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
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	/**
	 * Shared by every instance through isParentReachable.
	 */
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
}
