/*
 * A libGDX application whose create loads the background bitmap through reload. reload can be
 * called again later to pick up a newly saved path.
 */
package wavewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.badlogic.gdx.ApplicationAdapter;
import com.welrovan.android13.R;
import com.weather.widget.WaveReceiver;

/**
 * The wave wallpaper's application: holds the background picture, scaled down by maxSize.
 */
public class WallpaperHost extends ApplicationAdapter {
    public final Context context;
    public final int maxSize;
    public WaveReceiver receiver;
    public Bitmap background;

    public WallpaperHost(Context context, int maxSize) {
        this.context = context;
        this.maxSize = maxSize;
    }

    @Override
    public void create() {
        reload();
    }

    /** Loads the picture saved under wave_wallpaper_background_path, or wallpaper_default. */
    public void reload() {
        // MODE_MULTI_PROCESS re-reads the file, so a path saved by another process is seen.
        String path = context.getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_MULTI_PROCESS)
                .getString("wave_wallpaper_background_path", null);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // maxSize is the decoder's sample size: 4 gives a quarter of each side and a sixteenth of
        // the pixels, values below 1 act as 1, and the decoder may round the size down to a power
        // of two.
        options.inSampleSize = maxSize;
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path, options);
        // A missing path or a file that cannot be decoded falls back to wallpaper_default, decoded
        // with the same sample size.
        background = bitmap != null ? bitmap : BitmapFactory.decodeResource(context.getResources(), R.drawable.wallpaper_default, options);
    }
}
