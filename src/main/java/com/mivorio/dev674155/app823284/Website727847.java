/*
 * Shows one WebView screen. On creation it loads a bundled asset page named by an intent extra, or
 * the saved back/forward list, or else the landing URL from resources. PageClient steers
 * navigation: app links and the tel, sms, smsto, mailto, geo, market and vnd.youtube schemes are
 * turned into intents for other apps, while ordinary pages load in the WebView or, with
 * handleExternally set, are opened outside. Shared fields link the callbacks: retryUrl feeds the
 * refresh item and the no-connection dialog, lastUrl lets an about:blank navigation be replayed,
 * and pendingGeoCallback with pendingGeoOrigin carry a geolocation prompt across the runtime
 * permission request. Pause and resume are forwarded to the WebView and cookie sync, and they
 * toggle resumed so error dialogs appear only while the activity is in front.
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

/**
 * The suppression covers the deprecated CookieSyncManager, plugin-state, database-path and
 * string-URL WebViewClient calls used below.
 */
@SuppressWarnings("deprecation")
public class Website727847 extends MivorioActivity {

	/**
	 * Assigned in onCreate and set to null by onRenderProcessGone after it is destroyed, which is
	 * why the save-state, key, menu and reflection paths check it for null.
	 */
	WebView webView;
	/**
	 * Last non-blank URL seen by onPageStarted; refresh reloads it, and showLoadError reacts only
	 * to failures of exactly this URL, so errors for any other URL are ignored.
	 */
	private String retryUrl;

	/*
	 * See strings.xml to change the web site landing page url - in the
	 * Website727847_webview_content key.
	 */

	private boolean resumed;

	int savedState = -1;
	private int lastState = -1;

	/**
	 * Asks the static ParentChecker, shared by every instance of this activity, about the fixed
	 * target string.
	 */
	@Override
	protected boolean isParentReachable() {
		String target = "material";
		return Website727847.parentChecker.isReachable(this, target);
	}

	private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

	/**
	 * Retrieves from resources the hierarchy of parent activities for this
	 * activity.
	 *
	 * @return A string array of class names of parent activities.
	 */
	@Override
	public String[] getParentClassNamesArray() {
		// Read from resources on each call; nothing is cached.
		String[] classNames = getResources().getStringArray(
				R.array.activity_000_classes);
		return classNames;
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		String ret = getString(R.string.Website727847_activity_title);
		return ret;
	}

