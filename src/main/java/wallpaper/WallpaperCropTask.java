/*
 * On a background thread, decodes the picture at the cropper activity's intent data and sets it
 * with WallpaperManager for the screens in which. When done, it finishes the activity whatever the
 * outcome.
 */
package wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.welrovan.theme.store.WallpaperCropperActivity;

import java.io.InputStream;

/**
 * Sets the cropper's picture as wallpaper; which is 1 home, 2 lock, 3 both.
 */
public final class WallpaperCropTask extends AsyncTask<Void, Void, Boolean> {
    public final Context context;
    public final WallpaperCropperActivity activity;
    public final int which;

    public WallpaperCropTask(Context context, WallpaperCropperActivity activity, int which) {
        // The application context is kept for the background work, while the activity is still
        // used to read its intent and to finish it.
        this.context = context.getApplicationContext();
        this.activity = activity;
        this.which = which;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try (InputStream input = context.getContentResolver().openInputStream(activity.getIntent().getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            // which is passed as the flags argument, where 1 is FLAG_SYSTEM and 2 FLAG_LOCK; this
            // overload needs API 24, and a null visible crop uses the whole picture.
            WallpaperManager.getInstance(context).setBitmap(bitmap, null, true, which);
            return true;
        } catch (Exception e) {
            // Any exception, including a uri that cannot be opened, gives false.
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        activity.finish();
    }
}
