/*
 * Builds the launcher and runs pending main-looper work. It then prints the title and each list
 * label to standard output. Finally it draws the window's decor view into an ARGB_8888 bitmap and
 * writes that bitmap out as a PNG.
 */
package com.mivorio.dev674155.app823284;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the README's start command. Starts the app from its launcher, prints what the first
 * screen lists and draws it to target/screenshots/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherScreenshot {

    @Test
    public void start() throws Exception {
        DrawerActivity activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView entries = (ListView) activity.findViewById(R.id.entries);
        System.out.println(activity.getTitle());
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            System.out.println("  " + entries.getAdapter().getItem(i));
        }

        View decor = activity.getWindow().getDecorView();
        // The decor size comes from Robolectric's display after setup; createBitmap throws if
        // either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/launcher.png");
        // Creates target/screenshots relative to the working directory. The result of mkdirs is
        // not checked, so a failure shows up as an exception from FileOutputStream.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Picture: " + out.getAbsolutePath());
    }
}
