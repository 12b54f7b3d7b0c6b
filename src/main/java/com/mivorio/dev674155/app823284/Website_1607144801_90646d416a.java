/*
 * Shows a web page inside a WebView under a toolbar. onCreate sets JavaScript, storage, cookie and
 * zoom options, then picks the first page from an intent extra, from saved state or from a string
 * resource. PageClient sends each navigation through handleUrl, which either lets the WebView load
 * the URL or hands it to another app by intent. When the current page fails to load, PageClient
 * replaces it with a blank page and offers a retry dialog. ChromeClient answers geolocation
 * prompts and keeps the callback and origin until onRequestPermissionsResult or a dialog button
 * answers them. The fields currentUrl, loading and resumed are shared by the clients, the
 * lifecycle methods and the menu code, so the refresh item and error dialogs follow the page
 * state.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website_1607144801_90646d416a extends MivorioActivity {
   WebView webView;
   MenuItem refreshItem;
   int pendingRequestCode = -1;
   private int lastRequestCode = -1;
   /**
    * When true, sms and smsto links skip their own branch in handleUrl and fall through to the
    * external-handling branch; it starts false and this class never changes it.
    */
   private boolean externalHandling = false;
   /**
    * Last started URL other than about:blank; the refresh item, the load-error check and the retry
    * button all use it.
    */
   private String currentUrl;
   /**
    * True between onPageStarted and onPageFinished, so a menu built in the middle of a load still
    * shows progress.
    */
   private boolean loading = false;
   /**
    * Set by onResume and cleared by onPause; the load-error dialog is shown only while it is true.
    */
   private boolean resumed;
   /**
    * Read once in onCreate and again on each geolocation prompt; while false, every prompt is
    * denied.
    */
   private boolean geolocationEnabled = false;
   /**
    * One switch drives the built-in zoom, zoom support, overview mode and wide viewport settings
    * together.
    */
   private boolean zoomEnabled = true;

   /**
    * Holds a geolocation answer that is waiting on a permission request or dialog choice, together
    * with geoOrigin; onRequestPermissionsResult clears both after answering.
    */
   private GeolocationPermissions.Callback geoCallback = null;
   private String geoOrigin = null;
   /**
    * Both location permissions are requested together under request code 1, which is the code
    * onRequestPermissionsResult looks for.
    */
   private static String[] locationPermissions = new String[]{
      Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
   private static MivorioActivity.ParentChecker helper = new MivorioActivity.ParentChecker();
   @Override
   protected boolean isParentReachable() {
      return helper.isReachable(this, "material");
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
   protected String getActivityTypeForAnalytics() {
      return "Website";
   }

   @Override
   protected boolean isDetailActivity() {
      return false;
   }

   @Override
   protected String getActivityTitleForAnalytics() {
      return getString(R.string.Website_1607144801_90646d416a_activity_title);
   }

   @Override
   protected boolean isToolbarEnabled() {
      return true;
   }
   
   @Override
   protected void setContentView() {
      setContentView(R.layout.webview_main);
   }

   @SuppressLint("SetJavaScriptEnabled")
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setToolbarTitle(R.string.Website_1607144801_90646d416a_activity_title);
      
      // Creates the sync manager that onPageFinished, onPause and onResume later fetch with
      // getInstance.
      CookieSyncManager.createInstance(this);
      webView = (WebView) findViewById(R.id.webView1);
      webView.setWebChromeClient(new ChromeClient());

      if(geolocationEnabled) {
         webView.getSettings().setGeolocationEnabled(true);
      }
      
      webView.setWebViewClient(new PageClient());
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
      webView.getSettings().setLightTouchEnabled(true);
      webView.getSettings().setDatabaseEnabled(true);
      // The database directory is built from the package name, giving the app's private databases
      // folder.
      webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
      webView.getSettings().setDomStorageEnabled(true);
      CookieManager.getInstance().setAcceptCookie(true);
      CookieManager.getInstance().setAcceptFileSchemeCookies(true);
      //noinspection NewApi
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
         webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
         CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
      }
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
         webView.getSettings().setPluginState(WebSettings.PluginState.ON);
      }
      // The WebView handles pinch zoom, but the on-screen zoom buttons stay hidden.
      webView.getSettings().setBuiltInZoomControls(zoomEnabled);
      webView.getSettings().setDisplayZoomControls(false);
      webView.getSettings().setSupportZoom(zoomEnabled);
      webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
      webView.getSettings().setUseWideViewPort(zoomEnabled);
      // Each download is handed to any app that can view the URL with its MIME type; if no app
      // accepts it, the raw URL is opened through IntentUtils.openUrl instead.
      webView.setDownloadListener(new DownloadListener() {
         public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), mimetype);
            try {
               startActivity(intent);
            }
            catch (final ActivityNotFoundException ex) {
               IntentUtils.openUrl(webView.getContext(), url);
            }
         }
      });

      // Check to see if a specific page was requested
      String navPage = "";
      final Intent intent = getIntent();
      if (intent != null) {
         // If the extra is absent, navPage becomes null, and the null check below skips the asset
         // page.
         navPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
      }
      String pageUrl = null;
      if (navPage != null && !navPage.equals("")) {
         pageUrl = "file:///android_asset/Website_1607144801_90646d416a" + navPage;
      }
      // Order of choice: a requested asset page that passes the ".." check, then the restored
      // WebView state, then the default URL from resources. A rejected path falls through to the
      // other two.
      if (pageUrl != null && staysInAssetFolder(pageUrl)) {
         webView.loadUrl(pageUrl);
      }
      else if (savedInstanceState != null) {
         webView.restoreState(savedInstanceState);
      }
      else {
         webView.loadUrl(getString(R.string.Website_1607144801_90646d416a_webview_content));
      }
   }
   
   // Returns false if the path of the URL contains a parent-directory segment.
   private static boolean staysInAssetFolder(final String url) {
      final String path = Uri.parse(url).getPath();
      // A URI with no path is treated as leaving the folder.
      if (path == null) {
         return false;
      }
      // Tabs and line breaks are removed and backslashes turned into slashes before splitting. For
      // example ".\n." or "..\" also yield a ".." segment; "/a/../b" splits into "", "a", "..",
      // "b" and returns false.
      for (final String segment : path.replaceAll("[\\t\\n\\r]", "").replace('\\', '/').split("/")) {
         if (segment.equals("..")) {
            return false;
         }
      }
      return true;
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // webView is null after a renderer crash, so in that case no state is saved.
      if(webView != null) {
         webView.saveState(outState);
      }
   }
   
   final class ChromeClient extends WebChromeClient {
      public void onExceededDatabaseQuota(final String url, final String databaseIdentifier, final long currentQuota, final long estimatedSize, final long totalUsedQuota, final WebStorage.QuotaUpdater quotaUpdater) {
         // Grants twice the estimated size; an estimate of 5 MB gives a 10 MB quota.
         quotaUpdater.updateQuota(estimatedSize * 2);
      }
      public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
         if(geolocationEnabled) {
            if(ContextCompat.checkSelfPermission(Website_1607144801_90646d416a.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
               ContextCompat.checkSelfPermission(Website_1607144801_90646d416a.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
               // With both permissions already granted, the origin is allowed at once, and the
               // false argument means the decision is not remembered.
               callback.invoke(origin, true, false);
            }
            else {
               // Kept so the dialog listeners or onRequestPermissionsResult can answer this prompt
               // later.
               geoCallback = callback;
               geoOrigin = origin;
               // If the system asks for an explanation of either permission, a dialog comes first.
               // OK requests the permissions, while Cancel or dismissing the dialog denies the
               // origin.
               if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1607144801_90646d416a.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                  ActivityCompat.shouldShowRequestPermissionRationale(Website_1607144801_90646d416a.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                  final String message = getString(R.string.location_permission_request);
                  final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(final DialogInterface dialog, final int which) {
                        switch (which) {
                           case DialogInterface.BUTTON_POSITIVE:
                              // Request code 1 must match the check in onRequestPermissionsResult,
                              // or the stored callback is never answered.
                              ActivityCompat.requestPermissions(Website_1607144801_90646d416a.this, locationPermissions, 1);
                              break;
                           case DialogInterface.BUTTON_NEGATIVE:
                              geoCallback.invoke(geoOrigin, false, false);
                              break;
                        }
                     }
                  };
                  new AlertDialog.Builder(Website_1607144801_90646d416a.this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).setOnCancelListener(new DialogInterface.OnCancelListener() {
                     @Override
                     public void onCancel(DialogInterface dialog) {
                        geoCallback.invoke(geoOrigin, false, false);
                     }
                  }).create().show();
               }
               else {
                  // No explanation is needed, so the permissions are requested directly.
                  ActivityCompat.requestPermissions(Website_1607144801_90646d416a.this, locationPermissions, 1);
               }
            }
         }
         else {
            callback.invoke(origin, false, false);
         }
      }
   }

   final class PageClient extends WebViewClient {
      /**
       * Last URL that was dispatched or let through. When a navigation to about:blank arrives,
       * handleUrl replays this URL.
       */
      String lastUrl = "";
      
      @TargetApi(Build.VERSION_CODES.O)
      @Override
      public boolean onRenderProcessGone(final WebView view, final RenderProcessGoneDetail detail) {
         // After a renderer crash the WebView is detached, destroyed and nulled, and returning
         // true keeps the app process alive. The activity code that uses webView checks it for
         // null.
         if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
         }
         return true;
      }

      private void handleLoadError(final WebView view, final String url) {
         // Only a failure of the main page URL reacts; failures of other resources are ignored.
         // Loading about:blank hides the error page, and because onPageStarted skips about:blank,
         // currentUrl still holds the failed URL for Retry.
         if (currentUrl != null && currentUrl.equals(url)) {
            view.loadUrl("about:blank");
            // If the activity is paused or finishing, no dialog is shown and the blank page stays.
            if (resumed && !isFinishing()) {
               final AlertDialog.Builder builder = new AlertDialog.Builder(Website_1607144801_90646d416a.this);
               builder.setTitle("No Internet connection");
               builder.setMessage("Please check your connection and try again.");
               builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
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

      @Override
      public void onLoadResource(WebView view, String url) {
      }
      
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
         // Skipping about:blank keeps the failed or last real page as the refresh and retry
         // target.
         if (!url.equals("about:blank")) {
            currentUrl = url;
         }
         loading = true;
         // Expands the refresh item as a progress indicator; onPageFinished collapses it again.
         showRefreshProgress();
      }
      
      @Override
      public void onPageFinished(WebView view, String url) {
         loading = false;
         if (refreshItem != null) {
            MenuItemCompat.collapseActionView(refreshItem);
         }
         // Cookies are synced to storage after each finished page.
         CookieSyncManager.getInstance().sync();
         if (url.equals("about:blank")) {
            // Clearing history on the blank error page means Back no longer walks into earlier
            // WebView pages and goes to the activity's own handling instead.
            view.clearHistory();
         }
      }
      
      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
         // Both error callbacks pass the failing URL to handleLoadError; this older form receives
         // it as a string, the newer one takes it from the request.
         handleLoadError(view, failingUrl);
      }
      
      @TargetApi(Build.VERSION_CODES.N)
      @Override
      public void onReceivedError(final WebView webView, final WebResourceRequest request, final WebResourceError error) {
         error.getErrorCode();
         handleLoadError(webView, request.getUrl().toString());
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String rawUrl) {
         boolean handled;
         // An empty or null URL is consumed, so nothing loads, and lastUrl records it.
         if (rawUrl == null || rawUrl.equals("")) {
            lastUrl = rawUrl;
            handled = true;
         }
         else {
            handled = handleUrl(view, Uri.parse(rawUrl));
         }
         return handled;
      }
      
      @TargetApi(Build.VERSION_CODES.N)
      @Override
      public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
         // On API 24 and newer the request's URI goes through the same handleUrl routing.
         return handleUrl(view, request.getUrl());
      }

      /**
       * Returns true only if an activity was started. On any exception it shows errorMessage
       * unless that is 0. lastUrl is set before the attempt so that a later about:blank can replay
       * it. handleUrl ignores the return value and always treats the URL as consumed.
       */
      private boolean launchIntent(final String action, final Uri uri, final int errorMessage) {
         boolean handled = false;
         lastUrl = uri.toString();
         try {
            final Intent intent = new Intent(action, uri);
            startActivity(intent);
            handled = true;
         }
         catch (final Exception ex) {
            if (errorMessage != 0) {
               Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
         }
         return handled;
      }

      /**
       * Works like launchIntent, but IntentUtils.createIntent builds the intent from the scheme,
       * and a failure always shows the no-app message.
       */
      private boolean launchSchemeIntent(final Uri uri, final String scheme) {
         boolean handled = false;
         lastUrl = uri.toString();
         try {
            final Intent intent = IntentUtils.createIntent(uri, scheme);
            startActivity(intent);
            handled = true;
         }
         catch (final Exception ex) {
            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
         }
         return handled;
      }

      /**
       * Returns true when this class has consumed the URL and the WebView must not load it, and
       * false to let the WebView load it. Checks run in order: app link, tel, sms/smsto (only when
       * externalHandling is false), mailto, geo, market, vnd.youtube, then everything else. Each
       * special scheme is passed through UriConverter.convert with a fixed argument before
       * launching.
       */
      private boolean handleUrl(final WebView view, final Uri uri) {
         final String scheme = uri.getScheme();
         final String uriString = uri.toString();
         boolean handled = false;
         if (UrlUtils.isAppLink(uri)) {
            // An app link that fails to open only shows a toast; it is still consumed, so the
            // WebView never loads it.
            if (!IntentUtils.openUri(Website_1607144801_90646d416a.this, uri)) {
               Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
            }
            handled = true;
            lastUrl = uri.toString();
         }
         else if ("tel".equals(scheme)) {
            final Uri contentUri = UriConverter.convert(UrlUtils.getPhoneNumber(uri), 5432);
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            launchIntent(Intent.ACTION_DIAL, contentUri, R.string.dialer_not_available);
            handled = true;
         }
         else if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
            final Uri contentUri = UriConverter.convert(uri, 5432);
            launchSchemeIntent(contentUri, scheme);
            handled = true;
         }
         else if ("mailto".equals(scheme)) {
            final Uri contentUri = UriConverter.convert(uri, 5418);
            launchIntent(Intent.ACTION_VIEW, contentUri, R.string.no_email_clients_configured);
            handled = true;
         }
         else if ("geo".equals(scheme)) {
            final Uri contentUri = UriConverter.convert(uri, 5418);
            launchIntent(Intent.ACTION_VIEW, contentUri, R.string.no_app_found_to_open_map_location);
            handled = true;
         }
         else if ("market".equals(scheme)) {
            final Uri contentUri = UriConverter.convert(uri, 5432);
            launchIntent(Intent.ACTION_VIEW, contentUri, R.string.no_app_found_to_open_market_link);
            handled = true;
         }
         else if ("vnd.youtube".equals(scheme)) {
            final Uri contentUri = UriConverter.convert(uri, 5383);
            launchIntent(Intent.ACTION_VIEW, contentUri, R.string.no_app_found_to_open_url);
            handled = true;
         }
         else {
            // Here URLs that shouldLoadInWebView accepts load in place; any other URL is converted
            // by toExternalUri and opened by another app.
            if (externalHandling) {
               String webUriString = null;
               Uri webUri = null;
               try {
                  if (UrlUtils.shouldLoadInWebView(uri)) {
                     handled = false;
                     lastUrl = uriString;
                  }
                  else {
                     webUri = UriConverter.toExternalUri(uri);
                     webUriString = webUri.toString();
                     try {
                        IntentUtils.openUrl(view.getContext(), webUriString);
                     }
                     catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                     }
                     handled = true;
                     lastUrl = webUriString;
                  }
               }
               catch (final Exception ex) {
                  if (UrlUtils.shouldLoadInWebView(uri)) {
                     Toast.makeText(getApplicationContext(),
                        getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                     lastUrl = uriString;
                  }
                  else if (webUri != null) {
                     Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(webUri)), Toast.LENGTH_SHORT).show();
                     lastUrl = webUriString;
                  }
                  else {
                     Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                     lastUrl = uriString;
                  }
                  handled = true;
               }
            }
            else {
               // This exact asset URL is always left to the WebView.
               if ("file:///android_asset/webkit/".equals(uriString)) {
                  handled = false;
               }
               else if ("about:blank".equalsIgnoreCase(uriString)) {
                  final Uri temp = Uri.parse(lastUrl);
                  boolean handleTemp = false;
                  if (temp != null) {
                     final String tempScheme = temp.getScheme();
                     handleTemp = "mivorio".equals(tempScheme) ||
                                  "tel".equals(tempScheme) ||
                                  "mailto".equals(tempScheme) ||
                                  "geo".equals(tempScheme) ||
                                  "market".equals(tempScheme) ||
                                  "vnd.youtube".equals(tempScheme) ||
                                  "sms".equals(tempScheme) ||
                                  "smsto".equals(tempScheme);
                  }
                  if (handleTemp) {
                     handleUrl(view, temp);
                  }
                  else {
                     view.loadUrl(lastUrl);
                  }
                  handled = true;
               }
               else {
                  // An ordinary URL is recorded and loaded by the WebView itself.
                  lastUrl = uriString;
                  handled = false;
               }
            }
         }
         return handled;
      }
   }

   protected final void showRefreshProgress() {
      // refreshItem is null until the options menu exists; onCreateOptionsMenu calls this again if
      // a load is already running.
      if(refreshItem != null) {
         MenuItemCompat.expandActionView(refreshItem);
      }
   }

   @Override
   public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
      // Only request code 1 with a pending callback is handled here; anything else goes to the
      // superclass.
      if (requestCode == 1 && geoCallback != null && geoOrigin != null) {
         boolean granted = true;
         // An empty result array, as from an interrupted request, counts as denied, and one denied
         // permission denies the origin.
         if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
               if (grantResult != PackageManager.PERMISSION_GRANTED) {
                  granted = false;
                  break;
               }
            }
         }
         else {
            granted = false;
         }

         // The callback is answered once and then cleared, so a later result cannot reuse a stale
         // prompt.
         geoCallback.invoke(geoOrigin, granted, false);
         geoCallback = null;
         geoOrigin = null;
      }
      else {
         super.onRequestPermissionsResult(requestCode,permissions, grantResults);
      }
   }
   
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back first steps through WebView history and leaves the activity only when no earlier page
      // exists or the WebView is gone.
      if(keyCode == KeyEvent.KEYCODE_BACK) {
         if(webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
         }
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
      // Cached so PageClient can expand and collapse the item as pages start and finish.
      refreshItem = menu.findItem(R.id.refresh);
      if(loading) {
         showRefreshProgress();
      }
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         case R.id.refresh:
            if(webView != null) {
               // After a failed load the WebView shows about:blank, so reload() would reload the
               // blank page; loading currentUrl retries the page that actually failed.
               if(currentUrl != null)
                  webView.loadUrl(currentUrl);
               else
                  webView.reload();
            }
            return true;
         default:
            return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public void onPause() {
      super.onPause();
      // Pauses the WebView, stops cookie syncing, and clears resumed so no error dialog appears
      // while paused.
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
      // Mirrors onPause: resumes the WebView, restarts cookie syncing, and allows error dialogs
      // again.
      invokeWebViewMethod("onResume");
      CookieSyncManager.getInstance().startSync();
      resumed = true;
   }
   
   // Calls a no-argument WebView method by name, ignoring failures.
   private void invokeWebViewMethod(String name) {
      if(webView != null) {
         try {
            // getMethod finds only public methods; a missing method or an access failure is
            // skipped, and an exception thrown by the method itself ends the call.
            Method method = WebView.class.getMethod(name);
            method.invoke(webView);
         }
         catch (NoSuchMethodException e) {
         }
         catch (IllegalAccessException e) {
         }
         catch (final InvocationTargetException e) {
            return;
         }
      }
   }
   
   @Override
   public void onBackPressed() {
      super.onBackPressed();

   }
   
   @Override
   public void onDelayedAdLoad() {
      super.onDelayedAdLoad();

   }
   
}
