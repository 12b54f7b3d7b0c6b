/*
 * Hosts one WebView screen that loads a bundled asset page chosen by an intent extra, a restored
 * saved state or a default URL from resources. Every in-page navigation passes through
 * WebViewClientImpl.handleUrl, which sends special schemes to other apps through intents and
 * either loads ordinary URLs in place or, when externalLinks is set, opens them outside. Load
 * progress drives the toolbar refresh item through pageLoading and refreshItem. A load error on
 * the current page swaps in about:blank and offers a retry dialog. Page location prompts are
 * answered by ChromeClientImpl, which parks the WebView callback in pendingGeoCallback and
 * pendingGeoOrigin until onRequestPermissionsResult sees request code 1.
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

/**
 * Any code that touches webView must first check it for null, because onRenderProcessGone clears
 * the field after destroying the view.
 */
public class Website_1589144279_5ee8f643a5 extends MivorioActivity {
    WebView webView;

    int requestCode = -1;
	
	MenuItem refreshItem;
	
	private int lastCode = -1;
    /**
     * Holds the last non-blank URL whose load started, so refresh and the error-dialog Retry
     * button go back to the real page rather than the about:blank placeholder.
     */
    private String currentUrl;
	/**
	 * Set true in onResume and false in onPause; showErrorDialog uses it so dialogs only appear
	 * while the activity is in the foreground.
	 */
	private boolean resumed;
    /**
     * When false, sms and smsto links are sent to a messaging app and other http-style links load
     * inside the WebView; when true, handleUrl's externalLinks branch decides each link instead.
     */
    private boolean externalLinks = false;
	/**
	 * Records a load that started before the options menu existed, so onCreateOptionsMenu can show
	 * the loading state as soon as refreshItem is found.
	 */
	private boolean pageLoading = false;
	/**
	 * Gates both the WebView geolocation setting and ChromeClientImpl's prompt handling; while
	 * false, every page location request is denied at once.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * One switch drives pinch zoom, overview mode and wide viewport together, so these settings
	 * stay consistent.
	 */
	private boolean zoomEnabled = true;

	@Override
	protected String getActivityTypeForAnalytics() {
		// Fixed label returned to the base class; it does not depend on the page shown.
		return "Website";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website_1589144279_5ee8f643a5_activity_title);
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
	protected boolean isParentReachable() {
		return PARENT_CHECKER.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	private static MivorioActivity.ParentChecker PARENT_CHECKER = new MivorioActivity.ParentChecker();

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Website_1589144279_5ee8f643a5_activity_title);

		// Must run before onResume calls CookieSyncManager.getInstance(), and onCreate always runs
		// first in the lifecycle.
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
        // Uses the app's private databases directory, built from the package name, as the WebView
        // database location.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

