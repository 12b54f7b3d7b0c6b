/*
 * Runs on the IntentService worker thread, one intent at a time. onHandleIntent sends the start
 * broadcast, opens the feed over HTTP and hands the stream to storeEntries. It always ends with
 * the processed broadcast, whether or not the fetch worked. storeEntries walks the Atom XML with a
 * pull parser, fills one ContentValues per entry and inserts it when the entry closes.
 */
package com.mivorio.dev674155.app823284;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Fetches a channel's Atom feed (the "URL" extra) and stores its entries under "CHANNEL_ID"
 * through YouTubeFeedProvider. Broadcasts FEED_STARTING when it begins and FEED_PROCESSED with
 * "STARTING" false when it is done. With "REMOVE_ITEMS_NOT_IN_FEED", the fetch's start date is
 * kept as the channel's refresh date, so the list shows only entries this fetch stored.
 */
public class YouTubeService extends IntentService {

    public YouTubeService() {
        super("YouTubeService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("URL");
        // A missing extra gives -1, which is still written as the rows' channel_id.
        long channelId = intent.getLongExtra("CHANNEL_ID", -1);
        sendBroadcast(new Intent("com.mivorio.dev674155.app823284.intent.action.FEED_STARTING").putExtra("URL", url));

        // Taken once, before fetching, so every row of this run and the saved refresh date share
        // the same value.
        String started = DateUtils.getCurrentDateString();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                storeEntries(connection.getInputStream(), channelId, started);
            } finally {
                // Runs even when parsing throws, so the connection is released before the catch
                // below.
                connection.disconnect();
            }
            // Reached only after every entry has parsed. A failure part-way skips it, which leaves
            // the rows inserted so far in place with the old refresh date.
            if (intent.getBooleanExtra("REMOVE_ITEMS_NOT_IN_FEED", false)) {
                getSharedPreferences("com.mivorio.dev674155.app823284.YouTubeRefreshDates", MODE_PRIVATE)
                        .edit().putString(Long.toString(channelId), started).apply();
            }
        } catch (Exception e) {
            // the feed could not be fetched or read; what is stored stays
        }

        sendBroadcast(new Intent("com.mivorio.dev674155.app823284.intent.action.FEED_PROCESSED")
                .putExtra("URL", url).putExtra("STARTING", false));
    }

    private void storeEntries(InputStream in, long channelId, String started) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // With namespace processing off, getName returns prefixed names such as media:thumbnail,
        // which is what the checks below compare against.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(in, null);
        ContentValues entry = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            String name = parser.getName();
            if (event == XmlPullParser.START_TAG) {
                if (name.equals("entry")) {
                    entry = new ContentValues();
                    entry.put("channel_id", Long.valueOf(channelId));
                    entry.put("last_update", started);
                } else if (entry != null && name.equals("media:thumbnail")) {
                    entry.put("thumb", parser.getAttributeValue(null, "url"));
                } else if (entry != null && name.equals("yt:videoId")) {
                    // nextText reads the element's text and leaves the parser on its end tag,
                    // which the loop then steps past.
                    entry.put("video_id", parser.nextText());
                } else if (entry != null && name.equals("title")) {
                    entry.put("title", parser.nextText());
                } else if (entry != null && name.equals("media:description")) {
                    entry.put("description", parser.nextText());
                } else if (entry != null && name.equals("published")) {
                    entry.put("pubdate", toDateString(parser.nextText()));
                }
            } else if (event == XmlPullParser.END_TAG && name.equals("entry")) {
                getContentResolver().insert(FeedContract.Entries.CONTENT_URI, entry);
                entry = null;
            }
        }
    }

    // Atom's 2026-01-31T23:59:00+00:00 in the tables' form
    private static String toDateString(String published) throws Exception {
        // The XXX pattern accepts an offset with a colon and also a bare Z. A parse failure
        // propagates and stops the rest of the fetch.
        Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(published);
        return DateUtils.toDateString(date);
    }
}
