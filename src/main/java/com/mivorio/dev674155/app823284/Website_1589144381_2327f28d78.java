/*
 * Hosts a WebView that opens on a bundled asset page, a restored session or a configured start
 * URL, and sends each link either into the WebView or out to another app. WebPageClient writes
 * page starts and finishes into the activity's lastUrl and loading fields. Those fields drive the
 * refresh item's loading indicator, the refresh action and the "No Internet connection" dialog.
 * handleUrl decides by scheme and by the externalLinks flag whether a URL loads in place or leaves
 * as an Intent. ChromeClient parks geolocation prompts in pendingGeoCallback and pendingGeoOrigin
 * until onRequestPermissionsResult answers them under request code 1. onPause and onResume pause
 * and resume the WebView and cookie syncing, and flip resumed, which gates the error dialog.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

public class Website_1589144381_2327f28d78 extends MivorioActivity
{
	/**
	 * Both permissions are requested together under request code 1, and onRequestPermissionsResult
	 * grants location only if every entry in the result comes back granted.
	 */
	private static String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
	
	WebView webView;
	/**
	 * Last non-blank URL whose load started; refresh and the Retry button reload it, and
	 * showConnectionError compares failing URLs against it.
	 */
	private String lastUrl;
	/**
	 * True between onResume and onPause; the connection error dialog is only shown while it is
	 * true.
	 */
	private boolean resumed;
	/**
	 * Set in onPageStarted and cleared in onPageFinished; onCreateOptionsMenu reads it because the
	 * menu can be built after a load has already begun.
	 */
	private boolean loading;
	MenuItem refreshItem;
	private static ParentChecker parentChecker = new ParentChecker();
	/**
	 * Hold one geolocation request from onGeolocationPermissionsShowPrompt until the permission
	 * result arrives; onRequestPermissionsResult clears both after answering.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	int currentIndex = -1;
	private int lastIndex = -1;

	@Override
	protected boolean getHandleCustomWindowColor()
	{
		return false;
	}
	
	@Override
	protected boolean isParentReachable()
	{
		return parentChecker.isReachable(this, "material");
	}
	
	@Override
	protected boolean isToolbarEnabled()
	{
		return true;
	}

	@Override
	protected boolean isDetailActivity()
	{
		return false;
	}

	@Override
	public String[] getParentClassNamesArray()
	{
		Resources res = this.getResources();
		return res.getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	protected String getActivityTitleForAnalytics()
	{
		return this.getString(R.string.Website_1589144381_2327f28d78_activity_title);
	}
	
	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Website";
	}
	
	/**
	 * Fixed flags read in onCreate and handleUrl: externalLinks sends non-WebView links out of the
	 * app, geolocationEnabled off makes every location prompt a denial, and zoomEnabled switches
	 * zoom, overview mode and wide viewport together.
	 */
	private boolean externalLinks = false;
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	
	@Override
	protected void setContentView()
	{
		setContentView(R.layout.webview_main);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setToolbarTitle(R.string.Website_1589144381_2327f28d78_activity_title);
		
		// Creates the CookieSyncManager that onPause, onResume and onPageFinished later fetch with
		// getInstance.
		CookieSyncManager.createInstance(this);

		webView = (WebView)findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());
		// Only sets the WebView setting; ChromeClient still checks the same flag and denies
		// prompts when it is off.
		if (this.geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new WebPageClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Path is built from the package name, so package com.example gives
		// /data/data/com.example/databases/.
		webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.setAcceptFileSchemeCookies(true);
		// Mixed content mode and the third-party cookie call exist only from API 21, so older
		// devices skip them.
		if (Build.VERSION.SDK_INT >= 21)
		{
		  webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		  CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT > 7)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
		// On-screen zoom buttons stay hidden even when built-in zoom is on; pinch gestures still
		// work.
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(this.zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
		webView.getSettings().setUseWideViewPort(this.zoomEnabled);
		
		// Downloads go to another app as ACTION_VIEW with the server's MIME type; if no activity
		// handles that type, IntentUtils.openUrl is tried with the bare URL.
		webView.setDownloadListener(new DownloadListener()
		{

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength)
			{
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try
				{
					startActivity(i);
				}
				catch (ActivityNotFoundException ex)
				{
					IntentUtils.openUrl(Website_1589144381_2327f28d78.this.webView.getContext(), url);				
				}				
			}
			
		});
		
		String navkey = "";
		Intent intent = this.getIntent();
		if (intent != null)
			navkey = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		
		if (navkey != null && !navkey.equals(""))
		{
			String s = "file:///android_asset/";
			s = s + "Website_1589144381_2327f28d78" + navkey;
			webView.loadUrl(s);
		}
		else if (savedInstanceState != null)
		{
			// Reached only without a navigation extra, so an explicit page wins over restored
			// history.
			webView.restoreState(savedInstanceState);
		}
		else
		{
			webView.loadUrl(getString(R.string.Website_1589144381_2327f28d78_webview_content));
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// webView is null after onRenderProcessGone, so state is then not saved.
		if (this.webView != null)
			this.webView.saveState(outState);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		switch (requestCode)
		{
			case 1:
			{
				// Code 1 is treated as the geolocation request only while a callback is pending;
				// otherwise the result goes to the superclass.
				if (this.pendingGeoCallback != null && this.pendingGeoOrigin != null)
				{
					boolean granted = false;
					// An empty result counts as denied; otherwise every entry must be granted, so
					// fine granted and coarse denied gives false. The final false asks WebView not
					// to remember the answer.
					if (grantResults.length > 0)
					{
						granted = true;
						for (int code : grantResults)
							granted &= code == PackageManager.PERMISSION_GRANTED;
					}

					this.pendingGeoCallback.invoke(this.pendingGeoOrigin, granted, false);
					this.pendingGeoCallback = null;
					this.pendingGeoOrigin = null;
				}
				else
					super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
			break;

			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	
	protected final void startLoadingAnimation()
	{
		// refreshItem stays null until the options menu is inflated; expanding its action view
		// shows the loading indicator.
		if (refreshItem != null)
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back steps through WebView history first and only reaches the activity when there is no
		// history or the WebView is gone.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack())
		{
			webView.goBack();
			return true;
		}
		else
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
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);
		// Replays the indicator for a load that started before the menu existed.
		if (this.loading)
			this.startLoadingAnimation();
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item)
	{
        switch(item.getItemId())
        {
          case R.id.refresh:
            if (this.webView != null)
            {
            	// Loads lastUrl instead of calling reload, because after a connection error the
            	// WebView shows about:blank and reload would only reload the blank page.
            	if (this.lastUrl != null)
            		this.webView.loadUrl(this.lastUrl);
            	else
            		this.webView.reload();
            }
            return true;
          default:
            return super.onOptionsItemSelected(item);
        }
	}	
	
	final class WebPageClient extends WebViewClient
	{
		/**
		 * Last URL handleUrl let through or sent out; the about:blank branch goes back to it.
		 * Starts as the empty string.
		 */
		String lastLoadedUrl = "";
		
		/**
		 * Returning true keeps the app process alive after the renderer dies; the WebView is
		 * detached, destroyed and set to null, so later null checks skip it.
		 */
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
		{
			// The renderer is gone; release the WebView
			if (webView != null)
			{
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			showConnectionError(view, failingUrl);
		}
		
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
		{
			// The error code is read but not used; both onReceivedError overloads end in
			// showConnectionError.
			error.getErrorCode();
			showConnectionError(view, request.getUrl().toString());
		}
		
		private void showConnectionError(final WebView view, String failingUrl)
		{
			// Only a failure of the page in view (URL equal to lastUrl) reacts; failing
			// subresources are ignored. onPageStarted skips about:blank, so lastUrl keeps the
			// failing URL for Retry.
			if (lastUrl != null && lastUrl.equals(failingUrl))
			{
				view.loadUrl("about:blank");	// clear the current page ...
				
				// The dialog is only built while the activity is in the foreground and not
				// finishing.
				if (resumed && isFinishing() == false)
				{
					android.support.v7.app.AlertDialog.Builder builder;
					
					builder = new android.support.v7.app.AlertDialog.Builder(Website_1589144381_2327f28d78.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							if (lastUrl != null)
								view.loadUrl(lastUrl);
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
					{
						@Override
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
			// about:blank is never stored, so refresh and Retry target the real page.
			if (!url.equals("about:blank"))
				lastUrl = url;
			loading = true;
			startLoadingAnimation();
		}
		
		@Override
		public void onPageFinished(WebView view, String url)
		{
			loading = false;
			if (refreshItem != null)
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			// Writes cookies to storage after each page finishes.
			CookieSyncManager.getInstance().sync();
			
			// Once the blank error page finishes, history is cleared, so Back leaves the activity
			// instead of returning to pages behind it.
			if (url.equals("about:blank"))
			{
				view.clearHistory();
			}
		}
		
		@Override
	    public void onLoadResource(WebView view, String url)
		{
	    }
		
		/**
		 * Records the URI before trying, even if the launch fails; any exception shows the toast
		 * unless the ID is 0, and returns false. handleUrl ignores the result and returns true
		 * either way.
		 */
		private boolean launchExternalIntent(
				String action,
				Uri uri,
				int failedToLaunchStringID)
		{
			this.lastLoadedUrl = uri.toString();
			
			try
			{
				Intent i = new Intent(action, uri);
				startActivity(i);
			}
			catch (Exception ex)
			{
				if (failedToLaunchStringID != 0)
				{
					Toast.makeText(
							Website_1589144381_2327f28d78.this.getApplicationContext(),
							failedToLaunchStringID,
							Toast.LENGTH_SHORT).show();
				}
				return false;
			}
			return true;
		}

		/**
		 * Like launchExternalIntent, but IntentUtils.createIntent builds the Intent from the
		 * scheme, and a failure always shows the no-app toast.
		 */
		private boolean launchIntentFor(Uri uri, String scheme)
		{
			this.lastLoadedUrl = uri.toString();
			
			try
			{
				Intent i = IntentUtils.createIntent(uri, scheme);
			    startActivity(i);
			}
			catch (Exception ex)
			{
				Toast.makeText(Website_1589144381_2327f28d78.this.getApplicationContext(),
						R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();	    				
				return false;
			}
			
			return true;
		}
		
		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
		{
			// API 24+ overload; older devices call the String overload, and both reach handleUrl.
			return this.handleUrl(view, request.getUrl());
		}
		
		@Override
	    public WebResourceResponse shouldInterceptRequest(WebView view, String url)
		{
			// Passes through unchanged, so the WebView fetches every request itself.
			WebResourceResponse test = super.shouldInterceptRequest(view, url);
			return test;
	    }

		@Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// A null or empty URL is blocked by returning true and is recorded as the last loaded
			// URL.
			if (url != null && !url.equals(""))
			{
				Uri uri = Uri.parse(url);
				return this.handleUrl(view, uri);
			}
			else
			{
				this.lastLoadedUrl = url;
	            return true;
			}
	    }
		
		/**
		 * True means the WebView must not load the URI, false lets it load. Branches are tested in
		 * order and the first match wins. For example, "tel:123" opens the dialer and returns
		 * true, and an https link with externalLinks off reaches the last branch and loads in
		 * place.
		 */
		private boolean handleUrl(WebView view, Uri uri)
		{
			String scheme = uri.getScheme();
			String urlToLoad = uri.toString();
			Uri finaluri = null;
			
			if (UrlUtils.isAppLink(uri))
			{
				if (!IntentUtils.openUri(Website_1589144381_2327f28d78.this, uri))
				{
					Toast.makeText(Website_1589144381_2327f28d78.this.getApplicationContext(),
							Website_1589144381_2327f28d78.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				
				this.lastLoadedUrl = uri.toString();				
				return true;
			}
			else if ("tel".equals(scheme))
			{
				// The number comes from UrlUtils.getPhoneNumber; ACTION_DIAL only prefills the
				// dialer and does not place the call.
				launchExternalIntent(
						Intent.ACTION_DIAL,
						UriConverter.convert(UrlUtils.getPhoneNumber(uri), 5432),
						R.string.dialer_not_available);
				return true;
			}
			else if (
					!Website_1589144381_2327f28d78.this.externalLinks &&
					("sms".equals(scheme) || "smsto".equals(scheme)))
			{
				// Only reached with externalLinks off; with it on, sms links fall into the
				// externalLinks branch below.
				launchIntentFor(UriConverter.convert(uri, 5432), scheme);
				return true;
			}
			else if ("mailto".equals(scheme))
			{
				launchExternalIntent(
						Intent.ACTION_VIEW,
						UriConverter.convert(uri, 5418),
						R.string.no_email_clients_configured);
				return true;
			}
			else if ("geo".equals(scheme))
			{
				launchExternalIntent(
						Intent.ACTION_VIEW,
						UriConverter.convert(uri, 5418),
						R.string.no_app_found_to_open_map_location);
				return true;
			}
			else if ("market".equals(scheme))
			{
				launchExternalIntent(
						Intent.ACTION_VIEW,
						UriConverter.convert(uri, 5432),
						R.string.no_app_found_to_open_market_link);
				return true;
			}
			else if ("vnd.youtube".equals(scheme))
			{
				launchExternalIntent(
						Intent.ACTION_VIEW,
						UriConverter.convert(uri, 5383),
						R.string.no_app_found_to_open_url);
				return true;
			}
			else if(Website_1589144381_2327f28d78.this.externalLinks)
			{
				try
				{
					// Even with externalLinks on, URIs that UrlUtils.shouldLoadInWebView accepts
					// stay in the WebView.
					if (UrlUtils.shouldLoadInWebView(uri))
					{
						this.lastLoadedUrl = urlToLoad;
						return false;
					}
					
					// An ActivityNotFoundException from openUrl only shows a toast; any other
					// exception, such as one from toExternalUri, skips to the fallback toasts
					// below.
					finaluri = UriConverter.toExternalUri(uri);
					urlToLoad = finaluri.toString();
					try
					{
						IntentUtils.openUrl(view.getContext(), urlToLoad);
					}
					catch (ActivityNotFoundException ex)
					{
						Toast.makeText(Website_1589144381_2327f28d78.this.getApplicationContext(),
								R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					
					this.lastLoadedUrl = urlToLoad;
					return true;	// We handled this URL
				}
				catch (Exception ex)
				{
				}
				
				// The fallback names the most useful URL in its toast: the formatted original if
				// it is WebView-loadable, the converted URI if conversion succeeded, otherwise the
				// original.
				if (UrlUtils.shouldLoadInWebView(uri))
				{
					Toast.makeText(Website_1589144381_2327f28d78.this.getApplicationContext(),
							Website_1589144381_2327f28d78.this.getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();

					this.lastLoadedUrl = urlToLoad;
				}
				else if (finaluri != null)
				{
					Toast.makeText(Website_1589144381_2327f28d78.this.getApplicationContext(),
							Website_1589144381_2327f28d78.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(finaluri)), Toast.LENGTH_SHORT).show();

					this.lastLoadedUrl = urlToLoad;
				}
				else
				{
					Toast.makeText(Website_1589144381_2327f28d78.this.getApplicationContext(),
							Website_1589144381_2327f28d78.this.getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();

					this.lastLoadedUrl = urlToLoad;
				}
				
				return true;	// We handled this URL
			}
			else if ("file:///android_asset/webkit/".equals(urlToLoad))
			{
				// Let the WebView load its own asset page
				return false;
			}
			else if ("about:blank".equalsIgnoreCase(urlToLoad))
			{
				// Blank page requested: re-handle or reload the last URL
				Uri loadedUri = Uri.parse(this.lastLoadedUrl);
				// Schemes in this list open other apps, so they go through handleUrl again; any
				// other last URL is loaded in the WebView.
				boolean handled = false;
				
				if (loadedUri != null)
				{
					scheme = loadedUri.getScheme();
					handled = "mivorio".equals(scheme)
							|| "tel".equals(scheme)
							|| "mailto".equals(scheme)
							|| "geo".equals(scheme)
							|| "market".equals(scheme)
							|| "vnd.youtube".equals(scheme)
							|| "sms".equals(scheme)
							|| "smsto".equals(scheme)
							;
				}
				
				if (handled)
				{
					// Cannot loop, because loadedUri has one of the listed schemes and is never
					// about:blank.
					handleUrl(view, loadedUri);
				}
				else
				{
					view.loadUrl(lastLoadedUrl);
				}
				
				return true;
			}
			else
			{
				// Any other URL is recorded and loaded in the WebView.
				this.lastLoadedUrl = urlToLoad;
				return false;
			}
		}
	}
	
	final class ChromeClient extends WebChromeClient
	{
		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
		{
			// Grants double the estimated size each time, so an estimate of 5 MB gets a 10 MB
			// quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}
		
		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
		{
			// With geolocation off, every origin is denied and the answer is not remembered.
			if (!geolocationEnabled)
			{
				callback.invoke(origin, false, false);
				return;
			}

			// Both location permissions must already be granted to answer at once.
			boolean hasPermission = android.support.v4.content.ContextCompat.checkSelfPermission(
					Website_1589144381_2327f28d78.this,
					Manifest.permission.ACCESS_FINE_LOCATION)
							== PackageManager.PERMISSION_GRANTED
					&& android.support.v4.content.ContextCompat.checkSelfPermission(
							Website_1589144381_2327f28d78.this,
							Manifest.permission.ACCESS_COARSE_LOCATION)
									== PackageManager.PERMISSION_GRANTED;
			if (hasPermission)
			{
				callback.invoke(origin, true, false);
				return;
			}

			// Stored before any request or dialog so the permission result and the dialog
			// listeners can reach it.
			pendingGeoCallback = callback;
			pendingGeoOrigin = origin;

			boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(Website_1589144381_2327f28d78.this, Manifest.permission.ACCESS_FINE_LOCATION)
					|| ActivityCompat.shouldShowRequestPermissionRationale(Website_1589144381_2327f28d78.this, Manifest.permission.ACCESS_COARSE_LOCATION);
			// Without a rationale to show, ask for the permissions directly
			if (!rationale)
			{
				// Request permissions and wait for the user to grant or deny permissions
				ActivityCompat.requestPermissions(Website_1589144381_2327f28d78.this, locationPermissions, 1);
				return;
			}

			String msg = getString(R.string.location_permission_request);
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// OK only starts the system request, whose answer arrives in
					// onRequestPermissionsResult; Cancel and dismissal deny at once, and a later
					// prompt overwrites the pending fields.
					switch (which)
					{
						case DialogInterface.BUTTON_NEGATIVE:
							pendingGeoCallback.invoke(
									pendingGeoOrigin,
									false,
									false);
							break;
						case DialogInterface.BUTTON_POSITIVE:
							ActivityCompat.requestPermissions(Website_1589144381_2327f28d78.this, locationPermissions, 1);
							break;
					}
				}
			};
			DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					pendingGeoCallback.invoke(
							pendingGeoOrigin,
							false,
							false);
				}
			};
			android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1589144381_2327f28d78.this);
			builder
				.setMessage(msg)
				.setPositiveButton(android.R.string.ok, dialogClickListener)
				.setNegativeButton(android.R.string.cancel, dialogClickListener)
				.setOnCancelListener(cancelListener);
			builder.create().show();
		}

	}

	@Override
	public void onPause()
	{
		super.onPause();
		
		// Pauses the WebView through reflection; invokeWebViewMethod skips it when the method is
		// missing or the WebView is null.
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		// Cleared after pausing, so no connection error dialog is built while backgrounded.
		this.resumed = false;
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// Mirrors onPause: resumes the WebView and cookie syncing, then allows the error dialog
		// again.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		this.resumed = true;
	}
	
	/**
	 * Looks up a public no-argument WebView method by name and calls it; every reflection failure
	 * is ignored.
	 */
	private void invokeWebViewMethod(String methodName)
	{
		if (webView == null)
			return;
		try
		{
			Method method = WebView.class.getMethod(methodName);
			method.invoke(webView);
		}
		catch (NoSuchMethodException ex)
		{
		}
		catch (InvocationTargetException ex)
		{
		}
		catch (IllegalAccessException ex)
		{
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	
	@Override
	public void onDelayedAdLoad()
	{
		super.onDelayedAdLoad();
	}

}
