/*
 * Shows a single WebView screen. It loads a bundled asset page named in the launching intent, or
 * else restored state, or else a URL from a string resource. NavigationClient checks each
 * navigation and sends special schemes (app links, tel, sms, mailto, geo, market, vnd.youtube) to
 * other apps through intents, noting each in lastUrl so that a later about:blank request can
 * replay it. It also keeps currentUrl and loading up to date, and these drive the refresh menu
 * item and the error dialog. WebChromeHandler answers geolocation prompts by parking the WebView
 * callback and origin in fields until onRequestPermissionsResult settles them under request code
 * 1. The lifecycle methods forward pause and resume to the WebView by reflection and start or stop
 * cookie syncing.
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

public class Website790366 extends MivorioActivity {
	/**
	 * Set true in onResume and false in onPause; showErrorDialog checks it so the retry dialog
	 * only appears while the activity is in the foreground.
	 */
	private boolean resumed;
	/**
	 * URL of the last page that started loading, with about:blank skipped, so the blank page
	 * loaded after an error never replaces the page that refresh and Retry should reload.
	 */
	private String currentUrl;
	private int savedIndex = -1;
	/**
	 * When true, routeUrl stops handling sms links itself and sends every URL that should not stay
	 * in the WebView out to another app.
	 */
	private boolean externalHandling = false;
	/**
	 * True from onPageStarted until onPageFinished; lets onCreateOptionsMenu expand the refresh
	 * item if the menu is built while a page is still loading.
	 */
	private boolean loading = false;
	/**
	 * Read only in onCreate and in the geolocation prompt handler, so it turns both the WebView
	 * setting and the permission flow on or off.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Drives five zoom and viewport settings together in onCreate.
	 */
	private boolean zoomEnabled = true;
	private MenuItem refreshItem;
	/**
	 * Pending geolocation answer; both fields are non-null only while a runtime permission request
	 * for a prompt is outstanding, and onRequestPermissionsResult clears them after invoking the
	 * callback.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;
	
	/**
	 * Fine and coarse location are always requested together, under request code 1.
	 */
	private static String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
	private static ParentChecker parentChecker = new ParentChecker();
	
	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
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
	protected boolean getHandleCustomWindowColor() { return false; }
	
	@Override
	protected boolean isToolbarEnabled() { return true; }

	@Override
	protected boolean isDetailActivity() { return false; }

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website790366_activity_title);
	}
	
    /**
     * Can become null after onRenderProcessGone destroys the view, so every later use checks for
     * null first.
     */
    WebView webView;

    @Override
    protected void setContentView() {

        setContentView(R.layout.webview_main);
    }

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Website790366_activity_title);

		// Creates the sync manager that onPageFinished, onPause and onResume later fetch with
		// getInstance().
		CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new WebChromeHandler());

        if (geolocationEnabled)
        {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new NavigationClient());

        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);

        // Database files go under the app's own data directory, built from the package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");

        webView.getSettings().setDomStorageEnabled(true);

		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// Mixed content mode and third-party cookie settings exist only from API 21 on, so older
		// devices skip them.
		if (Build.VERSION.SDK_INT >= 21)
		{
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

        if (Build.VERSION.SDK_INT > 7) webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // Built-in pinch zoom follows zoomEnabled, while setDisplayZoomControls(false) hides the
        // on-screen zoom buttons.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are not saved by the WebView. The URL and MIME type go to an ACTION_VIEW
        // intent, and if no activity can handle it, the URL goes to IntentUtils.openUrl instead.
        webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimeType, final long contentLength) {		
				final Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimeType);
				
				try {				
					startActivity(intent);
				} catch (ActivityNotFoundException ex) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
        });

        String pageToLoad = "";

        Intent i = getIntent();
        if (i != null)
        {
            pageToLoad = i.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if (pageToLoad != null && !pageToLoad.equals(""))
        {
            final String actualUrl = "file:///android_asset/Website790366" + pageToLoad;
             webView.loadUrl(actualUrl);
        }
        else if (savedInstanceState != null)
        {
            webView.restoreState(savedInstanceState);
        }
		else
		{
			webView.loadUrl(getString(R.string.Website790366_webview_content));
		}

    }


    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Writes the WebView's back/forward state into the bundle that onCreate hands to
        // restoreState; skipped once the view has been destroyed.
        super.onSaveInstanceState(outState);
        if (webView != null)
        {
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a parked callback and origin is handled here; any other result
        // goes to the base class.
        if (requestCode == 1 && geoCallback != null && geoOrigin != null)
        {
            // Starts as false so an empty result array, as from a cancelled request, counts as a
            // denial; for example, [GRANTED, DENIED] also yields false at the first non-granted
            // entry.
            boolean allGranted = false;
            if (grantResults.length > 0)
            {
                allGranted = true;
                for (int i : grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED)
                    {
                        allGranted = false;
                        break;
                    }
                }
            }

            // The final false asks the WebView not to keep the decision, so the origin is asked
            // again next time. Clearing the fields stops the same callback from being answered
            // twice.
            geoCallback.invoke(geoOrigin, allGranted, false);
            geoCallback = null;
            geoOrigin = null;
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
	

	
	final class WebChromeHandler extends WebChromeClient
	{
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size; for example, an estimate of 5 MB raises the quota
            // to 10 MB.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
		    if (geolocationEnabled)
            {
                // Both fine and coarse location must already be granted before the origin is
                // allowed at once; otherwise the callback is parked for
                // onRequestPermissionsResult.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Website790366.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && android.support.v4.content.ContextCompat.checkSelfPermission(Website790366.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                {
                    callback.invoke(origin, true, false);
                }
                else {
                    geoCallback = callback;
                    geoOrigin = origin;
                    // If neither permission needs a rationale, the system request is made
                    // directly. Otherwise an explanatory dialog comes first, where OK makes the
                    // request and Cancel or dismissal denies the origin.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(Website790366.this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                            !ActivityCompat.shouldShowRequestPermissionRationale(Website790366.this, Manifest.permission.ACCESS_COARSE_LOCATION))
                    {
                        ActivityCompat.requestPermissions(Website790366.this, locationPermissions, 1);
                    }
                    else {
                        final String message = getString(R.string.location_permission_request);

                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive and negative buttons act; any other button id
                                // falls through the switch and does nothing.
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        geoCallback.invoke(geoOrigin, false, false);
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website790366.this, locationPermissions, 1);
                                        break;
                                }
                            }
                        };

                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        };

                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website790366.this);
                        builder.setMessage(message)
                                .setPositiveButton(android.R.string.ok, listener)
                                .setNegativeButton(android.R.string.cancel, listener)
                                .setOnCancelListener(cancelListener);
                        builder.create().show();
                    }
                }
            }
            else {
                // With geolocation turned off, every origin is denied and the denial is not
                // remembered.
                callback.invoke(origin, false, false);
            }
        }
	}
	


    int requestCode = -1;

	
	final class NavigationClient extends WebViewClient {
        /**
         * Last URL that routeUrl handled, loaded or handed to another app; replayed when the page
         * asks for about:blank.
         */
        String lastUrl = "";


        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
        {
            // After a renderer crash the view is detached, destroyed and nulled. Returning true
            // tells the WebView that the app has handled the crash, so the app process is not
            // killed.
            if (webView != null)
            {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        /**
         * Reacts only when the failing URL is the main page in currentUrl, so a failed image or
         * script leaves the page alone. The view is blanked, and onPageFinished clears history for
         * about:blank so Back cannot return to the broken page. Retry reloads currentUrl.
         */
        private void showErrorDialog(final WebView view, final String failingUrl) {
            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");

                if (resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website790366.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");

                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null) {
                                view.loadUrl(currentUrl);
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
			@SuppressWarnings("deprecation")
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Both onReceivedError overloads reduce the failure to its URL string and share
				// the same dialog logic.
				showErrorDialog(view, failingUrl);
			}
			
			@TargetApi(Build.VERSION_CODES.N)
            @Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				error.getErrorCode();
				
				showErrorDialog(view, request.getUrl().toString());
			}

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url)
        {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A null or empty URL is consumed by returning true, so the WebView loads nothing;
				// the value is still kept in lastUrl.
				if (url != null && !url.equals("")) {
					final Uri uri = Uri.parse(url);
					return routeUrl(view, uri);
				} 
				else
				{
					lastUrl = url;
					return true;
				}
			}
			
			@TargetApi(Build.VERSION_CODES.N)
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {			
				// The request-based overload passes its Uri straight to routeUrl, so both
				// overloads follow the same routing rules.
				return routeUrl(view, request.getUrl());
			}
			
			/**
			 * Records the URL before launching so an about:blank replay can route it again. Any
			 * exception while starting the activity shows the given message, unless it is 0, and
			 * returns false. The callers in routeUrl ignore the result and still consume the URL.
			 */
			private boolean launchIntent(final String action, final Uri uri, final int errorMessageTitle) {
				lastUrl = uri.toString();
				
				try {
					final Intent intent = new Intent(action, uri);
					startActivity(intent);
					return true;
				} catch (Exception e) {
					if (errorMessageTitle != 0) {
						Toast.makeText(getApplicationContext(),errorMessageTitle, Toast.LENGTH_SHORT).show();
					}
					
					return false;
				}
			}
			
			/**
			 * Like launchIntent, but IntentUtils builds the intent from the scheme, and failure
			 * always shows the generic no-app message.
			 */
			private boolean launchSchemeIntent(final Uri uri, final String schemeType) {
				lastUrl = uri.toString();
				
				try {
					final Intent intent = IntentUtils.createIntent(uri, schemeType);
					startActivity(intent);
					return true;
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			
			/**
			 * Returns true when the URL is consumed and the WebView must not load it, and false to
			 * let the WebView load it. Checks run in order: app links, tel, sms/smsto (only when
			 * externalHandling is off), mailto, geo, market, vnd.youtube, the external-handling
			 * branch, the webkit asset URL, about:blank replay and finally a normal load.
			 */
			private boolean routeUrl(WebView view, Uri uri) {
				final String scheme = uri.getScheme();
				final String originalUrl = uri.toString();
				
				// App links are always consumed. A failed open only shows a toast with the display
				// form of the URL.
				if (UrlUtils.isAppLink(uri)) {
					if (!IntentUtils.openUri(Website790366.this, uri)) {
						Toast.makeText(getApplicationContext(),getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();	
					}
					
					lastUrl = uri.toString();
					return true;
				}
				
				if ("tel".equals(scheme)) {
					// ACTION_DIAL opens the dialer with the number filled in but does not place
					// the call.
					launchIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
					return true;
				}

				if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
					launchSchemeIntent(UriConverter.convert(uri, 5432), scheme);
					return true;
				}
				
				if ("mailto".equals(scheme)) {
					launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
					return true;
				}				
				
				if ("geo".equals(scheme)) {
					launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
					return true;
				}
				
				if ("market".equals(scheme)) {
					launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
					return true;
				}
				
				if ("vnd.youtube".equals(scheme)) {
					launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
					return true; 
				}
				
				
				// URLs that shouldLoadInWebView accepts return false and load in place. Others are
				// converted with toExternalUri and opened outside, and a missing handler only
				// shows a toast. Any other exception drops to the message choice below. For
				// example, if toExternalUri throws, fallbackUri stays null and the toast shows the
				// original URL.
				if (externalHandling) {
					Uri fallbackUri = null;
					String fallbackUrl = null;
					
					try {
						if (UrlUtils.shouldLoadInWebView(uri)) {
							lastUrl = originalUrl;
							
							return false;
						}
						
						fallbackUri = UriConverter.toExternalUri(uri);						
						fallbackUrl = fallbackUri.toString();
						
						try {
							IntentUtils.openUrl(view.getContext(), fallbackUrl);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(getApplicationContext(),R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
						}
						
						lastUrl = fallbackUrl;
						return true;
					} catch (Exception e) {	
						
					}
					
					if (UrlUtils.shouldLoadInWebView(uri)) {
						Toast.makeText(getApplicationContext(),getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
						lastUrl = originalUrl;
					} else if (fallbackUri != null) {
						Toast.makeText(getApplicationContext(),getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(fallbackUri)), Toast.LENGTH_SHORT).show();
						lastUrl = fallbackUrl;
					} else {
						Toast.makeText(getApplicationContext(),getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
						lastUrl = originalUrl;
					}
					
					return true;
				}
				
				// This exact asset URL always loads in the WebView without further routing.
				if ("file:///android_asset/webkit/".equals(originalUrl)) {
					return false;
				}

				// A request for about:blank replays lastUrl instead of showing a blank page. For
				// example, with lastUrl "tel:123" the dialer opens again through routeUrl, while
				// an http lastUrl is simply loaded.
				if ("about:blank".equalsIgnoreCase(originalUrl)) {
					final Uri lastUri = Uri.parse(lastUrl);
					
					// Re-route the previous URL if it used one of the schemes handled above
					boolean routable = false;
					if (lastUri != null) {
						final String lastScheme = lastUri.getScheme();
						routable = "mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme)
								|| "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme)
								|| "sms".equals(lastScheme) || "smsto".equals(lastScheme);
					}
					
					if (routable) {
						routeUrl(view, lastUri);
					} else {
						view.loadUrl(lastUrl);
					}
					
					return true;
				}
				
				// Default case: remember the URL and let the WebView load it.
				lastUrl = originalUrl;	
				return false;
				
			}
			
			@Override	
			public void onPageStarted(WebView view, String url, Bitmap bitmap)
			{
				// Marks loading and expands the refresh item, which onPageFinished collapses
				// again.
				if (!url.equals("about:blank")) {
					currentUrl = url;
				}
				
				loading = true;
				updateRefreshItem();
			}
			
			@Override
			public void onPageFinished(WebView view, String url)
			{
				loading = false;
				if (refreshItem != null)
				{
                    android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
				}

				// Pushes cookies to persistent storage after each page. Clearing history on
				// about:blank drops every earlier entry, so Back leaves the activity instead of
				// stepping through pages before an error.
				CookieSyncManager.getInstance().sync();
				
				if (url.equals("about:blank"))
				{
					view.clearHistory();
				}

			}

			@Override
			public void onLoadResource(WebView view, String url)
			{

			}
	}

    /**
     * Expands the refresh item's action view while a page loads; does nothing before
     * onCreateOptionsMenu has stored the item.
     */
    protected final void updateRefreshItem()
	{
		if (refreshItem != null)
		{
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
		}
	}
		

    /*
	Menu.
	*/
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	// Back first steps through WebView history and only falls through to the activity when
    	// there is no history or the view was destroyed.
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
    	MenuInflater mi = getMenuInflater();
    	mi.inflate(R.menu.webview_options_menu, menu);
    	// The menu can be created after loading has begun, so the refresh item is expanded here to
    	// match the current load.
    	refreshItem = menu.findItem(R.id.refresh);
    	
    	if (loading)
    	{
    		updateRefreshItem();
    	}

    	return super.onCreateOptionsMenu(menu);
    	
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {   	
    	if (item.getItemId() == R.id.refresh)
    	{
    		if (webView != null)
    		{
    			// Loading currentUrl rather than calling reload() means that after an error has
    			// left about:blank showing, refresh returns to the failed page; reload() is used
    			// only before any page has started.
    			if (currentUrl != null) webView.loadUrl(currentUrl); else webView.reload();
    		}
    		return true;
    	}
    	else
    	{
    		return super.onOptionsItemSelected(item);
    	}
    }
    
    /**
     * Looks up a public no-argument WebView method by name and calls it. Lookup or invocation
     * failures are ignored, and nothing happens once the view is gone.
     */
    private void invokeWebViewMethod(String name)
    {
        if (webView != null) {
            try {
                Method m = WebView.class.getMethod(name);
                m.invoke(webView);
            } catch (NoSuchMethodException e) {

            } catch (IllegalAccessException e)
            {

            } catch (InvocationTargetException e)
            {

            }
        }
    }
    
    /*
	Lifecycle.
	*/

    @Override
    public void onPause() {
        super.onPause();
    	// Pauses the WebView and cookie syncing; clearing resumed stops error dialogs from
    	// appearing while the activity is in the background.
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
    	// Resumes the WebView and cookie syncing, then allows error dialogs again by setting
    	// resumed.
    	invokeWebViewMethod("onResume");
    	CookieSyncManager.getInstance().startSync();
        resumed = true;
    }  
    
   
    
    

    @Override
    public void onBackPressed()	{
    	super.onBackPressed();
    }
    
    /*
    Banner ad.
    */
    @Override
    public void onDelayedAdLoad() {
    	super.onDelayedAdLoad();	
    }
	
}
