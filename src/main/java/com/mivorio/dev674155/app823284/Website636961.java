/*
 * Shows one web page inside the activity and sends links with non-web schemes to other apps
 * through intents. The WebView loads, in order of preference, an asset page named in the launching
 * intent, the saved state, or a default URL from resources. PageClient tracks the current URL for
 * retry and refresh, drives the refresh menu item as a loading indicator, and swaps a failed page
 * for a blank one with a retry dialog. ChromeClient handles storage quota and location prompts,
 * keeping the WebView callback until onRequestPermissionsResult answers it. Lifecycle methods
 * pause and resume the WebView and cookie syncing, and set resumed, which gates the error dialog.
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

public class Website636961 extends MivorioActivity {
	int pendingRequestCode = -1;
	private int unusedCode = -1;
	/**
	 * When true, handleUrlOverride sends ordinary links to other apps unless UrlUtils says to keep
	 * them in the WebView. sms and smsto links then skip their own branch and reach that external
	 * branch too.
	 */
	private boolean externalHandling = false;	
	/**
	 * Set in onCreate and set to null in onRenderProcessGone, so later uses must check it for null
	 * first.
	 */
	WebView webView;
	/**
	 * Static, so all instances of this activity share one checker.
	 */
	private static ParentChecker parentChecker = new ParentChecker();
	/**
	 * Stays null until onCreateOptionsMenu runs. Its action view is expanded while a page loads
	 * and collapsed when loading finishes.
	 */
	MenuItem refreshItem;
	/**
	 * Remembers that a load is in progress, so a menu created in the middle of a load can still
	 * show the indicator.
	 */
	private boolean pageLoading = false;
    /**
     * Read in onCreate for the WebView setting and in onGeolocationPermissionsShowPrompt. While it
     * is false, every location request is refused at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives the five zoom and viewport settings applied in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Holds the WebView's pending location callback and its origin between the prompt and the
     * permission result. Both are cleared once the result is delivered.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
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
	protected boolean getHandleCustomWindowColor() {
		return false;
	}	
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website636961_activity_title);
	}
	
	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this,"material");
	}
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}
	
    /**
     * Handles page events and link routing for the WebView. Its callbacks run on the activity and
     * use the activity's fields currentUrl, pageLoading, refreshItem and externalHandling.
     */
    final class PageClient extends WebViewClient {
        /**
         * The last URL that was handed to another app or allowed to load. The about:blank branch
         * of handleUrlOverride replays it.
         */
        String lastUrl = "";

        @TargetApi(Build.VERSION_CODES.O)
        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail renderProcessGoneDetail) {
            // The renderer is gone; destroy the WebView and drop the reference to it.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;  // Don't crash the app.
        }

		/**
		 * Acts only when the failing URL is the page in view, so errors on images or scripts are
		 * ignored. The dialog is built only while the activity is resumed and not finishing.
		 */
		private void handleLoadError(final WebView webView, String failingUrl) {
			if ((currentUrl != null) && currentUrl.equals(failingUrl)) {
				// Loading the blank page fires onPageStarted, which skips about:blank, so
				// currentUrl keeps the failed URL for Retry. onPageFinished then clears history so
				// Back does not land on the blank page.
				webView.loadUrl("about:blank");
				if (!resumed || isFinishing()) return;

		        AlertDialog.Builder builder = new AlertDialog.Builder(Website636961.this);
		        builder.setTitle("No Internet connection");
		        builder.setMessage("Please check your connection and try again.");

		        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int id) {
		                if (currentUrl != null) {
							webView.loadUrl(currentUrl);
		                }
		            }
		        });
		        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int id) {
		                dialog.dismiss();
		            }
		        });
		        AlertDialog alertDialog = builder.create();
		        alertDialog.show();
			}
		}

        @Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Example: loading page X sets currentUrl to X. The blank page shown after an error
			// leaves it at X.
			if (!url.equals("about:blank")) currentUrl = url;
			pageLoading = true;
			showRefreshItem();
		}
        
        @Override
		public final void onPageFinished(WebView view, String url) {
			pageLoading = false;

			if (refreshItem != null)
				MenuItemCompat.collapseActionView(refreshItem);
			
			// Flushes cookies gathered during the load to persistent storage.
			CookieSyncManager.getInstance().sync();
		    if (url.equals("about:blank"))
			    view.clearHistory();
		}
        
        @Override
		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			handleLoadError(view, failingUrl);
        }
        
        @TargetApi(Build.VERSION_CODES.N)
        @Override
		public final void onReceivedError(final WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        	final int errCode = webResourceError.getErrorCode();
        	Uri failingUri = webResourceRequest.getUrl();
        	final String failingUrl = failingUri.toString();
			handleLoadError(webView, failingUrl);
        }

        @Override
		public final void onLoadResource(WebView view, String url) {
		}
        
        @Override
		public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        	return super.shouldInterceptRequest(view, url);
        }
        
        @Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        	// Null or empty URLs are consumed here without being loaded.
        	if (url != null && !url.equals(""))
			{
				return handleUrlOverride(view, Uri.parse(url));
			}
			lastUrl = url;
        	return true;
        }
        
        @TargetApi(Build.VERSION_CODES.N)
        @Override
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
			return handleUrlOverride(view, webResourceRequest.getUrl());
        }
        
        /**
        *
        * @param action  The action to perform with the URL.
        * @param uri  The URI to open
        * @param notFoundMessageId  ID of the message to display if no application can handle the action.
        * @return True if the action was successfully launched.
        */
        private boolean launchIntentForUrl(String action, Uri uri, int notFoundMessageId) {
        	lastUrl = uri.toString();
        	try {
        		Intent intent = new Intent(action, uri);
        		startActivity(intent);
        		return true;
        	} catch (Exception ex) {
        		if (notFoundMessageId != 0)
        			Toast.makeText(getApplicationContext(), notFoundMessageId, Toast.LENGTH_SHORT).show();
        		return false;
        	}
        }

        /**
         * Like launchIntentForUrl, but the intent comes from IntentUtils.createIntent and a
         * failure always shows the generic "no app found" toast.
         */
        private boolean launchIntentWithScheme(Uri uri, String scheme) {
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
         * Returns true when the URL was handled here and the WebView must not load it, and false
         * to let the WebView load it. Checks run in order: app links first, then fixed schemes,
         * then external handling, then the asset root and about:blank, and finally ordinary URLs
         * that load in place.
         */
        private boolean handleUrlOverride(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();

			if (UrlUtils.isAppLink(uri)) {
				if (!IntentUtils.openUri(Website636961.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			}

			// The tel URI is rewritten to a dial URI and opened with ACTION_DIAL, which opens the
			// dialer with the number filled in rather than placing a call.
			if ("tel".equals(scheme)) {
				uri = UrlUtils.toDialUri(uri);
				uri = UriConverter.convert(uri, 5432);
				launchIntentForUrl(Intent.ACTION_DIAL, uri, R.string.dialer_not_available);
				return true;
			} else if (!externalHandling &&
					("sms".equals(scheme) || "smsto".equals(scheme))){
				uri = UriConverter.convert(uri, 5432);
				launchIntentWithScheme(uri, scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				uri = UriConverter.convert(uri, 5418);
				launchIntentForUrl(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				uri = UriConverter.convert(uri, 5418);
				launchIntentForUrl(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				uri = UriConverter.convert(uri, 5432);
				launchIntentForUrl(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				uri = UriConverter.convert(uri, 5383);
				launchIntentForUrl(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
				return true;
			} else if (externalHandling) {
				String urlString = null;
				Uri scrubbedUri = null;
				try {
					// These URLs are left to the WebView itself.
					if (UrlUtils.shouldLoadInWebView(uri)) {
						lastUrl = url;
						return false;
					}
					scrubbedUri = UriConverter.toExternalUri(uri);
					urlString = scrubbedUri.toString();
					try {
						IntentUtils.openUrl(view.getContext(), urlString);
					} catch (android.content.ActivityNotFoundException ex) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = urlString;
				} catch (Exception ex3) {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
						lastUrl = url;
					} else if (scrubbedUri != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(scrubbedUri)), Toast.LENGTH_SHORT).show();
						lastUrl = urlString;
					} else {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
						lastUrl = url;
					}
				}
				return true;
			} else if ("file:///android_asset/webkit/".equals(url))
                return false;
			else if ("about:blank".equalsIgnoreCase(url))
			{
				boolean launchable = false;
				Uri previousUri = Uri.parse(lastUrl);
				if (previousUri != null) {
					String urlScheme = previousUri.getScheme();
					launchable = "mivorio".equals(urlScheme) ||
							"tel".equals(urlScheme) ||
							"mailto".equals(urlScheme) ||
							"geo".equals(urlScheme) ||
							"market".equals(urlScheme) ||
							"vnd.youtube".equals(urlScheme) ||
							"sms".equals(urlScheme) ||
							"smsto".equals(urlScheme);
				}
				if (launchable)
					handleUrlOverride(view, previousUri);
				else
        			view.loadUrl(lastUrl);
        		return true;
        	} else {
        		// Recorded so that a later about:blank can reload this page.
        		lastUrl = url;
        		return false;
        	}
        }
    }
    
    /**
     * Handles storage quota and location prompts for the WebView.
     */
    final class ChromeClient extends WebChromeClient
    {
    	@Override
    	public final void onExceededDatabaseQuota( String url, String databaseIdentifier, long currentQuota, long estimatedSize,
    				long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
   			// Grants twice the size the page asked for. Example: an estimate of 5 MB gives a 10 MB
   			// quota.
   			quotaUpdater.updateQuota(estimatedSize * 2);
    	}
    	
    	@Override
        public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    		if (!geolocationEnabled) {
    			callback.invoke(origin, false, false);
    			return;
    		}
    		// Location is granted only when both fine and coarse permissions are already held.
    		if (ContextCompat.checkSelfPermission(Website636961.this,
    		        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
    				ContextCompat.checkSelfPermission(Website636961.this,
    	    	    	Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
    			callback.invoke(origin, true, false);
    		} else {
    			// Saved because the answer arrives asynchronously, in the dialog handlers or in
    			// onRequestPermissionsResult.
    			geoCallback = callback;
    			geoOrigin = origin;
    	        // Explain why the permission is needed before asking for it.
    			if (ActivityCompat.shouldShowRequestPermissionRationale(Website636961.this,
    		            Manifest.permission.ACCESS_FINE_LOCATION) ||
    	    			ActivityCompat.shouldShowRequestPermissionRationale(Website636961.this,
    	    	    	    Manifest.permission.ACCESS_COARSE_LOCATION)) {
    	    			String prompt = getString(R.string.location_permission_request);
    	    			DialogInterface.OnClickListener promptHandler = new DialogInterface.OnClickListener() {
    	    			    @Override
    	    			    public void onClick(DialogInterface dialog, int which) {
    	    			    	switch (which) {
    	    			    	case DialogInterface.BUTTON_POSITIVE:
    	    			    		// Request code 1 is the code onRequestPermissionsResult checks
    	    			    		// for.
    	    			    		ActivityCompat.requestPermissions(Website636961.this, locationPermissions, 1);
    	    			    		break;
    	    			    	case DialogInterface.BUTTON_NEGATIVE:
    	    			    		geoCallback.invoke(geoOrigin, false, false);
    	    			    		break;
    	    			    	}
    	    			    }
    	    			};
    	    			// Dismissing the dialog with Back or by tapping outside counts as a
    	    			// refusal, so the page gets an answer.
    	    			DialogInterface.OnCancelListener cancelHandler = new DialogInterface.OnCancelListener() {
							
							@Override
							public void onCancel(DialogInterface dialog) {
								geoCallback.invoke(geoOrigin, false, false);
							}
						};
    	    			AlertDialog.Builder builder = new AlertDialog.Builder(Website636961.this);
    	    			AlertDialog dialog = builder.setMessage(prompt).setPositiveButton(android.R.string.ok, promptHandler).setNegativeButton(android.R.string.cancel, promptHandler).setOnCancelListener(cancelHandler).create();
    	    			dialog.show();
    	        } else {
    	            ActivityCompat.requestPermissions(Website636961.this, locationPermissions, 1);
    	        }
    		}
        }
    }

    /**
     * Both permissions are requested together. The result counts as granted only if every entry is
     * granted.
     */
    private static String[] locationPermissions = new String[] {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    };

	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
		// Results for other request codes, or with no pending callback, go to the superclass.
		if (requestCode != 1 || geoCallback == null || geoOrigin == null)
		{
			super.onRequestPermissionsResult(requestCode, permissions, results);
			return;
		}
		
		boolean granted = false;
        // An empty results array, such as from an interrupted request, stays denied. Example:
        // results {GRANTED, DENIED} gives false.
        if (results.length > 0) {
        	granted = true;
        	for (int result: results) {
        		if (result != PackageManager.PERMISSION_GRANTED) {
        			granted = false;
        			break;
        		}
        	}
        }
        // The third argument, false, keeps the WebView from remembering the decision, so the next
        // request from this origin prompts again.
        geoCallback.invoke(geoOrigin, granted, false);
        geoCallback = null;
        geoOrigin = null;
    }

    /**
     * Has no effect until onCreateOptionsMenu has set refreshItem.
     */
    protected final void showRefreshItem()
    {
		if (refreshItem != null)
			MenuItemCompat.expandActionView(refreshItem);    	
    }

	@Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
         // Check if the key event was the Back button and if there's history
         if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
         	webView.goBack();
             return true;
         }
         
         return super.onKeyDown(keyCode, event);
     }
	
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	MenuInflater inflater = getMenuInflater();
    	inflater.inflate(R.menu.webview_options_menu, menu);
    	refreshItem = menu.findItem(R.id.refresh);
    	// Covers a menu created after loading started, when onPageStarted could not find the item
    	// yet.
    	if (pageLoading)
    		showRefreshItem();
    	return super.onCreateOptionsMenu(menu);
    }
	
    @Override
	public boolean onOptionsItemSelected(MenuItem command) {
		if (command.getItemId() != R.id.refresh)
			return super.onOptionsItemSelected(command);
		if (webView != null)
		{
			// Prefers currentUrl because after an error the WebView is showing about:blank, and
			// reload() would only reload that blank page.
			if (currentUrl != null)
				webView.loadUrl(currentUrl);
			else
				webView.reload();
		}
		return true;
    }

	@Override
    public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate( savedInstanceState );
		setToolbarTitle(R.string.Website636961_activity_title);
		String extraDatum;
		Intent intent;
		// Creates the sync manager that onPageFinished, onPause and onResume later fetch with
		// getInstance.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById( R.id.webView1 );
        webView.setWebChromeClient(new ChromeClient());
        // geolocationEnabled is false here, so the WebView setting stays at its default. Location
        // prompts are refused in ChromeClient either way.
        if (geolocationEnabled)
        	webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new PageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed content and third-party cookies are set only on API 21 and later.
        if (Build.VERSION.SDK_INT >= 21)
        {
        	webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if(Build.VERSION.SDK_INT > 7)
        {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }       
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        // Offers each download to an app that can view its MIME type. If none exists, the URL is
        // opened through IntentUtils instead.
        webView.setDownloadListener(new DownloadListener() {
	        @Override
	        public void onDownloadStart(String url, String userAgent,
	                                    String contentDisposition, String mimetype,
	                                    long contentLength) {
	            Intent i = new Intent(Intent.ACTION_VIEW);
	            i.setDataAndType(Uri.parse(url), mimetype);
	            try {
	                startActivity(i);
	            } catch (ActivityNotFoundException e) {
	                IntentUtils.openUrl(webView.getContext(), url);
	            }
	        }
     }); 
		extraDatum = "";
		intent = getIntent();
		if (intent != null)
			extraDatum = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		if (extraDatum != null && !extraDatum.equals("")
				&& isWithinAssetFolder("file:///android_asset/Website636961".concat(extraDatum))) {
			extraDatum = "file:///android_asset/Website636961".concat(extraDatum);
			webView.loadUrl(extraDatum);
		} else if (savedInstanceState != null)
			webView.restoreState(savedInstanceState);
		else
        webView.loadUrl(getString(R.string.Website636961_webview_content));		
		}
	
    /**
     * Requires the file scheme and a non-null path. It rejects any ".." segment after turning
     * backslashes into slashes, and then checks that the path starts with the asset folder.
     * Example: "/android_asset/Website636961/../x" is rejected.
     */
    private static boolean isWithinAssetFolder(String url) {
    	Uri uri = Uri.parse(url);
    	String path = uri.getPath();
    	if (!"file".equals(uri.getScheme()) || path == null)
    		return false;
    	for (String segment : path.replace('\\', '/').split("/")) {
    		if (segment.equals(".."))
    			return false;
    	}
    	return path.startsWith("/android_asset/Website636961");
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
    	super.onSaveInstanceState(outState);
    	// Saves the WebView's history so onCreate can restore it when no page is named in the
    	// intent.
    	if (webView != null)
    		webView.saveState(outState);
    }

    @Override
	public void onStart() {
		super.onStart();
	}
	
    @Override
	public void onStop()
    {
		super.onStop();
    }

    /**
     * The URL of the last page that started loading, excluding about:blank. It is used for Retry
     * and Refresh.
     */
    private String currentUrl;
	/**
	 * True between onResume and onPause. handleLoadError shows its dialog only while this is true.
	 */
	private boolean resumed;
    
    @Override
	public void onPause()
    {
    	super.onPause();
    	// Pauses the WebView and stops cookie syncing while the activity is in the background.
    	// onResume undoes both.
    	invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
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
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }
    
    @Override
    public void onBackPressed()
    {
    	super.onBackPressed();
    }
    
    @Override
    public void onDelayedAdLoad()
    {
    	super.onDelayedAdLoad();
    }

    /**
     * Looks up a public no-argument WebView method by name and calls it. Every exception is
     * caught, so a method that cannot be found or called does nothing.
     */
    private void invokeWebViewMethod(String methodName)
    {
    	if (webView != null) {
		    // Calls the named no-argument WebView method reflectively.
		    try {
		       WebView.class
		            .getMethod(methodName)
		            .invoke(webView);
		    } catch (NoSuchMethodException except) {} 
		    catch (IllegalAccessException except) {}
		    catch (InvocationTargetException except) {return;}
    	}
	}
}
