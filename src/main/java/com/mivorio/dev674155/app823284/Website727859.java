/*
 * Runs one screen around a WebView. At start it loads a bundled asset page named by the launching
 * intent, or restores a saved session, or else loads a default URL from resources. The inner
 * WebViewClient records the last real page in currentUrl, sends non-web schemes to other apps
 * through intents, and swaps a failed page load for a blank page plus a retry dialog. The inner
 * WebChromeClient answers geolocation prompts, storing the WebView's callback in
 * pendingGeoCallback and pendingGeoOrigin until onRequestPermissionsResult answers it under
 * request code 1. Pause and resume are forwarded to the WebView by reflection, and the resumed
 * flag decides whether dialogs may appear.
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

public class Website727859 extends MivorioActivity {
   
   /**
    * Set to null by onRenderProcessGone after the renderer dies, so later uses check it for null
    * first.
    */
   WebView webView;
    /**
     * Stays null until onCreateOptionsMenu runs, so each use is guarded. Its action view is
     * expanded while a page loads and collapsed when the page finishes.
     */
    MenuItem refreshItem;
   /**
    * True between onResume and onPause; the connection error dialog is shown only while it is
    * true.
    */
   private boolean resumed;
   /**
    * Both permissions are always requested together, under request code 1.
    */
   private static String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    /**
     * Static, so every instance of this screen shares one checker.
     */
    private static MivorioActivity.ParentChecker reachabilityChecker = new MivorioActivity.ParentChecker();
    int requestIndex = -1;
    private int savedIndex = -1;
    /**
     * Holds the last URL passed to onPageStarted that is not about:blank. Error matching, the
     * Retry button and the refresh item all use it.
     */
    private String currentUrl;
    /**
     * When false, sms and smsto get their own intent and ordinary URLs load in the WebView. When
     * true, those URLs go to the external-handler branch of handleUrlScheme.
     */
    private boolean useExternalHandler = false;
    /**
     * Lets onCreateOptionsMenu expand the refresh item when the menu is built after a load has
     * already started.
     */
    private boolean pageLoading = false;
    /**
     * Read both when configuring the WebView in onCreate and on each geolocation prompt, where
     * false means an immediate denial.
     */
    private boolean geolocationEnabled = false;
    /**
     * One flag drives four zoom and viewport settings together.
     */
    private boolean zoomEnabled = true;
    /**
     * Set while a runtime permission request is in flight and cleared only in
     * onRequestPermissionsResult.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    protected boolean isParentReachable() {
        // Delegates to the shared checker, passing this activity and the fixed key "material".
        return reachabilityChecker.isReachable(this, "material");
    }

    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

   protected String getActivityTitleForAnalytics() { return getString(R.string.Website727859_activity_title); }
   protected String getActivityTypeForAnalytics() { return "Website"; }

   @Override
   protected void setContentView() {
      setContentView(R.layout.webview_main);
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setToolbarTitle(R.string.Website727859_activity_title);
        // Creates the cookie sync singleton that onPageFinished, onPause and onResume later fetch
        // with getInstance.
        CookieSyncManager.createInstance(this);

        webView = (WebView)findViewById(R.id.webView1);
        webView.setWebChromeClient(new Website727859.ActivityChromeClient());
        if (geolocationEnabled)
        {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new Website727859.ActivityWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Builds the database path from the package name, e.g. /data/data/<package>/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
       CookieManager.getInstance().setAcceptCookie(true);
       CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed content mode and third-party cookies need API 21, so they are set only there.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
       webView.getSettings().setBuiltInZoomControls(zoomEnabled);
       webView.getSettings().setDisplayZoomControls(false);
       webView.getSettings().setSupportZoom(zoomEnabled);
       webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
       webView.getSettings().setUseWideViewPort(zoomEnabled);
      // Hands a download to any app that can view the URL with its MIME type. If no such activity
      // exists, the plain URL goes to IntentUtils.openUrl.
      webView.setDownloadListener(new DownloadListener() {
         public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(url), mimetype);
            try {
               Website727859.this.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
               IntentUtils.openUrl(webView.getContext(), url);
            }
         }
      });

      String page = "";
      Intent navIntent = getIntent();
      if (navIntent != null) page = navIntent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");

      if (page != null && !page.equals("")) {
         String url = "file:///android_asset/Website727859" + page;
          webView.loadUrl(url);
      } else if (savedInstanceState != null) {
          webView.restoreState(savedInstanceState);
      } else {
          webView.loadUrl(getString(R.string.Website727859_webview_content));
      }
   }

   /**
    * Stores the WebView's back/forward state in the same bundle that onCreate restores when no
    * page extra is given.
    */
   public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) webView.saveState(outState);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a callback still pending is handled here; anything else goes to
        // the base class.
        if (requestCode != 1 || pendingGeoCallback == null || pendingGeoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Access counts as granted only if every result is 0, i.e. PERMISSION_GRANTED. An empty
        // array, as from an interrupted request, counts as denied.
        boolean granted = true;
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != 0) {
                    granted = false;
                    break;
                }
            }
        } else {
            granted = false;
        }
        // The third argument is false, so the WebView does not remember the answer for this
        // origin. The pending pair is then cleared so the next prompt starts fresh.
        pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
        pendingGeoCallback = null;
        pendingGeoOrigin = null;
    }

    /**
     * pendingUrl holds the last URL seen by the routing code, so the about:blank branch of
     * handleUrlScheme can dispatch it again.
     */
    final class ActivityWebViewClient extends WebViewClient {
        String pendingUrl = "";

        @TargetApi(Build.VERSION_CODES.O)
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Detaches and destroys the dead WebView and nulls the field. Returning true reports
            // the crash as handled, so the app keeps running without a WebView.
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
            return true;
        }

        private void showConnectionErrorDialog(final WebView view, String failedUrl) {
            // Errors for any URL other than the page last started are ignored. A failing
            // subresource therefore does not blank the page.
            if (currentUrl == null || !currentUrl.equals(failedUrl)) return;
            // The blank page replaces the error page. onPageStarted skips about:blank, so
            // currentUrl still names the failed page for Retry.
            view.loadUrl("about:blank");
            if (resumed && !isFinishing()) {
                android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(Website727859.this);
                dialogBuilder.setTitle("No Internet connection");
                dialogBuilder.setMessage("Please check your connection and try again.");
                dialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int which) {
                        if (currentUrl != null) {
                            // Reads currentUrl when the button is clicked, not when the dialog is
                            // built.
                            view.loadUrl(currentUrl);
                        }
                    }
                });
                dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialogBuilder.create().show();
            }
        }

        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Skipping about:blank keeps currentUrl on the real page after an error.
            if (!url.equals("about:blank")) currentUrl = url;
            pageLoading = true;
            showRefreshItem();
        }

        public final void onPageFinished(WebView view, String url) {
            pageLoading = false;
            if (refreshItem != null) android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            // Flushes cookies to storage once each page finishes.
            CookieSyncManager.getInstance().sync();
            // Empties the back/forward list once the blank error page finishes. The back key then
            // falls through to the activity instead of revisiting the failed page.
            if (url.equals("about:blank")) view.clearHistory();
        }

        public final void onLoadResource(WebView view, String url) { }

        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Older callback: it gets the failing URL as a string and passes it on to the same
            // dialog logic.
            showConnectionErrorDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            // The newer callback takes the URL from the request, so subresource failures are
            // filtered by the currentUrl match.
            showConnectionErrorDialog(view, request.getUrl().toString());
        }

        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is recorded and the load is cancelled by returning true.
            if (url == null || url.equals("")) {
                pendingUrl = url;
                return true;
            }
            return handleUrlScheme(view, Uri.parse(url));
        }

        @TargetApi(Build.VERSION_CODES.N)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The API 24 variant skips the empty check and routes the request's URI directly.
            return handleUrlScheme(view, request.getUrl());
        }

        private boolean launchIntentWithFallback(String action, Uri uri, int errorMessageResId) {
            // Recording the URI before launching lets the about:blank branch launch it again. Any
            // launch exception shows the given message unless its id is 0, then returns false.
            // Callers ignore that result and still report the URL as handled.
            pendingUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception ex) {
                if (errorMessageResId != 0) {
                    Toast.makeText(getApplicationContext(), errorMessageResId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }

        private boolean launchSchemeIntent(Uri uri, String scheme) {
            // Same pattern as launchIntentWithFallback, but the intent comes from
            // IntentUtils.createIntent with the scheme, and the generic no-app message is always
            // used.
            pendingUrl = uri.toString();
            try {
                Intent intent = IntentUtils.createIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // Returns true when the URL was handled outside the WebView, false to let the WebView load it.
        private boolean handleUrlScheme(WebView view, Uri uri) {
            // Checks run in a fixed order: app links, then fixed schemes, then the
            // external-handler branch, then two special URLs, then plain loading. For example,
            // "tel:123" goes through UrlUtils.toDialUri and UriConverter with code 5432 into a
            // DIAL intent. It returns true whatever the launch result, so the WebView never loads
            // it.
            boolean processed = false;
            String scheme = uri.getScheme();
            String url = uri.toString();
            if (UrlUtils.isAppLink(uri)) {
                // An app link is always consumed; if IntentUtils.openUri fails, a toast shows its
                // display form.
                if (!IntentUtils.openUri(Website727859.this, uri)) {
                    Toast.makeText(Website727859.this.getApplicationContext(), Website727859.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                }
                pendingUrl = uri.toString();
                return true;
            }
            if ("tel".equals(scheme)) {
                launchIntentWithFallback("android.intent.action.DIAL", UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            }
            // With useExternalHandler true, sms and smsto skip this branch and reach the
            // external-handler branch instead.
            if (!useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchSchemeIntent(UriConverter.convert(uri, 5432), scheme);
                return true;
            }
            if ("mailto".equals(scheme)) {
                launchIntentWithFallback("android.intent.action.VIEW", UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                launchIntentWithFallback("android.intent.action.VIEW", UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                launchIntentWithFallback("android.intent.action.VIEW", UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                launchIntentWithFallback("android.intent.action.VIEW", UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                return true;
            }
            // URLs that UrlUtils marks for the WebView return false and load normally. The rest
            // are converted by UriConverter.toExternalUri and opened with IntentUtils.openUrl, and
            // a missing app only triggers a toast.
            if (useExternalHandler) {
                String pendingUri = null;
                Uri bestUri = null;
                try {
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        pendingUrl = url;
                        return false;
                    }
                    Uri convertedUri = UriConverter.toExternalUri(uri);
                    bestUri = convertedUri;
                    pendingUri = bestUri.toString();
                    try {
                        IntentUtils.openUrl(view.getContext(), pendingUri);
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }
                    pendingUrl = pendingUri;
                    return true;
                } catch (Exception ex) {
                    // The failure toast names the best-known URL: the original if it belongs in
                    // the WebView, else the converted one if conversion succeeded, else the
                    // original.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                        pendingUrl = url;
                    } else if (bestUri != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(bestUri)), Toast.LENGTH_SHORT).show();
                        pendingUrl = pendingUri;
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                        pendingUrl = url;
                    }
                    return true;
                }
            } else if ("file:///android_asset/webkit/".equals(url)) {
                return false;
            } else if ("about:blank".equalsIgnoreCase(url)) {
                // Retry the last URL: schemes handled outside the WebView go through here again, others are loaded.
                Uri savedUri = Uri.parse(pendingUrl);
                if (savedUri != null) {
                    String samScheme = savedUri.getScheme();
                    // Only saved URLs with these schemes are dispatched again; a saved http URL,
                    // for example, is loaded directly.
                    if ("mivorio".equals(samScheme)
                            || "tel".equals(samScheme)
                            || "mailto".equals(samScheme)
                            || "geo".equals(samScheme)
                            || "market".equals(samScheme)
                            || "vnd.youtube".equals(samScheme)
                            || "sms".equals(samScheme)
                            || "smsto".equals(samScheme)) {
                        processed = true;
                    }
                }
                if (processed) {
                    handleUrlScheme(view, savedUri);
                } else {
                    view.loadUrl(pendingUrl);
                }
            } else {
                // Every remaining URL is recorded and loaded in the WebView.
                pendingUrl = url;
                return false;
            }
            // Only the about:blank branch reaches this line, which cancels the blank load after
            // the saved URL was handled.
            return true;
        }

   }

   final class ActivityChromeClient extends WebChromeClient {

      public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
         // Grants twice the estimated size, e.g. an estimate of 5 MB yields a 10 MB quota; the
         // other quota arguments are not used.
         quotaUpdater.updateQuota(estimatedDatabaseSize*2);
      }

        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // With geolocation off, every origin is denied at once and nothing is stored.
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }
            // checkSelfPermission returns 0 for granted. Only when both location permissions are
            // already held is the callback granted straight away.
            if (android.support.v4.content.ContextCompat.checkSelfPermission(Website727859.this, "android.permission.ACCESS_FINE_LOCATION") == 0
                    && android.support.v4.content.ContextCompat.checkSelfPermission(Website727859.this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                callback.invoke(origin, true, false);
                return;
            }
            pendingGeoCallback = callback;
            pendingGeoOrigin = origin;
            // When the system advises a rationale, a dialog explains the request first, and the
            // actual request waits for the user's OK.
            if (ActivityCompat.shouldShowRequestPermissionRationale(Website727859.this, "android.permission.ACCESS_FINE_LOCATION")
                    || ActivityCompat.shouldShowRequestPermissionRationale(Website727859.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                String prompt = getString(R.string.location_permission_request);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // -1 is the positive button, which asks for the permissions; -2 is the
                            // negative button, which denies the origin at once.
                            case -1:
                                ActivityCompat.requestPermissions(Website727859.this, Website727859.LOCATION_PERMISSIONS, 1);
                                return;
                            case -2:
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                return;
                            default:
                                return;
                        }
                    }
                };
                new android.support.v7.app.AlertDialog.Builder(Website727859.this)
                        .setMessage(prompt)
                        .setPositiveButton(android.R.string.ok, listener)
                        .setNegativeButton(android.R.string.cancel, listener)
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public final void onCancel(DialogInterface dialog) {
                                // Dismissing the dialog without a button also counts as a denial.
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        })
                        .create().show();
                return;
            }
            // With no rationale needed, the permissions are requested directly, and the answer
            // arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(Website727859.this, LOCATION_PERMISSIONS, 1);
        }

   }

    protected final void showRefreshItem() {
        // Does nothing before the options menu exists; onCreateOptionsMenu catches up through
        // pageLoading.
        if (refreshItem != null) android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
    }

    @Override
   public boolean onKeyDown( int keyCode, KeyEvent event ) {
       switch ( keyCode ) {
            case KeyEvent.KEYCODE_BACK:
                // Back steps through WebView history while it can. Otherwise, or after the
                // renderer crash cleared webView, the key goes to the base class.
                if ( webView != null && webView.canGoBack() ) {
                    webView.goBack();
                    return true;
                }
        }

        return super.onKeyDown( keyCode, event);
    }

   /**
    * Fixed answers to base-class hooks: no custom window colour, toolbar shown, not a detail
    * screen.
    */
   protected boolean getHandleCustomWindowColor() {
      return false;
   }

   protected boolean isToolbarEnabled() {
      return true;
   }

   protected boolean isDetailActivity() {
      return false;
   }

   public void onStart() {
      super.onStart();
   }

   public void onStop() {
      super.onStop();
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      getMenuInflater().inflate(R.menu.webview_options_menu, menu);
      // If a load started before the menu was built, the refresh item is expanded here so it
      // matches the loading state.
      refreshItem = menu.findItem(R.id.refresh);
       if (pageLoading) showRefreshItem();
      return super.onCreateOptionsMenu(menu);
   }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                if (webView != null) {
                    // Loading currentUrl instead of calling reload() returns to the failed page
                    // after an error, since the WebView is then showing about:blank. reload() is
                    // used only before any page has started.
                    if (this.currentUrl != null) {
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
      // Pauses the WebView, stops cookie syncing and clears resumed, so no error dialog appears
      // while paused.
      invokeWebViewLifecycle("onPause");
      CookieSyncManager.getInstance().stopSync();
      resumed = false;
   }

   public void onDestroy() {
        super.onDestroy();
   }

   public void onResume() {
      super.onResume();
      // Mirrors onPause: resumes the WebView and cookie syncing and allows dialogs again.
      invokeWebViewLifecycle("onResume");
      CookieSyncManager.getInstance().startSync();
      resumed = true;
   }

    private void invokeWebViewLifecycle(String methodName) {
        // Skipped once the renderer crash handler has cleared webView.
        if (webView == null) return;
        try {
            // Looks up a public no-argument WebView method by name and calls it. Lookup or
            // invocation failures are ignored, so a missing method means no call.
            WebView.class.getMethod(methodName).invoke(webView);
        } catch (NoSuchMethodException ignored) {
        } catch (IllegalAccessException ignored) {
        } catch (InvocationTargetException ignored) {
        }
    }

   public void onBackPressed() {
      super.onBackPressed();
   }

   public void onDelayedAdLoad() {
      super.onDelayedAdLoad();
   }
}
