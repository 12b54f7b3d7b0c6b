/*
 * Hosts a single WebView screen. It loads a bundled asset page named by an intent extra, or
 * restores saved WebView state, or loads a URL from a string resource. Link clicks pass through
 * one dispatcher that sends dialer, SMS, mail, map, store, video and app links to other apps and
 * lets ordinary links load in place. Load errors for the current page replace it with a blank page
 * and offer a Retry dialog. Web geolocation prompts wait for the Android location permission
 * result through a stored callback. WebView and cookie syncing are paused and resumed with the
 * activity, and the refresh menu item doubles as the loading indicator.
 */
package com.mivorio.dev674155.app823284;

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

public class Website_1616479248_afc4719f66 extends MivorioActivity
{
	/**
	 * Request code for the location permission request; onRequestPermissionsResult only handles
	 * results carrying this code.
	 */
	private static final int MY_PERMISSIONS_REQUEST_MULTIPLE = 1;
	/**
	 * Fine and coarse location are requested together, and a web page only gets location when
	 * every one of them is granted.
	 */
	private static String[] locationPermissions = {
		android.Manifest.permission.ACCESS_FINE_LOCATION,
		android.Manifest.permission.ACCESS_COARSE_LOCATION
	};

	private static ParentChecker parentChecker = new ParentChecker();
	
	/**
	 * Last non-blank URL whose load started. The error dialog uses it to tell main-page failures
	 * from other failures, and Retry and the refresh item reload it.
	 */
	private String currentUrl;
	WebView webView;
	int requestCode = -1;
	MenuItem refreshMenuItem;
	private int lastErrorCode = -1;
	/**
	 * Nothing in this class assigns it, so links that are not special schemes load inside the
	 * WebView and sms/smsto links go to the SMS branch.
	 */
	private boolean openLinksExternally = false;
	/**
	 * Set in onResume and cleared in onPause so that the error dialog is only shown while the
	 * activity is in the foreground.
	 */
	private boolean resumed;
	/**
	 * Lets onCreateOptionsMenu show the indicator again when the menu is built after a load has
	 * already started.
	 */
	private boolean loading = false;
	/**
	 * While false, setGeolocationEnabled is skipped in onCreate and every page geolocation prompt
	 * is denied at once.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Feeds five zoom and viewport settings in onCreate.
	 */
	private boolean zoomEnabled = true;
	/**
	 * Held from a geolocation prompt until the permission dialog or the permission result answers
	 * it, and cleared after the result.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	
	@Override
	protected boolean isParentReachable()
	{
		return parentChecker.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Website_1616479248_afc4719f66_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Website";
	}

	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

	@Override
	protected void setContentView()
	{
		setContentView(R.layout.webview_main);
	}

	/**
	 * Tracks page loads for the loading indicator and error dialog, and routes each navigation
	 * through handleUrlScheme.
	 */
	final class AppWebViewClient extends WebViewClient
	{
		/**
		 * Target of the last navigation handled here. A later about:blank navigation replays it.
		 */
		String lastLoadedUrl = "";

		@TargetApi(Build.VERSION_CODES.O)
	    @Override
	    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
	        // The WebView is destroyed and the field set to null, so every later use in the
	        // activity checks webView for null first.
	        if (webView != null) {
	            // The renderer process's not going be used any more so release the
	            // WebView instance.
	            ((ViewGroup) webView.getParent()).removeView(webView);
	            webView.destroy();
	            webView = null;
	        }
	        // true will result in the app not crashing, false will make the app crash
	        return true;
	    }
		
		private void showConnectionErrorDialog(final WebView view, String failingUrl) {
			if (Website_1616479248_afc4719f66.this.currentUrl == null || !Website_1616479248_afc4719f66.this.currentUrl.equals(failingUrl))
				return;

			// The blank page hides the WebView's error page. onPageStarted skips about:blank, so
			// currentUrl still names the page that failed and Retry can reload it.
			view.loadUrl("about:blank");
			
			// A dialog is not built while paused or finishing, because the window may no longer be
			// able to show it.
			if((Website_1616479248_afc4719f66.this.resumed) && (!Website_1616479248_afc4719f66.this.isFinishing())) {
		    	android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(
		    			Website_1616479248_afc4719f66.this);
		
		        alert.setTitle("No Internet connection");
		        alert.setMessage("Please check your connection and try again.");
		        alert.setPositiveButton("Retry", new DialogInterface.OnClickListener()
			    {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// currentUrl is read when Retry is clicked, not when the dialog is built.
						if (Website_1616479248_afc4719f66.this.currentUrl != null) {
							view.loadUrl(Website_1616479248_afc4719f66.this.currentUrl);
						}
					}
		        });
		        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
			    {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
		        });
		
