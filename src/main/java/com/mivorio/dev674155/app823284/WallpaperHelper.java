/*
 * Decides whether the ATTACH_DATA chooser is used and, when no app takes it, tries to open the
 * system wallpaper picker through ACTION_SET_WALLPAPER instead.
 */
package com.mivorio.dev674155.app823284;

import android.app.Activity;
import android.content.Intent;

/**
 * The gallery screens' wallpaper fallbacks for when no app takes the ATTACH_DATA chooser.
 */
public class WallpaperHelper {

    /** Below API 9: whether the ATTACH_DATA chooser is still preferred to a direct write. */
    public static boolean isChooserPreferred() {
        // Returns true unconditionally; no API level is checked here.
        return true;
    }

    /** Whether the system's wallpaper picker can stand in for the missing chooser. */
    public static boolean canHandleMissingChooser() {
        MivorioApplication app = MivorioApplication.getInstance();
        // False when the application singleton is not set yet, or when no installed activity
        // resolves ACTION_SET_WALLPAPER.
        return app != null
                && new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(app.getPackageManager()) != null;
    }

    /** Opens the system's wallpaper picker. */
    public static void handleMissingChooser(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
        } catch (Exception e) {
            // nothing can set the wallpaper
        }
    }
}
