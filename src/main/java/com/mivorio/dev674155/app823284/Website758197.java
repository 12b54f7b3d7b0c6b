/*
 * Hosts a single WebView page and decides, link by link, whether a URL loads in the view or is
 * handed to another app. onCreate configures the view, installs PageClient and ChromeClient, and
 * then loads an asset page named by an intent extra, the saved state, or a URL from a string
 * resource. PageClient records the current URL and the loading state that the refresh menu item
 * and the retry dialog read, and routes non-web schemes to external intents. ChromeClient answers
 * geolocation prompts through runtime permissions; it parks the WebView callback until
 * onRequestPermissionsResult settles it. The lifecycle methods pause and resume the view and
 * cookie syncing, and flip the resumed flag that gates dialogs.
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

public class Website758197 extends MivorioActivity {
     int lastRequestCode = -1;
     /**
      * Last non-blank URL whose load started. The refresh item reloads it, and showRetryDialog
      * compares failing URLs against it.
      */
     private String currentUrl;
     private int pendingRequestCode = -1;
     /**
      * True between onResume and onPause; the retry dialog is only shown while this is set.
      */
     private boolean resumed;
     /**
      * Assigned in onCreateOptionsMenu and null until the menu exists, so every indicator call
      * checks it first.
      */
     MenuItem refreshItem;

     /**
      * Starts false. When true, handleUrlLoad skips its own sms branch and sends URLs the WebView
      * should not load out to another app.
      */
     private boolean useExternalHandler = false;
     /**
      * Set by onPageStarted and cleared by onPageFinished, so a menu created mid-load can still
      * show the spinner.
      */
     private boolean loading = false;
     /**
      * Set to null after a renderer crash, which is why later uses check for null.
      */
     WebView webView;

     /**
      * Steers navigation for the WebView and tracks page state in the outer activity's fields.
      */
     final class PageClient extends WebViewClient {
          /**
           * Last URL this client let load or handed off. When the view later navigates to
           * about:blank, handleUrlLoad sends the user back to this URL instead.
           */
          String pendingUrl = "";

          @Override
          public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
               if (webView != null) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                    webView.destroy();
                    webView = null;
               }
               return true;
          }

          /**
           * Acts only when the failing URL is the tracked page, so failures of other URLs are
           * ignored. It blanks the view to hide the error page; onPageStarted skips about:blank,
           * so currentUrl still names the failed page for Retry.
           */
          private void showRetryDialog(final WebView view, String url) {
            if (currentUrl != null && currentUrl.equals(url)) {
                view.loadUrl("about:blank");
                // No dialog is built for an activity that is paused or finishing.
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Website758197.this);
                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface arg0, int arg1) {
                            if (currentUrl != null) {
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }

          @Override
          public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Skipping about:blank keeps the failed page's URL available for Retry and refresh.
            if (!url.equals("about:blank")) {
                currentUrl = url;
            }
            loading = true;
            showLoadingIndicator();
        }

          @Override
          public final void onPageFinished(WebView view, String url) {
            loading = false;
            if (refreshItem != null) {
                android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
            }
            // Flushes cookies to storage after every finished page.
            CookieSyncManager.getInstance().sync();
            // The blank placeholder used to hide an error is dropped here; clearHistory empties
            // the whole back list, not just this entry.
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
        }

          @Override
          public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Older error callback; it passes the failing URL directly.
            showRetryDialog(view, failingUrl);
        }

        @Override
        @TargetApi(24)
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            error.getErrorCode();
            showRetryDialog(view, request.getUrl().toString());
        }

          @Override
          public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
               return super.shouldInterceptRequest(view, url);
          }

          @Override
          public final void onLoadResource(WebView view, String url) {
          }

          @Override
          public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null or empty URL is swallowed: returning true cancels the load, and the value is
            // stored as pendingUrl.
            if (url == null || url.equals("")) {
                this.pendingUrl = url;
               return true;
          }
               return handleUrlLoad(view, Uri.parse(url));
          }

        @Override
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Newer overload; both overloads share handleUrlLoad.
            return handleUrlLoad(view, request.getUrl());
          }

          /**
           * Records the URI before trying, so pendingUrl is set even if no app can handle it. Any
           * exception becomes a toast when a message id is non-zero. Callers ignore the result and
           * cancel the WebView load regardless.
           */
          private boolean startActivityForAction(String action, Uri uri, int errorMessageResId) {
               this.pendingUrl = uri.toString();
               try {
                    startActivity(new Intent(action, uri));
                    return true;
               } catch (Exception e) {
                if (errorMessageResId != 0) {
                    Toast.makeText(Website758197.this.getApplicationContext(), errorMessageResId, 0).show();
                }
                return false;
               }
          }

          /**
           * Like startActivityForAction, but IntentUtils builds the intent from the URI and its
           * scheme, and a failure always shows the generic "no app" toast.
           */
          private boolean startActivityForUri(Uri uri, String uriScheme) {
               this.pendingUrl = uri.toString();
               try {
                    Intent intent = IntentUtils.createIntent(uri, uriScheme);
                    startActivity(intent);
                    return true;
               } catch (Exception e) {
                Toast.makeText(Website758197.this.getApplicationContext(), R.string.no_app_found_to_open_url, 0).show();
                return false;
               }
          }

          /**
           * Returns true to cancel the WebView load and false to let the WebView load the URL. The
           * checks run in order: app links, then tel, sms/smsto (when the external handler is
           * off), mailto, geo, market, vnd.youtube, then external-handler mode, the asset page,
           * about:blank rerouting, and finally a plain in-view load.
           */
          private boolean handleUrlLoad(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String url = uri.toString();
            // App links always cancel the in-view load, whether or not IntentUtils could open
            // them.
            if (UrlUtils.isAppLink(uri)) {
                if (!IntentUtils.openUri(Website758197.this, uri)) {
                    Toast.makeText(Website758197.this.getApplicationContext(), Website758197.this.getString(R.string.failed_to_open_url, new Object[]{UrlUtils.getDisplayUrl(uri)}), 0).show();
                }
                this.pendingUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // ACTION_DIAL shows the number in the dialer without placing a call.
                startActivityForAction("android.intent.action.DIAL", UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
                return true;
            } else {
                // With the external handler on, sms links skip this branch and reach the
                // external-handler branch below.
                if (!Website758197.this.useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                    startActivityForUri(UriConverter.convert(uri, 5432), scheme);
                    return true;
                } else if ("mailto".equals(scheme)) {
                    startActivityForAction("android.intent.action.VIEW", UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
                    return true;
                } else if ("geo".equals(scheme)) {
                    startActivityForAction("android.intent.action.VIEW", UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
                    return true;
                } else if ("market".equals(scheme)) {
                    startActivityForAction("android.intent.action.VIEW", UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
                    return true;
                } else if ("vnd.youtube".equals(scheme)) {
                    startActivityForAction("android.intent.action.VIEW", UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
                    return true;
                } else if (Website758197.this.useExternalHandler) {
                    Uri safeUri = null;
                    String safeUrl = null;
                    try {
                        if (UrlUtils.shouldLoadInWebView(uri)) {
                            this.pendingUrl = url;
                            return false;
                        }
                        safeUri = UriConverter.toExternalUri(uri);
                        safeUrl = safeUri.toString();
                        try {
                            IntentUtils.openUrl(view.getContext(), safeUrl);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(Website758197.this.getApplicationContext(), R.string.no_app_found_to_open_url, 0).show();
                        }
                        this.pendingUrl = safeUrl;
                        return true;
                    } catch (Exception e) {
                        // fall through to the failure message below
                    }
                    // The failure text depends on how far the try block got. A non-null safeUri
                    // means conversion succeeded and the later open failed, so the converted
                    // address is shown; otherwise the original URI is shown.
                    if (UrlUtils.shouldLoadInWebView(uri)) {
                        Toast.makeText(Website758197.this.getApplicationContext(), Website758197.this.getString(R.string.failed_to_open_url, new Object[]{UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))}), 0).show();
                        this.pendingUrl = url;
                    } else if (safeUri != null) {
                        Toast.makeText(Website758197.this.getApplicationContext(), Website758197.this.getString(R.string.failed_to_open_url, new Object[]{UrlUtils.getDisplayUrl(safeUri)}), 0).show();
                        this.pendingUrl = safeUrl;
                    } else {
                        Toast.makeText(Website758197.this.getApplicationContext(), Website758197.this.getString(R.string.failed_to_open_url, new Object[]{UrlUtils.getDisplayUrl(uri)}), 0).show();
                        this.pendingUrl = url;
                    }
                    return true;
                } else if ("file:///android_asset/webkit/".equals(url)) {
                    return false;
                } else {
                    if ("about:blank".equalsIgnoreCase(url)) {
                        uri = Uri.parse(this.pendingUrl);
                        boolean isDeepLink = false;
                        if (uri != null) {
                            scheme = uri.getScheme();
                            // Besides the app's own scheme, these are the schemes with dedicated
                            // branches above.
                            isDeepLink = ("mivorio".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme) || "geo".equals(scheme) || "market".equals(scheme) || "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme)) ? true : false;
                        }
                        if (isDeepLink) {
                            handleUrlLoad(view, uri);
                        } else {
                            view.loadUrl(this.pendingUrl);
                        }
                        return true;
                    }
                    // An ordinary URL: remember it and let the WebView load it.
                    this.pendingUrl = url;
                    return false;
               }
          }
     }
     }

     /**
      * Handles storage quota requests and geolocation prompts from page scripts.
      */
     final class ChromeClient extends WebChromeClient {
          ChromeClient() {
            
               }

          @Override
          public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuotaUsed, WebStorage.QuotaUpdater quotaUpdater) {
               // Grants twice the estimate, for example 4 MB estimated leads to an 8 MB quota.
               quotaUpdater.updateQuota(2 * estimatedDatabaseSize);
          }

        @Override
        public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // Pages get location only if geolocationEnabled is set and both fine and coarse
            // permissions are held. The last argument false means WebView does not remember the
            // answer, so it asks again on later requests.
            if (geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Website758197.this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(Website758197.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    // Stored for onRequestPermissionsResult. Only one prompt is held at a time,
                    // and a newer prompt replaces an older one.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;

                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website758197.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    || ActivityCompat.shouldShowRequestPermissionRationale(Website758197.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        // Show explanation
                        String rationale = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                // OK asks for the permissions and Cancel denies at once. The
                                // cancel listener also denies, so a dismissed dialog does not
                                // leave the page waiting.
                                switch (which) {
                                    case AlertDialog.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website758197.this,
                                                locationPermissions,
                                                LOCATION_PERMISSION_CODE);
                                        break;
                                    case AlertDialog.BUTTON_NEGATIVE:
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };

                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public final void onCancel(DialogInterface dialog) {
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };

                        AlertDialog dialog = new AlertDialog.Builder(Website758197.this)
                                .setMessage(rationale)
                                .setPositiveButton(android.R.string.ok, listener)
                                .setNegativeButton(android.R.string.cancel, listener)
                                .setOnCancelListener(cancelListener)
                                .create();
                        dialog.show();
                    } else {
                        // Requesting Permissions
                        ActivityCompat.requestPermissions(Website758197.this,
                                locationPermissions,
                                LOCATION_PERMISSION_CODE);
                    }
                }
            } else {
                // With geolocation disabled, every prompt is refused immediately.
                callback.invoke(origin, false, false);
            }
        }

     }

     @Override
     public String[] getParentClassNamesArray() {
          // The parent activity names come from a string-array resource.
          return getResources().getStringArray(R.array.activity_000_classes);
     }

     @Override
     protected String getActivityTypeForAnalytics() {
          return "Website";
     }

     @Override
     protected boolean isDetailActivity() {
          return false;
     }

     @Override
     protected String getActivityTitleForAnalytics() {
          return getString(R.string.Website758197_activity_title);
     }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
     }

     @Override
     protected boolean getHandleCustomWindowColor() {
          return false;
     }

     @Override
     protected boolean isParentReachable() {
          // Uses the static checker shared by all instances, querying with the "material" key.
          return parentChecker.isReachable(this, "material");
     }

     @Override
     protected void setContentView() {
          setContentView(R.layout.webview_main);
     }

     @Override
     public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setToolbarTitle(R.string.Website758197_activity_title);
          String url = "";

        // getInstance fails unless createInstance has run, and onPageFinished, onPause and
        // onResume all call getInstance, so this must run first.
        CookieSyncManager.createInstance(this);
        this.webView = (WebView) findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new ChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        // Both clients are installed before any loadUrl, so the first page already goes through
        // handleUrlLoad.
        this.webView.setWebViewClient(new PageClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        // Database files live in the app's own data directory.
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance();
        CookieManager.setAcceptFileSchemeCookies(true);
        if (Build.VERSION.SDK_INT >= 21) {
            this.webView.getSettings().setMixedContentMode(2);
            // The third-party cookie setting exists only from API 21, hence the version guard.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }
        if (Build.VERSION.SDK_INT > 7) {
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        // zoomEnabled drives all of these settings together; hiding the on-screen controls leaves
        // pinch zoom as the only zoom method.
        this.webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(zoomEnabled);
        // Downloads are offered to any app that views the MIME type. If none exists, the URL is
        // opened through IntentUtils instead.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    Website758197.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(Website758197.this.webView.getContext(), url);
                }
            }
        });
        Intent intent = getIntent();
        String pageName = "";
        // getStringExtra returns null when the extra is absent, which the check below treats like
        // an empty name.
        if (intent != null) {
            pageName = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }
        if (pageName == null || pageName.equals("")) {
            if (savedInstanceState != null) {
                this.webView.restoreState(savedInstanceState);
                // Returning here stops the default URL from replacing the restored history.
                return;
            } else {
                this.webView.loadUrl(getString(R.string.Website758197_webview_content));
                return;
            }
        }
        url = "file:///android_asset/Website758197" + pageName;
        this.webView.loadUrl(url);
     }

     @Override
     public void onSaveInstanceState(Bundle outState) {
          super.onSaveInstanceState(outState);
          if (this.webView != null) {
               // Saves the back/forward list for recreation; skipped once a renderer crash has
               // destroyed the view.
               this.webView.saveState(outState);
          }
     }

     /**
      * Expands the refresh item's action view as a busy indicator; onPageFinished collapses it.
      */
     protected final void showLoadingIndicator() {
          if (this.refreshItem != null) {
               android.support.v4.view.MenuItemCompat.expandActionView(this.refreshItem);
          }
     }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first and falls back to the default behaviour only
        // when there is nothing to go back to.
        if (keyCode != KeyEvent.KEYCODE_BACK || this.webView == null || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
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
          this.refreshItem = menu.findItem(R.id.refresh);
        // Catches a page load that started before the menu was inflated.
        if (this.loading) {
            showLoadingIndicator();
        }
        return super.onCreateOptionsMenu(menu);
     }

     @Override
     public boolean onOptionsItemSelected(MenuItem item) {
          switch (item.getItemId()) {
               case R.id.refresh:
            if (this.webView != null) {
                // Loads currentUrl rather than calling reload, because after an error the view
                // holds about:blank and reload would only reload that. It falls back to reload
                // before any page has started.
                if (this.currentUrl != null) {
                    this.webView.loadUrl(this.currentUrl);
                } else {
                    this.webView.reload();
                }
            }
            return true;
               default:
                    return super.onOptionsItemSelected(item);
          }
     }

     @Override
     public void onPause() {
          super.onPause();
        // The view is paused and cookie syncing stopped; resumed is cleared so a late load error
        // shows no dialog.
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
        // Mirrors onPause: the view resumes, syncing restarts, and dialogs are allowed again.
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

     // Calls a WebView lifecycle method by reflection, ignoring failures.
     private void invokeWebViewMethod(String methodName) {
        // Looks up a public no-argument method by name. An exception thrown inside the method
        // arrives wrapped as InvocationTargetException and is dropped too. It does nothing after a
        // renderer crash has nulled the view.
        if (this.webView != null) {
            try {
                WebView.class.getMethod(methodName, new Class[0]).invoke(this.webView, new Object[0]);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e2) {
            } catch (InvocationTargetException e3) {
            }
        }
    }

     /**
      * Both permissions are requested together, matching the check in the prompt that needs both.
      */
     private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Tells the location request apart from other permission results, which are passed to the
     * superclass.
     */
    private static final int LOCATION_PERMISSION_CODE = 1;
    private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

    /**
     * Starts false; it gates both setGeolocationEnabled in onCreate and the prompt handler.
     */
    private boolean geolocationEnabled = false;
    /**
     * Starts true; it controls the zoom and viewport settings applied in onCreate.
     */
    private boolean zoomEnabled = true;

    /**
     * Parked WebView callback and origin from the last location prompt; both are null when nothing
     * is waiting.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other codes, or results arriving with no parked prompt, go to the
        // superclass.
        if (requestCode != LOCATION_PERMISSION_CODE ||
                pendingGeoCallback == null || pendingGeoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            boolean permissionGranted = false;
            // Grants only when the array is non-empty and every entry is granted. An empty array,
            // as from an interrupted request, denies; so does [GRANTED, DENIED].
            if (grantResults.length > 0) {
                permissionGranted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        permissionGranted = false;
                        break;
                    }
                }
            }

            pendingGeoCallback.invoke(pendingGeoOrigin, permissionGranted, false);

            // Clearing these stops a repeated result from reaching a callback that has already
            // been answered.
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        }
    }
}
