/*
 * Shows a web page in a WebView under the app's toolbar, loading a bundled asset page named in the
 * launch intent, a saved WebView state, or a URL from a string resource. WebClient tracks the
 * current and last URL and sends tel, sms, mailto, geo, market, YouTube and app-link URLs to other
 * apps. When the page itself fails to load, WebClient swaps it for about:blank and offers a retry
 * dialog. ChromeClient answers geolocation prompts, parking the callback in pendingGeoCallback and
 * pendingGeoOrigin until onRequestPermissionsResult with request code 1 delivers the answer.
 * Lifecycle methods forward pause and resume to the WebView and start or stop cookie syncing, and
 * the loading flag ties page progress to the refresh menu item.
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

public class Website636964 extends MivorioActivity {
	int defaultIndex = -1;
	private int unusedIndex = -1;
	/**
	 * Stays false here, so handleUrl never takes its custom-scheme branch and sms or smsto links
	 * go to a messaging app.
	 */
	private boolean customSchemeHandling = false;
	WebView webView;
	/**
	 * Last started URL other than about:blank; refresh reloads it, and the retry dialog appears
	 * only for a failure on this URL.
	 */
	private String currentUrl;
	/**
	 * Set in onResume and cleared in onPause; showRetryDialog shows no dialog while this is false.
	 */
	private boolean resumed;
    /**
     * True between onPageStarted and onPageFinished, so a menu created mid-load can still show the
     * refresh item as expanded.
     */
    private boolean loading = false;
    /**
     * While false, onCreate skips the WebView geolocation setting and ChromeClient denies every
     * geolocation prompt at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives the built-in zoom, zoom support, overview mode and wide viewport settings together in
     * onCreate.
     */
    private boolean zoomEnabled = true;
    MenuItem refreshItem;
    
    /**
     * Held between the geolocation prompt and the permission result (or the rationale dialog),
     * then answered with the result.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;
    /**
     * Both location permissions are requested together under request code 1, which
     * onRequestPermissionsResult matches.
     */
    private static String[] locationPermissions = new String[] {
    		Manifest.permission.ACCESS_FINE_LOCATION,
    		Manifest.permission.ACCESS_COARSE_LOCATION
	};
    
    private static MivorioActivity.ParentChecker parentHelper = new MivorioActivity.ParentChecker();
    
	@Override
	protected boolean isParentReachable() {
		return parentHelper.isReachable(this, "material");
	}
	
	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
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
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website636964_activity_title);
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

		setToolbarTitle(R.string.Website636964_activity_title);
		
	    // Must run before the CookieSyncManager.getInstance calls in onPause, onResume and
	    // onPageFinished, which fail if no instance was created.
	    CookieSyncManager.createInstance(this);

		webView = findViewById(R.id.webView1);
		// Both clients are attached before any loadUrl, so the first navigation already passes
		// through WebClient and ChromeClient.
		webView.setWebChromeClient(new ChromeClient());

		if (this.geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new WebClient());
		webView.getSettings().setJavaScriptEnabled(true);

		// support JS popups/windows
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		// may help with sluggish webviews
		webView.getSettings().setLightTouchEnabled(true);

		// enable HTML5 local db
		webView.getSettings().setDatabaseEnabled(true);
		// HTML5 database files go under this app's own data directory, built from the package
		// name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// bypass mixed content mode limitations
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			
			// allow cookies in iframes
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		
		if (Build.VERSION.SDK_INT > 7) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON); // Flash, etc in
			// WebView
		}
		
		// Zoom controls work by pinch only, because the on-screen zoom buttons are hidden on the
		// next line.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Downloads are not saved by the WebView; another app is asked to view the URL with the
		// server's MIME type.
		webView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimeType, final long contentLength) {

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimeType);
				// If no app accepts that type, IntentUtils.openUrl gets the plain URL instead.
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException ex) {
					// fall back to the default inbuilt application
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});

		// Set from the launch intent's extra; a missing extra gives null, so the check below
		// covers both null and empty.
		String navigationPage = "";

		Intent intent = getIntent();
		if (intent != null) {
			navigationPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}

		if (navigationPage != null && !navigationPage.equals("")) {
			String path = "file:///android_asset/Website636964" + navigationPage;
			webView.loadUrl(path);
		} else {
            // A saved WebView state is restored only when no navigation page was passed in;
            // otherwise the asset page wins.
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Website636964_webview_content));
            }
		}

	}
    
    @Override
    public void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        // Pairs with restoreState in onCreate; the null check covers a WebView already destroyed
        // after its render process died.
        if (webView != null)
            webView.saveState(outstate);
    }

    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        
    	// Only a result for request code 1 with a waiting geolocation callback is handled here;
    	// any other result goes to the superclass.
    	if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
			boolean callbackParam = false;
			
			// Location is granted only if the result array is non-empty and every entry is
			// granted, e.g. [GRANTED, DENIED] gives false and an empty array gives false.
			if (grantResults.length > 0) {
				callbackParam = true;
				for (int grant : grantResults) {
					if (grant != PackageManager.PERMISSION_GRANTED) {
						callbackParam = false;
						break;
					}
				}
			}

			// The third argument false tells the WebView not to remember this answer, so the
			// origin is asked again next time.
			pendingGeoCallback.invoke(pendingGeoOrigin, callbackParam, false);
			// Clearing the pending pair keeps a later permission result from answering a prompt
			// twice.
			pendingGeoCallback = null;
			pendingGeoOrigin = null;
			
        } else {
        	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    
	/**
	 * Expands the refresh item's action view while a page loads; onPageFinished collapses it
	 * again.
	 */
	protected final void updateRefreshItem() {
		if (refreshItem != null)
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the WebView's history first and only leaves the activity once there is no
		// earlier page.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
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
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		// The menu can be created after loading began, so the loading flag is applied here as well
		// as in onPageStarted.
		refreshItem = menu.findItem(R.id.refresh);
		if (loading)
			updateRefreshItem();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh:
			if (webView != null) {
				// currentUrl is preferred over reload because after an error the WebView shows
				// about:blank, and reload would only reload that blank page.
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
	
    @Override
    public void onPause() {
        super.onPause();
    	// WebView's onPause is called by name through invokeWebViewMethod, which swallows a failed
    	// lookup or call.
    	invokeWebViewMethod("onPause");
        // Cookie syncing stops while paused and restarts in onResume.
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
     * Finds a public no-argument WebView method by name and calls it; does nothing once webView is
     * null.
     */
    private void invokeWebViewMethod(String method) {
		if (webView != null) {
			try {
				WebView.class.getMethod(method).invoke(webView);
			} catch (NoSuchMethodException ignored) {
			} catch (IllegalAccessException ignored) {
			} catch (InvocationTargetException e) {
			}
		}
	}
	
	final class WebClient extends WebViewClient {
		
		/**
		 * URL of the latest navigation decision; when about:blank is requested, handleUrl
		 * navigates back to this URL.
		 */
		String lastUrl = "";

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// The dead WebView is taken out of its parent, destroyed and set to null, and every
			// other use of webView checks for null.
			if (webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			
			// Returning true reports the crash as handled, so the app process keeps running
			// without a page.
			return true;
		}

		private void showRetryDialog(final WebView view, String url) {
			// Failures of other URLs, such as sub-resources, are ignored, so one failed image does
			// not blank the whole page.
			if (currentUrl!=null && currentUrl.equals(url)) {
				// Blanking keeps currentUrl, because onPageStarted skips about:blank, so Retry
				// still reloads the failed URL.
				view.loadUrl("about:blank");
				
				if (resumed && !isFinishing()) {
					android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(Website636964.this);
					dialog.setTitle("No Internet connection");
		            dialog.setMessage("Please check your connection and try again.");
		            dialog.setPositiveButton("Retry", new android.content.DialogInterface.OnClickListener() {
		                public void onClick(android.content.DialogInterface dialogInterface, int which) {
							if (currentUrl != null) {
								view.loadUrl(currentUrl);
							}
		                }
		            });
		            
		            dialog.setNegativeButton("Cancel", new android.content.DialogInterface.OnClickListener() {
		                public void onClick(android.content.DialogInterface dialogInterface, int which) {
		                	dialogInterface.dismiss();
		                }
		            });
		            
		            dialog.create().show();
				}
			}
		}
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        	if (!url.equals("about:blank"))
        		currentUrl = url;
            loading = true;
            updateRefreshItem();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        	loading = false;
        	if (refreshItem != null)
        		android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
        	
            // Forces cookies set by the finished page to be written out now rather than at the
            // next periodic sync.
            CookieSyncManager.getInstance().sync();
            
        	// History is cleared after the blank error page so Back does not land on it or on the
        	// failed page behind it.
        	if (url.equals("about:blank"))
        		view.clearHistory();
        }
        
		@Override
		public void onLoadResource(WebView view, String url) {
		}
		
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		/**
		 * Error callback used on older API levels; it reports the failing URL as a string.
		 */
		@SuppressWarnings("deprecation")
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showRetryDialog(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			int errorCode = error.getErrorCode();
			// Error callback for newer API levels; the request's URL is compared with currentUrl
			// in showRetryDialog.
			showRetryDialog(view, request.getUrl().toString());
		}

		@SuppressWarnings("deprecation")
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is swallowed: returning true cancels the navigation.
			if (url == null || url.equals(""))
			{
				lastUrl = url;
				return true;
			}

			Uri uri = Uri.parse(url);
			return handleUrl(view, uri);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// Newer API levels pass a request object; both variants share the routing in
			// handleUrl.
			return handleUrl(view, request.getUrl());
		}
		
		/**
		 * Records the URI in lastUrl, then starts an activity for it; any failure shows the given
		 * message unless its id is 0, and returns false.
		 */
		private boolean startActivityForUri(String action, Uri uri, int errorStringId) {
			lastUrl = uri.toString();
			
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			}
			catch (Exception e) {
				if (errorStringId != 0) {
					Toast.makeText(getApplicationContext(), errorStringId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

		/**
		 * Like startActivityForUri, but IntentUtils.createIntent builds the intent from the URI
		 * and its scheme, and failure always shows the no-app message.
		 */
		private boolean startIntentFromUri(Uri uri, String scheme) {
			lastUrl = uri.toString();
			
			try {
				Intent intent = IntentUtils.createIntent(uri, scheme);

				startActivity(intent);
				return true;
			}
			catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		
		/**
		 * Returns true when the WebView must not load the URI itself and false to let it load; the
		 * checks run in order, so an app link is tested before any scheme match.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			
			String scheme = uri.getScheme();
			String url = uri.toString();
			
			if (UrlUtils.isAppLink(uri)) {
				// If the app link cannot be opened, a toast shows its display form; the navigation
				// is cancelled either way.
				if (!IntentUtils.openUri(Website636964.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				
				lastUrl = uri.toString();
				return true;
			}
			else if ("tel".equals(scheme)) {
				// dialing URLs
				startActivityForUri(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}
			else if (!customSchemeHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				// texting URLs
				startIntentFromUri(UriConverter.convert(uri, 5432), scheme);
				return true;
			}
			else if ("mailto".equals(scheme)) {
				// email client URLs
				startActivityForUri(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}
			else if ("geo".equals(scheme)) {
				// map URLs
				startActivityForUri(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}
			else if ("market".equals(scheme)) {
				// market deep links
				startActivityForUri(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}
			else if ("vnd.youtube".equals(scheme)) {
				// youtube deep links
				startActivityForUri(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}
			else if (customSchemeHandling) {
				
				Uri src = null;
				
				try {
										
					if (UrlUtils.shouldLoadInWebView(uri)) {
						lastUrl = url;
						return false;
					}
					
					src = UriConverter.toExternalUri(uri);
					url = src.toString();

					try {
						IntentUtils.openUrl(view.getContext(), url);
					}
					catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = url;
					return true;
				}
				catch (Exception ex) {
				}
				
				// Reached only if an exception left the try block; the toast shows the URI that
				// was being handled, or the converted one when conversion succeeded.
				if (UrlUtils.shouldLoadInWebView(uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
					lastUrl = url;
				}
				else if (src != null) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(src)), Toast.LENGTH_SHORT).show();
					lastUrl = url;
				}
				else {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
					lastUrl = url;
				}
				
				return true;
			}
			else if ("file:///android_asset/webkit/".equals(url)) {
				return false;
			}
			else if ("about:blank".equalsIgnoreCase(url)) {
				// reload the last location instead of the blank page
                Uri alteredUri = Uri.parse(lastUrl);
                if (alteredUri != null) {
                    String alteredScheme = alteredUri.getScheme();
                    // These schemes are handled outside the WebView, so loading them with loadUrl
                    // would fail; they are routed through handleUrl instead.
                    boolean alteredSchemeHandling = ("mivorio".equals(alteredScheme) || "tel".equals(alteredScheme) || "mailto".equals(alteredScheme)
                            || "geo".equals(alteredScheme) || "market".equals(alteredScheme) || "vnd.youtube".equals(alteredScheme)
                            || "sms".equals(alteredScheme) || "smsto".equals(alteredScheme));
                    if (alteredSchemeHandling)
                        handleUrl(view, alteredUri);
                    else
                        view.loadUrl(lastUrl);
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
				
			} else {
				// Any other URL is recorded and loaded by the WebView as usual.
				lastUrl = url;
				return false;
			}
		}
	}

	final class ChromeClient extends WebChromeClient {
		@SuppressWarnings("deprecation")
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Each request is granted twice the estimated size, e.g. an estimate of 5 MB raises
			// the quota to 10 MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}
		
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        	// Geolocation is off for this screen, so every origin is refused without asking the
        	// user.
        	if (geolocationEnabled == false) {
        		callback.invoke(origin, false, false);
        		return;
        	}
        	
    		// If either location permission is missing, the callback is parked until the user or
    		// the system answers.
    		if (ContextCompat.checkSelfPermission(Website636964.this, Manifest.permission.ACCESS_FINE_LOCATION) 
    				!= PackageManager.PERMISSION_GRANTED
    				|| ContextCompat.checkSelfPermission(Website636964.this, Manifest.permission.ACCESS_COARSE_LOCATION) 
    				!= PackageManager.PERMISSION_GRANTED) {
    			
    			pendingGeoCallback = callback;
    			pendingGeoOrigin = origin;
    			
    			// When Android advises explaining the request, a dialog comes first: OK requests
    			// the permissions, while Cancel or dismissing refuses the origin.
    			if (ActivityCompat.shouldShowRequestPermissionRationale(
    					Website636964.this, Manifest.permission.ACCESS_FINE_LOCATION) || 
    					ActivityCompat.shouldShowRequestPermissionRationale(
        	    					Website636964.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
    				
    				String message = getString(R.string.location_permission_request);
								
					DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which){
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(Website636964.this, locationPermissions, 1);
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
								break;
							}
						}
					};
					
					DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialogInterface) {
							pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
						}
					};
					
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website636964.this);
		            // Both buttons share positiveListener, whose switch on the button id tells OK
		            // from Cancel.
		            builder.setMessage(message).setPositiveButton(android.R.string.ok, positiveListener).setNegativeButton(android.R.string.cancel, positiveListener).setOnCancelListener(cancelListener).create().show();
		    	}
    			else {
					// Without a rationale the system permission dialog opens directly, and
					// onRequestPermissionsResult answers the parked callback.
					ActivityCompat.requestPermissions(Website636964.this, locationPermissions, 1);
    			}

    			return;
    		}
        	
    		// call back to web chrome client
    		callback.invoke(origin, true, false);
		}
	}
}
