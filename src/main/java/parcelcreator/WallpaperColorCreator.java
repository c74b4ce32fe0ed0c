/*
 * Rebuilds a WallpaperColorWrap from a Parcel and makes arrays of it; kind is stored but neither
 * method reads it.
 */
package parcelcreator;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.midelor.material.color.WallpaperColorWrap;

/**
 * Kind 3, the only kind made: reads back what WallpaperColorWrap.writeToParcel wrote.
 */
public final class WallpaperColorCreator implements Parcelable.Creator<WallpaperColorWrap> {
    public final int kind;

    public WallpaperColorCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public WallpaperColorWrap createFromParcel(Parcel parcel) {
        WallpaperColorWrap wrap = new WallpaperColorWrap();
        // The reads must follow the writer's order: from API 27 a Parcelable comes first, and it
        // is read with a null class loader and dropped so that wallpaperId is read from the right
        // place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            parcel.readParcelable(null);
        }
        wrap.wallpaperId = parcel.readString();
        return wrap;
    }

    @Override
    public WallpaperColorWrap[] newArray(int size) {
        return new WallpaperColorWrap[size];
    }
}
