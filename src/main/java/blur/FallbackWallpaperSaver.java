/*
 * Writes a bitmap as a PNG into the provider's fallback file and replaces what was there;
 * BlurWallpaperProvider.getFallbackWallpaper reads it back.
 */
package blur;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Kind 7, the only kind made: saves the blurred wallpaper as the provider's fallback PNG.
 */
public final class FallbackWallpaperSaver implements Runnable {
    public final int kind;
    public final Context context;
    public final Bitmap bitmap;

    public FallbackWallpaperSaver(int kind, Context context, Bitmap bitmap) {
        this.kind = kind;
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // try-with-resources closes the stream even when compress fails; any exception, a null
        // bitmap included, is only printed.
        try (FileOutputStream output = new FileOutputStream(new File(context.getFilesDir(), BlurWallpaperProvider.FALLBACK_FILE))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
