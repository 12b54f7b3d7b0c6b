/*
 * Shows a web page inside the activity, under the toolbar. onCreate sets up the WebView's
 * settings, cookies and download handling. It then loads one of three things: a bundled asset page
 * named by an intent extra, the saved WebView state, or a URL from a string resource. Each
 * navigation goes through UrlWebViewClient.handleUrl, which sends phone, SMS, mail, map, store,
 * video and app-link URIs to other apps as intents and decides whether the WebView loads any other
 * URL. Geolocation prompts park their callback and origin in fields until
 * onRequestPermissionsResult answers for request code 1. The fields reloadUrl, loading, resumed
 * and refreshItem link page events to the refresh menu item, the retry dialog and pause/resume.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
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

public class Website691833 extends MivorioActivity {

	/**
	 * Assigned in onCreate and set to null in onRenderProcessGone, so later callers check for null
	 * before using it.
	 */
	WebView webView;
    /**
     * Stays null until onCreateOptionsMenu runs, so updateRefreshItem and onPageFinished test it
     * first.
     */
    MenuItem refreshItem;
    int requestCode = -1;
    /**
     * Last URL reported to onPageStarted, except about:blank. It is the target of Refresh and
     * Retry, and showRetryDialog compares errors against it.
     */
    private String reloadUrl;
    /**
     * True between onResume and onPause. showRetryDialog shows a dialog only while this is true.
     */
    private boolean resumed;
    private int pendingCode = -1;
    /**
     * Read by handleUrl. When true, SMS links skip their own branch, and ordinary URLs take the
     * external-open path instead of loading in the WebView.
     */
    private boolean openExternally = false;
    /**
     * Static, so every instance of this activity shares one checker.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
	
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
		return getString(R.string.Website691833_activity_title);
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

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setToolbarTitle(R.string.Website691833_activity_title);
		// The instance must exist before the CookieSyncManager.getInstance() calls in
		// onPageFinished, onPause and onResume.
		CookieSyncManager.createInstance(this);
		webView = (WebView) this.findViewById(R.id.webView1);
        // Installed before any load, so quota requests and geolocation prompts from the first page
        // already reach PermissionChromeClient.
        webView.setWebChromeClient(new PermissionChromeClient());
		// The same geolocationEnabled flag also decides whether PermissionChromeClient asks for
		// permissions or denies every prompt.
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new UrlWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// The path is built from the package name. For a package "a.b" it becomes
		// "/data/data/a.b/databases/".
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
	    // Mixed-content mode and third-party cookies exist only from API 21 on, so they are
	    // guarded by the SDK check.
	    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
	    }
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.ECLAIR_MR1) {
	        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
	    // With zoomEnabled true, pinch zoom and overview/wide-viewport layout are on, but the
	    // on-screen zoom buttons stay hidden.
	    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
	    webView.getSettings().setDisplayZoomControls(false);
	    webView.getSettings().setSupportZoom(zoomEnabled);
	    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
	    webView.getSettings().setUseWideViewPort(zoomEnabled);
		DownloadListener downloadListener = new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			    // Hands the download to any app that can view this URL with the server's MIME
			    // type.
			    Intent i = new Intent(Intent.ACTION_VIEW);
			    i.setDataAndType(Uri.parse(url), mimetype);
			    try {
					startActivity(i);
			    } catch (ActivityNotFoundException ex) {
					// No app handles this type, so open the URL in a browser
					final Context context = webView.getContext();
					IntentUtils.openUrl(context, url);
				}
			}
		};
		webView.setDownloadListener(downloadListener);
		
		// Starts empty, and getStringExtra can return null, so the test below treats both null and
		// "" as no page given.
		String page = "";
		Intent intent = this.getIntent();
		if (intent != null) {
			page = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}
		if (page != null && !page.equals("")) {
			String url = "file:///android_asset/Website691833" + page;
			webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			// Used only on a fresh start with no page extra.
			String url = this.getString(R.string.Website691833_webview_content);
			webView.loadUrl(url);
		}
	}

	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
        	// Writes the back/forward history into the bundle that restoreState reads in onCreate
        	// on the next creation.
        	webView.saveState(outState);
        }	
    }

    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * Both permissions are requested together under request code 1, which
     * onRequestPermissionsResult matches.
     */
    private static String locationPermissions[] = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Holds the prompt's callback from the request until the permission result arrives. Only
     * onRequestPermissionsResult clears it.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

	final class PermissionChromeClient extends WebChromeClient {

		/**
		 * Ignores the current and total quotas. For an estimated size of 5,000,000 bytes the new
		 * quota is 10,000,000.
		 */
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier,
				long currentQuota, long estimatedSize, long totalUsedQuota,
				WebStorage.QuotaUpdater updater) {
			// Grant twice the estimated size without validating the origin
			updater.updateQuota(2 * estimatedSize);
		}

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // When geolocation is off, the prompt is denied straight away in the else branch.
            if (geolocationEnabled) {
                int fine = ContextCompat.checkSelfPermission(Website691833.this, Manifest.permission.ACCESS_FINE_LOCATION);
                int coarse = ContextCompat.checkSelfPermission(Website691833.this, Manifest.permission.ACCESS_COARSE_LOCATION);
                // If either permission is missing, both are requested, so a partial grant still
                // leads to a request.
                if (fine != PackageManager.PERMISSION_GRANTED ||
                        coarse != PackageManager.PERMISSION_GRANTED) {
                    // We don't have location permission; ask user for it
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;
                    // Explains first when the system reports that an explanation should be shown,
                    // usually after an earlier denial.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website691833.this, Manifest.permission.ACCESS_FINE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(Website691833.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // Build explanation
                        final String msg = getString(R.string.location_permission_request);
                        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK starts the permission request, whose answer arrives in
                                // onRequestPermissionsResult. Cancel denies the site at once.
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website691833.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        // Dismissing the dialog with back or an outside tap denies, just as Cancel
                        // does.
                        final DialogInterface.OnCancelListener cancelHandler = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };
                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website691833.this);
                        builder.setMessage(msg).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancelHandler).create().show();
                    } else {
                        // We haven't explained the permission previously so go ahead and request it
                        ActivityCompat.requestPermissions(Website691833.this, locationPermissions, 1);
                    }
                    // Returns without answering the callback; the parked fields answer it later.
                    return;
                }
                // The last argument is false, so the WebView does not remember the grant, and the
                // site can prompt again.
                callback.invoke(origin, true, false);
            } else {
                callback.invoke(origin, false, false);
            }
        }
	}
	

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only a code-1 result with a parked prompt is handled here; every other result goes to
		// the superclass.
		if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
			boolean allowed = false;
			// An empty result array, as after an interrupted request, counts as denied. Every
			// entry must be granted: [GRANTED, DENIED] gives false.
			if (grantResults.length > 0) {
				allowed = true;
				for (int i : grantResults) {
					if (i != PackageManager.PERMISSION_GRANTED) {
						allowed = false;
						break;
					}
				}
			}
			pendingGeoCallback.invoke(pendingGeoOrigin, allowed, false);
			// Cleared so that a later code-1 result with no prompt waiting goes to the superclass.
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

    final class UrlWebViewClient extends WebViewClient {
		UrlWebViewClient() {
			super();
		}
		
		/**
		 * Last URL loaded or handed off. The about:blank branch of handleUrl replays it.
		 */
		String lastUrl = "";
		
		private boolean launchIntent(String action, Uri dataUri, int errorMessageResourceId) {
			// Recorded before the attempt, so the URL is kept even when no app can open it.
			this.lastUrl = dataUri.toString();
			try {
				Intent intent = new Intent(action, dataUri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				// Passing 0 as the resource id suppresses the failure toast.
				if (errorMessageResourceId != 0) {
					Toast.makeText(getApplicationContext(), errorMessageResourceId, Toast.LENGTH_SHORT).show();
				}
			}
			return false;
		}

        @SuppressWarnings("UnusedReturnValue")
		private boolean launchIntentForScheme(Uri uri, String scheme) {
			this.lastUrl = uri.toString();
			try {
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}


		@TargetApi(24)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// API 24+ entry point. Both overloads end in handleUrl.
			return handleUrl(view, request.getUrl());
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is consumed, so the WebView loads nothing.
			if (url == null || url.equals("")) {
				lastUrl = url;
				return true;
			}
			Uri uri = Uri.parse(url);
			return handleUrl(view, uri);
		}

		/**
		 * Returns true when the URL was consumed (handed off or replayed) and false to let the
		 * WebView load it. The app-link test comes before the scheme tests, so it takes
		 * precedence.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();
			boolean hasHost = UrlUtils.isAppLink(uri);
			if (hasHost) {
                if (!IntentUtils.openUri(Website691833.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				this.lastUrl = uri.toString();
				return true;
			} else if ("tel".equals(scheme)) {
				uri = UrlUtils.toDialUri(uri);
				uri = UriConverter.convert(uri, 5432);
				launchIntent(Intent.ACTION_DIAL, uri, R.string.dialer_not_available);
				return true;
			} else if (!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				uri = UriConverter.convert(uri, 5432);
				launchIntentForScheme(uri, scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				uri = UriConverter.convert(uri, 5418);
				launchIntent(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				uri = UriConverter.convert(uri, 5418);
				launchIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				uri = UriConverter.convert(uri, 5432);
				launchIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				uri = UriConverter.convert(uri, 5383);
				launchIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
				return true;
			} else {
				if (openExternally) {
					String externalUrl = null;
					Uri externalUri = null;
					try {
						// Inside the external path, URLs that UrlUtils says belong in the WebView
						// still load there.
						if (UrlUtils.shouldLoadInWebView(uri)) {
							lastUrl = url;
							return false;
						}
						externalUri = UriConverter.toExternalUri(uri);
						externalUrl = externalUri.toString();
						try {
							final Context context = view.getContext();
							IntentUtils.openUrl(context, externalUrl);
						} catch (android.content.ActivityNotFoundException anfe) {
							Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
						}
						this.lastUrl = externalUrl;
						return true;
					} catch (Exception e) {
						// Fall through and report the failure below
					}
					if (UrlUtils.shouldLoadInWebView(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
						this.lastUrl = url;
					} else if (externalUri != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(externalUri)), Toast.LENGTH_SHORT).show();
						this.lastUrl = externalUrl;
					} else {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
						this.lastUrl = url;
					}
					return true;
				} else if ("file:///android_asset/webkit/".equals(url)) {
					return false;
				} else if (url.equalsIgnoreCase("about:blank")) {
					uri = Uri.parse(lastUrl);
					if (uri != null) {
						scheme = uri.getScheme();
					}
					// These schemes are sent back through handleUrl so they are handed off again;
					// its result is ignored because this branch returns true regardless.
					if ("mivorio".equals(scheme) || "tel".equals(scheme) ||
							"mailto".equals(scheme) || "geo".equals(scheme) ||
							"market".equals(scheme) || "vnd.youtube".equals(scheme)
							|| "sms".equals(scheme) || "smsto".equals(scheme)) {
						handleUrl(view, uri);
					} else {
						view.loadUrl(lastUrl);
					}
					return true;
				}
				// Remembered as the current page before returning false, which lets the WebView
				// load it.
				lastUrl = url;
			}
			return false;
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			// Intentionally left empty
		}

		private void showRetryDialog(WebView view, String url) {
			// Acts only when the failing URL is the page's main URL, so errors for other URLs such
			// as subresources are ignored.
			if (reloadUrl != null && reloadUrl.equals(url)) {
				final WebView webView1 = view;
				// Blanking the view replaces the error page. onPageStarted skips about:blank, so
				// reloadUrl survives for Retry, and onPageFinished clears history so Back does not
				// return to the blank page.
				view.loadUrl("about:blank");
				// The dialog is shown only on a resumed activity that is not finishing.
				if (resumed && !isFinishing()) {
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website691833.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (reloadUrl != null) {
								webView1.loadUrl(reloadUrl);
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
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Pre-API-23 callback. Both overloads go through the same check.
			showRetryDialog(view, failingUrl);
		}
		
		@TargetApi(24)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			int errorCode = error.getErrorCode();
			String failingUrl= request.getUrl().toString();
			showRetryDialog(view, failingUrl);
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap icon) {
			// about:blank is excluded so that the blanking done after an error does not overwrite
			// the page to retry.
			if (!url.equals("about:blank")) {
				reloadUrl = url;
			}
			// Keeps the flag so that onCreateOptionsMenu can expand the refresh item if the menu
			// is built mid-load.
			loading = true;
			updateRefreshItem();

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			loading = false;
			if (refreshItem != null) {
	        	// Undoes the expansion from updateRefreshItem.
	        	MenuItemCompat.collapseActionView(refreshItem);
			}
			// Persists cookies once each page finishes loading.
			CookieSyncManager.getInstance().sync();
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
			// Release the WebView whose render process has gone away
			if (Website691833.this.webView != null) {
				((ViewGroup) Website691833.this.webView.getParent()).removeView(Website691833.this.webView);
				Website691833.this.webView.destroy();
				Website691833.this.webView = null;
			}
			// Returning true tells the WebView framework that the app handled the crash, so the
			// app process is not killed. Afterwards webView is null, and the null checks elsewhere
			// turn its uses into no-ops.
			return true;
		}
	}

	private boolean loading = false;
	
	protected final void updateRefreshItem() {
        if(refreshItem != null) {
        	// Expanded while a page loads; onPageFinished collapses it again.
        	MenuItemCompat.expandActionView(refreshItem);
        }		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the WebView history first and leaves the activity only when there is nothing
		// to go back to.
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
		final MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
		// Covers a load that began before the menu existed, when updateRefreshItem had no item to
		// expand.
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
				// reloadUrl is preferred because after an error the view shows about:blank, which
				// reload() would simply reload.
				if (reloadUrl != null) {
					webView.loadUrl(reloadUrl);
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
	public void onPause() {
		super.onPause();
		// Pauses the WebView together with the activity; cookie syncing stops until onResume.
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
		// Mirrors onPause: the WebView resumes, cookie sync restarts, and retry dialogs are
		// allowed again.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Looks up a public no-argument WebView method by name and calls it. A missing method, access
	 * failure or exception from the call is swallowed, and a null webView is skipped.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (this.webView != null) {
			try {
				Method webViewMethod = WebView.class.getMethod(methodName);
				try {
					webViewMethod.invoke(this.webView);
				} catch (InvocationTargetException e) {
				}
			} catch (NoSuchMethodException e1) {
			} catch (IllegalAccessException e1) {
			}
		}
	}

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
    }
    
}
