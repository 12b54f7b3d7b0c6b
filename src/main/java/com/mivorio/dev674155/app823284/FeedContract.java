package com.mivorio.dev674155.app823284;

import android.net.Uri;

/**
 * The URIs of YouTubeFeedProvider's tables.
 */
public class FeedContract {
    /**
     * Must equal the authority the provider is registered under, or resolvers find no provider for
     * these URIs.
     */
    public static final String AUTHORITY = "com.mivorio.dev674155.app823284.provider.YouTubeFeed";

    public static class Channels {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/channels");
    }

    public static class Entries {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/entries");
    }
}
