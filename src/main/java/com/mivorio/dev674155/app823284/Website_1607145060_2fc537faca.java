/*
 * Hosts one WebView that shows either a bundled asset page named by the launching intent or a
 * start URL from resources, and sends special links (dialer, SMS, mail, maps, store, video and app
 * links) to other apps through intents. onCreate configures the WebView and installs
 * UrlWebViewClient and ChromeWebClient; UrlWebViewClient keeps currentUrl and pendingUrl up to
 * date as pages start and links are tapped, and its handleUrl decides whether the WebView loads a
 * link or an intent is launched. When the current page fails, it is replaced by about:blank and a
 * Retry dialog reloads currentUrl, but only while the resumed flag set in onResume and cleared in
 * onPause is true. For geolocation, ChromeWebClient stores the page's callback and origin in
 * fields and requests permissions with request code 1, and onRequestPermissionsResult answers that
 * stored callback.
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


public class Website_1607145060_2fc537faca extends com.mivorio.dev674155.app823284.MivorioActivity {
	  /**
	   * Both permissions are requested together with request code 1, and
	   * onRequestPermissionsResult grants the page location access only when every returned result
	   * is granted.
	   */
	  private static String[] locationPermissions = {
          "android.permission.ACCESS_FINE_LOCATION",
          "android.permission.ACCESS_COARSE_LOCATION"
    };

	/**
	 * Last non-blank URL whose load started. handleLoadError compares against it to tell a failed
	 * page from a failed subresource, and the Retry button and refresh menu item reload it.
	 */
	private String currentUrl;
    /**
     * True between onResume and onPause; the no-connection dialog is only built while this is
     * true.
     */
    private boolean resumed;
    /**
     * Tracks page loading state and decides for each navigation whether the WebView loads it or an
     * intent is launched instead.
     */
    private class UrlWebViewClient extends WebViewClient {
		// URL to resume when the WebView shows about:blank
		String pendingUrl = "";

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The dead WebView is detached and destroyed, and the field is nulled so the null
            // checks in onKeyDown, onOptionsItemSelected, onSaveInstanceState and
            // invokeWebViewMethod skip it from then on; returning true reports the crash as
            // handled so the app process is not killed.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is the error placeholder loaded by handleLoadError, so skipping it keeps
			// currentUrl on the page that failed and lets Retry and refresh reload that page.
			if (! url.equals("about:blank")) {
			    currentUrl = url;
			}
            // The flag lets onCreateOptionsMenu start the animation if the menu is created after
            // loading began.
            loading = true;
            startRefreshAnimation();
		}

		@Override
	    public void onPageFinished(WebView view, String url){
            loading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }

            // Writes the cookies gathered while loading the page to persistent storage.
            CookieSyncManager.getInstance().sync();

			// Clearing history once the placeholder has loaded makes canGoBack false, so Back in
			// onKeyDown falls through to the activity instead of returning to the failed page.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
        }
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Both onReceivedError overloads pass the failing URL to handleLoadError; the error
			// code and description are not consulted.
			handleLoadError(view, failingUrl);
		}
		
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			int errorCode = error.getErrorCode();
			// This overload can also report failed subresources, and passing the request URL lets
			// handleLoadError ignore those unless they match currentUrl.
			handleLoadError(view, request.getUrl().toString());
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		private void handleLoadError(final WebView view, final String failingUrl) {
			if (currentUrl != null && currentUrl.equals(failingUrl)) {
				view.loadUrl("about:blank");
				if (resumed && ! isFinishing()) {
					android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(Website_1607145060_2fc537faca.this);
					dialog.setTitle("No Internet connection");
					dialog.setMessage("Please check your connection and try again.");
					dialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
                            // currentUrl still holds the failed URL here because onPageStarted
                            // never stores about:blank.
                            if (currentUrl != null) {
                                view.loadUrl(currentUrl);
                            }
						}
					});
					dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					dialog.create().show();
				}
			}
		}
		
		@Override
		public void onLoadResource(WebView view, String url) {
		}

		/**
		 * A null or empty URL is stored in pendingUrl and the navigation is cancelled by returning
		 * true.
		 */
		@Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && ! url.equals("")) {
                return handleUrl(view, Uri.parse(url));
            } else {
                pendingUrl = url;
                return true;
            }
        }

        /**
         * On API 24 and later the request URI is passed straight to handleUrl.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			return handleUrl(view, request.getUrl());
        }

        /**
         * Stores the URI in pendingUrl before launching, so a later about:blank navigation can
         * dispatch it again. Any exception while starting the activity shows the errorId toast
         * unless errorId is 0, and returns false; handleUrl ignores this return value.
         */
        private boolean launchIntentWithError(String action, Uri uri, int errorId) {
            pendingUrl = uri.toString();

            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (errorId != 0) {
                    Toast.makeText(getApplicationContext(), errorId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        /**
         * Builds the intent with IntentUtils.createIntent for the given scheme; on any failure it
         * always shows the no-app-found toast and returns false.
         */
        private boolean launchIntentForScheme(Uri uri, String scheme) {
            pendingUrl = uri.toString();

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
         * Returns true when the URL was handled here and the WebView must not load it, false to
         * let the WebView load it. Branch order matters: mivorio URIs come first, then tel,
         * sms/smsto (only when handleIntentSchemes is false), mailto, geo, market and vnd.youtube.
         * Each of these returns true even when no app could take the URI.
         */
        private boolean handleUrl(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String uriString = uri.toString();
			
			// App links are opened with IntentUtils.openUri, and a failure shows a toast with the
			// display form of the URL; the method returns true either way, so the WebView never
			// loads them.
			if (UrlUtils.isAppLink(uri)) {
			    if (! IntentUtils.openUri(Website_1607145060_2fc537faca.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                pendingUrl = uri.toString();
				return true;
			}
			
			// The phone number is taken from the URI and rebuilt through UriConverter before
			// ACTION_DIAL, which opens the dialer with the number filled in rather than placing
			// the call.
			if ("tel".equals(scheme)) {
				String tel = UrlUtils.getPhoneNumber(uri);
				uri = UriConverter.convert(tel, 5432);
				launchIntentWithError(Intent.ACTION_DIAL, uri, R.string.dialer_not_available);
				return true;
			} else if (! handleIntentSchemes && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchIntentForScheme(UriConverter.convert(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                uri = UriConverter.convert(uri, 5418);
                launchIntentWithError(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
                return true;
			} else if ("geo".equals(scheme)) {
                uri = UriConverter.convert(uri, 5418);
                launchIntentWithError(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
                uri = UriConverter.convert(uri, 5432);
                launchIntentWithError(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
                uri = UriConverter.convert(uri, 5383);
                launchIntentWithError(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
				return true;
			} else if (handleIntentSchemes) {
                String convertedUrl = null;
                Uri convertedUri = null;

                try {
                    // These URLs stay in the WebView
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        pendingUrl = uriString;
                        return false;
                    }

					// Convert the URL and open it outside the WebView
					convertedUri = UriConverter.toExternalUri(uri);
					convertedUrl = convertedUri.toString();
					try {
						IntentUtils.openUrl(view.getContext(), convertedUrl);
					} catch (ActivityNotFoundException activityNotFound) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					pendingUrl = convertedUrl;
					return true;
				} catch (Exception e) {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
						pendingUrl = uriString;
					} else if (convertedUri != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(convertedUri)), Toast.LENGTH_SHORT).show();
						pendingUrl = convertedUrl;
					} else {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
						pendingUrl = uriString;
					}
				}
				return true;
			} else if ("file:///android_asset/webkit/".equals(uriString)) {
				return false;
			} else if ("about:blank".equalsIgnoreCase(uriString)) {
				Uri uriPending = Uri.parse(pendingUrl);
				if (uriPending != null) { 
					String targetScheme = uriPending.getScheme();
					if ("mivorio".equals(targetScheme) || "tel".equals(targetScheme) || "mailto".equals(targetScheme) || "geo".equals(targetScheme) || "market".equals(targetScheme)
							|| "vnd.youtube".equals(targetScheme) || "sms".equals(targetScheme) || "smsto".equals(targetScheme)) {
						handleUrl(view, uriPending);
					} else {
						view.loadUrl(pendingUrl);
					}
				} else {
					view.loadUrl(pendingUrl);
				}
				return true;
			}
			
			// Any other URL is remembered and left for the WebView to load.
			pendingUrl = uriString;
	        return false;
	    }
	}

	/**
	 * Answers the WebView's storage quota and geolocation requests.
	 */
	private class ChromeWebClient extends WebChromeClient {
    	/**
    	 * Worked example: an estimatedSize of 1,048,576 bytes is granted a quota of 2,097,152
    	 * bytes; the doubled value has no upper cap.
    	 */
    	@Override
       public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
           // Grant twice the estimated database size
           quotaUpdater.updateQuota(estimatedSize * 2);
       }

        /**
         * Denies without remembering the answer when geolocation is disabled, and allows without
         * remembering it when both location permissions are already held. Otherwise the callback
         * and origin are stored and the answer comes later, from onRequestPermissionsResult or
         * from the rationale dialog's Cancel button or cancel listener.
         */
        @Override
	    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (! geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }

            if (android.support.v4.content.ContextCompat.checkSelfPermission(Website_1607145060_2fc537faca.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED &&
                    android.support.v4.content.ContextCompat.checkSelfPermission(Website_1607145060_2fc537faca.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) ==
                            PackageManager.PERMISSION_GRANTED)
            {
                callback.invoke(origin, true, false);
                return;
            }

            // Only one pending prompt is held, so a second prompt that arrives before the first is
            // answered replaces it.
            geoCallback = callback;
            geoOrigin = origin;

            // The explanation dialog is shown first whenever the system reports that a rationale
            // should be shown for either permission; otherwise the permissions are requested
            // directly.
            if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1607145060_2fc537faca.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(Website_1607145060_2fc537faca.this, Manifest.permission.ACCESS_COARSE_LOCATION))
            {
                String prompt = getString(R.string.location_permission_request);

                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // Request code 1 must match the check in
                                // onRequestPermissionsResult, or the stored callback is never
                                // answered.
                                ActivityCompat.requestPermissions(Website_1607145060_2fc537faca.this, locationPermissions, 1);
                                return;

                            case DialogInterface.BUTTON_NEGATIVE:
                                geoCallback.invoke(geoOrigin, false, false);
                                return;
                        }
                    }
                };

                // Dismissing the dialog with Back or a tap outside it denies access the same way
                // Cancel does, so the page's callback still gets an answer.
                DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        geoCallback.invoke(geoOrigin, false, false);
                    }
                };

                new android.support.v7.app.AlertDialog.Builder(Website_1607145060_2fc537faca.this).setMessage(prompt).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancelListener).create().show();
            } else {
                ActivityCompat.requestPermissions(Website_1607145060_2fc537faca.this, locationPermissions, 1);
            }
        }
    }

    int pendingRequestId = -1;
    private int pendingIndex = -1;

    /**
     * Chooses in handleUrl between the dedicated SMS branch and the generic conversion branch.
     */
    private boolean handleIntentSchemes = false;
    private boolean loading = false;
    /**
     * Gates both setGeolocationEnabled in onCreate and the prompt handler, which denies every
     * request while this is false.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives the built-in zoom, zoom support, overview mode and wide viewport settings in
     * onCreate.
     */
    private boolean zoomEnabled = true;

    /**
     * Hold the pending geolocation prompt between the permission request and its result;
     * onRequestPermissionsResult clears both after answering.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	    // Example: grantResults {GRANTED, DENIED} gives allow false, and an empty array also gives
	    // false. Other request codes, or results that arrive with no stored callback, go to the
	    // superclass.
	    if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
            boolean allow = false;
            if (grantResults.length > 0) {
                allow = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allow = false;
                        break;
                    }
                }
            }

            geoCallback.invoke(geoOrigin, allow, false);
            geoCallback = null;
            geoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

	/**
	 * Becomes null after onRenderProcessGone destroys the view.
	 */
	WebView webView;
	/**
	 * Null until onCreateOptionsMenu runs; its action view is expanded while a page loads and
	 * collapsed when it finishes.
	 */
	MenuItem refreshItem;

    protected final void  startRefreshAnimation() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Website_1607145060_2fc537faca_activity_title);

        // The sync manager must exist before onPageFinished, onResume and onPause call
        // CookieSyncManager.getInstance.
        CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);
		
		// Both clients are installed before any loadUrl below, so the first navigation is already
		// tracked.
		webView.setWebChromeClient(new ChromeWebClient());

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

		webView.setWebViewClient(new UrlWebViewClient());
		
		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		
		webView.getSettings().setLightTouchEnabled(true);
		
		// Do database & local storage (DOM storage) configuration
		webView.getSettings().setDatabaseEnabled(true);
		// Database path built from the package name, under the app's private data directory.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		// This is required for local storage
		webView.getSettings().setDomStorageEnabled(true);
		
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);
		// On Lollipop and later, mixed HTTP content is allowed in compatibility mode and
		// third-party cookies are accepted for this WebView.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

        // Enable plugins
        if (Build.VERSION.SDK_INT > 7) {
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

		// Built-in zoom follows zoomEnabled, but the on-screen zoom buttons stay hidden.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Downloads are handed to an app that can view the URL with its MIME type; if none exists,
		// the bare URL is passed to IntentUtils.openUrl.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(intent);
				} catch (android.content.ActivityNotFoundException e) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});

		// Load the navigation page passed with the intent, if any
		Intent intent = getIntent();
        if (intent != null) {
		    String url = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
            if (url != null && ! url.equals("")) {
				webView.loadUrl("file:///android_asset/Website_1607145060_2fc537faca" + url);
                return;
            }
        }

		// Restore the saved state or load the start page
		if (savedInstanceState != null) {
			// Restores the back/forward list saved in onSaveInstanceState; a fresh start loads the
			// start URL from resources instead.
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Website_1607145060_2fc537faca_webview_content));
		}
	}

    /**
     * Pairs with restoreState in onCreate; nothing is saved once the WebView has been destroyed.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    protected boolean getHandleCustomWindowColor() {
		return false;
	}

	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back walks the page history first and only leaves the activity when no earlier page
	    // remains.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }

        return super.onKeyDown(keyCode, event);
	}
	
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}
	/**
	 * Shared by all instances because it is static.
	 */
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	public void onStart() {
		super.onStart();
	}

	@Override	
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website_1607145060_2fc537faca_activity_title);
	}

	public void onStop() {
		super.onStop();
	}

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
    	getMenuInflater().inflate(R.menu.webview_options_menu, menu);

		MenuItem item = menu.findItem(R.id.refresh);

        refreshItem = item;

        // A load that started before the menu existed gets its animation started here.
        if (loading) {
            startRefreshAnimation();
        }
   		
   		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Reloading currentUrl rather than calling reload brings back the failed page after an
		// error instead of reloading about:blank; reload is used only before any page has started.
		if (item.getItemId() == R.id.refresh) {
            if (webView != null) {
                if (currentUrl != null) {
                    webView.loadUrl(currentUrl);
                } else {
                    webView.reload();
                }
            }
        } else {
			return super.onOptionsItemSelected(item);

		}
		return true;
	}

	@Override
    public void onPause() {
        super.onPause();

		// Pausing the WebView goes through reflection; resumed is cleared afterwards so no error
		// dialog is built while the activity is in the background.
		invokeWebViewMethod("onPause");

        // Stop syncing cookies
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

		// Mirrors onPause: resumes the WebView, restarts cookie syncing and allows error dialogs
		// again.
		invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    // Calls a no-argument WebView method by name, ignoring failures
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                // getMethod finds only public methods; a missing method, an access failure or an
                // exception thrown by the method leaves the WebView as it was, without reporting
                // anything.
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException e) {
            }
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
	}
	@Override public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
	}
}
