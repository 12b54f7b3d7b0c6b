/*
 * Shows a web page in a WebView: the page is a bundled asset named by the launching intent, the
 * saved WebView state, or a URL from string resources. A WebChromeClient subclass answers
 * storage-quota and geolocation prompts, and a WebViewClient subclass tracks the current page, the
 * loading indicator and connection errors, and sends non-web schemes to other apps. These classes
 * share the activity's fields (currentUrl, loading, refreshItem, resumed and the pending
 * geolocation callback). A geolocation prompt that needs a runtime permission parks its callback,
 * and onRequestPermissionsResult with request code 1 completes it. Pause and resume are forwarded
 * to the WebView by reflection.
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

public class Website_1626171696_886cd917d6 extends MivorioActivity
{
	/**
	 * Requested together under request code 1 when a page asks for location;
	 * onRequestPermissionsResult grants the page access only if every entry comes back granted.
	 */
	private static String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
	/**
	 * Static, so every instance of this activity shares one checker; isParentReachable asks it
	 * with the key "material".
	 */
	private static ParentChecker reachabilityChecker = new ParentChecker();
	int savedIndex = -1;
	private int savedCount = -1;
	/**
	 * While false, sms and smsto links go to launchIntentForScheme and handleUrlScheme skips its
	 * system-handler branch, so ordinary http(s) links load inside the WebView.
	 */
	private boolean useSystemHandler = false;
	/**
	 * Set by onPageStarted and cleared by onPageFinished; onCreateOptionsMenu reads it so a menu
	 * built in the middle of a load still shows the indicator.
	 */
	private boolean loading = false;
    /**
     * Left false here, so onCreate does not turn on WebView geolocation and ChromeClient denies
     * every location prompt at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * One switch for pinch zoom, zoom support, overview mode and wide viewport, all applied in
     * onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * True only between onResume and onPause; showConnectionError opens its dialog only while this
     * is true.
     */
    private boolean resumed;
    /**
     * Held while a runtime permission request or the rationale dialog is open, together with
     * pendingGeoOrigin; onRequestPermissionsResult invokes the callback and then clears both
     * fields.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    @Override
	protected boolean isParentReachable()
	{
		return reachabilityChecker.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Website";
	}

	@Override
	protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Website_1626171696_886cd917d6_activity_title);
	}

    @Override
    protected boolean isDetailActivity()
	{
        return false;
    }

	@Override
	protected boolean getHandleCustomWindowColor()
	{
        return false;
    }

	@Override
	protected void setContentView()
	{
		setContentView(R.layout.webview_main);
	}
    	
	@Override
	protected boolean isToolbarEnabled()
	{
		return true;
	}

    /**
     * Set to null by onRenderProcessGone after the renderer dies, which is why the lifecycle, key,
     * menu and save methods check it for null first.
     */
    WebView webView;
    MenuItem refreshItem;
    /**
     * Last page URL passed to onPageStarted other than about:blank; it is used for refresh and
     * retry and to tell a main-page error from a subresource error.
     */
    private String currentUrl;

	@Override
    public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Website_1626171696_886cd917d6_activity_title);
        // The CookieSyncManager instance must exist before onResume, onPause and onPageFinished
        // call getInstance on it.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new PageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database files go under this app's own data directory, which the package name selects.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookies exist only from API 21, so older devices keep
        // the defaults.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // Hides the on-screen zoom buttons, while pinch zoom still follows zoomEnabled through the
        // built-in zoom controls.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);

        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Hands a download to any app that can view the URL with its MIME type; if no activity
        // matches, the URL goes to IntentUtils.openUrl instead.
        webView.setDownloadListener(new DownloadListener()
		{
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (android.content.ActivityNotFoundException ex) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }

            }
        });

        // Order of choice: an asset page from the intent extra wins over the saved state, and the
        // URL from string resources is used only on a fresh start.
        String page = "";
        Intent intent = getIntent();
        if (intent != null) {
            page = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if ((page != null) && !page.equals("") && isAssetPagePath(page)) {
            String url = "file:///android_asset/" + "Website_1626171696_886cd917d6" + page;
            webView.loadUrl(url);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Website_1626171696_886cd917d6_webview_content));
        }
    }

	// Returns true if the page path has no parent-directory segments, so it stays inside this activity's asset folder.
	private static boolean isAssetPagePath(String page)
	{
		// Decoding first means an encoded "%2E%2E" is caught, and backslashes become slashes. For
		// example "a\..\b" becomes "a/../b", which has a ".." segment, so the method returns
		// false.
		String path = Uri.decode(page).replace('\\', '/');
		for (String segment : path.split("/")) {
			if (segment.equals("..")) {
				return false;
			}
		}
		return true;
	}

	@Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (webView != null)
		{
            // Lets the back/forward history and page survive recreation; onCreate restores it only
            // when no asset page was requested.
            webView.saveState(outState);
        }
    }

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Only request code 1 with a parked geolocation callback is handled here; any other result
		// goes to the superclass.
		if ((requestCode != 1) || (pendingGeoCallback == null) || (pendingGeoOrigin == null)) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}

		// An empty grantResults (an interrupted request) counts as denied, and a single denied
		// entry denies the page even if the other permission was granted.
		boolean permissionsGranted = false;
		if (grantResults.length > 0)
		{
			permissionsGranted = true;
			for (int result : grantResults) {
				if (result != PackageManager.PERMISSION_GRANTED) {
					permissionsGranted = false;
					break;
				}
			}
		}

		// The final false asks the WebView not to remember the answer, so the next prompt asks
		// again; clearing the fields afterwards keeps a later result from reusing this callback.
		pendingGeoCallback.invoke(pendingGeoOrigin, permissionsGranted, false);
		pendingGeoCallback = null;
		pendingGeoOrigin = null;
	}

    protected final void beginLoadingIndicator()
    {
        // refreshItem is null until the options menu exists; onCreateOptionsMenu catches up by
        // checking the loading flag.
        if (refreshItem != null)
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back steps through the WebView history first and falls through to the activity only when
		// there is nothing to go back to.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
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
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		// Stored so the page client can expand and collapse this item as the loading indicator.
		refreshItem = menu.findItem(R.id.refresh);
		if (loading)
			beginLoadingIndicator();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Refresh loads currentUrl rather than calling reload, because after a connection error
		// the view shows about:blank and a plain reload would only reload that blank page.
		if (item.getItemId() != R.id.refresh) {
			return super.onOptionsItemSelected(item);
		}
		if (webView != null) {
			if (currentUrl != null) {
				webView.loadUrl(currentUrl);
			} else {
				webView.reload();
			}
		}
		return true;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Stops WebView timers and cookie sync while paused; clearing resumed keeps
		// connection-error dialogs from opening in the background.
		callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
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
		// Mirrors onPause: the WebView resumes, cookie sync restarts, and error dialogs may show
		// again.
		callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();
	}

	// Invokes a no-argument WebView method by name via reflection; failures are ignored.
	private void callWebViewMethod(String methodName)
	{
		if (webView != null) {
			try {
				// getMethod finds public methods only, inherited ones included; a missing method
				// or access failure is swallowed, so the lifecycle call carries on.
				WebView.class.getMethod(methodName).invoke(webView);
			} catch (NoSuchMethodException | IllegalAccessException e) {
			} catch (InvocationTargetException e) {
				return;
			}
		}
	}

    final class ChromeClient extends WebChromeClient
	{
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater)
		{
            // Grants twice the size the page asked for; for an estimatedSize of 5 MB the new quota
            // is 10 MB.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
		{
			// With geolocation switched off, every origin is refused at once without asking the
			// user.
			if (!geolocationEnabled) {
				callback.invoke(origin, false, false);
			} else {
				// Both location permissions must already be held for the page to get access
				// without a prompt.
				if ((ContextCompat.checkSelfPermission(Website_1626171696_886cd917d6.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
					(ContextCompat.checkSelfPermission(Website_1626171696_886cd917d6.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
					callback.invoke(origin, true, false);
				} else {
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;

					// If neither permission needs a rationale, the system request runs at once;
					// otherwise a dialog explains first, and OK starts the request while Cancel or
					// dismissal denies the page.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171696_886cd917d6.this, Manifest.permission.ACCESS_FINE_LOCATION) &&
						!ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171696_886cd917d6.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
						ActivityCompat.requestPermissions(Website_1626171696_886cd917d6.this, permissions, 1);
					} else {
						String message = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Website_1626171696_886cd917d6.this, permissions, 1);
										break;

									case DialogInterface.BUTTON_NEGATIVE:
										pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
										break;
								}
							}
						};

						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						};
						android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1626171696_886cd917d6.this);
						builder.setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(cancelListener).create().show();
					}
				}
			}
		}
    }

    final class PageClient extends WebViewClient {

        private void showConnectionError(final WebView view, String url) {
            // Only an error on the page in currentUrl counts as a connection failure, so a failed
            // image or script does not blank the screen.
            if ((currentUrl != null) && currentUrl.equals(url)) {

                // Clears the browser's own error page; onPageStarted skips about:blank, so
                // currentUrl still holds the failed page for Retry.
                view.loadUrl("about:blank");

                // A dialog is shown only while the activity is in the foreground and not
                // finishing, because it needs a live window.
                if (resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1626171696_886cd917d6.this);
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
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // After the renderer dies the view cannot be used again, so it is removed from its
            // parent, destroyed and dropped; returning true tells the WebView the app handled the
            // crash and keeps the app process running.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is ignored so refresh and retry keep pointing at the last real page.
            if (!url.equals("about:blank"))
                currentUrl = url;
            loading = true;
            beginLoadingIndicator();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null)
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            // Flushes cookies set by the finished page to storage.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                // After an error blanks the view, clearing the history keeps the back key from
                // landing on the blank page; earlier entries are dropped as well.
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Older API callback; both overloads share showConnectionError, which ignores errors
            // that are not for currentUrl.
            showConnectionError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();
            showConnectionError(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is swallowed: returning true stops the WebView from loading
            // anything.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }

            // Both overloads feed the same scheme routing so that old and new API levels behave
            // alike.
            return handleUrlScheme(view, Uri.parse(url));
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();

            return handleUrlScheme(view, uri);
        }

        /**
         * Last URL this client handled or launched; the about:blank branch of handleUrlScheme
         * replays it.
         */
        String lastUrl = "";

        /**
         * Returns false when no activity can take the intent; a notFoundMessage of 0 skips the
         * toast. The shown callers ignore the result and still return true.
         */
        private boolean launchIntentAction(String action, Uri url, int notFoundMessage) {
            lastUrl = url.toString();

            try {
                Intent dial = new Intent(action, url);
                startActivity(dial);
                return true;
            } catch (Exception e) {
                if (notFoundMessage != 0)
                    Toast.makeText(getApplicationContext(), notFoundMessage, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Like launchIntentAction, but the intent is built by IntentUtils.createIntent from the
         * scheme, and a failure always shows the same toast.
         */
        private boolean launchIntentForScheme(Uri url, String scheme) {
            lastUrl = url.toString();

            try {
                Intent intent = IntentUtils.createIntent(url, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Tests run in order (app links, tel, sms/smsto, mailto, geo, market, vnd.youtube, the
         * system-handler branch, the asset webkit URL, then about:blank). Returning true means the
         * WebView does not load the URL; false lets it load.
         */
        private boolean handleUrlScheme(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();

            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website_1626171696_886cd917d6.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // tel URIs become dial URIs first, so the dialer opens with the number filled in
                // rather than placing the call.
                launchIntentAction(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!useSystemHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchIntentForScheme(UriConverter.convert(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                launchIntentAction(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                launchIntentAction(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                launchIntentAction(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                launchIntentAction(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (useSystemHandler) {
                Uri newUri = null;
                String newUrl = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = url;
                        return false;
                    }

                    newUri = UriConverter.toExternalUri(uri);
                    newUrl = newUri.toString();

                    try {
                        IntentUtils.openUrl(view.getContext(), newUrl);
                    } catch (ActivityNotFoundException anfx) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = newUrl;
                    return true;
                } catch (Exception nstex) {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                        return true;
                    } else if (newUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(newUri)), Toast.LENGTH_SHORT).show();
                        lastUrl = newUrl;
                        return true;
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                        return true;
                    }
                }
            } else if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(url)) {
                Uri u = Uri.parse(lastUrl);

                boolean replay = false;
                if (u != null) {
                    String s = u.getScheme();
                    if ("mivorio".equals(s) || "tel".equals(s) || "mailto".equals(s) || "geo".equals(s) || "market".equals(s) || "vnd.youtube".equals(s) || "sms".equals(s) || "smsto".equals(s))
                        replay = true;
                }

                if (replay)
                    handleUrlScheme(view, u);
                else
                    view.loadUrl(lastUrl);
                return true;
            }

            // Any other URL is recorded and left for the WebView to load.
            lastUrl = url;
            return false;
        }
    }
}
