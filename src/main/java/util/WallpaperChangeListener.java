/*
 * Callback with no arguments, run when the wallpaper changes.
 */
package util;

public interface WallpaperChangeListener {
    void onWallpaperChange();
}
