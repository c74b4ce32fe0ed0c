/*
 * Keeps the running Application in a static field so that code without a Context can get one.
 */
package com.a13.launcher;

import android.app.Application;
import android.content.Context;

public class LauncherApplication extends Application {
    static LauncherApplication instance;

    public static Context getContext() {
        // Null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
