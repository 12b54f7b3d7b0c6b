/*
 * Shows web content in a WebView inside an activity with a toolbar, and sends links with special
 * schemes to other apps. onCreate sets up the WebView and attaches PageWebViewClient and
 * PageChromeClient. It then loads a bundled asset page named by an intent extra, or the saved
 * state, or a URL from a string resource. PageWebViewClient keeps lastUrl and loading up to date,
 * which the refresh menu item and the error retry dialog use. PageChromeClient keeps a geolocation
 * prompt in pendingGeoCallback and pendingGeoOrigin until onRequestPermissionsResult answers it.
 * onPause and onResume pause and resume the WebView and cookie syncing.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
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

public class Website637002 extends MivorioActivity {
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult, so that
     * a waiting geolocation prompt can be answered.
     */
    private static final int REQUEST_LOCATION = 1;
    /**
     * Both location permissions are requested together, and a prompt counts as granted only if
     * every returned entry is granted.
     */
    private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private static ParentChecker parentChecker = new ParentChecker();

    @Override protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website637002_activity_title);
    }

    @Override protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override protected boolean getHandleCustomWindowColor() { return false; }

    @Override protected boolean isDetailActivity() { return false; }

    @Override protected boolean isToolbarEnabled() { return true; }

    @Override protected void setContentView() { setContentView(R.layout.webview_main); }

    int initialState = -1;
    private int lastState = -1;

    /**
     * Set in onCreateOptionsMenu and null until the menu exists, which is why updateRefreshItem
     * and onPageFinished check it first.
     */
    MenuItem refreshItem;

    WebView webView;

    /**
     * Last URL whose load started, excluding about:blank; refresh, error detection and the Retry
     * button all reuse it.
     */
    private String lastUrl;
    /**
     * When true, sms and smsto links skip launchIntentForPackage, and ordinary links go to the
     * external-handler branch of routeUrl instead of loading in the WebView.
     */
    private boolean useExternalHandler = false;
    /**
     * True between onResume and onPause; handleLoadError shows its dialog only while this is true.
     */
    private boolean resumed;
    /**
     * True from onPageStarted to onPageFinished, so a menu created during a load can expand the
     * refresh item straight away.
     */
    private boolean loading = false;
    /**
     * Read in onCreate and onGeolocationPermissionsShowPrompt; while false, every geolocation
     * prompt is denied at once.
     */
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * Non-null only while a location permission request or rationale dialog is open;
     * onRequestPermissionsResult answers the callback and clears both fields.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    /** Called when the activity is first created. */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website637002_activity_title);

        // The CookieSyncManager instance must exist before the getInstance calls in onPause,
        // onResume and onPageFinished.
        CookieSyncManager.createInstance(this);

        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new PageChromeClient());

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new PageWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookies exist only from Lollipop on, so older devices
        // skip both settings.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (android.os.Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // One flag drives five zoom and viewport settings; the on-screen zoom buttons stay hidden
        // even when pinch zoom is on.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Hands each download to any app that can view the URL with its MIME type; if none exists,
        // IntentUtils.openUrl gets the bare URL instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    final Context context = webView.getContext();
                    IntentUtils.openUrl(context, url);
                }
            }
        });

        // getStringExtra returns null when the extra is absent, so the check below tests for both
        // null and empty.
        String page = "";
        final Intent intent = getIntent();
        if (intent != null) {
            page = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if (page != null && !page.equals("")) {
            webView.loadUrl("file:///android_asset/Website637002" + page);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Website637002_webview_content));
        }
    }

    /**
     * Counterpart of restoreState in onCreate. webView is null once the render process has died,
     * so saving is skipped then.
     */
    @Override public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (webView != null) {
            webView.saveState(savedInstanceState);
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION: {
                // Handled here only when a geolocation prompt is waiting; otherwise the request
                // goes to the parent class.
                if (pendingGeoCallback != null && pendingGeoOrigin != null) {
                    boolean result = false;
                    // An empty result array counts as denied, and any single denial fails the
                    // whole request: {GRANTED, DENIED} gives false.
                    if (grantResults.length > 0) {
                        result = true;
                        for (int grantResult : grantResults) {
                            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                                result = false;
                                break;
                            }
                        }
                    }

                    // The third argument is false, so WebView does not remember the decision and
                    // asks again for later prompts.
                    pendingGeoCallback.invoke(pendingGeoOrigin, result, false);
                    // Clearing both fields stops a later result with the same code from reaching a
                    // callback that was already answered.
                    pendingGeoCallback = null;
                    pendingGeoOrigin = null;
                } else {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Expands the refresh item's action view while a page loads; onPageFinished collapses it
     * again.
     */
    protected final void updateRefreshItem(){
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's own history first and falls to the activity's default
        // only when no history is left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onStop() {
        super.onStop();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);

        // If a page started loading before the menu existed, the refresh item is expanded now to
        // match.
        if (loading) {
            updateRefreshItem();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Reloads lastUrl rather than calling reload(), because after an error the view shows
            // about:blank and reload() would load only that blank page.
            case R.id.refresh: {
                if (webView != null) {
                    if (lastUrl != null) {
                        webView.loadUrl(lastUrl);
                    } else {
                        webView.reload();
                    }
                }
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public void onPause() {
        super.onPause();
        // The WebView is paused by name through reflection, cookie syncing stops, and resumed
        // turns false so no error dialog appears while the activity is in the background.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override public void onResume() {
        super.onResume();
        // Mirrors onPause: the WebView resumes, cookie syncing restarts, and error dialogs are
        // allowed again.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    @Override public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
    }

    // Calls a no-argument WebView method by name, ignoring any failure.
    private void invokeWebViewMethod(String method) {
        if (webView != null) {
            try {
                // getMethod finds only public methods; if the name is missing, the swallowed
                // NoSuchMethodException turns the call into a no-op.
                final Method m = WebView.class.getMethod(method);
                m.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    /**
     * Page callbacks share lastUrl, loading, resumed and refreshItem with the activity. routeUrl
     * decides which navigations the WebView loads and which go out as intents.
     */
    final class PageWebViewClient extends WebViewClient {
        /**
         * Last URL that routeUrl kept or sent to another app. It starts empty, and the about:blank
         * branch of routeUrl replays it.
         */
        String lastOverriddenUrl = "";

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is excluded so that the blank page shown after an error never replaces
            // the URL that Retry and refresh should load.
            if (!url.equals("about:blank")) {
                lastUrl = url;
            }

            loading = true;
            updateRefreshItem();
        }

        @Override public void onPageFinished(final WebView view, String url) {
            loading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }

            // Cookies are flushed after every finished page, so they are stored even if the
            // activity is later killed.
            CookieSyncManager.getInstance().sync();

            // clearHistory drops every entry, not only the blank one, so after an error Back
            // leaves the activity instead of returning to the blank page.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        /**
         * After the renderer dies, the view is detached, destroyed and set to null. Returning true
         * tells WebView the app has handled it. Every later use of webView must therefore check
         * for null.
         */
        @Override public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }

            return true;
        }

        private void handleLoadError(final WebView view, String failedUrl) {
            if (lastUrl != null && lastUrl.equals(failedUrl)) {
                view.loadUrl("about:blank");
                if (resumed && !isFinishing()) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Website637002.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            if (lastUrl != null) {
                                // lastUrl still holds the failed URL here, because loading
                                // about:blank never overwrites it.
                                view.loadUrl(lastUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        }

        @Override public void onReceivedError(WebView view, int errorCode, String description, String failedUrl) {
            handleLoadError(view, failedUrl);
        }

        /**
         * Newer callback overload; it takes the URL from the request so that the same lastUrl
         * comparison applies.
         */
        @TargetApi(24) @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            handleLoadError(view, request.getUrl().toString());
        }

        @Override public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Null or empty URLs are consumed by returning true, so nothing loads; any other URL
            // is parsed and passed to routeUrl.
            if (url != null && !url.equals("")) {
                final Uri uri = Uri.parse(url);
                return routeUrl(view, uri);
            }

            lastOverriddenUrl = url;

            return true;
        }

        @TargetApi(24) @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return routeUrl(view, request.getUrl());
        }

        @Override public final void onLoadResource(WebView view, String url) {
        }

        /**
         * Records the URI for an about:blank replay before trying. It returns true only if
         * startActivity succeeds; otherwise it shows the given message, unless the id is 0. The
         * callers ignore the result and still return true.
         */
        private boolean launchIntentWithFallback(String actionName, Uri intentUri, int failMessageId) {
            lastOverriddenUrl = intentUri.toString();
            try {
                final Intent intent = new Intent(actionName, intentUri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                if (failMessageId != 0) {
                    Toast.makeText(getApplicationContext(), failMessageId, Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

        /**
         * Builds the intent through IntentUtils with the scheme as the second argument; any
         * failure shows the no-app message.
         */
        private boolean launchIntentForPackage(Uri intentUri, String messagePackage) {
            lastOverriddenUrl = intentUri.toString();
            try {
                Intent intent = IntentUtils.createIntent(intentUri, messagePackage);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        /**
         * Returning false lets the WebView load the URI itself, and true means it was consumed.
         * Checks run in order: app links, fixed schemes, the external handler, two special URLs,
         * then ordinary URLs. For example, "mailto:a@b" becomes an ACTION_VIEW intent and never
         * loads in the WebView.
         */
        private boolean routeUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String uriString = uri.toString();
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website637002.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }

                lastOverriddenUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchIntentForPackage(UriConverter.convert(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (useExternalHandler) {
                String convertedUriString = null;
                Uri convertedUri = null;

                // Convert the URI and hand it to an external app; on any failure fall through
                // to the error messages below.
                try {
                    // URIs that UrlUtils says belong in the WebView are returned as unhandled and
                    // load normally, even in external-handler mode.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastOverriddenUrl = uriString;
                        return false;
                    }

                    convertedUri = UriConverter.toExternalUri(uri);
                    convertedUriString = convertedUri.toString();

                    try {
                        final Context context = view.getContext();
                        try {
                            // A missing target app only shows a message; the link still counts as
                            // handled and is recorded below.
                            IntentUtils.openUrl(context, convertedUriString);
                        } catch (ActivityNotFoundException anfe) {
                            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }

                        lastOverriddenUrl = convertedUriString;
                        return true;
                    } catch (Exception ignored) {
                    }
                } catch (Exception ignored) {
                }

                // Reached only when an exception escaped the block above. The message names the
                // original URI if it should have loaded in the WebView, otherwise the converted
                // URI if conversion got that far, and otherwise the original.
                if (UrlUtils.shouldLoadInWebView(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    lastOverriddenUrl = uriString;
                } else if (convertedUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(convertedUri)), Toast.LENGTH_SHORT).show();
                    lastOverriddenUrl = convertedUriString;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    lastOverriddenUrl = uriString;
                }
                return true;
            } else if ("file:///android_asset/webkit/".equals(uriString)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(uriString)) {
                // Retry the last overridden URL, routing it again if it uses a handled scheme.
                Uri destUri = Uri.parse(lastOverriddenUrl);

                boolean isHandleable = false;
                if (destUri != null) {
                    String destScheme = destUri.getScheme();
                    if ("mivorio".equals(destScheme) ||
                            "tel".equals(destScheme) ||
                            "mailto".equals(destScheme) ||
                            "geo".equals(destScheme) ||
                            "market".equals(destScheme) ||
                            "vnd.youtube".equals(destScheme) ||
                            "sms".equals(destScheme) ||
                            "smsto".equals(destScheme)) {
                        isHandleable = true;
                    }
                }

                // URIs with a listed scheme go through routeUrl again, whose result is ignored;
                // anything else loads straight into the view. For example, "tel:123" reopens the
                // dialer.
                if (isHandleable) {
                    routeUrl(view, destUri);
                } else {
                    view.loadUrl(lastOverriddenUrl);
                }
            } else {
                // It's just a regular URL. Record it and load it.
                lastOverriddenUrl = uriString;
                return false;
            }

            // The about:blank branch ends here, so the blank navigation itself is consumed and
            // never loaded.
            return true;
        }
    }

    /**
     * Handles storage quota requests and geolocation prompts for pages in the WebView.
     */
    final class PageChromeClient extends WebChromeClient {
        @Override public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the page's estimate each time the quota runs out: an estimate of 5 MB
            // gives a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        /**
         * When disabled, the prompt is denied. When both permissions are held, it is allowed at
         * once. Otherwise the callback is saved and a rationale dialog or a direct permission
         * request follows, with the answer coming through onRequestPermissionsResult.
         */
        @Override public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled)
            {
                if (ContextCompat.checkSelfPermission(Website637002.this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        &&
                        ContextCompat.checkSelfPermission(Website637002.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    // Saved before any request so that onRequestPermissionsResult has a callback
                    // to answer.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;

                    // The rationale dialog appears if either permission calls for one.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website637002.this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Website637002.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION))
                    {
                        String permissionMessage = getString(R.string.location_permission_request);

                        final DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // OK starts the system permission request; the prompt is
                                        // answered later in onRequestPermissionsResult.
                                        ActivityCompat.requestPermissions(Website637002.this,
                                                locationPermissions,
                                                REQUEST_LOCATION);
                                        break;

                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Cancel denies the prompt straight away without asking
                                        // the system for permission.
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);

                                        break;
                                }
                            }
                        };

                        final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override public void onCancel(DialogInterface dialog) {
                                // Deny the location request when the dialog is cancelled.
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };

                        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(Website637002.this);
                        // Both buttons share one listener, which tells them apart by the which
                        // argument; dismissing the dialog any other way runs cancelListener.
                        alertBuilder.setMessage(permissionMessage).setPositiveButton(android.R.string.ok, buttonListener).setNegativeButton(android.R.string.cancel, buttonListener).setOnCancelListener(cancelListener);
                        final AlertDialog dialog = alertBuilder.create();
                        dialog.show();

                    } else {
                        ActivityCompat.requestPermissions(Website637002.this,
                                locationPermissions,
                                REQUEST_LOCATION);
                    }
                }
            } else {
                // Geolocation is turned off in this activity, so every origin is denied and the
                // decision is not remembered.
                callback.invoke(origin, false, false);
            }
        }
    }

}
