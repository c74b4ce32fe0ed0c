/*
 * Posts a DispatchRunnable of kind 9 to the main looper, so its work runs after onCreate returns
 * rather than inside it.
 */
package com.midelor.launcherguide;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import launcher.tasks.DispatchRunnable;

/**
 * Brings the app's task to the front, then goes away.
 */
public class BringToFrontActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 9));
    }
}
