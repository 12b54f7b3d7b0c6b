/*
 * Hosts one WebView screen that loads a start page, keeps track of the page being shown, and
 * decides link by link whether the WebView loads a URL or another app should open it. PageClient
 * records the main page URL in currentUrl, which the refresh item and the retry dialog reload, and
 * sends tel, sms, mailto, geo, market, youtube and app links out as intents. ChromeClient answers
 * geolocation prompts, parking the callback and origin in fields until onRequestPermissionsResult
 * delivers the runtime permission outcome. onResume and onPause resume and pause the WebView by
 * reflection, start and stop cookie syncing, and set the resumed flag that gates the error dialog.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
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

public class Website727855 extends MivorioActivity {
	/**
	 * Assigned in onCreate and set to null by onRenderProcessGone, which is why later users check
	 * it for null first.
	 */
	WebView webView;
	/**
	 * Null until onCreateOptionsMenu runs, so the spinner calls check it before use.
	 */
	MenuItem refreshItem;
	/**
	 * True only between onResume and onPause, so the connection error dialog is raised only while
	 * the screen is in the foreground.
	 */
	private boolean resumed;

	int fallbackIndex = -1;
	/**
	 * Last URL whose load began, other than about:blank; the retry dialog and the refresh item
	 * reload it, and handleLoadError compares against it.
	 */
	private String currentUrl;

	private int lastErrorCode = -1;
	/**
	 * When true, sms links are not dialled directly and every other link that should not stay in
	 * the WebView is handed to an outside app.
	 */
	private boolean openExternally = false;
	
	/**
	 * True from onPageStarted until onPageFinished, so a menu created mid-load can still show the
	 * spinner.
	 */
	private boolean pageLoading = false;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	
	/**
	 * Holds the WebView's pending geolocation request while the asynchronous permission request
	 * runs; onRequestPermissionsResult answers it and clears both fields.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	/**
	 * Fine and coarse location are always requested together under request code 1, the code that
	 * onRequestPermissionsResult matches.
	 */
	private static final String[] locationPermissions = {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION };

	/**
	 * Tracks page loads for the spinner and the refresh item, turns main page failures into a
	 * retry dialog, and routes links through handleUrlOverride.
	 */
	final class PageClient extends WebViewClient {
		/**
		 * Last URL that routing handled or sent out; when the WebView is later asked to go to
		 * about:blank, this URL is replayed instead. Starts empty.
		 */
		String lastNavigatedUrl = "";

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail rpgDetail) {
            // Detaches and destroys the WebView whose renderer died, then clears the field;
            // returning true tells the system the app has dealt with the crash.
            if (Website727855.this.webView != null) {
                ((ViewGroup) Website727855.this.webView.getParent()).removeView(Website727855.this.webView);
                Website727855.this.webView.destroy();
                Website727855.this.webView = null;
            }
            return true;
        }
		
		/**
		 * Reacts only when the failing URL is the main page in currentUrl, not an image or script.
		 * Loading about:blank hides the error page, and because onPageStarted skips about:blank,
		 * currentUrl keeps the failed address for Retry.
		 */
		private void handleLoadError(WebView view, String urlFailed)
		{
			if (Website727855.this.currentUrl != null && Website727855.this.currentUrl.equals(urlFailed))
			{
				view.loadUrl("about:blank");
				
				if (Website727855.this.resumed && !Website727855.this.isFinishing()) {
					android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(Website727855.this);
					alert.setTitle("No Internet connection");
					alert.setMessage("Please check your connection and try again.");
					alert.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Reads currentUrl when the button is pressed, so Retry reloads the
							// page that failed.
							if (Website727855.this.currentUrl != null)
								view.loadUrl(Website727855.this.currentUrl);
						}
					});
					alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					android.support.v7.app.AlertDialog alertDialog = alert.create();
					alertDialog.show();
				}
			}
		}
		
		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Excluding the blank placeholder keeps currentUrl pointing at the real page after an
			// error.
			if (!url.equals("about:blank"))
				Website727855.this.currentUrl = url;

			Website727855.this.pageLoading = true;
			Website727855.this.showRefreshSpinner();
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			Website727855.this.pageLoading = false;
			if (Website727855.this.refreshItem != null) {
				// Collapsing the refresh item's action view stops the spinner that onPageStarted
				// showed.
				android.support.v4.view.MenuItemCompat.collapseActionView(Website727855.this.refreshItem);
			}

			// Flushes cookies to storage after each finished page.
			CookieSyncManager.getInstance().sync();

			if (url.equals("about:blank"))
			{
				// Once the blank placeholder has loaded, the whole back history is wiped, so Back
				// leaves the screen instead of returning to the failed page.
				view.clearHistory();
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			this.handleLoadError(view, failingUrl);
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			error.getErrorCode();
			// Both error overloads pass the failing URL to handleLoadError, which decides whether
			// the main page is affected.
			this.handleLoadError(view, request.getUrl().toString());
		}
		
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url)
		{
			return super.shouldInterceptRequest(view, url);			
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// An empty or null URL is consumed and never parsed; returning true keeps the WebView
			// from loading it.
			if (url == null || url.equals("")) {
				lastNavigatedUrl = url;
				return true; // null url would throw exception below
			}
			
			Uri uri = Uri.parse(url);
			// Returning true means the WebView does not load the URL itself; false lets it load
			// normally.
			return handleUrlOverride(view, uri);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrlOverride(view, request.getUrl());
		}

		/**
		 * Records the URI before launching so a later about:blank can replay it. Any exception
		 * shows a toast, unless the message id is 0. Callers return true whatever this returns, so
		 * the WebView never loads such links itself.
		 */
		private boolean launchIntentAction(String action, Uri intentUri, int errorMessageResourceId) {
			lastNavigatedUrl = intentUri.toString();
			try {
				Intent intent = new Intent(action, intentUri);
				Website727855.this.startActivity(intent);
				return true;
			} catch (Exception e) {
				if (errorMessageResourceId != 0) {
					Toast.makeText(Website727855.this.getApplicationContext(),
						errorMessageResourceId,
						Toast.LENGTH_SHORT).show();
				}
			}
			
			return false;
		}		
		
		/**
		 * Same pattern as launchIntentAction, but IntentUtils builds the intent from the scheme,
		 * and a failure always shows the generic no-app toast.
		 */
		private boolean launchSchemeIntent(Uri uri, String scheme)
		{
			lastNavigatedUrl = uri.toString();
			try {							
				Intent sms = IntentUtils.createIntent(uri, scheme);
				Website727855.this.startActivity(sms);
				return true;
			} catch (Exception e) {
				Toast.makeText(Website727855.this.getApplicationContext(),
					R.string.no_app_found_to_open_url,
					Toast.LENGTH_SHORT).show();
			}
				
			return false;
		}

		/**
		 * Checks in a fixed order: app links, tel, sms, mailto, geo, market and youtube, then the
		 * external mode, the asset path and the about:blank replay. Anything left loads in the
		 * WebView. Because tel is checked before openExternally, phone links always go to the
		 * dialler.
		 */
		private boolean handleUrlOverride(WebView view, Uri uri)
		{
			String scheme = uri.getScheme();
			String url = uri.toString();

			if (UrlUtils.isAppLink(uri))
			{
				// App links are always consumed; a toast shows the display URL when no app opens
				// it.
				if (!IntentUtils.openUri(Website727855.this, uri)) {
					Toast.makeText(Website727855.this.getApplicationContext(),
						Website727855.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
						Toast.LENGTH_SHORT).show();
				}

				lastNavigatedUrl = uri.toString();
				return true;
			}
			
			
			if ("tel".equals(scheme)) {
				// ACTION_DIAL opens the dialler with the number filled in; it does not place the
				// call.
				launchIntentAction(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}

			if (!openExternally) {
				if ("sms".equals(scheme) || "smsto".equals(scheme)) {
					// Only when openExternally is false; in external mode, sms links fall through
					// to the generic handling further down.
					launchSchemeIntent(UriConverter.convert(uri, 5432), scheme);
					return true;
				}
			}
			
			if ("mailto".equals(scheme)) {
				launchIntentAction(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}

			if ("geo".equals(scheme)) {
				launchIntentAction(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}

			if ("market".equals(scheme)) {
				launchIntentAction(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}

			if ("vnd.youtube".equals(scheme)) {
				launchIntentAction(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}
			
			// URLs that UrlUtils says belong in the WebView load there. Others are converted and
			// opened outside, and breaking out of the labeled block when conversion throws skips
			// the launch and goes straight to the failure toast.
			if (openExternally) {
				String encodedUrl = null;
				Uri encodedUri = null;
				openExternal: {
					try {
						if (UrlUtils.shouldLoadInWebView(uri)) {
							lastNavigatedUrl = url;
							return false;
						}
						
						encodedUri = UriConverter.toExternalUri(uri);
						encodedUrl = encodedUri.toString();
					} catch (Exception e) {
						// URL could not be prepared; report the failure below
						break openExternal;
					}
					
					try {
						try {
							// A missing app only shows a toast and still counts as handled; any
							// other exception from the launch falls through to the failure toasts.
							IntentUtils.openUrl(view.getContext(), encodedUrl);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(Website727855.this.getApplicationContext(),
								R.string.no_app_found_to_open_url,
								Toast.LENGTH_SHORT).show();
						}
						lastNavigatedUrl = encodedUrl;
						return true;
					} catch (Exception e) {
						// fall through and report the failure
					}
				}
				
				// The failure toast names the best address it has: the formatted original, the
				// converted URI when conversion worked, or otherwise the raw display URL. The link
				// is consumed in every case.
				if (UrlUtils.shouldLoadInWebView(uri))
				{
					Toast.makeText(Website727855.this.getApplicationContext(),
						Website727855.this.getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))),
						Toast.LENGTH_SHORT).show();
					lastNavigatedUrl = url;
				}
				else if (encodedUri != null)
				{
					Toast.makeText(Website727855.this.getApplicationContext(),
						Website727855.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(encodedUri)),
						Toast.LENGTH_SHORT).show();
					lastNavigatedUrl = encodedUrl;
				}
				else
				{
					Toast.makeText(Website727855.this.getApplicationContext(),
						Website727855.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
						Toast.LENGTH_SHORT).show();
					lastNavigatedUrl = url;
				}
				return true;
			}
			
			// This asset path is always left to the WebView.
			if ("file:///android_asset/webkit/".equals(url))
			{
				return false;
			}
			
			// Instead of going blank, the WebView replays lastNavigatedUrl. For the listed
			// schemes, routing runs again so the intent fires again. For example, a last URL
			// starting with mailto: goes back through handleUrlOverride to ACTION_VIEW, while any
			// other URL is simply loaded.
			if ("about:blank".equalsIgnoreCase(url)) {
				Uri lastUri = Uri.parse(lastNavigatedUrl);
				if (lastUri != null)
				{
					String lastUrlScheme = lastUri.getScheme();
					
					boolean isSupportedScheme =
						"mivorio".equals(lastUrlScheme) ||
						"tel".equals(lastUrlScheme) ||
						"mailto".equals(lastUrlScheme) ||
						"geo".equals(lastUrlScheme) ||
						"market".equals(lastUrlScheme) ||
						"vnd.youtube".equals(lastUrlScheme) ||
						"sms".equals(lastUrlScheme) ||
						"smsto".equals(lastUrlScheme);
					
					if (isSupportedScheme)
						handleUrlOverride(view, lastUri);
					else
						view.loadUrl(lastNavigatedUrl);
				}
				else
				{
					view.loadUrl(lastNavigatedUrl);
				}
				return true;
			}

			// Ordinary URLs are recorded and left for the WebView to load.
			lastNavigatedUrl = url;
			return false;
		}
	}

	/**
	 * Grants database storage on request and connects the page's geolocation prompts to Android
	 * runtime permissions.
	 */
	final class ChromeClient extends WebChromeClient {

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier,
				long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size; for example, an estimate of 5 MB gives a 10 MB
			// quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
		{
			// Denies when geolocation is off and allows at once when both permissions are already
			// held. Otherwise it parks the callback and requests them, showing an explanation
			// dialog first when the system asks for a rationale.
			if (geolocationEnabled) {
				if (android.support.v4.content.ContextCompat.checkSelfPermission(Website727855.this,
						Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
					android.support.v4.content.ContextCompat.checkSelfPermission(Website727855.this,
							Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

					Website727855.this.pendingGeoCallback = callback;
					Website727855.this.pendingGeoOrigin = origin;

			        if (!ActivityCompat.shouldShowRequestPermissionRationale(Website727855.this,
			                Manifest.permission.ACCESS_FINE_LOCATION) &&
			        	!ActivityCompat.shouldShowRequestPermissionRationale(Website727855.this,
				                Manifest.permission.ACCESS_COARSE_LOCATION)) {
			            // No explanation needed, we can request the permission directly
		                ActivityCompat.requestPermissions(Website727855.this,
		                		Website727855.locationPermissions,
		                		1);
			        } else {
			        	String message = Website727855.this.getString(R.string.location_permission_request);
			    		DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
			    			public void onClick(DialogInterface dialog, int which) {
			    				switch (which) {
			    				case DialogInterface.BUTTON_NEGATIVE:
		                            // Declining the explanation dialog, or cancelling it below,
		                            // denies the page through the parked callback without asking
		                            // the system.
		                            Website727855.this.pendingGeoCallback.invoke(Website727855.this.pendingGeoOrigin, false, false);
			    					break;
			    				case DialogInterface.BUTTON_POSITIVE:
				                    ActivityCompat.requestPermissions(Website727855.this,
				                    		Website727855.locationPermissions,
				                            1);
			    					break;
			    				}				
			    			}		
			    		};
			    		
			    		android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(Website727855.this)
						.setMessage(message)
						.setPositiveButton(android.R.string.ok, onClickListener)
						.setNegativeButton(android.R.string.cancel, onClickListener)
						.setOnCancelListener(new DialogInterface.OnCancelListener() {						
							public void onCancel(DialogInterface arg0) {
                                Website727855.this.pendingGeoCallback.invoke(Website727855.this.pendingGeoOrigin, false, false);
							}
						})
			    		.create();
			    		dialog.show();
			        }
				}
				else
				{
					// Passing false as the last argument means the WebView does not remember the
					// decision, so each prompt goes through this check again.
					callback.invoke(origin, true, false);
				}
			}
			else {
				callback.invoke(origin, false, false);
			}
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        // For request code 1 with a parked callback, location is granted only if every result is
        // granted; an empty array, which means the request was cancelled, counts as denied. For
        // example, fine granted but coarse denied gives false. Other cases go to super.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
            	
            	if (this.pendingGeoCallback != null && this.pendingGeoOrigin != null) {
	                boolean granted = false;
	                if (grantResults.length > 0) {
	                	for (int grantResult : grantResults) {
			                if (grantResult == PackageManager.PERMISSION_GRANTED) {
			                	granted = true;
			                } else {
			                	granted = false;
			                	break;
			                }
	                	}
	                }
	                
	                this.pendingGeoCallback.invoke(this.pendingGeoOrigin, granted, false);
	                this.pendingGeoCallback = null;
	                this.pendingGeoOrigin = null;
	                // Returns before super, since this request has been answered here.
	                return;
            	}
            }
            break;
        }
        
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Website727855_activity_title);
		
		// Creates the sync manager before any getInstance call in the page callbacks, onResume or
		// onPause.
		CookieSyncManager.createInstance(Website727855.this);
        
		webView = (WebView)findViewById(R.id.webView1);
		// Both clients are installed before the first loadUrl, so the very first navigation
		// already goes through them.
		webView.setWebChromeClient(new ChromeClient());
		
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		
		webView.setWebViewClient(new PageClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Keeps web databases under the app's own data directory.
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		
		CookieManager.getInstance().setAcceptCookie(true);
		android.webkit.CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Allows mixed http and https content in compatibility mode and third-party cookies,
			// both only on Lollipop and later.
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) { // API 8
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

		// All zoom settings follow zoomEnabled; the on-screen zoom buttons stay hidden, so only
		// pinch zoom is offered.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new DownloadListener() {
			@Override 
			public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength)
			{
				// Offers the download to an app that views its MIME type, and falls back to
				// opening the URL when none is installed.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException ex) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		 });
		
		String urlPath = "";
		Intent intent = getIntent();
		if (intent != null)
			urlPath = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		
		if (urlPath == null)
			urlPath = "";

		if (!"".equals(urlPath))
		{
			String url = "file:///android_asset/Website727855" + urlPath;
			webView.loadUrl(url);
		}
		else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		}
		else {
			webView.loadUrl(getString(R.string.Website727855_webview_content));
		}
    }
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (this.webView != null) {
			// Pairs with restoreState in onCreate; skipped once the WebView has been destroyed.
			this.webView.saveState(outState);
		}
	}
	
	/**
	 * The spinner is the refresh item's expanded action view.
	 */
	protected final void showRefreshSpinner() {
		if (this.refreshItem != null) {
			android.support.v4.view.MenuItemCompat.expandActionView(this.refreshItem);
		}
	}
    
	@Override
    protected boolean isToolbarEnabled() {
        return true;
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView's history first and leaves the screen only when no
		// earlier page remains.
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
		
		this.refreshItem = menu.findItem(R.id.refresh);
		// Restores the spinner when the menu is built while a page is still loading.
		if (this.pageLoading)
			this.showRefreshSpinner();
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
		    case R.id.refresh:
		    	if (this.webView != null)
				{
					// Reloads currentUrl rather than calling reload(), because after an error the
					// WebView is showing about:blank. reload() is used only when no page has
					// started yet.
					if (this.currentUrl != null) {
						this.webView.loadUrl(this.currentUrl);
					} else {
						this.webView.reload();
					}	
				}
				return true;
	        default:
	        	return super.onOptionsItemSelected(item);
	    }
	}
	
    @Override
    protected boolean isDetailActivity()
    {
    	return false;
    }
	
	@Override
	public void onPause() {
		super.onPause();
		// Pauses the WebView, stops cookie syncing and clears resumed, so no error dialog opens
		// while paused.
		this.callWebViewLifecycle("onPause");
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
		this.callWebViewLifecycle("onResume");
		CookieSyncManager.getInstance().startSync();
		this.resumed = true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public String[] getParentClassNamesArray() {
		Resources res = getResources();
		String[] parentClassNames =
			res.getStringArray(R.array.activity_000_classes);
		
		return parentClassNames;
	}

	/**
	 * One checker instance is shared by every instance of this activity.
	 */
	private static ParentChecker parentChecker = 
		new MivorioActivity.ParentChecker();
	
	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
	}
	
	// Invokes WebView lifecycle methods by reflection, ignoring failures
	private void callWebViewLifecycle(String methodName) {
		if (this.webView != null) {
			try {
				// Only public methods with no parameters are found; the names passed in here are
				// "onPause" and "onResume".
				Method m = WebView.class.getMethod(methodName);
				m.invoke(this.webView);	
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return this.getString(R.string.Website727855_activity_title);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }
}
