/*
 * Shows one web page in a WebView under a toolbar and sends links with non-web schemes, such as
 * tel, sms, mailto, geo, market, vnd.youtube and app links, to other apps. onCreate sets up the
 * WebView and loads, in this order of preference, a bundled asset page named by an intent extra,
 * the saved WebView state, or a URL from a string resource. WebClient keeps currentUrl and lastUrl
 * up to date, drives the refresh menu animation through pageLoading, and replaces a failed main
 * page with a blank page and a retry dialog. ChromeClient answers geolocation prompts and can park
 * the callback in pendingGeoCallback and pendingGeoOrigin until onRequestPermissionsResult
 * receives request code 1. The lifecycle methods pause and resume the WebView through reflection
 * and start or stop cookie syncing.
 */
package com.mivorio.dev674155.app823284;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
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

public class Website_1626171490_1736e3bd06 extends MivorioActivity {
    /**
     * Assigned in onCreate and set back to null by onRenderProcessGone, so later callers check it
     * for null before use.
     */
    WebView webView;
    /**
     * Stays null until onCreateOptionsMenu runs, so the page callbacks check it before they
     * animate it.
     */
    MenuItem refreshItem;

    int initialIndex = -1;

    /**
     * True between onResume and onPause; showLoadError shows its dialog only while this is true.
     */
    private boolean resumed;
    private int savedIndex = -1;

    /**
     * When true, sms and smsto links skip launchSchemeIntent, and every URL not caught by the
     * earlier scheme checks goes through the external-open block in handleUrl.
     */
    private boolean externalHandling = false;
    /**
     * Set by onPageStarted and cleared by onPageFinished, so a menu built in the middle of a load
     * can still start the refresh animation.
     */
    private boolean pageLoading = false;
    /**
     * While false, onCreate leaves geolocation off in the WebView and ChromeClient denies every
     * geolocation prompt.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives built-in zoom, zoom support, overview mode and wide viewport together.
     */
    private boolean zoomEnabled = true;

    /**
     * Last URL whose load started, excluding about:blank; refresh reloads it, and showLoadError
     * reacts only to errors for this URL.
     */
    private String currentUrl;

