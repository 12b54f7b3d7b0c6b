/*
 * Hosts a single WebView screen that loads either a bundled asset page named in the launching
 * intent, a saved state or a default URL, and decides for every link whether the WebView loads it
 * or an outside app handles it. The page-load callbacks share state with the activity: retryUrl
 * records the page being loaded, and the error handler, the Retry button and the refresh item all
 * reuse it. The loading flag and refreshItem drive the progress indicator, and resumed decides
 * whether the error dialog may appear. geoCallback and geoOrigin hold a pending geolocation prompt
 * until the permission result or the rationale dialog settles it. CookieSyncManager.createInstance
 * runs in onCreate before the page callbacks and lifecycle methods call getInstance.
 */
package com.mivorio.dev674155.app823284;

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
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website_1577435554_fe3eddaffb extends MivorioActivity {
  /**
   * Static, so every instance of this screen shares one checker, which isParentReachable asks
   * about the fixed group "material".
   */
  private static MivorioActivity.ParentChecker navigationHelper = new MivorioActivity.ParentChecker();

  @Override
  public String[] getParentClassNamesArray() {
    // Supplies the parent class names to the base activity from a string-array resource.
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Website_1577435554_fe3eddaffb_activity_title);
  }

  @Override
  protected boolean isDetailActivity() {
    return false;
  }

  @Override
  protected String getActivityTypeForAnalytics() {
    return "Website";
  }

  @Override
  protected boolean isParentReachable() {
    final String parentGroup = "material";
    return navigationHelper.isReachable(this, parentGroup);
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
  protected void setContentView() {
    // The layout must contain the view with id webView1, because onCreate looks it up and uses it
    // without a null check.
    setContentView(R.layout.webview_main);
  }

  /**
   * onRenderProcessGone sets this to null, so every later use checks for null first.
   */
  WebView webView;
  /**
   * Set only in onCreateOptionsMenu, so it is null until the menu exists, and every indicator call
   * guards against that.
   */
  MenuItem refreshItem;
  /**
   * Holds the last non-blank URL whose load started. handleLoadError uses it to tell a main-page
   * failure from a failed sub-resource, and Retry and refresh reload it.
   */
  private String retryUrl;
  /**
   * True between onResume and onPause; the connection-error dialog is shown only while it is true.
   */
  private boolean resumed;

  final class CustomWebViewClient extends WebViewClient {
    /**
     * Holds the last URL that went through handleUrlOverride, so an override to about:blank can
     * replay it.
     */
    String lastUrl = "";

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      // handleLoadError loads about:blank after a failure, so skipping it keeps retryUrl pointing
      // at the page that failed.
      if (!url.equals("about:blank")) {
        retryUrl = url;
      }
      // The flag is set even when the menu does not exist yet, so onCreateOptionsMenu can show the
      // indicator later.
      loading = true;
      showLoadingIndicator();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
      loading = false;

      if (refreshItem != null) {
        MenuItemCompat.collapseActionView(refreshItem);
      }

      // Flushes cookies to storage after each finished page.
      CookieSyncManager.getInstance().sync();

      if (url.equals("about:blank")) {
        // about:blank is the page shown after a load error; clearing history here leaves onKeyDown
        // no earlier entry to go back to.
        view.clearHistory();
      }
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Null or empty URLs are swallowed with no load, which also keeps null away from Uri.parse
      // below.
      if (url == null || url.equals("")) {
        lastUrl = url;
        return true;
      }

      return handleUrlOverride(view, Uri.parse(url));
    }

    @TargetApi(24)
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      // The API 24 overload takes the same routing path as the string overload.
      return handleUrlOverride(view, request.getUrl());
    }

    /**
     * Returns true only when startActivity succeeds. On any exception it shows fallbackMessage,
     * unless that is 0, and returns false. handleUrlOverride ignores the result and returns true
     * anyway, so the WebView never loads these schemes itself.
     */
    private boolean launchIntentWithFallback(String action, Uri uri, int fallbackMessage) {
      lastUrl = uri.toString();

      try {
        Intent intent = new Intent(action, uri);
        startActivity(intent);
        return true;
      } catch (Exception ex) {
        if (fallbackMessage != 0) {
          Toast.makeText(getApplicationContext(), fallbackMessage, Toast.LENGTH_SHORT).show();
        }
        return false;
      }
    }

    /**
     * Builds the intent with IntentUtils.createIntent for the given scheme. Every failure shows
     * the generic "no app found" toast.
     */
    private boolean launchIntentForScheme(Uri uri, String scheme) {
      lastUrl = uri.toString();
      try {
        Intent intent = IntentUtils.createIntent(uri, scheme);
        startActivity(intent);
        return true;
      } catch (Exception ex1) {
        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
        return false;
      }
    }

    private boolean handleUrlOverride(WebView view, Uri uri) {
      String scheme = uri.getScheme();
      String url = uri.toString();

      if (UrlUtils.isAppLink(uri)) {
        // An app link that fails to open only produces a toast; the WebView still does not load
        // it.
        if (!IntentUtils.openUri(Website_1577435554_fe3eddaffb.this, uri)) {
            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
        }

        lastUrl = uri.toString();
        return true;
      } else if ("tel".equals(scheme)) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        launchIntentWithFallback(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 0x1538), R.string.dialer_not_available);
        return true;
      } else if (!openExternalLinks && ("sms".equals(scheme) || "smsto".equals(scheme))) {
        launchIntentForScheme(UriConverter.convert(uri, 0x1538), scheme);
        return true;
      } else if ("mailto".equals(scheme)) {
        launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 0x152a), R.string.no_email_clients_configured);
        return true;
      } else if ("geo".equals(scheme)) {
        launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 0x152a), R.string.no_app_found_to_open_map_location);
        return true;
      } else if ("market".equals(scheme)) {
        launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 0x1538), R.string.no_app_found_to_open_market_link);
        return true;
      } else if ("vnd.youtube".equals(scheme)) {
        launchIntentWithFallback(Intent.ACTION_VIEW, UriConverter.convert(uri, 0x1507), R.string.no_app_found_to_open_url);
        return true;
      } else if (openExternalLinks) {
        Uri convertedUri = null;
        String converted = null;
        try {
          if (UrlUtils.shouldLoadInWebView(uri)) {
            lastUrl = url;
            return false;
          }
          convertedUri = UriConverter.toExternalUri(uri);
          converted = convertedUri.toString();
          try {
            // ActivityNotFoundException is caught here, so lastUrl still becomes the converted
            // value and the method still returns true.
            IntentUtils.openUrl(view.getContext(), converted);
          } catch (ActivityNotFoundException ans) {
            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
          }
          lastUrl = converted;
          return true;
        } catch (Exception ex2) {
          if (UrlUtils.shouldLoadInWebView(uri)) {
            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
            lastUrl = url;
          } else if (convertedUri != null) {
            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(convertedUri)), Toast.LENGTH_SHORT).show();
            lastUrl = converted;
          } else {
            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
            lastUrl = url;
          }
          return true;
        }
      }

      // The bundled webkit asset root is always loaded in the WebView, and lastUrl is left
      // unchanged.
      if ("file:///android_asset/webkit/".equals(url)) {
        return false;
      }

      // An override to about:blank replays lastUrl. If its scheme is one of the listed ones, the
      // URL is routed again, so "tel:123" reopens the dialer; anything else is loaded into the
      // WebView. The override itself always returns true.
      if ("about:blank".equalsIgnoreCase(url)) {
        uri = Uri.parse(lastUrl);

        int willProcess = 0;
        if (uri != null) {
          scheme = uri.getScheme();
          willProcess = ("mivorio".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme) || "geo".equals(scheme)
              || "market".equals(scheme) || "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme)) ? 1 : 0;
        }

        if (willProcess != 0) {
          handleUrlOverride(view, uri);
        } else {
          view.loadUrl(lastUrl);
        }

        return true;
      }

      // Records the URL and lets the WebView load it.
      lastUrl = url;
      return false;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      return super.shouldInterceptRequest(view, url);
    }

    @TargetApi(24)
    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      error.getErrorCode();
      // Both error callbacks pass the failing URL string to handleLoadError.
      handleLoadError(view, request.getUrl().toString());
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      handleLoadError(view, failingUrl);
    }

    private void handleLoadError(final WebView view, String failingUrl) {
      // Failures whose URL differs from retryUrl, such as an image or a script, are ignored, so
      // only a main-page failure replaces the page.
      if (retryUrl == null || !retryUrl.equals(failingUrl)) {
        return;
      }

      // Loading about:blank replaces the error page, and onPageFinished then clears the history.
      view.loadUrl("about:blank");

      // The dialog is skipped when the activity is paused or finishing, since it could not be
      // shown in the foreground.
      if (resumed && !isFinishing()) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Website_1577435554_fe3eddaffb.this);
        builder.setTitle("No Internet connection");
        builder.setMessage("Please check your connection and try again.");
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
          @Override
          public final void onClick(DialogInterface dialog, int which) {
            // Reads retryUrl when the button is clicked. onPageStarted does not record
            // about:blank, so it still holds the failed URL.
            if (retryUrl != null) {
              view.loadUrl(retryUrl);
            }
          }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
          @Override
          public final void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
        builder.create().show();
      }
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
      // Detaches and destroys the dead view and nulls the field. Returning true tells the system
      // the app handled the renderer loss, so the app process keeps running.
      if (webView != null) {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        webView = null;
      }
      return true;
    }
  }

  private static String[] locationPermissions = { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" };

  final class CustomWebChromeClient extends WebChromeClient {
    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
      // Grants twice the estimated size; for example, an estimated 5 MB gives a 10 MB quota.
      quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
      // With geolocation off, every prompt is denied at once and the denial is not remembered.
      if (!geolocationEnabled) {
        callback.invoke(origin, false, false);
        return;
      }

      // When both location permissions are already held, the origin is allowed at once without
      // asking the user.
      if ((ContextCompat.checkSelfPermission(Website_1577435554_fe3eddaffb.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
          == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(Website_1577435554_fe3eddaffb.this,
          android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
        callback.invoke(origin, true, false);
        return;
      }

      // Stored for onRequestPermissionsResult or the dialog listeners. Only one prompt can wait at
      // a time, and a new one overwrites the old.
      geoCallback = callback;
      geoOrigin = origin;

      boolean shouldShowRationale =
          ActivityCompat.shouldShowRequestPermissionRationale(Website_1577435554_fe3eddaffb.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
          || ActivityCompat.shouldShowRequestPermissionRationale(Website_1577435554_fe3eddaffb.this, android.Manifest.permission.ACCESS_COARSE_LOCATION);

      // With no rationale needed, the system permission request is made directly.
      if (!shouldShowRationale) {
        ActivityCompat.requestPermissions(Website_1577435554_fe3eddaffb.this, locationPermissions, PERMISSION_CODE_LOCATION);
        return;
      }

      String rationale = getString(R.string.location_permission_request);
      // One listener serves both buttons and branches on which button was pressed.
      DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
        public final void onClick(DialogInterface dialog, int which) {
          switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
              ActivityCompat.requestPermissions(Website_1577435554_fe3eddaffb.this, locationPermissions, PERMISSION_CODE_LOCATION);
              break;
            case DialogInterface.BUTTON_NEGATIVE:
              geoCallback.invoke(geoOrigin, false, false);
              break;
          }
        }
      };

      // Dismissing the dialog with back or an outside tap denies, so the page does not wait for an
      // answer.
      DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public final void onCancel(DialogInterface dialog) {
          geoCallback.invoke(geoOrigin, false, false);
        }
      };

      new AlertDialog.Builder(Website_1577435554_fe3eddaffb.this)
          .setMessage(rationale)
          .setPositiveButton(android.R.string.ok, positiveListener)
          .setNegativeButton(android.R.string.cancel, positiveListener)
          .setOnCancelListener(cancelListener)
          .create()
          .show();
    }
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setToolbarTitle(R.string.Website_1577435554_fe3eddaffb_activity_title);

    // Must come before any CookieSyncManager.getInstance call in the page callbacks, onResume or
    // onPause.
    CookieSyncManager.createInstance(this);

    webView = (WebView) findViewById(R.id.webView1);
    webView.setWebChromeClient(new CustomWebChromeClient());

    // geolocationEnabled starts false, so this setting stays off unless that field changes.
    if (geolocationEnabled) {
      webView.getSettings().setGeolocationEnabled(true);
    }

    webView.setWebViewClient(new CustomWebViewClient());

    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setLightTouchEnabled(true);
    webView.getSettings().setDatabaseEnabled(true);
    webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
    webView.getSettings().setDomStorageEnabled(true);

    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    CookieManager.setAcceptFileSchemeCookies(true);

    if (Build.VERSION.SDK_INT >= 21) {
      int MIXED_CONTENT_COMPATIBILITY_MODE = 2; // WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
      webView.getSettings().setMixedContentMode(MIXED_CONTENT_COMPATIBILITY_MODE);
      CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    if (Build.VERSION.SDK_INT > 7) {
      webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }

    // zoomEnabled switches pinch zoom, overview mode and the wide viewport together, while the
    // on-screen zoom buttons stay hidden.
    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    webView.getSettings().setDisplayZoomControls(false);
    webView.getSettings().setSupportZoom(zoomEnabled);

    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    webView.getSettings().setUseWideViewPort(zoomEnabled);

    // Hands each download to an app that can view its URL and MIME type. If none exists, it falls
    // back to opening the URL with IntentUtils.openUrl.
    webView.setDownloadListener(new DownloadListener() {
      @Override
      public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), mimetype);

        try {
          startActivity(intent);
        } catch (ActivityNotFoundException ex) {
          IntentUtils.openUrl(webView.getContext(), url);
        }
      }
    });

    String navigationPage = "";
    Intent intent = getIntent();
    if (intent != null) {
      String extraName = "com.mivorio.dev674155.app823284.NAVIGATION_PAGE";
      // Null when the launching intent lacks this extra.
      navigationPage = intent.getStringExtra(extraName);
    }

    final String prefix = "file:///android_asset/";
    final String webContentsFolder = "Website_1577435554_fe3eddaffb";
    if (navigationPage != null && !navigationPage.equals("") && !hasParentReference(prefix + webContentsFolder + navigationPage)) {
      String url = prefix + webContentsFolder + navigationPage;
      webView.loadUrl(url);
    } else if (savedInstanceState != null) {
      webView.restoreState(savedInstanceState);
    } else {
      webView.loadUrl(getString(R.string.Website_1577435554_fe3eddaffb_webview_content));
    }
  }

  /**
   * Returns true if any path segment, also split on single backslashes, is exactly "..". For
   * example, the segment "a\..\b" splits into "a", "..", "b" and returns true.
   */
  private static boolean hasParentReference(String url) {
    for (String segment : Uri.parse(url).getPathSegments()) {
      for (String part : segment.split("\\\\")) {
        if (part.equals("..")) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (webView != null) {
      // onCreate restores this state only when no navigation page was given.
      webView.saveState(outState);
    }
  }

  int lastRequestCode = -1;
  private int lastResultCode = -1;

  private static final int PERMISSION_CODE_LOCATION = 1;
  private GeolocationPermissions.Callback geoCallback = null;
  private String geoOrigin = null;

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Results for other requests, or results with no pending prompt, go to the base class.
    if (requestCode != PERMISSION_CODE_LOCATION || geoCallback == null || geoOrigin == null) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    }

    boolean allow = true;

    // Allows only when results exist and every one is granted. An empty array, as from an
    // interrupted request, denies, and [GRANTED, DENIED] also denies.
    if (grantResults.length > 0) {
      for (int grantResult : grantResults) {
        if (grantResult != PackageManager.PERMISSION_GRANTED) {
          allow = false;
          break;
        }
      }
    } else {
      allow = false;
    }

    geoCallback.invoke(geoOrigin, allow, false);
    // Clearing the pending prompt sends any later result with this code to the base class.
    geoCallback = null;
    geoOrigin = null;
  }

  /**
   * Set to false here, so handleUrlOverride skips the external-links branch and routes SMS links
   * itself.
   */
  private boolean openExternalLinks = false;

  /**
   * Written by the page callbacks and read when the menu is created.
   */
  private boolean loading = false;

  private boolean geolocationEnabled = false;

  private boolean zoomEnabled = true;

  protected final void showLoadingIndicator() {
    if (refreshItem != null) {
      MenuItemCompat.expandActionView(refreshItem);
    }
  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back first walks the WebView history and falls back to the default behaviour once that
    // history is empty.
    if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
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

    // A page may start loading before the menu exists, so the indicator is restored here.
    if (loading) showLoadingIndicator();

    return super.onCreateOptionsMenu(menu);
  }

  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.refresh:
        if (webView != null) {
          // After an error the WebView shows about:blank, so refresh loads retryUrl to fetch the
          // failed page instead of reloading the blank one.
          if (retryUrl != null) {
            webView.loadUrl(retryUrl);
          } else {
            webView.reload();
          }
        }
        break;
      default:
        return super.onOptionsItemSelected(item);
    }

    return true;
  }

  public void onPause() {
    super.onPause();

    // Pauses the WebView and stops cookie syncing before marking the activity as not resumed,
    // which blocks the error dialog.
    invokeWebViewMethod("onPause");
    CookieSyncManager.getInstance().stopSync();

    resumed = false;
  }

  public void onDestroy() {
    super.onDestroy();
  }

  public void onResume() {
    super.onResume();

    // Resumes the WebView and cookie syncing, then allows the error dialog again.
    invokeWebViewMethod("onResume");
    CookieSyncManager.getInstance().startSync();

    resumed = true;
  }

  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();
  }

  // Calls a no-argument WebView method looked up by name, ignoring failures.
  private void invokeWebViewMethod(String methodName) {
    // Does nothing once webView is null, for example after onRenderProcessGone.
    if (webView != null) {
      try {
        Method method = WebView.class.getMethod(methodName);
        method.invoke(webView);
      } catch (NoSuchMethodException ex) {
      } catch (InvocationTargetException ex) {
      } catch (IllegalAccessException ex) {
      }
    }
  }
}
