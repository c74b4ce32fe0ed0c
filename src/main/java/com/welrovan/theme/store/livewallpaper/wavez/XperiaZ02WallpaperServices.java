/*
 * Runs a libGDX live wallpaper whose image engine is fed by a background path saved in shared
 * preferences.
 */
package com.welrovan.theme.store.livewallpaper.wavez;

import android.content.Context;
import android.content.SharedPreferences;

import wallpaperdata.WallpaperSource;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import xperiawallpaper.ImageWallpaperEngine;

public class XperiaZ02WallpaperServices extends AndroidLiveWallpaperService {
    @Override
    public final void onCreateApplication() {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.e = false;
        // Multi-process mode lets this read see values saved by another process of the app.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_MULTI_PROCESS);
        // A missing key yields an empty path, which is passed on unchanged.
        String path = prefs.getString("xpzria02_wallpaper_background_path", "");
        // The second WallpaperSource argument is the only value besides the preference key that
        // differs among the three sibling services; this one passes "2".
        initialize(new ImageWallpaperEngine(this, new WallpaperSource(path, "2")), config);
    }
}
