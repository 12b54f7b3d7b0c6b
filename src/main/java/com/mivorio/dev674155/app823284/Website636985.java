/*
 * Hosts a single WebView screen that loads a bundled asset page named by an intent extra, a saved
 * WebView state, or a configured start URL, and sends each navigation through handleUrl, which
 * decides whether the WebView loads it or another app receives an intent. PageViewClient tracks
 * currentUrl (the last page started other than about:blank) and lastUrl (the last URL handled or
 * handed off). The error dialog, the refresh menu item and the about:blank recovery path read
 * these. ChromeClient answers geolocation prompts, keeping the WebView callback in geoCallback and
 * geoOrigin until the rationale dialog or onRequestPermissionsResult resolves it. Lifecycle
 * methods pause and resume the WebView by reflection, start and stop cookie syncing, and keep the
 * resumed flag that gates error dialogs.
 */
package com.mivorio.dev674155.app823284;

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

public class Website636985 extends MivorioActivity {

    /**
     * Both permissions are requested together under request code 1, and onRequestPermissionsResult
     * treats only code 1 as the geolocation flow.
     */
    private static String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
	WebView webView;
    MenuItem refreshItem;
    /**
     * Set in onPageStarted for every URL except about:blank. After an error swaps in about:blank,
     * it still names the failed page for Retry and for the refresh item.
     */
    private String currentUrl;
    int navigationIndex = -1;
    private int unusedCounter = -1;
    /**
     * True between onResume and onPause; showErrorDialog shows nothing while it is false.
     */
    private boolean resumed;
    /**
     * Chooses the branch at the end of handleUrl. While false, sms and smsto links go through
     * launchIntentForScheme and ordinary links stay in the WebView.
     */
    private boolean handleExternalLinks = false;
    /**
     * True from onPageStarted to onPageFinished, so a menu built mid-load can start with the
     * refresh item expanded.
     */
    private boolean pageLoading = false;
    /**
     * While false, onCreate leaves WebView geolocation off and ChromeClient denies every prompt at
     * once.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives built-in zoom, zoom support, overview mode and wide viewport together; the
     * on-screen zoom buttons are hidden in either case.
     */
    private boolean zoomEnabled = true;

    private static MivorioActivity.ParentChecker parentResolver = new MivorioActivity.ParentChecker();


