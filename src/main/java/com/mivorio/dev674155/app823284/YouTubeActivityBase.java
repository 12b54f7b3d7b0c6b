/*
 * Shows the cached video entries of one feed channel in a list and keeps that channel fresh by
 * starting YouTubeService in the background. onCreate resolves the feed URL from getFeedUrl, and
 * loadFeed finds or creates the channel row through the provider, which sets channelId. Loader 1
 * then queries that channel's entries. loadFeed starts the service only when no refresh is in
 * flight and the channel's last_update is blank or more than five minutes old. A response receiver
 * registered for the run watches for the completion broadcast, stops the refresh indicator and
 * stamps last_update. refreshPending carries a start request across the gap before the options
 * menu exists.
 */
package com.mivorio.dev674155.app823284;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Date;

public abstract class YouTubeActivityBase extends MivorioRecyclerActivity implements LoaderManager.LoaderCallbacks {

	@Override
	public void onLoadFinished(Loader loader, Object o) {
		// Only loader id 1 is ever started (in onCreate), so the switch handles just that id; its
		// cursor replaces the list's current one through swapCursor.
		Cursor data = (Cursor)o;
		switch (loader.getId()) {
		case 1:
			swapCursor(data);
			break;
		}
	}

	/**
	 * Per instance. Each onCreate sets it to its own getFeedUrl(), and both receivers match
	 * incoming "URL" extras against it.
	 */
	private String channelUrl = null;
	
	/**
	 * -1 means no ad type chosen yet; onCreate asks AdConfig only while the value is still -1.
	 */
	int adType = -1;
	/**
	 * Row id of this activity's channel in the channel table. It stays -1 until loadFeed finds the
	 * row, then feeds the entry query, the service intent and the last_update writes.
	 */
	private long channelId = -1;

    /**
     * refreshPending records a startRefreshing call made before the options menu was inflated, so
     * onCreateOptionsMenu can expand the refresh item once it exists.
     */
    private MenuItem refreshMenuItem;
    private boolean refreshPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        channelUrl = getFeedUrl();

        if (adType == -1 ) {
            adType = AdConfig.getAdType(this);
        }

        registerStartReceiver();
        // Runs before initLoader below so that channelId is already resolved when onCreateLoader
        // builds its where clause.
        loadFeed(false, false); // to start fetching this feed

        // With an empty feed URL, loadFeed returned early and channelId is still -1, so no loader
        // is started.
        if (channelUrl != null && !channelUrl.equals("")) {
            LoaderManager mgr = getSupportLoaderManager();
            mgr.initLoader(1, null, this);
        }

