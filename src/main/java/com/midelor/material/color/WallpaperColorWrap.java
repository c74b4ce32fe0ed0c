/*
 * Parcelable holder for wallpaper colour data; CREATOR rebuilds instances, and writing stores an
 * optional parcelable slot on newer releases followed by the wallpaper id.
 */
package com.midelor.material.color;

import parcelcreator.WallpaperColorCreator;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

public class WallpaperColorWrap implements Parcelable {
    public static final Creator<WallpaperColorWrap> CREATOR = new WallpaperColorCreator(3);
    public ArrayList colors;
    public String wallpaperId;
    public HashMap colorMap;
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // From API 27 a null parcelable is written ahead of the id, so the reading side must
        // expect that slot on the same releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            parcel.writeParcelable(null, flags);
        }
        parcel.writeString(wallpaperId);
    }
}
