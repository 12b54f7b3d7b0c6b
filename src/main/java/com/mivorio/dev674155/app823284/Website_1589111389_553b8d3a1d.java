/*
 * Shows a web page in a WebView and routes each link it opens. onCreate configures the WebView
 * (JavaScript, storage, cookies, zoom, downloads) and loads, in order of priority, an asset page
 * named by an intent extra, the saved history, or a default URL from resources. WebsitePageClient
 * sends app links and schemes such as tel, sms, mailto, geo, market and vnd.youtube to other
 * activities through intents, and lets ordinary URLs load in place. It also records lastUrl,
 * drives the refresh item's loading indicator and offers a retry dialog when the main page fails.
 * WebsiteChromeClient answers geolocation prompts, parking the callback and origin in fields until
 * onRequestPermissionsResult or a dialog completes them.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.SuppressLint;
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
import java.lang.reflect.Method;

public class Website_1589111389_553b8d3a1d extends com.mivorio.dev674155.app823284.MivorioActivity {
    /**
     * Assigned in onCreate and set to null after the renderer dies, which is why the menu, back
     * key, state saving and reflection helpers check it for null first.
     */
    WebView webView;

    /**
     * The refresh menu item, whose action view is expanded while a page loads and collapsed when
     * loading ends; it stays null until onCreateOptionsMenu runs, so every user checks it.
     */
    MenuItem refreshItem;
    /**
     * The last non-blank URL a page load started with; the refresh item and the Retry button
     * reload it, and showConnectionErrorDialog compares failing URLs against it.
     */
    private String lastUrl;
    /**
     * True between onResume and onPause; the connection error dialog is shown only while it is
     * true.
     */
    private boolean resumed;

    /**
     * Both location permissions are requested together, and onRequestPermissionsResult grants
     * location only if every entry comes back granted.
     */
    private static java.lang.String[] locationPermissions = new String[] {
		android.Manifest.permission.ACCESS_FINE_LOCATION,
		android.Manifest.permission.ACCESS_COARSE_LOCATION
	};
	
	
	private static com.mivorio.dev674155.app823284.MivorioActivity.ParentChecker navigationHelper = new ParentChecker();

    final class WebsitePageClient extends WebViewClient {
        /**
         * Last URL this client handed to another app, allowed or blocked; read again when a
         * navigation to about:blank arrives, so it is updated on almost every path of
         * handleUrlOverride.
         */
        String pendingUrl = "";

        @SuppressWarnings("deprecation")
		@Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
        {
        	// Older error callback; it shares its handling with the WebResourceError variant
        	// below.
        	showConnectionErrorDialog(view, failingUrl);
        }
        
        
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
        	// about:blank is what the error path loads to stop a page, so it is not recorded;
        	// otherwise Refresh and Retry would reload the blank page instead of the failed one.
        	if (!url.equals("about:blank"))
        		lastUrl = url;
        	// onCreateOptionsMenu also reads this flag, so the indicator appears even when the
        	// menu is built after loading has begun.
        	pageLoading = true;
        	showLoadingIndicator();
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The dead WebView is detached and destroyed and the field cleared; returning true
            // reports the crash as handled, so the app process is not killed along with the
            // renderer.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) 
        {
        }

        private boolean launchIntent(String action, Uri uri, int noAppFoundmessageResId) 
        {
            // Recorded before the attempt, so even a failed launch leaves the URI for the
            // about:blank replay; a message id of 0 suppresses the toast.
            pendingUrl = uri.toString();
            try 
            {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            }
            catch (Exception ex) 
            {
                if (noAppFoundmessageResId != 0) {
                    Toast.makeText(getApplicationContext(), noAppFoundmessageResId, Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }
        
        private boolean launchIntentFor(Uri uri, String scheme) 
        {
            // Same flow as launchIntent, but the intent is built from the URI and scheme by
            // IntentUtils.createIntent, and a failure always shows the generic toast.
            pendingUrl = uri.toString();
            try 
            {
                Intent intent = com.mivorio.dev674155.app823284.IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            }
            catch (Exception ex) 
            {
                Toast.makeText(getApplicationContext(), com.mivorio.dev674155.app823284.R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        
        
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) 
        {
			// A null or empty URL is blocked by returning true, with pendingUrl taking that value.
			if (url != null && !url.equals(""))
			{
				return handleUrlOverride(view, Uri.parse(url));
			} 
			else 
			{
				pendingUrl = url;
				return true;
			}
        }

		@TargetApi(24)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
		{
		    // API 24 variant: the request already carries a parsed Uri, so it goes straight to the
		    // shared handler.
		    return handleUrlOverride(view, request.getUrl());
		}

        /**
         * Returns true when the URL was dealt with here and the WebView must not load it, false to
         * let the WebView load it; the first matching case wins. For example "tel:123" opens the
         * dialer and returns true, while an https URL with handleExternalSchemes unset reaches the
         * end and returns false.
         */
        private boolean handleUrlOverride(WebView view, Uri callingUrlUri)
        {
            String scheme = callingUrlUri.getScheme();
            String callingUrl = callingUrlUri.toString();
            // Checked before any scheme test, so an app link is never treated as an ordinary
            // scheme.
            if (UrlUtils.isAppLink(callingUrlUri)) 
            { 
            	// open internal URL:
                if (!com.mivorio.dev674155.app823284.IntentUtils.openUri(Website_1589111389_553b8d3a1d.this, callingUrlUri)) 
                {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(callingUrlUri)), Toast.LENGTH_SHORT).show();
                }
                
                // True is returned even when opening failed, so the WebView never tries to load
                // the app link itself.
                pendingUrl = callingUrlUri.toString();
                return true;
            }
            else if ("tel".equals(scheme)) 
            {
                // Launch results in these scheme branches are ignored; each returns true so the
                // WebView never attempts to render a tel, mailto, geo, market or vnd.youtube URL.
                launchIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(callingUrlUri), 5432), R.string.dialer_not_available);
                return true;
            }
            else if (!handleExternalSchemes && ("sms".equals(scheme) || "smsto".equals(scheme)))
            {
                launchIntentFor(UriConverter.convert(callingUrlUri, 5432), scheme);
                return true;
            }
            else if ("mailto".equals(scheme)) 
            {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(callingUrlUri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            else if ("geo".equals(scheme)) 
            {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(callingUrlUri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            else if ("market".equals(scheme)) 
            {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(callingUrlUri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            else if ("vnd.youtube".equals(scheme)) 
            {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(callingUrlUri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            else if (handleExternalSchemes) 
            {
                // Declared outside the try so the catch can tell whether conversion succeeded
                // before the failure.
                Uri convertedToAndroidScheme = null;
                try 
                {
					// URLs the WebView can load itself are left to it:
					if (com.mivorio.dev674155.app823284.UrlUtils.shouldLoadInWebView(callingUrlUri))
					{
						pendingUrl = callingUrl;
						return false;
					}
					
					// An exception from the conversion goes to the outer catch, while a missing
					// activity for the converted URL is caught just below and still counts as
					// handled.
					convertedToAndroidScheme = UriConverter.toExternalUri(callingUrlUri);
					String convertedStr = convertedToAndroidScheme.toString();
					
					
					try 
					{
					    com.mivorio.dev674155.app823284.IntentUtils.openUrl(view.getContext(), convertedStr);
					} 
					catch (ActivityNotFoundException ex) 
					{
						Toast.makeText(getApplicationContext(), com.mivorio.dev674155.app823284.R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					
					pendingUrl = convertedStr;
					return true;
                } 
                catch (Exception ex) 
                {
					// The message shows the original URL when the WebView could load it, the
					// converted URL when conversion succeeded, and the original otherwise; each
					// case records the URL shown and blocks the load.
					if (com.mivorio.dev674155.app823284.UrlUtils.shouldLoadInWebView(callingUrlUri))
					{					
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, com.mivorio.dev674155.app823284.UrlUtils.formatForDisplay(com.mivorio.dev674155.app823284.UrlUtils.getDisplayUrl(callingUrlUri))), Toast.LENGTH_SHORT).show();
						pendingUrl = callingUrl;
					}
					else if (convertedToAndroidScheme != null)
					{
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(convertedToAndroidScheme)), Toast.LENGTH_SHORT).show();
						pendingUrl = convertedToAndroidScheme.toString();
					}
					else
					{
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(callingUrlUri)), Toast.LENGTH_SHORT).show();
						pendingUrl = callingUrl;
					}
					
					return true;
                }
			}
            else if ("file:///android_asset/webkit/".equals(callingUrl))
            {
				// This exact asset URL is left to the WebView, and pendingUrl is not changed.
				return false;
            }
			else if ("about:blank".equalsIgnoreCase(callingUrl))
			{
				boolean useOriginalUri = false;
				Uri pendingUrlUri = Uri.parse(pendingUrl);
				if (pendingUrlUri != null)
				{
					String scheme2 = pendingUrlUri.getScheme();
					if ("mivorio".equals(scheme2) || "tel".equals(scheme2) || "mailto".equals(scheme2)
							|| "geo".equals(scheme2) || "market".equals(scheme2)
							|| "vnd.youtube".equals(scheme2) || "sms".equals(scheme2)
                            || "smsto".equals(scheme2))
					{
						useOriginalUri = true;
					}
				}

				if (useOriginalUri)
				{
					// pendingUrlUri's scheme is one of those listed, never "about", so this call
					// cannot land in this branch again.
					handleUrlOverride(view, pendingUrlUri);
				}
				else
				{
					view.loadUrl(pendingUrl);
				}

				return true;
			}
            
            // An ordinary URL is remembered and left to the WebView to load.
            pendingUrl = callingUrl;
            return false;
        }

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url)
		{
			// The default implementation returns null, which lets the WebView fetch the resource
			// itself.
			WebResourceResponse result = super.shouldInterceptRequest(view, url);
			return result;
		}

		private void showConnectionErrorDialog(final WebView view, final String failingUrl)
        {
            // Acts only when the failure concerns lastUrl, the page whose load last started;
            // failures of other resources on the page leave it alone.
            if (lastUrl != null && lastUrl.equals(failingUrl)) {
                // onPageStarted skips about:blank, so lastUrl still names the failed page when
                // Retry is pressed.
                view.loadUrl("about:blank"); // stop processing
                // The blank page is loaded regardless, but the dialog appears only while the
                // activity is resumed and not finishing.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder bld = new AlertDialog.Builder(Website_1589111389_553b8d3a1d.this);
                    bld.setTitle("No Internet connection");
                    bld.setMessage("Please check your connection and try again.");

                    bld.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (lastUrl != null) {
                                view.loadUrl(lastUrl);
                            }
                        }
                    });

                    bld.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    bld.create().show();
                }
            }
        }

		@TargetApi(Build.VERSION_CODES.N)
		@Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) 
        {
            error.getErrorCode();
            // This callback also fires for subresources; the lastUrl comparison inside filters
            // them out.
            showConnectionErrorDialog(view, request.getUrl().toString());
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
        	// Undoes showLoadingIndicator by collapsing the refresh item's action view.
        	pageLoading = false;
        	if (refreshItem != null)
        	{
            	MenuItemCompat.collapseActionView(refreshItem);
        	}
            
			// Copies cookies to persistent storage after each page; the manager was created in
			// onCreate.
			CookieSyncManager.getInstance().sync();
			
			// clear history for blank page:
			if (url.equals("about:blank"))
				view.clearHistory();
        }
    }

    class WebsiteChromeClient extends WebChromeClient
    {
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
		{
        	// With geolocation disabled every request is denied; passing false for retain means
        	// the answer is not remembered, so the next request asks again.
        	if (!geolocationEnabled)
        	{
        		callback.invoke(origin, false, false);
        		return;
        	}
    		
        	// Either permission missing means the answer comes later, so the callback and origin
        	// are stored in fields; a second prompt before completion replaces them.
        	if (ContextCompat.checkSelfPermission(Website_1589111389_553b8d3a1d.this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    ||
                    ContextCompat.checkSelfPermission(Website_1589111389_553b8d3a1d.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) 
            {

                // Should we show an explanation?
    			geoCallback = callback;
    			geoOrigin = origin;

				// When no rationale is due for either permission, both are requested at once under
				// request code 1, which onRequestPermissionsResult matches.
				if (!ActivityCompat.shouldShowRequestPermissionRationale(Website_1589111389_553b8d3a1d.this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
						&&
						!ActivityCompat.shouldShowRequestPermissionRationale(Website_1589111389_553b8d3a1d.this,
								Manifest.permission.ACCESS_COARSE_LOCATION)
						)
                {
					// No explanation needed, we can request the permission.
					ActivityCompat.requestPermissions(Website_1589111389_553b8d3a1d.this,
							locationPermissions,
                            1);
                }
                else
                {
                	// Otherwise an explanation dialog is shown first: OK requests the permissions,
                	// while Cancel or dismissing the dialog denies through the stored callback.
                	String msg = getString(R.string.location_permission_request);
                	DialogInterface.OnClickListener noPermClickListener = new DialogInterface.OnClickListener() 
                	{
                		@Override
                		public void onClick(DialogInterface dialog, int which) 
                		{
                			switch (which)
                			{
                			case DialogInterface.BUTTON_POSITIVE:
            					ActivityCompat.requestPermissions(Website_1589111389_553b8d3a1d.this,
            							locationPermissions,
                                        1);
                				break;
                				
                			case DialogInterface.BUTTON_NEGATIVE:
                				geoCallback.invoke(geoOrigin, false, false);
                				break;
                			}
                		}
                	};
                	
            		DialogInterface.OnCancelListener noPermCancelListener = new DialogInterface.OnCancelListener() 
            		{
            			@Override
            			public void onCancel(DialogInterface dialog)
    					{                    				
            				geoCallback.invoke(geoOrigin, false, false);
    					}
            		};
            		
            		new AlertDialog.Builder(Website_1589111389_553b8d3a1d.this).setMessage(msg).setPositiveButton(android.R.string.ok, noPermClickListener).setNegativeButton(android.R.string.cancel, noPermClickListener).setOnCancelListener(noPermCancelListener).create().show();
                }
            }
            else
            {
            	// Both permissions already granted: location is allowed for this origin, again
            	// without retaining the answer.
            	callback.invoke(origin, true, false);
            }
		}

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier,
        	long currentQuota, long estimatedSize,
        	long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
        {
        	// The new quota is twice the estimated size, e.g. an estimate of 5 MB yields a 10 MB
        	// quota.
        	quotaUpdater.updateQuota(estimatedSize * 2);
        }
        
        
        
    }


    int pendingCounter = -1;
    private int pendingIndex = -1;
    /**
     * When true, SMS links and any scheme not matched earlier take the generic external-app path
     * in handleUrlOverride.
     */
    private boolean handleExternalSchemes = false;
    private boolean pageLoading = false;
    /**
     * Gates both the WebView geolocation setting in onCreate and the permission flow in
     * WebsiteChromeClient.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives built-in zoom, zoom support, overview mode and wide viewport together in onCreate.
     */
    private boolean zoomEnabled = true;
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;
    
    /**
     * Looks up a public no-argument WebView method by name and calls it on webView; lookup and
     * invocation errors are swallowed, so lifecycle handling continues when the method is
     * unavailable, and nothing happens once webView is null.
     */
    private void invokeWebViewMethod(String methodName)
    {
    	if (webView != null)
    	{
	    	try {
	    		Method webViewMethod = WebView.class.getMethod(methodName);	    	
	    		if (webViewMethod != null)
	    			webViewMethod.invoke(webView);
	    	} 
	    	catch (NoSuchMethodException e) 
	    	{
	    	} catch (IllegalAccessException e) 
	    	{
			} catch (InvocationTargetException e) 
	    	{
			}
    	}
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
	protected void setContentView() {
        // The layout must contain R.id.webView1, which onCreate casts to a WebView.
        this.setContentView(R.layout.webview_main);
    }

    @Override
    protected boolean isDetailActivity() {
		return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
    	return true;
    }

    // FIRST METHOD CALLED WHEN ACTIVITY STARTED:
    @SuppressLint({ "SetJavaScriptEnabled", "DefaultLocale" })
    @SuppressWarnings("deprecation")
    @Override
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website_1589111389_553b8d3a1d_activity_title);

        // The cookie manager instance must exist before onPageFinished, onPause and onResume call
        // getInstance.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new WebsiteChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new WebsitePageClient());

        webView.getSettings().setJavaScriptEnabled(true);

        
        // generic settings for all API levels:
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database files are placed under the app's own data directory, built from the package
        // name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        
        // enabling WebView DOM storage
        webView.getSettings().setDomStorageEnabled(true);
        
        
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
           // Mixed content mode and third-party cookies exist only from API 21, so both are set
           // only there.
           if (Build.VERSION.SDK_INT >= 21)
           {
        	   webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        	   CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
           }

           if (android.os.Build.VERSION.SDK_INT > 7) {
        	   webView.getSettings().setPluginState(WebSettings.PluginState.ON);
           }

           // zoomEnabled turns pinch zoom on or off, but the on-screen zoom buttons stay hidden
           // either way.
           webView.getSettings().setBuiltInZoomControls(zoomEnabled);
           webView.getSettings().setDisplayZoomControls(false);
           webView.getSettings().setSupportZoom(zoomEnabled);

           webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
           webView.getSettings().setUseWideViewPort(zoomEnabled);
           
           
           // Downloads are handed to a viewer for their MIME type; when no activity accepts it,
           // the URL is opened through IntentUtils.openUrl, whose own failures are not caught
           // here.
           webView.setDownloadListener(new DownloadListener() {
               @Override
               public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                   Intent externalIntentViewer = new Intent(Intent.ACTION_VIEW);
                   externalIntentViewer.setDataAndType(Uri.parse(url), mimetype);
                   try {
                       startActivity(externalIntentViewer);
                   } catch (ActivityNotFoundException e) {
                       // no viewer for this type: open the URL externally
                       com.mivorio.dev674155.app823284.IntentUtils.openUrl(webView.getContext(), url);
                   }
               }
           });

           // check for intent parameter:
           String intentNavigation = "";
           Intent intent = getIntent();
           if (intent != null)
           {
               intentNavigation = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
           }

           if (intentNavigation != null && !intentNavigation.equals(""))
           {
               // loading trimmed intent parameter:
               String trimmedPageUrl = "file:///android_asset/Website_1589111389_553b8d3a1d";
               String trimmedPageName = intentNavigation;
               String combinedUrl = trimmedPageUrl + trimmedPageName;
               if (isAssetPageUrl(combinedUrl))
               {
                   webView.loadUrl(combinedUrl);
               }
               else
               {
                   webView.loadUrl(getString(R.string.Website_1589111389_553b8d3a1d_webview_content));
               }
           }
           else
           {
               // if loading again (resuming after process was swapped from memory):
               if (savedInstanceState != null)
               {
                   // Restores the history written by onSaveInstanceState instead of loading the
                   // default page.
                   webView.restoreState(savedInstanceState);
               }
               else
               {
					webView.loadUrl(getString(R.string.Website_1589111389_553b8d3a1d_webview_content));
               }
           }
    }	

    private static boolean isAssetPageUrl(String url)
    {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (!"file".equalsIgnoreCase(uri.getScheme()) || path == null)
            return false;
        path = path.replace('\\', '/');
        for (String segment : path.split("/"))
        {
            if (segment.equals(".."))
                return false;
        }
        return path.startsWith("/android_asset/");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) 
        {
            // Writes the WebView history into the bundle; onCreate restores it when no navigation
            // extra is given.
            webView.saveState(outState);
        }
    }

    @Override
    public void onStart() 
	{
        super.onStart();
    }

    @Override
    public void onStop() 
	{
        super.onStop();
    }
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
    	getMenuInflater().inflate(R.menu.webview_options_menu, menu);

    	// If onPageStarted already ran before the menu existed, the indicator is shown now.
    	refreshItem = menu.findItem(R.id.refresh);
    	
    	if (pageLoading)
    		showLoadingIndicator();
    	
    	return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	int id = item.getItemId();
    	switch (id) 
    	{
    	case R.id.refresh:
    	    if (webView != null) {
                if (lastUrl != null) {
                    // Reloading lastUrl rather than the current page matters after an error, when
                    // the current page is about:blank; reload() is used only before any page has
                    // started.
                    webView.loadUrl(lastUrl);
                } else {
                    webView.reload();
                }
            }
    		break;

    	default:
    		return super.onOptionsItemSelected(item);
    	}

    	return true;
    }
    
    protected final void showLoadingIndicator()
    {
    	// Does nothing until onCreateOptionsMenu has found the item.
    	if (refreshItem != null)
    		MenuItemCompat.expandActionView(refreshItem);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps through WebView history first; the activity handles it only when no
        // history remains.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onPause() {
        super.onPause();

    	// pause the WebView through reflection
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
    public void onResume() {
        super.onResume();

    	// resume the WebView through reflection
        invokeWebViewMethod("onResume");
        // Mirrors onPause: the WebView and cookie syncing resume, and error dialogs may be shown
        // again.
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    }
    
    @Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

    @Override
    protected boolean isParentReachable() {
    	return navigationHelper.isReachable(this, "material");
    }
    
    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1589111389_553b8d3a1d_activity_title);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		// Only request code 1 with a pending callback and origin is handled here. An empty result
		// array, as for a cancelled request, denies location, and otherwise location is granted
		// only if every result is granted; e.g. fine granted but coarse denied gives false. The
		// fields are then cleared, so a later result cannot answer the same prompt.
		if (requestCode == 1
    	    		&&
    	    		geoCallback != null 
    	    		&&
    	    		geoOrigin != null)
    	{
    	    // If request is cancelled, the result arrays are empty.
	        if (grantResults.length > 0)
	        {
	        	boolean tmpLocationPerm = true;
	        	
		        for (int result : grantResults)
		        {
			        if (result != PackageManager.PERMISSION_GRANTED)
			        {
			        	tmpLocationPerm = false;
			        	break;
			        }
		        }

		        geoCallback.invoke(geoOrigin, tmpLocationPerm, false);
		        geoCallback = null;
		        geoOrigin = null;
	        }
        	else
        	{
		        geoCallback.invoke(geoOrigin, false, false);
		        geoCallback = null;
		        geoOrigin = null;
        	}
    	}
    	else
    	{
    		// Other request codes go to the superclass.
    		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    	}
    }	
}