		        alert.create().show();
			}
		}

	    @Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
	    	// about:blank is excluded so that currentUrl keeps pointing at the real page after an
	    	// error.
	    	if (!url.equals("about:blank"))
	    		Website_1616479248_afc4719f66.this.currentUrl = url;

	    	Website_1616479248_afc4719f66.this.loading = true;
	    	Website_1616479248_afc4719f66.this.showLoadingIndicator();    			
	    }

	    @Override
	    public void onPageFinished(WebView view, String url) {
			Website_1616479248_afc4719f66.this.loading = false;
			if(Website_1616479248_afc4719f66.this.refreshMenuItem != null) {
				// Collapsing the refresh item's action view reverses showLoadingIndicator.
				android.support.v4.view.MenuItemCompat.collapseActionView(Website_1616479248_afc4719f66.this.refreshMenuItem);
			}			
			// Flushes cookies to storage after each page. CookieSyncManager must already have been
			// created in onCreate.
			CookieSyncManager.getInstance().sync();			
			// After the error placeholder, the history is cleared so the back key does not step
			// onto the blank page.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
	    }

	    @Override
	    public void onReceivedError(final WebView view, int rid, String rdescription, String failingUrl) {
	    	// Pre-Nougat callback; it passes the failing URL to the same current-page filter.
	    	showConnectionErrorDialog(view, failingUrl);
		}
	    
	    @TargetApi(Build.VERSION_CODES.N)
	    @Override
		public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
	    	error.getErrorCode();
	    	// The request URL is compared against currentUrl, just as in the older overload.
	    	showConnectionErrorDialog(view, request.getUrl().toString());
		}
	    
	    @Override
		public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
	    	return super.shouldInterceptRequest(view, url);
		}

	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    	// Null or empty URLs are consumed, so the WebView loads nothing.
	    	if(url == null || url.equals("")) {
    			lastLoadedUrl = url;
            	return true;
	    	}
	    	return handleUrlScheme(view, Uri.parse(url));
	    }
	    
	    @TargetApi(Build.VERSION_CODES.N)
	    @SuppressWarnings("deprecation")
	    @Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
	    	// Both overloads share handleUrlScheme, where returning true means the WebView does
	    	// not load the URL.
	    	return handleUrlScheme(view, request.getUrl());
	    }
	    
	    /**
	     * Records the URI as lastLoadedUrl before launching. Any exception shows the toast when
	     * the id is non-zero and returns false, but every caller returns true regardless.
	     */
	    private boolean launchExternalIntent(String action, Uri uri, int failToastId) {
	    	lastLoadedUrl = uri.toString();
			try {
				Intent i = new Intent(action, uri);
				startActivity(i);
			} catch(Exception e) {
				if (failToastId != 0) {
					Toast.makeText(getApplicationContext(), failToastId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
			return true;
	    }
	    
	    /**
	     * Same contract as launchExternalIntent, except that IntentUtils builds the intent for the
	     * scheme and the failure toast is fixed.
	     */
	    private boolean launchSchemeIntent(Uri uri, String scheme) {
	    	lastLoadedUrl = uri.toString();
			try {
				Intent i = IntentUtils.createIntent(uri, scheme);
				startActivity(i);
			} catch(Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
			return true;
	    }
	    
	    /**
	     * Branches are tried in order and the first match wins: app links, tel, sms/smsto, mailto,
	     * geo, market, vnd.youtube, external mode, the webkit asset directory, about:blank, then a
	     * plain load. Only the external-mode check for WebView URLs, the asset directory and the
	     * final branch let the WebView load the URL.
	     */
	    private boolean handleUrlScheme(WebView view, Uri uri) {
	    	String scheme = uri.getScheme();
			String uriText = uri.toString();
			
	    	// App links are opened by IntentUtils. When it reports failure, a toast names the
	    	// display form of the URL.
	    	if (UrlUtils.isAppLink(uri)) {
	        	if(!IntentUtils.openUri(Website_1616479248_afc4719f66.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
	    		lastLoadedUrl = uri.toString();
	        	return true;

        	} else if("tel".equals(scheme)) {
        		// ACTION_DIAL opens the dialer with the number filled in; it does not place the
        		// call.
        		launchExternalIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
        		return true;
        	} else if (!openLinksExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
        		launchSchemeIntent(UriConverter.convert(uri, 5432), scheme);
        		return true;
        	} else if("mailto".equals(scheme)) {
        		launchExternalIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
        		return true;
        	} else if("geo".equals(scheme)) {
        		launchExternalIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
        		return true;
        	} else if("market".equals(scheme)) {
        		launchExternalIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
        		return true;
        	} else if("vnd.youtube".equals(scheme)) {
        		launchExternalIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
        		return true;
	        } else if (Website_1616479248_afc4719f66.this.openLinksExternally) {
	        	Uri newUri = null;
	        	String newUriText = null;
	        	// Any exception other than ActivityNotFoundException leaves this block and falls
	        	// through to the fallback below, with newUri set only if conversion finished.
	        	try {
	        		if (UrlUtils.shouldLoadInWebView(uri)) {
		        		lastLoadedUrl = uriText;
		        		return false;
		        	}
	        		newUri = UriConverter.toExternalUri(uri);
	        		newUriText = newUri.toString();

	        		try {
						IntentUtils.openUrl(view.getContext(), newUriText);
					} catch (ActivityNotFoundException e2) {
			        	Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
	        		lastLoadedUrl = newUriText;
	        		return true;
	        	}
	        	catch (Exception e) { }

	        	// Conversion or opening failed
        		if (UrlUtils.shouldLoadInWebView(uri)) {
		        	Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, 
		        			UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
	        		lastLoadedUrl = uriText;
        		} else if (newUri != null) {
		        	Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(newUri)), Toast.LENGTH_SHORT).show();
		        	lastLoadedUrl = newUriText;
        		} else {
		        	Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
	        		lastLoadedUrl = uriText;
        		}
        		return true;
	        } else if ("file:///android_asset/webkit/".equals(uriText)) {
	    		return false;
	    	} else if ("about:blank".equalsIgnoreCase(uriText)){
    			Uri loadedUri = Uri.parse(lastLoadedUrl);
    			boolean handlesScheme = false;
    			String loadedScheme;
    			if (loadedUri != null) {
	    			loadedScheme = loadedUri.getScheme();
	    			handlesScheme = ("mivorio".equals(loadedScheme)
	    					|| "tel".equals(loadedScheme)
	    					|| "mailto".equals(loadedScheme)
	    					|| "geo".equals(loadedScheme)
	    					|| "market".equals(loadedScheme)
	    					|| "vnd.youtube".equals(loadedScheme)
	    					|| "sms".equals(loadedScheme)
	    					|| "smsto".equals(loadedScheme));
    			}
    			if (handlesScheme) {
    				handleUrlScheme(view,  loadedUri);
    			} else {
    				view.loadUrl(lastLoadedUrl);
    			}
	    		return true;
	    	}
            // Ordinary link: it is recorded for replay and the WebView loads it.
            lastLoadedUrl = uriText;
            return false;
		}

	    @Override
	    public void onLoadResource(WebView view, String url) {
	    }
	}

	final class AppWebChromeClient extends WebChromeClient
	{		
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier,
				long currentQuota, long estimatedSize,
				long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the size the page asked for; for example, an estimate of 5 MB yields a
			// 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, android.webkit.GeolocationPermissions.Callback callback) {
			if (!Website_1616479248_afc4719f66.this.geolocationEnabled) {
				// The last argument false means the denial is not remembered, so the origin is
				// asked again next time.
				callback.invoke(origin, false, false);
				return;
			}
			// Both permissions must already be granted for the page to get location without
			// asking.
			final boolean hasLocationPermission =
            		ContextCompat.checkSelfPermission(Website_1616479248_afc4719f66.this,
            				android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            				&& ContextCompat.checkSelfPermission(Website_1616479248_afc4719f66.this,
            						android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
			if (hasLocationPermission) {
				callback.invoke(origin, true, false);
			} else {
				// Stored so that the dialog buttons or onRequestPermissionsResult can answer this
				// prompt later.
				Website_1616479248_afc4719f66.this.pendingGeoCallback = callback;
				Website_1616479248_afc4719f66.this.pendingGeoOrigin = origin;
				// A rationale is shown first when Android reports that either permission was
				// declined before.
				if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1616479248_afc4719f66.this,
						android.Manifest.permission.ACCESS_FINE_LOCATION) ||
						ActivityCompat.shouldShowRequestPermissionRationale(Website_1616479248_afc4719f66.this,
								android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
					String rationale = getString(R.string.location_permission_request);
					DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							// OK starts the system permission request, and Cancel denies the
							// waiting page. Any other button does nothing.
							switch (i) {
							case DialogInterface.BUTTON_POSITIVE: {
								ActivityCompat.requestPermissions(Website_1616479248_afc4719f66.this,
										locationPermissions,
										MY_PERMISSIONS_REQUEST_MULTIPLE);
							} break;
							case DialogInterface.BUTTON_NEGATIVE: {
								Website_1616479248_afc4719f66.this.pendingGeoCallback.invoke(Website_1616479248_afc4719f66.this.pendingGeoOrigin,  false,  false);
							} break;
							default: {
							} break;
							}
						}
					};      
					// Dismissing the rationale with back or an outside tap also denies the page.
					DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialogInterface) {
							Website_1616479248_afc4719f66.this.pendingGeoCallback.invoke(Website_1616479248_afc4719f66.this.pendingGeoOrigin,  false,  false);
						}
					};
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1616479248_afc4719f66.this);
					builder.setMessage(rationale)
					.setPositiveButton(android.R.string.ok, listener)
					.setNegativeButton(android.R.string.cancel, listener)
					.setOnCancelListener(cancelListener)
					.create()
					.show();
				} else {
					// No rationale is needed, so the system request starts at once.
					ActivityCompat.requestPermissions(Website_1616479248_afc4719f66.this,
							locationPermissions,
							MY_PERMISSIONS_REQUEST_MULTIPLE);
				}
			}            		
		}	
	}
	
	@Override
	public void onRequestPermissionsResult(
			int requestCode, String[] permissions, int[] grantResults) {
		// Other request codes, or a result with no pending prompt, go to the superclass.
		if ((requestCode == MY_PERMISSIONS_REQUEST_MULTIPLE) && (this.pendingGeoCallback != null) && (this.pendingGeoOrigin != null)) {
			// Empty results count as denied. For example, [GRANTED, DENIED] gives false.
			boolean allowed = grantResults.length > 0;
			// Not all permissions accepted?
			for (int i : grantResults) {
				if (i != PackageManager.PERMISSION_GRANTED) {
					allowed = false;
					break;
				}
			}
			this.pendingGeoCallback.invoke(this.pendingGeoOrigin, allowed, false);
			// Clearing both fields keeps a later result from answering a prompt that has already
			// been answered.
			this.pendingGeoCallback = null;
			this.pendingGeoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
			
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Website_1616479248_afc4719f66_activity_title);

		//Enable cookies persistence
		CookieSyncManager.createInstance(Website_1616479248_afc4719f66.this);
		
		webView = (WebView) findViewById(R.id.webView1);
	    // Both clients are set before the first loadUrl, so the first page's callbacks reach them.
	    webView.setWebChromeClient(new AppWebChromeClient());
	    if (this.geolocationEnabled)
	    	webView.getSettings().setGeolocationEnabled(true);
	    webView.setWebViewClient(new AppWebViewClient());
	    webView.getSettings().setJavaScriptEnabled(true);
	    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);        
	    webView.getSettings().setLightTouchEnabled(true);
	    webView.getSettings().setDatabaseEnabled(true);
	    // Database storage goes under the app's private data directory, built from the package
	    // name.
	    String databasePath = "/data/data/" + getPackageName() + "/databases/";
	    webView.getSettings().setDatabasePath(databasePath);
	    webView.getSettings().setDomStorageEnabled(true);
	    CookieManager.getInstance().setAcceptCookie(true);
	    CookieManager.getInstance();
		CookieManager.setAcceptFileSchemeCookies(true);
	    // Mixed content and third-party cookie settings exist only from Lollipop on.
	    if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
	    	webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
	    	CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
	    }
	    if (android.os.Build.VERSION.SDK_INT > 7) {
	    	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
	    }
	    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
	    // On-screen zoom buttons stay hidden while pinch zoom follows zoomEnabled.
	    webView.getSettings().setDisplayZoomControls(false);
	    webView.getSettings().setSupportZoom(zoomEnabled);
	    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
	    webView.getSettings().setUseWideViewPort(zoomEnabled);
        
	    // Downloads open in an app that can view the MIME type; if there is none, IntentUtils
	    // opens the URL instead.
	    webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
	            intent.setDataAndType(Uri.parse(url), mimetype);
	            try {
	                startActivity(intent);
	            } catch (ActivityNotFoundException ex) {
	            	IntentUtils.openUrl(webView.getContext(), url);
	            }
			}
		});

		// The page source is chosen in priority order: asset page from the extra, then saved
		// state, then the resource URL.
		String pageName = "";
	    Intent intent = getIntent();
	    if(intent != null) {
		    // getStringExtra returns null when the extra is missing, and the check below treats
		    // null like an empty string.
		    pageName = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
	    }
	    
	    String fileUrl = null;
	    if(pageName != null && !pageName.equals("")) {
	    	fileUrl = "file:///android_asset/" + "Website_1616479248_afc4719f66" + pageName;
	    }
	    
	    // An extra containing ".." segments is not loaded and falls through to saved state or the
	    // resource URL.
	    if(fileUrl != null && isWithinAssetFolder(fileUrl)) {
            webView.loadUrl(fileUrl);
	    } else if (savedInstanceState != null) {
	    	webView.restoreState(savedInstanceState);
	    } else {
	    	String webUrl = getString(R.string.Website_1616479248_afc4719f66_webview_content);
            webView.loadUrl(webUrl);
	    }
	}
	
	/**
	 * Backslashes are treated as separators, so "/android_asset/Site\..\x" and
	 * "/android_asset/Site/../x" both return false. A URL with no path also returns false.
	 */
	private static boolean isWithinAssetFolder(String fileUrl) {
		String path = Uri.parse(fileUrl).getPath();
		if (path == null) {
			return false;
		}
		for (String segment : path.replace('\\', '/').split("/")) {
			if (segment.equals("..")) {
				return false;
			}
		}
		return true;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(webView != null) {
			// Saves the WebView history, which onCreate restores when no asset page is requested.
			webView.saveState(outState);
		}
	}
	
	/**
	 * Calls a no-argument WebView method by name through reflection. A missing method or a failed
	 * call is ignored, and nothing happens once webView is null.
	 */
	private void callWebViewMethod(String methodName) {
		if(webView == null) {
			return;
		}
		
		try {
			Method method = WebView.class.getMethod(methodName);
			method.invoke(webView);			
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {			
		}
	}
	
	@Override
	public void onPause() {		
		super.onPause();

		callWebViewMethod("onPause");
        // Cookie syncing stops while paused, and clearing resumed suppresses error dialogs until
        // onResume.
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
	}
	
	/**
	 * Expanding the refresh item's action view serves as the loading indicator. It does nothing
	 * before the menu exists.
	 */
	protected final void showLoadingIndicator() {
		if(Website_1616479248_afc4719f66.this.refreshMenuItem != null) {
			android.support.v4.view.MenuItemCompat.expandActionView(Website_1616479248_afc4719f66.this.refreshMenuItem);
		}
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first, and only leaves the activity when there is no page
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
	public void onDestroy() {
		super.onDestroy();
	}

    @Override
    public void onResume() {
        super.onResume();

        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.webview_options_menu, menu);
    	// The reference lets the page callbacks expand and collapse the indicator after the menu
    	// is built.
    	this.refreshMenuItem = menu.findItem(R.id.refresh);
    	
    	if(this.loading) {
	    	showLoadingIndicator();
    	}
        return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case R.id.refresh:
	            if (webView != null) {
			        // currentUrl is reloaded rather than the shown page, which may be the blank
			        // error placeholder. reload is used only when no real page has started loading
			        // yet.
			        String url = this.currentUrl;
			        if (url != null)
			        	webView.loadUrl(url);
			        else
			        	webView.reload();
	            }
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}
	
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}	
}