    /**
     * Holds the WebView callback while a permission request or rationale dialog is still open;
     * onRequestPermissionsResult invokes it and clears it.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;
    /**
     * Index 0 is fine location and index 1 is coarse; ChromeClient reads them by index and
     * requests both together with code 1.
     */
    private static String[] locationPermissions = { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" };

    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    protected boolean isParentReachable() {
        // Delegates to the shared static checker, passing this activity and the fixed key
        // "material".
        return parentChecker.isReachable(this, "material");
    }
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1626171490_1736e3bd06_activity_title);
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website_1626171490_1736e3bd06_activity_title);

        // The CookieSyncManager instance must exist before onPause, onResume and onPageFinished
        // call getInstance on it.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new Website_1626171490_1736e3bd06.ChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new WebClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // Database path is built from the package name, for example "/data/data/" + package +
        // "/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");


        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // The mixed-content mode and third-party cookie calls are only made on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        // Plugin state is only set above ECLAIR_MR1, that is, API 8 and later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);

        // Pinch zoom follows zoomEnabled, but the on-screen zoom buttons stay hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);

        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // A download is handed to any app that can view the URL with its MIME type; if none
        // resolves, the URL alone is passed to IntentUtils.openUrl.
        webView.setDownloadListener(new DownloadListener() {

            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        // A non-empty navigation extra wins over saved state, so even a recreated activity reloads
        // the asset page when the extra is present.
        String targetPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            targetPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        if (targetPage != null && !targetPage.equals("")) {
            String path = "file:///android_asset" + "/Website_1626171490_1736e3bd06" + targetPage;
            webView.loadUrl(path);
        } else if (savedInstanceState != null) {
            // Restores the back/forward list that onSaveInstanceState wrote into the same bundle.
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Website_1626171490_1736e3bd06_webview_content));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (webView != null) {

            // Writes the WebView's history into the activity bundle so that onCreate can restore
            // it when no navigation extra is given.
            webView.saveState(outState);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the request code ChromeClient uses; any other code, or a result with no
        // pending callback, goes to the superclass.
        if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
            // Success needs at least one result, and every result must be 0, which is
            // PERMISSION_GRANTED; for example [0, -1] gives false, and an empty array from a
            // cancelled request gives false.
            boolean success = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != 0) {
                    success = false;
                }
            }
            // The last argument false means the decision is not remembered, so the next prompt
            // asks again; the fields are cleared so this callback is not invoked twice.
            pendingGeoCallback.invoke(pendingGeoOrigin, success, false);
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    protected final void startRefreshAnimation() {
        if (refreshItem != null) {
            // Expanding the refresh item's action view shows loading, and onPageFinished collapses
            // it again.
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history, and the activity handles the key only when there
        // is no page to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onStart() {

        super.onStart();
    }

    public void onStop() {

        super.onStop();
    }

    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);

        // The menu can be built after onPageStarted has already run, so a load that is already in
        // progress starts the animation here.
        if (pageLoading) {
            startRefreshAnimation();
        }

        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Loading currentUrl rather than calling reload means that after showLoadError
                    // has swapped in about:blank, refresh goes back to the failed page instead of
                    // reloading the blank one.
                    if (currentUrl != null) {
                        webView.loadUrl(currentUrl);
                    } else {
                        webView.reload();
                    }
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void onPause() {

        super.onPause();
        // WebView.onPause is looked up by name and called, cookie sync stops, and resumed is
        // cleared so that no error dialog opens while the activity is in the background.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        resumed = false;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onResume() {

        super.onResume();
        // Mirrors onPause: resumes the WebView, restarts cookie sync and allows error dialogs
        // again.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        resumed = true;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
    }

    // Calls a no-argument WebView method by name, ignoring any reflection failure.
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            try {
                // getMethod only finds public methods; when the name is missing or the call
                // throws, the method returns quietly without doing anything.
                Method m = WebView.class.getMethod(name);
                m.invoke(webView);
            } catch (NoSuchMethodException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }
        }
    }

    /**
     * Handles database quota requests and geolocation prompts raised by the page.
     */
    final class ChromeClient extends WebChromeClient {

        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size; for example an estimate of 5 MB gives a 10 MB
            // quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                boolean hasFineLocation = ContextCompat.checkSelfPermission(Website_1626171490_1736e3bd06.this, locationPermissions[0]) == 0;
                boolean hasCoarseLocation = ContextCompat.checkSelfPermission(Website_1626171490_1736e3bd06.this, locationPermissions[1]) == 0;
                // Both permissions must already be granted for the origin to be allowed at once;
                // otherwise the callback waits for the user.
                if (hasFineLocation && hasCoarseLocation) {
                    callback.invoke(origin, true, false);
                } else {
                    // Stored before any request is made, because the answer arrives later through
                    // onRequestPermissionsResult or one of the dialog listeners.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;
                    String fineLocation = locationPermissions[0];
                    String coarseLocation = locationPermissions[1];
                    // If the system asks for a rationale on either permission, a dialog explains
                    // the request first; otherwise the permissions are requested straight away.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171490_1736e3bd06.this, fineLocation) || ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171490_1736e3bd06.this, coarseLocation)) {
                        String messageText = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener buttonClickListener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // -2 is BUTTON_NEGATIVE, which denies the origin, and -1 is
                                // BUTTON_POSITIVE, which asks for both permissions with code 1.
                                switch (which) {
                                    case -2: {
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                    }
                                    case -1: {
                                        ActivityCompat.requestPermissions(Website_1626171490_1736e3bd06.this, locationPermissions, 1);
                                        break;
                                    }
                                }
                            }
                        };

                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                // Dismissing the dialog with back or an outside tap denies the
                                // origin, just like Cancel does.
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };

                        new android.support.v7.app.AlertDialog.Builder(Website_1626171490_1736e3bd06.this)
                                .setMessage(messageText)
                                .setPositiveButton(android.R.string.ok, buttonClickListener)
                                .setNegativeButton(android.R.string.cancel, buttonClickListener)
                                .setOnCancelListener(cancelListener)
                                .create()
                                .show();
                    } else {
                        ActivityCompat.requestPermissions(Website_1626171490_1736e3bd06.this, locationPermissions, 1);
                    }
                }
            } else {
                // With geolocation turned off, every origin is refused and the refusal is not
                // remembered.
                callback.invoke(origin, false, false);
            }
        }
    }

    /**
     * Tracks page loads, handles load errors and render crashes, and decides which URLs the
     * WebView loads itself and which open in other apps.
     */
    final class WebClient extends WebViewClient {

        /**
         * Last URL that was launched or let through; the about:blank branch of handleUrl reads it
         * to reopen that link.
         */
        String lastUrl = "";

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The dead WebView is removed from its parent and destroyed, and the field is set to
            // null; returning true tells the system the app has handled the crash, so the process
            // is not killed.
            if(webView != null){
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void showLoadError(final WebView view, String url) {
            // Only an error for the main page URL counts, so failed subresources are ignored;
            // loading about:blank hides the error page, while onPageStarted skips blank pages so
            // currentUrl still holds the failed URL for Retry.
            if (currentUrl != null && currentUrl.equals(url)) {
                view.loadUrl("about:blank");
                // The dialog is only built while the activity is in the foreground and not
                // finishing.
                if (resumed && !isFinishing()) {
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1626171490_1736e3bd06.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            if (currentUrl != null) {
                                view.loadUrl(currentUrl);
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

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is not recorded, so refresh and Retry still target the real page.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            pageLoading = true;
            startRefreshAnimation();
        }

        public void onPageFinished(WebView view, String url) {
            pageLoading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }

            // Cookies are flushed after every finished page.
            CookieSyncManager.getInstance().sync();

            // Clearing history once the blank page finishes stops Back from returning to the blank
            // page or the failed page.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        public void onLoadResource(WebView view, String url) {
        }

        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String url) {
            // Older error callback; its URL goes through the same currentUrl filter in
            // showLoadError.
            showLoadError(view, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            // API N+ error callback; the request URL lets showLoadError ignore errors from
            // subresources.
            showLoadError(view, request.getUrl().toString());
        }

        @SuppressWarnings("deprecation")
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Null or empty URLs are consumed by returning true, and nothing is loaded.
            if (url != null && !url.equals("")) {
                return handleUrl(view, Uri.parse(url));
            }
            lastUrl = url;
            return true;
        }

        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // API N+ overload; it shares all routing with the string overload through handleUrl.
            return handleUrl(view, request.getUrl());
        }

        private boolean launchIntent(String action, Uri uri, int errorMessageId) {
            // lastUrl is recorded before the launch, so it is updated even when no app can take
            // the intent.
            lastUrl = uri.toString();
            boolean hasBeenHandled = false;
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                hasBeenHandled = true;
            } catch (Exception e) {
                // Any launch failure is swallowed, and a toast is shown only when a non-zero
                // message id is given; the return value says whether an activity was started.
                if (errorMessageId != 0) {
                    Toast.makeText(getApplicationContext(), errorMessageId, Toast.LENGTH_SHORT).show();
                }
            }
            return hasBeenHandled;
        }

        private boolean launchSchemeIntent(Uri uri, String scheme) {
            lastUrl = uri.toString();
            boolean hasBeenHandled = false;
            try {
                Intent intent;
                // The intent is built by IntentUtils from the URI and its scheme; any failure
                // shows the generic no-app toast.
                intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                hasBeenHandled = true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }

            return hasBeenHandled;
        }

        /**
         * Returning true stops the WebView from loading the URL; returning false lets it load. The
         * checks run in this order: app links, tel, sms or smsto, mailto, geo, market,
         * vnd.youtube, the external-open block, the webkit asset URL, about:blank, and finally
         * everything else.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();

            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website_1626171490_1736e3bd06.this, uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uri.toString();
                return true;
            }

            if ("tel".equals(scheme)) {
                // tel links open the dialer with ACTION_DIAL, which shows the number without
                // placing a call.
                launchIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }

            if (!externalHandling) {
                if ("sms".equals(scheme) || "smsto".equals(scheme)) {
                    launchSchemeIntent(UriConverter.convert(uri, 5432), scheme);
                    return true;
                }
            }

            if ("mailto".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }

            if ("geo".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }

            if ("market".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }

            if ("vnd.youtube".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }

            // URLs that UrlUtils says belong in the WebView are loaded there; all others are
            // mapped and opened outside, and true is returned even when that fails.
            if (externalHandling) {
                Uri mappedUri = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = url;
                        return false;
                    }

                    mappedUri = UriConverter.toExternalUri(uri);
                    url = mappedUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), url);
                    } catch (android.content.ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = url;
                } catch (Exception e) {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                        lastUrl = url;
                    } else {
                        // A non-null mappedUri means the mapping worked and a later step failed,
                        // so the toast shows the mapped address rather than the original.
                        if (mappedUri != null) {
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(mappedUri)), Toast.LENGTH_SHORT).show();
                            lastUrl = url;
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                            lastUrl = url;
                        }
                    }
                }
                return true;
            }

            // This exact asset URL is loaded by the WebView itself.
            if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }

            else if ("about:blank".equalsIgnoreCase(url)) {
                // A blank page replaces the previous link; reopen that link if it used a handled scheme
                Uri previousUri = Uri.parse(lastUrl);

                boolean isMivorioScheme = false;
                if (previousUri != null) {
                    scheme = previousUri.getScheme();
                    // Lists the schemes handled above plus "mivorio"; for example, if lastUrl is
                    // "mailto:x", handleUrl runs again and relaunches the mail intent, while any
                    // other last URL is simply reloaded in the WebView.
                    isMivorioScheme = "mivorio".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme) || "geo".equals(scheme) || "market".equals(scheme) || "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme);
                }

                if (isMivorioScheme) {
                    handleUrl(view, previousUri);
                } else {
                    view.loadUrl(lastUrl);
                }
            } else {
                // Any other URL is recorded and loaded by the WebView.
                lastUrl = url;
                return false;
            }
            return true;
        }
    }
}
