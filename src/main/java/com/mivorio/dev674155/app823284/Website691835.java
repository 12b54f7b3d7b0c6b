/*
 * Shows web content in a WebView inside a toolbar activity and decides, link by link, whether a
 * URL loads in the WebView or goes to another app. onCreate configures the WebView, attaches
 * ChromeClient for geolocation prompts and storage quota and UrlLoadingClient for navigation, then
 * picks the first page from an intent extra, saved state or a string resource. UrlLoadingClient
 * shares failedUrl, loading and refreshItem with the activity: page start and finish drive the
 * refresh indicator, and load errors drive a retry dialog. A geolocation prompt stores its
 * callback and origin, and onRequestPermissionsResult answers it under request code 1. Lifecycle
 * methods pause and resume the WebView and cookie syncing.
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
import java.lang.reflect.Method;

public class Website691835 extends MivorioActivity {
	/**
	 * Assigned in onCreate and set back to null when the render process dies, so every later use
	 * checks for null first.
	 */
	WebView webView;
	/**
	 * Stays null until onCreateOptionsMenu runs, so page callbacks that arrive earlier skip the
	 * refresh indicator.
	 */
	MenuItem refreshItem;
	int pendingRequestCode = -1;
	private int unusedCode = -1;
	/**
	 * True between onResume and onPause; the retry dialog is shown only while it is true.
	 */
	private boolean resumed;
	/**
	 * Holds the last non-blank URL whose load started. The retry dialog compares error URLs
	 * against it, and the refresh item reloads it.
	 */
	private String failedUrl;
    /**
     * Nothing in this class assigns it, so sms and smsto links go through launchUriWithScheme and
     * the generic external-intent branch is skipped.
     */
    private boolean intentFallback=false;
	/**
	 * True from onPageStarted to onPageFinished, so a menu built in the middle of a load can still
	 * show the refresh indicator.
	 */
	private boolean loading=false;

	/**
	 * While false, WebView geolocation is not switched on and every prompt that reaches
	 * ChromeClient is denied.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * Both permissions are requested together under request code 1, which
	 * onRequestPermissionsResult matches.
	 */
	private static String[] locationPermissions = {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION };

	/**
	 * Keeps a geolocation prompt open across the asynchronous permission request or dialog until
	 * it is answered.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;

	/**
	 * Parses to true; onCreate applies it to five zoom and viewport settings.
	 */
	private boolean zoomEnabled = Boolean.parseBoolean("true");

	/**
	 * Static, so a single checker is shared by every instance of this activity.
	 */
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website691835_activity_title);
	}
	
	final class ChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier,
				  long currentQuota, long estimatedSize,
				  long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size the page asked for, e.g. an estimate of 1,000,000
			// bytes gives a quota of 2,000,000.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin,
				final GeolocationPermissions.Callback callback) {
			if (geolocationEnabled) {
				// If either location permission is missing, the prompt is kept pending and a
				// request is made.
				if (ContextCompat.checkSelfPermission(Website691835.this,
						Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
						|| ContextCompat.checkSelfPermission(Website691835.this,
								Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					// Stored before any request so that the dialog listeners or
					// onRequestPermissionsResult can answer the page later.
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;

					// When the system shows no rationale for either permission, the request goes
					// straight out; otherwise an explanation dialog appears first.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(
							Website691835.this,
							Manifest.permission.ACCESS_FINE_LOCATION)
							&& !ActivityCompat
									.shouldShowRequestPermissionRationale(
											Website691835.this,
											Manifest.permission.ACCESS_COARSE_LOCATION)) {
						ActivityCompat.requestPermissions(Website691835.this,
								locationPermissions,
								1);
					} else {
						final String msg = getString(R.string.location_permission_request);

						final DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Cancel denies at once; OK requests the permissions and leaves
								// the answer to onRequestPermissionsResult.
								switch (which) {
								case DialogInterface.BUTTON_NEGATIVE:
									pendingGeoCallback.invoke(pendingGeoOrigin,
									false, false);
									break;
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions(
											Website691835.this,
											locationPermissions,
											1);
									break;
								}
							}
						};

						// Dismissing the dialog with Back or an outside tap also denies, so the
						// page is not left waiting.
						final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								pendingGeoCallback.invoke(pendingGeoOrigin,
										false, false);
							}
						};

						new AlertDialog.Builder(
								Website691835.this).setMessage(msg).setPositiveButton(android.R.string.ok, clickListener)
								.setNegativeButton(android.R.string.cancel, clickListener).setOnCancelListener(cancelListener).create().show();
					}
				} else {
					// Both permissions are already granted; the last argument false means the
					// decision is not remembered.
					callback.invoke(origin, true, false);
				}
			} else {
				callback.invoke(origin, false, false);
			}
		}
	}

    final class UrlLoadingClient extends WebViewClient {
    	/**
    	 * Last URL that routing handled. When the WebView later asks to load about:blank, it is
    	 * used to redo that navigation.
    	 */
    	String lastUrl = "";

		@TargetApi(Build.VERSION_CODES.O)
		@Override
		public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail renderProcessGoneDetail) {
			// After a render-process crash the dead view is detached and destroyed. Returning true
			// reports the crash as handled, and the null field makes later calls skip the WebView.
			if (webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			return true;
		}

		private void showRetryDialog(final WebView view, String url) {
    		// Only an error for the page currently being loaded opens the dialog; errors from
    		// subresources with other URLs are ignored. Loading about:blank leaves failedUrl
    		// untouched because onPageStarted skips that URL.
    		if (failedUrl != null && failedUrl.equals(url)) {
    			view.loadUrl("about:blank");
    			
    			// No dialog is built while the activity is paused or finishing.
    			if (resumed && !isFinishing()) {
    				AlertDialog.Builder builder = new AlertDialog.Builder(Website691835.this);
    	
    				builder.setTitle("No Internet connection");
    				builder.setMessage("Please check your connection and try again.");
    				builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Retry reloads the page that failed, which starts the cycle again
							// through onPageStarted.
							if (failedUrl != null) {
								view.loadUrl(failedUrl);
							}
			       		}
				   	});
    				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
    					public void onClick(DialogInterface dialog, int id) {
    						dialog.dismiss();
    					}
    				});
    				AlertDialog dialog = builder.create(); 
    				dialog.show();
    			}
    		}
		}

        @Override
		public final void onPageStarted(WebView view, String url, Bitmap favIcon) {
        	// about:blank is excluded so the retry dialog and refresh item keep the real target.
        	if (!url.equals("about:blank")) {
        		failedUrl = url;
        	}
			
        	// The flag lets onCreateOptionsMenu restore the indicator if the menu is created
        	// later.
        	loading = true;
        	startRefreshing();
		}

        @Override
        public final void onPageFinished(WebView view, String url) {
        	loading = false;
    	    if (refreshItem != null) {
    	    	MenuItemCompat.collapseActionView(refreshItem);
    	    }
        	// Writes the cookies gathered during the load to storage.
        	CookieSyncManager.getInstance().sync();
        	// Clearing history here keeps Back from returning through the blank page or pages
        	// before it.
        	if (url.equals("about:blank")) {
        		view.clearHistory();
        	}
        }
        
        /**
         * Both error callbacks hand the failing URL to showRetryDialog.
         */
        @SuppressWarnings("deprecation")
		@Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        	showRetryDialog(view, failingUrl);
        }
        
        @TargetApi(Build.VERSION_CODES.N)
		@Override
		public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        	final int errorCode = error.getErrorCode();
			showRetryDialog(view, request.getUrl().toString());
		}
        
        @Override
        public final void onLoadResource(WebView view, String url) {
        }

       @Override
		public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, final String url) {
			// A null or empty URL is consumed, so no navigation happens.
			if (url == null || url.equals("")) {
				lastUrl = url;
				return true;
			}
			
			return handleUrlScheme(view, Uri.parse(url));
		}
       
        @TargetApi(Build.VERSION_CODES.N)
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrlScheme(view, request.getUrl());
		}

       /**
        * Records the URI in lastUrl before trying. Any exception from startActivity shows the
        * given message when the id is nonzero and returns false, but every caller returns true
        * whatever the result.
        */
       private boolean startExternalIntent(String action, Uri uri, int errorStringId) {
			lastUrl = uri.toString(); 
			
        	try {
				startActivity(new Intent(action, uri));
				
				return true;
			} catch (Exception e) {
				if (errorStringId != 0) {
					Toast.makeText(getApplicationContext(), errorStringId, Toast.LENGTH_SHORT).show(); 
				}
				
				return false;
			}
		}

		/**
		 * Builds the intent through IntentUtils and shows a single fixed message when launching
		 * fails.
		 */
		private boolean launchUriWithScheme (Uri uri, String scheme) {
			lastUrl = uri.toString();
			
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
		 * Returns true when the navigation is consumed and false when the WebView should load the
		 * URL itself. App links are checked first, then specific schemes, then the fallback
		 * branch, and last the asset URL, about:blank and ordinary URLs.
		 */
		private boolean handleUrlScheme(WebView view, Uri uri) {
			final String scheme = uri.getScheme();
			final String url = uri.toString();
			
			// App links are always consumed; a failure to open them only shows a message naming
			// the display URL.
			if (UrlUtils.isAppLink(uri)) {
				if (!IntentUtils.openUri(Website691835.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				
				lastUrl = uri.toString();
				
				return true;
			} else if ("tel".equals(scheme)) {
				// tel links open the dialer with the number filled in rather than calling
				// directly.
				startExternalIntent("android.intent.action.DIAL", 
						UriConverter.convert(UrlUtils.toDialUri(uri), 5432),
						R.string.dialer_not_available);
				return true;
            } else if (!intentFallback && ("sms".equals(scheme) || "smsto".equals(scheme))) {
					launchUriWithScheme(UriConverter.convert(uri, 5432), scheme);
					return true;
			} else if ("mailto".equals(scheme)) {
            	startExternalIntent("android.intent.action.VIEW", 
            					 		   UriConverter.convert(uri, 5418),
                             			   R.string.no_email_clients_configured);
            	return true;
            } else if ("geo".equals(scheme)) {
            	startExternalIntent("android.intent.action.VIEW", 
            					 		   UriConverter.convert(uri, 5418),
							               R.string.no_app_found_to_open_map_location);
            	return true;
			} else if ("market".equals(scheme)) {
				startExternalIntent("android.intent.action.VIEW",
						UriConverter.convert(uri, 5432),
						R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				startExternalIntent("android.intent.action.VIEW",
						UriConverter.convert(uri, 5383),
						R.string.no_app_found_to_open_url);
				return true;
            } else if (intentFallback) {
                String uriString = null;
                Uri newUri = null;
                boolean converted = false;
                boolean startedActivity = false;
                
                try {
                	if (UrlUtils.shouldLoadInWebView(uri)) {
                		lastUrl = url;
                		
                		return false;
                	}
                	
                	newUri = UriConverter.toExternalUri(uri);
                	uriString = newUri.toString();
                	converted = true;
                } catch (Exception ex) {
                	//Nothing to do
                }

                // A missing handler still counts as handled; other failures fall through to the error toast
                if (converted) {
                	try {
                		try {
                			IntentUtils.openUrl(view.getContext(), uriString);
                		} catch (ActivityNotFoundException anfe) {
                			Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                		}
                		startedActivity = true;
                	} catch(Exception e) {
                	}
                }

                if (startedActivity) {
                		lastUrl = uriString;
                		return true;
                } else if (UrlUtils.shouldLoadInWebView(uri)) {
                	Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                	lastUrl = url;
                } else if (newUri != null) {
                	Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(newUri)), Toast.LENGTH_SHORT).show();
                	lastUrl = uriString;
                } else {
                	Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                	lastUrl = url;
                }

                return true;
            } else if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(url)){
            	// Re-handle the previous link if it used one of the external schemes, otherwise reload it
            	Uri lastLoadedUri = Uri.parse(lastUrl);
            	// Without a match in lastUrl, the previous URL is loaded again in the WebView.
            	boolean reroute = false;
            	
            	if (lastLoadedUri != null) {
	            	String scheme2 = lastLoadedUri.getScheme(); 

					reroute = "mivorio".equals(scheme2) || "tel".equals(scheme2) ||
	    					"mailto".equals(scheme2) || "geo".equals(scheme2) ||
							"market".equals(scheme2) || "vnd.youtube".equals(scheme2) ||
							"sms".equals(scheme2) || "smsto".equals(scheme2);
            	}
            	
            	if (reroute) {
            		// The result is ignored; the blank load is consumed either way.
            		handleUrlScheme(view, lastLoadedUri);
            	} else {
            		view.loadUrl(lastUrl);
            	}
            	return true;
            } else {
				// Any other URL is remembered and left to the WebView.
				lastUrl = url;

				return false;
            }
        }
    }

	/**
	 * The expanded refresh action view serves as the progress indicator; nothing happens before
	 * the menu exists.
	 */
	protected final void startRefreshing() {
	    if (refreshItem != null) {
	    	MenuItemCompat.expandActionView(refreshItem);
	    }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Website691835_activity_title);

        // Must run before the CookieSyncManager.getInstance calls in onPageFinished, onPause and
        // onResume.
        CookieSyncManager.createInstance(this);
		webView = (WebView)findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled) {
        	webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new UrlLoadingClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // On API 21 and later, mixed content and third-party cookies have to be allowed
        // explicitly.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are offered to an app that views the MIME type; if none exists the URL is
        // opened through IntentUtils.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException ex) {
                 	IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        String page = "";
        Intent intent = getIntent();
        if (intent != null) {
            page = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

		if (page != null && !page.equals("")) {
			page = "file:///android_asset/Website691835" + page;
			webView.loadUrl(page);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Website691835_webview_content));
		}
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			// Saved WebView history is restored in onCreate only when no page extra is given.
			webView.saveState(outState);
		}
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		switch (requestCode) {
		// Matches the code 1 used by ChromeClient. Without a pending prompt, control falls through
		// to the superclass.
		case 1: {
			if (pendingGeoCallback != null && pendingGeoOrigin != null) {
				// Access is allowed only when at least one result came back and all of them are
				// granted; an empty array from a cancelled request denies. The pending pair is
				// then cleared.
				boolean allGranted = false;

				if (grantResults.length > 0) {
					allGranted = true;

					for (int result : grantResults) {
						if (result != PackageManager.PERMISSION_GRANTED) {
							allGranted = false;

							break;
						}
					}
				}

				pendingGeoCallback.invoke(pendingGeoOrigin, allGranted, false);
				pendingGeoCallback = null;
				pendingGeoOrigin = null;

				return;
			}
			// fallthrough
		}
		default:
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through WebView history first and leaves the screen only when no earlier page
        // exists.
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
		
		// If a load is already running, the indicator is shown as soon as the item exists.
		refreshItem = menu.findItem(R.id.refresh);

        if (loading) {
        	startRefreshing();
        }
        
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.refresh) {
			if (webView != null) {
				// failedUrl is set as soon as any real page starts, so reload() is used only
				// before the first page load.
				if (failedUrl != null) {
					webView.loadUrl(failedUrl);
				} else {
					webView.reload();
				}
			}

			return true;
		}

		return super.onOptionsItemSelected(item);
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
	public void onPause() {
		super.onPause();

		// Pauses the WebView's timers and processing. The call is made by name, so a missing
		// method does nothing.
		callWebViewMethod("onPause");

		CookieSyncManager.getInstance().stopSync();
        // Blocks retry dialogs from opening while the activity is in the background.
        resumed = false;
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
        resumed = true;
	}

	// Invokes a no-argument WebView method by name through reflection
	private void callWebViewMethod(String name) {
		// Looks the public method up on WebView.class at each call and ignores the three
		// reflection failures. It is skipped once the WebView has been destroyed after a render
		// crash.
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(name);

				method.invoke(webView);
			} catch (final NoSuchMethodException nsme) {
			} catch (final IllegalAccessException iae) {
			} catch (final InvocationTargetException ite) {
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
	}
}
