/*
 * Runs a libGDX live wallpaper backed by a WallpaperHost built in onCreate. The host is wired to a
 * receiver for the in-app request to change the wave wallpaper, and onDestroy unregisters that
 * receiver.
 */
package com.welrovan.theme.store.livewallpaper.wave;

import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.weather.widget.WaveReceiver;

import wavewallpaper.WallpaperHost;

public class WaveLiveWallpaperService extends AndroidLiveWallpaperService {
    public WallpaperHost engine;

    @Override
    public final void onCreateApplication() {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Passes the engine field stored by onCreate, with the default configuration left
        // unchanged.
        initialize(engine, config);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        int displayHeight = getResources().getDisplayMetrics().heightPixels;
        // The size factor is 2 only for displays wider than 1080 px, so a width of 1440 gives 2
        // and a width of 1080 gives 1.
        int maxSize = displayWidth > 1080 ? 2 : 1;
        engine = new WallpaperHost(this, maxSize);
        WaveReceiver receiver = engine.receiver = new WaveReceiver(engine, 1);

        IntentFilter f = new IntentFilter();
        f.addAction("action_change_wave_wallpaper");
        // Not exported, so only broadcasts from this app reach it; it is registered on the host's
        // context, matching the unregister call in onDestroy.
        ContextCompat.registerReceiver(engine.context, receiver, f, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        WallpaperHost host = this.engine;
        WaveReceiver receiver = host.receiver;
        // The null check skips unregistering when no receiver is stored on the host.
        if (receiver != null) {
            host.context.unregisterReceiver(receiver);
        }
    }
}
