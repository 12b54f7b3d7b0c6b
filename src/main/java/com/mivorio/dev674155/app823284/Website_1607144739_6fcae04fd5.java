/*
 * Shows one web page in a toolbar activity through a WebView that onCreate configures with a
 * chrome client, a page client and a download handler. It then loads a bundled asset page named by
 * an intent extra, a saved WebView state, or the URL from a string resource. PageWebViewClient
 * records the last handled URL and the reload URL, sends non-web schemes to other apps through
 * intents, and offers a retry dialog when the reload URL fails. WebChromeHandler parks geolocation
 * prompts in shared fields until onRequestPermissionsResult with request code 1 answers them.
 * Lifecycle hooks pause and resume the WebView by reflection and start or stop cookie syncing.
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

public class Website_1607144739_6fcae04fd5 extends MivorioActivity {
	
	/**
	 * Both permissions are requested together under request code 1, and onRequestPermissionsResult
	 * treats a denial of either one as a denial of the whole request.
	 */
	private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
	private static ParentChecker parentChecker = new ParentChecker();
	
	@Override
	public String [] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}	
	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}
	
	@Override
	protected String getActivityTypeForAnalytics() { return "Website"; }
	@Override
	protected String getActivityTitleForAnalytics() { return getString(R.string.Website_1607144739_6fcae04fd5_activity_title); }
	@Override
	protected boolean getHandleCustomWindowColor() { return false; }
	@Override
	protected boolean isDetailActivity() { return false; }
	@Override
	protected boolean isToolbarEnabled() { return true; }
	
	WebView webView;
    int state = -1;
    MenuItem refreshItem;
    /**
     * Last non-blank URL whose load started. The refresh item reloads it, and showOfflineDialog
     * only prompts when this is the URL that failed. It is null until the first page starts, and
     * then refresh falls back to reload().
     */
    private String reloadUrl;
    /**
     * True between onResume and onPause; the offline dialog is only shown while this holds, so it
     * is not raised over a paused activity.
     */
    private boolean resumed;
	private int lastErrorCode = -1;
	private boolean externalLinksBlocked = false;
	/**
	 * Set by onPageStarted and cleared by onPageFinished; onCreateOptionsMenu reads it because the
	 * menu can be created after loading has already begun.
	 */
	private boolean pageLoading = false;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * These hold one geolocation prompt while the runtime permission request is open;
	 * onRequestPermissionsResult answers them and then clears both.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
    
    @Override
    protected void setContentView() { setContentView(R.layout.webview_main); }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	this.setToolbarTitle(R.string.Website_1607144739_6fcae04fd5_activity_title);
    	// createInstance must run before the CookieSyncManager.getInstance() calls in onPause,
    	// onResume and onPageFinished, which throw if no instance exists.
    	CookieSyncManager.createInstance(this);
        
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new WebChromeHandler());
		// The chrome client checks the same flag, so while it is false the setting stays off and
		// every location prompt is denied.
		if (geolocationEnabled)	webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new PageWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

		webView.getSettings().setDatabaseEnabled(true);
		String databasePath = "/data/data/" + getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		
        webView.getSettings().setDomStorageEnabled(true);
		
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		
		// Builds after API 7 get the plugin setting; earlier ones lack the call.
		if (Build.VERSION.SDK_INT > 7) webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		// One flag drives all four zoom settings together; the on-screen zoom buttons stay hidden,
		// so pinch zoom works without them.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

				// The URL and MIME type go to any app that can view them; if none can,
				// IntentUtils.openUrl is tried with the URL alone.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try 
				{
					startActivity(intent);
				}
				catch (ActivityNotFoundException e)
				{
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});
		
		String navPage = "";
		Intent intent = getIntent();
		if (intent != null)
		{		
			navPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}
		if (navPage != null && !navPage.equals("")) {
			//Relative path to file within app
			String pageUrl = "file:///android_asset/Website_1607144739_6fcae04fd5" + navPage;
			webView.loadUrl(pageUrl);
		} else {
			if (savedInstanceState != null) {
				webView.restoreState(savedInstanceState);
			} else {
				webView.loadUrl(getString(R.string.Website_1607144739_6fcae04fd5_webview_content));
			}
		}
        
    }
	
	@Override
	public void onSaveInstanceState (Bundle outState) {
		super.onSaveInstanceState(outState);
		// This state is what onCreate passes to restoreState. The null check matters because
		// onRenderProcessGone can destroy and null the view.
		if (webView != null) webView.saveState(outState);
		
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
        switch (requestCode)
		{
        case 1:
            if (pendingGeoCallback == null || pendingGeoOrigin == null) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            }
            // Permission counts as granted only if the results array is non-empty and every entry
            // is granted; an empty array, as delivered for an interrupted request, counts as a
            // denial.
            boolean granted_Fine = true;

            if (grantResults.length > 0)
			{

                for (int pPerm : grantResults)
				{
                    if (pPerm != PackageManager.PERMISSION_GRANTED)
					{
                        granted_Fine = false;
                        break;
                    }
                }
            }
			else
			{
                granted_Fine = false;
            }
            // Passing false as the retain flag means the WebView asks again on its next prompt
            // instead of remembering this answer.
            pendingGeoCallback.invoke(pendingGeoOrigin, granted_Fine,false);
            // Cleared so a later code-1 result with no pending prompt goes to the superclass
            // instead of reusing this callback.
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
            break;

        default:
            // 其他權限要求		
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            break;
        }
    }
	
	/**
	 * Expands the refresh item's action view while a page loads, and onPageFinished collapses it.
	 * Before the menu exists refreshItem is null and nothing happens.
	 */
	protected final void updateRefreshState()
	{
		if (refreshItem != null) 
		{
			MenuItemCompat.expandActionView(refreshItem);
		}
	}
	
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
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
		// If loading began before the menu was built, the earlier updateRefreshState call found no
		// item, so the expanded state is applied here.
		refreshItem = menu.findItem(R.id.refresh);
	    if (pageLoading) updateRefreshState();
		return super.onCreateOptionsMenu(menu);
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
    	if (itemId == R.id.refresh) {
            if (webView != null) {
				// reloadUrl is used instead of reload() because after an error the view holds
				// about:blank, and reload() would only reload that blank page.
				if (reloadUrl != null) {
					webView.loadUrl(reloadUrl);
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
		// The WebView onPause and onResume methods are called by name through invokeWebViewMethod,
		// which skips a null view and ignores lookup or call failures.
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

	final class WebChromeHandler extends WebChromeClient {

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// The quota is raised to twice the estimated size; an estimate of 5 MB gives a 10 MB
			// quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// With the flag off the origin is denied at once. With both permissions already held
			// it is allowed. Otherwise the callback is parked and permissions are requested, with
			// a rationale dialog first when the system asks for one.
			if (geolocationEnabled == true) {
				if (ContextCompat.checkSelfPermission(Website_1607144739_6fcae04fd5.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(Website_1607144739_6fcae04fd5.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
				{
					callback.invoke(origin, true, false);
				}
				else
				{
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;
					if (!ActivityCompat.shouldShowRequestPermissionRationale(Website_1607144739_6fcae04fd5.this, Manifest.permission.ACCESS_FINE_LOCATION)
							&& !ActivityCompat.shouldShowRequestPermissionRationale(Website_1607144739_6fcae04fd5.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						ActivityCompat.requestPermissions(Website_1607144739_6fcae04fd5.this, locationPermissions, 1);
					} else {

						String message = getString(R.string.location_permission_request);
						// The negative button and the cancel listener report a denial straight to
						// the WebView. The positive button starts the permission request, whose
						// answer arrives through onRequestPermissionsResult.
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_NEGATIVE:
										//User chose not to grant permission - report back to webview
										pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
										break;
									case DialogInterface.BUTTON_POSITIVE:
										//Request permission
										ActivityCompat.requestPermissions(Website_1607144739_6fcae04fd5.this, locationPermissions, 1);
								}
							}
						};
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialogInterface) {
								//User chose not to grant permission - report back to webview
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						};

						new AlertDialog.Builder(Website_1607144739_6fcae04fd5.this)
								.setMessage(message)
								.setPositiveButton(android.R.string.ok, listener)
								.setNegativeButton(android.R.string.cancel, listener)
								.setOnCancelListener(cancelListener).create().show();
					}
				}

	        } else {
	        	callback.invoke(origin, false, false);
				return;
	        }
		}
 	}
	
	
	final class PageWebViewClient extends WebViewClient {
	    /**
	     * Last URL this client handled or let through; an about:blank navigation replays it.
	     */
	    String lastUrl = "";

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			//Indicates webview corruption - clean up
			if (webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			return true;
		}

		private void showOfflineDialog(final WebView view, String failedUrl) {
			//Prompt for retry only if the reload URL itself failed
			if (reloadUrl != null && reloadUrl.equals(failedUrl)) {
				//The page has produced an error, so it should be cancelled out.
				view.loadUrl("about:blank");
				// The dialog is only built while the activity is resumed and not finishing.
				if (resumed && (isFinishing() == false)) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Website_1607144739_6fcae04fd5.this);
                dialogBuilder.setTitle("No Internet connection");
                dialogBuilder.setMessage("Please check your connection and try again.");
                dialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface p1, int p2) {
						// Retry reads reloadUrl at click time, not when the dialog was built.
						if (reloadUrl != null) view.loadUrl(reloadUrl);
                    }
                });
                dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int p2) {
                        dialog.dismiss();
                    }
                });
                dialogBuilder.create().show();
				}
			}
		}
	    
		@Override
		public void onLoadResource (WebView view, String url) {
		}

		@Override
		public void onPageStarted (WebView view, String url, Bitmap favicon) {
			// about:blank is skipped so the blank page loaded after an error does not overwrite
			// the URL that refresh and retry need.
			if (!url.equals("about:blank")) {
				reloadUrl = url;
			}
			pageLoading = true;
			updateRefreshState();
		}

		@Override
	    public void onPageFinished(final WebView view, String url) {
	    	pageLoading = false;
	    	if (refreshItem != null) MenuItemCompat.collapseActionView(refreshItem);
	        CookieSyncManager.getInstance().sync();
			// Clearing history on the blank page leaves onKeyDown nothing to go back to, so Back
			// passes to the activity instead of returning to the failed page.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
	    }

		@Override
		public void onReceivedError(final WebView view, int errorCode, String description, String failedUrl) {
			// The older and the API 24 error callbacks both pass the failing URL on. Subresource
			// failures do nothing because showOfflineDialog only acts when that URL equals
			// reloadUrl.
			showOfflineDialog(view, failedUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			showOfflineDialog(view, request.getUrl().toString());
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading (WebView view, String url) {
			if (url == null || url.equals("")) {
				//Treat an empty url as handled
				lastUrl = url;
				return true;
			}
			return handleUrlScheme(view, Uri.parse(url));
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading (WebView view, WebResourceRequest request) {
			return handleUrlScheme(view, request.getUrl());
		}

		/**
		 * lastUrl is set before the launch is tried. Any exception shows the given toast, unless
		 * the id is 0, and returns false. Callers ignore the result and still return true, so the
		 * WebView never loads these schemes itself.
		 */
		private boolean launchIntentWithFallback(String action, Uri uri, int errorMsgId) {
			lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception ex) {
				if (errorMsgId != 0) {
					Toast.makeText(getApplicationContext(), errorMsgId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

		/**
		 * Like launchIntentWithFallback, but IntentUtils builds the intent from the URI and
		 * scheme, and a failure always shows the generic no-app toast.
		 */
		private boolean launchSchemeIntent(Uri uri, String internalScheme) {
			lastUrl = uri.toString();
			try {
				Intent intent = IntentUtils.createIntent(uri, internalScheme);
				startActivity(intent);
				return true;
			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}
	    
		/**
		 * Order matters: app links first, then tel, sms or smsto only while external links are
		 * allowed, mailto, geo, market and vnd.youtube, then the blocked-links branch, then the
		 * default. Returning false lets the WebView load the URL; returning true keeps it from
		 * loading.
		 */
		private boolean handleUrlScheme (WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String rawUriString = uri.toString();
			if (UrlUtils.isAppLink(uri)) {
				if(!IntentUtils.openUri(Website_1607144739_6fcae04fd5.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			} else if ("tel".equals(scheme)) {
				// ACTION_DIAL opens the dialer with the number filled in but places no call.
				launchIntentWithFallback(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
		   	} else if (!Website_1607144739_6fcae04fd5.this.externalLinksBlocked && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchSchemeIntent(UriConverter.convert(uri, 5432), scheme);
		        return true;
			} else if ("mailto".equals(scheme)) {
		    	launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
			    return true;
		   	} else if ("geo".equals(scheme)) {
			    launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
			    return true;
			} else if ("market".equals(scheme)) {
				launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			} else if (Website_1607144739_6fcae04fd5.this.externalLinksBlocked) {
				String launchUrl = null;
				Uri convertedUri = null;
				try {
					//Let the WebView load this url itself
					if (UrlUtils.shouldLoadInWebView(uri)) {
						lastUrl = rawUriString;
						return false;
					}
					convertedUri = UriConverter.toExternalUri(uri);
					launchUrl = convertedUri.toString();
					try {
						IntentUtils.openUrl(view.getContext(), launchUrl);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = launchUrl;
					return true;
				} catch (Exception e) {
					// The failure toast names the most useful URL: the original if it belongs in
					// the WebView, the converted one if conversion succeeded, else the original.
					if (UrlUtils.shouldLoadInWebView(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
						lastUrl = rawUriString;
					} else if (convertedUri != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(convertedUri)), Toast.LENGTH_SHORT).show();
						lastUrl = launchUrl;
					} else {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
						lastUrl = rawUriString;
					}
					return true;
				}
			} else {
				// This exact asset URL is always left for the WebView to load.
				if ("file:///android_asset/webkit/".equals(rawUriString)) {
					return false;
				} else if ("about:blank".equalsIgnoreCase(rawUriString)) {
					// An about:blank navigation replays lastUrl: a scheme from the list below is
					// dispatched again through handleUrlScheme, and anything else is loaded back
					// into the view.
					Uri lastUri = Uri.parse(lastUrl);
					//Handle the last URL again
					if (lastUri != null) {
						boolean handled;
						String scheme1 = lastUri.getScheme();
						handled = "mivorio".equals(scheme1) ||
								"tel".equals(scheme1) ||
								"mailto".equals(scheme1) ||
								"geo".equals(scheme1) ||
								"market".equals(scheme1) ||
								"vnd.youtube".equals(scheme1) ||
								"sms".equals(scheme1) ||
								"smsto".equals(scheme1);
						if (handled) {
							handleUrlScheme(view, lastUri);
							return true;
						}
					}
					view.loadUrl(lastUrl);
					return true;
				} else {
					// Plain web URLs are recorded for a later about:blank replay and left to the
					// WebView.
					lastUrl = rawUriString;
					return false;
				}
		   	}
		}		
	}
	
	/**
	 * Looks up a public no-argument WebView method by name and calls it on the current view. A
	 * missing method or a failed call is ignored, and a null view does nothing.
	 */
	private void invokeWebViewMethod(String methodName) {
		try {
			if (webView != null)
			{
				Method method = null;			
				method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			}
		} catch (NoSuchMethodException e) {
			
		} catch (IllegalAccessException e) {

		} catch (InvocationTargetException e) {

		}
	}
}
