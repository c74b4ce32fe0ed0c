/*
 * Robolectric tests for the live wallpaper services, which read picture paths that savePicture
 * stores in the multi-process shared preferences. The wave service registers a receiver on create,
 * reloads its background when the package-local broadcast arrives, and unregisters on destroy.
 * Each Xperia service is checked to load the picture saved under its own key.
 */
package com.welrovan.theme.store.livewallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.graphics.Bitmap;
import android.os.Looper;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.welrovan.theme.store.livewallpaper.wave.WaveLiveWallpaperService;
import com.welrovan.theme.store.livewallpaper.wavez.*;

import java.io.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import xperiawallpaper.ImageWallpaperEngine;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes a PNG of the given width and height 20, then stores its path under key, where the
     * services look it up.
     */
    void savePicture(String key, int width) throws Exception {
        File file = new File(app.getFilesDir(), key + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // commit() is synchronous, so the path is stored before any service reads it.
        app.getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_MULTI_PROCESS).edit().putString(key, file.getPath()).commit();
    }

    @Test
    @Config(qualifiers = "w1440dp-h2560dp-mdpi")
    public void waveLoadsSavedPictureAndReloadsOnBroadcast() throws Exception {
        ServiceController<WaveLiveWallpaperService> controller = Robolectric.buildService(WaveLiveWallpaperService.class).create();
        WaveLiveWallpaperService service = controller.get();
        // maxSize is already set by create(), before any engine is requested.
        assertEquals(2, service.engine.maxSize);
        ShadowApplication.Wrapper registered = shadowOf(app).getRegisteredReceivers().get(0);
        assertTrue(registered.intentFilter.hasAction("action_change_wave_wallpaper"));
        // The receiver is not exported, so the broadcast below must name this package to reach it.
        assertEquals(Context.RECEIVER_NOT_EXPORTED, registered.flags);
        service.onCreateEngine();
        // Before any picture is saved, the engine holds a 45-wide background.
        assertEquals(45, service.engine.background.getWidth());

        savePicture("wave_wallpaper_background_path", 40);
        app.sendBroadcast(new Intent("action_change_wave_wallpaper").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // The saved 40-pixel picture comes back 20 wide on this display, where maxSize is 2.
        assertEquals(20, service.engine.background.getWidth());
        controller.destroy();
        // Destroying the service unregisters its receiver.
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void waveUsesFullSizeOnNarrowDisplay() {
        assertEquals(1, Robolectric.buildService(WaveLiveWallpaperService.class).create().get().engine.maxSize);
    }

    @Test
    public void xperiaWallpapersLoadTheirSavedPicture() throws Exception {
        Class<?>[] services = {XperiaZ01WallpaperServices.class, XperiaZ02WallpaperServices.class, XperiaZ03WallpaperServices.class};
        for (int i = 0; i < 3; i++) {
            // Before saving, each service shows a 90-wide image. The widths 40, 41 and 42 then
            // differ per service, proving each reads its own key.
            assertEquals(90, image(services[i]).getWidth());
            savePicture("xpzria0" + (i + 1) + "_wallpaper_background_path", 40 + i);
            assertEquals(40 + i, image(services[i]).getWidth());
        }
    }

    /**
     * Builds and creates a fresh service on every call, so the second call sees a picture saved
     * after the first.
     */
    @SuppressWarnings("unchecked")
    static Bitmap image(Class<?> type) {
        AndroidLiveWallpaperService service = Robolectric.buildService((Class<AndroidLiveWallpaperService>) type).create().get();
        service.onCreateEngine();
        assertFalse(service.config.e);
        return ((ImageWallpaperEngine) service.listener).image;
    }
}