	/**
	 * The layout must contain the WebView with id webView1, which onCreate looks up right after.
	 */
	@Override
	protected void setContentView() {
		// The screen layout
        setContentView(R.layout.webview_main);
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

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

    /**
     * When false, sms/smsto links are launched here and ordinary URLs stay in the WebView; when
     * true, sms falls through to the external branch of handleUrlScheme and non-WebView URLs leave
     * the app.
     */
    private boolean handleExternally = false;
    /**
     * While false, the WebView geolocation setting is never turned on and every origin's prompt is
     * denied at once.
     */
    private boolean geolocationEnabled = false;
    /**
     * Drives the four zoom and wide-viewport settings together in onCreate.
     */
    private boolean zoomEnabled = true;
    /**
     * Holds a geolocation request between the prompt and the permission result;
     * onRequestPermissionsResult is the only place that clears it.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Website727847_activity_title);
		// Creates the sync manager that onPageFinished, onPause and onResume later fetch with
		// getInstance.
		CookieSyncManager.createInstance(this);

        //Embedded webview

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new ChromeClient());

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        // Builds the storage path from the package name, for example
        // "/data/data/<package>/databases/".
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance();
        CookieManager.setAcceptFileSchemeCookies(true);

        // Mixed-content mode and third-party cookies exist only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(0x02); // WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > 7) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // With zoomEnabled true, pinch zoom works but the on-screen zoom buttons stay hidden.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        // Setting these two to true will set the Wide Viewport mode
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Downloads are handed to any app that can view the URL with its MIME type; if none
        // matches, the bare URL goes to IntentUtils.openUrl.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(i);
                    //Let this downloaded file be handled by another application.
                } catch (ActivityNotFoundException e) {
                    IntentUtils.openUrl(webView.getContext(), url);
                }
            }
        });

        //Load the default url
        String targetPage = "";
        Intent startingIntent = getIntent();
        if (startingIntent != null) {
            targetPage = startingIntent
                    .getStringExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE");
        }

        // A missing extra gives null and an empty one gives "", and both fall through to the
        // saved-state or landing-page branch.
        if (targetPage != null && !targetPage.equals("")) {
            String targetUrl = "file:///android_asset/Website727847"
                    + targetPage;
            webView.loadUrl(targetUrl);
        } else {
            // See if there is a saved instance state
            if (savedInstanceState != null) {
                // Saved state is used only when no explicit page was requested, so an extra wins
                // over a restored history.
                webView.restoreState(savedInstanceState);
            } else {

                webView.loadUrl(getString(R.string.Website727847_webview_content));
            }
        }

	}

    /**
     * Writes the WebView's back/forward list into the same bundle that onCreate restores; skipped
     * once the renderer crash handler has nulled the WebView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    /**
     * Both fine and coarse location are requested together under request code 1, the code
     * onRequestPermissionsResult matches.
     */
    private final static String[] locationPermissions = {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * Handles code 1 only while a geolocation request is pending. Access is granted only if every
     * result is granted, so [GRANTED, DENIED] gives false, and an empty result array also counts
     * as a denial. The callback gets retain=false, so the WebView will ask again on the next
     * request. Any other code goes to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
            boolean granted = true;
            if (grantResults.length > 0) {
                for (int r : grantResults) {
                    if (r != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            } else {
                granted = false;
            }
            pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
            pendingGeoCallback = null;
            pendingGeoOrigin = null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    final class ChromeClient extends WebChromeClient {
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the estimated size, so an estimate of 5 MB yields a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // With both runtime permissions already held the origin is allowed right away;
            // otherwise the request is parked in the pending fields before asking the user.
            if (geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Website727847.this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        &&
                        ContextCompat.checkSelfPermission(Website727847.this,
                                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED) {
                    // Geolocation permissions are already granted for this app.
                    // Simply allow this request.
                    callback.invoke(origin, true, false);

                } else {
                    // There isn't permission, need to query the user.
                    // Save the request data to be used when the user responds.
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;

                    // The system wants a rationale shown, so a dialog comes first: OK starts the
                    // permission request, while Cancel or dismissing the dialog denies the parked
                    // callback.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Website727847.this,
                            android.Manifest.permission.ACCESS_FINE_LOCATION)
                            ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Website727847.this,
                                    android.Manifest.permission.ACCESS_COARSE_LOCATION)) {

                        final String msg = getString(R.string.location_permission_request);
                        final DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Only the positive and negative buttons are handled; other ids do
                                // nothing.
                                switch (id) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Website727847.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };

                        new AlertDialog.Builder(Website727847.this)
                                .setMessage(msg).setPositiveButton(android.R.string.ok, buttonListener).setNegativeButton(android.R.string.cancel, buttonListener)
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                    }
                                })
                                .create().show();
                    } else {
                        // No explanation needed, we can request the permission.
                        ActivityCompat.requestPermissions(Website727847.this, locationPermissions, 1);
                    }
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }
    }

	final class PageClient extends WebViewClient {

		/**
		 * Last URL the WebView was allowed to load or that was handed to another app; an
		 * about:blank navigation replays it.
		 */
		String lastUrl = "";

		@TargetApi(Build.VERSION_CODES.O)
		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			if (webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			return true;
		}

		/**
		 * Loading about:blank halts retries of the failed page; onPageStarted skips about:blank,
		 * so retryUrl still holds the failed URL for the Retry button and the refresh item.
		 */
		private void showLoadError(final WebView view, String url) {
			if (retryUrl != null && retryUrl.equals(url)) {
				// To make webview to stop trying to load this url.
				view.loadUrl("about:blank");

				// Avoids showing a dialog for an activity that is paused or finishing.
				if (resumed && !isFinishing()) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							Website727847.this);
					alertDialogBuilder.setTitle("No Internet connection");
					alertDialogBuilder
							.setMessage("Please check your connection and try again.");
					alertDialogBuilder.setPositiveButton("Retry",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// User clicked the retry button. Retry to
									// load the url.
									if (retryUrl != null) {
										view.loadUrl(retryUrl);
									}
								}
							});

					alertDialogBuilder.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Just dismiss. No retry.
									dialog.dismiss();
								}
							});

					// Create alert dialog
					AlertDialog retryDialog = alertDialogBuilder
							.create();

					// show alert
					retryDialog.show();
				}
			}
		}

		/**
		 * Intentionally empty override; resource loads need no handling.
		 */
		@Override
		public void onLoadResource (WebView view, String url) {
		}

		/**
		 * Skipping about:blank keeps the blank page used to stop a failed load from replacing the
		 * URL to retry. The loading flag lets a menu created mid-load start the indicator.
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if(!url.equals("about:blank")) {
				retryUrl = url;
			}
			loading = true;
			startLoadingIndicator();
		}

		/**
		 * Collapsing the refresh action view ends the indicator started in onPageStarted. When
		 * about:blank finishes, the whole back/forward list is cleared, so Back cannot return to
		 * the failed page.
		 */
		@Override
		public void onPageFinished(WebView view, String finishedUrl) {
			loading = false;
			if (refreshItem != null) {
				MenuItemCompat.collapseActionView(refreshItem);
			}

			CookieSyncManager.getInstance().sync();
			if (finishedUrl.equals("about:blank")) {
				view.clearHistory();
			}
		}

		/**
		 * Both error callbacks pass the failing URL to showLoadError, which filters it against
		 * retryUrl.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			showLoadError(view, failingUrl);
		}

		@TargetApi(24)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			int errorCode = error.getErrorCode();
			showLoadError(view, request.getUrl().toString());
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		/**
		 * A null or empty URL returns true so the WebView loads nothing, and that value is kept in
		 * lastUrl.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Null or empty urls are not loaded
			if (url == null || url.equals("")) {
				lastUrl = url;
				return true;
			}
			Uri uri = Uri.parse(url);
			return handleUrlScheme(view, uri);
		}

		/**
		 * The request-based overload skips the empty check and goes straight to handleUrlScheme.
		 */
		@TargetApi(24)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			Uri uri = request.getUrl();
			return handleUrlScheme(view, uri);
		}

		/**
		 * lastUrl is set before the attempt, so a later about:blank replays it even if launching
		 * fails. Returns true once the activity starts; any exception shows the given toast unless
		 * its id is 0 and returns false. Callers ignore the result and return true themselves.
		 */
		private boolean launchExternalIntent(String intentAction, Uri intentData, int onFailureResId) {
			lastUrl = intentData.toString();
			try {
				Intent appIntent = new Intent(intentAction, intentData);
				startActivity(appIntent);
				return true;
			} catch (Exception e) {
				if (onFailureResId != 0) {
					Toast.makeText(getApplicationContext(), onFailureResId, Toast.LENGTH_SHORT).show();
				}
			}
			return false;
		}

		/**
		 * Same pattern, but the intent comes from IntentUtils.createIntent and failures always
		 * show the generic no-app toast.
		 */
		private boolean launchSchemeIntent(Uri uri, String scheme) {
			lastUrl = uri.toString();
			try {
				Intent smsIntent = IntentUtils.createIntent(uri, scheme);
				startActivity(smsIntent);
				return true;
			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(),
						R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT)
						.show();
				return false;
			}
		}

    	/**
    	 * Returns true when the WebView must not load the URL itself. Checks run in order: app
    	 * links, then each special scheme, then the external or in-WebView branch. For example
    	 * "tel:123" goes through toDialUri and UriConverter, opens the dialer with ACTION_DIAL,
    	 * and returns true even when no dialer exists, in which case a toast is shown.
    	 */
    	private boolean handleUrlScheme(WebView view, Uri uri) {
    		
			String scheme = uri.getScheme();
			String urlStr = uri.toString();

			if (UrlUtils.isAppLink(uri)) {
				if (IntentUtils.openUri(Website727847.this, uri) == false) {
					String msg = getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri));
					Toast.makeText(getApplicationContext(), msg,
							Toast.LENGTH_SHORT).show();
				}
				lastUrl = uri.toString();
				return true;
			}

			if ("tel".equals(scheme)) {
				launchExternalIntent(Intent.ACTION_DIAL, UriConverter.convert(UrlUtils.toDialUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}

			// sms/smsto is handled here only while handleExternally is false.
			if ((handleExternally == false) && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				uri = UriConverter.convert(uri, 5432);
				launchSchemeIntent(uri, scheme);
				return true;
			}

			if ("mailto".equals(scheme)) {
				uri = UriConverter.convert(uri, 5418);
				launchExternalIntent(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
				return true;
			}

			if ("geo".equals(scheme)) {
				uri = UriConverter.convert(uri, 5418);
				launchExternalIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
				return true;
			}
			
			if ("market".equals(scheme)) {
				uri = UriConverter.convert(uri, 5432);
				launchExternalIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
				return true;
			}

			if ("vnd.youtube".equals(scheme)) {
				uri = UriConverter.convert(uri, 5383);
				launchExternalIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
				return true;
			}

			// URLs that UrlUtils says belong in the WebView return false and load normally; every
			// other URL is converted and opened outside, and this branch returns true whether or
			// not that works.
			if (handleExternally) {
				Uri newUri = null;
				String newUrlStr = null;
				try {
					if (UrlUtils.shouldLoadInWebView(uri)) {
						lastUrl = urlStr;
						return false;
					}
					newUri = UriConverter.toExternalUri(uri);
					newUrlStr = newUri.toString();
					try {
						IntentUtils.openUrl(view.getContext(), newUrlStr);
					} catch (ActivityNotFoundException anf) {
						Toast.makeText(getApplicationContext(),
								R.string.no_app_found_to_open_url,
								Toast.LENGTH_SHORT).show();
					}
					lastUrl = newUrlStr;
					return true;
				} catch (Exception e) {
				    // The toast shows the original URL if it was meant for the WebView, the
				    // converted URL if conversion succeeded before the failure, and otherwise the
				    // original.
				    if (UrlUtils.shouldLoadInWebView(uri)) {
                        String msg = getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri)));
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        lastUrl = urlStr;
                    } else if (newUri != null) {
                        String msg = getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(newUri));
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        lastUrl = newUrlStr;
                    } else {
                	    String msg = getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri));
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        lastUrl = urlStr;
                    }
				}
				return true;
			} else {
				// The comparison is exact, so only this directory URL itself passes here; other
				// asset URLs reach the final else and are loaded as ordinary pages.
				if ("file:///android_asset/webkit/".equals(urlStr)) {
					// To allow WebView to load internal file
					// /android_asset/webkit/*
					return false;
				} else if ("about:blank".equalsIgnoreCase(urlStr)) {
					// Need to load the previous url where about:blank url
					// was caused.
					uri = Uri.parse(lastUrl);
					
					// True when the previous URL used a scheme this method hands to another app;
					// then the intent is launched again rather than loading it in the WebView. For
					// example, lastUrl "tel:123" followed by about:blank reopens the dialer.
					boolean schemeWasLaunched = false; 
					if (uri != null) {
						String lastScheme = uri.getScheme();
				        schemeWasLaunched = 
		                 	"mivorio".equals(lastScheme) 
				        	|| "tel".equals(lastScheme) 
				        	|| "mailto".equals(lastScheme)
				        	|| "geo".equals(lastScheme)
				        	|| "market".equals(lastScheme)
				        	|| "vnd.youtube".equals(lastScheme)
                            || "sms".equals(lastScheme) || "smsto".equals(lastScheme);
					}
					
					if (schemeWasLaunched) {
						handleUrlScheme(view, uri);
					} else {
						view.loadUrl(lastUrl);
					}

					// Returning true keeps the blank page itself from loading.
					return true;
				} else {
					// Ordinary URLs are recorded and then fall through to false so the WebView
					// loads them.
					lastUrl = urlStr;
				}
			}

			return false;
    	}
	}

	// Invokes a no-argument WebView method by name, ignoring any failure.
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// getMethod finds only public methods, inherited ones included, that take no
				// parameters.
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException e) {
				// ignored
			} catch (IllegalAccessException e) {
				// ignored
			} catch (InvocationTargetException e) {
				// ignored
			}
		}
	}
    /**
     * True from onPageStarted to onPageFinished.
     */
    private boolean loading = false;

	/**
	 * Does nothing before the menu is inflated, since refreshItem is still null then.
	 */
	protected final void startLoadingIndicator() {
		if (refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}

    /**
     * Back walks the WebView history first; only with no history left, or no WebView, does the
     * default handling run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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

    /**
     * Null until onCreateOptionsMenu runs; the loading indicator works through this item.
     */
    MenuItem refreshItem;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Zero: Inflate the menu
        MenuInflater inflater = getMenuInflater();

        inflater.inflate(R.menu.webview_options_menu, menu);

        //First: Save a reference to the Refresh item for the loading indicator
        refreshItem = menu.findItem(R.id.refresh);

        // Covers a page that started loading before the menu existed.
        if (loading) {
            startLoadingIndicator();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.refresh) {
            if (webView != null) {
                // Prefers retryUrl over reload, since after a failure the WebView shows
                // about:blank and a plain reload would reload only the blank page.
                if (retryUrl != null) {
                    webView.loadUrl(retryUrl);
                } else {
                    webView.reload();
                }
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Pausing also sets resumed to false, which stops showLoadError from showing dialogs while the
     * activity is in the background.
     */
    @Override
	public void onPause() {
	    super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

    @Override
	public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Restores WebView timers and cookie sync, and lets load-error dialogs appear again.
     */
    @Override
	public void onResume() {
	    super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	/**
	 * Reached through the base key handling once onKeyDown does not consume Back, that is, when
	 * the WebView has no page to go back to.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
	}
}
