/*
 * Classifies and reformats links for the WebView screens. It decides whether a link is the app's
 * own and whether it stays in the WebView, and it shapes how URLs and phone numbers are shown or
 * dialled.
 */
package com.mivorio.dev674155.app823284;

import android.net.Uri;
import android.telephony.PhoneNumberUtils;

/**
 * Rules the WebView screens apply to the links they are asked to load.
 */
public class UrlUtils {

    /** App links use the mivorio scheme, e.g. mivorio://123. */
    public static boolean isAppLink(Uri uri) {
        return "mivorio".equals(uri.getScheme());
    }

    /** Web and local pages stay in the WebView; every other scheme is handed out. */
    public static boolean shouldLoadInWebView(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)
                || "about".equals(scheme);
    }

    public static String getDisplayUrl(Uri uri) {
        // A null uri gives the text "null" rather than throwing.
        return String.valueOf(uri);
    }

    /** The percent-decoded form, or the text as given when it does not decode. */
    public static String formatForDisplay(String text) {
        try {
            // Also turns + into a space. A bad escape such as %zz throws, and the text is then
            // returned as given.
            return java.net.URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /** A tel URI with the separators stripped from the number: tel:(555) 123-4567 gives tel:5551234567. */
    public static Uri toDialUri(Uri telUri) {
        // fromParts encodes the stripped digits into a fresh tel URI.
        return Uri.fromParts("tel", PhoneNumberUtils.stripSeparators(telUri.getSchemeSpecificPart()), null);
    }

    public static String getPhoneNumber(Uri telUri) {
        // The whole tel URI as text, e.g. tel:5551234567, not the bare number.
        return toDialUri(telUri).toString();
    }
}
