/*
 * Shows one web page in a WebView under a toolbar. The page comes from a bundled asset named by an
 * intent extra, else from saved WebView state, else from a URL in string resources. ChromeClient
 * grants database quota and handles geolocation prompts with runtime permission requests. It parks
 * the pending callback in fields that onRequestPermissionsResult later uses. UrlWebViewClient
 * tracks the last started URL in reloadUrl and the loading flag behind the refresh item, shows a
 * retry dialog when that URL fails, and routes link clicks by scheme to outside apps. Lifecycle
 * callbacks pause and resume the WebView and cookie syncing, and keep the resumed flag.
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
import android.support.annotation.StringRes;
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

public class Website_1607145093_1607832454 extends MivorioActivity
{
    //region Members
    protected boolean isParentReachable()
    {
        // Delegates to the shared static checker, passing this activity and the fixed key
        // "material".
        return parentChecker.isReachable(this, "material");
    }
    public String[] getParentClassNamesArray()
    {
        // The candidate parent class names come from a string-array resource.
        return getResources().getStringArray(R.array.activity_000_classes);
    }
    /**
     * Static, so one checker instance serves every instance of this activity.
     */
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
    WebView webView;
    int initialIndex = -1;
    private int initialCode = -1;
    /**
     * Only read in this class and left false here, so sms links take the dedicated branch in
     * handleUrl and the branch that sends every URL outside is skipped.
     */
    private boolean externalHandler = false;
    /**
     * Set by onPageStarted and cleared by onPageFinished. onCreateOptionsMenu reads it so that a
     * menu built during a load starts expanded.
     */
    private boolean loading = false;
    /**
     * Gates the WebView geolocation setting in onCreate and the prompt handling in ChromeClient.
     * While it is false, every origin's prompt is refused.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives five zoom and viewport settings together in onCreate.
     */
    private boolean zoomEnabled = true;

    @Override
    protected String getActivityTypeForAnalytics()
    {
        // Fixed type label that this activity reports for analytics.
        return "Website";
    }

    @Override
    protected boolean getHandleCustomWindowColor()
    {
        // Returns false for the base class's custom-window-color hook.
        return false;
    }

    @Override
    protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Website_1607145093_1607832454_activity_title);
    }

    @Override
    protected boolean isDetailActivity()
    {
        return false;
    }

    @Override
    protected void setContentView()
    {
        // The layout must contain R.id.webView1, which onCreate looks up.
        setContentView(R.layout.webview_main);
    }

    @Override
    protected boolean isToolbarEnabled()
    {
        return true;
    }
    //endregion

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The base onCreate runs first, and the layout holding webView1 must be in place before
        // findViewById below.
        super.onCreate(savedInstanceState);
        setToolbarTitle(R.string.Website_1607145093_1607832454_activity_title);
        // The CookieSyncManager singleton must exist before getInstance() is called in onPause,
        // onResume and onPageFinished. getInstance throws IllegalStateException if createInstance
        // was never called.
        CookieSyncManager.createInstance(this);
        webView = findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());
        if(geolocationEnabled)
        {
            webView.getSettings().setGeolocationEnabled(true);
        }
        // The view client is installed before any loadUrl below, so the first page already gets
        // the start, finish, error and link-routing callbacks.
        webView.setWebViewClient(new UrlWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database files go under the app's private data directory, built from the package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed content mode and third-party cookie control only exist from API 21 on.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // Setting MIXED_CONTENT_COMPATIBILITY_MODE as a default load value for mixed content in WebView.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            // Allow 3rd party cookies to be accepted.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        // Plugin state is set only on API 8 and later.
        if (android.os.Build.VERSION.SDK_INT > 7)
        {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // Pinch zoom follows zoomEnabled while the on-screen zoom buttons stay hidden (next line).
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        // With zoomEnabled true, overview mode and a wide viewport together let a wide page open
        // zoomed out to fit the screen width.
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // The WebView does not save downloads itself. Each download URL is handed with its MIME
        // type to an ACTION_VIEW intent so another app can take it.
        webView.setDownloadListener(new DownloadListener()
        {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try
                {
                    startActivity(intent);
                }
                catch (ActivityNotFoundException ane)
                {
                    // If no activity accepts the URL and MIME type together, the bare URL is
                    // passed to IntentUtils.openUrl instead.
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        // getStringExtra returns null when the extra is absent, which the check below allows for.
        String navPageExtra = "";
        Intent intent = getIntent();
        if (intent != null)
        {
            navPageExtra = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        // Priority is asset-page extra first, then saved state, then the default URL. Because the
        // intent keeps its extra, a recreated activity reloads the extra page (e.g. "/help.html")
        // rather than restoring the saved history.
        if (navPageExtra != null && !navPageExtra.equals("") && isPageInAssetFolder(navPageExtra))
        {
            // The extra is appended right after the folder name with no separator. It must start
            // with "/" to name a file inside that folder; without it, it would lengthen the folder
            // name.
            String navigationPage = "file:///android_asset/Website_1607145093_1607832454" + navPageExtra;
            webView.loadUrl(navigationPage);
        }
        else if (savedInstanceState != null)
        {
            // Restores the back history and current page written by onSaveInstanceState.
            webView.restoreState(savedInstanceState);
        }
        else
        {
            // The default start URL is read from a string resource.
            webView.loadUrl(getString(R.string.Website_1607145093_1607832454_webview_content));
        }
    }

    /**
     * Rejects asset page names that would climb out of the asset folder. It builds the same URL as
     * onCreate and takes the decoded path from Uri. It turns backslashes into slashes and fails on
     * any segment that is exactly "..". For example, "/sub/page.html" passes, while
     * "/../other.html" yields a ".." segment and returns false. A percent-encoded "%2E%2E" is
     * decoded by getPath first, so it is caught too.
     */
    private static boolean isPageInAssetFolder(String page)
    {
        String path = Uri.parse("file:///android_asset/Website_1607145093_1607832454" + page).getPath();
        // A URI with no path component is treated as not being inside the folder.
        if (path == null)
        {
            return false;
        }
        for (String segment : path.replace('\\', '/').split("/"))
        {
            if ("..".equals(segment))
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // webView is null after a renderer crash (onRenderProcessGone), so the state is only saved
        // when the view still exists.
        if (webView != null)
        {
            webView.saveState(outState);
        }
    }

    /**
     * Handle runtime permissions for Geolocation
     */
    final private static int REQUEST_GEOLOCATION_PERMISSIONS = 1;

    /**
     * Hold the one geolocation request waiting on the permission dialog, from the prompt until
     * onRequestPermissionsResult. A newer prompt overwrites them.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    // location permissions requested for geolocation
    static private String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Respond to Location Permission requests
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        // Handles the result only when it is this activity's geolocation request and a callback is
        // waiting. Every other result goes to the base class so its own requests are still
        // answered.
        if (requestCode == REQUEST_GEOLOCATION_PERMISSIONS && geoCallback != null && geoOrigin != null)
        {
            boolean granted = false;
            // An empty result array, as when the request is interrupted, leaves granted false.
            if (grantResults.length > 0) {
                boolean allGranted = true;
                // Location is allowed only if every requested permission, fine and coarse, was
                // granted.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                granted = allGranted;
            }
            // The retain argument is false, so the WebView asks again on the origin's next request
            // instead of remembering the answer.
            geoCallback.invoke(geoOrigin, granted, false);
            // Clearing both fields stops a late or repeated result from reusing a callback that
            // has already been answered.
            geoCallback = null;
            geoOrigin = null;
        }
        else
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //region Menu
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back walks the WebView history first. Default back handling, which may close the
        // activity, runs only at the first page or after the WebView is gone.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack())
        {
            webView.goBack();
            return(true);
        }
        return(super.onKeyDown(keyCode, event));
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

    /**
     * Menu item whose action view marks a load in progress; it stays null until the options menu
     * is created.
     */
    MenuItem refreshItem;
    /**
     * The last URL whose load started, excluding about:blank. The refresh item reloads it, and
     * handleError compares failing URLs against it.
     */
    private String reloadUrl;
    /**
     * True between onResume and onPause. handleError reads it so the error dialog is only shown
     * while the activity is in the foreground.
     */
    private boolean resumed;

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        // onPageStarted may have fired before refreshItem existed, so a load already under way
        // expands the item here.
        if (loading)
        {
            refreshMenuItem();
        }
        return super.onCreateOptionsMenu(menu);
    }

    protected final void refreshMenuItem()
    {
        if (refreshItem != null)
        {
            // Expands the refresh item's action view; onPageFinished collapses it again.
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.refresh:
            {
                if (webView != null)
                {
                    // After an error the WebView shows about:blank, so reload() would reload the
                    // blank page. loadUrl(reloadUrl) goes back to the failed address, which blank
                    // loads never overwrite.
                    if (reloadUrl != null)
                    {
                        webView.loadUrl(reloadUrl);
                    }
                    else
                    {
                        webView.reload();
                    }
                }
                return true;
            }
            default:
            {
                return super.onOptionsItemSelected(item);
            }
        }
    }
    //endregion

    @Override
    public void onPause()
    {
        super.onPause();
        // Calls WebView.onPause by name through reflection; if the lookup or call fails, nothing
        // happens.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
        // From here on handleError stops showing its dialog.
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
        // Resumes the WebView the same reflective way, then restarts cookie syncing.
        invokeWebViewMethod("onResume");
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

    /**
     * Looks up a public no-argument WebView method by name and calls it on the current view. A
     * missing method, denied access or an exception thrown by the method are all ignored. Nothing
     * is done when webView is null.
     */
    private void invokeWebViewMethod(String name)
    {
        if (webView != null)
        {
            Method pause;
            try
            {
                pause = WebView.class.getMethod(name);
                pause.invoke(webView);
            }
            catch (NoSuchMethodException nsme)
            {
            }
            catch (IllegalAccessException iae)
            {
            }
            catch (InvocationTargetException ite)
            {
            }
        }
    }

    final class ChromeClient extends WebChromeClient
    {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
        {
            // Every quota request is granted at twice the estimated size, e.g. an estimate of 5 MB
            // allows 10 MB.
            quotaUpdater.updateQuota(estimatedSize*2);
        }

        //region Geolocation
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
        {
            // While geolocation is disabled, the else branch at the end refuses every origin.
            if (geolocationEnabled)
            {
                // If both location permissions are already held, the origin is allowed at once
                // without asking.
                if (ContextCompat.checkSelfPermission(Website_1607145093_1607832454.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(Website_1607145093_1607832454.this,Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                }
                else
                {
                    // store active callback and origin so we can fire it
                    // when the user has chosen to allow/deny
                    geoCallback = callback;
                    // The dialog and the permission result complete the request later from these
                    // fields.
                    geoOrigin = origin;

                    // explain why location is needed if the request was denied before
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1607145093_1607832454.this,
                            Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Website_1607145093_1607832454.this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION))
                    {
                        // The rationale dialog has two outcomes. OK requests the permissions, and
                        // the answer arrives in onRequestPermissionsResult. Cancel, or dismissing
                        // the dialog, denies the stored request directly.
                        String rationale = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener cl = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int button)
                            {
                                switch (button)
                                {
                                    case DialogInterface.BUTTON_POSITIVE:
                                    {
                                        // Same request code that onRequestPermissionsResult checks
                                        // before answering geoCallback.
                                        ActivityCompat.requestPermissions(Website_1607145093_1607832454.this, locationPermissions, REQUEST_GEOLOCATION_PERMISSIONS);
                                        break;
                                    }
                                    case DialogInterface.BUTTON_NEGATIVE:
                                    {
                                        geoCallback.invoke(geoOrigin, false, false);
                                        break;
                                    }
                                }
                            }
                        };
                        new AlertDialog.Builder(Website_1607145093_1607832454.this)
                                .setMessage(rationale)
                                .setPositiveButton(android.R.string.ok, cl)
                                .setNegativeButton(android.R.string.cancel, cl)
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        // Dismissing the dialog without a button counts as a
                                        // denial.
                                        geoCallback.invoke(geoOrigin, false, false);
                                    }
                                })
                                .create()
                                .show();
                    }
                    else
                    {
                        // otherwise request the permissions directly
                        ActivityCompat.requestPermissions(Website_1607145093_1607832454.this, locationPermissions, REQUEST_GEOLOCATION_PERMISSIONS);
                    }
                }
            }
            else
            {
                // Geolocation is off in this activity, so the origin is denied and not remembered.
                callback.invoke(origin,false,false);
            }
        }
        //endregion
    }

    final class UrlWebViewClient extends WebViewClient
    {
        /**
         * The last URL sent to another app or allowed to load. When about:blank is requested,
         * handleUrl uses it to replay a scheme link or reload the page. It starts empty.
         */
        String lastUrl = "";

        /**
         * Reacts only to failures of the tracked page URL; errors for other resources with
         * different URLs are ignored. The error page is replaced with about:blank, which
         * onPageStarted does not record, so Retry and refresh still reach the failed URL. The
         * dialog is skipped while the activity is paused or finishing.
         */
        private void handleError(WebView view, String url)
        {
            if (reloadUrl!=null && reloadUrl.equals(url))
            {
                // Final copy so the Retry listener can load into the same view.
                final WebView webView = view;
                webView.loadUrl("about:blank");
                if (resumed && !isFinishing())
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website_1607145093_1607832454.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // reloadUrl is read again at tap time, since another page may have
                            // started after the dialog opened.
                            if (reloadUrl != null)
                            {
                                webView.loadUrl(reloadUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // about:blank is excluded so the placeholder never replaces the real page URL used by
            // refresh and handleError.
            if (!url.equals("about:blank"))
            {
                reloadUrl = url;
            }
            loading = true;
            // Shows the loading state if the menu already exists.
            refreshMenuItem();
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            loading = false;
            if (refreshItem != null)
            {
                MenuItemCompat.collapseActionView(refreshItem);
            }
            // Flushes cookies set by the finished page to storage.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank"))
            {
                // Clearing the history after the blank placeholder makes canGoBack false, so Back
                // no longer steps through pages loaded before it.
                view.clearHistory();
            }
        }

        @Override
        public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail)
        {
            // The crashed renderer leaves the WebView unusable. It is detached and destroyed, and
            // the field is set to null, which the null checks elsewhere in the activity rely on.
            // Returning true tells the system the app dealt with the crash.
            if (Website_1607145093_1607832454.this.webView != null)
            {
                ((ViewGroup) Website_1607145093_1607832454.this.webView.getParent()).removeView(Website_1607145093_1607832454.this.webView);
                Website_1607145093_1607832454.this.webView.destroy();
                Website_1607145093_1607832454.this.webView = null;
            }
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url)
        {
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url)
        {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            // Legacy error callback; it feeds the failing URL string to the same handler as the
            // newer overload.
            handleError(view, failingUrl);
        }
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
        {
            int errorCode = error.getErrorCode();
            // Newer error callback; it passes the request URL as a string so handleError can
            // compare it with reloadUrl.
            handleError(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url)
        {
            // A null or empty URL is consumed without loading, and lastUrl records it.
            if(url == null || url.equals(""))
            {
                lastUrl = url;
                return(true);
            }
            return(handleUrl(webView, Uri.parse(url)));
        }
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request)
        {
            // Newer overload; it routes the request's Uri through the same handleUrl logic.
            return handleUrl(webView, request.getUrl());
        }

        /**
         * Builds a scheme-specific intent through IntentUtils.createIntent and starts it. Any
         * failure shows a toast and returns false. lastUrl is set before the attempt so an
         * about:blank request can replay the link.
         */
        private boolean openUri(Uri uri, String scheme)
        {
            lastUrl = uri.toString();
            try
            {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            }
            catch(Exception ex)
            {
                Toast toast = Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
                toast.show();
            }
            return false;
        }
        /**
         * Starts a plain action-plus-URI intent. A zero errorMessageResId makes a failure silent,
         * otherwise that message is shown as a toast.
         */
        private boolean openIntent(String action, Uri uri, @StringRes int errorMessageResId)
        {
            lastUrl = uri.toString();
            try
            {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            }
            catch(Exception ex)
            {
                if (errorMessageResId != 0)
                {
                    Toast toast = Toast.makeText(getApplicationContext(), errorMessageResId, Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
            return false;
        }

        /**
         * Returns true when the WebView must not load the URI itself, false to let it load. Checks
         * run in a fixed order: app links, then tel, sms, mailto, geo, market and vnd.youtube.
         * Next comes the external-handler mode, then the webkit asset URL and about:blank.
         * Anything left loads in place.
         */
        private boolean handleUrl(WebView webView, Uri uri)
            {
            String scheme = uri.getScheme();
            String url = uri.toString();
            // App links are checked before any scheme test and are always consumed, even if
            // opening fails, in which case a toast names the URL.
            if (UrlUtils.isAppLink(uri))
            {
                if(!IntentUtils.openUri(Website_1607145093_1607832454.this, uri))
                {
                    Toast toast = Toast.makeText(getApplicationContext(), getString(R.string. failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT);
                    toast.show();
                }
                lastUrl = uri.toString();
                return(true);
            }
            if("tel".equals(scheme))
            {
                //--- Send the number to the dial pad
		        openIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                // Consumed even when no dialer exists; openIntent has already shown its message.
                return true;
            }
            // sms and smsto links take this branch only while externalHandler is false.
            if (!externalHandler && ("sms".equals(scheme) || "smsto".equals(scheme)))
            {
                openUri(UriConverter.convert(uri, 5432), scheme);
                return true;
            }
            else if("mailto".equals(scheme))
            {
                openIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            else if("geo".equals(scheme))
            {
                openIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            else if("market".equals(scheme))
            {
                openIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            else if("vnd.youtube".equals(scheme))
            {
                openIntent(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            // URLs that UrlUtils says belong in the WebView load normally. The rest are converted
            // to an external URI and opened in another app. The catch block picks the most
            // specific URL it has (the original if WebView-bound, else the converted one, else the
            // original) for its toast and for lastUrl.
            if(externalHandler)
            {
                //--- External handler option that will launch all URLs outside of the WebView.
                Uri action = null;
                try
                {
                    if(UrlUtils.shouldLoadInWebView(uri))
                    {
                        lastUrl = url;
                        return false;
                    }
                    action = UriConverter.toExternalUri(uri);
                    String actionUrl = action.toString();
                    try
                    {
                        IntentUtils.openUrl(webView.getContext(), actionUrl);
                    }
                    catch(ActivityNotFoundException ex)
                    {
                        Toast toast = Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    lastUrl = actionUrl;
                }
                catch (Exception ex)
                {
                    if (UrlUtils.shouldLoadInWebView(uri))
                    {
                        Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT);
                        toast.show();
                        lastUrl = url;
                    }
                    else if (action != null)
                    {
                        Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(action)), Toast.LENGTH_SHORT);
                        toast.show();
                        lastUrl = action.toString();
                    }
                    else
                    {
                        Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT);
                        toast.show();
                        lastUrl = url;
                    }
                }
                return true;
            }
            else if("file:///android_asset/webkit/".equals(url))
            {
                return(false);
            }
            else if("about:blank".equalsIgnoreCase(url))
            {
                // When about:blank is requested after a link was sent to another app, that link is
                // replayed through handleUrl. For example, if lastUrl holds a mailto: link, the
                // mail intent opens again. Any other lastUrl is loaded back into the WebView
                // instead of the blank page.
                boolean restore = false;
                Uri saved = Uri.parse(lastUrl);
                if(saved != null)
                {
                    String protocol = saved.getScheme();
                    restore = ("mivorio".equals(protocol) || "tel".equals(protocol) || "mailto".equals(protocol) || "geo".equals(protocol) || "market".equals(protocol) || "vnd.youtube".equals(protocol) || "sms".equals(protocol) || "smsto".equals(protocol));
                }
                if(restore)
                {
                    handleUrl(webView, saved);
                }
                else
                {
                    webView.loadUrl(lastUrl);
                }
                return(true);
            }
            // Any other URL loads in the WebView and becomes lastUrl.
            lastUrl = url;
            return(false);
        }
    }
}
