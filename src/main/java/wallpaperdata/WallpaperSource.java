/*
 * Immutable pair of a picture path and a wallpaper id, given to ImageWallpaperEngine.
 */
package wallpaperdata;

/**
 * A live wallpaper's picture: its file path ("" for none) and the wallpaper's id.
 */
public final class WallpaperSource {
    public final String path;
    public final String id;

    public WallpaperSource(String path, String id) {
        this.path = path;
        this.id = id;
    }
}
