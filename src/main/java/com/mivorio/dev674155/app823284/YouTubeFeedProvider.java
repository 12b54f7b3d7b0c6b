/*
 * Stores feed channels and their video entries in a SQLite database and exposes them through
 * content URIs. uriMatcher turns each URI path into a code, and query, getType, delete and update
 * switch on that code to pick a table and an optional _id or channel_id condition. insert behaves
 * as an upsert. Channels are matched on title and link and entries on video_id and channel_id, and
 * an existing row is rewritten only when compared fields differ. Writes send change notifications
 * on the affected URI, which reach cursors that query registered on the same URIs. DatabaseHelper
 * creates both tables and trims old entries and their cached thumbnails each time the provider
 * creates it.
 */
package com.mivorio.dev674155.app823284;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoTools;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YouTubeFeedProvider extends ContentProvider {

    // creates a database
    private DatabaseHelper dbHelper;

    /**
     * Projection maps pass column names through unchanged and limit which columns a projection may
     * name on the list URIs; the single-row URIs set no map, so their projections go to SQL as
     * given.
     */
    private static HashMap<String, String> channelProjectionMap;
    private static HashMap<String, String> entryProjectionMap;

    private static final int CHANNELS = 1;
    private static final int CHANNEL_ID = 2;
    private static final int ENTRIES = 3;
    private static final int ENTRY_ID = 4;
    private static final int ENTRIES_LIST = 5;
    private static final int CHANNEL_ID_ICON = 7;
    
    private static final UriMatcher uriMatcher;
    static {
        // Create and initialize URI matcher
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // "#" matches only a numeric segment, so the ids that query, delete and update later
        // concatenate into SQL are always digits.
        uriMatcher.addURI("com.mivorio.dev674155.app823284.provider.YouTubeFeed", "channels", CHANNELS);
        uriMatcher.addURI("com.mivorio.dev674155.app823284.provider.YouTubeFeed", "channels/#", CHANNEL_ID);
        uriMatcher.addURI("com.mivorio.dev674155.app823284.provider.YouTubeFeed", "channels/#/icon", CHANNEL_ID_ICON);
        uriMatcher.addURI("com.mivorio.dev674155.app823284.provider.YouTubeFeed", "entries", ENTRIES);
        uriMatcher.addURI("com.mivorio.dev674155.app823284.provider.YouTubeFeed", "entries/#", ENTRY_ID);
        uriMatcher.addURI("com.mivorio.dev674155.app823284.provider.YouTubeFeed", "entrieslist/#", ENTRIES_LIST);
        
        channelProjectionMap = new HashMap<String, String>();
        channelProjectionMap.put("_id", "_id");
        channelProjectionMap.put("title", "title");
        channelProjectionMap.put("last_update", "last_update");
        channelProjectionMap.put("link", "link");

        entryProjectionMap = new HashMap<String, String>();
        entryProjectionMap.put("_id", "_id");
        entryProjectionMap.put("channel_id", "channel_id");
        entryProjectionMap.put("title", "title");
        entryProjectionMap.put("video_id", "video_id");
        entryProjectionMap.put("description", "description");
        entryProjectionMap.put("pubdate", "pubdate");
        entryProjectionMap.put("thumb", "thumb");
        entryProjectionMap.put("has_been_read", "has_been_read");
        entryProjectionMap.put("last_update", "last_update");
    }

    // Opens the database
    @Override
    public boolean onCreate() {
        // The helper's constructor already opens the database and trims entries, so this work
        // happens when the provider is created.
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    // Handles query request from a client.
    @Override
    public Cursor query(
        Uri uri,
        String[] projection,
        String selection,
        String[] selectionArgs,
        String sortOrder) {
        String orderBy;

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        switch (uriMatcher.match(uri)) {
        case CHANNELS:
            qb.setTables("youtubefeed_channel");
            qb.setProjectionMap(channelProjectionMap);
            orderBy = null;
            break;

        case CHANNEL_ID:
            qb.setTables("youtubefeed_channel");
            // For channels/42 the path segments are ["channels", "42"], so segment 1 yields the
            // condition _id=42, which is ANDed with any caller selection.
            qb.appendWhere("_id" + "=" + uri.getPathSegments().get(1));
            orderBy = null;
            break;

        case ENTRIES:
            qb.setTables("youtubefeed_entry");
            qb.setProjectionMap(entryProjectionMap);
            orderBy = "pubdate DESC";
            break;

        case ENTRY_ID:
            qb.setTables("youtubefeed_entry");
            qb.appendWhere("_id" + "=" + uri.getPathSegments().get(1));
            orderBy = null;
            break;

        case ENTRIES_LIST:
            qb.setTables("youtubefeed_entry");
            // entrieslist/7 restricts rows to channel_id=7 and keeps the entry projection map and
            // newest-first order.
            qb.appendWhere("channel_id" + "=" + uri.getPathSegments().get(1));
            qb.setProjectionMap(entryProjectionMap);
            orderBy = "pubdate DESC";
            break;

        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // If no sort order is specified use the default
        if (!TextUtils.isEmpty(sortOrder)) {
            // A caller's non-empty sort order replaces the per-URI default; null or "" keeps it.
            orderBy = sortOrder;
        }

        // Get the data
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);

        // Tell the cursor to watch for changes made to the URI
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public String getType(Uri uri) {
    	switch (uriMatcher.match(uri)) {
    	case CHANNELS:
    		return "vnd.android.cursor.dir/vnd.mivorio.youtubefeed.channel";
    	case CHANNEL_ID:
    		return "vnd.android.cursor.item/vnd.mivorio.youtubefeed.channel";
    	case ENTRIES:
    		return "vnd.android.cursor.dir/vnd.mivorio.youtubefeed.entry";
    	case ENTRY_ID:
    		return "vnd.android.cursor.item/vnd.mivorio.youtubefeed.entry";
    	case ENTRIES_LIST:
    		// The per-channel list returns the same directory type as the full entry list.
    		return "vnd.android.cursor.dir/vnd.mivorio.youtubefeed.entry";
    	default:
    		throw new IllegalArgumentException("Unknown URI " + uri);
    	}
    }

	/**
	 * Returns every column of the first entry with this video_id in this channel as strings, keyed
	 * by column name. Column 0 is _id, given the table layout. A null or empty video_id returns
	 * null without querying, so entries lacking a video id never match an existing row.
	 */
	private static Map<String, String> findEntry(SQLiteDatabase db, long channel_id, String video_id) {
        if (video_id != null) {
            if (video_id.length() > 0) {
                Cursor cur = null;
                try {
                    List<String> args = new ArrayList<String>();
                    args.add(video_id);
                    args.add(Long.toString(channel_id));
                    cur = db.rawQuery("SELECT * FROM youtubefeed_entry WHERE video_id=? AND channel_id=?", args.toArray(new String[] {}));
                    if (cur.moveToFirst()) {
                        long id = cur.getLong(0);
                        Map<String, String> entry = new HashMap<String, String>();
                        entry.put("_id", Long.toString(id));
                        for (int index = 1; index < cur.getColumnCount(); index++) {
                            String columnName = cur.getColumnName(index);
                            String value = cur.getString(index);
                            entry.put(columnName, value);
                        }
                        return entry;
                    }
                } finally {
                    if (cur != null) {
                        cur.close();
                    }
                }
            }
        }
        return null;
    }

	private static Long findChannelId(SQLiteDatabase db, String title, String link) {
		Cursor cur = null;
		try {
			// Column 0 of youtubefeed_channel is _id; the first row matching both title and link
			// wins.
			cur = db.rawQuery("SELECT * FROM youtubefeed_channel WHERE title=? AND link=?", new String[] {title, link});
			if (cur.moveToFirst()) {
				return cur.getLong(0);
			}
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return null;
	}
    
	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		// The caller's values are copied, so the defaults filled in below don't change the
		// caller's object.
		ContentValues values = (initialValues != null) ? new ContentValues(initialValues) : new ContentValues();
		int match = uriMatcher.match(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch (match) {
		case ENTRIES: {
	        if (values.containsKey("channel_id") == false) {
	        	values.put("channel_id", 0L);
	        }
			if (values.containsKey("title") == false) {
				values.put("title", Resources.getSystem().getString(android.R.string.untitled));
			}
			if (values.containsKey("video_id") == false) {
				values.put("video_id", "");
			}
			if (values.containsKey("description") == false) {
				values.put("description", "");
			}
			if (values.containsKey("pubdate") == false) {
				values.put("pubdate", DateUtils.getCurrentDateString());
			}
			if (values.containsKey("thumb") == false) {
				values.put("thumb", "");
			}
			if (values.containsKey("has_been_read") == false) {
				values.put("has_been_read", false);
			}
			// An empty last_update counts as missing and is replaced by the current date string.
			if (values.containsKey("last_update") == false || values.get("last_update").equals("")) {
				values.put("last_update", DateUtils.getCurrentDateString());
			}

        	Long channel_id = (Long) values.get("channel_id");
        	String video_id = (String)values.get("video_id");
        	Long _id = null;
        	// Lookup by video_id and channel_id decides between a fresh insert and an in-place
        	// update. Since video_id defaults to "", an entry inserted without one always becomes
        	// a new row.
        	Map<String, String> entry = findEntry(db, channel_id, video_id);
        	if (entry == null) {
	        	try {
	        		long id = db.insert("youtubefeed_entry", "title", values);
	        		if (id < 0) {
	        			throw new IllegalStateException("could not insert content values: " + values);
	        		}
	        		Uri newuri = ContentUris.withAppendedId(FeedContract.Entries.CONTENT_URI, id);
	    			// The row just inserted is rewritten with the same values before the
	    			// notification is sent.
	    			db.update("youtubefeed_entry", values, "_id=?", new String[] {String.valueOf(id)});
	    			assert newuri != null;
	        		getContext().getContentResolver().notifyChange(newuri, null);
	        		return newuri;
	        	} 
	        	catch(Exception ex) {
	        		// Any exception from the insert is swallowed here; execution then reaches the
	        		// return below with _id still null.
	        		ex.getMessage();
	        		_id = null;
	        	}
        	}
        	else {
        		String idstring = entry.get("_id");
        		if (idstring != null) {
        			_id = Long.parseLong(idstring);
        		}

        		// changed1 covers the fields shown in the list and triggers a notification.
        		// changed2 covers description and last_update, which are written without notifying
        		// observers.
        		boolean changed1 = hasChangedValues(entry, values, Arrays.asList(new String[] {
        				"title", 
        				"video_id", 
        				"pubdate", 
        				"thumb" }));
        		boolean changed2 = hasChangedValues(entry, values, Arrays.asList(new String[] {
        				"description",
        				"last_update"}));
        		
        		if (changed1 || changed2) {
        			// Unless the caller supplied has_been_read, the default false is dropped so
        			// updating a known entry keeps its stored read flag.
        			if (initialValues == null || !initialValues.containsKey("has_been_read")) {
        				values.remove("has_been_read");
        			}
	    			Uri newuri = ContentUris.withAppendedId(FeedContract.Entries.CONTENT_URI, _id);
	    			db.update("youtubefeed_entry", values, "_id=?", new String[] {String.valueOf(_id)});
	    			assert newuri != null;
	
	    			if (changed1) {
	    				getContext().getContentResolver().notifyChange(newuri, null);
	    			}
	    			return newuri;
        		}
        	}
            return ContentUris.withAppendedId(FeedContract.Entries.CONTENT_URI, _id);
		}
		case CHANNELS:
			if (values.containsKey("title") == false) {
				values.put("title", Resources.getSystem().getString(android.R.string.untitled));
			}
			if (values.containsKey("link") == false) {
				values.put("link", "");
			}
			if (values.containsKey("last_update")  == false) {
				// A new channel gets a blank last_update, which YouTubeActivityBase.loadFeed
				// treats as due for an immediate refresh.
				values.put("last_update", "");
			}
        	// The schema also declares title and link UNIQUE, so a row sharing only one of them is
        	// not found here and the insert below fails with an IllegalStateException.
        	Long id = findChannelId(db, (String) values.get("title"), (String) values.get("link"));
        	if (id == null) {
        		long rowId = db.insert("youtubefeed_channel", "title", values);
        		if (rowId < 0) {
        			throw new IllegalStateException("could not insert content values: " + values);
        		}
        		Uri newUri = ContentUris.withAppendedId(FeedContract.Channels.CONTENT_URI, rowId);
        		assert newUri != null;
        		getContext().getContentResolver().notifyChange(newUri, null);
        		return newUri;
        	}
        	// An existing channel returns its URI without writing or notifying, even if other
        	// values differ.
        	return ContentUris.withAppendedId(FeedContract.Channels.CONTENT_URI, id);
		}
		throw new IllegalArgumentException("Unknown URI " + uri);
	}
	
	/**
	 * The entry map holds strings read from the cursor, so a non-String value in values (a Long,
	 * say) compares unequal and counts as a change. Two nulls count as equal. Every listed
	 * attribute is checked with no early exit.
	 */
	private static boolean hasChangedValues(Map<String, String> entry, ContentValues values, List<String> atts) {
		boolean changed = false;
        for (String att : atts) {
        	Object value1 = entry.get(att);
        	Object value2 = values.get(att);
        	boolean equals = false;
        	if (value1 != null && value2 != null) {
        		equals = value1.equals(value2);
        	}
        	else {
        		equals = value1 == value2;
        	}
        	if (!equals) {
        		changed = true;
        	}
        }
		return changed;
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		String finalWhere;
		SQLiteDatabase db;

		db = dbHelper.getWritableDatabase();

		int count;

		switch (uriMatcher.match(uri)) {
		case CHANNELS:
			count = db.delete("youtubefeed_channel", where, whereArgs);
    		break;

		case CHANNEL_ID:
			// The caller's where is wrapped in parentheses before ANDing so an OR inside it can't
			// escape the _id restriction.
			finalWhere = "_id" + "=" + uri.getPathSegments().get(1);
			if (!TextUtils.isEmpty(where)) {
				finalWhere = finalWhere + " AND (" + where + ")";
			}
			count = db.delete("youtubefeed_channel", finalWhere, whereArgs);
    		break;

		case ENTRIES:
			count = db.delete("youtubefeed_entry", where, whereArgs);
    		break;

		case ENTRY_ID:
			finalWhere = "_id" + "=" + uri.getPathSegments().get(1);
			if (!TextUtils.isEmpty(where)) {
				finalWhere = finalWhere + " AND (" + where + ")";
			}
			count = db.delete("youtubefeed_entry", finalWhere, whereArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// The notification is sent on the given URI even when no row was deleted.
		getContext().getContentResolver().notifyChange(uri, null);

		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where,
	        String[] whereArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count;
		String finalWhere;

		switch (uriMatcher.match(uri)) {
		case CHANNELS:
			count = db.update("youtubefeed_channel", values, where, whereArgs);
			break;
		case CHANNEL_ID:
			// Same pattern as delete: the path id is fixed first, and any caller condition is
			// added in parentheses.
			finalWhere = "_id" + "=" + uri.getPathSegments().get(1);
			if (!TextUtils.isEmpty(where)) {
				finalWhere = finalWhere + " AND (" + where + ")";
			}
			count = db.update("youtubefeed_channel", values, finalWhere, whereArgs);
			break;
		case ENTRIES:
			count = db.update("youtubefeed_entry", values, where, whereArgs);
			break;
		case ENTRY_ID:
			finalWhere = "_id" + "=" + uri.getPathSegments().get(1);
			if (!TextUtils.isEmpty(where)) {
				finalWhere = finalWhere + " AND (" + where + ")";
			}
			count = db.update("youtubefeed_entry", values, finalWhere, whereArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// Notifies observers of the given URI regardless of the row count, so a CHANNELS update
		// reaches every channel cursor.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
	
	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		
		switch (uriMatcher.match(uri)) {
		case ENTRY_ID:
			try {
				// Only single-entry URIs are delegated to ContentProvider.openFileHelper. Its
				// FileNotFoundException is rethrown without a message, and every other URI gets an
				// IllegalArgumentException.
				return openFileHelper(uri, mode);
			}
			catch (FileNotFoundException e) {
				throw new FileNotFoundException();
			}
        default:
		}

		throw new IllegalArgumentException("openFile only supported for entry id");
	}
	
	final static class DatabaseHelper extends SQLiteOpenHelper {

		Context context;
		
		DatabaseHelper(Context context) {
		    // Database file youtubefeed.db at schema version 1. trimOldEntries opens the database
		    // inside the constructor, so onCreate or onUpgrade may run during construction.
		    super(context, "youtubefeed.db", null, 1);
		    trimOldEntries(context);
		    this.context = context;
		}

		@Override
		public final void onCreate(SQLiteDatabase db) {
			// Create tables
			db.execSQL("CREATE TABLE youtubefeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + 
					"title TEXT UNIQUE," +
					"link TEXT UNIQUE," +
					"last_update TEXT" +
			");");
			db.execSQL("CREATE TABLE youtubefeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + 
					"channel_id INTEGER," +
					"title TEXT," + 
					"video_id TEXT," + 
					"description TEXT," + 
					"pubdate TEXT," + 
					"thumb TEXT," + 
					"has_been_read boolean," + 
					"last_update TEXT" + 
			");");
		}

		// upgrades the database
		@Override
		public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		    assert newVersion == 1;

		    // When called with versions other than old 1 and new 1, both tables are dropped,
		    // Picasso's image cache is cleared and the tables are rebuilt empty.
		    if (newVersion != 1 || oldVersion <= 0 || oldVersion > 1) {
		        db.execSQL("DROP TABLE IF EXISTS youtubefeed_channel");
		        db.execSQL("DROP TABLE IF EXISTS youtubefeed_entry");
		        
		        Picasso picasso = Picasso.with(context);
		        PicassoTools.clearCache(picasso);
		        
		        onCreate(db);
		    }
		}

		// Keeps only the newest 100 entries of every channel that has more than 200
		private void trimOldEntries(Context context) {
			SQLiteDatabase db = this.getWritableDatabase();
			
			Cursor cursor = null;
			Cursor cursor2 = null;
			try {
				cursor = db.rawQuery("SELECT * FROM youtubefeed_channel", null);
				if (cursor != null && cursor.moveToFirst()) {
					do {
						long channel_id = cursor.getLong(0);
						// Channel ids come from the table's integer key, so concatenating them
						// into the SQL yields a plain numeric condition.
						long recordCount = db.compileStatement("SELECT COUNT(*) FROM youtubefeed_entry WHERE channel_id=" + channel_id).simpleQueryForLong();
						if (recordCount > 200) {
							// LIMIT -1 OFFSET 100 skips the 100 newest rows by pubdate (compared
							// as text) and selects all the rest. For example, a channel with 250
							// entries gets its 150 oldest selected here.
							cursor2 = db.rawQuery("SELECT * FROM youtubefeed_entry WHERE _id in( SELECT _id FROM youtubefeed_entry WHERE channel_id=" + channel_id + " ORDER BY pubdate DESC LIMIT -1 OFFSET 100)", null);
							if (cursor2.moveToFirst()) {
								do {
									int t = cursor2.getColumnIndex("thumb");
									if (t != -1) {
										String thumb = cursor2.getString(t);
										Picasso picasso = Picasso.with(context);
				        				// Each thumbnail URL of a doomed entry is invalidated in
				        				// Picasso first, because the URL is lost once the row is
				        				// deleted.
				        				picasso.invalidate(thumb);
									}
								}
								while (cursor2.moveToNext());
							}
							// The same subquery deletes the rows whose thumbnails were just
							// invalidated.
							db.execSQL("DELETE FROM youtubefeed_entry WHERE _id in( SELECT _id FROM youtubefeed_entry WHERE channel_id=" + channel_id + " ORDER BY pubdate DESC LIMIT -1 OFFSET 100)");
				            long channelEntryCount = ChannelEntryLimits.getEntryLimit(context, channel_id);
							// The channel's entry limit is lowered to 100 when it was higher,
							// matching the number of rows left.
							if (channelEntryCount > 100) {
								ChannelEntryLimits.setEntryLimit(context, channel_id, 100);
							}
						}
					}
					while (cursor.moveToNext());					
				}
			}
			finally {
				if (cursor != null) {
					cursor.close();
				}
				if (cursor2 != null) {
					cursor2.close();
				}
			}
		}
	}
}
