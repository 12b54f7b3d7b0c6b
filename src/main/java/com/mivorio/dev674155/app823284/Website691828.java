/*
 * Hosts a WebView that shows a bundled asset page, a restored session or a default URL from
 * resources, and routes link clicks by scheme either to other apps through intents or back into
 * the WebView. onCreate configures the view and installs two inner clients. The chrome client
 * answers storage-quota and geolocation prompts. The view client tracks page state, shows a retry
 * dialog on load errors and decides which URLs leave the app. Shared fields tie these together:
 * currentUrl feeds refresh and retry, pageLoading and refreshItem drive the loading indicator
 * whichever of menu creation or page start comes first, and the pending location callback and
 * origin carry a geolocation prompt across the asynchronous permission request.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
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

public class Website691828 extends MivorioActivity {

  /**
   * Both permissions are requested together under request code 1, and the page gets location only
   * when every entry here is granted.
   */
  private static String[] locationPermissions = new String[] {
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.ACCESS_COARSE_LOCATION
  };

  /**
   * Static, so one checker instance is shared by every instance of this activity.
   */
  private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

  @Override
  protected boolean isParentReachable() {
    // Delegates to the shared checker with the fixed key "material".
    return parentChecker.isReachable(this, "material");
  }

  @Override
  public String[] getParentClassNamesArray() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Website691828_activity_title);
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
  protected void setContentView() {
    setContentView(R.layout.webview_main);
  }

  @Override
  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }

  /**
   * Set to null after the render process dies, which is why later callers check it for null.
   */
  WebView webView;
  /**
   * Null until onCreateOptionsMenu runs, so the loading-indicator code checks it before use.
   */
  MenuItem refreshItem;
  int pendingCode = -1;
  private int lastCode = -1;
  private boolean externalSchemeHandling = false;
  /**
   * Remembers a load in progress so that a menu created after onPageStarted still shows the
   * indicator.
   */
  private boolean pageLoading = false;
  private boolean geolocationEnabled = false;
  private boolean zoomEnabled = true;
  /**
   * Holds the last URL whose load started, except about:blank. Skipping the blank page shown on
   * errors keeps the failed URL here for retry and refresh.
   */
  private String currentUrl;
  /**
   * True between onResume and onPause; the no-connection dialog is only shown while it is true.
   */
  private boolean resumed;
  /**
   * Holds a geolocation prompt while the runtime permission request is outstanding;
   * onRequestPermissionsResult consumes it and clears it.
   */
  private GeolocationPermissions.Callback pendingLocationCallback = null;
  private String pendingLocationOrigin = null;

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setToolbarTitle(R.string.Website691828_activity_title);

    // Creates the sync manager that onPause, onResume and onPageFinished later reach through
    // CookieSyncManager.getInstance().
    CookieSyncManager.createInstance(this);

    webView = (WebView) findViewById(R.id.webView1);

    webView.setWebChromeClient(new ChromeWebClient());
    // Geolocation is switched on in the settings only when the flag is true; otherwise the chrome
    // client denies every prompt.
    if (geolocationEnabled) {
      webView.getSettings().setGeolocationEnabled(true);
    }
    webView.setWebViewClient(new PageWebViewClient());
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setLightTouchEnabled(true);
    webView.getSettings().setDatabaseEnabled(true);
    // For example, this gives "/data/data/com.mivorio.dev674155.app823284/databases/".
    webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
    webView.getSettings().setDomStorageEnabled(true);
    
    CookieManager.getInstance().setAcceptCookie(true);
    CookieManager.getInstance().setAcceptFileSchemeCookies(true);
    
    // Mixed-content mode and third-party cookies require API 21 or later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }
    if (Build.VERSION.SDK_INT > 7) {
      webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }
    // The single zoomEnabled flag sets pinch zoom, overview mode and wide viewport together, while
    // the on-screen zoom buttons stay hidden.
    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    webView.getSettings().setDisplayZoomControls(false);
    webView.getSettings().setSupportZoom(zoomEnabled);
    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    webView.getSettings().setUseWideViewPort(zoomEnabled);

    // Downloads go to an app that can view the URL with the server's MIME type; if none is found,
    // IntentUtils.openUrl is tried with the bare URL.
    webView.setDownloadListener(new DownloadListener() {
      public void onDownloadStart(String url, String userAgent,
                                  String contentDisposition, String mimetype,
                                  long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), mimetype);
        try{
          startActivity(intent);
        } catch (android.content.ActivityNotFoundException ex) {
          IntentUtils.openUrl(webView.getContext(), url);
        }
      }
    });

    // The source is chosen in priority order: the asset extra first, then saved state, then the
    // default URL from resources.
    String initialUrl = "";
    Intent intent = getIntent();
    if (intent != null) {
      initialUrl = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
    }

    if ((initialUrl != null) && !initialUrl.equals("")) {
      String url = "file:///android_asset/Website691828" + initialUrl;
      webView.loadUrl(url);
    } else if (savedInstanceState != null) {
      // History is restored only when no extra was passed, so a new navigation intent replaces the
      // old session.
      webView.restoreState(savedInstanceState);
    } else {
      webView.loadUrl(getString(R.string.Website691828_webview_content));
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (webView != null) {
      // Saves the back/forward list so that onCreate can restore it after recreation.
      webView.saveState(outState);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String permissions[], int[] grantResults) {
    // Only request code 1 with a pending prompt is handled here; every other result goes to the
    // superclass.
    if ((requestCode == 1) && (pendingLocationCallback != null) && (pendingLocationOrigin != null)) {
      // An empty results array counts as a denial, because allGranted only becomes true when at
      // least one result exists.
      boolean allGranted = false;
      if (grantResults.length > 0) {
        allGranted = true;
        for (int grantResult : grantResults) {
          if (grantResult != PackageManager.PERMISSION_GRANTED) {
            allGranted = false;
            break;
          }
        }
      }

      // The third argument is false, so WebView does not remember the decision and asks again on
      // the next prompt.
      pendingLocationCallback.invoke(pendingLocationOrigin, allGranted, false);
      // Clearing both fields keeps a later code-1 result from answering a prompt that was already
      // answered.
      pendingLocationCallback = null;
      pendingLocationOrigin = null;

    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  final class ChromeWebClient extends WebChromeClient {

    private ChromeWebClient() {
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
      // Grants double the estimated size. For example, an estimate of 5 MB raises the quota to 10
      // MB.
      quotaUpdater.updateQuota(estimatedSize * 2);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
      if (geolocationEnabled) {
        // Both fine and coarse location must be held; if either is missing, both are requested.
        boolean hasPermissions = ContextCompat.checkSelfPermission(Website691828.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        hasPermissions = hasPermissions && (ContextCompat.checkSelfPermission(Website691828.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        if (hasPermissions) {
          callback.invoke(origin, true, false);
        } else {
          // The callback is stored first because the answer arrives later, through
          // onRequestPermissionsResult or the dialog listeners.
          pendingLocationCallback = callback;
          pendingLocationOrigin = origin;

          boolean showRationale = false;
          // A rationale is shown if either permission calls for one; the second check runs only
          // when the first returns false.
          if (!showRationale) { showRationale = ActivityCompat.shouldShowRequestPermissionRationale(Website691828.this, Manifest.permission.ACCESS_FINE_LOCATION); }
          if (!showRationale) { showRationale = ActivityCompat.shouldShowRequestPermissionRationale(Website691828.this, Manifest.permission.ACCESS_COARSE_LOCATION); }

          if (showRationale) {
            String rationaleMessage = getString(R.string.location_permission_request);

            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int buttonCode) {
                // Positive starts the permission request, whose result then answers the callback;
                // negative denies the page at once.
                switch (buttonCode) {
                  case DialogInterface.BUTTON_POSITIVE:
                    ActivityCompat.requestPermissions(Website691828.this, locationPermissions, 1);
                    break;
                  case DialogInterface.BUTTON_NEGATIVE:
                    pendingLocationCallback.invoke(pendingLocationOrigin, false, false);
                    break;
                }
              }
            };
            // Dismissing the dialog with Back or by tapping outside it counts as a denial.
            DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
              @Override
              public void onCancel(DialogInterface dialog) {
                pendingLocationCallback.invoke(pendingLocationOrigin, false, false);
              }
            };

            new AlertDialog.Builder(Website691828.this)
                .setMessage(rationaleMessage)
                .setPositiveButton(android.R.string.ok, clickListener)
                .setNegativeButton(android.R.string.cancel, clickListener)
                .setOnCancelListener(cancelListener)
                .create()
                .show();
          } else {
            ActivityCompat.requestPermissions(Website691828.this, locationPermissions, 1);
          }
        }
      } else {
        // With the flag off, every origin is denied without checking runtime permissions.
        callback.invoke(origin, false, false);
      }
    }
  }

  final class PageWebViewClient extends WebViewClient {

    /**
     * Holds the last URL this client routed; the about:blank branch of handleUrl replays it.
     */
    String lastUrl = "";
    
    private PageWebViewClient() {
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      return super.shouldInterceptRequest(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
      // Detaches and destroys the dead view and nulls the field. Returning true tells the
      // framework the crash was handled, so the app process is not killed.
      if (webView != null) {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        webView = null;
      }
      return true;
    }

    private void showNoConnectionDialog(final WebView view, final String failedUrl) {
      // Only an error for the main page URL triggers the dialog; failing sub-resources with other
      // URLs are ignored.
      if ((currentUrl != null) && currentUrl.equals(failedUrl)) {
        // The blank page replaces the browser error page, and onPageStarted does not record it as
        // currentUrl.
        view.loadUrl("about:blank");
        // Showing a dialog needs an activity that is in the foreground and not finishing.
        if (resumed && !isFinishing()) {
          AlertDialog.Builder builder = new AlertDialog.Builder(Website691828.this);
          builder.setTitle("No Internet connection");
          builder.setMessage("Please check your connection and try again.");
          builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              if (currentUrl != null) {
                // Retry works because currentUrl still holds the failed URL rather than
                // about:blank.
                view.loadUrl(currentUrl);
              }
            }
          });
          builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          });
          AlertDialog alert11 = builder.create();
          alert11.show();
        }
      }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

      if (!url.equals("about:blank")) {
        currentUrl = url;
      }

      pageLoading = true;

      showLoadingIndicator();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      pageLoading = false;

      // Collapsing the refresh item's action view ends the indicator that showLoadingIndicator
      // expanded.
      if (refreshItem != null) {
        MenuItemCompat.collapseActionView(refreshItem);
      }

      // Flushes cookies to persistent storage after each finished page.
      CookieSyncManager.getInstance().sync();
      if (url.equals("about:blank")) {
        // When the blank error page finishes, the back history is cleared, so Back leaves the
        // activity instead of stepping through the failed page.
        view.clearHistory();
      }
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
      // Error callback for older API levels; both overloads share the same dialog path.
      showNoConnectionDialog(view, failingUrl);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
      int errorCode = error.getErrorCode();
      showNoConnectionDialog(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // A null or empty URL is recorded and blocked; any other URL goes through handleUrl.
      if ((url != null) && !url.equals("")) {
        return handleUrl(view, Uri.parse(url));
      } else {
        lastUrl = url;
        return true;
      }
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      // Newer API overload; it sends the request URI straight to handleUrl.
      return handleUrl(view, request.getUrl());
    }

    /**
     * Returns true only when startActivity succeeds; on failure a toast shows failedMessage unless
     * it is 0. lastUrl is set first, so it is recorded even when the launch fails.
     */
    private boolean startIntent(String action, Uri uri, int failedMessage) {
      boolean result = false;
      lastUrl = uri.toString();

      try {
        Intent intent = new Intent(action, uri);
        startActivity(intent);
        result = true;

      } catch (Exception ex) {
        if (failedMessage != 0) {
          Context context = getApplicationContext();
          Toast.makeText(context, failedMessage, Toast.LENGTH_SHORT).show();
        }
      }
      return result;
    }

    /**
     * Works like startIntent but builds the intent with IntentUtils.createIntent from the URI and
     * scheme, and always shows the generic no-app message on failure.
     */
    private boolean startIntentFromUri(Uri uri, String scheme) {
      boolean result = false;
      lastUrl = uri.toString();

      try {
        Intent intent = IntentUtils.createIntent(uri, scheme);
        startActivity(intent);
        result = true;

      } catch (Exception ex) {
        Context context = getApplicationContext();
        String failedMessage = getString(R.string.no_app_found_to_open_url);
        Toast.makeText(context, failedMessage, Toast.LENGTH_SHORT).show();
      }
      return result;
    }

    /**
     * Returns true when the URL is handled here and the WebView must not load it, and false to let
     * the WebView load it. Branch order matters: app links come first, then the fixed schemes,
     * then external-handling mode, then the two special URLs, then the default.
     */
    private boolean handleUrl(WebView view, Uri urlUri) {
      boolean processed = false;
      String scheme = urlUri.getScheme();
      String url = urlUri.toString();
      // An app link counts as handled whether it opened or only produced a failure toast.
      if (UrlUtils.isAppLink(urlUri)) {
        if (IntentUtils.openUri(Website691828.this, urlUri)) {
          processed = true;

        } else {
          Context context = getApplicationContext();
          String format = getString(R.string.failed_to_open_url);
          String message = String.format(format, UrlUtils.getDisplayUrl(urlUri));
          Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
          processed = true;
        }
        lastUrl = urlUri.toString();

      } else if ("tel".equals(scheme)) {
        Uri phone = UrlUtils.toDialUri(urlUri);
        Uri phoneUri = UriConverter.convert(phone, 5432);
        startIntent(Intent.ACTION_DIAL, phoneUri, R.string.dialer_not_available);
        processed = true;

      } else if (!externalSchemeHandling && ("sms".equals(scheme) || "smsto".equals(scheme))) {
        Uri textUri = UriConverter.convert(urlUri, 5432);
        startIntentFromUri(textUri, scheme);
        processed = true;

      } else if ("mailto".equals(scheme)) {
        Uri mailUri = UriConverter.convert(urlUri, 5418);
        startIntent(Intent.ACTION_VIEW, mailUri, R.string.no_email_clients_configured);
        processed = true;

      } else if ("geo".equals(scheme)) {
        Uri geoUri = UriConverter.convert(urlUri, 5418);
        startIntent(Intent.ACTION_VIEW, geoUri, R.string.no_app_found_to_open_map_location);
        processed = true;

      } else if ("market".equals(scheme)) {
        Uri marketUri = UriConverter.convert(urlUri, 5432);
        startIntent(Intent.ACTION_VIEW, marketUri, R.string.no_app_found_to_open_market_link);
        processed = true;

      } else if ("vnd.youtube".equals(scheme)) {
        Uri youtubeUri = UriConverter.convert(urlUri, 5383);
        startIntent(Intent.ACTION_VIEW, youtubeUri, R.string.no_app_found_to_open_url);
        processed = true;

      } else if (externalSchemeHandling) {
        String message;
        Uri fallbackUri = null;
        String fallbackUrl = null;
        try {
          if (UrlUtils.shouldLoadInWebView(urlUri)) {
            lastUrl = url;
            processed = false;

          } else {
            fallbackUri = UriConverter.toExternalUri(urlUri);
            fallbackUrl = fallbackUri.toString();

            try {
              IntentUtils.openUrl(view.getContext(), fallbackUrl);
            } catch (android.content.ActivityNotFoundException ex) {
              Context context = getApplicationContext();
              Toast.makeText(context, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
            }

            lastUrl = fallbackUrl;
            processed = true;
          }

        } catch (Exception ex) {
          // On any exception, the failure toast names the most specific URL known: the original if
          // it belongs in the WebView, the converted fallback if conversion finished, and
          // otherwise the original. All three cases block loading.
          if (UrlUtils.shouldLoadInWebView(urlUri)) {
            Context context = getApplicationContext();
            String format = getString(R.string.failed_to_open_url);
            String urlText = UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(urlUri));
            message = String.format(format, urlText);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            lastUrl = url;
            processed = true;

          } else {
            if (fallbackUri != null) {
              Context context = getApplicationContext();
              String format = getString(R.string.failed_to_open_url);
              String urlText = UrlUtils.getDisplayUrl(fallbackUri);
              message = String.format(format, urlText);
              Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
              lastUrl = fallbackUrl;
              processed = true;

            } else {
              Context context = getApplicationContext();
              String format = getString(R.string.failed_to_open_url);
              String urlText = UrlUtils.getDisplayUrl(urlUri);
              message = String.format(format, urlText);
              Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
              lastUrl = url;
              processed = true;
            }
          }
        }

      } else if ("file:///android_asset/webkit/".equals(url)) {
        // This asset URL is always left for the WebView to load itself.
        processed = false;

      } else if ("about:blank".equalsIgnoreCase(url)) {
        // Navigating to about:blank replays lastUrl. If its scheme is one of those listed, it goes
        // through handleUrl again; otherwise the WebView loads it. For example, a lastUrl of
        // "tel:123" opens the dialer again, while an https URL is reloaded.
        Uri lastUri = Uri.parse(lastUrl);
        if (lastUri != null) {
          String lastScheme = lastUri.getScheme();
          processed = "mivorio".equals(lastScheme);
          processed = processed || "tel".equals(lastScheme);
          processed = processed || "mailto".equals(lastScheme);
          processed = processed || "geo".equals(lastScheme);
          processed = processed || "market".equals(lastScheme);
          processed = processed || "vnd.youtube".equals(lastScheme);
          processed = processed || "sms".equals(lastScheme);
          processed = processed || "smsto".equals(lastScheme);
        }
        if (processed) {
          handleUrl(view, lastUri);
        } else {
          view.loadUrl(lastUrl);
        }
        processed = true;

      } else {
        // return false so the WebView loads the url itself
        lastUrl = url;
        processed = false;
      }
      return processed;
    }
  }

  /**
   * Expands the refresh item's action view as the loading indicator; it does nothing before the
   * menu exists.
   */
  protected final void showLoadingIndicator() {
    if (refreshItem != null) {
      MenuItemCompat.expandActionView(refreshItem);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back steps through WebView history first, and only with no history left does the activity
    // handle it.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && webView.canGoBack()) {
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

    refreshItem = menu.findItem(R.id.refresh);

    // The menu can be created after a page has started loading, so the indicator is restored here.
    if (pageLoading) {
      showLoadingIndicator();
    }

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.refresh:
        if (webView != null) {
          // Loading currentUrl instead of calling reload means that refresh after an error loads
          // the failed page, not the blank page.
          if (currentUrl != null) {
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

  @Override
  public void onPause() {
    super.onPause();
    // Pauses the WebView through reflection. stopSync here pairs with startSync in onResume.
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

  /**
   * Looks up a public no-argument WebView method by name and invokes it; lookup, access and
   * invocation failures are ignored, and nothing happens while webView is null.
   */
  private void callWebViewMethod(String methodName) {
    if (webView != null) {
      try {
        Method method = WebView.class.getMethod(methodName);
        method.invoke(webView);

      } catch (NoSuchMethodException e) {
        // No such method, ignore
      } catch (IllegalAccessException e) {
        // Illegal access, ignore
      } catch (InvocationTargetException e) {
        // exception thrown by the invoked method, ignore
      }
    }
  }
}
