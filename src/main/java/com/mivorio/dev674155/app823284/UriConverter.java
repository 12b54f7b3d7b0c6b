/*
 * Passes URIs to other apps unchanged, and adds a default http scheme for the browser.
 */
package com.mivorio.dev674155.app823284;

import android.net.Uri;

/**
 * Turns a link into the URI handed to another app.
 */
public class UriConverter {

    /** The code names the intent the URI is meant for; the URI itself is kept as given. */
    public static Uri convert(Uri uri, int code) {
        return uri;
    }

    public static Uri convert(String uri, int code) {
        // Parses the text, then applies the Uri overload.
        return convert(Uri.parse(uri), code);
    }

    /**
     * The form handed to the browser: a URI without a scheme gets http://. Throws for text that
     * is no URI (an illegal character, say).
     */
    public static Uri toExternalUri(Uri uri) {
        // java.net.URI is stricter than Uri.parse: text containing a space, for example, throws
        // IllegalArgumentException here.
        java.net.URI parsed = java.net.URI.create(uri.toString());
        if (parsed.getScheme() == null) {
            return Uri.parse("http://" + uri);
        }
        return uri;
    }
}
