/*
 * Robolectric tests on a 1080 by 2400 pixel display (mdpi, so dp equal pixels) with native
 * graphics. They cover the blur provider's output, threading and failure fallback, download
 * progress through the interceptor and registry, the clock widget's byte source, and
 * WallpaperColorWrap's parcel round trip.
 */
package blur;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.graphics.*;
import android.os.*;
import android.view.LayoutInflater;
import android.widget.*;

import clock.widget.ParallaxClockWidget;
import com.midelor.material.color.WallpaperColorWrap;
import com.sun.net.httpserver.HttpServer;
import com.welrovan.android13.R;
import glide.*;
import media.ByteBufferDataSource;
import okhttp3.*;
import progress.ProgressCallback;
import util.Utilities;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h2400dp-mdpi")
public class BlurProgressWidgetTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** Runs update() and waits for the listeners to be told `times` times. */
    static int[] update(BlurWallpaperProvider provider, int times) throws Exception {
        int[] told = {0};
        // Counts every notification, so the caller can check how many arrived.
        provider.listeners.add(() -> told[0]++);
        provider.update();
        // Polls for up to 1000 rounds of 10 ms, idling the main looper each round so that posted
        // callbacks run; a timeout shows up as a failed count.
        for (int i = 0; i < 1000 && told[0] < times; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return told;
    }

    @Test
    public void blursWallpaperFittedToDisplayAndSavesIt() throws Exception {
        // One sharp vertical edge: the left 500 columns become zero pixels (transparent black) and
        // the right half stays white.
        Bitmap halves = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.WHITE);
        halves.setPixels(new int[500 * 1000], 0, 500, 0, 0, 500, 1000);
        BlurWallpaperProvider provider = new BlurWallpaperProvider(app);
        provider.pendingWallpaper = halves;
        assertEquals(2, update(provider, 2)[0]);
        Bitmap blurred = provider.blurredBitmap;
        // Fitting 1000 by 1000 to 1080 by 2400 scales by 2.4 to 2400 by 2400, and centring crops
        // 660 from each side, so the edge at 500 lands at 1200 - 660 = 540; a blurred edge keeps
        // neighbours within 40.
        assertEquals(1080, blurred.getWidth());
        assertEquals(2400, blurred.getHeight());
        // The edge lies at x 540 after scaling by 2.4 and centring.
        assertTrue(Color.blue(blurred.getPixel(541, 1200)) - Color.blue(blurred.getPixel(539, 1200)) < 40);
        assertEquals(1080, BlurWallpaperProvider.getFallbackWallpaper(app).getWidth());

        // Run on the main thread, the blur is still saved on a thread of its own.
        Thread[] writer = {null};
        // Overriding getFilesDir records the thread that asks for the files directory.
        BlurWallpaperProvider onMain = new BlurWallpaperProvider(new android.content.ContextWrapper(app) {
            @Override
            public java.io.File getFilesDir() {
                writer[0] = Thread.currentThread();
                return super.getFilesDir();
            }
        });
        onMain.pendingWallpaper = halves;
        // Runs the kind 11 task on the test thread, which Robolectric makes the main looper's
        // thread.
        new launcher.tasks.MultiTaskRunnable(onMain, 11).run();
        for (int i = 0; i < 500 && writer[0] == null; i++) {
            Thread.sleep(10);
        }
        assertNotSame(Looper.getMainLooper().getThread(), writer[0]);
        // Waiting for the writer keeps its work from overlapping the skipped-blur check below.
        writer[0].join();

        // The static flag is reset in finally, so later tests still blur even if an assertion here
        // fails.
        Utilities.skipWallpaperBlur = true;
        try {
            BlurWallpaperProvider skipped = new BlurWallpaperProvider(app);
            assertEquals(1, update(skipped, 1)[0]);
            // With blurring skipped, the edge pixel equals the earlier blurred one rather than the
            // sharp white.
            assertEquals(Color.blue(blurred.getPixel(541, 1200)), Color.blue(skipped.blurredBitmap.getPixel(541, 1200)));
        } finally {
            Utilities.skipWallpaperBlur = false;
        }
    }

    @Test
    public void failedBlurOfSystemWallpaperLeavesWhiteOverlay() throws Exception {
        // blur always fails, so only the failure path runs.
        BlurWallpaperProvider provider = new BlurWallpaperProvider(app) {
            @Override
            public Bitmap blur(Bitmap source) {
                return null;
            }
        };
        provider.blurRadius = 40;
        update(provider, 2);
        // After the failure, the radius is expected to be 25 rather than the 40 set above.
        assertEquals(25, provider.blurRadius);
        assertEquals(2400, provider.overlayBitmap.getHeight());
        assertEquals(0x45, Color.alpha(provider.overlayBitmap.getPixel(10, 10)));
        assertEquals(0xFF, Color.red(provider.overlayBitmap.getPixel(10, 10)));
    }

    @Test
    public void downloadProgressReachesCallbackThenStops() throws Exception {
        // Port 0 lets the system pick a free port, and every path gets 2048 zero bytes with that
        // length declared, so a percent can be computed.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2048);
            exchange.getResponseBody().write(new byte[2048]);
            exchange.close();
        });
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
            ProgressRegistry.listeners.put(url, new ProgressCallback(activity, bar));
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ProgressInterceptor()).build();
            assertEquals(2048, client.newCall(new Request.Builder().url(url).build()).execute().body().bytes().length);
            // Reading the whole body drives the bar to 100, and the registry entry is expected to
            // be gone afterwards.
            assertEquals(100, bar.getProgress());
            assertFalse(ProgressRegistry.listeners.containsKey(url));
            bar.setProgress(0);
            ProgressRegistry.listeners.put(url, new ProgressCallback(activity, bar));
            // A request for b.png must not reach the callback registered under the a.png url, so
            // the bar stays at 0.
            client.newCall(new Request.Builder().url(url.replace("a.png", "b.png")).build()).execute().body().bytes();
            assertEquals(0, bar.getProgress());
            ProgressRegistry.listeners.clear();
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void parallaxClockWidget() {
        ParallaxClockWidget widget = new ParallaxClockWidget();
        assertEquals(2, widget.getSpanX() * widget.getSpanY() / widget.getMinSpanX() / widget.getMinSpanY() * widget.getSpanY());
        assertEquals(0, widget.getResizeMode());
        assertEquals(app.getString(R.string.digital_clock), widget.getLabel());
        assertTrue(LayoutInflater.from(app).inflate(widget.getWidgetLayout(), null) instanceof TextClock);
        // wrapData is expected to give a ByteBuffer of the three bytes, which the source below
        // then reads.
        Object data = widget.wrapData(new byte[]{4, 5, 6});
        widget.setRetrieverSource(new android.media.MediaMetadataRetriever(), data);
        ByteBufferDataSource source = new ByteBufferDataSource((ByteBuffer) data);
        byte[] read = new byte[4];
        // Asking for 4 bytes from a 3-byte buffer returns 3 and leaves the last slot 0, and
        // position 3 equals the limit, so the next read gives -1.
        assertEquals(3, source.readAt(0, read, 0, 4));
        assertArrayEquals(new byte[]{4, 5, 6, 0}, read);
        assertEquals(-1, source.readAt(3, read, 0, 4));
        AppRequestManager manager = (AppRequestManager) widget.createFetcher(new com.bumptech.glide.b(), widget, new clock.widget.RequestNode() { }, app);
        assertTrue(manager.started);
        assertEquals(1f, widget.getScale(null, null), 0f);
    }

    @Test
    public void wallpaperColorsSurviveParcel() {
        WallpaperColorWrap wrap = new WallpaperColorWrap();
        wrap.wallpaperId = "wallpaper-7";
        Parcel parcel = Parcel.obtain();
        wrap.writeToParcel(parcel, 0);
        // Rewinding to 0 makes the creator read from where writeToParcel began, so the id comes
        // back unchanged.
        parcel.setDataPosition(0);
        assertEquals("wallpaper-7", WallpaperColorWrap.CREATOR.createFromParcel(parcel).wallpaperId);
        assertEquals(2, WallpaperColorWrap.CREATOR.newArray(2).length);
    }
}
