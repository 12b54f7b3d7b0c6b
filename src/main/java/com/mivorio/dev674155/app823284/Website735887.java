/*
 * Shows web content in a WebView inside the app's shared activity base and sends special links
 * such as phone, mail, map, store and video links to other apps. onCreate configures the WebView,
 * installs a WebViewClient that routes every navigation and tracks the current page, and a
 * WebChromeClient that answers database-quota and geolocation prompts. Both clients share the
 * activity's fields: pageUrl and pageLoading drive the refresh menu item and the retry dialog, and
 * resumed stops that dialog from showing while paused. A geolocation prompt stores its callback
 * and origin, and onRequestPermissionsResult answers it later. The pause and resume callbacks
 * pause and resume the WebView by reflection and stop or start cookie syncing.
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
import android.support.annotation.NonNull;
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
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Activity owning one WebView; the two inner clients read and write its fields directly, so the
 * clients and the lifecycle callbacks share state.
 */
public class Website735887 extends MivorioActivity {

    /**
     * Static, so one checker serves every instance; isParentReachable asks it about the "material"
     * key.
     */
    static private MivorioActivity.ParentChecker parentChecker =
            new MivorioActivity.ParentChecker();

    /**
     * URL of the last page that started loading, other than about:blank; null until the first
     * onPageStarted. Both the retry dialog and the refresh item load this URL.
     */
    private String pageUrl;

    /**
     * Assigned in onCreate and set to null when the render process dies; the save-state, back-key,
     * refresh and lifecycle paths check it for null.
     */
    WebView webView;
    /**
     * Null until onCreateOptionsMenu runs; while a page loads its action view is expanded, and
     * onPageFinished collapses it again.
     */
    MenuItem refreshItem;
    int pendingState = -1;

