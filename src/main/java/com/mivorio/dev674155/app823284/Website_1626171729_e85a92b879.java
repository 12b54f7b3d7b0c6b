/*
 * Hosts a WebView that shows a bundled asset page named by the launching intent, a restored
 * session, or a URL taken from a string resource. A Chrome client handles database quota and
 * location prompts, and bridges to the runtime permission flow through the pendingGeoCallback and
 * pendingGeoOrigin pair that onRequestPermissionsResult later consumes. A view client tracks
 * currentUrl and load state, drives the refresh menu item as a spinner, and turns load errors into
 * a retry dialog. It also routes links by scheme, either to the WebView or to outside apps through
 * intents. Lifecycle callbacks forward pause and resume to the WebView by reflection and start or
 * stop cookie syncing, while resumed decides whether error dialogs may appear.
 */
package com.mivorio.dev674155.app823284;

import android.Manifest.permission;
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

public class Website_1626171729_e85a92b879 extends MivorioActivity {
	
	@Override
	protected String getActivityTitleForAnalytics() {
		return getString( R.string.Website_1626171729_e85a92b879_activity_title );
	}
	
	@Override protected boolean getHandleCustomWindowColor() {
		return false;
	}

	/**
	 * Shared by both inner clients and the lifecycle methods; assigned in onCreate and set to null
	 * in onRenderProcessGone, which is why most later uses check for null first.
	 */
	WebView webView;
	
	int defaultIndex = -1;
	private int lastIndex = -1;
	/**
	 * Fixed at false here, so handleUrl handles sms and smsto links itself and does not take its
	 * external-links branch.
	 */
	private boolean externalLinksEnabled = false;
	
	/**
	 * Set true in onPageStarted and false in onPageFinished; onCreateOptionsMenu reads it so a
	 * menu created in the middle of a load still shows the spinner.
	 */
	private boolean pageLoading = false;
	/**
	 * With this false, onCreate leaves WebView geolocation off and
	 * onGeolocationPermissionsShowPrompt denies every page request without asking the user.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * One switch for five zoom and viewport settings applied together in onCreate.
	 */
	private boolean zoomEnabled = true;
	
	/**
	 * Holds the page's answer callback while a permission request or rationale dialog is pending;
	 * set together with pendingGeoOrigin and cleared by onRequestPermissionsResult.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	
	/**
	 * Stays null until onCreateOptionsMenu runs; its action view is expanded while a page loads
	 * and collapsed when loading finishes.
	 */
	MenuItem refreshItem;
	
	@Override
	protected void setContentView() {
		setContentView( R.layout.webview_main );
	}
	
	/**
	 * Requested together under request code 1; the prompt handler checks the same two permissions
	 * one at a time.
	 */
	private static String[] locationPermissions = new String[] { "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.ACCESS_COARSE_LOCATION" };
	
