/*
 * Hosts one WebView screen that shows a bundled asset page, the restored state or a default URL,
 * and sends non-web links such as dial, SMS, mail, map, store and app links to other apps.
 * onCreate configures the WebView and attaches ChromeClient and PageClient. ChromeClient answers
 * geolocation prompts, deferring them through a runtime permission request that
 * onRequestPermissionsResult completes. PageClient tracks currentUrl and lastUrl, drives the
 * refresh indicator and offers a retry dialog when the main page fails. onPause and onResume pause
 * and resume the WebView and cookie syncing, and keep the resumed flag that gates that dialog.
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

public class Website727850 extends MivorioActivity
{
  WebView webView;
  int pendingIndex = -1;
  private int fallbackIndex = -1;
  /**
   * Selects the link policy in handleUrl. When false, sms and smsto links go to openWithPackage
   * and unmatched links load in the WebView. When true, links that UrlUtils does not keep in the
   * WebView are converted and opened in another app.
   */
  private boolean handleIntentsExternally = false;
  /**
   * Set true in onResume and false in onPause; showOfflineDialog builds its dialog only while this
   * is true.
   */
  private boolean resumed;
  /**
   * Lets onCreateOptionsMenu restart the refresh animation when a page began loading before the
   * menu existed.
   */
  private boolean pageLoading = false;
  /**
   * Null until onCreateOptionsMenu runs, so every use checks it first.
   */
  MenuItem refreshItem;
  /**
   * Last top-level URL that started loading, never about:blank. Refresh and Retry reload it, and
   * showOfflineDialog compares errors against it.
   */
  private String currentUrl;
  /**
   * While false, WebView geolocation is left off and ChromeClient denies each prompt at its first
   * check.
   */
  private boolean geolocationEnabled = false;
  /**
   * Drives the four zoom and viewport settings in onCreate together.
   */
  private boolean zoomEnabled = true;
  /**
   * Pending geolocation prompt, held with geoOrigin while the rationale dialog or permission
   * request is open. Both are cleared together in onRequestPermissionsResult.
   */
  private GeolocationPermissions.Callback geoCallback = null;
  private String geoOrigin = null;
  /**
   * Lets onRequestPermissionsResult tell this request apart from others, which it passes to super.
   */
  private static final int LOCATION_PERMISSION_REQUEST = 1;
  /**
   * Fine and coarse location are requested together, and the result counts as granted only if
   * every entry is granted.
   */
  private static String[] locationPermissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
  /**
   * Static, so one checker is shared by all instances of this activity.
   */
  private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

  protected boolean isParentReachable()
  {
    return parentChecker.isReachable(this, "material");
  }

  public String[] getParentClassNamesArray()
  {
    return this.getResources().getStringArray(R.array.activity_000_classes);
  }

  protected String getActivityTitleForAnalytics()
  {
    return getString(R.string.Website727850_activity_title);
  }

  /**
   * Supplies the layout that must contain the webView1 view looked up in onCreate.
   */
  @Override
  protected void setContentView()
  {
    setContentView(R.layout.webview_main);
  }

  @SuppressLint("SetJavaScriptEnabled")
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setToolbarTitle(R.string.Website727850_activity_title);

    // Enable cookie and persistent storage support for all platforms
    CookieSyncManager.createInstance(this);

    // Set up the WebView control
    webView = (WebView) findViewById(R.id.webView1);
    // Both clients are attached before any URL is loaded, so the first page already gets
    // geolocation and link handling.
    webView.setWebChromeClient(new ChromeClient());
    if (geolocationEnabled)
    {
      webView.getSettings().setGeolocationEnabled(true);
    }
    webView.setWebViewClient(new PageClient());
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setLightTouchEnabled(true);
    webView.getSettings().setDatabaseEnabled(true);
    // Places WebView databases under this app's private data directory, derived from its package
    // name.
    webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
    webView.getSettings().setDomStorageEnabled(true);
    CookieManager.getInstance().setAcceptCookie(true);
    CookieManager.getInstance();
    CookieManager.setAcceptFileSchemeCookies(true);
    // Mixed-content mode and third-party cookie control exist only from API 21. Compatibility mode
    // lets an https page load some http content instead of blocking all of it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
    {
      webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    // Enable plugins for SDK 8+
    if (Build.VERSION.SDK_INT > 7)
    {
      webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }

    // Enable zooming
    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    // Pinch zoom stays available while the on-screen zoom buttons are hidden.
    webView.getSettings().setDisplayZoomControls(false);
    webView.getSettings().setSupportZoom(zoomEnabled);
    // Overview mode and wide viewport make pages fit the screen width; like zoom, they follow
    // zoomEnabled.
    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    webView.getSettings().setUseWideViewPort(zoomEnabled);

    // Downloads are handed to the system as a view intent carrying the reported MIME type.
    webView.setDownloadListener(new DownloadListener()
    {
      public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
      {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try
				{
					startActivity(i);
				}
				catch (ActivityNotFoundException e)
				{
		      // No activity handles the URL and type pair, so the URL alone is opened through
		      // IntentUtils.
		      IntentUtils.openUrl(Website727850.this.webView.getContext(), url);
				}
      }
    });

    String url = "";
    Intent intent = this.getIntent();
    if (intent != null)
      url = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
    // A null or empty extra falls through to saved state, or to the default URL on a fresh start.
    if (url != null && !url.equals(""))
    {
      String pageUrl = "file:///android_asset/Website727850";
      pageUrl += url;
      webView.loadUrl(pageUrl);
    }
    else
    {
      // A non-empty extra takes precedence, so saved history is dropped when a page is passed in.
      if (savedInstanceState != null)
      {
        // Restore the WebView state (ensure a new URL was not passed in the intent)
        webView.restoreState(savedInstanceState);
      }
      else
      {
        // Load the default URL
        webView.loadUrl(getString(R.string.Website727850_webview_content));
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // The WebView may already be destroyed and nulled after a renderer crash.
    if (webView != null)
      webView.saveState(outState);
  }

	@Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    // Only completes a prompt ChromeClient is holding. Any other result, or a location result with
    // nothing pending, goes to super.
    if (requestCode == LOCATION_PERMISSION_REQUEST && geoCallback != null && geoOrigin != null)
    {
      boolean allowed = false;
      // An empty result array, as returned for an interrupted request, counts as denied.
      if (grantResults.length > 0)
      {
        allowed = true;
        for (int i : grantResults)
        {
          if (i != PackageManager.PERMISSION_GRANTED)
          {
            allowed = false;
            break;
          }
        }
      }

      // The third argument is false, so WebKit does not remember the decision and will prompt
      // again later.
      geoCallback.invoke(geoOrigin, allowed, false);
      // Cleared so a later location result with no pending prompt is passed to super.
      geoCallback = null;
      geoOrigin = null;
    }
    else
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  final class ChromeClient extends WebChromeClient
  {
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback)
    {
      // Checked first, so while location is off the app never asks the system for permission.
      if (!geolocationEnabled)
      {
        // Location is disabled for this app. Deny the request.
        callback.invoke(origin, false, false);
        return;
      }

      // Make sure the app is allowed to use location
      if (ContextCompat.checkSelfPermission(Website727850.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Website727850.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
      {
        // They already have permission, so let WebKit know that this request is authorized.
        callback.invoke(origin, true, false);
        // Both permissions are already held, so no dialog or request is needed.
        return;
      }

      // Store the WebKit callback. We will use it later on.
      geoCallback = callback;
      geoOrigin = origin;

      // A rationale is shown when the system asks for one. OK starts the permission request, whose
      // result arrives in onRequestPermissionsResult. Cancel or dismissal denies the stored
      // callback at once.
      if (ActivityCompat.shouldShowRequestPermissionRationale(Website727850.this, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(Website727850.this, Manifest.permission.ACCESS_COARSE_LOCATION))
      {
        String message = getString(R.string.location_permission_request);
        DialogInterface.OnClickListener onChoice = new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface dialog, int which)
          {
            switch (which)
            {
              case DialogInterface.BUTTON_POSITIVE:
                // Request location permission
                ActivityCompat.requestPermissions(Website727850.this, locationPermissions, LOCATION_PERMISSION_REQUEST);
                break;

              case DialogInterface.BUTTON_NEGATIVE:
                // User does not want to grant permission. Send a negative reply to WebKit.
                geoCallback.invoke(geoOrigin, false, false);
                break;
            }
          }
        };

        DialogInterface.OnCancelListener onCancel = new DialogInterface.OnCancelListener()
        {
          public void onCancel(DialogInterface dialog)
          {
            // User canceled. Send a negative reply.
            geoCallback.invoke(geoOrigin, false, false);
          }
        };

        // One listener serves both buttons and tells them apart by the which argument.
        new AlertDialog.Builder(Website727850.this).setMessage(message).setPositiveButton(android.R.string.ok, onChoice).setNegativeButton(android.R.string.cancel, onChoice).setOnCancelListener(onCancel).create().show();
      }
      else
      {
        // Request approval for geolocation. The result arrives in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(Website727850.this, Website727850.locationPermissions, LOCATION_PERMISSION_REQUEST);
      }
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
    {
      // Grants twice the estimated size. For example, an estimated 5 MB database gets a 10 MB
      // quota.
      quotaUpdater.updateQuota(estimatedSize * 2);
    }
  }

  /**
   * Expanding the refresh item's action view marks loading; onPageFinished collapses it.
   */
  protected final void startRefreshAnimation()
  {
    if (refreshItem != null)
      MenuItemCompat.expandActionView(refreshItem);
  }

  /**
   * Back walks the WebView history first, and only leaves the screen when there is no history or
   * the WebView is gone.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Check if the key event was the Back button and if there's history
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack())
    {
      webView.goBack();
      return true;
    }
    else
      // Otherwise the Activity should handle it
      return super.onKeyDown(keyCode, event);
  }

  public void onStart()
  {
    super.onStart();
  }

  public void onStop()
  {
    super.onStop();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.webview_options_menu, menu);

    // The menu can be built after a page has started loading, so pageLoading replays the
    // indicator.
    refreshItem = menu.findItem(R.id.refresh);
    if (pageLoading)
      startRefreshAnimation();

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Loading currentUrl rather than calling reload matters after an error: the WebView then shows
    // about:blank, while currentUrl still holds the page that failed.
    if (item.getItemId() == R.id.refresh)
    {
      // Reload the content rather than a typical page refresh
      if (webView != null)
      {
        if (currentUrl != null)
          webView.loadUrl(currentUrl);
        else
          webView.reload();
      }
      return true;
    }
    else
      return super.onOptionsItemSelected(item);
  }

  final class PageClient extends WebViewClient
  {
    /**
     * Last URL handled by handleUrl or its helpers; the about:blank branch reads it back to retry
     * that navigation.
     */
    String lastUrl = "";

    /**
     * Removes, destroys and nulls the activity's WebView. Returning true tells the system the
     * crash was handled, so the app process is not killed. Later code checks webView for null.
     */
    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
    {
      // If the rendering process fails for any reason, clean up so the app doesn't crash
      if (webView != null)
      {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        webView = null;
      }
      return true;
    }

    /**
     * Errors are matched against currentUrl, so a failing subresource does not trigger the dialog.
     * For example, a broken image from another host on an otherwise loaded page is ignored.
     */
    private void showOfflineDialog(final WebView view, final String failingUrl)
    {
      // Make sure any request failures are only counted against the actual page being loaded, not from any embedded hosts
      if (currentUrl != null && currentUrl.equals(failingUrl))
      {
        // Replace the failed page with a blank one
        view.loadUrl("about:blank");

        // Skips the dialog while the activity is paused or closing; the failed page is still
        // replaced with about:blank.
        if (resumed && !isFinishing())
        {
          // Prompt user for internet connection and retry
          AlertDialog.Builder builder = new AlertDialog.Builder(Website727850.this);
          builder.setTitle("No Internet connection");
          builder.setMessage("Please check your connection and try again.");
          // Retry reloads currentUrl, which still names the failed page because onPageStarted
          // never stores about:blank.
          builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
          {
            public void onClick(DialogInterface dialog, int which)
            {
              if (currentUrl != null)
                view.loadUrl(Website727850.this.currentUrl);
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
      // about:blank is skipped so the blank page shown after an error does not replace the page
      // Refresh and Retry need.
      if (!url.equals("about:blank"))
        currentUrl = url;

      pageLoading = true;
      startRefreshAnimation();
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
      pageLoading = false;
      // Each finished page stops the indicator and flushes cookies to storage.
      if (refreshItem != null)
        MenuItemCompat.collapseActionView(refreshItem);

      // Persist any cookies to disk
      CookieSyncManager.getInstance().sync();

      // Don't keep the blank page in the history
      if (url.equals("about:blank"))
          view.clearHistory();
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

    /**
     * The API 24 form funnels into the same check as the older form, using the request URL as the
     * failing URL.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
    {
      // Handle errors
      int errorCode = error.getErrorCode();
      showOfflineDialog(view, request.getUrl().toString());
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
      // Handle errors
      showOfflineDialog(view, failingUrl);
    }

    /**
     * Older string overload. A null or empty URL is consumed so the WebView never tries to load
     * it.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
      // Ignore requests with an empty URL
      if (url == null || url.equals(""))
      {
        lastUrl = url;
        return true;
      }

      Uri uri = Uri.parse(url);
      return handleUrl(view, uri);
    }

    /**
     * API 24 overload; the URL comes from the request and goes straight to handleUrl.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
    {
      Uri uri = request.getUrl();
      return handleUrl(view, uri);
    }

    /**
     * Records the URI in lastUrl before trying, then returns whether an activity was started. Any
     * launch exception shows the given message, unless that resource id is 0.
     */
    private boolean openExternalUri(String action, Uri uri, int handlerFailedMessageResource)
    {
      lastUrl = uri.toString();
      try
      {
        Intent intent = new Intent(action, uri);
        startActivity(intent);
        return true;
      }
      catch (Exception e)
      {
        if (handlerFailedMessageResource != 0)
          Toast.makeText(getApplicationContext(), handlerFailedMessageResource, Toast.LENGTH_SHORT).show();
      }
      return false;
    }

    /**
     * Builds the intent through IntentUtils with the given package argument; handleUrl passes the
     * scheme, "sms" or "smsto", here.
     */
    private boolean openWithPackage(Uri uri, String pkg)
    {
      lastUrl = uri.toString();
      try
      {
        Intent intent = IntentUtils.createIntent(uri, pkg);
        startActivity(intent);
        return true;
      }
      catch (Exception e)
      {
        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
      }
      return false;
    }

    /**
     * Returns true when the link is consumed by opening it elsewhere or re-dispatching it, and
     * false to let the WebView load it. Checks run in order: app links, tel, sms and smsto,
     * mailto, geo, market, vnd.youtube, the external policy, the WebView asset URL, about:blank,
     * and then a plain load.
     */
    private boolean handleUrl(WebView view, Uri uri)
    {
      String scheme = uri.getScheme();
      String url = uri.toString();

      // App links are always consumed, even when opening fails and only a toast is shown.
      if (UrlUtils.isAppLink(uri))
      {
        if (!IntentUtils.openUri(Website727850.this, uri))
        {
          Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
        }
        lastUrl = uri.toString();
        return true;
      }
      else if ("tel".equals(scheme))
      {
        // Open the dialer
        openExternalUri(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
        // Consumed even without a dialer; openExternalUri has already shown dialer_not_available.
        // ACTION_DIAL opens the dialer with the number but does not place the call.
        return true;
      }
      else if (!handleIntentsExternally && ("sms".equals(scheme) || "smsto".equals(scheme)))
      {
        // Instruct the SMS app to open the destination rather than us handling it directly
        openWithPackage(UriConverter.convert(uri, 5432), scheme);
        // Not reached when handleIntentsExternally is true; those links then go through the
        // external policy below.
        return true;
      }
      else if ("mailto".equals(scheme))
      {
        // Try to open the default email client
        openExternalUri(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
        // Like the other scheme branches, the link is consumed whether or not an app was found.
        return true;
      }
      else if ("geo".equals(scheme))
      {
        // Try to open the default map client
        openExternalUri(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
        return true;
      }
      else if ("market".equals(scheme))
      {
        // Try to open the default market client
        openExternalUri(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
        return true;
      }
      else if ("vnd.youtube".equals(scheme))
      {
        // Try to open YouTube
        openExternalUri(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
        return true;
      }
      else if (handleIntentsExternally)
      {
        // External policy. Web-loadable links stay in the WebView. Others are converted by
        // UriConverter and opened, and a missing handler only shows a toast. Any other exception
        // drops to the failure report below.
        Uri fallbackUri = null;
        String fallbackUrl = null;
        try
        {
          if (UrlUtils.shouldLoadInWebView(uri))
          {
            lastUrl = url;
            return false;
          }

          fallbackUri = UriConverter.toExternalUri(uri);
          fallbackUrl = fallbackUri.toString();

          try
          {
            // Open the converted URI in an external app
            IntentUtils.openUrl(view.getContext(), fallbackUrl);
          }
          catch (ActivityNotFoundException e)
          {
            // No app exists that can handle the URI
            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
          }
          lastUrl = fallbackUrl;
          return true;
        }
        catch (Exception e)
        {
          // The URI could not be handled. Fall through to the code below and report the failure.
        }
        // Chooses which URL to show in the failure toast. It is the original if it was
        // web-loadable, the converted one if conversion succeeded, and otherwise the original.
        if (UrlUtils.shouldLoadInWebView(uri))
        {
          Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
          lastUrl = url;
        }
        else if (fallbackUri != null)
        {
          Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(fallbackUri)), Toast.LENGTH_SHORT).show();
          lastUrl = fallbackUrl;
        }
        else
        {
          Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
          lastUrl = url;
        }
        // Consumed after a failure so the WebView does not load the link itself.
        return true;
      }
      else if ("file:///android_asset/webkit/".equals(url))
      {
        // Let the WebView load its own asset URL
        return false;
      }
      else if ("about:blank".equalsIgnoreCase(url))
      {
        // Determine the requested URL that failed to load
        uri = Uri.parse(lastUrl);
        // A navigation to about:blank re-dispatches lastUrl. If its scheme is one of the listed
        // external ones, it runs through handleUrl again. For example, lastUrl "tel:123" reaches
        // the tel branch. Any other lastUrl is loaded directly in the WebView.
        boolean triggerExternalLoad = false;
        if (uri != null)
        {
          scheme = uri.getScheme();
          if ("mivorio".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme) || "geo".equals(scheme) || "market".equals(scheme) || "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme))
            triggerExternalLoad = true;
        }

        // Reload the last URL with the external protocol (e.g. mivorio://123)
        if (triggerExternalLoad)
          handleUrl(view, uri);
        else
          view.loadUrl(lastUrl);
        return true;
      }
      else
      {
        // Plain links are recorded and left to the WebView.
        lastUrl = url;
        return false;
      }
    }
  }

  /**
   * Handle the back button being pressed.
   */
  @Override
  public void onBackPressed()
  {
    // Handle any custom or default processing
    super.onBackPressed();
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
  }

  /**
   * The WebView and cookie syncing are paused after super, and resumed goes false so no error
   * dialog opens in the background.
   */
  @Override
  public void onPause()
  {
    super.onPause();

    // Pause the WebView
    callWebViewMethod("onPause");
    CookieSyncManager.getInstance().stopSync();
    this.resumed = false;
  }

  /**
   * Mirrors onPause, restarting the WebView and cookie syncing and allowing error dialogs again.
   */
  @Override
  public void onResume()
  {
    super.onResume();

    // Resume the WebView
    callWebViewMethod("onResume");
    CookieSyncManager.getInstance().startSync();
    this.resumed = true;
  }

  /**
   * This method is used when the ad is loaded on a delay after this activity launches.
   */
  public void onDelayedAdLoad()
  {
    super.onDelayedAdLoad();
  }

  /**
   * Calls the named no-argument method on the WebView through reflection, ignoring any failure.
   *
   * @param method The name of the method to find. Either "onPause" or "onResume".
   */
  private void callWebViewMethod(String method)
  {
    // Does nothing once the renderer-crash handler has nulled the WebView.
    if (webView != null)
    {
      try
      {
        // Looks up the public no-argument method by name. A missing method, denied access or an
        // exception thrown inside it are all swallowed.
        WebView.class.getMethod(method).invoke(webView);
      }
      catch (NoSuchMethodException ignore)
      {
      }
      catch (IllegalAccessException ignore)
      {
      }
      catch (InvocationTargetException ignore)
      {
      }
    }
  }

  /**
   * Fixed answers to base-class hooks: the toolbar is shown, the window color is not handled here,
   * and this is not a detail screen.
   */
  @Override
  protected boolean isToolbarEnabled()
  {
    return true;
  }

  @Override
  protected boolean getHandleCustomWindowColor()
  {
    return false;
  }

  @Override
  protected boolean isDetailActivity()
  {
    return false;
  }

  @Override
  protected String getActivityTypeForAnalytics()
  {
    return "Website";
  }
}
