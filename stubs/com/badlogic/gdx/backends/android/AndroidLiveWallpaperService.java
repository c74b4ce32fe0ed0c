// Stand-in for libgdx's Android live wallpaper backend: it starts the application, draws nothing.
package com.badlogic.gdx.backends.android;

import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.ApplicationListener;

public abstract class AndroidLiveWallpaperService extends WallpaperService {
    public ApplicationListener listener;
    public AndroidApplicationConfiguration config;

    public void onCreateApplication() {
    }

    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        this.config = config;
        // Runs create() here at once, while libgdx runs it later on its GL thread.
        listener.create();
    }

    @Override
    public Engine onCreateEngine() {
        if (listener == null) {
            onCreateApplication();
        }
        return new Engine();
    }
}