        AdLoader.loadContentAd(this, (LinearLayout)findViewById(R.id.contentAdLayout));
    }

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		String[] entryProjection = {
				"_id",
				"title",
				"video_id",
				"description",
				"pubdate",
				"thumb",
		};
		
        Uri cUri;
        String where;
        String[] whereArgs;
    	String channelIdString = Long.toString(channelId);
        
    	// A stored value under the channel id string narrows the list to entries whose last_update
    	// is at or after it. For example, channel 7 with stored value v gives args {"7", v}.
    	// last_update is a TEXT column, so this is a string comparison.
    	SharedPreferences pref = getSharedPreferences("com.mivorio.dev674155.app823284.YouTubeRefreshDates", Context.MODE_PRIVATE);
    	if (pref != null) {
    		String lastUpdate = pref.getString(channelIdString, null);
    		if (lastUpdate != null) {
    			where = "channel_id = ?" + " AND last_update >= ?";
    			whereArgs = new String[] {channelIdString, lastUpdate};
            	cUri = FeedContract.Entries.CONTENT_URI;
    		}
    		else {
            	cUri = FeedContract.Entries.CONTENT_URI;
            	where = "channel_id = ?";
            	whereArgs = new String[] {channelIdString};
    		}
    	}
    	else {
        	cUri = FeedContract.Entries.CONTENT_URI;
        	where = "channel_id = ?";
        	whereArgs = new String[] {channelIdString};
    	}
        // A null sort order lets the provider apply its default of pubdate DESC for the entries
        // URI.
        return new CursorLoader(this, cUri, entryProjection, where, whereArgs, null);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		swapCursor(null);
	}
	
    public class YouTubeStartReceiver extends BroadcastReceiver {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	String url = intent.getStringExtra("URL");
	    	if (url != null) {
	    		if (url.equals(channelUrl)) {
	            	startRefreshing();
	    		}
	    	}
	    }
    }

    private YouTubeStartReceiver startReceiver;    	
    protected abstract void onRefreshStarted();
	
	public class YouTubeResponseReceiver extends BroadcastReceiver {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	String url = intent.getStringExtra("URL");
	    	// STARTING true means the service has begun work on a URL; false means that feed has
	    	// finished.
	    	boolean started = intent.getBooleanExtra("STARTING", false);
	    	
	    	String action = intent.getAction();
	    	if (action.equals("com.mivorio.dev674155.app823284.intent.action.FEED_STARTING")) {
            	startRefreshing();
	    		return;
	    	}
	    	
	    	if (url != null) {
	    		if (url.equals(channelUrl)) {
	    			if (started) {
		            	startRefreshing();
		            	return;
	    			}
	            	// Completion path: the indicator goes off and this receiver is removed so
	            	// loadFeed may run again. The channel's last_update is then stamped with the
	            	// current time, which starts a new five-minute window.
	            	stopRefreshing();
	    			unregisterResponseReceiver();
	    	        
	    	        String now = DateUtils.getCurrentDateString();
	    	        
	    	        ContentResolver contentResolver = getContentResolver();
	    	        ContentValues values = new ContentValues();
	    	        values.put("last_update", now);
	    	
	    	        contentResolver.update(FeedContract.Channels.CONTENT_URI, values, "_id=?", new String[] {""+channelId});
	    		}
	    	}
	    }
	}

    /**
     * Nulling the field matters because loadFeed treats a non-null responseReceiver as a refresh
     * already in flight and returns at once.
     */
    protected final void unregisterResponseReceiver() {
    	if (responseReceiver != null) {
    		unregisterReceiver(responseReceiver);
    		responseReceiver = null;
    	}
    }

    private YouTubeResponseReceiver responseReceiver;

    private void registerStartReceiver() {
    	// The null check keeps onCreate followed by onResume from registering twice; onPause
    	// clears the field so the next onResume registers again.
    	if (startReceiver == null) {
	        IntentFilter filter = new IntentFilter("com.mivorio.dev674155.app823284.intent.action.FEED_STARTING");
	        filter.addCategory(Intent.CATEGORY_DEFAULT);
	        startReceiver = new YouTubeStartReceiver();
	        registerReceiver(startReceiver, filter);
    	}
    }
    
	public final void refresh() {
		loadFeed(true, false);
	}
	
	protected abstract String getFeedUrl();
	
    /**
     * Starts the service for this channel unless a refresh is running, the URL is empty, or (when
     * not forced) the last update was under five minutes ago. nextPage is only passed through to
     * the service.
     */
    public final void loadFeed(boolean forced, boolean nextPage) {
		
		if (responseReceiver != null) {
			return;
		}

    	if (channelUrl == null || channelUrl.equals("")) {
    		return;
    	}

        ContentResolver contentResolver = getContentResolver();
        ContentValues values = new ContentValues();

        values.put("title", channelUrl);
        values.put("link", channelUrl);
        // The provider returns the existing row's URI when a channel with this title and link
        // exists, so repeated calls reuse one row.
        Uri channel = contentResolver.insert(FeedContract.Channels.CONTENT_URI, values);
        
        String now = DateUtils.getCurrentDateString();
    	Cursor cursor = contentResolver.query(channel, null, null, null, null);
    	boolean okToRun = false;
        if (cursor != null && cursor.moveToFirst()) {
            channelId = ContentUris.parseId(channel);
        	if (forced) {
        		okToRun = true;
        	}
        	else {
	            int index = cursor.getColumnIndexOrThrow("last_update");
	            String lastUpdate = cursor.getString(index);
	            if (lastUpdate == null || lastUpdate.equals("")) {
	            	okToRun = true;
	            }
	            else {
		            Date lastUpdateDate = DateUtils.parseDate(lastUpdate);
		            if (lastUpdateDate != null) {
		            	Calendar brandNewCal = Calendar.getInstance();
		            	brandNewCal.setTime(lastUpdateDate);
		            	
		            	// Example: a last update at 10:00 gives 10:05, so a non-forced refresh
		            	// runs at 10:07 but not at 10:03. Dates that fail to parse fall through to
		            	// running.
		            	brandNewCal.add(Calendar.MINUTE, 5);
		            	Date brandNewD = brandNewCal.getTime();
		            	Date now2 = DateUtils.parseDate(now);
		            	if (brandNewD != null && now2 != null) {
		            		if (brandNewD.compareTo(now2) < 0) {
		            			okToRun = true;
		            		}
		            	}
		            	else {
		            		okToRun = true;
		            	}
		            }
		            else {
		            	okToRun = true;
		            }
            	}
            }
            cursor.close();
        }
        
        if (okToRun) {
        	// Forced refreshes from the menu item or refresh() skip onRefreshStarted, yet
        	// stopRefreshing still calls onRefreshFinished when they end.
        	if (!forced) {
        		onRefreshStarted();
        	}
        	
	        // The receiver is registered before startService so a FEED_PROCESSED broadcast from
	        // the service finds it.
	        IntentFilter filter = new IntentFilter("com.mivorio.dev674155.app823284.intent.action.FEED_PROCESSED");
	        filter.addCategory(Intent.CATEGORY_DEFAULT);
	        responseReceiver = new YouTubeResponseReceiver();
	        registerReceiver(responseReceiver, filter);
	
	        ContentValues values2 = new ContentValues();
	        // A blank last_update marks the channel as due, so if this run never completes, the
	        // next non-forced loadFeed starts again immediately.
	        values2.put("last_update", "");
	        contentResolver.update(FeedContract.Channels.CONTENT_URI, values2, "_id=?", new String[] {""+channelId});
	
	        Intent pickupIntent = new Intent(this, YouTubeService.class);
	        pickupIntent.putExtra("URL", channelUrl);
	        pickupIntent.putExtra("CHANNEL_ID", channelId);
	    	pickupIntent.putExtra("REMOVE_ITEMS_NOT_IN_FEED", true);
	    	pickupIntent.putExtra("NEXT_PAGE", nextPage);
	        startService(pickupIntent);
        }
        else {
        	unregisterResponseReceiver();
        }
    }
	
    protected abstract void onRefreshFinished();
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	getMenuInflater().inflate(R.menu.webview_options_menu, menu);
        refreshMenuItem = menu.findItem(R.id.refresh);
        if (refreshPending) {
            startRefreshing();
        }
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
			case R.id.refresh:
				loadFeed(true, false);
	            return true;
			default:
				return super.onOptionsItemSelected(menuItem);
		}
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
	public void onResume() {
	    super.onResume();
	    registerStartReceiver();
	    loadFeed(false, false);
	}

	@Override
	public void onBackPressed() {
	    super.onBackPressed();
	}

	@Override
	public void onDestroy() {
	    super.onDestroy();
	}

	@Override
	public void onPause() {
	    // Leaving the screen drops both receivers, resets the indicator and stops the service.
	    // onResume re-registers and calls loadFeed, which still respects the five-minute window.
	    super.onPause();

        if (startReceiver != null) {
        	unregisterReceiver(startReceiver);
        	startReceiver = null;
        }

        unregisterResponseReceiver();
       	stopRefreshing();

        stopService(new Intent(this, YouTubeService.class));
	}

    @Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
        AdLoader.loadContentAd(this, (LinearLayout)findViewById(R.id.contentAdLayout));
	}
    
    protected final void startRefreshing() {
        if (refreshMenuItem != null) {
            MenuItemCompat.expandActionView(refreshMenuItem);
            refreshPending = false;
        } else {
            refreshPending = true;
        }
    }
    
    protected final void stopRefreshing() {
        if (refreshMenuItem != null) {
        	MenuItemCompat.collapseActionView(refreshMenuItem);
        }
        // onRefreshFinished is called even when the menu was never inflated, so subclasses always
        // see the end of a refresh.
        onRefreshFinished();
        refreshPending = false;
    }
}
