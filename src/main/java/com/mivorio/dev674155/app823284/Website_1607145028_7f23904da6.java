/*
 * Shows one web page screen inside the app's MivorioActivity shell. onCreate sets up a WebView and
 * picks the first page from an intent extra, saved state or a string resource. WebChromeHandler
 * answers storage quota and geolocation prompts; a pending geolocation request waits in
 * geoCallback and geoOrigin until onRequestPermissionsResult answers it. WebPageClient keeps
 * currentUrl and pageLoading up to date, and these drive the refresh menu item's loading state,
 * the retry dialog and the refresh action. It also sends non-web schemes to outside apps,
 * recording the last routed URL in lastUrl. The pause and resume callbacks pause and resume the
 * WebView and cookie syncing.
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

public class Website_1607145028_7f23904da6 extends MivorioActivity {
   /**
    * Requested together under request code 1; onRequestPermissionsResult grants the pending
    * geolocation prompt only when every entry was granted.
    */
   private static String[] locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
   WebView webView;
   int notifyIndex = -1;
   /**
    * Set true in onResume and false in onPause, so handleReceivedError shows its retry dialog only
    * while the screen is in the foreground.
    */
   private boolean resumed;
   private int retryIndex = -1;
   /**
    * Private and never assigned here, so it stays false: sms and smsto go through
    * launchIntentForUrl, and the generic external-app branch of handleUrlOverride is never taken.
    */
   private boolean externalAppsEnabled = false;
   /**
    * Null until onCreateOptionsMenu runs, so showLoadingIndicator and onPageFinished check it
    * first; its expanded action view serves as the loading indicator.
    */
   MenuItem refreshItem;
   /**
    * Lets onCreateOptionsMenu show the indicator when the menu is built after a page has already
    * started loading.
    */
   private boolean pageLoading = false;
   /**
    * While false, the WebView's geolocation setting stays off and every geolocation prompt is
    * denied at once.
    */
   private boolean geolocationEnabled = false;
   /**
    * Drives all five zoom-related settings in onCreate together.
    */
   private boolean zoomAllowed = true;
   /**
    * Holds a geolocation prompt while a permission request or rationale dialog is open;
    * onRequestPermissionsResult answers it and clears both fields.
    */
   private GeolocationPermissions.Callback geoCallback = null;
   private String geoOrigin = null;
   /**
    * Last URL other than about:blank that began loading; refresh, the error check and the Retry
    * button all use it.
    */
   private String currentUrl;
   /**
    * Static, so every instance of this screen shares one checker.
    */
   private static ParentChecker helper = new ParentChecker();

   @Override
   protected boolean isParentReachable() {
      return helper.isReachable(this, "material");
   }

   @Override
   protected boolean isDetailActivity() {
      return false;
   }

   @Override
   public String[] getParentClassNamesArray() {
      return this.getResources().getStringArray(R.array.activity_000_classes);
   }

   @Override
   protected String getActivityTypeForAnalytics() {
      return "Website";
   }

   @Override
   protected String getActivityTitleForAnalytics() {
      return this.getString(R.string.Website_1607145028_7f23904da6_activity_title);
   }

   @Override
   protected boolean isToolbarEnabled() {
      return true;
   }

   @Override
   protected void setContentView() {
      this.setContentView(R.layout.webview_main);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setToolbarTitle(R.string.Website_1607145028_7f23904da6_activity_title);
      // onResume, onPause and onPageFinished call CookieSyncManager.getInstance, which needs the
      // instance created here first.
      CookieSyncManager.createInstance(this);
      this.webView = (WebView)this.findViewById(R.id.webView1);
      this.webView.setWebChromeClient(new Website_1607145028_7f23904da6.WebChromeHandler());
      if(this.geolocationEnabled) {
         this.webView.getSettings().setGeolocationEnabled(true);
      }

      this.webView.setWebViewClient(new Website_1607145028_7f23904da6.WebPageClient());
      this.webView.getSettings().setJavaScriptEnabled(true);
      this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
      this.webView.getSettings().setLightTouchEnabled(true);
      this.webView.getSettings().setDatabaseEnabled(true);
      // Web database files go under the app's own databases folder, built from the package name.
      this.webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
      this.webView.getSettings().setDomStorageEnabled(true);
      CookieManager.getInstance().setAcceptCookie(true);
      CookieManager.getInstance();
      CookieManager.setAcceptFileSchemeCookies(true);
      // Mixed-content mode and the third-party cookie switch exist only from API 21, so older
      // devices skip them.
      if(Build.VERSION.SDK_INT >= 21) {
         this.webView.getSettings().setMixedContentMode(2);
         CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
      }

      if(Build.VERSION.SDK_INT > 7) {
         this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
      }

      this.webView.getSettings().setBuiltInZoomControls(this.zoomAllowed);
      // Built-in pinch zoom follows zoomAllowed, but the on-screen zoom buttons are always hidden.
      this.webView.getSettings().setDisplayZoomControls(false);
      this.webView.getSettings().setSupportZoom(this.zoomAllowed);
      this.webView.getSettings().setLoadWithOverviewMode(this.zoomAllowed);
      this.webView.getSettings().setUseWideViewPort(this.zoomAllowed);
      // A download is offered to any app that can view the URL with its MIME type; if no such app
      // exists, IntentUtils.openUrl is the fallback.
      this.webView.setDownloadListener(new DownloadListener() {
         @Override
         public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(url), mimeType);

            try {
               Website_1607145028_7f23904da6.this.startActivity(intent);
            } catch (ActivityNotFoundException e) {
               IntentUtils.openUrl(Website_1607145028_7f23904da6.this.webView.getContext(), url);
            }

         }
      });
      String navigationPage = "";
      Intent intent = this.getIntent();
      if(intent != null) {
         navigationPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
      }

      // getStringExtra gives null when the extra is absent, so the null check comes before equals.
      if(navigationPage != null && !navigationPage.equals("") && isWithinAssetFolder("file:///android_asset/Website_1607145028_7f23904da6" + String.valueOf(navigationPage))) {
         String url = "file:///android_asset/Website_1607145028_7f23904da6" + String.valueOf(navigationPage);
         this.webView.loadUrl(url);
      } else if(savedInstanceState != null) {
         this.webView.restoreState(savedInstanceState);
      } else {
         this.webView.loadUrl(this.getString(R.string.Website_1607145028_7f23904da6_webview_content));
      }

   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      if(this.webView != null) {
         // Saves the WebView's history so that the restoreState branch in onCreate can rebuild it
         // after recreation.
         this.webView.saveState(outState);
      }

   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // Request code 1 is the one WebChromeHandler uses, and the result is handled here only if a
      // geolocation prompt is still pending; anything else goes to super.
      if(requestCode == 1 && this.geoCallback != null && this.geoOrigin != null) {
         boolean result = true;
         // Every entry must be 0 (granted). For example, {0, 0} grants, while {0, -1} denies. An
         // empty array, as when the request is interrupted, also denies.
         if(grantResults.length > 0) {
            int[] results = grantResults;
            int count = grantResults.length;

            for(int index = 0; index < count; ++index) {
               if(results[index] != 0) {
                  result = false;
                  break;
               }
            }
         } else {
            result = false;
         }

         // The prompt is answered without asking the WebView to remember the choice. The fields
         // are then cleared so that a later result cannot answer the same callback twice.
         this.geoCallback.invoke(this.geoOrigin, result, false);
         this.geoCallback = null;
         this.geoOrigin = null;
      } else {
         super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }

   }

   /**
    * Expands the refresh item's action view while a page loads; onPageFinished collapses it again.
    */
   protected final void showLoadingIndicator() {
      if(this.refreshItem != null) {
         MenuItemCompat.expandActionView(this.refreshItem);
      }

   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back first steps through the WebView's history; only when there is none, or the WebView is
      // gone, does the activity handle the key itself.
      if(keyCode == KeyEvent.KEYCODE_BACK && this.webView != null && this.webView.canGoBack()) {
         this.webView.goBack();
         return true;
      } else {
         return super.onKeyDown(keyCode, event);
      }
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
      MenuInflater inflater = this.getMenuInflater();
      inflater.inflate(R.menu.webview_options_menu, menu);
      this.refreshItem = menu.findItem(R.id.refresh);
      if(this.pageLoading) {
         this.showLoadingIndicator();
      }

      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch(item.getItemId()) {
      case R.id.refresh:
         if(this.webView != null) {
            // This loads currentUrl instead of calling reload. After an error the WebView shows
            // about:blank, which onPageStarted does not store, so currentUrl still holds the
            // failed page and refresh retries it.
            if(this.currentUrl != null) {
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
      // WebView.onPause is looked up by name; if it can't be called, the failure is ignored and
      // the rest of the pause still runs.
      this.invokeWebViewMethod("onPause");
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
      // Mirrors onPause: resumes the WebView and cookie syncing, then marks the screen as in the
      // foreground.
      this.invokeWebViewMethod("onResume");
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

   @Override
   protected boolean getHandleCustomWindowColor() {
      return false;
   }

   // Returns false when the decoded path of the URL contains a parent-directory segment.
   private static boolean isWithinAssetFolder(String url) {
      String path = Uri.parse(url).getPath();
      // A URL with no path is treated as outside the folder.
      if(path == null) {
         return false;
      }

      // Both forward and back slashes separate segments, and each segment is trimmed. So "/a/../b"
      // and "/a\ ..\b" are both rejected.
      for(String segment : path.split("[/\\\\]")) {
         if(segment.trim().equals("..")) {
            return false;
         }
      }

      return true;
   }

   // Calls a no-argument WebView method by reflection; failures are ignored.
   private void invokeWebViewMethod(String name) {
      if(this.webView != null) {
         try {
            // getMethod finds public methods only. A missing method, an access failure or an
            // exception thrown inside the method all leave the call without effect.
            Method m = WebView.class.getMethod(name);
            m.invoke(this.webView);
         } catch (NoSuchMethodException e) {
         } catch (IllegalAccessException e) {
         } catch (InvocationTargetException e) {
         }
      }

   }

   final class WebChromeHandler extends WebChromeClient {
      @Override
      public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
         // Every quota request is granted at twice the estimated size; for example, an estimate of
         // 5 MB gets a 10 MB quota.
         quotaUpdater.updateQuota(estimatedDatabaseSize * 2L);
      }

      @Override
      public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
         if(Website_1607145028_7f23904da6.this.geolocationEnabled) {
            // 0 is PERMISSION_GRANTED. If both location permissions are already held, the prompt
            // is granted at once and not remembered, so the next page load asks again.
            if(ContextCompat.checkSelfPermission(Website_1607145028_7f23904da6.this, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(Website_1607145028_7f23904da6.this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
               callback.invoke(origin, true, false);
            } else {
               // Parked so that onRequestPermissionsResult or the dialog listeners can answer the
               // prompt later.
               Website_1607145028_7f23904da6.this.geoCallback = callback;
               Website_1607145028_7f23904da6.this.geoOrigin = origin;
               // When the system says no rationale is needed, the permissions are requested
               // directly; otherwise the explanation dialog is shown first.
               if(!ActivityCompat.shouldShowRequestPermissionRationale(Website_1607145028_7f23904da6.this, "android.permission.ACCESS_FINE_LOCATION") && !ActivityCompat.shouldShowRequestPermissionRationale(Website_1607145028_7f23904da6.this, "android.permission.ACCESS_COARSE_LOCATION")) {
                  ActivityCompat.requestPermissions(Website_1607145028_7f23904da6.this, Website_1607145028_7f23904da6.locationPermissions, 1);
               } else {
                  String msg = Website_1607145028_7f23904da6.this.getString(R.string.location_permission_request);
                  DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                     @Override
                     public final void onClick(DialogInterface dialog, int which) {
                        // -2 is the negative (Cancel) button and denies the prompt. -1 is the
                        // positive (OK) button and starts the permission request, whose answer
                        // arrives in onRequestPermissionsResult.
                        switch(which) {
                        case -2:
                           Website_1607145028_7f23904da6.this.geoCallback.invoke(Website_1607145028_7f23904da6.this.geoOrigin, false, false);
                           return;
                        case -1:
                           ActivityCompat.requestPermissions(Website_1607145028_7f23904da6.this, Website_1607145028_7f23904da6.locationPermissions, 1);
                        default:
                        }
                     }
                  };
                  // Dismissing the dialog with back or by tapping outside counts as a denial.
                  DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                     @Override
                     public final void onCancel(DialogInterface dialog) {
                        Website_1607145028_7f23904da6.this.geoCallback.invoke(Website_1607145028_7f23904da6.this.geoOrigin, false, false);
                     }
                  };
                  AlertDialog.Builder builder = new AlertDialog.Builder(Website_1607145028_7f23904da6.this);
                  builder.setMessage(msg).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).setOnCancelListener(onCancelListener).create().show();
               }
            }
         } else {
            callback.invoke(origin, false, false);
         }

      }
   }

   final class WebPageClient extends WebViewClient {
      /**
       * The last URL this client routed or let load. It starts empty and is read when an
       * about:blank navigation arrives, to decide what to do next.
       */
      String lastUrl;

      WebPageClient() {
         this.lastUrl = "";
      }

      @Override
      public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
         // The crashed WebView is detached, destroyed and set to null. Returning true tells the
         // system the app has handled the lost renderer. The null checks in the back key, refresh,
         // save-state and lifecycle code keep those paths from using the dead view.
         if(Website_1607145028_7f23904da6.this.webView != null) {
            ((ViewGroup) Website_1607145028_7f23904da6.this.webView.getParent()).removeView(Website_1607145028_7f23904da6.this.webView);
            Website_1607145028_7f23904da6.this.webView.destroy();
            Website_1607145028_7f23904da6.this.webView = null;
         }

         return true;
      }

      private void handleReceivedError(final WebView view, String failingUrl) {
          // Only a failure of the main page in currentUrl counts; failures of images or scripts
          // inside it are ignored. about:blank replaces the error page, and because onPageStarted
          // skips about:blank, Retry reloads the failed URL.
          if (Website_1607145028_7f23904da6.this.currentUrl != null && Website_1607145028_7f23904da6.this.currentUrl.equals(failingUrl)) {
              view.loadUrl("about:blank");
              if (Website_1607145028_7f23904da6.this.resumed && !Website_1607145028_7f23904da6.this.isFinishing()) {
                  AlertDialog.Builder builder = new AlertDialog.Builder(Website_1607145028_7f23904da6.this);
                  builder.setTitle("No Internet connection");
                  builder.setMessage("Please check your connection and try again.");
                  builder.setPositiveButton("Retry", (new DialogInterface.OnClickListener() {
                      @Override
                      public final void onClick(DialogInterface dialog, int which) {
                          if (Website_1607145028_7f23904da6.this.currentUrl != null) {
                              view.loadUrl(Website_1607145028_7f23904da6.this.currentUrl);
                          }

                      }
                  }));
                  builder.setNegativeButton("Cancel", (new DialogInterface.OnClickListener() {
                      @Override
                      public final void onClick(DialogInterface dialog, int which) {
                          dialog.dismiss();
                      }
                  }));
                  builder.create().show();
              }

          }
      }

      /**
       * about:blank is not recorded, so the URL of a failed page survives the blank page that
       * replaces it.
       */
      @Override
      public final void onPageStarted(WebView view, String url, Bitmap favicon) {
         if(!url.equals("about:blank")) {
            Website_1607145028_7f23904da6.this.currentUrl = url;
         }

         Website_1607145028_7f23904da6.this.pageLoading = true;
         Website_1607145028_7f23904da6.this.showLoadingIndicator();
      }

      @Override
      public final void onPageFinished(WebView view, String url) {
         Website_1607145028_7f23904da6.this.pageLoading = false;
         if(Website_1607145028_7f23904da6.this.refreshItem != null) {
            MenuItemCompat.collapseActionView(Website_1607145028_7f23904da6.this.refreshItem);
         }

         // Cookies are written to storage after every finished page, not just on pause.
         CookieSyncManager.getInstance().sync();
         // When the blank error page finishes, the history is cleared, so the back key has no
         // WebView history to step through afterward.
         if(url.equals("about:blank")) {
            view.clearHistory();
         }

      }

      @Override
      public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
         this.handleReceivedError(view, failingUrl);
      }

      @Override
      @TargetApi(24)
      public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
         error.getErrorCode();
         Uri uri = request.getUrl();
         this.handleReceivedError(view, uri.toString());
      }

      @Override
      public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
         return super.shouldInterceptRequest(view, url);
      }

      @Override
      public final boolean shouldOverrideUrlLoading(WebView view, String url) {
         // A non-empty URL goes through handleUrlOverride. A null or empty one is recorded in
         // lastUrl and swallowed by returning true, so nothing loads.
         if(url != null && !url.equals("")) {
            return this.handleUrlOverride(view, Uri.parse(url));
         }
         this.lastUrl = url;
         return true;
      }

      @Override
      @TargetApi(24)
      public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
         // On API 24 and later the request form comes here and takes the same path, with the URL
         // taken from the request.
         return this.handleUrlOverride(view, request.getUrl());
      }

      @Override
      public final void onLoadResource(WebView view, String url) {}

      /**
       * Records lastUrl before trying, so a following about:blank can send the link out again. On
       * any failure it shows messageId as a short toast, unless the id is 0, and returns whether
       * the activity started.
       */
      private boolean launchIntentWithAction(String intentAction, Uri uri, int messageId) {
         this.lastUrl = uri.toString();
         boolean result = false;

         try {
            Intent intent = new Intent(intentAction, uri);
            Website_1607145028_7f23904da6.this.startActivity(intent);
            result = true;
         } catch (Exception e) {
            if(messageId != 0) {
               Toast.makeText(Website_1607145028_7f23904da6.this.getApplicationContext(), messageId, 0).show();
            }
         }

         return result;
      }

      /**
       * IntentUtils builds the intent from the URI and its scheme; on any failure a fixed "no app
       * found" toast is shown.
       */
      private boolean launchIntentForUrl(Uri uri, String urlScheme) {
         this.lastUrl = uri.toString();
         boolean result = false;

         try {
            Intent intent = IntentUtils.createIntent(uri, urlScheme);
            Website_1607145028_7f23904da6.this.startActivity(intent);
            result = true;
         } catch (Exception e) {
            Toast.makeText(Website_1607145028_7f23904da6.this.getApplicationContext(), R.string.no_app_found_to_open_url, 0).show();
         }

         return result;
      }

      // Returns true when the URL was handled here, false to let the WebView load it.
      private boolean handleUrlOverride(WebView view, Uri uri) {
         // The checks run in a fixed order: app links, tel, sms/smsto (only while external apps
         // are off), mailto, geo, market, vnd.youtube, then generic external handling, the webkit
         // asset page, about:blank, and finally normal loading. Every branch that hands the link
         // to another app returns true, so the WebView does not load it too.
         String url = uri.getScheme();
         String urlString = uri.toString();
         // App links are opened through IntentUtils.openUri; if that fails, a toast names the
         // link's display URL.
         if(UrlUtils.isAppLink(uri)) {
            if(!IntentUtils.openUri(Website_1607145028_7f23904da6.this, uri)) {
               Toast.makeText(Website_1607145028_7f23904da6.this.getApplicationContext(), Website_1607145028_7f23904da6.this.getString(R.string.failed_to_open_url, new Object[]{UrlUtils.getDisplayUrl(uri)}), 0).show();
            }

            this.lastUrl = uri.toString();
            return true;
         } else if("tel".equals(url)) {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            this.launchIntentWithAction("android.intent.action.DIAL", UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
            return true;
         } else if(!Website_1607145028_7f23904da6.this.externalAppsEnabled && ("sms".equals(url) || "smsto".equals(url))) {
            this.launchIntentForUrl(UriConverter.convert(uri, 5432), url);
            return true;
         } else if("mailto".equals(url)) {
            this.launchIntentWithAction("android.intent.action.VIEW", UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
            return true;
         } else if("geo".equals(url)) {
            this.launchIntentWithAction("android.intent.action.VIEW", UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
            return true;
         } else if("market".equals(url)) {
            this.launchIntentWithAction("android.intent.action.VIEW", UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
            return true;
         } else if("vnd.youtube".equals(url)) {
            this.launchIntentWithAction("android.intent.action.VIEW", UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
            return true;
         } else if(Website_1607145028_7f23904da6.this.externalAppsEnabled) {
            Exception exception = null;
            Uri callableUri = null;

            try {
               // A URL that should stay in the WebView returns false right away; any other URL is
               // converted for outside use and opened.
               if(UrlUtils.shouldLoadInWebView(uri)) {
                  this.lastUrl = urlString;
                  return false;
               }

               callableUri = UriConverter.toExternalUri(uri);
               urlString = callableUri.toString();
            } catch (Exception e) {
               exception = e;
            }

            try {
               // exception is null only if the conversion succeeded, so a conversion error skips
               // opening and goes to the toasts below.
               if(exception == null) {
                  try {
                     IntentUtils.openUrl(view.getContext(), urlString);
                  } catch (ActivityNotFoundException e) {
                     Toast.makeText(Website_1607145028_7f23904da6.this.getApplicationContext(), R.string.no_app_found_to_open_url, 0).show();
                  }

                  this.lastUrl = urlString;
                  return true;
               }
            } catch (Exception e) {
            }

            // The toast names the original display URL, or the converted one when conversion
            // succeeded. Every branch still consumes the URL.
            if(UrlUtils.shouldLoadInWebView(uri)) {
               Toast.makeText(Website_1607145028_7f23904da6.this.getApplicationContext(), Website_1607145028_7f23904da6.this.getString(R.string.failed_to_open_url, new Object[]{UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))}), 0).show();
               this.lastUrl = urlString;
            } else if(callableUri != null) {
               Toast.makeText(Website_1607145028_7f23904da6.this.getApplicationContext(), Website_1607145028_7f23904da6.this.getString(R.string.failed_to_open_url, new Object[]{UrlUtils.getDisplayUrl(callableUri)}), 0).show();
               this.lastUrl = urlString;
            } else {
               Toast.makeText(Website_1607145028_7f23904da6.this.getApplicationContext(), Website_1607145028_7f23904da6.this.getString(R.string.failed_to_open_url, new Object[]{UrlUtils.getDisplayUrl(uri)}), 0).show();
               this.lastUrl = urlString;
            }

            return true;
         } else if("file:///android_asset/webkit/".equals(urlString)) {
            return false;
         } else if("about:blank".equalsIgnoreCase(urlString)) {
            Uri lastUri = Uri.parse(this.lastUrl);
            boolean handled = false;
            if(lastUri != null) {
               String lastArgument = lastUri.getScheme();
               handled = true;
               if(!"mivorio".equals(lastArgument) && !"tel".equals(lastArgument) && !"mailto".equals(lastArgument) && !"geo".equals(lastArgument) && !"market".equals(lastArgument) && !"vnd.youtube".equals(lastArgument) && !"sms".equals(lastArgument) && !"smsto".equals(lastArgument)) {
                  handled = false;
               }
            }

            if(handled) {
               this.handleUrlOverride(view, lastUri);
            } else {
               view.loadUrl(this.lastUrl);
            }

            return true;
         } else {
            // Any other URL is recorded and left for the WebView to load normally.
            this.lastUrl = urlString;
            return false;
         }
      }
   }
}
