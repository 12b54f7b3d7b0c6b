/*
 * Formats and parses the feed tables' UTC timestamps with a fresh formatter on each call, since
 * SimpleDateFormat is not thread-safe.
 */
package com.mivorio.dev674155.app823284;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the feed tables store them: text that sorts in time order, e.g. 2026-01-31 23:59:00,
 * in UTC.
 */
public class DateUtils {

    private static SimpleDateFormat format() {
        // Locale.US keeps the digits ASCII whatever the device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static String getCurrentDateString() {
        return format().format(new Date());
    }

    static String toDateString(Date date) {
        return format().format(date);
    }

    /** Null for text that is no such date. */
    public static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        try {
            // The formatter is lenient and reads from the start of the text: month 13 rolls into
            // the next year, and trailing text is ignored.
            return format().parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