		if (Build.VERSION.SDK_INT >= 21) {
			// From API 21 the WebView blocks mixed content by default; compatibility mode lets an
			// HTTPS page load some HTTP resources.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		// Enable plugins above API level 7
		 if (Build.VERSION.SDK_INT > 2 + 5) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// Zoom then works through pinch gestures only, with no on-screen zoom buttons.
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				// Hands each download to an app that can view the URL with its reported MIME type;
				// if no such app exists, it falls back to IntentUtils.openUrl with the bare URL.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});

		// Load the default URL (or the URL specified by the NAVIGATION_PAGE extra).
		String url = "", navigationPage = "";
		Intent intent = getIntent();
		if (intent != null) {
            // The extra may be absent, so navigationPage can become null here; the check below
            // covers both null and empty.
            navigationPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
		if (navigationPage != null && !navigationPage.equals("")) {
			url = "file:///android_asset/Website_1589144279_5ee8f643a5" + navigationPage;
			webView.loadUrl(url);
		} else {
			// The navigation extra takes priority over saved state, so a recreated activity with
			// the extra reloads that asset page instead of restoring its history.
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Website_1589144279_5ee8f643a5_webview_content));
			}
		}
	}
	
    public void onSaveInstanceState (Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			// Saves the WebView back/forward list so onCreate can restore it; skipped if the view
			// has already been destroyed after a renderer crash.
			webView.saveState(outState);
		}
	}

    private static String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 1 matches the requestPermissions calls in ChromeClientImpl; any other code, or a
        // result with no pending page callback, goes to the base class.
        if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
            boolean granted = false;
            // Access is granted only if the array is non-empty and every entry is granted;
            // {GRANTED, DENIED} gives false, and an empty array from an interrupted request also
            // gives false.
            if (grantResults.length > 0) {
                granted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            }
            // Answers the waiting page without remembering the choice, then clears the pending
            // pair so a later result cannot reuse it.
            pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

	protected final void startRefreshing() {
		if (refreshItem != null) {
			// Expanding the refresh item's action view is how the loading state is shown;
			// onPageFinished collapses it again.
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	// Captures the back key to return to the previous page, otherwise defaults to closing the activity
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		// With no WebView history, or after the view was destroyed, the key goes to the base
		// class.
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
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		
		refreshItem =  menu.findItem(R.id.refresh);
		// Covers loads that began before the menu was created, when startRefreshing had no item to
		// expand.
		if (pageLoading) {
			startRefreshing();
		}
		
        return super.onCreateOptionsMenu(menu);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
					if (currentUrl != null) {
						// Prefers currentUrl over reload() because after an error the WebView
						// holds about:blank, and a plain reload would only reload the blank page.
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
		// Calls WebView.onPause by name through reflection, so timers and media in the page pause
		// with the activity.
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
		// Mirrors onPause, resuming the WebView and restarting cookie syncing that onPause
		// stopped.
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

    private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// Looks up a public no-argument WebView method by name; a missing method or a
				// failing call is ignored, so the lifecycle never fails here.
				WebView.class.getMethod(methodName).invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}        
		}
	}


	final class ChromeClientImpl extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
											 long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the size the page asked for; an estimatedSize of 5 MB raises the quota
			// to 10 MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				// Both fine and coarse location must already be granted for the origin to be
				// allowed at once; otherwise the callback is stored and answered later.
				if (android.support.v4.content.ContextCompat.checkSelfPermission(Website_1589144279_5ee8f643a5.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
						android.support.v4.content.ContextCompat.checkSelfPermission(Website_1589144279_5ee8f643a5.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					// Location permission already assigned
					callback.invoke(origin, true, false);
				} else {
					// Request location permisison
					pendingGeoCallback = callback;
					// The callback and origin are kept in activity fields because the answer comes
					// back later in onRequestPermissionsResult or from the dialog listeners.
					pendingGeoOrigin = origin;

					// Shows an explanation dialog first if the system says the user denied before;
					// OK then runs the same request as the direct path below.
					if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1589144279_5ee8f643a5.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
								ActivityCompat.shouldShowRequestPermissionRationale(Website_1589144279_5ee8f643a5.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						String message = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										// Request code 1 is the value onRequestPermissionsResult
										// checks for.
										ActivityCompat.requestPermissions(Website_1589144279_5ee8f643a5.this, PERMISSIONS, 1);
										break;

									case DialogInterface.BUTTON_NEGATIVE:
										// Deny permission
										pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
										break;
								}
							}
						};
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								// Dismissing the dialog without a button denies the page, just as
								// Cancel does.
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						};
						new android.support.v7.app.AlertDialog.Builder(Website_1589144279_5ee8f643a5.this).
								setMessage(message).
								setPositiveButton(android.R.string.ok, clickListener).
								setNegativeButton(android.R.string.cancel, clickListener).
								setOnCancelListener(cancelListener).
								create().show();
					} else {
						ActivityCompat.requestPermissions(Website_1589144279_5ee8f643a5.this, PERMISSIONS, 1);
					}
				}
			} else {
				// When the feature flag is off, the page is refused without asking for any
				// permission.
				callback.invoke(origin, false, false);
			}
		}
	}

	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;

	final class WebViewClientImpl extends WebViewClient {
		String lastUrl = "";

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// The render process for the WebView has crashed
			WebView v = webView;
			if (v != null) {
				// The field is cleared before the view is destroyed so lifecycle, menu and key
				// handlers skip the dead view through their null checks.
				webView = null;
				((ViewGroup) v.getParent()).removeView(v);
				v.destroy();
			}

			// Returning true tells the system the crash was handled, so the app process keeps
			// running without a WebView.
			return true;
		}

		private void showErrorDialog(final WebView view, String description) {
			// Acts only when the failing URL is the page being shown, so errors on sub-resources
			// such as images or scripts of that page are ignored.
			if (currentUrl != null && currentUrl.equals(description)) {
				// Error loading the webpage, show error dialog
				view.loadUrl("about:blank");

				// Only show the dialog when it's foreground (resumed)
				if (resumed && !isFinishing()) {
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1589144279_5ee8f643a5.this);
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
		public void onPageStarted(WebView view,String url,Bitmap favicon) {
			// about:blank is never stored, so currentUrl keeps the page that failed and Retry or
			// refresh can load it again.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			pageLoading = true;
			startRefreshing();
		}

		@Override
		public void onPageFinished(WebView view,String url) {
			pageLoading = false;

			if (refreshItem != null) {
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			}
                            
			// Flush any cookies to persistent store
            CookieSyncManager.getInstance().sync();

			// Clear the history when loading about:blank
			if (url.equals("about:blank")) {
				// Loading about:blank after an error clears the back history, so the back key
				// cannot return to pages visited before the error.
				view.clearHistory();
			}
		}

		@Override
		public void onLoadResource(WebView view,String url) {
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// The older callback passes the failing URL, which showErrorDialog compares with
			// currentUrl.
			showErrorDialog(view, failingUrl);
		}

		@TargetApi(24)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			showErrorDialog(view, request.getUrl().toString());
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view,String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url != null && !url.equals("")) {
				// Returning true keeps the WebView from loading the URL itself; false lets it load
				// normally.
				return handleUrl(view, Uri.parse(url));
			}

			lastUrl = url;
			return true;
		}

		// This was overridden for Android 7.0
		@TargetApi(24)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// The newer callback sends its request URI through the same handleUrl routing as the
			// string version.
			return handleUrl(view, request.getUrl());
		}

		private boolean launchIntent(String action, Uri uri, int errorMessageId) {
			// Recorded before launching so a later about:blank can send this URI through handleUrl
			// again.
			lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception ex) {
				// An errorMessageId of 0 means a failed launch shows no toast.
				if (errorMessageId != 0) {
					Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

		private boolean launchIntentOrToast(Uri uri, String scheme) {
			lastUrl = uri.toString();
			try {
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		private boolean handleUrl(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();

			// App links are checked first, so they go to IntentUtils.openUri before any scheme
			// rule below.
			if (UrlUtils.isAppLink(uri)) {
				boolean opened = IntentUtils.openUri(Website_1589144279_5ee8f643a5.this, uri);
				if (!opened) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
							Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			} else if ("tel".equals(scheme)) {
				// Start the dialer
				launchIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			} else if (!externalLinks && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				// Start the messaging app
				uri = UriConverter.convert(uri, 5432);

				// Reached only when externalLinks is false; with it set, sms links fall through to
				// the externalLinks branch.
				launchIntentOrToast(uri, scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				// Send email
				uri = UriConverter.convert(uri, 5418);
				launchIntent(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				// Start the map
				uri = UriConverter.convert(uri, 5418);
				launchIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				// Start the Google Play app
				uri = UriConverter.convert(uri, 5432);
				launchIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				// Start the Youtube app
				uri = UriConverter.convert(uri, 5383);
				launchIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
				return true;
			} else if (externalLinks) {
				// Open the link outside the app unless it should load here
				Uri newUri = null;
				String newUrl = null;
				try {
					// URLs that UrlUtils says belong in the WebView still load in place, even in
					// external-links mode.
					if (UrlUtils.shouldLoadInWebView(uri)) {
						lastUrl = url;
						return false;
					}

					// If toExternalUri throws, newUri stays null and the catch block shows the
					// original URI in its toast.
					newUri = UriConverter.toExternalUri(uri);
					newUrl = newUri.toString();

					try {
						IntentUtils.openUrl(view.getContext(), newUrl);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}

					lastUrl = newUrl;
				} catch (Exception ex) {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))),
								Toast.LENGTH_SHORT).show();
						lastUrl = url;
					} else {
						if (newUri != null) {
							Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(newUri)),
									Toast.LENGTH_SHORT).show();
							lastUrl = newUrl;
						} else {
							Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
									Toast.LENGTH_SHORT).show();
							lastUrl = url;
						}
					}
				}

				return true;
			} else {
				// This one asset URL is let through unchanged.
				if ("file:///android_asset/webkit/".equals(url)) {
					// Allow this URL to load in the WebView
					return false;
				} else if ("about:blank".equalsIgnoreCase(url)) {
					// Handle the last URL again if its scheme is handled by the app, otherwise reload it in the WebView
					uri = Uri.parse(lastUrl);
					boolean shouldHandleInApp = false;
					if (uri != null) {
						String lastScheme = uri.getScheme();
						// Only the schemes listed here are sent back through handleUrl; any other
						// last URL is loaded directly in the WebView.
						shouldHandleInApp = "mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme)
								|| "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme)
								|| "sms".equals(lastScheme) || "smsto".equals(lastScheme);
					}
					if (shouldHandleInApp) {
						handleUrl(view, uri);
					} else {
						view.loadUrl(lastUrl);
					}
					return true;
				} else {
					// Ordinary URLs load in the WebView and are remembered for the about:blank
					// case above.
					lastUrl = url;
					return false;
				}
			}
		}
	}
}
