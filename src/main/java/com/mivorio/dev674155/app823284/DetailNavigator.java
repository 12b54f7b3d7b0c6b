/*
 * Starts a detail screen from an intent the caller has already built; the intent is passed on
 * unchanged.
 */
package com.mivorio.dev674155.app823284;

import android.app.Activity;
import android.content.Intent;

public class DetailNavigator {

    /** Opens a gallery's detail screen at the photo the intent names. */
    public static void startDetail(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
