/*
 * Process-wide mutable flags; tests set skipWallpaperBlur and restore it afterwards.
 */
package util;

public final class Utilities {
    public static boolean skipWallpaperBlur = false;
    public static boolean supportsRealMetrics = true;
}
