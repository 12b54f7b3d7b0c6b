/*
 * Robolectric tests for the YouTube channel feature. The first drives the screen from the drawer
 * launcher through a real download from a local HttpServer and the fetch-state broadcasts. The
 * other two exercise YouTubeFeedProvider's upsert and start-up trim rules through the
 * ContentResolver. ChannelScreen.feedUrl must be set from serveFeed() before the screen is built,
 * and stopServer closes that server after each test. Started services are read from the shadow
 * application's queue, so a test clears it before checking whether a fetch was requested.
 */
package com.mivorio.dev674155.app823284;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class YouTubeFeedTest {

    /** The app's channel screen, pointed at the test's local server. */
    public static class ChannelScreen extends YouTubeActivity {
        /**
         * Static because Robolectric constructs the activity itself, so no constructor can carry
         * the URL. It must be assigned before setup(), which already starts a fetch through
         * getFeedUrl().
         */
        static String feedUrl;

        /**
         * Replaces the URL that the plain YouTubeActivity takes from
         * R.string.YouTubeActivity_feed_url, as the first half of the test shows.
         */
        @Override protected String getFeedUrl() { return feedUrl; }
    }

    /**
     * The two Atom entries come oldest first (old1 published 2026-01-01, new2 2026-02-01). Because
     * of that order, the list assertions prove the screen sorts by published date rather than
     * keeping feed order.
     */
    private static final String FEED = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<feed xmlns:yt=\"http://www.youtube.com/xml/schemas/2015\" xmlns:media=\"http://search.yahoo.com/mrss/\""
            + " xmlns=\"http://www.w3.org/2005/Atom\"><title>Channel</title>"
            + "<entry><yt:videoId>old1</yt:videoId><title>Older video</title><published>2026-01-01T10:00:00+00:00</published>"
            + "<media:group><media:thumbnail url=\"http://127.0.0.1/old1.jpg\" width=\"480\" height=\"360\"/>"
            + "<media:description>first</media:description></media:group></entry>"
            + "<entry><yt:videoId>new2</yt:videoId><title>Newer video</title><published>2026-02-01T10:00:00+00:00</published>"
            + "<media:group><media:thumbnail url=\"http://127.0.0.1/new2.jpg\" width=\"480\" height=\"360\"/>"
            + "<media:description>second</media:description></media:group></entry></feed>";

    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();
    private HttpServer server;

    @After
    public void stopServer() {
        // The server is null in tests that never call serveFeed, such as the provider tests.
        if (server != null) {
            server.stop(0);
        }
    }

    private String serveFeed() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from getAddress() when the
        // URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feed", exchange -> {
            byte[] body = FEED.getBytes("UTF-8");
            // Passing the exact body length sends a fixed-length response, so the whole array must
            // be written before the stream closes.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/feed";
    }

    private static void idle() {
        // Runs the work already queued on the main looper, such as delivered broadcasts and posted
        // list updates, so it takes effect before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void channelScreenOpensFromTheLauncherAndListsTheFetchedEntriesNewestFirst() throws Exception {
        DrawerActivity root = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        String[] classes = root.getResources().getStringArray(R.array.drawer_classes);
        // The drawer row is found by where YouTubeActivity's class name sits in
        // R.array.drawer_classes, not by a fixed position.
        DrawerActivityTest.tap(root, Arrays.asList(classes).indexOf(YouTubeActivity.class.getName()));
        android.content.Intent open = shadowOf(root).getNextStartedActivity();
        // The activity is built from the intent the drawer actually started, so the launch path is
        // covered rather than a hand-made intent.
        ActivityController<YouTubeActivity> opened = Robolectric.buildActivity(YouTubeActivity.class, open).setup();
        assertEquals("YouTube", ((Toolbar) opened.get().findViewById(R.id.toolbar)).getTitle());
        assertEquals(opened.get().getString(R.string.YouTubeActivity_feed_url),
                shadowOf(app).getNextStartedService().getStringExtra("URL"));
        opened.pause();

        ChannelScreen.feedUrl = serveFeed();
        // No channel row has a recent last_update yet, so building the screen counts as stale and
        // requests a fetch.
        ActivityController<ChannelScreen> controller = Robolectric.buildActivity(ChannelScreen.class).setup();
        ChannelScreen screen = controller.get();
        idle();
        MenuItem refresh = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.refresh);
        assertNotNull(refresh);

        // the stale channel started a fetch; the service runs it
        android.content.Intent fetch = shadowOf(app).getNextStartedService();
        assertEquals(ChannelScreen.feedUrl, fetch.getStringExtra("URL"));
        assertTrue(fetch.getBooleanExtra("REMOVE_ITEMS_NOT_IN_FEED", false));
        YouTubeService service = Robolectric.buildIntentService(YouTubeService.class, fetch).create().get();
        // Calling onHandleIntent directly runs the download and the database writes on the test
        // thread instead of a worker thread.
        service.onHandleIntent(fetch);

        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler);
        // Polls at most 200 times at 10 ms each, about 2 seconds, because the rows reach the
        // adapter asynchronously. It stops as soon as both entries are there.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());
        // Until it has been measured and laid out, the RecyclerView has no child views. Measure
        // spec 0 is UNSPECIFIED, and the 480 by 800 frame is large enough to hold both rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("Newer video", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Older video", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        assertFalse(refresh.isActionViewExpanded());

        // within 5 minutes of the fetch nothing is fetched again; a refresh is
        shadowOf(app).clearStartedServices();
        screen.loadFeed(false, false);
        assertNull(shadowOf(app).getNextStartedService());
        // The refresh item starts a fetch even inside the five-minute window that just suppressed
        // loadFeed.
        screen.onOptionsItemSelected(refresh);
        assertNotNull(shadowOf(app).getNextStartedService());
        // The test sends the service's broadcasts itself. FEED_STARTING for this screen's URL
        // expands the refresh action view, and FEED_PROCESSED with STARTING false collapses it
        // again.
        app.sendBroadcast(new android.content.Intent("com.mivorio.dev674155.app823284.intent.action.FEED_STARTING")
                .putExtra("URL", ChannelScreen.feedUrl));
        idle();
        assertTrue(refresh.isActionViewExpanded());
        app.sendBroadcast(new android.content.Intent("com.mivorio.dev674155.app823284.intent.action.FEED_PROCESSED")
                .putExtra("URL", ChannelScreen.feedUrl).putExtra("STARTING", false));
        idle();
        assertFalse(refresh.isActionViewExpanded());

        // a last update more than 5 minutes ago is stale again
        Calendar sixMinutesAgo = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Six minutes back puts the time one minute past the five-minute window. The update has no
        // selection, so it applies to every channel row.
        sixMinutesAgo.add(Calendar.MINUTE, -6);
        ContentValues stale = new ContentValues();
        stale.put("last_update", DateUtils.toDateString(sixMinutesAgo.getTime()));
        resolver.update(FeedContract.Channels.CONTENT_URI, stale, null, null);
        shadowOf(app).clearStartedServices();
        screen.loadFeed(false, false);
        assertNotNull(shadowOf(app).getNextStartedService());
        controller.pause();
    }

    /**
     * Builds an Entries row. pubdate uses the "yyyy-MM-dd HH:mm:ss" form, which sorts correctly as
     * text.
     */
    private ContentValues entry(long channel, String video, String title, String pubdate) {
        ContentValues values = new ContentValues();
        values.put("channel_id", Long.valueOf(channel));
        values.put("video_id", video);
        values.put("title", title);
        values.put("pubdate", pubdate);
        return values;
    }

    @Test
    public void providerUpsertsChannelsAndEntries() {
        ContentValues channel = new ContentValues();
        channel.put("title", "http://127.0.0.1/feed");
        channel.put("link", "http://127.0.0.1/feed");
        Uri first = resolver.insert(FeedContract.Channels.CONTENT_URI, channel);
        // A second insert of an identical channel returns the existing row's URI instead of adding
        // a new row.
        assertEquals(first, resolver.insert(FeedContract.Channels.CONTENT_URI, channel));
        long channelId = Long.parseLong(first.getLastPathSegment());

        Uri video = resolver.insert(FeedContract.Entries.CONTENT_URI, entry(channelId, "v1", "Before", "2026-01-01 10:00:00"));
        ContentValues read = new ContentValues();
        read.put("has_been_read", true);
        resolver.update(video, read, null, null);
        // The same channel_id and video_id map back to the row already stored. Its title is
        // replaced, while the has_been_read flag set just above is kept.
        assertEquals(video, resolver.insert(FeedContract.Entries.CONTENT_URI, entry(channelId, "v1", "After", "2026-01-01 10:00:00")));
        Cursor rows = resolver.query(FeedContract.Entries.CONTENT_URI, null, "channel_id = ?", new String[] {"" + channelId}, null);
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertEquals("After", rows.getString(rows.getColumnIndex("title")));
        // a read entry stays read when the feed brings it again
        assertEquals(1, rows.getInt(rows.getColumnIndex("has_been_read")));
        rows.close();

        try {
            // The provider's URI matching does not accept a channels/1/icon path, so the query
            // throws. fail() marks the test failed if it returns instead.
            resolver.query(Uri.parse("content://" + FeedContract.AUTHORITY + "/channels/1/icon"), null, null, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void providerTrimsAChannelAbove200EntriesToItsNewest100WhenItStarts() {
        // Creates 201 rows for channel 7 with distinct times that rise with i. For example, i =
        // 101 gives 10:01:41 and i = 200 gives 10:03:20.
        for (int i = 0; i < 201; i++) {
            resolver.insert(FeedContract.Entries.CONTENT_URI,
                    entry(7, "v" + i, "Video " + i, String.format("2026-01-01 10:%02d:%02d", i / 60, i % 60)));
        }
        // Channel 8 has 150 rows, over 100 but not over 200, so the trim must leave it alone.
        for (int i = 0; i < 150; i++) {
            resolver.insert(FeedContract.Entries.CONTENT_URI, entry(8, "w" + i, "Other " + i, "2026-01-01 10:00:00"));
        }
        ContentValues channel = new ContentValues();
        channel.put("title", "a");
        channel.put("link", "a");
        // Ids 1 to 8 are created in order, so channel rows 7 and 8 exist for the entries above.
        // This relies on a fresh database numbering from 1.
        resolver.insert(FeedContract.Channels.CONTENT_URI, channel); // _id 1
        for (int i = 2; i <= 8; i++) {
            channel.put("title", "c" + i);
            channel.put("link", "c" + i);
            resolver.insert(FeedContract.Channels.CONTENT_URI, channel);
        }
        // Raising channel 7's limit to 500 checks that the trim keeps 100 rows anyway and resets
        // the stored limit, as the last assertion confirms.
        ChannelEntryLimits.setEntryLimit(app, 7, 500);

        // Creating a provider instance runs its start-up trim over the database shared with the
        // resolver's provider.
        Robolectric.buildContentProvider(YouTubeFeedProvider.class).create("trim.test");

        Cursor kept = resolver.query(FeedContract.Entries.CONTENT_URI, null, "channel_id = ?", new String[] {"7"}, null);
        // The 100 newest rows are Video 101 to Video 200. The default order is newest first, so
        // the last row is the oldest survivor, Video 101.
        assertEquals(100, kept.getCount());
        kept.moveToLast();
        assertEquals("Video 101", kept.getString(kept.getColumnIndex("title")));
        kept.close();
        Cursor other = resolver.query(FeedContract.Entries.CONTENT_URI, null, "channel_id = ?", new String[] {"8"}, null);
        assertEquals(150, other.getCount());
        other.close();
        assertEquals(100, ChannelEntryLimits.getEntryLimit(app, 7));
    }
}
