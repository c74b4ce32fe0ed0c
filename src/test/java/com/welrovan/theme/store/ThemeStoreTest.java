/*
 * Robolectric tests that drive the theme-store screens and views inside the test JVM, using native
 * graphics so drawn pixels can be checked. The download activity is built by open from a ThemeInfo
 * extra. It is then clicked through its states against a local HTTP server, offline, or routed to
 * the prime screen. Other tests cover the prime upsell dialog and list, the 3D wallpaper
 * broadcast, copying wallpapers out of other theme packs, corner clipping and the ripple. The
 * AsyncTask executor and NetworkUtil.canClipPath are static, so reset restores both after every
 * test to keep them from leaking into later ones.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static rounded.corners.roundcorner.RoundCornerTest.draw;

import android.app.*;
import android.content.Intent;
import android.content.pm.*;
import android.content.res.Resources;
import android.graphics.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import com.a13.ad.billing.*;
import com.sun.net.httpserver.HttpServer;
import com.welrovan.android13.R;
import com.welrovan.theme.store.util.RoundRectImageView;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import themeinfo.ThemeInfo;
import util.NetworkUtil;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeStoreTest {
    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        // Tests that run AsyncTasks inline install their own executor, and null puts the default
        // back.
        ShadowPausedAsyncTask.overrideExecutor(null);
        // roundRectImageViewClipsCorners turns clipping off, and later tests expect it on.
        NetworkUtil.canClipPath = true;
    }

    /**
     * Builds the download screen for one theme. filePath points into the app's files dir, so a
     * download writes where the apply step reads. needPrime true sends the click to the prime
     * screen instead of downloading.
     */
    ThemeDownloadActivity open(String url, boolean needPrime) {
        ThemeInfo theme = new ThemeInfo();
        theme.url = url;
        theme.filePath = new File(app.getFilesDir(), "theme.png").getPath();
        theme.needPrime = needPrime;
        // setup() runs create, start and resume, so downloadButton exists when this returns.
        return Robolectric.buildActivity(ThemeDownloadActivity.class, new Intent().putExtra("theme", theme)).setup().get();
    }

    void goOffline() {
        // With no active network the activity treats the device as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void downloadsThenAppliesThemeOfflineToo() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The width 30 is the marker checked on the wallpaper at the end, proving the downloaded
        // file was applied.
        Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the OS pick a free port, which is read back through getAddress when building
        // the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/theme.png", exchange -> {
            // The exact byte count is sent as Content-Length, so the body is not chunked.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        // The AsyncTask work runs on the calling thread, so the download finishes inside
        // performClick. The idle below then flushes what it posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            ThemeDownloadActivity activity = open("http://127.0.0.1:" + server.getAddress().getPort() + "/theme.png", false);
            activity.downloadButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // State 2 goes together with the Apply label once the download is done.
            assertEquals(2, activity.downloadButton.state);
            assertEquals(app.getString(R.string.apply), activity.downloadButton.getText().toString());
            // The network is cut before the second click, so applying has to use the saved file.
            goOffline();
            activity.downloadButton.performClick();
            assertTrue(activity.themeApplied);
            assertEquals(30, shadowOf(app.getSystemService(WallpaperManager.class)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        } finally {
            // Runs even when an assert fails, so the port is freed and the wallpaper shadow's
            // static bitmaps don't reach other tests.
            server.stop(0);
            ShadowWallpaperManager.reset();
        }
    }

    @Test
    public void primeThemeOpensPrimeScreen() {
        // The URL is never fetched: a prime theme opens the prime screen on click, and the state
        // stays 0.
        ThemeDownloadActivity activity = open("http://127.0.0.1:1/theme.png", true);
        activity.downloadButton.performClick();
        Intent prime = shadowOf(activity).getNextStartedActivity();
        assertEquals("PrimeActivity", prime.getAction());
        // The intent carries only the action "PrimeActivity". Resolving it through the package
        // manager proves the manifest maps that action to PrimeActivity.
        assertEquals(PrimeActivity.class.getName(), app.getPackageManager().resolveActivity(prime, 0).activityInfo.name);
        assertEquals(0, activity.downloadButton.state);
    }

    @Test
    public void offlineOrNoUrlShowsNetworkError() {
        // A null URL produces the same network-error toast as having no network.
        ThemeDownloadActivity activity = open(null, false);
        activity.downloadButton.performClick();
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        // Clears the first toast, so the next assert can only pass on a new one.
        ShadowToast.reset();
        activity = open("http://127.0.0.1:1/theme.png", false);
        goOffline();
        activity.downloadButton.performClick();
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.downloadButton.state);
    }

    @Test
    public void upgradeDialogSavesOptOutAndOpensPrime() throws Exception {
        UpgradePrimeDialogActivity activity = Robolectric.buildActivity(UpgradePrimeDialogActivity.class).setup().get();
        activity.upgradeButton.performClick();
        assertEquals(PrimeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Only the prefix of the logged event is compared.
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").get(0).msg.startsWith("new_prime_after_ad_other_time_pop_click_p"));
        // The first click, with the box unchecked, must not write the opt-out key.
        assertFalse(app.getSharedPreferences("launcher_extra_pre_name", 0).contains("no_show_popup_prime"));
        activity.noShowCheckBox.setChecked(true);
        activity.upgradeButton.performClick();
        // The opt-out write can land after performClick returns, so this polls for up to 100 × 10
        // ms = 1 s before asserting.
        for (int i = 0; i < 100 && !app.getSharedPreferences("launcher_extra_pre_name", 0).contains("no_show_popup_prime"); i++) {
            Thread.sleep(10);
        }
        assertTrue(app.getSharedPreferences("launcher_extra_pre_name", 0).getBoolean("no_show_popup_prime", false));
    }

    @Test
    public void primeScreenListsBenefits() {
        PrimeActivity activity = Robolectric.buildActivity(PrimeActivity.class).setup().get();
        // Lets posted work fill the list before its rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.requireBinding().recyclerView;
        assertEquals(app.getResources().getStringArray(R.array.prime_benefits).length, list.getAdapter().getCount());
    }

    @Test
    public void wallpaperTabAsksFor3dWallpapers() {
        WallpaperTabActivity activity = Robolectric.buildActivity(WallpaperTabActivity.class).setup().get();
        activity.wallpaper3dButton.performClick();
        // The broadcast carries this app's package, so it is delivered only within the app.
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("open_wallpaper3d", sent.getAction());
        assertEquals(app.getPackageName(), sent.getPackage());
    }

    /** Theme packs: "one" names drawable "wall" in its theme_wallpaper string, "two" has neither. */
    @Test
    public void mineWallpaperCopiesEachPackWallpaperOnce() throws Exception {
        // Five raw bytes are enough, because the file is copied byte for byte and never decoded.
        byte[] wallpaper = {1, 2, 3, 4, 5};
        for (String pack : new String[]{"one", "two"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = pack;
            // Each pack is registered under both theme actions, so the scan finds every pack
            // twice. themeList must still hold two entries, and each wallpaper is written once.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("com.gau.go.launcherex.theme"), info);
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("org.adw.launcher.THEMES"), info);
        }
        // One fake Resources serves every pack. Following the Resources convention, a nonzero id
        // means found and 0 means missing, so only pack "one" has a theme_wallpaper string, whose
        // value "wall" resolves to a raw resource with the five bytes.
        Resources packResources = new Resources(app.getAssets(), app.getResources().getDisplayMetrics(), null) {
            @Override
            public int getIdentifier(String name, String type, String pack) {
                return pack.equals("one") && (name.equals("theme_wallpaper") || name.equals("wall")) ? 7 : 0;
            }

            @Override
            public String getString(int id) {
                return "wall";
            }

            @Override
            public InputStream openRawResource(int id) {
                return new ByteArrayInputStream(wallpaper);
            }
        };
        MineWallpaperView view = new MineWallpaperView(app, null);
        // Swapping the view's context makes createPackageContext return the fake resources for any
        // package name.
        view.context = new android.content.ContextWrapper(app) {
            @Override
            public android.content.Context createPackageContext(String pack, int flags) {
                return new android.content.ContextWrapper(app) {
                    @Override
                    public Resources getResources() {
                        return packResources;
                    }
                };
            }
        };
        // Attaching the view to a window starts the pack scan that the loop below waits for.
        Robolectric.buildActivity(android.app.Activity.class).setup().get().setContentView(view);
        File one = new File(app.getFilesDir(), "one");
        // File.length() is 0 while the file is missing, so this polls up to 200 × 10 ms = 2 s for
        // all five bytes.
        for (int i = 0; i < 200 && one.length() < wallpaper.length; i++) {
            Thread.sleep(10);
        }
        assertArrayEquals(wallpaper, Files.readAllBytes(one.toPath()));
        // Pack "two" gets no file because its getIdentifier lookups return 0.
        assertFalse(new File(app.getFilesDir(), "two").exists());
        assertEquals(2, view.themeList.size());
    }

    /**
     * A fully opaque 100×100 red bitmap stretched with FIT_XY covers every pixel, so any
     * transparent corner pixel must come from clipping.
     */
    static RoundRectImageView redSquare() {
        RoundRectImageView view = new RoundRectImageView(RuntimeEnvironment.getApplication(), null);
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        view.setImageBitmap(red);
        view.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        return view;
    }

    @Test
    public void roundRectImageViewClipsCorners() {
        Bitmap clipped = draw(redSquare(), 100, 100);
        assertEquals(0, Color.alpha(clipped.getPixel(0, 0)));
        assertEquals(Color.RED, clipped.getPixel(50, 50));
        // With path clipping off, the view draws square, so the corner stays red.
        NetworkUtil.canClipPath = false;
        assertEquals(Color.RED, draw(redSquare(), 100, 100).getPixel(0, 0));
    }

    @Test
    public void storeRippleAnimatesToTheEnd() {
        RippleView ripple = new RippleView(app, null);
        // The ripple needs to be attached to a window to animate.
        Robolectric.buildActivity(android.app.Activity.class).setup().get().setContentView(ripple);
        boolean[] done = {false};
        ripple.rippleListener = view -> done[0] = true;
        ripple.performClick();
        // The ripple advances as it is drawn. This alternates draws with 10 ms of looper time, for
        // up to 30 frames, until the listener reports the end.
        for (int frame = 0; frame < 30 && !done[0]; frame++) {
            draw(ripple, 100, 100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done[0]);
    }
}
