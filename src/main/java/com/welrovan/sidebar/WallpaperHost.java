/*
 * WallpaperCropperActivity wraps itself in this before passing it to PermissionDialogListener.
 */
package com.welrovan.sidebar;

import android.app.Activity;

/**
 * Hands the activity that asked for a wallpaper to the dialog that sets it.
 */
public final class WallpaperHost {
    public final Activity activity;

    public WallpaperHost(Activity activity) {
        this.activity = activity;
    }
}
