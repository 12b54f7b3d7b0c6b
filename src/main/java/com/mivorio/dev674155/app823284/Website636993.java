/*
 * Hosts one WebView screen and chooses what it first shows: a bundled asset page named by an
 * intent extra, a restored session, or a default URL from resources. The inner WebClient follows
 * page loads to keep the URL used by refresh and the offline dialog. Its handleUrl decides whether
 * each link stays in the WebView or goes to another app through an intent. The inner ChromeClient
 * grants database quota and handles geolocation prompts through runtime permissions, holding the
 * page's callback in geoCallback and geoOrigin until onRequestPermissionsResult answers it.
 * Lifecycle methods pause and resume the WebView and cookie syncing, and record whether the
 * activity is in the foreground.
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
import java.lang.reflect.Method;

public class Website636993 extends MivorioActivity {
  /**
   * Static, so every instance of this activity shares one checker.
   */
  private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();
  /**
   * Request code that onRequestPermissionsResult matches to know a result answers a pending
   * geolocation prompt.
   */
  private static final int LOCATION_PERMISSION_REQUEST = 1;
  /**
   * True between onResume and onPause; showOfflineDialog only builds its dialog while this is
   * true.
   */
  private boolean resumed;
  /**
   * Pending geolocation answer, set together with geoOrigin when a prompt needs a runtime
   * permission request, and cleared once onRequestPermissionsResult has invoked it.
   */
  private GeolocationPermissions.Callback geoCallback = null;
  private String geoOrigin = null;
  /**
   * When true, handleUrl sends ordinary links to external apps, and sms links also take that
   * branch instead of the sms-specific one.
   */
  private boolean externalHandling = false;
  /**
   * While false, geolocation prompts are denied at once and the WebView's geolocation setting is
   * left unchanged.
   */
  private boolean geolocationEnabled = false;
  /**
   * Drives all four zoom-related settings applied in onCreate.
   */
  private boolean zoomEnabled = true;
  int index = -1;
  /**
   * Last URL a page started loading, other than about:blank; used by refresh, by the offline Retry
   * button, and to tell a main-page failure from other errors.
   */
  private String reloadUrl;
  WebView webView;
  MenuItem refreshItem;
  /**
   * True from onPageStarted to onPageFinished, so a menu built mid-load can still show the
   * refreshing state.
   */
  private boolean loading = false;

  @Override
  protected boolean isParentReachable() {
    // Delegates to the shared checker, passing this activity and the "material" key.
    return parentChecker.isReachable(this, "material");
  }

  @Override
  public String[] getParentClassNamesArray() {
    return this.getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }

  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Website636993_activity_title);
  }

  @Override
  protected String getActivityTypeForAnalytics() {
    return "Website";
  }

  @Override
  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  @Override
  protected boolean isDetailActivity() {
    return false;
  }

  /**
   * Tracks page loads for the refresh item and offline handling, and routes link clicks through
   * handleUrl.
   */
  final class WebClient extends WebViewClient {
    /**
     * Last URL handleUrl dealt with; an about:blank navigation replays it.
     */
    String lastUrl = "";

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
      // Removing the crashed WebView from its parent and nulling the field lets later code skip
      // it; onSaveInstanceState, onKeyDown, the refresh item and invokeWebViewMethod all check
      // webView for null.
      if (Website636993.this.webView != null) {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        webView = null;
      }

      // If the return value is true, then the application will not crash
      return true;
    }

    private void showOfflineDialog(final WebView webView, final String uri) {
      // Acts only when the failing URL equals reloadUrl, the page being loaded; an error on some
      // other URL, such as an image, leaves the page alone.
      if (reloadUrl != null && reloadUrl.equals(uri)) {
        // Blanks the view so the WebView's own error page is not shown behind the dialog.
        webView.loadUrl("about:blank");
        // Skips the dialog when the activity is paused or finishing, since there is no visible
        // window to show it in.
        if (resumed && !isFinishing()) {
          AlertDialog.Builder offlineDialog =
              new AlertDialog.Builder(Website636993.this);
          offlineDialog.setTitle("No Internet connection");
          offlineDialog.setMessage("Please check your connection and try again.");
          offlineDialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // Reads reloadUrl at click time; the about:blank load above does not overwrite it,
              // so it still holds the failed page.
              if (reloadUrl != null) {
                webView.loadUrl(reloadUrl);
              }
            }
          });
          offlineDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          });
          offlineDialog.create().show();
        }
      }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap icon) {
      // about:blank is excluded so that blanking the view after an error keeps the URL that Retry
      // and refresh need.
      if (!url.equals("about:blank")) {
        reloadUrl = url;
      }

      loading = true;
      showRefreshing();
    }

    @Override
    public void onPageFinished(final WebView view, String uri) {
      loading = false;
      if (refreshItem != null) {
        // Undoes the expanded action view set by showRefreshing.
        MenuItemCompat.collapseActionView(refreshItem);
      }

      // Pushes cookies to storage after every finished page.
      CookieSyncManager.getInstance().sync();
      if (uri.equals("about:blank")) {
        // Clearing history on the blank page makes canGoBack false, so onKeyDown lets the back key
        // leave the activity rather than step back to the failed page.
        view.clearHistory();
      }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String uri) {
      // Pre-N error callback, routed to the same offline check as the request-based variant.
      showOfflineDialog(view, uri);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      int errorCode = error.getErrorCode();
      String uri = request.getUrl().toString();

      // This variant also fires for subresource requests; the reloadUrl comparison in
      // showOfflineDialog filters those out.
      showOfflineDialog(view, uri);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
      // Null or empty URLs are consumed without loading anything.
      if (url == null || url.equals("")) {
        lastUrl = url;
        return true;
      }

      Uri uri = Uri.parse(url);

      return handleUrl(view, uri);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
      Uri uri = request.getUrl();

      return handleUrl(view, uri);
    }

    /**
     * Returns true if an activity was started. On failure it shows the toast only when
     * errorMessage is non-zero. lastUrl is updated before the attempt, whether or not it succeeds.
     */
    private boolean startActivityOrToast(String action, Uri uri, int errorMessage) {
      lastUrl = uri.toString();
      try {
        Intent intent = new Intent(action, uri);
        startActivity(intent);
        return true;
      } catch (Exception e) {
        if (errorMessage != 0) {
          Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
      }

      return false;
    }

    /**
     * Builds the intent through IntentUtils from the URI and its original scheme; any failure
     * shows the generic no-app toast and returns false.
     */
    private boolean startActivityForUri(Uri uri, String scheme) {
      lastUrl = uri.toString();
      try {
        Intent intent = IntentUtils.createIntent(uri, scheme);
        startActivity(intent);
        return true;
      } catch (Exception e) {
        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url,
            Toast.LENGTH_SHORT).show();
      }

      return false;
    }

    /**
     * Follows the WebViewClient contract: true means the WebView does not load the URI, false lets
     * it load. The checks run in order: app links first, then fixed schemes, then the
     * externalHandling catch-all, then the asset and about:blank cases.
     */
    private boolean handleUrl(WebView view, Uri uri) {
      String scheme = uri.getScheme();

      String lastUri = uri.toString();

      boolean intentUri = UrlUtils.isAppLink(uri);
      if (intentUri) {
        // App links are always consumed, even when opening fails and only a toast is shown.
        if (!IntentUtils.openUri(Website636993.this, uri)) {
          String actionTitle = Website636993.this.getString(R.string.failed_to_open_url,
              UrlUtils.getDisplayUrl(uri));
          Toast.makeText(getApplicationContext(), actionTitle, Toast.LENGTH_SHORT).show();
        }

        lastUrl = uri.toString();
        return true;
      } else if ("tel".equals(scheme)) {
        // The tel URI is rewritten by UrlUtils.toDialUri and then by UriConverter with code 5432.
        // It is opened with ACTION_DIAL, which fills in the dialer without placing the call.
        startActivityOrToast(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri),
            5432), R.string.dialer_not_available);
        return true;
      } else if (!externalHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
        Uri targetUri = UriConverter.convert(uri, 5432);
        startActivityForUri(targetUri, scheme);
        return true;
      } else if ("mailto".equals(scheme)) {
        startActivityOrToast(Intent.ACTION_VIEW, UriConverter.convert(uri,
            5418), R.string.no_email_clients_configured);
        return true;
      } else if ("geo".equals(scheme)) {
        startActivityOrToast(Intent.ACTION_VIEW, UriConverter.convert(uri,
            5418), R.string.no_app_found_to_open_map_location);
        return true;
      } else if ("market".equals(scheme)) {
        startActivityOrToast(Intent.ACTION_VIEW, UriConverter.convert(uri,
            5432), R.string.no_app_found_to_open_market_link);
        return true;
      } else if ("vnd.youtube".equals(scheme)) {
        startActivityOrToast(Intent.ACTION_VIEW, UriConverter.convert(uri,
            5383), R.string.no_app_found_to_open_url);
        return true;
      } else if (externalHandling) {
        String targetUri = null;
        Uri resolvedUri = null;
        try {
          // Links that UrlUtils says belong in the WebView return false so the WebView loads them.
          if (UrlUtils.shouldLoadInWebView(uri)) {
            lastUrl = lastUri;
            return false;
          }

          resolvedUri = UriConverter.toExternalUri(uri);
          targetUri = resolvedUri.toString();

          // A missing handler only shows a toast and the link still counts as handled; any other
          // exception skips to the outer catch and the message below.
          try {
            IntentUtils.openUrl(view.getContext(), targetUri);
          } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url,
                Toast.LENGTH_SHORT).show();
          }

          lastUrl = targetUri;
          return true;
        } catch (Exception e) {
          // Report the failure below
        }

        // The message depends on how far the attempt got: a WebView-loadable URI, a URI converted
        // but not opened (resolvedUri set), or a failure before conversion.
        if (UrlUtils.shouldLoadInWebView(uri)) {
          String text = getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(
              UrlUtils.getDisplayUrl(uri)));
          Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
          lastUrl = lastUri;
        } else if (resolvedUri != null) {
          String text = getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(resolvedUri));
          Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
          lastUrl = targetUri;
        } else {
          String text = getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri));
          Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
          lastUrl = lastUri;
        }

        return true;
      } else if ("file:///android_asset/webkit/".equals(lastUri)) {
        return false;
      } else if ("about:blank".equalsIgnoreCase(lastUri)) {
        Uri lastLoaded = Uri.parse(lastUrl);
        boolean shouldHandle = false;
        if (lastLoaded != null) {
          String lastScheme = lastLoaded.getScheme();
          if ("mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(
              lastScheme) || "geo".equals(lastScheme) || "market".equals(lastScheme) || "vnd.youtube".equals(
              lastScheme) || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
            shouldHandle = true;
          }
        }

        if (shouldHandle) {
          handleUrl(view, lastLoaded);
        } else {
          view.loadUrl(lastUrl);
        }

        return true;
      }

      // Ordinary links are recorded and left to the WebView.
      lastUrl = lastUri;
      return false;
    }
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.webview_main);
  }

  /**
   * Supplies storage quota and answers page geolocation requests.
   */
  final class ChromeClient extends WebChromeClient {
    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota,
                                        long estimatedSize, long totalUsedQuota,
                                        WebStorage.QuotaUpdater quotaUpdater) {
      // Grants twice the estimate; for example, an estimate of 5 MB yields a 10 MB quota.
      final long MAXQUOTA = (estimatedSize * 2);
      quotaUpdater.updateQuota(MAXQUOTA);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
      GeolocationPermissions.Callback callback) {
      if (!geolocationEnabled) {
        // The third argument false means the denial is not remembered, so the page can prompt
        // again.
        callback.invoke(origin, false, false);
        return;
      }

      String fineLocation = Manifest.permission.ACCESS_FINE_LOCATION;
      String coarseLocation = Manifest.permission.ACCESS_COARSE_LOCATION;
      int fineCheck = ContextCompat.checkSelfPermission(Website636993.this, fineLocation);
      int coarseCheck = ContextCompat.checkSelfPermission(Website636993.this, coarseLocation);
      // Both fine and coarse location must be held to allow the page at once.
      if (fineCheck == PackageManager.PERMISSION_GRANTED
        && coarseCheck == PackageManager.PERMISSION_GRANTED) {
        callback.invoke(origin, true, false);
        return;
      }

      // Kept on the activity because the answer arrives later, in onRequestPermissionsResult or in
      // the dialog listeners below.
      geoCallback = callback;
      geoOrigin = origin;
      boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(Website636993.this, fineLocation) ||
        ActivityCompat.shouldShowRequestPermissionRationale(Website636993.this, coarseLocation);

      // Without a rationale to show, the system permission request is made directly.
      if (!shouldShowRationale) {
        ActivityCompat.requestPermissions(Website636993.this, locationPermissions, LOCATION_PERMISSION_REQUEST);
        return;
      }

      String message = getString(R.string.location_permission_request);
      DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
              ActivityCompat.requestPermissions(Website636993.this, locationPermissions,
                LOCATION_PERMISSION_REQUEST);
              break;
            case DialogInterface.BUTTON_NEGATIVE:
              geoCallback.invoke(geoOrigin, false, false);
              break;
          }
        }
      };
      DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
          geoCallback.invoke(geoOrigin, false, false);
        }
      };

      AlertDialog.Builder alert = new AlertDialog.Builder(Website636993.this);
      alert.setMessage(message);
      alert.setPositiveButton(android.R.string.ok, okListener);
      // Both buttons share okListener, which tells them apart by the which argument.
      alert.setNegativeButton(android.R.string.cancel, okListener);
      alert.setOnCancelListener(cancelListener);
      alert.create().show();
    }
  }

  /**
   * Requested together; onRequestPermissionsResult allows location only if every entry is granted.
   */
  private static String[] locationPermissions = {
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION,
  };

  private int index0 = -1;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setToolbarTitle(R.string.Website636993_activity_title);

    // Must exist before the getInstance calls in onPageFinished, onResume and onPause.
    CookieSyncManager.createInstance(this);

    webView = (WebView) findViewById(R.id.webView1);
    webView.setWebChromeClient(new ChromeClient());
    if (geolocationEnabled) webView.getSettings().setGeolocationEnabled(true);
    webView.setWebViewClient(new WebClient());

    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setLightTouchEnabled(true);
    webView.getSettings().setDatabaseEnabled(true);
    // Database files go in the app's own data directory, built from the package name.
    webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
    webView.getSettings().setDomStorageEnabled(true);
    CookieManager.getInstance().setAcceptCookie(true);
    CookieManager.getInstance().setAcceptFileSchemeCookies(true);
    // These two setters exist only from Lollipop on, so older versions skip them.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }


    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
      webView.getSettings().setPluginState(WebSettings.PluginState.ON);

    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    // Built-in zoom stays on while the on-screen buttons are hidden, leaving pinch zoom.
    webView.getSettings().setDisplayZoomControls(false);
    webView.getSettings().setSupportZoom(zoomEnabled);
    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    webView.getSettings().setUseWideViewPort(zoomEnabled);

    // Downloads first go to any app that can view the URL with its MIME type; if none exists, the
    // URL is handed to IntentUtils.openUrl.
    webView.setDownloadListener(new DownloadListener() {
      @Override
      public void onDownloadStart(String url, String s1, String s2, String mimetype, long l) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), mimetype);
        try {
          startActivity(intent);
        } catch (ActivityNotFoundException e) {
          IntentUtils.openUrl(webView.getContext(), url);
        }
      }
    });

    String targetUrl = "";

    Intent intent = getIntent();
    if (intent != null) targetUrl = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");

    if (targetUrl != null && !targetUrl.equals("")) {
      targetUrl = "file:///android_asset/Website636993" + targetUrl;
      webView.loadUrl(targetUrl);
    } else if (savedInstanceState != null) {
      webView.restoreState(savedInstanceState);
    } else {
      targetUrl = getString(R.string.Website636993_webview_content);
      webView.loadUrl(targetUrl);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Pairs with restoreState in onCreate; skipped once the WebView was destroyed after a renderer
    // crash.
    if (webView != null) webView.saveState(outState);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Other request codes, and results with no pending prompt, go to the superclass.
    if (requestCode != LOCATION_PERMISSION_REQUEST || geoCallback == null
      || geoOrigin == null) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    }

    boolean allow = false;
    // An empty result array, as when the request is interrupted, denies; otherwise every entry
    // must be granted.
    if (grantResults.length > 0) {
      allow = true;
      for (int grantResult : grantResults) {
        if (grantResult != PackageManager.PERMISSION_GRANTED) {
          allow = false;
          break;
        }
      }
    }

    geoCallback.invoke(geoOrigin, allow, false);
    // Cleared so a later result cannot answer the same prompt twice.
    geoCallback = null;
    geoOrigin = null;
  }

  protected final void showRefreshing() {
    if (refreshItem != null) {
      MenuItemCompat.expandActionView(refreshItem);
    }
  }

  @Override
  public boolean onKeyDown(final int keyCode, final KeyEvent event) {
    // Back first steps through the WebView's history and only falls through to the activity when
    // there is none.
    if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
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
  public boolean onCreateOptionsMenu(final Menu menu) {
    getMenuInflater().inflate(R.menu.webview_options_menu, menu);

    refreshItem = menu.findItem(R.id.refresh);
    // Catches a page that began loading before the menu existed.
    if (loading) showRefreshing();

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == R.id.refresh) {
      if (webView != null) {
        // Loading reloadUrl rather than calling reload means that, after an error blanked the
        // view, refresh fetches the real page instead of about:blank.
        if (reloadUrl != null) {
          webView.loadUrl(reloadUrl);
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

    // Pauses the WebView by name through reflection; paired with the onResume call below.
    invokeWebViewMethod("onPause");
    // Stops cookie syncing while in the background; onResume restarts it.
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

  // Calls a no-argument WebView method by name, ignoring reflection failures
  private void invokeWebViewMethod(String name) {
    if (webView != null) {
      try {
        // getMethod finds only public methods; a lookup or call failure is swallowed and leaves
        // the WebView unchanged.
        Method method = WebView.class.getMethod(name);
        method.invoke(webView);
      } catch (NoSuchMethodException e) {
      } catch (IllegalAccessException e) {
      } catch (InvocationTargetException e) {
      }
    }
  }
}
