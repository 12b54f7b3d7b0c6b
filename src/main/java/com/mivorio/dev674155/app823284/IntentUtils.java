/*
 * Gathers the intent plumbing the screens share. It opens the app's own screens by link host and
 * hands URLs and sms links to other apps. It also finds which store installed the app, so store
 * links can be built for that store. The store checks read the installer through
 * MivorioApplication, so they need the application to have been created. A failure to start
 * something is returned as false, thrown to the caller or shown as a toast, as each method states.
 */
package com.mivorio.dev674155.app823284;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.UserManager;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * Starts what the screens' links and store entries ask for.
 */
public class IntentUtils {
    static final String PLAY_STORE = "com.android.vending";
    static final String AMAZON_STORE = "com.amazon.venezia";

    /**
     * Opens the screen of this app whose id is the link's host, e.g. mivorio://636958/about.html
     * opens Website636958 at its page /about.html.
     */
    public static boolean openUri(Activity activity, Uri uri) {
        // A link without a host names no screen, so it is refused before the package is scanned.
        String id = uri.getHost();
        if (id == null || id.equals("")) {
            return false;
        }
        try {
            // Every activity in the manifest, in manifest order; the first whose name matches
            // wins.
            ActivityInfo[] screens = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo screen : screens) {
                // The simple class name: the text after the last dot.
                String name = screen.name.substring(screen.name.lastIndexOf('.') + 1);
                // Letters, an optional underscore, then exactly the id. With id 636958, both
                // Website636958 and Website_636958 match, but Feed1636958 does not.
                if (name.matches("[A-Za-z]+_?" + Pattern.quote(id))) {
                    Intent intent = new Intent().setClassName(activity, screen.name);
                    String page = uri.getPath();
                    // A bare slash or an empty path opens the screen at its start page, so no page
                    // extra is added.
                    if (page != null && !page.equals("") && !page.equals("/")) {
                        intent.putExtra("com.mivorio.dev674155.app823284.NAVIGATION_PAGE", page);
                    }
                    activity.startActivity(intent);
                    return true;
                }
            }
        } catch (Exception e) {
            // the screen can't be started
        }
        // Reached both when no screen matched and when looking one up or starting it threw.
        return false;
    }

    /** Throws ActivityNotFoundException when no app views the URL. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The intent that hands an sms or smsto link to the messaging app. */
    public static Intent createIntent(Uri uri, String scheme) {
        return new Intent(Intent.ACTION_SENDTO, uri);
    }

    /** The device refuses wallpapers: this user may not set one. */
    public static boolean isWallpaperDisabled() {
        MivorioApplication app = MivorioApplication.getInstance();
        // Before the application is created there is nothing to ask. DISALLOW_SET_WALLPAPER exists
        // only from Android N, so older devices report false.
        if (app == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        UserManager users = (UserManager) app.getSystemService(Context.USER_SERVICE);
        return users.hasUserRestriction(UserManager.DISALLOW_SET_WALLPAPER);
    }

    private static String getInstaller() {
        MivorioApplication app = MivorioApplication.getInstance();
        // Null when no installer is recorded, as for an app installed from a file.
        return app.getPackageManager().getInstallerPackageName(app.getPackageName());
    }

    public static boolean isAmazon() {
        // Comparing from the constant's side gives false, not an exception, for a null installer.
        return AMAZON_STORE.equals(getInstaller());
    }

    /** Installed by a store other than Google Play. */
    public static boolean isAlternateStore() {
        String installer = getInstaller();
        // An unknown (null) installer is not counted as an alternate store.
        return installer != null && !installer.equals(PLAY_STORE);
    }

    /** Amazon's form of a Play sublink: details?id=P gives android?p=P; "" when there is none. */
    public static String toAmazonPath(String sublink) {
        // e.g. details?id=com.example.app gives android?p=com.example.app; any other sublink, such
        // as a search, gives the empty string.
        if (sublink.startsWith("details?id=")) {
            return "android?p=" + sublink.substring("details?id=".length());
        }
        return "";
    }

    /** market://sublink when the installing store opens it, else null. */
    public static String resolveStoreUrl(Context context, String sublink) {
        String url = "market://" + sublink;
        // Restricted to the installing store's package. With a null installer no package is set,
        // so any app that handles market links counts.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(getInstaller());
        // resolveActivity returns null when no such app is installed, so the URL is offered only
        // when something will open it.
        if (context.getPackageManager().resolveActivity(intent, 0) != null) {
            return url;
        }
        return null;
    }

    /** Opens uri, or fallbackUrl when no app takes it; a toast when neither opens. */
    public static void openWithFallback(Context context, String uri, String fallbackUrl) {
        try {
            try {
                openUrl(context, uri);
            } catch (ActivityNotFoundException e) {
                // Only a missing handler for uri falls back; any other error goes straight to the
                // toast.
                openUrl(context, fallbackUrl);
            }
        } catch (Exception e) {
            // Also reached when the fallback finds no app, or when either string is null.
            Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
        }
    }
}
