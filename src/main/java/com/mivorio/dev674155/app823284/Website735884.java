/*
 * Shows one web page screen in a WebView and sends links the page cannot handle itself to other
 * apps. onCreate loads one of three things: a bundled asset page named by an intent extra, the
 * saved WebView state, or a startup URL from resources. NavigationClient sees each navigation. It
 * routes tel, sms, mailto, geo, market and vnd.youtube links to other apps through intents and
 * lets ordinary links load in place. ChromeClient answers storage quota and geolocation prompts.
 * Shared fields connect these parts: lastUrl and pageLoading drive the refresh action, resumed
 * gates the error dialog, and geoCallback and geoOrigin hold a pending geolocation prompt until
 * the permission result arrives.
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
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website735884 extends com.mivorio.dev674155.app823284.MivorioActivity
{
	/**
	 * A single static instance shared by every instance of this activity; isParentReachable passes
	 * it this activity and the key "material".
	 */
	private static MivorioActivity.ParentChecker reachabilityChecker = new MivorioActivity.ParentChecker();

	WebView webView;
	/**
	 * The URL of the last page that started loading, with about:blank skipped. The refresh action,
	 * the error filter and the Retry button all read it.
	 */
	private String lastUrl;
	MenuItem refreshItem;
	/**
	 * True between onResume and onPause. showConnectionError shows its dialog only while this is
	 * true, so no dialog opens over a paused or finishing screen.
	 */
	private boolean resumed;
	/**
	 * onRequestPermissionsResult has a parameter with the same name that hides this field, so that
	 * method checks the code passed in by the callback, not this value.
	 */
	int requestCode = -1;
	
	private int sentinel = -1;
	
	/**
	 * While false, sms and smsto links go through startIntentForScheme and the external-handler
	 * branch of handleUrl never runs.
	 */
	private boolean useExternalHandler = false;
	
	/**
	 * Set in onPageStarted and cleared in onPageFinished. onCreateOptionsMenu reads it so that a
	 * menu built in the middle of a load still expands the refresh item.
	 */
	private boolean pageLoading = false;
	/**
	 * While false, onCreate leaves WebView geolocation off and ChromeClient denies every
	 * geolocation prompt at once.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Sets the built-in zoom, zoom support, overview mode and wide viewport settings together in
	 * onCreate.
	 */
	private boolean zoomEnabled = true;

	// For geolocation
	private GeolocationPermissions.Callback geoCallback = null;
	/**
	 * Set together with geoCallback when a runtime permission request is pending, and cleared
	 * together once onRequestPermissionsResult answers it.
	 */
	private String geoOrigin = null;

    /**
     * Both location permissions are requested together under request code 1, and the result counts
     * as allowed only if every entry was granted.
     */
    private static String[] locationPermissions = {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION };
	
	 @Override
	    protected boolean isParentReachable() {
	    	return reachabilityChecker.isReachable(this, "material");
	    }
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
    

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website735884_activity_title);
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
    protected boolean isDetailActivity() {
		return false;
	}
	
    @SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The toolbar title comes from the same string resource that getActivityTitleForAnalytics
        // returns.
        setToolbarTitle(R.string.Website735884_activity_title);

        // createInstance must run before the CookieSyncManager.getInstance calls in onPause,
        // onResume and onPageFinished; without it those calls throw IllegalStateException.
        CookieSyncManager.createInstance(this);        	
        
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());
		if (geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		
		// Both clients are attached before any loadUrl call, so even the first navigation passes
		// through NavigationClient.
		webView.setWebViewClient(new NavigationClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        
        // Database support
        webView.getSettings().setDatabaseEnabled(true);
        // Builds the app's private databases directory from the package name.
        String databasePath = "/data/data/" + getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath);
        
        // Dom storage support (HTML5)
        webView.getSettings().setDomStorageEnabled(true);
        
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // setMixedContentMode and setAcceptThirdPartyCookies exist only from API 21. Compatibility
        // mode lets a secure page load some insecure subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        
        if (Build.VERSION.SDK_INT > 7)
        {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // Zoom in
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// Hides the on-screen zoom buttons; pinch zoom still works whenever zoomEnabled is true.
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);        

        // Download Listener
        webView.setDownloadListener(new DownloadListener() {

        	@Override
        	public void onDownloadStart(String url, String userAgent,
        	                                String contentDisposition, String mimetype,
        	                                long contentLength) {
        	    // A download is handed to any app that can view this URL with its MIME type. If no
        	    // app matches, IntentUtils.openUrl is used instead.
        	    Intent i = new Intent(Intent.ACTION_VIEW);
        	    i.setDataAndType(Uri.parse(url), mimetype);
        	    try
        	    {
        	    	startActivity(i);
        	    }
                catch (android.content.ActivityNotFoundException notFoundException)
                {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
        	}
        });
        
        String navPage = "";
        Intent intent = getIntent(); // returns the original(latest) intent sent to the activity
        if (intent != null)
        {
        	navPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if ((navPage != null) && (!navPage.equals("")))
        {
        	String navPrefix = "file:///android_asset/";
        	String controllerName = "Website735884";
        	navPage = navPrefix + controllerName + navPage;
        	webView.loadUrl(navPage);
        	return;
        }
        
        
        // With saved state the WebView restores its own history and page; without it the startup
        // URL from resources loads.
        if (savedInstanceState != null)
        {
            // restore the state
            webView.restoreState(savedInstanceState);
        }
        else
        {
        	String startupUrl = getString(R.string.Website735884_webview_content);
        	webView.loadUrl(startupUrl);
        }        
             
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // webView can be null after onRenderProcessGone has destroyed it.
        if (webView != null) {
            webView.saveState(outState);
        }
    }
		
	@Override
	 public void onRequestPermissionsResult(int requestCode,
	                                        String[] permissions,
	                                        int[] grantResults) {
	   
		// Only code 1 with a pending callback is handled here. Code 1 is the one ChromeClient
		// uses; any other result goes to the superclass.
		if (requestCode == 1
			&& geoCallback !=null
			&& geoOrigin !=null)
		{
	
			boolean allowed = true;
			// An empty results array, which a cancelled request produces, counts as a denial.
			if (grantResults.length > 0)
			{
				for (int res : grantResults)
				{
					if (res != PackageManager.PERMISSION_GRANTED)
					{
						allowed = false;
						break;
					}
				}
			}
			else
			{
				// cancel or deny causes this
				allowed = false;
			}
		  
	  
			// Tell WebKit about the new permission
			geoCallback.invoke(geoOrigin, allowed, false);
		
			// Clearing both fields ends the pending prompt, so a later result with code 1 goes to
			// the superclass and does not call an old callback again.
			geoCallback = null;
			geoOrigin = null;
		}
		else
		{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
   }
    
	
    /**
     * Expands the refresh item's action view while a page loads; onPageFinished collapses it.
     * Before the menu exists, refreshItem is null and nothing happens.
     */
    protected final void updateRefreshMenu()
    {
        if (refreshItem != null) 
        {
            MenuItemCompat.expandActionView(refreshItem);
        }    	
    }
	  
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
	    // Check if the key event was the Back button and if there's history
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack())
	    {
	    	// Back steps through WebView history first; the activity gets the key only when no
	    	// history is left.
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
    	        
        // Kept so that the page callbacks, which may run before or after the menu is built, can
        // expand or collapse it.
        refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading)
        {
            updateRefreshMenu();
        }

        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
    	// Handle item selection
        if(item.getItemId() == R.id.refresh)
    	{            
        	if (webView != null) 
        	{
        		// loadUrl(lastUrl) is used rather than reload() because after an error the WebView
        		// shows about:blank. lastUrl still holds the failed page, since onPageStarted
        		// never records about:blank.
        		if (lastUrl != null)
        		{
        			webView.loadUrl(lastUrl);
        		}
        		else
        		{
        			webView.reload();
        		}
        	}
    		return true;
    	}
    	
    	return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Pauses the WebView through reflection; if WebView has no such public method, the call is
        // skipped quietly.
        invokeWebViewMethod("onPause");
        
        CookieSyncManager.getInstance().stopSync();
        // Cleared after the WebView pauses, so any connection error reported from now on shows no
        // dialog until onResume sets it again.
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
    public void onDelayedAdLoad() {
    	super.onDelayedAdLoad();
    }    
    
    /**
     * getMethod finds only public methods that take no arguments. A missing method returns
     * quietly, and exceptions from invoke are caught and ignored.
     */
    private void invokeWebViewMethod(String methodName)
    {
        if (webView != null)
        {
            final Method method;
            try
            {
                method = WebView.class.getMethod(methodName);
            }
            catch (NoSuchMethodException e)
            {
                return; // OK, method doesn't exist
            }

            try
            {
                method.invoke(webView);
            }
            catch (IllegalAccessException e)
            {
                // Should never happen as we're just getting an already public method
            }
            catch (InvocationTargetException e)
            {
                // Should never happen as these methods don't currently throw
            }
        }
    }

    /**
     * Web browser client.
     */
    final class NavigationClient extends WebViewClient
    {
    	/**
    	 * The last URL that handleUrl routed, whether it stayed in the WebView or went to another
    	 * app. handleUrl reads it when about:blank arrives, to decide what to load or re-dispatch.
    	 */
    	String lastLoadedUrl = "";
    			
	    private NavigationClient() { }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Detaches and destroys the crashed WebView and sets the field to null. The null
            // checks in onSaveInstanceState, onKeyDown, refresh and invokeWebViewMethod then skip
            // their work. Returning true reports the crash as handled, so the app process keeps
            // running.
            if(webView!=null){
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView=null;
            }
            return true;
        }

		private void showConnectionError(final WebView view, String url)
        {
        	// Only show error for the current page request
        	if ( (lastUrl == null) || (!lastUrl.equals(url)))
        	{
        		return;
        	}

        	// Replace the failed page with a blank one
            view.loadUrl("about:blank");

            // Show alert if activity is resumed
	        if (!resumed || isFinishing())
	        	return;
            
            AlertDialog.Builder builder = new AlertDialog.Builder(Website735884.this);
            builder.setTitle("No Internet connection");
            builder.setMessage("Please check your connection and try again.");
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            	@Override
            	public void onClick(DialogInterface dialog, int id)
            	{
                    // lastUrl still names the failed page, because the blank page loaded above is
                    // never recorded in it.
                    if (lastUrl != null)
                        view.loadUrl(lastUrl);
            	}
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            	@Override
            	public void onClick(DialogInterface dialog, int id)
            	{
            		dialog.dismiss();
            	}
            });
            builder.create().show();     	
        }

		@Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon)
	    {
			// about:blank is not recorded, so refresh and Retry return to the real page and not to
			// the blank placeholder.
			if (!url.equals("about:blank"))
			{
				lastUrl = url;
			}
			pageLoading = true;
			
			updateRefreshMenu();
	    }
	         
	    @Override
	    public void onPageFinished(WebView view, String url)
	    {
	    	pageLoading = false;	    	
	        if (refreshItem != null)
	        {
	            MenuItemCompat.collapseActionView(refreshItem);
	        }
        
	        // Writes cookies to storage after each page finishes.
	        CookieSyncManager.getInstance().sync();
	        
	        // Clearing history when the blank placeholder finishes stops back navigation from
	        // reaching it. All earlier history entries are dropped too.
	        if(url.equals("about:blank")){
	        	view.clearHistory();	        	
	        }
	    }
	        
	    @SuppressWarnings("deprecation")
	    @Override
	    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	    {
	        showConnectionError(view, failingUrl);
	    }

	    @TargetApi(Build.VERSION_CODES.N)
	    @Override
	    public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
	        // Same handling as the deprecated callback
	        rerr.getErrorCode();
	        // This callback also fires for subresources, but showConnectionError filters those out
	        // by comparing against lastUrl.
	        showConnectionError(view, req.getUrl().toString());
	    }

	    @Override
	    public void onLoadResource (WebView view, String url)
	    {

	    }

	    @Override
	    public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, String url)
	    {

	    	return super.shouldInterceptRequest(view, url);
	    }
	    
        @Override 
	    public boolean shouldOverrideUrlLoading(WebView view, String url)
	    {	
	        // A null or empty URL is consumed by returning true, so the WebView loads nothing. The
	        // empty value is still recorded in lastLoadedUrl.
	        if ((url != null) && (!url.equals("")))
	        {
                Uri uri = Uri.parse(url);
                return handleUrl(view, uri);
	        }
	        else
	        {
		    	lastLoadedUrl = url;
				return true;
	        }
	    }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer platforms call this overload; it sends the request URL through the same
            // routing as the string form.
            Uri uri = request.getUrl();
            return handleUrl(view, uri);
        }

        /**
         * Records the URL in lastLoadedUrl before trying the intent. Any exception shows the given
         * message if messageId is non-zero. The callers in handleUrl ignore the returned result.
         */
        private boolean startIntentWithFallback(String action, Uri dataUri, int messageId)
	    {
            String url = dataUri.toString();
	    	lastLoadedUrl = url;
            try
	        {
                Intent intent = new Intent(action, dataUri);
                startActivity(intent);
	    	    return true;
	        }
	        catch (Exception ex)
	        {
                if (messageId != 0)
                {
		           Toast.makeText(getApplicationContext(), messageId, Toast.LENGTH_SHORT).show();
                }
	    	    return false;
	        }
	    }

	    /**
	     * Works like startIntentForScheme's sibling above, but IntentUtils.createIntent builds the
	     * intent from the URI and scheme, and every failure shows the generic no-app message.
	     */
	    private boolean startIntentForScheme(Uri uri, String scheme)
	    {
	    	String gurl = uri.toString();
	    	lastLoadedUrl = gurl;
			try
			{
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
	    	    return true;
			}
			catch (Exception ex)
			{
	        	Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
	    	    return false;
			}
	    }

        /**
         * Returns true to cancel the WebView's own load and false to let it load. The checks run
         * in order: app links, then the special schemes, then the external-handler branch, then
         * the asset URL, then about:blank, then the default.
         */
        private boolean handleUrl(WebView view, Uri uri)
        {
            String scheme = uri.getScheme();
            String url = uri.toString();
            
            // App links are always consumed, even when opening them fails, so the WebView never
            // tries to load them itself.
            if (UrlUtils.isAppLink(uri))
			{
			    if (!IntentUtils.openUri(Website735884.this, uri))
			    {
				    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show(); 
			    }	 	
                // returns true as there's no need to pass the url to webView
                lastLoadedUrl = uri.toString();
                return true;
			}
            else if ("tel".equals(scheme))
    	    {
                // Each special scheme returns true whether or not an app was found, so the WebView
                // never tries to load these schemes. Failures only show a toast.
                startIntentWithFallback(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
    	    }
    	    else if (!useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme)))
    	    {           			            	
                startIntentForScheme(UriConverter.convert(uri, 5432), scheme);
                return true;
            }
            else if ("mailto".equals(scheme))
            {
                startIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            else if ("geo".equals(scheme))
        	{
                startIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
        	}
            else if ("market".equals(scheme))
            {
                startIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
		    }
            else if ("vnd.youtube".equals(scheme))
            {
                startIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
		    }
		    else if (useExternalHandler)
		    {
		    	Uri externalUri = null;
		    	String externalUrl = null;
	          	try
	          	{
			    	if (UrlUtils.shouldLoadInWebView(uri))
			    	{
		    			// url can be handled by webview itself
	    	    		lastLoadedUrl = url;
			    		return false;
			    	}
	
		    		externalUri = UriConverter.toExternalUri(uri);
	    	    	externalUrl = externalUri.toString();

					try
					{
	                    IntentUtils.openUrl(view.getContext(), externalUrl);
					}
	                catch (android.content.ActivityNotFoundException notFoundException)
	                {
	                	Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
	                }

					lastLoadedUrl = externalUrl;
			    	return true;
	          	}
	          	catch (Exception ex)
	          	{
					// Fall through and show the error
	          	}

	          	// The toast names the furthest URL reached. For example, if toExternalUri throws,
	          	// externalUri stays null and the last branch shows the original URL.
	          	if (UrlUtils.shouldLoadInWebView(uri))
			    {
				    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
			    	lastLoadedUrl = url;
			    }
			    else if (externalUri != null)
			    {
				    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(externalUri)), Toast.LENGTH_SHORT).show();
				    lastLoadedUrl = externalUrl;
			    }   	
			    else
			    {
				    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				    lastLoadedUrl = url;
			    }
                return true;
		    }
		    
    	    // Let the WebView handle its own asset URL
    	    if ("file:///android_asset/webkit/".equals(url))
    	    {
	    	    return false;
    	    }
    	    
    	    // On about:blank, either re-handle the last special URL or reload the last URL
    	    if ("about:blank".equalsIgnoreCase(url))
    	    {
                Uri lastLoadedUri = Uri.parse(lastLoadedUrl);
                boolean reroute = false;
                if (lastLoadedUri != null)
                {
                    String lastLoadedScheme = lastLoadedUri.getScheme();

                    reroute = ("mivorio".equals(lastLoadedScheme) ||
                                        "tel".equals(lastLoadedScheme) ||
                                        "mailto".equals(lastLoadedScheme) ||
                                        "geo".equals(lastLoadedScheme) ||
                                        "market".equals(lastLoadedScheme) ||
                                        "vnd.youtube".equals(lastLoadedScheme) ||
                                        "sms".equals(lastLoadedScheme) ||
                                        "smsto".equals(lastLoadedScheme));
                }
                if (reroute) {
                    // Running handleUrl again on the recorded URI sends it to the same scheme
                    // branch it took the first time.
                    handleUrl(view, lastLoadedUri);
                } else {
                    // normal case
                    view.loadUrl(lastLoadedUrl);
                }
				return true;
    	    }
    	    else
    	    {
		    	// Ordinary URLs are recorded and loaded by the WebView itself.
		    	lastLoadedUrl = url;
				return false;
    	    }
        }
    }
    
    /**
     * Answers WebView requests that need the app's input. A database quota request gets twice the
     * estimate, so an estimate of 5 MB allows 10 MB. A geolocation prompt is answered directly or
     * after a runtime permission request.
     */
    final class ChromeClient extends WebChromeClient
    {
        private ChromeClient() { }

        // SQLite DB
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
                long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
        {   
        	// Grant twice the estimated size
        	quotaUpdater.updateQuota(2 * estimatedSize);
        }

        // Geolocation
		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
		{
	        // Each callback call here passes false for retain, so the answer covers only the
	        // current prompt and the page will ask again next time.
	        if (geolocationEnabled)
	        {
		        if (ContextCompat.checkSelfPermission(Website735884.this,
						  		                      Manifest.permission.ACCESS_FINE_LOCATION)
		    				== PackageManager.PERMISSION_GRANTED
					&&  ContextCompat.checkSelfPermission(Website735884.this,
						  		                      Manifest.permission.ACCESS_COARSE_LOCATION)
		    				== PackageManager.PERMISSION_GRANTED )
		        {
		        	// Both location permissions are already granted, so the origin is allowed at
		        	// once without asking.
		        	callback.invoke(origin, true, false);
		        }
				else
				{
					// Kept so that onRequestPermissionsResult or the rationale dialog can answer
					// this prompt later.
					geoCallback = callback;
					geoOrigin = origin;

		            // Asks directly unless the system reports that a rationale should be shown for
		            // either permission; in that case a dialog explains the request first.
		            if (!ActivityCompat.shouldShowRequestPermissionRationale(Website735884.this,
		                                              				     Manifest.permission.ACCESS_FINE_LOCATION)
		            	&&
		            	!ActivityCompat.shouldShowRequestPermissionRationale(Website735884.this,
		                        				     Manifest.permission.ACCESS_COARSE_LOCATION))
		            {
				        // No explanation needed, we can request the permission
		            	ActivityCompat.requestPermissions(Website735884.this,
		                			  					  locationPermissions,		// an array of permissions
		                			  				  	  1);						// requestCode
		            }
		            else
		            {
				        // Display an explanation to the user
				    	String rationale = getString(R.string.location_permission_request);
				    	
		            	DialogInterface.OnClickListener chooseCb = new DialogInterface.OnClickListener() {
						    @Override
						    public void onClick(DialogInterface dialog, int which) {
						        switch (which){
	    						case DialogInterface.BUTTON_POSITIVE:
	    						    // Accepting the rationale sends the same request with code 1,
	    						    // and onRequestPermissionsResult answers the stored callback.
	    						    ActivityCompat.requestPermissions(Website735884.this,
	    									  							locationPermissions,	// an array of permissions
	    									  							1);						// requestCode
	    							break;
							            		        
	    						case DialogInterface.BUTTON_NEGATIVE:
									// Declining denies the origin straight away using the stored
									// callback.
									geoCallback.invoke(geoOrigin, false, false);
		                        	break;
	    							        	
				        		default:
							    	break;
						        }
						    }
		            	};
		            	DialogInterface.OnCancelListener cancelCb = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								// Dismissing the dialog without choosing also denies the origin.
								geoCallback.invoke(geoOrigin, false, false);
							}
		            	};

				        AlertDialog.Builder builder = new AlertDialog.Builder(Website735884.this);
				        builder.setMessage(rationale)
				        	   .setPositiveButton(android.R.string.ok, chooseCb)
				        	   .setNegativeButton(android.R.string.cancel, chooseCb)
				        	   .setOnCancelListener(cancelCb);
				        AlertDialog alertDlg = builder.create(); 
				        alertDlg.show();
		            }
				}
	        }
	        else
	        {
	        	// With geolocation turned off, every origin is denied.
	        	callback.invoke(origin, false, false);
	        }
	        
	        return;
		}
    } 
}