    /**
     * Holds a pending geolocation prompt while a permission request or rationale dialog is
     * outstanding; cleared in onRequestPermissionsResult.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;


    @Override
    protected boolean isParentReachable() {
        // Delegates to the resolver shared by every instance of this activity, passing the fixed
        // key "material".
        return parentResolver.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website636985_activity_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website636985_activity_title);
        // The sync manager must exist before onPageFinished, onPause and onResume call
        // CookieSyncManager.getInstance().
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // The path is built from the package name, e.g. package com.example gives
        // /data/data/com.example/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);
        // Mixed content mode and third-party cookie settings are only called on Lollipop (API 21)
        // and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        // A download is handed to another app as an ACTION_VIEW intent with the URL and reported
        // MIME type. If no activity matches that pair, it falls back to opening the plain URL.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, final String userAgent, final String contentDisposition,
                    final String mimetype, final long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app handles the download directly, fall back to opening the url.
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        // Load priority: a non-empty NAVIGATION_PAGE extra, then saved state, then the default
        // start URL resource. Each early return stops a later choice from replacing the load.
        String page = "";
        Intent intent = getIntent();
        if (intent != null) {
            page = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        if (page != null && !page.equals("")) {
            String pageUrl = "file:///android_asset/Website636985".concat(String.valueOf(page));
            webView.loadUrl(pageUrl);
            return;
        }
        if (savedInstanceState != null) {
            // Restores the back/forward list written by onSaveInstanceState instead of starting a
            // fresh load.
            webView.restoreState(savedInstanceState);
            return;
        }
        webView.loadUrl(getString(R.string.Website636985_webview_content));
    }

    /**
     * Supplies the browser-chrome callbacks: database quota growth and geolocation prompts.
     */
    final class ChromeClient extends WebChromeClient
	{
		
		
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
				long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
		{
			// Grants twice the page's estimate, e.g. an estimated 5 MB is answered with a 10 MB
			// quota.
			quotaUpdater.updateQuota(2 * estimatedSize);
		}

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // Denies with retain false, so the WebView asks again on the page's next request.
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }
            // When both permissions are already granted, the origin is allowed for this request
            // only (retain false).
            if (ContextCompat.checkSelfPermission(Website636985.this,
                    "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(Website636985.this,
                    "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                // We have permission
                callback.invoke(origin, true, false);
                return;
            }
            // Stored because the answer now arrives later, from the dialog or from
            // onRequestPermissionsResult.
            geoCallback = callback;
            geoOrigin = origin;
            // If neither permission needs a rationale, the system dialog is requested directly.
            // Otherwise an explanatory dialog is shown first.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(Website636985.this, "android.permission.ACCESS_FINE_LOCATION")
                    && !ActivityCompat.shouldShowRequestPermissionRationale(Website636985.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                ActivityCompat.requestPermissions(Website636985.this, locationPermissions, 1);
                return;
            }

            String msg = getString(R.string.location_permission_request);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    switch (which) {
                        // OK starts the system request, whose result is delivered to
                        // onRequestPermissionsResult.
                        case DialogInterface.BUTTON_POSITIVE:
                            ActivityCompat.requestPermissions(Website636985.this, locationPermissions, 1);
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            // Send failure message
                            geoCallback.invoke(geoOrigin, false, false);
                            break;
                    }
                }
            };
            // Dismissing the dialog without a button, for example with back, also denies, so the
            // page gets an answer.
            DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(final DialogInterface dialog) {
                    geoCallback.invoke(geoOrigin, false, false);
                }
            };

            AlertDialog dialog = new AlertDialog.Builder(Website636985.this)
                    .setMessage(msg)
                    .setPositiveButton(android.R.string.ok, listener)
                    .setNegativeButton(android.R.string.cancel, listener)
                    .setOnCancelListener(cancelListener)
                    .create();
            dialog.show();
        }



    }
	
	/**
	 * Tracks page state for the activity and decides which navigations stay in the WebView and
	 * which become intents.
	 */
	class PageViewClient extends WebViewClient {

		/**
		 * The last URL this client let load, launched or tried to launch; it starts empty. The
		 * about:blank branch of handleUrl replays it.
		 */
		String lastUrl = "";

        /**
         * Detaches, destroys and nulls the WebView when its renderer is gone; returning true tells
         * the system the app handled the loss. The null checks on webView elsewhere in the
         * activity then skip the destroyed view.
         */
        @Override
        public boolean onRenderProcessGone(final WebView view, final RenderProcessGoneDetail detail) {
            // Swallow exception
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void showErrorDialog(final WebView view, final String url) {
            //If we are here and the current url is the same as the url that we just got an
            //error for then show a dialog to the user.
            if (currentUrl != null && currentUrl.equals(url)) {
                // Only a failure of the main page itself reaches here; errors for other resources
                // are ignored. Loading about:blank does not change currentUrl, because
                // onPageStarted skips that URL.
                view.loadUrl("about:blank");
                //Only show a dialog if we are currently in a resumed state and not
                //finishing.
                if (resumed && !isFinishing()) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Website636985.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int which) {
                            //Retry the current url.
                            if (currentUrl != null)
                            {
                                // Reads currentUrl at click time, so Retry reloads the page that
                                // failed.
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.dismiss();
                        }
                    });

                    builder.create().show();
                }
            }
        }

        /**
         * Older error callback; it passes the failing URL directly.
         */
        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            showErrorDialog(view, failingUrl);
        }

        /**
         * Newer overload; the request URL is checked against currentUrl the same way.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
            error.getErrorCode();
            showErrorDialog(view, request.getUrl().toString());
        }

		@Override
		public void onLoadResource(final WebView view, final String url) {
		}

		
		@Override
		public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            // Skipping about:blank keeps the error page and history resets from overwriting the
            // real page URL.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            // The expanded refresh action view acts as the loading indicator until onPageFinished
            // collapses it.
            pageLoading = true;
            updateRefreshItem();
        }
		
		@Override
		public void onPageFinished(final WebView view, final String url) {
            pageLoading = false;
			if (refreshItem != null) {
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			}
			// Flushes cookies gathered during the load to storage.
			CookieSyncManager.getInstance().sync();
			
			// Clears the back/forward list once about:blank finishes, which changes what
			// onKeyDown's canGoBack check sees afterwards.
			if (url.equals("about:blank"))
			{
				view.clearHistory();
			}
		}

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
            return super.shouldInterceptRequest(view, url);
        }
		
		
		/**
		 * Records lastUrl before trying, so it is updated even when no app can handle the intent.
		 * On failure it returns false and shows the toast, unless errorStringId is 0.
		 */
		private boolean launchIntent(final String action, final Uri uri, final int errorStringId) {
			lastUrl = uri.toString();
			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			}
			catch (Exception e) {
				if (errorStringId != 0) {
					Toast.makeText(getApplicationContext(), errorStringId,
							Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

		/**
		 * Same pattern as launchIntent, but IntentUtils builds the intent from the scheme and the
		 * failure toast is fixed.
		 */
		private boolean launchIntentForScheme(final Uri uri, final String scheme) {
			lastUrl = uri.toString();
			try {
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			}
			catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url,
						Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		
		

		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, final String url) 
		{
	        // A null or empty URL is consumed (true), so nothing loads, and lastUrl takes that
	        // value.
	        if (url == null || url.equals("")) {
				lastUrl = url;
				return true;
			}
			return handleUrl(view, Uri.parse(url));
		}

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            // Both overloads share handleUrl, so routing does not depend on API level.
            return handleUrl(view, request.getUrl());
        }

        /**
         * Returns true when the link is handled here and the WebView must not load it, false to
         * let it load. Checks run in this order: app links, tel, sms (only without external-link
         * handling), mailto, geo, market, vnd.youtube, then the external-link branch.
         */
        private boolean handleUrl(final WebView view, final Uri uri) {
            final String scheme = uri.getScheme();
            final String url = uri.toString();

            // App links are always consumed, even when opening fails and only a toast appears.
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website636985.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
                            Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }

            if ("tel".equals(scheme)) {
                // Uses ACTION_DIAL, so the dialer opens with the number filled in rather than
                // placing the call.
                launchIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432),
                        R.string.dialer_not_available);
                return true;
            }

            if (!handleExternalLinks) {
                if ("sms".equals(scheme) || "smsto".equals(scheme)) {
                    launchIntentForScheme(UriConverter.convert(uri, 5432),
                            scheme);
                    return true;
                }
            }

            if ("mailto".equals(scheme))
            {
                launchIntent(Intent.ACTION_VIEW,
                        UriConverter.convert(uri, 5418),
                        R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW,
                        UriConverter.convert(uri, 5418),
                        R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW,
                        UriConverter.convert(uri, 5432),
                        R.string.no_app_found_to_open_market_link);
                return true;
            }

            if ("vnd.youtube".equals(scheme))
            {
                launchIntent(Intent.ACTION_VIEW,
                        UriConverter.convert(uri, 5383),
                        R.string.no_app_found_to_open_url);
                return true;
            }
            // In this branch, URLs that shouldLoadInWebView accepts stay in the WebView and all
            // others are converted and opened outside. Any exception becomes a toast, and the link
            // is still consumed.
            if (handleExternalLinks) {
                Uri openUri = null;
                String openUrl = null;
                try {
                    if (UrlUtils.shouldLoadInWebView((uri))) {
                        lastUrl = url;
                        return false;
                    }
                    openUri = UriConverter.toExternalUri(uri);
                    openUrl = openUri.toString();

                    try {
                        IntentUtils.openUrl(view.getContext(), openUrl);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url,
                                Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = openUrl;
                    return true;
                } catch (Exception ex) {
                    // The toast shows the original URL if it would have loaded in the WebView, the
                    // converted URI if conversion succeeded, and otherwise the original.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))),
                                Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    } else if (openUri != null) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(openUri)),
                                Toast.LENGTH_SHORT).show();
                        lastUrl = openUrl;
                    } else {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
                                Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    }
                    return true;
                }
            } else {
                //Don't prevent the following url from loading.
                if ("file:///android_asset/webkit/".equals(url)) {
                    return false;
                }
                // A navigation to about:blank is replaced. If lastUrl has a handed-off scheme, it
                // is replayed through handleUrl (e.g. lastUrl "tel:123" has scheme tel and reopens
                // the dialer). Otherwise the WebView reloads lastUrl.
                if ("about:blank".equalsIgnoreCase(url)) {
                    boolean considerLaunch = false;
                    Uri lastUri = Uri.parse(lastUrl);
                    if (lastUri != null) {
                        String lastScheme = lastUri.getScheme();
                        if ("mivorio".equals(lastScheme) || "tel".equals(lastScheme) ||
                                "mailto".equals(lastScheme) || "geo".equals(lastScheme) ||
                                "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) ||
                                "sms".equals(lastScheme) || "smsto".equals(lastScheme))
                        {
                            considerLaunch = true;
                        }
                    }
                    if (considerLaunch) {
                        handleUrl(view, lastUri);
                    } else {
                        view.loadUrl(lastUrl);
                    }
                    return true;
                }
                // An ordinary link is recorded and left for the WebView to load.
                lastUrl = url;
                return false;
            }
        }

	}
	
	
	
	/**
	 * Expands the refresh action view as a loading indicator; it does nothing before the menu is
	 * created.
	 */
	protected final void updateRefreshItem() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }
	
	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			// Saves the back/forward list that onCreate restores when there is no NAVIGATION_PAGE
			// extra.
			webView.saveState(outState);
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back steps through WebView history first. The activity handles the key only when there
		// is no earlier page or the view has been destroyed.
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
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);

        // Kept so onPageStarted and onPageFinished can expand and collapse the item.
        refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading) {
            updateRefreshItem();
        }

		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh: {
			if (webView != null) {
				// Loads currentUrl instead of calling reload. After an error has swapped in
				// about:blank, refresh then reloads the failed page rather than the blank one.
				if (currentUrl != null) {
					webView.loadUrl(currentUrl);
				} else {
					webView.reload();
                }
			}
			break;
		}
		default: {
			return super.onOptionsItemSelected(item);
		}
		}
		return true;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pauses the WebView and stops periodic cookie syncing while the activity is in the
		// background.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		
		// Blocks error dialogs until onResume sets the flag again.
		resumed = false;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Mirrors onPause: resumes the WebView and cookie syncing, then allows error dialogs
		// again.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		
		resumed = true;
	}
	
	/**
	 * Looks up a public no-argument WebView method by name and calls it. Lookup and invocation
	 * failures are ignored so the lifecycle continues, and nothing happens once the view has been
	 * destroyed.
	 */
	private void invokeWebViewMethod(final String methodName) {
		if (webView != null) {
			Method m = null;
			try {
				m = WebView.class.getMethod(methodName);
				m.invoke(webView);
			} catch (final NoSuchMethodException e) {
				// Method not available on this WebView; ignore.
			} catch (final IllegalAccessException e) {
			} catch (final InvocationTargetException e) {
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		// Only the location request with a pending prompt is answered here; other results go to
		// the superclass.
		if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
            if (grantResults.length > 0) {
                boolean hasPermission = true;
                // Every result must be granted, e.g. fine denied and coarse granted gives false.
                for (final int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        hasPermission = false;
                        break;
                    }
                }
                geoCallback.invoke(geoOrigin, hasPermission, false);
            } else {
                // Send failure message
                geoCallback.invoke(geoOrigin, false, false);
            }
            // Cleared so a later result cannot answer the same prompt twice.
            geoCallback = null;
            geoOrigin = null;
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onDelayedAdLoad() 
	{
		super.onDelayedAdLoad();
	}

    @Override
    protected String getActivityTypeForAnalytics() {
        // Fixed type label reported to analytics for this screen.
        return "Website";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
}
