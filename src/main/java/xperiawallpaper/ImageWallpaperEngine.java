/*
 * create decodes the picture once, at full size, into image; context is used only to reach the
 * fallback drawable's resources.
 */
package xperiawallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.badlogic.gdx.ApplicationAdapter;
import com.welrovan.android13.R;

import wallpaperdata.WallpaperSource;

/**
 * The Xperia wallpapers' application: loads the source's picture, or wallpaper_default when it
 * has none or it cannot be read.
 */
public class ImageWallpaperEngine extends ApplicationAdapter {
    public final Context context;
    public final WallpaperSource source;
    public Bitmap image;

    public ImageWallpaperEngine(Context context, WallpaperSource source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public void create() {
        // An empty path skips the file, and decodeFile gives null for a file it cannot read or
        // decode.
        image = source.path.isEmpty() ? null : BitmapFactory.decodeFile(source.path);
        if (image == null) {
            image = BitmapFactory.decodeResource(context.getResources(), R.drawable.wallpaper_default);
        }
    }
}
