/*
 * Hosts a WebView that shows bundled HTML from the asset folder or a configured start URL, with
 * JavaScript, DOM storage, cookies and zoom set up in onCreate. ArchiveWebViewClient keeps
 * currentUrl and the loading flag up to date, and the options menu uses both for its refresh item.
 * Links with non-web schemes are sent to other apps through intents. ArchiveChromeClient parks a
 * page's geolocation prompt in geoCallback and geoOrigin until onRequestPermissionsResult can
 * answer it. The lifecycle methods pause and resume the WebView and cookie syncing, and set the
 * resumed flag that the load-error dialog checks.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Html106946 extends MivorioActivity {

	/**
	 * -1 means the theme has not been resolved yet, so onCreate resolves it only on the first
	 * pass.
	 */
	int themeId = -1;
	WebView webView;		
	MenuItem refreshItem;
	private int pendingIndex = -1;
	/**
	 * When true, handleUrlOverride skips its sms branch and sends every URL that UrlUtils does not
	 * mark for in-WebView loading to an external app.
	 */
	private boolean externalOnly = false;
	/**
	 * Set in onPageStarted and cleared in onPageFinished, so a menu built mid-load can still
	 * expand the refresh item.
	 */
	private boolean loading = false;
	/**
	 * Gates both the WebView geolocation setting and the prompt handling; while false, every
	 * geolocation prompt is answered with a denial.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Last started URL other than about:blank, reused by refresh, by the load-error match and by
	 * the Retry button.
	 */
	private String currentUrl;
	/**
	 * One flag drives built-in zoom, zoom support, overview mode and wide viewport together.
	 */
	private boolean zoomControls = true;
	/**
	 * True between onResume and onPause; handleLoadError only shows its dialog while this holds.
	 */
	private boolean resumed;
	/**
	 * The pending geolocation answer, held only while a runtime permission request or rationale
	 * dialog is outstanding.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	
	/**
	 * Both location permissions are requested together under request code 1, which
	 * onRequestPermissionsResult matches on.
	 */
	private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};		
	
    private static ParentChecker helper = new ParentChecker();
    
    @Override    
    protected boolean isParentReachable() {
    	return helper.isReachable(Html106946.this, "material");        
    }	    
	
	@Override
	public String [] getParentClassNamesArray()	{
		return getResources().getStringArray(R.array.activity_000_classes);			
	}
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Html106946_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "HTML Archive";
	}	
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	/**
	 * The CookieSyncManager instance must be created here before onPageFinished, onPause or
	 * onResume call getInstance on it.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		if (themeId == -1) {
			themeId = MivorioUtils.resolveThemeId(this);
		}
		setToolbarTitle( R.string.Html106946_activity_title);
    	
    	CookieSyncManager.createInstance(this);

		webView = (WebView)findViewById(R.id.webView1);
		webView.setWebChromeClient(new ArchiveChromeClient());		
		
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);		
		}
		webView.setWebViewClient(new ArchiveWebViewClient());
	    webView.getSettings().setJavaScriptEnabled(true);
	    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	    webView.getSettings().setLightTouchEnabled(true);
	    webView.getSettings().setDatabaseEnabled(true);
	    // Web SQL databases are stored under the app's private data directory, built from the
	    // package name.
	    webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Mixed-content mode and third-party cookies exist only from API 21 on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
	        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
	        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomControls);
		// Pinch zoom stays available when zoomControls is true, but the on-screen zoom buttons are
		// always hidden.
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomControls);
		webView.getSettings().setLoadWithOverviewMode(zoomControls);
		webView.getSettings().setUseWideViewPort(zoomControls);
		        
		// Downloads are handed to an app that views the reported MIME type; when no activity
		// matches, the raw URL is opened through IntentUtils instead.
		webView.setDownloadListener(new DownloadListener() {
		    @Override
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
        		
		String pageNav = "";
	    Intent intent = getIntent();
	    if (intent != null) {
	    	pageNav = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
	    }
        
        if ((pageNav != null) && !pageNav.equals("")) {
    		String url = "file:///android_asset/Html106946" + pageNav;
    		webView.loadUrl(url);
		}
        else if (savedInstanceState != null) {
        	webView.restoreState(savedInstanceState);	        	
        }
        else {        	
	    	webView.loadUrl(getString(R.string.Html106946_webview_content));
        }
        
		AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdPosition.NONE);
	}
	
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	
	/**
	 * Saving the WebView state lets a recreated activity without a navigation extra restore its
	 * history in onCreate.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    if (webView != null) {
    		webView.saveState(outState);
    	}
	}	
	
	/**
	 * refreshItem is null until the options menu exists, which is why onCreateOptionsMenu checks
	 * the loading flag again.
	 */
	protected final void showRefreshItem() {
    	if (refreshItem != null) {
    		MenuItemCompat.expandActionView(refreshItem);
    	}	
	}	
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first. webView can be null after a renderer
        // crash, so that case falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}
	
	@Override
	protected boolean isDetailActivity() {
		return false;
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
    	if (loading) {
    		showRefreshItem();
    	}
		return super.onCreateOptionsMenu(menu);
	}	

	/**
	 * Refresh reloads currentUrl rather than calling reload(), because after a load error the
	 * WebView shows about:blank, and reload() would only reload that blank page.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refresh:
		    	if (webView != null) {
		    		if (currentUrl != null) {
		    			webView.loadUrl(currentUrl);
		    		}
		    		else {
		    			webView.reload();		    			
		    		}
		    	}
				return true;
		}
		return super.onOptionsItemSelected(item);
	}	
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 1 carries a pending geolocation answer; any other code goes to the
		// superclass.
		if ((requestCode == 1) && (geoCallback != null) && (geoOrigin != null)) {
			boolean granted = false;
			// An empty result array, as from an interrupted request, counts as a denial, and every
			// entry must be granted: [GRANTED, DENIED] gives false.
			if (grantResults.length > 0) {
				granted = true;
				for (int currentResult : grantResults) {
					if (currentResult != PackageManager.PERMISSION_GRANTED) {
						granted = false;
						break;
					}
				}
			}
			// The last argument, false, tells WebView not to remember the decision, so later pages
			// prompt again.
			geoCallback.invoke(geoOrigin, granted, false);
			// Clearing the pending pair stops a later result from answering the same callback
			// twice.
			geoCallback = null;
			geoOrigin = null;		
		}
		else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);	
		}
	}	
	
	final class ArchiveChromeClient extends WebChromeClient {
	
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				if ((ContextCompat.checkSelfPermission(Html106946.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
					(ContextCompat.checkSelfPermission(Html106946.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
					callback.invoke(origin, true, false);    				
				}
				else {
					geoCallback = callback;
					geoOrigin = origin;
					// When neither permission needs a rationale the system request runs directly;
					// otherwise a dialog explains first, and OK then issues the same request.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(Html106946.this, Manifest.permission.ACCESS_FINE_LOCATION) &&
						!ActivityCompat.shouldShowRequestPermissionRationale(Html106946.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						ActivityCompat.requestPermissions(Html106946.this, locationPermissions, 1);	
					}
					else {
                	    String message = getString(R.string.location_permission_request);
						
						DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
						    @Override
						    public void onClick(DialogInterface dialog, int which) {
						        switch (which) {
						        case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions(Html106946.this, locationPermissions, 1);	
						            break;

						        case DialogInterface.BUTTON_NEGATIVE:
									// Cancel sends the page a denial without asking the system for
									// permission.
									geoCallback.invoke(geoOrigin, false, false);
						            break;
						        }
						    }
						};

						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
						    @Override
						    public void onCancel(DialogInterface dialog) {
								// Dismissing the dialog any other way also denies the page.
								geoCallback.invoke(geoOrigin, false, false);
						    }
						};
						
						new AlertDialog.Builder(Html106946.this).setMessage(message).setPositiveButton(android.R.string.ok, buttonListener).setNegativeButton(android.R.string.cancel, buttonListener).setOnCancelListener(cancelListener).create().show();      				
					}					
				}   			
			}
			else {
				callback.invoke(origin, false, false);
			}
		}
		
	    @Override
	    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
	    	// The quota is set to twice the page's estimate, for example 5 MB estimated becomes 10
	    	// MB.
	    	quotaUpdater.updateQuota(estimatedSize * 2);
	    }
	}

	final class ArchiveWebViewClient extends WebViewClient {

		String lastUrl = "";
				
	    /**
	     * After a renderer crash the dead WebView is detached, destroyed and nulled, which is why
	     * other methods check webView for null. Returning true reports the crash as handled so the
	     * app process is not killed.
	     */
	    @Override
	    public boolean onRenderProcessGone (WebView view, RenderProcessGoneDetail detail) {
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
	    	return true;
	    }		
		
	    /**
	     * Only a failure of the main page, matched against currentUrl, is acted on; failing
	     * subresources are ignored. The error page is replaced with about:blank, and the dialog is
	     * skipped when the activity is paused or finishing.
	     */
	    private void handleLoadError(final WebView view, final String failingUrl) {
	    	if ((currentUrl != null) && (currentUrl.equals(failingUrl))) {
	            view.loadUrl("about:blank");	    		
	    		if (resumed && !isFinishing()) {
		        	AlertDialog.Builder dialog = new AlertDialog.Builder(Html106946.this);
		            dialog.setTitle("No Internet connection");
		            dialog.setMessage("Please check your connection and try again.");
		            
		            dialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int id) {
		                	// Retry reads currentUrl when clicked. onPageStarted does not
		                	// overwrite it with about:blank, so it still holds the failed page.
		                	if (currentUrl != null) {
		            			view.loadUrl(currentUrl);
		            		}
		                }
		            });
		            
		            dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int id) {
		                    dialog.dismiss();
		                }
		            });
		            
		            dialog.create().show();     		
	    		}
	    	}     
	    }	    	    
	    
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Skipping about:blank keeps currentUrl on the real page for refresh and retry.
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
    			MenuItemCompat.collapseActionView(refreshItem);
    		}
    		CookieSyncManager.getInstance().sync();
    		// Clearing history once the blank page has loaded means Back cannot step onto the
    		// blank or failed page.
    		if (url.equals("about:blank")) {
    			view.clearHistory();
    		}
		}
	    
	    @Override
	    public void onReceivedError(final WebView view, final int errorCode, String description, final String failingUrl) {
	    	handleLoadError(view, failingUrl);
	    }
	    
	    @TargetApi(Build.VERSION_CODES.N)
	    @Override
    	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
	    	error.getErrorCode();
	    	handleLoadError(view, request.getUrl().toString());
	    }
	    
		@Override
		public void onLoadResource(WebView view, String url) {

		}
				
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }	    
	    
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is consumed with no navigation; any other URL goes through the
			// shared handleUrlOverride.
			if ((url != null) && !url.equals("")) {
				Uri uri = Uri.parse(url);
				return handleUrlOverride(view, uri);
			}
			else {
				lastUrl = url;
			}
			return true;						
		}
		
		@SuppressWarnings("static-access")
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			Uri uri = request.getUrl();
			return handleUrlOverride(view, uri);
		}
		
		@SuppressWarnings("static-access")
		private boolean launchActionIntent(String action, Uri data, int errorStringId) {
			lastUrl = data.toString();
			try {
				Intent intent = new Intent(action, data);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (errorStringId != 0) {
					Toast.makeText(getApplicationContext(), errorStringId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}
		
		/**
		 * Unlike launchActionIntent, the intent comes from IntentUtils for the given scheme, and a
		 * failure always shows the generic toast.
		 */
		private boolean launchSchemeIntent(Uri uri, String scheme) {
			lastUrl = uri.toString();
			try {
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT)
						.show();
				return false;
			}
		}
		
		@SuppressWarnings("static-access")
		private boolean handleUrlOverride(WebView view, Uri uri) {
			final String scheme = uri.getScheme();
			final String url = uri.toString();

			if (UrlUtils.isAppLink(uri)) {
				if (!IntentUtils.openUri(Html106946.this, uri)) {
					Toast.makeText(getApplicationContext(),
							getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
							Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			} else if ("tel".equals(scheme)) {
				// DIAL opens the dialer with the number filled in and does not place the call.
				launchActionIntent("android.intent.action.DIAL",
						UriConverter.convert(
								UrlUtils.toDialUri(uri),
								5432),
						R.string.dialer_not_available);
				return true;
			} else if ((!externalOnly) && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchSchemeIntent(UriConverter.convert(uri, 5432), scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				launchActionIntent("android.intent.action.VIEW",
						UriConverter.convert(uri, 5418),
						R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				launchActionIntent("android.intent.action.VIEW",
						UriConverter.convert(uri, 5418),
						R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				launchActionIntent("android.intent.action.VIEW",
						UriConverter.convert(uri, 5432), 
						R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				launchActionIntent("android.intent.action.VIEW", UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			} else if (externalOnly) {							
				String newUrl = null;
				Uri newUri = null;
				
				// A failed conversion skips the open attempt and goes straight to the error toast
				try {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						lastUrl = url;
						return false;
					}
					else {
						newUri = UriConverter.toExternalUri(uri);
						newUrl = newUri.toString();
					}
				
					try {
			        	try {
			        		IntentUtils.openUrl(view.getContext(), newUrl);    					
						}
			        	catch  (ActivityNotFoundException e) {
			                // A missing handler only shows a toast; the URL is still recorded and
			                // consumed.
			                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			        	}				
						lastUrl = newUrl;
				        return true;
					}
					catch (Exception e) {}
				}
				catch (Exception e){}
				
			    // The toast names the most useful URL: the original if it belongs in the WebView,
			    // the converted one if conversion succeeded, otherwise the original.
			    if (UrlUtils.shouldLoadInWebView(uri)) {
			    	Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
			    	lastUrl = url;				    	
			    }
			    else if (newUri != null) {
			    	Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(newUri)), Toast.LENGTH_SHORT).show();
			    	lastUrl = newUrl;
			    }
			    else {						    	
			    	Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
			    	lastUrl = url;
			    }
				
			    return true;
			} else if ("file:///android_asset/webkit/".equals(url)) {
				return false;
			} else if ("about:blank".equalsIgnoreCase(url)) {
				Uri lastUri = Uri.parse(lastUrl);
				boolean handleUrl = false;
				if (lastUri != null) {
					final String lastScheme = lastUri.getScheme();
					if ("mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme)
							|| "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme)
							|| "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
						handleUrl = true;
					}
				}
				if (handleUrl) {
					handleUrlOverride(view, lastUri);
				} else {
					view.loadUrl(lastUrl);
				}
				return true;
			} else {
				// The default case records the URL and lets the WebView load it.
				lastUrl = url;
				return false;
			}
		}
	}    	
	
    @Override
	public void onPause() {
		super.onPause();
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
    	AdLoader.loadAd(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdPosition.NONE);
    }    
	
	// Calls a no-argument WebView method by name, ignoring any failure
    @SuppressWarnings("unchecked")
	private void invokeWebViewMethod(final String methodName) {
		if (webView != null) {
			try {
				Class webViewClass = WebView.class;
				Method method = webViewClass.getMethod(methodName);
				method.invoke(webView);			
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}	    
}