	/**
	 * Static, so one checker is shared by every instance of this activity.
	 */
	private static ParentChecker parentChecker = new ParentChecker();
	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable( this, "material" );
	}
    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray( R.array.activity_000_classes );
    }
	
	@Override
	public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
		
		setToolbarTitle( R.string.Website_1626171729_e85a92b879_activity_title );
        
        // The sync manager must exist before onPageFinished, onPause and onResume call
        // getInstance, so it is created here before any page loads.
        CookieSyncManager.createInstance( this );
		
		webView = (WebView)findViewById( R.id.webView1 );
		
        webView.setWebChromeClient( new PageChromeClient() );
        if ( geolocationEnabled ) {
			webView.getSettings().setGeolocationEnabled( true );
		}	
		webView.setWebViewClient( new PageWebViewClient() );
       
        // Pages may run scripts and open windows from script without a user gesture.
        webView.getSettings().setJavaScriptEnabled( true );
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically( true );
        webView.getSettings().setLightTouchEnabled( true );
        webView.getSettings().setDatabaseEnabled( true );
        // Web databases are stored in the app's own databases directory, built from the package
        // name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled( true );
        
        // Cookies are accepted for both web and file URLs, because bundled asset pages load
        // through file URLs.
        CookieManager.getInstance().setAcceptCookie( true );
        CookieManager.getInstance().setAcceptFileSchemeCookies( true );
        // Mixed-content mode and third-party cookies only exist from Lollipop on, so older devices
        // keep their defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      		webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
      		CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    	}
        if (Build.VERSION.SDK_INT > 7) {
        	webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        
        webView.getSettings().setBuiltInZoomControls( zoomEnabled );
        // Pinch zoom stays active while the on-screen zoom buttons stay hidden; overview mode and
        // the wide viewport start the page fitted to the screen width.
        webView.getSettings().setDisplayZoomControls( false );
        webView.getSettings().setSupportZoom( zoomEnabled );
        webView.getSettings().setLoadWithOverviewMode( zoomEnabled );
        webView.getSettings().setUseWideViewPort( zoomEnabled );
        
		// Downloads are not saved by the WebView; the URL and the server's MIME type go to an
		// ACTION_VIEW intent, and if no app accepts that type the plain URL is opened instead.
		webView.setDownloadListener( new DownloadListener() {
		    @Override
		    public void onDownloadStart( String url, String userAgent, String contentDisposition, String mimetype, long contentLength ) {
		    	Intent intent = new Intent( Intent.ACTION_VIEW ); 
		    	intent.setDataAndType( Uri.parse(url), mimetype );
		    	try {
		    		startActivity( intent );
		    	} catch ( ActivityNotFoundException ex ) {
		    		// Fall back to opening the URL directly
		    		IntentUtils.openUrl(webView.getContext(), url);
		    	}
		    }
		});
        
        // Get the page to load from the intent.
        String page = "";
        Intent intent = getIntent();
        if ( intent != null ) {
        	// getStringExtra returns null when the extra is absent; both null and an empty string
        	// fall through to the else branch.
        	page = intent.getStringExtra( "com.mivorio.dev674155.app823284.NAVIGATION_PAGE" );
        }
        if ( ( page != null ) && ( ! page.equals("") ) ) {
			String url = "file:///android_asset/Website_1626171729_e85a92b879" + page;
			webView.loadUrl( url );
        } else {
			// Load Instance State if not null
			if ( savedInstanceState != null ) {
				// A saved session is used only when the intent names no page, so an explicit page
				// wins even when the activity is recreated.
				webView.restoreState( savedInstanceState );
				return;
			} else {
		        // The string resource holds the start URL itself, which is passed straight to
		        // loadUrl.
		        String content = getString(R.string.Website_1626171729_e85a92b879_webview_content);
				webView.loadUrl(content);
			}
        }
	}
	
	@Override
    public void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState(outState);
		
        if ( webView != null ) {
        	// Pairs with restoreState in onCreate; the null check covers a WebView already
        	// destroyed after a renderer crash.
        	webView.saveState( outState );
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int resultCode, String[] permissions,
            int[] grantResults) {
        // Only request code 1 belongs to the location flow, and only while a page is waiting for
        // an answer; any other result goes to the base class.
        if ((resultCode != 1) || (pendingGeoCallback == null) || (pendingGeoOrigin == null)) {
		    super.onRequestPermissionsResult(resultCode, permissions, grantResults);
            return;
        }

        if (grantResults.length > 0) {
            // A single denied permission is enough to refuse the page and clear the pending pair.
            for (int results : grantResults) {
                if (results != PackageManager.PERMISSION_GRANTED) {
                    pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                    pendingGeoCallback = null;
                    pendingGeoOrigin = null;
                    return;
                }
            }
        }
                
        // Granted only if results were returned and all of them were granted
        pendingGeoCallback.invoke(pendingGeoOrigin, grantResults.length > 0, false);
        pendingGeoCallback = null;
        pendingGeoOrigin = null;
    }
	
	/**
	 * Answers storage-quota and location requests raised by pages in the WebView.
	 */
	final class PageChromeClient extends WebChromeClient {

		/**
		 * The requested quota and the totals are ignored; for example an estimated size of
		 * 1,000,000 bytes sets a quota of 2,000,000.
		 */
		@Override 
		public void onExceededDatabaseQuota( String databaseIdentifier, String url, long quota, 
				long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater ) {
			
			// Grant twice the estimated size
			quotaUpdater.updateQuota( estimatedDatabaseSize * 2 );
		}
        
        /**
         * Decides in order: deny if geolocation is off, allow if both permissions are already
         * held, otherwise save the callback and ask the user.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                final GeolocationPermissions.Callback callback) {
            if (!geolocationEnabled) {
		        callback.invoke(origin, false, false);
                return;
            }
            // Check if we need to request the location permission
			if ( ( android.support.v4.content.ContextCompat.checkSelfPermission(Website_1626171729_e85a92b879.this, permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED ) 
                    && ( android.support.v4.content.ContextCompat.checkSelfPermission(Website_1626171729_e85a92b879.this, permission.ACCESS_COARSE_LOCATION ) == PackageManager.PERMISSION_GRANTED  ) ) { 
                callback.invoke(origin, true, false);
                return;
            }
            // Saved before any request so the dialog listeners and onRequestPermissionsResult can
            // answer the page later.
            pendingGeoCallback = callback;
            pendingGeoOrigin = origin;
            
			// The rationale check is true when the user has declined before, so an explanation
			// dialog is shown before asking again.
			if ( ActivityCompat.shouldShowRequestPermissionRationale( Website_1626171729_e85a92b879.this, permission.ACCESS_FINE_LOCATION ) || 
                    ActivityCompat.shouldShowRequestPermissionRationale( Website_1626171729_e85a92b879.this, permission.ACCESS_COARSE_LOCATION ) ) { 
                // We already "warned" the user that we needed this.  Display our own dialog
                String message = getString( R.string.location_permission_request );
	            // Show the dialog box to inform the user and request location permissions
	            DialogInterface.OnClickListener clickLis = new DialogInterface.OnClickListener() {
	            	@Override
	            	public void onClick(DialogInterface dialog, int button) {
	            		switch (button) {
	            		case DialogInterface.BUTTON_POSITIVE:
	            			// OK makes the same code 1 request as the branch without a dialog, so
	            			// the result arrives in onRequestPermissionsResult.
	            			ActivityCompat.requestPermissions(Website_1626171729_e85a92b879.this, locationPermissions, 1 );
	            			break;
	            		case DialogInterface.BUTTON_NEGATIVE:
                            pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
	            			break;
	            		case DialogInterface.BUTTON_NEUTRAL:
	            			// nothing to do
	            			break;
	            		}
	            	}
	            };
	            DialogInterface.OnCancelListener cancelLis = new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
                        // Dismissing the dialog with back or a tap outside refuses the page, just
                        // as Cancel does.
                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
					}
	            };
				new android.support.v7.app.AlertDialog.Builder(Website_1626171729_e85a92b879.this)
				.setMessage( message )
				.setPositiveButton(android.R.string.ok, clickLis )
				.setNegativeButton(android.R.string.cancel, clickLis )
				.setOnCancelListener( cancelLis )
				.create().show();

			} else {
				// Prompt the user for location permission
	            ActivityCompat.requestPermissions(Website_1626171729_e85a92b879.this, locationPermissions, 1 );
			}
        }
    
	}

	/**
	 * Tracks page loads and errors, and decides for each navigation whether the WebView loads it
	 * or an intent opens it elsewhere.
	 */
	final class PageWebViewClient extends WebViewClient {
		/**
		 * Last URL that handleUrl let through or sent out; it is replayed when navigation reaches
		 * about:blank.
		 */
		String lastLoadedUrl = "";

		@Override
		public final void onLoadResource( WebView view, String url ) {
        }
		
        /**
         * about:blank is skipped so the blank page loaded after an error does not overwrite
         * currentUrl, which keeps Retry and Refresh pointed at the URL that failed.
         */
        @Override
		public void onPageStarted(WebView view, String newUrl, Bitmap favicon) {
			//If there is no URL to display ignore it
            if (newUrl.equals("about:blank")) {
                // Do Nothing
            } else {
				currentUrl = newUrl;
            }
            
			pageLoading = true;
			showLoadingIndicator();
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			pageLoading = false;
			if ( refreshItem != null ) {
				android.support.v4.view.MenuItemCompat.collapseActionView( refreshItem );
			}
			
			// Cookies are flushed to storage after every finished load.
			CookieSyncManager.getInstance().sync();
			
			// Clearing history once the blank error page finishes means canGoBack is false
			// afterwards, so the back key leaves the activity instead of stepping through the
			// blank page.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		/**
		 * Acts only when the failing URL is the page being shown; failures for other URLs, such as
		 * subresources reported by the newer callback, are ignored.
		 */
		private void showConnectionError(WebView view, String url) {
            if (currentUrl != null && currentUrl.equals(url)) {
                // We are the current URL

                // Loading of url failed.
                view.loadUrl("about:blank");

                // The failed page is blanked even when the activity is paused or finishing; only
                // the dialog is skipped.
                if (!resumed || isFinishing()) {
                    return;
                }

                String message;
                message = "Please check your connection and try again.";

                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1626171729_e85a92b879.this);
                builder.setTitle("No Internet connection");
                builder.setMessage(message);
                // Add the buttons
                builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // currentUrl still holds the failed URL because onPageStarted ignores
                        // about:blank, so Retry loads that URL again.
                        if (currentUrl != null) {
                            view.loadUrl(currentUrl);
                        }
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                        dialog.dismiss();
                    }
                });
                // Create and show the dialog
                builder.create().show();
            }
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showConnectionError(view, failingUrl);
		}

		@TargetApi(24)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			// Handled the same way as the deprecated callback
			error.getErrorCode();
			// Both error callbacks share one handler that compares the failing URL with
			// currentUrl.
			showConnectionError(view, request.getUrl().toString());
		}
		
		@Override
	    public WebResourceResponse shouldInterceptRequest( WebView view, String url ) {

			return super.shouldInterceptRequest( view, url );
		}
		
		@Override
		public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// Returning true reports the renderer crash as handled, so the app process is not
			// ended with it; the dead view is detached and destroyed, and nothing in this class
			// creates a replacement.
			if ( webView != null ) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				// Ensure it is unused and gc'ed
				webView = null;
			}
			return true;
		}

		@TargetApi(24)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webRequest) {

			// The API 24 overload passes the request's URI straight to the shared router.
			Uri uri = webRequest.getUrl();

			return handleUrl(view, uri);
		}

		@SuppressWarnings( "deprecation" )
		@Override
		public boolean shouldOverrideUrlLoading( WebView view, String url ) {
            // A null or empty URL is recorded and the navigation is blocked by returning true.
            if ( ( url != null ) && ( ! url.equals("") ) ) {
				Uri uri = Uri.parse( url );
				return handleUrl(view, uri);
			} else {
				lastLoadedUrl = url;
				return true;
			}
		}

		/**
		 * Records the URI before trying, then returns whether an activity started; a zero message
		 * id means a failure shows no toast.
		 */
		private boolean launchIntent( String intentAction, Uri uri, int errorMessage ) {
			lastLoadedUrl = uri.toString();
			try {
				Intent intent = new Intent( intentAction, uri );
				startActivity( intent );
				return true;
			} catch ( Exception e ) {
				if ( errorMessage != 0 ) {
					Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT ).show();
				}
				return false;
			}
		}

		/**
		 * Builds the intent through IntentUtils, passing the caller's second argument as the type;
		 * sms callers pass the scheme string.
		 */
		private boolean launchUri(Uri uri, String mimeT ) {
			lastLoadedUrl = uri.toString();
			try {
				Intent i = IntentUtils.createIntent( uri, mimeT );
				startActivity( i );
				return true;
			} catch ( Exception e ) {
	        	int errorId = R.string.no_app_found_to_open_url;
	        	Toast.makeText(getApplicationContext(), errorId, Toast.LENGTH_SHORT).show();
			}
			return false;
		}

		/**
		 * Returns true when the link was consumed here and false to let the WebView load it. The
		 * checks run in order: app links, fixed schemes, external-links mode, the webkit asset
		 * URL, about:blank, then everything else loads in the WebView.
		 */
		private boolean handleUrl( WebView view, Uri uri) {

			String protocol = uri.getScheme();
			String url = uri.toString();

			// App links go out through IntentUtils, and a failure only shows a toast; either way
			// the WebView does not load the link.
			if (UrlUtils.isAppLink(uri)) {
				if ( ! IntentUtils.openUri(Website_1626171729_e85a92b879.this, uri) ) {
					Toast.makeText(getApplicationContext(), getString( R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				}

				lastLoadedUrl = uri.toString();
				return true;
			}

			if ( "tel".equals( protocol ) ) {
				// This will show the dialer with the prefilled number
				String callUrl = UrlUtils.getPhoneNumber(uri);
				Uri callUri = UriConverter.convert(callUrl, 5432);
				launchIntent(Intent.ACTION_DIAL, callUri, R.string.dialer_not_available );
				return true;
			} else if ( !externalLinksEnabled && ( "sms".equals( protocol ) || "smsto".equals( protocol ) ) ) {
				// Open whatever program was selected for handling SMS
				Uri smsUri = UriConverter.convert( uri, 5432 );
				// Reached only while externalLinksEnabled is false.
				launchUri( smsUri, protocol );
				return true;
			} else if ( "mailto".equals( protocol ) ) {
				// Open the mailer with the contact info in the URL
				Uri mailtoUri = UriConverter.convert( uri, 5418 );
				// The mailto, geo, market and vnd.youtube branches all launch ACTION_VIEW, each
				// with its own missing-app message.
				launchIntent(Intent.ACTION_VIEW, mailtoUri, R.string.no_email_clients_configured );
				return true;
			} else if ( "geo".equals( protocol ) ) {
				// Open the Map with the location in the URL
				Uri geoUri = UriConverter.convert( uri, 5418 );
				launchIntent(Intent.ACTION_VIEW , geoUri, R.string.no_app_found_to_open_map_location );
				return true;
			} else if ( "market".equals( protocol ) ) {
				// Open the play market
				Uri marketUri = UriConverter.convert( uri, 5432 );
				launchIntent(Intent.ACTION_VIEW, marketUri, R.string.no_app_found_to_open_market_link );
				return true;
			} else if ( "vnd.youtube".equals( protocol ) ) {
				// Open YouTube links in an external app
				Uri playUri = UriConverter.convert( uri, 5383 );
				launchIntent( Intent.ACTION_VIEW, playUri, R.string.no_app_found_to_open_url );
				return true;
			} else if ( externalLinksEnabled ) {
				// Web links load in the WebView; other links are opened externally
				Uri webUri = null;
				// Declared outside the try so the fallback messages below can show the converted
				// URL if conversion succeeded.
				String devUrl = null;
				try {
					// Links the WebView can show return false before any conversion.
					if ( UrlUtils.shouldLoadInWebView(uri) ) {
						lastLoadedUrl = url;
						return false;
					}
                    webUri = UriConverter.toExternalUri( uri );
					devUrl = webUri.toString();

					try {
                        // A missing handler app only shows a toast; the link still counts as
                        // consumed.
                        IntentUtils.openUrl(view.getContext(), devUrl);
                    } catch ( ActivityNotFoundException ex ) {
                        int errorId = R.string.no_app_found_to_open_url;
                        Toast.makeText(getApplicationContext(), errorId, Toast.LENGTH_SHORT).show();
                    }
                    lastLoadedUrl = devUrl;
                    return true;
                } catch ( Exception e ) {
                    // Fall through to the error message below
                }

                // When the try fails, the message is chosen by how far it got: the original URL
                // for web-loadable links, the converted URL when one was built, otherwise the
                // original.
                if ( UrlUtils.shouldLoadInWebView(uri) ) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.formatForDisplay(UrlUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
                    lastLoadedUrl = url;
				} else if ( webUri != null ) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(webUri)), Toast.LENGTH_SHORT).show();
                    lastLoadedUrl = devUrl;
				} else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
                    lastLoadedUrl = url;
				}
				return true;
			} else if ( "file:///android_asset/webkit/".equals( url ) ) {
				return false;
			} else if ( "about:blank".equalsIgnoreCase( url ) ) {
				// Go back to the last loaded URL
				Uri links = Uri.parse( lastLoadedUrl );
				boolean supportingLink = false;
				if ( links != null ) {
					String protocol2 = links.getScheme();
						// One of the supporting schemes
					supportingLink = 
                        "mivorio".equals( protocol2 ) ||
						"tel".equals( protocol2 ) ||
						"mailto".equals( protocol2 ) ||
						"geo".equals( protocol2 ) ||
						"market".equals( protocol2 ) ||
						"vnd.youtube".equals( protocol2 ) ||
						"sms".equals( protocol2 ) || 
						"smsto".equals( protocol2 );
				}
				if ( supportingLink ) {
					handleUrl( view, links );
				} else {
					view.loadUrl( lastLoadedUrl );
				}
				return true;
			} else {
				// Any other URL is recorded and loaded by the WebView itself.
				lastLoadedUrl = url;
				return false;  // Let the WebView load the URL itself
			}
		}
	}
	

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        // The back key first steps back through the page history and leaves the activity only when
        // there is nothing to go back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown( keyCode, event );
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
	 * Expands the refresh item's action view as a loading spinner; does nothing before the menu
	 * exists.
	 */
	protected final void showLoadingIndicator() {
		if ( refreshItem != null ) {
			android.support.v4.view.MenuItemCompat.expandActionView( refreshItem );
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		// The item is kept so the page clients can expand and collapse it as loads start and
		// finish.
		refreshItem = menu.findItem( R.id.refresh );

		// If page is currently loading, show the spinner while options are being inflated.
		if ( pageLoading ) {
			showLoadingIndicator();
		}

		return super.onCreateOptionsMenu( menu );
	}
	
	@Override
    public boolean onOptionsItemSelected( MenuItem item ) {
		if (item.getItemId() == R.id.refresh) {
			if ( webView != null ) {
				if ( currentUrl != null ) {
					// Loading currentUrl instead of calling reload retries the failed URL after an
					// error, because the WebView itself is then showing about:blank.
					webView.loadUrl( currentUrl );
				} else {
					webView.reload();
				}
			}
			return true;
		} else {
			return super.onOptionsItemSelected( item );
		}
    }
	
	@Override
	public void onPause() {
		super.onPause();
        // Pauses the WebView through reflection, then stops cookie syncing until onResume.
        callWebViewMethod("onPause");
		
		CookieSyncManager.getInstance().stopSync();
		
		// While this is false, showConnectionError blanks the failed page without showing its
		// dialog.
		resumed = false;
	}
	
    @Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	private boolean resumed;
	/**
	 * Updated in onPageStarted for every URL except about:blank; read by showConnectionError,
	 * Retry and Refresh.
	 */
	private String currentUrl;
	@Override
	public void onResume() {
		super.onResume();
		
        callWebViewMethod("onResume");
        
		// Restarts the cookie syncing that onPause stopped.
		CookieSyncManager.getInstance().startSync();
		
		resumed = true;
	}
	
    @Override public void onBackPressed() {
        super.onBackPressed();
    }
    
    @Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
	}
	
    /**
     * Looks up a public no-argument WebView method by name and calls it; a missing method, an
     * access failure or an exception thrown inside the call ends quietly, and nothing happens
     * while webView is null.
     */
    private void callWebViewMethod( String methodName ) {
    	if ( webView != null ) {
			try {
	    		// Invoke the WebView lifecycle method by reflection
	    		WebView.class.getMethod( methodName ).invoke( webView );
	    	} catch ( NoSuchMethodException e ) {
	    		return;
			} catch ( IllegalAccessException e ) {
	    		return;
			} catch ( InvocationTargetException e ) {
	    		return;
			}
    	}
    }
	
	@Override
	protected String getActivityTypeForAnalytics() {
		// Fixed type label reported for analytics.
		return "Website";
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}
	
}
