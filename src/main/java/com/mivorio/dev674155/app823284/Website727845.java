/*
 * Hosts one WebView and decides what it shows. It loads a bundled asset page named by an intent
 * extra, else the saved WebView state, else a default URL from resources. WebClient tracks the
 * current page and uses the refresh menu item's expanded action view as a loading indicator. It
 * also shows a retry dialog when the main page fails to load and routes tapped links: app links
 * and tel, sms, mailto, geo, market and vnd.youtube URLs go to other apps, and other URLs load in
 * place. ChromeClient answers geolocation prompts through runtime permission requests with request
 * code 1, finished in onRequestPermissionsResult.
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
import android.webkit.GeolocationPermissions.Callback;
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

public class Website727845 extends MivorioActivity {

    /**
     * Static, so every instance of this activity shares one helper; isParentReachable passes it
     * this activity and the literal "material".
     */
    private static ParentChecker sharedHelper = new ParentChecker();
    /**
     * Last URL reported by onPageStarted other than about:blank; it stays null until the first
     * page starts, and refresh and the retry dialog reload it.
     */
    private String currentUrl;

    @Override
    protected boolean isParentReachable() {
        return sharedHelper.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Website";
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website727845_activity_title);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    WebView webView;
    MenuItem refreshItem;
    int lastRequestCode = -1;
    /**
     * Holds -1 as its starting value; no code in this class changes it.
     */
    private int pendingRequestCode = -1;
    /**
     * While false, sms and smsto links go to launchIntentForScheme and the external-app branch of
     * handleUrl is never entered.
     */
    private boolean externalMode = false;
    /**
     * True between onPageStarted and onPageFinished; onCreateOptionsMenu reads it so a menu
     * inflated in the middle of a load still shows the indicator.
     */
    private boolean pageLoading = false;
    /**
     * Read once in onCreate to turn on the WebView setting and again on every geolocation prompt;
     * while false, every prompt is answered with a denial.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives five zoom and viewport settings together in onCreate, while the on-screen zoom
     * buttons stay hidden either way.
     */
    private boolean zoomEnabled = true;

    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website727845_activity_title);

        // The sync manager must be created here, before onResume, onPause and onPageFinished call
        // CookieSyncManager.getInstance().
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        // Both clients are attached before any loadUrl call, so the first page load already
        // reports to WebClient.
        webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new WebClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Points the WebView database at the app's own databases folder, built from the package
        // name.
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Mixed content mode and third-party cookies exist only from Lollipop on, so older devices
        // skip both calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        // Downloads are not saved by the WebView; the URL and the server's MIME type go to another
        // app, and if no app accepts that type, IntentUtils.openUrl gets the bare URL instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        // A missing extra gives null and an empty one is treated the same, so both fall through to
        // the saved state or the default URL.
        if (navigationPage != null && !navigationPage.equals("")) {
            StringBuilder pageBuilder = new StringBuilder();
            pageBuilder.append("file:///android_asset/");
            pageBuilder.append("Website727845");
            pageBuilder.append(navigationPage);

            webView.loadUrl(pageBuilder.toString());
        } else {
            // A navigation extra wins even when the activity is recreated, because restoreState
            // runs only without one.
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Website727845_webview_content));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // webView becomes null after onRenderProcessGone, so the state is saved only while a view
        // still exists.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    /**
     * Both location permissions are always requested together, with request code 1.
     */
    private static String[] locationPermissions =
            new String[] {
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
    /**
     * The pending geolocation prompt is kept here while the permission request is running, so the
     * answer can be given after the system dialog closes.
     */
    private Callback locationCallback = null;
    private String locationOrigin = null;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only request code 1 with a pending prompt is handled here; any other result goes to the
        // superclass.
        if (requestCode != 1 || locationCallback == null || locationOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            // The grant counts only if the array is not empty and every entry is granted. Example:
            // [GRANTED, DENIED] gives false, and an empty array (an interrupted request) also
            // gives false.
            boolean allGranted = false;
            if (grantResults.length > 0) {
                allGranted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
            }
            // The last argument false means the WebView does not keep the decision, so the origin
            // is asked again next time.
            locationCallback.invoke(locationOrigin, allGranted, false);
            // Clearing the pair stops a later result from answering a prompt that was already
            // answered.
            locationCallback = null;
            locationOrigin = null;
        }
    }

    /**
     * Updates the refresh item when a page starts loading.
     */
    protected final void startLoadingIndicator() {
        // refreshItem stays null until the menu is inflated; onCreateOptionsMenu calls this method
        // again when a load is already running.
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's history first, and only when there is none left does
        // the key go to the activity.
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
        // Kept so WebClient can expand and collapse this item as pages start and finish.
        refreshItem = menu.findItem(R.id.refresh);
        if (pageLoading) {
            startLoadingIndicator();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Reloads currentUrl rather than calling reload(), because after a failed load
                    // the view shows about:blank, and reload() would only reload that blank page.
                    if (currentUrl != null) {
                        webView.loadUrl(currentUrl);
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
        super.onPause();
        // Pauses the WebView through reflection; if the method cannot be found or called, nothing
        // happens.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        // showRetryDialog reads this flag so no dialog opens while the activity is paused.
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private boolean resumed;
    @Override
    public void onResume() {
        super.onResume();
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

    // Calls a no-argument WebView method by name through reflection.
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                // getMethod finds only public no-argument methods; a missing method, an access
                // error, or an exception thrown inside the method is ignored.
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException exception) {
                // Do nothing
            } catch (IllegalAccessException exception) {
                // Do nothing
            } catch (InvocationTargetException exception) {
                // Do nothing
            }
        }
    }

    final class WebClient extends WebViewClient {
        WebClient() {
            super();
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Removes and destroys the crashed view and clears the field; returning true tells the
            // system the app handled the crash, so the app is not killed with it.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void showRetryDialog(final WebView view, String failedUrl) {
            // Acts only when the failed URL is the main page in currentUrl, so a failed image or
            // script does not blank the page or open a dialog.
            if (currentUrl != null && currentUrl.equals(failedUrl)) {
                view.loadUrl("about:blank");
                // The blank page is loaded even when no dialog can be shown, so the WebView's own
                // error page never stays on screen.
                if (!resumed || isFinishing()) {
                    return;
                }
                AlertDialog.Builder errorDialogBuilder = new AlertDialog.Builder(Website727845.this);
                errorDialogBuilder.setTitle("No Internet connection");
                errorDialogBuilder.setMessage("Please check your connection and try again.");
                errorDialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // onPageStarted skips about:blank, so currentUrl still names the page that
                        // failed, and Retry loads it again.
                        if (currentUrl != null) {
                            view.loadUrl(currentUrl);
                        }
                    }
                });

                errorDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                AlertDialog errorDialog = errorDialogBuilder.create();
                errorDialog.show();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // about:blank is left out so currentUrl keeps the real page behind an error.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            pageLoading = true;
            startLoadingIndicator();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            // Writes cookies from this page to storage now instead of waiting for the next timed
            // sync.
            CookieSyncManager.getInstance().sync();
            // Clearing history once the blank error page finishes means Back cannot step onto the
            // blank or failed page and goes to the activity instead.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failedUrl) {
            showRetryDialog(view, failedUrl);
        }

        @Override
        @TargetApi(24)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            int errorCode = error.getErrorCode();
            // The request-based callback takes the same path, using the URL of the failed request.
            showRetryDialog(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        // Whenever a link is clicked, this method receives the link, and it is decided here
        // where to send the call
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // An empty or null link is stored as lastUrl and blocked by returning true, so the
            // WebView does not try to load it.
            if (url != null && !url.equals("")) {
                Uri webUri = Uri.parse(url);

                return handleUrl(view, webUri);
            } else {
                lastUrl = url;
            }
            return true;
        }

        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based callback sends the request's Uri straight to handleUrl with no
            // empty check.
            return handleUrl(view, request.getUrl());
        }

        private boolean launchIntent(String action, Uri uri, int errorMsg) {
            // lastUrl is set before the launch, so a later about:blank navigation can replay this
            // link.
            lastUrl = uri.toString();
            try {
                Intent i = new Intent(action, uri);
                startActivity(i);
                return true;
            } catch (Exception e) {
                // Any exception, such as no app matching the intent, shows the given toast
                // message; 0 means no toast. handleUrl ignores the returned value.
                if (errorMsg != 0) {
                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        private boolean launchIntentForScheme(Uri uri, String intentUriString) {
            lastUrl = uri.toString();
            try {
                // The intent is built by IntentUtils from the Uri and the scheme string; any
                // failure shows the generic "no app found" toast.
                Intent i = IntentUtils.createIntent(uri, intentUriString);
                startActivity(i);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),
                        R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        /**
         * The URL most recently handled by this client, starting as an empty string; the
         * about:blank branch replays it.
         */
        private String lastUrl = "";

        /**
         * Returns false to let the WebView load the URL itself and true when the URL was handled
         * elsewhere. App links are checked first, then the app schemes, then external mode, then
         * the asset and blank-page cases; anything left loads in the WebView.
         */
        private boolean handleUrl(WebView view, Uri webUri) {

            String scheme = webUri.getScheme();
            String url = webUri.toString();
            if (UrlUtils.isAppLink(webUri)) {
                // If no app opens the link, a toast shows the link's display form; the WebView is
                // kept from loading it either way.
                if (!IntentUtils.openUri(Website727845.this, webUri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(webUri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = webUri.toString();
                return true;
            }

            // Check if we're launching an action for a particular scheme
            if ("tel".equals(scheme)) {
                // Every scheme branch returns true whether or not an app was found, so the WebView
                // never tries to render these schemes itself.
                launchIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(webUri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!externalMode && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchIntentForScheme(UriConverter.convert(webUri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(webUri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(webUri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
			} else if ("market".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, UriConverter.convert(webUri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriConverter.convert(webUri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (externalMode) {
                Uri goodUri = null;
                Uri btUri = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(webUri)) {
                        lastUrl = url;
                        return false;
                    }
                    goodUri = UriConverter.toExternalUri(webUri);
                    url = goodUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), url);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(),
                                R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    lastUrl = url;
                    return true;
                } catch (Exception e) {
                    // Drop through.
                }

                // Difficulty parsing the url!
                if (UrlUtils.shouldLoadInWebView(webUri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(webUri))), Toast.LENGTH_SHORT).show();
                    lastUrl = webUri.toString();
                } else if (goodUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(goodUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = goodUri.toString();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(webUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = webUri.toString();
                }
                return true;
            }

            // This asset URL always loads in the WebView unchanged.
            if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            }
            if ("about:blank".equalsIgnoreCase(url)) {
                // On a blank page, handle the previous URL again if it used an app scheme
                Uri oldUri = Uri.parse(lastUrl);
                boolean showLastPageResponse = false;
                if (oldUri != null) {
                    String oldScheme = oldUri.getScheme();
                    if ("mivorio".equals(oldScheme) ||
                            "tel".equals(oldScheme) ||
                            "mailto".equals(oldScheme) ||
                            "geo".equals(oldScheme) ||
							"market".equals(oldScheme) ||
                            "vnd.youtube".equals(oldScheme) ||
                            "sms".equals(oldScheme) ||
                            "smsto".equals(oldScheme)) {
                        showLastPageResponse = true;
                    }
                }
                // Sending an app-scheme URL back through handleUrl keeps it out of the WebView;
                // any other lastUrl, such as a normal web page, is loaded directly, so a blank
                // navigation returns to the previous page.
                if (showLastPageResponse) {
                    handleUrl(view, oldUri);
                } else {
                    view.loadUrl(lastUrl);
                }
                return true;
            }
            // An ordinary URL is recorded, and returning false lets the WebView load it.
            lastUrl = webUri.toString();
            return false;
        }
    }

    final class ChromeClient extends WebChromeClient {
        ChromeClient() {
            super();
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                            long currentQuota, long estimatedSize, long totalUsedQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the size the page asked for, with no upper limit. Example: an estimate
            // of 5 MB gives a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final Callback callback) {
            if (geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Website727845.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(Website727845.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Both permissions are already held, so the origin is allowed at once without
                    // a system dialog; the decision is not kept.
                    callback.invoke(origin, true, false);
                } else {
                    // Stored before any dialog, so onRequestPermissionsResult or the dialog
                    // buttons can answer this prompt later.
                    locationCallback = callback;
                    locationOrigin = origin;
                    // The explanation dialog appears only when the system asks for it. OK starts
                    // the permission request, while Cancel or dismissing the dialog denies the
                    // origin at once.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website727845.this,
                            Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Website727845.this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        String rationaleText = getString(R.string.location_permission_request);

                        DialogInterface.OnClickListener buttonClickListener =
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        switch (id) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Website727845.this,
                                                        locationPermissions, 1);
                                                break;
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                locationCallback.invoke(locationOrigin, false, false);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                };

                        DialogInterface.OnCancelListener buttonCancelListener =
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        locationCallback.invoke(locationOrigin, false, false);
                                    }
                                };

                        new AlertDialog.Builder(Website727845.this)
                                .setMessage(rationaleText)
                                .setPositiveButton(android.R.string.ok, buttonClickListener)
                                .setNegativeButton(android.R.string.cancel, buttonClickListener)
                                .setOnCancelListener(buttonCancelListener)
                                .create().show();
                    } else {
                        // No explanation is needed, so the system dialog opens directly and its
                        // answer comes back through onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(Website727845.this, locationPermissions, 1);
                    }
                }
            } else {
                // geolocation isn't enabled for this page
                callback.invoke(origin, false, false);
            }
        }
    }
}
