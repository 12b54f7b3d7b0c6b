/*
 * Reads the theme the manifest assigns to an activity.
 */
package com.mivorio.dev674155.app823284;

import android.app.Activity;
import android.content.pm.PackageManager;

public class MivorioUtils {

    /** The activity's theme as the manifest gives it, else the app's; 0 when neither is found. */
    public static int resolveThemeId(Activity activity) {
        try {
            // NameNotFoundException comes when the component is not in the manifest.
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
