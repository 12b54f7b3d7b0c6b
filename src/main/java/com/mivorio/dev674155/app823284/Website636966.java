/*
 * An Android activity that shows web content in one WebView and decides where each link goes.
 * onCreate sets up JavaScript, storage, cookies and zoom, then loads a bundled asset page named by
 * an intent extra, the saved WebView state, or a default URL from resources, in that order of
 * preference. WebPageClient sends phone, mail, map, market, video and SMS links to other apps
 * through intents, and keeps other links in the WebView or hands them out depending on
 * useExternalHandler. The client callbacks share loading, currentUrl and resumed with the refresh
 * menu item, the lifecycle methods and the connection-error dialog. WebChromeClientImpl stores a
 * pending geolocation callback that onRequestPermissionsResult answers once the runtime permission
 * request with code 1 returns.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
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

public class Website636966 extends MivorioActivity {
	/**
	 * Both location permissions are requested together, and onRequestPermissionsResult grants the
	 * page location only if every entry in the result is granted.
	 */
	private static String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
	/**
	 * Stays null until onCreateOptionsMenu runs, so every use checks it for null first.
	 */
	MenuItem refreshItem;
    WebView webView;
	/**
	 * True between onResume and onPause; showConnectionError shows its dialog only while this is
	 * set.
	 */
	private boolean resumed;
	/**
	 * The last URL whose load started, not counting about:blank. Refresh and Retry reload it, and
	 * showConnectionError compares against it to tell a failed main page from a failed resource.
	 */
	private String currentUrl;
	
	private static ParentChecker reachabilityChecker = new ParentChecker();
	@Override
	protected boolean isParentReachable() {
		return reachabilityChecker.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
    
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website636966_activity_title);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	int index = -1;
	private int lastId = -1;
	/**
	 * Picks one of the two routing branches at the end of handleUrl. While it is false, SMS links
	 * open an app and ordinary links load in the WebView.
	 */
	private boolean useExternalHandler = false;
	private boolean loading = false;
	/**
	 * Checked both in onCreate, to turn on WebView geolocation, and in the permission prompt, to
	 * refuse at once when it is off.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Holds the page's geolocation request while the system permission dialog is open.
	 * onRequestPermissionsResult answers it and then clears it together with pendingGeoOrigin.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;

	final class WebPageClient extends WebViewClient {
        /**
         * The last URL that handleUrl routed or allowed to load. When about:blank is requested,
         * this URL is sent to its handler again or reloaded.
         */
        String lastLoadedUrl = "";
        
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
        {
            // Drop the dead WebView and report the loss as handled so the app is not terminated.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                // The view is removed from its parent before destroy. Setting the field to null
                // makes the null checks in onKeyDown, refresh, onSaveInstanceState and
                // invokeWebViewMethod skip the dead view.
                webView.destroy();
                webView = null;
            }
            return true;
        }
	    
        // Replaces the failed current page and offers to retry it.
        private void showConnectionError(final WebView view, String url) {
            if (currentUrl != null && currentUrl.equals(url)) {
            	// Loading the blank page hides the error page. onPageStarted does not store
            	// about:blank, so currentUrl still holds the failed URL for Retry, and
            	// onPageFinished clears history so Back does not land on the blank page.
            	view.loadUrl("about:blank");

            	// When the activity is paused or finishing, the blank page still loads but no
            	// dialog is shown.
            	if (resumed && !isFinishing()) {
            		AlertDialog.Builder builder = new AlertDialog.Builder(Website636966.this);
                	builder.setTitle("No Internet connection");
                	builder.setMessage("Please check your connection and try again.");
                	builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                		@Override
						public void onClick(DialogInterface arg0, int arg1) {
                			// Reads currentUrl at the moment of the click, so Retry reloads
                			// whatever page most recently started.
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
        public void onPageStarted(WebView view, String url,
                Bitmap favicon) {
    		// Leaves out about:blank so the Refresh and Retry target stays the real page after an
    		// error.
    		if (!url.equals("about:blank"))
    			currentUrl = url;
    		loading = true;
    		// This has no visible effect if the menu is not built yet; onCreateOptionsMenu checks
    		// loading and starts the animation itself.
    		startRefreshAnimation();
        }
    	
        @Override
        public void onPageFinished(WebView view, String url) {
    		loading = false;

    		if (refreshItem != null)
    			MenuItemCompat.collapseActionView(refreshItem);

        	// Writes the cookies gathered during the page load to storage once the load ends.
        	CookieSyncManager.getInstance().sync();
        	
        	// Removes the blank error page from Back navigation.
        	if (url.equals("about:blank"))
        		view.clearHistory();
        }
	
	    @Override
	    public void onLoadResource(WebView view, String url) {
	    }
	    
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        	showConnectionError(view, failingUrl);
        }
        
        @TargetApi(24)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        	error.getErrorCode();
        	// Like the older overload, this passes only the failing URL. The currentUrl comparison
        	// in showConnectionError drops failures of resources within the page.
        	showConnectionError(view, request.getUrl().toString());
        }
        
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = super.shouldInterceptRequest(view, url);
            return response;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
        	// A null or empty URL is consumed so the WebView never tries to load it.
        	if (url == null || url.equals("")) {
        		lastLoadedUrl = url;
        		return true;
        	}
	        Uri data = Uri.parse(url);
        	return handleUrl(view, data);
        }
        
        @TargetApi(24)
		@Override
        public boolean shouldOverrideUrlLoading(WebView view,  WebResourceRequest request) {
	        Uri data = request.getUrl();
        	return handleUrl(view, data);
	    }

		/**
		 * On failure this shows the given toast (unless the id is 0) and returns false. handleUrl
		 * ignores that result and still reports the link as handled, so the WebView never loads
		 * it.
		 */
		private boolean launchIntentWithAction(String action, Uri data, int toastMessageId) {
	        lastLoadedUrl = data.toString();
	        
			try {
				Intent intent = new Intent(action, data);
				startActivity(intent);
			} catch (Exception e) {
				if (toastMessageId != 0) {
					Toast.makeText(getApplicationContext(), toastMessageId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
			return true;
		}
		
		/**
		 * Builds its intent through IntentUtils.createIntent for the SMS schemes, and on failure
		 * always shows the no-app toast.
		 */
		private boolean launchIntentForScheme(Uri data, String scheme) {
	        lastLoadedUrl = data.toString();

	        try {
	        	Intent intent = IntentUtils.createIntent(data, scheme);
	        	startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
			return true;
		}

		/**
		 * Returns true when a link has been dealt with here or sent elsewhere, and false to let
		 * the WebView load it. App links are checked first, then fixed schemes, then the
		 * external-handler rule.
		 */
		private boolean handleUrl(WebView view, Uri data) {
	        String scheme = data.getScheme();
	        String urldata = data.toString();

	        if (UrlUtils.isAppLink(data)) {
	        	if (! IntentUtils.openUri(Website636966.this, data)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(data)), Toast.LENGTH_SHORT).show();
	        	}
	        	lastLoadedUrl = data.toString();
		        return true;
	        }
	        
	        if ("tel".equals(scheme)) {
	        	// Uses ACTION_DIAL, which opens the dialer with the number filled in but does not
	        	// place the call.
	        	launchIntentWithAction(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(data), 5432), R.string.dialer_not_available);
	        	return true;
	        } else if (! useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
	        	launchIntentForScheme(UriConverter.convert(data, 5432), scheme);
	        	return true;
	        } else if ("mailto".equals(scheme)) {
	        	launchIntentWithAction(Intent.ACTION_VIEW, UriConverter.convert(data, 5418),
						R.string.no_email_clients_configured);
	        	return true;
	        } else if ("geo".equals(scheme)) {
	        	launchIntentWithAction(Intent.ACTION_VIEW, UriConverter.convert(data, 5418),
						R.string.no_app_found_to_open_map_location);
	        	return true;
	        } else if ("market".equals(scheme)) {
	        	launchIntentWithAction(Intent.ACTION_VIEW, UriConverter.convert(data, 5432),
						R.string.no_app_found_to_open_market_link);
	        	return true;
	        } else if ("vnd.youtube".equals(scheme)) {
	        	launchIntentWithAction(Intent.ACTION_VIEW, UriConverter.convert(data, 5383),
						R.string.no_app_found_to_open_url);
	        	return true;
	        }
	        
	        if (useExternalHandler) {
	        	Uri newData = null;
	        	String newUrl = null;
		        try {
		        	// Links judged fine for the WebView are recorded and loaded in place. Every
		        	// other link is converted and opened outside the app.
		        	boolean handleInBrowser = UrlUtils.shouldLoadInWebView(data);
		        	if (handleInBrowser) {
		        		lastLoadedUrl = urldata;
		        		return false;
		        	} else {
		        		newData = UriConverter.toExternalUri(data);
		        	}
			        
			        newUrl = newData.toString();
			        try {
	                    // A missing target app only produces a toast here; the link still counts
	                    // as handled and lastLoadedUrl becomes the converted URL.
	                    IntentUtils.openUrl(view.getContext(), newUrl);
			        } catch (ActivityNotFoundException anf) {
			        	Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
	        		lastLoadedUrl = newUrl;
			        return true;
		        } catch (Exception e) {
		        	if (UrlUtils.shouldLoadInWebView(data)) {
		        		Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(data))), Toast.LENGTH_SHORT).show();
		        		lastLoadedUrl = urldata;
		        	} else if (newData != null) {
		        		Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(newData)), Toast.LENGTH_SHORT).show();
		        		lastLoadedUrl = newUrl;
		        	} else {
		        		Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(data)), Toast.LENGTH_SHORT).show();
		        		lastLoadedUrl = urldata;
		        	}
		        	return true;
		        }
	        } else {
	        	// An exact match on the asset folder URL loads in place without updating
	        	// lastLoadedUrl.
	        	if ("file:///android_asset/webkit/".equals(urldata)) {
	        		// Let the WebView load this URL itself
	        		return false;
	        	}
	        	
	            // On about:blank, send the last URL to the matching handler again, or reload it.
	            if ("about:blank".equalsIgnoreCase(urldata)) {
	                Uri uri = Uri.parse(lastLoadedUrl);
	                boolean routeUrlIntoApp = false;
	                if (uri != null) {    
	                    final String urlScheme = uri.getScheme();
	                    // These schemes send the URL back through handleUrl. For example, if
	                    // lastLoadedUrl is tel:123, a later about:blank opens the dialer again.
	                    // Because the scheme is no longer about:blank, the recursion does not come
	                    // back to this branch.
	                    if ("mivorio".equals(urlScheme) || "tel".equals(urlScheme) || "mailto".equals(urlScheme) || "geo".equals(urlScheme) || "market".equals(urlScheme) || "vnd.youtube".equals(urlScheme) || "sms".equals(urlScheme) || "smsto".equals(urlScheme))
	                        routeUrlIntoApp = true;
	                }
	                
	                if (routeUrlIntoApp) {
	                	handleUrl(view, uri);
	                } else {
	                	// Returning true afterwards keeps the blank page from loading in place of
	                	// the reloaded URL.
	                	view.loadUrl(lastLoadedUrl);
	                }
	                return true;
	            }

	            // Recorded before the load so a later about:blank request can bring this page
	            // back.
	            lastLoadedUrl = urldata;
		        return false;
	        }
	    }
    }

	final class WebChromeClientImpl extends WebChromeClient {
	    @Override
	    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
	            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
	    {
	        // Grants twice the size the page asks for. An estimated 5 MB request gets a 10 MB
	        // quota.
	        quotaUpdater.updateQuota(estimatedSize*2);
	    }
	    
	    @Override
	    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
	        // With geolocation off, the request is denied without asking the user. The false
	        // retain flag lets the page ask again later.
	        if (! geolocationEnabled)
	        	callback.invoke(origin, false, false);
	        else if (ContextCompat.checkSelfPermission(Website636966.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
	        		ContextCompat.checkSelfPermission(Website636966.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
	        	callback.invoke(origin, true, false);
	        else {
	        	// Saved so the rationale dialog listeners or onRequestPermissionsResult can answer
	        	// the page after the user decides.
	        	pendingGeoCallback = callback;
	        	pendingGeoOrigin = origin;
	        	
	        	// When Android reports that an explanation should be shown, a dialog with the
	        	// rationale comes first. Otherwise the permissions are requested straight away.
	        	if (ActivityCompat.shouldShowRequestPermissionRationale(Website636966.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
	        			ActivityCompat.shouldShowRequestPermissionRationale(Website636966.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
	        		String origin2 = getString(R.string.location_permission_request);
	        		
	        		OnClickListener onClickListener = new OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case Dialog.BUTTON_NEGATIVE:
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
								break;
							case Dialog.BUTTON_POSITIVE:
								// Uses request code 1, which onRequestPermissionsResult checks
								// before answering the pending callback.
								ActivityCompat.requestPermissions(Website636966.this, locationPermissions, 1);
								break;
							}
						}
					};
					
	        		OnCancelListener onCancelListener = new OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							// Dismissing the dialog with Back or a tap outside denies the request,
							// just like Cancel.
							pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
						}
					};
					
	        		AlertDialog.Builder builder = new AlertDialog.Builder(Website636966.this);
	        		builder.setMessage(origin2).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).setOnCancelListener(onCancelListener);
	        		builder.create().show();
	        	} else
	        		ActivityCompat.requestPermissions(Website636966.this, locationPermissions, 1);
			}
	    }
	}
	    
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The WebView can be null after a renderer crash, and then no state is saved.
		if (webView != null) {
			webView.saveState(outState);
		}
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setToolbarTitle(R.string.Website636966_activity_title);
		
		// The cookie sync manager must exist before the getInstance calls in onPageFinished,
		// onPause and onResume.
		CookieSyncManager.createInstance(this);
		
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new WebChromeClientImpl());
        // All settings are applied before any loadUrl call further down, so the first page loads
        // with them in place.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new WebPageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
	    CookieManager.getInstance().setAcceptCookie(true);
	    CookieManager.getInstance().setAcceptFileSchemeCookies(true);
	    if (Build.VERSION.SDK_INT >= 21) {
	        // Mixed-content mode and third-party cookies can only be set on API 21 and later, so
	        // older devices keep their defaults.
	        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
	        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
	    }

        if (Build.VERSION.SDK_INT > 7) {
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // zoomEnabled controls five zoom and viewport settings together. The on-screen zoom
        // buttons stay hidden, so pinching is the only way to zoom.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        webView.setDownloadListener(new DownloadListener() {
            @Override
			public void onDownloadStart(String url, String userAgent,
                    String contentDisposition, String mimetype,
                    long contentLength) {
                // A download is offered to any app that views its MIME type. If none exists, the
                // URL alone is opened through IntentUtils.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
					startActivity(i);
				} catch (ActivityNotFoundException anfe) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
            }
        });
        
        String startUrl = "";
        final Intent startIntent = getIntent();
        if (startIntent != null) {
        	// The extra may be missing, in which case startUrl becomes null and the fallback
        	// branch below runs.
        	startUrl = startIntent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        
        if (startUrl != null && !startUrl.equals("")) {
        	startUrl = "file:///android_asset/Website636966" + startUrl;
        	
        	webView.loadUrl(startUrl);
        } else {
            // An explicit start page wins over saved state. Saved state wins over the default URL
            // from resources.
            if (savedInstanceState != null)
            	webView.restoreState(savedInstanceState);
    	    else
    	    	webView.loadUrl(getString(R.string.Website636966_webview_content));
        }
	}

	protected final void startRefreshAnimation() {
		if (refreshItem != null)
			MenuItemCompat.expandActionView(refreshItem);
	}
	   
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back moves through WebView history first and leaves the activity only when there is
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
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);
		
		// Starts the spinner for a page that began loading before the menu existed.
		if (loading)
			startRefreshAnimation();

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.refresh) {
			if (webView != null) {
				// Loading currentUrl rather than calling reload means that, after an error
				// replaced the page with about:blank, Refresh goes back to the failed page.
				if (currentUrl != null)
					webView.loadUrl(currentUrl);
				else
					webView.reload();
			}
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
    
	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	    // Results for other request codes, or results arriving with nothing pending, go to the
	    // superclass.
	    if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
	    	boolean granted = true;
	    	
            // An empty result, as happens when the request is interrupted, counts as denied, and
            // so does any single denial. For example, [GRANTED, DENIED] gives false.
            if (grantResults.length > 0) {
            	for (int r : grantResults) {
            		if (r != PackageManager.PERMISSION_GRANTED) {
            			granted = false;
            			break;
            		}
            	}
            } else {
            	granted = false;
            }
            
        	pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
        	// Cleared after answering so a later result cannot call the callback a second time.
        	pendingGeoCallback = null;
        	pendingGeoOrigin = null;
	    } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    }
	}
	
	// Calls a no-argument WebView method by reflection, ignoring failures.
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			Method method;
			try {
				// Only a public no-argument method with this name is found. Any failure is
				// silently ignored.
				method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		invokeWebViewMethod("onPause");
		// Cookie syncing stops while the activity is paused and starts again in onResume.
		CookieSyncManager.getInstance().stopSync();
		// Tells showConnectionError not to open its dialog while the activity is not in the
		// foreground.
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
}
