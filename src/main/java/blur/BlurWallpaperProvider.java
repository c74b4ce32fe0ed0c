/*
 * Blurs bitmaps with a two-pass box blur and runs listener work when the wallpaper changes. blur
 * reads the source pixels, runs boxBlur along rows into a scratch array, then down columns back
 * into the first array, and builds a new ARGB_8888 bitmap from the result. update starts a new
 * thread that runs a MultiTaskRunnable of kind 11 on this provider, while notifyRunnable walks the
 * listeners list. The last blurred wallpaper is kept in FALLBACK_FILE under the app's files
 * directory; FallbackWallpaperSaver writes it and getFallbackWallpaper reads it back.
 */
package blur;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.ArrayList;

import launcher.tasks.MultiTaskRunnable;
import util.WallpaperChangeListener;

/**
 * Makes a blurred copy of the wallpaper, fitted to the display, and tells the listeners when it
 * changes.
 */
public class BlurWallpaperProvider {
    /**
     * Shared with FallbackWallpaperSaver, and both resolve it under getFilesDir, so renaming it
     * here moves both ends.
     */
    public static final String FALLBACK_FILE = "blurred_wallpaper.png";

    public final Context context;
    public final WallpaperManager wallpaperManager;
    public final ArrayList<WallpaperChangeListener> listeners = new ArrayList<>();
    public Bitmap pendingWallpaper;
    public Bitmap blurredBitmap;
    public Bitmap overlayBitmap;
    /**
     * Half-width of the blur window; 25 gives a window of 51 pixels along each axis.
     */
    public int blurRadius = 25;
    public final Canvas canvas = new Canvas();
    public final Path path = new Path();
    public final Paint paint = new Paint();
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs each listener's task in turn, on whatever thread runs this runnable.
     */
    public final Runnable notifyRunnable = () -> {
        for (WallpaperChangeListener listener : listeners) {
            new MultiTaskRunnable(listener, 8).run();
        }
    };

    public BlurWallpaperProvider(Context context) {
        this.context = context;
        wallpaperManager = WallpaperManager.getInstance(context);
    }

    /** The last blurred wallpaper saved, or null. */
    public static Bitmap getFallbackWallpaper(Context context) {
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(new File(context.getFilesDir(), FALLBACK_FILE).getPath());
    }

    public void update() {
        // Each call starts a new thread, and calls are not merged.
        new Thread(new MultiTaskRunnable(this, 11)).start();
    }

    /** A box-blurred copy of source at blurRadius, or null when it cannot be made. */
    public Bitmap blur(Bitmap source) {
        // Any Throwable, including an OutOfMemoryError from the two int arrays or a null source,
        // makes the result null.
        try {
            int width = source.getWidth();
            int height = source.getHeight();
            int[] pixels = new int[width * height];
            int[] rows = new int[width * height];
            source.getPixels(pixels, 0, width, 0, 0, width, height);
            // Horizontal pass: each row is a line of width pixels one apart, rows are width apart,
            // read from pixels into rows.
            boxBlur(pixels, rows, width, height, 1, width);
            // Vertical pass: each column is a line of height pixels width apart, columns are one
            // apart, written back into pixels.
            boxBlur(rows, pixels, height, width, width, 1);
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Averages each pixel with blurRadius neighbours on either side along `lines` lines of `length`
     * pixels, `step` apart within a line and `lineStep` between lines; edge pixels repeat.
     */
    void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        // Each channel is summed on its own; 51 values of at most 255 stay far below int overflow.
        int radius = blurRadius;
        int size = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            // Seeds the window for position 0. Indices below 0 clamp to 0, so the first pixel
            // counts radius + 1 times: with radius 1 and a line p0, p1, p2, out[0] = (2·p0 + p1) /
            // 3.
            for (int i = -radius; i <= radius; i++) {
                int p = in[base + Math.min(Math.max(i, 0), length - 1) * step];
                a += p >>> 24;
                r += p >> 16 & 255;
                g += p >> 8 & 255;
                b += p & 255;
            }
            for (int i = 0; i < length; i++) {
                // Integer division truncates each channel's average.
                out[base + i * step] = (a / size) << 24 | (r / size) << 16 | (g / size) << 8 | b / size;
                // Slides the window one step by adding the pixel that enters at i + radius + 1 and
                // dropping the one that leaves at i - radius. Both indices are clamped to the
                // line, so edge pixels repeat.
                int p = in[base + Math.min(i + radius + 1, length - 1) * step];
                int q = in[base + Math.max(i - radius, 0) * step];
                a += (p >>> 24) - (q >>> 24);
                r += (p >> 16 & 255) - (q >> 16 & 255);
                g += (p >> 8 & 255) - (q >> 8 & 255);
                b += (p & 255) - (q & 255);
            }
        }
    }
}
