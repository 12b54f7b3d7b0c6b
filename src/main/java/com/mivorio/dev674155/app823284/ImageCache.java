/*
 * Keeps decoded gallery bitmaps in a process-wide LRU map keyed by asset path. getDrawable returns
 * a hit at once. On a miss it starts a background decode and returns null; later, on the main
 * thread, it stores the result and hands it to the caller's ImageCallback. Only successful decodes
 * are stored, so a failed path is tried again on the next call.
 */
package com.mivorio.dev674155.app823284;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/**
 * Gallery images by asset path, kept in memory. If it can't be had from memory, an async task
 * loads the bitmap from the assets, caches it and hands it to the callback.
 */
public class ImageCache {
    private static ImageCache instance;

    private final AssetManager assets;
    private final Resources resources;
    private final LruCache<String, BitmapDrawable> memory;

    private ImageCache(Context context) {
        assets = context.getAssets();
        resources = context.getResources();
        // an eighth of the heap, counted in kilobytes
        memory = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                // Entries are weighed in kilobytes to match maxSize. A 1000×1000 ARGB_8888 bitmap
                // is 4,000,000 bytes, or 3906 KB, so a 256 MB heap's 32768 KB budget holds eight
                // of them.
                return value.getBitmap().getByteCount() / 1024;
            }
        };
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton never holds on to the first screen
            // that asked.
            instance = new ImageCache(context.getApplicationContext());
        }
        return instance;
    }

    /** The image if it is in memory; else null, and the callback gets it once loaded. */
    public BitmapDrawable getDrawable(final String assetPath, final ImageCallback callback) {
        BitmapDrawable image = memory.get(assetPath);
        if (image != null) {
            return image;
        }
        // Two misses on the same path before the first load ends start two decodes; the later put
        // replaces the earlier entry.
        new AsyncTask<Void, Void, BitmapDrawable>() {
            @Override
            protected BitmapDrawable doInBackground(Void... params) {
                try {
                    // An asset that can't be opened or read gives null rather than failing the
                    // task.
                    InputStream in = assets.open(assetPath);
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
                    } finally {
                        // Closed in finally, so the stream is released even when decoding throws.
                        in.close();
                    }
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(BitmapDrawable loaded) {
                // Runs on the main thread, so the callback may touch views. A failed load is not
                // cached but is still reported to the callback as null.
                if (loaded != null) {
                    memory.put(assetPath, loaded);
                }
                if (callback != null) {
                    callback.onImageLoaded(loaded);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // A miss always returns null; the image arrives only through the callback.
        return null;
    }
}
