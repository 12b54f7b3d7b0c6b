/*
 * Hosts one WebView screen that loads a bundled asset page, a restored state or a configured start
 * URL, and routes each tapped link either into the WebView or out to another app by its scheme.
 * onCreate configures the view and installs GeoWebChromeClient and UrlWebViewClient. These clients
 * share state with the activity through currentUrl, loading, resumed and the pending geolocation
 * callback pair. Page callbacks drive the refresh item's loading indicator and the
 * connection-error dialog, while lifecycle methods forward pause and resume to the WebView and to
 * cookie syncing. A location request goes from the chrome client through a runtime permission
 * request to onRequestPermissionsResult, which answers the stored callback.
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

public class Website727848 extends MivorioActivity {

    WebView webView;
    MenuItem refreshItem;
    int lastIndex = -1;
    private int menuIndex = -1;

    /**
     * Set true in onResume and false in onPause; showErrorDialog reads it so the error dialog only
     * appears while the activity is in the foreground.
     */
    private boolean resumed;
    /**
     * When true, handleUrl sends sms links and every URL the WebView should not show to external
     * apps, instead of using the default in-WebView handling.
     */
    private boolean externalHandling = false;
    /**
     * True between onPageStarted and onPageFinished. onCreateOptionsMenu reads it because the menu
     * can be built after a load has begun, and the indicator must then be shown at once.
     */
    private boolean loading = false;
    /**
     * Gates both the WebView geolocation setting in onCreate and the answer in
     * onGeolocationPermissionsShowPrompt; while false, every page request for location is denied
     * without asking.
     */
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;

    /**
     * Held between onGeolocationPermissionsShowPrompt and onRequestPermissionsResult. Both this
     * and geoOrigin must be non-null for a permission result to reach the page, and both are
     * cleared once answered.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;


    /**
     * Address of the last page that started loading, excluding about:blank. Refresh and the error
     * dialog's Retry use it, and it decides whether an error belongs to the main page.
     */
    private String currentUrl;

    /**
     * Fine and coarse location are always requested together under request code 1, which
     * onRequestPermissionsResult matches on.
     */
    private static String[] locationPermissions = new String[] {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Static, so one checker is shared by every instance of this activity.
     */
    private static ParentChecker parentChecker = new ParentChecker();



    @Override
    protected boolean isParentReachable() {

        // Reachability is decided entirely by the shared checker, given this activity and the
        // fixed key "material".
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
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
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website727848_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website727848_activity_title);
        // The sync manager must exist before onPause, onResume and onPageFinished call
        // CookieSyncManager.getInstance, so it is created here ahead of all of them.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new GeoWebChromeClient());

        // With the flag false the WebView setting keeps its default, and the chrome client still
        // denies prompts itself.
        if (geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);

        webView.setWebViewClient(new UrlWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Storage folder built from the package name; for example, package a.b gives
        // /data/data/a.b/databases/.
        String databasePath = "/data/data/" + getPackageName() + "/databases/";
        //noinspection deprecation
        webView.getSettings().setDatabasePath(databasePath);
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        //noinspection deprecation
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Mixed-content and third-party cookie controls exist only from Lollipop on, so older
        // devices keep their defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            //noinspection deprecation
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // One flag drives built-in zoom, zoom support, overview mode and wide viewport together.
        // Display controls are turned off separately, so pinch zoom works without the on-screen
        // buttons.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);

        webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // A download is handed to any app that views the URL with the server-given MIME type; if
        // no app handles that type, the URL is opened through IntentUtils.openUrl instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        String url = "";

        //
        // If we have page extra, create a url from it
        //
        Intent intent = getIntent();
        // A navigation extra wins over saved state, so a recreated activity that was started with
        // the extra reloads the asset page rather than restoring its history.
        if (intent != null)
            url = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");

        if (url != null && !url.equals("")) {
            url = "file:///android_asset/Website727848" + url;
            webView.loadUrl(url);

        } else if (savedInstanceState != null) {
            // Reached only without an extra; restores the WebView back/forward list saved by
            // onSaveInstanceState.
            webView.restoreState(savedInstanceState);

        } else {
            // With neither an extra nor saved state, the start address comes from a string
            // resource.
            webView.loadUrl(getString(R.string.Website727848_webview_content));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save the state of the WebView
        if (webView != null)
            webView.saveState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Code 1 is the code both permission requests in GeoWebChromeClient use. Results with
        // other codes, or arriving with no pending callback, go to the superclass.
        if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
            boolean allowed = true;

            // Location is allowed only if every entry is granted. An empty result array, which the
            // platform delivers when a request is interrupted, counts as a denial; for example,
            // {GRANTED, DENIED} gives false.
            if (grantResults.length > 0) {
                for (int r : grantResults) {
                    if (r != PackageManager.PERMISSION_GRANTED) {
                        allowed = false;
                        break;
                    }
                }
            } else {
                allowed = false;
            }

            // The final false tells the WebView not to retain the decision, so the page is asked
            // about again next time.
            geoCallback.invoke(geoOrigin, allowed, false);
            geoCallback = null;
            geoOrigin = null;

        } else {
             super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Expanding the refresh item's action view shows the loading indicator, and onPageFinished
     * collapses it. Before the menu exists this does nothing; onCreateOptionsMenu catches up later
     * from the loading flag.
     */
    protected final void showLoadingIndicator() {

        if (refreshItem != null)
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first steps through the WebView history; only when there is none does the activity
        // handle the key normally.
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
		// Inflate the menu items to show action bar icons

		MenuInflater inflater = getMenuInflater();

        inflater.inflate(R.menu.webview_options_menu, menu);

        // Kept so the page callbacks can expand or collapse it later.
        refreshItem = menu.findItem(R.id.refresh);

        // A page may have started loading before the menu existed, so the indicator is restored
        // here.
        if (loading)
            showLoadingIndicator();

        return super.onCreateOptionsMenu(menu);
	}

 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle click on the refresh item

        int itemId = item.getItemId();

        if (itemId == R.id.refresh) {

            // Refresh to the previous location
            if (webView != null) {
                // currentUrl is preferred over reload because after a failed load the WebView
                // shows about:blank, and reload would only reload that blank page. reload is used
                // only when no page has started yet.
                if (currentUrl != null)
                    webView.loadUrl(currentUrl);
                else
                    webView.reload();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
	}
	
 	
    @Override
    public void onPause() {
        super.onPause();

        // Calls WebView.onPause by name through reflection, then stops cookie syncing and marks
        // the activity as no longer in the foreground.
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

        // Mirrors onPause: resumes the WebView and cookie syncing, then marks the activity as in
        // the foreground for the error dialog.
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
     * Looks up a public no-argument WebView method by name and invokes it on the current view. A
     * missing method, an access failure or an exception thrown inside it is swallowed, and nothing
     * happens while webView is null.
     */
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);

            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    /**
     * Chrome-side callbacks that grow the storage quota and run the geolocation permission flow.
     */
    final class GeoWebChromeClient extends WebChromeClient {

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {

            // Grants twice the size the page estimates it needs; for example, an estimate of 5 MB
            // gives a quota of 10 MB.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {

            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);

            } else {

                // The page is allowed at once only if both location permissions are already held;
                // if either is missing, the runtime request covers both.
                if (ContextCompat.checkSelfPermission(Website727848.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(Website727848.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);

                } else {

                    // Stored so that onRequestPermissionsResult or the dialog listeners can answer
                    // the page later.
                    geoCallback = callback;
                    geoOrigin = origin;

                    // When the system says a rationale should be shown, the request waits behind
                    // an explanation dialog; otherwise the permissions are requested directly.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website727848.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(Website727848.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

                        String message = getString(R.string.location_permission_request);

                        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                switch (which) {
                                    // OK continues to the system prompt, whose result arrives in
                                    // onRequestPermissionsResult; Cancel and dismissing the dialog
                                    // deny the page right away.
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website727848.this, locationPermissions, 1);
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        geoCallback.invoke(geoOrigin, false, false);
                                        break;

                                    default:
                                        break;
                                }
                            }
                        };

                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        };

                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website727848.this);
                        builder.setMessage(message);
                        builder.setPositiveButton(android.R.string.ok, listener);
                        builder.setNegativeButton(android.R.string.cancel, listener);
                        builder.setOnCancelListener(cancelListener);

                        builder.create().show();

                    } else {
                        ActivityCompat.requestPermissions(Website727848.this, locationPermissions, 1);
                    }
                }
            }
        }
    }

    /**
     * Page-side callbacks that track the current page and loading state, show the connection-error
     * dialog and decide per scheme whether a link loads in the WebView or goes to another app.
     */
    final class UrlWebViewClient extends WebViewClient {

        /**
         * Last URL handed to the WebView or to another app; handleUrl replays it when a navigation
         * to about:blank is requested.
         */
        String lastOpenedUrl = "";

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {

            // Removes the dead view from its parent, destroys it and clears the field, so later
            // code guarded by webView != null skips it. The screen stays without a WebView
            // afterwards.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                Website727848.this.webView = null;
            }

            // Return true to avoid the app crashing
            return true;
        }

        private void showErrorDialog(final WebView webView, String url) {
            // Only an error for the page in currentUrl counts; a failing resource with a different
            // URL is ignored. The webView parameter shadows the activity's field.
            if (currentUrl != null && currentUrl.equals(url)) {
                // about:blank acts as the error page. onPageStarted does not store it, so
                // currentUrl still holds the failed address for Retry.
                webView.loadUrl("about:blank");

                // The dialog is built only while the activity is in the foreground and not
                // finishing.
                if (resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website727848.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");

                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            if (currentUrl != null) {
                                webView.loadUrl(currentUrl);
                            }
                        }
                    });

                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    builder.create().show();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // Keeping about:blank out of currentUrl lets refresh and Retry return to the page that
            // failed.
            if (!url.equals("about:blank"))  // This is the error page
                currentUrl = url;

            loading = true;
            showLoadingIndicator();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @TargetApi(24)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            // Both error overloads pass the failing URL to showErrorDialog.
            String url = request.getUrl().toString();
            int errorCode = error.getErrorCode();

            showErrorDialog(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            showErrorDialog(view, failingUrl);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // A null or empty URL is blocked: returning true stops the WebView from loading it.
            if ((url == null) || url.equals("")) {
                lastOpenedUrl = url;
                return true;
            } else {
                Uri uri = Uri.parse(url);
                return handleUrl(view, uri);
            }
        }

        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            // API 24 overload, routed the same way as the string form.
            return handleUrl(view, request.getUrl());
        }


        /**
         * Starts the given action on the URI and returns true if an activity started. On any
         * exception it shows errorResource as a toast, unless errorResource is 0, and returns
         * false. lastOpenedUrl is recorded before the attempt in both cases.
         */
        private boolean launchIntent(String action, Uri uri, int errorResource) {

            lastOpenedUrl = uri.toString();

            try {
                Intent i = new Intent(action, uri);
                startActivity(i);
                return true;
            } catch (Exception e) {
                if (errorResource != 0)
                    Toast.makeText(getApplicationContext(), errorResource, Toast.LENGTH_SHORT).show();
            }

            return false;
        }

        /**
         * Like launchIntent, but the intent is built by IntentUtils.createIntent from the URI and
         * scheme, and a failure always shows the same generic toast.
         */
        private boolean launchIntentForUri(Uri uri, String scheme) {

            lastOpenedUrl = uri.toString();

            try {
                Intent i = IntentUtils.createIntent(uri, scheme);
                startActivity(i);
                return true;

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * Returns true when the link was dealt with here and must not load in the WebView, false
         * to let the WebView load it. Checks run in order: app links, then tel, sms or smsto,
         * mailto, geo, market and vnd.youtube, then the externalHandling branch, then the
         * in-WebView default.
         */
        private boolean handleUrl(WebView view, Uri uri) {

            String scheme = uri.getScheme();
            String url = uri.toString();

            // App links are opened by IntentUtils.openUri, with a toast naming the link if it
            // reports failure; the WebView never loads them.
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website727848.this, uri)) {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
                            Toast.LENGTH_SHORT).show();
                }

                lastOpenedUrl = uri.toString();
                return true;
            }

            if ("tel".equals(scheme)) {
                // Unlike the other schemes, the phone number is extracted first, and the converted
                // URI is built from that number before the dialer opens.
                String number = UrlUtils.getPhoneNumber(uri);
                uri = UriConverter.convert(number, 5432);
                launchIntent(Intent.ACTION_DIAL, uri, R.string.dialer_not_available);
                return true;

            } else if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                // Reached only when externalHandling is false; otherwise sms links fall through to
                // the external branch below.
                uri = UriConverter.convert(uri, 5432);
                launchIntentForUri(uri, scheme);
                return true;

            } else if ("mailto".equals(scheme)) {
                uri = UriConverter.convert(uri, 5418);
                launchIntent(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
                return true;

            } else if ("geo".equals(scheme)) {
                uri = UriConverter.convert(uri, 5418);
                launchIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
                return true;

            } else if ("market".equals(scheme)) {
                uri = UriConverter.convert(uri, 5432);
                launchIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
                return true;

            } else if ("vnd.youtube".equals(scheme)) {
                uri = UriConverter.convert(uri, 5383);
                launchIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
                return true;

            } else if (externalHandling) {

                Uri convertedUri = null;
                String convertedUrl = null;

                try {
                    // Even in external mode, links the WebView should show itself are loaded
                    // there.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastOpenedUrl = url;
                        return false;
                    }

                    convertedUri = UriConverter.toExternalUri(uri);
                    convertedUrl = convertedUri.toString();

                    // A missing handler for the converted URL only costs a toast, and
                    // lastOpenedUrl still records it.
                    try {
                        IntentUtils.openUrl(view.getContext(), convertedUrl);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }

                    lastOpenedUrl = convertedUrl;

                } catch (Exception e) {

                    // The toast names the original URL if it is WebView-loadable, the converted
                    // URL if conversion got that far, and the original URL otherwise. For example,
                    // an exception from toExternalUri leaves convertedUri null, so the original is
                    // shown.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))),
                                Toast.LENGTH_SHORT).show();
                        lastOpenedUrl = url;

                    } else if (convertedUri != null) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(convertedUri)),
                                Toast.LENGTH_SHORT).show();
                        lastOpenedUrl = convertedUrl;

                    } else {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)),
                                Toast.LENGTH_SHORT).show();
                        lastOpenedUrl = url;
                    }
                }

                return true;

            } else {
                // The bundled webkit asset folder is always loaded in place.
                if ("file:///android_asset/webkit/".equals(url)) {
                    return false;

                } else if ("about:blank".equalsIgnoreCase(url)) {
                    // A request for about:blank replays the last URL instead. If its scheme is
                    // "mivorio" or one of the schemes routed to other apps here, it goes through
                    // handleUrl again; otherwise the WebView loads it directly.
                    uri = Uri.parse(lastOpenedUrl);
                    boolean launchHandle = false;

                    if (uri != null) {
                        scheme = uri.getScheme();

                        launchHandle = "mivorio".equals(scheme)
                                || "tel".equals(scheme)
                                || "mailto".equals(scheme)
                                || "geo".equals(scheme)
                                || "market".equals(scheme)
                                || "vnd.youtube".equals(scheme)
                                || "sms".equals(scheme)
                                || "smsto".equals(scheme);
                    }

                    if (launchHandle)
                        handleUrl(view, uri);
                    else
                        view.loadUrl(lastOpenedUrl);

                    return true;

                } else {
                    // Default case: the URL is recorded and the WebView loads it.
                    lastOpenedUrl = url;
                    return false;
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            loading = false;

            if (refreshItem != null)
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);

            // Pushes the cookies a page set to persistent storage each time a page finishes.
            CookieSyncManager.getInstance().sync();

            // Clearing history when the error page finishes empties the back list, so Back leaves
            // the activity instead of stepping back through the blank page.
            if (url.equals("about:blank"))
                view.clearHistory();
        }
    }
}
