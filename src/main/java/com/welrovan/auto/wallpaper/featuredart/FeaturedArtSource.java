/*
 * A started service that reacts only to ACTION_SHARE, by posting a DispatchRunnable of kind 7 to
 * the main looper; any other start does nothing.
 */
package com.welrovan.auto.wallpaper.featuredart;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import launcher.tasks.DispatchRunnable;

/**
 * Source of featured art. It holds no artwork here, so a share request (ACTION_SHARE) is answered
 * with the no-artwork message.
 */
public class FeaturedArtSource extends Service {
    public static final String ACTION_SHARE = "com.welrovan.auto.wallpaper.featuredart.SHARE";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service, and this check covers that
        // case.
        if (intent != null && ACTION_SHARE.equals(intent.getAction())) {
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 7));
        }
        // The system does not restart the service after its process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported.
        return null;
    }
}
