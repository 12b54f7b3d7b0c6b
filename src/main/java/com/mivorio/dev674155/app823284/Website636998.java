/*
 * Runs one WebView screen. On creation it loads a bundled asset page named in the launching
 * intent, or else restores saved state, or else loads a configured start URL, and it pauses and
 * resumes the WebView with the activity. PageWebViewClient decides each navigation. Special
 * schemes and app links go to other apps through intents, optional external mode sends most links
 * out, and everything else loads in place. A failed main page is replaced by a blank page and a
 * retry dialog. LocationChromeClient answers page location prompts, holding the callback in fields
 * until onRequestPermissionsResult delivers the runtime permission outcome.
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

public class Website636998 extends MivorioActivity {
	
	/**
	 * Requested together under request code 1. onRequestPermissionsResult counts the request a
	 * success only if every entry is granted.
	 */
	private static final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
	private static final MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
	
	WebView webView;
	/**
	 * Last URL whose load started, never about:blank. Refresh and Retry reload it, and
	 * showRetryDialog compares failing URLs against it to tell the main page from subresources.
	 */
	private String currentUrl;
	/**
	 * True between onResume and onPause. The retry dialog is shown only while this is set.
	 */
	private boolean resumed;
	int pendingIndex = -1;
	private int savedIndex = -1;
	/**
	 * When true, sms and smsto links skip their own branch, and any URL not matched earlier leaves
	 * the app unless UrlUtils.shouldLoadInWebView accepts it.
	 */
	private boolean handleExternally = false;
	/**
	 * Set in onPageStarted and cleared in onPageFinished, so a menu built in the middle of a load
	 * can still expand the refresh item.
	 */
	private boolean loading = false;
	/**
	 * Gates both the WebView geolocation setting in onCreate and the answer to page prompts; while
	 * false, every prompt is denied.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Callback and origin kept while a rationale dialog or a runtime permission request is
	 * pending. They are cleared once onRequestPermissionsResult answers.
	 */
	private GeolocationPermissions.Callback geolocationCallback = null;
	private String geolocationOrigin = null;

	/**
	 * Null until onCreateOptionsMenu runs, so every use checks it first.
	 */
	MenuItem refreshMenuItem;

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
    }

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website636998_activity_title);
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

    @Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website636998_activity_title);

        // The sync manager must exist before the CookieSyncManager.getInstance calls in
        // onPageFinished, onPause and onResume.
        CookieSyncManager.createInstance(this);
		
		webView = (WebView) findViewById(R.id.webView1);
		// Clients are attached before any load so that quota, location, error and navigation
		// callbacks reach the inner classes.
		webView.setWebChromeClient(new LocationChromeClient());
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new PageWebViewClient());

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		webView.getSettings().setLightTouchEnabled(true);
		
		webView.getSettings().setDatabaseEnabled(true);
		// Built from the package name, for example /data/data/<package>/databases/.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		
		// allow cookies
		if (Build.VERSION.SDK_INT >= 21) {
			CookieManager.getInstance().setAcceptCookie(true);
			CookieManager.getInstance().setAcceptFileSchemeCookies(true);
			// Mixed content mode and third-party cookies exist only from API 21, so the older
			// branch sets only first-party and file-scheme cookies.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		} else {
			CookieManager.getInstance().setAcceptCookie(true);
			CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		}
		
		// enable plugins
		if(android.os.Build.VERSION.SDK_INT > 7){
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		
		// allow pinch zoom if enabled
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// The zoom buttons stay hidden while pinch zoom follows zoomEnabled. Overview mode and
		// wide viewport follow the same flag, so with zoom on a page is laid out zoomed out to fit
		// the screen width.
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);		
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);		
		
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				// Downloads are handed to another app with both URL and MIME type. If no activity
				// accepts that pair, the URL alone is passed to IntentUtils.openUrl.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW);
				browserIntent.setDataAndType(Uri.parse(url), mimetype);
				
				try {
					startActivity(browserIntent);
				} catch (ActivityNotFoundException ex) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}

		});

		// getStringExtra yields null when the extra is absent, so the check below treats null and
		// empty alike.
		String newPage = "";
		Intent intent = getIntent();
		if (intent != null) {
			newPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}
		
		if (newPage != null && !newPage.equals("")) {
			String fullPath = "file:///android_asset/" + "Website636998" + newPage;
			webView.loadUrl(fullPath);
		} else {		
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Website636998_webview_content));
			}
		}
	}

	/**
	 * lastUrl holds the target of the most recent navigation decision, so a later about:blank
	 * request can replay it.
	 */
	final class PageWebViewClient extends WebViewClient {
		
		String lastUrl = "";
		
		/**
		 * After a renderer crash the WebView is detached, destroyed and nulled. Returning true
		 * keeps the app process alive, which is why later uses of webView check for null.
		 */
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// Discard web view
			if (Website636998.this.webView != null) {
				((ViewGroup) Website636998.this.webView.getParent()).removeView(Website636998.this.webView);
				Website636998.this.webView.destroy();
				Website636998.this.webView = null;
			}
			
			return true;
		}
		
		@Override public void onLoadResource(WebView view, String url) { }
		
		@Override 
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
		
		private void showRetryDialog(final WebView view, final String url) {
			// Acts only when the failing URL is the current main page, so a failing image or
			// script does not blank the page. onPageStarted ignores about:blank, so currentUrl
			// still holds the failed URL for Retry.
			if (currentUrl != null && currentUrl.equals(url)) {
				view.loadUrl("about:blank");
				
				// The dialog is skipped while paused or finishing, so no window is opened over a
				// screen that is going away.
				if (resumed && !isFinishing()) {
					AlertDialog.Builder b = new AlertDialog.Builder(Website636998.this);
					b.setTitle("No Internet connection");
					b.setMessage("Please check your connection and try again.");
					b.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Retry reads currentUrl when clicked, not the url captured when the
							// dialog was built.
							if (currentUrl != null) {
								view.loadUrl(currentUrl);
							}
						}
					});
					b.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					b.create().show();
				}
			}
			
		}
		
		@SuppressWarnings("deprecation")
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Older error callback that receives only the URL. Both overloads route to
			// showRetryDialog.
			showRetryDialog(view, failingUrl);
		}
		
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			showRetryDialog(view, request.getUrl().toString());
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Skipping the blank error page keeps the URL that refresh and Retry should load.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
			
			loading = true;
			updateRefreshItem();
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {			
			loading = false;
			
			if (Website636998.this.refreshMenuItem != null) {
				MenuItemCompat.collapseActionView(Website636998.this.refreshMenuItem);
			}
			
			CookieSyncManager.getInstance().sync();
			
			if (url.equals("about:blank")) {
				// Clearing history once the blank page is showing stops Back from returning to the
				// failed page, so Back leaves the activity instead.
				view.clearHistory();
			}

		}
		
		@SuppressWarnings("deprecation")
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
			// A null or empty URL is consumed by returning true, so nothing loads; lastUrl records
			// it.
			if (urlString != null && !urlString.equals("")) {
				Uri url = Uri.parse(urlString);
				return handleUrlLoading(view, url);
			} else {
				lastUrl = urlString;
				return true;
			}
		}
		
		private boolean startIntentOrToast(String action, Uri data, int errorResourceId) {
			// lastUrl is set before the attempt, so even a failed launch is what an about:blank
			// request replays. On any exception the method returns false and shows a toast, unless
			// the resource id is 0.
			this.lastUrl = data.toString();
			try {
				Intent intent = new Intent(action, data);
				startActivity(intent);
				return true;
			} catch (Exception ex2) {
				if (errorResourceId != 0)
					Toast.makeText(getApplicationContext(), errorResourceId, Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		
		/**
		 * Same pattern, but the intent comes from IntentUtils.createIntent with the scheme, and a
		 * failure always shows the generic no-app toast.
		 */
		private boolean startIntentFromUri(Uri uri, String scheme) {
			this.lastUrl = uri.toString();
			try {
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception ex2) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}		
		}
		
		@TargetApi(Build.VERSION_CODES.N)
		@Override 
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrlLoading(view, request.getUrl());
		}
		
		/**
		 * Returns true when the app handled or blocked the navigation, and false to let the
		 * WebView load it. Checks run in this order: app links, the special schemes, external
		 * mode, the WebKit asset URL, about:blank, then an ordinary load. Launch results are
		 * ignored, so a scheme link is consumed even when no app opens it.
		 */
		private boolean handleUrlLoading(WebView view, Uri url) {
			final String scheme = url.getScheme();
			final String urlString = url.toString();

			if (UrlUtils.isAppLink(url)) {
				if (!IntentUtils.openUri(Website636998.this, url)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(url)), Toast.LENGTH_SHORT).show();
				}
				this.lastUrl = url.toString();
				return true;				
			}
			
			if ("tel".equals(scheme)) {
				startIntentOrToast(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(url), 5432), R.string.dialer_not_available);
				return true;					
			}
			
			// sms and smsto reach this branch only when external mode is off.
			if (!handleExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				startIntentFromUri(UriConverter.convert(url, 5432), scheme);
				return true;				
			}
			
			if ("mailto".equals(scheme)) {
				startIntentOrToast(Intent.ACTION_VIEW, UriConverter.convert(url, 5418), R.string.no_email_clients_configured);
				return true;
			}
			
			if ("geo".equals(scheme)) {
				startIntentOrToast(Intent.ACTION_VIEW, UriConverter.convert(url, 5418), R.string.no_app_found_to_open_map_location);
				return true;				
			}
			
			if ("market".equals(scheme)) {
				startIntentOrToast(Intent.ACTION_VIEW, UriConverter.convert(url, 5432), R.string.no_app_found_to_open_market_link);
				return true;				
			}
			
			if ("vnd.youtube".equals(scheme)) {
				startIntentOrToast(Intent.ACTION_VIEW, UriConverter.convert(url, 5383), R.string.no_app_found_to_open_url);
				return true;
			}
			
			// In external mode, URLs that shouldLoadInWebView accepts still load in place. Others
			// are converted by UriConverter.toExternalUri and opened outside.
			if (handleExternally) {
				Uri converted = null;
				String convertedUrl = null;
				
				try {
					if (UrlUtils.shouldLoadInWebView(url)) {
						this.lastUrl = urlString;
						return false;
					} else {
						converted = UriConverter.toExternalUri(url);
						convertedUrl = converted.toString();
					}
					
					try {
						IntentUtils.openUrl(view.getContext(), convertedUrl);
					} catch (ActivityNotFoundException ex) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					this.lastUrl = convertedUrl;
					return true;
				} catch (Exception ex) {
					// The failure toast depends on how far the attempt got. It names the original
					// URL if the WebView check passes or no conversion happened, and the converted
					// URL otherwise.
					if (UrlUtils.shouldLoadInWebView(url)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(url))), Toast.LENGTH_SHORT).show();
						this.lastUrl = urlString;
					} else if (converted != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(converted)), Toast.LENGTH_SHORT).show();
						this.lastUrl = convertedUrl;
					} else {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(url)), Toast.LENGTH_SHORT).show();
						this.lastUrl = urlString;
					}					
					return true;
				}
			}
			
			// ignore the WebKit asset URL
			if ("file:///android_asset/webkit/".equals(urlString)) {
				return false;
			}

			// Replays lastUrl. If its scheme is one routed above, or mivorio, the URL goes back
			// through handleUrlLoading; otherwise it loads in the WebView. For example, a lastUrl
			// of tel:123 opens the dialer again.
			if ("about:blank".equalsIgnoreCase(urlString)) {
				Uri lastUri = Uri.parse(lastUrl);
				boolean handledScheme = false;
				if (lastUri != null) {
					String lastScheme = lastUri.getScheme();
					handledScheme = "mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme)
							|| "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme)
							|| "sms".equals(lastScheme) || "smsto".equals(lastScheme);
				}
				if (handledScheme) {
					handleUrlLoading(view, lastUri);					
				} else {
					view.loadUrl(lastUrl);
				}
				return true;
			}
			
			// Ordinary URL: recorded, and returning false lets the WebView load it itself.
			this.lastUrl = urlString;
			return false;
		}	
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			// The saved back/forward list is what onCreate restores when no navigation page extra
			// is given.
			webView.saveState(outState);
		}
	}
	
	final class LocationChromeClient extends WebChromeClient {
		@Override
	     public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
	         // Each overflow grants twice the estimate; for example, an estimate of 5 MB yields a
	         // 10 MB quota.
	         quotaUpdater.updateQuota(estimatedSize * 2);
	     }
		
		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				// Both permissions must already be granted to allow at once. Passing false for
				// retain means the WebView asks again on the next prompt.
				if (ContextCompat.checkSelfPermission(Website636998.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
						ContextCompat.checkSelfPermission(Website636998.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					callback.invoke(origin, true, false);
				} else {
					geolocationCallback = callback;
					geolocationOrigin = origin;
					
					// If a rationale is due, a dialog appears: OK requests the permissions, while
					// Cancel or dismissing denies through the stored callback. Otherwise the
					// system request starts directly, and its answer arrives in
					// onRequestPermissionsResult.
					if (ActivityCompat.shouldShowRequestPermissionRationale(Website636998.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
				              ActivityCompat.shouldShowRequestPermissionRationale(Website636998.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						
						// Show an explanation to the user *asynchronously*
						final String message = getString(R.string.location_permission_request);
						
						DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions(Website636998.this, locationPermissions, 1);
									break;
								case DialogInterface.BUTTON_NEGATIVE:
									geolocationCallback.invoke(geolocationOrigin, false, false);
									break;
								}
							}
						};
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override public void onCancel(DialogInterface dialog) {
								geolocationCallback.invoke(geolocationOrigin, false, false);
							}
						};
						
						AlertDialog.Builder builder = new AlertDialog.Builder(Website636998.this);
						builder.setMessage(message);
						builder.setPositiveButton(android.R.string.ok, buttonListener);
						builder.setNegativeButton(android.R.string.cancel, buttonListener);
						builder.setOnCancelListener(cancelListener);
						builder.create().show();
					} else {
				        // No explanation needed, we can request the permission.
						ActivityCompat.requestPermissions(Website636998.this, locationPermissions, 1);
				    }					
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 1 with a pending callback is handled here; other results go to the
		// superclass.
		if (requestCode == 1 && geolocationCallback != null && geolocationOrigin != null) {
			boolean success = false;
			// An empty results array, as from an interrupted request, counts as denial. Otherwise
			// every entry must be granted.
			if (grantResults.length > 0) {
				success = true;
				for (int grantResult : grantResults) {
					 if (grantResult != PackageManager.PERMISSION_GRANTED) {
						 success = false;
						 break;
					 }
				}
			}
			
			geolocationCallback.invoke(geolocationOrigin, success, false);
			
			// Clearing the fields stops a later result from invoking a callback that has already
			// been answered.
			geolocationCallback = null;
			geolocationOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	
	protected final void updateRefreshItem() {
		if (refreshMenuItem != null) {
			// The refresh item's action view is expanded while a page loads; onPageFinished
			// collapses it.
			MenuItemCompat.expandActionView(refreshMenuItem);
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first, and falls to the activity only when there is
        // nothing to go back to.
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
    public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		refreshMenuItem = menu.findItem(R.id.refresh);
		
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
				// After an error the WebView shows about:blank, so reloading currentUrl retries
				// the real page where reload() would only reload the blank one.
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
	public void onPause() {
		super.onPause();
		
		// Pauses the WebView, stops cookie syncing and clears resumed, which suppresses the retry
		// dialog until onResume.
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
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
	}
	
	/**
	 * Looks up a public no-argument WebView method by name and calls it. Lookup, access and
	 * invocation exceptions are swallowed, and nothing runs once webView has been discarded.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				java.lang.reflect.Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);							
			} catch (NoSuchMethodException | IllegalAccessException ex) {
			} catch (InvocationTargetException ex) {
			}
		}
	}
}
