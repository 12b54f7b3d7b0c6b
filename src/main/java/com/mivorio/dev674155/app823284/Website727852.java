/*
 * Hosts a WebView that shows a bundled asset page named by an intent extra, a restored
 * back/forward state, or a default URL from resources, in that order of preference. ViewClient
 * tracks the loading page and routes each navigation: app links and tel, sms, mailto, geo, market
 * and vnd.youtube links go to other activities, and anything else loads in place or, when
 * openExternally is set, goes to an outside app. ChromeClient parks geolocation prompts in
 * geoCallback and geoOrigin until onRequestPermissionsResult answers them under request code 1.
 * Pause and resume drive the WebView, cookie syncing and the resumed flag that gates the error
 * dialog.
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
import android.support.annotation.NonNull;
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
import java.lang.reflect.Method;

/**
 * Overrides the MivorioActivity hooks to supply the layout, toolbar title and analytics labels,
 * and builds and configures the WebView in onCreate.
 */
public class Website727852 extends MivorioActivity {
  WebView webView;

  int unusedIndex = -1;

  /**
   * Last non-about:blank URL that started loading. The refresh item and the error dialog's Retry
   * reload it, and handleLoadError compares failing URLs against it so that only failures of the
   * main page are handled.
   */
  private String currentUrl;
  /**
   * True between onResume and onPause; handleLoadError builds its dialog only while this is true.
   */
  private boolean resumed;
  private int unusedCode = -1;

  /**
   * Both location permissions are requested together under request code 1, which
   * onRequestPermissionsResult matches.
   */
  private static String[] locationPermissions = {
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.ACCESS_COARSE_LOCATION
  };
  private static ParentChecker helper = new ParentChecker();

  /**
   * When true, sms and smsto links skip their own branch in handleUrl, and URLs that UrlUtils does
   * not keep in the WebView are passed to an outside app.
   */
  private boolean openExternally = false;
  MenuItem refreshItem;
  /**
   * Set by onPageStarted and cleared by onPageFinished, so that onCreateOptionsMenu can show the
   * loading state if the menu is built in the middle of a load.
   */
  private boolean pageLoading = false;
  /**
   * Gates both the WebView geolocation setting in onCreate and the prompt handling in
   * ChromeClient; when false, every prompt is denied.
   */
  private boolean geolocationEnabled = false;
  /**
   * One flag drives pinch zoom, zoom support, overview mode and the wide viewport together.
   */
  private boolean zoomEnabled = true;
  /**
   * Holds a pending geolocation prompt across the asynchronous permission request;
   * onRequestPermissionsResult answers it and then clears both fields.
   */
  private GeolocationPermissions.Callback geoCallback = null;
  private String geoOrigin = null;

  @Override
  protected boolean isParentReachable() {
    return helper.isReachable(this, "material");
  }

