/*
 * Hosts a WebView that starts on a bundled asset page when the launching intent names one,
 * otherwise on restored state or a configured start URL. PageWebViewClient records the current
 * page, toggles the refresh item's action view while pages load, shows a retry dialog when the
 * current page fails, and routes clicked links by scheme either into the WebView or out to other
 * apps. LocationChromeClient answers page geolocation prompts, and may park the WebView callback
 * until onRequestPermissionsResult receives the result for request code 1. Lifecycle callbacks
 * pause and resume the WebView by reflection and stop and start cookie syncing.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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

public class Website758196 extends MivorioActivity {

    WebView webView;
    MenuItem refreshItem;
    int requestCode = -1;

    /**
     * Requested together under request code 1, and onRequestPermissionsResult grants location only
     * if every entry in the result is granted.
     */
    private static String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * Static, so one checker is shared by every instance of this activity.
     */
    private static MivorioActivity.ParentChecker reachability = new MivorioActivity.ParentChecker();

    @Override
    protected boolean isParentReachable() {
        return reachability.isReachable(this, "material");
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website758196_activity_title);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
		return false;
	}

	/**
	 * True between onResume and onPause; showRetryDialog builds its dialog only while this is
	 * true.
	 */
	private boolean resumed;
	private int lastIndex = -1;

	/**
	 * URL of the last page that started loading, excluding about:blank, so it still names the
	 * failed page after an error blanks the view; refresh and Retry reload it.
	 */
	private String currentUrl;
	/**
	 * When true, ordinary links open outside the app unless UrlUtils.shouldLoadInWebView keeps
	 * them, and sms/smsto links skip their own branch and take that external path instead.
	 */
	private boolean externalLinks = false;
	/**
	 * Set from onPageStarted to onPageFinished; onCreateOptionsMenu reads it because the menu can
	 * be built after a load has already begun.
	 */
	private boolean loading = false;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	/**
	 * Holds the WebView's geolocation request while a runtime permission request or rationale
	 * dialog is open; onRequestPermissionsResult answers it and then clears it.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;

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
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Website758196_activity_title);

		// Must run before the CookieSyncManager.getInstance calls in onPause, onResume and
		// onPageFinished, which fail if no instance was created.
		CookieSyncManager.createInstance(this);

		this.webView = (WebView) this.findViewById(R.id.webView1);

		this.webView.setWebChromeClient(new LocationChromeClient());

		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		this.webView.setWebViewClient(new PageWebViewClient());

		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.webView.getSettings().setLightTouchEnabled(true);
		this.webView.getSettings().setDatabaseEnabled(true);
		// Database path is built from the package name, for example
		// "/data/data/<package>/databases/".
		this.webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		this.webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);

		// Mixed-content mode and third-party cookies are set only on API 21 and above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// zoomEnabled drives all five zoom and viewport settings together; on-screen zoom buttons
		// stay hidden either way, so zooming is by pinch only.
		this.webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		this.webView.getSettings().setDisplayZoomControls(false);
		this.webView.getSettings().setSupportZoom(zoomEnabled);
		this.webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		this.webView.getSettings().setUseWideViewPort(zoomEnabled);

		this.webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimeType);
				try {
					startActivity(intent);
				} catch (android.content.ActivityNotFoundException ex) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});

        Intent intent = this.getIntent();
        String additionalNavigationInfo = "";
        if (intent != null) {
            additionalNavigationInfo = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        if (additionalNavigationInfo != null && !additionalNavigationInfo.equals("")) {
            String loadUrl = "file:///android_asset/Website758196" + additionalNavigationInfo;
            this.webView.loadUrl(loadUrl);
        } else if (savedInstanceState != null) {
            this.webView.restoreState(savedInstanceState);
        } else {
            this.webView.loadUrl(getString(R.string.Website758196_webview_content));
        }
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The WebView can be null here after onRenderProcessGone has destroyed it.
		if (this.webView != null) this.webView.saveState(outState);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Request code 1 is the one the geolocation prompt uses; any other code, or a result with
		// no pending callback, goes to the superclass. An empty grantResults counts as a denial,
		// so the page is refused rather than left waiting.
		if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin!= null) {
			boolean allGranted = true;
			if (grantResults.length > 0) {
				for (int grant : grantResults) {
					if (grant != PackageManager.PERMISSION_GRANTED) {
						allGranted = false;
						break;
					}
				}
			} else {
				allGranted = false;
			}

			// The final false asks WebView not to remember the decision, so the next prompt from
			// this origin asks again.
			pendingGeoCallback.invoke(pendingGeoOrigin, allGranted, false);
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

    /**
     * Does nothing until onCreateOptionsMenu has stored the refresh item.
     */
    protected final void showRefreshItem() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the WebView's own history first and only reaches the default handling when
		// there is no history or the WebView has been destroyed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.webView != null && this.webView.canGoBack()) {
				this.webView.goBack();
				return true;
			}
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
        // If a load started before the menu existed, the earlier showRefreshItem call had no item,
        // so the action view is expanded here instead.
        refreshItem = menu.findItem(R.id.refresh);
        if (loading) {
            showRefreshItem();
        }
        return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refresh:
				if (this.webView != null) {
					// Loads currentUrl rather than calling reload because after an error the view
					// holds about:blank, which reload would simply reload; reload is used only
					// when no page has started yet.
					if (this.currentUrl != null) {
						this.webView.loadUrl(this.currentUrl);
					} else {
						this.webView.reload();
					}
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The WebView's onPause and onResume are called by name through reflection, so a missing
		// method is ignored rather than failing.
		this.invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		this.resumed = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		this.invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		this.resumed = true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
	}

	// Calls a no-argument WebView method by name, ignoring any failure.
	private void invokeWebViewMethod(String name) {
		try {
			// Skips the call when the WebView has been destroyed after a render process crash.
			if (this.webView != null) {
				Method method = WebView.class.getMethod(name);
				method.invoke(this.webView);
			}
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
	}

	final class LocationChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size, for example an estimate of 5 MB yields a 10 MB
			// quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// With geolocation off the origin is refused at once. Otherwise it is allowed only if
			// both fine and coarse permissions are held; if not, the callback is parked and the
			// permission is requested, directly or after a rationale dialog.
			if (geolocationEnabled) {
				int fine = ContextCompat.checkSelfPermission(Website758196.this, Manifest.permission.ACCESS_FINE_LOCATION);
				int coarse = ContextCompat.checkSelfPermission(Website758196.this, Manifest.permission.ACCESS_COARSE_LOCATION);
				if(fine == PackageManager.PERMISSION_GRANTED && coarse == PackageManager.PERMISSION_GRANTED) {
					callback.invoke(origin, true, false);
				} else {
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;

					// The rationale dialog appears only when the system asks for one for either
					// permission; OK then requests the permission, while Cancel or dismissing the
					// dialog refuses the origin.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(Website758196.this, Manifest.permission.ACCESS_FINE_LOCATION) &&
							!ActivityCompat.shouldShowRequestPermissionRationale(Website758196.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						ActivityCompat.requestPermissions(Website758196.this, LOCATION_PERMISSIONS, 1);
					} else {
						String message = getString(R.string.location_permission_request);

						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Website758196.this, LOCATION_PERMISSIONS, 1);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
										break;
									default:
										break;
								}
							}
						};

						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						};

						new android.support.v7.app.AlertDialog.Builder(Website758196.this)
								.setMessage(message)
								.setPositiveButton(android.R.string.ok, listener)
								.setNegativeButton(android.R.string.cancel, listener)
								.setOnCancelListener(cancelListener)
								.create()
								.show();
					}
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}
	}

	final class PageWebViewClient extends WebViewClient {
		/**
		 * Last URL seen by the link handler, replayed when a navigation to about:blank arrives.
		 */
		String lastUrl = "";

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// Detaches, destroys and nulls the WebView; returning true tells the system the crash
			// was handled so the app keeps running, which is why other methods check webView for
			// null.
			if (Website758196.this.webView != null) {
				((ViewGroup) Website758196.this.webView.getParent()).removeView(Website758196.this.webView);
				Website758196.this.webView.destroy();
				Website758196.this.webView = null;
			}
			return true;
		}

		private void showRetryDialog(final WebView view, String url) {
			// Acts only when the failing URL is the current page, so errors from sub-resources
			// such as images are ignored. Loading about:blank hides the error page while leaving
			// currentUrl unchanged, so Retry reloads the failed page.
			if (currentUrl != null && currentUrl.equals(url)) {
				view.loadUrl("about:blank");

				// No dialog is shown while the activity is paused or finishing.
				if (resumed && !isFinishing()) {
					new android.support.v7.app.AlertDialog.Builder(Website758196.this)
							.setTitle("No Internet connection")
							.setMessage("Please check your connection and try again.")
							.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									if (currentUrl != null) {
										view.loadUrl(currentUrl);
									}
								}
							})
							.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.dismiss();
								}
							})
							.create().show();
				}
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is skipped so that currentUrl keeps naming the page that failed.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			loading = true;
			showRefreshItem();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			loading = false;
			if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
			CookieSyncManager.getInstance().sync();
			// Clearing history after the blank page stops Back from returning to it.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			this.showRetryDialog(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			// The request can be for a sub-resource; showRetryDialog filters that case by
			// comparing with currentUrl.
			String failingUrl = request.getUrl().toString();

			this.showRetryDialog(view, failingUrl);
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is swallowed: true stops the WebView from loading anything.
			if (url != null && !url.equals("")) {
				return handleUrlLoading(view, Uri.parse(url));
			}

			lastUrl = url;
			return true;
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// On API 24 and above the request's Uri goes straight to the shared handler.
			return handleUrlLoading(view, request.getUrl());
		}

		/**
		 * Records the URI first so an about:blank replay can relaunch it; when no app accepts the
		 * intent, a toast is shown if fallbackStringId is non-zero, and callers return true either
		 * way.
		 */
		private boolean launchIntentWithFallback(String actionName, Uri uri, int fallbackStringId) {
			lastUrl = uri.toString();
			try {
				Intent intent = new Intent(actionName, uri);
				startActivity(intent);
				return true;
			} catch (Exception ex) {
				if (fallbackStringId != 0) {
					Toast.makeText(getApplicationContext(), fallbackStringId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

		/**
		 * Builds the intent through IntentUtils.createIntent for the given scheme, records the URI
		 * for replay, and shows a toast when no app can open it.
		 */
		private boolean launchSchemeIntent(Uri uri, String scheme) {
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

		/**
		 * Returning true keeps the WebView from loading the URI; false lets it load. Branches are
		 * tried in order, so app links win over scheme checks and those win over the externalLinks
		 * rule. For example "tel:123" opens the dialer and returns true even when no dialer
		 * exists, in which case only a toast appears.
		 */
		private boolean handleUrlLoading(WebView view, Uri oldUri) {
			String scheme = oldUri.getScheme();
			String uriString = oldUri.toString();
			if (UrlUtils.isAppLink(oldUri)) {
				if (!IntentUtils.openUri(Website758196.this, oldUri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(oldUri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = oldUri.toString();
				return true;
			} else if ("tel".equals(scheme)) {
				launchIntentWithFallback(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(oldUri), 5432), R.string.dialer_not_available);
				return true;
			} else if (!externalLinks && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchSchemeIntent(UriConverter.convert(oldUri, 5432), scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(oldUri, 5418), R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(oldUri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(oldUri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(oldUri, 5383), R.string.no_app_found_to_open_url);
				return true;
			} else if (externalLinks) {
				Uri newUri = null;
				String newUriString = null;
				try {
					if (UrlUtils.shouldLoadInWebView(oldUri)) {
						lastUrl = uriString;
						return false;
					}

					newUri = UriConverter.toExternalUri(oldUri);
					newUriString = newUri.toString();

					try {
						IntentUtils.openUrl(view.getContext(), newUriString);
					} catch (android.content.ActivityNotFoundException ex) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = newUriString;
					return true;
				} catch (Exception ex) {
				}

				if (UrlUtils.shouldLoadInWebView(oldUri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(oldUri))), Toast.LENGTH_SHORT).show();
					lastUrl = uriString;
				} else if (newUri != null) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(newUri)), Toast.LENGTH_SHORT).show();
					lastUrl = newUriString;
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(oldUri)), Toast.LENGTH_SHORT).show();
					lastUrl = uriString;
				}
				return true;
			} else if ("file:///android_asset/webkit/".equals(uriString)) {
				return false;
			} else if ("about:blank".equalsIgnoreCase(uriString)) {
				// Re-handle the previous link if it used one of the special schemes, otherwise reload it.
				boolean triggerLink = false;
				Uri lastUri = null;
				if ((lastUri = Uri.parse(lastUrl)) != null) {
					String scheme2 = lastUri.getScheme();
					triggerLink = "mivorio".equals(scheme2) || "tel".equals(scheme2)
							|| "mailto".equals(scheme2) || "geo".equals(scheme2)
							|| "market".equals(scheme2) || "vnd.youtube".equals(scheme2)
							|| "sms".equals(scheme2) || "smsto".equals(scheme2);
				}
				if (triggerLink) {
					this.handleUrlLoading(view, lastUri);
				} else {
					view.loadUrl(lastUrl);
				}
				return true;
			}

			// Any other URI is recorded and left for the WebView to load.
			lastUrl = uriString;
			return false;
		}
	}
}
