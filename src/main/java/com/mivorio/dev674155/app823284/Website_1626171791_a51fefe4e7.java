/*
 * Shows web content in a WebView, either a configured default page or a bundled asset page named
 * by an intent extra, and hands non-web links to other apps. onCreate configures the WebView,
 * installs ChromeClient for location prompts and database quota and PageWebViewClient for load
 * tracking, error retry and link routing, then picks the URL to load. currentUrl is set when a
 * page starts loading and is read by the retry dialog and the refresh item. pageLoading and
 * refreshItem let the loading indicator work whether the menu or the page load comes first. A
 * pending location answer is kept in geolocationCallback and geolocationOrigin until
 * onRequestPermissionsResult answers request code 1.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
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

public class Website_1626171791_a51fefe4e7 extends MivorioActivity
{
	/**
	 * One checker is shared by every instance of this activity, and only isParentReachable uses
	 * it.
	 */
	private static MivorioActivity.ParentChecker parentHelper = new MivorioActivity.ParentChecker();

	WebView webView;
	/**
	 * Holds the last non-blank URL whose load started; handleLoadError compares failures against
	 * it, and both retry and refresh reload it.
	 */
	private String currentUrl;
	int requestStatus = -1;
	private int lastErrorCode = -1;
	MenuItem refreshItem;
	/**
	 * True between onResume and onPause, so the connection-error dialog is only shown while the
	 * activity is in the foreground.
	 */
	private boolean resumed;
	/**
	 * Nothing in this class changes it from false. When true, sms links skip their own branch in
	 * handleUrl and every remaining URL goes through the external-app branch.
	 */
	private boolean handleExternalSchemes = false;
	private boolean pageLoading = false;
	/**
	 * Gates both the WebView geolocation setting in onCreate and the prompt handling; while false
	 * every origin is denied.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * Saved while a runtime permission request or rationale dialog is pending, because the answer
	 * to the page arrives later and asynchronously.
	 */
	private GeolocationPermissions.Callback geolocationCallback = null;
	private String geolocationOrigin = null;

	/**
	 * Answers page requests for location, asking for Android location permission when it is
	 * missing, and grants database quota increases.
	 */
	final class ChromeClient extends WebChromeClient
	{
		/**
		 * Retain is always passed as false, so the WebView asks again next time. If the feature is
		 * off, the origin is denied. If both permissions are held, it is allowed at once.
		 * Otherwise the callback is stored and either a rationale dialog or a direct permission
		 * request decides the answer.
		 */
		@Override public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
		{
			if (geolocationEnabled)
			{
				// Both fine and coarse location must be held; if either one is missing, both are
				// requested.
				if ((android.support.v4.content.ContextCompat.checkSelfPermission(Website_1626171791_a51fefe4e7.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) ||
					(android.support.v4.content.ContextCompat.checkSelfPermission(Website_1626171791_a51fefe4e7.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED))
				{
					geolocationCallback = callback;
					geolocationOrigin = origin;
					if ((ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171791_a51fefe4e7.this, Manifest.permission.ACCESS_FINE_LOCATION)) ||
						(ActivityCompat.shouldShowRequestPermissionRationale(Website_1626171791_a51fefe4e7.this, Manifest.permission.ACCESS_COARSE_LOCATION)))
					{
						String text = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
							@Override public void onClick(final DialogInterface dialog, final int which)
							{
								// Only the two buttons are handled. Positive starts request code
								// 1, which onRequestPermissionsResult matches; negative denies
								// without asking the system.
								switch (which)
								{
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions(Website_1626171791_a51fefe4e7.this, locationPermissions, 1);
									break;
								case DialogInterface.BUTTON_NEGATIVE:
									geolocationCallback.invoke(geolocationOrigin, false, false);
									break;
								}
							}
						};
						// Dismissing the dialog counts as a denial, so the page is not left
						// waiting for an answer.
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override public void onCancel(final DialogInterface dialog)
							{
								geolocationCallback.invoke(geolocationOrigin, false, false);
							}
						};
						new android.support.v7.app.AlertDialog.Builder(Website_1626171791_a51fefe4e7.this)
							.setMessage(text)
							.setPositiveButton(android.R.string.ok, clickListener)
							.setNegativeButton(android.R.string.cancel, clickListener)
							.setOnCancelListener(cancelListener)
							.create()
							.show();
					}
					else
					{
						ActivityCompat.requestPermissions(Website_1626171791_a51fefe4e7.this, locationPermissions, 1);
					}
				}
				else
				{
					callback.invoke(origin, true, false);
				}
			}
			else
			{
				callback.invoke(origin, false, false);
			}
		}

		/**
		 * Asks for double the estimated size, whatever the current quota is; for example, an
		 * estimated 5 MB database gets a 10 MB quota.
		 */
		@Override public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
		{
			quotaUpdater.updateQuota(2*estimatedSize);
		}
	}

	/**
	 * Tracks page loads for the refresh indicator, shows a retry dialog when the main page fails,
	 * and decides which URLs stay in the WebView and which go to other apps.
	 */
	final class PageWebViewClient extends WebViewClient
	{
		/**
		 * Records the last URL routed through handleUrl; a later navigation to about:blank replays
		 * it.
		 */
		String lastUrl = "";

		/**
		 * The crashed WebView is removed from its parent, destroyed and set to null. Returning
		 * true reports that the crash was handled, so the app process is not killed. The null
		 * checks in the other methods rely on this.
		 */
		@Override public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
		{
			// We had a renderer crash, destroy the current WebView instance!
			if (webView != null)
			{
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}

			return true;
		}

		/**
		 * Only failures of the current main URL are acted on. A failing subresource has a
		 * different URL and is ignored.
		 */
		private void handleLoadError(final WebView view, final String failedUrl)
		{
			if ((currentUrl != null) && (currentUrl.equals(failedUrl)))
			{
				// A blank page replaces the error page. currentUrl keeps the failed URL because
				// onPageStarted skips about:blank, so Retry reloads the right page.
				view.loadUrl("about:blank");
				// Skipped while paused or finishing, because a dialog cannot be shown reliably on
				// an activity that is not visible.
				if (resumed && !isFinishing())
				{
					android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(Website_1626171791_a51fefe4e7.this);
					dialog.setTitle("No Internet connection");
					dialog.setMessage("Please check your connection and try again.");
					dialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override public void onClick(DialogInterface dialog, int which)
						{
							if (currentUrl != null)
							{
								view.loadUrl(currentUrl);
							}
						}
					});
					dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});
					dialog.create().show();
				}
			}

		}
		/**
		 * about:blank is excluded so the error placeholder does not overwrite the URL that retry
		 * and refresh need.
		 */
		@Override public void onPageStarted(final WebView view, final String url, final Bitmap favicon)
		{
			if (!url.equals("about:blank"))
			{
				currentUrl = url;
			}
			pageLoading = true;
			showRefreshItem();
		}

		@Override public void onPageFinished(final WebView view, final String url)
		{
			pageLoading = false;

			if (refreshItem != null)
			{
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			}

			// Cookies are persisted after every finished page.
			CookieSyncManager.getInstance().sync();

			// Clearing history after the blank placeholder makes canGoBack false, so the back key
			// in onKeyDown leaves the activity instead of stepping back into failed pages.
			if (url.equals("about:blank"))
			{
				view.clearHistory();
			}
		}

		/**
		 * Older callback form; both overloads send only the failing URL to handleLoadError.
		 */
		@SuppressWarnings("deprecation")
		@Override public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl)
		{
			handleLoadError(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
		{
			int errorCode = error.getErrorCode();

			handleLoadError(view, request.getUrl().toString());
		}

		@Override public void onLoadResource(final WebView view, final String url)
		{

		}

		@Override public WebResourceResponse shouldInterceptRequest(final WebView view, final String url)
		{
			return super.shouldInterceptRequest(view, url);
		}

		/**
		 * Returning true blocks the WebView's own load. A null or empty URL is swallowed and
		 * recorded; any other URL is routed by handleUrl.
		 */
		@SuppressWarnings("deprecation")
		@Override public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			if ((url == null) || (url.equals("")))
			{
				lastUrl = url;
				return true;
			}
			else
			{
				Uri uri = Uri.parse(url);
				return handleUrl(view, uri);
			}
		}

		/**
		 * The request-based form has no empty check and goes straight to handleUrl.
		 */
		@TargetApi(Build.VERSION_CODES.N)
		@Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
		{
			Uri url = request.getUrl();
			return handleUrl(view, url);
		}

		/**
		 * lastUrl is set before the attempt so an about:blank replay can re-dispatch it. Any
		 * exception counts as failure, and an errorMessage of 0 makes the failure silent.
		 */
		private boolean launchIntent(final String action, final Uri uri, @StringRes final int errorMessage)
		{
			lastUrl = uri.toString();
			try
			{
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			}
			catch (Exception exception)
			{
				if (errorMessage != 0)
				{
					Context context = getApplicationContext();
					Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
				}
			}
			return false;
		}

		/**
		 * Unlike launchIntent, the intent is built by IntentUtils from the URI and the scheme, and
		 * every failure shows the generic no-app message.
		 */
		private boolean launchIntentForUri(final Uri uri, final String action)
		{
			lastUrl = uri.toString();
			try
			{
				Intent intent = IntentUtils.createIntent(uri, action);
				startActivity(intent);
				return true;
			}
			catch (Exception exception)
			{
				Context context = getApplicationContext();
				Toast.makeText(context, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
			return false;
		}

		/**
		 * Returns true when the navigation is consumed, whether opened elsewhere or handled here,
		 * and false to let the WebView load it. The order matters: app links come first, then
		 * specific schemes. When handleExternalSchemes is set, its branch takes every remaining
		 * URL, so the asset and about:blank branches are only reached while it is false.
		 */
		private boolean handleUrl(final WebView view, final Uri url)
		{
			Uri launchUrl = null;
			String scheme = url.getScheme();
			String urlString = url.toString();
			if (UrlUtils.isAppLink(url))
			{
				if (!IntentUtils.openUri(Website_1626171791_a51fefe4e7.this, url))
				{
					Context context = getApplicationContext();
					Toast.makeText(context, getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(url)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = (url != null) ? url.toString() : "null";
				return true;
			}
			else if ("tel".equals(scheme))
			{
				// ACTION_DIAL opens the dialer with the number filled in and does not place the
				// call.
				launchIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(url), 5432), R.string.dialer_not_available);
				return true;
			}
			else if ((!handleExternalSchemes) && (("sms".equals(scheme)) || ("smsto".equals(scheme))))
			{
				// sms and smsto links are only handled here while handleExternalSchemes is false.
				launchIntentForUri(UriConverter.convert(url, 5432), scheme);
				return true;
			}
			else if ("mailto".equals(scheme))
			{
				launchIntent(Intent.ACTION_VIEW, UriConverter.convert(url, 5418), R.string.no_email_clients_configured);
				return true;
			}
			else if ("geo".equals(scheme))
			{
				launchIntent(Intent.ACTION_VIEW, UriConverter.convert(url, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}
			else if ("market".equals(scheme))
			{
				launchIntent(Intent.ACTION_VIEW, UriConverter.convert(url, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}
			else if  ("vnd.youtube".equals(scheme))
			{
				launchIntent(Intent.ACTION_VIEW, UriConverter.convert(url, 5383), R.string.no_app_found_to_open_url);
				return true;
			}
			else if (handleExternalSchemes)
			{
				try
				{
					// Direct links load in the WebView. Otherwise, convert and launch an intent to open
					if (!UrlUtils.shouldLoadInWebView(url))
					{
						launchUrl = UriConverter.toExternalUri(url);
						urlString = launchUrl.toString();
						try
						{
							IntentUtils.openUrl(view.getContext(), urlString);
						}
						catch (ActivityNotFoundException e)
						{
							Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
						}
						lastUrl = urlString;
						return true;
					}
					else
					{
						lastUrl = urlString;
						return false;
					}
				}
				catch (Exception e) { } // Reported below

				// The toast names the original URL for WebView links, the converted URL if
				// conversion had finished, and the original URL otherwise.
				if (UrlUtils.shouldLoadInWebView(url))
				{
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(url))), Toast.LENGTH_SHORT).show();
					lastUrl = (url != null) ? url.toString() : "null";
				}
				else if (launchUrl != null)
				{
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(launchUrl)), Toast.LENGTH_SHORT).show();
					lastUrl = urlString;
				}
				else
				{
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(url)), Toast.LENGTH_SHORT).show();
					lastUrl = (url != null) ? url.toString() : "null";
				}
				return true;
			}
			else if ("file:///android_asset/webkit/".equals(urlString))
			{
				return false;
			}
			else if ("about:blank".equalsIgnoreCase(urlString))
			{
				boolean restoreLastUrl = false;
				Uri lastUri = Uri.parse(lastUrl);
				if (lastUri != null)
				{
					String lastScheme = lastUri.getScheme();
					if (("mivorio".equals(lastScheme)) ||
						("tel".equals(lastScheme)) ||
						("mailto".equals(lastScheme)) ||
						("geo".equals(lastScheme)) ||
						("market".equals(lastScheme)) ||
						("vnd.youtube".equals(lastScheme)) ||
						("sms".equals(lastScheme)) ||
						("smsto".equals(lastScheme)))
					{
						restoreLastUrl = true;
					}
				}
				if (restoreLastUrl)
				{
					handleUrl(view, lastUri);
				}
				else
				{
					view.loadUrl(lastUrl);
				}
				return true;
			}
			else
			{
				// Every other URL is recorded and loaded in the WebView.
				lastUrl = urlString;
				return false;
			}
		}

	}

	@Override protected boolean isParentReachable()
	{
		return parentHelper.isReachable(this, "material");
	}

	@Override public String[] getParentClassNamesArray()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override protected String getActivityTitleForAnalytics()
	{
		return getString(R.string.Website_1626171791_a51fefe4e7_activity_title);
	}

	@Override protected String getActivityTypeForAnalytics()
	{
		return "Website";
	}

	@Override protected boolean getHandleCustomWindowColor()
	{
		return false;
	}

	@Override protected boolean isDetailActivity()
	{
		return false;
	}

	@Override protected boolean isToolbarEnabled()
	{
		return true;
	}

	@Override protected void setContentView()
	{
		setContentView(R.layout.webview_main);
	}

	/**
	 * Both clients are installed before any loadUrl, so the first navigation already goes through
	 * them. An intent extra takes priority over saved state, and saved state takes priority over
	 * the default content string.
	 */
	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Website_1626171791_a51fefe4e7_activity_title);

		// Must run before the getInstance calls in onPageFinished, onPause and onResume.
		CookieSyncManager.createInstance(this);

		webView = findViewById(R.id.webView1);

		webView.setWebChromeClient(new ChromeClient());

		if (geolocationEnabled)
		{
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new PageWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Web databases are stored in the app's private data directory.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		// Enable cookies
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setAcceptFileSchemeCookies(true);
		// On Lollipop and later, mixed content runs in compatibility mode and third-party cookies
		// are accepted for this WebView.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			cookieManager.setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// Hide native zoom controls; pinch zoom follows zoomEnabled
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);

		// Overview mode and the wide viewport also follow zoomEnabled, so turning zoom off
		// switches these off too.
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// A download is offered to another app by URL and MIME type. If no app handles that type,
		// the bare URL is opened instead.
		webView.setDownloadListener(new DownloadListener() {
			@Override public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength)
			{
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try
				{
					startActivity(i);
				}
				catch (ActivityNotFoundException exception)
				{
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});

		String navigationPage = "";
		Intent intent = getIntent();
		if (intent != null)
		{
			navigationPage = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}

		// A missing extra returns null and is treated the same as an empty one.
		if ((navigationPage == null) || (navigationPage.equals("")))
		{
			if (savedInstanceState != null)
			{
				webView.restoreState(savedInstanceState);
			}
			else
			{
				webView.loadUrl(getString(R.string.Website_1626171791_a51fefe4e7_webview_content));
			}
		}
		else
		{
			String NAVIGATION_URL_PREFIX = "file:///android_asset/" + "Website_1626171791_a51fefe4e7";
			String url = NAVIGATION_URL_PREFIX + navigationPage;
			// A rejected path falls back to the default content instead of failing.
			if (isWithinAssetFolder(url, NAVIGATION_URL_PREFIX))
			{
				webView.loadUrl(url);
			}
			else
			{
				webView.loadUrl(getString(R.string.Website_1626171791_a51fefe4e7_webview_content));
			}
		}
	}

	/**
	 * Requires the file scheme and non-null paths, rejects any ".." segment split on either kind
	 * of slash, then requires the path to start with the prefix path. For example, "/a/../../x" is
	 * rejected at the segment check.
	 */
	private static boolean isWithinAssetFolder(final String url, final String prefix)
	{
		Uri uri = Uri.parse(url);
		String path = uri.getPath();
		String basePath = Uri.parse(prefix).getPath();
		if ((path == null) || (basePath == null) || !"file".equals(uri.getScheme()))
		{
			return false;
		}
		for (String segment : path.split("[/\\\\]"))
		{
			if ("..".equals(segment))
			{
				return false;
			}
		}
		return path.startsWith(basePath);
	}

	/**
	 * Saves WebView history into the same bundle that onCreate restores from; this is skipped
	 * after a renderer crash has set webView to null.
	 */
	@Override public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if (webView != null)
		{
			webView.saveState(outState);
		}
	}

	/**
	 * Both the rationale dialog and the direct request use this array with request code 1.
	 */
	private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

	/**
	 * Only code 1 with a pending callback is handled here; everything else goes to the superclass.
	 * Location is granted only if every result is granted, and an empty result array, as from an
	 * interrupted request, is a denial. The fields are cleared afterwards so a later result cannot
	 * reuse an old callback.
	 */
	@Override public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults)
	{
		if ((requestCode == 1) && (geolocationCallback != null) && (geolocationOrigin != null))
		{
			boolean resolved = false;
			if (grantResults.length > 0)
			{
				boolean granted = true;
				for (int result : grantResults)
				{
					if (result != PackageManager.PERMISSION_GRANTED)
					{
						granted = false;
						break;
					}
				}
				geolocationCallback.invoke(geolocationOrigin, granted, false);
				resolved = true;
			}

			if (!resolved)
			{
				geolocationCallback.invoke(geolocationOrigin, false, false);
			}

			geolocationCallback = null;
			geolocationOrigin = null;
		}
		else
		{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}


	/**
	 * Expanding the refresh action view acts as the loading indicator. This does nothing until
	 * onCreateOptionsMenu has set refreshItem, which then catches up through pageLoading.
	 */
	protected final void showRefreshItem()
	{
		if (refreshItem != null)
		{
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
		}
	}

	/**
	 * Back first walks WebView history; only when there is nothing to go back to does default
	 * handling run.
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && webView.canGoBack())
		{
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override public void onStart()
	{
		super.onStart();
	}

	@Override public void onStop()
	{
		super.onStop();
	}

	@Override public boolean onCreateOptionsMenu(final Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);

		// Captured so the WebViewClient callbacks can expand and collapse it later.
		refreshItem = menu.findItem(R.id.refresh);
		if (pageLoading)
		{
			showRefreshItem();
		}

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Reloading currentUrl instead of calling reload() requests the failed page again after the
	 * blank placeholder; reload() is only used before any page has started.
	 */
	@Override public boolean onOptionsItemSelected(final MenuItem item)
	{
		int itemId = item.getItemId();
		if (itemId == R.id.refresh)
		{
			if (webView != null)
			{
				if (currentUrl != null)
				{
					webView.loadUrl(currentUrl);
				}
				else
				{
					webView.reload();
				}
			}
			return true;
		}
		else
		{
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Pauses the WebView, stops cookie syncing and clears resumed so error dialogs are held back;
	 * onResume reverses all three.
	 */
	@Override public void onPause()
	{
		super.onPause();

		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override public void onDestroy()
	{
		super.onDestroy();
	}

	@Override public void onResume()
	{
		super.onResume();

		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();
	}

	/**
	 * Looks up a public no-argument WebView method by name and calls it. Lookup and invocation
	 * errors are ignored, and nothing happens when webView is null.
	 */
	private void invokeWebViewMethod(String methodName)
	{
		if (webView != null)
		{
			try
			{
				Method m = WebView.class.getMethod(methodName);
				m.invoke(webView);
			}
			catch (NoSuchMethodException e) { }
			catch (IllegalAccessException e) { }
			catch (InvocationTargetException e) { }
		}
	}
}
