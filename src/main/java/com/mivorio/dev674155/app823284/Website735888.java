/*
 * Shows one web page in an embedded WebView under a toolbar, and sends link taps either into the
 * WebView or out to other apps. onCreate configures the WebView and installs three handlers:
 * WebsiteViewClient for page lifecycle, load errors and URL routing, ChromeViewClient for storage
 * quota and location prompts, and a download listener. It then loads an asset page, restored state
 * or a default URL. The handlers and the activity share currentUrl, loading, resumed and a pending
 * geolocation callback and origin, and the refresh menu item mirrors loading. A location request
 * started in ChromeViewClient is finished in onRequestPermissionsResult under request code 1, so
 * both places must use the same code.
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

public class Website735888 extends MivorioActivity {
    int position = -1;
    private int lastPosition = -1;
    /**
     * True between onResume and onPause; the error handlers build their retry dialog only while
     * this is true.
     */
    private boolean resumed = false;
    WebView webView;
    /**
     * Last non-blank URL a page started loading. The error handlers compare against it to tell
     * main-page failures from sub-resource failures, and Retry and Refresh reload it.
     */
    private String currentUrl;
    /**
     * When false, ordinary links stay in the WebView and sms links go to an SMS intent. When true,
     * handleUrl sends links that shouldLoadInWebView rejects to another app via
     * UriConverter.toExternalUri.
     */
    private boolean openLinksExternally = false;
    /**
     * Set in onPageStarted and cleared in onPageFinished; onCreateOptionsMenu reads it because the
     * menu can be built after a load has already begun.
     */
    private boolean loading = false;
    /**
     * Pending WebView location request, kept with its origin while the runtime permission dialog
     * is up; onRequestPermissionsResult answers it and clears both fields.
     */
    private GeolocationPermissions.Callback geolocationCallback = null;
    private String geolocationOrigin = null;
    /**
     * Both permissions are requested together, and onRequestPermissionsResult treats the request
     * as granted only if every result is granted.
     */
    private static String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    final class WebsiteViewClient extends WebViewClient {
        /**
         * Last link handleUrl dealt with; a later navigation to about:blank re-dispatches it.
         */
        String lastUrl = "";

        private WebsiteViewClient() {
        }

        /**
         * Detaches and destroys the crashed WebView and nulls the field; returning true reports
         * the crash as handled. Afterwards webView stays null, which is why the activity's other
         * methods check it before use.
         */
        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            if (Website735888.this.webView != null) {
                ((ViewGroup) Website735888.this.webView.getParent()).removeView(Website735888.this.webView);
                Website735888.this.webView.destroy();
                Website735888.this.webView = null;
            }
            return true;
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is skipped so currentUrl keeps the real page that failed, which Retry
            // and Refresh then reload.
            if (!url.equals("about:blank")) {
                Website735888.this.currentUrl = url;
            }
            Website735888.this.loading = true;
            Website735888.this.showLoadingIndicator();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            Website735888.this.loading = false;
            Website735888 activity = Website735888.this;
            if (activity.refreshMenuItem != null) {
                // Collapsing the refresh item's action view undoes showLoadingIndicator, ending
                // the loading display.
                MenuItemCompat.collapseActionView(activity.refreshMenuItem);
            }
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                // Once the blank error page has loaded, the back stack is dropped, so onKeyDown
                // finds nothing to go back to and the back key falls through to the activity.
                view.clearHistory();
            }
        }

        @Override
        public final void onLoadResource(WebView view, String url) {
        }

        @Override
        public final void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
            String url = Website735888.this.currentUrl;
            if (url != null && url.equals(failingUrl)) {
                view.loadUrl("about:blank");
                // The dialog needs a live, visible activity window, so it is skipped while paused
                // or finishing.
                if (Website735888.this.resumed && !Website735888.this.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website735888.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            if (Website735888.this.currentUrl != null) {
                                view.loadUrl(Website735888.this.currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        @Override
        @TargetApi(24)
        public final void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
            // The error code is read but unused; matching and the dialog follow the string-based
            // variant above, with the failing URL taken from the request.
            error.getErrorCode();
            String failingUrl = request.getUrl().toString();
            String url = Website735888.this.currentUrl;
            if (url != null && url.equals(failingUrl)) {
                view.loadUrl("about:blank");
                if (Website735888.this.resumed && !Website735888.this.isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website735888.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            if (Website735888.this.currentUrl != null) {
                                view.loadUrl(Website735888.this.currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is recorded in lastUrl and blocked by returning true; anything
            // else goes through handleUrl.
            if (url != null && !url.equals("")) {
                return handleUrl(view, Uri.parse(url));
            }
            this.lastUrl = url;
            return true;
        }

        @Override
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }

        /**
         * Returns true if an app accepted the intent. On any exception it shows errorResId as a
         * toast unless it is 0. Callers in handleUrl ignore the result and report the link as
         * handled anyway.
         */
        private boolean startIntent(Uri uri, String action, int errorResId) {
            this.lastUrl = uri.toString();
            try {
                startActivity(new Intent(action, uri));
                return true;
            } catch (Exception ignored) {
                if (errorResId != 0) {
                    Toast.makeText(Website735888.this.getApplicationContext(), errorResId, 0).show();
                }
                return false;
            }
        }

        /**
         * Builds the intent through IntentUtils.createIntent with the original scheme, so sms and
         * smsto links keep their form; a failure shows the generic no-app toast.
         */
        private boolean startSmsIntent(Uri uri, String scheme) {
            this.lastUrl = uri.toString();
            try {
                startActivity(IntentUtils.createIntent(uri, scheme));
                return true;
            } catch (Exception ignored) {
                Toast.makeText(Website735888.this.getApplicationContext(), R.string.no_app_found_to_open_url, 0).show();
                return false;
            }
        }

        /**
         * Returns false to let the WebView load the URI itself and true when it was handled here.
         * Checks run in a fixed order: app links, then tel, sms/smsto, mailto, geo, market and
         * vnd.youtube go to other apps; the rest is loaded in place or sent out depending on
         * openLinksExternally.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website735888.this, uri)) {
                    Toast.makeText(Website735888.this.getApplicationContext(), Website735888.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), 0).show();
                }
                this.lastUrl = uri.toString();
                return true;
            }
            if ("tel".equals(scheme)) {
                // tel links are first rewritten by UrlUtils.toDialUri and opened with DIAL, which
                // shows the number without placing the call.
                startIntent(UriConverter.convert(UrlUtils.toDialUri(uri), 5432), "android.intent.action.DIAL", R.string.dialer_not_available);
                return true;
            }
            // SMS links are handled here only when links stay in the app; otherwise they fall
            // through to the external branch below.
            if (!Website735888.this.openLinksExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                startSmsIntent(UriConverter.convert(uri, 5432), scheme);
                return true;
            }
            if ("mailto".equals(scheme)) {
                startIntent(UriConverter.convert(uri, 5418), "android.intent.action.VIEW", R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                startIntent(UriConverter.convert(uri, 5418), "android.intent.action.VIEW", R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                startIntent(UriConverter.convert(uri, 5432), "android.intent.action.VIEW", R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                startIntent(UriConverter.convert(uri, 5383), "android.intent.action.VIEW", R.string.no_app_found_to_open_url);
                return true;
            }
            if (!Website735888.this.openLinksExternally) {
                // This asset URL loads in the WebView without touching lastUrl, so a later blank
                // page does not replay it.
                if ("file:///android_asset/webkit/".equals(url)) {
                    return false;
                }
                // Any other non-blank URL loads in place and becomes lastUrl.
                if (!"about:blank".equalsIgnoreCase(url)) {
                    this.lastUrl = url;
                    return false;
                }
                // A blank page stands in for the last link; hand it to an app if it needs one, else reload it
                Uri lastUri = Uri.parse(this.lastUrl);
                boolean needsApp = false;
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();
                    // These are the schemes the branches above hand to other apps, so
                    // re-dispatching them through handleUrl reaches the matching intent.
                    if ("mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme)) {
                        needsApp = true;
                    }
                    if ("sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                        needsApp = true;
                    }
                }
                if (needsApp) {
                    handleUrl(view, lastUri);
                } else {
                    view.loadUrl(this.lastUrl);
                }
                return true;
            }
            // Declared outside the try so the catch can tell how far conversion got before the
            // failure.
            String externalUrl = null;
            Uri externalUri = null;
            try {
                // URIs the WebView should show stay in place even in external mode.
                if (UrlUtils.shouldLoadInWebView(uri)) {
                    this.lastUrl = url;
                    return false;
                }
                externalUri = UriConverter.toExternalUri(uri);
                externalUrl = externalUri.toString();
                try {
                    // A missing app is reported here so lastUrl is still updated; any other
                    // exception goes to the outer catch.
                    IntentUtils.openUrl(view.getContext(), externalUrl);
                } catch (ActivityNotFoundException ignored) {
                    Toast.makeText(Website735888.this.getApplicationContext(), R.string.no_app_found_to_open_url, 0).show();
                }
                this.lastUrl = externalUrl;
            } catch (Exception e) {
                // The toast names the URL that fits the failure: the original if it belongs in the
                // WebView, the converted one if conversion succeeded, otherwise the original. In
                // every case true is returned, so the WebView does not load it.
                if (UrlUtils.shouldLoadInWebView(uri)) {
                    Toast.makeText(Website735888.this.getApplicationContext(), Website735888.this.getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), 0).show();
                    this.lastUrl = url;
                } else if (externalUri != null) {
                    Toast.makeText(Website735888.this.getApplicationContext(), Website735888.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(externalUri)), 0).show();
                    this.lastUrl = externalUrl;
                } else {
                    Toast.makeText(Website735888.this.getApplicationContext(), Website735888.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), 0).show();
                    this.lastUrl = url;
                }
            }
            return true;
        }
    }

    final class ChromeViewClient extends WebChromeClient {

        private ChromeViewClient() {
        }

        @Override
        public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
                                            long estimatedSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size and ignores currentQuota and totalQuota; for
            // example, an estimate of 5 MB yields a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2L);
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // With geolocation off the origin is denied at once. The last false passed to invoke
            // means the answer is not retained by the WebView.
            if (!Website735888.this.geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }

            int fine = ContextCompat.checkSelfPermission(Website735888.this,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            int coarse = ContextCompat.checkSelfPermission(Website735888.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION);

            // Both fine and coarse permissions must already be granted to allow without asking.
            if (fine == PackageManager.PERMISSION_GRANTED && coarse == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
                return;
            }

            // Stored before asking, because the answer arrives later on the activity in
            // onRequestPermissionsResult, not here.
            Website735888.this.geolocationCallback = callback;
            Website735888.this.geolocationOrigin = origin;

            // If neither permission needs a rationale, the system request is made directly;
            // otherwise the explanation dialog below comes first.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(Website735888.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(Website735888.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ActivityCompat.requestPermissions(Website735888.this, Website735888.locationPermissions, 1);
                return;
            }

            String message = Website735888.this.getString(R.string.location_permission_request);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel denies straight away. OK starts the system request, leaving the
                    // stored callback for onRequestPermissionsResult to answer.
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            Website735888.this.geolocationCallback.invoke(Website735888.this.geolocationOrigin, false, false);
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            ActivityCompat.requestPermissions(Website735888.this, Website735888.locationPermissions, 1);
                            break;
                    }
                }
            };
            new AlertDialog.Builder(Website735888.this)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, listener)
                    .setNegativeButton(android.R.string.cancel, listener)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Dismissing the dialog without a button also denies, so the WebView
                            // is not left waiting for an answer.
                            Website735888.this.geolocationCallback.invoke(Website735888.this.geolocationOrigin, false, false);
                        }
                    })
                    .create().show();
        }
    }

    /**
     * Shared by every instance of this activity; isParentReachable delegates to it.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    /**
     * When false, onCreate leaves WebView geolocation off and every location prompt is denied
     * immediately.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives the built-in zoom, zoom support, overview mode and wide-viewport settings in
     * onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Null until onCreateOptionsMenu runs; its action view is expanded to show a page is loading.
     */
    MenuItem refreshMenuItem;

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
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
        return getString(R.string.Website735888_activity_title);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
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
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website735888_activity_title);
        // CookieSyncManager.getInstance requires this call first, and onPageFinished, onResume and
        // onPause all call getInstance.
        CookieSyncManager.createInstance(this);
        this.webView = (WebView) findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new ChromeViewClient());
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new WebsiteViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // Databases are stored under the app's private data directory, built from the package
        // name.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed-content mode and third-party cookies exist only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        // Downloads are offered to any app that can view the URL with its MIME type; if none
        // exists, IntentUtils.openUrl gets the plain URL instead.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimeType);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });
        // Starts as "" but becomes null if the extra is missing; the check below covers both.
        String page = "";
        Intent intent = this.getIntent();
        if (intent != null) {
            page = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        if (page != null && !page.equals("")) {
            this.webView.loadUrl("file:///android_asset/Website735888" + page);
        } else if (savedInstanceState != null) {
            this.webView.restoreState(savedInstanceState);
        } else {
            this.webView.loadUrl(getString(R.string.Website735888_webview_content));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After a render-process crash webView is null and there is no state to save.
        if (this.webView != null) {
            this.webView.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1 && this.geolocationCallback != null && this.geolocationOrigin != null) {
            boolean granted = false;
            // An empty result array, as from an interrupted request, counts as denied; otherwise a
            // single denied entry denies the origin.
            if (grantResults.length > 0) {
                granted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            }
            this.geolocationCallback.invoke(this.geolocationOrigin, granted, false);
            // Cleared after answering so a later prompt starts fresh; other request codes go to
            // the superclass.
            this.geolocationCallback = null;
            this.geolocationOrigin = null;
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected final void showLoadingIndicator() {
        if (this.refreshMenuItem != null) {
            MenuItemCompat.expandActionView(this.refreshMenuItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first, and only goes to the activity when there is none
        // or the WebView is gone.
        if (keyCode != KeyEvent.KEYCODE_BACK || this.webView == null || !this.webView.canGoBack()) return super.onKeyDown(keyCode, event);
        this.webView.goBack();
        return true;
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
        this.refreshMenuItem = menu.findItem(R.id.refresh);
        // Covers a load that started before the menu existed, since onPageStarted found no item to
        // expand.
        if (this.loading) {
            showLoadingIndicator();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(item);
        }
        if (this.webView != null) {
            // Loading currentUrl instead of reloading recovers from the about:blank error page;
            // reload runs only when no page has started yet.
            if (this.currentUrl != null) {
                this.webView.loadUrl(this.currentUrl);
            } else {
                this.webView.reload();
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView and stops cookie sync; with resumed false, load errors no longer open
        // dialogs.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reverses each step of onPause, which allows error dialogs again.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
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
     * Looks up a public no-argument WebView method by name and calls it. Reflection failures are
     * swallowed, so the call does nothing if the method is absent or the WebView has been
     * destroyed.
     */
    private void invokeWebViewMethod(String methodName) {
        if (this.webView != null) {
            try {
                WebView.class.getMethod(methodName).invoke(this.webView);
            } catch (NoSuchMethodException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }
        }
    }
}
