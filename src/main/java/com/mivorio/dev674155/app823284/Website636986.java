/*
 * Shows a web page or site inside a WebView, with a toolbar refresh item, back-key history
 * navigation and cookie syncing tied to the activity lifecycle. onCreate configures the view and
 * picks what to load: an asset page named in the launching intent, then state restored from a
 * saved bundle, then the configured start URL. The nested AppWebViewClient routes each navigation
 * through handleUrlScheme. That method hands app links and tel, sms, mailto, geo, market and
 * YouTube links to other apps, and records lastLoadedUrl. AppChromeClient turns geolocation
 * prompts into runtime permission requests, whose answer reaches onRequestPermissionsResult
 * through the shared pendingGeoCallback and pendingGeoOrigin. The fields currentUrl, loading and
 * resumed are shared by the clients, the options menu and the error dialog.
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
import java.lang.reflect.Method;

public class Website636986 extends MivorioActivity {
	WebView webView;
	/**
	 * Last URL a page load started for, never about:blank; refresh and the error dialog's Retry
	 * reload it, and only a failure of this URL shows the error dialog.
	 */
	private String currentUrl;
	int requestCode = -1;
	private int fallbackCode = -1;
	/**
	 * When true, sms links skip launchSchemeIntent and every other link goes through the
	 * external-open branch of handleUrlScheme; while false, ordinary links load in the WebView.
	 */
	private boolean handleExternally = false;
	/**
	 * True between onPageStarted and onPageFinished, so a menu built mid-load can restart the
	 * progress view.
	 */
	private boolean loading = false;

	/**
	 * Gates both the WebView geolocation setting in onCreate and the prompt handling; while false,
	 * every origin asking for location is refused.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Set together with pendingGeoOrigin while a geolocation prompt waits for the runtime
	 * permission answer; both are cleared in onRequestPermissionsResult once it is answered.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	/**
	 * Both location permissions are requested together under request code 1, the code
	 * onRequestPermissionsResult matches.
	 */
	private final static String[] locationPermissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION };
	
	private static ParentChecker helper = new ParentChecker();
	@Override
	protected boolean isParentReachable() {
		return helper.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website636986_activity_title);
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
	protected boolean getHandleCustomWindowColor() {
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
		
		setToolbarTitle(R.string.Website636986_activity_title);
				
		// CookieSyncManager.getInstance() in onPageFinished, onPause and onResume depends on this
		// instance having been created first.
		CookieSyncManager.createInstance(this);
		
		webView = (WebView)findViewById(R.id.webView1);
		webView.setWebChromeClient(new AppChromeClient());
		// onGeolocationPermissionsShowPrompt reads the same flag, so the setting and the prompt
		// handling stay consistent.
		if (geolocationEnabled)
		    webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new AppWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// The database path is built from the package name, placing web databases under the app's
		// own data directory.
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Mixed-content mode and third-party cookie control exist only from Lollipop on; older
		// versions skip both.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > 7) 
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);

		// One flag drives all zoom and wide-viewport settings together, while the on-screen zoom
		// buttons stay hidden even when pinch zoom is on.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		// Downloads are passed to another app: first a VIEW intent carrying the server's MIME
		// type, then, if no app handles that type, IntentUtils.openUrl with the bare URL.
		webView.setDownloadListener(new DownloadListener() {			
			public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {      	 
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
		    	try {
		    		startActivity(intent);
		    	} catch (ActivityNotFoundException e) {
		    		IntentUtils.openUrl(webView.getContext(), url);
		    	}
			}
		});
		

		// page stays empty without an intent, and getStringExtra yields null when the extra is
		// absent, so both cases are checked below.
		String page = "";
		Intent intent = getIntent();
		if (intent != null) {
			page = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}
		
		if (page != null && !page.equals("") && isAssetPagePath(page)) {
			String urlstr = "file:///android_asset/Website636986";
			urlstr += page;
			webView.loadUrl(urlstr);
		} else if(savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else
			webView.loadUrl(getString(R.string.Website636986_webview_content));
		
	}
	
	/**
	 * Rejects a page whose path contains a ".." segment, checked after cutting at the first '?' or
	 * '#' and percent-decoding, with either slash as separator. For example "/a/%2E%2E/b.html?x=1"
	 * decodes to "/a/../b.html" and returns false, while "/a/b.html#top" returns true.
	 */
	private static boolean isAssetPagePath(String page) {
		String path = page;
		int end = path.length();
		int query = path.indexOf('?');
		if (query >= 0)
			end = Math.min(end, query);
		int fragment = path.indexOf('#');
		if (fragment >= 0)
			end = Math.min(end, fragment);
		path = Uri.decode(path.substring(0, end));
		for (String segment : path.split("[/\\\\]")) {
			if ("..".equals(segment))
				return false;
		}
		return true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			// Saves the WebView's back/forward list so onCreate can restore it when the intent
			// names no asset page.
			webView.saveState(outState);
		}
	}
	
	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1, used by the geolocation flow, is handled here; every other code
        // goes to the superclass.
        switch (requestCode) {
            case 1: {
                // With no prompt pending, the break skips the callback and passes the result to
                // the superclass.
                if (pendingGeoCallback == null || pendingGeoOrigin == null)
                    break;
                // An empty result array, as when the request is interrupted, counts as denied, and
                // a single denied permission denies the whole prompt.
                boolean allGranted = grantResults.length > 0;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                // The last argument is false, so the WebView does not remember the answer and the
                // origin is asked again next time.
                pendingGeoCallback.invoke(pendingGeoOrigin, allGranted, false);
                pendingGeoCallback = null;
                pendingGeoOrigin = null;
                return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
	
	/**
	 * Set in onCreateOptionsMenu and null until the menu exists, so each use checks it first.
	 */
	MenuItem refreshItem;
	 
	
	final class AppChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, 
				long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the page's estimate instead of prompting; an estimate of 5,000,000
			// bytes gets a quota of 10,000,000.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // If both location permissions are already held, the origin is answered at once.
            // Otherwise the callback is stored, and either a rationale dialog is shown first or
            // the permissions are requested directly; onRequestPermissionsResult completes the
            // prompt.
            if (geolocationEnabled) {
                // Check for permissions
                boolean granted = android.support.v4.content.ContextCompat.checkSelfPermission(Website636986.this,
                                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                    && android.support.v4.content.ContextCompat.checkSelfPermission(Website636986.this,
                                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                if (granted) {
                    callback.invoke(origin, true, false);
                } else {
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;

                    // Whether a rationale should be shown before requesting
                    boolean justifyPermissionRequest = ActivityCompat.shouldShowRequestPermissionRationale(
                            Website636986.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(
                                    Website636986.this, Manifest.permission.ACCESS_COARSE_LOCATION);

                    // OK makes the system permission request; Cancel or dismissing the dialog
                    // denies the origin without any system request.
                    if (justifyPermissionRequest) {
                        String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Cancel
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // Grant
                                        ActivityCompat.requestPermissions(Website636986.this, locationPermissions, 1);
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
                        new android.support.v7.app.AlertDialog.Builder(Website636986.this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, clickListener)
                                .setNegativeButton(android.R.string.cancel, clickListener)
                                .setOnCancelListener(cancelListener)
                                .create().show();
                    } else {
                        // No rationale needed, request directly
                        ActivityCompat.requestPermissions(Website636986.this, locationPermissions, 1);
                    }
                }
            } else
                callback.invoke(origin, false, false);
        }
	}
	
	/**
	 * Expands the refresh item's action view as a progress indicator, which onPageFinished
	 * collapses; it does nothing before the menu exists.
	 */
	protected final void showRefreshProgress() {
		if (refreshItem != null)
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
	}
	
	
	final class AppWebViewClient extends WebViewClient {
		/**
		 * Last URL handled by handleUrlScheme, whether loaded here or sent to another app; a later
		 * navigation to about:blank reloads or re-dispatches it.
		 */
		String lastLoadedUrl = "";
		
		@Override
        public boolean onRenderProcessGone(WebView view,
                                           RenderProcessGoneDetail detail) {
			// After the renderer dies, the WebView is detached, destroyed and nulled, and the null
			// checks elsewhere keep refresh, back and lifecycle calls away from it. Returning true
			// reports the crash as handled so the app process keeps running.
			if (webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			 return true; // The app continues executing.
	    }

		private void showConnectionError(final WebView view, final String url) {
			// Only a failure of currentUrl reacts; errors for any other URL are ignored. The page
			// is replaced by about:blank, and the dialog opens only while the activity is resumed
			// and not finishing.
			if (currentUrl != null && currentUrl.equals(url) ) {
				view.loadUrl("about:blank");
				
				if (resumed && !isFinishing()) {
					android.support.v7.app.AlertDialog.Builder b = new android.support.v7.app.AlertDialog.Builder(Website636986.this);
					b.setTitle("No Internet connection");
					b.setMessage("Please check your connection and try again.");
					b.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// onPageStarted never stores about:blank, so currentUrl still holds
							// the page that failed.
							if (currentUrl != null)
								view.loadUrl(currentUrl);
						}
					});
					b.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					b.create().show();
				}
			}
		}

		public void onLoadResource(WebView view, String url) {
		}
		
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (!url.equals("about:blank"))
				currentUrl = url;

			loading = true;
			showRefreshProgress();
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			loading = false;
			if (refreshItem != null)
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			
			// Flushes the cookies the finished page set to persistent storage.
			CookieSyncManager.getInstance().sync();
			
			// Clearing history once the blank page has loaded keeps the back key from returning to
			// it.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}
		
		@Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showConnectionError(view, failingUrl);
		}

		@Override
		@TargetApi(24)
		public void onReceivedError (WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			showConnectionError(view, request.getUrl().toString());
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true for a null or empty URL stops the WebView from loading it.
			if (url == null || url.equals(""))
			{
				lastLoadedUrl = url;
				return true;
			}
			final Uri uri = Uri.parse(url);
			return handleUrlScheme(view, uri);
		}
		
        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// Both overloads reduce the request to a Uri and share handleUrlScheme: true means the
			// app handled it, false lets the WebView load it.
			final Uri uri = request.getUrl();
			return handleUrlScheme(view, uri);
        }
        
        /**
         * Records the URI in lastLoadedUrl before trying, so a later about:blank can re-dispatch
         * it. Any exception shows the given toast, unless the resource id is 0, and returns false;
         * callers ignore the result and still report the URL as handled.
         */
        private boolean launchActionOrToast(String action, Uri uri, int errorMessageResource) {
        	lastLoadedUrl = uri.toString();

			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;				
			} catch (Exception e) {
				if (errorMessageResource != 0)
					Toast.makeText(getApplicationContext(), errorMessageResource, Toast.LENGTH_SHORT).show();
				return false;
			}
        }
        
        /**
         * Works like launchActionOrToast, but IntentUtils builds the intent from the scheme, and
         * failure always shows the fixed no-app toast.
         */
        private boolean launchSchemeIntent(Uri uri, String scheme) {
        	lastLoadedUrl = uri.toString();
        	
    		try {
    			Intent intent = IntentUtils.createIntent(uri, scheme);
    			startActivity(intent);
    			return true;
    		} catch (Exception e) {
    			Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
    			return false;
    		}
        }
        
        
		/**
		 * Tests in this order, and the first match wins: app link, tel, sms/smsto, mailto, geo,
		 * market, vnd.youtube, external-open mode, then plain navigation. Each matched scheme is
		 * converted by UriConverter and handed to another app, returning true so the WebView never
		 * loads it.
		 */
		private boolean handleUrlScheme(WebView view, final Uri uri) {
			final String scheme = uri.getScheme();
	        final String url = uri.toString();

	        if (UrlUtils.isAppLink(uri)) {
				// A failed open still counts as handled; the only visible result is a toast naming
				// the link's display form.
				if (!IntentUtils.openUri(Website636986.this, uri)) {
					String link = UrlUtils.getDisplayUrl(uri);
					Toast.makeText(getApplicationContext(),
							Website636986.this.getString(R.string.failed_to_open_url, link),
							Toast.LENGTH_SHORT).show();
				} 
				lastLoadedUrl = uri.toString();
				return true;
	        } 
	        
	        // Telephone call
			if ("tel".equals(scheme)) {
				Uri phoneUri = UriConverter.convert(UrlUtils.toDialUri(uri), 5432);
				launchActionOrToast(Intent.ACTION_DIAL, phoneUri, R.string.dialer_not_available);
				return true;
			}
			
			// SMS
			if (!handleExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				Uri smsUri = UriConverter.convert(uri, 5432);
				launchSchemeIntent(smsUri, scheme);
				return true;
			}
			
			// Email
			if ("mailto".equals(scheme)) {
				Uri emailUri = UriConverter.convert(uri, 5418); 
				launchActionOrToast(Intent.ACTION_VIEW, emailUri, R.string.no_email_clients_configured);
				return true;
			}
			
			// Map
    		if ("geo".equals(scheme)) {
    			Uri geoUri = UriConverter.convert(uri, 5418);
    			launchActionOrToast(Intent.ACTION_VIEW, geoUri, R.string.no_app_found_to_open_map_location);
    			return true;
    		} 
    		

    		// Market
    		if ("market".equals(scheme)) {
    			Uri marketUri = UriConverter.convert(uri, 5432); 
    			launchActionOrToast(Intent.ACTION_VIEW, marketUri, R.string.no_app_found_to_open_market_link);
    			return true;
    		} 
    		
    		// YouTube
    		if ("vnd.youtube".equals(scheme)) {
    			Uri youtubeUri = UriConverter.convert(uri, 5383);
    			launchActionOrToast(Intent.ACTION_VIEW, youtubeUri, R.string.no_app_found_to_open_url);
    			return true;
    		}
    		
			// Open externally
			if (handleExternally) {
				Uri externalUri = null;
        		String externalUrl = null;
				try {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						// Keep loading inside the WebView
			        	lastLoadedUrl = url;
						return false;
					} else {
						externalUri = UriConverter.toExternalUri(uri);
						externalUrl = externalUri.toString();						
					}
				
					try {
						IntentUtils.openUrl(view.getContext(), externalUrl);
			        } catch (ActivityNotFoundException e) {
			        	Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show(); 
			        }
					lastLoadedUrl = externalUrl;
					return true;
		        } catch (Exception e) {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						Toast.makeText(getApplicationContext(),
								Website636986.this.getString(R.string.failed_to_open_url,
										UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))),
								Toast.LENGTH_SHORT).show();
			        	lastLoadedUrl = url;
					} else {
						if (externalUri != null) {
							Toast.makeText(getApplicationContext(),
									Website636986.this.getString(R.string.failed_to_open_url,
										UrlUtils.getDisplayUrl(externalUri)),
									Toast.LENGTH_SHORT).show();
				        	lastLoadedUrl = externalUrl;
						} else {
							Toast.makeText(getApplicationContext(), 
								Website636986.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
								Toast.LENGTH_SHORT).show();
				        	lastLoadedUrl = url;
						}
					}
		        }
				return true;
			}
			
        	// The WebView's own asset page under android_asset/webkit is always allowed to load.
        	if ("file:///android_asset/webkit/".equals(url)) {
        		return false;
        	}
        	else {
        		// A navigation to about:blank is replaced by returning to lastLoadedUrl: a URI
        		// with one of the listed schemes is re-dispatched through handleUrlScheme, and any
        		// other URL is reloaded in the WebView. For example, after a mailto link
        		// lastLoadedUrl holds that mailto URI, so the mail app is opened again instead of
        		// a blank page.
        		if ("about:blank".equalsIgnoreCase(url)) {
        			final Uri lastUri = Uri.parse(lastLoadedUrl);
        			boolean isSupportedScheme = false;
        			if (lastUri != null) {
        				final String navScheme = lastUri.getScheme();
        	    		isSupportedScheme = "mivorio".equals(navScheme) ||
        	    			"tel".equals(navScheme) ||
        	    			"mailto".equals(navScheme) ||
        	    			"geo".equals(navScheme) ||
        	    			"market".equals(navScheme) ||
        	    			"vnd.youtube".equals(navScheme) ||
        					"sms".equals(navScheme) ||
	    					"smsto".equals(navScheme);
        			}
        			if (isSupportedScheme) {
                		handleUrlScheme(view, lastUri);
                	} else
                		view.loadUrl(lastLoadedUrl);
        		} else {
	                // Ordinary links load in the WebView and are remembered for the about:blank
	                // case above.
	                lastLoadedUrl = url;
			    	return false;
        		}
            	return true;
        	}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//replace default back functioning to implement native WebView back navigation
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
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.webview_options_menu, menu);
	    refreshItem = menu.findItem(R.id.refresh);

	    // The menu can be built after a load has already started, so the progress view is expanded
	    // again here.
	    if (loading)
	    	showRefreshProgress();

	    return super.onCreateOptionsMenu(menu);
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
	        case R.id.refresh:
	        	// Loading currentUrl rather than calling reload() means that when an error has
	        	// left about:blank showing, refresh returns to the failed page.
	        	if (webView != null) {
		        	if (currentUrl != null)
		        		webView.loadUrl(currentUrl);
		        	else 
		        		webView.reload();
	        	}
	            return true;
	            
	       default:
	            return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * True between onResume and onPause; showConnectionError opens its dialog only while it is
	 * true.
	 */
	private boolean resumed;

	@Override
	public void onPause() {
		super.onPause();
		
        // Pauses the WebView's own processing and stops cookie syncing together with the activity;
        // onResume reverses both in the same order.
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
     * Invoke a WebView method by name via reflection, ignoring any failure.
     * @param name the name of the method, e.g. "onResume".
     */
    private void invokeWebViewMethod(String name) {
    	// Nothing is called after the renderer crash handler has nulled webView.
    	if (webView != null) {
	        try {
	            // getMethod finds only public no-argument methods, and an exception thrown by the
	            // method itself arrives wrapped in InvocationTargetException and is dropped like
	            // the others.
	            Method m = WebView.class.getMethod(name);
	            m.invoke(webView);
	        } catch (NoSuchMethodException e) {
	        } catch (IllegalAccessException e) {
	        } catch (InvocationTargetException e) {
	        }
    	}
    }
}
