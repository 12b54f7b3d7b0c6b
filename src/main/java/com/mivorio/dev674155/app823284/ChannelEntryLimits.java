/*
 * Stores a per-channel entry count in a private preferences file. The key is the channel id as
 * decimal text, e.g. channel 42 is kept under "42".
 */
package com.mivorio.dev674155.app823284;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * How many entries each feed channel keeps, by channel id; 0 when none is set.
 */
public class ChannelEntryLimits {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("com.mivorio.dev674155.app823284.ChannelEntryLimits", Context.MODE_PRIVATE);
    }

    public static long getEntryLimit(Context context, long channelId) {
        return preferences(context).getInt(Long.toString(channelId), 0);
    }

    public static void setEntryLimit(Context context, long channelId, int limit) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new limit.
        preferences(context).edit().putInt(Long.toString(channelId), limit).apply();
    }
}
