/*
 * Hosts one WebView whose first page is chosen in onCreate: an asset page named by an intent
 * extra, else the saved WebView state, else a default URL from resources. LinkWebViewClient tracks
 * the current and last URLs and sets the shared loading flag, which drives the refresh menu item's
 * animation. It replaces a failed main page with a blank page and a retry dialog, and sends tel,
 * sms, mailto, geo, market, vnd.youtube and app-link URLs to other apps. GeoChromeClient answers
 * geolocation prompts, keeping the WebView callback and origin in fields until
 * onRequestPermissionsResult settles them. The lifecycle methods pause and resume the WebView and
 * cookie syncing.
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

public class Website_1616478984_828d802a78 extends MivorioActivity {

	/**
	 * Requested together under request code 1, the code that onRequestPermissionsResult checks to
	 * route the answer back to a pending geolocation prompt.
	 */
	private static String [] locationPermissions = {
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION};

	WebView webView;
	MenuItem refreshItem;
	int lastIndex = -1;
	private int lastCode = -1;
	/**
	 * Last URL other than about:blank that started loading as a page. Refresh, failure detection
	 * and the retry button all use it.
	 */
	private String currentUrl;
	/**
	 * True between onResume and onPause, and handleFailedLoad shows its dialog only while it is
	 * true.
	 */
	private boolean resumed;
	/**
	 * When true, sms links skip their own branch, and handleUrlScheme may open other URLs outside
	 * the WebView.
	 */
	private boolean useExternalHandler = false;
	/**
	 * Set in onPageStarted and cleared in onPageFinished, so a menu created during a load can
	 * still start the refresh animation.
	 */
	private boolean loading = false;
	/**
	 * Gates both the WebView geolocation setting and the answer to page prompts. When false, every
	 * prompt is denied.
	 */
	private boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	/**
	 * geoCallback and geoOrigin stay pending while a runtime permission request is in flight, and
	 * are cleared once the result is delivered.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;

	private static MivorioActivity.ParentChecker helper = new ParentChecker();

	public Website_1616478984_828d802a78() {
	}

	@Override
	protected boolean isParentReachable() {
		return helper.isReachable(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website_1616478984_828d802a78_activity_title);
	}

	protected boolean isToolbarEnabled() {
		return true;
	}

	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	protected boolean isDetailActivity() {
		return false;
	}

	protected void setContentView() {
		setContentView( R.layout.webview_main );
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.Website_1616478984_828d802a78_activity_title);

		// CookieSyncManager.getInstance, used in onPause, onResume and onPageFinished, needs this
		// createInstance call to have happened first.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new GeoChromeClient());
		if( geolocationEnabled ) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient( new LinkWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Databases go under the app's private data directory for this package.
		String databasePath = "/data/data/" + getPackageName() + "/databases/";
		webView.getSettings().setDatabasePath(databasePath);
		webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		CookieManager.getInstance();
		CookieManager.setAcceptFileSchemeCookies(true);
		// Mixed-content mode and third-party cookie acceptance only exist from API 21, so older
		// devices keep the defaults.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if( Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1 ) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		// Built-in zoom with display controls off keeps pinch zoom but hides the on-screen zoom
		// buttons.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent,
										String contentDisposition, String mimetype,
										long contentLength) {

				// A download is handed to any app that can view the URL with its mime type. If
				// none exists, IntentUtils.openUrl is tried instead.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException anfe) {
					IntentUtils.openUrl(webView.getContext(), url);
				}
			}
		});

		// URL is passed in Intent extra from Drawer activity when drawer entry is selected
		String url = "";
		Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
		}
		if( url != null && !url.equals( "" )) {
			url = "file:///android_asset/Website_1616478984_828d802a78" + url;
			webView.loadUrl(url);
		} else if( savedInstanceState != null ) {
			// restore state from before device rotation
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl( getString(R.string.Website_1616478984_828d802a78_webview_content));
		}
	}

	/**
	 * Saves the WebView's history into the bundle so onCreate can restore it when no page extra is
	 * given.
	 */
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if( webView != null ) {
			webView.saveState(outState);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Handles only request code 1, and only while a geolocation prompt is pending. Access is
		// allowed only if every result is granted, and an empty result array counts as denied.
		if( requestCode == 1 && geoCallback != null && geoOrigin != null ) {
			boolean allowed = true;
			if (grantResults.length > 0) {
				for (int result : grantResults) {
					if (result != PackageManager.PERMISSION_GRANTED) {
						allowed = false;
						break;
					}
				}
			} else {
				allowed = false;
			}
			// Passing false as the last argument means the WebView does not remember this decision
			// for the origin.
			geoCallback.invoke(geoOrigin, allowed, false);
			// Clearing the pending prompt means a later result with code 1 and nothing pending
			// goes to the superclass.
			geoCallback = null;
			geoOrigin = null;
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Expanding the refresh item's action view is what shows the loading animation. It does
	 * nothing before the menu exists.
	 */
	protected final void startRefreshAnimation() {
		if (refreshItem != null) {
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Navigate back in the web view history when the back key is pressed and history exists
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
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
		// Inflate the menu; this adds items to the action bar if it is present.
    	getMenuInflater().inflate( R.menu.webview_options_menu, menu );
		// Kept so page callbacks can start and stop the animation after the menu is built.
		refreshItem = menu.findItem(R.id.refresh);
		if (loading) {
			startRefreshAnimation();
		}
		return super.onCreateOptionsMenu(menu);
  	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
	    switch (item.getItemId()) {
	  	  	case R.id.refresh:
				if( webView != null ) {
					// Loads currentUrl rather than calling reload. After a failure the WebView
					// shows about:blank, and currentUrl still holds the page that failed.
					if( currentUrl != null ) {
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
		// Called through reflection, and any failure is ignored, so pausing goes on even if the
		// method cannot be called.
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
	 * Tracks page loads for the refresh indicator, recovers from failed main-page loads and
	 * renderer loss, and decides which URLs leave the WebView.
	 */
	final class LinkWebViewClient extends WebViewClient {

		/**
		 * Last URL passed through handleUrlScheme or its launch helpers. An about:blank navigation
		 * uses it to go back to where it was headed.
		 */
		String lastUrl = "";

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// After a renderer crash the view is removed from its parent, destroyed and set to
			// null. Later uses of webView in this activity check for null. Returning true reports
			// the crash as handled.
			if( webView != null ) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is skipped so that after a failure currentUrl still names the real page
			// for refresh and retry.
			if( !url.equals( "about:blank" )) {
				currentUrl = url;
			}
			loading = true;
			startRefreshAnimation();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			loading = false;
			if (refreshItem != null) {
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			}
			// Flushes cookies gathered during the load to storage.
			CookieSyncManager.getInstance().sync();
			// The blank page shown after a failed load is not kept in the history
			if( url.equals( "about:blank" )) {
				view.clearHistory();
			}
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

			WebResourceResponse response = super.shouldInterceptRequest(view, url);
			return response;
		}

		/**
		 * Acts only when the failing URL equals currentUrl, so a failed image or script on a page
		 * that otherwise loaded does not blank the page.
		 */
		private void handleFailedLoad( final WebView view, String failingUrl) {
			if( currentUrl != null && currentUrl.equals(failingUrl)) {
				// Load an empty page so any asset images do not show
				view.loadUrl("about:blank");
				// The dialog is skipped while the activity is paused or finishing. The page is
				// still blanked.
				if( resumed && !isFinishing() ) {
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1616478984_828d802a78.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if( currentUrl != null ) {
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
		public void onReceivedError(WebView view, int errorCode, String description,	String failingUrl) {
			// The older error callback passes the failing URL directly. The API 23 one below takes
			// it from the request.
			handleFailedLoad( view, failingUrl );
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			int errorCode = error.getErrorCode();
			handleFailedLoad( view, request.getUrl().toString() );
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url ) {
			// Non-empty URLs go through scheme handling. A null or empty URL is consumed by
			// returning true, so nothing loads.
			if( url != null && !url.equals(""))
				return handleUrlScheme(view, Uri.parse(url));
			lastUrl = url;
			return true;
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// Newer API variant, and it always defers to handleUrlScheme.
			return handleUrlScheme(view, request.getUrl());
		}

		/**
		 * Launches an intent when special Uris are clicked.
		 * @param action the intent action, e.g Intent.ACTION_DIAL.
		 * @param uri the data uri, e.g. mailto: scheme.
		 * @param toastMessageId the error message shown if the app fails to launch the intent. No
		 *                       message is shown if this is 0.
		 * @return true if the intent was started.
		 */
		private boolean launchIntentForUri(String action, Uri uri, int toastMessageId) {
			// Recorded before launching, so the about:blank page that can follow is mapped back to
			// this URI.
			lastUrl = uri.toString();

			try {
				Intent intent = new Intent(action, uri);
				startActivity(intent);
				return true;
			} catch (Exception e) {
				if (toastMessageId != 0) {
					Toast.makeText(getApplicationContext(), toastMessageId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

		/**
		 * IntentUtils builds the intent from the scheme. Any failure to create or start it shows a
		 * toast and returns false.
		 */
		private boolean launchSpecialIntent(Uri uri, String scheme) {

			lastUrl = uri.toString();
			try {
				Intent intent = IntentUtils.createIntent(uri, scheme);
				startActivity(intent);
				return true;
			} catch (Exception e ) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
			return false;
		}

		/**
		 * Handles custom url schemes used to launch email client, sms, dialler, map, market etc.
		 * @param uri the URL Uri.
		 * @return true if the url was consumed by the app, false to let the WebView load it.
		 */
		private boolean handleUrlScheme( WebView view, Uri uri ) {
			// Checks in order: app links, then fixed schemes, then the external-handler branch,
			// then the webkit asset URL, then about:blank recovery. Anything left is recorded in
			// lastUrl and loaded by the WebView.
			final String scheme = uri.getScheme();
			String url = uri.toString();

			// Consumed even if opening fails, in which case a toast shows the display form of the
			// URI.
			if (UrlUtils.isAppLink(uri)) {
				// This is an mivorio url scheme.
				if (!IntentUtils.openUri(Website_1616478984_828d802a78.this, uri)) {
					Toast.makeText(getApplicationContext(), getString( R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			}

			if ("tel".equals(scheme)) {
				// Each fixed scheme returns true whether or not the launch worked. A failed launch
				// only shows that scheme's toast.
				launchIntentForUri(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			} else if (!useExternalHandler && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				launchSpecialIntent(UriConverter.convert(uri, 5432), scheme);
				return true;
			} else if ("mailto".equals(scheme)) {
				launchIntentForUri(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_email_clients_configured);
				return true;
			} else if ("geo".equals(scheme)) {
				launchIntentForUri(Intent.ACTION_VIEW, UriConverter.convert(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			} else if ("market".equals(scheme)) {
				launchIntentForUri(Intent.ACTION_VIEW, UriConverter.convert(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			} else if ("vnd.youtube".equals(scheme)) {
				launchIntentForUri(Intent.ACTION_VIEW, UriConverter.convert(uri, 5383), R.string.no_app_found_to_open_url);
				return true;

			} else if( useExternalHandler ) {
				String newUrl = null;
				Uri newUri = null;
				try {
					if( UrlUtils.shouldLoadInWebView(uri)) {
						// Let the web view try and handle the load
						lastUrl = url;
						return false;
					}
					newUri = UriConverter.toExternalUri(uri);
					newUrl = newUri.toString();
					try {
						IntentUtils.openUrl(view.getContext(), newUrl);
					} catch( ActivityNotFoundException aex ) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = newUrl;
					return true;
				} catch (Exception e) {}
				if( UrlUtils.shouldLoadInWebView(uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay( UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
					lastUrl = url;
				} else {
					// A non-null newUri means conversion succeeded and the failure came later, so
					// the converted URL is shown and recorded.
					if (newUri != null) {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(newUri)), Toast.LENGTH_SHORT).show();
						lastUrl = newUrl;
					} else {
						Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
						lastUrl = url;
					}
				}
				return true;
			}

			// This exact asset URL loads in the WebView without changing lastUrl.
			if( "file:///android_asset/webkit/".equals(url)) {
				return false;
			}

			// A blank navigation replays lastUrl. For example, if lastUrl was "geo:0,0" it is sent
			// to handleUrlScheme again to relaunch the map app. An http URL is loaded back into
			// the WebView instead.
			if ("about:blank".equalsIgnoreCase(url)) {
				// try to reload previous url if custom scheme
				boolean found = false;
				Uri lastUri = Uri.parse(lastUrl);
				if (lastUri != null) {
					final String lastScheme = lastUri.getScheme();
					if ("mivorio".equals(lastScheme) ||
							"tel".equals(lastScheme) ||
							"mailto".equals(lastScheme) ||
							"geo".equals(lastScheme) ||
							"market".equals(lastScheme) ||
							"vnd.youtube".equals(lastScheme) ||
							"sms".equals(lastScheme) ||
							"smsto".equals(lastScheme)) {
						found = true;
					}
				}

				if (found) {
					handleUrlScheme(view, lastUri);
				} else {
					view.loadUrl(lastUrl);
				}
				return true;
			}
			// Saved so a later about:blank navigation can return here.
			lastUrl = url;
			return false;
		}
	}

	/**
	 * Invokes a method on the WebView class using reflection if supported.
	 * @param methodName the name of a no-argument WebView method.
	 */
	private void invokeWebViewMethod(String methodName){

		if( webView != null ) {
			try {
				Method m = WebView.class.getMethod(methodName);
				m.invoke( webView );
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	/**
	 * Grows storage quota on demand and connects page geolocation requests to Android runtime
	 * permissions.
	 */
	final class GeoChromeClient extends WebChromeClient {

		public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size. For example, an estimate of 5 MB gets a 10 MB
			// quota.
			quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
		}

		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if( geolocationEnabled ) {
				// Both fine and coarse location must already be granted for the prompt to be
				// allowed at once.
				if (android.support.v4.content.ContextCompat.checkSelfPermission(Website_1616478984_828d802a78.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
						android.support.v4.content.ContextCompat.checkSelfPermission(Website_1616478984_828d802a78.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					callback.invoke(origin, true, false);
				} else {
					// Stored so onRequestPermissionsResult, or the dialog buttons below, can
					// answer this prompt later.
					geoCallback = callback;
					geoOrigin = origin;
					// If either permission needs a rationale, a dialog is shown first. OK requests
					// both permissions, and Cancel or dismissing the dialog denies the prompt.
					if( ActivityCompat.shouldShowRequestPermissionRationale(Website_1616478984_828d802a78.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
							ActivityCompat.shouldShowRequestPermissionRationale( Website_1616478984_828d802a78.this, Manifest.permission.ACCESS_COARSE_LOCATION) ) {
						String message = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat.requestPermissions(Website_1616478984_828d802a78.this,
												locationPermissions, 1);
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
						new android.support.v7.app.AlertDialog.Builder(Website_1616478984_828d802a78.this)
								.setMessage(message)
								.setPositiveButton(android.R.string.ok, clickListener)
								.setNegativeButton(android.R.string.cancel, clickListener )
								.setOnCancelListener( cancelListener )
								.create()
								.show();
					} else {
						// Request permission
						ActivityCompat.requestPermissions(Website_1616478984_828d802a78.this, locationPermissions, 1);
					}
				}
			} else {
				// Geolocation is turned off for this screen, so every origin is denied.
				callback.invoke(origin, false, false);
			}
		}
	}
}