  @Override
  public String[] getParentClassNamesArray() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Website727852_activity_title);
  }

  @Override
  protected String getActivityTypeForAnalytics() {
    return "Website";
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.webview_main);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setToolbarTitle(R.string.Website727852_activity_title);
    // The CookieSyncManager instance must exist before onPageFinished, onPause and onResume call
    // getInstance.
    CookieSyncManager.createInstance(this);
    webView = (WebView)findViewById(R.id.webView1);
    webView.setWebChromeClient(new ChromeClient());
    if (geolocationEnabled) {
      webView.getSettings().setGeolocationEnabled(true);
    }
    webView.setWebViewClient(new ViewClient());
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setLightTouchEnabled(true);
    webView.getSettings().setDatabaseEnabled(true);
    webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
    webView.getSettings().setDomStorageEnabled(true);
    CookieManager.getInstance().setAcceptCookie(true);
    CookieManager.getInstance().setAcceptFileSchemeCookies(true);
    // The mixed-content and third-party cookie settings exist only from Lollipop on.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
      webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }
    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    // Pinch zoom stays available, but the on-screen zoom buttons are hidden.
    webView.getSettings().setDisplayZoomControls(false);
    webView.getSettings().setSupportZoom(zoomEnabled);
    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    webView.getSettings().setUseWideViewPort(zoomEnabled);
    // A download is handed to an activity that views the URL with its MIME type; if no activity
    // can handle it, IntentUtils.openUrl is tried instead.
    webView.setDownloadListener(new DownloadListener() {
      @Override
      public void onDownloadStart(String url, String userAgent, String contentDisposition,
          String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), mimetype);
        try {
          startActivity(intent);
        } catch (ActivityNotFoundException e) {
          IntentUtils.openUrl(webView.getContext(), url);
        }
      }
    });

    String targetPage = "";

    Intent intent = getIntent();
    if (intent != null) {
      targetPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
    }

    if (targetPage != null && !targetPage.equals("")
        && !containsParentReference("file:///android_asset/Website727852" + targetPage)) {
      String targetURL = "file:///android_asset/Website727852" + targetPage;
      webView.loadUrl(targetURL);
    } else {
      if (savedInstanceState != null) {
        webView.restoreState(savedInstanceState);
      } else {
        webView.loadUrl(getString(R.string.Website727852_webview_content));
      }
    }
  }

  /**
   * Splits each decoded path segment again on slash or backslash, strips tabs and line breaks,
   * trims the result and reports any part equal to "..". For example, the path
   * "/Website727852/a/..%5Cb" decodes to the segment "..\b", which splits into "..", so the result
   * is true.
   */
  private static boolean containsParentReference(String url) {
    for (String segment : Uri.parse(url).getPathSegments()) {
      for (String part : segment.split("[\\\\/]")) {
        if ("..".equals(part.replaceAll("[\\t\\n\\r]", "").trim())) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public void onSaveInstanceState (Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    if (webView != null) {
      webView.saveState(savedInstanceState);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         @NonNull String permissions[], @NonNull int[] grantResults) {
    switch (requestCode) {
      case 1: {
        if (geoCallback != null && geoOrigin != null) {
          boolean granted = false;
          // The prompt is allowed only if at least one result came back and every result is
          // granted; an empty array counts as denied. The third argument, false, keeps the WebView
          // from remembering the decision.
          if (grantResults.length > 0) {
            granted = true;
            for (int grantResult : grantResults) {
              if (grantResult != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
              }
            }
          }
          geoCallback.invoke(geoOrigin, granted, false);
          geoCallback = null;
          geoOrigin = null;
        } else {
          // With no pending geolocation prompt, the result belongs to the base class.
          super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        break;
      }
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  final class ViewClient extends WebViewClient {
    String lastUrl = "";

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public boolean onRenderProcessGone (WebView webView, RenderProcessGoneDetail detail) {
      // When the renderer dies, the WebView is detached, destroyed and nulled, and returning true
      // reports the crash as handled. The null checks in onKeyDown, onSaveInstanceState,
      // onOptionsItemSelected and invokeWebViewMethod depend on this.
      if (Website727852.this.webView != null) {
        ((ViewGroup) Website727852.this.webView.getParent()).removeView(Website727852.this.webView);
        Website727852.this.webView.destroy();
        Website727852.this.webView = null;
      }
      return true;
    }

    /**
     * Ignores failures of any URL other than currentUrl, such as subresources. For the main page
     * it shows about:blank and, if the activity is resumed and not finishing, offers a dialog
     * whose Retry reloads currentUrl. currentUrl survives the blank page because onPageStarted
     * skips about:blank.
     */
    private void handleLoadError(final WebView view, String failingUrl) {
      if (currentUrl != null && currentUrl.equals(failingUrl)) {
        view.loadUrl("about:blank");
        if (resumed && !Website727852.this.isFinishing()) {
          android.support.v7.app.AlertDialog.Builder alertDialogBuilder =
              new android.support.v7.app.AlertDialog.Builder(Website727852.this);
          alertDialogBuilder.setTitle("No Internet connection");
          alertDialogBuilder.setMessage("Please check your connection and try again.");
          alertDialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              if (currentUrl != null) {
                view.loadUrl(currentUrl);
              }
            }
          });
          alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          });

          alertDialogBuilder.create().show();
        }
      }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap icon) {
      // about:blank is skipped so that currentUrl keeps the real page after an error has replaced
      // it.
      if (!url.equals("about:blank")) {
        currentUrl = url;
      }
      pageLoading = true;
      updateRefreshIcon();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      pageLoading = false;
      // Collapsing the refresh action view ends the loading indicator that updateRefreshIcon
      // started.
      if (refreshItem != null) {
        android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
      }
      CookieSyncManager.getInstance().sync();
      // Clearing history on the blank error page keeps Back from returning to it; this empties the
      // whole back/forward list.
      if (url.equals("about:blank")) {
        view.clearHistory();
      }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      handleLoadError(view, failingUrl);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      int errorCode = error.getErrorCode();
      handleLoadError(view, request.getUrl().toString());
    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public WebResourceResponse shouldInterceptRequest (WebView view, String url) {
      return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      if (url != null && !url.equals("")) {
        Uri uri = Uri.parse(url);
        return handleUrl(view, uri);
      } else {
        // Empty URL: consume it without loading anything
        lastUrl = url;
        return true;
      }
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      // The N+ overload skips the empty-URL check of the legacy overload and passes the request
      // URI to handleUrl directly.
      return handleUrl(view, request.getUrl());
    }

    /**
     * Records the URI as lastUrl before starting the activity. Any exception shows the errorId
     * toast, or nothing when errorId is 0, and returns false, although handleUrl returns true
     * either way.
     */
    private boolean launchIntentWithAction(String action, Uri uri, int errorId) {
      lastUrl = uri.toString();
      try {
        Intent intent = new Intent(action, uri);
        startActivity(intent);
        return true;
      } catch (Exception e) {
        if (errorId != 0) {
          Toast toast = Toast.makeText(getApplicationContext(), errorId, Toast.LENGTH_SHORT);
          toast.show();
        }
        return false;
      }
    }

    /**
     * Builds the intent through IntentUtils.createIntent with the scheme; if it cannot be built or
     * started, a generic "no app found" toast is shown.
     */
    private boolean launchIntentForUri(Uri uri, String scheme) {
      lastUrl = uri.toString();
      try {
        Intent intent = IntentUtils.createIntent(uri, scheme);
        startActivity(intent);
        return true;
      } catch (Exception e) {
        Toast toast = Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
        toast.show();
        return false;
      }
    }

    /**
     * Returning true stops the WebView from loading the URI. Checks run in order: app links, then
     * special schemes, then the openExternally branch, then in-place loading. Most paths update
     * lastUrl, and an about:blank navigation replays it.
     */
    private boolean handleUrl(WebView view, Uri uri) {
      String scheme = uri.getScheme();
      String urlString = uri.toString();

      if (UrlUtils.isAppLink(uri)) {
        if (! IntentUtils.openUri(Website727852.this, uri)) {
          String toastMessage = getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri));
          Toast toast = Toast.makeText(getApplicationContext(), toastMessage, Toast.LENGTH_SHORT);
          toast.show();
        }
        lastUrl = uri.toString();
        return true;
      } else if ("tel".equals(scheme)) {
        // The number is extracted and converted before ACTION_DIAL, which opens the dialer without
        // placing a call.
        String phoneNumber = UrlUtils.getPhoneNumber(uri);
        uri = UriConverter.convert(phoneNumber, 5432);
        launchIntentWithAction(Intent.ACTION_DIAL, uri, R.string.dialer_not_available);
        return true;
      }
      else if (!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
        uri = UriConverter.convert(uri, 5432);
        launchIntentForUri(uri, scheme);
        return true;
      }
      else if ("mailto".equals(scheme)) {
        uri = UriConverter.convert(uri, 5418);
        launchIntentWithAction(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
        return true;
      } else if ("geo".equals(scheme)) {
        uri = UriConverter.convert(uri, 5418);
        launchIntentWithAction(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
        return true;
      } else if ("market".equals(scheme)) {
        uri = UriConverter.convert(uri, 5432);
        launchIntentWithAction(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
        return true;
      } else if ("vnd.youtube".equals(scheme)) {
        uri = UriConverter.convert(uri, 5383);
        launchIntentWithAction(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
        return true;
      }

      // URLs that UrlUtils keeps in the WebView load in place. Other URLs are converted and opened
      // outside. After any exception, the toast names the converted URI if one was made and the
      // original otherwise, and the link is still consumed.
      if (openExternally) {
        String webUrl = null;
        Uri webUri = null;
        try {
          if (UrlUtils.shouldLoadInWebView(uri)) {
            lastUrl = urlString;
            return false;
          }

          webUri = UriConverter.toExternalUri(uri);
          webUrl = webUri.toString();

          try {
            IntentUtils.openUrl(view.getContext(), webUrl);
          } catch (ActivityNotFoundException e) {
            Toast toast = Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT);
            toast.show();
          }
          lastUrl = webUrl;
          return true;
        } catch (Exception e) {
          if (UrlUtils.shouldLoadInWebView(uri)) {
            String msg = getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri)));
            Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
            toast.show();
            lastUrl = urlString;
          } else {
            if (webUri != null) {
              String msg = getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(webUri));
              Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
              toast.show();
              lastUrl = webUrl;
            } else {
              String msg = getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri));
              Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
              toast.show();
              lastUrl = urlString;
            }
          }
        }
        return true;
      } else {
        // The bundled webkit asset directory loads in place without changing lastUrl.
        if ("file:///android_asset/webkit/".equals(urlString)) {
          return false;
        } else if ("about:blank".equalsIgnoreCase(urlString)) {
          Uri lastUri = Uri.parse(lastUrl);
          boolean isSpecialScheme = false;
          if (lastUri != null) {
            String lastScheme = lastUri.getScheme();
            if ("mivorio".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme) ||
                "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme) ||
                "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
              isSpecialScheme = true;
            }
          }
          if (isSpecialScheme) {
            handleUrl(view, lastUri);
          } else {
            view.loadUrl(lastUrl);
          }
          return true;
        }
        // Ordinary navigation: recorded as lastUrl and loaded by the WebView itself.
        lastUrl = urlString;
        return false;
      }
    }
  }

  final class ChromeClient extends WebChromeClient {
    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota,
                                        WebStorage.QuotaUpdater quotaUpdater) {
      // Grants twice the estimated size, so an estimate of 5 MB raises the quota to 10 MB.
      quotaUpdater.updateQuota(estimatedSize * 2);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
      if (! geolocationEnabled) {
        callback.invoke(origin, false, false);
      } else {
        int granted = PackageManager.PERMISSION_GRANTED;
        // Both location permissions must be held. If either is missing, the prompt is stored in
        // the fields and the permissions are requested. A rationale dialog appears first when one
        // is warranted: OK requests, and Cancel or dismissing denies at once.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(Website727852.this, Manifest.permission.ACCESS_FINE_LOCATION) != granted ||
            android.support.v4.content.ContextCompat.checkSelfPermission(Website727852.this, Manifest.permission.ACCESS_COARSE_LOCATION) != granted) {
          geoCallback = callback;
          geoOrigin = origin;
          if (ActivityCompat.shouldShowRequestPermissionRationale(Website727852.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
              ActivityCompat.shouldShowRequestPermissionRationale(Website727852.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            String prompt = getString(R.string.location_permission_request);
            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                  case DialogInterface.BUTTON_POSITIVE:
                    ActivityCompat.requestPermissions(Website727852.this, locationPermissions, 1);
                    break;
                  case DialogInterface.BUTTON_NEGATIVE:
                    geoCallback.invoke(geoOrigin, false, false);
                    break;
                }
              }
            };
            DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
              @Override
              public void onCancel(DialogInterface dialogInterface) {
                geoCallback.invoke(geoOrigin, false, false);
              }
            };

            new android.support.v7.app.AlertDialog.Builder(Website727852.this).
                setMessage(prompt).
                setPositiveButton(android.R.string.ok, clickListener).
                setNegativeButton(android.R.string.cancel, clickListener).
                setOnCancelListener(cancelListener).
                create().
                show();
          } else {
            ActivityCompat.requestPermissions(Website727852.this, locationPermissions, 1);
          }
        } else {
          // Both permissions are already held, so the origin is allowed at once without retaining
          // the decision.
          callback.invoke(origin, true, false);
        }
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back steps through WebView history first; the base class handles it only when there is no
    // history or the WebView has been destroyed.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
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

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.webview_options_menu, menu);
    refreshItem = menu.findItem(R.id.refresh);
    // A load that started before the menu existed gets its loading indicator now.
    if (pageLoading) {
      updateRefreshIcon();
    }

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    if (menuItem.getItemId() == R.id.refresh) {
      if (webView != null) {
        // Reloading currentUrl instead of calling reload() retries the real page when about:blank
        // is showing after an error; reload() is used only when no page has started loading.
        if (currentUrl != null) {
          webView.loadUrl(currentUrl);
        } else {
          webView.reload();
        }
      }
      return true;
    }

    return super.onOptionsItemSelected(menuItem);
  }

  /**
   * The expanded refresh action view is the loading indicator, and onPageFinished collapses it.
   */
  protected final void updateRefreshIcon() {
    if (refreshItem != null) {
      android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pauses the WebView, stops cookie syncing and clears resumed, so load errors raised while
    // paused show no dialog.
    invokeWebViewMethod("onPause");
    CookieSyncManager.getInstance().stopSync();
    resumed = false;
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
  protected boolean isDetailActivity() {
    return false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reverses onPause: resumes the WebView, restarts cookie syncing and allows error dialogs
    // again.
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

  /**
   * Looks up a public no-argument WebView method by name and calls it. Lookup, access and
   * invocation failures are ignored, so the call does nothing where the method is missing, or when
   * webView is null after a renderer crash.
   */
  private void invokeWebViewMethod(String methodName) {
    if (webView != null) {
      try {
        Method method = WebView.class.getMethod(methodName);
        method.invoke(webView);
      } catch (NoSuchMethodException e) {
        // Ignore
      } catch (IllegalAccessException e) {
        // Ignore
      } catch (InvocationTargetException e) {
      }
    }
  }
}
