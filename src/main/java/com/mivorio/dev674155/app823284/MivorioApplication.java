/*
 * Keeps the running Application in a static field so code without a context can reach it; it is
 * null until onCreate has run.
 */
package com.mivorio.dev674155.app823284;

import android.app.Application;

public class MivorioApplication extends Application {
    private static MivorioApplication instance;

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
