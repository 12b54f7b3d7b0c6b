/*
 * Shows one WebView screen that loads a bundled asset page, a saved WebView state or a configured
 * start URL, and keeps the user inside the WebView except where a link must go to another app.
 * ChromeClient answers storage-quota and geolocation prompts; when location permission is missing
 * it parks the WebView callback in pendingCallback/pendingOrigin until onRequestPermissionsResult
 * or a dialog answers it. PageClient records currentUrl and lastUrl as pages start and links are
 * chosen, sends special schemes to outside apps, and swaps a failed main page for about:blank with
 * a retry dialog. The loading flag and refreshItem tie page progress to the refresh menu item, and
 * the lifecycle methods pause and resume the WebView and cookie syncing together.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class Website_1616479121_3899b375ec extends MivorioActivity {
    int pendingRequestCode = -1;
    /**
     * Created in onCreate and set back to null by onRenderProcessGone, which is why the menu,
     * back-key, save-state and lifecycle paths check it for null first.
     */
    WebView webView;
    /**
     * Null until onCreateOptionsMenu runs, so every caller that expands or collapses it checks for
     * null.
     */
    MenuItem refreshItem;
    
    /**
     * Last URL a page began loading, about:blank excluded; refresh and the error dialog's Retry
     * reload it, and handleLoadError compares failing URLs against it.
     */
    private String currentUrl;
    private int lastRequestCode = -1;
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    private boolean handleExternalLinks = false;
    /**
     * True from onPageStarted until onPageFinished, so a menu built mid-load can start in the
     * progress state.
     */
    private boolean loading = false;
    private boolean geolocationEnabled = false;
    /**
     * Set in onResume and cleared in onPause; handleLoadError shows its dialog only while this is
     * true.
     */
    private boolean resumed;
    /**
     * One switch drives five zoom and viewport settings in onCreate.
     */
    private boolean zoomEnabled = true;

    @Override
    protected boolean isParentReachable() {
        // The check is delegated to the shared static checker with the fixed key "material".
        return parentChecker.isReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Parent class names come from a string-array resource, not from code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }
    
    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Website_1616479121_3899b375ec_activity_title);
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
    protected void setContentView() {
        this.setContentView(R.layout.webview_main);
    }
        
    @SuppressWarnings("UnusedParameters")
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setToolbarTitle(R.string.Website_1616479121_3899b375ec_activity_title);
        
        // Must run before the CookieSyncManager.getInstance calls in onPageFinished, onPause and
        // onResume, because getInstance throws until createInstance has been called.
        CookieSyncManager.createInstance(this);
        
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());
        
        // The WebView setting is turned on only when geolocationEnabled is true; ChromeClient
        // reads the same flag before it grants any prompt.
        if (geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);
        
        webView.setWebViewClient(new PageClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        
        webView.getSettings().setDatabaseEnabled(true);
        
        
        // Storage databases go in the app's own databases folder, built from the package name.
        final String databasePath = "/data/data/" + getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath);
        
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);        
        
        // Mixed-content mode and the per-WebView third-party cookie setting exist only from API
        // 21, hence the version guard.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        
        if (android.os.Build.VERSION.SDK_INT > 7)
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        
        // Built-in zoom is on while the on-screen zoom buttons stay hidden, so zooming works by
        // gesture only.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);        
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        // A download is passed to any app that can view its URL and MIME type; when no such app
        // exists, IntentUtils.openUrl is tried instead.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException ex) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });
        
        // The start page is chosen in order: a non-empty NAVIGATION_PAGE extra, then saved WebView
        // state, then the URL in the string resource.
        String navigationPage = "";
        
        Intent intent = getIntent();
        if (intent != null)
            navigationPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        
        if (navigationPage != null && !navigationPage.equals("")) {
            String currentUrl = "file:///android_asset/" + "Website_1616479121_3899b375ec" + navigationPage;
            webView.loadUrl(currentUrl);
        } else if (savedInstanceState != null)
            webView.restoreState(savedInstanceState);
        else
            webView.loadUrl(getString(R.string.Website_1616479121_3899b375ec_webview_content));
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writing the WebView's back list here is what lets restoreState in onCreate bring it
        // back.
        super.onSaveInstanceState(outState);
        if (webView != null)
            webView.saveState(outState);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 is the code ChromeClient uses for location; other codes, or a result with
        // nothing pending, go to the superclass.
        if (requestCode == 1 && pendingCallback != null && pendingOrigin != null) {
            boolean permissionGranted = false;
        
            // Permission counts as granted only when the result array is non-empty and every entry
            // is granted; an empty array, as from a cancelled request, counts as a denial.
            if (grantResults.length > 0) {
                permissionGranted = true;

                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        permissionGranted = false;
                        break;
                    }
                }
            }

            // The final false asks the WebView not to remember this answer, so the origin is asked
            // again next time; clearing both fields then keeps a later result from reusing a stale
            // callback.
            pendingCallback.invoke(pendingOrigin, permissionGranted, false);
            pendingCallback = null;
            pendingOrigin = null;
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
    
    final class ChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater){
            // Each over-quota database gets twice its estimated size, so an estimate of 5 MB
            // yields a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }
        
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (geolocationEnabled) {
                // When both location permissions are already granted, the origin is allowed at
                // once without any prompt.
                if (ContextCompat.checkSelfPermission(Website_1616479121_3899b375ec.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(Website_1616479121_3899b375ec.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    callback.invoke(origin, true, false);                       
                else {
                    // The callback and origin are kept until the user decides, either through the
                    // dialog below or through onRequestPermissionsResult.
                    pendingCallback = callback;
                    pendingOrigin = origin;
                    
                    // When Android says an explanation should be shown for either permission, a
                    // message dialog comes before the system request.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1616479121_3899b375ec.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(Website_1616479121_3899b375ec.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

                        String permissionRequestMsg = getString(R.string.location_permission_request);

                        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK starts the system request with code 1, Cancel denies the
                                // origin at once, and a neutral button does nothing.
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website_1616479121_3899b375ec.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingCallback.invoke(pendingOrigin, false, false);
                                        break;
                                    case DialogInterface.BUTTON_NEUTRAL:
                                        break;
                                }
                            }
                        };

                        // Dismissing the dialog by back or by an outside touch also denies the
                        // origin.
                        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                pendingCallback.invoke(pendingOrigin, false, false);
                            }
                        };

                        AlertDialog dialog = new AlertDialog.Builder(Website_1616479121_3899b375ec.this)
                            .setMessage(permissionRequestMsg)
                            .setPositiveButton(android.R.string.ok, onClickListener)
                            .setNegativeButton(android.R.string.cancel, onClickListener)
                            .setOnCancelListener(onCancelListener)
                            .create();

                        dialog.show();
                    } else {
                        // Without a rationale to show, the system permission request is made
                        // directly.
                        ActivityCompat.requestPermissions(Website_1616479121_3899b375ec.this, locationPermissions, 1);
                    }
                }
            } else
                callback.invoke(origin, false, false);
        }
    }

    /**
     * Tracks the main page URL and the last link handled, and decides for each link whether the
     * WebView loads it or an outside app opens it.
     */
    final class PageClient extends WebViewClient {
        /**
         * Last URL this client handled or sent outside; handleUrl replays it when about:blank is
         * requested.
         */
        String lastUrl = "";
        
        @TargetApi(Build.VERSION_CODES.O)
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // After the renderer dies the WebView cannot be reused, so it is detached and
            // destroyed; returning true tells the system the app has dealt with it, so the process
            // is not killed.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            
            return true;
        }
        
        private void handleLoadError(final WebView view, String failingUrl) {
            // Only a failure of the main page, matched against currentUrl, counts; failed
            // sub-resources are ignored.
            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                // about:blank replaces the error page, and because onPageStarted skips
                // about:blank, currentUrl still holds the failed URL for Retry.
                view.loadUrl("about:blank");

                // No dialog is shown while the activity is paused or finishing.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website_1616479121_3899b375ec.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (currentUrl != null)
                                view.loadUrl(currentUrl);
                        }

                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog dialog = builder.create();

                    dialog.show();
                }
            }
        }
        
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Excluding about:blank keeps refresh and Retry aimed at the real page after an error.
            if (!url.equals("about:blank"))
                currentUrl = url;
            
            loading = true;
            
            showRefreshProgress();
        }
        
        @Override
        public void onPageFinished(WebView view, String url) {
            loading = false;
            
            // Collapsing the refresh item ends the progress state that showRefreshProgress began.
            if (refreshItem != null)
                MenuItemCompat.collapseActionView(refreshItem);
            
            CookieSyncManager.getInstance().sync();
            
            // Clearing history once the blank page loads leaves nothing in the back list, so the
            // back key cannot return to the blank or failed page.
            if (url.equals("about:blank"))
                view.clearHistory();
        }
                
        /**
         * This older callback and the API 23 overload below both send the failing URL to
         * handleLoadError.
         */
        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            handleLoadError(view, failingUrl);
        }
        
        /**
         * On API 23 and later this fires for sub-resources as well, which is why handleLoadError
         * compares against currentUrl.
         */
        @TargetApi(23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            handleLoadError(view, request.getUrl().toString());
        }
        
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {            
            // A null or empty URL is recorded and the load is blocked by returning true; any other
            // URL goes to handleUrl.
            if (url == null || url.equals(""))
                lastUrl = url;
            else
                return handleUrl(view, Uri.parse(url));
            
            return true;
        }
        
        /**
         * Used from API 24, this overload gets a request object instead of a string and sends its
         * URL to the same handleUrl.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl());
        }
        
        @Override
        public void onLoadResource(WebView view, String url) {
        }
        
        /**
         * lastUrl is recorded before the start attempt, so it holds the URI even when no app
         * handles it; any failure shows the given message, unless that is 0, and returns false.
         */
        private boolean openExternal(String action, Uri uri, int errorMessage) {
            lastUrl = uri.toString();
            
            try {
                Intent mailIntent = new Intent(action, uri);
                startActivity(mailIntent);
            } catch (Exception e) {
                if (errorMessage != 0)
                    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                return false;
            }

            return true;
        }
        
        /**
         * Like openExternal, except the intent comes from IntentUtils.createIntent for the scheme
         * and every failure shows the same message.
         */
        private boolean openIntent(Uri uri, String scheme) {
            lastUrl = uri.toString();
            
            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }

            return true;
        }
        
        /**
         * Returns true when the WebView must not load the URI itself. The checks run in order: app
         * links, tel, sms/smsto, mailto, geo, market, vnd.youtube, the external-link mode, the
         * asset webkit URL, about:blank, and finally a normal inline load.
         */
        private boolean handleUrl(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            
            final String uriStr = uri.toString();
            
            // App links go to IntentUtils.openUri; a failure shows a message, and the WebView
            // never loads them.
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website_1616479121_3899b375ec.this, uri)) 
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                
                lastUrl = uri.toString();
                return true;
            }
            
            // tel links open the dialer with the number from UrlUtils.toDialUri instead of calling
            // straight away.
            if ("tel".equals(scheme)) {
                openExternal(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            
            // sms links are handled here only while handleExternalLinks is false; otherwise they
            // reach the external-link branch below.
            if (!handleExternalLinks && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                openIntent(UriConverter.convert(uri, 5432), scheme);
                return true;
            }
            
            if ("mailto".equals(scheme)) {
                openExternal(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            
            if ("geo".equals(scheme)) {
                openExternal(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            
            if ("market".equals(scheme)) {
                openExternal(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            
            if ("vnd.youtube".equals(scheme)) {
                openExternal(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            
            // In external-link mode, URLs that UrlUtils says belong in the WebView load inline,
            // and all others are converted and opened outside the app.
            if (handleExternalLinks) {
                Uri newUri = null;
                
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        lastUrl = uriStr;
                        return false;
                    }
                    
                    newUri = UriConverter.toExternalUri(uri);
                    final String newUrl = newUri.toString();
                    
                    try {
                        IntentUtils.openUrl(view.getContext(), newUrl);
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }                    
                    
                    lastUrl = newUrl;
                    
                    return true;
                } catch (Exception ex) {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                        lastUrl = uriStr;
                    } else if (newUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(newUri)), Toast.LENGTH_SHORT).show();
                        lastUrl = newUri.toString();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                        lastUrl = uriStr;
                    }
                    
                    return true;
                }
            }
            
            // This one asset URL always loads inside the WebView.
            if ("file:///android_asset/webkit/".equals(uriStr))
                return false;
            
            // A request for about:blank replays lastUrl: when it has one of the listed outside
            // schemes, such as a mailto link, handleUrl runs on it again; otherwise the WebView
            // loads it.
            if ("about:blank".equalsIgnoreCase(uriStr)) {
                Uri lastUri = Uri.parse(lastUrl);
                
                boolean handleLastUrl = false;
                
                if (lastUri != null) {
                    String scheme2= lastUri.getScheme();
                    
                    handleLastUrl = "mivorio".equals(scheme2) ||
                                    "tel".equals(scheme2) ||
                                    "mailto".equals(scheme2) ||
                                    "geo".equals(scheme2) ||
                                    "market".equals(scheme2) ||
                                    "vnd.youtube".equals(scheme2) ||
                                    "sms".equals(scheme2) ||
                                    "smsto".equals(scheme2);
                }
                
                if (handleLastUrl)                    
                    handleUrl(view, lastUri);
                else
                    view.loadUrl(lastUrl);
                
                return true;
            }
            
            // Any other URL is recorded and left for the WebView to load.
            lastUrl = uriStr;
            
            return false;                
        }
    }
    
    /**
     * Both location permissions are requested together, and onRequestPermissionsResult grants only
     * when all of them are granted.
     */
    private static String[] locationPermissions = new String[] {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Non-null only while a geolocation prompt waits for the user; it is always set together with
     * pendingOrigin.
     */
    private GeolocationPermissions.Callback pendingCallback = null;
    private String pendingOrigin = null;
    
    protected final void showRefreshProgress() {
        if (refreshItem != null)
            MenuItemCompat.expandActionView(refreshItem);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through WebView history before it falls through to the default
        // behavior.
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
        final MenuInflater inflater = getMenuInflater();
        
        inflater.inflate(R.menu.webview_options_menu, menu);
        
        // A load may already be under way when the menu is built, so the loading flag restores the
        // progress state.
        refreshItem = menu.findItem(R.id.refresh);
        
        if (loading)
            showRefreshProgress();
        
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.refresh) {
            if (webView != null) {
                // Loading currentUrl instead of reloading means that after an error, which leaves
                // about:blank showing, refresh returns to the page that failed.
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
        // The WebView is paused by name through reflection, and cookie syncing stops until
        // onResume.
        callWebViewMethod("onPause");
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
        // Mirrors onPause: resumes the WebView, restarts cookie syncing and allows error dialogs
        // again.
        callWebViewMethod("onResume");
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
    private void callWebViewMethod(String name) {
        if (webView != null) {
            try {
                // getMethod finds only public methods; when the name is absent or the call throws,
                // the exception is swallowed and nothing happens.
                Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }
    @Override
    protected String getActivityTypeForAnalytics() {
        // Fixed type label reported to analytics for this screen.
        return "Website";
    }
}
