/*
 * Hosts one WebView in a toolbar activity. It loads either a bundled asset page named by an intent
 * extra or a default URL from resources, and restores WebView state when the activity is
 * recreated. The inner WebClient tracks the current URL and loading state, drives the refresh
 * item's action view, and replaces a failed page with a blank page and a retry dialog. Its
 * handleUrl hands app links and tel, sms, mailto, geo, market and vnd.youtube links to other apps
 * through intents. ChromeClient answers geolocation prompts, parking the callback in shared fields
 * until onRequestPermissionsResult receives the answer for request code 1.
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
import android.webkit.WebSettings.PluginState;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website727853 extends MivorioActivity {

	/**
	 * Set to null by onRenderProcessGone, which is why later callbacks check it before use.
	 */
	WebView webView;
	/**
	 * Assigned in onCreateOptionsMenu, so it is null until the menu exists; every expand or
	 * collapse of its action view checks for that.
	 */
	MenuItem refreshItem;
	int defaultCode = -1;
    private int pendingCode = -1;
	/**
	 * True between onResume and onPause; showConnectionError only shows its dialog while this is
	 * true.
	 */
	private boolean resumed;
	/**
	 * When true, the sms/smsto branch of handleUrl is skipped and most links leave the WebView
	 * through the external branch.
	 */
	private boolean openExternally = false;
    /**
     * Set by onPageStarted and cleared by onPageFinished, so a menu built in the middle of a load
     * can still show the loading indicator.
     */
    private boolean pageLoading = false;
    /**
     * Gates both the WebView geolocation setting and ChromeClient's prompt handling; while false,
     * every origin is denied.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives five zoom and viewport settings together in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Held across the asynchronous permission request or rationale dialog, together with
     * pendingGeoOrigin, and cleared in onRequestPermissionsResult.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;
    private String currentUrl;
    /**
     * Both permissions are requested together under request code 1, the code
     * onRequestPermissionsResult matches.
     */
    private static String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION };
    private static MivorioActivity.ParentChecker parentHelper = new MivorioActivity.ParentChecker();

	/**
     * Returns if the parent of this Activity exists
	 */
	@Override
	protected boolean isParentReachable() {
        return parentHelper.isReachable(this, "material");
    }
    
    /**
     * Returns the class names of this activity's parents
     */
	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected String getActivityTypeForAnalytics() { return "Website"; }
	@Override
	protected String getActivityTitleForAnalytics() { return getString(R.string.Website727853_activity_title); }
	@Override
	protected boolean isToolbarEnabled() { return true; }
	@Override
    protected boolean isDetailActivity() { return false; }
	@Override
	protected boolean getHandleCustomWindowColor() { return false; }
	@Override
	protected void setContentView() { setContentView(R.layout.webview_main); }
	
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setToolbarTitle(R.string.Website727853_activity_title);
		// The instance must exist before the CookieSyncManager.getInstance() calls in onResume,
		// onPause and onPageFinished.
		CookieSyncManager.createInstance(Website727853.this);

		webView = (WebView) findViewById(R.id.webView1);
		// Both clients are installed before any loadUrl call, so the first page start already
		// updates currentUrl and the loading indicator.
		webView.setWebChromeClient(new ChromeClient());
        if(geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
		webView.setWebViewClient(new WebClient());
		webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Builds the database path inside the app's own data folder from the package name.
		String databasePath = "/data/data/" + getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookies are only set on Lollipop and later, because
        // these APIs were added there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
		if (Build.VERSION.SDK_INT > 7)
			webView.getSettings().setPluginState(PluginState.ON);

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Pinch zoom still works when zoomEnabled is true, but the on-screen zoom buttons stay
        // hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Hands each download to another app as an ACTION_VIEW intent with its URL and MIME type.
		// If no activity accepts that pair, it falls back to IntentUtils.openUrl with the URL
		// alone.
		webView.setDownloadListener(new DownloadListener() {
		    @Override
		    public void onDownloadStart(String url, String userAgent,
		                                String contentDisposition, String mimetype,
		                                long contentLength) {
		        Intent i = new Intent(Intent.ACTION_VIEW);
		        i.setDataAndType(Uri.parse(url), mimetype);
		        try {
					Website727853.this.startActivity(i);
				} catch (ActivityNotFoundException e) {
					IntentUtils.openUrl(webView.getContext(), url);
	    		}
		    }
		});
		String relativeUrl = "";
		Intent intent = getIntent();
		if(intent != null) {
			// getStringExtra returns null when the extra is absent; the check below treats that
			// case the same as an empty string.
			relativeUrl = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}
		// Without an extra, a recreated activity restores its saved WebView history, and a fresh
		// start loads the default URL resource. An extra always wins over saved state.
		if(relativeUrl == null || relativeUrl.equals("")) {
			if(savedInstanceState != null)
				webView.restoreState(savedInstanceState);
			else
				webView.loadUrl(getString(R.string.Website727853_webview_content));
		} else {
			String url = "file:///android_asset/Website727853" + relativeUrl;
			if(isWithinAssetFolder(Uri.parse(url)))
				webView.loadUrl(url);
			else
				webView.loadUrl(getString(R.string.Website727853_webview_content));
		}
	}

	// Returns false if any decoded path segment steps up to a parent folder
	private static boolean isWithinAssetFolder(Uri uri) {
		// Segments are split again on both slash kinds and trimmed. For example, a segment
		// "a\..\b" yields the parts a, .. and b and is rejected, as is " .. ".
		for (String segment : uri.getPathSegments()) {
			for (String part : segment.split("[/\\\\]")) {
				if ("..".equals(part.trim())) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
		    webView.saveState(outState);
        }
	}

    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only request code 1 with a parked callback is handled here; every other result goes to
        // the superclass. The location is granted only if at least one result came back and all of
        // them are granted, so an empty array (an interrupted request) counts as a denial.
        if(requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
            boolean granted = false;
            if(grantResults.length > 0) {
                granted = true;
                for(int result : grantResults) {
                    if(result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            }
            // The final false asks WebView not to retain the decision, so the origin is asked
            // again next time.
            pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
            // Cleared so that a later result cannot answer a prompt twice.
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Expanding the refresh item's action view serves as the loading indicator; before the menu
     * exists this does nothing.
     */
    protected final void showLoadingIndicator() {
        if(refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // The back key steps through WebView history first; the activity only handles it once the
	    // history is empty or the WebView has been destroyed.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView != null && this.webView.canGoBack()) {
	        this.webView.goBack();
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
		refreshItem = menu.findItem(R.id.refresh);
        // Covers a page that started loading before the menu was inflated.
        if(pageLoading)
            showLoadingIndicator();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == R.id.refresh) {
			if(webView != null) {
                // Reloads currentUrl rather than calling reload(). After an error the WebView
                // shows about:blank, which onPageStarted never records, so reload() would just
                // reload the blank page.
                if(currentUrl != null)
                    webView.loadUrl(currentUrl);
                else
				    webView.reload();
			}
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	// Calls a no-argument WebView method by name, ignoring failures
	private void invokeWebViewMethod(String method) {
		if (webView != null) {
			try {
				// Looks up a public no-argument method by name. A missing method or a failed call
				// is swallowed, so the call then does nothing.
				Method m = WebView.class.getMethod(method, (Class<?>[])null);
				if(m != null) {
					m.invoke(webView, (Object[])null);
				}
			} catch (NoSuchMethodException nsme) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pauses the WebView and stops cookie syncing. Clearing resumed suppresses
		// connection-error dialogs while the activity is in the background.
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
		// Mirrors onPause: resumes the WebView, restarts cookie syncing and re-enables error
		// dialogs.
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

    final class ChromeClient extends WebChromeClient {
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size; for example, an estimate of 1,000,000 bytes yields
            // a quota of 2,000,000 bytes.
            long quota = estimatedSize * 2;
            quotaUpdater.updateQuota(quota);
		}

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // If both location permissions are already held, the origin is allowed at once.
            // Otherwise the callback is parked, and the permissions are either requested directly
            // or after a rationale dialog.
            if(geolocationEnabled) {
                if(android.support.v4.content.ContextCompat.checkSelfPermission(Website727853.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED &&
                        android.support.v4.content.ContextCompat.checkSelfPermission(Website727853.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;
                    // When no rationale is needed for either permission, the system dialog is
                    // requested directly; otherwise the explanatory dialog is shown first.
                    if((!ActivityCompat.shouldShowRequestPermissionRationale(Website727853.this, Manifest.permission.ACCESS_FINE_LOCATION)) &&
                            (!ActivityCompat.shouldShowRequestPermissionRationale(Website727853.this, Manifest.permission.ACCESS_COARSE_LOCATION))) {
                        ActivityCompat.requestPermissions(Website727853.this, locationPermissions, 1);
                    } else {
                        String locationPermissionPrompt = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener promptListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // OK leads to the same request code 1 path, which is
                                        // answered in onRequestPermissionsResult.
                                        ActivityCompat.requestPermissions(Website727853.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Cancel denies the parked origin right away, without a
                                        // permission request.
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                }
                            }
                        };
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Dismissing the dialog with back or an outside tap also denies
                                // the origin.
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };
                        new android.support.v7.app.AlertDialog.Builder(Website727853.this).
                                setMessage(locationPermissionPrompt).
                                setPositiveButton(android.R.string.ok, promptListener).
                                setNegativeButton(android.R.string.cancel, promptListener).
                                setOnCancelListener(cancelListener).
                                create().show();
                    }
                }
            } else
                callback.invoke(origin, false, false);
        }

	}
	
	final class WebClient extends WebViewClient {
		String lastUrl = "";

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
        {
            // Detaches and destroys the crashed WebView and nulls the field. Returning true tells
            // the system the app handled the crash, so the process is not killed.
            if(webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void showConnectionError(final WebView view, String requestUrl) {

            // Only an error for the current main page URL counts; a failing subresource with
            // another URL is ignored. The failed page is replaced by about:blank, and the dialog
            // is skipped while paused or finishing.
            if(currentUrl != null && currentUrl.equals(requestUrl)) {
                view.loadUrl("about:blank");
                if (resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website727853.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    // currentUrl still holds the failed page, because about:blank
                                    // is never recorded, so Retry reloads the page that failed.
                                    if (currentUrl != null)
                                        view.loadUrl(currentUrl);
                                }
                            });
                    builder.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
            }
        }

    	@Override
		public void onLoadResource(WebView view, String url) {
		}
    	
    	@Override
		public void onPageFinished(WebView view, String url) {
            // Ends the loading state, collapses the indicator and flushes cookies to storage.
            pageLoading = false;
            if(refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
			CookieSyncManager.getInstance().sync();
			// Clearing history once the blank error page finishes makes canGoBack false, so the
			// back key leaves the activity instead of revisiting earlier pages.
			if (url.equals("about:blank"))
				view.clearHistory();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is skipped so that currentUrl keeps pointing at the real page for
			// Refresh and Retry.
			if(!url.equals("about:blank"))
				currentUrl = url;
            pageLoading = true;
            showLoadingIndicator();
		}

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Older callback, reported only for main-frame failures.
            showConnectionError(view, failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            // This newer callback also reports subresource requests; showConnectionError filters
            // these by comparing URLs.
            int code = error.getErrorCode();
            String requestUrl = request.getUrl().toString();
            showConnectionError(view, requestUrl);
        }

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view,
				String url) {
			// Returns the default response, so every request takes the WebView's normal loading
			// path.
			WebResourceResponse response = super.shouldInterceptRequest(view, url);
			return response;
		}

		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // A null or empty URL is consumed without loading anything.
            if(url != null && !url.equals("")) {
                Uri uri = Uri.parse(url);
                return handleUrl(view, uri);
            }
            lastUrl = url;
			return true;
		}

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri origUri = request.getUrl();
            // Both overloads share handleUrl, so routing is the same on every API level.
            return handleUrl(view, origUri);
        }

        /**
         * Records lastUrl before launching, so a later about:blank navigation can replay the link.
         * Any exception from startActivity shows the given message, unless its id is 0. The
         * callers in handleUrl ignore the result and return true either way.
         */
        private boolean launchIntentForUri(String action, Uri iUri, int errorMessageId) {
            lastUrl = iUri.toString();
            try {
                Intent viewIntent = new Intent(action, iUri);
                Website727853.this.startActivity(viewIntent);
                return true;
            } catch (Exception anfe) {
                if (errorMessageId != 0) {
                    Toast toast = Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
            return false;
        }

        /**
         * Same pattern, but IntentUtils.createIntent builds the intent from the URI and scheme,
         * and every failure shows the generic no-app message.
         */
        private boolean launchIntentForScheme(Uri origUri, String scheme) {
            lastUrl = origUri.toString();
            try {
                Intent sendIntent = IntentUtils.createIntent(origUri, scheme);
                Website727853.this.startActivity(sendIntent);
                return true;
            } catch (Exception anfe) {
                Toast toast = Toast.makeText(getApplicationContext(),
                        R.string.no_app_found_to_open_url,
                        Toast.LENGTH_SHORT);
                toast.show();
            }
            return false;
        }

        /**
         * Returns false to let the WebView load the URI and true when it has been handled
         * elsewhere. Checks run in order: app links, then the fixed schemes, then the external
         * branch, then the asset and about:blank cases.
         */
        private boolean handleUrl(WebView view, Uri iUri) {
            String scheme = iUri.getScheme();
            String urlString = iUri.toString();
            if(UrlUtils.isAppLink(iUri)) {
                if(!IntentUtils.openUri(Website727853.this, iUri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(iUri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = iUri.toString();
                return true;
            }
            if("tel".equals(scheme)) {
                // tel links open with ACTION_DIAL, which shows the dialer without placing the
                // call.
                iUri = UriConverter.convert(UrlUtils.toDialUri(iUri), 0x1538);
                launchIntentForUri(Intent.ACTION_DIAL, iUri, R.string.dialer_not_available);
                return true;
            }
            // While openExternally is true, sms and smsto links skip this branch and reach the
            // external branch below.
            if((!openExternally) && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                iUri = UriConverter.convert(iUri, 0x1538);
                launchIntentForScheme(iUri, scheme);
                return true;
            }
            if("mailto".equals(scheme)) {
                iUri = UriConverter.convert(iUri, 0x152a);
                launchIntentForUri(Intent.ACTION_VIEW, iUri, R.string.no_email_clients_configured);
                return true;
            }
            if("geo".equals(scheme)) {
                iUri = UriConverter.convert(iUri, 0x152a);
                launchIntentForUri(Intent.ACTION_VIEW, iUri, R.string.no_app_found_to_open_map_location);
                return true;
            }
            if("market".equals(scheme)) {
                iUri = UriConverter.convert(iUri, 0x1538);
                launchIntentForUri(Intent.ACTION_VIEW, iUri, R.string.no_app_found_to_open_market_link);
                return true;
            }
            if("vnd.youtube".equals(scheme)) {
                iUri = UriConverter.convert(iUri, 0x1507);
                launchIntentForUri(Intent.ACTION_VIEW, iUri, R.string.no_app_found_to_open_url);
                return true;
            }
            // URIs accepted by shouldLoadInWebView stay in the WebView. Others are converted and
            // opened outside, and a missing app shows a toast. Any other exception lands in the
            // toast chain below. A non-null externalUri there means the conversion succeeded and a
            // later step threw.
            if(openExternally) {
                Uri externalUri = null;
                String externalUrl = null;
                try {
                    if(UrlUtils.shouldLoadInWebView(iUri)) {
                        lastUrl = urlString;
                        return false;
                    }
                    externalUri = UriConverter.toExternalUri(iUri);
                    externalUrl = externalUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), externalUrl);
                    } catch(android.content.ActivityNotFoundException anfe) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = externalUrl;
                    return true;
                } catch(Exception exc) {
                }
                if(UrlUtils.shouldLoadInWebView(iUri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(iUri))), Toast.LENGTH_SHORT).show();
                    lastUrl = urlString;
                } else if(externalUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(externalUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = externalUrl;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(iUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = urlString;
                }
                return true;
            }
            // This exact asset URL is always loaded inside the WebView.
            if("file:///android_asset/webkit/".equals(urlString))
                return false;
            // A navigation to about:blank replays lastUrl. If lastUrl uses one of the listed
            // schemes, it goes back through handleUrl; otherwise it is loaded in the WebView.
            if("about:blank".equalsIgnoreCase(urlString)) {
                Uri origUri = Uri.parse(lastUrl);
                boolean opened = false;
                if(origUri != null) {
                    String origScheme = origUri.getScheme();
                    if ("mivorio".equals(origScheme) || "tel".equals(origScheme) || "mailto".equals(origScheme) ||
                            "geo".equals(origScheme) || "market".equals(origScheme) || "vnd.youtube".equals(origScheme) ||
                            "sms".equals(origScheme) || "smsto".equals(origScheme)) {
                        opened = true;
                    }
                }
                if(opened) {
                    handleUrl(view, origUri);
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            }
            // Any other URI loads in the WebView and becomes the new lastUrl.
            lastUrl = urlString;
            return false;
        }

	}

}
