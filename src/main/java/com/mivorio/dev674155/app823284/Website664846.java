/*
 * Shows one web page in a WebView inside the app's toolbar layout, taking the start page from an
 * asset-page intent extra, from saved state, or from a string resource. PageClient follows page
 * loads: it keeps the current page URL for the refresh item and a retry dialog, and routes tel,
 * sms, mailto, geo, market, vnd.youtube and app links to other apps through intents.
 * WebChromeHandler raises storage quotas and connects location prompts to the runtime permission
 * flow, parking the WebView callback in activity fields until onRequestPermissionsResult answers
 * it. Lifecycle methods pause and resume the WebView and cookie syncing, and the resumed flag
 * gates dialogs.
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

public class Website664846 extends MivorioActivity {

    /**
     * Reads and writes the activity's fields (pageUrl, loading, refreshItem, openExternally,
     * webView), so it must be attached to this activity's WebView as onCreate does.
     */
    final class PageClient extends WebViewClient {

        /**
         * Holds the URL of the last link this client handled, or the converted URL it launched.
         * The about:blank branch of handleUrlScheme replays it.
         */
        String lastLoadedUrl     = "";

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The renderer has terminated: drop the WebView instead of recovering it.

            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                // With the field null, the refresh item, back key, state saving and the reflective
                // pause/resume calls all skip the dead view through their null checks.
                webView = null;
            }

            // Do not cause the app to crash.
            return true;
        }

        /**
         * Acts only when the failing URL is the current top-level page, so failures of other
         * resources on the page are ignored. The view is blanked first so the WebView's error page
         * is not left on screen. onPageStarted does not overwrite pageUrl with about:blank, so
         * Retry still reloads the page that failed.
         */
        private void showRetryDialog (final WebView view, String failingUrl) {
            if (pageUrl != null && pageUrl.equals(failingUrl)) {
            	view.loadUrl("about:blank");
                // A dialog is built only while the activity is in the foreground and not
                // finishing, since showing one on a window that is going away can fail.
                if (resumed && !isFinishing ()) {
                	AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Website664846.this);
                	dialogBuilder.setTitle("No Internet connection");
                	dialogBuilder.setMessage("Please check your connection and try again.");
                    dialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {

                        @Override
                        public final void onClick (DialogInterface dialog, int which) {
                            // pageUrl is read when the button is clicked, so it uses whatever page
                            // was current at that moment.
                            if (pageUrl != null) {
                                view.loadUrl(pageUrl);
                            }
                        }
                    });
                    dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialogBuilder.create().show();
                }
            }
        }

        /**
         * The parameter shadows the field, hence the qualified assignment. Skipping about:blank
         * keeps the real page URL after showRetryDialog blanks the view. Marks loading and expands
         * the refresh item as a progress indicator.
         */
        @Override
        public final void onPageStarted(WebView view, String pageUrl, Bitmap arg2) {
            if (!pageUrl.equals("about:blank")) {
                Website664846.this.pageUrl = pageUrl;
            }
            loading = true;
            updateRefreshIcon ();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // Undoes updateRefreshIcon: clears loading and collapses the refresh action view.
            loading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            // Needs CookieSyncManager.createInstance, which onCreate calls before any page loads.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                // Clearing history on the blank page makes canGoBack false, so the back key falls
                // through to the activity instead of returning to the failed page.
                view.clearHistory ();
            }
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Older error callback; the request-based overload below feeds the same dialog, and
            // showRetryDialog filters both by URL.
            showRetryDialog (view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            showRetryDialog (view, request.getUrl().toString());
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String urlString) {
            // A null or empty URL is recorded and consumed by returning true, so the WebView does
            // not try to load it; any other URL goes through handleUrlScheme.
            if (urlString == null || urlString.equals("")) {
                lastLoadedUrl = urlString;
            } else {
                return handleUrlScheme(view, Uri.parse(urlString));
            }
            return true;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Request-based variant; passes the already-parsed URI straight to the same router.
            return handleUrlScheme(view, request.getUrl());
        }

        /**
         * Records the URI before launching so a later about:blank can replay it by scheme. Any
         * exception from startActivity, such as no matching app, shows errorMessage as a toast
         * unless it is 0 and returns false; handleUrlScheme ignores the return value.
         */
        private boolean launchIntentWithFallback(String action, Uri uri, int errorMessage) {
            lastLoadedUrl = uri.toString();

            try {
                Intent intent = new Intent (action, uri);
                startActivity(intent);
                return true;				
            } catch (Exception e) {
                if (errorMessage != 0) {
                    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show ();
                }
                return false;
            }				
        }

        /**
         * Like launchIntentWithFallback, but the intent comes from IntentUtils.createIntent with
         * the scheme, and a failure always shows the no-app toast.
         */
        private boolean launchIntentForUri(Uri uri, String scheme) {
            lastLoadedUrl = uri.toString();

            try {
                Intent intent = IntentUtils.createIntent (uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show ();
                return false;
            }
        }
        
	    /**
	     * Returns true when the link was handled outside the WebView or replayed, and false when
	     * the WebView should load it itself. Branch order matters: app links are tested first,
	     * then each special scheme, then the openExternally catch-all, then the two fixed URLs.
	     * For example, tel:555 goes to the dialer and returns true, so the WebView stays on the
	     * current page.
	     */
	    private boolean handleUrlScheme(WebView view, Uri uri) {
	
	        boolean result = false;
	        String scheme = uri.getScheme ();
	        String urlString = uri.toString ();
	
	        // An app link is always consumed; a failed open only adds a toast naming the link.
	        if (UrlUtils.isAppLink(uri)) {
	            if (IntentUtils.openUri (Website664846.this, uri) == false) {
	                Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();				
	            }
	            result = true;
	            lastLoadedUrl = uri.toString ();
	
	        } else if ("tel".equals(scheme)) {
	            // ACTION_DIAL opens the dialer with the number filled in; it does not place the
	            // call.
	            launchIntentWithFallback (Intent.ACTION_DIAL, UriConverter.convert (UrlUtils.toDialUri (uri), 5432), R.string.dialer_not_available);
	            result = true;
	
	        } else if (!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
	            // Only when openExternally is false; otherwise sms and smsto links reach the
	            // openExternally branch below.
	            launchIntentForUri (UriConverter.convert (uri, 5432), scheme);
	            result = true;
	
	        } else if ("mailto".equals(scheme)) {
	            launchIntentWithFallback (Intent.ACTION_VIEW, UriConverter.convert (uri, 5418), R.string.no_email_clients_configured);
	            result = true;
	
	        } else if ("geo".equals(scheme)) {
	            launchIntentWithFallback (Intent.ACTION_VIEW, UriConverter.convert (uri, 5418), R.string.no_app_found_to_open_map_location);
	            result = true;
	
	        } else if ("market".equals(scheme)) {
	            launchIntentWithFallback (Intent.ACTION_VIEW, UriConverter.convert (uri, 5432), R.string.no_app_found_to_open_market_link);
	            result = true;
	
	        } else if ("vnd.youtube".equals(scheme)) {
	            launchIntentWithFallback (Intent.ACTION_VIEW, UriConverter.convert (uri, 5383), R.string.no_app_found_to_open_url);
	            result = true;
	
	        } else if (openExternally) {
	
	            // Links that UrlUtils says belong in the WebView return false and load normally;
	            // others are converted and handed to another app, and a missing app only adds a
	            // toast, so the link is still consumed.
	            String newUrlString = null;
	            Uri newUri = null;
	            try {
	                if (!UrlUtils.shouldLoadInWebView (uri)) {
	                    newUri = UriConverter.toExternalUri (uri);
	                    newUrlString = newUri.toString ();
	                } else {
	                    lastLoadedUrl = urlString;
	                    return false;
	                }
	                try {
	                	IntentUtils.openUrl(view.getContext (), newUrlString);
	                } catch (ActivityNotFoundException anfe) {
	                	Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
	                }
	                result = true;
	                lastLoadedUrl = newUrlString;
	            } catch (Exception e) {
	                if (UrlUtils.shouldLoadInWebView(uri)) {
	                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
	                    result = true;
	                    lastLoadedUrl = urlString;
	                } else if (newUri != null) {
	                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(newUri)), Toast.LENGTH_SHORT).show();
	                    result = true;
	                    lastLoadedUrl = newUrlString;
	                } else {
	                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
	                    result = true;
	                    lastLoadedUrl = urlString;
	                }
	            }

	        } else if ("file:///android_asset/webkit/".equals(urlString)) {
	            // let the WebView load this URL itself
	            result = false;
	
	        } else if ("about:blank".equalsIgnoreCase(urlString)) {
	            // Replays the last link. If its scheme is one of the listed ones, the intent is
	            // launched again through recursion; otherwise lastLoadedUrl is loaded into the
	            // view. For example, after a mailto tap, lastLoadedUrl holds the converted mailto
	            // URI, so reaching about:blank reopens the mail client.
	            Uri lastLoaded = Uri.parse(lastLoadedUrl);
	            if (lastLoaded != null) {
	                String lastScheme = lastLoaded.getScheme ();
	                if ("mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) ||
	                    "geo".equals(lastScheme) || "market".equals(lastScheme) ||
	                    "vnd.youtube".equals(lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
	                    result = true;
	                }
	            }
	            if (result) {
	                // The recursion cannot return to this branch, because lastLoaded's scheme is
	                // one of the listed schemes and not about.
	                handleUrlScheme(view, lastLoaded);
	            } else {
	                view.loadUrl(lastLoadedUrl);
	            }
	            result = true;
	
	        } else {	//no special scheme
	            result = false;
	            // Recording ordinary URLs here lets a later about:blank reload the last normal
	            // page.
	            lastLoadedUrl = urlString;
	        }
	
	        return result;
	    }

	    @Override
	    public final void onLoadResource(WebView view, String url) {
	    }

	}

    final class WebChromeHandler extends WebChromeClient {

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the size the page estimated; an estimate of 5 MB becomes a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

	    @Override
	    public final void onGeolocationPermissionsShowPrompt(final String origin, GeolocationPermissions.Callback callback) {
	        // The third invoke argument false tells the WebView not to remember the answer, so the
	        // origin is asked again next time. The page gets location only when both fine and
	        // coarse permissions are held; otherwise the callback and origin wait in activity
	        // fields for onRequestPermissionsResult, linked by request code 1. Only one pending
	        // prompt is held, and a new one replaces it.
	        if (geolocationEnabled) {
	            if (ContextCompat.checkSelfPermission(Website664846.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
	                    ContextCompat.checkSelfPermission(Website664846.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
	                callback.invoke(origin, true, false);
	            } else {
	                locationCallback = callback;
	                locationOrigin = origin;
	                if (ActivityCompat.shouldShowRequestPermissionRationale(Website664846.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
	                        ActivityCompat.shouldShowRequestPermissionRationale(Website664846.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
	                    String message = getString(R.string.location_permission_request);
	                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
	                        @Override
	                        public final void onClick(DialogInterface dialog, int which) {
	                            // OK starts the system request; Cancel denies the origin at once.
	                            switch (which) {
	                                case DialogInterface.BUTTON_POSITIVE:
	                                    ActivityCompat.requestPermissions(Website664846.this, permissions, 1);
	                                    break;
	                                case DialogInterface.BUTTON_NEGATIVE:
	                                    locationCallback.invoke(locationOrigin, false, false);
	                                    break;
	                            }
	                        }
	                    };
	                    // Dismissing the dialog without a button, for example with back, still
	                    // denies the origin, so the page's request is answered.
	                    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
	                        @Override
	                        public final void onCancel(DialogInterface dialog) {
	                            locationCallback.invoke(locationOrigin, false, false);
	                        }
	                    };
	                    AlertDialog.Builder builder = new AlertDialog.Builder(Website664846.this);
	                    builder.setMessage(message);
	                    builder.setPositiveButton(android.R.string.ok, listener);
	                    builder.setNegativeButton(android.R.string.cancel, listener);
	                    builder.setOnCancelListener(cancelListener);
	                    builder.create().show();
	                } else {
	                    ActivityCompat.requestPermissions(Website664846.this, permissions, 1);
	                }
	            }
	        } else {
	            callback.invoke(origin, false, false);
	        }
	    }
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
	public String[] getParentClassNamesArray() {
		// Reads the parent class names from an array resource instead of hard-coding them.
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website664846_activity_title);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		// Uses the shared static checker below with the key "material".
		return parentChecker.isReachable(this, "material");
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}
	
	/**
	 * Static, so every instance of this activity shares one checker.
	 */
	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
	
	WebView                 webView;
	
	int                     pendingRequestCode      = -1;
	private int             pendingIndex            = -1;
	/**
	 * When true, links not meant for the WebView go to other apps, and the sms branch of
	 * handleUrlScheme is skipped.
	 */
	private boolean         openExternally          = false;
	
	private boolean         loading                 = false;
	/**
	 * Drives all five zoom and viewport settings in onCreate.
	 */
	private boolean         zoomEnabled             = true;

    /**
     * Requested together and also checked together in onGeolocationPermissionsShowPrompt.
     */
    private static String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Gates both the WebView geolocation setting in onCreate and the prompt handling in
     * WebChromeHandler.
     */
    private boolean geolocationEnabled = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle (R.string.Website664846_activity_title);
		// Must run before the CookieSyncManager.getInstance calls in onPageFinished, onPause and
		// onResume.
		CookieSyncManager.createInstance(this);
		webView = (WebView) findViewById(R.id.webView1);
        // Both clients are set before any loadUrl below, so the first page load already goes
        // through PageClient.
        webView.setWebChromeClient(new WebChromeHandler());

        if (geolocationEnabled) webView.getSettings().setGeolocationEnabled(true);

		webView.setWebViewClient(new PageClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance ().setAcceptCookie(true);
        CookieManager.getInstance();
        CookieManager.setAcceptFileSchemeCookies(true);

		if (Build.VERSION.SDK_INT >= 21) {
            // Allows some mixed HTTP content on HTTPS pages; from API 21 third-party cookies are
            // off unless enabled as on the next line.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance ().setAcceptThirdPartyCookies (webView, true);
        }
		
		if (Build.VERSION.SDK_INT > 7) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// Keeps pinch zoom but hides the on-screen zoom buttons.
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Hands each download to an app registered for its URL and MIME type; if none exists, the
        // URL is opened through IntentUtils.openUrl instead.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimeType);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl (webView.getContext (), url);
                }
            }
        });
		
		String navPage = "";
		Intent intent = getIntent ();
		if (intent != null) {
			navPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}
		if (navPage != null && !navPage.equals("") && isAssetPageUrl("file:///android_asset/Website664846" + navPage))  {
			String pageUrl = "file:///android_asset/Website664846";
			if (navPage != null) pageUrl += navPage;
			webView.loadUrl(pageUrl);
		} else if (savedInstanceState != null) {
			// There are cases when the activity is recreated from the saved bundle, which would not cause the WebPage to be reloaded
			// In that case, just restore the WebView from its saved bundle
			webView.restoreState(savedInstanceState);
		} else {
			// Default page taken from a string resource.
			webView.loadUrl(getString(R.string.Website664846_webview_content));
		}
	}

	@Override
	public void onSaveInstanceState (Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			// Pairs with restoreState in onCreate so a recreated activity keeps its page and
			// history.
			webView.saveState (outState);
		}
	}

	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches the requests made in WebChromeHandler; a result with no pending
        // callback goes to the superclass.
        if (requestCode == 1 && locationCallback != null && locationOrigin != null) {
            boolean granted = false;
            // An empty result array, as when the request is interrupted, counts as denied;
            // otherwise every entry must be granted.
            if (grantResults.length > 0) {
                granted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            }
            locationCallback.invoke(locationOrigin, granted, false);
            // Clearing the fields keeps this answer from being delivered to the same callback
            // twice.
            locationCallback = null;
            locationOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Set in onCreateOptionsMenu and null until then, so loading updates made before the menu
     * exists are dropped and replayed there.
     */
    MenuItem              refreshItem;
    protected final void updateRefreshIcon () {
    	if (refreshItem != null) {
    		// An expanded action view serves as the loading indicator; onPageFinished collapses
    		// it.
    		MenuItemCompat.expandActionView(refreshItem);
    	}
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back steps through the WebView's history first, and leaves the activity only when no
			// earlier page remains.
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
				return true;
			}
		}
        return super.onKeyDown (keyCode, event);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

    /**
     * Last non-blank top-level URL, written by PageClient.onPageStarted.
     */
    private String pageUrl;
    /**
     * True between onResume and onPause; showRetryDialog checks it before building a dialog.
     */
    private boolean resumed;
    
	@Override
	public boolean onCreateOptionsMenu (Menu menu) {
		MenuInflater inflater = getMenuInflater ();
		inflater.inflate (R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem (R.id.refresh);
        // Catches up when a page started loading before the menu was created.
        if (loading) updateRefreshIcon ();
    	return super.onCreateOptionsMenu (menu);
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item) {
		switch (item.getItemId()) {		
		case R.id.refresh:
			if (webView != null) {
				if (pageUrl != null) {
					// Loading pageUrl instead of calling reload returns to the real page when the
					// view is showing the about:blank left by the retry dialog.
					webView.loadUrl(pageUrl);
				} else {
					webView.reload();
				}
			}
			return true;
		default:
			return super.onOptionsItemSelected (item);		
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses the WebView before cookie syncing stops; onResume reverses both steps in the same
		// order.
		invokeWebViewMethod ("onPause");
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
		invokeWebViewMethod ("onResume");
		CookieSyncManager.getInstance().startSync();
        resumed = true;
	}

	// Checks that a file URL has no "." or ".." segments, so it stays below its asset folder.
	private static boolean isAssetPageUrl(String url) {
		Uri uri = Uri.parse(url);
		String path = uri.getPath();
		if (!"file".equals(uri.getScheme()) || path == null) {
			return false;
		}
		for (String segment : path.replace('\\', '/').split("/")) {
			if (".".equals(segment) || "..".equals(segment)) {
				return false;
			}
		}
		return true;
	}

	// Calls a no-argument WebView method by reflection, ignoring failures.
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// getMethod finds only public methods; exceptions thrown inside the method arrive
				// as InvocationTargetException and are ignored like the rest.
				Method m = WebView.class.getMethod(methodName);
				m.invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed ();
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
    }

    /**
     * Pending geolocation answer: set in WebChromeHandler when a permission request starts and
     * cleared in onRequestPermissionsResult after the callback is invoked.
     */
    private GeolocationPermissions.Callback locationCallback = null;
    private String locationOrigin = null;
}
