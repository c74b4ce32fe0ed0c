/*
 * A BroadcastReceiver that reloads a wave wallpaper host on any broadcast, whatever the intent
 * carries.
 */
package com.weather.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import wavewallpaper.WallpaperHost;

/**
 * Kind 1, the only kind made: reloads the wave wallpaper's picture.
 */
public final class WaveReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public WaveReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * target must be a wavewallpaper.WallpaperHost, or the cast throws ClassCastException.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ((WallpaperHost) target).reload();
    }
}