    /**
     * Handles storage-quota requests and geolocation prompts raised by page scripts.
     */
    final class ChromeClientImpl extends android.webkit.WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                long currentQuota, long estimatedSize, long totalUsedQuota,
                WebStorage.QuotaUpdater quotaUpdater) {

            // Grants twice the size the page estimated, so an estimated 5 MB database gets a 10 MB
            // quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        /**
         * Ends one of three ways: an immediate grant when both location permissions are held, an
         * immediate denial when geolocation is disabled, or a pending request answered later by
         * the dialog or by onRequestPermissionsResult. The third invoke argument, false, means the
         * WebView does not retain the answer.
         */
        @Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        	// Ask for permissions only if geolocation is enabled.
        	if (geolocationEnabled) {
                // Both fine and coarse location must already be granted to skip the request.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(Website735887.this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED &&
                        android.support.v4.content.ContextCompat.checkSelfPermission(Website735887.this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED) {

                    // Permissions already granted
                    callback.invoke(origin, true, false);
                } else {
                    // Request permission
                    pendingGeoCallback = callback;
                    // The answer arrives asynchronously, so the callback and origin are kept in
                    // fields. A newer prompt replaces an older pending one.
                    pendingGeoOrigin = origin;

                    // The explanation dialog is shown only when the system reports that a
                    // rationale is due for either permission.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website735887.this, Manifest.permission.ACCESS_FINE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(Website735887.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

                        // Display description dialog
                        String message = getString(R.string.location_permission_request);

                        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel denies the page at once; OK starts the runtime request
                                // with code 1 and leaves the callback pending until
                                // onRequestPermissionsResult.
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // Request permission
                                        ActivityCompat.requestPermissions(Website735887.this, locationPermissions, 1);
                                        break;
                                }
                            }
                        };

                        // Dismissing the dialog without a button also denies, so the page still
                        // receives an answer.
                        DialogInterface.OnCancelListener cancelListener =
                                new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };

                        new android.support.v7.app.AlertDialog.Builder(Website735887.this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, clickListener)
                                .setNegativeButton(android.R.string.cancel, clickListener)
                                .setOnCancelListener(cancelListener)
                                .create()
                                .show();
                    } else {
                        // No rationale is due, so the permissions are requested directly with the
                        // same code 1 that onRequestPermissionsResult checks.
                        ActivityCompat.requestPermissions(Website735887.this, locationPermissions, 1);
                    }
                }
            } else {
                // Geolocation is disabled, so the page is denied without asking the user.
                callback.invoke(origin, false, false);
            }
		}
     }

    /**
     * Decides where each navigation goes and keeps lastLoadedUrl, the most recent target it
     * handled or let load, so a later about:blank navigation can return to it.
     */
    final class WebPageClient extends WebViewClient {
        String lastLoadedUrl = "";

        /**
         * Removes the dead WebView from its parent, destroys it and clears the field. Returning
         * true tells the system the app handled the loss. Afterwards the null checks elsewhere
         * skip the view.
         */
        @Override
        public boolean onRenderProcessGone(final WebView view, RenderProcessGoneDetail detail) {
            // The render process is gone; drop the WebView that used it.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }

            return true;
        }

        /**
         * Reacts only to errors for the main page: a failing URL that differs from pageUrl, such
         * as an image or script, is ignored. The view is blanked before the dialog is considered.
         */
        private void showRetryDialog(final WebView view, String url) {
            if (pageUrl == null || !pageUrl.equals(url)) {
                return;
            }

            // Replaces the error page. onPageStarted keeps pageUrl for about:blank, and
            // onPageFinished clears history for it, so retry and refresh still target the page
            // that failed.
            view.loadUrl("about:blank");

            // Check if the activity is still resumed.
            if (!resumed || isFinishing()) {
                // While paused or finishing, the view stays blank with no dialog; the refresh item
                // can still reload pageUrl.
                return;
            }

            DialogInterface.OnClickListener retryClickListener =
                    new DialogInterface.OnClickListener() {
                // Retry reloads the page that failed, read at click time.
                public void onClick(DialogInterface dialog, int id) {
                    if (pageUrl != null) {
                        view.loadUrl(pageUrl);
                    }
                }
            };

            DialogInterface.OnClickListener cancelClickListener =
                    new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            };

            new android.support.v7.app.AlertDialog.Builder(Website735887.this)
                .setTitle("No Internet connection")
                .setMessage("Please check your connection and try again.")
                .setPositiveButton("Retry", retryClickListener)
                .setNegativeButton("Cancel", cancelClickListener)
                .create()
                .show();
        }

        @Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is not recorded, so the retry and refresh paths never target the
            // placeholder page.
            if (!url.equals("about:blank")) {
                pageUrl = url;
            }

            pageLoading = true;
            refreshMenuItem();
		}

        @Override
		public void onPageFinished(WebView view, String url) {
            // Marks loading as done and collapses the refresh item's action view, the reverse of
            // refreshMenuItem.
            pageLoading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }

            // Sync the webview cookies with the browser cookie store.
            CookieSyncManager.getInstance().sync();

            // Clear the page history once the blank page has loaded.
            if (url.equals("about:blank")) {
                // Clears the history after a blank page, so canGoBack in onKeyDown is false and
                // the back key falls through to the activity instead of reaching the failed page.
                view.clearHistory();
            }
		}

        /**
         * Older error callback; it receives the failing URL directly.
         */
        @Override
		public void onReceivedError(WebView view, int errorCode, String description, String newUrl) {
            showRetryDialog(view, newUrl);
		}

        /**
         * Newer error callback; it also fires for subresources, and showRetryDialog filters those
         * out by comparing against pageUrl.
         */
        @TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();
            String url = request.getUrl().toString();
            showRetryDialog(view, url);
		}

        @SuppressWarnings("deprecation")
        @Override
		public void onLoadResource(WebView view, String url) {
		}

        @Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
		}

        /**
         * Older override hook. A null or empty URL is consumed without loading and is recorded as
         * the last URL.
         */
        @SuppressWarnings("deprecation")
        @Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url == null || url.equals("")) {
				lastLoadedUrl = url;
                return true;
			}

            Uri uri = Uri.parse(url);
            return handleUrl(view, uri);
		}

        @TargetApi(Build.VERSION_CODES.N)
        @Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            return handleUrl(view, uri);
		}

        /**
         * Routes a navigation through an ordered chain where the first match wins. True means the
         * WebView does not load it; false lets the WebView load it. The order is app links, tel,
         * sms (only when external handling is off), mailto, geo, market, vnd.youtube, then the
         * catch-all for external handling, the asset page, about:blank recovery, and finally
         * normal loading.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();

            // Let the helper open URLs that it handles itself.
            if (UrlUtils.isAppLink(uri) == true) {
                // Even if opening the app link fails, only a toast is shown and the link still
                // counts as handled, so the WebView never loads it.
                if (!IntentUtils.openUri(Website735887.this, uri)) {
                    String message = getString(R.string.failed_to_open_url,
                            UrlUtils.getDisplayUrl(uri));
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
                lastLoadedUrl = uri.toString();

                return true;
            }

            // The tel URI becomes a dial URI and is passed through UriConverter, then launched
            // with ACTION_DIAL so the dialer opens without placing a call.
            if ("tel".equals(scheme)) {
                uri = UrlUtils.toDialUri(uri);
                uri = UriConverter.convert(uri, 5432);
                launchExternalIntent(Intent.ACTION_DIAL, uri, R.string.dialer_not_available);
                return true;
            }

            // Launch a third-party app if an sms link is tapped, unless all links
            // are handled externally below.
            if (externalHandling == false) {
                // sms and smsto get their own launch only here; with external handling on, they
                // reach the catch-all branch instead.
                if ("sms".equals(scheme) || "smsto".equals(scheme)) {
                    uri = UriConverter.convert(uri, 5432);
                    launchIntentWithScheme(uri, scheme);
                    return true;
                }
            }

            // The return value of launchExternalIntent is ignored: the link is consumed even when
            // no app is found, and launchExternalIntent shows the toast.
            if ("mailto".equals(scheme)) {
                uri = UriConverter.convert(uri, 5418);
                launchExternalIntent(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
                return true;
            }

            if ("geo".equals(scheme)) {
                uri = UriConverter.convert(uri, 5418);
                launchExternalIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(scheme)) {
                uri = UriConverter.convert(uri, 5432);
                launchExternalIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
                return true;
            }

            if ("vnd.youtube".equals(scheme)) {
                uri = UriConverter.convert(uri, 5383);
                launchExternalIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
                return true;
            }

            // With external handling on, a URL stays in the WebView only if UrlUtils says so; any
            // other URL is converted and handed to another app.
            if (externalHandling) {
                // Handle all other links externally.
                Uri convertedUri = null;
                String newUrl = null;

                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastLoadedUrl = url;
                        return false;
                    }

                    convertedUri = UriConverter.toExternalUri(uri);
                    newUrl = convertedUri.toString();

                    // A missing target app only produces a toast. Any other exception leaves this
                    // inner try and goes to the fallback below, with convertedUri still null if
                    // the conversion itself threw.
                    try {
                        IntentUtils.openUrl(view.getContext(), newUrl);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(),
                                R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }

                    lastLoadedUrl = newUrl;
                    return true;
                } catch (Exception e1) {
                    // Fall back below
                }

                // The fallback toast names whichever form of the address was reached: the original
                // URL, the converted URI when conversion succeeded, or the original URI otherwise.
                // Each case records the matching URL as the last one loaded.
                if (UrlUtils.shouldLoadInWebView(uri)) {
                    String message = getString(R.string.failed_to_open_url,
                            UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri)));
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    lastLoadedUrl = url;
                } else if (convertedUri != null) {
                    String message = getString(R.string.failed_to_open_url,
                            UrlUtils.getDisplayUrl(convertedUri));
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    lastLoadedUrl = newUrl;
                } else {
                    String message = getString(R.string.failed_to_open_url,
                            UrlUtils.getDisplayUrl(uri));
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    lastLoadedUrl = url;
                }

                return true;
            }

            // The asset page loads directly. With external handling on, this check is never
            // reached, because the branch above already returned.
            if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }

            // When about:blank is requested, go back to the last handled URL.
            if ("about:blank".equalsIgnoreCase(url)) {
                Uri lastUri = Uri.parse(lastLoadedUrl);
                boolean reloadLastUri = false;

                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();

                    if ("tel".equals(lastScheme) || "mailto".equals(lastScheme) ||
                            "geo".equals(lastScheme) || "market".equals(lastScheme) ||
                            "vnd.youtube".equals(lastScheme) || "mivorio".equals(lastScheme) ||
                            "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {

                        reloadLastUri = true;
                    }
                }

                if (reloadLastUri) {
                    // Reload the last uri.
                    handleUrl(view, lastUri);
                } else {
                    // Reload the last URL.
                    view.loadUrl(lastLoadedUrl);
                }

                return true;
            }

            // Recorded before returning false, so it becomes the recovery target for a later
            // about:blank.
            lastLoadedUrl = url;

            // Continue with the default loading of the URL.
            return false;
        }

        /**
         * Records the URI before trying, so about:blank recovery can relaunch it. Any exception
         * from building or starting the intent becomes a toast and a false result.
         */
        private boolean launchIntentWithScheme(Uri uri, String scheme) {
            boolean success = false;
            lastLoadedUrl = uri.toString();

            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                Website735887.this.startActivity(intent);

                success = true;
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(),
                        R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }

            return success;
        }

        /**
         * Records the target first, like launchIntentWithScheme. On failure it shows the given
         * string as a toast; an errorStringId of 0 suppresses the toast. It returns false when no
         * activity could be started.
         */
        private boolean launchExternalIntent(String action, Uri uri, int errorStringId) {
            lastLoadedUrl = uri.toString();
            String toastMessage = null;

            try {
                Intent i = new Intent(action, uri);
                Website735887.this.startActivity(i);
                return true;
            } catch (Exception ex) {
                if (errorStringId != 0) {
                    toastMessage = getString(errorStringId);
                }
            }

            if (toastMessage != null) {
                Toast toast = Toast.makeText(getApplicationContext(),
                        toastMessage, Toast.LENGTH_SHORT);
                toast.show();
            }

            return false;
        }
     }

    /**
     * Set by the client on page start and finish. onCreateOptionsMenu reads it because the menu
     * can be created after a load has already begun.
     */
    private boolean pageLoading = false;
    /**
     * True between onResume and onPause; showRetryDialog shows no dialog while this is false.
     */
    private boolean resumed;

    private int lastCode = -1;

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website735887_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /**
     * Chooses the routing mode in handleUrl: false sends only the listed schemes outside, true
     * sends every URL that UrlUtils does not keep in the WebView.
     */
    private boolean externalHandling = false;

    /**
     * Gates both the WebView's geolocation setting in onCreate and the permission flow in the
     * chrome client.
     */
    private boolean geolocationEnabled = false;
    /**
     * Both permissions are requested together under request code 1.
     */
    private static String[] locationPermissions = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
    /**
     * Non-null only while a geolocation answer is pending; onRequestPermissionsResult invokes it
     * and clears it along with the origin.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    /**
     * One switch drives built-in zoom, zoom support, overview mode and wide viewport; the
     * on-screen zoom buttons stay hidden either way.
     */
    private boolean zoomEnabled = true;

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // Asks the shared static checker whether the parent screen is reachable for the "material"
        // key.
        return parentChecker.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Parent activity class names come from a string-array resource, not from code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    /**
     * Order matters: the cookie sync manager is created before any client callback or lifecycle
     * method calls getInstance on it, and both clients are set before the first loadUrl, so the
     * first navigation is already tracked.
     */
    @SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website735887_activity_title);

        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClientImpl());

        if (geolocationEnabled) {
        	webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new WebPageClient());
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        // Force database enabled
        webView.getSettings().setDatabaseEnabled(true);
        // Web SQL databases are stored in the app's own databases directory, built from the
        // package name.
        String databasePath = "/data/data/" + getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath);

        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // From Lollipop on, mixed-content compatibility mode is used and third-party cookies are
        // accepted for this WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // Support plugins if Froyo or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Add a download listener to catch downloads and open the content with the correct
        // third-party app.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                    String mimetype, long contentLength) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);

                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(
                            webView.getContext(), url);
                }
            }
        });

        // The navigation extra names a path under the activity's asset folder. When it is missing
        // or empty, saved WebView state is restored if there is any; otherwise the default content
        // URL from resources is loaded.
        String page = "";
        Intent intent = getIntent();
        if (intent != null) {
            page = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if (page == null || page.equals("")) {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Website735887_webview_content));
            }
        } else {
            // Display the specified intent parameter.
            String baseUrl = "file:///android_asset/Website735887";
            String url = baseUrl + page;
            if (isInsideAssetFolder(url, baseUrl)) {
                webView.loadUrl(url);
            } else {
                webView.loadUrl(getString(R.string.Website735887_webview_content));
            }
        }
    }

    // Returns true if the decoded, normalized path of url stays within the path of baseUrl.
    private static boolean isInsideAssetFolder(String url, String baseUrl) {
        // Backslashes become slashes and canonicalisation resolves . and .. segments before
        // comparing. Equality allows the folder itself, and the separator suffix rejects a sibling
        // such as /android_asset/Website735887x/a, which shares the prefix but not the folder.
        String path = Uri.parse(url).getPath();
        String basePath = Uri.parse(baseUrl).getPath();
        if (path == null || basePath == null) {
            return false;
        }

        try {
            String canonical = new File(path.replace('\\', '/')).getCanonicalPath();
            String canonicalBase = new File(basePath).getCanonicalPath();
            return canonical.equals(canonicalBase)
                    || canonical.startsWith(canonicalBase + File.separator);
        } catch (IOException e) {
            // A path that cannot be canonicalised is treated as outside, so onCreate loads the
            // default page.
            return false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save the state of the webview if necessary.
        if (webView != null) {
            // Saved so that onCreate can call restoreState when the activity is recreated without
            // a page extra.
            webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only code 1 with a pending callback is handled here; every other result goes to the base
        // class.
        if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
            boolean allowed = false;

            // Allowed only if at least one result came back and all of them were granted; an empty
            // result array, as from an interrupted request, denies.
            if (grantResults.length > 0) {
                allowed = true;

                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allowed = false;
                        break;
                    }
                }
            }

            pendingGeoCallback.invoke(pendingGeoOrigin, allowed, false);
            // Cleared so that a later result cannot answer the same prompt twice.
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Expands the refresh item's action view while a page loads; it does nothing until the menu
     * exists.
     */
    protected final void refreshMenuItem() {
        if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first and reaches the activity only when there is nothing
        // to go back to or the view is gone.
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
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        // Kept so the clients can expand and collapse its action view; if a load is already
        // running, it is expanded at once.
        refreshItem = menu.findItem(R.id.refresh);

        // Update the refresh item while a page is loading.
        if (pageLoading == true)  {
            refreshMenuItem();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();

        // Loads pageUrl rather than calling reload, because after an error the view shows
        // about:blank and a plain reload would only reload the blank page. reload is used only
        // before any page has started.
        if (i == R.id.refresh) {
            if (webView != null) {
                if (pageUrl != null) {
                    webView.loadUrl(pageUrl);
                } else {
                    webView.reload();
                }
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The WebView is paused, cookie syncing stops, and resumed turns false, which suppresses
        // retry dialogs until onResume.
        super.onPause();

        // Pause the WebView.
        callWebViewLifecycle("onPause");

        CookieSyncManager.getInstance().stopSync();

        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Mirrors onPause: resumes the WebView, restarts cookie syncing and allows retry dialogs
        // again.
        super.onResume();

        // Resume the WebView.
        callWebViewLifecycle("onResume");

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

    // Invokes a no-argument WebView method by name, ignoring any failure.
    private void callWebViewLifecycle(String methodName) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }
}
