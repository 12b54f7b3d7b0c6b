/*
 * Shows web content in a WebView inside a toolbar activity, loading a bundled asset page named by
 * an intent extra, a saved WebView state, or a default URL from resources. The nested
 * PageViewClient sends each navigation through handleUrl, which passes phone, SMS, mail, map,
 * store and video links to other apps and lets other URLs load in place. Its error handler
 * replaces a failed main page with about:blank and offers a retry. The nested ChromeClient grants
 * or requests location permission for pages, holding the WebView callback until
 * onRequestPermissionsResult answers it. The fields currentUrl, lastLoadedUrl, pageLoading and
 * resumed are shared by the clients, the options menu and the lifecycle methods.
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
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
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

public class Website_1626171625_2b3ee13ecb extends MivorioActivity {
    /**
     * Both location permissions are requested together with request code 1, the same code
     * onRequestPermissionsResult checks to find a pending geolocation prompt.
     */
    private static String[] locationPermissions =  {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private static MivorioActivity.ParentChecker parentHelper = new MivorioActivity.ParentChecker();

    int errorCode = -1;
    MenuItem refreshItem = null;
	WebView webView;
	private String currentUrl;
	private boolean resumed;
	private int pendingIndex = -1;
    private boolean externalHandling = false;
    private boolean pageLoading = false;
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * Holds the WebView's geolocation callback and its origin while the system permission dialog
     * is open, so the answer can be passed back to the page later.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    @Override
    protected boolean isParentReachable() {
        // Passes this activity and the fixed key "material" to the shared static helper, which
        // gives the answer.
        return parentHelper.isReachable(this, "material");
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
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1626171625_2b3ee13ecb_activity_title);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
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
    protected boolean isToolbarEnabled() {
        return true;
    }

    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The superclass must run first, because it is expected to install the layout through
		// setContentView() before findViewById below.
		super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website_1626171625_2b3ee13ecb_activity_title);

        // The cookie sync manager has to exist before onResume, onPause and onPageFinished call
        // CookieSyncManager.getInstance().
        CookieSyncManager.createInstance(this);

        webView = findViewById(R.id.webView1);

		webView.setWebChromeClient(new ChromeClient());

		// geolocationEnabled starts false, so with the value shown the WebView keeps geolocation
		// off and ChromeClient denies every location prompt.
		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
        }

		webView.setWebViewClient(new PageViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Mixed-content mode and third-party cookie settings exist only from API 21, so older
        // devices skip them.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
		// With zoomEnabled true, pinch zoom is on while the on-screen zoom buttons stay hidden,
		// and pages are laid out to fit a wide viewport.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				// A download is handed to any app that can view the URL with the server's MIME
				// type. If no app matches, the URL is opened through IntentUtils.openUrl instead.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					IntentUtils.openUrl(Website_1626171625_2b3ee13ecb.this.webView.getContext(), url);
				}
			}
		});

        // Order of precedence: a non-empty page extra wins, then a saved WebView state, then the
        // default URL from resources.
        String page = "";
        Intent intent = getIntent();
        if (intent != null) {
            page = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
		if (page != null && !page.equals("")) {
			page = "file:///android_asset/Website_1626171625_2b3ee13ecb" + page;
			webView.loadUrl(page);
        } else {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Website_1626171625_2b3ee13ecb_webview_content));
            }
		}
	}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // Saves the WebView's back/forward list so onCreate can restore it when no page extra
            // is given. It is skipped after onRenderProcessGone has cleared webView.
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a result for request code 1 with a parked callback is handled here. Any other
        // result goes to the superclass.
        if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
            boolean allow = false;
            // Permission is given only if the result array is non-empty and every entry is
            // granted. For example, [GRANTED, DENIED] gives false, and an empty array from a
            // cancelled request also gives false.
            if (grantResults.length > 0) {
                allow = true;
                for (int result: grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allow = false;
                        break;
                    }
                }
            }
            // The third argument false tells the WebView not to remember the decision, so the page
            // is asked again next time. The parked callback is cleared so a later result cannot
            // answer it twice.
            pendingGeoCallback.invoke(pendingGeoOrigin, allow, false);
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Expands the refresh item's action view while a page loads. onPageFinished collapses it
     * again. The null check covers pages that start before the menu is built.
     */
    protected final void updateRefreshItem() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    /**
     * Answers WebView requests for storage quota and geolocation access.
     */
    final class ChromeClient extends WebChromeClient {

		@Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
				long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the size the page estimates it needs. For example, an estimate of 5 MB
			// gets a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

        @Override
        @SuppressLint("NewApi")
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                // If both permissions are already held, the origin is allowed at once without any
                // dialog.
                if (ContextCompat.checkSelfPermission(Website_1626171625_2b3ee13ecb.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(Website_1626171625_2b3ee13ecb.this,
                                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    // The callback is parked before any dialog or request, because the answer
                    // arrives later in onRequestPermissionsResult or in the dialog listeners
                    // below.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;

                    // If the system says a rationale should be shown, an explanation dialog comes
                    // first. OK starts the permission request, and Cancel or dismissal denies the
                    // origin through the parked callback.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171625_2b3ee13ecb.this,
                                    Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171625_2b3ee13ecb.this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        String str = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website_1626171625_2b3ee13ecb.this, locationPermissions, 1);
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
                        new android.support.v7.app.AlertDialog.Builder(Website_1626171625_2b3ee13ecb.this)
                                .setMessage(str)
                                .setPositiveButton(android.R.string.ok, listener)
                                .setNegativeButton(android.R.string.cancel, listener)
                                .setOnCancelListener(cancelListener)
                                .create().show();
                    } else {
                        // No rationale is needed, so the system permission request starts
                        // directly.
                        ActivityCompat.requestPermissions(Website_1626171625_2b3ee13ecb.this, locationPermissions, 1);
                    }
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }
    }

    /**
     * Decides how each navigation is handled and tracks loading state and errors. lastLoadedUrl
     * records the most recent URL that was loaded or handed off, so about:blank can be replaced by
     * it later.
     */
    final class PageViewClient extends WebViewClient {
        String lastLoadedUrl = "";

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        /**
         * Legacy error callback used on older platforms. Both overloads end in handleLoadError
         * with the failing URL.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            handleLoadError(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            handleLoadError(view, request.getUrl().toString());
        }

        /**
         * Only a failure of the main page, meaning its URL equals currentUrl, is handled. A failed
         * sub-resource such as an image at another URL is ignored. The page is swapped for
         * about:blank so no error page shows.
         */
        private void handleLoadError(WebView view, String failingUrl) {
            if (Website_1626171625_2b3ee13ecb.this.currentUrl != null &&
                    Website_1626171625_2b3ee13ecb.this.currentUrl.equals(failingUrl)) {
                view.loadUrl("about:blank");
                // The dialog is shown only while the activity is resumed and not finishing, since
                // showing a dialog on a finishing activity would fail.
                if (Website_1626171625_2b3ee13ecb.this.resumed && !Website_1626171625_2b3ee13ecb.this.isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder =
                            new android.support.v7.app.AlertDialog.Builder(Website_1626171625_2b3ee13ecb.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (Website_1626171625_2b3ee13ecb.this.currentUrl != null) {
                                // Retry loads currentUrl rather than calling reload(), because the
                                // WebView now shows about:blank and reload() would only reload
                                // that.
                                view.loadUrl(Website_1626171625_2b3ee13ecb.this.currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer platforms pass a request object. Its URI goes through the same handleUrl path
            // as the string overload.
            return handleUrl(view, request.getUrl());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
            // An empty or null URL is blocked by returning true, and it is recorded as
            // lastLoadedUrl.
            if (urlString == null || urlString.equals("")) {
                lastLoadedUrl = urlString;
                return true;
            }

            return handleUrl(view, Uri.parse(urlString));
        }

        @Override
        public void onPageStarted(WebView view, String urlString, Bitmap facIcon) {
            // about:blank is the error placeholder, so it does not replace currentUrl. This keeps
            // Retry and the refresh menu item pointing at the real page.
            if (!urlString.equals("about:blank")) {
                Website_1626171625_2b3ee13ecb.this.currentUrl = urlString;
            }
            Website_1626171625_2b3ee13ecb.this.pageLoading = true;
            Website_1626171625_2b3ee13ecb.this.updateRefreshItem();
        }

        @Override
        public void onPageFinished(WebView view, String urlString) {
            Website_1626171625_2b3ee13ecb.this.pageLoading = false;
            if (Website_1626171625_2b3ee13ecb.this.refreshItem != null) {
                MenuItemCompat.collapseActionView(Website_1626171625_2b3ee13ecb.this.refreshItem);
            }
            // Writes cookies to storage after each page, so they outlast the process.
            CookieSyncManager.getInstance().sync();
            // Once the placeholder has loaded, the back history is cleared so Back no longer steps
            // through it.
            if (urlString.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @TargetApi(Build.VERSION_CODES.O)
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Removes and destroys the WebView whose renderer died. Returning true tells the
            // system the app handled it, so the app process is not killed. Later code checks
            // webView for null before using it.
            if (Website_1626171625_2b3ee13ecb.this.webView != null) {
                ((ViewGroup) Website_1626171625_2b3ee13ecb.this.webView.getParent()).removeView(Website_1626171625_2b3ee13ecb.this.webView);
                Website_1626171625_2b3ee13ecb.this.webView.destroy();
                Website_1626171625_2b3ee13ecb.this.webView = null;
            }

            return true;
        }

        /**
         * Records the URI as lastLoadedUrl, then starts an activity for it. If that fails, it
         * shows the given message, or nothing when errMsgId is 0. Callers ignore the return value
         * and report the URL as handled either way.
         */
        private boolean launchIntent(String action, Uri uri, int errMsgId) {
            lastLoadedUrl = uri.toString();
            try {
                Intent i = new Intent(action, uri);
                startActivity(i);
                return true;
            } catch (Exception e) {
                if (errMsgId != 0) {
                    Toast.makeText(getApplicationContext(), errMsgId, Toast.LENGTH_SHORT).show();
                }
            }

            return false;
        }

        /**
         * Same pattern as launchIntent, but the intent comes from IntentUtils.createIntent using
         * the original scheme, and failures always show the generic no-app message.
         */
        private boolean launchIntentForUri(Uri uri, String javaScheme) {
            lastLoadedUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, javaScheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }

            return false;
        }

        /**
         * Returns true when the WebView should not load the URI itself, and false when it should.
         * App links and special schemes are checked first, in order, and each is handed to another
         * app and consumed.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String urlString = uri.toString();
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website_1626171625_2b3ee13ecb.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                            UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastLoadedUrl = uri.toString();

                return true;
            }

            if ("tel".equals(scheme)) {
                launchIntent(Intent.ACTION_DIAL,
                        UriConverter.convert(UrlUtils.toDialUri(uri), 5432),
                        R.string.dialer_not_available);
                return true;
            }

            // SMS links go to an app only when externalHandling is false. When it is true, they
            // fall through to the external-handling block below.
            if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                uri = UriConverter.convert(uri, 5432);
                launchIntentForUri(uri, scheme);
                return true;
            }

            if ("mailto".equals(scheme)) {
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

            if ("vnd.youtube".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW,
                        UriConverter.convert(uri, 5383),
                        R.string.no_app_found_to_open_url);
                return true;
            }

            // externalHandling starts false, so this block is skipped with the value shown. When
            // it runs, URIs that belong in the WebView load in place and all others are converted
            // and opened outside the app.
            if (externalHandling) {
                String url = null;
                Uri convertedUri = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastLoadedUrl = urlString;
                        return false;
                    }

                    convertedUri = UriConverter.toExternalUri(uri);
                    url = convertedUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), url);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastLoadedUrl = url;

                    return true;
                } catch (Exception ignored) {
                }

                // Reached only when conversion or opening threw. The message depends on how far it
                // got: the original URI if it should load in the WebView, the converted URI if
                // conversion succeeded, otherwise the original URI.
                if (UrlUtils.shouldLoadInWebView(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                            UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    lastLoadedUrl = urlString;
                } else if (convertedUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                            UrlUtils.getDisplayUrl(convertedUri)), Toast.LENGTH_SHORT).show();
                    lastLoadedUrl = url;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url,
                            UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    lastLoadedUrl = urlString;
                }

                return true;
            }

            // The asset webkit page is always allowed to load in the WebView.
            if ("file:///android_asset/webkit/".equals(urlString)) {
                return false;
            }

            // A navigation to about:blank replays lastLoadedUrl. Special schemes go back through
            // handleUrl, and other URLs are loaded in the WebView, so the blank page is replaced
            // rather than shown.
            if ("about:blank".equalsIgnoreCase(urlString)) {
                Uri u = Uri.parse(lastLoadedUrl);
                String s = u.getScheme();
                if ("mivorio".equals(s) || "tel".equals(s) || "mailto".equals(s) || "geo".equals(s) ||
                        "market".equals(s) || "vnd.youtube".equals(s) || "sms".equals(s) ||
                        "smsto".equals(s)) {
                    handleUrl(view, u);
                } else {
                    view.loadUrl(lastLoadedUrl);
                }

                return true;
            }

            // Ordinary URLs are recorded and left for the WebView to load.
            lastLoadedUrl = urlString;
            return false;
        }
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView history first. Only when no history is left, or the
		// WebView was destroyed, does it go to the activity.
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
        // The menu may be built after a page has already started loading, so the loading state is
        // applied to the new refresh item here.
        refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading) {
            updateRefreshItem();
        }
        return super.onCreateOptionsMenu(menu);
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // currentUrl is preferred over reload() so a page replaced by the error
                    // placeholder is fetched again. reload() is used only before any page has
                    // started.
                    if (currentUrl != null) {
                        webView.loadUrl(currentUrl);
                    } else {
                        webView.reload();
                    }
                }

                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Looks up a public no-argument WebView method by name and calls it. A missing method or a
     * failed call is ignored, and nothing runs once webView is null.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            Method m = null;
            try {
                m = WebView.class.getMethod(methodName);
                m.invoke(webView);
            } catch (NoSuchMethodException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }
        }
    }

	@Override
	public void onPause() {
		super.onPause();
        // Pauses the WebView and cookie syncing. resumed becomes false so handleLoadError does not
        // show dialogs while the activity is in the background.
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
        // Resumes the WebView and cookie syncing. Setting resumed allows the error dialog to show
        // again.
        invokeWebViewMethod("onResume");

        CookieSyncManager.getInstance().startSync();
		resumed = true;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void onDelayedAdLoad(){
		super.onDelayedAdLoad();
	}
}
