/*
 * Handles two kinds of dialog click. Kind 0 treats target as a CornerToggleListener and opens the
 * overlay-permission screen for its package; any other kind treats target as a WallpaperHost and
 * starts a wallpaper crop task. The target's type must match the kind, or the cast throws
 * ClassCastException.
 */
package roundcorner.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.welrovan.sidebar.WallpaperHost;
import com.welrovan.theme.store.WallpaperCropperActivity;

import wallpaper.WallpaperCropTask;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public PermissionDialogListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                CornerToggleListener toggleListener = (CornerToggleListener) this.target;
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + toggleListener.activity.getPackageName()));
                toggleListener.activity.startActivity(intent);
                dialog.dismiss();
                return;
            default:
                WallpaperHost wallpaperHost = (WallpaperHost) this.target;
                // Map the chosen item (0, 1, anything else) to 1, 2 or 3
                int cropType = 3;
                if (which == 0) {
                    cropType = 1;
                } else if (which == 1) {
                    cropType = 2;
                }
                // The host's activity must be a WallpaperCropperActivity and is passed as both
                // arguments; the task runs on the shared thread pool, so repeated clicks can start
                // crops that overlap.
                WallpaperCropTask wallpaperCropTask = new WallpaperCropTask((WallpaperCropperActivity) wallpaperHost.activity, (WallpaperCropperActivity) wallpaperHost.activity, cropType);
                wallpaperCropTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                return;
        }
    }
}
